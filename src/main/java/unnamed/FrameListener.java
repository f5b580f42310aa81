/*
 * Callbacks for a frame's visibility, toggle, bounds, movement, resize and active-state changes.
 */
package unnamed;

public interface FrameListener {
    
    void onVisible(boolean visible);
    void onToggle(boolean toggled);
    
    void onBounds(int x, int y, int w, int h);
    void onMove(int x, int y, int speed);
    
    void onResize(int w, int h, int scale);
    void onState(boolean active, int type);
}
