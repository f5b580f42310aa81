/*
 * Groups static helpers with instance methods that return System.nanoTime. One helper reads a
 * script int and forwards it, one builds a buffer of login fields encrypted by encryptRsa, and one
 * constructs a CanvasRenderer. Most methods rethrow any RuntimeException through
 * ErrorWrapper.wrapException with a fixed tag string.
 */
package unnamed;

import java.awt.Canvas;

public class CacheHandler {
	public CacheHandler() {
		try {
			System.nanoTime();
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xk.<init>(" + ')');
		}
	}

	public long nanoTime(int ignored) {
		try {
			return System.nanoTime();
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xk.t(" + ')');
		}
	}

	public long nanoTimeNow() {
		return System.nanoTime();
	}

	public long nanoTimeRaw() {
		return System.nanoTime();
	}

	static final void executeOpcode(ScriptState3 frame, int ignored) {
		try {
			// Reads one int: intSp is adjusted by a constant step first, then its product with a
			// second constant indexes intStack.
			int value = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			// The value's high 16 bits choose the frameBuffers entry, while the full value goes to
			// BitUtil.lookupEntry.
			NameHasher.setDecodeBytes(BitUtil.lookupEntry(value, -1930844459), LookupTables.frameBuffers[value >> 16], frame, (byte)2);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xk.kg(" + ')');
		}
	}

	static ByteStream buildHandshakePacket(short ignored) {
		try {
			ByteStream buffer = LightingSampler.createKeyBuffer(-1320656822);
			// The write order is a zero long, the password, then two scaled longs; it fixes the
			// byte layout that encryptRsa is applied to.
			buffer.putLong(0L);
			buffer.putJstr4(LoginManager.password, -384071713);
			buffer.putLong(LoginManager.secondaryToken * -3242708432671327323L);
			buffer.putLong(3561078338923062023L * client.launchUid);
			buffer.encryptRsa(Input.rsaPublicExponent, Input.rsaPrivateKey, 473045658);
			return buffer;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xk.z(" + ')');
		}
	}

	public static RenderDevice createRenderer(Canvas canvas, ObjectDefLoader loader, Rasteriser rasteriser, int width, int height, byte ignored) {
		try {
			return new CanvasRenderer(canvas, loader, rasteriser, width, height);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xk.t(" + ')');
		}
	}

	/** nanoTime (xk.t) under the name that OcclusionCuller's first-commit lines call it by. */
	public long markPhase(int guard) {
		return this.nanoTime(guard);
	}
}
