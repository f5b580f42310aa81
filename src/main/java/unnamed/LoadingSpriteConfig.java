package unnamed;

/**
 * Decoded settings of a single-sprite element on the loading screen (TargetTracker). The int
 * fields are stored scaled: readers multiply archiveId by -2146609289, offsetX by -751848399 and
 * offsetY by 316416291.
 */
public class LoadingSpriteConfig implements ElementConfig {
   public final int archiveId;
   public final Region horizontalAnchor;
   public final Alignment verticalAnchor;
   public final int offsetX;
   public final int offsetY;

   /**
    * The stream order of BitUtil.readDescriptor, which decodes this element as the layout
    * descriptor SceneObjectDefinitionLite (ComponentReader's BIT_UTIL kind): the sprite id, the
    * two anchors, then the two signed offsets.
    */
   LoadingSpriteConfig(int archiveId, Region horizontalAnchor, Alignment verticalAnchor, int offsetX, int offsetY) {
      this.archiveId = archiveId * 224703047;
      this.horizontalAnchor = horizontalAnchor;
      this.verticalAnchor = verticalAnchor;
      this.offsetX = offsetX * 828843217;
      this.offsetY = offsetY * -362080629;
   }

   @Override
   public ElementType getType(int dummy) {
      return ElementType.TARGET_TRACKER;
   }
}
