/*
 * Holds a pair of cursor coordinates and static helpers: a descending quicksort over parallel
 * float and int arrays, a loader that turns each file of a named archive group into a key/value
 * pair, and script operations that read and write a ScriptState3's stacks or toggle a page reader.
 * The sort calls only itself; the other helpers do not depend on one another.
 */
package unnamed;

public class CacheRecord {

	int cursorY;

	int cursorX;

	CacheRecord() {
	}

	protected static int sharedOffset;

	// Quicksort of keys in descending order; values are moved along with their keys.
	public static void sortByKey(float[] keys, int[] values, int low, int high, int dummy) {
		try {
			// Ranges with fewer than two elements end the recursion, including those where low is
			// greater than high.
			if (low < high) {
				// The middle key is swapped to the end as the pivot, and its value moves with it.
				int mid = (low + high) / 2;
				int store = low;
				float pivot = keys[mid];
				keys[mid] = keys[high];
				keys[high] = pivot;
				int pivotValue = values[mid];
				values[mid] = values[high];
				values[high] = pivotValue;

				// Each key greater than the pivot is swapped down to store, so afterwards store
				// counts those keys, and keys equal to the pivot stay on its right. Example: keys
				// 1,3,2 over 0..2 become 1,2,3 once pivot 3 is moved to the end; no key exceeds
				// it, so store stays 0, and placing the pivot there gives 3,2,1.
				for (int index = low; index < high; index++) {
					if (keys[index] > pivot) {
						float swapKey = keys[index];
						keys[index] = keys[store];
						keys[store] = swapKey;
						int swapValue = values[index];
						values[index] = values[store];
						values[store++] = swapValue;
					}
				}

				keys[high] = keys[store];
				keys[store] = pivot;
				values[high] = values[store];
				values[store] = pivotValue;
				sortByKey(keys, values, low, store - 1, 390399845);
				sortByKey(keys, values, store + 1, high, 390399845);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "u.i(" + ')');
		}
	}

	static final void pushBitValue(ScriptState3 frame, byte dummy) {
		try {
			int index = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.emoteSettings.canCombine(index, -2032490650);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "u.atk(" + ')');
		}
	}

	public static IndexedPairs loadItemDefinitions(Archive archive, String name, boolean includeFlagged, byte dummy) {
		try {
			int groupId = archive.lookupGroup(name, (short)255);
			// A missing group yields an empty result rather than an error.
			if (-1 == groupId) {
				return new IndexedPairs(0);
			}
			int[] fileIds = archive.getFileIds(groupId, 1391447909);
			IndexedPairs result = new IndexedPairs(fileIds.length);
			int count = 0;
			int fileIndex = 0;

			// Flagged entries are skipped unless requested, shrinking the result count.
			while (count < result.count * -1569713529) {
				// fileIndex moves on for every file read, whether kept or skipped, so each file is
				// read once; each file holds an int key, an unsigned short value and a flag byte.
				byte[] data = archive.getFileChecked(groupId, fileIds[fileIndex++], -1797868639);
				ByteStream stream = new ByteStream(data);
				int key = stream.readInt((byte)98);
				int value = stream.readUnsignedShort(-1889040551);
				int flag = stream.readUnsignedByte((byte)-1);
				if (!includeFlagged && flag == 1) {
					result.count -= 2048135991;
				} else {
					result.keys[count] = key;
					result.values[count] = value;
					count++;
				}
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "u.t(" + ')');
		}
	}

	static final void renderFrame(ScriptState3 frame, int dummy) {
		try {
			NodeCursor cursor = frame.usePrimary ? frame.primary : frame.secondary;
			Messages.applyFlag(cursor.node, cursor.table, frame, -1996225023);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "u.fe(" + ')');
		}
	}

	static final void advanceStackPointer(ScriptState3 frame, int dummy) {
		try {
			frame.longSp -= 557743578;
			// Compares two adjacent timeStack entries; when the first is smaller, ip is offset by
			// the operand held at the current ip, otherwise execution falls through.
			if (frame.timeStack[156421861 * frame.longSp] < frame.timeStack[156421861 * frame.longSp + 1]) {
				frame.ip += frame.tmpInts[1904061767 * frame.ip] * 636611703;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "u.ar(" + ')');
		}
	}

	public static void toggleVisibility(int id, int dummy) {
		try {
			// An unknown id leaves everything untouched; otherwise the flag is flipped and the new
			// value is passed to the page reader, so the two agree.
			PageReaderHandle handle = (PageReaderHandle)ActionScheduler.entryList.get(id);
			if (handle != null) {
				handle.isLoaded = !handle.isLoaded;
				handle.pageReader.setLoaded(handle.isLoaded, 1811200180);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "u.b(" + ')');
		}
	}
}
