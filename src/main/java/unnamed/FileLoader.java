/*
 * Abstract loader whose subclasses supply file data, index views, sizes and progress. Its four
 * instance methods with bodies only forward to abstract ones under other names. The statics add a
 * shared Archive, a quicksort over parallel arrays, and a decoder that reads a base definition and
 * then one more value into a SpriteOverlay.
 */
package unnamed;

public abstract class FileLoader {
	public static Archive sharedSettings;
	static Canvas3 cacheTable;

	abstract void setMode(int mode);

	abstract ArchiveIndex createSubView(byte unused);

	/** createSubView under the name that Archive's first-commit lines call. */
	ArchiveIndex getIndex(byte unused) {
		return this.createSubView(unused);
	}

	abstract byte[] getFileData(int id, byte unused);

	/** getFileData under the name that Archive's first-commit lines call. */
	byte[] getGroupData(int id, byte unused) {
		return this.getFileData(id, unused);
	}

	abstract void writeBytes(int id, byte unused);

	/** writeBytes under the name that Archive's first-commit lines call. */
	void releaseGroup(int id, byte unused) {
		this.writeBytes(id, unused);
	}

	abstract int computeValue(int id, int unused);

	/** computeValue under the name that Archive's first-commit lines call. */
	int getGroupProgress(int id, int unused) {
		return this.computeValue(id, unused);
	}

	abstract byte[] readBuffer(int arg);

	abstract ArchiveIndex getView();

	abstract int getSize(int arg);

	FileLoader() { }

	/**
	 * Sorts keys ascending over left..right inclusive and moves each values entry along with its
	 * key, so the two arrays stay paired. The middle key is the pivot and is parked at right while
	 * the range is partitioned.
	 */
	public static void quickSortParallel(int[] keys, Object[] values, int left, int right, byte unused) {
		try {
			if(left < right) {
				int mid = (left + right) / 2;
				int j = left;
				int pivot = keys[mid];
				keys[mid] = keys[right];
				keys[right] = pivot;
				Object pivotVal = values[mid];
				values[mid] = values[right];
				values[right] = pivotVal;
				// With bias 1, odd positions compare against pivot+1, so keys equal to the pivot
				// alternate sides. With pivot 5, a 5 at i=3 moves left but a 5 at i=4 does not. A
				// pivot of Integer.MAX_VALUE sets bias to 0, so pivot+1 cannot overflow.
				int bias = Integer.MAX_VALUE == pivot ? 0 : 1;

				for(int i = left; i < right; ++i) {
					if(keys[i] < (i & bias) + pivot) {
						int tmp = keys[i];
						keys[i] = keys[j];
						keys[j] = tmp;
						Object objTmp = values[i];
						values[i] = values[j];
						values[j++] = objTmp;
					}
				}

				keys[right] = keys[j];
				keys[j] = pivot;
				values[right] = values[j];
				values[j] = pivotVal;
				quickSortParallel(keys, values, left, j - 1, (byte)72);
				quickSortParallel(keys, values, j + 1, right, (byte)68);
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mz.x(" + ')');
		}
	}

	public static LayoutDefinition decodeDefinition(ByteStream stream, byte unused) {
		try {
			// The base definition is read first and the signed short after it, so that order in
			// the stream must hold.
			AbstractSprite def = (AbstractSprite) XpTable.readDefinition(stream, (byte)47);
			int mask = stream.readShortSigned4(861955327);
			return new SpriteOverlay(def.style, def.layoutType, 840514699 * def.rowCount, 372050581 * def.colCount, def.width * 617226553,
					948872759 * def.height, -1970577179 * def.padY, -1802555625 * def.offsetX, def.spacing * 1046852379, def.backgroundId * 1970968435,
					-490446819 * def.thumbId, -1278709539 * def.startButtonId, 1956041375 * def.endButtonId, -134802981 * def.trackStartId, 1092194427 * def.trackEndId, mask);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mz.x(" + ')');
		}
	}
}
