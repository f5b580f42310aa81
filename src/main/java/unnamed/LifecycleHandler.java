/*
 * Abstract base for handlers built around a GraphicsContext given at construction; subclasses must
 * implement the abstract hooks, while every other hook defaults to doing nothing.
 */
package unnamed;

public abstract class LifecycleHandler {
	void onStart()  {
	}

	abstract void onInit();

	/**
	 * Set only by the constructor and never reassigned, since it is final.
	 */
	protected final GraphicsContext context;

	LifecycleHandler(GraphicsContext context) {
		this.context = context;

	}

	void onKey(int keyChar) {
	}

	void onPause() {
	}

	abstract void onDraw();

	void onResume() {
	}

	abstract void onUpdate();

	abstract void onDestroy();

	void onFocus(int focused)  {
	}

	abstract void onRelease();

	abstract void onClear();

	abstract void onLayout();

	void onMessage(int what) {
	}

	void onSleep() {
	}

	void onWake() {
	}

	void onReset() {
	}

	abstract void onRender();
}
