package unnamed;

/**
 * Decodes the loading screen's sprite element (TargetTracker): the first sprite of the file looked
 * up by the element's archive id alone, made into a sprite of the current device, as
 * ObjectDefinition2 loads its sprites once checkFile has found them.
 */
public class SpriteDecoder {

   static Sprite decode(Archive store, int archiveId, int unused) {
      ArchiveEntry entry = SpriteDecoder2.loadSpriteCached(store, archiveId);
      return ClientUtils.drawer.createSprite(entry, true);
   }
}
