/*
 * Keeps the per-entity state the scene needs to turn, tilt, attach parts to and draw a moving
 * entity, and leaves the sequence id and overlay data to subclasses through abstract getters such
 * as getSequenceId. Facing works in two steps: the face and yaw setters write targetYaw, and
 * advanceMovement moves the speedX tracker toward it on each call while speedY and speedZ lean
 * with the turn; applyRotation then tilts a model by those two trackers. computeSlopes samples
 * ground heights under a rotated footprint into slopeX, slopeZ and heightOffset, the buildParts
 * methods pass these to each body part's model, and the model composers hand every model's specs
 * to one shared Scene renderer. Alongside this it keeps timed slots, an ordered and capped ring of
 * pending effects, an overhead label whose weight counts down, and a queued sequence group that is
 * loaded on first use for widget and model actions. Many methods are repeated under other names
 * with the same body.
 */
package unnamed;

public abstract class PlayerEntity extends Actor2 implements MapDataSource {

    public SpriteAnimator walker;
    public int moveDeltaX;
    public int index;
    /** Draw id, negative for entities that a LocObject places; stored scaled: read as value * 614080797. */
    public int uid;
    /**
     * Stored scaled: setViewRadius writes radius * -533566205 and getViewRadius reads value *
     * -758815317. The bounds methods widen the tile box by 240 + ((radius - 1) << 8) fine units on
     * each side, so radius 1 gives a margin of 240 and radius 2 gives 496.
     */
    int viewRadiusRaw;
    /** The cycle an NPC fade started (NpcEntity), -1 until one starts; stored scaled: read as value * -1959523367. */
    int idleTicks;
    public int[] slotLevels;
    /**
     * Read as value * 1105942315. A reading of -32768 means unset, and the height getters then use
     * 200. Any other reading is negated, so a reading of -150 yields a height of 150 before the
     * tile footprint is added.
     */
    int labelHeight;
    /**
     * Where the round-robin search for a free timed slot starts. The queueSpell methods move it
     * past every slot they test, wrapping at the slot count, and set it back to 0 when every slot
     * has expired.
     */
    byte slotCursor;
    static final int PART_COUNT = 5;
    public int spawnCycle;
    /**
     * Acquired on demand by the model composers once some model has tile or group specs, and
     * replaced when it reports closed. The release methods and finalize call freeze on it but keep
     * the reference.
     */
    Scene renderer;
    /**
     * Ground tilt angles set by computeSlopes on a 16384-step circle, stored scaled (slopeX is
     * read as value * -1924290353 and slopeZ as value * 1796486251). Both go to every body-part
     * model that getModel builds.
     */
    int slopeX;
    int slopeZ;
    public int[] hitStamps;
    int hitCounter;
    /**
     * Holds the overhead label text with its row count, column count, depth and weight. The first
     * showOverhead creates it and later calls only overwrite its fields; decayOverlay clears just
     * the text once the weight reads 0.
     */
    ObjectDefinition overhead;
    /**
     * Read as value * 2012138165. getRotation and getLevel turn the reading -32768 into 0 and
     * return any other reading unchanged.
     */
    int healthValue;
    public FieldAccessor interactor;
    public int[] slotOffsets;
    public int[] slotTimes;
    public int moveDeltaZ;
    public int waypointDist;
    /**
     * Ordered by owner sortKey and kept within the defaults config ambient limit by addEffect.
     */
    public NodeRing pendingEffects;
    public int animationSpeed;
    /**
     * One entry per converter value, holding the id whose mask bit picked that slot, or -1 where
     * no mask bit was set. It is null after a setPartMask or setSlotMask call with null ids.
     */
    public int[] partMask;
    static final int QUEUE_LIMIT = 20;
    public ActionState runner;
    /**
     * The group that loadSequence loaded for cachedAnim. The action, widget and move methods pass
     * it, its handle or its children on, and clearQueued sets it back to null.
     */
    public Flags sequenceModel;
    /**
     * Five attachment states, one per part index 0 to 4. updatePart rewrites the one at partIndex
     * in place, and buildParts turns part i into models[i + 1].
     */
    public ObjectStateLoader[] bodyParts;
    public int renderFlag;
    public byte lockFlag;
    public int targetZ;
    public int animationId;
    public int lastSeqX;
    public int catchUpSteps;
    /**
     * Movement speed along the path, scaled (readers multiply by 1592629773).
     */
    public int speed;
    public int lastSeqY;
    public int faceMode;
    /**
     * Set true after each renderer.update in the model composers. Apart from the constructor, no
     * method of this class sets it to false.
     */
    boolean dirty;
    public byte moveState;
    public int sequenceA;
    /**
     * The engine cycle (client.engineCycle) of this entity's last draw, scaled: the draws store
     * 827080999 * engineCycle, engineCycle's read multiplier times the inverse of this field's,
     * -969369871, which PartMapper's overlay pass reads it by.
     */
    public int currentSeq;
    public int turnRate;
    public int walkRate;
    public byte stepPhaseAlt;
    public int[] slotIds;
    public byte moveFlag;
    public byte stepPhase;
    /**
     * Vertical offset from computeSlopes: the lower of the two diagonal corner-height sums,
     * halved, minus the entity's y. It is stored scaled and read as value * 1636582693 when it
     * goes to getModel.
     */
    int heightOffset;
    int drawHeight;
    public int hitCount;
    public final MapSprite[] appearanceCache;
    /**
     * Per-part yaw overrides in 0..16383, where -1 means the part follows the body. The turn
     * methods allocate the array on the first real target and set it back to null once every entry
     * is -1 again.
     */
    public int[] partAngles;
    public int stuckTicks;
    public int idleLimit;
    /**
     * The phase of the links drawn from this entity to another (PartMapper counts it down by one
     * for each link that it draws), stored scaled: read as value * 1655562799.
     */
    int linkCounter;
    /**
     * Stored scaled: written as yaw * 1356193021 and read as value * 271982677. faceTowards may
     * store a yaw outside 0..16383 so that the tracker turns the short way around.
     */
    public int targetYaw;
    /**
     * speedX carries the body yaw toward targetYaw. speedY and speedZ hold the lean that
     * applyRotation passes to rotateX and rotateZ. All three positions are read as value *
     * 15534595.
     */
    public MotionTracker speedX;
    public MotionTracker speedY;
    public MotionTracker speedZ;
    public int tickCounter;
    public int[] slotSounds;
    /**
     * pathX, pathY and pathTypes share the pathLength given at construction, which is 10 through
     * the two-argument constructor.
     */
    public int[] pathY;
    public byte[] pathTypes;
    public int glow;
    public int animTicks;
    public int[] pathX;
    public boolean active;
    public int lastEvent;
    /**
     * Both isPathOpen and hasWall return this flag; the constructor starts it as false.
     */
    boolean inCombat;
    /**
     * Whether the health bars and head icons over this entity are left out (PartMapper). No line of
     * the tree sets it, so they are drawn.
     */
    public boolean hideOverlays;
    /**
     * Six model slots. The composers read every non-null entry in index order, and that order
     * fixes where each model's specs land in the merged arrays.
     */
    public Model2[] models;
    public final PrimitiveList scene;
    public int overrideSeq;
    /**
     * Id of the loaded sequenceModel, written as id * -1999143391 and read as value * -172784159.
     * The stored value 1999143391 equals -1999143391 * -1, so it is -1 under that write and means
     * no group is loaded.
     */
    public int cachedAnim;
    /**
     * Id that queueSequence requested, written as id * -268210169 and read as value * 479002039.
     * The stored value 268210169 equals -268210169 * -1, so it is -1 under that write and makes
     * hasQueuedSequence return false.
     */
    int queuedSeq;
    public int emoteTicks;

    /**
     * Delegates with a path length of 10.
     */
    PlayerEntity(TileGrid sceneData, Table luaClock) {
        this(sceneData, 10, luaClock);
    }

    /**
     * pathLength sizes the three path arrays. The slot arrays and appearanceCache take their
     * lengths from shared config at this moment, so a later change to that config does not resize
     * them.
     */
    PlayerEntity(TileGrid sceneData, int pathLength, Table luaClock) {
        super(sceneData, 0, 0, 0, 0, 0, 0,
                0, 0, 0, false, (byte) 0);
        try {
            index = -67747781;
            // The stored form of radius 1 under setViewRadius's write multiplier, so the bounds
            // margin starts at 240.
            viewRadiusRaw = -533566205;
            healthValue = 1446084608;
            labelHeight = -1472299008;
            active = true;
            lastEvent = 0;
            spawnCycle = 1149706679;
            glow = 0;
            hitCounter = 0;
            slotCursor = 0;
            // The slot arrays share one length, read from the defaults config (count) at
            // construction.
            slotIds = new int[ObjectLevelResolver.cacheSlot.count * 1202598507];
            slotOffsets = new int[1202598507 * ObjectLevelResolver.cacheSlot.count];
            slotTimes = new int[ObjectLevelResolver.cacheSlot.count * 1202598507];
            slotLevels = new int[ObjectLevelResolver.cacheSlot.count * 1202598507];
            slotSounds = new int[1202598507 * ObjectLevelResolver.cacheSlot.count];
            pendingEffects = new NodeRing();
            animationSpeed = 1099325145;
            hitStamps = null;
            runner = new ActionState(this, false);
            walker = new ModeHandler(this, false);
            turnRate = -76280273;
            walkRate = 2026402899;
            stepPhase = 0;
            idleTicks = -253609065;
            drawHeight = 0;
            hitCount = 0;
            stuckTicks = 0;
            idleLimit = -716171520;
            speedX = new MotionTracker();
            speedY = new MotionTracker();
            speedZ = new MotionTracker();
            tickCounter = 0;
            renderFlag = 0;
            animTicks = 0;
            emoteTicks = 0;
            dirty = false;
            inCombat = false;
            // The stored form of -1 under loadSequence's write multiplier, so no group counts as
            // loaded yet and the first loadSequence call always fetches.
            cachedAnim = 1999143391;
            // The stored form of -1 under queueSequence's write multiplier, so nothing is queued
            // until queueSequence runs.
            queuedSeq = 268210169;
            interactor = new ParamBridge(this);
            pathX = new int[pathLength];
            pathY = new int[pathLength];
            pathTypes = new byte[pathLength];
            // Slot 0 plus one slot for each of the five body parts that buildParts fills.
            models = new Model2[6];
            bodyParts = new ObjectStateLoader[5];
            // Each part state is built with a reference back to this entity. updatePart later
            // fills these objects in place rather than replacing them.
            for (int i = 0; i < 5; i++) {
                bodyParts[i] = new ObjectStateLoader(this);
            }
            // One cached sprite slot per converter value, the same count that sizes partMask and
            // partAngles.
            appearanceCache = new MapSprite[DataType.converter.values.length];
            scene = new LookupTable(luaClock);
        } catch (RuntimeException exception) {
            // Every wrapped method here follows this pattern: a RuntimeException goes to
            // ErrorWrapper.wrapException with a tag for that method, and whatever the call returns
            // is thrown in its place.
            throw ErrorWrapper.wrapException(exception, "acp.<init>(" + ')');
        }
    }

    /**
     * Height above the entity. It is the sequence's waterDepth when that reading is not -1, else
     * 200 when labelHeight is unset, else the negated labelHeight; the footprint of a decoration
     * on the entity's tile is then added. Example: a labelHeight reading of -150 and a footprint
     * of 20 give 170.
     */
    @Override
    public int getRotationNeg() {
        ItemFlags sequence = this.getSequence(-1856147251);
        int height;
        // A waterDepth reading other than -1 takes priority, so labelHeight is not read at all for
        // such a sequence.
        if (sequence.waterDepth * 1204466473 != -1) {
            height = sequence.waterDepth * 1204466473;
        } else if (1105942315 * this.labelHeight == -32768) {
            height = 200;
        } else {
            height = -(this.labelHeight * 1105942315);
        }

        Placement placement = this.getPlacement();
        // Shifting right by 9 turns fine units into tile indexes at 512 units per tile, so x =
        // 1300 falls on tile 2.
        int tileX = (int) placement.position.x >> 9;
        int tileY = (int) placement.position.z >> 9;
        // Tile row 0 and column 0 are skipped, and the upper bound allows the last index of the
        // view. The decoration is cast to ScenePathEntity, so any other decoration type throws
        // ClassCastException.
        if (this.mapData != null && tileX >= 1
                && tileY >= 1 && tileX <= client.worldView.getSizeX(-743086906) - 1
                && tileY <= client.worldView.getSizeY(-664146868) - 1) {
            // Indexed by the entity's plane and tile. When the tile or its transform is null,
            // nothing is added and the height stays as chosen above.
            TileCell tile = this.mapData.tiles[this.plane][tileX][tileY];
            if (null != tile && null != tile.transform) {
                height += ((ScenePathEntity) tile.transform).footprint;
            }
        }

        return height;
    }

    /**
     * Returns the health reading, with the unset reading -32768 mapped to 0; getLevel computes the
     * same value without the wrapper.
     */
    @Override
    public int getRotation(byte unused) {
        try {
            return -32768 == 2012138165 * this.healthValue ? 0 : 2012138165 * this.healthValue;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.bb(" + ')');
        }
    }

    @Override
    boolean hasOverlay(int unused) {
        try {
            return false;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.ba(" + ')');
        }
    }

    /**
     * Reports inCombat, the same flag that hasWall returns.
     */
    @Override
    boolean isPathOpen(int unused) {
        try {
            return inCombat;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.bx(" + ')');
        }
    }

    /**
     * Creates the label holder on first use and overwrites it afterwards. depth is stored from
     * weight, and weight is then derived from the stored depth, so both come from the one
     * argument. decayOverlay later counts weight down and clears the text when it reads 0.
     */
    public void showOverhead(String text, int rowCount, int columnCount, int weight, int unused) {
        try {
            if (null == overhead) {
                overhead = new ObjectDefinition();
            }

            overhead.label = text;
            overhead.rowCount = rowCount * 1344016021;
            overhead.columnCount = columnCount * 51651507;
            overhead.depth = weight * 871924119;
            overhead.weight = overhead.depth * -407220993;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.cr(" + ')');
        }
    }

    /**
     * Writes targetYaw only when finishSlide is set or when the sequence's occluder reading or
     * idleLimit is nonzero. The yaw is wrapped into 0..16383 first, so 16500 becomes 116. speedX
     * is reset to the same target at once, unlike faceTowards, which moves only the target and
     * leaves the turning to advanceMovement.
     */
    public void setTargetYaw(int yaw, boolean finishSlide, int speed) {
        try {
            ItemFlags sequence = this.getSequence(-1856147251);
            if (finishSlide || -1869219503 * sequence.occluder != 0 || -1332942937 * this.idleLimit != 0) {
                this.targetYaw = 1356193021 * (yaw & 16383);
                speedX.reset(this.targetYaw * 271982677, (byte) 2);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.m(" + ')');
        }
    }

    /** setTargetYaw (acp.m) under the name that SoundSource's first-commit lines call it by. */
    public void setOrientation(int yaw, boolean finishSlide, int speed) {
        this.setTargetYaw(yaw, finishSlide, speed);
    }

    /** setTargetYaw (acp.m) under the name that TimedAction's first-commit lines call it by. */
    public void schedule(int yaw, boolean finishSlide, int speed) {
        this.setTargetYaw(yaw, finishSlide, speed);
    }

    /** setTargetYaw (acp.m) under the name that LocObject's first-commit lines call. */
    public void setRotation(int yaw, boolean finishSlide, int speed) {
        this.setTargetYaw(yaw, finishSlide, speed);
    }

    /**
     * Runs one turning step and returns how far the yaw moved. The turn uses the sequence's
     * occluder and ambientLight readings when the occluder reading is nonzero, and idleLimit for
     * both arguments otherwise. approach's boolean result decides whether the lean trackers follow
     * the turn or settle back toward 0. Example: a yaw going from 1000 to 1256 returns 256.
     */
    public int advanceMovement(int unused) {
        try {
            ItemFlags sequence = this.getSequence(-1856147251);
            // Captured before approach runs, so the difference below measures this step only.
            int previousYaw = speedX.position * 15534595;
            boolean turning;
            if (-1869219503 * sequence.occluder != 0) {
                turning = speedX.approach(271982677 * this.targetYaw, -1869219503 * sequence.occluder, -597027207 * sequence.ambientLight, 57363166);
            } else {
                turning = speedX.approach(this.targetYaw * 271982677, -1332942937 * this.idleLimit, this.idleLimit * -1332942937, 1543652497);
            }

            int turned = 15534595 * speedX.position - previousYaw;
            if (0 != turned) {
                // While the yaw moves, stuckTicks changes by a fixed stored step on each call; a
                // call that does not move it sets it back to 0.
                this.stuckTicks -= 1009529645;
            } else {
                this.stuckTicks = 0;
                // With no movement on this step, speedX is reset to the target value, as
                // setTargetYaw does.
                speedX.reset(271982677 * this.targetYaw, (byte) 2);
            }

            // While turning, speedY leans toward shadeLevel, signed by the turn direction (positive for
            // an increasing yaw), and speedZ leans toward specularAngle. If brightness or
            // shadowLevel is zero, that tracker is left as it is while turning.
            if (turning) {
                if (0 != sequence.brightness * -1911238131) {
                    if (turned > 0) {
                        speedY.step(1114324785 * sequence.shadeLevel, sequence.brightness * -1911238131, -320226009 * sequence.scaleX, -420048248);
                    } else {
                        speedY.step(-(1114324785 * sequence.shadeLevel), sequence.brightness * -1911238131, -320226009 * sequence.scaleX, -968624732);
                    }
                }

                if (0 != sequence.shadowLevel * 659362835) {
                    speedZ.approach(sequence.specularAngle * 1441717619, 659362835 * sequence.shadowLevel, -344097995 * sequence.specularLevel, 1423824374);
                }
            } else {
                // Not turning: each lean tracker approaches 0 at its configured rate, or is reset
                // straight to 0 when that rate reads 0.
                if (sequence.brightness * -1911238131 != 0) {
                    speedY.approach(0, sequence.brightness * -1911238131, sequence.scaleX * -320226009, 1570646108);
                } else {
                    speedY.reset(0, (byte) 2);
                }

                if (sequence.shadowLevel * 659362835 != 0) {
                    speedZ.approach(0, 659362835 * sequence.shadowLevel, sequence.specularLevel * -344097995, -1099532987);
                } else {
                    speedZ.reset(0, (byte) 2);
                }
            }

            // Positive when the yaw grew on this step, negative when it shrank, and 0 on a call
            // with no turn.
            return turned;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.u(" + ')');
        }
    }

    /**
     * Builds partMask from two parallel arrays: bit j of masks[i] assigns ids[i] to slot j, and
     * later ids overwrite earlier ones for the same slot. Example: ids {7, 9} with masks {5, 4}
     * give slot 0 = 7, slot 2 = 9 and -1 everywhere else. Null ids clear the array, and masks must
     * be at least as long as ids.
     */
    public void setPartMask(int[] ids, int[] masks, byte unused) {
        try {
            // Allocated once and then reused: a non-null array is refilled below rather than
            // replaced.
            if (null == partMask && null != ids) {
                partMask = new int[DataType.converter.values.length];
            } else if (null == ids) {
                partMask = null;
                return;
            }

            for (int i = 0; i < partMask.length; ++i) {
                partMask[i] = -1;
            }

            for (int i = 0; i < ids.length; ++i) {
                int mask = masks[i];
                for (int slot = 0; slot < partMask.length; ++slot) {
                    if (0 != (mask & 1)) {
                        partMask[slot] = ids[i];
                    }

                    // The shift is arithmetic, so a negative mask keeps its sign bit set: a mask
                    // of -1 marks every slot. Bits above the slot count are not read.
                    mask >>= 1;
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.n(" + ')');
        }
    }

    /**
     * Leans the model by the speedY and speedZ positions. It moves the model down by half its
     * height, rotates it about X and then Z with both angles wrapped into 0..16383, and moves it
     * back, so the rotation is applied about that shifted point. When both angles read 0, the
     * model is left untouched.
     */
    void applyRotation(Model2 model, int unused) {
        try {
            int pitch = speedY.position * 15534595;
            int roll = speedZ.position * 15534595;
            if (0 != pitch || roll != 0) {
                int halfHeight = model.getHeight() / 2;
                model.translate(0, -halfHeight, 0);
                model.rotateX(16383 & pitch);
                model.rotateZ(roll & 16383);
                model.translate(0, halfHeight, 0);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.bk(" + ')');
        }
    }

    /**
     * Same lookup as getSequence without the wrapper: a sequence id of -1 yields the shared
     * emptyResource, and any other id is fetched from the resource cache.
     */
    public ItemFlags loadSequenceA() {
        int sequenceId = this.getSequenceId((byte) 9);
        if (sequenceId == -1) {
            return ResourceCache3.emptyResource;
        } else {
            return ItemCache.resourceCache.fetchResource(sequenceId, (byte) 87);
        }
    }

    /**
     * Starts, restarts or keeps a body part's attachment. When the part is already active, the
     * same slot can be kept or have only its loop count cleared, depending on its label's rotation
     * mode. A different slot is refused when its label's modelOffsetX reading is lower than the
     * current label's. Otherwise the part takes the new slot, frame and offsets, and its
     * connection plays from the low 16 bits of position; slot -1 clears the part.
     */
    public final void updatePart(int slot, int position, int offset, int frame, boolean immediate, int partIndex, int depth) {
        try {
            ObjectStateLoader update = bodyParts[partIndex];
            int activeId = -674690339 * update.state;
            // The checks only run when both a new slot and a current slot exist. A part with no
            // slot, or a clearing call with slot -1, goes straight on to the write below.
            if (-1 != slot && -1 != activeId) {
                LocType newLoc;
                LocType currentLoc;
                if (activeId == slot) {
                    newLoc = SpotAnimDefs.loader.getEntry(slot, (short) 214);
                    // For the same loc again, label mode 0 leaves the running part untouched. Mode
                    // 2 only clears its connection's loop count, without updating frame or offsets. Other
                    // modes fall through to a full restart.
                    if (newLoc.interactive && -1 != newLoc.lightLevel * -693068091) {
                        ObjectDef label = TaskQueue.sharedRe.loadRecord(-693068091 * newLoc.lightLevel, (byte) 26);
                        if (0 == label.rotation * -436258837) {
                            return;
                        }

                        if (label.rotation * -436258837 == 2) {
                            update.connection.restart(-1664053067);
                            return;
                        }
                    }
                } else {
                    newLoc = SpotAnimDefs.loader.getEntry(slot, (short) 6219);
                    currentLoc = SpotAnimDefs.loader.getEntry(activeId, (short) -3165);
                    // Priority is only compared when both locs name a label. If either lightLevel
                    // reads -1, the new slot replaces the old one.
                    if (-693068091 * newLoc.lightLevel != -1 && -1 != -693068091 * currentLoc.lightLevel) {
                        ObjectDef newLabel = TaskQueue.sharedRe.loadRecord(newLoc.lightLevel * -693068091, (byte) 36);
                        ObjectDef currentLabel = TaskQueue.sharedRe.loadRecord(-693068091 * currentLoc.lightLevel, (byte) -53);
                        // Only a strictly lower reading is refused, so a new slot of equal
                        // priority replaces the current one.
                        if (newLabel.modelOffsetX * -261386863 < currentLabel.modelOffsetX * -261386863) {
                            return;
                        }
                    }
                }
            }

            // Connection flags are 0 by default, 2 when the new loc is not interactive, and 1 when
            // immediate is set. Because immediate is checked second, 1 wins over 2.
            byte shaderFlags = 0;
            if (-1 != slot && !SpotAnimDefs.loader.getEntry(slot, (short) 824).interactive) {
                shaderFlags = 2;
            }

            if (slot != -1 && immediate) {
                shaderFlags = 1;
            }

            update.state = slot * -2134958731;
            update.frame = frame * -526770299;
            // position packs two values: the high 16 bits become xOffset and the low 16 bits
            // become the start point passed to playFrom. Example: 0x00030010 gives xOffset 3 and a
            // start of 16.
            update.xOffset = 1487808645 * (position >> 16);
            update.yOffset = offset * -1864867741;
            // A cleared part plays label -1; otherwise the new loc's lightLevel reading names the
            // label to play.
            update.connection.playFrom(slot != -1 ? SpotAnimDefs.loader.getEntry(slot, (short) -9456).lightLevel * -693068091 : -1, position & '\uffff', shaderFlags, false, (short) 15243);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.p(" + ')');
        }
    }

    /** updatePart (acp.p) under the name that SlotMode's first-commit lines call it by. */
    public void setAppearancePart(int slot, int position, int offset, int frame, boolean immediate, int partIndex, int depth) {
        this.updatePart(slot, position, offset, frame, immediate, partIndex, depth);
    }

    /**
     * Zeroes tickCounter and animTicks together. resetTicksAlt, resetCounters and resetCountersAlt
     * do the same without the wrapper.
     */
    public final void resetTicks(byte unused) {
        try {
            this.tickCounter = 0;
            this.animTicks = 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.y(" + ')');
        }
    }

    /** faceTowards under the name that the NPC path step (DisplayMode.moveNpcTowardTarget) calls. */
    public void setOrientation(int yaw, int unused) {
        this.faceTowards(yaw, unused);
    }

    /**
     * Moves targetYaw so that speedX turns the short way to yaw, without resetting the tracker. It
     * acts only when the sequence's occluder reading or idleLimit is nonzero, and otherwise leaves
     * targetYaw as it was.
     */
    public void faceTowards(int yaw, int unused) {
        try {
            ItemFlags sequence = this.getSequence(-1856147251);
            if (-1869219503 * sequence.occluder != 0 || -1332942937 * this.idleLimit != 0) {
                // normalize runs before the position is read, so the difference below is taken
                // from the value that normalize leaves.
                speedX.normalize((byte) 4);
                int delta = yaw - 15534595 * speedX.position & 16383;
                // A wrapped difference above 8192 counts as a turn downward, so the target may
                // fall below 0 or above 16383. Example: current 100 and yaw 16000 give a
                // difference of 15900, so the target becomes 100 - 484 = -384 instead of a long
                // turn upward.
                if (delta > 8192) {
                    this.targetYaw = 1356193021 * (15534595 * speedX.position - (16384 - delta));
                } else {
                    this.targetYaw = (delta + 15534595 * speedX.position) * 1356193021;
                }

            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.s(" + ')');
        }
    }

    /** faceTowards (acp.s) under the name that SlotMode's first-commit lines call it by. */
    public void queueAction(int yaw, int unused) {
        this.faceTowards(yaw, unused);
    }

    /**
     * Collects draw specs from every model and hands them to the renderer. When not headless, each
     * non-null model first takes the decor, then its tile specs and group specs are gathered. A
     * single contributing model passes its own array; two or more are copied into new arrays in
     * model order. Headless calls only move the renderer's clock.
     */
    void buildModel(RenderDevice canvas, Model2[] models, Decor filters, boolean headless, int idleCycle) {
        try {
            if (!headless) {
                int spriteCount = 0;
                int sumIds = 0;
                int sumGroups = 0;
                int count = 0;
                int spriteIdx = -1;
                int idIdx = -1;

                Layout[][] modelIds = new Layout[models.length][];
                CacheNode2[][] modelIdList = new CacheNode2[models.length][];
                for (int i = 0; i < models.length; i++) {
                    if (models[i] != null) {
                        models[i].applyDecor(filters);
                        modelIds[i] = models[i].getTileSpecs();
                        modelIdList[i] = models[i].getGroupSpecs();
                        if (null != modelIds[i]) {
                            spriteIdx = i;
                            ++spriteCount;
                            sumIds += modelIds[i].length;
                        }

                        if (null != modelIdList[i]) {
                            idIdx = i;
                            ++count;
                            sumGroups += modelIdList[i].length;
                        }
                    }
                }

                // A renderer is acquired only when the current one is missing or closed and at
                // least one model has specs. With no specs and no renderer, nothing below runs.
                if ((renderer == null || renderer.closed) && (spriteCount > 0 || count > 0)) {
                    renderer = Scene.acquire(client.currentTick, true);
                }

                if (null != renderer) {
                    Layout[] tileSpecList = null;
                    Layout[] ids;
                    // With exactly one contributor, the array that getTileSpecs returned is passed
                    // as is. With none, a zero-length array is built instead.
                    if (1 == spriteCount) {
                        ids = modelIds[spriteIdx];
                    } else {
                        ids = new Layout[sumIds];
                        int offset = 0;

                        for (int i = 0; i < models.length; i++) {
                            if (null != modelIds[i]) {
                                System.arraycopy(modelIds[i], 0, ids, offset, modelIds[i].length);
                                offset += modelIds[i].length;
                            }
                        }
                    }

                    CacheNode2[] groupSpecList = null;

                    CacheNode2[] groups;
                    if (count == 1) {
                        groups = modelIdList[idIdx];
                    } else {
                        groups = new CacheNode2[sumGroups];
                        // From here count is reused as the write offset into groups, so its
                        // earlier value as a contributor count no longer holds.
                        count = 0;

                        for (int i = 0; i < models.length; i++) {
                            if (null != modelIdList[i]) {
                                System.arraycopy(modelIdList[i], 0, groups, count, modelIdList[i].length);
                                count += modelIdList[i].length;
                            }
                        }
                    }
                    renderer.update(canvas, client.currentTick, ids, groups, false);
                    dirty = true;
                }
            } else if (null != renderer) {
                renderer.setClock(client.currentTick);
            }

            if (null != renderer) {
                // Runs after either branch, so a headless call also gives a live renderer this
                // entity's plane and tile bounds.
                renderer.setWidth(plane, minX, maxX, minY, maxY);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.z(" + ')');
        }
    }

    /**
     * Runs a model action on the queued sequence group with its handle and the eight arguments.
     * Nothing happens when no sequence is queued or its group cannot be loaded. queueAnimation and
     * queueEffect do the same.
     */
    public void queueAction(int first, int second, int third, int fourth, int fifth, int sixth, int seventh, int eighth) {
        if (!this.hasQueuedSequence(7059067)) {
            return;
        }

        client.runModelAction(this.sequenceModel, this.sequenceModel.getHandle((byte) 85), -1, first, second, third, fourth, fifth, sixth, seventh, eighth);
    }

    /**
     * Same result as hasQueuedSequence: false when nothing is queued, otherwise whether
     * loadSequence already has that group or can load it.
     */
    boolean hasTarget() {
        if (-1 == queuedSeq * 479002039) {
            return false;
        }

        return loadSequence(queuedSeq * 479002039, (byte) 50);
    }

    /**
     * Stores the radius through its write multiplier. getViewRadius and the other readers undo it,
     * and the bounds methods use the result.
     */
    public void setViewRadius(int radius, int unused) {
        try {
            viewRadiusRaw = radius * -533566205;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.bd(" + ')');
        }
    }

    public int getViewRadius(short unused) {
        try {
            return -758815317 * this.viewRadiusRaw;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.bi(" + ')');
        }
    }

    /** getViewRadius (acp.bi) under the name that ActorEntity's first-commit lines call. */
    public int setViewRadius2(short unused) {
        return this.getViewRadius(unused);
    }

    /** getViewRadius (acp.bi) under the name that ViewportAction's first-commit lines call it by. */
    public int getSize(short unused) {
        return this.getViewRadius(unused);
    }

    /** getViewRadius (acp.bi) under the name that SoundSource's first-commit lines call it by. */
    public int getMoveType(short unused) {
        return this.getViewRadius(unused);
    }

    /**
     * When no queued sequence loads, it marks a redraw instead: the flag for componentIndex, or
     * each of the first 114 flags when componentIndex is -1. Otherwise it renders the group's
     * child widgets with the six arguments and componentIndex. queueSpell, queueSpellAlt,
     * queueSpellB and queueSpellD follow the same steps.
     */
    public void queueSoundEffect(int componentIndex, int first, int second, int third, int fourth, int fifth, int sixth) {
        if (!this.hasQueuedSequence(7059067)) {
            if (-1 != componentIndex) {
                client.redrawFlags[componentIndex] = true;
            } else {
                for (int i = 0; i < 114; ++i) {
                    client.redrawFlags[i] = true;
                }
            }

            return;
        }

        WidgetRenderer.renderWidgets(this.sequenceModel.getChildren((byte) 24), -1, first, second, third, fourth, fifth, sixth, componentIndex, false, 1521552785);
    }

    /**
     * Adds the world view's base, each coordinate read through a fixed multiplier, to the local
     * scene x and z; height is the raw y. getWorldCoord builds the same value, and a new Material
     * is made on every call.
     */
    public Material getWorldPosition() {
        Geometry position = this.getPlacement().position;
        TileCoord base = client.worldView.getBase(971227152);
        int worldX = (int) position.x + base.x * 543428096;
        int height = (int) position.y;
        int worldY = (int) position.z + base.y * -375631360;
        return new Material(this.plane, worldX, height, worldY);
    }

    /**
     * Rebuilds models 1 to 5 from the five body parts; models[0] is not touched here. A part whose
     * state is -1, or whose connection is still waiting out its start delay, gets a null model.
     */
    void buildParts(RenderDevice canvas, ItemFlags sequence, int flags, int unusedX, int unusedY, int baseYaw, int unused) {
        try {
            for (int part = 0; part < this.bodyParts.length; ++part) {
                // Model type by part index: 0 gives 2, 1 gives 5, 2 gives 1, 3 gives 7 and 4 gives
                // 8. It is passed as a byte to the loc's model builders.
                int modelType = 0;
                if (0 == part) {
                    modelType = 2;
                } else if (part == 1) {
                    modelType = 5;
                } else if (part == 2) {
                    modelType = 1;
                } else if (3 == part) {
                    modelType = 7;
                } else if (part == 4) {
                    modelType = 8;
                }

                ObjectStateLoader update = this.bodyParts[part];
                if (update.state * -674690339 == -1 || update.connection.isFinished(2131251562)) {
                    this.models[part + 1] = null;
                } else {
                    LocType loc = SpotAnimDefs.loader.getEntry(-674690339 * update.state, (short) -2357);
                    // Each part adds flag bits to the caller's flags: a nonzero yOffset reading
                    // adds 5, a nonzero xOffset adds 2, and a frame of 0 or more adds 7, so the
                    // three overlap. Example: flags 0 with only xOffset set gives 2.
                    int partFlags = flags;
                    if (0 != update.yOffset * -2134564533) {
                        partFlags = flags | 5;
                    }

                    if (update.xOffset * -1686663091 != 0) {
                        partFlags |= 2;
                    }

                    if (update.frame * 1476460877 >= 0) {
                        partFlags |= 7;
                    }

                    Model2 model;
                    // The attached path is taken only when the frame indexes a non-null row in the
                    // sequence's transforms. Otherwise the part is built by getModel with the
                    // ground slopes and height offset from computeSlopes.
                    if (update.frame * 1476460877 >= 0 && null != sequence.transforms && null != sequence.transforms[update.frame * 1476460877]) {
                        model = this.models[part + 1] = loc.getAttachedModel(canvas, partFlags, update.connection, (byte) modelType, 1988400804);
                        if (null != model) {
                            int offsetX = 0;
                            int offsetY = 0;
                            int offsetZ = 0;
                            // The frame's rows from transforms and recolorTargets are summed as x,
                            // y and z offsets; each row must hold at least three entries.
                            if (null != sequence.transforms && null != sequence.transforms[update.frame * 1476460877]) {
                                offsetX += sequence.transforms[update.frame * 1476460877][0];
                                offsetY += sequence.transforms[update.frame * 1476460877][1];
                                offsetZ += sequence.transforms[update.frame * 1476460877][2];
                            }

                            if (null != sequence.recolorTargets && null != sequence.recolorTargets[update.frame * 1476460877]) {
                                offsetX += sequence.recolorTargets[update.frame * 1476460877][0];
                                offsetY += sequence.recolorTargets[update.frame * 1476460877][1];
                                offsetZ += sequence.recolorTargets[update.frame * 1476460877][2];
                            }

                            // Only a horizontal offset is turned with the part; offsetY is applied
                            // as it is. The turn angle is the part's yaw plus its override
                            // relative to baseYaw, wrapped into 0..16383.
                            if (0 != offsetZ || 0 != offsetX) {
                                int yaw = baseYaw;
                                if (null != this.partAngles && this.partAngles[update.frame * 1476460877] != -1) {
                                    yaw = this.partAngles[update.frame * 1476460877];
                                }

                                // Example: a yOffset reading of 0, an override entry of 4096 and a
                                // baseYaw of 1024 give an angle of 3072. Without an override, yaw
                                // equals baseYaw and only the part's own turn remains.
                                int angle = (update.yOffset * 688543744 + yaw - baseYaw) & 16383;
                                if (0 != angle) {
                                    model.rotateY(angle);
                                }

                                int sin = SineTables.SIN_TABLE[angle];
                                int cos = SineTables.COS_TABLE[angle];
                                // rotatedX is kept in its own variable because the new offsetZ
                                // still needs the old offsetX.
                                int rotatedX = offsetX * cos + offsetZ * sin >> 14;
                                offsetZ = offsetZ * cos - sin * offsetX >> 14;
                                offsetX = rotatedX;
                            }

                            model.translate(offsetX, offsetY, offsetZ);
                            if (0 != -1686663091 * update.xOffset) {
                                // A nonzero xOffset lifts the model by four times its value toward
                                // negative y, so xOffset 5 moves it by -20.
                                model.translate(0, -(-1686663091 * update.xOffset) << 2, 0);
                            }
                        }
                    } else {
                        model = this.models[part + 1] = loc.getModel(canvas, partFlags, update.yOffset * 688543744, -1924290353 * this.slopeX, 1796486251 * this.slopeZ, 1636582693 * this.heightOffset, update.connection, (byte) modelType, 1993813123);
                        if (model != null && 0 != update.xOffset * -1686663091) {
                            model.translate(0, -(update.xOffset * -1686663091) << 2, 0);
                        }
                    }
                }
            }

        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.be(" + ')');
        }
    }

    /**
     * Removes the first pending effect whose owner is the same definition object the loader
     * returns for id, compared by identity. When no node matches, the ring is unchanged.
     * stopEffectA, B and C do the same.
     */
    public final void removeEffect(int id, byte unused) {
        try {
            PageDefinition ref = FileTable.sharedLoader.fetchDefinitionWithFlag(id, 320119394);

            for (RegionTree node = (RegionTree) this.pendingEffects.first(705331585); node != null; node = (RegionTree) this.pendingEffects.next((short) 25853)) {
                if (ref == node.owner) {
                    node.remove(1945850860);
                    break;
                }
            }

        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.bt(" + ')');
        }
    }

    public final void resetTicksAlt() {
        this.tickCounter = 0;
        this.animTicks = 0;
    }

    /**
     * A result of -1 means no sequence; getSequence and the loadSequence getters then return the
     * shared emptyResource.
     */
    abstract int getSequenceId(byte unused);

    public abstract int getMoveMode();

    // Tilts the model to follow the ground heights under its four corners.
    void computeSlopes(int angle, int width, int length, int maxTiltX, int maxTiltZ, int unused) {
        try {
            Geometry position = this.getPlacement().position;
            // Centre of the tile bounds, passed to the height lookup with each sampled point.
            int centreX = minX + maxX >> 1;
            int centreY = maxY + minY >> 1;
            // The width-by-length footprint is turned by angle, and the ground height is sampled
            // under its four corners: 1 and 2 at -length/2, 3 and 4 at +length/2, with 1 and 3 on
            // the -width/2 side.
            int sin = SineTables.SIN_TABLE[angle];
            int cos = SineTables.COS_TABLE[angle];
            int x1 = -width / 2;
            int y1 = -length / 2;
            int height1 = SceneObjectDefinitionLite.resolveTileObject((int) position.x + (cos * x1 + sin * y1 >> 14), (cos * y1 - x1 * sin >> 14) + (int) position.z, centreX, centreY, this.plane, 1959945223);
            int x2 = width / 2;
            int y2 = -length / 2;
            int height2 = SceneObjectDefinitionLite.resolveTileObject((int) position.x + (x2 * cos + sin * y2 >> 14), (y2 * cos - sin * x2 >> 14) + (int) position.z, centreX, centreY, this.plane, 1312852648);
            int x3 = -width / 2;
            int y3 = length / 2;
            int height3 = SceneObjectDefinitionLite.resolveTileObject((x3 * cos + y3 * sin >> 14) + (int) position.x, (int) position.z + (cos * y3 - x3 * sin >> 14), centreX, centreY, this.plane, 659850142);
            int x4 = width / 2;
            int y4 = length / 2;
            int height4 = SceneObjectDefinitionLite.resolveTileObject((int) position.x + (sin * y4 + x4 * cos >> 14), (y4 * cos - x4 * sin >> 14) + (int) position.z, centreX, centreY, this.plane, 1282328200);
            // Each edge takes its lower corner: the front pairs 1 and 2, the back 3 and 4, the
            // right 2 and 4, and the left 1 and 3.
            int minFront = height1 < height2 ? height1 : height2;
            int minBack = height3 < height4 ? height3 : height4;
            int minRight = height2 < height4 ? height2 : height4;
            int minLeft = height1 < height3 ? height1 : height3;
            // 2607.5945876176133 equals 16384 / (2π), so atan2's radians land on the 16384-step
            // circle, and & 16383 wraps a negative tilt into the top of the range. Example: a
            // front 20 lower than the back over a length of 256 gives about -203, which wraps to
            // 16181.
            this.slopeX = ((int) (Math.atan2((double) (minFront - minBack), (double) length) * 2607.5945876176133D) & 16383) * -1247912401;
            this.slopeZ = ((int) (Math.atan2((double) (minLeft - minRight), (double) width) * 2607.5945876176133D) & 16383) * -948643773;
            // Clamping keeps each tilt within maxTilt of level on both sides. Readings up to 8192
            // are capped at maxTilt, and readings above 8192 are raised to at least 16384 -
            // maxTilt. Example with maxTiltX 1000: 1500 becomes 1000, 15000 becomes 15384, and
            // 15500 stays. A maxTilt of 0 turns clamping off.
            if (-1924290353 * this.slopeX != 0 && 0 != maxTiltX) {
                int limit = 16384 - maxTiltX;
                if (-1924290353 * this.slopeX > 8192) {
                    if (-1924290353 * this.slopeX < limit) {
                        this.slopeX = -1247912401 * limit;
                    }
                } else if (-1924290353 * this.slopeX > maxTiltX) {
                    this.slopeX = maxTiltX * -1247912401;
                }
            }

            if (1796486251 * this.slopeZ != 0 && 0 != maxTiltZ) {
                int limit = 16384 - maxTiltZ;
                if (this.slopeZ * 1796486251 > 8192) {
                    if (this.slopeZ * 1796486251 < limit) {
                        this.slopeZ = -948643773 * limit;
                    }
                } else if (this.slopeZ * 1796486251 > maxTiltZ) {
                    this.slopeZ = maxTiltZ * -948643773;
                }
            }

            // The offset uses the lower of the two diagonal sums, h1 + h4 and h2 + h3, halved,
            // minus the entity's own y. Example: sums of 400 and 380 with y 150 give 190 - 150 =
            // 40.
            this.heightOffset = -615231827 * (height4 + height1);
            if (height2 + height3 < 1636582693 * this.heightOffset) {
                this.heightOffset = -615231827 * (height2 + height3);
            }

            this.heightOffset = -615231827 * ((this.heightOffset * 1636582693 >> 1) - (int) position.y);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.bg(" + ')');
        }
    }

    /** isRenderable under the name that PartMapper's first-commit line calls it by. */
    public boolean hasOverheadText(int unused) {
        return this.isRenderable(unused);
    }

    public abstract boolean isRenderable(int unused);

    /** getOverlay under the name that ModelHeader2's first-commit line calls it by. */
    public ObjectDefinition getTarget(int unused) {
        return this.getOverlay(unused);
    }

    public abstract ObjectDefinition getOverlay(int unused);

    /**
     * Returns true at once when id is already the cached group. Otherwise it loads the group, and
     * sequenceModel takes the result either way. On success it records id and queues frames for
     * the group's children; on a null result it returns false and leaves cachedAnim as it was.
     */
    boolean loadSequence(int id, byte unused) {
        try {
            if (this.cachedAnim * -172784159 == id) {
                return true;
            } else {
                this.sequenceModel = PlayerSlot.loadGroup(id, null, null, true, -2003800445);
                if (null == this.sequenceModel) {
                    return false;
                } else {
                    this.cachedAnim = -1999143391 * id;
                    ArchiveIndex.queueFrames(this.sequenceModel.children, 663750521);
                    return true;
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.cz(" + ')');
        }
    }

    /**
     * Queues id for a later load. When id differs from the cached group, that group is released
     * through clearQueued first. Nothing is loaded here; the group is fetched only when a queue
     * method calls hasQueuedSequence.
     */
    public void queueSequence(int id, int unused) {
        try {
            if (this.cachedAnim * -172784159 != id) {
                this.clearQueued(961720572);
            }

            queuedSeq = -268210169 * id;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.ct(" + ')');
        }
    }

    /**
     * The gate for every queue method: false when nothing is queued, otherwise loadSequence's
     * result for the queued id, which loads and caches the group on first use.
     */
    boolean hasQueuedSequence(int unused) {
        try {
            if (-1 == this.queuedSeq * 479002039) {
                return false;
            } else {
                return this.loadSequence(this.queuedSeq * 479002039, (byte) 88);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.ce(" + ')');
        }
    }

    /**
     * Tile bounds around the entity: the margin 240 + ((radius - 1) << 8) is applied on each side
     * of x and z, and the results are shifted down by 9 and cut to short. Example: radius 1 and x
     * 5000 give minX = 4760 >> 9 = 9 and maxX = 5240 >> 9 = 10. updateLabelBounds and
     * updateBounds(byte) compute the same.
     */
    @Override
    public void updateBounds() {
        int radius = 240 + (-758815317 * this.viewRadiusRaw - 1 << 8);
        Geometry position = this.getPlacement().position;
        this.minX = (short) ((int) position.x - radius >> 9);
        this.minY = (short) ((int) position.z - radius >> 9);
        this.maxX = (short) (radius + (int) position.x >> 9);
        this.maxY = (short) ((int) position.z + radius >> 9);
    }

    /**
     * Same lookup as getSequence; loadSequenceC, D, E and F also match it.
     */
    public ItemFlags loadSequenceB() {
        int sequenceId = this.getSequenceId((byte) 9);
        if (sequenceId == -1) {
            return ResourceCache3.emptyResource;
        } else {
            return ItemCache.resourceCache.fetchResource(sequenceId, (byte) 102);
        }
    }

    /**
     * Same as the eight-argument queueAction, with the wrapper.
     */
    public void queueAnimation(int first, int second, int third, int fourth, int fifth, int sixth, int seventh, int eighth, int unused) {
        try {
            if (!this.hasQueuedSequence(7059067)) {
                return;
            }

            client.runModelAction(this.sequenceModel, this.sequenceModel.getHandle((byte) 36), -1, first, second, third, fourth, fifth, sixth, seventh, eighth);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.cp(" + ')');
        }
    }

    /**
     * Same steps as queueSoundEffect, with the wrapper: either a redraw mark or a widget render,
     * never both.
     */
    public void queueSpell(int componentIndex, int first, int second, int third, int fourth, int fifth, int sixth, int unused) {
        try {
            if (!this.hasQueuedSequence(7059067)) {
                if (-1 != componentIndex) {
                    client.redrawFlags[componentIndex] = true;
                } else {
                    for (int i = 0; i < 114; ++i) {
                        client.redrawFlags[i] = true;
                    }
                }

                return;
            }

            WidgetRenderer.renderWidgets(this.sequenceModel.getChildren((byte) 31), -1, first, second, third, fourth, fifth, sixth, componentIndex, false, 320456027);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.cm(" + ')');
        }
    }

    /**
     * Passes first, second and flag, along with the group's children, to updateEntities; it does
     * nothing without a loadable queued sequence. queueMoveAlt, queueMoveB and queueMoveC do the
     * same.
     */
    public void queueMove(int first, int second, boolean flag, byte unused) {
        try {
            if (!this.hasQueuedSequence(7059067)) {
                return;
            }

            ModeKind.updateEntities(this.sequenceModel.children, -1, first, second, flag, -1216790116);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.cn(" + ')');
        }
    }

    /** queueMove (acp.cn) under the name that BackgroundInputBuffer's first-commit lines call. */
    public void shiftPosition(int first, int second, boolean flag, byte unused) {
        this.queueMove(first, second, flag, unused);
    }

    public abstract int getHitSound(int unused);

    /**
     * Absolute tile: the local fine x and z shifted down by 9, plus the world view's base read
     * through fixed multipliers. Example: a local x of 1300 is tile 2, to which the base x is
     * added. getTileA and getTileB compute the same.
     */
    public TileCoord getTileCoord(int unused) {
        try {
            Geometry position = this.getPlacement().position;
            TileCoord base = client.worldView.getBase(-1149905283);
            int tileX = 1292907015 * base.x + ((int) position.x >> 9);
            int tileY = ((int) position.z >> 9) + -1426797015 * base.y;
            return new TileCoord(this.plane, tileX, tileY);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.ca(" + ')');
        }
    }

    /** getTileCoord (acp.ca) under the name that CacheManager's first-commit lines call. */
    public TileCoord getPosition(int unused) {
        return this.getTileCoord(unused);
    }

    /**
     * Same value as getWorldPosition, with the wrapper; readValue calls it.
     */
    public Material getWorldCoord(int possibleProjectileType) {
        try {
            Geometry position = this.getPlacement().position;
            TileCoord base = client.worldView.getBase(-246578825);
            int worldX = (int) position.x + base.x * 543428096;
            int height = (int) position.y;
            int worldY = (int) position.z + base.y * -375631360;
            return new Material(this.plane, worldX, height, worldY);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.ch(" + ')');
        }
    }

    /**
     * The name under which the local player's coordinate script op (ScriptOpcodes6.opcodeLoad)
     * calls getWorldCoord: the ops after it pop that coordinate and read its level, x, y and z.
     */
    public Material readValue(int guard) {
        return this.getWorldCoord(guard);
    }

    /**
     * Adds or refreshes one pending effect in a single pass over the ring. A node already owned by
     * the same definition object is updated in place and keeps its position. Otherwise insertNode
     * places the new node against the last node whose owner's sortKey reading is not greater than
     * the new one's, or it is added first when no node qualifies.
     */
    public final void addEffect(int id, int delay, int mode, int offsetX, int offsetY, int offsetZ, int scale) {
        try {
            PageDefinition ref = FileTable.sharedLoader.fetchDefinitionWithFlag(id, -2054543467);
            RegionTree earliest = null;
            RegionTree oldest = null;
            // minTime starts at the new definition's rank, so oldest can only become a node whose
            // rank reading is greater than the new one's, and then the greatest such node.
            int minTime = ref.rank * 495095765;
            int count = 0;

            for (RegionTree current = (RegionTree) pendingEffects.first(705331585); current != null; current = (RegionTree) pendingEffects.next((short) 22463)) {
                ++count;
                if (ref == current.owner) {
                    current.update(delay + offsetX, offsetY, offsetZ, mode, -2099720036);
                    return;
                }

                if (current.owner.sortKey * -2104452049 <= -2104452049 * ref.sortKey) {
                    earliest = current;
                }

                if (current.owner.rank * 495095765 > minTime) {
                    minTime = current.owner.rank * 495095765;
                    oldest = current;
                }
            }

            // When the ring already holds the ambient limit and no node outranks the new
            // definition, the new effect is dropped and the ring is unchanged.
            if (oldest == null && count >= 1976422619 * ObjectLevelResolver.cacheSlot.ambient) {
                return;
            }

            RegionTree newNode = new RegionTree(ref);
            if (null == earliest) {
                pendingEffects.addFirst(newNode, -262871081);
            } else {
                NodeList.insertNode(newNode, earliest, -820814969);
            }

            // The first update argument is delay plus offsetX, the same sum used when an existing
            // node is refreshed.
            newNode.update(delay + offsetX, offsetY, offsetZ, mode, -2102844285);
            // With a full ring, the node of greatest rank is removed after the insert, so the
            // count stays at the limit. Example: limit 3, ranks 2, 5 and 4, and a new rank of 3:
            // the rank-5 node leaves. With a new rank of 6, no node outranks it and the call
            // returns at the check above.
            if (count >= 1976422619 * ObjectLevelResolver.cacheSlot.ambient) {
                oldest.remove(1488189417);
            }

        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.ao(" + ')');
        }
    }

    /**
     * Freezes the renderer but keeps the reference; the composers replace it only once it reports
     * closed. releaseRendererAlt does the same.
     */
    void releaseRenderer() {
        if (null != this.renderer) {
            this.renderer.freeze();
        }
    }

    void releaseRendererAlt() {
        if (null != this.renderer) {
            this.renderer.freeze();
        }
    }

    @Override
    boolean isBridge() {
        return false;
    }

    /**
     * Releases the cached group's slot by id, drops sequenceModel and writes the stored form of -1
     * into cachedAnim. queuedSeq is kept, so the next queue call loads the queued id again.
     */
    void clearQueued(int unused) {
        try {
            if (-1 != this.cachedAnim * -172784159) {
                FadeEffect.releaseSlot(this.cachedAnim * -172784159, 595686211);
                this.sequenceModel = null;
                this.cachedAnim = 1999143391;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.cu(" + ')');
        }
    }

    /**
     * Same absolute tile as getTileCoord, without the wrapper.
     */
    public TileCoord getTileA() {
        Geometry position = this.getPlacement().position;
        TileCoord base = client.worldView.getBase(1990512658);
        int tileX = 1292907015 * base.x + ((int) position.x >> 9);
        int tileY = ((int) position.z >> 9) + -1426797015 * base.y;
        return new TileCoord(this.plane, tileX, tileY);
    }

    /**
     * Same value as getHeightAt.
     */
    int getStance() {
        return this.getInvertedRotation(0);
    }

    public TileCoord getTileB() {
        Geometry position = this.getPlacement().position;
        TileCoord base = client.worldView.getBase(960004911);
        int tileX = 1292907015 * base.x + ((int) position.x >> 9);
        int tileY = ((int) position.z >> 9) + -1426797015 * base.y;
        return new TileCoord(this.plane, tileX, tileY);
    }

    /**
     * Same computation as getRotationNeg; getRotationNegC and getInvertedRotation match it as
     * well.
     */
    @Override
    public int getRotationNegB() {
        ItemFlags sequence = this.getSequence(-1856147251);
        int height;
        if (sequence.waterDepth * 1204466473 != -1) {
            height = sequence.waterDepth * 1204466473;
        } else if (1105942315 * this.labelHeight == -32768) {
            height = 200;
        } else {
            height = -(this.labelHeight * 1105942315);
        }

        Placement placement = this.getPlacement();
        int tileX = (int) placement.position.x >> 9;
        int tileY = (int) placement.position.z >> 9;
        if (this.mapData != null && tileX >= 1
                && tileY >= 1 && tileX <= client.worldView.getSizeX(-486240602) - 1
                && tileY <= client.worldView.getSizeY(-664146868) - 1) {
            TileCell tile = this.mapData.tiles[this.plane][tileX][tileY];
            if (null != tile && null != tile.transform) {
                height += ((ScenePathEntity) tile.transform).footprint;
            }
        }

        return height;
    }

    @Override
    public int getRotationNegC() {
        ItemFlags sequence = this.getSequence(-1856147251);
        int height;
        if (sequence.waterDepth * 1204466473 != -1) {
            height = sequence.waterDepth * 1204466473;
        } else if (1105942315 * this.labelHeight == -32768) {
            height = 200;
        } else {
            height = -(this.labelHeight * 1105942315);
        }

        Placement placement = this.getPlacement();
        int tileX = (int) placement.position.x >> 9;
        int tileY = (int) placement.position.z >> 9;
        if (this.mapData != null && tileX >= 1
                && tileY >= 1 && tileX <= client.worldView.getSizeX(-868307619) - 1
                && tileY <= client.worldView.getSizeY(-664146868) - 1) {
            TileCell tile = this.mapData.tiles[this.plane][tileX][tileY];
            if (null != tile && null != tile.transform) {
                height += ((ScenePathEntity) tile.transform).footprint;
            }
        }

        return height;
    }

    public ItemFlags loadSequenceC() {
        int sequenceId = this.getSequenceId((byte) 9);
        if (sequenceId == -1) {
            return ResourceCache3.emptyResource;
        } else {
            return ItemCache.resourceCache.fetchResource(sequenceId, (byte) 124);
        }
    }

    /**
     * Same steps as faceTowards, without the wrapper; faceTargetB and turnFacing repeat them.
     */
    public void faceTargetA(int yaw) {
        ItemFlags sequence = this.getSequence(-1856147251);
        if (-1869219503 * sequence.occluder != 0 || -1332942937 * this.idleLimit != 0) {
            int delta;
            speedX.normalize((byte) 4);
            delta = yaw - 15534595 * speedX.position & 16383;
            if (delta > 8192) {
                this.targetYaw = 1356193021 * (15534595 * speedX.position - (16384 - delta));
            } else {
                this.targetYaw = (delta + 15534595 * speedX.position) * 1356193021;
            }
        }
    }

    public void faceTargetB(int yaw) {
        ItemFlags sequence = this.getSequence(-1856147251);
        if (-1869219503 * sequence.occluder != 0 || -1332942937 * this.idleLimit != 0) {
            int delta;
            speedX.normalize((byte) 4);
            delta = yaw - 15534595 * speedX.position & 16383;
            if (delta > 8192) {
                this.targetYaw = 1356193021 * (15534595 * speedX.position - (16384 - delta));
            } else {
                this.targetYaw = (delta + 15534595 * speedX.position) * 1356193021;
            }
        }
    }

    /**
     * Same as setTargetYaw without the speed argument: it snaps speedX to the wrapped yaw when
     * allowed.
     */
    public void setFaceYaw(int yaw, boolean finishSlide) {
        ItemFlags sequence = this.getSequence(-1856147251);
        if (finishSlide || -1869219503 * sequence.occluder != 0 || -1332942937 * this.idleLimit != 0) {
            this.targetYaw = 1356193021 * (yaw & 16383);
            speedX.reset(this.targetYaw * 271982677, (byte) 2);
        }
    }

    /**
     * Same as setPartMask, including the null-clears rule and the later-id-wins overwrite.
     */
    public void setSlotMask(int[] slotIdxs, int[] masks) {
        if (null == partMask && null != slotIdxs) {
            partMask = new int[DataType.converter.values.length];
        } else if (null == slotIdxs) {
            partMask = null;
            return;
        }

        int i;
        int mask;
        for (i = 0; i < partMask.length; ++i) {
            partMask[i] = -1;
        }

        for (i = 0; i < slotIdxs.length; ++i) {
            mask = masks[i];

            for (int slot = 0; slot < partMask.length; ++slot) {
                if (0 != (mask & 1)) {
                    partMask[slot] = slotIdxs[i];
                }

                mask >>= 1;
            }
        }
    }

    /**
     * Turns one part's yaw override a step toward target and returns true once it arrives. The
     * step is the sequence's overlays entry for the part when that entry is positive, else 256. A
     * target of -1 releases the part: the override steps back toward the body yaw and becomes -1
     * once within one step, and the whole array is dropped when no override is left.
     */
    public boolean turnPartTowards(int part, int target) {
        if (null == partAngles) {
            if (target == -1) {
                return true;
            }

            partAngles = new int[DataType.converter.values.length];

            for (int i = 0; i < DataType.converter.values.length; ++i) {
                partAngles[i] = -1;
            }
        }

        ItemFlags sequence = this.getSequence(-1856147251);
        int step = 256;
        if (null != sequence.overlays && sequence.overlays[part] > 0) {
            step = sequence.overlays[part];
        }

        int delta;
        int index;
        if (-1 == target) {
            if (-1 == partAngles[part]) {
                return true;
            }

            // The body yaw comes from speedX.getValue. The difference is not wrapped; the sign
            // rules below handle going around 16384.
            delta = (speedX.getValue(-2064940077) - partAngles[part]);
            if (delta >= -step && delta <= step) {
                partAngles[part] = -1;

                for (index = 0; index < DataType.converter.values.length; ++index) {
                    if (partAngles[index] != -1) {
                        return true;
                    }
                }

                partAngles = null;
                return true;
            } else {
                // Step down when the plain difference is in -8191..0 or above 8192, and up
                // otherwise, which picks the shorter way around. Example with step 256: an angle
                // of 100 and a target of 16000 differ by 15900, so the angle goes to 16228, and
                // the next call finishes at 16000.
                if ((delta <= 0 || delta > 8192) && delta > -8192) {
                    partAngles[part] = (partAngles[part] - step) & 16383;
                } else {
                    partAngles[part] = (partAngles[part] + step) & 16383;
                }

                return false;
            }
        } else {
            // A part with no override starts from the body's current yaw, so its first step begins
            // where the body faces.
            if (-1 == partAngles[part]) {
                partAngles[part] = speedX.getValue(-2064940077);
            }

            delta = target - partAngles[part];
            if (delta >= -step && delta <= step) {
                partAngles[part] = target;
                return true;
            } else if ((delta <= 0 || delta > 8192) && delta > -8192) {
                partAngles[part] = (partAngles[part] - step) & 16383;
                return false;
            } else {
                partAngles[part] = (partAngles[part] + step) & 16383;
                return false;
            }
        }
    }

    /**
     * Same as turnPartTowards, including the lazy allocation and the drop of the array when every
     * override is released.
     */
    public boolean turnPartTowardsAlt(int part, int target) {
        if (null == partAngles) {
            if (target == -1) {
                return true;
            }

            partAngles = new int[DataType.converter.values.length];

            for (int i = 0; i < DataType.converter.values.length; ++i) {
                partAngles[i] = -1;
            }
        }

        ItemFlags sequence = this.getSequence(-1856147251);
        int step = 256;
        if (null != sequence.overlays && sequence.overlays[part] > 0) {
            step = sequence.overlays[part];
        }

        int delta;
        int index;
        if (-1 == target) {
            if (-1 == partAngles[part]) {
                return true;
            }

            delta = (speedX.getValue(-2064940077) - partAngles[part]);
            if (delta >= -step && delta <= step) {
                partAngles[part] = -1;

                for (index = 0; index < DataType.converter.values.length; ++index) {
                    if (partAngles[index] != -1) {
                        return true;
                    }
                }

                partAngles = null;
                return true;
            } else {
                if ((delta <= 0 || delta > 8192) && delta > -8192) {
                    partAngles[part] = (partAngles[part] - step) & 16383;
                } else {
                    partAngles[part] = (partAngles[part] + step) & 16383;
                }

                return false;
            }
        } else {
            if (-1 == partAngles[part]) {
                partAngles[part] = speedX.getValue(-2064940077);
            }

            delta = target - partAngles[part];
            if (delta >= -step && delta <= step) {
                partAngles[part] = target;
                return true;
            } else if ((delta <= 0 || delta > 8192) && delta > -8192) {
                partAngles[part] = (partAngles[part] - step) & 16383;
                return false;
            } else {
                partAngles[part] = (partAngles[part] + step) & 16383;
                return false;
            }
        }
    }

    // Picks a free slot, or replaces one according to the definition's policy.
    public final void queueSpellE(int id, int value, int level, int sound, int cycle, int delay) {
        // Both flags start at 1 and the scan clears them: allExpired stays 1 only if no slot's
        // time is past cycle, and allActive stays 1 only if every slot's time is.
        int allExpired = 1;
        int allActive = 1;

        for (int slot = 0; slot < 1202598507 * ObjectLevelResolver.cacheSlot.count; ++slot) {
            if (this.slotTimes[slot] > cycle) {
                allExpired = 0;
            } else {
                allActive = 0;
            }
        }

        int chosen = -1;
        int mode = -1;
        int extraDelay = 0;
        // A definition supplies the replacement mode and an extra delay. A negative id has
        // neither, so it can only take a free slot and is dropped when all are busy.
        if (id >= 0) {
            ObjectDefinition2 definition = KeyedSlot.sharedCache.resolve(id, -167423247);
            mode = -2081126873 * definition.secondaryVariant;
            extraDelay = definition.contrast * 369437823;
        }

        // Some slot is free, so the search runs round-robin from slotCursor for the first slot
        // whose time is at or before cycle. Example: times 50, 10 and 80, cycle 20, cursor 0: slot
        // 0 is busy, slot 1 is taken, and the cursor ends at 2.
        if (allActive == 0) {
            if (allExpired != 0) {
                this.slotCursor = 0;
            }

            for (int attempt = 0; attempt < 1202598507 * ObjectLevelResolver.cacheSlot.count; ++attempt) {
                byte slot = this.slotCursor;
                this.slotCursor = (byte) ((1 + this.slotCursor) % (ObjectLevelResolver.cacheSlot.count * 1202598507));
                if (this.slotTimes[slot] <= cycle) {
                    chosen = slot;
                    break;
                }
            }
        } else {
            // All slots are busy: mode 0 replaces the slot that ends first, mode 1 replaces the
            // one with the lowest value, and -1 drops the entry. Any other mode falls through to
            // slot 0.
            if (mode == -1) {
                return;
            }

            chosen = 0;
            int lowest = 0;
            if (mode == 0) {
                lowest = this.slotTimes[0];
            } else if (1 == mode) {
                lowest = this.slotOffsets[0];
            }

            for (int slot = 1; slot < ObjectLevelResolver.cacheSlot.count * 1202598507; ++slot) {
                if (mode == 0) {
                    if (this.slotTimes[slot] < lowest) {
                        chosen = slot;
                        lowest = this.slotTimes[slot];
                    }
                } else if (1 == mode && this.slotOffsets[slot] < lowest) {
                    chosen = slot;
                    lowest = this.slotOffsets[slot];
                }
            }

            // Mode 1 replaces a slot only when the new value is greater than the lowest stored
            // one; a tie keeps the old entry.
            if (1 == mode && lowest >= value) {
                return;
            }
        }

        if (chosen < 0) {
            return;
        }
        this.slotIds[chosen] = id;
        this.slotOffsets[chosen] = value;
        this.slotLevels[chosen] = level;
        this.slotSounds[chosen] = sound;
        // The expiry is cycle + extraDelay + delay, and a slot counts as free again once cycle
        // reaches it.
        this.slotTimes[chosen] = delay + (cycle + extraDelay);
    }

    /**
     * Same steps as buildModel, without the wrapper; composeModelAlt and composeModelOther repeat
     * them.
     */
    void composeModel(RenderDevice canvas, Model2[] models, Decor decor, boolean headless) {
        if (!headless) {
            int spriteCount = 0;
            int sumIds = 0;
            int sumGroups = 0;
            int count = 0;
            int spriteIdx = -1;
            int idIdx = -1;

            Layout[][] modelIds = new Layout[models.length][];
            CacheNode2[][] modelIdList = new CacheNode2[models.length][];
            for (int i = 0; i < models.length; i++) {
                if (models[i] != null) {
                    models[i].applyDecor(decor);
                    modelIds[i] = models[i].getTileSpecs();
                    modelIdList[i] = models[i].getGroupSpecs();
                    if (null != modelIds[i]) {
                        spriteIdx = i;
                        ++spriteCount;
                        sumIds += modelIds[i].length;
                    }

                    if (null != modelIdList[i]) {
                        idIdx = i;
                        ++count;
                        sumGroups += modelIdList[i].length;
                    }
                }
            }

            if ((renderer == null || renderer.closed) && (spriteCount > 0 || count > 0)) {
                renderer = Scene.acquire(client.currentTick, true);
            }

            if (null != renderer) {
                Layout[] tileSpecList = null;
                Layout[] ids;
                if (1 == spriteCount) {
                    ids = modelIds[spriteIdx];
                } else {
                    ids = new Layout[sumIds];
                    int offset = 0;

                    for (int i = 0; i < models.length; i++) {
                        if (null != modelIds[i]) {
                            System.arraycopy(modelIds[i], 0, ids, offset, modelIds[i].length);
                            offset += modelIds[i].length;
                        }
                    }
                }

                CacheNode2[] groupSpecList = null;

                CacheNode2[] groups;
                if (count == 1) {
                    groups = modelIdList[idIdx];
                } else {
                    groups = new CacheNode2[sumGroups];
                    count = 0;

                    for (int i = 0; i < models.length; i++) {
                        if (null != modelIdList[i]) {
                            System.arraycopy(modelIdList[i], 0, groups,
                                    count, modelIdList[i].length);
                            count += modelIdList[i].length;
                        }
                    }
                }
                renderer.update(canvas, client.currentTick, ids, groups, false);
                dirty = true;
            }
        } else if (null != renderer) {
            renderer.setClock(client.currentTick);
        }

        if (null != renderer) {
            renderer.setWidth(plane, minX, maxX, minY, maxY);
        }
    }

    void composeModelAlt(RenderDevice canvas, Model2[] models, Decor decor, boolean headless) {
        if (!headless) {
            int spriteCount = 0;
            int sumIds = 0;
            int sumGroups = 0;
            int count = 0;
            int spriteIdx = -1;
            int idIdx = -1;

            Layout[][] modelIds = new Layout[models.length][];
            CacheNode2[][] modelIdList = new CacheNode2[models.length][];
            for (int i = 0; i < models.length; i++) {
                if (models[i] != null) {
                    models[i].applyDecor(decor);
                    modelIds[i] = models[i].getTileSpecs();
                    modelIdList[i] = models[i].getGroupSpecs();
                    if (null != modelIds[i]) {
                        spriteIdx = i;
                        ++spriteCount;
                        sumIds += modelIds[i].length;
                    }

                    if (null != modelIdList[i]) {
                        idIdx = i;
                        ++count;
                        sumGroups += modelIdList[i].length;
                    }
                }
            }

            if ((renderer == null || renderer.closed) && (spriteCount > 0 || count > 0)) {
                renderer = Scene.acquire(client.currentTick, true);
            }

            if (null != renderer) {
                Layout[] tileSpecList = null;
                Layout[] ids;
                if (1 == spriteCount) {
                    ids = modelIds[spriteIdx];
                } else {
                    ids = new Layout[sumIds];
                    int offset = 0;

                    for (int i = 0; i < models.length; i++) {
                        if (null != modelIds[i]) {
                            System.arraycopy(modelIds[i], 0, ids, offset, modelIds[i].length);
                            offset += modelIds[i].length;
                        }
                    }
                }

                CacheNode2[] groupSpecList = null;

                CacheNode2[] groups;
                if (count == 1) {
                    groups = modelIdList[idIdx];
                } else {
                    groups = new CacheNode2[sumGroups];
                    count = 0;

                    for (int i = 0; i < models.length; i++) {
                        if (null != modelIdList[i]) {
                            System.arraycopy(modelIdList[i], 0, groups,
                                    count, modelIdList[i].length);
                            count += modelIdList[i].length;
                        }
                    }
                }
                renderer.update(canvas, client.currentTick, ids, groups, false);
                dirty = true;
            }
        } else if (null != renderer) {
            renderer.setClock(client.currentTick);
        }

        if (null != renderer) {
            renderer.setWidth(plane, minX, maxX, minY, maxY);
        }
    }

    /**
     * Zeroes the same two counters as resetTicks.
     */
    public final void resetCounters() {
        this.tickCounter = 0;
        this.animTicks = 0;
    }

    public final void resetCountersAlt() {
        this.tickCounter = 0;
        this.animTicks = 0;
    }

    /**
     * Same steps as addEffect: an in-place update for a matching owner, otherwise a sorted insert
     * with eviction of the highest rank.
     */
    public final void addEffectC(int id, int delay, int mode, int offsetX, int offsetY, int offsetZ) {
        PageDefinition ref = FileTable.sharedLoader.fetchDefinitionWithFlag(id, -1852715469);
        RegionTree earliest = null;
        RegionTree oldest = null;
        int minTime = ref.rank * 495095765;
        int count = 0;

        RegionTree node;
        for (node = (RegionTree) this.pendingEffects.first(705331585); node != null; node = (RegionTree) this.pendingEffects.next((short) 17941)) {
            ++count;
            if (ref == node.owner) {
                node.update(delay + offsetX, offsetY, offsetZ, mode, -2097282926);
                return;
            }

            if (node.owner.sortKey * -2104452049 <= -2104452049 * ref.sortKey) {
                earliest = node;
            }

            if (node.owner.rank * 495095765 > minTime) {
                minTime = 495095765 * node.owner.rank;
                oldest = node;
            }
        }

        if (oldest == null && count >= 1976422619 * ObjectLevelResolver.cacheSlot.ambient) {
            return;
        }

        node = new RegionTree(ref);
        if (null == earliest) {
            this.pendingEffects.addFirst(node, 1963352521);
        } else {
            NodeList.insertNode(node, earliest, 405108231);
        }

        node.update(delay + offsetX, offsetY, offsetZ, mode, -2141064833);
        if (count >= 1976422619 * ObjectLevelResolver.cacheSlot.ambient) {
            oldest.remove(2010274944);
        }

    }

    /**
     * Same steps as buildModel, without the wrapper.
     */
    void composeModelOther(RenderDevice canvas, Model2[] models, Decor decor, boolean headless) {
        if (!headless) {
            int spriteCount = 0;
            int sumIds = 0;
            int sumGroups = 0;
            int count = 0;
            int spriteIdx = -1;
            int idIdx = -1;

            Layout[][] modelIds = new Layout[models.length][];
            CacheNode2[][] modelIdList = new CacheNode2[models.length][];
            for (int i = 0; i < models.length; i++) {
                if (models[i] != null) {
                    models[i].applyDecor(decor);
                    modelIds[i] = models[i].getTileSpecs();
                    modelIdList[i] = models[i].getGroupSpecs();
                    if (null != modelIds[i]) {
                        spriteIdx = i;
                        ++spriteCount;
                        sumIds += modelIds[i].length;
                    }

                    if (null != modelIdList[i]) {
                        idIdx = i;
                        ++count;
                        sumGroups += modelIdList[i].length;
                    }
                }
            }

            if ((renderer == null || renderer.closed) && (spriteCount > 0 || count > 0)) {
                renderer = Scene.acquire(client.currentTick, true);
            }

            if (null != renderer) {
                Layout[] tileSpecList = null;
                Layout[] ids;
                if (1 == spriteCount) {
                    ids = modelIds[spriteIdx];
                } else {
                    ids = new Layout[sumIds];
                    int offset = 0;

                    for (int i = 0; i < models.length; i++) {
                        if (null != modelIds[i]) {
                            System.arraycopy(modelIds[i], 0, ids, offset, modelIds[i].length);
                            offset += modelIds[i].length;
                        }
                    }
                }

                CacheNode2[] groupSpecList = null;

                CacheNode2[] groups;
                if (count == 1) {
                    groups = modelIdList[idIdx];
                } else {
                    groups = new CacheNode2[sumGroups];
                    count = 0;

                    for (int i = 0; i < models.length; i++) {
                        if (null != modelIdList[i]) {
                            System.arraycopy(modelIdList[i], 0, groups,
                                    count, modelIdList[i].length);
                            count += modelIdList[i].length;
                        }
                    }
                }
                renderer.update(canvas, client.currentTick, ids, groups, false);
                dirty = true;
            }
        } else if (null != renderer) {
            renderer.setClock(client.currentTick);
        }

        if (null != renderer) {
            renderer.setWidth(plane, minX, maxX, minY, maxY);
        }
    }

    @Override
    boolean isCorner() {
        return false;
    }

    /**
     * Same slot choice and write as queueSpellE.
     */
    public final void queueSpellF(int id, int value, int level, int sound, int cycle, int delay) {
        int allExpired = 1;
        int allActive = 1;

        for (int slot = 0; slot < 1202598507 * ObjectLevelResolver.cacheSlot.count; ++slot) {
            if (this.slotTimes[slot] > cycle) {
                allExpired = 0;
            } else {
                allActive = 0;
            }
        }

        int chosen = -1;
        int mode = -1;
        int extraDelay = 0;
        if (id >= 0) {
            ObjectDefinition2 definition = KeyedSlot.sharedCache.resolve(id, -1247586375);
            mode = -2081126873 * definition.secondaryVariant;
            extraDelay = definition.contrast * 369437823;
        }

        if (allActive == 0) {
            if (allExpired != 0) {
                this.slotCursor = 0;
            }

            for (int attempt = 0; attempt < 1202598507 * ObjectLevelResolver.cacheSlot.count; ++attempt) {
                byte slot = this.slotCursor;
                this.slotCursor = (byte) ((1 + this.slotCursor) % (ObjectLevelResolver.cacheSlot.count * 1202598507));
                if (this.slotTimes[slot] <= cycle) {
                    chosen = slot;
                    break;
                }
            }
        } else {
            if (mode == -1) {
                return;
            }

            chosen = 0;
            int lowest = 0;
            if (mode == 0) {
                lowest = this.slotTimes[0];
            } else if (1 == mode) {
                lowest = this.slotOffsets[0];
            }

            for (int slot = 1; slot < ObjectLevelResolver.cacheSlot.count * 1202598507; ++slot) {
                if (mode == 0) {
                    if (this.slotTimes[slot] < lowest) {
                        chosen = slot;
                        lowest = this.slotTimes[slot];
                    }
                } else if (1 == mode && this.slotOffsets[slot] < lowest) {
                    chosen = slot;
                    lowest = this.slotOffsets[slot];
                }
            }

            if (1 == mode && lowest >= value) {
                return;
            }
        }

        if (chosen < 0) {
            return;
        }
        this.slotIds[chosen] = id;
        this.slotOffsets[chosen] = value;
        this.slotLevels[chosen] = level;
        this.slotSounds[chosen] = sound;
        this.slotTimes[chosen] = delay + (cycle + extraDelay);
    }

    /**
     * Same steps as addEffect; addEffectE below matches too.
     */
    public final void addEffectB(int id, int delay, int mode, int offsetX, int offsetY, int offsetZ) {
        PageDefinition ref = FileTable.sharedLoader.fetchDefinitionWithFlag(id, 591039979);
        RegionTree earliest = null;
        RegionTree oldest = null;
        int minTime = ref.rank * 495095765;
        int count = 0;

        RegionTree node;
        for (node = (RegionTree) this.pendingEffects.first(705331585); node != null; node = (RegionTree) this.pendingEffects.next((short) 19032)) {
            ++count;
            if (ref == node.owner) {
                node.update(delay + offsetX, offsetY, offsetZ, mode, -2115556870);
                return;
            }

            if (node.owner.sortKey * -2104452049 <= -2104452049 * ref.sortKey) {
                earliest = node;
            }

            if (node.owner.rank * 495095765 > minTime) {
                minTime = 495095765 * node.owner.rank;
                oldest = node;
            }
        }

        if (oldest == null && count >= 1976422619 * ObjectLevelResolver.cacheSlot.ambient) {
            return;
        }

        node = new RegionTree(ref);
        if (null == earliest) {
            this.pendingEffects.addFirst(node, 783098854);
        } else {
            NodeList.insertNode(node, earliest, -1276300912);
        }

        node.update(delay + offsetX, offsetY, offsetZ, mode, -2141574314);
        if (count >= 1976422619 * ObjectLevelResolver.cacheSlot.ambient) {
            oldest.remove(1952045207);
        }

    }

    public final void addEffectE(int id, int delay, int mode, int offsetX, int offsetY, int offsetZ) {
        PageDefinition ref = FileTable.sharedLoader.fetchDefinitionWithFlag(id, 418943065);
        RegionTree earliest = null;
        RegionTree oldest = null;
        int minTime = ref.rank * 495095765;
        int count = 0;

        RegionTree node;
        for (node = (RegionTree) this.pendingEffects.first(705331585); node != null; node = (RegionTree) this.pendingEffects.next((short) 13527)) {
            ++count;
            if (ref == node.owner) {
                node.update(delay + offsetX, offsetY, offsetZ, mode, -2070444020);
                return;
            }

            if (node.owner.sortKey * -2104452049 <= -2104452049 * ref.sortKey) {
                earliest = node;
            }

            if (node.owner.rank * 495095765 > minTime) {
                minTime = 495095765 * node.owner.rank;
                oldest = node;
            }
        }

        if (oldest == null && count >= 1976422619 * ObjectLevelResolver.cacheSlot.ambient) {
            return;
        }

        node = new RegionTree(ref);
        if (null == earliest) {
            this.pendingEffects.addFirst(node, 1860011006);
        } else {
            NodeList.insertNode(node, earliest, 342111908);
        }

        node.update(delay + offsetX, offsetY, offsetZ, mode, -2138153316);
        if (count >= 1976422619 * ObjectLevelResolver.cacheSlot.ambient) {
            oldest.remove(1611538710);
        }

    }

    /**
     * Same as removeEffect: removes only the first node with that owner.
     */
    public final void stopEffectA(int id) {
        PageDefinition ref = FileTable.sharedLoader.fetchDefinitionWithFlag(id, -94999767);

        for (RegionTree node = (RegionTree) this.pendingEffects.first(705331585); node != null; node = (RegionTree) this.pendingEffects.next((short) 14600)) {
            if (ref == node.owner) {
                node.remove(1954602004);
                break;
            }
        }

    }

    public final void stopEffectB(int id) {
        PageDefinition ref = FileTable.sharedLoader.fetchDefinitionWithFlag(id, -210241610);

        for (RegionTree node = (RegionTree) this.pendingEffects.first(705331585); node != null; node = (RegionTree) this.pendingEffects.next((short) 14980)) {
            if (ref == node.owner) {
                node.remove(1577628524);
                break;
            }
        }

    }

    public final void stopEffectC(int id) {
        PageDefinition ref = FileTable.sharedLoader.fetchDefinitionWithFlag(id, 1955110494);

        for (RegionTree node = (RegionTree) this.pendingEffects.first(705331585); node != null; node = (RegionTree) this.pendingEffects.next((short) 31320)) {
            if (ref == node.owner) {
                node.remove(1531736547);
                break;
            }
        }

    }

    /**
     * Same stored form as setViewRadius; the three getters that follow read it back through the
     * same multiplier.
     */
    public void setViewRadiusRaw(int radius) {
        this.viewRadiusRaw = radius * -533566205;
    }

    public int getViewRadiusRaw() {
        return -758815317 * this.viewRadiusRaw;
    }

    public int getViewRadiusAlt() {
        return -758815317 * this.viewRadiusRaw;
    }

    public int getViewRadiusOther() {
        return -758815317 * this.viewRadiusRaw;
    }

    /**
     * Same tile bounds as updateBounds.
     */
    @Override
    public void updateLabelBounds() {
        int radius = 240 + (-758815317 * this.viewRadiusRaw - 1 << 8);
        Geometry position = this.getPlacement().position;
        this.minX = (short) ((int) position.x - radius >> 9);
        this.minY = (short) ((int) position.z - radius >> 9);
        this.maxX = (short) (radius + (int) position.x >> 9);
        this.maxY = (short) ((int) position.z + radius >> 9);
    }

    /** computeFacing (acp.k) under the name that ScriptOps5's facing pass calls it by. */
    public boolean turnTowards(int part, int target, int guard) {
        return computeFacing(part, target, guard);
    }

    /**
     * Same steps as turnPartTowards, with the wrapper; turnTowards calls it.
     */
    public boolean computeFacing(int part, int target, int unused) {
        try {
            if (null == partAngles) {
                if (target == -1) {
                    return true;
                }

                partAngles = new int[DataType.converter.values.length];

                for (int i = 0; i < DataType.converter.values.length; ++i) {
                    partAngles[i] = -1;
                }
            }

            ItemFlags sequence = this.getSequence(-1856147251);
            int step = 256;
            if (null != sequence.overlays && sequence.overlays[part] > 0) {
                step = sequence.overlays[part];
            }

            int delta;
            int index;
            if (-1 == target) {
                if (-1 == partAngles[part]) {
                    return true;
                }

                delta = (speedX.getValue(-2064940077) - partAngles[part]);
                if (delta >= -step && delta <= step) {
                    partAngles[part] = -1;

                    for (index = 0; index < DataType.converter.values.length; ++index) {
                        if (partAngles[index] != -1) {
                            return true;
                        }
                    }

                    partAngles = null;
                    return true;
                } else {
                    if ((delta <= 0 || delta > 8192) && delta > -8192) {
                        partAngles[part] = (partAngles[part] - step) & 16383;
                    } else {
                        partAngles[part] = (partAngles[part] + step) & 16383;
                    }

                    return false;
                }
            } else {
                if (-1 == partAngles[part]) {
                    partAngles[part] = speedX.getValue(-2064940077);
                }

                delta = target - partAngles[part];
                if (delta >= -step && delta <= step) {
                    partAngles[part] = target;
                    return true;
                } else if ((delta <= 0 || delta > 8192) && delta > -8192) {
                    partAngles[part] = (partAngles[part] - step) & 16383;
                    return false;
                } else {
                    partAngles[part] = (partAngles[part] + step) & 16383;
                    return false;
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.k(" + ')');
        }
    }

    /**
     * Same lean as applyRotation, without the wrapper.
     */
    void applyRotationAlt(Model2 model) {
        int pitch = speedY.position * 15534595;
        int roll = speedZ.position * 15534595;
        if (pitch != 0 || roll != 0) {
            int halfHeight = model.getHeight() / 2;
            model.translate(0, -halfHeight, 0);
            model.rotateX(pitch & 16383);
            model.rotateZ(roll & 16383);
            model.translate(0, halfHeight, 0);
        }
    }

    /**
     * Same steps as buildParts, without the wrapper; buildPartsB repeats them.
     */
    void buildPartsA(RenderDevice canvas, ItemFlags sequence, int flags, int unusedX, int unusedY, int baseYaw) {
        for (int part = 0; part < this.bodyParts.length; ++part) {
            int modelType = 0;
            if (0 == part) {
                modelType = 2;
            } else if (part == 1) {
                modelType = 5;
            } else if (part == 2) {
                modelType = 1;
            } else if (3 == part) {
                modelType = 7;
            } else if (part == 4) {
                modelType = 8;
            }

            ObjectStateLoader update = this.bodyParts[part];
            if (update.state * -674690339 == -1 || update.connection.isFinished(-1326846517)) {
                this.models[part + 1] = null;
            } else {
                LocType loc = SpotAnimDefs.loader.getEntry(-674690339 * update.state, (short) -1640);
                int partFlags = flags;
                if (0 != update.yOffset * -2134564533) {
                    partFlags = flags | 5;
                }

                if (update.xOffset * -1686663091 != 0) {
                    partFlags |= 2;
                }

                if (update.frame * 1476460877 >= 0) {
                    partFlags |= 7;
                }

                Model2 model;
                if (update.frame * 1476460877 >= 0 && null != sequence.transforms && null != sequence.transforms[update.frame * 1476460877]) {
                    model = this.models[part + 1] = loc.getAttachedModel(canvas, partFlags, update.connection, (byte) modelType, 2021913798);
                    if (null != model) {
                        int offsetX = 0;
                        int offsetY = 0;
                        int offsetZ = 0;
                        if (null != sequence.transforms && null != sequence.transforms[update.frame * 1476460877]) {
                            offsetX += sequence.transforms[update.frame * 1476460877][0];
                            offsetY += sequence.transforms[update.frame * 1476460877][1];
                            offsetZ += sequence.transforms[update.frame * 1476460877][2];
                        }

                        if (null != sequence.recolorTargets && null != sequence.recolorTargets[update.frame * 1476460877]) {
                            offsetX += sequence.recolorTargets[update.frame * 1476460877][0];
                            offsetY += sequence.recolorTargets[update.frame * 1476460877][1];
                            offsetZ += sequence.recolorTargets[update.frame * 1476460877][2];
                        }

                        if (0 != offsetZ || 0 != offsetX) {
                            int yaw = baseYaw;
                            if (null != this.partAngles && this.partAngles[update.frame * 1476460877] != -1) {
                                yaw = this.partAngles[update.frame * 1476460877];
                            }

                            int angle = (update.yOffset * 688543744 + yaw - baseYaw) & 16383;
                            if (0 != angle) {
                                model.rotateY(angle);
                            }

                            int sin = SineTables.SIN_TABLE[angle];
                            int cos = SineTables.COS_TABLE[angle];
                            int rotatedX = offsetX * cos + offsetZ * sin >> 14;
                            offsetZ = offsetZ * cos - sin * offsetX >> 14;
                            offsetX = rotatedX;
                        }

                        model.translate(offsetX, offsetY, offsetZ);
                        if (0 != -1686663091 * update.xOffset) {
                            model.translate(0, -(-1686663091 * update.xOffset) << 2, 0);
                        }
                    }
                } else {
                    model = this.models[part + 1] = loc.getModel(canvas, partFlags, update.yOffset * 688543744, -1924290353 * this.slopeX, 1796486251 * this.slopeZ, 1636582693 * this.heightOffset, update.connection, (byte) modelType, -1713998527);
                    if (model != null && 0 != update.xOffset * -1686663091) {
                        model.translate(0, -(update.xOffset * -1686663091) << 2, 0);
                    }
                }
            }
        }
    }

    void buildPartsB(RenderDevice canvas, ItemFlags sequence, int flags, int unusedX, int unusedY, int baseYaw) {
        for (int part = 0; part < this.bodyParts.length; ++part) {
            int modelType = 0;
            if (0 == part) {
                modelType = 2;
            } else if (part == 1) {
                modelType = 5;
            } else if (part == 2) {
                modelType = 1;
            } else if (3 == part) {
                modelType = 7;
            } else if (part == 4) {
                modelType = 8;
            }

            ObjectStateLoader update = this.bodyParts[part];
            if (update.state * -674690339 == -1 || update.connection.isFinished(-571747334)) {
                this.models[part + 1] = null;
            } else {
                LocType loc = SpotAnimDefs.loader.getEntry(-674690339 * update.state, (short) -21784);
                int partFlags = flags;
                if (0 != update.yOffset * -2134564533) {
                    partFlags = flags | 5;
                }

                if (update.xOffset * -1686663091 != 0) {
                    partFlags |= 2;
                }

                if (update.frame * 1476460877 >= 0) {
                    partFlags |= 7;
                }

                Model2 model;
                if (update.frame * 1476460877 >= 0 && null != sequence.transforms && null != sequence.transforms[update.frame * 1476460877]) {
                    model = this.models[part + 1] = loc.getAttachedModel(canvas, partFlags, update.connection, (byte) modelType, 2101568916);
                    if (null != model) {
                        int offsetX = 0;
                        int offsetY = 0;
                        int offsetZ = 0;
                        if (null != sequence.transforms && null != sequence.transforms[update.frame * 1476460877]) {
                            offsetX += sequence.transforms[update.frame * 1476460877][0];
                            offsetY += sequence.transforms[update.frame * 1476460877][1];
                            offsetZ += sequence.transforms[update.frame * 1476460877][2];
                        }

                        if (null != sequence.recolorTargets && null != sequence.recolorTargets[update.frame * 1476460877]) {
                            offsetX += sequence.recolorTargets[update.frame * 1476460877][0];
                            offsetY += sequence.recolorTargets[update.frame * 1476460877][1];
                            offsetZ += sequence.recolorTargets[update.frame * 1476460877][2];
                        }

                        if (0 != offsetZ || 0 != offsetX) {
                            int yaw = baseYaw;
                            if (null != this.partAngles && this.partAngles[update.frame * 1476460877] != -1) {
                                yaw = this.partAngles[update.frame * 1476460877];
                            }

                            int angle = (update.yOffset * 688543744 + yaw - baseYaw) & 16383;
                            if (0 != angle) {
                                model.rotateY(angle);
                            }

                            int sin = SineTables.SIN_TABLE[angle];
                            int cos = SineTables.COS_TABLE[angle];
                            int rotatedX = offsetX * cos + offsetZ * sin >> 14;
                            offsetZ = offsetZ * cos - sin * offsetX >> 14;
                            offsetX = rotatedX;
                        }

                        model.translate(offsetX, offsetY, offsetZ);
                        if (0 != -1686663091 * update.xOffset) {
                            model.translate(0, -(-1686663091 * update.xOffset) << 2, 0);
                        }
                    }
                } else {
                    model = this.models[part + 1] = loc.getModel(canvas, partFlags, update.yOffset * 688543744, -1924290353 * this.slopeX, 1796486251 * this.slopeZ, 1636582693 * this.heightOffset, update.connection, (byte) modelType, -1312638612);
                    if (model != null && 0 != update.xOffset * -1686663091) {
                        model.translate(0, -(update.xOffset * -1686663091) << 2, 0);
                    }
                }
            }
        }
    }

    /**
     * Same sampling, clamping and height offset as computeSlopes, without the wrapper.
     */
    void computeSlopesAlt(int angle, int width, int length, int maxTiltX, int maxTiltZ) {
        Geometry position = this.getPlacement().position;
        int centreX = minX + maxX >> 1;
        int centreY = maxY + minY >> 1;
        int sin = SineTables.SIN_TABLE[angle];
        int cos = SineTables.COS_TABLE[angle];
        int x1 = -width / 2;
        int y1 = -length / 2;
        int height1 = SceneObjectDefinitionLite.resolveTileObject((int) position.x + (cos * x1 + sin * y1 >> 14), (cos * y1 - x1 * sin >> 14) + (int) position.z, centreX, centreY, this.plane, 230645311);
        int x2 = width / 2;
        int y2 = -length / 2;
        int height2 = SceneObjectDefinitionLite.resolveTileObject((int) position.x + (x2 * cos + sin * y2 >> 14), (y2 * cos - sin * x2 >> 14) + (int) position.z, centreX, centreY, this.plane, -1653080150);
        int x3 = -width / 2;
        int y3 = length / 2;
        int height3 = SceneObjectDefinitionLite.resolveTileObject((x3 * cos + y3 * sin >> 14) + (int) position.x, (int) position.z + (cos * y3 - x3 * sin >> 14), centreX, centreY, this.plane, 1332447802);
        int x4 = width / 2;
        int y4 = length / 2;
        int height4 = SceneObjectDefinitionLite.resolveTileObject((int) position.x + (sin * y4 + x4 * cos >> 14), (y4 * cos - x4 * sin >> 14) + (int) position.z, centreX, centreY, this.plane, 1211034444);
        int minFront = height1 < height2 ? height1 : height2;
        int minBack = height3 < height4 ? height3 : height4;
        int minRight = height2 < height4 ? height2 : height4;
        int minLeft = height1 < height3 ? height1 : height3;
        this.slopeX = ((int) (Math.atan2((double) (minFront - minBack), (double) length) * 2607.5945876176133D) & 16383) * -1247912401;
        this.slopeZ = ((int) (Math.atan2((double) (minLeft - minRight), (double) width) * 2607.5945876176133D) & 16383) * -948643773;
        if (-1924290353 * this.slopeX != 0 && 0 != maxTiltX) {
            int limit = 16384 - maxTiltX;
            if (-1924290353 * this.slopeX > 8192) {
                if (-1924290353 * this.slopeX < limit) {
                    this.slopeX = -1247912401 * limit;
                }
            } else if (-1924290353 * this.slopeX > maxTiltX) {
                this.slopeX = maxTiltX * -1247912401;
            }
        }

        if (1796486251 * this.slopeZ != 0 && 0 != maxTiltZ) {
            int limit = 16384 - maxTiltZ;
            if (this.slopeZ * 1796486251 > 8192) {
                if (this.slopeZ * 1796486251 < limit) {
                    this.slopeZ = -948643773 * limit;
                }
            } else if (this.slopeZ * 1796486251 > maxTiltZ) {
                this.slopeZ = maxTiltZ * -948643773;
            }
        }

        this.heightOffset = -615231827 * (height4 + height1);
        if (height2 + height3 < 1636582693 * this.heightOffset) {
            this.heightOffset = -615231827 * (height2 + height3);
        }

        this.heightOffset = -615231827 * ((this.heightOffset * 1636582693 >> 1) - (int) position.y);
    }

    /** getInvertedRotation (acp.bj) under the name that PartMapper's first-commit lines call it by. */
    public int getHeight(int unused) {
        return this.getInvertedRotation(unused);
    }

    /**
     * Same height as getRotationNeg, with the wrapper; getHeight and getStance return it.
     */
    @Override
    public int getInvertedRotation(int unused) {
        try {
            ItemFlags sequence = this.getSequence(-1856147251);
            int height;
            if (sequence.waterDepth * 1204466473 != -1) {
                height = sequence.waterDepth * 1204466473;
            } else if (1105942315 * this.labelHeight == -32768) {
                height = 200;
            } else {
                height = -(this.labelHeight * 1105942315);
            }

            Placement placement = this.getPlacement();
            int tileX = (int) placement.position.x >> 9;
            int tileY = (int) placement.position.z >> 9;
            if (this.mapData != null && tileX >= 1
                    && tileY >= 1 && tileX <= client.worldView.getSizeX(-1880604855) - 1
                    && tileY <= client.worldView.getSizeY(-664146868) - 1) {
                TileCell tile = this.mapData.tiles[this.plane][tileX][tileY];
                if (null != tile && null != tile.transform) {
                    height += ((ScenePathEntity) tile.transform).footprint;
                }
            }

            return height;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.bj(" + ')');
        }
    }

    abstract int getAnimSpeed();

    /**
     * Same lookup as getSequence; a sequence id of -1 gives emptyResource.
     */
    public ItemFlags loadSequenceD() {
        int sequenceId = this.getSequenceId((byte) 9);
        if (sequenceId == -1) {
            return ResourceCache3.emptyResource;
        } else {
            return ItemCache.resourceCache.fetchResource(sequenceId, (byte) 35);
        }
    }

    public ItemFlags loadSequenceE() {
        int sequenceId = this.getSequenceId((byte) 9);
        if (sequenceId == -1) {
            return ResourceCache3.emptyResource;
        } else {
            return ItemCache.resourceCache.fetchResource(sequenceId, (byte) 4);
        }
    }

    /**
     * Same as showOverhead, without the wrapper.
     */
    public void showOverheadAlt(String text, int rowCount, int columnCount, int weight) {
        if (null == overhead) {
            overhead = new ObjectDefinition();
        }

        overhead.label = text;
        overhead.rowCount = rowCount * 1344016021;
        overhead.columnCount = columnCount * 51651507;
        overhead.depth = weight * 871924119;
        overhead.weight = overhead.depth * -407220993;
    }

    public abstract int getWalkMode();

    /**
     * Same as queueMove, without the wrapper.
     */
    public void queueMoveAlt(int first, int second, boolean flag) {
        if (!this.hasQueuedSequence(7059067)) {
            return;
        }

        ModeKind.updateEntities(this.sequenceModel.children, -1, first, second, flag, -1673644565);
    }

    /**
     * Same redraw-or-render steps as queueSoundEffect.
     */
    public void queueSpellAlt(int componentIndex, int first, int second, int third, int fourth, int fifth, int sixth) {
        if (!this.hasQueuedSequence(7059067)) {
            if (-1 != componentIndex) {
                client.redrawFlags[componentIndex] = true;
            } else {
                for (int i = 0; i < 114; ++i) {
                    client.redrawFlags[i] = true;
                }
            }

            return;
        }

        WidgetRenderer.renderWidgets(this.sequenceModel.getChildren((byte) 114), -1, first, second, third, fourth, fifth, sixth, componentIndex, false, 1707622670);
    }

    /**
     * Returns getSequence's result.
     */
    public ItemFlags getItemFlags(int unused) {
        return this.getSequence(unused);
    }

    /**
     * The current sequence's definition from the resource cache; an id of -1 from getSequenceId
     * gives the shared emptyResource instead of a lookup. The turn, lean and height methods call
     * this on each use, so the definition is fetched again every time.
     */
    public ItemFlags getSequence(int unused) {
        try {
            int sequenceId = this.getSequenceId((byte) 9);
            if (sequenceId == -1) {
                return ResourceCache3.emptyResource;
            } else {
                return ItemCache.resourceCache.fetchResource(sequenceId, (byte) 47);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.bw(" + ')');
        }
    }

    /** getSequence (acp.bw) under the name that DisplayMode's first-commit lines call. */
    public ItemFlags getMovementDefinition(int unused) {
        return this.getSequence(unused);
    }

    /** getSequence (acp.bw) under the name that ActionSender's and ChecksumKey's first-commit lines call. */
    public ItemFlags getFlags(int unused) {
        return this.getSequence(unused);
    }

    /**
     * Counts the label's weight down by a fixed stored step on each call while text is shown. Once
     * the weight reads 0, only the text is cleared; the holder and its other fields remain for the
     * next showOverhead.
     */
    public void decayOverlay() {
        if (null != overhead && null != overhead.label) {
            overhead.weight -= -206050967;
            if (0 == overhead.weight * -603506983) {
                overhead.label = null;
            }
        }

    }

    /** decayOverlay as the tick's callers name it, with their trailing guard argument. */
    public void decayOverlay(byte unused) {
        decayOverlayAlt(unused);
    }

    public abstract ObjectDefinition getOverlayA();

    public abstract ObjectDefinition getOverlayB();

    /** The sequence index, as getSequenceId gives it. */
    abstract int currentRenderAnim();

    /**
     * Same value as getRotation: the health reading with -32768 mapped to 0.
     */
    @Override
    public int getLevel() {
        if (-32768 == 2012138165 * this.healthValue) {
            return 0;
        }

        return 2012138165 * this.healthValue;
    }

    /**
     * Stores id as the queued sequence in the same stored form that queueSequence uses.
     */
    public void queueSequenceAlt(int id) {
        if (-172784159 * cachedAnim != queuedSeq * 479002039) {
            clearQueued(1906901239);
        }
        queuedSeq = -268210169 * id;
    }

    /**
     * Returns inCombat, as isPathOpen does.
     */
    @Override
    boolean hasWall() {
        return inCombat;
    }

    /**
     * Same as the eight-argument queueAction.
     */
    public void queueEffect(int first, int second, int third, int fourth, int fifth, int sixth, int seventh, int eighth) {
        if (!this.hasQueuedSequence(7059067)) {
            return;
        }

        client.runModelAction(this.sequenceModel, this.sequenceModel.getHandle((byte) 103), -1, first, second, third, fourth, fifth, sixth, seventh, eighth);
    }

    /**
     * Same slot choice and write as queueSpellE, with the wrapper; addEffectEntry and addEffectD
     * call it.
     */
    public final void queueSpellC(int id, int value, int level, int sound, int cycle, int delay, int unused) {
        try {
            int allExpired = 1;
            int allActive = 1;

            for (int slot = 0; slot < 1202598507 * ObjectLevelResolver.cacheSlot.count; ++slot) {
                if (this.slotTimes[slot] > cycle) {
                    allExpired = 0;
                } else {
                    allActive = 0;
                }
            }

            int chosen = -1;
            int mode = -1;
            int extraDelay = 0;
            if (id >= 0) {
                ObjectDefinition2 definition = KeyedSlot.sharedCache.resolve(id, -498122066);
                mode = -2081126873 * definition.secondaryVariant;
                extraDelay = definition.contrast * 369437823;
            }

            int lowest;
            if (allActive == 0) {
                if (allExpired != 0) {
                    this.slotCursor = 0;
                }

                // Here lowest serves as the round-robin attempt counter, bounded by the slot
                // count.
                for (lowest = 0; lowest < 1202598507 * ObjectLevelResolver.cacheSlot.count; ++lowest) {
                    byte slot = this.slotCursor;
                    this.slotCursor = (byte) ((1 + this.slotCursor) % (1202598507 * ObjectLevelResolver.cacheSlot.count));
                    if (this.slotTimes[slot] <= cycle) {
                        chosen = slot;
                        break;
                    }
                }
            } else {
                if (mode == -1) {
                    return;
                }

                chosen = 0;
                lowest = 0;
                if (mode == 0) {
                    lowest = this.slotTimes[0];
                } else if (1 == mode) {
                    lowest = this.slotOffsets[0];
                }

                for (int slot = 1; slot < 1202598507 * ObjectLevelResolver.cacheSlot.count; ++slot) {
                    if (mode == 0) {
                        if (this.slotTimes[slot] < lowest) {
                            chosen = slot;
                            lowest = this.slotTimes[slot];
                        }
                    } else if (1 == mode && this.slotOffsets[slot] < lowest) {
                        chosen = slot;
                        lowest = this.slotOffsets[slot];
                    }
                }

                if (1 == mode && lowest >= value) {
                    return;
                }
            }

            if (chosen < 0) {
                return;
            } else {
                this.slotIds[chosen] = id;
                this.slotOffsets[chosen] = value;
                this.slotLevels[chosen] = level;
                this.slotSounds[chosen] = sound;
                this.slotTimes[chosen] = delay + (cycle + extraDelay);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.ah(" + ')');
        }
    }

    /** queueSpellC (acp.ah) under the name that SlotMode's first-commit lines call it by. */
    public void addEffectEntry(int id, int value, int level, int sound, int cycle, int delay, int unused) {
        this.queueSpellC(id, value, level, sound, cycle, delay, unused);
    }

    /** queueSpellC (acp.ah) under the name that WorldSync's first-commit lines call it by. */
    public void addEffectD(int id, int value, int level, int sound, int cycle, int delay, int unused) {
        this.queueSpellC(id, value, level, sound, cycle, delay, unused);
    }

    /**
     * Same short-way target as faceTowards.
     */
    public void turnFacing(int yaw) {
        ItemFlags sequence = this.getSequence(-1856147251);
        if (-1869219503 * sequence.occluder != 0 || -1332942937 * this.idleLimit != 0) {
            int delta;
            speedX.normalize((byte) 4);
            delta = yaw - 15534595 * speedX.position & 16383;
            if (delta > 8192) {
                this.targetYaw = 1356193021 * (15534595 * speedX.position - (16384 - delta));
            } else {
                this.targetYaw = (delta + 15534595 * speedX.position) * 1356193021;
            }
        }
    }

    public ItemFlags loadSequenceF() {
        int sequenceId = this.getSequenceId((byte) 9);
        if (sequenceId == -1) {
            return ResourceCache3.emptyResource;
        } else {
            return ItemCache.resourceCache.fetchResource(sequenceId, (byte) 36);
        }
    }

    /**
     * Same redraw-or-render steps as queueSoundEffect; queueSpellD below repeats them.
     */
    public void queueSpellB(int componentIndex, int first, int second, int third, int fourth, int fifth, int sixth) {
        if (!this.hasQueuedSequence(7059067)) {
            if (-1 != componentIndex) {
                client.redrawFlags[componentIndex] = true;
            } else {
                for (int i = 0; i < 114; ++i) {
                    client.redrawFlags[i] = true;
                }
            }

            return;
        }

        WidgetRenderer.renderWidgets(this.sequenceModel.getChildren((byte) 110), -1, first, second, third, fourth, fifth, sixth, componentIndex, false, 1314224185);
    }

    public void queueSpellD(int componentIndex, int first, int second, int third, int fourth, int fifth, int sixth) {
        if (!this.hasQueuedSequence(7059067)) {
            if (-1 != componentIndex) {
                client.redrawFlags[componentIndex] = true;
            } else {
                for (int i = 0; i < 114; ++i) {
                    client.redrawFlags[i] = true;
                }
            }

            return;
        }

        WidgetRenderer.renderWidgets(this.sequenceModel.getChildren((byte) 74), -1, first, second, third, fourth, fifth, sixth, componentIndex, false, 423053093);
    }

    /**
     * Same as queueMove; queueMoveC below repeats it.
     */
    public void queueMoveB(int first, int second, boolean flag) {
        if (!this.hasQueuedSequence(7059067)) {
            return;
        }

        ModeKind.updateEntities(this.sequenceModel.children, -1, first, second, flag, 297005848);
    }

    @Override
    boolean isOccluded() {
        return false;
    }

    public void queueMoveC(int first, int second, boolean flag) {
        if (!this.hasQueuedSequence(7059067)) {
            return;
        }

        ModeKind.updateEntities(this.sequenceModel.children, -1, first, second, flag, 142331848);
    }

    /**
     * Same tile bounds as updateBounds, with the wrapper.
     */
    @Override
    public void updateBounds(byte unused) {
        try {
            int radius = 240 + (-758815317 * this.viewRadiusRaw - 1 << 8);
            Geometry position = this.getPlacement().position;
            this.minX = (short) ((int) position.x - radius >> 9);
            this.minY = (short) ((int) position.z - radius >> 9);
            this.maxX = (short) (radius + (int) position.x >> 9);
            this.maxY = (short) ((int) position.z + radius >> 9);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.br(" + ')');
        }
    }

    public abstract int getFaceDir();

    /**
     * When the entity is collected, its renderer, if any, is frozen, as releaseRenderer does.
     */
    @Override
    protected void finalize() {
        try {
            if (null != this.renderer) {
                this.renderer.freeze();
            }

        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.finalize(" + ')');
        }
    }

    public abstract int getFaceDirAlt(int unused);

    /**
     * Same countdown as decayOverlay, with the wrapper; the one-argument decayOverlay calls it.
     */
    public void decayOverlayAlt(byte unused) {
        try {
            if (null != this.overhead && null != this.overhead.label) {
                this.overhead.weight -= -206050967;
                if (0 == this.overhead.weight * -603506983) {
                    this.overhead.label = null;
                }
            }

        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.by(" + ')');
        }
    }

    public abstract boolean isAlive();

    static void reset(byte unused) {
        try {
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.r(" + ')');
        }
    }

    /** getSceneTile under the name that the first commit calls it by. */
    public static int computeHeight(int worldX, int worldY, int level, byte unused) {
        return getSceneTile(worldX, worldY, level, unused);
    }

    /**
     * Ground height at a fine-unit point. It returns 0 when the world view has no scene or when
     * the point's tile lies outside 0..size-1 on either axis; otherwise the chosen level's height
     * map interpolates at the point. Example: worldX 1300 falls on tile 2.
     */
    public static final int getSceneTile(int worldX, int worldY, int level, byte unused) {
        try {
            if (client.worldView.getScene(373188094) == null) {
                return 0;
            } else {
                int tileX = worldX >> 9;
                int tileY = worldY >> 9;
                if (tileX >= 0 && tileY >= 0 && tileX <= client.worldView.getSizeX(-1353763871) - 1
                          && tileY <= client.worldView.getSizeY(-664146868) - 1) {
                    int targetLevel = level;
                    // The flag is read from settings level 1 whatever level was asked for, and
                    // only levels below 3 move up one, so targetLevel stays at most 3.
                    if (level < 3 && 0 != (client.worldView.getTileSettings(2066831242).flags[1][tileX][tileY] & 2)) {
                        targetLevel = level + 1;
                    }

                    return client.worldView.getScene(1780124696).heightMaps[targetLevel].interpolate(worldX, worldY, (byte) 23);
                } else {
                    return 0;
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "acp.iu(" + ')');
        }
    }

    /** getSceneTile (acp.iu) under the name that CameraController's first-commit lines call. */
    public static int getHeightAt(int worldX, int worldY, int level, byte unused) {
        return getSceneTile(worldX, worldY, level, unused);
    }
}
