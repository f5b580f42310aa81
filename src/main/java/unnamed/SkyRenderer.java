/*
 * Issues draws through the context using one shared setup in setupPass. The four quad hooks set S
 * and T wrap 1 to RIGHT, run setupPass, then call drawPrimitives with quadCount * 4 and quadCount
 * * 2 (3 quads give 12 and 6). setVisible and setEnabled set TOP wraps instead and flush pending
 * work. Every matrix hook hands its matrix to applyViewTransform together with the context's view
 * and projection matrices.
 */
package unnamed;

public final class SkyRenderer extends ActorController {
    public SkyRenderer(GraphicsContext graphicsContext) {
        super(graphicsContext);
    }

    @Override
    public void setLayer(int quadCount, boolean flag) {
        this.context.setWrapS(1, Direction.RIGHT);
        this.context.setWrapT(1, Direction.RIGHT);
        setupPass();
        this.context.drawPrimitives(DrawMode.KIND_FIVE, 0, quadCount * 4, 0, quadCount * 2);
    }

    @Override
    public void processOutput(Vector2 matrix) {
        this.context.applyViewTransform(matrix, this.context.viewMatrix, this.context.projectionMatrix);
    }

    @Override
    public void setFrame(int quadCount, boolean flag) {
        this.context.setWrapS(1, Direction.RIGHT);
        this.context.setWrapT(1, Direction.RIGHT);
        setupPass();
        this.context.drawPrimitives(DrawMode.KIND_FIVE, 0, quadCount * 4, 0, quadCount * 2);
    }

    @Override
    public void setVisible(boolean flag) {
        // setEq3 gets frameIndex before setup, and flushPending runs last, after setupPass's
        // bindings.
        this.context.setEq3(this.frameIndex);
        this.context.setWrapS(1, Direction.TOP);
        this.context.setWrapT(1, Direction.TOP);
        setupPass();
        this.context.flushPending();
    }

    /**
     * Shared state for every draw: texture slot 4 is reset to 0, the listener becomes the
     * material, wrap 0 is set to LEFT, HALF blend factors are set, buffer is bound to the sampler
     * and FlagSet2.LARGE is bound. It touches only wrap 0, so the callers' earlier settings for
     * wrap 1 stay in place.
     */
    void setupPass() {
        this.context.setTextureSlot4(0);
        this.context.setMaterial2(this.listener);
        this.context.setWrapS(0, Direction.LEFT);
        this.context.setWrapT(0, Direction.LEFT);
        this.context.setBlendFactors3(Mode.HALF, Mode.HALF);
        this.context.getSampler().bindSampler(this.buffer);
        this.context.bindTexture2(FlagSet2.LARGE);
    }

    @Override
    public void processInput(Vector2 matrix) {
        this.context.applyViewTransform(matrix, this.context.viewMatrix, this.context.projectionMatrix);
    }

    @Override
    public void setMode(int quadCount, boolean flag) {
        this.context.setWrapS(1, Direction.RIGHT);
        this.context.setWrapT(1, Direction.RIGHT);
        setupPass();
        this.context.drawPrimitives(DrawMode.KIND_FIVE, 0, quadCount * 4, 0, quadCount * 2);
    }

    @Override
    public void updateState(Vector2 matrix) {
        this.context.applyViewTransform(matrix, this.context.viewMatrix, this.context.projectionMatrix);
    }

    @Override
    public void setFlag(int quadCount, boolean flag) {
        this.context.setWrapS(1, Direction.RIGHT);
        this.context.setWrapT(1, Direction.RIGHT);
        setupPass();
        this.context.drawPrimitives(DrawMode.KIND_FIVE, 0, quadCount * 4, 0, quadCount * 2);
    }

    @Override
    public void resetState(Vector2 matrix) {
        this.context.applyViewTransform(matrix, this.context.viewMatrix, this.context.projectionMatrix);
    }

    @Override
    public void collectState(Vector2 matrix) {
        this.context.applyViewTransform(matrix, this.context.viewMatrix, this.context.projectionMatrix);
    }

    @Override
    public void setEnabled(boolean flag) {
        this.context.setEq3(this.frameIndex);
        this.context.setWrapS(1, Direction.TOP);
        this.context.setWrapT(1, Direction.TOP);
        setupPass();
        this.context.flushPending();
    }
}
