/*
 * Extends Texture2D with three long getters, five release calls and overrides of the four
 * inherited lifecycle methods.
 */
package unnamed;

public interface SurfaceLevel extends Texture2D {
	
	long getSurfacePointer();
	
	@Override
	void stop();
	
	void freeSurface();
	
	@Override
	void update();
	
	void releaseSurface();
	
	@Override
	void render();
	
	long getSurfaceHandle();
	
	@Override
	void start();
	
	void detachSurface();
	
	void releaseSurfaceLevel();
	
	void discardSurface();
	
	long getSurface();
	
}
