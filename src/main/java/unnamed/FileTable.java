/*
 * Keeps, for each table id and low flag, a growable pair of parallel arrays of file ids and
 * per-slot counts in the shared instances map. The map key is the table id with the sign bit set
 * when the flag is true. Static helpers write slots, blank them, read single entries and sum
 * counts, and the read helpers fetch tables through PathWalker.getCachedTable. The loadModel
 * variants turn a table's file ids, optionally remapped and transformed by an item's definition,
 * into one merged Model2 cached in modelCache under a CRC-64 of those inputs. A cached model is
 * rebuilt when the device reports that its flags differ from those requested, and any animator is
 * applied to a model derived from the cached one.
 */
package unnamed;

public class FileTable extends CacheNode {
    /**
     * Every table is stored here; the key is tableId with Integer.MIN_VALUE OR-ed in when the low
     * flag is set, so both variants of one id are separate entries.
     */
    static final ParamMap instances;
    /**
     * File id per slot, with -1 marking an empty slot; every method here replaces or resizes it
     * together with fileCounts, so the two keep the same length.
     */
    int[] fileIds;
    /**
     * Count paired with the file id at the same index; 0 for an empty slot.
     */
    int[] fileCounts;
    public static DefinitionCache2 sharedLoader;
    /**
     * Built models keyed by the CRC-64 from computeChecksum; emptied by resetModelCache,
     * clearModelCache, flushModelCache and resetLastIndex.
     */
    static final EndIndexHolder modelCache;

    /**
     * Returns -1 both for a missing table and for an index outside fileIds, which is also what an
     * empty slot holds, so callers cannot tell these cases apart.
     */
    public static int getFileId(final int tableId, final int index, final boolean lowPriority) {
        final FileTable fileTable = PathWalker.getCachedTable(tableId, lowPriority, (short) 494);
        if (fileTable == null) {
            return -1;
        }
        if (index < 0 || index >= fileTable.fileIds.length) {
            return -1;
        }
        return fileTable.fileIds[index];
    }

    // CRC-64 over the item id, the file ids, the frame indices and the priority flag; used as the model cache key
    long computeChecksum(final int[] m, final int itemId, final int[] frames, final boolean highPriority, final int color) {
		try {
	        final long[] table = ByteStream.CRC64_TABLE;
	        // The register starts with all bits set and no final XOR is applied, so the running
	        // register itself is returned.
	        long checksum = -1L;
	        // Only the two low bytes of itemId are fed, higher byte first: with itemId 0x1234 and
	        // the fresh register's low byte 0xFF, the first table index is 0xFF ^ 0x12 = 0xED.
	        checksum = (checksum >>> 8 ^ table[(int)((checksum ^ itemId >> 8) & 0xFFL)]);
	        checksum = (checksum >>> 8 ^ table[(int)((checksum ^ itemId) & 0xFFL)]);
	        // Each file id is fed as four bytes from most to least significant, so an empty slot
	        // of -1 contributes 0xFF four times.
	        for (int i = 0; i < m.length; ++i) {
	            checksum = (checksum >>> 8 ^ table[(int)((checksum ^ m[i] >> 24) & 0xFFL)]);
	            checksum = (checksum >>> 8 ^ table[(int)((checksum ^ m[i] >> 16) & 0xFFL)]);
	            checksum = (checksum >>> 8 ^ table[(int)((checksum ^ m[i] >> 8) & 0xFFL)]);
	            checksum = (checksum >>> 8 ^ table[(int)((checksum ^ m[i]) & 0xFFL)]);
	        }
	        // Only the low byte of frames[0] to frames[4] is read, so a non-null frames array must
	        // hold at least five entries.
	        if (frames != null) {
	            for (int i = 0; i < 5; ++i) {
	                checksum = (checksum >>> 8 ^ table[(int)((checksum ^ frames[i]) & 0xFFL)]);
	            }
	        }
	        // The flag is the last byte fed, so otherwise equal inputs with the flag flipped get
	        // separate cache entries.
	        checksum = (checksum >>> 8 ^ table[(int)((checksum ^ (highPriority ? 1 : 0)) & 0xFFL)]);
	        return checksum;
		} catch(RuntimeException e) {
    		throw ErrorWrapper.wrapException(e, "afx.f(" + ')');
    	}
    }

    final Model2 loadModel(final RenderDevice device, int flags, final SpriteAnimator anim, final int itemId, final boolean high, final ModelBuilder2 frames, int version) {
		try {
	        Model2 cached = null;
	        ItemFlags defs = null;
	        // An itemId of -1 skips the definition lookup, which leaves the table's own file ids
	        // in use.
	        if (-1 != itemId) {
	            defs = ItemCache.resourceCache.fetchResource(itemId, (byte)7);
	        }
	        // This is the table's own array, not a copy; it is only read below, and the remap
	        // branch writes into a new array instead.
	        int[] m = this.fileIds;
	        // terrainTypes maps output slots to fileIds slots: with fileIds {10, 20, 30} and
	        // terrainTypes {2, 5}, m becomes {30, -1} because slot 5 is out of range.
	        if (null != defs && null != defs.terrainTypes) {
	            m = new int[defs.terrainTypes.length];
	            for (int i = 0; i < defs.terrainTypes.length; i++) {
	                final int slot = defs.terrainTypes[i];
	                if (slot >= 0 && slot < this.fileIds.length) {
	                    m[i] = this.fileIds[slot];
	                }
	                else {
	                    m[i] = -1;
	                }
	            }
	        }
	        // Animator layer flags join the requested flags before the cache check, so they take
	        // part in compareFlags.
	        if (null != anim) {
	            flags |= anim.getLayerFlags(-1390593938);
	        }
	        // The frame indices go into the key, so each frame selection is cached under its own
	        // entry.
	        final long crc = this.computeChecksum(m, itemId, (frames != null) ? frames.frameIndices : null, high, -1850602164);
	        if (modelCache != null) {
	            cached = (Model2)FileTable.modelCache.get(crc);
	        }
	        // A rebuild happens when nothing is cached or compareFlags reports a difference;
	        // otherwise the cached model is reused as is.
	        if (null == cached || device.compareFlags(cached.getFlags(), flags) != 0) {
	            if (cached != null) {
	                // Merging in the old entry's flags gives the replacement both flag sets, and
	                // the replacement is then put under the same key.
	                flags = device.mergeFlags(flags, cached.getFlags());
	            }
	            int actualFlags = flags;
	            boolean missing = false;
	            // Every non-empty slot is checked before any model is built, and the loop
	            // continues after a failure, so isValid is called for each slot; one failing slot
	            // makes the method return null with nothing cached.
	            for (int i = 0; i < m.length; ++i) {
	                if (m[i] != -1 && !CollisionCache.objectLoader.loadDefinition(m[i], 1623985822).isValid(high, null, 302425738)) {
	                    missing = true;
	                }
	            }
	            if (missing) {
	                return null;
	            }
	            // Slots holding -1 leave a null entry in models.
	            final ModelBuilder[] models = new ModelBuilder[m.length];
	            for (int j = 0; j < m.length; ++j) {
	                if (-1 != m[j]) {
	                    models[j] = CollisionCache.objectLoader.loadDefinition(m[j], -1151315673).build(high, null, (byte)(-9));
	                }
	            }
	            // Each transform row holds x, y and z offsets at 0 to 2 and x, y and z rotations
	            // at 3 to 5; rows are matched to models by index, so transforms must not be longer
	            // than m.
	            if (defs != null && null != defs.transforms) {
	                for (int k = 0; k < defs.transforms.length; ++k) {
	                    if (defs.transforms[k] != null && null != models[k]) {
	                        final int x_o = defs.transforms[k][0];
	                        final int y_o = defs.transforms[k][1];
	                        final int z_o = defs.transforms[k][2];
	                        final int x_r = defs.transforms[k][3];
	                        final int y_r = defs.transforms[k][4];
	                        final int z_r = defs.transforms[k][5];
	                        // Rotation values are shifted left by 3, so a stored 4 rotates by 32;
	                        // rotation is applied before translation, and an all-zero triple is
	                        // skipped.
	                        if (0 != x_r || y_r != 0 || z_r != 0) {
	                            models[k].rotate(x_r << 3, y_r << 3, z_r << 3);
	                        }
	                        if (0 != x_o || y_o != 0 || z_o != 0) {
	                            models[k].translate(x_o, y_o, z_o);
	                        }
	                    }
	                }
	            }
	            final ModelBuilder merged = new ModelBuilder(models, models.length);
	            if (frames != null) {
	                // The 0x4000 bit goes only into the flags used to create the model; the flags
	                // recorded on the cache entry below lack it unless they already held it.
	                actualFlags |= 0x4000;
	            }
	            // The third argument depends on ModelSettings.lastIndex, which resetLastIndex
	            // changes while also clearing this cache.
	            cached = device.createModel(merged, actualFlags, 42524083 * ModelSettings.lastIndex, 64, 857);
	            if (null != frames) {
	                // Ten groups are walked, so frameIndices needs at least ten entries; a frame
	                // index past the end of a target color row leaves that mapping unset.
	                for (int x = 0; x < 10; ++x) {
	                    for (int y = 0; y < ModelBuilder2.textureGroups[x].length; ++y) {
	                        if (frames.frameIndices[x] < BufferLayout.targetColors[x][y].length) {
	                            cached.setTextureMapping(ModelBuilder2.textureGroups[x][y], BufferLayout.targetColors[x][y][frames.frameIndices[x]]);
	                        }
	                    }
	                }
	            }
	            if (null != modelCache) {
	                // These recorded flags are what compareFlags checks against on the next
	                // request for this key.
	                cached.setFlags(flags);
	                FileTable.modelCache.put(cached, crc);
	            }
	        }
	        if (anim == null) {
	            // Without an animator, the caller receives the model held in modelCache itself.
	            return cached;
	        }
	        // The animator draws onto the result of derive, and that result, not the cached model,
	        // is returned.
	        final Model2 derived = cached.derive((byte)1, flags, true);
	        anim.drawPrimary(derived, 0, 2128577304);
	        return derived;
		} catch(RuntimeException e) {
    		throw ErrorWrapper.wrapException(e, "afx.n(" + ')');
    	}
    }

    /**
     * Clears the instances map that the direct lookups and setFileEntry use; a later setFileEntry
     * creates a fresh table with one empty slot.
     */
    static void clearInstances() {
        instances.clearAll(-1899836091);
    }

    /**
     * Same result as getFileId: -1 for a missing table or an out-of-range index.
     */
    public static int getFileIdOrNegative(final int tableId, final int index, final boolean low) {
        final FileTable fileTable = PathWalker.getCachedTable(tableId, low, (short) 494);
        if (fileTable == null) {
            return -1;
        }
        if (index < 0 || index >= fileTable.fileIds.length) {
            return -1;
        }
        return fileTable.fileIds[index];
    }

    /**
     * Reads the map directly rather than through PathWalker, and yields null when no table is
     * stored under the key, as setFileEntry's null check relies on.
     */
    static FileTable findInstance(final int tableId, final boolean low) {
        return (FileTable)FileTable.instances.findWithRetry(tableId | (low ? Integer.MIN_VALUE : 0));
    }

    /**
     * Returns 0 for a missing table or an index outside fileCounts, which is also the value a
     * blanked slot holds.
     */
    public static int getFileCount(final int tableId, final int index, final boolean low) {
        final FileTable fileTable = PathWalker.getCachedTable(tableId, low, (short) 494);
        if (null == fileTable) {
            return 0;
        }
        if (index < 0 || index >= fileTable.fileCounts.length) {
            return 0;
        }
        return fileTable.fileCounts[index];
    }

    /**
     * Follows the same steps as loadModel but has no try block, so a RuntimeException escapes
     * unwrapped.
     */
    final Model2 loadModelPlain(final RenderDevice device, int flags, final SpriteAnimator anim, final int itemId, final boolean high, final ModelBuilder2 frames) {
        Model2 cached = null;
        ItemFlags defs = null;
        if (-1 != itemId) {
            defs = ItemCache.resourceCache.fetchResource(itemId, (byte) 21);
        }
        int[] m = this.fileIds;
        if (null != defs && null != defs.terrainTypes) {
            m = new int[defs.terrainTypes.length];
            for (int i = 0; i < defs.terrainTypes.length; i++) {
                final int slot = defs.terrainTypes[i];
                // A negative terrainTypes entry also yields -1; for example, terrainTypes {-1, 0}
                // with fileIds {7} gives {-1, 7}.
                if (slot >= 0 && slot < this.fileIds.length) {
                    m[i] = this.fileIds[slot];
                }
                else {
                    m[i] = -1;
                }
            }
        }
        if (null != anim) {
            flags |= anim.getLayerFlags(-1226873073);
        }
        final long crc = this.computeChecksum(m, itemId, (frames != null) ? frames.frameIndices : null, high, -1850602164);
        if (modelCache != null) {
            cached = (Model2)FileTable.modelCache.get(crc);
        }
        if (null == cached || device.compareFlags(cached.getFlags(), flags) != 0) {
            if (cached != null) {
                flags = device.mergeFlags(flags, cached.getFlags());
            }
            int actualFlags = flags;
            boolean missing = false;
            for (int i = 0; i < m.length; ++i) {
                if (m[i] != -1 && !CollisionCache.objectLoader.loadDefinition(m[i], 1791187685).isValid(high, null, 566955487)) {
                    missing = true;
                }
            }
            // Returning here leaves any stale cached entry in place, because nothing has been put
            // yet.
            if (missing) {
                return null;
            }
            final ModelBuilder[] models = new ModelBuilder[m.length];
            for (int j = 0; j < m.length; ++j) {
                if (-1 != m[j]) {
                    models[j] = CollisionCache.objectLoader.loadDefinition(m[j], -1183752214).build(high, null, (byte)(-81));
                }
            }
            if (defs != null && null != defs.transforms) {
                for (int k = 0; k < defs.transforms.length; ++k) {
                    if (defs.transforms[k] != null && null != models[k]) {
                        final int x_o = defs.transforms[k][0];
                        final int y_o = defs.transforms[k][1];
                        final int z_o = defs.transforms[k][2];
                        final int x_r = defs.transforms[k][3];
                        final int y_r = defs.transforms[k][4];
                        final int z_r = defs.transforms[k][5];
                        if (0 != x_r || y_r != 0 || z_r != 0) {
                            models[k].rotate(x_r << 3, y_r << 3, z_r << 3);
                        }
                        if (0 != x_o || y_o != 0 || z_o != 0) {
                            models[k].translate(x_o, y_o, z_o);
                        }
                    }
                }
            }
            final ModelBuilder merged = new ModelBuilder(models, models.length);
            if (frames != null) {
                actualFlags |= 0x4000;
            }
            cached = device.createModel(merged, actualFlags, 42524083 * ModelSettings.lastIndex, 64, 857);
            if (null != frames) {
                for (int x = 0; x < 10; ++x) {
                    for (int y = 0; y < ModelBuilder2.textureGroups[x].length; ++y) {
                        if (frames.frameIndices[x] < BufferLayout.targetColors[x][y].length) {
                            cached.setTextureMapping(ModelBuilder2.textureGroups[x][y], BufferLayout.targetColors[x][y][frames.frameIndices[x]]);
                        }
                    }
                }
            }
            if (null != modelCache) {
                cached.setFlags(flags);
                FileTable.modelCache.put(cached, crc);
            }
        }
        if (anim == null) {
            return cached;
        }
        // When a rebuild happened, flags here already include the stale entry's flags from the
        // merge above.
        final Model2 derived = cached.derive((byte)1, flags, true);
        anim.drawPrimary(derived, 0, 1934006674);
        return derived;
    }

    /**
     * Clears the instances map; tables come back through setFileEntry.
     */
    static void resetInstanceCache() {
        instances.clearAll(-601480421);
    }

    /**
     * Empties modelCache, so the next load for any key builds again; file tables are left as they
     * are.
     */
    static void resetModelCache() {
        FileTable.modelCache.clearEntries(126250349);
    }

    /**
     * Sums measure results over the table's slots; the third argument chooses whether each result
     * is weighted by the slot's count, and the fourth selects the table variant. With ids {5, 7},
     * counts {3, 1} and measure results 2 and 4, the weighted total is 3*2 + 1*4 = 10 and the
     * unweighted total is 6.
     */
    public static int getTotalCount(final int tableId, final int index, final boolean highPriority, final boolean lowPriority) {
        final FileTable fileTable = PathWalker.getCachedTable(tableId, lowPriority, (short) 494);
        if (fileTable == null) {
            return 0;
        }
        int total = 0;
        for (int i = 0; i < fileTable.fileIds.length; ++i) {
            // The >= 0 test skips empty slots holding -1, and the upper bound is the loader's
            // archiveHash multiplied by a constant.
            if (fileTable.fileIds[i] >= 0 && fileTable.fileIds[i] < -1045730005 * CollisionCache.objectLoader.archiveHash) {
                final int cnt = CollisionCache.objectLoader.loadDefinition(fileTable.fileIds[i], 490094288).measure(index, EntityDefinition.sharedBuffer.getOrLoad(index, (byte)103).value * -1065631195, 57297432);
                if (highPriority) {
                    total += fileTable.fileCounts[i] * cnt;
                }
                else {
                    total += cnt;
                }
            }
        }
        return total;
    }

    /**
     * Identical lookup to findInstance.
     */
    static FileTable findInstanceByKey(final int tableId, final boolean low) {
        return (FileTable)FileTable.instances.findWithRetry(tableId | (low ? Integer.MIN_VALUE : 0));
    }

    /**
     * Writes one slot, creating and registering the table first when the key is new; the table is
     * inserted before it is resized, which works because the resize swaps the arrays inside the
     * same object.
     */
    static void setFileEntry(final int tableId, final int index, int fileId, final int fileCount, final boolean low) {
        // The OR is done in int and then widened, so a key with the low flag set becomes a
        // negative long.
        final long key = tableId | (low ? Integer.MIN_VALUE : 0);
        FileTable fileTable = (FileTable)FileTable.instances.findWithRetry(key);
        if (null == fileTable) {
            fileTable = new FileTable();
            FileTable.instances.insertAtKey(fileTable, key);
        }
        // Grows both arrays to index + 1: with length 1 and index 3, slot 0 is copied, slots 1 and
        // 2 become -1 and 0, and slot 3 is written below. A negative index fails on that write.
        if (fileTable.fileIds.length <= index) {
            final int[] prevIds = new int[1 + index];
            final int[] prevCounts = new int[1 + index];
            for (int j = 0; j < fileTable.fileIds.length; ++j) {
                prevIds[j] = fileTable.fileIds[j];
                prevCounts[j] = fileTable.fileCounts[j];
            }
            // The gap fill stops before index because that slot is written right after.
            for (int j = fileTable.fileIds.length; j < index; ++j) {
                prevIds[j] = -1;
                prevCounts[j] = 0;
            }
            fileTable.fileIds = prevIds;
            fileTable.fileCounts = prevCounts;
        }
        fileTable.fileIds[index] = fileId;
        fileTable.fileCounts[index] = fileCount;
    }

    /**
     * Same direct map lookup as findInstance.
     */
    static FileTable lookupInstance(final int tableId, final boolean low) {
        return (FileTable)FileTable.instances.findWithRetry(tableId | (low ? Integer.MIN_VALUE : 0));
    }

    /**
     * Also identical to findInstance, with null when nothing is stored under the key.
     */
    static FileTable fetchInstance(final int tableId, final boolean low) {
        return (FileTable)FileTable.instances.findWithRetry(tableId | (low ? Integer.MIN_VALUE : 0));
    }

    static FileTable peekInstance(final int tableId, final boolean low) {
        return (FileTable)FileTable.instances.findWithRetry(tableId | (low ? Integer.MIN_VALUE : 0));
    }

    /**
     * Blanks every slot to -1 and 0 but keeps the array length and leaves the table in the map;
     * does nothing when the table is missing.
     */
    static void clearFileIds(final int tableId, final boolean low) {
        final FileTable fileTable = PathWalker.getCachedTable(tableId, low, (short) 494);
        if (fileTable == null) {
            return;
        }
        for (int i = 0; i < fileTable.fileIds.length; ++i) {
            fileTable.fileIds[i] = -1;
            fileTable.fileCounts[i] = 0;
        }
    }

    /**
     * Same blanking as clearFileIds; its boolean goes to getCachedTable in the position the other
     * methods use for the low flag.
     */
    static void clearFileEntries(final int tableId, final boolean highPriority) {
        final FileTable fileTable = PathWalker.getCachedTable(tableId, highPriority, (short) 494);
        if (fileTable == null) {
            return;
        }
        for (int i = 0; i < fileTable.fileIds.length; ++i) {
            fileTable.fileIds[i] = -1;
            fileTable.fileCounts[i] = 0;
        }
    }

    /**
     * Same blanking loop as clearFileIds.
     */
    static void wipeFiles(final int tableId, final boolean low) {
        final FileTable fileTable = PathWalker.getCachedTable(tableId, low, (short) 494);
        if (fileTable == null) {
            return;
        }
        for (int i = 0; i < fileTable.fileIds.length; ++i) {
            fileTable.fileIds[i] = -1;
            fileTable.fileCounts[i] = 0;
        }
    }

    /**
     * Same blanking loop as clearFileIds, again keeping the array length.
     */
    static void emptyFiles(final int tableId, final boolean low) {
        final FileTable fileTable = PathWalker.getCachedTable(tableId, low, (short) 494);
        if (fileTable == null) {
            return;
        }
        for (int i = 0; i < fileTable.fileIds.length; ++i) {
            fileTable.fileIds[i] = -1;
            fileTable.fileCounts[i] = 0;
        }
    }

    /**
     * Also clears the instances map.
     */
    static void releaseInstances() {
        instances.clearAll(-204128967);
    }

    /**
     * A new table starts with one empty slot, so its arrays are never zero-length and start equal
     * in length.
     */
    FileTable() {
		try {
	        this.fileIds = new int[] { -1 };
	        this.fileCounts = new int[] { 0 };
		} catch(RuntimeException e) {
    		throw ErrorWrapper.wrapException(e, "afx.<init>(" + ')');
    	}
    }

    /**
     * Sums the counts of every slot holding fileId: ids {4, 9, 4} with counts {2, 1, 5} give 7 for
     * fileId 4. A fileId of -1 returns 0 at once, since -1 marks empty slots.
     */
    public static int countFileRefs(final int tableId, final int fileId, final boolean highPriority) {
        final FileTable fileTable = PathWalker.getCachedTable(tableId, highPriority, (short) 494);
        if (null == fileTable) {
            return 0;
        }
        if (-1 == fileId) {
            return 0;
        }
        int total = 0;
        // The bound uses fileCounts.length, which equals fileIds.length.
        for (int i = 0; i < fileTable.fileCounts.length; ++i) {
            if (fileId == fileTable.fileIds[i]) {
                total += fileTable.fileCounts[i];
            }
        }
        return total;
    }

    /**
     * Gives the same value as computeChecksum for the same inputs, but has no extra argument and
     * no exception wrapping.
     */
    long computeCrc(final int[] m, final int itemId, final int[] frames, final boolean highPriority) {
        final long[] table = ByteStream.CRC64_TABLE;
        long checksum = -1L;
        checksum = (checksum >>> 8 ^ table[(int)((checksum ^ itemId >> 8) & 0xFFL)]);
        checksum = (checksum >>> 8 ^ table[(int)((checksum ^ itemId) & 0xFFL)]);
        for (int i = 0; i < m.length; ++i) {
            checksum = (checksum >>> 8 ^ table[(int)((checksum ^ m[i] >> 24) & 0xFFL)]);
            checksum = (checksum >>> 8 ^ table[(int)((checksum ^ m[i] >> 16) & 0xFFL)]);
            checksum = (checksum >>> 8 ^ table[(int)((checksum ^ m[i] >> 8) & 0xFFL)]);
            checksum = (checksum >>> 8 ^ table[(int)((checksum ^ m[i]) & 0xFFL)]);
        }
        if (frames != null) {
            // A non-null frames array must hold at least five entries here too.
            for (int i = 0; i < 5; ++i) {
                checksum = (checksum >>> 8 ^ table[(int)((checksum ^ frames[i]) & 0xFFL)]);
            }
        }
        checksum = (checksum >>> 8 ^ table[(int)((checksum ^ (highPriority ? 1 : 0)) & 0xFFL)]);
        return checksum;
    }

    /**
     * Same algorithm and output as computeCrc.
     */
    long computeCrcCopy(final int[] m, final int itemId, final int[] frames, final boolean highPriority) {
        final long[] table = ByteStream.CRC64_TABLE;
        long checksum = -1L;
        checksum = (checksum >>> 8 ^ table[(int)((checksum ^ itemId >> 8) & 0xFFL)]);
        checksum = (checksum >>> 8 ^ table[(int)((checksum ^ itemId) & 0xFFL)]);
        for (int i = 0; i < m.length; ++i) {
            checksum = (checksum >>> 8 ^ table[(int)((checksum ^ m[i] >> 24) & 0xFFL)]);
            checksum = (checksum >>> 8 ^ table[(int)((checksum ^ m[i] >> 16) & 0xFFL)]);
            checksum = (checksum >>> 8 ^ table[(int)((checksum ^ m[i] >> 8) & 0xFFL)]);
            checksum = (checksum >>> 8 ^ table[(int)((checksum ^ m[i]) & 0xFFL)]);
        }
        if (frames != null) {
            for (int i = 0; i < 5; ++i) {
                checksum = (checksum >>> 8 ^ table[(int)((checksum ^ frames[i]) & 0xFFL)]);
            }
        }
        checksum = (checksum >>> 8 ^ table[(int)((checksum ^ (highPriority ? 1 : 0)) & 0xFFL)]);
        return checksum;
    }

    /**
     * Same algorithm and output as computeCrc.
     */
    long computeCrcAlt(final int[] m, final int itemId, final int[] frames, final boolean highPriority) {
        final long[] table = ByteStream.CRC64_TABLE;
        long checksum = -1L;
        checksum = (checksum >>> 8 ^ table[(int)((checksum ^ itemId >> 8) & 0xFFL)]);
        checksum = (checksum >>> 8 ^ table[(int)((checksum ^ itemId) & 0xFFL)]);
        for (int i = 0; i < m.length; ++i) {
            checksum = (checksum >>> 8 ^ table[(int)((checksum ^ m[i] >> 24) & 0xFFL)]);
            checksum = (checksum >>> 8 ^ table[(int)((checksum ^ m[i] >> 16) & 0xFFL)]);
            checksum = (checksum >>> 8 ^ table[(int)((checksum ^ m[i] >> 8) & 0xFFL)]);
            checksum = (checksum >>> 8 ^ table[(int)((checksum ^ m[i]) & 0xFFL)]);
        }
        if (frames != null) {
            for (int i = 0; i < 5; ++i) {
                checksum = (checksum >>> 8 ^ table[(int)((checksum ^ frames[i]) & 0xFFL)]);
            }
        }
        checksum = (checksum >>> 8 ^ table[(int)((checksum ^ (highPriority ? 1 : 0)) & 0xFFL)]);
        return checksum;
    }

    /**
     * Another copy of the loadModel steps without exception wrapping; it differs from
     * loadModelPlain only in the constants passed to helper calls.
     */
    final Model2 loadModelAlt(final RenderDevice device, int flags, final SpriteAnimator anim, final int itemId, final boolean high, final ModelBuilder2 frames) {
        Model2 cached = null;
        ItemFlags defs = null;
        if (-1 != itemId) {
            defs = ItemCache.resourceCache.fetchResource(itemId, (byte) 43);
        }
        int[] m = this.fileIds;
        if (null != defs && null != defs.terrainTypes) {
            m = new int[defs.terrainTypes.length];
            for (int i = 0; i < defs.terrainTypes.length; i++) {
                final int slot = defs.terrainTypes[i];
                if (slot >= 0 && slot < this.fileIds.length) {
                    m[i] = this.fileIds[slot];
                }
                else {
                    m[i] = -1;
                }
            }
        }
        if (null != anim) {
            flags |= anim.getLayerFlags(1723008119);
        }
        final long crc = this.computeChecksum(m, itemId, (frames != null) ? frames.frameIndices : null, high, -1850602164);
        if (modelCache != null) {
            cached = (Model2)FileTable.modelCache.get(crc);
        }
        if (null == cached || device.compareFlags(cached.getFlags(), flags) != 0) {
            if (cached != null) {
                flags = device.mergeFlags(flags, cached.getFlags());
            }
            int actualFlags = flags;
            boolean missing = false;
            for (int i = 0; i < m.length; ++i) {
                if (m[i] != -1 && !CollisionCache.objectLoader.loadDefinition(m[i], 447465816).isValid(high, null, -1263074454)) {
                    missing = true;
                }
            }
            if (missing) {
                return null;
            }
            final ModelBuilder[] models = new ModelBuilder[m.length];
            for (int j = 0; j < m.length; ++j) {
                if (-1 != m[j]) {
                    models[j] = CollisionCache.objectLoader.loadDefinition(m[j], 778656057).build(high, null, (byte)(-76));
                }
            }
            if (defs != null && null != defs.transforms) {
                for (int k = 0; k < defs.transforms.length; ++k) {
                    if (defs.transforms[k] != null && null != models[k]) {
                        final int x_o = defs.transforms[k][0];
                        final int y_o = defs.transforms[k][1];
                        final int z_o = defs.transforms[k][2];
                        final int x_r = defs.transforms[k][3];
                        final int y_r = defs.transforms[k][4];
                        final int z_r = defs.transforms[k][5];
                        if (0 != x_r || y_r != 0 || z_r != 0) {
                            models[k].rotate(x_r << 3, y_r << 3, z_r << 3);
                        }
                        if (0 != x_o || y_o != 0 || z_o != 0) {
                            models[k].translate(x_o, y_o, z_o);
                        }
                    }
                }
            }
            final ModelBuilder merged = new ModelBuilder(models, models.length);
            if (frames != null) {
                actualFlags |= 0x4000;
            }
            cached = device.createModel(merged, actualFlags, 42524083 * ModelSettings.lastIndex, 64, 857);
            if (null != frames) {
                for (int x = 0; x < 10; ++x) {
                    for (int y = 0; y < ModelBuilder2.textureGroups[x].length; ++y) {
                        if (frames.frameIndices[x] < BufferLayout.targetColors[x][y].length) {
                            cached.setTextureMapping(ModelBuilder2.textureGroups[x][y], BufferLayout.targetColors[x][y][frames.frameIndices[x]]);
                        }
                    }
                }
            }
            if (null != modelCache) {
                cached.setFlags(flags);
                FileTable.modelCache.put(cached, crc);
            }
        }
        if (anim == null) {
            return cached;
        }
        final Model2 derived = cached.derive((byte)1, flags, true);
        anim.drawPrimary(derived, 0, 1435157575);
        return derived;
    }

    /**
     * Same bounds checks and result as getFileCount.
     */
    public static int getFileCountAt(final int tableId, final int index, final boolean low) {
        final FileTable fileTable = PathWalker.getCachedTable(tableId, low, (short) 494);
        if (null == fileTable) {
            return 0;
        }
        if (index < 0 || index >= fileTable.fileCounts.length) {
            return 0;
        }
        return fileTable.fileCounts[index];
    }

    /**
     * Stores the new value multiplied by a constant and clears modelCache, so models built with
     * the old value are not served again.
     */
    static void resetLastIndex(final int val) {
        ModelSettings.lastIndex = -175302277 * val;
        FileTable.modelCache.clearEntries(126250349);
    }

    /**
     * Same bounds checks and result as getFileCount.
     */
    public static int getFileCountAlt(final int tableId, final int index, final boolean low) {
        final FileTable fileTable = PathWalker.getCachedTable(tableId, low, (short) 494);
        if (null == fileTable) {
            return 0;
        }
        if (index < 0 || index >= fileTable.fileCounts.length) {
            return 0;
        }
        return fileTable.fileCounts[index];
    }

    /**
     * Same effect as resetModelCache.
     */
    static void clearModelCache() {
        FileTable.modelCache.clearEntries(126250349);
    }

    /**
     * Same effect as resetModelCache.
     */
    static void flushModelCache() {
        FileTable.modelCache.clearEntries(126250349);
    }

    /**
     * Copies the given sprites into ResourceCache.spriteArray and caches each sprite's height in
     * ScriptOps14.cache, with both arrays sized ten slots beyond the stored count.
     */
    public static void initTable(final Sprite[] spriteArray, final int dummy) {
		try {
	        // instanceCounter holds the count in multiplied form, and each use below multiplies it
	        // by 71032183 before using it as a length or bound.
	        SampleQueue.instanceCounter = -1810101177 * spriteArray.length;
	        // For example, when the count read back is 3, both arrays get 13 slots: heights fill
	        // slots 0 to 2, and 12 fills slots 3 to 12.
	        ResourceCache.spriteArray = new Sprite[10 + SampleQueue.instanceCounter * 71032183];
	        ScriptOps14.cache = new int[10 + 71032183 * SampleQueue.instanceCounter];
	        System.arraycopy(spriteArray, 0, ResourceCache.spriteArray, 0, 71032183 * SampleQueue.instanceCounter);
	        for (int i = 0; i < SampleQueue.instanceCounter * 71032183; ++i) {
	            ScriptOps14.cache[i] = ResourceCache.spriteArray[i].getHeight();
	        }
	        // Slots past the copied sprites hold no sprite but have a cached height of 12.
	        for (int i = 71032183 * SampleQueue.instanceCounter; i < ResourceCache.spriteArray.length; ++i) {
	            ScriptOps14.cache[i] = 12;
	        }
		} catch(RuntimeException e) {
    		throw ErrorWrapper.wrapException(e, "afx.av(" + ')');
    	}
    }

    static {
        // Both maps are built once when the class loads and are shared by every instance and
        // static method here.
        instances = new ParamMap(32);
        modelCache = new EndIndexHolder(10);
    }
}
