/*
 * Declares the callbacks each layer must supply: init, show, hide, dispose, resize, focus changes
 * and pointer down, move and up. It also holds public state that a host reads or sets directly.
 */
package unnamed;

public abstract class AbstractLayer {

	public int depth;
	public Surface primaryIcon;
	public final Vector2 pendingQueue;
	public final Vector2 eventQueue = new Vector2();
	public Surface secondaryIcon;
	public final Vector2 updateQueue;
	public Timer animator;
	protected GraphicsContext host;
	public VertexLayout handler;

	public abstract void onInit();

	public abstract void onResize(int width, int height);

	public abstract void onPointerMove(int x, int y);

	public abstract void onFocusGained();

	public abstract void onFocusLost();

	public abstract void onPointerDown(int x, int y);

	/**
	 * Package-private, so only classes in this package can extend the layer; the three vectors are
	 * final and are changed in place.
	 */
	AbstractLayer(GraphicsContext host) {
		pendingQueue = new Vector2();
		updateQueue = new Vector2();
		this.host = host;
	}

	public abstract void onShow();

	public abstract void onPointerUp(int x, int y);

	public abstract void onHide();

	public abstract void onDispose();
}
