/*
 * Supplies seeded 512-byte shuffle tables and fixed-point scale tables, all held in static state.
 * Every getShuffleTable and getPermutation variant builds the same shuffle and looks it up in the
 * one shuffleCache keyed by seed. The scale methods keep primaryScales and scales matched to the
 * last requested sizes, rebuilding only on change and letting scales share the primary array when
 * both sizes agree. getDescriptors returns a new 14-element Descriptor array per call, the
 * constructor always throws, and two script helpers attach a parsed event handler to an actor and
 * forward a frame to ActionDispatcher.
 */
package unnamed;

import java.util.Random;

public class PermutationTables
{
  /**
   * Equals the shift the scale builders apply, so every scale entry lies from 0 up to below 4096.
   */
  static final int SHIFT_BITS = 12;
  
  public static int primarySize;
  
  static int secondarySize;
  
  public static int[] primaryScales;
  
  public static int[] scales;
  
  static SoftCache shuffleCache = new SoftCache(16, Clock.ONE);
  
  static boolean ready;

  /** getDescriptors (yc.t, this class's one static Descriptor[] (int)) under the name that Descriptor.findByCode's first-commit line calls. */
  static Descriptor[] getDescriptorValues(int dummy) {
    return getDescriptors(dummy);
  }

  /** Sizes the scale tables, as setScaleSizes does (the texture generator calls it before it renders). */
  public static void setup(int size, int secondSize, byte arg) {
    setScaleSizes(size, secondSize, arg);
  }
  
  public static byte[] getShuffleTable(int seed, int arg) { try { 
      // A table already cached for this seed is returned as is, skipping the build.
      byte[] shuffleTable = (byte[]) (byte[]) shuffleCache.get(seed, (short)-5752);
      if (null == shuffleTable) {
        // Only indices 0 to 254 are seeded with their own value before shuffling.
        shuffleTable = new byte[512];
        Random random = new Random(seed);
        for (int i = 0; i < 255; i++) {
          shuffleTable[i] = (byte)i;
        }

        // Steps walk target from 255 down to 1; each swaps table[target] with a slot chosen by
        // RandomUtil.nextInt from the seeded Random, then copies the value now at target into 511
        // - step, which is target + 256. Step 0, for example, places its value at both 255 and
        // 511.
        for (int step = 0; step < 255; step++) {
          int target = 255 - step;
          int swapIndex = RandomUtil.nextInt(random, target, -353366133);
          byte swapped = shuffleTable[swapIndex];
          shuffleTable[swapIndex] = shuffleTable[target];
          shuffleTable[511 - step] = swapped;
          shuffleTable[target] = swapped;
        }
        // Stored only after the table is complete, so a lookup never receives a half-built table
        // from this path.
        shuffleCache.put(seed, shuffleTable, (byte)-80);
      }
      return shuffleTable;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapException(runtimeexception, "yc.b(" + ')');
    } }
  
  /**
   * Rebuilds the scale tables when the requested sizes change
   * @param size length of the primary scale table
   * @param secondSize length of the secondary scale table
   */
  public static void setScaleSizes(int size, int secondSize, byte arg) {
    try 
    {
        // Resize primary scales if no longer matching
        if (1098829089 * primarySize != size) 
        {
            // Each entry is (i << 12) / size, i over size in 12-bit fixed point: size 4 gives 0,
            // 1024, 2048, 3072. A size of 0 gives an empty table, and a negative size throws from
            // the array allocation and is rethrown wrapped.
            primaryScales = new int[size];
            for (int i = 0; i < size; i++)
            {
                primaryScales[i] = (i << 12) / size;
            }

            primarySize = -663685407 * size;
        }

        // Resize secondary scales if no longer matching
        if (secondSize != secondarySize * 1376517445) 
        {
          // When the secondary size equals the primary size just stored, scales points at the same
          // array as primaryScales rather than a copy; a later primary rebuild makes a new array
          // and leaves scales on the old one, which still matches the secondary size.
          if (secondSize != 1098829089 * primarySize) 
          {
            scales = new int[secondSize];
            for (int i = 0; i < secondSize; i++)
            {
              scales[i] = (i << 12) / secondSize;
            }
          } 
          else 
          {
            scales = primaryScales;
          }

          // The stored secondary size is updated in both branches, so repeating a call with the
          // same sizes rebuilds nothing.
          secondarySize = secondSize * 1467288973;
        }
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapException(runtimeexception, "yc.t(" + ')');
    }
  }

  /** setScaleSizes (yc.t) under the name that InterfaceHandler's first-commit lines call. */
  public static void prepare(int size, int secondSize, byte arg) {
    setScaleSizes(size, secondSize, arg);
  }

  /**
   * Returns a psuedorandomly shuffled table for use as permutations
   * @param seed
   *  The seed.
   * @return A 512-length array containing a shuffled table
   */
  public static byte[] getPermutation(int seed) {
    // Same build as getShuffleTable without the error wrapping; only the extra argument passed to
    // the cache differs.
    byte[] table = (byte[]) shuffleCache.get(seed, (short)7026);
    if (null == table) {
      table = new byte[512];
      Random random = new Random(seed);
      for (int i = 0; i < 255; i++) {
          table[i] = (byte)i;
      }

      for (int step = 0; step < 255; step++) {
        int target = 255 - step;
        int swapIndex = RandomUtil.nextInt(random, target, -353366133);
        byte b = table[swapIndex];
        table[swapIndex] = table[target];
        table[511 - step] = b;
        table[target] = b;
      }
      shuffleCache.put(seed, table, (byte)-124);
    }
    return table;
  }

  /**
   * Same logic as setScaleSizes without the error wrapping, so a negative size surfaces as a plain
   * NegativeArraySizeException.
   */
  public static void resizeScales(int size, int secondSize) {
    if (1098829089 * primarySize != size) {
      primaryScales = new int[size];
      for (int i = 0; i < size; i++) {
        primaryScales[i] = (i << 12) / size;
      }
      primarySize = -663685407 * size;
    }
    if (secondSize != secondarySize * 1376517445) {
      if (secondSize != 1098829089 * primarySize) {
        scales = new int[secondSize];
        for (int i = 0; i < secondSize; i++) {
          scales[i] = (i << 12) / secondSize;
        }
      } else {
        scales = primaryScales;
      }
      secondarySize = 1467288973 * secondSize;
    }
  }
  
  public static byte[] getPermutationB(int seed) {
    byte[] table = (byte[]) (byte[]) shuffleCache.get(seed, (short)2458);
    if (null == table) {
      table = new byte[512];
      Random random = new Random(seed);
      for (int i = 0; i < 255; i++) {
        table[i] = (byte)i;
      }

      for (int step = 0; step < 255; step++) {
        int target = 255 - step;
        int swapIndex = RandomUtil.nextInt(random, target, -353366133);
        byte swapped = table[swapIndex];
        table[swapIndex] = table[target];
        table[511 - step] = swapped;
        table[target] = swapped;
      }
      shuffleCache.put(seed, table, (byte)-49);
    }
    return table;
  }

  public static void updateScales(int size, int secondSize) {
    if (1098829089 * primarySize != size) {
      primaryScales = new int[size];
      for (int i = 0; i < size; i++) {
        primaryScales[i] = (i << 12) / size;
      }
      primarySize = -663685407 * size;
    }
    if (secondSize != secondarySize * 1376517445) {
      if (secondSize != 1098829089 * primarySize) {
        scales = new int[secondSize];
        for (int i = 0; i < secondSize; i++) {
          scales[i] = (i << 12) / secondSize;
        }
      } else {
        scales = primaryScales;
      }
      secondarySize = 1467288973 * secondSize;
    }
  }
  
  public static byte[] getPermutationC(int seed) {
    byte[] table = (byte[]) (byte[]) shuffleCache.get(seed, (short)22855);
    if (null == table) {
      table = new byte[512];
      Random random = new Random(seed);
      for (int i = 0; i < 255; i++)
        table[i] = (byte)i;
      for (int step = 0; step < 255; step++) {
        int target = 255 - step;
        int swapIndex = RandomUtil.nextInt(random, target, -353366133);
        byte swapped = table[swapIndex];
        table[swapIndex] = table[target];
        table[511 - step] = swapped;
        table[target] = swapped;
      }
      shuffleCache.put(seed, table, (byte)-115);
    }
    return table;
  }

  public static void rebuildScales(int size, int secondSize) {

    if (1098829089 * primarySize != size) {
      primaryScales = new int[size];
      for (int i = 0; i < size; i++) {
        primaryScales[i] = (i << 12) / size;
      }
      primarySize = -663685407 * size;
    }
    if (secondSize != secondarySize * 1376517445) {
      if (secondSize != 1098829089 * primarySize) {
        scales = new int[secondSize];
        for (int i = 0; i < secondSize; i++)
          scales[i] = (i << 12) / secondSize;
      } else {
        scales = primaryScales;
      }
      secondarySize = 1467288973 * secondSize;
    }
  }

  public static byte[] getPermutationD(int seed) {
    byte[] table = (byte[]) (byte[]) shuffleCache.get(seed, (short)16706);
    if (null == table) {
      table = new byte[512];
      Random random = new Random(seed);
      for (int i = 0; i < 255; i++)
        table[i] = (byte)i;
      for (int step = 0; step < 255; step++) {
        int target = 255 - step;
        int swapIndex = RandomUtil.nextInt(random, target, -353366133);
        byte swapped = table[swapIndex];
        table[swapIndex] = table[target];
        table[511 - step] = swapped;
        table[target] = swapped;
      }
      shuffleCache.put(seed, table, (byte)-39);
    }
    return table;
  }

  public static byte[] getPermutationE(int seed) {
    byte[] table = (byte[]) (byte[]) shuffleCache.get(seed, (short)-1889);
    if (null == table) {
      table = new byte[512];
      Random random = new Random(seed);
      for (int i = 0; i < 255; i++)
        table[i] = (byte)i;
      for (int step = 0; step < 255; step++) {
        int target = 255 - step;
        int swapIndex = RandomUtil.nextInt(random, target, -353366133);
        byte swapped = table[swapIndex];
        table[swapIndex] = table[target];
        table[511 - step] = swapped;
        table[target] = swapped;
      }
      shuffleCache.put(seed, table, (byte)-31);
    }
    return table;
  }

  public static byte[] getPermutationF(int seed) {
    byte[] table = (byte[]) (byte[]) shuffleCache.get(seed, (short)-18768);
    if (null == table) {
      table = new byte[512];
      Random random = new Random(seed);
      for (int i = 0; i < 255; i++)
        table[i] = (byte)i;
      for (int step = 0; step < 255; step++) {
        int target = 255 - step;
        int swapIndex = RandomUtil.nextInt(random, target, -353366133);
        byte b = table[swapIndex];
        table[swapIndex] = table[target];
        table[511 - step] = b;
        table[target] = b;
      }
      shuffleCache.put(seed, table, (byte)-56);
    }
    return table;
  }

  PermutationTables() throws Throwable
  {
    try {
      // Error is not a RuntimeException, so it escapes the catch unwrapped and the class can never
      // be instantiated.
      throw new Error();
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapException(runtimeexception, "yc.<init>(" + ')');
    } } static Descriptor[] getDescriptors(int i) { try { return new Descriptor[] { Descriptor.NONE, Descriptor.LARGE_HOLLOW, Descriptor.PLAIN, Descriptor.SMALL_HOLLOW, Descriptor.DASHED, Descriptor.TINY, Descriptor.DOTTED, Descriptor.CYAN, Descriptor.LIGHT, Descriptor.SMALL_SOLID, Descriptor.LARGE_SOLID, Descriptor.MAGENTA, Descriptor.DEFAULT, Descriptor.HEAVY };
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapException(runtimeexception, "yc.t(" + ')');
    } }
  
  static final void readStringOperand(Actor actor, Flags InterfaceFileFilter, ScriptState3 frame, int arg) {
    try {
      // Takes the top string off the object stack; ColorLookup.parseFlagIndexes then reads trigger
      // indexes from it together with the frame.
      String in = (String)frame.objStack[(frame.objSp -= 815084649) * -15492135];
      int[] triggers = ColorLookup.parseFlagIndexes(in, frame, (byte)99);
      // When trigger indexes come back, the string's last character is dropped before the rest is
      // parsed as the handler.
      if(null != triggers) {
        in = in.substring(0, in.length() - 1);
      }

      actor.onEvent = Renderer2.parseHandler(in, frame, (byte)-99);
      actor.eventTriggers = triggers;
      // The actor is marked as having a listener even when no triggers were parsed, with
      // eventTriggers then null.
      actor.hasEventListener = true;
    } catch (RuntimeException runtimeException) {
      throw ErrorWrapper.wrapException(runtimeException, "yc.mb(" + ')');
    }
  }

  static final void dispatchSubop(ScriptState3 frame, int arg) {
    try {
      // Hands the frame and ClientState.localPlayer to ActionDispatcher.dispatchAction unchanged.
      ActionDispatcher.dispatchAction(frame, ClientState.localPlayer, -1773205699);
    } catch (RuntimeException runtimeException) {
      throw ErrorWrapper.wrapException(runtimeException, "yc.ajf(" + ')');
    }
  }
}
