/*
 * Reads JVM and OS properties once in a static initializer and exposes the OS name, architecture
 * and version in lowercase, plus a combined description. Each read falls back to "Unknown" when
 * getProperty throws or returns null, since calling toLowerCase on null throws inside the same
 * try. The class also holds a coordinate noise hash, a ScriptDecoder loader backed by
 * ModelLoader.modelCache, and a string-join script handler.
 */
package unnamed;

import java.io.File;

public class SystemInfo {

	public static final String osName;

	public static final String osArch;

	static final String osVersion;

	public static final String platformDescription;

	static {
		String vendor = "Unknown";

		try {
			vendor = System.getProperty("java.vendor").toLowerCase();
		} catch (Exception e) {
		}

		vendor.toLowerCase();
		String javaVersion = "Unknown";

		try {
			javaVersion = System.getProperty("java.version").toLowerCase();
		} catch (Exception e) {
		}

		javaVersion.toLowerCase();
		String name = "Unknown";

		try {
			name = System.getProperty("os.name").toLowerCase();
		} catch (Exception e) {
		}

		// The fallback is lowercased too, so a failed read stores "unknown", not "Unknown".
		osName = name.toLowerCase();
		String arch = "Unknown";

		try {
			arch = System.getProperty("os.arch").toLowerCase();
		} catch (Exception e) {
		}

		osArch = arch.toLowerCase();
		String version = "Unknown";

		try {
			version = System.getProperty("os.version").toLowerCase();
		} catch (Exception e) {
		}

		osVersion = version.toLowerCase();
		// If every read fails, the description is "unknown (unknown) [unknown]".
		platformDescription = String.format("%s (%s) [%s]", osName, osArch, osVersion);
		String home = "~/";

		try {
			home = System.getProperty("user.home").toLowerCase();
		} catch (Exception e) {
		}

		new File(home);


	}

	// Not instantiable.
	SystemInfo() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "oh.<init>(" + ')');
		}
	}

	// Pseudo-random noise value in 0..255 for a coordinate pair.
	static final int hashSeed(int x, int y, int dummy) {
		try {
			// Mixes x and y into one int, shifts and multiplies with int overflow wrapping, clears
			// the sign bit, then keeps bits 19–26, so the result is 0–255. For x=0, y=0: hashed is
			// 0, noise is 1376312589, and shifting right by 19 gives 2625, whose low byte is 65.
			int hashed = 57 * y + x;
			hashed ^= hashed << 13;
			int noise = hashed * (hashed * hashed * 15731 + 789221) + 1376312589 & 2147483647;
			return noise >> 19 & 255;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "oh.y(" + ')');
		}
	}

	static ScriptDecoder loadModelFromCache(int id, int dummy) {
		try {
			// A cache hit returns at once. On a miss the file is read and decoded, and only a
			// decoded model is cached. Null data or data of length 1 or less returns null without
			// caching, so the next call reads the file again.
			ScriptDecoder model = (ScriptDecoder) ModelLoader.modelCache.get(id);
			if (null != model) {
				return model;
			} else {
				byte[] data = ObjectStateLoader.defaultHandler.getFile(id, 0, -1917553038);
				if (data != null && data.length > 1) {
					try {
						model = PacketFactory.createFromBytes(data, 32053119);
					} catch (Exception e) {
						// A decode failure is rethrown as a RuntimeException with the id added to
						// the message, and the outer catch then wraps it.
						throw new RuntimeException(e.getMessage() + " " + id);
					}

					ModelLoader.modelCache.put(model, id);
					return model;
				} else {
					return null;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "oh.b(" + ')');
		}
	}

	static final void concatStrings(ScriptState3 state, int dummy) {
		try {
			// Takes count from tmpInts at ip, lowers objSp by count entries, joins the count
			// objects from there, and pushes the joined string, so count values become one.
			int count = state.tmpInts[state.ip * 1904061767];
			state.objSp -= count * 815084649;
			String joined = ColorBlender.concatObjects(state.objStack, -15492135 * state.objSp, count, (byte) 1);
			state.objStack[(state.objSp += 815084649) * -15492135 - 1] = joined;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "oh.am(" + ')');
		}
	}

}
