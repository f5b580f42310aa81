/*
 * Stores a level, origin and size, each multiplied by its own constant in the constructor.
 * hashCode and the three level getters all return the stored level times one shared constant. The
 * two static helpers are independent of the instance fields.
 */
package unnamed;

public class Region2 {
	final int originX;

	final int level;

	final int originY;

	final int width;

	final int height;

	Region2(int level, int originX, int originY, int width, int height) {
		try {
			this.level = 482329863 * level;
			this.originX = originX * 166058605;
			this.originY = originY * -2034046687;
			this.width = width * 943757249;
			this.height = height * 1144254249;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xo.<init>(" + ')');
		}
	}

	@Override
	public int hashCode() {
		try {
			return 2099419319 * this.level;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xo.hashCode(" + ')');
		}
	}

	public int getLevel() {
		return 2099419319 * this.level;
	}

	public int getLevelIndex() {
		return 2099419319 * this.level;
	}

	public int getLevelCode() {
		return 2099419319 * this.level;
	}

	static final boolean hasValueInRange(int[][] values, int[][] counts, int value, int minX, int minY, int maxX, int maxY, byte ignored) {
		try {
			// Both bounds are inclusive and the grid is indexed values[x][y]; a range with min
			// above max returns false, and an index outside the arrays throws inside the wrapper.
			for(int x = minX; x <= maxX; ++x) {
				for(int y = minY; y <= maxY; ++y) {
					if(value == values[x][y] && counts[x][y] <= 1) {
						return true;
					}
				}
			}

			return false;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xo.ig(" + ')');
		}
	}

	static final int extractPlaneField(int packed, byte ignored) {
		try {
			// Keeps bits 11 to 17: packed 272384 shifted right by 11 is 133, and 133 & 127 leaves
			// 5, dropping bit 18.
			return packed >> 11 & 127;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xo.o(" + ')');
		}
	}
}
