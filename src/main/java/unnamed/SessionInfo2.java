/*
 * Holds an immutable record of a world entry (id, label, port, host, seed) and gathers static
 * helpers around it. One helper loads three object and data pairs from Timer.globalStore into
 * shared statics. Two work on a ScriptState3 frame's stacks, one decodes Base64-style text into a
 * byte array, and one turns calendar fields into epoch milliseconds. Every method passes a runtime
 * failure to ErrorWrapper.wrapException with a short method tag.
 */
package unnamed;

public class SessionInfo2 {

	public final String label;

    public static final int MODE_DEFAULT = 0;

    public static final int MODE_LEGACY = 4098;

    public static final int MODE_SECURE = 32902;

    public static final int MODE_BETA = 4318;

    public final int worldId;

    public static final int MODE_NONE = -1;

    public final int port;

    public final String host;

    public final long seed;

    static Rasteriser sessionStore;

    /**
     * Stores worldId, port and seed multiplied by fixed constants, so the products wrap on
     * overflow as Java int and long arithmetic does; label and host are kept as given.
     */
    public SessionInfo2(final int worldId, final String label, final int port, final String host, final long seed, final boolean unused) {
        try {
            this.worldId = 2010304379 * worldId;
            this.label = label;
            this.port = port * 1970398565;
            this.host = host;
            this.seed = -3382300016610458231L * seed;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ci.<init>(" + ')');
        }
    }

    /**
     * Fills three pairs of shared statics, each pair from one archive id under client.globalKey:
     * getObjectChecked yields a Canvas3 and getEntryDataByte the data for the same id. The ids
     * come from UiHandler.p11Id, p12Id and archiveTertiary, each scaled by a fixed multiplier, so
     * both calls in a pair must use the same scaled value.
     */
    public static void loadArchiveReferences(final RenderDevice canvas, final int unused) {
        try {
            Display.eventTarget = (Canvas3) Timer.globalStore.getObjectChecked(client.globalKey, UiHandler.p11Id * 2135312879, true, true, -253474257);
            ChecksumKey.sharedHandle = Timer.globalStore.getEntryDataByte(client.globalKey, UiHandler.p11Id * 2135312879, (byte) 20);
            Font2.sharedHandle = (Canvas3) Timer.globalStore.getObjectChecked(client.globalKey, 470828635 * UiHandler.p12Id, true, true, 1843158119);
            CachedArchive.sharedPool = Timer.globalStore.getEntryDataByte(client.globalKey, UiHandler.p12Id * 470828635, (byte) 122);
            PositionedEntity.sharedLoader = (Canvas3) Timer.globalStore.getObjectChecked(client.globalKey, -1768447075 * UiHandler.archiveTertiary, true, true, -1765886266);
            ScriptHandler.cache = Timer.globalStore.getEntryDataByte(client.globalKey, -1768447075 * UiHandler.archiveTertiary, (byte) 58);
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ci.o(" + ')');
        }
    }

    /**
     * Pops an index and pushes that friend's world name. An empty string is pushed unless slotState
     * is 2 and the index is below friendCount.
     */
    static final void pushPlayerName(final ScriptState3 frame, final byte unused) {
        try {
            final int index = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            if (2 == client.slotState * 2032149745 && index < 1610564335 * client.friendCount) {
                frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = client.friends[index].worldName;
            } else {
                // The empty string is still pushed here, so each call leaves exactly one new
                // object on the stack whatever the state or index.
                frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "";
            }
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ci.xr(" + ')');
        }
    }

    /**
     * Decodes encoded into out starting at offset and returns the count of bytes written, so out
     * needs room for about three bytes per four characters. Each group of four 6-bit indexes from
     * ClientConfig2.charToIndex yields three bytes, and a shorter final group stops early. With
     * six characters, the first group writes three bytes and the second has no third character, so
     * it writes one byte and the method returns 4.
     */
    static int decodeBase64(final String encoded, final byte[] out, int offset, final int unused) {
        try {
            final int start = offset;
            final int length = encoded.length();

            int fourth;
            for (int i = 0; i < length; i += 4) {
                int first = ClientConfig2.charToIndex(encoded.charAt(i), 876320547);
                // Positions past the end read as -1, which the breaks below use to end a short
                // final group.
                int second = 1 + i < length ? ClientConfig2.charToIndex(encoded.charAt(i + 1), 1360326726) : -1;
                int third = i + 2 < length ? ClientConfig2.charToIndex(encoded.charAt(i + 2), 745132209) : -1;
                fourth = i + 3 < length ? ClientConfig2.charToIndex(encoded.charAt(3 + i), 1894560204) : -1;
                out[offset++] = (byte) (first << 2 | second >>> 4);
                if (third == -1) {
                    break;
                }

                out[offset++] = (byte) ((second & 15) << 4 | third >>> 2);
                if (fourth == -1) {
                    break;
                }

                out[offset++] = (byte) ((third & 3) << 6 | fourth);
            }

            return offset - start;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ci.o(" + ')');
        }
    }

    /**
     * Pops a string and drops its last character when ColorLookup.parseFlagIndexes returns
     * non-null for it. It then stores the Renderer2.parseHandler result on item and sets
     * valueChanged.
     */
    static final void setStringField(final Actor item, final Flags npcDef, final ScriptState3 frame, final byte unused) {
        try {
            String text = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
            if (ColorLookup.parseFlagIndexes(text, frame, (byte) 70) != null) {
                text = text.substring(0, text.length() - 1);
            }

            item.formattedValue = Renderer2.parseHandler(text, frame, (byte) -47);
            item.valueChanged = true;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ci.os(" + ')');
        }
    }

    /**
     * The month and hour follow java.util.Calendar, so January is 0 and the hour runs 0 to 23.
     * This reuses the shared CalendarHolder.calendar and changes its state.
     */
    public static long toEpochMillis(final int second, final int minute, final int hour, final int day, final int month, final int year, final int unused) {
        try {
            // clear() resets every field, milliseconds included, which set() does not touch;
            // without it the result would carry whatever millisecond value the shared calendar
            // last held.
            CalendarHolder.calendar.clear();
            CalendarHolder.calendar.set(year, month, day, hour, minute, second);
            return CalendarHolder.calendar.getTime().getTime();
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ci.l(" + ')');
        }
    }
}
