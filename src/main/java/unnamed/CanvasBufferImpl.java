/*
 * Shows a pixel array on an AWT Canvas. initBuffer, createImage and rebuildImage each let the
 * superclass set up pixels, width and height, then wrap that same array in a BufferedImage, so
 * later writes into pixels appear on the next draw without any copy. The draw entry points paint
 * the whole image through the canvas's Graphics, and draw, drawPlain and paint all fix the
 * position at 0, 0. update, release, flush and noop do nothing, since the image is read straight
 * from the shared array.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

public final class CanvasBufferImpl extends CanvasBuffer {
    Image image;

    @Override
    public final int drawAtPlain(int x, int y) {
        Graphics graphics = canvas.getGraphics();
        // getGraphics gives null while the canvas cannot be drawn on; the draw is then skipped and
        // 0 is returned, the same as on success.
        if (null == graphics)
            return 0;
        graphics.drawImage(image, x, y, canvas);
        return 0;
    }

    @Override
    public final int drawAt(int x, int y) {
        try {
            Graphics graphics = canvas.getGraphics();
            if (null == graphics)
                return 0;
            graphics.drawImage(image, x, y, canvas);
            // Each call takes a fresh Graphics from the canvas, so it is disposed here once the
            // image has been drawn.
            graphics.dispose();
            return 0;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "aob.p(" + ')');
        }
    }

    @Override
    public int drawPlain() {
        return drawAt(0, 0);
    }

    @Override
    public void update() {
        /* empty */
    }

    @Override
    public void release() {
        try {
            /* empty */
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "aob.g(" + ')');
        }
    }

    @Override
    public void flush() {
        /* empty */
    }

    @Override
    public int draw() {
        try {
            return drawAt(0, 0);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "aob.z(" + ')');
        }
    }

    CanvasBufferImpl(CanvasRenderer pixel_sink, Canvas canvas, int width, int height) {
        super(pixel_sink, canvas, width, height);
        new Rectangle();
        // Builds the image during construction, so image is set before the first draw call.
        initBuffer((byte) -1);
    }

    @Override
    void createImage() {
        super.initBuffer((byte) -1);
        // DataBufferInt wraps the pixels array itself, which is what makes pixel writes visible
        // without a rebuild; if the superclass replaces pixels, the image has to be built again to
        // see the new array.
        DataBufferInt databuffer = new DataBufferInt(pixels, pixels.length);
        // 32-bit pixels with red, green and blue masks on bits 23-16, 15-8 and 7-0 and no alpha
        // mask, so each int is read as 0xRRGGBB.
        ColorModel colormodel = new DirectColorModel(32, 16711680, 65280, 255);
        // The sample model is sized from width and height, so pixels must hold at least width
        // times height ints or raster creation throws.
        WritableRaster writableraster
                = (Raster.createWritableRaster
                (colormodel.createCompatibleSampleModel(-1508744639 * width,
                                -1292076781 * height),
                        databuffer, null));
        // The image is not premultiplied and gets an empty property table.
        image
                = (new BufferedImage
                (colormodel, writableraster, false, new Hashtable()));
    }

    @Override
    void rebuildImage() {
        super.initBuffer((byte) -1);
        DataBufferInt databuffer = new DataBufferInt(pixels, pixels.length);
        ColorModel colormodel = new DirectColorModel(32, 16711680, 65280, 255);
        WritableRaster writableraster
                = (Raster.createWritableRaster
                (colormodel.createCompatibleSampleModel(-1508744639 * width,
                                -1292076781 * height),
                        databuffer, null));
        image
                = (new BufferedImage
                (colormodel, writableraster, false, new Hashtable()));
    }

    @Override
    public int paint() {
        return drawAt(0, 0);
    }

    @Override
    void initBuffer(byte i) {
        try {
            super.initBuffer((byte) -1);
            DataBufferInt databuffer = new DataBufferInt(pixels, pixels.length);
            ColorModel colormodel = (new DirectColorModel
                    (32, 16711680, 65280, 255));
            WritableRaster writableraster
                    = (Raster.createWritableRaster
                    (colormodel.createCompatibleSampleModel(-1508744639 * width,
                                    -1292076781 * height),
                            databuffer, null));
            image
                    = (new BufferedImage
                    (colormodel, writableraster, false, new Hashtable()));
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "aob.e(" + ')');
        }
    }

    @Override
    public void noop() {
        /* empty */
    }

    @Override
    public final int paintAt(int x, int y) {
        Graphics graphics = canvas.getGraphics();
        if (null == graphics)
            return 0;
        graphics.drawImage(image, x, y, canvas);
        graphics.dispose();
        return 0;
    }
}
