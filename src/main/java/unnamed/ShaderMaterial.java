/*
 * Binds a shader program's named matrix and lighting uniforms and re-uploads a matrix only when
 * its dirty bit is set. A load method fetches the program from the context by name, looks up every
 * uniform handle, lets the subclass's isReady accept or reject the result, and sizes dirtyFlags to
 * the program's child count. onDraw, onRender and onUpdate set every bit for the current slot,
 * reset the first matrix-stack entry, then run the upload chain: lighting colours, texture matrix,
 * the remaining matrices, and finally init. The applyModel methods upload a camera-derived model
 * matrix directly and clear its bits, so a later updateMatrices skips those uniforms. Handles that
 * come back null are skipped by every upload.
 */
package unnamed;

public abstract class ShaderMaterial extends LifecycleHandler {
    /**
     * Uniform handles filled in by the load methods; every upload tests its handle for null first,
     * so a null handle means that uniform is never written.
     */
    TypedDescriptor textureMatrix;
    TypedDescriptor modelMatrix;
    TypedDescriptor viewMatrix;
    TypedDescriptor normalMatrix;
    TypedDescriptor modelViewMatrix;
    TypedDescriptor modelViewProjectionMatrix;
    TypedDescriptor viewProjectionMatrix;
    TypedDescriptor projectionMatrix;
    TypedDescriptor ambientColour;
    TypedDescriptor sunDirection;
    TypedDescriptor sunColour;
    TypedDescriptor antiSunColour;
    TypedDescriptor sunExponent;
    TypedDescriptor eyePosition;
    TypedDescriptor eyePositionOS;
    TypedDescriptor sunDirectionOS;
    /**
     * Comes from context.findFont; it is null before any load and after a load rejected by
     * isReady, and then the methods that test it return at once.
     */
    protected Lookup program;
    /**
     * One word of dirty bits per program child, indexed by program.getCurrentIndex and sized to
     * getChildCount by each load method; a set bit means that uniform must be uploaded again for
     * that slot.
     */
    int[] dirtyFlags;
    // Dirty bits kept per program index in dirtyFlags;
    // DIRTY_TEXTURE is shifted left by the index passed to the mark methods.
    static final int DIRTY_MODEL = 0x1;
    static final int DIRTY_VIEW = 0x2;
    static final int DIRTY_PROJECTION = 0x4;
    static final int DIRTY_NORMAL = 0x8;
    static final int DIRTY_MODEL_VIEW = 0x10;
    static final int DIRTY_MODEL_VIEW_PROJECTION = 0x20;
    static final int DIRTY_VIEW_PROJECTION = 0x40;
    static final int DIRTY_TEXTURE = 0x80;
    /**
     * Scratch matrix shared by every instance. Each setProduct overwrites it and applyState
     * consumes the result straight away, so nothing may rely on its contents across calls.
     */
    static final Vector2 tempMatrix = new Vector2();
    /**
     * One matrix per context frame; beginPass and beginPassDirty reset only entry 0.
     */
    Vector2[] matrixStack;
    /**
     * Three-float output buffer for the eye-position transform in updateMatrices.
     */
    float[] tempVector;
    /**
     * Length of dirtyFlags and the bound of every mark loop. It stays 0 until a load succeeds, so
     * the mark methods do nothing before then.
     */
    int dirtyCount;

    /**
     * matrixStack is sized from context.frameCount only here, so frameCount must be at least 1 for
     * beginPass to reach entry 0.
     */
    ShaderMaterial(GraphicsContext graphicsContext) {
        super(graphicsContext);
        this.tempVector = new float[3];
        new Decor();
        this.matrixStack = new Vector2[context.frameCount];
        for (int i = 0; i < context.frameCount; i++) {
            this.matrixStack[i] = new Vector2();
        }
    }

    /**
     * Forces a full upload. With all 32 bits set for the current slot, updateMatrices writes every
     * uniform whose handle exists and then zeroes the slot. beginPass(0) also ORs 0x80 into every
     * other slot before applyUniforms runs the uploads in its fixed order.
     */
    @Override
    void onDraw() {
        program.layoutChildren();
        dirtyFlags[program.getCurrentIndex(2019315610)] = 0xFFFFFFFF;
        beginPass(0);
        applyUniforms();
    }

    /**
     * Starts from the identity camera, so the model matrix uploaded is the one setFromCamera
     * builds from Camera.IDENTITY.
     */
    @Override
    void onStart() {
        applyModelMatrix(Camera.IDENTITY);
    }

    @Override
    void onInit() {
    }

    /** onInit under the name that applyUniforms and updateAll call it by. */
    void init() {
        onInit();
    }

    /**
     * Resets stack entry 0 and raises the texture bit in every slot, so each program child
     * re-uploads its texture matrix the next time it is current.
     */
    void beginPass(int index) {
        matrixStack[0].setIdentity();
        markAllDirty(index);
    }

    @Override
    void onLayout() {
    }

    /**
     * Builds context.cameraMatrix from camera and uploads it, plus its products with the view and
     * view-projection matrices, for the current slot. The masks 0xFFFFFFFE, 0xFFFFFFEF and
     * 0xFFFFFFDF clear DIRTY_MODEL, DIRTY_MODEL_VIEW and DIRTY_MODEL_VIEW_PROJECTION, so a later
     * updateMatrices does not replace these with the context's own matrices. program is used
     * without a null check, so a program must already be loaded.
     */
    void applyModelMatrix(Decor camera) {
        Vector2 matrix = context.cameraMatrix;
        matrix.setFromCamera(camera);
        int slot = program.getCurrentIndex(1768263572);
        if (this.modelMatrix != null) {
            this.program.applyState(this.modelMatrix, matrix, -769760242);
            this.dirtyFlags[slot] &= 0xFFFFFFFE;
        }
        if (this.modelViewMatrix != null) {
            ShaderMaterial.tempMatrix.setProduct(matrix, this.context.getViewMatrix());
            this.program.applyState(this.modelViewMatrix, ShaderMaterial.tempMatrix, 152997845);
            this.dirtyFlags[slot] &= 0xFFFFFFEF;
        }
        if (this.modelViewProjectionMatrix != null) {
            ShaderMaterial.tempMatrix.setProduct(matrix, this.context.getViewProjectionMatrix());
            this.program.applyState(this.modelViewProjectionMatrix, ShaderMaterial.tempMatrix, -795001242);
            this.dirtyFlags[slot] &= 0xFFFFFFDF;
        }
        // The object-space eye and sun uniforms come from the same camera, after the matrices.
        updateEyePosition(slot, camera);
        applySunDirectionOSLate(slot, camera);
    }

    /**
     * Same identity-camera upload as onStart.
     */
    @Override
    void onResume() {
        applyModelMatrix(Camera.IDENTITY);
    }

    /**
     * The null check covers a material that never loaded or whose load isReady rejected.
     */
    @Override
    void onDestroy() {
        if (program != null) {
            program.reset();
        }
    }

    /**
     * Same guarded reset as onDestroy and onClear.
     */
    @Override
    void onRelease() {
        if (program != null) {
            program.reset();
        }
    }

    /**
     * Sets the shifted bit in every slot, not only the current one. Only index 0 yields 0x80, the
     * bit that updateTextureMatrix and updateMatrices test; index 1 yields 0x100.
     */
    void markDirtyFlag(int index) {
        for (int i = 0; i < dirtyCount; i++) {
            dirtyFlags[i] |= (DIRTY_TEXTURE << index);
        }
    }

    /**
     * The light direction is copied into a fresh buffer because transformDirection works on the
     * array it is given and its result is read back from it. Passing context.lightDirection itself
     * would change the context's light. The transformed direction is uploaded as sunDirectionOS.
     */
    void applySunDirectionOSLate(int slot, Decor camera) {
        if (this.sunDirectionOS != null) {
            float[] sunBuf = new float[3];
            sunBuf[0] = this.context.lightDirection[0];
            sunBuf[1] = this.context.lightDirection[1];
            sunBuf[2] = this.context.lightDirection[2];
            camera.transformDirection(sunBuf);
            this.program.applyRgb(this.sunDirectionOS, sunBuf[0], sunBuf[1], sunBuf[2], (byte) 81);
        }
    }

    /**
     * Runs the upload chain. updateTextureMatrix runs before updateMatrices and clears the 0x80
     * bit, so updateMatrices, which tests that bit live, does not upload the texture matrix a
     * second time. init comes last, after all uploads.
     */
    void applyUniforms() {
        applySkyUniforms(this.context.skyVisible);
        updateTextureMatrix(this.context.getTextureMatrix());
        updateMatrices();
        init();
    }

    /**
     * These uniforms ignore dirtyFlags and are written on every call. The colours are the light
     * RGB scaled by pointSize for ambient and by halfWidth for the sun, and the negated RGB scaled
     * by halfHeight for the anti-sun. The exponent grows with the vertical light component, 64 +
     * |y| * 928: y = 0 gives 64, y = 0.5 gives 528 and y = ±1 gives 992.
     */
    void applyLightUniforms(boolean skyVisible) {
        if (this.program == null || !this.program.isLoaded()) {
            return;
        }
        if (this.ambientColour != null) {
            this.program.applyRgb(this.ambientColour, this.context.lightR * this.context.pointSize, this.context.lightG * this.context.pointSize, this.context.lightB * this.context.pointSize, (byte) 83);
        }
        if (this.sunDirection != null) {
            this.program.applyRgb(this.sunDirection, this.context.lightDirection[0], this.context.lightDirection[1], this.context.lightDirection[2], (byte) 22);
        }
        if (this.sunColour != null) {
            this.program.applyRgb(this.sunColour, this.context.lightR * this.context.halfWidth, this.context.lightG * this.context.halfWidth, this.context.lightB * this.context.halfWidth, (byte) 22);
        }
        if (this.antiSunColour != null) {
            this.program.applyRgb(this.antiSunColour, -this.context.lightR * this.context.halfHeight, -this.context.lightG * this.context.halfHeight, -this.context.lightB * this.context.halfHeight, (byte) 22);
        }
        if (this.sunExponent != null) {
            this.program.applyAlpha(this.sunExponent, 64.0f + Math.abs(this.context.lightDirection[1]) * 928.0f, 98389749);
        }
    }

    /**
     * Uploads the given matrix only when texture slot 3 is 0 and the current slot's 0x80 bit is
     * set. It then clears that bit so updateMatrices skips the context's texture matrix in the
     * same pass.
     */
    void updateTextureMatrix(Vector2 matrix) {
        if (this.program == null || !this.program.isLoaded()) {
            return;
        }
        if (this.context.getTextureSlot3() != 0) {
            return;
        }
        int slot = this.program.getCurrentIndex(1736352831);
        if ((this.dirtyFlags[slot] & DIRTY_TEXTURE) != 0 && this.textureMatrix != null) {
            this.program.applyMode(this.textureMatrix, matrix, 1691972119);
            this.dirtyFlags[slot] &= ~DIRTY_TEXTURE;
        }
    }

    @Override
    void onRender() {
        program.layoutChildren();
        // Same full upload as onDraw.
        dirtyFlags[program.getCurrentIndex(2055946153)] = 0xFFFFFFFF;
        beginPass(0);
        applyUniforms();
    }

    /**
     * Same full upload as onDraw and onRender.
     */
    @Override
    void onUpdate() {
        program.layoutChildren();
        dirtyFlags[program.getCurrentIndex(2074587339)] = 0xFFFFFFFF;
        beginPass(0);
        applyUniforms();
    }

    /**
     * Identical to beginPass.
     */
    void beginPassDirty(int index) {
        matrixStack[0].setIdentity();
        markAllDirty(index);
    }

    /**
     * Every handle is looked up before isReady, so the subclass can judge the program by which
     * handles it got. A null program throws. A rejected program sets program to null and returns
     * false. If the program has no current child, a visible child is offered to canAccept, and
     * finding neither throws with the program's name. dirtyFlags is rebuilt last, one word per
     * child.
     */
    boolean loadProgram(String name) throws GraphicsException {
        this.program = this.context.findFont(name);
        if (this.program == null) {
            throw new GraphicsException("");
        }
        this.textureMatrix = this.program.getIntComponentNamed("textureMatrix", (byte) -113);
        this.modelMatrix = this.program.getIntComponentNamed("modelMatrix", (byte) -104);
        this.viewMatrix = this.program.getIntComponentNamed("viewMatrix", (byte) -116);
        this.projectionMatrix = this.program.getIntComponentNamed("projectionMatrix", (byte) -92);
        this.normalMatrix = this.program.getIntComponentNamed("normalMatrix", (byte) -92);
        this.modelViewMatrix = this.program.getIntComponentNamed("modelViewMatrix", (byte) -124);
        this.modelViewProjectionMatrix = this.program.getIntComponentNamed("modelViewProjectionMatrix", (byte) -28);
        this.viewProjectionMatrix = this.program.getIntComponentNamed("viewProjectionMatrix", (byte) -124);
        this.ambientColour = this.program.getIntComponentNamed("ambientColour", (byte) -50);
        this.sunDirection = this.program.getIntComponentNamed("sunDirection", (byte) -41);
        this.sunColour = this.program.getIntComponentNamed("sunColour", (byte) -94);
        this.antiSunColour = this.program.getIntComponentNamed("antiSunColour", (byte) -22);
        this.sunExponent = this.program.getIntComponentNamed("sunExponent", (byte) -57);
        this.eyePosition = this.program.getIntComponentNamed("eyePosition", (byte) -35);
        this.eyePositionOS = this.program.getIntComponentNamed("eyePositionOS", (byte) -110);
        this.sunDirectionOS = this.program.getIntComponentNamed("sunDirectionOS", (byte) -23);
        if (!isReady()) {
            this.program = null;
            this.textureMatrix = null;
            this.modelMatrix = null;
            this.viewMatrix = null;
            this.projectionMatrix = null;
            this.modelViewMatrix = null;
            this.modelViewProjectionMatrix = null;
            this.viewProjectionMatrix = null;
            this.ambientColour = null;
            this.sunDirection = null;
            this.sunColour = null;
            this.antiSunColour = null;
            this.sunExponent = null;
            this.eyePosition = null;
            this.eyePositionOS = null;
            this.sunDirectionOS = null;
            return false;
        }
        AbstractRenderer2 root = this.program.getCurrentChild(902562621);
        if (root == null) {
            AbstractRenderer2 visible = this.program.findVisibleChild((byte) -94);
            if (visible == null) {
                throw new GraphicsException(this.program.getName(65280) + "");
            }
            this.program.canAccept(visible);
        }
        this.dirtyCount = this.program.getChildCount(1813982918);
        // A new array is all zero, so nothing is uploaded until onDraw, onRender, onUpdate or a mark
        // method sets bits.
        this.dirtyFlags = new int[this.dirtyCount];
        return true;
    }

    /**
     * Same loop as markDirtyFlag.
     */
    void markDirtyLight(int index) {
        for (int i = 0; i < dirtyCount; i++) {
            dirtyFlags[i] |= (DIRTY_TEXTURE << index);
        }
    }

    /**
     * Same sequence as loadProgram; only the numeric arguments passed to the program differ.
     */
    boolean loadSkyProgram(String name) throws GraphicsException {
        this.program = this.context.findFont(name);
        if (this.program == null) {
            throw new GraphicsException("");
        }
        this.textureMatrix = this.program.getIntComponentNamed("textureMatrix", (byte) -10);
        this.modelMatrix = this.program.getIntComponentNamed("modelMatrix", (byte) -31);
        this.viewMatrix = this.program.getIntComponentNamed("viewMatrix", (byte) -59);
        this.projectionMatrix = this.program.getIntComponentNamed("projectionMatrix", (byte) -68);
        this.normalMatrix = this.program.getIntComponentNamed("normalMatrix", (byte) -68);
        this.modelViewMatrix = this.program.getIntComponentNamed("modelViewMatrix", (byte) -90);
        this.modelViewProjectionMatrix = this.program.getIntComponentNamed("modelViewProjectionMatrix", (byte) -26);
        this.viewProjectionMatrix = this.program.getIntComponentNamed("viewProjectionMatrix", (byte) -119);
        this.ambientColour = this.program.getIntComponentNamed("ambientColour", (byte) -90);
        this.sunDirection = this.program.getIntComponentNamed("sunDirection", (byte) -26);
        this.sunColour = this.program.getIntComponentNamed("sunColour", (byte) -71);
        this.antiSunColour = this.program.getIntComponentNamed("antiSunColour", (byte) -12);
        this.sunExponent = this.program.getIntComponentNamed("sunExponent", (byte) -119);
        this.eyePosition = this.program.getIntComponentNamed("eyePosition", (byte) -53);
        this.eyePositionOS = this.program.getIntComponentNamed("eyePositionOS", (byte) -17);
        this.sunDirectionOS = this.program.getIntComponentNamed("sunDirectionOS", (byte) -13);
        if (!isReady()) {
            this.program = null;
            this.textureMatrix = null;
            this.modelMatrix = null;
            this.viewMatrix = null;
            this.projectionMatrix = null;
            this.modelViewMatrix = null;
            this.modelViewProjectionMatrix = null;
            this.viewProjectionMatrix = null;
            this.ambientColour = null;
            this.sunDirection = null;
            this.sunColour = null;
            this.antiSunColour = null;
            this.sunExponent = null;
            this.eyePosition = null;
            this.eyePositionOS = null;
            this.sunDirectionOS = null;
            return false;
        }
        AbstractRenderer2 root = this.program.getCurrentChild(274815117);
        if (root == null) {
            AbstractRenderer2 visible = this.program.findVisibleChild((byte) -16);
            if (visible == null) {
                throw new GraphicsException(this.program.getName(65280) + "");
            }
            this.program.canAccept(visible);
        }
        this.dirtyCount = this.program.getChildCount(1901339178);
        this.dirtyFlags = new int[this.dirtyCount];
        return true;
    }

    /**
     * Reads the slot's flags once and uploads each dirty matrix whose handle exists. The products
     * are formed in tempMatrix as model-view times projection and view times projection. The last
     * step zeroes the slot, which also drops bits whose handle was null, so nothing re-uploads
     * until the flags are set again.
     */
    void updateMatrices() {
        if (this.program == null || !this.program.isLoaded()) {
            return;
        }
        int slot = this.program.getCurrentIndex(1673759118);
        int flags = dirtyFlags[slot];
        if ((flags & DIRTY_MODEL) != 0 && modelMatrix != null) {
            program.applyState(modelMatrix, context.getModelMatrix(), -342108012);
        }
        if ((flags & DIRTY_VIEW) != 0) {
            // viewMatrix and eyePosition share DIRTY_VIEW. The eye position uploaded is the point
            // that the context's transformer maps the origin to.
            if (viewMatrix != null) {
                program.applyState(viewMatrix, context.getViewMatrix(), -309167478);
            }
            if (eyePosition != null) {
                tempVector[0] = 0.0f;
                tempVector[1] = 0.0f;
                tempVector[2] = 0.0f;
                context.getTransformer().transformPoint(0.0f, 0.0f, 0.0f, tempVector);
                program.applyRgb(eyePosition, tempVector[0], tempVector[1], tempVector[2], (byte) 64);
            }
        }
        if ((flags & DIRTY_MODEL_VIEW) != 0 && modelViewMatrix != null) {
            program.applyState(modelViewMatrix, context.getModelViewMatrix(), 2109605247);
        }
        if ((flags & DIRTY_NORMAL) != 0 && normalMatrix != null) {
            program.applyState(normalMatrix, context.getNormalMatrix(), -845202332);
        }
        if ((flags & DIRTY_PROJECTION) != 0 && projectionMatrix != null) {
            program.applyState(projectionMatrix, context.getProjectionMatrix(), 836579869);
        }
        if ((flags & DIRTY_MODEL_VIEW_PROJECTION) != 0 && modelViewProjectionMatrix != null) {
            // This product is rebuilt from the context's matrices, not from cameraMatrix as in
            // applyModelMatrix.
            tempMatrix.setProduct(context.getModelViewMatrix(), context.getProjectionMatrix());
            program.applyState(modelViewProjectionMatrix, tempMatrix, -638889345);
        }
        if ((flags & DIRTY_VIEW_PROJECTION) != 0 && viewProjectionMatrix != null) {
            tempMatrix.setProduct(context.getViewMatrix(), context.getProjectionMatrix());
            program.applyState(viewProjectionMatrix, tempMatrix, 527227401);
        }
        // The texture test reads dirtyFlags live rather than the flags snapshot, so a bit already
        // cleared by updateTextureMatrix in this pass blocks a second upload.
        if (context.getTextureSlot3() == 0) {
            if ((dirtyFlags[slot] & 0x80) != 0 && textureMatrix != null) {
                program.applyMode(textureMatrix, context.getTextureMatrix(), 1543263816);
                dirtyFlags[slot] &= ~DIRTY_TEXTURE;
            }
        }
        dirtyFlags[slot] = 0;
    }

    /**
     * Used by beginPass and beginPassDirty; same loop as markDirtyFlag.
     */
    void markAllDirty(int index) {
        for (int i = 0; i < dirtyCount; i++) {
            dirtyFlags[i] |= (DIRTY_TEXTURE << index);
        }
    }

    /**
     * Takes elements 12 to 14 of the normal matrix as the eye point, then zeroes that matrix's
     * translation. The copy must come first, because setTranslation changes the very matrix
     * getNormalMatrix returned. The point is mapped in place by camera.transformPoint and uploaded
     * as eyePositionOS.
     */
    void updateEyePosition(int slot, Decor camera) {
        if (this.eyePositionOS != null) {
            Vector2 nm = this.context.getNormalMatrix();
            float[] ep = new float[3];
            ep[0] = nm.values[12];
            ep[1] = nm.values[13];
            ep[2] = nm.values[14];
            nm.setTranslation(new float[3]);
            float[] zero = new float[3];
            context.getTransformer().transformPoint(0.0f, 0.0f, 0.0f, zero);
            camera.transformPoint(ep);
            this.program.applyRgb(this.eyePositionOS, ep[0], ep[1], ep[2], (byte) 41);
        }
    }

    /**
     * Same steps as updateEyePosition.
     */
    void applyEyePosition(int slot, Decor camera) {
        if (this.eyePositionOS != null) {
            Vector2 nm = this.context.getNormalMatrix();
            float[] ep = new float[3];
            ep[0] = nm.values[12];
            ep[1] = nm.values[13];
            ep[2] = nm.values[14];
            nm.setTranslation(new float[3]);
            float[] zero = new float[3];
            context.getTransformer().transformPoint(0.0f, 0.0f, 0.0f, zero);
            camera.transformPoint(ep);
            this.program.applyRgb(this.eyePositionOS, ep[0], ep[1], ep[2], (byte) 1);
        }
    }

    /**
     * Same uploads and bit clearing as applyModelMatrix.
     */
    void applyModel(Decor camera) {
        Vector2 matrix = context.cameraMatrix;
        matrix.setFromCamera(camera);
        int slot = program.getCurrentIndex(1925805812);
        if (this.modelMatrix != null) {
            this.program.applyState(this.modelMatrix, matrix, -854207590);
            this.dirtyFlags[slot] &= 0xFFFFFFFE;
        }
        if (this.modelViewMatrix != null) {
            ShaderMaterial.tempMatrix.setProduct(matrix, this.context.getViewMatrix());
            this.program.applyState(this.modelViewMatrix, ShaderMaterial.tempMatrix, 204371468);
            this.dirtyFlags[slot] &= 0xFFFFFFEF;
        }
        if (this.modelViewProjectionMatrix != null) {
            ShaderMaterial.tempMatrix.setProduct(matrix, this.context.getViewProjectionMatrix());
            this.program.applyState(this.modelViewProjectionMatrix, ShaderMaterial.tempMatrix, -440876402);
            this.dirtyFlags[slot] &= 0xFFFFFFDF;
        }
        updateEyePosition(slot, camera);
        applySunDirectionOSLate(slot, camera);
    }

    abstract boolean checkSupported() throws GraphicsException;

    abstract boolean checkAvailable() throws GraphicsException;

    /**
     * Same sequence as loadProgram with different numeric arguments.
     */
    boolean loadMaterialProgram(String name) throws GraphicsException {
        this.program = this.context.findFont(name);
        if (this.program == null) {
            throw new GraphicsException("");
        }
        this.textureMatrix = this.program.getIntComponentNamed("textureMatrix", (byte) -22);
        this.modelMatrix = this.program.getIntComponentNamed("modelMatrix", (byte) -20);
        this.viewMatrix = this.program.getIntComponentNamed("viewMatrix", (byte) -30);
        this.projectionMatrix = this.program.getIntComponentNamed("projectionMatrix", (byte) -123);
        this.normalMatrix = this.program.getIntComponentNamed("normalMatrix", (byte) -123);
        this.modelViewMatrix = this.program.getIntComponentNamed("modelViewMatrix", (byte) -38);
        this.modelViewProjectionMatrix = this.program.getIntComponentNamed("modelViewProjectionMatrix", (byte) -113);
        this.viewProjectionMatrix = this.program.getIntComponentNamed("viewProjectionMatrix", (byte) -40);
        this.ambientColour = this.program.getIntComponentNamed("ambientColour", (byte) -65);
        this.sunDirection = this.program.getIntComponentNamed("sunDirection", (byte) -28);
        this.sunColour = this.program.getIntComponentNamed("sunColour", (byte) -20);
        this.antiSunColour = this.program.getIntComponentNamed("antiSunColour", (byte) -113);
        this.sunExponent = this.program.getIntComponentNamed("sunExponent", (byte) -114);
        this.eyePosition = this.program.getIntComponentNamed("eyePosition", (byte) -112);
        this.eyePositionOS = this.program.getIntComponentNamed("eyePositionOS", (byte) -117);
        this.sunDirectionOS = this.program.getIntComponentNamed("sunDirectionOS", (byte) -89);
        if (!isReady()) {
            this.program = null;
            this.textureMatrix = null;
            this.modelMatrix = null;
            this.viewMatrix = null;
            this.projectionMatrix = null;
            this.modelViewMatrix = null;
            this.modelViewProjectionMatrix = null;
            this.viewProjectionMatrix = null;
            this.ambientColour = null;
            this.sunDirection = null;
            this.sunColour = null;
            this.antiSunColour = null;
            this.sunExponent = null;
            this.eyePosition = null;
            this.eyePositionOS = null;
            this.sunDirectionOS = null;
            return false;
        }
        AbstractRenderer2 root = this.program.getCurrentChild(570271843);
        if (root == null) {
            AbstractRenderer2 visible = this.program.findVisibleChild((byte) -1);
            if (visible == null) {
                throw new GraphicsException(this.program.getName(65280) + "");
            }
            this.program.canAccept(visible);
        }
        this.dirtyCount = this.program.getChildCount(1740875377);
        this.dirtyFlags = new int[this.dirtyCount];
        return true;
    }

    /**
     * Same loop as markDirtyFlag.
     */
    void markDirtyFog(int index) {
        for (int i = 0; i < dirtyCount; i++) {
            dirtyFlags[i] |= (DIRTY_TEXTURE << index);
        }
    }

    /**
     * Called by each load method after all handles are looked up; false makes the load drop the
     * program and return false.
     */
    abstract boolean isReady() throws GraphicsException;

    /**
     * Same sequence as loadProgram with different numeric arguments.
     */
    boolean loadProgramVariant(String name) throws GraphicsException {
        this.program = this.context.findFont(name);
        if (this.program == null) {
            throw new GraphicsException("");
        }
        this.textureMatrix = this.program.getIntComponentNamed("textureMatrix", (byte) -76);
        this.modelMatrix = this.program.getIntComponentNamed("modelMatrix", (byte) -7);
        this.viewMatrix = this.program.getIntComponentNamed("viewMatrix", (byte) -127);
        this.projectionMatrix = this.program.getIntComponentNamed("projectionMatrix", (byte) -19);
        this.normalMatrix = this.program.getIntComponentNamed("normalMatrix", (byte) -19);
        this.modelViewMatrix = this.program.getIntComponentNamed("modelViewMatrix", (byte) -24);
        this.modelViewProjectionMatrix = this.program.getIntComponentNamed("modelViewProjectionMatrix", (byte) -5);
        this.viewProjectionMatrix = this.program.getIntComponentNamed("viewProjectionMatrix", (byte) -96);
        this.ambientColour = this.program.getIntComponentNamed("ambientColour", (byte) -106);
        this.sunDirection = this.program.getIntComponentNamed("sunDirection", (byte) -108);
        this.sunColour = this.program.getIntComponentNamed("sunColour", (byte) -37);
        this.antiSunColour = this.program.getIntComponentNamed("antiSunColour", (byte) -79);
        this.sunExponent = this.program.getIntComponentNamed("sunExponent", (byte) -73);
        this.eyePosition = this.program.getIntComponentNamed("eyePosition", (byte) -23);
        this.eyePositionOS = this.program.getIntComponentNamed("eyePositionOS", (byte) -53);
        this.sunDirectionOS = this.program.getIntComponentNamed("sunDirectionOS", (byte) -57);
        if (!isReady()) {
            this.program = null;
            this.textureMatrix = null;
            this.modelMatrix = null;
            this.viewMatrix = null;
            this.projectionMatrix = null;
            this.modelViewMatrix = null;
            this.modelViewProjectionMatrix = null;
            this.viewProjectionMatrix = null;
            this.ambientColour = null;
            this.sunDirection = null;
            this.sunColour = null;
            this.antiSunColour = null;
            this.sunExponent = null;
            this.eyePosition = null;
            this.eyePositionOS = null;
            this.sunDirectionOS = null;
            return false;
        }
        AbstractRenderer2 root = this.program.getCurrentChild(654477243);
        if (root == null) {
            AbstractRenderer2 visible = this.program.findVisibleChild((byte) -41);
            if (visible == null) {
                throw new GraphicsException(this.program.getName(65280) + "");
            }
            this.program.canAccept(visible);
        }
        this.dirtyCount = this.program.getChildCount(1278117350);
        this.dirtyFlags = new int[this.dirtyCount];
        return true;
    }

    /**
     * Same colours and exponent as applyLightUniforms; applyUniforms and updateAll use this one.
     */
    void applySkyUniforms(boolean skyVisible) {
        if (this.program == null || !this.program.isLoaded()) {
            return;
        }
        if (this.ambientColour != null) {
            this.program.applyRgb(this.ambientColour, this.context.lightR * this.context.pointSize, this.context.lightG * this.context.pointSize, this.context.lightB * this.context.pointSize, (byte) 11);
        }
        if (this.sunDirection != null) {
            this.program.applyRgb(this.sunDirection, this.context.lightDirection[0], this.context.lightDirection[1], this.context.lightDirection[2], (byte) 62);
        }
        if (this.sunColour != null) {
            this.program.applyRgb(this.sunColour, this.context.lightR * this.context.halfWidth, this.context.lightG * this.context.halfWidth, this.context.lightB * this.context.halfWidth, (byte) 111);
        }
        if (this.antiSunColour != null) {
            this.program.applyRgb(this.antiSunColour, -this.context.lightR * this.context.halfHeight, -this.context.lightG * this.context.halfHeight, -this.context.lightB * this.context.halfHeight, (byte) 127);
        }
        if (this.sunExponent != null) {
            this.program.applyAlpha(this.sunExponent, 64.0f + Math.abs(this.context.lightDirection[1]) * 928.0f, 1628723882);
        }
    }

    /**
     * Same copy-then-transform as applySunDirectionOSLate.
     */
    void applySunDirectionOS(int slot, Decor camera) {
        if (this.sunDirectionOS != null) {
            float[] sunBuf = new float[3];
            sunBuf[0] = this.context.lightDirection[0];
            sunBuf[1] = this.context.lightDirection[1];
            sunBuf[2] = this.context.lightDirection[2];
            camera.transformDirection(sunBuf);
            this.program.applyRgb(this.sunDirectionOS, sunBuf[0], sunBuf[1], sunBuf[2], (byte) 114);
        }
    }

    /**
     * Same loop as markDirtyFlag.
     */
    void markDirtyShadow(int index) {
        for (int i = 0; i < dirtyCount; i++) {
            dirtyFlags[i] |= (DIRTY_TEXTURE << index);
        }
    }

    /**
     * Same guarded reset as onDestroy.
     */
    @Override
    void onClear() {
        if (program != null) {
            program.reset();
        }
    }

    /**
     * Same copy-then-transform as applySunDirectionOSLate.
     */
    void applySunDirectionOSAlt(int slot, Decor camera) {
        if (this.sunDirectionOS != null) {
            float[] sunBuf = new float[3];
            sunBuf[0] = this.context.lightDirection[0];
            sunBuf[1] = this.context.lightDirection[1];
            sunBuf[2] = this.context.lightDirection[2];
            camera.transformDirection(sunBuf);
            this.program.applyRgb(this.sunDirectionOS, sunBuf[0], sunBuf[1], sunBuf[2], (byte) 99);
        }
    }

    /**
     * Same upload chain, in the same order, as applyUniforms.
     */
    void updateAll() {
        applySkyUniforms(this.context.skyVisible);
        updateTextureMatrix(this.context.getTextureMatrix());
        updateMatrices();
        init();
    }

    /**
     * Same checks and bit clearing as updateTextureMatrix.
     */
    void updateTextureMatrixAlt(Vector2 matrix) {
        if (this.program == null || !this.program.isLoaded()) {
            return;
        }
        if (this.context.getTextureSlot3() != 0) {
            return;
        }
        int slot = this.program.getCurrentIndex(1645430428);
        if ((this.dirtyFlags[slot] & DIRTY_TEXTURE) != 0 && this.textureMatrix != null) {
            this.program.applyMode(this.textureMatrix, matrix, 1243042331);
            this.dirtyFlags[slot] &= ~DIRTY_TEXTURE;
        }
    }
}
