/*
 * Holds an on/off flag that depends on two other settings reached through the inherited handler.
 * The flag may stay on only if the accessibility setting reads 1 and the clan setting does not
 * read 2. update and normalize force the flag off when either test fails, then reset any value
 * outside 0..1 to computeNext's 1. The check methods (isAllowed, getLimit, getWeight, getCost,
 * canCombine) share one three-way answer for a requested value, and setLabel is a static helper
 * that writes two globals.
 */
package unnamed;

public class FlagState extends ModeTask {
   public static final int STATE_OFF = 0;
   public static final int STATE_ON = 1;

   @Override
   void setMode(int value) {
      this.state = value * -1812931119;
   }

   @Override
   void setStateOnly(int value) {
      this.state = value * -1812931119;
   }

   // Turns the flag off when the other settings forbid it, then clamps to off/on.
   public void update(byte opaque) {
      // Both off-tests run before the range test, so a forbidden flag ends at 0 instead of being
      // reset to 1 by the third test.
      try {
         if (2098764593 * this.state != 0 && this.handler.accessibilitySettings.getStateValue(1993673572) != 1) {
            // A raw 0 needs no multiplier, since 0 times the read constant is still 0.
            this.state = 0;
         }

         if (2098764593 * this.state != 0 && this.handler.clanSettings.getStateFor(-1583101257) == 2) {
            this.state = 0;
         }

         // A read value of 7 and a read value of -3 both become 1 here, since computeNext returns
         // 1.
         if (2098764593 * this.state < 0 || 2098764593 * this.state > 1) {
            this.state = this.computeNext(-1536918716) * -1812931119;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahc.q(" + ')');
      }
   }

   public FlagState(ClientSettings settings) {
      super(settings);
   }

   /**
    * Reports true regardless of the state; isActive gives the same answer.
    */
   public boolean isEnabled() {
      return true;
   }

   @Override
   void setState(int value, int opaque) {
      try {
         this.state = value * -1812931119;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahc.o(" + ')');
      }
   }

   @Override
   int computeNext(int opaque) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahc.t(" + ')');
      }
   }

   public int getFlag(int opaque) {
      try {
         return 2098764593 * this.state;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahc.d(" + ')');
      }
   }

   /** getFlag (ahc.d) under the name that ReconnectTask's first-commit lines call it by. */
   public int getValue(int opaque) {
      return this.getFlag(opaque);
   }

   /**
    * Returns 1 when value 0 is asked for or nothing forbids it, 2 when the accessibility setting
    * is not 1, and 3 when the clan setting reads 2. The clan test is checked first, so with both
    * tests failing, value 1 gives 3.
    */
   @Override
   public int isAllowed(int value) {
      if (value != 0 && this.handler.clanSettings.getStateFor(-1583101257) == 2) {
         return 3;
      } else {
         return value != 0 && this.handler.accessibilitySettings.getStateValue(1993673572) != 1 ? 2 : 1;
      }
   }

   @Override
   public int getLimit(int value) {
      if (value != 0 && this.handler.clanSettings.getStateFor(-1583101257) == 2) {
         return 3;
      } else {
         return value != 0 && this.handler.accessibilitySettings.getStateValue(1993673572) != 1 ? 2 : 1;
      }
   }

   @Override
   public int getWeight(int value) {
      if (value != 0 && this.handler.clanSettings.getStateFor(-1583101257) == 2) {
         return 3;
      } else {
         return value != 0 && this.handler.accessibilitySettings.getStateValue(1993673572) != 1 ? 2 : 1;
      }
   }

   @Override
   public int getCost(int value) {
      if (value != 0 && this.handler.clanSettings.getStateFor(-1583101257) == 2) {
         return 3;
      } else {
         return value != 0 && this.handler.accessibilitySettings.getStateValue(1993673572) != 1 ? 2 : 1;
      }
   }

   @Override
   public int canCombine(int value, int opaque) {
      try {
         if (value != 0 && this.handler.clanSettings.getStateFor(-1583101257) == 2) {
            return 3;
         } else {
            return value != 0 && this.handler.accessibilitySettings.getStateValue(1993673572) != 1 ? 2 : 1;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahc.b(" + ')');
      }
   }

   public boolean isActive(int opaque) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahc.e(" + ')');
      }
   }

   @Override
   void setLimit(int value) {
      this.state = value * -1812931119;
   }

   @Override
   void setRank(int value) {
      this.state = value * -1812931119;
   }

   @Override
   int getCount() {
      return 1;
   }

   /**
    * Same three steps as update, in the same order, without error wrapping.
    */
   public void normalize() {
      if (2098764593 * this.state != 0 && this.handler.accessibilitySettings.getStateValue(1993673572) != 1) {
         this.state = 0;
      }

      if (2098764593 * this.state != 0 && this.handler.clanSettings.getStateFor(-1583101257) == 2) {
         this.state = 0;
      }

      if (2098764593 * this.state < 0 || 2098764593 * this.state > 1) {
         this.state = this.computeNext(-485919433) * -1812931119;
      }

   }

   public FlagState(int value, ClientSettings settings) {
      super(value, settings);
   }

   public int getLevel() {
      return 2098764593 * this.state;
   }

   public int getRank() {
      return 2098764593 * this.state;
   }

   /**
    * Sets the session's login state to SignedKind.TWO and replaces the shared Display.LABEL
    * string; both are static, so every reader sees the change.
    */
   static void setLabel(String label, int opaque) {
      try {
         SessionManager.loginState = SignedKind.TWO;
         Display.LABEL = label;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahc.s(" + ')');
      }
   }
}
