package unnamed;

/**
 * The wall shapes that the minimap draws as lines and pixels, under the names ViewportConfig reads.
 * Each is one of the location shapes of ConfigSlot: WidgetScriptOps draws the same walls on
 * ConfigSlot's own names (TYPE_NONE and TYPE_C as one edge, TYPE_D as one pixel, TYPE_C's second
 * edge, TYPE_V as the diagonal). id keeps ConfigSlot.value's scaled form, so readers multiply it
 * by 2028886753 as they do that value.
 */
public class WallShape {
   public static final WallShape straight = new WallShape(ConfigSlot.TYPE_NONE);
   public static final WallShape corner = new WallShape(ConfigSlot.TYPE_C);
   public static final WallShape pillar = new WallShape(ConfigSlot.TYPE_D);
   public static final WallShape diagonal = new WallShape(ConfigSlot.TYPE_V);

   public final int id;

   WallShape(ConfigSlot shape) {
      this.id = shape.value;
   }
}
