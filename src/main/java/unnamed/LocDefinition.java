/*
 * Holds one decoded definition and builds models from it: base model ids, up to five alternate
 * model ids, paired recolor and retexture tables, and two slot tables derived from bitmasks. The
 * read loops pull opcode bytes until a zero and hand each one to decodeOpcode, which fills the
 * fields. The readiness checks and the builders hold the same lock on storeHolder.gate and use the
 * same id lists, so a caller can poll a check before building from those ids. The builders load
 * each part, upscale parts older than version 13, merge them, then apply recolors and then
 * retextures. The three static helpers at the end work on actors and script state, not on the
 * definition's fields.
 */
package unnamed;

public class LocDefinition implements ModelSource, KitDefinition {

	/**
	 * Filled by opcode 2. When it stays null, the base readiness checks return true and the base
	 * builders return null.
	 */
	int[] modelIds;
	/**
	 * Filled by opcode 40 together with recolorTo, at the same length, so index i of one pairs
	 * with index i of the other.
	 */
	short[] recolorFrom;
	short[] recolorTo;
	/**
	 * Filled by opcode 41 together with retextureTo, at the same length and paired by index like
	 * the recolor tables.
	 */
	short[] retextureFrom;
	short[] retextureTo;
	/**
	 * Its gate is both the lock object and the source that every check and build queries for model
	 * files.
	 */
	ResourceStore storeHolder;
	/**
	 * Built by opcode 44: one entry per bit position up to the mask's highest set bit, holding
	 * that bit's rank among the set bits, or -1 for a clear bit.
	 */
	byte[] typeSlots;
	/**
	 * Five slots in which -1 marks an empty slot; opcodes 60 and up write slot opcode minus 60.
	 */
	int[] altModelIds;
	/**
	 * Together with slotTypesB this covers each value from 0 to 15 exactly once, eight values per
	 * table.
	 */
	public static final int[] slotTypesA = new int[] { 0, 1, 2, 3, 4, 5, 6, 14 };
	public static final int[] slotTypesB = new int[] { 7, 8, 9, 10, 11, 12, 13, 15 };
	/**
	 * Built by opcode 45 with the same bit-rank scheme as typeSlots.
	 */
	byte[] altTypeSlots;
	/**
	 * Every alternate slot starts at -1 so that slots the stream never sets are skipped by the
	 * alternate checks and builders.
	 */
	LocDefinition() {
		try {
			this.altModelIds = new int[] { -1, -1, -1, -1, -1 };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hy.<init>(" + ')');
		}
	}

	/**
	 * Reads opcode bytes and dispatches each to decodeOpcode until a zero byte ends the record.
	 */
	void readOpcodesLoop(ByteStream stream, int depth) {
		try {
			int code;
			for (;;) {
				code = stream.readUnsignedByte((byte) -1);
				if (0 == code) {
					return;
				}
				// The constant passed as count is never read, because decodeOpcode overwrites
				// count before any branch uses it.
				this.decodeOpcode(stream, code, -2147180264);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hy.t(" + ')');
		}
	}

	/**
	 * Returns true only if every base id is ready. The loop does not stop at the first miss, so
	 * every id is queried on each call.
	 */
	public boolean areModelsLoaded() {
		if (this.modelIds == null) {
			return true;
		}
		boolean loaded = true;
		synchronized (this.storeHolder.gate) {
			for (int i = 0; i < this.modelIds.length; ++i) {
				if (!this.storeHolder.gate.isFileReady(this.modelIds[i], 0, -816584775)) {
					loaded = false;
				}
			}
		}
		return loaded;
	}

	/**
	 * Performs the same check as areModelsLoaded, and also wraps any RuntimeException.
	 */
	public boolean isBaseModelsLoaded(byte st) {
		try {
			if (this.modelIds == null) {
				return true;
			}
			boolean loaded = true;
			synchronized (this.storeHolder.gate) {
				for (int i = 0; i < this.modelIds.length; ++i) {
					if (!this.storeHolder.gate.isFileReady(this.modelIds[i], 0, -2112834672)) {
						loaded = false;
					}
				}
			}
			return loaded;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hy.g(" + ')');
		}
	}

	/**
	 * Loads every base id under the gate lock, upscales old parts, merges them, then applies the
	 * recolor pairs and then the retexture pairs in index order.
	 */
	public ModelBuilder buildBaseModelAt(int modelIndex) {
		try {
			if (null == this.modelIds) {
				return null;
			}
			ModelBuilder[] models = new ModelBuilder[this.modelIds.length];
			int i2;
			synchronized (this.storeHolder.gate) {
				for (int i = 0; i < this.modelIds.length; ++i) {
					models[i] = ModelBuilder.load(this.storeHolder.gate, this.modelIds[i], 0);
				}
			}

			for (int i2x = 0; i2x < this.modelIds.length; ++i2x) {
				// Parts with version below 13 are upscaled by 2 one at a time, before
				// merging and before recoloring.
				if (models[i2x].version < 13) {
					models[i2x].upscale(2);
				}
			}

			ModelBuilder model0;
			// With ids {A}, the loaded part itself is altered and returned with no merge. With ids
			// {A, B}, a new two-part ModelBuilder is built and altered instead.
			if (models.length == 1) {
				model0 = models[0];
			} else {
				model0 = new ModelBuilder(models, models.length);
			}

			if (model0 == null) {
				return null;
			} else {
				// For example, recolorFrom {10} and recolorTo {20} replace color 10 with 20.
				// Recolors run before retextures.
				if (null != this.recolorFrom) {
					for (i2 = 0; i2 < this.recolorFrom.length; ++i2) {
						model0.recolor(this.recolorFrom[i2], this.recolorTo[i2]);
					}
				}

				if (this.retextureFrom != null) {
					for (i2 = 0; i2 < this.retextureFrom.length; ++i2) {
						model0.retexture(this.retextureFrom[i2], this.retextureTo[i2]);
					}
				}

				return model0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hy.o(" + ')');
		}
	}

	/**
	 * Skips slots holding -1. If all five slots are empty, no file is queried and the result is
	 * true.
	 */
	public boolean areAltModelsLoadedFlagged(byte st) {
		try {
			boolean loaded = true;
			synchronized (this.storeHolder.gate) {
				for (int i = 0; i < 5; ++i) {
					if (-1 != this.altModelIds[i] && !this.storeHolder.gate.isFileReady(this.altModelIds[i], 0, -1166799741)) {
						loaded = false;
					}
				}
			}
			return loaded;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hy.v(" + ')');
		}
	}

	/**
	 * Follows the same load, upscale, merge and recolor steps as buildBaseModelAt.
	 */
	public ModelBuilder buildBaseModel() {
		if (null == this.modelIds) {
			return null;
		}
		ModelBuilder[] models = new ModelBuilder[this.modelIds.length];
		int i1;
		synchronized (this.storeHolder.gate) {
			for (int i = 0; i < this.modelIds.length; ++i) {
				models[i] = ModelBuilder.load(this.storeHolder.gate, this.modelIds[i], 0);
			}
		}

		for (i1 = 0; i1 < this.modelIds.length; ++i1) {
			if (models[i1].version < 13) {
				models[i1].upscale(2);
			}
		}

		ModelBuilder model0;
		if (models.length == 1) {
			model0 = models[0];
		} else {
			model0 = new ModelBuilder(models, models.length);
		}

		if (model0 == null) {
			return null;
		} else {
			if (null != this.recolorFrom) {
				for (i1 = 0; i1 < this.recolorFrom.length; ++i1) {
					model0.recolor(this.recolorFrom[i1], this.recolorTo[i1]);
				}
			}

			if (this.retextureFrom != null) {
				for (i1 = 0; i1 < this.retextureFrom.length; ++i1) {
					model0.retexture(this.retextureFrom[i1], this.retextureTo[i1]);
				}
			}

			return model0;
		}
	}

	/**
	 * Uses the same zero-terminated opcode loop as readOpcodesLoop, with no exception wrapping.
	 */
	void readOpcodes(ByteStream stream) {
		while (true) {
			int code = stream.readUnsignedByte((byte) -1);
			if (0 == code) {
				return;
			}

			this.decodeOpcode(stream, code, -2144232323);
		}
	}

	/**
	 * Packs the non-empty alternate slots to the front of the array in slot order. For example,
	 * altModelIds {-1, 7, -1, 9, -1} gives parts for 7 and 9 at indices 0 and 1, with count 2. The
	 * result always goes through the merging constructor, even when there is only one part.
	 */
	public ModelBuilder buildAltModel() {
		ModelBuilder[] models = new ModelBuilder[5];
		int count = 0;
		int i2;
		synchronized (this.storeHolder.gate) {
			for (int i = 0; i < 5; ++i) {
				if (this.altModelIds[i] != -1) {
					models[count++] = ModelBuilder.load(this.storeHolder.gate, this.altModelIds[i], 0);
				}
			}
		}

		// Scans all five entries, and the null check skips the unfilled tail past count.
		for (i2 = 0; i2 < 5; ++i2) {
			if (null != models[i2]) {
				if (models[i2].version < 13) {
					models[i2].upscale(2);
				}
			}
		}
		// Passing count limits the merge to the packed entries.
		ModelBuilder model0 = new ModelBuilder(models, count);
		if (this.recolorFrom != null) {
			for (i2 = 0; i2 < this.recolorFrom.length; ++i2) {
				model0.recolor(this.recolorFrom[i2], this.recolorTo[i2]);
			}
		}
		if (this.retextureFrom != null) {
			for (i2 = 0; i2 < this.retextureFrom.length; ++i2) {
				model0.retexture(this.retextureFrom[i2], this.retextureTo[i2]);
			}
		}
		return model0;
	}

	/**
	 * Performs the same packed alternate build as buildAltModel, and also wraps any
	 * RuntimeException.
	 */
	public ModelBuilder buildAltModelAt(int modelIndex) {
		try {
			ModelBuilder[] models = new ModelBuilder[5];
			int count = 0;
			int i3;
			synchronized (this.storeHolder.gate) {
				for (int model0 = 0; model0 < 5; ++model0) {
					if (this.altModelIds[model0] != -1) {
						models[count++] = ModelBuilder.load(this.storeHolder.gate, this.altModelIds[model0], 0);
					}
				}
			}

			for (i3 = 0; i3 < 5; ++i3) {
				if (null != models[i3]) {
					if (models[i3].version < 13) {
						models[i3].upscale(2);
					}
				}
			}
			ModelBuilder model01 = new ModelBuilder(models, count);
			if (this.recolorFrom != null) {
				for (i3 = 0; i3 < this.recolorFrom.length; ++i3) {
					model01.recolor(this.recolorFrom[i3], this.recolorTo[i3]);
				}
			}
			if (this.retextureFrom != null) {
				for (i3 = 0; i3 < this.retextureFrom.length; ++i3) {
					model01.retexture(this.retextureFrom[i3], this.retextureTo[i3]);
				}
			}
			return model01;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hy.h(" + ')');
		}
	}

	/**
	 * Performs the same readiness check over the base ids as areModelsLoaded.
	 */
	public boolean areBaseModelsReady() {
		if (this.modelIds == null) {
			return true;
		}
		boolean loaded = true;
		synchronized (this.storeHolder.gate) {
			for (int i = 0; i < this.modelIds.length; ++i) {
				if (!this.storeHolder.gate.isFileReady(this.modelIds[i], 0, -2070938002)) {
					loaded = false;
				}
			}
		}
		return loaded;
	}

	/**
	 * Uses the same zero-terminated opcode loop as readOpcodes.
	 */
	void readOpcodesAlt(ByteStream stream) {
		while (true) {
			int code = stream.readUnsignedByte((byte) -1);
			if (0 == code) {
				return;
			}
			this.decodeOpcode(stream, code, -2147115862);
		}
	}

	/**
	 * Performs the same readiness check over the base ids as areModelsLoaded.
	 */
	public boolean areBaseModelsLoaded() {
		if (this.modelIds == null) {
			return true;
		}
		boolean mainLoaded = true;
		synchronized (this.storeHolder.gate) {
			for (int i = 0; i < this.modelIds.length; ++i) {
				if (!this.storeHolder.gate.isFileReady(this.modelIds[i], 0, -2024051380)) {
					mainLoaded = false;
				}
			}
		}
		return mainLoaded;
	}

	/**
	 * Follows the same base build as buildBaseModel, including returning the single loaded part
	 * itself when there is only one id.
	 */
	public ModelBuilder buildBaseModelCopy() {
		if (null == this.modelIds) {
			return null;
		}
		ModelBuilder[] models = new ModelBuilder[this.modelIds.length];
		int i1;
		synchronized (this.storeHolder.gate) {
			for (int i = 0; i < this.modelIds.length; ++i) {
				models[i] = ModelBuilder.load(this.storeHolder.gate, this.modelIds[i], 0);
			}
		}

		for (i1 = 0; i1 < this.modelIds.length; ++i1) {
			if (models[i1].version < 13) {
				models[i1].upscale(2);
			}
		}

		ModelBuilder model0;
		if (models.length == 1) {
			model0 = models[0];
		} else {
			model0 = new ModelBuilder(models, models.length);
		}

		if (model0 == null) {
			return null;
		} else {
			if (null != this.recolorFrom) {
				for (i1 = 0; i1 < this.recolorFrom.length; ++i1) {
					model0.recolor(this.recolorFrom[i1], this.recolorTo[i1]);
				}
			}

			if (this.retextureFrom != null) {
				for (i1 = 0; i1 < this.retextureFrom.length; ++i1) {
					model0.retexture(this.retextureFrom[i1], this.retextureTo[i1]);
				}
			}

			return model0;
		}
	}

	/**
	 * Performs the same check as areAltModelsLoadedFlagged, without exception wrapping.
	 */
	public boolean areAltModelsLoaded() {
		boolean mainLoaded = true;
		synchronized (this.storeHolder.gate) {
			for (int i = 0; i < 5; ++i) {
				if (-1 != this.altModelIds[i] && !this.storeHolder.gate.isFileReady(this.altModelIds[i], 0, -1594227206)) {
					mainLoaded = false;
				}
			}
		}
		return mainLoaded;
	}

	/**
	 * Performs the same packed alternate build as buildAltModel.
	 */
	public ModelBuilder buildAltModelB() {
		ModelBuilder[] models = new ModelBuilder[5];
		int count = 0;
		int i2;
		synchronized (this.storeHolder.gate) {
			for (int i = 0; i < 5; ++i) {
				if (this.altModelIds[i] != -1) {
					models[count++] = ModelBuilder.load(this.storeHolder.gate, this.altModelIds[i], 0);
				}
			}
		}

		for (i2 = 0; i2 < 5; ++i2) {
			if (null != models[i2]) {
				if (models[i2].version < 13) {
					models[i2].upscale(2);
				}
			}
		}
		ModelBuilder model0 = new ModelBuilder(models, count);
		if (this.recolorFrom != null) {
			for (i2 = 0; i2 < this.recolorFrom.length; ++i2) {
				model0.recolor(this.recolorFrom[i2], this.recolorTo[i2]);
			}
		}
		if (this.retextureFrom != null) {
			for (i2 = 0; i2 < this.retextureFrom.length; ++i2) {
				model0.retexture(this.retextureFrom[i2], this.retextureTo[i2]);
			}
		}
		return model0;
	}

	/**
	 * Performs the same packed alternate build as buildAltModel.
	 */
	public ModelBuilder buildAltModelC() {
		ModelBuilder[] models = new ModelBuilder[5];
		int count = 0;
		int i2;
		synchronized (this.storeHolder.gate) {
			for (int i = 0; i < 5; ++i) {
				if (this.altModelIds[i] != -1) {
					models[count++] = ModelBuilder.load(this.storeHolder.gate, this.altModelIds[i], 0);
				}
			}
		}

		for (i2 = 0; i2 < 5; ++i2) {
			if (null != models[i2]) {
				if (models[i2].version < 13) {
					models[i2].upscale(2);
				}
			}
		}
		ModelBuilder model0 = new ModelBuilder(models, count);
		if (this.recolorFrom != null) {
			for (i2 = 0; i2 < this.recolorFrom.length; ++i2) {
				model0.recolor(this.recolorFrom[i2], this.recolorTo[i2]);
			}
		}
		if (this.retextureFrom != null) {
			for (i2 = 0; i2 < this.retextureFrom.length; ++i2) {
				model0.retexture(this.retextureFrom[i2], this.retextureTo[i2]);
			}
		}
		return model0;
	}

	/**
	 * Performs the same packed alternate build as buildAltModel.
	 */
	public ModelBuilder buildAltModelD() {
		ModelBuilder[] models = new ModelBuilder[5];
		int count = 0;
		int i2;
		synchronized (this.storeHolder.gate) {
			for (int i = 0; i < 5; ++i) {
				if (this.altModelIds[i] != -1) {
					models[count++] = ModelBuilder.load(this.storeHolder.gate, this.altModelIds[i], 0);
				}
			}
		}
		for (i2 = 0; i2 < 5; ++i2) {
			if (null != models[i2]) {
				if (models[i2].version < 13) {
					models[i2].upscale(2);
				}
			}
		}

		ModelBuilder model0 = new ModelBuilder(models, count);
		if (this.recolorFrom != null) {
			for (i2 = 0; i2 < this.recolorFrom.length; ++i2) {
				model0.recolor(this.recolorFrom[i2], this.recolorTo[i2]);
			}
		}
		if (this.retextureFrom != null) {
			for (i2 = 0; i2 < this.retextureFrom.length; ++i2) {
				model0.retexture(this.retextureFrom[i2], this.retextureTo[i2]);
			}
		}
		return model0;
	}

	/**
	 * The count parameter serves only as scratch space for list lengths. Any opcode that no branch
	 * matches reads nothing from the stream.
	 */
	void decodeOpcode(ByteStream stream, int opcode, int count) {
		try {
			if (opcode == 1) {
				// Opcode 1 reads one byte and discards it.
				stream.readUnsignedByte((byte) -1);
			} else if (opcode == 2) {
				count = stream.readUnsignedByte((byte) -1);
				this.modelIds = new int[count];
				for (int i = 0; i < count; ++i) {
					// Each base id is read with readSmartNullable1. The byte before the loop gives
					// the number of ids, from 0 to 255.
					this.modelIds[i] = stream.readSmartNullable1(-1678329824);
				}
			} else if (opcode == 3) {
				// opcode 3 carries no data
			} else if (opcode == 40) {
				count = stream.readUnsignedByte((byte) -1);
				this.recolorFrom = new short[count];
				this.recolorTo = new short[count];
				for (int i = 0; i < count; ++i) {
					// Unsigned shorts are cast to short, so values above 32767 are stored as
					// negative numbers.
					this.recolorFrom[i] = (short) stream.readUnsignedShort(-1889040551);
					this.recolorTo[i] = (short) stream.readUnsignedShort(-1889040551);
				}
			} else if (opcode == 41) {
				count = stream.readUnsignedByte((byte) -1);
				this.retextureFrom = new short[count];
				this.retextureTo = new short[count];
				for (int i = 0; i < count; ++i) {
					this.retextureFrom[i] = (short) stream.readUnsignedShort(-1889040551);
					this.retextureTo[i] = (short) stream.readUnsignedShort(-1889040551);
				}
			} else if (opcode == 44) {
				int mask = stream.readUnsignedShort(-1889040551);
				// one slot per bit up to the highest set bit of the mask
				count = 0;
				for (int bits = mask; bits > 0; bits >>= 1) {
					++count;
				}
				this.typeSlots = new byte[count];
				byte counter = 0;
				for (int slot = 0; slot < count; ++slot) {
					// For mask 1011 the table becomes {0, 1, -1, 2}: bits 0, 1 and 3 are ranked in
					// order, and bit 2 is marked -1.
					if ((mask & 1 << slot) > 0) {
						this.typeSlots[slot] = counter++;
					} else {
						this.typeSlots[slot] = -1;
					}
				}
			} else if (opcode == 45) {
				int mask = stream.readUnsignedShort(-1889040551);
				count = 0;
				for (int bits = mask; bits > 0; bits >>= 1) {
					++count;
				}
				this.altTypeSlots = new byte[count];
				byte counter = 0;
				for (int slot = 0; slot < count; ++slot) {
					if ((mask & 1 << slot) > 0) {
						this.altTypeSlots[slot] = counter++;
					} else {
						this.altTypeSlots[slot] = -1;
					}
				}
			} else if (opcode >= 60 && opcode < 70) {
				// Opcode 60 sets slot 0, and opcode 64 sets slot 4.
				this.altModelIds[opcode - 60] = stream.readSmartNullable1(-1607734024);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hy.b(" + ')');
		}
	}

	/**
	 * Returns a new three-element array on each call, in the order KIND_ONE, KIND_TWO, KIND_ZERO.
	 */
	static ModeType[] getSceneLayers(byte st) {
		try {
			return new ModeType[] { ModeType.KIND_ONE, ModeType.KIND_TWO, ModeType.KIND_ZERO };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hy.t(" + ')');
		}
	}

	/**
	 * Delegates to EntityResolver.setGroupIndex only when actor.type multiplied by the constant
	 * equals 5. Otherwise it does nothing.
	 */
	static final void executeScriptOp(Actor actor, Flags flags, ScriptState3 runtime, int modeBit) {
		try {
			if (5 != actor.type * -747285587) {
				return;
			}
			EntityResolver.setGroupIndex(actor, flags, runtime, 1837101017);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hy.gp(" + ')');
		}
	}

	static final void setScriptString(Actor actor, Flags flags, ScriptState3 state, int pushLog) {
		try {
			// Pops the top object-stack entry as a string by moving objSp down before indexing.
			String raw = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
			// When parseFlagIndexes returns non-null, the last character of the string is dropped
			// before it is resolved.
			if (ColorLookup.parseFlagIndexes(raw, state, (byte) 93) != null) {
				raw = raw.substring(0, raw.length() - 1);
			}

			// Stores the resolved text on the actor, and scriptTextSet records that the text has
			// been assigned.
			actor.scriptText = Renderer2.resolveText(raw, state, (byte) -80);
			actor.scriptTextSet = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hy.nm(" + ')');
		}
	}

	static final void executeVarOp(ScriptState3 state, int pushLog) {
		try {
			// Chooses the primary or secondary cursor according to state.usePrimary, and passes
			// that cursor's node and table to trimTrailingChar.
			NodeCursor users = (state.usePrimary ? state.primary : state.secondary);
			ValueType.trimTrailingChar(users.node, users.table, state, (byte) 126);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hy.ne(" + ')');
		}
	}

}
