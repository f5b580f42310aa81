/*
 * Decodes the server's per-cycle actor synchronisation data into client.actors and the
 * slot-indexed static arrays declared here. readPlayerSync walks the active and idle slot lists in
 * four bit-packed passes, and the movement decoders (readPlayerMovement and its variants,
 * readNpcUpdate) move, create or remove actors and queue slots in removalQueue. readExtendedBlocks
 * then reads a flag mask for each queued slot, and readExtendedInfo and readExtendedInfoLegacy
 * decode the flag blocks of one actor against such a mask. initLocalPlayer or
 * initLocalPlayerAfterLogin must run first, because they seed the two index lists and the spawn
 * records that later syncs read. Most of the remaining methods are script-interpreter and packet
 * helpers that rethrow any RuntimeException wrapped with a short method tag.
 */
package unnamed;

/**
 * Only static members are used; the constructor below always throws, and the per-slot arrays all
 * have 2048 entries, one for each actor slot index.
 */
public class WorldSync {
    
    /**
     * Length of the used prefix of playerIndexes, kept scaled: every read multiplies it by
     * 1945694525, and every append adds 1331457557 before the slot position is computed from it.
     * Code that touches it must use those same factors. Setting it to 0 empties the list.
     */
    public static int activeCount;
    /**
     * Length of the used prefix of idleIndexes, kept scaled: reads multiply by -1448249789, and
     * each append subtracts 356645269. Zero empties the list.
     */
    static int idleCount;
    /**
     * Per-slot sync bits. Bit 0x1 chooses which of the paired passes in readPlayerSync visits the
     * slot. Bit 0x2 is set when a pass skips or handles the slot, and the shift at the end of
     * readPlayerSync moves it down to become the next cycle's 0x1.
     */
    static byte syncFlags[] = new byte[2048];
    /**
     * Per-slot movement type minus one, written by the typed jumps in the movement decoders and by
     * readNpcUpdate. Every jumpTo for the slot receives it, so plain walk and run steps reuse the
     * type of the slot's last typed jump.
     */
    static byte facingDirections[] = new byte[2048];
    /**
     * Slots that held a live actor in client.actors when the lists were last rebuilt, in ascending
     * order; only the first activeCount entries are meaningful.
     */
    static int playerIndexes[] = new int[2048];
    /**
     * Slots with no actor in client.actors, in ascending order; only the first idleCount entries
     * are meaningful.
     */
    static int idleIndexes[] = new int[2048];
    /**
     * Last raw block read under mask 0x1 for each slot, kept so that an actor created later for
     * the slot can replay it through readUpdateCompact.
     */
    static ByteStream appearanceData[] = new ByteStream[2048];
    /**
     * Last raw block read under mask 0x800 for each slot, replayed through readItemSlots whenever
     * a fresh actor is built for the slot.
     */
    static ByteStream appearanceExtra[] = new ByteStream[2048];
    /**
     * State of a slot while it has no actor: a packed position (plane in bits 28 and up, region X
     * in bits 14 to 21, region Y in bits 0 to 7) plus the yaw, animation and two flags saved at
     * removal. readNpcUpdate consumes a record and clears it.
     */
    static MiscUtil spawnRecords[] = new MiscUtil[2048];
    /**
     * Slots queued, in stream order, for an extended-info block; readExtendedBlocks walks them in
     * this same order, so the order of appends must match the order in which the blocks are
     * written.
     */
    static int removalQueue[] = new int[2048];
    /**
     * Number of queued entries in removalQueue, kept scaled: reads multiply by -1155856001 and
     * each append subtracts 1708476801. finishLocalSync and finishSyncCheck reset it to 0 before
     * decoding.
     */
    static int removalCount;
    static final int FLAG_NEW = 1;
    static final int FLAG_MOVED = 2;
    /**
     * True when assertions are disabled for this class; it gates the facingDirections range checks
     * in readNpcUpdate, so those checks cost nothing when assertions are off.
     */
    static final boolean assertionsOff = !(WorldSync.class).desiredAssertionStatus();
    static String cachePath;

    /**
     * Decodes one actor's extended-info blocks, one if-block per mask flag, in a fixed order. Each
     * block consumes bytes from the stream, so the order of the blocks must match the writer's:
     * moving or removing a block shifts every later read and desyncs the rest of the packet. idx
     * picks the cache slot that the raw appearance blocks are stored in.
     */
    static final void readExtendedInfo(BitStream is, int idx, ActorEntity actor, int mask) {
        if (0 != (mask & 0x800)) {
            // The block is an unsigned length byte followed by that many bytes. The bytes are
            // cached in appearanceExtra before they are decoded, so a later re-creation of this
            // slot can replay them.
            int len = is.readUByte(16982438);
            byte bytes[] = new byte[len];
            ByteStream bs = new ByteStream(bytes);
            is.readBytes(bytes, 0, len, 653132805);
            appearanceExtra[idx] = bs;
            actor.readItemSlots(bs, (byte)41);
        }
        if (0 != (mask & 0x4000)) {
            // Part-update block. An id of 65535 becomes -1. In the packed byte the low three bits
            // give kind, the next four give slot (15 becomes -1), and bit 7 gives flag. For
            // example, 154 (binary 10011010) yields kind 2, slot 3 and flag true. The sixth
            // argument to updatePart, 2 here, tells the five part blocks apart.
            int id = is.readUShort((byte)30);
            int value = is.readShort((byte)11);
            if (65535 == id)
                id = -1;
            int packed = is.readPacked(1715303647);
            int kind = packed & 7;
            int slot = 0xf & packed >> 3;
            if (15 == slot)
                slot = -1;
            boolean flag = 1 == (packed >> 7 & 1);
            actor.updatePart(id, value, kind, slot, flag, 2, 264104518);
        }
        if (0 != (mask & 0x100))
            actor.refreshPending = 1 == is.readUByte(16982438);
        if ((mask & 0x10) != 0) {
            // Same part layout as mask 0x4000, read with different byte forms and tagged 0 for
            // updatePart.
            int id = is.readUShortB((byte)55);
            int value = is.readInt16(-1253385749);
            if (id == 65535)
                id = -1;
            int packed = is.readPackedB((byte)86);
            int kind = packed & 7;
            int slot = packed >> 3 & 0xf;
            if (slot == 15)
                slot = -1;
            boolean flag = (packed >> 7 & 1) == 1;
            actor.updatePart(id, value, kind, slot, flag, 0, -1212714750);
        }
        if (0 != (mask & 0x40)) {
            // A value of 65535 means no animation and becomes -1 before it is stored, scaled, in
            // animationSpeed.
            int anim = is.readUShort((byte)86);
            if (anim == 65535)
                anim = -1;
            actor.animationSpeed = anim * -1099325145;
        }
        if (0 != (mask & 0x20)) {
            // Exactly four big-smart slots are followed by a one-byte mode.
            int slots[] = new int[4];
            for (int i = 0; i < 4; i++)
                slots[i] = is.readIntA(-1987440170);
            int mode = is.readPackedB((byte)119);
            AccessState.matchTradeSlots(actor, slots, mode, false, -408882918);
        }
        if ((mask & 0x1000) != 0) {
            // The chat line goes to the message log only when the actor is the local player, but
            // showChat runs for every actor.
            String message = is.readString(840934856);
            if (ClientState.localPlayer == actor)
                ScriptHandler.showMessage(2, 0, actor.getFullDisplayName(true, 1892786385), actor.getName(false, 385088579), actor.primaryName, message, -1581135739);
            actor.showChat(message, 0, 0, -1694200575);
        }
        if (0 != (mask & 0x400000)) {
            // Unlike mask 0x1000, the log entry here depends on bit 0 of the following flags byte
            // rather than on who spoke, and the whole flags value is passed on to showMessage.
            String message = is.readString(840934856);
            int flags = is.readPackedB((byte)48);
            if (0 != (flags & 0x1))
                ScriptHandler.showMessage(2, flags, actor.getFullDisplayName(true, 1080943181), actor.getName(false, -576583995), actor.primaryName, message, -1581135739);
            actor.showChat(message, 0, 0, -1646792557);
        }
        if ((mask & 0x80000) != 0) {
            int id = is.readUShortC(-1889040551);
            int value = is.readInt16(390083443);
            if (id == 65535)
                id = -1;
            int packed = is.readUByteB((byte)-1);
            int kind = packed & 7;
            int slot = packed >> 3 & 0xf;
            if (15 == slot)
                slot = -1;
            boolean flag = 1 == (packed >> 7 & 1);
            actor.updatePart(id, value, kind, slot, flag, 3, 1908975734);
        }
        if ((mask & 0x40000) != 0)
            actor.dirty2 = is.readUByteB((byte)-1) == 1;
        if ((mask & 0x20000) != 0) {
            // Three signed bytes and one packed byte are stored directly. The two 16-bit values
            // are offsets added to client.cycle, so turnRate and walkRate hold absolute cycle
            // numbers.
            actor.lockFlag = is.readSByte(584140386);
            actor.moveState = is.readSByte(-1529188637);
            actor.renderFlag = is.readSByte(1299215373);
            actor.stepPhase = (byte) is.readPackedB((byte)107);
            actor.turnRate = (client.cycle + is.readUShortB((byte)-47)) * 76280273;
            actor.walkRate = (client.cycle + is.readUShortB((byte)27)) * -2026402899;
        }
        // moveX and moveZ arrive relative to pathX[0], and moveY and moveTime relative to
        // pathY[0]. Each is made absolute by adding that tile. routeX and routeY are instead
        // offset by the current cycle (client.cycle). stepIndex restarts at 0 for the new movement.
        if (0 != (mask & 0x4)) {
            actor.moveDeltaX = is.readSByte(156270018) * 480920227;
            actor.faceMode = is.readUByteC(-1000888196) * 918933309;
            actor.targetZ = is.readUByteC(-2111849360) * -669260943;
            actor.overrideSeq = is.readSByteB(1575213919) * 410627729;
            actor.moveDeltaZ = (client.cycle + is.readUShort((byte)42)) * 564885399;
            actor.animationId = (client.cycle + is.readUShort((byte)41)) * -2080981561;
            actor.lastSeqX = is.readUShortC(-1889040551) * 1248135453;
            actor.moveDeltaX += 480920227 * actor.pathX[0];
            actor.faceMode += actor.pathY[0] * 918933309;
            actor.targetZ += -669260943 * actor.pathX[0];
            actor.overrideSeq += 410627729 * actor.pathY[0];
            actor.emoteTicks = -1241039673;
            actor.animTicks = 0;
        }
        if (0 != (mask & 0x8)) {
            // If emoteTicks reads as 0, the actor turns at once with faceTowards, and
            // lastActionTick is then overwritten with a fixed value. Otherwise the read value
            // stays stored for later use.
            actor.lastActionTick = is.readUShortD(-78653308) * -1390683809;
            if (0 == actor.emoteTicks * -207305481) {
                actor.faceTowards(actor.lastActionTick * -1354317153, 595279645);
                actor.lastActionTick = 1390683809;
            }
        }
        if ((mask & 0x10000) != 0) {
            // The scene map is cleared first, so this block replaces all of its entries, whereas
            // mask 0x200000 below adds entries without clearing.
            actor.scene.reset(771754328);
            is.position += 447303426;
            // The two position adjustments read one unsigned byte straight out of is.data without
            // a reader call. That byte is the entry count, and each entry is a mode id, the
            // ValueType it maps to, and an entry read by sharedLoader in that mode.
            int count = is.data[(is.position -= 1923831935) * -1100769151 - 1] & 0xff;
            for (int i = 0; i < count; i++) {
                int modeId = is.readPackedB((byte)36);
                ValueType mode = ((ValueType) LightingData.getEnumByValue(ValueType.class, modeId, (byte)40));
                PendingEntry entry = RequestWorker.sharedLoader.readEntry(is, mode, -843832165);
                actor.scene.put(-1992123221 * entry.key, entry.value, 788210505);
            }
        }
        if ((mask & 0x200000) != 0) {
            is.position += 447303426;
            int count = is.data[(is.position -= 1923831935) * -1100769151 - 1] & 0xff;
            for (int i = 0; i < count; i++) {
                // Same entry format as mask 0x10000, except that the mode id uses readUByteB and
                // the existing scene entries are kept.
                int modeId = is.readUByteB((byte)-1);
                ValueType mode = ((ValueType) LightingData.getEnumByValue(ValueType.class, modeId, (byte)-21));
                PendingEntry entry = RequestWorker.sharedLoader.readEntry(is, mode, -843832165);
                actor.scene.put(-1992123221 * entry.key, entry.value, 788210505);
            }
        }
        if (0 != (mask & 0x200)) {
            // The count byte is followed, per entry, by a big-smart key, a one-byte value and a
            // two-byte category.
            int count = is.readUByteB((byte)-1);
            // The three arrays run in parallel and are sized by the count byte; a count of 0 still
            // calls updateSpriteSlots, with empty arrays.
            int keys[] = new int[count];
            int values[] = new int[count];
            int categories[] = new int[count];
            for (int i = 0; i < count; i++) {
                keys[i] = is.readIntA(-1854281216);
                values[i] = is.readUByte(16982438);
                categories[i] = is.readUShortB((byte)-2);
            }
            HostPinger.updateSpriteSlots(actor, keys, values, categories, -1276300559);
        }
        if ((mask & 0x8000) != 0) {
            int id = is.readUShort((byte)104);
            int value = is.readInt16(175383810);
            if (id == 65535)
                id = -1;
            int packed = is.readPackedB((byte)59);
            int kind = packed & 7;
            int slot = packed >> 3 & 0xf;
            if (slot == 15)
                slot = -1;
            boolean flag = (packed >> 7 & 1) == 1;
            actor.updatePart(id, value, kind, slot, flag, 1, 1953964941);
        }
        if ((mask & 0x1) != 0) {
            // The length here uses readPacked and the bytes use readBytesAlt, unlike mask 0x800.
            // The block is cached in appearanceData so that initLocalPlayer and readNpcUpdate can
            // replay it onto a new actor.
            int len = is.readPacked(1549702245);
            byte bytes[] = new byte[len];
            ByteStream bs = new ByteStream(bytes);
            is.readBytesAlt(bytes, 0, len, -1678669718);
            appearanceData[idx] = bs;
            actor.readUpdateCompact(bs, -989403694);
        }
        if ((mask & 0x800000) != 0) {
            // Fifth part-block variant, tagged 4; here the value uses readShortB and the packed
            // byte a plain unsigned read, but the bit split is the same.
            int id = is.readUShortC(-1889040551);
            int value = is.readShortB(674662730);
            if (id == 65535)
                id = -1;
            int packed = is.readUByte(16982438);
            int kind = packed & 7;
            int slot = packed >> 3 & 0xf;
            if (slot == 15)
                slot = -1;
            boolean flag = 1 == (packed >> 7 & 1);
            actor.updatePart(id, value, kind, slot, flag, 4, -978903182);
        }
        if ((mask & 0x100000) != 0) {
            int count = is.readUByte(16982438);
            // ids and values run in parallel. For example, a first id of 0xC001 has both top bits
            // set, so with a following 0x0005 the stored id becomes 0xC0010005, which is negative
            // as an int. An id of 0x4001 is stored as it is.
            int ids[] = new int[count];
            int values[] = new int[count];
            for (int i = 0; i < count; i++) {
                int id = is.readUShortC(-1889040551);
                // ids with both top bits set carry another two bytes
                if ((id & 0xc000) == 49152)
                    ids[i] = id << 16 | is.readUShortB((byte)-8);
                else
                    ids[i] = id;
                values[i] = is.readUShortD(-1606932554);
            }
            actor.setPartMask(ids, values, (byte)12);
        }
        if (0 != (mask & 0x2)) {
            // First list: effects added through addEffectD. A type of 32767 escapes to four smarts
            // (type, value, altType, altValue). A type of 32766 sets type to -1 and reads value as
            // one packed byte. Any other type is followed by a value smart. Fields that are not
            // read stay -1, and every entry ends with a delay smart.
            int effectCount = is.readPackedB((byte)122);
            if (effectCount > 0) {
                for (int i = 0; i < effectCount; i++) {
                    int altType = -1;
                    int value = -1;
                    int altValue = -1;
                    int type = is.readSmart(1918407276);
                    if (32767 == type) {
                        type = is.readSmart(1679213177);
                        value = is.readSmart(1598359497);
                        altType = is.readSmart(2040781318);
                        altValue = is.readSmart(2144009905);
                    } else if (32766 == type) {
                        type = -1;
                        value = is.readPacked(951656027);
                    } else
                        value = is.readSmart(1964010987);
                    int delay = is.readSmart(1991880016);
                    actor.addEffectD(type, value, altType, altValue, client.cycle, delay, -454695234);
                }
            }
            // Second list: each entry names an effect and an amount. An amount of 32767 removes
            // the effect and reads nothing more. Otherwise extra and duration follow, plus a
            // remaining value only when the amount is positive, so a zero or negative amount gives
            // remaining equal to duration.
            effectCount = is.readPackedB((byte)13);
            if (effectCount > 0) {
                for (int i = 0; i < effectCount; i++) {
                    int effectId = is.readSmart(2036983100);
                    int amount = is.readSmart(1767964808);
                    if (32767 != amount) {
                        int extra = is.readSmart(1884529818);
                        int duration = is.readPacked(1671158163);
                        int remaining;
                        if (amount > 0)
                            remaining = is.readPackedB((byte)102);
                        else
                            remaining = duration;
                        actor.addEffect(effectId, client.cycle, amount, extra, duration, remaining, 495576631);
                    } else
                        actor.removeEffect(effectId, (byte)-26);
                }
            }
        }
    }

    /**
     * Runs four bit-packed passes: active slots with bit 0x1 clear, active slots with it set, idle
     * slots with it set, and idle slots with it clear. In each pass a 1 bit decodes the slot,
     * while a 0 bit starts a skip run: that slot and the next skip eligible slots are marked 0x2
     * without reading. For example, a 0 bit followed by a count of 3 marks four slots. Each pass
     * ends aligned to a byte.
     */
    static final void readPlayerSync(BitStream is) {
        int skip = 0;
        is.resetBitPosition(-924229702);
        // The skip counter is decremented only by slots that pass the flag test, so slots
        // belonging to the other pass never use up a run.
        for (int i = 0; i < activeCount * 1945694525; i++) {
            int idx = playerIndexes[i];
            if (0 == (syncFlags[idx] & 0x1)) {
                if (skip > 0) {
                    skip--;
                    syncFlags[idx] |= 0x2;
                } else if (is.readBits(1, (byte)6) == 0) {
                    skip = WaterShaderRenderer.readVarLengthCount(is, (byte)0);
                    syncFlags[idx] |= 0x2;
                } else
                    SceneGrid.applyNpcUpdate(is, idx, 1563960497);
            }
        }
        is.alignToByte(1557251788);
        // A run still open at the end of a pass means the stream describes more slots than the
        // list holds, and decoding stops with a RuntimeException instead of carrying the run into
        // the next pass.
        if (skip != 0)
            throw new RuntimeException();
        is.resetBitPosition(-2126350886);
        for (int i = 0; i < 1945694525 * activeCount; i++) {
            int idx = playerIndexes[i];
            if ((syncFlags[idx] & 0x1) != 0) {
                if (skip > 0) {
                    skip--;
                    syncFlags[idx] |= 0x2;
                } else if (0 == is.readBits(1, (byte)6)) {
                    skip = WaterShaderRenderer.readVarLengthCount(is, (byte)0);
                    syncFlags[idx] |= 0x2;
                } else
                    SceneGrid.applyNpcUpdate(is, idx, 264136327);
            }
        }
        is.alignToByte(1783601803);
        if (0 != skip)
            throw new RuntimeException();
        is.resetBitPosition(-2037021340);
        for (int i = 0; i < -1448249789 * idleCount; i++) {
            int idx = idleIndexes[i];
            if (0 != (syncFlags[idx] & 0x1)) {
                if (skip > 0) {
                    skip--;
                    syncFlags[idx] |= 0x2;
                } else if (is.readBits(1, (byte)6) == 0) {
                    skip = WaterShaderRenderer.readVarLengthCount(is, (byte)0);
                    syncFlags[idx] |= 0x2;
                } else if (SyncUpdater.decodePlayerUpdate(is, idx, -2134063817))
                    syncFlags[idx] |= 0x2;
            }
        }
        is.alignToByte(1543758300);
        if (skip != 0)
            throw new RuntimeException();
        is.resetBitPosition(385749015);
        for (int i = 0; i < idleCount * -1448249789; i++) {
            int idx = idleIndexes[i];
            if (0 == (syncFlags[idx] & 0x1)) {
                if (skip > 0) {
                    skip--;
                    syncFlags[idx] |= 0x2;
                } else if (0 == is.readBits(1, (byte)6)) {
                    skip = WaterShaderRenderer.readVarLengthCount(is, (byte)0);
                    syncFlags[idx] |= 0x2;
                } else if (SyncUpdater.decodePlayerUpdate(is, idx, -2042093894))
                    syncFlags[idx] |= 0x2;
            }
        }
        is.alignToByte(1738202084);
        if (0 != skip)
            throw new RuntimeException();
        // Rebuilds both lists from client.actors after all four passes. Slot 0 is never listed
        // because the loop starts at 1. Shifting each flag right turns this cycle's 0x2 marks into
        // next cycle's bit 0x1, which swaps those slots into the other pass of their pair.
        activeCount = 0;
        idleCount = 0;
        for (int i = 1; i < 2048; i++) {
            syncFlags[i] >>= 1;
            if (client.actors[i] != null)
                playerIndexes[(activeCount += 1331457557) * 1945694525 - 1] = i;
            else
                idleIndexes[(idleCount -= 356645269) * -1448249789 - 1] = i;
        }
    }

    /**
     * Reads a count whose width is chosen by a two-bit prefix: 0 gives 0 with no further bits, 1
     * reads 5 bits (0 to 31), 2 reads 8 bits (0 to 255) and 3 reads 11 bits (0 to 2047). For
     * example, prefix 2 followed by 00010100 returns 20.
     */
    static int readVariableCount(BitStream is) {
        int i = is.readBits(2, (byte)6);
        int count;
        if (0 == i)
            count = 0;
        else if (1 == i)
            count = is.readBits(5, (byte)6);
        else if (2 == i)
            count = is.readBits(8, (byte)6);
        else
            count = is.readBits(11, (byte)6);
        return count;
    }

    /**
     * Decodes the full initial snapshot. It builds the local actor at the slot given by
     * client.localIndex, places it from a 30-bit absolute position, then reads an 18-bit coarse
     * record for each of the other slots from 1 to 2047 into spawnRecords. The only active slot
     * left is the local one, and every other slot is idle, with all sync flags cleared.
     */
    static final void initLocalPlayer(BitStream is) {
        is.resetBitPosition(904039);
        int idx = client.localIndex * -1520757137;
        client.actors[idx] = new ActorEntity(client.world.getActorDef(1466770714));
        ClientState.localPlayer = client.actors[idx];
        ActorEntity pa = client.actors[idx];
        pa.index = idx * 67747781;
        // The top two bits of the 30 are stored as the plane (in plane and renderFlags), bits 14
        // to 27 as the absolute X tile and bits 0 to 13 as the absolute Y tile. For example,
        // (1<<28)|(3200<<14)|3210 gives plane 1, X 3200 and Y 3210. Subtracting the origin tile
        // makes both coordinates region-local.
        int pos = is.readBits(30, (byte)6);
        byte facingDir = (byte) (pos >> 28);
        int initX = pos >> 14 & 16383;
        int initY = pos & 16383;
        TileCoord origin = client.world.getPlayerTile(-132550405);
        pa.pathX[0] = initX - origin.x * 1292907015;
        pa.pathY[0] = initY - -1426797015 * origin.y;
        // Shifting a tile left by 9 gives fine units at 512 per tile, and getViewRadius shifted
        // left by 8 adds 256 per unit of that value; the height is kept from the current
        // transform.
        pa.setPosition((pa.pathX[0] << 9) + (pa.getViewRadius((short)128) << 8), pa.getTransform().position.y, (pa.pathY[0] << 9) + (pa.getViewRadius((short)128) << 8));
        pa.renderFlags = facingDir;
        pa.plane = facingDir;
        // EntryDecoder2.counter holds the local actor's plane, scaled; the movement decoders keep
        // it in step whenever the local actor's plane changes.
        EntryDecoder2.counter = facingDir * 1736861243;
        // renderFlags ends one above plane when the passability check holds. The same rule follows
        // every position change below.
        if (client.world.getCollisionMap(961190528).checkPassable(pa.pathX[0], pa.pathY[0], 328876559))
            pa.renderFlags++;
        // A new ActorEntity starts without the cached appearance blocks, so any that were stored
        // by earlier extended-info decoding are replayed here.
        if (appearanceData[idx] != null)
            pa.readUpdateCompact(appearanceData[idx], -790421949);
        if (appearanceExtra[idx] != null)
            pa.readItemSlots(appearanceExtra[idx], (byte)4);
        activeCount = 0;
        // The local slot becomes the only active entry, and its flags are zeroed so that it starts
        // in the first pass of readPlayerSync.
        playerIndexes[(activeCount += 1331457557) * 1945694525 - 1] = idx;
        syncFlags[idx] = (byte) 0;
        idleCount = 0;
        for (int i = 1; i < 2048; i++) {
            if (idx != i) {
                // Each 18-bit record holds two bits of plane, eight bits of region X and eight of
                // region Y. These are repacked into the same shifts as the 30-bit form, so
                // readNpcUpdate can unpack them alike. For example, (2<<16)|(50<<8)|51 stores
                // 2<<28 | 50<<14 | 51.
                int bits = is.readBits(18, (byte)6);
                int facing = bits >> 16 & 3;
                int offX = bits >> 8 & 255;
                int offY = bits & 255;
                MiscUtil currentPosition = spawnRecords[i] = new MiscUtil();
                int encodedPos = facing << 28;
                encodedPos |= offX << 14;
                encodedPos |= offY;
                currentPosition.index = encodedPos * -2072868245;
                // The record is filled with defaults: pendingCount 0, count set to a fixed scaled
                // constant, and both flags false.
                currentPosition.pendingCount = 0;
                currentPosition.count = 641358393;
                currentPosition.dirty = false;
                currentPosition.enabled = false;
                idleIndexes[(idleCount -= 356645269) * -1448249789 - 1] = i;
                syncFlags[i] = (byte) 0;
            }
        }
        // Aligning to a byte is needed before later byte-level reads, since 30 + 2047 × 18 bits
        // need not end on a byte boundary.
        is.alignToByte(1774603262);
        // After the lists are seeded, the route model is refreshed for a BASIC account, and the
        // configuration model is refreshed when the channel mode is modeZero.
        AccountType type = MiscUtil.spriteCache.getAccount((byte)122);
        if (AccountType.BASIC == type) {
            PathWalker route = (PathWalker) MiscUtil.spriteCache.getRoute(-1412003484);
            route.refreshModel((byte)48);
        }
        if (MiscUtil.spriteCache.getMode((short)24442) == ChannelMode.modeZero) {
            BuildConfig config = (BuildConfig) MiscUtil.spriteCache.getModel(640168018);
            config.refreshModel(-1583272913);
        }
    }

    /**
     * Clears the extended-info queue first, because rebuildIndexLists and readPlayerBlock may
     * append to it. After both return, the scaled stream position must equal expectedPos, or a
     * RuntimeException reporting both numbers is thrown.
     */
    static final void finishLocalSync(BitStream is, int expectedPos) {
        removalCount = 0;
        NodeLinkedList.rebuildIndexLists(is, 1591734939);
        RequestWorker.readPlayerBlock(is, (byte)53);
        if (expectedPos != -1100769151 * is.position)
            throw new RuntimeException(-1100769151 * is.position + " " + expectedPos);
    }

    /**
     * Performs the same decode as initLocalPlayer, step for step, so both must change together if
     * the snapshot layout changes; only the tail arguments passed to the calls differ.
     */
    static final void initLocalPlayerAfterLogin(BitStream is) {
        is.resetBitPosition(-1253132463);
        int i = client.localIndex * -1520757137;
        client.actors[i] = new ActorEntity(client.world.getActorDef(1899355683));
        ClientState.localPlayer = client.actors[i];
        ActorEntity pa = client.actors[i];
        pa.index = i * 67747781;
        // Same 30-bit layout: plane in the top two bits, then 14 bits each of absolute X (here x)
        // and Y (here z).
        int sa = is.readBits(30, (byte)6);
        byte dir = (byte) (sa >> 28);
        int x = sa >> 14 & 16383;
        int z = sa & 16383;
        TileCoord tc = client.world.getPlayerTile(1733091261);
        // The absolute tiles minus the origin tile become the region-local start of the path.
        pa.pathX[0] = x - tc.x * 1292907015;
        pa.pathY[0] = z - -1426797015 * tc.y;
        pa.setPosition((pa.pathX[0] << 9) + (pa.getViewRadius((short)128) << 8), pa.getTransform().position.y, (pa.pathY[0] << 9) + (pa.getViewRadius((short)128) << 8));
        pa.renderFlags = dir;
        pa.plane = dir;
        EntryDecoder2.counter = dir * 1736861243;
        if (client.world.getCollisionMap(110122212).checkPassable(pa.pathX[0], pa.pathY[0], 2067322014))
            pa.renderFlags++;
        if (appearanceData[i] != null)
            pa.readUpdateCompact(appearanceData[i], 1470711320);
        if (appearanceExtra[i] != null)
            pa.readItemSlots(appearanceExtra[i], (byte)121);
        activeCount = 0;
        playerIndexes[(activeCount += 1331457557) * 1945694525 - 1] = i;
        syncFlags[i] = (byte) 0;
        idleCount = 0;
        // Reads one 18-bit coarse record per non-local slot, appends the slot to the idle list and
        // clears its flags, exactly as the first-snapshot decoder does.
        for (int j = 1; j < 2048; j++) {
            if (i != j) {
                int info = is.readBits(18, (byte)6);
                int dir2 = info >> 16 & 3;
                int x2 = info >> 8 & 255;
                int z2 = info & 255;
                MiscUtil mk = spawnRecords[j] = new MiscUtil();
                int pos = dir2 << 28;
                pos |= x2 << 14;
                pos |= z2;
                mk.index = pos * -2072868245;
                mk.pendingCount = 0;
                mk.count = 641358393;
                mk.dirty = false;
                mk.enabled = false;
                idleIndexes[(idleCount -= 356645269) * -1448249789 - 1] = j;
                syncFlags[j] = (byte) 0;
            }
        }
        // Same alignment and model refreshes as after the first snapshot.
        is.alignToByte(1599892067);
        AccountType account = MiscUtil.spriteCache.getAccount((byte)63);
        if (AccountType.BASIC == account) {
            PathWalker pw = (PathWalker) MiscUtil.spriteCache.getRoute(-1412003484);
            pw.refreshModel((byte)20);
        }
        if (MiscUtil.spriteCache.getMode((short)20540) == ChannelMode.modeZero) {
            BuildConfig bc = (BuildConfig) MiscUtil.spriteCache.getModel(1731107782);
            bc.refreshModel(-670982668);
        }
    }

    /**
     * Same sequence as finishLocalSync: the queue is reset, the lists are rebuilt and the player
     * block read, then the final position is checked against expectedPos.
     */
    static final void finishSyncCheck(BitStream is, int expectedPos) {
        removalCount = 0;
        NodeLinkedList.rebuildIndexLists(is, 1463921616);
        RequestWorker.readPlayerBlock(is, (byte)6);
        if (expectedPos != -1100769151 * is.position)
            throw new RuntimeException(-1100769151 * is.position + " " + expectedPos);
    }

    /**
     * Same two-bit width selector as readVariableCount; the largest result, 2047, still fits below
     * the 2048 slot count, and a zero costs only the two prefix bits.
     */
    static int readSkipCount(BitStream is) {
        int i = is.readBits(2, (byte)6);
        int count;
        if (0 == i)
            count = 0;
        else if (1 == i)
            count = is.readBits(5, (byte)6);
        else if (2 == i)
            count = is.readBits(8, (byte)6);
        else
            count = is.readBits(11, (byte)6);
        return count;
    }

    /**
     * Two-bit width selector giving 0, or a 5-, 8- or 11-bit value, just as the other count
     * readers do, so all four stay interchangeable only while their tables match.
     */
    static int readNpcIndexDelta(BitStream is) {
        int i = is.readBits(2, (byte)6);
        int count;
        if (0 == i)
            count = 0;
        else if (1 == i)
            count = is.readBits(5, (byte)6);
        else if (2 == i)
            count = is.readBits(8, (byte)6);
        else
            count = is.readBits(11, (byte)6);
        return count;
    }

    /**
     * The same 0, 5, 8 and 11 bit widths chosen by a two-bit prefix; for example, prefix 1
     * followed by 00111 returns 7.
     */
    static int readLocalCount(BitStream is) {
        int i = is.readBits(2, (byte)6);
        int count;
        if (0 == i)
            count = 0;
        else if (1 == i)
            count = is.readBits(5, (byte)6);
        else if (2 == i)
            count = is.readBits(8, (byte)6);
        else
            count = is.readBits(11, (byte)6);
        return count;
    }

    /**
     * Decodes the same flag blocks, in the same order and with the same byte forms, as
     * readExtendedInfo. A change to the block layout must be made in both methods, or the two will
     * consume different bytes for the same mask.
     */
    static final void readExtendedInfoLegacy(BitStream is, int id, ActorEntity pa, int mask) {
        if (0 != (mask & 0x800)) {
            int len = is.readUByte(16982438);
            byte data[] = new byte[len];
            ByteStream bis = new ByteStream(data);
            is.readBytes(data, 0, len, 718758859);
            appearanceExtra[id] = bis;
            pa.readItemSlots(bis, (byte)9);
        }
        if (0 != (mask & 0x4000)) {
            int partId = is.readUShort((byte)38);
            int value = is.readShort((byte)17);
            if (65535 == partId)
                partId = -1;
            // The packed byte splits as in the other part blocks: kind in bits 0 to 2, slot in
            // bits 3 to 6 with 15 meaning -1, and flag in bit 7.
            int packed = is.readPacked(738857831);
            int kind = packed & 7;
            int slot = packed >> 3 & 0xf;
            if (15 == slot)
                slot = -1;
            boolean flag = (packed >> 7 & 1) == 1;
            pa.updatePart(partId, value, kind, slot, flag, 2, -481493161);
        }
        if (0 != (mask & 0x100))
            pa.refreshPending = 1 == is.readUByte(16982438);
        if ((mask & 0x10) != 0) {
            int partId = is.readUShortB((byte)14);
            int value = is.readInt16(1724835112);
            if (partId == 65535)
                partId = -1;
            int packed = is.readPackedB((byte)42);
            int kind = packed & 7;
            int slot = packed >> 3 & 0xf;
            if (slot == 15)
                slot = -1;
            boolean flag = (packed >> 7 & 1) == 1;
            pa.updatePart(partId, value, kind, slot, flag, 0, 1409240794);
        }
        if (0 != (mask & 0x40)) {
            int anim = is.readUShort((byte)120);
            if (anim == 65535)
                anim = -1;
            pa.animationSpeed = anim * -1099325145;
        }
        if (0 != (mask & 0x20)) {
            // Four slot values are always read before the mode byte, whatever mode turns out to
            // be.
            int slotCount = 4;
            int slots[] = new int[slotCount];
            for (int i = 0; i < slotCount; i++)
                slots[i] = is.readIntA(-1489104917);
            int mode = is.readPackedB((byte)32);
            AccessState.matchTradeSlots(pa, slots, mode, false, -128028053);
        }
        if ((mask & 0x1000) != 0) {
            String message = is.readString(840934856);
            if (ClientState.localPlayer == pa)
                ScriptHandler.showMessage(2, 0, pa.getFullDisplayName(true, -215807552), pa.getName(false, -1208150815), pa.primaryName, message, -1581135739);
            pa.showChat(message, 0, 0, -1521314801);
        }
        if (0 != (mask & 0x400000)) {
            String message = is.readString(840934856);
            int flags = is.readPackedB((byte)27);
            if (0 != (flags & 0x1))
                ScriptHandler.showMessage(2, flags, pa.getFullDisplayName(true, -1299638478), pa.getName(false, 619420991), pa.primaryName, message, -1581135739);
            pa.showChat(message, 0, 0, 1499476275);
        }
        if ((mask & 0x80000) != 0) {
            int partId = is.readUShortC(-1889040551);
            int value = is.readInt16(185026537);
            if (partId == 65535)
                partId = -1;
            int packed = is.readUByteB((byte)-1);
            int kind = packed & 7;
            int slot = packed >> 3 & 0xf;
            if (15 == slot)
                slot = -1;
            boolean flag = 1 == (packed >> 7 & 1);
            pa.updatePart(partId, value, kind, slot, flag, 3, 1499535474);
        }
        if ((mask & 0x40000) != 0)
            pa.dirty2 = is.readUByteB((byte)-1) == 1;
        // The two 16-bit offsets become absolute cycle numbers by adding client.cycle.
        if ((mask & 0x20000) != 0) {
            pa.lockFlag = is.readSByte(-1031846359);
            pa.moveState = is.readSByte(-1577067955);
            pa.renderFlag = is.readSByte(278736038);
            pa.stepPhase = (byte) is.readPackedB((byte)118);
            pa.turnRate = (client.cycle + is.readUShortB((byte)29)) * 76280273;
            pa.walkRate = (client.cycle + is.readUShortB((byte)-83)) * -2026402899;
        }
        if (0 != (mask & 0x4)) {
            pa.moveDeltaX = is.readSByte(-501956244) * 480920227;
            pa.faceMode = is.readUByteC(-1759038649) * 918933309;
            pa.targetZ = is.readUByteC(-775291363) * -669260943;
            pa.overrideSeq = is.readSByteB(1575213919) * 410627729;
            pa.moveDeltaZ = (client.cycle + is.readUShort((byte)104)) * 564885399;
            pa.animationId = (client.cycle + is.readUShort((byte)86)) * -2080981561;
            pa.lastSeqX = is.readUShortC(-1889040551) * 1248135453;
            // The four target coordinates arrive relative to the actor's current path start and
            // are made absolute by adding pathX[0] or pathY[0].
            pa.moveDeltaX += 480920227 * pa.pathX[0];
            pa.faceMode += pa.pathY[0] * 918933309;
            pa.targetZ += -669260943 * pa.pathX[0];
            pa.overrideSeq += 410627729 * pa.pathY[0];
            pa.emoteTicks = -1241039673;
            pa.animTicks = 0;
        }
        if (0 != (mask & 0x8)) {
            pa.lastActionTick = is.readUShortD(-1959375232) * -1390683809;
            if (0 == pa.emoteTicks * -207305481) {
                pa.faceTowards(pa.lastActionTick * -1354317153, 595279645);
                pa.lastActionTick = 1390683809;
            }
        }
        if ((mask & 0x10000) != 0) {
            pa.scene.reset(320384062);
            is.position += 447303426;
            // The count byte is taken straight from is.data through the position adjustments. Each
            // entry's mode picks the ValueType that sharedLoader reads the value with.
            int count = is.data[(is.position -= 1923831935) * -1100769151 - 1] & 0xff;
            for (int i = 0; i < count; i++) {
                int modeId = is.readPackedB((byte)127);
                ValueType mode = ((ValueType) LightingData.getEnumByValue(ValueType.class, modeId, (byte)-33));
                PendingEntry entry = RequestWorker.sharedLoader.readEntry(is, mode, -843832165);
                pa.scene.put(-1992123221 * entry.key, entry.value, 788210505);
            }
        }
        if ((mask & 0x200000) != 0) {
            is.position += 447303426;
            int count = is.data[(is.position -= 1923831935) * -1100769151 - 1] & 0xff;
            for (int i = 0; i < count; i++) {
                int modeId = is.readUByteB((byte)-1);
                ValueType mode = ((ValueType) LightingData.getEnumByValue(ValueType.class, modeId, (byte)24));
                PendingEntry entry = RequestWorker.sharedLoader.readEntry(is, mode, -843832165);
                pa.scene.put(-1992123221 * entry.key, entry.value, 788210505);
            }
        }
        if (0 != (mask & 0x200)) {
            int count = is.readUByteB((byte)-1);
            int keys[] = new int[count];
            int values[] = new int[count];
            int categories[] = new int[count];
            for (int i = 0; i < count; i++) {
                keys[i] = is.readIntA(-1711496952);
                values[i] = is.readUByte(16982438);
                categories[i] = is.readUShortB((byte)-110);
            }
            HostPinger.updateSpriteSlots(pa, keys, values, categories, -1276300559);
        }
        if ((mask & 0x8000) != 0) {
            int partId = is.readUShort((byte)31);
            int value = is.readInt16(1769415138);
            if (partId == 65535)
                partId = -1;
            int packed = is.readPackedB((byte)48);
            int kind = packed & 7;
            int slot = packed >> 3 & 0xf;
            if (slot == 15)
                slot = -1;
            boolean flag = (packed >> 7 & 1) == 1;
            pa.updatePart(partId, value, kind, slot, flag, 1, -720361802);
        }
        if ((mask & 0x1) != 0) {
            // Appearance data here is cached per slot id before it is decoded, just as under mask
            // 0x1 in readExtendedInfo.
            int len = is.readPacked(2005750223);
            byte data[] = new byte[len];
            ByteStream bis = new ByteStream(data);
            is.readBytesAlt(data, 0, len, -607226869);
            appearanceData[id] = bis;
            pa.readUpdateCompact(bis, -1450782673);
        }
        if ((mask & 0x800000) != 0) {
            int partId = is.readUShortC(-1889040551);
            int value = is.readShortB(-828959900);
            if (partId == 65535)
                partId = -1;
            int packed = is.readUByte(16982438);
            int kind = packed & 7;
            int slot = packed >> 3 & 0xf;
            if (slot == 15)
                slot = -1;
            boolean flag = 1 == (packed >> 7 & 1);
            pa.updatePart(partId, value, kind, slot, flag, 4, -430295041);
        }
        if ((mask & 0x100000) != 0) {
            int count = is.readUByte(16982438);
            int ids[] = new int[count];
            int values[] = new int[count];
            for (int i = 0; i < count; i++) {
                int partId = is.readUShortC(-1889040551);
                // ids with both top bits set carry another two bytes
                if ((partId & 0xc000) == 49152)
                    ids[i] = partId << 16 | is.readUShortB((byte)-40);
                else
                    ids[i] = partId;
                values[i] = is.readUShortD(953035075);
            }
            pa.setPartMask(ids, values, (byte)12);
        }
        if (0 != (mask & 0x2)) {
            int effectCount = is.readPackedB((byte)15);
            if (effectCount > 0) {
                for (int i = 0; i < effectCount; i++) {
                    int altType = -1;
                    int value = -1;
                    int altValue = -1;
                    int type = is.readSmart(1886999974);
                    if (32767 == type) {
                        type = is.readSmart(1584676186);
                        value = is.readSmart(1997669363);
                        altType = is.readSmart(2018315417);
                        altValue = is.readSmart(2128659314);
                    } else if (32766 == type) {
                        type = -1;
                        value = is.readPacked(1723754711);
                    } else
                        value = is.readSmart(1997600166);
                    int delay = is.readSmart(1791104537);
                    pa.addEffectD(type, value, altType, altValue, client.cycle, delay, 314928560);
                }
            }
            // Entries here add an effect unless their amount is 32767, which removes effectId
            // instead; the remaining value is read only for a positive amount.
            int removalCountInBlock = is.readPackedB((byte)43);
            if (removalCountInBlock > 0) {
                for (int i = 0; i < removalCountInBlock; i++) {
                    int effectId = is.readSmart(1818088805);
                    int amount = is.readSmart(1792764470);
                    if (32767 != amount) {
                        int extra = is.readSmart(1676595272);
                        int duration = is.readPacked(910349676);
                        int remaining;
                        if (amount > 0)
                            remaining = is.readPackedB((byte)51);
                        else
                            remaining = duration;
                        pa.addEffect(effectId, client.cycle, amount, extra, duration, remaining, -440349634);
                    } else
                        pa.removeEffect(effectId, (byte)-23);
                }
            }
        }
    }

    /**
     * Decodes one actor's bit-packed movement record. The first bit queues the slot for an
     * extended-info block. A two-bit encoding then selects one of four cases: 0 removes the actor
     * (unless it is queued), 1 is a one-tile walk with an optional extra step, 2 is a two-tile
     * run, and 3 reads another bit that chooses a 15-bit relative jump or a 30-bit absolute jump.
     */
    static void readPlayerMovement(BitStream is, int idx) {
        TileCoord origin = client.world.getPlayerTile(-2048105204);
        boolean hasUpdate = is.readBits(1, (byte)6) == 1;
        if (hasUpdate)
            removalQueue[(removalCount -= 1708476801) * -1155856001 - 1] = idx;
        int encoding = is.readBits(2, (byte)6);
        ActorEntity pa = client.actors[idx];
        if (0 == encoding) {
            // With the queue bit set, encoding 0 leaves the actor in place and only keeps it
            // queued. Without it, the slot is removed, and the local player's slot may never be
            // removed, so that case throws.
            if (hasUpdate) {
                /* empty */
            } else if (client.localIndex * -1520757137 == idx)
                throw new RuntimeException();
            else {
                // The departing actor's state is saved into a fresh spawn record before
                // client.actors is cleared, so that readNpcUpdate can later rebuild the actor from
                // it.
                MiscUtil currentPosition = spawnRecords[idx] = new MiscUtil();
                Dispatcher.releaseSlot(1778521701);
                int encodedPos = pa.plane << 28;
                // Region coordinates are absolute tiles shifted right by 6, which is 64 tiles per
                // region. For example, a local pathX of 10 with an origin X of 3200 gives 3210 >>
                // 6 = 50.
                encodedPos |= (pa.pathX[0] + origin.x * 1292907015 >> 6) << 14;
                encodedPos |= pa.pathY[0] + -1426797015 * origin.y >> 6;
                currentPosition.index = encodedPos * -2072868245;
                // The saved yaw comes from lastActionTick when it does not read as -1, and
                // otherwise from the wrapped value of speedX.
                if (-1 != -1354317153 * pa.lastActionTick)
                    currentPosition.pendingCount = 405398803 * pa.lastActionTick;
                else
                    currentPosition.pendingCount = pa.speedX.getWrapped(-2064940077) * 2059017485;
                currentPosition.count = 1508211297 * pa.animationSpeed;
                currentPosition.dirty = pa.refreshPending;
                currentPosition.enabled = pa.dirty2;
                // When updateMask reads above zero, closeInterface runs for the actor before its
                // slot is cleared.
                if (27333467 * pa.updateMask > 0)
                    Definition.closeInterface(pa, 663085542);
                client.actors[idx] = null;
                // A further bit may carry an idle-slot update for the same index straight after
                // the removal.
                if (is.readBits(1, (byte)6) != 0)
                    SyncUpdater.decodePlayerUpdate(is, idx, -1824000929);
            }
        } else if (encoding == 1) {
            int direction = is.readBits(3, (byte)6);
            int hasStep = is.readBits(1, (byte)6);
            // x and y are captured before the optional extra step, so the final direction offset
            // is applied to the original tile, not to the tile that the extra step reached.
            int x = pa.pathX[0];
            int y = pa.pathY[0];
            if (1 == hasStep) {
                // The extra step moves the actor to one adjacent tile: 0 to y+1, 1 to x-1, 2 to
                // x+1 and 3 to y-1.
                int step = is.readBits(2, (byte)6);
                switch (step) {
                case 0:
                    pa.jumpTo(x, y + 1, facingDirections[idx], 1711174771);
                    break;
                case 1:
                    pa.jumpTo(x - 1, y, facingDirections[idx], 1711174771);
                    break;
                case 2:
                    pa.jumpTo(x + 1, y, facingDirections[idx], 1711174771);
                    break;
                case 3:
                    pa.jumpTo(x, y - 1, facingDirections[idx], 1711174771);
                }
            }
            // Eight directions as (dx, dy): 0 (-1,-1), 1 (0,-1), 2 (+1,-1), 3 (-1,0), 4 (+1,0), 5
            // (-1,+1), 6 (0,+1) and 7 (+1,+1).
            if (0 == direction) {
                x--;
                y--;
            } else if (1 == direction)
                y--;
            else if (2 == direction) {
                x++;
                y--;
            } else if (3 == direction)
                x--;
            else if (4 == direction)
                x++;
            else if (5 == direction) {
                x--;
                y++;
            } else if (6 == direction)
                y++;
            else if (7 == direction) {
                x++;
                y++;
            }
            pa.jumpTo(x, y, facingDirections[idx], 1711174771);
        } else if (2 == encoding) {
            // Sixteen run targets on the ring two tiles out, taken row by row. 0 to 4 have y-2
            // with x from -2 to +2, 5 and 6 have y-1 with x-2 and x+2, 7 and 8 keep y, 9 and 10
            // have y+1, and 11 to 15 have y+2 with x from -2 to +2.
            int direction = is.readBits(4, (byte)6);
            int x = pa.pathX[0];
            int y = pa.pathY[0];
            if (0 == direction) {
                x -= 2;
                y -= 2;
            } else if (direction == 1) {
                x--;
                y -= 2;
            } else if (2 == direction)
                y -= 2;
            else if (3 == direction) {
                x++;
                y -= 2;
            } else if (4 == direction) {
                x += 2;
                y -= 2;
            } else if (direction == 5) {
                x -= 2;
                y--;
            } else if (6 == direction) {
                x += 2;
                y--;
            } else if (direction == 7)
                x -= 2;
            else if (8 == direction)
                x += 2;
            else if (direction == 9) {
                x -= 2;
                y++;
            } else if (10 == direction) {
                x += 2;
                y++;
            } else if (11 == direction) {
                x -= 2;
                y += 2;
            } else if (12 == direction) {
                x--;
                y += 2;
            } else if (13 == direction)
                y += 2;
            else if (direction == 14) {
                x++;
                y += 2;
            } else if (direction == 15) {
                x += 2;
                y += 2;
            }
            pa.jumpTo(x, y, facingDirections[idx], 1711174771);
        } else if (0 == is.readBits(1, (byte)6)) {
            // The 15 bits hold the movement type in bits 12 to 14, a rotation in bits 10 and 11,
            // dx in bits 5 to 9 and dy in bits 0 to 4. dx and dy are 5-bit two's complement values
            // from -16 to 15, so a field value of 30 becomes -2.
            int encoded = is.readBits(15, (byte)6);
            int moveType = encoded >> 12 & 7;
            int rotation = (byte) (encoded >> 10) & 3;
            int dx = encoded >> 5 & 31;
            if (dx > 15)
                dx -= 32;
            int dy = encoded & 31;
            if (dy > 15)
                dy -= 32;
            int x = dx + pa.pathX[0];
            int y = dy + pa.pathY[0];
            // A movement type equal to the TELEPORT index teleports the actor and leaves
            // facingDirections unchanged; any other type is stored minus one and used for the
            // jump.
            if (MovementType.TELEPORT.index * -1577193399 == moveType)
                pa.teleportTo(x, y, 1431052084);
            else {
                facingDirections[idx] = (byte) (moveType - 1);
                pa.jumpTo(x, y, facingDirections[idx], 1711174771);
            }
            // The rotation turns the facing, wrapping within 0-3, and renderFlags restarts from it.
            pa.plane = pa.renderFlags = (byte) (rotation + pa.plane & 3);
            if (client.world.getCollisionMap(304918553).checkPassable(x, y, -529936296))
                pa.renderFlags++;
            // Only the local actor mirrors its plane into EntryDecoder2.counter.
            if (-1520757137 * client.localIndex == idx) {
                // In this branch the counter is written only when it differs from the new plane.
                if (EntryDecoder2.counter * -1017543949 != pa.plane)
                    EntryDecoder2.counter = pa.plane * 1736861243;
            }
        } else {
            // The absolute form has a 3-bit movement type, then 30 bits: a rotation in the top two
            // bits and 14-bit X and Y values. Each value is added to the actor's absolute tile and
            // wrapped at 16384. For example, absolute X 3210 plus 16380 wraps to 3206, a move of
            // -4, which is 6 after subtracting an origin of 3200.
            int encoded = is.readBits(3, (byte)6);
            int flags = is.readBits(30, (byte)6);
            int rotation = flags >> 28 & 3;
            int packed = flags >> 14 & 16383;
            int base = flags & 16383;
            int x = (pa.pathX[0] + 1292907015 * origin.x + packed & 16383) - origin.x * 1292907015;
            int y = (pa.pathY[0] + -1426797015 * origin.y + base & 16383) - origin.y * -1426797015;
            if (encoded == -1577193399 * MovementType.TELEPORT.index)
                pa.teleportTo(x, y, 1229330861);
            else {
                facingDirections[idx] = (byte) (encoded - 1);
                pa.jumpTo(x, y, facingDirections[idx], 1711174771);
            }
            pa.plane = pa.renderFlags = (byte) (rotation + pa.plane & 3);
            if (client.world.getCollisionMap(582300122).checkPassable(x, y, 1126640398))
                pa.renderFlags++;
            // Here the counter is written for the local actor whether or not the plane changed.
            if (-1520757137 * client.localIndex == idx)
                EntryDecoder2.counter = pa.plane * 1736861243;
        }
    }

    /**
     * Decodes exactly the same bit layout as readPlayerMovement, branch for branch, including the
     * removal, walk, run and jump cases; only the tail arguments passed to the calls differ. Any
     * change to the movement format has to be repeated here.
     */
    static void readPlayerMovementB(BitStream is, int idx) {
        TileCoord origin = client.world.getPlayerTile(1102655582);
        boolean hasUpdate = is.readBits(1, (byte)6) == 1;
        if (hasUpdate)
            removalQueue[(removalCount -= 1708476801) * -1155856001 - 1] = idx;
        int encoding = is.readBits(2, (byte)6);
        ActorEntity pa = client.actors[idx];
        if (0 == encoding) {
            if (hasUpdate) {
                /* empty */
            } else if (client.localIndex * -1520757137 == idx)
                throw new RuntimeException();
            else {
                // A removed actor's position, yaw, animation and flags are kept in a new spawn
                // record before its slot in client.actors is set to null.
                MiscUtil currentPosition = spawnRecords[idx] = new MiscUtil();
                Dispatcher.releaseSlot(1000134970);
                int encodedPos = pa.plane << 28;
                encodedPos |= (pa.pathX[0] + origin.x * 1292907015 >> 6) << 14;
                encodedPos |= pa.pathY[0] + -1426797015 * origin.y >> 6;
                currentPosition.index = encodedPos * -2072868245;
                if (-1 != -1354317153 * pa.lastActionTick)
                    currentPosition.pendingCount = 405398803 * pa.lastActionTick;
                else
                    currentPosition.pendingCount = pa.speedX.getWrapped(-2064940077) * 2059017485;
                currentPosition.count = 1508211297 * pa.animationSpeed;
                currentPosition.dirty = pa.refreshPending;
                currentPosition.enabled = pa.dirty2;
                if (27333467 * pa.updateMask > 0)
                    Definition.closeInterface(pa, 663085542);
                client.actors[idx] = null;
                if (is.readBits(1, (byte)6) != 0)
                    SyncUpdater.decodePlayerUpdate(is, idx, -1938075069);
            }
        } else if (encoding == 1) {
            // Walk case: the optional step is applied first, then the three-bit direction is
            // applied from the tile captured before that step.
            int direction = is.readBits(3, (byte)6);
            int hasStep = is.readBits(1, (byte)6);
            int x = pa.pathX[0];
            int y = pa.pathY[0];
            if (1 == hasStep) {
                int step = is.readBits(2, (byte)6);
                switch (step) {
                case 0:
                    pa.jumpTo(x, y + 1, facingDirections[idx], 1711174771);
                    break;
                case 1:
                    pa.jumpTo(x - 1, y, facingDirections[idx], 1711174771);
                    break;
                case 2:
                    pa.jumpTo(x + 1, y, facingDirections[idx], 1711174771);
                    break;
                case 3:
                    pa.jumpTo(x, y - 1, facingDirections[idx], 1711174771);
                }
            }
            if (0 == direction) {
                x--;
                y--;
            } else if (1 == direction)
                y--;
            else if (2 == direction) {
                x++;
                y--;
            } else if (3 == direction)
                x--;
            else if (4 == direction)
                x++;
            else if (5 == direction) {
                x--;
                y++;
            } else if (6 == direction)
                y++;
            else if (7 == direction) {
                x++;
                y++;
            }
            pa.jumpTo(x, y, facingDirections[idx], 1711174771);
        } else if (2 == encoding) {
            int direction = is.readBits(4, (byte)6);
            int x = pa.pathX[0];
            int y = pa.pathY[0];
            if (0 == direction) {
                x -= 2;
                y -= 2;
            } else if (direction == 1) {
                x--;
                y -= 2;
            } else if (2 == direction)
                y -= 2;
            else if (3 == direction) {
                x++;
                y -= 2;
            } else if (4 == direction) {
                x += 2;
                y -= 2;
            } else if (direction == 5) {
                x -= 2;
                y--;
            } else if (6 == direction) {
                x += 2;
                y--;
            } else if (direction == 7)
                x -= 2;
            else if (8 == direction)
                x += 2;
            else if (direction == 9) {
                x -= 2;
                y++;
            } else if (10 == direction) {
                x += 2;
                y++;
            } else if (11 == direction) {
                x -= 2;
                y += 2;
            } else if (12 == direction) {
                x--;
                y += 2;
            } else if (13 == direction)
                y += 2;
            else if (direction == 14) {
                x++;
                y += 2;
            } else if (direction == 15) {
                x += 2;
                y += 2;
            }
            pa.jumpTo(x, y, facingDirections[idx], 1711174771);
        } else if (0 == is.readBits(1, (byte)6)) {
            // Relative jump: 5-bit signed offsets from -16 to 15 plus a two-bit rotation that is
            // added to the plane modulo 4.
            int encoded = is.readBits(15, (byte)6);
            int moveType = encoded >> 12 & 7;
            int rotation = (byte) (encoded >> 10) & 3;
            int dx = encoded >> 5 & 31;
            if (dx > 15)
                dx -= 32;
            int dy = encoded & 31;
            if (dy > 15)
                dy -= 32;
            int x = dx + pa.pathX[0];
            int y = dy + pa.pathY[0];
            if (MovementType.TELEPORT.index * -1577193399 == moveType)
                pa.teleportTo(x, y, -36730589);
            else {
                facingDirections[idx] = (byte) (moveType - 1);
                pa.jumpTo(x, y, facingDirections[idx], 1711174771);
            }
            pa.plane = pa.renderFlags = (byte) (rotation + pa.plane & 3);
            if (client.world.getCollisionMap(318207639).checkPassable(x, y, 2027369128))
                pa.renderFlags++;
            if (-1520757137 * client.localIndex == idx) {
                if (EntryDecoder2.counter * -1017543949 != pa.plane)
                    EntryDecoder2.counter = pa.plane * 1736861243;
            }
        } else {
            // Absolute jump: the 14-bit deltas wrap at 16384 before the origin is subtracted, so a
            // large delta acts as a small negative move.
            int encoded = is.readBits(3, (byte)6);
            int flags = is.readBits(30, (byte)6);
            int rotation = flags >> 28 & 3;
            int packed = flags >> 14 & 16383;
            int base = flags & 16383;
            int x = (pa.pathX[0] + 1292907015 * origin.x + packed & 16383) - origin.x * 1292907015;
            int y = (pa.pathY[0] + -1426797015 * origin.y + base & 16383) - origin.y * -1426797015;
            if (encoded == -1577193399 * MovementType.TELEPORT.index)
                pa.teleportTo(x, y, -22953006);
            else {
                facingDirections[idx] = (byte) (encoded - 1);
                pa.jumpTo(x, y, facingDirections[idx], 1711174771);
            }
            pa.plane = pa.renderFlags = (byte) (rotation + pa.plane & 3);
            if (client.world.getCollisionMap(61931637).checkPassable(x, y, -875468234))
                pa.renderFlags++;
            if (-1520757137 * client.localIndex == idx)
                EntryDecoder2.counter = pa.plane * 1736861243;
        }
    }

    /**
     * Same movement layout as readPlayerMovement, with identical handling of every encoding; it
     * must stay in step with the other three decoders whenever the format changes.
     */
    static void readPlayerMovementC(BitStream is, int idx) {
        TileCoord origin = client.world.getPlayerTile(1584093020);
        boolean hasUpdate = is.readBits(1, (byte)6) == 1;
        if (hasUpdate)
            removalQueue[(removalCount -= 1708476801) * -1155856001 - 1] = idx;
        int encoding = is.readBits(2, (byte)6);
        ActorEntity pa = client.actors[idx];
        if (0 == encoding) {
            if (hasUpdate) {
                /* empty */
            } else if (client.localIndex * -1520757137 == idx)
                throw new RuntimeException();
            else {
                // Before the actor is dropped, its plane, region and state are packed into
                // spawnRecords in the layout readNpcUpdate unpacks.
                MiscUtil currentPosition = spawnRecords[idx] = new MiscUtil();
                Dispatcher.releaseSlot(2023871449);
                int encodedPos = pa.plane << 28;
                encodedPos |= (pa.pathX[0] + origin.x * 1292907015 >> 6) << 14;
                encodedPos |= pa.pathY[0] + -1426797015 * origin.y >> 6;
                currentPosition.index = encodedPos * -2072868245;
                if (-1 != -1354317153 * pa.lastActionTick)
                    currentPosition.pendingCount = 405398803 * pa.lastActionTick;
                else
                    currentPosition.pendingCount = pa.speedX.getWrapped(-2064940077) * 2059017485;
                currentPosition.count = 1508211297 * pa.animationSpeed;
                currentPosition.dirty = pa.refreshPending;
                currentPosition.enabled = pa.dirty2;
                if (27333467 * pa.updateMask > 0)
                    Definition.closeInterface(pa, 663085542);
                client.actors[idx] = null;
                if (is.readBits(1, (byte)6) != 0)
                    SyncUpdater.decodePlayerUpdate(is, idx, -1947830172);
            }
        } else if (encoding == 1) {
            int direction = is.readBits(3, (byte)6);
            int hasStep = is.readBits(1, (byte)6);
            int x = pa.pathX[0];
            int y = pa.pathY[0];
            if (1 == hasStep) {
                int step = is.readBits(2, (byte)6);
                switch (step) {
                case 0:
                    pa.jumpTo(x, y + 1, facingDirections[idx], 1711174771);
                    break;
                case 1:
                    pa.jumpTo(x - 1, y, facingDirections[idx], 1711174771);
                    break;
                case 2:
                    pa.jumpTo(x + 1, y, facingDirections[idx], 1711174771);
                    break;
                case 3:
                    pa.jumpTo(x, y - 1, facingDirections[idx], 1711174771);
                }
            }
            if (0 == direction) {
                x--;
                y--;
            } else if (1 == direction)
                y--;
            else if (2 == direction) {
                x++;
                y--;
            } else if (3 == direction)
                x--;
            else if (4 == direction)
                x++;
            else if (5 == direction) {
                x--;
                y++;
            } else if (6 == direction)
                y++;
            else if (7 == direction) {
                x++;
                y++;
            }
            pa.jumpTo(x, y, facingDirections[idx], 1711174771);
        } else if (2 == encoding) {
            // Four-bit run direction on the ring of tiles two away from the start, giving sixteen
            // targets.
            int direction = is.readBits(4, (byte)6);
            int x = pa.pathX[0];
            int y = pa.pathY[0];
            if (0 == direction) {
                x -= 2;
                y -= 2;
            } else if (direction == 1) {
                x--;
                y -= 2;
            } else if (2 == direction)
                y -= 2;
            else if (3 == direction) {
                x++;
                y -= 2;
            } else if (4 == direction) {
                x += 2;
                y -= 2;
            } else if (direction == 5) {
                x -= 2;
                y--;
            } else if (6 == direction) {
                x += 2;
                y--;
            } else if (direction == 7)
                x -= 2;
            else if (8 == direction)
                x += 2;
            else if (direction == 9) {
                x -= 2;
                y++;
            } else if (10 == direction) {
                x += 2;
                y++;
            } else if (11 == direction) {
                x -= 2;
                y += 2;
            } else if (12 == direction) {
                x--;
                y += 2;
            } else if (13 == direction)
                y += 2;
            else if (direction == 14) {
                x++;
                y += 2;
            } else if (direction == 15) {
                x += 2;
                y += 2;
            }
            pa.jumpTo(x, y, facingDirections[idx], 1711174771);
        } else if (0 == is.readBits(1, (byte)6)) {
            // Rotation, signed dx and dy, and the movement type are unpacked from one 15-bit
            // field.
            int encoded = is.readBits(15, (byte)6);
            int moveType = encoded >> 12 & 7;
            int rotation = (byte) (encoded >> 10) & 3;
            int dx = encoded >> 5 & 31;
            if (dx > 15)
                dx -= 32;
            int dy = encoded & 31;
            if (dy > 15)
                dy -= 32;
            int x = dx + pa.pathX[0];
            int y = dy + pa.pathY[0];
            if (MovementType.TELEPORT.index * -1577193399 == moveType)
                pa.teleportTo(x, y, 201204470);
            else {
                facingDirections[idx] = (byte) (moveType - 1);
                pa.jumpTo(x, y, facingDirections[idx], 1711174771);
            }
            pa.plane = pa.renderFlags = (byte) (rotation + pa.plane & 3);
            if (client.world.getCollisionMap(662669229).checkPassable(x, y, 216886610))
                pa.renderFlags++;
            if (-1520757137 * client.localIndex == idx) {
                if (EntryDecoder2.counter * -1017543949 != pa.plane)
                    EntryDecoder2.counter = pa.plane * 1736861243;
            }
        } else {
            int encoded = is.readBits(3, (byte)6);
            int flags = is.readBits(30, (byte)6);
            int rotation = flags >> 28 & 3;
            int packed = flags >> 14 & 16383;
            int base = flags & 16383;
            int x = (pa.pathX[0] + 1292907015 * origin.x + packed & 16383) - origin.x * 1292907015;
            int y = (pa.pathY[0] + -1426797015 * origin.y + base & 16383) - origin.y * -1426797015;
            if (encoded == -1577193399 * MovementType.TELEPORT.index)
                pa.teleportTo(x, y, 2022896511);
            else {
                facingDirections[idx] = (byte) (encoded - 1);
                pa.jumpTo(x, y, facingDirections[idx], 1711174771);
            }
            pa.plane = pa.renderFlags = (byte) (rotation + pa.plane & 3);
            if (client.world.getCollisionMap(1270679508).checkPassable(x, y, 1082059723))
                pa.renderFlags++;
            if (-1520757137 * client.localIndex == idx)
                EntryDecoder2.counter = pa.plane * 1736861243;
        }
    }

    /**
     * Decodes the same movement record as readPlayerMovement: a queue bit, a two-bit encoding and
     * the same removal, walk, run and jump branches, with the same side effects on
     * facingDirections, spawnRecords and EntryDecoder2.counter.
     */
    static void readNpcMovement(BitStream is, int idx) {
        TileCoord origin = client.world.getPlayerTile(-1508871184);
        boolean hasUpdate = is.readBits(1, (byte)6) == 1;
        if (hasUpdate)
            removalQueue[(removalCount -= 1708476801) * -1155856001 - 1] = idx;
        int encoding = is.readBits(2, (byte)6);
        ActorEntity pa = client.actors[idx];
        if (0 == encoding) {
            if (hasUpdate) {
                /* empty */
            } else if (client.localIndex * -1520757137 == idx)
                throw new RuntimeException();
            else {
                // On removal, the actor's state goes into a new spawn record, and a further bit
                // may carry an idle-slot update for the same index.
                MiscUtil currentPosition = spawnRecords[idx] = new MiscUtil();
                Dispatcher.releaseSlot(1104370337);
                int encodedPos = pa.plane << 28;
                encodedPos |= (pa.pathX[0] + origin.x * 1292907015 >> 6) << 14;
                encodedPos |= pa.pathY[0] + -1426797015 * origin.y >> 6;
                currentPosition.index = encodedPos * -2072868245;
                if (-1 != -1354317153 * pa.lastActionTick)
                    currentPosition.pendingCount = 405398803 * pa.lastActionTick;
                else
                    currentPosition.pendingCount = pa.speedX.getWrapped(-2064940077) * 2059017485;
                currentPosition.count = 1508211297 * pa.animationSpeed;
                currentPosition.dirty = pa.refreshPending;
                currentPosition.enabled = pa.dirty2;
                if (27333467 * pa.updateMask > 0)
                    Definition.closeInterface(pa, 663085542);
                client.actors[idx] = null;
                if (is.readBits(1, (byte)6) != 0)
                    SyncUpdater.decodePlayerUpdate(is, idx, -2010279358);
            }
        } else if (encoding == 1) {
            // The one-tile walk, with its optional extra step, is taken from the tile held before
            // that step.
            int direction = is.readBits(3, (byte)6);
            int hasStep = is.readBits(1, (byte)6);
            int x = pa.pathX[0];
            int y = pa.pathY[0];
            if (1 == hasStep) {
                int step = is.readBits(2, (byte)6);
                switch (step) {
                case 0:
                    pa.jumpTo(x, y + 1, facingDirections[idx], 1711174771);
                    break;
                case 1:
                    pa.jumpTo(x - 1, y, facingDirections[idx], 1711174771);
                    break;
                case 2:
                    pa.jumpTo(x + 1, y, facingDirections[idx], 1711174771);
                    break;
                case 3:
                    pa.jumpTo(x, y - 1, facingDirections[idx], 1711174771);
                }
            }
            if (0 == direction) {
                x--;
                y--;
            } else if (1 == direction)
                y--;
            else if (2 == direction) {
                x++;
                y--;
            } else if (3 == direction)
                x--;
            else if (4 == direction)
                x++;
            else if (5 == direction) {
                x--;
                y++;
            } else if (6 == direction)
                y++;
            else if (7 == direction) {
                x++;
                y++;
            }
            pa.jumpTo(x, y, facingDirections[idx], 1711174771);
        } else if (2 == encoding) {
            int direction = is.readBits(4, (byte)6);
            int x = pa.pathX[0];
            int y = pa.pathY[0];
            if (0 == direction) {
                x -= 2;
                y -= 2;
            } else if (direction == 1) {
                x--;
                y -= 2;
            } else if (2 == direction)
                y -= 2;
            else if (3 == direction) {
                x++;
                y -= 2;
            } else if (4 == direction) {
                x += 2;
                y -= 2;
            } else if (direction == 5) {
                x -= 2;
                y--;
            } else if (6 == direction) {
                x += 2;
                y--;
            } else if (direction == 7)
                x -= 2;
            else if (8 == direction)
                x += 2;
            else if (direction == 9) {
                x -= 2;
                y++;
            } else if (10 == direction) {
                x += 2;
                y++;
            } else if (11 == direction) {
                x -= 2;
                y += 2;
            } else if (12 == direction) {
                x--;
                y += 2;
            } else if (13 == direction)
                y += 2;
            else if (direction == 14) {
                x++;
                y += 2;
            } else if (direction == 15) {
                x += 2;
                y += 2;
            }
            pa.jumpTo(x, y, facingDirections[idx], 1711174771);
        } else if (0 == is.readBits(1, (byte)6)) {
            int encoded = is.readBits(15, (byte)6);
            int moveType = encoded >> 12 & 7;
            int rotation = (byte) (encoded >> 10) & 3;
            int dx = encoded >> 5 & 31;
            if (dx > 15)
                dx -= 32;
            int dy = encoded & 31;
            if (dy > 15)
                dy -= 32;
            int x = dx + pa.pathX[0];
            int y = dy + pa.pathY[0];
            if (MovementType.TELEPORT.index * -1577193399 == moveType)
                pa.teleportTo(x, y, 374480961);
            else {
                facingDirections[idx] = (byte) (moveType - 1);
                pa.jumpTo(x, y, facingDirections[idx], 1711174771);
            }
            pa.plane = pa.renderFlags = (byte) (rotation + pa.plane & 3);
            if (client.world.getCollisionMap(915282710).checkPassable(x, y, -257104212))
                pa.renderFlags++;
            if (-1520757137 * client.localIndex == idx) {
                if (EntryDecoder2.counter * -1017543949 != pa.plane)
                    EntryDecoder2.counter = pa.plane * 1736861243;
            }
        } else {
            // The 30-bit absolute jump wraps each coordinate at 16384 around the actor's absolute
            // position.
            int encoded = is.readBits(3, (byte)6);
            int flags = is.readBits(30, (byte)6);
            int rotation = flags >> 28 & 3;
            int packed = flags >> 14 & 16383;
            int base = flags & 16383;
            int x = (pa.pathX[0] + 1292907015 * origin.x + packed & 16383) - origin.x * 1292907015;
            int y = (pa.pathY[0] + -1426797015 * origin.y + base & 16383) - origin.y * -1426797015;
            if (encoded == -1577193399 * MovementType.TELEPORT.index)
                pa.teleportTo(x, y, 571248133);
            else {
                facingDirections[idx] = (byte) (encoded - 1);
                pa.jumpTo(x, y, facingDirections[idx], 1711174771);
            }
            pa.plane = pa.renderFlags = (byte) (rotation + pa.plane & 3);
            if (client.world.getCollisionMap(51282799).checkPassable(x, y, 625774844))
                pa.renderFlags++;
            if (-1520757137 * client.localIndex == idx)
                EntryDecoder2.counter = pa.plane * 1736861243;
        }
    }

    /**
     * Decodes an update for a slot that has no actor. Encoding 0 creates the actor from its spawn
     * record; 1 rotates the stored plane; 2 moves the stored region by one in eight directions; 3
     * applies a 20-bit relative region change. It returns true only when an actor was created.
     * Encodings 1 to 3 require spawnRecords[idx] to be non-null.
     */
    static boolean readNpcUpdate(BitStream is, int idx) {
        int encoding = is.readBits(2, (byte)6);
        if (0 == encoding) {
            // The first flag bit, when set, runs decodePlayerUpdate for the slot before its
            // offsets are read.
            boolean flag = is.readBits(1, (byte)6) != 0;
            if (flag)
                SyncUpdater.decodePlayerUpdate(is, idx, -2065951887);
            // The two 6-bit offsets, 0 to 63, place the actor inside the stored 64-tile region.
            int offsetX = is.readBits(6, (byte)6);
            int offsetY = is.readBits(6, (byte)6);
            // A second flag bit queues the slot for an extended-info block, as the queue bit does
            // in the movement decoders.
            flag = is.readBits(1, (byte)6) == 1;
            if (flag)
                removalQueue[(removalCount -= 1708476801) * -1155856001 - 1] = idx;
            // Creating an actor over a live one is refused with a RuntimeException, so the server
            // and the client must agree that the slot is empty.
            if (client.actors[idx] != null)
                throw new RuntimeException();
            MiscUtil currentPosition = spawnRecords[idx];
            client.actors[idx] = new ActorEntity(client.world.getActorDef(370332058));
            client.actors[idx].index = 67747781 * idx;
            if (appearanceData[idx] != null)
                client.actors[idx].readUpdateCompact(appearanceData[idx], 1993565065);
            if (null != appearanceExtra[idx])
                client.actors[idx].readItemSlots(appearanceExtra[idx], (byte)83);
            // Yaw, animation and both flags are restored from the record saved when the actor was
            // removed.
            client.actors[idx].setTargetYaw(1696528837 * currentPosition.pendingCount, true, 1326829818);
            client.actors[idx].animationSpeed = 191146401 * currentPosition.count;
            int packed = 1408160323 * currentPosition.index;
            int plane = packed >> 28;
            int regionX = packed >> 14 & 255;
            int regionY = packed & 255;
            TileCoord origin = client.world.getPlayerTile(678603822);
            // For example, region X 50 with offset 10 and an origin X of 3200 gives (50 << 6) + 10
            // - 3200 = 10.
            int tileX = (regionX << 6) + offsetX - 1292907015 * origin.x;
            int tileY = offsetY + (regionY << 6) - -1426797015 * origin.y;
            client.actors[idx].refreshPending = currentPosition.dirty;
            client.actors[idx].dirty2 = currentPosition.enabled;
            client.actors[idx].pathTypes[0] = facingDirections[idx];
            client.actors[idx].plane = client.actors[idx].renderFlags = (byte) plane;
            if (client.world.getCollisionMap(1231606404).checkPassable(tileX, tileY, 32186959))
                client.actors[idx].renderFlags++;
            client.actors[idx].teleportTo(tileX, tileY, -28675303);
            // The record is consumed once the actor exists, so the slot's next removal must create
            // a fresh one.
            spawnRecords[idx] = null;
            return true;
        }
        if (encoding == 1) {
            int rotation = is.readBits(2, (byte)6);
            int packed = 1408160323 * spawnRecords[idx].index;
            // The rotation is added to the stored plane modulo 4 while the low 28 bits are kept.
            // For example, plane 3 with a rotation of 2 becomes plane 1.
            spawnRecords[idx].index = ((rotation + (packed >> 28) & 3) << 28 | packed & 268435455) * -2072868245;
            return false;
        }
        if (2 == encoding) {
            // Five bits: a two-bit plane delta in bits 3 and 4, and a three-bit direction in bits
            // 0 to 2.
            int bits = is.readBits(5, (byte)6);
            int planeDelta = bits >> 3 & 3;
            int direction = bits & 7;
            int packed = spawnRecords[idx].index * 1408160323;
            if (!assertionsOff && (facingDirections[idx] < 0 || facingDirections[idx] > 3))
                throw new AssertionError();
            int plane = planeDelta + (packed >> 28) & 3;
            int regionX = packed >> 14 & 255;
            int regionY = packed & 255;
            // Uses the same eight-direction table as the walk step, applied to region coordinates
            // instead of tiles.
            if (direction == 0) {
                regionX--;
                regionY--;
            }
            if (1 == direction)
                regionY--;
            if (direction == 2) {
                regionX++;
                regionY--;
            }
            if (direction == 3)
                regionX--;
            if (direction == 4)
                regionX++;
            if (direction == 5) {
                regionX--;
                regionY++;
            }
            if (6 == direction)
                regionY++;
            if (7 == direction) {
                regionX++;
                regionY++;
            }
            PooledNode.findMatchingEntry(Dispatcher.releaseSlot(558600384), facingDirections[idx], 877915416);
            spawnRecords[idx].index = -2072868245 * (regionY + ((plane << 28) + (regionX << 14)));
            return false;
        }
        // Twenty bits hold a two-bit movement type, a two-bit plane delta and 8-bit region X and Y
        // deltas, each added modulo 4 or 256. For example, stored region X 250 plus 10 becomes 4.
        int bits = is.readBits(20, (byte)6);
        int moveType = bits >> 18 & 3;
        int plane = bits >> 16 & 3;
        int regionX = bits >> 8 & 255;
        int regionY = bits & 255;
        int packed = 1408160323 * spawnRecords[idx].index;
        facingDirections[idx] = (byte) (moveType - 1);
        if (!assertionsOff && (facingDirections[idx] < 0 || facingDirections[idx] > 3))
            throw new AssertionError();
        plane = plane + (packed >> 28) & 3;
        regionX = regionX + (packed >> 14) & 255;
        // Adding the whole packed value and masking with 255 leaves the same low byte as adding
        // only region Y, because the low bits of a sum depend only on the low bits of its terms.
        regionY = regionY + packed & 255;
        PooledNode.findMatchingEntry(Dispatcher.releaseSlot(-28761157), moveType - 1, 877915416);
        spawnRecords[idx].index = -2072868245 * (regionY + (plane << 28) + (regionX << 14));
        return false;
    }

    /**
     * Walks removalQueue in the order it was filled. For each entry it reads a 16-bit value whose
     * result is not used, then a mask byte: 0x80 adds a second byte at bits 8 to 15, and 0x2000 in
     * that byte adds a third at bits 16 to 23. For example, bytes 0x81, 0x20 and 0x04 give the
     * mask 0x42081. The slot, its actor and the mask then go to readEntityUpdate.
     */
    static final void readExtendedBlocks(BitStream is) {
        for (int i = 0; i < removalCount * -1155856001; i++) {
            is.readUShortC(-1889040551);
            int place = removalQueue[i];
            ActorEntity pa = client.actors[place];
            int mask = is.readUByteB((byte)-1);
            if (0 != (mask & 0x80))
                mask += is.readUByteB((byte)-1) << 8;
            if (0 != (mask & 0x2000))
                mask += is.readUByteB((byte)-1) << 16;
            SlotMode.readEntityUpdate(is, place, pa, mask, -1637229239);
        }
    }

    WorldSync() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ao.<init>(" + ')');
        }
    }

    /**
     * usePrimary is set for each instruction by runScriptLoop from the operand table, so this
     * picks the cursor that belongs to the current instruction before handing its node and table
     * to applyParsedText.
     */
    static final void runScriptSafely(ScriptState3 fc, int i) {
        try {
            NodeCursor nc;
            if (fc.usePrimary)
                nc = fc.primary;
            else
                nc = fc.secondary;
            Renderer4.applyParsedText(nc.node, nc.table, fc, (byte) -32);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ao.nf(" + ')');
        }
    }

    /**
     * Pops one string from the object stack. When findTrailingChar returns a non-null result, the
     * last character is dropped first. The resolved text is stored in target.fr, and eo is set to
     * true.
     */
    static final void setStringVariable(Actor target, Flags empty_var, ScriptState3 fc, int i) {
        try {
            String value = (String) fc.objStack[(fc.objSp -= 815084649) * -15492135];
            if (ColorLookup.findTrailingChar(value, fc, (byte)61) != null)
                value = value.substring(0, value.length() - 1);
            target.fr = Renderer2.resolveString(value, fc, (byte) -52);
            target.eo = true;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ao.oa(" + ')');
        }
    }

    /**
     * Pops three ints together; the first popped slot holds id and the next two hold slot and
     * flag. id and slot are packed into one argument, so id 5 with slot 3 gives 0x50003, which is
     * 327683.
     */
    static final void sendPlayerAction(ScriptState3 fc, int i) {
        try {
            int id = fc.intStack[(fc.intSp -= 466065619) * 1459453457];
            int slot = fc.intStack[fc.intSp * 1459453457 + 1];
            int flag = fc.intStack[fc.intSp * 1459453457 + 2];
            InterfaceHandler.openWidgetAction(3, id << 16 | slot, flag, "", (byte) 50);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ao.aqc(" + ')');
        }
    }

    /**
     * Groups the ints four at a time into read offset, write offset, length and pending count.
     * length >> 2 drops any remainder, so 10 ints give 2 rectangles and the last 2 ints are
     * ignored. An empty array gives an empty result.
     */
    public static DisplayMode3[] decodeRects(DataSource source, byte empty_var) {
        try {
            int[] coords = source.readInts((byte) 38);
            DisplayMode3[] rects = new DisplayMode3[coords.length >> 2];
            for (int i = 0; i < rects.length; i++) {
                DisplayMode3 rect = rects[i] = new DisplayMode3();
                rect.readOffset = coords[i << 2] * -1274125809;
                rect.writeOffset = coords[1 + (i << 2)] * 1324016785;
                rect.length = coords[(i << 2) + 2] * 700507429;
                rect.pendingCount = coords[3 + (i << 2)] * -520738233;
            }
            return rects;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ao.t(" + ')');
        }
    }

    /**
     * Creates the shared SessionInfo on first use and then overwrites all four of its fields on
     * every call. id is derived from 1099 plus offset, and both ports are fixed linear functions
     * of that id.
     */
    public static void setStatusMessage(String host, int offset, int i) {
        try {
            if (ActionSender.tempEntry == null)
                ActionSender.tempEntry = new SessionInfo();
            ActionSender.tempEntry.host = host;
            ActionSender.tempEntry.id = -528156923 * (1099 + offset);
            ActionSender.tempEntry.altPort = 970107072 + -1632204425 * ActionSender.tempEntry.id;
            ActionSender.tempEntry.port = -1965096729 * ActionSender.tempEntry.id - 1196785168;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ao.g(" + ')');
        }
    }

    /**
     * Linear search over the pool from getStats; it returns the first definition whose code, as
     * read, equals id, or null when none matches.
     */
    public static Caches findItemDefinition(int id, int empty_var) {
        try {
            Caches[] pool = BuildChannel.getStats(1128609417);
            for (int i = 0; i < pool.length; i++) {
                Caches def = pool[i];
                if (9084849 * def.code == id)
                    return def;
            }
            return null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ao.b(" + ')');
        }
    }

    /**
     * Chooses the primary or secondary cursor by usePrimary, as runScriptSafely does, and hands
     * its node and table to setLinkText.
     */
    static final void runScriptFrame(ScriptState3 fc, int i) {
        try {
            NodeCursor nc;
            if (fc.usePrimary)
                nc = fc.primary;
            else
                nc = fc.secondary;
            SceneHitTester.setLinkText(nc.node, nc.table, fc, -1276300559);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ao.mm(" + ')');
        }
    }

    /**
     * Writes into the buffer in the order x, z, y, which differs from the parameter order: x as a
     * four-byte int in mixed byte order, then z and y as two-byte values in two different byte
     * forms.
     */
    static void setCameraPosition(OutgoingPacket packet, int x, int y, int z, byte empty_var) {
        try {
            packet.buffer.putIntMixed2(x, 1140756999);
            packet.buffer.putShortReversed(z, -1468958535);
            packet.buffer.putShortBE128(y, 321824662);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ao.jv(" + ')');
        }
    }

    /**
     * Resets all three stacks and binds the script's operand tables, seeds nameMap (and keyMap for
     * an ActorEntity watcher), then executes instructions until ID_465 is reached at depth 0.
     * Exceeding limit steps, or any other Exception, is reported with the chain of script hash
     * keys and the opcode id. RootContainer.release runs on every exit path, with a different
     * argument for each outcome.
     */
    static void runScriptLoop(ScriptDecoder sd, int limit, ScriptState3 fc, int i) {
        try {
            fc.intSp = 0;
            fc.objSp = 0;
            fc.longSp = 0;
            // ip starts at the negation of the per-step increment, so the first pre-increment in
            // the loop lands on index 0.
            fc.ip = -636611703;
            fc.locator = sd;
            fc.definitions = fc.locator.operandTypes;
            fc.tmpInts = fc.locator.intOperands;
            IdConstant op = null;
            fc.depth = 0;
            // nameMap is cleared before it is seeded, so entries from an earlier run cannot leak
            // into this one; RESIZABLE is bound only when a mapper is present.
            fc.nameMap.clear();
            fc.nameMap.put(ViewMode.DEFAULT, ResourceDownloader.defaultLoader.scratch);
            fc.nameMap.put(ViewMode.FULL, UiManager.instance);
            fc.nameMap.put(ViewMode.FIXED, Input.tableCache);
            if (null != fc.mapper)
                fc.nameMap.put(ViewMode.RESIZABLE, BaseCoords.resolveBase(fc.mapper, 1380457395));
            if (fc.watcher instanceof NpcEntity)
                fc.nameMap.put(ComponentHandler.widgetLoader.viewMode, fc.watcher.interactor);
            if (fc.watcher instanceof ActorEntity)
                fc.keyMap.put(ViewMode.DEFAULT, fc.watcher.interactor);
            boolean completed = false;
            try {
                try {
                    DebugFlags.stepCounter = 0;
                    while (true) {
                        // The step counter grows by one scaled step per instruction. When it
                        // passes limit, the empty RuntimeException thrown is caught and reported
                        // below, not propagated.
                        DebugFlags.stepCounter -= 295175289;
                        if (-154609097 * DebugFlags.stepCounter > limit)
                            throw new RuntimeException("");
                        op = fc.definitions[(fc.ip += 636611703) * 1904061767];
                        if (DebugFlags.traceEnabled && (DebugFlags.traceFilter == null || null != fc.locator.name && fc.locator.name.indexOf(DebugFlags.traceFilter) != -1))
                            System.out.println(fc.locator.name + ": " + op);
                        if (1 == fc.tmpInts[1904061767 * fc.ip])
                            fc.usePrimary = true;
                        else
                            fc.usePrimary = false;
                        // ID_465 ends the run only at depth 0; at a deeper depth it is executed
                        // like any other opcode.
                        if (IdConstant.ID_465 == op && 0 == fc.depth * 1956191927) {
                            completed = true;
                            break;
                        }
                        ScriptInterpreter.executeOp(op, fc, -2035193209);
                    }
                } catch (Exception exception) {
                    StringBuilder sb = new StringBuilder(30);
                    sb.append("").append(fc.locator.hashKey * 4326936679595120303L).append(" ");
                    // Frames are listed from the innermost (depth - 1) down to 0, after the
                    // current script's hash key, so the report reads from the failing script
                    // outward.
                    for (int depth = fc.depth * 1956191927 - 1; depth >= 0; depth--)
                        sb.append("").append(fc.components[depth].script.hashKey * 4326936679595120303L).append(" ");
                    sb.append("").append((Integer.valueOf(-972693731 * op.id)));
                    PendingEntry.reportError(sb.toString(), exception, -407766007);
                }
            } catch (Throwable throwable) {
                // Errors and other non-Exception throwables still release the container before
                // they propagate, so every exit path releases it.
                RootContainer.release((byte) -62);
                throw throwable;
            }
            if (completed)
                RootContainer.release((byte) -34);
            else
                RootContainer.release((byte) -105);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ao.w(" + ')');
        }
    }

    /** resetClientState under the name that the region change calls, before SceneResetter.clearAll as NodeCursor2 pairs them. */
    public static void reset(int i) {
        resetClientState(i);
    }

    /**
     * Clears any pending dialog, disables Flags2, marks a rectangle in RootContainer dirty using
     * four stored values, and drops the active menu and the archive listener.
     */
    public static void resetClientState(int i) {
        try {
            ScriptOps12.clearPendingDialog((short)11865);
            Flags2.enabled = false;
            RootContainer.markDirty(-1570420609 * Dispatcher.counter, 2021358295 * MenuLayout.menuY, -1737768851 * StateException.nextId, HandlerFactory.instanceCount * 1767407903, -1546809055);
            Flags2.activeMenu = null;
            Archive.listener = null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ao.w(" + ')');
        }
    }
}
