/*
 * Defines an abstract input-control contract whose concrete behaviour comes entirely from
 * subclasses, plus static helpers that are independent of any instance. The check methods each OR
 * together three abstract flag queries with fixed keys. The create factories all build a
 * MouseInput. sendPacket collects shared client and stream state into a StatusPacketSender and
 * records it in history. The remaining static helpers read from or write to the int stack of a
 * ScriptState3 and rethrow any RuntimeException through ErrorWrapper with a short tag.
 */
package unnamed;

import java.awt.Component;

public abstract class InputControl {

	public abstract boolean isActive();

	public abstract void setMode(int mode);

	public abstract boolean hasFlagA(int key);

	public abstract boolean hasFlagB(byte key);

	public abstract void reset();

	public boolean checkAllFlags(int unused) {
		try {
			// The || short-circuits, so hasFlagB and checkFlagC run only while the earlier queries
			// return false; a RuntimeException from any of the three is rethrown through
			// ErrorWrapper tagged ql.a, and the parameter is never read.
			return this.hasFlagA(-196266270) || this.hasFlagB((byte) 5) || this.checkFlagC(1022748371);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ql.a(" + ')');
		}
	}

	public boolean checkPrimary() {
		// This has the same three-query shape as checkAllFlags with other keys, but an exception
		// propagates without being wrapped; checkSecondary and checkTertiary follow this pattern
		// too.
		return this.hasFlagA(1235467682) || this.hasFlagB((byte) 68) || this.checkFlagC(1422219336);
	}

	public abstract int getLevel(short key);

	public abstract StreamOpcode getChannel(byte key);

	public abstract void setChannel(int channel);

	InputControl() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ql.<init>(" + ')');
		}
	}

	public boolean checkSecondary() {
		return this.hasFlagA(1919741841) || this.hasFlagB((byte) -24) || this.checkFlagC(-1137617072);
	}

	public abstract int getIndex(int key);

	public static void resetIndexKind(int index) {
		// resetIndexKind and resetIndexKindAlt differ only in the constant passed as the second
		// argument to IndexKind.resetArrays.
		IndexKind.resetArrays(index, 2141307806);
	}

	public static void resetIndexKindAlt(int index) {
		IndexKind.resetArrays(index, 432342013);
	}

	public abstract void close();

	public abstract boolean isOpen();

	public abstract boolean isClosed();

	public abstract boolean isPaused();

	public abstract boolean isFinished();

	public abstract boolean isBusy();

	public abstract void flush();

	public abstract boolean isReady();

	public abstract boolean isConnected();

	public abstract boolean isEmpty();

	public static InputControl create(Component component, boolean enabled) {
		// create, createForDisplay and createForInput all return a new MouseInput built from the
		// same two arguments.
		return new MouseInput(component, enabled);
	}

	public boolean checkTertiary() {
		return this.hasFlagA(-1088327010) || this.hasFlagB((byte) 31) || this.checkFlagC(619681917);
	}

	public abstract boolean checkFlagC(int key);

	public abstract StreamOpcode getCurrentState();

	public abstract int getCount();

	public abstract int getCapacity();

	public abstract void advance();

	public static InputControl createForDisplay(Component component, boolean enabled) {
		return new MouseInput(component, enabled);
	}

	public static InputControl createForInput(Component component, boolean enabled) {
		return new MouseInput(component, enabled);
	}

	public abstract void release();

	public static void sendPacket(int id, int x, int y, int unused) {
		try {
			// The game mode, the cursor, counter, ready state and limit of
			// StreamLoader.sharedGroup, and the listener value are read at call time and stored
			// with id, x and y in a single StatusPacketSender, which is then handed to
			// MapLoader.addToHistory; the last parameter is never read.
			MapLoader.addToHistory(new StatusPacketSender(id, x, y, client.gameMode * 1528999709, StreamLoader.sharedGroup.cursor * 162799905,
					StreamLoader.sharedGroup.counter * -2942413, StreamLoader.sharedGroup.isReady((byte) 72),
					StreamLoader.sharedGroup.getLimit((byte) -5), BuildChannel.listener.getValue(-1418349818)), 1002706218);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ql.o(" + ')');
		}
	}

	static final void loadVelocityFromStack(Actor actor, Flags flags, ScriptState3 state, byte unused) {
		try {
			// intSp is moved before each read, so velocityX takes the value read first and
			// velocityY the one read after the second move.
			actor.velocityX = state.intStack[(state.intSp -= -1276300559) * 1459453457] * 1979149925;
			actor.velocityY = state.intStack[(state.intSp -= -1276300559) * 1459453457] * 1050863841;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ql.jj(" + ')');
		}
	}

	static final void applyFlagFromStack(ScriptState3 state, int unused) {
		try {
			int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			// The write moves intSp back by the same constant the read above advanced it by, so
			// the pointer ends where it started and the countUnusedSlots result is stored one
			// below that index.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = SceneGrid.countUnusedSlots(value, false, 1738656986);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ql.vc(" + ')');
		}
	}

	static final void pushPlayerHealth(ScriptState3 state, short unused) {
		try {
			int index = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			// The friend's worldType is read only when the scaled slotState equals 2 and the index
			// lies in 0 to friendCount-1; any other index, including a negative one, stores 0
			// instead of raising an array exception.
			if (2 == client.slotState * 2032149745 && index >= 0 && index < client.friendCount * 1610564335) {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = client.friends[index].worldType * -1327534883;
			} else {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ql.yp(" + ')');
		}
	}
}
