package unnamed;

/**
 * SIZE_ values are powers of two (1, 2, 4), unlike the sequential STATE_ values.
 */
public interface DisplayState {

	int STATE_NONE = 0;
	int STATE_SHORT = 1;
	int STATE_MEDIUM = 2;
	int STATE_LONG = 3;

	int SIZE_SMALL = 1;
	int SIZE_MEDIUM = 2;
	int SIZE_LARGE = 4;

	long readLongValue();
	char readCharAt(int index);

	int readIntAt(int index);
	long readLongFlag(byte flag);
	int readIntFlag(byte flag);
	int readIntPrimary();
	char readCharPrimary();
	int readIntCount();
	int readIntLimit();
	int readIntIndexed(int index);
	int readIntSecondary();

	/** readIntIndexed (agm.g) under the name that ModelEntity's first-commit lines call it by. */
	default int getKeyCode(int index) {
		return this.readIntIndexed(index);
	}

	/** readCharAt (agm.b) under the name that ModelEntity's first-commit lines call it by. */
	default char getKeyChar(int index) {
		return this.readCharAt(index);
	}

	/** readIntAt (agm.v) under the name that ModelEntity's first-commit lines call it by. */
	default int getModifiers(int index) {
		return this.readIntAt(index);
	}

}
