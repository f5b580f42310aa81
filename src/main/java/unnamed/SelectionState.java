/*
 * Holds a volatile name and stamp, which can be read across threads without locking. The class
 * also carries static helpers: a delimiter splitter, a parameter-map decoder, a menu-action
 * dispatcher and a script handler that builds and queues a message packet.
 */
package unnamed;

public final class SelectionState {

    volatile String name;

    public volatile int stamp = 1715898699;

    SelectionState(String name) {
        try {
            this.name = name;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uc.<init>(" + ')');
        }
    }

    public static String[] splitString(String input, char delimiter, int dummy) {
        try {
            // The array holds one more element than there are delimiters. Each element is the text
            // between neighbouring delimiters, and empty pieces are kept. For example, "a,b,,c"
            // split on ',' gives "a", "b", "", "c", and a trailing delimiter gives a trailing "".
            // The result depends on countChar matching the scan below.
            int count = NameHasher.countChar(input, delimiter, (short) 22819);
            String[] result = new String[count + 1];
            int idx = 0;
            int start = 0;
            for (int i = 0; i < count; ++i) {
                int end = start;
                while (input.charAt(end) != delimiter) {
                    ++end;
                }
                result[idx++] = input.substring(start, end);
                start = 1 + end;
            }
            result[count] = input.substring(start);
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uc.d(" + ')');
        }
    }

    /** splitString (uc.d) under the name that ChatLog's first-commit lines call. */
    public static String[] split(String input, char delimiter, int dummy) {
        return splitString(input, delimiter, dummy);
    }

    static void createWorld(int dummy) {
        try {
            ClientState.placeholder = new Listener(
                    StringTable.strings.lookup(TypeKind.sharedPool, 1639579685),
                    "",
                    -383390111 * client.menuParam,
                    1006,
                    -1,
                    0L,
                    0,
                    0,
                    true,
                    false,
                    0L,
                    true);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uc.h(" + ')');
        }
    }

    static LookupTable decodeObjects(ByteStream stream, Table state, byte dummy) {
        try {
            LookupTable paramMap = new LookupTable(state);
            while (true) {
                // The stream is a list of groups ended by a type byte of 255. Within each group,
                // entries follow until another 255 byte. A non-255 byte is not consumed as data:
                // position is adjusted before readEntry parses the entry. Null entries are
                // skipped.
                int typeCode = stream.readUnsignedByte((byte) -1);
                if (typeCode == 255) {
                    return paramMap;
                }
                ValueType paramKey = (ValueType) LightingData.getEnumByValue(ValueType.class, typeCode, (byte) -41);
                while (stream.readUnsignedByte((byte) -1) != 255) {
                    stream.position -= -1923831935;
                    PendingEntry entry = state.readEntry(stream, paramKey, -843832165);
                    if (null != entry) {
                        paramMap.setObject(entry.key * -1992123221, entry.value, 788210505);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uc.t(" + ')');
        }
    }

    static void resetSelection(int x, int y, int dummy) {
        try {
            // Action type 1 goes to handleMenuAction with the stored target, and type 2 goes to
            // layoutMenu. Afterwards the type and target are always cleared, whichever branch ran.
            if (1 == 2129834193 * Flags2.actionType) {
                HostLookup.handleMenuAction(Flags2.actionTarget, x, y, -188877054);
            } else if (2129834193 * Flags2.actionType == 2) {
                ViewMode.layoutMenu(x, y, (byte) 79);
            }
            Flags2.actionType = 0;
            Flags2.actionTarget = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uc.i(" + ')');
        }
    }

    static final void sendMessage(ScriptState3 frame, int dummy) {
        try {
            frame.objSp -= 1630169298;
            String name = (String) frame.objStack[frame.objSp * -15492135];
            String message = (String) frame.objStack[1 + frame.objSp * -15492135];
            frame.intSp -= 1742366178;
            int mode = frame.intStack[1459453457 * frame.intSp];
            int flags = frame.intStack[1 + 1459453457 * frame.intSp];
            // A null message becomes empty and a long one is cut to 80 characters. The name is not
            // checked.
            if (null == message) {
                message = "";
            }
            if (message.length() > 80) {
                message = message.substring(0, 80);
            }
            Session session = Sessions.getActiveTab((byte) 2);
            OutgoingPacket packet = PacketFactory.createSession(DataType.SEND_MESSAGE, session.output, (byte) -42);
            // The leading length byte counts both strings with their terminators plus 2 for the
            // mode and flags bytes. For example, sizes n and m give n + m + 2. Mode is sent as
            // mode - 1.
            packet.buffer.putByte(Flags2.sizeWithTerminator(name, -735146324) + 2 + Flags2.sizeWithTerminator(message, -1501804775), 1689774302);
            packet.buffer.putJstr4(name, -1105675067);
            packet.buffer.putByte(mode - 1, 2133984730);
            packet.buffer.putByte(flags, 600665119);
            packet.buffer.putJstr4(message, 419628311);
            session.enqueue(packet, -1175641442);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "uc.adu(" + ')');
        }
    }
}
