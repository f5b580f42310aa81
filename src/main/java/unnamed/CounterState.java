/*
 * Holds a two-valued setting (0 off, 1 on) in the inherited state field. Every setter writes it
 * through one constant multiplier, and every getter reads it back through another. The check
 * methods all answer 1 whatever they are given, and computeNext supplies 1 as the default.
 * advance, reroll, shuffle, shift, sync and tick perform the same repair step: any read value
 * other than 0 or 1 is replaced by that default.
 */
package unnamed;

public class CounterState extends ModeTask {
   public static final int STATE_OFF = 0;
   public static final int STATE_ON = 1;

   /**
    * Stores the value multiplied by the write constant; every getter multiplies by the read
    * constant, so the raw field contents are never compared directly in this class.
    */
   @Override
   void setState(int value, int opaque) {
      try {
         this.state = value * -1812931119;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aha.o(" + ')');
      }
   }

   public CounterState(int value, ClientSettings settings) {
      super(value, settings);
   }

   public int getState() {
      return 2098764593 * this.state;
   }

   /**
    * Default for the repair steps; because it returns 1, an out-of-range state is turned on rather
    * than off.
    */
   @Override
   int computeNext(int opaque) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aha.t(" + ')');
      }
   }

   @Override
   int canCombine(int value, int opaque) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aha.b(" + ')');
      }
   }

   @Override
   void setStateOnly(int value) {
      this.state = value * -1812931119;
   }

   public int getStateFor(int opaque) {
      try {
         return 2098764593 * this.state;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aha.e(" + ')');
      }
   }

   @Override
   int isAllowed(int value) {
      return 1;
   }

   // Falls back to the default when the state is neither off nor on.
   public void advance(byte opaque) {
      // Example: a read value of 5 fails both tests, so the field is rewritten with computeNext's
      // 1 through the write multiplier; read values 0 and 1 are left as they are.
      try {
         if (2098764593 * this.state != 1 && 2098764593 * this.state != 0) {
            this.state = this.computeNext(-942925127) * -1812931119;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aha.q(" + ')');
      }
   }

   @Override
   int getWeight(int value) {
      return 1;
   }

   @Override
   int getCost(int value) {
      return 1;
   }

   @Override
   void setMode(int value) {
      this.state = value * -1812931119;
   }

   @Override
   int getLimit(int value) {
      return 1;
   }

   @Override
   void setLimit(int value) {
      this.state = value * -1812931119;
   }

   @Override
   int getCount() {
      return 1;
   }

   /**
    * Same repair as advance but with no error wrapping, so a runtime failure here propagates as it
    * is.
    */
   public void reroll() {
      if (2098764593 * this.state != 1 && 2098764593 * this.state != 0) {
         this.state = this.computeNext(-1991806965) * -1812931119;
      }

   }

   public void shuffle() {
      if (2098764593 * this.state != 1 && 2098764593 * this.state != 0) {
         this.state = this.computeNext(147158397) * -1812931119;
      }

   }

   public void shift() {
      if (2098764593 * this.state != 1 && 2098764593 * this.state != 0) {
         this.state = this.computeNext(-1395304778) * -1812931119;
      }

   }

   public CounterState(ClientSettings settings) {
      super(settings);
   }

   public void sync() {
      if (2098764593 * this.state != 1 && 2098764593 * this.state != 0) {
         this.state = this.computeNext(-412987346) * -1812931119;
      }

   }

   @Override
   void setRank(int value) {
      this.state = value * -1812931119;
   }

   public int getIndex() {
      return 2098764593 * this.state;
   }

   public int getPhase() {
      return 2098764593 * this.state;
   }

   public void tick() {
      if (2098764593 * this.state != 1 && 2098764593 * this.state != 0) {
         this.state = this.computeNext(1596897137) * -1812931119;
      }

   }
}
