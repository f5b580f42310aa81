package unnamed;

/**
 * A model of the pure-Java device (toolkit 0), which CanvasRenderer.createModel makes from a mesh
 * (ModelBuilder). The software 3D rasteriser is a renderer and is not rebuilt (see CanvasRenderer),
 * so this model draws nothing; its pick is a plain stand-in, the screen box of its bounds (through
 * the transform and the device's camera and projection), so that the client's own pick and menu
 * code find it. It holds what its callers set and read back:
 * its build flags and function mask, its vertices, which translate, rotate, scale and the ground fit
 * (shade) move, the bounds that the entities and the scene read from them, and its faces' colours,
 * textures and alphas, which the recolour, retexture and alpha calls change. Its copies own their
 * own arrays, so a copy that is moved never moves the cached model it came from. Vertex y grows
 * downwards, as in the meshes: the top of a model is its least y.
 */
final class SoftwareModel extends Model2 {
    /** The device that made the model, whose camera and projection place it on the screen for the pick. */
    final CanvasRenderer device;
    int flags;
    int vertexCount;
    int[] vertexX;
    int[] vertexY;
    int[] vertexZ;
    short[] faceColors;
    short[] faceTextures;
    byte[] faceAlphas;

    /** Whether the bounds below are those of the vertices as they stand. */
    boolean boundsValid;
    int minX;
    int maxX;
    int minY;
    int maxY;
    int minZ;
    int maxZ;
    /** The greatest horizontal distance of a vertex from the model's origin (x, z). */
    int radius;
    /** The greatest distance of a vertex from the model's origin in all three axes. */
    int extent;

    /** The model of the mesh's first vertexCount vertices and faceCount faces, with the build flags. */
    SoftwareModel(CanvasRenderer device, ModelBuilder builder, int flags) {
        this.device = device;
        this.flags = flags;
        int vertices = builder == null ? 0 : builder.vertexCount;
        int faces = builder == null ? 0 : builder.faceCount;
        this.vertexCount = vertices;
        this.vertexX = builder == null ? new int[0] : java.util.Arrays.copyOf(builder.vertexX, vertices);
        this.vertexY = builder == null ? new int[0] : java.util.Arrays.copyOf(builder.vertexY, vertices);
        this.vertexZ = builder == null ? new int[0] : java.util.Arrays.copyOf(builder.vertexZ, vertices);
        this.faceColors = builder == null || builder.faceColors == null ? new short[faces] : java.util.Arrays.copyOf(builder.faceColors, faces);
        this.faceTextures = builder == null || builder.faceTextures == null ? new short[faces] : java.util.Arrays.copyOf(builder.faceTextures, faces);
        this.faceAlphas = builder == null || builder.faceAlphas == null ? new byte[faces] : java.util.Arrays.copyOf(builder.faceAlphas, faces);
    }

    private SoftwareModel(SoftwareModel model, int flags) {
        this.device = model.device;
        this.flags = flags;
        this.functionMask = model.functionMask;
        this.vertexCount = model.vertexCount;
        this.vertexX = model.vertexX.clone();
        this.vertexY = model.vertexY.clone();
        this.vertexZ = model.vertexZ.clone();
        this.faceColors = model.faceColors.clone();
        this.faceTextures = model.faceTextures.clone();
        this.faceAlphas = model.faceAlphas.clone();
    }

    @Override
    public int getFlags() {
        return this.flags;
    }

    @Override
    public void setFlags(int flags) {
        this.flags = flags;
    }

    /** The mesh is all there once the model is made. */
    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void finishBuild() {
        this.updateBounds();
    }

    /** A copy with the given flags, holding its own vertices and faces. */
    @Override
    public Model2 copy(byte guard, int flags, boolean shareGeometry) {
        return new SoftwareModel(this, flags);
    }

    /**
     * Draws nothing (the software 3D rasteriser is not rebuilt), but fills the pick record as a
     * draw does, from the model's screen box (active while the box is before the camera): its
     * centre and half its larger side, and as a TileSlot the box's upright centre line, from its
     * bottom to its top, widened by half the box's width.
     */
    @Override
    public void draw(Decor transform, Transform state, int flags) {
        if (state != null) {
            int[] box = this.screenBox(transform);
            state.active = box != null;
            if (box != null) {
                state.screenX = (box[0] + box[2]) / 2;
                state.screenY = (box[1] + box[3]) / 2;
                state.extent = (Math.max(box[2] - box[0], box[3] - box[1]) + 1) / 2;
                if (state instanceof TileSlot) {
                    TileSlot slot = (TileSlot) state;
                    slot.startX = slot.endX = state.screenX;
                    slot.startY = box[3];
                    slot.endY = box[1];
                    slot.extent = (box[2] - box[0] + 1) / 2;
                }
            }
        }
    }

    /**
     * The screen box (min x, min y, max x, max y) of the model's bounds: their eight corners through
     * the transform, the device's camera and projection, into the world view's viewport as the
     * pick (Flags2.addPickOptions) takes the mouse out of it; null when a corner is not before the
     * camera, or without a transform.
     */
    int[] screenBox(Decor transform) {
        if (transform == null) {
            return null;
        }
        this.bounds();
        Vector2 matrix = new Vector2();
        Vector2 camera = new Vector2();
        matrix.copyFrom(transform);
        camera.copyFrom(this.device.camera);
        matrix.multiply(camera);
        matrix.multiply(this.device.projection);
        int left = Flags2.offsetX * 176899801;
        int top = Flags2.offsetY * 325256689;
        int width = Flags2.viewportWidth * -586716541;
        int height = Flags2.viewportHeight * 1498512947;
        int[] box = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
        float[] point = new float[4];
        for (int corner = 0; corner < 8; corner++) {
            matrix.transform((corner & 1) == 0 ? this.minX : this.maxX, (corner & 2) == 0 ? this.minY : this.maxY, (corner & 4) == 0 ? this.minZ : this.maxZ, point);
            if (point[3] <= 0.0F) {
                return null;
            }
            int x = left + (int) ((point[0] / point[3] + 1.0F) * width / 2.0F);
            int y = top + (int) ((point[1] / point[3] + 1.0F) * height / 2.0F);
            box[0] = Math.min(box[0], x);
            box[1] = Math.min(box[1], y);
            box[2] = Math.max(box[2], x);
            box[3] = Math.max(box[3], y);
        }
        return box;
    }

    /** The model has no parts (the mesh keeps no vertex groups), so no part moves. */
    @Override
    public void applyTransform(Decor transform, int mask, boolean normals) {
    }

    /** No particle emitters or effectors to place. */
    @Override
    public void setTransform(Decor transform) {
    }

    @Override
    public Layout[] getTileLayouts() {
        return null;
    }

    @Override
    public CacheNode2[] getGroupSpecs() {
        return null;
    }

    /** Whether the point is in the model's screen box (screenBox), the plain stand-in for a pick on its faces. */
    @Override
    public boolean hitTestAt(int x, int y, Decor transform, boolean exact, int flags) {
        int[] box = this.screenBox(transform);
        return box != null && x >= box[0] && x <= box[2] && y >= box[1] && y <= box[3];
    }

    @Override
    public void translate(int x, int y, int z) {
        for (int vertex = 0; vertex < this.vertexCount; vertex++) {
            this.vertexX[vertex] += x;
            this.vertexY[vertex] += y;
            this.vertexZ[vertex] += z;
        }
        this.boundsValid = false;
    }

    /** Turns y towards z about the x axis (angle in 16384 units a turn). */
    @Override
    public void rotateX(int angle) {
        int sin = SineTables.SIN_TABLE[angle & 16383];
        int cos = SineTables.COS_TABLE[angle & 16383];
        for (int vertex = 0; vertex < this.vertexCount; vertex++) {
            int y = this.vertexY[vertex];
            int z = this.vertexZ[vertex];
            this.vertexY[vertex] = y * cos - z * sin >> 14;
            this.vertexZ[vertex] = y * sin + z * cos >> 14;
        }
        this.boundsValid = false;
    }

    /** Turns about the vertical axis (angle in 16384 units a turn). */
    @Override
    public void rotateY(int angle) {
        int sin = SineTables.SIN_TABLE[angle & 16383];
        int cos = SineTables.COS_TABLE[angle & 16383];
        for (int vertex = 0; vertex < this.vertexCount; vertex++) {
            int x = this.vertexX[vertex];
            int z = this.vertexZ[vertex];
            this.vertexX[vertex] = z * sin + x * cos >> 14;
            this.vertexZ[vertex] = z * cos - x * sin >> 14;
        }
        this.boundsValid = false;
    }

    /** Turns x towards y about the z axis (angle in 16384 units a turn). */
    @Override
    public void rotateZ(int angle) {
        int sin = SineTables.SIN_TABLE[angle & 16383];
        int cos = SineTables.COS_TABLE[angle & 16383];
        for (int vertex = 0; vertex < this.vertexCount; vertex++) {
            int x = this.vertexX[vertex];
            int y = this.vertexY[vertex];
            this.vertexX[vertex] = y * sin + x * cos >> 14;
            this.vertexY[vertex] = y * cos - x * sin >> 14;
        }
        this.boundsValid = false;
    }

    /** Scales each axis by its factor over 128 (128 keeps the size, as LocType's sizes). */
    @Override
    public void scale(int x, int y, int z) {
        for (int vertex = 0; vertex < this.vertexCount; vertex++) {
            this.vertexX[vertex] = this.vertexX[vertex] * x >> 7;
            this.vertexY[vertex] = this.vertexY[vertex] * y >> 7;
            this.vertexZ[vertex] = this.vertexZ[vertex] * z >> 7;
        }
        this.boundsValid = false;
    }

    /** The per-instance look offsets of a randomised location change only how it is drawn. */
    @Override
    public void applyOffsets(int length, int segments, int step, int random) {
    }

    @Override
    public void replaceColour(short from, short to) {
        for (int face = 0; face < this.faceColors.length; face++) {
            if (this.faceColors[face] == from) {
                this.faceColors[face] = to;
            }
        }
    }

    @Override
    public void retexture(short from, short to) {
        for (int face = 0; face < this.faceTextures.length; face++) {
            if (this.faceTextures[face] == from) {
                this.faceTextures[face] = to;
            }
        }
    }

    /** Lighting and tint change only how the model is drawn. */
    @Override
    public void tint(int tint) {
    }

    @Override
    public void tint(int hue, int saturation, int lightness, int amount) {
    }

    @Override
    public void setColorTint(byte hue, byte saturation, int lightness, int amount) {
    }

    @Override
    public void adjust(int adjustment) {
    }

    /**
     * Fits the model to the ground at (x, z), whose height there is y: each vertex moves up or down
     * by the ground's height under it (primary, the model's level) less y. Type 2 fades the fit
     * out with the vertex's height above the base, reaching none at blend (a blend of 0 or less
     * fits every vertex fully, as the other types do).
     */
    @Override
    public void shade(byte type, int blend, Counter primary, Counter secondary, int x, int y, int z) {
        if (primary == null) {
            return;
        }
        for (int vertex = 0; vertex < this.vertexCount; vertex++) {
            int offset = primary.interpolate(x + this.vertexX[vertex], z + this.vertexZ[vertex], (byte) 0) - y;
            if (type == 2 && blend > 0) {
                int above = -this.vertexY[vertex];
                if (above >= blend) {
                    continue;
                }
                if (above > 0) {
                    offset = offset * (blend - above) / blend;
                }
            }
            this.vertexY[vertex] += offset;
        }
        this.boundsValid = false;
    }

    /**
     * Sets every face's alpha to alpha laid over its base alpha (data, as getAlphaData gave it; null
     * for none): 0 is opaque and 255 clear, so each face is at least as clear as either.
     */
    @Override
    public void applyAlpha(byte alpha, byte[] data) {
        int over = alpha & 255;
        for (int face = 0; face < this.faceAlphas.length; face++) {
            int base = data != null && face < data.length ? data[face] & 255 : 0;
            this.faceAlphas[face] = (byte) (255 - (255 - base) * (255 - over) / 255);
        }
    }

    /** The faces' alphas (the array itself; callers copy it), or null when the model has no faces. */
    @Override
    public byte[] getAlphaData() {
        return this.faceAlphas.length == 0 ? null : this.faceAlphas;
    }

    /** The model is not posed from frame to frame (see applyFrame). */
    @Override
    public boolean isAnimating() {
        return false;
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    /** No pose is held (see applyFrame), so there is none to take back. */
    @Override
    public void resetFrame() {
    }

    @Override
    public void updateBounds() {
        int minX = 0;
        int maxX = 0;
        int minY = 0;
        int maxY = 0;
        int minZ = 0;
        int maxZ = 0;
        long radius = 0;
        long extent = 0;
        for (int vertex = 0; vertex < this.vertexCount; vertex++) {
            int x = this.vertexX[vertex];
            int y = this.vertexY[vertex];
            int z = this.vertexZ[vertex];
            if (vertex == 0) {
                minX = maxX = x;
                minY = maxY = y;
                minZ = maxZ = z;
            } else {
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                minZ = Math.min(minZ, z);
                maxZ = Math.max(maxZ, z);
            }
            long flat = (long) x * x + (long) z * z;
            radius = Math.max(radius, flat);
            extent = Math.max(extent, flat + (long) y * y);
        }
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.minZ = minZ;
        this.maxZ = maxZ;
        this.radius = (int) Math.ceil(Math.sqrt((double) radius));
        this.extent = (int) Math.ceil(Math.sqrt((double) extent));
        this.boundsValid = true;
    }

    private void bounds() {
        if (!this.boundsValid) {
            this.updateBounds();
        }
    }

    /** How far the model reaches above its origin (0 when it stays below). */
    @Override
    public int getHeight() {
        this.bounds();
        return Math.max(0, -this.minY);
    }

    @Override
    public int getExtent() {
        this.bounds();
        return this.extent;
    }

    /** The model's top as a y (negative above the origin), which PlayerEntity negates for its label. */
    @Override
    public int getMinHeight() {
        this.bounds();
        return this.minY;
    }

    @Override
    public int getMinX() {
        this.bounds();
        return this.minX;
    }

    @Override
    public int getMaxX() {
        this.bounds();
        return this.maxX;
    }

    @Override
    public int getMinZ() {
        this.bounds();
        return this.minZ;
    }

    @Override
    public int getMaxZ() {
        this.bounds();
        return this.maxZ;
    }

    @Override
    public int getRadius() {
        this.bounds();
        return this.radius;
    }

    @Override
    public int getCenterX() {
        this.bounds();
        return (this.minX + this.maxX) / 2;
    }

    @Override
    public int getCenterY() {
        this.bounds();
        return (this.minY + this.maxY) / 2;
    }

    @Override
    public int getCenterZ() {
        this.bounds();
        return (this.minZ + this.maxZ) / 2;
    }

    /** Half the model's size along x. */
    @Override
    public int getExtentX() {
        this.bounds();
        return (this.maxX - this.minX + 1) / 2;
    }

    @Override
    public int getExtentY() {
        this.bounds();
        return (this.maxY - this.minY + 1) / 2;
    }

    @Override
    public int getExtentZ() {
        this.bounds();
        return (this.maxZ - this.minZ + 1) / 2;
    }

    /** No shadow is cast on the software device's ground, so the scene's entry stays as it was. */
    @Override
    public ScriptOpcodes3 createCacheEntry(ScriptOpcodes3 previous) {
        return previous;
    }

    /**
     * The pose of an animation frame moves the mesh's vertex groups, which a software model made
     * from a ModelBuilder does not keep (the mesh has none); so the frame calls leave the model as
     * it is, as resetFrame does.
     */
    @Override
    public void applyFrame(FileGroup frameSet, int frame) {
    }

    @Override
    public void animate(FileGroup frameSet, int frame, FileGroup nextFrameSet, int nextFrame, int tick, int length, int flags, int mask, int blendFlags, boolean[] parts) {
    }

    @Override
    public void animateSimple(FileGroup frameSet, int frame, FileGroup nextFrameSet, int nextFrame, int tick, int length, int flags, int blendFlags) {
    }

    @Override
    public void animateBlended(FileGroup frameSet, int frame, FileGroup nextFrameSet, int nextFrame, int tick, int length, FileGroup secondFrameSet, int secondFrame, FileGroup secondNextFrameSet, int secondNextFrame, int secondTick, int secondLength, boolean[] parts, int blendFlags) {
    }
}
