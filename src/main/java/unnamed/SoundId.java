/*
 * Defines nine SoundId constants for ids 0 through 8, where ids 5 to 8 have hasTimeout true and
 * ids 0 to 4 have it false; each id is stored scaled in index. The class also hosts static script
 * handlers that push session flags, a sound-setting check, a minute count and a variable position
 * onto a ScriptState3's int stack, plus one that stops the sound player's target operations.
 * hasActiveSession checks the head of the network cache. Every method rethrows a RuntimeException
 * through ErrorWrapper.wrapException with its own tag.
 */
package unnamed;

public class SoundId {

	static final SoundId MODE_ZERO;
	public static final SoundId MODE_ONE;
	static final SoundId MODE_TWO;
	static final SoundId MODE_THREE;
	static final SoundId MODE_FOUR;
	static final SoundId MODE_FIVE;
	static final SoundId MODE_SIX;
	static final SoundId MODE_SEVEN;
	static final SoundId MODE_EIGHT;
	final int index;
	public final boolean hasTimeout;

	static {
		MODE_ZERO = new SoundId(0, false);
		MODE_ONE = new SoundId(1, false);
		MODE_TWO = new SoundId(2, false);
		MODE_THREE = new SoundId(3, false);
		MODE_FOUR = new SoundId(4, false);
		MODE_FIVE = new SoundId(5, true);
		MODE_SIX = new SoundId(6, true);
		MODE_SEVEN = new SoundId(7, true);
		MODE_EIGHT = new SoundId(8, true);
	}

	SoundId(int id, boolean timeOut) {
		try {
			this.index = -2082936835 * id;
			this.hasTimeout = timeOut;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "nh.<init>(" + ')');
		}
	}

	static final void clearSession(ScriptState3 f, short dummy) {
		try {
			// The frame is not used; the call acts only on the shared SoundSystem.player.
			SoundSystem.player.stopTargetOps(832381994);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "nh.ti(" + ')');
		}
	}

	static final void pushSessionFlag(ScriptState3 f, int dummy) {
		try {
			// The boolean is pushed as 1 for true and 0 for false, in the slot one below the moved
			// intSp.
			f.intStack[1459453457 * (f.intSp -= 1276300559) - 1] = client.sessionFlag ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "nh.vu(" + ')');
		}
	}

	static final void pushCanUseFeature(ScriptState3 f, int dummy) {
		try {
			f.intStack[1459453457 * (f.intSp -= 1276300559) - 1] = InterfaceHandler.sessionState.soundSettings.isSet((byte) -26) ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "nh.atd(" + ')');
		}
	}

	static final void pushMinutesElapsed(ScriptState3 f, byte dummy) {
		try {
			int days = f.intStack[(f.intSp -= -1276300559) * 1459453457];
			// The stack int is a day count; its millisecond value is divided by 60000, rounding
			// toward zero, then narrowed to int.
			f.intStack[(f.intSp -= 1276300559) * 1459453457 - 1] = (int) (WidgetScriptOps.daysToMillis(days, 658400787) / 60000L);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "nh.aqa(" + ')');
		}
	}

	static final void pushVariableValue(ScriptState3 f, byte dummy) {
		try {
			// The string is taken from the object stack and cast, so a non-String entry throws
			// ClassCastException, wrapped below.
			int value = f.compositor.indexOf((String) f.objStack[(f.objSp -= 815084649) * -15492135], 1792449208);
	         f.intStack[(f.intSp -= 1276300559) * 1459453457 - 1] = value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "nh.aay(" + ')');
		}
	}

   public static boolean hasActiveSession(int id) {
      try {
         // Returns true exactly when peek yields an entry; if that entry is not a ReflectionCache,
         // the cast throws and the catch wraps the exception.
         ReflectionCache entry = (ReflectionCache)Network.cache.peek((byte)45);
         return null != entry;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, new StringBuilder().append("nh.b(").append(')').toString());
      }
   }
}
