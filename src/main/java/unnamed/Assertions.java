package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The 64-byte digest state that DigestUtils.computeDigest runs over archive indexes and groups; the
 * code names no algorithm, so it is the JDK's 512-bit SHA-512. Input is given as a bit count, which
 * callers always make a whole number of bytes.
 */
public final class Assertions {

	final MessageDigest digest;

	public Assertions() {
		try {
			digest = MessageDigest.getInstance("SHA-512");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public void reset(int guard) {
		digest.reset();
	}

	public void update(byte[] data, long bits) {
		digest.update(data, 0, (int) (bits >>> 3));
	}

	/**
	 * Writes the 64-byte digest at offset and leaves the state reset.
	 */
	public void finish(byte[] out, int offset, byte guard) {
		try {
			digest.digest(out, offset, 64);
		} catch (java.security.DigestException e) {
			throw new IllegalStateException(e);
		}
	}
}
