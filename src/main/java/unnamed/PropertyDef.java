/*
 * Holds layout values for one id, decoded from an opcode stream, together with a shared cache of
 * decoded instances and static script stack handlers. getDefinition returns a cached instance or
 * reads the id's data through loader, decodes it with readAllProperties and caches the result.
 * Each read loop consumes opcodes until a zero byte. Opcodes 1 to 7 set width, the max pair, the
 * two offsets and two flags, and opcode 3 is read and discarded.
 */
package unnamed;

public class PropertyDef {
	
	/**
	 * Set together with maxY by opcode 2, from an unsigned short plus one.
	 */
	public int maxX;
	
	public int offsetX;
	
	/**
	 * Set by opcode 1; a raw 65535 is replaced by the same value the constructor uses as its
	 * default.
	 */
	public int width;
	
	/**
	 * Shared by all ids, so repeated lookups of an id return the same instance, and changes to it
	 * are seen by every caller.
	 */
	static EndIndexHolder cache = new EndIndexHolder(64);
	
	/**
	 * Zero ends the record; id is passed through, but readProperty does not use it.
	 */
	void readAllProperties(ByteStream stream, int id, byte unused) {
		try {
			while(true) {
				int opcode = stream.readUnsignedByte((byte)-1);
				if(opcode == 0) {
					return;
				}
				
				this.readProperty(stream, opcode, id, (byte) - 11);
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kw.g(" + ')');
		}
	}
	
	/**
	 * Opcodes other than 1 to 7 read no bytes and change nothing.
	 */
	void readProperty(ByteStream stream, int opcode, int id, byte unused) {
		try {
			if(1 == opcode) {
				this.width = stream.readUnsignedShort(-1889040551) * 360237223;
				if(65535 == 147873559 * this.width) {
					this.width = -360237223;
				}
			} else if(opcode == 2) {
				// maxY is read before maxX, and each stored value is one more than the short read.
				this.maxY = -1555647403 * (stream.readUnsignedShort(-1889040551) + 1);
				this.maxX = 1154035459 * (stream.readUnsignedShort(-1889040551) + 1);
			} else if(3 == opcode) {
				// The byte is consumed only to keep the stream aligned with the next opcode.
				stream.readByte(-1622455711);
			} else if(4 == opcode) {
				this.offsetX = stream.readUnsignedByte((byte)-1) * 411306873;
			} else if(5 == opcode) {
				this.offsetY = stream.readUnsignedByte((byte)-1) * 579404597;
			} else if(opcode == 6) {
				// Flag opcodes carry no payload bytes.
				this.hidden = true;
			} else if(7 == opcode) {
				this.solid = true;
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kw.o(" + ')');
		}
	}
	
	public int offsetY;
	
	public int maxY;
	
	public boolean solid;
	
	public boolean hidden;
	
	final static int kind = 0;
	
	/**
	 * Must be set through setLoader before the first cache miss in getDefinition.
	 */
	static Archive loader;
	
	static String lastName;
	
	/**
	 * Same decoding as readProperty, without ErrorWrapper wrapping.
	 */
	void decodeProperty(ByteStream stream, int opcode, int id) {
		if(1 == opcode) {
			this.width = stream.readUnsignedShort(-1889040551) * 360237223;
			if(65535 == 147873559 * this.width) {
				this.width = -360237223;
			}
		} else if(opcode == 2) {
			this.maxY = -1555647403 * (stream.readUnsignedShort(-1889040551) + 1);
			this.maxX = 1154035459 * (stream.readUnsignedShort(-1889040551) + 1);
		} else if(3 == opcode) {
			stream.readByte(1299820081);
		} else if(4 == opcode) {
			this.offsetX = stream.readUnsignedByte((byte)-1) * 411306873;
		} else if(5 == opcode) {
			this.offsetY = stream.readUnsignedByte((byte)-1) * 579404597;
		} else if(opcode == 6) {
			this.hidden = true;
		} else if(7 == opcode) {
			this.solid = true;
		}
		
	}
	
	/**
	 * Same loop as readAllProperties, without wrapping.
	 */
	void readPropertyLoop(ByteStream stream, int id) {
		while(true) {
			int opcode = stream.readUnsignedByte((byte)-1);
			if(opcode == 0) {
				return;
			}
			
			this.readProperty(stream, opcode, id, (byte) - 66);
		}
	}
	
	/**
	 * On a miss a new instance is cached even when loader returns null data, so later lookups for
	 * that id return the constructor defaults without reading again.
	 */
	public static PropertyDef getDefinition(int id) {
		PropertyDef definition = (PropertyDef)cache.get(id);
		if(definition != null) {
			return definition;
		}
		byte[] data = loader.getFileChecked(0, id, -1900460162);
		definition = new PropertyDef();
		if(null != data) {
			definition.readAllProperties(new ByteStream(data), id, (byte)3);
		}
		
		cache.put(definition, id);
		return definition;
	}
	
	public static void setLoader(Archive store) {
		loader = store;
	}
	
	/**
	 * Same loop as readAllProperties, without wrapping.
	 */
	void readPropertiesLoop(ByteStream stream, int id) {
		while(true) {
			int opcode = stream.readUnsignedByte((byte)-1);
			if(opcode == 0) {
				return;
			}
			
			this.readProperty(stream, opcode, id, (byte) - 37);
		}
	}
	
	/**
	 * Same decoding as readProperty, without wrapping.
	 */
	void decodeFlagProperty(ByteStream stream, int opcode, int id) {
		if(1 == opcode) {
			this.width = stream.readUnsignedShort(-1889040551) * 360237223;
			if(65535 == 147873559 * this.width) {
				this.width = -360237223;
			}
		} else if(opcode == 2) {
			this.maxY = -1555647403 * (stream.readUnsignedShort(-1889040551) + 1);
			this.maxX = 1154035459 * (stream.readUnsignedShort(-1889040551) + 1);
		} else if(3 == opcode) {
			stream.readByte(-306544668);
		} else if(4 == opcode) {
			this.offsetX = stream.readUnsignedByte((byte)-1) * 411306873;
		} else if(5 == opcode) {
			this.offsetY = stream.readUnsignedByte((byte)-1) * 579404597;
		} else if(opcode == 6) {
			this.hidden = true;
		} else if(7 == opcode) {
			this.solid = true;
		}
		
	}
	
	/**
	 * Same decoding as readProperty, without wrapping.
	 */
	void decodeExtendedProperty(ByteStream stream, int opcode, int id) {
		if(1 == opcode) {
			this.width = stream.readUnsignedShort(-1889040551) * 360237223;
			if(65535 == 147873559 * this.width) {
				this.width = -360237223;
			}
		} else if(opcode == 2) {
			this.maxY = -1555647403 * (stream.readUnsignedShort(-1889040551) + 1);
			this.maxX = 1154035459 * (stream.readUnsignedShort(-1889040551) + 1);
		} else if(3 == opcode) {
			stream.readByte(-266442050);
		} else if(4 == opcode) {
			this.offsetX = stream.readUnsignedByte((byte)-1) * 411306873;
		} else if(5 == opcode) {
			this.offsetY = stream.readUnsignedByte((byte)-1) * 579404597;
		} else if(opcode == 6) {
			this.hidden = true;
		} else if(7 == opcode) {
			this.solid = true;
		}
		
	}
	
	/**
	 * Same decoding as readProperty, without wrapping.
	 */
	void decodeAlternateProperty(ByteStream stream, int opcode, int id) {
		if(1 == opcode) {
			this.width = stream.readUnsignedShort(-1889040551) * 360237223;
			if(65535 == 147873559 * this.width) {
				this.width = -360237223;
			}
		} else if(opcode == 2) {
			this.maxY = -1555647403 * (stream.readUnsignedShort(-1889040551) + 1);
			this.maxX = 1154035459 * (stream.readUnsignedShort(-1889040551) + 1);
		} else if(3 == opcode) {
			stream.readByte(584102133);
		} else if(4 == opcode) {
			this.offsetX = stream.readUnsignedByte((byte)-1) * 411306873;
		} else if(5 == opcode) {
			this.offsetY = stream.readUnsignedByte((byte)-1) * 579404597;
		} else if(opcode == 6) {
			this.hidden = true;
		} else if(7 == opcode) {
			this.solid = true;
		}
		
	}
	
	/**
	 * Sets the defaults that undecoded fields keep; the width set here is also the value opcode 1
	 * stores for 65535.
	 */
	PropertyDef() {
		try {
			this.width = -360237223;
			this.maxY = -777185984;
			this.maxX = 843825344;
			this.offsetX = 822613746;
			this.offsetY = 579404597;
			this.hidden = false;
			this.solid = false;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kw.<init>(" + ')');
		}
	}
	
	/**
	 * Pushes onto the object stack the argStack entry whose index is the tmpInts operand at the
	 * current ip.
	 */
	static final void pushStringLocal(ScriptState3 frame, int unused) {
		try {
			frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = frame.argStack[frame.tmpInts[1904061767 * frame.ip]];
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kw.ab(" + ')');
		}
	}
	
	/**
	 * Pops a param id and picks the primary or secondary actor by usePrimary. isString decides
	 * whether getStringParam (given param.text) pushes onto the object stack or cacheSprites
	 * (given param.value) pushes onto the int stack.
	 */
	static final void pushFieldValue(ScriptState3 frame, int unused) {
		try {
			Actor actor = (frame.usePrimary ? frame.primary : frame.secondary).node;
			int paramId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			ValueNode param = EntityDefinition.sharedBuffer.getOrLoad(paramId, (byte)103);
			if(param.isString((byte)76)) {
				frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = actor.getStringParam(paramId, param.text, (byte)-1);
			} else {
				frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = actor.cacheSprites(paramId, param.value * -1065631195, -2068524616);
			}
			
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kw.qc(" + ')');
		}
	}
	
	/**
	 * Pushes ModeFlag.sizeCode onto the int stack.
	 */
	static final void pushSentinel(ScriptState3 frame, int unused) {
		try {
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = ModeFlag.sizeCode;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kw.xy(" + ')');
		}
	}
	
	/**
	 * Pushes 1 when client.optionEnabled is set, else 0.
	 */
	static final void pushClientFlag(ScriptState3 frame, int unused) {
		try {
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = client.optionEnabled ? 1 : 0;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kw.amb(" + ')');
		}
	}
	
	/**
	 * Builds a new array on each call, listing the RegionLocator constants in a fixed order that
	 * differs from their numeric suffix order.
	 */
	public static RegionLocator[] getTypes(int unused) {
		try {
			return new RegionLocator[]{RegionLocator.ID_36, RegionLocator.ID_9, RegionLocator.ID_27, RegionLocator.ID_8, RegionLocator.ID_7, RegionLocator.ID_38, RegionLocator.ID_35, RegionLocator.ID_39, RegionLocator.ID_18, RegionLocator.ID_17, RegionLocator.ID_29, RegionLocator.ID_13, RegionLocator.ID_41, RegionLocator.ID_10, RegionLocator.ID_15, RegionLocator.ID_40, RegionLocator.ID_26, RegionLocator.ID_22, RegionLocator.ID_4, RegionLocator.ID_16, RegionLocator.ID_5, RegionLocator.ID_6, RegionLocator.ID_33, RegionLocator.ID_42, RegionLocator.ID_32, RegionLocator.ID_37, RegionLocator.ID_1, RegionLocator.ID_11, RegionLocator.ID_24, RegionLocator.ID_21, RegionLocator.ID_34, RegionLocator.ID_2, RegionLocator.ID_12, RegionLocator.ID_31, RegionLocator.ID_3, RegionLocator.ID_14, RegionLocator.ID_30, RegionLocator.ID_23, RegionLocator.ID_28, RegionLocator.ID_25, RegionLocator.ID_20};
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kw.t(" + ')');
		}
	}
}
