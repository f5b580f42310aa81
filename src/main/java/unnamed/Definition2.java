/*
 * Decodes a versioned record made of a name and three lists of sub-records from a little-endian
 * byte array. It also decodes a width, height, offset and flags from a stream of opcodes that ends
 * at 0. The byte-array path goes from the constructor to parseChecked, which checks the version
 * before reading anything else. The opcode path goes through the read loops, which pass each
 * opcode to decodeField or repeat its table. Static helpers place model bounds again, send a chat
 * packet, and apply a popped script value to the session settings.
 */
package unnamed;

public class Definition2 {
	String name;
	VersionFlags[] secondaryFlags;
	static final int LIMIT = 256;
	VersionFlags[] primaryFlags;
	static final int EXPECTED_VERSION = 4;
	Definition3[] definitions;
	static final int LEGACY_VERSION = 2;

	/**
	 * Reads in strict order: version, name, the three counts, then the elements of each list. The
	 * reader is sequential and all three counts come before any element data, so the order must
	 * hold. A version other than EXPECTED_VERSION throws OwnerException before the name is read,
	 * which leaves every field untouched. A count of 0 gives an empty array and skips its loop.
	 */
	void parseBytes(byte[] data) throws OwnerException {
		PacketReader reader = new PacketReader(data);
		int version = reader.readShortLe((byte) 79);
		if (EXPECTED_VERSION != version)
			throw new OwnerException(this, version, EXPECTED_VERSION);
		name = reader.readString(-1339740341);
		primaryFlags = new VersionFlags[reader.readShortLe((byte) 5)];
		secondaryFlags = new VersionFlags[reader.readShortLe((byte) 53)];
		definitions = new Definition3[reader.readShortLe((byte) 63)];
		for (int i = 0; i < primaryFlags.length; i++) {
			primaryFlags[i] = new VersionFlags();
			primaryFlags[i].decode(reader);
		}
		for (int i = 0; i < secondaryFlags.length; i++) {
			secondaryFlags[i] = new VersionFlags();
			secondaryFlags[i].decode(reader);
		}
		for (int i = 0; i < definitions.length; i++) {
			definitions[i] = new Definition3();
			definitions[i].decode(reader, 413952884);
		}
	}

	/**
	 * Follows the same sequence as parseBytes. Any RuntimeException from the reader or the element
	 * decoders is rethrown through ErrorWrapper.wrapException with this method's label.
	 */
	void parseChecked(byte[] data, byte unused) throws OwnerException {
		try {
			PacketReader reader = new PacketReader(data);
            int version = reader
                  .readShortLe((byte) 19);
            if (EXPECTED_VERSION != version) {
               throw new OwnerException(this, version, EXPECTED_VERSION);
            }

            this.name = reader.readString(-1991697649);
            this.primaryFlags = new VersionFlags[reader
                  .readShortLe((byte) 69)];
            this.secondaryFlags = new VersionFlags[reader
                  .readShortLe((byte) 4)];
            this.definitions = new Definition3[reader
                  .readShortLe((byte) 31)];

            int i;
            for (i = 0; i < this.primaryFlags.length; ++i) {
               this.primaryFlags[i] = new VersionFlags();
               this.primaryFlags[i].decode(reader);
            }

            for (i = 0; i < this.secondaryFlags.length; ++i) {
               this.secondaryFlags[i] = new VersionFlags();
               this.secondaryFlags[i].decode(reader);
            }

            for (i = 0; i < this.definitions.length; ++i) {
               this.definitions[i] = new Definition3();
               this.definitions[i].decode(reader, 251520950);
            }
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fv.t(" + ')');
		}
	}

	/**
	 * Builds the record directly from bytes. A wrong version comes out as OwnerException, and
	 * other runtime failures come out as the wrapped exception.
	 */
	public Definition2(byte[] data) throws OwnerException {
		try {
			this.parseChecked(data, (byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fv.<init>(" + ')');
		}
	}

	/**
	 * Starts flags and offset at 0 and width and height at fixed constants. A record whose opcode
	 * stream never sets a field keeps these values.
	 */
	Definition2() {
		try {
			this.flags = 0;
			this.offset = 0;
			this.height = 997488640;
			this.width = -74528768;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zs.<init>(" + ')');
		}
	}

	 /**
	  * Reads opcodes until a 0 byte and applies each one through decodeField. The 0 terminator is
	  * consumed, so the stream ends just past it. Example: byte 2, a two-byte short, then 0 sets
	  * width and leaves the other fields alone.
	  */
	 void readFields(ByteStream stream) {
		while(true) {
			int opcode = stream.readUnsignedByte((byte) -1);
			if(0 == opcode) {
				return;
			}

			this.decodeField(stream, opcode, (byte) 1);
		}
	}

	 /**
	  * Each opcode reads one value and stores it multiplied by a fixed constant with int
	  * wraparound, so the fields never hold the raw stream values. Opcode 1 reads an unsigned byte
	  * into flags, 2 and 3 read unsigned shorts into width and height, and 4 reads a value from
	  * readShortSigned4 into offset. Any other opcode reads no bytes and changes nothing.
	  */
	 void decodeField(ByteStream stream, int opcode, byte guard) {
		try {
			if(opcode == 1) {
				this.flags = stream.readUnsignedByte((byte) -1) * -1633314859;
			} else if(2 == opcode) {
				this.width = stream.readUnsignedShort(-1889040551) * 404713945;
			} else if(3 == opcode) {
				this.height = stream.readUnsignedShort(-1889040551) * -2063110513;
			} else if(4 == opcode) {
				this.offset = stream.readShortSigned4(861955327) * 1117489619;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zs.b(" + ')');
		}

	}

	 /**
	  * Runs the same loop as readFields.
	  */
	 void readFieldsLoop(ByteStream stream) {
		while(true) {
			int opcode = stream.readUnsignedByte((byte) -1);
			if(0 == opcode) {
				return;
			}

			this.decodeField(stream, opcode, (byte) 1);
		}
	}

	 /**
	  * Runs the same loop as readFields; nothing here reads or uses an id.
	  */
	 void readFieldsWithId(ByteStream stream) {
		while(true) {
			int opcode = stream.readUnsignedByte((byte) -1);
			if(0 == opcode) {
				return;
			}

			this.decodeField(stream, opcode, (byte) 1);
		}
	}

	 /**
	  * Uses the same opcode table as decodeField, without the exception wrapping.
	  */
	 void readFieldValue(ByteStream stream, int opcode) {
		if(opcode == 1) {
			this.flags = stream.readUnsignedByte((byte) -1) * -1633314859;
		} else if(2 == opcode) {
			this.width = stream.readUnsignedShort(-1889040551) * 404713945;
		} else if(3 == opcode) {
			this.height = stream.readUnsignedShort(-1889040551) * -2063110513;
		} else if(4 == opcode) {
			this.offset = stream.readShortSigned4(861955327) * 1117489619;
		}

	}

	
	 /**
	  * Runs the same loop as readFields, with failures rethrown through
	  * ErrorWrapper.wrapException.
	  */
	 void readFieldsChecked(ByteStream stream, int guard) {
		try {
			while(true) {
				int opcode = stream.readUnsignedByte((byte) -1);
				if(0 == opcode) {
					return;
				}

				this.decodeField(stream, opcode, (byte) 1);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zs.t(" + ')');
		}
	}

	 /**
	  * Uses the same opcode table as readFieldValue.
	  */
	 void readFieldValueAlt(ByteStream stream, int opcode) {
		if(opcode == 1) {
			this.flags = stream.readUnsignedByte((byte) -1) * -1633314859;
		} else if(2 == opcode) {
			this.width = stream.readUnsignedShort(-1889040551) * 404713945;
		} else if(3 == opcode) {
			this.height = stream.readUnsignedShort(-1889040551) * -2063110513;
		} else if(4 == opcode) {
			this.offset = stream.readShortSigned4(861955327) * 1117489619;
		}
	}

	
	 /**
	  * A null sprite leaves bounds untouched. Otherwise bounds is placed at x, y, z with the
	  * sprite's extents and radius.
	  * The values go in the order NodeList.buildRecord builds them, so a refresh gives the
	  * bounds a new build would.
	  */
	 static void applyModelSettings(BoundingSphere bounds, int x, int y, int z, Model2 sprite, int guard) {
		try {
			if(sprite == null) {
				return;
			}

			bounds.assignBounds(x, y, z, sprite.getCenterX(), sprite.getCenterY(), sprite.getCenterZ(), sprite.getRadius(), sprite.getExtentX(), sprite.getExtentY(), sprite.getExtentZ());
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zs.go(" + ')');
		}
	}

	/**
	 * The later passes of ModelEntity's draw, which built the bounds with NodeList.buildRecord on
	 * the first: the existing bounds are placed again, as applyModelSettings does for the other
	 * entities (same arguments and guard).
	 */
	static void update(BoundingSphere bounds, int x, int y, int z, Model2 sprite, int guard) {
		applyModelSettings(bounds, x, y, z, sprite, guard);
	}

	/**
	 * Sends only while the scaled client.gameState is 0. In any other state the message is dropped
	 * without a packet being built.
	 */
	public static void sendPlayerMessage(String message, int guard) {
		try {
			if(0 != 999126357 * client.gameState) {
				return;
			}

			OutgoingPacket packet = PacketFactory.createSession(DataType.CHAT, client.connection.output, (byte) -11);
			// A two-byte 0 is written ahead of the message. start is taken after it, in the same
			// units the end position is converted to below.
			packet.buffer.putShortReversed(0, -903721945);
			int start = packet.buffer.position * -1100769151;
			packet.buffer.putJstr4(message, 735552898);
			packet.buffer.position -= 581921657;
			// Only the bytes from start to the current position are enciphered with
			// SessionManager.randomKeys, which is the message body and not the leading short.
			packet.buffer.encipherXteaRange(SessionManager.randomKeys, start, -1100769151 * packet.buffer.position, -2127731363);
			// The body's byte count, end minus start, is passed to putShortAt after enciphering,
			// so the count covers the enciphered bytes.
			packet.buffer.putShortAt(packet.buffer.position * -1100769151 - start, 2082143675);
			client.connection.queuePacket(packet, -652523306);
			// pendingState is set only after the packet is queued, so the early return above
			// leaves it unchanged.
			SessionManager.pendingState = StateKind.KIND_MINUS_THREE;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zs.o(" + ')');
		}
	}

	/** sendPlayerMessage (zs.o) under the name that KindValue's first-commit lines call. */
	public static void handle(String message, int guard) {
		sendPlayerMessage(message, guard);
	}

	 static final void invokeWidgetAction(ScriptState3 state, int guard) {

		try {
			// Pops the top int of the script stack. intSp is lowered before indexing, so the read
			// takes the entry just removed, and that entry becomes the new minimapSettings value
			// before session data is stored.
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.minimapSettings, state.intStack[1459453457 * (state.intSp -= -1276300559)], -2107924438);
			ClientState2.storeSessionData((byte) 79);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zs.anx(" + ')');
		}
	}

	/**
	 * Set by opcodes 2, 3, 4 and 1 respectively. Each holds the value read from the stream
	 * multiplied by its constant.
	 */
	public int width;
	public int height;
	public int offset;
	public int flags;
}
