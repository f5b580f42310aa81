/*
 * Holds a setting limited to 0 and 1 in ModeTask's scaled state field. The setters store any int.
 * advanceState, advanceStateDefault and advanceStateAlt replace anything other than 0 or 1 with
 * computeNext's 1. Every capability query answers 1 regardless of mode, and isSet and hasValue are
 * constantly true.
 */
package unnamed;

public class FlagState2 extends ModeTask {
  public static final int ON = 1;
  public static final int OFF = 0;

  @Override
  void setLimit(int value) {
    // This unchecked write is the same one all five setters perform; a value such as 7 stays
    // stored until an advance method resets it to 1.
    this.state = value * -1812931119;
  }

  @Override
  void setStateOnly(int value) {
    this.state = value * -1812931119;
  }

  public FlagState2(int value, ClientSettings settings) {
    super(value, settings);

    try {
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aib.<init>(" + ')');
    }
  }

  @Override
  int computeNext(int unused) {
    try {
      // The reset value is itself valid, so one reset always leaves a value the advance check
      // accepts.
      return 1;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aib.t(" + ')');
    }
  }

  public boolean isSet(byte unused) {
    try {
      return true;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aib.e(" + ')');
    }
  }

  @Override
  public int getLimit(int mode) {
    return 1;
  }

  @Override
  void setState(int value, int unused) {
    try {
      this.state = value * -1812931119;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aib.o(" + ')');
    }
  }

  public int getState(int unused) {
    try {
      return this.state * 2098764593;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aib.d(" + ')');
    }
  }

  /** getState (aib.d) under the name that ResourceType's first-commit lines call it by. */
  public int getValue(int unused) {
    return this.getState(unused);
  }

  @Override
  public int isAllowed(int mode) {
    return 1;
  }

  @Override
  public int getWeight(int mode) {
    return 1;
  }

  @Override
  int getCount() {
    return 1;
  }

  @Override
  public int getCost(int mode) {
    return 1;
  }

  @Override
  void setMode(int value) {
    this.state = value * -1812931119;
  }

  @Override
  public int canCombine(int mode, int unused) {
    try {
      return 1;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aib.b(" + ')');
    }
  }

  public FlagState2(ClientSettings settings) {
    super(settings);

    try {
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aib.<init>(" + ')');
    }
  }

  @Override
  void setRank(int value) {
    this.state = value * -1812931119;
  }

  public void advanceState(int unused) {
    try {
      // Only 0 and 1 survive; a read-back of 2 or -1 becomes 1.
      if (this.state * 2098764593 != 1 && 0 != this.state * 2098764593) {
        this.state = this.computeNext(-296937204) * -1812931119;
      }

    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aib.q(" + ')');
    }
  }

  public void advanceStateDefault() {
    if (this.state * 2098764593 != 1 && 0 != this.state * 2098764593) {
      this.state = this.computeNext(-600562683) * -1812931119;
    }
  }

  public void advanceStateAlt() {
    if (this.state * 2098764593 != 1 && 0 != this.state * 2098764593) {
      this.state = this.computeNext(-333922696) * -1812931119;
    }
  }

  public boolean hasValue() {
    return true;
  }

  public int getIndex() {
    // getIndex, getCount2 and getTotal return the same read-back value as getState, but without
    // the exception wrapping.
    return this.state * 2098764593;
  }

  public int getCount2() {
    return this.state * 2098764593;
  }

  public int getTotal() {
    return this.state * 2098764593;
  }
}
