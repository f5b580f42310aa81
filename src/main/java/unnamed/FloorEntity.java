/*
 * Builds a static wall's model once, in the constructor, through buildRenderable, which asks the
 * location type for a model over this level's height layers and keeps it with the minimap shape of
 * that build. Drawing, hit testing and bounds all go through the kept model when its flags cover
 * the request; otherwise they use a fresh build that is not kept. Most query overrides read back
 * one of four values: animated, the plain id, the shape or the rotation. The first applyTo or
 * setTarget uses up the kept minimap shape, and after that only an animated wall builds a new one.
 */
package unnamed;

/**
 * A wall the scene loader places when the location needs no animation (SceneLoader.addBoundary):
 * the static twin of CachedSceneTile, as SceneLocation2 is of ClientHooksAlt. Its model is built
 * once, for its shape and rotation (rotation + 4 for the corner piece of an L wall), and kept.
 */
public class FloorEntity extends ScenePathEntity implements Actionable {

    /**
     * The location id as TileLocation.id stores it (scaled) times 23577565; every read multiplies
     * by 306289217, which gives the plain id, as in SceneLocation2.
     */
    final int typeId;
    /** The shape and rotation that the model is built for (getMode/scaleBy, getSlot/getIndex). */
    final byte shape;
    final byte rotation;
    /**
     * The location type loader; buildRenderable, getTileRender and isVisibleAt look the type up
     * again by the plain id on each call.
     */
    DefinitionCache3 locationSource;
    /**
     * Chooses the height layers in buildRenderable and switches shadowed and animated off.
     */
    final boolean lowDetail;
    /** The minimap shape of the first build, used by the first applyTo/setTarget/onAttach/onDetach/applyOverride. */
    ScriptOpcodes3 cachedModel;
    /**
     * Set only in the constructor; it decides whether applyTo and setTarget rebuild a minimap
     * shape, and most boolean queries return it.
     */
    boolean animated;
    boolean shadowed;
    /**
     * The bounding sphere, built on the first getRenderable or getRenderableAt and then kept.
     */
    BoundingSphere cachedTexture;
    /**
     * Null when the build gave nothing; every use checks for that.
     */
    Model2 model;

    /**
     * footprint is taken from PartMapper's table for the shape and rotation; merge is not passed
     * on (see isInRange).
     */
    public FloorEntity(TileGrid grid, RenderDevice device, DefinitionCache3 locationSource, TileLocation location, int level, int plane, int x, int y, int z, boolean lowDetail, int shape, int rotation, boolean merge) {
        this(grid, device, locationSource, location, level, plane, x, y, z, lowDetail, shape, rotation, PartMapper.getTableEntry(shape, rotation, -1949712853));
    }

    /** footprint is the wall's side mask (its table entry, 1..128) or, for a ground decoration (BlendEntity), its height (TileLocation.sizeHint). */
    FloorEntity(TileGrid grid, RenderDevice device, DefinitionCache3 locationSource, TileLocation location, int level, int plane, int x, int y, int z, boolean lowDetail, int shape, int rotation, int footprint) {
        super(grid, x, y, z, level, plane, footprint);
        this.locationSource = locationSource;
        this.typeId = location.id * 23577565;
        this.lowDetail = lowDetail;
        this.shape = (byte) shape;
        this.rotation = (byte) rotation;
        // shadowed needs a nonzero actionCount (read scaled by -321654739) and normal detail;
        // getTileRender asks ConstantsHolder2 for a hit tester with it.
        this.shadowed = 0 != location.actionCount * -321654739 && !lowDetail;
        // animated needs all four conditions: device animation, an animated location type, normal
        // detail and a nonzero scrollSettings state. With any one missing, the wall stays static
        // for its whole life.
        this.animated = device.isAnimationEnabled() && location.animated && !this.lowDetail && InterfaceHandler.sessionState.scrollSettings.getState(1487830832) != 0;
        // The build flags are 2048, with 0x80000 added for a randomized location.
        int flags = 2048;
        if (location.randomized) {
            flags |= 0x80000;
        }
        KeyValuePair entry = this.buildRenderable(device, flags, this.animated, (short) 13235);
        // A null build leaves model and cachedModel null; isBridge then answers true and
        // getTileRender returns null.
        if (entry != null) {
            this.model = (Model2) entry.key;
            this.cachedModel = (ScriptOpcodes3) entry.value;
            if (location.randomized) {
                // For a randomized location, the generator's offsets go to the model that copy
                // returns with the same flags, and that model replaces the built one in
                // this.model.
                this.model = this.model.copy((byte) 0, flags, false);
                RandomOffsets offsets = client.offsetGenerator.next(-1665171668);
                this.model.applyOffsets(703409965 * offsets.baseLength, offsets.segmentCount * -321118585, -1028379367 * offsets.stepSize, -1828460235 * offsets.randomDepth);
            }
        }
        this.setState(1, (byte) 11);
    }

    @Override
    boolean isBridge() {
        if (null != this.model) {
            return !this.model.isComplete();
        } else {
            return true;
        }
    }

    @Override
    void clearTile(RenderDevice device) {
    }

    @Override
    boolean isOccluded() {
        return isBridge();
    }

    @Override
    boolean isCorner() {
        return isBridge();
    }

    @Override
    SceneHitTester getTileRender(RenderDevice device, byte dummy) {
        if (null == this.model) {
            return null;
        } else {
            // The device's temporary transform takes this entity's matrix before anything is
            // drawn.
            Decor camera = device.getTempTransform();
            camera.setTransform(this.getMatrix());
            SceneHitTester hitTester = ConstantsHolder2.obtainRecord(this.shadowed, -571096115);
            DecorState attachment = this.locationSource.loadEntryWithFlags(306289217 * this.typeId, 1142272252).customShape;
            // With a custom shape on the location type, the model is drawn with no tile object and
            // the device draws the shape against tileObjects[0]; otherwise the model itself takes
            // tileObjects[0].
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
    boolean hasOverlay(int dummy) {
        return isBridge();
    }

    @Override
    void removeObject(RenderDevice device, int dummy) {
    }

    /**
     * getTimer, getCounter, getStance and getOffset all return the plain location id.
     */
    @Override
    public int getTimer() {
        return this.typeId * 306289217;
    }

    @Override
    public void reset(byte dummy) {
        // reset, release, refresh and clearState all reset the model's frame, and do nothing when
        // there is no model.
        if (null != this.model) {
            this.model.resetFrame();
        }
    }

    @Override
    public boolean isDirty() {
        return this.animated;
    }

    @Override
    boolean isPathOpen(int dummy) {
        // Without a model this is false, and hasWall gives the same answer.
        if (null != this.model) {
            return this.model.isAnimated();
        } else {
            return false;
        }
    }

    @Override
    void updateTile(RenderDevice device) {
    }

    @Override
    public int getLevel() {
        // The model's height, or 0 when there is no model; getRotation returns the same.
        return this.model != null ? this.model.getHeight() : 0;
    }

    KeyValuePair buildRenderable(RenderDevice device, int flags, boolean animate, short dummy) {
        TileLocation location = this.locationSource.loadEntryWithFlags(306289217 * this.typeId, 1591888150);
        Counter layerA;
        Counter layerB;
        // In low detail, layerA is activeLayers2 at this level and layerB is heightMaps[0].
        // Otherwise layerA is this level's height map and layerB the one above it, which is null
        // at level 3.
        if (this.lowDetail) {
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
        // The position is truncated to ints for the model build.
        Geometry geometry = this.getTransform().position;
        return location.buildModel(device, flags, this.shape, this.rotation, layerA, layerB, (int) geometry.x, (int) geometry.y, (int) geometry.z, animate, null, -916786382);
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

    @Override
    public void applyTo(RenderDevice device, short dummy) {
        ScriptOpcodes3 opcodes = null;
        // The first call takes the shape kept from the constructor's build and clears it. With
        // none kept, only an animated wall builds one (flags 262144), so a static wall draws its
        // minimap shape at most once.
        if (null == this.cachedModel && this.animated) {
            KeyValuePair entry = this.buildRenderable(device, 262144, true, (short) 4221);
            opcodes = (ScriptOpcodes3) (entry != null ? entry.value : null);
        } else {
            opcodes = this.cachedModel;
            this.cachedModel = null;
        }
        Geometry geometry = this.getTransform().position;
        if (null != opcodes) {
            // Drawn on the minimap at this level, at the position's x and z.
            MinimapDrawer.drawShape(opcodes, this.renderFlags, (int) geometry.x, (int) geometry.z, null, (byte) 8);
        }
    }

    @Override
    public void refresh() {
        release();
    }

    @Override
    public boolean isEmpty() {
        return this.animated;
    }

    @Override
    public void setTarget(RenderDevice device, int dummy) {
        ScriptOpcodes3 opcodes = null;
        // Makes the same choice as applyTo, but the shape is cleared from the minimap instead of
        // drawn; the two share the one kept shape, so whichever runs first uses it.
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
    }

    @Override
    public boolean isEnabledAt(int dummy) {
        return this.animated;
    }

    @Override
    void finishTile(RenderDevice device) {
    }

    @Override
    public void clearState() {
        release();
    }

    @Override
    public BoundingSphere getRenderableAt(RenderDevice device, int dummy) {
        Geometry geometry = this.getTransform().position;
        // Built once from the position at that time and a model for flags 0, then returned
        // unchanged by every later call, including calls to getRenderable.
        if (this.cachedTexture == null) {
            this.cachedTexture = NodeList.buildRecord((int) geometry.x, (int) geometry.y, (int) geometry.z, this.getModel(device, 0, (byte) -61), -551833042);
        }

        return this.cachedTexture;
    }

    @Override
    public BoundingSphere getRenderable(RenderDevice device) {
        Geometry geometry = this.getTransform().position;
        if (this.cachedTexture == null) {
            this.cachedTexture = NodeList.buildRecord((int) geometry.x, (int) geometry.y, (int) geometry.z, this.getModel(device, 0, (byte) -35), -1264265919);
        }
        return this.cachedTexture;
    }

    Model2 getModel(RenderDevice device, int flags, byte dummy) {
        // The kept model is reused only when the device reports no missing flags between its flags
        // and those asked for. Otherwise a non-animated model is built for the request and
        // returned without being kept, so each such call builds again.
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
    }

    @Override
    public boolean hasFlag(int dummy) {
        return true;
    }

    @Override
    public boolean isSelected() {
        return this.animated;
    }

    @Override
    public boolean isLocked() {
        return this.animated;
    }

    @Override
    public int getPriority() {
        // getPriority, scaleBy and getMode return the shape; getSlot, getIndex and getFrame return
        // the rotation.
        return this.shape;
    }

    @Override
    public int getStance() {
        return this.typeId * 306289217;
    }

    @Override
    public void onAttach(RenderDevice device) {
        applyTo(device, (short) 0);
    }

    @Override
    public int getSlot(int dummy) {
        return this.rotation;
    }

    @Override
    public void onDetach(RenderDevice device) {
        applyTo(device, (short) 0);
    }

    @Override
    boolean hasWall() {
        return isPathOpen(0);
    }

    @Override
    public int getFrame() {
        return this.rotation;
    }

    @Override
    public void applyOverride(RenderDevice device) {
        setTarget(device, 0);
    }

    @Override
    boolean isVisibleAt(RenderDevice device, int pointX, int pointY) {
        // A custom shape on the location type is tested by the device against the matrix;
        // otherwise a model built for flags 131072 is intersected, and no model means no hit.
        // isReachable, isBlockedAt and checkPlacement all return this.
        DecorState attachment = this.locationSource.loadEntryWithFlags(306289217 * this.typeId, 265392654).customShape;
        if (null != attachment) {
            return device.checkBounds(pointX, pointY, this.getMatrix(), attachment, -1540928506);
        } else {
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
        return this.model != null ? this.model.getHeight() : 0;
    }

    @Override
    public BoundingSphere getSceneryModel(RenderDevice device) {
        return getRenderable(device);
    }

    @Override
    public int getOffset(int dummy) {
        return this.typeId * 306289217;
    }

    @Override
    public BoundingSphere getPrimaryModel(RenderDevice device) {
        return getRenderable(device);
    }

    @Override
    public BoundingSphere getSecondaryModel(RenderDevice device) {
        return getRenderable(device);
    }

    @Override
    public BoundingSphere getAnimatedModel(RenderDevice device) {
        return getRenderable(device);
    }

    @Override
    boolean isReachable(RenderDevice device, int pointX, int pointY) {
        return isVisibleAt(device, pointX, pointY);
    }

    @Override
    boolean isBlockedAt(RenderDevice device, int pointX, int pointY) {
        return isVisibleAt(device, pointX, pointY);
    }

    @Override
    SceneHitTester getTileModel(RenderDevice device) {
        return getTileRender(device, (byte) 0);
    }

    @Override
    SceneHitTester getAltModel(RenderDevice device) {
        return getTileRender(device, (byte) 0);
    }

    @Override
    public int scaleBy(int dummy) {
        return this.shape;
    }

    @Override
    public int getMode() {
        return this.shape;
    }

    @Override
    public int getIndex() {
        return this.rotation;
    }

    @Override
    boolean checkPlacement(RenderDevice device, int pointX, int pointY, int dummy) {
        return isVisibleAt(device, pointX, pointY);
    }

    /**
     * The merge argument asks for the model's normals to be merged with its neighbours' when the
     * grid links its entities (TileGrid.linkAllEntities); Model2 has no such merge yet, so this
     * location takes no part in the linking and the link steps are never reached.
     */
    @Override
    final boolean isInRange(int dummy) {
        return false;
    }

    @Override
    final boolean isEdge() {
        return false;
    }

    @Override
    final boolean isTransparent() {
        return false;
    }

    @Override
    final void linkTiles(RenderDevice device, TileGridBase other, int x, int y, int z, boolean flag) {
        throw new IllegalStateException();
    }

    @Override
    final void linkTileAnimated(RenderDevice device, TileGridBase other, int x, int y, int z, boolean flag) {
        throw new IllegalStateException();
    }

    @Override
    final void linkWithOffset(RenderDevice device, TileGridBase other, int x, int y, int z, boolean flag, int dummy) {
        throw new IllegalStateException();
    }

    @Override
    final void clearOverlay(byte dummy) {
        throw new IllegalStateException();
    }

    @Override
    final void clearCache() {
        throw new IllegalStateException();
    }

    @Override
    final void refreshTile() {
        throw new IllegalStateException();
    }
}
