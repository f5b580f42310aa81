/*
 * Holds typeId, groupId, offset, sizeValue, height and flags fixed at construction, alongside
 * several mutable int fields. It also has a static parallel-array quicksort and script handlers.
 * Final int fields are stored multiplied by one constant and read back through another, so each
 * getter recomputes the type id before asking TileRegionLoader for its ParticleConfig. The copy
 * methods build a new Layout that keeps type and flags and replaces the other four values. The
 * handlers pop ScriptState3 operands and forward them to the player, the interface handler or
 * effects.
 */
package unnamed;

public class Layout {
   public int weight;
   public Layout next;
   public int count;
   public int originX;
   public final int sizeValue;
   public final int typeId;
   final byte flags;
   public int index;
   public int length;
   public final int height;
   public final int groupId;
   public int frame;
   public int jump;
   public final int offset;
   public int rank;
   public int quality;

   public ParticleConfig getPrimary() {
      // The definition getters differ only in the trailing constant passed to loadDefinition; all
      // read typeId back through 481830279.
      return TileRegionLoader.loadDefinition(typeId * 481830279, -1048139491);
   }

   public ParticleConfig getSecondary(int guard) {
      try {
         return TileRegionLoader.loadDefinition(typeId * 481830279, -760124017);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "de.t(" + ')');
      }
   }

   /** getSecondary (de.t) under the name that World's first-commit lines call it by. */
   public ParticleConfig getParticleConfig(int guard) {
      return this.getSecondary(guard);
   }

   /**
    * Each argument is stored scaled by its own multiplier. typeId, for example, is stored with
    * -619933641 and read back with 481830279 elsewhere in this class, so any new reader must use
    * the same read multiplier.
    */
   Layout(int typeId, int groupId, int offset, int sizeValue, int height, byte flags) {
      try {
         this.typeId = -619933641 * typeId;
         this.groupId = 796753497 * groupId;
         this.offset = -1968114899 * offset;
         this.sizeValue = -842721159 * sizeValue;
         this.height = height * -1622324639;
         this.flags = flags;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "de.<init>(" + ')');
      }
   }

   public ParticleConfig getTertiary() {
      return TileRegionLoader.loadDefinition(typeId * 481830279, -978700153);
   }

   Layout withOffset(int groupId, int offset, int sizeValue, int height) {
      // Passes the read-back typeId, so the constructor's scaling is reapplied and the copy keeps
      // the same type and flags.
      return new Layout(typeId * 481830279, groupId, offset, sizeValue, height, flags);
   }

   public ParticleConfig getQuaternary() {
      return TileRegionLoader.loadDefinition(typeId * 481830279, -1016415491);
   }

   public ParticleConfig getQuinary() {
      return TileRegionLoader.loadDefinition(typeId * 481830279, -1231103083);
   }

   Layout copyWith(int groupId, int offset, int sizeValue, int height, byte guard) {
      try {
         // Same construction as withOffset, but a RuntimeException from it is wrapped with this
         // method's tag.
         return new Layout(typeId * 481830279, groupId, offset, sizeValue, height, flags);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "de.b(" + ')');
      }
   }

   Layout copyWithBounds(int groupId, int offset, int sizeValue, int height) {
      return new Layout(typeId * 481830279, groupId, offset, sizeValue, height, flags);
   }

   Layout copyWithSize(int groupId, int offset, int sizeValue, int height) {
      return new Layout(typeId * 481830279, groupId, offset, sizeValue, height, flags);
   }

   // Quicksort of keys between low and high, applying the same swaps to values.
   public static void sortByKey(int[] keys, int[] values, int low, int high, int guard) {
      try {
         if(low < high) {
            // The middle element is swapped to high and serves as pivot. store marks where the
            // next key below the pivot bound will go.
            int mid = (low + high) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            // Alternating bound spreads equal keys over both sides; skipped at MAX_VALUE to avoid overflow.
            int tieBreak = pivot == 2147483647?0:1;

            for(int position = low; position < high; ++position) {
               // Odd positions add tieBreak to the bound. With pivot 5, a key 5 at position 3
               // tests 5 < 6 and moves left, while at position 4 it tests 5 < 5 and stays right.
               if(keys[position] < pivot + (position & tieBreak)) {
                  int temp = keys[position];
                  keys[position] = keys[store];
                  keys[store] = temp;
                  temp = values[position];
                  values[position] = values[store];
                  values[store++] = temp;
               }
            }

            // Puts the pivot at store, then recurses on each side excluding it. A range with low
            // >= high returns at once, which ends the recursion.
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            sortByKey(keys, values, low, store - 1, 1865010585);
            sortByKey(keys, values, store + 1, high, 2119335031);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "de.v(" + ')');
      }
   }

   static final void spawnObject(ScriptState3 state, int guard) {
      try {
         // Pops six ints as one block. The first, second, fourth and fifth go to createOp; the
         // sixth and third go to addOpToGroup only when an op was created.
         state.intSp -= 932131238;
         int first = state.intStack[state.intSp * 1459453457];
         int second = state.intStack[1 + state.intSp * 1459453457];
         int third = state.intStack[2 + state.intSp * 1459453457];
         int fourth = state.intStack[3 + state.intSp * 1459453457];
         int fifth = state.intStack[4 + state.intSp * 1459453457];
         int sixth = state.intStack[5 + state.intSp * 1459453457];
         ActionOp action = SoundSystem.player.createOp(PlayerInfoSource.defaultSource, SoundSystem.player, first, second, fourth, PlayerSlot.FIVE.flags(1851801887), StateToken.MODE_DEFAULT, 0.0F, 0.0F, null, 0, fifth, false, 1901598177);
         if(null != action) {
            SoundSystem.player.addOpToGroup(action, sixth, third, (byte)-5);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "de.tt(" + ')');
      }
   }

   static final void pushClientFlag(ScriptState3 state, int guard) {
      try {
         // Pushes 1 when client.ready is true, else 0.
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = client.ready?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "de.apl(" + ')');
      }
   }

   static final void sendMessage(ScriptState3 state, int guard) {
      try {
         state.intSp -= 466065619;
         // Pops three ints and packs the first two into one id, with the first in the upper 16
         // bits. For example, 12 and 5 give 12 * 65536 + 5 = 786437. The third int goes alongside
         // it with action 4 and an empty string.
         InterfaceHandler.openWidgetAction(4, state.intStack[state.intSp * 1459453457] << 16 | state.intStack[1 + state.intSp * 1459453457], state.intStack[2 + state.intSp * 1459453457], "", (byte)27);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "de.aqr(" + ')');
      }
   }

   public static void setSound(int soundId, int guard) {
      try {
         // Fetches the cached amp in group 6 for this sound id and refreshes its stamp; nothing
         // else is changed here.
         Effects.getCachedAmp(6, soundId).refreshStampB(-1473396917);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "de.x(" + ')');
      }
   }
}
