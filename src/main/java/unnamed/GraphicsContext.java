/*
 * Gives the client a drawing-device type that fits the RenderDevice contract but answers every
 * device operation by throwing the IllegalStateException that unavailable() builds, so the first
 * call a caller makes on it ends the attempt at once. A few members do not throw directly:
 * createSurface, createTexture, getSampler, getVertexBuffer, bindState, applyDrawParams and the
 * two-argument beginPass and endPass. Each of these only forwards to another member of this class
 * and so ends in the same exception. The fields are plain storage that nothing in this class
 * writes, so they keep the Java defaults of zero, false or null. ensureLoaded is the one static
 * step that does more than build an exception: it asks OpacitySource2's shared instance to
 * register the jaclib library.
 */
package unnamed;

import java.awt.Canvas;

/**
 * Stand-in: the hardware devices (OpenGL: TextureManager, RenderContext; Direct3D:
 * GraphicsManager) share this base. They are not rebuilt here: their factories fail as on a
 * machine without the device (the stubs of prinevio.OpenGL and jagdx report none), and the
 * client goes on with the software device (CanvasRenderer). So no instance is ever made; the
 * members that the GL and Direct3D files call exist so that those files compile, and every
 * device call throws.
 */
public abstract class GraphicsContext extends RenderDevice {

    /**
     * Passes both arguments straight to RenderDevice and sets nothing of its own, which is why
     * every field below starts at its default value.
     */
    GraphicsContext(ObjectDefLoader config, Rasteriser rasteriser) {
        // The super call must come first in a Java constructor; this class adds no initialisation
        // after it.
        super(config, rasteriser);
    }

    /**
     * Returns the exception rather than throwing it, so call sites can write "throw
     * unavailable()". That lets the compiler accept non-void methods that end without a return
     * statement. Each call builds a fresh exception with the same message, so its stack trace
     * starts at the member that was actually called.
     */
    static IllegalStateException unavailable() {
        // The message is fixed text and carries no detail about which operation failed; the stack
        // trace is the only way to tell callers apart.
        return new IllegalStateException("no hardware device");
    }

    /** Loads the native support library that the hardware devices need before their own one. */
    static void ensureLoaded() throws IdentifiedException {
        // Any IdentifiedException from getSharedInstance or register passes straight to the caller
        // through the throws clause. Whether a repeated ensureLoaded call registers the library
        // again is left to OpacitySource2.
        OpacitySource2.getSharedInstance((byte) 1).register("jaclib");
    }

    /** Device state that the GL and Direct3D files read; set only by a made device. */
    long bufferAddress;
    /**
     * A long like bufferAddress. It reads as 0 until something outside this class assigns it.
     */
    long scratchData;
    /**
     * A NIO buffer reference that starts null, so a reader that dereferences it before a device
     * fills it gets a NullPointerException rather than the IllegalStateException of the methods.
     */
    java.nio.ByteBuffer scratchBuffer;
    /**
     * Starts null like scratchBuffer. It is a separate field, so the two buffers may be sized and
     * filled independently.
     */
    java.nio.ByteBuffer indexBuffer;
    /**
     * Typed as the JDK-internal sun.misc.Unsafe, which ties compiling this class to a JDK that
     * still provides that class. The field itself stays null here.
     */
    sun.misc.Unsafe unsafe;
    /**
     * An int that starts at 0. Any code that picks a byte order from it sees the zero case until a
     * device sets it.
     */
    int colorOrder;
    /**
     * Starts at 0, so a reader sees no multisample count until a device stores one.
     */
    int sampleCount;
    boolean extended;
    /**
     * The capability flags from here to multisampleEnabled all start false. A reader that tests
     * them before a device exists therefore sees every feature as absent rather than hitting an
     * exception.
     */
    boolean supported;
    boolean supportsVolumeTextures;
    /**
     * multisampleSupported and multisampleEnabled are kept apart, so a device could report support
     * while still leaving multisampling off.
     */
    boolean multisampleSupported;
    boolean multisampleEnabled;
    /**
     * The helper objects from textShader to quadIndices are null until a device creates them; code
     * that reads them first must handle null.
     */
    TextShader textShader;
    SpriteBatch spriteBatch;
    IBuffer quadIndices;
    /**
     * The three matrices start null. The getters further down that share their names throw instead
     * of returning these fields.
     */
    Vector2 viewMatrix;
    Vector2 projectionMatrix;
    Vector2 cameraMatrix;
    /**
     * Starts at 0 and is not incremented by any code in this class.
     */
    int frameCount;
    /**
     * The light colour channels start at 0.0f, which is black if read as a colour.
     */
    float lightR;
    float lightG;
    float lightB;
    /** The camera position that the water shader packs with its wave exponent. */
    float cameraX;
    /**
     * cameraY and cameraZ complete the camera position whose first component is cameraX. All three
     * start at 0.0f.
     */
    float cameraY;
    float cameraZ;
    /**
     * Starts at 0.0f. drawPointFull takes its own pointSize argument and does not read this field.
     */
    float pointSize;
    /**
     * halfWidth and halfHeight start at 0.0f. Anything that divides by them before a device sets
     * them divides by zero.
     */
    float halfWidth;
    float halfHeight;
    /**
     * A null array reference, not a zero vector. Indexing it before a device assigns an array
     * throws NullPointerException.
     */
    float[] lightDirection;
    boolean skyVisible;
    /**
     * A ListenerSet reference that starts null. setMaterial2 takes a ListenerSet as well, but it
     * throws without touching this field.
     */
    ListenerSet cameraTarget;
    /** The vertex layout of the terrain meshes (ChunkMesh: position, then a colour). */
    VertexLayout stateKey;

    /**
     * The buffer factories from here to createFrameBuffer all throw before looking at their
     * arguments, so no size or dynamic flag is checked.
     */
    IBuffer allocBuffer(int size) { throw unavailable(); }
    IBuffer createBuffer(boolean dynamic) { throw unavailable(); }
    IBuffer createIndexBuffer(boolean dynamic) { throw unavailable(); }
    /**
     * createTarget, createDrawTarget and createVertexBuffer share one signature and return type.
     * They differ only by name, and each throws.
     */
    DrawTarget createTarget(boolean dynamic) { throw unavailable(); }
    DrawTarget createDrawTarget(boolean dynamic) { throw unavailable(); }
    DrawTarget createVertexBuffer(boolean dynamic) { throw unavailable(); }
    /**
     * The attributes array is not inspected. A null or empty array gets the same exception as a
     * full one.
     */
    VertexLayout createVertexLayout(VertexAttribute[] attributes) { throw unavailable(); }
    FrameBuffer createFrameBuffer() { throw unavailable(); }
    /**
     * The base ARGB texture factory. createSurface and createTexture both forward here, so all
     * three fail at this line.
     */
    Surface createArgbSurface(int width, int height, boolean mipmap, int[] pixels) { throw unavailable(); }
    /** createArgbSurface as SpriteCache calls it (its float branch passes the same size and mipmap to createFloatSurface). */
    Surface createSurface(int width, int height, boolean mipmap, int[] pixels) { return createArgbSurface(width, height, mipmap, pixels); }
    /**
     * The format-typed surface factories up to createSurfaceFromBytes differ by pixel array type
     * (byte or float) and, for the last, by an extra depth argument. Each throws before reading
     * the pixels.
     */
    Surface createByteSurface(TextureFormat format, int width, int height, boolean mipmap, byte[] pixels) { throw unavailable(); }
    Surface createFloatSurface(TextureFormat format, int width, int height, boolean mipmap, float[] pixels) { throw unavailable(); }
    Surface createSurfaceRaw(TextureFormat format, int width, int height, boolean mipmap, byte[] pixels) { throw unavailable(); }
    Renderable createSurfaceFromBytes(TextureFormat format, int width, int height, int depth, boolean mipmap, byte[] pixels) { throw unavailable(); }
    /** The environment map that WaterShaderRenderer binds beside the normal map (sampler unit 1). */
    Renderable getEnvMapTexture() { throw unavailable(); }
    /** createArgbSurface as TextRenderer and BlockTexture call it (ShadowTile makes the same ARGB texture so). */
    Surface createTexture(int width, int height, boolean mipmap, int[] pixels) { return createArgbSurface(width, height, mipmap, pixels); }
    /**
     * Takes the same kind of arguments as createSurfaceFromBytes but returns a TextureRef. Here it
     * throws like its neighbours.
     */
    TextureRef createVolumeTexture(TextureFormat format, int width, int height, int depth, boolean mipmap, byte[] texels) { throw unavailable(); }
    /**
     * Both format queries throw rather than return false. A caller cannot use them to probe
     * support without catching IllegalStateException.
     */
    boolean canCreateFormat(TextureFormat format, BufferLayout layout) { throw unavailable(); }
    boolean supportsFormat(TextureFormat format, BufferLayout layout) { throw unavailable(); }
    /**
     * supportsFloatTextures and hasFloatTextures are separate names for the same yes-or-no
     * question. Both throw instead of answering.
     */
    boolean supportsFloatTextures() { throw unavailable(); }
    boolean hasFloatTextures() { throw unavailable(); }
    /**
     * Throws rather than reporting false, so asking for shader support is not a safe way to choose
     * a fallback.
     */
    boolean hasShaderSupport() { throw unavailable(); }
    BlendMode getBlendMode() { throw unavailable(); }
    /**
     * getCurrentSurface and getTarget have the same signature and both throw, whatever slot value
     * is given.
     */
    RenderLayer getCurrentSurface(int dummy) { throw unavailable(); }
    RenderLayer getTarget(int dummy) { throw unavailable(); }
    /**
     * Callers that add this offset to coordinates get an exception instead of a number.
     */
    float getPixelOffset() { throw unavailable(); }
    /**
     * The binding calls from here to bindVertexLayout throw before storing anything, so no binding
     * state is ever recorded.
     */
    void bindIndexBuffer(IBuffer buffer) { throw unavailable(); }
    void bindTarget() { throw unavailable(); }
    /**
     * Overloads the no-argument bindTarget above. Both throw, with or without a slot and target.
     */
    void bindTarget(int slot, DrawTarget target) { throw unavailable(); }
    void bindTexture2(FlagSet2 flags) { throw unavailable(); }
    /**
     * Takes a ListenerSet like the cameraTarget field but does not assign to it.
     */
    void setMaterial2(ListenerSet material) { throw unavailable(); }
    /**
     * getSampler and getVertexBuffer both forward here, so any matrix binding through them fails
     * at this call.
     */
    CameraController2 getMatrixStack() { throw unavailable(); }
    /** What SkyRenderer binds its matrix on, as TextureStateSetter does on getMatrixStack(). */
    CameraController2 getSampler() { return getMatrixStack(); }
    /**
     * Shares its signature with bindTarget(int, DrawTarget). Both throw.
     */
    void bindVertexBuffer(int slot, DrawTarget buffer) { throw unavailable(); }
    void bindVertexLayout(VertexLayout layout) { throw unavailable(); }
    /**
     * Forwards to bindVertexLayout, so the exception's stack trace shows bindState above
     * bindVertexLayout.
     */
    void bindState(VertexLayout layout) { bindVertexLayout(layout); }
    /**
     * A five-argument draw. The three-argument drawPrimitives near the end of the class is a
     * separate overload, and it also throws.
     */
    void drawPrimitives(DrawMode mode, int firstVertex, int vertexCount, int firstIndex, int primitiveCount) { throw unavailable(); }
    /**
     * The generic draw call. applyDrawParams forwards its five arguments here unchanged.
     */
    void setDrawState(DrawMode mode, int a, int b, int c, int d) { throw unavailable(); }
    /** setDrawState as the water renderer calls it (TextureStateSetter issues the same draw). */
    void applyDrawParams(DrawMode mode, int a, int b, int c, int d) { setDrawState(mode, a, b, c, d); }
    /**
     * The two-argument beginPass calls this one. The int argument is passed through as given.
     */
    void pushFrameBuffer(FrameBuffer buffer, int dummy) { throw unavailable(); }
    /**
     * The byte argument keeps this signature apart from pushFrameBuffer's. The two-argument
     * endPass forwards its byte here as given.
     */
    void popFrameBuffer(FrameBuffer buffer, byte dummy) { throw unavailable(); }
    /** pushFrameBuffer and popFrameBuffer as ViewportLayer calls them (RenderBatch binds its passes so). */
    void beginPass(FrameBuffer buffer, int dummy) { pushFrameBuffer(buffer, dummy); }
    /**
     * These two-argument forms are separate from the no-argument beginPass() and endPass()
     * overrides further down, which are RenderDevice members and throw directly.
     */
    void endPass(FrameBuffer buffer, byte dummy) { popFrameBuffer(buffer, dummy); }
    /**
     * The reset and restore calls up to restoreDefaultTarget throw too, so no code path can put
     * the device back into a default state.
     */
    void resetMatrices() { throw unavailable(); }
    void resetRenderState() { throw unavailable(); }
    void restoreDefaultTarget() { throw unavailable(); }
    /**
     * The render-state setters from here to setViewportOrigin take plain ints or a Mode pair. None
     * of them checks its value before throwing.
     */
    void setBlendFactors3(Mode source, Mode destination) { throw unavailable(); }
    void setBlendState(int state) { throw unavailable(); }
    void setColourMask(int mask) { throw unavailable(); }
    void setDepthMask(int mask) { throw unavailable(); }
    void setDepthTest(int test) { throw unavailable(); }
    void setEq3(int value) { throw unavailable(); }
    void setMode(int mode) { throw unavailable(); }
    void setPostProcessing(boolean enabled) { throw unavailable(); }
    void setTextureSlot4(int slot) { throw unavailable(); }
    void setViewportOrigin(int x, int y) { throw unavailable(); }
    /**
     * The four wrap setters share one signature and differ only by axis name. Each takes a sampler
     * unit and a Direction.
     */
    void setWrapS(int unit, Direction direction) { throw unavailable(); }
    void setWrapT(int unit, Direction direction) { throw unavailable(); }
    void setWrapU(int unit, Direction direction) { throw unavailable(); }
    void setWrapV(int unit, Direction direction) { throw unavailable(); }
    /**
     * Takes its matrices in camera, view, projection order, while applyViewTransform below takes
     * its first matrix, then view, then projection. Both throw.
     */
    void setCameraMatrices(Vector2 camera, Vector2 view, Vector2 projection) { throw unavailable(); }
    void applyViewTransform(Vector2 matrix, Vector2 view, Vector2 projection) { throw unavailable(); }
    /**
     * Like createDepthTexture and createBufferSlot below, it throws before any width, height or
     * sample count is checked.
     */
    Texture2D createMultisampleDepth(int width, int height, int samples) { throw unavailable(); }
    /** RenderBatch's targets: the multisampled colour buffer, a colour texture with its level attachments, and a depth texture. */
    DataBuffer createMultisampleBuffer(int width, int height, TextureFormat format, BufferLayout layout, int samples) { throw unavailable(); }
    BufferSlot createBufferSlot(TextureFormat format, BufferLayout layout, int width, int height) { throw unavailable(); }
    Texture2D createDepthTexture(int width, int height) { throw unavailable(); }
    /**
     * Throws instead of returning null for an unknown name, so a caller cannot tell a missing font
     * from a missing device.
     */
    Lookup findFont(String name) { throw unavailable(); }
    /**
     * Declared to return a RenderDevice; here it throws instead.
     */
    RenderDevice getTransformer() { throw unavailable(); }
    int getTextureSlot3() { throw unavailable(); }
    /**
     * The matrix getters up to getTextureMatrix throw rather than return the viewMatrix,
     * projectionMatrix or cameraMatrix fields.
     */
    Vector2 getViewMatrix() { throw unavailable(); }
    Vector2 getViewProjectionMatrix() { throw unavailable(); }
    Vector2 getModelMatrix() { throw unavailable(); }
    Vector2 getModelViewMatrix() { throw unavailable(); }
    Vector2 getNormalMatrix() { throw unavailable(); }
    Vector2 getProjectionMatrix() { throw unavailable(); }
    Vector2 getTextureMatrix() { throw unavailable(); }

    /**
     * Every RenderDevice override from here to the end of this block throws the same exception.
     * Simple yes-or-no queries such as isStarted, isAvailable and isSupported therefore end in an
     * exception rather than false.
     */
    @Override public boolean isStarted() { throw unavailable(); }
    @Override public void drawShadedRectangle(int x, int y, int width, int height, int color, int mode) { throw unavailable(); }
    @Override public void setTexture(int textureId) { throw unavailable(); }
    @Override public ColorRef getColor(int id) { throw unavailable(); }
    @Override public boolean isInitialized() { throw unavailable(); }
    @Override public boolean isDirty() { throw unavailable(); }
    @Override public boolean isValid() { throw unavailable(); }
    @Override public boolean isWritable() { throw unavailable(); }
    @Override public boolean isFlushed() { throw unavailable(); }
    @Override public boolean isSorted() { throw unavailable(); }
    @Override public void setColor(ColorRef color) { throw unavailable(); }
    @Override public boolean isAvailable() { throw unavailable(); }
    @Override public boolean isRunning() { throw unavailable(); }
    /**
     * Two createModel overloads, one from ModelData and one from a ModelBuilder. buildModel,
     * loadModel and prepareModel below share the first signature, and all of them throw.
     */
    @Override public Model2 createModel(ModelData modelData, int vertexAttr, int normalAttr, int texCoordAttr, int colorAttr) { throw unavailable(); }
    @Override public Model2 createModel(ModelBuilder builder, int flags, int ambient, int contrast, int brightness) { throw unavailable(); }
    @Override public void attachDisplay(MaskTables display) { throw unavailable(); }
    @Override public String getRendererName() { throw unavailable(); }
    @Override public boolean isTextured() { throw unavailable(); }
    /**
     * This createSurface override takes a Canvas and returns a RenderSurface. It is unrelated to
     * the createSurface(int, int, boolean, int[]) overload above, which forwards to
     * createArgbSurface.
     */
    @Override RenderSurface createSurface(Canvas canvas, int width, int height) { throw unavailable(); }
    @Override public void setLightParameters(int mode, float r, float g, float b, float a, float intensity) { throw unavailable(); }
    @Override public boolean isLocked() { throw unavailable(); }
    @Override public Texture2D createAttachment(int width, int height) { throw unavailable(); }
    @Override public Texture2D createLayeredAttachment(int width, int height, int layers) { throw unavailable(); }
    @Override public ColorRef createColor(int id) { throw unavailable(); }
    /**
     * checkBoundsImpl and checkBoundsAlt share one signature, and both throw before any bounds
     * test.
     */
    @Override boolean checkBoundsImpl(int x, int y, int width, int height, Decor decor, DecorState animData) { throw unavailable(); }
    @Override public void beginFrame() { throw unavailable(); }
    @Override public void translate(float tx, float ty) { throw unavailable(); }
    @Override public void setBlendMode(int mode) { throw unavailable(); }
    /**
     * loadCanvas, createCanvas, buildCanvas and decodeCanvas share one signature and all throw, so
     * none of them can be used in place of another.
     */
    @Override public Canvas3 loadCanvas(ViewMetrics metrics, ArchiveEntry[] entries, boolean texture) { throw unavailable(); }
    @Override public void setClipRect(int x, int y, int width, int height) { throw unavailable(); }
    @Override public void transformPoint(float x, float y, float z, float[] out) { throw unavailable(); }
    @Override public void setViewportSize(int width, int height) { throw unavailable(); }
    @Override void drawTriangleVertices(float x0, float y0, float x1, float y1, float x2, float y2) { throw unavailable(); }
    @Override public void setDepthMode(int mode) { throw unavailable(); }
    @Override void validateStateB(int slot, int mode) { throw unavailable(); }
    @Override void drawBox(int x, int y, int width, int height, int color) { throw unavailable(); }
    @Override public void fillRectangle(int x, int y, int width, int height, int color, int mode) { throw unavailable(); }
    @Override public void resetClip() { throw unavailable(); }
    @Override public void intersectClip(int left, int top, int right, int bottom) { throw unavailable(); }
    @Override public void getClip(int[] out) { throw unavailable(); }
    @Override public void clear(int mask, int color) { throw unavailable(); }
    @Override public void drawLine(int x0, int y0, int x1, int y1, int color, int mode) { throw unavailable(); }
    @Override public void setScissorRect(int x, int y, int width, int height) { throw unavailable(); }
    /**
     * The triangle overrides that take thirteen arguments (textured, Gouraud, flat, blended and
     * masked) throw before reading any vertex.
     */
    @Override public void drawTexturedTriangle(int x0, int y0, float z0, int x1, int y1, float z1, int x2, int y2, float z2, int color0, int color1, int color2, int mode) { throw unavailable(); }
    @Override public Decor getDecor() { throw unavailable(); }
    @Override boolean checkBoundsAlt(int x, int y, int width, int height, Decor decor, DecorState animData) { throw unavailable(); }
    @Override public void drawRectangle(int x, int y, int width, int height, int color, int mode) { throw unavailable(); }
    @Override public void drawVertices(int x, int y, int width, int height, int color, int mode, VertexData vertexData, int offset, int count) { throw unavailable(); }
    /**
     * Throws instead of returning an index, so hit-testing on this device cannot report a miss.
     */
    @Override public int hitTest(int colorIndex, int px, int py, int groupX, int groupY, int groupZ) { throw unavailable(); }
    @Override void validateAccess(int slot, int mode) { throw unavailable(); }
    @Override public void drawGridCell(int x, int y, int width, int height, int color, int alpha, int mode) { throw unavailable(); }
    @Override public void setAlphaMode(int mode) { throw unavailable(); }
    @Override public void setAmbientParameters(int mode, float r, float g, float b, float a, float intensity) { throw unavailable(); }
    @Override public void applyDecorTransform(Decor decor, Transform transform, DecorState decorState) { throw unavailable(); }
    @Override public TextureHandle getTextureHandle(int textureId) { throw unavailable(); }
    @Override public void releaseTextureHandle(TextureHandle handle) { throw unavailable(); }
    @Override public boolean isPending() { throw unavailable(); }
    /**
     * Every sprite factory in this block, whether it creates, loads, captures or wraps pixels,
     * throws before allocating anything.
     */
    @Override public Sprite createSprite(int width, int height, boolean hasAlpha, boolean needsMipmaps) { throw unavailable(); }
    @Override public void endFrame() { throw unavailable(); }
    @Override public Sprite loadSprite(ArchiveEntry entry, boolean flip) { throw unavailable(); }
    @Override public Sprite captureRegion(int x, int y, int width, int height, boolean opaque) { throw unavailable(); }
    @Override public VertexData createVertexData(int count, int mode, int[] positions, int[] colors) { throw unavailable(); }
    @Override public Decor getDefaultDecor() { throw unavailable(); }
    @Override public Canvas3 createCanvas(ViewMetrics metrics, ArchiveEntry[] entries, boolean texture) { throw unavailable(); }
    @Override public Vector2 getProjection() { throw unavailable(); }
    @Override public Decor getActiveDecor() { throw unavailable(); }
    @Override public void setFilter(int textureSlot) { throw unavailable(); }
    @Override public void drawGouraudTriangle(int x0, int y0, float z0, int x1, int y1, float z1, int x2, int y2, float z2, int color0, int color1, int color2, int mode) { throw unavailable(); }
    @Override public int getIndex(int textureId, int width) { throw unavailable(); }
    @Override public int readDepth(int x, int y) { throw unavailable(); }
    @Override public void resetAll() { throw unavailable(); }
    /**
     * enqueueCommand, submitCommand and executeCommand take the same RenderCommand and all throw,
     * so no command is queued or run.
     */
    @Override public void enqueueCommand(RenderCommand command) { throw unavailable(); }
    @Override public void setDecor(Decor decor) { throw unavailable(); }
    @Override public Decor getBaseDecor() { throw unavailable(); }
    @Override public void setSmooth(boolean enabled) { throw unavailable(); }
    @Override public boolean isLoaded() { throw unavailable(); }
    @Override public Vector2 getDefaultProjection() { throw unavailable(); }
    @Override public void drawGridRow(int x, int y, int width, int height, int color, int alpha, int mode) { throw unavailable(); }
    @Override RenderSurface createSurfaceDirect(Canvas canvas, int width, int height) { throw unavailable(); }
    @Override public TextureHandle getHandle(int textureId) { throw unavailable(); }
    @Override public void setPixel(int x, int y, int color) { throw unavailable(); }
    @Override public int getState() { throw unavailable(); }
    /**
     * The colour mixers blendColor, interpolateColor, mixColor and combineColor share one
     * signature with an output ColorRef. They throw before writing to it.
     */
    @Override public ColorRef blendColor(ColorRef color0, ColorRef color1, float blendFactor, ColorRef outputColor) { throw unavailable(); }
    @Override public void flushBatch() { throw unavailable(); }
    @Override public void setColorKey(ColorRef color) { throw unavailable(); }
    @Override public int queryPixel(int x, int y, int width, int height, int color, int mode) { throw unavailable(); }
    @Override public void submitCommand(RenderCommand command) { throw unavailable(); }
    @Override public boolean isHardware() { throw unavailable(); }
    @Override public boolean supportsHeap() { throw unavailable(); }
    /**
     * setTransform, setViewTransform and setCameraTransform take the same five floats and all
     * throw.
     */
    @Override public void setTransform(float zoomX, float zoomY, float panX, float panY, float angle) { throw unavailable(); }
    @Override public Point3 getPoint(int[] outputData) { throw unavailable(); }
    @Override public void setLineWidth(float lineWidth) { throw unavailable(); }
    @Override public void setTriangle(Point3 point0, float u0, Point3 point1, float v1, Point3 point2, float d2) { throw unavailable(); }
    @Override public void clearFrame() { throw unavailable(); }
    @Override public boolean isVisible() { throw unavailable(); }
    @Override void drawPointFull(float r, float g, float b, float a, float pointSize, float depth) { throw unavailable(); }
    /**
     * The message methods (bind, send, post, queue, dispatch, forward, deliver, publish) all take
     * a type and a Messages object. Each throws without delivering anything.
     */
    @Override public void bindMessages(int messageType, Messages messages) { throw unavailable(); }
    @Override public void sendMessages(int messageType, Messages messages) { throw unavailable(); }
    @Override public void clearPending() { throw unavailable(); }
    @Override public void setViewportRect(int x, int y, int width, int height) { throw unavailable(); }
    @Override public ColorRef interpolateColor(ColorRef color0, ColorRef color1, float blendFactor, ColorRef outputColor) { throw unavailable(); }
    @Override public void flushBuffers() { throw unavailable(); }
    @Override public Vector2 getCurrentProjection() { throw unavailable(); }
    @Override public boolean isMapped() { throw unavailable(); }
    @Override public void disableBlend() { throw unavailable(); }
    @Override public void renderDecor(Decor decor, Transform transform, DecorState decorState) { throw unavailable(); }
    @Override public void endBatch() { throw unavailable(); }
    @Override public void beginScene() { throw unavailable(); }
    @Override public void setCulling(boolean enabled) { throw unavailable(); }
    /**
     * readRegion, readRegionPixels and readRegionDepth throw instead of returning an array, so
     * callers never receive a null or empty result from them.
     */
    @Override public int[] readRegion(int x, int y, int width, int height) { throw unavailable(); }
    @Override public int getMode() { throw unavailable(); }
    @Override public Canvas3 buildCanvas(ViewMetrics metrics, ArchiveEntry[] entries, boolean texture) { throw unavailable(); }
    @Override public boolean isFullscreen() { throw unavailable(); }
    @Override public boolean isCurrent() { throw unavailable(); }
    @Override public boolean isSynced() { throw unavailable(); }
    @Override public void executeCommand(RenderCommand command) { throw unavailable(); }
    @Override public FrameBuffer getRenderTarget() { throw unavailable(); }
    @Override public boolean isFrozen() { throw unavailable(); }
    @Override public boolean isDepthTest() { throw unavailable(); }
    @Override public void drawVertexData(int mode, VertexData vertexData, int offset, int count) { throw unavailable(); }
    /**
     * Overridden with one Vector2. The three-Vector2 setProjection at the end of the class is a
     * separate overload that also throws.
     */
    @Override public void setProjection(Vector2 projection) { throw unavailable(); }
    @Override public void pause() { throw unavailable(); }
    @Override public boolean isBusy() { throw unavailable(); }
    @Override public boolean isRetained() { throw unavailable(); }
    @Override public boolean isPrepared() { throw unavailable(); }
    @Override public void applyDecor(Decor decor) { throw unavailable(); }
    @Override public boolean isFrameMapped() { throw unavailable(); }
    @Override public boolean isCompact() { throw unavailable(); }
    @Override public boolean isActive() { throw unavailable(); }
    @Override public boolean isClosed() { throw unavailable(); }
    @Override public boolean isPacked() { throw unavailable(); }
    @Override public boolean isDrawing() { throw unavailable(); }
    @Override public String getVendorName() { throw unavailable(); }
    @Override public boolean isAnimating() { throw unavailable(); }
    @Override RenderSurface createSurfaceBuffered(Canvas canvas, int width, int height) { throw unavailable(); }
    @Override RenderSurface createSurfaceOffscreen(Canvas canvas, int width, int height) { throw unavailable(); }
    /**
     * The no-argument pass calls from RenderDevice. The two-argument beginPass and endPass earlier
     * in this class forward to pushFrameBuffer and popFrameBuffer instead.
     */
    @Override public void beginPass() { throw unavailable(); }
    @Override RenderSurface createSurfaceShared(Canvas canvas, int width, int height) { throw unavailable(); }
    @Override public int[] readRegionPixels(int x, int y, int width, int height) { throw unavailable(); }
    @Override public int[] readRegionDepth(int x, int y, int width, int height) { throw unavailable(); }
    @Override void clearLayers() { throw unavailable(); }
    @Override public void setTextureSlot(int textureSlot) { throw unavailable(); }
    @Override public void drawFlatTriangle(int x0, int y0, float z0, int x1, int y1, float z1, int x2, int y2, float z2, int color0, int color1, int color2, int mode) { throw unavailable(); }
    @Override public void endPass() { throw unavailable(); }
    @Override public void setDepthWrite(boolean enabled) { throw unavailable(); }
    @Override public void setBlendEnabled(boolean enabled) { throw unavailable(); }
    @Override public void setPaused(boolean enabled) { throw unavailable(); }
    @Override public Sprite spriteFromPixels(int[] pixels, int offset, int stride, int width, int height, boolean hasAlpha) { throw unavailable(); }
    @Override public void flushAll() { throw unavailable(); }
    @Override public void fillArea(int x0, int y0, int x1, int y1) { throw unavailable(); }
    @Override public void clearArea(int x, int y, int width, int height) { throw unavailable(); }
    /**
     * createAttachable, createStaticAttachable and createAnimatedAttachable share a signature with
     * createMultisampleBuffer's argument types in a different order. All throw.
     */
    @Override public DataBuffer createAttachable(int width, int height, TextureFormat format, BufferLayout animData, int mode) { throw unavailable(); }
    @Override public void setScroll(float horizontal, float vertical) { throw unavailable(); }
    @Override public void transformPointInverse(float x, float y, float z, float[] out) { throw unavailable(); }
    @Override public void readBuffer(int[] outputData) { throw unavailable(); }
    @Override public void drawFrame(int x, int y, int width, int height) { throw unavailable(); }
    @Override public void drawOutline(int x, int y, int width, int height) { throw unavailable(); }
    @Override public void drawBorder(int x, int y, int width, int height) { throw unavailable(); }
    @Override public void markDirty(int x, int y, int width, int height) { throw unavailable(); }
    @Override public void readMetrics(int[] outputData) { throw unavailable(); }
    @Override public void setCursor(int cursorId, int mode) { throw unavailable(); }
    @Override public void setOffset(int offsetX, int offsetY) { throw unavailable(); }
    @Override public void plotPixel(int x, int y) { throw unavailable(); }
    @Override public void drawLineWide(int x0, int y0, int x1, int y1, int color, int mode) { throw unavailable(); }
    @Override public void drawLineDashed(int x0, int y0, int x1, int y1, int color, int mode) { throw unavailable(); }
    @Override public void drawLineDotted(int x0, int y0, int x1, int y1, int color, int mode) { throw unavailable(); }
    @Override void drawHorizontalLine(int x, int y, int length, int color, int mode) { throw unavailable(); }
    @Override void drawVerticalLine(int x, int y, int length, int color, int mode) { throw unavailable(); }
    @Override void drawDiagonalLine(int x, int y, int length, int color, int mode) { throw unavailable(); }
    @Override void drawThickLine(int x, int y, int length, int color, int mode) { throw unavailable(); }
    @Override void drawSmoothLine(int x, int y, int length, int color, int mode) { throw unavailable(); }
    @Override void drawBlendedLine(int x, int y, int length, int color, int mode) { throw unavailable(); }
    @Override void drawClippedLine(int x, int y, int length, int color, int mode) { throw unavailable(); }
    @Override public void projectPoint(float x, float y, float z, float[] out) { throw unavailable(); }
    @Override public void drawPatch(int x, int y, int width, int height, int color, int alpha, int mode, int style, int flags) { throw unavailable(); }
    /**
     * The four tile-set factories share one signature and throw before reading tileData or mask.
     */
    @Override public TileSet createTileSet(int srcWidth, int srcHeight, int[][] tileData, int[][] mask, int flags, int srcX0, int srcY0) { throw unavailable(); }
    @Override public void setFlag(boolean flag) { throw unavailable(); }
    @Override public void drawGridColumn(int x, int y, int width, int height, int color, int alpha, int mode) { throw unavailable(); }
    @Override public void drawGridLine(int x, int y, int width, int height, int color, int alpha, int mode) { throw unavailable(); }
    @Override public int queryPixelMasked(int x, int y, int width, int height, int color, int mode) { throw unavailable(); }
    @Override public Model2 buildModel(ModelData modelData, int vertexAttr, int normalAttr, int texCoordAttr, int colorAttr) { throw unavailable(); }
    @Override public ColorRef lookupColor(int id) { throw unavailable(); }
    @Override public int countPixels(int x, int y, int width, int height, int color, int mode) { throw unavailable(); }
    @Override public ProgramHandle getProgram() { throw unavailable(); }
    @Override public int getOrientation() { throw unavailable(); }
    @Override public void setWireframe(boolean enabled) { throw unavailable(); }
    /**
     * The SoundTrack methods (set, update, apply, queue, replace) all throw, so a batch size of
     * zero gets the same result as any other.
     */
    @Override public void setTracks(int batchSize, SoundTrack[] tracks) { throw unavailable(); }
    @Override public void bindTextureHandle(TextureHandle handle) { throw unavailable(); }
    @Override public ProgramHandle getDefaultProgram() { throw unavailable(); }
    @Override public void unbindTextureHandle(TextureHandle handle) { throw unavailable(); }
    @Override public void deleteTextureHandle(TextureHandle handle) { throw unavailable(); }
    @Override public Sprite createRenderSprite(int width, int height, boolean hasAlpha, boolean needsMipmaps) { throw unavailable(); }
    @Override public Sprite createBlankSprite(int width, int height, boolean hasAlpha, boolean needsMipmaps) { throw unavailable(); }
    @Override public void flushPending() { throw unavailable(); }
    @Override public Sprite loadSpriteMasked(ArchiveEntry entry, boolean flip) { throw unavailable(); }
    @Override public Sprite loadSpriteFiltered(ArchiveEntry entry, boolean flip) { throw unavailable(); }
    @Override public Sprite loadSpriteRaw(ArchiveEntry entry, boolean flip) { throw unavailable(); }
    @Override public Sprite captureRegionScaled(int x, int y, int width, int height, boolean opaque) { throw unavailable(); }
    @Override public Sprite copyRegion(int x, int y, int width, int height, boolean opaque) { throw unavailable(); }
    @Override public VertexData createIndexedVertexData(int count, int mode, int[] positions, int[] colors) { throw unavailable(); }
    @Override public void bindVertexData(int mode, VertexData vertexData, int offset, int count) { throw unavailable(); }
    @Override public void endScene() { throw unavailable(); }
    @Override public void setFrame(int width) { throw unavailable(); }
    @Override public void beginBatch() { throw unavailable(); }
    @Override public Canvas3 decodeCanvas(ViewMetrics metrics, ArchiveEntry[] entries, boolean texture) { throw unavailable(); }
    @Override public void unprojectPoint(float x, float y, float z, float[] out) { throw unavailable(); }
    @Override public void postMessages(int messageType, Messages messages) { throw unavailable(); }
    @Override public boolean isBound() { throw unavailable(); }
    @Override public Model2 loadModel(ModelData modelData, int vertexAttr, int normalAttr, int texCoordAttr, int colorAttr) { throw unavailable(); }
    @Override void releaseResources() { throw unavailable(); }
    @Override public void copyArea(int x, int y, int width, int height) { throw unavailable(); }
    @Override public int getPixelIndex(int x, int y) { throw unavailable(); }
    @Override public int readPixel(int x, int y) { throw unavailable(); }
    @Override public int getStencilValue(int x, int y) { throw unavailable(); }
    @Override public Vector2 getBaseProjection() { throw unavailable(); }
    @Override public boolean isSupported() { throw unavailable(); }
    @Override public Vector2 getActiveProjection() { throw unavailable(); }
    @Override public Vector2 getFallbackProjection() { throw unavailable(); }
    @Override public void uploadVertexData(int mode, VertexData vertexData, int offset, int count) { throw unavailable(); }
    @Override public Decor getPrimaryDecor() { throw unavailable(); }
    @Override public Decor getSecondaryDecor() { throw unavailable(); }
    @Override public Decor getFallbackDecor() { throw unavailable(); }
    @Override public void updateTracks(int batchSize, SoundTrack[] tracks) { throw unavailable(); }
    @Override public Sprite createSpriteFromPixels(int[] pixels, int offset, int stride, int width, int height, boolean hasAlpha) { throw unavailable(); }
    @Override public void applyTracks(int batchSize, SoundTrack[] tracks) { throw unavailable(); }
    @Override public void queueTracks(int batchSize, SoundTrack[] tracks) { throw unavailable(); }
    @Override public void drawPatchBordered(int x, int y, int width, int height, int color, int alpha, int mode, int style, int flags) { throw unavailable(); }
    @Override public void setRegion(int x, int y, int width, int height) { throw unavailable(); }
    @Override public void pushDecor(Decor decor) { throw unavailable(); }
    @Override public Decor getSharedDecor() { throw unavailable(); }
    @Override public TextureHandle createTextureHandle(int textureId) { throw unavailable(); }
    @Override public Decor getCachedDecor() { throw unavailable(); }
    @Override public Decor getOverlayDecor() { throw unavailable(); }
    @Override public void startBatch() { throw unavailable(); }
    @Override public Vector2 getSharedProjection() { throw unavailable(); }
    @Override public void setAlpha(float alpha) { throw unavailable(); }
    @Override public int queryPixelBlended(int x, int y, int width, int height, int color, int mode) { throw unavailable(); }
    @Override public void setFogParameters(int mode, float r, float g, float b, float a, float intensity) { throw unavailable(); }
    @Override public TileSet createOpaqueTileSet(int srcWidth, int srcHeight, int[][] tileData, int[][] mask, int flags, int srcX0, int srcY0) { throw unavailable(); }
    @Override public void setStencil(int mask) { throw unavailable(); }
    @Override public void setTriangleFilled(Point3 point0, float u0, Point3 point1, float v1, Point3 point2, float d2) { throw unavailable(); }
    @Override public void setCullMode(int mode) { throw unavailable(); }
    @Override void drawRectangleEdges(int x, int y, int width, int height, int color) { throw unavailable(); }
    @Override public boolean isEmpty() { throw unavailable(); }
    @Override public void drawVertexRange(int x, int y, int width, int height, int color, int mode, VertexData vertexData, int offset, int count, int start, int stride, int flags) { throw unavailable(); }
    @Override public ColorRef mixColor(ColorRef color0, ColorRef color1, float blendFactor, ColorRef outputColor) { throw unavailable(); }
    @Override public void drawVertexRangeIndexed(int x, int y, int width, int height, int color, int mode, VertexData vertexData, int offset, int count, int start, int stride, int flags) { throw unavailable(); }
    @Override public ColorRef combineColor(ColorRef color0, ColorRef color1, float blendFactor, ColorRef outputColor) { throw unavailable(); }
    @Override public void setClearColor(ColorRef color) { throw unavailable(); }
    @Override public void setViewTransform(float zoomX, float zoomY, float panX, float panY, float angle) { throw unavailable(); }
    @Override public boolean isWindowed() { throw unavailable(); }
    @Override public void setBounds(int x, int y, int width, int height) { throw unavailable(); }
    @Override public boolean isResized() { throw unavailable(); }
    @Override public void resetCounters() { throw unavailable(); }
    @Override public boolean isPaused() { throw unavailable(); }
    @Override public boolean isOpaque() { throw unavailable(); }
    @Override public boolean isScaled() { throw unavailable(); }
    @Override public boolean isFiltered() { throw unavailable(); }
    @Override public boolean isBuffered() { throw unavailable(); }
    @Override public void setCameraTransform(float zoomX, float zoomY, float panX, float panY, float angle) { throw unavailable(); }
    @Override public Point3 readPoint(int[] outputData) { throw unavailable(); }
    @Override public Point3 createPoint(int[] outputData) { throw unavailable(); }
    @Override public TileSet createMaskedTileSet(int srcWidth, int srcHeight, int[][] tileData, int[][] mask, int flags, int srcX0, int srcY0) { throw unavailable(); }
    @Override public boolean isCached() { throw unavailable(); }
    @Override public boolean isShared() { throw unavailable(); }
    @Override public boolean isStereo() { throw unavailable(); }
    @Override public void setQualityLevel(int level) { throw unavailable(); }
    @Override public void readCapabilities(int[] outputData) { throw unavailable(); }
    @Override public void setTriangleOutline(Point3 point0, float u0, Point3 point1, float v1, Point3 point2, float d2) { throw unavailable(); }
    @Override public void setTriangleShaded(Point3 point0, float u0, Point3 point1, float v1, Point3 point2, float d2) { throw unavailable(); }
    @Override public boolean isTiled() { throw unavailable(); }
    @Override public void lockSurface() { throw unavailable(); }
    @Override public void unlockSurface() { throw unavailable(); }
    @Override public void presentFrame() { throw unavailable(); }
    @Override public void swapBuffers() { throw unavailable(); }
    @Override public boolean isIndexed() { throw unavailable(); }
    @Override public boolean isClipped() { throw unavailable(); }
    @Override void drawTriangleEdges(float x0, float y0, float x1, float y1, float x2, float y2) { throw unavailable(); }
    /**
     * lookupTextureHandle, getTextureHandle, getHandle and createTextureHandle all take a texture
     * id and all throw.
     */
    @Override public TextureHandle lookupTextureHandle(int textureId) { throw unavailable(); }
    @Override void drawTriangleFill(float x0, float y0, float x1, float y1, float x2, float y2) { throw unavailable(); }
    @Override public Sprite createScaledSprite(int width, int height, boolean hasAlpha, boolean needsMipmaps) { throw unavailable(); }
    @Override public void clearDepth() { throw unavailable(); }
    @Override public void drawBlendedTriangle(int x0, int y0, float z0, int x1, int y1, float z1, int x2, int y2, float z2, int color0, int color1, int color2, int mode) { throw unavailable(); }
    @Override public void drawMaskedTriangle(int x0, int y0, float z0, int x1, int y1, float z1, int x2, int y2, float z2, int color0, int color1, int color2, int mode) { throw unavailable(); }
    @Override void drawFilledBox(int x, int y, int width, int height, int color) { throw unavailable(); }
    @Override public void transformVector(float x, float y, float z, float[] out) { throw unavailable(); }
    @Override public FrameBuffer getDefaultTarget() { throw unavailable(); }
    @Override public DataBuffer createStaticAttachable(int width, int height, TextureFormat format, BufferLayout animData, int mode) { throw unavailable(); }
    @Override public DataBuffer createAnimatedAttachable(int width, int height, TextureFormat format, BufferLayout animData, int mode) { throw unavailable(); }
    @Override public void invalidateArea(int x, int y, int width, int height) { throw unavailable(); }
    /**
     * The attachment factories throw before any width, height or layer count is checked, so zero
     * or negative sizes are not rejected separately.
     */
    @Override public Texture2D createDepthAttachment(int width, int height) { throw unavailable(); }
    @Override public Texture2D createStencilAttachment(int width, int height) { throw unavailable(); }
    @Override public Texture2D createAttachmentArray(int width, int height, int layers) { throw unavailable(); }
    @Override public void replaceTracks(int batchSize, SoundTrack[] tracks) { throw unavailable(); }
    @Override void checkState(int slot, int mode) { throw unavailable(); }
    @Override public void applyProjection(Vector2 projection) { throw unavailable(); }
    @Override void checkStateB(int slot, int mode) { throw unavailable(); }
    @Override public void queueMessages(int messageType, Messages messages) { throw unavailable(); }
    @Override public void setClearColorRgb(int r, int g, int b) { throw unavailable(); }
    @Override public void updateDecor(Decor decor, Transform transform, DecorState decorState) { throw unavailable(); }
    @Override public Texture2D createColorAttachment(int width, int height) { throw unavailable(); }
    @Override public void drawRectangleBlended(int x, int y, int width, int height, int color, int mode) { throw unavailable(); }
    @Override public TileSet buildTileSet(int srcWidth, int srcHeight, int[][] tileData, int[][] mask, int flags, int srcX0, int srcY0) { throw unavailable(); }
    @Override public void drawGridBlock(int x, int y, int width, int height, int color, int alpha, int mode) { throw unavailable(); }
    @Override public void drawPatchFilled(int x, int y, int width, int height, int color, int alpha, int mode, int style, int flags) { throw unavailable(); }
    /**
     * Throws instead of computing a size, so callers cannot use it to budget memory.
     */
    @Override public int computeSize(int width, int height) { throw unavailable(); }
    @Override void validateState(int slot, int mode) { throw unavailable(); }
    @Override public void setLineSmooth(float enabled) { throw unavailable(); }
    @Override public boolean isBlended() { throw unavailable(); }
    @Override public void dispatchMessages(int messageType, Messages messages) { throw unavailable(); }
    @Override public int getLayerCount() { throw unavailable(); }
    @Override public void refreshTextureHandle(TextureHandle handle) { throw unavailable(); }
    @Override public Model2 prepareModel(ModelData modelData, int vertexAttr, int normalAttr, int texCoordAttr, int colorAttr) { throw unavailable(); }
    @Override public void highlightArea(int x, int y, int width, int height) { throw unavailable(); }
    @Override public Sprite wrapPixels(int[] pixels, int offset, int stride, int width, int height, boolean hasAlpha) { throw unavailable(); }
    @Override public FrameBuffer createRenderTarget() { throw unavailable(); }
    @Override public ColorRef findColor(int id) { throw unavailable(); }
    @Override void onDetach() { throw unavailable(); }
    @Override public Sprite importPixels(int[] pixels, int offset, int stride, int width, int height, boolean hasAlpha) { throw unavailable(); }
    @Override public void selectLayer(int layerId) { throw unavailable(); }
    @Override public void drawVerticesIndexed(int x, int y, int width, int height, int color, int mode, VertexData vertexData, int offset, int count) { throw unavailable(); }
    @Override public void setScale(float scaleX, float scaleY) { throw unavailable(); }
    @Override public void forwardMessages(int messageType, Messages messages) { throw unavailable(); }
    @Override public void deliverMessages(int messageType, Messages messages) { throw unavailable(); }
    @Override public void publishMessages(int messageType, Messages messages) { throw unavailable(); }
    @Override public boolean isIdle() { throw unavailable(); }
    @Override public void readStatistics(int[] outputData) { throw unavailable(); }
    @Override public Decor getTempTransform() { throw unavailable(); }
    @Override public Decor getCamera() { throw unavailable(); }
    @Override public void setCamera(Decor camera) { throw unavailable(); }
    @Override public int getLevel() { throw unavailable(); }
    @Override public int getQualityLevel() { throw unavailable(); }
    @Override public boolean hasTextureBlending() { throw unavailable(); }
    /**
     * Takes five float weights and throws before reading any of them. hasColourFilter below also
     * throws rather than reporting false.
     */
    @Override public void setColourFilter(float opacity, float fade, float gain, float bias, float weight) { throw unavailable(); }
    @Override public void setFog(int colour, int depth, int mode) { throw unavailable(); }
    /**
     * Takes three texture and weight pairs; none of the weights is checked or normalised before
     * the throw.
     */
    @Override public void setBlendTextures(DefinitionUtils first, float firstWeight, DefinitionUtils second, float secondWeight, DefinitionUtils third, float thirdWeight) { throw unavailable(); }
    @Override public void setViewport(int x0, int y0, int x1, int y1) { throw unavailable(); }
    /**
     * Declared to return whether activation worked, but it throws instead of returning false.
     */
    @Override public boolean activate() { throw unavailable(); }
    @Override public void deactivate() { throw unavailable(); }
    @Override public void resetState() { throw unavailable(); }
    @Override public void restoreRenderState() { throw unavailable(); }
    @Override public void finishFrame() { throw unavailable(); }
    @Override public int getAllocated() { throw unavailable(); }
    @Override public boolean isHighDetail() { throw unavailable(); }
    @Override public boolean supportsModels() { throw unavailable(); }
    @Override public boolean supportsModelCache() { throw unavailable(); }
    @Override public boolean hasColourFilter() { throw unavailable(); }
    /**
     * This createTexture override takes only a pixel array and returns DefinitionUtils. It is a
     * different overload from createTexture(int, int, boolean, int[]), which forwards to
     * createArgbSurface.
     */
    @Override public DefinitionUtils createTexture(int[] pixels) { throw unavailable(); }
    @Override public ClientOps createEnvironment(int id) { throw unavailable(); }
    @Override public void setEnvironment(ClientOps environment) { throw unavailable(); }
    /**
     * Takes an output ClientOps like the colour mixers, and throws before writing to it.
     */
    @Override public ClientOps blend(ClientOps first, ClientOps second, float weight, ClientOps out) { throw unavailable(); }

    /**
     * The last overrides cover renderer info, debug text, limits and the depth range. They throw
     * like the rest, so even getDebugInfo gives no text.
     */
    @Override public SessionInfo2 getRendererInfo() { throw unavailable(); }
    @Override public String getDebugInfo() { throw unavailable(); }
    @Override public void setCacheLimit(int limit) { throw unavailable(); }
    @Override public void setBatchLimit(int limit) { throw unavailable(); }
    @Override public void setRange(float near, float far) { throw unavailable(); }

    /** Device state that the water shader reads (WaterShaderRenderer); set only by a made device. */
    float timeScale;
    /**
     * Starts at 0 and, like timeScale, is not advanced by any code in this class.
     */
    int timeTick;

    /** The device calls of the panel pass (PanelRenderer); like the others, they throw. */
    void setSampler(int unit, Direction mode) { throw unavailable(); }
    /**
     * setSamplerBorder has the same signature as setSampler and also throws.
     */
    void setSamplerBorder(int unit, Direction mode) { throw unavailable(); }
    /**
     * Both the default-state setup and the blend preset throw, whatever preset number is given.
     */
    void setupDefaultState4() { throw unavailable(); }
    void setBlendPreset4(int preset) { throw unavailable(); }
    /**
     * Applies one matrix, unlike setCameraMatrices, which takes three. It throws before reading
     * it.
     */
    void applyMatrix(Vector2 matrix) { throw unavailable(); }
    /**
     * Binds a shader through a VertexLayout, the same argument type as bindVertexLayout and
     * bindState. All three throw.
     */
    void setShader(VertexLayout layout) { throw unavailable(); }
    /** What the panel binds its matrices on: the pass's setup is SkyRenderer.setupPass's, which binds on getSampler(). */
    CameraController2 getVertexBuffer() { return getMatrixStack(); }
    /**
     * Takes a Timer in the buffer position. The slot and buffer are not read before the throw.
     */
    void bindBuffer(int slot, Timer buffer) { throw unavailable(); }
    /**
     * The three-argument draw, separate from the five-argument drawPrimitives above. A zero
     * primitive count gets the same exception as any other.
     */
    void drawPrimitives(DrawMode mode, int first, int primitiveCount) { throw unavailable(); }
    /**
     * Overloads the single-argument setProjection override by taking view, projection and a third
     * matrix. It throws without using any of them.
     */
    void setProjection(Vector2 view, Vector2 projection, Vector2 matrix) { throw unavailable(); }
}
