/*
 * Decodes every file of group 0 in an archive into one ScriptState2 definition per file id, then
 * hands them out by index. The constructor walks the files in order and reads each record field by
 * field, storing some values and reading the rest only to keep its place in the stream. A missing
 * file or a failed parse leaves a null slot, so the getters may return null. The class also
 * carries static helpers that use none of this: opening random.dat from the cache directories, two
 * script opcodes working on a ScriptState3 frame, and a per-tick update of the continuous and
 * intermittent handles that SoundSystem.player creates for a SpriteEntity.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ObjectDefLoader {

	int count;

	/**
	 * One slot per file id of group 0; a slot is null where the file was absent or its parse
	 * threw.
	 */
	ScriptState2[] defs;

	static int counter;

	/**
	 * Indexes the array directly, so an index outside 0 to length-1 throws
	 * ArrayIndexOutOfBoundsException unwrapped, and a valid index can still give null.
	 */
	public ScriptState2 getDef(int index) {
		return this.defs[index];
	}

	public ScriptState2 getDefAt(int index) {
		return this.defs[index];
	}

	/**
	 * Like getDef, but a bad index reaches the caller through ErrorWrapper.wrapException.
	 */
	public ScriptState2 getDefChecked(int index, int check) {
		try {
			return this.defs[index];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "dw.t(" + ')');
		}
	}

	/** Same as getDefChecked: the names the renderers and the map use for a texture definition. */
	public ScriptState2 get(int index, int check) {
		return this.getDefChecked(index, check);
	}

	public ScriptState2 lookup(int index, int check) {
		return this.getDefChecked(index, check);
	}

	public ScriptState2 getTexture(int index, int check) {
		return this.getDefChecked(index, check);
	}

	public ObjectDefLoader(Archive store) {
		try {
			this.count = store.getEntryCount(0, 584620489) * 994654717;
			// The array is sized from the entry count and slot i is then filled from file i, so
			// file ids are taken to run without gaps from 0.
			this.defs = new ScriptState2[this.count * 1345284949];
			for (int index = 0; index < this.count * 1345284949; ++index) {
				ByteStream stream = new ByteStream(store.getFileChecked(0, index, -1668824916));
				// A file the archive cannot supply gives a stream without data; its slot is set to
				// null and the loop goes on.
				if (null == stream.data) {
					this.defs[index] = null;
				} else {
					try {
						ScriptState2 def = new ScriptState2();
						int mode = stream.readUnsignedByte((byte) -1);
						// Modes 0 to 4 each choose one textureSize; any other mode leaves the
						// field at its default.
						if (0 == mode) {
							def.textureSize = -326141632;
						} else if (1 == mode) {
							def.textureSize = -652283264;
						} else if (mode == 2) {
							def.textureSize = -1304566528;
						} else if (mode == 3) {
							def.textureSize = 1685834240;
						} else if (4 == mode) {
							def.textureSize = -923298816;
						}
						// entries flagged here but not stored are still read to keep the stream aligned
						int flags = stream.readInt((byte) 71);
						if ((flags & 1) != 0) {
							def.spriteId = stream.readUnsignedShort(-1889040551) * -1549301179;
							stream.readUnsignedByte((byte) -1);
						}
						// This bit is tested out of numeric order because its six short and byte
						// pairs come right after the sprite entry in the stream; moving the block
						// would shift every later read.
						if ((flags & 4096) != 0) {
							def.sideValues = new int[6];
							def.sideBytes = new byte[6];
							for (int side = 0; side < 6; ++side) {
								def.sideValues[side] = stream.readUnsignedShort(-1889040551);
								def.sideBytes[side] = (byte) stream.readUnsignedByte((byte) -1);
							}
						}
						if (0 != (flags & 2)) {
							stream.readUnsignedShort(-1889040551);
							stream.readUnsignedByte((byte) -1);
						}
						if (0 != (flags & 4)) {
							stream.readUnsignedShort(-1889040551);
							stream.readUnsignedByte((byte) -1);
						}
						// Of the bits in this word, only bit 8 carries a short without a trailing
						// byte.
						if (0 != (flags & 8)) {
							stream.readUnsignedShort(-1889040551);
						}
						if ((flags & 16) != 0) {
							stream.readUnsignedShort(-1889040551);
							stream.readUnsignedByte((byte) -1);
						}
						if (0 != (flags & 32)) {
							stream.readUnsignedShort(-1889040551);
							stream.readUnsignedByte((byte) -1);
						}
						if (0 != (flags & 64)) {
							stream.readUnsignedShort(-1889040551);
							stream.readUnsignedByte((byte) -1);
						}
						if (0 != (flags & 128)) {
							stream.readUnsignedShort(-1889040551);
							stream.readUnsignedByte((byte) -1);
						}
						if (0 != (flags & 256)) {
							stream.readUnsignedShort(-1889040551);
							stream.readUnsignedByte((byte) -1);
						}
						if (0 != (flags & 512)) {
							stream.readUnsignedShort(-1889040551);
							stream.readUnsignedByte((byte) -1);
						}
						if (0 != (flags & 1024)) {
							stream.readUnsignedShort(-1889040551);
							stream.readUnsignedByte((byte) -1);
						}
						if ((flags & 2048) != 0) {
							stream.readUnsignedShort(-1889040551);
							stream.readUnsignedByte((byte) -1);
						}
						// two 4-bit values packed in one byte
						int packed = stream.readUnsignedByte((byte) -1);
						// For example, a packed byte of 0x3A gives wrapHorizontal 10 and
						// wrapVertical 3.
						def.wrapHorizontal = (byte) (packed & 15);
						def.wrapVertical = (byte) (packed >> 4 & 15);
						int extraFlags = stream.readInt((byte) 37);
						// In this second flag word, bit 16 carries two floats and bits 32 to 512
						// one int each; bits below 16 carry nothing, and none of these values are
						// stored.
						if ((extraFlags & 16) != 0) {
							stream.readFloat((byte) 15);
							stream.readFloat((byte) 15);
						}
						if ((extraFlags & 32) != 0) {
							stream.readInt((byte) 5);
						}
						if ((extraFlags & 64) != 0) {
							stream.readInt((byte) 102);
						}
						if ((extraFlags & 128) != 0) {
							stream.readInt((byte) 58);
						}
						if (0 != (extraFlags & 256)) {
							stream.readInt((byte) 83);
						}
						if (0 != (extraFlags & 512)) {
							stream.readInt((byte) 55);
						}
						// Only a byte of exactly 1 sets the flag; 0, 2 or any other value leaves
						// it false.
						def.flagEnabled = stream.readUnsignedByte((byte) -1) == 1;
						// Each of the next three bytes is matched against its own table, but only
						// the third result is stored.
						PooledNode.findMatchingEntry(ProgressTracker.getOutputTypes(1793451973), stream.readUnsignedByte((byte) -1), 877915416);
						PooledNode.findMatchingEntry(SampleQueue.getStates(-307179655), stream.readUnsignedByte((byte) -1), 877915416);
						def.currentSource = (Category) PooledNode.findMatchingEntry(ByteArrayPool.getStatTypes(-1465238745), stream.readUnsignedByte((byte) -1), 877915416);
						// The category byte exists in the record only when the source is
						// Category.KIND_ONE, so this read must stay conditional or all later
						// fields would shift by one.
						if (Category.KIND_ONE == def.currentSource) {
							def.categoryByte = (byte) stream.readUnsignedByte((byte) -1);
						}
						// Bits 1 and 2 store sourceFormat and alphaMode; bits 4 and 8 each carry a
						// byte that is read and not stored.
						int optionFlags = stream.readUnsignedByte((byte) -1);
						if ((optionFlags & 1) != 0) {
							def.sourceFormat = (byte) stream.readUnsignedByte((byte) -1);
						}
						if ((optionFlags & 2) != 0) {
							def.alphaMode = (byte) stream.readUnsignedByte((byte) -1);
						}
						if (0 != (optionFlags & 4)) {
							stream.readUnsignedByte((byte) -1);
						}
						if ((optionFlags & 8) != 0) {
							stream.readUnsignedByte((byte) -1);
						}
						// A byte of 1 introduces a block of nine bytes, one int and one short in
						// fixed order; the byte after colorBlend is read and not stored.
						if (stream.readUnsignedByte((byte) -1) == 1) {
							def.effectType = (byte) stream.readUnsignedByte((byte) -1);
							def.lightLevel = (byte) stream.readUnsignedByte((byte) -1);
							def.counter = stream.readInt((byte) 39) * -502236981;
							def.colorBlend = (byte) stream.readUnsignedByte((byte) -1);
							stream.readUnsignedByte((byte) -1);
							def.brightness = (byte) stream.readUnsignedByte((byte) -1);
							def.disabled = stream.readUnsignedByte((byte) -1) == 1;
							def.extraSwitch = stream.readUnsignedByte((byte) -1) == 1;
							def.extraStart = (byte) stream.readUnsignedByte((byte) -1);
							def.extraEnd = (byte) stream.readUnsignedByte((byte) -1);
							def.averageColor = (short) stream.readUnsignedShort(-1889040551);
						}
						// The definition is put in its slot only once the whole record has been
						// read.
						this.defs[index] = def;
					} catch (Exception ex) {
						this.defs[index] = null;
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "dw.<init>(" + ')');
		}
	}

	static void openRandomDataFile(int check) {
		try {
			try {
				File file = new File(TileLoader.label, "random.dat");
				if (!file.exists()) {
					// When the file is not directly under TileLoader.label, every cache name is
					// tried with every directory in GameUtil.labels, cache name in the outer loop;
					// the labelled break leaves both loops at the first file that exists.
					search: for (int cacheIndex = 0; cacheIndex < RotatingSprite.CACHE_NAMES.length; ++cacheIndex) {
						for (int dirIndex = 0; dirIndex < GameUtil.labels.length; ++dirIndex) {
							File candidate = new File(GameUtil.labels[dirIndex] + RotatingSprite.CACHE_NAMES[cacheIndex] + File.separatorChar + "random.dat");
							if (candidate.exists()) {
								AudioUtils.randomAccess = new BufferedRandomAccess(new CacheFile(candidate, "rw", 25L), 24, 0);
								break search;
							}
						}
					}
				} else {
					AudioUtils.randomAccess = new BufferedRandomAccess(new CacheFile(file, "rw", 25L), 24, 0);
				}
				// If no existing file was opened, the file under TileLoader.label is created by
				// opening it in "rw" mode.
				if (null == AudioUtils.randomAccess) {
					// touch the file so that it exists before opening it
					RandomAccessFile raf = new RandomAccessFile(file, "rw");
					// On a new, empty file read returns -1 and write(-1) stores its low byte,
					// 0xFF, so the file ends up one byte long; an existing first byte is written
					// back unchanged.
					int firstByte = raf.read();
					raf.seek(0L);
					raf.write(firstByte);
					raf.seek(0L);
					raf.close();
					AudioUtils.randomAccess = new BufferedRandomAccess(new CacheFile(file, "rw", 25L), 24, 0);
				}
			} catch (IOException ex) {
				// the file stays unavailable
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "dw.l(" + ')');
		}
	}

	static final void opGetItemField(ScriptState3 frame, int check) {
		try {
			Actor actor = BitUtil.lookupEntry(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], -2147246058);
			// The int on the stack is resolved through BitUtil.lookupEntry, and that actor's
			// scrollY goes back onto the int stack.
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = actor.scrollY * 1387081977;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "dw.ro(" + ')');
		}
	}

	static final void opPushClientStrings(ScriptState3 frame, int check) {
		try {
			// Pushes the flag as 1 or 0 and then two strings; a null text is pushed as the empty
			// string, so both object slots always hold a String.
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = client.statusFlag ? 1 : 0;
			frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = client.statusPrimaryText == null ? "" : client.statusPrimaryText;
			frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = null == client.statusSecondaryText ? "" : client.statusSecondaryText;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "dw.we(" + ')');
		}
	}

	static void updateEffect(SpriteEntity entity, int plane, int unusedX, int unusedY, int elapsed, int check) {
		try {
			// An entity with modelId -1 and no modelIds list returns here, before any handle is
			// moved, stopped or released.
			if (entity.modelId * 671761503 == -1 && entity.modelIds == null) {
				return;
			}
			int volume = entity.remainingTicks * -1771022601;
			// Handles are managed only while worldHeight and the keybindQuinary setting are both
			// non-zero and the entity is on the given plane; otherwise the else branch stops only
			// the continuous handle and leaves the intermittent one alone.
			if (0 != entity.worldHeight * 350350555 && InterfaceHandler.sessionState.keybindQuinary.getValue((byte) 1) != 0 && 644465717 * entity.plane == plane) {
				// A continuous handle in state COLOSSAL or GIANT is released through enqueueOp and
				// cleared, so the branch below can create a new one in the same call.
				if (entity.sprite != null && (entity.sprite.getState(1832646888) == LodLevel.COLOSSAL || entity.sprite.getState(1832646888) == LodLevel.GIANT)) {
					SoundSystem.player.enqueueOp(entity.sprite, (byte) 55);
					entity.sprite = null;
				}
				if (null == entity.sprite) {
					// With modelId -1 only the intermittent list can play; a continuous handle is
					// created only for a non-negative id.
					if (671761503 * entity.modelId >= 0) {
						int alpha = 256;
						// Each axis uses the midpoint of the two stored coordinates, start plus
						// half the difference, truncated; for example 100 and 141 give 120.
						int centerX = (int) (entity.worldX * -742743243 + (entity.screenX * -282413017 - entity.worldX * -742743243) * 0.5F);
						int centerY = (int) ((entity.screenY * 1058326153 - -512443547 * entity.worldY) * 0.5F + -512443547 * entity.worldY);
						entity.tempPosA.x = centerX;
						entity.tempPosA.z = centerY;
						entity.sprite = SoundSystem.player.createOp(PlayerInfoSource.CONTINUOUS, entity, entity.modelId * 671761503, -1, 0, PlayerSlot.EIGHT.flags(1679242908), StateToken.MODE_INITIAL, 537214113 * entity.heightOffset, entity.worldHeight * 350350555, entity.tempPosA, 0, alpha, false, 1821670533);
						if (null != entity.sprite) {
							// Creation can return null, so volume and start apply only to a handle
							// that exists; volume is remainingTicks over 255, so 255 is full and
							// 128 gives about 0.5.
							entity.sprite.setVolume((float) volume / 255.0F, 150, (byte) 36);
							entity.sprite.start(924572683);
						}
					}
				} else {
					int centerX = (int) (-742743243 * entity.worldX + 0.5F * (-282413017 * entity.screenX - -742743243 * entity.worldX));
					int centerY = (int) (entity.worldY * -512443547 + 0.5F * (1058326153 * entity.screenY - -512443547 * entity.worldY));
					entity.tempPosA.x = centerX;
					entity.tempPosA.z = centerY;
				}
				if (null == entity.soundHandle) {
					// The delay counts down by elapsed on every call, but only while no
					// intermittent handle exists; at zero or below a new one is created.
					if (entity.modelIds != null && (entity.nextSoundDelay -= elapsed * 830164835) * -440882613 <= 0) {
						// If both alpha bounds are 256 the value is fixed at 256; otherwise it is
						// drawn from startAlpha up to endAlpha minus one, so bounds 128 and 192
						// give 128 to 191.
						int alpha = entity.endAlpha * 2001820015 == 256 && 1800983759 * entity.startAlpha == 256 ? 256 : (int) (Math.random() * (entity.endAlpha * 2001820015 - 1800983759 * entity.startAlpha)) + entity.startAlpha * 1800983759;
						int choice = (int) (Math.random() * entity.modelIds.length);
						int centerX = (int) (entity.worldX * -742743243 + (entity.screenX * -282413017 - -742743243 * entity.worldX) * 0.5F);
						int centerY = (int) (-512443547 * entity.worldY + 0.5F * (entity.screenY * 1058326153 - entity.worldY * -512443547));
						entity.tempPosB.x = centerX;
						entity.tempPosB.z = centerY;
						// Unlike the continuous handle, this one gets worldHeight plus
						// heightOffset as its height argument.
						entity.soundHandle = SoundSystem.player.createOp(PlayerInfoSource.INTERMITTENT, entity, entity.modelIds[choice], 0, volume, PlayerSlot.TWO.flags(1276192102), StateToken.MODE_INITIAL, 537214113 * entity.heightOffset, entity.worldHeight * 350350555 + 537214113 * entity.heightOffset, entity.tempPosB, 0, alpha, false, 1913625581);
						if (entity.soundHandle != null) {
							entity.soundHandle.start(1798896468);
						}
						// The next delay is drawn between randomMinDelay and frameCount and is set
						// even when creation gave null, so a failed attempt still waits a full
						// delay.
						entity.nextSoundDelay = (entity.randomMinDelay * -1553030815 + (int) (Math.random() * (entity.frameCount * 1887264299 - entity.randomMinDelay * -1553030815))) * 830164835;
					}
				} else {
					int centerX = (int) ((-282413017 * entity.screenX - entity.worldX * -742743243) * 0.5F + entity.worldX * -742743243);
					int centerY = (int) (0.5F * (entity.screenY * 1058326153 - -512443547 * entity.worldY) + entity.worldY * -512443547);
					entity.tempPosB.x = centerX;
					entity.tempPosB.z = centerY;
					// Once this handle reports COLOSSAL or GIANT it is released and cleared, which
					// lets the countdown above start another on a later call.
					if (entity.soundHandle.getState(1832646888) == LodLevel.COLOSSAL || entity.soundHandle.getState(1832646888) == LodLevel.GIANT) {
						SoundSystem.player.enqueueOp(entity.soundHandle, (byte) 34);
						entity.soundHandle = null;
					}
				}
			} else {
				if (entity.sprite != null) {
					entity.sprite.stop(100, -1266749478);
					SoundSystem.player.enqueueOp(entity.sprite, (byte) 78);
					entity.sprite = null;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "dw.f(" + ')');
		}
	}
}
