package unnamed;

import java.util.List;

public class Flags2 {
    public static int delayTicks = 0;
    static Vector2 projectionMatrix;
    public static boolean enabled;
    static NodeTable2 entryCache;
    static int viewportHeight;
    static float[] colorBuffer;
    static Camera modelMatrix;
    static int actionType;
    static int offsetX;
    static int viewportWidth;
    static NodeLinkedList groupList;
    static int offsetY;

    /**
     * NPCs without a definition are skipped. The boolean passed on tells the callee the entity is
     * on a different plane from the local player.
     */
    static void hoverEntity(PlayerEntity entity) {
        if (entity instanceof NpcEntity) {
            NpcEntity npc = (NpcEntity) entity;
            if (npc.definition != null) {
                UpdateLoop.showChatLine(npc, ((ActorEntity) ClientState.localPlayer).plane != npc.plane, 1502743399);
            }
        } else if (entity instanceof ActorEntity) {
            ActorEntity player = (ActorEntity) entity;
            PlayerInteraction.addPlayerOptions(player, player.plane != ((ActorEntity) ClientState.localPlayer).plane, (short) -22487);
        }

    }

    /**
     * This matches hoverEntity except for the short argument passed to addPlayerOptions.
     */
    static void selectEntity(PlayerEntity entity) {
        if (entity instanceof NpcEntity) {
            NpcEntity npc = (NpcEntity) entity;
            if (npc.definition != null) {
                UpdateLoop.showChatLine(npc, ((ActorEntity) ClientState.localPlayer).plane != npc.plane, 1502743399);
            }
        } else if (entity instanceof ActorEntity) {
            ActorEntity player = (ActorEntity) entity;
            PlayerInteraction.addPlayerOptions(player, player.plane != ((ActorEntity) ClientState.localPlayer).plane, (short) 10604);
        }

    }

    static void addNpcMenuOptions(NpcEntity npc, boolean hideOptions) {
        // Menu options for NPCs are added only while delayTicks stays below 402.
        if (delayTicks * -978707373 < 402) {
            MenuWidget def = npc.definition;
            String displayName = npc.name;
            if (def.transforms != null) {
                // A null transform means there is no variant to show, so the NPC gets no options.
                // The displayed name then comes from the variant.
                def = def.transform(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1958065075);
                if (def == null) {
                    return;
                }

                displayName = def.name;
            }

            if (!def.interactable) {
                return;
            }

            // The level suffix is added only for a non-zero value.
            if (-1179607465 * npc.footprint != 0) {
                String levelText = ClientMode.primary == client.clientMode ? StringTable.levelLabel.resolve(TypeKind.sharedPool, 1924314317) : StringTable.altLevelLabel.resolve(TypeKind.sharedPool, 2010972125);
                displayName = displayName + LoginManager.levelDiffColor(npc.footprint * -1179607465, 1252943875 * ClientState.localPlayer.rotationSpeed, -550693984) + TextureUtil.suffixStart + levelText + -1179607465 * npc.footprint + TextureUtil.suffixEnd;
            }

            if (client.targetingActive && !hideOptions) {
                // A pendingCount of -1 means there is no parameter to look up. A null targetParam
                // lets every NPC through.
                ValueNode targetParam = -1 != 1067066591 * ClientTask.pendingCount ? EntityDefinition.sharedBuffer.lookup(ClientTask.pendingCount * 1067066591, (byte) 80) : null;
                // Flag bit 2 allows targeting NPCs. The option is offered when there is no
                // parameter to test, or when the definition's parameter differs from the target's
                // value.
                if (0 != (SortUtil.sortCount * -294942985 & 2) && (targetParam == null || def.getIntParam(1067066591 * ClientTask.pendingCount, targetParam.value * -1065631195, -171287412) != -1065631195 * targetParam.value)) {
                    MenuQueue.queueEntry(client.targetActionText, client.targetNameText + " " + TextureUtil.useSeparator + " " + RandomOffsets.colorTag(16776960, (byte) 7) + displayName, Mouse.targetCursor * -1332897083, 8, -1, 646276877 * npc.stance, 0, 0, true, false, 646276877 * npc.stance, false, 65535);
                }
            }

            if (!hideOptions) {
                String[] actions = def.actions;
                if (client.reorderActions) {
                    actions = ResourceType.prefixStrings(actions, (byte) 56);
                }

                if (actions != null) {
                    int index;
                    for (index = actions.length - 1; index >= 0; --index) {
                        // When actionMode is non-zero, the two priority actions are skipped here
                        // and queued by the second pass below with a possibly offset opcode.
                        if (null != actions[index] && (def.actionMode == 0 || !actions[index].equalsIgnoreCase(StringTable.priorityAction.resolve(TypeKind.sharedPool, 1837455240)) && !actions[index].equalsIgnoreCase(StringTable.secondaryPriorityAction.resolve(TypeKind.sharedPool, 2082311590)))) {
                            int opcode = 0;
                            int cursor = -1091298011 * client.defaultCursor;
                            // Action slots 0 to 4 map to opcodes 9 to 13 and slot 5 to 1003. Any
                            // later slot is queued with opcode 0.
                            if (index == 0) {
                                opcode = 9;
                            }

                            if (1 == index) {
                                opcode = 10;
                            }

                            if (index == 2) {
                                opcode = 11;
                            }

                            if (index == 3) {
                                opcode = 12;
                            }

                            if (index == 4) {
                                opcode = 13;
                            }

                            if (5 == index) {
                                opcode = 1003;
                            }

                            int actionCursor = def.getActionCursor(index, 1467581426);
                            if (-1 != actionCursor) {
                                cursor = actionCursor;
                            }

                            // The first priority action uses the definition's special cursor
                            // instead of the per-slot cursor.
                            MenuQueue.queueEntry(actions[index], RandomOffsets.colorTag(16776960, (byte) 7) + displayName, actions[index].equalsIgnoreCase(StringTable.priorityAction.resolve(TypeKind.sharedPool, 1575851061)) ? -1586361365 * def.specialCursor : cursor, opcode, -1, 646276877 * npc.stance, 0, 0, true, false, 646276877 * npc.stance, false, 65535);
                        }
                    }

                    if (1 == def.actionMode) {
                        for (index = 0; index < actions.length; ++index) {
                            if (null != actions[index] && (actions[index].equalsIgnoreCase(StringTable.priorityAction.resolve(TypeKind.sharedPool, 1712549281)) || actions[index].equalsIgnoreCase(StringTable.secondaryPriorityAction.resolve(TypeKind.sharedPool, 2117232508)))) {
                                int priorityOffset = 0;
                                if (-1179607465 * npc.footprint > 1252943875 * ClientState.localPlayer.rotationSpeed) {
                                    // Priority actions get 2000 added to their opcode when
                                    // npc.footprint, the value shown after the level label,
                                    // exceeds the local player's rotationSpeed. Opcode 10 becomes
                                    // 2010.
                                    priorityOffset = 2000;
                                }

                                short opcode = 0;
                                int cursor = -1091298011 * client.defaultCursor;
                                if (0 == index) {
                                    opcode = 9;
                                }

                                if (index == 1) {
                                    opcode = 10;
                                }

                                if (2 == index) {
                                    opcode = 11;
                                }

                                if (index == 3) {
                                    opcode = 12;
                                }

                                if (4 == index) {
                                    opcode = 13;
                                }

                                if (index == 5) {
                                    opcode = 1003;
                                }

                                // Indices above 5 keep opcode 0 and are never offset.
                                if (0 != opcode) {
                                    opcode = (short) (opcode + priorityOffset);
                                }

                                int actionCursor = def.getActionCursor(index, -682089594);
                                if (actionCursor != -1) {
                                    cursor = actionCursor;
                                }

                                MenuQueue.queueEntry(actions[index], RandomOffsets.colorTag(16776960, (byte) 7) + displayName, actions[index].equalsIgnoreCase(StringTable.priorityAction.resolve(TypeKind.sharedPool, 1630104957)) ? def.specialCursor * -1586361365 : cursor, opcode, -1, 646276877 * npc.stance, 0, 0, true, false, 646276877 * npc.stance, false, 65535);
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * This class is not meant to be instantiated: an Error is not a RuntimeException, so the catch
     * never runs and the Error propagates.
     */
    Flags2() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("w.<init>(").append(')').toString());
        }
    }

    static void processClickTargets(RenderDevice device, int mouseX, int mouseY) {
        // Nothing is queued for negative pointer coordinates or before projectionMatrix is set.
        if (mouseX >= 0 && mouseY >= 0 && projectionMatrix != null) {
            TileCoord base = client.world.getBaseCoord(-467469372);
            Vector2 matrix = device.getMatrix();
            ModeKind.applyViewport(device, (byte) 0);
            // The order is fixed: model, then projection, then inverse. This maps clip space back
            // to world space, and matrix products do not commute.
            matrix.multiplyCamera(modelMatrix);
            matrix.multiply(projectionMatrix);
            matrix.invert();
            int localX = mouseX - 176899801 * offsetX;
            int localY = mouseY - offsetY * 325256689;
            if (client.world.getScene(247791646) != null) {
                // Tile picking runs unless targeting is active without the tile bit 64.
                if (!client.targetingActive || 0 != (SortUtil.sortCount * -294942985 & 64)) {
                    int tileX = -1;
                    int tileY = -1;
                    // This maps pixels to normalised device coordinates in [-1, 1]. With a width
                    // of 800, x 400 gives 0.
                    float ndcX = (float) (2 * localX) / (float) (-586716541 * viewportWidth) - 1.0F;
                    float ndcY = (float) (2 * localY) / (float) (viewportHeight * 1498512947) - 1.0F;
                    // Unprojecting at depth -1 and again at 1 yields the near and far ends of the
                    // pick ray through the cursor.
                    matrix.unproject(ndcX, ndcY, -1.0F, colorBuffer);
                    // Perspective divide by w; without it the points are not in world units.
                    float nearX = colorBuffer[0] / colorBuffer[3];
                    float nearY = colorBuffer[1] / colorBuffer[3];
                    float nearZ = colorBuffer[2] / colorBuffer[3];
                    matrix.unproject(ndcX, ndcY, 1.0F, colorBuffer);
                    float farX = colorBuffer[0] / colorBuffer[3];
                    float farY = colorBuffer[1] / colorBuffer[3];
                    float farZ = colorBuffer[2] / colorBuffer[3];
                    float fraction = DefinitionCache2.traceLineFraction(nearX, nearY, nearZ, farX, farY, farZ, 4, (short) 800);
                    // A fraction of 0 or less means the ray hit nothing, so tileX stays -1 and no
                    // tile option is queued.
                    if (fraction > 0.0F) {
                        float deltaX = farX - nearX;
                        float deltaZ = farZ - nearZ;
                        int hitX = (int) (nearX + deltaX * fraction);
                        int hitZ = (int) (nearZ + fraction * deltaZ);
                        // Precedence makes this ((hitX + ((radius - 1) << 8)) >> 9): a footprint
                        // wider than one tile shifts the hit by half a tile per extra tile before
                        // it is cut to 512-unit tiles. With hitX 1300, radius 1 gives tile 2 and
                        // radius 2 gives (1300 + 256) >> 9 = 3.
                        tileX = hitX + (ClientState.localPlayer.getViewRadius((short) 128) - 1 << 8) >> 9;
                        tileY = hitZ + (ClientState.localPlayer.getViewRadius((short) 128) - 1 << 8) >> 9;
                        int plane = ((ActorEntity) ClientState.localPlayer).plane;
                        if (plane < 3 && (client.world.getTileData(-71619793).settings[1][hitX >> 9][hitZ >> 9] & 2) != 0) {
                            ++plane;
                        }
                    }

                    if (-1 != tileX && tileY != -1) {
                        if (client.targetingActive && (SortUtil.sortCount * -294942985 & 64) != 0) {
                            if (GraphicsContext.getWidget(1538154085 * Decompressor.counter, -1507778839 * client.selectedWidgetChild, (byte) 0) != null) {
                                MenuQueue.queueEntry(client.targetActionText, " " + TextureUtil.useSeparator + " ", Mouse.targetCursor * -1332897083, 59, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, 65535);
                            } else {
                                // The targeting widget no longer exists, so targeting is ended
                                // instead of offering a tile target.
                                CanvasRenderer.clearTargeting(-1763608744);
                            }
                        } else {
                            if (ScriptOps3.debugEnabled) {
                                MenuQueue.queueEntry(StringTable.debugOption.resolve(TypeKind.sharedPool, 2129135443), "", -1, 60, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, 65535);
                            }

                            // The default tile option is always queued when a tile was hit and
                            // tile targeting is not active.
                            MenuQueue.queueEntry(SceneObjectDef.defaultTileOption, "", client.tileCursor * -1938103249, 23, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, 65535);
                        }
                    }
                }

                TaskQueue clickables = client.world.getScene(1979080378).clickables;
                int pointerX = mouseX;
                int pointerY = mouseY;
                for (SceneHitTester tester : (List<SceneHitTester>) clickables.entries) {
                    // && binds tighter than ||. A tester is skipped if it is on another plane
                    // while showAllPlanes is off, or if the pointer does not hit it.
                    if (!client.showAllPlanes && ((ActorEntity) ClientState.localPlayer).plane != ((TileGridBase) tester.hitData).plane || !tester.checkHitGuarded(device, pointerX, pointerY, -516362709)) {
                        continue;
                    }

                    int extraX = 0;
                    int extraY = 0;
                    int tileX;
                    int tileY;
                    if (tester.hitData instanceof Actor2) {
                        tileX = ((Actor2) tester.hitData).tileX;
                        tileY = ((Actor2) tester.hitData).tileY;
                    } else {
                        Geometry position = tester.hitData.getTransform().position;
                        // Non-actor objects take their tile from the world position, at 512 units
                        // per tile.
                        tileX = (int) position.x >> 9;
                        tileY = (int) position.z >> 9;
                    }

                    if (tester.hitData instanceof ActorEntity) {
                        ActorEntity player = (ActorEntity) tester.hitData;
                        int size = player.getViewRadius((short) 128);
                        Geometry playerPos = player.getTransform().position;
                        // players standing on the same tiles as this one get their options too
                        if (0 == (size & 1) && ((int) playerPos.x & 511) == 0 && ((int) playerPos.z & 511) == 0 || 1 == (size & 1) && 256 == ((int) playerPos.x & 511) && ((int) playerPos.z & 511) == 256) {
                            // areaX/areaZ is the centre of the footprint's lowest tile, at (size -
                            // 1) * 256 below the position. A size 2 entity at x 1024 gives 768; a
                            // size 1 entity keeps its own position.
                            int areaX = (int) playerPos.x - (player.getViewRadius((short) 128) - 1 << 8);
                            int areaZ = (int) playerPos.z - (player.getViewRadius((short) 128) - 1 << 8);

                            for (int i = 0; i < 905056675 * client.npcCount; ++i) {
                                StringNode node = (StringNode) client.npcTable.get(client.npcIndices[i]);
                                if (node != null) {
                                    NpcEntity npc = (NpcEntity) node.value;
                                    if (49116153 * npc.spawnCycle != client.cycle && npc.active) {
                                        Geometry npcPos = npc.getTransform().position;
                                        int npcX = (int) npcPos.x - (npc.definition.reach * -1804406033 - 1 << 8);
                                        int npcZ = (int) npcPos.z - (-1804406033 * npc.definition.reach - 1 << 8);
                                        // The other footprint must start at or past areaX and
                                        // still fit within this one's remaining width. With player
                                        // size 2 at areaX 768, an NPC of reach 1 at 1280 passes
                                        // because 1 <= 2 - ((1280 - 768) >> 9) = 1.
                                        if (npcX >= areaX && npc.definition.reach * -1804406033 <= player.getViewRadius((short) 128) - (npcX - areaX >> 9) && npcZ >= areaZ && -1804406033 * npc.definition.reach <= player.getViewRadius((short) 128) - (npcZ - areaZ >> 9)) {
                                            UpdateLoop.showChatLine(npc, ((TileGridBase) tester.hitData).plane != ((ActorEntity) ClientState.localPlayer).plane, 1502743399);
                                            // Stamps the NPC with this cycle so that the
                                            // spawnCycle checks skip it for the rest of the cycle,
                                            // both here and for later testers. It therefore gets
                                            // only one set of options.
                                            npc.spawnCycle = client.cycle * -1149706679;
                                        }
                                    }
                                }
                            }

                            int playerCount = 1945694525 * WorldSync.activeCount;
                            int[] indexes = WorldSync.playerIndexes;

                            for (int i = 0; i < playerCount; ++i) {
                                ActorEntity other = client.players[indexes[i]];
                                // The hovered player is left out here because its own options are
                                // added after both loops.
                                if (null != other && 49116153 * other.spawnCycle != client.cycle && other != player && other.active) {
                                    Geometry otherPos = other.getTransform().position;
                                    int otherX = (int) otherPos.x - (other.getViewRadius((short) 128) - 1 << 8);
                                    int otherZ = (int) otherPos.z - (other.getViewRadius((short) 128) - 1 << 8);
                                    if (otherX >= areaX && other.getViewRadius((short) 128) <= player.getViewRadius((short) 128) - (otherX - areaX >> 9) && otherZ >= areaZ && other.getViewRadius((short) 128) <= player.getViewRadius((short) 128) - (otherZ - areaZ >> 9)) {
                                        PlayerInteraction.addPlayerOptions(other, ((ActorEntity) ClientState.localPlayer).plane != ((TileGridBase) tester.hitData).plane, (short) -14076);
                                        other.spawnCycle = -1149706679 * client.cycle;
                                    }
                                }
                            }
                        }

                        // An entity already stamped this cycle, for example as part of a larger
                        // overlapping footprint, gets no second set of options.
                        if (player.spawnCycle * 49116153 == client.cycle) {
                            continue;
                        }

                        PlayerInteraction.addPlayerOptions(player, ((ActorEntity) ClientState.localPlayer).plane != ((TileGridBase) tester.hitData).plane, (short) 1742);
                        player.spawnCycle = client.cycle * -1149706679;
                    }

                    if (tester.hitData instanceof NpcEntity) {
                        NpcEntity npc = (NpcEntity) tester.hitData;
                        if (null != npc.definition) {
                            Geometry npcPos = npc.getTransform().position;
                            // entities standing on the same tiles as this npc get their options too
                            if ((-1804406033 * npc.definition.reach & 1) == 0 && ((int) npcPos.x & 511) == 0 && 0 == ((int) npcPos.z & 511) || 1 == (npc.definition.reach * -1804406033 & 1) && 256 == ((int) npcPos.x & 511) && 256 == ((int) npcPos.z & 511)) {
                                // This is the same centre-of-lowest-tile corner as for players,
                                // using the definition's reach as the size.
                                int areaX = (int) npcPos.x - (-1804406033 * npc.definition.reach - 1 << 8);
                                int areaZ = (int) npcPos.z - (npc.definition.reach * -1804406033 - 1 << 8);

                                for (int i = 0; i < 905056675 * client.npcCount; ++i) {
                                    StringNode node = (StringNode) client.npcTable.get(client.npcIndices[i]);
                                    if (null != node) {
                                        NpcEntity other = (NpcEntity) node.value;
                                        // The tested NPC is excluded here and gets its own options
                                        // after these loops.
                                        if (client.cycle != other.spawnCycle * 49116153 && npc != other && other.active) {
                                            Geometry otherPos = other.getTransform().position;
                                            int otherX = (int) otherPos.x - (-1804406033 * other.definition.reach - 1 << 8);
                                            int otherZ = (int) otherPos.z - (-1804406033 * other.definition.reach - 1 << 8);
                                            if (otherX >= areaX && other.definition.reach * -1804406033 <= -1804406033 * npc.definition.reach - (otherX - areaX >> 9) && otherZ >= areaZ && other.definition.reach * -1804406033 <= -1804406033 * npc.definition.reach - (otherZ - areaZ >> 9)) {
                                                UpdateLoop.showChatLine(other, ((TileGridBase) tester.hitData).plane != ((ActorEntity) ClientState.localPlayer).plane, 1502743399);
                                                other.spawnCycle = -1149706679 * client.cycle;
                                            }
                                        }
                                    }
                                }

                                int playerCount = 1945694525 * WorldSync.activeCount;
                                int[] indexes = WorldSync.playerIndexes;

                                for (int i = 0; i < playerCount; ++i) {
                                    ActorEntity player = client.players[indexes[i]];
                                    if (player != null && player.spawnCycle * 49116153 != client.cycle && player.active) {
                                        Geometry playerPos = player.getTransform().position;
                                        int playerX = (int) playerPos.x - (player.getViewRadius((short) 128) - 1 << 8);
                                        int playerZ = (int) playerPos.z - (player.getViewRadius((short) 128) - 1 << 8);
                                        if (playerX >= areaX && player.getViewRadius((short) 128) <= npc.definition.reach * -1804406033 - (playerX - areaX >> 9) && playerZ >= areaZ && player.getViewRadius((short) 128) <= -1804406033 * npc.definition.reach - (playerZ - areaZ >> 9)) {
                                            PlayerInteraction.addPlayerOptions(player, ((TileGridBase) tester.hitData).plane != ((ActorEntity) ClientState.localPlayer).plane, (short) -10600);
                                            player.spawnCycle = -1149706679 * client.cycle;
                                        }
                                    }
                                }
                            }

                            if (49116153 * npc.spawnCycle == client.cycle) {
                                continue;
                            }

                            UpdateLoop.showChatLine(npc, ((ActorEntity) ClientState.localPlayer).plane != ((TileGridBase) tester.hitData).plane, 1502743399);
                            npc.spawnCycle = -1149706679 * client.cycle;
                        }
                    }

                    if (tester.hitData instanceof LayeredEntity) {
                        // Tile coordinates are relative to the scene base, and ground item piles
                        // are keyed by world coordinates.
                        int worldX = tileX + 1292907015 * base.x;
                        int worldY = tileY + base.y * -1426797015;
                        // The pile key packs plane, world y and world x as plane << 28 | y << 14 |
                        // x, so x and y must stay below 16384. Plane 1, y 3200, x 3222 gives
                        // 320867478.
                        LocationHolder pile = (LocationHolder) client.groundItems.get(((TileGridBase) tester.hitData).plane << 28 | worldY << 14 | worldX);
                        if (null != pile) {
                            // itemIndex is the item's position in the pile and is passed as the
                            // entry's identifier.
                            int itemIndex = 0;
                            Dimensions item = (Dimensions) pile.locList.first((byte) -33);

                            while (null != item) {
                                ObjectDefinition6 itemDef = ClientHooks.itemDefinitions.get(502456867 * item.width, -1903790366);
                                int color;
                                if (itemDef.customNameColor) {
                                    color = 434882221 * itemDef.nameColor;
                                } else if (itemDef.highlighted) {
                                    color = 1825063823 * LogoutState.sprites.highlightColor;
                                } else {
                                    color = LogoutState.sprites.defaultColor * 1921606467;
                                }

                                if (client.targetingActive && ((TileGridBase) tester.hitData).plane == ((ActorEntity) ClientState.localPlayer).plane) {
                                    ValueNode targetParam = 1067066591 * ClientTask.pendingCount != -1 ? EntityDefinition.sharedBuffer.lookup(1067066591 * ClientTask.pendingCount, (byte) 92) : null;
                                    // Bit 1 of the same flags allows targeting ground items.
                                    if (0 != (-294942985 * SortUtil.sortCount & 1) && (null == targetParam || itemDef.getIntParam(1067066591 * ClientTask.pendingCount, -1065631195 * targetParam.value, -553931411) != -1065631195 * targetParam.value)) {
                                        MenuQueue.queueEntry(client.targetActionText, client.targetNameText + " " + TextureUtil.useSeparator + " " + RandomOffsets.colorTag(color, (byte) 7) + itemDef.name, -1332897083 * Mouse.targetCursor, 17, -1, 502456867 * item.width, tileX, tileY, true, false, itemIndex, false, 65535);
                                    }
                                }

                                if (((TileGridBase) tester.hitData).plane == ((ActorEntity) ClientState.localPlayer).plane) {
                                    String[] groundActions = itemDef.groundActions;

                                    for (int index = groundActions.length - 1; index >= 0; --index) {
                                        if (null != groundActions[index]) {
                                            int opcode = 0;
                                            int cursor = -1091298011 * client.defaultCursor;
                                            // Ground item slots map to 18 to 22, and slot 5 maps
                                            // to 1004.
                                            if (index == 0) {
                                                opcode = 18;
                                            }

                                            if (index == 1) {
                                                opcode = 19;
                                            }

                                            if (2 == index) {
                                                opcode = 20;
                                            }

                                            if (index == 3) {
                                                opcode = 21;
                                            }

                                            if (index == 4) {
                                                opcode = 22;
                                            }

                                            if (5 == index) {
                                                opcode = 1004;
                                            }

                                            int actionCursor = itemDef.getActionCursor(index, (byte) -24);
                                            if (-1 != actionCursor) {
                                                cursor = actionCursor;
                                            }

                                            MenuQueue.queueEntry(groundActions[index], RandomOffsets.colorTag(color, (byte) 7) + itemDef.name, cursor, opcode, -1, item.width * 502456867, tileX, tileY, true, false, itemIndex, false, 65535);
                                        }
                                    }
                                }

                                item = (Dimensions) pile.locList.next(-425246366);
                                ++itemIndex;
                            }
                        }
                    }

                    if (tester.hitData instanceof Actionable) {
                        Actionable location = (Actionable) tester.hitData;
                        // A location with transforms is replaced by its current variant. A null
                        // result skips this tester entirely.
                        TileLocation locationDef = client.world.getObjectDefinitions((byte) 13).get(location.getObjectId(855959714), 627044772);
                        if (null != locationDef.transforms) {
                            locationDef = locationDef.transform(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1026956079);
                        }

                        if (locationDef == null) {
                            continue;
                        }

                        if (client.targetingActive && ((ActorEntity) ClientState.localPlayer).plane == ((TileGridBase) tester.hitData).plane) {
                            ValueNode targetParam = -1 != 1067066591 * ClientTask.pendingCount ? EntityDefinition.sharedBuffer.lookup(1067066591 * ClientTask.pendingCount, (byte) 66) : null;
                            // Bit 4 allows targeting locations.
                            if ((-294942985 * SortUtil.sortCount & 4) != 0 && (targetParam == null || locationDef.getIntParam(ClientTask.pendingCount * 1067066591, targetParam.value * -1065631195, (byte) -39) != -1065631195 * targetParam.value)) {
                                // Location entries are keyed by computeObjectKey over the location
                                // and its tile, so the same object on another tile gets a
                                // different key.
                                MenuQueue.queueEntry(client.targetActionText, client.targetNameText + " " + TextureUtil.useSeparator + " " + RandomOffsets.colorTag(65535, (byte) 7) + locationDef.name, Mouse.targetCursor * -1332897083, 2, -1, ByteArrays.computeObjectKey(location, tileX, tileY, (short) 16919), tileX, tileY, true, false, location.hashCode(), false, 65535);
                            }
                        }

                        if (((ActorEntity) ClientState.localPlayer).plane == ((TileGridBase) tester.hitData).plane) {
                            String[] actions = locationDef.actions;
                            if (null != actions) {
                                for (int index = actions.length - 1; index >= 0; --index) {
                                    if (actions[index] != null) {
                                        int opcode = 0;
                                        int cursor = -1091298011 * client.defaultCursor;
                                        // Location slots map to 3, 4, 5, 6, 1001 and 1002. This is
                                        // not the NPC or ground item scheme, so the tables must
                                        // not be merged.
                                        if (0 == index) {
                                            opcode = 3;
                                        }

                                        if (index == 1) {
                                            opcode = 4;
                                        }

                                        if (index == 2) {
                                            opcode = 5;
                                        }

                                        if (3 == index) {
                                            opcode = 6;
                                        }

                                        if (4 == index) {
                                            opcode = 1001;
                                        }

                                        if (5 == index) {
                                            opcode = 1002;
                                        }

                                        int actionCursor = locationDef.getActionCursor(index, -422456064);
                                        if (actionCursor != -1) {
                                            cursor = actionCursor;
                                        }

                                        MenuQueue.queueEntry(actions[index], RandomOffsets.colorTag(65535, (byte) 7) + locationDef.name, cursor, opcode, -1, ByteArrays.computeObjectKey(location, tileX, tileY, (short) 3957), tileX, tileY, true, false, location.hashCode(), false, 65535);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Nothing is unlinked while enabled is set. Otherwise the listener is unlinked first and
     * delayTicks is adjusted, then it is removed from the group holding its label.
     */
    static void unlinkEvent(Listener listener) {
        if (enabled) {
            return;
        }
        listener.unlink((byte) -26);
        delayTicks -= 34506715;

        if (!listener.active) {
            long key = 6989502866259166801L * listener.deadline;
            LinkedCache group;
            // The lookup by deadline returns the first node for that key. takeNode walks the rest
            // of the bucket until a group with the same label turns up or the bucket ends.
            for (group = (LinkedCache) entryCache.findWithRetry(key); null != group && !group.label.equals(listener.label); group = (LinkedCache) entryCache.takeNode((byte) 61)) {
                // walk the bucket until the group with the same label is found
            }

            // When removeListener reports true, the group is put back in sorted position by
            // insertSorted.
            if (group != null && group.removeListener(listener, (byte) -51)) {
                Channel.insertSorted(group, -788098376);
            }
        } else {
            // Active listeners are found by a linear scan over every group with a matching label.
            LinkedCache group = (LinkedCache) groupList.getHeadAt(436444073);

            while (group != null) {
                boolean found = false;
                if (!group.label.equals(listener.label)) {
                    group = (LinkedCache) groupList.advanceCursorAt(646744920);
                } else {
                    // Each group's own node list is scanned with its own cursor, separate from the
                    // cursor on groupList.
                    for (Listener member = (Listener) group.nodes.getHeadAt(436444073); null != member; member = (Listener) group.nodes.advanceCursorAt(532681127)) {
                        if (member == listener) {
                            if (group.removeListener(listener, (byte) -126)) {
                                Channel.insertSorted(group, -1103671090);
                            }

                            found = true;
                            break;
                        }
                    }

                    // The scan stops at the first group that held the listener, so a listener is
                    // removed from at most one group.
                    if (found) {
                        return;
                    }

                    group = (LinkedCache) groupList.advanceCursorAt(646744920);
                }
            }
        }

    }
}
