package unnamed;

import java.lang.management.GarbageCollectorMXBean;

/**
 * The software frame buffer's float layer (OverlayPainter's depth attachment): one float per cell,
 * width * height of them, row by row, matching the int layer (SceneGrid) in size. width and
 * height are kept in the scaled form their readers undo. It also holds the collector bean that
 * the performance report samples.
 */
public class FloatLayer implements Texture2D {
    /** The garbage collector whose collection time the performance report samples. */
    static GarbageCollectorMXBean gcBean;
    int width;
    int height;
    float[] values;

    FloatLayer(int width, int height) {
        this.width = width * -357543193;
        this.height = height * -617530975;
        this.values = new float[width * height];
    }

    @Override
    public int getWidth() {
        return this.width * -740908841;
    }

    @Override
    public int getHeight() {
        return this.height * -1943213471;
    }

    @Override
    public int getDepth() {
        return 1;
    }

    @Override
    public int getLeft() {
        return 0;
    }

    @Override
    public int getTop() {
        return 0;
    }

    // A plain heap array holds no device resource, so there is nothing to bind, upload or release.
    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void update() {
    }

    @Override
    public void render() {
    }
}
