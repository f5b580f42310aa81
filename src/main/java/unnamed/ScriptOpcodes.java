/*
 * Holds bit masks, limits and small constants next to static script-op handlers that work on a
 * ScriptState3 int stack. Each handler pops its arguments, reads or changes client state, and
 * pushes results back, or forwards to another class. startBackgroundThread instead creates the one
 * ClientHolder instance and starts a daemon thread running ClientTask. Every handler wraps a
 * RuntimeException with a tag naming its method before rethrowing.
 */
package unnamed;

public class ScriptOpcodes
{
	/**
	 * Masks of the low 2, 3 and 4 bits.
	 */
	public static final int[] MASKS = new int[] {
		0x3, 0x7, 0xf
	};

	public static final int	MASK_SMALL	= 2;
	public static final int SHIFT_HALF = 16;
	public static final int	SHIFT_FULL	= 32;
	public static final int BYTE_BITS = 8;
	public static final int MAX_13BIT = 8191;
	public static final int FLAG_64 = 64;
	public static final int NIBBLE_BITS = 16;
	public static final int MAX_10BIT = 1023;
	public static final int FLAG_ONE = 1;
	public static final int NONE_A = 0;
	public static final int NONE_B = 0;
	/**
	 * All-ones values of 11, 14 and 16 bits.
	 */
	public static final int[] LIMITS	= new int[] {
		0x7ff, 0x3fff, 0xffff
	};
	public static final int FLAG_TWO = 2;

	/**
	 * Always throws an Error, which the RuntimeException catch does not take, so no instance is
	 * made.
	 */
	ScriptOpcodes() throws Throwable
	{
		try
		{
			throw new Error();
		}
		catch (RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "dq.<init>(" + ')');
		}
	}

	static final void pushItemName(ScriptState3 state, byte b)
	{
		try
		{
			// Pops a packed value. Its upper 16 bits select the LookupTables.frameBuffers entry and the full
			// value is used for the lookup.
			int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			// value >> 16 keeps the sign, so a negative value gives a negative index; the array
			// access then throws, and the catch below wraps it.
			ScriptCommandHandler.readStackIntoState(BitUtil.lookupEntry(value, -1369063108), LookupTables.frameBuffers[value >> 16], state, 1911131734);
		}
		catch (RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "dq.dy(" + ')');
		}
	}

	static final void pushPlayerState(ScriptState3 state, int i)
	{
		try
		{
			// Pushes the reply sub-level only when it is between 5 and 9 inclusive; otherwise it
			// pushes 0.
			if (1431747083 * client.replySubLevel >= 5
					&& client.replySubLevel * 1431747083 <= 9)
			{
				// For example, a decoded level of 7 is pushed as 7, while a level of 4 or 10
				// pushes 0.
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 1431747083
						* client.replySubLevel;
			}
			else
			{
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
			}
		}
		catch (RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "dq.vk(" + ')');
		}
	}

	static final void pushHintIcon(ScriptState3 state, int i)
	{
		try
		{
			// Pops an id and pushes the id reported by the textureCache entry for it.
			int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = OpFlags.textureCache
					.get(id, (short) 18156).getId(-1416523433);
		}
		catch (RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "dq.aeb(" + ')');
		}
	}

	static final void pushUnreadState(ScriptState3 state, byte b)
	{
		try
		{
			// Pushes -2 for state 0, -1 for state 1, and the friend count for any other state.
			if (0 == 2032149745 * client.slotState)
			{
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -2;
			}
			else if (client.slotState * 2032149745 == 1)
			{
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -1;
			}
			else
			{
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 1610564335
						* client.friendCount;
			}
		}
		catch (RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "dq.xq(" + ')');
		}
	}

	/** startBackgroundThread under the name that the first commit calls it by. */
	public static boolean newMusicTrack2(byte b) {
		return startBackgroundThread(b);
	}

	public static boolean startBackgroundThread(byte b)
	{
		try
		{
			try
			{
				// If ClientHolder is unavailable, or the check throws any Throwable, the method
				// returns false before anything is created.
				if (!ClientHolder.available())
				{
					return false;
				}
			}
			catch (Throwable t)
			{
				return false;
			}

			if (ClientHolder.instance != null)
			{
				// A second start while an instance exists throws; the outer catch wraps it as it
				// does any RuntimeException.
				throw new IllegalStateException("");
			}
			else
			{
				ClientHolder.instance = new ClientHolder();
				Thread thread = new Thread(new ClientTask());
				// The daemon flag means this thread does not keep the JVM running on its own.
				thread.setDaemon(true);
				thread.start();
				return true;
			}
		}
		catch (RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "dq.a(" + ')');
		}
	}

	static final void runScriptOp(ScriptState3 state, int i)
	{
		try
		{
			// usePrimary picks the cursor whose node goes to GameUtil.dispatchPacket.
			NodeCursor script = state.usePrimary ? state.primary : state.secondary;
			GameUtil.dispatchPacket(script.node, state, 474066229);
		}
		catch (RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "dq.kb(" + ')');
		}
	}

}
