/*
 * Loads one archive's index and files from a disk cache via diskWriter, from serverSource, or from
 * requests queued on store, verifying each block against the index. createSubView builds the
 * ArchiveIndex lazily and allocates fileStates, and must succeed before any file load, since
 * loadResource reads index.sizes, index.values and fileStates. loadResource looks an id up in
 * resourceCache, otherwise fetches it by mode, then records the slot as 0, 1 or -1. The queue
 * drivers such as processQueues walk pendingQueue and index.counts from scanCursor, the service
 * methods drain requestQueue, and a timer evicts cached resources in two passes.
 */
package unnamed;

import java.util.zip.CRC32;

public class ArchiveLoader2
    extends FileLoader {
   /**
    * Returns pendingCount read through -632965439, the multiplier every count getter in this class
    * uses. pendingCount is zeroed when createSubView allocates fileStates and is adjusted by
    * 2145134271 each time a slot's state becomes 1.
    */
   public int getDirtyCount() {
	return pendingCount * -632965439;
   }

    /**
     * Forwards the flag to serverSource, which must be non-null here; a null one raises a
     * NullPointerException that the catch rethrows through ErrorWrapper.
     */
    void setPriority(boolean enabled, int i) {
	try {
	    serverSource.setEnabled(enabled, 36804047);
	} catch (RuntimeException runtimeexception) {
	    // Each wrapping catch in this class rethrows through ErrorWrapper.wrapException with a
	    // fixed tag string for its method, so the failure keeps a marker of where it arose.
	    throw ErrorWrapper.wrapException(runtimeexception,
					     ("aej.m(" + ')'));
	}
    }

    /**
     * True only when i equals the stored name hash, version equals the stored revision, and bytes
     * matches signature at each of its positions. bytes must be at least signature.length long or
     * the loop throws, and a longer array matches on its prefix. sameIndex, compareIndex and
     * matchesIndex repeat this test.
     */
    boolean checkIndex(int i, byte[] bytes, int version, int extra) {
	// nameHash and revision are kept multiplied by constants: reads multiply by 1578179349 and
	// 1722234157, while writes use 1470979133 and 1577968293. New code must keep to the same
	// pairs.
	if (i == 1578179349 * nameHash && 1722234157 * revision == version) {
	    boolean complete = true;
	    for (int pos = 0; pos < signature.length; pos++) {
		if (signature[pos] != bytes[pos]) {
		    complete = false;
		    break;
		}
	    }
	    if (complete) {
		return true;
	    }
	    return false;
	}
	return false;
    }

    /**
     * Reports 100 once the index can be built; before that it reports the pending index request's
     * readIndex value, or 0 when no request exists. Because it calls createSubView, it can also
     * start the index request as a side effect.
     */
    public int getCachedPercent() {
	if (createSubView((byte) 66) == null) {
	    if (indexResource == null) {
		return 0;
	    }
	    return indexResource.readIndex(1769928535);
	}
	return 100;
    }

    @Override
    byte[] readBuffer(int i) {
	// Loads in MODE_LOAD, so with a primary disk store a slot not marked -1 is tried from disk
	// first. Null means the resource has its closed flag set, failed verification, or could not be
	// requested yet.
	ByteSource resource = loadResource(i, MODE_LOAD, -991445293);
	if (null == resource) {
	    return null;
	}
	byte[] data = resource.readBlock(54349468);
	// The resource is unlinked once its block has been read, and only the bytes are returned.
	resource.unlinkSafe((byte) 16);
	return data;
    }

    @Override
    byte[] getFileData(int i, byte b) {
	try {
	    ByteSource resource = loadResource(i, MODE_LOAD, 178879285);
	    if (null == resource) {
		return null;
	    }
	    byte[] data = resource.readBlock(-19934955);
	    resource.unlinkSafe((byte) 30);
	    return data;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     ("aej.b(" + ')'));
	}
    }

    /**
     * When the given identity differs from the stored one, records the new name hash, signature
     * and revision, drops the index and index request, and queues a new index request unless
     * store.isReady. fileStates keeps its contents until createSubView builds the new index and
     * reallocates it. A matching identity leaves everything untouched; resetIndex, rebuildIndex
     * and refreshIndex repeat these steps.
     */
    void reinitIndex(int i, byte[] bytes, int version, int extra, byte b) {
	try {
	    if (!matchesIndex(i, bytes, version, extra, (byte) 94)) {
		nameHash = i * 1470979133;
		signature = bytes;
		revision = version * 1577968293;
		index = null;
		indexResource = null;
		if (!store.isReady((byte) 96)) {
		    // Index requests use 255 as the first argument and the archive id as the second, the
		    // same pair createSubView uses for its requests and for updateSlot on failure.
		    indexResource = store.enqueueTimed(255, archiveId * 1340034239,
						       ((byte) (0)),
						       (true), -1280592974);
		}
	    }
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     ("aej.l(" + ')'));
	}

    }

    /**
     * Turns on background prefetching only for an archive with a primary disk store and no
     * serverSource. It sets prefetching and requested and recreates pendingQueue if a queue driver
     * had dropped it, so the next non-keyed processQueues call enters the prefetch branch.
     */
    public void enableRequests(byte b) {
	try {
	    if (serverSource != null) {
		return;
	    }
	    if (null == primaryKeys) {
		return;
	    }
	    prefetching = true;
	    requested = true;
	    if (pendingQueue == null) {
		pendingQueue = new NodeList();
	    }
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     ("aej.d(" + ')'));
	}
    }

    /**
     * Queues file id i on requestQueue for the service methods, but only when a primary disk store
     * exists. The scan returns early if a node with the same id is already queued, so this method
     * never adds a duplicate.
     */
    @Override
    void writeBytes(int i, byte b) {
	try {
	    if (primaryKeys != null) {
		for (CacheNode cacheNode
			 = requestQueue.pollFirstNode(((byte) (45)));
		     null != cacheNode;
		     cacheNode = requestQueue.pollNext(((byte) (117)))) {
		    // Node keys are written multiplied by -3484358774685617L and read by multiplying by
		    // 4326936679595120303L; keep that pairing when creating nodes.
		    if (i == cacheNode.hashKey * 4326936679595120303L) {
			return;
		    }
		}
		CacheNode cacheNode = new CacheNode();
		cacheNode.hashKey = -3484358774685617L * i;
		requestQueue.insertAtTail(cacheNode, 2059796123);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     ("aej.g(" + ')'));
	}
    }

    public void enableBackground() {
	if (serverSource != null) {
	    return;
	}
	if (null == primaryKeys) {
	    return;
	}
	prefetching = true;
	requested = true;
	if (pendingQueue == null) {
	    pendingQueue = new NodeList();
	}
    }

    /**
     * Same duplicate-checked enqueue as writeBytes, without the error wrapping.
     */
    @Override
    void setMode(int i) {
	if (primaryKeys != null) {
	    for (CacheNode cacheNode
		     = requestQueue.pollFirstNode(((byte) (45)));
		 cacheNode != null;
		 cacheNode = requestQueue.pollNext(((byte) (40)))) {
		if (i == ((cacheNode.hashKey) * 4326936679595120303L)) {
		    return;
		}
	    }
	    CacheNode cacheNode = new CacheNode();
	    cacheNode.hashKey = i * -3484358774685617L;
	    requestQueue.insertAtTail(cacheNode, 2059796123);
	}
    }

    /**
     * Same identity test as checkIndex.
     */
    boolean sameIndex(int i, byte[] bytes, int version, int extra) {
	if (i == nameHash * 1578179349 && 1722234157 * revision == version) {
	    boolean complete = true;
	    for (int pos = 0; pos < signature.length; pos++) {
		if (signature[pos] != bytes[pos]) {
		    complete = false;
		    break;
		}
	    }
	    if (complete) {
		return true;
	    }
	    return false;
	}
	return false;
    }

    /**
     * Same identity test as checkIndex.
     */
    boolean compareIndex(int i, byte[] bytes, int version, int extra) {
	if (i == nameHash * 1578179349 && 1722234157 * revision == version) {
	    boolean complete = true;
	    for (int pos = 0; pos < signature.length; pos++) {
		if (signature[pos] != bytes[pos]) {
		    complete = false;
		    break;
		}
	    }
	    if (complete) {
		return true;
	    }
	    return false;
	}
	return false;
    }

    /**
     * Builds the ArchiveIndex on first success and returns the cached one afterwards;
     * createSubView repeats these steps inside an error wrapper. Null means the index is not
     * available yet: no request could be made, the request's closed flag is set, or the data
     * failed to parse or verify and a new request was queued.
     */
    @Override
    ArchiveIndex getView() {
	if (null != index) {
	    return index;
	}
	if (null == indexResource) {
	    // When store.isReady is true no request is made; null is returned and indexResource stays
	    // null, so the next call tries again.
	    if (store.isReady((byte) 61)) {
		return null;
	    }
	    indexResource = store.enqueueTimed(255, (archiveId * 1340034239),
					       ((byte) (0)),
					       (true), -1032094873);
	}
	// A request with its closed flag set yields null but stays in indexResource, so a later call
	// checks the same request again.
	if (indexResource.closed) {
	    return null;
	}
	byte[] indexData = indexResource.readBlock(-48640645);
	// Two validation paths: a non-ByteSource2 resource only has to parse, while a ByteSource2 one
	// must also carry the expected revision.
	if (!(indexResource instanceof ByteSource2)) {
	    try {
		if (indexData == null) {
		    // Null data is turned into an exception so it takes the same recovery path as a parse
		    // failure.
		    throw new RuntimeException();
		}
		index = new ArchiveIndex(indexData, nameHash * 1578179349,
					 signature);
	    } catch (RuntimeException runtimeexception) {
		// On failure the slot is reported to store through updateSlot with 1 and, unless
		// store.isReady, a fresh index request replaces the failed one; otherwise indexResource is
		// cleared so the next call starts over.
		store.updateSlot(255, (archiveId * 1340034239), ((byte) (1)));
		index = null;
		if (store.isReady((byte) 79)) {
		    indexResource = null;
		} else {
		    indexResource
			= store.enqueueTimed(255, archiveId * 1340034239,
					     ((byte) (0)), (true),
					     164579443);
		}
		return null;
	    }
	    // A good index from this path is saved to backupKeys under the archive id, the same key
	    // the constructor passes to loadCached to start from a stored copy.
	    if (backupKeys != null) {
		diskWriter.submitWrite(archiveId * 1340034239, indexData,
				       backupKeys, 1308535629);
	    }
	} else {
	    try {
		if (indexData == null) {
		    throw new RuntimeException();
		}
		index = new ArchiveIndex(indexData, nameHash * 1578179349,
					 signature);
		// The stored index must carry the revision this loader expects; a mismatch is treated as a
		// failed load and refetched, without calling updateSlot.
		if (revision * 1722234157 != (index.revision) * 1822038999) {
		    throw new RuntimeException();
		}
	    } catch (RuntimeException runtimeexception) {
		index = null;
		if (store.isReady((byte) 25)) {
		    indexResource = null;
		} else {
		    indexResource
			= store.enqueueTimed(255, archiveId * 1340034239,
					     ((byte) (0)), (true),
					     431217478);
		}
		return null;
	    }
	}
	// Clearing indexResource after success lets the next call return index directly.
	indexResource = null;
	if (primaryKeys != null) {
	    // fileStates gets one byte per slot, all starting at 0, and pendingCount is reset, so
	    // building a new index discards every earlier slot state. Without a primary disk store
	    // fileStates is not allocated here.
	    fileStates = new byte[12244761 * index.slotCount];
	    pendingCount = 0;
	}
	return index;
    }

    /**
     * Returns 0 without an index. Outside keyedMode it returns the index's group count; in
     * keyedMode it returns the id held by the first node of pendingQueue, or 0 when that queue is
     * empty, so the value changes as the queue drivers settle nodes.
     */
    public int getNextId() {
	if (null == index) {
	    return 0;
	}
	if (!keyedMode) {
	    return index.groupCount * 116639979;
	}
	CacheNode cacheNode = ((pendingQueue.pollFirstNode(((byte) (45)))));
	if (cacheNode == null) {
	    return 0;
	}
	return (int) (cacheNode.hashKey * 4326936679595120303L);
    }

    /**
     * Same as getCachedPercent.
     */
    public int getLoadProgress() {
	if (createSubView((byte) 87) == null) {
	    if (indexResource == null) {
		return 0;
	    }
	    return indexResource.readIndex(1581369344);
	}
	return 100;
    }

    /**
     * Group count of the index read through 116639979, or 0 before the index exists; unlike the
     * percent methods it does not try to build the index.
     */
    public int getIndexedTotal() {
	if (null == index) {
	    return 0;
	}
	return 116639979 * (index.groupCount);
    }

    /**
     * True when a MapLoader was supplied; that routes mode 0 loads of failed or uncached slots to
     * serverSource instead of store and makes the enable methods return early.
     */
    boolean isServerBacked(short i) {
	try {
	    return null != serverSource;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     ("aej.u(" + ')'));
	}
    }

    public int getLoadPercent() {
	if (createSubView((byte) 101) == null) {
	    if (indexResource == null) {
		return 0;
	    }
	    return indexResource.readIndex(589602925);
	}
	return 100;
    }

    /** getAvailable under the name that GameLoader's progress sum calls. */
    public int getPercent(byte b) {
        return this.getAvailable(b);
    }

    /**
     * Same result as getCachedPercent, with failures wrapped; getPercent forwards here.
     */
    public int getAvailable(byte b) {
	try {
	    if (createSubView((byte) 77) == null) {
		if (indexResource == null) {
		    return 0;
		}
		return indexResource.readIndex(1021093538);
	    }
	    return 100;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     ("aej.j(" + ')'));
	}
    }

    /**
     * True once an enable method has run; nothing in this class clears it.
     */
    public boolean isRequested() {
	return requested;
    }

    /**
     * Same as getNextId.
     */
    public int getNextIdAlt() {
	if (null == index) {
	    return 0;
	}
	if (!keyedMode) {
	    return index.groupCount * 116639979;
	}
	CacheNode cacheNode = ((pendingQueue.pollFirstNode(((byte) (45)))));
	if (cacheNode == null) {
	    return 0;
	}
	return (int) (cacheNode.hashKey * 4326936679595120303L);
    }

    /**
     * Same as getIndexedTotal, with failures wrapped.
     */
    public int getTotalCount(short s) {
	try {
	    if (null == index) {
		return 0;
	    }
	    return 116639979 * (index.groupCount);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     ("aej.r(" + ')'));
	}
    }

    /**
     * Same pendingCount reading as getDirtyCount.
     */
    public int getBusyCount() {
	return -632965439 * pendingCount;
    }

    /**
     * Unwrapped form of setPriority; serverSource must be non-null.
     */
    void setServerPriority(boolean enabled) {
	serverSource.setEnabled(enabled, 1266493221);
    }

    /**
     * Same identity test as checkIndex, wrapped; the index-reset methods call it to decide whether
     * anything changed.
     */
    boolean matchesIndex(int i, byte[] bytes, int version, int extra,
			 byte b) {
	try {
	    if (i == nameHash * 1578179349 && revision * 1722234157 == version) {
		boolean complete = true;
		for (int pos = 0; pos < signature.length; pos++) {
		    if (signature[pos] != bytes[pos]) {
			complete = false;
			break;
		    }
		}
		if (complete) {
		    return true;
		}
		return false;
	    }
	    return false;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     ("aej.x(" + ')'));
	}
    }

    /**
     * Returns pendingCount through its read multiplier; the argument plays no part in the result.
     */
    public int getPendingCountFor(int i) {
	try {
	    return pendingCount * -632965439;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     ("aej.q(" + ')'));
	}
    }

    /**
     * Same resolve-and-verify steps as loadResource, without the outer error wrapping; see
     * loadResource for each step.
     */
    ByteSource loadResourceSafe(int i, int mode) {
	ByteSource resource
	    = (ByteSource) resourceCache.findWithRetry(i);
	if (null != resource && mode == 0 && !resource.ready
	    && resource.closed) {
	    resource.unlinkSafe((byte) -94);
	    resource = null;
	}
	if (resource == null) {
	    if (0 == mode) {
		if (null != primaryKeys && fileStates[i] != -1) {
		    resource = diskWriter.loadCached(i, primaryKeys,
						     -1344961434);
		} else if (null != serverSource) {
		    resource = serverSource.requestSector
			(archiveId * 1340034239, i, ((byte) (2)), (true),
			 index.sizes[i], index.values[i], (byte) 34);
		    if (null == resource) {
			return null;
		    }
		} else {
		    if (store.isReady((byte) 22)) {
			return null;
		    }
		    resource = store.enqueueTimed(archiveId * 1340034239, i,
						  ((byte) (2)), (true),
						  -1135291154);
		}
	    } else if (1 == mode) {
		if (primaryKeys == null) {
		    throw new RuntimeException();
		}
		resource = diskWriter.submitFetch(i, primaryKeys, (byte) 1);
	    } else if (mode != 2) {
		throw new RuntimeException();
	    } else {
		if (primaryKeys == null) {
		    throw new RuntimeException();
		}
		if (-1 != fileStates[i]) {
		    throw new RuntimeException();
		}
		if (serverSource != null) {
		    return null;
		}
		if (store.isLow((byte) -25)) {
		    return null;
		}
		resource = store.enqueueTimed(1340034239 * archiveId, i,
					      ((byte) (2)), (false),
					      1793553035);
	    }
	    resourceCache.insertAtKey(resource, i);
	}
	if (resource.closed) {
	    return null;
	}
	byte[] data = resource.readBlock(1326577483);
	if (!(resource instanceof ByteSource2)) {
	    try {
		if (data == null || data.length <= 2) {
		    if (null != serverSource) {
			resource.unlinkSafe((byte) -38);
			return null;
		    }
		    throw new RuntimeException();
		}
		checksum.reset();
		checksum.update(data, 0, data.length - 2);
		int crc = (int) checksum.getValue();
		if (crc != index.sizes[i]) {
		    throw new RuntimeException();
		}
		if (index.payloads != null
		    && null != index.payloads[i]) {
		    byte[] expected = (index.payloads[i]);
		    byte[] digest
			= DigestUtils.computeDigest(data, 0,
							data.length - 2,
							(byte) -88);
		    for (int pos = 0; pos < 64; pos++) {
			if (expected[pos] != digest[pos]) {
			    throw new RuntimeException();
			}
		    }
		}
		if (null != serverSource) {
		    store.cursor = 0;
		    store.counter = 0;
		}
	    } catch (RuntimeException runtimeexception) {
		store.updateSlot(archiveId * 1340034239, i, ((byte) (1)));
		resource.unlinkSafe((byte) 5);
		if (resource.ready) {
		    if (null != serverSource) {
			if (!serverSource.isBusy(-1949141410)) {
			    FutureBytesLoader future
				= serverSource.requestSector
				      (archiveId * 1340034239, i,
				       (byte) 2, true,
				       index.sizes[i], index.values[i],
				       (byte) 98);
			    if (future != null) {
				resourceCache.insertAtKey(future, i);
			    }
			}
		    } else if (!store.isReady((byte) 100)) {
			ByteBufferAccess byteBufferAccess
			    = store.enqueueTimed(1340034239 * archiveId, i,
						 ((byte) (2)), true,
						 1650742331);
			resourceCache.insertAtKey(byteBufferAccess, i);
		    }
		}
		return null;
	    }
	} else {
	    try {
		if (data == null || data.length <= 2) {
		    throw new RuntimeException();
		}
		checksum.reset();
		checksum.update(data, 0, data.length - 2);
		int crc = (int) checksum.getValue();
		if (crc != index.sizes[i]) {
		    throw new RuntimeException();
		}
		if (null != index.payloads
		    && index.payloads[i] != null) {
		    byte[] expected = index.payloads[i];
		    byte[] digest
			= DigestUtils.computeDigest(data, 0,
							data.length - 2,
							(byte) -32);
		    for (int pos = 0; pos < 64; pos++) {
			if (expected[pos] != digest[pos]) {
			    throw new RuntimeException();
			}
		    }
		}
		if ((data[data.length - 1] & 0xff)
		    + ((data[data.length - 2] & 0xff) << 8)
		    != (index.values[i] & 0xffff)) {
		    throw new RuntimeException();
		}
		if (fileStates[i] != 1) {
		    if (0 == fileStates[i]) {
			/* empty */
		    }
		    pendingCount -= 2145134271;
		    fileStates[i] = 1;
		}
		if (!resource.ready) {
		    resource.unlinkSafe((byte) -1);
		}
		return resource;
	    } catch (Exception exception) {
		fileStates[i] = -1;
		resource.unlinkSafe((byte) 53);
		if (resource.ready) {
		    if (null != serverSource) {
			if (!serverSource.isBusy(-1675202768)) {
			    FutureBytesLoader future
				= serverSource.requestSector
				      (archiveId * 1340034239, i,
				       (byte) 2, true,
				       index.sizes[i], index.values[i],
				       (byte) 115);
			    if (future != null) {
				resourceCache.insertAtKey(future, i);
			    }
			}
		    } else if (!store.isReady((byte) 26)) {
			ByteBufferAccess byteBufferAccess
			    = store.enqueueTimed(1340034239 * archiveId, i,
						 ((byte) (2)), true,
						 1768043165);
			resourceCache.insertAtKey(byteBufferAccess, i);
		    }
		}
		return null;
	    }
	}
	data[data.length - 2] = (byte) (index.values[i] >>> 8);
	data[data.length - 1] = (byte) index.values[i];
	if (primaryKeys != null) {
	    diskWriter.submitWrite(i, data, primaryKeys, 1873321455);
	    if (fileStates[i] != 1) {
		pendingCount -= 2145134271;
		fileStates[i] = 1;
	    }
	}
	if (!resource.ready) {
	    resource.unlinkSafe((byte) 17);
	}
	return resource;
    }

    /**
     * Same as getNextId, with failures wrapped; getValid forwards here.
     */
    public int getIndexedCount(short i) {
	try {
	    if (null == index) {
		return 0;
	    }
	    if (!keyedMode) {
		return index.groupCount * 116639979;
	    }
	    CacheNode cacheNode = (pendingQueue.pollFirstNode((byte) 45));
	    if (cacheNode == null) {
		return 0;
	    }
	    return (int) (cacheNode.hashKey * 4326936679595120303L);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     ("aej.e(" + ')'));
	}
    }

    /**
     * Works through requestQueue only while pendingQueue exists and the index can be built. Ids
     * outside the slot range or with a zero count in index.counts are dropped. Otherwise a slot in
     * state 0 is preloaded with mode 1, a slot in state -1 is forced with mode 2, and a node whose
     * slot reached state 1 is dropped; remaining nodes wait for the next call.
     */
    void serviceOnly() {
	if (pendingQueue != null) {
	    if (createSubView((byte) 125) == null) {
		return;
	    }
	    for (CacheNode cacheNode
		     = requestQueue.pollFirstNode(((byte) (45)));
		 cacheNode != null;
		 cacheNode = (requestQueue.pollNext(((byte) (112))))) {
		int i = (int) (cacheNode.hashKey * 4326936679595120303L);
		if (i < 0 || i >= 12244761 * (index.slotCount)
		    || 0 == index.counts[i]) {
		    cacheNode.unlinkSafe((byte) -6);
		} else {
		    // The three checks read fileStates afresh, so a mode 1 load that fails and sets -1 can
		    // be followed by a mode 2 attempt in the same pass.
		    if (0 == fileStates[i]) {
			loadResource(i, 1, -1399515330);
		    }
		    if (fileStates[i] == -1) {
			loadResource(i, 2, 931117635);
		    }
		    if (1 == fileStates[i]) {
			cacheNode.unlinkSafe((byte) 83);
		    }
		}
	    }
	}
    }

    /**
     * Another copy of the loadResource steps without the outer error wrapping.
     */
    ByteSource loadResourceCopy(int i, int mode) {
	ByteSource resource
	    = (ByteSource) resourceCache.findWithRetry(i);
	if (null != resource && mode == 0 && !resource.ready
	    && resource.closed) {
	    resource.unlinkSafe((byte) 44);
	    resource = null;
	}
	if (resource == null) {
	    if (0 == mode) {
		if (null != primaryKeys && fileStates[i] != -1) {
		    resource = diskWriter.loadCached(i, primaryKeys,
						     -1397208054);
		} else if (null != serverSource) {
		    resource = serverSource.requestSector
				   (1340034239 * archiveId, i,
				    (byte) 2, true, index.sizes[i],
				    index.values[i], (byte) 105);
		    if (null == resource) {
			return null;
		    }
		} else {
		    if (store.isReady((byte) 59)) {
			return null;
		    }
		    resource = store.enqueueTimed(archiveId * 1340034239,
						  i, ((byte) (2)),
						  (true), 1978690117);
		}
	    } else if (1 == mode) {
		if (primaryKeys == null) {
		    throw new RuntimeException();
		}
		resource = diskWriter.submitFetch(i, primaryKeys,
						  (byte) 1);
	    } else if (mode != 2) {
		throw new RuntimeException();
	    } else {
		if (primaryKeys == null) {
		    throw new RuntimeException();
		}
		if (-1 != fileStates[i]) {
		    throw new RuntimeException();
		}
		if (serverSource != null) {
		    return null;
		}
		if (store.isLow((byte) 15)) {
		    return null;
		}
		resource = store.enqueueTimed(1340034239 * archiveId, i,
					      ((byte) (2)), (false),
					      241842150);
	    }
	    resourceCache.insertAtKey(resource, i);
	}
	if (resource.closed) {
	    return null;
	}
	byte[] data = resource.readBlock(-1998841718);
	if (!(resource instanceof ByteSource2)) {
	    try {
		if (data == null || data.length <= 2) {
		    if (null != serverSource) {
			resource.unlinkSafe((byte) 79);
			return null;
		    }
		    throw new RuntimeException();
		}
		checksum.reset();
		checksum.update(data, 0, data.length - 2);
		int crc = (int) checksum.getValue();
		if (crc != index.sizes[i]) {
		    throw new RuntimeException();
		}
		if (index.payloads != null
		    && null != index.payloads[i]) {
		    byte[] expected = (index.payloads[i]);
		    byte[] digest
			= DigestUtils.computeDigest(data, 0,
							data.length - 2,
							(byte) -56);
		    for (int pos = 0; pos < 64; pos++) {
			if (expected[pos] != digest[pos]) {
			    throw new RuntimeException();
			}
		    }
		}
		if (null != serverSource) {
		    store.cursor = 0;
		    store.counter = 0;
		}
	    } catch (RuntimeException runtimeexception) {
		store.updateSlot(archiveId * 1340034239, i, ((byte) (1)));
		resource.unlinkSafe((byte) -24);
		if (resource.ready) {
		    if (null != serverSource) {
			if (!serverSource.isBusy(-1953667286)) {
			    FutureBytesLoader future
				= serverSource.requestSector
				      (archiveId * 1340034239, i,
				       (byte) 2, true,
				       index.sizes[i], index.values[i],
				       (byte) 21);
			    if (future != null) {
				resourceCache.insertAtKey(future, i);
			    }
			}
		    } else if (!store.isReady((byte) 64)) {
			ByteBufferAccess byteBufferAccess
			    = store.enqueueTimed(1340034239 * archiveId, i,
						 ((byte) (2)), true,
						 -75523959);
			resourceCache.insertAtKey(byteBufferAccess, i);
		    }
		}
		return null;
	    }
	} else {
	    try {
		if (data == null || data.length <= 2) {
		    throw new RuntimeException();
		}
		checksum.reset();
		checksum.update(data, 0, data.length - 2);
		int crc = (int) checksum.getValue();
		if (crc != index.sizes[i]) {
		    throw new RuntimeException();
		}
		if (null != index.payloads
		    && index.payloads[i] != null) {
		    byte[] expected = index.payloads[i];
		    byte[] digest
			= DigestUtils.computeDigest(data, 0,
							data.length - 2,
							(byte) -55);
		    for (int pos = 0; pos < 64; pos++) {
			if (expected[pos] != digest[pos]) {
			    throw new RuntimeException();
			}
		    }
		}
		if ((data[data.length - 1] & 0xff)
		    + ((data[data.length - 2] & 0xff) << 8)
		    != (index.values[i] & 0xffff)) {
		    throw new RuntimeException();
		}
		if (fileStates[i] != 1) {
		    if (0 == fileStates[i]) {
			/* empty */
		    }
		    pendingCount -= 2145134271;
		    fileStates[i] = 1;
		}
		if (!resource.ready) {
		    resource.unlinkSafe((byte) 85);
		}
		return resource;
	    } catch (Exception exception) {
		fileStates[i] = -1;
		resource.unlinkSafe((byte) -50);
		if (resource.ready) {
		    if (null != serverSource) {
			if (!serverSource.isBusy(-1674637619)) {
			    FutureBytesLoader future
				= serverSource.requestSector
				      (archiveId * 1340034239, i,
				       (byte) 2, true,
				       index.sizes[i], index.values[i],
				       (byte) 88);
			    if (future != null) {
				resourceCache.insertAtKey(future, i);
			    }
			}
		    } else if (!store.isReady((byte) 26)) {
			ByteBufferAccess byteBufferAccess
			    = store.enqueueTimed(1340034239 * archiveId, i,
						 ((byte) (2)), true,
						 830678594);
			resourceCache.insertAtKey(byteBufferAccess, i);
		    }
		}
		return null;
	    }
	}
	data[data.length - 2] = (byte) (index.values[i] >>> 8);
	data[data.length - 1] = (byte) index.values[i];
	if (primaryKeys != null) {
	    diskWriter.submitWrite(i, data, primaryKeys, 1465360867);
	    if (fileStates[i] != 1) {
		pendingCount -= 2145134271;
		fileStates[i] = 1;
	    }
	}
	if (!resource.ready) {
	    resource.unlinkSafe((byte) 15);
	}
	return resource;
    }

    /**
     * Wrapped copy of serviceOnly; resetCounters forwards here.
     */
    void serviceAsync(int i) {
	try {
	    if (pendingQueue != null) {
		if (createSubView((byte) 86) == null) {
		    return;
		}
		for (CacheNode cacheNode
			 = requestQueue.pollFirstNode(((byte) (45)));
		     null != cacheNode;
		     cacheNode = (requestQueue.pollNext(((byte) (110))))) {
		    // The node key is read with the same multiplier setMode and writeBytes pair with their
		    // write.
		    int fileId
			= (int) (cacheNode.hashKey * 4326936679595120303L);
		    // The bound is index.slotCount read through 12244761, the same length createSubView
		    // gives fileStates, so an id that passes is a valid fileStates index; a negative or
		    // too large id is discarded instead of throwing.
		    if (fileId < 0 || fileId >= 12244761 * (index.slotCount)
			|| 0 == index.counts[fileId]) {
			cacheNode.unlinkSafe((byte) -30);
		    } else {
			// State 0 preloads from disk, state -1 forces a store request, and state 1 removes the
			// node; an id that stays unsettled remains queued.
			if (0 == fileStates[fileId]) {
			    loadResource(fileId, 1, -1499224);
			}
			if (fileStates[fileId] == -1) {
			    loadResource(fileId, 2, 1125512376);
			}
			if (1 == fileStates[fileId]) {
			    cacheNode.unlinkSafe((byte) 59);
			}
		    }
		}
	    }
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     ("aej.w(" + ')'));
	}
    }

    /** serviceAsync (aej.w) under the name that ActionDispatcher's first-commit lines call. */
    void resetCounters(int i) {
        this.serviceAsync(i);
    }

    /**
     * Unwrapped copy of serviceAsync.
     */
    void serviceSync() {
	if (pendingQueue != null) {
	    if (createSubView((byte) 111) == null) {
		return;
	    }
	    for (CacheNode cacheNode
		     = requestQueue.pollFirstNode(((byte) (45)));
		 null != cacheNode;
		 cacheNode = (requestQueue.pollNext(((byte) (14))))) {
		int i
		    = (int) (cacheNode.hashKey * 4326936679595120303L);
		if (i < 0 || i >= 12244761 * (index.slotCount)
		    || 0 == index.counts[i]) {
		    cacheNode.unlinkSafe((byte) 96);
		} else {
		    if (0 == fileStates[i]) {
			loadResource(i, 1, -1660983108);
		    }
		    if (fileStates[i] == -1) {
			loadResource(i, 2, -413954105);
		    }
		    if (1 == fileStates[i]) {
			cacheNode.unlinkSafe((byte) -8);
		    }
		}
	    }
	}
    }

    /**
     * Same identity reset as reinitIndex, without the error wrapping.
     */
    void resetIndex(int i, byte[] bytes, int version, int extra) {
	if (!matchesIndex(i, bytes, version, extra, (byte) 37)) {
	    nameHash = i * 1470979133;
	    signature = bytes;
	    revision = version * 1577968293;
	    index = null;
	    indexResource = null;
	    if (!store.isReady((byte) 35)) {
		indexResource = store.enqueueTimed(255, archiveId * 1340034239,
						   ((byte) (0)),
						   (true), 1981870337);
	    }
	}
    }

    /**
     * Returns a verified resource for file id i, or null when none is ready. A cached entry from
     * resourceCache is reused; otherwise mode picks the source: 0 (MODE_LOAD) tries the disk
     * cache, then serverSource, then store; 1 (MODE_PRELOAD) submits a disk fetch; 2 (MODE_FORCE)
     * refetches a slot marked -1 from store. Any other mode throws.
     */
    ByteSource loadResource(int i, int mode, int check) {
	try {
	    ByteSource resource
		= ((ByteSource)
		   resourceCache.findWithRetry(i));
	    // In mode 0 a cached entry whose closed flag is set and whose ready flag is clear is
	    // unlinked and treated as absent, so a fresh request replaces it; other modes reuse
	    // whatever is cached.
	    if (null != resource && mode == 0
		&& !resource.ready && resource.closed) {
		resource.unlinkSafe((byte) -120);
		resource = null;
	    }
	    if (resource == null) {
		if (0 == mode) {
		    // With a primary disk store, a slot not marked -1 is read from disk first; a slot that
		    // already failed goes to the other sources.
		    if (null != primaryKeys && fileStates[i] != -1) {
			resource = diskWriter.loadCached(i, primaryKeys,
							 -1296954811);
		    } else if (null != serverSource) {
			// requestSector receives the index's sizes and values entries for the slot, so the
			// index must exist before this branch runs; a null result is returned at once without
			// caching anything.
			resource = serverSource.requestSector
				       (archiveId * 1340034239, i,
					(byte) 2, true, index.sizes[i],
					index.values[i], (byte) 34);
			if (null == resource) {
			    return null;
			}
		    } else {
			// When store.isReady is true no request is made and null is returned; otherwise the
			// request is queued with the archive id and slot.
			if (store.isReady((byte) 94)) {
			    return null;
			}
			resource = store.enqueueTimed(archiveId * 1340034239,
						      i, ((byte) (2)),
						      (true), 47545370);
		    }
		} else if (1 == mode) {
		    // Mode 1 needs a primary disk store and throws without one.
		    if (primaryKeys == null) {
			throw new RuntimeException();
		    }
		    resource = diskWriter.submitFetch(i, primaryKeys,
						      (byte) 1);
		} else if (mode != 2) {
		    throw new RuntimeException();
		} else {
		    // Mode 2 requires a primary disk store and a slot already in state -1, else it throws.
		    // It gives up with null when serverSource exists or store.isLow reports true, and
		    // queues with false where the other requests pass true.
		    if (primaryKeys == null) {
			throw new RuntimeException();
		    }
		    if (-1 != fileStates[i]) {
			throw new RuntimeException();
		    }
		    if (serverSource != null) {
			return null;
		    }
		    if (store.isLow((byte) 43)) {
			return null;
		    }
		    resource = store.enqueueTimed(1340034239 * archiveId, i,
						  ((byte) (2)), (false),
						  552649755);
		}
		// A newly made resource is cached under the slot id before its data is checked, so a later
		// call finds the same request while its closed flag is still set.
		resourceCache.insertAtKey(resource, i);
	    }
	    // A resource with its closed flag set yields null and stays cached, so a later call
	    // repeats the same lookup.
	    if (resource.closed) {
		return null;
	    }
	    byte[] data = resource.readBlock(-773948486);
	    // A non-ByteSource2 resource is checked by CRC and digest, then has its trailer rewritten
	    // and is stored to disk below; a ByteSource2 resource must already carry the expected
	    // trailer and is returned without a disk write.
	    if (!(resource instanceof ByteSource2)) {
		try {
		    // A missing block, or one of two bytes or fewer, fails since the last two bytes are
		    // excluded from every check; with serverSource present it is dropped quietly instead
		    // of being reported through updateSlot.
		    if (data == null || data.length <= 2) {
			if (null != serverSource) {
			    resource.unlinkSafe((byte) 3);
			    return null;
			}
			throw new RuntimeException();
		    }
		    checksum.reset();
		    // The CRC covers all but the last two bytes: a 10-byte block is checked over bytes 0
		    // to 7, and the result must equal the slot's entry in index.sizes.
		    checksum.update(data, 0, data.length - 2);
		    int crc = (int) checksum.getValue();
		    if (crc != index.sizes[i]) {
			throw new RuntimeException();
		    }
		    // When the index holds a digest for this slot, the first 64 bytes of computeDigest
		    // over the same range must equal it, so that entry must hold at least 64 bytes.
		    if (index.payloads != null
			&& null != index.payloads[i]) {
			byte[] expected = (index.payloads[i]);
			byte[] digest
			    = DigestUtils.computeDigest(data, 0,
							    data.length - 2,
							    (byte) -83);
			for (int pos = 0; pos < 64; pos++) {
			    if (expected[pos] != digest[pos]) {
				throw new RuntimeException();
			    }
			}
		    }
		    // A good block on this path with serverSource present resets store.cursor and
		    // store.counter to 0.
		    if (null != serverSource) {
			store.cursor = 0;
			store.counter = 0;
		    }
		} catch (RuntimeException runtimeexception) {
		    // On failure the slot is reported through updateSlot with 1 and the resource is
		    // unlinked. If its ready flag is set, a replacement request goes to serverSource when
		    // it is not busy, or to store when store.isReady is false, and is cached under the
		    // same id. The caller gets null.
		    store.updateSlot(archiveId * 1340034239, i, ((byte) (1)));
		    resource.unlinkSafe((byte) 32);
		    if (resource.ready) {
			if (null != serverSource) {
			    if (!serverSource.isBusy(-2033497145)) {
				FutureBytesLoader future
				    = serverSource.requestSector
					  (archiveId * 1340034239, i,
					   (byte) 2, true,
					   index.sizes[i], index.values[i],
					   (byte) 85);
				if (future != null) {
				    resourceCache.insertAtKey(future, i);
				}
			    }
			} else if (!store.isReady((byte) 52)) {
			    ByteBufferAccess byteBufferAccess
				= store.enqueueTimed(1340034239 * archiveId, i,
						     ((byte) (2)), true,
						     1967860985);
			    resourceCache.insertAtKey(byteBufferAccess, i);
			}
		    }
		    return null;
		}
	    } else {
		try {
		    // The ByteSource2 path repeats the length, CRC and digest checks, then requires the
		    // stored trailer.
		    if (data == null || data.length <= 2) {
			throw new RuntimeException();
		    }
		    checksum.reset();
		    checksum.update(data, 0, data.length - 2);
		    int crc = (int) checksum.getValue();
		    if (crc != index.sizes[i]) {
			throw new RuntimeException();
		    }
		    if (null != index.payloads
			&& index.payloads[i] != null) {
			byte[] expected = index.payloads[i];
			byte[] digest
			    = DigestUtils.computeDigest(data, 0,
							    data.length - 2,
							    (byte) -11);
			for (int pos = 0; pos < 64; pos++) {
			    if (expected[pos] != digest[pos]) {
				throw new RuntimeException();
			    }
			}
		    }
		    // The last two bytes, high byte first, must equal the low 16 bits of the slot's
		    // index.values entry: for a value of 0x1234 the block must end with 0x12 then 0x34.
		    if ((data[data.length - 1] & 0xff)
			+ ((data[data.length - 2] & 0xff) << 8)
			!= (index.values[i] & 0xffff)) {
			throw new RuntimeException();
		    }
		    // A slot moving to state 1 adjusts pendingCount once; a slot already at 1 leaves it
		    // alone, so repeated loads of one id do not change the count again.
		    if (fileStates[i] != 1) {
			if (0 == fileStates[i]) {
			    /* empty */
			}
			pendingCount -= 2145134271;
			fileStates[i] = 1;
		    }
		    // A resource whose ready flag is clear is unlinked before it is returned.
		    if (!resource.ready) {
			resource.unlinkSafe((byte) -23);
		    }
		    return resource;
		} catch (Exception exception) {
		    // Here any Exception, not only RuntimeException, marks the slot -1, so later mode 0
		    // calls skip the disk copy and mode 2 may refetch it; the replacement request follows
		    // the same rules as the other path.
		    fileStates[i] = -1;
		    resource.unlinkSafe((byte) -5);
		    if (resource.ready) {
			if (null != serverSource) {
			    if (!serverSource.isBusy(-1854147054)) {
				FutureBytesLoader future
				    = serverSource.requestSector
					  (archiveId * 1340034239, i,
					   (byte) 2, true,
					   index.sizes[i], index.values[i],
					   (byte) 59);
				if (future != null) {
				    resourceCache.insertAtKey(future, i);
				}
			    }
			} else if (!store.isReady((byte) 37)) {
			    ByteBufferAccess byteBufferAccess
				= store.enqueueTimed(1340034239 * archiveId, i,
						     ((byte) (2)), true,
						     1146182197);
			    resourceCache.insertAtKey(byteBufferAccess, i);
			}
		    }
		    return null;
		}
	    }
	    // The two trailer bytes, excluded from the CRC and digest, are overwritten with the slot's
	    // index value, high byte first: for 0x1234 they become 0x12 and 0x34, the trailer the
	    // ByteSource2 path checks.
	    data[data.length - 2] = (byte) (index.values[i] >>> 8);
	    data[data.length - 1] = (byte) index.values[i];
	    // With a primary disk store the block is written back under the slot id and the slot
	    // becomes state 1.
	    if (primaryKeys != null) {
		diskWriter.submitWrite(i, data, primaryKeys, 2133784854);
		if (fileStates[i] != 1) {
		    pendingCount -= 2145134271;
		    fileStates[i] = 1;
		}
	    }
	    if (!resource.ready) {
		resource.unlinkSafe((byte) 25);
	    }
	    return resource;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     ("aej.f(" + ')'));
	}
    }

    /**
     * Same test as isServerBacked.
     */
    boolean hasServer() {
	return null != serverSource;
    }

    /**
     * Same identity reset as reinitIndex.
     */
    void rebuildIndex(int i, byte[] bytes, int version, int extra) {
	if (!matchesIndex(i, bytes, version, extra, (byte) 77)) {
	    nameHash = i * 1470979133;
	    signature = bytes;
	    revision = version * 1577968293;
	    index = null;
	    indexResource = null;
	    if (!store.isReady((byte) 27)) {
		indexResource = store.enqueueTimed(255, archiveId * 1340034239,
						   ((byte) (0)),
						   (true), -1467157752);
	    }
	}

    }

    /**
     * One step of background loading, run only while pendingQueue exists and the index can be
     * built. In keyedMode it preloads slots from disk with mode 1; otherwise, while prefetching is
     * set, it forces slots not in state 1 through mode 2. Each step first retries nodes already
     * queued, then resumes the scan of index.counts at scanCursor until it ends or hits a load
     * limit, queuing slots that did not settle, and finally runs the timed eviction.
     */
    void processQueues(int i) {
	try {
	    if (null != pendingQueue) {
		if (createSubView((byte) 82) == null) {
		    return;
		}
		if (!keyedMode) {
		    if (prefetching) {
			boolean complete = true;
			for (CacheNode cacheNode
				 = pendingQueue.pollFirstNode(((byte) (45)));
			     null != cacheNode;
			     cacheNode
				 = pendingQueue.pollNext(((byte) (51)))) {
			    int fileId = (int) (cacheNode.hashKey
						* 4326936679595120303L);
			    // Queued slots not in state 1 are forced again; those that reach 1 are removed and
			    // any other keeps the round incomplete.
			    if (1 != fileStates[fileId]) {
				loadResource(fileId, 2, 1259336494);
			    }
			    if (1 == fileStates[fileId]) {
				cacheNode.unlinkSafe((byte) 3);
			    } else {
				complete = false;
			    }
			}
			// scanCursor is read through 534372185 and persists between calls, so each call
			// resumes the scan where the previous one stopped.
			while (scanCursor * 534372185
			       < (index.counts).length) {
			    if (0 == (index.counts
				      [scanCursor * 534372185])) {
				// Slots with a zero count in index.counts are passed over without a load.
				scanCursor -= 1546487575;
			    } else {
				// The scan halts while store.isLow reports true, marking the round incomplete so
				// prefetching stays on.
				if (store.isLow((byte) -14)) {
				    complete = false;
				    break;
				}
				if (1 != fileStates[534372185 * scanCursor]) {
				    loadResource
					(534372185 * scanCursor, 2,
					 -1019399899);
				}
				// A slot still not in state 1 after the attempt gets a pendingQueue node, so the
				// first loop retries it on the next call.
				if (fileStates[534372185 * scanCursor] != 1) {
				    CacheNode cacheNode = new CacheNode();
				    cacheNode.hashKey
					= -3851928728542450569L * scanCursor;
				    pendingQueue.insertAtTail(cacheNode, 2059796123);
				    complete = false;
				}
				scanCursor -= 1546487575;
			    }
			}
			// Only a round with no leftovers ends prefetching and rewinds the cursor; the next
			// call then drops pendingQueue.
			if (complete) {
			    prefetching = false;
			    scanCursor = 0;
			}
		    } else {
			// Without prefetching, pendingQueue is dropped, which stops this method and the
			// service methods until an enable method recreates it.
			pendingQueue = null;
		    }
		} else {
		    // The keyed branch drops a node once its slot leaves state 0, whether it reached 1 or
		    // -1, so failed slots are not preloaded again here.
		    boolean complete = true;
		    for (CacheNode cacheNode = (pendingQueue.pollFirstNode((byte) 45));
			 cacheNode != null;
			 cacheNode = pendingQueue.pollNext((byte) 46)) {
			int fileId
			    = (int) (cacheNode.hashKey * 4326936679595120303L);
			if (0 == fileStates[fileId]) {
			    loadResource(fileId, 1, -1229711638);
			}
			if (fileStates[fileId] != 0) {
			    cacheNode.unlinkSafe((byte) -88);
			} else {
			    complete = false;
			}
		    }
		    while (scanCursor * 534372185 < index.counts.length) {
			if (0 == index.counts[534372185 * scanCursor]) {
			    scanCursor -= 1546487575;
			} else if (-136134233 * diskWriter.pendingCount >= 250) {
			    complete = false;
			    break;
			} else {
			    if (0 == fileStates[534372185 * scanCursor]) {
				loadResource(scanCursor * 534372185, 1,
					     220667521);
			    }
			    if (fileStates[534372185 * scanCursor] == 0) {
				CacheNode cacheNode = new CacheNode();
				cacheNode.hashKey
				    = -3851928728542450569L * scanCursor;
				pendingQueue.insertAtTail(cacheNode, 2059796123);
				complete = false;
			    }
			    scanCursor -= 1546487575;
			}
		    }
		    // A complete keyed round turns keyedMode off and rewinds the cursor; later calls take
		    // the non-keyed branch, which forces slots if prefetching is set and otherwise drops
		    // pendingQueue.
		    if (complete) {
			keyedMode = false;
			scanCursor = 0;
		    }
		}
	    }
	    // Eviction runs only when evictEnabled is set and the current time has reached
	    // nextCleanTime, which is read through -3353303720667286743L.
	    if (evictEnabled && TimeUtil.nowAdjustedChecked(-1926609822)
		>= nextCleanTime * -3353303720667286743L) {
		for (ByteSource resource
			 = (ByteSource) resourceCache.firstNodeOf(904533145);
		     resource != null;
		     resource
			 = (ByteSource) resourceCache.nextNode((byte) -82)) {
		    // Two-pass eviction: a resource whose closed flag is clear is marked dirty on one pass
		    // and unlinked on a later pass if the mark is still set; a marked resource whose ready
		    // flag is clear throws instead, and the catch wraps it.
		    if (!resource.closed) {
			if (resource.dirty) {
			    if (!resource.ready) {
				throw new RuntimeException();
			    }
			    resource.unlinkSafe((byte) -25);
			} else {
			    resource.dirty = true;
			}
		    }
		}
		// The next pass is scheduled 1000 after the current time, the CLEANUP_INTERVAL_MS value,
		// and stored with the write multiplier.
		nextCleanTime = ((TimeUtil.nowAdjustedChecked(18362731)
				  + 1000L) * -5647047307050428135L);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     ("aej.c(" + ')'));
	}
    }

    /** processQueues (aej.c) under the name that ActionDispatcher's first-commit lines call. */
    void processPending(int i) {
        this.processQueues(i);
    }

    /**
     * Same as getCachedPercent.
     */
    public int getReadyPercent() {
	if (createSubView((byte) 92) == null) {
	    if (indexResource == null) {
		return 0;
	    }
	    return indexResource.readIndex(742885971);
	}
	return 100;
    }

    /**
     * Same pendingCount reading as getDirtyCount.
     */
    public int getStaleCount() {
	return pendingCount * -632965439;
    }

    /**
     * Same as getIndexedTotal.
     */
    public int getFileCount() {
	if (null == index) {
	    return 0;
	}
	return 116639979 * (index.groupCount);
    }

    /**
     * MapLoader used for sector requests when present; its presence also makes the enable methods
     * return early and lets too-short blocks fail without updateSlot.
     */
    MapLoader serverSource;
    static final int MODE_FORCE = 2;
    /**
     * Resources keyed by file id; loads reuse entries from it and the eviction pass walks it.
     */
    ParamMap resourceCache;
    /**
     * Parsed index, null until createSubView succeeds and again after an identity change.
     */
    ArchiveIndex index;
    static final int MODE_PRELOAD = 1;
    /**
     * Set by the enable methods; while true the non-keyed queue drivers force-load every non-empty
     * slot, and it is cleared when a round finishes with nothing left.
     */
    boolean prefetching;
    boolean evictEnabled;
    boolean requested;
    int revision;
    /**
     * One CRC32 shared by every instance; each use resets it first so earlier data cannot affect a
     * result.
     */
    static CRC32 checksum;
    /**
     * True from construction when a primary disk store exists, selecting the mode 1 preload branch
     * of the queue drivers until a full round completes.
     */
    boolean keyedMode;
    /**
     * Pending index request; cleared once the index is built or its identity changes.
     */
    ByteSource indexResource;
    static final byte STATE_READY = 1;
    /**
     * Signature the index must match; passed to ArchiveIndex and compared byte by byte in the
     * identity checks.
     */
    byte[] signature;
    /**
     * Ids the queue drivers still have to settle; null while background work is off.
     */
    NodeList pendingQueue;
    static final int MODE_LOAD = 0;
    static final int CLEANUP_INTERVAL_MS = 1000;
    /**
     * Ids queued by setMode and writeBytes for the service methods.
     */
    NodeList requestQueue;
    static final byte STATE_FAILED = -1;
    /**
     * Per-slot state: 0 initially (STATE_IDLE), 1 after a verified load (STATE_READY), -1 after a
     * failed ByteSource2 check (STATE_FAILED); allocated only when a primary disk store exists.
     */
    byte[] fileStates;
    /**
     * Position of the background scan in index.counts, kept in multiplied form.
     */
    int scanCursor;
    int pendingCount;
    static final byte STATE_IDLE = 0;
    /**
     * MessageBuffer that queues index and file requests and receives updateSlot failure reports.
     */
    MessageBuffer store;
    static final int MAX_PENDING = 250;
    long nextCleanTime;
    int nameHash;
    /**
     * Primary disk store for file blocks; null turns off the disk cache and makes modes 1 and 2
     * throw.
     */
    SectorFile primaryKeys;
    /**
     * Archive id, stored multiplied by -1124981953 and read through 1340034239.
     */
    int archiveId;
    /**
     * Disk store for the index: a good index is written to it and the constructor reads from it.
     */
    SectorFile backupKeys;
    /**
     * Worker that loads and writes blocks on the disk stores and exposes the pending count the
     * keyed scan checks.
     */
    RequestWorker diskWriter;

    /**
     * Stores the collaborators and starts from a clean state with an empty resourceCache and
     * requestQueue and the cursor and counters at 0. keyedMode and pendingQueue depend on whether
     * a primary store is given, and with a backup store the index load starts at once from disk,
     * so createSubView can build the index without a store request.
     */
    ArchiveLoader2(int archiveId,
		   SectorFile primaryStore, SectorFile backupStore,
		   MessageBuffer messageBuffer, MapLoader mapLoader,
		   RequestWorker diskWriter, int nameHash,
		   byte[] signature, int revision, boolean evictEnabled,
		   int extra) {
	try {
	    pendingCount = 0;
	    resourceCache = new ParamMap(16);
	    scanCursor = 0;
	    requestQueue = new NodeList();
	    nextCleanTime = 0L;
	    this.archiveId = -1124981953 * archiveId;
	    primaryKeys = primaryStore;
	    if (primaryKeys == null) {
		keyedMode = false;
	    } else {
		keyedMode = true;
		pendingQueue = new NodeList();
	    }
	    backupKeys = backupStore;
	    store = messageBuffer;
	    serverSource = mapLoader;
	    this.diskWriter = diskWriter;
	    this.nameHash = nameHash * 1470979133;
	    this.signature = signature;
	    this.revision = revision * 1577968293;
	    this.evictEnabled = evictEnabled;
	    if (backupKeys != null) {
		indexResource = this.diskWriter.loadCached(this.archiveId * 1340034239,
							   backupKeys,
							   -960341549);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     ("aej.<init>(" + ')'));
	}
    }

    /**
     * Wrapped form of isRequested; isLoaded forwards here.
     */
    public boolean isEnabled(short i) {
	try {
	    return requested;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     ("aej.s(" + ')'));
	}
    }

    /** isEnabled (aej.s) under the name that Option's first-commit line calls it by. */
    public boolean isLoaded(short i) {
	return this.isEnabled(i);
    }

    /** getTotalCount (aej.r) under the name that Option's first-commit line calls it by. */
    public int getTotal(short s) {
	return this.getTotalCount(s);
    }

    /** getPendingCountFor (aej.q) under the name that Option's first-commit line calls it by. */
    public int getReady(int i) {
	return this.getPendingCountFor(i);
    }

    /** getIndexedCount (aej.e) under the name that Option's first-commit line calls it by. */
    public int getValid(short i) {
	return this.getIndexedCount(i);
    }

    /**
     * Same flag as isRequested.
     */
    public boolean isReadyFlag() {
	return requested;
    }

    /**
     * Same pendingCount reading as getDirtyCount.
     */
    public int getRetryCount() {
	return -632965439 * pendingCount;
    }

    /**
     * Same pendingCount reading as getDirtyCount.
     */
    public int getReadyCount() {
	return -632965439 * pendingCount;
    }

    /**
     * Same as enableRequests, without the error wrapping.
     */
    public void enableDeferred() {
	if (serverSource != null) {
	    return;
	}
	if (null == primaryKeys) {
	    return;
	}
	prefetching = true;
	requested = true;
	if (pendingQueue == null) {
	    pendingQueue = new NodeList();
	}
    }

    /**
     * Unwrapped copy of processQueues.
     */
    void refreshQueues() {
	if (null != pendingQueue) {
	    if (createSubView((byte) 74) == null) {
		return;
	    }
	    if (!keyedMode) {
		if (prefetching) {
		    boolean complete = true;
		    for (CacheNode cacheNode
			     = pendingQueue.pollFirstNode(((byte) (45)));
			 null != cacheNode;
			 cacheNode
			     = pendingQueue.pollNext(((byte) (84)))) {
			int i = (int) (cacheNode.hashKey
				       * 4326936679595120303L);
			if (1 != fileStates[i]) {
			    loadResource(i, 2, -1694730785);
			}
			if (1 == fileStates[i]) {
			    cacheNode.unlinkSafe((byte) 48);
			} else {
			    complete = false;
			}
		    }
		    while (scanCursor * 534372185
			   < (index.counts).length) {
			if (0 == (index.counts
				  [scanCursor * 534372185])) {
			    scanCursor -= 1546487575;
			} else {
			    if (store.isLow((byte) 59)) {
				complete = false;
				break;
			    }
			    if (1 != fileStates[534372185 * scanCursor]) {
				loadResource
				    (534372185 * scanCursor, 2,
				     -992762456);
			    }
			    if (fileStates[534372185 * scanCursor] != 1) {
				CacheNode cacheNode = new CacheNode();
				cacheNode.hashKey
				    = -3851928728542450569L * scanCursor;
				pendingQueue.insertAtTail(cacheNode, 2059796123);
				complete = false;
			    }
			    scanCursor -= 1546487575;
			}
		    }
		    if (complete) {
			prefetching = false;
			scanCursor = 0;
		    }
		} else {
		    pendingQueue = null;
		}
	    } else {
		boolean complete = true;
		for (CacheNode cacheNode
			 = pendingQueue.pollFirstNode(((byte) (45)));
		     cacheNode != null;
		     cacheNode = pendingQueue.pollNext((byte) 15)) {
		    int i
			= (int) (cacheNode.hashKey * 4326936679595120303L);
		    if (0 == fileStates[i]) {
			loadResource(i, 1, 458391917);
		    }
		    if (fileStates[i] != 0) {
			cacheNode.unlinkSafe((byte) -62);
		    } else {
			complete = false;
		    }
		}
		while (scanCursor * 534372185 < index.counts.length) {
		    if (0 == index.counts[534372185 * scanCursor]) {
			scanCursor -= 1546487575;
		    } else if (-136134233 * diskWriter.pendingCount >= 250) {
			complete = false;
			break;
		    } else {
			if (0 == fileStates[534372185 * scanCursor]) {
			    loadResource(scanCursor * 534372185, 1,
					 -1379195114);
			}
			if (fileStates[534372185 * scanCursor] == 0) {
			    CacheNode cacheNode = new CacheNode();
			    cacheNode.hashKey
				= -3851928728542450569L * scanCursor;
			    pendingQueue.insertAtTail(cacheNode, 2059796123);
			    complete = false;
			}
			scanCursor -= 1546487575;
		    }
		}
		if (complete) {
		    keyedMode = false;
		    scanCursor = 0;
		}
	    }
	}
	if (evictEnabled && TimeUtil.nowAdjustedChecked(-557292246)
	    >= nextCleanTime * -3353303720667286743L) {
	    for (ByteSource resource
		     = (ByteSource) resourceCache.firstNodeOf(1638700009);
		 resource != null;
		 resource
		     = (ByteSource) resourceCache.nextNode((byte) 10)) {
		if (!resource.closed) {
		    if (resource.dirty) {
			if (!resource.ready) {
			    throw new RuntimeException();
			}
			resource.unlinkSafe((byte) 2);
		    } else {
			resource.dirty = true;
		    }
		}
	    }
	    nextCleanTime = ((TimeUtil.nowAdjustedChecked(599653075)
			      + 1000L) * -5647047307050428135L);
	}
    }

    /**
     * Returns readIndex of the cached resource for id i, or 0 when nothing is cached under that
     * id.
     */
    @Override
    int computeValue(int i, int extra) {
	try {
	    ByteSource resource
		= ((ByteSource)
		   resourceCache.findWithRetry(i));
	    if (null != resource) {
		return resource.readIndex(2074090444);
	    }
	    return 0;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     ("aej.o(" + ')'));
	}
    }

    /**
     * Takes one int from the script's int stack and sets up the widget it refers to through
     * ParticleType.setupWidgetState.
     */
    static final void setupWidgetFromStack(ScriptState3 scriptState,
					   byte b) {
	try {
	    // intSp is moved by its constant and the int at the resulting position is read; the
	    // pointer change stays in scriptState.
	    int i = (scriptState.intStack
		     [(scriptState.intSp -= -1276300559) * 1459453457]);
	    // The high 16 bits of i select the frameBuffers entry: for i = 0x00030005, i >> 16 is 3,
	    // while BitUtil.lookupEntry receives the whole value.
	    ParticleType.setupWidgetState
		(BitUtil.lookupEntry(i, -1881148604),
		 LookupTables.frameBuffers[i >> 16], true, 0, scriptState,
		 -402582454);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     ("aej.hq(" + ')'));
	}
    }

    /**
     * Builds a sender, passes it to handleRequest, then returns the preset level it reports.
     */
    public static int readVersion(int i) {
	try {
	    ClientSettingsSender settingsSender
		= (CacheAccessor.buildCapabilityFlags
		       (1915134676));
	    TextResolver.handleRequest(settingsSender, -405849151);
	    return settingsSender.getFlags((short) -1769);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     ("aej.g(" + ')'));
	}
    }

    /**
     * Unwrapped copy of computeValue.
     */
    @Override
   int getSize(int i) {
	ByteSource resource
	    = ((ByteSource)
	       resourceCache.findWithRetry(i));
	if (null != resource) {
	    return resource.readIndex(1456951273);
	}
	return 0;
    }

    /**
     * Another copy of the processQueues step, without the error wrapping.
     */
    void refreshAll() {
	if (null != pendingQueue) {
	    if (createSubView((byte) 76) == null) {
		return;
	    }
	    if (!keyedMode) {
		if (prefetching) {
		    boolean complete = true;
		    for (CacheNode cacheNode = pendingQueue.pollFirstNode(((byte) (45)));
			 null != cacheNode;
			 cacheNode = pendingQueue.pollNext(((byte) (104)))) {
			int i = (int) (cacheNode.hashKey * 4326936679595120303L);
			if (1 != fileStates[i]) {
			    loadResource(i, 2, 1429997356);
			}
			if (1 == fileStates[i]) {
			    cacheNode.unlinkSafe((byte) -86);
			} else {
			    complete = false;
			}
		    }
		    while (scanCursor * 534372185 < index.counts.length) {
			if (0 == index.counts[534372185 * scanCursor]) {
			    scanCursor -= 1546487575;
			} else {
			    if (store.isLow((byte) -82)) {
				complete = false;
				break;
			    }
			    if (1 != fileStates[534372185 * scanCursor]) {
				loadResource(534372185 * scanCursor, 2,
					     1799325015);
			    }
			    if (fileStates[534372185 * scanCursor] != 1) {
				CacheNode cacheNode = new CacheNode();
				cacheNode.hashKey = -3851928728542450569L * scanCursor;
				pendingQueue.insertAtTail(cacheNode, 2059796123);
				complete = false;
			    }
			    scanCursor -= 1546487575;
			}
		    }
		    if (complete) {
			prefetching = false;
			scanCursor = 0;
		    }
		} else { pendingQueue = null; }
	    } else {
		boolean complete = true;
		for (CacheNode cacheNode = pendingQueue.pollFirstNode((byte) 45);
		     cacheNode != null;
		     cacheNode = pendingQueue.pollNext((byte) 31)) {
		    int i = (int) (cacheNode.hashKey * 4326936679595120303L);
		    if (0 == fileStates[i]) {
			loadResource(i, 1, -653669581);
		    }
		    if (fileStates[i] != 0) {
			cacheNode.unlinkSafe((byte) 6);
		    } else {
			complete = false;
		    }
		}
		while (scanCursor * 534372185 < index.counts.length) {
		    if (0 == index.counts[534372185 * scanCursor]) {
			scanCursor -= 1546487575;
		    } else if (-136134233 * diskWriter.pendingCount >= 250) {
			complete = false;
			break;
		    } else {
			if (0 == fileStates[534372185 * scanCursor]) {
			    loadResource(scanCursor * 534372185, 1,
					 -623774638);
			}
			if (fileStates[534372185 * scanCursor] == 0) {
			    CacheNode cacheNode = new CacheNode();
			    cacheNode.hashKey
				= -3851928728542450569L * scanCursor;
			    pendingQueue.insertAtTail(cacheNode, 2059796123);
			    complete = false;
			}
			scanCursor -= 1546487575;
		    }
		}
		if (complete) {
		    keyedMode = false;
		    scanCursor = 0;
		}
	    }
	}
	if (evictEnabled && TimeUtil.nowAdjustedChecked(1956164114)
	    >= nextCleanTime * -3353303720667286743L) {
	    for (ByteSource resource
		     = (ByteSource) resourceCache.firstNodeOf(-1460958188);
		 resource != null;
		 resource
		     = (ByteSource) resourceCache.nextNode((byte) -3)) {
		if (!resource.closed) {
		    if (resource.dirty) {
			if (!resource.ready) {
			    throw new RuntimeException();
			}
			resource.unlinkSafe((byte) 38);
		    } else {
			resource.dirty = true;
		    }
		}
	    }
	    nextCleanTime = ((TimeUtil.nowAdjustedChecked(1616993298)
			      + 1000L) * -5647047307050428135L);
	}
    }

    /**
     * Another copy of the processQueues step, without the error wrapping.
     */
    void refreshPending() {
	if (null != pendingQueue) {
	    if (createSubView((byte) 110) == null) {
		return;
	    }
	    if (!keyedMode) {
		if (prefetching) {
		    boolean complete = true;
		    for (CacheNode cacheNode
			     = pendingQueue.pollFirstNode(((byte) (45)));
			 null != cacheNode;
			 cacheNode = pendingQueue.pollNext(((byte) (107)))) {
			int i = (int) (cacheNode.hashKey * 4326936679595120303L);
			if (1 != fileStates[i]) {
			    loadResource(i, 2, -1034301581);
			}
			if (1 == fileStates[i]) {
			    cacheNode.unlinkSafe((byte) -35);
			} else {
			    complete = false;
			}
		    }
		    while (scanCursor * 534372185 < (index.counts).length) {
			if (0 == (index.counts
				  [scanCursor * 534372185])) {
			    scanCursor -= 1546487575;
			} else {
			    if (store.isLow((byte) 13)) {
				complete = false;
				break;
			    }
			    if (1 != fileStates[534372185 * scanCursor]) {
				loadResource(534372185 * scanCursor, 2,
					     1440713446);
			    }
			    if (fileStates[534372185 * scanCursor] != 1) {
				CacheNode cacheNode = new CacheNode();
				cacheNode.hashKey = -3851928728542450569L * scanCursor;
				pendingQueue.insertAtTail(cacheNode, 2059796123);
				complete = false;
			    }
			    scanCursor -= 1546487575;
			}
		    }
		    if (complete) {
			prefetching = false;
			scanCursor = 0;
		    }
		} else { pendingQueue = null; }
	    } else {
		boolean complete = true;
		for (CacheNode cacheNode = pendingQueue.pollFirstNode((byte) 45);
		     cacheNode != null;
		     cacheNode = pendingQueue.pollNext((byte) 86)) {
		    int i = (int) (cacheNode.hashKey * 4326936679595120303L);
		    if (0 == fileStates[i]) {
			loadResource(i, 1, 1842291317);
		    }
		    if (fileStates[i] != 0) {
			cacheNode.unlinkSafe((byte) -28);
		    } else {
			complete = false;
		    }
		}
		while (scanCursor * 534372185 < index.counts.length) {
		    if (0 == index.counts[534372185 * scanCursor]) {
			scanCursor -= 1546487575;
		    } else if (-136134233 * diskWriter.pendingCount >= 250) {
			complete = false;
			break;
		    } else {
			if (0 == fileStates[534372185 * scanCursor]) {
			    loadResource(scanCursor * 534372185, 1,
					 -472403052);
			}
			if (fileStates[534372185 * scanCursor] == 0) {
			    CacheNode cacheNode = new CacheNode();
			    cacheNode.hashKey
				= -3851928728542450569L * scanCursor;
			    pendingQueue.insertAtTail(cacheNode, 2059796123);
			    complete = false;
			}
			scanCursor -= 1546487575;
		    }
		}
		if (complete) {
		    keyedMode = false;
		    scanCursor = 0;
		}
	    }
	}
	if (evictEnabled && TimeUtil.nowAdjustedChecked(-156323427)
	    >= nextCleanTime * -3353303720667286743L) {
	    for (ByteSource resource
		     = (ByteSource) resourceCache.firstNodeOf(828150979);
		 resource != null;
		 resource
		     = (ByteSource) resourceCache.nextNode((byte) 11)) {
		if (!resource.closed) {
		    if (resource.dirty) {
			if (!resource.ready) {
			    throw new RuntimeException();
			}
			resource.unlinkSafe((byte) 75);
		    } else { resource.dirty = true; }
		}
	    }
	    nextCleanTime = ((TimeUtil.nowAdjustedChecked(-1788952341)
			      + 1000L) * -5647047307050428135L);
	}
    }

    /**
     * Wrapped copy of getView's lazy index build; the percent methods, the service methods and the
     * queue drivers call it first so the index exists before they read it.
     */
    @Override
    ArchiveIndex createSubView(byte b) {
	try {
	    if (null != index) {
		return index;
	    }
	    if (null == indexResource) {
		if (store.isReady((byte) 103)) {
		    return null;
		}
		indexResource = store.enqueueTimed(255, (archiveId * 1340034239),
						   ((byte) (0)),
						   (true), -729502853);
	    }
	    if (indexResource.closed) {
		return null;
	    }
	    byte[] indexData = indexResource.readBlock(37343979);
	    if (!(indexResource instanceof ByteSource2)) {
		try {
		    if (indexData == null) {
			throw new RuntimeException();
		    }
		    index = new ArchiveIndex(indexData, (nameHash * 1578179349),
					     signature);
		} catch (RuntimeException runtimeexception) {
		    store.updateSlot(255, archiveId * 1340034239, ((byte) (1)));
		    index = null;
		    if (store.isReady((byte) 104)) {
			indexResource = null;
		    } else {
			indexResource
			    = store.enqueueTimed(255, archiveId * 1340034239,
						 ((byte) (0)), (true),
						 1391376524);
		    }
		    return null;
		}
		if (backupKeys != null) {
		    diskWriter.submitWrite(archiveId * 1340034239, indexData,
					   backupKeys, 1990388086);
		}
	    } else {
		try {
		    if (indexData == null) {
			throw new RuntimeException();
		    }
		    index = new ArchiveIndex(indexData, nameHash * 1578179349,
					     signature);
		    if (revision * 1722234157 != (index.revision) * 1822038999) {
			throw new RuntimeException();
		    }
		} catch (RuntimeException runtimeexception) {
		    index = null;
		    if (store.isReady((byte) 53)) {
			indexResource = null;
		    } else {
			indexResource
			    = store.enqueueTimed(255, archiveId * 1340034239,
						 ((byte) (0)), (true),
						 -260125978);
		    }
		    return null;
		}
	    }
	    indexResource = null;
	    if (primaryKeys != null) {
		fileStates = new byte[12244761 * index.slotCount];
		pendingCount = 0;
	    }
	    return index;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     ("aej.t(" + ')'));
	}
    }

    /**
     * Same identity reset as reinitIndex.
     */
    void refreshIndex(int i, byte[] bytes, int version, int extra) {
	if (!matchesIndex(i, bytes, version, extra, (byte) 5)) {
	    nameHash = i * 1470979133;
	    signature = bytes;
	    revision = version * 1577968293;
	    index = null;
	    indexResource = null;
	    if (!store.isReady((byte) 89)) {
		indexResource = store.enqueueTimed(255, archiveId * 1340034239,
						   ((byte) (0)),
						   (true), 475949118);
	    }
	}

    }

    static {
	checksum = new CRC32();
    }
}
