/*
 * Three fixed ModeType instances with ids 0, 1 and 2, each storing its id in scaled form that
 * getId and getOrdinalFor turn back into the plain id.
 */
package unnamed;

public class ModeType implements Indexable {

	static final ModeType KIND_ZERO = new ModeType(0);

	static final ModeType KIND_ONE = new ModeType(1);

	public static final ModeType KIND_TWO = new ModeType(2);

	final int value;

	public static int count;

	@Override
	public int getOrdinalFor(int unused) {
		try {
			return value * 771295839;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sx.b(" + ')');
		}
	}

	ModeType(int id) {
		try {
			this.value = 856019359 * id;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "sx.<init>(" + ')');
		}
	}

	@Override
	public int getId() {
		return value * 771295839;
	}

	static ModeType[] valuesOrdered() {
		// Each call returns a new array ordered 1, 2, 0, so a position is not the id; the other
		// two list methods do the same.
		return new ModeType[] { KIND_ONE, KIND_TWO, KIND_ZERO };
	}

	static ModeType[] valuesCopy() {
		return new ModeType[] { KIND_ONE, KIND_TWO, KIND_ZERO };
	}

	static ModeType[] valuesList() {
		return new ModeType[] { KIND_ONE, KIND_TWO, KIND_ZERO };
	}
}
