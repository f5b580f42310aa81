/*
 * Moves the system mouse pointer through a java.awt.Robot and sets a component's cursor from raw
 * ARGB pixels, going back to the inherited cursor when the pixel array is null.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.image.BufferedImage;

public class MouseRobot {
    Robot robot;

    /**
     * A checked AWTException from new Robot() leaves through the throws clause; only runtime
     * exceptions are wrapped.
     */
    public MouseRobot() throws Exception {
        try {
            robot = new Robot();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pm.<init>(" + ')');
        }
    }

    public void movemouse(int x, int y) {
        try {
            robot.mouseMove(x, y);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pm.movemouse(" + ')');
        }
    }

    public void setcustomcursor(Component component, int[] pixels,
			int width, int height, Point hotspot) {
		try {
			// With null pixels, setCursor(null) makes the component use its parent's cursor again.
			if (null != pixels) {
				// Type 2 is BufferedImage.TYPE_INT_ARGB, so pixels must hold at least width times
				// height ARGB ints, read row by row with a stride of width.
				BufferedImage cursorImage = new BufferedImage(width,
						height, 2);
				cursorImage.setRGB(0, 0, width, height, pixels, 0,
						width);
				component.setCursor(component.getToolkit()
						.createCustomCursor(cursorImage, hotspot, null));
			} else
				component.setCursor(null);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"pm.setcustomcursor(" + ')');
		}
	}
}
