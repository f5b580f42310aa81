package unnamed;

import java.util.Arrays;

/**
 * Fills the minimap's area polygons (ViewportConfig's polygon overlays) inside the component's
 * mask before their outline is drawn over them. points holds the corners as x, y pairs in screen
 * pixels, in order; the last corner joins the first. Each row is filled between pairs of edge
 * crossings (even-odd), as PolygonRenderer fills the world map's polygons, and only where the mask
 * holds the pixel: starts and lengths give, per row of the component, the mask's range starts[row]
 * .. starts[row] + lengths[row] (both ends inside, as TimeUtil2.containsAt reads them). Rows and
 * columns count from the component's corner, which is the corner of the device's clip: every
 * caller has just set the clip to the component's box (as RenderDevice.fillMasked reads it).
 */
public class Draw2 {

   static void fillPolygon(RenderDevice device, int[] points, int color, int[] starts, int[] lengths) {
      int corners = points.length / 2;
      if (corners < 3) {
         return;
      }

      int[] clip = new int[4];
      device.getClip(clip);
      int top = Integer.MAX_VALUE;
      int bottom = Integer.MIN_VALUE;
      for (int i = 0; i < corners; ++i) {
         int y = points[i * 2 + 1];
         top = Math.min(top, y);
         bottom = Math.max(bottom, y);
      }

      int[] crossings = new int[corners];
      for (int y = top; y < bottom; ++y) {
         int row = y - clip[1];
         if (row < 0 || row >= starts.length) {
            continue;
         }
         int maskLeft = clip[0] + starts[row];
         int maskRight = maskLeft + lengths[row] + 1;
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
