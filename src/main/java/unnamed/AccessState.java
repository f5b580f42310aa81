/*
 * Holds a setting limited to 0 and 1 in ModeTask's inherited state field, plus two static helpers.
 * Every write multiplies by -1812931119 and every read multiplies by 2098764593. The setters never
 * range-check, so only clampState and advanceState pull an out-of-range value back to
 * computeNext's 1. The capability queries ignore state: each reads its own keyed entry of
 * handler.defaultWorldSettings and passes it to RevalidateListener.isOddMode. sendMessage forwards
 * text to ScriptHandler, and matchTradeSlots decides whether a player's hitStamps array is
 * replaced by a new slot array.
 */
package unnamed;

/**
 * Setting limited to 0 and 1. Most capability answers depend on the value read from
 * the active toolkit setting (its owner's handler.defaultWorldSettings), not on state.
 */
public class AccessState extends ModeTask {
  public static final int ON = 1;
  public static final int OFF = 0;

  @Override
  public int canCombine(int mode, int unused) {
    try {
      // Answers 3 when isOddMode rejects the entry read with this method's key and 1 when it
      // accepts it. isAllowed, getLimit, getWeight and getCost follow the same 3-or-1 rule, each
      // with its own key byte.
      if (!RevalidateListener.isOddMode(handler.defaultWorldSettings.getState((byte) -52), (byte) 0)) {
        return 3;
      } else {
        return 1;
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aic.b(" + ')');
    }
  }

  public AccessState(int value, ClientSettings settings) {
    super(value, settings);

    try {
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aic.<init>(" + ')');
    }
  }

  public AccessState(ClientSettings settings) {
    super(settings);

    try {
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aic.<init>(" + ')');
    }
  }

  /**
   * This is the fallback that clampState and advanceState install; 1 lies inside 0..1, so a reset
   * value passes the next check.
   */
  @Override
  int computeNext(int unused) {
    try {
      return 1;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aic.t(" + ')');
    }
  }

  public boolean isAccessible(byte unused) {
    try {
      // The ternary collapses to the isOddMode result itself, so this is true exactly when
      // isOddMode accepts the entry read with key 42.
      return !RevalidateListener.isOddMode(handler.defaultWorldSettings.getState((byte) 42), (byte) 0) ? false : true;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aic.e(" + ')');
    }
  }

  public boolean isAllowedDefault() {
    return !RevalidateListener.isOddMode(handler.defaultWorldSettings.getState((byte) -67), (byte) 0) ? false : true;
  }

  public void clampState() {
    // Read-back values below 0 or above 1 are replaced, so a stored 2 becomes 1 while 0 and 1 are
    // kept; advanceState runs the same test inside its try.
    if (this.state * 2098764593 < 0 || this.state * 2098764593 > 1) {
      this.state = this.computeNext(-1936532405) * -1812931119;
    }
  }

  @Override
  void setStateOnly(int value) {
    // Like setState, setLimit, setRank and setMode, this stores any int unchecked; call clampState
    // afterwards if the value may lie outside 0..1.
    this.state = value * -1812931119;
  }

  @Override
  public int isAllowed(int mode) {
    return !RevalidateListener.isOddMode(handler.defaultWorldSettings.getState((byte) -36), (byte) 0) ? 3 : 1;
  }

  @Override
  public int getLimit(int mode) {
    return !RevalidateListener.isOddMode(handler.defaultWorldSettings.getState((byte) -8), (byte) 0) ? 3 : 1;
  }

  @Override
  public int getWeight(int mode) {
    return !RevalidateListener.isOddMode(handler.defaultWorldSettings.getState((byte) 59), (byte) 0) ? 3 : 1;
  }

  @Override
  public int getCost(int mode) {
    return !RevalidateListener.isOddMode(handler.defaultWorldSettings.getState((byte) -53), (byte) 0) ? 3 : 1;
  }

  @Override
  void setState(int value, int unused) {
    try {
      this.state = value * -1812931119;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aic.o(" + ')');
    }
  }

  @Override
  void setLimit(int value) {
    this.state = value * -1812931119;
  }

  public void advanceState(byte unused) {
    try {
      if (this.state * 2098764593 < 0 || this.state * 2098764593 > 1) {
        this.state = this.computeNext(-754406599) * -1812931119;
      }

    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aic.q(" + ')');
    }
  }

  @Override
  void setRank(int value) {
    this.state = value * -1812931119;
  }

  @Override
  int getCount() {
    return 1;
  }

  @Override
  void setMode(int value) {
    this.state = value * -1812931119;
  }

  public boolean isAllowedAlt() {
    return !RevalidateListener.isOddMode(handler.defaultWorldSettings.getState((byte) 51), (byte) 0) ? false : true;
  }

  public boolean isAllowedOther() {
    return !RevalidateListener.isOddMode(handler.defaultWorldSettings.getState((byte) 48), (byte) 0) ? false : true;
  }

  public int getState(byte unused) {
    try {
      // Any new accessor must use this same pair of factors, 2098764593 on reads and -1812931119
      // on writes.
      return this.state * 2098764593;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aic.d(" + ')');
    }
  }

  public int getCurrentState() {
    return this.state * 2098764593;
  }

  public static void sendMessage(int type, String text, byte unused) {
    try {
      // Only type and text come from the caller; the other arguments are fixed.
      ScriptHandler.showMessage(type, 0, "", "", "", text, -1581135739);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aic.g(" + ')');
    }
  }

  public static void matchTradeSlots(PlayerEntity player, int[] slots, int delay, boolean resetTicks, int unused) {
    try {
      // When an earlier array exists and equals slots at each of its indices, the walker's
      // sequence is restarted with delay if its scaled rotation reads 1, or has its elapsed time
      // reset if it reads 2. slots is indexed up to hitStamps.length, so a shorter slots array
      // throws and the exception is rewrapped.
      if (player.hitStamps != null) {
        boolean same = true;

        for (int i = 0; i < player.hitStamps.length; i++) {
          if (player.hitStamps[i] != slots[i]) {
            same = false;
            break;
          }
        }

        SpriteAnimator walker = player.walker;
        if (same && walker.hasSequence(-2098081746)) {
          int type = -436258837 * player.walker.getSequence(1332784955).rotation;
          if (1 == type) {
            walker.startSequence(delay, 1080483537);
          }

          if (type == 2) {
            walker.resetElapsed(-358112875);
          }
        }
      }

      // A slot of -1 counts as empty; a zero-length slots array leaves allEmpty true.
      boolean allEmpty = true;

      for (int i = 0; i < slots.length; i++) {
        if (slots[i] != -1) {
          allEmpty = false;
        }

        // A slot causes replacement when there is no current array, when the old slot is -1, or
        // when the new slot's record has a modelOffsetX at least that of the old one. The array
        // reference itself is stored, so after the first replacement later indices compare slots
        // with itself, and setDelay runs again for each index that passes.
        if (player.hitStamps == null || player.hitStamps[i] == -1 || TaskQueue.sharedRe.loadRecord(slots[i], (byte) -40).modelOffsetX * -261386863 >= TaskQueue.sharedRe.loadRecord(player.hitStamps[i], (byte) 11).modelOffsetX * -261386863) {
          player.hitStamps = slots;
          player.walker.setDelay(delay, 624991478);
          if (resetTicks) {
            player.animTicks = 1218893963 * player.emoteTicks;
          }
        }
      }

      // An all-empty slots array, such as {-1, -1}, is adopted whatever the loop decided.
      if (allEmpty) {
        player.hitStamps = slots;
        player.walker.setDelay(delay, 2142109331);
        if (resetTicks) {
          player.animTicks = 1218893963 * player.emoteTicks;
        }
      }

    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "aic.jj(" + ')');
    }
  }
}
