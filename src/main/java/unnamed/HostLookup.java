/*
 * Resolves the host name for a packed IPv4 address. The constructor turns the int into an
 * InetAddress, then run (through Runnable) or the resolve and refresh methods store the
 * reverse-lookup result in a volatile field. The getters read that field and return null until a
 * lookup has finished. The static methods work on shared client state rather than on an instance:
 * submitInput echoes and runs a console line, runScript passes one script stack value to a session
 * handler, handleMenuAction turns a chosen menu entry into click markers, outgoing packets and
 * viewport updates by action code, and updateSceneTile rebuilds one scene cell from the
 * groundItems list.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostLookup implements Runnable {

    /**
     * Volatile so that a name written by run on one thread is seen by getters called on another.
     */
    volatile String hostName;
    InetAddress address;

    HostLookup(int ip) throws UnknownHostException {
        try {
            // The int is read high byte first, and each byte is masked before the cast, so
            // negative ints work. For example, 0xC0A80001 gives the bytes of 192.168.0.1.
            address = InetAddress.getByAddress(new byte[]{(byte) (ip >> 24 & 255), (byte)
                    (ip >> 16 & 255), (byte) (ip >> 8 & 255), (byte) (ip & 255)});
        } catch (RuntimeException e) {
            // Every catch in this class rethrows through ErrorWrapper with a short tag naming the
            // class and method, so a wrapped failure shows where it came from.
            throw ErrorWrapper.wrapException(e, "r.<init>(" + ')');
        }
    }

    @Override
    public void run() {
        try {
            // InetAddress.getHostName performs a reverse lookup that can block. When no name is
            // found it returns the address in text form, so after this line hostName is not null.
            this.hostName = this.address.getHostName();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "r.run(" + ')');
        }
    }

    /** readHostName (r.t) under the name that OpFlags's first-commit line calls it by. */
    public String getDisplayName(int dummy) {
        return this.readHostName(dummy);
    }

    public String readHostName(int dummy) {
        try {
            // Null until run, resolveHostName or refreshHostName has assigned the field.
            return this.hostName;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "r.t(" + ')');
        }
    }

    /**
     * Does the lookup on the calling thread and blocks it until the lookup returns. Run does the
     * same work but can be handed to a Thread.
     */
    public void resolveHostName() {
        this.hostName = this.address.getHostName();
    }

    public void refreshHostName() {
        this.hostName = this.address.getHostName();
    }

    /**
     * GetHostName, getCachedHostName and getHostLabel read the same field as readHostName, without
     * the exception wrapper.
     */
    public String getHostName() {
        return this.hostName;
    }

    public String getCachedHostName() {
        return this.hostName;
    }

    public String getHostLabel() {
        return this.hostName;
    }

    static void submitInput(boolean keepInput, byte dummy) {
        try {
            // Trimmed in place, so a kept line has no surrounding whitespace. A line of only
            // spaces becomes empty and takes the blank branch.
            DevConsole.inputLine = DevConsole.inputLine.trim();
            // The history position resets on every submit, blank or not.
            DevConsole.historyIndex = 0;
            // Blank input runs no command and logs nothing; only the cursor is reset.
            if (DevConsole.inputLine.length() == 0) {
                DevConsole.cursor = 0;
            } else {
                // The echo is logged before handleCommand runs, so it appears ahead of anything
                // the command logs.
                ChatLog.appendLog("--> " + DevConsole
                        .inputLine, -1623245121);
                AbstractOverlayRenderer.handleCommand(DevConsole.inputLine, false,
                        keepInput, (byte) -36);
                // Without keepInput, the line and cursor are cleared after the command has run.
                // With keepInput, the text stays and the cursor is derived from its length.
                if (!keepInput) {
                    DevConsole.cursor = 0;
                    DevConsole.inputLine = "";
                } else {
                    DevConsole.cursor = 1809839023 * DevConsole.inputLine.length();
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "r.j(" + ')');
        }
    }

    static final void runScript(ScriptState3 state, int dummy) {
        try {
            // Advances intSp before reading, takes the int at the new stack position, maps it
            // through BitUtil.lookupEntry, and hands that entry with the state to
            // SessionManager.execSetShort.
            SessionManager.execSetShort(BitUtil.lookupEntry((state.intStack[(state.intSp +=
                            1276300559) * 1459453457]), -1646484275), state, (byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "r.ru(" + ')');
        }
    }

    /**
     * Decodes the entry into two tile offsets, an action code, an id and a 64-bit tag, then runs
     * each action check below in turn. Most codes match one check only. A null entry or the entity
     * list's sentinel does nothing.
     */
    static void handleMenuAction(Listener entry, int clickX, int clickY, int dummy) {
        try {
            if (null != entry
                    && Flags2.entityList.sentinel != entry) {
                int arg0 = 2034680387 * entry.capacity;
                int arg1 = entry.limit * -957435793;
                int action = entry.counter * 192094903;
                // Id is the low 32 bits of the decoded timestamp, while tag keeps all 64 bits. For
                // 0x0000000700000003, id is 3 and the high word sent by the tag packets is 7.
                int id = (int) (entry.timestamp * 440034446461557551L);
                long tag = 440034446461557551L * entry.timestamp;
                // Codes at or above 2000 are folded down once, so 2003 acts as 3 and 2058 as 58. A
                // code of 4000 would become 2000 and match no branch.
                if (action >= 2000) {
                    action -= 2000;
                }
                // World tile coordinates in the packets are this base plus arg0 or arg1, while
                // setViewport receives the raw offsets.
                TileCoord base = client.scene.getPlayerPosition(-277061452);
                // These five codes only reach dispatchInput with id and arg0. No action-specific
                // branch below matches them.
                if (action == 1008 || action == 1009 || 1010 == action ||
                        action == 1011 || action == 1012) {
                    SingleCache.dispatchInput(action, id, arg0, -1032024141);
                }

                // Like most packet branches, this one first records the click position and resets
                // the move flags, then sends the packet.
                if (2 == action) {
                    client.clickMarkerX = clickX * 1879158387;
                    client.clickMarkerY = clickY * -1322999791;
                    client.destFlag = -1545647382;
                    client.moveFlag = 0;
                    OutgoingPacket packet = PacketFactory.create(PacketType.TAG_SELECTION,
                            client.connection.output, (byte) 40);
                    // The write order is the packet layout. The tag's high word is masked to 31
                    // bits, so its sign bit is never sent.
                    packet.buffer.putIntMixed2((int) (tag >>> 32) &
                            2147483647, -1038164698);
                    packet.buffer.writeByteNegated(1538154085 * Decompressor.counter, (byte) 99);
                    packet.buffer.writeShort(-1507778839 * client.selectedWidgetId, 136122196);
                    packet.buffer.writeShort(1292907015 * base.x + arg0, -1203778690);
                    packet.buffer.writeShort(-1223147101 * client.selectedItemSlot, -1578200121);
                    packet.buffer.putShortAt2(-1426797015 * base.y + arg1, -2079999097);
                    packet.buffer.writeBit(NodeList.
                            isFlagEnabled((byte) 9) ? 1 : 0, -2066449156);
                    client.connection.send(packet, 519356404);
                    ActionSender.setViewport(arg0, arg1, (byte) -11);
                }

                if (59 == action) {
                    client.clickMarkerX = clickX * 1879158387;
                    client.clickMarkerY = clickY * -1322999791;
                    client.destFlag = -772823691;
                    client.moveFlag = 0;
                    OutgoingPacket packet = PacketFactory.create(PacketType.TILE_SELECTION,
                            client.connection.output, (byte) -47);
                    packet.buffer.putShortPlus(client.selectedWidgetId * -1507778839, (byte) -1);
                    packet.buffer.putIntMixed2(1538154085 * Decompressor.counter, 1654265282);
                    packet.buffer.writeMedium2(-1426797015 * base.y + arg1,
                            -340885828);
                    packet.buffer.putShortAt2(arg0 + base.x * 1292907015,
                            -2053311062);
                    packet.buffer.putShortAt2(client.selectedItemSlot * -1223147101,
                            -2036604291);
                    client.connection.send(packet, -1999828382);
                    ActionSender.setViewport(arg0, arg1, (byte) -19);
                }

                if (action == 23) {
                    // Staff above level zero with the mode check active walk directly to the world
                    // tile, and no packet is sent by this branch.
                    if (client.staffLevel * 191010677 > 0
                            && ModeChecks.isActive(2128686480)) {
                        SceneActions.walk(((ActorEntity) ClientState.localPlayer).plane,
                                arg0 + 1292907015 * base.x, -1426797015 *
                                        base.y + arg1, -981238572);
                    } else {
                        // Unlike the other branches, the packet comes from
                        // ResourceCache2.createPacket, and the click marker is set only for ids
                        // other than 1.
                        OutgoingPacket packet = ResourceCache2.createPacket(arg0, arg1,
                                id, 1035323128);
                        // An id of 1 gets an extra fixed payload with camera yaw, cursor and geometry
                        // data. Any other id only records the click for movement.
                        if (1 == id) {
                            packet.buffer.putByte(-1, 1835164254);
                            packet.buffer.putByte(-1, 432910706);
                            packet.buffer.writeShort((int) client.cameraYaw,
                                    28391373);
                            packet.buffer.putByte(57, 758607824);
                            packet.buffer.putByte(695784791 * client.minimapAngle,
                                    414086119);
                            packet.buffer.putByte(-622240591 *
                                    client.minimapZoom, 1925786868);
                            packet.buffer.putByte(89, 1591208695);
                            Geometry geometry = ClientState.localPlayer.getTransform().position;
                            packet.buffer.writeShort((int) geometry.x,
                                    904671402);
                            packet.buffer.writeShort((int) geometry.z,
                                    88726083);
                            packet.buffer.putByte(63, 1018115789);
                        } else {
                            client.clickMarkerX = 1879158387 * clickX;
                            client.clickMarkerY = clickY * -1322999791;
                            client.destFlag = -772823691;
                            client.moveFlag = 0;
                        }

                        client.connection.send(packet, -194524632);
                        ActionSender.setViewport(arg0, arg1, (byte) -1);
                    }
                }

                if (16 == action) {
                    client.clickMarkerX = clickX * 1879158387;
                    client.clickMarkerY = clickY * -1322999791;
                    client.destFlag = -1545647382;
                    client.moveFlag = 0;
                    OutgoingPacket packet = PacketFactory.create(PacketType.TARGET_SELECTION,
                            client.connection.output, (byte) 65);
                    packet.buffer.putIntMixed2(1538154085 * Decompressor.counter, -611841780);
                    // Carries the local player's index rather than anything from the menu entry,
                    // and this branch does not call setViewport.
                    packet.buffer.putShortPlus(646276877 * ClientState.localPlayer.index, (byte) -1);
                    packet.buffer.writeShort(client.selectedItemSlot * -1223147101, -134153825);
                    packet.buffer.writeMedium2(client.selectedWidgetId * -1507778839,
                            -1380316338);
                    packet.buffer.writeBitAlt(NodeList.
                            isFlagEnabled((byte) -40) ? 1 : 0, (short) -32736);
                    client.connection.send(packet, -1092643077);
                }

                Actor found;
                // Code 25 is handled on its own. Every other code takes the else branch, so 25
                // never reaches the target-mode and pending-target steps at the end.
                if (action == 25) {
                    found = ObjectLookup.find(arg1, arg0, (byte) 0);
                    if (null != found) {
                        // Target mode ends only when the object is found. The found object's state
                        // is then applied and the labels rebuilt.
                        CanvasRenderer.endTargetMode(-2110855269);
                        FlagSet itemDefinition = client.getWidgetConfig(found);
                        ObjectStateLoader.applyObjectState(found, itemDefinition.getLevel((byte) -56),
                                itemDefinition.extra * 973406809, (byte) 125);
                        client.targetName = Lookup.
                                getHiddenUseLabel(found, -2078432732);
                        // Lookup may give null, and the literal "Null" keeps targetName non-null
                        // for the string use that follows.
                        if (null == client.targetName) {
                            client.targetName = "Null";
                        }

                        client.targetLabel = found.name +
                                RandomOffsets.colorTag(16777215, (byte) 7);
                    }

                } else {
                    if (17 == action) {
                        client.clickMarkerX = clickX * 1879158387;
                        client.clickMarkerY = clickY * -1322999791;
                        client.destFlag = -1545647382;
                        client.moveFlag = 0;
                        OutgoingPacket packet = PacketFactory.create(PacketType.GROUND_SELECTION,
                                client.connection.output, (byte) -10);
                        packet.buffer.putShortPlus(arg0 + 1292907015 * base.x, (byte) -1);
                        packet.buffer.putByte(NodeList.
                                isFlagEnabled((byte) 2) ? 1 : 0, 1568943322);
                        packet.buffer.writeShort(id, -11895963);
                        packet.buffer.writeMedium2(arg1 + base.y * -1426797015, -1413736961);
                        packet.buffer.writeByteA(1538154085 * Decompressor.counter, (byte) -1);
                        packet.buffer.writeShort(-1507778839 * client.selectedWidgetId, -419696496);
                        packet.buffer.putShortPlus(client.selectedItemSlot * -1223147101, (byte) -1);
                        client.connection.send(packet, -688754237);
                        ActionSender.setViewport(arg0, arg1, (byte) -9);
                    }

                    // Codes 3 to 6, 1001 and 1002 share one packet body and differ only in packet
                    // type. A null type means none of them matched.
                    DataType tagPacketType = null;
                    if (action == 3) {
                        tagPacketType = PacketType.TAG_OPTION_1;
                    } else if (4 == action) {
                        tagPacketType = PacketType.TAG_OPTION_2;
                    } else if (5 == action) {
                        tagPacketType = PacketType.TAG_OPTION_3;
                    } else if (6 == action) {
                        tagPacketType = PacketType.TAG_OPTION_4;
                    } else if (action == 1001) {
                        tagPacketType = PacketType.TAG_OPTION_5;
                    } else if (1002 == action) {
                        tagPacketType = PacketType.TAG_OPTION_6;
                    }

                    if (null != tagPacketType) {
                        client.clickMarkerX = clickX * 1879158387;
                        client.clickMarkerY = clickY * -1322999791;
                        client.destFlag = -1545647382;
                        client.moveFlag = 0;
                        OutgoingPacket packet = PacketFactory.create(tagPacketType,
                                client.connection.output, (byte) 11);
                        packet.buffer.putByte(NodeList.
                                isFlagEnabled((byte) -71) ? 1 : 0, 1776396803);
                        // Sends the same masked high word of the tag as code 2, but in a different
                        // position in the packet.
                        packet.buffer.putIntMixed2((int) (tag >>> 32) &
                                2147483647, -2113217661);
                        packet.buffer.writeMedium2(-1426797015 * base.y + arg1,
                                -698528021);
                        packet.buffer.putShortPlus(arg0 + 1292907015 *
                                base.x, (byte) -1);
                        client.connection.send(packet, -544304590);
                        ActionSender.setViewport(arg0, arg1, (byte) 65);
                    }

                    if (58 == action) {
                        // Code 58 runs a local object action and sends no packet here.
                        found = ObjectLookup.find(arg1, arg0, (byte) 0);
                        if (null != found) {
                            ObjectActions.perform(found, 1996798751);
                        }
                    }

                    StringNode node;
                    if (60 == action) {
                        // Same staff shortcut as code 23.
                        if (client.staffLevel *
                                191010677 > 0 && ModeChecks.isActive(2120301689)) {
                            SceneActions.walk((
                                    (ActorEntity) ClientState.localPlayer).plane,
                                    base.x * 1292907015 + arg0, -1426797015
                                            * base.y + arg1, -981238572);
                        } else {
                            client.clickMarkerX = clickX * 1879158387;
                            client.clickMarkerY = clickY * -1322999791;
                            client.destFlag = -772823691;
                            client.moveFlag = 0;
                            OutgoingPacket packet = PacketFactory.create(PacketType.TILE_ACTION,
                                    client.connection.output, (byte) -62);
                            // Writes world y before world x. The click marker is set, but
                            // setViewport is not called.
                            packet.buffer.putShortPlus(base.y * -1426797015 + arg1, (byte) -1);
                            packet.buffer.putShortPlus(1292907015 * base.x
                                    + arg0, (byte) -1);
                            client.connection.send(packet, 1565164973);
                        }
                    }

                    // Codes 9 to 13 and 1003 map in order to NODE_OPTION_1 to 6.
                    DataType nodePacketType = null;
                    if (9 == action) {
                        nodePacketType = PacketType.NODE_OPTION_1;
                    } else if (action == 10) {
                        nodePacketType = PacketType.NODE_OPTION_2;
                    } else if (action == 11) {
                        nodePacketType = PacketType.NODE_OPTION_3;
                    } else if (action == 12) {
                        nodePacketType = PacketType.NODE_OPTION_4;
                    } else if (13 == action) {
                        nodePacketType = PacketType.NODE_OPTION_5;
                    } else if (action == 1003) {
                        nodePacketType = PacketType.NODE_OPTION_6;
                    }

                    NpcEntity def;
                    if (nodePacketType != null) {
                        // If the npc table has no entry for id, the action does nothing: no
                        // move and no packet.
                        node = (StringNode) client.npcTable.get(id);
                        if (null != node) {
                            def = (NpcEntity) node.value;
                            client.clickMarkerX = 1879158387 * clickX;
                            client.clickMarkerY = clickY * -1322999791;
                            client.destFlag = -1545647382;
                            client.moveFlag = 0;
                            OutgoingPacket packet = PacketFactory.create(nodePacketType,
                                    client.connection.output, (byte) -33);
                            packet.buffer.writeShort(id, -1856529884);
                            packet.buffer.writeBit(NodeList.
                                    isFlagEnabled((byte) -20) ? 1 : 0, -1000996743);
                            client.connection.send(packet,
                                    521073061);
                            // The viewport targets the npc's first recorded coordinate, not the
                            // click offsets. This relies on pathX and pathY having at least one element.
                            ActionSender.setViewport(def.pathX[0], def.pathY[0],
                                    (byte) 15);
                        }
                    }

                    // Codes 18 to 22 and 1004 map in order to GROUND_OPTION_1 to 6. The id is
                    // written between world x and world y.
                    DataType groundPacketType = null;
                    if (action == 18) {
                        groundPacketType = PacketType.GROUND_OPTION_1;
                    } else if (action == 19) {
                        groundPacketType = PacketType.GROUND_OPTION_2;
                    } else if (action == 20) {
                        groundPacketType = PacketType.GROUND_OPTION_3;
                    } else if (action == 21) {
                        groundPacketType = PacketType.GROUND_OPTION_4;
                    } else if (22 == action) {
                        groundPacketType = PacketType.GROUND_OPTION_5;
                    } else if (1004 == action) {
                        groundPacketType = PacketType.GROUND_OPTION_6;
                    }

                    if (null != groundPacketType) {
                        client.clickMarkerX = clickX * 1879158387;
                        client.clickMarkerY = clickY * -1322999791;
                        client.destFlag = -1545647382;
                        client.moveFlag = 0;
                        OutgoingPacket packet = PacketFactory.create(groundPacketType,
                                client.connection.output, (byte) -42);
                        packet.buffer.writeMedium2(base.x * 1292907015 +
                                arg0, -1488544523);
                        packet.buffer.writeMedium2(id, -1363131501);
                        packet.buffer.putShortPlus(arg1 + -1426797015 * base.y, (byte) -1);
                        packet.buffer.putByte(NodeList.
                                isFlagEnabled((byte) 31) ? 1 : 0, 826393387);
                        client.connection.send(packet, -1174476659);
                        ActionSender.setViewport(arg0, arg1, (byte) 42);
                    }

                    if (action == 8) {
                        // Uses the same npc table guard as the node options, and additionally
                        // sends the selected widget and item slot.
                        node = (StringNode) client.npcTable.get(id);
                        if (node != null) {
                            def = (NpcEntity) node.value;
                            client.clickMarkerX = clickX * 1879158387;
                            client.clickMarkerY = -1322999791 * clickY;
                            client.destFlag = -1545647382;
                            client.moveFlag = 0;
                            OutgoingPacket packet = PacketFactory.create(PacketType.NODE_SELECTION,
                                    client.connection.output, (byte) 24);
                            packet.buffer.putShortAt2(-1507778839 *
                                    client.selectedWidgetId, -2022177801);
                            packet.buffer.putShortAt2(-1223147101 *
                                    client.selectedItemSlot, -2143304952);
                            packet.buffer.putShortPlus(id,
                                    (byte) -1);
                            packet.buffer.writeByteA(1538154085 * Decompressor.counter, (byte) -11);
                            packet.buffer.putByte(NodeList.
                                    isFlagEnabled((byte) 57) ? 1 : 0, 1315322974);
                            client.connection.send(packet, 1665410422);
                            ActionSender.setViewport(def.pathX[0],
                                    def.pathY[0], (byte) -28);
                        }
                    }

                    // Codes 44 to 53 map in order to OBJECT_OPTION_1 to 10.
                    DataType objectPacketType = null;
                    if (44 == action) {
                        objectPacketType = PacketType.OBJECT_OPTION_1;
                    } else if (45 == action) {
                        objectPacketType = PacketType.OBJECT_OPTION_2;
                    } else if (46 == action) {
                        objectPacketType = PacketType.OBJECT_OPTION_3;
                    } else if (47 == action) {
                        objectPacketType = PacketType.OBJECT_OPTION_4;
                    } else if (action == 48) {
                        objectPacketType = PacketType.OBJECT_OPTION_5;
                    } else if (action == 49) {
                        objectPacketType = PacketType.OBJECT_OPTION_6;
                    } else if (action == 50) {
                        objectPacketType = PacketType.OBJECT_OPTION_7;
                    } else if (51 == action) {
                        objectPacketType = PacketType.OBJECT_OPTION_8;
                    } else if (action == 52) {
                        objectPacketType = PacketType.OBJECT_OPTION_9;
                    } else if (action == 53) {
                        objectPacketType = PacketType.OBJECT_OPTION_10;
                    }

                    ActorEntity sceneObject;
                    if (null != objectPacketType) {
                        // Id indexes sceneObjects directly. An id outside the array throws, and
                        // the catch below wraps it; an empty slot skips the action.
                        sceneObject = client.sceneObjects[id];
                        if (sceneObject != null) {
                            client.clickMarkerX = 1879158387 * clickX;
                            client.clickMarkerY = -1322999791 * clickY;
                            client.destFlag = -1545647382;
                            client.moveFlag = 0;
                            OutgoingPacket packet = PacketFactory.create(objectPacketType,
                                    client.connection.output, (byte) 52);
                            packet.buffer.writeBoolean(NodeList.
                                    isFlagEnabled((byte) -80) ? 1 : 0, -1703540735);
                            packet.buffer.writeMedium2(id, 22064692);
                            client.connection.send(packet, 1188556692);
                            ActionSender.setViewport(sceneObject.pathX[0], sceneObject.pathY[0],
                                    (byte) 41);
                        }
                    }

                    if (action == 15) {
                        sceneObject = client.sceneObjects[id];
                        if (null != sceneObject) {
                            client.clickMarkerX = clickX * 1879158387;
                            client.clickMarkerY = clickY * -1322999791;
                            client.destFlag = -1545647382;
                            client.moveFlag = 0;
                            // Reuses the TARGET_SELECTION type of code 16, with the scene object
                            // id written where code 16 writes the local player index.
                            OutgoingPacket packet = PacketFactory.create(PacketType.TARGET_SELECTION,
                                    client.connection.output, (byte) 1);
                            packet.buffer.putIntMixed2(Decompressor.counter * 1538154085, 2036938271);
                            packet.buffer.putShortPlus(id, (byte) -1);
                            packet.buffer.writeShort(-1223147101 * client.selectedItemSlot, -438166732);
                            packet.buffer.writeMedium2(client.selectedWidgetId * -1507778839,
                                    -556771054);
                            packet.buffer.writeBitAlt(NodeList.
                                    isFlagEnabled((byte) -17) ? 1 : 0, (short) -9312);
                            client.connection.send(packet, -320611);
                            ActionSender.setViewport(sceneObject.pathX[0], sceneObject.pathY[0],
                                    (byte) -86);
                        }
                    }

                    if (57 == action || action == 1007) {
                        // Codes 57 and 1007 forward id, both offsets and the entry's key2 to the
                        // widget handler.
                        InterfaceHandler.openWidgetAction(id, arg1, arg0, entry.key2,
                                (byte) 127);
                    }

                    // Code 30 starts only when no target is pending. It sends the tile, looks up
                    // the object there, resets dragCycles and marks the object dirty.
                    if (30 == action && null == client.pendingTarget) {
                        ConfigTable.
                                sendPacket(arg1, arg0, (byte) 60);
                        client.pendingTarget =
                                ObjectLookup.find(arg1, arg0, (byte) 0);
                        client.dragCycles = 0;
                        if (null != client.pendingTarget) {
                            Dispatcher2.markDirty(client.pendingTarget,
                                    (byte) -11);
                        }
                    }

                    // For every code except 25, an active target mode ends here, after any packet
                    // for the action has been sent.
                    if (client.targetModeActive) {
                        CanvasRenderer.endTargetMode(-1222025066);
                    }

                    // While dragCycles reads zero the pending target is marked dirty again. For a
                    // code 30 that has just set it, this is a second mark in the same call.
                    if (null != client.
                            pendingTarget && 0 == client.dragCycles * -193895333) {
                        Dispatcher2.markDirty(client.pendingTarget, (byte) -103);
                    }

                }
            }
        } catch (RuntimeException e) {
            // Any runtime failure, including a missing path element or an out-of-range scene
            // object id, is rethrown wrapped with this method's tag.
            throw ErrorWrapper.wrapException(e, "r.br(" + ')');
        }
    }

    /**
     * Rebuilds the scene cell for local tile (x, y) on a plane from the cached location list. The
     * tile is only touched when the map exists, the region's load state is not ALPHA_ONLY (the
     * state attached with no payload) and the coordinates are inside the scene size. Otherwise
     * nothing happens.
     */
    public static void updateSceneTile(int plane, int x, int y,
                                       int dummy) {
        try {
            // World coordinates are used only for the groundItems key. The bounds checks and scene
            // calls use the local x and y.
            TileCoord base = client.scene.getPlayerPosition(1793330414);
            int worldX = x + base.x * 1292907015;
            int worldY = y + -1426797015 * base.y;
            if (client.scene.getMap(401505898) != null && client.scene
                    .getLoadState((short) 23917) != OpFlags.ALPHA_ONLY && x >= 0 &&
                    y >= 0 && x < client.scene.getSizeX(-376851975)
                    && y < client.scene.getSizeY(-664146868)) {
                // The key packs plane, world y and world x into one int and assumes both
                // coordinates fit in 14 bits. Plane 1, y 3200, x 3222 gives 268435456 + 52428800 +
                // 3222 = 320867478.
                LocationHolder holder = (LocationHolder) client.groundItems.
                        get(plane << 28 | worldY << 14 | worldX);
                // With no holder for the key, the old cell is removed and nothing is added back.
                if (null == holder) {
                    client.scene.getMap(1736537112).removeEntry(plane, x,
                            y, -1243191978);
                } else {
                    // The first node becomes the primary entry, and next() then walks the nodes
                    // after it.
                    Dimensions first = (Dimensions) holder.locList.
                            pollFirstNode((byte) 45);
                    if (first == null) {
                        client.scene.getMap(1049690098).removeEntry(plane, x,
                                y, -1099003028);
                    } else {
                        int oldBaseId = -1;
                        int oldNextId = -1;
                        int oldPrevId = -1;
                        Decor oldPrimary = null;
                        Decor oldSecondary = null;
                        Decor oldTertiary = null;
                        // RemoveEntry detaches the current cell and returns it. That cell is
                        // updated and placed back by addTile at the end.
                        LayeredEntity cell = ((LayeredEntity) client.scene.
                                getMap(604925795).removeEntry(plane, x,
                                y, -2106931166));
                        // "<< 265" shifts by 9, since Java masks int shift distances to 5 bits
                        if (cell == null) {
                            cell = new LayeredEntity(client.scene.getMap(1514327340),
                                    x << 265, client.scene.getMap(1299660903)
                                    .heightMaps[plane].getRaw(x, y,
                                            (byte) 48), y << 265, plane, plane);
                        } else {
                            // The old ids and transforms are saved so that a transform can follow
                            // its id if the id lands in a different slot.
                            oldBaseId = cell.primaryId * 2046389323;
                            oldNextId = -519711989 * cell.secondaryId;
                            oldPrevId = cell.tertiaryId * -773433939;
                            oldPrimary = cell.primaryTransform;
                            oldSecondary = cell.secondaryTransform;
                            oldTertiary = cell.tertiaryTransform;
                            cell.tertiaryId = 1823222235;
                            cell.secondaryId = -646176931;
                            cell.mapData = client.scene.getMap(1040427978);
                        }

                        cell.primaryId = 194448009 * first.width;
                        cell.primaryParam = first.height * -1864358571;

                        Dimensions flags;
                        // Scans for the first id that differs from the primary id, which becomes
                        // secondary. The rest of the list is then scanned for ids matching
                        // neither, and the last such id becomes tertiary. For ids [5, 5, 7, 9,
                        // 11], primary is 5, secondary 7 and tertiary 11.
                        while ((flags = (Dimensions) holder.locList.
                                next((byte) 98)) != null) {
                            if (2046389323 * cell.primaryId != flags.width * 502456867) {
                                cell.secondaryId = -2123522999 * flags.width;
                                cell.secondaryParam = flags.height * 1176747037;

                                while ((flags = (Dimensions) holder.locList.
                                        next((byte) 82)) != null) {
                                    if (flags.width * 502456867 !=
                                            2046389323 * cell.primaryId &&
                                            cell.secondaryId * -519711989 !=
                                                    flags.width * 502456867) {
                                        cell.tertiaryId = flags.width * -948113137;
                                        cell.tertiaryParam = flags.height * -4845649;
                                    }
                                }
                                // The inner loop has already consumed the rest of the list, so the
                                // outer scan stops here.
                                break;
                            }
                        }

                        // Adding 256 samples the height at the tile's centre: x 3 gives 3 * 512 +
                        // 256 = 1792.
                        int height = PlayerEntity.computeHeight(256 +
                                (x << 9), (y << 9) + 256, plane,
                                (byte) 4);
                        cell.setHeight(x << 265, height, y << 265);
                        // If the primary id is unchanged, the cell keeps its transform. An id that
                        // sat in another old slot takes that slot's transform; otherwise the cell
                        // gets a fresh random transform when the definition's isSmall is set, else
                        // null. A new cell has old ids of -1 and null old transforms.
                        if (oldBaseId != 2046389323 * cell.primaryId) {
                            if (2046389323 * cell.primaryId == oldNextId) {
                                cell.primaryTransform = oldSecondary;
                            } else if (oldPrevId == 2046389323 * cell.primaryId) {
                                cell.primaryTransform = oldTertiary;
                            } else if (CollisionCache.objectLoader.get(cell.primaryId *
                                    2046389323, -1835918551).isSmall) {
                                cell.primaryTransform =
                                        Effects.createRandomTransform(-1030113632);
                            } else {
                                cell.primaryTransform = null;
                            }
                        }

                        // An id of -1 marks an empty slot, which drops any transform. The
                        // secondary and tertiary slots otherwise follow the same carry-over rules
                        // as the primary.
                        if (cell.secondaryId * -519711989 == -1) {
                            cell.secondaryTransform = null;
                        } else if (cell.secondaryId * -519711989 != oldNextId) {
                            if (oldBaseId == cell.secondaryId * -519711989) {
                                cell.secondaryTransform = oldPrimary;
                            } else if (oldPrevId == -519711989 * cell.secondaryId) {
                                cell.secondaryTransform = oldTertiary;
                            } else if (CollisionCache.objectLoader.get(-519711989 *
                                    cell.secondaryId,
                                    753353816).isSmall) {
                                cell.secondaryTransform =
                                        Effects.createRandomTransform(-1030113632);
                            } else {
                                cell.secondaryTransform = null;
                            }
                        }

                        if (-1 == cell.tertiaryId * -773433939) {
                            cell.tertiaryTransform = null;
                        } else if (oldPrevId != cell.tertiaryId * -773433939) {
                            if (-773433939 * cell.tertiaryId ==
                                    oldBaseId) {
                                cell.tertiaryTransform = oldPrimary;
                            } else if (oldNextId == -773433939 *
                                    cell.tertiaryId) {
                                cell.tertiaryTransform = oldSecondary;
                            } else if (CollisionCache.objectLoader.get(cell.tertiaryId
                                    * -773433939,
                                    -784256848).isSmall) {
                                cell.tertiaryTransform =
                                        Effects.createRandomTransform(-1030113632);
                            } else {
                                cell.tertiaryTransform = null;
                            }
                        }

                        // RenderFlags starts at the plane and rises by one on a blocked tile, so
                        // plane 2 blocked gives 3.
                        cell.offset = 0;
                        cell.plane = (byte) plane;
                        cell.renderFlags = (byte) plane;
                        if (client.scene.getFlags(1042615292).
                                isBlocked(x, y, -406705702)) {
                            ++cell.renderFlags;
                        }

                        // The cell goes back at the same local x and y, with the centre height
                        // sampled above.
                        client.scene.getMap(1710113444).
                                addTile(plane, x, y, height,
                                        cell, (byte) 0);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "r.ji(" + ')');
        }
    }

    /** updateSceneTile (r.ji) under the name that Dispatcher3's first-commit lines call. */
    public static void refreshTile(int plane, int x, int y,
                                       int dummy) {
        updateSceneTile(plane, x, y, dummy);
    }
}
