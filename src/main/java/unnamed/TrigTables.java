package unnamed;

public class TrigTables {
	static final float[] sinTable = new float[16384];
	static final float[] cosTable = new float[16384];
	/** Cosine scaled by 65536 on the same 16384-step circle (ItemSlotRecord.interpolate, ParticleType's effector cone). */
	static final int[] COS_TABLE = new int[16384];

	TrigTables() throws Throwable {
		throw new Error();
	}

	static {
		// Splits one full turn into 16384 steps, so index 4096 is a quarter turn.
		double scale = 6.283185307179586 / 16384;
		for (int i = 0; i < 16384; i++) {
			sinTable[i] = (float) Math.sin(i * scale);
			cosTable[i] = (float) Math.cos(i * scale);
			COS_TABLE[i] = (int) (65536.0 * Math.cos(i * scale));
		}
	}
}
