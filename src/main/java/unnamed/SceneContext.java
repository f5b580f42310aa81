/*
 * Drives sound and music playback: ops are taken from a bounded pool, bound to sound stores looked
 * up or created by id, given a volume group and an optional position, and advanced once per frame.
 * The guarded methods do nothing until init has built the caches, registered the volume-group tree
 * and set ready. A sound request passes from playObjectSound, playAmbient or submitOp through
 * createOp, which calls getOrLoadTileChecked and obtainOp, and into activeOps through enqueueOp;
 * syncFrame then updates the stores, ticks every pooled op and releases those that stopped. Music
 * state lives in currentTarget and currentOp, the preload pendingOp and the jingle flags
 * hasMoveTarget and pendingTarget, and track starts and ends are reported through outgoing
 * packets. Static script-op pushers, a colour-table builder and a tile flood fill share the class.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class SceneContext {
    // Several int fields are stored scaled; the paired multipliers encode and decode them.
    HashMap regionTiles;
    static final int SIZE_8K = 8192;
    static final int SIZE_16K = 16384;
    /**
     * Stores reported by their load listener; each syncFrame removes them from tiles or
     * regionTiles and then empties the list.
     */
    List loadedTiles;
    static final int NONE = 0;
    /**
     * FadeEffect built for this context; createOp attaches it to ops in ZONE mode, the mode ground
     * music uses.
     */
    SteeringFunction zoneHandler;
    static final int SIZE_4K = 4096;
    static final int BLOCK_8K = 8192;
    /**
     * Cache for non-region stores, built by init from cacheSize and 100 and given a
     * TileEvictionListener; null before init.
     */
    EndIndexHolder tileCache;
    /**
     * Stored scaled like currentTarget; the decoded value names the one track that
     * setCurrentTarget sends to the PRIORITY_MUSIC group instead of MUSIC_TRACK.
     */
    int localId;
    /**
     * Non-region counterpart of regionTiles: stores created by getOrLoadTileChecked that the
     * update pass has not yet dropped.
     */
    HashMap tiles;
    /**
     * Scaled id of the current music track, decoded with -191909317; 1685170445 is what init and
     * every stop path store when no track is current.
     */
    int currentTarget;
    /**
     * Pool of every op this context has created; obtainOp reuses RELEASED entries and appends new
     * ones until the decoded maxOps is reached, and syncFrame ticks all of them.
     */
    List ops;
    static final int BLOCK_16K = 16384;
    /**
     * Cache for region stores, built by init with a fixed 10; findTile checks it before
     * regionTiles.
     */
    EndIndexHolder regionCache;
    /**
     * Passed as the last store argument to every OpList.createTaskHandler call in this class.
     */
    EndIndexHolder fallbackCache;
    /**
     * Ops handed over through enqueueOp; the music and jingle searches scan it, and syncFrame
     * removes an op from it when it releases that op.
     */
    List activeOps;
    /**
     * Listener position for createOp's range test; syncFrame rewrites x and z from the local
     * player and keeps y at 0. Null until a frame sees a local player with a transform.
     */
    Geometry cameraPos;
    /**
     * Group id to OpList, filled lazily by addOpToGroup; syncFrame removes a stopped op from the
     * first list that holds it.
     */
    HashMap opGroups;
    /**
     * False until init completes; while false the guarded methods return early or return null.
     */
    boolean ready;
    /**
     * Op playing the current target, set together with currentTarget and cleared when the target
     * is reset.
     */
    ActionOp currentOp;
    /**
     * Music op preloaded by setPendingOp and adopted by setCurrentTarget when it is READY for the
     * same id; owned by this context but not in activeOps.
     */
    ActionOp pendingOp;
    /**
     * True once the READY pendingOp has been reported with MUSIC_PLAYING, so syncFrame sends that
     * packet only once per preload.
     */
    boolean syncSent;
    /**
     * Scaled upper bound on the pool size; init stores opLimit * 1521882009 and obtainOp decodes
     * it with -178286423.
     */
    int maxOps;
    /**
     * Scaled id of the running jingle; syncFrame decodes it with -998064065 to spot the jingle's
     * op when it stops, then stores 1525076033 in its place.
     */
    int pendingTarget;
    /**
     * True from the moment queueTargetOp starts a jingle until syncFrame sees that jingle stop;
     * while set, new music only loads and the paused current track is kept for resuming.
     */
    boolean hasMoveTarget;
    /**
     * LightingSampler for this context, attached by createOp to ops in POSITIONAL mode, the mode
     * playObjectSound gives other entities' sounds.
     */
    SteeringFunction positionalHandler;
    /**
     * SteeringHandler for this context, attached by createOp to ops in LINEAR mode.
     */
    SteeringFunction linearHandler;
    static final int BLOCK_4K = 4096;
    /**
     * CollisionResolver for this context, attached by createOp to ops in RADIAL mode.
     */
    SteeringFunction radialHandler;

    /**
     * getOrLoadTileChecked without the exception wrapper: null before init, otherwise the cached
     * or pending store for the id, creating and recording one through OpList.createTaskHandler
     * when neither cache nor map holds it.
     */
    ResourceStore2 getOrLoadTileCheckedB(int tileId, boolean isRegion) {
        if (!this.ready) {
            return null;
        }
        ResourceStore2 store = findTile(tileId, isRegion, -1608302232);
        if (null == store) {
            ComponentHandler handler = new ComponentHandler(this);
            store = OpList.createTaskHandler(isRegion ? ResultBuilderB.sharedCache : LevelToggleCommand.sharedConfig, tileId,
                    handler, isRegion, fallbackCache, (short) -9534);
            if (isRegion) {
                regionTiles.put(tileId, store);
            } else {
                tiles.put(tileId, store);
            }
        }
        return store;
    }

    EndIndexHolder getRegionCache() {
        return regionCache;
    }

    /**
     * Returns the tileCache field itself, not a copy; null until init runs.
     */
    EndIndexHolder getTileCache(int unused) {
        try {
            return tileCache;
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown through ErrorWrapper.wrapException with a fixed
            // label for this method; every wrapped method here follows the same pattern.
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.g(").append(')').toString());
        }
    }

    /** getTileCache as ComponentHandler names it: the size-bounded cache of loaded (not streamed) sounds. */
    EndIndexHolder getMemoryIndex(int unused) {
        return getTileCache(unused);
    }

    /** getRegionCacheFor as ComponentHandler names it: the cache of streamed sounds. */
    EndIndexHolder getStreamIndex(int unused) {
        return getRegionCacheFor(unused);
    }

    /**
     * Returns the live regionCache field; null until init runs.
     */
    EndIndexHolder getRegionCacheFor(int unused) {
        try {
            return regionCache;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.o(").append(')').toString());
        }
    }

    /**
     * Returns the listener position object itself, so a caller holding it sees each later
     * syncFrame update; null before the first sync with a local player.
     */
    Geometry getCameraPos(byte unused) {
        try {
            return cameraPos;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.v(").append(')').toString());
        }
    }

    /** getCameraPos (fn.v) under the name that LightingSampler's first-commit lines call. */
    Geometry getOrigin(byte unused) {
        return this.getCameraPos(unused);
    }

    /** getCameraPos (fn.v) under the name that FadeEffect's first-commit lines call. */
    Geometry getViewerPosition(byte unused) {
        return this.getCameraPos(unused);
    }

    /** getCameraPos (fn.v) under the name that CollisionResolver's first-commit lines call. */
    Geometry getPosition(byte unused) {
        return this.getCameraPos(unused);
    }

    /**
     * Creates the empty lists and maps and the four attenuation handlers; ready stays false, so
     * nothing loads or plays until init is called.
     */
    public SceneContext() {
        try {
            ops = new ArrayList<>();
            activeOps = new ArrayList<>();
            tiles = new HashMap<>();
            regionTiles = new HashMap<>();
            loadedTiles = new ArrayList<>();
            opGroups = new HashMap<>();
            pendingOp = null;
            syncSent = false;
            // Each handler receives this context at construction and is shared by every op
            // createOp gives the matching mode.
            positionalHandler = new LightingSampler(this);
            linearHandler = new SteeringHandler(this);
            zoneHandler = new FadeEffect(this);
            radialHandler = new CollisionResolver(this);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.<init>(").append(')').toString());
        }
    }

    /**
     * One-time setup; a second call returns at once. opLimit bounds the op pool and cacheSize
     * sizes the non-region cache.
     */
    public void init(int opLimit, int cacheSize, int unused) {
        try {
            if (this.ready) {
                return;
            }
            // Stored scaled; obtainOp multiplies by -178286423 to get the limit back before
            // comparing it with the pool size.
            this.maxOps = opLimit * 1521882009;
            // Both caches must exist before ready is set, because findTile reads them without null
            // checks.
            tileCache = new EndIndexHolder(cacheSize, 100);
            regionCache = new EndIndexHolder(10);
            // The eviction listener is attached before ready flips, so it is in place before any
            // guarded call can reach the cache.
            tileCache.setEvictionListener(new TileEvictionListener(this), -2013550011);
            NodeTable.selectCodec(new ClientScriptOps(ScriptOps8.OTHER), (byte) -30);
            // The volume-group tree is built before ready flips, so the categories and
            // getFlagProduct lookups of later calls find their groups.
            registerDefaultBlends((byte) -54);
            // Starts with no current track, using the same constant the stop paths store.
            currentTarget = 1685170445;
            // Set last: if any step above throws, ready stays false and a later init call runs the
            // whole setup again.
            this.ready = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.h(").append(')').toString());
        }
    }

    /**
     * Fades out with 50 every active op whose category Channel.areConnected relates to groupId.
     * The ops stay in activeOps; syncFrame releases them once their state becomes PAUSED or
     * FINISHED.
     */
    public void markOpsForTarget(int groupId) {
        for (ActionOp op : (List<ActionOp>) activeOps) {
            if (Channel.areConnected(op.getCategory(1096974537), groupId, (short) -843)) {
                op.fadeOut(50, 1672344360);
            }
        }
    }

    /**
     * Releases the shared LinkedNodes.activeFactory and clears the static, so a repeated call
     * finds null and does nothing.
     */
    public void releaseHolder(byte unused) {
        try {
            if (null != LinkedNodes.activeFactory) {
                LinkedNodes.activeFactory.release((byte) 3);
                LinkedNodes.activeFactory = null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.i(").append(')').toString());
        }
    }

    /**
     * Schedules op under groupId: a null op is ignored, the group's OpList is created on first
     * use, and an op not yet in the list gets playAfter(delay, true) and is added.
     */
    public void addOpToGroup(ActionOp op, int groupId, int delay, byte unused) {
        try {
            if (op == null) {
                return;
            }
            // Nothing in this class removes an OpList, so a group id keeps its list once made.
            OpList opList = (OpList) opGroups.get(groupId);
            if (null == opList) {
                opList = new OpList(this);
                opGroups.put(groupId, opList);
            }
            // An op already in the list is neither rescheduled nor added twice, so repeating the
            // call keeps its first delay.
            if (!opList.contains(op, (byte) 9)) {
                op.playAfter(delay, true, -246993249);
                opList.add(op, 2123529030);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.l(").append(')').toString());
        }
    }

    /** addOpToGroup (fn.l) under the name that CacheHolder's first-commit lines call. */
    public void scheduleEffect(ActionOp op, int groupId, int delay, byte unused) {
        this.addOpToGroup(op, groupId, delay, unused);
    }

    /**
     * Preloads tileId as the pending music op without playing it, replacing any earlier preload;
     * setPendingOp without the exception wrapper.
     */
    public void replacePendingOp(int tileId, int volume) {
        // Asking to preload the track that is already current does nothing.
        if (tileId == currentTarget * -191909317) {
            return;
        }
        if (null != pendingOp) {
            // The old preload is faded with 0 and put into activeOps, so syncFrame releases it
            // through its music path once it stops.
            pendingOp.fadeOut(0, 406580292);
            enqueueOp(pendingOp, (byte) 79);
            pendingOp = null;
        }
        // GLOBAL and isRegion true: a region store with no position. createOp makes this context
        // the owner, so syncFrame still reaches the op through the pool although it is not in
        // activeOps.
        ActionOp newOp = createOp(PlayerInfoSource.MUSIC, this, tileId, 0, volume, PlayerSlot.MUSIC_TRACK.getId(1642510568),
                StateToken.GLOBAL, 0.0F, 0.0F, null, 0, 255, true, 1939348461);
        if (newOp != null) {
            // prepare is called but not play, so the track does not start here; setCurrentTarget
            // adopts it only after its state reaches READY.
            newOp.prepare((byte) -90);
            pendingOp = newOp;
        }
        // Cleared even when createOp returned null, so the next READY preload will be reported
        // once.
        syncSent = false;
    }

    /**
     * Fades out with 50 every op added to groupId by addOpToGroup; an unknown group id is ignored.
     * The ops stay in the group list until syncFrame finds them paused or finished.
     */
    public void markGroupOps(int groupId, byte unused) {
        try {
            OpList opList = (OpList) opGroups.get(groupId);
            if (null == opList) {
                return;
            }
            for (ActionOp op : (List<ActionOp>) opList.getOps(732316412)) {
                op.fadeOut(50, -2109982514);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.j(").append(')').toString());
        }
    }

    /** markGroupOps (fn.j) under the name that CacheHolder's first-commit lines call. */
    public void stopEffect(int groupId, byte unused) {
        this.markGroupOps(groupId, unused);
    }

    /**
     * Calls prepare on every op in groupId's list; nothing is released or removed, so the ops keep
     * their pool slots and group membership. Unknown ids are ignored.
     */
    public void releaseGroupOps(int groupId, int unused) {
        try {
            OpList opList = (OpList) opGroups.get(groupId);
            if (opList == null) {
                return;
            }
            for (ActionOp op : (List<ActionOp>) opList.getOps(732316412)) {
                op.prepare((byte) 12);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.f(").append(')').toString());
        }
    }

    /** releaseGroupOps (fn.f) under the name that CacheHolder's first-commit lines call. */
    public void setMusicVolume(int groupId, int unused) {
        this.releaseGroupOps(groupId, unused);
    }

    /**
     * Builds the fixed volume-group tree: five top-level groups with their listeners, then the
     * channel groups beneath them, then MUSIC_TRACK's starting level.
     */
    void registerDefaultBlends(byte unused) {
        try {
            OpacitySource effectsListener = new OpacitySource(this);
            AxisFloatSource musicListener = new AxisFloatSource(this);
            OpacitySource2 priorityMusicListener = new OpacitySource2(this);
            ScaleFloatSource speechListener = new ScaleFloatSource(this);
            SpriteLoader interfaceListener = new SpriteLoader(this);
            // Top-level groups take NONE as parent; effects start at 0.2 and speech at 0.8, the
            // others at 1.0, and each gets its own listener bound to this context.
            ColorBlender.dispatchEffect(BlendMode2.EFFECTS.getId(774192423), BlendMode2.NONE.getId(1907428580), 0.2F, effectsListener, 698845076);
            ColorBlender.dispatchEffect(BlendMode2.MUSIC.getId(-1928126148), BlendMode2.NONE.getId(1264733666), 1.0F, musicListener, -865368652);
            ColorBlender.dispatchEffect(BlendMode2.PRIORITY_MUSIC.getId(1801983834), BlendMode2.NONE.getId(-389631355), 1.0F, priorityMusicListener, 1478701175);
            ColorBlender.dispatchEffect(BlendMode2.SPEECH.getId(2147116822), BlendMode2.NONE.getId(1303603597), 0.8F, speechListener, 782198071);
            ColorBlender.dispatchEffect(BlendMode2.INTERFACE.getId(-1146887609), BlendMode2.NONE.getId(-113778584), 1.0F, interfaceListener, -85708884);
            // Channel groups have no listener and start at 1.0; each parent was registered above,
            // matching registerBlend's rule that a parent must exist first.
            ColorBlender.dispatchEffect(PlayerSlot.MUSIC_TRACK.getId(1917984579), BlendMode2.MUSIC.getId(871671828), 1.0F, null, -196522814);
            ColorBlender.dispatchEffect(PlayerSlot.INTERFACE_SOUND.getId(1680560397), BlendMode2.INTERFACE.getId(-1970379589), 1.0F, null, -1906559594);
            ColorBlender.dispatchEffect(PlayerSlot.EFFECT_SOUND.getId(1885192213), BlendMode2.EFFECTS.getId(104139012), 1.0F, null, -1326159567);
            ColorBlender.dispatchEffect(PlayerSlot.LOCAL_SOUND.getId(1987661201), BlendMode2.EFFECTS.getId(-1244967178), 1.0F, null, 483859625);
            ColorBlender.dispatchEffect(PlayerSlot.AREA_SOUND.getId(1998255489), BlendMode2.EFFECTS.getId(-1058563055), 1.0F, null, 1722536529);
            ColorBlender.dispatchEffect(PlayerSlot.MISC_SOUND.getId(1560898154), BlendMode2.EFFECTS.getId(-989182497), 1.0F, null, 866507129);
            ColorBlender.dispatchEffect(PlayerSlot.EXTRA_SOUND.getId(1382125334), BlendMode2.EFFECTS.getId(-1174563659), 1.0F, null, 133669248);
            ColorBlender.dispatchEffect(PlayerSlot.SPEECH_SOUND.getId(2065040895), BlendMode2.SPEECH.getId(-2059261144), 1.0F, null, -858891319);
            // Dialogue and narration hang under the speech-sound channel registered just before,
            // one level below SPEECH rather than directly under it.
            ColorBlender.dispatchEffect(PlayerSlot.DIALOGUE.getId(2086122022), PlayerSlot.SPEECH_SOUND.getId(1448361638), 1.0F, null, -708124369);
            ColorBlender.dispatchEffect(PlayerSlot.NARRATION.getId(1432677346), PlayerSlot.SPEECH_SOUND.getId(1962411373), 1.0F, null, 922644641);
            // getGroup's result is used without a null check, so this must follow the MUSIC_TRACK
            // registration; it lowers that channel to 0.75.
            Dispatcher2.getGroup(PlayerSlot.MUSIC_TRACK.getId(1907370215), (byte) 121).setVolume(0.75F, 2044185366);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.w(").append(')').toString());
        }
    }

    /**
     * Adds one volume group at runtime. Nothing happens when groupId already exists or when
     * parentId is neither NONE's id nor an existing group; a NONE parent is passed on as -1.
     */
    public void registerBlend(int groupId, int parentId, int volume, byte unused) {
        try {
            int noParent = BlendMode2.NONE.getId(1862298106);
            if (Dispatcher2.getGroup(groupId, (byte) 68) == null
                    && (parentId == noParent || Dispatcher2.getGroup(parentId, (byte) 72) != null)) {
                // volume is scaled by 1.5258789e-05, which is 1/65536: 65536 gives 1.0, 49152
                // gives 0.75 and 32768 gives 0.5.
                ColorBlender.dispatchEffect(groupId, parentId == noParent ? -1 : parentId, volume * 1.5258789e-05F, null, 83289470);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.c(").append(')').toString());
        }
    }

    /** registerBlend (fn.c) under the name that CacheHolder's first-commit lines call. */
    public void fadeMusic(int groupId, int parentId, int volume, byte unused) {
        this.registerBlend(groupId, parentId, volume, unused);
    }

    /**
     * Returns the live loadedTiles list; stores added through it leave the pending maps at the
     * next syncFrame.
     */
    List getLoadedTiles() {
        return loadedTiles;
    }

    Geometry getCameraPosB() {
        return cameraPos;
    }

    /**
     * Wrapped fade: every active op whose category Channel.areConnected relates to groupId gets
     * fadeOut with 50, as in markOpsForTarget.
     */
    public void markOpsHidden(int groupId, byte unused) {
        try {
            for (ActionOp op : (List<ActionOp>) activeOps) {
                if (Channel.areConnected(op.getCategory(-1122938444), groupId, (short) -4262)) {
                    op.fadeOut(50, -131931913);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.e(").append(')').toString());
        }
    }

    /**
     * Requests the non-region store for each id in order; returns early before init or for a null
     * array, and requestTile skips negative ids, so {4, -1, 9} loads 4 and 9.
     */
    void refreshTiles(int[] ids, int unused) {
        try {
            if (!ready) {
                return;
            }
            if (null == ids) {
                return;
            }
            for (int i = 0; i < ids.length; i += 1) {
                int currentId = ids[i];
                requestTile(currentId, -1585340732);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.d(").append(')').toString());
        }
    }

    /**
     * Plays a random unpositioned ambient sound from the object's sound list at index; nothing
     * happens when the object, its lists or that entry is missing.
     */
    public void playRandomAmbient(ObjectDef def, int index, int unused) {
        try {
            if (null != def && null != def.modelParts && index < def.modelParts.length && null != def.modelParts[index]) {
                // Entry 0 is a packed word: bits 8 and up give the sound id and bits 5–7 the loop
                // count, so 0x1234A5 yields id 4660 and 5 loops. The low five bits are not read
                // here.
                int encodedSound = def.modelParts[index][0];
                int soundId = encodedSound >> 8;
                int loops = encodedSound >> 5 & 7;
                if (def.modelParts[index].length > 1) {
                    // Picks a slot uniformly from 0 to length-1; slot 0 keeps the id unpacked
                    // above, any other slot's raw value replaces it, so with three entries each is
                    // chosen about one time in three.
                    int idx = (int) (Math.random() * def.modelParts[index].length);
                    if (idx > 0) {
                        soundId = def.modelParts[index][idx];
                    }
                }
                // Default when the object has no scale arrays; createOp divides by 255, so 256
                // plays at about 1.004.
                int rate = 256;
                if (null != def.horizontalScales && def.verticalScales != null) {
                    // Random rate between the two scales for this index, e.g. 200 and 300 give a
                    // value from 200 up to 299.
                    rate = (int) (def.horizontalScales[index] + Math.random() * (def.verticalScales[index] - def.horizontalScales[index]));
                }
                // Full volume 255 when the object defines no per-part priorities.
                int volume = null == def.modelPriorities ? 255 : def.modelPriorities[index];
                // Starts at once (delay 0) with no position on the area-sound channel; a request
                // createOp refuses is dropped without notice.
                submitOp(PlayerInfoSource.AMBIENT, soundId, loops, volume, PlayerSlot.AREA_SOUND.getId(2025841550), StateToken.GLOBAL,
                        0.0F, 0.0F, null, 0, rate, 0, 339312419);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.aw(").append(')').toString());
        }
    }

    /**
     * Starts loading, or finds, the non-region store for tileId without creating an op; ignored
     * before init and for negative ids.
     */
    public void requestTile(int tileId, int unused) {
        try {
            if (!ready) {
                return;
            }
            if (tileId < 0) {
                return;
            }
            getOrLoadTileChecked(tileId, false, -1785082495);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.s(").append(')').toString());
        }
    }

    /**
     * Returns null only before init. Otherwise it returns the store for the id from the cache,
     * then from the pending map, and when neither holds one creates it and records it under its
     * kind; the ComponentHandler passed in later lists it in loadedTiles, after which syncFrame
     * drops the map entry.
     */
    ResourceStore2 getOrLoadTileChecked(int tileId, boolean isRegion, int unused) {
        try {
            if (!ready) {
                return null;
            }
            ResourceStore2 store = findTile(tileId, isRegion, -1655546551);
            if (null == store) {
                ComponentHandler handler = new ComponentHandler(this);
                // Region stores are built from ResultBuilderB.sharedCache, others from
                // LevelToggleCommand.sharedConfig; both kinds receive fallbackCache.
                store = OpList.createTaskHandler(isRegion ? ResultBuilderB.sharedCache : LevelToggleCommand.sharedConfig, tileId,
                        handler, isRegion, fallbackCache, (short) -9685);
                // Recording the store makes repeated requests return it instead of starting a
                // second loader for the same id.
                if (isRegion) {
                    regionTiles.put(tileId, store);
                } else {
                    tiles.put(tileId, store);
                }
            }
            return store;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.u(").append(')').toString());
        }
    }

    /**
     * Returns the first RELEASED op in the pool re-bound to resource. Otherwise it creates a new op
     * from resource while the pool is below the decoded maxOps, and returns null once that limit
     * is reached.
     */
    ActionOp obtainOp(ResourceStore2 resource, int unused) {
        try {
            if (!ready) {
                return null;
            }
            // count ends equal to the pool size when nothing is RELEASED, because the loop returns
            // at the first reusable op.
            int count = 0;
            for (ActionOp op : (List<ActionOp>) ops) {
                count++;
                if (op.getState(1832646888) == LodLevel.RELEASED) {
                    op.reset(resource, 1927796411);
                    return op;
                }
            }
            // With a decoded limit of 32 and 32 ops in use the request gets null, and createOp
            // then returns null without configuring anything.
            if (count >= this.maxOps * -178286423) {
                return null;
            }
            ActionOp newOp = resource.createOp(-1359095907);
            // New ops are added to the pool so later calls can reuse them once released.
            ops.add(newOp);
            return newOp;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.n(").append(')').toString());
        }
    }

    /**
     * Makes this context the op's owner and appends it to activeOps; the ArrayList takes the same
     * op again if it is enqueued twice.
     */
    public void enqueueOp(ActionOp op, byte unused) {
        try {
            op.setOwner(this, 1495969145);
            activeOps.add(op);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.k(").append(')').toString());
        }
    }

    /**
     * True only when the distance from a to b is strictly below tolerance: with b 300 and 400
     * units from a on two axes the distance is 500, so tolerance 500 gives false and 501 gives
     * true.
     */
    boolean isWithinRange(Geometry a, Geometry b, float tolerance, int unused) {
        try {
            if (Geometry.subtract(b, a).length() >= tolerance) {
                return false;
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.z(").append(')').toString());
        }
    }

    /**
     * Builds a configured op or returns null: before init, for a null owner, when a positioned
     * sound is out of range, or when the pool is full. The op is not started or enqueued here;
     * callers do that.
     */
    public ActionOp createOp(PlayerInfoSource type, Object owner, int tileId, int loops, int volume, int category, StateToken mode,
            float innerRadius, float outerRadius, Geometry position, int flags, int rate, boolean isRegion, int unused) {
        try {
            if (!ready) {
                return null;
            }
            if (owner == null) {
                return null;
            }
            // Volume is clamped to 0..255 and rate to 0 and above; a rate that ends at 0 becomes
            // 255 below, so rate 0 or -5 plays at 1.0.
            int clampedVolume = Math.max(0, Math.min(volume, 255));
            int clampedRate = Math.max(0, rate);
            // Positioned requests are refused before any store or pool slot is touched when the
            // listener is at or beyond outerRadius from position.
            if (mode != StateToken.GLOBAL && !isWithinRange(cameraPos, position, outerRadius, -279595563)) {
                return null;
            }
            if (clampedRate <= 0) {
                clampedRate = 255;
            }
            // Both become fractions of 255: volume 128 gives about 0.502 and rate 510 gives 2.0.
            float normalizedVolume = clampedVolume / 255.0F;
            float normalizedRate = clampedRate / 255.0F;
            // The store is found or created first, so a request that then fails on a full pool
            // still leaves its store loading.
            ActionOp newOp = obtainOp(getOrLoadTileChecked(tileId, isRegion, 16717422), -388919775);
            if (null == newOp) {
                return null;
            }
            newOp.setOwner(owner, 1495969145);
            newOp.setCategory(category, (byte) 38);
            // Every non-GLOBAL mode gets position and both radii, then the mode picks which of the
            // four constructor-built handlers setAttenuation attaches.
            if (mode != StateToken.GLOBAL) {
                newOp.setPositional(true, (byte) 2);
                newOp.setPosition(position, -894945727);
                newOp.setInnerRadius(innerRadius, 729100427);
                newOp.setOuterRadius(outerRadius, 222992946);
                if (StateToken.LINEAR == mode) {
                    newOp.setAttenuation(linearHandler, -1573463302);
                } else if (StateToken.RADIAL == mode) {
                    newOp.setAttenuation(radialHandler, -196951247);
                } else if (mode == StateToken.POSITIONAL) {
                    newOp.setAttenuation(positionalHandler, 659797670);
                } else if (mode == StateToken.ZONE) {
                    newOp.setAttenuation(zoneHandler, -1460855490);
                } else {
                    // A mode outside the four known ones turns positional off again, after
                    // position and radii were already set.
                    newOp.setPositional(false, (byte) 2);
                }
            }
            // 0 as the second argument sets the level directly, where setCurrentTarget passes 2000
            // for its ramp.
            newOp.setVolume(normalizedVolume, 0, (byte) 99);
            // loops above 1 turn looping on with loops-1 repeats (3 gives 2); 0 and 1 leave it off
            // with 0; a negative value turns it on and is passed through unchanged.
            newOp.setLooping(loops > 1 || loops < 0, loops > 0 ? loops - 1 : loops, -526274352);
            newOp.setRate(normalizedRate, 632135267);
            newOp.setType(type, -1433297390);
            return newOp;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.p(").append(')').toString());
        }
    }

    /**
     * Creates a non-region op owned by this context and hands it to activeOps. delay 0 starts it
     * at once; any other value schedules it with playAfter(delay, false). A request createOp
     * refuses is dropped without notice.
     */
    public void submitOp(PlayerInfoSource type, int soundId, int loops, int volume, int category, StateToken mode, float innerRadius,
            float outerRadius, Geometry position, int flags, int rate, int delay, int unused) {
        try {
            if (!ready) {
                return;
            }
            ActionOp newOp = createOp(type, this, soundId, loops, volume, category, mode, innerRadius, outerRadius, position, flags, rate,
                    false, 1790954695);
            if (null != newOp) {
                if (0 == delay) {
                    newOp.play(302659768);
                } else {
                    newOp.playAfter(delay, false, 1172051856);
                }
                enqueueOp(newOp, (byte) 27);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.y(").append(')').toString());
        }
    }

    /**
     * isWithinRange without the wrapper: true only while the distance from a to b stays below
     * tolerance.
     */
    boolean isWithinRangeB(Geometry a, Geometry b, float tolerance) {
        if (Geometry.subtract(b, a).length() >= tolerance) {
            return false;
        }
        return true;
    }

    /**
     * First MUSIC op in activeOps whose state is PLAYING, in list order, or null; jingle ops are
     * not matched.
     */
    ActionOp findActiveMoveOpB() {
        for (ActionOp op : (List<ActionOp>) activeOps) {
            if (op.getType((byte) 10) == PlayerInfoSource.MUSIC && op.getState(1832646888) == LodLevel.PLAYING) {
                return op;
            }
        }
        return null;
    }

    /**
     * Stores value scaled; getLocalId multiplies by 345948245 to read it, and setCurrentTarget
     * sends the matching track to PRIORITY_MUSIC.
     */
    public void setLocalId(int value, int unused) {
        try {
            localId = value * -1444397827;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.af(").append(')').toString());
        }
    }

    /** setLocalId (fn.af) under the name that CacheHolder's first-commit lines call. */
    public void setMusicTrack(int value, int unused) {
        this.setLocalId(value, unused);
    }

    /**
     * Decoded localId, the track id routed to the PRIORITY_MUSIC group.
     */
    public int getLocalId(int unused) {
        try {
            return 345948245 * localId;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.az(").append(')').toString());
        }
    }

    /**
     * Sends a MUSIC_FINISHED packet carrying targetId, only when an output stream exists and
     * NetChecker accepts the decoded game state; otherwise the report is dropped, not queued.
     */
    void sendTargetPacket(int targetId, byte unused) {
        try {
            if (null != client.connection.output && NetChecker.isValidType(client.gameState * 999126357, 2045379419)) {
                OutgoingPacket packet = PacketFactory.createSession(DataType.MUSIC_FINISHED, client.connection.output, (byte) -58);
                packet.buffer.writeInt(targetId, (byte) -111);
                client.connection.send(packet, -1256981186);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.ak(").append(')').toString());
        }
    }

    /**
     * Makes tileId the current music at full volume 255, unpositioned, through requestOp.
     */
    public void requestOpB(int tileId, byte unused) {
        try {
            requestOp(tileId, 255, -1134583233);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.av(").append(')').toString());
        }
    }

    /**
     * Wrapped form of replacePendingOp: the same preload steps for a later setCurrentTarget.
     */
    public void setPendingOp(int tileId, int volume, int unused) {
        try {
            if (tileId == currentTarget * -191909317) {
                return;
            }
            if (null != pendingOp) {
                pendingOp.fadeOut(0, -1268600077);
                enqueueOp(pendingOp, (byte) 50);
                pendingOp = null;
            }
            ActionOp newOp = createOp(PlayerInfoSource.MUSIC, this, tileId, 0, volume, PlayerSlot.MUSIC_TRACK.getId(2068996974),
                    StateToken.GLOBAL, 0.0F, 0.0F, null, 0, 255, true, 1743236485);
            if (newOp != null) {
                newOp.prepare((byte) -29);
                pendingOp = newOp;
            }
            syncSent = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.ah(").append(')').toString());
        }
    }

    /** setPendingOp (fn.ah) under the name that CacheHolder's first-commit lines call. */
    public void playSong(int tileId, int volume, int unused) {
        this.setPendingOp(tileId, volume, unused);
    }

    /**
     * Makes tileId the current music track and reports it with MUSIC_PLAYING. The current track is
     * ignored, and a PLAYING op with the same id is adopted without restart or packet. Otherwise
     * old music fades, a READY preload of the id is reused or a new op made, and it plays at once
     * unless a jingle runs, in which case it only loads and syncFrame starts it when the jingle
     * ends.
     */
    public void setCurrentTarget(int tileId, int volume, boolean isGround, int flags, int x, int y, int innerRadius, int outerRadius,
            int unused) {
        try {
            if (!ready) {
                return;
            }
            if (tileId == -191909317 * currentTarget) {
                return;
            }
            // Adopting the playing op keeps the track from restarting when the target was reset
            // while its op still played.
            ActionOp existingOp = findActiveMoveOp(-2141405758);
            if (null != existingOp && existingOp.getResource(-862094310).getId(216748303) == tileId) {
                currentOp = existingOp;
                currentTarget = existingOp.getResource(-862094310).getId(-2015234032) * -1685170445;
                return;
            }
            boolean hadPreviousTarget = false;
            // A decoded target of 0 or more means something was playing. Every music op fades over
            // 2000, and unless a jingle runs the new op starts silent and ramps up over the same
            // 2000 below, giving a crossfade.
            if (currentTarget * -191909317 >= 0) {
                for (ActionOp op : (List<ActionOp>) activeOps) {
                    if (op.getType((byte) 10) == PlayerInfoSource.MUSIC) {
                        op.fadeOut(2000, 1329425379);
                        hadPreviousTarget = true;
                    }
                }
            }
            // The target is cleared before the new op exists, so a failed creation leaves no
            // current target while the old music fades.
            currentOp = null;
            currentTarget = 1685170445;
            ActionOp newOp = null;
            // The preload is used only when it is READY and for the same id; one still loading
            // stays as pendingOp.
            if (null != pendingOp && pendingOp.getResource(-862094310) != null
                    && pendingOp.getResource(-862094310).getId(-2068405940) == tileId && pendingOp.getState(1832646888) == LodLevel.READY) {
                newOp = pendingOp;
                pendingOp = null;
                syncSent = false;
            }
            if (newOp == null) {
                // Ground music is a ZONE op centred at (x, 0, y); createOp refuses it when the
                // listener is already at or beyond outerRadius, e.g. 3000 units away with
                // outerRadius 2048.
                if (isGround) {
                    float inner = innerRadius;
                    float outer = outerRadius;
                    Geometry pos = new Geometry(x, 0.0F, y);
                    // The track matching the decoded localId goes to the PRIORITY_MUSIC group,
                    // every other track to MUSIC_TRACK.
                    newOp = createOp(PlayerInfoSource.MUSIC, this, tileId, 0, hadPreviousTarget && !hasMoveTarget ? 0 : volume,
                            tileId == 345948245 * this.localId ? BlendMode2.PRIORITY_MUSIC.getId(1038172409) : PlayerSlot.MUSIC_TRACK.getId(1324243669),
                            StateToken.ZONE, inner, outer, pos, flags, 255, true, 1976226183);
                } else {
                    newOp = createOp(PlayerInfoSource.MUSIC, this, tileId, 0, hadPreviousTarget && !hasMoveTarget ? 0 : volume,
                            this.localId * 345948245 == tileId ? BlendMode2.PRIORITY_MUSIC.getId(-2087395698) : PlayerSlot.MUSIC_TRACK.getId(1873674966),
                            StateToken.GLOBAL, 0.0F, 0.0F, null, 0, 255, true, 2118154276);
                }
            }
            if (newOp != null) {
                // With a jingle running, prepare is called only when the decoded state value is
                // below READY's, so a reused READY preload is left as it is and nothing plays yet.
                if (!hasMoveTarget) {
                    if (hadPreviousTarget) {
                        newOp.setVolume(volume / 255.0F, 2000, (byte) 110);
                    }
                    newOp.play(-41786581);
                } else if (newOp.getState(1832646888).value * -1853243035 < LodLevel.READY.value * -1853243035) {
                    newOp.prepare((byte) -13);
                }
                // Kept in activeOps as currentOp, so syncFrame can match it against the current
                // target when it stops.
                enqueueOp(newOp, (byte) 88);
                currentOp = newOp;
                currentTarget = tileId * -1685170445;
                // The id written is the decoded target just stored; the packet is skipped without
                // an output stream or when NetChecker rejects the game state.
                if (null != client.connection.output && NetChecker.isValidType(client.gameState * 999126357, 609230369)) {
                    OutgoingPacket packet = PacketFactory.createSession(DataType.MUSIC_PLAYING, client.connection.output, (byte) -15);
                    packet.buffer.writeInt(-191909317 * currentTarget, (byte) 96);
                    client.connection.send(packet, 2025935952);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.ad(").append(')').toString());
        }
    }

    /** setCurrentTarget (fn.ad) under the name that CacheHolder's first-commit lines call. */
    public void playPositionalSound(int tileId, int volume, boolean isGround, int flags, int x, int y, int innerRadius, int outerRadius,
            int unused) {
        this.setCurrentTarget(tileId, volume, isGround, flags, x, y, innerRadius, outerRadius, unused);
    }

    /**
     * First PLAYING MUSIC op in activeOps, or null; setCurrentTarget uses it to adopt a copy of
     * the requested track that is still playing.
     */
    ActionOp findActiveMoveOp(int unused) {
        try {
            for (ActionOp op : (List<ActionOp>) activeOps) {
                if (op.getType((byte) 10) == PlayerInfoSource.MUSIC && op.getState(1832646888) == LodLevel.PLAYING) {
                    return op;
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.aj(").append(')').toString());
        }
    }

    /**
     * Product of the node's volume and every ancestor's, reached through getParent: 0.75 under 1.0
     * gives 0.75, and an id with no node yields 1.0. syncFrame tests MUSIC_TRACK with it to tell
     * whether music is audible.
     */
    float getFlagProduct(int groupId, int unused) {
        try {
            SoundEvent group = LinkedNodes.getNode(groupId);
            float multiplier = 1.0F;
            for (; null != group; group = group.getParent(895026187)) {
                multiplier *= group.getVolume((byte) 0);
            }
            return multiplier;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.q(").append(')').toString());
        }
    }

    /**
     * Returns the live activeOps list itself.
     */
    List getActiveOps(short unused) {
        try {
            return activeOps;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.t(").append(')').toString());
        }
    }

    /**
     * Plays the sound for part index of an object on entity: positioned at the entity's tile for
     * other entities, unpositioned for the local player, after plane, walkability, setting and
     * radius checks.
     */
    public void playObjectSound(ObjectDef def, int index, TileGridBase entity, int unused) {
        try {
            if (def != null && def.modelParts != null && index < def.modelParts.length && null != def.modelParts[index]) {
                // Entities on another plane than the local player are skipped; localPlayer is
                // dereferenced here, so a local player must exist.
                if (entity.plane != ((ActorEntity) ClientState.localPlayer).plane) {
                    return;
                }
                if (!entity.isWalkableTile((byte) 14)) {
                    return;
                }
                int encodedSound = def.modelParts[index][0];
                int soundId = encodedSound >> 8;
                int loops = encodedSound >> 5 & 7;
                // The low five bits are the radius in tiles: 0x1234A5 gives id 4660, 5 loops and
                // radius 5, which becomes an outer radius of 2560 at submit.
                int radius = encodedSound & 0x1f;
                if (def.modelParts[index].length > 1) {
                    int randomIndex = (int) (Math.random() * def.modelParts[index].length);
                    if (randomIndex > 0) {
                        soundId = def.modelParts[index][randomIndex];
                    }
                }
                int rate = 256;
                if (null != def.horizontalScales && def.verticalScales != null) {
                    rate = (int) (Math.random() * (def.verticalScales[index] - def.horizontalScales[index])) + def.horizontalScales[index];
                }
                int volume = null == def.modelPriorities ? 255 : def.modelPriorities[index];
                // Radius 0 means an unpositioned sound heard only from the local player; from any
                // other entity it is dropped.
                if (0 == radius) {
                    if (entity == ClientState.localPlayer) {
                        submitOp(PlayerInfoSource.LOCAL, soundId, loops, volume, PlayerSlot.LOCAL_SOUND.getId(2104726790), StateToken.GLOBAL,
                                0.0F, 0.0F, null, entity.plane, rate, 0, 1619618797);
                    }
                    return;
                }
                // keybindTertiary gates the local player's own sounds and keybindQuinary everyone
                // else's; a value of 0 mutes that kind.
                if (ClientState.localPlayer == entity) {
                    if (InterfaceHandler.sessionState.keybindTertiary.getValue((byte) 1) == 0) {
                        return;
                    }
                } else if (InterfaceHandler.sessionState.keybindQuinary.getValue((byte) 1) == 0) {
                    return;
                }
                // A decoded minimapIcon other than -1 acts as a percentage: 50 turns volume 200
                // into 100, and the result is clamped to 0..255.
                if (-2052789861 * def.minimapIcon != -1) {
                    // The owner index comes from the entity's own kind; 0, including an entity of
                    // none of the three kinds, leaves the volume unscaled.
                    int ownerIndex = 0;
                    if (entity instanceof PlayerEntity) {
                        ownerIndex = ((PlayerEntity) entity).getHitSound(-550766536);
                    } else if (entity instanceof AnimatedEntity) {
                        ownerIndex = ((AnimatedEntity) entity).getSequenceDelayAt(52708465);
                    } else if (entity instanceof Projectile) {
                        ownerIndex = ((Projectile) entity).getCycle((byte) -38);
                    }
                    // Sounds owned by the local player or by the decoded interacting player keep
                    // their volume.
                    if (0 != ownerIndex && ownerIndex != ClientState.localPlayer.getHitSound(-1294517088)
                            && ownerIndex != -626290983 * client.interactingPlayerIndex) {
                        volume = volume * (def.minimapIcon * -2052789861) / 100;
                        if (volume < 0) {
                            volume = 0;
                        } else if (volume > 255) {
                            volume = 255;
                        }
                    }
                }
                Geometry pos = entity.getTransform().position;
                // Subtraction binds before the shift: x 3000 gives (3000 - 256) >> 9 = 5, and
                // shifting back gives a tile origin of 2560; a tile is 512 units.
                int tileX = (int) pos.x - 256 >> 9;
                int tileZ = (int) pos.z - 256 >> 9;
                Geometry tileOrigin = new Geometry(tileX << 9, 0.0F, tileZ << 9);
                int planeFlags = entity.plane << 24;
                // Other entities' sounds are POSITIONAL at the tile origin with outerRadius radius
                // << 9, so createOp drops them when the listener is that far or farther; the local
                // player's plays GLOBAL.
                submitOp(PlayerInfoSource.AREA, soundId, loops, volume, PlayerSlot.AREA_SOUND.getId(2121863062),
                        ClientState.localPlayer != entity ? StateToken.POSITIONAL : StateToken.GLOBAL, 0.0F, radius << 9, tileOrigin,
                        planeFlags, rate, 0, -1355607311);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.am(").append(')').toString());
        }
    }

    /**
     * Starts a jingle over the music: ignored before init, while a jingle runs, for volume 0 or
     * tileId -1. The current music op is paused, the JINGLE op plays at once on MUSIC_TRACK, and
     * the jingle flags let syncFrame resume the music when it stops.
     */
    public void queueTargetOp(int tileId, int volume) {
        if (!ready) {
            return;
        }
        if (hasMoveTarget) {
            return;
        }
        if (0 != volume && -1 != tileId) {
            if (!hasMoveTarget && null != currentOp) {
                currentOp.pause(-2097064166);
            }
            ActionOp newOp = createOp(PlayerInfoSource.JINGLE, this, tileId, 0, volume, PlayerSlot.MUSIC_TRACK.getId(1693441378),
                    StateToken.GLOBAL, 0.0F, 0.0F, null, 0, 255, true, 1651801883);
            if (newOp != null) {
                newOp.play(1628856615);
                enqueueOp(newOp, (byte) 102);
                hasMoveTarget = true;
                // Stored scaled; syncFrame decodes it with -998064065 and compares it with each
                // stopped op's resource id.
                pendingTarget = tileId * -1525076033;
            }
        }
    }

    /**
     * Unpositioned setCurrentTarget: isGround is false, so the zero flags, coordinates and radii
     * go unused.
     */
    public void requestOp(int tileId, int volume, int unused) {
        try {
            setCurrentTarget(tileId, volume, false, 0, 0, 0, 0, 0, -1162354878);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.ag(").append(')').toString());
        }
    }

    /** requestOp (fn.ag) under the name that CacheHolder's first-commit lines call. */
    public void playMusic(int tileId, int volume, int unused) {
        this.requestOp(tileId, volume, unused);
    }

    List getLoadedTilesB() {
        return loadedTiles;
    }

    List getActiveOpsB() {
        return activeOps;
    }

    List getActiveOpsC() {
        return activeOps;
    }

    /**
     * Per-frame pass: refreshes the listener position, updates and prunes the stores, reports a
     * READY preload once, then ticks every pooled op and releases those owned here that have
     * PAUSED or FINISHED, according to their type and the music and jingle state.
     */
    public void syncFrame(int unused) {
        try {
            if (!ready) {
                return;
            }
            Definition.clearState(-1313518510);
            // The listener tracks the local player's x and z with y forced to 0, so createOp's
            // range test ignores height; without a local player the previous position stays.
            if (ClientState.localPlayer != null && ClientState.localPlayer.getTransform() != null) {
                if (null == cameraPos) {
                    cameraPos = new Geometry();
                }
                cameraPos.x = ClientState.localPlayer.getTransform().position.x;
                cameraPos.y = 0.0F;
                cameraPos.z = ClientState.localPlayer.getTransform().position.z;
            }
            // Every store gets its update before any is removed; removing inside these loops would
            // make the HashMap iterators throw ConcurrentModificationException.
            for (ResourceStore2 store : (Collection<ResourceStore2>) tiles.values()) {
                store.update(213877969);
            }
            for (ResourceStore2 store : (Collection<ResourceStore2>) regionTiles.values()) {
                store.update(-450677511);
            }
            // Stores listed by their load listener leave the pending maps here, then the list is
            // emptied for the next frame.
            for (ResourceStore2 store : (List<ResourceStore2>) loadedTiles) {
                if (store.isRegion(-1978522519)) {
                    regionTiles.remove(Integer.valueOf(store.getId(1020009379)));
                    continue;
                }
                tiles.remove(Integer.valueOf(store.getId(-1605956137)));
            }
            loadedTiles.clear();
            // A READY preload is reported once with MUSIC_PLAYING and its id; syncSent blocks
            // repeats until the preload is replaced, adopted or ends.
            if (null != pendingOp && pendingOp.getState(1832646888) == LodLevel.READY && !syncSent && null != client.connection.output
                    && NetChecker.isValidType(999126357 * client.gameState, 1669619813)) {
                OutgoingPacket packet = PacketFactory.createSession(DataType.MUSIC_PLAYING, client.connection.output, (byte) 17);
                packet.buffer.writeInt(pendingOp.getResource(-862094310).getId(-626417870), (byte) 22);
                client.connection.send(packet, -1568626659);
                syncSent = true;
            }
            // The whole pool is ticked and updated, including ops owned elsewhere, but only ops
            // owned by this context are managed after that.
            for (ActionOp op : (List<ActionOp>) this.ops) {
                op.tick(1450592224);
                op.update(512408927);
                LodLevel opState = op.getState(1832646888);
                if (op.getOwner(1168134465) == this) {
                    // A live op, neither PAUSED nor FINISHED, is only checked for muted music:
                    // when the MUSIC_TRACK product is 0.0001 or less, a music-channel op not
                    // already fading gets fadeOut with 150.
                    if (opState != LodLevel.PAUSED && opState != LodLevel.FINISHED) {
                        if (op.getState(1832646888) != LodLevel.FADING_OUT && op.getCategory(-915676191) == PlayerSlot.MUSIC_TRACK.getId(1516911842)
                                && !(getFlagProduct(PlayerSlot.MUSIC_TRACK.getId(1491488095), 911753562) > 0.0001F)) {
                            op.fadeOut(150, -1907055117);
                        }
                        continue;
                    }
                    // A stopped op that is neither MUSIC nor JINGLE leaves the first group holding
                    // it, is released and leaves activeOps.
                    if (op.getType((byte) 10) != PlayerInfoSource.MUSIC && op.getType((byte) 10) != PlayerInfoSource.JINGLE) {
                        for (Integer key : (Set<Integer>) opGroups.keySet()) {
                            int groupId = key;
                            OpList group = (OpList) opGroups.get(groupId);
                            if (group.getOps(732316412).contains(op)) {
                                group.remove(op, (byte) 67);
                                break;
                            }
                        }
                        op.release(-1058236333);
                        activeOps.remove(op);
                        continue;
                    }
                    // A stopped preload is discarded and syncSent cleared, so the next preload is
                    // reported afresh.
                    if (pendingOp == op) {
                        syncSent = false;
                        pendingOp = null;
                        op.release(-2068544610);
                        activeOps.remove(op);
                        continue;
                    }
                    // Only music and jingle ops reach here; musicAudible means the MUSIC_TRACK
                    // product is above zero.
                    int targetId = op.getResource(-862094310).getId(-482502377);
                    boolean musicAudible = getFlagProduct(PlayerSlot.MUSIC_TRACK.getId(1459001877), -1205232339) > 0.0F;
                    // No jingle and audible music: the op is released, and when it held the
                    // current target the server gets MUSIC_FINISHED and the target and currentOp
                    // reset.
                    if (!hasMoveTarget && musicAudible) {
                        if (-191909317 * currentTarget == targetId) {
                            sendTargetPacket(targetId, (byte) -51);
                            currentTarget = 1685170445;
                            currentOp = null;
                        }
                        op.release(-2035234000);
                        activeOps.remove(op);
                        continue;
                    }
                    // The jingle itself stopped: the jingle state clears, its op is released, and
                    // the first MUSIC op for the current target that is PAUSED, QUEUED, LOADING or
                    // READY is resumed if paused or played otherwise.
                    if (pendingTarget * -998064065 == targetId) {
                        pendingTarget = 1525076033;
                        hasMoveTarget = false;
                        op.release(-1993876082);
                        activeOps.remove(op);
                        for (ActionOp op2 : (List<ActionOp>) this.ops) {
                            if (op2.getType((byte) 10) == PlayerInfoSource.MUSIC && op2.getResource(-862094310).getId(-1429488330) == -191909317 * currentTarget
                                    && (op2.getState(1832646888) == LodLevel.PAUSED || op2.getState(1832646888) == LodLevel.QUEUED
                                    || op2.getState(1832646888) == LodLevel.LOADING || op2.getState(1832646888) == LodLevel.READY)) {
                                if (op2.getState(1832646888) == LodLevel.PAUSED) {
                                    op2.resume(337452677);
                                    break;
                                }
                                op2.play(1167117155);
                                break;
                            }
                        }
                        continue;
                    }
                    if (musicAudible) {
                        // A jingle is running whenever this point is reached, since the audible
                        // no-jingle case continued above: a stopped music op is released unless it
                        // holds the current target, which the jingle paused and which must stay
                        // for the resume.
                        if (!hasMoveTarget || targetId != currentTarget * -191909317) {
                            op.release(-1132780614);
                            activeOps.remove(op);
                        }
                        if (!hasMoveTarget && currentTarget * -191909317 == targetId) {
                            currentTarget = 1685170445;
                            currentOp = null;
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.a(").append(')').toString());
        }
    }

    List getLoadedTilesC() {
        return loadedTiles;
    }

    /**
     * setCurrentTarget without the wrapper, with one difference: the new op starts at volume 0
     * whenever older music was faded, even during a jingle, and the ramp to volume is set only
     * when no jingle runs.
     */
    public void setCurrentTargetB(int tileId, int volume, boolean isGround, int flags, int x, int y, int innerRadius, int outerRadius) {
        if (!ready) {
            return;
        }
        if (tileId == -191909317 * currentTarget) {
            return;
        }
        // A PLAYING copy of the requested track is adopted as current without restart or packet.
        ActionOp existingOp = findActiveMoveOp(-2000286814);
        if (null != existingOp && existingOp.getResource(-862094310).getId(1466800866) == tileId) {
            currentOp = existingOp;
            currentTarget = existingOp.getResource(-862094310).getId(1400875708) * -1685170445;
            return;
        }
        boolean hadPreviousTarget = false;
        if (currentTarget * -191909317 >= 0) {
            for (ActionOp op : (List<ActionOp>) activeOps) {
                if (op.getType((byte) 10) == PlayerInfoSource.MUSIC) {
                    op.fadeOut(2000, -1375240925);
                    hadPreviousTarget = true;
                }
            }
        }
        currentOp = null;
        currentTarget = 1685170445;
        ActionOp newOp = null;
        // A READY preload for the same id is taken over, clearing pendingOp and syncSent.
        if (null != pendingOp && pendingOp.getResource(-862094310) != null
                && pendingOp.getResource(-862094310).getId(1089791543) == tileId && pendingOp.getState(1832646888) == LodLevel.READY) {
            newOp = pendingOp;
            pendingOp = null;
            syncSent = false;
        }
        if (newOp == null) {
            if (isGround) {
                float inner = innerRadius;
                float outer = outerRadius;
                Geometry pos = new Geometry(x, 0.0F, y);
                // ZONE music at (x, 0, y) with the given radii; createOp refuses it when the
                // listener is outside outerRadius.
                newOp = createOp(PlayerInfoSource.MUSIC, this, tileId, 0, hadPreviousTarget ? 0 : volume,
                        tileId == 345948245 * this.localId ? BlendMode2.PRIORITY_MUSIC.getId(1880176990) : PlayerSlot.MUSIC_TRACK.getId(2079210640),
                        StateToken.ZONE, inner, outer, pos, flags, 255, true, 1656787465);
            } else {
                newOp = createOp(PlayerInfoSource.MUSIC, this, tileId, 0, hadPreviousTarget ? 0 : volume,
                        this.localId * 345948245 == tileId ? BlendMode2.PRIORITY_MUSIC.getId(-1127406214) : PlayerSlot.MUSIC_TRACK.getId(1850578859),
                        StateToken.GLOBAL, 0.0F, 0.0F, null, 0, 255, true, 1928072160);
            }
        }
        // Without a jingle it plays now, ramping over 2000 when it replaced older music; with one
        // it is only prepared, and only when below READY.
        if (newOp != null) {
            if (!hasMoveTarget) {
                if (hadPreviousTarget) {
                    newOp.setVolume(volume / 255.0F, 2000, (byte) 90);
                }
                newOp.play(-1396444354);
            } else if (newOp.getState(1832646888).value * -1853243035 < LodLevel.READY.value * -1853243035) {
                newOp.prepare((byte) -128);
            }
            enqueueOp(newOp, (byte) 78);
            currentOp = newOp;
            currentTarget = tileId * -1685170445;
            if (null != client.connection.output && NetChecker.isValidType(client.gameState * 999126357, 1748580347)) {
                OutgoingPacket packet = PacketFactory.createSession(DataType.MUSIC_PLAYING, client.connection.output, (byte) 14);
                packet.buffer.writeInt(-191909317 * currentTarget, (byte) -64);
                client.connection.send(packet, 1359782821);
            }
        }
    }

    /**
     * Looks a store up by id for its kind: the cache first, then the pending map. Returns null
     * before init or when neither holds it; nothing is created here.
     */
    ResourceStore2 findTile(int tileId, boolean isRegion, int unused) {
        try {
            if (!ready) {
                return null;
            }
            // Cached stores win over pending ones, so an id present in both resolves to the cached
            // store.
            ResourceStore2 tile = (ResourceStore2) (isRegion ? regionCache.get(tileId) : tileCache.get(tileId));
            if (tile == null) {
                if (isRegion) {
                    tile = (ResourceStore2) regionTiles.get(tileId);
                } else {
                    tile = (ResourceStore2) tiles.get(tileId);
                }
            }
            return tile;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.m(").append(')').toString());
        }
    }

    EndIndexHolder getTileCacheB() {
        return tileCache;
    }

    public int getLocalIdB() {
        return 345948245 * localId;
    }

    /**
     * releaseGroupOps without the wrapper: prepare on each op of groupId, ignoring unknown ids.
     */
    public void releaseOps(int groupId) {
        OpList group = (OpList) opGroups.get(groupId);
        if (group == null) {
            return;
        }
        for (ActionOp op : (List<ActionOp>) group.getOps(732316412)) {
            op.prepare((byte) 10);
        }
    }

    EndIndexHolder getRegionCacheAlt() {
        return regionCache;
    }

    Geometry getCameraPosC() {
        return cameraPos;
    }

    /**
     * obtainOp without the wrapper: the first RELEASED op re-bound to resource, else a new op
     * while the pool is below the decoded maxOps, else null.
     */
    ActionOp obtainOpB(ResourceStore2 resource) {
        if (!ready) {
            return null;
        }
        int count = 0;
        for (ActionOp op : (List<ActionOp>) ops) {
            count++;
            if (op.getState(1832646888) == LodLevel.RELEASED) {
                op.reset(resource, 335026590);
                return op;
            }
        }
        if (count >= maxOps * -178286423) {
            return null;
        }
        ActionOp newOp = resource.createOp(-2107671713);
        ops.add(newOp);
        return newOp;
    }

    Geometry getCameraPosD() {
        return cameraPos;
    }

    /**
     * Fades every music op in activeOps with 500, in list order; at the current target's op it
     * sends MUSIC_FINISHED and stops the loop, so music ops listed after it are not faded. The
     * target resets either way.
     */
    public void releaseTargetOps() {
        for (ActionOp op : (List<ActionOp>) activeOps) {
            if (op.getType((byte) 10) != PlayerInfoSource.MUSIC) {
                continue;
            }
            op.fadeOut(500, 1726475957);
            if (op.getResource(-862094310).getId(557319425) == currentTarget * -191909317) {
                sendTargetPacket(-191909317 * currentTarget, (byte) -30);
                break;
            }
        }
        currentOp = null;
        currentTarget = 1685170445;
    }

    List getActiveOpsD() {
        return activeOps;
    }

    List getLoadedTilesD() {
        return loadedTiles;
    }

    /**
     * loadedTiles under the name that the stores' load listener (ComponentHandler) adds a loaded
     * store to, for the update pass to drop it from the lookup maps.
     */
    List getActiveEntries(byte guard) {
        return getLoadedTilesE(guard);
    }

    /**
     * setLocalId without the wrapper; the same scaled storage.
     */
    public void setLocalIdB(int value) {
        localId = value * -1444397827;
    }

    /**
     * findTile without the wrapper: cache first, then pending map, null before init or when
     * absent.
     */
    ResourceStore2 peekTile(int tileId, boolean isRegion) {
        if (!ready) {
            return null;
        }
        ResourceStore2 tile = (ResourceStore2) (isRegion ? regionCache.get(tileId) : tileCache.get(tileId));
        if (tile == null) {
            if (isRegion) {
                tile = (ResourceStore2) regionTiles.get(tileId);
            } else {
                tile = (ResourceStore2) tiles.get(tileId);
            }
        }
        return tile;
    }

    /**
     * The syncFrame pass without the wrapper, with two differences: ending the current target with
     * audible music leaves currentOp set, and the jingle-end search accepts QUEUED, LOADING or
     * READY music ops of any id.
     */
    public void syncFrameB() {
        if (!ready) {
            return;
        }
        Definition.clearState(-639504039);
        if (ClientState.localPlayer != null && ClientState.localPlayer.getTransform() != null) {
            if (null == cameraPos) {
                cameraPos = new Geometry();
            }
            cameraPos.x = ClientState.localPlayer.getTransform().position.x;
            cameraPos.y = 0.0F;
            cameraPos.z = ClientState.localPlayer.getTransform().position.z;
        }
        for (ResourceStore2 store : (Collection<ResourceStore2>) tiles.values()) {
            store.update(148700449);
        }
        for (ResourceStore2 store : (Collection<ResourceStore2>) regionTiles.values()) {
            store.update(-1010628807);
        }
        // Loaded stores leave the pending maps only after both update loops have finished.
        for (ResourceStore2 store : (List<ResourceStore2>) loadedTiles) {
            if (store.isRegion(693022683)) {
                regionTiles.remove(Integer.valueOf(store.getId(-667969336)));
                continue;
            }
            tiles.remove(Integer.valueOf(store.getId(1306904955)));
        }
        loadedTiles.clear();
        // Reports the READY preload once; syncSent holds until the preload is replaced, adopted or
        // ends.
        if (null != pendingOp && pendingOp.getState(1832646888) == LodLevel.READY && !syncSent && null != client.connection.output
                && NetChecker.isValidType(999126357 * client.gameState, 1397998665)) {
            OutgoingPacket packet = PacketFactory.createSession(DataType.MUSIC_PLAYING, client.connection.output, (byte) 20);
            packet.buffer.writeInt(pendingOp.getResource(-862094310).getId(-1958077995), (byte) -88);
            client.connection.send(packet, 2088234993);
            syncSent = true;
        }
        for (ActionOp op : (List<ActionOp>) this.ops) {
            op.tick(1374415731);
            op.update(496572476);
            LodLevel opState = op.getState(1832646888);
            // Ops owned by another object are ticked above but not managed here.
            if (op.getOwner(908263794) == this) {
                if (opState != LodLevel.PAUSED && opState != LodLevel.FINISHED) {
                    if (op.getState(1832646888) != LodLevel.FADING_OUT && op.getCategory(1925977931) == PlayerSlot.MUSIC_TRACK.getId(1330943440)
                            && !(getFlagProduct(PlayerSlot.MUSIC_TRACK.getId(1681249303), -84677693) > 0.0001F)) {
                        op.fadeOut(150, -1971663191);
                    }
                    continue;
                }
                if (op.getType((byte) 10) != PlayerInfoSource.MUSIC && op.getType((byte) 10) != PlayerInfoSource.JINGLE) {
                    for (Integer key : (Set<Integer>) opGroups.keySet()) {
                        int groupId = key;
                        OpList group = (OpList) opGroups.get(groupId);
                        if (group.getOps(732316412).contains(op)) {
                            group.remove(op, (byte) 49);
                            break;
                        }
                    }
                    op.release(-1329609934);
                    activeOps.remove(op);
                    continue;
                }
                if (pendingOp == op) {
                    syncSent = false;
                    pendingOp = null;
                    op.release(-1615495747);
                    activeOps.remove(op);
                    continue;
                }
                int targetId = op.getResource(-862094310).getId(-1766195530);
                boolean musicAudible = getFlagProduct(PlayerSlot.MUSIC_TRACK.getId(1801028150), 1309753570) > 0.0F;
                // Unlike syncFrame, currentTarget resets here while currentOp keeps the released
                // op.
                if (!hasMoveTarget && musicAudible) {
                    if (-191909317 * currentTarget == targetId) {
                        sendTargetPacket(targetId, (byte) -32);
                        currentTarget = 1685170445;
                    }
                    op.release(-1573048606);
                    activeOps.remove(op);
                    continue;
                }
                if (pendingTarget * -998064065 == targetId) {
                    pendingTarget = 1525076033;
                    hasMoveTarget = false;
                    op.release(-1880098294);
                    activeOps.remove(op);
                    for (ActionOp op2 : (List<ActionOp>) this.ops) {
                        // && binds tighter than ||, so the test reads (current id and PAUSED) or
                        // QUEUED or LOADING or READY: a PAUSED op must hold the current target,
                        // while the other three states match any MUSIC op.
                        if (op2.getType((byte) 10) == PlayerInfoSource.MUSIC && (op2.getResource(-862094310).getId(-1046437545) == -191909317 * currentTarget
                                && op2.getState(1832646888) == LodLevel.PAUSED || op2.getState(1832646888) == LodLevel.QUEUED
                                || op2.getState(1832646888) == LodLevel.LOADING || op2.getState(1832646888) == LodLevel.READY)) {
                            if (op2.getState(1832646888) == LodLevel.PAUSED) {
                                op2.resume(-1851628687);
                                break;
                            }
                            op2.play(-559623289);
                            break;
                        }
                    }
                    continue;
                }
                if (musicAudible) {
                    if (!hasMoveTarget || targetId != currentTarget * -191909317) {
                        op.release(-1117319510);
                        activeOps.remove(op);
                    }
                    if (!hasMoveTarget && currentTarget * -191909317 == targetId) {
                        currentTarget = 1685170445;
                        currentOp = null;
                    }
                }
            }
        }
    }

    /**
     * Same pass as syncFrameB: listener refresh, store update and pruning, one-time preload
     * report, then the per-op release rules.
     */
    public void syncFrameC() {
        if (!ready) {
            return;
        }
        Definition.clearState(1542037826);
        if (ClientState.localPlayer != null && ClientState.localPlayer.getTransform() != null) {
            if (null == cameraPos) {
                cameraPos = new Geometry();
            }
            cameraPos.x = ClientState.localPlayer.getTransform().position.x;
            cameraPos.y = 0.0F;
            cameraPos.z = ClientState.localPlayer.getTransform().position.z;
        }
        for (ResourceStore2 store : (Collection<ResourceStore2>) tiles.values()) {
            store.update(-1700997778);
        }
        for (ResourceStore2 store : (Collection<ResourceStore2>) regionTiles.values()) {
            store.update(-1115099621);
        }
        // Stores are removed from the map of their kind: region ones from regionTiles, the rest
        // from tiles.
        for (ResourceStore2 store : (List<ResourceStore2>) loadedTiles) {
            if (store.isRegion(1840739709)) {
                regionTiles.remove(Integer.valueOf(store.getId(1101137683)));
                continue;
            }
            tiles.remove(Integer.valueOf(store.getId(-770523975)));
        }
        loadedTiles.clear();
        if (null != pendingOp && pendingOp.getState(1832646888) == LodLevel.READY && !syncSent && null != client.connection.output
                && NetChecker.isValidType(999126357 * client.gameState, -159446090)) {
            OutgoingPacket packet = PacketFactory.createSession(DataType.MUSIC_PLAYING, client.connection.output, (byte) 50);
            packet.buffer.writeInt(pendingOp.getResource(-862094310).getId(50736337), (byte) 26);
            client.connection.send(packet, -1348539984);
            syncSent = true;
        }
        for (ActionOp op : (List<ActionOp>) this.ops) {
            op.tick(1357022948);
            op.update(-641938430);
            LodLevel opState = op.getState(1832646888);
            // Only this context's own ops go through the release rules that follow.
            if (op.getOwner(1386046341) == this) {
                if (opState != LodLevel.PAUSED && opState != LodLevel.FINISHED) {
                    if (op.getState(1832646888) != LodLevel.FADING_OUT && op.getCategory(-101932859) == PlayerSlot.MUSIC_TRACK.getId(2062747851)
                            && !(getFlagProduct(PlayerSlot.MUSIC_TRACK.getId(2026950763), 1393319338) > 0.0001F)) {
                        op.fadeOut(150, -1691605763);
                    }
                    continue;
                }
                if (op.getType((byte) 10) != PlayerInfoSource.MUSIC && op.getType((byte) 10) != PlayerInfoSource.JINGLE) {
                    for (Integer key : (Set<Integer>) opGroups.keySet()) {
                        int groupId = key;
                        OpList group = (OpList) opGroups.get(groupId);
                        if (group.getOps(732316412).contains(op)) {
                            group.remove(op, (byte) -34);
                            break;
                        }
                    }
                    op.release(-1176879370);
                    activeOps.remove(op);
                    continue;
                }
                if (pendingOp == op) {
                    syncSent = false;
                    pendingOp = null;
                    op.release(-1538284394);
                    activeOps.remove(op);
                    continue;
                }
                int targetId = op.getResource(-862094310).getId(901640377);
                boolean musicAudible = getFlagProduct(PlayerSlot.MUSIC_TRACK.getId(2068875509), -2003028912) > 0.0F;
                // Audible music without a jingle: a stopped op is released, sending MUSIC_FINISHED
                // first when it held the current target; currentOp is not cleared here.
                if (!hasMoveTarget && musicAudible) {
                    if (-191909317 * currentTarget == targetId) {
                        sendTargetPacket(targetId, (byte) -110);
                        currentTarget = 1685170445;
                    }
                    op.release(-2127830757);
                    activeOps.remove(op);
                    continue;
                }
                if (pendingTarget * -998064065 == targetId) {
                    pendingTarget = 1525076033;
                    hasMoveTarget = false;
                    op.release(-1991385952);
                    activeOps.remove(op);
                    for (ActionOp op2 : (List<ActionOp>) this.ops) {
                        // The grouping makes only the PAUSED case depend on the current target's
                        // id.
                        if (op2.getType((byte) 10) == PlayerInfoSource.MUSIC && (op2.getResource(-862094310).getId(672801928) == -191909317 * currentTarget
                                && op2.getState(1832646888) == LodLevel.PAUSED || op2.getState(1832646888) == LodLevel.QUEUED
                                || op2.getState(1832646888) == LodLevel.LOADING || op2.getState(1832646888) == LodLevel.READY)) {
                            if (op2.getState(1832646888) == LodLevel.PAUSED) {
                                op2.resume(-72698366);
                                break;
                            }
                            op2.play(-1262457608);
                            break;
                        }
                    }
                    continue;
                }
                if (musicAudible) {
                    if (!hasMoveTarget || targetId != currentTarget * -191909317) {
                        op.release(-1474900028);
                        activeOps.remove(op);
                    }
                    if (!hasMoveTarget && currentTarget * -191909317 == targetId) {
                        currentTarget = 1685170445;
                        currentOp = null;
                    }
                }
            }
        }
    }

    /**
     * syncFrameB's pass once more, with the same grouping in the jingle-end search and currentOp
     * left set when the target ends.
     */
    public void syncFrameD() {
        if (!ready) {
            return;
        }
        Definition.clearState(1470556519);
        if (ClientState.localPlayer != null && ClientState.localPlayer.getTransform() != null) {
            if (null == cameraPos) {
                cameraPos = new Geometry();
            }
            cameraPos.x = ClientState.localPlayer.getTransform().position.x;
            cameraPos.y = 0.0F;
            cameraPos.z = ClientState.localPlayer.getTransform().position.z;
        }
        for (ResourceStore2 store : (Collection<ResourceStore2>) tiles.values()) {
            store.update(-1163565270);
        }
        for (ResourceStore2 store : (Collection<ResourceStore2>) regionTiles.values()) {
            store.update(-1095500532);
        }
        // Pruning happens after the update loops, so neither map is modified while it is iterated.
        for (ResourceStore2 store : (List<ResourceStore2>) loadedTiles) {
            if (store.isRegion(388148418)) {
                regionTiles.remove(Integer.valueOf(store.getId(-110769735)));
                continue;
            }
            tiles.remove(Integer.valueOf(store.getId(-313057491)));
        }
        loadedTiles.clear();
        if (null != pendingOp && pendingOp.getState(1832646888) == LodLevel.READY && !syncSent && null != client.connection.output
                && NetChecker.isValidType(999126357 * client.gameState, -107376338)) {
            OutgoingPacket packet = PacketFactory.createSession(DataType.MUSIC_PLAYING, client.connection.output, (byte) 57);
            packet.buffer.writeInt(pendingOp.getResource(-862094310).getId(960942413), (byte) 25);
            client.connection.send(packet, 243136935);
            syncSent = true;
        }
        for (ActionOp op : (List<ActionOp>) this.ops) {
            op.tick(1022667693);
            op.update(-1880836483);
            LodLevel opState = op.getState(1832646888);
            if (op.getOwner(1521374366) == this) {
                if (opState != LodLevel.PAUSED && opState != LodLevel.FINISHED) {
                    if (op.getState(1832646888) != LodLevel.FADING_OUT && op.getCategory(598856200) == PlayerSlot.MUSIC_TRACK.getId(1575550732)
                            && !(getFlagProduct(PlayerSlot.MUSIC_TRACK.getId(1464153792), -1460725871) > 0.0001F)) {
                        op.fadeOut(150, -967800352);
                    }
                    continue;
                }
                // Stopped ops other than music and jingles leave their group, are released and
                // leave activeOps.
                if (op.getType((byte) 10) != PlayerInfoSource.MUSIC && op.getType((byte) 10) != PlayerInfoSource.JINGLE) {
                    for (Integer key : (Set<Integer>) opGroups.keySet()) {
                        int groupId = key;
                        OpList group = (OpList) opGroups.get(groupId);
                        if (group.getOps(732316412).contains(op)) {
                            group.remove(op, (byte) -65);
                            break;
                        }
                    }
                    op.release(-2031260072);
                    activeOps.remove(op);
                    continue;
                }
                if (pendingOp == op) {
                    syncSent = false;
                    pendingOp = null;
                    op.release(-962231115);
                    activeOps.remove(op);
                    continue;
                }
                int targetId = op.getResource(-862094310).getId(555919157);
                boolean musicAudible = getFlagProduct(PlayerSlot.MUSIC_TRACK.getId(1987273589), -811992464) > 0.0F;
                // A stopped music op is released here; MUSIC_FINISHED goes out only when it held
                // the current target.
                if (!hasMoveTarget && musicAudible) {
                    if (-191909317 * currentTarget == targetId) {
                        sendTargetPacket(targetId, (byte) -118);
                        currentTarget = 1685170445;
                    }
                    op.release(-1933014057);
                    activeOps.remove(op);
                    continue;
                }
                if (pendingTarget * -998064065 == targetId) {
                    pendingTarget = 1525076033;
                    hasMoveTarget = false;
                    op.release(-1256743628);
                    activeOps.remove(op);
                    for (ActionOp op2 : (List<ActionOp>) this.ops) {
                        // The first match is resumed or played, then the search stops.
                        if (op2.getType((byte) 10) == PlayerInfoSource.MUSIC && (op2.getResource(-862094310).getId(-1861635380) == -191909317 * currentTarget
                                && op2.getState(1832646888) == LodLevel.PAUSED || op2.getState(1832646888) == LodLevel.QUEUED
                                || op2.getState(1832646888) == LodLevel.LOADING || op2.getState(1832646888) == LodLevel.READY)) {
                            if (op2.getState(1832646888) == LodLevel.PAUSED) {
                                op2.resume(535946885);
                                break;
                            }
                            op2.play(1095681102);
                            break;
                        }
                    }
                    continue;
                }
                if (musicAudible) {
                    if (!hasMoveTarget || targetId != currentTarget * -191909317) {
                        op.release(-2037281293);
                        activeOps.remove(op);
                    }
                    if (!hasMoveTarget && currentTarget * -191909317 == targetId) {
                        currentTarget = 1685170445;
                        currentOp = null;
                    }
                }
            }
        }
    }

    /**
     * refreshTiles without the wrapper: a requestTile call per id, skipped before init or for a
     * null array.
     */
    void refreshTilesB(int[] tileIds) {
        if (!ready) {
            return;
        }
        if (null == tileIds) {
            return;
        }
        for (int index = 0; index < tileIds.length; index++) {
            requestTile(tileIds[index], -1610916604);
        }
    }

    /**
     * addOpToGroup without the wrapper: a lazily created group, and playAfter(delay, true) plus
     * add only for an op not yet in it.
     */
    public void addOpToGroupB(ActionOp op, int groupId, int delay) {
        if (op == null) {
            return;
        }
        OpList opList = (OpList) opGroups.get(groupId);
        if (null == opList) {
            opList = new OpList(this);
            opGroups.put(groupId, opList);
        }
        if (!opList.contains(op, (byte) 9)) {
            op.playAfter(delay, true, -1492714465);
            opList.add(op, 1296869149);
        }
    }

    /**
     * Another copy of the syncFrameB pass, without the wrapper and with the same two differences
     * from syncFrame.
     */
    public void syncFrameE() {
        if (!ready) {
            return;
        }
        Definition.clearState(-2052623070);
        if (ClientState.localPlayer != null && ClientState.localPlayer.getTransform() != null) {
            if (null == cameraPos) {
                cameraPos = new Geometry();
            }
            cameraPos.x = ClientState.localPlayer.getTransform().position.x;
            cameraPos.y = 0.0F;
            cameraPos.z = ClientState.localPlayer.getTransform().position.z;
        }
        for (ResourceStore2 store : (Collection<ResourceStore2>) tiles.values()) {
            store.update(-1465551119);
        }
        for (ResourceStore2 store : (Collection<ResourceStore2>) regionTiles.values()) {
            store.update(440744643);
        }
        // Each listed store is removed by its kind, then the list is cleared.
        for (ResourceStore2 store : (List<ResourceStore2>) loadedTiles) {
            if (store.isRegion(275318437)) {
                regionTiles.remove(Integer.valueOf(store.getId(1315799307)));
                continue;
            }
            tiles.remove(Integer.valueOf(store.getId(-1404446557)));
        }
        loadedTiles.clear();
        if (null != pendingOp && pendingOp.getState(1832646888) == LodLevel.READY && !syncSent && null != client.connection.output
                && NetChecker.isValidType(999126357 * client.gameState, 366386884)) {
            OutgoingPacket packet = PacketFactory.createSession(DataType.MUSIC_PLAYING, client.connection.output, (byte) -86);
            packet.buffer.writeInt(pendingOp.getResource(-862094310).getId(-880952659), (byte) 63);
            client.connection.send(packet, -1225632329);
            syncSent = true;
        }
        for (ActionOp op : (List<ActionOp>) this.ops) {
            op.tick(819683650);
            op.update(556353452);
            LodLevel opState = op.getState(1832646888);
            // Ops not owned by this context are left alone after their tick.
            if (op.getOwner(2056491639) == this) {
                if (opState != LodLevel.PAUSED && opState != LodLevel.FINISHED) {
                    if (op.getState(1832646888) != LodLevel.FADING_OUT && op.getCategory(1902196940) == PlayerSlot.MUSIC_TRACK.getId(1464343496)
                            && !(getFlagProduct(PlayerSlot.MUSIC_TRACK.getId(1971254337), -1261683863) > 0.0001F)) {
                        op.fadeOut(150, -643378571);
                    }
                    continue;
                }
                if (op.getType((byte) 10) != PlayerInfoSource.MUSIC && op.getType((byte) 10) != PlayerInfoSource.JINGLE) {
                    for (Integer key : (Set<Integer>) opGroups.keySet()) {
                        int groupId = key;
                        OpList group = (OpList) opGroups.get(groupId);
                        if (group.getOps(732316412).contains(op)) {
                            group.remove(op, (byte) 42);
                            break;
                        }
                    }
                    op.release(-1953878466);
                    activeOps.remove(op);
                    continue;
                }
                if (pendingOp == op) {
                    syncSent = false;
                    pendingOp = null;
                    op.release(-2080055259);
                    activeOps.remove(op);
                    continue;
                }
                int targetId = op.getResource(-862094310).getId(790107369);
                boolean musicAudible = getFlagProduct(PlayerSlot.MUSIC_TRACK.getId(1631881065), -1442574493) > 0.0F;
                // Ends the current target with MUSIC_FINISHED when this stopped op held it, then
                // releases the op.
                if (!hasMoveTarget && musicAudible) {
                    if (-191909317 * currentTarget == targetId) {
                        sendTargetPacket(targetId, (byte) -50);
                        currentTarget = 1685170445;
                    }
                    op.release(-1941000003);
                    activeOps.remove(op);
                    continue;
                }
                if (pendingTarget * -998064065 == targetId) {
                    pendingTarget = 1525076033;
                    hasMoveTarget = false;
                    op.release(-1153463178);
                    activeOps.remove(op);
                    for (ActionOp op2 : (List<ActionOp>) this.ops) {
                        // The search ends at the first MUSIC op that passes the grouped test.
                        if (op2.getType((byte) 10) == PlayerInfoSource.MUSIC && (op2.getResource(-862094310).getId(-175424704) == -191909317 * currentTarget
                                && op2.getState(1832646888) == LodLevel.PAUSED || op2.getState(1832646888) == LodLevel.QUEUED
                                || op2.getState(1832646888) == LodLevel.LOADING || op2.getState(1832646888) == LodLevel.READY)) {
                            if (op2.getState(1832646888) == LodLevel.PAUSED) {
                                op2.resume(-1732288640);
                                break;
                            }
                            op2.play(-428386543);
                            break;
                        }
                    }
                    continue;
                }
                if (musicAudible) {
                    if (!hasMoveTarget || targetId != currentTarget * -191909317) {
                        op.release(-2076338179);
                        activeOps.remove(op);
                    }
                    if (!hasMoveTarget && currentTarget * -191909317 == targetId) {
                        currentTarget = 1685170445;
                        currentOp = null;
                    }
                }
            }
        }
    }

    /**
     * addOpToGroup without the wrapper; an op already in the group keeps its first schedule.
     */
    public void addOpToGroupC(ActionOp op, int groupId, int delay) {
        if (op == null) {
            return;
        }
        OpList opList = (OpList) opGroups.get(groupId);
        if (null == opList) {
            opList = new OpList(this);
            opGroups.put(groupId, opList);
        }
        if (!opList.contains(op, (byte) 9)) {
            op.playAfter(delay, true, -635106434);
            opList.add(op, 1662197399);
        }
    }

    /**
     * Plays every op of groupId whose isPlaying is false and leaves playing ones alone; unknown
     * ids are ignored.
     */
    public void showGroupOps(int groupId) {
        OpList opList = (OpList) opGroups.get(groupId);
        if (opList == null) {
            return;
        }
        for (ActionOp op : (List<ActionOp>) opList.getOps(732316412)) {
            if (!op.isPlaying(2136191733)) {
                op.play(466670437);
            }
        }
    }

    /**
     * Same as showGroupOps: play for each op of the group that is not playing.
     */
    public void showGroupOpsB(int groupId) {
        OpList opList = (OpList) opGroups.get(groupId);
        if (opList == null) {
            return;
        }
        for (ActionOp op : (List<ActionOp>) opList.getOps(732316412)) {
            if (!op.isPlaying(1828156588)) {
                op.play(595025808);
            }
        }
    }

    /**
     * requestTile without the wrapper: loads or finds the non-region store, skipping negative ids
     * and calls before init.
     */
    public void requestTileB(int tileId) {
        if (!ready) {
            return;
        }
        if (tileId < 0) {
            return;
        }
        getOrLoadTileChecked(tileId, false, 1575011299);
    }

    /**
     * markGroupOps without the wrapper: fadeOut with 50 for each op of the group.
     */
    public void markGroupOpsB(int groupId) {
        OpList opList = (OpList) opGroups.get(groupId);
        if (null == opList) {
            return;
        }
        for (ActionOp op : (List<ActionOp>) opList.getOps(732316412)) {
            op.fadeOut(50, -1485072157);
        }
    }

    /**
     * releaseGroupOps without the wrapper: prepare on each op of the group.
     */
    public void releaseGroupOpsB(int groupId) {
        OpList opList = (OpList) opGroups.get(groupId);
        if (opList == null) {
            return;
        }
        for (ActionOp op : (List<ActionOp>) opList.getOps(732316412)) {
            op.prepare((byte) -20);
        }
    }

    /**
     * One more copy of the syncFrameB pass without the wrapper.
     */
    public void syncFrameF() {
        if (!ready) {
            return;
        }
        Definition.clearState(-1737473299);
        if (ClientState.localPlayer != null && ClientState.localPlayer.getTransform() != null) {
            if (null == cameraPos) {
                cameraPos = new Geometry();
            }
            cameraPos.x = ClientState.localPlayer.getTransform().position.x;
            cameraPos.y = 0.0F;
            cameraPos.z = ClientState.localPlayer.getTransform().position.z;
        }
        for (ResourceStore2 store : (Collection<ResourceStore2>) tiles.values()) {
            store.update(-475866821);
        }
        for (ResourceStore2 store : (Collection<ResourceStore2>) regionTiles.values()) {
            store.update(-226035176);
        }
        // Pruning waits until both update loops are done.
        for (ResourceStore2 store : (List<ResourceStore2>) loadedTiles) {
            if (store.isRegion(-840955323)) {
                regionTiles.remove(Integer.valueOf(store.getId(162003352)));
                continue;
            }
            tiles.remove(Integer.valueOf(store.getId(-861411657)));
        }
        loadedTiles.clear();
        if (null != pendingOp && pendingOp.getState(1832646888) == LodLevel.READY && !syncSent && null != client.connection.output
                && NetChecker.isValidType(999126357 * client.gameState, 924577081)) {
            OutgoingPacket packet = PacketFactory.createSession(DataType.MUSIC_PLAYING, client.connection.output, (byte) 49);
            packet.buffer.writeInt(pendingOp.getResource(-862094310).getId(657416109), (byte) 40);
            client.connection.send(packet, -1948194078);
            syncSent = true;
        }
        for (ActionOp op : (List<ActionOp>) this.ops) {
            op.tick(1318976125);
            op.update(-1863383973);
            LodLevel opState = op.getState(1832646888);
            if (op.getOwner(1965745100) == this) {
                if (opState != LodLevel.PAUSED && opState != LodLevel.FINISHED) {
                    // Live music-channel ops fade with 150 once the MUSIC_TRACK product falls to
                    // 0.0001 or below.
                    if (op.getState(1832646888) != LodLevel.FADING_OUT && op.getCategory(1014167507) == PlayerSlot.MUSIC_TRACK.getId(1526637325)
                            && !(getFlagProduct(PlayerSlot.MUSIC_TRACK.getId(2139053939), -2136675949) > 0.0001F)) {
                        op.fadeOut(150, -1285702309);
                    }
                    continue;
                }
                if (op.getType((byte) 10) != PlayerInfoSource.MUSIC && op.getType((byte) 10) != PlayerInfoSource.JINGLE) {
                    for (Integer key : (Set<Integer>) opGroups.keySet()) {
                        int groupId = key;
                        OpList group = (OpList) opGroups.get(groupId);
                        if (group.getOps(732316412).contains(op)) {
                            group.remove(op, (byte) -29);
                            break;
                        }
                    }
                    op.release(-1513791974);
                    activeOps.remove(op);
                    continue;
                }
                if (pendingOp == op) {
                    syncSent = false;
                    pendingOp = null;
                    op.release(-2131796615);
                    activeOps.remove(op);
                    continue;
                }
                int targetId = op.getResource(-862094310).getId(-1981980136);
                boolean musicAudible = getFlagProduct(PlayerSlot.MUSIC_TRACK.getId(2079442756), -105240404) > 0.0F;
                // Without a jingle, audible music lets a stopped op go, reporting MUSIC_FINISHED
                // if it was current.
                if (!hasMoveTarget && musicAudible) {
                    if (-191909317 * currentTarget == targetId) {
                        sendTargetPacket(targetId, (byte) -48);
                        currentTarget = 1685170445;
                    }
                    op.release(-1728212539);
                    activeOps.remove(op);
                    continue;
                }
                if (pendingTarget * -998064065 == targetId) {
                    pendingTarget = 1525076033;
                    hasMoveTarget = false;
                    op.release(-1446179083);
                    activeOps.remove(op);
                    for (ActionOp op2 : (List<ActionOp>) this.ops) {
                        // Only a PAUSED candidate must carry the current target's id under this
                        // grouping.
                        if (op2.getType((byte) 10) == PlayerInfoSource.MUSIC && (op2.getResource(-862094310).getId(735728256) == -191909317 * currentTarget
                                && op2.getState(1832646888) == LodLevel.PAUSED || op2.getState(1832646888) == LodLevel.QUEUED
                                || op2.getState(1832646888) == LodLevel.LOADING || op2.getState(1832646888) == LodLevel.READY)) {
                            if (op2.getState(1832646888) == LodLevel.PAUSED) {
                                op2.resume(1234433277);
                                break;
                            }
                            op2.play(-1430875215);
                            break;
                        }
                    }
                    continue;
                }
                if (musicAudible) {
                    if (!hasMoveTarget || targetId != currentTarget * -191909317) {
                        op.release(-1263119588);
                        activeOps.remove(op);
                    }
                    if (!hasMoveTarget && currentTarget * -191909317 == targetId) {
                        currentTarget = 1685170445;
                        currentOp = null;
                    }
                }
            }
        }
    }

    /**
     * registerDefaultBlends without the wrapper, building the same tree in the same parent-first
     * order.
     */
    void registerDefaultBlendsB() {
        OpacitySource effectsListener = new OpacitySource(this);
        AxisFloatSource musicListener = new AxisFloatSource(this);
        OpacitySource2 priorityMusicListener = new OpacitySource2(this);
        ScaleFloatSource speechListener = new ScaleFloatSource(this);
        SpriteLoader interfaceListener = new SpriteLoader(this);
        ColorBlender.dispatchEffect(BlendMode2.EFFECTS.getId(2027690118), BlendMode2.NONE.getId(451705292), 0.2F, effectsListener, -380586664);
        ColorBlender.dispatchEffect(BlendMode2.MUSIC.getId(-957163111), BlendMode2.NONE.getId(586908115), 1.0F, musicListener, -1317954114);
        ColorBlender.dispatchEffect(BlendMode2.PRIORITY_MUSIC.getId(-1164348632), BlendMode2.NONE.getId(-979728749), 1.0F, priorityMusicListener, -531387482);
        ColorBlender.dispatchEffect(BlendMode2.SPEECH.getId(69747935), BlendMode2.NONE.getId(-1256485414), 0.8F, speechListener, 319123218);
        ColorBlender.dispatchEffect(BlendMode2.INTERFACE.getId(1958990262), BlendMode2.NONE.getId(-1605635990), 1.0F, interfaceListener, 1320418994);
        ColorBlender.dispatchEffect(PlayerSlot.MUSIC_TRACK.getId(1765712876), BlendMode2.MUSIC.getId(-876409987), 1.0F, null, -1076221969);
        ColorBlender.dispatchEffect(PlayerSlot.INTERFACE_SOUND.getId(1497022974), BlendMode2.INTERFACE.getId(106756103), 1.0F, null, -689174231);
        ColorBlender.dispatchEffect(PlayerSlot.EFFECT_SOUND.getId(1958167836), BlendMode2.EFFECTS.getId(1027917675), 1.0F, null, -1230005065);
        ColorBlender.dispatchEffect(PlayerSlot.LOCAL_SOUND.getId(2049639558), BlendMode2.EFFECTS.getId(918441600), 1.0F, null, -43275195);
        ColorBlender.dispatchEffect(PlayerSlot.AREA_SOUND.getId(2038029554), BlendMode2.EFFECTS.getId(-786568270), 1.0F, null, -1516536511);
        ColorBlender.dispatchEffect(PlayerSlot.MISC_SOUND.getId(2005600172), BlendMode2.EFFECTS.getId(-459911731), 1.0F, null, -322140191);
        ColorBlender.dispatchEffect(PlayerSlot.EXTRA_SOUND.getId(1641861376), BlendMode2.EFFECTS.getId(-665655794), 1.0F, null, -1281035406);
        ColorBlender.dispatchEffect(PlayerSlot.SPEECH_SOUND.getId(1394040466), BlendMode2.SPEECH.getId(-902479599), 1.0F, null, -254303348);
        ColorBlender.dispatchEffect(PlayerSlot.DIALOGUE.getId(1856136638), PlayerSlot.SPEECH_SOUND.getId(1343638739), 1.0F, null, -726558011);
        ColorBlender.dispatchEffect(PlayerSlot.NARRATION.getId(2140130544), PlayerSlot.SPEECH_SOUND.getId(1276653689), 1.0F, null, 979540115);
        // Must follow the MUSIC_TRACK registration above, since getGroup's result is used
        // directly.
        Dispatcher2.getGroup(PlayerSlot.MUSIC_TRACK.getId(1290423907), (byte) 58).setVolume(0.75F, 2107963938);
    }

    /**
     * Another build of the same volume-group tree without the wrapper.
     */
    void registerDefaultBlendsC() {
        OpacitySource effectsListener = new OpacitySource(this);
        AxisFloatSource musicListener = new AxisFloatSource(this);
        OpacitySource2 priorityMusicListener = new OpacitySource2(this);
        ScaleFloatSource speechListener = new ScaleFloatSource(this);
        SpriteLoader interfaceListener = new SpriteLoader(this);
        ColorBlender.dispatchEffect(BlendMode2.EFFECTS.getId(501742416), BlendMode2.NONE.getId(-408836430), 0.2F, effectsListener, -924819233);
        ColorBlender.dispatchEffect(BlendMode2.MUSIC.getId(251461622), BlendMode2.NONE.getId(-2127789207), 1.0F, musicListener, -1638183660);
        ColorBlender.dispatchEffect(BlendMode2.PRIORITY_MUSIC.getId(1457654197), BlendMode2.NONE.getId(-924985781), 1.0F, priorityMusicListener, 1403510557);
        ColorBlender.dispatchEffect(BlendMode2.SPEECH.getId(1595648525), BlendMode2.NONE.getId(-1065730589), 0.8F, speechListener, 918179856);
        ColorBlender.dispatchEffect(BlendMode2.INTERFACE.getId(1646674388), BlendMode2.NONE.getId(585358908), 1.0F, interfaceListener, 2094447908);
        ColorBlender.dispatchEffect(PlayerSlot.MUSIC_TRACK.getId(1854085458), BlendMode2.MUSIC.getId(1932590541), 1.0F, null, 1166337657);
        ColorBlender.dispatchEffect(PlayerSlot.INTERFACE_SOUND.getId(2101979375), BlendMode2.INTERFACE.getId(-743860241), 1.0F, null, -420631433);
        ColorBlender.dispatchEffect(PlayerSlot.EFFECT_SOUND.getId(1655005394), BlendMode2.EFFECTS.getId(-1107162067), 1.0F, null, -1182213824);
        ColorBlender.dispatchEffect(PlayerSlot.LOCAL_SOUND.getId(1622402333), BlendMode2.EFFECTS.getId(1404608569), 1.0F, null, 473140475);
        ColorBlender.dispatchEffect(PlayerSlot.AREA_SOUND.getId(2033127658), BlendMode2.EFFECTS.getId(-1715561669), 1.0F, null, -1962077080);
        ColorBlender.dispatchEffect(PlayerSlot.MISC_SOUND.getId(1971231248), BlendMode2.EFFECTS.getId(-78280185), 1.0F, null, 1599949460);
        ColorBlender.dispatchEffect(PlayerSlot.EXTRA_SOUND.getId(1470134304), BlendMode2.EFFECTS.getId(-1335217967), 1.0F, null, 894641943);
        ColorBlender.dispatchEffect(PlayerSlot.SPEECH_SOUND.getId(1343565118), BlendMode2.SPEECH.getId(1019400198), 1.0F, null, -693369940);
        ColorBlender.dispatchEffect(PlayerSlot.DIALOGUE.getId(1720271074), PlayerSlot.SPEECH_SOUND.getId(1877962884), 1.0F, null, 1232516255);
        ColorBlender.dispatchEffect(PlayerSlot.NARRATION.getId(1444584017), PlayerSlot.SPEECH_SOUND.getId(1679574151), 1.0F, null, 704448710);
        // MUSIC_TRACK exists by now, so its level can be set to 0.75.
        Dispatcher2.getGroup(PlayerSlot.MUSIC_TRACK.getId(1663847694), (byte) 48).setVolume(0.75F, 2085507652);
    }

    /**
     * Sets the volume of groupId's node scaled by 1/65536, so 49152 gives 0.75; an id with no node
     * is ignored.
     */
    public void setSoundVolume(int groupId, int volume) {
        SoundEvent group = LinkedNodes.getNode(groupId);
        if (null != group) {
            group.setVolume(1.5258789e-05F * volume, 2137952874);
        }
    }

    /**
     * init without the wrapper: the same one-time setup, ending with ready set last.
     */
    public void initB(int opLimit, int cacheSize) {
        if (this.ready) {
            return;
        }
        maxOps = opLimit * 1521882009;
        tileCache = new EndIndexHolder(cacheSize, 100);
        regionCache = new EndIndexHolder(10);
        tileCache.setEvictionListener(new TileEvictionListener(this), 1354786213);
        NodeTable.selectCodec(new ClientScriptOps(ScriptOps8.OTHER), (byte) 28);
        registerDefaultBlends((byte) 52);
        currentTarget = 1685170445;
        this.ready = true;
    }

    /**
     * replacePendingOp again: the same guard, retirement of the old preload and silent preload.
     */
    public void replacePendingOpB(int tileId, int volume) {
        if (tileId == currentTarget * -191909317) {
            return;
        }
        if (null != pendingOp) {
            pendingOp.fadeOut(0, 577380847);
            enqueueOp(pendingOp, (byte) 92);
            pendingOp = null;
        }
        ActionOp newOp = createOp(PlayerInfoSource.MUSIC, this, tileId, 0, volume, PlayerSlot.MUSIC_TRACK.getId(2050885223),
                StateToken.GLOBAL, 0.0F, 0.0F, null, 0, 255, true, 1852575892);
        if (newOp != null) {
            newOp.prepare((byte) -107);
            pendingOp = newOp;
        }
        syncSent = false;
    }

    /**
     * Decoded current track id; equals the decoded reset constant when no track is current.
     */
    public int getCurrentTargetId(int unused) {
        try {
            return currentTarget * -191909317;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.ao(").append(')').toString());
        }
    }

    /**
     * requestTile without the wrapper.
     */
    public void requestTileC(int tileId) {
        if (!ready) {
            return;
        }
        if (tileId < 0) {
            return;
        }
        getOrLoadTileChecked(tileId, false, -730010316);
    }

    /**
     * requestTile without the wrapper; negative ids and calls before init are ignored.
     */
    public void requestTileD(int tileId) {
        if (!ready) {
            return;
        }
        if (tileId < 0) {
            return;
        }
        getOrLoadTileChecked(tileId, false, 1545681468);
    }

    /**
     * findTile without the wrapper.
     */
    ResourceStore2 peekTileB(int tileId, boolean isRegion) {
        if (!ready) {
            return null;
        }
        ResourceStore2 tile = (ResourceStore2) (isRegion ? regionCache.get(tileId) : tileCache.get(tileId));
        if (tile == null) {
            if (isRegion) {
                tile = (ResourceStore2) regionTiles.get(tileId);
            } else {
                tile = (ResourceStore2) tiles.get(tileId);
            }
        }
        return tile;
    }

    /**
     * createOp without the wrapper, with the same checks and settings, including the strict
     * outerRadius range test.
     */
    public ActionOp createOpB(PlayerInfoSource type, Object owner, int tileId, int loops, int volume, int category, StateToken mode,
            float innerRadius, float outerRadius, Geometry position, int flags, int rate, boolean isRegion) {
        if (!ready) {
            return null;
        }
        if (owner == null) {
            return null;
        }
        int clampedVolume = Math.max(0, Math.min(volume, 255));
        int clampedRate = Math.max(0, rate);
        if (mode != StateToken.GLOBAL && !isWithinRange(cameraPos, position, outerRadius, -279595563)) {
            return null;
        }
        if (clampedRate <= 0) {
            clampedRate = 255;
        }
        float normalizedVolume = clampedVolume / 255.0F;
        float normalizedRate = clampedRate / 255.0F;
        ActionOp newOp = obtainOp(getOrLoadTileChecked(tileId, isRegion, 326577340), -388919775);
        if (null == newOp) {
            return null;
        }
        newOp.setOwner(owner, 1495969145);
        newOp.setCategory(category, (byte) 42);
        if (mode != StateToken.GLOBAL) {
            newOp.setPositional(true, (byte) 2);
            newOp.setPosition(position, 1844482486);
            newOp.setInnerRadius(innerRadius, 109297940);
            newOp.setOuterRadius(outerRadius, 154340645);
            if (StateToken.LINEAR == mode) {
                newOp.setAttenuation(linearHandler, 1717405606);
            } else if (StateToken.RADIAL == mode) {
                newOp.setAttenuation(radialHandler, -1162660883);
            } else if (mode == StateToken.POSITIONAL) {
                newOp.setAttenuation(positionalHandler, -10084733);
            } else if (mode == StateToken.ZONE) {
                newOp.setAttenuation(zoneHandler, 1631586539);
            } else {
                newOp.setPositional(false, (byte) 2);
            }
        }
        newOp.setVolume(normalizedVolume, 0, (byte) 83);
        newOp.setLooping(loops > 1 || loops < 0, loops > 0 ? loops - 1 : loops, -735097151);
        newOp.setRate(normalizedRate, -47822084);
        newOp.setType(type, -1692792690);
        return newOp;
    }

    EndIndexHolder getTileCacheC() {
        return tileCache;
    }

    /**
     * getOrLoadTileChecked without the wrapper.
     */
    ResourceStore2 getOrLoadTile(int tileId, boolean isRegion) {
        if (!ready) {
            return null;
        }
        ResourceStore2 store = findTile(tileId, isRegion, 1512940931);
        if (null == store) {
            ComponentHandler handler = new ComponentHandler(this);
            store = OpList.createTaskHandler(isRegion ? ResultBuilderB.sharedCache : LevelToggleCommand.sharedConfig, tileId,
                    handler, isRegion, fallbackCache, (short) 19745);
            if (isRegion) {
                regionTiles.put(tileId, store);
            } else {
                tiles.put(tileId, store);
            }
        }
        return store;
    }

    /**
     * Wrapped form of releaseTargetOps: fade with 500, MUSIC_FINISHED at the current target's op,
     * then the target resets.
     */
    public void stopTargetOps(int unused) {
        try {
            for (ActionOp op : (List<ActionOp>) activeOps) {
                if (op.getType((byte) 10) != PlayerInfoSource.MUSIC) {
                    continue;
                }
                op.fadeOut(500, -159251167);
                // Compared with the decoded target before the reset below, so the packet carries
                // the track that was current.
                if (op.getResource(-862094310).getId(869860887) == currentTarget * -191909317) {
                    sendTargetPacket(-191909317 * currentTarget, (byte) -87);
                    break;
                }
            }
            currentOp = null;
            currentTarget = 1685170445;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.ab(").append(')').toString());
        }
    }

    /** stopTargetOps (fn.ab) under the name that CacheHolder's first-commit lines call. */
    public void stopAll(int unused) {
        this.stopTargetOps(unused);
    }

    /**
     * getOrLoadTileChecked without the wrapper: cache, then pending map, then a new recorded
     * store.
     */
    ResourceStore2 getOrLoadTileB(int tileId, boolean isRegion) {
        if (!ready) {
            return null;
        }
        ResourceStore2 store = findTile(tileId, isRegion, -255816384);
        if (null == store) {
            ComponentHandler handler = new ComponentHandler(this);
            store = OpList.createTaskHandler(isRegion ? ResultBuilderB.sharedCache : LevelToggleCommand.sharedConfig, tileId,
                    handler, isRegion, fallbackCache, (short) -7040);
            if (isRegion) {
                regionTiles.put(tileId, store);
            } else {
                tiles.put(tileId, store);
            }
        }
        return store;
    }

    /**
     * Same lookup-or-create as getOrLoadTile.
     */
    ResourceStore2 getOrLoadTileC(int tileId, boolean isRegion) {
        if (!ready) {
            return null;
        }
        ResourceStore2 store = findTile(tileId, isRegion, -318375473);
        if (null == store) {
            ComponentHandler handler = new ComponentHandler(this);
            store = OpList.createTaskHandler(isRegion ? ResultBuilderB.sharedCache : LevelToggleCommand.sharedConfig, tileId,
                    handler, isRegion, fallbackCache, (short) 1677);
            if (isRegion) {
                regionTiles.put(tileId, store);
            } else {
                tiles.put(tileId, store);
            }
        }
        return store;
    }

    /**
     * Wrapped showGroupOps: play for each op of the group whose isPlaying is false.
     */
    public void showGroupOpsC(int groupId, byte unused) {
        try {
            OpList opList = (OpList) opGroups.get(groupId);
            if (opList == null) {
                return;
            }
            for (ActionOp op : (List<ActionOp>) opList.getOps(732316412)) {
                if (!op.isPlaying(1954410412)) {
                    op.play(1075826420);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.x(").append(')').toString());
        }
    }

    /** showGroupOpsC (fn.x) under the name that CacheHolder's first-commit lines call. */
    public void stopMusic(int groupId, byte unused) {
        this.showGroupOpsC(groupId, unused);
    }

    /**
     * enqueueOp without the wrapper: owner set to this, then appended to activeOps.
     */
    public void enqueueOpB(ActionOp op) {
        op.setOwner(this, 1495969145);
        activeOps.add(op);
    }

    /**
     * enqueueOp without the wrapper.
     */
    public void enqueueOpC(ActionOp op) {
        op.setOwner(this, 1495969145);
        activeOps.add(op);
    }

    /**
     * enqueueOp without the wrapper.
     */
    public void enqueueOpD(ActionOp op) {
        op.setOwner(this, 1495969145);
        activeOps.add(op);
    }

    /**
     * markGroupOps without the wrapper.
     */
    public void markGroupOpsC(int groupId) {
        OpList opList = (OpList) opGroups.get(groupId);
        if (null == opList) {
            return;
        }
        for (ActionOp op : (List<ActionOp>) opList.getOps(732316412)) {
            op.fadeOut(50, 1324344449);
        }
    }

    /**
     * The strict range test without the wrapper: false once the distance reaches tolerance.
     */
    boolean isWithinRangeC(Geometry a, Geometry b, float tolerance) {
        if (Geometry.subtract(b, a).length() >= tolerance) {
            return false;
        }
        return true;
    }

    /**
     * findTile without the wrapper.
     */
    ResourceStore2 peekTileC(int tileId, boolean isRegion) {
        if (!ready) {
            return null;
        }
        ResourceStore2 tile = (ResourceStore2) (isRegion ? regionCache.get(tileId) : tileCache.get(tileId));
        if (tile == null) {
            if (isRegion) {
                tile = (ResourceStore2) regionTiles.get(tileId);
            } else {
                tile = (ResourceStore2) tiles.get(tileId);
            }
        }
        return tile;
    }

    /**
     * createOp without the wrapper; same clamps, range test, pool request and mode handling.
     */
    public ActionOp createOpC(PlayerInfoSource type, Object owner, int tileId, int loops, int volume, int category, StateToken mode,
            float innerRadius, float outerRadius, Geometry position, int flags, int rate, boolean isRegion) {
        if (!ready) {
            return null;
        }
        if (owner == null) {
            return null;
        }
        int clampedVolume = Math.max(0, Math.min(volume, 255));
        int clampedRate = Math.max(0, rate);
        if (mode != StateToken.GLOBAL && !isWithinRange(cameraPos, position, outerRadius, -279595563)) {
            return null;
        }
        if (clampedRate <= 0) {
            clampedRate = 255;
        }
        float normalizedVolume = clampedVolume / 255.0F;
        float normalizedRate = clampedRate / 255.0F;
        ActionOp newOp = obtainOp(getOrLoadTileChecked(tileId, isRegion, -1315974525), -388919775);
        if (null == newOp) {
            return null;
        }
        newOp.setOwner(owner, 1495969145);
        newOp.setCategory(category, (byte) 9);
        if (mode != StateToken.GLOBAL) {
            newOp.setPositional(true, (byte) 2);
            newOp.setPosition(position, -44650850);
            newOp.setInnerRadius(innerRadius, -1647548206);
            newOp.setOuterRadius(outerRadius, 374981306);
            if (StateToken.LINEAR == mode) {
                newOp.setAttenuation(linearHandler, 2088707405);
            } else if (StateToken.RADIAL == mode) {
                newOp.setAttenuation(radialHandler, 602403003);
            } else if (mode == StateToken.POSITIONAL) {
                newOp.setAttenuation(positionalHandler, 1999307015);
            } else if (mode == StateToken.ZONE) {
                newOp.setAttenuation(zoneHandler, 1295609742);
            } else {
                newOp.setPositional(false, (byte) 2);
            }
        }
        newOp.setVolume(normalizedVolume, 0, (byte) 59);
        newOp.setLooping(loops > 1 || loops < 0, loops > 0 ? loops - 1 : loops, -1553255662);
        newOp.setRate(normalizedRate, 268243022);
        newOp.setType(type, -1654304856);
        return newOp;
    }

    /**
     * createOp without the wrapper; same clamps, range test, pool request and mode handling.
     */
    public ActionOp createOpD(PlayerInfoSource type, Object owner, int tileId, int loops, int volume, int category, StateToken mode,
            float innerRadius, float outerRadius, Geometry position, int flags, int rate, boolean isRegion) {
        if (!ready) {
            return null;
        }
        if (owner == null) {
            return null;
        }
        int clampedVolume = Math.max(0, Math.min(volume, 255));
        int clampedRate = Math.max(0, rate);
        if (mode != StateToken.GLOBAL && !isWithinRange(cameraPos, position, outerRadius, -279595563)) {
            return null;
        }
        if (clampedRate <= 0) {
            clampedRate = 255;
        }
        float normalizedVolume = clampedVolume / 255.0F;
        float normalizedRate = clampedRate / 255.0F;
        ActionOp newOp = obtainOp(getOrLoadTileChecked(tileId, isRegion, 705865885), -388919775);
        if (null == newOp) {
            return null;
        }
        newOp.setOwner(owner, 1495969145);
        newOp.setCategory(category, (byte) -64);
        if (mode != StateToken.GLOBAL) {
            newOp.setPositional(true, (byte) 2);
            newOp.setPosition(position, 811208801);
            newOp.setInnerRadius(innerRadius, -1441557166);
            newOp.setOuterRadius(outerRadius, 638304305);
            if (StateToken.LINEAR == mode) {
                newOp.setAttenuation(linearHandler, -621478471);
            } else if (StateToken.RADIAL == mode) {
                newOp.setAttenuation(radialHandler, -1286410457);
            } else if (mode == StateToken.POSITIONAL) {
                newOp.setAttenuation(positionalHandler, -1445138525);
            } else if (mode == StateToken.ZONE) {
                newOp.setAttenuation(zoneHandler, -1178920177);
            } else {
                newOp.setPositional(false, (byte) 2);
            }
        }
        newOp.setVolume(normalizedVolume, 0, (byte) 116);
        newOp.setLooping(loops > 1 || loops < 0, loops > 0 ? loops - 1 : loops, -1624394254);
        newOp.setRate(normalizedRate, 477411143);
        newOp.setType(type, 16530748);
        return newOp;
    }

    /**
     * sendTargetPacket without the wrapper: MUSIC_FINISHED with targetId when the connection and
     * game state allow.
     */
    void sendLocalPacket(int targetId) {
        if (null != client.connection.output && NetChecker.isValidType(client.gameState * 999126357, 292960027)) {
            OutgoingPacket packet = PacketFactory.createSession(DataType.MUSIC_FINISHED, client.connection.output, (byte) -78);
            packet.buffer.writeInt(targetId, (byte) -9);
            client.connection.send(packet, 493704153);
        }
    }

    /**
     * createOp without the wrapper; same clamps, range test, pool request and mode handling.
     */
    public ActionOp createOpE(PlayerInfoSource type, Object owner, int tileId, int loops, int volume, int category, StateToken mode,
            float innerRadius, float outerRadius, Geometry position, int flags, int rate, boolean isRegion) {
        if (!ready) {
            return null;
        }
        if (owner == null) {
            return null;
        }
        int clampedVolume = Math.max(0, Math.min(volume, 255));
        int clampedRate = Math.max(0, rate);
        if (mode != StateToken.GLOBAL && !isWithinRange(cameraPos, position, outerRadius, -279595563)) {
            return null;
        }
        if (clampedRate <= 0) {
            clampedRate = 255;
        }
        float normalizedVolume = clampedVolume / 255.0F;
        float normalizedRate = clampedRate / 255.0F;
        ActionOp newOp = obtainOp(getOrLoadTileChecked(tileId, isRegion, 319685725), -388919775);
        if (null == newOp) {
            return null;
        }
        newOp.setOwner(owner, 1495969145);
        newOp.setCategory(category, (byte) 48);
        if (mode != StateToken.GLOBAL) {
            newOp.setPositional(true, (byte) 2);
            newOp.setPosition(position, -24258638);
            newOp.setInnerRadius(innerRadius, 824146797);
            newOp.setOuterRadius(outerRadius, -254135200);
            if (StateToken.LINEAR == mode) {
                newOp.setAttenuation(linearHandler, 1875933798);
            } else if (StateToken.RADIAL == mode) {
                newOp.setAttenuation(radialHandler, -948154895);
            } else if (mode == StateToken.POSITIONAL) {
                newOp.setAttenuation(positionalHandler, 7834062);
            } else if (mode == StateToken.ZONE) {
                newOp.setAttenuation(zoneHandler, -1430634770);
            } else {
                newOp.setPositional(false, (byte) 2);
            }
        }
        newOp.setVolume(normalizedVolume, 0, (byte) 37);
        newOp.setLooping(loops > 1 || loops < 0, loops > 0 ? loops - 1 : loops, -944179498);
        newOp.setRate(normalizedRate, -1241248890);
        newOp.setType(type, -367755952);
        return newOp;
    }

    /**
     * addOpToGroup without the wrapper.
     */
    public void addOpToGroupD(ActionOp op, int groupId, int delay) {
        if (op == null) {
            return;
        }
        OpList opList = (OpList) opGroups.get(groupId);
        if (null == opList) {
            opList = new OpList(this);
            opGroups.put(groupId, opList);
        }
        if (!opList.contains(op, (byte) 9)) {
            op.playAfter(delay, true, -340628752);
            opList.add(op, 107506319);
        }
    }

    /**
     * submitOp without the wrapper: play at once for delay 0, otherwise playAfter, then enqueue.
     */
    public void submitOpB(PlayerInfoSource type, int soundId, int loops, int volume, int category, StateToken mode, float innerRadius,
            float outerRadius, Geometry position, int flags, int rate, int delay) {
        if (!ready) {
            return;
        }
        ActionOp newOp = createOp(type, this, soundId, loops, volume, category, mode, innerRadius, outerRadius, position, flags, rate,
                false, 1822251743);
        if (null != newOp) {
            if (0 == delay) {
                newOp.play(-383361685);
            } else {
                newOp.playAfter(delay, false, 161758183);
            }
            enqueueOp(newOp, (byte) 54);
        }
    }

    /**
     * submitOp without the wrapper.
     */
    public void submitOpC(PlayerInfoSource type, int soundId, int loops, int volume, int category, StateToken mode, float innerRadius,
            float outerRadius, Geometry position, int flags, int rate, int delay) {
        if (!ready) {
            return;
        }
        ActionOp newOp = createOp(type, this, soundId, loops, volume, category, mode, innerRadius, outerRadius, position, flags, rate,
                false, 1890955101);
        if (null != newOp) {
            if (0 == delay) {
                newOp.play(-332467829);
            } else {
                newOp.playAfter(delay, false, 1224499736);
            }
            enqueueOp(newOp, (byte) 33);
        }
    }

    /**
     * init without the wrapper; a second call returns at once.
     */
    public void initC(int opLimit, int cacheSize) {
        if (this.ready) {
            return;
        }
        maxOps = opLimit * 1521882009;
        tileCache = new EndIndexHolder(cacheSize, 100);
        regionCache = new EndIndexHolder(10);
        tileCache.setEvictionListener(new TileEvictionListener(this), -1362982031);
        NodeTable.selectCodec(new ClientScriptOps(ScriptOps8.OTHER), (byte) 57);
        registerDefaultBlends((byte) -23);
        currentTarget = 1685170445;
        this.ready = true;
    }

    /**
     * replacePendingOp again, for a later setCurrentTarget.
     */
    public void setPendingOpC(int tileId, int volume) {
        if (tileId == currentTarget * -191909317) {
            return;
        }
        if (null != pendingOp) {
            pendingOp.fadeOut(0, -1964758765);
            enqueueOp(pendingOp, (byte) 109);
            pendingOp = null;
        }
        ActionOp newOp = createOp(PlayerInfoSource.MUSIC, this, tileId, 0, volume, PlayerSlot.MUSIC_TRACK.getId(1285157908),
                StateToken.GLOBAL, 0.0F, 0.0F, null, 0, 255, true, 2041478232);
        if (newOp != null) {
            newOp.prepare((byte) 0);
            pendingOp = newOp;
        }
        syncSent = false;
    }

    /**
     * Yet another copy of the syncFrameB pass without the wrapper.
     */
    public void syncFrameG() {
        if (!ready) {
            return;
        }
        Definition.clearState(560280578);
        if (ClientState.localPlayer != null && ClientState.localPlayer.getTransform() != null) {
            if (null == cameraPos) {
                cameraPos = new Geometry();
            }
            cameraPos.x = ClientState.localPlayer.getTransform().position.x;
            cameraPos.y = 0.0F;
            cameraPos.z = ClientState.localPlayer.getTransform().position.z;
        }
        for (ResourceStore2 store : (Collection<ResourceStore2>) tiles.values()) {
            store.update(-659701595);
        }
        for (ResourceStore2 store : (Collection<ResourceStore2>) regionTiles.values()) {
            store.update(-247236652);
        }
        // Stores drop out of their map only after both update loops.
        for (ResourceStore2 store : (List<ResourceStore2>) loadedTiles) {
            if (store.isRegion(-924523601)) {
                regionTiles.remove(Integer.valueOf(store.getId(12393403)));
                continue;
            }
            tiles.remove(Integer.valueOf(store.getId(-1367161629)));
        }
        loadedTiles.clear();
        if (null != pendingOp && pendingOp.getState(1832646888) == LodLevel.READY && !syncSent && null != client.connection.output
                && NetChecker.isValidType(999126357 * client.gameState, 1280099683)) {
            OutgoingPacket packet = PacketFactory.createSession(DataType.MUSIC_PLAYING, client.connection.output, (byte) -89);
            packet.buffer.writeInt(pendingOp.getResource(-862094310).getId(370737737), (byte) 19);
            client.connection.send(packet, -718942289);
            syncSent = true;
        }
        for (ActionOp op : (List<ActionOp>) this.ops) {
            op.tick(1719104770);
            op.update(-2107732303);
            LodLevel opState = op.getState(1832646888);
            // Only ops owned here are managed below.
            if (op.getOwner(1732140394) == this) {
                if (opState != LodLevel.PAUSED && opState != LodLevel.FINISHED) {
                    if (op.getState(1832646888) != LodLevel.FADING_OUT && op.getCategory(-942697589) == PlayerSlot.MUSIC_TRACK.getId(2027221978)
                            && !(getFlagProduct(PlayerSlot.MUSIC_TRACK.getId(1527347019), 1815837256) > 0.0001F)) {
                        op.fadeOut(150, 1868841604);
                    }
                    continue;
                }
                if (op.getType((byte) 10) != PlayerInfoSource.MUSIC && op.getType((byte) 10) != PlayerInfoSource.JINGLE) {
                    for (Integer key : (Set<Integer>) opGroups.keySet()) {
                        int groupId = key;
                        OpList group = (OpList) opGroups.get(groupId);
                        if (group.getOps(732316412).contains(op)) {
                            group.remove(op, (byte) 20);
                            break;
                        }
                    }
                    op.release(-1660903080);
                    activeOps.remove(op);
                    continue;
                }
                if (pendingOp == op) {
                    syncSent = false;
                    pendingOp = null;
                    op.release(-1863757792);
                    activeOps.remove(op);
                    continue;
                }
                int targetId = op.getResource(-862094310).getId(-1401504852);
                boolean musicAudible = getFlagProduct(PlayerSlot.MUSIC_TRACK.getId(1830589352), 300285796) > 0.0F;
                // The no-jingle audible case: release, with MUSIC_FINISHED when the op held the
                // current target.
                if (!hasMoveTarget && musicAudible) {
                    if (-191909317 * currentTarget == targetId) {
                        sendTargetPacket(targetId, (byte) -23);
                        currentTarget = 1685170445;
                    }
                    op.release(-1269226713);
                    activeOps.remove(op);
                    continue;
                }
                if (pendingTarget * -998064065 == targetId) {
                    pendingTarget = 1525076033;
                    hasMoveTarget = false;
                    op.release(-1777265403);
                    activeOps.remove(op);
                    for (ActionOp op2 : (List<ActionOp>) this.ops) {
                        // Same grouping: QUEUED, LOADING and READY match any MUSIC op.
                        if (op2.getType((byte) 10) == PlayerInfoSource.MUSIC && (op2.getResource(-862094310).getId(-395206677) == -191909317 * currentTarget
                                && op2.getState(1832646888) == LodLevel.PAUSED || op2.getState(1832646888) == LodLevel.QUEUED
                                || op2.getState(1832646888) == LodLevel.LOADING || op2.getState(1832646888) == LodLevel.READY)) {
                            if (op2.getState(1832646888) == LodLevel.PAUSED) {
                                op2.resume(-933127774);
                                break;
                            }
                            op2.play(-675517528);
                            break;
                        }
                    }
                    continue;
                }
                if (musicAudible) {
                    if (!hasMoveTarget || targetId != currentTarget * -191909317) {
                        op.release(-1829257259);
                        activeOps.remove(op);
                    }
                    if (!hasMoveTarget && currentTarget * -191909317 == targetId) {
                        currentTarget = 1685170445;
                        currentOp = null;
                    }
                }
            }
        }
    }

    /**
     * replacePendingOp again, for a later setCurrentTarget.
     */
    public void setPendingOpD(int tileId, int volume) {
        if (tileId == currentTarget * -191909317) {
            return;
        }
        if (null != pendingOp) {
            pendingOp.fadeOut(0, -1569443192);
            enqueueOp(pendingOp, (byte) 13);
            pendingOp = null;
        }
        ActionOp newOp = createOp(PlayerInfoSource.MUSIC, this, tileId, 0, volume, PlayerSlot.MUSIC_TRACK.getId(1997904374),
                StateToken.GLOBAL, 0.0F, 0.0F, null, 0, 255, true, 1650557840);
        if (newOp != null) {
            newOp.prepare((byte) 9);
            pendingOp = newOp;
        }
        syncSent = false;
    }

    /**
     * Decoded current track id without the wrapper.
     */
    public int getCurrentTargetIdB() {
        return currentTarget * -191909317;
    }

    /**
     * Returns the live loadedTiles list that getActiveEntries hands to the stores' load listener.
     */
    List getLoadedTilesE(byte unused) {
        try {
            return loadedTiles;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.b(").append(')').toString());
        }
    }

    /**
     * setLocalId without the wrapper.
     */
    public void setLocalIdC(int value) {
        localId = value * -1444397827;
    }

    List getActiveOpsE() {
        return activeOps;
    }

    public int getLocalIdC() {
        return 345948245 * localId;
    }

    /**
     * sendTargetPacket without the wrapper.
     */
    void sendLocalPacketC(int targetId) {
        if (null != client.connection.output && NetChecker.isValidType(client.gameState * 999126357, 1656480436)) {
            OutgoingPacket packet = PacketFactory.createSession(DataType.MUSIC_FINISHED, client.connection.output, (byte) -26);
            packet.buffer.writeInt(targetId, (byte) 17);
            client.connection.send(packet, 904122186);
        }
    }

    /**
     * sendTargetPacket without the wrapper.
     */
    void sendLocalPacketD(int targetId) {
        if (null != client.connection.output && NetChecker.isValidType(client.gameState * 999126357, -179558678)) {
            OutgoingPacket packet = PacketFactory.createSession(DataType.MUSIC_FINISHED, client.connection.output, (byte) -77);
            packet.buffer.writeInt(targetId, (byte) -22);
            client.connection.send(packet, -869686259);
        }
    }

    /**
     * Current music at volume 255 through requestOp.
     */
    public void requestOpC(int tileId) {
        requestOp(tileId, 255, -1469486285);
    }

    /**
     * Current music at volume 255 through requestOp.
     */
    public void requestOpD(int tileId) {
        requestOp(tileId, 255, -1429682876);
    }

    /**
     * createOp without the wrapper; same clamps, range test, pool request and mode handling.
     */
    public ActionOp createOpF(PlayerInfoSource type, Object owner, int tileId, int loops, int volume, int category, StateToken mode,
            float innerRadius, float outerRadius, Geometry position, int flags, int rate, boolean isRegion) {
        if (!ready) {
            return null;
        }
        if (owner == null) {
            return null;
        }
        int clampedVolume = Math.max(0, Math.min(volume, 255));
        int clampedRate = Math.max(0, rate);
        if (mode != StateToken.GLOBAL && !isWithinRange(cameraPos, position, outerRadius, -279595563)) {
            return null;
        }
        if (clampedRate <= 0) {
            clampedRate = 255;
        }
        float normalizedVolume = clampedVolume / 255.0F;
        float normalizedRate = clampedRate / 255.0F;
        ActionOp newOp = obtainOp(getOrLoadTileChecked(tileId, isRegion, 1422966531), -388919775);
        if (null == newOp) {
            return null;
        }
        newOp.setOwner(owner, 1495969145);
        newOp.setCategory(category, (byte) -44);
        if (mode != StateToken.GLOBAL) {
            newOp.setPositional(true, (byte) 2);
            newOp.setPosition(position, 77403857);
            newOp.setInnerRadius(innerRadius, -275572310);
            newOp.setOuterRadius(outerRadius, -491010047);
            if (StateToken.LINEAR == mode) {
                newOp.setAttenuation(linearHandler, -1319869795);
            } else if (StateToken.RADIAL == mode) {
                newOp.setAttenuation(radialHandler, -153762266);
            } else if (mode == StateToken.POSITIONAL) {
                newOp.setAttenuation(positionalHandler, 281926097);
            } else if (mode == StateToken.ZONE) {
                newOp.setAttenuation(zoneHandler, 1085472253);
            } else {
                newOp.setPositional(false, (byte) 2);
            }
        }
        newOp.setVolume(normalizedVolume, 0, (byte) 29);
        newOp.setLooping(loops > 1 || loops < 0, loops > 0 ? loops - 1 : loops, -1879569720);
        newOp.setRate(normalizedRate, 720092265);
        newOp.setType(type, -437294986);
        return newOp;
    }

    /**
     * Wrapped queueTargetOp: the same guards, pause of the current op and jingle start.
     */
    public void queueTargetOpB(int tileId, int volume, byte unused) {
        try {
            if (!ready) {
                return;
            }
            if (hasMoveTarget) {
                return;
            }
            if (0 != volume && -1 != tileId) {
                if (!hasMoveTarget && null != currentOp) {
                    currentOp.pause(-2097064166);
                }
                ActionOp newOp = createOp(PlayerInfoSource.JINGLE, this, tileId, 0, volume, PlayerSlot.MUSIC_TRACK.getId(1304370345),
                        StateToken.GLOBAL, 0.0F, 0.0F, null, 0, 255, true, 1962876551);
                if (newOp != null) {
                    newOp.play(-1664088865);
                    enqueueOp(newOp, (byte) 12);
                    hasMoveTarget = true;
                    pendingTarget = tileId * -1525076033;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.aq(").append(')').toString());
        }
    }

    /** queueTargetOpB (fn.aq) under the name that CacheHolder's first-commit lines call. */
    public void playJingle(int tileId, int volume, byte unused) {
        this.queueTargetOpB(tileId, volume, unused);
    }

    /**
     * addOpToGroup without the wrapper.
     */
    public void addOpToGroupE(ActionOp op, int groupId, int delay) {
        if (op == null) {
            return;
        }
        OpList opList = (OpList) opGroups.get(groupId);
        if (null == opList) {
            opList = new OpList(this);
            opGroups.put(groupId, opList);
        }
        if (!opList.contains(op, (byte) 9)) {
            op.playAfter(delay, true, -387971050);
            opList.add(op, 1658121859);
        }
    }

    /**
     * Same steps as setCurrentTargetB, including volume 0 after a fade even while a jingle runs.
     */
    public void setCurrentTargetC(int tileId, int volume, boolean isGround, int flags, int x, int y, int innerRadius, int outerRadius) {
        if (!ready) {
            return;
        }
        if (tileId == -191909317 * currentTarget) {
            return;
        }
        ActionOp existingOp = findActiveMoveOp(-2126219889);
        if (null != existingOp && existingOp.getResource(-862094310).getId(1056744647) == tileId) {
            currentOp = existingOp;
            currentTarget = existingOp.getResource(-862094310).getId(-1035113099) * -1685170445;
            return;
        }
        boolean hadPreviousTarget = false;
        if (currentTarget * -191909317 >= 0) {
            for (ActionOp op : (List<ActionOp>) activeOps) {
                if (op.getType((byte) 10) == PlayerInfoSource.MUSIC) {
                    op.fadeOut(2000, -1360636765);
                    hadPreviousTarget = true;
                }
            }
        }
        // Reset before creation, so a refused op leaves no current target.
        currentOp = null;
        currentTarget = 1685170445;
        ActionOp newOp = null;
        if (null != pendingOp && pendingOp.getResource(-862094310) != null
                && pendingOp.getResource(-862094310).getId(-1846238262) == tileId && pendingOp.getState(1832646888) == LodLevel.READY) {
            newOp = pendingOp;
            pendingOp = null;
            syncSent = false;
        }
        if (newOp == null) {
            if (isGround) {
                float inner = innerRadius;
                float outer = outerRadius;
                Geometry pos = new Geometry(x, 0.0F, y);
                newOp = createOp(PlayerInfoSource.MUSIC, this, tileId, 0, hadPreviousTarget ? 0 : volume,
                        tileId == 345948245 * this.localId ? BlendMode2.PRIORITY_MUSIC.getId(-507076582) : PlayerSlot.MUSIC_TRACK.getId(1830416093),
                        StateToken.ZONE, inner, outer, pos, flags, 255, true, 1921891778);
            } else {
                newOp = createOp(PlayerInfoSource.MUSIC, this, tileId, 0, hadPreviousTarget ? 0 : volume,
                        this.localId * 345948245 == tileId ? BlendMode2.PRIORITY_MUSIC.getId(-482289250) : PlayerSlot.MUSIC_TRACK.getId(1466769935),
                        StateToken.GLOBAL, 0.0F, 0.0F, null, 0, 255, true, 2110489911);
            }
        }
        // Plays now outside a jingle; with one running it is only prepared while below READY.
        if (newOp != null) {
            if (!hasMoveTarget) {
                if (hadPreviousTarget) {
                    newOp.setVolume(volume / 255.0F, 2000, (byte) 111);
                }
                newOp.play(796876827);
            } else if (newOp.getState(1832646888).value * -1853243035 < LodLevel.READY.value * -1853243035) {
                newOp.prepare((byte) -16);
            }
            enqueueOp(newOp, (byte) 97);
            currentOp = newOp;
            currentTarget = tileId * -1685170445;
            if (null != client.connection.output && NetChecker.isValidType(client.gameState * 999126357, -230530839)) {
                OutgoingPacket packet = PacketFactory.createSession(DataType.MUSIC_PLAYING, client.connection.output, (byte) -43);
                packet.buffer.writeInt(-191909317 * currentTarget, (byte) -16);
                client.connection.send(packet, -345839052);
            }
        }
    }

    /**
     * First PLAYING MUSIC op in activeOps, or null.
     */
    ActionOp findActiveMoveOpC() {
        for (ActionOp op : (List<ActionOp>) activeOps) {
            if (op.getType((byte) 10) == PlayerInfoSource.MUSIC && op.getState(1832646888) == LodLevel.PLAYING) {
                return op;
            }
        }
        return null;
    }

    /**
     * createOp without the wrapper; same clamps, range test, pool request and mode handling.
     */
    public ActionOp createOpG(PlayerInfoSource type, Object owner, int tileId, int loops, int volume, int category, StateToken mode,
            float innerRadius, float outerRadius, Geometry position, int flags, int rate, boolean isRegion) {
        if (!ready) {
            return null;
        }
        if (owner == null) {
            return null;
        }
        int clampedVolume = Math.max(0, Math.min(volume, 255));
        int clampedRate = Math.max(0, rate);
        if (mode != StateToken.GLOBAL && !isWithinRange(cameraPos, position, outerRadius, -279595563)) {
            return null;
        }
        if (clampedRate <= 0) {
            clampedRate = 255;
        }
        float normalizedVolume = clampedVolume / 255.0F;
        float normalizedRate = clampedRate / 255.0F;
        ActionOp newOp = obtainOp(getOrLoadTileChecked(tileId, isRegion, 1274981100), -388919775);
        if (null == newOp) {
            return null;
        }
        newOp.setOwner(owner, 1495969145);
        newOp.setCategory(category, (byte) 27);
        if (mode != StateToken.GLOBAL) {
            newOp.setPositional(true, (byte) 2);
            newOp.setPosition(position, -1531953357);
            newOp.setInnerRadius(innerRadius, -1831752224);
            newOp.setOuterRadius(outerRadius, 912956225);
            if (StateToken.LINEAR == mode) {
                newOp.setAttenuation(linearHandler, -526820966);
            } else if (StateToken.RADIAL == mode) {
                newOp.setAttenuation(radialHandler, 818633798);
            } else if (mode == StateToken.POSITIONAL) {
                newOp.setAttenuation(positionalHandler, 1581248908);
            } else if (mode == StateToken.ZONE) {
                newOp.setAttenuation(zoneHandler, -521326573);
            } else {
                newOp.setPositional(false, (byte) 2);
            }
        }
        newOp.setVolume(normalizedVolume, 0, (byte) 51);
        newOp.setLooping(loops > 1 || loops < 0, loops > 0 ? loops - 1 : loops, -519266939);
        newOp.setRate(normalizedRate, -800651533);
        newOp.setType(type, 8669018);
        return newOp;
    }

    /**
     * Same as releaseTargetOps: fade with 500 up to the current target's op, MUSIC_FINISHED there,
     * then reset.
     */
    public void releaseCurrentOp() {
        for (ActionOp op : (List<ActionOp>) activeOps) {
            if (op.getType((byte) 10) != PlayerInfoSource.MUSIC) {
                continue;
            }
            op.fadeOut(500, 1132287558);
            if (op.getResource(-862094310).getId(-2124797021) == currentTarget * -191909317) {
                sendTargetPacket(-191909317 * currentTarget, (byte) -58);
                break;
            }
        }
        currentOp = null;
        currentTarget = 1685170445;
    }

    /**
     * Same steps as setCurrentTargetB.
     */
    public void setCurrentTargetD(int tileId, int volume, boolean isGround, int flags, int x, int y, int innerRadius, int outerRadius) {
        if (!ready) {
            return;
        }
        if (tileId == -191909317 * currentTarget) {
            return;
        }
        ActionOp existingOp = findActiveMoveOp(-1463393434);
        if (null != existingOp && existingOp.getResource(-862094310).getId(720848056) == tileId) {
            currentOp = existingOp;
            currentTarget = existingOp.getResource(-862094310).getId(-1732613208) * -1685170445;
            return;
        }
        boolean hadPreviousTarget = false;
        if (currentTarget * -191909317 >= 0) {
            for (ActionOp op : (List<ActionOp>) activeOps) {
                if (op.getType((byte) 10) == PlayerInfoSource.MUSIC) {
                    op.fadeOut(2000, -1263324383);
                    hadPreviousTarget = true;
                }
            }
        }
        currentOp = null;
        currentTarget = 1685170445;
        ActionOp newOp = null;
        if (null != pendingOp && pendingOp.getResource(-862094310) != null
                && pendingOp.getResource(-862094310).getId(-1989732647) == tileId && pendingOp.getState(1832646888) == LodLevel.READY) {
            newOp = pendingOp;
            pendingOp = null;
            syncSent = false;
        }
        // No usable preload: a ZONE op for ground music, otherwise a GLOBAL one.
        if (newOp == null) {
            if (isGround) {
                float inner = innerRadius;
                float outer = outerRadius;
                Geometry pos = new Geometry(x, 0.0F, y);
                newOp = createOp(PlayerInfoSource.MUSIC, this, tileId, 0, hadPreviousTarget ? 0 : volume,
                        tileId == 345948245 * this.localId ? BlendMode2.PRIORITY_MUSIC.getId(-593892622) : PlayerSlot.MUSIC_TRACK.getId(1496650843),
                        StateToken.ZONE, inner, outer, pos, flags, 255, true, 1820550242);
            } else {
                newOp = createOp(PlayerInfoSource.MUSIC, this, tileId, 0, hadPreviousTarget ? 0 : volume,
                        this.localId * 345948245 == tileId ? BlendMode2.PRIORITY_MUSIC.getId(155971512) : PlayerSlot.MUSIC_TRACK.getId(1891175502),
                        StateToken.GLOBAL, 0.0F, 0.0F, null, 0, 255, true, 1782401439);
            }
        }
        // The op is enqueued and reported as current whether it plays now or waits for a jingle.
        if (newOp != null) {
            if (!hasMoveTarget) {
                if (hadPreviousTarget) {
                    newOp.setVolume(volume / 255.0F, 2000, (byte) 82);
                }
                newOp.play(-1953451337);
            } else if (newOp.getState(1832646888).value * -1853243035 < LodLevel.READY.value * -1853243035) {
                newOp.prepare((byte) -31);
            }
            enqueueOp(newOp, (byte) 68);
            currentOp = newOp;
            currentTarget = tileId * -1685170445;
            if (null != client.connection.output && NetChecker.isValidType(client.gameState * 999126357, 1206568049)) {
                OutgoingPacket packet = PacketFactory.createSession(DataType.MUSIC_PLAYING, client.connection.output, (byte) -75);
                packet.buffer.writeInt(-191909317 * currentTarget, (byte) -18);
                client.connection.send(packet, -1979059755);
            }
        }
    }

    /**
     * queueTargetOp without the wrapper.
     */
    public void queueTargetOpC(int tileId, int volume) {
        if (!ready) {
            return;
        }
        if (hasMoveTarget) {
            return;
        }
        if (0 != volume && -1 != tileId) {
            if (!hasMoveTarget && null != currentOp) {
                currentOp.pause(-2097064166);
            }
            ActionOp newOp = createOp(PlayerInfoSource.JINGLE, this, tileId, 0, volume, PlayerSlot.MUSIC_TRACK.getId(1811301462),
                    StateToken.GLOBAL, 0.0F, 0.0F, null, 0, 255, true, 1852502522);
            if (newOp != null) {
                newOp.play(1064138101);
                enqueueOp(newOp, (byte) 87);
                hasMoveTarget = true;
                pendingTarget = tileId * -1525076033;
            }
        }
    }

    /**
     * setSoundVolume with the wrapper: node volume scaled by 1/65536, unknown ids ignored.
     */
    public void setSoundVolumeB(int groupId, int volume, byte unused) {
        try {
            SoundEvent group = LinkedNodes.getNode(groupId);
            if (null != group) {
                group.setVolume(1.5258789e-05F * volume, 2091808140);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.r(").append(')').toString());
        }
    }

    /** setSoundVolumeB (fn.r) under the name that CacheHolder's first-commit lines call. */
    public void setVolumes(int groupId, int volume, byte unused) {
        this.setSoundVolumeB(groupId, volume, unused);
    }

    /**
     * queueTargetOp without the wrapper.
     */
    public void queueTargetOpD(int tileId, int volume) {
        if (!ready) {
            return;
        }
        if (hasMoveTarget) {
            return;
        }
        if (0 != volume && -1 != tileId) {
            if (!hasMoveTarget && null != currentOp) {
                currentOp.pause(-2097064166);
            }
            ActionOp newOp = createOp(PlayerInfoSource.JINGLE, this, tileId, 0, volume, PlayerSlot.MUSIC_TRACK.getId(1905715121),
                    StateToken.GLOBAL, 0.0F, 0.0F, null, 0, 255, true, 1944697721);
            if (newOp != null) {
                newOp.play(1696017636);
                enqueueOp(newOp, (byte) 49);
                hasMoveTarget = true;
                pendingTarget = tileId * -1525076033;
            }
        }
    }

    /**
     * playObjectSound without the wrapper: the same plane, walkability, setting, radius and
     * percentage rules.
     */
    public void playObjectSoundB(ObjectDef def, int index, TileGridBase entity) {
        if (def != null && def.modelParts != null && index < def.modelParts.length && null != def.modelParts[index]) {
            if (entity.plane != ((ActorEntity) ClientState.localPlayer).plane) {
                return;
            }
            if (!entity.isWalkableTile((byte) 14)) {
                return;
            }
            int encodedSound = def.modelParts[index][0];
            int soundId = encodedSound >> 8;
            int loops = encodedSound >> 5 & 7;
            // Radius in tiles, shifted by 9 at submit, so radius 3 gives outerRadius 1536.
            int radius = encodedSound & 0x1f;
            if (def.modelParts[index].length > 1) {
                int randomIndex = (int) (Math.random() * def.modelParts[index].length);
                if (randomIndex > 0) {
                    soundId = def.modelParts[index][randomIndex];
                }
            }
            int rate = 256;
            if (null != def.horizontalScales && def.verticalScales != null) {
                rate = (int) (Math.random() * (def.verticalScales[index] - def.horizontalScales[index])) + def.horizontalScales[index];
            }
            int volume = null == def.modelPriorities ? 255 : def.modelPriorities[index];
            if (0 == radius) {
                if (entity == ClientState.localPlayer) {
                    submitOp(PlayerInfoSource.LOCAL, soundId, loops, volume, PlayerSlot.LOCAL_SOUND.getId(1402122069), StateToken.GLOBAL,
                            0.0F, 0.0F, null, entity.plane, rate, 0, 1658701644);
                }
                return;
            }
            if (ClientState.localPlayer == entity) {
                if (InterfaceHandler.sessionState.keybindTertiary.getValue((byte) 1) == 0) {
                    return;
                }
            } else if (InterfaceHandler.sessionState.keybindQuinary.getValue((byte) 1) == 0) {
                return;
            }
            if (-2052789861 * def.minimapIcon != -1) {
                int ownerIndex = 0;
                if (entity instanceof PlayerEntity) {
                    ownerIndex = ((PlayerEntity) entity).getHitSound(-1409338211);
                } else if (entity instanceof AnimatedEntity) {
                    ownerIndex = ((AnimatedEntity) entity).getSequenceDelayAt(650608816);
                } else if (entity instanceof Projectile) {
                    ownerIndex = ((Projectile) entity).getCycle((byte) -106);
                }
                if (0 != ownerIndex && ownerIndex != ClientState.localPlayer.getHitSound(-853901232)
                        && ownerIndex != -626290983 * client.interactingPlayerIndex) {
                    volume = volume * (def.minimapIcon * -2052789861) / 100;
                    if (volume < 0) {
                        volume = 0;
                    } else if (volume > 255) {
                        volume = 255;
                    }
                }
            }
            Geometry pos = entity.getTransform().position;
            int tileX = (int) pos.x - 256 >> 9;
            int tileZ = (int) pos.z - 256 >> 9;
            Geometry tileOrigin = new Geometry(tileX << 9, 0.0F, tileZ << 9);
            int planeFlags = entity.plane << 24;
            submitOp(PlayerInfoSource.AREA, soundId, loops, volume, PlayerSlot.AREA_SOUND.getId(1473167592),
                    ClientState.localPlayer != entity ? StateToken.POSITIONAL : StateToken.GLOBAL, 0.0F, radius << 9, tileOrigin,
                    planeFlags, rate, 0, 595438887);
        }
    }

    /**
     * playObjectSound without the wrapper.
     */
    public void playObjectSoundC(ObjectDef def, int index, TileGridBase entity) {
        if (def != null && def.modelParts != null && index < def.modelParts.length && null != def.modelParts[index]) {
            if (entity.plane != ((ActorEntity) ClientState.localPlayer).plane) {
                return;
            }
            if (!entity.isWalkableTile((byte) 14)) {
                return;
            }
            int encodedSound = def.modelParts[index][0];
            int soundId = encodedSound >> 8;
            int loops = encodedSound >> 5 & 7;
            int radius = encodedSound & 0x1f;
            if (def.modelParts[index].length > 1) {
                int randomIndex = (int) (Math.random() * def.modelParts[index].length);
                if (randomIndex > 0) {
                    soundId = def.modelParts[index][randomIndex];
                }
            }
            int rate = 256;
            if (null != def.horizontalScales && def.verticalScales != null) {
                rate = (int) (Math.random() * (def.verticalScales[index] - def.horizontalScales[index])) + def.horizontalScales[index];
            }
            // Per-part priority, or 255 when the object has none.
            int volume = null == def.modelPriorities ? 255 : def.modelPriorities[index];
            if (0 == radius) {
                if (entity == ClientState.localPlayer) {
                    submitOp(PlayerInfoSource.LOCAL, soundId, loops, volume, PlayerSlot.LOCAL_SOUND.getId(1295930574), StateToken.GLOBAL,
                            0.0F, 0.0F, null, entity.plane, rate, 0, -1910557618);
                }
                return;
            }
            if (ClientState.localPlayer == entity) {
                if (InterfaceHandler.sessionState.keybindTertiary.getValue((byte) 1) == 0) {
                    return;
                }
            } else if (InterfaceHandler.sessionState.keybindQuinary.getValue((byte) 1) == 0) {
                return;
            }
            if (-2052789861 * def.minimapIcon != -1) {
                int ownerIndex = 0;
                if (entity instanceof PlayerEntity) {
                    ownerIndex = ((PlayerEntity) entity).getHitSound(-1606153561);
                } else if (entity instanceof AnimatedEntity) {
                    ownerIndex = ((AnimatedEntity) entity).getSequenceDelayAt(1202403942);
                } else if (entity instanceof Projectile) {
                    ownerIndex = ((Projectile) entity).getCycle((byte) 64);
                }
                if (0 != ownerIndex && ownerIndex != ClientState.localPlayer.getHitSound(-997475732)
                        && ownerIndex != -626290983 * client.interactingPlayerIndex) {
                    volume = volume * (def.minimapIcon * -2052789861) / 100;
                    if (volume < 0) {
                        volume = 0;
                    } else if (volume > 255) {
                        volume = 255;
                    }
                }
            }
            Geometry pos = entity.getTransform().position;
            int tileX = (int) pos.x - 256 >> 9;
            int tileZ = (int) pos.z - 256 >> 9;
            Geometry tileOrigin = new Geometry(tileX << 9, 0.0F, tileZ << 9);
            int planeFlags = entity.plane << 24;
            submitOp(PlayerInfoSource.AREA, soundId, loops, volume, PlayerSlot.AREA_SOUND.getId(1934030037),
                    ClientState.localPlayer != entity ? StateToken.POSITIONAL : StateToken.GLOBAL, 0.0F, radius << 9, tileOrigin,
                    planeFlags, rate, 0, 1134957895);
        }
    }

    /**
     * playObjectSound without the wrapper.
     */
    public void playObjectSoundD(ObjectDef def, int index, TileGridBase entity) {
        if (def != null && def.modelParts != null && index < def.modelParts.length && null != def.modelParts[index]) {
            if (entity.plane != ((ActorEntity) ClientState.localPlayer).plane) {
                return;
            }
            if (!entity.isWalkableTile((byte) 14)) {
                return;
            }
            int encodedSound = def.modelParts[index][0];
            int soundId = encodedSound >> 8;
            int loops = encodedSound >> 5 & 7;
            int radius = encodedSound & 0x1f;
            if (def.modelParts[index].length > 1) {
                int randomIndex = (int) (Math.random() * def.modelParts[index].length);
                if (randomIndex > 0) {
                    soundId = def.modelParts[index][randomIndex];
                }
            }
            int rate = 256;
            if (null != def.horizontalScales && def.verticalScales != null) {
                rate = (int) (Math.random() * (def.verticalScales[index] - def.horizontalScales[index])) + def.horizontalScales[index];
            }
            int volume = null == def.modelPriorities ? 255 : def.modelPriorities[index];
            // Zero radius: only the local player's own sound plays, unpositioned.
            if (0 == radius) {
                if (entity == ClientState.localPlayer) {
                    submitOp(PlayerInfoSource.LOCAL, soundId, loops, volume, PlayerSlot.LOCAL_SOUND.getId(1605965131), StateToken.GLOBAL,
                            0.0F, 0.0F, null, entity.plane, rate, 0, -449932186);
                }
                return;
            }
            if (ClientState.localPlayer == entity) {
                if (InterfaceHandler.sessionState.keybindTertiary.getValue((byte) 1) == 0) {
                    return;
                }
            } else if (InterfaceHandler.sessionState.keybindQuinary.getValue((byte) 1) == 0) {
                return;
            }
            if (-2052789861 * def.minimapIcon != -1) {
                int ownerIndex = 0;
                if (entity instanceof PlayerEntity) {
                    ownerIndex = ((PlayerEntity) entity).getHitSound(-1381701747);
                } else if (entity instanceof AnimatedEntity) {
                    ownerIndex = ((AnimatedEntity) entity).getSequenceDelayAt(1698429240);
                } else if (entity instanceof Projectile) {
                    ownerIndex = ((Projectile) entity).getCycle((byte) -71);
                }
                if (0 != ownerIndex && ownerIndex != ClientState.localPlayer.getHitSound(-1488433791)
                        && ownerIndex != -626290983 * client.interactingPlayerIndex) {
                    volume = volume * (def.minimapIcon * -2052789861) / 100;
                    if (volume < 0) {
                        volume = 0;
                    } else if (volume > 255) {
                        volume = 255;
                    }
                }
            }
            Geometry pos = entity.getTransform().position;
            int tileX = (int) pos.x - 256 >> 9;
            int tileZ = (int) pos.z - 256 >> 9;
            Geometry tileOrigin = new Geometry(tileX << 9, 0.0F, tileZ << 9);
            int planeFlags = entity.plane << 24;
            submitOp(PlayerInfoSource.AREA, soundId, loops, volume, PlayerSlot.AREA_SOUND.getId(1562054286),
                    ClientState.localPlayer != entity ? StateToken.POSITIONAL : StateToken.GLOBAL, 0.0F, radius << 9, tileOrigin,
                    planeFlags, rate, 0, 1047275702);
        }
    }

    /**
     * playRandomAmbient without the wrapper: the same unpacking, random slot, rate and volume.
     */
    public void playAmbient(ObjectDef def, int index) {
        if (null != def && null != def.modelParts && index < def.modelParts.length && null != def.modelParts[index]) {
            int encodedSound = def.modelParts[index][0];
            int soundId = encodedSound >> 8;
            int loops = encodedSound >> 5 & 7;
            if (def.modelParts[index].length > 1) {
                int idx = (int) (Math.random() * def.modelParts[index].length);
                if (idx > 0) {
                    soundId = def.modelParts[index][idx];
                }
            }
            int rate = 256;
            if (null != def.horizontalScales && def.verticalScales != null) {
                rate = (int) (def.horizontalScales[index] + Math.random() * (def.verticalScales[index] - def.horizontalScales[index]));
            }
            int volume = null == def.modelPriorities ? 255 : def.modelPriorities[index];
            submitOp(PlayerInfoSource.AMBIENT, soundId, loops, volume, PlayerSlot.AREA_SOUND.getId(1472374264), StateToken.GLOBAL,
                    0.0F, 0.0F, null, 0, rate, 0, -661166770);
        }
    }

    /**
     * Script op that pushes the state of InterfaceHandler.sessionState.soundSettings as one int:
     * the scaled pointer moves first, and the decoded pointer minus 1 is the slot written, the new
     * top.
     */
    static final void pushSettingValue(ScriptState3 frame, int unused) {
        try {
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.soundSettings.getState(105386989);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.apx(").append(')').toString());
        }
    }

    // Builds the 16-bit HSL-to-RGB lookup table with a slightly randomised gamma.
    static void buildColorTable(int unused) {
        try {
            // Built once per process: while colorPalette is set, later calls return at once, so
            // the random gamma chosen on the first call stays for the run.
            if (TimeUtil.colorPalette == null) {
                TimeUtil.colorPalette = new int[65536];
                // gamma lies in [0.685, 0.715); below 1 it lifts mid-tones, e.g. 0.5 to the power
                // 0.7 is about 0.616, stored as 157 after scaling by 256.
                double gamma = 0.7 + (Math.random() * 0.03 - 0.015);
                int index = 0;
                // Index layout: index = hueSaturation * 128 + lightness, i.e. hue in bits 10–15,
                // saturation in bits 7–9 and lightness in bits 0–6; 512 * 128 fills all 65536
                // slots.
                for (int hueSaturation = 0; hueSaturation < 512; hueSaturation++) {
                    // Hue steps by 5.625 degrees with a half-step offset: 2.8125 for hue 0 up to
                    // 357.1875 for hue 63, so the sector below never reaches 6.
                    float hue = (0.0078125F + (hueSaturation >> 3) / 64.0F) * 360.0F;
                    // Saturation runs from 0.0625 to 0.9375 in steps of 0.125.
                    float saturation = 0.0625F + (hueSaturation & 7) / 8.0F;
                    for (int lightness = 0; lightness < 128; lightness++) {
                        // value runs from 0 to 127/128 and never reaches 1.
                        float value = lightness / 128.0F;
                        float red = 0.0F;
                        float green = 0.0F;
                        float blue = 0.0F;
                        // Six-sector HSV-to-RGB: p, q and t are the low, falling and rising
                        // channels. Index 10688 (hue 10, saturation 3, lightness 64) gives hue
                        // 59.0625, sector 0, so red 0.5, green about 0.4966 and blue 0.28125.
                        float sector = hue / 60.0F;
                        int sectorIndex = (int) sector;
                        int segment = sectorIndex % 6;
                        float fraction = sector - sectorIndex;
                        float p = (1.0F - saturation) * value;
                        float q = (1.0F - fraction * saturation) * value;
                        float t = (1.0F - (1.0F - fraction) * saturation) * value;
                        if (segment == 0) {
                            red = value;
                            green = t;
                            blue = p;
                        } else if (1 == segment) {
                            red = q;
                            green = value;
                            blue = p;
                        } else if (segment == 2) {
                            red = p;
                            green = value;
                            blue = t;
                        } else if (segment == 3) {
                            red = p;
                            green = q;
                            blue = value;
                        } else if (4 == segment) {
                            red = t;
                            green = p;
                            blue = value;
                        } else if (5 == segment) {
                            red = value;
                            green = p;
                            blue = q;
                        }
                        // -16777216 is 0xFF000000 as an int, added to the red, green and blue
                        // bytes built with the gamma curve and a scale of 256.
                        int rgb = ((int) ((float) Math.pow(red, gamma) * 256.0F) << 16) - 16777216
                                + ((int) ((float) Math.pow(green, gamma) * 256.0F) << 8)
                                + (int) ((float) Math.pow(blue, gamma) * 256.0F);
                        TimeUtil.colorPalette[index++] = rgb;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.g(").append(')').toString());
        }
    }

    /** buildColorTable (fn.g) under the name that EnumKind's first-commit lines call. */
    static void refreshScene(int unused) {
        buildColorTable(unused);
    }

    /**
     * Script op that takes two ints, looks a record up with them and pushes its fields through
     * pushRecord.
     */
    static final void pushRecordInfo(ScriptState3 frame, int unused) {
        try {
            // Pops both arguments: after the scaled pointer is lowered, the decoded pointer
            // indexes the first argument and the next slot the second.
            frame.intSp -= 1742366178;
            // A null result from ClientState2.lookupDefinition still leads to a full set of
            // default pushes.
            DataRecord record = ClientState2.lookupDefinition(frame.intStack[1459453457 * frame.intSp],
                    frame.intStack[1 + 1459453457 * frame.intSp], -236857012);
            pushRecord(frame, record);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.ade(").append(')').toString());
        }
    }

    /**
     * pushRecordInfo's pushes of one chat record (or of none), shared with the op that finds the
     * record by its id (dr.pushRecordInfoById, op 1083).
     */
    static void pushRecord(ScriptState3 frame, DataRecord record) {
        // Pushes four ints and five strings in this interleaved order whether or not a record
        // exists, so the script's stack layout does not depend on the lookup.
        if (record != null) {
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 1584391795 * record.ticks;
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 725927155 * record.stamp;
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 1186903313 * record.baseY;
            // Null text fields become empty strings, so every string slot holds a String.
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = record.textOne != null ? record.textOne : "";
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = record.textTwo != null ? record.textTwo : "";
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = null != record.textThree ? record.textThree : "";
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = null != record.textFour ? record.textFour : "";
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = record.rank * 1297944637;
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = null != record.textFive ? record.textFive : "";
        } else {
            // -1 in the first int slot is what sets a missing record apart; every other slot gets
            // 0 or an empty string.
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1;
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "";
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "";
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "";
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "";
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "";
        }
    }

    /**
     * getDisplayMode (fn.l) under the name that the script op PlayMode.pushStringResult (op 672)
     * pushes the mode's id by, as its twin op (ViewMetrics.pushStringResult) pushes the id of
     * FileGroup.getActiveConfig, the same current-or-default getter.
     */
    static RandomUtil ops(int guard) {
        return getDisplayMode(guard);
    }

    public static RandomUtil getDisplayMode(int unused) {
        try {
            // Never returns null; falls back to RandomUtil.MINUS_TWO.
            if (null == ScriptOps2.handler) {
                return RandomUtil.MINUS_TWO;
            }
            return ScriptOps2.handler;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.l(").append(')').toString());
        }
    }

    /**
     * Returns a new AwtRenderer for the given component on each call; nothing is cached here.
     */
    public static GraphicsBackend createInputDevice(Component component, short unused) {
        try {
            return new AwtRenderer(component);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.t(").append(')').toString());
        }
    }

    /**
     * Delegates to floodVisibility with the same arguments and returns its result.
     */
    static final boolean markTile(TileCell[][][] sceneTiles, int occluderIndex, int startX, int startZ, boolean reset, int unused) {
        return floodVisibility(sceneTiles, occluderIndex, startX, startZ, reset, unused);
    }

    // Flood-fills the roofed area around a tile, marking it and the planes above, and grows the occluder bounds.
    static final boolean floodVisibility(TileCell[][][] sceneTiles, int occluderIndex, int startX, int startZ, boolean reset, int unused) {
        try {
            // marks[plane][x][z] holds the marker of the last flood that reached each tile; a tile
            // counts as visited when its mark equals this call's marker, so nothing needs clearing
            // between calls.
            byte[][][] marks = client.scene.getVisibilityMarks((short) 20597);
            // marker is 1 for a reset flood, otherwise the low byte of the decoded engine cycle,
            // so floods of different cycles use different values, repeating every 256 cycles.
            byte marker = reset ? (byte) 1 : (byte) (client.engineCycle * -2122436681 & 0xff);
            // The decoded EntryDecoder2.counter serves as the current plane throughout; a start
            // tile already holding this marker was reached by an earlier flood, so false is
            // returned with the occluder bounds untouched.
            if (marker == marks[EntryDecoder2.counter * -1017543949][startX][startZ]) {
                return false;
            }
            LightingData settings = client.scene.getTileSettings(1942543227);
            // The start tile must have flag bit 4 on the current plane; otherwise there is nothing
            // to flood and false is returned.
            if (0 == (settings.flags[-1017543949 * EntryDecoder2.counter][startX][startZ] & 4)) {
                return false;
            }
            // head and tail index a circular queue of 4096 entries (masked with 0xfff) in
            // client.floodQueueX and floodQueueZ; tiles are marked when queued, so each enters at
            // most once per marker.
            int tail = 0;
            int head = 0;
            // The start entry carries no key bytes, only its coordinates.
            client.floodQueueX[tail] = startX;
            client.floodQueueZ[tail++] = startZ;
            marks[EntryDecoder2.counter * -1017543949][startX][startZ] = marker;
            while (head != tail) {
                // Unpacks one entry: x and z in the low 16 bits, the first and second key in bits
                // 16–23 and 24–31 of the X word, the third key in bits 16–23 of the Z word; a key
                // of 0 means none.
                int x = client.floodQueueX[head] & 0xffff;
                int shape = client.floodQueueX[head] >> 16 & 0xff;
                int secondShape = client.floodQueueX[head] >> 24 & 0xff;
                int z = client.floodQueueZ[head] & 0xffff;
                int thirdShape = client.floodQueueZ[head] >> 16 & 0xff;
                // Addition binds before &, so this is (head + 1) & 0xfff and head wraps from 4095
                // to 0.
                head = 1 + head & 0xfff;
                boolean edge = false;
                // A tile without flag bit 4 is a border tile: it can still be marked on the planes
                // above, but the flood does not spread from it.
                if (0 == (settings.flags[-1017543949 * EntryDecoder2.counter][x][z] & 4)) {
                    edge = true;
                }
                boolean marked = false;
                if (sceneTiles != null) {
                    // Each plane above the current one, up to plane 3, is considered; a plane
                    // whose tile has flag bit 8, or whose whole array is null, is skipped.
                    planes: for (int plane = EntryDecoder2.counter * -1017543949 + 1; plane <= 3; plane++) {
                        if (sceneTiles[plane] != null && 0 == (settings.flags[plane][x][z] & 8)) {
                            // On an edge tile the plane is also skipped when the side mask of its
                            // wall or second wall matches the mask of a key carried by the queue entry,
                            // or when an object on it matches one of those keys.
                            if (edge && null != sceneTiles[plane][x][z]) {
                                // The first key is tested even when it is 0, while the second and
                                // third are tested only when non-zero.
                                if (sceneTiles[plane][x][z].material != null) {
                                    int texture = ConfigEntry.getInterfaceFlagMask(shape, (byte) -123);
                                    if (sceneTiles[plane][x][z].material.footprint == texture
                                            || sceneTiles[plane][x][z].target != null && texture == sceneTiles[plane][x][z].target.footprint) {
                                        continue;
                                    }
                                    if (secondShape != 0) {
                                        int otherTexture = ConfigEntry.getInterfaceFlagMask(secondShape, (byte) -46);
                                        if (otherTexture == sceneTiles[plane][x][z].material.footprint
                                                || sceneTiles[plane][x][z].target != null && otherTexture == sceneTiles[plane][x][z].target.footprint) {
                                            continue;
                                        }
                                    }
                                    if (thirdShape != 0) {
                                        int otherTexture = ConfigEntry.getInterfaceFlagMask(thirdShape, (byte) -48);
                                        if (otherTexture == sceneTiles[plane][x][z].material.footprint
                                                || null != sceneTiles[plane][x][z].target && sceneTiles[plane][x][z].target.footprint == otherTexture) {
                                            continue;
                                        }
                                    }
                                }
                                TileCell tile = sceneTiles[plane][x][z];
                                if (tile.owner != null) {
                                    for (PooledNode node = tile.owner; node != null; node = node.next) {
                                        Actor2 entity = node.state;
                                        if (entity instanceof Actionable) {
                                            Actionable object = (Actionable) entity;
                                            int objectShape = object.getShape(1217108926);
                                            int orientation = object.getOrientation(1022584955);
                                            // Shape 21 is folded into 19 before the key is built,
                                            // so such objects match keys that carry 19.
                                            if (21 == objectShape) {
                                                objectShape = 19;
                                            }
                                            // Object keys use the queue's layout: shape in the low
                                            // six bits and orientation from bit 6, so shape 19
                                            // with orientation 2 gives 147.
                                            int key = objectShape | orientation << 6;
                                            if (key == shape || 0 != secondShape && key == secondShape || 0 != thirdShape && key == thirdShape) {
                                                // A match skips this plane for this tile only; the
                                                // remaining planes are still tried.
                                                continue planes;
                                            }
                                        }
                                    }
                                }
                            }
                            // On a plane that passes, every object spanning more than one tile has
                            // its whole footprint marked too, so later floods treat those tiles as
                            // visited.
                            TileCell tile = sceneTiles[plane][x][z];
                            if (null != tile && null != tile.owner) {
                                for (PooledNode node = tile.owner; node != null; node = node.next) {
                                    Actor2 entity = node.state;
                                    // minY and maxY serve as the z range; single-tile objects are
                                    // skipped because their own tile is marked below.
                                    if (entity.minX != entity.maxX || entity.minY != entity.maxY) {
                                        short minX = entity.minX;
                                        short maxX = entity.maxX;
                                        short minZ = entity.minY;
                                        short maxZ = entity.maxY;
                                        // The range is clamped into the marks array at both ends,
                                        // so bounds partly outside the scene mark only the part
                                        // inside.
                                        int fromX = Math.max(0, Math.min(minX, marks[plane].length - 1));
                                        int fromZ = Math.max(0, Math.min(minZ, marks[plane][0].length - 1));
                                        int toX = Math.max(0, Math.min(maxX, marks[plane].length - 1));
                                        int toZ = Math.max(0, Math.min(maxZ, marks[plane][0].length - 1));
                                        for (; fromX <= toX; fromX++) {
                                            for (int markZ = fromZ; markZ <= toZ; markZ++) {
                                                marks[plane][fromX][markZ] = marker;
                                            }
                                        }
                                    }
                                }
                            }
                            marks[plane][x][z] = marker;
                            marked = true;
                        }
                    }
                }
                // marked means at least one plane above took this tile, and only such tiles grow
                // the occluder bounds.
                if (marked) {
                    // The height sample comes from the heightmap one level above the current plane
                    // at this tile, and raises occluderMaxHeight when higher.
                    int height = client.scene.getHeightmaps(606347960).heightMaps[-1017543949 * EntryDecoder2.counter + 1].getRaw(x, z, (byte) 20);
                    if (client.occluderMaxHeight[occluderIndex] < height) {
                        client.occluderMaxHeight[occluderIndex] = height;
                    }
                    // Tile coordinates become world units by shifting left 9, 512 per tile: tile 7
                    // gives 3584.
                    int worldX = x << 9;
                    int worldZ = z << 9;
                    // Min and max are updated in an if/else, so one tile moves at most one end of
                    // each axis.
                    if (client.occluderMinX[occluderIndex] > worldX) {
                        client.occluderMinX[occluderIndex] = worldX;
                    } else if (client.occluderMaxX[occluderIndex] < worldX) {
                        client.occluderMaxX[occluderIndex] = worldX;
                    }
                    if (client.occluderMinZ[occluderIndex] > worldZ) {
                        client.occluderMinZ[occluderIndex] = worldZ;
                    } else if (client.occluderMaxZ[occluderIndex] < worldZ) {
                        client.occluderMaxZ[occluderIndex] = worldZ;
                    }
                }
                // Border tiles stop here, so the flood does not spread past the flagged area.
                if (edge) {
                    continue;
                }
                // West neighbour first; every neighbour is queued only when its mark differs, and
                // is marked at once so no second entry is queued for it.
                if (x >= 1 && marker != marks[-1017543949 * EntryDecoder2.counter][x - 1][z]) {
                    // Each queued neighbour carries key bytes chosen for the direction it was
                    // entered from, which the plane tests above compare with walls and objects.
                    client.floodQueueX[tail] = x - 1 | 0x120000 | 0xd3000000;
                    client.floodQueueZ[tail] = z | 0x130000;
                    tail = 1 + tail & 0xfff;
                    marks[-1017543949 * EntryDecoder2.counter][x - 1][z] = marker;
                }
                // z is bumped to the next row for the three northern neighbours and restored after
                // them.
                z++;
                if (z < client.scene.getLength(-664146868)) {
                    // The north-west diagonal is queued only when both tiles beside it, (x, z+1)
                    // and (x-1, z), lack flag bit 4; those border tiles do not spread, so the
                    // corner would otherwise stay unreached.
                    if (x - 1 >= 0 && marker != marks[EntryDecoder2.counter * -1017543949][x - 1][z]
                            && (settings.flags[EntryDecoder2.counter * -1017543949][x][z] & 4) == 0
                            && 0 == (settings.flags[EntryDecoder2.counter * -1017543949][x - 1][z - 1] & 4)) {
                        client.floodQueueX[tail] = x - 1 | 0x120000 | 0x52000000;
                        client.floodQueueZ[tail] = z | 0x130000;
                        tail = tail + 1 & 0xfff;
                        marks[-1017543949 * EntryDecoder2.counter][x - 1][z] = marker;
                    }
                    // North neighbour, queued whenever it is unmarked.
                    if (marker != marks[EntryDecoder2.counter * -1017543949][x][z]) {
                        client.floodQueueX[tail] = x | 0x520000 | 0x13000000;
                        client.floodQueueZ[tail] = z | 0x530000;
                        tail = tail + 1 & 0xfff;
                        marks[-1017543949 * EntryDecoder2.counter][x][z] = marker;
                    }
                    // North-east diagonal, under the same rule with (x, z+1) and (x+1, z) as the
                    // tiles beside it.
                    if (x + 1 < client.scene.getWidth(-1161573360) && marks[-1017543949 * EntryDecoder2.counter][1 + x][z] != marker
                            && 0 == (settings.flags[EntryDecoder2.counter * -1017543949][x][z] & 4)
                            && (settings.flags[-1017543949 * EntryDecoder2.counter][1 + x][z - 1] & 4) == 0) {
                        client.floodQueueX[tail] = x + 1 | 0x520000 | 0x92000000;
                        client.floodQueueZ[tail] = z | 0x530000;
                        tail = 1 + tail & 0xfff;
                        marks[-1017543949 * EntryDecoder2.counter][1 + x][z] = marker;
                    }
                }
                z--;
                // East neighbour, back on the original row.
                if (1 + x < client.scene.getWidth(-1865064654) && marker != marks[EntryDecoder2.counter * -1017543949][x + 1][z]) {
                    client.floodQueueX[tail] = 1 + x | 0x920000 | 0x53000000;
                    client.floodQueueZ[tail] = z | 0x930000;
                    tail = tail + 1 & 0xfff;
                    marks[EntryDecoder2.counter * -1017543949][x + 1][z] = marker;
                }
                // Pre-decrement moves to the row below; the southern three are tried only when
                // that row exists.
                if (--z >= 0) {
                    // South-west diagonal, requiring (x, z-1) and (x-1, z) to lack flag bit 4.
                    if (x - 1 >= 0 && marks[-1017543949 * EntryDecoder2.counter][x - 1][z] != marker
                            && 0 == (settings.flags[-1017543949 * EntryDecoder2.counter][x][z] & 4)
                            && 0 == (settings.flags[-1017543949 * EntryDecoder2.counter][x - 1][1 + z] & 4)) {
                        client.floodQueueX[tail] = x - 1 | 0xd20000 | 0x12000000;
                        client.floodQueueZ[tail] = z | 0xd30000;
                        tail = 1 + tail & 0xfff;
                        marks[-1017543949 * EntryDecoder2.counter][x - 1][z] = marker;
                    }
                    // South neighbour, queued whenever it is unmarked.
                    if (marks[-1017543949 * EntryDecoder2.counter][x][z] != marker) {
                        client.floodQueueX[tail] = x | 0xd20000 | 0x93000000;
                        client.floodQueueZ[tail] = z | 0xd30000;
                        tail = tail + 1 & 0xfff;
                        marks[-1017543949 * EntryDecoder2.counter][x][z] = marker;
                    }
                    // South-east diagonal, requiring (x, z-1) and (x+1, z) to lack flag bit 4.
                    if (x + 1 < client.scene.getWidth(-302343394) && marker != marks[EntryDecoder2.counter * -1017543949][x + 1][z]
                            && (settings.flags[EntryDecoder2.counter * -1017543949][x][z] & 4) == 0
                            && 0 == (settings.flags[-1017543949 * EntryDecoder2.counter][1 + x][1 + z] & 4)) {
                        client.floodQueueX[tail] = 1 + x | 0x920000 | 0xd2000000;
                        client.floodQueueZ[tail] = z | 0x930000;
                        tail = 1 + tail & 0xfff;
                        marks[EntryDecoder2.counter * -1017543949][1 + x][z] = marker;
                    }
                }
            }
            // Padding is skipped while occluderMaxHeight equals -1000000; otherwise the height
            // gains 40 and each X and Z bound moves outward by 512, one tile.
            if (client.occluderMaxHeight[occluderIndex] != -1000000) {
                client.occluderMaxHeight[occluderIndex] += 40;
                client.occluderMinX[occluderIndex] -= 512;
                client.occluderMaxX[occluderIndex] += 512;
                client.occluderMaxZ[occluderIndex] += 512;
                client.occluderMinZ[occluderIndex] -= 512;
            }
            // true means a flood ran from this start tile, whether or not any tile was marked
            // above.
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.hp(").append(')').toString());
        }
    }

    /**
     * Pushes 1 when HostType.activeSession is set and 0 otherwise, with the same push idiom as
     * pushSettingValue.
     */
    static final void pushSessionActive(ScriptState3 frame, int unused) {
        try {
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = HostType.activeSession != null ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("fn.aae(").append(')').toString());
        }
    }
}
