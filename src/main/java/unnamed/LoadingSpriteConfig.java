package unnamed;

/**
 * Decoded settings of a single-sprite element on the loading screen (TargetTracker). The int
 * fields are stored scaled: readers multiply archiveId by -2146609289, offsetX by -751848399 and
 * offsetY by 316416291.
 */
public class LoadingSpriteConfig implements ElementConfig {
   int archiveId;
   Region horizontalAnchor;
   Alignment verticalAnchor;
   int offsetX;
   int offsetY;

   @Override
   public ElementType getType(int dummy) {
      return ElementType.TARGET_TRACKER;
   }
}
