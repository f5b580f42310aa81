/*
 * Defines a fixed set of shared ValueType2 constants, one for each integer 10 through 28 plus 73
 * and 76, each built with an empty name. Code can tell them apart by identity or by id.
 */
package unnamed;

public class ValueType2 implements ConfigConstants {

	public static final ValueType2 typeTwentyTwo = new ValueType2("", 22);
	public static final ValueType2 typeTen = new ValueType2("", 10);
	public static final ValueType2 typeFourteen = new ValueType2("", 14);
	public static final ValueType2 typeTwelve = new ValueType2("", 12);
	public static final ValueType2 typeEleven = new ValueType2("", 11);
	public static final ValueType2 typeTwentySix = new ValueType2("", 26);
	public static final ValueType2 typeFifteen = new ValueType2("", 15);
	public static final ValueType2 typeSixteen = new ValueType2("", 16);
	 /**
	  * These two are package-private, unlike all the public constants around them.
	  */
	 static final ValueType2 typeSeventyThree = new ValueType2("", 73);
	 static final ValueType2 typeSeventySix = new ValueType2("", 76);
	public static final ValueType2 typeSeventeen = new ValueType2("", 17);
	public static final ValueType2 typeTwentyThree = new ValueType2("", 23);
	public static final ValueType2 typeNineteen = new ValueType2("", 19);
	public static final ValueType2 typeThirteen = new ValueType2("", 13);
	public static final ValueType2 typeTwentyOne = new ValueType2("", 21);
	public static final ValueType2 typeTwentyFour = new ValueType2("", 24);
	public static final ValueType2 typeTwentyFive = new ValueType2("", 25);
	public static final ValueType2 typeEighteen = new ValueType2("", 18);
	public static final ValueType2 typeTwenty = new ValueType2("", 20);
	public static final ValueType2 typeTwentySeven = new ValueType2("", 27);
	public static final ValueType2 typeTwentyEight = new ValueType2("", 28);

	ValueType2(String name, int value) {

		try {
			// id is final and set only here, so each constant's id stays fixed once the class is
			// initialized.
			this.id = value * -1473508995;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zp.<init>(" + ')');
		}
	}

	public final int id;

}
