/*
 * Pure bit tests on an int flag word a, with a second word b looked at only through mask 55 (bits
 * 0, 1, 2, 4 and 5); many methods repeat the same test under another name. Single-mask predicates
 * feed composite ones: matchesPrimary and its copies require bit 11 (2048), matchesMasked requires
 * bit 11 plus some mask-55 bit in b, and matchesExtended uses b to pick between those two. In
 * mixed forms like x | y || z, | binds tighter, so they read as (x | y) || z.
 */
package unnamed;

public class FlagTests {

	/**
	 * The three masks 33, 34 and 52 together cover bits 0, 1, 2, 4 and 5, the same set as 55, so
	 * this is true when a has any of those bits and also bit 11; a=2049 gives true, a=1 gives
	 * false, and c is ignored.
	 */
	static final boolean matchesAny(int flags, int c) {
		boolean a = (FlagTests.has21(flags, c) | FlagTests.has22(flags, c) | FlagTests.has34(flags, c)) & FlagTests.has800O(flags, c);
		return a;
	}

	/**
	 * 33 is bits 0 and 5; like every single-mask test here, b is ignored.
	 */
	static final boolean has21(int a, int b) {
		return (a & 33) != 0;
	}

	/**
	 * Bit 11 of a; has800B through has800O repeat this test.
	 */
	static final boolean has800A(int a, int b) {
		return (a & 2048) != 0;
	}

	/**
	 * 52 is bits 2, 4 and 5.
	 */
	static final boolean has34(int a, int b) {
		return (a & 52) != 0;
	}

	/**
	 * 55 is bits 0, 1, 2, 4 and 5, the mask that the composite tests apply to b.
	 */
	static final boolean has37(int a, int b) {
		return (a & 55) != 0;
	}

	/**
	 * True when bits 5 and 9 are both set (544) or when bit 3 or bit 4 is set (24): a=512 gives
	 * false, a=544 true, a=8 true.
	 */
	static final boolean hasPair220(int a, int b) {
		return (a & 544) == 544 | (a & 24) != 0;
	}

	/**
	 * Bit 4 of a.
	 */
	static final boolean has10A(int a, int b) {
		return (a & 16) != 0;
	}

	/**
	 * Always false whatever the input; never2 through never5 are the same.
	 */
	static final boolean never1(int a, int b) {
		return false;
	}

	static final boolean never2(int a, int b) {
		return false;
	}

	static final boolean has10B(int a, int b) {
		return (a & 16) != 0;
	}

	static final boolean never3(int a, int b) {
		return false;
	}

	/**
	 * 50560 covers bits 7, 8, 10, 14 and 15.
	 */
	static final boolean hasC580(int a, int b) {
		return (a & 50560) != 0;
	}

	/**
	 * Bit 10 of a.
	 */
	static final boolean has400A(int a, int b) {
		return (a & 1024) != 0;
	}

	/**
	 * 384 is bits 7 and 8.
	 */
	static final boolean has180A(int a, int b) {
		return (a & 384) != 0;
	}

	/**
	 * Needs bit 11 of a and at least one mask-55 bit of b, the opposite b condition to
	 * matchesPrimary's last branch.
	 */
	static final boolean has800Masked(int a, int b) {
		boolean result = (a & 2048) != 0 & (b & 55) != 0;
		return result;
	}

	/**
	 * Every construction throws Error, so the static methods are the only usable members.
	 */
	FlagTests() throws Throwable {
		throw new Error();
	}

	/**
	 * True at once for bit 7, 14 or 19 of a (540800); otherwise the result is matchesPrimary's.
	 */
	static final boolean has84080OrPrimary(int a, int b) {
		boolean result = FlagTests.has84080(a, b) || FlagTests.matchesPrimary(a, b);
		return result;
	}

	static final boolean has800B(int a, int b) {
		return (a & 2048) != 0;
	}

	static final boolean has40000Or(int a, int b) {
		// Bit 18 or bit 8 of a decides first; a=256 returns true without calling matchesPrimary.
		boolean result = (a & 262144) != 0 | FlagTests.has100D(a, b) || FlagTests.matchesPrimary(a, b);
		return result;
	}

	/**
	 * Bit 15 of a.
	 */
	static final boolean has8000A(int a, int b) {
		return (a & 32768) != 0;
	}

	/**
	 * Bit 11 is a hard precondition. With it, bit 12 or 15 (36864), bit 7, 14 or 19, or bit 8
	 * gives true at once; otherwise b must have none of bits 0, 1, 2, 4, 5 and a needs bit 13, the
	 * hasPair220 pattern or bit 16. For a=10240 (bits 11 and 13), b=8 gives true but b=1 gives
	 * false.
	 */
	static final boolean matchesPrimary(int a, int b) {
		if (!FlagTests.has800C(a, b)) return false;
		if ((a & 36864) != 0 | FlagTests.has84080(a, b) | FlagTests.has100D(a, b)) return true;
		return (b & 55) == 0 & ((a & 8192) != 0 | FlagTests.hasPair220(a, b) | FlagTests.has10000D(a, b));
	}

	/**
	 * Always false, since never2 returns false.
	 */
	static final boolean neverAndHas800(int a, int b) {
		boolean result = FlagTests.never2(a, b) & FlagTests.has800D(a, b);
		return result;
	}

	/**
	 * Needs both bit 4 and bit 11: a=2064 gives true, a=16 false.
	 */
	static final boolean has10And800(int a, int b) {
		boolean result = FlagTests.has10B(a, b) & FlagTests.has800B(a, b);
		return result;
	}

	static final boolean has70000Or(int a, int b) {
		// Checks bits 16 to 18, then bits 0 or 5, then matchesAny, stopping at the first true.
		boolean result = (a & 458752) != 0 || FlagTests.has21(a, b) || FlagTests.matchesAny(a, b);
		return result;
	}

	static final boolean has8000B(int a, int b) {
		return (a & 32768) != 0;
	}

	static final boolean neverAndHas800B(int a, int b) {
		boolean result = FlagTests.never2(a, b) & FlagTests.has800D(a, b);
		return result;
	}

	static final boolean matchesExtended(int a, int b) {
		// The mask-55 bits of b choose the branch: set means matchesMasked, clear means
		// matchesPrimary, so bit 11 is needed only for that part. Bit 16 or the hasPair220 pattern
		// makes the result true alone, so a=65536 is true for any b.
		boolean masked = (b & 55) != 0 ? FlagTests.matchesMasked(a, b) : FlagTests.matchesPrimary(a, b);
		boolean result = (a & 65536) != 0 | FlagTests.hasPair220(a, b) | masked;
		return result;
	}

	static final boolean has22(int a, int b) {
		return (a & 34) != 0;
	}

	/**
	 * Same test as has800Masked; has800MaskedC, D and E repeat it.
	 */
	static final boolean has800MaskedB(int a, int b) {
		boolean result = (a & 2048) != 0 & (b & 55) != 0;
		return result;
	}

	/**
	 * Always false, because both operands are always false.
	 */
	static final boolean neverOrCombined(int a, int b) {
		boolean result = FlagTests.never2(a, b) || FlagTests.neverAndHas800(a, b);
		return result;
	}

	static final boolean never4(int a, int b) {
		return false;
	}

	/**
	 * Bit 5 of a.
	 */
	static final boolean has20(int a, int b) {
		return (a & 32) != 0;
	}

	static final boolean has400B(int a, int b) {
		return (a & 1024) != 0;
	}

	static final boolean has60000Or(int a, int b) {
		// Bit 17, 18 or 4 of a decides first, then has10And800, which needs bit 4 as well.
		boolean result = (a & 393216) != 0 | FlagTests.has10B(a, b) || FlagTests.has10And800(a, b);
		return result;
	}

	static final boolean has800OrX(int a, int b) {
		// Bit 11 or bit 15 of a, then matchesPrimary.
		boolean result = (a & 2048) != 0 | FlagTests.has8000B(a, b) || FlagTests.matchesPrimary(a, b);
		return result;
	}

	static final boolean has21B(int a, int b) {
		return (a & 33) != 0;
	}

	static final boolean has21C(int a, int b) {
		return (a & 33) != 0;
	}

	static final boolean has21D(int a, int b) {
		return (a & 33) != 0;
	}

	static final boolean has22B(int a, int b) {
		return (a & 34) != 0;
	}

	/**
	 * 540800 covers bits 7, 14 and 19.
	 */
	static final boolean has84080(int a, int b) {
		return (a & 540800) != 0;
	}

	static final boolean has34B(int a, int b) {
		return (a & 52) != 0;
	}

	static final boolean has34C(int a, int b) {
		return (a & 52) != 0;
	}

	/**
	 * Same body as matchesPrimary, as are matchesPrimary3, 4 and 5.
	 */
	static final boolean matchesPrimary2(int a, int b) {
		if (!FlagTests.has800C(a, b)) return false;
		if ((a & 36864) != 0 | FlagTests.has84080(a, b) | FlagTests.has100D(a, b)) return true;
		return (b & 55) == 0 & ((a & 8192) != 0 | FlagTests.hasPair220(a, b) | FlagTests.has10000D(a, b));
	}

	static final boolean has37B(int a, int b) {
		return (a & 55) != 0;
	}

	static final boolean has37C(int a, int b) {
		return (a & 55) != 0;
	}

	static final boolean hasPair220B(int a, int b) {
		return (a & 544) == 544 | (a & 24) != 0;
	}

	static final boolean hasPair220C(int a, int b) {
		return (a & 544) == 544 | (a & 24) != 0;
	}

	static final boolean has800C(int a, int b) {
		return (a & 2048) != 0;
	}

	/**
	 * Same as has84080OrPrimary, as is has84080OrPrimary3.
	 */
	static final boolean has84080OrPrimary2(int a, int b) {
		boolean result = FlagTests.has84080(a, b) || FlagTests.matchesPrimary(a, b);
		return result;
	}

	/**
	 * Bit 8 of a.
	 */
	static final boolean has100A(int a, int b) {
		return (a & 256) != 0;
	}

	static final boolean has100B(int a, int b) {
		return (a & 256) != 0;
	}

	static final boolean has70000Or2(int a, int b) {
		// Differs from has70000Or only in its middle test, which checks bits 2, 4 and 5 instead of
		// bits 0 and 5.
		boolean result = (a & 458752) != 0 || FlagTests.has34(a, b) || FlagTests.matchesAny(a, b);
		return result;
	}

	static final boolean has60000Or2(int a, int b) {
		boolean result = (a & 393216) != 0 | FlagTests.has10B(a, b) || FlagTests.has10And800(a, b);
		return result;
	}

	/**
	 * True only when a has bit 11, b has some mask-55 bit, and a has bit 13, the hasPair220
	 * pattern or bit 16; a=67584 (bits 11 and 16) is true with b=2 and false with b=8.
	 */
	static final boolean matchesMasked(int a, int b) {
		boolean result = FlagTests.has800Masked(a, b) & ((a & 8192) != 0 | FlagTests.hasPair220(a, b) | FlagTests.has10000D(a, b));
		return result;
	}

	static final boolean has84080B(int a, int b) {
		return (a & 540800) != 0;
	}

	static final boolean has10C(int a, int b) {
		return (a & 16) != 0;
	}

	static final boolean neverOrCombined2(int a, int b) {
		boolean result = FlagTests.never2(a, b) || FlagTests.neverAndHas800(a, b);
		return result;
	}

	static final boolean has180B(int a, int b) {
		return (a & 384) != 0;
	}

	static final boolean has34D(int a, int b) {
		return (a & 52) != 0;
	}

	static final boolean hasC580B(int a, int b) {
		return (a & 50560) != 0;
	}

	/**
	 * Bit 16 of a.
	 */
	static final boolean has10000A(int a, int b) {
		return (a & 65536) != 0;
	}

	static final boolean has10000B(int a, int b) {
		return (a & 65536) != 0;
	}

	static final boolean has800D(int a, int b) {
		return (a & 2048) != 0;
	}

	static final boolean has800E(int a, int b) {
		return (a & 2048) != 0;
	}

	static final boolean never5(int a, int b) {
		return false;
	}

	static final boolean has800MaskedC(int a, int b) {
		boolean result = (a & 2048) != 0 & (b & 55) != 0;
		return result;
	}

	static final boolean has800MaskedD(int a, int b) {
		boolean result = (a & 2048) != 0 & (b & 55) != 0;
		return result;
	}

	static final boolean has800MaskedE(int a, int b) {
		boolean result = (a & 2048) != 0 & (b & 55) != 0;
		return result;
	}

	static final boolean matchesPrimary3(int a, int b) {
		if (!FlagTests.has800C(a, b)) return false;
		if ((a & 36864) != 0 | FlagTests.has84080(a, b) | FlagTests.has100D(a, b)) return true;
		return (b & 55) == 0 & ((a & 8192) != 0 | FlagTests.hasPair220(a, b) | FlagTests.has10000D(a, b));
	}

	static final boolean has800F(int a, int b) {
		return (a & 2048) != 0;
	}

	static final boolean has800G(int a, int b) {
		return (a & 2048) != 0;
	}

	static final boolean has800H(int a, int b) {
		return (a & 2048) != 0;
	}

	static final boolean has800I(int a, int b) {
		return (a & 2048) != 0;
	}

	static final boolean has800J(int a, int b) {
		return (a & 2048) != 0;
	}

	static final boolean has800K(int a, int b) {
		return (a & 2048) != 0;
	}

	static final boolean has800L(int a, int b) {
		return (a & 2048) != 0;
	}

	static final boolean has800M(int a, int b) {
		return (a & 2048) != 0;
	}

	static final boolean has800N(int a, int b) {
		return (a & 2048) != 0;
	}

	/**
	 * Same as matchesAny, as is matchesAny3.
	 */
	static final boolean matchesAny2(int a, int b) {
		boolean result = (FlagTests.has21(a, b) | FlagTests.has22(a, b) | FlagTests.has34(a, b)) & FlagTests.has800O(a, b);
		return result;
	}

	static final boolean matchesAny3(int a, int b) {
		boolean result = (FlagTests.has21(a, b) | FlagTests.has22(a, b) | FlagTests.has34(a, b)) & FlagTests.has800O(a, b);
		return result;
	}

	/**
	 * Same as matchesMasked, as are matchesMasked3 to 6.
	 */
	static final boolean matchesMasked2(int a, int b) {
		boolean result = FlagTests.has800Masked(a, b) & ((a & 8192) != 0 | FlagTests.hasPair220(a, b) | FlagTests.has10000D(a, b));
		return result;
	}

	static final boolean has10000C(int a, int b) {
		return (a & 65536) != 0;
	}

	static final boolean has800OrX2(int a, int b) {
		boolean result = (a & 2048) != 0 | FlagTests.has8000B(a, b) || FlagTests.matchesPrimary(a, b);
		return result;
	}

	static final boolean matchesMasked3(int a, int b) {
		boolean result = FlagTests.has800Masked(a, b) & ((a & 8192) != 0 | FlagTests.hasPair220(a, b) | FlagTests.has10000D(a, b));
		return result;
	}

	static final boolean matchesMasked4(int a, int b) {
		boolean result = FlagTests.has800Masked(a, b) & ((a & 8192) != 0 | FlagTests.hasPair220(a, b) | FlagTests.has10000D(a, b));
		return result;
	}

	static final boolean has800O(int a, int b) {
		return (a & 2048) != 0;
	}

	static final boolean matchesPrimary4(int a, int b) {
		if (!FlagTests.has800C(a, b)) return false;
		if ((a & 36864) != 0 | FlagTests.has84080(a, b) | FlagTests.has100D(a, b)) return true;
		return (b & 55) == 0 & ((a & 8192) != 0 | FlagTests.hasPair220(a, b) | FlagTests.has10000D(a, b));
	}

	static final boolean has22C(int a, int b) {
		return (a & 34) != 0;
	}

	static final boolean has100C(int a, int b) {
		return (a & 256) != 0;
	}

	static final boolean neverAndHas800C(int a, int b) {
		boolean result = FlagTests.never2(a, b) & FlagTests.has800D(a, b);
		return result;
	}

	static final boolean matchesMasked5(int a, int b) {
		boolean result = FlagTests.has800Masked(a, b) & ((a & 8192) != 0 | FlagTests.hasPair220(a, b) | FlagTests.has10000D(a, b));
		return result;
	}

	static final boolean has70000Or3(int a, int b) {
		boolean result = (a & 458752) != 0 || FlagTests.has21(a, b) || FlagTests.matchesAny(a, b);
		return result;
	}

	static final boolean has70000Or4(int a, int b) {
		boolean result = (a & 458752) != 0 || FlagTests.has21(a, b) || FlagTests.matchesAny(a, b);
		return result;
	}

	static final boolean has10000D(int a, int b) {
		return (a & 65536) != 0;
	}

	static final boolean has100D(int a, int b) {
		return (a & 256) != 0;
	}

	static final boolean matchesMasked6(int a, int b) {
		boolean result = FlagTests.has800Masked(a, b) & ((a & 8192) != 0 | FlagTests.hasPair220(a, b) | FlagTests.has10000D(a, b));
		return result;
	}

	static final boolean has180C(int a, int b) {
		return (a & 384) != 0;
	}

	static final boolean has84080OrPrimary3(int a, int b) {
		boolean result = FlagTests.has84080(a, b) || FlagTests.matchesPrimary(a, b);
		return result;
	}

	static final boolean has20B(int a, int b) {
		return (a & 32) != 0;
	}

	static final boolean has400C(int a, int b) {
		return (a & 1024) != 0;
	}

	static final boolean has70000OrB(int a, int b) {
		// Like has70000Or, but its middle test checks bits 1 and 5.
		boolean result = (a & 458752) != 0 || FlagTests.has22(a, b) || FlagTests.matchesAny(a, b);
		return result;
	}

	static final boolean has8000C(int a, int b) {
		return (a & 32768) != 0;
	}

	static final boolean matchesPrimary5(int a, int b) {
		if (!FlagTests.has800C(a, b)) return false;
		if ((a & 36864) != 0 | FlagTests.has84080(a, b) | FlagTests.has100D(a, b)) return true;
		return (b & 55) == 0 & ((a & 8192) != 0 | FlagTests.hasPair220(a, b) | FlagTests.has10000D(a, b));
	}

	static final boolean has800OrX3(int a, int b) {
		boolean result = (a & 2048) != 0 | FlagTests.has8000B(a, b) || FlagTests.matchesPrimary(a, b);
		return result;
	}
}
