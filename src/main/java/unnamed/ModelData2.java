package unnamed;

/**
 * A quick chat phrase, loaded by id through a ModelCache2, which creates it empty, sets its owner,
 * decodes it and finishes the phrases of its second archive (ids from 32768). A phrase is text
 * with dynamic values between its parts: each value has a kind (a Descriptor: how many bytes the
 * client sends of it, how many it receives, how many config ids its text needs) and its config ids.
 */
public class ModelData2 {

	/** The cache that loaded this record. */
	ModelCache2 owner;
	/** The text parts; the dynamic values stand between them. */
	String[] texts;
	/** The phrases that answer this one (scripts read them by index and count). */
	int[] values;
	/** The kind of each dynamic value, and the config ids that its text is looked up with. */
	Descriptor[] commands;
	int[][] configKeys;
	/** Whether the phrase search (TileGrid.searchNames) finds it. */
	boolean searchable;

	/**
	 * Reads the phrase from its file: an opcode stream, as the definitions read theirs (opcode 0
	 * ends it; one opcode a field, in the order the fields are declared). Bytes are unsigned,
	 * shorts unsigned big-endian, strings end with a 0.
	 *   1 texts: byte count, count strings
	 *   2 values: byte count, count shorts
	 *   3 commands: byte count, then count times a byte kind (Descriptor code) followed by that
	 *     kind's config ids (Descriptor.flags of them), each a short
	 *   4 searchable (no payload)
	 */
	void decode(ByteStream stream, int dummy) {
		while (true) {
			int opcode = stream.readUnsignedByte((byte) -1);
			if (opcode == 0) {
				return;
			}
			if (opcode == 1) {
				this.texts = new String[stream.readUnsignedByte((byte) -1)];
				for (int index = 0; index < this.texts.length; ++index) {
					this.texts[index] = stream.readCString(840934856);
				}
			} else if (opcode == 2) {
				this.values = new int[stream.readUnsignedByte((byte) -1)];
				for (int index = 0; index < this.values.length; ++index) {
					this.values[index] = stream.readUnsignedShort(-1889040551);
				}
			} else if (opcode == 3) {
				int count = stream.readUnsignedByte((byte) -1);
				this.commands = new Descriptor[count];
				this.configKeys = new int[count][];
				for (int index = 0; index < count; ++index) {
					this.commands[index] = Descriptor.findByCode(stream.readUnsignedByte((byte) -1));
					this.configKeys[index] = new int[this.commands[index].flags * 313575547];
					for (int key = 0; key < this.configKeys[index].length; ++key) {
						this.configKeys[index][key] = stream.readUnsignedShort(-1889040551);
					}
				}
			} else if (opcode == 4) {
				this.searchable = true;
			}
		}
	}

	/**
	 * Finishes a phrase of the second archive: its answers are stored as file numbers of that
	 * archive, so they become ids of its range (from 32768).
	 */
	void finish(int dummy) {
		if (this.values != null) {
			for (int index = 0; index < this.values.length; ++index) {
				this.values[index] |= 32768;
			}
		}
	}

	/** The number of dynamic values (a message's data holds one each). */
	int getCount(int dummy) {
		return this.commands == null ? 0 : this.commands.length;
	}

	/** getCount under the name that the phrase script op calls. */
	int getId(int dummy) {
		return this.getCount(dummy);
	}

	/** The kind of the dynamic value at index. */
	Descriptor getEntry(int index, int dummy) {
		return this.commands[index];
	}

	/** getEntry under the name that the phrase script op calls. */
	Descriptor find(int index, int dummy) {
		return this.getEntry(index, dummy);
	}

	/** The config id at key of the dynamic value at index. */
	int getValueAt(int index, int key, int dummy) {
		return this.configKeys[index][key];
	}

	/** The phrase's text with "..." where each dynamic value goes, as the menu and search show it. */
	String getName(short dummy) {
		if (this.texts == null) {
			return "";
		}
		StringBuilder text = new StringBuilder();
		for (int index = 0; index < this.texts.length; ++index) {
			if (index > 0) {
				text.append("...");
			}
			text.append(this.texts[index]);
		}
		return text.toString();
	}

	/** getName under the name that the phrase script op calls. */
	String getLabel(short dummy) {
		return this.getName(dummy);
	}

	/**
	 * Reads a message of this phrase from a packet and returns its text: each dynamic value, the
	 * kind's received byte count long (1, 2 or 4; Descriptor.groupB), is put between the text parts
	 * as the owner's formatter names it.
	 */
	String decode(BitStream stream, int dummy) {
		StringBuilder text = new StringBuilder();
		int count = this.getCount(0);
		for (int index = 0; this.texts != null && index < this.texts.length; ++index) {
			text.append(this.texts[index]);
			if (index < count) {
				long value = readValue(stream, this.commands[index].groupB * -579114997);
				text.append(this.owner.resolveName(this.commands[index], this.configKeys[index], value));
			}
		}
		return text.toString();
	}

	/**
	 * Writes a message of this phrase to a packet: each dynamic value of data that the client
	 * sends, the kind's sent byte count long (Descriptor.groupA; 0 for the values that the server
	 * fills in).
	 */
	void encode(BitStream stream, int[] data, int dummy) {
		for (int index = 0; index < this.getCount(0); ++index) {
			int size = this.commands[index].groupA * 956698851;
			if (size == 1) {
				stream.putByte(data[index], 1309782622);
			} else if (size == 2) {
				stream.writeShort(data[index], -446436341);
			} else if (size == 4) {
				stream.putInt(data[index], (byte) -84);
			}
		}
	}

	static long readValue(ByteStream stream, int size) {
		if (size == 1) {
			return stream.readUnsignedByte((byte) -1);
		} else if (size == 2) {
			return stream.readUnsignedShort(-1889040551);
		} else if (size == 4) {
			return stream.readInt((byte) 14) & 0xffffffffL;
		}
		return 0;
	}
}
