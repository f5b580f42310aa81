/*
 * A sprite animator bound to one tile grid target. Its frame and sequence callbacks each ask
 * SoundSystem.player to play the object's sound for that target. Two static helpers sit beside it:
 * a type filter, and a writer into the shared FileTable registry that grows the table's arrays
 * when needed.
 */
package unnamed;

public class ModeHandler extends SpriteAnimator {
   TileGridBase target;

   ModeHandler(TileGridBase target, boolean enabled) {
      super(enabled);

      try {
         this.target = target;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajr.<init>(" + ')');
      }
   }

   @Override
   void onFrameChanged(ObjectDef definition, int index, short unused) {
      try {
         SoundSystem.player.playObjectSound(definition, index, this.target, -2010458632);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajr.y(" + ')');
      }
   }

   @Override
   void onSequenceCleared(ObjectDef definition, int index) {
      SoundSystem.player.playObjectSound(definition, index, this.target, -2063539510);
   }

   @Override
   void onSequenceSet(ObjectDef definition, int index) {
      SoundSystem.player.playObjectSound(definition, index, this.target, -1874472897);
   }

   @Override
   void onSequenceUnset(ObjectDef definition, int index) {
      SoundSystem.player.playObjectSound(definition, index, this.target, -2038452196);
   }

   static boolean isSupportedType(int type, int unused) {
      try {
         // Returns true for types 2, 3, 4, 5, 6, 1001 and 1002 and false for every other type; for
         // example, 1 and 7 both give false.
         return type != 3 && type != 4 && 5 != type && type != 6?(1001 == type?true:(1002 == type?true:(2 == type?true:false))):true;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajr.bx(" + ')');
      }
   }

   static void setTableEntry(int id, int slot, int fileId, int count, boolean flagged, int unused) {
      try {
         // the flag sets bit 31 of the int key, which is sign-extended when widened
         long key = (long)(id | (flagged?Integer.MIN_VALUE:0));
         // Tables are keyed by id and flag together, so the same id with and without the flag maps
         // to two separate tables.
         FileTable table = (FileTable)FileTable.instances.get(key);
         // A table missing for this key is created and registered before use, so an unseen key
         // gets a new table.
         if(null == table) {
            table = new FileTable();
            FileTable.instances.put(table, key);
         }

         // Both arrays grow to exactly slot + 1 entries. For example, length 3 and slot 5 give
         // length 6: indices 3 and 4 are filled with fileId -1 and count 0, and index 5 is set
         // below. A slot already inside the arrays is overwritten in place.
         if(table.fileIds.length <= slot) {
            int[] ids = new int[1 + slot];
            int[] counts = new int[slot + 1];

            int index;
            for(index = 0; index < table.fileIds.length; ++index) {
               ids[index] = table.fileIds[index];
               counts[index] = table.fileCounts[index];
            }

            for(index = table.fileIds.length; index < slot; ++index) {
               ids[index] = -1;
               counts[index] = 0;
            }

            table.fileIds = ids;
            table.fileCounts = counts;
         }

         table.fileIds[slot] = fileId;
         table.fileCounts[slot] = count;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajr.i(" + ')');
      }
   }
}
