/*
 * Loads parallel key and value arrays from one named archive group and holds a few static helpers
 * for script and interface code. loadFromArchive looks up the group, reads a key, a value and a
 * flag from each of its files in order, and fills the arrays, skipping flagged entries unless
 * asked. The other helpers write into a script frame's int stack, test a character against
 * accepted ranges, and draw an item sprite and record its screen rectangle.
 */
package unnamed;

public class IndexedPairs {
   public int[] keys;
   public int[] values;
   public int count;
   static ResourceDownloader loader;

   public IndexedPairs(int size) {
      try {
         // count holds size times one constant, and both arrays are sized by multiplying count by
         // a second constant, which is the same product the loading loop compares against.
         this.count = size * 2048135991;
         this.keys = new int[-1569713529 * this.count];
         this.values = new int[-1569713529 * this.count];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "qa.<init>(" + ')');
      }
   }

   public static IndexedPairs loadFromArchive(Archive store, String name, boolean includeHidden) {
      int groupId = store.lookupGroup(name, (short)255);
      // A missing group yields an empty instance rather than null, so callers can read count and
      // the arrays without a null check.
      if(-1 == groupId) {
         return new IndexedPairs(0);
      } else {
         int[] fileIds = store.getFileIds(groupId, -781241093);
         IndexedPairs pairs = new IndexedPairs(fileIds.length);
         int stored = 0;
         byte firstFile = 0;

         // The loop stops when stored reaches the count product rather than when fileIds runs out,
         // and each skipped entry lowers that bound.
         for(int fileIndex = firstFile; stored < pairs.count * -1569713529; ++fileIndex) {
            int fileId = fileIds[fileIndex];
            byte[] fileData = store.getFileChecked(groupId, fileId, -1708868187);
            ByteStream stream = new ByteStream(fileData);
            // Each file starts with a four-byte key, a two-byte unsigned value and a one-byte
            // flag, read in that order.
            int key = stream.readInt((byte)4);
            int value = stream.readUnsignedShort(-1889040551);
            int hidden = stream.readUnsignedByte((byte)-1);
            // hidden entries are skipped and shrink the count unless requested
            if(includeHidden || 1 != hidden) {
               pairs.keys[stored] = key;
               pairs.values[stored] = value;
               ++stored;
            } else {
               pairs.count -= 2048135991;
            }
         }

         return pairs;
      }
   }

   static final void pushLocalPlayerId(ScriptState3 frame, byte guard) {
      try {
         // Moves the frame's int stack pointer and stores mapper.attrC in the slot just below the
         // resulting position.
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = frame.mapper.attrC;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "qa.zs(" + ')');
      }
   }

   public static boolean isPrintableChar(char c, int guard) {
      try {
         // Accepts 32 to 126 and 160 to 255, plus five single code points; for example 65 passes
         // the first test, while 127 fails all three and returns false.
         if(c >= 32 && c <= 126) {
            return true;
         } else if(c >= 160 && c <= 255) {
            return true;
         } else if(c != 8364 && 338 != c && c != 8212 && c != 339 && c != 376) {
            return false;
         } else {
            return true;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "qa.s(" + ')');
      }
   }

   static final void drawItemSlot(PlayerEntity viewer, PlayerEntity target, int slot, int originX, int originY, int reserved1, int reserved2, int reserved3, int reserved4, int guard) {
      try {
         int spriteId = target.getFaceDirAlt(-765456233);
         // A -1 sprite id means there is nothing to draw, so no region is registered either.
         if(spriteId == -1) {
            return;
         }

         Object unusedRef = null;
         // Sprites are built once per id and cached; on a miss only the first loaded entry is
         // used, and the method returns quietly if loading fails.
         Sprite font = (Sprite)client.itemSpriteCache.get((long)spriteId);
         if(null == font) {
            ArchiveEntry[] sprites = SpriteDecoder2.loadSprites(DisplayMode.cacheSource, spriteId, 0);
            if(sprites == null) {
               return;
            }

            font = ClientUtils.drawer.buildFont(sprites[0], true);
            client.itemSpriteCache.put(font, (long)spriteId);
         }

         Geometry origin = viewer.getTransform().position;
         SceneObjectDef.drawCameraTile(viewer.plane, (int)origin.x, (int)origin.z, viewer.getViewRadius((short)128) * 256, 0, false, false, 2095796267);
         // The base point is the origin plus the viewport offset, shifted 18 left and 70 up, and
         // slots use 18-pixel cells four to a column; for example slot 5 moves one column right
         // (5/4=1) and one row down (5%4=1).
         int drawX = (int)((float)originX + client.viewportOffset[0] - 18.0F);
         int drawY = (int)((float)originY + client.viewportOffset[1] - 16.0F - 54.0F);
         drawX += slot / 4 * 18;
         drawY += (slot % 4) * 18;
         font.drawAt(drawX, drawY);
         // Only the viewer's own slot gets an 18 by 18 outline, starting one pixel outside the
         // sprite.
         if(viewer == target) {
            ClientUtils.drawer.drawRectOutline(drawX - 1, drawY - 1, 18, 18, -256, 864193013);
         }

         // Records the target and the slot bounds (x, y, x+16, y+16) in scaled fields, then adds
         // them to client.slotRegions.
         PooledNode2 region = ArchiveLoader.obtainPooled((byte)-119);
         region.next2 = target;
         region.depth = -1781189781 * drawX;
         region.slot = drawY * 404883833;
         region.tag = (16 + drawX) * -22656353;
         region.count = 474598861 * (drawY + 18 - 2);
         client.slotRegions.add(region, (short)-3837);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "qa.ij(" + ')');
      }
   }
}
