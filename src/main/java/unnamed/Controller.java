/*
 * Declares fourteen no-argument methods: isReady and isDone return booleans, the other twelve
 * nothing.
 */
package unnamed;

public interface Controller {
	void reset();

	boolean isReady();

	void start();

	boolean isDone();

	void pause();

	void close();

	void update();

	void enter();

	void exit();

	void flush();

	void poll();

	void skip();

	void stop();

	void resume();
}
