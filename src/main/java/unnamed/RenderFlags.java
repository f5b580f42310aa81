/*
 * Collects single-bit int masks under paired _A and _B names, plus three script routines that move
 * values between frame.intStack and other classes. The A set holds every power of two from 1 to
 * 134217728; the B set stops at 8388608 and has no 512 or 1024. An A and a B mask with the same
 * number are equal, so either name gives the same bit. Each routine adjusts frame.intSp before it
 * reads or writes a slot.
 */
package unnamed;

public class RenderFlags {

	public static final int MASK_16_B = 16;
	public static final int MASK_2097152_A = 2097152;
	public static final int MASK_33554432_A = 33554432;
	public static final int MASK_8_A = 8;
	public static final int MASK_131072_A = 131072;
	public static final int MASK_262144_B = 262144;
	public static final int MASK_64_A = 64;
	public static final int MASK_524288_A = 524288;
	public static final int MASK_1048576_B = 1048576;
	public static final int MASK_1_B = 1;
	public static final int MASK_2_B = 2;
	public static final int MASK_4096_B = 4096;
	public static final int MASK_4194304_A = 4194304;
	public static final int MASK_8_B = 8;
	public static final int MASK_32768_B = 32768;
	public static final int MASK_262144_A = 262144;
	public static final int MASK_4096_A = 4096;
	public static final int MASK_2097152_B = 2097152;
	public static final int MASK_16_A = 16;
	public static final int MASK_8192_B = 8192;
	public static final int MASK_8192_A = 8192;
	public static final int MASK_256_A = 256;
	public static final int MASK_65536_B = 65536;
	public static final int MASK_16384_A = 16384;
	public static final int MASK_128_A = 128;
	public static final int MASK_1_A = 1;
	public static final int MASK_67108864_A = 67108864;
	public static final int MASK_4194304_B = 4194304;
	public static final int MASK_2_A = 2;
	public static final int MASK_1024_A = 1024;
	public static final int MASK_4_A = 4;
	public static final int MASK_512_A = 512;
	public static final int MASK_8388608_A = 8388608;
	public static final int MASK_65536_A = 65536;
	public static final int MASK_2048_B = 2048;
	public static final int MASK_524288_B = 524288;
	public static final int MASK_8388608_B = 8388608;
	public static final int MASK_128_B = 128;
	public static final int MASK_2048_A = 2048;
	public static final int MASK_134217728_A = 134217728;
	public static final int MASK_32_B = 32;
	public static final int MASK_131072_B = 131072;
	public static final int MASK_32_A = 32;
	public static final int MASK_64_B = 64;
	public static final int MASK_256_B = 256;
	public static final int MASK_16777216_A = 16777216;
	public static final int MASK_16384_B = 16384;
	public static final int MASK_4_B = 4;
	public static final int MASK_1048576_A = 1048576;
	public static final int MASK_32768_A = 32768;
	public static Archive currentState;
	
	RenderFlags() throws Throwable {
		throw new Error();
	}
	
	/**
	 * Pops an id, resolves it to an Actor through BitUtil.lookupEntry and pushes that actor's
	 * pendingTarget multiplied by a constant. The pop reads at the adjusted index itself while the
	 * push writes one slot below it, as the other push routines here do.
	 */
	static final void pushObjectField(ScriptState3 frame, int dummy) {
	    Actor actor = BitUtil.lookupEntry(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], -1837474145);
	    frame.intSp -= 1276300559;
	    frame.intStack[frame.intSp * 1459453457 - 1] = actor.pendingTarget * 1625937349;
	}
	
	static final void pushWorldTick(ScriptState3 frame, byte dummy) {
    // Pushes SizedTile.instanceCounter multiplied by a constant, with the same
    // adjust-then-write-below pattern.
    frame.intSp -= 1276300559;
    frame.intStack[frame.intSp * 1459453457 - 1] = -1967172753 * SizedTile.instanceCounter;
	}
	
	static final void applyPositionScale(ScriptState3 frame, short dummy) throws EmptyException {
	    // A single adjustment exposes four arguments, which are read from consecutive slots
	    // starting at the adjusted index.
	    frame.intSp -= -810234940;
	    float x = frame.intStack[frame.intSp * 1459453457];
	    float y = frame.intStack[frame.intSp * 1459453457 + 1];
	    float z = frame.intStack[frame.intSp * 1459453457 + 2];
	    // The fourth argument counts thousandths: 1500 on the stack gives a scale of 1.5F, 250
	    // gives 0.25F.
	    float scale = frame.intStack[frame.intSp * 1459453457 + 3] / 1000.0F;
	    MiscUtil.spriteCache.applyTransform(Geometry.toVector(x, y, z), scale, 2128036413);
	}
	
}
