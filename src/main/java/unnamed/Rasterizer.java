package unnamed;

/**
 * Draws screen triangles into the depth buffer of an OcclusionCuller (bufferWidth by
 * bufferHeight, a third of the screen). In pass mode 1 the occluders are drawn: each covered cell
 * keeps the nearer depth, and fillCount counts the cells that got nearer. In pass mode 2 a
 * triangle is only tested: the answer is true when every cell it covers lies behind the buffer,
 * that is, when the triangle is hidden by the occluders.
 */
public class Rasterizer {
   final OcclusionCuller culler;
   int passMode;
   int fillCount;

   Rasterizer(OcclusionCuller culler) {
      this.culler = culler;
   }

   /**
    * Screen y, then screen x, then depth of the three corners. Cells are sampled at their integer
    * coordinates and the depth is interpolated linearly across the triangle.
    */
   boolean rasterizeTriangle(int y1, int y2, int y3, int x1, int x2, int x3, int z1, int z2, int z3) {
      int width = this.culler.bufferWidth;
      int height = this.culler.bufferHeight;
      int[] depthBuffer = this.culler.depthBuffer;
      long area = (long) (x2 - x1) * (y3 - y1) - (long) (x3 - x1) * (y2 - y1);
      if (area == 0L || depthBuffer == null) {
         return true;
      }
      int minX = Math.max(0, Math.min(x1, Math.min(x2, x3)));
      int maxX = Math.min(width - 1, Math.max(x1, Math.max(x2, x3)));
      int minY = Math.max(0, Math.min(y1, Math.min(y2, y3)));
      int maxY = Math.min(height - 1, Math.max(y1, Math.max(y2, y3)));
      for (int y = minY; y <= maxY; y++) {
         for (int x = minX; x <= maxX; x++) {
            // Edge weights of the cell against the three edges; all share the sign of area
            // inside the triangle.
            long w1 = (long) (x3 - x2) * (y - y2) - (long) (y3 - y2) * (x - x2);
            long w2 = (long) (x1 - x3) * (y - y3) - (long) (y1 - y3) * (x - x3);
            long w3 = (long) (x2 - x1) * (y - y1) - (long) (y2 - y1) * (x - x1);
            if (area < 0L) {
               w1 = -w1;
               w2 = -w2;
               w3 = -w3;
            }
            if (w1 < 0L || w2 < 0L || w3 < 0L) {
               continue;
            }
            int depth = (int) ((w1 * z1 + w2 * z2 + w3 * z3) / Math.abs(area));
            int cell = y * width + x;
            if (this.passMode == 1) {
               if (depth < depthBuffer[cell]) {
                  depthBuffer[cell] = depth;
                  this.fillCount++;
               }
            } else if (depth < depthBuffer[cell]) {
               return false;
            }
         }
      }
      return true;
   }
}
