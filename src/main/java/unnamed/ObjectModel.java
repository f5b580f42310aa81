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
}
