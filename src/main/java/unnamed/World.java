/*
 * Drives a particle emitter shaped as a triangle taken from a Layout, plus a few static script and
 * decoding helpers. Each update tick decides whether the emitter may spawn, ages every live
 * particle, and, when allowed, spawns new particles at random points on the triangle with
 * velocities along its normal or inside an angular cone, reusing pooled Particle objects when the
 * pool has entries. Two ChunkKey snapshots, current and previous, hold the triangle's nine vertex
 * coordinates and a cached centroid. The constructor and refreshState/resetSnapshot fill them from
 * the definition and set settled, and the update methods swap them when matchesRegionChecked
 * reports a difference. The render methods hand every child particle to cullAndQueue, and the
 * static handlers pop arguments from and push results onto the int or object stacks of a
 * ScriptState3.
 */
package unnamed;

/**
 * Holds one emitter's state between ticks. Numeric fields are written through one constant and
 * read back through a paired one; offsetX, for instance, is written with 1609342303 and read with
 * 2077949599. Any new read or write must use the matching constant of its pair.
 */
public class World {

    /**
     * Set once the centroid, normal and cone anchors have been computed; while it is false the
     * update methods recompute them even if the cached centroid matches.
     */
    boolean initialized;
    /**
     * When true the update methods treat the emitter as hidden: existing particles still age, but
     * nothing new spawns.
     */
    boolean disabled;
    
    /**
     * True when all three triangle vertices coincide; such a point has no normal, so the update
     * methods spawn nothing while it holds.
     */
    boolean settled;

    /**
     * Source of the nine vertex coordinates loaded into current, and of the particle config chosen
     * in the constructor.
     */
    final Layout definition;

    /**
     * Snapshot of the vertices before the last change. It is compared with current after each tick
     * and swapped with it, so the two objects alternate without new allocation.
     */
    ChunkKey previous;
    /**
     * Working snapshot: the vertex coordinates plus the cached centroid in regionId, plane and
     * floorLevel, which decides whether the normal must be recomputed.
     */
    ChunkKey current;

    /**
     * Creation time, from which the clip window in the update methods measures elapsed time.
     */
    long startTime;

    /**
     * Ring of live particles, walked through its cursor by the update and render methods.
     */
    NodeRing children;

    /**
     * Emission parameters; on devices that are not high-detail the constructor may replace them
     * with a config loaded by lodDistance.
     */
    ParticleConfig config;
    final Scene scene;

    /**
     * Start of the yaw range for cone emission, set with the normal; each spawn's yaw is this plus
     * a random share of spreadX, wrapped into the sine table.
     */
    int anchorX;
    int anchorY;
    /**
     * Width of the yaw range, config.originY minus config.originX; spreadY is the pitch range,
     * config.sizeZ minus config.originZ.
     */
    int spreadX;
    int spreadY;

    /**
     * Particles counted this tick, aged ones plus new spawns, added into Cache2.regionX at the end
     * of a tick.
     */
    int particleCount;
    /**
     * Spawn accumulator in which 64 units make one particle; the part below 64 carries over to the
     * next tick.
     */
    int spawnRemainder;

    /**
     * The normalised triangle normal. It is used directly as velocity when no cone is configured,
     * and otherwise as the source of the cone's yaw and pitch.
     */
    int offsetY;
    int offsetZ;
    int offsetX;

    /**
     * Runs one tick of amount units at time. The visible argument is the caller's request, and the
     * gates below can force it false; they only stop spawning and never stop the aging of existing
     * particles.
     */
    void update(RenderDevice device, long time, int amount, boolean visible) {
        // The gates are checked in order and the first one that matches hides the emitter; the
        // clip window is reached only when none of the earlier gates applies.
        if (this.disabled) {
            visible = false;
        } else if (Cache2.modeIndex * 1727403721 < 1126605427 * this.config.rotationX) {
            visible = false;
        } else if (1237761467 * Cache2.regionY > ScriptOpcodes.LIMITS
                [1727403721 * Cache2.modeIndex]) {
            visible = false;
        } else if (this.settled) {
            visible = false;
        } else if (-1 != this.config.clipScale * -651694785) {
            // The long difference is cast to int, which keeps only its low 32 bits, so very long
            // runs wrap.
            int elapsed = (int) (time - this.startTime * 2822275000822830443L);
            // Without blockWalk the window does not repeat: once past one period the emitter stays
            // hidden. Otherwise elapsed wraps; a period of 1000 and an elapsed time of 2450 give
            // 450.
            if (!this.config.blockWalk && elapsed > -651694785 * this.config.clipScale) {
                visible = false;
            } else {
                elapsed %= this.config.clipScale * -651694785;
            }
            // The clipping flag picks which side of clipOffset is hidden: false hides the start of
            // each period and true hides the rest. With an offset of 300, an elapsed time of 450
            // is shown when clipping is false and hidden when it is true.
            if (!this.config.clipping && elapsed < this.config.clipOffset * 1550140553) {
                visible = false;
            }
            if (this.config.clipping && elapsed >= this.config.clipOffset * 1550140553) {
                visible = false;
            }
        }
        // The counter restarts each tick and counts aged particles first; spawns are added to it
        // later in the tick.
        this.particleCount = 0;
        for (Particle particle = (Particle) this.children.advanceCursor(705331585);
	     null != particle;
	     particle = (Particle) this.children.nextCursor((short) 24351)) {
            // Every live particle ages by amount even when the emitter is hidden, so particles
            // keep moving and expiring after emission stops.
            particle.advance(time, amount);
            this.particleCount += 734907141;
        }
        if (visible) {
            // Centroid per axis, using integer division by 3. Vertex A is (originX, visibleCount,
            // hashCode2), B is (tileTag, bankIndex, groupFlag) and C is (areaId, islandId,
            // lastTick).
            int averageX = (this.current.originX * -136220329 + -1191448587 * this.current.tileTag + 24115513 * this.current.areaId) / 3;
            int averageY = (-1186122477 * this.current.visibleCount + -882564267 * this.current.bankIndex + -1434125171 * this.current.islandId) / 3;
            int averageZ = (-1681001321 * this.current.groupFlag + 328546331 * this.current.hashCode2 + -1825866157 * this.current.lastTick) / 3;
            // The normal and cone anchors are recomputed only when the centroid has moved from the
            // cached one, or when nothing has been computed yet.
            if (-1113020855 * this.current.regionId != averageX || -965945513 * this.current.plane != averageY
                    || averageZ != this.current.floorLevel * 43090039 || !this.initialized) {
                // Caching the new centroid here makes later ticks skip this block until a vertex
                // moves enough to shift the average.
                this.current.regionId = -87544839 * averageX;
                this.current.plane = averageY * 820511847;
                this.current.floorLevel = averageZ * -2031855289;
                // surface normal from the cross product of two triangle edges
                int dx1 = this.current.originX * -136220329 - this.current.tileTag * -1191448587;
                // Edge one runs from B to A and edge two from B to C. For example, A=(10,0,0),
                // B=(0,0,0) and C=(0,0,10) give edges (10,0,0) and (0,0,10) and a normal of
                // (0,-100,0).
                int dy1 = -1186122477 * this.current.visibleCount - this.current.bankIndex * -882564267;
                int dz1 = 328546331 * this.current.hashCode2 - -1681001321 * this.current.groupFlag;
                int dx2 = 24115513 * this.current.areaId - -1191448587 * this.current.tileTag;
                int dy2 = -1434125171 * this.current.islandId - -882564267 * this.current.bankIndex;
                int dz2 = -1825866157 * this.current.lastTick - -1681001321 * this.current.groupFlag;
                // The three assignments are the x, y and z parts of edge one crossed with edge
                // two, so swapping the edges flips the normal.
                this.offsetX = 1609342303 * (dz2 * dy1 - dz1 * dy2);
                this.offsetY = -267765061 * (dz1 * dx2 - dz2 * dx1);
                this.offsetZ = 1753660785 * (dx1 * dy2 - dy1 * dx2);
                // Halves all three components together until each lies within ±32767, roughly
                // keeping the direction while bounding the squares summed for the length;
                // (0,-100000,0) halves twice to (0,-25000,0).
                while (2077949599 * this.offsetX > 32767 || 1641544307 * this.offsetY > 32767
                        || -1322490991 * this.offsetZ > 32767 || 2077949599 * this.offsetX < -32767
                        || 1641544307 * this.offsetY < -32767 || -1322490991 * this.offsetZ < -32767) {
                    this.offsetX = 1609342303 * (2077949599 * this.offsetX >> 1);
                    this.offsetY = -267765061 * (1641544307 * this.offsetY >> 1);
                    this.offsetZ = 1753660785 * (-1322490991 * this.offsetZ >> 1);
                }
                // The squares are summed in long, because three values of 32767 squared exceed the
                // int range. A triangle whose vertices are collinear gives a zero normal and a
                // length of 0.
                int length = (int) Math.sqrt((long) (2077949599 * this.offsetX) * (2077949599 * this.offsetX) + (long) (1641544307 * this.offsetY) * (this.offsetY * 1641544307) + (long) (-1322490991 * this.offsetZ) * (this.offsetZ * -1322490991));
                // Clamping to 1 prevents division by zero and leaves a zero normal as it is.
                if (length <= 0) {
                    length = 1;
                }
                // Each component is scaled by a fixed constant and divided by the length, so the
                // stored direction has about the same magnitude whatever the triangle's size.
                this.offsetX = 1609342303 * (this.offsetX * 57966945 / length);
                this.offsetY = -267765061 * (this.offsetY * -1688107635 / length);
                this.offsetZ = 1753660785 * (this.offsetZ * -2137252753 / length);
                // A positive originY or sizeZ turns on cone emission, and the normal's yaw and
                // pitch then centre the random angle ranges.
                if (this.config.originY > 0 || this.config.sizeZ > 0) {
                    // atan2 results are scaled from radians into the sine-table index units that
                    // the spawn loop masks with 16383 for yaw and 8191 for pitch.
                    int yaw = (int) (Math.atan2(-1322490991 * this.offsetZ, 2077949599 * this.offsetX) * 2607.5945876176133);
                    int pitch = (int) (Math.atan2(1641544307 * this.offsetY, Math.sqrt(2077949599 * this.offsetX * (2077949599 * this.offsetX) + -1322490991 * this.offsetZ * (this.offsetZ * -1322490991))) * 2607.5945876176133);
                    // The anchor is the normal's angle plus originX minus half the spread. With
                    // originX 0 and originY 200 the spread is 200, and yaws fall from yaw-100 to
                    // just below yaw+100.
                    this.spreadX = 1459496947 * (this.config.originY - this.config.originX);
                    this.anchorX = -295836457 * (yaw + this.config.originX - (this.spreadX * 1282787643 >> 1));
                    // Pitch follows the same rule with originZ as the start and sizeZ as the end
                    // of its range.
                    this.spreadY = (this.config.sizeZ - this.config.originZ) * 1844320297;
                    this.anchorY = -1118478197 * (pitch + this.config.originZ - (this.spreadY * 407307289 >> 1));
                }
                // Marked only after the normal and anchors are both set, so an emitter that was
                // never visible computes them on its first visible tick.
                this.initialized = true;
            }
            // Adds amount times a rate drawn uniformly between config.offsetA and offsetB; amount
            // 10 at a rate of 15 adds 150 units.
            this.spawnRemainder += 1622505093 * (int) (amount * (-592311065 * this.config.offsetA + Math.random() * (this.config.offsetB * 1610850109 - -592311065 * this.config.offsetA)));
            // At 64 units per particle, 150 units spawn 2 particles and keep 22 for the next tick.
            if (this.spawnRemainder * 1302205005 > 63) {
                // amount2 is at least 1 here because the accumulator exceeded 63, so the division
                // below is never by zero.
                int amount2 = 1302205005 * this.spawnRemainder >> 6;
                this.spawnRemainder = 1622505093 * ((this.spawnRemainder * 1302205005 & 63));
                // Spawns are spaced evenly over the tick in 1/256 units. Amount 10 with 4 spawns
                // gives dt 640, so time2 takes the values 0, 640, 1280 and 1920.
                int dt = (amount << 8) / amount2;
                int time2 = 0;
                for (int i = 0; i < amount2; i++) {
                    int velX;
                    int velY;
                    int velZ;
                    // Without cone ranges every particle gets the normal itself as its velocity.
                    if (this.config.originY <= 0 && this.config.sizeZ <= 0) {
                        velX = this.offsetX * 2077949599;
                        velY = this.offsetY * 1641544307;
                        velZ = this.offsetZ * -1322490991;
                    } else {
                        // In cone mode the yaw is drawn from its range and wrapped with & 16383,
                        // and the pitch is wrapped with & 8191, before both are looked up in the
                        // shared sine and cosine tables.
                        int yawAngle = ((anchorX * -264548633)
                                + (int) (1282787643 * this.spreadX * Math.random()) & 16383);
                        int sinYaw = SineTables.SIN_TABLE[yawAngle];
                        int cosYaw = SineTables.COS_TABLE[yawAngle];
                        int pitchAngle = ((anchorY * 487589667)
                                + (int) (407307289 * this.spreadY * Math.random()) & 8191);
                        int sinPitch = SineTables.SIN_TABLE[pitchAngle];
                        int cosPitch = SineTables.COS_TABLE[pitchAngle];
                        int shift = 13;
                        // Products of two table values are shifted right 13 bits; the horizontal
                        // parts scale with the pitch sine.
                        velX = cosYaw * sinPitch >> shift;
                        // The vertical velocity depends on the pitch cosine alone, doubled and
                        // negated.
                        velY = -1 * (cosPitch << 1);
                        velZ = sinYaw * sinPitch >> shift;
                    }
                    // random point inside the triangle (barycentric weights)
                    float interp2 = (float) Math.random();
                    float interp3 = (float) Math.random();
                    // Two uniform draws whose sum exceeds 1 are reflected, which keeps the point
                    // inside the triangle. For example, 0.7 and 0.6 become 0.3 and 0.4, leaving
                    // 0.3 for interp1.
                    if (interp2 + interp3 > 1.0F) {
                        interp2 = 1.0F - interp2;
                        interp3 = 1.0F - interp3;
                    }
                    float interp1 = 1.0F - (interp3 + interp2);
                    // interp3 weights vertex A, interp2 weights vertex B and interp1 weights
                    // vertex C, on every axis.
                    int x = (int) ((float) (-136220329 * this.current.originX) * interp3 + (float) (-1191448587 * this.current.tileTag) * interp2 + (float) (24115513 * this.current.areaId) * interp1);
                    int y = (int) ((float) (-882564267 * this.current.bankIndex) * interp2 + (float) (-1186122477 * this.current.visibleCount) * interp3 + (float) (-1434125171 * this.current.islandId) * interp1);
                    int z = (int) ((float) (-1825866157 * this.current.lastTick) * interp1 + ((float) (328546331 * this.current.hashCode2) * interp3 + (float) (-1681001321 * this.current.groupFlag) * interp2));
                    // Lifetime, speed and angle are each drawn uniformly from their config pair,
                    // from the first value up to just below the second, and the int cast truncates
                    // toward zero.
                    int lifetime = this.config.minModelX * 1411544157 + (int) (Math.random() * (this.config.maxModelX * 1848507863 - this.config.minModelX * 1411544157));
                    int speed = this.config.scaleMin * -59209911 + (int) (Math.random() * (this.config.scale * 799303655 - this.config.scaleMin * -59209911));
                    int angle = this.config.sizeX * 533460795 + (int) (Math.random() * (this.config.sizeY * -491228413 - this.config.sizeX * 533460795));
                    int colourStart = this.config.tintStart * -109706951;
                    // With tintOffset 0 the start is tintStart plus 0 to tintMin. Otherwise it
                    // moves in tintOffset+1 steps of tintMin/tintOffset; tintMin 100 and
                    // tintOffset 4 give 0, 25, 50, 75 or 100.
                    if (this.config.tintMin * 2112502847 != 0) {
                        if (0 == this.config.tintOffset * -660024571) {
                            colourStart += (int) (Math.random() * (this.config.tintMin * 2112502847 + 1));
                        } else {
                            colourStart += (int) (Math.random() * (this.config.tintOffset * -660024571 + 1)) * (this.config.tintMin * 2112502847 / (this.config.tintOffset * -660024571));
                        }
                    }
                    // The delta is tintBase plus a uniform 0 to tintMax, and the random part is
                    // skipped when tintMax is 0.
                    int colourDelta = this.config.tintBase * -1589793379;
                    if (this.config.tintMax * 570767523 != 0) {
                        colourDelta += (int) (Math.random() * (this.config.tintMax * 570767523 + 1));
                    }
                    int colour;
                    // Packs ARGB with alpha in bits 24-31, red in 16-23, green in 8-15 and blue in
                    // 0-7. solid shares one random across red, green and blue, so the colour lies
                    // on the line from the base colour toward base plus delta; otherwise each
                    // channel draws its own value, and alpha always does.
                    if (this.config.solid) {
                        double random = Math.random();
                        colour = (int) (this.config.cachedRedA * 111762993 + this.config.redDelta * 939244361 * random) << 16 | (int) (this.config.cachedGreenA * 1782116053 + this.config.greenDelta * 859086783 * random) << 8 | (int) (this.config.cachedBlueA * 1220911937 + this.config.blueDelta * -1719270743 * random) | (int) (this.config.cachedAlphaA * 180515173 + Math.random() * (this.config.alphaDelta * 208967613)) << 24;
                    } else {
                        colour = (int) (this.config.cachedRedA * 111762993 + Math.random() * (this.config.redDelta * 939244361)) << 16 | (int) (this.config.cachedGreenA * 1782116053 + Math.random() * (this.config.greenDelta * 859086783)) << 8 | (int) (this.config.cachedBlueA * 1220911937 + Math.random() * (this.config.blueDelta * -1719270743)) | (int) (this.config.cachedAlphaA * 180515173 + Math.random() * (this.config.alphaDelta * 208967613)) << 24;
                    }
                    int shadeId = this.config.brightness * -696536795;
                    // A shadeId of -1 is passed on devices that are not high-detail, unless the
                    // config is animated.
                    if (!device.isHighDetail() && !this.config.animated) {
                        shadeId = -1;
                    }
                    Particle spawned;
                    // Cache2.modelArray is a ring of 1024 pooled particles. While the two counters
                    // differ, the entry at loadCounter is reused through reset and loadCounter
                    // wraps with & 1023; when they meet, a new Particle is built with the same
                    // arguments.
                    if (-1479850943 * Cache2.pendingCount != 1330885363 * Cache2.loadCounter) {
                        spawned = Cache2.modelArray[Cache2.loadCounter * 1330885363];
                        Cache2.loadCounter = (1 + 1330885363 * Cache2.loadCounter & 1023) * 1825551931;
                        spawned.reset(this, x, y, z, velX, velY, velZ, lifetime, speed, colour, angle, colourStart, colourDelta, shadeId, this.config.interactive, this.config.castsShadow);
                    } else {
                        spawned = new Particle(this, x, y, z, velX, velY, velZ, lifetime, speed, colour, angle, colourStart, colourDelta, shadeId, this.config.interactive, this.config.castsShadow);
                    }
                    // Each spawn is advanced by its offset in whole units, so it starts where it
                    // would be had it been emitted part-way through the tick. With dt 640 the four
                    // spawns advance 0 (skipped), 2, 5 and 7.
                    if (time2 > 256) {
                        spawned.advance(time, time2 >> 8);
                    }
                    // New spawns count toward this tick's total along with the aged particles.
                    this.particleCount += 734907141;
                    time2 += dt;
                }
            }
        }
        // When matchesRegionChecked reports that current differs from previous, the two snapshots
        // swap and the freed object is refilled from the definition.
        if (!this.current.matchesRegionChecked(this.previous, 362541536)) {
            ChunkKey swap = this.previous;
            this.previous = this.current;
            this.current = swap;
            // The refill reads the same definition fields as refreshState, in the same vertex
            // layout, so the vertex roles stay A, B and C.
            this.current.tileTag = this.definition.index * 1882988103;
            this.current.bankIndex = this.definition.length * -1265050805;
            this.current.groupFlag = this.definition.originX * 232696109;
            this.current.originX = this.definition.jump * -1606718789;
            this.current.visibleCount = this.definition.frame * -590521881;
            this.current.hashCode2 = this.definition.weight * 287175901;
            this.current.areaId = this.definition.count * 680078963;
            this.current.islandId = this.definition.rank * -1048118347;
            this.current.lastTick = this.definition.quality * -193118265;
            // The centroid cache moves across with the swap, so the next centroid test compares
            // against the last computed value rather than a stale one.
            this.current.regionId = 1 * this.previous.regionId;
            this.current.plane = 1 * this.previous.plane;
            this.current.floorLevel = this.previous.floorLevel * 1;
        }
        // Adds this tick's particle total into the tally held in Cache2.regionX.
        Cache2.regionX += 1876979131 * this.particleCount;
    }

    /**
     * Loads the nine vertex coordinates from the definition into current, then marks the emitter
     * settled when all three vertices share the same x, y and z.
     */
    void refreshState(int seed) {
        try {
            this.current.tileTag = this.definition.index * 1882988103;
            this.current.bankIndex = this.definition.length * -1265050805;
            this.current.groupFlag = this.definition.originX * 232696109;
            this.current.originX = this.definition.jump * -1606718789;
            this.current.visibleCount = this.definition.frame * -590521881;
            this.current.hashCode2 = this.definition.weight * 287175901;
            this.current.areaId = this.definition.count * 680078963;
            this.current.islandId = this.definition.rank * -1048118347;
            this.current.lastTick = this.definition.quality * -193118265;
            // Each axis is checked against vertex A: tileTag and areaId against originX, bankIndex
            // and islandId against visibleCount, and groupFlag and lastTick against hashCode2.
            if (this.current.tileTag * -1191448587 == -136220329 * this.current.originX
                    && this.current.areaId * 24115513 == this.current.originX * -136220329
                    && -1186122477 * this.current.visibleCount == this.current.bankIndex * -882564267
                    && -1186122477 * this.current.visibleCount == this.current.islandId * -1434125171
                    && this.current.hashCode2 * 328546331 == -1681001321 * this.current.groupFlag
                    && -1825866157 * this.current.lastTick == this.current.hashCode2 * 328546331) {
                this.settled = true;
            } else if (this.settled) {
                // Leaving the settled state copies current's vertices into previous, so both
                // snapshots agree when spawning resumes; the centroid fields are not copied.
                this.settled = false;
                this.previous.tileTag = this.current.tileTag * 1;
                this.previous.bankIndex = this.current.bankIndex * 1;
                this.previous.groupFlag = this.current.groupFlag * 1;
                this.previous.originX = this.current.originX * 1;
                this.previous.visibleCount = 1 * this.current.visibleCount;
                this.previous.hashCode2 = 1 * this.current.hashCode2;
                this.previous.areaId = this.current.areaId * 1;
                this.previous.islandId = 1 * this.current.islandId;
                this.previous.lastTick = this.current.lastTick * 1;
            }
        } catch (RuntimeException runtimeexception) {
            // Rethrows the failure wrapped with a tag naming this method, as each catch block in
            // this class does.
            throw ErrorWrapper.wrapException(runtimeexception, "tz.t" + "(" + ')');
        }
    }

    /**
     * Performs the same tick as update, covering the gates, aging, spawning and snapshot swap,
     * inside a block that rethrows runtime failures tagged.
     */
    void updateWithRange(RenderDevice device, long time, int amount, boolean visible, int range) {
        try {
            // A disabled emitter skips every other gate, but the aging loop below still runs.
            if (this.disabled) {
                visible = false;
            } else if (Cache2.modeIndex * 1727403721 < 1126605427 * this.config.rotationX) {
                visible = false;
            } else if (1237761467 * Cache2.regionY > ScriptOpcodes.LIMITS
                    [1727403721 * Cache2.modeIndex]) {
                visible = false;
            } else if (this.settled) {
                visible = false;
            } else if (-1 != this.config.clipScale * -651694785) {
                // The elapsed time is measured from creation, so the clip window's phase is fixed
                // by when the emitter was built and not by when it became visible.
                int elapsed = (int) (time - this.startTime * 2822275000822830443L);
                if (!this.config.blockWalk && elapsed > -651694785 * this.config.clipScale) {
                    visible = false;
                } else {
                    elapsed %= this.config.clipScale * -651694785;
                }
                if (!this.config.clipping && elapsed < this.config.clipOffset * 1550140553) {
                    visible = false;
                }
                if (this.config.clipping && elapsed >= this.config.clipOffset * 1550140553) {
                    visible = false;
                }
            }
            // Reset before aging so the total reflects only this tick.
            this.particleCount = 0;
            for (Particle particle = (Particle) this.children.advanceCursor(705331585);
		 null != particle;
		 particle = (Particle) this.children.nextCursor((short) 26052)) {
                // Aging happens before spawning, so particles born this tick are advanced only by
                // their own offset below and not by the full amount.
                particle.advance(time, amount);
                this.particleCount += 734907141;
            }
            if (visible) {
                int averageX = (this.current.originX * -136220329 + -1191448587 * this.current.tileTag + 24115513 * this.current.areaId) / 3;
                int averageY = (-1186122477 * this.current.visibleCount + -882564267 * this.current.bankIndex + -1434125171 * this.current.islandId) / 3;
                int averageZ = (-1681001321 * this.current.groupFlag + 328546331 * this.current.hashCode2 + -1825866157 * this.current.lastTick) / 3;
                // The cached centroid lets a stationary triangle skip the cross product,
                // normalisation and atan2 calls on later ticks.
                if (-1113020855 * this.current.regionId != averageX || -965945513 * this.current.plane != averageY
                        || averageZ != this.current.floorLevel * 43090039 || !this.initialized) {
                    this.current.regionId = -87544839 * averageX;
                    this.current.plane = averageY * 820511847;
                    this.current.floorLevel = averageZ * -2031855289;
                    // surface normal from the cross product of two triangle edges
                    int dx1 = this.current.originX * -136220329 - this.current.tileTag * -1191448587;
                    int dy1 = -1186122477 * this.current.visibleCount - this.current.bankIndex * -882564267;
                    int dz1 = 328546331 * this.current.hashCode2 - -1681001321 * this.current.groupFlag;
                    int dx2 = 24115513 * this.current.areaId - -1191448587 * this.current.tileTag;
                    int dy2 = -1434125171 * this.current.islandId - -882564267 * this.current.bankIndex;
                    int dz2 = -1825866157 * this.current.lastTick - -1681001321 * this.current.groupFlag;
                    this.offsetX = 1609342303 * (dz2 * dy1 - dz1 * dy2);
                    this.offsetY = -267765061 * (dz1 * dx2 - dz2 * dx1);
                    this.offsetZ = 1753660785 * (dx1 * dy2 - dy1 * dx2);
                    // The loop always ends, because each arithmetic shift moves a value toward 0
                    // or -1, and both lie inside ±32767.
                    while (2077949599 * this.offsetX > 32767 || 1641544307 * this.offsetY > 32767
                            || -1322490991 * this.offsetZ > 32767 || 2077949599 * this.offsetX < -32767
                            || 1641544307 * this.offsetY < -32767 || -1322490991 * this.offsetZ < -32767) {
                        this.offsetX = 1609342303 * (2077949599 * this.offsetX >> 1);
                        this.offsetY = -267765061 * (1641544307 * this.offsetY >> 1);
                        this.offsetZ = 1753660785 * (-1322490991 * this.offsetZ >> 1);
                    }
                    // With each component at most 32767 in size, the squares sum to under 2^32,
                    // and the long holds that sum exactly.
                    int length = (int) Math.sqrt((long) (2077949599 * this.offsetX) * (2077949599 * this.offsetX) + (long) (1641544307 * this.offsetY) * (this.offsetY * 1641544307) + (long) (-1322490991 * this.offsetZ) * (this.offsetZ * -1322490991));
                    if (length <= 0) {
                        length = 1;
                    }
                    this.offsetX = 1609342303 * (this.offsetX * 57966945 / length);
                    this.offsetY = -267765061 * (this.offsetY * -1688107635 / length);
                    this.offsetZ = 1753660785 * (this.offsetZ * -2137252753 / length);
                    // When both originY and sizeZ are 0 or less the anchors keep their old values,
                    // and the spawn loop does not read them.
                    if (this.config.originY > 0 || this.config.sizeZ > 0) {
                        int yaw = (int) (Math.atan2(-1322490991 * this.offsetZ, 2077949599 * this.offsetX) * 2607.5945876176133);
                        int pitch = (int) (Math.atan2(1641544307 * this.offsetY, Math.sqrt(2077949599 * this.offsetX * (2077949599 * this.offsetX) + -1322490991 * this.offsetZ * (this.offsetZ * -1322490991))) * 2607.5945876176133);
                        this.spreadX = 1459496947 * (this.config.originY - this.config.originX);
                        this.anchorX = -295836457 * (yaw + this.config.originX - (this.spreadX * 1282787643 >> 1));
                        this.spreadY = (this.config.sizeZ - this.config.originZ) * 1844320297;
                        this.anchorY = -1118478197 * (pitch + this.config.originZ - (this.spreadY * 407307289 >> 1));
                    }
                    this.initialized = true;
                }
                this.spawnRemainder += 1622505093 * (int) (amount * (-592311065 * this.config.offsetA + Math.random() * (this.config.offsetB * 1610850109 - -592311065 * this.config.offsetA)));
                // Spawning happens only when the carried units exceed 63; a low rate may need
                // several ticks to produce one particle.
                if (this.spawnRemainder * 1302205005 > 63) {
                    int amount2 = 1302205005 * this.spawnRemainder >> 6;
                    this.spawnRemainder = 1622505093 * ((this.spawnRemainder * 1302205005 & 63));
                    // Larger batches get smaller spacing, so the offsets always stay within the
                    // tick's amount.
                    int dt = (amount << 8) / amount2;
                    int time2 = 0;
                    // Each iteration draws fresh random numbers for the position, velocity,
                    // lifetime, speed, angle and colour.
                    for (int i = 0; i < amount2; i++) {
                        int velX;
                        int velY;
                        int velZ;
                        // Cone mode needs either range bound to be positive; with both at 0 or
                        // less the particles leave straight along the normal.
                        if (this.config.originY <= 0 && this.config.sizeZ <= 0) {
                            velX = this.offsetX * 2077949599;
                            velY = this.offsetY * 1641544307;
                            velZ = this.offsetZ * -1322490991;
                        } else {
                            int yawAngle = ((anchorX * -264548633)
                                    + (int) (1282787643 * this.spreadX * Math.random()) & 16383);
                            int sinYaw = SineTables.SIN_TABLE[yawAngle];
                            int cosYaw = SineTables.COS_TABLE[yawAngle];
                            int pitchAngle = ((anchorY * 487589667)
                                    + (int) (407307289 * this.spreadY * Math.random()) & 8191);
                            int sinPitch = SineTables.SIN_TABLE[pitchAngle];
                            int cosPitch = SineTables.COS_TABLE[pitchAngle];
                            int shift = 13;
                            velX = cosYaw * sinPitch >> shift;
                            velY = -1 * (cosPitch << 1);
                            velZ = sinYaw * sinPitch >> shift;
                        }
                        // random point inside the triangle (barycentric weights)
                        float interp2 = (float) Math.random();
                        float interp3 = (float) Math.random();
                        // Reflecting only when the sum exceeds 1 maps the unit square onto the
                        // lower triangle, so interp1 is never negative.
                        if (interp2 + interp3 > 1.0F) {
                            interp2 = 1.0F - interp2;
                            interp3 = 1.0F - interp3;
                        }
                        float interp1 = 1.0F - (interp3 + interp2);
                        int x = (int) ((float) (-136220329 * this.current.originX) * interp3 + (float) (-1191448587 * this.current.tileTag) * interp2 + (float) (24115513 * this.current.areaId) * interp1);
                        int y = (int) ((float) (-882564267 * this.current.bankIndex) * interp2 + (float) (-1186122477 * this.current.visibleCount) * interp3 + (float) (-1434125171 * this.current.islandId) * interp1);
                        int z = (int) ((float) (-1825866157 * this.current.lastTick) * interp1 + ((float) (328546331 * this.current.hashCode2) * interp3 + (float) (-1681001321 * this.current.groupFlag) * interp2));
                        int lifetime = this.config.minModelX * 1411544157 + (int) (Math.random() * (this.config.maxModelX * 1848507863 - this.config.minModelX * 1411544157));
                        int speed = this.config.scaleMin * -59209911 + (int) (Math.random() * (this.config.scale * 799303655 - this.config.scaleMin * -59209911));
                        int angle = this.config.sizeX * 533460795 + (int) (Math.random() * (this.config.sizeY * -491228413 - this.config.sizeX * 533460795));
                        int colourStart = this.config.tintStart * -109706951;
                        // A tintMin of 0 leaves colourStart at tintStart exactly.
                        if (this.config.tintMin * 2112502847 != 0) {
                            if (0 == this.config.tintOffset * -660024571) {
                                colourStart += (int) (Math.random() * (this.config.tintMin * 2112502847 + 1));
                            } else {
                                colourStart += (int) (Math.random() * (this.config.tintOffset * -660024571 + 1)) * (this.config.tintMin * 2112502847 / (this.config.tintOffset * -660024571));
                            }
                        }
                        int colourDelta = this.config.tintBase * -1589793379;
                        if (this.config.tintMax * 570767523 != 0) {
                            colourDelta += (int) (Math.random() * (this.config.tintMax * 570767523 + 1));
                        }
                        int colour;
                        // The solid and non-solid colour paths differ only in how many random
                        // values the red, green and blue channels share.
                        if (this.config.solid) {
                            double random = Math.random();
                            colour = (int) (this.config.cachedRedA * 111762993 + this.config.redDelta * 939244361 * random) << 16 | (int) (this.config.cachedGreenA * 1782116053 + this.config.greenDelta * 859086783 * random) << 8 | (int) (this.config.cachedBlueA * 1220911937 + this.config.blueDelta * -1719270743 * random) | (int) (this.config.cachedAlphaA * 180515173 + Math.random() * (this.config.alphaDelta * 208967613)) << 24;
                        } else {
                            colour = (int) (this.config.cachedRedA * 111762993 + Math.random() * (this.config.redDelta * 939244361)) << 16 | (int) (this.config.cachedGreenA * 1782116053 + Math.random() * (this.config.greenDelta * 859086783)) << 8 | (int) (this.config.cachedBlueA * 1220911937 + Math.random() * (this.config.blueDelta * -1719270743)) | (int) (this.config.cachedAlphaA * 180515173 + Math.random() * (this.config.alphaDelta * 208967613)) << 24;
                        }
                        int shadeId = this.config.brightness * -696536795;
                        // The shade choice depends on device detail, which may differ from the
                        // detail level used in the constructor to pick the config.
                        if (!device.isHighDetail() && !this.config.animated) {
                            shadeId = -1;
                        }
                        Particle spawned;
                        // The pool is used in ring order; when the read counter catches up with
                        // the pending counter, new particles are allocated instead.
                        if (-1479850943 * Cache2.pendingCount != 1330885363 * Cache2.loadCounter) {
                            spawned = Cache2.modelArray[Cache2.loadCounter * 1330885363];
                            Cache2.loadCounter = (1 + 1330885363 * Cache2.loadCounter & 1023) * 1825551931;
                            spawned.reset(this, x, y, z, velX, velY, velZ, lifetime, speed, colour, angle, colourStart, colourDelta, shadeId, this.config.interactive, this.config.castsShadow);
                        } else {
                            spawned = new Particle(this, x, y, z, velX, velY, velZ, lifetime, speed, colour, angle, colourStart, colourDelta, shadeId, this.config.interactive, this.config.castsShadow);
                        }
                        // Offsets of 256 or less, including the first spawn's 0, leave the
                        // particle unadvanced.
                        if (time2 > 256) {
                            spawned.advance(time, time2 >> 8);
                        }
                        this.particleCount += 734907141;
                        time2 += dt;
                    }
                }
            }
            // The swap runs whether or not the emitter was visible this tick, so vertex changes
            // are picked up even while hidden.
            if (!this.current.matchesRegionChecked(this.previous, -1068520101)) {
                ChunkKey swap = this.previous;
                this.previous = this.current;
                this.current = swap;
                this.current.tileTag = this.definition.index * 1882988103;
                this.current.bankIndex = this.definition.length * -1265050805;
                this.current.groupFlag = this.definition.originX * 232696109;
                this.current.originX = this.definition.jump * -1606718789;
                this.current.visibleCount = this.definition.frame * -590521881;
                this.current.hashCode2 = this.definition.weight * 287175901;
                this.current.areaId = this.definition.count * 680078963;
                this.current.islandId = this.definition.rank * -1048118347;
                this.current.lastTick = this.definition.quality * -193118265;
                // The centroid comes from the outgoing snapshot, while the vertices are reloaded
                // from the definition.
                this.current.regionId = 1 * this.previous.regionId;
                this.current.plane = 1 * this.previous.plane;
                this.current.floorLevel = this.previous.floorLevel * 1;
            }
            // The tally grows by aged and spawned particles alike.
            Cache2.regionX += 1876979131 * this.particleCount;
        } catch (RuntimeException runtimeexception) {
            // Wraps failures with this method's tag before rethrowing.
            throw ErrorWrapper.wrapException(runtimeexception, "tz.b" + "(" + ')');
        }
    }

    public static boolean isMember;
	
	
    /**
     * Passes each live particle, in ring order, to cullAndQueue with the grid, device and time.
     */
    void renderParticles(TileGrid grid, RenderDevice device, long time) {
        try {
        	Particle node = (Particle) this.children.advanceCursor(705331585);
            for (; node != null; node = (Particle) this.children.nextCursor((short) 3086)) {
            	node.cullAndQueue(grid, device, time);
            }
        } catch (RuntimeException runtimeexception) {
            // Wraps failures raised while queueing particles.
            throw ErrorWrapper.wrapException(runtimeexception, "tz.g(" + ')');
        }
    }

    /**
     * Performs the same reload and settled test as refreshState, without the exception wrapper.
     */
    void resetSnapshot() {
        this.current.tileTag = this.definition.index * 1882988103;
        this.current.bankIndex = this.definition.length * -1265050805;
        this.current.groupFlag = this.definition.originX * 232696109;
        this.current.originX = this.definition.jump * -1606718789;
        this.current.visibleCount = this.definition.frame * -590521881;
        this.current.hashCode2 = this.definition.weight * 287175901;
        this.current.areaId = this.definition.count * 680078963;
        this.current.islandId = this.definition.rank * -1048118347;
        this.current.lastTick = this.definition.quality * -193118265;
        // All six equalities must hold; a single differing coordinate leaves the emitter
        // unsettled.
        if (this.current.tileTag * -1191448587 == -136220329 * this.current.originX
                && this.current.areaId * 24115513 == this.current.originX * -136220329
                && -1186122477 * this.current.visibleCount == this.current.bankIndex * -882564267
                && -1186122477 * this.current.visibleCount == this.current.islandId * -1434125171
                && this.current.hashCode2 * 328546331 == -1681001321 * this.current.groupFlag
                && -1825866157 * this.current.lastTick == this.current.hashCode2 * 328546331) {
            this.settled = true;
        } else if (this.settled) {
            // On a transition back from settled, previous is resynchronised with current.
            this.settled = false;
            this.previous.tileTag = this.current.tileTag * 1;
            this.previous.bankIndex = this.current.bankIndex * 1;
            this.previous.groupFlag = this.current.groupFlag * 1;
            this.previous.originX = this.current.originX * 1;
            this.previous.visibleCount = 1 * this.current.visibleCount;
            this.previous.hashCode2 = 1 * this.current.hashCode2;
            this.previous.areaId = this.current.areaId * 1;
            this.previous.islandId = 1 * this.current.islandId;
            this.previous.lastTick = this.current.lastTick * 1;
        }
    }
	
	
    /**
     * Same ring walk as renderParticles, without the exception wrapper.
     */
    void renderEffects(TileGrid grid, RenderDevice device, long time) {
    	Particle node = (Particle) this.children.advanceCursor(705331585);
        for (; node != null; node = (Particle) this.children.nextCursor((short) 236)) {
        	node.cullAndQueue(grid, device, time);
        }
    }
	
	
    /**
     * Same ring walk as renderParticles, handing every live particle to cullAndQueue.
     */
    void renderSprites(TileGrid grid, RenderDevice device, long time) {
    	Particle node = (Particle) this.children.advanceCursor(705331585);
        for (; node != null; node = (Particle) this.children.nextCursor((short) 2425)) {
        	node.cullAndQueue(grid, device, time);
        }
    }
	
	
    /**
     * Same ring walk as renderParticles, for the overlay pass.
     */
    void renderOverlay(TileGrid grid, RenderDevice device, long time) {
    	Particle node = (Particle) this.children.advanceCursor(705331585);
        for (; node != null; node = (Particle) this.children.nextCursor((short) 22491)) {
        	node.cullAndQueue(grid, device, time);
        }
    }

    public static int sharedCounter;

    /**
     * Builds an emitter for the definition at the given time. The config depends on device detail,
     * and both snapshots are filled before the first update.
     */
    World(RenderDevice device, Layout definition, Scene scene, long time) {
        try {
            this.spawnRemainder = 0;
            this.disabled = false;
            // Both snapshots are created before refreshState, which writes into current and, on a
            // settled transition, into previous.
            this.current = new ChunkKey();
            this.previous = new ChunkKey();
            this.settled = false;
            this.initialized = false;
            this.definition = definition;
            this.scene = scene;
            // Kept so that the clip window in the update methods counts elapsed time from
            // creation.
            this.startTime = 6965472756703752003L * time;
            this.config = this.definition.getParticleConfig(-1045008361);
            // On devices that are not high-detail, a config whose lodDistance is not -1 is swapped
            // for the config loaded under that id.
            if (!device.isHighDetail() && 651868519 * this.config.lodDistance != -1) {
                this.config = TileRegionLoader.loadDefinition(651868519 * this.config.lodDistance, -1960168074);
            }
            // The particle ring exists before any update walks it, and it starts empty.
            this.children = new NodeRing();
            // Seeds the accumulator with 0 to 63 units, so the first spawn comes after a random
            // share of one particle's worth.
            this.spawnRemainder = 1622505093 * ((int) (1302205005 * this.spawnRemainder + Math.random() * 64.0));
            // Must run after the definition is stored and before previous is copied, because it
            // fills current and sets settled.
            this.refreshState(1067907244);
            // previous starts as a copy of current's vertices, so both snapshots begin equal;
            // previous's centroid fields keep their defaults.
            this.previous.tileTag = this.current.tileTag * 1;
            this.previous.bankIndex = this.current.bankIndex * 1;
            this.previous.groupFlag = this.current.groupFlag * 1;
            this.previous.originX = 1 * this.current.originX;
            this.previous.visibleCount = 1 * this.current.visibleCount;
            this.previous.hashCode2 = 1 * this.current.hashCode2;
            this.previous.areaId = 1 * this.current.areaId;
            this.previous.islandId = 1 * this.current.islandId;
            this.previous.lastTick = this.current.lastTick * 1;
        } catch (RuntimeException runtimeexception) {
            // Wraps construction failures, including those from loading the config.
            throw ErrorWrapper.wrapException(runtimeexception, "tz.<init>" + "(" + ')');
        }
    }

    static int frameCounter;

    /**
     * Performs the same tick as update, with identical gates, spawning and snapshot handling and
     * no exception wrapper; keep all three in step when changing behaviour.
     */
    void updateTimed(RenderDevice device, long time, int amount, boolean visible) {
        if (this.disabled) {
            visible = false;
        } else if (Cache2.modeIndex * 1727403721 < 1126605427 * this.config.rotationX) {
            visible = false;
        } else if (1237761467 * Cache2.regionY > ScriptOpcodes.LIMITS
                [1727403721 * Cache2.modeIndex]) {
            visible = false;
        } else if (this.settled) {
            visible = false;
        } else if (-1 != this.config.clipScale * -651694785) {
            // The elapsed time is recomputed each tick from the absolute time, so skipped ticks do
            // not shift the window.
            int elapsed = (int) (time - this.startTime * 2822275000822830443L);
            if (!this.config.blockWalk && elapsed > -651694785 * this.config.clipScale) {
                visible = false;
            } else {
                // The remainder keeps elapsed in 0 to period-1 for the clipOffset comparisons that
                // follow.
                elapsed %= this.config.clipScale * -651694785;
            }
            if (!this.config.clipping && elapsed < this.config.clipOffset * 1550140553) {
                visible = false;
            }
            if (this.config.clipping && elapsed >= this.config.clipOffset * 1550140553) {
                visible = false;
            }
        }
        // The total is rebuilt from scratch here, aged particles first.
        this.particleCount = 0;
        for (Particle particle = (Particle) this.children.advanceCursor(705331585);
	     null != particle;
	     particle = (Particle) this.children.nextCursor((short) 11284)) {
            particle.advance(time, amount);
            this.particleCount += 734907141;
        }
        if (visible) {
            int averageX = (this.current.originX * -136220329 + -1191448587 * this.current.tileTag + 24115513 * this.current.areaId) / 3;
            int averageY = (-1186122477 * this.current.visibleCount + -882564267 * this.current.bankIndex + -1434125171 * this.current.islandId) / 3;
            int averageZ = (-1681001321 * this.current.groupFlag + 328546331 * this.current.hashCode2 + -1825866157 * this.current.lastTick) / 3;
            // Any change in one axis of the integer centroid triggers the full recomputation.
            if (-1113020855 * this.current.regionId != averageX || -965945513 * this.current.plane != averageY
                    || averageZ != this.current.floorLevel * 43090039 || !this.initialized) {
                this.current.regionId = -87544839 * averageX;
                this.current.plane = averageY * 820511847;
                this.current.floorLevel = averageZ * -2031855289;
                // surface normal from the cross product of two triangle edges
                int dx1 = this.current.originX * -136220329 - this.current.tileTag * -1191448587;
                int dy1 = -1186122477 * this.current.visibleCount - this.current.bankIndex * -882564267;
                int dz1 = 328546331 * this.current.hashCode2 - -1681001321 * this.current.groupFlag;
                int dx2 = 24115513 * this.current.areaId - -1191448587 * this.current.tileTag;
                int dy2 = -1434125171 * this.current.islandId - -882564267 * this.current.bankIndex;
                int dz2 = -1825866157 * this.current.lastTick - -1681001321 * this.current.groupFlag;
                this.offsetX = 1609342303 * (dz2 * dy1 - dz1 * dy2);
                this.offsetY = -267765061 * (dz1 * dx2 - dz2 * dx1);
                this.offsetZ = 1753660785 * (dx1 * dy2 - dy1 * dx2);
                // Only the magnitude shrinks; the later division by the length restores a fixed
                // scale.
                while (2077949599 * this.offsetX > 32767 || 1641544307 * this.offsetY > 32767
                        || -1322490991 * this.offsetZ > 32767 || 2077949599 * this.offsetX < -32767
                        || 1641544307 * this.offsetY < -32767 || -1322490991 * this.offsetZ < -32767) {
                    this.offsetX = 1609342303 * (2077949599 * this.offsetX >> 1);
                    this.offsetY = -267765061 * (1641544307 * this.offsetY >> 1);
                    this.offsetZ = 1753660785 * (-1322490991 * this.offsetZ >> 1);
                }
                int length = (int) Math.sqrt((long) (2077949599 * this.offsetX) * (2077949599 * this.offsetX) + (long) (1641544307 * this.offsetY) * (this.offsetY * 1641544307) + (long) (-1322490991 * this.offsetZ) * (this.offsetZ * -1322490991));
                // A zero length comes only from a zero normal, since each squared term is
                // non-negative.
                if (length <= 0) {
                    length = 1;
                }
                this.offsetX = 1609342303 * (this.offsetX * 57966945 / length);
                this.offsetY = -267765061 * (this.offsetY * -1688107635 / length);
                this.offsetZ = 1753660785 * (this.offsetZ * -2137252753 / length);
                // The anchors depend on both the normal and the config's ranges, so they are
                // refreshed together here.
                if (this.config.originY > 0 || this.config.sizeZ > 0) {
                    int yaw = (int) (Math.atan2(-1322490991 * this.offsetZ, 2077949599 * this.offsetX) * 2607.5945876176133);
                    int pitch = (int) (Math.atan2(1641544307 * this.offsetY, Math.sqrt(2077949599 * this.offsetX * (2077949599 * this.offsetX) + -1322490991 * this.offsetZ * (this.offsetZ * -1322490991))) * 2607.5945876176133);
                    this.spreadX = 1459496947 * (this.config.originY - this.config.originX);
                    this.anchorX = -295836457 * (yaw + this.config.originX - (this.spreadX * 1282787643 >> 1));
                    this.spreadY = (this.config.sizeZ - this.config.originZ) * 1844320297;
                    this.anchorY = -1118478197 * (pitch + this.config.originZ - (this.spreadY * 407307289 >> 1));
                }
                this.initialized = true;
            }
            // The rate is drawn once per tick and not per particle, so all of this tick's spawns
            // come from one draw.
            this.spawnRemainder += 1622505093 * (int) (amount * (-592311065 * this.config.offsetA + Math.random() * (this.config.offsetB * 1610850109 - -592311065 * this.config.offsetA)));
            if (this.spawnRemainder * 1302205005 > 63) {
                int amount2 = 1302205005 * this.spawnRemainder >> 6;
                // The remainder keeps the low six bits, between 0 and 63, carried into the next
                // tick.
                this.spawnRemainder = 1622505093 * ((this.spawnRemainder * 1302205005 & 63));
                // amount is shifted left 8 bits before division, which gives sub-unit spacing;
                // amount 3 with 2 spawns gives dt 384.
                int dt = (amount << 8) / amount2;
                int time2 = 0;
                for (int i = 0; i < amount2; i++) {
                    int velX;
                    int velY;
                    int velZ;
                    // Both cone bounds must be 0 or less for the straight-normal branch to be
                    // taken.
                    if (this.config.originY <= 0 && this.config.sizeZ <= 0) {
                        velX = this.offsetX * 2077949599;
                        velY = this.offsetY * 1641544307;
                        velZ = this.offsetZ * -1322490991;
                    } else {
                        int yawAngle = ((anchorX * -264548633)
                                + (int) (1282787643 * this.spreadX * Math.random()) & 16383);
                        int sinYaw = SineTables.SIN_TABLE[yawAngle];
                        int cosYaw = SineTables.COS_TABLE[yawAngle];
                        // The pitch mask of 8191 covers half the index range that the yaw mask of
                        // 16383 allows.
                        int pitchAngle = ((anchorY * 487589667)
                                + (int) (407307289 * this.spreadY * Math.random()) & 8191);
                        int sinPitch = SineTables.SIN_TABLE[pitchAngle];
                        int cosPitch = SineTables.COS_TABLE[pitchAngle];
                        int shift = 13;
                        velX = cosYaw * sinPitch >> shift;
                        velY = -1 * (cosPitch << 1);
                        velZ = sinYaw * sinPitch >> shift;
                    }
                    // random point inside the triangle (barycentric weights)
                    float interp2 = (float) Math.random();
                    float interp3 = (float) Math.random();
                    // Without the reflection, points would fall outside the triangle about half
                    // the time.
                    if (interp2 + interp3 > 1.0F) {
                        interp2 = 1.0F - interp2;
                        interp3 = 1.0F - interp3;
                    }
                    float interp1 = 1.0F - (interp3 + interp2);
                    int x = (int) ((float) (-136220329 * this.current.originX) * interp3 + (float) (-1191448587 * this.current.tileTag) * interp2 + (float) (24115513 * this.current.areaId) * interp1);
                    int y = (int) ((float) (-882564267 * this.current.bankIndex) * interp2 + (float) (-1186122477 * this.current.visibleCount) * interp3 + (float) (-1434125171 * this.current.islandId) * interp1);
                    int z = (int) ((float) (-1825866157 * this.current.lastTick) * interp1 + ((float) (328546331 * this.current.hashCode2) * interp3 + (float) (-1681001321 * this.current.groupFlag) * interp2));
                    int lifetime = this.config.minModelX * 1411544157 + (int) (Math.random() * (this.config.maxModelX * 1848507863 - this.config.minModelX * 1411544157));
                    int speed = this.config.scaleMin * -59209911 + (int) (Math.random() * (this.config.scale * 799303655 - this.config.scaleMin * -59209911));
                    // If the upper value of a pair is below the lower, the random term is negative
                    // and the result lies between them counting downward.
                    int angle = this.config.sizeX * 533460795 + (int) (Math.random() * (this.config.sizeY * -491228413 - this.config.sizeX * 533460795));
                    int colourStart = this.config.tintStart * -109706951;
                    if (this.config.tintMin * 2112502847 != 0) {
                        if (0 == this.config.tintOffset * -660024571) {
                            colourStart += (int) (Math.random() * (this.config.tintMin * 2112502847 + 1));
                        } else {
                            // Integer division sets the step, so tintMin 10 with tintOffset 3
                            // gives steps of 3 and a top value of 9.
                            colourStart += (int) (Math.random() * (this.config.tintOffset * -660024571 + 1)) * (this.config.tintMin * 2112502847 / (this.config.tintOffset * -660024571));
                        }
                    }
                    int colourDelta = this.config.tintBase * -1589793379;
                    if (this.config.tintMax * 570767523 != 0) {
                        // Adding 1 before scaling lets tintMax itself be drawn as well as 0.
                        colourDelta += (int) (Math.random() * (this.config.tintMax * 570767523 + 1));
                    }
                    int colour;
                    // Each channel's int is shifted into place and ORed, so a channel value
                    // outside 0 to 255 spills into its neighbour.
                    if (this.config.solid) {
                        double random = Math.random();
                        colour = (int) (this.config.cachedRedA * 111762993 + this.config.redDelta * 939244361 * random) << 16 | (int) (this.config.cachedGreenA * 1782116053 + this.config.greenDelta * 859086783 * random) << 8 | (int) (this.config.cachedBlueA * 1220911937 + this.config.blueDelta * -1719270743 * random) | (int) (this.config.cachedAlphaA * 180515173 + Math.random() * (this.config.alphaDelta * 208967613)) << 24;
                    } else {
                        colour = (int) (this.config.cachedRedA * 111762993 + Math.random() * (this.config.redDelta * 939244361)) << 16 | (int) (this.config.cachedGreenA * 1782116053 + Math.random() * (this.config.greenDelta * 859086783)) << 8 | (int) (this.config.cachedBlueA * 1220911937 + Math.random() * (this.config.blueDelta * -1719270743)) | (int) (this.config.cachedAlphaA * 180515173 + Math.random() * (this.config.alphaDelta * 208967613)) << 24;
                    }
                    int shadeId = this.config.brightness * -696536795;
                    // High-detail devices always keep the configured brightness as shadeId.
                    if (!device.isHighDetail() && !this.config.animated) {
                        shadeId = -1;
                    }
                    Particle spawned;
                    // Reused particles are reinitialised with exactly the arguments a new one
                    // would receive.
                    if (-1479850943 * Cache2.pendingCount != 1330885363 * Cache2.loadCounter) {
                        spawned = Cache2.modelArray[Cache2.loadCounter * 1330885363];
                        Cache2.loadCounter = (1 + 1330885363 * Cache2.loadCounter & 1023) * 1825551931;
                        spawned.reset(this, x, y, z, velX, velY, velZ, lifetime, speed, colour, angle, colourStart, colourDelta, shadeId, this.config.interactive, this.config.castsShadow);
                    } else {
                        spawned = new Particle(this, x, y, z, velX, velY, velZ, lifetime, speed, colour, angle, colourStart, colourDelta, shadeId, this.config.interactive, this.config.castsShadow);
                    }
                    // The offset is passed in whole units, time2 >> 8.
                    if (time2 > 256) {
                        spawned.advance(time, time2 >> 8);
                    }
                    this.particleCount += 734907141;
                    time2 += dt;
                }
            }
        }
        // After the swap, the comparison on the next tick is between the newly loaded vertices and
        // the ones used this tick.
        if (!this.current.matchesRegionChecked(this.previous, 592782740)) {
            ChunkKey swap = this.previous;
            this.previous = this.current;
            this.current = swap;
            this.current.tileTag = this.definition.index * 1882988103;
            this.current.bankIndex = this.definition.length * -1265050805;
            this.current.groupFlag = this.definition.originX * 232696109;
            this.current.originX = this.definition.jump * -1606718789;
            this.current.visibleCount = this.definition.frame * -590521881;
            this.current.hashCode2 = this.definition.weight * 287175901;
            this.current.areaId = this.definition.count * 680078963;
            this.current.islandId = this.definition.rank * -1048118347;
            this.current.lastTick = this.definition.quality * -193118265;
            // The centroid is carried over, so an unchanged triangle is not recomputed after a
            // swap.
            this.current.regionId = 1 * this.previous.regionId;
            this.current.plane = 1 * this.previous.plane;
            this.current.floorLevel = this.previous.floorLevel * 1;
        }
        // The tally in Cache2.regionX is not reset here, only added to.
        Cache2.regionX += 1876979131 * this.particleCount;
    }

    /**
     * Pops an area id, looks it up with SceneMapRenderer.getAreaById and pushes the area's width,
     * or 0 when no area has that id.
     */
    static final void pushNpcId(ScriptState3 state, int extra) {
        try {
            // The pointer moves opposite to the step used for writes, and the slot it then indexes
            // is read, which pops one int.
            MapArea area = SceneMapRenderer.getAreaById(state.intStack[(state.intSp -= (-1276300559)) * 1459453457]);
            if (area == null) {
                // Each write steps the pointer and stores at the slot just below it, which pushes
                // one int.
                state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
            } else {
                state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = area.width * 1448777593;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "tz.ags(" + ')');
        }
    }

    /**
     * Pushes the value returned by SceneLocation.getViewWidth onto the int stack.
     */
    static final void pushConstant(ScriptState3 state, byte flag) {
        try {
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = SceneLocation.getViewWidth(1893998485);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "tz.aoh(" + ')');
        }
    }

    /**
     * Pops an id and a key, loads the key's definition from EntityDefinition.sharedBuffer, and
     * pushes the value for that key from LoginManager.loginListener's entry for the id: a string
     * on the object stack when the definition is string-typed, and an int on the int stack
     * otherwise.
     */
    static final void pushItemCount(ScriptState3 state, int extra) {
        try {
            // One subtraction moves the pointer back, so the two popped values sit at the new top
            // and the slot above it.
            state.intSp -= 1742366178;
            int id = state.intStack[1459453457 * state.intSp];
            int amount = state.intStack[1 + 1459453457 * state.intSp];
            ValueNode definition = EntityDefinition.sharedBuffer.getOrLoad(amount, (byte) 89);
            if (definition.testStringType((byte) 102)) {
                // String results go on the object stack through its own pointer, leaving the int
                // stack as it was after the pops.
                state.objStack[(state.objSp += 815084649) * -15492135 - 1] = LoginManager.loginListener.getEntry(id, -331233278).getStringValue(amount, definition.text, (byte) 87);
            } else {
                // Int results pass the definition's value field along with the key.
                state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = LoginManager.loginListener.getEntry(id, 136273994).getIntValue(amount, definition.value * -1065631195, 1893891880);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "tz.aru(" + ')');
        }
    }

    /**
     * Pushes three ints: PathWalker.serverTime divided by 60000; serverTime minus the adjusted
     * current time and MinimapDrawer.lastTickTime, divided by 60000; and 1 or 0 from isMember.
     */
    static final void pushPlaytime(ScriptState3 state, int extra) {
        try {
            // Integer division truncates, so 125000 gives 2.
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (int) (PathWalker.serverTime * 3021602659297909515L / 60000L);
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (int) ((PathWalker.serverTime * 3021602659297909515L - TimeUtil.nowAdjustedChecked(450724613) - -2454357733839167543L * MinimapDrawer.lastTickTime) / 60000L);
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = isMember ? 1 : 0;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "tz.arv(" + ')');
        }
    }

    /**
     * Decodes a base layout entry with EntryDecoder2, reads two more ints and returns a SizedTile
     * carrying the base fields plus those two values. The reads must stay in this order, because
     * each one consumes the stream in sequence.
     */
    public static LayoutDefinition decode(ByteStream buffer, int extra) {
        try {
            LayoutDefinition layout = EntryDecoder2.decodeEntry(buffer, 358856570);
            int first = buffer.readInt((byte) 76);
            int second = buffer.readInt((byte) 36);
            // Base fields are read through their multipliers and passed to the constructor as
            // plain values, with the two extra ints last.
            return new SizedTile(layout.style, layout.layoutType, layout.rowCount * 840514699, layout.colCount * 372050581, layout.width * 617226553, layout.height * 948872759, layout.padY * -1970577179, layout.offsetX * -1802555625, layout.spacing * 1046852379, first, second);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "tz.h" + "(" + ')');
        }
    }

    /**
     * Fetches the Effect cached under 4 and the given key, calls touch on it, then stores amount,
     * count and offset through their multipliers.
     */
    static void configureWidget(int key, int amount, int count, int offset, byte flag) {
        try {
            Effect effect = Effects.getCachedAmp(4, key);
            effect.touch(1684600673);
            effect.amount = amount * 1484570375;
            effect.count = count * 91073381;
            effect.offset = offset * 1870938451;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "tz.as" + "(" + ')');
        }
    }

}
