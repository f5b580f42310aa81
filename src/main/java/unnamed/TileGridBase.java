/*
 * Abstract base for a tile on one plane of a TileGrid: it keeps the grid, the plane, a linked tile
 * and an array of TileSlot objects, and leaves rendering, linking and blocking checks to
 * subclasses. Its concrete helpers unpack a cell's packed locFlags word into up to four region
 * outputs, allocate fresh TileSlot arrays and negate getRotation. A static helper formats a time
 * as a two-digit day/month/year string using the shared calendar.
 */
package unnamed;

public abstract class TileGridBase extends SceneNode2 {
   public TileGrid mapData;
   public byte plane;
   TileGridBase linkedTile;
   public byte renderFlags;
   int tileState;
   public TileSlot[] tileObjects;

   abstract boolean canMoveInto(RenderDevice device);

   abstract boolean checkPlacement(RenderDevice device, int x, int y, int z);

   int getBlockedCount(int unused) {
      try {
         return 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahs.gh(" + ')');
      }
   }

   abstract SceneHitTester getTileRender(RenderDevice device, byte unused);

   abstract boolean hasOverlay(int value);

   /** hasOverlay under the name that TileGrid's first-commit lines call it by. */
   boolean hasAlpha(int value) {
       return this.hasOverlay(value);
   }

   abstract void clearOverlay(byte unused);

   public boolean isPassable() {
      return true;
   }

   abstract void linkTiles(RenderDevice device, TileGridBase other, int x, int y, int z, boolean flag);

   public abstract BoundingSphere getRenderable(RenderDevice device);

   abstract boolean isBridge();

   public abstract BoundingSphere getSceneryModel(RenderDevice device);

   abstract int collectItems(SoundTrack[] models, int value);

   abstract boolean hasObjectAt(RenderDevice device, int index);

   public boolean isWalkableTile(byte unused) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahs.gd(" + ')');
      }
   }

   abstract void removeObject(RenderDevice device, int index);

   public abstract int getRotation(byte unused);

   abstract void linkWithOffset(RenderDevice device, TileGridBase other, int x, int y, int z, boolean flag, int offset);

   public int getInvertedRotation(int unused) {
      try {
         // The result is the subclass rotation negated; for example, 3 gives -3. getRotationNeg,
         // getRotationNegB and getRotationNegC do the same thing.
         return -this.getRotation((byte)73);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahs.bj(" + ')');
      }
   }

   void allocObjects(int count, byte unused) {
      try {
         // Any earlier slots are dropped and replaced with new empty ones; a count of 0 gives an
         // empty array, and a negative count throws.
         this.tileObjects = new TileSlot[count];

         for(int i = 0; i < this.tileObjects.length; ++i) {
            this.tileObjects[i] = new TileSlot();
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahs.gg(" + ')');
      }
   }

   /** allocObjects (ahs.gg) under the name that AnimatedEntity's first-commit lines call. */
   void setRenderFlags(int count, byte unused) {
      this.allocObjects(count, unused);
   }

   public abstract BoundingSphere getRenderableAt(RenderDevice device, int index);

   abstract boolean isOccluded();

   abstract void clearTile(RenderDevice device);

   abstract boolean hasWall();

   public abstract int getLevel();

   public abstract BoundingSphere getPrimaryModel(RenderDevice device);

   public abstract BoundingSphere getSecondaryModel(RenderDevice device);

   abstract void updateTile(RenderDevice device);

   abstract SceneHitTester getTileModel(RenderDevice device);

   TileGridBase(TileGrid mapData) {
      try {
         this.mapData = mapData;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahs.<init>(" + ')');
      }
   }

   public int getRotationNeg() {
      return -this.getRotation((byte)113);
   }

   public int getRotationNegB() {
      return -this.getRotation((byte)76);
   }

   int getDefaultFlags() {
      return 0;
   }

   public int getRotationNegC() {
      return -this.getRotation((byte)60);
   }

   abstract SceneHitTester getAltModel(RenderDevice device);

   abstract void resetTile(RenderDevice device);

   int collectLayers(int x, int y, SoundTrack[] models) {
      // The cell's 64-bit word packs up to four layer numbers in 16-bit fields, lowest field
      // first, taken from the current plane at x and y.
      long packed = this.mapData.locFlags[this.plane][x][y];
      int count = 0;

      // up to four 1-based layer indices packed as 16-bit fields
      for(long shift = 0L; shift <= 48L; shift += 16L) {
         int layer = (int)(packed >> (int)shift & 65535L);
         // The masked field is never negative, so only a zero stops the scan; layers must
         // therefore be packed from the low end without gaps, and any field after a zero is
         // ignored. The numbers are 1-based, which leaves 0 to mean empty.
         if(layer <= 0) {
            break;
         }

         // Example: a packed word whose low field is 1 and whose next field is 3, with zeros
         // above, gives the outputs of regions[0] and regions[2] and a count of 2.
         models[count++] = this.mapData.regions[layer - 1].output;
      }

      // Slots past count are cleared so that models from an earlier call do not remain; models
      // must therefore hold at least four entries.
      for(int slot = count; slot < 4; ++slot) {
         models[slot] = null;
      }

      return count;
   }

   abstract void finishTile(RenderDevice device);

   abstract boolean isSolidTile(byte unused);

   abstract boolean isTransparent();

   abstract boolean isVisibleAt(RenderDevice device, int x, int y);

   abstract boolean isReachable(RenderDevice device, int x, int y);

   public abstract BoundingSphere getAnimatedModel(RenderDevice device);

   abstract void linkTileAnimated(RenderDevice device, TileGridBase other, int x, int y, int z, boolean flag);

   abstract void clearCache();

   abstract void refreshTile();

   abstract boolean isCorner();

   abstract boolean isEdge();

   abstract boolean isPathOpen(int value);

   /** isPathOpen under the name that TileGrid's first-commit lines call it by. */
   boolean isAnimated(int value) {
       return this.isPathOpen(value);
   }

   int getMinLevel() {
      return 0;
   }

   int getMaxLevel() {
      return 0;
   }

   int collectLayersChecked(int x, int y, SoundTrack[] models, byte unused) {
      try {
         // Same unpacking and clearing as collectLayers, with failures wrapped by ErrorWrapper.
         long packed = this.mapData.locFlags[this.plane][x][y];
         int count = 0;

         for(long shift = 0L; shift <= 48L; shift += 16L) {
            int layer = (int)(packed >> (int)shift & 65535L);
            if(layer <= 0) {
               break;
            }

            models[count++] = this.mapData.regions[layer - 1].output;
         }

         for(int slot = count; slot < 4; ++slot) {
            models[slot] = null;
         }

         return count;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahs.gs(" + ')');
      }
   }

   public boolean isFlat() {
      return true;
   }

   public boolean isVisibleTile() {
      return true;
   }

   abstract int countLayers(SoundTrack[] models);

   abstract boolean isBlockedAt(RenderDevice device, int x, int y);

   abstract boolean isStackable(RenderDevice device);

   abstract boolean isEmpty(RenderDevice device);

   abstract boolean isBright();

   abstract boolean isDark();

   int collectLayersSimple(int x, int y, SoundTrack[] models) {
      // Same unpacking and clearing as collectLayers, without the wrapping.
      long packed = this.mapData.locFlags[this.plane][x][y];
      int count = 0;

      for(long shift = 0L; shift <= 48L; shift += 16L) {
         int layer = (int)(packed >> (int)shift & 65535L);
         if(layer <= 0) {
            break;
         }

         models[count++] = this.mapData.regions[layer - 1].output;
      }

      for(int slot = count; slot < 4; ++slot) {
         models[slot] = null;
      }

      return count;
   }

   abstract boolean isInRange(int value);

   /**
    * allocObjects under the name SceneLocation2's constructor ends with, as CachedSceneTile's and
    * SceneEntity's end with allocObjects: one slot that the draw passes read.
    */
   void setState(int count, byte unused) {
      this.allocObjects(count, unused);
   }

   void allocTileObjects(int count) {
      // allocTileObjects, reallocTileObjects and initTileObjects each build the same fresh array
      // of empty slots as allocObjects.
      this.tileObjects = new TileSlot[count];

      for(int i = 0; i < this.tileObjects.length; ++i) {
         this.tileObjects[i] = new TileSlot();
      }

   }

   void reallocTileObjects(int count) {
      this.tileObjects = new TileSlot[count];

      for(int i = 0; i < this.tileObjects.length; ++i) {
         this.tileObjects[i] = new TileSlot();
      }

   }

   void initTileObjects(int count) {
      this.tileObjects = new TileSlot[count];

      for(int i = 0; i < this.tileObjects.length; ++i) {
         this.tileObjects[i] = new TileSlot();
      }

   }

   static String formatDate(long time, int unused, int alsoUnused) {
      try {
         // setClockTime(time) is called before the calendar is read, because the fields below are
         // taken from the calendar's current time.
         CacheIndex2.setClockTime(time);
         int day = CalendarHolder.calendar.get(5);
         // The month field counts from 0, so 1 is added to give the calendar month.
         int month = CalendarHolder.calendar.get(2) + 1;
         int year = CalendarHolder.calendar.get(1);
         // The first term is a String, so each + after it joins digits as text instead of adding
         // them. Every part becomes two digits, tens then units: day 7 gives "07", and a year
         // value of 1234 gives "34" through year % 100.
         return Integer.toString(day / 10) + day % 10 + "/" + month / 10 + month % 10 + "/" + year % 100 / 10 + year % 10;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahs.o(" + ')');
      }
   }
}
