package unnamed;

import java.util.Arrays;

/**
 * Fills the world map's area polygons (SceneMapRenderer.drawSprite) before their outline is drawn
 * over them. points holds the corners as x, y pairs in screen pixels, in order; the last corner
 * joins the first. Each row between the top and bottom corner is filled between pairs of edge
 * crossings (even-odd), in spans that the device blends by the colour's alpha, as its other
 * lines are, and clips to its clip rectangle.
 */
public class PolygonRenderer {

   static void fill(RenderDevice device, int[] points, int color) {
      fill(device, points, color, null, null);
   }

   /**
    * The same fill kept inside a component's mask when starts is given (the minimap's area
    * polygons, ViewportConfig and MapLoader): per row of the component, the mask holds starts[row]
    * .. starts[row] + lengths[row], both ends inside (as TimeUtil2.containsAt reads them), counted
    * from the corner of the device's clip, which every caller has just set to the component's box.
    */
   static void fill(RenderDevice device, int[] points, int color, int[] starts, int[] lengths) {
      int corners = points.length / 2;
      if (corners < 3) {
         return;
      }

      int[] clip = new int[4];
      if (starts != null) {
         device.getClip(clip);
      }
      int top = Integer.MAX_VALUE;
      int bottom = Integer.MIN_VALUE;
      for (int i = 0; i < corners; ++i) {
         int y = points[i * 2 + 1];
         top = Math.min(top, y);
         bottom = Math.max(bottom, y);
      }

      int[] crossings = new int[corners];
      for (int y = top; y < bottom; ++y) {
         int maskLeft = Integer.MIN_VALUE;
         int maskRight = Integer.MAX_VALUE;
         if (starts != null) {
            int row = y - clip[1];
            if (row < 0 || row >= starts.length) {
               continue;
            }
            maskLeft = clip[0] + starts[row];
            maskRight = maskLeft + lengths[row] + 1;
         }
         int count = 0;
         for (int i = 0; i < corners; ++i) {
            int j = (i + 1) % corners;
            int x0 = points[i * 2];
            int y0 = points[i * 2 + 1];
            int x1 = points[j * 2];
            int y1 = points[j * 2 + 1];
            // An edge covers the rows from its upper end up to, not including, its lower end, so
            // a corner shared by two edges is crossed once.
            if (y0 <= y && y < y1 || y1 <= y && y < y0) {
               crossings[count++] = x0 + (int) ((long) (y - y0) * (x1 - x0) / (y1 - y0));
            }
         }

         Arrays.sort(crossings, 0, count);
         for (int k = 0; k + 1 < count; k += 2) {
            int left = Math.max(crossings[k], maskLeft);
            int right = Math.min(crossings[k + 1], maskRight);
            if (right > left) {
               device.drawHorizontalLine(left, y, right - left, color, 1);
            }
         }
      }
   }
}
