/*
 * Draws one line of loading text taken from a SplashRenderer. The line is either its percentText
 * alone or its statusText, a space, and then percentText. The font, colour and metrics are built
 * once in the constructor. Each of the four paint methods measures the text with those metrics so
 * the splash can place it horizontally, then adds this element's offsets. paintContent differs
 * only in wrapping any RuntimeException with a tag.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class LabelDrawable extends PaintElement {

	final SplashRenderer splash;
	Font font;
	boolean includePrefix;
	Color color;
	FontMetrics metrics;

	@Override
	void paintBorder(Graphics canvas) {
		String text;
		// As the flag is named, true draws only percentText. False prepends the status text, so
		// "Loading" and "50%" become "Loading 50%".
		if (includePrefix) {
			text = splash.percentText;
		} else {
			text = splash.statusText + " " + splash.percentText;
		}
		canvas.setFont(font);
		canvas.setColor(this.color);
		// x is the splash's horizontal placement for the measured pixel width, plus offsetX. y is
		// the vertical placement for a size of 0, plus offsetY.
		canvas.drawString(text,
				splash.horizontalOffsetChecked(metrics.stringWidth(text), (byte) 122) + -2125258225 * offsetX,
				splash.verticalOffsetChecked(0, 1523874514) + -1238204491 * offsetY);
	}

	@Override
	void paintContent(Graphics canvas, byte alpha) {
		try {
			String text;
			if (includePrefix) {
				text = splash.percentText;
			} else {
				text = splash.statusText + " " + splash.percentText;
			}
			canvas.setFont(font);
			canvas.setColor(this.color);
			canvas.drawString(text,
					splash.horizontalOffsetChecked(metrics.stringWidth(text), (byte) 12) + -2125258225 * offsetX,
					splash.verticalOffsetChecked(0, 511787299) + -1238204491 * this.offsetY);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acs.t(").append(')').toString());
		}
	}

	@Override
	void paintOverlay(Graphics canvas) {
		String text;
		if (includePrefix) {
			text = splash.percentText;
		} else {
			text = splash.statusText + " " + splash.percentText;
		}
		canvas.setFont(font);
		canvas.setColor(this.color);
		canvas.drawString(text,
				splash.horizontalOffsetChecked(metrics.stringWidth(text), (byte) 84) + -2125258225 * offsetX,
				splash.verticalOffsetChecked(0, -1869554082) + -1238204491 * offsetY);
	}

	@Override
	void paintForeground(Graphics canvas) {
		String text;
		if (includePrefix) {
			text = splash.percentText;
		} else {
			text = splash.statusText + " " + splash.percentText;
		}
		canvas.setFont(font);
		canvas.setColor(this.color);
		canvas.drawString(text,
				splash.horizontalOffsetChecked(metrics.stringWidth(text), (byte) 42) + -2125258225 * offsetX,
				splash.verticalOffsetChecked(0, 350714621) + -1238204491 * offsetY);
	}

	LabelDrawable(SplashRenderer splash, boolean includePrefix, String fontName, int fontSize, int color, int offsetX,
			int offsetY) {
		super(splash, offsetX, offsetY);
		try {
			this.splash = splash;
			this.includePrefix = includePrefix;
			this.font = new Font(fontName, 0, fontSize);
			// The metrics come from the shared drawCanvas, so that canvas must exist before any
			// label is built. Every string drawn later is measured with these metrics.
			this.metrics = SoundController.drawCanvas.getFontMetrics(font);
			// Color(int) reads the low 24 bits as RGB and sets full alpha, so the text is always
			// opaque.
			this.color = new Color(color);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acs.<init>(").append(')').toString());
		}
	}

}
