/*
 * Resolves a host name to an InetAddress and, while the volatile running flag stays true,
 * repeatedly pings it through Ping.t, keeping the latest result in roundTripTime for getters on
 * other threads to read. The host setters reset both that value and the address, so a ping cycle
 * before a successful lookup only calls FileLoader2.flushTicks. stop and halt end the loops after
 * the current cycle. The class also holds static client routines: the per-tick game update in
 * processGameTick with its interface step runInterfaceTick, script operations on a ScriptState3's
 * int and object stacks, a model-cache removal, a node-pool release, a collision-flag setter and
 * the per-slot sprite update for players.
 */
package unnamed;

import jaclib.ping.Ping;

import java.io.IOException;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostPinger implements Runnable
{
    /**
     * Clears the address and puts roundTripTime back to its starting constant before the lookup,
     * so a failed or skipped lookup leaves address null and later ping cycles send nothing;
     * resolveHost, assignHost and updateHost run the same steps.
     */
    void setHost(String value) {
        this.host = value;
        this.address = null;
        this.roundTripTime = -4535698363428818199L;
        // The null check matters because InetAddress.getByName(null) resolves to the loopback
        // address instead of failing.
        if (null != this.host) {
            try {
                // May block on a name lookup; an UnknownHostException is swallowed, so the only
                // sign of failure is the null address.
                this.address = InetAddress.getByName(this.host);
            }
            catch (UnknownHostException ex) {}
        }
    }
    
    /**
     * Same steps as setHost, except that a RuntimeException is rethrown through
     * ErrorWrapper.wrapException with a label naming the method.
     */
    void resolveHost(final String value, final byte seed) {
        try {
            this.host = value;
            this.address = null;
            this.roundTripTime = -4535698363428818199L;
            if (null != this.host) {
                try {
                    this.address = InetAddress.getByName(this.host);
                }
                catch (UnknownHostException unknownHostException) {}
            }
        }
        catch (RuntimeException exception) {
            // Each catch block in this class follows this pattern: the RuntimeException is passed
            // with a label string to ErrorWrapper.wrapException and whatever that returns is
            // thrown.
            throw ErrorWrapper.wrapException(exception, "t.t(" + ')');
        }
    }
    
    void assignHost(String value) {
        this.host = value;
        this.address = null;
        this.roundTripTime = -4535698363428818199L;
        if (null != this.host) {
            try {
                this.address = InetAddress.getByName(this.host);
            }
            catch (UnknownHostException ex) {}
        }
    }
    
    /**
     * The loops read running only between cycles, so a cycle already in progress, including its
     * ping and flushTicks call, finishes before the loop exits.
     */
    void stop(int seed){
        try{
            running = false;
        }
        
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "t.g(" + ')');
        }
    }
    
    /**
     * One ping cycle without the exception wrapper; pingCycle and pingWithDelay run the same body.
     */
    void pingOnce() {
        if (this.address != null) {
            try {
                final byte[] address = this.address.getAddress();
                // The first four bytes of the raw address go to Ping.t with 10000L as its last
                // argument. The result, times a fixed multiplier, replaces roundTripTime. Any
                // Throwable, errors included, is swallowed and leaves the previous value in place.
                this.roundTripTime = 4535698363428818199L * Ping.t(address[0], address[1], address[2], address[3], 10000L);
            }
            catch (Throwable t) {}
        }
    	// Runs on every cycle, whether or not a ping was sent, so a loop with no resolved address
    	// still goes through this call each time round.
    	FileLoader2.flushTicks(1000L);
    }
    
    /**
     * The cycle that run executes; any RuntimeException thrown outside the inner catch is wrapped
     * with the label for this method.
     */
    void pingCycle(final int seed) {
        try {
            if (this.address != null) {
                try {
                    final byte[] address = this.address.getAddress();
                    this.roundTripTime = 4535698363428818199L * Ping.t(address[0], address[1], address[2], address[3], 10000L);
                }
                catch (Throwable t) {}
            }
        	FileLoader2.flushTicks(1000L);
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "t.o(" + ')');
        }
    }
    
    @Override
    public void run() {
        try {
            // running is volatile, so a stop or halt call from another thread is seen at the next
            // check.
            while (this.running) {
                this.pingCycle(-1784513610);
            }
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "t.run(" + ')');
        }
    }
    
    void updateHost(String value) {
        this.host = value;
        this.address = null;
        this.roundTripTime = -4535698363428818199L;
        if (null != this.host) {
            try {
                this.address = InetAddress.getByName(this.host);
            }
            catch (UnknownHostException ex) {}
        }
    }
    
    /**
     * Returns the stored field times a fixed multiplier. Before the first successful ping, and
     * after any host change, this is the product for the reset constant; getRoundTripTimeMillis
     * and getRoundTripTimeScaled compute the same product without the wrapper.
     */
    long getRoundTripTime(final byte seed) {
        try {
            return -5468026169769641305L * this.roundTripTime;
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "t.b(" + ')');
        }
    }
    
    long getRoundTripTimeMillis(){
        return -5468026169769641305L * roundTripTime;
    }
    
    long getRoundTripTimeScaled(){
        return -5468026169769641305L * roundTripTime;
    }
    
    void halt(){
        running = false;
    }
    
    /**
     * Same loop as run without the exception wrapper; runLoopAlternate is identical apart from the
     * int argument it passes.
     */
    public void runLoop() {
        while (this.running) {
            this.pingCycle(1921348572);
        }
    }
    
    public void runLoopAlternate() {
        while (this.running) {
            this.pingCycle(-2051070825);
        }
    }
    
    void pingWithDelay() {
        if (this.address != null) {
            try {
                final byte[] address = this.address.getAddress();
                this.roundTripTime = 4535698363428818199L * Ping.t(address[0], address[1], address[2], address[3], 10000L);
            }
            catch (Throwable t) {}
        }
    	FileLoader2.flushTicks(1000L);
    }
    
    /**
     * running starts true, so a loop started right away keeps cycling; host and address start
     * null, so those cycles only call flushTicks until a host setter runs.
     */
    HostPinger(){
        try{
            roundTripTime = -4535698363428818199L;
            running = true;
        }
        
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "t.<init>(" + ')');
        }
    }
    
    /**
     * Removes the entry for value from ModelLoader2.modelCache.
     */
    static void schedulePing(final int value, final int seed) {
        try {
            ModelLoader2.modelCache.remove(value, 803333613);
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "t.o(" + ')');
        }
    }
    
    /**
     * Clears the actor's model type and data and sets its model id from the int stack. When the
     * actor's child index compares equal to -1 and flags.dynamic is false, PiecewiseCurve.apply
     * also runs on the actor's id.
     */
    static final void resetEntityState(final Actor actor, final Flags flags, final ScriptState3 state, final int seed) {
        try {
            actor.modelType = -1278373406;
            actor.modelData = null;
            actor.modelId = state.intStack[(state.intSp -= -1276300559) * 1459453457] * -1495231301;
            if (-908986573 * actor.childIndex == -1 && !flags.dynamic) {
                PiecewiseCurve.apply(-1301034373 * actor.id, (byte)(-41));
            }
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "t.hh(" + ')');
        }
    }
    
    static final void pushPlayerNames(final ScriptState3 state, final int seed) {
        try {
            // The index comes from the int stack slot reached after adjusting intSp.
            final int index = state.intStack[(state.intSp -= -1276300559) * 1459453457];
            // Outside slot state 2, or at or past friendCount, the else branch runs; a negative
            // index passes this test and throws from the array access, which the catch then wraps.
            if (2 == 2032149745 * client.slotState && index < 1610564335 * client.friendCount) {
                final FriendEntry interfaceHandler = client.friends[index];
                // Each branch writes exactly two strings to the object stack, adjusting objSp
                // before each write: the name, then the previous name or "" when none is set. The
                // else branch writes two empty strings, so callers always find two entries.
                state.objStack[(state.objSp += 815084649) * -15492135 - 1] = interfaceHandler.name;
                if (null != interfaceHandler.previousName) {
                    state.objStack[(state.objSp += 815084649) * -15492135 - 1] = interfaceHandler.previousName;
                }
                else {
                    state.objStack[(state.objSp += 815084649) * -15492135 - 1] = "";
                }
            }
            else {
                state.objStack[(state.objSp += 815084649) * -15492135 - 1] = "";
                state.objStack[(state.objSp += 815084649) * -15492135 - 1] = "";
            }
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "t.xd(" + ')');
        }
    }
    
    static final void pushCameraAngles(final ScriptState3 state, final byte seed) throws EmptyException {
        try {
            state.intSp -= 1742366178;
            // yaw and pitch are the two neighbouring int-stack entries after one pointer
            // adjustment. Each is turned into radians below; for example, yaw 4096 gives
            // 2*4096*pi/16384 = pi/2, about 1.5708.
            final int yaw = state.intStack[state.intSp * 1459453457];
            final int pitch = state.intStack[state.intSp * 1459453457 + 1];
            // 16384 units make two full turns
            MiscUtil.spriteCache.setAngles((float)(2.0 * (yaw * 3.141592653589793) / 16384.0), (float)(2.0 * (pitch * 3.141592653589793) / 16384.0), 2143021169);
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "t.ajq(" + ')');
        }
    }
    
    /**
     * Pushes the id of the camera's view mode (ActionType2).
     */
    static final void pushCameraValue(final ScriptState3 state, final int seed) {
        try {
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = MiscUtil.spriteCache.getViewMode((byte)18).id * -1901258671;
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "t.akg(" + ')');
        }
    }
    
    static final void processGameTick(final int seed) {
        try {
            // While frameSkipCount reads above 1 it is lowered and statsTick takes a snapshot of
            // cycleCounter.
            if (-219188733 * client.frameSkipCount > 1) {
                client.frameSkipCount -= -458602325;
                client.statsTick = 928515231 * client.cycleCounter;
            }
            // A set connected flag is cleared and handed to ParticleInstance.checkLoginState; the
            // rest of the tick is skipped.
            if (client.connection.connected) {
                client.connection.connected = false;
                ParticleInstance.checkLoginState(-2138714272);
                return;
            }
            if (!Flags2.enabled) {
                SceneResetter.resetWorld(-440346227);
            }
            // Reads at most 100 records per tick from the connection and stops at the first
            // tryLoadRecord that returns false, which bounds the work done in one tick.
            for (int i = 0; i < 100; ++i) {
                if (!OpList.tryLoadRecord(client.connection, -362638680)) {
                    break;
                }
            }
            // The state is read after the record loop; anything other than 7 ends the tick here.
            int state = client.gameState * 999126357;
            if (7 != state) {
                return;
            }
            // Each INPUT_EVENTS packet gets a placeholder byte, then the start position, then the
            // events; writeSizeByte then stores the bytes written since start. If the position
            // moves from start to start+12, the size is 12, which does not count the placeholder
            // itself.
            while (SoundId.hasActiveSession(-1351142859)) {
                final OutgoingPacket session = PacketFactory.createSession(DataType.INPUT_EVENTS, client.connection.output, (byte)38);
                session.buffer.putByte(0, 1182984315);
                final int start = session.buffer.position * -1100769151;
                AwtRenderer.writeInputEvents(session.buffer, (byte)116);
                // patch the placeholder byte with the written length
                session.buffer.writeSizeByte(session.buffer.position * -1100769151 - start, (byte)(-11));
                client.connection.queuePacket(session, 740622268);
            }
            // Runs a repeating cycle. A pending activeScene with a stamp other than -1 is reported
            // and cleared, and the next request is set 30000 ms ahead. With no activeScene,
            // client.pingWorker is asked for a new one once that time is reached.
            if (null != FadeEffect.activeScene) {
                if (FadeEffect.activeScene.stamp * -742504547 != -1) {
                    final OutgoingPacket session2 = PacketFactory.createSession(DataType.PERFORMANCE_REPORT, client.connection.output, (byte)(-21));
                    // The loop has no break, so if several beans are valid the last one wins. Its
                    // baseline fields are reset at the same time.
                    if (null == FloatLayer.gcBean || !FloatLayer.gcBean.isValid()) {
                        try {
                            for (final GarbageCollectorMXBean garbageCollectorMXBean : ManagementFactory.getGarbageCollectorMXBeans()) {
                                if (garbageCollectorMXBean.isValid()) {
                                    FloatLayer.gcBean = garbageCollectorMXBean;
                                    client.lastGcSampleTime = 7052209543627935687L;
                                    client.lastGcCollectionTime = 474063447964224377L;
                                }
                            }
                        }
                        catch (Throwable t) {}
                    }
                    // share of elapsed time spent in garbage collection, in percent
                    int gcPercent = -1;
                    final long now = TimeUtil.nowAdjustedChecked(1889719284);
                    if (FloatLayer.gcBean != null) {
                        final long collectionTime = FloatLayer.gcBean.getCollectionTime();
                        // When the stored collection time reads back as -1 there is no baseline,
                        // so gcPercent stays -1. Otherwise, 50 ms of collection over 1000 ms
                        // elapsed gives 50*100/1000 = 5. A zero timeDelta also leaves -1 and
                        // avoids dividing by zero.
                        if (-1L != 3220056646989254967L * client.lastGcCollectionTime) {
                            final long gcDelta = collectionTime - 3220056646989254967L * client.lastGcCollectionTime;
                            final long timeDelta = now - 7289305288886779401L * client.lastGcSampleTime;
                            if (0L != timeDelta) {
                                gcPercent = (int)(gcDelta * 100L / timeDelta);
                            }
                        }
                        // The current readings become the baseline for the next report, whether or
                        // not a percent was computed.
                        client.lastGcCollectionTime = -474063447964224377L * collectionTime;
                        client.lastGcSampleTime = -7052209543627935687L * now;
                    }
                    // Packet layout: gcPercent as a signed byte, fps as a byte, then the scene
                    // stamp as a short.
                    session2.buffer.writeSignedByte(gcPercent, -1703540735);
                    session2.buffer.putByte(1490987697 * client.fps, 1837173007);
                    session2.buffer.writeShort(FadeEffect.activeScene.stamp * -742504547, -1177228115);
                    client.connection.queuePacket(session2, -1407733431);
                    FadeEffect.activeScene = null;
                    ScriptOperations.counter = 7909547843807858033L * (now + 30000L);
                }
            }
            else if (TimeUtil.nowAdjustedChecked(-1726732539) >= 5302661860983657361L * ScriptOperations.counter) {
                FadeEffect.activeScene = client.pingWorker.requestPing(ActiveSession.defaultText.host, 1923739194);
            }
            ClientSync.flushInputPackets();
            ViewMode.flushQueue(2023759027);
            // Polled once per tick and used further down by matchLimited.
            final StreamOpcode streamOpcode = (StreamOpcode)client.streamQueue.poll((byte)45);
            // Camera steering runs only while a scene exists, in scene mode 1 (steerCamera) or 6
            // (interpolateCamera).
            if (client.world.getScene(948940831) != null) {
                if (Input.sceneMode * -1887752857 == 1) {
                    CameraController.steerCamera(692075194);
                }
                else if (-1887752857 * Input.sceneMode == 6) {
                    ClientOps2.interpolateCamera(1733775583);
                }
            }
            // A speed that was not changed this tick halves, so a yaw speed of 8.0 left alone
            // falls to 4, 2, then 1 over three ticks.
            if (client.cameraYawChanged) {
                client.cameraYawChanged = false;
            }
            else {
                client.cameraYawSpeed /= 2.0f;
            }
            if (client.cameraPitchChanged) {
                client.cameraPitchChanged = false;
            }
            else {
                client.cameraPitchSpeed /= 2.0f;
            }
            // Scene mode 5 is used only when ParticleType.isLoaded is false.
            if (ParticleType.isLoaded((byte)(-83))) {
                Flags2.updateCameraMatrix(-1007286826);
            }
            else if (5 == -1887752857 * Input.sceneMode) {
                final TileCoord baseTile = client.world.getBaseTile(1531644709);
                // Tile coordinates shifted left by 9, so tile 3 becomes 1536 (512 units per tile).
                final int baseX = baseTile.x * 1292907015 << 9;
                final int baseY = baseTile.y * -1426797015 << 9;
                // A non-positive timestamp is first set to now, so the first pass has almost no
                // elapsed time to work through.
                if (-8897500396498480111L * OutgoingMessage.timeStamp <= 0L) {
                    OutgoingMessage.timeStamp = TimeUtil.nowAdjustedChecked(1727535361) * 8650541091233717489L;
                }
                // advance the camera in steps of one and a quarter frames
                float remaining = (float)(TimeUtil.nowAdjustedChecked(1910756113) - OutgoingMessage.timeStamp * -8897500396498480111L);
                // 1000 is divided by the frame rate in integer math before the 1.25 factor. At 50
                // fps the step is 20*1.25 = 25 ms, so 60 ms left is fed as updates of 0.025, 0.025
                // and 0.010 seconds.
                final int step = (int)(1000 / TimeUtil2.getFrameRate(93050126) * 1.25);
                while (remaining > 0.0f) {
                    final float min = Math.min(remaining, (float)step);
                    MiscUtil.spriteCache.update(min / 1000.0f, client.world.getMapData(73692061).tileHeights, client.world.getLevel(90667299), baseX, baseY, -118182653);
                    remaining -= step;
                }
                OutgoingMessage.timeStamp = TimeUtil.nowAdjustedChecked(-1734764979) * 8650541091233717489L;
            }
            ModeTable.drainPending((short)6564);
            // The state is checked again after drainPending, and the tick ends if it is no longer
            // 7.
            state = client.gameState * 999126357;
            if (7 != state) {
                return;
            }
            client.world.getUpdater((byte)50).update(client.world, -2135573452);
            ObjectDefinitionVariant.flushPendingQueues((byte)84);
            // More than 10 inbound items bumps idleCycles; once idleCycles reads above 2250,
            // checkLoginState runs and the tick ends.
            if (1355071155 * client.inboundCount > 10) {
                client.connection.idleCycles += 794788981;
            }
            if (-859886627 * client.connection.idleCycles > 2250) {
                ParticleInstance.checkLoginState(-1371348243);
                return;
            }
            // Three-way branch on clientMode: mode 2 updates and renders entities; otherwise a
            // true result from matchLimited on this tick's opcode, keys and clicks logs out;
            // otherwise the cutscene modes below run.
            if (-1713149021 * client.clientMode == 2) {
                Font2.updateEntities(1332269401);
                ObjectType2.renderAllNpcs(-605687460);
            }
            else if (Slot.store.definition.matchLimited(streamOpcode, client.keyEvents, -97439791 * client.clickCount, Option.sharedHandler, 1119159009)) {
                LogoutState.logout(false, 641738313);
            }
            else {
                // Mode 3 moves to mode 0 once SoundEffectTask.loadArchive succeeds for the open
                // interface, after submitting a ReflectionLoader. That lets the next check start a
                // cutscene in the same tick unless gameState is 1.
                if (3 == -1713149021 * client.clientMode && SoundEffectTask.loadArchive(1481280767 * client.openInterfaceId, (short)30883)) {
                    client.world.submit(new ReflectionLoader(OpFlags.ALPHA_ONLY, null), 1682145461);
                    client.clientMode = 0;
                }
                if (0 == -1713149021 * client.clientMode && 1 != client.gameState * 999126357) {
                    ArchiveLoader.cache.reset(460846767);
                    client.clientMode = 1333927947;
                    client.cutsceneStartCycle = 1005068425 * client.cycle;
                    client.cutsceneStep = 0;
                    client.cameraUpdated = false;
                    ClientStateHelper.syncViewport(1813096355);
                }
                if (1 == client.clientMode * -1713149021) {
                    // Hooks run in order while each one's paramCount is not above the elapsed
                    // cycles. The loop stops at the first hook not yet due, when setMode moves
                    // clientMode away from 1, or after the last hook. With hooks due at 0, 5 and
                    // 20 and 6 cycles elapsed, two run and cutsceneStep is left on the third.
                    final int elapsed = client.cycle - -1810147911 * client.cutsceneStartCycle;
                    if (client.cutsceneStep * 533381183 < ArchiveLoader.hooks.length) {
                        while (true) {
                            final BaseTask baseTask = ArchiveLoader.hooks[533381183 * client.cutsceneStep];
                            if (baseTask.paramCount * -1750137693 > elapsed) {
                                break;
                            }
                            baseTask.setMode((byte)0);
                            if (client.clientMode * -1713149021 != 1) {
                                break;
                            }
                            client.cutsceneStep += 634466239;
                            if (client.cutsceneStep * 533381183 >= ArchiveLoader.hooks.length) {
                                break;
                            }
                        }
                    }
                    if (client.clientMode * -1713149021 == 1) {
                        // While still in mode 1, every initialised group is rendered again on each
                        // tick.
                        for (int j = 0; j < ArchiveLoader.groups.length; ++j) {
                            final LocObject locObject = ArchiveLoader.groups[j];
                            if (locObject.initialised) {
                                SceneRenderer3.renderRegion(locObject.getRenderable(-2101875353), true, (byte)96);
                            }
                        }
                    }
                }
            }
            LayerType.flushPendingUpdates(-615475362);
            Sessions.tickFlaggedWidgets(78649609);
            SmoothTimer.processUpdateQueue(2115192191);
            PlaySoundTask.applyMapTheme(false, (byte)(-62));
            Descriptor.updateLoading(ClientUtils.drawer, DisplayMode4.cachedWidget, 2112699521);
            client.pendingUpdates += 526803297;
            // A set destFlag is cleared once moveFlag reads 400 or more.
            if (0 != -2132917539 * client.destFlag) {
                client.moveFlag += 242698140;
                if (client.moveFlag * 1287616819 >= 400) {
                    client.destFlag = 0;
                }
            }
            if (null != client.pendingTarget) {
                client.dragCycles -= 2093143085;
                // A pending target is redrawn and released after 15 cycles.
                if (-193895333 * client.dragCycles >= 15) {
                    Dispatcher2.markDirty(client.pendingTarget, (byte)(-91));
                    client.pendingTarget = null;
                }
            }
            client.cycleCounter += 795367115;
            if (client.mapFlagPending) {
                final OutgoingPacket session3 = PacketFactory.createSession(DataType.MAP_FLAG, client.connection.output, (byte)46);
                // Packs three counters into one int: shifted by 28, by 14, and unshifted. Values
                // 1, 2 and 3 give 268435456 | 32768 | 3 = 268468227; the fields overlap unless the
                // lower two fit in 14 bits and the first in 4.
                session3.buffer.writeInt(1121114483 * SceneLoader2.pendingCount << 28 | ObjectDefLoader.counter * 30386723 << 14 | 55426921 * ScriptState2.lastSeenKey, (byte)99);
                client.connection.queuePacket(session3, 1271534882);
                client.mapFlagPending = false;
            }
            runInterfaceTick();
            // Staff-only shortcut: while both keys are held, the player moves by wheelDelta
            // planes, clamped to 0..3.
            if (client.staffLevel * 191010677 > 0 && Option.sharedHandler.hasFlag(82, -575868454) && Option.sharedHandler.hasFlag(81, -224829382) && 0 != client.wheelDelta * 1852263807) {
                // With the player on plane 2 and the multiplied wheelDelta equal to 3, 2-3 = -1 is
                // clamped to 0.
                int plane = ((ActorEntity)ClientState.localPlayer).plane - 1852263807 * client.wheelDelta;
                if (plane < 0) {
                    plane = 0;
                }
                else if (plane > 3) {
                    plane = 3;
                }
                final TileCoord tile = client.world.getBaseTile(1441422152);
                // The walk target is the base tile plus the first entry of the local player's
                // path.
                SceneActions.walk(plane, tile.x * 1292907015 + ClientState.localPlayer.pathX[0], ClientState.localPlayer.pathY[0] + tile.y * -1426797015, -981238572);
            }
            // Each of the five component timers goes up by one on every tick that gets this far.
            for (int k = 0; k < 5; ++k) {
                client.componentTimers[k]++;
            }
            // Opens the game dialog when a full sync is needed and the last sync is more than
            // 60000 ms old.
            if (UiManager.instance.needsFullSync && UiManager.instance.lastSyncTime * -6260526036497549203L < TimeUtil.nowAdjustedChecked(-86516296) - 60000L) {
                LightingSampler.openGameDialog(815411761);
            }
            UiManager.instance.sendPendingBatchShort((short)(-20597));
            // Notices more than 5 seconds old are shown with the active suffix when code is
            // positive, or the inactive suffix when code is 0. Each one is then unlinked, so a
            // negative code is dropped without a message.
            for (ScriptOps2 scriptOps2 = (ScriptOps2)client.loginNotices.nextCursorNode(705331585); scriptOps2 != null; scriptOps2 = (ScriptOps2)client.loginNotices.nextCursor((short)28969)) {
                if (scriptOps2.timeSeconds * 376030027 < TimeUtil.nowAdjustedChecked(743561340) / 1000L - 5L) {
                    if (scriptOps2.code > 0) {
                        ScriptHandler.showMessage(5, 0, "", "", "", scriptOps2.name + Localization.activeSuffix.get(TypeKind.sharedPool, 1455492279), -1581135739);
                    }
                    if (0 == scriptOps2.code) {
                        ScriptHandler.showMessage(5, 0, "", "", "", scriptOps2.name + Localization.inactiveSuffix.get(TypeKind.sharedPool, 1825549348), -1581135739);
                    }
                    scriptOps2.unlink(2143714241);
                }
            }
            // random camera drift, reversed at fixed bounds
            client.cameraJitterCycle += 527461163;
            // A roll of 0..7 picks the axes by bit: roll 5 (binary 101) steps X and Z but not Y.
            // The bound checks below run on every tick and flip the step direction once an axis
            // passes its limit.
            if (client.cameraJitterCycle * 1177746307 > 506) {
                client.cameraJitterCycle = 0;
                final int roll = (int)(Math.random() * 8.0);
                if (1 == (roll & 0x1)) {
                    client.cameraJitterX += 1473410037 * client.cameraJitterXStep;
                }
                if (2 == (roll & 0x2)) {
                    client.cameraJitterY += client.cameraJitterYStep * 1289337153;
                }
                if (4 == (roll & 0x4)) {
                    client.cameraJitterZ += client.cameraJitterZStep * 326410315;
                }
            }
            if (375051507 * client.cameraJitterX < -53) {
                client.cameraJitterXStep = -850324770;
            }
            if (375051507 * client.cameraJitterX > 57) {
                client.cameraJitterXStep = 850324770;
            }
            if (533982891 * client.cameraJitterY < -62) {
                client.cameraJitterYStep = 196231302;
            }
            if (533982891 * client.cameraJitterY > 57) {
                client.cameraJitterYStep = -196231302;
            }
            if (437220195 * client.cameraJitterZ < -43) {
                client.cameraJitterZStep = 1371755009;
            }
            if (437220195 * client.cameraJitterZ > 42) {
                client.cameraJitterZStep = -1371755009;
            }
            client.rotationJitterCycle -= 798448763;
            if (-470164147 * client.rotationJitterCycle > 507) {
                client.rotationJitterCycle = 0;
                // Only bits 0 and 1 of the roll are tested here, so rolls 4 to 7 act like 0 to 3:
                // angle for bit 0, zoom for bit 1.
                final int roll = (int)(Math.random() * 8.0);
                if (1 == (roll & 0x1)) {
                    client.minimapAngle += -393005455 * client.rotationJitterYawStep;
                }
                if (2 == (roll & 0x2)) {
                    client.minimapZoom += 1822734051 * client.rotationJitterPitchStep;
                }
            }
            if (695784791 * client.minimapAngle < -64) {
                client.rotationJitterYawStep = 691113134;
            }
            if (695784791 * client.minimapAngle > 61) {
                client.rotationJitterYawStep = -691113134;
            }
            if (-622240591 * client.minimapZoom < -20) {
                client.rotationJitterPitchStep = 999195195;
            }
            if (-622240591 * client.minimapZoom > 11) {
                client.rotationJitterPitchStep = -999195195;
            }
            client.connection.flushed -= 1652891179;
            // A KEEP_ALIVE packet is enqueued while the flushed counter reads above 50.
            if (2056474493 * client.connection.flushed > 50) {
                client.connection.enqueue(PacketFactory.createSession(DataType.KEEP_ALIVE, client.connection.output, (byte)4), -437480083);
            }
            // Pending settings go out once, and the flag is then cleared.
            if (client.settingsChanged) {
                ActionSlot.sendPacket(2076967240);
                client.settingsChanged = false;
            }
            try {
                // A failed flush is treated like a lost connection and passed to checkLoginState.
                client.connection.flush((byte)81);
            }
            catch (IOException ex) {
                ParticleInstance.checkLoginState(-1261005757);
            }
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "t.gj(" + ')');
        }
    }
    
    /**
     * The interface step of a tick: the pointer pass over the root interface (hover, menu rows,
     * drag area), the three script-event queues, the drag and the click. The game tick runs it in
     * state 7; client.tick runs it on the login screen (4) and in the lobby (5): the login ops act
     * only in 4 and the world-list ops only in 5, and the lobby frame (DefinitionCache2.resetGameState)
     * draws the hover, menu and cursor it sets.
     */
    static void runInterfaceTick() {
        // Hover and drop target, drag-place and active-component state are cleared before the event
        // queues run, so only the pass and handlers of this tick can set them. clickMode is reset below if none did.
        client.hoverTarget = null;
        client.dropTarget = null;
        client.dragEnabled = false;
        client.dragPending = false;
        InterfaceHandler.activeComponent = null;
        DefinitionCache.setContext(null, -1, -1, -855333276);
        // With target mode active, menuParam keeps its value across ticks; otherwise it is reset
        // on every tick.
        if (!client.targetModeActive) {
            client.menuParam = 1968491103;
        }
        ArchiveCache.applyViewport(-1653672317);
        // drain the three event queues in order, skipping events of detached components
        ComponentState componentState;
        for (componentState = (ComponentState)client.highPriorityEvents.removeFirst(-1192049293); null != componentState; componentState = (ComponentState)client.highPriorityEvents.removeFirst(-1192049293)) {
            final Actor target = componentState.primaryFrame;
            // An event whose component has a child index is dropped unless the parent is found,
            // has a children array longer than that index, and holds this same object at that
            // slot. Events with a negative index always run.
            if (-908986573 * target.childIndex >= 0) {
                final Actor lookupEntry = BitUtil.lookupEntry(424660607 * target.parentId, -2040393463);
                if (null == lookupEntry || null == lookupEntry.children || -908986573 * target.childIndex >= lookupEntry.children.length || lookupEntry.children[-908986573 * target.childIndex] != target) {
                    continue;
                }
            }
            SteeringIntegrator.processAgentTick(componentState, 1929415853);
        }
        ComponentState componentState2;
        for (componentState2 = (ComponentState)client.normalPriorityEvents.removeFirst(1514869566); null != componentState2; componentState2 = (ComponentState)client.normalPriorityEvents.removeFirst(1514869566)) {
            final Actor target2 = componentState2.primaryFrame;
            if (-908986573 * target2.childIndex >= 0) {
                final Actor lookupEntry2 = BitUtil.lookupEntry(424660607 * target2.parentId, -1502061997);
                if (null == lookupEntry2 || null == lookupEntry2.children || -908986573 * target2.childIndex >= lookupEntry2.children.length || lookupEntry2.children[target2.childIndex * -908986573] != target2) {
                    continue;
                }
            }
            SteeringIntegrator.processAgentTick(componentState2, 1912691238);
        }
        ComponentState componentState3;
        for (componentState3 = (ComponentState)client.lowPriorityEvents.removeFirst(-1500193837); null != componentState3; componentState3 = (ComponentState)client.lowPriorityEvents.removeFirst(-1500193837)) {
            final Actor target3 = componentState3.primaryFrame;
            if (-908986573 * target3.childIndex >= 0) {
                final Actor lookupEntry3 = BitUtil.lookupEntry(424660607 * target3.parentId, -1888528399);
                if (null == lookupEntry3 || lookupEntry3.children == null || -908986573 * target3.childIndex >= lookupEntry3.children.length || lookupEntry3.children[-908986573 * target3.childIndex] != target3) {
                    continue;
                }
            }
            SteeringIntegrator.processAgentTick(componentState3, 2101119807);
        }
        // clickMode is cleared only when none of the handlers above set an active component.
        if (null == InterfaceHandler.activeComponent) {
            client.clickMode = 0;
        }
        // Drag movement is updated after all three queues, so it sees the state the handlers left.
        if (null != client.draggedComponent) {
            PlayMode.updateDragMovement((byte)(-10));
        }
        // The click is handled last, after hover, events and drag have been settled for this tick.
        ItemFlags.handleClick(952470950);
    }

    /**
     * Clears next2 first, so a pooled node holds no link. The node is pushed back only while
     * poolSize reads below 20; otherwise it is simply not kept.
     */
    static void releaseNode(final PooledNode2 node, final byte seed) {
        try {
            node.next2 = null;
            if (737348017 * PooledNode2.poolSize < 20) {
                PooledNode2.pool.push(node, (short)(-4420));
                PooledNode2.poolSize -= 962224303;
            }
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "t.h(" + ')');
        }
    }
    
    static final void maskStackValue(final ScriptState3 state, final byte seed) {
        try {
            // Reads one int-stack value, then writes its low 14 bits to the slot below the
            // adjusted pointer; 0x4001 (16385) becomes 1 and 0x3FFF (16383) stays 16383.
            final int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (value & 0x3FFF);
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "t.uc(" + ')');
        }
    }
    
    static void setFlagAt(final int x, final int y, final boolean flag, final byte seed) {
        try {
            // Coordinates outside collisionMap throw ArrayIndexOutOfBoundsException, which the
            // catch wraps.
            LightingSampler.collisionMap[x][y] = flag;
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "t.k(" + ')');
        }
    }
    
    /**
     * ids, delays and masks are read in parallel up to ids.length. Bit j of masks[i] selects slot
     * j of appearanceCache, so mask 5 (binary 101) updates slots 0 and 2. The inner loop stops
     * once the shifted mask is zero or the slots run out.
     */
    public static void updateSpriteSlots(final PlayerEntity playerEntity, final int[] ids, final int[] delays, final int[] masks, final int seed) {
        try {
            for (int i = 0; i < ids.length; ++i) {
                final int id = ids[i];
                int mask = masks[i];
                final int delay = delays[i];
                for (int j = 0; mask != 0 && j < playerEntity.appearanceCache.length; ++j, mask >>>= 1) {
                    if (0 != (mask & 0x1)) {
                        // An id of -1 clears every slot selected by the mask.
                        if (-1 == id) {
                            playerEntity.appearanceCache[j] = null;
                        }
                        else {
                            final ObjectDef definition = TaskQueue.sharedRe.loadRecord(id, (byte)115);
                            final int rotation = -436258837 * definition.rotation;
                            MapSprite sprite = playerEntity.appearanceCache[j];
                            if (null != sprite && sprite.isActive(-948037047)) {
                                // For the same id, the definition's rotation decides: 0 drops the
                                // sprite so a fresh one is made below, 1 restarts it with the new
                                // delay, 2 resets its animation. Any other value leaves it as it
                                // is.
                                if (id == sprite.getId(1799641587)) {
                                    if (rotation == 0) {
                                        playerEntity.appearanceCache[j] = null;
                                        sprite = null;
                                    }
                                    else if (rotation == 1) {
                                        sprite.restart((byte)109);
                                        sprite.frameIndex2 = -1439112729 * delay;
                                    }
                                    else if (rotation == 2) {
                                        sprite.resetAnimation(-1762357495);
                                    }
                                }
                                else if (-261386863 * definition.modelOffsetX >= sprite.getDefinition(2038690803).modelOffsetX * -261386863) {
                                    playerEntity.appearanceCache[j] = null;
                                    sprite = null;
                                }
                            }
                            // A new sprite is made whenever the slot ends up empty or holds an
                            // inactive one, and starts with the given id and delay.
                            if (sprite == null || !sprite.isActive(-1320038137)) {
                                final MapSprite created = playerEntity.appearanceCache[j] = new MapSprite(playerEntity);
                                created.start(id, 1746729153);
                                created.frameIndex2 = -1439112729 * delay;
                            }
                        }
                    }
                }
            }
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "t.hl(" + ')');
        }
    }
    
    /**
     * Volatile because the ping loop writes it on its own thread while the getters read it from
     * others.
     */
    volatile long roundTripTime;
    String host;
    InetAddress address;
    /**
     * Volatile so that a stop or halt call made on another thread ends the loop at its next check.
     */
    volatile boolean running;
}
