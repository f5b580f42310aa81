/*
 * Holds a single scaled int in a cache node, and in a static routine reads update blocks for each
 * queued NPC from client.connection.outbox. For each index in client.updatedNpcIndices it finds
 * the entity in client.npcTable, reads a one-to-four-byte flag mask, then handles each flagged
 * block in a fixed order. Every read moves the shared stream position, so the order of the flag
 * checks and the width of each read must match what the sender wrote. One block read with the
 * wrong width, or one skipped, misaligns every later block and every later entity in the packet.
 * Several blocks store times as counts added to client.cycle.
 */
package unnamed;

/**
 * Table node holding one int, such as an int param of a definition or an int slot of an
 * EntryTable. The int is stored scaled: readers take value * 1417381891.
 */
public class EntityUpdate extends CacheNode {

	/**
	 * Stored already multiplied by the constructor's factor, and readers multiply by the factor
	 * named above, so assign it only in that same scaled form.
	 */
	public int value;

	public EntityUpdate(int i) {
		value = i * -1434885461;
	}

	/**
	 * Reads the flagged update blocks for every entity queued for an update in the current packet.
	 */
	static final void applyUpdateMasks(int dummy) {
		BitStream stream = client.connection.outbox;
		// The loop bound is the count multiplied by a constant, so client.updatedNpcCount must
		// hold the count in the matching scaled form. Each index must name an entity already in
		// client.npcTable, because the lookup's result is cast and dereferenced without a null
		// check.
		for (int i = 0; i < 226104691 * client.updatedNpcCount; ++i) {
			int index = client.updatedNpcIndices[i];
			NpcEntity ent = (NpcEntity) ((StringNode) client.npcTable.get(index)).value;
			// This unsigned short is read and thrown away, but it must still be consumed so that
			// the mask byte after it is read from the right place.
			stream.readUnsignedShort(-1889040551);
			// The mask grows one byte at a time while a marker bit is set: 0x4 in the first byte
			// pulls in bits 8-15, 0x800 in that byte pulls in bits 16-23, and 0x10000 pulls in
			// bits 24-31. For example, a first byte 0x04 followed by 0x02 gives mask 0x0204, and
			// reading stops there because 0x800 is clear.
			int mask = stream.readUnsignedByte((byte) -1);
			if ((mask & 0x4) != 0)
				mask += stream.readUnsignedByte((byte) -1) << 8;
			if ((mask & 0x800) != 0)
				mask += stream.readUnsignedByte((byte) -1) << 16;
			if ((mask & 0x10000) != 0)
				mask += stream.readUnsignedByte((byte) -1) << 24;

			if (0 != (mask & 0x40)) {
				int[] recolors = new int[4];
				for (int j = 0; j < 4; j++) {
					recolors[j] = stream.readSmartNullable1(-1933751029);
				}
				AccessState.matchTradeSlots(ent, recolors, stream.readUnsignedMinus((byte) 127), true, 1401532139);
			}

			if (0 != (mask & 0x8000)) {
				// The pair count is a single byte, so at most 255 triples follow. Each triple is a
				// nullable smart, a byte and an unsigned short, stored at the same index of three
				// parallel arrays.
				int countPairs = stream.readUnsignedByteMinus(694767328);
				int[] typeIds = new int[countPairs];
				int[] meta = new int[countPairs];
				int[] childIds = new int[countPairs];
				for (int j = 0; j < countPairs; j++) {
					typeIds[j] = stream.readSmartNullable1(-1886447309);
					meta[j] = stream.readUnsignedByte((byte) -1);
					childIds[j] = stream.readUnsignedShort(-1889040551);
				}
				HostPinger.updateSpriteSlots(ent, typeIds, meta, childIds, -1276300559);
			}

			if ((mask & 0x2) != 0) {
				ent.showSpeech(stream.readCString(840934856), 0, 0, 2081596934);
			}

			if (0 != (mask & 0x1000)) {
				ent.cachedValue = stream.readShortMixed((byte) 57) * 1300739393;
				// A read value of 65535 is treated as a sentinel and replaced by a fixed stored
				// value instead of being kept.
				if (ent.cachedValue * 1402460865 == 65535) {
					ent.cachedValue = -1300739393;
				}
			}

			if (0 != (mask & 0x400000)) {
				ent.name = stream.readCString(840934856);
				// An empty name, or one equal to the definition's name, makes the entity share the
				// definition's own name string.
				if ("".equals(ent.name) || ent.name.equals(ent.definition.name)) {
					ent.name = ent.definition.name;
				}
			}

			if ((mask & 0x800000) != 0) {
				// headModelIds is used without a null check, so it must be set. The recolor arrays may
				// be null, which gives a count of 0.
				int modelCount = ent.definition.headModelIds.length;
				int recolorFromCount = 0;
				if (ent.definition.recolourFrom != null) {
					recolorFromCount = ent.definition.recolourFrom.length;
				}

				int recolorToCount = 0;
				if (null != ent.definition.retextureTo) {
					recolorToCount = ent.definition.retextureTo.length;
				}

				// If bit 0x1 is set, no more of this block is read. Otherwise bits 0x2, 0x4 and
				// 0x8 each switch on one array. Each array's length comes from the definition, not
				// the stream, so the client's definition must give the same counts the sender
				// used.
				int modeB = stream.readUnsignedByte((byte) -1);
				if (1 != (modeB & 0x1)) {
					stream.position += 447303426;

					int[] _modelIds = null;
					if ((modeB & 0x2) == 2) {
						_modelIds = new int[modelCount];
						for (int j = 0; j < modelCount; j++) {
							_modelIds[j] = stream.readSmartNullable1(-1499120667);
						}
					}

					short[] _recolorFrom = null;
					if ((modeB & 0x4) == 4) {
						_recolorFrom = new short[recolorFromCount];
						for (int j = 0; j < recolorFromCount; j++) {
							_recolorFrom[j] = (short) stream.readShortMixed2(-304378660);
						}
					}

					short[] _recolorTo = null;
					if (8 == (modeB & 0x8)) {
						_recolorTo = new short[recolorToCount];
						for (int j = 0; j < recolorToCount; j++) {
							_recolorTo[j] = (short) stream.readShortLE((byte) 29);
						}
					}
					new ModelData((NpcEntity.hashSeedB -= 1005072421) * 1164416083 - 1, _modelIds, null, null, null,
							_recolorFrom, _recolorTo);
				}
			}

			if (0 != (mask & 0x200000)) {
				// Each of the low eight bits of info marks a slot that is present. A set bit reads
				// a sprite and a slot value, and a clear bit fills -1 into both. For example, info
				// 0x05 reads slots 0 and 2 and leaves the other six at -1.
				int info = stream.readUnsignedMinus((byte) 127);
				int[] sprites = new int[8];
				short[] slots = new short[8];
				for (int l2 = 0; l2 < 8; l2++) {
					if ((info & 1 << l2) != 0) {
						sprites[l2] = stream.readSmartNullable1(-1946322087);
						slots[l2] = (short) stream.readSmartMinus(-1139007405);
					} else {
						sprites[l2] = -1;
						slots[l2] = (short) -1;
					}
				}
				ent.cachedOverlay = new StreamHolder(sprites, slots);
			}

			if ((mask & 0x80000) != 0) {
				stream.position += 447303426;
				int work = (stream.data[(stream.position -= 1923831935) * -1100769151 - 1] & 0xff);
				// The type byte of each entry picks a ValueType, which controls how decodeEntry
				// reads the value. Entries are added to ent.scene without clearing it first.
				for (int k = 0; k < work; ++k) {
					int type = stream.readUnsignedByteMinus(883246142);
					ValueType t = (ValueType) PooledNode.resolve(ValueType.values((byte) 93), type, 877915416);
					PendingEntry entry = ComponentHandler.widgetLoader.decodeEntry(stream, t, -843832165);
					ent.scene.put(entry.key * -1992123221, entry.value, 788210505);
				}
			}
			if ((mask & 0x100000) != 0) {
				ent.footprint = stream.readShortMixed((byte) 94) * -1143132825;
				// A read value of 65535 replaces footprint with a value derived from the
				// definition's combatLevel.
				if (65535 == ent.footprint * -1179607465)
					ent.footprint = -1419775765 * ent.definition.combatLevel;
			}
			// The meta byte packs three fields: bits 0-2 are the size, bits 3-6 are the index (15
			// means -1), and bit 7 is a flag. For example, 0xFA gives size 2, index -1 and flag
			// true. A part of 65535 becomes -1. Five blocks use this layout, each with its own
			// read encodings and its own slot number passed to updatePart; this one uses slot 0.
			if (0 != (mask & 0x80)) {
				int _part = stream.readShortLE((byte) -34);
				int _style = stream.readInt((byte) 74);
				if (_part == 65535)
					_part = -1;
				int _meta = stream.readNegByte(16982438);
				int _size = _meta & 0x7;
				int _index = _meta >> 3 & 0xf;
				if (_index == 15)
					_index = -1;
				ent.updatePart(_part, _style, _size, _index, (_meta >> 7 & 0x1) == 1, 0, 1283687690);
			}
			if (0 != (mask & 0x4000)) {
				int info3 = stream.readUnsignedByte((byte) -1);
				int[] part = new int[info3];
				int[] styles = new int[info3];
				for (int j = 0; j < info3; j++) {
					int part3 = stream.readUnsignedShort(-1889040551);
					// When the top two bits of a part are both set, a second unsigned short
					// becomes its low half. For example, 0xC001 followed by 0x0002 gives
					// 0xC0010002.
					if ((part3 & 49152) == 49152) {
						part[j] = part3 << 16 | stream.readUnsignedShort(-1889040551);
					} else {
						part[j] = part3;
					}
					styles[j] = stream.readShortLE((byte) -18);
				}
				ent.setPartMask(part, styles, (byte) 12);
			}
			// Same layout as the 0x80 block, passed as slot 2.
			if ((mask & 0x1000000) != 0) {
				int _part = stream.readShortMixed((byte) 62);
				int _style = stream.readIntMixed2(-62391392);
				if (_part == 65535)
					_part = -1;
				int _meta = stream.readUnsignedByteMinus(2021114904);
				int _size = _meta & 0x7;
				int _index = _meta >> 3 & 0xf;
				if (_index == 15)
					_index = -1;
				ent.updatePart(_part, _style, _size, _index, (_meta >> 7 & 0x1) == 1, 2, 124156997);
			}
			if (0 != (mask & 0x100)) {
				// Array lengths here come from the definition's modelIds, while the 0x800000 block
				// uses headModelIds.
				int colorCount = ent.definition.modelIds.length;
				int l = 0;
				if (null != ent.definition.recolourFrom) {
					l = ent.definition.recolourFrom.length;
				}
				int cMax2 = 0;
				if (ent.definition.retextureTo != null) {
					cMax2 = ent.definition.retextureTo.length;
				}
				int mode1 = stream.readUnsignedByteMinus(1995361351);
				// Bit 0x1 clears locationFactory. Otherwise the bits choose arrays as in the
				// 0x800000 block. Bit 0x10 also reads a float and two triples of signed shorts,
				// but only for entries whose id is not -1; the other entries keep zeros.
				if (1 == (mode1 & 0x1)) {
					ent.locationFactory = null;
				} else {
					stream.position += 447303426;

					int[] colorIds = null;
					float[] d = null;
					int[][] p1_s = null;
					int[][] p2_s = null;
					short[] modes1 = null;
					if ((mode1 & 0x2) == 2) {
						colorIds = new int[colorCount];
						if (16 == (mode1 & 0x10)) {
							d = new float[colorCount];
							p1_s = new int[colorCount][3];
							p2_s = new int[colorCount][3];
						}

						for (int iy = 0; iy < colorCount; iy++) {
							colorIds[iy] = stream.readSmartNullable1(-1619400632);
							if ((mode1 & 0x10) == 16 && colorIds[iy] != -1) {
								d[iy] = stream.readFloat((byte) 15);
								for (int zx = 0; zx < 3; zx++) {
									p1_s[iy][zx] = stream.readShortSigned3(534574545);
								}

								for (int k = 0; k < 3; k++) {
									p2_s[iy][k] = stream.readShortSigned4(861955327);
								}
							}
						}
					}
					if ((mode1 & 0x4) == 4) {
						modes1 = new short[l];
						for (int x = 0; x < l; x++) {
							modes1[x] = (short) stream.readShortLE((byte) 7);
						}
					}

					short[] textures1 = null;
					if (8 == (mode1 & 0x8)) {
						textures1 = new short[cMax2];
						for (int jy = 0; jy < cMax2; ++jy) {
							textures1[jy] = (short) stream.readShortMixed2(-1168724883);
						}
					}
					ent.locationFactory = new ModelData(
							(NpcEntity.hashSeedA -= 1583359295) * 729789761 - 1, colorIds, d, p1_s, p2_s,
							modes1, textures1);
				}
			}
			if ((mask & 0x8) != 0) {
				ent.maxSpeed = stream.readUnsignedShort(-1889040551) * -100783111;
				ent.maxHealth = stream.readShortMixed2(310497653) * -1845513337;
			}
			// Same layout as the 0x80 block, passed as slot 4.
			if ((mask & 0x4000000) != 0) {
				int _part = stream.readUnsignedShort(-1889040551);
				int _style = stream.readInt((byte) 118);
				if (65535 == _part)
					_part = -1;
				int _meta = stream.readNegByte(16982438);
				int _size = _meta & 0x7;
				int _index = _meta >> 3 & 0xf;
				if (15 == _index)
					_index = -1;
				ent.updatePart(_part, _style, _size, _index, 1 == (_meta >> 7 & 0x1), 4, 339246173);
			}
			if (0 != (mask & 0x20000)) {
				// The loop count is the byte at the adjusted position. Each pass reads a stat id,
				// an int and a medium value, and hands them to setStat.
				int l3 = (stream.data[(stream.position -= 1923831935) * -1100769151 - 1] & 0xff);
				for (int cnt = 0; cnt < l3; cnt++) {
					int stat = stream.readUnsignedMinus((byte) 90);
					int exp = stream.readIntMixed2(-517112636);
					int r = stream.readMediumLE2(-1106402384);
					ent.setStat(stat, exp, r, (byte) -55);
				}
			}

			// The first four bytes are offsets added to the entity's first slot level and delay.
			// The two shorts are counts added to client.cycle, making them absolute cycles.
			if ((mask & 0x2000) != 0) {
				ent.moveDeltaX = stream.readByte(-1161833653) * 480920227;
				ent.faceMode = stream.readByte(-1787942414) * 918933309;
				ent.targetZ = stream.readNegatedByte(-79518058) * -669260943;
				ent.overrideSeq = stream.readNegatedByte(-201927822) * 410627729;
				ent.moveDeltaZ = (stream.readUnsignedShort(-1889040551) + client.cycle) * 564885399;
				ent.animationId = (stream.readShortLE((byte) -7) + client.cycle) * -2080981561;
				ent.lastSeqX = stream.readShortMixed((byte) 100) * 1248135453;
				// The offsets read above become absolute only once the entity's first path
				// coordinates are added here, so these additions must come after the reads.
				ent.moveDeltaX += 480920227 * ent.pathX[0];
				ent.faceMode += ent.pathY[0] * 918933309;
				ent.targetZ += ent.pathX[0] * -669260943;
				ent.overrideSeq += ent.pathY[0] * 410627729;
				ent.emoteTicks = -1241039673;
				ent.animTicks = 0;
			}

			// Same layout as the 0x80 block, passed as slot 1.
			if ((mask & 0x400) != 0) {
				int _part = stream.readUnsignedShort(-1889040551);
				int _style = stream.readIntMixed(1116358681);
				if (65535 == _part)
					_part = -1;
				int _meta = stream.readUnsignedMinus((byte) 117);
				int _size = _meta & 0x7;
				int _index = _meta >> 3 & 0xf;
				if (_index == 15)
					_index = -1;
				ent.updatePart(_part, _style, _size, _index, (_meta >> 7 & 0x1) == 1, 1, -1326192202);
			}
			if ((mask & 0x10) != 0) {
				int meta = stream.readNegByte(16982438);
				if (meta > 0) {
					for (int i3 = 0; i3 < meta; ++i3) {
						int _instant = -1;
						int _textColor = -1;
						int _textFade = -1;
						// A type of 32767 marks an extended entry that reads a new type and three
						// more smarts. A type of 32766 becomes -1, with its hitmark read as a
						// single byte. Any other type reads one smart as the hitmark. Every entry
						// ends with a damage smart, and all entries are stamped with the current
						// client.cycle.
						int _type = stream.readSmart(2123666459);
						int _hitmark;
						if (32767 == _type) {
							_type = stream.readSmart(1809599299);
							_hitmark = stream.readSmart(2088587822);
							_instant = stream.readSmart(1677768102);
							_textFade = stream.readSmart(1646785139);
						} else if (32766 != _type) {
							_hitmark = stream.readSmart(1941061897);
						} else {
							_type = -1;
							_hitmark = stream.readNegByte(16982438);
						}

						int _damage = stream.readSmart(1616121582);
						ent.queueSpellC(_type, _hitmark, _instant, _textFade, client.cycle, _damage, 1884613029);
					}
				}
				int mask3 = stream.readUnsignedMinus((byte) 49);
				if (mask3 > 0) {
					for (int i2 = 0; i2 < mask3; ++i2) {
						int _isAdding = stream.readSmart(1929690967);
						int barValue = stream.readSmart(2082147694);
						// A bar value of 32767 removes the effect named by the first smart.
						// Otherwise an effect id and a byte are read, and a second byte is read
						// only when the bar value is positive; when it is not, the first byte is
						// reused.
						if (32767 != barValue) {
							int _effectId = stream.readSmart(1810764167);
							int bk1 = stream.readNegByte(16982438);
							int bk2 = barValue > 0 ? stream.readNegByte(16982438) : bk1;
							ent.addEffect(_isAdding, client.cycle, barValue, _effectId, bk1, bk2, -279047935);
						} else {
							ent.removeEffect(_isAdding, (byte) -33);
						}
					}
				}
			}
			if ((mask & 0x40000) != 0) {
				// Clearing first makes this block replace the scene entries, whereas the 0x80000
				// block only adds to them.
				ent.scene.clear(147730024);
				stream.position += 447303426;
				int l32 = (stream.data[(stream.position -= 1923831935) * -1100769151 - 1] & 0xff);
				for (int i2 = 0; i2 < l32; ++i2) {
					int type = stream.readUnsignedMinus((byte) 57);
					ValueType t = (ValueType) PooledNode.resolve(ValueType.values((byte) 26), type, 877915416);
					PendingEntry entry = ComponentHandler.widgetLoader.decodeEntry(stream, t, -843832165);
					ent.scene.put(entry.key * -1992123221, entry.value, 788210505);
				}
			}
			// Same layout as the 0x80 block, passed as slot 3.
			if (0 != (mask & 0x8000000)) {
				int _part = stream.readShortLE((byte) 74);
				int _style = stream.readIntMixed2(792875462);
				if (65535 == _part)
					_part = -1;
				int _meta = stream.readUnsignedMinus((byte) 111);
				int _size = _meta & 0x7;
				int _index = _meta >> 3 & 0xf;
				if (_index == 15)
					_index = -1;
				ent.updatePart(_part, _style, _size, _index, 1 == (_meta >> 7 & 0x1), 3, -1264487594);
			}
			if (0 != (mask & 0x1)) {
				// isEnabled is checked against the old definition before the swap and against the
				// new one afterwards. So the queue removal depends on what the entity was, and the
				// spawned effect depends on what it became.
				if (ent.definition.isEnabled(1077915113)) {
					SlotMode.removeFromQueue(ent, 1621211819);
				}

				// The two booleans are true when the 0x400000 name block and the 0x100000 block
				// were absent from this mask. Those blocks are handled earlier in the same pass,
				// before this swap.
				ent.setDefinitionWith(
						ClientHooksAlt.sharedCache.lookup(stream.readSmartNullable1(-2015981518), (byte) -49),
						(mask & 0x400000) == 0, (mask & 0x100000) == 0, true, -547360919);
				ent.setViewRadius(ent.definition.size * -1804406033, -2110684593);
				ent.idleLimit = 1540706327 * (997365677 * ent.definition.rotationSpeed << 3);
				if (ent.definition.isEnabled(-423347505)) {
					ClientSession
							.spawnEffect(ent.plane, ent.pathX[0], ent.pathY[0], 0, null, ent, null, 65280);
				}
			}
			if (0 != (mask & 0x20)) {
				ent.animationSpeed = stream.readShortMixed((byte) 126) * -1099325145;
				// As with cachedValue, a read value of 65535 is replaced by a fixed stored value.
				if (ent.animationSpeed * -192823657 == 65535)
					ent.animationSpeed = 1099325145;
			}
			if (0 != (mask & 0x2000000)) {
				ent.lockFlag = stream.readSignedByteAlt(1575213919);
				ent.moveState = stream.readNegatedByte(1304372765);
				ent.renderFlag = stream.readByteSub128(531442113);
				ent.stepPhase = (byte) stream.readUnsignedByte((byte) -1);
				// Both shorts are counts relative to client.cycle.
				ent.turnRate = (client.cycle + stream.readUnsignedShort(-1889040551)) * 76280273;
				ent.walkRate = (client.cycle + stream.readShortLE((byte) -5)) * -2026402899;
			}
		}
	}
}
