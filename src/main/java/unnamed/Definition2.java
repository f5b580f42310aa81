package unnamed;

/**
 * Decoded form of a versioned block. The layout is a version, then a name, then three counts, then
 * the primary flags, the secondary flags and the definitions in that order.
 */
public class Definition2 {
	String name;
	VersionFlags[] secondaryFlags;
	static final int LIMIT = 256;
	VersionFlags[] primaryFlags;
	static final int EXPECTED_VERSION = 4;
	Definition3[] definitions;
	static final int LEGACY_VERSION = 2;

	/**
	 * Only version 4 is accepted. Any other version throws OwnerException carrying the found and
	 * the expected version, before anything is assigned.
	 */
	void parseBytes(byte[] data) throws OwnerException {
		PacketReader reader = new PacketReader(data);
		int version = reader.readShortLe((byte) 79);
		if (EXPECTED_VERSION != version)
			throw new OwnerException(this, version, EXPECTED_VERSION);
		name = reader.readString(-1339740341);
		// All three counts are read before any entry, so the entry loops must keep this order. A
		// count of 0 leaves an empty array.
		primaryFlags = new VersionFlags[reader.readShortLe((byte) 5)];
		secondaryFlags = new VersionFlags[reader.readShortLe((byte) 53)];
		definitions = new Definition3[reader.readShortLe((byte) 63)];
		for (int i = 0; i < primaryFlags.length; i++) {
			primaryFlags[i] = new VersionFlags();
			primaryFlags[i].decode(reader, -2088113236);
		}
		for (int i = 0; i < secondaryFlags.length; i++) {
			secondaryFlags[i] = new VersionFlags();
			secondaryFlags[i].decode(reader, -1118108742);
		}
		for (int i = 0; i < definitions.length; i++) {
			definitions[i] = new Definition3();
			definitions[i].decode(reader, 413952884);
		}
	}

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
               this.primaryFlags[i].decode(reader, -1667045870);
            }

            for (i = 0; i < this.secondaryFlags.length; ++i) {
               this.secondaryFlags[i] = new VersionFlags();
               this.secondaryFlags[i].decode(reader, 331923617);
            }

            for (i = 0; i < this.definitions.length; ++i) {
               this.definitions[i] = new Definition3();
               this.definitions[i].decode(reader, 251520950);
            }
		} catch (RuntimeException e) {
			throw Support_3.wrap(e, "fv.t(" + ')');
		}
	}

	/**
	 * Parses straight away. Runtime errors are wrapped with this tag, while a version mismatch
	 * reaches the caller as OwnerException.
	 */
	public Definition2(byte[] data) throws OwnerException {
		try {
			this.parseChecked(data, (byte) 1);
		} catch (RuntimeException e) {
			throw Support_3.wrap(e, "fv.<init>(" + ')');
		}
	}
}
