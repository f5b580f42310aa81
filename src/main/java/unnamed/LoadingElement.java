package unnamed;

/**
 * A loading-screen element that HandlerFactory builds for a text or sprite config (SceneLoader2,
 * TargetTracker). It is an ElementHandler under the names these elements give their methods; each
 * ElementHandler call is answered by the element's twin of the same shape.
 */
public interface LoadingElement extends ElementHandler {

	void load();

	void prepare(int control);

	void draw(boolean visible, int control);

	boolean isReady(int control);

	void render(boolean visible);

	boolean isLoaded();

	void reload();

	boolean isAvailable();

	boolean isComplete();

	@Override
	default boolean isReady() {
		return this.isLoaded();
	}

	@Override
	default void refresh(boolean draw) {
		this.render(draw);
	}

	@Override
	default void reset(int dummy) {
		this.prepare(dummy);
	}

	@Override
	default boolean isEnabled(int dummy) {
		return this.isReady(dummy);
	}

	@Override
	default void onShow() {
		this.load();
	}

	@Override
	default void onHide() {
		this.reload();
	}

	@Override
	default void updateView(boolean draw, int dummy) {
		this.draw(draw, dummy);
	}

	@Override
	default boolean isVisible() {
		return this.isAvailable();
	}

	@Override
	default boolean isActive() {
		return this.isComplete();
	}
}
