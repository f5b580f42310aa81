/*
 * Holds a value in the state field inherited from ModeTask. The value is stored multiplied by
 * -1812931119 and read back by multiplying by 2098764593. The setters store their argument without
 * any range check. Only clampIfOutOfRange, clamp, clampToRange and clampToBounds enforce the 0 to
 * 255 range, and each resets an out-of-range value to the 127 that computeNext returns. isAllowed,
 * getLimit, getWeight, getCost and canCombine all return 1.
 */
package unnamed;

public class BoundedIntValue extends ModeTask {
   static final int MAX = 255;
   static final int MIN = 0;

   /**
    * The check runs on the value read back through the 2098764593 factor, so the bounds apply to
    * the logical value: a value of 300 or -4 becomes 127, while 0 and 255 are kept.
    */
   public void clampIfOutOfRange() {
      if(2098764593 * this.state < 0 || this.state * 2098764593 > 255) {
         this.state = this.computeNext(732531554) * -1812931119;
      }

   }

   public BoundedIntValue(int value, ClientSettings settings) {
      super(value, settings);

      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajx.<init>(" + ')');
      }
   }

   /**
    * Same check and reset as clampIfOutOfRange, but a runtime failure is rethrown through
    * ErrorWrapper.wrapException with this method's label.
    */
   public void clamp(byte unused) {
      try {
         if(2098764593 * this.state < 0 || this.state * 2098764593 > 255) {
            this.state = this.computeNext(656818737) * -1812931119;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajx.q(" + ')');
      }
   }

   @Override
   int computeNext(int unused) {
      try {
         // This is the reset value the clamp methods use; the argument is ignored.
         return 127;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajx.t(" + ')');
      }
   }

   public int getValue(byte unused) {
      try {
         return 2098764593 * this.state;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajx.e(" + ')');
      }
   }

   public BoundedIntValue(ClientSettings settings) {
      super(settings);

      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajx.<init>(" + ')');
      }
   }

   @Override
   void setState(int value, int unused) {
      try {
         // No range check is done here, so a value such as 300 stays until one of the clamp
         // methods replaces it with 127.
         this.state = -1812931119 * value;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajx.o(" + ')');
      }
   }

   @Override
   int isAllowed(int value) {
      return 1;
   }

   @Override
   int getLimit(int value) {
      return 1;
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
   void setLimit(int value) {
      this.state = -1812931119 * value;
   }

   @Override
   int canCombine(int value, int unused) {
      try {
         return 1;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajx.b(" + ')');
      }
   }

   @Override
   void setMode(int value) {
      this.state = -1812931119 * value;
   }

   @Override
   void setRank(int value) {
      this.state = -1812931119 * value;
   }

   @Override
   int getCount() {
      // Returns the same 127 that computeNext gives as the reset value.
      return 127;
   }

   public void clampToRange() {
      if(2098764593 * this.state < 0 || this.state * 2098764593 > 255) {
         this.state = this.computeNext(-1671590563) * -1812931119;
      }

   }

   public void clampToBounds() {
      if(2098764593 * this.state < 0 || this.state * 2098764593 > 255) {
         this.state = this.computeNext(-1494638327) * -1812931119;
      }

   }

   @Override
   void setStateOnly(int value) {
      this.state = -1812931119 * value;
   }

   public int getClampedValue() {
      return 2098764593 * this.state;
   }
}
