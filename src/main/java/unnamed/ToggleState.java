/*
 * Holds a setting limited to 0 and 1 in ModeTask's scaled state field. Setters store any value
 * unchecked. advanceState, advanceStateDefault and advanceStateAlt replace anything else with
 * computeNext's 1. Every capability query and getCount return 1 whatever mode is passed.
 */
package unnamed;

public class ToggleState extends ModeTask {
  public static final int OFF = 0;
  public static final int ON = 1;

  @Override
  void setMode(int value) {
    // the state field is kept scaled by an obfuscation multiplier
    this.state = -1812931119 * value;
  }

  @Override
  void setLimit(int value) {
    // This is an unchecked write; setState, setStateOnly, setRank and setMode store the same way,
    // so range checks happen only in the advance methods.
    this.state = value * -1812931119;
  }

  public void advanceState(byte unused) {
    try {
      // A reset needs both comparisons to fail. Read-backs of 0 and 1 are kept, while 2 or -3
      // become 1.
      if (1 != this.state * 2098764593 && 0 != this.state * 2098764593) {
        this.state = this.computeNext(1089565678) * -1812931119;
      }

    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ahy.q(" + ')');
    }
  }

  public void advanceStateDefault() {
    if (1 != this.state * 2098764593 && 0 != this.state * 2098764593) {
      this.state = this.computeNext(623878913) * -1812931119;
    }
  }

  @Override
  int canCombine(int mode, int unused) {
    try {
      return 1;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ahy.b(" + ')');
    }
  }

  @Override
  void setState(int value, int unused) {
    try {
      this.state = value * -1812931119;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ahy.o(" + ')');
    }
  }

  public int getState(byte unused) {
    try {
      // Multiplies by 2098764593, the read-side partner of the -1812931119 that every write uses;
      // getCurrentState returns the same value without the exception wrapping.
      return this.state * 2098764593;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ahy.e(" + ')');
    }
  }

  /** getState (ahy.e) under the name that SkinPose's first-commit lines call it by. */
  public int getMode(byte unused) {
    return this.getState(unused);
  }

  public void advanceStateAlt() {
    if (1 != this.state * 2098764593 && 0 != this.state * 2098764593) {
      this.state = this.computeNext(700872776) * -1812931119;
    }
  }

  public int getCurrentState() {
    return this.state * 2098764593;
  }

  @Override
  int isAllowed(int mode) {
    return 1;
  }

  @Override
  int getLimit(int mode) {
    return 1;
  }

  @Override
  int getWeight(int mode) {
    return 1;
  }

  @Override
  int getCost(int mode) {
    return 1;
  }

  public ToggleState(int value, ClientSettings settings) {
    super(value, settings);

    try {
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ahy.<init>(" + ')');
    }
  }

  @Override
  void setStateOnly(int value) {
    this.state = value * -1812931119;
  }

  public ToggleState(ClientSettings settings) {
    super(settings);

    try {
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ahy.<init>(" + ')');
    }
  }

  @Override
  void setRank(int value) {
    this.state = value * -1812931119;
  }

  @Override
  int computeNext(int unused) {
    try {
      // The reset value lies inside 0..1, so one reset always leaves a valid state.
      return 1;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ahy.t(" + ')');
    }
  }

  @Override
  int getCount() {
    return 1;
  }
}
