package unnamed;

public class Flags2 {

    static int actionType;
    public static int delayTicks;
    static NodeList entityList;
    static NodeTable2 nodeTable;
    static NodeLinkedList groupList;
    static EndIndexHolder endHolder;
    public static int creationCount;
    static int hashSeed;


    static {
        hashSeed = 230856080;
    }

    static void dispatchSceneAction(Listener listener, int clickX, int clickY) {
        // A null listener or the list's own sentinel does nothing at all, so the trailing reset
        // and highlight steps do not run either.
        if (null != listener && entityList.sentinel != listener) {
            int localX = 2034680387 * listener.firstParam;
            int localY = listener.secondParam * -957435793;
            int opcode = listener.opcode * 192094903;
            int identifier = (int) (440034446461557551L * listener.identifier);
            // The full 64-bit value is kept because the object packets send its upper half.
            // Masking with 2147483647 clears the sign bit, so that field is always 0 to 2^31-1.
            // identifier holds only the low 32 bits.
            long rawIdentifier = 440034446461557551L * listener.identifier;
            // opcodes shifted by 2000 are handled like their base opcode
            if (opcode >= 2000) {
                // A single subtraction, so 2003 becomes 3 and is handled as object option 1. 4003
                // only drops to 2003, which matches no branch below.
                opcode -= 2000;
            }
            Position base = client.worldView.getBasePosition(-809723675);
            // These opcodes are not terminal. After dispatch, control continues through the
            // remaining checks and the closing reset and highlight steps.
            if (opcode == 1008 || opcode == 1009 || 1010 == opcode || opcode == 1011 || opcode == 1012) {
                EffectDispatcher.dispatchInput(opcode, identifier, localX, -1032024141);
            }

            if (2 == opcode) {
                client.clickMarkerX = 1879158387 * clickX;
                client.clickMarkerY = -1322999791 * clickY;
                client.clickMarkerType = -1545647382;
                client.clickMarkerFrame = 0;
                OutgoingPacket packet = PacketFactory.create(PacketType.SELECTED_ON_OBJECT, client.serverConnection.cipher, (byte) 28);
                packet.buffer.writeInt((int) (rawIdentifier >>> 32) & 2147483647, 2124337029);

                packet.buffer.writeVarInt(1538154085 * ClientConfig.selectedItemId, (byte) 99);
                packet.buffer.writeByteValue(-1507778839 * client.selectedWidgetId, 62156817);
                packet.buffer.writeByteValue(1292907015 * base.x + localX, 310396594);
                packet.buffer.writeByteValue(-1223147101 * client.selectedItemSlot, -1039668058);
                packet.buffer.writeShortValue(base.y * -1426797015 + localY, -2041818233);
                packet.buffer.writeBit(NodeList.isFlagEnabled((byte) 89) ? 1 : 0, 588696626);
                client.serverConnection.queuePacket(packet, -2060657069);
                ActionSender.setDestination(localX, localY, (byte) 57);
            }

            if (59 == opcode) {
                client.clickMarkerX = 1879158387 * clickX;
                client.clickMarkerY = -1322999791 * clickY;
                client.clickMarkerType = -772823691;
                client.clickMarkerFrame = 0;
                OutgoingPacket packet = PacketFactory.create(PacketType.SELECTED_ON_TILE, client.serverConnection.cipher, (byte) -4);
                packet.buffer.writeByte(client.selectedWidgetId * -1507778839, (byte) -1);
                packet.buffer.writeInt(1538154085 * ClientConfig.selectedItemId, 1773191056);
                packet.buffer.writeMedium(base.y * -1426797015 + localY, 366263139);
                packet.buffer.writeShortValue(localX + base.x * 1292907015, -2033792346);
                packet.buffer.writeShortValue(client.selectedItemSlot * -1223147101, -2109968879);
                client.serverConnection.queuePacket(packet, -556783565);
                ActionSender.setDestination(localX, localY, (byte) -86);
            }

            if (opcode == 23) {
                // While a target mode is active and the build flag is set, the local actor is
                // moved directly and no packet is queued or destination set.
                if (client.targetModeCount * 191010677 > 0 && AccessLevels.isBuildFlagSet(2100012136)) {
                    SceneActions.moveActorTo(((ActorEntity) ClientState.localActor).movement, localX + 1292907015 * base.x, -1426797015 * base.y + localY, -981238572);
                } else {
                    OutgoingPacket packet = ResourceCache2.createPacket(localX, localY, identifier, 1473394692);

                    // Only identifier 1 appends the extra cursor, timer and transform fields. Any
                    // other identifier sets a click marker instead. Both paths queue the packet
                    // and set the destination.
                    if (1 == identifier) {
                        packet.buffer.writeIntValue(-1, 1672512510);
                        packet.buffer.writeIntValue(-1, 275881071);
                        packet.buffer.writeByteValue((int) client.actionTimer, -894897940);
                        packet.buffer.writeIntValue(57, 1263388994);
                        packet.buffer.writeIntValue(client.cursorX * 695784791, 1520912103);
                        packet.buffer.writeIntValue(client.cursorY * -622240591, 1566180591);
                        packet.buffer.writeIntValue(89, 931458572);
                        Geometry translation = ClientState.localActor.getTransform().translation;
                        packet.buffer.writeByteValue((int) translation.x, -360852965);
                        packet.buffer.writeByteValue((int) translation.z, -173930806);
                        packet.buffer.writeIntValue(63, 1783323704);
                    } else {
                        client.clickMarkerX = 1879158387 * clickX;
                        client.clickMarkerY = clickY * -1322999791;
                        client.clickMarkerType = -772823691;
                        client.clickMarkerFrame = 0;
                    }

                    client.serverConnection.queuePacket(packet, -733786235);
                    ActionSender.setDestination(localX, localY, (byte) -63);
                }
            }

            if (16 == opcode) {
                client.clickMarkerX = clickX * 1879158387;
                client.clickMarkerY = clickY * -1322999791;
                client.clickMarkerType = -1545647382;
                client.clickMarkerFrame = 0;
                OutgoingPacket packet = PacketFactory.create(PacketType.SELECTED_ON_ACTOR, client.serverConnection.cipher, (byte) -8);
                packet.buffer.writeInt(1538154085 * ClientConfig.selectedItemId, -776530103);
                packet.buffer.writeByte(ClientState.localActor.entityIndex * 646276877, (byte) -1);
                packet.buffer.writeByteValue(client.selectedItemSlot * -1223147101, 251572114);
                packet.buffer.writeMedium(client.selectedWidgetId * -1507778839, -331367106);
                packet.buffer.writeUnsignedShort(NodeList.isFlagEnabled((byte) -40) ? 1 : 0, (short) -4286);
                client.serverConnection.queuePacket(packet, -1805049138);
            }

            // This is the only branch that returns early. Every other opcode falls through to the
            // resetPending and selectedTarget steps at the end, and opcode 25 skips them.
            if (opcode == 25) {
                Actor target = ObjectLookup.findAt(localY, localX, (byte) 0);
                if (null != target) {
                    CanvasRenderer.resetSelection(-1143361939);
                    FlagSet flags = client.getActorFlags(target);
                    ObjectUpdater.applyFlags(target, flags.getValue((byte) -7), flags.mask * 973406809, (byte) 70);
                    client.targetName = Lookup.nameOf(target, 1105369939);
                    // nameOf may yield null. The literal "Null" keeps targetName non-null for
                    // later use.
                    if (null == client.targetName) {
                        client.targetName = "Null";
                    }

                    client.targetLabel = target.displayName + RandomOffsets.colorTag(16777215, (byte) 7);
                }

                return;
            }

            if (17 == opcode) {
                client.clickMarkerX = clickX * 1879158387;
                client.clickMarkerY = clickY * -1322999791;
                client.clickMarkerType = -1545647382;
                client.clickMarkerFrame = 0;
                OutgoingPacket packet = PacketFactory.create(PacketType.SELECTED_ON_TILE_TARGET, client.serverConnection.cipher, (byte) 11);
                packet.buffer.writeByte(localX + 1292907015 * base.x, (byte) -1);
                packet.buffer.writeIntValue(NodeList.isFlagEnabled((byte) -28) ? 1 : 0, 1614036491);
                packet.buffer.writeByteValue(identifier, -1147151650);
                packet.buffer.writeMedium(base.y * -1426797015 + localY, -1448411247);
                packet.buffer.writeLong(1538154085 * ClientConfig.selectedItemId, (byte) -53);
                packet.buffer.writeByteValue(-1507778839 * client.selectedWidgetId, -1069725496);
                packet.buffer.writeByte(client.selectedItemSlot * -1223147101, (byte) -1);
                client.serverConnection.queuePacket(packet, -1454744857);
                ActionSender.setDestination(localX, localY, (byte) -86);
            }

            // Opcodes 3 to 6, 1001 and 1002 share one packet body and differ only in packet type.
            // A null type means the opcode is not an object option.
            PacketType objectPacketType = null;
            if (opcode == 3) {
                objectPacketType = PacketType.OBJECT_OPTION_1;
            } else if (4 == opcode) {
                objectPacketType = PacketType.OBJECT_OPTION_2;
            } else if (5 == opcode) {
                objectPacketType = PacketType.OBJECT_OPTION_3;
            } else if (6 == opcode) {
                objectPacketType = PacketType.OBJECT_OPTION_4;
            } else if (opcode == 1001) {
                objectPacketType = PacketType.OBJECT_OPTION_5;
            } else if (1002 == opcode) {
                objectPacketType = PacketType.OBJECT_OPTION_6;
            }

            if (null != objectPacketType) {
                client.clickMarkerX = 1879158387 * clickX;
                client.clickMarkerY = clickY * -1322999791;
                client.clickMarkerType = -1545647382;
                client.clickMarkerFrame = 0;
                OutgoingPacket packet = PacketFactory.create(objectPacketType, client.serverConnection.cipher, (byte) 77);
                packet.buffer.writeIntValue(NodeList.isFlagEnabled((byte) -46) ? 1 : 0, 1475270530);
                packet.buffer.writeInt((int) (rawIdentifier >>> 32) & 2147483647, 1030493315);
                packet.buffer.writeMedium(-1426797015 * base.y + localY, -182095105);
                packet.buffer.writeByte(1292907015 * base.x + localX, (byte) -1);
                client.serverConnection.queuePacket(packet, -1812854591);
                ActionSender.setDestination(localX, localY, (byte) -20);
            }

            if (58 == opcode) {
                Actor target = ObjectLookup.findAt(localY, localX, (byte) 0);
                if (null != target) {
                    ObjectActions.selectTarget(target, 1561939929);
                }
            }

            if (60 == opcode) {
                if (client.targetModeCount * 191010677 > 0 && AccessLevels.isBuildFlagSet(2116284498)) {
                    SceneActions.moveActorTo(((ActorEntity) ClientState.localActor).movement, base.x * 1292907015 + localX, -1426797015 * base.y + localY, -981238572);
                } else {
                    client.clickMarkerX = clickX * 1879158387;
                    client.clickMarkerY = clickY * -1322999791;
                    client.clickMarkerType = -772823691;
                    client.clickMarkerFrame = 0;
                    OutgoingPacket packet = PacketFactory.create(PacketType.TILE_ACTION, client.serverConnection.cipher, (byte) 114);
                    packet.buffer.writeByte(base.y * -1426797015 + localY, (byte) -1);
                    packet.buffer.writeByte(1292907015 * base.x + localX, (byte) -1);
                    client.serverConnection.queuePacket(packet, -1445967875);
                }
            }

            PacketType npcPacketType = null;
            if (9 == opcode) {
                npcPacketType = PacketType.NPC_OPTION_1;
            } else if (opcode == 10) {
                npcPacketType = PacketType.NPC_OPTION_2;
            } else if (opcode == 11) {
                npcPacketType = PacketType.NPC_OPTION_3;
            } else if (opcode == 12) {
                npcPacketType = PacketType.NPC_OPTION_4;
            } else if (13 == opcode) {
                npcPacketType = PacketType.NPC_OPTION_5;
            } else if (opcode == 1003) {
                npcPacketType = PacketType.NPC_OPTION_6;
            }

            if (npcPacketType != null) {
                // If the NPC is not in the table, nothing is sent and no click marker is set.
                CacheNode node = (CacheNode) client.npcTable.get(identifier);
                if (null != node) {
                    NpcEntity npc = (NpcEntity) node.value;
                    client.clickMarkerX = 1879158387 * clickX;
                    client.clickMarkerY = clickY * -1322999791;
                    client.clickMarkerType = -1545647382;
                    client.clickMarkerFrame = 0;
                    OutgoingPacket packet = PacketFactory.create(npcPacketType, client.serverConnection.cipher, (byte) 22);
                    packet.buffer.writeByteValue(identifier, -613016864);
                    packet.buffer.writeBit(NodeList.isFlagEnabled((byte) 118) ? 1 : 0, -233980415);
                    client.serverConnection.queuePacket(packet, -262179719);
                    // The destination is the NPC's first path entry, not the clicked tile, so the
                    // walk target follows the NPC.
                    ActionSender.setDestination(npc.pathX[0], npc.pathY[0], (byte) 19);
                }
            }

            PacketType tilePacketType = null;
            if (opcode == 18) {
                tilePacketType = PacketType.TILE_OPTION_1;
            } else if (opcode == 19) {
                tilePacketType = PacketType.TILE_OPTION_2;
            } else if (opcode == 20) {
                tilePacketType = PacketType.TILE_OPTION_3;
            } else if (opcode == 21) {
                tilePacketType = PacketType.TILE_OPTION_4;
            } else if (22 == opcode) {
                tilePacketType = PacketType.TILE_OPTION_5;
            } else if (1004 == opcode) {
                tilePacketType = PacketType.TILE_OPTION_6;
            }

            if (null != tilePacketType) {
                client.clickMarkerX = 1879158387 * clickX;
                client.clickMarkerY = -1322999791 * clickY;
                client.clickMarkerType = -1545647382;
                client.clickMarkerFrame = 0;
                OutgoingPacket packet = PacketFactory.create(tilePacketType, client.serverConnection.cipher, (byte) -23);
                packet.buffer.writeMedium(base.x * 1292907015 + localX, -142312353);
                packet.buffer.writeMedium(identifier, 45242956);
                packet.buffer.writeByte(base.y * -1426797015 + localY, (byte) -1);
                packet.buffer.writeIntValue(NodeList.isFlagEnabled((byte) 61) ? 1 : 0, 613841836);
                client.serverConnection.queuePacket(packet, -2035376660);
                ActionSender.setDestination(localX, localY, (byte) -2);
            }

            if (opcode == 8) {
                CacheNode node = (CacheNode) client.npcTable.get(identifier);
                if (node != null) {
                    NpcEntity npc = (NpcEntity) node.value;
                    client.clickMarkerX = clickX * 1879158387;
                    client.clickMarkerY = -1322999791 * clickY;
                    client.clickMarkerType = -1545647382;
                    client.clickMarkerFrame = 0;
                    OutgoingPacket packet = PacketFactory.create(PacketType.SELECTED_ON_NPC, client.serverConnection.cipher, (byte) -8);
                    packet.buffer.writeShortValue(client.selectedWidgetId * -1507778839, -2042632641);
                    packet.buffer.writeShortValue(client.selectedItemSlot * -1223147101, -2028709405);
                    packet.buffer.writeByte(identifier, (byte) -1);
                    packet.buffer.writeLong(1538154085 * ClientConfig.selectedItemId, (byte) 8);
                    packet.buffer.writeIntValue(NodeList.isFlagEnabled((byte) 99) ? 1 : 0, 754440083);
                    client.serverConnection.queuePacket(packet, -1914750523);
                    ActionSender.setDestination(npc.pathX[0], npc.pathY[0], (byte) 105);
                }
            }

            PacketType actorPacketType = null;
            if (44 == opcode) {
                actorPacketType = PacketType.ACTOR_OPTION_1;
            } else if (45 == opcode) {
                actorPacketType = PacketType.ACTOR_OPTION_2;
            } else if (46 == opcode) {
                actorPacketType = PacketType.ACTOR_OPTION_3;
            } else if (47 == opcode) {
                actorPacketType = PacketType.ACTOR_OPTION_4;
            } else if (opcode == 48) {
                actorPacketType = PacketType.ACTOR_OPTION_5;
            } else if (opcode == 49) {
                actorPacketType = PacketType.ACTOR_OPTION_6;
            } else if (opcode == 50) {
                actorPacketType = PacketType.ACTOR_OPTION_7;
            } else if (51 == opcode) {
                actorPacketType = PacketType.ACTOR_OPTION_8;
            } else if (opcode == 52) {
                actorPacketType = PacketType.ACTOR_OPTION_9;
            } else if (opcode == 53) {
                actorPacketType = PacketType.ACTOR_OPTION_10;
            }

            if (null != actorPacketType) {
                // identifier indexes client.actors directly. A value outside the array's bounds
                // throws ArrayIndexOutOfBoundsException rather than being skipped.
                ActorEntity actor = client.actors[identifier];
                if (actor != null) {
                    client.clickMarkerX = clickX * 1879158387;
                    client.clickMarkerY = -1322999791 * clickY;
                    client.clickMarkerType = -1545647382;
                    client.clickMarkerFrame = 0;
                    OutgoingPacket packet = PacketFactory.create(actorPacketType, client.serverConnection.cipher, (byte) -94);
                    packet.buffer.writeFlagValue(NodeList.isFlagEnabled((byte) -1) ? 1 : 0, -1703540735);
                    packet.buffer.writeMedium(identifier, -2001628333);
                    client.serverConnection.queuePacket(packet, -2024447931);
                    ActionSender.setDestination(actor.pathX[0], actor.pathY[0], (byte) 88);
                }
            }

            if (opcode == 15) {
                ActorEntity actor = client.actors[identifier];
                if (null != actor) {
                    client.clickMarkerX = clickX * 1879158387;
                    client.clickMarkerY = -1322999791 * clickY;
                    client.clickMarkerType = -1545647382;
                    client.clickMarkerFrame = 0;
                    OutgoingPacket packet = PacketFactory.create(PacketType.SELECTED_ON_ACTOR, client.serverConnection.cipher, (byte) -6);
                    packet.buffer.writeInt(1538154085 * ClientConfig.selectedItemId, -1776554731);
                    packet.buffer.writeByte(identifier, (byte) -1);
                    packet.buffer.writeByteValue(client.selectedItemSlot * -1223147101, -1922621734);
                    packet.buffer.writeMedium(client.selectedWidgetId * -1507778839, -4493200);
                    packet.buffer.writeUnsignedShort(NodeList.isFlagEnabled((byte) -109) ? 1 : 0, (short) -12202);
                    client.serverConnection.queuePacket(packet, 1108637482);
                    ActionSender.setDestination(actor.pathX[0], actor.pathY[0], (byte) 37);
                }
            }

            if (57 == opcode || opcode == 1007) {
                EffectPlayer.play(identifier, localY, localX, listener.targetArgument, (byte) 36);
            }

            // A follow target is only chosen while none is set. Further clicks with opcode 30 keep
            // the existing one until it is cleared elsewhere.
            if (30 == opcode && client.followTarget == null) {
                ViewportHelper.focusOn(localY, localX, (byte) 72);
                client.followTarget = ObjectLookup.findAt(localY, localX, (byte) 0);
                if (client.followTarget != null) {
                    MinimapRenderer.highlight(client.followTarget, (byte) -83);
                }
            }

            if (client.resetPending) {
                CanvasRenderer.resetSelection(-1049557926);
            }

            if (AnimationData.selectedTarget != null && 0 == client.menuOpenState * -193895333) {
                MinimapRenderer.highlight(AnimationData.selectedTarget, (byte) -64);
            }

            return;
        }
    }

    static void resetInputState() {
        // For each group holding more than one entry, the deadline is read through the list
        // sentinel's link before the list is cleared. Clearing first would lose that node.
        for (LinkedCache cache = (LinkedCache) groupList.getHeadAt(436444073); null != cache; cache = (LinkedCache) groupList.advanceCursorAt(1479417509)) {
            if (1911747279 * cache.count > 1) {
                cache.count = 0;
                endHolder.refresh(cache, 6989502866259166801L * ((Listener) ((ConfigBase) cache.nodes.sentinel).next3).deadline);
                cache.nodes.clear((byte) 247);
            }
        }

        // The counters and lists are reset after the loop, because the loop walks groupList and
        // reads each cache's nodes.
        creationCount = 0;
        delayTicks = 0;
        entityList.clear((byte) 1);
        nodeTable.clearAll(-1296551676);
        groupList.clear((byte) -76);
        RevalidateListener.registerPlayerEntry(SceneState.instance, (byte) 19);
    }

    static void resetInputStateLate() {
        // Same steps as resetInputState, in the same order.
        for (LinkedCache cache = (LinkedCache) groupList.getHeadAt(436444073); null != cache; cache = (LinkedCache) groupList.advanceCursorAt(610831028)) {
            if (1911747279 * cache.count > 1) {
                cache.count = 0;
                endHolder.refresh(cache, 6989502866259166801L * ((Listener) ((ConfigBase) cache.nodes.sentinel).next3).deadline);
                cache.nodes.clear((byte) 142);
            }
        }

        creationCount = 0;
        delayTicks = 0;
        entityList.clear((byte) 1);
        nodeTable.clearAll(-1019676410);
        groupList.clear((byte) 194);
        RevalidateListener.registerPlayerEntry(SceneState.instance, (byte) -7);
    }

    /**
     * mode must be 0 or 1. Any other value leaves packet null, and the first write below throws
     * NullPointerException.
     */
    static OutgoingPacket buildWalkPacket(int clickX, int clickY, int mode) {
        OutgoingPacket packet = null;
        if (0 == mode) {
            packet = PacketFactory.create(PacketType.WALK_MODE_0, client.serverConnection.cipher, (byte) 7);
        }

        if (mode == 1) {
            packet = PacketFactory.create(PacketType.WALK_MODE_1, client.serverConnection.cipher, (byte) 10);
        }

        Position base = client.worldView.getBasePosition(1949711532);
        // The coordinates go out as base plus click offset, Y first and then X. The stored
        // destination keeps the unshifted click values.
        packet.buffer.writeByte(clickY + base.y * -1426797015, (byte) -1);
        packet.buffer.writeFlagValue(NodeList.isFlagEnabled((byte) -69) ? 1 : 0, -1703540735);
        packet.buffer.writeByte(clickX + base.x * 1292907015, (byte) -1);
        MiscUtil.destinationX = clickX * 128230739;
        MiscUtil.destinationY = 259043157 * clickY;
        // Clearing the reached flag makes the new destination pending until movement code sets it
        // again.
        MiscUtil.destinationReached = false;
        ViewportUpdater.refresh(-1937980565);

        return packet;
    }

    /**
     * Opcodes below 1000 come before those at or above 1000. Examples: (3, 1001) gives true and
     * (1001, 3) gives false. When both are below 1000, the result is false only if the second is
     * prioritized and the first is not. When both are 1000 or above, the result is true.
     */
    static boolean isPreferredOrder(int firstOpcode, int secondOpcode) {
        if (secondOpcode >= 1000 && firstOpcode < 1000) {
            return true;
        } else if (secondOpcode < 1000 && firstOpcode < 1000) {
            if (Component3.isPrioritized(firstOpcode, 1114458792)) {
                return true;
            } else if (Component3.isPrioritized(secondOpcode, 730836700)) {
                return false;
            }

            return true;
        } else {
            return secondOpcode >= 1000 && firstOpcode >= 1000;
        }
    }

    /**
     * Same decision table as isPreferredOrder.
     */
    static boolean isPreferredOrderAlt(int firstOpcode, int secondOpcode) {
        if (secondOpcode >= 1000 && firstOpcode < 1000) {
            return true;
        } else if (secondOpcode < 1000 && firstOpcode < 1000) {
            if (Component3.isPrioritized(firstOpcode, -1904831966)) {
                return true;
            } else if (Component3.isPrioritized(secondOpcode, -1403236460)) {
                return false;
            }

            return true;
        } else {
            return secondOpcode >= 1000 && firstOpcode >= 1000;
        }
    }

    /**
     * Exactly the opcodes whose branches look up client.actors by identifier: the ten actor
     * options 44 to 53, and 15.
     */
    static boolean isInventoryOpcode(int opcode) {
        return opcode == 44 || 45 == opcode || opcode == 46 || opcode == 47 || 48 == opcode || opcode == 49 || opcode == 50 || opcode == 51 || 52 == opcode || opcode == 53 || opcode == 15;
    }

    /**
     * The opcodes whose branches use the current selection. 2, 8, 15, 16, 17 and 59 send the
     * selected item, and 58 selects a target object.
     */
    static boolean isMenuActionOpcode(int opcode) {
        return 59 == opcode || opcode == 2 || 8 == opcode || 17 == opcode || 15 == opcode || opcode == 16 || 58 == opcode;
    }

    /**
     * Same opcode set as isMenuActionOpcode.
     */
    static boolean isMenuActionCode(int opcode) {
        return 59 == opcode || opcode == 2 || 8 == opcode || 17 == opcode || 15 == opcode || opcode == 16 || 58 == opcode;
    }

    static boolean hasQueuedItems() {
        // This is false right after either reset method, since both set delayTicks to 0.
        return -978707373 * delayTicks > 0;
    }

    static OutgoingPacket buildMoveOrderPacket(int clickX, int clickY, int mode) {
        OutgoingPacket packet = null;
        if (0 == mode) {
            packet = PacketFactory.create(PacketType.WALK_MODE_0, client.serverConnection.cipher, (byte) -4);
        }

        if (mode == 1) {
            packet = PacketFactory.create(PacketType.WALK_MODE_1, client.serverConnection.cipher, (byte) 22);
        }

        Position base = client.worldView.getBasePosition(801312925);
        packet.buffer.writeByte(clickY + base.y * -1426797015, (byte) -1);
        packet.buffer.writeFlagValue(NodeList.isFlagEnabled((byte) -35) ? 1 : 0, -1703540735);
        packet.buffer.writeByte(clickX + base.x * 1292907015, (byte) -1);
        MiscUtil.destinationX = clickX * 128230739;
        MiscUtil.destinationY = 259043157 * clickY;
        MiscUtil.destinationReached = false;
        ViewportUpdater.refresh(-789065434);

        return packet;
    }

    public static final void resetRenderBuffers(int checkValue) {
        try {
            Clock3.timer.reset((byte) 223);

            // Both loops assume frameTimes and tickTimes hold at least 32 entries. The cursor is
            // reset too, so recording restarts at slot 0.
            for (int index = 0; index < 32; index++) {
                Clock3.frameTimes[index] = 0L;
            }

            for (int index = 0; index < 32; index++) {
                Clock3.tickTimes[index] = 0L;
            }

            Clock3.cursor = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("w.ah(").append(')').toString());
        }
    }

    static void updateCameraMatrix(int checkValue) {
        try {
            PositionedEntity positionNode = (PositionedEntity) SceneManager.renderer.getPositionNode(-1412003484);
            RotatingSprite rotationNode = (RotatingSprite) SceneManager.renderer.getRotationNode(-1029751697);
            Geometry cameraPosition = positionNode.getPlane(306038275);
            Quaternion rotation = rotationNode.copyBounds((byte) 10);
            if (null != client.viewport) {
                int width = client.viewport.width * -1840493209;
                int height = 849069019 * client.viewport.height;
                float distance = 1000.0F;
                // The angle is 2·atan(size / 2 / 1000). A width of 1000 gives 2·atan(0.5), about
                // 0.927 radians. A zero width gives 0.
                float horizontalFov = (float) (2.0D * Math.atan((double) ((float) width / 2.0F / distance)));
                float verticalFov = (float) (2.0D * Math.atan((double) ((float) height / 2.0F / distance)));

                try {
                    SceneManager.renderer.setFieldOfView(horizontalFov, verticalFov, 1680771797);
                } catch (EmptyException ignored) {
                    ;
                }
            }

            // dragging with the mouse button held turns the camera
            if (MouseState.mouse.isButtonDown((byte) 8)) {
                Quaternion pitchRotation = Quaternion.identity();
                // The pitch is the vertical mouse movement since the last frame divided by 200, in
                // radians. 100 pixels gives 0.5 radians.
                pitchRotation.setFromAxis(1.0F, 0.0F, 0.0F, (MouseState.mouse.getY((short) -8280) - SceneManager.lastMouseY * -1314833687) / 200.0F);
                rotation.multiply(pitchRotation);
                Geometry axis = Geometry.of(0.0F, 1.0F, 0.0F);
                // Yaw turns about the up axis after it has been rotated by the current
                // orientation, not about the world Y axis. Moving the mouse right gives a negative
                // angle.
                axis.rotate(rotation);
                Quaternion yawRotation = Quaternion.identity();
                yawRotation.setFromVector(axis, (SceneManager.lastMouseX * 1774050521 - MouseState.mouse.getX(-1633064459)) / 200.0F);
                rotation.multiply(yawRotation);
                rotationNode.setRotation(rotation, (byte) 79);
            }

            // The last mouse position is stored every frame, even with the button up. The first
            // frame of a drag therefore turns only by that frame's movement, with no jump.
            SceneManager.lastMouseX = MouseState.mouse.getX(-1633064459) * 959243113;
            SceneManager.lastMouseY = MouseState.mouse.getY((short) -2333) * 822164825;
            // Normalizing here keeps repeated multiplications from scaling the offsets below. The
            // rotation already passed to setRotation was not normalized.
            rotation.normalize();
            // keys 96 to 99 move the camera along its own axes
            if (Option.keyboard.isKeyDown(98, 1455431005)) {
                Geometry offset = Geometry.of(0.0F, 0.0F, 25.0F);
                offset.rotate(rotation);
                // Each offset is 25 units per frame in the camera's own frame, with Y negated
                // after rotation. Pressing two opposite keys cancels out.
                offset.y *= -1.0F;
                cameraPosition.add(offset);
            }

            if (Option.keyboard.isKeyDown(99, 1358325673)) {
                Geometry offset = Geometry.of(0.0F, 0.0F, -25.0F);
                offset.rotate(rotation);
                offset.y *= -1.0F;
                cameraPosition.add(offset);
            }

            if (Option.keyboard.isKeyDown(96, -1582764697)) {
                Geometry offset = Geometry.of(-25.0F, 0.0F, 0.0F);
                offset.rotate(rotation);
                offset.y *= -1.0F;
                cameraPosition.add(offset);
            }

            if (Option.keyboard.isKeyDown(97, 687413710)) {
                Geometry offset = Geometry.of(25.0F, 0.0F, 0.0F);
                offset.rotate(rotation);
                offset.y *= -1.0F;
                cameraPosition.add(offset);
            }

            // The float position is truncated toward zero when stored.
            positionNode.setPosition(new TileCoord(0, (int) cameraPosition.x, (int) cameraPosition.y, (int) cameraPosition.z), -860855562);
            Position base = client.worldView.getBasePosition(-1449577364);
            // Shifting left by 9 multiplies by 512. A base X of 50 gives 25600.
            int sceneX = base.x * 1292907015 << 9;
            int sceneY = -1426797015 * base.y << 9;
            SceneManager.renderer.update(0.02F, client.worldView.getLevelState(-1931174911).level, client.worldView.getRegionFlags(106488154), sceneX, sceneY, -85883158);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("w.o(").append(')').toString());
        }
    }

    static final void startSessionLoad(ScriptFrame frame, int checkValue) {
        try {
            // If the loader is not ready, this throws. The catch below wraps it with the method
            // label, and loadStarted stays false.
            if (!AudioState.player.getLoader((short) 29961).isReady(-1915680823)) {
                throw new RuntimeException();
            } else {
                ((Track) AudioState.player.getActiveTrack(1780765816)).play(Layer.defaultLayer, -1, 0.0F, -1558943021);
                // This is set only after play returns without throwing.
                client.loadStarted = true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("w.aka(").append(')').toString());
        }
    }
}
