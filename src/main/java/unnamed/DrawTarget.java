package unnamed;

/**
 * A releasable resource that also answers point and size queries.
 */
public interface DrawTarget extends Disposable, IResource {

	@Override
	void reset();

	@Override
	void flush();

	@Override
	void release();

	@Override
	void dispose();

	boolean containsPoint(int x, int y);

	boolean hitTest(int x, int y);

	boolean canPlace(int width, int height);


}
