/*
 * Represents one placed location in the scene grid, whose model and a ScriptOpcodes3 pair come
 * from buildRenderable. buildRenderable loads the TileLocation for typeId, picks two height layers
 * from mapData and calls buildModel at the transform position. The draw methods place the model
 * under the device's temporary transform. Hit tests prefer the definition's customShape over model
 * intersection, and several methods hand the ScriptOpcodes3 to MinimapDrawer. That value is given
 * out once and afterwards rebuilt only while animated, and the BoundingSphere record is built on
 * first request and then kept.
 */
package unnamed;

public class SceneLocation2 extends GridActor implements Actionable {

    /**
     * Serves as the key for every definition load in this class, always read through the
     * multiplication by 306289217 described in the constructor.
     */
    final int typeId;

    /**
     * Cast to byte in the constructor, so an argument of 200 is kept as -56; passed to buildModel
     * and returned by getPriority, scaleBy and getMode.
     */
    final byte sizeX;

    /**
     * Cast to byte like sizeX; passed to buildModel and returned by getSlot, getFrame and
     * getIndex.
     */
    final byte sizeY;

    /**
     * Queried by typeId each time a TileLocation or its customShape is needed; no result is kept
     * between calls here.
     */
    DefinitionCache3 locationSource;

    /**
     * When true, buildRenderable takes its first layer from activeLayers2 and its second from
     * heightMaps[0], and the constructor forces both shadowed and animated to false.
     */
    final boolean mirrored;

    /**
     * Value half of the pair built in the constructor; the first call among applyTo, setTarget,
     * onAttach, onDetach and applyOverride takes it and sets it to null, so later calls only get
     * data by rebuilding, and only while animated.
     */
    ScriptOpcodes3 cachedModel;

    /**
     * Fixed in the constructor; it is the result of isDirty, isActive, isVisible, isEmpty,
     * isEnabledAt, isSelected and isLocked, and it decides whether the cachedModel consumers
     * rebuild.
     */
    boolean animated;

    /**
     * Passed to ConstantsHolder2.obtainRecord by the three draw methods when they obtain the
     * SceneHitTester they return.
     */
    boolean shadowed;

    /**
     * Filled by the first of the six BoundingSphere getters and never cleared here, so later calls
     * return the same record even if the model would now differ.
     */
    BoundingSphere cachedTexture;

    /**
     * Null when the constructor's buildRenderable call returned null; the predicates and draw
     * methods below check for that instead of failing.
     */
    Model2 model;

    public SceneLocation2(TileGrid tileGrid, RenderDevice device, DefinitionCache3 locationSource, TileLocation location, int plane, int rotation, int localX, int localY, int baseHeight, boolean mirrored, int offsetX, int offsetY, int sizeX, int sizeY) {
        super(tileGrid, localX, localY, baseHeight, plane, rotation, offsetX, offsetY);
        try {
            this.locationSource = locationSource;
            // location.id is itself stored scaled (readers multiply it by 206089501), so the field
            // holds that stored value times 23577565. Every read multiplies by 306289217
            // (getTypeId, getCounter, getStance, getOffset and the definition lookups), and
            // 23577565 * 306289217 is 206089501, so the reads give the plain id.
            this.typeId = location.id * 23577565;
            this.mirrored = mirrored;
            this.sizeY = (byte) sizeY;
            this.sizeX = (byte) sizeX;
            // actionCount is read through its multiplier; shadowed needs that product to be
            // nonzero and the location not to be mirrored.
            this.shadowed = 0 != location.actionCount * -321654739 && !mirrored;
            // animated needs the device to allow animation, the definition to be animated, no
            // mirroring, and a nonzero getState result from the session's scroll settings.
            this.animated = device.isAnimationEnabled() && location.animated && !this.mirrored && InterfaceHandler.sessionState.scrollSettings.getState(1487830832) != 0;
            // 2048 is always requested; randomized locations add 0x80000, so their flags become
            // 0x80800.
            int flags = 2048;
            // randomized locations request an extra render flag
            if (location.randomized) {
                flags |= 0x80000;
            }
            KeyValuePair entry = this.buildRenderable(device, flags, this.animated, (short) 13235);
            if (entry != null) {
                // The pair's key is the model this object draws; its value is kept as cachedModel
                // until a consumer takes it.
                this.model = (Model2) entry.key;
                this.cachedModel = (ScriptOpcodes3) entry.value;
                if (location.randomized) {
                    // For randomized locations the model is replaced by its copy with the same
                    // flags, and the next RandomOffsets from client.offsetGenerator is applied to
                    // that copy, so each constructed instance takes a new draw from the generator.
                    this.model = this.model.copy((byte) 0, flags, false);
                    if (location.randomized) {
                        RandomOffsets offsets = client.offsetGenerator.next(-1665171668);
                        this.model.applyOffsets(703409965 * offsets.baseLength, offsets.segmentCount * -321118585, -1028379367 * offsets.stepSize, -1828460235 * offsets.randomDepth);
                    }
                }
            }
            this.setState(1, (byte) 11);
        } catch (RuntimeException runtimeException) {
            // Any RuntimeException during construction is rethrown through
            // ErrorWrapper.wrapException tagged with this constructor; the other wrapped methods
            // do the same with their own tags.
            throw ErrorWrapper.wrapException(runtimeException, "afc.<init>(" + ')');
        }
    }

    /**
     * Returns true with no model, otherwise the negation of model.isComplete(); isOccluded,
     * isCorner and hasOverlay compute the same value.
     */
    @Override
    boolean isBridge() {
        if (null != this.model) {
            return !this.model.isComplete();
        } else {
            return true;
        }
    }

    /**
     * clearTile, updateTile, resetTile, finishTile and removeObject have empty bodies for this
     * type.
     */
    @Override
    void clearTile(RenderDevice device) {
    }

    @Override
    boolean isOccluded() {
        if (null != this.model) {
            return !this.model.isComplete();
        } else {
            return true;
        }
    }

    @Override
    boolean isCorner() {
        if (null != this.model) {
            return !this.model.isComplete();
        } else {
            return true;
        }
    }

    /**
     * Returns null without drawing when no model exists. Otherwise the temporary transform is set
     * to this object's matrix and moved by primaryHeight on x and secondaryHeight on z. With a
     * customShape, the model is drawn without a tile object and device.drawShape then draws the
     * shape with tileObjects[0]. Without one, the model is drawn with tileObjects[0] directly.
     * getTileModel and getAltModel do the same.
     */
    @Override
    SceneHitTester getTileRender(RenderDevice device, byte dummy) {
        try {
            if (null == this.model) {
                return null;
            } else {
                // setTransform runs before translate so the offset is added to this object's
                // matrix rather than to whatever the transform held before.
                Decor camera = device.getTempTransform();
                camera.setTransform(this.getMatrix());
                camera.translate(this.primaryHeight, 0.0F, this.secondaryHeight);
                SceneHitTester hitTester = ConstantsHolder2.obtainRecord(this.shadowed, -571096115);
                DecorState attachment = this.locationSource.loadEntryWithFlags(306289217 * this.typeId, 1142272252).customShape;
                if (null != attachment) {
                    this.model.draw(camera, null, 0);
                    device.drawShape(camera, this.tileObjects[0], attachment);
                } else {
                    this.model.draw(camera, this.tileObjects[0], 0);
                }
                return hitTester;
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "afc.fx(" + ')');
        }
    }

    @Override
    boolean hasOverlay(int dummy) {
        try {
            if (null != this.model) {
                return !this.model.isComplete();
            } else {
                return true;
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "afc.ba(" + ')');
        }
    }

    @Override
    void removeObject(RenderDevice device, int dummy) {
        try {
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "afc.fz(" + ')');
        }
    }

    /**
     * Returns the plain type id; getCounter, getStance and getOffset return the same value.
     */
    @Override
    public int getTimer() {
        return this.typeId * 306289217;
    }

    /**
     * Resets the model's frame when a model exists and does nothing otherwise; release, refresh
     * and clearState behave the same.
     */
    @Override
    public void reset(byte dummy) {
        try {
            if (null != this.model) {
                this.model.resetFrame();
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "afc.o(" + ')');
        }
    }

    @Override
    public boolean isDirty() {
        return this.animated;
    }

    /**
     * False with no model, else whatever model.isAnimated() reports; hasWall returns the same.
     */
    @Override
    boolean isPathOpen(int dummy) {
        try {
            if (null != this.model) {
                return this.model.isAnimated();
            } else {
                return false;
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "afc.bx(" + ')');
        }
    }

    @Override
    void updateTile(RenderDevice device) {
    }

    /**
     * Model height, or 0 without a model; getRotation returns the same.
     */
    @Override
    public int getLevel() {
        return this.model != null ? this.model.getHeight() : 0;
    }

    /**
     * Loads the TileLocation for typeId and picks two Counter layers before building at the
     * transform position. Unmirrored with renderFlags 1 uses heightMaps[1] and heightMaps[2], and
     * unmirrored with renderFlags 3 uses heightMaps[3] and null. Mirrored with renderFlags 1 uses
     * activeLayers2[1] and heightMaps[0]. The returned pair holds a Model2 key and a
     * ScriptOpcodes3 value, as callers cast them.
     */
    KeyValuePair buildRenderable(RenderDevice device, int flags, boolean animate, short dummy) {
        try {
            TileLocation location = this.locationSource.loadEntryWithFlags(306289217 * this.typeId, 1591888150);
            Counter layerA;
            Counter layerB;
            if (this.mirrored) {
                layerA = this.mapData.activeLayers2[this.renderFlags];
                layerB = this.mapData.heightMaps[0];
            } else {
                layerA = this.mapData.heightMaps[this.renderFlags];
                // A next layer is looked up only below 3; at 3 the second layer is null.
                if (this.renderFlags < 3) {
                    layerB = this.mapData.heightMaps[this.renderFlags + 1];
                } else {
                    layerB = null;
                }
            }
            // Position components are cast to int, which truncates toward zero, so 12.9 becomes 12
            // and -12.9 becomes -12.
            Geometry geometry = this.getTransform().position;
            return location.buildModel(device, flags, this.sizeX, this.sizeY, layerA, layerB, (int) geometry.x, (int) geometry.y, (int) geometry.z, animate, null, -916786382);
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "afc.bd(" + ')');
        }
    }

    @Override
    public void release() {
        if (null != this.model) {
            this.model.resetFrame();
        }
    }

    @Override
    void resetTile(RenderDevice device) {
    }

    @Override
    public boolean isActive() {
        return this.animated;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return this.animated;
    }

    @Override
    public int getCounter() {
        return this.typeId * 306289217;
    }

    /**
     * Takes cachedModel if present, clearing it. If it is absent and the location is animated,
     * builds a fresh pair with flag 262144 and animation on. Not animated with nothing cached
     * means nothing is drawn. So the first call after construction passes the constructor's data
     * to MinimapDrawer.drawShape, and a second call on a non-animated location passes nothing.
     * onAttach and onDetach follow the same steps.
     */
    @Override
    public void applyTo(RenderDevice device, short dummy) {
        try {
            ScriptOpcodes3 opcodes = null;
            if (null == this.cachedModel && this.animated) {
                KeyValuePair entry = this.buildRenderable(device, 262144, true, (short) 4221);
                opcodes = (ScriptOpcodes3) (entry != null ? entry.value : null);
            } else {
                opcodes = this.cachedModel;
                // Clearing here means the constructor's data reaches at most one call across all
                // five consumers.
                this.cachedModel = null;
            }
            Geometry geometry = this.getTransform().position;
            if (null != opcodes) {
                MinimapDrawer.drawShape(opcodes, this.renderFlags, (int) geometry.x, (int) geometry.z, null, (byte) 8);
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "afc.a(" + ')');
        }
    }

    @Override
    public void refresh() {
        if (null != this.model) {
            this.model.resetFrame();
        }
    }

    @Override
    public boolean isEmpty() {
        return this.animated;
    }

    /**
     * Same choice of data as applyTo, but the result goes to MinimapDrawer.clearShape;
     * applyOverride does the same.
     */
    @Override
    public void setTarget(RenderDevice device, int dummy) {
        try {
            ScriptOpcodes3 opcodes = null;
            if (null == this.cachedModel && this.animated) {
                KeyValuePair entry = this.buildRenderable(device, 262144, true, (short) -3701);
                opcodes = (ScriptOpcodes3) (null != entry ? entry.value : null);
            } else {
                opcodes = this.cachedModel;
                this.cachedModel = null;
            }
            Geometry geometry = this.getTransform().position;
            if (null != opcodes) {
                MinimapDrawer.clearShape(opcodes, this.renderFlags, (int) geometry.x, (int) geometry.z, null, 1943881903);
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "afc.i(" + ')');
        }
    }

    @Override
    public boolean isEnabledAt(int dummy) {
        try {
            return this.animated;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "afc.v(" + ')');
        }
    }

    @Override
    void finishTile(RenderDevice device) {
    }

    @Override
    public void clearState() {
        if (null != this.model) {
            this.model.resetFrame();
        }
    }

    /**
     * On first use, builds the BoundingSphere from the truncated position and the model that
     * getModel returns for flags 0, then returns that stored record. getRenderable,
     * getSceneryModel, getPrimaryModel, getSecondaryModel and getAnimatedModel share the same
     * field and logic.
     */
    @Override
    public BoundingSphere getRenderableAt(RenderDevice device, int dummy) {
        try {
            Geometry geometry = this.getTransform().position;
            if (this.cachedTexture == null) {
                this.cachedTexture = NodeList.buildRecord((int) geometry.x, (int) geometry.y, (int) geometry.z, this.getModel(device, 0, (byte) -61), -551833042);
            }

            return this.cachedTexture;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "afc.fb(" + ')');
        }
    }

    @Override
    public BoundingSphere getRenderable(RenderDevice device) {
        Geometry geometry = this.getTransform().position;
        if (this.cachedTexture == null) {
            this.cachedTexture = NodeList.buildRecord((int) geometry.x, (int) geometry.y, (int) geometry.z, this.getModel(device, 0, (byte) -35), -1264265919);
        }
        return this.cachedTexture;
    }

    // reuses the current model when its flags cover the requested ones
    Model2 getModel(RenderDevice device, int flags, byte dummy) {
        try {
            // A model built here is returned but not stored in model or cachedModel, so repeated
            // requests for flags the stored model lacks build a new model each time.
            if (null != this.model && device.missingFlags(this.model.getFlags(), flags) == 0) {
                return this.model;
            } else {
                KeyValuePair entry = this.buildRenderable(device, flags, false, (short) 4611);
                if (entry != null) {
                    return (Model2) entry.key;
                } else {
                    return null;
                }
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "afc.bt(" + ')');
        }
    }

    /**
     * Same reuse-or-build logic as getModel, without the exception wrapping.
     */
    Model2 findModel(RenderDevice device, int flags) {
        if (null != this.model && device.missingFlags(this.model.getFlags(), flags) == 0) {
            return this.model;
        } else {
            KeyValuePair entry = this.buildRenderable(device, flags, false, (short) 9994);
            if (entry != null) {
                return (Model2) entry.key;
            } else {
                return null;
            }
        }
    }

    /**
     * Always true, as is isReady.
     */
    @Override
    public boolean hasFlag(int dummy) {
        try {
            return true;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "afc.h(" + ')');
        }
    }

    @Override
    public boolean isSelected() {
        return this.animated;
    }

    @Override
    public boolean isLocked() {
        return this.animated;
    }

    /**
     * Returns sizeX widened from byte, keeping its sign.
     */
    @Override
    public int getPriority() {
        return this.sizeX;
    }

    @Override
    public int getStance() {
        return this.typeId * 306289217;
    }

    @Override
    public void onAttach(RenderDevice device) {
        ScriptOpcodes3 opcodes = null;
        if (null == this.cachedModel && this.animated) {
            KeyValuePair entry = this.buildRenderable(device, 262144, true, (short) -24701);
            opcodes = (ScriptOpcodes3) (entry != null ? entry.value : null);
        } else {
            opcodes = this.cachedModel;
            this.cachedModel = null;
        }
        Geometry geometry = this.getTransform().position;
        if (null != opcodes) {
            MinimapDrawer.drawShape(opcodes, this.renderFlags, (int) geometry.x, (int) geometry.z, null, (byte) 8);
        }
    }

    /**
     * Same layer choice and buildModel call as buildRenderable, without the exception wrapping.
     */
    KeyValuePair buildRenderableUnchecked(RenderDevice device, int flags, boolean animate) {
        TileLocation location = this.locationSource.loadEntryWithFlags(306289217 * this.typeId, 1508824849);
        Counter layerA;
        Counter layerB;
        if (this.mirrored) {
            layerA = this.mapData.activeLayers2[this.renderFlags];
            layerB = this.mapData.heightMaps[0];
        } else {
            layerA = this.mapData.heightMaps[this.renderFlags];
            if (this.renderFlags < 3) {
                layerB = this.mapData.heightMaps[this.renderFlags + 1];
            } else {
                layerB = null;
            }
        }
        Geometry geometry = this.getTransform().position;
        return location.buildModel(device, flags, this.sizeX, this.sizeY, layerA, layerB, (int) geometry.x, (int) geometry.y, (int) geometry.z, animate, null, -29150966);
    }

    @Override
    public int getSlot(int dummy) {
        try {
            return this.sizeY;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "afc.g(" + ')');
        }
    }

    @Override
    public void onDetach(RenderDevice device) {
        ScriptOpcodes3 opcodes = null;
        if (null == this.cachedModel && this.animated) {
            KeyValuePair entry = this.buildRenderable(device, 262144, true, (short) 8335);
            opcodes = (ScriptOpcodes3) (entry != null ? entry.value : null);
        } else {
            opcodes = this.cachedModel;
            this.cachedModel = null;
        }
        Geometry geometry = this.getTransform().position;
        if (null != opcodes) {
            MinimapDrawer.drawShape(opcodes, this.renderFlags, (int) geometry.x, (int) geometry.z, null, (byte) 8);
        }
    }

    @Override
    boolean hasWall() {
        if (null != this.model) {
            return this.model.isAnimated();
        } else {
            return false;
        }
    }

    @Override
    public int getFrame() {
        return this.sizeY;
    }

    @Override
    public void applyOverride(RenderDevice device) {
        ScriptOpcodes3 opcodes = null;
        if (null == this.cachedModel && this.animated) {
            KeyValuePair entry = this.buildRenderable(device, 262144, true, (short) -9503);
            opcodes = (ScriptOpcodes3) (null != entry ? entry.value : null);
        } else {
            opcodes = this.cachedModel;
            this.cachedModel = null;
        }
        Geometry geometry = this.getTransform().position;
        if (null != opcodes) {
            MinimapDrawer.clearShape(opcodes, this.renderFlags, (int) geometry.x, (int) geometry.z, null, 1758159569);
        }
    }

    /**
     * Hit test at the given point. A customShape on the definition is tested through
     * device.checkBounds with this object's matrix. Otherwise a model with flag 131072 is obtained
     * through getModel and tested with intersects, and false is returned if none can be built.
     * isReachable, isBlockedAt and checkPlacement give the same answer.
     */
    @Override
    boolean isVisibleAt(RenderDevice device, int pointX, int pointY) {
        DecorState attachment = this.locationSource.loadEntryWithFlags(306289217 * this.typeId, 265392654).customShape;
        if (null != attachment) {
            return device.checkBounds(pointX, pointY, this.getMatrix(), attachment, -1540928506);
        } else {
            // When the stored model lacks flag 131072, each call builds a new model here, since
            // getModel does not store what it builds.
            Model2 sprite = this.getModel(device, 131072, (byte) -16);
            if (null != sprite) {
                return sprite.intersects(pointX, pointY, this.getMatrix(), false, 0);
            } else {
                return false;
            }
        }
    }

    @Override
    public int getRotation(byte dummy) {
        try {
            return this.model != null ? this.model.getHeight() : 0;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "afc.bb(" + ')');
        }
    }

    @Override
    public BoundingSphere getSceneryModel(RenderDevice device) {
        Geometry geometry = this.getTransform().position;
        if (this.cachedTexture == null) {
            this.cachedTexture = NodeList.buildRecord((int) geometry.x, (int) geometry.y, (int) geometry.z, this.getModel(device, 0, (byte) -41), -143771870);
        }
        return this.cachedTexture;
    }

    @Override
    public int getOffset(int dummy) {
        try {
            return this.typeId * 306289217;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "afc.t(" + ')');
        }
    }

    @Override
    public BoundingSphere getPrimaryModel(RenderDevice device) {
        Geometry geometry = this.getTransform().position;
        if (this.cachedTexture == null) {
            this.cachedTexture = NodeList.buildRecord((int) geometry.x, (int) geometry.y, (int) geometry.z, this.getModel(device, 0, (byte) -47), -1308073075);
        }
        return this.cachedTexture;
    }

    @Override
    public BoundingSphere getSecondaryModel(RenderDevice device) {
        Geometry geometry = this.getTransform().position;
        if (this.cachedTexture == null) {
            this.cachedTexture = NodeList.buildRecord((int) geometry.x, (int) geometry.y, (int) geometry.z, this.getModel(device, 0, (byte) -120), -1067059039);
        }
        return this.cachedTexture;
    }

    @Override
    public BoundingSphere getAnimatedModel(RenderDevice device) {
        Geometry geometry = this.getTransform().position;
        if (this.cachedTexture == null) {
            this.cachedTexture = NodeList.buildRecord((int) geometry.x, (int) geometry.y, (int) geometry.z, this.getModel(device, 0, (byte) -14), -1941252789);
        }
        return this.cachedTexture;
    }

    @Override
    boolean isReachable(RenderDevice device, int pointX, int pointY) {
        DecorState attachment = this.locationSource.loadEntryWithFlags(306289217 * this.typeId, 1767667674).customShape;
        if (null != attachment) {
            return device.checkBounds(pointX, pointY, this.getMatrix(), attachment, -1540928506);
        } else {
            Model2 sprite = this.getModel(device, 131072, (byte) -87);
            if (null != sprite) {
                return sprite.intersects(pointX, pointY, this.getMatrix(), false, 0);
            } else {
                return false;
            }
        }
    }

    @Override
    boolean isBlockedAt(RenderDevice device, int pointX, int pointY) {
        DecorState attachment = this.locationSource.loadEntryWithFlags(306289217 * this.typeId, 1035368862).customShape;
        if (null != attachment) {
            return device.checkBounds(pointX, pointY, this.getMatrix(), attachment, -1540928506);
        } else {
            Model2 sprite = this.getModel(device, 131072, (byte) 18);
            if (null != sprite) {
                return sprite.intersects(pointX, pointY, this.getMatrix(), false, 0);
            } else {
                return false;
            }
        }
    }

    @Override
    SceneHitTester getTileModel(RenderDevice device) {
        if (null == this.model) {
            return null;
        } else {
            Decor camera = device.getTempTransform();
            camera.setTransform(this.getMatrix());
            camera.translate(this.primaryHeight, 0.0F, this.secondaryHeight);
            SceneHitTester hitTester = ConstantsHolder2.obtainRecord(this.shadowed, 1423006293);
            DecorState attachment = this.locationSource.loadEntryWithFlags(306289217 * this.typeId, 1557832474).customShape;
            if (null != attachment) {
                this.model.draw(camera, null, 0);
                device.drawShape(camera, this.tileObjects[0], attachment);
            } else {
                this.model.draw(camera, this.tileObjects[0], 0);
            }
            return hitTester;
        }
    }

    @Override
    SceneHitTester getAltModel(RenderDevice device) {
        if (null == this.model) {
            return null;
        } else {
            Decor camera = device.getTempTransform();
            camera.setTransform(this.getMatrix());
            camera.translate(this.primaryHeight, 0.0F, this.secondaryHeight);
            SceneHitTester hitTester = ConstantsHolder2.obtainRecord(this.shadowed, -1222236076);
            DecorState attachment = this.locationSource.loadEntryWithFlags(306289217 * this.typeId, 1987630368).customShape;
            if (null != attachment) {
                this.model.draw(camera, null, 0);
                device.drawShape(camera, this.tileObjects[0], attachment);
            } else {
                this.model.draw(camera, this.tileObjects[0], 0);
            }
            return hitTester;
        }
    }

    @Override
    public int scaleBy(int dummy) {
        try {
            return this.sizeX;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "afc.b(" + ')');
        }
    }

    @Override
    public int getMode() {
        return this.sizeX;
    }

    @Override
    public int getIndex() {
        return this.sizeY;
    }

    @Override
    boolean checkPlacement(RenderDevice device, int pointX, int pointY, int dummy) {
        try {
            DecorState attachment = this.locationSource.loadEntryWithFlags(306289217 * this.typeId, 475465653).customShape;
            if (null != attachment) {
                return device.checkBounds(pointX, pointY, this.getMatrix(), attachment, -1540928506);
            } else {
                Model2 sprite = this.getModel(device, 131072, (byte) 14);
                if (null != sprite) {
                    return sprite.intersects(pointX, pointY, this.getMatrix(), false, 0);
                } else {
                    return false;
                }
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "afc.fu(" + ')');
        }
    }

    /**
     * Script handler: reads a location id from intStack at the slot derived from intSp after the
     * first adjustment and loads its ObjectDefinition6 through CollisionCache.objectLoader. It
     * then stores the definition's ambientLight times -1644593285 back in intStack.
     */
    static final void add(ScriptState3 scriptState, byte dummy) {
        try {
            int loc = scriptState.intStack[(scriptState.intSp -= -1276300559) * 1459453457];
            ObjectDefinition6 definition = CollisionCache.objectLoader.loadDefinition(loc, -408394670);
            // The two adjustments to intSp are equal and opposite, so intSp ends where it started,
            // and the result is written one slot below the index derived from that starting value.
            scriptState.intStack[(scriptState.intSp -= 1276300559) * 1459453457 - 1] = definition.ambientLight * -1644593285;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "afc.add(" + ')');
        }
    }
}
