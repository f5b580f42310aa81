/*
 * Loads entries of the ITEM_GROUP resource type from an archive into DigestUtils objects, then
 * answers index lookups and sums of limit over the entries a Condition accepts. The constructor
 * sets count from the archive and, only when repackable is true, decodes each file, runs
 * postDecode on it and links it back to this group; the getters and sums read what that build
 * left. Static script ops sit alongside and work on a ScriptState3's int and object stacks:
 * substring, a leap-year test, worldCacheB presence and toggle, and two calls into
 * MiscUtil.spriteCache.
 */
package unnamed;

public class ItemGroup {

   /**
    * Number of entries, stored multiplied by 1403670467 and read back as count * 1873778923; 0
    * when there is no archive.
    */
   int count;

   /**
    * Decoded entries by index; built only when the constructor's repackable flag is true,
    * otherwise left null.
    */
   DigestUtils[] items;

   final Archive cache;

   /**
    * Plain array read: a bad index or an unbuilt array throws unwrapped, unlike getItemChecked.
    */
   public DigestUtils getItem(int itemId) {
      return this.items[itemId];
   }

   /**
    * Any RuntimeException from the read, such as an index out of range or a null array, is
    * rethrown through ErrorWrapper with the tag up.t.
    */
   public DigestUtils getItemChecked(int index, byte guard) {
      try {
         return this.items[index];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("up.t(").append(')').toString());
      }
   }

   /**
    * Adds the limit of each entry whose appliesTo accepts filter; three entries where the first
    * and third apply with limits 2 and 5 give 7, and a group with count 0 gives 0 without touching
    * the array.
    */
   int sumWeights(Condition filter) {
      int total = 0;
      for (int i = 0; i < 1873778923 * this.count; i++) {
         DigestUtils item = getItemChecked(i, (byte) -40);
         if (item.appliesTo(filter, 350402490)) {
            total += item.limit * -492089469;
         }
      }
      return total;
   }

   public ItemGroup(ClientMode configSource, ClientConfig3 context, Archive cache, boolean repackable) {
      try {
         this.cache = cache;
         if (null != this.cache) {
            // The archive's entry count for the ITEM_GROUP resource type decides how many files
            // the loop below reads.
            this.count = this.cache.getEntryCount(ResourceType.ITEM_GROUP.id * -1604926995, -396386296) * 1403670467;
         } else {
            this.count = 0;
         }

         // Without repackable only count is set; items stays null, so the getters throw, and so do
         // the sums once count is above zero.
         if (repackable) {
            this.items = new DigestUtils[this.count * 1873778923];
            for (int i = 0; i < this.count * 1873778923; i++) {
               byte[] data;
               // Reads while holding the archive's monitor; the loop never gets here with a null
               // archive because count is then 0.
               synchronized (this.cache) {
                  data = this.cache.getFileChecked(ResourceType.ITEM_GROUP.id * -1604926995, i, -1864490738);
               }

               DigestUtils group;
               group = new DigestUtils();
               // A missing file leaves the entry with its default fields instead of failing, and
               // postDecode still runs on it.
               if (data != null) {
                  ByteStream stream = new ByteStream(data);
                  group.decode(stream, -1877903948);
               }

               group.postDecode((byte) 12);
               this.items[i] = group;
               // Each entry gets a back-reference to this group in requirementTree.
               this.items[i].requirementTree = this;
            }
         }
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("up.<init>(").append(')').toString());
      }
   }

   public DigestUtils getItemRaw(int index) {
      return this.items[index];
   }

   /**
    * Same sum as sumWeights; only the extra arguments passed along differ.
    */
   int sumWeightsAlt(Condition filter) {
      int total = 0;
      for (int i = 0; i < 1873778923 * this.count; i++) {
         DigestUtils item = getItemChecked(i, (byte) 44);
         if (item.appliesTo(filter, 739535879)) {
            total += item.limit * -492089469;
         }
      }
      return total;
   }

   int sumWeightsOther(Condition filter) {
      int total = 0;
      for (int i = 0; i < 1873778923 * this.count; i++) {
         DigestUtils item = getItemChecked(i, (byte) 59);
         if (item.appliesTo(filter, -36016644)) {
            total += item.limit * -492089469;
         }
      }
      return total;
   }

   /**
    * Same sum as sumWeights, but a RuntimeException anywhere in the loop is rethrown wrapped with
    * the tag up.b.
    */
   int sumWeightsChecked(Condition filter, int guard) {
      try {
         int total = 0;
         for (int i = 0; i < 1873778923 * this.count; i++) {
            DigestUtils item = getItemChecked(i, (byte) -43);
            if (item.appliesTo(filter, 2070223158)) {
               total += item.limit * -492089469;
            }
         }
         return total;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("up.b(").append(')').toString());
      }
   }

   /** sumWeightsChecked (up.b) under the name that DigestUtils' first-commit quest checks call. */
   int countMet(Condition filter, int guard) {
      return this.sumWeightsChecked(filter, guard);
   }

   int sumWeightsSecond(Condition filter) {
      int total = 0;
      for (int i = 0; i < 1873778923 * this.count; i++) {
         DigestUtils item = getItemChecked(i, (byte) -8);
         if (item.appliesTo(filter, 1579861360)) {
            total += item.limit * -492089469;
         }
      }
      return total;
   }

   static final void opSubstring(ScriptState3 container, byte guard) {
      try {
         // Pops the string from the object stack, then reads start and end from the int slot at
         // the moved pointer and the one after it.
         String string = (String) container.objStack[(container.objSp -= 815084649) * -15492135];
         container.intSp -= 1742366178;
         int start = container.intStack[container.intSp * 1459453457];
         int end = container.intStack[1 + 1459453457 * container.intSp];
         // Pushes string.substring(start, end): "hello" with 1 and 3 gives "el"; an out-of-range
         // pair makes substring throw, which is rethrown wrapped as up.acx.
         container.objStack[(container.objSp += 815084649) * -15492135 - 1] = string.substring(start, end);
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("up.acx(").append(')').toString());
      }
   }

   static final void opHasEntry(ScriptState3 frame, int guard) {
      try {
         // Reads the id, then writes 1 when worldCacheB holds a node under it and 0 otherwise,
         // including when worldCacheB is null.
         int id = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
         if (null != CacheManager.worldCacheB) {
            CacheNode node = CacheManager.worldCacheB.get(id);
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = null != node ? 1 : 0;
         } else {
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
         }
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("up.agt(").append(')').toString());
      }
   }

   /**
    * Shows or hides a map-element category: the worldCacheB twin of BitCodec.toggleCacheEntry,
    * which does the same for element ids in worldCacheA. Pops the category and the flag above it
    * (1 adds an empty node when none is there, anything else removes an existing one).
    */
   static final void opToggleEntry(ScriptState3 frame, int guard) {
      frame.intSp -= 1742366178;
      int id = frame.intStack[frame.intSp * 1459453457];
      boolean enable = frame.intStack[frame.intSp * 1459453457 + 1] == 1;
      if (CacheManager.worldCacheB != null) {
         CacheNode node = CacheManager.worldCacheB.get(id);
         // Only a mismatch acts: an existing node with flag 1, or no node with any other flag, is
         // left as is, and a null worldCacheB ignores both values.
         if (node != null && !enable) {
            node.unlinkSafe((byte) 17);
         } else if (null == node && enable) {
            node = new CacheNode();
            CacheManager.worldCacheB.put(node, id);
         }
      }
   }

   static final void opIsLeapYear(ScriptState3 frame, int guard) {
      try {
         int year = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
         // Julian rule before 1582 (no year zero for negative years), Gregorian rule from then on
         boolean leap = true;
         // Negative years shift by one before the test: -1 gives 0 and is leap, -2 gives -1 and is
         // not.
         if (year < 0) {
            leap = 0 == (year + 1) % 4;
         } else if (year < 1582) {
            // Before 1582 every fourth year is leap, so 1500 counts as leap here.
            leap = 0 == year % 4;
         } else if (year % 4 != 0) {
            leap = false;
         } else if (year % 100 != 0) {
            leap = true;
         } else {
            // A century year is leap only when divisible by 400: 1900 becomes false while 2000
            // keeps the initial true.
            if (year % 400 != 0) {
               leap = false;
            }
         }

         // The result goes back on the int stack as 1 for leap and 0 otherwise.
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = leap ? 1 : 0;
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("up.aqt(").append(')').toString());
      }
   }

   static final void opFlushTask(ScriptState3 container, byte guard) throws EmptyException {
      try {
         // Delegates entirely to MiscUtil.spriteCache; the frame's stacks are not touched.
         MiscUtil.spriteCache.resetDistancesOrbit(-732543361);
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("up.alw(").append(')').toString());
      }
   }

   static final void opSubRange(ScriptState3 container, byte guard) throws EmptyException {
      try {
         // Reads from and to from the slot at the moved int pointer and the one after it, then
         // hands both to spriteCache.setDistanceRange.
         container.intSp -= 1742366178;
         int from = container.intStack[container.intSp * 1459453457];
         int to = container.intStack[1459453457 * container.intSp + 1];
         MiscUtil.spriteCache.setDistanceRange(from, to, 1910798252);
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("up.ajs(").append(')').toString());
      }
   }

   /** The entry with this id, as getItemChecked. */
   public DigestUtils get(int id, byte guard) {
      return this.getItemChecked(id, guard);
   }

   /** Same as get. */
   public DigestUtils lookup(int id, byte guard) {
      return this.getItemChecked(id, guard);
   }

   /** Same as get. */
   public DigestUtils lookupConfig(int id, byte guard) {
      return this.getItemChecked(id, guard);
   }

   /** Same as get. */
   public DigestUtils getConfig(int id, byte guard) {
      return this.getItemChecked(id, guard);
   }

   /** Same as get. */
   public DigestUtils getDefinition(int id, byte guard) {
      return this.getItemChecked(id, guard);
   }

   /** Same as get. */
   public DigestUtils transform(int id, byte guard) {
      return this.getItemChecked(id, guard);
   }

   /**
    * Same as get: the name that ScriptOps9.pushVariable looks a config up by before it reads a
    * param from it, where its twin in Timer calls get(...).getStringParam and getIntParam.
    */
   public DigestUtils resolve(int id, byte guard) {
      return this.getItemChecked(id, guard);
   }

   /** Same as get: the name UrlFetchTask.loadFieldValue looks a config up by before it reads the name. */
   public DigestUtils getValueOf(int id, byte guard) {
      return this.getItemChecked(id, guard);
   }

   /** Same as get: the name MessageDispatch.runScript looks a config up by before it reads varbitTexts. */
   public DigestUtils getEnum(int id, byte guard) {
      return this.getItemChecked(id, guard);
   }
}
