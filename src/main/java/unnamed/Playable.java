package unnamed;

/**
 * Implemented by Widget, where several of these methods share identical bodies.
 *
 * A loading-screen element handler (ElementHandler, LoadingElement) under the names that Widget and
 * AbstractOverlayRenderer give its methods: the same nine signatures, and in every implementor the
 * bodies of one signature are the same. Each ElementHandler call is answered here by the method of
 * the same signature.
 */
public interface Playable extends ElementHandler {
	void setEnabled(boolean enabled);

	void setMode(boolean enabled, int mode);

	void close();

	boolean isSelected(int index);

	void setIndex(int index);

	void open();

	boolean isVisible();

	boolean isHovered();

	boolean isLocked();

	@Override
	default boolean isReady() {
		return this.isHovered();
	}

	@Override
	default void refresh(boolean draw) {
		this.setEnabled(draw);
	}

	@Override
	default void reset(int dummy) {
		this.setIndex(dummy);
	}

	@Override
	default boolean isEnabled(int dummy) {
		return this.isSelected(dummy);
	}

	@Override
	default void onShow() {
		this.open();
	}

	@Override
	default void onHide() {
		this.close();
	}

	@Override
	default void updateView(boolean draw, int dummy) {
		this.setMode(draw, dummy);
	}

	@Override
	default boolean isActive() {
		return this.isLocked();
	}
}
