package unnamed;

/**
 * The handler that HandlerFactory builds for one loading-screen element from its ElementConfig.
 * The members are those that the handlers override (ScriptCommandHandler).
 */
public interface ElementHandler {

	boolean isReady();

	/**
	 * Draws the element when draw is true.
	 */
	void refresh(boolean draw);

	void reset(int dummy);

	boolean isEnabled(int dummy);

	void onShow();

	void onHide();

	/**
	 * Draws the element when draw is true.
	 */
	void updateView(boolean draw, int dummy);

	boolean isVisible();

	boolean isActive();
}
