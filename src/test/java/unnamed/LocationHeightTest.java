package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A location's height (SceneLocation2's afc.bb, which GridActor's culling test and script op 468
 * read) is its model's height, as the twins ModelEntity and SceneEntity return it, not the model's
 * vertex count.
 */
class LocationHeightTest {

    /** A model 180 units high; its other members do nothing. */
    static Model2 model() {
        return new Model2() {
            public int getHeight() { return -180; }
            // the model's other members, which the height does not use
            public int getFlags() { return 0; }
            public void setFlags(int a) { }
            public void updateFlags(int a) { }
            public boolean isLoaded() { return true; }
            public void prepare() { }
            public void finishBuild() { }
            public Model2 copy(byte a, int b, boolean c) { return this; }
            public void release() { }
            public boolean isFinished() { return true; }
            public void recycle() { }
            public void draw(Decor a, Transform b, int c) { }
            public void applyTransform(Decor a, int b, boolean c) { }
            public void setTransform(Decor a) { }
            public Layout[] getTileLayouts() { return null; }
            public CacheNode2[] getGroupSpecs() { return null; }
            public boolean hitTestAt(int a, int b, Decor c, boolean d, int e) { return false; }
            public void translate(int a, int b, int c) { }
            public void setTranslation(int a, int b, int c) { }
            public void rotateX(int a) { }
            public void rotateY(int a) { }
            public void rotateZ(int a) { }
            public void setTilt(int a) { }
            public void rotate(int a, int b, int c) { }
            public void scale(int a, int b, int c) { }
            public void scaleAll(int a) { }
            public void setSlopeX(int a) { }
            public void setSlopeZ(int a) { }
            public void applyOffsets(int a, int b, int c, int d) { }
            public void replaceColour(short a, short b) { }
            public void retexture(short a, short b) { }
            public void tint(int a) { }
            public void tint(int a, int b, int c, int d) { }
            public void setColorTint(int a, int b, int c, int d) { }
            public void setColorTint(byte a, byte b, int c, int d) { }
            public void adjust(int a) { }
            public void shade(byte a, int b, Counter c, Counter d, int e, int f, int g) { }
            public void applyAlpha(byte a, byte[] b) { }
            public byte[] getAlphaData() { return null; }
            public boolean isAnimating() { return false; }
            public boolean isAnimated() { return false; }
            public boolean needsRedraw() { return false; }
            public boolean hasChanged() { return false; }
            public boolean isComplete() { return true; }
            public void resetFrame() { }
            public boolean isDynamic() { return false; }
            public boolean hasGeometry() { return true; }
            public boolean hasAlpha() { return false; }
            public int getStateId() { return 0; }
            public void updateBounds() { }
            public int getWidth() { return 0; }
            public int getExtent() { return 0; }
            public int getMaxHeight() { return 0; }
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
            public ModelCacheEntry createCacheEntry(ModelCacheEntry a) { return null; }
            public void applyFrame(FileGroup a, int b) { }
            public void animate(FileGroup a, int b, FileGroup c, int d, int e, int f, int g, int h, int i, boolean[] j) { }
            public void animateSimple(FileGroup a, int b, FileGroup c, int d, int e, int f, int g, int h) { }
            public void animateBlended(FileGroup a, int b, FileGroup c, int d, int e, int f, FileGroup g, int h, FileGroup i, int j, int k, int l, boolean[] m, int n) { }
        };
    }

    /** Script op 468 (ScriptOperations.pushObjectValue) pushes the frame's loc's height, negated. */
    @Test
    void locationHeightIsTheModelsHeight() throws Exception {
        SceneLocation2 location = Blank.of(SceneLocation2.class);
        location.model = model();
        ScriptState3 state = Blank.of(ScriptState3.class);
        state.intStack = new int[1];
        state.timer = location;
        ScriptOperations.pushObjectValue(state, -2096304131);
        assertEquals(-180, location.getRotation((byte) 0));
        assertEquals(180, state.intStack[0]);
    }
}
