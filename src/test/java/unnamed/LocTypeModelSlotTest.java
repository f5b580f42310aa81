package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * A location type's base model is cached per device (LocType.buildModel): the key is the type's id
 * with the device's slot in bits 29 and up, so each device finds its own model.
 */
class LocTypeModelSlotTest {

    /** A cached base model that has every flag and derives itself. */
    static class Base extends WidgetModelParticleTest.EmitterModel {
        Base() {
            super(null);
        }

        @Override public int getFlags() { return -1; }
        @Override public Model2 copy(byte a0, int a1, boolean a2) { return this; }
    }

    @Test
    void eachDeviceFindsItsOwnCachedModel() throws Exception {
        RenderDevice first = new CanvasRenderer(null, null, null, 8, 8);
        RenderDevice second = new CanvasRenderer(null, null, null, 8, 8);
        try {
            LocType type = new LocType();
            type.context = Blank.of(ResourceCache4.class);
            java.lang.reflect.Field cache = ResourceCache4.class.getDeclaredField("modelCache");
            cache.setAccessible(true);
            cache.set(type.context, new EndIndexHolder(8));
            type.cacheKey = 7 * Blank.inverse(-13640643);
            Model2 firstModel = new Base();
            Model2 secondModel = new Base();
            type.context.modelCache.put(firstModel, 7 | 1648526353 * first.slotId << 29);
            type.context.modelCache.put(secondModel, 7 | 1648526353 * second.slotId << 29);
            assertSame(secondModel, type.buildModel(second, 0, 0, 0, 0, 0, null, (byte) 0, 0));
            assertSame(firstModel, type.buildModel(first, 0, 0, 0, 0, 0, null, (byte) 0, 0));
        } finally {
            first.dispose((byte) 0);
            second.dispose((byte) 0);
        }
    }
}
