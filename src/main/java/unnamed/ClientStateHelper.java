/*
 * Drives client settings held in InterfaceHandler.sessionState: fixed option presets, writes of
 * the encoded state to a preferences file, and a renderer benchmark that fills a
 * ClientSettingsSender with flags and values before a tier is picked. The benchmark reads
 * useLegacyRenderer, useSoftwareRenderer and reducedDetail to choose which toolkits to try, and
 * the tier writers select a toolkit, store session data and set the tier on the same buffer.
 * Presets set options, flush a drawer with pending changes, update layout, refresh views and raise
 * client.settingsChanged. Other methods read values from a handled capability buffer, work on
 * script frame stacks, save viewport zoom and fade out queued effects.
 */
package unnamed;

public class ClientStateHelper {
    /**
     * writeTierInfo gives tier 3 for a value above this and at most LEVEL_MAX_THRESHOLD; 50000
     * itself falls to tier 2 because the test is strict.
     */
    static final int LEVEL_HIGH_THRESHOLD = 50000;
    /**
     * Upper bound for tier 2 in writeSlotInfo: a score from 504 to 1004 gives tier 2 and anything
     * above 1004 gives tier 1, so there a lower score means a higher tier.
     */
    static final int LEVEL_LARGE_LIMIT = 1004;
    /**
     * writeTierInfo gives tier 2 for values from 10001 to 50000; a value at or below this falls
     * through to tier 1.
     */
    static final int LEVEL_MID_THRESHOLD = 10000;
    /**
     * When true, both benchmark methods record flag 16384 and skip the toolkit 5 measurement.
     */
    static boolean reducedDetail;
    /**
     * Minimum for the masked 48-bit seed product when the scene's switch key is 4318; a smaller
     * product clears gateA, so toolkit 1 is not measured, and sets flag 256.
     */
    static final long LONG_LIMIT_A = 64425238954L;
    /**
     * Upper bound for tier 3 in writeSlotInfo, covering scores 102 to 503.
     */
    static final int MEDIUM_LIMIT = 503;
    /**
     * Upper bound for tier 4 in writeSlotInfo; any score at or below it, zero and negatives
     * included, gives tier 4.
     */
    static final int SMALL_LIMIT = 101;
    /**
     * Multiplies the toolkit 3 result before it is compared with the toolkit 1 result; a result of
     * 80000 becomes 104000.
     */
    static final float SCALE_FACTOR = 1.3f;
    /**
     * Same role as LONG_LIMIT_A for switch key 4098, with flag 512 recorded when the product is
     * below it.
     */
    static final long LONG_LIMIT_B = 60129613779L;
    /**
     * When true the benchmark records flag 16 and clears gateA, so toolkit 1 is not measured.
     */
    public static boolean useLegacyRenderer = false;
    /**
     * When true the benchmark records flag 32 and clears osFlag, so toolkit 3 is not measured even
     * on an OS name starting with win.
     */
    public static boolean useSoftwareRenderer = false;
    /**
     * Values above this give tier 4 in writeTierInfo; in the benchmark, toolkit 3 is chosen when
     * both the scaled toolkit 3 result and the toolkit 1 result exceed it.
     */
    static final int LEVEL_MAX_THRESHOLD = 100000;

    static {
        // Starts false, so the toolkit 5 measurement runs unless this is set to true before a
        // benchmark call.
        reducedDetail = false;
    }

    /**
     * Persists sessionState: opens the preferences file named by client.game.name, encodes the
     * state into a ByteStream and writes its data from offset 0 with a length taken from the
     * stream's position field. Failures to open, encode or write are swallowed, so the caller gets
     * no signal that nothing was saved.
     */
    public static void saveCache() {
        // Declared outside the first try so the second try can close it whether or not the write
        // succeeded; it stays null if opening threw.
        CacheFile cacheFile = null;

        try {
            cacheFile = ObjectType.openPreferencesFile("", client.game.name, true, 1800224078);
            ByteStream byteStream = InterfaceHandler.sessionState.encode((byte) 107);
            cacheFile.writeBytes(byteStream.data, 0, byteStream.position * -1100769151, 1621430249);
        } catch (Exception exception) {
        }

        // Close runs in its own try so it still happens after a failed write, and a failure while
        // closing is swallowed as well.
        try {
            if (null != cacheFile) {
                cacheFile.close(-825550585);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Lowest preset level (presetLevel 1, detailReduction 2). The argument is not used. The
     * options set before the drawer flush, the ones set after it, DefinitionUtils.updateLayout, and the
     * final commit must stay in this order.
     */
    public static void resetToIdleState(boolean resetFlag) {
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.ignoreSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.layoutSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.blockSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.binarySetting, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.friendSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.graphicsSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.mouseSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.accountSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.emoteSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cacheSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.interfaceSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.combatSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.viewSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.chatFilterSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.scrollSettings, 0, -2107924438);
        // The minimap value comes from LayerType.FOURTH.priority times a fixed multiplier rather
        // than a literal, so it follows that enum constant; every preset here uses the same
        // expression.
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.minimapSettings, LayerType.FOURTH.priority * 1130647059, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.ioSettings, 0, -2107924438);
        // The null test comes first so isActive and hasPendingChanges are never called on a
        // missing drawer; with no drawer, an inactive one or nothing pending, the flush is skipped
        // and the remaining options are still set.
        if (null != ClientUtils.drawer && ClientUtils.drawer.isActive() && ClientUtils.drawer.hasPendingChanges()) {
            ClientUtils.drawer.flush();
        }

        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.tabSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cameraSettings, 0, -2107924438);
        DefinitionUtils.updateLayout(2118543851);
        // Cursor 2 with music 1 is shared with resetToMenuState; the recovery and spectator
        // presets use music 2, setLobbyState 3, and setConnectingState and setInGameState 4.
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cursorSettings, 2, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.musicSettings, 1, -2107924438);
        MixRunnable.refresh(403041563);
        client.world.getView((byte) -6).refresh((byte) -54);
        // Set after the world view refresh, so the flag goes up only once every option and refresh
        // above has run.
        client.settingsChanged = true;
    }

    // Benchmarks each usable toolkit and records the outcome as flags and values.
    static ClientSettingsSender buildFlagsBuffer() {
        // A fresh buffer per call; all flags and values below go into it, and it is the return
        // value on each of the three return paths.
        ClientSettingsSender stateBuffer = new ClientSettingsSender();
        // Gates for the three measurements: gateA for toolkit 1, osFlag for toolkit 3 and gateC
        // for toolkit 5; a gate of 0 means that measurement is not attempted.
        int gateA = 1;
        int osFlag = 0;
        int gateC = 1;
        // Only an OS name starting with win enables the toolkit 3 measurement; startsWith is case
        // sensitive, so the name must already be lower case at the start.
        if (SystemInfo.osName.startsWith("win")) {
            osFlag = 1;
            gateA = 1;
            gateC = 1;
        }

        // Each disabling option is recorded as its own flag in the buffer, so the receiver can
        // tell a skipped toolkit from a failed one.
        if (useLegacyRenderer) {
            stateBuffer.addFlag(16, -1703903298);
            gateA = 0;
        }

        if (useSoftwareRenderer) {
            stateBuffer.addFlag(32, -1703903298);
            osFlag = 0;
        }

        if (reducedDetail) {
            stateBuffer.addFlag(16384, -1703903298);
            gateC = 0;
        }

        // With toolkits 1 and 3 both disabled the buffer goes straight to Definition3.drawHud;
        // toolkit 5 is not measured on this path even if gateC is still 1, and no values are
        // stored.
        if (gateA == 0 && osFlag == 0) {
            Definition3.drawHud(stateBuffer, 1459453457);
            return stateBuffer;
        } else {
            // -1 stands for not measured, or failed before measureFrameRate returned; the choice
            // below tests for it.
            int valueA = -1;
            int valueB = -1;
            int valueC = -1;
            // Toolkit 3 is tried first because its scene check can clear gateA and so stop the
            // toolkit 1 measurement further down.
            if (osFlag != 0) {
                try {
                    // The render option is set and session data stored before measuring, so the
                    // measurement runs under that setting; each trial keeps this set, store,
                    // measure order.
                    InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.renderSettings, 3, -2107924438);
                    ClientState2.storeSessionData((byte) -46);
                    valueB = RenderMode.measureFrameRate(3, 1000, 1972657393);
                    // A default world state of 3 after the trial means toolkit 3 took effect: flag
                    // 4 is set and the scene check runs; any other state skips the check and
                    // leaves gateA as it was.
                    if (InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) -23) == 3) {
                        stateBuffer.addFlag(4, -1703903298);
                        SessionInfo2 sceneInfo = ClientUtils.drawer.getSceneInfo();
                        // Multiplication binds tighter than &, so the full product is formed first
                        // and then cut to its low 48 bits, giving a value from 0 to 2^48 - 1 that
                        // the limits are compared against.
                        long timestamp = 2503515700423114937L * sceneInfo.seed & 0xffffffffffffL;
                        // Below the minimum for its kind, the fallback toolkit is skipped.
                        switch (sceneInfo.worldId * -1453803597) {
                        case 4098: {
                            // A result of 0 clears gateA through &=, while 1 leaves it unchanged,
                            // so this check can only disable toolkit 1, never re-enable it.
                            int checkResult = timestamp >= LONG_LIMIT_B ? 1 : 0;
                            gateA &= checkResult;
                            if (checkResult == 0) {
                                stateBuffer.addFlag(512, -1703903298);
                            }
                            break;
                        }
                        case 4318: {
                            int checkResult = timestamp >= LONG_LIMIT_A ? 1 : 0;
                            gateA &= checkResult;
                            if (checkResult == 0) {
                                stateBuffer.addFlag(256, -1703903298);
                            }
                            break;
                        }
                        // Any other switch key leaves gateA untouched and adds no flag.
                        default:
                            break;
                        }
                    }
                } catch (Exception exception) {
                    // Any exception in the toolkit 3 trial sets flag 4096; valueB stays -1 if the
                    // throw came before measureFrameRate returned, or keeps its result if it came
                    // afterwards.
                    stateBuffer.addFlag(4096, -1703903298);
                }
            }

            // Toolkit 5 trial: flag 8192 if the default world state reads 5 afterwards, flag 32768
            // on an exception; its result valueC is stored but never decides the tier.
            if (gateC != 0) {
                try {
                    InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.renderSettings, 5, -2107924438);
                    ClientState2.storeSessionData((byte) 82);
                    valueC = RenderMode.measureFrameRate(5, 1000, 691793026);
                    if (InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) -47) == 5) {
                        stateBuffer.addFlag(8192, -1703903298);
                    }
                } catch (Exception exception) {
                    stateBuffer.addFlag(32768, -1703903298);
                }
            }

            // Toolkit 1 is tried last; renderSettings is set to 4 here while the measurement and
            // the state check use 1. Flag 2 marks a matching state, flag 2048 an exception.
            if (gateA != 0) {
                try {
                    InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.renderSettings, 4, -2107924438);
                    ClientState2.storeSessionData((byte) -34);
                    valueA = RenderMode.measureFrameRate(1, 1000, 1975320439);
                    if (InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) 59) == 1) {
                        stateBuffer.addFlag(2, -1703903298);
                    }
                } catch (Exception exception) {
                    stateBuffer.addFlag(2048, -1703903298);
                }
            }

            // Resets the render option after the trials, including when some of them threw, since
            // each trial catches its own exceptions.
            InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.renderSettings, 0, -2107924438);
            // If neither toolkit 1 nor toolkit 3 gave a result, the method reports and returns
            // without calling MiscUtil.applyZoomTier. A valueC result alone is not enough to choose.
            if (-1 == valueA && -1 == valueB) {
                Definition3.drawHud(stateBuffer, 1459453457);
                return stateBuffer;
            } else {
                // All three values are stored even when some are -1, so the buffer also shows
                // which trials gave no result.
                stateBuffer.putValue(3, valueB, -553468777);
                stateBuffer.putValue(1, valueA, 249344543);
                stateBuffer.putValue(5, valueC, 1546828968);
                // The cast truncates toward zero: a valueB of -1 gives (int)(-1.3f) = -1, so a
                // missing toolkit 3 result stays -1, while 50000 gives 65000.
                int scaled = (int) (valueB * SCALE_FACTOR);
                // Toolkit 3 wins when its scaled result beats toolkit 1, or when both exceed
                // 100000. Example: valueB 90000 scales to 117000 and valueA is 120000; 117000 is
                // not above 120000, but both exceed 100000, so toolkit 3 is applied with 120000.
                if (scaled > LEVEL_MAX_THRESHOLD && valueA > LEVEL_MAX_THRESHOLD || scaled > valueA) {
                    // Passes the toolkit 1 result when there is one, else the scaled toolkit 3
                    // result: valueA -1 with valueB 50000 gives toolkit 3 with 65000.
                    MiscUtil.applyZoomTier(stateBuffer, 3, valueA == -1 ? scaled : valueA, 956906653);
                } else {
                    // Reached when toolkit 1 is at least as high as the scaled toolkit 3 result,
                    // which includes a missing valueB: scaled is then -1 and valueA is passed
                    // unchanged.
                    MiscUtil.applyZoomTier(stateBuffer, 1, scaled == -1 ? valueA : scaled, 956906653);
                }

                return stateBuffer;
            }
        }
    }

    /**
     * Writes the encoded sessionState to the preferences file with the same open, encode, write
     * and close steps as saveCache; it sets no option itself.
     */
    public static void resetToLoadingState() {
        // Null until opened, so the close step skips a file that never opened.
        CacheFile cacheFile = null;

        try {
            cacheFile = ObjectType.openPreferencesFile("", client.game.name, true, 1263840803);
            ByteStream byteStream = InterfaceHandler.sessionState.encode((byte) 127);
            cacheFile.writeBytes(byteStream.data, 0, byteStream.position * -1100769151, 1643888524);
        } catch (Exception exception) {
        }

        try {
            if (null != cacheFile) {
                cacheFile.close(569279979);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Preset with ignore, layout, block and friend at 1, the other listed options at 0, cursor 2
     * and music 2; setSpectatorState and setRecoveryStateAlt apply exactly these values in the
     * same order.
     */
    public static void setRecoveryState() {
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.ignoreSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.layoutSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.blockSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.friendSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.graphicsSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.mouseSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.accountSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.emoteSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cacheSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.interfaceSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.combatSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.binarySetting, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.viewSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.chatFilterSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.scrollSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.minimapSettings, LayerType.FOURTH.priority * 1130647059, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.ioSettings, 0, -2107924438);
        // The flush sits between the ioSettings and tabSettings writes, as in each preset in this
        // class.
        if (ClientUtils.drawer != null && ClientUtils.drawer.isActive() && ClientUtils.drawer.hasPendingChanges()) {
            ClientUtils.drawer.flush();
        }

        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.tabSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cameraSettings, 0, -2107924438);
        DefinitionUtils.updateLayout(-10798899);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cursorSettings, 2, -2107924438);
        // Music 2 sits between the idle and menu presets at 1 and the lobby preset at 3.
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.musicSettings, 2, -2107924438);
        MixRunnable.refresh(-1619237804);
        client.world.getView((byte) -38).refresh((byte) 94);
        // Raised last, once the world view has been refreshed.
        client.settingsChanged = true;
    }

    /**
     * Records index as the buffer's choice, maps value to tier 1 to 4, runs the matching settings
     * routine, switches the world toolkit to index if needed, stores session data and writes the
     * tier last. Example: value 60000 is above 50000 but not above 100000, so
     * ChatHistory.resetClientState runs and tier 3 is written.
     */
    static void writeTierInfo(ClientSettingsSender stateBuffer, int index, int value) {
        stateBuffer.setChoice(index, -2084577933);
        int tier;
        // Strict comparisons: exactly 100000 gives tier 3, exactly 10000 gives tier 1, and a -1
        // from a failed measurement gives tier 1.
        if (value > LEVEL_MAX_THRESHOLD) {
            ModeTask.restoreDefaultSettings(583193596);
            tier = 4;
        } else if (value > LEVEL_HIGH_THRESHOLD) {
            ChatHistory.resetClientState((byte) 105);
            tier = 3;
        } else if (value > LEVEL_MID_THRESHOLD) {
            ViewMode.reset((byte) 0);
            tier = 2;
        } else {
            ScriptState2.resetSettings(true, (short) -16615);
            tier = 1;
        }

        // If the default world state already equals index, only that option is refreshed;
        // otherwise worldSettings is set to index and SceneRenderer4 switches to that toolkit.
        if (InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) -29) != index) {
            InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.worldSettings, index, -2107924438);
            SceneRenderer4.setToolkit(index, false, (byte) 17);
        } else {
            InterfaceHandler.sessionState.refreshOption(InterfaceHandler.sessionState.defaultWorldSettings, true, 1971382670);
        }

        // Session data is stored after the toolkit step and before the tier is written to the
        // buffer.
        ClientState2.storeSessionData((byte) 79);
        stateBuffer.setTier(tier, -460536483);
    }

    /**
     * Preset with ignore, layout, emote, combat and scroll at 2, most others at 1, tab and camera
     * 1, cursor 0 and music 4, the largest music value used here; setInGameState applies the same
     * values.
     */
    public static void setConnectingState() {
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.ignoreSettings, 2, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.layoutSettings, 2, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.blockSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.friendSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.graphicsSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.mouseSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.accountSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cacheSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.emoteSettings, 2, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.interfaceSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.combatSettings, 2, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.binarySetting, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.viewSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.chatFilterSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.scrollSettings, 2, -2107924438);
        // Same LayerType-derived minimap value as the other presets.
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.minimapSettings, LayerType.FOURTH.priority * 1130647059, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.ioSettings, 0, -2107924438);
        if (ClientUtils.drawer != null && ClientUtils.drawer.isActive() && ClientUtils.drawer.hasPendingChanges()) {
            ClientUtils.drawer.flush();
        }

        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.tabSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cameraSettings, 1, -2107924438);
        DefinitionUtils.updateLayout(-1561409647);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cursorSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.musicSettings, 4, -2107924438);
        MixRunnable.refresh(50955929);
        client.world.getView((byte) 66).refresh((byte) -67);
        client.settingsChanged = true;
    }

    /**
     * Builds a new capability buffer, runs it through TextResolver.handleRequest and reads one
     * value by key. Each call repeats the whole build and handling, so reading several values this
     * way processes a buffer once per value.
     */
    public static int readPlayerCount() {
        ClientSettingsSender stateBuffer = CacheAccessor.buildCapabilityFlags(1915134676);
        TextResolver.handleRequest(stateBuffer, -405849151);
        return stateBuffer.readValue((short) -695);
    }

    /**
     * Same build and handle pass as readPlayerCount, reading a different key.
     */
    public static int readWorldCount() {
        ClientSettingsSender stateBuffer = CacheAccessor.buildCapabilityFlags(1915134676);
        TextResolver.handleRequest(stateBuffer, -405849151);
        return stateBuffer.readValue((short) 6704);
    }

    /**
     * Same build and handle pass, reading another key of the handled buffer.
     */
    public static int readSlotCount() {
        ClientSettingsSender stateBuffer = CacheAccessor.buildCapabilityFlags(1915134676);
        TextResolver.handleRequest(stateBuffer, -405849151);
        return stateBuffer.readValue((short) -4599);
    }

    /**
     * Same build and handle pass, reading another key of the handled buffer.
     */
    public static int readRegionCount() {
        ClientSettingsSender stateBuffer = CacheAccessor.buildCapabilityFlags(1915134676);
        TextResolver.handleRequest(stateBuffer, -405849151);
        return stateBuffer.readValue((short) -60);
    }

    /**
     * Same build and handle pass, reading another key of the handled buffer.
     */
    public static int readTimeout() {
        ClientSettingsSender stateBuffer = CacheAccessor.buildCapabilityFlags(1915134676);
        TextResolver.handleRequest(stateBuffer, -405849151);
        return stateBuffer.readValue((short) -1973);
    }

    // Benchmarks each usable toolkit and records the outcome as flags and values.
    static ClientSettingsSender buildFlagsBufferRetry() {
        // Gating, trial order, flags and tier choice match buildFlagsBuffer step for step; only
        // the pass-through arguments differ.
        ClientSettingsSender stateBuffer = new ClientSettingsSender();
        int gateA = 1;
        int osFlag = 0;
        int gateC = 1;
        if (SystemInfo.osName.startsWith("win")) {
            osFlag = 1;
            gateA = 1;
            gateC = 1;
        }

        if (useLegacyRenderer) {
            stateBuffer.addFlag(16, -1703903298);
            gateA = 0;
        }

        if (useSoftwareRenderer) {
            stateBuffer.addFlag(32, -1703903298);
            osFlag = 0;
        }

        if (reducedDetail) {
            stateBuffer.addFlag(16384, -1703903298);
            gateC = 0;
        }

        // Neither toolkit 1 nor toolkit 3 enabled: the buffer is reported through
        // Definition3.drawHud with only the disabling flags set.
        if (gateA == 0 && osFlag == 0) {
            Definition3.drawHud(stateBuffer, 1459453457);
            return stateBuffer;
        } else {
            int valueA = -1;
            int valueB = -1;
            int valueC = -1;
            // Toolkit 3 trial first, because its scene check below may clear gateA before the
            // toolkit 1 trial.
            if (osFlag != 0) {
                try {
                    InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.renderSettings, 3, -2107924438);
                    ClientState2.storeSessionData((byte) -22);
                    valueB = RenderMode.measureFrameRate(3, 1000, 2039953510);
                    if (InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) 95) == 3) {
                        stateBuffer.addFlag(4, -1703903298);
                        SessionInfo2 sceneInfo = ClientUtils.drawer.getSceneInfo();
                        // Low 48 bits of the seed product, compared with LONG_LIMIT_B or
                        // LONG_LIMIT_A depending on the switch key.
                        long timestamp = 2503515700423114937L * sceneInfo.seed & 0xffffffffffffL;
                        // Below the minimum for its kind, the fallback toolkit is skipped.
                        switch (sceneInfo.worldId * -1453803597) {
                        case 4098: {
                            int checkResult = timestamp >= LONG_LIMIT_B ? 1 : 0;
                            gateA &= checkResult;
                            if (checkResult == 0) {
                                stateBuffer.addFlag(512, -1703903298);
                            }
                            break;
                        }
                        case 4318: {
                            int checkResult = timestamp >= LONG_LIMIT_A ? 1 : 0;
                            gateA &= checkResult;
                            if (checkResult == 0) {
                                stateBuffer.addFlag(256, -1703903298);
                            }
                            break;
                        }
                        default:
                            break;
                        }
                    }
                } catch (Exception exception) {
                    stateBuffer.addFlag(4096, -1703903298);
                }
            }

            // Toolkit 5 trial; valueC is only recorded and takes no part in the choice.
            if (gateC != 0) {
                try {
                    InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.renderSettings, 5, -2107924438);
                    ClientState2.storeSessionData((byte) -35);
                    valueC = RenderMode.measureFrameRate(5, 1000, 1897607566);
                    if (InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) 62) == 5) {
                        stateBuffer.addFlag(8192, -1703903298);
                    }
                } catch (Exception exception) {
                    stateBuffer.addFlag(32768, -1703903298);
                }
            }

            // Toolkit 1 trial, skipped if the legacy flag or the scene check cleared gateA.
            if (gateA != 0) {
                try {
                    InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.renderSettings, 4, -2107924438);
                    ClientState2.storeSessionData((byte) -51);
                    valueA = RenderMode.measureFrameRate(1, 1000, 331011800);
                    if (InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) 54) == 1) {
                        stateBuffer.addFlag(2, -1703903298);
                    }
                } catch (Exception exception) {
                    stateBuffer.addFlag(2048, -1703903298);
                }
            }

            // renderSettings goes back to 0 before the results are judged.
            InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.renderSettings, 0, -2107924438);
            // Without a toolkit 1 or toolkit 3 result there is nothing to compare, so the buffer
            // is reported as it stands.
            if (-1 == valueA && -1 == valueB) {
                Definition3.drawHud(stateBuffer, 1459453457);
                return stateBuffer;
            } else {
                stateBuffer.putValue(3, valueB, -446473032);
                stateBuffer.putValue(1, valueA, -827271587);
                stateBuffer.putValue(5, valueC, -1279999294);
                // Same 1.3 scaling and comparison as buildFlagsBuffer: valueB 70000 becomes 91000,
                // which beats valueA 85000, so toolkit 3 is applied with 85000.
                int scaled = (int) (valueB * SCALE_FACTOR);
                if (scaled > LEVEL_MAX_THRESHOLD && valueA > LEVEL_MAX_THRESHOLD || scaled > valueA) {
                    MiscUtil.applyZoomTier(stateBuffer, 3, valueA == -1 ? scaled : valueA, 956906653);
                } else {
                    MiscUtil.applyZoomTier(stateBuffer, 1, scaled == -1 ? valueA : scaled, 956906653);
                }

                return stateBuffer;
            }
        }
    }

    /**
     * Writes the encoded sessionState to the preferences file like saveCache; nothing in this body
     * removes or empties the file.
     */
    public static void clearCacheFile() {
        CacheFile cacheFile = null;

        try {
            cacheFile = ObjectType.openPreferencesFile("", client.game.name, true, -707515261);
            ByteStream byteStream = InterfaceHandler.sessionState.encode((byte) 103);
            cacheFile.writeBytes(byteStream.data, 0, byteStream.position * -1100769151, 1445551641);
        } catch (Exception exception) {
        }

        try {
            if (null != cacheFile) {
                cacheFile.close(924717338);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Chooses toolkit 0 and derives the tier from a memory check and a measured score, where a
     * lower score gives a higher tier: 80 gives tier 4, 300 tier 3, 900 tier 2 and 2000 tier 1.
     */
    static void writeSlotInfo(ClientSettingsSender stateBuffer) {
        stateBuffer.setChoice(0, -1886745364);
        int tier;
        // The score is measured only when the maxMemory value, after its multiplication, is at
        // least 96; otherwise tier 1 is used, flag 64 is set and no score is stored.
        if (689467137 * AudioUtils.maxMemory >= 96) {
            int score = GlobalState.measureScore(-1629433864);
            if (score <= SMALL_LIMIT) {
                ModeTask.restoreDefaultSettings(583193596);
                tier = 4;
            } else if (score <= MEDIUM_LIMIT) {
                ChatHistory.resetClientState((byte) 119);
                tier = 3;
            } else if (score <= LEVEL_LARGE_LIMIT) {
                ViewMode.reset((byte) -14);
                tier = 2;
            } else {
                ScriptState2.resetSettings(true, (short) -18069);
                tier = 1;
            }

            // The score is stored under key 0 only on the measured path.
            stateBuffer.putValue(0, score, -1105138796);
        } else {
            ScriptState2.resetSettings(true, (short) -6548);
            tier = 1;
            stateBuffer.addFlag(64, -1703903298);
        }

        // Same toolkit switch as writeTierInfo with the index fixed at 0.
        if (InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) 29) != 0) {
            InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.worldSettings, 0, -2107924438);
            SceneRenderer4.setToolkit(0, false, (byte) 47);
        } else {
            InterfaceHandler.sessionState.refreshOption(InterfaceHandler.sessionState.defaultWorldSettings, true, 1971382670);
        }

        ClientState2.storeSessionData((byte) -17);
        // The tier is written last, after session data is stored.
        stateBuffer.setTier(tier, -460536483);
    }

    /**
     * Applies the same option values as resetToIdleState: ignore and layout 1, the rest 0, cursor
     * 2 and music 1, with the same flush, layout and refresh order.
     */
    public static void resetToMenuState(boolean resetFlag) {
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.ignoreSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.layoutSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.blockSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.binarySetting, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.friendSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.graphicsSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.mouseSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.accountSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.emoteSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cacheSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.interfaceSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.combatSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.viewSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.chatFilterSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.scrollSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.minimapSettings, LayerType.FOURTH.priority * 1130647059, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.ioSettings, 0, -2107924438);
        if (null != ClientUtils.drawer && ClientUtils.drawer.isActive() && ClientUtils.drawer.hasPendingChanges()) {
            ClientUtils.drawer.flush();
        }

        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.tabSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cameraSettings, 0, -2107924438);
        DefinitionUtils.updateLayout(-1952823653);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cursorSettings, 2, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.musicSettings, 1, -2107924438);
        MixRunnable.refresh(-661533868);
        client.world.getView((byte) 63).refresh((byte) -47);
        client.settingsChanged = true;
    }

    /**
     * Same values as setConnectingState, including music 4 and cursor 0, in the same order.
     */
    public static void setInGameState() {
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.ignoreSettings, 2, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.layoutSettings, 2, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.blockSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.friendSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.graphicsSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.mouseSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.accountSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cacheSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.emoteSettings, 2, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.interfaceSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.combatSettings, 2, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.binarySetting, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.viewSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.chatFilterSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.scrollSettings, 2, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.minimapSettings, LayerType.FOURTH.priority * 1130647059, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.ioSettings, 0, -2107924438);
        if (ClientUtils.drawer != null && ClientUtils.drawer.isActive() && ClientUtils.drawer.hasPendingChanges()) {
            ClientUtils.drawer.flush();
        }

        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.tabSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cameraSettings, 1, -2107924438);
        DefinitionUtils.updateLayout(-886519865);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cursorSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.musicSettings, 4, -2107924438);
        MixRunnable.refresh(-1068414554);
        client.world.getView((byte) -22).refresh((byte) -8);
        client.settingsChanged = true;
    }

    /**
     * Same persist sequence as saveCache; this body handles no separate file and writes the
     * preferences file named by client.game.name.
     */
    public static void flushTempFile() {
        CacheFile cacheFile = null;

        try {
            cacheFile = ObjectType.openPreferencesFile("", client.game.name, true, -888438305);
            ByteStream byteStream = InterfaceHandler.sessionState.encode((byte) 85);
            cacheFile.writeBytes(byteStream.data, 0, byteStream.position * -1100769151, 1252595887);
        } catch (Exception exception) {
        }

        try {
            if (null != cacheFile) {
                cacheFile.close(-1407404260);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Preset with emote and scroll at 1 where the connecting preset uses 2, combat 0, cursor 1 and
     * music 3.
     */
    public static void setLobbyState() {
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.ignoreSettings, 2, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.layoutSettings, 2, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.blockSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.friendSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.graphicsSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.mouseSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.accountSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cacheSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.emoteSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.interfaceSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.combatSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.binarySetting, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.viewSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.chatFilterSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.scrollSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.minimapSettings, LayerType.FOURTH.priority * 1130647059, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.ioSettings, 0, -2107924438);
        if (null != ClientUtils.drawer && ClientUtils.drawer.isActive() && ClientUtils.drawer.hasPendingChanges()) {
            ClientUtils.drawer.flush();
        }

        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.tabSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cameraSettings, 1, -2107924438);
        DefinitionUtils.updateLayout(-1693577674);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cursorSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.musicSettings, 3, -2107924438);
        MixRunnable.refresh(-2043794686);
        client.world.getView((byte) 76).refresh((byte) -105);
        client.settingsChanged = true;
    }

    /**
     * Same persist sequence as saveCache, writing the encoded sessionState to the preferences file
     * named by client.game.name.
     */
    public static void flushLogFile() {
        CacheFile cacheFile = null;

        try {
            cacheFile = ObjectType.openPreferencesFile("", client.game.name, true, -1331873138);
            ByteStream byteStream = InterfaceHandler.sessionState.encode((byte) 34);
            cacheFile.writeBytes(byteStream.data, 0, byteStream.position * -1100769151, 1633051265);
        } catch (Exception exception) {
        }

        try {
            if (null != cacheFile) {
                cacheFile.close(-1887697146);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Same option values as setRecoveryState: four options at 1, the rest at 0, cursor 2 and music
     * 2.
     */
    public static void setSpectatorState() {
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.ignoreSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.layoutSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.blockSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.friendSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.graphicsSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.mouseSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.accountSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.emoteSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cacheSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.interfaceSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.combatSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.binarySetting, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.viewSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.chatFilterSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.scrollSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.minimapSettings, LayerType.FOURTH.priority * 1130647059, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.ioSettings, 0, -2107924438);
        if (ClientUtils.drawer != null && ClientUtils.drawer.isActive() && ClientUtils.drawer.hasPendingChanges()) {
            ClientUtils.drawer.flush();
        }

        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.tabSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cameraSettings, 0, -2107924438);
        DefinitionUtils.updateLayout(-1964225308);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cursorSettings, 2, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.musicSettings, 2, -2107924438);
        MixRunnable.refresh(360873477);
        client.world.getView((byte) -10).refresh((byte) -33);
        client.settingsChanged = true;
    }

    /**
     * Same option values and order as setRecoveryState and setSpectatorState.
     */
    public static void setRecoveryStateAlt() {
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.ignoreSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.layoutSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.blockSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.friendSettings, 1, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.graphicsSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.mouseSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.accountSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.emoteSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cacheSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.interfaceSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.combatSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.binarySetting, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.viewSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.chatFilterSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.scrollSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.minimapSettings, LayerType.FOURTH.priority * 1130647059, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.ioSettings, 0, -2107924438);
        if (ClientUtils.drawer != null && ClientUtils.drawer.isActive() && ClientUtils.drawer.hasPendingChanges()) {
            ClientUtils.drawer.flush();
        }

        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.tabSettings, 0, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cameraSettings, 0, -2107924438);
        DefinitionUtils.updateLayout(968741397);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cursorSettings, 2, -2107924438);
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.musicSettings, 2, -2107924438);
        MixRunnable.refresh(488760181);
        client.world.getView((byte) -45).refresh((byte) -77);
        client.settingsChanged = true;
    }

    // Static helper holder; never instantiated.
    ClientStateHelper() throws Throwable {
        try {
            // Error is not a RuntimeException, so the catch below never intercepts it and each
            // construction attempt ends by throwing this Error unwrapped.
            throw new Error();
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "ab.<init>(" + ')');
        }
    }

    /**
     * Sets statSettings to 4 when the AudioUtils.processorCount value, after its multiplication,
     * is above 1, and to 2 otherwise; statSettings is the only option this body sets.
     */
    static void applyAudioSetting() {
        if (-1273807485 * AudioUtils.processorCount > 1) {
            InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.statSettings, 4, -2107924438);
        } else {
            InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.statSettings, 2, -2107924438);
        }

    }

    /**
     * Same processor test and statSettings values as applyAudioSetting.
     */
    static void applyAudioSettingSecond() {
        if (-1273807485 * AudioUtils.processorCount > 1) {
            InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.statSettings, 4, -2107924438);
        } else {
            InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.statSettings, 2, -2107924438);
        }

    }

    /**
     * Same steps as writeTierInfo with the thresholds written as literals equal to
     * LEVEL_MAX_THRESHOLD, LEVEL_HIGH_THRESHOLD and LEVEL_MID_THRESHOLD, so changing those
     * constants does not affect this method.
     */
    static void writeTierInfoAlt(ClientSettingsSender stateBuffer, int index, int value) {
        stateBuffer.setChoice(index, -1914560903);
        int tier;
        // Strict test as in writeTierInfo: 100001 gives tier 4, 100000 gives tier 3.
        if (value > 100000) {
            ModeTask.restoreDefaultSettings(583193596);
            tier = 4;
        } else if (value > 50000) {
            ChatHistory.resetClientState((byte) 93);
            tier = 3;
        } else if (value > 10000) {
            ViewMode.reset((byte) -34);
            tier = 2;
        } else {
            ScriptState2.resetSettings(true, (short) -5068);
            tier = 1;
        }

        if (InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) -65) != index) {
            InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.worldSettings, index, -2107924438);
            SceneRenderer4.setToolkit(index, false, (byte) 96);
        } else {
            InterfaceHandler.sessionState.refreshOption(InterfaceHandler.sessionState.defaultWorldSettings, true, 1971382670);
        }

        ClientState2.storeSessionData((byte) 11);
        stateBuffer.setTier(tier, -460536483);
    }

    /**
     * Same processor test and statSettings values as applyAudioSetting.
     */
    static void applyAudioSettingThird() {
        if (-1273807485 * AudioUtils.processorCount > 1) {
            InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.statSettings, 4, -2107924438);
        } else {
            InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.statSettings, 2, -2107924438);
        }

    }

    /**
     * Copies the current zoom and scale pair into backup fields, marks them saved and stores an
     * offset from the player's current target; when both view dimensions are non-zero it then sets
     * both scales to 334 and both zooms to the view ratio.
     */
    public static void syncViewport(int mode) {
        try {
            ViewportBackup.savedZoomPrimary = client.zoomPrimary;
            ArchiveLoader.savedZoomSecondary = client.zoomSecondary;
            Input.savedScalePrimary = client.scalePrimary;
            ArchiveLoader.savedScaleSecondary = client.scaleSecondary;
            // Marked saved before the offset is read, so if getCurrentTargetId throws, the zoom
            // and scale copies and this flag are set but the offset is not.
            ArchiveLoader.viewportSaved = true;
            ArchiveLoader.savedOffset = SoundSystem.player.getCurrentTargetId(-2054372419) * -1319593223;
            // The viewY test keeps the division below from dividing by zero; with either dimension
            // zero the saved and current values are left equal.
            if (0 != -1298602905 * ArchiveLoader.viewX && 562901047 * ArchiveLoader.viewY != 0) {
                client.scalePrimary = 334;
                client.scaleSecondary = 334;
                // The cast to short keeps the low 16 bits of the quotient, and the same value is
                // assigned to both zoom fields.
                client.zoomSecondary = client.zoomPrimary = (short) (835243520 * ArchiveLoader.viewX / (562901047 * ArchiveLoader.viewY));
            }
        } catch (RuntimeException runtimeException) {
            // A RuntimeException is rethrown through ErrorWrapper.wrapException with a tag naming
            // this method.
            throw ErrorWrapper.wrapException(runtimeException, "ab.o(" + ')');
        }
    }

    /**
     * Script handler: reads a value from the frame's int stack at the adjusted pointer, uses it
     * whole for BitUtil.lookupEntry and its upper 16 bits as an index into
     * LookupTables.frameBuffers, and passes both with the frame to
     * InputControl.loadVelocityFromStack.
     */
    static final void opcodeCallFunc(ScriptState3 scriptFrame, int arg) {
        try {
            int value = scriptFrame.intStack[(scriptFrame.intSp -= -1276300559) * 1459453457];
            // value >> 16 is a signed shift, so a negative value gives a negative index and an
            // ArrayIndexOutOfBoundsException, which the catch wraps.
            InputControl.loadVelocityFromStack(BitUtil.lookupEntry(value, -1963923175), LookupTables.frameBuffers[value >> 16], scriptFrame, (byte) -54);
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "ab.je(" + ')');
        }
    }

    /**
     * Clears the given actor through actor.clear with no stack access; a null actor gives a
     * NullPointerException that the catch wraps.
     */
    static final void opcodeStoreLocal(Actor actor, Flags flags, ScriptState3 scriptFrame, int arg) {
        try {
            actor.clear((byte) 0);
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "ab.ld(" + ')');
        }
    }

    /**
     * Moves the stack pointer down, reads three adjacent ints from there, looks them up through
     * the frame's mapper and writes the result one slot below the pointer after a second
     * adjustment; the mapper used is whatever opcodeLookupEntry last installed, if it ran.
     */
    static final void opcodeInvokeNative(ScriptState3 scriptFrame, int arg) {
        try {
            // This adjustment must come before the reads, which index from the new pointer at
            // offsets 0, 1 and 2.
            scriptFrame.intSp -= 466065619;
            int arg1 = scriptFrame.intStack[1459453457 * scriptFrame.intSp];
            int arg2 = scriptFrame.intStack[1 + 1459453457 * scriptFrame.intSp];
            int arg3 = scriptFrame.intStack[2 + 1459453457 * scriptFrame.intSp];
            // The second adjustment happens inside the index expression before the store, and the
            // lookup result lands one slot below the resulting pointer.
            scriptFrame.intStack[(scriptFrame.intSp -= 1276300559) * 1459453457 - 1] = scriptFrame.mapper.lookup(arg1, arg2, arg3, -250959026);
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "ab.zm(" + ')');
        }
    }

    /**
     * Writes 1 to the stack and installs UrlResource.cacheHolder as the frame's mapper when it
     * exists, also registering an accessor for it under ViewMode.RESIZABLE; otherwise writes 0 and
     * leaves mapper and nameMap unchanged.
     */
    static final void opcodeLookupEntry(ScriptState3 scriptFrame, int arg) {
        try {
            if (UrlResource.cacheHolder != null) {
                scriptFrame.intStack[(scriptFrame.intSp -= 1276300559) * 1459453457 - 1] = 1;
                scriptFrame.mapper = UrlResource.cacheHolder;
                // The accessor is built from the mapper just assigned, so this line must follow
                // the assignment.
                scriptFrame.nameMap.put(ViewMode.RESIZABLE, BaseCoords.createAccessor(scriptFrame.mapper, 1380457395));
            } else {
                scriptFrame.intStack[(scriptFrame.intSp -= 1276300559) * 1459453457 - 1] = 0;
            }

        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "ab.yn(" + ')');
        }
    }

    /**
     * Fades out over 150 and queues on SoundSystem.player the sprite and sound handle of each
     * pending effect, then unlinks its node; with clearPersistent it does the same for active and
     * linked effects, fading only their sprite field.
     */
    public static void clearCaches(boolean clearPersistent, byte mode) {
        try {
            for (SpriteEntity sprite = (SpriteEntity) SpriteEntity.pendingEffects.first((byte) 45); null != sprite; sprite = (SpriteEntity) SpriteEntity.pendingEffects.next((byte) 96)) {
                if (sprite.sprite != null) {
                    sprite.sprite.fadeOut(150, 116791566);
                    SoundSystem.player.enqueueOp(sprite.sprite, (byte) 113);
                    // The reference is dropped once handed to the player, so this entity no longer
                    // holds the faded sprite.
                    sprite.sprite = null;
                }

                if (sprite.soundHandle != null) {
                    sprite.soundHandle.fadeOut(150, -507127164);
                    SoundSystem.player.enqueueOp(sprite.soundHandle, (byte) 114);
                    sprite.soundHandle = null;
                }

                // Each node is unlinked inside the loop, before the list's next is called for the
                // following one.
                sprite.unlink((byte) 81);
            }

            // Without clearPersistent only pending effects are cleared, and active and linked
            // effects are left as they are.
            if (clearPersistent) {
                for (SpriteEntity sprite = (SpriteEntity) SpriteEntity.activeEffects.first((byte) 45); sprite != null; sprite = (SpriteEntity) SpriteEntity.activeEffects.next((byte) 35)) {
                    if (sprite.sprite != null) {
                        sprite.sprite.fadeOut(150, 239956587);
                        SoundSystem.player.enqueueOp(sprite.sprite, (byte) 3);
                        sprite.sprite = null;
                    }

                    sprite.unlink((byte) 68);
                }

                // linkedEffects is walked with firstNodeOf and nextNode rather than first and
                // next.
                for (SpriteEntity sprite = (SpriteEntity) SpriteEntity.linkedEffects.firstNodeOf(-1245128230); sprite != null; sprite = (SpriteEntity) SpriteEntity.linkedEffects.nextNode((byte) -11)) {
                    // In this loop and the activeEffects loop only the sprite field is faded and
                    // dropped; soundHandle is handled only for pending effects.
                    if (null != sprite.sprite) {
                        sprite.sprite.fadeOut(150, 1586288130);
                        SoundSystem.player.enqueueOp(sprite.sprite, (byte) 91);
                        sprite.sprite = null;
                    }

                    sprite.unlink((byte) -28);
                }
            }

        } catch (RuntimeException runtimeException) {
            // A RuntimeException from any list walk or fade is rethrown through
            // ErrorWrapper.wrapException with a tag naming this method.
            throw ErrorWrapper.wrapException(runtimeException, "ab.t(" + ')');
        }
    }
}
