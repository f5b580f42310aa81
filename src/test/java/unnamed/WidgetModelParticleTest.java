/*
 * Drives one model component through three client cycles and checks that the particles its emitter
 * makes land in the component's own scene and in that scene's display buffer. EmitterModel
 * supplies only the emitter triangle, ParticleConfig supplies emitter type 12 through the
 * definition cache, and an empty TileGrid stands for the world map. The test swaps Cache2's
 * particle pool, scene list and counters, the definition cache and client.cycle for fresh values.
 * Its finally block puts every one back and disposes the renderer, so later tests see the old
 * state even when an assertion fails.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * A model component's particles reach the device past the world pass (WidgetRenderer's model
 * branch: Actor.animateModel, then applyPostEffect(postEffect.getHandle())). Its scene is not one
 * the world pass draws (persistent is read only there, where each particle is culled against the
 * map), and getHandle fills the display from the scene's slots (flushDisplay, the fill that needs
 * no grid; every other first-commit display name is a world entity's, filled by Scene.draw).
 */
class WidgetModelParticleTest {

    /** A component model with one emitter triangle; its other operations do nothing. */
    static class EmitterModel extends Model2 {
        /**
         * Handed back unchanged by getTileLayouts, the one override here that returns real data.
         */
        final Layout[] layouts;
        EmitterModel(Layout[] layouts) { this.layouts = layouts; }
        public int getFlags() { return 0; }
        public void setFlags(int a0) {  }
        public boolean isLoaded() { return false; }
        public void finishBuild() {  }
        public Model2 copy(byte a0, int a1, boolean a2) { return null; }
        public void draw(Decor a0, Transform a1, int a2) {  }
        public void applyTransform(Decor a0, int a1, boolean a2) {  }
        public void setTransform(Decor a0) {  }
        @Override public Layout[] getTileLayouts() { return this.layouts; }
        public CacheNode2[] getGroupSpecs() { return null; }
        public boolean hitTestAt(int a0, int a1, Decor a2, boolean a3, int a4) { return false; }
        public void translate(int a0, int a1, int a2) {  }
        public void rotateX(int a0) {  }
        public void rotateY(int a0) {  }
        public void rotateZ(int a0) {  }
        public void rotate(int a0, int a1, int a2) {  }
        public void scale(int a0, int a1, int a2) {  }
        public void applyOffsets(int a0, int a1, int a2, int a3) {  }
        public void replaceColour(short a0, short a1) {  }
        public void retexture(short a0, short a1) {  }
        public void tint(int a0) {  }
        public void tint(int a0, int a1, int a2, int a3) {  }
        public void setColorTint(byte a0, byte a1, int a2, int a3) {  }
        public void adjust(int a0) {  }
        public void shade(byte a0, int a1, Counter a2, Counter a3, int a4, int a5, int a6) {  }
        public void applyAlpha(byte a0, byte[] a1) {  }
        public byte[] getAlphaData() { return null; }
        public boolean isAnimating() { return false; }
        public boolean isComplete() { return false; }
        public void resetFrame() {  }
        public void updateBounds() {  }
        public int getHeight() { return 0; }
        public int getExtent() { return 0; }
        public int getMinHeight() { return 0; }
        public int getMinX() { return 0; }
        public int getMaxX() { return 0; }
        public int getMinY() { return 0; }
        public int getMaxY() { return 0; }
        public int getMinZ() { return 0; }
        public int getMaxZ() { return 0; }
        public int getRadius() { return 0; }
        public int getCenterX() { return 0; }
        public int getCenterY() { return 0; }
        public int getCenterZ() { return 0; }
        public int getExtentX() { return 0; }
        public int getExtentY() { return 0; }
        public int getExtentZ() { return 0; }
        public ScriptOpcodes3 createCacheEntry(ScriptOpcodes3 a0) { return null; }
        public void applyFrame(FileGroup a0, int a1) {  }
        public void animate(FileGroup a0, int a1, FileGroup a2, int a3, int a4, int a5, int a6, int a7, int a8, boolean[] a9) {  }
        public void animateSimple(FileGroup a0, int a1, FileGroup a2, int a3, int a4, int a5, int a6, int a7) {  }
        public void animateBlended(FileGroup a0, int a1, FileGroup a2, int a3, int a4, int a5, FileGroup a6, int a7, FileGroup a8, int a9, int a10, int a11, boolean[] a12, int a13) {  }
    }

    /** value stored so that field * a * b reads it back (World copies the field by a, reads by b). */
    static int stored(int value, int a, int b) {
        // a * b wraps in int arithmetic before Blank.inverse is applied, so the read-back holds
        // for the wrapped product; stored(-100, a, b) * a * b gives -100.
        return value * Blank.inverse(a * b);
    }

    @Test
    void modelComponentParticlesReachTheDevice() throws Exception {
        List savedList = Cache2.entityList;
        Particle[] savedPool = Cache2.modelArray;
        Scene[] savedScenes = Cache2.entityArray;
        // Counters and the region corner are saved as raw field values, so restoring them needs no
        // multiplier.
        int savedLoad = Cache2.loadCounter, savedPending = Cache2.pendingCount, savedGroup = Cache2.groupCount;
        int savedSlot = Cache2.slotIndex, savedX = Cache2.regionX, savedY = Cache2.regionY, savedCycle = client.cycle;
        EndIndexHolder savedDefs = ParticleConfig.definitionCache;
        // An 8 x 8 CanvasRenderer built with null arguments, disposed in the finally block.
        RenderDevice device = new CanvasRenderer(null, null, null, 8, 8);
        try {
            // Fresh empty list, pool and scene array with zeroed counters, so the run starts from
            // containers and counts that no earlier test has touched.
            Cache2.entityList = new LinkedList();
            Cache2.modelArray = new Particle[1024];
            Cache2.entityArray = new Scene[16];
            Cache2.loadCounter = 0; Cache2.pendingCount = 0; Cache2.groupCount = 0; Cache2.slotIndex = 0;
            Cache2.regionX = 0; Cache2.regionY = 0;
            ParticleConfig.definitionCache = new EndIndexHolder(64);
            // emitter type 12: life 50 (opcode 7), 4 a tick (opcode 8: 256/64), speed scale 65536 (opcode 3)
            ParticleConfig config = new ParticleConfig();
            // All opcodes are read first, then recalculate runs once before the config goes into
            // the cache.
            config.readOpcodes(new ByteStream(new byte[] {7, 0, 50, 0, 50, 8, 1, 0, 1, 0, 3, 0, 1, 0, 0, 0, 1, 0, 0, 0}), 0);
            config.recalculate(0);
            // Key 12 is the same type number that the Layout below is built with.
            ParticleConfig.definitionCache.put(config, 12L);
            // a triangle about the model's origin: (-100,0,-100), (100,0,-100), (-100,0,100)
            Layout emitter = new Layout(12, 0, 0, 0, 0, (byte) 0);
            // Each coordinate is written through stored with the pair of constants for its own
            // field, so every field reads back the plain coordinate.
            emitter.index = stored(-100, 1882988103, -1191448587);
            emitter.originX = stored(-100, 232696109, -1681001321);
            emitter.jump = stored(100, -1606718789, -136220329);
            emitter.weight = stored(-100, 287175901, 328546331);
            emitter.count = stored(-100, 680078963, 24115513);
            emitter.quality = stored(100, -193118265, -1825866157);
            EmitterModel model = new EmitterModel(new Layout[] {emitter});
            // Its postEffect field is the scene read after the loop.
            Actor component = new Actor();
            // A map of no cells: the world pass would cull every particle of a scene it draws.
            TileGrid map = Blank.of(TileGrid.class);

            // Each cycle flushes the device's tasks, processes the world entities against the
            // empty map, then animates the component model at the same cycle number.
            for (int cycle = 1; cycle <= 3; cycle++) {
                // Both flushTasks and animateModel get the cycle from client.cycle, so it is set
                // first.
                client.cycle = cycle;
                NodeCursor.flushTasks(device, client.cycle);
                Cache2.processEntities(map, device);
                component.animateModel(device, model, null, client.cycle, -267258217);
            }

            // After three cycles the scene's slots hold the emitted particles; null slots are
            // empty and are skipped in the count.
            Scene scene = component.postEffect;
            int live = 0;
            for (Particle particle : scene.slots) {
                if (particle != null) live++;
            }
            assertEquals(8, live);
            // getHandle fills the display buffer from the slots, so a count equal to the 8 live
            // particles shows that all of them reached the device.
            assertEquals(live, scene.getHandle().buffer.count);
        } finally {
            Cache2.entityList = savedList;
            Cache2.modelArray = savedPool;
            Cache2.entityArray = savedScenes;
            Cache2.loadCounter = savedLoad; Cache2.pendingCount = savedPending; Cache2.groupCount = savedGroup;
            Cache2.slotIndex = savedSlot; Cache2.regionX = savedX; Cache2.regionY = savedY; client.cycle = savedCycle;
            ParticleConfig.definitionCache = savedDefs;
            // Disposed last, after the statics it worked with are restored.
            device.dispose((byte) 0);
        }
    }
}
