/*
 * Defines three SlotMode constants with flag values 0, 1 and 2 that report a scaled flag value
 * through Indexable, plus static helpers for the script interpreter and the entity update decoder.
 * readEntityUpdate checks one entity's update mask and, for each set bit, consumes that block from
 * a shared BitStream, writing the decoded values into the ActorEntity, the WorldSync caches and
 * shared loaders. Every block reads from the same stream, so blocks must be consumed in the fixed
 * order coded there. The other helpers pop ScriptState3 stack values or search the active sound
 * effects list.
 */
package unnamed;

public class SlotMode implements Indexable {

	public static final SlotMode GROUP_FLAG;
	public static final SlotMode ONE_FLAG;
	public static final SlotMode NONE = new SlotMode(0);
	final int flagBits;

	static {
		ONE_FLAG = new SlotMode(1);
		GROUP_FLAG = new SlotMode(2);
	}

	// The names that the var store gives the three modes: a var of mode 0 (the default) keeps its
	// value only for the session, mode 1 is kept in the preferences file, and mode 2 is sent to
	// the server when it changes.
	public static final SlotMode TRANSIENT = NONE;
	/**
	 * These three names refer to the same instances as NONE, ONE_FLAG and GROUP_FLAG, so ==
	 * comparisons match under either name.
	 */
	public static final SlotMode OWNED_BY_SERVER = ONE_FLAG;
	public static final SlotMode SYNCED = GROUP_FLAG;

	/**
	 * Returns the same value as getId: flagBits multiplied by a fixed constant.
	 */
	@Override
	public int getOrdinalFor(int i) {
		try {
			return 1801077171 * flagBits;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nr.b(" + ')');
		}
	}

	SlotMode(int i) {
		try {
			this.flagBits = i * 1608930683;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nr.<init>(" + ')');
		}
	}

    @Override
    public int getId() {
        return 1801077171 * flagBits;
    }

    /**
     * Reads two consecutive int slots, starting at the adjusted stack pointer, into positionX and
     * positionY, each stored scaled, and then calls applyPosition so it works on the new values.
     */
    static final void setPosition(Actor actor, Flags flags, ScriptState3 state, short unused) {
        try {
            state.intSp -= 1742366178;
            actor.positionX = state.intStack[state.intSp * 1459453457] * -1009636955;
            actor.positionY = state.intStack[1 + state.intSp * 1459453457] * -130690637;
            Dispatcher2.applyPosition(actor, (byte) -75);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "nr.ib(" + ')');
        }
    }

    static final void lookupValue(ScriptState3 state, int unused) {
        try {
            // The pointer is moved by two opposite amounts, so intSp ends where it started: the
            // key is read at the raised pointer and the slotValue result is written one slot below
            // the original pointer.
            int key = state.intStack[(state.intSp -= -1276300559) * 1459453457];
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = ResourceDownloader.defaultLoader.slotValue(key, -505633141);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "nr.us(" + ')');
        }
    }

    // Applies each update block selected in updateMask, in wire order.
    static final void readEntityUpdate(BitStream buf, int index, ActorEntity e, int updateMask, int unused) {
        // A block is read only when its bit is set, and the blocks follow the order coded here
        // rather than bit order (0x800, 0x4000, 0x100, 0x10 and so on down to 2). Moving a block
        // or changing one of its read methods shifts every later read and corrupts the rest of the
        // update.
        try {
            if ((updateMask & 0x800) != 0) {
                int length = buf.readCount(16982438);
                // The length prefix sizes a fresh array; the raw bytes are kept in
                // WorldSync.appearanceExtra under this index and are also parsed at once by
                // readItemSlots.
                byte[] bytes = new byte[length];
                ByteStream stream = new ByteStream(bytes);
                buf.readBytes(bytes, 0, length, 1236600239);
                WorldSync.appearanceExtra[index] = stream;
                e.readItemSlots(stream, (byte) 86);
            }

            if (0 != (updateMask & 0x4000)) {
                int partId = buf.readUnsignedShort((byte) 76);
                int partArg = buf.readShort((byte) 5);
                // The wire value 65535 means no part and becomes -1.
                if (65535 == partId) {
                    partId = -1;
                }

                int packed = buf.readPackedByte(914414943);
                // The packed byte holds kind in bits 0 to 2, variant in bits 3 to 6 (15 means none
                // and becomes -1) and a flag in bit 7; for example 154 gives kind 2, variant 3 and
                // flag true. The five part blocks differ in their read methods and in the slot
                // argument passed to setAppearancePart, which is 2 here.
                int kind = packed & 7;
                int variant = packed >> 3 & 15;
                if (15 == variant) {
                    variant = -1;
                }

                e.setAppearancePart(partId, partArg, kind, variant, (packed >> 7 & 1) == 1, 2, 892673742);
            }

            if (0 != (updateMask & 0x100)) {
                // Any byte value other than 1 sets refreshPending to false.
                e.refreshPending = buf.readCount(16982438) == 1;
            }

            if ((updateMask & 0x10) != 0) {
                int partId = buf.readUnsignedShortAlt((byte) -10);
                int partArg = buf.readShortLE(-2069646268);
                if (partId == 65535) {
                    partId = -1;
                }

                int packed = buf.readPackedByteAlt((byte) 32);
                int kind = packed & 7;
                int variant = packed >> 3 & 15;
                if (variant == 15) {
                    variant = -1;
                }

                // Same layout as the 0x4000 block, but with alternate read methods and slot 0.
                e.setAppearancePart(partId, partArg, kind, variant, (packed >> 7 & 1) == 1, 0, -1034233477);
            }

            if (0 != (updateMask & 0x40)) {
                int sequence = buf.readUnsignedShort((byte) 117);
                // The wire value 65535 means no sequence and is stored as -1 in scaled form.
                if (sequence == 65535) {
                    sequence = -1;
                }

                e.animationSpeed = sequence * -1099325145;
            }

            if (0 != (updateMask & 0x20)) {
                int[] slots = new int[4];

                for (int n = 0; n < 4; ++n) {
                    slots[n] = buf.readSmartNullable1(-1682392083);
                }

                // Java evaluates call arguments left to right, so the extra byte passed here is
                // read after the four slot values.
                AccessState.matchTradeSlots(e, slots, buf.readPackedByteAlt((byte) 34), false, -309404922);
            }

            if ((updateMask & 0x1000) != 0) {
                String message = buf.readString(840934856);
                // Only the local player's own chat goes into the message log, while showChat runs
                // for every entity.
                if (ClientState.localPlayer == e) {
                    ScriptHandler.showMessage(2, 0, e.getFullDisplayName(true, -1014790022), e.getName(false, -2085794461), e.primaryName, message, -1581135739);
                }

                e.showChat(message, 0, 0, 1277364104);
            }

            if (0 != (updateMask & 0x400000)) {
                String message = buf.readString(840934856);
                int messageFlags = buf.readPackedByteAlt((byte) 42);
                // Here the log entry depends on bit 0 of messageFlags, not on whether the entity
                // is the local player, and the flags are passed on to showMessage.
                if (0 != (messageFlags & 1)) {
                    ScriptHandler.showMessage(2, messageFlags, e.getFullDisplayName(true, -327147327), e.getName(false, -562610157), e.primaryName, message, -1581135739);
                }

                e.showChat(message, 0, 0, 463602323);
            }

            if ((updateMask & 0x80000) != 0) {
                int partId = buf.readUnsignedShortBE(-1889040551);
                int partArg = buf.readShortLE(-49518828);
                if (partId == 65535) {
                    partId = -1;
                }

                int packed = buf.readUnsignedByte((byte) -1);
                int kind = packed & 7;
                int variant = packed >> 3 & 15;
                if (15 == variant) {
                    variant = -1;
                }

                e.setAppearancePart(partId, partArg, kind, variant, (packed >> 7 & 1) == 1, 3, -315091118);
            }

            if ((updateMask & 0x40000) != 0) {
                e.dirty2 = buf.readUnsignedByte((byte) -1) == 1;
            }

            if ((updateMask & 0x20000) != 0) {
                e.lockFlag = buf.readCoordinate(963253441);
                e.moveState = buf.readCoordinate(-1421470594);
                e.renderFlag = buf.readCoordinate(-1676837656);
                e.stepPhase = (byte) buf.readPackedByteAlt((byte) 67);
                // The two offsets are added to client.cycle, so turnRate and walkRate are derived
                // from absolute cycles; with cycle 1000 and an offset of 30 the stored value is
                // derived from 1030.
                e.turnRate = (client.cycle + buf.readUnsignedShortAlt((byte) 31)) * 76280273;
                e.walkRate = (client.cycle + buf.readUnsignedShortAlt((byte) -79)) * -2026402899;
            }

            if (0 != (updateMask & 4)) {
                e.moveDeltaX = buf.readCoordinate(723081189) * 480920227;
                e.faceMode = buf.readOffset(-2129391885) * 918933309;
                e.targetZ = buf.readOffset(305742047) * -669260943;
                e.overrideSeq = buf.readSpeed(1575213919) * 410627729;
                // As above, moveDeltaZ and animationId are derived from client.cycle plus the
                // short that was read.
                e.moveDeltaZ = (buf.readUnsignedShort((byte) 102) + client.cycle) * 564885399;
                e.animationId = (buf.readUnsignedShort((byte) 60) + client.cycle) * -2080981561;
                e.lastSeqX = buf.readUnsignedShortBE(-1889040551) * 1248135453;
                // The tile pathX[0], pathY[0] is added after the read, so stored targets include
                // it.
                e.moveDeltaX += 480920227 * e.pathX[0];
                e.faceMode += e.pathY[0] * 918933309;
                e.targetZ += -669260943 * e.pathX[0];
                e.overrideSeq += 410627729 * e.pathY[0];
                // The mask-8 block below reads emoteTicks, so this block, which sets it, must stay
                // before that one.
                e.emoteTicks = -1241039673;
                e.animTicks = 0;
            }

            if (0 != (updateMask & 8)) {
                e.lastActionTick = buf.readShortSigned(-177466648) * -1390683809;
                // queueAction runs at once only when the scaled emoteTicks is zero; otherwise the
                // value just read stays in lastActionTick.
                if (e.emoteTicks * -207305481 == 0) {
                    e.queueAction(-1354317153 * e.lastActionTick, 595279645);
                    e.lastActionTick = 1390683809;
                }
            }

            if ((updateMask & 0x10000) != 0) {
                // The scene is cleared before the entries are read, so this block replaces the
                // whole set, while the 0x200000 block below adds to whatever is already there.
                e.scene.clear(-346583574);
                buf.position += 447303426;
                // The count is one unsigned byte taken straight from buf.data after position is
                // moved, giving 0 to 255 entries; each entry's type byte picks the ValueType that
                // readPair uses to decode the value.
                int count = buf.data[(buf.position -= 1923831935) * -1100769151 - 1] & 255;

                for (int n = 0; n < count; ++n) {
                    int typeValue = buf.readPackedByteAlt((byte) 99);
                    ValueType valuetype = (ValueType) LightingData.getEnumByValue(ValueType.class, typeValue, (byte) -30);
                    PendingEntry entry = RequestWorker.sharedLoader.readPair(buf, valuetype, -843832165);
                    e.scene.setObject(-1992123221 * entry.key, entry.value, 788210505);
                }
            }

            if ((updateMask & 0x200000) != 0) {
                buf.position += 447303426;
                // Same entry format as the 0x10000 block, but with a different read for the type
                // byte and no clear first.
                int count = buf.data[(buf.position -= 1923831935) * -1100769151 - 1] & 255;

                for (int n = 0; n < count; ++n) {
                    int typeValue = buf.readUnsignedByte((byte) -1);
                    ValueType valuetype = (ValueType) LightingData.getEnumByValue(ValueType.class, typeValue, (byte) 22);
                    PendingEntry entry = RequestWorker.sharedLoader.readPair(buf, valuetype, -843832165);
                    e.scene.setObject(entry.key * -1992123221, entry.value, 788210505);
                }
            }

            if (0 != (updateMask & 0x200)) {
                // A count of zero passes three empty arrays to updateSpriteSlots.
                int count = buf.readUnsignedByte((byte) -1);
                int[] spriteIds = new int[count];
                int[] spriteCounts = new int[count];
                int[] spriteDelays = new int[count];

                for (int n = 0; n < count; ++n) {
                    spriteIds[n] = buf.readSmartNullable1(-1632131996);
                    spriteCounts[n] = buf.readCount(16982438);
                    spriteDelays[n] = buf.readUnsignedShortAlt((byte) 31);
                }

                HostPinger.updateSpriteSlots(e, spriteIds, spriteCounts, spriteDelays, -1276300559);
            }

            if ((updateMask & 0x8000) != 0) {
                int partId = buf.readUnsignedShort((byte) 13);
                int partArg = buf.readShortLE(1146787699);
                if (partId == 65535) {
                    partId = -1;
                }

                int packed = buf.readPackedByteAlt((byte) 65);
                int kind = packed & 7;
                int variant = packed >> 3 & 15;
                if (variant == 15) {
                    variant = -1;
                }

                e.setAppearancePart(partId, partArg, kind, variant, (packed >> 7 & 1) == 1, 1, -560099044);
            }

            if ((updateMask & 1) != 0) {
                // As in the 0x800 block, the bytes are kept per index, here in
                // WorldSync.appearanceData, and are parsed at once, here by readUpdateCompact.
                int length = buf.readPackedByte(712339242);
                byte[] bytes = new byte[length];
                ByteStream stream = new ByteStream(bytes);
                buf.readBytesRange(bytes, 0, length, -428046039);
                WorldSync.appearanceData[index] = stream;
                e.readUpdateCompact(stream, 1474133857);
            }

            if ((updateMask & 0x800000) != 0) {
                int partId = buf.readUnsignedShortBE(-1889040551);
                int partArg = buf.readShortPos(305199413);
                if (partId == 65535) {
                    partId = -1;
                }

                int packed = buf.readCount(16982438);
                int kind = packed & 7;
                int variant = packed >> 3 & 15;
                if (variant == 15) {
                    variant = -1;
                }

                e.setAppearancePart(partId, partArg, kind, variant, 1 == (packed >> 7 & 1), 4, 1751042467);
            }

            if ((updateMask & 0x100000) != 0) {
                int count = buf.readCount(16982438);
                int[] parts = new int[count];
                int[] masks = new int[count];

                for (int n = 0; n < count; ++n) {
                    int part = buf.readUnsignedShortBE(-1889040551);
                    // A part whose top two bits are both set is the high half of a 32-bit value
                    // and the next short is its low half: 0xC005 followed by 0x0102 gives
                    // 0xC0050102, a negative int, while 0x4005 stays as it is.
                    if ((part & 49152) == 49152) {
                        parts[n] = part << 16 | buf.readUnsignedShortAlt((byte) -51);
                    } else {
                        parts[n] = part;
                    }

                    // Each mask is a signed short, read after its part in the same loop step.
                    masks[n] = buf.readShortSigned(1051761070);
                }

                e.setPartMask(parts, masks, (byte) 12);
            }

            if (0 != (updateMask & 2)) {
                int addCount = buf.readPackedByteAlt((byte) 75);
                if (addCount > 0) {
                    for (int n = 0; n < addCount; ++n) {
                        int extraFirst = -1;
                        int reserved = -1;
                        int extraSecond = -1;
                        // A type of 32767 escapes to a long form carrying the real type, the
                        // amount and two extras; 32766 means no type (-1) with a byte amount; any
                        // other value is the type itself, followed by a smart amount. Every form
                        // ends with a delay, and every entry is stamped with client.cycle.
                        int type = buf.readSmartSigned(2029141551);
                        int amount;
                        if (32767 == type) {
                            type = buf.readSmartSigned(1716930080);
                            amount = buf.readSmartSigned(1662294615);
                            extraFirst = buf.readSmartSigned(1844138703);
                            extraSecond = buf.readSmartSigned(2112796128);
                        } else if (32766 == type) {
                            type = -1;
                            amount = buf.readPackedByte(413867817);
                        } else {
                            amount = buf.readSmartSigned(1739331356);
                        }

                        int delay = buf.readSmartSigned(1978077721);
                        e.addEffectEntry(type, amount, extraFirst, extraSecond, client.cycle, delay, -1840779674);
                    }
                }

                int effectCount = buf.readPackedByteAlt((byte) 117);
                if (effectCount > 0) {
                    for (int n = 0; n < effectCount; ++n) {
                        int effectId = buf.readSmartSigned(1979981682);
                        int duration = buf.readSmartSigned(1576879368);
                        // A duration of 32767 removes the effect and reads nothing more for it;
                        // otherwise the target byte is present only when duration is positive, and
                        // when it isn't, target equals current.
                        if (32767 == duration) {
                            e.removeEffect(effectId, (byte) -118);
                        } else {
                            int startValue = buf.readSmartSigned(1606859600);
                            int current = buf.readPackedByte(1524985091);
                            int target;
                            if (duration > 0) {
                                target = buf.readPackedByteAlt((byte) 86);
                            } else {
                                target = current;
                            }

                            e.addEffect(effectId, client.cycle, duration, startValue, current, target, 630362461);
                        }
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "nr.i(" + ')');
        }
    }

    static boolean isSpecialMode(int mode, int unused_arg) {
        try {
            // Returns true only for modes 4, 5, 6 and 7.
            return mode == 4 || 5 == mode || mode == 6 || mode == 7;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "nr.er(" + ')');
        }
    }

    public static void removeFromQueue(NpcEntity npc, int unused) {
        try {
            // Only the first entry whose locSource is npc is handled: its sprite, if any, gets
            // fadeOut with 100, is handed to SoundSystem.player and is dropped; then the entry is
            // reset and the loop stops.
            for (SpriteEntity e = (SpriteEntity) SpriteEntity.activeEffects.getFirst((byte) 45); e != null; e = (SpriteEntity) SpriteEntity.activeEffects.getNext((byte) 89)) {
                if (npc == e.locSource) {
                    if (null != e.sprite) {
                        e.sprite.fadeOut(100, 1447390005);
                        SoundSystem.player.enqueueOp(e.sprite, (byte) 94);
                        e.sprite = null;
                    }

                    e.reset((byte) 22);
                    break;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "nr.h(" + ')');
        }
    }

}
