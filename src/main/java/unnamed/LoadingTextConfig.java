package unnamed;

/**
 * Decoded settings of a scene-loader text element on the loading screen (SceneLoader2). The int
 * fields are stored scaled: readers multiply archiveId by -415498383, offsetX by 1521931109,
 * offsetY by -1082592367, textMode by -318465411 and color by 1811043735.
 */
public class LoadingTextConfig implements ElementConfig {
   int archiveId;
   Region horizontalAnchor;
   Alignment verticalAnchor;
   int offsetX;
   int offsetY;
   int textMode;
   int color;

   @Override
   public ElementType getType(int dummy) {
      return ElementType.SCENE_LOADER;
   }
}
