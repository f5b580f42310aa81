/*
 * Declares abstract read and write primitives for subclasses to supply, plus a few concrete
 * methods that just delegate under other names, checks that a mode is 0, 1 or 2, and a script op
 * that pushes the logging flag.
 */
package unnamed;

public abstract class StreamOpcode extends CacheNode {

   public static final int OP_0 = 0;
   static final int OP_1 = 1;
   public static final int OP_2 = 2;
   static final int OP_3 = 3;
   static final int OP_4 = 4;
   static final int OP_5 = 5;
   public static final int OP_6 = 6;
   public static final int OP_NEG1 = -1;

   public abstract long readLong(int value);

   public abstract void writeByte(byte value);

   /** writeByte under the name that ClientSync's first-commit lines call. */
   public void discard(byte value) {
      this.writeByte(value);
   }

   public abstract long readLongValue();

   public static boolean isValidMode(int mode) {
      // Only 0, 1 and 2 pass; OP_NEG1 and OP_3 to OP_6 give false. isValidModeAlt is the same
      // test.
      return mode == 0 || mode == 1 || mode == 2;
   }

   public abstract void resetBuffer();

   public abstract int readLength();

   public abstract int readFlag();

   public abstract void flushBuffer();

   public static boolean isValidModeAlt(int mode) {
      return mode == 0 || mode == 1 || mode == 2;
   }

   public abstract int readIndex();

   public abstract int readCount();

   public abstract int readKind();

   public abstract int readPosition();

   public abstract long readLongAlt();

   public abstract int readTypeD(int value);

   public abstract int readDepth();

   public abstract int readTypeA(int value);

   public abstract int readTypeB(int value);

   /** readTypeB under the name that ArchiveCache's first-commit lines call. */
   public int getX(int value) {
      return this.readTypeB(value);
   }

   public abstract int readValue();

   public abstract int readTypeC(int value);

   /** readTypeC under the name that ArchiveCache's first-commit lines call. */
   public int getY(int value) {
      return this.readTypeC(value);
   }

   public abstract int readOffset();

   public abstract int readSize();

   // Pushes 1 or 0 onto the script int stack.
   static final void pushBooleanOp(ScriptState3 state, short dummy) {
      try {
         // Adjusts the scaled stack pointer first, then writes at the decoded pointer minus one,
         // the new top slot: 1 when ResourceCache2.loggingEnabled is set, else 0.
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = ResourceCache2.loggingEnabled?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agv.wp(" + ')');
      }
   }

   StreamOpcode() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agv.<init>(" + ')');
      }
   }
}
