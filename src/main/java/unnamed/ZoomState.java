/*
 * A ModeTask setting that accepts values 0 to 4, where computeNext and getCount both give 3 and
 * the other limits and checks give 1. Setters store the value through one constant factor and
 * getters read it back through another. The three clamp methods reset any out-of-range value to
 * computeNext's 3. appFrame is a static slot that holds an AWT Frame.
 */
package unnamed;

import java.awt.Frame;

public class ZoomState extends ModeTask {
   public static Frame appFrame;

   @Override
   int getCost(int unused) {
      return 1;
   }

   public ZoomState(int id, ClientSettings settings) {
      super(id, settings);
   }

   @Override
   int computeNext(int unused) {
      try {
         return 3;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aht.t(" + ')');
      }
   }

   @Override
   int getLimit(int unused) {
      return 1;
   }

   @Override
   int canCombine(int value, int unused) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aht.b(" + ')');
      }
   }

   @Override
   void setState(int value, int unused) {
      try {
         this.state = value * -1812931119;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aht.o(" + ')');
      }
   }

   public void clampStateIfInvalid() {
      // Only values below 0 or above 4 are replaced; for example, -1 or 7 becomes 3, while 0
      // through 4 are kept as they are.
      if(this.state * 2098764593 < 0 || this.state * 2098764593 > 4) {
         this.state = this.computeNext(-1245250286) * -1812931119;
      }

   }

   @Override
   int isAllowed(int unused) {
      return 1;
   }

   @Override
   void setMode(int value) {
      this.state = value * -1812931119;
   }

   @Override
   int getWeight(int unused) {
      return 1;
   }

   @Override
   void setLimit(int value) {
      this.state = value * -1812931119;
   }

   public int getState(short unused) {
      try {
         return this.state * 2098764593;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aht.e(" + ')');
      }
   }

   @Override
   void setStateOnly(int value) {
      this.state = value * -1812931119;
   }

   public void clampStateChecked(int unused) {
      try {
         // Same range rule as clampStateIfInvalid, with failures wrapped by ErrorWrapper.
         if(this.state * 2098764593 < 0 || this.state * 2098764593 > 4) {
            this.state = this.computeNext(-304755911) * -1812931119;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aht.q(" + ')');
      }
   }

   @Override
   void setRank(int value) {
      this.state = value * -1812931119;
   }

   public ZoomState(ClientSettings settings) {
      super(settings);
   }

   public void clampState() {
      // Same range rule again, without the wrapping.
      if(this.state * 2098764593 < 0 || this.state * 2098764593 > 4) {
         this.state = this.computeNext(-1894228719) * -1812931119;
      }

   }

   @Override
   int getCount() {
      return 3;
   }

   public int getStateRaw() {
      return this.state * 2098764593;
   }
}
