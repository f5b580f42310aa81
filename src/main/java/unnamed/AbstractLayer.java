package unnamed;

/**
 * Base for screen layers with lifecycle, resize, focus and pointer callbacks. Every instance owns
 * its own three queues and keeps the model it was built with.
 */
public abstract class AbstractLayer {

	public int depth;
	public Surface primaryIcon;
	public final ProjectionMatrix pendingQueue;
	public final ProjectionMatrix eventQueue = new ProjectionMatrix();
	public Surface secondaryIcon;
	public final ProjectionMatrix updateQueue;
	public Timer animator;
	protected Model host;
	public VertexLayout handler;

	public abstract void onInit();

	public abstract void onResize(int width, int height);

	public abstract void onPointerMove(int x, int y);

	public abstract void onFocusGained();

	public abstract void onFocusLost();

	public abstract void onPointerDown(int x, int y);

	AbstractLayer(Model host) {
		pendingQueue = new ProjectionMatrix();
		updateQueue = new ProjectionMatrix();
		this.host = host;
	}

	public abstract void onShow();

	public abstract void onPointerUp(int x, int y);

	public abstract void onHide();

	public abstract void onDispose();
}
