/*
 * Formats a long as a fixed-point string with locale-chosen fraction and group marks, and orders
 * two strings in three passes: accent-folded letters, raw letters ignoring case, then length and
 * exact chars. Each comparator reads a string through an index plus a one-letter pending slot, so
 * a char that expands into two letters is consumed over two steps. The char helpers fold chars to
 * plain letters, give the second letter of a two-letter char, and give a case-aware sort weight.
 * Two routines queue a listener entry and sum cached values over matching directory slots.
 */
package unnamed;

public class ValueOps {

    /**
     * Writes value as a fixed-point number with the given count of fraction digits. Digits are
     * collected lowest first and the buffer is reversed at the end. By default, 123456 with 2
     * decimals and grouping gives "1.234,56". ENGLISH gives "1,234.56".
     */
    public static String formatGrouped(long value, int decimals, boolean grouped, ClientConfig3 context) {
        // Despite its name, this ',' is appended right after the fraction digits, so it is the
        // fraction mark; decimalSep on the next line is the group mark.
        int thousandsSep = 44;
        int decimalSep = 46;
        if(context == ClientConfig3.ENGLISH) {
            thousandsSep = 46;
            decimalSep = 44;
        }
        // FRENCH changes only the group mark, to char 160; the fraction mark stays ','.
        if(ClientConfig3.FRENCH == context) {
            decimalSep = 160;
        }

        // The sign is dropped here and a '-' is appended last, so after the reverse it lands in
        // front.
        boolean isNegative = value < 0L;
        if(isNegative) {
            value = -value;
        }

        StringBuilder sb = new StringBuilder(26);
        // Each pass emits the lowest remaining digit: with decimals 2 and value 5 the buffer gets
        // '5', '0', then the fraction mark, and the integer loop adds '0', giving "0,05" by
        // default. Zero or negative decimals add no fraction mark at all.
        if(decimals > 0) {
            for(int i = 0; i < decimals; i++) {
                sb.append((char)(48 + (int)(value % 10L)));
                value /= 10L;
            }
            sb.append((char)thousandsSep);
        }

        int groupCount = 0;
        // At least one integer digit is always written, so a value of 0 with no decimals yields
        // "0"; the loop exits only through the zero check below.
        while(true) {
            sb.append((char)(48 + (int)(value % 10L)));
            value /= 10L;
            if(value == 0L) {
                if(isNegative) {
                    sb.append('-');
                }

                return sb.reverse().toString();
            }

            // A group mark follows every third integer digit only when more digits remain, since
            // the zero check returns first: 123 gets no mark, 1234 gives "1.234".
            if(grouped) {
                groupCount++;
                if(groupCount % 3 == 0) {
                    sb.append((char)decimalSep);
                }
            }
        }
    }

    /**
     * Orders two strings in three passes. Pass one compares accent-folded chars, ignoring case,
     * and may expand one char into two. Pass two compares the raw chars ignoring case, from the
     * end under FRENCH. Pass three breaks remaining ties by length, then by exact chars.
     */
    public static int compareIgnoringAccentsA(CharSequence a, CharSequence b, ClientConfig3 context) {
        int lenA = a.length();
        int lenB = b.length();
        int idxA = 0;
        int idxB = 0;

        // Holds the second letter still owed from a char that expanded into two, or 0 when nothing
        // is pending.
        char lastA = 0;
        char lastB = 0;
        // Because idxA never exceeds lenA, idxA - lastA < lenA holds whenever a letter is pending
        // (lastA above 0) or unread chars remain, and fails only when a is used up with nothing
        // pending; b works the same way.
        while(idxA - lastA < lenA || idxB - lastB < lenB) {
            // If a runs out while b still has letters, a sorts first, before case or length are
            // considered.
            if(idxA - lastA >= lenA) {
                return -1;
            }

            if(idxB - lastB >= lenB) {
                return 1;
            }

            char charA;
            // A pending letter is used before the index advances, so an expanded char yields its
            // two letters in order.
            if(lastA != 0) {
                charA = lastA;
                lastA = 0;
            } else {
                charA = a.charAt(idxA++);
            }

            char charB;
            if(lastB != 0) {
                charB = lastB;
                lastB = 0;
            } else {
                charB = b.charAt(idxB++);
            }

            // A nonzero result becomes the pending letter for the next step; it is derived from
            // the raw char, while the comparison below uses the folded one.
            lastA = ChannelMode.foldLatinChar(charA, (byte)87);
            lastB = ChannelMode.foldLatinChar(charB, (byte)-20);

            char foldedA = KindValue.foldAccent(charA, context, -1790824958);
            char foldedB = KindValue.foldAccent(charB, context, 1035748273);
            // Letters differing only by case count as equal in this pass; testing both upper and
            // lower forms also covers chars whose case mappings do not round-trip.
            if(foldedA != foldedB && Character.toUpperCase(foldedA) != Character.toUpperCase(foldedB)) {
                char lowA = Character.toLowerCase(foldedA);
                char lowB = Character.toLowerCase(foldedB);
                if(lowB != lowA) {
                    return ClientSettingsSender.getCharCode(lowA, context, -47717185) - ClientSettingsSender.getCharCode(lowB, context, 2092299582);
                }
            }
        }

        // Pass two walks only the shared prefix length of the raw strings, so expansions play no
        // part in it.
        int minLen = Math.min(lenA, lenB);

        for(int i = 0; i < minLen; i++) {
            int ai;
            int bi;
            // Reading both strings from their own ends means that, for strings equal after
            // folding, an accent difference in the last letter outranks one in the first.
            if(context == ClientConfig3.FRENCH) {
                ai = lenA - 1 - i;
                bi = lenB - 1 - i;
            } else {
                bi = i;
                ai = i;
            }

            char charA = a.charAt(ai);
            char charB = b.charAt(bi);
            if(charB != charA && Character.toUpperCase(charA) != Character.toUpperCase(charB)) {
                char lowA = Character.toLowerCase(charA);
                char lowB = Character.toLowerCase(charB);
                if(lowA != lowB) {
                    return ClientSettingsSender.getCharCode(lowA, context, -635787846) - ClientSettingsSender.getCharCode(lowB, context, 1312264591);
                }
            }
        }

        // Length outranks case. Only equal-length strings reach the exact comparison, and it
        // always runs front to back, even under FRENCH.
        int lenDiff = lenA - lenB;
        if(lenDiff != 0) {
            return lenDiff;
        } else {
            // Only case now separates the strings, and the first differing position decides.
            for(int i = 0; i < minLen; i++) {
                char charA = a.charAt(i);
                char charB = b.charAt(i);
                if(charA != charB) {
                    return ClientSettingsSender.getCharCode(charA, context, -358500692) - ClientSettingsSender.getCharCode(charB, context, -1246136673);
                }
            }

            return 0;
        }
    }

    /**
     * Maps chars in 192–255 and the codes 338, 339 and 376 to plain letters, keeping upper or
     * lower case, and returns any other char unchanged. For example 233 gives 'e' and 201 gives
     * 'E'; unlisted codes in the range, such as 215 and 247, pass through.
     */
    static char foldAccentsA(char c, ClientConfig3 context) {
        if(c >= 192 && c <= 255) {
            if(c >= 192 && c <= 198) {
                return 'A';
            }

            if(c == 199) {
                return 'C';
            }

            if(c >= 200 && c <= 203) {
                return 'E';
            }

            if(c >= 204 && c <= 207) {
                return 'I';
            }

            // Under SPANISH, 209 and 241 are kept as they are, so they stay letters of their own
            // instead of matching 'N' and 'n'.
            if(209 == c && ClientConfig3.SPANISH != context) {
                return 'N';
            }

            if(c >= 210 && c <= 214) {
                return 'O';
            }

            if(c >= 217 && c <= 220) {
                return 'U';
            }

            if(c == 221) {
                return 'Y';
            }

            // 223 folds to a lower-case 's'; ligatureToLetterA gives 's' as its second letter.
            if(c == 223) {
                return 's';
            }

            if(c >= 224 && c <= 230) {
                return 'a';
            }

            if(231 == c) {
                return 'c';
            }

            if(c >= 232 && c <= 235) {
                return 'e';
            }

            if(c >= 236 && c <= 239) {
                return 'i';
            }

            if(c == 241 && context != ClientConfig3.SPANISH) {
                return 'n';
            }

            if(c >= 242 && c <= 246) {
                return 'o';
            }

            if(c >= 249 && c <= 252) {
                return 'u';
            }

            if(c == 253 || c == 255) {
                return 'y';
            }
        }

        // Above 255, only these three codes are folded.
        if(338 == c) {
            return 'O';
        } else if(c == 339) {
            return 'o';
        } else {
            return c == 376 ? 'Y' : c;
        }
    }

    /**
     * The weight is the lower-case code times 16, plus 1 for upper or title case, so a letter's
     * lower form sorts just before its upper form: 'a' gives 1552, 'A' gives 1553, and both stay
     * below 'b' at 1568.
     */
    static int collationWeightA(char c, ClientConfig3 context) {
        int lowerBase = c << 4;
        if(Character.isUpperCase(c) || Character.isTitleCase(c)) {
            c = Character.toLowerCase(c);
            lowerBase = c << 4;
            lowerBase++;
        }

        // 1762 is 110*16 + 2, placing char 241 under SPANISH after 'n' (1760) and 'N' (1761) and
        // before 'o' (1776); the upper form 209 is lowered first and also gets 1762.
        if(c == 241 && context == ClientConfig3.SPANISH) {
            lowerBase = 1762;
        }

        return lowerBase;
    }

    /**
     * Gives the same weight as collationWeightA for every char and context; for example 'B' lowers
     * to 98 and yields 98*16 + 1 = 1569.
     */
    static int collationWeightB(char c, ClientConfig3 context) {
        int lowerBase = c << 4;
        if(Character.isUpperCase(c) || Character.isTitleCase(c)) {
            c = Character.toLowerCase(c);
            lowerBase = c << 4;
            lowerBase++;
        }

        if(c == 241 && context == ClientConfig3.SPANISH) {
            lowerBase = 1762;
        }

        return lowerBase;
    }


    /**
     * Returns the second letter of a two-letter char, or 0 when there is none: 198 and 338 give
     * 'E', 230 and 339 give 'e', and 223 gives 's'. Read after foldAccentsA, 198 becomes 'A' then
     * 'E'.
     */
    static char ligatureToLetterA(char c) {
        if(c == 198) {
            return 'E';
        }

        if(c == 230) {
            return 'e';
        }

        if(223 == c) {
            return 's';
        }

        if(c == 338) {
            return 'E';
        }

        if(339 == c) {
            return 'e';
        }

        return 0;
    }

    /**
     * Follows the same three passes as compareIgnoringAccentsA; only the fixed extra arguments
     * handed to the outside helpers differ.
     */
    public static int compareIgnoringAccentsB(CharSequence a, CharSequence b, ClientConfig3 context) {
        int lenA = a.length();
        int lenB = b.length();
        int idxA = 0;
        int idxB = 0;

        char lastA = 0;
        char lastB = 0;
        // When no char expands and a is "x" while b is "xy", one step leaves a used up with
        // nothing pending, so the next check returns -1 and the later passes never run.
        while(idxA - lastA < lenA || idxB - lastB < lenB) {
            // This exit returns a fixed -1 or 1 rather than a weight difference.
            if(idxA - lastA >= lenA) {
                return -1;
            }

            if(idxB - lastB >= lenB) {
                return 1;
            }

            char charA;
            if(lastA != 0) {
                charA = lastA;
                lastA = 0;
            } else {
                charA = a.charAt(idxA++);
            }

            char charB;
            if(lastB != 0) {
                charB = lastB;
                lastB = 0;
            } else {
                charB = b.charAt(idxB++);
            }

            lastA = ChannelMode.foldLatinChar(charA, (byte)26);
            lastB = ChannelMode.foldLatinChar(charB, (byte)6);

            // Each letter, whether pending or freshly read, is folded before comparison.
            char foldedA = KindValue.foldAccent(charA, context, -542143277);
            char foldedB = KindValue.foldAccent(charB, context, 273335496);
            if(foldedA != foldedB && Character.toUpperCase(foldedA) != Character.toUpperCase(foldedB)) {
                char lowA = Character.toLowerCase(foldedA);
                char lowB = Character.toLowerCase(foldedB);
                if(lowB != lowA) {
                    return ClientSettingsSender.getCharCode(lowA, context, -1955272894) - ClientSettingsSender.getCharCode(lowB, context, 1140258846);
                }
            }
        }

        int minLen = Math.min(lenA, lenB);

        for(int i = 0; i < minLen; i++) {
            int ai;
            int bi;
            if(context == ClientConfig3.FRENCH) {
                ai = lenA - 1 - i;
                bi = lenB - 1 - i;
            } else {
                bi = i;
                ai = i;
            }

            char charA = a.charAt(ai);
            char charB = b.charAt(bi);
            if(charB != charA && Character.toUpperCase(charA) != Character.toUpperCase(charB)) {
                char lowA = Character.toLowerCase(charA);
                char lowB = Character.toLowerCase(charB);
                if(lowA != lowB) {
                    return ClientSettingsSender.getCharCode(lowA, context, -889616529) - ClientSettingsSender.getCharCode(lowB, context, 1020152678);
                }
            }
        }

        // Raw lengths can still differ here only when expansion evened the letter counts in pass
        // one, such as one two-letter char against its two plain letters; the string with fewer
        // raw chars then sorts first.
        int lenDiff = lenA - lenB;
        if(lenDiff != 0) {
            return lenDiff;
        } else {
            for(int i = 0; i < minLen; i++) {
                char charA = a.charAt(i);
                char charB = b.charAt(i);
                if(charA != charB) {
                    return ClientSettingsSender.getCharCode(charA, context, -69627208) - ClientSettingsSender.getCharCode(charB, context, -2068612528);
                }
            }

            return 0;
        }
    }

    /**
     * Orders two strings with the same three passes as compareIgnoringAccentsA, passing its own
     * fixed extra arguments to the outside folding and weighting calls.
     */
    public static int compareIgnoringAccentsC(CharSequence a, CharSequence b, ClientConfig3 context) {
        int lenA = a.length();
        int lenB = b.length();
        int idxA = 0;
        int idxB = 0;

        char lastA = 0;
        char lastB = 0;
        while(idxA - lastA < lenA || idxB - lastB < lenB) {
            if(idxA - lastA >= lenA) {
                return -1;
            }

            if(idxB - lastB >= lenB) {
                return 1;
            }

            char charA;
            if(lastA != 0) {
                charA = lastA;
                lastA = 0;
            } else {
                charA = a.charAt(idxA++);
            }

            char charB;
            if(lastB != 0) {
                charB = lastB;
                lastB = 0;
            } else {
                charB = b.charAt(idxB++);
            }

            // Because expansion is decided on the raw char, one two-letter char can line up
            // against two separate plain letters in the other string.
            lastA = ChannelMode.foldLatinChar(charA, (byte)-66);
            lastB = ChannelMode.foldLatinChar(charB, (byte)-51);

            char foldedA = KindValue.foldAccent(charA, context, 789345042);
            char foldedB = KindValue.foldAccent(charB, context, -1129288812);
            if(foldedA != foldedB && Character.toUpperCase(foldedA) != Character.toUpperCase(foldedB)) {
                char lowA = Character.toLowerCase(foldedA);
                char lowB = Character.toLowerCase(foldedB);
                if(lowB != lowA) {
                    return ClientSettingsSender.getCharCode(lowA, context, -133179468) - ClientSettingsSender.getCharCode(lowB, context, 1236617540);
                }
            }
        }

        int minLen = Math.min(lenA, lenB);

        // Pass two compares raw chars, so strings that were equal after folding are ordered here
        // by their accented chars' weights.
        for(int i = 0; i < minLen; i++) {
            int ai;
            int bi;
            // With lengths 3 and 4, step 0 pairs index 2 of a with index 3 of b, aligning the
            // strings at their ends.
            if(context == ClientConfig3.FRENCH) {
                ai = lenA - 1 - i;
                bi = lenB - 1 - i;
            } else {
                bi = i;
                ai = i;
            }

            char charA = a.charAt(ai);
            char charB = b.charAt(bi);
            if(charB != charA && Character.toUpperCase(charA) != Character.toUpperCase(charB)) {
                char lowA = Character.toLowerCase(charA);
                char lowB = Character.toLowerCase(charB);
                if(lowA != lowB) {
                    return ClientSettingsSender.getCharCode(lowA, context, -106622377) - ClientSettingsSender.getCharCode(lowB, context, 1857955467);
                }
            }
        }

        int lenDiff = lenA - lenB;
        if(lenDiff != 0) {
            return lenDiff;
        } else {
            for(int i = 0; i < minLen; i++) {
                char charA = a.charAt(i);
                char charB = b.charAt(i);
                if(charA != charB) {
                    return ClientSettingsSender.getCharCode(charA, context, 339561521) - ClientSettingsSender.getCharCode(charB, context, 1247005466);
                }
            }

            return 0;
        }
    }

    /**
     * Same weight as collationWeightA; for instance 'Z' lowers to 122 and gives 122*16 + 1 = 1953.
     */
    static int collationWeightC(char c, ClientConfig3 context) {
        int lowerBase = c << 4;
        if(Character.isUpperCase(c) || Character.isTitleCase(c)) {
            c = Character.toLowerCase(c);
            lowerBase = c << 4;
            lowerBase++;
        }

        if(c == 241 && context == ClientConfig3.SPANISH) {
            lowerBase = 1762;
        }

        return lowerBase;
    }

    /**
     * Same weight as collationWeightA; a char with no case, such as '5' (53), keeps 53*16 = 848
     * with no case bit.
     */
    static int collationWeightD(char c, ClientConfig3 context) {
        int lowerBase = c << 4;
        if(Character.isUpperCase(c) || Character.isTitleCase(c)) {
            c = Character.toLowerCase(c);
            lowerBase = c << 4;
            lowerBase++;
        }

        if(c == 241 && context == ClientConfig3.SPANISH) {
            lowerBase = 1762;
        }

        return lowerBase;
    }


    /**
     * Folds exactly as foldAccentsA does, including keeping 209 and 241 under SPANISH and mapping
     * 338 and 339 to 'O' and 'o'.
     */
    static char foldAccentsB(char c, ClientConfig3 context) {
        if(c >= 192 && c <= 255) {
            if(c >= 192 && c <= 198) {
                return 'A';
            }

            if(c == 199) {
                return 'C';
            }

            if(c >= 200 && c <= 203) {
                return 'E';
            }

            if(c >= 204 && c <= 207) {
                return 'I';
            }

            if(209 == c && ClientConfig3.SPANISH != context) {
                return 'N';
            }

            if(c >= 210 && c <= 214) {
                return 'O';
            }

            if(c >= 217 && c <= 220) {
                return 'U';
            }

            if(c == 221) {
                return 'Y';
            }

            if(c == 223) {
                return 's';
            }

            if(c >= 224 && c <= 230) {
                return 'a';
            }

            if(231 == c) {
                return 'c';
            }

            if(c >= 232 && c <= 235) {
                return 'e';
            }

            if(c >= 236 && c <= 239) {
                return 'i';
            }

            if(c == 241 && context != ClientConfig3.SPANISH) {
                return 'n';
            }

            if(c >= 242 && c <= 246) {
                return 'o';
            }

            if(c >= 249 && c <= 252) {
                return 'u';
            }

            if(c == 253 || c == 255) {
                return 'y';
            }
        }

        if(338 == c) {
            return 'O';
        } else if(c == 339) {
            return 'o';
        } else {
            return c == 376 ? 'Y' : c;
        }
    }

    /**
     * Returns the same second letter as ligatureToLetterA, with 0 for chars that have none.
     */
    static char ligatureToLetterB(char c) {
        if(c == 198) {
            return 'E';
        }

        if(c == 230) {
            return 'e';
        }

        if(223 == c) {
            return 's';
        }

        if(c == 338) {
            return 'E';
        }

        if(339 == c) {
            return 'e';
        }

        return 0;
    }

    /**
     * Always throws an Error, which the RuntimeException handler does not catch, so no instance
     * can be built.
     */
    ValueOps() throws Throwable {
        try {
            throw new Error();
        } catch(RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, new StringBuilder().append("vn.<init>(").append(')').toString());
        }
    }

    /**
     * Orders two strings with the same three passes as compareIgnoringAccentsA, passing its own
     * fixed extra arguments to the outside helpers.
     */
    public static int compareText(CharSequence a, CharSequence b, ClientConfig3 context) {
        int lenA = a.length();
        int lenB = b.length();
        int idxA = 0;
        int idxB = 0;

        char lastA = 0;
        char lastB = 0;
        // Two empty strings skip this loop and both later passes, and 0 is returned; "" against
        // "x" returns -1 from the first check.
        while(idxA - lastA < lenA || idxB - lastB < lenB) {
            if(idxA - lastA >= lenA) {
                return -1;
            }

            if(idxB - lastB >= lenB) {
                return 1;
            }

            char charA;
            if(lastA != 0) {
                charA = lastA;
                lastA = 0;
            } else {
                charA = a.charAt(idxA++);
            }

            char charB;
            if(lastB != 0) {
                charB = lastB;
                lastB = 0;
            } else {
                charB = b.charAt(idxB++);
            }

            lastA = ChannelMode.foldLatinChar(charA, (byte)-18);
            lastB = ChannelMode.foldLatinChar(charB, (byte)-10);

            char foldedA = KindValue.foldAccent(charA, context, 1543263086);
            char foldedB = KindValue.foldAccent(charB, context, 702406227);
            if(foldedA != foldedB && Character.toUpperCase(foldedA) != Character.toUpperCase(foldedB)) {
                char lowA = Character.toLowerCase(foldedA);
                char lowB = Character.toLowerCase(foldedB);
                if(lowB != lowA) {
                    return ClientSettingsSender.getCharCode(lowA, context, -625146687) - ClientSettingsSender.getCharCode(lowB, context, 1465231038);
                }
            }
        }

        int minLen = Math.min(lenA, lenB);

        for(int i = 0; i < minLen; i++) {
            int ai;
            int bi;
            // Under FRENCH, a difference near the end of the strings decides before one near the
            // start.
            if(context == ClientConfig3.FRENCH) {
                ai = lenA - 1 - i;
                bi = lenB - 1 - i;
            } else {
                bi = i;
                ai = i;
            }

            char charA = a.charAt(ai);
            char charB = b.charAt(bi);
            if(charB != charA && Character.toUpperCase(charA) != Character.toUpperCase(charB)) {
                char lowA = Character.toLowerCase(charA);
                char lowB = Character.toLowerCase(charB);
                if(lowA != lowB) {
                    return ClientSettingsSender.getCharCode(lowA, context, -600014440) - ClientSettingsSender.getCharCode(lowB, context, -914060748);
                }
            }
        }

        // A nonzero raw length gap is returned as is, so the string with more raw chars sorts
        // after, whatever its case.
        int lenDiff = lenA - lenB;
        if(lenDiff != 0) {
            return lenDiff;
        } else {
            for(int i = 0; i < minLen; i++) {
                char charA = a.charAt(i);
                char charB = b.charAt(i);
                if(charA != charB) {
                    return ClientSettingsSender.getCharCode(charA, context, 1552143771) - ClientSettingsSender.getCharCode(charB, context, -447204840);
                }
            }

            return 0;
        }
    }

    /**
     * Builds the same string as formatGrouped for every input: fraction digits, then the fraction
     * mark, then integer digits with optional group marks, all reversed at the end.
     */
    public static String formatGroupedDecimal(long value, int decimals, boolean grouped, ClientConfig3 context) {
        int thousandsSep = 44;
        int decimalSep = 46;
        if(context == ClientConfig3.ENGLISH) {
            thousandsSep = 46;
            decimalSep = 44;
        }
        if(ClientConfig3.FRENCH == context) {
            // With grouping under FRENCH, 1234567 gets char 160 between '1' and '234' and between
            // '234' and '567', since a mark follows the 3rd and 6th integer digits.
            decimalSep = 160;
        }

        boolean isNegative = value < 0L;
        if(isNegative) {
            value = -value;
        }

        StringBuilder sb = new StringBuilder(26);
        if(decimals > 0) {
            for(int i = 0; i < decimals; i++) {
                sb.append((char)(48 + (int)(value % 10L)));
                value /= 10L;
            }
            sb.append((char)thousandsSep);
        }

        int groupCount = 0;
        while(true) {
            sb.append((char)(48 + (int)(value % 10L)));
            value /= 10L;
            // The sign is added only after the last digit, so it ends up leftmost once the buffer
            // is reversed.
            if(value == 0L) {
                if(isNegative) {
                    sb.append('-');
                }

                return sb.reverse().toString();
            }

            if(grouped) {
                groupCount++;
                if(groupCount % 3 == 0) {
                    sb.append((char)decimalSep);
                }
            }
        }
    }


    /**
     * Builds a Listener from the given fields and passes it to
     * RevalidateListener.registerPlayerEntry, unless Flags2.enabled is set or the scaled
     * Flags2.delayTicks has reached 501, in which case nothing is queued. Runtime failures are
     * rethrown through ErrorWrapper with a label for this routine.
     */
    static void queueEntry(String name, String label, int world, int flags, int servers, long lastSeen, int minLevel, int maxLevel, boolean minField, boolean maxField, long rank, boolean cached, int tier) {
        try {
            if(Flags2.enabled || Flags2.delayTicks * -978707373 >= 501) {
                return;
            }

            // A world of -1 means none was given, and the scaled client.menuParam is used in its
            // place.
            int resolvedWorld = -1 != world ? world : -383390111 * client.menuParam;
            Listener entry = new Listener
                (
                 name,
                 label,
                 resolvedWorld,
                 flags,
                 servers,
                 lastSeen,
                 minLevel,
                 maxLevel,
                 minField,
                 maxField,
                 rank,
                 cached
                );
            RevalidateListener.registerPlayerEntry(entry, (byte)9);
        } catch(RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, new StringBuilder().append("vn.r(").append(')').toString());
        }
    }

    /**
     * Sums UrlFetchTask.getCachedValue over each slot of the table cached for parentDirId whose
     * loaded definition has a scaled ambientLight equal to childDirId. Returns 0 when no table is
     * cached or no slot matches.
     */
    public static int countMatchingChildren(int parentDirId, int childDirId, boolean useXorCrypto, int childHintId) {
        try {
            int total = 0;
            FileTable directoryState = PathWalker.getCachedTable(parentDirId, useXorCrypto, (short)494);
            if(null == directoryState) {
                return 0;
            }

            for(int idx = 0; idx < directoryState.fileIds.length; idx++) {
                // Negative ids are skipped before any definition is loaded; a match adds the value
                // cached under the slot position idx, not under the file id.
                if(directoryState.fileIds[idx] >= 0 && (CollisionCache.objectLoader.loadDefinition(directoryState.fileIds[idx], -1230580247).ambientLight * -1644593285) == childDirId) {
                    total += UrlFetchTask.getCachedValue(parentDirId, idx, useXorCrypto, -641171369);
                }
            }

            return total;
        } catch(RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, new StringBuilder().append("vn.o(").append(')').toString());
        }
    }
}
