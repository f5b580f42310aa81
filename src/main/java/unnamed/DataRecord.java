/*
 * The constructor and all three setters perform the same assignments. Each call first refreshes
 * ticks through ReflectionLoader.advanceCounter and stamp from client.cycle, and only then stores
 * the arguments. Re-setting a record therefore also re-stamps it and advances that counter.
 */
package unnamed;

/**
 * A position, a rank and five strings, stamped with the current ticks and the game clock (client.cycle) whenever the
 * fields are set.
 */
public class DataRecord extends ConfigBase {

	public int stamp;
	public int ticks;
	public int baseX;
	public int baseY;
	public String textOne;
	public String textTwo;
	public String textThree;
	public String textFour;
	public int rank;
	public String textFive;

	void initFields(int baseX, int baseY, String textOne, String textTwo, String textThree, String textFour, int rank, String textFive, int dummy) {
		// baseX, baseY, rank, ticks and stamp are kept multiplied by constants, so a raw field
		// read need not equal the value passed in.
		this.ticks = 1128148667 * ReflectionLoader.advanceCounter(1670996046);
		this.stamp = 1050014779 * client.cycle;
		this.baseX = 291131853 * baseX;
		this.baseY = -1603085327 * baseY;
		this.textOne = textOne;
		this.textTwo = textTwo;
		this.textThree = textThree;
		this.textFour = textFour;
		this.rank = -1101265131 * rank;
		this.textFive = textFive;
	}

	/**
	 * Same assignments as initFields; only the argument handed to advanceCounter differs.
	 */
	void setFields(int baseX, int baseY, String textOne, String textTwo, String textThree, String textFour, int rank, String textFive) {
		this.ticks = 1128148667 * ReflectionLoader.advanceCounter(9310660);
		this.stamp = 1050014779 * client.cycle;
		this.baseX = 291131853 * baseX;
		this.baseY = -1603085327 * baseY;
		this.textOne = textOne;
		this.textTwo = textTwo;
		this.textThree = textThree;
		this.textFour = textFour;
		this.rank = -1101265131 * rank;
		this.textFive = textFive;
	}

	/**
	 * Same assignments as initFields and setFields.
	 */
	void assignFields(int baseX, int baseY, String textOne, String textTwo, String textThree, String textFour, int rank, String textFive) {
		this.ticks = 1128148667 * ReflectionLoader.advanceCounter(-733873400);
		this.stamp = 1050014779 * client.cycle;
		this.baseX = 291131853 * baseX;
		this.baseY = -1603085327 * baseY;
		this.textOne = textOne;
		this.textTwo = textTwo;
		this.textThree = textThree;
		this.textFour = textFour;
		this.rank = -1101265131 * rank;
		this.textFive = textFive;
	}

	/**
	 * Same assignments as initFields, so a new record is stamped at construction.
	 */
	DataRecord(int baseX, int baseY, String textOne, String textTwo, String textThree, String textFour, int rank, String textFive) {
		this.ticks = 1128148667 * ReflectionLoader.advanceCounter(-56752536);
		this.stamp = 1050014779 * client.cycle;
		this.baseX = 291131853 * baseX;
		this.baseY = -1603085327 * baseY;
		this.textOne = textOne;
		this.textTwo = textTwo;
		this.textThree = textThree;
		this.textFour = textFour;
		this.rank = -1101265131 * rank;
		this.textFive = textFive;
	}

}
