/*
 * In-place quicksorts that order a key array ascending (floats descending) and move a companion
 * array in lockstep, so each key keeps its partner. Each pass parks the middle element at upper as
 * the pivot, sweeps smaller keys to the left, drops the pivot at the boundary and sorts the two
 * sides, some by recursing into themselves and some by handing them to routines in
 * SteeringHandler, FloatKeyComparator, Layout, CacheRecord or FileLoader. The short public
 * wrappers sort the full range from 0 to length - 1. A few script ops that read the frame's actor
 * node, and an inventory param sum, share the class, which cannot be instantiated because its
 * constructor always throws.
 */
package unnamed;

public class SortUtil {
   // The target flags of the selected object (ObjectStateLoader.applyObjectState), stored as
   // flags * -1598874937 and read as sortCount * -294942985.
   static int sortCount;

   public static void sortLongsIndexed(long[] keys, int[] values) {
      // Sorts the whole array pair by handing the range 0 to keys.length - 1 to
      // SteeringHandler.sortByKeys; values must be at least as long as keys.
      SteeringHandler.sortByKeys(keys, values, 0, keys.length - 1, -238116362);
   }

   public static void sortStringsShortKeyed(String[] strings, short[] keys) {
      // An empty array gives upper -1, so the recursive sort returns at once; keys must be at
      // least as long as strings.
      quickSortStringsShortKeyed(strings, keys, 0, strings.length - 1);
   }

   static void quickSortStringsShortKeyed(String[] strings, short[] keys, int lower, int upper) {
      if (lower >= upper) {
         return;
      }

      // The middle element is the pivot and is parked at upper, so the scan below can run from
      // lower to upper - 1 without moving it.
      int middle = (upper + lower) / 2;
      int current = lower;
      String defaultString = strings[middle];
      strings[middle] = strings[upper];
      strings[upper] = defaultString;
      short defaultKey = keys[middle];
      keys[middle] = keys[upper];
      keys[upper] = defaultKey;

      // A null pivot sends every element left, and a null element never goes left of a non-null
      // pivot, so nulls end up after all non-null strings.
      for (int i = lower; i < upper; i++) {
         // equal strings go left only on odd indices, so runs of duplicates split evenly
         if (defaultString == null || null != strings[i] && strings[i].compareTo(defaultString) < (i & 0x1)) {
            String swapString = strings[i];
            strings[i] = strings[current];
            strings[current] = swapString;
            short key = keys[i];
            keys[i] = keys[current];
            keys[current++] = key;
         }
      }

      // Swaps the pivot into the first slot past the left side, where it is final; the two sides
      // are then sorted apart, leaving it out.
      strings[upper] = strings[current];
      strings[current] = defaultString;
      keys[upper] = keys[current];
      keys[current] = defaultKey;
      quickSortStringsShortKeyed(strings, keys, lower, current - 1);
      quickSortStringsShortKeyed(strings, keys, current + 1, upper);
   }

   public static void sortIntsWithObjects(int[] keys, Object[] values) {
      FileLoader.quickSortParallel(keys, values, 0, keys.length - 1, (byte) 38);
   }

   public static void sortStringsIndexed(String[] strings, int[] values) {
      FloatKeyComparator.quickSortPairs(strings, values, 0, strings.length - 1, 1903485945);
   }

   public static void sortLongsIndexedAlt(long[] keys, int[] values) {
      SteeringHandler.sortByKeys(keys, values, 0, keys.length - 1, 7414221);
   }

   public static void sortStringsIndexedAlt(String[] strings, int[] values) {
      FloatKeyComparator.quickSortPairs(strings, values, 0, strings.length - 1, 587593986);
   }

   /**
    * Same partition as quickSortStringsShortKeyed, recursing into itself on each side of the
    * pivot.
    */
   static void quickSortStringsShortKeyedRange(String[] strings, short[] keys, int lower, int upper) {
      if (lower >= upper) {
         return;
      }

      int middle = (upper + lower) / 2;
      int current = lower;
      String defaultString = strings[middle];
      strings[middle] = strings[upper];
      strings[upper] = defaultString;
      short defaultKey = keys[middle];
      keys[middle] = keys[upper];
      keys[upper] = defaultKey;

      for (int i = lower; i < upper; i++) {
         if (defaultString == null || null != strings[i] && strings[i].compareTo(defaultString) < (i & 0x1)) {
            String swapString = strings[i];
            strings[i] = strings[current];
            strings[current] = swapString;
            short currentKey = keys[i];
            keys[i] = keys[current];
            keys[current++] = currentKey;
         }
      }

      strings[upper] = strings[current];
      strings[current] = defaultString;
      keys[upper] = keys[current];
      keys[current] = defaultKey;
      quickSortStringsShortKeyedRange(strings, keys, lower, current - 1);
      quickSortStringsShortKeyedRange(strings, keys, current + 1, upper);
   }

   /**
    * Partitions once like quickSortStringsShortKeyed but with int companions, then hands each side
    * to FloatKeyComparator.quickSortPairs instead of recursing into itself.
    */
   static void quickSortStringsIndexed(String[] strings, int[] values, int lower, int upper) {
      if (lower >= upper) {
         return;
      }

      int middle = (lower + upper) / 2;
      int current = lower;
      String defaultString = strings[middle];
      strings[middle] = strings[upper];
      strings[upper] = defaultString;
      int defaultValue = values[middle];
      values[middle] = values[upper];
      values[upper] = defaultValue;

      for (int i = lower; i < upper; i++) {
         if (defaultString == null || null != strings[i] && strings[i].compareTo(defaultString) < (i & 0x1)) {
            String swapString = strings[i];
            strings[i] = strings[current];
            strings[current] = swapString;
            int value = values[i];
            values[i] = values[current];
            values[current++] = value;
         }
      }

      strings[upper] = strings[current];
      strings[current] = defaultString;
      values[upper] = values[current];
      values[current] = defaultValue;
      FloatKeyComparator.quickSortPairs(strings, values, lower, current - 1, 2031378739);
      FloatKeyComparator.quickSortPairs(strings, values, 1 + current, upper, 705392496);
   }

   public static void quickSortIntsPaired(int[] keys, int[] values, int lower, int upper) {
      if (lower >= upper) {
         return;
      }

      int mid = (lower + upper) / 2;
      int boundary = lower;
      int temp = keys[mid];
      keys[mid] = keys[upper];
      keys[upper] = temp;
      int pivotValue = values[mid];
      values[mid] = values[upper];
      values[upper] = pivotValue;

      // equal keys go left only on odd indices; the maximum key must not overflow
      int okey;
      if (temp == Integer.MAX_VALUE) {
         okey = 0;
      } else {
         okey = 1;
      }

      for (int i = lower; i < upper; i++) {
         // Odd indices also move keys equal to the pivot left: with pivot 5, a 5 at index 3 passes
         // as 5 < 6, while a 5 at index 2 fails 5 < 5 and stays right.
         if (keys[i] < temp + (i & okey)) {
            int key = keys[i];
            keys[i] = keys[boundary];
            keys[boundary] = key;
            int value = values[i];
            values[i] = values[boundary];
            values[boundary++] = value;
         }
      }

      keys[upper] = keys[boundary];
      keys[boundary] = temp;
      values[upper] = values[boundary];
      values[boundary] = pivotValue;
      // Both sides go to Layout.sortByKey; the pivot at boundary is already in its final place.
      Layout.sortByKey(keys, values, lower, boundary - 1, -483749172);
      Layout.sortByKey(keys, values, 1 + boundary, upper, -1107464924);
   }

   /**
    * Ascending int quicksort that carries object references alongside, in the form of
    * quickSortIntsPaired.
    */
   static void quickSortIntsWithObjects(int[] keys, Object[] values, int lower, int upper) {
      if (lower >= upper) {
         return;
      }

      int mid = (lower + upper) / 2;
      int boundary = lower;
      int temp = keys[mid];
      keys[mid] = keys[upper];
      keys[upper] = temp;
      Object pivotValue = values[mid];
      values[mid] = values[upper];
      values[upper] = pivotValue;

      int okey;
      if (temp == Integer.MAX_VALUE) {
         okey = 0;
      } else {
         okey = 1;
      }

      for (int i = lower; i < upper; i++) {
         if (keys[i] < temp + (i & okey)) {
            int key = keys[i];
            keys[i] = keys[boundary];
            keys[boundary] = key;
            Object value = values[i];
            values[i] = values[boundary];
            values[boundary++] = value;
         }
      }

      keys[upper] = keys[boundary];
      keys[boundary] = temp;
      values[upper] = values[boundary];
      values[boundary] = pivotValue;
      // Recurses into itself, unlike quickSortIntsPaired; keys and object references stay paired
      // because each swap moves both.
      quickSortIntsWithObjects(keys, values, lower, boundary - 1);
      quickSortIntsWithObjects(keys, values, 1 + boundary, upper);
   }

   public static void sortIntsWithObjectsAlt(int[] keys, Object[] values) {
      FileLoader.quickSortParallel(keys, values, 0, keys.length - 1, (byte) -4);
   }

   public static void sortLongsIndexedB(long[] keys, int[] values) {
      SteeringHandler.sortByKeys(keys, values, 0, keys.length - 1, 16061261);
   }

   public static void sortLongsIndexedC(long[] keys, int[] values) {
      SteeringHandler.sortByKeys(keys, values, 0, keys.length - 1, 50418417);
   }

   /**
    * The Error thrown is not a RuntimeException, so the catch never wraps it and it reaches the
    * caller as is.
    */
   SortUtil() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("un.<init>(").append(')').toString());
      }
   }

   static void quickSortLongsIndexed(long[] keys, int[] values, int lower, int upper) {
      if (lower >= upper) {
         return;
      }

      int mid = (upper + lower) / 2;
      int boundary = lower;
      long temp = keys[mid];
      keys[mid] = keys[upper];
      keys[upper] = temp;
      int pivotValue = values[mid];
      values[mid] = values[upper];
      values[upper] = pivotValue;

      int okey;
      // With Long.MAX_VALUE as the pivot, adding 1 would wrap to Long.MIN_VALUE and no key would
      // pass, so the odd-index tie-break is turned off.
      if (Long.MAX_VALUE == temp) {
         okey = 0;
      } else {
         okey = 1;
      }

      for (int i = lower; i < upper; i++) {
         if (keys[i] < temp + (i & okey)) {
            long key = keys[i];
            keys[i] = keys[boundary];
            keys[boundary] = key;
            int value = values[i];
            values[i] = values[boundary];
            values[boundary++] = value;
         }
      }

      keys[upper] = keys[boundary];
      keys[boundary] = temp;
      values[upper] = values[boundary];
      values[boundary] = pivotValue;
      // The sides go to SteeringHandler.sortByKeys, the same routine the public long wrappers
      // call.
      SteeringHandler.sortByKeys(keys, values, lower, boundary - 1, 1254659401);
      SteeringHandler.sortByKeys(keys, values, boundary + 1, upper, 462198339);
   }

   public static void quickSortFloatsIndexed(float[] floats, int[] ints, int lower, int upper) {
      if (lower >= upper) {
         return;
      }

      int mid = (upper + lower) / 2;
      int boundary = lower;
      float val = floats[mid];
      floats[mid] = floats[upper];
      floats[upper] = val;
      int pivotValue = ints[mid];
      ints[mid] = ints[upper];
      ints[upper] = pivotValue;

      // descending order
      for (int i = lower; i < upper; i++) {
         // Only strictly greater floats move left, so ties stay right of the pivot, and NaN keys,
         // failing the > test, never move left.
         if (floats[i] > val) {
            float key = floats[i];
            floats[i] = floats[boundary];
            floats[boundary] = key;
            int value = ints[i];
            ints[i] = ints[boundary];
            ints[boundary++] = value;
         }
      }

      floats[upper] = floats[boundary];
      floats[boundary] = val;
      ints[upper] = ints[boundary];
      ints[boundary] = pivotValue;
      // Each side goes to CacheRecord.sortByKey with the same trailing argument.
      CacheRecord.sortByKey(floats, ints, lower, boundary - 1, 390399845);
      CacheRecord.sortByKey(floats, ints, 1 + boundary, upper, 390399845);
   }

   /**
    * Long keys with object companions, recursing into itself; the Long.MAX_VALUE check keeps the
    * odd-index tie-break from wrapping.
    */
   static void quickSortLongsWithObjects(long[] keys, Object[] values, int lower, int upper) {
      if (lower >= upper) {
         return;
      }

      int mid = (upper + lower) / 2;
      int boundary = lower;
      long temp = keys[mid];
      keys[mid] = keys[upper];
      keys[upper] = temp;
      Object pivotValue = values[mid];
      values[mid] = values[upper];
      values[upper] = pivotValue;

      int okey;
      if (Long.MAX_VALUE == temp) {
         okey = 0;
      } else {
         okey = 1;
      }

      for (int i = lower; i < upper; i++) {
         if (keys[i] < temp + (i & okey)) {
            long key = keys[i];
            keys[i] = keys[boundary];
            keys[boundary] = key;
            Object value = values[i];
            values[i] = values[boundary];
            values[boundary++] = value;
         }
      }

      keys[upper] = keys[boundary];
      keys[boundary] = temp;
      values[upper] = values[boundary];
      values[boundary] = pivotValue;
      quickSortLongsWithObjects(keys, values, lower, boundary - 1);
      quickSortLongsWithObjects(keys, values, 1 + boundary, upper);
   }

   public static void sortLongsWithObjects(long[] keys, Object[] values) {
      // Sorts the whole arrays; an empty keys array returns at once since upper is -1.
      quickSortLongsWithObjects(keys, values, 0, keys.length - 1);
   }

   /**
    * Partitions exactly like quickSortStringsIndexed, including handing both sides to
    * FloatKeyComparator.quickSortPairs.
    */
   static void quickSortStringsIndexedRange(String[] strings, int[] values, int lower, int upper) {
      if (lower >= upper) {
         return;
      }

      int mid = (lower + upper) / 2;
      int boundary = lower;
      String defaultString = strings[mid];
      strings[mid] = strings[upper];
      strings[upper] = defaultString;
      int defaultValue = values[mid];
      values[mid] = values[upper];
      values[upper] = defaultValue;

      for (int i = lower; i < upper; i++) {
         if (defaultString == null || null != strings[i] && strings[i].compareTo(defaultString) < (i & 0x1)) {
            String swapString = strings[i];
            strings[i] = strings[boundary];
            strings[boundary] = swapString;
            int value = values[i];
            values[i] = values[boundary];
            values[boundary++] = value;
         }
      }

      strings[upper] = strings[boundary];
      strings[boundary] = defaultString;
      values[upper] = values[boundary];
      values[boundary] = defaultValue;
      FloatKeyComparator.quickSortPairs(strings, values, lower, boundary - 1, 1852342542);
      FloatKeyComparator.quickSortPairs(strings, values, 1 + boundary, upper, 1206953667);
   }

   public static void sortStringsIndexedB(String[] strings, int[] values) {
      FloatKeyComparator.quickSortPairs(strings, values, 0, strings.length - 1, 1413530176);
   }

   static final void opInvokeHandler(ScriptState3 frame, int guard) {
      try {
         // Passes the node of the frame's primary or secondary holder, picked by usePrimary,
         // together with the frame to ParamDefinition.queueClientEvent.
         ParamDefinition.queueClientEvent((frame.usePrimary ? frame.primary : frame.secondary).node, frame, 286504716);
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("un.rx(").append(')').toString());
      }
   }

   static final void opPushField(ScriptState3 frame, int guard) {
      try {
         Actor typeHandler = ((frame.usePrimary ? frame.primary : frame.secondary).node);
         // Pushes that node's x onto the int stack, rescaled by -1499248673.
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = typeHandler.x * -1499248673;
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("un.pf(").append(')').toString());
      }
   }

   public static int sumModelCounts(int typeId, int paramId, boolean multiplyByAmount, boolean cached, byte guard) {
      try {
         FileTable inventory = PathWalker.getCachedEntry(typeId, cached, (short) 494);
         // A null table from PathWalker.getCachedEntry gives a sum of 0.
         if (inventory == null) {
            return 0;
         } else {
            int n = 0;
            for (int i = 0; i < inventory.fileIds.length; i++) {
               // Slots whose id is negative, or at or past the object loader's scaled archiveHash
               // bound, are skipped and add nothing.
               if (inventory.fileIds[i] >= 0 && inventory.fileIds[i] < -1045730005 * CollisionCache.objectLoader.archiveHash) {
                  // Reads param paramId from the slot's definition, passing the value
                  // EntityDefinition.sharedBuffer holds for paramId as getIntParam's second
                  // argument.
                  int value = CollisionCache.objectLoader.loadDefinition(inventory.fileIds[i], -685171510).getIntParam(paramId, EntityDefinition.sharedBuffer.getOrLoad(paramId, (byte) 125).value * -1065631195, -44944777);
                  // With multiplyByAmount each value is weighted by the slot's count: counts 3 and
                  // 2 with values 10 and 5 give 40, and without it 15.
                  if (multiplyByAmount) {
                     n += inventory.fileCounts[i] * value;
                  } else {
                     n += value;
                  }
               }
            }
            return n;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("un.v(").append(')').toString());
      }
   }

   static final void opPushLength(ScriptState3 frame, int guard) {
      try {
         Actor typeHandler = ((frame.usePrimary ? frame.primary : frame.secondary).node);
         // Pushes the node's height, rescaled by 849069019, the same way opPushField pushes x.
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = typeHandler.height * 849069019;
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("un.pc(").append(')').toString());
      }
   }
}
