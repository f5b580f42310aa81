/*
 * Fourteen descriptor constants, each built from a code and three small integers, share this class
 * with several script handlers and a staged map-loading routine. The constructor stores every
 * argument multiplied by a constant specific to its field, and findByCode multiplies the stored
 * code by another constant before it compares. The script handlers take their arguments from a
 * ScriptState3 frame's objStack or intStack and write their results to intStack. updateLoading is
 * called repeatedly: each call runs the stage that CacheManager.loadProgress2 selects and returns
 * early whenever a needed file is not yet available.
 */
package unnamed;

import java.io.File;

public class Descriptor {

    // -----------------------------------------------------------------------
    // Static constant descriptors
    // -----------------------------------------------------------------------

    public static final Descriptor DEFAULT = new Descriptor(0, 2, 2, 1);

    /**
     * The codes used by the constants run from 0 to 15, with 3 and 5 unused, and no two constants
     * share a code.
     */
    public static final Descriptor SMALL_SOLID = new Descriptor(1, 2, 2, 0);

    static final Descriptor LARGE_SOLID = new Descriptor(2, 4, 4, 0);

    static final Descriptor TINY = new Descriptor(4, 1, 1, 1);

    public static final Descriptor HEAVY = new Descriptor(6, 0, 4, 2);

    public static final Descriptor LIGHT = new Descriptor(7, 0, 1, 1);

    static final Descriptor CYAN = new Descriptor(8, 0, 4, 1);

    static final Descriptor MAGENTA = new Descriptor(9, 0, 4, 1);

    public static final Descriptor SMALL_HOLLOW = new Descriptor(10, 2, 2, 0);

    public static final Descriptor LARGE_HOLLOW = new Descriptor(11, 0, 1, 2);

    static final Descriptor PLAIN = new Descriptor(12, 0, 1, 0);

    static final Descriptor DASHED = new Descriptor(13, 0, 1, 0);

    static final Descriptor NONE = new Descriptor(14, 0, 4, 1);

    static final Descriptor DOTTED = new Descriptor(15, 0, 1, 0);

    // -----------------------------------------------------------------------
    // All descriptors
    // -----------------------------------------------------------------------

    static Descriptor[] allValues() {
        // A new array is built on every call, so callers may change it freely. Each of the
        // fourteen declared constants appears exactly once, but not in code order: NONE (code 14)
        // comes first and HEAVY (code 6) last.
        return new Descriptor[]{
            NONE, LARGE_HOLLOW, PLAIN, SMALL_HOLLOW, DASHED, TINY, DOTTED,
            CYAN, LIGHT, SMALL_SOLID, LARGE_SOLID, MAGENTA, DEFAULT, HEAVY
        };
    }

    /**
     * These four fields hold the scaled values set by the constructor, not the raw arguments, so
     * reading one directly does not give the number passed in.
     */
    public int groupA;
    public int code;
    public int flags;
    public int groupB;

    /**
     * The parameter order is code, groupA, groupB, flags, which differs from the field order. For
     * example, HEAVY(6, 0, 4, 2) gets groupA from 0 and groupB from 4. Each product may overflow
     * int, and the wrapped result is what gets stored.
     */
    Descriptor(int code, int groupA, int groupB, int flags) {
        try {
            this.code = 238553825 * code;
            this.groupA = -532958005 * groupA;
            this.groupB = groupB * 56746915;
            this.flags = flags * 2136463027;
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown through ErrorWrapper.wrapException together with a
            // label for this method. The other methods here follow the same pattern.
            throw ErrorWrapper.wrapException(e, "ub.<init>(" + ')');
        }
    }

    /**
     * Finds a descriptor by its code, or returns null if none matches.
     */
    public static Descriptor findByCode(int code) {
        // The scan runs over the array from PermutationTables, not over allValues, and returns the
        // first entry whose scaled code equals the argument. It returns null when nothing matches
        // or the array is empty.
        Descriptor[] descriptors = PermutationTables.getDescriptorValues(1709872428);
        for (int idx = 0; idx < descriptors.length; ++idx) {
            if (code == 573225249 * descriptors[idx].code) {
                return descriptors[idx];
            }
        }
        return null;
    }

    static final void executeCommand(ScriptState3 frame, int dummy) {
        try {
            // The single integer argument is read from intStack after intSp is moved.
            int action = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            // The upper 16 bits (action >> 16) choose the frameBuffers entry, while the whole
            // value goes to lookupEntry. For example, 0x00030007 picks frameBuffers[3]. A negative
            // action gives a negative index, and the resulting exception is wrapped below.
            ErrorReport.setStringResult(BitUtil.lookupEntry(action, -1580849579), LookupTables.frameBuffers[action >> 16], frame, (byte) -42);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ub.lq(" + ')');
        }
    }

    static final void pushTileInfo(ScriptState3 frame, int dummy) {
        try {
            int location = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            MapArea defaultMapArea = RegionLocator.getDefaultSettings((byte) -48);
            // location packs three fields: bits 28–29 give the first tryApply argument, bits 14–27
            // the second and bits 0–13 the third. For example, (1 << 28) | (3200 << 14) | 3100
            // yields 1, 3200 and 3100. If getDefaultSettings returns null, the else branch runs.
            if (defaultMapArea != null
                    && defaultMapArea.tryApply(location >> 28 & 3, location >> 14 & 16383, location & 16383, ViewConstants.tileResult, (byte) -118)) {
                // On success the two results come from tileResult[1] and tileResult[2], which
                // tryApply has just filled. On failure two -1 values are written instead, so
                // callers always find two results.
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] =
                        ViewConstants.tileResult[1];
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] =
                        ViewConstants.tileResult[2];
            } else {
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1;
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ub.age(" + ')');
        }
    }

    static final void fileExists(ScriptState3 frame, int dummy) {
        try {
            // A null filename makes the File constructor throw NullPointerException, which the
            // catch below wraps.
            String filename = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
            boolean exists = ClientConfig3.fileAccess.exists(new File(filename), -1311438821);
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] =
                    exists ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ub.aiw(" + ')');
        }
    }

    static final void requestReconnect(ScriptState3 frame, int dummy) {
        try {
            // The result is 1 whenever gameState is not 5 or LoginManager reports logged out.
            // Inside that gate, the result is 0 if ActionSender.loaded is already set. It is 1,
            // with nothing sent, while loadTime is less than 1000 units before TimeUtil's current
            // time. Otherwise loaded is set, a RECONNECT packet carrying ModeType.count is queued,
            // and the result is 0. Setting loaded before the send makes later calls take the first
            // branch, so one call sends at most one packet.
            if (999126357 * client.gameState == 5 && !LoginManager.isLoggedOut()) {
                if (ActionSender.loaded) {
                    frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
                } else if (6025244286398018303L * ActionSender.loadTime > TimeUtil.nowAdjustedChecked(173521025) - 1000L) {
                    frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 1;
                } else {
                    ActionSender.loaded = true;
                    OutgoingPacket packet = PacketFactory.createSession(DataType.RECONNECT, client.mainConnection.output, (byte) 37);
                    packet.buffer.putInt(-133858595 * ModeType.count, (byte) -84);
                    client.mainConnection.enqueue(packet, -23244337);
                    frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
                }
            } else {
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 1;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ub.aqb(" + ')');
        }
    }

    public static CacheItem currentEntry(int dummy) {
        try {
            // Once the scaled cursor reaches items.length, the method returns null without moving
            // the cursor. Otherwise the cursor advances and the item is indexed from the new
            // cursor value minus one, so repeated calls walk the array. Nothing here resets the
            // cursor.
            return ActionSender.cursor * -1895215357 < ActionSender.items.length
                    ? ActionSender.items[(ActionSender.cursor += 1324946347) * -1895215357 - 1]
                    : null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ub.i(" + ')');
        }
    }

    /** currentEntry (ub.i) under the name that ActionSender's first-commit lines call. */
    public static CacheItem firstItem(int dummy) {
        return currentEntry(dummy);
    }

    static final void updateLoading(RenderDevice device, ObjectDefLoader config, int dummy) {
        try {
            // Loading stops once the progress value reads 100, and nothing runs without a
            // currentArea. The two TimeUtil calls discard their results.
            if (1870963509 * CacheManager.loadProgress2 != 100 && CacheManager.currentArea != null) {
                TimeUtil.nowAdjustedChecked(189913055);
                TimeUtil.nowAdjustedChecked(-1869628614);
                if (CacheManager.loadProgress2 * 1870963509 < 10) {
                    // Requests every tile id from both caches before the region file is used.
                    for (int tx = 0; tx < CacheManager.tileCache.length; ++tx) {
                        for (int ty = 0; ty < CacheManager.tileCache[tx].length; ++ty) {
                            DisplayMode.cacheSource.checkFile(CacheManager.settings.flagGrid[tx][ty], 1827490566);
                            ResourceCache.sharedModel.checkFile(CacheManager.settings.flagGrid[tx][ty], 1827490566);
                        }
                    }
                    // Until the area's region file is in the archive, progress tracks the
                    // download: loadPercent is divided by 10 using integer division, so 47 becomes
                    // 4, and the method returns to retry on a later call.
                    if (!CacheManager.archive.hasFile(CacheManager.currentArea.title, 34564927)) {
                        CacheManager.loadProgress2 =
                                SceneRenderer4.sharedArchive.loadPercent(CacheManager.currentArea.title, (byte) 92) / 10 * 172545821;
                        return;
                    }
                    // This stage and the next are separate if statements, not else-if. Once the
                    // file is present, the stage-10 work therefore runs in the same call.
                    CacheManager.loadProgress2 = 1725458210;
                }
                if (10 == CacheManager.loadProgress2 * 1870963509) {
                    // Shifting right and then left by 6 rounds a coordinate down to a multiple of
                    // 64. For example, 3205 becomes 3200.
                    CacheManager.cameraX = -150743417 * CacheManager.currentArea.minX >> 6 << 6;
                    CacheManager.cameraY = -456174903 * CacheManager.currentArea.minY >> 6 << 6;
                    // The + 64 makes the region include the whole 64-unit block containing the
                    // maximum. For example, min 3200 and max 3263 give a width of 3200 - 3200 + 64
                    // = 64.
                    CacheManager.regionWidth = (-1010685287 * CacheManager.currentArea.maxX >> 6 << 6) - CacheManager.cameraX + 64;
                    CacheManager.regionHeight = (543687845 * CacheManager.currentArea.maxY >> 6 << 6) - CacheManager.cameraY + 64;
                    int[] tileCoord = new int[3];
                    int playerX = -1;
                    int playerY = -1;
                    Geometry geo = ClientState.localPlayer.getTransform().position;
                    TileCoord fog = client.world.getTile(-2012919069);
                    // The player's world position is shifted right by 9 and added to the world
                    // tile base from getTile. tryApply then writes the area-space result into
                    // tileCoord[1] and tileCoord[2]. Without a successful tryApply, both playerX
                    // and playerY stay at -1.
                    if (CacheManager.currentArea.tryApply(((ActorEntity) ClientState.localPlayer).plane, fog.x * 1292907015 + ((int) geo.x >> 9), -1426797015 * fog.y + ((int) geo.z >> 9), tileCoord, (byte) -73)) {
                        playerX = tileCoord[1] - CacheManager.cameraX;
                        playerY = tileCoord[2] - CacheManager.cameraY;
                    }
                    // When the player lies inside the region and keepOpen is false, the view
                    // centres on the player with a jitter of -5 to +4 on each axis. (Math.random()
                    // * 10 truncates to 0–9 before 5 is subtracted.)
                    if (!CacheManager.keepOpen && playerX >= 0 && playerX < CacheManager.regionWidth && playerY >= 0 && playerY < CacheManager.regionHeight) {
                        int randomX = playerX + ((int) (Math.random() * 10.0) - 5);
                        int randomY = playerY + ((int) (Math.random() * 10.0) - 5);
                        MapCenter.viewCenterX = 30372927 * randomX;
                        DefinitionList.instanceCount = randomY * 1648712275;
                    } else if (-1 != 1005508317 * CacheManager.offsetX && -407257851 * CacheManager.offsetY != -1) {
                        CacheManager.currentArea.tryRemove(CacheManager.offsetX * 1005508317, -407257851 * CacheManager.offsetY, tileCoord, (byte) 17);
                        if (tileCoord != null) {
                            MapCenter.viewCenterX = (tileCoord[1] - CacheManager.cameraX) * 30372927;
                            DefinitionList.instanceCount = 1648712275 * (tileCoord[2] - CacheManager.cameraY);
                        }
                        CacheManager.offsetY = 1424062515;
                        CacheManager.offsetX = 413290123;
                        CacheManager.keepOpen = false;
                    } else {
                        // The fallback centre comes from the area's scaled width field, read as
                        // two 14-bit halves: bits 14–27 and bits 0–13.
                        CacheManager.currentArea.tryRemove(1448777593 * CacheManager.currentArea.width >> 14 & 16383, 1448777593 * CacheManager.currentArea.width & 16383, tileCoord, (byte) -12);
                        MapCenter.viewCenterX = (tileCoord[1] - CacheManager.cameraX) * 30372927;
                        DefinitionList.instanceCount = 1648712275 * (tileCoord[2] - CacheManager.cameraY);
                    }

                    // The rotation value picks one scale, used for both the target and current
                    // scale: 25→2, 37→3, 50→4, 75→6, 100→8, 200→16. Any other value falls back to
                    // 8.
                    if (CacheManager.currentArea.rotation * -2115702709 == 25) {
                        CacheManager.targetScale = 2.0F;
                        CacheManager.currentScale = 2.0F;
                    } else if (37 == -2115702709 * CacheManager.currentArea.rotation) {
                        CacheManager.targetScale = 3.0F;
                        CacheManager.currentScale = 3.0F;
                    } else if (-2115702709 * CacheManager.currentArea.rotation == 50) {
                        CacheManager.targetScale = 4.0F;
                        CacheManager.currentScale = 4.0F;
                    } else if (75 == -2115702709 * CacheManager.currentArea.rotation) {
                        CacheManager.targetScale = 6.0F;
                        CacheManager.currentScale = 6.0F;
                    } else if (100 == -2115702709 * CacheManager.currentArea.rotation) {
                        CacheManager.targetScale = 8.0F;
                        CacheManager.currentScale = 8.0F;
                    } else if (200 == CacheManager.currentArea.rotation * -2115702709) {
                        CacheManager.targetScale = 16.0F;
                        CacheManager.currentScale = 16.0F;
                    } else {
                        CacheManager.targetScale = 8.0F;
                        CacheManager.currentScale = 8.0F;
                    }

                    // blendSize is half the scale, rounded down. For example, scale 6 gives 3, and
                    // the blend masks are built for that size.
                    CacheManager.blendSize = (int) CacheManager.currentScale >> 1;
                    CacheManager.blendTables = dr.buildShapeMasks(CacheManager.blendSize, 1138867056);
                    FullViewMode.resetCounters(2119318248);
                    CacheManager.clearView();
                    ModelLoader3.sharedCache = new NodeList();
                    // Each pass moves panX by a random step from -2 to +2, clamped to -8..8. panY
                    // moves the same way, clamped to -16..16.
                    CacheManager.panX += (int) (Math.random() * 5.0) - 2;
                    if (CacheManager.panX < -8) {
                        CacheManager.panX = -8;
                    }
                    if (CacheManager.panX > 8) {
                        CacheManager.panX = 8;
                    }
                    CacheManager.panY += (int) (Math.random() * 5.0) - 2;
                    if (CacheManager.panY < -16) {
                        CacheManager.panY = -16;
                    }
                    if (CacheManager.panY > 16) {
                        CacheManager.panY = 16;
                    }
                    // The pan values are reduced before use. For example, panX 7 becomes (7 >> 2)
                    // << 10 = 1024, and panY -5 becomes -5 >> 1 = -3, because the arithmetic shift
                    // rounds toward negative infinity.
                    CacheManager.applyView(config, CacheManager.panX >> 2 << 10, CacheManager.panY >> 1);
                    CacheManager.definitions.setCacheSize(1024, 256, -2095806402);
                    CacheManager.modelLoader.initSized(256, 256, -1194761026);
                    CacheManager.itemDefLoader.setCacheSize(4096, (byte) -65);
                    SceneLocEffect.pendingTarget.setDimension(256, -806543031);
                    CacheManager.loadProgress2 = -844050876;
                } else if (20 == 1870963509 * CacheManager.loadProgress2) {
                    if (CacheManager.needsRefresh) {
                        // With needsRefresh set, the stage advances only when renderMap reports
                        // true. Without it, one render pass is enough.
                        if (CacheManager.renderMap(device, CacheManager.panX, CacheManager.panY, CacheManager.needsRefresh)) {
                            CacheManager.loadProgress2 = 1762814668;
                        }
                    } else {
                        // The render is bracketed by two updatePendingAnims calls, and then the
                        // render buffers are reset.
                        SceneManager.updatePendingAnims(true, (byte) 90);
                        CacheManager.renderMap(device, CacheManager.panX, CacheManager.panY, CacheManager.needsRefresh);
                        CacheManager.loadProgress2 = 1762814668;
                        SceneManager.updatePendingAnims(true, (byte) 80);
                        Flags2.resetRenderBuffers(32768);
                    }
                } else if (60 == CacheManager.loadProgress2 * 1870963509) {
                    // If the archive lists an area_staticelements entry whose file has not arrived
                    // yet, the method returns and this stage retries on the next call. If the
                    // archive has no such entry, an empty IndexedPairs is used instead.
                    if (CacheManager.archive.hasEntry(CacheManager.currentArea.title + "_staticelements", 608883757)) {
                        if (!CacheManager.archive.hasFile(CacheManager.currentArea.title + "_staticelements", 34564927)) {
                            return;
                        }
                        CacheManager.iconList = CacheRecord.loadItemDefinitions(CacheManager.archive, CacheManager.currentArea.title + "_staticelements", client.definitionSource, (byte) -28);
                    } else {
                        CacheManager.iconList = new IndexedPairs(0);
                    }
                    CacheManager.refreshStatics();
                    CacheManager.loadProgress2 = -806694418;
                    SceneManager.updatePendingAnims(true, (byte) 101);
                    Flags2.resetRenderBuffers(32768);
                } else if (1870963509 * CacheManager.loadProgress2 >= 70) {
                    // The grid walked here is fixed at 3 by 5, whereas the earlier loop uses the
                    // cache arrays' own lengths. A slot is reloaded in full (both arrays) if
                    // either half is missing.
                    for (int ix = 0; ix < 3; ++ix) {
                        for (int iy = 0; iy < 5; ++iy) {
                            if (CacheManager.tileCache[ix][iy] == null || CacheManager.tileCacheData[ix][iy] == null) {
                                CacheManager.tileCache[ix][iy] = (Canvas3) Timer.globalStore.getObjectChecked(client.loadSource, CacheManager.settings.flagGrid[ix][iy], true, true, 318244128);
                                CacheManager.tileCacheData[ix][iy] = FlagBase.loadDefinition(ResourceCache.sharedModel, CacheManager.settings.flagGrid[ix][iy], (short) 11920);
                                // If either load is still null, the method returns and this slot
                                // is tried again on the next call. Slots already filled are
                                // skipped next time.
                                if (null == CacheManager.tileCache[ix][iy] || CacheManager.tileCacheData[ix][iy] == null) {
                                    return;
                                }
                                // Each slot that loads successfully adds a fixed step to the
                                // progress value, so progress grows within this stage.
                                CacheManager.loadProgress2 += 345091642;
                            }
                        }
                    }
                    // The final progress value is stored only after all fifteen slots are filled,
                    // and then a garbage collection is requested.
                    CacheManager.loadProgress2 = 74712916;
                    System.gc();
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ub.dz(" + ')');
        }
    }
}
