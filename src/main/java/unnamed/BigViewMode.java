/*
 * Supplies script-readable values from a view target and runs three small script operations. The
 * five overridden ViewMode accessors (resolveDirect, parse, decode, load and fetch) share one
 * pattern. When the state's target is UiManager.NONE they yield -1; otherwise they ask the target
 * for a value keyed by a fixed integer, and each accessor uses its own key. pushGlobalValue and
 * dispatchStackValue work on the integer stack of a ScriptState3. drawFramedPanel draws a titled
 * panel whose header sprites are loaded once into static fields and reused on later calls.
 */
package unnamed;

final class BigViewMode extends ViewMode {
   public static MapLoader cursorState;
   public static short[] paletteShorts;

   @Override
   Object resolveDirect(ScriptState state, int i) {
      try {
         // UiManager.NONE is compared by identity, so only that exact sentinel object produces -1;
         // any other target, even an empty one, is asked for its value.
         return state.target == UiManager.NONE?-1:state.target.resolveValue(2111640952);
      } catch (RuntimeException e) {
         // Any RuntimeException is rethrown wrapped by ErrorWrapper with a tag naming this method,
         // so the failure site stays identifiable; the other wrapped methods here do the same with
         // their own tags.
         throw ErrorWrapper.wrapException(e, "aeb.h(" + ')');
      }
   }

   BigViewMode(ResourceType type, int id, boolean flag, boolean flag2) {
      super(type, id, flag, flag2, null);
   }

   @Override
   Object parse(ScriptState state) {
      return state.target == UiManager.NONE?-1:state.target.resolveValue(2101088607);
   }

   @Override
   Object decode(ScriptState state) {
      return state.target == UiManager.NONE?-1:state.target.resolveValue(2126227309);
   }

   @Override
   Object load(ScriptState state) {
      return state.target == UiManager.NONE?-1:state.target.resolveValue(1690091199);
   }

   @Override
   Object fetch(ScriptState state) {
      return state.target == UiManager.NONE?-1:state.target.resolveValue(2112301569);
   }

   static final void pushGlobalValue(ScriptState3 state, int i) {
      try {
         // Changes intSp by a fixed step and writes into the slot just below the resulting scaled
         // index; intSp is kept in multiplied form and turned into an array index through the
         // 1459453457 factor on every access, and the stored value is DateFormatter.timeOffset
         // times a constant.
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 1749568977 * DateFormatter.timeOffset;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeb.ark(" + ')');
      }
   }

   /**
    * Draws a header strip made of a left sprite, repeated middle tiles and a right sprite, then
    * the title, then a translucent body rectangle below headerHeight.
    */
   static void drawFramedPanel(RenderDevice device, int x, int y, int width, int height, int headerHeight, Canvas3 textRenderer, ViewMetrics font, String title, byte b) {
      try {
         // Alpha is 255 minus two scaled global values and is clamped only from below, at 0.
         int alpha = 255 - BlockDecoder.totalBytesRead * -11301567 - -324984547 * Flags2.alphaPenalty;
         if(alpha < 0) {
            alpha = 0;
         }

         if(null == ClientHelper.fontNormal || null == ClientHelper.fontBold) {
            // Both cache entries must be present before any sprite is created, so the three static
            // sprites are assigned together in one pass; if either entry is missing, nothing is
            // assigned and a later call tries again.
            if(DisplayMode.cacheSource.hasEntry(-646945115 * SkinPose.sharedCount, 1827490566) && DisplayMode.cacheSource.hasEntry(-1964878365 * ObjectDefinitionVariant.lastLoadedCount, 1827490566)) {
               ClientHelper.fontNormal = device.createSprite(SpriteDecoder2.loadSprite(DisplayMode.cacheSource, SkinPose.sharedCount * -646945115, 0), true);
               ArchiveEntry sprite = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, -1964878365 * ObjectDefinitionVariant.lastLoadedCount, 0);
               ClientHelper.fontBold = device.createSprite(sprite, true);
               // The flip is applied after fontBold has already been created from this source, and
               // the flipped source then becomes arrowSprite, which is drawn at the right end of
               // the header.
               sprite.flipHorizontal();
               Flags2.arrowSprite = device.createSprite(sprite, true);
            } else {
               // While the sprites are unavailable, the header area is filled with a plain
               // rectangle in the panel colour at the computed alpha instead.
               device.fillRect(x, y, width, headerHeight, alpha << 24 | 654261141 * IdPairMatcher.counter, 1);
            }
         }

         if(null != ClientHelper.fontNormal && null != ClientHelper.fontBold) {
            // Counts whole middle tiles that fit between two end sprites measured with fontBold's
            // width; for example, width 200, end width 10 and tile width 16 give (200 - 20) / 16 =
            // 11 tiles, which leaves a 4-pixel gap if the right sprite is also 10 wide.
            int tileCount = (width - 2 * ClientHelper.fontBold.getWidth()) / ClientHelper.fontNormal.getWidth();

            for(int tile = 0; tile < tileCount; ++tile) {
               ClientHelper.fontNormal.draw(tile * ClientHelper.fontNormal.getWidth() + x + ClientHelper.fontBold.getWidth(), y);
            }

            ClientHelper.fontBold.draw(x, y);
            Flags2.arrowSprite.draw(width + x - Flags2.arrowSprite.getWidth(), y);
         }

         // With scaled ascent a, the text sits at y + a + (20 - a) / 2, centring it in a 20-pixel
         // band; a = 12 gives y + 16. ORing with -16777216 (0xFF000000) forces the top byte of the
         // colour to full opacity.
         textRenderer.drawText(title, 3 + x, y + font.ascent * 1618532805 + (20 - font.ascent * 1618532805) / 2, LayoutDefinition.bufferSize * 1746160051 | -16777216, -1, (byte)111);
         // The body covers the remaining height - headerHeight rows under the header and is drawn
         // on every call, whether or not the header sprites exist.
         device.fillRect(x, y + headerHeight, width, height - headerHeight, alpha << 24 | IdPairMatcher.counter * 654261141, 1);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeb.ar(" + ')');
      }
   }

   static final void dispatchStackValue(ScriptState3 state, byte b) {
      try {
         // Moves intSp the opposite way from pushGlobalValue and reads the slot at the resulting
         // scaled index; a value of -1 is ignored, and any other value goes to
         // CacheRecord.toggleVisibility.
         int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         if(-1 != value) {
            CacheRecord.toggleVisibility(value, -1276300559);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aeb.ast(" + ')');
      }
   }
}
