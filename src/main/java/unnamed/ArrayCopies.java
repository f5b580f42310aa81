/*
 * Static helpers that copy a primitive array into a newly allocated one of the same length: five
 * for byte arrays and three for short arrays, all with the same body. A null source gives null,
 * and an empty source gives a new empty array, so the result never shares storage with the
 * argument.
 */
package unnamed;

public class ArrayCopies {
	public static byte[] cloneBytes(byte[] source) {
		if (null == source)
			return null;
		byte[] result = new byte[source.length];
		// System.arraycopy copies every element from index 0 to length-1, and later writes to
		// either array do not show in the other.
		System.arraycopy(source, 0, result, 0, source.length);
		return result;
	}
	public static byte[] duplicateBytes(byte[] source) {
		if (null == source)
			return null;
		byte[] result = new byte[source.length];
		System.arraycopy(source, 0, result, 0, source.length);
		return result;
	}
	public static byte[] copyOfBytes(byte[] source) {
		if (null == source)
			return null;
		byte[] result = new byte[source.length];
		System.arraycopy(source, 0, result, 0, source.length);
		return result;
	}
	/**
	 * Constructing always fails: Error is not a RuntimeException, so the catch never runs and the
	 * Error itself propagates, which leaves only the static methods usable.
	 */
	ArrayCopies() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vg.<init>(" + ')');
		}
	}
	public static short[] copyShorts(short[] source) {
		if (null == source)
			return null;
		short[] result = new short[source.length];
		System.arraycopy(source, 0, result, 0, source.length);
		return result;
	}
	public static byte[] cloneByteArray(byte[] source) {
		if (null == source)
			return null;
		byte[] result = new byte[source.length];
		System.arraycopy(source, 0, result, 0, source.length);
		return result;
	}
	public static byte[] copyBytesOrNull(byte[] source) {
		if (null == source)
			return null;
		byte[] result = new byte[source.length];
		System.arraycopy(source, 0, result, 0, source.length);
		return result;
	}
	public static short[] cloneShortArray(short[] source) {
		if (null == source)
			return null;
		short[] result = new short[source.length];
		System.arraycopy(source, 0, result, 0, source.length);
		return result;
	}
	public static short[] duplicateShorts(short[] source) {
		if (null == source)
			return null;
		short[] result = new short[source.length];
		System.arraycopy(source, 0, result, 0, source.length);
		return result;
	}
}
