/*
 * Holds values assigned once by the constructor; each int argument stored in a short field keeps
 * only its low 16 bits, so 70000 becomes 4464.
 */
package unnamed;

public class ParamSet  {

	final int kind;
	
	final int index;
	final int offset;

	final int valueB;

	final short shortA;
	final int extra;
	final short shortB;
	final boolean flag;
	final short shortC;

	ParamSet(int kindA, int arrayIndex, int valueB, int position, int isStringSafe, int durationB, int lessThanA, int isNotLessThanB, int isNotLessThanA, boolean isGreaterOrEqualA, boolean isBool, int extra) {
		kind = kindA;
		index = arrayIndex;
		this.valueB = valueB;
		offset = position;
		shortA = (short) isStringSafe;
		shortB = (short) durationB;
		shortC = (short) lessThanA;
		flag = isBool;
		this.extra = extra;

	}
}
