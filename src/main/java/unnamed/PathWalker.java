package unnamed;

import java.io.IOException;
import java.net.URL;

public class PathWalker extends RenderPipeline {

    /**
     * Smoothed location that getPlane and getBuffer use as the anchor for offset. It starts as NaN
     * in all three components, and a NaN x is what hasPending, isWalkable and isDirty treat as not
     * yet placed. In this class it is only handed to moveTowards and returned by the position
     * getters.
     */
    final Geometry position;
    /**
     * Local offset from the anchor. It is rotated by a quaternion and added to targetPosition for
     * height tests, or to position for drawing. The object is final and is filled in place by read
     * or set, so the reference that getOffset returns keeps pointing at the live offset after
     * reconfiguration.
     */
    final Geometry offset;
    /**
     * Base rotation loaded from the stream or from attach. Slope alignment multiplies pitch
     * changes into it in place, so the tilt builds up across frames rather than being rebuilt each
     * time. getRotationMatrix copies it before adding yaw, which keeps the yaw out of this field.
     */
    public final Quaternion orientation;
    /**
     * Source of the entry the walker follows and of the facing data. While it is null, renderScene
     * and renderFast return at once and the four rebuild methods skip.
     */
    MapDataSource scene;
   /**
    * Stored multiplied by -1090881493 by every writer here, and read back multiplied by
    * -1949661565 as the minimum facing length. Keep both factors when adding a writer or a reader.
    */
   int walkThreshold;
    /**
     * Rotation that trails the target rotation. Each frame it is slerped part of the way toward
     * it, and getPlane and getBuffer rotate offset by it, so the drawn placement turns gradually.
     */
    final Quaternion localOrientation;
    /**
     * Plane of the followed entry. It is refreshed in attach and at each slope alignment, and it
     * is always read multiplied by 1182509113 before being used as a level or as a Material's
     * plane.
     */
    int currentPlane;
    /**
     * Where the scene entry currently is. Ground height tests anchor here rather than at the
     * smoothed position, so the tilt is worked out for the destination. It starts as NaN.
     */
    final Geometry targetPosition;
    /**
     * Only passed to moveTowards as a working vector; no other method here reads it.
     */
    final Geometry scratchPosition;
    /**
     * When true, getRotationMatrix adds a yaw taken from the scene's facing data on top of
     * orientation. The stream readers set it from a byte that must equal 1.
     */
    boolean useFacing;
    /**
     * Written while processGameState parses the login reply, and reused there straight away to
     * derive MinimapDrawer.lastTickTime.
     */
    public static long serverTime;
    /** The camera this walker was made with (graphics), under the name that this class calls it by. */
    final CameraCalls WorldSettings = new CameraCalls(this);

    /**
     * Gives how far the offset point, placed at targetPosition with the facing-adjusted rotation,
     * lies from the tile surface: 1024 minus the bilinear height minus the point's y. It returns
     * NaN when the point's tile or its +1 neighbours fall outside heights. It does the same work
     * as getGroundHeightB, which slope alignment calls, but without the exception wrapping.
     */
    float getGroundHeightA(int[][][] heights, LightingData lighting, int baseX, int baseZ, int plane, boolean checkRaised) {
        // getRotationMatrix returns a new quaternion on each call, and it is released as soon as
        // the world point has been built from it.
        Quaternion rotation = this.getRotationMatrix((byte) 12);
        Geometry point = this.computeWorldPositionA(rotation, -1556383367);
        rotation.release();
        // Tiles are 512 units wide, so shifting right by 9 picks the tile index. For example, a
        // point at x 1300 with baseX 0 falls in tile 2 (1300 >> 9), 276 units in.
        int tileX = ((int) point.x - baseX) >> 9;
        int tileZ = ((int) point.z - baseZ) >> 9;
        // Interpolation reads index tile+1 on both axes, so the upper tests leave room for that
        // neighbour. Only heights[0] is measured, so every level is assumed to have its size.
        if (tileX >= 0 && tileZ >= 0 && tileX + 1 < heights[0].length && tileZ + 1 < heights[0][0].length) {
            int level = plane;
            // The raised-tile test only runs when the caller allows it, and it then reads one
            // level up. This is why alignment clears checkRaised on plane 3 and when it has
            // already moved up a level itself.
            if (checkRaised && lighting.hasRaisedTile(tileX, tileZ, 1002642807)) {
                level = plane + 1;
            }

            // bilinear interpolation between the four corners of the tile
            long fracX = (long) point.x % 512L;
            long fracZ = (long) point.z % 512L;
            // The four weights add up to 512 * 512 = 262144, so dividing by that gives the
            // weighted mean of the corners. Example: fracX 128, fracZ 0, with corners h00 -400 and
            // h10 -800, gives (-400*384*512 + -800*128*512) / 262144 = -500. With y at 0 the
            // result is -(-500 - 1024) - 0 = 1524. The products are done in long, and the division
            // truncates toward zero.
            float heightDiff = -((heights[level][tileX][tileZ] * (512L - fracX) * (512L - fracZ)
                    + (heights[level][1 + tileX][tileZ] * fracX * (512L - fracZ))
                    + heights[level][tileX][tileZ + 1] * (512L - fracX) * fracZ + heights[level][tileX + 1][tileZ + 1] * fracX * fracZ) / 262144L - 1024L) - point.y;
            // point is released only after its y has been read into the result.
            point.release();
            return heightDiff;
        } else {
            point.release();
            // NaN marks a point off the grid. Alignment stops as soon as it sees one and leaves
            // orientation as it was.
            return Float.NaN;
        }
    }

    @Override
    public float getAlpha() {
        return 0.0F;
    }

    /**
     * Rebuilds scene through the camera's source factory from the current scene's own lookup and
     * count, so the replacement gets the same inputs; with no scene it does nothing. advanceState,
     * stepState and advanceStateB do the same with other final arguments and without the wrapper.
     * The guard is not read.
     */
    public void refreshModel(byte guard) {
        try {
            if (this.scene != null) {
                this.scene = WorldSettings.getSourceFactory(1802210328).create(this.scene.getLookup(998084412),
                        this.scene.getCount((byte) 0), (byte) 100);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.ah(" + ')');
        }
    }

    @Override
    public void renderScene(float delta, int[][][] heights, LightingData lighting, int baseX, int baseZ, int guard) {
        try {
            if (null == this.scene) {
                return;
            }

            // Alignment runs first, so the rotation taken on the next line already carries this
            // frame's tilt.
            this.alignToSlope(heights, lighting, baseX, baseZ, (short) 11245);
            Quaternion rotation = this.getRotationMatrix((byte) 12);
            // getInterpolation gives the slerp fraction, so localOrientation closes only part of
            // the gap each frame.
            this.localOrientation.slerpWith(rotation, WorldSettings.getInterpolation((byte) 80));
            // If the slerp yields NaN, localOrientation snaps to the target rotation instead of
            // keeping the NaN, which getPlane would otherwise pass into every drawn coordinate.
            if (Float.isNaN(this.localOrientation.x)) {
                this.localOrientation.copyFrom(rotation);
            }

            rotation.release();
            // The target follows the scene's entry every frame, so a moving entry pulls the walker
            // along. The value is written into the existing targetPosition object.
            this.targetPosition.set(this.scene.getEntry(200688549).toPosition(-149313926));
            // moveTowards receives the current position, a speed from the camera, the target and
            // scratchPosition. This is the only call in the frame path that gets position.
            WorldSettings.moveTowards(true, delta, this.position, WorldSettings.getMoveSpeed(-764427428), this.targetPosition, this.scratchPosition, Integer.MAX_VALUE);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.t(" + ')');
        }
    }

    @Override
    public void drawSprite(Graphics2 target, int baseX, int baseZ, byte guard) {
        try {
            Geometry point = this.getPlane(289697388);
            target.coordZ = -979439875 * ((int) point.x - baseX);
            target.coordX = -2074062161 * (int) -point.y;
            target.coordY = -1115615505 * ((int) point.z - baseZ);
            point.release();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.a(" + ')');
        }
    }

    /**
     * Refreshes currentPlane from the scene entry. When terrain tilt is on, it then turns
     * orientation about its own x axis until getGroundHeightB stops returning a positive value or
     * ten passes run out. applyTerrainOrientation and applyTerrainOrientationB repeat this body.
     */
    void alignToSlope(int[][][] heights, LightingData lighting, int baseX, int baseZ, short guard) {
        try {
            // Needs a placed walker and either switch. With only the orientation switch on, just
            // currentPlane is refreshed, because the tilt block below checks the terrain tilt
            // switch again.
            if (this.isWalkable(1747776359) && (WorldSettings.isOrientationUpdateEnabled((byte) 0) || WorldSettings.isTerrainTiltEnabled((short) 7349))) {
                Material entry = this.scene.getEntry(200688549);
                // entry.level is stored through -1617370465 here and read back through 1182509113
                // below; attach uses the same pair.
                this.currentPlane = -1617370465 * entry.level;
                int plane = this.currentPlane * 1182509113;
                boolean checkRaised = true;
                // On plane 3 the raised-tile lookup is turned off, so height reads never go to
                // plane + 1 from there.
                if (this.currentPlane * 1182509113 == 3) {
                    checkRaised = false;
                } else if (null != lighting && lighting.isBlockedLayer((entry.coordX * 1967429885 - baseX) >> 9,
                        (entry.coordZ * -698252015 - baseZ) >> 9, -1357499779)) {
                    // When the lighting data marks the entry's own tile as a blocked layer,
                    // heights are read one level up directly. The per-tile raise is then turned
                    // off so it cannot add a second level. With lighting null this test is skipped
                    // and the base plane stays.
                    plane = 1182509113 * this.currentPlane + 1;
                    checkRaised = false;
                }

                // Tilt needs a heights grid; with none, only the plane refresh above has happened.
                if (WorldSettings.isTerrainTiltEnabled((short) 13551) && heights != null) {
                    float heightDiff = this.getGroundHeightB(heights, lighting, baseX, baseZ, plane, checkRaised, (byte) 12);
                    if (Float.isNaN(heightDiff)) {
                        return;
                    }

                    // Only a positive difference starts the search. Zero or a negative difference
                    // leaves orientation unchanged this frame.
                    if (heightDiff > 0.0F) {
                        // bisect the pitch until the model rests on the terrain
                        float upper = 3.1415927F;
                        Geometry forward = Geometry.obtain(0.0F, 0.0F, 1.0F);
                        forward.rotate(this.orientation);
                        Geometry flat = Geometry.obtain(forward.x, 0.0F, forward.z);
                        flat.normalize();
                        // lower starts at the current pitch, which is the angle between the
                        // rotated forward axis and its projection onto the horizontal plane. upper
                        // is pi, so the first step is half of pi minus that pitch.
                        float lower = Geometry.angleBetween(forward, flat);
                        byte iterations = 10;

                        // Ten passes. Each applies one rotation to orientation and halves the
                        // bracket, so the last step is 1/1024 of the starting range.
                        for (int iteration = 0; iteration < iterations; ++iteration) {
                            // step is half the width of the bracket. With lower 0 and upper pi the
                            // step is pi/2. If the difference stays positive, lower becomes pi/2;
                            // otherwise upper becomes pi/2. Either way the next step is pi/4.
                            float step = (upper + lower) / 2.0F - lower;
                            float angle = step;
                            // The sign comes from the last measured difference. Because a positive
                            // difference is needed to enter the search, the first rotation is
                            // always negative.
                            if (heightDiff > 0.0F) {
                                angle = step * -1.0F;
                            }

                            // The x axis is turned by the current orientation on every pass, so
                            // each tilt is about the model's own x axis as left by the earlier
                            // passes.
                            Geometry axis = Geometry.obtain(1.0F, 0.0F, 0.0F);
                            axis.rotate(this.orientation);
                            Quaternion tilt = Quaternion.obtain();
                            tilt.setAxisAngleVec(axis, angle);
                            // Multiplying in place adds this pass's rotation on top of the
                            // previous ones. The search therefore moves the pitch by signed steps
                            // instead of setting an absolute angle.
                            this.orientation.multiply(tilt);
                            // Normalizing after each product stops rounding error from building up
                            // over repeated in-place multiplications.
                            this.orientation.normalizeInPlace();
                            axis.release();
                            tilt.release();
                            // The difference is measured again with the new orientation, since
                            // getGroundHeightB builds its point from orientation through
                            // getRotationMatrix.
                            heightDiff = this.getGroundHeightB(heights, lighting, baseX, baseZ, plane, checkRaised, (byte) 12);
                            if (Float.isNaN(heightDiff)) {
                                return;
                            }

                            // If the difference is still positive, lower rises; otherwise upper
                            // drops. Both move by step, which halves the bracket.
                            if (heightDiff > 0.0F) {
                                lower += step;
                            } else {
                                upper -= step;
                            }
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.af(" + ')');
        }
    }

    /**
     * The height probe that slope alignment uses. It is the same computation as getGroundHeightA,
     * with RuntimeExceptions wrapped under its own tag; the guard is not read.
     */
    float getGroundHeightB(int[][][] heights, LightingData lighting, int baseX, int baseZ, int plane, boolean checkRaised, byte guard) {
        try {
            Quaternion rotation = this.getRotationMatrix((byte) 12);
            Geometry point = this.computeWorldPositionA(rotation, -1721956625);
            rotation.release();
            int tileX = ((int) point.x - baseX) >> 9;
            int tileZ = ((int) point.z - baseZ) >> 9;
            if (tileX >= 0 && tileZ >= 0 && tileX + 1 < heights[0].length && tileZ + 1 < heights[0][0].length) {
                int level = plane;
                if (checkRaised && lighting.hasRaisedTile(tileX, tileZ, 1219648194)) {
                    level = plane + 1;
                }

                // bilinear interpolation between the four corners of the tile
                long fracX = (long) point.x % 512L;
                long fracZ = (long) point.z % 512L;
                float heightDiff = -((heights[level][tileX][tileZ] * (512L - fracX) * (512L - fracZ)
                        + (heights[level][1 + tileX][tileZ] * fracX * (512L - fracZ))
                        + heights[level][tileX][tileZ + 1] * (512L - fracX) * fracZ + heights[level][tileX + 1][tileZ + 1] * fracX * fracZ) / 262144L - 1024L) - point.y;
                point.release();
                return heightDiff;
            } else {
                point.release();
                return Float.NaN;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.az(" + ')');
        }
    }

    /**
     * World position of the offset point at the target: offset rotated by the given rotation, plus
     * targetPosition. The result is a new vector, which the height probes here release after
     * reading. transformToWorld, transformToWorldB and transformToWorldC compute the same thing.
     */
    Geometry computeWorldPositionA(Quaternion rotation, int guard) {
        try {
            Geometry rotated = Geometry.copyOf(this.offset);
            rotated.rotate(rotation);
            Geometry result = Geometry.sum(this.targetPosition, rotated);
            rotated.release();
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.ak(" + ')');
        }
    }

    @Override
    public void notifyListener(ByteStream stream) {
        // The first byte selects the DisplayMode that is handed to the source factory together
        // with the count.
        DisplayMode mode = MinimapDrawer.getHfById(stream.readUnsignedByte((byte) -1), 1221399527);
        int count = stream.readUnsignedShort(-1889040551);
        this.offset.read(stream);
        this.orientation.readFrom(stream);
        // Only the byte value 1 turns facing on; 0 or any other value turns it off.
        if (stream.readUnsignedByte((byte) -1) == 1) {
            this.useFacing = true;
        } else {
            this.useFacing = false;
        }

        // The threshold is stored with the same multiplier that attach uses.
        this.walkThreshold = stream.readUnsignedShort(-1889040551) * -1090881493;
        // The scene is replaced rather than updated, so the old entry stops being followed at
        // once.
        this.scene = WorldSettings.getSourceFactory(1182732887).create(mode, count, (byte) 39);
    }

    @Override
    public double[] getSlopes() {
        double[] result = new double[3];
        Geometry point = this.getPlane(790601522);
        result[0] = point.x;
        result[1] = point.y;
        result[2] = point.z;
        return result;
    }

    @Override
    public double[] getLightLevels(int guard) {
        try {
            double[] result = new double[3];
            Geometry point = this.getPlane(1174890773);
            result[0] = point.x;
            result[1] = point.y;
            result[2] = point.z;
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.o(" + ')');
        }
    }

    @Override
    public Material getLayer(byte guard) {
        try {
            Geometry point = this.getPlane(2070442858);
            // The casts truncate toward zero, so a coordinate of -1.7 becomes -1 and 1.7 becomes
            // 1.
            Material material = new Material(this.currentPlane * 1182509113, (int) point.x, (int) point.y,
                    (int) point.z);
            point.release();
            return material;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.v(" + ')');
        }
    }

    /**
     * Returns the live position object rather than a copy, so writes to it move the walker.
     * getPositionRef, getPositionAlt and getPositionAltB return the same object.
     */
    public Geometry getPosition(int guard) {
        try {
            return this.position;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.av(" + ')');
        }
    }

    @Override
    public void drawTile(Graphics2 target, int baseX, int baseZ) {
        Geometry point = this.getPlane(608047005);
        target.coordZ = -979439875 * ((int) point.x - baseX);
        target.coordX = -2074062161 * (int) -point.y;
        target.coordY = -1115615505 * ((int) point.z - baseZ);
        point.release();
    }

    /**
     * Reads one value from the base orientation through ObjectActions.componentOf; the smoothed
     * localOrientation is not consulted. getMatrixZ, getMatrixW, getMatrixM, getMatrixN and
     * getMatrixP call the same helper with other numbers.
     */
    public float getMatrixX(int guard) {
        try {
            return ObjectActions.componentOf(this.orientation, -713473696);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.ad(" + ')');
        }
    }

    /**
     * Like getMatrixX but through AngleMath.componentOf, which getScaleX, getScaleY and getScaleZ
     * also use on orientation.
     */
    public float getMatrixY(int guard) {
        try {
            return AngleMath.componentOf(this.orientation, 284865556);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.aj(" + ')');
        }
    }

    /**
     * Rebuilds scene from its own lookup and count, as refreshModel does; it is skipped while no
     * scene is set.
     */
    public void advanceState() {
        if (this.scene != null) {
            this.scene = WorldSettings.getSourceFactory(539369696).create(this.scene.getLookup(998084412),
                    this.scene.getCount((byte) 0), (byte) 61);
        }
    }

    @Override
    public Material getBackground() {
        Geometry point = this.getPlane(-1292042838);
        Material material = new Material(this.currentPlane * 1182509113, (int) point.x, (int) point.y,
                (int) point.z);
        point.release();
        return material;
    }

    @Override
    public void setListenerPriority(ByteStream stream, int guard) {
        try {
            DisplayMode mode = MinimapDrawer.getHfById(stream.readUnsignedByte((byte) -1), -799923933);
            int count = stream.readUnsignedShort(-1889040551);
            this.offset.read(stream);
            this.orientation.readFrom(stream);
            if (stream.readUnsignedByte((byte) -1) == 1) {
                this.useFacing = true;
            } else {
                this.useFacing = false;
            }

            this.walkThreshold = stream.readUnsignedShort(-1889040551) * -1090881493;
            this.scene = WorldSettings.getSourceFactory(926310377).create(mode, count, (byte) 93);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.i(" + ')');
        }
    }

    @Override
    public void renderFast(float delta, int[][][] heights, LightingData lighting, int baseX, int baseZ) {
        if (null == this.scene) {
            return;
        }

        this.alignToSlope(heights, lighting, baseX, baseZ, (short) -32496);
        Quaternion rotation = this.getRotationMatrix((byte) 12);
        this.localOrientation.slerpWith(rotation, WorldSettings.getInterpolation((byte) 12));
        if (Float.isNaN(this.localOrientation.x)) {
            this.localOrientation.copyFrom(rotation);
        }

        rotation.release();
        this.targetPosition.set(this.scene.getEntry(200688549).toPosition(1907879949));
        WorldSettings.moveTowards(true, delta, this.position, WorldSettings.getMoveSpeed(238308827), this.targetPosition, this.scratchPosition, Integer.MAX_VALUE);
    }

    @Override
    public double[] getOffsets() {
        double[] result = new double[3];
        Geometry point = this.getPlane(-1281639702);
        result[0] = point.x;
        result[1] = point.y;
        result[2] = point.z;
        return result;
    }

    @Override
    public void drawOverlay(Graphics2 target, int baseX, int baseZ) {
        Geometry point = this.getPlane(866817020);
        target.coordZ = -979439875 * ((int) point.x - baseX);
        target.coordX = -2074062161 * (int) -point.y;
        target.coordY = -1115615505 * ((int) point.z - baseZ);
        point.release();
    }

    @Override
    public float getScale() {
        return 0.0F;
    }

    /**
     * Starts with no scene and with position and target set to NaN. Until attach or a stream
     * reader supplies a scene, the frame methods return at once and every walkability check
     * reports false.
     */
    public PathWalker(Graphics3 graphics) {
        super(graphics);
        try {
            this.offset = new Geometry();
            this.orientation = new Quaternion();
            // The initial threshold is kept in the stored, multiplied form that is used everywhere
            // else.
            this.walkThreshold = 867033496;
            // NaN here is the not-yet-placed marker that the walkability checks look for.
            this.position = new Geometry(Float.NaN, Float.NaN, Float.NaN);
            this.targetPosition = new Geometry(Float.NaN, Float.NaN, Float.NaN);
            this.scratchPosition = new Geometry();
            this.localOrientation = new Quaternion();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.<init>(" + ')');
        }
    }

    @Override
    public boolean hasPending() {
        return !Float.isNaN(this.position.x);
    }

    @Override
    public boolean isWalkable(int guard) {
        try {
            return !Float.isNaN(this.position.x);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.b(" + ')');
        }
    }

    @Override
    public void drawMarker(Graphics2 target, int baseX, int baseZ) {
        Geometry point = this.getPlane(-376035780);
        target.coordZ = -979439875 * ((int) point.x - baseX);
        target.coordX = -2074062161 * (int) -point.y;
        target.coordY = -1115615505 * ((int) point.z - baseZ);
        point.release();
    }

    @Override
    public void addListener(ByteStream stream) {
        DisplayMode mode = MinimapDrawer.getHfById(stream.readUnsignedByte((byte) -1), 1333887285);
        int count = stream.readUnsignedShort(-1889040551);
        this.offset.read(stream);
        this.orientation.readFrom(stream);
        if (stream.readUnsignedByte((byte) -1) == 1) {
            this.useFacing = true;
        } else {
            this.useFacing = false;
        }

        this.walkThreshold = stream.readUnsignedShort(-1889040551) * -1090881493;
        this.scene = WorldSettings.getSourceFactory(-1057743598).create(mode, count, (byte) 47);
    }

    /**
     * Direct setup without a stream. It fills the existing final offset and orientation from the
     * arguments, takes the plane from the source's entry and aligns to the slope at once, so the
     * first frame already starts tilted. source must be non-null, since its entry is read here.
     */
    public void attach(MapDataSource source, Geometry offset, Quaternion rotation, boolean useFacing, int threshold, int[][][] heights,
            LightingData lighting, int baseX, int baseZ, int guard) {
        try {
            this.scene = source;
            this.offset.set(offset);
            this.orientation.copyFrom(rotation);
            this.useFacing = useFacing;
            this.walkThreshold = -1090881493 * threshold;
            // Same stored form of the entry's level that slope alignment writes.
            this.currentPlane = this.scene.getEntry(200688549).level * -1617370465;
            this.alignToSlope(heights, lighting, baseX, baseZ, (short) 7507);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.y(" + ')');
        }
    }

    /**
     * Same probe as getGroundHeightA, with another guard value passed to the helpers.
     */
    float getGroundHeightC(int[][][] heights, LightingData lighting, int baseX, int baseZ, int plane, boolean checkRaised) {
        Quaternion rotation = this.getRotationMatrix((byte) 12);
        Geometry point = this.computeWorldPositionA(rotation, -1315603927);
        rotation.release();
        int tileX = ((int) point.x - baseX) >> 9;
        int tileZ = ((int) point.z - baseZ) >> 9;
        if (tileX >= 0 && tileZ >= 0 && tileX + 1 < heights[0].length && tileZ + 1 < heights[0][0].length) {
            int level = plane;
            if (checkRaised && lighting.hasRaisedTile(tileX, tileZ, 89985546)) {
                level = plane + 1;
            }

            // bilinear interpolation between the four corners of the tile
            long fracX = (long) point.x % 512L;
            long fracZ = (long) point.z % 512L;
            float heightDiff = -((heights[level][tileX][tileZ] * (512L - fracX) * (512L - fracZ)
                    + (heights[level][1 + tileX][tileZ] * fracX * (512L - fracZ))
                    + heights[level][tileX][tileZ + 1] * (512L - fracX) * fracZ + heights[level][tileX + 1][tileZ + 1] * fracX * fracZ) / 262144L - 1024L) - point.y;
            point.release();
            return heightDiff;
        } else {
            point.release();
            return Float.NaN;
        }
    }

    @Override
    public boolean isDirty() {
        return !Float.isNaN(this.position.x);
    }

    @Override
    public void removeListener(ByteStream stream) {
        DisplayMode mode = MinimapDrawer.getHfById(stream.readUnsignedByte((byte) -1), 791602659);
        int count = stream.readUnsignedShort(-1889040551);
        this.offset.read(stream);
        this.orientation.readFrom(stream);
        if (stream.readUnsignedByte((byte) -1) == 1) {
            this.useFacing = true;
        } else {
            this.useFacing = false;
        }

        this.walkThreshold = stream.readUnsignedShort(-1889040551) * -1090881493;
        this.scene = WorldSettings.getSourceFactory(1929747719).create(mode, count, (byte) 44);
    }

    @Override
    public Geometry getBuffer() {
        Geometry rotated = Geometry.copyOf(this.offset);
        rotated.rotate(this.localOrientation);
        Geometry result = Geometry.sum(this.position, rotated);
        rotated.release();
        return result;
    }

    /**
     * Same rebuild as refreshModel, skipped while scene is null.
     */
    public void stepState() {
        if (this.scene != null) {
            this.scene = WorldSettings.getSourceFactory(-944985902).create(this.scene.getLookup(998084412),
                    this.scene.getCount((byte) 0), (byte) 2);
        }
    }

    /**
     * Returns the live position object, as getPosition does.
     */
    public Geometry getPositionRef() {
        return this.position;
    }

    /**
     * Same body as alignToSlope without the exception wrapper; a change to the search belongs in
     * all three copies.
     */
    void applyTerrainOrientation(int[][][] heights, LightingData lighting, int baseX, int baseZ) {
        if (this.isWalkable(2105278758) && (WorldSettings.isOrientationUpdateEnabled((byte) 0) || WorldSettings.isTerrainTiltEnabled((short) 8595))) {
            Material entry = this.scene.getEntry(200688549);
            this.currentPlane = -1617370465 * entry.level;
            int plane = this.currentPlane * 1182509113;
            boolean checkRaised = true;
            if (this.currentPlane * 1182509113 == 3) {
                checkRaised = false;
            } else if (null != lighting && lighting.isBlockedLayer((entry.coordX * 1967429885 - baseX) >> 9,
                    (entry.coordZ * -698252015 - baseZ) >> 9, 184563325)) {
                plane = 1182509113 * this.currentPlane + 1;
                checkRaised = false;
            }

            if (WorldSettings.isTerrainTiltEnabled((short) 29614) && heights != null) {
                float heightDiff = this.getGroundHeightB(heights, lighting, baseX, baseZ, plane, checkRaised, (byte) 12);
                if (Float.isNaN(heightDiff)) {
                    return;
                }

                if (heightDiff > 0.0F) {
                    // bisect the pitch until the model rests on the terrain
                    float upper = 3.1415927F;
                    Geometry forward = Geometry.obtain(0.0F, 0.0F, 1.0F);
                    forward.rotate(this.orientation);
                    Geometry flat = Geometry.obtain(forward.x, 0.0F, forward.z);
                    flat.normalize();
                    float lower = Geometry.angleBetween(forward, flat);
                    byte iterations = 10;

                    for (int iteration = 0; iteration < iterations; ++iteration) {
                        float step = (upper + lower) / 2.0F - lower;
                        float angle = step;
                        if (heightDiff > 0.0F) {
                            angle = step * -1.0F;
                        }

                        Geometry axis = Geometry.obtain(1.0F, 0.0F, 0.0F);
                        axis.rotate(this.orientation);
                        Quaternion tilt = Quaternion.obtain();
                        tilt.setAxisAngleVec(axis, angle);
                        this.orientation.multiply(tilt);
                        this.orientation.normalizeInPlace();
                        axis.release();
                        tilt.release();
                        heightDiff = this.getGroundHeightB(heights, lighting, baseX, baseZ, plane, checkRaised, (byte) 12);
                        if (Float.isNaN(heightDiff)) {
                            return;
                        }

                        if (heightDiff > 0.0F) {
                            lower += step;
                        } else {
                            upper -= step;
                        }
                    }
                }
            }
        }

    }

    /**
     * Same computation as getRotationMatrix without the wrapper, returning a new quaternion built
     * from orientation.
     */
    Quaternion getOrientation() {
        Quaternion rotation = Quaternion.copyOf(this.orientation);
        if (this.useFacing) {
            Geometry facing = this.scene.getPoint(-484057752);
            if (facing.length() < -1949661565 * this.walkThreshold) {
                facing = Geometry.obtain(0.0F, 0.0F, 1.0F);
                facing.rotate(this.scene.getSlot(428106289));
            }

            facing.y = 0.0F;
            float yaw = (float) Math.atan2(facing.x, facing.z);
            facing.release();
            Quaternion yawRotation = new Quaternion();
            yawRotation.setAxisAngle(0.0F, 1.0F, 0.0F, yaw);
            rotation.multiply(yawRotation);
        }

        return rotation;
    }

    @Override
    public float getHeightScale(int guard) {
        try {
            return 0.0F;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.h(" + ')');
        }
    }

    /**
     * Another copy of the alignToSlope body, without the wrapper.
     */
    void applyTerrainOrientationB(int[][][] heights, LightingData lighting, int baseX, int baseZ) {
        if (this.isWalkable(1920495486) && (WorldSettings.isOrientationUpdateEnabled((byte) 0) || WorldSettings.isTerrainTiltEnabled((short) 27430))) {
            Material entry = this.scene.getEntry(200688549);
            this.currentPlane = -1617370465 * entry.level;
            int plane = this.currentPlane * 1182509113;
            boolean checkRaised = true;
            if (this.currentPlane * 1182509113 == 3) {
                checkRaised = false;
            } else if (null != lighting && lighting.isBlockedLayer((entry.coordX * 1967429885 - baseX) >> 9,
                    (entry.coordZ * -698252015 - baseZ) >> 9, 11347357)) {
                plane = 1182509113 * this.currentPlane + 1;
                checkRaised = false;
            }

            if (WorldSettings.isTerrainTiltEnabled((short) 11374) && heights != null) {
                float heightDiff = this.getGroundHeightB(heights, lighting, baseX, baseZ, plane, checkRaised, (byte) 12);
                if (Float.isNaN(heightDiff)) {
                    return;
                }

                if (heightDiff > 0.0F) {
                    // bisect the pitch until the model rests on the terrain
                    float upper = 3.1415927F;
                    Geometry forward = Geometry.obtain(0.0F, 0.0F, 1.0F);
                    forward.rotate(this.orientation);
                    Geometry flat = Geometry.obtain(forward.x, 0.0F, forward.z);
                    flat.normalize();
                    float lower = Geometry.angleBetween(forward, flat);
                    byte iterations = 10;

                    for (int iteration = 0; iteration < iterations; ++iteration) {
                        float step = (upper + lower) / 2.0F - lower;
                        float angle = step;
                        if (heightDiff > 0.0F) {
                            angle = step * -1.0F;
                        }

                        Geometry axis = Geometry.obtain(1.0F, 0.0F, 0.0F);
                        axis.rotate(this.orientation);
                        Quaternion tilt = Quaternion.obtain();
                        tilt.setAxisAngleVec(axis, angle);
                        this.orientation.multiply(tilt);
                        this.orientation.normalizeInPlace();
                        axis.release();
                        tilt.release();
                        heightDiff = this.getGroundHeightB(heights, lighting, baseX, baseZ, plane, checkRaised, (byte) 12);
                        if (Float.isNaN(heightDiff)) {
                            return;
                        }

                        if (heightDiff > 0.0F) {
                            lower += step;
                        } else {
                            upper -= step;
                        }
                    }
                }
            }
        }

    }

    /**
     * Same probe as getGroundHeightA, with another guard value passed to the helpers.
     */
    float getGroundHeightD(int[][][] heights, LightingData lighting, int baseX, int baseZ, int plane, boolean checkRaised) {
        Quaternion rotation = this.getRotationMatrix((byte) 12);
        Geometry point = this.computeWorldPositionA(rotation, -1589425375);
        rotation.release();
        int tileX = ((int) point.x - baseX) >> 9;
        int tileZ = ((int) point.z - baseZ) >> 9;
        if (tileX >= 0 && tileZ >= 0 && tileX + 1 < heights[0].length && tileZ + 1 < heights[0][0].length) {
            int level = plane;
            if (checkRaised && lighting.hasRaisedTile(tileX, tileZ, 746885392)) {
                level = plane + 1;
            }

            // bilinear interpolation between the four corners of the tile
            long fracX = (long) point.x % 512L;
            long fracZ = (long) point.z % 512L;
            float heightDiff = -((heights[level][tileX][tileZ] * (512L - fracX) * (512L - fracZ)
                    + (heights[level][1 + tileX][tileZ] * fracX * (512L - fracZ))
                    + heights[level][tileX][tileZ + 1] * (512L - fracX) * fracZ + heights[level][tileX + 1][tileZ + 1] * fracX * fracZ) / 262144L - 1024L) - point.y;
            point.release();
            return heightDiff;
        } else {
            point.release();
            return Float.NaN;
        }
    }

    /**
     * Same probe as getGroundHeightA, with another guard value passed to the helpers.
     */
    float getGroundHeightE(int[][][] heights, LightingData lighting, int baseX, int baseZ, int plane, boolean checkRaised) {
        Quaternion rotation = this.getRotationMatrix((byte) 12);
        Geometry point = this.computeWorldPositionA(rotation, -1549132082);
        rotation.release();
        int tileX = ((int) point.x - baseX) >> 9;
        int tileZ = ((int) point.z - baseZ) >> 9;
        if (tileX >= 0 && tileZ >= 0 && tileX + 1 < heights[0].length && tileZ + 1 < heights[0][0].length) {
            int level = plane;
            if (checkRaised && lighting.hasRaisedTile(tileX, tileZ, 954435839)) {
                level = plane + 1;
            }

            // bilinear interpolation between the four corners of the tile
            long fracX = (long) point.x % 512L;
            long fracZ = (long) point.z % 512L;
            float heightDiff = -((heights[level][tileX][tileZ] * (512L - fracX) * (512L - fracZ)
                    + (heights[level][1 + tileX][tileZ] * fracX * (512L - fracZ))
                    + heights[level][tileX][tileZ + 1] * (512L - fracX) * fracZ + heights[level][tileX + 1][tileZ + 1] * fracX * fracZ) / 262144L - 1024L) - point.y;
            point.release();
            return heightDiff;
        } else {
            point.release();
            return Float.NaN;
        }
    }

    /**
     * Same computation as computeWorldPositionA: offset turned by rotation, plus targetPosition,
     * as a new vector.
     */
    Geometry transformToWorld(Quaternion rotation) {
        Geometry rotated = Geometry.copyOf(this.offset);
        rotated.rotate(rotation);
        Geometry result = Geometry.sum(this.targetPosition, rotated);
        rotated.release();
        return result;
    }

    /**
     * Same rebuild as refreshModel, skipped while scene is null.
     */
    public void advanceStateB() {
        if (this.scene != null) {
            this.scene = WorldSettings.getSourceFactory(1666537362).create(this.scene.getLookup(998084412),
                    this.scene.getCount((byte) 0), (byte) 105);
        }
    }

    /**
     * Same computation as computeWorldPositionA.
     */
    Geometry transformToWorldB(Quaternion rotation) {
        Geometry rotated = Geometry.copyOf(this.offset);
        rotated.rotate(rotation);
        Geometry result = Geometry.sum(this.targetPosition, rotated);
        rotated.release();
        return result;
    }

    @Override
    public Geometry getPlane(int guard) {
        try {
            Geometry rotated = Geometry.copyOf(this.offset);
            rotated.rotate(this.localOrientation);
            Geometry result = Geometry.sum(this.position, rotated);
            rotated.release();
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.g(" + ')');
        }
    }

    /**
     * Same computation as computeWorldPositionA.
     */
    Geometry transformToWorldC(Quaternion rotation) {
        Geometry rotated = Geometry.copyOf(this.offset);
        rotated.rotate(rotation);
        Geometry result = Geometry.sum(this.targetPosition, rotated);
        rotated.release();
        return result;
    }

    /**
     * Gives a new quaternion: a copy of orientation, multiplied by a yaw about the y axis when
     * useFacing is on. The yaw comes from the scene's facing point or, when that point is shorter
     * than the threshold, from the z axis turned by the scene's slot rotation.
     */
    Quaternion getRotationMatrix(byte guard) {
        try {
            Quaternion rotation = Quaternion.copyOf(this.orientation);
            if (this.useFacing) {
                Geometry facing = this.scene.getPoint(-663375050);
                // Below the threshold the facing point is replaced by the z unit axis turned by
                // the scene's slot rotation, so a very short vector never sets the heading.
                if (facing.length() < -1949661565 * this.walkThreshold) {
                    facing = Geometry.obtain(0.0F, 0.0F, 1.0F);
                    facing.rotate(this.scene.getSlot(428106289));
                }

                // Clearing y makes the heading depend only on the horizontal direction.
                facing.y = 0.0F;
                // atan2(x, z) measures the heading from the z axis: facing (1, 0, 0) gives pi/2,
                // (0, 0, 1) gives 0 and (-1, 0, 0) gives -pi/2.
                float yaw = (float) Math.atan2(facing.x, facing.z);
                facing.release();
                Quaternion yawRotation = new Quaternion();
                yawRotation.setAxisAngle(0.0F, 1.0F, 0.0F, yaw);
                // The yaw is multiplied into the copy only, so orientation itself never takes on
                // the heading.
                rotation.multiply(yawRotation);
            }

            return rotation;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.ao(" + ')');
        }
    }

    @Override
    public Material getCurrent() {
        Geometry point = this.getPlane(-1506564833);
        Material material = new Material(this.currentPlane * 1182509113, (int) point.x, (int) point.y,
                (int) point.z);
        point.release();
        return material;
    }

    @Override
    public Material getFallback() {
        Geometry point = this.getPlane(-790200281);
        Material material = new Material(this.currentPlane * 1182509113, (int) point.x, (int) point.y,
                (int) point.z);
        point.release();
        return material;
    }

    /**
     * Returns the live offset object rather than a copy, as getOffsetAlt does; changes to it move
     * every computed point.
     */
    public Geometry getOffset(int guard) {
        try {
            return this.offset;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.ag(" + ')');
        }
    }

    /**
     * Returns the live position object.
     */
    public Geometry getPositionAlt() {
        return this.position;
    }

    /**
     * Returns the live position object.
     */
    public Geometry getPositionAltB() {
        return this.position;
    }

    /**
     * Returns the live offset object.
     */
    public Geometry getOffsetAlt() {
        return this.offset;
    }

    /**
     * Reads the base orientation through ObjectActions.componentOf, as getMatrixX does;
     * getMatrixW, getMatrixM, getMatrixN and getMatrixP differ only in the number passed.
     */
    public float getMatrixZ() {
        return ObjectActions.componentOf(this.orientation, -1696715961);
    }

    public float getMatrixW() {
        return ObjectActions.componentOf(this.orientation, -2143049903);
    }

    public float getMatrixM() {
        return ObjectActions.componentOf(this.orientation, -1745735264);
    }

    public float getMatrixN() {
        return ObjectActions.componentOf(this.orientation, -835607124);
    }

    public float getMatrixP() {
        return ObjectActions.componentOf(this.orientation, -1953814077);
    }

    /**
     * Reads the base orientation through AngleMath.componentOf, as getMatrixY does; getScaleY and
     * getScaleZ differ only in the number passed.
     */
    public float getScaleX() {
        return AngleMath.componentOf(this.orientation, 70623100);
    }

    public float getScaleY() {
        return AngleMath.componentOf(this.orientation, -1070075656);
    }

    public float getScaleZ() {
        return AngleMath.componentOf(this.orientation, 176964001);
    }

    /** drawMessageBox under the name that the loading and wait messages (RenderMode, SoundController) call. */
    public static void drawLabel(String text, boolean present, RenderDevice renderer, Canvas3 textRenderer, ViewMetrics metrics, byte guard) {
        drawMessageBox(text, present, renderer, textRenderer, metrics, guard);
    }

    /**
     * Draws a text box and can present the frame. The box is either sprite-bordered, sized around
     * the text and placed by the interaction overlay region, or a plain filled and outlined box
     * near the top left. Either way the covered rectangle is marked dirty, and with present set
     * the frame is ended and presented.
     */
    public static void drawMessageBox(String text, boolean present, RenderDevice renderer, Canvas3 textRenderer, ViewMetrics metrics, byte guard) {
        try {
            // shouldDraw is 0 only when the overlay is ready and not suppressed, and that case
            // returns at once, so neither box is drawn then.
            int shouldDraw = OverlayState.ready && !DisplayMode3.isSuppressed((byte) 0) ? 0 : 1;
            if (shouldDraw == 0) {
                return;
            }

            // Here shouldDraw is always 1, so OverlayState.ready alone picks the branch. Ready
            // (and so also suppressed) draws the bordered box; not ready draws the plain one.
            if (OverlayState.ready && shouldDraw != 0) {
                ViewMetrics font = WidgetNode.spriteCache;
                Canvas3 fontRenderer = renderer.createCanvas(font, GlyphStore.spriteFrames, true);
                // The text is measured for wrapping at 250 pixels, both its width and its wrapped
                // height.
                int textWidth = font.getWidth(text, 250, null, 386209831);
                int textHeight = font.getHeight(text, 250, font.lineHeight * 778986559, null, 1643119995);
                int border = TileCoord.sceneCache.getWidth();
                // padding is the edge sprite's width plus 4. Example: text 100 wide and 30 high
                // with a 6-pixel edge gives padding 10 and a 120 by 50 box before the minimum
                // sizes are applied.
                int padding = border + 4;
                int width = textWidth + padding * 2;
                int height = textHeight + 2 * padding;
                // The box never shrinks below the overlay's minimum width and line height.
                if (width < InteractionOverlay.minLabelWidth * 786758963) {
                    width = InteractionOverlay.minLabelWidth * 786758963;
                }

                if (height < 391540687 * LabelBounds.lineHeight) {
                    height = 391540687 * LabelBounds.lineHeight;
                }

                // left and top come from the region's alignment of the box within the canvas, plus
                // fixed label pads.
                int left = InteractionOverlay.region.resolve(width, client.canvasWidth * -87008019, -228215498) + 257092789 * InteractionOverlay.labelPadX;
                int top = ModelLoader.fileStore.alignOffsetBounded(height, client.canvasHeight * -1375861755, -946119525) + -1307186401 * LabelOffsets.labelPadY;
                // The tiled background covers the box less one corner sprite's width and height on
                // each side.
                renderer.prepare(TileLocator.cache, false).drawTiled(left + InteractionOverlay.borderSprite.getWidth(), top + InteractionOverlay.borderSprite.getHeight(),
                        width - InteractionOverlay.borderSprite.getWidth() * 2, height - InteractionOverlay.borderSprite.getHeight() * 2, 1, -1, 0);
                // corners are drawn by flipping the same sprite
                renderer.prepare(InteractionOverlay.borderSprite, true).draw(left, top);
                // Flips between the draws turn the one corner sprite to face each corner:
                // horizontal for top right, vertical for bottom right, horizontal for bottom left,
                // and a last vertical flip after that. Each axis is flipped twice, so the shared
                // sprite ends the call as it started; dropping a flip would leave it mirrored for
                // the next caller.
                InteractionOverlay.borderSprite.flipHorizontal();
                renderer.prepare(InteractionOverlay.borderSprite, true).draw(width + left - border, top);
                InteractionOverlay.borderSprite.flipVertical();
                renderer.prepare(InteractionOverlay.borderSprite, true).draw(left + width - border, height + top - border);
                InteractionOverlay.borderSprite.flipHorizontal();
                renderer.prepare(InteractionOverlay.borderSprite, true).draw(left, top + height - border);
                InteractionOverlay.borderSprite.flipVertical();
                // Edges use the other sprite, stretched along each side and rotated once after
                // each of the four edges: left, top, right, then bottom.
                renderer.prepare(TileCoord.sceneCache, true).drawStretched(left, top + InteractionOverlay.borderSprite.getHeight(), border, height - InteractionOverlay.borderSprite.getHeight() * 2);
                TileCoord.sceneCache.rotate();
                renderer.prepare(TileCoord.sceneCache, true).drawStretched(left + InteractionOverlay.borderSprite.getWidth(), top, width - InteractionOverlay.borderSprite.getWidth() * 2, border);
                TileCoord.sceneCache.rotate();
                renderer.prepare(TileCoord.sceneCache, true).drawStretched(left + width - border, top + InteractionOverlay.borderSprite.getHeight(), border, height - InteractionOverlay.borderSprite.getHeight() * 2);
                TileCoord.sceneCache.rotate();
                renderer.prepare(TileCoord.sceneCache, true).drawStretched(left + InteractionOverlay.borderSprite.getWidth(), height + top - border, width - InteractionOverlay.borderSprite.getWidth() * 2, border);
                TileCoord.sceneCache.rotate();
                // The text is laid out inside the padding. OR-ing 0xff000000 sets the top byte of
                // the colour to all ones whatever the stored value is.
                fontRenderer.drawText(text, padding + left, top + padding, width - 2 * padding, height - 2 * padding, -1572861413 * LabelColors.labelTextColor | 0xff000000, -1, 1, 1, 0,
                        null, null, null, 0, 0, (byte) 91);
                // Marks the whole box, border included, for redraw.
                RootContainer.markDirty(left, top, width, height, 1125146095);
            } else {
                // Plain box: width comes from the caller's metrics and height is 13 pixels per
                // wrapped line. It is drawn at a fixed spot with a 4-pixel pad.
                int textWidth = metrics.getWidth(text, 250, null, 608651544);
                int textHeight = metrics.countLines(text, 250, null, (byte) 43) * 13;
                int padding = 4;
                int left = padding + 6;
                int top = 6 + padding;
                renderer.fillRect(left - padding, top - padding, padding + textWidth + padding, padding + (textHeight + padding), -16777216, 0);
                renderer.drawRect(left - padding, top - padding, textWidth + padding + padding, padding + textHeight + padding, -1, 0);
                textRenderer.drawText(text, left, top, textWidth, textHeight, -1, -1, 1, 1, 0, null, null, null, 0, 0, (byte) 119);
                RootContainer.markDirty(left - padding, top - padding, textWidth + padding + padding, padding + (textHeight + padding), 2130993752);
            }

            // A RenderException while ending or presenting the frame is swallowed, so a failed
            // present does not stop the caller.
            if (present) {
                try {
                    renderer.endFrame();
                    renderer.present(1742366178);
                } catch (RenderException e) {
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.g(" + ')');
        }
    }

    /**
     * Looks up a FileTable by id in the shared instances table. The flag sets the sign bit of the
     * key, so each id has two separate slots. Example: id 5 unflagged uses key 5, and flagged uses
     * 5 | 0x80000000 = -2147483643.
     */
    static FileTable getCachedEntry(int id, boolean flagged, short guard) {
        try {
            return (FileTable) FileTable.instances.get(id | (flagged ? Integer.MIN_VALUE : 0));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.a(" + ')');
        }
    }

    /** buildIconTags as the menu tooltip calls it: the icon tags that follow an entry's text. */
    static String formatIcons(int[] ids, int guard) {
        return buildIconTags(ids, guard);
    }

    /**
     * Turns a list of definition ids into a string of image tags, one for each id whose definition
     * has an icon that could be loaded. Each sprite is stored in ResourceCache.spriteArray at its
     * tag's slot.
     */
    static String buildIconTags(int[] ids, int guard) {
        try {
            StringBuilder builder = new StringBuilder();
            // Slot numbers start from SampleQueue.instanceCounter times the constant shown. slot
            // is a local variable, so this call does not advance the static counter.
            int slot = 71032183 * SampleQueue.instanceCounter;

            for (int index = 0; index < ids.length; index++) {
                DigestUtils definition = OpFlags.renderer.get(ids[index], (byte) 30);
                // A stored timeout that reads as -1 after the multiplier skips the id entirely.
                if (-747348345 * definition.timeout != -1) {
                    Sprite sprite = (Sprite) Flags2.iconCache.get(definition.timeout * -747348345);
                    // On a cache miss the sprite is loaded, decoded and put into iconCache, so
                    // later calls reuse it. If loading returns null, the id is skipped and takes
                    // no slot.
                    if (null == sprite) {
                        ArchiveEntry data = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, -747348345 * definition.timeout, 0);
                        if (data != null) {
                            sprite = ClientUtils.drawer.createSprite(data, true);
                            Flags2.iconCache.put(sprite, definition.timeout * -747348345);
                        }
                    }

                    if (null != sprite) {
                        ResourceCache.spriteArray[slot] = sprite;
                        // Each tag has a leading space and the slot just written. Example: two
                        // loadable ids with a starting slot of 3 give <img=3> <img=4>, each tag
                        // preceded by a space.
                        builder.append(" <img=").append(slot).append(">");
                        slot++;
                    }
                }
            }

            return builder.toString();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.bl(" + ')');
        }
    }

    /**
     * One step of the login state machine in LoginManager. The phase is read as loginPhase times
     * 1745955007, and new phases are stored as the raw values shown. The phase blocks run in
     * sequence within one call, so a block that stores the next phase can let a later block run at
     * once; a block that lacks input bytes returns and runs again on the next call. Phases 8 and
     * 105 skip everything.
     */
    static final void processGameState(int guard) {
        try {
            if (8 != LoginManager.loginPhase * 1745955007 && 105 != 1745955007 * LoginManager.loginPhase) {
                try {
                    int timeout;
                    // Timeout: 500 on the first attempt before phase 90 and 2000 otherwise. In
                    // members mode from phase 66 on it is 6000, which overrides both.
                    if (-472316921 * LoginManager.retryCount == 0 && LoginManager.loginPhase * 1745955007 < 90) {
                        timeout = 500;
                    } else {
                        timeout = 2000;
                    }

                    if (LoginManager.members && LoginManager.loginPhase * 1745955007 >= 66) {
                        timeout = 6000;
                    }

                    // retryTicks only grows under these conditions, so in every other state the
                    // timeout below never fires.
                    if (NameHash.counter * 1847740643 == 261 && 1745955007 * LoginManager.loginPhase != 218 && LoginManager.statusCode * -1287370639 != 42 || 189 == 1847740643 * NameHash.counter && 49 != LoginManager.subState * 1113049489 && 52 != LoginManager.subState * 1113049489) {
                        LoginManager.retryTicks += 138888313;
                    }

                    // On timeout: close the connection, then give up after three retries.
                    // Otherwise switch the server entry with cycleModeNoCheck, reset the ticks,
                    // count the retry and restart at the stored phase.
                    if (LoginManager.retryTicks * 761521609 > timeout) {
                        LoginManager.connection.closeIfOpen(1792991130);
                        // Giving up uses the shared failure path: store the failure phase, report
                        // a code through setScrollOffset (-5 here) and update the login state.
                        if (-472316921 * LoginManager.retryCount >= 3) {
                            LoginManager.loginPhase = -1741538824;
                            PlaySoundTask.setScrollOffset(-5, (byte) 2);
                            MinimapDrawer.updateLoginState((byte) -113);
                            return;
                        }

                        if (1847740643 * NameHash.counter == 261) {
                            ActiveSession.defaultText.cycleModeNoCheck((byte) 23);
                        } else {
                            ActionSender.tempEntry.cycleModeNoCheck((byte) -5);
                        }

                        LoginManager.retryTicks = 0;
                        LoginManager.retryCount += 2076125623;
                        LoginManager.loginPhase = 1363480501;
                    }

                    // Phase 11 opens the socket with a timeout of 15000, attaches it to the
                    // connection and sends the first packet.
                    if (11 == LoginManager.loginPhase * 1745955007) {
                        if (NameHash.counter * 1847740643 == 261) {
                            LoginManager.connection.attachWriter(DisplayMode3.openConnection(ActiveSession.defaultText.openSocketWithTimeout(-565125007),
                                    15000, 2010522877), ActiveSession.defaultText.host, (byte) 8);
                        } else {
                            LoginManager.connection.attachWriter(DisplayMode3.openConnection(ActionSender.tempEntry.openSocketWithTimeout(-1788685281), 15000, 2010522877), ActionSender.tempEntry.host, (byte) 8);
                        }

                        LoginManager.connection.resetCounters(588851385);
                        OutgoingPacket packet = ModelCache2.createBuffer((byte) 90);
                        // Members mode sends a sized block: a type byte, a placeholder short, two
                        // ints, an optional game state byte, then an encrypted block. Otherwise
                        // only the type byte is sent.
                        if (LoginManager.members) {
                            packet.buffer.putByte(-2064371787 * HashUtil.extraType.id, 1662819898);
                            packet.buffer.writeShort(0, -754516372);
                            // sizeStart marks the byte after the placeholder, so the back-filled
                            // length counts only what follows it.
                            int sizeStart = -1100769151 * packet.buffer.position;
                            packet.buffer.writeInt(805, (byte) 0);
                            packet.buffer.writeInt(1, (byte) -20);
                            if (1847740643 * NameHash.counter == 261) {
                                packet.buffer.putByte(999126357 * client.gameState == 9 ? 1 : 0, 647508619);
                            }

                            // The block mixes session fields, the launch token and the uid with
                            // random filler: one random short, six random ints and one random
                            // byte.
                            ByteStream block = LightingSampler.createKeyBuffer(1945621208);
                            block.putByte(LoginManager.sessionId * 1120526279, 691291164);
                            block.writeShort((int) (Math.random() * 9.9999999E7D), -1721377466);
                            block.putByte(TypeKind.sharedPool.getOrdinalFor(-731802547), 1835854036);
                            block.putInt(-585124271 * client.launchToken, (byte) -19);

                            for (int index = 0; index < 6; ++index) {
                                block.writeInt((int) (Math.random() * 9.9999999E7D), (byte) 60);
                            }

                            block.putLong(3561078338923062023L * client.launchUid);
                            block.putByte(client.game.id * -1880068777, 1142141865);
                            block.putByte((int) (Math.random() * 9.9999999E7D), 641902362);
                            // The block is encrypted with the key fields in Input before its bytes
                            // are appended.
                            block.encryptRsa(Input.rsaPublicExponent, Input.rsaPrivateKey, 1628033049);
                            packet.buffer.putBytes(block.data, 0, -1100769151 * block.position, -154537561);
                            // Back-fills the placeholder. Example: if sizeStart is 3 and the
                            // buffer ends at 135, the value 132 is written.
                            packet.buffer.putShortAt(packet.buffer.position * -1100769151 - sizeStart, 2133292666);
                        } else {
                            packet.buffer.putByte(-2064371787 * HashUtil.textType.id, 1290619497);
                        }

                        // The packet is enqueued and flushed at once, because the next phase waits
                        // for the server's reply byte.
                        LoginManager.connection.enqueue(packet, -1876336267);
                        LoginManager.connection.flushQueue((byte) 61);
                        LoginManager.loginPhase = 985422178;
                    }

                    // Phase 30 reads a one-byte reply. Any non-zero value is reported through the
                    // failure path, and the next phase depends on members mode.
                    if (30 == LoginManager.loginPhase * 1745955007) {
                        if (!LoginManager.connection.getWriter((byte) 1).canRead(1, 173120654)) {
                            return;
                        }

                        LoginManager.connection.getWriter((byte) 1).readIntoBuffer(LoginManager.connection.outbox.data, 0, 1, 1035254617);
                        LoginManager.connection.outbox.position = 0;
                        int response = LoginManager.connection.outbox.readUnsignedByte((byte) -1);
                        if (response != 0) {
                            LoginManager.loginPhase = -1741538824;
                            Blob.doNothing(response, (byte) -34);
                            PlaySoundTask.setScrollOffset(response, (byte) 123);
                            LoginManager.connection.closeIfOpen(269743855);
                            MinimapDrawer.updateLoginState((byte) -82);
                            return;
                        }

                        LoginManager.connection.outbox.position = 0;
                        if (LoginManager.members) {
                            LoginManager.loginPhase = 1797311826;
                        } else {
                            LoginManager.loginPhase = -787109909;
                        }
                    }

                    // Phase 46 reads a two-byte length and keeps it in outbox.position, which
                    // phase 53 then uses as the byte count to wait for.
                    if (46 == 1745955007 * LoginManager.loginPhase) {
                        if (!LoginManager.connection.getWriter((byte) 1).canRead(2, 1320366993)) {
                            return;
                        }

                        LoginManager.connection.getWriter((byte) 1).readIntoBuffer(LoginManager.connection.outbox.data, 0, 2, 584467961);
                        LoginManager.connection.outbox.position = 0;
                        LoginManager.connection.outbox.position = LoginManager.connection.outbox.readUnsignedShort(-1889040551) * -1923831935;
                        LoginManager.loginPhase = 1884078091;
                    }

                    // Phase 53 waits for the kept length, deciphers those bytes with the XTEA keys
                    // while position still holds the length, and passes the text they hold to
                    // ClientHelper.openBrowser.
                    if (LoginManager.loginPhase * 1745955007 == 53) {
                        if (!LoginManager.connection.getWriter((byte) 1).canRead(-1100769151 * LoginManager.connection.outbox.position, -8142736)) {
                            return;
                        }

                        LoginManager.connection.getWriter((byte) 1).readIntoBuffer(LoginManager.connection.outbox.data, 0, -1100769151 * LoginManager.connection.outbox.position, -279663150);
                        LoginManager.connection.outbox.encipherXtea(LoginManager.xteaKeys, (byte) -2);
                        LoginManager.connection.outbox.position = 0;
                        String message = LoginManager.connection.outbox.readCString(64);
                        LoginManager.connection.outbox.position = 0;
                        ClientHelper.openBrowser(message, true, PacketCode.SHOW.codeString((byte) 65), client.messageTarget, -2048173810);
                        LoginManager.loginPhase = -409051586;
                    }

                    // Phase 66 polls one byte. Only the value 1 changes the phase; anything else
                    // keeps it, so the next call reads another byte.
                    if (66 == 1745955007 * LoginManager.loginPhase) {
                        if (!LoginManager.connection.getWriter((byte) 1).canRead(1, 1969112393)) {
                            return;
                        }

                        LoginManager.connection.getWriter((byte) 1).readIntoBuffer(LoginManager.connection.outbox.data, 0, 1, -1134884980);
                        if (1 == (LoginManager.connection.outbox.data[0] & 255)) {
                            LoginManager.loginPhase = -1512233292;
                        }
                    }

                    // Phase 76 reads 16 bytes, deciphers them and takes two longs from them as the
                    // session token and the secondary token.
                    if (76 == 1745955007 * LoginManager.loginPhase) {
                        if (!LoginManager.connection.getWriter((byte) 1).canRead(16, 570759290)) {
                            return;
                        }

                        LoginManager.connection.getWriter((byte) 1).readIntoBuffer(LoginManager.connection.outbox.data, 0, 16, 453256038);
                        LoginManager.connection.outbox.position = -716539888;
                        LoginManager.connection.outbox.encipherXtea(LoginManager.xteaKeys, (byte) -2);
                        LoginManager.connection.outbox.position = 0;
                        LoginManager.sessionToken = LoginManager.connection.outbox.readLongBE(-1481658119) * -7948714769396270699L;
                        LoginManager.secondaryToken = LoginManager.connection.outbox.readLongBE(-1481658119) * 1410556144213177389L;
                        LoginManager.loginPhase = -787109909;
                    }

                    // Phase 85 builds and sends the login packet, then sets up the stream ciphers.
                    // The two layouts differ by NameHash.counter. In both, the type byte and the
                    // size placeholder stay in clear, and everything from encryptStart to the end
                    // is XTEA-enciphered before the size is back-filled.
                    if (LoginManager.loginPhase * 1745955007 == 85) {
                        LoginManager.connection.outbox.position = 0;
                        LoginManager.connection.resetCounters(588851385);
                        OutgoingPacket packet = ModelCache2.createBuffer((byte) 11);
                        BitStream out = packet.buffer;
                        int sizeStart;
                        if (261 == 1847740643 * NameHash.counter) {
                            HashUtil loginType;
                            if (LoginManager.members) {
                                loginType = HashUtil.jewelType;
                            } else {
                                loginType = HashUtil.gameType;
                            }

                            out.putByte(-2064371787 * loginType.id, 1368433818);
                            out.writeShort(0, -786062851);
                            sizeStart = -1100769151 * out.position;
                            // encryptStart begins at sizeStart, so in members mode the whole body
                            // after the size is enciphered.
                            int encryptStart = -1100769151 * out.position;
                            // Outside members mode, the version ints, the game state byte and the
                            // machine info stay in clear, and encryptStart moves past them.
                            if (!LoginManager.members) {
                                out.writeInt(805, (byte) 16);
                                out.writeInt(1, (byte) -4);
                                out.putByte(client.gameState * 999126357 == 9 ? 1 : 0, 1369621386);
                                int blockStart = out.position * -1100769151;
                                ByteStream machineInfo = CacheHandler.buildHandshakePacket((short) -5590);
                                out.putBytes(machineInfo.data, 0, -1100769151 * machineInfo.position, 1271447144);
                                encryptStart = out.position * -1100769151;
                                // A flag byte tells which credential follows: 1 with the username
                                // when no session token is held (token -1), and 0 with the token
                                // otherwise.
                                out.putByte(2477959605532527037L * LoginManager.sessionToken == -1L ? 1 : 0, 1260657359);
                                if (LoginManager.sessionToken * 2477959605532527037L == -1L) {
                                    out.writeString(LoginManager.username, 118723723);
                                } else {
                                    out.putLong(2477959605532527037L * LoginManager.sessionToken);
                                }
                            }

                            out.putByte(ColorBlender.deviceTier((byte) 49), 268017273);
                            out.writeShort(-529003061 * ScaleFloatSource.pendingCount, -2128715919);
                            out.writeShort(RecordDefinition.counter * -1486327045, -2035269791);
                            out.putByte(InterfaceHandler.sessionState.mouseSettings.getModeFor((short) 3767), 193445572);
                            StreamLoader.writeHeader(out, -734014454);
                            out.writeString(client.launchString, -1568505622);
                            out.writeInt(-585124271 * client.launchToken, (byte) -49);
                            ByteStream sessionData = InterfaceHandler.sessionState.toStream((byte) 23);
                            out.putByte(sessionData.position * -1100769151, 2047508955);
                            out.putBytes(sessionData.data, 0, sessionData.position * -1100769151, 110064897);
                            // clientInfoSent is set once the session data is written, and only in
                            // this layout.
                            client.clientInfoSent = true;
                            ByteStream preferences = new ByteStream(TimeSource.timer.dataSize(-96292206));
                            TimeSource.timer.fill(preferences, -2118456139);
                            out.putBytes(preferences.data, 0, preferences.data.length, 1334983145);
                            out.writeInt(client.idleCycles * -1339912515, (byte) 60);
                            out.writeInt(1138096825 * client.launchValue, (byte) 46);
                            out.writeInt(-2147314035 * client.launchMask, (byte) 31);
                            out.writeString(ParticleConfig.debugName, 2101631363);
                            out.putByte(client.optionalTag == null ? 0 : 1, 1945943145);
                            if (null != client.optionalTag) {
                                out.writeString(client.optionalTag, -2124955277);
                            }

                            out.putByte(ReflectionLoader.sharedContext.isLoaded("jagtheora", (byte) 59) ? 1 : 0, 650265866);
                            out.putByte(client.launchedFromWeb ? 1 : 0, 1649192170);
                            out.putByte(client.safeMode ? 1 : 0, 731947730);
                            out.putByte(client.colourDepth * 827306851, 1331624106);
                            out.writeInt(client.buildValue * -2096445069, (byte) -75);
                            out.writeString(client.settingsString, 641753135);
                            // 0 when the reply's archive matches the default entry's id; 1 when it
                            // does not, or when there is no reply archive.
                            out.putByte(ActionSender.archiveC != null && 1478639053 * ActionSender.archiveC.id == ActiveSession.defaultText.id * 1478639053 ? 0 : 1, 166008085);
                            out.writeShort(ActionSender.tempEntry.id * 1478639053, -897963693);
                            out.writeShort(1478639053 * ActionSender.archiveB.id, -1617227235);
                            EntityDefinition.writeConfigs(out, (byte) 39);
                            // Enciphering runs after every field is written and before the size is
                            // back-filled, so the size covers the enciphered bytes and itself
                            // stays in clear.
                            out.encipherXteaRange(LoginManager.xteaKeys, encryptStart, out.position * -1100769151, -2133746424);
                            out.writeSizeShort(-1100769151 * out.position - sizeStart, 1879189622);
                        } else {
                            HashUtil loginType;
                            if (LoginManager.members) {
                                loginType = HashUtil.jewelType;
                            } else {
                                loginType = HashUtil.objectType;
                            }

                            out.putByte(-2064371787 * loginType.id, 1515760431);
                            out.writeShort(0, -623982468);
                            sizeStart = -1100769151 * out.position;
                            int encryptStart = out.position * -1100769151;
                            if (!LoginManager.members) {
                                out.writeInt(805, (byte) 91);
                                out.writeInt(1, (byte) 14);
                                ByteStream machineInfo = CacheHandler.buildHandshakePacket((short) -31271);
                                out.putBytes(machineInfo.data, 0, -1100769151 * machineInfo.position, 1575710508);
                                encryptStart = -1100769151 * out.position;
                                out.putByte(LoginManager.sessionToken * 2477959605532527037L == -1L ? 1 : 0, 1939351125);
                                if (2477959605532527037L * LoginManager.sessionToken == -1L) {
                                    out.writeString(LoginManager.username, -406694811);
                                } else {
                                    out.putLong(2477959605532527037L * LoginManager.sessionToken);
                                }
                            }

                            // This layout puts the game id and the pool ordinal ahead of the
                            // device tier and writes a shorter list of fields than the other one.
                            out.putByte(client.game.id * -1880068777, 375517508);
                            out.putByte(TypeKind.sharedPool.getOrdinalFor(1240294197), 1428922394);
                            out.putByte(ColorBlender.deviceTier((byte) 123), 881908841);
                            out.writeShort(-529003061 * ScaleFloatSource.pendingCount, -1700797643);
                            out.writeShort(RecordDefinition.counter * -1486327045, -382400200);
                            out.putByte(InterfaceHandler.sessionState.mouseSettings.getModeFor((short) -7434), 531782057);
                            StreamLoader.writeHeader(out, -734014454);
                            out.writeString(client.launchString, 766553840);
                            ByteStream sessionData = InterfaceHandler.sessionState.toStream((byte) 26);
                            out.putByte(-1100769151 * sessionData.position, 2069954562);
                            out.putBytes(sessionData.data, 0, -1100769151 * sessionData.position, 1227523020);
                            ByteStream preferences = new ByteStream(TimeSource.timer.dataSize(-96292206));
                            TimeSource.timer.fill(preferences, 1503333448);
                            out.putBytes(preferences.data, 0, preferences.data.length, -915355823);
                            out.writeInt(client.idleCycles * -1339912515, (byte) -19);
                            out.writeString(ParticleConfig.debugName, -1336169319);
                            out.writeInt(-585124271 * client.launchToken, (byte) -48);
                            out.writeInt(-2096445069 * client.buildValue, (byte) 16);
                            out.writeString(client.settingsString, -1854417351);
                            out.putByte(client.colourDepth * 827306851, 1088842024);
                            EntityDefinition.writeConfigs(out, (byte) 88);
                            out.encipherXteaRange(LoginManager.xteaKeys, encryptStart, out.position * -1100769151, -1812675844);
                            out.writeSizeShort(out.position * -1100769151 - sizeStart, 1788143329);
                        }

                        LoginManager.connection.enqueue(packet, 1464002574);
                        LoginManager.connection.flushQueue((byte) 75);
                        // The output generator is seeded with the keys as they are, before the
                        // loop below changes the same array in place. For example, keys 1, 2, 3, 4
                        // seed output, and 51, 52, 53, 54 then seed sink.
                        LoginManager.connection.output = new IsaacRandom(LoginManager.xteaKeys);

                        // the inbound cipher is seeded with each key raised by 50
                        for (int index = 0; index < 4; ++index) {
                            LoginManager.xteaKeys[index] += 50;
                        }

                        LoginManager.connection.sink = new IsaacRandom(LoginManager.xteaKeys);
                        new IsaacRandom(LoginManager.xteaKeys);
                        LoginManager.connection.outbox.setSource(LoginManager.connection.sink, (byte) -103);
                        // The keys are dropped after seeding. Phases 53, 76 and 85 read them, so
                        // they must be set again before another login reaches those phases.
                        LoginManager.xteaKeys = null;
                        LoginManager.loginPhase = -1338700762;
                    }

                    // Phase 90 reads the one-byte login response and branches on it. Any code
                    // without its own case goes to the failure path.
                    if (90 == 1745955007 * LoginManager.loginPhase) {
                        if (!LoginManager.connection.getWriter((byte) 1).canRead(1, 2014133170)) {
                            return;
                        }

                        LoginManager.connection.getWriter((byte) 1).readIntoBuffer(LoginManager.connection.outbox.data, 0, 1, -1610062301);
                        int response = LoginManager.connection.outbox.readUnsignedByte((byte) -1);
                        LoginManager.connection.outbox.position = 0;
                        if (response == 21) {
                            LoginManager.loginPhase = -353278584;
                        } else {
                            if (1 == response) {
                                LoginManager.loginPhase = 1301493975;
                                PlaySoundTask.setScrollOffset(response, (byte) 88);
                                return;
                            }

                            // Response 52 keeps its code in LoginReply.code before changing phase.
                            if (52 == response) {
                                LoginReply.code = response * 1834761861;
                                LoginManager.loginPhase = -328498845;
                            } else if (response == 2) {
                                // With awaitingConfirm set, response 2 clears it and restarts at
                                // the retry phase instead of going on.
                                if (LoginManager.awaitingConfirm) {
                                    LoginManager.awaitingConfirm = false;
                                    LoginManager.loginPhase = 1363480501;
                                    return;
                                }

                                if (1847740643 * NameHash.counter == 261) {
                                    UiManager.instance.resetAll((byte) 2);
                                    LoginManager.loginPhase = -1722972609;
                                } else {
                                    LoginManager.loginPhase = 1735325300;
                                }
                            } else if (response == 15) {
                                // Response 15 stores a fixed packetSize before changing phase.
                                LoginManager.connection.packetSize = -804703986;
                                LoginManager.loginPhase = 1964630832;
                            } else {
                                // Response 23 is retried like a timeout while fewer than three
                                // retries have been made. After that it falls through to the
                                // failure path.
                                if (23 == response && LoginManager.retryCount * -472316921 < 3) {
                                    LoginManager.retryTicks = 0;
                                    LoginManager.retryCount += 2076125623;
                                    LoginManager.loginPhase = 1363480501;
                                    LoginManager.connection.closeIfOpen(-623775614);
                                    return;
                                }

                                if (response == 42) {
                                    LoginManager.loginPhase = 861449126;
                                    PlaySoundTask.setScrollOffset(response, (byte) 86);
                                    return;
                                }

                                // For counter 189 and response 49 outside game state 10, the phase
                                // is left unchanged, so the next call reads another response byte.
                                // The code is reported unless subState is 52.
                                if (1847740643 * NameHash.counter == 189 && response == 49 && 10 != 999126357 * client.gameState) {
                                    if (LoginManager.subState * 1113049489 != 52) {
                                        PlaySoundTask.setScrollOffset(response, (byte) 47);
                                    }

                                    return;
                                }

                                // Response 35 while reconnecting outside members mode with a
                                // session id switches to members mode and restarts the connection
                                // without counting a retry.
                                if (LoginManager.reconnecting && !LoginManager.members && 1120526279 * LoginManager.sessionId != -1 && 35 == response) {
                                    LoginManager.members = true;
                                    LoginManager.retryTicks = 0;
                                    LoginManager.loginPhase = 1363480501;
                                    LoginManager.connection.closeIfOpen(-1077870005);
                                    return;
                                }

                                // 53 is the last special case; it changes phase without closing
                                // the connection.
                                if (53 != response) {
                                    LoginManager.loginPhase = -1741538824;
                                    PlaySoundTask.setScrollOffset(response, (byte) 49);
                                    LoginManager.connection.closeIfOpen(477458558);
                                    MinimapDrawer.updateLoginState((byte) -111);
                                    return;
                                }

                                LoginManager.loginPhase = -706557168;
                            }
                        }
                    }

                    // Phase 120 stores one status byte, then takes the failure path with code 21.
                    if (LoginManager.loginPhase * 1745955007 == 120) {
                        if (!LoginManager.connection.getWriter((byte) 1).canRead(1, 1821594332)) {
                            return;
                        }

                        LoginManager.connection.getWriter((byte) 1).readIntoBuffer(LoginManager.connection.outbox.data, 0, 1, -458523145);
                        LoginManager.replyStatus = -1834075702 * (LoginManager.connection.outbox.data[0] & 255);
                        LoginManager.loginPhase = -1741538824;
                        PlaySoundTask.setScrollOffset(21, (byte) 60);
                        LoginManager.connection.closeIfOpen(1798209310);
                        MinimapDrawer.updateLoginState((byte) -105);
                        return;
                    }

                    // Phase 218 reads a two-byte world id, high byte first: bytes 0x01 and 0x2C
                    // give 300.
                    if (218 == 1745955007 * LoginManager.loginPhase) {
                        if (!LoginManager.connection.getWriter((byte) 1).canRead(2, 1406755516)) {
                            return;
                        }

                        LoginManager.connection.getWriter((byte) 1).readIntoBuffer(LoginManager.connection.outbox.data, 0, 2, -798217436);
                        LoginManager.worldId = (((LoginManager.connection.outbox.data[0] & 255) << 8) + (LoginManager.connection.outbox.data[1] & 255)) * 541107449;
                        LoginManager.loginPhase = -1338700762;
                        return;
                    }

                    // Phase 240 stores a four-byte account id, then ends on the failure path with
                    // code 53.
                    if (LoginManager.loginPhase * 1745955007 == 240) {
                        if (!LoginManager.connection.getWriter((byte) 1).canRead(4, 895354215)) {
                            return;
                        }

                        LoginManager.connection.getWriter((byte) 1).readIntoBuffer(LoginManager.connection.outbox.data, 0, 4, -963196514);
                        LoginManager.accountId = LoginManager.connection.outbox.readInt((byte) 80) * 335198389;
                        LoginManager.connection.outbox.position = 0;
                        LoginManager.loginPhase = -1741538824;
                        PlaySoundTask.setScrollOffset(53, (byte) 24);
                        LoginManager.connection.closeIfOpen(-1369437117);
                        MinimapDrawer.updateLoginState((byte) -47);
                        return;
                    }

                    // Phase 192 reads the payload for the reply code stored earlier: 1 byte for
                    // 29, or 3 bytes for 45 (flags, then a two-byte build with the high byte
                    // first). Any other code throws, and the outer handler wraps it. Every case
                    // ends on the failure path with the code.
                    if (192 == LoginManager.loginPhase * 1745955007) {
                        if (LoginReply.code * -560985523 == 29) {
                            if (!LoginManager.connection.getWriter((byte) 1).canRead(1, 1309050868)) {
                                return;
                            }

                            LoginManager.connection.getWriter((byte) 1).readIntoBuffer(LoginManager.connection.outbox.data, 0, 1, -1059963197);
                            LoginManager.loginFlags = -1634547309 * (LoginManager.connection.outbox.data[0] & 255);
                        } else {
                            if (45 != -560985523 * LoginReply.code) {
                                throw new IllegalStateException();
                            }

                            if (!LoginManager.connection.getWriter((byte) 1).canRead(3, 1502796326)) {
                                return;
                            }

                            LoginManager.connection.getWriter((byte) 1).readIntoBuffer(LoginManager.connection.outbox.data, 0, 3, 670034762);
                            LoginManager.loginFlags = (LoginManager.connection.outbox.data[0] & 255) * -1634547309;
                            LoginManager.serverBuild = ((LoginManager.connection.outbox.data[2] & 255) + ((LoginManager.connection.outbox.data[1] & 255) << 8)) * -649125081;
                        }

                        LoginManager.loginPhase = -1741538824;
                        PlaySoundTask.setScrollOffset(LoginReply.code * -560985523, (byte) 97);
                        LoginManager.connection.closeIfOpen(1323852082);
                        MinimapDrawer.updateLoginState((byte) -77);
                        return;
                    }

                    // Phase 221 reads a two-byte message length for phase 232.
                    if (221 == LoginManager.loginPhase * 1745955007) {
                        if (!LoginManager.connection.getWriter((byte) 1).canRead(2, 1962410267)) {
                            return;
                        }

                        LoginManager.connection.getWriter((byte) 1).readIntoBuffer(LoginManager.connection.outbox.data, 0, 2, 86502168);
                        LoginManager.connection.outbox.position = 0;
                        ReplyLengths.messageLength = LoginManager.connection.outbox.readUnsignedShort(-1889040551) * -246141243;
                        LoginManager.connection.outbox.position = 0;
                        LoginManager.loginPhase = 1034981656;
                        return;
                    }

                    if (1745955007 * LoginManager.loginPhase == 232) {
                        if (!LoginManager.connection.getWriter((byte) 1).canRead(57483277 * ReplyLengths.messageLength, 87987376)) {
                            return;
                        }

                        LoginManager.connection.getWriter((byte) 1).readIntoBuffer(LoginManager.connection.outbox.data, 0, ReplyLengths.messageLength * 57483277, -1624540006);
                        LoginManager.connection.outbox.position = 0;
                        // The array is one byte longer than the message and Java zero-fills it, so
                        // a zero byte always follows the message when readCString runs.
                        byte[] bytes = new byte[1 + 57483277 * ReplyLengths.messageLength];
                        LoginManager.connection.outbox.readBytes(bytes, 0, ReplyLengths.messageLength * 57483277, (byte) 10);
                        LoginManager.connection.outbox.position = 0;
                        Timer.openJsUrl(new ByteStream(bytes).readCString(840934856), true, client.messageTarget, -1913166002);
                        PlaySoundTask.setScrollOffset(-560985523 * LoginReply.code, (byte) 110);
                        // For counter 189 outside game state 10 the connection stays open and the
                        // machine moves on. Otherwise it closes through the failure path.
                        if (189 == 1847740643 * NameHash.counter && client.gameState * 999126357 != 10) {
                            LoginManager.loginPhase = -1338700762;
                            return;
                        }

                        LoginManager.loginPhase = -1741538824;
                        LoginManager.connection.closeIfOpen(-1170941635);
                        MinimapDrawer.updateLoginState((byte) -70);
                        return;
                    }

                    // Phase 257 reads a two-byte payload size for phase 260.
                    if (1745955007 * LoginManager.loginPhase == 257) {
                        if (!LoginManager.connection.getWriter((byte) 1).canRead(2, 515963651)) {
                            return;
                        }

                        LoginManager.connection.getWriter((byte) 1).readIntoBuffer(LoginManager.connection.outbox.data, 0, 2, -1300175948);
                        LoginManager.connection.outbox.position = 0;
                        LoginManager.connection.packetSize = LoginManager.connection.outbox.readUnsignedShort(-1889040551) * -1745131655;
                        LoginManager.loginPhase = 1382046716;
                    }

                    if (LoginManager.loginPhase * 1745955007 == 260) {
                        if (!LoginManager.connection.getWriter((byte) 1).canRead(-1083223351 * LoginManager.connection.packetSize, -171385938)) {
                            return;
                        }

                        LoginManager.connection.getWriter((byte) 1).readIntoBuffer(LoginManager.connection.outbox.data, 0, -1083223351 * LoginManager.connection.packetSize, 472878119);
                        LoginManager.connection.outbox.position = 0;
                        boolean confirm = LoginManager.connection.outbox.readUnsignedByte((byte) -1) == 1;

                        // Reads id and value pairs until position reaches the announced size. Each
                        // value's encoding is chosen by the slot kind registered for its id.
                        while (-1100769151 * LoginManager.connection.outbox.position < -1083223351 * LoginManager.connection.packetSize) {
                            int varId = LoginManager.connection.outbox.readUnsignedShort(-1889040551);
                            PendingEntry entry = VarTable.readValue(LoginManager.connection.outbox, varId, RegionLocator.sharedHandler.getSlotInfo(varId, -1412758867).target.getKind(378824729));
                            UiManager.instance.table.setObject(entry.key * -1992123221, entry.value, 788210505);
                        }

                        // A first byte of 1 asks for a one-byte acknowledgement packet before
                        // moving on.
                        if (confirm) {
                            OutgoingPacket packet = ModelCache2.createBuffer((byte) 29);
                            packet.buffer.putByte(-2064371787 * HashUtil.attackType.id, 175798952);
                            LoginManager.connection.enqueue(packet, -685121179);
                            LoginManager.connection.flushQueue((byte) 117);
                            LoginManager.loginPhase = -1369694025;
                        } else {
                            LoginManager.loginPhase = -1722972609;
                        }
                    }

                    // Phase 137 reads one code. 2 continues; 29 and 45 are stored in
                    // LoginReply.code and change phase; anything else fails.
                    if (137 == 1745955007 * LoginManager.loginPhase) {
                        if (!LoginManager.connection.getWriter((byte) 1).canRead(1, 839509684)) {
                            return;
                        }

                        LoginManager.connection.getWriter((byte) 1).readIntoBuffer(LoginManager.connection.outbox.data, 0, 1, 883513778);
                        int code = LoginManager.connection.outbox.data[0] & 255;
                        if (code != 2) {
                            if (code == 29 || code == 45) {
                                LoginReply.code = 1834761861 * code;
                                LoginManager.loginPhase = 1152741184;
                                return;
                            }

                            LoginManager.loginPhase = -1741538824;
                            PlaySoundTask.setScrollOffset(code, (byte) 46);
                            LoginManager.connection.closeIfOpen(522243659);
                            MinimapDrawer.updateLoginState((byte) -128);
                            return;
                        }

                        LoginManager.loginPhase = 1735325300;
                    }

                    // Phase 140 reads one byte, the length of the reply that phase 153 parses.
                    if (140 == 1745955007 * LoginManager.loginPhase) {
                        if (!LoginManager.connection.getWriter((byte) 1).canRead(1, -12541866)) {
                            return;
                        }

                        LoginManager.connection.getWriter((byte) 1).readIntoBuffer(LoginManager.connection.outbox.data, 0, 1, -840965845);
                        ModeChecks.instanceCount = (LoginManager.connection.outbox.data[0] & 255) * -864791109;
                        LoginManager.loginPhase = -557804377;
                    }

                    // Phase 153 waits for the whole reply, then reads it field by field in a fixed
                    // order that depends on NameHash.counter. Each read advances in.position, so
                    // reordering or dropping a read shifts every later field.
                    if (153 == LoginManager.loginPhase * 1745955007) {
                        BitStream in = LoginManager.connection.outbox;
                        if (1847740643 * NameHash.counter == 261) {
                            if (!LoginManager.connection.getWriter((byte) 1).canRead(975841139 * ModeChecks.instanceCount, 1345067153)) {
                                return;
                            }

                            LoginManager.connection.getWriter((byte) 1).readIntoBuffer(in.data, 0, ModeChecks.instanceCount * 975841139, -1962393166);
                            in.position = 0;
                            client.staffLevel = in.readUnsignedByte((byte) -1) * 858669277;
                            client.replySubLevel = in.readUnsignedByte((byte) -1) * -1357348445;
                            client.replyRestricted = in.readUnsignedByte((byte) -1) == 1;
                            client.replyChatFlag = in.readUnsignedByte((byte) -1) == 1;
                            client.replyConsent = in.readUnsignedByte((byte) -1) == 1;
                            client.replyExtraFlag = in.readUnsignedByte((byte) -1) == 1;
                            client.localIndex = in.readUnsignedShort(-1889040551) * -624621425;
                            client.replyZapFlag = in.readUnsignedByte((byte) -1) == 1;
                            TypeKind.poolCount = in.readSignedMedium(-204933320) * -302104107;
                            client.filterEnabled = in.readUnsignedByte((byte) -1) == 1;
                            NodeCursor2.sharedText = in.readText(840934856);
                            // The filter flag is passed to the game view options, the codec
                            // handler's options and two loaders, so all of them hold the same
                            // setting.
                            client.gameView.getOptions((byte) -15).setEnabled(client.filterEnabled, (byte) 25);
                            ShapeType.sharedCodec.getHandler((short) 9962).getOptions((byte) -55).setEnabled(client.filterEnabled, (byte) 25);
                            CollisionCache.objectLoader.setMembers(client.filterEnabled, 155398485);
                            ClientHooksAlt.sharedCache.setMemberFlag(client.filterEnabled, 1477652189);
                        } else {
                            if (!LoginManager.connection.getWriter((byte) 1).canRead(975841139 * ModeChecks.instanceCount, 1070103427)) {
                                return;
                            }

                            LoginManager.connection.getWriter((byte) 1).readIntoBuffer(in.data, 0, ModeChecks.instanceCount * 975841139, -724181123);
                            in.position = 0;
                            client.staffLevel = in.readUnsignedByte((byte) -1) * 858669277;
                            client.replySubLevel = in.readUnsignedByte((byte) -1) * -1357348445;
                            client.replyRestricted = in.readUnsignedByte((byte) -1) == 1;
                            TypeKind.poolCount = in.readSignedMedium(806683156) * -302104107;
                            ClientState.localPlayer.rights = (byte) in.readUnsignedByte((byte) -1);
                            client.replyChatFlag = in.readUnsignedByte((byte) -1) == 1;
                            client.replyConsent = in.readUnsignedByte((byte) -1) == 1;
                            serverTime = in.readLongBE(-1481658119) * -5454606976937387869L;
                            // Another value is read inside this expression. The result combines
                            // the server time just read, the current adjusted time and that value,
                            // so its place in the read order matters.
                            MinimapDrawer.lastTickTime = (serverTime * 3021602659297909515L - TimeUtil.nowAdjustedChecked(182296730) - in.readUnsignedLongInt(1408596506)) * 6284032907342883449L;
                            int flags = in.readUnsignedByte((byte) -1);
                            // Bit 0 of the flags byte sets the zap flag and bit 1 sets
                            // World.isMember; a flags value of 3 sets both.
                            client.replyZapFlag = (flags & 1) != 0;
                            World.isMember = (flags & 2) != 0;
                            NodeList.replyInt = in.readInt((byte) 123) * -1302923823;
                            ClientTask.tickCount = in.readInt((byte) 112) * 568609393;
                            NodeList.replyShort = in.readUnsignedShort(-1889040551) * 109978941;
                            SizedTile.instanceCounter = in.readUnsignedShort(-1889040551) * -1202754673;
                            Session.instances = in.readUnsignedShort(-1889040551) * -981311625;
                            ServerAddress.ip = in.readInt((byte) 74) * 1244292341;
                            ResourceStore.defaultRegistry = new HostLookup(ServerAddress.ip * 827860829);
                            // A HostLookup for the received address starts on its own thread and
                            // is kept in ResourceStore.defaultRegistry. This method does not wait
                            // for it.
                            new Thread(ResourceStore.defaultRegistry).start();
                            DateFormatter.timeOffset = in.readUnsignedByte((byte) -1) * -1234752719;
                            ChecksumKey.okCode = in.readUnsignedShort(-1889040551) * 757592141;
                            NodeRing.replyShort = in.readUnsignedShort(-1889040551) * -275450585;
                            AccountType.verbose = in.readUnsignedByte((byte) -1) == 1;
                            ActorEntity player = ClientState.localPlayer;
                            ActorEntity playerRef = ClientState.localPlayer;
                            String name = in.readCString(66);
                            // One name is stored in three places: Applet2.playerName and both name
                            // fields of the local player.
                            Applet2.playerName = name;
                            playerRef.baseName = name;
                            player.primaryName = name;
                            SceneLocEffect.cursorIndex = in.readUnsignedByte((byte) -1) * 1165057625;
                            ObjectLookup.value = in.readInt((byte) 80) * -1425620423;
                            ActionSender.archiveC = new SessionInfo();
                            ActionSender.archiveC.id = in.readUnsignedShort(-1889040551) * -528156923;
                            // An id of 65535 is replaced by the fixed stored value shown.
                            if (1478639053 * ActionSender.archiveC.id == 65535) {
                                ActionSender.archiveC.id = 528156923;
                            }

                            ActionSender.archiveC.host = in.readCString(8);
                            // Outside the LIVE config, both ports are derived from the id by the
                            // fixed formulas shown.
                            if (VersionFlags.config != BuildConfig2.LIVE) {
                                ActionSender.archiveC.altPort = 970107072 + -1632204425 * ActionSender.archiveC.id;
                                ActionSender.archiveC.port = -1196785168 + -1965096729 * ActionSender.archiveC.id;
                            }

                            // stopMusic runs when the config is not NONE, is not DOTTED with a
                            // staff level of 2 or more, and the default entry matches archiveD.
                            if (VersionFlags.config != BuildConfig2.NONE && (BuildConfig2.DOTTED != VersionFlags.config || 191010677 * client.staffLevel < 2) && ActiveSession.defaultText.sameAs(ActionSender.archiveD, (byte) -8)) {
                                SpriteAnimator.stopMusic(498190104);
                            }
                        }

                        // zap is called through JsBridge when the account is restricted without
                        // consent or when the zap flag is set, and unzap otherwise. Failures are
                        // ignored, except that a failed zap in applet mode falls back to
                        // showDocument, whose own errors are also ignored.
                        if (client.replyRestricted && !client.replyConsent || client.replyZapFlag) {
                            try {
                                JsBridge.callJs(AppletBrowser.applet, "zap", -1975683249);
                            } catch (Throwable e) {
                                if (client.appletMode) {
                                    try {
                                        AppletBrowser.applet.getAppletContext().showDocument(new URL(AppletBrowser.applet.getCodeBase(), "blank.ws"), "tbi");
                                    } catch (Exception e1) {
                                        ;
                                    }
                                }
                            }
                        } else {
                            try {
                                JsBridge.callJs(AppletBrowser.applet, "unzap", -2096019458);
                            } catch (Throwable e) {
                                ;
                            }
                        }

                        // Only the LIVE config sends PacketCode.UPDATE here.
                        if (VersionFlags.config == BuildConfig2.LIVE) {
                            PacketCode.UPDATE.send(1819336986);
                        }

                        // For any counter other than 261, the login ends here with code 2, client
                        // state 5 and packetType cleared. Counter 261 changes phase instead.
                        if (261 != NameHash.counter * 1847740643) {
                            LoginManager.loginPhase = -1741538824;
                            PlaySoundTask.setScrollOffset(2, (byte) 70);
                            ModeKind.reset(-1252476412);
                            PixelBlend.updateClientState(5, 2065328855);
                            LoginManager.connection.packetType = null;
                            return;
                        }

                        LoginManager.loginPhase = 340851536;
                    }

                    // Phase 176 reads three header bytes into outbox for phase 186.
                    if (1745955007 * LoginManager.loginPhase == 176) {
                        if (!LoginManager.connection.getWriter((byte) 1).canRead(3, 1270188349)) {
                            return;
                        }

                        LoginManager.connection.getWriter((byte) 1).readIntoBuffer(LoginManager.connection.outbox.data, 0, 3, -171732981);
                        LoginManager.loginPhase = -762330170;
                    }

                    // Phase 186 parses the header from position 0. When the opcode needs a fourth
                    // byte, that byte is read into index 3 first; then the opcode picks the packet
                    // type and a two-byte size follows.
                    if (LoginManager.loginPhase * 1745955007 == 186) {
                        BitStream in = LoginManager.connection.outbox;
                        in.position = 0;
                        if (in.isLargeOpcode((short) -12583)) {
                            if (!LoginManager.connection.getWriter((byte) 1).canRead(1, 294425462)) {
                                return;
                            }

                            LoginManager.connection.getWriter((byte) 1).readIntoBuffer(in.data, 3, 1, 147604429);
                        }

                        // An opcode past the end of the type array throws
                        // ArrayIndexOutOfBoundsException, which the outer handler wraps.
                        LoginManager.connection.packetType = PacketReader.buildTypeArray(-1128285140)[in.readVarIntSized(-447182423)];
                        LoginManager.connection.packetSize = in.readUnsignedShort(-1889040551) * -1745131655;
                        LoginManager.loginPhase = -1660986083;
                    }

                    // Phase 163 reads the packet and ends the login with code 2.
                    // WorldSync.initLocalPlayer consumes the start of the packet, and the rest is
                    // handed to the game view.
                    if (163 == 1745955007 * LoginManager.loginPhase) {
                        if (!LoginManager.connection.getWriter((byte) 1).canRead(-1083223351 * LoginManager.connection.packetSize, -125228565)) {
                            return;
                        }

                        LoginManager.connection.getWriter((byte) 1).readIntoBuffer(LoginManager.connection.outbox.data, 0, -1083223351 * LoginManager.connection.packetSize, 256803057);
                        LoginManager.connection.outbox.position = 0;
                        int expectedEnd = -1083223351 * LoginManager.connection.packetSize;
                        LoginManager.loginPhase = -1741538824;
                        PlaySoundTask.setScrollOffset(2, (byte) 32);
                        LongValue.resetClientState(720991272);
                        WorldSync.initLocalPlayer(LoginManager.connection.outbox);
                        // Example: in a 100-byte packet where initLocalPlayer reads the first 40
                        // bytes, 60 bytes are left. They are copied out and skipped, which brings
                        // position to 100 for the check below.
                        int remaining = expectedEnd - -1100769151 * LoginManager.connection.outbox.position;
                        BitStream payload = new BitStream(remaining);
                        System.arraycopy(LoginManager.connection.outbox.data, LoginManager.connection.outbox.position * -1100769151, payload.data, 0, remaining);
                        LoginManager.connection.outbox.position += -1923831935 * remaining;
                        // The special packet type posts its payload with COLOR_ONLY, and every
                        // other type with NONE.
                        if (LoginManager.connection.packetType == PacketTypes.specialType) {
                            client.gameView.post(new ReflectionLoader(OpFlags.COLOR_ONLY, payload), -488673612);
                        } else {
                            client.gameView.post(new ReflectionLoader(OpFlags.NONE, payload), 1568769804);
                        }

                        // A size mismatch throws a RuntimeException holding the position and the
                        // expected end, which the outer handler wraps.
                        if (LoginManager.connection.outbox.position * -1100769151 != expectedEnd) {
                            throw new RuntimeException(-1100769151 * LoginManager.connection.outbox.position + " " + expectedEnd);
                        }

                        LoginManager.connection.packetType = null;
                        return;
                    }

                    // Any phase not handled above ends the call here; only phase 208 continues.
                    if (208 != LoginManager.loginPhase * 1745955007) {
                        return;
                    }

                    // With a stored size of -2, a two-byte size is read first and replaces it.
                    if (-2 == -1083223351 * LoginManager.connection.packetSize) {
                        if (!LoginManager.connection.getWriter((byte) 1).canRead(2, 977069897)) {
                            return;
                        }

                        LoginManager.connection.getWriter((byte) 1).readIntoBuffer(LoginManager.connection.outbox.data, 0, 2, -1443464154);
                        LoginManager.connection.outbox.position = 0;
                        LoginManager.connection.packetSize = LoginManager.connection.outbox.readUnsignedShort(-1889040551) * -1745131655;
                    }

                    if (!LoginManager.connection.getWriter((byte) 1).canRead(LoginManager.connection.packetSize * -1083223351, 1066146544)) {
                        return;
                    }

                    LoginManager.connection.getWriter((byte) 1).readIntoBuffer(LoginManager.connection.outbox.data, 0, -1083223351 * LoginManager.connection.packetSize, -1460697846);
                    LoginManager.connection.outbox.position = 0;
                    int expectedEnd = -1083223351 * LoginManager.connection.packetSize;
                    LoginManager.loginPhase = -1741538824;
                    PlaySoundTask.setScrollOffset(15, (byte) 36);
                    PacketCode.resetClientState(-152088782);
                    WorldSync.initLocalPlayer(LoginManager.connection.outbox);
                    // Here initLocalPlayer must consume the whole packet; any bytes left over
                    // cause a throw.
                    if (-1100769151 * LoginManager.connection.outbox.position != expectedEnd) {
                        throw new RuntimeException(-1100769151 * LoginManager.connection.outbox.position + " " + expectedEnd);
                    }

                    LoginManager.connection.packetType = null;
                } catch (IOException e) {
                    // On an I/O failure: close the connection, then switch the server entry and
                    // retry while fewer than three retries have been made. Otherwise fail with
                    // code -4.
                    LoginManager.connection.closeIfOpen(-974277252);
                    if (-472316921 * LoginManager.retryCount < 3) {
                        if (1847740643 * NameHash.counter == 261) {
                            ActiveSession.defaultText.cycleModeNoCheck((byte) -35);
                        } else {
                            ActionSender.tempEntry.cycleModeNoCheck((byte) -49);
                        }

                        LoginManager.retryTicks = 0;
                        LoginManager.retryCount += 2076125623;
                        LoginManager.loginPhase = 1363480501;
                        return;
                    }

                    LoginManager.loginPhase = -1741538824;
                    PlaySoundTask.setScrollOffset(-4, (byte) 33);
                    MinimapDrawer.updateLoginState((byte) -116);
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "adp.u(" + ')');
        }
    }


    /**
     * getCachedEntry (adp.a) under the name that FileTable's first-commit lines call it by: the file table
     * cached for the id, kept apart for low-priority loads; null when none is cached yet.
     */
    static FileTable getCachedTable(int tableId, boolean low, short dummy) {
        return getCachedEntry(tableId, low, dummy);
    }

    /**
     * getCachedTable under the name that the widget drawer's inventory model path (model types 8
     * and 9) calls, with the same arguments and guard: the table builds the worn-items model
     * (FileTable.loadModel's arguments are the ones that path passes).
     */
    static FileTable getModelProvider(int tableId, boolean low, short dummy) {
        return getCachedTable(tableId, low, dummy);
    }
}
