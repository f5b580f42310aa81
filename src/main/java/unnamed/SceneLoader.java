/*
 * Decodes region data into scene content. Stream decoders read opcode records for a 64x64 area, or
 * for one 8x8 chunk rotated into a target tile: opcodes 0, 2, 3 and 128 build a SkinPose stored
 * per chunk in tileCache, 1 adds ToneEnvelope entries to the scene, 129 fills per-level
 * overlayData and 130 sets the chunkConfig flag. Location decoders read delta-coded ids and packed
 * keys and pass each accepted location to placeLocation, which hands wall and decoration shapes to
 * addBoundary and addDecoration. Bit 4 of tileFlags, set during placement, is merged by
 * buildRegionMesh or finishRegionBuild, which then discard tileFlags, so placement must come
 * first.
 */
package unnamed;

public class SceneLoader extends RegionLoader {
    /**
     * When true, placeLocation and placeTileObject return before building anything for a location
     * whose type passes StateKind.isRangeOrSpecialId with an interactType other than 1, or whose
     * type is in ConfigSlot's middle range with interactType 0. The ambient-effect spawn that
     * precedes that test still runs for such locations.
     */
    static boolean lowMemory = false;

    static final int TYPE_THREE = 3;
    static final int TYPE_ZERO = 0;
    static final int TYPE_TWO = 2;

    /**
     * When true, addBoundary and its look-alikes treat a definition whose interactType is -1 as if
     * it were 1, so TYPE_NONE and TYPE_C walls of such definitions still get occluder faces in
     * scene.collisionMap.
     */
    static boolean flagOverride = false;

    /**
     * Compared by the placement methods as minLevel times one constant and written back as plane
     * times another, whenever a location is placed on a plane below the current value; the
     * constructor seeds it.
     */
    int minLevel;

    /**
     * Per-rotation unit steps for TYPE_U decorations, multiplied by the offset taken from the wall
     * on the tile: rotation 0 gives (1, 0), 1 gives (0, -1), 2 gives (-1, 0) and 3 gives (0, 1),
     * so the default offset 65 with rotation 1 yields (0, -65). A rotation outside 0-3 makes the
     * lookup throw.
     */
    static final int[] WALL_OFFSET_X = {1, 0, -1, 0};
    static final int[] WALL_OFFSET_Y = {0, -1, 0, 1};
    /**
     * Per-rotation diagonal steps used by TYPE_H and by the first TYPE_J entity: rotation 0 gives
     * (1, -1), 1 gives (-1, -1), 2 gives (-1, 1) and 3 gives (1, 1). With the default offset 33,
     * rotation 2 becomes (-33, 33).
     */
    static final int[] DIAGONAL_OFFSET_X = {1, -1, -1, 1};
    static final int[] DIAGONAL_OFFSET_Y = {-1, -1, 1, 1};

    static final int TYPE_ONE = 1;

    /**
     * Receives the decoded SkinPose of each chunk through store and is also handed to SkinPose
     * while opcodes 0 and 128 are read, so decoding and storage go through the same instance.
     */
    SceneRenderer4 tileCache;
    /**
     * Definition source for every location: loadEntryWithFlags and get return the TileLocation
     * whose size, flags and offsets drive placement and removal, and the same cache is passed on
     * to each entity constructor.
     */
    DefinitionCache3 locationFlags;

    public static Archive sharedInstance;

    /**
     * The loaded map's per-chunk flags (LightingSampler.collisionMap, set through HostPinger.setFlagAt, the tagged store of this shape),
     * under the name that the map decoders mark them by: opcode 130 flags every 8x8 chunk of its
     * region inside the loaded area.
     */
    final ChunkFlags chunkConfig = new ChunkFlags();

    /**
     * Carries no state of its own; markChunk goes straight to the static HostPinger.setFlagAt, so
     * the per-loader instance only provides a call site.
     */
    static final class ChunkFlags {
        /**
         * The decoders call this for every in-bounds chunk, passing false when no opcode 130 was
         * seen, so a chunk is written whether or not its flag is on; the guard byte is forwarded
         * as given.
         */
        void markChunk(int chunkX, int chunkY, boolean flagged, byte guard) {
            HostPinger.setFlagAt(chunkX, chunkY, flagged, guard);
        }
    }

    /**
     * Undoes the scene-side effects of one location by kind: 0 clears the wall slot and its
     * occluder face, 1 the wall decoration, 2 looks the scenery up again and drops the TYPE_V
     * face, 3 the ground decoration. An empty slot or a kind outside 0-3 leaves the scene
     * untouched.
     */
    void addLocation(RenderDevice renderDevice, int plane, int kind, int x, int y) {
        // getLocationAt picks the scene lookup by kind and returns null when nothing is there,
        // which turns the whole call into a no-op.
        Actionable tile = this.getLocationAt(plane, kind, x, y, (byte) 30);
        if (tile != null) {
            // The definition is keyed by the id the entity reports through getOffset, and shape
            // and rotation also come from the entity rather than from arguments, so removal
            // follows what was actually placed.
            TileLocation def = this.locationFlags.loadEntryWithFlags(tile.getOffset(-2131751605), 1812479775);
            int shape = tile.getShape(2118367385);
            int rotation = tile.getRotation(1022584955);
            // NodeIterator.detach is the counterpart of the ClientSession.spawnEffect call that
            // placement makes for the same hasAmbientSound definitions.
            if (def.hasAmbientSound(-1276300559)) {
                NodeIterator.detach(plane, x, y, def, -2095461566);
            }

            // Entities whose needsUpdate was true were registered with the render device on
            // placement; they are unregistered here before their scene entries are cleared.
            if (tile.needsUpdate(-1880839965)) {
                tile.unregister(renderDevice, -1906788339);
            }

            // In the wall slot the wall and its flags are cleared, and when interactType is 1 the
            // single face that addBoundary added for a TYPE_NONE wall is taken out of
            // collisionMap.
            if (kind == 0) {
                scene.removeWall(plane, x, y, (byte) 12);
                scene.clearWallFlags(plane, x, y, 867337219);
                if (def.interactType * 599739553 == 1) {
                    // Face and corner follow the rotation exactly as addBoundary chose them:
                    // rotation 0 removes face 1 at (x, y), 1 face 2 at (x, y + 1), 2 face 1 at (x
                    // + 1, y) and 3 face 2 at (x, y). A wall at (4, 7) with rotation 2 therefore
                    // clears face 1 at (5, 7).
                    if (0 == rotation) {
                        scene.collisionMap.removeFace(1, plane, x, y);
                    } else if (1 == rotation) {
                        scene.collisionMap.removeFace(2, plane, x, y + 1);
                    } else if (rotation == 2) {
                        scene.collisionMap.removeFace(1, plane, 1 + x, y);
                    } else if (3 == rotation) {
                        scene.collisionMap.removeFace(2, plane, x, y);
                    }
                }
            } else if (kind == 1) {
                scene.removeWallDecoration(plane, x, y, 1094656334);
                scene.clearDecorationFlags(plane, x, y, 1791171937);
            } else if (2 == kind) {
                scene.findLocation(plane, x, y, client.objectFilter, 1499095823);
                // A TYPE_V shape got one face from addBoundary, 8 for even rotations and 16 for
                // odd ones; the same parity test picks the face to remove, so rotation 3 removes
                // face 16.
                if (ConfigSlot.TYPE_V.value * 2028886753 == shape) {
                    if (0 == (rotation & 1)) {
                        scene.collisionMap.removeFace(8, plane, x, y);
                    } else {
                        scene.collisionMap.removeFace(16, plane, x, y);
                    }
                }
            } else if (kind == 3) {
                // Ground decorations were inserted without faces or flags, so removing the slot
                // entry is the only step.
                scene.removeGroundDecoration(plane, x, y, -2144213468);
            }
        }
    }

    /**
     * Reads one region's opcode stream for the 64x64 tiles starting at (baseX, baseY), writing
     * entries, overlay bytes, chunk skins and chunk flags straight into the loader's shared state.
     * Any RuntimeException, including the one raised for an unknown opcode, is rethrown through
     * ErrorWrapper.wrap.
     */
    public final void decodeRegion(RenderDevice renderDevice, ByteStream stream, int baseX, int baseY, int unused) {
        try {
            // In low detail nothing is read, so the stream position stays where it was and no
            // chunk is stored or marked; the caller receives no other sign that the data was
            // skipped.
            if (lowDetail) {
                return;
            }

            // The read position moves forward by a fixed step before the first opcode; every
            // stream decoder in this class opens with the same step.
            stream.position += 1789213704;
            // Set to 1 only by opcode 129; when it stays 0 the overlay cells of this area are
            // reset after the loop.
            int hasLocations = 0;
            // One SkinPose collects opcodes 0, 2, 3 and 128 in stream order; it stays null when
            // none of them appears, and then no chunk gets a store call.
            SkinPose skin = null;
            boolean hasFlag = false;

            // No end opcode exists: records are read until the computed position reaches
            // data.length, and the only other way out is the exception for an unknown opcode.
            while (stream.position * -1100769151 < stream.data.length) {
                int opcode = stream.readUnsignedByte((byte) -1);

                // Opcode 0 builds the SkinPose from the stream when none exists yet; if opcode 2,
                // 3 or 128 came first, the existing object is decoded into instead of being
                // replaced.
                if (0 == opcode) {
                    if (null == skin) {
                        skin = new SkinPose(stream, tileCache);
                    } else {
                        skin.decode(stream, tileCache, 372102299);
                    }
                } else if (opcode == 1) {
                    // The entry count is a single unsigned byte, so one record holds at most 255
                    // entries, and a count of 0 reads nothing more.
                    int count = stream.readUnsignedByte((byte) -1);
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            ToneEnvelope entry = new ToneEnvelope(renderDevice, scene.tileShift * -1754562443, stream, 2);
                            // Preset 31 entries carry an extra unsigned short id and take flags,
                            // width, height and offset from PendingEntry.definitions. That read
                            // sits before the quality check, so the stream stays aligned even when
                            // the entry is then dropped.
                            if (31 == -2125905245 * entry.preset) {
                                Definition2 def = PendingEntry.definitions.get(stream.readUnsignedShort(-1889040551), -158190637);
                                entry.setParams(-1742411395 * def.flags, -315752855 * def.width, 72347759 * def.height, 136230491 * def.offset, (byte) 118);
                            }
                            // At quality level 0 each entry is still decoded in full but none is
                            // positioned or added to the scene.
                            if (renderDevice.getQualityLevel() > 0) {
                                SoundTrack sound = entry.output;
                                // Positions use 512 units per tile, so the area origin is added as
                                // baseX << 9. For an output x of 1000 and baseX 64, px is 1000 +
                                // 32768 = 33768 and the tile is 33768 >> 9 = 65.
                                int px = sound.getX(149931657) + (baseX << 9);
                                int py = sound.getY(1009083908) + (baseY << 9);
                                int tx = px >> 9;
                                int ty = py >> 9;
                                // Entries landing outside the loaded tiles are dropped rather than
                                // clamped, which also keeps the tileHeights lookup below inside
                                // its arrays.
                                if (tx >= 0 && ty >= 0 && tx < regionWidth * -1893877817 && ty < -1349899441 * regionLength) {
                                    // The vertical position is the height of the entry's tile, on
                                    // the level computed from entry.flags, minus the entry's own
                                    // height; it is taken per tile, not interpolated.
                                    sound.setLocation(px, tileHeights[-1475355757 * entry.flags][tx][ty] - sound.getHeight((byte) 14), py, -167942210);
                                    scene.addEntry(entry, (byte) 88);
                                }
                            }
                        }
                    }
                } else if (2 == opcode) {
                    // Opcodes 2, 3 and 128 decode only part of a SkinPose, so an empty one is
                    // created first when opcode 0 has not been seen yet.
                    if (null == skin) {
                        skin = new SkinPose();
                    }
                    skin.decodeOverrides(stream, 1997220046);
                } else if (opcode == 3) {
                    if (null == skin) {
                        skin = new SkinPose();
                    }
                    skin.decodeAdjustments(stream, (byte) 0);
                } else if (128 == opcode) {
                    if (skin == null) {
                        skin = new SkinPose();
                    }
                    skin.decodeExtended(stream, tileCache, (byte) 0);
                } else if (opcode == 129) {
                    // overlayData holds four levels, each allocated only when a mode 1 or 2 byte
                    // needs it; a null level is skipped by mode 0 and by the final reset.
                    if (this.overlayData == null) {
                        this.overlayData = new byte[4][][];
                    }
                    for (int i = 0; i < 4; i++) {
                        // One signed mode byte per level: 0 clears the area on an allocated level,
                        // 1 reads 256 values, 2 copies from the level below. Any other value reads
                        // nothing further for that level, so the next byte is the next level's
                        // mode.
                        byte mode = stream.readByte(1151809103);
                        if (mode == 0 && null != this.overlayData[i]) {
                            // The 64x64 rectangle is clamped to the array on each side. With baseX
                            // -8 the columns run from 0 to 56; with baseX at or past the
                            // regionWidth bound both ends clamp to that bound and the loop below
                            // runs zero times.
                            int x0 = baseX;
                            int x1 = baseX + 64;
                            int y0 = baseY;
                            int y1 = baseY + 64;
                            if (x0 < 0) {
                                x0 = 0;
                            } else if (x0 >= regionWidth * -1893877817) {
                                x0 = regionWidth * -1893877817;
                            }

                            if (x1 < 0) {
                                x1 = 0;
                            } else if (x1 >= regionWidth * -1893877817) {
                                x1 = -1893877817 * regionWidth;
                            }

                            if (y0 < 0) {
                                y0 = 0;
                            } else if (y0 >= -1349899441 * regionLength) {
                                y0 = regionLength * -1349899441;
                            }

                            if (y1 < 0) {
                                y1 = 0;
                            } else if (y1 >= regionLength * -1349899441) {
                                y1 = -1349899441 * regionLength;
                            }

                            // x0 itself serves as the column counter, while y restarts from y0 for
                            // every column, so the whole clamped rectangle is zeroed.
                            for (; x0 < x1; x0++) {
                                for (int y = y0; y < y1; y++) {
                                    this.overlayData[i][x0][y] = 0;
                                }
                            }
                        } else if (mode == 1) {
                            // Mode 1 allocates the level when needed, one cell larger than the
                            // regionWidth and regionLength bounds in each direction.
                            if (this.overlayData[i] == null) {
                                this.overlayData[i] = new byte[1 + -1893877817 * regionWidth][1 + -1349899441 * regionLength];
                            }

                            // The area is read as 16 by 16 values, one per 4x4 block, so exactly
                            // 256 bytes are consumed whatever the bounds; only cells inside the
                            // array are written. For sx 8 and baseX 64 the block covers x 72 to
                            // 75.
                            for (int sx = 0; sx < 64; sx += 4) {
                                for (int sy = 0; sy < 64; sy += 4) {
                                    byte value = stream.readByte(-1905673950);
                                    for (int x = sx + baseX; x < baseX + sx + 4; x++) {
                                        for (int y = sy + baseY; y < sy + baseY + 4; y++) {
                                            if (x >= 0 && x < -1893877817 * regionWidth && y >= 0 && y < regionLength * -1349899441) {
                                                this.overlayData[i][x][y] = value;
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (2 == mode) {
                            // Mode 2 allocates the level when needed; level 0 has nothing below
                            // it, so for that level the mode leaves an allocated, all-zero array.
                            if (null == this.overlayData[i]) {
                                this.overlayData[i] = new byte[-1893877817 * regionWidth + 1][-1349899441 * regionLength + 1];
                            }

                            if (i > 0) {
                                int x0 = baseX;
                                int x1 = 64 + baseX;
                                int y0 = baseY;
                                int y1 = baseY + 64;
                                if (x0 < 0) {
                                    x0 = 0;
                                } else if (x0 >= regionWidth * -1893877817) {
                                    x0 = -1893877817 * regionWidth;
                                }

                                if (x1 < 0) {
                                    x1 = 0;
                                } else if (x1 >= -1893877817 * regionWidth) {
                                    x1 = regionWidth * -1893877817;
                                }

                                if (y0 < 0) {
                                    y0 = 0;
                                } else if (y0 >= regionLength * -1349899441) {
                                    y0 = -1349899441 * regionLength;
                                }

                                if (y1 < 0) {
                                    y1 = 0;
                                } else if (y1 >= -1349899441 * regionLength) {
                                    y1 = -1349899441 * regionLength;
                                }

                                for (; x0 < x1; x0++) {
                                    for (int y = y0; y < y1; y++) {
                                        // Each cell takes the value of level i - 1, which must
                                        // already be allocated by an earlier mode 1 or 2;
                                        // otherwise the NullPointerException is wrapped by the
                                        // catch like any other failure.
                                        this.overlayData[i][x0][y] = this.overlayData[i - 1][x0][y];
                                    }
                                }
                            }
                        }
                    }
                    // Any opcode 129 sets this, even when every mode byte found an unallocated
                    // level and nothing was written.
                    hasLocations = 1;
                } else if (opcode == 130) {
                    // The flag belongs to the whole record: every chunk of the area is marked with
                    // it after the loop, wherever the opcode appeared.
                    hasFlag = true;
                } else {
                    // An unknown opcode stops decoding with an empty message; no chunk is stored
                    // or marked, while entries added before it stay in the scene.
                    throw new IllegalStateException("");
                }
            }

            // The area is 8 by 8 chunks of 8 tiles. cx is baseX >> 3 plus i, so baseX 128 covers
            // chunks 16 to 23; chunks at or past the regionWidth bound shifted right by 3 are
            // skipped, as are negative ones.
            for (int i = 0; i < 8; i++) {
                for (int j2 = 0; j2 < 8; j2++) {
                    int cx = i + (baseX >> 3);
                    int cy = (baseY >> 3) + j2;
                    if (cx >= 0 && cx < -1893877817 * regionWidth >> 3 && cy >= 0 && cy < -1349899441 * regionLength >> 3) {
                        if (skin != null) {
                            // The same SkinPose reference is handed to store for each of the
                            // in-bounds chunks.
                            this.tileCache.store(cx, cy, skin, -1490456788);
                        }
                        // Every in-bounds chunk is marked, with false when no opcode 130 was read.
                        this.chunkConfig.markChunk(cx, cy, hasFlag, (byte) 16);
                    }
                }
            }

            // With no overlay data in this region, its cells inside the loaded area are reset.
            if (hasLocations == 0 && this.overlayData != null) {
                for (int i = 0; i < 4; i++) {
                    if (this.overlayData[i] != null) {
                        for (int j2 = 0; j2 < 64; j2++) {
                            for (int k = 0; k < 64; k++) {
                                int x = j2 + baseX;
                                int y = baseY + k;
                                if (x >= 0 && x < -1893877817 * regionWidth && y >= 0 && y < -1349899441 * regionLength) {
                                    this.overlayData[i][x][y] = 0;
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
            // The wrapped exception carries a fixed tag string for this method.
            throw ErrorWrapper.wrap(ex, "aeo.cp(" + ')');
        }
    }

    /**
     * Reads a whole region's opcode stream but keeps only what lies in one 8x8 source chunk,
     * moving it with rotation to the target tile (targetX, targetY) on plane; the skin and flag go
     * to that single target chunk. Exceptions are wrapped as in decodeRegion.
     */
    public final void decodeRegionClipped(RenderDevice renderDevice, ByteStream stream, int plane, int targetX, int targetY, int sourcePlane, int sourceChunkX, int sourceChunkY, int rotation, int unused) {
        try {
            // Low detail returns before any read, leaving the stream position untouched.
            if (lowDetail) {
                return;
            }

            stream.position += 1789213704;
            int hasLocations = 0;
            SkinPose skin = null;
            boolean hasFlag = false;
            // Only the low three bits of the chunk coordinates count, so clipX and clipY are the
            // chunk's tile offset inside its 64-tile region: sourceChunkX 13 gives 13 & 7 = 5 and
            // clipX 40, selecting tiles 40 to 47.
            int clipX = 8 * (sourceChunkX & 7);
            int clipY = 8 * (sourceChunkY & 7);

            while (-1100769151 * stream.position < stream.data.length) {
                int opcode = stream.readUnsignedByte((byte) -1);

                if (opcode == 0) {
                    if (skin == null) {
                        skin = new SkinPose(stream, tileCache);
                    } else {
                        skin.decode(stream, tileCache, 1073595479);
                    }
                } else if (opcode == 1) {
                    int count = stream.readUnsignedByte((byte) -1);
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            ToneEnvelope entry = new ToneEnvelope(renderDevice, -1754562443 * scene.tileShift, stream, 2);
                            if (-2125905245 * entry.preset == 31) {
                                Definition2 def = PendingEntry.definitions.get(stream.readUnsignedShort(-1889040551), 742424016);
                                entry.setParams(-1742411395 * def.flags, def.width * -315752855, 72347759 * def.height, def.offset * 136230491, (byte) 47);
                            }

                            if (renderDevice.getQualityLevel() > 0) {
                                SoundTrack sound = entry.output;
                                // Entry tiles come from the output position alone, with no base
                                // added, so they are compared against the region-local clip
                                // window.
                                int sx = sound.getX(149931657) >> 9;
                                int sy = sound.getY(480220153) >> 9;

                                // An entry is kept only when its level, computed from entry.flags,
                                // equals sourcePlane and its tile lies inside the 8x8 window.
                                if (sourcePlane == -1475355757 * entry.flags && sx >= clipX && sx < clipX + 8 && sy >= clipY && sy < clipY + 8) {
                                    // Masking with 0xfff keeps the position within the 4096 units
                                    // of one 8-tile chunk; that offset is rotated and added to the
                                    // target origin. An x of 20736, tile 40 plus 256, masks to 256
                                    // before rotation.
                                    int px = (targetX << 9) + Messages.rotateValue(sound.getX(149931657) & 0xfff, sound.getY(-735779833) & 0xfff, rotation, 1145468318);
                                    int py = (targetY << 9) + Input.rotateFineY(sound.getX(149931657) & 0xfff, sound.getY(1511099774) & 0xfff, rotation, -1017214513);
                                    int tx = px >> 9;
                                    int ty = py >> 9;
                                    if (tx >= 0 && ty >= 0 && tx < -1893877817 * regionWidth && ty < -1349899441 * regionLength) {
                                        // Heights are read from level sourcePlane at the rotated
                                        // target tile, and entries that rotate outside the loaded
                                        // tiles are dropped.
                                        sound.setPosition(px, tileHeights[sourcePlane][tx][ty] - sound.getHeight((byte) 14), py, -363199105);
                                        scene.addEntry(entry, (byte) 105);
                                    }
                                }
                            }
                        }
                    }
                } else if (2 == opcode) {
                    if (null == skin) {
                        skin = new SkinPose();
                    }
                    skin.decodeOverrides(stream, 1804930385);
                } else if (opcode == 3) {
                    if (null == skin) {
                        skin = new SkinPose();
                    }
                    skin.decodeAdjustments(stream, (byte) 0);
                } else if (opcode == 128) {
                    if (null == skin) {
                        skin = new SkinPose();
                    }
                    skin.decodeExtended(stream, tileCache, (byte) 0);
                } else if (129 == opcode) {
                    if (null == this.overlayData) {
                        this.overlayData = new byte[4][][];
                    }
                    // Every level still consumes its mode byte and, for mode 1, its 256 values, so
                    // the stream stays aligned; only levels up to sourcePlane change the array.
                    // Mode 2 has no branch here and reads nothing beyond its mode byte.
                    for (int level = 0; level < 4; level++) {
                        byte mode = stream.readByte(-641545250);
                        // Mode 0 zeroes cells of overlayData[plane] from the target tile onward,
                        // clamped as in decodeRegion, when that array exists and the level index
                        // is at most sourcePlane.
                        if (0 == mode && null != this.overlayData[plane]) {
                            if (level <= sourcePlane) {
                                int x0 = targetX;
                                int x1 = 7 + targetX;
                                int y0 = targetY;
                                int y1 = 7 + targetY;
                                if (x0 < 0) {
                                    x0 = 0;
                                } else if (x0 >= regionWidth * -1893877817) {
                                    x0 = -1893877817 * regionWidth;
                                }

                                if (x1 < 0) {
                                    x1 = 0;
                                } else if (x1 >= -1893877817 * regionWidth) {
                                    x1 = regionWidth * -1893877817;
                                }

                                if (y0 < 0) {
                                    y0 = 0;
                                } else if (y0 >= regionLength * -1349899441) {
                                    y0 = regionLength * -1349899441;
                                }

                                if (y1 < 0) {
                                    y1 = 0;
                                } else if (y1 >= regionLength * -1349899441) {
                                    y1 = regionLength * -1349899441;
                                }

                                for (; x0 < x1; x0++) {
                                    for (int y = y0; y < y1; y++) {
                                        this.overlayData[plane][x0][y] = 0;
                                    }
                                }
                            }
                        } else if (mode == 1) {
                            // Mode 1 writes into overlayData[plane], allocating it when needed;
                            // levels are processed from 0 upward, so the highest level up to
                            // sourcePlane with mode 1 decides each written cell.
                            if (null == this.overlayData[plane]) {
                                this.overlayData[plane] = new byte[-1893877817 * regionWidth + 1][-1349899441 * regionLength + 1];
                            }
                            // All 256 values are read even for levels above sourcePlane, since
                            // skipping them would shift every later record.
                            for (int sx = 0; sx < 64; sx += 4) {
                                for (int sy = 0; sy < 64; sy += 4) {
                                    byte value = stream.readByte(514140871);
                                    if (level <= sourcePlane) {
                                        for (int x = sx; x < sx + 4; x++) {
                                            for (int y = sy; y < sy + 4; y++) {
                                                // clipX and clipY are multiples of 8 and blocks
                                                // start at multiples of 4, so each 4x4 block lies
                                                // wholly inside or wholly outside the window;
                                                // exactly four of the 256 values land.
                                                if (x >= clipX && x < 8 + clipX && y >= clipY && y < clipY + 8) {
                                                    // x & 7 and y & 7 give the cell's place inside the
                                                    // chunk; NodeRing.rotateIndex and Cache.rotate turn
                                                    // that place by rotation, and the result is offset
                                                    // from the target tile.
                                                    int tx = targetX + NodeRing.rotateIndex(x & 7, y & 7, rotation, (byte) 0);
                                                    int ty = targetY + Cache.rotate(x & 7, y & 7, rotation, -1268179343);
                                                    if (tx >= 0 && tx < regionWidth * -1893877817 && ty >= 0 && ty < -1349899441 * regionLength) {
                                                        this.overlayData[plane][tx][ty] = value;
                                                        // hasLocations is set only when a cell is actually
                                                        // written, unlike decodeRegion where any opcode 129
                                                        // sets it.
                                                        hasLocations = 1;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (opcode == 130) {
                    hasFlag = true;
                } else {
                    throw new IllegalStateException("");
                }
            }

            // One store for the single target chunk: targetX 40 maps to chunk 40 >> 3 = 5.
            if (skin != null) {
                this.tileCache.store(targetX >> 3, targetY >> 3, skin, -1421952073);
            }

            // The target chunk is marked once, with false when no opcode 130 was read.
            this.chunkConfig.markChunk(targetX >> 3, targetY >> 3, hasFlag, (byte) 16);
            // When no overlay cell was written and the plane's array exists, cells from the target
            // tile onward are reset; no clamping happens here, so the target tile must leave room
            // in the array.
            if (hasLocations == 0 && null != this.overlayData && null != this.overlayData[plane]) {
                int x1 = 7 + targetX;
                int y1 = targetY + 7;
                for (int x = targetX; x < x1; x++) {
                    for (int y = targetY; y < y1; y++) {
                        this.overlayData[plane][x][y] = 0;
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aeo.cm(" + ')');
        }
    }

    /**
     * Chunk-copy decoder that reads the stream in the same order as decodeRegionClipped and
     * applies the same source window and rotation, but lets any RuntimeException propagate
     * unwrapped.
     */
    public final void decodeRegionInRange(RenderDevice renderDevice, ByteStream stream, int plane, int targetX, int targetY, int sourcePlane, int sourceChunkX, int sourceChunkY, int rotation) {
        if (lowDetail) {
            return;
        }

        // Same fixed start step as the other stream decoders, applied only outside low detail.
        stream.position += 1789213704;
        int hasLocations = 0;
        SkinPose skin = null;
        boolean hasFlag = false;
        // Low three bits of each source chunk coordinate times 8 give the window's first tile
        // inside its region.
        int clipX = 8 * (sourceChunkX & 7);
        int clipY = 8 * (sourceChunkY & 7);

        while (-1100769151 * stream.position < stream.data.length) {
            int opcode = stream.readUnsignedByte((byte) -1);

            if (opcode == 0) {
                if (skin == null) {
                    skin = new SkinPose(stream, tileCache);
                } else {
                    skin.decode(stream, tileCache, 1073347624);
                }
            } else if (opcode == 1) {
                int count = stream.readUnsignedByte((byte) -1);
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        ToneEnvelope entry = new ToneEnvelope(renderDevice, -1754562443 * scene.tileShift, stream, 2);
                        if (-2125905245 * entry.preset == 31) {
                            Definition2 def = PendingEntry.definitions.get(stream.readUnsignedShort(-1889040551), 2108049518);
                            entry.setParams(-1742411395 * def.flags, def.width * -315752855, 72347759 * def.height, def.offset * 136230491, (byte) 18);
                        }

                        if (renderDevice.getQualityLevel() > 0) {
                            SoundTrack sound = entry.output;
                            int sx = sound.getX(149931657) >> 9;
                            int sy = sound.getY(2046518734) >> 9;

                            // Entries outside sourcePlane or the source window are decoded but
                            // discarded.
                            if (sourcePlane == -1475355757 * entry.flags && sx >= clipX && sx < clipX + 8 && sy >= clipY && sy < clipY + 8) {
                                // The chunk-local fine offset, masked to 0xfff, is rotated and
                                // added to the target origin in 512-unit tiles.
                                int px = (targetX << 9) + Messages.rotateValue(sound.getX(149931657) & 0xfff, sound.getY(-262642976) & 0xfff, rotation, 800074272);
                                int py = (targetY << 9) + Input.rotateFineY(sound.getX(149931657) & 0xfff, sound.getY(-563626621) & 0xfff, rotation, -607593218);
                                int tx = px >> 9;
                                int ty = py >> 9;
                                if (tx >= 0 && ty >= 0 && tx < -1893877817 * regionWidth && ty < -1349899441 * regionLength) {
                                    sound.setPosition(px, tileHeights[sourcePlane][tx][ty] - sound.getHeight((byte) 14), py, 1471312223);
                                    scene.addEntry(entry, (byte) 72);
                                }
                            }
                        }
                    }
                }
            } else if (2 == opcode) {
                if (null == skin) {
                    skin = new SkinPose();
                }
                skin.decodeOverrides(stream, 1909530377);
            } else if (opcode == 3) {
                if (null == skin) {
                    skin = new SkinPose();
                }
                skin.decodeAdjustments(stream, (byte) 0);
            } else if (opcode == 128) {
                if (null == skin) {
                    skin = new SkinPose();
                }
                skin.decodeExtended(stream, tileCache, (byte) 0);
            } else if (129 == opcode) {
                if (null == overlayData) {
                    overlayData = new byte[4][][];
                }
                // Each of the four levels consumes one mode byte; mode 2 has no branch and reads
                // nothing more.
                for (int level = 0; level < 4; level++) {
                    byte mode = stream.readByte(-1292863095);
                    // Mode 0 acts only when overlayData[plane] exists and the level index is at
                    // most sourcePlane.
                    if (0 == mode && null != overlayData[plane]) {
                        if (level <= sourcePlane) {
                            int x0 = targetX;
                            int x1 = 7 + targetX;
                            int y0 = targetY;
                            int y1 = 7 + targetY;
                            if (x0 < 0) {
                                x0 = 0;
                            } else if (x0 >= regionWidth * -1893877817) {
                                x0 = -1893877817 * regionWidth;
                            }

                            if (x1 < 0) {
                                x1 = 0;
                            } else if (x1 >= -1893877817 * regionWidth) {
                                x1 = regionWidth * -1893877817;
                            }

                            if (y0 < 0) {
                                y0 = 0;
                            } else if (y0 >= regionLength * -1349899441) {
                                y0 = regionLength * -1349899441;
                            }

                            if (y1 < 0) {
                                y1 = 0;
                            } else if (y1 >= regionLength * -1349899441) {
                                y1 = regionLength * -1349899441;
                            }

                            for (; x0 < x1; x0++) {
                                for (; y0 < y1; y0++) {
                                    overlayData[plane][x0][y0] = 0;
                                }
                            }
                        }
                    } else if (mode == 1) {
                        // Mode 1 allocates the plane's array when needed and then always reads its
                        // 256 values.
                        if (null == overlayData[plane]) {
                            overlayData[plane] = new byte[-1893877817 * regionWidth + 1][-1349899441 * regionLength + 1];
                        }
                        for (int sx = 0; sx < 64; sx += 4) {
                            for (int sy = 0; sy < 64; sy += 4) {
                                byte value = stream.readByte(-2086670281);
                                // Values of levels above sourcePlane are read and discarded.
                                if (level <= sourcePlane) {
                                    for (int x = sx; x < sx + 4; x++) {
                                        for (int y = sy; y < sy + 4; y++) {
                                            if (x >= clipX && x < 8 + clipX && y >= clipY && y < clipY + 8) {
                                                // The chunk-local cell is rotated and offset from
                                                // the target tile, then written only if it lands
                                                // inside the array.
                                                int tx = targetX + NodeRing.rotateIndex(x & 7, y & 7, rotation, (byte) 0);
                                                int ty = targetY + Cache.rotate(x & 7, y & 7, rotation, -1912110303);
                                                if (tx >= 0 && tx < regionWidth * -1893877817 && ty >= 0 && ty < -1349899441 * regionLength) {
                                                    overlayData[plane][tx][ty] = value;
                                                    hasLocations = 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (opcode == 130) {
                hasFlag = true;
            } else {
                throw new IllegalStateException("");
            }
        }

        // Skin and flag are stored once for the target chunk.
        if (skin != null) {
            this.tileCache.store(targetX >> 3, targetY >> 3, skin, -1458628688);
        }

        this.chunkConfig.markChunk(targetX >> 3, targetY >> 3, hasFlag, (byte) 16);
        // Without any written overlay cell, the target cells of an existing plane array are reset
        // without clamping.
        if (hasLocations == 0 && null != overlayData && null != overlayData[plane]) {
            int x1 = 7 + targetX;
            int y1 = targetY + 7;
            for (int x = targetX; x < x1; x++) {
                for (int y = targetY; y < y1; y++) {
                    overlayData[plane][x][y] = 0;
                }
            }
        }
    }

    /**
     * Reads a location list and places only the locations of one 8x8 source window on sourcePlane,
     * rotated, at the target tile (targetX, targetY) on plane. The list is a run per id, each id
     * followed by its positions, with a zero delta ending each run and the whole list.
     */
    public final void decodeRegionNoFace(RenderDevice renderDevice, byte[] data, int plane, int targetX, int targetY, int sourcePlane, int sourceChunkX, int sourceChunkY, int rotation, int unused) {
        try {
            // The array is wrapped in a new stream, so no start step is applied and the caller's
            // stream state plays no part.
            ByteStream stream = new ByteStream(data);
            // Ids are delta-coded from -1, so a first delta of 1 gives id 0 and a following delta
            // of 3 moves from id 0 to id 3.
            int packed = -1;
            while (true) {
                // A zero id delta ends the list and returns; no count is stored ahead of it.
                int deltaA = stream.readExtendedSmart(-451890338);
                if (0 == deltaA) {
                    return;
                }

                packed += deltaA;
                // Keys restart from 0 for each id, so position deltas are relative within one id's
                // run.
                int key = 0;
                while (true) {
                    // A zero position delta ends this id's run. Because the delta minus 1 is
                    // added, a delta of 1 repeats the previous key and places another location of
                    // the same id on the same tile and level.
                    int deltaB = stream.readUnsignedSmart(2069421351);
                    if (0 == deltaB) {
                        break;
                    }

                    // key packs the local y (bits 0-5), local x (bits 6-11) and level
                    key += deltaB - 1;
                    int lx = key & 0x3f;
                    int ly = key >> 6 & 0x3f;
                    // Key 4739 splits into lx 3, ly 10 and lp 1 (4739 = 4096 + 10 * 64 + 3); ly is
                    // the x-direction offset and lx the y-direction one, as the window test and
                    // rotation below use them.
                    int lp = key >> 12;
                    int attributes = stream.readUnsignedByte((byte) -1);
                    // An attribute of 41 splits into type 41 >> 2 = 10 and rotation 41 & 3 = 1.
                    int type = attributes >> 2;
                    int locRotation = attributes & 3;
                    // Only locations on sourcePlane with ly in [sourceChunkX, sourceChunkX + 8)
                    // and lx in [sourceChunkY, sourceChunkY + 8) are kept; here the chunk
                    // arguments are compared directly as tile offsets.
                    if (sourcePlane == lp && ly >= sourceChunkX && ly < sourceChunkX + 8 && lx >= sourceChunkY && lx < 8 + sourceChunkY) {
                        TileLocation def = this.locationFlags.loadEntryWithFlags(packed, 1156292947);
                        int w;
                        int h;
                        // Odd rotations swap the footprint, so a definition 2 wide and 3 high
                        // covers 3 columns and 2 rows at rotation 1.
                        if (0 == (locRotation & 1)) {
                            w = -1192167773 * def.sizeX;
                            h = def.sizeY * -377226553;
                        } else {
                            w = def.sizeY * -377226553;
                            h = -1192167773 * def.sizeX;
                        }

                        // The in-chunk offsets, the chunk rotation, the unrotated size and the
                        // location's own rotation go to ScriptOps.rotateTileCoord and
                        // ItemFlags.rotateCoordinate, whose results are offsets from the target
                        // tile.
                        int wx = targetX + ScriptOps.rotateTileCoord(ly & 7, lx & 7, rotation, -1192167773 * def.sizeX, def.sizeY * -377226553, locRotation, (byte) -94);
                        int wy = targetY + ItemFlags.rotateCoordinate(ly & 7, lx & 7, rotation, def.sizeX * -1192167773, def.sizeY * -377226553, locRotation, (byte) -64);
                        // Accepted when the origin lies below the regionWidth and regionLength
                        // bounds and the footprint reaches past 0; types other than TYPE_S and
                        // TYPE_T must also start strictly inside, at least 1 and below each bound
                        // minus 1. A 2-wide location at wx -1 passes the first part, but only
                        // TYPE_S or TYPE_T keep it.
                        if (wx < -1893877817 * regionWidth && wy < -1349899441 * regionLength && wx + w > 0 && h + wy > 0 && (type == ConfigSlot.TYPE_S.value * 2028886753 || ConfigSlot.TYPE_T.value * 2028886753 == type || wx > 0 && wy > 0 && wx < -1893877817 * regionWidth - 1 && wy < -1349899441 * regionLength - 1)) {
                            // The chunk and location rotations add modulo 4, since + binds tighter
                            // than &: rotation 3 with locRotation 2 gives 5 & 3 = 1. plane serves
                            // as both render plane and plane, with no sequence (-1) and frame 0.
                            this.placeLocation(renderDevice, plane, plane, wx, wy, packed, rotation + locRotation & 3, type, -1, 0, 127423169);
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aeo.ch(" + ')');
        }
    }

    /**
     * Adds one location to the scene: sizes its footprint by rotation, averages four height
     * samples around its centre, picks a static or sequence-driven entity, and routes by type to
     * the ground-decoration slot, scenery, addBoundary or addDecoration. renderPlane selects the
     * height map, plane the scene level; exceptions are wrapped.
     */
    final void placeLocation(RenderDevice renderDevice, int renderPlane, int plane, int x, int y, int locId, int rotation, int type, int sequenceId, int sequenceFrame, int unused) {
        try {
            // The lowest plane seen so far is tracked here, before any check can return early.
            if (plane < -1237246959 * this.minLevel) {
                this.minLevel = plane * 1116689649;
            }
            TileLocation def = this.locationFlags.loadEntryWithFlags(locId, 1831017200);
            // Definitions marked hideable are skipped entirely while ioSettings reports level 0,
            // before any effect or entity is created.
            if (InterfaceHandler.sessionState.ioSettings.getLevel(1767881653) == 0 && def.hideable) {
                return;
            }
            int sizeX;
            int sizeY;
            // Rotations 1 and 3 swap the footprint: a definition 1 wide and 3 high becomes 3 wide
            // and 1 high.
            if (rotation != 1 && rotation != 3) {
                sizeX = def.sizeX * -1192167773;
                sizeY = -377226553 * def.sizeY;
            } else {
                sizeX = def.sizeY * -377226553;
                sizeY = def.sizeX * -1192167773;
            }

            int x0;
            int x1;
            // x0 and x1 are the columns around the footprint centre where heights are sampled: x
            // 10 with sizeX 3 gives 11 and 12, sizeX 2 gives 11 and 11, sizeX 1 gives 10 and 11. A
            // footprint running past the regionWidth bound samples x and x + 1 instead.
            if (x + sizeX <= regionWidth * -1893877817) {
                x0 = (sizeX >> 1) + x;
                x1 = x + (sizeX + 1 >> 1);
            } else {
                x0 = x;
                x1 = x + 1;
            }

            int y0;
            int y1;
            // Rows are centred the same way, falling back to y and y + 1 when the footprint runs
            // past the regionLength bound.
            if (sizeY + y <= -1349899441 * regionLength) {
                y0 = (sizeY >> 1) + y;
                y1 = (1 + sizeY >> 1) + y;
            } else {
                y0 = y;
                y1 = 1 + y;
            }

            // Heights and later shadows use the map of renderPlane, while scene insertion uses
            // plane, so the two can differ.
            Counter counter = scene.heightMaps[renderPlane];
            int avg;
            // Four samples are summed and shifted right by 2, so 100, 104, 96 and 100 average to
            // 400 >> 2 = 100. TYPE_S and TYPE_T sample getGroundHeight, every other type
            // getTileHeight.
            if (ConfigSlot.TYPE_S.value * 2028886753 != type && 2028886753 * ConfigSlot.TYPE_T.value != type) {
                avg = counter.getTileHeight(x0, y0, (byte) 46) + counter.getTileHeight(x1, y0, (byte) 56) + counter.getTileHeight(x0, y1, (byte) 61) + counter.getTileHeight(x1, y1, (byte) 59) >> 2;
            } else {
                avg = counter.getGroundHeight(x0, y0, -2125088503) + counter.getGroundHeight(x1, y0, -2125088503) + counter.getGroundHeight(x0, y1, -2125088503) + counter.getGroundHeight(x1, y1, -2125088503) >> 2;
            }

            // The entity position is the footprint centre in 512-unit tiles: x 10 with sizeX 2
            // gives 5120 + 512 = 5632, the line between columns 10 and 11 of the span 10 to 11.
            int worldX = (x << 9) + (sizeX << 8);
            int worldY = (y << 9) + (sizeY << 8);
            // z becomes the merge argument of static entities and is true only with shadows on,
            // outside low detail and for definitions with mergeNormals.
            boolean z = shadowsEnabled && !this.lowDetail && def.mergeNormals;
            // The effect is spawned before the lowMemory and TYPE_Q checks, so a location those
            // checks discard still gets it.
            if (def.hasAmbientSound(-1276300559)) {
                ClientSession.spawnEffect(plane, x, y, rotation, def, null, null, 65280);
            }

            // simple selects the static entity classes: it needs no requested sequence, no
            // animation on the definition (or an optional one while soundSettings state is 0), no
            // variant ids and neither dynamic-entity flag. Otherwise the sequence-driven classes
            // receive sequenceId and sequenceFrame.
            boolean simple = sequenceId == -1 && (!def.hasAnimation(1926268314) || def.animationOptional && InterfaceHandler.sessionState.soundSettings.getState(105386989) == 0) && null == def.variantIds && !def.needsDynamicEntity && !def.forcesDynamicEntity;
            // Because && binds tighter than ||, lowMemory drops two groups: types passing
            // StateKind.isRangeOrSpecialId whose interactType is not 1, and middle-range types
            // whose interactType is 0.
            if (lowMemory && (StateKind.isRangeOrSpecialId(type, (byte) 1) && def.interactType * 599739553 != 1 || ConfigSlot.isInMiddleRange(type) && 0 == 599739553 * def.interactType)) {
                return;
            }

            // TYPE_Q goes to the ground-decoration slot and is hidden while friendSettings reports
            // 0 unless the definition has actions, click mode 1 or alwaysVisible; the counting
            // methods apply the mirror of this test.
            if (2028886753 * ConfigSlot.TYPE_Q.value == type) {
                if (InterfaceHandler.sessionState.friendSettings.getLevelAt(-711834227) == 0 && def.actionCount * -321654739 == 0 && 1 != def.clickMode * 1778443603 && !def.alwaysVisible) {
                    return;
                }

                ScenePathEntity entity;
                // A static BlendEntity is registered with the device when needsUpdate says so; a
                // sequence-driven SceneEntity is not registered here.
                if (simple) {
                    BlendEntity blend = new BlendEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, avg, worldY, this.lowDetail, rotation, z);
                    if (blend.needsUpdate(-1220984221)) {
                        blend.register(renderDevice, (short) 11454);
                    }

                    entity = blend;
                } else {
                    entity = new SceneEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, avg, worldY, this.lowDetail, rotation, sequenceId, sequenceFrame);
                }

                // Ground decorations get no shadow and no face, which is why removal of kind 3
                // only clears the slot.
                this.scene.addGroundDecoration(plane, x, y, entity, -1789528945);
                return;
            }

            // Types other than TYPE_S and TYPE_T that are outside the middle and upper ranges are
            // offered to addBoundary and then addDecoration; a type neither accepts is ignored
            // without effect.
            if (ConfigSlot.TYPE_S.value * 2028886753 != type && type != 2028886753 * ConfigSlot.TYPE_T.value) {
                if (!ConfigSlot.isInMiddleRange(type) && !ConfigSlot.isInUpperRange(type)) {
                    // addBoundary returns true when it handled the type, so addDecoration only
                    // sees the rest; both outcomes end the method.
                    if (this.addBoundary(renderDevice, type, rotation, simple, def, sequenceId, sequenceFrame, plane, renderPlane, worldX, avg, worldY, x, y, z, counter, sizeX, sizeY, -1861491385)) {
                        return;
                    }
                    if (this.addDecoration(renderDevice, type, rotation, simple, def, sequenceId, sequenceFrame, plane, renderPlane, worldX, avg, worldY, x, y, 1748605287)) {
                        return;
                    }
                    return;
                }

                // Middle and upper range types become scenery spanning columns x to x + sizeX - 1
                // and rows y to y + sizeY - 1.
                Actor2 entity;
                if (simple) {
                    // Registration here happens before addScenery and whatever addScenery returns,
                    // unlike the TYPE_S and TYPE_T path below, which registers only after
                    // acceptance.
                    TileModel model = new TileModel(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, avg, worldY, this.lowDetail, x, x + sizeX - 1, y, sizeY + y - 1, type, rotation, z, true);
                    if (model.needsUpdate(-911005340)) {
                        model.register(renderDevice, (short) 6544);
                    }

                    entity = model;
                } else {
                    entity = new ModelEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, avg, worldY, this.lowDetail, x, x + sizeX - 1, y, sizeY + y - 1, type, rotation, sequenceId, sequenceFrame, true);
                }

                this.scene.addScenery(entity, false, -2142960455);
                // On planes above 0, with shadows on and outside low detail, middle-range types
                // other than TYPE_K with a nonzero interactType set bit 4 of tileFlags for
                // buildRegionMesh to merge; tileFlags is null after that call, so placement must
                // precede it.
                if (this.shadowsEnabled && !this.lowDetail && ConfigSlot.isInMiddleRange(type) && ConfigSlot.TYPE_K.value * 2028886753 != type && plane > 0 && 0 != 599739553 * def.interactType) {
                    this.tileFlags[plane][x][y] |= 4;
                }
                return;
            }

            // TYPE_S and TYPE_T pass true for the final argument only when blockMode differs from
            // BlockingMode.DEFAULT_MODE.
            Actionable tile = null;
            int light;
            Actor2 entity;
            if (simple) {
                TileModel model = new TileModel(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, avg, worldY, this.lowDetail, x, x + sizeX - 1, y, sizeY + y - 1, type, rotation, z, def.blockMode != BlockingMode.DEFAULT_MODE);
                // light comes from the static model; for sequence-driven entities a fixed 15 is
                // used.
                light = model.getLightValue(-358222564);
                entity = model;
                tile = model;
            } else {
                entity = new ModelEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, avg, worldY, this.lowDetail, x, x + sizeX - 1, y, y + sizeY - 1, type, rotation, sequenceId, sequenceFrame, BlockingMode.DEFAULT_MODE != def.blockMode);
                light = 15;
            }

            // Registration and shadows follow only when addScenery accepts the entity.
            if (this.scene.addScenery(entity, false, -2131533316)) {
                if (null != tile && tile.needsUpdate(-1296320663)) {
                    tile.register(renderDevice, (short) -6554);
                }

                if (def.castsShadow && this.shadowsEnabled) {
                    // Light is capped at 30 before being written as shadow, so a model reporting
                    // 45 shades with 30.
                    if (light > 30) {
                        light = 30;
                    }

                    // Shadows cover vertices 0 to sizeX by 0 to sizeY, one more than the tile
                    // count each way: a 2x1 footprint writes 3 x 2 = 6 points.
                    for (int dx = 0; dx <= sizeX; dx++) {
                        for (int dy = 0; dy <= sizeY; dy++) {
                            counter.setShadow(x + dx, y + dy, light);
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aeo.cl(" + ')');
        }
    }

    /**
     * Passes the area, origin, level request, flag and collision data to RegionLoader together
     * with SceneParameters.defaults and SceneLighting.defaults; only minLevel, locationFlags and
     * tileCache are set here.
     */
    public SceneLoader(TileGrid sceneData, DefinitionCache3 locationFlags, int baseX, int baseY, int reqLevel, boolean flag, LightingData collision, SceneRenderer4 tileCache) {
        super(sceneData, baseX, baseY, reqLevel, flag, SceneParameters.defaults, SceneLighting.defaults, collision);
        try {
            // minLevel starts at a fixed seed before any placement can lower it.
            this.minLevel = -1116874445;
            this.locationFlags = locationFlags;
            this.tileCache = tileCache;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aeo.<init>(" + ')');
        }
    }

    /**
     * Handles the wall-decoration types TYPE_A, TYPE_U, TYPE_H, TYPE_I and TYPE_J, each inserted
     * with addWallDecoration at (x, y), and returns false for any other type so the caller knows
     * nothing was placed. rotation must be 0-3 for the offset tables.
     */
    boolean addDecoration(RenderDevice renderDevice, int type, int rotation, boolean simple, TileLocation def, int sequenceId, int sequenceFrame, int plane, int renderPlane, int worldX, int height, int worldY, int x, int y, int unused) {
        try {
            // TYPE_A sits at offset (0, 0) with the plain rotation.
            if (ConfigSlot.TYPE_A.value * 2028886753 == type) {
                GridActor entity;
                if (simple) {
                    SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, rotation);
                    if (decoration.needsUpdate(-2096175224)) {
                        decoration.register(renderDevice, (short) -18030);
                    }
                    entity = decoration;
                } else {
                    entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, rotation, sequenceId, sequenceFrame);
                }
                this.scene.addWallDecoration(plane, x, y, entity, null, -1338016094);
                return true;
            }
            if (type == 2028886753 * ConfigSlot.TYPE_U.value) {
                // TYPE_U is pushed out by the wall already on the tile: its decorationOffset plus
                // 1, or 65 without a wall, the value a wall with decorationOffset 64 would give.
                // decorationOffset 16 gives 17, and rotation 0 then yields (17, 0).
                int offset = 65;
                // getUnderlay reads the wall slot, the same lookup getLocationAt uses for kind 0,
                // so a wall placed after its decoration does not change the offset; a slot holding
                // a non-Actionable object fails the cast.
                Actionable wall = (Actionable) this.scene.getUnderlay(plane, x, y, 1476864165);
                if (null != wall) {
                    offset = this.locationFlags.get(wall.getId(-1896327439), 523652227).decorationOffset * -1719176521 + 1;
                }
                GridActor entity;
                if (simple) {
                    SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, WALL_OFFSET_X[rotation] * offset, WALL_OFFSET_Y[rotation] * offset, type, rotation);
                    if (decoration.needsUpdate(-1099244834)) {
                        decoration.register(renderDevice, (short) 692);
                    }
                    entity = decoration;
                } else {
                    entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, WALL_OFFSET_X[rotation] * offset, WALL_OFFSET_Y[rotation] * offset, type, rotation, sequenceId, sequenceFrame);
                }
                this.scene.addWallDecoration(plane, x, y, entity, null, -145778021);
                return true;
            }
            if (type == 2028886753 * ConfigSlot.TYPE_H.value) {
                // TYPE_H uses half the wall offset plus 1, defaulting to 33; integer division
                // rounds down, so decorationOffset 17 gives 8 + 1 = 9.
                int offset = 33;
                Actionable wall = (Actionable) this.scene.getUnderlay(plane, x, y, 1935013224);
                if (wall != null) {
                    offset = this.locationFlags.get(wall.getId(-118334300), 401569114).decorationOffset * -1719176521 / 2 + 1;
                }
                GridActor entity;
                if (simple) {
                    // Diagonal decorations pass rotation + 4, so their entities receive rotation
                    // values 4 to 7.
                    SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, offset * DIAGONAL_OFFSET_X[rotation], offset * DIAGONAL_OFFSET_Y[rotation], type, rotation + 4);
                    if (decoration.needsUpdate(-1327927751)) {
                        decoration.register(renderDevice, (short) -2281);
                    }
                    entity = decoration;
                } else {
                    entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, offset * DIAGONAL_OFFSET_X[rotation], offset * DIAGONAL_OFFSET_Y[rotation], type, 4 + rotation, sequenceId, sequenceFrame);
                }
                this.scene.addWallDecoration(plane, x, y, entity, null, -1166882479);
                return true;
            }
            if (2028886753 * ConfigSlot.TYPE_I.value == type) {
                // TYPE_I takes the opposite diagonal at no offset: rotation 1 becomes (1 + 2) & 3
                // = 3 and is passed as 7.
                int diagonalRotation = rotation + 2 & 3;
                GridActor entity;
                if (simple) {
                    SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, diagonalRotation + 4);
                    if (decoration.needsUpdate(-710168380)) {
                        decoration.register(renderDevice, (short) -645);
                    }
                    entity = decoration;
                } else {
                    entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, diagonalRotation + 4, sequenceId, sequenceFrame);
                }
                this.scene.addWallDecoration(plane, x, y, entity, null, 762314119);
                return true;
            }
            // TYPE_J combines both: a first entity like TYPE_H, offset along its diagonal, and a
            // second like TYPE_I at no offset, inserted together as one pair.
            if (ConfigSlot.TYPE_J.value * 2028886753 == type) {
                int diagonalRotation = rotation + 2 & 3;
                int offset = 33;
                Actionable wall = (Actionable) this.scene.getUnderlay(plane, x, y, 1870422980);
                if (wall != null) {
                    offset = this.locationFlags.get(wall.getId(719491964), 1185732822).decorationOffset * -1719176521 / 2 + 1;
                }
                GridActor entity;
                GridActor second;
                if (simple) {
                    SceneLocation2 first = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, offset * DIAGONAL_OFFSET_X[rotation], offset * DIAGONAL_OFFSET_Y[rotation], type, 4 + rotation);
                    // Each static entity of the pair is checked and registered on its own.
                    SceneLocation2 other = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, diagonalRotation + 4);
                    if (first.needsUpdate(-1157034873)) {
                        first.register(renderDevice, (short) 19139);
                    }
                    if (other.needsUpdate(-1868598876)) {
                        other.register(renderDevice, (short) -21745);
                    }
                    entity = first;
                    second = other;
                } else {
                    ClientHooksAlt first = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, DIAGONAL_OFFSET_X[rotation] * offset, offset * DIAGONAL_OFFSET_Y[rotation], type, rotation + 4, sequenceId, sequenceFrame);
                    ClientHooksAlt other = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, 4 + diagonalRotation, sequenceId, sequenceFrame);
                    entity = first;
                    second = other;
                }
                // Both entities of the pair go into the one decoration slot of the tile.
                this.scene.addWallDecoration(plane, x, y, entity, second, -1326893665);
                return true;
            }
            // No decoration type matched and nothing was created.
            return false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aeo.cw(" + ')');
        }
    }

    /**
     * Performs the same removal as addLocation, step for step, but wraps any RuntimeException;
     * clearObject forwards here.
     */
    void applyLocationEffects(RenderDevice renderDevice, int plane, int kind, int x, int y, byte unused) {
        try {
            // Null for an empty slot or a kind outside 0-3, and then nothing else runs.
            Actionable tile = this.getLocationAt(plane, kind, x, y, (byte) -72);
            if (tile != null) {
                TileLocation def = this.locationFlags.loadEntryWithFlags(tile.getOffset(-1099114664), 360947511);
                int shape = tile.getShape(1942451816);
                int rotation = tile.getRotation(1022584955);
                if (def.hasAmbientSound(-1276300559)) {
                    NodeIterator.detach(plane, x, y, def, -2141992616);
                }

                if (tile.needsUpdate(-1290043981)) {
                    tile.unregister(renderDevice, 1700346970);
                }

                // The wall slot loses its occluder face only when interactType is 1, with the
                // rotation deciding face and corner as in addLocation.
                if (kind == 0) {
                    scene.removeWall(plane, x, y, (byte) 12);
                    scene.clearWallFlags(plane, x, y, 1051592614);
                    if (def.interactType * 599739553 == 1) {
                        if (0 == rotation) {
                            scene.collisionMap.removeFace(1, plane, x, y);
                        } else if (1 == rotation) {
                            scene.collisionMap.removeFace(2, plane, x, y + 1);
                        } else if (rotation == 2) {
                            scene.collisionMap.removeFace(1, plane, 1 + x, y);
                        } else if (3 == rotation) {
                            scene.collisionMap.removeFace(2, plane, x, y);
                        }
                    }
                } else if (kind == 1) {
                    scene.removeWallDecoration(plane, x, y, 1094656334);
                    scene.clearDecorationFlags(plane, x, y, 1791171937);
                } else if (2 == kind) {
                    // Only TYPE_V shapes have a face removed here: 8 for even rotations, 16 for
                    // odd.
                    scene.findLocation(plane, x, y, client.objectFilter, 1841721455);
                    if (ConfigSlot.TYPE_V.value * 2028886753 == shape) {
                        if (0 == (rotation & 1)) {
                            scene.collisionMap.removeFace(8, plane, x, y);
                        } else {
                            scene.collisionMap.removeFace(16, plane, x, y);
                        }
                    }
                } else if (kind == 3) {
                    scene.removeGroundDecoration(plane, x, y, -2146900846);
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aeo.cj(" + ')');
        }
    }

    /**
     * applyLocationEffects under the name that a location change (SceneLocation.addObjectToScene)
     * removes the old location by, with the same device, plane, kind, tile and byte guard.
     */
    void clearObject(RenderDevice renderDevice, int plane, int kind, int x, int y, byte unused) {
        this.applyLocationEffects(renderDevice, plane, kind, x, y, unused);
    }

    /**
     * placeLocation under the name that a location change (SceneLocation.addObjectToScene) places
     * the new location by: the possibly raised plane, the given plane, the tile, the location id,
     * rotation and type, then the animation and its frame.
     */
    final void placeObject(RenderDevice renderDevice, int renderPlane, int plane, int x, int y, int locId, int rotation, int type, int sequenceId, int sequenceFrame, int unused) {
        this.placeLocation(renderDevice, renderPlane, plane, x, y, locId, rotation, type, sequenceId, sequenceFrame, unused);
    }

    /**
     * Maps kind to a scene slot: 0 getUnderlay, 1 getTileObject, 2 findLocation with
     * client.objectFilter, 3 getFloorDecor. Any other kind returns null, and a slot holding an
     * object that is not Actionable fails the cast, which the catch wraps.
     */
    Actionable getLocationAt(int plane, int kind, int x, int y, byte unused) {
        try {
            Actionable tile = null;
            if (kind == 0) {
                tile = (Actionable) this.scene.getUnderlay(plane, x, y, 1363233423);
            }

            if (kind == 1) {
                tile = (Actionable) this.scene.getTileObject(plane, x, y, 1411056615);
            }

            if (2 == kind) {
                tile = (Actionable) this.scene.findLocation(plane, x, y, client.objectFilter, (byte) 6);
            }

            if (3 == kind) {
                tile = (Actionable) this.scene.getFloorDecor(plane, x, y, (byte) -16);
            }

            return tile;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aeo.cd(" + ')');
        }
    }

    /**
     * Finishes a load: prepares the scene and, unless z is true, links bridge tiles and merges
     * groups of bit-4 tiles in tileFlags into large collisionMap faces; tileFlags is discarded in
     * both cases.
     */
    public final void buildRegionMesh(RenderDevice renderDevice, boolean z, byte unused) {
        try {
            // prepare runs first whichever branch follows.
            this.scene.prepare();
            if (!z) {
                // The bridge pass runs only when the computed level count exceeds 1; it reads
                // level 1 of regionData.flags and links every tile whose bit 2 is set.
                if (-1133920297 * this.levelCount > 1) {
                    for (int i = 0; i < -1893877817 * this.regionWidth; i++) {
                        for (int i1 = 0; i1 < this.regionLength * -1349899441; i1++) {
                            if (2 == (this.regionData.flags[1][i][i1] & 2)) {
                                this.scene.linkBridge(i, i1, (byte) 117);
                            }
                        }
                    }
                }
                // Each level is scanned separately, rows outer and columns inner; tiles already
                // merged have lost bit 4 and are skipped.
                for (int i = 0; i < this.levelCount * -1133920297; i++) {
                    for (int i1 = 0; i1 <= -1349899441 * this.regionLength; i1++) {
                        for (int i2 = 0; i2 <= this.regionWidth * -1893877817; i2++) {
                            // A tile with bit 4 seeds a rectangle: i5 to i6 is its row span and i3
                            // to i4 its column span, all starting at the seed.
                            if (0 != (this.tileFlags[i][i2][i1] & 4)) {
                                int i3 = i2;
                                int i4 = i2;
                                int i5 = i1;
                                int i6 = i1;
                                // The row span grows downward and then upward while the next tile
                                // still has bit 4 and the span difference is below 10, so it
                                // covers at most 11 rows.
                                for (; i5 > 0 && 0 != (this.tileFlags[i][i2][i5 - 1] & 4) && i6 - i5 < 10; i5--) {
                                }
                                for (; i6 < this.regionLength * -1349899441 && 0 != (this.tileFlags[i][i2][1 + i6] & 4) && i6 - i5 < 10; i6++) {
                                }
                                // Columns grow to the left only while every row from i5 to i6 in
                                // the next column has bit 4; one gap ends the growth. The labelled
                                // continue steps one column further after a full match, and the
                                // final break stops growing.
                                l1: while (i3 > 0 && i4 - i3 < 10) {
                                    int i7 = i5;
                                    while (true) {
                                        if (i7 > i6) {
                                            i3--;
                                            continue l1;
                                        }
                                        if ((this.tileFlags[i][i3 - 1][i7] & 4) == 0) {
                                            break;
                                        }
                                        i7++;
                                    }
                                    break;
                                }
                                // The same growth to the right, again stopping once i4 - i3
                                // reaches 10.
                                l3: while (i4 < -1893877817 * this.regionWidth && i4 - i3 < 10) {
                                    int i7 = i5;
                                    while (true) {
                                        if (i7 > i6) {
                                            i4++;
                                            continue l3;
                                        }
                                        if (0 == (this.tileFlags[i][1 + i4][i7] & 4)) {
                                            break;
                                        }
                                        i7++;
                                    }
                                    break;
                                }
                                // Only rectangles of at least 4 tiles become faces. A 2x2 block at
                                // columns 5-6, rows 8-9 seeded at (5, 8) gives i3 5, i4 6, i5 8,
                                // i6 9 and area 4; a 1x3 strip gives 3 and keeps its bits without
                                // a face.
                                if ((1 + (i6 - i5)) * (i4 - i3 + 1) >= 4) {
                                    // The face is flat at the height of its first corner and spans
                                    // i3 << 9 to (i4 << 9) + 512 in x and likewise in y; the 2x2
                                    // example spans 2560 to 3584 and 4096 to 5120.
                                    int i7 = this.tileHeights[i][i3][i5];
                                    this.scene.collisionMap.addWallFace(4, i, i3 << 9, (i4 << 9) + 512, i5 << 9, (i6 << 9) + 512, i7, i7);
                                    // Clearing bit 4 across the merged rectangle keeps later seeds
                                    // in the scan from producing overlapping faces.
                                    for (int i8 = i3; i8 <= i4; i8++) {
                                        for (int i9 = i5; i9 <= i6; i9++) {
                                            this.tileFlags[i][i8][i9] &= ~4;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // collisionMap is refreshed once after all levels are merged.
                this.scene.collisionMap.refresh();
            }
            // tileFlags is released in both branches, so a placement that sets bit 4 afterwards
            // would meet a null array.
            this.tileFlags = (byte[][][]) null;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aeo.cs(" + ')');
        }
    }

    /**
     * Places every location of a 64x64 area's list at baseX plus ly, baseY plus lx, on the level
     * stored in its key; same acceptance and placement as decodeLocations, without the exception
     * wrapper.
     */
    public final void decodeLocationsAlt(RenderDevice renderDevice, byte[] data, int baseX, int baseY) {
        ByteStream stream = new ByteStream(data);
        int packed = -1;
        while (true) {
            // A zero id delta ends the list; the running id starts at -1 so the first delta of 1
            // means id 0.
            int deltaA = stream.readExtendedSmart(-2105619837);
            if (0 == deltaA) {
                return;
            }
            // Each new id restarts the position key from 0.
            packed += deltaA;
            int key = 0;
            while (true) {
                int deltaB = stream.readUnsignedSmart(1854730523);
                if (deltaB == 0) {
                    break;
                }
                // A delta of 1 adds 0 and repeats the previous tile and level for another copy of
                // the same id.
                key += deltaB - 1;
                int lx = key & 0x3f;
                int ly = key >> 6 & 0x3f;
                int lp = key >> 12;
                int attributes = stream.readUnsignedByte((byte) -1);
                int type = attributes >> 2;
                int rotation = attributes & 3;
                // Key 4739 with origin (64, 128) gives tile (74, 131) on level 1.
                int wx = ly + baseX;
                int wy = baseY + lx;
                TileLocation def = this.locationFlags.loadEntryWithFlags(packed, 1219611791);
                int w;
                int h;
                // Odd rotations swap width and height for the bounds test.
                if ((rotation & 1) == 0) {
                    w = def.sizeX * -1192167773;
                    h = def.sizeY * -377226553;
                } else {
                    w = def.sizeY * -377226553;
                    h = -1192167773 * def.sizeX;
                }
                // The origin must lie below both bounds and the footprint must reach past 0; types
                // other than TYPE_S and TYPE_T must also start strictly inside, from 1 up to each
                // bound minus 2.
                if (wx < this.regionWidth * -1893877817 && wy < -1349899441 * this.regionLength && w + wx > 0 && wy + h > 0 && (type == ConfigSlot.TYPE_S.value * 2028886753 || type == 2028886753 * ConfigSlot.TYPE_T.value
                        || wx > 0 && wy > 0 && wx < -1893877817 * this.regionWidth - 1 && wy < -1349899441 * this.regionLength - 1)) {
                    // The key's level serves as both render plane and plane, the stored rotation
                    // is used as is, with no sequence and frame 0.
                    this.placeLocation(renderDevice, lp, lp, wx, wy, packed, rotation, type, -1, 0, -402239337);
                }
            }
        }
    }

    /**
     * Reads the same records as decodeRegion with the same entry, skin, overlay and chunk
     * handling, written with continue statements and without the exception wrapper.
     */
    public final void decodeRegionSimple(RenderDevice renderDevice, ByteStream stream, int baseX, int baseY) {
        // Low detail skips the whole stream without moving its position.
        if (lowDetail) {
            return;
        }
        stream.position += 1789213704;
        int hasLocations = 0;
        SkinPose skin = null;
        boolean hasFlag = false;
        // Records run until the computed position reaches data.length; there is no end opcode.
        while (stream.position * -1100769151 < stream.data.length) {
            int opcode = stream.readUnsignedByte((byte) -1);
            // Opcode 0 creates the SkinPose from the stream or decodes into the one built by
            // earlier opcodes.
            if (0 == opcode) {
                if (null == skin) {
                    skin = new SkinPose(stream, this.tileCache);
                    continue;
                }
                skin.decode(stream, this.tileCache, 1997643091);
                continue;
            }
            // Opcode 1 reads a one-byte count of entries, each decoded fully even when it is not
            // kept.
            if (opcode == 1) {
                int count = stream.readUnsignedByte((byte) -1);
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        ToneEnvelope entry = new ToneEnvelope(renderDevice, this.scene.tileShift * -1754562443, stream, 2);
                        // The extra unsigned short of preset 31 is read before the quality check,
                        // keeping the stream aligned when quality is 0.
                        if (31 == -2125905245 * entry.preset) {
                            Definition2 def = PendingEntry.definitions.get(stream.readUnsignedShort(-1889040551), -1938858865);
                            entry.setParams(-1742411395 * def.flags, -315752855 * def.width, 72347759 * def.height, 136230491 * def.offset, (byte) 67);
                        }
                        // Positions are area-relative in 512-unit tiles; entries whose tile falls
                        // outside the loaded area are dropped.
                        if (renderDevice.getQualityLevel() > 0) {
                            SoundTrack sound = entry.output;
                            int px = sound.getX(149931657) + (baseX << 9);
                            int py = sound.getY(-591137268) + (baseY << 9);
                            int tx = px >> 9;
                            int ty = py >> 9;
                            if (tx >= 0 && ty >= 0 && tx < this.regionWidth * -1893877817 && ty < -1349899441 * this.regionLength) {
                                sound.setLocation(px, this.tileHeights[-1475355757 * entry.flags][tx][ty] - sound.getHeight((byte) 14), py, 2108173520);
                                this.scene.addEntry(entry, (byte) 59);
                            }
                        }
                    }
                }
                continue;
            }
            if (2 == opcode) {
                if (null == skin) {
                    skin = new SkinPose();
                }
                skin.decodeOverrides(stream, 2062579104);
                continue;
            }
            if (opcode == 3) {
                if (null == skin) {
                    skin = new SkinPose();
                }
                skin.decodeAdjustments(stream, (byte) 0);
                continue;
            }
            if (128 == opcode) {
                if (skin == null) {
                    skin = new SkinPose();
                }
                skin.decodeExtended(stream, this.tileCache, (byte) 0);
            } else if (opcode == 129) {
                // The four level slots are created on the first opcode 129; each level array is
                // allocated later on demand.
                if (this.overlayData == null) {
                    this.overlayData = new byte[4][][];
                }
                for (int i = 0; i < 4; ++i) {
                    // One mode byte per level; only mode 1 reads further data, 256 bytes.
                    byte mode = stream.readByte(-1085996931);
                    if (mode == 0 && null != this.overlayData[i]) {
                        int x0 = baseX;
                        int x1 = baseX + 64;
                        int y0 = baseY;
                        int y1 = baseY + 64;
                        if (x0 < 0) {
                            x0 = 0;
                        } else if (x0 >= this.regionWidth * -1893877817) {
                            x0 = this.regionWidth * -1893877817;
                        }
                        if (x1 < 0) {
                            x1 = 0;
                        } else if (x1 >= this.regionWidth * -1893877817) {
                            x1 = -1893877817 * this.regionWidth;
                        }
                        if (y0 < 0) {
                            y0 = 0;
                        } else if (y0 >= -1349899441 * this.regionLength) {
                            y0 = this.regionLength * -1349899441;
                        }
                        if (y1 < 0) {
                            y1 = 0;
                        } else if (y1 >= this.regionLength * -1349899441) {
                            y1 = -1349899441 * this.regionLength;
                        }
                        for (; x0 < x1; ++x0) {
                            for (; y0 < y1; ++y0) {
                                this.overlayData[i][x0][y0] = 0;
                            }
                        }
                    } else if (mode == 1) {
                        // Arrays are one cell larger than the regionWidth and regionLength bounds
                        // in each direction.
                        if (this.overlayData[i] == null) {
                            this.overlayData[i] = new byte[1 + -1893877817 * this.regionWidth][1 + -1349899441 * this.regionLength];
                        }
                        // Each of the 256 values fills one 4x4 block of the area, written only
                        // where it falls inside the array.
                        for (int sx = 0; sx < 64; sx += 4) {
                            for (int sy = 0; sy < 64; sy += 4) {
                                byte value = stream.readByte(-1264552918);
                                for (int x = sx + baseX; x < baseX + sx + 4; ++x) {
                                    for (int y = sy + baseY; y < sy + baseY + 4; ++y) {
                                        if (x >= 0 && x < -1893877817 * this.regionWidth && y >= 0 && y < this.regionLength * -1349899441) {
                                            this.overlayData[i][x][y] = value;
                                        }
                                    }
                                }
                            }
                        }
                    } else if (2 == mode) {
                        // Mode 2 allocates the level and, above level 0, takes values from level i
                        // - 1, which must already exist.
                        if (null == this.overlayData[i]) {
                            this.overlayData[i] = new byte[-1893877817 * this.regionWidth + 1][-1349899441 * this.regionLength + 1];
                        }
                        if (i > 0) {
                            int x0 = baseX;
                            int x1 = 64 + baseX;
                            int y0 = baseY;
                            int y1 = baseY + 64;
                            if (x0 < 0) {
                                x0 = 0;
                            } else if (x0 >= this.regionWidth * -1893877817) {
                                x0 = -1893877817 * this.regionWidth;
                            }
                            if (x1 < 0) {
                                x1 = 0;
                            } else if (x1 >= -1893877817 * this.regionWidth) {
                                x1 = this.regionWidth * -1893877817;
                            }
                            if (y0 < 0) {
                                y0 = 0;
                            } else if (y0 >= this.regionLength * -1349899441) {
                                y0 = -1349899441 * this.regionLength;
                            }
                            if (y1 < 0) {
                                y1 = 0;
                            } else if (y1 >= -1349899441 * this.regionLength) {
                                y1 = -1349899441 * this.regionLength;
                            }
                            for (; x0 < x1; ++x0) {
                                for (; y0 < y1; ++y0) {
                                    this.overlayData[i][x0][y0] = this.overlayData[i - 1][x0][y0];
                                }
                            }
                        }
                    }
                }
                // Any opcode 129 sets this, whatever the mode bytes contained.
                hasLocations = 1;
            } else if (opcode == 130) {
                // The opcode 130 flag is applied to every chunk of the area after the loop.
                hasFlag = true;
            } else {
                // An unknown opcode ends decoding with an unwrapped IllegalStateException; no
                // chunk is stored or marked.
                throw new IllegalStateException("");
            }
        }
        // The 8x8 chunks of the area are visited and those inside the regionWidth and regionLength
        // bounds shifted right by 3 are kept.
        for (int i = 0; i < 8; ++i) {
            for (int j2 = 0; j2 < 8; ++j2) {
                int cx = i + (baseX >> 3);
                int cy = (baseY >> 3) + j2;
                if (cx >= 0 && cx < -1893877817 * this.regionWidth >> 3 && cy >= 0 && cy < -1349899441 * this.regionLength >> 3) {
                    // The same SkinPose is stored for every kept chunk when one was decoded.
                    if (skin != null) {
                        this.tileCache.store(cx, cy, skin, 325525395);
                    }
                    this.chunkConfig.markChunk(cx, cy, hasFlag, (byte) 16);
                }
            }
        }
        if (hasLocations == 0 && this.overlayData != null) {
            for (int i = 0; i < 4; ++i) {
                if (this.overlayData[i] != null) {
                    for (int j2 = 0; j2 < 16; ++j2) {
                        for (int k = 0; k < 16; ++k) {
                            int x = j2 + (baseX >> 2);
                            int y = (baseY >> 2) + k;
                            if (x >= 0 && x < 26 && y >= 0 && y < 26) {
                                this.overlayData[i][x][y] = 0;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the wall-like types TYPE_NONE, TYPE_F, TYPE_C, TYPE_D and TYPE_V: inserts the entity
     * or pair, writes shadows of 50 into counter and adds collisionMap faces; returns false for
     * any other type so placeLocation can try addDecoration next.
     */
    boolean addBoundary(RenderDevice renderDevice, int type, int rotation, boolean simple, TileLocation def, int sequenceId, int sequenceFrame, int plane, int renderPlane, int worldX, int height, int worldY, int x, int y, boolean merge, Counter counter, int sizeX, int sizeY, int unused) {
        try {
            if (ConfigSlot.TYPE_NONE.value * 2028886753 == type) {
                // occluderType is interactType, except that flagOverride turns -1 into 1.
                int occluderType = 599739553 * def.interactType;
                if (flagOverride && -1 == def.interactType * 599739553) {
                    occluderType = 1;
                }

                ScenePathEntity entity;
                // Static walls are FloorEntity objects that take the merge flag and may register;
                // sequence-driven ones are CachedSceneTile objects taking sequence and frame.
                if (simple) {
                    FloorEntity wall = new FloorEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, rotation, merge);
                    if (wall.needsUpdate(-1788257787)) {
                        wall.register(renderDevice, (short) -23140);
                    }
                    entity = wall;
                } else {
                    entity = new CachedSceneTile(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, rotation, sequenceId, sequenceFrame);
                }

                // TYPE_NONE occupies the wall slot alone, with no second entity.
                this.scene.addWall(plane, x, y, entity, null, -1673917685);
                // Each rotation shades the two vertices of one tile edge and adds a face on that
                // edge: rotation 0 shades (x, y) and (x, y + 1) and adds face 1 at (x, y);
                // rotation 2 uses the x + 1 edge instead.
                if (0 == rotation) {
                    if (this.shadowsEnabled && def.castsShadow) {
                        counter.setShadow(x, y, 50);
                        counter.setShadow(x, y + 1, 50);
                    }
                    // In low detail no face is added, though the wall and its shadows still are.
                    if (occluderType == 1 && !this.lowDetail) {
                        // Faces at x or y keep the definition's offset, while the rotations that
                        // place them at y + 1 or x + 1, 1 and 2, negate it.
                        this.scene.collisionMap.addFace(1, plane, x, y, -985632827 * def.occluderHeight, def.occluderOffset * 536412957);
                    }
                } else if (1 == rotation) {
                    if (this.shadowsEnabled && def.castsShadow) {
                        counter.setShadow(x, 1 + y, 50);
                        counter.setShadow(1 + x, 1 + y, 50);
                    }
                    if (occluderType == 1 && !this.lowDetail) {
                        this.scene.collisionMap.addFace(2, plane, x, y + 1, -985632827 * def.occluderHeight, -(def.occluderOffset * 536412957));
                    }
                } else if (rotation == 2) {
                    if (this.shadowsEnabled && def.castsShadow) {
                        counter.setShadow(1 + x, y, 50);
                        counter.setShadow(1 + x, y + 1, 50);
                    }
                    if (occluderType == 1 && !this.lowDetail) {
                        this.scene.collisionMap.addFace(1, plane, 1 + x, y, -985632827 * def.occluderHeight, -(def.occluderOffset * 536412957));
                    }
                } else if (3 == rotation) {
                    if (this.shadowsEnabled && def.castsShadow) {
                        counter.setShadow(x, y, 50);
                        counter.setShadow(1 + x, y, 50);
                    }
                    if (1 == occluderType && !this.lowDetail) {
                        this.scene.collisionMap.addFace(2, plane, x, y, def.occluderHeight * -985632827, def.occluderOffset * 536412957);
                    }
                }

                // Only a decorationOffset other than 64 is written to the scene through
                // setWallWidth.
                if (def.decorationOffset * -1719176521 != 64) {
                    this.scene.setWallWidth(plane, x, y, def.decorationOffset * -1719176521, (short) 5888);
                }
                return true;
            }
            // TYPE_F shades a single corner vertex, rotation 0 at (x, y + 1), 1 at (x + 1, y + 1),
            // 2 at (x + 1, y) and 3 at (x, y), and adds no face and no wall width.
            if (2028886753 * ConfigSlot.TYPE_F.value == type) {
                ScenePathEntity entity;
                if (simple) {
                    FloorEntity wall = new FloorEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, rotation, merge);
                    if (wall.needsUpdate(-483826190)) {
                        wall.register(renderDevice, (short) 17378);
                    }
                    entity = wall;
                } else {
                    entity = new CachedSceneTile(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, rotation, sequenceId, sequenceFrame);
                }
                this.scene.addWall(plane, x, y, entity, null, -1673917685);
                if (def.castsShadow && this.shadowsEnabled) {
                    if (rotation == 0) {
                        counter.setShadow(x, y + 1, 50);
                    } else if (rotation == 1) {
                        counter.setShadow(x + 1, 1 + y, 50);
                    } else if (2 == rotation) {
                        counter.setShadow(x + 1, y, 50);
                    } else if (3 == rotation) {
                        counter.setShadow(x, y, 50);
                    }
                }
                return true;
            }
            if (2028886753 * ConfigSlot.TYPE_C.value == type) {
                // TYPE_C is a pair: the first entity gets rotation + 4, the second the next
                // rotation, (rotation + 1) & 3, so rotation 3 pairs 7 with 0.
                int nextRotation = rotation + 1 & 3;
                ScenePathEntity entity;
                ScenePathEntity second;
                if (simple) {
                    // Both static entities of the pair are checked and registered on their own.
                    FloorEntity first = new FloorEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, 4 + rotation, merge);
                    FloorEntity other = new FloorEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, nextRotation, merge);
                    if (first.needsUpdate(-976418928)) {
                        first.register(renderDevice, (short) -14084);
                    }
                    if (other.needsUpdate(-374211958)) {
                        other.register(renderDevice, (short) -12757);
                    }
                    entity = first;
                    second = other;
                } else {
                    entity = new CachedSceneTile(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, 4 + rotation, sequenceId, sequenceFrame);
                    second = new CachedSceneTile(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, nextRotation, sequenceId, sequenceFrame);
                }
                // The pair shares one wall slot.
                this.scene.addWall(plane, x, y, entity, second, -1673917685);
                // The two faces are added when interactType is 1, or -1 under flagOverride, and
                // not in low detail; unlike TYPE_NONE, no shadow is written.
                if ((1 == 599739553 * def.interactType || flagOverride && -1 == def.interactType * 599739553) && !this.lowDetail) {
                    // Rotation 0 places faces at (x, y) and (x, y + 1), rotation 1 at (x + 1, y)
                    // and (x, y + 1), rotation 2 at (x + 1, y) and (x, y), rotation 3 both at (x,
                    // y); the offset is never negated here.
                    if (0 == rotation) {
                        this.scene.collisionMap.addFace(1, plane, x, y, def.occluderHeight * -985632827, 536412957 * def.occluderOffset);
                        this.scene.collisionMap.addFace(2, plane, x, y + 1, -985632827 * def.occluderHeight, 536412957 * def.occluderOffset);
                    } else if (rotation == 1) {
                        this.scene.collisionMap.addFace(1, plane, x + 1, y, -985632827 * def.occluderHeight, def.occluderOffset * 536412957);
                        this.scene.collisionMap.addFace(2, plane, x, 1 + y, def.occluderHeight * -985632827, def.occluderOffset * 536412957);
                    } else if (2 == rotation) {
                        this.scene.collisionMap.addFace(1, plane, 1 + x, y, -985632827 * def.occluderHeight, 536412957 * def.occluderOffset);
                        this.scene.collisionMap.addFace(2, plane, x, y, -985632827 * def.occluderHeight, 536412957 * def.occluderOffset);
                    } else if (3 == rotation) {
                        this.scene.collisionMap.addFace(1, plane, x, y, -985632827 * def.occluderHeight, 536412957 * def.occluderOffset);
                        this.scene.collisionMap.addFace(2, plane, x, y, def.occluderHeight * -985632827, 536412957 * def.occluderOffset);
                    }
                }
                if (64 != def.decorationOffset * -1719176521) {
                    this.scene.setWallWidth(plane, x, y, -1719176521 * def.decorationOffset, (short) 5888);
                }
                return true;
            }
            // TYPE_D shades the same single corner as TYPE_F for each rotation and likewise adds
            // no face.
            if (2028886753 * ConfigSlot.TYPE_D.value == type) {
                ScenePathEntity entity;
                if (simple) {
                    FloorEntity wall = new FloorEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, rotation, merge);
                    if (wall.needsUpdate(-2113327773)) {
                        wall.register(renderDevice, (short) 22748);
                    }
                    entity = wall;
                } else {
                    entity = new CachedSceneTile(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, rotation, sequenceId, sequenceFrame);
                }
                this.scene.addWall(plane, x, y, entity, null, -1673917685);
                if (def.castsShadow && this.shadowsEnabled) {
                    if (0 == rotation) {
                        counter.setShadow(x, 1 + y, 50);
                    } else if (1 == rotation) {
                        counter.setShadow(1 + x, y + 1, 50);
                    } else if (2 == rotation) {
                        counter.setShadow(1 + x, y, 50);
                    } else if (rotation == 3) {
                        counter.setShadow(x, y, 50);
                    }
                }
                return true;
            }
            // TYPE_V is scenery rather than a wall entry.
            if (type == ConfigSlot.TYPE_V.value * 2028886753) {
                Actor2 entity;
                if (simple) {
                    // The static model is confined to one tile, x to x and y to y, while the
                    // sequence-driven model below spans the whole footprint.
                    TileModel model = new TileModel(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, x, x, y, y, type, rotation, merge, true);
                    if (model.needsUpdate(-944723327)) {
                        model.register(renderDevice, (short) -16123);
                    }
                    entity = model;
                } else {
                    entity = new ModelEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, x, sizeX + x - 1, y, sizeY + y - 1, type, rotation, sequenceId, sequenceFrame, true);
                }
                this.scene.addScenery(entity, false, -2134645752);
                if (1 == def.interactType * 599739553 && !this.lowDetail) {
                    int occluderType;
                    // A single face with zero offset, 8 for even and 16 for odd rotations, the
                    // face that removal of kind 2 takes out again.
                    if (0 == (rotation & 1)) {
                        occluderType = 8;
                    } else {
                        occluderType = 16;
                    }
                    this.scene.collisionMap.addFace(occluderType, plane, x, y, -985632827 * def.occluderHeight, 0);
                }
                // TYPE_V also records a decorationOffset other than 64.
                if (-1719176521 * def.decorationOffset != 64) {
                    this.scene.setWallWidth(plane, x, y, def.decorationOffset * -1719176521, (short) 5888);
                }
                return true;
            }
            // Unhandled types return false with no side effects.
            return false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aeo.cx(" + ')');
        }
    }

    /**
     * Same kind-to-slot lookup as getLocationAt, returning null for an empty slot or a kind
     * outside 0-3, without the exception wrapper.
     */
    Actionable getObjectAtLevel(int plane, int kind, int x, int y) {
        Actionable tile = null;
        if (kind == 0) {
            tile = (Actionable) this.scene.getUnderlay(plane, x, y, 1322785739);
        }

        if (kind == 1) {
            tile = (Actionable) this.scene.getTileObject(plane, x, y, 723929776);
        }

        if (2 == kind) {
            tile = (Actionable) this.scene.findLocation(plane, x, y, client.objectFilter, (byte) 6);
        }

        if (3 == kind) {
            tile = (Actionable) this.scene.getFloorDecor(plane, x, y, (byte) -101);
        }

        return tile;
    }

    /**
     * Chunk-copy decoder with the same stream order, source window and rotation as
     * decodeRegionClipped, without the exception wrapper.
     */
    public final void decodeRegionBasic(RenderDevice renderDevice, ByteStream stream, int plane, int targetX, int targetY, int sourcePlane, int sourceChunkX, int sourceChunkY, int rotation) {
        if (lowDetail) {
            return;
        }

        // Same fixed start step as the other stream decoders.
        stream.position += 1789213704;
        int hasLocations = 0;
        SkinPose skin = null;
        boolean hasFlag = false;
        // Window offsets inside the source region: sourceChunkY 21 gives 21 & 7 = 5 and clipY 40.
        int clipX = 8 * (sourceChunkX & 7);
        int clipY = 8 * (sourceChunkY & 7);

        while (-1100769151 * stream.position < stream.data.length) {
            int opcode = stream.readUnsignedByte((byte) -1);

            if (opcode == 0) {
                if (skin == null) {
                    skin = new SkinPose(stream, tileCache);
                } else {
                    skin.decode(stream, tileCache, 1549235957);
                }
            } else if (opcode == 1) {
                int count = stream.readUnsignedByte((byte) -1);
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        ToneEnvelope entry = new ToneEnvelope(renderDevice, -1754562443 * scene.tileShift, stream, 2);
                        if (-2125905245 * entry.preset == 31) {
                            Definition2 def = PendingEntry.definitions.get(stream.readUnsignedShort(-1889040551), -109060993);
                            entry.setParams(-1742411395 * def.flags, def.width * -315752855, 72347759 * def.height, def.offset * 136230491, (byte) 53);
                        }
                        if (renderDevice.getQualityLevel() > 0) {
                            SoundTrack sound = entry.output;
                            int sx = sound.getX(149931657) >> 9;
                            int sy = sound.getY(794568392) >> 9;
                            // Only entries on sourcePlane inside the 8x8 window are positioned.
                            if (sourcePlane == -1475355757 * entry.flags && sx >= clipX && sx < clipX + 8 && sy >= clipY && sy < clipY + 8) {
                                // The masked chunk-local offset is rotated before the target
                                // origin is added.
                                int px = (targetX << 9) + Messages.rotateValue(sound.getX(149931657) & 0xfff, sound.getY(1993833349) & 0xfff, rotation, 868481643);
                                int py = (targetY << 9) + Input.rotateFineY(sound.getX(149931657) & 0xfff, sound.getY(-501795292) & 0xfff, rotation, -1322489864);
                                int tx = px >> 9;
                                int ty = py >> 9;
                                if (tx >= 0 && ty >= 0 && tx < -1893877817 * regionWidth && ty < -1349899441 * regionLength) {
                                    sound.setPosition(px, tileHeights[sourcePlane][tx][ty] - sound.getHeight((byte) 14), py, 42473118);
                                    scene.addEntry(entry, (byte) 77);
                                }
                            }
                        }
                    }
                }
            } else if (2 == opcode) {
                if (null == skin) {
                    skin = new SkinPose();
                }
                skin.decodeOverrides(stream, 1563273682);
            } else if (opcode == 3) {
                if (null == skin) {
                    skin = new SkinPose();
                }
                skin.decodeAdjustments(stream, (byte) 0);
            } else if (opcode == 128) {
                if (null == skin) {
                    skin = new SkinPose();
                }
                skin.decodeExtended(stream, tileCache, (byte) 0);
            } else if (129 == opcode) {
                if (null == overlayData) {
                    overlayData = new byte[4][][];
                }
                // Each level's mode byte is read even when the level is above sourcePlane.
                for (int level = 0; level < 4; level++) {
                    byte mode = stream.readByte(125506422);
                    // Mode 0 acts only on an existing plane array and levels up to sourcePlane.
                    if (0 == mode && null != overlayData[plane]) {
                        if (level <= sourcePlane) {
                            int x0 = targetX;
                            int x1 = 7 + targetX;
                            int y0 = targetY;
                            int y1 = 7 + targetY;
                            if (x0 < 0) {
                                x0 = 0;
                            } else if (x0 >= regionWidth * -1893877817) {
                                x0 = -1893877817 * regionWidth;
                            }

                            if (x1 < 0) {
                                x1 = 0;
                            } else if (x1 >= -1893877817 * regionWidth) {
                                x1 = regionWidth * -1893877817;
                            }

                            if (y0 < 0) {
                                y0 = 0;
                            } else if (y0 >= regionLength * -1349899441) {
                                y0 = regionLength * -1349899441;
                            }

                            if (y1 < 0) {
                                y1 = 0;
                            } else if (y1 >= regionLength * -1349899441) {
                                y1 = regionLength * -1349899441;
                            }

                            for (; x0 < x1; x0++) {
                                for (; y0 < y1; y0++) {
                                    overlayData[plane][x0][y0] = 0;
                                }
                            }
                        }
                    } else if (mode == 1) {
                        // Mode 1 allocates the plane's array when needed and always reads its 256
                        // values.
                        if (null == overlayData[plane]) {
                            overlayData[plane] = new byte[-1893877817 * regionWidth + 1][-1349899441 * regionLength + 1];
                        }
                        for (int sx = 0; sx < 64; sx += 4) {
                            for (int sy = 0; sy < 64; sy += 4) {
                                byte value = stream.readByte(572484906);
                                // Values of levels above sourcePlane are read and discarded.
                                if (level <= sourcePlane) {
                                    for (int x = sx; x < sx + 4; x++) {
                                        for (int y = sy; y < sy + 4; y++) {
                                            if (x >= clipX && x < 8 + clipX && y >= clipY && y < clipY + 8) {
                                                // Rotation maps the chunk-local cell to its place
                                                // under the target tile.
                                                int tx = targetX + NodeRing.rotateIndex(x & 7, y & 7, rotation, (byte) 0);
                                                int ty = targetY + Cache.rotate(x & 7, y & 7, rotation, -482009181);
                                                if (tx >= 0 && tx < regionWidth * -1893877817 && ty >= 0 && ty < -1349899441 * regionLength) {
                                                    overlayData[plane][tx][ty] = value;
                                                    // Set only when a cell is really written.
                                                    hasLocations = 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (opcode == 130) {
                hasFlag = true;
            } else {
                throw new IllegalStateException("");
            }
        }

        // Skin and flag go to the single target chunk.
        if (skin != null) {
            tileCache.store(targetX >> 3, targetY >> 3, skin, 49590359);
        }
        // The flag is false unless opcode 130 appeared in the stream.
        chunkConfig.markChunk(targetX >> 3, targetY >> 3, hasFlag, (byte) 16);
        if (hasLocations == 0 && null != overlayData && null != overlayData[plane]) {
            int x1 = 7 + targetX;
            int y1 = targetY + 7;
            for (int x = targetX; x < x1; x++) {
                for (int y = targetY; y < y1; y++) {
                    overlayData[plane][x][y] = 0;
                }
            }
        }
    }

    /**
     * Same five wall-decoration branches as addDecoration, with the same offsets and rotation
     * handling, but unwrapped.
     */
    boolean addFloorLocationB(RenderDevice renderDevice, int type, int rotation, boolean simple, TileLocation def, int sequenceId, int sequenceFrame, int plane, int renderPlane, int worldX, int height, int worldY, int x, int y) {
        if (ConfigSlot.TYPE_A.value * 2028886753 == type) {
            GridActor entity;
            if (simple) {
                SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, rotation);
                if (decoration.needsUpdate(-1987578528)) {
                    decoration.register(renderDevice, (short) 7709);
                }
                entity = decoration;
            } else {
                entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, rotation, sequenceId, sequenceFrame);
            }
            this.scene.addWallDecoration(plane, x, y, entity, null, -1170139232);
            return true;
        }
        // Wall offset plus 1, or 65 without a wall on the tile.
        if (type == 2028886753 * ConfigSlot.TYPE_U.value) {
            int offset = 65;
            Actionable wall = (Actionable) this.scene.getUnderlay(plane, x, y, 1465604006);
            if (null != wall) {
                offset = this.locationFlags.get(wall.getId(122039891), 1480658821).decorationOffset * -1719176521 + 1;
            }
            GridActor entity;
            if (simple) {
                SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, WALL_OFFSET_X[rotation] * offset, WALL_OFFSET_Y[rotation] * offset, type, rotation);
                if (decoration.needsUpdate(-1886029737)) {
                    decoration.register(renderDevice, (short) 5615);
                }
                entity = decoration;
            } else {
                entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, WALL_OFFSET_X[rotation] * offset, WALL_OFFSET_Y[rotation] * offset, type, rotation, sequenceId, sequenceFrame);
            }
            this.scene.addWallDecoration(plane, x, y, entity, null, -1209012061);
            return true;
        }
        // Half the wall offset plus 1, rounding down, or 33 without a wall.
        if (type == 2028886753 * ConfigSlot.TYPE_H.value) {
            int offset = 33;
            Actionable wall = (Actionable) this.scene.getUnderlay(plane, x, y, 1340372931);
            if (wall != null) {
                offset = this.locationFlags.get(wall.getId(262810156), 2039778981).decorationOffset * -1719176521 / 2 + 1;
            }
            GridActor entity;
            if (simple) {
                SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, offset * DIAGONAL_OFFSET_X[rotation], offset * DIAGONAL_OFFSET_Y[rotation], type, rotation + 4);
                if (decoration.needsUpdate(-1621124695)) {
                    decoration.register(renderDevice, (short) -7575);
                }
                entity = decoration;
            } else {
                entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, offset * DIAGONAL_OFFSET_X[rotation], offset * DIAGONAL_OFFSET_Y[rotation], type, 4 + rotation, sequenceId, sequenceFrame);
            }
            this.scene.addWallDecoration(plane, x, y, entity, null, -138483188);
            return true;
        }
        // Opposite diagonal, (rotation + 2) & 3, passed plus 4 and at no offset.
        if (2028886753 * ConfigSlot.TYPE_I.value == type) {
            int diagonalRotation = rotation + 2 & 3;
            GridActor entity;
            if (simple) {
                SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, diagonalRotation + 4);
                if (decoration.needsUpdate(-1214238513)) {
                    decoration.register(renderDevice, (short) 6687);
                }
                entity = decoration;
            } else {
                entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, diagonalRotation + 4, sequenceId, sequenceFrame);
            }
            this.scene.addWallDecoration(plane, x, y, entity, null, 1387145219);
            return true;
        }
        // An offset entity and a centred entity share the decoration slot.
        if (ConfigSlot.TYPE_J.value * 2028886753 == type) {
            int diagonalRotation = rotation + 2 & 3;
            int offset = 33;
            Actionable wall = (Actionable) this.scene.getUnderlay(plane, x, y, 1687947753);
            if (wall != null) {
                offset = this.locationFlags.get(wall.getId(-400363942), 1868826531).decorationOffset * -1719176521 / 2 + 1;
            }
            GridActor entity;
            GridActor second;
            if (simple) {
                SceneLocation2 first = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, offset * DIAGONAL_OFFSET_X[rotation], offset * DIAGONAL_OFFSET_Y[rotation], type, 4 + rotation);
                SceneLocation2 other = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, diagonalRotation + 4);
                if (first.needsUpdate(-1303624715)) {
                    first.register(renderDevice, (short) -332);
                }
                if (other.needsUpdate(-765285044)) {
                    other.register(renderDevice, (short) 6722);
                }
                entity = first;
                second = other;
            } else {
                ClientHooksAlt first = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, DIAGONAL_OFFSET_X[rotation] * offset, offset * DIAGONAL_OFFSET_Y[rotation], type, rotation + 4, sequenceId, sequenceFrame);
                ClientHooksAlt other = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, 4 + diagonalRotation, sequenceId, sequenceFrame);
                entity = first;
                second = other;
            }
            this.scene.addWallDecoration(plane, x, y, entity, second, 2012924703);
            return true;
        }
        return false;
    }

    /**
     * Scans a location list without placing anything and counts the ids whose first position
     * inside [0, maxX) by [0, maxY) has a definition that isLoaded reports as not loaded; the last
     * such id goes to log1.offset.
     */
    public static final int countLocations(DefinitionCache3 flags, byte[] data, int offsetX, int offsetY, int maxX, int maxY, ChatLog log1, ChatLog log2) {
        int count = 0;
        ByteStream stream = new ByteStream(data);
        // Ids are delta-coded from -1, exactly as in the placing decoders.
        int packed = -1;
        while (true) {
            int deltaA = stream.readExtendedSmart(-887464113);
            if (0 == deltaA) {
                return count;
            }
            packed += deltaA;
            int key = 0;
            // Reset for each id; once one position of the id passes the bounds test it becomes 1,
            // and the rest of that id's positions are only read past, so an id is checked at most
            // once.
            int skipped = 0;
            while (true) {
                // Skipping still consumes each position smart and its attribute byte, keeping the
                // stream aligned for the next id.
                if (skipped != 0) {
                    if (stream.readUnsignedSmart(1736807476) == 0) {
                        break;
                    }
                    stream.readUnsignedByte((byte) -1);
                    continue;
                }
                int deltaB = stream.readUnsignedSmart(1619506697);
                if (0 == deltaB) {
                    break;
                }
                // Deltas minus 1 accumulate, so a delta of 1 repeats the previous key.
                key += deltaB - 1;
                int lx = key & 0x3f;
                int ly = key >> 6 & 0x3f;
                // The attribute byte holds the type in its upper six bits and the rotation in its
                // lower two, as in the decode methods.
                int rot = stream.readUnsignedByte((byte) -1);
                int rotation = rot & 3;
                int type = rot >> 2;
                // ly offsets x and lx offsets y, as in the decoders; the level bits of the key are
                // not used.
                int wx = ly + offsetX;
                int wy = lx + offsetY;
                // Every examined position loads its definition, including positions that then fail
                // the bounds test.
                TileLocation def = flags.loadEntryWithFlags(packed, 918850014);
                int w;
                int h;
                // Odd rotations swap width and height before the bounds test.
                if ((rotation & 1) == 0) {
                    w = -1192167773 * def.sizeX;
                    h = def.sizeY * -377226553;
                } else {
                    w = -377226553 * def.sizeY;
                    h = -1192167773 * def.sizeX;
                }
                // A footprint ending exactly at 0 still counts here, there is no interior test,
                // and TYPE_Q positions hidden by the friendSettings test are skipped, mirroring
                // placeLocation.
                if (wx < maxX && wy < maxY && w + wx >= 0 && wy + h >= 0 && (type != 2028886753 * ConfigSlot.TYPE_Q.value || InterfaceHandler.sessionState.friendSettings.getLevelAt(-1566550509) != 0 || 0 != def.actionCount * -321654739
                        || 1778443603 * def.clickMode == 1 || def.alwaysVisible)) {
                    // A definition that isLoaded reports as loaded does not raise the count but
                    // still ends the scan of its id.
                    if (!def.isLoaded(log2, (byte) -116)) {
                        // log1.offset keeps the id of the last unloaded definition, written as id
                        // times a constant.
                        log1.offset = packed * 588364595;
                        ++count;
                    }
                    // If an id's first position is out of bounds and its second is inside with an
                    // unloaded definition, the count rises by 1 and a third position is skipped.
                    skipped = 1;
                }
            }
        }
    }

    /**
     * Same five wall-decoration branches as addDecoration, unwrapped.
     */
    boolean addFloorLocationAlt(RenderDevice renderDevice, int type, int rotation, boolean simple, TileLocation def, int sequenceId, int sequenceFrame, int plane, int renderPlane, int worldX, int height, int worldY, int x, int y) {
        if (ConfigSlot.TYPE_A.value * 2028886753 == type) {
            GridActor entity;
            if (simple) {
                SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, rotation);
                if (decoration.needsUpdate(-1369860482)) {
                    decoration.register(renderDevice, (short) -12819);
                }
                entity = decoration;
            } else {
                entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, rotation, sequenceId, sequenceFrame);
            }
            this.scene.addWallDecoration(plane, x, y, entity, null, -945264239);
            return true;
        }
        // Wall offset plus 1, or 65 without a wall.
        if (type == 2028886753 * ConfigSlot.TYPE_U.value) {
            int offset = 65;
            Actionable wall = (Actionable) this.scene.getUnderlay(plane, x, y, 1482077196);
            if (null != wall) {
                offset = this.locationFlags.get(wall.getId(-398711162), 812113301).decorationOffset * -1719176521 + 1;
            }
            GridActor entity;
            if (simple) {
                SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, WALL_OFFSET_X[rotation] * offset, WALL_OFFSET_Y[rotation] * offset, type, rotation);
                if (decoration.needsUpdate(-1780020488)) {
                    decoration.register(renderDevice, (short) 12791);
                }
                entity = decoration;
            } else {
                entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, WALL_OFFSET_X[rotation] * offset, WALL_OFFSET_Y[rotation] * offset, type, rotation, sequenceId, sequenceFrame);
            }
            this.scene.addWallDecoration(plane, x, y, entity, null, -1455618859);
            return true;
        }
        // Half the wall offset plus 1, or 33 without a wall.
        if (type == 2028886753 * ConfigSlot.TYPE_H.value) {
            int offset = 33;
            Actionable wall = (Actionable) this.scene.getUnderlay(plane, x, y, 1928889132);
            if (wall != null) {
                offset = this.locationFlags.get(wall.getId(-636479109), 871625370).decorationOffset * -1719176521 / 2 + 1;
            }
            GridActor entity;
            if (simple) {
                SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, offset * DIAGONAL_OFFSET_X[rotation], offset * DIAGONAL_OFFSET_Y[rotation], type, rotation + 4);
                if (decoration.needsUpdate(-1488233591)) {
                    decoration.register(renderDevice, (short) -3558);
                }
                entity = decoration;
            } else {
                entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, offset * DIAGONAL_OFFSET_X[rotation], offset * DIAGONAL_OFFSET_Y[rotation], type, 4 + rotation, sequenceId, sequenceFrame);
            }
            this.scene.addWallDecoration(plane, x, y, entity, null, -2129552613);
            return true;
        }
        // Opposite diagonal at no offset, passed as a value from 4 to 7.
        if (2028886753 * ConfigSlot.TYPE_I.value == type) {
            int diagonalRotation = rotation + 2 & 3;
            GridActor entity;
            if (simple) {
                SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, diagonalRotation + 4);
                if (decoration.needsUpdate(-1748998107)) {
                    decoration.register(renderDevice, (short) 12864);
                }
                entity = decoration;
            } else {
                entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, diagonalRotation + 4, sequenceId, sequenceFrame);
            }
            this.scene.addWallDecoration(plane, x, y, entity, null, -1473547530);
            return true;
        }
        // Offset and centred entities inserted together.
        if (ConfigSlot.TYPE_J.value * 2028886753 == type) {
            int diagonalRotation = rotation + 2 & 3;
            int offset = 33;
            Actionable wall = (Actionable) this.scene.getUnderlay(plane, x, y, 2074663700);
            if (wall != null) {
                offset = this.locationFlags.get(wall.getId(-903091050), 253331031).decorationOffset * -1719176521 / 2 + 1;
            }
            GridActor entity;
            GridActor second;
            if (simple) {
                SceneLocation2 first = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, offset * DIAGONAL_OFFSET_X[rotation], offset * DIAGONAL_OFFSET_Y[rotation], type, 4 + rotation);
                SceneLocation2 other = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, diagonalRotation + 4);
                if (first.needsUpdate(-1897448753)) {
                    first.register(renderDevice, (short) 10921);
                }
                if (other.needsUpdate(-2045593828)) {
                    other.register(renderDevice, (short) 27735);
                }
                entity = first;
                second = other;
            } else {
                ClientHooksAlt first = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, DIAGONAL_OFFSET_X[rotation] * offset, offset * DIAGONAL_OFFSET_Y[rotation], type, rotation + 4, sequenceId, sequenceFrame);
                ClientHooksAlt other = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, 4 + diagonalRotation, sequenceId, sequenceFrame);
                entity = first;
                second = other;
            }
            this.scene.addWallDecoration(plane, x, y, entity, second, 1105523458);
            return true;
        }
        return false;
    }

    /**
     * Counting scan with the same id deltas, per-id skipping, bounds test, TYPE_Q visibility test
     * and log1.offset write as countLocations.
     */
    public static final int countLocationsAlt(DefinitionCache3 flags, byte[] data, int offsetX, int offsetY, int maxX, int maxY, ChatLog log1, ChatLog log2) {
        int count = 0;
        ByteStream stream = new ByteStream(data);
        int packed = -1;
        while (true) {
            int deltaA = stream.readExtendedSmart(-217307890);
            if (0 == deltaA) {
                return count;
            }
            packed += deltaA;
            int key = 0;
            // Reset for each id so every id gets its own single check.
            int skipped = 0;
            while (true) {
                // Once an id has been checked, its remaining positions and attribute bytes are
                // consumed without use.
                if (skipped != 0) {
                    if (stream.readUnsignedSmart(1765315025) == 0) {
                        break;
                    }
                    stream.readUnsignedByte((byte) -1);
                    continue;
                }
                int deltaB = stream.readUnsignedSmart(1711876644);
                if (0 == deltaB) {
                    break;
                }
                key += deltaB - 1;
                int lx = key & 0x3f;
                int ly = key >> 6 & 0x3f;
                int rot = stream.readUnsignedByte((byte) -1) >> 2;
                int rotation = rot & 3;
                int type = rot >> 2;
                // Position offsets are swapped as in the decoders: ly for x, lx for y.
                int wx = ly + offsetX;
                int wy = lx + offsetY;
                // The definition is loaded for every examined position.
                TileLocation def = flags.loadEntryWithFlags(packed, 1258739540);
                int w;
                int h;
                if ((rotation & 1) == 0) {
                    w = -1192167773 * def.sizeX;
                    h = def.sizeY * -377226553;
                } else {
                    w = -377226553 * def.sizeY;
                    h = -1192167773 * def.sizeX;
                }
                // Bounds are inclusive at 0 on the footprint end, and hidden TYPE_Q positions are
                // left out.
                if (wx < maxX && wy < maxY && w + wx >= 0 && wy + h >= 0 && (type != 2028886753 * ConfigSlot.TYPE_Q.value || InterfaceHandler.sessionState.friendSettings.getLevelAt(-1762223727) != 0 || 0 != def.actionCount * -321654739
                        || 1778443603 * def.clickMode == 1 || def.alwaysVisible)) {
                    // Only definitions not yet loaded according to log2 raise the count.
                    if (!def.isLoaded(log2, (byte) -69)) {
                        log1.offset = packed * 588364595;
                        ++count;
                    }
                    // Checked ids are done whether or not they were counted.
                    skipped = 1;
                }
            }
        }
    }

    /**
     * Asks the definition whether it supports the given type after folding some types onto others:
     * 11 is asked as 10 and 5 to 8 as 4, so type 7 becomes supportsShape(4). Other types pass
     * unchanged.
     */
    static final boolean isLocationTypeSolid(DefinitionCache3 flags, int locId, int type) {
        TileLocation def = flags.loadEntryWithFlags(locId, 194771978);
        // Only the exact value 11 is folded.
        if (type == 11) {
            type = 10;
        }

        // The inclusive range 5 to 8 all becomes 4.
        if (type >= 5 && type <= 8) {
            type = 4;
        }

        // The definition is loaded before folding, so an unknown id fails in the cache, not here.
        return def.supportsShape(type, (byte) 7);
    }

    /**
     * Same folding and supportsShape query as isLocationTypeSolid.
     */
    static final boolean isLocationTypeSolidAlt(DefinitionCache3 flags, int locId, int type) {
        TileLocation def = flags.loadEntryWithFlags(locId, 1860675463);
        if (type == 11) {
            type = 10;
        }

        if (type >= 5 && type <= 8) {
            type = 4;
        }

        return def.supportsShape(type, (byte) 7);
    }

    /**
     * Places every location of a 64x64 area's list at baseX plus ly, baseY plus lx, on the level
     * from its key, wrapping exceptions; decodeLocationsAlt does the same unwrapped.
     */
    public final void decodeLocations(RenderDevice renderDevice, byte[] data, int baseX, int baseY, int unused) {
        try {
            ByteStream stream = new ByteStream(data);
            // Running id starts at -1 so the first delta of 1 names id 0.
            int packed = -1;
            while (true) {
                // A zero delta ends the list and returns.
                int deltaA = stream.readExtendedSmart(-1174866186);
                if (0 == deltaA) {
                    return;
                }

                packed += deltaA;
                // Keys restart at 0 for every id.
                int key = 0;
                while (true) {
                    int deltaB = stream.readUnsignedSmart(1788958668);
                    if (deltaB == 0) {
                        break;
                    }

                    // A delta of 1 repeats the previous key, placing another copy on the same
                    // tile.
                    key += deltaB - 1;
                    int lx = key & 0x3f;
                    int ly = key >> 6 & 0x3f;
                    int lp = key >> 12;
                    // Upper six bits are the type, low two bits the rotation.
                    int attributes = stream.readUnsignedByte((byte) -1);
                    int type = attributes >> 2;
                    int rotation = attributes & 3;
                    // Key 4739 with origin (64, 128) lands on tile (74, 131) on level 1.
                    int wx = ly + baseX;
                    int wy = baseY + lx;
                    TileLocation def = this.locationFlags.loadEntryWithFlags(packed, 1338595170);
                    int w;
                    int h;
                    // Odd rotations swap the footprint used by the bounds test.
                    if ((rotation & 1) == 0) {
                        w = def.sizeX * -1192167773;
                        h = def.sizeY * -377226553;
                    } else {
                        w = def.sizeY * -377226553;
                        h = -1192167773 * def.sizeX;
                    }
                    // Origin below both bounds, footprint past 0, and unless TYPE_S or TYPE_T a
                    // start strictly inside the area.
                    if (wx < regionWidth * -1893877817 && wy < -1349899441 * regionLength && w + wx > 0 && wy + h > 0 && (type == ConfigSlot.TYPE_S.value * 2028886753
                            || type == 2028886753 * ConfigSlot.TYPE_T.value || wx > 0 && wy > 0 && wx < -1893877817 * regionWidth - 1 && wy < -1349899441 * regionLength - 1)) {
                        // Level from the key for both planes, no sequence, frame 0.
                        this.placeLocation(renderDevice, lp, lp, wx, wy, packed, rotation, type, -1, 0, -276945163);
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aeo.ca(" + ')');
        }
    }

    /**
     * Same placement steps as placeLocation, in the same order and with the same type routing,
     * without the exception wrapper.
     */
    final void placeTileObject(RenderDevice renderDevice, int renderPlane, int plane, int x, int y, int locId, int rotation, int type, int sequenceId, int sequenceFrame) {
        // Lowest plane tracking, compared and stored through two constants.
        if (plane < -1237246959 * this.minLevel) {
            this.minLevel = plane * 1116689649;
        }
        TileLocation def = this.locationFlags.loadEntryWithFlags(locId, 1000644917);
        // Hideable definitions are dropped while ioSettings reports level 0.
        if (InterfaceHandler.sessionState.ioSettings.getLevel(1932694796) == 0 && def.hideable) {
            return;
        }
        int sizeX;
        int sizeY;
        // Rotations 1 and 3 swap the footprint.
        if (rotation != 1 && rotation != 3) {
            sizeX = def.sizeX * -1192167773;
            sizeY = -377226553 * def.sizeY;
        } else {
            sizeX = def.sizeY * -377226553;
            sizeY = def.sizeX * -1192167773;
        }
        int x0;
        int x1;
        // Height samples sit around the footprint centre, or at x and x + 1 when it runs past the
        // regionWidth bound.
        if (x + sizeX <= this.regionWidth * -1893877817) {
            x0 = (sizeX >> 1) + x;
            x1 = x + (sizeX + 1 >> 1);
        } else {
            x0 = x;
            x1 = x + 1;
        }
        int y0;
        int y1;
        // The same for rows against the regionLength bound.
        if (sizeY + y <= -1349899441 * this.regionLength) {
            y0 = (sizeY >> 1) + y;
            y1 = (1 + sizeY >> 1) + y;
        } else {
            y0 = y;
            y1 = 1 + y;
        }
        // Height map of renderPlane; the scene level is plane.
        Counter counter = this.scene.heightMaps[renderPlane];
        int avg;
        // Four samples summed and shifted right by 2; TYPE_S and TYPE_T use getGroundHeight.
        if (ConfigSlot.TYPE_S.value * 2028886753 != type && 2028886753 * ConfigSlot.TYPE_T.value != type) {
            avg = counter.getTileHeight(x0, y0, (byte) 42) + counter.getTileHeight(x1, y0, (byte) 19) + counter.getTileHeight(x0, y1, (byte) 30) + counter.getTileHeight(x1, y1, (byte) 66) >> 2;
        } else {
            avg = counter.getGroundHeight(x0, y0, -2125088503) + counter.getGroundHeight(x1, y0, -2125088503) + counter.getGroundHeight(x0, y1, -2125088503) + counter.getGroundHeight(x1, y1, -2125088503) >> 2;
        }
        // Footprint centre in 512-unit tiles: y 3 with sizeY 1 gives 1536 + 256 = 1792.
        int worldX = (x << 9) + (sizeX << 8);
        int worldY = (y << 9) + (sizeY << 8);
        // Merge flag for static entities, needing shadows on, no low detail and mergeNormals.
        boolean z = shadowsEnabled && !this.lowDetail && def.mergeNormals;
        // The effect is spawned before the lowMemory and TYPE_Q checks can return.
        if (def.hasAmbientSound(-1276300559)) {
            ClientSession.spawnEffect(plane, x, y, rotation, def, null, null, 65280);
        }
        // Static classes are chosen only without a sequence, animation (unless optional while
        // soundSettings is 0), variants or dynamic flags.
        boolean simple = sequenceId == -1 && (!def.hasAnimation(132289916) || def.animationOptional && InterfaceHandler.sessionState.soundSettings.getState(105386989) == 0) && null == def.variantIds && !def.needsDynamicEntity && !def.forcesDynamicEntity;
        // lowMemory drops non-blocking range types and middle-range types with interactType 0.
        if (lowMemory && (StateKind.isRangeOrSpecialId(type, (byte) 1) && def.interactType * 599739553 != 1 || ConfigSlot.isInMiddleRange(type) && 0 == 599739553 * def.interactType)) {
            return;
        }
        // TYPE_Q is a ground decoration, hidden while friendSettings reports 0 unless it has
        // actions, click mode 1 or alwaysVisible.
        if (2028886753 * ConfigSlot.TYPE_Q.value == type) {
            if (InterfaceHandler.sessionState.friendSettings.getLevelAt(627041633) == 0 && def.actionCount * -321654739 == 0 && 1 != def.clickMode * 1778443603 && !def.alwaysVisible) {
                return;
            }
            ScenePathEntity entity;
            if (simple) {
                BlendEntity blend = new BlendEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, avg, worldY, this.lowDetail, rotation, z);
                if (blend.needsUpdate(-989877473)) {
                    blend.register(renderDevice, (short) -11663);
                }
                entity = blend;
            } else {
                entity = new SceneEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, avg, worldY, this.lowDetail, rotation, sequenceId, sequenceFrame);
            }
            this.scene.addGroundDecoration(plane, x, y, entity, -1760834377);
            return;
        }
        // Other non-S, non-T types outside the middle and upper ranges go to addBoundary, then
        // addDecoration.
        if (ConfigSlot.TYPE_S.value * 2028886753 != type && type != 2028886753 * ConfigSlot.TYPE_T.value) {
            // An unhandled type ends the method without placing anything.
            if (!ConfigSlot.isInMiddleRange(type) && !ConfigSlot.isInUpperRange(type)) {
                if (this.addBoundary(renderDevice, type, rotation, simple, def, sequenceId, sequenceFrame, plane, renderPlane, worldX, avg, worldY, x, y, z, counter, sizeX, sizeY, 8536675)) {
                    return;
                }
                if (this.addDecoration(renderDevice, type, rotation, simple, def, sequenceId, sequenceFrame, plane, renderPlane, worldX, avg, worldY, x, y, 890600715)) {
                    return;
                }
                return;
            }
            Actor2 entity;
            // Middle and upper range scenery spans the whole footprint and registers before
            // insertion.
            if (simple) {
                TileModel model = new TileModel(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, avg, worldY, this.lowDetail, x, x + sizeX - 1, y, sizeY + y - 1, type, rotation, z, true);
                if (model.needsUpdate(-1379271216)) {
                    model.register(renderDevice, (short) 18949);
                }
                entity = model;
            } else {
                entity = new ModelEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, avg, worldY, this.lowDetail, x, x + sizeX - 1, y, sizeY + y - 1, type, rotation, sequenceId, sequenceFrame, true);
            }
            // The addScenery result is not checked on this path.
            this.scene.addScenery(entity, false, -2145109020);
            // Bit 4 of tileFlags for buildRegionMesh, under the same conditions as in
            // placeLocation.
            if (this.shadowsEnabled && !this.lowDetail && ConfigSlot.isInMiddleRange(type) && ConfigSlot.TYPE_K.value * 2028886753 != type && plane > 0 && 0 != 599739553 * def.interactType) {
                this.tileFlags[plane][x][y] |= 4;
            }
            return;
        }
        // TYPE_S and TYPE_T keep the static model so it can be registered after acceptance.
        Actionable tile = null;
        int light;
        Actor2 entity;
        if (simple) {
            TileModel model = new TileModel(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, avg, worldY, this.lowDetail, x, x + sizeX - 1, y, sizeY + y - 1, type, rotation, z, def.blockMode != BlockingMode.DEFAULT_MODE);
            // Static models report their own light; sequence-driven ones use 15.
            light = model.getLightValue(-928264118);
            entity = model;
            tile = model;
        } else {
            entity = new ModelEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, avg, worldY, this.lowDetail, x, x + sizeX - 1, y, y + sizeY - 1, type, rotation, sequenceId, sequenceFrame, BlockingMode.DEFAULT_MODE != def.blockMode);
            light = 15;
        }
        // Registration and shadows need addScenery to accept the entity.
        if (this.scene.addScenery(entity, false, -2118063319)) {
            if (null != tile && tile.needsUpdate(-683086065)) {
                tile.register(renderDevice, (short) -26526);
            }
            // Shadow needs castsShadow and shadows enabled, and is capped at 30.
            if (def.castsShadow && this.shadowsEnabled) {
                if (light > 30) {
                    light = 30;
                }
                // Vertices 0 to sizeX by 0 to sizeY, so a 1x1 location writes 4 points.
                for (int dx = 0; dx <= sizeX; dx++) {
                    for (int dy = 0; dy <= sizeY; dy++) {
                        counter.setShadow(x + dx, y + dy, light);
                    }
                }
            }
        }
    }

    /**
     * Same five wall-type branches as addBoundary, with the same shadows, faces and wall widths,
     * unwrapped.
     */
    boolean addFloorLocationC(RenderDevice renderDevice, int type, int rotation, boolean simple, TileLocation def, int sequenceId, int sequenceFrame, int plane, int renderPlane, int worldX, int height, int worldY, int x, int y, boolean merge, Counter counter, int sizeX, int sizeY) {
        if (ConfigSlot.TYPE_NONE.value * 2028886753 == type) {
            // flagOverride turns an interactType of -1 into an occluder.
            int occluderType = 599739553 * def.interactType;
            if (flagOverride && -1 == def.interactType * 599739553) {
                occluderType = 1;
            }

            ScenePathEntity entity;
            if (simple) {
                FloorEntity wall = new FloorEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, rotation, merge);
                if (wall.needsUpdate(-1691816993)) {
                    wall.register(renderDevice, (short) -660);
                }
                entity = wall;
            } else {
                entity = new CachedSceneTile(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, rotation, sequenceId, sequenceFrame);
            }

            this.scene.addWall(plane, x, y, entity, null, -1673917685);
            // One edge shaded and one face per rotation; faces at x + 1 or y + 1 negate the
            // offset.
            if (0 == rotation) {
                if (this.shadowsEnabled && def.castsShadow) {
                    counter.setShadow(x, y, 50);
                    counter.setShadow(x, y + 1, 50);
                }
                if (occluderType == 1 && !this.lowDetail) {
                    this.scene.collisionMap.addFace(1, plane, x, y, -985632827 * def.occluderHeight, def.occluderOffset * 536412957);
                }
            } else if (1 == rotation) {
                if (this.shadowsEnabled && def.castsShadow) {
                    counter.setShadow(x, 1 + y, 50);
                    counter.setShadow(1 + x, 1 + y, 50);
                }
                if (occluderType == 1 && !this.lowDetail) {
                    this.scene.collisionMap.addFace(2, plane, x, y + 1, -985632827 * def.occluderHeight, -(def.occluderOffset * 536412957));
                }
            } else if (rotation == 2) {
                if (this.shadowsEnabled && def.castsShadow) {
                    counter.setShadow(1 + x, y, 50);
                    counter.setShadow(1 + x, y + 1, 50);
                }
                if (occluderType == 1 && !this.lowDetail) {
                    this.scene.collisionMap.addFace(1, plane, 1 + x, y, -985632827 * def.occluderHeight, -(def.occluderOffset * 536412957));
                }
            } else if (3 == rotation) {
                if (this.shadowsEnabled && def.castsShadow) {
                    counter.setShadow(x, y, 50);
                    counter.setShadow(1 + x, y, 50);
                }
                if (1 == occluderType && !this.lowDetail) {
                    this.scene.collisionMap.addFace(2, plane, x, y, def.occluderHeight * -985632827, def.occluderOffset * 536412957);
                }
            }

            if (def.decorationOffset * -1719176521 != 64) {
                this.scene.setWallWidth(plane, x, y, def.decorationOffset * -1719176521, (short) 5888);
            }
            return true;
        }
        // Single-corner shadow, no face.
        if (2028886753 * ConfigSlot.TYPE_F.value == type) {
            ScenePathEntity entity;
            if (simple) {
                FloorEntity wall = new FloorEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, rotation, merge);
                if (wall.needsUpdate(-833441319)) {
                    wall.register(renderDevice, (short) -11155);
                }
                entity = wall;
            } else {
                entity = new CachedSceneTile(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, rotation, sequenceId, sequenceFrame);
            }
            this.scene.addWall(plane, x, y, entity, null, -1673917685);
            if (def.castsShadow && this.shadowsEnabled) {
                if (rotation == 0) {
                    counter.setShadow(x, y + 1, 50);
                } else if (rotation == 1) {
                    counter.setShadow(x + 1, 1 + y, 50);
                } else if (2 == rotation) {
                    counter.setShadow(x + 1, y, 50);
                } else if (3 == rotation) {
                    counter.setShadow(x, y, 50);
                }
            }
            return true;
        }
        // Pair of rotation + 4 and the next rotation.
        if (2028886753 * ConfigSlot.TYPE_C.value == type) {
            int nextRotation = rotation + 1 & 3;
            ScenePathEntity entity;
            ScenePathEntity second;
            if (simple) {
                FloorEntity first = new FloorEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, 4 + rotation, merge);
                FloorEntity other = new FloorEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, nextRotation, merge);
                if (first.needsUpdate(-1835785520)) {
                    first.register(renderDevice, (short) 7498);
                }
                if (other.needsUpdate(-1281803272)) {
                    other.register(renderDevice, (short) -4223);
                }
                entity = first;
                second = other;
            } else {
                entity = new CachedSceneTile(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, 4 + rotation, sequenceId, sequenceFrame);
                second = new CachedSceneTile(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, nextRotation, sequenceId, sequenceFrame);
            }
            this.scene.addWall(plane, x, y, entity, second, -1673917685);
            // Two unnegated faces for blocking pairs outside low detail.
            if ((1 == 599739553 * def.interactType || flagOverride && -1 == def.interactType * 599739553) && !this.lowDetail) {
                if (0 == rotation) {
                    this.scene.collisionMap.addFace(1, plane, x, y, def.occluderHeight * -985632827, 536412957 * def.occluderOffset);
                    this.scene.collisionMap.addFace(2, plane, x, y + 1, -985632827 * def.occluderHeight, 536412957 * def.occluderOffset);
                } else if (rotation == 1) {
                    this.scene.collisionMap.addFace(1, plane, x + 1, y, -985632827 * def.occluderHeight, def.occluderOffset * 536412957);
                    this.scene.collisionMap.addFace(2, plane, x, 1 + y, def.occluderHeight * -985632827, def.occluderOffset * 536412957);
                } else if (2 == rotation) {
                    this.scene.collisionMap.addFace(1, plane, 1 + x, y, -985632827 * def.occluderHeight, 536412957 * def.occluderOffset);
                    this.scene.collisionMap.addFace(2, plane, x, y, -985632827 * def.occluderHeight, 536412957 * def.occluderOffset);
                } else if (3 == rotation) {
                    this.scene.collisionMap.addFace(1, plane, x, y, -985632827 * def.occluderHeight, 536412957 * def.occluderOffset);
                    this.scene.collisionMap.addFace(2, plane, x, y, def.occluderHeight * -985632827, 536412957 * def.occluderOffset);
                }
            }
            if (64 != def.decorationOffset * -1719176521) {
                this.scene.setWallWidth(plane, x, y, -1719176521 * def.decorationOffset, (short) 5888);
            }
            return true;
        }
        // Single-corner shadow like TYPE_F.
        if (2028886753 * ConfigSlot.TYPE_D.value == type) {
            ScenePathEntity entity;
            if (simple) {
                FloorEntity wall = new FloorEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, rotation, merge);
                if (wall.needsUpdate(-1886155420)) {
                    wall.register(renderDevice, (short) 187);
                }
                entity = wall;
            } else {
                entity = new CachedSceneTile(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, rotation, sequenceId, sequenceFrame);
            }
            this.scene.addWall(plane, x, y, entity, null, -1673917685);
            if (def.castsShadow && this.shadowsEnabled) {
                if (0 == rotation) {
                    counter.setShadow(x, 1 + y, 50);
                } else if (1 == rotation) {
                    counter.setShadow(1 + x, y + 1, 50);
                } else if (2 == rotation) {
                    counter.setShadow(1 + x, y, 50);
                } else if (rotation == 3) {
                    counter.setShadow(x, y, 50);
                }
            }
            return true;
        }
        // One-tile static scenery, footprint-wide sequence-driven scenery.
        if (type == ConfigSlot.TYPE_V.value * 2028886753) {
            Actor2 entity;
            if (simple) {
                TileModel model = new TileModel(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, x, x, y, y, type, rotation, merge, true);
                if (model.needsUpdate(-2138179218)) {
                    model.register(renderDevice, (short) -13992);
                }
                entity = model;
            } else {
                entity = new ModelEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, x, sizeX + x - 1, y, sizeY + y - 1, type, rotation, sequenceId, sequenceFrame, true);
            }
            this.scene.addScenery(entity, false, -2134359045);
            // Face 8 or 16 by rotation parity, zero offset.
            if (1 == def.interactType * 599739553 && !this.lowDetail) {
                int occluderType;
                if (0 == (rotation & 1)) {
                    occluderType = 8;
                } else {
                    occluderType = 16;
                }
                this.scene.collisionMap.addFace(occluderType, plane, x, y, -985632827 * def.occluderHeight, 0);
            }
            if (-1719176521 * def.decorationOffset != 64) {
                this.scene.setWallWidth(plane, x, y, def.decorationOffset * -1719176521, (short) 5888);
            }
            return true;
        }
        return false;
    }

    /**
     * Same five wall-type branches as addBoundary, unwrapped.
     */
    boolean addBoundaryLocation(RenderDevice renderDevice, int type, int rotation, boolean simple, TileLocation def, int sequenceId, int sequenceFrame, int plane, int renderPlane, int worldX, int height, int worldY, int x, int y, boolean merge, Counter counter, int sizeX, int sizeY) {
        if (ConfigSlot.TYPE_NONE.value * 2028886753 == type) {
            // -1 counts as blocking under flagOverride.
            int occluderType = 599739553 * def.interactType;
            if (flagOverride && -1 == def.interactType * 599739553) {
                occluderType = 1;
            }

            ScenePathEntity entity;
            if (simple) {
                FloorEntity wall = new FloorEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, rotation, merge);
                if (wall.needsUpdate(-1900637078)) {
                    wall.register(renderDevice, (short) 17846);
                }
                entity = wall;
            } else {
                entity = new CachedSceneTile(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, rotation, sequenceId, sequenceFrame);
            }

            // One wall entry; rotation picks the shaded edge and the face position.
            this.scene.addWall(plane, x, y, entity, null, -1673917685);
            if (0 == rotation) {
                if (this.shadowsEnabled && def.castsShadow) {
                    counter.setShadow(x, y, 50);
                    counter.setShadow(x, y + 1, 50);
                }
                if (occluderType == 1 && !this.lowDetail) {
                    this.scene.collisionMap.addFace(1, plane, x, y, -985632827 * def.occluderHeight, def.occluderOffset * 536412957);
                }
            } else if (1 == rotation) {
                if (this.shadowsEnabled && def.castsShadow) {
                    counter.setShadow(x, 1 + y, 50);
                    counter.setShadow(1 + x, 1 + y, 50);
                }
                if (occluderType == 1 && !this.lowDetail) {
                    this.scene.collisionMap.addFace(2, plane, x, y + 1, -985632827 * def.occluderHeight, -(def.occluderOffset * 536412957));
                }
            } else if (rotation == 2) {
                if (this.shadowsEnabled && def.castsShadow) {
                    counter.setShadow(1 + x, y, 50);
                    counter.setShadow(1 + x, y + 1, 50);
                }
                if (occluderType == 1 && !this.lowDetail) {
                    this.scene.collisionMap.addFace(1, plane, 1 + x, y, -985632827 * def.occluderHeight, -(def.occluderOffset * 536412957));
                }
            } else if (3 == rotation) {
                if (this.shadowsEnabled && def.castsShadow) {
                    counter.setShadow(x, y, 50);
                    counter.setShadow(1 + x, y, 50);
                }
                if (1 == occluderType && !this.lowDetail) {
                    this.scene.collisionMap.addFace(2, plane, x, y, def.occluderHeight * -985632827, def.occluderOffset * 536412957);
                }
            }

            if (def.decorationOffset * -1719176521 != 64) {
                this.scene.setWallWidth(plane, x, y, def.decorationOffset * -1719176521, (short) 5888);
            }
            return true;
        }
        // Corner shadow only.
        if (2028886753 * ConfigSlot.TYPE_F.value == type) {
            ScenePathEntity entity;
            if (simple) {
                FloorEntity wall = new FloorEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, rotation, merge);
                if (wall.needsUpdate(-2030657199)) {
                    wall.register(renderDevice, (short) -7195);
                }
                entity = wall;
            } else {
                entity = new CachedSceneTile(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, rotation, sequenceId, sequenceFrame);
            }
            this.scene.addWall(plane, x, y, entity, null, -1673917685);
            if (def.castsShadow && this.shadowsEnabled) {
                if (rotation == 0) {
                    counter.setShadow(x, y + 1, 50);
                } else if (rotation == 1) {
                    counter.setShadow(x + 1, 1 + y, 50);
                } else if (2 == rotation) {
                    counter.setShadow(x + 1, y, 50);
                } else if (3 == rotation) {
                    counter.setShadow(x, y, 50);
                }
            }
            return true;
        }
        // Two entities share the wall slot.
        if (2028886753 * ConfigSlot.TYPE_C.value == type) {
            int nextRotation = rotation + 1 & 3;
            ScenePathEntity entity;
            ScenePathEntity second;
            if (simple) {
                FloorEntity first = new FloorEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, 4 + rotation, merge);
                FloorEntity other = new FloorEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, nextRotation, merge);
                if (first.needsUpdate(-585980475)) {
                    first.register(renderDevice, (short) 1544);
                }
                if (other.needsUpdate(-381922889)) {
                    other.register(renderDevice, (short) 8704);
                }
                entity = first;
                second = other;
            } else {
                entity = new CachedSceneTile(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, 4 + rotation, sequenceId, sequenceFrame);
                second = new CachedSceneTile(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, nextRotation, sequenceId, sequenceFrame);
            }
            this.scene.addWall(plane, x, y, entity, second, -1673917685);
            // Faces only for blocking definitions outside low detail.
            if ((1 == 599739553 * def.interactType || flagOverride && -1 == def.interactType * 599739553) && !this.lowDetail) {
                if (0 == rotation) {
                    this.scene.collisionMap.addFace(1, plane, x, y, def.occluderHeight * -985632827, 536412957 * def.occluderOffset);
                    this.scene.collisionMap.addFace(2, plane, x, y + 1, -985632827 * def.occluderHeight, 536412957 * def.occluderOffset);
                } else if (rotation == 1) {
                    this.scene.collisionMap.addFace(1, plane, x + 1, y, -985632827 * def.occluderHeight, def.occluderOffset * 536412957);
                    this.scene.collisionMap.addFace(2, plane, x, 1 + y, def.occluderHeight * -985632827, def.occluderOffset * 536412957);
                } else if (2 == rotation) {
                    this.scene.collisionMap.addFace(1, plane, 1 + x, y, -985632827 * def.occluderHeight, 536412957 * def.occluderOffset);
                    this.scene.collisionMap.addFace(2, plane, x, y, -985632827 * def.occluderHeight, 536412957 * def.occluderOffset);
                } else if (3 == rotation) {
                    this.scene.collisionMap.addFace(1, plane, x, y, -985632827 * def.occluderHeight, 536412957 * def.occluderOffset);
                    this.scene.collisionMap.addFace(2, plane, x, y, def.occluderHeight * -985632827, 536412957 * def.occluderOffset);
                }
            }
            if (64 != def.decorationOffset * -1719176521) {
                this.scene.setWallWidth(plane, x, y, -1719176521 * def.decorationOffset, (short) 5888);
            }
            return true;
        }
        // Corner shadow only, as for TYPE_F.
        if (2028886753 * ConfigSlot.TYPE_D.value == type) {
            ScenePathEntity entity;
            if (simple) {
                FloorEntity wall = new FloorEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, rotation, merge);
                if (wall.needsUpdate(-631436891)) {
                    wall.register(renderDevice, (short) 25310);
                }
                entity = wall;
            } else {
                entity = new CachedSceneTile(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, type, rotation, sequenceId, sequenceFrame);
            }
            this.scene.addWall(plane, x, y, entity, null, -1673917685);
            if (def.castsShadow && this.shadowsEnabled) {
                if (0 == rotation) {
                    counter.setShadow(x, 1 + y, 50);
                } else if (1 == rotation) {
                    counter.setShadow(1 + x, y + 1, 50);
                } else if (2 == rotation) {
                    counter.setShadow(1 + x, y, 50);
                } else if (rotation == 3) {
                    counter.setShadow(x, y, 50);
                }
            }
            return true;
        }
        // Scenery with a single parity-chosen face.
        if (type == ConfigSlot.TYPE_V.value * 2028886753) {
            Actor2 entity;
            if (simple) {
                TileModel model = new TileModel(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, x, x, y, y, type, rotation, merge, true);
                if (model.needsUpdate(-1433706948)) {
                    model.register(renderDevice, (short) 11231);
                }
                entity = model;
            } else {
                entity = new ModelEntity(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, x, sizeX + x - 1, y, sizeY + y - 1, type, rotation, sequenceId, sequenceFrame, true);
            }
            this.scene.addScenery(entity, false, -2129297698);
            // No face in low detail or for non-blocking definitions.
            if (1 == def.interactType * 599739553 && !this.lowDetail) {
                int occluderType;
                if (0 == (rotation & 1)) {
                    occluderType = 8;
                } else {
                    occluderType = 16;
                }
                this.scene.collisionMap.addFace(occluderType, plane, x, y, -985632827 * def.occluderHeight, 0);
            }
            if (-1719176521 * def.decorationOffset != 64) {
                this.scene.setWallWidth(plane, x, y, def.decorationOffset * -1719176521, (short) 5888);
            }
            return true;
        }
        return false;
    }

    /**
     * Same five wall-decoration branches as addDecoration, unwrapped.
     */
    boolean addDecorationLocation(RenderDevice renderDevice, int type, int rotation, boolean simple, TileLocation def, int sequenceId, int sequenceFrame, int plane, int renderPlane, int worldX, int height, int worldY, int x, int y) {
        if (ConfigSlot.TYPE_A.value * 2028886753 == type) {
            GridActor entity;
            if (simple) {
                SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, rotation);
                if (decoration.needsUpdate(-1159255147)) {
                    decoration.register(renderDevice, (short) 2228);
                }
                entity = decoration;
            } else {
                entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, rotation, sequenceId, sequenceFrame);
            }
            this.scene.addWallDecoration(plane, x, y, entity, null, -2105915136);
            return true;
        }
        // Wall offset plus 1, or 65.
        if (type == 2028886753 * ConfigSlot.TYPE_U.value) {
            int offset = 65;
            Actionable wall = (Actionable) this.scene.getUnderlay(plane, x, y, 2094915709);
            if (null != wall) {
                offset = this.locationFlags.get(wall.getId(188860316), 1216607187).decorationOffset * -1719176521 + 1;
            }
            GridActor entity;
            if (simple) {
                SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, WALL_OFFSET_X[rotation] * offset, WALL_OFFSET_Y[rotation] * offset, type, rotation);
                if (decoration.needsUpdate(-1624307206)) {
                    decoration.register(renderDevice, (short) -29296);
                }
                entity = decoration;
            } else {
                entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, WALL_OFFSET_X[rotation] * offset, WALL_OFFSET_Y[rotation] * offset, type, rotation, sequenceId, sequenceFrame);
            }
            this.scene.addWallDecoration(plane, x, y, entity, null, -2146343266);
            return true;
        }
        // Half the wall offset plus 1, or 33.
        if (type == 2028886753 * ConfigSlot.TYPE_H.value) {
            int offset = 33;
            Actionable wall = (Actionable) this.scene.getUnderlay(plane, x, y, 1755630471);
            if (wall != null) {
                offset = this.locationFlags.get(wall.getId(-268072385), 1556211093).decorationOffset * -1719176521 / 2 + 1;
            }
            GridActor entity;
            if (simple) {
                SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, offset * DIAGONAL_OFFSET_X[rotation], offset * DIAGONAL_OFFSET_Y[rotation], type, rotation + 4);
                if (decoration.needsUpdate(-783468877)) {
                    decoration.register(renderDevice, (short) 16893);
                }
                entity = decoration;
            } else {
                entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, offset * DIAGONAL_OFFSET_X[rotation], offset * DIAGONAL_OFFSET_Y[rotation], type, 4 + rotation, sequenceId, sequenceFrame);
            }
            this.scene.addWallDecoration(plane, x, y, entity, null, -2040791900);
            return true;
        }
        // Opposite diagonal at no offset.
        if (2028886753 * ConfigSlot.TYPE_I.value == type) {
            int diagonalRotation = rotation + 2 & 3;
            GridActor entity;
            if (simple) {
                SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, diagonalRotation + 4);
                if (decoration.needsUpdate(-1016947551)) {
                    decoration.register(renderDevice, (short) 21973);
                }
                entity = decoration;
            } else {
                entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, diagonalRotation + 4, sequenceId, sequenceFrame);
            }
            this.scene.addWallDecoration(plane, x, y, entity, null, 976146056);
            return true;
        }
        // Offset and centred entities as one pair.
        if (ConfigSlot.TYPE_J.value * 2028886753 == type) {
            int diagonalRotation = rotation + 2 & 3;
            int offset = 33;
            Actionable wall = (Actionable) this.scene.getUnderlay(plane, x, y, 1822212912);
            if (wall != null) {
                offset = this.locationFlags.get(wall.getId(114930960), 618545771).decorationOffset * -1719176521 / 2 + 1;
            }
            GridActor entity;
            GridActor second;
            if (simple) {
                SceneLocation2 first = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, offset * DIAGONAL_OFFSET_X[rotation], offset * DIAGONAL_OFFSET_Y[rotation], type, 4 + rotation);
                SceneLocation2 other = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, diagonalRotation + 4);
                if (first.needsUpdate(-789573593)) {
                    first.register(renderDevice, (short) 1627);
                }
                if (other.needsUpdate(-1576712900)) {
                    other.register(renderDevice, (short) -5372);
                }
                entity = first;
                second = other;
            } else {
                ClientHooksAlt first = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, DIAGONAL_OFFSET_X[rotation] * offset, offset * DIAGONAL_OFFSET_Y[rotation], type, rotation + 4, sequenceId, sequenceFrame);
                ClientHooksAlt other = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, 4 + diagonalRotation, sequenceId, sequenceFrame);
                entity = first;
                second = other;
            }
            this.scene.addWallDecoration(plane, x, y, entity, second, -230468735);
            return true;
        }
        return false;
    }

    /**
     * Counting scan with the same steps as countLocationsAlt: one check per id, unloaded
     * definitions counted, last one written to log1.offset.
     */
    public static final int countPendingLocations(DefinitionCache3 flags, byte[] data, int offsetX, int offsetY, int maxX, int maxY, ChatLog log1, ChatLog log2) {
        int count = 0;
        ByteStream stream = new ByteStream(data);
        int packed = -1;
        while (true) {
            int deltaA = stream.readExtendedSmart(-483233509);
            if (0 == deltaA) {
                return count;
            }
            packed += deltaA;
            int key = 0;
            // Reset per id; after one checked position the id's remaining positions are only
            // consumed.
            int skipped = 0;
            while (true) {
                if (skipped != 0) {
                    if (stream.readUnsignedSmart(2142914680) == 0) {
                        break;
                    }
                    stream.readUnsignedByte((byte) -1);
                    continue;
                }
                int deltaB = stream.readUnsignedSmart(1841572442);
                if (0 == deltaB) {
                    break;
                }
                // A delta of 1 repeats the previous key.
                key += deltaB - 1;
                int lx = key & 0x3f;
                int ly = key >> 6 & 0x3f;
                int rot = stream.readUnsignedByte((byte) -1) >> 2;
                int rotation = rot & 3;
                int type = rot >> 2;
                // ly offsets x and lx offsets y.
                int wx = ly + offsetX;
                int wy = lx + offsetY;
                TileLocation def = flags.loadEntryWithFlags(packed, 2146595269);
                int w;
                int h;
                if ((rotation & 1) == 0) {
                    w = -1192167773 * def.sizeX;
                    h = def.sizeY * -377226553;
                } else {
                    w = -377226553 * def.sizeY;
                    h = -1192167773 * def.sizeX;
                }
                // Footprint ends at 0 still count; hidden TYPE_Q positions do not.
                if (wx < maxX && wy < maxY && w + wx >= 0 && wy + h >= 0 && (type != 2028886753 * ConfigSlot.TYPE_Q.value || InterfaceHandler.sessionState.friendSettings.getLevelAt(-1983751110) != 0 || 0 != def.actionCount * -321654739
                        || 1778443603 * def.clickMode == 1 || def.alwaysVisible)) {
                    // Loaded definitions are not counted but still end their id's check.
                    if (!def.isLoaded(log2, (byte) -86)) {
                        log1.offset = packed * 588364595;
                        ++count;
                    }
                    skipped = 1;
                }
            }
        }
    }

    /**
     * Reads the same records as decodeRegionSimple, as one if-else chain and without the exception
     * wrapper.
     */
    public final void decodeRegionTiny(RenderDevice renderDevice, ByteStream stream, int baseX, int baseY) {
        // Low detail leaves the stream unread.
        if (lowDetail) {
            return;
        }

        stream.position += 1789213704;
        int hasLocations = 0;
        SkinPose skin = null;
        boolean hasFlag = false;

        // Records run to the computed end of data; no end opcode.
        while (stream.position * -1100769151 < stream.data.length) {
            int opcode = stream.readUnsignedByte((byte) -1);

            if (0 == opcode) {
                if (null == skin) {
                    skin = new SkinPose(stream, tileCache);
                } else {
                    skin.decode(stream, tileCache, 1782459848);
                }
            } else if (opcode == 1) {
                int count = stream.readUnsignedByte((byte) -1);
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        ToneEnvelope entry = new ToneEnvelope(renderDevice, scene.tileShift * -1754562443, stream, 2);
                        // The extra id of preset 31 is read before the quality check.
                        if (31 == -2125905245 * entry.preset) {
                            Definition2 def = PendingEntry.definitions.get(stream.readUnsignedShort(-1889040551), -2142064693);
                            entry.setParams(-1742411395 * def.flags, -315752855 * def.width, 72347759 * def.height, 136230491 * def.offset, (byte) 85);
                        }
                        // Entries are positioned only above quality level 0 and inside the loaded
                        // tiles.
                        if (renderDevice.getQualityLevel() > 0) {
                            SoundTrack sound = entry.output;
                            int px = sound.getX(149931657) + (baseX << 9);
                            int py = sound.getY(-613272351) + (baseY << 9);
                            int tx = px >> 9;
                            int ty = py >> 9;
                            if (tx >= 0 && ty >= 0 && tx < regionWidth * -1893877817 && ty < -1349899441 * regionLength) {
                                sound.setLocation(px, tileHeights[-1475355757 * entry.flags][tx][ty] - sound.getHeight((byte) 14), py, 1745814715);
                                scene.addEntry(entry, (byte) 33);
                            }
                        }
                    }
                }
            } else if (2 == opcode) {
                if (null == skin) {
                    skin = new SkinPose();
                }
                skin.decodeOverrides(stream, 1435273575);
            } else if (opcode == 3) {
                if (null == skin) {
                    skin = new SkinPose();
                }

                skin.decodeAdjustments(stream, (byte) 0);
            } else if (128 == opcode) {
                if (skin == null) {
                    skin = new SkinPose();
                }

                skin.decodeExtended(stream, tileCache, (byte) 0);
            } else if (opcode == 129) {
                // Level slots are created on the first opcode 129.
                if (overlayData == null) {
                    overlayData = new byte[4][][];
                }

                for (int i = 0; i < 4; ++i) {
                    // One mode byte per level; only mode 1 reads 256 more bytes.
                    byte mode = stream.readByte(394987378);
                    if (mode == 0 && null != overlayData[i]) {
                        int x0 = baseX;
                        int x1 = baseX + 64;
                        int y0 = baseY;
                        int y1 = baseY + 64;
                        if (x0 < 0) {
                            x0 = 0;
                        } else if (x0 >= regionWidth * -1893877817) {
                            x0 = regionWidth * -1893877817;
                        }

                        if (x1 < 0) {
                            x1 = 0;
                        } else if (x1 >= regionWidth * -1893877817) {
                            x1 = -1893877817 * regionWidth;
                        }

                        if (y0 < 0) {
                            y0 = 0;
                        } else if (y0 >= -1349899441 * regionLength) {
                            y0 = regionLength * -1349899441;
                        }

                        if (y1 < 0) {
                            y1 = 0;
                        } else if (y1 >= regionLength * -1349899441) {
                            y1 = -1349899441 * regionLength;
                        }

                        for (; x0 < x1; x0++) {
                            for (; y0 < y1; y0++) {
                                overlayData[i][x0][y0] = 0;
                            }
                        }
                    } else if (mode == 1) {
                        // Arrays are one cell larger than both bounds.
                        if (overlayData[i] == null) {
                            overlayData[i] = new byte[1 + -1893877817 * regionWidth][1 + -1349899441 * regionLength];
                        }
                        // 16 by 16 values, one per 4x4 block, written where they fall inside the
                        // array.
                        for (int sx = 0; sx < 64; sx += 4) {
                            for (int sy = 0; sy < 64; sy += 4) {
                                byte value = stream.readByte(-1310279811);
                                for (int x = sx + baseX; x < baseX + sx + 4; x++) {
                                    for (int y = sy + baseY; y < sy + baseY + 4; y++) {
                                        if (x >= 0 && x < -1893877817 * regionWidth && y >= 0 && y < regionLength * -1349899441) {
                                            overlayData[i][x][y] = value;
                                        }
                                    }
                                }
                            }
                        }
                    } else if (2 == mode) {
                        // Mode 2 above level 0 reads from level i - 1, which must exist.
                        if (null == overlayData[i]) {
                            overlayData[i] = new byte[-1893877817 * regionWidth + 1][-1349899441 * regionLength + 1];
                        }

                        // Level 0 only gets allocated in mode 2.
                        if (i > 0) {
                            int x0 = baseX;
                            int x1 = 64 + baseX;
                            int y0 = baseY;
                            int y1 = baseY + 64;

                            if (x0 < 0) {
                                x0 = 0;
                            } else if (x0 >= regionWidth * -1893877817) {
                                x0 = -1893877817 * regionWidth;
                            }

                            if (x1 < 0) {
                                x1 = 0;
                            } else if (x1 >= -1893877817 * regionWidth) {
                                x1 = regionWidth * -1893877817;
                            }

                            if (y0 < 0) {
                                y0 = 0;
                            } else if (y0 >= regionLength * -1349899441) {
                                y0 = -1349899441 * regionLength;
                            }

                            if (y1 < 0) {
                                y1 = 0;
                            } else if (y1 >= -1349899441 * regionLength) {
                                y1 = -1349899441 * regionLength;
                            }

                            for (; x0 < x1; x0++) {
                                for (; y0 < y1; y0++) {
                                    overlayData[i][x0][y0] = overlayData[i - 1][x0][y0];
                                }
                            }
                        }
                    }
                }
                // Any opcode 129 sets this.
                hasLocations = 1;
            } else if (opcode == 130) {
                // Flag for every chunk of the area.
                hasFlag = true;
            } else {
                throw new IllegalStateException("");
            }
        }

        // Chunks inside the shifted bounds get the skin and the flag.
        for (int i = 0; i < 8; i++) {
            for (int j2 = 0; j2 < 8; j2++) {
                int cx = i + (baseX >> 3);
                int cy = (baseY >> 3) + j2;
                if (cx >= 0 && cx < -1893877817 * regionWidth >> 3 && cy >= 0 && cy < -1349899441 * regionLength >> 3) {
                    if (skin != null) {
                        tileCache.store(cx, cy, skin, -1426971612);
                    }
                    chunkConfig.markChunk(cx, cy, hasFlag, (byte) 16);
                }
            }
        }

        if (hasLocations == 0 && overlayData != null) {
            for (int i = 0; i < 4; i++) {
                if (overlayData[i] != null) {
                    for (int j2 = 0; j2 < 16; j2++) {
                        for (int k = 0; k < 16; k++) {
                            int x = j2 + (baseX >> 2);
                            int y = (baseY >> 2) + k;
                            if (x >= 0 && x < 26 && y >= 0 && y < 26) {
                                overlayData[i][x][y] = 0;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same five wall-decoration branches as addDecoration, unwrapped.
     */
    boolean addDecorationEntity(RenderDevice renderDevice, int type, int rotation, boolean simple, TileLocation def, int sequenceId, int sequenceFrame, int plane, int renderPlane, int worldX, int height, int worldY, int x, int y) {
        if (ConfigSlot.TYPE_A.value * 2028886753 == type) {
            GridActor entity;
            if (simple) {
                SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, rotation);
                if (decoration.needsUpdate(-1186453396)) {
                    decoration.register(renderDevice, (short) -15661);
                }
                entity = decoration;
            } else {
                entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, rotation, sequenceId, sequenceFrame);
            }
            this.scene.addWallDecoration(plane, x, y, entity, null, -196848488);
            return true;
        }
        // Wall offset plus 1, or 65 without a wall.
        if (type == 2028886753 * ConfigSlot.TYPE_U.value) {
            int offset = 65;
            Actionable wall = (Actionable) this.scene.getUnderlay(plane, x, y, 1420454554);
            if (null != wall) {
                offset = this.locationFlags.get(wall.getId(-128323663), 518929246).decorationOffset * -1719176521 + 1;
            }
            GridActor entity;
            if (simple) {
                SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, WALL_OFFSET_X[rotation] * offset, WALL_OFFSET_Y[rotation] * offset, type, rotation);
                if (decoration.needsUpdate(-1729957168)) {
                    decoration.register(renderDevice, (short) 13200);
                }
                entity = decoration;
            } else {
                entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, WALL_OFFSET_X[rotation] * offset, WALL_OFFSET_Y[rotation] * offset, type, rotation, sequenceId, sequenceFrame);
            }
            this.scene.addWallDecoration(plane, x, y, entity, null, -581474704);
            return true;
        }
        // Half the wall offset plus 1, or 33 without a wall.
        if (type == 2028886753 * ConfigSlot.TYPE_H.value) {
            int offset = 33;
            Actionable wall = (Actionable) this.scene.getUnderlay(plane, x, y, 1439248406);
            if (wall != null) {
                offset = this.locationFlags.get(wall.getId(-666055640), 388286670).decorationOffset * -1719176521 / 2 + 1;
            }
            GridActor entity;
            if (simple) {
                SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, offset * DIAGONAL_OFFSET_X[rotation], offset * DIAGONAL_OFFSET_Y[rotation], type, rotation + 4);
                if (decoration.needsUpdate(-506940569)) {
                    decoration.register(renderDevice, (short) 5209);
                }
                entity = decoration;
            } else {
                entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, offset * DIAGONAL_OFFSET_X[rotation], offset * DIAGONAL_OFFSET_Y[rotation], type, 4 + rotation, sequenceId, sequenceFrame);
            }
            this.scene.addWallDecoration(plane, x, y, entity, null, -1259239466);
            return true;
        }
        // Opposite diagonal at no offset.
        if (2028886753 * ConfigSlot.TYPE_I.value == type) {
            int diagonalRotation = rotation + 2 & 3;
            GridActor entity;
            if (simple) {
                SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, diagonalRotation + 4);
                if (decoration.needsUpdate(-1169306027)) {
                    decoration.register(renderDevice, (short) -12731);
                }
                entity = decoration;
            } else {
                entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, diagonalRotation + 4, sequenceId, sequenceFrame);
            }
            this.scene.addWallDecoration(plane, x, y, entity, null, -1485954214);
            return true;
        }
        // Offset and centred entities as one pair.
        if (ConfigSlot.TYPE_J.value * 2028886753 == type) {
            int diagonalRotation = rotation + 2 & 3;
            int offset = 33;
            Actionable wall = (Actionable) this.scene.getUnderlay(plane, x, y, 1681289113);
            if (wall != null) {
                offset = this.locationFlags.get(wall.getId(717785233), 441661867).decorationOffset * -1719176521 / 2 + 1;
            }
            GridActor entity;
            GridActor second;
            if (simple) {
                SceneLocation2 first = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, offset * DIAGONAL_OFFSET_X[rotation], offset * DIAGONAL_OFFSET_Y[rotation], type, 4 + rotation);
                SceneLocation2 other = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, diagonalRotation + 4);
                if (first.needsUpdate(-1312930453)) {
                    first.register(renderDevice, (short) -9100);
                }
                if (other.needsUpdate(-372736696)) {
                    other.register(renderDevice, (short) -2432);
                }
                entity = first;
                second = other;
            } else {
                ClientHooksAlt first = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, DIAGONAL_OFFSET_X[rotation] * offset, offset * DIAGONAL_OFFSET_Y[rotation], type, rotation + 4, sequenceId, sequenceFrame);
                ClientHooksAlt other = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, 4 + diagonalRotation, sequenceId, sequenceFrame);
                entity = first;
                second = other;
            }
            this.scene.addWallDecoration(plane, x, y, entity, second, -759288091);
            return true;
        }
        return false;
    }

    /**
     * Same five wall-decoration branches as addDecoration, unwrapped.
     */
    boolean addDecorationObject(RenderDevice renderDevice, int type, int rotation, boolean simple, TileLocation def, int sequenceId, int sequenceFrame, int plane, int renderPlane, int worldX, int height, int worldY, int x, int y) {
        if (ConfigSlot.TYPE_A.value * 2028886753 == type) {
            GridActor entity;
            if (simple) {
                SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, rotation);
                if (decoration.needsUpdate(-937658780)) {
                    decoration.register(renderDevice, (short) 14435);
                }
                entity = decoration;
            } else {
                entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, rotation, sequenceId, sequenceFrame);
            }
            this.scene.addWallDecoration(plane, x, y, entity, null, 925878046);
            return true;
        }
        // Wall offset plus 1, or 65.
        if (type == 2028886753 * ConfigSlot.TYPE_U.value) {
            int offset = 65;
            Actionable wall = (Actionable) this.scene.getUnderlay(plane, x, y, 1332410151);
            if (null != wall) {
                offset = this.locationFlags.get(wall.getId(-1423752160), 198896907).decorationOffset * -1719176521 + 1;
            }
            GridActor entity;
            if (simple) {
                SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, WALL_OFFSET_X[rotation] * offset, WALL_OFFSET_Y[rotation] * offset, type, rotation);
                if (decoration.needsUpdate(-1381822716)) {
                    decoration.register(renderDevice, (short) 28594);
                }
                entity = decoration;
            } else {
                entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, WALL_OFFSET_X[rotation] * offset, WALL_OFFSET_Y[rotation] * offset, type, rotation, sequenceId, sequenceFrame);
            }
            this.scene.addWallDecoration(plane, x, y, entity, null, -1709092037);
            return true;
        }
        // Half the wall offset plus 1, or 33.
        if (type == 2028886753 * ConfigSlot.TYPE_H.value) {
            int offset = 33;
            Actionable wall = (Actionable) this.scene.getUnderlay(plane, x, y, 1765787942);
            if (wall != null) {
                offset = this.locationFlags.get(wall.getId(72408010), 1881719832).decorationOffset * -1719176521 / 2 + 1;
            }
            GridActor entity;
            if (simple) {
                SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, offset * DIAGONAL_OFFSET_X[rotation], offset * DIAGONAL_OFFSET_Y[rotation], type, rotation + 4);
                if (decoration.needsUpdate(-344099825)) {
                    decoration.register(renderDevice, (short) 5287);
                }
                entity = decoration;
            } else {
                entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, offset * DIAGONAL_OFFSET_X[rotation], offset * DIAGONAL_OFFSET_Y[rotation], type, 4 + rotation, sequenceId, sequenceFrame);
            }
            this.scene.addWallDecoration(plane, x, y, entity, null, 396435504);
            return true;
        }
        // Opposite diagonal at no offset.
        if (2028886753 * ConfigSlot.TYPE_I.value == type) {
            int diagonalRotation = rotation + 2 & 3;
            GridActor entity;
            if (simple) {
                SceneLocation2 decoration = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, diagonalRotation + 4);
                if (decoration.needsUpdate(-1999234954)) {
                    decoration.register(renderDevice, (short) -4444);
                }
                entity = decoration;
            } else {
                entity = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, diagonalRotation + 4, sequenceId, sequenceFrame);
            }
            this.scene.addWallDecoration(plane, x, y, entity, null, -717968113);
            return true;
        }
        // Offset and centred entities as one pair.
        if (ConfigSlot.TYPE_J.value * 2028886753 == type) {
            int diagonalRotation = rotation + 2 & 3;
            int offset = 33;
            Actionable wall = (Actionable) this.scene.getUnderlay(plane, x, y, 1401738842);
            if (wall != null) {
                offset = this.locationFlags.get(wall.getId(-842872422), 533438391).decorationOffset * -1719176521 / 2 + 1;
            }
            GridActor entity;
            GridActor second;
            if (simple) {
                SceneLocation2 first = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, offset * DIAGONAL_OFFSET_X[rotation], offset * DIAGONAL_OFFSET_Y[rotation], type, 4 + rotation);
                SceneLocation2 other = new SceneLocation2(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, diagonalRotation + 4);
                if (first.needsUpdate(-1651803760)) {
                    first.register(renderDevice, (short) -9104);
                }
                if (other.needsUpdate(-1943237548)) {
                    other.register(renderDevice, (short) -16964);
                }
                entity = first;
                second = other;
            } else {
                ClientHooksAlt first = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, DIAGONAL_OFFSET_X[rotation] * offset, offset * DIAGONAL_OFFSET_Y[rotation], type, rotation + 4, sequenceId, sequenceFrame);
                ClientHooksAlt other = new ClientHooksAlt(this.scene, renderDevice, this.locationFlags, def, plane, renderPlane, worldX, height, worldY, this.lowDetail, 0, 0, type, 4 + diagonalRotation, sequenceId, sequenceFrame);
                entity = first;
                second = other;
            }
            this.scene.addWallDecoration(plane, x, y, entity, second, -983660275);
            return true;
        }
        return false;
    }

    /**
     * Reads the same records as decodeRegionTiny, as one if-else chain and without the exception
     * wrapper.
     */
    public final void decodeRegionFast(RenderDevice renderDevice, ByteStream stream, int baseX, int baseY) {
        // Low detail returns before reading.
        if (lowDetail) {
            return;
        }

        stream.position += 1789213704;
        int hasLocations = 0;
        SkinPose skin = null;
        boolean hasFlag = false;

        // Records run until the computed position reaches data.length.
        while (stream.position * -1100769151 < stream.data.length) {
            int opcode = stream.readUnsignedByte((byte) -1);
            if (0 == opcode) {
                if (null == skin) {
                    skin = new SkinPose(stream, tileCache);
                } else {
                    skin.decode(stream, tileCache, 628568442);
                }
            } else if (opcode == 1) {
                int count = stream.readUnsignedByte((byte) -1);
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        ToneEnvelope entry = new ToneEnvelope(renderDevice, scene.tileShift * -1754562443, stream, 2);
                        // Preset 31 consumes an extra unsigned short before the quality check.
                        if (31 == -2125905245 * entry.preset) {
                            Definition2 def = PendingEntry.definitions.get(stream.readUnsignedShort(-1889040551), -948237399);
                            entry.setParams(-1742411395 * def.flags, -315752855 * def.width, 72347759 * def.height, 136230491 * def.offset, (byte) 58);
                        }
                        // At quality level 0 entries are decoded but not added.
                        if (renderDevice.getQualityLevel() > 0) {
                            SoundTrack sound = entry.output;
                            int px = sound.getX(149931657) + (baseX << 9);
                            int py = sound.getY(1849096919) + (baseY << 9);
                            int tx = px >> 9;
                            int ty = py >> 9;
                            if (tx >= 0 && ty >= 0 && tx < regionWidth * -1893877817 && ty < -1349899441 * regionLength) {
                                sound.setLocation(px, tileHeights[-1475355757 * entry.flags][tx][ty] - sound.getHeight((byte) 14), py, -436191863);
                                scene.addEntry(entry, (byte) 36);
                            }
                        }
                    }
                }
            } else if (2 == opcode) {
                if (null == skin) {
                    skin = new SkinPose();
                }
                skin.decodeOverrides(stream, 1713231926);
            } else if (opcode == 3) {
                if (null == skin) {
                    skin = new SkinPose();
                }

                skin.decodeAdjustments(stream, (byte) 0);
            } else if (128 == opcode) {
                if (skin == null) {
                    skin = new SkinPose();
                }
                skin.decodeExtended(stream, tileCache, (byte) 0);
            } else if (opcode == 129) {
                // Level slots are created on the first opcode 129.
                if (overlayData == null) {
                    overlayData = new byte[4][][];
                }

                for (int i = 0; i < 4; ++i) {
                    // One mode byte per level.
                    byte mode = stream.readByte(-1889118285);
                    if (mode == 0 && null != overlayData[i]) {
                        int x0 = baseX;
                        int x1 = baseX + 64;
                        int y0 = baseY;
                        int y1 = baseY + 64;

                        if (x0 < 0) {
                            x0 = 0;
                        } else if (x0 >= regionWidth * -1893877817) {
                            x0 = regionWidth * -1893877817;
                        }
                        if (x1 < 0) {
                            x1 = 0;
                        } else if (x1 >= regionWidth * -1893877817) {
                            x1 = -1893877817 * regionWidth;
                        }
                        if (y0 < 0) {
                            y0 = 0;
                        } else if (y0 >= -1349899441 * regionLength) {
                            y0 = regionLength * -1349899441;
                        }
                        if (y1 < 0) {
                            y1 = 0;
                        } else if (y1 >= regionLength * -1349899441) {
                            y1 = -1349899441 * regionLength;
                        }
                        for (; x0 < x1; x0++) {
                            for (; y0 < y1; y0++) {
                                overlayData[i][x0][y0] = 0;
                            }
                        }
                    } else if (mode == 1) {
                        // Mode 1 allocates the level when needed.
                        if (overlayData[i] == null) {
                            overlayData[i] = new byte[1 + -1893877817 * regionWidth][1 + -1349899441 * regionLength];
                        }
                        // 256 values, each covering a 4x4 block.
                        for (int sx = 0; sx < 64; sx += 4) {
                            for (int sy = 0; sy < 64; sy += 4) {
                                byte value = stream.readByte(-950880555);
                                for (int x = sx + baseX; x < baseX + sx + 4; x++) {
                                    for (int y = sy + baseY; y < sy + baseY + 4; y++) {
                                        if (x >= 0 && x < -1893877817 * regionWidth && y >= 0 && y < regionLength * -1349899441) {
                                            overlayData[i][x][y] = value;
                                        }
                                    }
                                }
                            }
                        }
                    } else if (2 == mode) {
                        // Mode 2 allocates the level when needed.
                        if (null == overlayData[i]) {
                            overlayData[i] = new byte[-1893877817 * regionWidth + 1][-1349899441 * regionLength + 1];
                        }
                        if (i > 0) {
                            int x0 = baseX;
                            int x1 = 64 + baseX;
                            int y0 = baseY;
                            int y1 = baseY + 64;
                            if (x0 < 0) {
                                x0 = 0;
                            } else if (x0 >= regionWidth * -1893877817) {
                                x0 = -1893877817 * regionWidth;
                            }
                            if (x1 < 0) {
                                x1 = 0;
                            } else if (x1 >= -1893877817 * regionWidth) {
                                x1 = regionWidth * -1893877817;
                            }
                            if (y0 < 0) {
                                y0 = 0;
                            } else if (y0 >= regionLength * -1349899441) {
                                y0 = -1349899441 * regionLength;
                            }
                            if (y1 < 0) {
                                y1 = 0;
                            } else if (y1 >= -1349899441 * regionLength) {
                                y1 = -1349899441 * regionLength;
                            }
                            for (; x0 < x1; x0++) {
                                for (; y0 < y1; y0++) {
                                    overlayData[i][x0][y0] = overlayData[i - 1][x0][y0];
                                }
                            }
                        }
                    }
                }
                // Any opcode 129 sets this.
                hasLocations = 1;
            } else if (opcode == 130) {
                // The flag for the whole area.
                hasFlag = true;
            } else {
                // Unknown opcodes stop decoding unwrapped, before any chunk is stored or marked.
                throw new IllegalStateException("");
            }
        }

        // Chunks inside the shifted bounds get the skin and the flag.
        for (int i = 0; i < 8; i++) {
            for (int j2 = 0; j2 < 8; j2++) {
                int cx = i + (baseX >> 3);
                int cy = (baseY >> 3) + j2;
                if (cx >= 0 && cx < -1893877817 * regionWidth >> 3 && cy >= 0 && cy < -1349899441 * regionLength >> 3) {
                    if (skin != null) {
                        this.tileCache.store(cx, cy, skin, 1420012946);
                    }
                    this.chunkConfig.markChunk(cx, cy, hasFlag, (byte) 16);
                }
            }
        }

        if (hasLocations == 0 && overlayData != null) {
            for (int i = 0; i < 4; i++) {
                if (overlayData[i] != null) {
                    for (int j2 = 0; j2 < 16; j2++) {
                        for (int k = 0; k < 16; k++) {
                            int x = j2 + (baseX >> 2);
                            int y = (baseY >> 2) + k;
                            if (x >= 0 && x < 26 && y >= 0 && y < 26) {
                                overlayData[i][x][y] = 0;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same windowed, rotated location copy as decodeRegionNoFace, without the exception wrapper.
     */
    public final void decodeLocationFromTile(RenderDevice renderDevice, byte[] data, int plane, int targetX, int targetY, int sourcePlane, int sourceChunkX, int sourceChunkY, int rotation) {
        // A fresh stream over the array, so no start step applies.
        ByteStream stream = new ByteStream(data);
        // Ids are delta-coded from -1.
        int packed = -1;
        while (true) {
            int deltaA = stream.readExtendedSmart(-19846708);
            if (0 == deltaA) {
                return;
            }

            packed += deltaA;
            int key = 0;
            while (true) {
                // A zero delta ends the id's run; a delta of 1 repeats the last key.
                int deltaB = stream.readUnsignedSmart(1605811747);
                if (0 == deltaB) {
                    break;
                }

                // Key bits 0-5 are lx, 6-11 ly and the rest the level.
                key += deltaB - 1;
                int lx = key & 0x3f;
                int ly = key >> 6 & 0x3f;
                int lp = key >> 12;
                int attributes = stream.readUnsignedByte((byte) -1);
                int type = attributes >> 2;
                int locRotation = attributes & 3;
                // Only locations on sourcePlane inside the window given by the chunk arguments are
                // kept.
                if (sourcePlane == lp && ly >= sourceChunkX && ly < sourceChunkX + 8 && lx >= sourceChunkY && lx < 8 + sourceChunkY) {
                    TileLocation def = this.locationFlags.loadEntryWithFlags(packed, 366499655);
                    int w;
                    int h;
                    // Odd location rotations swap the footprint.
                    if (0 == (locRotation & 1)) {
                        w = -1192167773 * def.sizeX;
                        h = def.sizeY * -377226553;
                    } else {
                        w = def.sizeY * -377226553;
                        h = -1192167773 * def.sizeX;
                    }
                    // Rotated chunk-local position plus the target tile.
                    int wx = targetX + ScriptOps.rotateTileCoord(ly & 7, lx & 7, rotation, -1192167773 * def.sizeX, def.sizeY * -377226553, locRotation, (byte) -31);
                    int wy = targetY + ItemFlags.rotateCoordinate(ly & 7, lx & 7, rotation, def.sizeX * -1192167773, def.sizeY * -377226553, locRotation, (byte) -71);
                    // Same acceptance test as the other decoders.
                    if (wx < -1893877817 * regionWidth && wy < -1349899441 * regionLength && wx + w > 0 && h + wy > 0 && (type == ConfigSlot.TYPE_S.value * 2028886753
                            || ConfigSlot.TYPE_T.value * 2028886753 == type || wx > 0 && wy > 0 && wx < -1893877817 * regionWidth - 1 && wy < -1349899441 * regionLength - 1)) {
                        // Chunk and location rotations add modulo 4.
                        this.placeLocation(renderDevice, plane, plane, wx, wy, packed, rotation + locRotation & 3, type, -1, 0, -619381879);
                    }
                }
            }
        }
    }

    /**
     * Same kind-to-slot lookup as getLocationAt, unwrapped.
     */
    Actionable getObjectAt(int plane, int kind, int x, int y) {
        Actionable tile = null;
        if (kind == 0) {
            tile = (Actionable) this.scene.getUnderlay(plane, x, y, 1325854486);
        }

        if (kind == 1) {
            tile = (Actionable) this.scene.getTileObject(plane, x, y, -448901500);
        }

        if (2 == kind) {
            tile = (Actionable) this.scene.findLocation(plane, x, y, client.objectFilter, (byte) 6);
        }

        if (3 == kind) {
            tile = (Actionable) this.scene.getFloorDecor(plane, x, y, (byte) -12);
        }

        return tile;
    }

    /**
     * Same kind-to-slot lookup as getLocationAt, unwrapped.
     */
    Actionable getObjectAtAlt(int plane, int kind, int x, int y) {
        Actionable tile = null;
        if (kind == 0) {
            tile = (Actionable) this.scene.getUnderlay(plane, x, y, 1445753497);
        }

        if (kind == 1) {
            tile = (Actionable) this.scene.getTileObject(plane, x, y, -1185621116);
        }

        if (2 == kind) {
            tile = (Actionable) this.scene.findLocation(plane, x, y, client.objectFilter, (byte) 6);
        }

        if (3 == kind) {
            tile = (Actionable) this.scene.getFloorDecor(plane, x, y, (byte) -122);
        }

        return tile;
    }

    /**
     * Same finishing pass as buildRegionMesh, without the exception wrapper; build true skips the
     * bridge and face passes.
     */
    public final void finishRegionBuild(RenderDevice renderDevice, boolean build) {
        // prepare runs in both branches.
        this.scene.prepare();
        // Bridges and faces only when build is false.
        if (!build) {
            // Level 1 bit 2 marks bridge tiles, checked only with more than one level.
            if (-1133920297 * this.levelCount > 1) {
                for (int i = 0; i < -1893877817 * this.regionWidth; i++) {
                    for (int i1 = 0; i1 < this.regionLength * -1349899441; i1++) {
                        if (2 == (this.regionData.flags[1][i][i1] & 2)) {
                            this.scene.linkBridge(i, i1, (byte) 64);
                        }
                    }
                }
            }
            for (int i = 0; i < this.levelCount * -1133920297; i++) {
                for (int i1 = 0; i1 <= -1349899441 * this.regionLength; i1++) {
                    for (int i2 = 0; i2 <= this.regionWidth * -1893877817; i2++) {
                        // A bit-4 tile seeds a rectangle of at most 11 by 11 tiles.
                        if (0 != (this.tileFlags[i][i2][i1] & 4)) {
                            int i3 = i2;
                            int i4 = i2;
                            int i5 = i1;
                            int i6 = i1;
                            // Rows grow downward, then upward, while flagged and within the cap.
                            for (; i5 > 0 && 0 != (this.tileFlags[i][i2][i5 - 1] & 4) && i6 - i5 < 10; i5--) {
                            }
                            for (; i6 < this.regionLength * -1349899441 && 0 != (this.tileFlags[i][i2][1 + i6] & 4) && i6 - i5 < 10; i6++) {
                            }
                            // Columns grow only while every row of the span is flagged.
                            l1: while (i3 > 0 && i4 - i3 < 10) {
                                int i7 = i5;
                                while (true) {
                                    if (i7 > i6) {
                                        i3--;
                                        continue l1;
                                    }
                                    if ((this.tileFlags[i][i3 - 1][i7] & 4) == 0) {
                                        break;
                                    }
                                    i7++;
                                }
                                break;
                            }
                            l3: while (i4 < -1893877817 * this.regionWidth && i4 - i3 < 10) {
                                int i7 = i5;
                                while (true) {
                                    if (i7 > i6) {
                                        i4++;
                                        continue l3;
                                    }
                                    if (0 == (this.tileFlags[i][1 + i4][i7] & 4)) {
                                        break;
                                    }
                                    i7++;
                                }
                                break;
                            }
                            // Rectangles under 4 tiles make no face.
                            if ((1 + (i6 - i5)) * (i4 - i3 + 1) >= 4) {
                                int i7 = this.tileHeights[i][i3][i5];
                                // Flat face at the first corner's height, in 512-unit coordinates.
                                this.scene.collisionMap.addWallFace(4, i, i3 << 9, (i4 << 9) + 512, i5 << 9, (i6 << 9) + 512, i7, i7);
                                for (int i8 = i3; i8 <= i4; i8++) {
                                    for (int i9 = i5; i9 <= i6; i9++) {
                                        // Merged tiles lose bit 4 so later seeds skip them.
                                        this.tileFlags[i][i8][i9] &= ~4;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // One refresh after all levels.
            this.scene.collisionMap.refresh();
        }
        // tileFlags is dropped in both branches.
        this.tileFlags = (byte[][][]) null;
    }

    /**
     * setSettingsCookie under the name that the packet handler calls with the string of its
     * OpCode.PROMPT packet: the one static (String, byte) method of this class, which nothing else
     * calls.
     */
    static void showPrompt(String settings, byte unused) {
        setSettingsCookie(settings, unused);
    }

    /**
     * Keeps the settings string in client.settingsString and, when a host environment exists,
     * writes it as a cookie through JsBridge.eval; any failure while building or writing the
     * cookie is swallowed.
     */
    static void setSettingsCookie(String settings, byte unused) {
        try {
            // The client copy is updated first, so it changes even when no cookie can be written.
            client.settingsString = settings;
            // With HostType.NONE only the client copy is kept.
            if (HostEnvironment.current(1950415467) == HostType.NONE) {
                return;
            }

            // Any Throwable from here to the eval is caught and dropped, while
            // client.settingsString already holds the new value.
            try {
                // Prefix and domain come from the applet parameters named by
                // ClientParameter.cookiePrefix and cookieDomain.
                String prefix = AppletBrowser.applet.getParameter(ClientParameter.cookiePrefix.key);
                String host = AppletBrowser.applet.getParameter(ClientParameter.cookieDomain.key);
                // The cookie name is the prefix followed by settings, with a fixed version, root
                // path and the configured domain.
                String cookie = prefix + "settings=" + settings + "; version=1; path=/; domain=" + host;
                String fullCookie;
                // An empty string deletes the cookie through a past Expires date and Max-Age 0.
                if (settings.length() == 0) {
                    fullCookie = cookie + "; Expires=Thu, 01-Jan-1970 00:00:00 GMT; Max-Age=0";
                } else {
                    // Otherwise the cookie lives 94608000 seconds, which is 1095 days; Expires
                    // adds the same span in milliseconds to the current time and is formatted by
                    // Channel.formatDate.
                    fullCookie = cookie + "; Expires=" + Channel.formatDate(TimeUtil.currentTimeMillis(-1731649616) + 94608000000L) + "; Max-Age=" + 94608000L;
                }

                // escape the value so it stays inside the script's string literal
                String escaped = fullCookie.replace("\\", "\\\\").replace("\"", "\\\"");
                // The assignment to document.cookie runs as script through the applet.
                JsBridge.eval(AppletBrowser.applet, "document.cookie=\"" + escaped + "\"", -525411563);
            } catch (Throwable ignored) {
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aeo.me(" + ')');
        }
    }
}
