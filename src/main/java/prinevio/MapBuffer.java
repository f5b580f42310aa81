/*
 * Extends the native buffer so that each of its five overrides first checks the handle field and
 * throws while it reads as zero, then passes the same four arguments to the base class's g method.
 * Only g wraps failures with its own label before rethrowing.
 */
package prinevio;

import jaclib.memory.NativeBuffer;

import unnamed.ErrorWrapper;

public class MapBuffer extends NativeBuffer {

	// Read back through a multiplier; a zero result rejects every write.
	private int handle;

	@Override
	public void g(byte[] data, int offset, int length, int scale) {
		try {
			// The product wraps in int arithmetic, but because the multiplier is odd it is zero
			// only when handle itself is zero.
			if (handle * -1235463597 == 0) {
				throw new RuntimeException();
			}

			super.g(data, offset, length, scale);
		} catch (RuntimeException exception) {
			// This catches both the zero-handle rejection and any RuntimeException from the base
			// call, and throws the wrapped result labelled with this method's name.
			throw ErrorWrapper.wrapException(exception, "prinevio/MapBuffer.g(" + ')');
		}
	}

	@Override
	public void l(byte[] data, int offset, int length, int scale) {
		// This is the same check as in g, but here the exception propagates unwrapped.
		if (handle * -1235463597 == 0) {
			throw new RuntimeException();
		}

		super.g(data, offset, length, scale);
	}

	@Override
	public void x(byte[] data, int offset, int length, int scale) {
		if (handle * -1235463597 == 0) {
			throw new RuntimeException();
		}

		super.g(data, offset, length, scale);
	}

	@Override
	public void j(byte[] data, int offset, int length, int scale) {
		if (handle * -1235463597 == 0) {
			throw new RuntimeException();
		}

		super.g(data, offset, length, scale);
	}

	@Override
	public void f(byte[] data, int offset, int length, int scale) {
		if (handle * -1235463597 == 0) {
			throw new RuntimeException();
		}

		super.g(data, offset, length, scale);
	}
}
