/*
 * Decodes a location record of one packed int followed by six unsigned bytes from a ByteStream.
 * Static helpers set the pending camera view offset and lay a widget out again against its
 * parent's size.
 */
package unnamed;

public class LocationData extends CacheNode {
   public final int maxX;
   public final int regionX;
   public final int regionY;
   public final int planeCount;
   public final int extraFlags;
   public final int minY;
   public final int rotation;
   public final int tint;
   public final int level;
   public static Archive definitionCache;

   LocationData(ByteStream stream) {
      try {
         // The int packs three fields: bits 28-31 give level, bits 14-27 regionX and bits 0-13
         // regionY. For example (2 << 28) | (5 << 14) | 7 decodes to 2, 5 and 7, each then stored
         // multiplied by a constant, as every field here is.
         int packed = stream.readInt((byte)108);
         this.level = (packed >>> 28) * 936505399;
         this.regionX = (packed >>> 14 & 16383) * 821157229;
         this.regionY = (packed & 16383) * -1545934783;
         // The six bytes after the int are read in this fixed order, so one record spans ten
         // bytes.
         this.rotation = stream.readUnsignedByte((byte)-1) * -1286799119;
         this.maxX = stream.readUnsignedByte((byte)-1) * 1310238073;
         this.planeCount = stream.readUnsignedByte((byte)-1) * -855240485;
         this.minY = stream.readUnsignedByte((byte)-1) * -1406596047;
         this.extraFlags = stream.readUnsignedByte((byte)-1) * 956362897;
         this.tint = stream.readUnsignedByte((byte)-1) * 1487152211;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "afk.<init>(" + ')');
      }
   }

   public static void setCameraOffset(int x, int y, int dummy) {
      try {
         // Each offset is the given point minus the current camera position; for example, x 300
         // with cameraX 250 gives 50 before scaling.
         CacheManager.pendingViewX = 1397886917 * (x - CacheManager.cameraX);
         CacheManager.pendingViewY = -598160975 * (y - CacheManager.cameraY);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "afk.er(" + ')');
      }
   }

   public static void refreshLocation(Flags flags, Actor component, int dummy) {
      try {
         Actor parent = ActorFilter.findComponent(flags, component, (short) -22237);
         int parentWidth;
         int parentHeight;
         // With no parent found, the size comes from two static counters; otherwise the parent's
         // width and height are used. Both layout calls below receive the same pair, layout first
         // and bounds second.
         if(null == parent) {
            parentWidth = -529003061 * ScaleFloatSource.pendingCount;
            parentHeight = -1486327045 * RecordDefinition.counter;
         } else {
            parentWidth = parent.width * -1840493209;
            parentHeight = parent.height * 849069019;
         }

         WidgetPosition.updateLayout(component, parentWidth, parentHeight, false, (byte) -29);
         ScriptOps9.updateWidgetBounds(component, parentWidth, parentHeight, -1236798256);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "afk.kq(" + ')');
      }
   }
}
