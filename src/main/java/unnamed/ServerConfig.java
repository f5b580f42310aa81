/*
 * Holds a name/value string pair read from a PacketReader, plus static client helpers. The helpers
 * start and wake a worker, perform three script-stack operations and run the per-tick projectile
 * update. Every decode variant reads name and then value as two consecutive strings. They differ
 * only in their readString arguments, and decodeIndexed also wraps exceptions; decode forwards to
 * decodeIndexed.
 */
package unnamed;

public class ServerConfig {
    public String name;
    public String value;
    /**
     * The build channel of this client, scaled: readers multiply by 1191336123 (writers by
     * -571069325). Channel 33 and 34 give the preference file its "_rc" and "_wip" suffix.
     */
    static int buildChannel;

    /**
     * Name must be read before value: the reader is sequential, so swapping the two assignments
     * would swap the strings.
     */
    void decodeFirst(PacketReader reader) {
        this.name = reader.readString(-160165207);
        this.value = reader.readString(311107018);
    }

    /**
     * Performs the same two reads as decodeFirst, with failures rethrown through
     * ErrorWrapper.wrapException.
     */
    void decodeIndexed(PacketReader reader, int index) {
        try {
            this.name = reader.readString(-1457936717);
            this.value = reader.readString(-414295137);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "fr.t(" + ')');
        }
    }

    /** decodeIndexed (fr.t) under the name that Definition3's first-commit lines call. */
    void decode(PacketReader reader, int index) {
        this.decodeIndexed(reader, index);
    }

    /**
     * Performs the same two reads as decodeFirst.
     */
    void decodeSecond(PacketReader reader) {
        this.name = reader.readString(1847488461);
        this.value = reader.readString(-500498218);
    }

    ServerConfig() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "fr.<init>(" + ')');
        }
    }

    /**
     * Performs the same two reads as decodeFirst.
     */
    void decodeThird(PacketReader reader) {
        this.name = reader.readString(-870620652);
        this.value = reader.readString(-1606248025);
    }

    /**
     * Performs the same two reads as decodeFirst.
     */
    void decodeFourth(PacketReader reader) {
        this.name = reader.readString(18938678);
        this.value = reader.readString(-1350575229);
    }

    /**
     * Performs the same two reads as decodeFirst.
     */
    void decodeFifth(PacketReader reader) {
        this.name = reader.readString(1745248618);
        this.value = reader.readString(-1413374318);
    }

    /**
     * Creates the worker whenever GameLoader.worker is null, whatever the value of enabled, so a
     * false call still starts it. Only true wakes it.
     */
    public static void applyWorkerFlag(boolean enabled, int ignored) {
        try {
            if (null == GameLoader.worker) {
                WidgetRenderer2.startWorker(1652490529);
            }

            if (enabled) {
                GameLoader.worker.wake(753982894);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "fr.v(" + ')');
        }
    }

    /**
     * Pops one int colour and pushes colorTag's result onto the object stack. objSp is raised
     * first and the write uses the slot just below it, which is the new top.
     */
    static final void popIntPushColor(ScriptState3 frame, byte ignored) {
        try {
            int rgb = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = RandomOffsets.colorTag(rgb, (byte) 7);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "fr.aba(" + ')');
        }
    }

    /**
     * Each projectile is handled by tick. Once currentTick passes the scaled startDelay, it is
     * released, stopped and skipped. Before the scaled ownerId tick, it is left alone: it is
     * neither moved nor added to the layer. In between, it is tracked, aimed again if its target
     * is inside the map, advanced, and added to the map layer.
     */
    static final void updateProjectiles(int ignored) {
        try {
            for (SceneRenderer3 entry = (SceneRenderer3) client.projectiles.first((byte) 45); null != entry; entry = (SceneRenderer3) client.projectiles
                    .next((byte) 103)) {
                Projectile projectile = entry.region;
                if (client.currentTick > 223599277 * projectile.startDelay) {
                    entry.release((byte) 10);
                    projectile.stopModel(308227530);
                    continue;
                }

                if (client.currentTick >= projectile.ownerId * 1959197625) {
                    projectile.trackTarget(2026091384);
                    // A positive scaled duration names a target at index duration - 1. In client
                    // mode 1 that is a player from ArchiveLoader.groups; otherwise it is an NPC
                    // from client.npcCache.
                    if (projectile.duration * 579923715 > 0) {
                        if (1 == -1713149021 * client.clientMode) {
                            PlayerEntity player = ArchiveLoader.groups[projectile.duration * 579923715 - 1].resolve(-1991093899);
                            if (null != player) {
                                Geometry location = player.getTransform().position;
                                // Map width and height are multiplied by 512 so the bounds share
                                // units with the position. A target outside them is not aimed at
                                // this tick. The aim height is getSceneTile's value at that spot
                                // minus the scaled extraId.
                                if ((int) location.x >= 0 && (int) location.x < client.mapData.getWidth(-255073650) * 512
                                        && (int) location.z >= 0
                                        && (int) location.z < client.mapData.getHeight(-664146868) * 512) {
                                    projectile.aim((int) location.x, (int) location.z, PlayerEntity.getSceneTile((int) location.x, (int) location.z, player.plane, (byte) 4) - projectile.extraId * -912580745, client.currentTick, 1478916753);
                                }
                            }
                        } else {
                            StringNode node = (StringNode) client.npcCache.find(579923715 * projectile.duration - 1);
                            if (node != null) {
                                Geometry location = ((NpcEntity) node.value).getTransform().position;
                                if ((int) location.x >= 0 && (int) location.x < client.mapData.getWidth(-1342082879) * 512
                                        && (int) location.z >= 0
                                        && (int) location.z < client.mapData.getHeight(-664146868) * 512) {
                                    projectile.aim((int) location.x, (int) location.z, PlayerEntity.getSceneTile((int) location.x, (int) location.z, projectile.plane, (byte) 4) - -912580745 * projectile.extraId, client.currentTick, 1719397562);
                                }
                            }
                        }
                    }

                    ActorEntity npc;
                    // A negative scaled duration names a player at index -duration - 1, so -5
                    // gives index 4. The local player's index maps to ClientState.localPlayer
                    // rather than to client.players.
                    if (579923715 * projectile.duration < 0) {
                        int npcIndex = -(projectile.duration * 579923715) - 1;
                        if (npcIndex == client.localIndex * -1520757137) {
                            npc = ClientState.localPlayer;
                        } else {
                            npc = client.players[npcIndex];
                        }

                        if (npc != null) {
                            Geometry location = npc.getTransform().position;
                            if ((int) location.x >= 0 && (int) location.x < client.mapData.getWidth(-605645066) * 512
                                    && (int) location.z >= 0
                                    && (int) location.z < client.mapData.getHeight(-664146868) * 512) {
                                projectile.aim((int) location.x, (int) location.z, PlayerEntity.getSceneTile((int) location.x, (int) location.z, projectile.plane, (byte) 4) - projectile.extraId * -912580745, client.currentTick, 580332507);
                            }
                        }
                    }

                    // A duration of 0 skips both target branches, so the projectile is still
                    // advanced and added without being aimed again.
                    projectile.advanceOnce(-1877343583 * client.pendingUpdates, 1966893880);
                    client.mapData.getLayer(1223618075).addEntry(projectile, true, -2139132899);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "fr.iy(" + ')');
        }
    }

    /** updateProjectiles under the name that the scene draw (SoundController) calls before drawing. */
    static final void flushServer(int ignored) {
        updateProjectiles(ignored);
    }

    static final void discardTop(ScriptState3 frame, byte ignored) {
        try {
            // Drops the top int without reading it.
            frame.intSp -= -1276300559;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "fr.anr(" + ')');
        }
    }

    static final void pushSlotFlag(ScriptState3 frame, int ignored) {
        try {
            // The pop and the push move intSp by opposite amounts, so the result overwrites the
            // slot argument and the stack depth is unchanged. The pushed value is 1 only when the
            // slot's getTypeChecked returns 1, and 0 otherwise.
            int slot = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            int slotState = client.soundSlots[slot].getTypeChecked(-1138432966);
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 1 == slotState ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "fr.aap(" + ')');
        }
    }
}
