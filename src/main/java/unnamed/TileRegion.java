/*
 * Holds two axis-aligned rectangles and reports whether a point falls inside either one. Each
 * stored bound is multiplied by a fixed constant before it is compared, and the x and y bounds are
 * both inclusive. A new region has each maximum at Integer.MIN_VALUE; that times any odd constant
 * is still Integer.MIN_VALUE, so a point passes a rectangle only with a coordinate of
 * Integer.MIN_VALUE. The file also holds a static script operation that reads an actor's width
 * onto an integer stack.
 */
package unnamed;

public class TileRegion extends CacheNode {

	int secondMaxX;

	int firstMaxX;

	int firstMinY;

	int firstMinX;

	int secondMinX;

	ScriptOps3 source;

	int secondMinY;

	int secondMaxY;

	int firstMaxY;

	TileRegion(ScriptOps3 source) {
		// Any RuntimeException is rethrown wrapped with a label naming this constructor, and every
		// other method here that catches does the same.
		try {
			this.firstMinX = -638474723;
			this.firstMaxX = Integer.MIN_VALUE;
			this.firstMinY = -289298351;
			this.firstMaxY = Integer.MIN_VALUE;
			this.secondMinX = 2101015581;
			this.secondMaxX = Integer.MIN_VALUE;
			this.secondMinY = 194906985;
			this.secondMaxY = Integer.MIN_VALUE;
			this.source = source;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "afq.<init>(" + ')');
		}
	}

	/**
	 * The level argument is not read, so only x and y decide the result.
	 */
	boolean isInsideEitherRegion(int x, int y, int level) {
		try {
			if (x >= this.firstMinX * 1043837899 && x <= this.firstMaxX * 1415143781 && y >= -1651024049 * this.firstMinY && y <= this.firstMaxY * 1632748535) {
				return true;
			} else {
				return x >= -315846197 * this.secondMinX && x <= 1050950565 * this.secondMaxX && y >= -1931424985 * this.secondMinY && y <= 1662329263 * this.secondMaxY;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "afq.t(" + ')');
		}
	}

	/** isInsideEitherRegion (afq.t) under the name that CacheManager's first-commit lines call. */
	boolean contains(int x, int y, int level) {
		return this.isInsideEitherRegion(x, y, level);
	}

	/**
	 * Tests the union of both rectangles, exactly like isInsideEitherRegion.
	 */
	boolean isInsideFirstRegion(int x, int y) {
		if (x >= this.firstMinX * 1043837899 && x <= this.firstMaxX * 1415143781 && y >= -1651024049 * this.firstMinY && y <= this.firstMaxY * 1632748535) {
			return true;
		} else {
			return x >= -315846197 * this.secondMinX && x <= 1050950565 * this.secondMaxX && y >= -1931424985 * this.secondMinY && y <= 1662329263 * this.secondMaxY;
		}
	}

	/**
	 * Tests the union of both rectangles, exactly like isInsideEitherRegion.
	 */
	boolean isInsideSecondRegion(int x, int y) {
		if (x >= this.firstMinX * 1043837899 && x <= this.firstMaxX * 1415143781 && y >= -1651024049 * this.firstMinY && y <= this.firstMaxY * 1632748535) {
			return true;
		} else {
			return x >= -315846197 * this.secondMinX && x <= 1050950565 * this.secondMaxX && y >= -1931424985 * this.secondMinY && y <= 1662329263 * this.secondMaxY;
		}
	}

	/**
	 * Tests the union of both rectangles, exactly like isInsideEitherRegion.
	 */
	boolean containsTile(int x, int y) {
		if (x >= this.firstMinX * 1043837899 && x <= this.firstMaxX * 1415143781 && y >= -1651024049 * this.firstMinY && y <= this.firstMaxY * 1632748535) {
			return true;
		} else {
			return x >= -315846197 * this.secondMinX && x <= 1050950565 * this.secondMaxX && y >= -1931424985 * this.secondMinY && y <= 1662329263 * this.secondMaxY;
		}
	}

	/**
	 * Tests the union of both rectangles, exactly like isInsideEitherRegion.
	 */
	boolean inRegionBounds(int x, int y) {
		if (x >= this.firstMinX * 1043837899 && x <= this.firstMaxX * 1415143781 && y >= -1651024049 * this.firstMinY && y <= this.firstMaxY * 1632748535) {
			return true;
		} else {
			return x >= -315846197 * this.secondMinX && x <= 1050950565 * this.secondMaxX && y >= -1931424985 * this.secondMinY && y <= 1662329263 * this.secondMaxY;
		}
	}

	/**
	 * Looks up an actor from a value read off the integer stack and writes the actor's width,
	 * scaled by a constant, into a stack slot; the opaque argument is not read.
	 */
	static final void storeDoubleIntoField(ScriptState3 state, byte opaque) {
		try {
			Actor actor = BitUtil.lookupEntry(state.intStack[(state.intSp -= -1276300559) * 1459453457], -1720084737);
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = actor.width * -1840493209;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "afq.rr(" + ')');
		}
	}

}
