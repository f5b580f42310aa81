/*
 * Keeps a bounded, newest-first history of up to 100 DataRecord messages, plus a few static script
 * and settings routines. Inserting shifts every held entry one slot toward the end, places the new
 * record at slot 0 and recycles the object that fell off slot 99, so index 0 holds the latest
 * insert and count never exceeds 100. Readers check the index against count and return null
 * outside it. The static methods pop and push values on a ScriptState3, reset session settings to
 * fixed values, and decode a byte array to a String.
 */
package unnamed;

public class ChatHistory {

	static int counter;
	/**
	 * Sized to 100 by the constructor; entries 0 to count-1 are filled, newest first, and the
	 * slots above stay null until 100 messages have been stored.
	 */
	DataRecord[] messages;
	/**
	 * Held scaled: every read multiplies by 835044485, and the insert methods change it only while
	 * that product is below 100.
	 */
	int count;
	static final int CAPACITY = 100;

	DataRecord getMessage(int i, byte dummy) {
		try {
			// Negative indexes and indexes at or past the held count give null instead of an array
			// error.
			if (i < 0 || i >= 835044485 * count)
				return null;
			return messages[i];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gv.b(" + ')');
		}
	}

	DataRecord insertMessage(int type, int tick, String name, String displayName, String text, String channel, String clanName, int id,
							 byte dummy) {
		try {
			// Captured before the shift overwrites slot 99: null until the history is full, then
			// the oldest record, which is reused instead of allocating a new one.
			DataRecord message = messages[99];
			// Walks from count down to 1 so each entry is copied before its source is overwritten;
			// with count 3, slot 3 gets slot 2, slot 2 gets slot 1, then slot 1 gets slot 0.
			for (int index = 835044485 * count; index > 0; index--) {
				// Once count is 100 the first step would write past the array, so it is skipped
				// and the oldest entry in slot 99 is overwritten by slot 98.
				if (100 != index)
					messages[index] = messages[index - 1];
			}
			if (message == null)
				message = new DataRecord(type, tick, name, displayName, text,
						clanName, id, channel);
			else {
				// A recycled record is cleared and refilled rather than replaced, so any caller
				// still holding that reference sees the new message's contents.
				message.resetText((byte) 54);
				message.resetMeta(959411464);
				message.initFields(type, tick, name, displayName, text,
						clanName, id, channel, 1844421342);
			}
			messages[0] = message;
			// Caps the count at 100: once full, inserts replace the oldest entry rather than grow.
			if (835044485 * count < 100)
				count += 242979917;
			return message;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("gv.t(" + ')'));
		}
	}

    /**
     * Same bounds check and result as getMessage, but without the exception wrapping; fetchMessage
     * is another copy.
     */
    DataRecord peekMessage(int i) {
        if (i < 0 || i >= 835044485 * count)
            return null;
        return messages[i];
    }

    /**
     * Returns the held count, from 0 to 100; size and length return the same value.
     */
    int getCount(int i) {
		try {
			return 835044485 * count;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gv.g(" + ')');
		}
	}

    /**
     * Same shift-and-recycle insert as insertMessage, differing only in the constant arguments
     * given to the record's reset calls and in having no exception wrapping; storeMessage and
     * recordMessage are further copies.
     */
    DataRecord pushMessage(int type, int tick, String name, String displayName, String text, String channel, String clanName, int id) {
        DataRecord message = messages[99];
        for (int index = 835044485 * count; index > 0; index--) {
            if (100 != index)
                messages[index] = messages[index - 1];
        }
        if (message == null)
            message = new DataRecord(type, tick, name, displayName, text,
                    clanName, id, channel);
        else {
            message.resetText((byte) 55);
            message.resetMeta(255525157);
            message.initFields(type, tick, name, displayName, text,
                    clanName, id, channel, -2003399873);
        }
        messages[0] = message;
        if (835044485 * count < 100)
            count += 242979917;
        return message;
    }

    DataRecord fetchMessage(int i) {
        if (i < 0 || i >= 835044485 * count)
            return null;
        return messages[i];
    }

    DataRecord storeMessage(int type, int tick, String name, String displayName, String text, String channel, String clanName, int id) {
        DataRecord message = messages[99];
        for (int index = 835044485 * count; index > 0; index--) {
            if (100 != index)
                messages[index] = messages[index - 1];
        }
        if (message == null)
            message = new DataRecord(type, tick, name, displayName, text,
                    clanName, id, channel);
        else {
            message.resetText((byte) -16);
            message.resetMeta(814204046);
            message.initFields(type, tick, name, displayName, text,
                    clanName, id, channel, 1438530143);
        }
        messages[0] = message;
        if (835044485 * count < 100)
            count += 242979917;
        return message;
    }

    DataRecord recordMessage(int type, int tick, String name, String displayName, String text, String channel, String clanName, int id) {
        DataRecord message = messages[99];
        for (int index = 835044485 * count; index > 0; index--) {
            if (100 != index)
                messages[index] = messages[index - 1];
        }
        if (message == null)
            message = new DataRecord(type, tick, name, displayName, text,
                    clanName, id, channel);
        else {
            message.resetText((byte) 68);
            message.resetMeta(-812114384);
            message.initFields(type, tick, name, displayName, text,
                    clanName, id, channel, 1646977044);
        }
        messages[0] = message;
        if (835044485 * count < 100)
            count += 242979917;
        return message;
    }

    ChatHistory() {
		try {
            messages = new DataRecord[100];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gv.<init>("
					+ ')');
		}
	}

    int size() {
        return 835044485 * count;
    }

    int length() {
        return 835044485 * count;
    }

	static final void executeConcat(ScriptState3 script, byte i) {
		try {
			// Moves the object stack pointer back past two entries, then reads the strings at the
			// new top position and the slot above it, in that order.
			script.objSp -= 1630169298;
			String first = (String) script.objStack[(-15492135
					* script.objSp)];
			String second = ((String) script.objStack[(1 + (script.objSp * -15492135))]);
			// Pushes the int that ModeKind.editDistance returns for the two strings.
			script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = (ModeKind.editDistance(
							first, second, (byte) 0));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gv.acy(" + ')');
		}
	}

	public static void resetClientState(byte i) {
		try {
			// Each setSlot call writes one fixed value into the named session setting, with the
			// same trailing constant in every call.
			InterfaceHandler.sessionState.setSlot(
					InterfaceHandler.sessionState.ignoreSettings, 2, -2107924438);
			InterfaceHandler.sessionState.setSlot(
					InterfaceHandler.sessionState.layoutSettings, 2, -2107924438);
			InterfaceHandler.sessionState.setSlot(
					InterfaceHandler.sessionState.blockSettings, 1, -2107924438);
			InterfaceHandler.sessionState.setSlot(
					InterfaceHandler.sessionState.friendSettings, 1, -2107924438);
			InterfaceHandler.sessionState.setSlot(
					InterfaceHandler.sessionState.graphicsSettings, 1, -2107924438);
			InterfaceHandler.sessionState.setSlot(
					InterfaceHandler.sessionState.mouseSettings, 1, -2107924438);
			InterfaceHandler.sessionState.setSlot(
					InterfaceHandler.sessionState.accountSettings, 1, -2107924438);
			InterfaceHandler.sessionState.setSlot(
					InterfaceHandler.sessionState.cacheSettings, 1, -2107924438);
			InterfaceHandler.sessionState.setSlot(
					InterfaceHandler.sessionState.emoteSettings, 1, -2107924438);
			InterfaceHandler.sessionState.setSlot(
					InterfaceHandler.sessionState.interfaceSettings, 1, -2107924438);
			InterfaceHandler.sessionState.setSlot(
					InterfaceHandler.sessionState.combatSettings, 0, -2107924438);
			InterfaceHandler.sessionState.setSlot(
					InterfaceHandler.sessionState.binarySetting, 1, -2107924438);
			InterfaceHandler.sessionState.setSlot(
					InterfaceHandler.sessionState.viewSettings, 0, -2107924438);
			InterfaceHandler.sessionState.setSlot(
					InterfaceHandler.sessionState.chatFilterSettings, 0, -2107924438);
			InterfaceHandler.sessionState.setSlot(
					InterfaceHandler.sessionState.scrollSettings, 1, -2107924438);
			InterfaceHandler.sessionState.setSlot(
					InterfaceHandler.sessionState.minimapSettings,
					((LayerType.FOURTH.priority) * 1130647059),
					-2107924438);
			InterfaceHandler.sessionState.setSlot(
					InterfaceHandler.sessionState.ioSettings, 0, -2107924438);
			// Redraws only when the drawer exists, is active and is visible, and this happens
			// after ioSettings is written but before the tab, camera, cursor and music slots are.
			if (null != ClientUtils.drawer
					&& ClientUtils.drawer.isActive()
					&& ClientUtils.drawer.isVisibleNow())
				ClientUtils.drawer.redraw();
			InterfaceHandler.sessionState.setSlot(
					InterfaceHandler.sessionState.tabSettings, 1, -2107924438);
			InterfaceHandler.sessionState.setSlot(
					InterfaceHandler.sessionState.cameraSettings, 1, -2107924438);
			DefinitionUtils.updateLayout(-1161109654);
			InterfaceHandler.sessionState.setSlot(
					InterfaceHandler.sessionState.cursorSettings, 1, -2107924438);
			InterfaceHandler.sessionState.setSlot(
					InterfaceHandler.sessionState.musicSettings, 3, -2107924438);
			MixRunnable.applyRenderFlags(317953413);
			client.inputQueue.select((byte) 3).apply((byte) -13);
			// Set last, after every slot write and the input queue update, to flag that the
			// settings have changed.
			client.settingsChanged = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gv.i("
					+ ')');
		}
	}

	/** resetClientState (gv.i) under the name that Definition3's first-commit lines call. */
	public static void applyPreset(byte i) {
		resetClientState(i);
	}

	public static String bytesToString(byte[] stringBytes, byte i) {
		try {
			// Decodes the whole array, from offset 0 to its length; a null array throws a
			// NullPointerException, which the catch wraps.
			return LightingData.decodeString(stringBytes, 0,
					stringBytes.length, (short) 5798);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gv.a(" + ')');
		}
	}

	static final void drawWidget(ScriptState3 script, int i) {
		try {
			// Pops five ints. They reach submitOp as first, second, fourth, then fifth and third
			// further down the argument list, which is not the order they were popped in.
			script.intSp -= -2086535499;
			int first = ((script.intStack[(script.intSp * 1459453457)]));
			int second = ((script.intStack[(1459453457 * script.intSp + 1)]));
			int third = ((script.intStack[(1459453457 * script.intSp + 2)]));
			int fourth = ((script.intStack[(1459453457 * script.intSp + 3)]));
			int fifth = ((script.intStack[(4 + script.intSp * 1459453457)]));
			SoundSystem.player
					.submitOp((PlayerInfoSource.current), (first), (second),
							(fourth),
									PlayerSlot.FIVE.flags(1730299461),
							(StateToken.MODE_DEFAULT), 0.0F, 0.0F,
							null, (0), (fifth), (third),
							(-1853176623));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gv.ty(" + ')');
		}
	}

	static final void executeWidgetOp(ScriptState3 script, short i) {
		try {
			// Delegates to ClientUtils2.renderModelOp with the script's watcher.
			ClientUtils2.renderModelOp(script, script.watcher, 1768553706);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper
					.wrapException(runtimeexception, "gv.akh(" + ')');
		}
	}

	/**
	 * Pushes two ints, with zoomLow below zoomHigh.
	 */
	static final void pushClientValues(ScriptState3 script, byte i) {
		try {
			// zoomLow is pushed first, so zoomHigh ends up on top of the stack.
			script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = (client.zoomLow);
			script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = (client.zoomHigh);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gv.apj(" + ')');
		}
	}
}
