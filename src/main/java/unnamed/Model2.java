package unnamed;

/**
 * A model as a device holds it (RenderDevice.createModel and its variants build one from
 * ModelData): each device's own model class carries the geometry and does the work. The callers
 * reach some operations under more than one name; those names hand on to the one operation here.
 */
public abstract class Model2 {

    /** The feature flags this model was built with; RenderDevice.flagsDiffer compares them. */
    public abstract int getFlags();

    public abstract void setFlags(int flags);

    /** setFlags under the name that ModelBuilder2 stores the built flags by before caching (its twin FileTable calls setFlags). */
    public void updateFlags(int flags) {
        this.setFlags(flags);
    }

    /**
     * getFlags under the name that LocType's and ObjectDefinition6's reuse checks call it by
     * (checkFlags / mergeFlags of the model's flags, as FileTable, ModelBuilder2 and the other
     * twins of that check call getFlags).
     */
    public int getId() {
        return this.getFlags();
    }

    public abstract boolean isLoaded();

    /** updateBounds under ActorModelHolder's name (its step right after the height read, as ActorEntity's). */
    public void prepare() {
        this.updateBounds();
    }

    public abstract void finishBuild();

    /** A copy that shares what flags leave unchanged. */
    public abstract Model2 copy(byte guard, int flags, boolean shareGeometry);

    public Model2 derive(byte guard, int flags, boolean shareGeometry) {
        return this.copy(guard, flags, shareGeometry);
    }

    public Model2 copyWithFlags(byte guard, int flags, boolean shareGeometry) {
        return this.copy(guard, flags, shareGeometry);
    }

    /** updateBounds under Projectile's name (its draw step's twin in AnimatedEntity calls recycle). */
    public void release() {
        this.updateBounds();
    }

    /** isAnimating under AnimatedEntity's name (read after the draw for its bx, as Projectile reads isAnimating). */
    public boolean isFinished() {
        return this.isAnimating();
    }

    /** updateBounds under AnimatedEntity's name (after the change flag and height reads of its draw). */
    public void recycle() {
        this.updateBounds();
    }

    /** Draws the model through the transform; state, when given, is the pick record the draw fills (null for none). */
    public abstract void draw(Decor transform, Transform state, int flags);

    public void render(Decor transform, Transform state, int flags) {
        this.draw(transform, state, flags);
    }

    public void attach(Decor transform, Transform state, int flags) {
        this.draw(transform, state, flags);
    }

    public void applyDecor(Decor transform, Transform state, int flags) {
        this.draw(transform, state, flags);
    }

    public abstract void applyTransform(Decor transform, int mask, boolean normals);

    /** Places the model's particle emitters and effectors (getTileLayouts/getGroupSpecs) by the transform. */
    public abstract void setTransform(Decor transform);

    public void setCamera(Decor transform) {
        this.setTransform(transform);
    }

    public void applyCamera(Decor transform) {
        this.setTransform(transform);
    }

    public void applyDecor(Decor transform) {
        this.setTransform(transform);
    }

    /** The particle emitters, or null (the Layout[] that Scene.update takes). */
    public abstract Layout[] getTileLayouts();

    /** The particle effectors, or null (the CacheNode2[] that Scene.update takes). */
    public abstract CacheNode2[] getGroupSpecs();

    public Layout[] getTileSpecs() {
        return this.getTileLayouts();
    }

    public Layout[] getLights() {
        return this.getTileLayouts();
    }

    public Layout[] getAffectors() {
        return this.getTileLayouts();
    }

    public CacheNode2[] getEmitters() {
        return this.getGroupSpecs();
    }

    public CacheNode2[] getDirections() {
        return this.getGroupSpecs();
    }

    public abstract boolean hitTestAt(int x, int y, Decor transform, boolean exact, int flags);

    public boolean hitTest(int x, int y, Decor transform, boolean exact, int flags) {
        return this.hitTestAt(x, y, transform, exact, flags);
    }

    /** hitTest under the name SceneLocation2 asks it by (SceneEntity calls hitTest with the same arguments). */
    public boolean intersects(int x, int y, Decor transform, boolean exact, int flags) {
        return this.hitTestAt(x, y, transform, exact, flags);
    }

    /**
     * The hit test on a drawn transform, under the name CachedSceneTile and ModelEntity ask it by
     * with their getCamera (SceneEntity asks hitTest with its getDecor, the same transform).
     */
    public boolean containsPoint(int x, int y, Decor transform, boolean exact, int flags) {
        return this.hitTestAt(x, y, transform, exact, flags);
    }

    public abstract void translate(int x, int y, int z);

    /** translate under NpcEntity's name (the height offset step, which its twin ActorEntity makes with translate). */
    public void setTranslation(int x, int y, int z) {
        this.translate(x, y, z);
    }

    public abstract void rotateX(int angle);

    /** Turns the model about the vertical axis (angle in 16384 units). */
    public abstract void rotateY(int angle);

    public void rotate(int angle) {
        this.rotateY(angle);
    }

    /**
     * rotateX under ObjectType2.loadSprite's name: the hint arrow tilts by the actor's slopeX, which
     * ActorEntity's own draw applies with rotateX (ModelLoader2's twin makes three rotations there).
     */
    public void setYaw(int angle) {
        this.rotateX(angle);
    }

    public abstract void rotateZ(int angle);

    /** rotateZ under ObjectType2.loadSprite's name: the hint arrow's slopeZ, as ActorEntity applies it. */
    public void setTilt(int angle) {
        this.rotateZ(angle);
    }

    public abstract void scale(int x, int y, int z);


    /** rotateX under NpcEntity's name (the slope step, which its twin ActorEntity makes with rotateX). */
    public void setSlopeX(int slope) {
        this.rotateX(slope);
    }

    /** rotateZ under NpcEntity's name (the slope step, which its twin ActorEntity makes with rotateZ). */
    public void setSlopeZ(int slope) {
        this.rotateZ(slope);
    }

    public abstract void applyOffsets(int length, int segments, int step, int random);

    public abstract void replaceColour(short from, short to);

    public void recolor(short from, short to) {
        this.replaceColour(from, to);
    }

    public void setTextureMapping(short from, short to) {
        this.replaceColour(from, to);
    }

    public abstract void retexture(short from, short to);

    public abstract void tint(int tint);

    /** rotateY under ObjectType2.loadSprite's name: the hint arrow turns by its heading (0-16383) to the target. */
    public void setTint(int angle) {
        this.rotateY(angle);
    }

    public abstract void tint(int hue, int saturation, int lightness, int amount);

    /** tint under the name that the widget renderer tints a component's model by. */
    public void recolor(int hue, int saturation, int lightness, int amount) {
        this.tint(hue, saturation, lightness, amount);
    }

    /**
     * applyOffsets under NpcEntity's name: its draw passes the per-instance offsets that
     * randomizeAnimOffsets rolls as RandomOffsets' constructor does for SceneLocation2's call
     * (32..35, 3..4, 16..18, 0..11). Its tint, as ActorEntity's applyTint, is the byte form below.
     */
    public void setColorTint(int length, int segments, int step, int random) {
        this.applyOffsets(length, segments, step, random);
    }

    public abstract void setColorTint(byte hue, byte saturation, int lightness, int amount);

    public void applyTint(byte hue, byte saturation, int lightness, int amount) {
        this.setColorTint(hue, saturation, lightness, amount);
    }

    public abstract void adjust(int adjustment);

    public abstract void shade(byte type, int blend, Counter primary, Counter secondary, int x, int y, int z);

    public abstract void applyAlpha(byte alpha, byte[] data);

    public void setAnimFrame(byte alpha, byte[] data) {
        this.applyAlpha(alpha, data);
    }

    public abstract byte[] getAlphaData();

    /**
     * Whether the model changes from frame to frame, read right after it is drawn: every entity's
     * bx (isPathOpen) reports it. LayeredEntity and Projectile call it isAnimating; the twins call
     * it by their own names below, which hand on to it.
     */
    public abstract boolean isAnimating();

    /** isAnimating under SceneLocation2's name (its bx returns it). */
    public boolean isAnimated() {
        return this.isAnimating();
    }

    /** isAnimating under ClientHooksAlt's and ActorEntity's name. */
    public boolean needsRedraw() {
        return this.isAnimating();
    }

    /** isAnimating under NpcEntity's name (ActorEntity's twin line calls needsRedraw). */
    public boolean hasChanged() {
        return this.isAnimating();
    }

    public abstract boolean isComplete();

    public abstract void resetFrame();

    /** isAnimating under CachedSceneTile's name. */
    public boolean isDynamic() {
        return this.isAnimating();
    }

    /** isAnimating under ModelEntity's name. */
    public boolean hasGeometry() {
        return this.isAnimating();
    }

    /** isAnimating under SceneEntity's name. */
    public boolean hasAlpha() {
        return this.isAnimating();
    }

    /** getHeight under Projectile's name (the height its bb returns, as AnimatedEntity's twin reads getHeight). */
    public int getStateId() {
        return this.getHeight();
    }

    /**
     * The step every model user takes right after reading the height: ActorEntity, and NpcEntity's
     * twin lines, before the rotation; ActorModelHolder (prepare), Projectile (release) and
     * AnimatedEntity (recycle) under their own names, which hand on to it.
     */
    public abstract void updateBounds();

    /** The model's height, which every entity's bb (getRotation) returns. */
    public abstract int getHeight();

    /** getHeight under NpcEntity's name (the bb height; its twin ActorEntity calls getMaxHeight). */
    public int getWidth() {
        return this.getHeight();
    }

    public abstract int getExtent();

    /** getHeight under ActorEntity's name (the bb height; its twin NpcEntity calls getWidth). */
    public int getMaxHeight() {
        return this.getHeight();
    }

    /** The height that actors keep for their overhead label (labelHeight; ActorEntity and NpcEntity). */
    public abstract int getMinHeight();

    public abstract int getMinX();

    public abstract int getMaxX();

    public abstract int getMinZ();

    public abstract int getMaxZ();

    public abstract int getRadius();

    public abstract int getCenterX();

    public abstract int getCenterY();

    public abstract int getCenterZ();

    public abstract int getExtentX();

    public abstract int getExtentY();

    public abstract int getExtentZ();

    /**
     * The animation functions (AnimationState.getFunctionMask bits) this model was built to
     * serve; MenuWidget reuses a cached model only when it covers every requested bit. The
     * recolour, retexture and tint build bits are not part of it.
     */
    int functionMask;

    public int getFunctionMask() {
        return this.functionMask;
    }

    public void setFunctionMask(int mask) {
        this.functionMask = mask;
    }

    public void recolour(short from, short to) {
        this.replaceColour(from, to);
    }

    /** Moves the parts whose bit is in mask (1 << part) by the transform: applyTransform under the render animations' name. */
    public void applyBoneTransform(Decor transform, int mask, boolean first) {
        this.applyTransform(transform, mask, first);
    }

    /** The scene cache entry for this model, refreshed from it; previous is the one it replaces (null at first). */
    public abstract ScriptOpcodes3 createCacheEntry(ScriptOpcodes3 previous);

    /** Poses the model at one frame of a frame group (SpriteAnimator's layers), with no blending. */
    public abstract void applyFrame(FileGroup frameSet, int frame);

    /**
     * Poses the model between a frame and the next one, tick of length ticks of the way, for the
     * parts whose bit is in mask; parts, when given, picks the parts that take it (null for all).
     */
    public abstract void animate(FileGroup frameSet, int frame, FileGroup nextFrameSet, int nextFrame, int tick, int length, int flags, int mask, int blendFlags, boolean[] parts);

    /** As animate, for every part. */
    public abstract void animateSimple(FileGroup frameSet, int frame, FileGroup nextFrameSet, int nextFrame, int tick, int length, int flags, int blendFlags);

    /**
     * Poses the model by two animations at once (SpriteAnimator.drawPair): parts marked in parts
     * follow the first animation and the others the second.
     */
    public abstract void animateBlended(FileGroup frameSet, int frame, FileGroup nextFrameSet, int nextFrame, int tick, int length, FileGroup secondFrameSet, int secondFrame, FileGroup secondNextFrameSet, int secondNextFrame, int secondTick, int secondLength, boolean[] parts, int blendFlags);
}
