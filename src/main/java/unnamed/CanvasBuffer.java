/*
 * Keeps a software render target as an int pixel array and a float depth array, each width times
 * height long, and hands both to a CanvasRenderer sink. Width and height sit in their fields in
 * scaled form: stores multiply by one constant and every read multiplies by the paired constant.
 * The seven size setters share one rule: only a real change of size stores the new values and
 * calls resize, which reallocates through initBuffer. The arrays are re-sent only while the
 * uploaded flag is set; binding sets it and the four unbinding methods clear it. A static helper
 * also pops a string from a script frame and passes it to Alignment.sendNameRequest.
 */
package unnamed;

import java.awt.Canvas;

public abstract class CanvasBuffer extends RenderSurface {

    abstract void createImage();

    abstract void rebuildImage();

    @Override
    public int getHeight() {
        try {
            // Reads back the pixel height by multiplying the scaled field by the paired constant;
            // any new reader of height or width must do the same or it gets an unrelated number.
            return height * -1292076781;
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akg.b(" + ')');
        }
    }

    void initBuffer(byte b) {
        try {
			// Both arrays are replaced, not resized, so earlier pixels and depths are lost; a 640
			// by 480 target gets 307200 ints and 307200 floats.
			pixels = new int[-1292076781 * height * (-1508744639 * width)];
			depthBuffer = new float[-1508744639 * width * (-1292076781 * height)];
            // Only a bound buffer forwards the new arrays at once; an unbound one keeps them until
            // bind or makeCurrent sends them, so the sink is not given arrays while this target is
            // not bound.
            if(uploaded) {
				sink.setBuffers(-1508744639 * width, -1292076781 * height, pixels, depthBuffer);
            }
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akg.e(" + ')');
        }

    }

    /**
     * initBuffer (akg.e) under the name that this class's first-commit lines call: it hands on to
     * initBuffer, which CanvasBufferImpl overrides and whose body above the override reaches through
     * super.initBuffer.
     */
    void resize(byte b) {
        this.initBuffer(b);
    }

    @Override
    final boolean bind() {

		// Pushes the current size and both arrays before setting uploaded, so any later
		// reallocation is forwarded to the sink as well.
		sink.setBuffers(-1508744639 * width, -1292076781 * height, pixels, depthBuffer);
        uploaded = true;
        return true;
    }

    @Override
    final void setDimensions(int newWidth, int newHeight) {
        try {
            // Compares against the decoded size, so a call with the present width and height keeps
            // the arrays and their contents untouched.
            if(newWidth != -1508744639 * width || newHeight != -1292076781 * height) {
                width = newWidth * -1807831615; // -1508744639
                height = newHeight * 489568539; // -1292076781
                resize((byte)-1);
            }
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akg.y(" + ')');
        }
    }

    @Override
    public int getWidth() {
        try {
            return -1508744639 * width;
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akg.t(" + ')');
        }
    }

    @Override
    final boolean makeCurrent() {
        try {
			sink.setBuffers(-1508744639 * width, -1292076781 * height, pixels, depthBuffer);
            uploaded = true;
            return true;
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akg.o(" + ')');
        }
    }

    @Override
    final void setSize(int newWidth, int newHeight) {

        if(newWidth != -1508744639 * width || newHeight != -1292076781 * height) {
            width = newWidth * -1807831615; // -1508744639
            height = newHeight * 489568539; // -1292076781
            resize((byte)-1);
        }
    }

    /**
     * One int per pixel, width times height entries; null until initBuffer or one of its twins
     * first runs, since the constructor allocates nothing.
     */
    int[] pixels;
	final Canvas canvas;
	final CanvasRenderer sink;

	int width;
	int height;

    /**
     * One depth value per pixel, allocated in every shown place together with pixels and at the
     * same length.
     */
    float[] depthBuffer;
    /**
     * True from bind or makeCurrent until one of the four unbinding methods; it decides whether a
     * reallocation pushes the new arrays to the sink.
     */
    boolean uploaded;

    @Override
    public int getSurfaceHeight() {

        return -1292076781 * height;
    }

    @Override
    public int getPixelHeight() {

        return -1292076781 * height;
    }

    @Override
    final boolean unbind() {

        // Only the flag changes and nothing is sent to the sink, so later reallocations stay local
        // until the next bind.
        uploaded = false;
        return true;
    }

    @Override
    final boolean unbindSurface() {

        uploaded = false;
        return true;
    }

    @Override
    final boolean deactivate() {
        try {
            uploaded = false;
            return true;
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akg.v(" + ')');
        }
    }

    @Override
    final boolean clearCurrent() {

        uploaded = false;
        return true;
    }

    /**
     * This and the two factories below each build a new CanvasBufferImpl from the same four
     * arguments.
     */
    static CanvasBuffer create(CanvasRenderer sink, Canvas canvas, int width, int height) {

        return new CanvasBufferImpl(sink, canvas, width, height);
    }

    @Override
    final void resizeTo(int newWidth, int newHeight) {

        if(newWidth != -1508744639 * width || newHeight != -1292076781 * height) {
            width = newWidth * -1807831615; // -1508744639
            height = newHeight * 489568539; // -1292076781
            resize((byte)-1);
        }
    }

    static CanvasBuffer createBuffer(CanvasRenderer sink, Canvas canvas, int width, int height) {

        return new CanvasBufferImpl(sink, canvas, width, height);
    }

    static CanvasBuffer newInstance(CanvasRenderer sink, Canvas canvas, int width, int height) {

        return new CanvasBufferImpl(sink, canvas, width, height);
    }

    void resizeBuffers() {

		pixels = new int[-1292076781 * height * (-1508744639 * width)];
		depthBuffer = new float[-1508744639 * width * (-1292076781 * height)];
        if(uploaded) {
			sink.setBuffers(-1508744639 * width, -1292076781 * height, pixels, depthBuffer);
        }

    }

    void reallocateBuffers() {

		pixels = new int[-1292076781 * height * (-1508744639 * width)];
		depthBuffer = new float[-1508744639 * width * (-1292076781 * height)];
        if(uploaded) {
			sink.setBuffers(-1508744639 * width, -1292076781 * height, pixels, depthBuffer);
        }

    }

    @Override
    final void updateSize(int newWidth, int newHeight) {

        if(newWidth != -1508744639 * width || newHeight != -1292076781 * height) {
            width = newWidth * -1807831615; // -1508744639
            height = newHeight * 489568539; // -1292076781
            resize((byte)-1);
        }
    }

    @Override
    public int getPixelWidth() {

        return -1508744639 * width;
    }

    @Override
    final void applySize(int newWidth, int newHeight) {

        if(newWidth != -1508744639 * width || newHeight != -1292076781 * height) {
            width = newWidth * -1807831615; // -1508744639
			height = newHeight * 489568539; // -1292076781
            resize((byte)-1);
        }
    }

    /**
     * Stores the sink, canvas and scaled initial size only; no array exists until a resize or an
     * explicit initBuffer call.
     */
    CanvasBuffer(CanvasRenderer sink, Canvas canvas, int initialWidth, int initialHeight) {
        try {
			this.canvas = canvas;
			this.sink = sink;
			width = initialWidth * -1807831615; // -1508744639
			height = initialHeight * 489568539; // -1292076781
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akg.<init>(" + ')');
        }
    }

    @Override
    final void changeSize(int newWidth, int newHeight) {

        if(newWidth != -1508744639 * width || newHeight != -1292076781 * height) {
            width = newWidth * -1807831615; // -1508744639
            height = newHeight * 489568539; // -1292076781
            resize((byte)-1);
        }
    }

    @Override
    final void onResize(int newWidth, int newHeight) {

        if(newWidth != -1508744639 * width || newHeight != -1292076781 * height) {
            width = newWidth * -1807831615;
            height = newHeight * 489568539;
            resize((byte)-1);
        }
    }

    static final void runScript(ScriptState3 frame, int dummy) {
        try {
            // Pops the top entry of the frame's object stack: objSp is first lowered by its step
            // constant, then scaled to an index, and the entry there is cast to String and passed
            // on.
            Alignment.sendNameRequest((String) frame.objStack[(frame.objSp -= 815084649) * -15492135], (byte)-35);
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akg.aln(" + ')');
        }
    }

}
