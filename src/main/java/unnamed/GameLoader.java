/*
 * Runs a staged client start-up and reports its progress. Each call to update, updateTick or
 * updateProgress runs the current ActionType stage through stepLoading (or its twin stepInit). A
 * stage either returns a percentage and stays current, or finishes and returns through
 * MixRunnable.advanceQueueEntry. The step is turned into a title, a label and a progress value for
 * a RenderLoop worker that runs on its own thread, and ScreenLayer tasks built in MENU_OPEN are
 * handed to that worker in order. Stages leave their loaders in static fields of other classes, so
 * they must run in sequence; clearState or resetState starts a new run. The class also holds small
 * opcode-stream readers, preference loaders and script operations on a ScriptState3 int stack.
 */
package unnamed;

public class GameLoader {
    /**
     * Baseline for the CANCEL progress rescale. When it reads negative through its multiplier, the
     * next unfinished CANCEL sum is stored here, and later percentages are measured from that sum
     * instead of from 0.
     */
    static int cachedBase;
    /**
     * Null until MENU_OPEN finds parts. It is cleared again after a failed prepare and by ATTACK (the last stage).
     */
    static ScreenLayer[] tasks;
    /**
     * Start time handed to the worker with every setState. It is taken when a run begins, and
     * again whenever a stage change involves a repeatable stage.
     */
    static long timestamp;
    /**
     * Position of the task most recently handed to the worker. update only considers the task
     * directly after it, and the isDual reset moves it back so the cycle can start over.
     */
    static int cursor;
    /**
     * Archive group opened in the NONE stage. MENU_OPEN polls its load state, reads its CRC and
     * builds the PartMapper from it, and ATTACK sets it back to null.
     */
    static Archive loader;
    /**
     * RenderLoop that receives progress through setState and ScreenLayer tasks through enqueue. It
     * is nulled when update reaches DROP and after ATTACK has joined its thread.
     */
    public static RenderLoop worker;
    /**
     * True from clearState or resetState until update reaches DROP. At that point it flips back
     * and the login names captured at the start are restored. isRunning, isReady and isEnabled all
     * report it.
     */
    static boolean active;
    /**
     * Last progress value given to the worker. Inside a repeatable stage it is interpolated from
     * the step; on a stage change it becomes the finished stage's index value.
     */
    static int progressPercent;
    static final String SEPARATOR = " - ";
    /**
     * Per-slot weights for the CANCEL stage, indexed like Caches.entries. They add up to 100, so
     * the weighted sum reaches exactly 100 when every weighted slot reports 100%. A weight of 0
     * leaves that slot out of the sum.
     */
    static final int[] weights = {6, 4, 1, 2, 0, 4, 0, 50, 2, 2, 2, 0, 2, 1, 5, 0, 2, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 1, 0, 0, 0, 2};
    /**
     * Stage order taken from ActionType.valuesAlt. When it is null, the next update starts again
     * from regions[0]; this is why clearState and resetState clear it.
     */
    static ActionType[] regions;

    static {
        // fold the weights of slots 14 and 40 into slot 0
        if (ScriptHelper.initialized) {
            // Adding both weights to slot 0 before zeroing them keeps the total at 100. The same
            // flag makes TARGET_OBJECT skip loading TYPE_14 and TYPE_40.
            weights[0] += weights[14];
            weights[14] = 0;
            weights[0] += weights[40];
            weights[40] = 0;
        }
        // Initial stored values. active starts false, so isRunning reports false until clearState
        // or resetState has run.
        cursor = 922454787;
        active = false;
        cachedBase = 898525701;
    }

    /**
     * Reads an opcode stream ended by opcode 0. Only opcode 1 has a payload: an unsigned 16-bit
     * value kept in SceneRenderer4.defaultEnvironmentId. Other nonzero opcodes consume no bytes.
     */
    static void readConfig(byte[] bytes) {
        ByteStream stream = new ByteStream(bytes);
        while (true) {
            int opcode = stream.readUnsignedByte((byte) -1);
            if (0 == opcode) {
                return;
            }
            if (opcode == 1) {
                // A later opcode 1 overwrites an earlier one, so only the last value in the stream
                // remains in SceneRenderer4.defaultEnvironmentId.
                SceneRenderer4.defaultEnvironmentId = stream.readUnsignedShort(-1889040551) * 2120900483;
            }
        }
    }

    /**
     * Prepares a fresh load. active becomes true, and the current status and name defaults are
     * captured for the DROP branch of update. Nulling regions and ClientConfig.activeLoader restarts
     * the stages from the first one. worker, tasks and cursor are left as they are.
     */
    public static void clearState() {
        active = true;
        OverlayRenderer.statusText = LoginManager.username;
        IntConstant2.pendingName = LoginManager.password;
        Disconnector.logout(false, 1618532805);
        IdPairMatcher.resetCounters((byte) 0);
        regions = null;
        ClientConfig.activeLoader = null;
        PixelBlend.updateClientState(18, 604564015);
    }

    /**
     * Creates a fresh RenderLoop and runs it on a new thread. Its first state shows the current
     * stage's primary text as both title and label, with the stage's priority value as progress.
     * When there is no current stage it returns at once and leaves worker as it was.
     */
    static void startWorker() {
        if (EnumLookup.cachedHandler == null) {
            return;
        }
        worker = new RenderLoop();
        worker.setState(timestamp * -7265633118002898835L,
                EnumLookup.cachedHandler.primaryTarget.translate(TypeKind.sharedPool, 1459429478),
                EnumLookup.cachedHandler.primaryTarget.translate(TypeKind.sharedPool, 1580213037),
                1265099677 * EnumLookup.cachedHandler.priority,
                EnumLookup.cachedHandler,
                1459453457
        );
        // Kept in VersionFlags.thread so ATTACK (the last stage) and waitForWorker can join it.
        VersionFlags.thread = new Thread(worker, "");
        VersionFlags.thread.start();
    }

    /**
     * Reports active, which is true between clearState or resetState and the update that reaches
     * DROP.
     */
    public static boolean isRunning() {
        return active;
    }

    /**
     * Returns the same flag as isRunning; it does not check whether a worker or a current stage
     * exists.
     */
    public static boolean isReady() {
        return active;
    }

    /**
     * Has the same effect as readConfig on the same stream. For the sequence 1, a, 1, b, 0, only b
     * is left in defaultEnvironmentId, and reading stops at the 0.
     */
    static void applyConfig(byte[] bytes) {
        ByteStream stream = new ByteStream(bytes);
        while (true) {
            int opcode = stream.readUnsignedByte((byte) -1);
            if (0 == opcode) {
                return;
            }
            if (opcode == 1) {
                SceneRenderer4.defaultEnvironmentId = stream.readUnsignedShort(-1889040551) * 2120900483;
            }
        }
    }

    /**
     * Advances loading by one step and publishes the result. It first sets up a run if needed,
     * then calls stepLoading once. Comparing the stage before and after that call decides which
     * text and progress to show. These go to the worker, and then finished tasks are handed over
     * in order.
     */
    public static void update() {
        // A null regions marks a new run: start at the first stage and take a fresh timestamp.
        if (null == regions) {
            regions = ActionType.valuesAlt(1634609357);
            EnumLookup.cachedHandler = regions[0];
            timestamp = TimeUtil.nowAdjustedChecked(-1070132098) * -5987607440906243739L;
        }
        // WidgetRenderer2.startWorker is relied on to set worker. If it is still null afterwards,
        // the setState and task-feeding block at the end is skipped.
        if (worker == null) {
            WidgetRenderer2.startWorker(945622026);
        }
        // stepLoading may move EnumLookup.cachedHandler on, so the stage is captured first.
        // Comparing the two tells whether this step stayed on the stage or finished it.
        ActionType previous = EnumLookup.cachedHandler;
        int step = stepLoading();
        // Still on the same stage: show its primary text. If the stage is repeatable, map the 0 to
        // 100 step onto the range from its priority value to its index value. For priority 20,
        // index 40 and step 50 this gives 50*(40-20)/100 + 20 = 30.
        if (EnumLookup.cachedHandler == previous) {
            LoadingText.title = EnumLookup.cachedHandler.primaryTarget.translate(TypeKind.sharedPool, 1901690341);
            InterfaceHandler.defaultName = LoadingText.title;
            if (EnumLookup.cachedHandler.repeatable) {
                progressPercent = (step * (-268229453 * EnumLookup.cachedHandler.index - EnumLookup.cachedHandler.priority * 1265099677) / 100 + EnumLookup.cachedHandler.priority * 1265099677) * 1511239049;
            }
            if (EnumLookup.cachedHandler.shiftable) {
                // On a shiftable stage the label becomes the title, then " - ", then the progress
                // and "%". For example, progress 30 gives a label ending in " - 30%".
                InterfaceHandler.defaultName = InterfaceHandler.defaultName + " - " + -2021861191 * progressPercent + "%";
            }
        } else if (EnumLookup.cachedHandler == ActionType.DROP) {
            worker = null;
            PixelBlend.updateClientState(4, 1111814787);
            if (active) {
                active = false;
                TimeUtil.setLoginNames(OverlayRenderer.statusText, IntConstant2.pendingName, -1725175829);
            }
        } else {
            // Moved to a new stage: the label uses the secondary text of the stage just finished.
            // Progress jumps to that stage's index value, the top of its range.
            LoadingText.title = previous.secondaryTarget.translate(TypeKind.sharedPool, 1820101413);
            InterfaceHandler.defaultName = LoadingText.title;
            if (EnumLookup.cachedHandler.shiftable) {
                InterfaceHandler.defaultName = InterfaceHandler.defaultName + previous.index * -268229453 + "%";
            }
            progressPercent = 952408779 * previous.index;
            // A fresh timestamp is taken when either side of the change is repeatable, so timing
            // restarts at the edge of an interpolated stage.
            if (EnumLookup.cachedHandler.repeatable || previous.repeatable) {
                timestamp = TimeUtil.nowAdjustedChecked(398469524) * -5987607440906243739L;
            }
        }
        if (worker != null) {
            worker.setState(timestamp * -7265633118002898835L, LoadingText.title, InterfaceHandler.defaultName, progressPercent * -2021861191, EnumLookup.cachedHandler, 1459453457);
            if (null != tasks) {
                // The loop starts one past cursor, and the i - 1 check lets only the task directly
                // after cursor qualify. That task also needs 100% loaded, and client.gameState
                // must not be 18. Other indices pass through without effect.
                for (int i = 1 + -1535752107 * cursor; i < tasks.length; i++) {
                    if (tasks[i].loadPercent((byte) -110) >= 100 && i - 1 == cursor * -1535752107 && 18 != 999126357 * client.gameState) {
                        // A busy worker leaves the task in place for a later call; nothing is
                        // skipped or lost.
                        if (worker.isIdle(-826486197)) {
                            try {
                                tasks[i].prepare(1636407834);
                            } catch (Exception e) {
                                tasks = null;
                                return;
                            }
                            worker.enqueue(tasks[i], (byte) -73);
                            // Moving cursor past the task just enqueued lets the next pass of this
                            // same loop consider the following task.
                            cursor -= 922454787;
                            // With at least two tasks, reaching the last one resets cursor to one
                            // of two positions chosen by OpList.eventBus.isDual, so feeding starts
                            // over. With a single task this reset is skipped.
                            if (cursor * -1535752107 >= tasks.length - 1 && tasks.length > 1) {
                                cursor = (OpList.eventBus.isDual(998505278) ? 0 : -1) * -922454787;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the same sequence as update: set up a run if needed, make one stepLoading call, update
     * the text and progress, then feed tasks to the worker.
     */
    public static void updateTick() {
        if (null == regions) {
            regions = ActionType.valuesAlt(-1503234464);
            EnumLookup.cachedHandler = regions[0];
            timestamp = TimeUtil.nowAdjustedChecked(962011779) * -5987607440906243739L;
        }
        if (worker == null) {
            WidgetRenderer2.startWorker(250642829);
        }
        ActionType previous = EnumLookup.cachedHandler;
        int step = stepLoading();
        // Unchanged stage: its own primary text is shown, and the step is interpolated only for
        // repeatable stages; otherwise progressPercent keeps its last value.
        if (EnumLookup.cachedHandler == previous) {
            LoadingText.title = EnumLookup.cachedHandler.primaryTarget.translate(TypeKind.sharedPool, 2104487975);
            InterfaceHandler.defaultName = LoadingText.title;
            if (EnumLookup.cachedHandler.repeatable) {
                progressPercent = (step * (-268229453 * EnumLookup.cachedHandler.index - EnumLookup.cachedHandler.priority * 1265099677) / 100 + EnumLookup.cachedHandler.priority * 1265099677) * 1511239049;
            }
            if (EnumLookup.cachedHandler.shiftable) {
                InterfaceHandler.defaultName = InterfaceHandler.defaultName + " - " + -2021861191 * progressPercent + "%";
            }
        } else if (EnumLookup.cachedHandler == ActionType.DROP) {
            worker = null;
            PixelBlend.updateClientState(4, 408665831);
            if (active) {
                active = false;
                TimeUtil.setLoginNames(OverlayRenderer.statusText, IntConstant2.pendingName, 585543884);
            }
        } else {
            // A finished stage reports its secondary text and its index value, so the worker shows
            // the end of that stage's range until the next step.
            LoadingText.title = previous.secondaryTarget.translate(TypeKind.sharedPool, 1476174108);
            InterfaceHandler.defaultName = LoadingText.title;
            if (EnumLookup.cachedHandler.shiftable) {
                InterfaceHandler.defaultName = InterfaceHandler.defaultName + previous.index * -268229453 + "%";
            }
            progressPercent = 952408779 * previous.index;
            if (EnumLookup.cachedHandler.repeatable || previous.repeatable) {
                timestamp = TimeUtil.nowAdjustedChecked(502295058) * -5987607440906243739L;
            }
        }
        if (worker != null) {
            worker.setState(timestamp * -7265633118002898835L, LoadingText.title, InterfaceHandler.defaultName, progressPercent * -2021861191, EnumLookup.cachedHandler, 1459453457);
            if (null != tasks) {
                // Same single-candidate rule as update: only the task directly after cursor, fully
                // loaded and outside game state 18, can be prepared and enqueued.
                for (int i = 1 + -1535752107 * cursor; i < tasks.length; i++) {
                    if (tasks[i].loadPercent((byte) -43) >= 100 && i - 1 == cursor * -1535752107 && 18 != 999126357 * client.gameState) {
                        if (worker.isIdle(-1645448760)) {
                            try {
                                tasks[i].prepare(1636407834);
                            } catch (Exception e) {
                                tasks = null;
                                return;
                            }
                            worker.enqueue(tasks[i], (byte) -38);
                            cursor -= 922454787;
                            if (cursor * -1535752107 >= tasks.length - 1 && tasks.length > 1) {
                                cursor = (OpList.eventBus.isDual(2040784637) ? 0 : -1) * -922454787;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same opcode stream. Each opcode-1 value goes to SoundSystem.player, so that must
     * already be set, as MENU_SELECT does.
     */
    static void parseAlerts(byte[] bytes) {
        ByteStream stream = new ByteStream(bytes);
        while (true) {
            int opcode = stream.readUnsignedByte((byte) -1);
            if (opcode == 0) {
                return;
            }
            if (1 == opcode) {
                int value = stream.readUnsignedShort(-1889040551);
                // Every opcode-1 value is forwarded in stream order. The config readers differ:
                // they keep only the last value.
                SoundSystem.player.requestTile(value, -167600939);
            }
        }
    }

    /**
     * Reads the same stream format as parseAlerts and passes each opcode-1 short to
     * SoundSystem.player.requestTile. A null player makes the first opcode 1 throw.
     */
    static void parseEvents(byte[] bytes) {
        ByteStream stream = new ByteStream(bytes);
        while (true) {
            int opcode = stream.readUnsignedByte((byte) -1);
            if (opcode == 0) {
                return;
            }
            if (1 == opcode) {
                int value = stream.readUnsignedShort(-1889040551);
                SoundSystem.player.requestTile(value, -167600939);
            }
        }
    }

    /**
     * Has the same behaviour as parseEvents. Bytes that hold no opcode 1 reach the 0 and return
     * without touching SoundSystem.player.
     */
    static void parseNotices(byte[] bytes) {
        ByteStream stream = new ByteStream(bytes);
        while (true) {
            int opcode = stream.readUnsignedByte((byte) -1);
            if (opcode == 0) {
                return;
            }
            if (1 == opcode) {
                int value = stream.readUnsignedShort(-1889040551);
                SoundSystem.player.requestTile(value, -167600939);
            }
        }
    }

    /**
     * Replaces worker with a new RenderLoop on a new thread, just as startWorker does. An earlier
     * worker is not shut down here; only the references to it are overwritten.
     */
    static void restartWorker() {
        if (EnumLookup.cachedHandler == null) {
            return;
        }
        worker = new RenderLoop();
        worker.setState(timestamp * -7265633118002898835L,
                EnumLookup.cachedHandler.primaryTarget.translate(TypeKind.sharedPool, 1498036167),
                EnumLookup.cachedHandler.primaryTarget.translate(TypeKind.sharedPool, 1947373510),
                1265099677 * EnumLookup.cachedHandler.priority,
                EnumLookup.cachedHandler,
                1459453457
        );
        VersionFlags.thread = new Thread(worker, "");
        VersionFlags.thread.start();
    }

    // Runs the current loading stage and returns its progress in percent.
    static int stepLoading() {
        // Holding s or S while the startup flag is still 0 sets the flag to 1 and records that the
        // key caused it. ATTACK (the last stage) reads both to choose safe mode and its message. Once the flag is 1
        // the scan no longer runs, so MODE_0 is shown at most once.
        if (InterfaceHandler.sessionState.renderSettings.getStateFor(511145537) == 0) {
            for (int i = 0; i < 461377219 * client.keyCount; i++) {
                if (client.keyEvents[i].readCharAt(1151970673) == 's' || client.keyEvents[i].readCharAt(-2141472554) == 'S') {
                    InterfaceHandler.sessionState.set(InterfaceHandler.sessionState.renderSettings, 1, -2107924438);
                    client.safeModeKeyPressed = true;
                    GameUtil.showMessage(CanvasMode.MODE_0, -1071192772);
                    break;
                }
            }
        }
        // Each stage below is a separate if. A stage that returns early stays current, so it runs
        // again on the next call. A stage that completes falls through to
        // MixRunnable.advanceQueueEntry.
        if (EnumLookup.cachedHandler == ActionType.NONE) {
            // The ActionDispatcher is kept across calls until tryLoad succeeds. clearState and
            // resetState drop it so a new one is built.
            if (null == ClientConfig.activeLoader) {
                ClientConfig.activeLoader = new ActionDispatcher(
                        StreamLoader.sharedGroup,
                        BigViewMode.cursorState,
                        BuildChannel.listener,
                        Input.rsaPublicExponentAlt,
                        Input.rsaModulus
                );
            }
            // A false result keeps this stage current at 0%, and the same dispatcher is asked
            // again on the next call.
            if (!ClientConfig.activeLoader.tryLoad((byte) 6)) {
                return 0;
            }
            CircularBufferWriter.prepare(0, null, true, -690693343);
            // NodeList.sharedFlag selects which of two groups becomes ByteBuffer2.sharedNode.
            // MENU_OPEN reads progress from the matching cache entry, so both places must follow
            // this flag.
            NodeList.sharedFlag = !AreaEffectAction.canOpenBrowser(-858091732);
            ByteBuffer2.sharedNode = RenderUtils.loadSpriteGroup(
                    (NodeList.sharedFlag ? ObjectType.TYPE_34 : ObjectType.TYPE_32),
                    false,
                    1,
                    true,
                    true,
                    1744948221
            );
            // Together with sharedNode, these are the three groups that MENU_OPEN waits for before
            // it builds anything.
            loader = RenderUtils.loadSpriteGroup(ObjectType.TYPE_33, false, 1, true, true, -1542264952);
            ResourceCache.sharedModel = RenderUtils.loadSpriteGroup(ObjectType.TYPE_13, false, 1, true, true, -743188394);
        }
        if (EnumLookup.cachedHandler == ActionType.MENU_OPEN) {
            boolean fullyLoaded = loader.isFullyLoaded((byte) 1);
            // Four groups each report up to 100, so 400 means all four are complete. Anything less
            // is averaged: 100 + 100 + 50 + 30 = 280 gives 70. The loader counts as 100 once
            // isFullyLoaded is true. The middle entry must follow NodeList.sharedFlag, just like
            // the group chosen in the NONE stage.
            int i = Caches.entries[ObjectType.TYPE_33.getIdForLevel(-2053625569)].getAvailable((byte) 0) + Caches.entries[NodeList.sharedFlag ? ObjectType.TYPE_34.getIdForLevel(-1863335966) : ObjectType.TYPE_32.getIdForLevel(-1971779928)].getAvailable((byte) 0) + Caches.entries[ObjectType.TYPE_13.getIdForLevel(-1878890341)].getAvailable((byte) 0) + (fullyLoaded ? 100 : loader.getLoadedPercent((byte) -1));
            if (i != 400) {
                return i / 4;
            }
            // Once all four report complete, the version and CRC are kept for getFrameCount and
            // getCapacity, and the config in sharedNode is loaded.
            ObjectModel.crc = ByteBuffer2.sharedNode.getVersion(-446351634) * -1892452953;
            BuildConfig.instances = loader.getCrc(-408306737) * -557271471;
            TileLoader.loadConfig(ByteBuffer2.sharedNode, 477857696);
            // The tooltipSettings state picks the part set. An index with no parts falls back to
            // set 0.
            int index = InterfaceHandler.sessionState.tooltipSettings.getStateFor(1836437945);
            OpList.eventBus = new PartMapper(client.game, TypeKind.sharedPool, loader);
            Part[] parts = OpList.eventBus.getParts(index, -1921696625);
            if (parts.length == 0) {
                parts = OpList.eventBus.getParts(0, -1104424439);
            }
            HandlerFactory screen = new HandlerFactory(ByteBuffer2.sharedNode, ResourceCache.sharedModel);
            // With no parts, tasks keeps its previous value; when that is null, EXAMINE does not
            // wait and update feeds nothing.
            if (parts.length > 0) {
                tasks = new ScreenLayer[parts.length];
                for (int j = 0; j < tasks.length; j++) {
                    // One ModelCache per part, built from the part's entry and position. All of
                    // them share the single HandlerFactory made above.
                    tasks[j] = new ModelCache(OpList.eventBus.getEntry(590933643 * parts[j].id, -2145991404), -7492387 * parts[j].posX, parts[j].posY * -823617645, screen);
                }
            }
        }
        if (EnumLookup.cachedHandler == ActionType.MENU_SELECT) {
            // Creates the store that MENU_HOVER polls. This stage never waits and always completes
            // on its first call.
            Timer.globalStore = new GlobalStore(ByteBuffer2.sharedNode, ResourceCache.sharedModel, ExtendedValueResolver.getPosition((short) -641));
        }
        if (ActionType.MENU_HOVER == EnumLookup.cachedHandler) {
            int loaded = Timer.globalStore.getLoadedCount(-1325181251);
            int capacity = Timer.globalStore.capacity(675959823);
            // Reports loaded*100/capacity until every entry is loaded, so 30 of 120 gives 25. The
            // division only happens while loaded is below capacity.
            if (loaded < capacity) {
                return loaded * 100 / capacity;
            }
        }
        if (EnumLookup.cachedHandler == ActionType.EXAMINE) {
            // Before the stage can end, the first task must be fully loaded, and when isDual is
            // true the second must be too. With no tasks there is nothing to wait for.
            if (null != tasks && tasks.length > 0) {
                if (tasks[0].loadPercent((byte) -55) < 100) {
                    return 0;
                }
                if (tasks.length > 1 && OpList.eventBus.isDual(1293505493) && tasks[1].loadPercent((byte) -123) < 100) {
                    return 0;
                }
            }
            // After the wait, the global store's entry map is rebuilt for client.displayTarget,
            // archive references are loaded, and client state 11 is set.
            Timer.globalStore.rebuildEntryMap(client.displayTarget, (byte) 67);
            SessionInfo2.loadArchiveReferences(ClientUtils.drawer, -1790360294);
            PixelBlend.updateClientState(11, 2107903783);
        }
        if (EnumLookup.cachedHandler == ActionType.TARGET_OBJECT) {
            // Opens all remaining archive groups in one pass without waiting; CANCEL then waits on
            // the weighted percent of Caches.entries. Later stages read these statics, so this
            // stage must come before them.
            DisplayMode.cacheSource = RenderUtils.loadSpriteGroup(ObjectType.TYPE_8, false, 1, false, true, 596391820);
            NodeTable.sharedNodes = RenderUtils.loadSpriteGroup(ObjectType.TYPE_0, false, 1, false, true, -1333194864);
            AbstractSprite.sharedPool = RenderUtils.loadSpriteGroup(ObjectType.TYPE_1, false, 1, false, true, -184202792);
            RandomUtil.handler = RenderUtils.loadSpriteGroup(ObjectType.TYPE_2, false, 1, true, true, 622402797);
            PooledLoader.bufferPoolZ = RenderUtils.loadSpriteGroup(ObjectType.TYPE_3, false, 1, true, true, -2056654556);
            ArchiveIndex.sharedCacheA = RenderUtils.loadSpriteGroup(ObjectType.TYPE_5, true, 1, false, true, -556883007);
            AssetArchives.sharedArchive = RenderUtils.loadSpriteGroup(ObjectType.TYPE_7, false, 1, false, true, -968988383);
            // Archives.models and AssetArchives.sharedArchive end up holding the same group
            // object.
            Archives.models = AssetArchives.sharedArchive;
            SteeringHandler.cursorSettings = RenderUtils.loadSpriteGroup(ObjectType.TYPE_9, true, 1, false, true, 1393627007);
            AccountType.store = RenderUtils.loadSpriteGroup(ObjectType.TYPE_37, true, 1, false, true, -806990583);
            RenderTarget.binaryArchive = RenderUtils.loadSpriteGroup(ObjectType.TYPE_10, false, 1, false, true, -905882419);
            ObjectStateLoader.defaultHandler = RenderUtils.loadSpriteGroup(ObjectType.TYPE_12, false, 1, true, true, 1318741809);
            // This is the same flag that made the static block move the weights of slots 14 and 40
            // into slot 0.
            if (!ScriptHelper.initialized) {
                LevelToggleCommand.sharedConfig = RenderUtils.loadSpriteGroup(ObjectType.TYPE_14, true, 1, false, false, -1083722864);
                ResultBuilderB.sharedCache = RenderUtils.loadSpriteGroup(ObjectType.TYPE_40, true, 1, false, false, -1820202603);
            }
            RenderFlags.currentState = RenderUtils.loadSpriteGroup(ObjectType.TYPE_16, false, 1, true, true, 1480690175);
            XpTable.primaryArchive = RenderUtils.loadSpriteGroup(ObjectType.TYPE_17, false, 1, true, true, -1138974871);
            Effects.fileStore = RenderUtils.loadSpriteGroup(ObjectType.TYPE_18, false, 1, true, true, -1992341324);
            SceneLoader.sharedInstance = RenderUtils.loadSpriteGroup(ObjectType.TYPE_19, false, 1, true, true, 762619824);
            Display.activeSession = RenderUtils.loadSpriteGroup(ObjectType.TYPE_20, false, 1, true, true, -982280266);
            ComponentHandler.sceneIndex = RenderUtils.loadSpriteGroup(ObjectType.TYPE_21, false, 1, true, true, 929515708);
            ArchiveIndex.sharedCacheB = RenderUtils.loadSpriteGroup(ObjectType.TYPE_22, false, 1, true, true, 1702214799);
            SceneRenderer4.sharedArchive = RenderUtils.loadSpriteGroup(ObjectType.TYPE_23, true, 1, false, true, 1069378769);
            PooledLoader.bufferPoolV = RenderUtils.loadSpriteGroup(ObjectType.TYPE_24, false, 1, true, true, 1061835100);
            XpTable.secondaryArchive = RenderUtils.loadSpriteGroup(ObjectType.TYPE_25, false, 1, true, true, 231036839);
            PooledLoader.bufferPoolP = RenderUtils.loadSpriteGroup(ObjectType.TYPE_26, true, 1, true, true, -7971625);
            PageReaderHandle.sharedArchive = RenderUtils.loadSpriteGroup(ObjectType.TYPE_27, false, 1, true, true, -22534909);
            CacheEntry3.sharedFactory = RenderUtils.loadSpriteGroup(ObjectType.TYPE_28, true, 1, true, true, -1387144337);
            FileLoader.sharedSettings = RenderUtils.loadSpriteGroup(ObjectType.TYPE_29, false, 1, true, true, -372334531);
            client.extraArchive = RenderUtils.loadSpriteGroup(ObjectType.TYPE_35, true, 1, false, true, 1580190032);
            TimedAction.cachedLoader = RenderUtils.loadSpriteGroup(ObjectType.TYPE_30, true, 1, false, true, -1269693219);
            RequestDispatcher.sharedSlot = RenderUtils.loadSpriteGroup(ObjectType.TYPE_31, true, 1, true, true, -1933394566);
            LocationData.definitionCache = RenderUtils.loadSpriteGroup(ObjectType.TYPE_36, true, 2, false, true, -72468450);
        }
        if (ActionType.CANCEL == EnumLookup.cachedHandler) {
            // Builds the weighted sum: each non-null slot adds percent*weight/100, rounded down
            // per slot. 40% of weight 50 adds 20, while 99% of weight 1 adds 0.
            int i = 0;
            for (int slot = 0; slot < Caches.entries.length; slot++) {
                if (null != Caches.entries[slot]) {
                    i += Caches.entries[slot].getPercent((byte) 0) * GameLoader.weights[slot] / 100;
                }
            }
            if (100 != i) {
                // While the stored base reads negative, the current sum becomes the base. The
                // result is rescaled so the base maps to 0 and 100 maps to 100: base 40 and sum 70
                // give 100*30/60 = 50.
                if (912665907 * cachedBase < 0) {
                    cachedBase = -898525701 * i;
                }
                return 100 * (i - 912665907 * cachedBase) / (100 - cachedBase * 912665907);
            }
            // At exactly 100, the hint settings are read from DisplayMode.cacheSource.
            // Timer.globalStore is rebuilt on that group, replacing the store made in MENU_SELECT.
            ClientOps.loadHintSettings(DisplayMode.cacheSource, (short) -6600);
            Timer.globalStore = new GlobalStore(DisplayMode.cacheSource, ResourceCache.sharedModel, ExtendedValueResolver.getPosition((short) -21793));
        }
        if (ActionType.TAKE == EnumLookup.cachedHandler) {
            byte[] bytes = CacheEntry3.sharedFactory.getFile(1637293001 * ServerType.KIND_4.code, -1819656804);
            // Returning 0 repeats this stage until the file is available. SoundSystem.player
            // is replaced only once the bytes arrive.
            if (bytes == null) {
                return 0;
            }
            SoundSystem.player = new SceneContext();
            if (!ScriptHelper.initialized) {
                // init runs only when ScriptHelper.initialized is false; the new SceneContext is
                // kept and used either way.
                SoundSystem.player.init(50, 7340032, 954242097);
            }
            RecordLoader.applySettings(bytes, 1680390542);
            PixelBlend.updateClientState(8, 1705131651);
        }
        if (ActionType.MENU_CLOSE == EnumLookup.cachedHandler) {
            // Created only once. Later runs of this stage leave the existing context, hooks and
            // provider as they are.
            if (ReflectionLoader.sharedContext == null) {
                ReflectionLoader.sharedContext = new SharedState(TimedAction.cachedLoader);
                ClientConfig3.loaderHooks = new LibraryHooks();
                ValueMode.setProvider(ReflectionLoader.sharedContext, (byte) -29);
            }
        }
        if (ActionType.WALK_HERE == EnumLookup.cachedHandler) {
            // Reports BaseTable's own percentage until it reaches 100; after that the definitions
            // are built.
            int progress = BaseTable.computeLoadProgress(-703141500);
            if (progress < 100) {
                return progress;
            }
            // The KIND_1 settings file is read before the definitions below are built from the
            // same sharedFactory group.
            ScriptOps7.readSettings(CacheEntry3.sharedFactory.getFile(1637293001 * ServerType.KIND_1.code, -285863353), -575107852);
            ObjectLevelResolver.cacheSlot = new ObjectDefinition5(CacheEntry3.sharedFactory);
            ModelBuilder2.textureGroups = ObjectLevelResolver.cacheSlot.modelIds;
            BufferLayout.targetColors = ObjectLevelResolver.cacheSlot.animations;
            // The canvas size is replaced only when both values are set. If either is -1,
            // client.canvasWidth and canvasHeight keep their current values.
            if (710482913 * ObjectLevelResolver.cacheSlot.height != -1 && -1 != -263140975 * ObjectLevelResolver.cacheSlot.width) {
                client.canvasWidth = 1090408517 * ObjectLevelResolver.cacheSlot.height;
                client.canvasHeight = -737275619 * ObjectLevelResolver.cacheSlot.width;
            }
            DataType.converter = new ParamDefinition(CacheEntry3.sharedFactory);
            ModelCache2.mainResource = new DefinitionList(CacheEntry3.sharedFactory);
            LogoutState.sprites = new SceneObjectDef(CacheEntry3.sharedFactory);
            Slot.store = new Sessions(CacheEntry3.sharedFactory);
            SceneMapRenderer.settings = new SceneSyncState(CacheEntry3.sharedFactory);
        }
        if (EnumLookup.cachedHandler == ActionType.TARGET_NPC) {
            // Returns 99 rather than 0 while the group named by cacheSlot.flags is not ready; a
            // flags value of -1 skips the check. cacheSlot must already have been built by
            // WALK_HERE.
            if (-1 != ObjectLevelResolver.cacheSlot.flags * 726954779 && !AssetArchives.sharedArchive.isGroupReady(ObjectLevelResolver.cacheSlot.flags * 726954779, 0, -390718337)) {
                return 99;
            }
            // Construction order matters because later objects take earlier ones as arguments.
            // ObjectLoader (the item loader) takes EntityDefinition.sharedBuffer and MapDefinitions takes
            // ActionType.recordLoader. The Font2 takes the combined table set, and the SlotAccessor
            // takes RequestWorker.sharedLoader (the SECOND table) and that Font2.
            DisplayMode4.cachedWidget = new ObjectDefLoader(PooledLoader.bufferPoolP);
            PooledLoader.sharedDecoder = new ClientState2(SteeringHandler.cursorSettings, AccountType.store);
            EntityDefinition.sharedBuffer = new SingleCache(client.game, TypeKind.sharedPool, RandomUtil.handler);
            ItemCache.resourceCache = new ResourceCache3(client.game, TypeKind.sharedPool, RandomUtil.handler, DataType.converter);
            BaseTable.settings = new ResourceCache(client.game, TypeKind.sharedPool, RandomUtil.handler, DisplayMode.cacheSource);
            SizedTile.sharedContext = new ConfigLoader(client.game, TypeKind.sharedPool, XpTable.primaryArchive);
            ScriptOps12.defaultHandler = new AssetCache(client.game, TypeKind.sharedPool, RandomUtil.handler);
            TileLocator.renderer = new Renderer4(client.game, TypeKind.sharedPool, RandomUtil.handler);
            KeyedSlot.sharedCache = new RecordStore(client.game, TypeKind.sharedPool, RandomUtil.handler, DisplayMode.cacheSource);
            FileTable.sharedLoader = new DefinitionCache2(client.game, TypeKind.sharedPool, RandomUtil.handler, DisplayMode.cacheSource);
            LogoutState.resourceStore = new ResourceStore(client.game, TypeKind.sharedPool, RandomUtil.handler, AssetArchives.sharedArchive);
            PendingEntry.definitions = new DefinitionCache(client.game, TypeKind.sharedPool, RandomUtil.handler);
            StructRegistry.definitions = new StructDefinitions(client.game, TypeKind.sharedPool, RandomUtil.handler);
            ObjectLoader.varcTypes = new VariableDefinitions(client.game, TypeKind.sharedPool, RandomUtil.handler);
            Cache2.sceneListener = new DefinitionCache3(client.game, TypeKind.sharedPool, true, RenderFlags.currentState, AssetArchives.sharedArchive);
            // The instance added to client.loaderRegistry is Cache2.sceneListener itself.
            // SecondaryFonts gets a separate instance built with the same arguments.
            client.loaderRegistry.add(Cache2.sceneListener, (byte) -21);
            SecondaryFonts.registry.register(new DefinitionCache3(client.game, TypeKind.sharedPool, true, RenderFlags.currentState, AssetArchives.sharedArchive), -1574946437);
            LoginManager.loginListener = new CacheHolder(client.game, TypeKind.sharedPool, RandomUtil.handler, DisplayMode.cacheSource);
            SceneMapRenderer.modelLoader = new TwoLevelCache(client.game, TypeKind.sharedPool, RandomUtil.handler, DisplayMode.cacheSource);
            ClientHooksAlt.sharedCache = new GameClient(client.game, TypeKind.sharedPool, true, Effects.fileStore, AssetArchives.sharedArchive);
            CollisionCache.objectLoader = new ObjectLoader(client.game, TypeKind.sharedPool, true, EntityDefinition.sharedBuffer, SceneLoader.sharedInstance, AssetArchives.sharedArchive);
            OpFlags.renderer = new ItemGroup(client.game, TypeKind.sharedPool, RandomUtil.handler, true);
            ActionType.recordLoader = new RecordLoader(client.game, TypeKind.sharedPool, RandomUtil.handler);
            TaskQueue.sharedRe = new ArchiveCache(client.game, TypeKind.sharedPool, Display.activeSession, NodeTable.sharedNodes, AbstractSprite.sharedPool, ActionType.recordLoader);
            ClientConfig3.nodeFactory = new IndexCache(client.game, TypeKind.sharedPool, RandomUtil.handler);
            PooledLoader.sharedCache = new ResourceCache2(client.game, TypeKind.sharedPool, RandomUtil.handler);
            SpotAnimDefs.loader = new ResourceCache4(client.game, TypeKind.sharedPool, ComponentHandler.sceneIndex, AssetArchives.sharedArchive);
            LayerType.handler = new CacheIndex2(client.game, TypeKind.sharedPool, ArchiveIndex.sharedCacheB, true);
            RegionLocator.sharedHandler = new ObjectCache2(client.game, TableKind.FIRST, TypeKind.sharedPool, RandomUtil.handler);
            RequestWorker.sharedLoader = new EnumTable(client.game, TableKind.SECOND, TypeKind.sharedPool, RandomUtil.handler);
            ComponentHandler.widgetLoader = new ObjectCache2(client.game, TableKind.THIRD, TypeKind.sharedPool, RandomUtil.handler);
            MotionTracker.cache = new ObjectCache2(client.game, TableKind.FOURTH, TypeKind.sharedPool, RandomUtil.handler);
            BackgroundInputBuffer.sharedHandler = new ObjectCache2(client.game, TableKind.FIFTH, TypeKind.sharedPool, RandomUtil.handler);
            ComponentHandler.tableSet = TableUtil.combine(new Table[]{RegionLocator.sharedHandler, RequestWorker.sharedLoader, ComponentHandler.widgetLoader, MotionTracker.cache, BackgroundInputBuffer.sharedHandler}, (byte) 125);
            SceneLocEffect.pendingTarget = new Font2(client.game, TypeKind.sharedPool, RandomUtil.handler, ComponentHandler.tableSet);
            RenderState.current = new RenderSettings();
            LoginManager.initCaches(PooledLoader.bufferPoolZ, AssetArchives.sharedArchive, DisplayMode.cacheSource, ResourceCache.sharedModel, -1288217656);
            SceneLoader2.setSpriteStore(FileLoader.sharedSettings, (byte) -1);
            PageDefinition.sharedConfig = new ModelLoader3(TypeKind.sharedPool, PooledLoader.bufferPoolV, XpTable.secondaryArchive);
            OpFlags.textureCache = new ModelCache2(TypeKind.sharedPool, PooledLoader.bufferPoolV, XpTable.secondaryArchive, new TextResolver());
            // The last argument is the length of the DefinitionList made in WALK_HERE.
            // LightingSampler.cursorSprite then refers to the same SlotAccessor.
            ResourceDownloader.defaultLoader = new SlotAccessor(RequestWorker.sharedLoader, SceneLocEffect.pendingTarget, ModelCache2.mainResource.length((byte) -51));
            LightingSampler.cursorSprite = ResourceDownloader.defaultLoader;
            // Prepares every ScreenLayer task built in MENU_OPEN. An exception from prepare here
            // leaves this stage, whereas update's loop clears tasks instead.
            GameLoader.tickAll();
            SoundOp.setRenderer(TaskQueue.sharedRe, -1698333775);
            ScaleFloatSource.resetTileState(PageReaderHandle.sharedArchive, 183910379);
            TierFlagsCommand.installServices(AssetArchives.sharedArchive, DisplayMode4.cachedWidget, PooledLoader.sharedDecoder, 519731560);
            // The file named "huffman" in RenderTarget.binaryArchive backs a new BitUtil, which
            // becomes the active handler.
            Option.setActiveHandler(new BitUtil(RenderTarget.binaryArchive.getFileByName("huffman", "", (byte) -91)), -849706732);
            IdleTracker.source = IdleSource.create(-1396409333);
            Platform.info = new PlatformInfo(true);
        }
        if (ActionType.USE == EnumLookup.cachedHandler) {
            // Progress combines two sources: 10 + 20 loaded out of 40 + 60 gives 30*100/100 = 30.
            int loaded = ClientOps2.countMatchingFlags(DisplayMode.cacheSource, 2066958692) + Timer.globalStore.countLoaded(true, (byte) 86);
            int total = EntryTable.defaultCapacity((byte) 9) + Timer.globalStore.capacity(1355424183);
            if (loaded < total) {
                return loaded * 100 / total;
            }
        }
        if (EnumLookup.cachedHandler == ActionType.CAST) {
            // ResourceDownloader.defaultLoader fills both of the last two parameters.
            SceneMapRenderer.initScene(SceneRenderer4.sharedArchive, ScriptOps12.defaultHandler, TileLocator.renderer, client.loaderRegistry.first((byte) -2), LoginManager.loginListener, SceneMapRenderer.modelLoader, ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader);
        }
        if (EnumLookup.cachedHandler == ActionType.TALK) {
            // UiManager.instance must exist before the overlay step; sendPing and its twins read
            // saved state into it later.
            UiManager.instance = new DirtyEntryTracker(RegionLocator.sharedHandler);
            // A cache folder that can't be written (read-only, or never made: openCache then leaves the
            // client on the server alone) has no preferences file to open; the varps keep their defaults,
            // as the settings read (ScriptState.loadArchive) discards a failed open of its own file.
            try {
                UpdateLoop.openOverlayInterface(1361053004);
            } catch (RuntimeException e) {
            }
            // The caching modes change only after the overlay step. loadingComplete is set last,
            // so it turns true only once this stage has done everything else.
            ArchiveIndex.sharedCacheA.configureCaching(false, true, 2069624306);
            DisplayMode.cacheSource.resetCachesChecked(true, true, 2145358726);
            ResourceCache.sharedModel.resetCachesChecked(true, true, 2046648286);
            RenderTarget.binaryArchive.configureCaching(true, true, 2115088024);
            client.loadingComplete = true;
        }
        // The whole stage is skipped when modelScale is -1. Otherwise the interface it names must
        // load first, and 0 is returned until it has.
        if (ActionType.TRADE == EnumLookup.cachedHandler && -1 != 12175995 * ObjectLevelResolver.cacheSlot.modelScale) {
            if (!ClientSync.ensureLoaded(12175995 * ObjectLevelResolver.cacheSlot.modelScale, null, -1740336109)) {
                return 0;
            }
            int ready = 1;
            // Every type-5 child with a pendingTarget other than -1 must have its group ready in
            // DisplayMode.cacheSource. The scan continues after a miss, but a single miss makes
            // the stage return 0.
            for (int slot = 0; slot < LookupTables.frameBuffers[ObjectLevelResolver.cacheSlot.modelScale * 12175995].children.length; slot++) {
                Actor component = LookupTables.frameBuffers[12175995 * ObjectLevelResolver.cacheSlot.modelScale].children[slot];
                if (5 == -747285587 * component.type && component.pendingTarget * 1625937349 != -1
                        && !DisplayMode.cacheSource.isGroupReady(component.pendingTarget * 1625937349, 0, -304149913)) {
                    ready = 0;
                }
            }
            if (ready == 0) {
                return 0;
            }
        }
        if (EnumLookup.cachedHandler == ActionType.TARGET_GROUND) {
            Input.resetWorldState(true, 1749089603);
        }
        if (ActionType.ATTACK == EnumLookup.cachedHandler) {
            // worker and VersionFlags.thread must be set here. The thread is stopped and joined
            // before the references are dropped.
            worker.shutdown(217348814);
            try {
                VersionFlags.thread.join();
            } catch (InterruptedException e) {
                // An interrupted join returns 0 with worker and thread still set. The stage
                // therefore repeats, and shutdown is sent again before the next join.
                return 0;
            }
            worker = null;
            VersionFlags.thread = null;
            ByteBuffer2.sharedNode = null;
            loader = null;
            OpList.eventBus = null;
            tasks = null;
            StatusCode.clearCaches(957852657);
            // Safe mode is taken from the stored render flag, which the key scan may have set
            // earlier in this load. The flag is then forced to 1.
            client.safeMode = InterfaceHandler.sessionState.renderSettings.getStateFor(-364125796) == 1;
            InterfaceHandler.sessionState.set(InterfaceHandler.sessionState.renderSettings, 1, -2107924438);
            if (client.safeMode) {
                // Outside safe mode the world setting is also reset to 0 when it is pending and
                // maxMemory reads between 1 and 511.
                InterfaceHandler.sessionState.set(InterfaceHandler.sessionState.worldSettings, 0, -2107924438);
            } else if (InterfaceHandler.sessionState.worldSettings.pending && 274940183 * Platform.info.maxMemory < 512 && 0 != 274940183 * Platform.info.maxMemory) {
                InterfaceHandler.sessionState.set(InterfaceHandler.sessionState.worldSettings, 0, -2107924438);
            }
            ClientState2.storeSessionData((byte) -89);
            if (client.safeMode) {
                SceneRenderer4.applyToggle(0, false, (byte) 18);
                // MODE_8 appears only when safe mode came from the stored flag rather than
                // from a key press during this load.
                if (!client.safeModeKeyPressed) {
                    GameUtil.showMessage(CanvasMode.MODE_8, 1897590188);
                }
            } else {
                // The world setting read back here includes any reset to 0 made just above, so a
                // reset also brings up the MODE_4 message.
                SceneRenderer4.applyToggle(InterfaceHandler.sessionState.worldSettings.getState((byte) 98), false, (byte) 12);
                // Outside safe mode, a render option of 0 shows MODE_4 instead.
                if (InterfaceHandler.sessionState.worldSettings.getState((byte) 70) == 0) {
                    GameUtil.showMessage(CanvasMode.MODE_4, 523782379);
                }
            }
            DisplayModes.setWindowMode(InterfaceHandler.sessionState.privacySettings.getLevel((short) 3355), -1, -1, false, -1048617584);
            Timer.globalStore.rebuildEntryMap(client.displayTarget, (byte) 68);
            SessionInfo2.loadArchiveReferences(ClientUtils.drawer, -1379607689);
            LodLevel.loadModelsFromArchive(ClientUtils.drawer, DisplayMode.cacheSource, (byte) 4);
            FileTable.initTable(UpdateLoop.modelSlots, 1994008198);
        }
        return MixRunnable.advanceQueueEntry((byte) 93);
    }

    /**
     * Third way to start the worker: a new RenderLoop with its first state taken from the current
     * stage, run on a new thread stored in VersionFlags.thread. A null stage returns before
     * anything is created.
     */
    static void spawnWorker() {
        if (EnumLookup.cachedHandler == null) {
            return;
        }
        worker = new RenderLoop();
        worker.setState(timestamp * -7265633118002898835L,
                EnumLookup.cachedHandler.primaryTarget.translate(TypeKind.sharedPool, 1851709589),
                EnumLookup.cachedHandler.primaryTarget.translate(TypeKind.sharedPool, 1450871227),
                1265099677 * EnumLookup.cachedHandler.priority,
                EnumLookup.cachedHandler,
                1459453457
        );
        VersionFlags.thread = new Thread(worker, "");
        VersionFlags.thread.start();
    }

    /**
     * Makes sure a worker exists through WidgetRenderer2.startWorker, then signals it only when
     * flag is true. A false flag can still start a worker but sends nothing.
     */
    public static void setPaused(boolean flag) {
        if (null == worker) {
            WidgetRenderer2.startWorker(-254080340);
        }
        if (flag) {
            worker.signal(1047631495);
        }
    }

    /**
     * Construction always fails. The Error thrown is not a RuntimeException, so the catch does not
     * match and the Error itself propagates. No instance of this class can be created.
     */
    GameLoader() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("hg.<init>(").append(')').toString());
        }
    }

    /**
     * Asks the current worker for its value. worker must be non-null, so this call fails after
     * DROP or ATTACK has cleared it.
     */
    public static int getProgress() {
        return worker.getValue((byte) 32);
    }

    /**
     * Calls prepare on every task in array order and does nothing when tasks is null. An exception
     * from any prepare stops the loop and reaches the caller, and tasks stays as it was.
     */
    public static void tickAll() {
        if (GameLoader.tasks != null) {
            ScreenLayer[] tasks = GameLoader.tasks;
            for(int i = 0; i < tasks.length; i++) {
                tasks[i].prepare(1636407834);
            }
        }
    }

    /**
     * Has the same effect as tickAll: each ScreenLayer in tasks is prepared once, from index 0
     * upward.
     */
    public static void refreshAll() {
        if (GameLoader.tasks != null) {
            ScreenLayer[] tasks = GameLoader.tasks;
            for(int i = 0; i < tasks.length; i++) {
                tasks[i].prepare(1636407834);
            }
        }
    }

    /**
     * Prepares every task in turn, just as tickAll does. A null tasks array is a no-op, and
     * failures are not caught.
     */
    public static void flushAll() {
        if (GameLoader.tasks != null) {
            ScreenLayer[] tasks = GameLoader.tasks;
            for(int i = 0; i < tasks.length; i++) {
                tasks[i].prepare(1636407834);
            }
        }
    }

    /**
     * Another pass of prepare over all tasks; the array is read once into a local before the loop.
     */
    public static void resetAll() {
        if (GameLoader.tasks != null) {
            ScreenLayer[] tasks = GameLoader.tasks;
            for(int i = 0; i < tasks.length; i++) {
                tasks[i].prepare(1636407834);
            }
        }
    }

    /**
     * Prepares each task exactly as tickAll does. It neither enqueues anything nor moves cursor.
     */
    public static void pulseAll() {
        if (GameLoader.tasks != null) {
            ScreenLayer[] tasks = GameLoader.tasks;
            for(int i = 0; i < tasks.length; i++) {
                tasks[i].prepare(1636407834);
            }
        }
    }

    /**
     * Moves the current stage to the entry after it in regions, using the stage's id value as the
     * index. At the last entry the stage stays where it is. With 10 entries, id 3 moves to
     * regions[4] and id 9 stays; either way the result is 100.
     */
    static int nextRegion() {
        int i = EnumLookup.cachedHandler.id * -1311941881;
        if (i < regions.length - 1) {
            EnumLookup.cachedHandler = regions[1 + i];
        }
        return 100;
    }

    /**
     * Keeps joining until the thread ends, swallowing any InterruptedException. Unlike the ATTACK stage, it
     * never gives up. VersionFlags.thread stays set afterwards.
     */
    public static void waitForWorker() {
        // shutdown is sent first so that the join below can finish. With no worker, an existing
        // thread is still joined.
        if (null != worker) {
            worker.shutdown(193579220);
        }
        if (VersionFlags.thread != null) {
            while (true) {
                try {
                    VersionFlags.thread.join();
                    return;
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Runs the current stage like stepLoading and returns its percent. Here TALK calls
     * openOverlayInterface without a catch, so a RuntimeException from it leaves this method
     * before the caching changes and before loadingComplete is set.
     */
    static int stepInit() {
        // The key scan runs only while the stored render flag is 0. The first s or S found sets
        // the flag and ends the scan.
        if (InterfaceHandler.sessionState.renderSettings.getStateFor(55973074) == 0) {
            for (int i = 0; i < 461377219 * client.keyCount; i++) {
                if (client.keyEvents[i].readCharAt(-1305304260) == 's' || client.keyEvents[i].readCharAt(-395296017) == 'S') {
                    InterfaceHandler.sessionState.set(InterfaceHandler.sessionState.renderSettings, 1, -2107924438);
                    client.safeModeKeyPressed = true;
                    GameUtil.showMessage(CanvasMode.MODE_0, -1471799);
                    break;
                }
            }
        }
        // The first stage builds the dispatcher only if none exists, and stays at 0% until tryLoad
        // succeeds. It then opens the three groups that the next stage waits for.
        if (EnumLookup.cachedHandler == ActionType.NONE) {
            if (null == ClientConfig.activeLoader) {
                ClientConfig.activeLoader = new ActionDispatcher(
                        StreamLoader.sharedGroup,
                        BigViewMode.cursorState,
                        BuildChannel.listener,
                        Input.rsaPublicExponentAlt,
                        Input.rsaModulus
                );
            }
            if (!ClientConfig.activeLoader.tryLoad((byte) -47)) {
                return 0;
            }
            CircularBufferWriter.prepare(0, null, true, 1854928473);
            NodeList.sharedFlag = !AreaEffectAction.canOpenBrowser(-858091732);
            ByteBuffer2.sharedNode = RenderUtils.loadSpriteGroup(
                    (NodeList.sharedFlag ? ObjectType.TYPE_34 : ObjectType.TYPE_32),
                    false,
                    1,
                    true,
                    true,
                    -400153139
            );
            loader = RenderUtils.loadSpriteGroup(ObjectType.TYPE_33, false, 1, true, true, 1672743816);
            ResourceCache.sharedModel = RenderUtils.loadSpriteGroup(ObjectType.TYPE_13, false, 1, true, true, -119196645);
        }
        if (EnumLookup.cachedHandler == ActionType.MENU_OPEN) {
            boolean fullyLoaded = loader.isFullyLoaded((byte) 1);
            // Averages four readiness values and returns that average until the total is 400. For
            // example, 100 + 100 + 100 + 60 = 360 gives 90.
            int i = Caches.entries[ObjectType.TYPE_33.getIdForLevel(-1840299793)].getAvailable((byte) 0) + Caches.entries[NodeList.sharedFlag ? ObjectType.TYPE_34.getIdForLevel(-1942526353) : ObjectType.TYPE_32.getIdForLevel(-2100785224)].getAvailable((byte) 0) + Caches.entries[ObjectType.TYPE_13.getIdForLevel(-1792761142)].getAvailable((byte) 0) + (fullyLoaded ? 100 : loader.getLoadedPercent((byte) -1));
            if (i != 400) {
                return i / 4;
            }
            ObjectModel.crc = ByteBuffer2.sharedNode.getVersion(-375233309) * -1892452953;
            BuildConfig.instances = loader.getCrc(-1456319240) * -557271471;
            TileLoader.loadConfig(ByteBuffer2.sharedNode, 477857696);
            int index = InterfaceHandler.sessionState.tooltipSettings.getStateFor(742690434);
            OpList.eventBus = new PartMapper(client.game, TypeKind.sharedPool, loader);
            Part[] parts = OpList.eventBus.getParts(index, -1269422692);
            if (parts.length == 0) {
                parts = OpList.eventBus.getParts(0, -2111574111);
            }
            HandlerFactory screen = new HandlerFactory(ByteBuffer2.sharedNode, ResourceCache.sharedModel);
            // tasks is replaced only when a part set was found. The fallback to set 0 is tried
            // before giving up.
            if (parts.length > 0) {
                tasks = new ScreenLayer[parts.length];
                for (int j = 0; j < tasks.length; j++) {
                    tasks[j] = new ModelCache(OpList.eventBus.getEntry(590933643 * parts[j].id, -2145991404), -7492387 * parts[j].posX, parts[j].posY * -823617645, screen);
                }
            }
        }
        if (EnumLookup.cachedHandler == ActionType.MENU_SELECT) {
            Timer.globalStore = new GlobalStore(ByteBuffer2.sharedNode, ResourceCache.sharedModel, ExtendedValueResolver.getPosition((short) 10307));
        }
        if (ActionType.MENU_HOVER == EnumLookup.cachedHandler) {
            int loaded = Timer.globalStore.getLoadedCount(-1566270481);
            int capacity = Timer.globalStore.capacity(-612500061);
            if (loaded < capacity) {
                return loaded * 100 / capacity;
            }
        }
        if (EnumLookup.cachedHandler == ActionType.EXAMINE) {
            // The wait covers the first task, and the second only when isDual is true. Null or
            // empty tasks pass straight through.
            if (null != tasks && tasks.length > 0) {
                if (tasks[0].loadPercent((byte) -75) < 100) {
                    return 0;
                }
                if (tasks.length > 1 && OpList.eventBus.isDual(651985939) && tasks[1].loadPercent((byte) -54) < 100) {
                    return 0;
                }
            }
            Timer.globalStore.rebuildEntryMap(client.displayTarget, (byte) 59);
            SessionInfo2.loadArchiveReferences(ClientUtils.drawer, 1652697436);
            PixelBlend.updateClientState(11, 1389318954);
        }
        if (EnumLookup.cachedHandler == ActionType.TARGET_OBJECT) {
            DisplayMode.cacheSource = RenderUtils.loadSpriteGroup(ObjectType.TYPE_8, false, 1, false, true, 185800826);
            NodeTable.sharedNodes = RenderUtils.loadSpriteGroup(ObjectType.TYPE_0, false, 1, false, true, -434533323);
            AbstractSprite.sharedPool = RenderUtils.loadSpriteGroup(ObjectType.TYPE_1, false, 1, false, true, 498844861);
            RandomUtil.handler = RenderUtils.loadSpriteGroup(ObjectType.TYPE_2, false, 1, true, true, 1238156030);
            PooledLoader.bufferPoolZ = RenderUtils.loadSpriteGroup(ObjectType.TYPE_3, false, 1, true, true, -1512898543);
            ArchiveIndex.sharedCacheA = RenderUtils.loadSpriteGroup(ObjectType.TYPE_5, true, 1, false, true, -1067925893);
            AssetArchives.sharedArchive = RenderUtils.loadSpriteGroup(ObjectType.TYPE_7, false, 1, false, true, 1677347523);
            Archives.models = AssetArchives.sharedArchive;
            SteeringHandler.cursorSettings = RenderUtils.loadSpriteGroup(ObjectType.TYPE_9, true, 1, false, true, 607389409);
            AccountType.store = RenderUtils.loadSpriteGroup(ObjectType.TYPE_37, true, 1, false, true, -146303691);
            RenderTarget.binaryArchive = RenderUtils.loadSpriteGroup(ObjectType.TYPE_10, false, 1, false, true, -1218963292);
            ObjectStateLoader.defaultHandler = RenderUtils.loadSpriteGroup(ObjectType.TYPE_12, false, 1, true, true, -579762060);
            if (!ScriptHelper.initialized) {
                LevelToggleCommand.sharedConfig = RenderUtils.loadSpriteGroup(ObjectType.TYPE_14, true, 1, false, false, 1715521421);
                ResultBuilderB.sharedCache = RenderUtils.loadSpriteGroup(ObjectType.TYPE_40, true, 1, false, false, 1299040197);
            }
            RenderFlags.currentState = RenderUtils.loadSpriteGroup(ObjectType.TYPE_16, false, 1, true, true, 2003092164);
            XpTable.primaryArchive = RenderUtils.loadSpriteGroup(ObjectType.TYPE_17, false, 1, true, true, -1425556681);
            Effects.fileStore = RenderUtils.loadSpriteGroup(ObjectType.TYPE_18, false, 1, true, true, 234375649);
            SceneLoader.sharedInstance = RenderUtils.loadSpriteGroup(ObjectType.TYPE_19, false, 1, true, true, -372280526);
            Display.activeSession = RenderUtils.loadSpriteGroup(ObjectType.TYPE_20, false, 1, true, true, -1463016704);
            ComponentHandler.sceneIndex = RenderUtils.loadSpriteGroup(ObjectType.TYPE_21, false, 1, true, true, -769051386);
            ArchiveIndex.sharedCacheB = RenderUtils.loadSpriteGroup(ObjectType.TYPE_22, false, 1, true, true, 120316361);
            SceneRenderer4.sharedArchive = RenderUtils.loadSpriteGroup(ObjectType.TYPE_23, true, 1, false, true, 1967079549);
            PooledLoader.bufferPoolV = RenderUtils.loadSpriteGroup(ObjectType.TYPE_24, false, 1, true, true, 2126483340);
            XpTable.secondaryArchive = RenderUtils.loadSpriteGroup(ObjectType.TYPE_25, false, 1, true, true, 2099273321);
            PooledLoader.bufferPoolP = RenderUtils.loadSpriteGroup(ObjectType.TYPE_26, true, 1, true, true, -1079655358);
            PageReaderHandle.sharedArchive = RenderUtils.loadSpriteGroup(ObjectType.TYPE_27, false, 1, true, true, 1181665334);
            CacheEntry3.sharedFactory = RenderUtils.loadSpriteGroup(ObjectType.TYPE_28, true, 1, true, true, 1211908268);
            FileLoader.sharedSettings = RenderUtils.loadSpriteGroup(ObjectType.TYPE_29, false, 1, true, true, 967571576);
            client.extraArchive = RenderUtils.loadSpriteGroup(ObjectType.TYPE_35, true, 1, false, true, 1901992281);
            TimedAction.cachedLoader = RenderUtils.loadSpriteGroup(ObjectType.TYPE_30, true, 1, false, true, -1536756611);
            RequestDispatcher.sharedSlot = RenderUtils.loadSpriteGroup(ObjectType.TYPE_31, true, 1, true, true, 658473654);
            LocationData.definitionCache = RenderUtils.loadSpriteGroup(ObjectType.TYPE_36, true, 2, false, true, -413425955);
        }
        // Same weighted sum and rescale as stepLoading. With base 20 and sum 60 it returns
        // 100*(60-20)/(100-20) = 50.
        if (ActionType.CANCEL == EnumLookup.cachedHandler) {
            int i = 0;
            for (int slot = 0; slot < Caches.entries.length; slot++) {
                if (null != Caches.entries[slot]) {
                    i += Caches.entries[slot].getPercent((byte) 0) * GameLoader.weights[slot] / 100;
                }
            }
            if (100 != i) {
                if (912665907 * cachedBase < 0) {
                    cachedBase = -898525701 * i;
                }
                return 100 * (i - 912665907 * cachedBase) / (100 - cachedBase * 912665907);
            }
            ClientOps.loadHintSettings(DisplayMode.cacheSource, (short) -22793);
            Timer.globalStore = new GlobalStore(DisplayMode.cacheSource, ResourceCache.sharedModel, ExtendedValueResolver.getPosition((short) -5769));
        }
        if (ActionType.TAKE == EnumLookup.cachedHandler) {
            byte[] bytes = CacheEntry3.sharedFactory.getFile(1637293001 * ServerType.KIND_4.code, -1946423550);
            // Missing file bytes keep this stage current at 0%. SoundSystem.player is left
            // untouched until they arrive.
            if (bytes == null) {
                return 0;
            }
            SoundSystem.player = new SceneContext();
            if (!ScriptHelper.initialized)  {
                SoundSystem.player.init(50, 7340032, 1868861223);
            }
            RecordLoader.applySettings(bytes, 1810137452);
            PixelBlend.updateClientState(8, 1985309143);
        }
        if (ActionType.MENU_CLOSE == EnumLookup.cachedHandler) {
            if (ReflectionLoader.sharedContext == null) {
                ReflectionLoader.sharedContext = new SharedState(TimedAction.cachedLoader);
                ClientConfig3.loaderHooks = new LibraryHooks();
                ValueMode.setProvider(ReflectionLoader.sharedContext, (byte) 25);
            }
        }
        if (ActionType.WALK_HERE == EnumLookup.cachedHandler) {
            int progress = BaseTable.computeLoadProgress(-2033959986);
            if (progress < 100) {
                return progress;
            }
            ScriptOps7.readSettings(CacheEntry3.sharedFactory.getFile(1637293001 * ServerType.KIND_1.code, -1578492596), -14064286);
            ObjectLevelResolver.cacheSlot = new ObjectDefinition5(CacheEntry3.sharedFactory);
            ModelBuilder2.textureGroups = ObjectLevelResolver.cacheSlot.modelIds;
            BufferLayout.targetColors = ObjectLevelResolver.cacheSlot.animations;
            if (710482913 * ObjectLevelResolver.cacheSlot.height != -1 && -1 != -263140975 * ObjectLevelResolver.cacheSlot.width) {
                client.canvasWidth = 1090408517 * ObjectLevelResolver.cacheSlot.height;
                client.canvasHeight = -737275619 * ObjectLevelResolver.cacheSlot.width;
            }
            DataType.converter = new ParamDefinition(CacheEntry3.sharedFactory);
            ModelCache2.mainResource = new DefinitionList(CacheEntry3.sharedFactory);
            LogoutState.sprites = new SceneObjectDef(CacheEntry3.sharedFactory);
            Slot.store = new Sessions(CacheEntry3.sharedFactory);
            SceneMapRenderer.settings = new SceneSyncState(CacheEntry3.sharedFactory);
        }
        if (EnumLookup.cachedHandler == ActionType.TARGET_NPC) {
            // Returns 99 until the group named by cacheSlot.flags is ready, unless flags is -1.
            // The loaders below depend on the groups opened in TARGET_OBJECT.
            if (-1 != ObjectLevelResolver.cacheSlot.flags * 726954779 && !AssetArchives.sharedArchive.isGroupReady(ObjectLevelResolver.cacheSlot.flags * 726954779, 0, -576221098)) {
                return 99;
            }
            DisplayMode4.cachedWidget = new ObjectDefLoader(PooledLoader.bufferPoolP);
            PooledLoader.sharedDecoder = new ClientState2(SteeringHandler.cursorSettings, AccountType.store);
            EntityDefinition.sharedBuffer = new SingleCache(client.game, TypeKind.sharedPool, RandomUtil.handler);
            ItemCache.resourceCache = new ResourceCache3(client.game, TypeKind.sharedPool, RandomUtil.handler, DataType.converter);
            BaseTable.settings = new ResourceCache(client.game, TypeKind.sharedPool, RandomUtil.handler, DisplayMode.cacheSource);
            SizedTile.sharedContext = new ConfigLoader(client.game, TypeKind.sharedPool, XpTable.primaryArchive);
            ScriptOps12.defaultHandler = new AssetCache(client.game, TypeKind.sharedPool, RandomUtil.handler);
            TileLocator.renderer = new Renderer4(client.game, TypeKind.sharedPool, RandomUtil.handler);
            KeyedSlot.sharedCache = new RecordStore(client.game, TypeKind.sharedPool, RandomUtil.handler, DisplayMode.cacheSource);
            FileTable.sharedLoader = new DefinitionCache2(client.game, TypeKind.sharedPool, RandomUtil.handler, DisplayMode.cacheSource);
            LogoutState.resourceStore = new ResourceStore(client.game, TypeKind.sharedPool, RandomUtil.handler, AssetArchives.sharedArchive);
            PendingEntry.definitions = new DefinitionCache(client.game, TypeKind.sharedPool, RandomUtil.handler);
            StructRegistry.definitions = new StructDefinitions(client.game, TypeKind.sharedPool, RandomUtil.handler);
            ObjectLoader.varcTypes = new VariableDefinitions(client.game, TypeKind.sharedPool, RandomUtil.handler);
            Cache2.sceneListener = new DefinitionCache3(client.game, TypeKind.sharedPool, true, RenderFlags.currentState, AssetArchives.sharedArchive);
            client.loaderRegistry.add(Cache2.sceneListener, (byte) -8);
            SecondaryFonts.registry.register(new DefinitionCache3(client.game, TypeKind.sharedPool, true, RenderFlags.currentState, AssetArchives.sharedArchive), -1574946437);
            LoginManager.loginListener = new CacheHolder(client.game, TypeKind.sharedPool, RandomUtil.handler, DisplayMode.cacheSource);
            SceneMapRenderer.modelLoader = new TwoLevelCache(client.game, TypeKind.sharedPool, RandomUtil.handler, DisplayMode.cacheSource);
            ClientHooksAlt.sharedCache = new GameClient(client.game, TypeKind.sharedPool, true, Effects.fileStore, AssetArchives.sharedArchive);
            CollisionCache.objectLoader = new ObjectLoader(client.game, TypeKind.sharedPool, true, EntityDefinition.sharedBuffer, SceneLoader.sharedInstance, AssetArchives.sharedArchive);
            OpFlags.renderer = new ItemGroup(client.game, TypeKind.sharedPool, RandomUtil.handler, true);
            ActionType.recordLoader = new RecordLoader(client.game, TypeKind.sharedPool, RandomUtil.handler);
            TaskQueue.sharedRe = new ArchiveCache(client.game, TypeKind.sharedPool, Display.activeSession, NodeTable.sharedNodes, AbstractSprite.sharedPool, ActionType.recordLoader);
            ClientConfig3.nodeFactory = new IndexCache(client.game, TypeKind.sharedPool, RandomUtil.handler);
            PooledLoader.sharedCache = new ResourceCache2(client.game, TypeKind.sharedPool, RandomUtil.handler);
            SpotAnimDefs.loader = new ResourceCache4(client.game, TypeKind.sharedPool, ComponentHandler.sceneIndex, AssetArchives.sharedArchive);
            LayerType.handler = new CacheIndex2(client.game, TypeKind.sharedPool, ArchiveIndex.sharedCacheB, true);
            RegionLocator.sharedHandler = new ObjectCache2(client.game, TableKind.FIRST, TypeKind.sharedPool, RandomUtil.handler);
            RequestWorker.sharedLoader = new EnumTable(client.game, TableKind.SECOND, TypeKind.sharedPool, RandomUtil.handler);
            ComponentHandler.widgetLoader = new ObjectCache2(client.game, TableKind.THIRD, TypeKind.sharedPool, RandomUtil.handler);
            MotionTracker.cache = new ObjectCache2(client.game, TableKind.FOURTH, TypeKind.sharedPool, RandomUtil.handler);
            BackgroundInputBuffer.sharedHandler = new ObjectCache2(client.game, TableKind.FIFTH, TypeKind.sharedPool, RandomUtil.handler);
            ComponentHandler.tableSet = TableUtil.combine(new Table[]{RegionLocator.sharedHandler, RequestWorker.sharedLoader, ComponentHandler.widgetLoader, MotionTracker.cache, BackgroundInputBuffer.sharedHandler}, (byte) 7);
            SceneLocEffect.pendingTarget = new Font2(client.game, TypeKind.sharedPool, RandomUtil.handler, ComponentHandler.tableSet);
            RenderState.current = new RenderSettings();
            LoginManager.initCaches(PooledLoader.bufferPoolZ, AssetArchives.sharedArchive, DisplayMode.cacheSource, ResourceCache.sharedModel, -955422305);
            SceneLoader2.setSpriteStore(FileLoader.sharedSettings, (byte) -1);
            PageDefinition.sharedConfig = new ModelLoader3(TypeKind.sharedPool, PooledLoader.bufferPoolV, XpTable.secondaryArchive);
            OpFlags.textureCache = new ModelCache2(TypeKind.sharedPool, PooledLoader.bufferPoolV, XpTable.secondaryArchive, new TextResolver());
            ResourceDownloader.defaultLoader = new SlotAccessor(RequestWorker.sharedLoader, SceneLocEffect.pendingTarget, ModelCache2.mainResource.length((byte) -54));
            LightingSampler.cursorSprite = ResourceDownloader.defaultLoader;
            GameLoader.tickAll();
            SoundOp.setRenderer(TaskQueue.sharedRe, -1266160910);
            ScaleFloatSource.resetTileState(PageReaderHandle.sharedArchive, -1545666896);
            TierFlagsCommand.installServices(AssetArchives.sharedArchive, DisplayMode4.cachedWidget, PooledLoader.sharedDecoder, 457731690);
            Option.setActiveHandler(new BitUtil(RenderTarget.binaryArchive.getFileByName("huffman", "", (byte) -120)), -849706732);
            IdleTracker.source = IdleSource.create(-1396409333);
            Platform.info = new PlatformInfo(true);
        }
        if (ActionType.USE == EnumLookup.cachedHandler) {
            int loaded = ClientOps2.countMatchingFlags(DisplayMode.cacheSource, 2136342430) + Timer.globalStore.countLoaded(true, (byte) 35);
            int total = EntryTable.defaultCapacity((byte) 18) + Timer.globalStore.capacity(1869180981);
            if (loaded < total) {
                return loaded * 100 / total;
            }
        }
        if (EnumLookup.cachedHandler == ActionType.CAST) {
            SceneMapRenderer.initScene(SceneRenderer4.sharedArchive, ScriptOps12.defaultHandler, TileLocator.renderer, client.loaderRegistry.first((byte) -14), LoginManager.loginListener, SceneMapRenderer.modelLoader, ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader);
        }
        if (EnumLookup.cachedHandler == ActionType.TALK) {
            UiManager.instance = new DirtyEntryTracker(RegionLocator.sharedHandler);
            // Called without a try: an exception here propagates out of stepInit, and the stage
            // stays current.
            UpdateLoop.openOverlayInterface(696712378);
            ArchiveIndex.sharedCacheA.configureCaching(false, true, 2056653826);
            DisplayMode.cacheSource.resetCachesChecked(true, true, 2054029060);
            ResourceCache.sharedModel.resetCachesChecked(true, true, 2082970439);
            RenderTarget.binaryArchive.configureCaching(true, true, 2139981064);
            client.loadingComplete = true;
        }
        // Runs only when modelScale is not -1. The interface must load, and every type-5 child's
        // group must be ready.
        if (ActionType.TRADE == EnumLookup.cachedHandler && -1 != 12175995 * ObjectLevelResolver.cacheSlot.modelScale) {
            if (!ClientSync.ensureLoaded(12175995 * ObjectLevelResolver.cacheSlot.modelScale, null, -1740336109)) {
                return 0;
            }
            int ready = 1;
            for (int slot = 0; slot < LookupTables.frameBuffers[ObjectLevelResolver.cacheSlot.modelScale * 12175995].children.length; slot++) {
                Actor component = LookupTables.frameBuffers[12175995 * ObjectLevelResolver.cacheSlot.modelScale].children[slot];
                if (5 == -747285587 * component.type && component.pendingTarget * 1625937349 != -1
                        && !DisplayMode.cacheSource.isGroupReady(component.pendingTarget * 1625937349, 0, -2045541301)) {
                    ready = 0;
                }
            }
            if (ready == 0) {
                return 0;
            }
        }
        if (EnumLookup.cachedHandler == ActionType.TARGET_GROUND) {
            Input.resetWorldState(true, 1496866321);
        }
        // Stops the worker and joins its thread before the references are dropped. An interrupted
        // join returns 0, leaving both set for the next attempt.
        if (ActionType.ATTACK == EnumLookup.cachedHandler) {
            worker.shutdown(811047664);
            try {
                VersionFlags.thread.join();
            } catch (InterruptedException e) {
                return 0;
            }
            worker = null;
            VersionFlags.thread = null;
            ByteBuffer2.sharedNode = null;
            loader = null;
            OpList.eventBus = null;
            tasks = null;
            StatusCode.clearCaches(-1458898934);
            client.safeMode = InterfaceHandler.sessionState.renderSettings.getStateFor(-1311469815) == 1;
            InterfaceHandler.sessionState.set(InterfaceHandler.sessionState.renderSettings, 1, -2107924438);
            if (client.safeMode) {
                InterfaceHandler.sessionState.set(InterfaceHandler.sessionState.worldSettings, 0, -2107924438);
            } else if (InterfaceHandler.sessionState.worldSettings.pending && 274940183 * Platform.info.maxMemory < 512 && 0 != 274940183 * Platform.info.maxMemory) {
                InterfaceHandler.sessionState.set(InterfaceHandler.sessionState.worldSettings, 0, -2107924438);
            }
            ClientState2.storeSessionData((byte) -82);
            if (client.safeMode) {
                SceneRenderer4.applyToggle(0, false, (byte) 52);
                if (!client.safeModeKeyPressed) {
                    GameUtil.showMessage(CanvasMode.MODE_8, -686608362);
                }
            } else {
                SceneRenderer4.applyToggle(InterfaceHandler.sessionState.worldSettings.getState((byte) -72), false, (byte) 46);
                if (InterfaceHandler.sessionState.worldSettings.getState((byte) -13) == 0) {
                    GameUtil.showMessage(CanvasMode.MODE_4, -1151708748);
                }
            }
            DisplayModes.setWindowMode(InterfaceHandler.sessionState.privacySettings.getLevel((short) 3355), -1, -1, false, -621313719);
            Timer.globalStore.rebuildEntryMap(client.displayTarget, (byte) 105);
            SessionInfo2.loadArchiveReferences(ClientUtils.drawer, 75544256);
            LodLevel.loadModelsFromArchive(ClientUtils.drawer, DisplayMode.cacheSource, (byte) 4);
            FileTable.initTable(UpdateLoop.modelSlots, 1994008198);
        }
        return MixRunnable.advanceQueueEntry((byte) 116);
    }

    /**
     * Performs the same step as update and updateTick: set up a run if needed, call stepLoading,
     * publish the text and progress, then feed the next ready tasks.
     */
    public static void updateProgress() {
        if (null == regions) {
            regions = ActionType.valuesAlt(350213039);
            EnumLookup.cachedHandler = regions[0];
            timestamp = TimeUtil.nowAdjustedChecked(2004908956) * -5987607440906243739L;
        }
        if (worker == null) {
            WidgetRenderer2.startWorker(-2063013439);
        }
        ActionType previous = EnumLookup.cachedHandler;
        int step = stepLoading();
        // Unchanged stage: its primary text is shown, and the step is mapped between the stage's
        // priority and index values when it is repeatable.
        if (EnumLookup.cachedHandler == previous) {
            LoadingText.title = EnumLookup.cachedHandler.primaryTarget.translate(TypeKind.sharedPool, 1662723691);
            InterfaceHandler.defaultName = LoadingText.title;
            if (EnumLookup.cachedHandler.repeatable) {
                progressPercent = (step * (-268229453 * EnumLookup.cachedHandler.index - EnumLookup.cachedHandler.priority * 1265099677) / 100 + EnumLookup.cachedHandler.priority * 1265099677) * 1511239049;
            }
            if (EnumLookup.cachedHandler.shiftable) {
                InterfaceHandler.defaultName = InterfaceHandler.defaultName + " - " + -2021861191 * progressPercent + "%";
            }
        } else if (EnumLookup.cachedHandler == ActionType.DROP) {
            worker = null;
            PixelBlend.updateClientState(4, 1257360350);
            if (active) {
                active = false;
                TimeUtil.setLoginNames(OverlayRenderer.statusText, IntConstant2.pendingName, -1670309355);
            }
        } else {
            LoadingText.title = previous.secondaryTarget.translate(TypeKind.sharedPool, 2081806447);
            InterfaceHandler.defaultName = LoadingText.title;
            if (EnumLookup.cachedHandler.shiftable) {
                InterfaceHandler.defaultName = InterfaceHandler.defaultName + previous.index * -268229453 + "%";
            }
            progressPercent = 952408779 * previous.index;
            if (EnumLookup.cachedHandler.repeatable || previous.repeatable) {
                timestamp = TimeUtil.nowAdjustedChecked(280370263) * -5987607440906243739L;
            }
        }
        if (worker != null) {
            worker.setState(timestamp * -7265633118002898835L, LoadingText.title, InterfaceHandler.defaultName, progressPercent * -2021861191, EnumLookup.cachedHandler, 1459453457);
            if (null != tasks) {
                // Only the task directly after cursor can be enqueued, and only when it is fully
                // loaded, the game state is not 18 and the worker is idle.
                for (int i = 1 + -1535752107 * cursor; i < tasks.length; i++) {
                    if (tasks[i].loadPercent((byte) -24) >= 100 && i - 1 == cursor * -1535752107 && 18 != 999126357 * client.gameState) {
                        if (worker.isIdle(-1640093161)) {
                            try {
                                tasks[i].prepare(1636407834);
                            } catch (Exception e) {
                                tasks = null;
                                return;
                            }
                            worker.enqueue(tasks[i], (byte) -102);
                            cursor -= 922454787;
                            if (cursor * -1535752107 >= tasks.length - 1 && tasks.length > 1) {
                                cursor = (OpList.eventBus.isDual(1626580633) ? 0 : -1) * -922454787;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a worker through WidgetRenderer2.startWorker if none exists, then signals it only
     * when flag is true.
     */
    public static void setHalted(boolean flag) {
        if (null == worker) {
            WidgetRenderer2.startWorker(-508771168);
        }
        if (flag) {
            worker.signal(-1590673493);
        }
    }

    /**
     * Same reader as readConfig: opcode 1 replaces defaultEnvironmentId with the following
     * unsigned short, and only the last such value remains.
     */
    static void applySettings(byte[] bytes) {
        ByteStream stream = new ByteStream(bytes);
        while (true) {
            int opcode = stream.readUnsignedByte((byte) -1);
            if (0 == opcode) {
                return;
            }
            if (opcode == 1) {
                SceneRenderer4.defaultEnvironmentId = stream.readUnsignedShort(-1889040551) * 2120900483;
            }
        }
    }

    /**
     * Has the same effect as clearState. It marks the run active, captures the login names for
     * restoration at DROP, logs out, resets counters, and clears regions and the dispatcher so the
     * next update starts from the first stage.
     */
    public static void resetState() {
        active = true;
        OverlayRenderer.statusText = LoginManager.username;
        IntConstant2.pendingName = LoginManager.password;
        Disconnector.logout(false, 1618532805);
        IdPairMatcher.resetCounters((byte) 0);
        regions = null;
        ClientConfig.activeLoader = null;
        PixelBlend.updateClientState(18, 1931769363);
    }

    /**
     * Returns active, the same flag that isRunning and isReady report.
     */
    public static boolean isEnabled() {
        return active;
    }

    /**
     * Returns the CRC of ByteBuffer2.sharedNode recorded in MENU_OPEN.
     */
    public static int getFrameCount() {
        return ObjectModel.crc * -574234089;
    }

    /**
     * Loads UiManager.instance, the persisted varps that the TALK stage (13) creates, from preferences file "2" for
     * this game (the legacy file too): the read twin of LightingSampler.openGameDialog's save.
     */
    static void sendPing() {
        CacheFile file = ObjectType.openPreferencesFile("2", client.game.name, false, 587177906);
        UiManager.instance.readState(file, (byte) -85);
    }

    /**
     * Same read as sendPing. UiManager.instance must already have been built by the TALK stage, or
     * the readState call fails.
     */
    static void sendPong() {
        CacheFile file = ObjectType.openPreferencesFile("2", client.game.name, false, 1716417075);
        UiManager.instance.readState(file, (byte) -37);
    }

    /**
     * Same preferences read as sendPing and sendPong, with the same dependence on
     * UiManager.instance being set.
     */
    static void sendKeepAlive() {
        CacheFile file = ObjectType.openPreferencesFile("2", client.game.name, false, 1921362608);
        UiManager.instance.readState(file, (byte) -22);
    }

    /**
     * Returns the value MENU_OPEN took from loader.getCrc, read back through its multiplier.
     */
    public static int getCapacity() {
        return 1720996529 * BuildConfig.instances;
    }

    /**
     * Returns the same value as getFrameCount: the version MENU_OPEN took from
     * ByteBuffer2.sharedNode.
     */
    public static int getCounter() {
        return ObjectModel.crc * -574234089;
    }

    /**
     * Returns the same stored sharedNode version as getFrameCount and getCounter.
     */
    public static int getTickCount() {
        return ObjectModel.crc * -574234089;
    }

    /**
     * Same query as getProgress, so worker must be non-null when it is called.
     */
    public static int getStatus() {
        return worker.getValue((byte) 32);
    }

    /**
     * Another read of the sharedNode version recorded in MENU_OPEN.
     */
    public static int getCycles() {
        return ObjectModel.crc * -574234089;
    }

    /**
     * Starts a worker through WidgetRenderer2.startWorker if none exists, then signals it only for
     * a true flag.
     */
    public static void setSuspended(boolean flag) {
        if (null == worker) {
            WidgetRenderer2.startWorker(-685799664);
        }
        if (flag) {
            worker.signal(1688464029);
        }
    }

    /**
     * Pops one int. Its upper 16 bits select the group in LookupTables.frameBuffers, and the full value
     * goes to BitUtil.lookupEntry.
     */
    static final void opPushInt(ScriptState3 frame, int unused) {
        try {
            int value = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            // value >> 16 keeps the sign, so the group for 0x00050003 is 5, while a negative value
            // gives a negative index and throws.
            NameHash.updateInteraction(BitUtil.lookupEntry(value, -1674263574), LookupTables.frameBuffers[value >> 16], frame, -1883840798);
        } catch (RuntimeException e) {
            // Any RuntimeException, such as a stack index out of range, is rethrown wrapped with a
            // tag naming this operation.
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("hg.da(").append(')').toString());
        }
    }

    /**
     * Pops an id and loads its definition. It pushes def.altIconId when overlayTexB is -1 and
     * altIconId is 0 or more, and otherwise pushes the id back unchanged. For example, id 100 with
     * overlayTexB -1 and altIconId 42 leaves 42 on the stack.
     */
    static final void opPushHandle(ScriptState3 frame, int unused) {
        try {
            int value = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            ObjectDefinition6 def = CollisionCache.objectLoader.loadDefinition(value, -1724838250);
            if (def.overlayTexB * 1371583007 == -1 && def.altIconId * 1122754905 >= 0) {
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = def.altIconId * 1122754905;
            } else {
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = value;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("hg.aca(").append(')').toString());
        }
    }

    /**
     * Pushes 1 when client.optionFlag is set and 0 otherwise; nothing is popped first.
     */
    static final void opPushClientFlag(ScriptState3 frame, int unused) {
        try {
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = client.optionFlag ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("hg.aic(").append(')').toString());
        }
    }

    /**
     * Pops one int and stores it in Flags2.selectionIndex through its multiplier. Nothing is
     * pushed.
     */
    static final void opSetBrightness(ScriptState3 frame, int unused) {
        try {
            Flags2.selectionIndex = frame.intStack[(frame.intSp -= -1276300559) * 1459453457] * 195080329;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("hg.aiv(").append(')').toString());
        }
    }

    /**
     * Follows the same pattern as opPushHandle, but tests overlayTexA and substitutes textureFlag.
     * A -1 overlayTexA with textureFlag 7 turns id 100 into 7, and any other case pushes 100 back.
     */
    static final void opQueryState(ScriptState3 frame, byte unused) {
        try {
            int value = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            ObjectDefinition6 def = CollisionCache.objectLoader.loadDefinition(value, -1512099169);
            if (-1 == 712323083 * def.overlayTexA && 1317162495 * def.textureFlag >= 0) {
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 1317162495 * def.textureFlag;
            } else {
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = value;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("hg.acc(").append(')').toString());
        }
    }

    /**
     * Queues the menu entries for one item. First comes a target-mode entry when it applies, then
     * options 9 down to 5, the item's action text, options 4 down to 0, and finally one extra
     * entry when the widget config is active. Option entries pass 1 + slot, so slot 0 is sent as
     * 1.
     */
    static void addMenuOptions(Actor item, int originX, int originY, byte flag) {
        try {
            if (client.targetModeActive) {
                // A pending target of -1 means there is no target value to compare. Otherwise its
                // ValueNode is loaded so the item's var can be checked against it.
                ValueNode target = ClientTask.pendingCount * 1067066591 != -1 ? EntityDefinition.sharedBuffer.getOrLoad(1067066591 * ClientTask.pendingCount, (byte) 107) : null;
                // Queued only when widget bit 23 is set, bit 0x20 of sortCount is set, and either
                // there is no target or the item's var value differs from the target's value.
                if (client.getWidgetConfig(item).isBit23(-1409344210) && 0 != (SortUtil.sortCount * -294942985 & 0x20) && (null == target || item.getVarValue(ClientTask.pendingCount * 1067066591, -1065631195 * target.value, -1997351373) != target.value * -1065631195)) {
                    ValueOps.queueEntry(client.targetName, client.targetLabel + " " + TextureUtil.useSeparator + " " + item.name, -1332897083 * Mouse.targetCursor, 58, item.itemId * 139389809, 0L, -908986573 * item.childIndex, -1301034373 * item.id, true, false, item.childIndex * -908986573 << 32 | item.id * -1301034373, false, 65535);
                }
            }
            // The higher slots, 9 to 5, pass 1007 to queueEntry. Slots whose display name is null
            // are skipped.
            for (int slot = 9; slot >= 5; slot--) {
                String text = ActorModelHolder.getDisplayName(item, slot, (byte) -106);
                if (text != null) {
                    ValueOps.queueEntry(text, item.name, ClientOpHandlers.getSettingValue(item, slot, 986545662), 1007, 139389809 * item.itemId, 1 + slot, -908986573 * item.childIndex, -1301034373 * item.id, true, false, item.childIndex * -908986573 << 32 | item.id * -1301034373, false, 65535);
                }
            }
            String text = Lookup.getActionText(item, 2063648979);
            if (text != null) {
                ValueOps.queueEntry(text, item.name, item.cursor * -200003121, 25, 139389809 * item.itemId, 0L, -908986573 * item.childIndex, item.id * -1301034373, true, false, item.childIndex * -908986573 << 32 | -1301034373 * item.id, false, 65535);
            }
            // The lower slots, 4 to 0, pass 57 and come after the action text. Null names are
            // skipped here too.
            for (int slot = 4; slot >= 0; slot--) {
                String text2 = ActorModelHolder.getDisplayName(item, slot, (byte) -18);
                if (null != text2) {
                    ValueOps.queueEntry(text2, item.name, ClientOpHandlers.getSettingValue(item, slot, -1453126284), 57, 139389809 * item.itemId, 1 + slot, item.childIndex * -908986573, item.id * -1301034373, true, false, item.childIndex * -908986573 << 32 | -1301034373 * item.id, false, 65535);
                }
            }
            // extraAction is used when present, and otherwise the StringTable fallback label. Both
            // cases use an empty target name and cursor -1.
            if (client.getWidgetConfig(item).isActive(-2059315014)) {
                if (null != item.extraAction) {
                    ValueOps.queueEntry(item.extraAction, "", -1, 30, item.itemId * 139389809, 0L, item.childIndex * -908986573, item.id * -1301034373, true, false, item.childIndex * -908986573 << 32 | item.id * -1301034373, false, 65535);
                } else {
                    ValueOps.queueEntry(StringTable.fallbackLabel.get(TypeKind.sharedPool, 1681663977), "", -1, 30, item.itemId * 139389809, 0L, -908986573 * item.childIndex, item.id * -1301034373, true, false, -908986573 * item.childIndex << 32 | -1301034373 * item.id, false, 65535);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("hg.d(").append(')').toString());
        }
    }
}
