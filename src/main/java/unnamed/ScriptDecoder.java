/*
 * Decodes a script held in a ByteStream into a name, a header of counts and flags, tables that map
 * int keys to int values, and a list of typed operands. The constructor calls decodeHeader first.
 * That call reads the trailer at the end of the buffer, then the name at offset 0, and sizes
 * operandTypes. The constructor then reads operands from just after the name up to the trailer's
 * start. Each operand is an unsigned-short index into CacheIndex2.getAllTypes, followed by a
 * payload whose layout readOperand picks from that type. Values go into two parallel arrays that
 * are created lazily, and some are fetched through the AssetLoader.
 */
package unnamed;

public class ScriptDecoder extends ConfigBase {

	/**
	 * Used only for operand payloads: loadTile for the ID_368/ID_305 types and loadEntry for the
	 * ID_347/ID_172 types.
	 */
	final AssetLoader loader;
	/**
	 * Indexed like operandTypes and created at its length when first needed. It stays null if no
	 * operand stores an object.
	 */
	public Object[] objectOperands;
	public IdConstant[] operandTypes;
	/**
	 * Parallel to objectOperands at the same index. One operand can fill both arrays, such as a
	 * loaded tile plus its trailing byte.
	 */
	public int[] intOperands;
	public int paramCount;
	public int localCount;
	public int argCount;
	/**
	 * One map per handler table from the trailer. Each map links an int key to an EntityUpdate
	 * built from the paired int value.
	 */
	public ParamMap[] handlers;
	public int switchCount;
	/**
	 * Read from offset 0 of the buffer, after the trailer has been parsed, so the operand section
	 * begins where this string ends.
	 */
	public String name;
	public int flags;
	public ValueType2 source;
	public int maxStack;

	/**
	 * Read operand type by index
	 *
	 * @param buf   buffer
	 * @param types types
	 * @return the definition4
	 */
	IdConstant readTypeByIndex(ByteStream buf, IdConstant[] types) {
		// The unsigned short can't be negative, so only the upper bound against types.length can
		// reject it.
		int index = buf.readUnsignedShort(-1889040551);
		if (index >= 0 && index < types.length) {
			return types[index];
		} else {
			// An index past the end of the type table ends decoding with an empty-message
			// exception.
			throw new RuntimeException("");
		}
	}

	/**
	 * read by index definition4
	 *
	 * @param buf       buffer
	 * @param cacheType cache type
	 * @param dummy     dummy
	 * @return the definition4
	 */
	IdConstant readTypeByIndexGuarded(ByteStream buf, IdConstant[] cacheType, byte dummy) {
		try {
			// Same lookup as readTypeByIndex, but a bad index is rethrown through ErrorWrapper
			// with this method's tag. The constructor uses this form.
			int index = buf.readUnsignedShort(-1889040551);
			if (index >= 0 && index < cacheType.length) {
				return cacheType[index];
			} else {
				throw new RuntimeException("");
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ami.t(" + ')');
		}
	}

	/**
	 * Decode header
	 *
	 * @param buf   buffer
	 * @param dummy dummy
	 * @return the int
	 */
	int decodeHeader(ByteStream buf, int dummy) {
		try {
			// The final two bytes hold the length of the handler data, so reading it first lets
			// the header be found from the end.
			buf.position = (buf.data.length - 2) * -1923831935;
			int size = buf.readUnsignedShort(-1889040551);
			// The trailer begins 16 bytes before the handler data: one int plus six shorts. For a
			// 100-byte buffer with size 10, foo is 72, the fixed fields fill 72 to 87, and the
			// handler data fills 88 to 97.
			int foo = buf.data.length - 2 - size - 16;
			buf.position = foo * -1923831935;
			// This count sizes operandTypes. The constructor stops reading operands at the
			// returned offset, not at this count.
			int operandsCount = buf.readInt((byte) 71);
			localCount = buf.readUnsignedShort(-1889040551) * 216353625;
			argCount = buf.readUnsignedShort(-1889040551) * -416748573;
			maxStack = buf.readUnsignedShort(-1889040551) * -1696979515;
			switchCount = buf.readUnsignedShort(-1889040551) * 1910861975;
			paramCount = buf.readUnsignedShort(-1889040551) * -1007478671;
			flags = buf.readUnsignedShort(-1889040551) * -2094512935;
			// A count of zero leaves handlers untouched, so it keeps whatever value it already
			// had, null for a new decoder.
			int handlerCount = buf.readUnsignedByte((byte) -1);
			if (handlerCount > 0) {
				handlers = new ParamMap[handlerCount];
				for (int i = 0; i < handlerCount; i++) {
					int k = buf.readUnsignedShort(-1889040551);
					// The map is sized by nextPowerOfTwo of its entry count before any pairs are
					// inserted.
					ParamMap node = new ParamMap(Channel.nextPowerOfTwo(k, (byte) -126));

					handlers[i] = node;
					// Each entry is a key int then a value int. Their order in the stream must
					// match this read order.
					while (k-- > 0) {
						int key = buf.readInt((byte) 14);
						int value = buf.readInt((byte) 4);
						EntityUpdate entry = new EntityUpdate(value);
						node.insertAtKey(entry, key);
					}
				}
			}

			// The trailer must be parsed before the name, because that leaves the stream
			// positioned at the start of the operand section.
			buf.position = 0;
			this.name = buf.readNullableString2(107541782);

			// Every readOperand variant takes its array length from operandTypes, so this method
			// must run before any operand is read.
			operandTypes = new IdConstant[operandsCount];

			// Returns the trailer's start offset, which the constructor uses as the end of the
			// operand section.
			return foo;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ami.b(" + ')');
		}
	}

	/**
	 * Read operand types
	 *
	 * @param buf   buffer
	 * @param index index
	 * @param type  type
	 * @param dummy dummy
	 */
	void readOperand(ByteStream buf, int index, IdConstant type, byte dummy) {
		try {
			Object[] values;
			int[] ints;
			// A NullPointerException occurs here if decodeHeader has not yet created operandTypes.
			int size = operandTypes.length;
			// These two types read a ViewMode selector byte and a short value for loadTile, then
			// one more byte that is stored in intOperands.
			if (IdConstant.ID_368 == type || IdConstant.ID_305 == type) {
				ViewMode obj = (ViewMode) PooledNode.resolve(ViewMode.copyValues((short)-22283), buf.readUnsignedByte((byte) -1), 877915416);
				int loadedValue = buf.readUnsignedShort(-1889040551);

				values = objectOperands;
				// The array is created on first use only. Later operands write into the same
				// array.
				if (values == null)
				{
					objectOperands = new Object[size];
				}

				objectOperands[index] = loader.loadTile(obj, loadedValue, 1174483012);
				ints = intOperands;
				if (null == ints)
				{
					intOperands = new int[size];
				}

				intOperands[index] = buf.readUnsignedByte((byte) -1);
			} else if (type == IdConstant.ID_247) {
				// A selector byte picks the payload: 1 means a big-endian long, 2 an int and 3 a C
				// string. Any other value throws.
				switch (((ValueType)PooledNode.resolve(ValueType.values((byte)126), buf.readUnsignedByte((byte) -1), 877915416)).numericId * 688043235) {
					case 1: {
						  values = objectOperands;
						  if (values == null)
						  {
						      objectOperands = new Object[size];
						  }

						// The stored type becomes ID_1043 in place of ID_247, so readers of
						// operandTypes can tell what kind of value sits at this index.
						type = IdConstant.ID_1043;
						  objectOperands[index] = buf.readLongBE(-1481658119);
						break;
					}
					case 2: {
						 ints = intOperands;
						  if (ints == null)
						  {
						    intOperands = new int[size];
						  }

						type = IdConstant.ID_781;
						  intOperands[index] = buf.readInt((byte) 80);
						break;
					}
					// Strings are interned. The recorded type stays ID_247 because this case
					// doesn't replace it.
					case 3: {
						if (null == objectOperands)
						{
							objectOperands = new Object[size];
						}

						objectOperands[index] = buf.readCString(840934856).intern();
						break;
					}
					default:
						// An unknown selector aborts decoding, and readOperand wraps the exception
						// with its tag.
						throw new RuntimeException();
				}
			} else if (type != IdConstant.ID_347 && type != IdConstant.ID_172) {
				// All other types, including null, store a single int. It is a full int when
				// type.flag is set and one unsigned byte otherwise.
				ints = intOperands;
				if (ints == null)
				{
					intOperands = new int[size];
				}

				if (type != null && type.flag) {
					intOperands[index] = buf.readInt((byte) 95);
				} else {
					intOperands[index] = buf.readUnsignedByte((byte) -1);
				}
			} else {
				// ID_347 and ID_172 read a short id for loader.loadEntry, then a byte for
				// intOperands, the same as the tile case.
				int catId = buf.readUnsignedShort(-1889040551);

				values = objectOperands;
				if (null == values)
				{
					objectOperands = new Object[size];
				}

				objectOperands[index] = loader.loadEntry(catId, (byte) 61);

				ints = intOperands;
				if (null == ints)
				{
					intOperands = new int[size];
				}

				intOperands[index] = buf.readUnsignedByte((byte) -1);
			}

			// The stored type is the one after any replacement in the ID_247 branch, not always
			// the type that was passed in.
			operandTypes[index] = type;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ami.g(" + ')');
		}
	}

	/**
	 * Decode header alt
	 *
	 * @param buf buffer
	 * @return the int
	 */
	int decodeHeaderAlt(ByteStream buf) {
		// Does the same steps as decodeHeader, but exceptions pass out unwrapped.
		buf.position = (buf.data.length - 2) * -1923831935;
		int size = buf.readUnsignedShort(-1889040551);
		int foo = buf.data.length - 2 - size - 16;
		buf.position = foo * -1923831935;
		int operandsCount = buf.readInt((byte) 109);
		localCount = buf.readUnsignedShort(-1889040551) * 216353625;
		argCount = buf.readUnsignedShort(-1889040551) * -416748573;
		maxStack = buf.readUnsignedShort(-1889040551) * -1696979515;
		switchCount = buf.readUnsignedShort(-1889040551) * 1910861975;
		paramCount = buf.readUnsignedShort(-1889040551) * -1007478671;
		flags = buf.readUnsignedShort(-1889040551) * -2094512935;
		int handlerCount = buf.readUnsignedByte((byte) -1);
		if (handlerCount > 0) {
			handlers = new ParamMap[handlerCount];
			for (int i = 0; i < handlerCount; i++) {
				int k = buf.readUnsignedShort(-1889040551);
				ParamMap node = new ParamMap(Channel.nextPowerOfTwo(k, (byte) -83));
				handlers[i] = node;
				while (k-- > 0) {
					int key = buf.readInt((byte) 81);
					int value = buf.readInt((byte) 44);
					EntityUpdate entry = new EntityUpdate(value);
					node.insertAtKey(entry, key);
				}
			}
		}

		buf.position = 0;
		this.name = buf.readNullableString2(107541782);

		operandTypes = new IdConstant[operandsCount];

		return foo;
	}

	/**
	 * Read operand type by index alt
	 *
	 * @param buf   buffer
	 * @param types types
	 * @return the definition4
	 */
	IdConstant readTypeByIndexAlt(ByteStream buf, IdConstant[] types) {
		int index = buf.readUnsignedShort(-1889040551);
		if (index >= 0 && index < types.length) {
			return types[index];
		} else {
			throw new RuntimeException("");
		}
	}

	/**
	 * Decode header alt 2
	 *
	 * @param buf buffer
	 * @return the int
	 */
	int decodeHeaderAlt2(ByteStream buf) {
		// Does the same steps as decodeHeader, assigning through this, with exceptions left
		// unwrapped.
		buf.position = (buf.data.length - 2) * -1923831935;
		int size = buf.readUnsignedShort(-1889040551);
		int foo = buf.data.length - 2 - size - 16;
		buf.position = foo * -1923831935;
		int operandsCount = buf.readInt((byte) 127);
		localCount = buf.readUnsignedShort(-1889040551) * 216353625;
		argCount = buf.readUnsignedShort(-1889040551) * -416748573;
		maxStack = buf.readUnsignedShort(-1889040551) * -1696979515;
		switchCount = buf.readUnsignedShort(-1889040551) * 1910861975;
		paramCount = buf.readUnsignedShort(-1889040551) * -1007478671;
		flags = buf.readUnsignedShort(-1889040551) * -2094512935;
		int handlerCount = buf.readUnsignedByte((byte) -1);
		if (handlerCount > 0) {
			this.handlers = new ParamMap[handlerCount];
			for (int i = 0; i < handlerCount; i++) {
				int k = buf.readUnsignedShort(-1889040551);
				ParamMap node = new ParamMap(Channel.nextPowerOfTwo(k, (byte) -58));

				this.handlers[i] = node;
				while (k-- > 0) {
					int key = buf.readInt((byte) 58);
					int value = buf.readInt((byte) 105);
					EntityUpdate entry = new EntityUpdate(value);
					node.insertAtKey(entry, key);
				}
			}
		}
		buf.position = 0;
		this.name = buf.readNullableString2(107541782);
		this.operandTypes = new IdConstant[operandsCount];

		return foo;
	}

	/**
	 * Read operand types no check
	 *
	 * @param buf   buffer
	 * @param index index
	 * @param type  type
	 */
	void readOperandNoCheck(ByteStream buf, int index, IdConstant type) {
		// Decodes the same operand layouts as readOperand, without ErrorWrapper. It also needs
		// operandTypes to be created first.
		Object[] values;
		int[] ints;
		int size = operandTypes.length;
		if (IdConstant.ID_368 == type || IdConstant.ID_305 == type) {
			ViewMode obj = (ViewMode) PooledNode.resolve(ViewMode.copyValues((short)-14992), buf.readUnsignedByte((byte) -1), 877915416);
			int loadedValue = buf.readUnsignedShort(-1889040551);

			values = objectOperands;
			if (objectOperands == null)
			{
				objectOperands = new Object[size];
			}

			objectOperands[index] = loader.loadTile(obj, loadedValue, 1174483012);
			ints = intOperands;
			if (null == ints)
			{
				intOperands = new int[size];
			}

			intOperands[index] = buf.readUnsignedByte((byte) -1);
		} else if (type == IdConstant.ID_247) {
			switch (((ValueType)PooledNode.resolve(ValueType.values((byte)120), buf.readUnsignedByte((byte) -1), 877915416)).numericId * 688043235) {
				case 1: {
					values = objectOperands;
					if (values == null)
					{
						  objectOperands = new Object[size];
					}

					type = IdConstant.ID_1043;
					objectOperands[index] = buf.readLongBE(-1481658119);
					break;
				}
				case 2: {
					ints = intOperands;
					if (ints == null)
						intOperands = new int[size];

					type = IdConstant.ID_781;
					intOperands[index] = buf.readInt((byte) 76);
					break;
				}
				case 3: {
					if (null == objectOperands)
					{
						objectOperands = new Object[size];
					}

					objectOperands[index] = buf.readCString(840934856).intern();
					break;
				}
				default:
					throw new RuntimeException();
			}
		} else if (type != IdConstant.ID_347 && type != IdConstant.ID_172) {
			ints = intOperands;
			if (ints == null)
				intOperands = new int[size];

			if (type != null && type.flag) {
				intOperands[index] = buf.readInt((byte) 120);
			} else {
				intOperands[index] = buf.readUnsignedByte((byte) -1);
			}
		} else {
			int catId = buf.readUnsignedShort(-1889040551);
            if (null == objectOperands) {
                objectOperands = new Object[size];
            }

			objectOperands[index] = loader.loadEntry(catId, (byte) -42);

			ints = intOperands;
			if (null == ints) {
				intOperands = new int[size];
			}

			intOperands[index] = buf.readUnsignedByte((byte) -1);
		}

		operandTypes[index] = type;
	}

	/**
	 * Read operand type by index other
	 *
	 * @param buf   buffer
	 * @param types types
	 * @return the definition4
	 */
	IdConstant readTypeByIndexOther(ByteStream buf, IdConstant[] types) {
		int index = buf.readUnsignedShort(-1889040551);
		if (index >= 0 && index < types.length) {
			return types[index];
		} else {
			throw new RuntimeException("");
		}
	}

	/**
	 * Decode header alt 3
	 *
	 * @param buf buffer
	 * @return the int
	 */
	int decodeHeaderAlt3(ByteStream buf) {
		// Does the same steps as decodeHeader, with no exception wrapping.
		buf.position = (buf.data.length - 2) * -1923831935;
		int size = buf.readUnsignedShort(-1889040551);
		int foo = buf.data.length - 2 - size - 16;
		buf.position = foo * -1923831935;
		int operandsCount = buf.readInt((byte) 59);
		localCount = buf.readUnsignedShort(-1889040551) * 216353625;
		argCount = buf.readUnsignedShort(-1889040551) * -416748573;
		maxStack = buf.readUnsignedShort(-1889040551) * -1696979515;
		switchCount = buf.readUnsignedShort(-1889040551) * 1910861975;
		paramCount = buf.readUnsignedShort(-1889040551) * -1007478671;
		flags = buf.readUnsignedShort(-1889040551) * -2094512935;
		int handlerCount = buf.readUnsignedByte((byte) -1);
		if (handlerCount > 0) {
			handlers = new ParamMap[handlerCount];
			for (int i = 0; i < handlerCount; i++) {
				int k = buf.readUnsignedShort(-1889040551);
				ParamMap node = new ParamMap(Channel.nextPowerOfTwo(k, (byte) -88));

				handlers[i] = node;
				while (k-- > 0) {
					int key = buf.readInt((byte) 8);
					int value = buf.readInt((byte) 74);
					EntityUpdate entry = new EntityUpdate(value);
					node.insertAtKey(entry, key);
				}
			}
		}

		buf.position = 0;
		this.name = buf.readNullableString2(107541782);
		operandTypes = new IdConstant[operandsCount];

		return foo;
	}

	/**
	 * @param buf    buffer
	 * @param loader loader
	 */
	public ScriptDecoder(ByteStream buf, AssetLoader loader) {
		try {
			this.loader = loader;

			// The returned trailer offset, not the operand count, is what the loop below uses as
			// its bound.
			int operandsCount = decodeHeader(buf, 1788885321);
			int index = 0;
			// Type indexes read from the stream are looked up in this table.
			IdConstant[] cacheType = CacheIndex2.getAllTypes(2122286911);

			// Each pass reads one type index and its payload. If more operands appear than
			// operandTypes holds, the array write fails and the error is wrapped.
			while (-1100769151 * buf.position < operandsCount) {
				IdConstant type = readTypeByIndexGuarded(buf, cacheType, (byte) -13);
				readOperand(buf, index, type, (byte) -10);
				index += 1;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ami.<init>(" + ')');
		}
	}

	/**
	 * @param buf   buffer
	 * @param index index
	 * @param type  type
	 */
	void readOperandVariant(final ByteStream buf, final int index, IdConstant type) {
		// Decodes the same layouts as readOperand, but tests ID_347/ID_172 directly and leaves the
		// general int case last.
		final int size = operandTypes.length;
		if (IdConstant.ID_368 == type || IdConstant.ID_305 == type) {
			final ViewMode obj = (ViewMode) PooledNode.resolve(ViewMode.copyValues((short)-2413), buf.readUnsignedByte((byte) -1), 877915416);
			final int loadedValue = buf.readUnsignedShort(-1889040551);

			if (objectOperands == null) {
				objectOperands = new Object[size];
			}
			objectOperands[index] = loader.loadTile(obj, loadedValue, 1174483012);
			if (null == intOperands) {
				intOperands = new int[size];
			}
			intOperands[index] = buf.readUnsignedByte((byte) -1);
		} else if (type == IdConstant.ID_247) {
			switch (((ValueType)PooledNode.resolve(ValueType.values((byte)62), buf.readUnsignedByte((byte) -1), 877915416)).numericId * 688043235) {
				case 1: {
					if (objectOperands == null) {
						objectOperands = new Object[size];
					}
					type = IdConstant.ID_1043;
					objectOperands[index] = buf.readLongBE(-1481658119);
					break;
				}
				case 2: {
					if (intOperands == null) {
						intOperands = new int[size];
					}
					type = IdConstant.ID_781;
					intOperands[index] = buf.readInt((byte) 69);
					break;
				}
				case 3: {
					if (null == objectOperands) {
						objectOperands = new Object[size];
					}
					objectOperands[index] = buf.readCString(840934856).intern();
					break;
				}
				default:
					throw new RuntimeException();
			}
		} else if (type == IdConstant.ID_347 || type == IdConstant.ID_172) {
			// Reads a short id for loadEntry, then a trailing byte for intOperands.
			final int catId = buf.readUnsignedShort(-1889040551);
			if (null == objectOperands) {
				objectOperands = new Object[size];
			}
			objectOperands[index] = loader.loadEntry(catId, (byte) -60);
			if (null == intOperands) {
				intOperands = new int[size];
			}
			intOperands[index] = buf.readUnsignedByte((byte) -1);
		} else {
			// Covers every remaining type, including null, which falls through to the one-byte
			// read.
			if (intOperands == null) {
				intOperands = new int[size];
			}
			if (type != null && type.flag) {
				intOperands[index] = buf.readInt((byte) 116);
			} else {
				intOperands[index] = buf.readUnsignedByte((byte) -1);
			}
		}
		// Records the type after any replacement in the ID_247 branch.
		operandTypes[index] = type;
	}
}
