/*
 * Gives access to the groups and files of one cache archive, fetched through a FileLoader and
 * described by an ArchiveIndex. ensureIndex loads the index on first use and sizes the rawData and
 * decoded arrays from it, so the lookups, checks and reads below depend on it succeeding first.
 * Names are lowercased and hashed, then mapped to group ids through index.index and to file ids
 * through that group's subIndexes entry. A read asks loadRaw for a group's packed bytes;
 * decodeFile then decrypts them when given a key, unpacks them and splits them into files, and
 * storageMode decides what decoded data is dropped afterwards. The static helpers at the end parse
 * the same compression header on their own.
 */
package unnamed;

public final class Archive {

	/**
	* Loads and manages assets from the cache.
	*/
	FileLoader loader;

	/**
	* The parsed index for this asset archive.
	*/
	ArchiveIndex index;

	/**
	* Per group: the loaded but still archived (still needing decryption) raw data of this archive.
	*/
	Object[] rawData;

	/**
	* Per group: the single decoded files of this group.
	*/
	Object[][] decoded;

	/**
	* Determines which decoded data is kept after a file has been read: 0 keeps everything, 1 drops the read file, 2 drops the whole group.
	*/
	int storageMode;

	/**
	* Whether the raw group data is stored as loaded and released once its files have been decoded.
	*/
	boolean decodeOnRead;

	/**
	 * Upper bound on the sizes that the static unpack helpers accept. The bound is tested only
	 * when its scaled value is non-zero, so zero turns the limit off.
	 */
	static int maxSize;

	/**
	 * Values for the constructor's protocol argument. Only 0 to PROTOCOL_V2 pass its range check.
	 */
	static final int PROTOCOL_DEFAULT = 1;

	static final int PROTOCOL_NONE = 0;

	public static final int PROTOCOL_V1 = 1;

	public static final int PROTOCOL_V2 = 2;

	static final int PROTOCOL_ZERO = 0;

	static Listener listener;

	/**
	* When true, invalid group or file ids throw an IllegalArgumentException instead of being reported as missing.
	*/
	static boolean strictChecks = false;

	/**
	* Shared decompressor, used under its own lock.
	*/
	static Decompressor decompressor = new Decompressor();

	/**
	 * The index starts as null so that ensureIndex fetches it lazily on first use. Until the
	 * loader can supply it, rawData and decoded stay unallocated.
	 */
	public Archive(FileLoader loader, boolean decodeOnRead, int protocol) {
		try {
			this.index = null;
			// A protocol outside 0 to 2 is rejected here, before any field except index is set.
			if (protocol < 0 || protocol > PROTOCOL_V2)
				throw new IllegalArgumentException("");
			this.loader = loader;
			this.decodeOnRead = decodeOnRead;
			// The protocol is kept in scaled form. loadFile and decodeFile scale storageMode
			// before comparing it with 0, 1 or 2, so this line and those comparisons must change
			// together.
			this.storageMode = protocol * -366674731;
		} catch (RuntimeException ex) {
			// Any runtime failure is rethrown through ErrorWrapper.wrap with a short tag for this
			// method; the other wrapped methods follow the same pattern.
			throw ErrorWrapper.wrap(ex, "nj.<init>(" + ')');
		}
	}

	/**
	 * Returns false when the index is not yet available. Otherwise it returns true when findSafe
	 * maps the lowercased name's hash to a non-negative id. Unlike lookupGroup, it does not ask
	 * isValidGroup, so a listed group with zero length still counts.
	 */
	public boolean containsGroup(String groupName, int unused) {
		try {
			if (!this.ensureIndex(761226632)) {
				return false;
			} else {
				String lowerName = groupName.toLowerCase();
				// Lowercasing before hashing makes group names case-insensitive. For example,
				// "Maps" and "maps" hash alike.
				int groupId = this.index.index.findSafe(HashUtil.hashString(lowerName, 865459002), 1301822466);
				return groupId < 0 ? false : true;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.p(" + ')');
		}
	}

	/**
	 * Gives index.lengths for the group, which is the slot capacity used to size decoded[groupId],
	 * not how many files exist; that count is index.counts. With sparse ids {0, 5}, counts is 2,
	 * yet lengths must be at least 6 so that slot 5 fits.
	 */
	public int getEntryCount(int groupId, int unused) {
		try {
			if (!this.isValidGroup(groupId, -1392150277)) {
				return 0;
			} else {
				return this.index.lengths[groupId];
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.d(" + ')');
		}
	}

	/** getEntryCount (nj.d) under the name that DefinitionCache2's first-commit lines call. */
	public int loadArchive(int groupId, int unused) {
		return this.getEntryCount(groupId, unused);
	}

	/** getEntryCount (nj.d) under the name that ArchiveCache's first-commit lines call. */
	public int prepareGroup(int groupId, int unused) {
		return this.getEntryCount(groupId, unused);
	}

	/**
	 * Returns -1 both before the index is available and when the name misses. With strictChecks
	 * on, a miss instead reaches isValidGroup with a negative id and throws
	 * IllegalArgumentException.
	 */
	public int lookupGroup(String groupName, short unused) {
		try {
			if (!this.ensureIndex(-805043676)) {
				return -1;
			} else {
				String lowerName = groupName.toLowerCase();
				int groupId = this.index.index.findSafe(HashUtil.hashString(lowerName, 1169320971), 1301822466);
				return !this.isValidGroup(groupId, 717373824) ? -1 : groupId;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.k(" + ')');
		}
	}

	/**
	 * Picks one of two layouts. If a group whose name is the empty string exists, archiveName
	 * names a file inside that group. Otherwise it names a group whose only file is named by the
	 * empty string. Either way, the answer comes from isNamedFileLoaded, which may start loading
	 * the group.
	 */
	public boolean hasGroupNamed(String archiveName) {
		if (this.lookupGroup("", (short) 255) != -1) {
			return this.isNamedFileLoaded("", archiveName, 1921197598);
		}
		return this.isNamedFileLoaded(archiveName, "", 1770886091);
	}

	/**
	 * Passes the looked-up id to isFileReady, which calls loadRaw when the group's data is not
	 * held. So this check can start a fetch, and it returns true only once the raw bytes are
	 * present.
	 */
	public boolean isGroupNamedLoaded(String archiveName) {
		if (!this.ensureIndex(76035153)) {
			return false;
		} else {
			String lowerName = archiveName.toLowerCase();
			return this.isFileReady(this.index.index.findSafe(HashUtil.hashString(lowerName, -835906742), 1301822466), -1361679119);
		}
	}

	/**
	 * A pure index query: nothing is loaded, and a zero-length group still counts as present.
	 */
	public boolean hasGroupName(String archiveName) {
		if (!this.ensureIndex(1112789983)) {
			return false;
		} else {
			String lowerName = archiveName.toLowerCase();
			int groupId = this.index.index.findSafe(HashUtil.hashString(lowerName, 214369332), 1301822466);
			return groupId < 0 ? false : true;
		}
	}

	/**
	 * Takes an already computed name hash instead of a string, so the caller must hash a
	 * lowercased name the same way HashUtil.hashString does for the lookups to agree.
	 */
	public int findGroupId(int hash) {
		if (!this.ensureIndex(21262432)) {
			return -1;
		} else {
			int entry = this.index.index.findSafe(hash, 1301822466);
			return !this.isValidGroup(entry, 651856516) ? -1 : entry;
		}
	}

	/**
	 * Same hash-to-id mapping as findGroupId: -1 for a missing index, a missing hash or an empty
	 * group slot.
	 */
	public int resolveGroupId(int hash) {
		if (!this.ensureIndex(-570915235)) {
			return -1;
		} else {
			int groupId = this.index.index.findSafe(hash, 1301822466);
			return !this.isValidGroup(groupId, 533789725) ? -1 : groupId;
		}
	}

	/**
	 * Identical to resolveGroupId; strictChecks turns the missing-hash case into an exception.
	 */
	public int lookupGroupId(int hash) {
		if (!this.ensureIndex(604803159)) {
			return -1;
		} else {
			int groupId = this.index.index.findSafe(hash, 1301822466);
			return !this.isValidGroup(groupId, 1868847792) ? -1 : groupId;
		}
	}

	/**
	 * Index-only presence test by name. It neither loads data nor checks the group's length.
	 */
	public boolean containsGroupName(String name) {
		if (!this.ensureIndex(1733520059)) {
			return false;
		} else {
			String lowerName = name.toLowerCase();
			int groupId = this.index.index.findSafe(HashUtil.hashString(lowerName, 1041441575), 1301822466);
			return groupId < 0 ? false : true;
		}
	}

	/**
	 * Resolves the name, then defers to isFileReady(groupId, int). A name miss gives a negative id
	 * there, which reports false, or throws under strictChecks.
	 */
	public boolean isNamedGroupReady(String archiveName, int unused) {
		try {
			if (!this.ensureIndex(-1285294763)) {
				return false;
			} else {
				String lowerName = archiveName.toLowerCase();
				return this.isFileReady(this.index.index.findSafe(HashUtil.hashString(lowerName, 1133083754), 1301822466), -2026434217);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.az(" + ')');
		}
	}

	/**
	 * Two-level lookup: the group hash selects a group, and that group's subIndexes entry maps the
	 * file hash. The early return on a negative group id is what keeps subIndexes from being
	 * indexed with a miss value.
	 */
	public boolean containsFileInGroup(String archiveName, String entryName) {
		if (!this.ensureIndex(1237689703)) {
			return false;
		} else {
			String lowerGroup = archiveName.toLowerCase();
			final String lowerEntry = entryName.toLowerCase();
			int groupId = this.index.index.findSafe(HashUtil.hashString(lowerGroup, -576818387), 1301822466);
			if (groupId < 0) {
				return false;
			} else {
				int fileId = this.index.subIndexes[groupId].findSafe(HashUtil.hashString(lowerEntry, 918659506), 1301822466);
				return fileId < 0 ? false : true;
			}
		}
	}

	/**
	 * Same two-level test as containsFileInGroup, wrapped for error tagging. It only consults the
	 * name tables and never loads group data.
	 */
	public boolean hasFileInGroup(String groupName, String fileName, byte unused) {
		try {
			if (!(this.ensureIndex(283487306))) {
				return false;
			} else {
				String lowerGroup = groupName.toLowerCase();
				String lowerFile = fileName.toLowerCase();
				int groupId = this.index.index.findSafe(HashUtil.hashString(lowerGroup, 1039710503), 1301822466);
				if (groupId < 0) {
					return false;
				} else {
					int fileId = this.index.subIndexes[groupId].findSafe(HashUtil.hashString(lowerFile, 32716501), 1301822466);
					return fileId < 0 ? false : true;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.y(" + ')');
		}
	}

	/**
	 * Another index-only two-level name test; the result says nothing about whether the data is
	 * loaded.
	 */
	public boolean hasChildNamed(String archiveName, String entryName) {
		if (!this.ensureIndex(1836860917)) {
			return false;
		} else {
			String lowerGroup = archiveName.toLowerCase();
			String lowerEntry = entryName.toLowerCase();
			int groupId = this.index.index.findSafe(HashUtil.hashString(lowerGroup, 329837258), 1301822466);
			if (groupId < 0) {
				return false;
			} else {
				int fileId = this.index.subIndexes[groupId].findSafe(HashUtil.hashString(lowerEntry, 1636939212), 1301822466);
				return fileId < 0 ? false : true;
			}
		}
	}

	/**
	 * Unlike the index-only variants, this one validates the group id and then calls hasFile,
	 * which may call loadRaw. A file-name miss yields a negative file id, which isValidFile
	 * rejects.
	 */
	boolean isNamedChildReady(String archiveName, String entryName) {
		if (!this.ensureIndex(1337824760)) {
			return false;
		} else {
			String lowerGroup = archiveName.toLowerCase();
			String lowerEntry = entryName.toLowerCase();
			int groupId = this.index.index.findSafe(HashUtil.hashString(lowerGroup, 656370504), 1301822466);
			return !this.isValidGroup(groupId, 1774640388) ? false : this.hasFile(groupId, this.index.subIndexes[groupId].findSafe(HashUtil.hashString(lowerEntry, -1274764128), 1301822466), -1616800827);
		}
	}

	/**
	 * Index-only test of group name plus file name, with the same guard order as
	 * containsFileInGroup.
	 */
	public boolean hasNamedChild(String name, String type) {
		if (!(this.ensureIndex(1998066255))) {
			return false;
		} else {
			String lowerName = name.toLowerCase();
			String lowerType = type.toLowerCase();
			int groupId = this.index.index.findSafe(HashUtil.hashString(lowerName, 1665171750), 1301822466);
			if (groupId < 0) {
				return false;
			} else {
				int entry = this.index.subIndexes[groupId].findSafe(HashUtil.hashString(lowerType, -1792088518), 1301822466);
				return entry < 0 ? false : true;
			}
		}
	}

	/**
	 * Target of the single-name helpers such as hasGroupNamed. It needs a non-empty group slot,
	 * then asks hasFile, so a true result means the group's raw or decoded data is held, not that
	 * decoding succeeded.
	 */
	boolean isNamedFileLoaded(String name, String type, int unused) {
		try {
			if (!(this.ensureIndex(-1516770568))) {
				return false;
			} else {
				String lowerName = name.toLowerCase();
				String lowerType = type.toLowerCase();
				int groupId = this.index.index.findSafe(HashUtil.hashString(lowerName, 1528969279), 1301822466);
				if (!this.isValidGroup(groupId, 1855381971)) {
					return false;
				} else {
					int entry = this.index.subIndexes[groupId].findSafe(HashUtil.hashString(lowerType, 663466978), 1301822466);
					return this.hasFile(groupId, entry, -2026866973);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.ao(" + ')');
		}
	}

	/**
	 * Same flow as isNamedFileLoaded without the error tagging. Calling it can trigger a fetch of
	 * the group.
	 */
	boolean isChildLoaded(String archiveName, String entryName) {
		if (!(this.ensureIndex(227804475))) {
			return false;
		} else {
			String lowerGroup = archiveName.toLowerCase();
			String lowerEntry = entryName.toLowerCase();
			int groupId = this.index.index.findSafe(HashUtil.hashString(lowerGroup, -356352032), 1301822466);
			return !this.isValidGroup(groupId, -2100655763) ? false : this.hasFile(groupId, this.index.subIndexes[groupId].findSafe(HashUtil.hashString(lowerEntry, -656953393), 1301822466), -467424876);
		}
	}

	/**
	 * Same as isNamedFileLoaded; a negative file id from a name miss stops in isValidFile.
	 */
	boolean isNamedFileReady(String name, String type) {
		if (!(this.ensureIndex(-103851700))) {
			return false;
		} else {
			String lowerName = name.toLowerCase();
			String lowerType = type.toLowerCase();
			int groupId = this.index.index.findSafe(HashUtil.hashString(lowerName, -397159318), 1301822466);
			if (!this.isValidGroup(groupId, -278184689)) {
				return false;
			} else {
				int entry = this.index.subIndexes[groupId].findSafe(HashUtil.hashString(lowerType, 71165156), 1301822466);
				return this.hasFile(groupId, entry, -1396156734);
			}
		}
	}

	/**
	 * Presence in the name tables only; no data is requested.
	 */
	public boolean isNamedChildAvailable(String name, String type) {
		if (!(this.ensureIndex(-886864041))) {
			return false;
		} else {
			String lowerName = name.toLowerCase();
			String lowerType = type.toLowerCase();
			int groupId = this.index.index.findSafe(HashUtil.hashString(lowerName, -994277399), 1301822466);
			if (groupId < 0) {
				return false;
			} else {
				int entry = this.index.subIndexes[groupId].findSafe(HashUtil.hashString(lowerType, -511598857), 1301822466);
				return entry < 0 ? false : true;
			}
		}
	}

	/**
	 * Hash-to-group mapping with error tagging. It returns -1 when the index is missing or the
	 * hash does not resolve to a non-empty group.
	 */
	public int lookupFile(int hash, int unused) {
		try {
			if (!(this.ensureIndex(-1729662611))) {
				return -1;
			} else {
				int groupId = this.index.index.findSafe(hash, 1301822466);
				return !this.isValidGroup(groupId, 1331781894) ? -1 : groupId;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.z(" + ')');
		}
	}

	/**
	 * Range check only, with no loading. An archive with a single group addresses files by id
	 * within group 0. Otherwise the id names a group, which must hold exactly one file slot. A
	 * group with several slots falls through to a bare RuntimeException.
	 */
	public boolean hasIndex(int fileId) {
		if (!(this.ensureIndex(524124259))) {
			return false;
		} else if (this.index.lengths.length == 1) {
			return this.isValidFile(0, fileId, (byte) 1);
		} else if (!this.isValidGroup(fileId, 836243902)) {
			return false;
		} else if (this.index.lengths[fileId] == 1) {
			return this.isValidFile(fileId, 0, (byte) 1);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Same single-id addressing rule as hasIndex: a lookup in group 0, a one-file group, or an
	 * exception.
	 */
	public boolean hasFileIndex(int fileId) {
		if (!(this.ensureIndex(-1737030683))) {
			return false;
		} else if (this.index.lengths.length == 1) {
			return this.isValidFile(0, fileId, (byte) 1);
		} else if (!this.isValidGroup(fileId, 859350956)) {
			return false;
		} else if (this.index.lengths[fileId] == 1) {
			return this.isValidFile(fileId, 0, (byte) 1);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Another copy of the single-id range rule; a valid empty-slot id returns false before the
	 * length test.
	 */
	public boolean hasFileEntry(int fileId) {
		if (!this.ensureIndex(1422320288)) {
			return false;
		} else if (this.index.lengths.length == 1) {
			return this.isValidFile(0, fileId, (byte) 1);
		} else if (!this.isValidGroup(fileId, 185965885)) {
			return false;
		} else if (this.index.lengths[fileId] == 1) {
			return this.isValidFile(fileId, 0, (byte) 1);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Same empty-name layout switch as hasGroupNamed.
	 */
	public boolean isFileNamed(String archiveName) {
		if (this.lookupGroup("", (short) 255) != -1) {
			return this.isNamedFileLoaded("", archiveName, 2144497721);
		}
		return this.isNamedFileLoaded(archiveName, "", 2010554135);
	}

	/**
	 * Same empty-name layout switch; an empty-named group makes the argument a file name.
	 */
	public boolean hasEntryNamed(String name) {
		if (this.lookupGroup("", (short) 255) != -1) {
			return this.isNamedFileLoaded("", name, 1764387107);
		}
		return this.isNamedFileLoaded(name, "", 1194224359);
	}

	/**
	 * Error-tagged form of the empty-name layout switch.
	 */
	public boolean hasNamedEntry(String name, int unused) {
		try {
			if (this.lookupGroup("", (short) 255) != -1) {
				return this.isNamedFileLoaded("", name, 1251587425);
			} else {
				return this.isNamedFileLoaded(name, "", 393698547);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.af(" + ')');
		}
	}

	/**
	 * Same layout switch as hasGroupNamed.
	 */
	public boolean hasFileNamed(String archiveName) {
		if (this.lookupGroup("", (short) 255) != -1) {
			return this.isNamedFileLoaded("", archiveName, 738563187);
		}
		return this.isNamedFileLoaded(archiveName, "", 1965694331);
	}

	/**
	 * Same layout switch as hasGroupNamed.
	 */
	public boolean hasNamedFileEntry(String name) {
		if (this.lookupGroup("", (short) 255) != -1) {
			return this.isNamedFileLoaded("", name, 1759861915);
		}
		return this.isNamedFileLoaded(name, "", 428973926);
	}

	/**
	 * Checks the cheapest source first: an already decoded file, then the group's raw bytes, and
	 * only then asks loadRaw. True means the bytes are at hand; a later decode can still fail.
	 */
	public synchronized boolean isFileLoaded(int groupId, int fileId) {
		if (!this.isValidFile(groupId, fileId, (byte) 1)) {
			return false;
		} else if (this.decoded[groupId] != null && this.decoded[groupId][fileId] != null) {
			return true;
		} else if (this.rawData[groupId] != null) {
			return true;
		} else {
			this.loadRaw(groupId, 898125000);
			return this.rawData[groupId] != null ? true : false;
		}
	}

	/**
	 * Same three-step check as isFileLoaded, under the archive lock.
	 */
	public synchronized boolean isFileAvailable(int groupId, int fileId) {
		if (!this.isValidFile(groupId, fileId, (byte) 1)) {
			return false;
		} else if (this.decoded[groupId] != null && this.decoded[groupId][fileId] != null) {
			return true;
		} else if (this.rawData[groupId] != null) {
			return true;
		} else {
			this.loadRaw(groupId, 898125000);
			return this.rawData[groupId] != null ? true : false;
		}
	}

	/**
	 * The check behind the name-based readiness methods. It returns false for an out-of-range
	 * pair, and true when the file is decoded or the group's raw data is held; otherwise it calls
	 * loadRaw and reports whether data arrived.
	 */
	public synchronized boolean hasFile(int groupId, int fileId, int unused) {
		try {
			if (!(this.isValidFile(groupId, fileId, (byte) 1))) {
				return false;
			} else if (this.decoded[groupId] != null && this.decoded[groupId][fileId] != null) {
				return true;
			} else if (this.rawData[groupId] != null) {
				return true;
			} else {
				this.loadRaw(groupId, 898125000);
				return this.rawData[groupId] != null ? true : false;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.l(" + ')');
		}
	}

	/** hasFile (nj.l) under the name that LocType's first-commit lines call. */
	public boolean contains(int groupId, int fileId, int unused) {
		return this.hasFile(groupId, fileId, unused);
	}

	/** The world map area loader's name for isNamedGroupReady: true once the named group is at hand. */
	public boolean hasFile(String groupName, int unused) {
		return this.isNamedGroupReady(groupName, unused);
	}

	/** Other callers' names for hasFile: true once the file's group is at hand. */
	public boolean isReady(int groupId, int fileId, int unused) {
		return this.hasFile(groupId, fileId, unused);
	}

	public boolean isGroupReady(int groupId, int fileId, int unused) {
		return this.hasFile(groupId, fileId, unused);
	}

	public boolean isFileReady(int groupId, int fileId, int unused) {
		return this.hasFile(groupId, fileId, unused);
	}

	/** GameLoader's name for resetCachesChecked: drops the name tables it no longer needs. */
	public void configureCaching(boolean includeIndex, boolean includeRevision, int unused) {
		this.resetCachesChecked(includeIndex, includeRevision, unused);
	}

	/** Other callers' name for getNamedFile. */
	public byte[] getFileByName(String groupName, String fileName, byte unused) {
		return this.getNamedFile(groupName, fileName, unused);
	}

	/** Other callers' name for getEntryCount: the group's file capacity. */
	public int getFileCount(int groupId, int unused) {
		return this.getEntryCount(groupId, unused);
	}

	/**
	 * Whether the index lists the named group (containsGroup): Descriptor's static elements are
	 * optional, so a listed group that is not yet loaded makes the caller retry.
	 */
	public boolean hasEntry(String name, int unused) {
		return this.containsGroup(name, unused);
	}

	/** The checksum of the reference table, as getVersion (sent in the login block). */
	public int getChecksum(int unused) {
		return this.getVersion(unused);
	}

	/**
	 * Group-level readiness: it ignores decoded files and looks only at rawData, fetching through
	 * loadRaw when it is empty.
	 */
	public synchronized boolean isFileCached(int groupId) {
		if (!(this.isValidGroup(groupId, 1811005977))) {
			return false;
		} else if (this.rawData[groupId] != null) {
			return true;
		} else {
			this.loadRaw(groupId, 898125000);
			return this.rawData[groupId] != null ? true : false;
		}
	}

	/**
	 * Error-tagged form of isFileCached. Groups already decoded and released under decodeOnRead
	 * have null rawData, so they trigger a fresh loadRaw.
	 */
	public synchronized boolean isFileReady(int groupId, int unused) {
		try {
			if (!(this.isValidGroup(groupId, -675433096))) {
				return false;
			} else if (this.rawData[groupId] != null) {
				return true;
			} else {
				this.loadRaw(groupId, 898125000);
				return this.rawData[groupId] != null ? true : false;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.j(" + ')');
		}
	}

	/**
	 * Same group-level readiness check as isFileCached.
	 */
	public synchronized boolean isFileLoadable(int groupId) {
		if (!(this.isValidGroup(groupId, -934636561))) {
			return false;
		} else if (this.rawData[groupId] != null) {
			return true;
		} else {
			this.loadRaw(groupId, 898125000);
			return this.rawData[groupId] != null ? true : false;
		}
	}

	/**
	 * Asks for every listed group that is still missing instead of stopping at the first gap, so a
	 * single call can queue all outstanding groups. Ids come from index.ids, not from 0 to
	 * the group count.
	 */
	public synchronized boolean isAllReady() {
		// The result is false until every listed group holds raw data. For example, with ids {0,
		// 3, 7} and only group 3 missing, loadRaw is tried for group 3 alone and the result stays
		// false if it returns nothing.
		if (!(this.ensureIndex(1610815581))) {
			return false;
		} else {
			boolean ready = true;
			for (int pos = 0; pos < this.index.ids.length; ++pos) {
				int groupId = this.index.ids[pos];
				if (null == this.rawData[groupId]) {
					this.loadRaw(groupId, 898125000);
					if (null == this.rawData[groupId]) {
						ready = false;
					}
				}
			}
			return ready;
		}
	}

	/**
	 * Same loop as isAllReady: every listed id lacking raw data gets a loadRaw attempt, even after
	 * one has already failed.
	 */
	public synchronized boolean isGroupFullyLoaded() {
		if (!(this.ensureIndex(1803824786))) {
			return false;
		} else {
			boolean ready = true;
			for (int pos = 0; pos < this.index.ids.length; ++pos) {
				int groupId = this.index.ids[pos];
				if (null == this.rawData[groupId]) {
					this.loadRaw(groupId, 898125000);
					if (null == this.rawData[groupId]) {
						ready = false;
					}
				}
			}
			return ready;
		}
	}

	/**
	 * Same loop as isAllReady over index.ids.
	 */
	public synchronized boolean isComplete() {
		if (!(this.ensureIndex(-1330525618))) {
			return false;
		} else {
			boolean ready = true;
			for (int pos = 0; pos < this.index.ids.length; ++pos) {
				int groupId = this.index.ids[pos];
				if (null == this.rawData[groupId]) {
					this.loadRaw(groupId, 898125000);
					if (null == this.rawData[groupId]) {
						ready = false;
					}
				}
			}
			return ready;
		}
	}

	/**
	 * Error-tagged copy of isAllReady.
	 */
	public synchronized boolean isFullyLoaded(byte unused) {
		try {
			if (!(this.ensureIndex(2132455079))) {
				return false;
			} else {
				boolean ready = true;
				for (int pos = 0; pos < this.index.ids.length; ++pos) {
					int groupId = this.index.ids[pos];
					if (null == this.rawData[groupId]) {
						this.loadRaw(groupId, 898125000);
						if (null == this.rawData[groupId]) {
							ready = false;
						}
					}
				}
				return ready;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.f(" + ')');
		}
	}

	/**
	 * With decodeOnRead the loader's array is stored unchanged. Otherwise it goes through
	 * ViewMode.wrapBuffer, and ByteArrays.asByteArray later reverses that. Both paths may store null
	 * while the data is not yet available.
	 */
	synchronized void loadRaw(int groupId, int unused) {
		// The loader may return null while a group is not yet available. The null is stored as is,
		// which leaves the slot empty for the next check.
		try {
			if (this.decodeOnRead) {
				this.rawData[groupId] = this.loader.getGroupData(groupId, (byte) -46);
			} else {
				this.rawData[groupId] = ViewMode.wrapBuffer(this.loader.getGroupData(groupId, (byte) -62), false, -56770730);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.v(" + ')');
		}
	}

	/**
	 * Retried on each call until the loader returns an index. The arrays are created only on that
	 * first success, sized from index.slotCount, so later calls never resize them.
	 */
	synchronized boolean ensureIndex(int unused) {
		try {
			if (this.index == null) {
				this.index = this.loader.getIndex((byte) 112);
				if (this.index == null) {
					return false;
				}
				this.rawData = new Object[12244761 * this.index.slotCount];
				this.decoded = new Object[this.index.slotCount * 12244761][];
			}
			return true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.t(" + ')');
		}
	}

	/**
	 * Same lazy index fetch as ensureIndex, without error tagging.
	 */
	synchronized boolean loadIndex() {
		if (this.index == null) {
			this.index = this.loader.getIndex((byte) 113);
			if (this.index == null) {
				return false;
			}
			this.rawData = new Object[12244761 * this.index.slotCount];
			this.decoded = new Object[this.index.slotCount * 12244761][];
		}
		return true;
	}

	/**
	 * The argument is tested as a group slot: it must lie in range and have a non-zero length.
	 * With strictChecks on, a failing id throws IllegalArgumentException carrying the id.
	 */
	synchronized boolean isValidFileId(int fileId) {
		if (!this.ensureIndex(-936166920)) {
			return false;
		} else if (fileId >= 0 && fileId < this.index.lengths.length && this.index.lengths[fileId] != 0) {
			return true;
		} else if (Archive.strictChecks) {
			throw new IllegalArgumentException(Integer.toString(fileId));
		} else {
			return false;
		}
	}

	/**
	 * Same group-slot test as isValidGroup.
	 */
	synchronized boolean isValidEntrySlot(int groupId) {
		if (!(this.ensureIndex(-1588443968))) {
			return false;
		} else if (groupId >= 0 && groupId < this.index.lengths.length && this.index.lengths[groupId] != 0) {
			return true;
		} else if (Archive.strictChecks) {
			throw new IllegalArgumentException(Integer.toString(groupId));
		} else {
			return false;
		}
	}

	/**
	 * Same group-slot test as isValidGroup.
	 */
	synchronized boolean isValidEntry(int groupId) {
		if (!(this.ensureIndex(2005864664))) {
			return false;
		} else if (groupId >= 0 && groupId < this.index.lengths.length && this.index.lengths[groupId] != 0) {
			return true;
		} else if (Archive.strictChecks) {
			throw new IllegalArgumentException(Integer.toString(groupId));
		} else {
			return false;
		}
	}

	/**
	 * Same group-slot test as isValidGroup.
	 */
	synchronized boolean isValidGroupId(int groupId) {
		if (!(this.ensureIndex(614687939))) {
			return false;
		} else if (groupId >= 0 && groupId < this.index.lengths.length && this.index.lengths[groupId] != 0) {
			return true;
		} else if (Archive.strictChecks) {
			throw new IllegalArgumentException(Integer.toString(groupId));
		} else {
			return false;
		}
	}

	/**
	 * With lengths {3, 0, 2}, ids 0 and 2 pass, while 1 (empty slot), 3 (past the end) and -1
	 * fail. The failures return false, or throw when strictChecks is set. Name lookups pass
	 * negative miss ids here.
	 */
	synchronized boolean isValidGroup(int groupId, int unused) {
		try {
			if (!(this.ensureIndex(298329501))) {
				return false;
			} else if (groupId >= 0 && groupId < this.index.lengths.length && this.index.lengths[groupId] != 0) {
				return true;
			} else if (Archive.strictChecks) {
				throw new IllegalArgumentException(Integer.toString(groupId));
			} else {
				return false;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.g(" + ')');
		}
	}

	/**
	 * Bounds-checks fileId against the slot capacity lengths[groupId], not against the files
	 * actually listed. With lengths 6 and ids {0, 5}, file 4 passes here, but no decode fills that
	 * slot, so a read of it returns null.
	 */
	public synchronized boolean isValidFile(int groupId, int fileId, byte unused) {
		try {
			if (!this.ensureIndex(798521424)) {
				return false;
			} else if (groupId >= 0 && fileId >= 0 && groupId < this.index.lengths.length && fileId < this.index.lengths[groupId]) {
				return true;
			} else if (Archive.strictChecks) {
				// The message holds both ids, separated by a space, so the failing pair shows in
				// the exception.
				throw new IllegalArgumentException(groupId + " " + fileId);
			} else {
				return false;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.o(" + ')');
		}
	}

	public synchronized boolean isFileInRange(int groupId, int fileId) {
		if (!(this.ensureIndex(463964104))) {
			return false;
		} else if (groupId >= 0 && fileId >= 0 && groupId < this.index.lengths.length && fileId < this.index.lengths[groupId]) {
			return true;
		} else if (Archive.strictChecks) {
			throw new IllegalArgumentException(groupId + " " + fileId);
		} else {
			return false;
		}
	}

	/** containsFileAt under the name that ClientState2's overlay draws call. */
	public boolean hasFileAt(int fileId, byte value) {
		return this.containsFileAt(fileId, value);
	}

	/**
	 * Range check with the single-id addressing of hasIndex; its caller's byte argument is not
	 * read.
	 */
	public boolean containsFileAt(int fileId, byte value) {
		try {
			if (!(this.ensureIndex(-1874528368))) {
				return false;
			} else if (this.index.lengths.length == 1) {
				return this.isValidFile(0, fileId, (byte) 1);
			} else if (!this.isValidGroup(fileId, -2132291199)) {
				return false;
			} else if (this.index.lengths[fileId] == 1) {
				return this.isValidFile(fileId, 0, (byte) 1);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.e(" + ')');
		}
	}

	public boolean prepareEntry(int groupId, int unused) {
		return this.checkFile(groupId, unused);
	}

	/** checkFile (nj.x) under the name that PageDefinition's first-commit lines call it by. */
	public boolean isReady(int groupId, int unused) {
		return this.checkFile(groupId, unused);
	}

	/**
	 * Loading counterpart of hasIndex. It uses the same single-id addressing but calls hasFile, so
	 * it can trigger loadRaw. A group with more than one file slot makes it throw.
	 */
	public synchronized boolean checkFile(int groupId, int unused) {
		try {
			if (!(this.ensureIndex(-435989873))) {
				return false;
			} else if (1 == this.index.lengths.length) {
				return this.hasFile(0, groupId, -279382890);
			} else if (!this.isValidGroup(groupId, -887527547)) {
				return false;
			} else if (this.index.lengths[groupId] == 1) {
				return this.hasFile(groupId, 0, -873414261);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.x(" + ')');
		}
	}

	/** checkFile (nj.x) under the name that BigViewMode's first-commit lines call. */
	public boolean hasEntry(int groupId, int unused) {
		return this.checkFile(groupId, unused);
	}

	/** checkFile (nj.x) under the name that TimeUtil2's first-commit lines call it by. */
	public boolean put(int groupId, int unused) {
		return this.checkFile(groupId, unused);
	}

	/** checkFile (nj.x) under the name that DisplayMode3's first-commit lines call. */
	public boolean isLoaded(int groupId, int unused) {
		return this.checkFile(groupId, unused);
	}

	/**
	 * Reads a file with no decryption key. Because it goes straight to loadFile, a group with more
	 * than one file is allowed here.
	 */
	public byte[] getFileAlt(int groupId, int fileId) {
		return this.loadFile(groupId, fileId, (int[]) null, 389759496);
	}

	/**
	 * getSingleFile under the call form of the loaders (ArchiveLoader, GameLoader's settings and
	 * definition lists, SoundEffectTask): each passes a file id and the guard of getSingleFile.
	 */
	public byte[] getFile(int groupId, int fileId) {
		return this.getSingleFile(groupId, fileId);
	}

	/** The form that the definition caches and page readers call: same as getFileChecked. */
	public byte[] getFile(int groupId, int fileId, int unused) {
		return this.getFileChecked(groupId, fileId, unused);
	}

	/** Same as loadFile: a file of a group that may be encrypted with key. */
	public byte[] getFile(int groupId, int fileId, int[] key, int unused) {
		return this.loadFile(groupId, fileId, key, unused);
	}

	/** Same as isFileReady: whether the group's data is held, asking for it when not. */
	public boolean isGroupReady(int groupId, int unused) {
		return this.isFileReady(groupId, unused);
	}

	/**
	 * A read either returns the file's bytes or returns null when they are not yet available. The
	 * storage mode can then release what was just decoded, so a second read of the same file may
	 * need the loader again.
	 */
	public synchronized byte[] loadFile(int groupId, int fileId, int[] key, int unused) {
		try {
			if (!this.isValidFile(groupId, fileId, (byte) 1)) {
				return null;
			} else {
				byte[] data = null;
				// decodeFile is tried first using whatever raw data is already held; loadRaw is
				// asked only when that fails. If the second attempt also fails, the data has not
				// arrived and the read returns null.
				if ((null == this.decoded[groupId] || this.decoded[groupId][fileId] == null) && !this.decodeFile(groupId, fileId, key, 1114696039)) {
					this.loadRaw(groupId, 898125000);
					if (!this.decodeFile(groupId, fileId, key, -821226839)) {
						return null;
					}
				}
				// A successful decodeFile always allocates decoded[groupId], so a null here cannot
				// come from a normal decode.
				if (null == this.decoded[groupId]) {
					throw new RuntimeException("");
				}
				if (this.decoded[groupId][fileId] != null) {
					// asByteArray accepts both stored forms, the array wrapped by
					// ViewMode.wrapBuffer and the plain array. A null from it is treated as an
					// error, not as a missing file.
					data = ByteArrays.asByteArray(this.decoded[groupId][fileId], false);
					if (data == null) {
						throw new RuntimeException("");
					}
				}
				// Decoded data is released only after a non-null read. For example, in mode 1 on a
				// group with one slot, both the file and the group's array are cleared. In mode 2
				// the whole group is cleared even when other files were decoded.
				if (data != null) {
					if (-1765516163 * this.storageMode == 1) {
						this.decoded[groupId][fileId] = null;
						if (1 == this.index.lengths[groupId]) {
							this.decoded[groupId] = null;
						}
					} else if (2 == this.storageMode * -1765516163) {
						this.decoded[groupId] = null;
					}
				}
				return data;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.i(" + ')');
		}
	}

	/**
	 * Same read sequence as loadFile without error tagging: decode, fetch on failure, decode
	 * again, unwrap, then release by storage mode.
	 */
	public synchronized byte[] readFileData(int groupId, int fileId, int[] key) {
		if (!this.isValidFile(groupId, fileId, (byte) 1)) {
			return null;
		} else {
			byte[] data = null;
			if ((null == this.decoded[groupId] || this.decoded[groupId][fileId] == null) && !this.decodeFile(groupId, fileId, key, -224392402)) {
				this.loadRaw(groupId, 898125000);
				if (!this.decodeFile(groupId, fileId, key, 452406787)) {
					return null;
				}
			}
			if (null == this.decoded[groupId]) {
				throw new RuntimeException("");
			}
			if (this.decoded[groupId][fileId] != null) {
				data = ByteArrays.asByteArray(this.decoded[groupId][fileId], false);
				if (data == null) {
					throw new RuntimeException("");
				}
			}
			if (data != null) {
				if (-1765516163 * this.storageMode == 1) {
					this.decoded[groupId][fileId] = null;
					if (1 == this.index.lengths[groupId]) {
						this.decoded[groupId] = null;
					}
				} else if (2 == this.storageMode * -1765516163) {
					this.decoded[groupId] = null;
				}
			}
			return data;
		}
	}

	/**
	 * The keyless read used by getSingleFile and getNamedFile.
	 */
	public byte[] getFileChecked(int groupId, int fileId, int unused) {
		try {
			return this.loadFile(groupId, fileId, (int[]) null, 1817301429);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.a(" + ')');
		}
	}

	/** getFileChecked (nj.a) under the name that TextureFormat's first-commit lines call it by. */
	public byte[] read(int groupId, int fileId, int unused) {
		return this.getFileChecked(groupId, fileId, unused);
	}

	/**
	 * Forwards the group id to the loader's releaseGroup without touching this archive's own
	 * arrays.
	 */
	public void releaseFileB(int fileId) {
		this.loader.releaseGroup(fileId, (byte) -28);
	}

	/**
	 * Forwards to the loader like releaseFileB; rawData and decoded stay as they are.
	 */
	public void releaseFileA(int fileId) {
		this.loader.releaseGroup(fileId, (byte) -8);
	}

	/**
	 * Same read sequence as loadFile.
	 */
	public synchronized byte[] readFileRaw(int groupId, int fileId, int[] key) {
		if (!this.isValidFile(groupId, fileId, (byte) 1)) {
			return null;
		} else {
			byte[] data = null;
			if ((null == this.decoded[groupId] || this.decoded[groupId][fileId] == null) && !this.decodeFile(groupId, fileId, key, -1975875046)) {
				this.loadRaw(groupId, 898125000);
				if (!this.decodeFile(groupId, fileId, key, 287809739)) {
					return null;
				}
			}
			if (null == this.decoded[groupId]) {
				throw new RuntimeException("");
			}
			if (this.decoded[groupId][fileId] != null) {
				data = ByteArrays.asByteArray(this.decoded[groupId][fileId], false);
				if (data == null) {
					throw new RuntimeException("");
				}
			}
			if (data != null) {
				if (-1765516163 * this.storageMode == 1) {
					this.decoded[groupId][fileId] = null;
					if (1 == this.index.lengths[groupId]) {
						this.decoded[groupId] = null;
					}
				} else if (2 == this.storageMode * -1765516163) {
					this.decoded[groupId] = null;
				}
			}
			return data;
		}
	}

	/**
	 * Same read sequence as loadFile.
	 */
	public synchronized byte[] readFileBuffer(int groupId, int fileId, int[] key) {
		if (!this.isValidFile(groupId, fileId, (byte) 1)) {
			return null;
		} else {
			byte[] data = null;
			if ((null == this.decoded[groupId] || this.decoded[groupId][fileId] == null) && !this.decodeFile(groupId, fileId, key, -1271334829)) {
				this.loadRaw(groupId, 898125000);
				if (!this.decodeFile(groupId, fileId, key, 1872596309)) {
					return null;
				}
			}
			if (null == this.decoded[groupId]) {
				throw new RuntimeException("");
			}
			if (this.decoded[groupId][fileId] != null) {
				data = ByteArrays.asByteArray(this.decoded[groupId][fileId], false);
				if (data == null) {
					throw new RuntimeException("");
				}
			}
			if (data != null) {
				if (-1765516163 * this.storageMode == 1) {
					this.decoded[groupId][fileId] = null;
					if (1 == this.index.lengths[groupId]) {
						this.decoded[groupId] = null;
					}
				} else if (2 == this.storageMode * -1765516163) {
					this.decoded[groupId] = null;
				}
			}
			return data;
		}
	}

	/**
	 * Returns false only when the group is invalid or its raw bytes are absent, which loadFile
	 * treats as a cue to fetch. Any true result means decoded[groupId] exists, though in mode 2 it
	 * may hold only the requested file.
	 */
	synchronized boolean decodeFile(int groupId, int fileId, int[] key, int unused) {
		try {
			if (!this.isValidGroup(groupId, -2034788841)) {
				return false;
			}
			if (null == this.rawData[groupId]) {
				return false;
			}
			// counts is how many files the group lists, and subIds, when present, gives their ids.
			// A null subIds means the ids run from 0 to counts - 1.
			int fileCount = this.index.counts[groupId];
			int[] fileIds = this.index.subIds[groupId];
			if (this.decoded[groupId] == null) {
				this.decoded[groupId] = new Object[this.index.lengths[groupId]];
			}
			Object[] files = this.decoded[groupId];
			boolean complete = true;
			// If every listed file is already decoded, unpacking is skipped. The first missing
			// file ends the scan and forces a full unpack.
			for (int pos = 0; pos < fileCount; pos++) {
				int id;
				if (null == fileIds) {
					id = pos;
				} else {
					id = fileIds[pos];
				}
				if (files[id] == null) {
					complete = false;
					break;
				}
			}
			if (complete) {
				return true;
			}
			byte[] container;
			// a non-zero key means the data behind the container header is encrypted
			if (null != key && (0 != key[0] || key[1] != 0 || key[2] != 0 || 0 != key[3])) {
				container = ByteArrays.asByteArray(this.rawData[groupId], true);
				ByteStream stream = new ByteStream(container);
				// The decrypted range starts after the 5-byte header of one type byte and one int.
				// It ends at the header length plus the packed size. For example, a compressed
				// group with packed size 100 has a 9-byte header, so bytes 5 to 109 are decrypted.
				stream.decrypt(key, 5, (stream.readUnsignedByte((byte) -1) == 0 ? 5 : 9) + stream.readInt((byte) 106), -617549847);
			} else {
				container = ByteArrays.asByteArray(this.rawData[groupId], false);
			}
			byte[] unpacked;
			try {
				// On an unpack failure, the rethrown message records whether a key was given, the
				// group, the container length, CRCs over the whole container and over all but its
				// last 2 bytes, the index's size for the group and the index checksum.
				unpacked = GameUtil.unpackBytes(container, (byte) -29);
			} catch (RuntimeException ex) {
				throw ErrorWrapper.wrap(ex,
						(null != key) + " " + groupId + " " + container.length + " " + Checksum.computeCrc(container, container.length, -1549276908) + " "
						+ Checksum.computeCrc(container, container.length - 2, -394370859) + " " + this.index.sizes[groupId] + " " + -585899135 * this.index.checksum);
			}
			// With decodeOnRead, the raw bytes are dropped only after unpacking succeeds, so a
			// failed unpack keeps them. Any later decode of this group needs loadRaw again, which
			// loadFile does when decodeFile returns false.
			if (this.decodeOnRead) {
				this.rawData[groupId] = null;
			}
			if (fileCount > 1) {
				// the last byte holds the chunk count, preceded by a table of delta-coded chunk sizes per file
				if (2 != -1765516163 * this.storageMode) {
					// Worked layout: fileCount 2 with 25 unpacked bytes. Byte 24 gives chunkCount
					// 1, so tableStart is 24 - 4*2*1 = 16. The ints at 16 and 20 are deltas, for
					// example 10 then -4, which give sizes 10 and 6. File 0 takes bytes 0 to 9 and
					// file 1 takes bytes 10 to 15.
					int length = unpacked.length;
					length--;
					int chunkCount = unpacked[length] & 0xff;
					int tableStart = length - 4 * (fileCount * chunkCount);
					ByteStream stream = new ByteStream(unpacked);
					int[] sizes = new int[fileCount];
					// First pass: the table is read only to total each file's size across chunks.
					// The running chunkSize restarts at 0 for each chunk.
					stream.position = tableStart * -1923831935;
					for (int chunk = 0; chunk < chunkCount; chunk++) {
						int chunkSize = 0;
						for (int file = 0; file < fileCount; file++) {
							chunkSize += stream.readInt((byte) 43);
							sizes[file] += chunkSize;
						}
					}
					byte[][] fileData = new byte[fileCount][];
					for (int file = 0; file < fileCount; file++) {
						fileData[file] = new byte[sizes[file]];
						// Each size is reset to 0 so the same array can track each file's write
						// offset during the copy pass.
						sizes[file] = 0;
					}
					// Second pass: the table is read again from its start. offset walks the data
					// area in table order, which is file by file within each chunk.
					stream.position = tableStart * -1923831935;
					int offset = 0;
					for (int chunk = 0; chunk < chunkCount; chunk++) {
						int chunkSize = 0;
						for (int file = 0; file < fileCount; file++) {
							chunkSize += stream.readInt((byte) 74);
							System.arraycopy(unpacked, offset, fileData[file], sizes[file], chunkSize);
							sizes[file] += chunkSize;
							offset += chunkSize;
						}
					}
					for (int file = 0; file < fileCount; file++) {
						int id;
						if (null == fileIds) {
							id = file;
						} else {
							id = fileIds[file];
						}
						// Mode 0 keeps each file wrapped, the same way loadRaw wraps raw data.
						// Other modes store plain arrays. ByteArrays.asByteArray accepts either form.
						if (-1765516163 * this.storageMode == 0) {
							files[id] = ViewMode.wrapBuffer(fileData[file], false, -872319257);
						} else {
							files[id] = fileData[file];
						}
					}
				} else {
					// Storage mode 2 extracts only the requested fileId and leaves every other
					// slot null, so the next read of a different file unpacks the group again.
					// That needs the raw bytes, which decodeOnRead may have dropped.
					int length = unpacked.length;
					length--;
					int chunkCount = unpacked[length] & 0xff;
					int tableStart = length - chunkCount * fileCount * 4;
					ByteStream stream = new ByteStream(unpacked);
					int totalSize = 0;
					int foundId = 0;
					stream.position = -1923831935 * tableStart;
					for (int chunk = 0; chunk < chunkCount; chunk++) {
						int chunkSize = 0;
						for (int file = 0; file < fileCount; file++) {
							chunkSize += stream.readInt((byte) 64);
							int id;
							if (fileIds == null) {
								id = file;
							} else {
								id = fileIds[file];
							}
							// Only the requested file's chunk sizes are summed. For example, if it
							// has chunks of 8 and 4 bytes, totalSize becomes 12 and a 12-byte
							// array is filled in the next pass.
							if (id == fileId) {
								totalSize += chunkSize;
								foundId = id;
							}
						}
					}
					// When the requested id is not listed, or all its chunks are empty, nothing is
					// stored. The caller then finds the slot null and returns no data.
					if (0 == totalSize) {
						return true;
					}
					byte[] data = new byte[totalSize];
					int written = 0;
					stream.position = -1923831935 * tableStart;
					int offset = 0;
					for (int chunk = 0; chunk < chunkCount; chunk++) {
						int chunkSize = 0;
						for (int file = 0; file < fileCount; file++) {
							chunkSize += stream.readInt((byte) 94);
							int id;
							if (null == fileIds) {
								id = file;
							} else {
								id = fileIds[file];
							}
							if (id == fileId) {
								System.arraycopy(unpacked, offset, data, written, chunkSize);
								written += chunkSize;
							}
							// offset advances past every file's chunk, not just the wanted one, so
							// the copy source stays aligned with the table.
							offset += chunkSize;
						}
					}
					// foundId equals fileId whenever totalSize is non-zero, because it is set only
					// on a match.
					files[foundId] = data;
				}
			} else {
				// A single-file group has no chunk table, so the whole unpacked buffer is the
				// file. Its id is 0 when there is no subIds, or the first listed id otherwise.
				int id;
				if (null == fileIds) {
					id = 0;
				} else {
					id = fileIds[0];
				}
				if (0 == this.storageMode * -1765516163) {
					files[id] = ViewMode.wrapBuffer(unpacked, false, -402531089);
				} else {
					files[id] = unpacked;
				}
			}
			return true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.n(" + ')');
		}
	}

	/**
	 * Keyless counterpart of checkFile. In a single-group archive it reads file fileId of group 0;
	 * otherwise it reads file 0 of group fileId, which must have exactly one slot, or it throws.
	 */
	public synchronized byte[] getSingleFile(int fileId, int unused) {
		try {
			if (!(this.ensureIndex(-766550036))) {
				return null;
			} else if (this.index.lengths.length == 1) {
				return this.getFileChecked(0, fileId, -2001603239);
			} else if (!this.isValidGroup(fileId, 55254924)) {
				return null;
			} else if (1 == this.index.lengths[fileId]) {
				return this.getFileChecked(fileId, 0, -2030845466);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.r(" + ')');
		}
	}

	/**
	 * Resolves both names and reads the file without a key. A file-name miss gives a negative file
	 * id, so loadFile returns null there, or throws under strictChecks.
	 */
	public synchronized byte[] getNamedFile(String groupName, String fileName, byte unused) {
		try {
			if (!this.ensureIndex(816290774)) {
				return null;
			} else {
				String lowerGroup = groupName.toLowerCase();
				String lowerFile = fileName.toLowerCase();
				int groupId = this.index.index.findSafe(HashUtil.hashString(lowerGroup, -155492245), 1301822466);
				if (!this.isValidGroup(groupId, -1114378740)) {
					return null;
				}
				return this.getFileChecked(groupId, this.index.subIndexes[groupId].findSafe(HashUtil.hashString(lowerFile, 146506261), 1301822466), -1864540154);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.ah(" + ')');
		}
	}

	/**
	 * When the index has explicit ids, the index's own array is returned, so writing to the result
	 * changes the index. Otherwise a new array 0 to counts - 1 is built on each call; for example,
	 * counts 3 gives {0, 1, 2}.
	 */
	public synchronized int[] getFileIds(int groupId, int unused) {
		try {
			if (!this.isValidGroup(groupId, 1864710333)) {
				return null;
			} else {
				int[] ids = this.index.subIds[groupId];
				if (ids == null) {
					ids = new int[this.index.counts[groupId]];
					for (int pos = 0; pos < ids.length; pos++) {
						ids[pos] = pos;
					}
				}
				return ids;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.q(" + ')');
		}
	}

	/**
	 * Returns -1 instead of a count while the index is unavailable, and the number of group slots
	 * once it is loaded.
	 */
	public int getGroupCount(byte unused) {
		try {
			if (!this.ensureIndex(1573824607)) {
				return -1;
			} else {
				return this.index.lengths.length;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.s(" + ')');
		}
	}

	/** getGroupCount (nj.s) under the name that ArchiveCache's first-commit lines call. */
	public int groupCount(byte unused) {
		return this.getGroupCount(unused);
	}

	/**
	 * Drops only the decoded files. rawData stays, so the next read decodes again without asking
	 * the loader, unless decodeOnRead already released the raw bytes.
	 */
	public synchronized void clearGroup(int groupId, int unused) {
		try {
			if (this.isValidGroup(groupId, 1995898548)) {
				if (null != this.decoded) {
					this.decoded[groupId] = null;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.m(" + ')');
		}
	}

	/**
	 * Same as clearGroup without error tagging; the decoded null check guards the case where the
	 * index was never loaded.
	 */
	public synchronized void discardEntry(int groupId) {
		if (this.isValidGroup(groupId, 1376888311)) {
			if (null != this.decoded) {
				this.decoded[groupId] = null;
			}
		}
	}

	/**
	 * Forwards the group id to the loader's releaseGroup; this archive's caches stay as they are.
	 */
	public void releaseSlot(int fileId, int unused) {
		try {
			this.loader.releaseGroup(fileId, (byte) -100);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.h(" + ')');
		}
	}

	/**
	 * includeIndex clears the group-name tables and includeDecoded clears the per-group file-name
	 * tables. Name-based lookups here read index.index and subIndexes, which these calls set to
	 * null.
	 */
	public void flushCaches(boolean includeIndex, boolean includeDecoded) {
		if (this.ensureIndex(1290261788)) {
			if (includeIndex) {
				this.index.lookupIndex = null;
				this.index.index = null;
			}
			if (includeDecoded) {
				this.index.subValues = (int[][]) null;
				this.index.subIndexes = null;
			}
		}
	}

	/**
	 * Same table clearing as flushCaches. ensureIndex runs first, so this call can itself fetch
	 * the index.
	 */
	public void resetCaches(boolean includeIndex, boolean includeRevision) {
		if (this.ensureIndex(-1580459725)) {
			if (includeIndex) {
				this.index.lookupIndex = null;
				this.index.index = null;
			}
			if (includeRevision) {
				this.index.subValues = (int[][]) null;
				this.index.subIndexes = null;
			}
		}
	}

	/**
	 * Error-tagged form of the table clearing, called through configureCaching.
	 */
	public void resetCachesChecked(boolean includeIndex, boolean includeRevision, int unused) {
		try {
			if (this.ensureIndex(-583671153)) {
				if (includeIndex) {
					this.index.lookupIndex = null;
					this.index.index = null;
				}
				if (includeRevision) {
					this.index.subValues = (int[][]) null;
					this.index.subIndexes = null;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.u(" + ')');
		}
	}

	/**
	 * Each group slot with listed files weighs 100 points. For example, three groups at 100, 50
	 * and 0 percent give 150 out of 300, which returns 50. Slots with counts 0 are skipped, and an
	 * archive with none reports 100.
	 */
	public synchronized int getLoadedPercent() {
		if (!this.ensureIndex(361534741)) {
			return 0;
		} else {
			int total = 0;
			int loaded = 0;
			for (int groupId = 0; groupId < this.rawData.length; ++groupId) {
				if (this.index.counts[groupId] > 0) {
					total += 100;
					loaded += this.getFileProgress(groupId, (byte) 123);
				}
			}
			if (total == 0) {
				return 100;
			}
			return 100 * loaded / total;
		}
	}

	/**
	 * Unlike the progress methods, this one has no fallback value and throws IllegalStateException
	 * while the index is not yet available.
	 */
	public int getRevision() {
		if (!this.ensureIndex(-1045447534)) {
			throw new IllegalStateException("");
		} else {
			return this.index.checksum * -585899135;
		}
	}

	/**
	 * Same checksum as getRevision, with error tagging; getChecksum and getCrc resolve to it.
	 */
	public int getVersion(int unused) {
		try {
			if (!this.ensureIndex(-230548034)) {
				throw new IllegalStateException("");
			} else {
				return this.index.checksum * -585899135;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.b(" + ')');
		}
	}

	/** getVersion (nj.b) under the name that GameLoader's first-commit lines call. */
	public int getCrc(int unused) {
		return this.getVersion(unused);
	}

	/**
	 * Same weighted average as getLoadedPercent.
	 */
	public synchronized int getReadyProgress() {
		if (!this.ensureIndex(-1579260153)) {
			return 0;
		} else {
			int total = 0;
			int loaded = 0;
			for (int groupId = 0; groupId < this.rawData.length; ++groupId) {
				if (this.index.counts[groupId] > 0) {
					total += 100;
					loaded += this.getFileProgress(groupId, (byte) 46);
				}
			}
			if (total == 0) {
				return 100;
			}
			return 100 * loaded / total;
		}
	}

	/**
	 * Held raw bytes count as 100 percent; otherwise the loader reports the group's progress.
	 * Invalid ids give 0, or throw under strictChecks.
	 */
	synchronized int getReadyPercent(int groupId) {
		if (!(this.isValidGroup(groupId, 1870709211))) {
			return 0;
		} else if (this.rawData[groupId] != null) {
			return 100;
		} else {
			return this.loader.getGroupProgress(groupId, -1875370387);
		}
	}

	/**
	 * Same per-group rule as getReadyPercent.
	 */
	synchronized int getLoadPercent(int groupId) {
		if (!this.isValidGroup(groupId, 1474500478)) {
			return 0;
		} else if (this.rawData[groupId] != null) {
			return 100;
		} else {
			return this.loader.getGroupProgress(groupId, -1949214840);
		}
	}

	/**
	 * The per-group figure that every archive-wide progress method sums.
	 */
	synchronized int getFileProgress(int groupId, byte unused) {
		try {
			if (!this.isValidGroup(groupId, -1453906903)) {
				return 0;
			} else if (this.rawData[groupId] != null) {
				return 100;
			} else {
				return this.loader.getGroupProgress(groupId, 657088750);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.w(" + ')');
		}
	}

	/**
	 * Same weighted average as getLoadedPercent.
	 */
	public synchronized int getAverageProgress() {
		if (!this.ensureIndex(-424468873)) {
			return 0;
		} else {
			int total = 0;
			int loaded = 0;
			for (int groupId = 0; groupId < this.rawData.length; ++groupId) {
				if (this.index.counts[groupId] > 0) {
					total += 100;
					loaded += this.getFileProgress(groupId, (byte) 49);
				}
			}
			if (total == 0) {
				return 100;
			}
			return 100 * loaded / total;
		}
	}

	/**
	 * Same weighted average as getLoadedPercent.
	 */
	public synchronized int getTotalProgress() {
		if (!this.ensureIndex(-1865606728)) {
			return 0;
		} else {
			int total = 0;
			int loaded = 0;
			for (int groupId = 0; groupId < this.rawData.length; ++groupId) {
				if (this.index.counts[groupId] > 0) {
					total += 100;
					loaded += this.getFileProgress(groupId, (byte) 65);
				}
			}
			if (total == 0) {
				return 100;
			}
			return 100 * loaded / total;
		}
	}

	/**
	 * Same weighted average as getLoadedPercent.
	 */
	public synchronized int getCompletionPercent() {
		if (!this.ensureIndex(507152907)) {
			return 0;
		} else {
			int total = 0;
			int loaded = 0;
			for (int groupId = 0; groupId < this.rawData.length; ++groupId) {
				if (this.index.counts[groupId] > 0) {
					total += 100;
					loaded += this.getFileProgress(groupId, (byte) 47);
				}
			}
			if (total == 0) {
				return 100;
			}
			return 100 * loaded / total;
		}
	}

	/**
	 * Error-tagged form of the weighted average, reached through getOverallProgress.
	 */
	public synchronized int getLoadedPercent(byte unused) {
		try {
			if (!this.ensureIndex(2091367185)) {
				return 0;
			} else {
				int total = 0;
				int loaded = 0;
				for (int groupId = 0; groupId < this.rawData.length; ++groupId) {
					if (this.index.counts[groupId] > 0) {
						total += 100;
						loaded += this.getFileProgress(groupId, (byte) 15);
					}
				}
				if (total == 0) {
					return 100;
				}
				return 100 * loaded / total;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.c(" + ')');
		}
	}

	/** getLoadedPercent (nj.c) under the name that CapacityProvider's first-commit lines call. */
	public int getOverallProgress(byte unused) {
		return this.getLoadedPercent(unused);
	}

	/**
	 * A name miss passes a negative id to getFileProgress, which reports 0, or throws under
	 * strictChecks.
	 */
	public int getNamedProgress(String archiveName, byte unused) {
		try {
			if (!(this.ensureIndex(2048829151))) {
				return 0;
			} else {
				String lowerName = archiveName.toLowerCase();
				return this.getFileProgress(this.index.index.findSafe(HashUtil.hashString(lowerName, -858512918), 1301822466), (byte) 52);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.ak(" + ')');
		}
	}

	/**
	 * Forwards to getNamedProgress, so an unknown name gives 0.
	 */
	public int loadPercent(String archiveName, byte unused) {
		return this.getNamedProgress(archiveName, unused);
	}

	/**
	 * Name-based progress for one group, using the same miss handling as getNamedProgress.
	 */
	public int getLoadProgressByName(String name) {
		if (!this.ensureIndex(-1842641484)) {
			return 0;
		} else {
			String lowerName = name.toLowerCase();
			return this.getFileProgress(this.index.index.findSafe(HashUtil.hashString(lowerName, -1017459808), 1301822466), (byte) 50);
		}
	}

	/**
	 * Same name-based progress as getNamedProgress, without error tagging.
	 */
	public int getFileProgressByName(String group) {
		if (!this.ensureIndex(-1518348361)) {
			return 0;
		} else {
			String lowerName = group.toLowerCase();
			return this.getFileProgress(this.index.index.findSafe(HashUtil.hashString(lowerName, -884676398), 1301822466), (byte) 119);
		}
	}

	/**
	 * Same name-based progress as getNamedProgress.
	 */
	public int getStatusByName(String name) {
		if (!this.ensureIndex(-1358446910)) {
			return 0;
		} else {
			String lowerName = name.toLowerCase();
			return this.getFileProgress(this.index.index.findSafe(HashUtil.hashString(lowerName, 446925679), 1301822466), (byte) 29);
		}
	}

	/**
	 * Same name-based progress as getNamedProgress.
	 */
	public int getReadyPercentByName(String name) {
		if (!this.ensureIndex(375883235)) {
			return 0;
		} else {
			String lowerName = name.toLowerCase();
			return this.getFileProgress(this.index.index.findSafe(HashUtil.hashString(lowerName, 433230763), 1301822466), (byte) 58);
		}
	}

	/**
	 * Same name-based progress as getNamedProgress.
	 */
	public int getLoadPercentByName(String name) {
		if (!this.ensureIndex(-1753836910)) {
			return 0;
		} else {
			String lowerName = name.toLowerCase();
			return this.getFileProgress(this.index.index.findSafe(HashUtil.hashString(lowerName, 1757698650), 1301822466), (byte) 67);
		}
	}

	/**
	 * Same name-based progress as getNamedProgress.
	 */
	public int getStateByName(String name) {
		if (!this.ensureIndex(554692850)) {
			return 0;
		} else {
			String lowerName = name.toLowerCase();
			return this.getFileProgress(this.index.index.findSafe(HashUtil.hashString(lowerName, -141220631), 1301822466), (byte) 106);
		}
	}

	/**
	 * Lowers the frame's int stack pointer, then reads three consecutive slots from the new
	 * position. The first two go straight to SoundTrack.beginSelection, and the third goes through
	 * BitUtil.lookupEntry first.
	 */
	static final void dispatchCall(ScriptState3 frame, int unused) {
		try {
			frame.intSp -= 466065619;
			int first = frame.intStack[frame.intSp * 1459453457];
			int second = frame.intStack[1 + frame.intSp * 1459453457];
			SoundTrack.beginSelection(BitUtil.lookupEntry(frame.intStack[2 + frame.intSp * 1459453457], -1645061086), first, second, -1888760245);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.tr(" + ')');
		}
	}

	/**
	 * Header layout: one compression byte and the packed size, then, for any type other than 0,
	 * the unpacked size. Type 0 copies packedSize bytes after the 5-byte header. Type 1 hands the
	 * packed data, starting at offset 9 (1 + 4 + 4), to BlockCopier. Any other type uses the
	 * shared decompressor.
	 */
	static final byte[] decompressData(byte[] packed) {
		ByteStream stream = new ByteStream(packed);
		int compression = stream.readUnsignedByte((byte) -1);
		int packedSize = stream.readInt((byte) 60);
		// Negative sizes are rejected in all cases, and sizes above maxSize are rejected when that
		// limit is set. The same test guards the unpacked size below, before any array is
		// allocated.
		if (packedSize < 0 || 1144572915 * Archive.maxSize != 0 && packedSize > 1144572915 * Archive.maxSize) {
			throw new RuntimeException();
		} else if (compression == 0) {
			byte[] data = new byte[packedSize];
			stream.readBytes(data, 0, packedSize, -116791425);
			return data;
		} else {
			int size = stream.readInt((byte) 4);
			if (size < 0 || 1144572915 * Archive.maxSize != 0 && size > 1144572915 * Archive.maxSize) {
				throw new RuntimeException();
			} else {
				byte[] data = new byte[size];
				if (compression == 1) {
					BlockCopier.decompress(data, size, packed, packedSize, 9);
				} else {
					// The decompressor is a single shared static instance, so its use is
					// serialized on the object itself.
					synchronized (Archive.decompressor) {
						Archive.decompressor.decompress(stream, data, -2081921272);
					}
				}
				return data;
			}
		}
	}

	/**
	 * Same header parsing and size limits as decompressData.
	 */
	static final byte[] unpackData(byte[] packed) {
		ByteStream stream = new ByteStream(packed);
		int compression = stream.readUnsignedByte((byte) -1);
		int packedSize = stream.readInt((byte) 101);
		if (packedSize < 0 || 1144572915 * Archive.maxSize != 0 && packedSize > 1144572915 * Archive.maxSize) {
			throw new RuntimeException();
		} else if (compression == 0) {
			byte[] data = new byte[packedSize];
			stream.readBytes(data, 0, packedSize, 1459521441);
			return data;
		} else {
			int size = stream.readInt((byte) 110);
			if (size < 0 || 1144572915 * Archive.maxSize != 0 && size > 1144572915 * Archive.maxSize) {
				throw new RuntimeException();
			} else {
				byte[] data = new byte[size];
				if (compression == 1) {
					BlockCopier.decompress(data, size, packed, packedSize, 9);
				} else {
					synchronized (Archive.decompressor) {
						Archive.decompressor.decompress(stream, data, -458691400);
					}
				}
				return data;
			}
		}
	}

	/**
	 * Same header parsing and size limits as decompressData.
	 */
	static final byte[] inflateData(byte[] packed) {
		ByteStream stream = new ByteStream(packed);
		int compression = stream.readUnsignedByte((byte) -1);
		int packedSize = stream.readInt((byte) 63);
		if (packedSize < 0 || 1144572915 * Archive.maxSize != 0 && packedSize > 1144572915 * Archive.maxSize) {
			throw new RuntimeException();
		} else if (compression == 0) {
			byte[] data = new byte[packedSize];
			stream.readBytes(data, 0, packedSize, 549738427);
			return data;
		} else {
			int size = stream.readInt((byte) 89);
			if (size < 0 || 1144572915 * Archive.maxSize != 0 && size > 1144572915 * Archive.maxSize) {
				throw new RuntimeException();
			} else {
				byte[] data = new byte[size];
				if (compression == 1) {
					BlockCopier.decompress(data, size, packed, packedSize, 9);
				} else {
					synchronized (Archive.decompressor) {
						Archive.decompressor.decompress(stream, data, -339376475);
					}
				}
				return data;
			}
		}
	}

	/**
	 * Same header parsing and size limits as decompressData.
	 */
	static final byte[] decodeData(byte[] packed) {
		ByteStream stream = new ByteStream(packed);
		int compression = stream.readUnsignedByte((byte) -1);
		int packedSize = stream.readInt((byte) 60);
		if (packedSize < 0 || 1144572915 * Archive.maxSize != 0 && packedSize > 1144572915 * Archive.maxSize) {
			throw new RuntimeException();
		} else if (compression == 0) {
			byte[] data = new byte[packedSize];
			stream.readBytes(data, 0, packedSize, 2069576543);
			return data;
		} else {
			int size = stream.readInt((byte) 118);
			if (size < 0 || 1144572915 * Archive.maxSize != 0 && size > 1144572915 * Archive.maxSize) {
				throw new RuntimeException();
			} else {
				byte[] data = new byte[size];
				if (compression == 1) {
					BlockCopier.decompress(data, size, packed, packedSize, 9);
				} else {
					synchronized (Archive.decompressor) {
						Archive.decompressor.decompress(stream, data, -1884133285);
					}
				}
				return data;
			}
		}
	}

	/**
	 * Needs ClientHolder.instance to exist and throws IllegalStateException otherwise. The
	 * listener is added to that instance's list, not to this archive.
	 */
	public static void addListener(FrameListener frameListener, int unused) {
		try {
			if (null == ClientHolder.instance) {
				throw new IllegalStateException("");
			} else {
				ClientHolder.instance.listeners.add(frameListener);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.h(" + ')');
		}
	}

	/**
	 * Reads the scaled BuildConfig.instances value; it does not depend on any archive.
	 */
	public static int getBuildNumber(int unused) {
		try {
			return 1720996529 * BuildConfig.instances;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nj.w(" + ')');
		}
	}


	/** getSingleFile (nj.r) under the name that ObjectType's first-commit lines call it by. */
	public byte[] readEntry(int fileId, int unused) {
		return this.getSingleFile(fileId, unused);
	}

	/** lookupFile (nj.z) under the name that ObjectType's first-commit lines call it by. */
	public int resolveEntry(int hash, int unused) {
		return this.lookupFile(hash, unused);
	}
}
