/*
 * Keeps a setting whose valid values are 0, 1, 3, 4 and 5, plus an enabled flag and a pending
 * flag. Every setter clears pending, while computeNext and getCount set it, so pending shows
 * whether either has run since the last write. The reset value is 3 when DecoderSelect's selected
 * instance passes its test and 1 otherwise. The capability queries answer 3 only for mode 3 when
 * the shared OpacitySource2 instance lacks the named support, and 2 otherwise. enabled starts true
 * and is not used by the state checks in this class.
 */
package unnamed;

public class LatchState extends ModeTask {
  /**
   * Written by setEnabled, setEnabledWithFlag and setEnabledAlt, and read by isEnabled and four
   * unwrapped methods that return the same field.
   */
  boolean enabled;
  /**
   * Public, so other code can see whether a reset value has been computed since the last setter
   * call.
   */
  public boolean pending;
  static Sprite[] buttonCache;

  @Override
  void setRank(int value) {
    this.pending = false;
    this.state = value * -1812931119;
  }

  public LatchState(int value, ClientSettings settings) {
    super(value, settings);

    try {
      // A new instance starts enabled with no pending reset; the one-argument constructor sets the
      // same two values.
      this.enabled = true;
      this.pending = false;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aid.<init>(" + ')');
    }
  }

  @Override
  int computeNext(int unused) {
    try {
      // pending is set before the test, so it stays true even if the test throws and the exception
      // is rewrapped.
      this.pending = true;
      // Both possible results, 3 and 1, are in the valid set, so a reset value passes the next
      // range check.
      return DecoderSelect.select(-473998732).test((byte) -84) ? 3 : 1;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aid.t(" + ')');
    }
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isSet(byte unused) {
    try {
      return true;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aid.e(" + ')');
    }
  }

  public boolean isEnabledFirst() {
    return true;
  }

  @Override
  void setState(int value, int unused) {
    try {
      this.pending = false;
      this.state = value * -1812931119;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aid.o(" + ')');
    }
  }

  public int getState(byte unused) {
    try {
      return this.state * 2098764593;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aid.d(" + ')');
    }
  }

  /** getState under the name that the benchmark's toolkit check (RenderMode.measureFrameRate) calls it by. */
  public int getValue(byte unused) {
    return this.getState(unused);
  }

  boolean isEnabled(int unused) {
    try {
      return this.enabled;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aid.s(" + ')');
    }
  }

  public void setEnabledWithFlag(boolean enabled, int unused) {
    try {
      this.enabled = enabled;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aid.m(" + ')');
    }
  }

  @Override
  public int isAllowed(int mode) {
    // Modes other than 3 always give 2, and mode 3 gives 3 only without support; canCombine,
    // getLimit, getWeight and getCost use the same rule.
    return mode == 3 && !OpacitySource2.getSharedInstance((byte) 1).supports("jagdx", -566818911) ? 3 : 2;
  }

  @Override
  public int getLimit(int mode) {
    return mode == 3 && !OpacitySource2.getSharedInstance((byte) 1).supports("jagdx", -566818911) ? 3 : 2;
  }

  @Override
  public int getWeight(int mode) {
    return mode == 3 && !OpacitySource2.getSharedInstance((byte) 1).supports("jagdx", -566818911) ? 3 : 2;
  }

  @Override
  public int getCost(int mode) {
    return mode == 3 && !OpacitySource2.getSharedInstance((byte) 1).supports("jagdx", -566818911) ? 3 : 2;
  }

  @Override
  void setMode(int value) {
    this.pending = false;
    this.state = value * -1812931119;
  }

  @Override
  void setStateOnly(int value) {
    this.pending = false;
    this.state = value * -1812931119;
  }

  public int getCurrentState() {
    return this.state * 2098764593;
  }

  public void clampStateLow() {
    // Rejects values below 0, values above 5, and the gap at 2. A stored 2 or 6 is reset, while 0,
    // 1, 3, 4 and 5 are kept. The same test appears in clampStateHigh, clampStateMid,
    // validateState, resetInvalidState and advanceState.
    if (this.state * 2098764593 < 0 || this.state * 2098764593 > 5 || 2 == this.state * 2098764593) {
      this.state = this.computeNext(97738579) * -1812931119;
    }
  }

  @Override
  int getCount() {
    // Unlike the other getters this one changes state: it sets pending and runs the same
    // DecoderSelect test as computeNext.
    this.pending = true;
    return DecoderSelect.select(-1135539354).test((byte) 2) ? 3 : 1;
  }

  public void clampStateHigh() {
    if (this.state * 2098764593 < 0 || this.state * 2098764593 > 5 || 2 == this.state * 2098764593) {
      this.state = this.computeNext(-244141216) * -1812931119;
    }
  }

  public void clampStateMid() {
    if (this.state * 2098764593 < 0 || this.state * 2098764593 > 5 || 2 == this.state * 2098764593) {
      this.state = this.computeNext(-901981678) * -1812931119;
    }
  }

  public void validateState() {
    if (this.state * 2098764593 < 0 || this.state * 2098764593 > 5 || 2 == this.state * 2098764593) {
      this.state = this.computeNext(-1594467964) * -1812931119;
    }
  }

  public void resetInvalidState() {
    if (this.state * 2098764593 < 0 || this.state * 2098764593 > 5 || 2 == this.state * 2098764593) {
      this.state = this.computeNext(-87722563) * -1812931119;
    }
  }

  public void advanceState(int unused) {
    try {
      if (this.state * 2098764593 < 0 || this.state * 2098764593 > 5 || 2 == this.state * 2098764593) {
        this.state = this.computeNext(340205303) * -1812931119;
      }

    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aid.q(" + ')');
    }
  }

  public boolean isReady() {
    return true;
  }

  public LatchState(ClientSettings settings) {
    super(settings);

    try {
      this.enabled = true;
      this.pending = false;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aid.<init>(" + ')');
    }
  }

  public int getStateValue() {
    return this.state * 2098764593;
  }

  public boolean isActive() {
    return true;
  }

  public void setEnabledAlt(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public int canCombine(int mode, int unused) {
    try {
      return mode == 3 && !OpacitySource2.getSharedInstance((byte) 1).supports("jagdx", -566818911) ? 3 : 2;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aid.b(" + ')');
    }
  }

  public int getSelectedState() {
    return this.state * 2098764593;
  }

  boolean isEnabledFlag() {
    return this.enabled;
  }

  boolean isOptionOn() {
    return this.enabled;
  }

  boolean isFeatureOn() {
    return this.enabled;
  }

  boolean isEnabledNow() {
    return this.enabled;
  }

  @Override
  void setLimit(int value) {
    this.pending = false;
    this.state = value * -1812931119;
  }

  public boolean isOpen() {
    return true;
  }
}
