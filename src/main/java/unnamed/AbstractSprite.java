/*
 * Decodes a layout definition and then six integer ids that follow it in the same ByteStream, and
 * builds an AbstractSprite from them. Each static decoder runs the same steps:
 * EntryDecoder2.decodeEntry reads the base layout, six readSmartNullable1 calls read the ids, and
 * the constructor receives the base fields, each multiplied by a fixed constant. The constructor
 * hands the layout part to LayoutDefinition and stores each id as the argument times its own
 * constant. The kit accessors take no state into account.
 */
package unnamed;

/**
 * Layout definition followed by six extra values; the three kit accessors all return SceneRenderer.XP_TABLE,
 * the kind XpTable.readDefinition decodes it for.
 */
public class AbstractSprite extends LayoutDefinition {

   public final int backgroundId;
   public final int thumbId;
   public final int startButtonId;
   public final int endButtonId;
   public final int trackStartId;
   public final int trackEndId;
   public static Archive sharedPool;

   /**
    * The six reads must run in this order, straight after the base entry, because each one
    * consumes the next value in the stream: the first read becomes backgroundId and the sixth
    * becomes trackEndId.
    */
   public static LayoutDefinition decode(ByteStream data) {
      LayoutDefinition layout = EntryDecoder2.decodeEntry(data, -1296318296);
      int spawnA = data.readSmartNullable1(-1709401395);
      int spawnB = data.readSmartNullable1(-1560256493);
      int spawnC = data.readSmartNullable1(-2132303642);
      int spawnD = data.readSmartNullable1(-1608299898);
      int spawnE = data.readSmartNullable1(-1793776105);
      int spawnF = data.readSmartNullable1(-2076286563);
      // Arguments go in positional order, so layout.width fills the widthCell slot and
      // layout.height fills the padX slot. Each product is ordinary int multiplication and keeps
      // only the low 32 bits if it overflows.
      return new AbstractSprite(layout.style, layout.layoutType, layout.rowCount * 840514699, layout.colCount * 372050581, layout.width * 617226553, layout.height * 948872759, layout.padY * -1970577179, layout.offsetX * -1802555625, 1046852379 * layout.spacing, spawnA, spawnB, spawnC, spawnD, spawnE, spawnF);
   }

   @Override
   public SceneRenderer forIndex(int dummy) {
      // Any RuntimeException is rethrown through ErrorWrapper.wrapException with a short tag
      // string, and the same pattern wraps the constructor body.
      try {
         return SceneRenderer.XP_TABLE;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aed.b(" + ')');
      }
   }

   @Override
   public SceneRenderer secondary() {
      return SceneRenderer.XP_TABLE;
   }

   /**
    * Each id is stored as its argument times a fixed constant, with int overflow wrapping
    * silently. For example, spawnA = 1 stores backgroundId = -859740741, and spawnA = 0 stores 0.
    */
   AbstractSprite(Region style, Alignment layoutType, int rowCount, int colCount, int widthCell, int padX, int padY, int offsetX, int spacing, int spawnA, int spawnB, int spawnC, int spawnD, int spawnE, int spawnF) {
      super(style, layoutType, rowCount, colCount, widthCell, padX, padY, offsetX, spacing);

      try {
         this.backgroundId = spawnA * -859740741;
         this.thumbId = spawnB * 1999725109;
         this.startButtonId = 1584523125 * spawnC;
         this.endButtonId = -1615345313 * spawnD;
         this.trackStartId = 1169982035 * spawnE;
         this.trackEndId = -1467494733 * spawnF;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aed.<init>(" + ')');
      }
   }

   @Override
   public SceneRenderer primary() {
      return SceneRenderer.XP_TABLE;
   }

   /**
    * Reads the same layout and six ids in the same order as decode and builds the same object.
    * Only the integer arguments passed to the reader calls differ.
    */
   public static LayoutDefinition decodeAlt(ByteStream data) {
      LayoutDefinition layout = EntryDecoder2.decodeEntry(data, -195363011);
      int spawnA = data.readSmartNullable1(-1735180766);
      int spawnB = data.readSmartNullable1(-2028251727);
      int spawnC = data.readSmartNullable1(-1926813636);
      int spawnD = data.readSmartNullable1(-1862394048);
      int spawnE = data.readSmartNullable1(-1708129433);
      int spawnF = data.readSmartNullable1(-1563335366);
      return new AbstractSprite(layout.style, layout.layoutType, layout.rowCount * 840514699, layout.colCount * 372050581, layout.width * 617226553, layout.height * 948872759, layout.padY * -1970577179, layout.offsetX * -1802555625, 1046852379 * layout.spacing, spawnA, spawnB, spawnC, spawnD, spawnE, spawnF);
   }

   /**
    * Same steps and field mapping as decode and decodeAlt, with a different set of integer
    * arguments to the reader calls.
    */
   public static LayoutDefinition decodeLate(ByteStream data) {
      LayoutDefinition layout = EntryDecoder2.decodeEntry(data, -1278862959);
      int spawnA = data.readSmartNullable1(-1539977394);
      int spawnB = data.readSmartNullable1(-2104169878);
      int spawnC = data.readSmartNullable1(-2070558212);
      int spawnD = data.readSmartNullable1(-2040626234);
      int spawnE = data.readSmartNullable1(-2052548371);
      int spawnF = data.readSmartNullable1(-1892329655);
      return new AbstractSprite(layout.style, layout.layoutType, layout.rowCount * 840514699, layout.colCount * 372050581, layout.width * 617226553, layout.height * 948872759, layout.padY * -1970577179, layout.offsetX * -1802555625, 1046852379 * layout.spacing, spawnA, spawnB, spawnC, spawnD, spawnE, spawnF);
   }
}
