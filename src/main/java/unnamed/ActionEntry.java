/*
 * Holds a pooled record with an x and y offset, a type code, a count and a timestamp. Static
 * obtain and obtainAlt hand out an entry from the shared pool array, or a new one when the pool is
 * empty. writeByte, flushBuffer and resetBuffer push the entry back onto the pool while it has
 * room. The pool's fill count lives in HashUtil.counter and its capacity in
 * TerrainBlock.lastPlane, and every pool step synchronizes on the pool array. The many readers
 * return the same few fields or the same few switch tables under different names.
 */
package unnamed;

import java.awt.Point;

public class ActionEntry extends StreamOpcode {
	/**
	 * Each field is written as the value times one int constant and read back times another (x:
	 * -1101753917 to write, 1701045995 to read), so new code that touches these fields must use
	 * the same pair of constants as the existing lines.
	 */
	int offsetX;
	/**
	 * Written times 1445691333 and read times -272783603.
	 */
	int offsetY;
	/**
	 * Written times 1738504575 and read times -732543361. The switches below recognise the codes
	 * 160 to 174, 512 to 525, 672 and 674.
	 */
	int type;
	int count;
	/**
	 * Set from TimeUtil.nowAdjustedChecked each time an entry is obtained, so a reused entry never
	 * keeps its previous timestamp.
	 */
	long timestamp;
	static final int ACTION_CODE_512 = 512;
	static final int ACTION_CODE_513 = 513;

	/**
	 * readKind, readPosition, readSize and readOffset all return the same read-back offsetY.
	 */
	@Override
	public int readKind() {
		return offsetY * -272783603;
	}

	@Override
	public int readPosition() {
		return offsetY * -272783603;
	}

	@Override
	public int readSize() {
		return offsetY * -272783603;
	}

	@Override
	public int readOffset() {
		return offsetY * -272783603;
	}

	@Override
	public long readLong(int dummy) {
		try {
			return this.timestamp * -4005420184919910659L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "and.v(" + ')');
		}
	}

	/**
	 * readLong, readLongValue and readLongAlt all return the same timestamp; only readLong wraps
	 * failures with a context string.
	 */
	@Override
	public long readLongValue() {
		return this.timestamp * -4005420184919910659L;
	}

	@Override
	public long readLongAlt() {
		return this.timestamp * -4005420184919910659L;
	}

	public int getSize() {
		return this.count * 785794933;
	}

	/**
	 * Subtracts the point from both offsets in the stored form, scaling p.x and p.y by the same
	 * constants obtain uses for x and y. shiftOffset repeats this without the exception wrapping.
	 */
	public void applyOffset(Point p, int dummy) {
		try {
			offsetX -= -1101753917 * p.x;
			offsetY -= p.y * 1445691333;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "and.am(" + ')');
		}
	}

	/** applyOffset (and.am) under the name that ClientSync's first-commit lines call. */
	public void offsetBy(Point p, int dummy) {
		this.applyOffset(p, dummy);
	}

	/**
	 * getSize, getCount, getLength and getTotal all read the same count field.
	 */
	public int getCount(int dummy) {
		try {
			return this.count * 785794933;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "and.aj(" + ')');
		}
	}

	public int getType(int dummy) {
		try {
			return this.type * -732543361;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "and.ab(" + ')');
		}
	}

	public int getLength() {
		return this.count * 785794933;
	}

	public void shiftOffset(Point point) {
		offsetX -= -1101753917 * point.x;
		offsetY -= point.y * 1445691333;
	}

	/**
	 * Returns true for codes 160 through 174 and for 672 and 674; the 512-range codes return
	 * false. isActionType, isActionTypeOnly and isActionTypeChecked repeat this list, so a change
	 * to it must be made in all four.
	 */
	public boolean isActionTypeFlag() {
		switch(type * -732543361) {
		case 160:
		case 161:
		case 162:
		case 163:
		case 164:
		case 165:
		case 166:
		case 167:
		case 168:
		case 169:
		case 170:
		case 171:
		case 172:
		case 173:
		case 174:
		case 672:
		case 674:
			return true;
		default:
			return false;
		}
	}

	public boolean isActionType() {
		switch(type * -732543361) {
		case 160:
		case 161:
		case 162:
		case 163:
		case 164:
		case 165:
		case 166:
		case 167:
		case 168:
		case 169:
		case 170:
		case 171:
		case 172:
		case 173:
		case 174:
		case 672:
		case 674:
			return true;
		default:
			return false;
		}
	}

	public boolean isActionTypeOnly() {
		switch(type * -732543361) {
		case 160:
		case 161:
		case 162:
		case 163:
		case 164:
		case 165:
		case 166:
		case 167:
		case 168:
		case 169:
		case 170:
		case 171:
		case 172:
		case 173:
		case 174:
		case 672:
		case 674:
			return true;
		default:
			return false;
		}
	}

	public boolean isActionTypeChecked(int dummy) {
		try {
			switch(this.type * -732543361) {
			case 160:
			case 161:
			case 162:
			case 163:
			case 164:
			case 165:
			case 166:
			case 167:
			case 168:
			case 169:
			case 170:
			case 171:
			case 172:
			case 173:
			case 174:
			case 672:
			case 674:
				return true;
			default:
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "and.aq(" + ')');
		}
	}

	public int getTypeRaw() {
		return this.type * -732543361;
	}

	public int getTypeCode() {
		return this.type * -732543361;
	}

	public int getTotal() {
		return this.count * 785794933;
	}

	/**
	 * Each 512-range code gives the same result as the code 352 below it. For example, 165 and 517
	 * both give 5, and 161, 163, 513 and 515 all give 0. Codes 171 to 174, 672, 674 and any
	 * unknown code give -2. readValue and readLength repeat this table.
	 */
	@Override
	public int readTypeA(int dummy) {
		try {
			switch(this.type * -732543361) {
			case 160:
			case 512:
				return -1;
			case 161:
			case 163:
			case 513:
			case 515:
				return 0;
			case 162:
			case 514:
				return 3;
			case 164:
			case 166:
			case 516:
			case 518:
				return 2;
			case 165:
			case 517:
				return 5;
			case 167:
			case 169:
			case 519:
			case 521:
				return 1;
			case 168:
			case 520:
				return 4;
			case 170:
			case 522:
				return 6;
			default:
				return -2;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "and.t(" + ')');
		}
	}

	/**
	 * readTypeB, readCount, readFlag and readIndex all return the read-back offsetX; readTypeC
	 * returns offsetY.
	 */
	@Override
	public int readTypeB(int dummy) {
		try {
			return 1701045995 * this.offsetX;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "and.b(" + ')');
		}
	}

	@Override
	public int readTypeC(int dummy) {
		try {
			return -272783603 * this.offsetY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "and.g(" + ')');
		}
	}

	/**
	 * 160 and 512 give 0. The codes 163, 166, 169 and 173, and the same codes plus 352, give 2.
	 * Every other code gives 1, including unknown ones. readDepth repeats this table.
	 */
	@Override
	public int readTypeD(int dummy) {
		try {
			switch(this.type * -732543361) {
			case 160:
			case 512:
				return 0;
			case 163:
			case 166:
			case 169:
			case 173:
			case 515:
			case 518:
			case 521:
			case 525:
				return 2;
			default:
				return 1;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "and.o(" + ')');
		}
	}

	@Override
	public int readCount() {
		return offsetX * 1701045995;
	}

	@Override
	public int readFlag() {
		return offsetX * 1701045995;
	}

	@Override
	public int readValue() {
		switch(type * -732543361) {
		case 160:
		case 512:
			return -1;
		case 161:
		case 163:
		case 513:
		case 515:
			return 0;
		case 162:
		case 514:
			return 3;
		case 164:
		case 166:
		case 516:
		case 518:
			return 2;
		case 165:
		case 517:
			return 5;
		case 167:
		case 169:
		case 519:
		case 521:
			return 1;
		case 168:
		case 520:
			return 4;
		case 170:
		case 522:
			return 6;
		default:
			return -2;
		}
	}

	@Override
	public int readIndex() {
		return offsetX * 1701045995;
	}

	@Override
	public int readDepth() {
		switch(type * -732543361) {
		case 160:
		case 512:
			return 0;
		case 163:
		case 166:
		case 169:
		case 173:
		case 515:
		case 518:
		case 521:
		case 525:
			return 2;
		default:
			return 1;
		}
	}

	/**
	 * Replaces the pool with an empty array of the given size and resets the fill count, so any
	 * entries pooled before are dropped. The capacity goes into TerrainBlock.lastPlane for the
	 * release check. initPoolAlt does the same.
	 */
	public static void initPool(int size) {
		TerrainBlock.lastPlane = 2140588127 * size;
		pool = new ActionEntry[size];
		HashUtil.counter = 0;
	}

	// Reuses a pooled instance when one is available.
	public static ActionEntry obtain(int x, int y, int type, int count) {
		synchronized (pool) {
			ActionEntry entry;
			if (0 == -2075708999 * HashUtil.counter) {
				entry = new ActionEntry();
			} else {
				// Decrements the count first, then reads the slot at the new count, which is the
				// top of the stack.
				entry = pool[(HashUtil.counter -= 802915465) * -2075708999];
			}

			// All four fields are overwritten, so nothing carries over from the entry's previous
			// use.
			entry.offsetX = x * -1101753917;
			entry.offsetY = y * 1445691333;
			entry.type = type * 1738504575;
			entry.count = count * 1169756381;
			entry.timestamp = TimeUtil.nowAdjustedChecked(1915296995) * 4768502830764521045L;
			return entry;
		}
	}

	ActionEntry() {
	}

	// Returns this instance to the pool while there is room.
	@Override
	public void writeByte(byte dummy) {
		try {
			synchronized (pool) {
				// The count must stay below the capacity minus one. If the capacity reads back as
				// 4, pushes happen only while the count is 0, 1 or 2, so at most 3 entries are
				// kept. An entry that finds the pool full is simply left out of it.
				if (HashUtil.counter * -2075708999 < TerrainBlock.lastPlane * -1818913889 - 1) {
					// Increments the count, then stores at the new count minus one, which is the
					// slot the count pointed at before.
					pool[((HashUtil.counter += 802915465) * -2075708999) - 1] = this;
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "and.a(" + ')');
		}
	}

	/** writeByte (and.a) under the name that ClientSync's first-commit lines call. */
	public void invoke(byte dummy) {
		this.writeByte(dummy);
	}

	/**
	 * flushBuffer and resetBuffer repeat the release done by writeByte, without the exception
	 * wrapping.
	 */
	@Override
	public void flushBuffer() {
		synchronized (pool) {
			if (HashUtil.counter * -2075708999 < TerrainBlock.lastPlane * -1818913889 - 1) {
				pool[((HashUtil.counter += 802915465) * -2075708999) - 1] = this;
			}

		}
	}

	@Override
	public void resetBuffer() {
		synchronized (pool) {
			if (HashUtil.counter * -2075708999 < TerrainBlock.lastPlane * -1818913889 - 1) {
				pool[((HashUtil.counter += 802915465) * -2075708999) - 1] = this;
			}

		}
	}

	public static void initPoolAlt(int size) {
		TerrainBlock.lastPlane = 2140588127 * size;
		pool = new ActionEntry[size];
		HashUtil.counter = 0;
	}

	/**
	 * Identical to obtain except for the argument passed to nowAdjustedChecked.
	 */
	public static ActionEntry obtainAlt(int x, int y, int type, int count) {
		synchronized (pool) {
			ActionEntry entry;
			if (0 == -2075708999 * HashUtil.counter) {
				entry = new ActionEntry();
			} else {
				entry = pool[(HashUtil.counter -= 802915465) * -2075708999];
			}

			entry.offsetX = x * -1101753917;
			entry.offsetY = y * 1445691333;
			entry.type = type * 1738504575;
			entry.count = count * 1169756381;
			entry.timestamp = TimeUtil.nowAdjustedChecked(1963047607) * 4768502830764521045L;
			return entry;
		}
	}

	@Override
	public int readLength() {
		switch(type * -732543361) {
		case 160:
		case 512:
			return -1;
		case 161:
		case 163:
		case 513:
		case 515:
			return 0;
		case 162:
		case 514:
			return 3;
		case 164:
		case 166:
		case 516:
		case 518:
			return 2;
		case 165:
		case 517:
			return 5;
		case 167:
		case 169:
		case 519:
		case 521:
			return 1;
		case 168:
		case 520:
			return 4;
		case 170:
		case 522:
			return 6;
		default:
			return -2;
		}
	}

	static final int ACTION_CODE_160 = 160;
	static final int ACTION_CODE_161 = 161;
	static final int ACTION_CODE_162 = 162;
	static final int ACTION_CODE_163 = 163;
	static final int ACTION_CODE_164 = 164;
	static final int ACTION_CODE_165 = 165;
	static final int ACTION_CODE_166 = 166;
	static final int ACTION_CODE_167 = 167;
	static final int ACTION_CODE_168 = 168;
	static final int ACTION_CODE_169 = 169;
	static final int ACTION_CODE_170 = 170;
	static final int ACTION_CODE_171 = 171;
	static final int ACTION_CODE_172 = 172;
	static final int ACTION_CODE_173 = 173;
	static final int ACTION_CODE_174 = 174;
	static final int ACTION_CODE_514 = 514;
	static final int ACTION_CODE_515 = 515;
	static final int ACTION_CODE_516 = 516;
	static final int ACTION_CODE_517 = 517;
	static final int ACTION_CODE_518 = 518;
	static final int ACTION_CODE_519 = 519;
	static final int ACTION_CODE_520 = 520;
	static final int ACTION_CODE_521 = 521;
	static final int ACTION_CODE_522 = 522;
	static final int ACTION_CODE_525 = 525;
	static final int ACTION_CODE_672 = 672;
	static final int ACTION_CODE_674 = 674;

	/**
	 * The shared pool, also used as the lock object by every pool method. Until initPool runs it
	 * has length zero.
	 */
	static ActionEntry[] pool = new ActionEntry[0];
}
