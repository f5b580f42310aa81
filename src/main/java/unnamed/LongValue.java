/*
 * A CacheNode holding one long, stored multiplied by a fixed constant. A static routine tears down
 * and reinitialises the client session. It closes the main connection, empties the player, NPC,
 * projectile, item and effect tables, and closes open interfaces. It also rerolls the random
 * camera offsets and resets the shared tables and counters used by the scene and scripts.
 */
package unnamed;

public class LongValue extends CacheNode {

    public long value;

    public LongValue(long value) {
        try {
            // Stores the product of the argument and a fixed constant, wrapping on long overflow,
            // rather than the argument itself.
            this.value = -6145738182278687271L * value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("agn.<init>(").append(')').toString());
        }
    }

    static void resetClientState(int i) {
        try {
            // Only when the decoded gameState is 17 is NodeCursor2's reset run, and it runs before
            // the connection is closed.
            if (client.gameState * 999126357 == 17) {
                NodeCursor2.resetClientState((byte) 1);
            }
            client.mainConnection.closeIfOpen(-455488153);
            ViewMode.resetSession(2044346710);
            ResourceCache2.loggingEnabled = true;
            PlayerSlot.initWorldState(-519711989);
            // Drops every cached slot reference so nothing from the old session survives.
            for (int index = 0; index < client.cachedSlots.length; index++) {
                client.cachedSlots[index] = null;
            }
            client.settingsChanged = false;
            // Each offset is drawn from a range around zero before its multiplier; this one from
            // -50..49. minimapZoom is the exception, at -20..9.
            client.cameraJitterX = (((int) (Math.random() * 100.0) - 50) * -350854085);
            client.cameraJitterY = (((int) (Math.random() * 110.0) - 55) * -1589863421);
            client.cameraJitterZ = (((int) (Math.random() * 80.0) - 40) * 1122870859);
            client.minimapAngle = (((int) (Math.random() * 120.0) - 60) * 221963879);
            client.minimapZoom = (((int) (Math.random() * 30.0) - 20) * 1908370513);
            // The yaw is drawn from -80..79 and masked into 0..16383, so negatives wrap to the top
            // of the range. For example, -5 becomes 16379.
            client.randomYaw = ((int) (Math.random() * 160.0) - 80 & 16383);
            SceneCleaner.clear((short) -1298);
            // Clears all 2048 player slots before the local player reference is dropped.
            for (int index = 0; index < 2048; index++) {
                client.players[index] = null;
            }
            ClientState.localPlayer = null;
            client.npcCount = 0;
            client.entityCount = 0;
            client.npcTable.reset(1109804171);
            client.projectiles.clear((byte) 1);
            client.groundItems.reset(-2062498951);
            client.spotAnims.removeAll(1261238322);
            client.tileEffects.reset(401202889);
            // Fresh lists replace the old ones instead of emptying them, so any holder of an old
            // list keeps its contents.
            SceneLocation.locs = new NodeList();
            SceneLocation.tempLocs = new NodeList();
            SceneObjectDefinitionLite.instanceCount = 0;
            DirtyEntryTracker.tickCount = 0;
            ScriptOps7.traceDepth = 0;
            GraphicsPool.threadCounter = 0;
            CameraEasing.speed = 0;
            SceneSyncState.activeCount = 0;
            FrameBuffer.focusZ = 0;
            ConfigEntry.tickCount = 0;
            IntArrayCondition.instanceCount = 0;
            PingWorker.sequence = 0;
            if (-1 != -1757403577 * client.rootInterface) {
                GraphicsBackend.clearChannel(-1757403577 * client.rootInterface, (byte) 106);
            }
            for (LinkedNode2 node = ((LinkedNode2) client.openInterfaces.first(-136320837)); null != node; node
                    = ((LinkedNode2) client.openInterfaces.next((byte) -20))) {
                // restart from the head when the current node has been detached
                if (!node.isLinked((byte) 46)) {
                    node = ((LinkedNode2) client.openInterfaces.first(-472862116));
                    if (node == null)
                        break;
                }
                // Each open interface is cleared here before the whole map is swapped for a new
                // ParamMap at the line below.
                ReconnectTask.clearLinkedNodes(node, true, false, 733087935);
            }
            client.rootInterface = 1791384713;
            client.openInterfaces = new ParamMap(8);
            SlotType.initArrays(-813737646);
            client.activeEntry = null;
            // Each of the eight player option slots loses its text and flag, and its cursor goes
            // to -1.
            for (int index = 0; index < 8; index++) {
                client.playerOptions[index] = null;
                client.playerOptionFlags[index] = false;
                client.playerOptionCursors[index] = -1;
            }
            Cache2.releaseResources(2091977283);
            client.fullRedraw = true;
            // Together with fullRedraw, sets every one of the 114 dirty flags.
            for (int index = 0; index < 114; index++) {
                client.dirtyFlags[index] = true;
            }
            // The six sound slots get new ModelHeader2 objects rather than being cleared.
            for (int index = 0; index < 6; index++) {
                client.soundSlots[index] = new ModelHeader2();
            }
            client.settings.getActive((byte) -68).refresh((byte) 86);
            client.resetPending = true;
            // One new 256-entry array is shared by four statics, so a write through any of them is
            // seen through all.
            short[] table = new short[256];
            ObjectDefinition6.colorTable = table;
            MenuWidget.colourTable = table;
            TileLocation.scratchShorts = table;
            StackOps.shortTable = table;
            SceneObjectDef.caption = (StringTable.defaultTable.lookup(TypeKind.sharedPool, 1780135128));
            // Reapplies the session state using the backup I/O settings and the current I/O level.
            InterfaceHandler.sessionState.update(InterfaceHandler.sessionState.backupIoSettings,
                    InterfaceHandler.sessionState.ioSettings.getLevel(-1070862387), -2107924438);
            client.idleCycles = 0;
            ScriptOps6.resetLinkedQueues((byte) 0);
            FadeEffect.activeScene = null;
            ScriptOperations.counter = 0L;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("agn.az(").append(')').toString());
        }
    }
}
