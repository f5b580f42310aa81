/*
 * A ByteSource over a byte array it holds. Block reads and byte reads return that same array
 * whatever index is asked, and while the source is open each size query reports 100. Once closed,
 * the reads throw and the size queries report 0.
 */
package unnamed;

public class ByteSource2 extends ByteSource {
	static final int TYPE_C = 1;
	static final int TYPE_B = 2;
	byte[] data;
	int offset;
	SectorFile resource;
	static final int TYPE_A = 3;

	ByteSource2() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aol.<init>(" + ')');
		}
	}

	@Override
	byte[] readBlock(int index) {
		try {
			// A closed source throws a RuntimeException, which the catch rewraps with a location
			// tag.
			if (closed) throw new RuntimeException();
			else return data;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aol.t(" + ')');
		}
	}

	@Override
	int readIndex(int index) {
		try {
			// The index argument is ignored; only the closed flag decides the answer.
			if (closed) return 0;
			else return 100;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aol.b(" + ')');
		}
	}

	@Override
	byte[] toBytes() {
		if (closed) throw new RuntimeException();
		else return data;
	}

	@Override
	int getCapacity() {
		if (closed) return 0;
		else return 100;
	}

	@Override
	int getPosition() {
		if (closed) return 0;
		else return 100;
	}

	@Override
	int getLength() {
		if (closed) return 0;
		else return 100;
	}
}
