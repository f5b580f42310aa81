/*
 * Defines power-of-two flag constants from 1 to 16384, the first eight public and the rest
 * package-private, each keeping its bit in value multiplied by 1355207077, plus one script op that
 * pushes a renderer entry's displayName.
 */
package unnamed;

public class BitFlag {

   public final int value;

   public static final BitFlag FLAG_1 = new BitFlag(1);

   public static final BitFlag FLAG_2 = new BitFlag(2);

   public static final BitFlag FLAG_4 = new BitFlag(4);

   public static final BitFlag FLAG_8 = new BitFlag(8);

   public static final BitFlag FLAG_16 = new BitFlag(16);

   public static final BitFlag FLAG_32 = new BitFlag(32);

   public static final BitFlag FLAG_64 = new BitFlag(64);

   public static final BitFlag FLAG_128 = new BitFlag(128);

   static final BitFlag FLAG_256 = new BitFlag(256);

   static final BitFlag FLAG_512 = new BitFlag(512);

   static final BitFlag FLAG_1024 = new BitFlag(1024);

   static final BitFlag FLAG_2048 = new BitFlag(2048);

   static final BitFlag FLAG_4096 = new BitFlag(4096);

   static final BitFlag FLAG_8192 = new BitFlag(8192);

   static final BitFlag FLAG_16384 = new BitFlag(16384);

   public static int serialCounter;

   BitFlag(int value) {
      try {
         // The bit is kept multiplied by 1355207077, so code that tests flags must undo that
         // factor; FLAG_1.value holds 1355207077, not 1.
         this.value = value * 1355207077;
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("uo.<init>(").append(')').toString());
      }
   }

   static void opGetFieldValue(ScriptState3 frame, int guard) {
      try {
         // Reads an id from the int stack, looks it up in OpFlags.renderer and writes that entry's
         // displayName into the object-stack slot just below the adjusted pointer; a lookup that
         // throws is rethrown wrapped with the tag uo.b.
         frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = OpFlags.renderer.get(frame.intStack[(frame.intSp -= -1276300559) * 1459453457],
               (byte) -56).displayName;
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("uo.b(").append(')').toString());
      }
   }
}
