/*
 * Holds an immutable four-part grid position that can be copied with only posY replaced. The same
 * class also holds unrelated static helpers: a radix-integer validator, a fixed list of three
 * alignments with an alias, and a script operation that pushes an actor's flag. The constructor
 * stores each argument multiplied by a fixed int constant. The copy methods multiply the current
 * fields by other constants before passing them back to the constructor. Most methods rethrow any
 * RuntimeException through ErrorWrapper.wrapException with a short tag.
 */
package unnamed;

public class GridPosition {
    public final int offsetY;
    public final int posY;
    final int offsetX;
    static int teleportMarker;
    public final int baseX;

    /**
     * Each product wraps on int overflow, so the fields hold scaled values rather than the
     * arguments as given. The argument order (base, y, xOffset, yOffset) differs from the order in
     * which the fields are declared.
     */
    GridPosition(int base, int y, int xOffset, int yOffset) {
        try {
            this.baseX = 1258171693 * base;
            this.posY = -822066339 * y;
            this.offsetX = -478994689 * xOffset;
            this.offsetY = yOffset * -458256805;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "db.<init>(" + ')');
        }
    }

    /**
     * Rescales baseX, offsetX and offsetY with the paired constants and keeps the new y.
     * withPosYValue and withPosYChecked do the same arithmetic; withPosYChecked runs it inside the
     * wrapping catch.
     */
    GridPosition withPosYCopy(int y) {
        return new GridPosition(this.baseX * 1593944741, y, this.offsetX * -540286721, this.offsetY * 16708051);
    }

    GridPosition withPosYValue(int y) {
        return new GridPosition(this.baseX * 1593944741, y, this.offsetX * -540286721, this.offsetY * 16708051);
    }

    /**
     * Checks that the whole text is an integer in the given radix that fits an int, without
     * returning the number. A leading '-' is always accepted, and a leading '+' only when
     * allowPlus is set. A sign alone, or empty text, gives false because hasDigits is never set.
     */
    static boolean isValidRadixInteger(CharSequence text, int radix, boolean allowPlus, int check) {
        try {
            if (radix >= 2 && radix <= 36) {
                boolean negative = false;
                boolean hasDigits = false;
                int value = 0;
                int length = text.length();

                for (int index = 0; index < length; ++index) {
                    int digit = text.charAt(index);
                    if (0 == index) {
                        if (45 == digit) {
                            negative = true;
                            continue;
                        }

                        if (digit == 43 && allowPlus) {
                            continue;
                        }
                    }

                    if (digit >= 48 && digit <= 57) {
                        digit -= 48;
                    } else if (digit >= 65 && digit <= 90) {
                        // Letters map to 10 through 35 in either case. For example, 'F' (70)
                        // becomes 15, so "1F" in radix 16 gives 1*16+15 = 31, which is valid.
                        digit -= 55;
                    } else {
                        if (digit < 97 || digit > 122) {
                            return false;
                        }

                        digit -= 87;
                    }

                    if (digit >= radix) {
                        return false;
                    }

                    // Accumulating negative values downward lets the int minimum still pass, since
                    // it has no positive counterpart in an int.
                    if (negative) {
                        digit = -digit;
                    }

                    int next = value * radix + digit;
                    // the value overflowed an int
                    if (value != next / radix) {
                        return false;
                    }

                    value = next;
                    hasDigits = true;
                }

                return hasDigits;
            } else {
                // A radix outside 2 to 36 throws IllegalArgumentException, and the catch below
                // wraps it like any other failure.
                throw new IllegalArgumentException("" + radix);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "db.o(" + ')');
        }
    }

    public static Alignment[] defaultKinds(byte check) {
        try {
            // Builds a new array on every call, in start, center, end order, so a caller that
            // changes it does not affect other callers.
            return new Alignment[] { Alignment.ALIGN_START, Alignment.ALIGN_CENTER, Alignment.ALIGN_END };
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "db.t(" + ')');
        }
    }

    /** defaultKinds under the name that OffViewMode.readConfig calls. */
    public static Alignment[] alignments(byte check) {
        return defaultKinds(check);
    }

    GridPosition withPosYChecked(int y, byte check) {
        try {
            return new GridPosition(this.baseX * 1593944741, y, this.offsetX * -540286721, this.offsetY * 16708051);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "db.t(" + ')');
        }
    }

    static final void pushBooleanFlag(ScriptState3 frame, int check) {
        try {
            // Takes the actor from the primary or the secondary cursor, chosen by usePrimary, and
            // writes 1 or 0 for its flagged field into the int stack slot just below the adjusted
            // pointer.
            Actor actor = (frame.usePrimary ? frame.primary : frame.secondary).node;
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = actor.flagged ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "db.pm(" + ')');
        }
    }
}
