/*
 * Keeps a setting whose valid range runs from GameConfig.PRIMARY to GameConfig.TERTIARY, with both
 * bounds read through their scaled value fields. Setters store any int unchecked. advanceState,
 * advanceStateDefault, advanceStateAlt and clampState each apply the same bounds test and reset an
 * out-of-range value to computeNext's lower bound. Every capability query returns 1 whatever mode
 * is passed, and getCount also reports the lower bound.
 */
package unnamed;

/**
 * Setting whose valid values are the inclusive range GameConfig.PRIMARY to GameConfig.TERTIARY. Values
 * outside it fall back to PRIMARY.
 */
public class BoundedState extends ModeTask {
  static short nodeOffset;

  @Override
  int getCount() {
    // Returns the same lower bound that computeNext installs as the reset value.
    return -484609711 * GameConfig.PRIMARY.value;
  }

  public void advanceState(int unused) {
    try {
      // Both bounds are inclusive. If PRIMARY reads 1 and TERTIARY reads 3, a stored 0 or 4
      // becomes 1 while 3 stays.
      if (this.state * 2098764593 < GameConfig.PRIMARY.value * -484609711 || this.state * 2098764593 > GameConfig.TERTIARY.value * -484609711) {
        this.state = this.computeNext(120528981) * -1812931119;
      }

    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aia.q(" + ')');
    }
  }

  public BoundedState(int value, ClientSettings settings) {
    super(value, settings);

    try {
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aia.<init>(" + ')');
    }
  }

  @Override
  int computeNext(int unused) {
    try {
      // The fallback is the lower bound, so the reset value passes the check again as long as
      // PRIMARY is not above TERTIARY.
      return GameConfig.PRIMARY.value * -484609711;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aia.t(" + ')');
    }
  }

  @Override
  int canCombine(int mode, int unused) {
    try {
      // Answers 1 for every mode, as isAllowed, getLimit, getWeight and getCost also do, so this
      // setting never gives the 3 answer that AccessState can.
      return 1;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aia.b(" + ')');
    }
  }

  @Override
  void setState(int value, int unused) {
    try {
      // Stores the value without the bounds test; call clampState or an advance method afterwards
      // to bring it back into range.
      this.state = value * -1812931119;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aia.o(" + ')');
    }
  }

  public int getState(int unused) {
    try {
      // Reads with 2098764593, the partner of the -1812931119 that every write in this class uses.
      return this.state * 2098764593;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aia.e(" + ')');
    }
  }

  public BoundedState(ClientSettings settings) {
    super(settings);

    try {
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aia.<init>(" + ')');
    }
  }

  @Override
  int getLimit(int mode) {
    return 1;
  }

  public void advanceStateDefault() {
    if (this.state * 2098764593 < GameConfig.PRIMARY.value * -484609711 || this.state * 2098764593 > GameConfig.TERTIARY.value * -484609711) {
      this.state = this.computeNext(-1843716769) * -1812931119;
    }
  }

  @Override
  int getCost(int mode) {
    return 1;
  }

  @Override
  void setMode(int value) {
    this.state = value * -1812931119;
  }

  @Override
  void setStateOnly(int value) {
    this.state = value * -1812931119;
  }

  @Override
  int isAllowed(int mode) {
    return 1;
  }

  @Override
  void setRank(int value) {
    this.state = value * -1812931119;
  }

  @Override
  int getWeight(int mode) {
    return 1;
  }

  @Override
  void setLimit(int value) {
    this.state = value * -1812931119;
  }

  public void advanceStateAlt() {
    if (this.state * 2098764593 < GameConfig.PRIMARY.value * -484609711 || this.state * 2098764593 > GameConfig.TERTIARY.value * -484609711) {
      this.state = this.computeNext(1082568476) * -1812931119;
    }
  }

  public void clampState() {
    if (this.state * 2098764593 < GameConfig.PRIMARY.value * -484609711 || this.state * 2098764593 > GameConfig.TERTIARY.value * -484609711) {
      this.state = this.computeNext(-884066248) * -1812931119;
    }
  }

  public int getCurrentState() {
    return this.state * 2098764593;
  }
}
