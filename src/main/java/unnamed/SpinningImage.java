/*
 * Draws an image that turns a little on every paint. Each of the four paint methods advances angle
 * by angularSpeed, wraps it into 0 to 360 degrees and rotates the Graphics2D about the image's
 * centre. It then moves the origin to the image's top-left corner, draws the image and resets the
 * transform to the splash renderer's. Any of the paint methods advances the spin, so the speed
 * seen on screen depends on how many of them run per frame.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

public class SpinningImage extends ImageWidget {

    /**
     * Current rotation in degrees; it is kept within 0 to 360 after each paint as long as the
     * speed is below 360 in size.
     */
    float angle;
    float angularSpeed;
    final SplashRenderer splash;

    SpinningImage(SplashRenderer splashRenderer, Image image1, int arg2, int arg3, float angularSpeed) {
        super(splashRenderer, image1, arg2, arg3);
        this.splash = splashRenderer;
        this.angularSpeed = angularSpeed;
        // Starting one step behind zero means the first paint draws the image unrotated; with a
        // speed of 5, later paints turn it to 5, 10 and so on.
        this.angle = -this.angularSpeed;
    }

    @Override
    void paintForeground(Graphics arg0) {
        this.angle += this.angularSpeed;
        // Java's % keeps the sign of the dividend, so a negative angle is lifted by 360 first;
        // with angle 2 and speed -5, this gives -3 and then 357.
        if(this.angle < 0.0f) {
            this.angle += 360.0f;
        }
        // Brings large angles back into range; 358 plus a speed of 5 gives 363, which becomes 3.
        this.angle %= 360.0f;
        Graphics2D g2;
        double rad = Math.toRadians(this.angle);
        int xShift = this.image.getWidth(null);
        int yShift = this.image.getHeight(null);
        g2 = (Graphics2D)arg0;
        // The pivot is the image's centre at its drawn place: the centred origin from the splash,
        // plus half the image size, plus a term derived from offsetX and offsetY.
        g2.rotate(rad, splash.getCentredX(xShift, (byte) 26) + xShift / 2 + this.offsetX * -2125258225, splash.getCentredY(yShift, 430883898) + yShift / 2 + -1238204491 * this.offsetY);
        g2.translate(splash.getCentredX(xShift, (byte) 114) + -2125258225 * this.offsetX, splash.getCentredY(yShift, -1213179519) + -1238204491 * this.offsetY);
        g2.drawImage(this.image, null, null);
        // Restoring the splash transform stops this rotation from piling onto the next paint or
        // onto other drawing.
        g2.setTransform(splash.transform);
    }

    @Override
    void paintContent(Graphics arg0, byte arg1) {
        try {
            this.angle += this.angularSpeed;
            if(this.angle < 0.0f) {
                this.angle += 360.0f;
            }

            this.angle %= 360.0f;
            Graphics2D g2;
            g2 = (Graphics2D)arg0;
            double rad = Math.toRadians(this.angle);
            int xShift = this.image.getWidth(null);
            int yShift = this.image.getHeight(null);
            g2.rotate(rad, splash.getCentredX(xShift, (byte) 86) + xShift / 2 + this.offsetX * -2125258225, splash.getCentredY(yShift, -2115051633) + yShift / 2 + -1238204491 * this.offsetY);
            g2.translate(splash.getCentredX(xShift, (byte) 53) + -2125258225 * this.offsetX, splash.getCentredY(yShift, -260781719) + -1238204491 * this.offsetY);
            g2.drawImage(this.image, null, null);
            g2.setTransform(splash.transform);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akd.t(" + ')');
        }
    }

    @Override
    void paintBorder(Graphics arg0) {
        this.angle += this.angularSpeed;
        if(this.angle < 0.0f) {
            this.angle += 360.0f;
        }
        this.angle %= 360.0f;
        Graphics2D g2;
        double rad = Math.toRadians(this.angle);
        int xShift = this.image.getWidth(null);
        int yShift = this.image.getHeight(null);
        g2 = (Graphics2D)arg0;
        g2.rotate(rad, splash.getCentredX(xShift, (byte) 88) + xShift / 2 + this.offsetX * -2125258225, splash.getCentredY(yShift, -707799587) + yShift / 2 + -1238204491 * this.offsetY);
        g2.translate(splash.getCentredX(xShift, (byte) 34) + -2125258225 * this.offsetX, splash.getCentredY(yShift, -66770503) + -1238204491 * this.offsetY);
        g2.drawImage(this.image, null, null);
        g2.setTransform(splash.transform);
    }

    @Override
    void paintOverlay(Graphics arg0) {
        this.angle += this.angularSpeed;
        if(this.angle < 0.0f) {
            this.angle += 360.0f;
        }

        this.angle %= 360.0f;
        Graphics2D g2;
        g2 = (Graphics2D)arg0;
        double rad = Math.toRadians(this.angle);
        int xShift = this.image.getWidth(null);
        int yShift = this.image.getHeight(null);
        g2.rotate(rad, splash.getCentredX(xShift, (byte) 6) + xShift / 2 + this.offsetX * -2125258225, splash.getCentredY(yShift, -444928858) + yShift / 2 + -1238204491 * this.offsetY);
        g2.translate(splash.getCentredX(xShift, (byte) 78) + -2125258225 * this.offsetX, splash.getCentredY(yShift, 1439925056) + -1238204491 * this.offsetY);
        g2.drawImage(this.image, null, null);
        g2.setTransform(splash.transform);
    }

	/**
	 * Script op 314: runs ArchiveIndex2.validateVersion, which moves the lobby (state 5) into
	 * state 6 when no login is under way and hasActiveSession is false.
	 */
	static final void resetSkillTimers(ScriptState3 state, byte dummy) {
		try {
			ArchiveIndex2.validateVersion(-118623908);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "akd.aqf(" + ')');
		}
	}

}
