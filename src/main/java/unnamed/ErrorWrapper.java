/*
 * Supplies the exception wrapper that the catch blocks across these files use, turning any failure
 * into an Applet2 whose details gather one context string per frame it passes through. Alongside
 * it sit integer bit and arithmetic helpers, several sharing one body under different names, and
 * bounded random ints drawn from a caller's Random or a lazily created shared one. The last few
 * methods are script handlers that pop from and push to ScriptState3's int stack.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public class ErrorWrapper {
   /**
    * Created on first need by the bounded-random methods when they get a null Random; randomLock
    * guards that creation so all callers share one instance.
    */
   static Random sharedRandom;
   final static Object randomLock;

   static {
      randomLock = new Object();
   }

   /**
    * Construction always throws an Error, and the handler catches only RuntimeException, so the
    * Error propagates and no instance is returned.
    */
   ErrorWrapper() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw wrapException(e, "yu.<init>(" + ')');
      }
   }

   /**
    * Returns the low bitCount bits of value in reverse order; higher bits are ignored, and a
    * bitCount of 0 or less gives 0. Example value 3, bitCount 4: result steps 1, 3, 6, 12, so 0011
    * becomes 1100.
    */
   public static int reverseBits(int value, int bitCount) {
      int result = 0;

      for (; bitCount > 0; --bitCount) {
         result = result << 1 | value & 1;
         value >>>= 1;
      }

      return result;
   }

   /**
    * Exponentiation by squaring: when the current exponent bit is 1, base is folded into result,
    * then base is squared and the exponent shifted. Example 3^5: result 3, base 9, exponent 2;
    * then base 81, exponent 1; returns 3*81 = 243. An exponent of 0 or below returns 1, and
    * overflow wraps modulo 2^32.
    */
   public static int intPow(int base, int exponent) {
      int result = 1;

      for (; exponent > 1; exponent >>= 1) {
         if ((exponent & 1) != 0) {
            result *= base;
         }

         base *= base;
      }

      if (1 == exponent) {
         return result * base;
      } else {
         return result;
      }
   }

   /**
    * Euclid's algorithm after swapping so first is the larger. Example (12, 18): swapped to (18,
    * 12), remainders 6 then 0, returns 6. If either argument is 0, the other is returned.
    */
   public static int gcd(int first, int second) {
      if (second > first) {
         int swap = first;
         first = second;
         second = swap;
      }

      int remainder;
      for (; second != 0; second = remainder) {
         remainder = first % second;
         first = second;
      }

      return first;
   }

   /**
    * Copies the top set bit into every lower position, then clears all but the top one. Example
    * 100 (1100100) smears to 127, and 127 & ~63 = 64. Zero returns 0; a negative value returns
    * Integer.MIN_VALUE.
    */
   public static int highestOneBit(int value) {
      value |= value >>> 1;
      value |= value >>> 1;
      value |= value >>> 2;
      value |= value >>> 4;
      value |= value >>> 8;
      value |= value >>> 16;
      return value & ~(value >>> 1);
   }

   /**
    * An existing Applet2 is reused, with a space and the context appended to details, so one
    * exception collects each frame's context as it rises. Any other Throwable becomes a new
    * Applet2 carrying the cause and context.
    */
   public static Applet2 wrapException(Throwable cause, String context) {
      try {
         Applet2 wrapped;
         if (cause instanceof Applet2) {
            wrapped = (Applet2)cause;
            wrapped.details = wrapped.details + ' ' + context;
         } else {
            wrapped = new Applet2(cause, context);
         }

         return wrapped;
      } catch (RuntimeException ex) {
         throw wrapException(ex, "yu.b(" + ')');
      }
   }

   /** The short name under which most of the code calls {@link #wrapException}. */
   public static Applet2 wrap(Throwable cause, String context) {
      return wrapException(cause, context);
   }

   /**
    * Same squaring steps as intPow. Example 2^10: base 4, exponent 5; result 4, base 16, exponent
    * 2; base 256, exponent 1; returns 1024.
    */
   public static int intPowSquare(int base, int exponent) {
      int result = 1;

      for (; exponent > 1; exponent >>= 1) {
         if ((exponent & 1) != 0) {
            result *= base;
         }

         base *= base;
      }

      if (1 == exponent) {
         return result * base;
      } else {
         return result;
      }
   }

   /**
    * Power by squaring. Example 5^3: result 5, base 25, exponent 1, returns 125.
    */
   public static int intPowBySquaring(int base, int exponent) {
      int result = 1;

      for (; exponent > 1; exponent >>= 1) {
         if ((exponent & 1) != 0) {
            result *= base;
         }

         base *= base;
      }

      if (1 == exponent) {
         return result * base;
      } else {
         return result;
      }
   }

   /**
    * Same smear-and-isolate as highestOneBit: 1 gives 1, 65535 gives 32768.
    */
   public static int highestSetBit(int value) {
      value |= value >>> 1;
      value |= value >>> 1;
      value |= value >>> 2;
      value |= value >>> 4;
      value |= value >>> 8;
      value |= value >>> 16;
      return value & ~(value >>> 1);
   }

   /**
    * Power by squaring; signs carry through. Example (-2)^3: result -2, base 4, exponent 1,
    * returns -8.
    */
   public static int intPowRepeated(int base, int exponent) {
      int result = 1;

      for (; exponent > 1; exponent >>= 1) {
         if ((exponent & 1) != 0) {
            result *= base;
         }

         base *= base;
      }

      if (1 == exponent) {
         return result * base;
      } else {
         return result;
      }
   }

   /**
    * Returns how many bits value needs (highest set bit position plus one) by testing halves of
    * 16, 8, 4, 2 and 1 bits. Example 255: shifts of 4, 2 and 1 leave bits 7 and value 1, so 8. 256
    * gives 9, 1 gives 1, 0 gives 0, and any negative value gives 32.
    */
   public static int log2Floor(int value) {
      int bits = 0;
      if (value < 0 || value >= 65536) {
         value >>>= 16;
         bits += 16;
      }

      if (value >= 256) {
         value >>>= 8;
         bits += 8;
      }

      if (value >= 16) {
         value >>>= 4;
         bits += 4;
      }

      if (value >= 4) {
         value >>>= 2;
         bits += 2;
      }

      if (value >= 1) {
         value >>>= 1;
         ++bits;
      }

      return bits + value;
   }

   /**
    * Euclid's algorithm as in gcd. Example (7, 5): remainders 2, 1, 0, returns 1; (0, 0) returns
    * 0.
    */
   public static int gcdSimple(int first, int second) {
      if (second > first) {
         int swap = first;
         first = second;
         second = swap;
      }

      int remainder;
      for (; second != 0; second = remainder) {
         remainder = first % second;
         first = second;
      }

      return first;
   }

   /**
    * Euclid's algorithm as in gcd. Example (9, 6): remainder 3, then 0, returns 3.
    */
   public static int gcdIterative(int first, int second) {
      if (second > first) {
         int swap = first;
         first = second;
         second = swap;
      }

      int remainder;
      for (; second != 0; second = remainder) {
         remainder = first % second;
         first = second;
      }

      return first;
   }

   /**
    * Rounds up to a power of two by decrementing, smearing the bits and adding one, so exact
    * powers stay put. Example 100: 99 smears to 127, giving 128; 64 stays 64. Zero gives 0, and
    * inputs above 2^30 wrap to Integer.MIN_VALUE.
    */
   public static int nextPowerOfTwo(int value) {
      --value;
      value |= value >>> 1;
      value |= value >>> 2;
      value |= value >>> 4;
      value |= value >>> 8;
      value |= value >>> 16;
      return value + 1;
   }

   /**
    * -value & value keeps only the lowest set bit, which equals value only when one bit is set.
    * Example 12: lowest bit 4 differs, so false. Zero and Integer.MIN_VALUE also return true.
    */
   public static boolean isPowerOfTwo(int value) {
      return (-value & value) == value;
   }

   /**
    * Same test as isPowerOfTwo: 8 gives true, 6 false.
    */
   public static boolean isPowerOfTwoFast(int value) {
      return (-value & value) == value;
   }

   public static boolean isPow2(int value) {
      return (-value & value) == value;
   }

   public static boolean isPowerOfTwoStrict(int value) {
      return (-value & value) == value;
   }

   /**
    * Bit length, as in log2Floor: 16 gives 5, 15 gives 4.
    */
   public static int log2Shift(int value) {
      int bits = 0;
      if (value < 0 || value >= 65536) {
         value >>>= 16;
         bits += 16;
      }

      if (value >= 256) {
         value >>>= 8;
         bits += 8;
      }

      if (value >= 16) {
         value >>>= 4;
         bits += 4;
      }

      if (value >= 4) {
         value >>>= 2;
         bits += 2;
      }

      if (value >= 1) {
         value >>>= 1;
         ++bits;
      }

      return bits + value;
   }

   /**
    * Reverses the low bitCount bits, as in reverseBits. Example value 1, bitCount 3: result steps
    * 1, 2, 4.
    */
   public static int reverseLowBits(int value, int bitCount) {
      int result = 0;

      for (; bitCount > 0; --bitCount) {
         result = result << 1 | value & 1;
         value >>>= 1;
      }

      return result;
   }

   /**
    * Bit length, as in log2Floor: 1024 gives 11.
    */
   public static int log2Bits(int value) {
      int bits = 0;
      if (value < 0 || value >= 65536) {
         value >>>= 16;
         bits += 16;
      }

      if (value >= 256) {
         value >>>= 8;
         bits += 8;
      }

      if (value >= 16) {
         value >>>= 4;
         bits += 4;
      }

      if (value >= 4) {
         value >>>= 2;
         bits += 2;
      }

      if (value >= 1) {
         value >>>= 1;
         ++bits;
      }

      return bits + value;
   }

   /**
    * Power by squaring; exponent 0 skips the loop and returns 1.
    */
   public static int intPowLoop(int base, int exponent) {
      int result = 1;

      for (; exponent > 1; exponent >>= 1) {
         if ((exponent & 1) != 0) {
            result *= base;
         }

         base *= base;
      }

      if (1 == exponent) {
         return result * base;
      } else {
         return result;
      }
   }

   // Remainder that is never negative for a positive divisor.
   static int floorMod(int value, int divisor) {
      // Example -7 mod 4: the sign mask selects 3, (-7 + 1) % 4 = -2, and the sum is 1. For a
      // non-negative value, the first term is 0 and this is a plain %.
      return (value >> 31 & divisor - 1) + (value + (value >>> 31)) % divisor;
   }

   /**
    * A null Random falls back to sharedRandom, created once under randomLock with a second check
    * inside the lock so two threads cannot both create it. A bound of 0 or less throws
    * IllegalArgumentException.
    */
   public static int nextBoundedInt(Random random, int bound) {
      if (null == random) {
         random = sharedRandom;
         if (null == random) {
            synchronized (randomLock) {
               if (sharedRandom == null) {
                  sharedRandom = new Random();
               }

               random = sharedRandom;
            }
         }
      }

      if (bound <= 0) {
         throw new IllegalArgumentException();
      } else if (ErrorWrapper.isPowerOfTwo(bound)) {
         // Treats the random int as unsigned, multiplies it by bound and keeps the top 32 bits.
         // Example: bound 8 yields the top three bits, 0 to 7.
         return (int)((random.nextInt() & 4294967295L) * (long)bound >> 32);
      } else {
         // rejection sampling keeps the result uniform
         int limit = Integer.MIN_VALUE - (int)(4294967296L % (long)bound);

         int candidate;
         do {
            candidate = random.nextInt();
         } while (limit <= candidate);

         return LayoutDefinition.wrapIndex(candidate, bound, 955246991);
      }
   }

   /**
    * Same steps as nextBoundedInt, including the shared Random fallback and the
    * IllegalArgumentException for a bound of 0 or less.
    */
   public static int nextBoundedIntAlt(Random random, int bound) {
      if (null == random) {
         random = sharedRandom;
         if (null == random) {
            synchronized (randomLock) {
               if (sharedRandom == null) {
                  sharedRandom = new Random();
               }

               random = sharedRandom;
            }
         }
      }

      if (bound <= 0) {
         throw new IllegalArgumentException();
      } else if (ErrorWrapper.isPowerOfTwo(bound)) {
         return (int)((random.nextInt() & 4294967295L) * (long)bound >> 32);
      } else {
         // rejection sampling keeps the result uniform
         int limit = Integer.MIN_VALUE - (int)(4294967296L % (long)bound);

         int candidate;
         do {
            candidate = random.nextInt();
         } while (limit <= candidate);

         return LayoutDefinition.wrapIndex(candidate, bound, 1706218038);
      }
   }

   /**
    * Runs only when MiscUtil.spriteCache reports AccountType.BASIC and ChannelMode.modeZero;
    * otherwise it throws, and the exception is wrapped. It copies the path walker's position,
    * expands it to the controller's world transform, and pushes the angle of the result's x and z,
    * scaled and masked into 0..16383.
    */
   static final void pushFloatScaled(ScriptState3 state, int unused) {
      try {
         if (MiscUtil.spriteCache.getAccountType((byte) 124) == AccountType.BASIC && MiscUtil.spriteCache.getChannelMode((short) 21808) == ChannelMode.modeZero) {
            Geometry from = ((PathWalker)MiscUtil.spriteCache.getPathWalker(-1412003484)).getPosition(-875429117);
            Geometry to = ((BuildConfig)MiscUtil.spriteCache.getController(2047398845)).getWorldTransformAlt((byte) 66);
            Geometry delta = Geometry.copyOf(from);
            delta.expandTo(to);
            float angle = SoundSource.angleOf(delta.x, delta.z, (byte) -35);
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (int)(angle * 2607.5945876176133) & 16383;
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw wrapException(e, "yu.akd(" + ')');
      }
   }

   /**
    * True for types 0, 3, 4, 14, 15, 16 and 19, false for all others; for example, 5 gives false.
    */
   public static boolean isSpecialType(int type, int unused) {
      try {
         return 4 != type && 14 != type && 16 != type && 19 != type ? (0 == type ? true : (3 == type ? true : type == 15)) : true;
      } catch (RuntimeException e) {
         throw wrapException(e, "yu.ef(" + ')');
      }
   }

   /**
    * Pops an object id and pushes widthScale when hasScaleFlag is set, otherwise variantFlags when
    * castsShadow is set, otherwise sizeCode. The first true flag wins when both are set.
    */
   static final void pushItemValue(ScriptState3 state, int unused) {
      try {
         int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         ObjectDefinition6 definition = CollisionCache.objectLoader.loadDefinition(id, -1440744512);
         int value;
         if (definition.hasScaleFlag) {
            value = 434882221 * definition.widthScale;
         } else if (definition.castsShadow) {
            value = LogoutState.sprites.variantFlags * 1825063823;
         } else {
            value = LogoutState.sprites.sizeCode * 1921606467;
         }

         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = value;
      } catch (RuntimeException e) {
         throw wrapException(e, "yu.adb(" + ')');
      }
   }

   /**
    * Builds a four-element array with every slot equal to value and passes it with extra and false
    * to AccessState.matchTradeSlots.
    */
   public static void fillFourInts(ActorEntity entity, int value, int extra, byte unused) {
      try {
         int[] values = new int[4];
         Arrays.fill(values, 0, values.length, value);
         AccessState.matchTradeSlots(entity, values, extra, false, 1103823020);
      } catch (RuntimeException e) {
         throw wrapException(e, "yu.hs(" + ')');
      }
   }

   /**
    * usePrimary picks which NodeCursor supplies the node and table passed on with the state.
    */
   static final void runScript(ScriptState3 state, int unused) {
      try {
         NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
         StateKind.resetMovementState(cursor.node, cursor.table, state, 1742366178);
      } catch (RuntimeException e) {
         throw wrapException(e, "yu.is(" + ')');
      }
   }
}
