/*
 * Draws a panel through the shared host graphics context in two texture stages. drawBase sets the
 * matrix and projection, then fills slot 0 with primaryIcon and pendingQueue; drawBody adds the
 * animator buffer and handler shader and issues the draw. onInit, onFocusGained, onFocusLost and
 * onHide first prepare slot 1 with secondaryIcon and updateQueue, then draw, then reselect slot 1
 * and end the batch, while onShow and onDispose only draw. The pointer and resize callbacks just
 * forward their two coordinates to the host.
 */
package unnamed;

public final class PanelRenderer extends AbstractLayer {

	@Override
	public void onResize(int w, int h) {
		host.setBlendPreset4(w);
		host.setEq3(h);
	}

	@Override
	public void onInit() {
		host.setTextureSlot4(1);
		host.setMaterial2(secondaryIcon);
		host.getVertexBuffer().bind(updateQueue);
		host.bindTexture2(FlagSet2.LARGE);
		host.setBlendFactors3(Mode.QUARTER, Mode.HALF);
		host.setSampler(0, Direction.CENTER);
		drawBody();
		host.setTextureSlot4(1);
		host.endBatch();
	}

	@Override
	public void onFocusGained() {
		host.setTextureSlot4(1);
		host.setMaterial2(secondaryIcon);
		host.getVertexBuffer().bind(updateQueue);
		host.bindTexture2(FlagSet2.LARGE);
		host.setBlendFactors3(Mode.QUARTER, Mode.HALF);
		host.setSampler(0, Direction.CENTER);
		drawBody();
		host.setTextureSlot4(1);
		host.endBatch();
	}

	@Override
	public void onFocusLost() {
		host.setTextureSlot4(1);
		host.setMaterial2(secondaryIcon);
		host.getVertexBuffer().bind(updateQueue);
		host.bindTexture2(FlagSet2.LARGE);
		host.setBlendFactors3(Mode.QUARTER, Mode.HALF);
		host.setSampler(0, Direction.CENTER);
		drawBody();
		host.setTextureSlot4(1);
		host.endBatch();
	}

	@Override
	public void onShow() {
		drawBody();
	}

	/**
	 * Resets host state and runs drawBase before binding animator at index 0 and the handler
	 * shader, then draws with depth. drawBase must come first because it sets the matrix and the
	 * slot 0 material.
	 */
	void drawBody() {
		host.setupDefaultState4();
		drawBase();
		host.bindBuffer(0, animator);
		host.setShader(handler);
		host.drawPrimitives(DrawMode.KIND_ZERO, depth, 2);
	}

	@Override
	public void onHide() {
		host.setTextureSlot4(1);
		host.setMaterial2(secondaryIcon);
		host.getVertexBuffer().bind(updateQueue);
		host.bindTexture2(FlagSet2.LARGE);
		host.setBlendFactors3(Mode.QUARTER, Mode.HALF);
		host.setSampler(0, Direction.CENTER);
		drawBody();
		host.setTextureSlot4(1);
		host.endBatch();
	}

	/**
	 * eventQueue feeds both the matrix and the projection. Sampler and border are both set for
	 * slots 0 and 1 before the vertex buffer is bound.
	 */
	void drawBase() {
		host.applyMatrix(eventQueue);
		host.setProjection(Vector2.ZERO, Vector2.ZERO, eventQueue);
		host.setTextureSlot4(0);
		host.setMaterial2(primaryIcon);
		host.setSampler(0, Direction.LEFT);
		host.setSamplerBorder(0, Direction.LEFT);
		host.setSampler(1, Direction.TOP);
		host.setSamplerBorder(1, Direction.TOP);
		host.getVertexBuffer().bind(pendingQueue);
		host.bindTexture2(FlagSet2.LARGE);
	}

	@Override
	public void onPointerMove(int x, int y) {
		host.setBlendPreset4(x);
		host.setEq3(y);
	}

	@Override
	public void onDispose() {
		drawBody();
	}

	@Override
	public void onPointerDown(int x, int y) {
		host.setBlendPreset4(x);
		host.setEq3(y);
	}

	@Override
	public void onPointerUp(int x, int y) {
		host.setBlendPreset4(x);
		host.setEq3(y);
	}

	public PanelRenderer(GraphicsContext graphics) {
		super(graphics);
	}

	/**
	 * drawBodyA through drawBodyD repeat drawBody step for step.
	 */
	void drawBodyA() {
		host.setupDefaultState4();
		drawBase();
		host.bindBuffer(0, animator);
		host.setShader(handler);
		host.drawPrimitives(DrawMode.KIND_ZERO, depth, 2);
	}

	void drawBodyB() {
		host.setupDefaultState4();
		drawBase();
		host.bindBuffer(0, animator);
		host.setShader(handler);
		host.drawPrimitives(DrawMode.KIND_ZERO, depth, 2);
	}

	void drawBodyC() {
		host.setupDefaultState4();
		drawBase();
		host.bindBuffer(0, animator);
		host.setShader(handler);
		host.drawPrimitives(DrawMode.KIND_ZERO, depth, 2);
	}

	void drawBodyD() {
		host.setupDefaultState4();
		drawBase();
		host.bindBuffer(0, animator);
		host.setShader(handler);
		host.drawPrimitives(DrawMode.KIND_ZERO, depth, 2);
	}

	/**
	 * Repeats drawBase step for step.
	 */
	void drawBase2() {
		host.applyMatrix(eventQueue);
		host.setProjection(Vector2.ZERO, Vector2.ZERO, eventQueue);
		host.setTextureSlot4(0);
		host.setMaterial2(primaryIcon);
		host.setSampler(0, Direction.LEFT);
		host.setSamplerBorder(0, Direction.LEFT);
		host.setSampler(1, Direction.TOP);
		host.setSamplerBorder(1, Direction.TOP);
		host.getVertexBuffer().bind(pendingQueue);
		host.bindTexture2(FlagSet2.LARGE);
	}

}
