/*
 * Canvas whose painting is done entirely by the wrapped component: every paint and update is
 * passed on to target. The overridden paint and update wrap failures with a context string, while
 * the direct helper methods call the target without wrapping.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

public final class CanvasWrapper extends Canvas {
	Component target;

	CanvasWrapper(Component target) {
		try {
			this.target = target;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "anh.<init>(" + ')');
		}

	}

	/**
	 * Overriding update replaces Canvas's default of clearing the background before painting, so
	 * the target alone decides whether anything is cleared.
	 */
	@Override
	public final void update(Graphics graphics) {
		try {
			this.target.update(graphics);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "anh.update(" + ')');
		}

	}

	public final void paintTarget(Graphics g) {
		target.paint(g);
	}

	@Override
	public final void paint(Graphics graphics) {
		try {
			this.target.paint(graphics);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "anh.paint(" + ')');
		}

	}

	public final void paintTargetDirect(Graphics g) {
		target.paint(g);
	}

	public final void updateTargetDirect(Graphics g) {
		target.update(g);
	}

	public final void updateTarget(Graphics g) {
		target.update(g);
	}
}
