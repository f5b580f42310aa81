package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * One model operation under the names that the first-commit files call it by. Every entity's bx
 * reports the model's change flag and every bb its height (twins: AnimatedEntity, Projectile,
 * LayeredEntity, SceneLocation2, the ActorModelHolder users); ActorEntity and NpcEntity read the
 * same two heights into healthValue (bb) and labelHeight, in the same lines. After the height read
 * each takes one step: updateBounds (ActorEntity, NpcEntity), release (Projectile), recycle
 * (AnimatedEntity) and prepare (ActorModelHolder).
 */
class ModelOperationNamesTest {

    /** A device model: each operation written once, under the name Model2 keeps for it. */
    static class DeviceModel extends Model2 {
        int h; int lh; boolean ch; int bounds;
        DeviceModel(int h, int lh, boolean ch) { this.h = h; this.lh = lh; this.ch = ch; }
        int flags;
        public int getFlags() { return flags; }
        public void setFlags(int a0) { }
        public boolean isLoaded() { return false; }
        public void finishBuild() { }
        public unnamed.Model2 copy(byte a0, int a1, boolean a2) { return this; }
        public void draw(unnamed.Decor a0, unnamed.Transform a1, int a2) { }
        public void applyTransform(unnamed.Decor a0, int a1, boolean a2) { }
        public void setTransform(unnamed.Decor a0) { }
        public unnamed.Layout[] getTileLayouts() { return null; }
        public unnamed.CacheNode2[] getGroupSpecs() { return null; }
        public boolean hitTestAt(int a0, int a1, unnamed.Decor a2, boolean a3, int a4) { return false; }
        public void translate(int a0, int a1, int a2) { turns.add("move" + a0 + "," + a1 + "," + a2); }
        java.util.List<String> turns = new java.util.ArrayList<>();
        public void rotateX(int a0) { turns.add("x" + a0); }
        public void rotateY(int a0) { turns.add("y" + a0); }
        public void rotateZ(int a0) { turns.add("z" + a0); }
        public void rotate(int a0, int a1, int a2) { turns.add("rotate" + a0 + "," + a1 + "," + a2); }
        public void scale(int a0, int a1, int a2) { turns.add("scale" + a0 + "," + a1 + "," + a2); }
        int[] offsets;
        public void applyOffsets(int a0, int a1, int a2, int a3) { offsets = new int[] {a0, a1, a2, a3}; }
        public void replaceColour(short a0, short a1) { }
        public void retexture(short a0, short a1) { }
        public void tint(int a0) { turns.add("tint" + a0); }
        public void tint(int a0, int a1, int a2, int a3) { }
        public void setColorTint(byte a0, byte a1, int a2, int a3) { }
        public void adjust(int a0) { }
        public void shade(byte a0, int a1, unnamed.Counter a2, unnamed.Counter a3, int a4, int a5, int a6) { }
        public void applyAlpha(byte a0, byte[] a1) { }
        public byte[] getAlphaData() { return null; }
        public boolean isAnimating() { return ch; }
        public boolean isComplete() { return false; }
        public void resetFrame() { }
        public void updateBounds() { bounds++; }
        public int getHeight() { return h; }
        public int getExtent() { return 0; }
        public int getMinHeight() { return lh; }
        int minX; int maxX; int minZ; int maxZ;
        public int getMinX() { return minX; }
        public int getMaxX() { return maxX; }
        public int getMinY() { return 0; }
        public int getMaxY() { return 0; }
        public int getMinZ() { return minZ; }
        public int getMaxZ() { return maxZ; }
        public int getRadius() { return 0; }
        public int getCenterX() { return 0; }
        public int getCenterY() { return 0; }
        public int getCenterZ() { return 0; }
        public int getExtentX() { return 0; }
        public int getExtentY() { return 0; }
        public int getExtentZ() { return 0; }
        public unnamed.ScriptOpcodes3 createCacheEntry(unnamed.ScriptOpcodes3 a0) { return null; }
        public void applyFrame(unnamed.FileGroup a0, int a1) { }
        public void animate(unnamed.FileGroup a0, int a1, unnamed.FileGroup a2, int a3, int a4, int a5, int a6, int a7, int a8, boolean[] a9) { }
        public void animateSimple(unnamed.FileGroup a0, int a1, unnamed.FileGroup a2, int a3, int a4, int a5, int a6, int a7) { }
        public void animateBlended(unnamed.FileGroup a0, int a1, unnamed.FileGroup a2, int a3, int a4, int a5, unnamed.FileGroup a6, int a7, unnamed.FileGroup a8, int a9, int a10, int a11, boolean[] a12, int a13) { }
    }

    /** SceneLocation2's bx (afc.bx) reports the change flag that Projectile and LayeredEntity read as isAnimating. */
    @Test
    void locationReportsTheModelsChangeFlag() throws Exception {
        SceneLocation2 location = Blank.of(SceneLocation2.class);
        location.model = new DeviceModel(-180, -200, true);
        assertTrue(location.isPathOpen(0));
    }

    /** NpcEntity's bb is the model's height, as a location's; its label height is ActorEntity's getMinHeight, then the bounds update. */
    @Test
    void npcReadsTheActorsHeights() throws Exception {
        DeviceModel model = new DeviceModel(-180, -200, true);
        model.setFunctionMask(-1);
        NpcEntity npc = Blank.of(NpcEntity.class);
        npc.cachedValue = -1 * Blank.inverse(1402460865);
        npc.walker = Blank.of(SpriteAnimator.class);
        npc.runner = Blank.of(ActionState.class);
        npc.speedX = Blank.of(MotionTracker.class);
        npc.models = new Model2[1];
        MenuWidget definition = Blank.of(MenuWidget.class);
        definition.renderAnimId = -1 * Blank.inverse(-1284892355);
        definition.verticalScale = 128 * Blank.inverse(864389829);
        definition.horizontalScale = 128 * Blank.inverse(-838608675);
        definition.loader = Blank.of(GameClient.class);
        java.lang.reflect.Field cache = GameClient.class.getDeclaredField("lockedCacheA");
        cache.setAccessible(true);
        EndIndexHolder models = new EndIndexHolder(16);
        models.put(model, 0L);
        cache.set(definition.loader, models);
        npc.definition = definition;
        try {
            npc.loadModels(Blank.of(CanvasRenderer.class), 0, 0);
        } catch (RuntimeException | Error afterTheHeights) {
            // the steps after the two height reads (rotation, slopes, parts) need a scene
        }
        assertEquals(-180, npc.getRotation((byte) 0));
        assertEquals(-200, npc.labelHeight * Blank.inverse(1844752259));
        // then the model updates its bounds, as ActorEntity's twin step does
        assertEquals(1, model.bounds);
    }

    /** A projectile given its model by the spot definition. */
    static class ProjectileOn extends Projectile {
        Model2 model2;
        ProjectileOn() { super(null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0, 0); }
        @Override Model2 loadSequence(RenderDevice device, int flags, byte guard) { return model2; }
    }

    /** An animated location given its model by its type. */
    static class AnimatedOn extends AnimatedEntity {
        Model2 model2;
        AnimatedOn() { super(null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0); }
        @Override Model2 createFrameFrom(RenderDevice device, int flags, int id, int guard) { return model2; }
    }

    /** Projectile's draw and prepare steps and AnimatedEntity's draw step (aor.fx/aox.fx twins) update the bounds. */
    @Test
    void spotEffectsUpdateTheBoundsAfterTheHeight() throws Exception {
        DeviceModel drawn = new DeviceModel(-180, -200, true);
        ProjectileOn projectile = Blank.of(ProjectileOn.class);
        projectile.model2 = drawn;
        projectile.tileObjects = new TileSlot[1];
        projectile.getTileModel(Blank.of(CanvasRenderer.class));
        assertEquals(-180, projectile.getLevel());
        assertEquals(1, drawn.bounds);
        DeviceModel prepared = new DeviceModel(-180, -200, true);
        projectile.model2 = prepared;
        projectile.clearTile(Blank.of(CanvasRenderer.class));
        assertEquals(1, prepared.bounds);
        DeviceModel frame = new DeviceModel(-180, -200, true);
        AnimatedOn location = Blank.of(AnimatedOn.class);
        location.model2 = frame;
        location.tileObjects = new TileSlot[1];
        location.getTileRender(Blank.of(CanvasRenderer.class), (byte) 0);
        assertEquals(-180, location.getLevel());
        assertEquals(1, frame.bounds);
    }

    /** An NPC whose model build is done (the built model in models[0]) and whose sequence is blank. */
    static class NpcOn extends NpcEntity {
        Model2 model2;
        NpcOn() { super(null); }
        @Override boolean loadModels(RenderDevice device, int flags, int guard) { this.models = new Model2[] {model2}; return true; }
        @Override public ItemFlags getSequence(int unused) { try { return Blank.of(ItemFlags.class); } catch (Exception e) { throw new IllegalStateException(e); } }
    }

    /** NpcEntity's rolled offsets (randomizeAnimOffsets, RandomOffsets' twin) reach the model as a location's applyOffsets. */
    @Test
    void npcRandomOffsetsAreTheLocationsOffsets() throws Exception {
        ClientSettings savedSettings = InterfaceHandler.sessionState;
        try {
            InterfaceHandler.sessionState = Blank.of(ClientSettings.class);
            InterfaceHandler.sessionState.cameraSettings = Blank.of(OrientationState.class);
            DeviceModel model = new DeviceModel(-180, -200, true);
            NpcOn npc = Blank.of(NpcOn.class);
            npc.model2 = model;
            npc.definition = Blank.of(MenuWidget.class);
            npc.definition.receivesShadow = true;
            npc.mapData = Blank.of(TileGrid.class);
            npc.mapData.tiles = new TileCell[4][1][1];
            npc.localMatrix = new Placement();
            npc.rotation = new Decor();
            npc.speedX = Blank.of(MotionTracker.class);
            npc.randomWidth = 33 * Blank.inverse(-444344779);
            npc.randomHeight = 4 * Blank.inverse(-1301313757);
            npc.randomDepth = 18 * Blank.inverse(-1663560239);
            npc.randomRotation = 5 * Blank.inverse(-202114525);
            npc.getTileRender(Blank.of(CanvasRenderer.class), (byte) 0);
            org.junit.jupiter.api.Assertions.assertArrayEquals(new int[] {33, 4, 18, 5}, model.offsets);
        } finally {
            InterfaceHandler.sessionState = savedSettings;
        }
    }

    /**
     * The hint arrow (ObjectType2.loadSprite, from ActorEntity's marker) turns by its heading to the
     * target and tilts by the actor's slopes as ActorEntity tilts the actor (rotateX by slopeX, rotateZ
     * by slopeZ); ModelLoader2's twin makes the same three steps rotations, so none is a colour tint.
     */
    @Test
    void hintArrowTurnsToItsTargetAndTiltsWithTheGround() {
        DeviceModel arrow = new DeviceModel(0, 0, false);
        ModelLoader2.modelCache.put(arrow, 777L);
        try {
            ObjectType2.loadSprite(null, 4096, 30, 40, 0, 777, 0);
            assertEquals(java.util.List.of("y4096", "x30", "z40"), arrow.turns);
        } finally {
            ModelLoader2.clearCache();
        }
    }

    /**
     * The actor's round shadow (ViewMode.buildSprite, from ActorEntity's and NpcEntity's draws) and its
     * square twin (SceneEntity.buildRenderModel: same cache, flags, copy and bounds) are sized to the
     * actor's bounds, centred, tilted by slopeX and slopeZ as the actor's own draw tilts the actor
     * (rotateX, rotateZ; a turn about the vertical axis does nothing to the round disc) and lifted by
     * the height offset.
     */
    @Test
    void shadowsTiltWithTheGroundAsTheirActor() throws Exception {
        DeviceModel disc = new DeviceModel(0, 0, false);
        DeviceModel quad = new DeviceModel(0, 0, false);
        quad.minX = -100; quad.maxX = 300; quad.minZ = -50; quad.maxZ = 150;
        disc.flags = quad.flags = 2055; // the flags both builds ask of the cached model
        long discKey = 1L; // size class 1, no colours or shades
        long quadKey = 7 << 8 | 3; // colour 7, face byte 3
        synchronized (ModelCache.cache) {
            ModelCache.cache.put(disc, discKey);
            ModelCache.cache.put(quad, quadKey);
        }
        try {
            RenderDevice device = Blank.of(CanvasRenderer.class); // only its flag tests are reached
            ViewMode.buildSprite(device, 0, 30, 40, 0, 1, disc, 0, 0, 0, 0, null, 0);
            assertEquals(java.util.List.of("scale0,128,0", "move0,0,0", "x30", "z40"), disc.turns);
            SceneEntity.buildRenderModel(device, 0, 30, 40, 50, quad, (short) 7, (byte) 3, null, 0);
            assertEquals(java.util.List.of("scale200,128,100", "move100,0,50", "x30", "z40", "move0,50,0"), quad.turns);
        } finally {
            synchronized (ModelCache.cache) {
                ModelCache.cache.drop(discKey);
                ModelCache.cache.drop(quadKey);
            }
        }
    }
}
