package unnamed;

/**
 * Decoded settings of a scene-loader text element on the loading screen (SceneLoader2). The int
 * fields are stored scaled: readers multiply archiveId by -415498383, offsetX by 1521931109,
 * offsetY by -1082592367, textMode by -318465411 and color by 1811043735.
 */
public class LoadingTextConfig implements ElementConfig {
   public final int archiveId;
   public final Region horizontalAnchor;
   public final Alignment verticalAnchor;
   public final int offsetX;
   public final int offsetY;
   public final int textMode;
   public final int color;

   /**
    * Decoded as EntityDefinition (ComponentReader's CONFIG_DEFINITION kind, ColorBlender.loadSpriteInfo),
    * which hands its values on in this order; each int is stored times the inverse of its readers'
    * multiplier.
    */
   LoadingTextConfig(int archiveId, Region horizontalAnchor, Alignment verticalAnchor, int offsetX, int offsetY, int textMode, int color) {
      this.archiveId = archiveId * 111337873;
      this.horizontalAnchor = horizontalAnchor;
      this.verticalAnchor = verticalAnchor;
      this.offsetX = offsetX * 1790649965;
      this.offsetY = offsetY * -301191823;
      this.textMode = textMode * -1201852715;
      this.color = color * 1617787431;
   }

   @Override
   public ElementType getType(int dummy) {
      return ElementType.SCENE_LOADER;
   }
}
