/*
 * Holds one definition decoded from an opcode stream: four sprite ids, scale and offset values, a
 * text template with "%1" slots, and a morph table that picks another definition from game state.
 * The readDefinition methods loop over opcodes and pass each one to decodeOpcode, which fills the
 * fields. Each stored int is written times one constant and read back times another, so new code
 * touching a field must use that field's own pair. The resolve methods read a varbit or varp value
 * through the loader and FieldReader, index morphIds with it, and fetch the result from the shared
 * RecordStore. The sprite getters consult that store's shared cache and, on a miss, call
 * loadMissingModels to fill it from the archive.
 */
package unnamed;

import java.util.Iterator;

/**
 * definitionContext is never assigned in this class, so whoever builds an instance must set it
 * before calling any resolve or sprite method, because both kinds dereference it without a null
 * check.
 */
public class ObjectDefinition2 {

	public int scaleX;
	public static final int UNSET = -1;
	public static final int ZERO = 0;
	public int spriteOffsetX;
	static final int COLOR_MASK = 16777215;
	public static final int ONE = 1;
	/**
	 * Sprite id set by opcode 5; like modelIdC, modelIdD and modelIdE it also serves as the key in
	 * definitionContext.pendingCache, so definitions that share an id share one loaded sprite.
	 */
	int modelIdB;
	public int modelIdA;
	public int heightScale;
	public int ambientLevel;
	int modelIdC;
	/**
	 * Supplies getRecord for morph lookups, plus pendingCache and backupArchive for sprite
	 * loading; it is shared state, so a sprite cached by one definition is seen by every other
	 * definition with the same id.
	 */
	RecordStore definitionContext;
	int modelIdD;
	int modelIdE;
	public int widthScale;
	/**
	 * Becomes true only when opcode 2 is decoded, and nothing in this class sets it back to false.
	 */
	public boolean hasExtraModel;
	public int contrast;
	/**
	 * Starts as "", so a definition without opcode 8 formats to an empty string.
	 */
	String nameTemplate;
	public int secondaryVariant;
	public int depthScale;
	/**
	 * Consulted by the resolve methods only when varbitIndex is unset.
	 */
	int varpIndex;
	/**
	 * Layout after opcode 17 or 18: morphCount+1 definition ids read from the stream, then one
	 * default id in the last slot; -1 in any slot means no definition. It stays null when neither
	 * opcode appears, and the resolve methods then return this.
	 */
	public int[] morphIds;
	static final int DEFAULT_HEIGHT = 70;
	/**
	 * Takes priority over varpIndex; when it is set, the varp is never read, even if it is also
	 * set.
	 */
	int varbitIndex;
	public int spriteOffsetY;

	/**
	 * Picks the definition for the current game state. A null table returns this, and a missing
	 * loader or reader returns null. Otherwise the state value indexes the table, and values
	 * outside the listed range fall back to the default slot. Exceptions are rethrown wrapped with
	 * a short tag.
	 */
	public final ObjectDefinition2 resolveTransform(AssetLoader loader, FieldReader reacter, int guard) {
		try {
			int morphIndex = -1;
			if (null == morphIds) {
				return this;
			} else {
				if (null != loader && null != reacter) {
					// The varbit branch runs first, so the else-if means a definition carrying
					// both indices is driven by the varbit alone.
					if (-1 != varbitIndex * -1467775747) {
						BitCodec varbit = loader.loadEntry(-1467775747 * varbitIndex, (byte) -8);
						if (null != varbit) {
							// If the loader returns no varbit, morphIndex stays -1, and the
							// fallback path below is taken.
							morphIndex = reacter.readIntField(varbit, 1188131119);
						}
					} else if (-1 != varpIndex * -1550372341) {
						ScriptState varp = loader.loadTile(ViewMode.DEFAULT, -1550372341 * varpIndex, 1174483012);
						if (null != varp) {
							morphIndex = reacter.readShortIndexed(varp, (short) 4269);
						}
					}

					ObjectDefinition2 resolved;
					// The upper bound leaves out the last slot, which holds the default. Example:
					// morphCount 2 gives length 4, so values 0 to 2 index listed ids, and a value
					// of 3, -1 or 40 all fall through to morphIds[3].
					if (morphIndex >= 0 && morphIndex < -1 + morphIds.length) {
						// A listed -1 ends the lookup with null at once; the default slot is not
						// tried.
						if (-1 == morphIds[morphIndex]) {
							return null;
						}

						resolved = definitionContext.getRecord(morphIds[morphIndex], -1419625972);
					} else {
						// The last entry is the fallback morph
						morphIndex = morphIds[-1 + morphIds.length];
						// Type-17 data always leaves -1 here, so for such definitions any
						// out-of-range state value yields null.
						if (-1 != morphIndex) {
							resolved = definitionContext.getRecord(morphIndex, -837835811);
						} else {
							resolved = null;
						}
					}

					return resolved;
				} else {
					// A missing loader or reader gives null, unlike a null table, which gives
					// this.
					return null;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ri.g(" + ')');
		}
	}

	/**
	 * A negative id returns null without touching the cache.
	 */
	public Sprite getModelB(RenderDevice renderer) {
		if (-1887222713 * modelIdB < 0) {
			return null;
		} else {
			Sprite font = (Sprite) definitionContext.pendingCache.get(modelIdB * -1887222713);
			if (null == font) {
				// This loads every missing sprite of the definition, not only B. If the archive
				// reports the file absent, the second lookup still returns null, and the next call
				// tries again.
				loadMissingModels(renderer, 127617308);
				font = (Sprite) definitionContext.pendingCache.get(-1887222713 * modelIdB);
			}

			return font;
		}
	}

	/**
	 * varbitIndex and varpIndex start at the same constants decodeOpcode stores when it reads
	 * 65535, so a definition with no opcode 17 or 18 is treated as having neither index.
	 */
	ObjectDefinition2() {
		try {
			hasExtraModel = false;
			modelIdA = 1864100183;
			heightScale = -525275799;
			contrast = -1336126278;
			modelIdC = 969335951;
			modelIdB = 444914313;
			modelIdD = -474712941;
			modelIdE = 1292926057;
			widthScale = 0;
			scaleX = 0;
			ambientLevel = -1140530903;
			nameTemplate = "";
			secondaryVariant = -1601603991;
			depthScale = 0;
			spriteOffsetX = 0;
			spriteOffsetY = 0;
			varbitIndex = -1533786197;
			varpIndex = 1138603613;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ri.<init>(" + ')');
		}
	}

	/**
	 * Each pass replaces only the first "%1" and then scans again from the start, so "%1 of %1"
	 * takes two passes. The text between the slots is kept and ScriptState3.formatInt supplies the
	 * inserted text. A template with no "%1" comes back unchanged.
	 */
	public String formatName(int value) {
		String text = nameTemplate;

		// Replaces every "%1" placeholder with the formatted value
		while (true) {
			int index = text.indexOf("%1");
			if (index < 0) {
				return text;
			}

			text = text.substring(0, index) + ScriptState3.formatInt(value, false, -1364067551) + text.substring(2 + index);
		}
	}

	/**
	 * Fills the template in the same way as formatName, but a RuntimeException is rethrown through
	 * ErrorWrapper with this method's tag.
	 */
	public String formatNameChecked(int valueInt, byte guard) {
		try {
			String oldName = nameTemplate;

			while (true) {
				int indexOf1 = oldName.indexOf("%1");
				if (indexOf1 < 0) {
					return oldName;
				}

				oldName = (oldName.substring(0, indexOf1) + ScriptState3.formatInt(valueInt, false, -1364067551) + oldName.substring(indexOf1 + 2));
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ri.o(" + ')');
		}
	}

	/**
	 * Returns the opcode-4 sprite and follows the same null and reload rules as getModelB, with
	 * exceptions wrapped.
	 */
	public Sprite getModelD(RenderDevice renderer, byte guard) {
		try {
			if (1934440037 * modelIdD < 0) {
				return null;
			} else {
				Sprite font = (Sprite) definitionContext.pendingCache.get(1934440037 * modelIdD);
				if (null == font) {
					loadMissingModels(renderer, 127617308);
					font = (Sprite) definitionContext.pendingCache.get(modelIdD * 1934440037);
				}

				return font;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ri.a(" + ')');
		}
	}

	/**
	 * Performs the same lookup as getModelB, wrapped so that failures carry the "ri.h" tag.
	 */
	public Sprite getModelBIndexed(RenderDevice renderer, int guard) {
		try {
			if (-1887222713 * modelIdB < 0) {
				return null;
			} else {
				Sprite font = (Sprite) definitionContext.pendingCache.get(modelIdB * -1887222713);
				if (null == font) {
					loadMissingModels(renderer, 127617308);
					font = (Sprite) definitionContext.pendingCache.get(-1887222713 * modelIdB);
				}

				return font;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ri.h(" + ')');
		}
	}

	/**
	 * Uses the same selection rules as resolveTransform, but exceptions propagate unwrapped.
	 */
	public final ObjectDefinition2 resolveTransformSetting(AssetLoader loader, FieldReader reacter) {
		int morphIndex = -1;
		if (null == morphIds) {
			return this;
		} else {
			if (null != loader && null != reacter) {
				ObjectDefinition2 resolved;
				if (-1 != varbitIndex * -1467775747) {
					BitCodec varbit = loader.loadEntry(-1467775747 * varbitIndex, (byte) -51);
					if (null != varbit) {
						morphIndex = reacter.readIntField(varbit, -1810562728);
					}
				} else if (-1 != varpIndex * -1550372341) {
					ScriptState varp = loader.loadTile(ViewMode.DEFAULT, -1550372341 * varpIndex, 1174483012);
					if (null != varp) {
						morphIndex = reacter.readShortIndexed(varp, (short) 9848);
					}
				}

				if (morphIndex >= 0 && morphIndex < -1 + morphIds.length) {
					if (-1 == morphIds[morphIndex]) {
						return null;
					}

					resolved = definitionContext.getRecord(morphIds[morphIndex], -189788405);
				} else {
					morphIndex = morphIds[-1 + morphIds.length];
					if (-1 != morphIndex) {
						resolved = definitionContext.getRecord(morphIndex, -102822417);
					} else {
						resolved = null;
					}
				}

				return resolved;
			} else {
				return null;
			}
		}
	}

	/**
	 * Returns the opcode-6 sprite under the same null and reload rules as getModelB.
	 */
	public Sprite getModelE(RenderDevice renderer, short guard) {
		try {
			if (modelIdE * -1125962713 < 0) {
				return null;
			} else {
				Sprite font = (Sprite) definitionContext.pendingCache.get(modelIdE * -1125962713);
				if (null == font) {
					loadMissingModels(renderer, 127617308);
					font = (Sprite) definitionContext.pendingCache.get(-1125962713 * modelIdE);
				}

				return font;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ri.i(" + ')');
		}
	}

	/**
	 * Fills the shared cache for ids C, B, D and E in that order. An id is loaded only when it is
	 * non-negative, not cached yet and reported present by checkFile. A failure partway leaves the
	 * earlier sprites cached.
	 */
	void loadMissingModels(RenderDevice renderer, int guard) {
		try {
			Archive archive = definitionContext.backupArchive;
			if (modelIdC * 341984657 >= 0) {
				if (null == definitionContext.pendingCache.get(modelIdC * 341984657)) {
					// When checkFile is false nothing is cached, so a later getter call repeats
					// the attempt rather than remembering the miss.
					if (archive.checkFile(341984657 * modelIdC, 1827490566)) {
						ArchiveEntry sprite = SpriteDecoder2.loadSpriteCached(archive, 341984657 * modelIdC);
						// put takes the sprite first and its id second; createFont turns the
						// decoded archive entry into the renderer's object before it is cached.
						definitionContext.pendingCache.put(renderer.createFont(sprite, true), 341984657 * modelIdC);
					}
				}
			}

			if (modelIdB * -1887222713 >= 0) {
				if (null == definitionContext.pendingCache.get(modelIdB * -1887222713)) {
					if (archive.checkFile(modelIdB * -1887222713, 1827490566)) {
						ArchiveEntry sprite = SpriteDecoder2.loadSpriteCached(archive, modelIdB * -1887222713);
						definitionContext.pendingCache.put(renderer.createFont(sprite, true), modelIdB * -1887222713);
					}
				}
			}

			if (modelIdD * 1934440037 >= 0) {
				if (null == definitionContext.pendingCache.get(modelIdD * 1934440037)) {
					if (archive.checkFile(1934440037 * modelIdD, 1827490566)) {
						ArchiveEntry sprite = SpriteDecoder2.loadSpriteCached(archive, 1934440037 * modelIdD);
						definitionContext.pendingCache.put(renderer.createFont(sprite, true), modelIdD * 1934440037);
					}
				}
			}

			if (modelIdE * -1125962713 >= 0) {
				if (null == definitionContext.pendingCache.get(modelIdE * -1125962713)) {
					if (archive.checkFile(modelIdE * -1125962713, 1827490566)) {
						ArchiveEntry sprite = SpriteDecoder2.loadSpriteCached(archive, -1125962713 * modelIdE);
						definitionContext.pendingCache.put(renderer.createFont(sprite, true), modelIdE * -1125962713);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ri.l(" + ')');
		}
	}

	/**
	 * decodeOpcode consumes nothing for an opcode it does not list (15, or 19 and above), so the
	 * following byte is read as the next opcode.
	 */
	void readDefinitionA(ByteStream stream) {
		// Opcodes are read until the 0 terminator
		while (true) {
			int opcode = stream.readUnsignedByte((byte) -1);
			if (opcode == 0) {
				return;
			}

			decodeOpcode(stream, opcode, (byte) 5);
		}
	}

	/**
	 * A later opcode overwrites an earlier one that sets the same field, so the order in the
	 * stream decides the final values.
	 */
	void decodeOpcode(ByteStream stream, int type, byte guard) {
		try {
			if (type == 1) {
				modelIdA = -1864100183 * stream.readSmartNullable1(-1797917050);
			} else if (2 == type) {
				// Opcode 2 does two things: it sets heightScale and it marks hasExtraModel true.
				heightScale = stream.readMedium(-1872674318) * -1236331881;
				hasExtraModel = true;
			} else if (type == 3) {
				modelIdC = -969335951 * stream.readSmartNullable1(-2034520417);
			} else if (4 == type) {
				modelIdD = stream.readSmartNullable1(-1675191524) * 474712941;
			} else if (type == 5) {
				modelIdB = -444914313 * stream.readSmartNullable1(-1837725252);
			} else if (6 == type) {
				modelIdE = stream.readSmartNullable1(-1918427769) * -1292926057;
			} else if (type == 7) {
				widthScale = stream.readShortSigned4(861955327) * 2143423755;
			} else if (type == 8) {
				nameTemplate = stream.readCString(37);
			} else if (9 == type) {
				contrast = 471765887 * stream.readUnsignedShort(-1889040551);
			} else if (10 == type) {
				scaleX = 325517285 * stream.readShortSigned4(861955327);
			} else if (type == 11) {
				// Opcodes 11 and 14 both write ambientLevel. Opcode 11 stores 0, which reads back
				// as 0 under any multiplier, and whichever of the two comes later in the stream
				// wins.
				ambientLevel = 0;
			} else if (type == 12) {
				secondaryVariant = 1601603991 * stream.readUnsignedByte((byte) -1);
			} else if (type == 13) {
				depthScale = -1209902029 * stream.readShortSigned4(861955327);
			} else if (type == 14) {
				ambientLevel = 1140530903 * stream.readUnsignedShort(-1889040551);
			} else if (type == 16) {
				spriteOffsetX = -1404293781 * stream.readShortSigned4(861955327);
				// X is read before Y; swapping these two reads would swap the offsets.
				spriteOffsetY = -1699738021 * stream.readShortSigned4(861955327);
			} else if (type == 17 || 18 == type) {
				// 65535 marks an unset index
				varbitIndex = stream.readUnsignedShort(-1889040551) * 1533786197;
				if (65535 == varbitIndex * -1467775747) {
					// The stored value becomes the same constant the constructor assigns, so the
					// index counts as unset exactly as if opcode 17 or 18 had never appeared.
					varbitIndex = -1533786197;
				}

				varpIndex = stream.readUnsignedShort(-1889040551) * -1138603613;
				if (65535 == varpIndex * -1550372341) {
					varpIndex = 1138603613;
				}

				int defaultMorph = -1;
				// Only type 18 carries a default id. It is read before the count byte, so for type
				// 17 the next byte is the count.
				if (type == 18) {
					defaultMorph = stream.readUnsignedShort(-1889040551);
					if (defaultMorph == 65535) {
						defaultMorph = -1;
					}
				}

				int morphCount = stream.readUnsignedByte((byte) -1);
				// The two extra slots hold the morphCount+1 listed ids and the default. Example: a
				// count byte of 2 allocates 4 ints.
				morphIds = new int[2 + morphCount];

				// The inclusive bound reads morphCount+1 shorts, so even a count byte of 0 reads
				// one id.
				for (int index = 0; index <= morphCount; ++index) {
					morphIds[index] = stream.readUnsignedShort(-1889040551);
					if (morphIds[index] == 65535) {
						morphIds[index] = -1;
					}
				}

				// The default goes in the last slot and stays -1 for type 17 or when the stream
				// gives 65535.
				morphIds[1 + morphCount] = defaultMorph;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ri.b(" + ')');
		}
	}

	/**
	 * Uses the same loop as readDefinitionA; it also dispatches to decodeOpcode, not to the W, C,
	 * Q or R variants.
	 */
	void readDefinitionB(ByteStream stream) {
		while (true) {
			int opcode = stream.readUnsignedByte((byte) -1);
			if (opcode == 0) {
				return;
			}

			decodeOpcode(stream, opcode, (byte) 5);
		}
	}

	/**
	 * Uses the same opcode table and field writes as decodeOpcode, without exception wrapping; the
	 * only other difference is the argument passed to readCString.
	 */
	void decodeOpcodeW(ByteStream stream, int type) {
		if (type == 1) {
			modelIdA = -1864100183 * stream.readSmartNullable1(-1970709275);
		} else if (2 == type) {
			heightScale = stream.readMedium(-2089147848) * -1236331881;
			hasExtraModel = true;
		} else if (type == 3) {
			modelIdC = -969335951 * stream.readSmartNullable1(-1838756907);
		} else if (4 == type) {
			modelIdD = stream.readSmartNullable1(-1503261302) * 474712941;
		} else if (type == 5) {
			modelIdB = -444914313 * stream.readSmartNullable1(-1668976066);
		} else if (6 == type) {
			modelIdE = stream.readSmartNullable1(-2090554358) * -1292926057;
		} else if (type == 7) {
			widthScale = stream.readShortSigned4(861955327) * 2143423755;
		} else if (type == 8) {
			nameTemplate = stream.readCString(62);
		} else if (9 == type) {
			contrast = 471765887 * stream.readUnsignedShort(-1889040551);
		} else if (10 == type) {
			scaleX = 325517285 * stream.readShortSigned4(861955327);
		} else if (type == 11) {
			ambientLevel = 0;
		} else if (type == 12) {
			secondaryVariant = 1601603991 * stream.readUnsignedByte((byte) -1);
		} else if (type == 13) {
			depthScale = -1209902029 * stream.readShortSigned4(861955327);
		} else if (type == 14) {
			ambientLevel = 1140530903 * stream.readUnsignedShort(-1889040551);
		} else if (type == 16) {
			spriteOffsetX = -1404293781 * stream.readShortSigned4(861955327);
			spriteOffsetY = -1699738021 * stream.readShortSigned4(861955327);
		} else if (type == 17 || 18 == type) {
			varbitIndex = stream.readUnsignedShort(-1889040551) * 1533786197;
			if (65535 == varbitIndex * -1467775747) {
				varbitIndex = -1533786197;
			}

			varpIndex = stream.readUnsignedShort(-1889040551) * -1138603613;
			if (65535 == varpIndex * -1550372341) {
				varpIndex = 1138603613;
			}

			int defaultMorph = -1;
			if (type == 18) {
				defaultMorph = stream.readUnsignedShort(-1889040551);
				if (defaultMorph == 65535) {
					defaultMorph = -1;
				}
			}

			int morphCount = stream.readUnsignedByte((byte) -1);
			morphIds = new int[2 + morphCount];

			for (int index = 0; index <= morphCount; ++index) {
				morphIds[index] = stream.readUnsignedShort(-1889040551);
				if (morphIds[index] == 65535) {
					morphIds[index] = -1;
				}
			}

			morphIds[1 + morphCount] = defaultMorph;
		}
	}

	/**
	 * Uses the same opcode table as decodeOpcode without wrapping; only the readCString argument
	 * differs.
	 */
	void decodeOpcodeC(ByteStream stream, int type) {
		if (type == 1) {
			modelIdA = -1864100183 * stream.readSmartNullable1(-1866131216);
		} else if (2 == type) {
			heightScale = stream.readMedium(-1951260823) * -1236331881;
			hasExtraModel = true;
		} else if (type == 3) {
			modelIdC = -969335951 * stream.readSmartNullable1(-2000377169);
		} else if (4 == type) {
			modelIdD = stream.readSmartNullable1(-1626130780) * 474712941;
		} else if (type == 5) {
			modelIdB = -444914313 * stream.readSmartNullable1(-1588955828);
		} else if (6 == type) {
			modelIdE = stream.readSmartNullable1(-1832002031) * -1292926057;
		} else if (type == 7) {
			widthScale = stream.readShortSigned4(861955327) * 2143423755;
		} else if (type == 8) {
			nameTemplate = stream.readCString(3);
		} else if (9 == type) {
			contrast = 471765887 * stream.readUnsignedShort(-1889040551);
		} else if (10 == type) {
			scaleX = 325517285 * stream.readShortSigned4(861955327);
		} else if (type == 11) {
			ambientLevel = 0;
		} else if (type == 12) {
			secondaryVariant = 1601603991 * stream.readUnsignedByte((byte) -1);
		} else if (type == 13) {
			depthScale = -1209902029 * stream.readShortSigned4(861955327);
		} else if (type == 14) {
			ambientLevel = 1140530903 * stream.readUnsignedShort(-1889040551);
		} else if (type == 16) {
			spriteOffsetX = -1404293781 * stream.readShortSigned4(861955327);
			spriteOffsetY = -1699738021 * stream.readShortSigned4(861955327);
		} else if (type == 17 || 18 == type) {
			varbitIndex = stream.readUnsignedShort(-1889040551) * 1533786197;
			if (65535 == varbitIndex * -1467775747) {
				varbitIndex = -1533786197;
			}

			varpIndex = stream.readUnsignedShort(-1889040551) * -1138603613;
			if (65535 == varpIndex * -1550372341) {
				varpIndex = 1138603613;
			}

			int defaultMorph = -1;
			if (type == 18) {
				defaultMorph = stream.readUnsignedShort(-1889040551);
				if (defaultMorph == 65535) {
					defaultMorph = -1;
				}
			}

			int morphCount = stream.readUnsignedByte((byte) -1);
			morphIds = new int[2 + morphCount];

			for (int index = 0; index <= morphCount; ++index) {
				morphIds[index] = stream.readUnsignedShort(-1889040551);
				if (morphIds[index] == 65535) {
					morphIds[index] = -1;
				}
			}

			morphIds[1 + morphCount] = defaultMorph;
		}
	}

	/**
	 * Fills the template like formatName and returns nameTemplate itself when no "%1" is present.
	 */
	public String formatNameAlt(int value) {
		String text = nameTemplate;

		while (true) {
			int index = text.indexOf("%1");
			if (index < 0) {
				return text;
			}

			text = text.substring(0, index) + ScriptState3.formatInt(value, false, -1364067551) + text.substring(2 + index);
		}
	}

	/**
	 * Uses the same opcode table as decodeOpcode; an unlisted opcode leaves every field and the
	 * stream position untouched.
	 */
	void decodeOpcodeQ(ByteStream stream, int type) {
		if (type == 1) {
			modelIdA = -1864100183 * stream.readSmartNullable1(-1879189054);
		} else if (2 == type) {
			heightScale = stream.readMedium(-1872734696) * -1236331881;
			hasExtraModel = true;
		} else if (type == 3) {
			modelIdC = -969335951 * stream.readSmartNullable1(-1768531562);
		} else if (4 == type) {
			modelIdD = stream.readSmartNullable1(-1805549247) * 474712941;
		} else if (type == 5) {
			modelIdB = -444914313 * stream.readSmartNullable1(-1639903913);
		} else if (6 == type) {
			modelIdE = stream.readSmartNullable1(-2005541762) * -1292926057;
		} else if (type == 7) {
			widthScale = stream.readShortSigned4(861955327) * 2143423755;
		} else if (type == 8) {
			nameTemplate = stream.readCString(30);
		} else if (9 == type) {
			contrast = 471765887 * stream.readUnsignedShort(-1889040551);
		} else if (10 == type) {
			scaleX = 325517285 * stream.readShortSigned4(861955327);
		} else if (type == 11) {
			ambientLevel = 0;
		} else if (type == 12) {
			secondaryVariant = 1601603991 * stream.readUnsignedByte((byte) -1);
		} else if (type == 13) {
			depthScale = -1209902029 * stream.readShortSigned4(861955327);
		} else if (type == 14) {
			ambientLevel = 1140530903 * stream.readUnsignedShort(-1889040551);
		} else if (type == 16) {
			spriteOffsetX = -1404293781 * stream.readShortSigned4(861955327);
			spriteOffsetY = -1699738021 * stream.readShortSigned4(861955327);
		} else if (type == 17 || 18 == type) {
			varbitIndex = stream.readUnsignedShort(-1889040551) * 1533786197;
			if (65535 == varbitIndex * -1467775747) {
				varbitIndex = -1533786197;
			}

			varpIndex = stream.readUnsignedShort(-1889040551) * -1138603613;
			if (65535 == varpIndex * -1550372341) {
				varpIndex = 1138603613;
			}

			int defaultMorph = -1;
			if (type == 18) {
				defaultMorph = stream.readUnsignedShort(-1889040551);
				if (defaultMorph == 65535) {
					defaultMorph = -1;
				}
			}

			int morphCount = stream.readUnsignedByte((byte) -1);
			morphIds = new int[2 + morphCount];

			for (int index = 0; index <= morphCount; ++index) {
				morphIds[index] = stream.readUnsignedShort(-1889040551);
				if (morphIds[index] == 65535) {
					morphIds[index] = -1;
				}
			}

			morphIds[1 + morphCount] = defaultMorph;
		}
	}

	/**
	 * Uses the same selection as resolveTransform. Although the local is named as a model id, it
	 * holds the state value used as a table index. A listed -1 yields null through the shared
	 * return rather than an early one.
	 */
	public final ObjectDefinition2 resolveTransformE(AssetLoader loader, FieldReader reacter) {
		int transformModelId = -1;
		if (null == morphIds) {
			return this;
		} else {
			if (null != loader && null != reacter) {
				ObjectDefinition2 resolved;
				if (-1 != varbitIndex * -1467775747) {
					BitCodec varbit = loader.loadEntry(-1467775747 * varbitIndex, (byte) -2);
					if (null != varbit) {
						transformModelId = reacter.readIntField(varbit, -711084829);
					}
				} else if (-1 != varpIndex * -1550372341) {
					ScriptState varp = loader.loadTile(ViewMode.DEFAULT, varpIndex * -1550372341, 1174483012);
					if (null != varp) {
						transformModelId = reacter.readShortIndexed(varp, (short) 6881);
					}
				}

				if (transformModelId >= 0 && transformModelId < -1 + morphIds.length) {
					if (-1 == morphIds[transformModelId]) {
						resolved = null;
					} else {
						resolved = definitionContext.getRecord(morphIds[transformModelId], 154666128);
					}
				} else {
					transformModelId = morphIds[-1 + morphIds.length];
					if (transformModelId != -1) {
						resolved = definitionContext.getRecord(transformModelId, -600106240);
					} else {
						resolved = null;
					}
				}

				return resolved;
			} else {
				return null;
			}
		}
	}

	/**
	 * Uses the same opcode table as decodeOpcode, so opcodes 17 and 18 replace any morphIds array
	 * built by an earlier opcode in the same stream.
	 */
	void decodeOpcodeR(ByteStream stream, int type) {
		if (type == 1) {
			modelIdA = -1864100183 * stream.readSmartNullable1(-1490409183);
		} else if (2 == type) {
			heightScale = stream.readMedium(-2039586966) * -1236331881;
			hasExtraModel = true;
		} else if (type == 3) {
			modelIdC = -969335951 * stream.readSmartNullable1(-1640039602);
		} else if (4 == type) {
			modelIdD = stream.readSmartNullable1(-1831011271) * 474712941;
		} else if (type == 5) {
			modelIdB = -444914313 * stream.readSmartNullable1(-1531216773);
		} else if (6 == type) {
			modelIdE = stream.readSmartNullable1(-1692357134) * -1292926057;
		} else if (type == 7) {
			widthScale = stream.readShortSigned4(861955327) * 2143423755;
		} else if (type == 8) {
			nameTemplate = stream.readCString(72);
		} else if (9 == type) {
			contrast = 471765887 * stream.readUnsignedShort(-1889040551);
		} else if (10 == type) {
			scaleX = 325517285 * stream.readShortSigned4(861955327);
		} else if (type == 11) {
			ambientLevel = 0;
		} else if (type == 12) {
			secondaryVariant = 1601603991 * stream.readUnsignedByte((byte) -1);
		} else if (type == 13) {
			depthScale = -1209902029 * stream.readShortSigned4(861955327);
		} else if (type == 14) {
			ambientLevel = 1140530903 * stream.readUnsignedShort(-1889040551);
		} else if (type == 16) {
			spriteOffsetX = -1404293781 * stream.readShortSigned4(861955327);
			spriteOffsetY = -1699738021 * stream.readShortSigned4(861955327);
		} else if (type == 17 || 18 == type) {
			varbitIndex = stream.readUnsignedShort(-1889040551) * 1533786197;
			if (65535 == varbitIndex * -1467775747) {
				varbitIndex = -1533786197;
			}

			varpIndex = stream.readUnsignedShort(-1889040551) * -1138603613;
			if (65535 == varpIndex * -1550372341) {
				varpIndex = 1138603613;
			}

			int defaultMorph = -1;
			if (type == 18) {
				defaultMorph = stream.readUnsignedShort(-1889040551);
				if (defaultMorph == 65535) {
					defaultMorph = -1;
				}
			}

			int morphCount = stream.readUnsignedByte((byte) -1);
			morphIds = new int[2 + morphCount];

			for (int index = 0; index <= morphCount; ++index) {
				morphIds[index] = stream.readUnsignedShort(-1889040551);
				if (morphIds[index] == 65535) {
					morphIds[index] = -1;
				}
			}

			morphIds[1 + morphCount] = defaultMorph;
		}
	}

	/**
	 * Reads opcodes until the 0 byte, so a stream that lacks it runs until the ByteStream read
	 * fails.
	 */
	void readDefinitionC(ByteStream stream) {
		while (true) {
			int opcode = stream.readUnsignedByte((byte) -1);
			if (opcode == 0) {
				return;
			}

			decodeOpcode(stream, opcode, (byte) 5);
		}
	}

	/**
	 * Performs the same morph selection as resolveTransform; depthScale is neither read nor
	 * written here.
	 */
	public final ObjectDefinition2 depthScaleResolve(AssetLoader loader, FieldReader reacter) {
		int morphIndex = -1;
		if (null == morphIds) {
			return this;
		} else {
			if (null != loader && null != reacter) {
				if (-1 != varbitIndex * -1467775747) {
					BitCodec varbit = loader.loadEntry(-1467775747 * varbitIndex, (byte) -19);
					if (null != varbit) {
						morphIndex = reacter.readIntField(varbit, -228146745);
					}
				} else if (-1 != varpIndex * -1550372341) {
					ScriptState varp = loader.loadTile(ViewMode.DEFAULT, -1550372341 * varpIndex, 1174483012);
					if (null != varp) {
						morphIndex = reacter.readShortIndexed(varp, (short) 29891);
					}
				}

				ObjectDefinition2 resolved;
				if (morphIndex >= 0 && morphIndex < -1 + morphIds.length) {
					if (-1 == morphIds[morphIndex]) {
						return null;
					}

					resolved = definitionContext.getRecord(morphIds[morphIndex], -579734013);
				} else {
					morphIndex = morphIds[-1 + morphIds.length];
					if (morphIndex != -1) {
						resolved = definitionContext.getRecord(morphIndex, 214045872);
					} else {
						resolved = null;
					}
				}

				return resolved;
			} else {
				return null;
			}
		}
	}

	/**
	 * Performs the same morph selection as resolveTransform, with exceptions propagating
	 * unwrapped.
	 */
	public final ObjectDefinition2 resolveTransformS(AssetLoader loader, FieldReader reacter) {
		int morphIndex = -1;
		if (null == morphIds) {
			return this;
		} else {
			if (null != loader && null != reacter) {
				if (-1 != varbitIndex * -1467775747) {
					BitCodec varbit = loader.loadEntry(-1467775747 * varbitIndex, (byte) -82);
					if (null != varbit) {
						morphIndex = reacter.readIntField(varbit, 1802347228);
					}
				} else if (-1 != varpIndex * -1550372341) {
					ScriptState varp = loader.loadTile(ViewMode.DEFAULT, -1550372341 * varpIndex, 1174483012);
					if (null != varp) {
						morphIndex = reacter.readShortIndexed(varp, (short) 12553);
					}
				}

				ObjectDefinition2 resolved;
				if (morphIndex >= 0 && morphIndex < -1 + morphIds.length) {
					if (-1 == morphIds[morphIndex]) {
						return null;
					}

					resolved = definitionContext.getRecord(morphIds[morphIndex], -498872825);
				} else {
					morphIndex = morphIds[-1 + morphIds.length];
					if (morphIndex != -1) {
						resolved = definitionContext.getRecord(morphIndex, -261868521);
					} else {
						resolved = null;
					}
				}

				return resolved;
			} else {
				return null;
			}
		}
	}

	/**
	 * Fields set by opcodes before a failing read remain set when the wrapped exception leaves, so
	 * a partly decoded definition can survive.
	 */
	void readDefinitionD(ByteStream stream, int guard) {
		try {
			while (true) {
				int opcode = stream.readUnsignedByte((byte) -1);
				if (opcode == 0) {
					return;
				}

				decodeOpcode(stream, opcode, (byte) 5);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ri.t(" + ')');
		}
	}

	/**
	 * Fills the template the same way as formatName, one "%1" per pass from the left.
	 */
	public String formatNameB(int valueInt) {
		String oldName = nameTemplate;

		while (true) {
			int indexOf1 = oldName.indexOf("%1");
			if (indexOf1 < 0) {
				return oldName;
			}

			oldName = oldName.substring(0, indexOf1) + ScriptState3.formatInt(valueInt, false, -1364067551) + oldName.substring(2 + indexOf1);
		}
	}

	/**
	 * Returns the opcode-3 sprite; a negative id gives null, and a cache miss triggers
	 * loadMissingModels for all four ids.
	 */
	public Sprite getModelC(RenderDevice renderer) {
		if (modelIdC * 341984657 < 0) {
			return null;
		} else {
			Sprite modelC = (Sprite) definitionContext.pendingCache.get(341984657 * modelIdC);
			if (null == modelC) {
				loadMissingModels(renderer, 127617308);
				modelC = (Sprite) definitionContext.pendingCache.get(341984657 * modelIdC);
			}

			return modelC;
		}
	}

	/**
	 * Performs the same lookup as getModelB for the opcode-5 sprite, without wrapping.
	 */
	public Sprite getModelBPlain(RenderDevice renderer) {
		if (modelIdB * -1887222713 < 0) {
			return null;
		} else {
			Sprite modelB = (Sprite) definitionContext.pendingCache.get(-1887222713 * modelIdB);
			if (null == modelB) {
				loadMissingModels(renderer, 127617308);
				modelB = (Sprite) definitionContext.pendingCache.get(-1887222713 * modelIdB);
			}

			return modelB;
		}
	}

	/**
	 * Performs the same lookup as getModelC, with exceptions tagged "ri.v".
	 */
	public Sprite getModelCIndexed(RenderDevice renderer, int guard) {
		try {
			if (341984657 * modelIdC < 0) {
				return null;
			} else {
				Sprite modelC = (Sprite) definitionContext.pendingCache.get(341984657 * modelIdC);
				if (null == modelC) {
					loadMissingModels(renderer, 127617308);
					modelC = (Sprite) definitionContext.pendingCache.get(341984657 * modelIdC);
				}

				return modelC;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ri.v(" + ')');
		}
	}

	/**
	 * Returns the opcode-6 sprite under the same rules as getModelE, without wrapping.
	 */
	public Sprite getModelEPlain(RenderDevice renderer) {
		if (modelIdE * -1125962713 < 0) {
			return null;
		} else {
			Sprite modelE = (Sprite) definitionContext.pendingCache.get(-1125962713 * modelIdE);
			if (null == modelE) {
				loadMissingModels(renderer, 127617308);
				modelE = (Sprite) definitionContext.pendingCache.get(modelIdE * -1125962713);
			}

			return modelE;
		}
	}

	/**
	 * Performs the same lookup as getModelEPlain; a null result after reloading means the archive
	 * lacks that file.
	 */
	public Sprite getModelEAlt(RenderDevice renderer) {
		if (-1125962713 * modelIdE < 0) {
			return null;
		} else {
			Sprite modelE = (Sprite) definitionContext.pendingCache.get(modelIdE * -1125962713);
			if (null == modelE) {
				loadMissingModels(renderer, 127617308);
				modelE = (Sprite) definitionContext.pendingCache.get(modelIdE * -1125962713);
			}

			return modelE;
		}
	}

	/**
	 * Fills the cache like loadMissingModels, without wrapping. Repeated calls only load ids that
	 * are still absent, so calling it again after a full load does nothing.
	 */
	void loadAllModels(RenderDevice renderer) {
		Archive key = definitionContext.backupArchive;
		if (modelIdC * 341984657 >= 0) {
			if (null == definitionContext.pendingCache.get(341984657 * modelIdC)) {
				if (key.checkFile(341984657 * modelIdC, 1827490566)) {
					ArchiveEntry modelCKey = SpriteDecoder2.loadSpriteCached(key, 341984657 * modelIdC);
					definitionContext.pendingCache.put(renderer.createFont(modelCKey, true), 341984657 * modelIdC);
				}
			}
		}

		if (modelIdB * -1887222713 >= 0) {
			if (null == definitionContext.pendingCache.get(modelIdB * -1887222713)) {
				if (key.checkFile(modelIdB * -1887222713, 1827490566)) {
					ArchiveEntry modelBKey = SpriteDecoder2.loadSpriteCached(key, modelIdB * -1887222713);
					definitionContext.pendingCache.put(renderer.createFont(modelBKey, true), -1887222713 * modelIdB);
				}
			}
		}

		if (modelIdD * 1934440037 >= 0) {
			if (null == definitionContext.pendingCache.get(1934440037 * modelIdD)) {
				if (key.checkFile(1934440037 * modelIdD, 1827490566)) {
					ArchiveEntry modelDKey = SpriteDecoder2.loadSpriteCached(key, 1934440037 * modelIdD);
					definitionContext.pendingCache.put(renderer.createFont(modelDKey, true), 1934440037 * modelIdD);
				}
			}
		}

		if (modelIdE * -1125962713 >= 0) {
			if (null == definitionContext.pendingCache.get(modelIdE * -1125962713)) {
				if (key.checkFile(-1125962713 * modelIdE, 1827490566)) {
					ArchiveEntry modelEKey = SpriteDecoder2.loadSpriteCached(key, modelIdE * -1125962713);
					definitionContext.pendingCache.put(renderer.createFont(modelEKey, true), modelIdE * -1125962713);
				}
			}
		}
	}

	// The names under which the hit mark drawing (PartMapper) reads this definition: the morph
	// resolved through the varbit or varp, the text with "%1" filled in, and the four sprites of
	// opcodes 3 to 6 (icon, left, middle, right).
	public final ObjectDefinition2 transform(AssetLoader loader, FieldReader reacter, int guard) {
		// The guard is passed through unchanged; all selection rules live in resolveTransform.
		return this.resolveTransform(loader, reacter, guard);
	}

	/**
	 * Formatting and the exception tag come from formatNameChecked.
	 */
	public String formatValue(int value, byte guard) {
		return this.formatNameChecked(value, guard);
	}

	/**
	 * Reads modelIdC, which opcode 3 sets.
	 */
	public Sprite getIconSprite(RenderDevice renderer, int guard) {
		return this.getModelCIndexed(renderer, guard);
	}

	/**
	 * Reads modelIdD, which opcode 4 sets.
	 */
	public Sprite getLeftSprite(RenderDevice renderer, byte guard) {
		return this.getModelD(renderer, guard);
	}

	/**
	 * Reads modelIdB, which opcode 5 sets.
	 */
	public Sprite getMiddleSprite(RenderDevice renderer, int guard) {
		return this.getModelBIndexed(renderer, guard);
	}

	/**
	 * Reads modelIdE, which opcode 6 sets.
	 */
	public Sprite getRightSprite(RenderDevice renderer, short guard) {
		return this.getModelE(renderer, guard);
	}

	/**
	 * Writes 1 when chatSettings.getLevel returns exactly 1 and 0 for any other level. The value
	 * goes into the int stack slot just below intSp after intSp is adjusted in the same
	 * expression.
	 */
	static final void frameVarbitEquals(ScriptState3 script, int guard) {
		try {
			script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.chatSettings.getLevel(575128602) == 1 ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ri.aor(" + ')');
		}
	}

	/**
	 * Returns the placeholder held in AudioUtils as a static field, so every caller receives the
	 * same instance.
	 */
	public static SteeringBehaviour getSharedPlaceholder(int guard) {
		try {
			return AudioUtils.placeholderBehaviour;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ri.ac(" + ')');
		}
	}

	/**
	 * Walks client.tileEffects and refreshes the overlay for each entry whose owner is animating;
	 * the overlay is looked up again for each entry rather than held.
	 */
	static final void refreshOverlays(int guard) {
		try {
			Iterator sceneUnsafe = client.tileEffects.iterator();
			while (true) {
				SceneResetter state;
				AnimatedEntity ref;
				do {
					if (!sceneUnsafe.hasNext()) {
						return;
					}

					state = (SceneResetter) sceneUnsafe.next();
					ref = state.owner;
				} while (client.overlayHandler.getOverlay(313780574) == null);

				// Owners that are not animating are left alone; refresh receives the owner with
				// the flag true.
				if (ref.isAnimating(-306593667)) {
					client.overlayHandler.getOverlay(590612143).refresh(ref, true, -2126510419);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ri.is(" + ')');
		}
	}
}
