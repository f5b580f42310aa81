package unnamed;

/**
 * A map scene: the sprite that the map draws for a location type, turned by the location's
 * rotation and mirrored on request. owner holds the sprite store and the cache of turned sprites.
 */
public class ObjectModel {
   /** Read as spriteId * 639073651; -1 (stored 2010910789) means nothing to draw. */
   public int spriteId = 2010910789;
   /** Read as tint * -1446585111; 0 draws the sprite untinted. */
   public int tint;
   /** Drawn at the location's footprint size rather than the sprite's own size. */
   public boolean fixedSize;
   TwoLevelCache owner;
   /** The map scene archive's version, as GameLoader stores it: written * -1892452953, read * -574234089. */
   public static int crc;
   /**
    * Never written, so always null: the lines that compare an actor with it mean "no actor" and
    * dereference the actor only when it differs (the drag parent, in LightingData.closeMenu's drag
    * layer and in PlayMode, which clears it to null and reads this field as CacheEntry4.rootActor:
    * CacheEntry4 is this class in TwoLevelCache's first commit).
    */
   static Actor nullModel;

   /** The sprite turned by rotation quarter turns and mirrored when asked; null while not loaded. */
   public Sprite getSprite(RenderDevice device, int rotation, boolean mirrored, byte dummy) {
      long key = (long) (this.spriteId * 639073651) << 3 | (long) (rotation << 1) | (mirrored ? 1 : 0);
      Sprite sprite;
      synchronized (this.owner.secondaryCache) {
         sprite = (Sprite) this.owner.secondaryCache.lookup(key);
      }
      if (sprite != null) return sprite;
      ArchiveEntry entry = this.loadEntry(rotation, mirrored);
      if (entry == null) return null;
      sprite = device.loadSprite(entry, true);
      synchronized (this.owner.secondaryCache) {
         this.owner.secondaryCache.insert(sprite, key);
      }
      return sprite;
   }

   /** The ARGB pixels of the same turned sprite; null while not loaded. */
   public int[] getPixels(RenderDevice device, int rotation, boolean mirrored, byte dummy) {
      ArchiveEntry entry = this.loadEntry(rotation, mirrored);
      return entry == null ? null : entry.getPixels(true);
   }

   ArchiveEntry loadEntry(int rotation, boolean mirrored) {
      ArchiveEntry entry;
      synchronized (this.owner.secondaryStore) {
         entry = SpriteDecoder2.loadSprite(this.owner.secondaryStore, this.spriteId * 639073651, 0);
      }
      if (entry == null) return null;
      if (mirrored) entry.flipHorizontal();
      for (int i = 0; i < (rotation & 3); i++) entry.rotate90();
      return entry;
   }

   /** Whether the sprite's group is in the store, asking for it when not. */
   public boolean isLoaded(int dummy) {
      synchronized (this.owner.secondaryStore) {
         return this.owner.secondaryStore.isFileReady(this.spriteId * 639073651, -675433096);
      }
   }

   /** isLoaded under the name that LocObject's first-commit lines call. */
   public boolean isReady(int dummy) {
      return this.isLoaded(dummy);
   }

   /**
    * Reads a map scene definition (archive file TYPE_34 of TwoLevelCache's store) as LocType.decode
    * reads a location type: one unsigned opcode byte, then that opcode's bytes, until opcode 0.
    * Byte layout (big-endian), one opcode a field, in the order the fields are declared:
    *   1  spriteId:  ByteStream.readSmartNullable1 (2 bytes 0..32766, 0x7FFF for -1; or 4 bytes
    *                 with the top bit set), the sprite group in the map scene sprite store
    *   2  tint:      3 bytes, an RGB colour (0 draws the sprite untinted)
    *   3  fixedSize: no bytes; the sprite is drawn at the location's footprint size
    *   0  end
    * An opcode not listed reads no bytes. Fields not given keep their defaults (spriteId -1, tint 0,
    * fixedSize false).
    */
   void decode(ByteStream stream, int dummy) {
      while(true) {
         int opcode = stream.readUnsignedByte((byte) -1);
         if(opcode == 0) {
            return;
         }

         if(opcode == 1) {
            this.spriteId = stream.readSmartNullable1(-2135563123) * -2010910789;
         } else if(opcode == 2) {
            this.tint = stream.readMedium(-1463181513) * 925350745;
         } else if(opcode == 3) {
            this.fixedSize = true;
         }
      }
   }
}
