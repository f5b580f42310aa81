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

	/** Sizes the buffer to size bytes of stride-byte vertices, as canPlace; false when it fails. */
	default boolean allocate(int size, int stride) {
		return canPlace(size, stride);
	}

	/** Copies length bytes from the native address data to offset, as upload. */
	default boolean bind(int offset, int length, long data) {
		return upload(offset, length, data);
	}

	/** IResource's four lifecycle steps; a draw target's implementers name them release and dispose. */
	@Override
	default void start() {
		release();
	}

	@Override
	default void stop() {
		release();
	}

	@Override
	default void update() {
		dispose();
	}

	@Override
	default void render() {
		dispose();
	}


}
