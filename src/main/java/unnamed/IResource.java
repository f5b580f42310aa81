/*
 * Contract of four no-argument calls: start, stop, update and render.
 */
package unnamed;

public interface IResource {
	void start();

	void stop();

	void update();

	void render();

}
