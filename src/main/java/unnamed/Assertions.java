package unnamed;

import org.bouncycastle.crypto.digests.WhirlpoolDigest;

/**
 * The 512-bit digest state that DigestUtils.computeDigest runs over archive indexes and groups:
 * Whirlpool, handed on to the Bouncy Castle implementation. Input is given as a bit count, which
 * callers always make a whole number of bytes.
 */
public final class Assertions {

	final WhirlpoolDigest digest = new WhirlpoolDigest();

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
		digest.doFinal(out, offset);
	}
}
