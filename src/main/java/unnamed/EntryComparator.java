/*
 * Orders CacheEntry3 records by their time field for the access queue of the SoftCache that
 * creates it. It also holds static helpers: script handlers working on a ScriptState3, a base-37
 * name decoder, a counter-based long builder and a widget box-and-text painter. Each script
 * handler pops its operands from the state's stacks before pushing any result.
 */
package unnamed;

import java.util.Comparator;

class EntryComparator implements Comparator {

    /**
     * Border sprite of the right-click menu, loaded with the menu's other frame sprites and
     * dropped when they are reset.
     */
    static Sprite sharedHelper;

    @Override
    public int compare(Object first, Object second) {
        try {
            return this.compareTimes((CacheEntry3) first, (CacheEntry3) second, (byte) 32);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nv.compare(" + ')');
        }
    }

    int compareTimes(CacheEntry3 first, CacheEntry3 second, byte unused) {
        try {
            // Sorts ascending by time, read through the same multiplier that
            // SoftCache.purgeExpired compares against its wall-clock cutoff. So the access queue's
            // head is the entry the purge loop tests first. Equal times give 0.
            return first.time * 6721353853889622277L > second.time * 6721353853889622277L
                    ? 1
                    : (first.time * 6721353853889622277L < second.time * 6721353853889622277L
                    ? -1
                    : 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nv.t(" + ')');
        }
    }

    final SoftCache owner;
    static int sequence;
    public static SharedResource sharedResource;

    EntryComparator(SoftCache owner) {
        this.owner = owner;
    }

    @Override
    public boolean equals(Object other) {
        try {
            return super.equals(other);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nv.equals(" + ')');
        }
    }

    public boolean equalsIdentity(Object other) {
        return super.equals(other);
    }

    public boolean equalsRef(Object other) {
        return super.equals(other);
    }

    public int compareByHash(Object first, Object second) {
        return this.compareTimes((CacheEntry3) first, (CacheEntry3) second, (byte) 50);
    }

    public int compareByExpiry(Object first, Object second) {
        return this.compareTimes((CacheEntry3) first, (CacheEntry3) second, (byte) 78);
    }

    public int compareByKey(Object first, Object second) {
        return this.compareTimes((CacheEntry3) first, (CacheEntry3) second, (byte) 70);
    }

    public int compareByTime(Object first, Object second) {
        return this.compareTimes((CacheEntry3) first, (CacheEntry3) second, (byte) 86);
    }

    int compareTimesPlain(CacheEntry3 first, CacheEntry3 second) {
        return first.time * 6721353853889622277L > second.time * 6721353853889622277L
                ? 1
                : (first.time * 6721353853889622277L < second.time * 6721353853889622277L
                ? -1
                : 0);
    }

    static final void pushStringArg(ScriptState3 state, int unused) {
        try {
            // Picks primary or secondary according to usePrimary and takes its node as the actor
            // whose actions are read.
            Actor actor = (state.usePrimary
                    ? state.primary
                    : state.secondary).node;
            // The popped int is treated as 1-based, so 1 selects actions[0].
            int idx = state.intStack[(state.intSp -= -1276300559) * 1459453457] - 1;
            // A missing actions array, an index past its end or a null entry all push an empty
            // string instead, so one object is always pushed.
            if (null != actor.actions && idx < actor.actions.length
                    && null != actor.actions[idx]) {
                state.objStack[(state.objSp += 815084649) * -15492135
                        - 1] = actor.actions[idx];
            } else {
                state.objStack[(state.objSp += 815084649) * -15492135
                        - 1] = "";
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nv.qj(" + ')');
        }
    }

    static final void concatString(ScriptState3 state, int unused) {
        try {
            // Pops a string and an int from their separate stacks and pushes their concatenation,
            // with the int passed through ScriptState3.formatInt. A non-String on top fails the
            // cast.
            String a = (String) state.objStack[(state.objSp -= 815084649)
                    * -15492135];
            int b = state.intStack[(state.intSp -= -1276300559) * 1459453457];
            state.objStack[(state.objSp += 815084649) * -15492135
                    - 1] = a + ScriptState3.formatInt(b, true, -1364067551);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nv.abt(" + ')');
        }
    }

    static final void stripAngleBrackets(ScriptState3 state, int unused) {
        try {
            String in = (String) state.objStack[(state.objSp -= 815084649)
                    * -15492135];
            StringBuilder sb = new StringBuilder(in.length());
            // '<' sets inTag and '>' clears it, and neither bracket is copied, so "a<b>c" becomes
            // "ac". An unclosed '<' drops the rest of the string, and a lone '>' simply vanishes.
            boolean inTag = false;

            for (int i = 0; i < in.length(); i++) {
                char c = in.charAt(i);
                if ('<' == c) {
                    inTag = true;
                } else if ('>' == c) {
                    inTag = false;
                } else if (!inTag) {
                    sb.append(c);
                }
            }

            state.objStack[(state.objSp += 815084649) * -15492135
                    - 1] = sb.toString();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nv.aci(" + ')');
        }
    }

    static final void markClientDirty(ScriptState3 state, int unused) {
        try {
            int dirty = state.intStack[(state.intSp -= -1276300559) * 1459453457];
            // The popped int is set as the cursorSettings option before storeSessionData is
            // called, and settingsChanged is raised after both.
            InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cursorSettings, dirty, -2107924438);
            ClientState2.storeSessionData((byte) -89);
            client.settingsChanged = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nv.ani(" + ')');
        }
    }

    /**
     * Decodes a base-37 encoded name; underscores become non-breaking spaces.
     */
    static String base37ToName(long encoded) {
        try {
            // Only values above 0 and below this bound are decoded. Anything else gives null, as
            // does any value whose lowest base-37 digit is 0.
            if (encoded > 0L && encoded < 6582952005840035281L) {
                if (0L == encoded % 37L) {
                    return null;
                } else {
                    int len = 0;

                    for (long tmp = encoded; 0L != tmp; tmp /= 37L) {
                        ++len;
                    }

                    StringBuilder sb = new StringBuilder(len);
                    while (0L != encoded) {
                        long t = encoded;
                        encoded /= 37L;
                        // t - 37 * encoded is t mod 37, the lowest remaining digit. Digits come
                        // out lowest first, so the builder holds the name reversed until
                        // sb.reverse().
                        char c = NameHash.charTable[(int) (t - 37L * encoded)];
                        if ('_' == c) {
                            // Because the text is still reversed, the last character in the
                            // builder is the one that follows the underscore in the final name, so
                            // that character is capitalised.
                            int prev = sb.length() - 1;
                            sb.setCharAt(prev, Character.toUpperCase(sb.charAt(prev)));
                            c = 160;
                        }
                        sb.append(c);
                    }

                    sb.reverse();
                    sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
                    return sb.toString();
                }
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nv.b(" + ')');
        }
    }

    static final long pushMaxLong(int unused) {
        try {
            // Advances ViewConstants.counter. The multiplied counter minus one goes in the high 32
            // bits and all ones in the low 32 bits, so each call changes the shared counter.
            return (long) ((ViewConstants.counter += 1639598523) * 1745359731 - 1) << 32 | 0xffffffffL;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nv.qk(" + ')');
        }
    }

    static final void runSendMessage(ScriptState3 state, int unused) {
        try {
            String s = (String) state.objStack[(state.objSp -= 815084649)
                    * -15492135];
            int flag = state.intStack[(state.intSp -= -1276300559) * 1459453457];
            ClientSession.sendMessage(s, flag, 1457696461);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nv.xw(" + ')');
        }
    }

    static final void sendMessage(ScriptState3 state, int unused) {
        try {
            // Moves the int pointer down over three values and reads them from the new pointer
            // upward, in the order action, source, param.
            int action = state.intStack[(state.intSp -= 466065619) * 1459453457];
            int source = state.intStack[state.intSp * 1459453457 + 1];
            int param = state.intStack[state.intSp * 1459453457 + 2];
            // action fills the upper 16 bits and source the lower ones: action 3 with source 5
            // gives 196613. The 7 and the empty string are fixed.
            InterfaceHandler.openWidgetAction(7,
                    (action << 16) | source, param, "", (byte) 75);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nv.arj(" + ')');
        }
    }

    static void drawWidgetBackground(RenderDevice device, ScriptOps3 options,
                                     ObjectDefinition4 definition, int x, int y,
                                     int height, int width, byte unused) {
        try {
            // The box reaches 5 pixels past the text on both sides, starts 2 below y and is height
            // - 1 rows tall. For example, x 100, y 50, width 80, height 20 gives a box at 95,52 of
            // 90 by 19.
            int bx = x - 5;
            int by = y + 2;
            int bw = width + 10;
            int bh = height + y - by + 1;

            if (0 != definition.heightBias * -457600235)
                device.drawRectChecked(bx, by, bw, bh, definition.heightBias * -457600235, -1276300559);

            if (1551883241 * definition.sizeW != 0)
                device.drawRectAx(bx, by, bw, bh, 1551883241 * definition.sizeW, 1755229648);

            int tintColor = 320887891 * definition.resizeX;
            // While hovered, the text colour switches to offsetY unless that reads -1. Either
            // colour is made fully opaque before drawText.
            if (options.hovered && -1 != -1773062911 * definition.offsetY)
                tintColor = -1773062911 * definition.offsetY;

            ValueType.valueCodec.drawText(definition.name, x, y, width, height,
                    0xFF000000 | tintColor,
                    CacheManager.settings.stance * -2049893351,
                    1, 0, 0, null, null, null, 0, 0, (byte) 94);

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nv.dv(" + ')');
        }
    }
}
