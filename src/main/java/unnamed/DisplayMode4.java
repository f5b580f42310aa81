/*
 * Defines three fixed modes, ON, ALT and OFF, built with codes 0, 1 and 2, where only OFF is
 * disabled. It also provides a check on a raw code and a sampler that smooths SystemInfo.hashSeed
 * values over a 3x3 neighbourhood.
 */
package unnamed;

public class DisplayMode4 {

	static final DisplayMode4 ON;
	static final DisplayMode4 ALT;
	static final DisplayMode4 OFF;
	int code;
	boolean enabled;
	public static ObjectDefLoader cachedWidget;

	static {
		ON = new DisplayMode4(0, true);
		ALT = new DisplayMode4(1, true);
		OFF = new DisplayMode4(2, false);
	}

	DisplayMode4(int i, boolean bool) {
		try {
			code = i * -1250455301;
			enabled = bool;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gw.<init>(" + ')');
		}
	}

	public static boolean isActiveMode(int i, int dummy) {
		try {
			// Tests only the raw int: 0 and 2 pass, while 1 and every other value fail, whatever
			// the instances' enabled flags say.
			return i == 0 || i == 2;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gw.o(" + ')');
		}
	}

	static final int sampleSmooth(int x, int z, byte flags) {
		try {
			int corners = SystemInfo.hashSeed(x - 1, z - 1, -2084227968) + SystemInfo.hashSeed(1 + x, z - 1, 38275527) + SystemInfo.hashSeed(x - 1, 1 + z, -1366475893) + SystemInfo.hashSeed(1 + x, z + 1, 435481908);

			int edges = SystemInfo.hashSeed(x - 1, z, -775598150) + SystemInfo.hashSeed(x + 1, z, -226623984) + SystemInfo.hashSeed(x, z - 1, -1114326394) + SystemInfo.hashSeed(x, z + 1, 2075467479);

			int center = SystemInfo.hashSeed(x, z, 732969331);

			// Weights the center 1/4, each edge 1/8 and each corner 1/16, which sum to 1. Each
			// group is divided on its own, so integer truncation happens three times. For example,
			// if every hashSeed returns 16, the corners give 64/16=4, the edges give 64/8=8 and
			// the center gives 16/4=4, for a total of 16.
			return center / 4 + (edges / 8 + corners / 16);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gw.p(" + ')');
		}
	}
}
