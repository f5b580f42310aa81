/*
 * Holds three public coordinate fields and static helpers. Two of them push values onto a
 * ScriptState3 int stack, and one stores an amount and a count in a cached Effects entry keyed by
 * id and mode. Each method rethrows errors through ErrorWrapper.wrapException.
 */
package unnamed;

public class Graphics2 {

	public int coordX;
	public int coordY;
	public int coordZ;

	static final void pushItemStats(ScriptState3 script, int i) {
		try {
			// Pops one area id and always pushes exactly four ints, so the stack depth comes out
			// the same whether or not the area exists.
			MapArea iconSprite = (SceneMapRenderer.getAreaById((script.intStack[(script.intSp -= (-1276300559))
					* 1459453457])));
			if (null == iconSprite) {
				// Unknown area: pushes four zeros in place of the bounds.
				script.intStack[(script.intSp -= (1276300559))
						* (1459453457) - 1] = (0);
				script.intStack[(script.intSp -= (1276300559))
						* (1459453457) - 1] = (0);
				script.intStack[(script.intSp -= (1276300559))
						* (1459453457) - 1] = (0);
				script.intStack[(script.intSp -= (1276300559))
						* (1459453457) - 1] = (0);
			} else {
				// Pushed in the order minX, minY, maxX, maxY, which leaves maxY on top.
				script.intStack[(script.intSp -= (1276300559))
						* (1459453457) - 1] = (iconSprite.minX * -150743417);
				script.intStack[(script.intSp -= (1276300559))
						* (1459453457) - 1] = (-456174903 * iconSprite.minY);
				script.intStack[(script.intSp -= (1276300559))
						* (1459453457) - 1] = (iconSprite.maxX * -1010685287);
				script.intStack[(script.intSp -= (1276300559))
						* (1459453457) - 1] = (iconSprite.maxY * 543687845);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gx.aga(" + ')');
		}
	}

	static final void pushSettingValue(ScriptState3 script, int i) {
		try {
			script.intStack[(script.intSp -= (1276300559))
					* (1459453457) - 1] = InterfaceHandler.sessionState.clientOptions
					.getIndex((byte) 52);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gx.aou(" + ')');
		}
	}

	static void createTrackedObject(int id, int mode, int objectCount, int slotIndex, byte cycle) {
		try {
			// Packs mode into the high 32 bits and id into the low 32; for example, mode 2 and id
			// 5 give the key 8589934597.
			Effect entry = Effects.getCachedAmp(20, ((long) mode << 32) | id);
			entry.touch(1843031504);
			entry.amount = objectCount * 1484570375;
			entry.count = 91073381 * slotIndex;
			return;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("gx.bp(").append(')').toString());
		}
	}
}
