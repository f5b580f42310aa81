/*
 * Checks BoundingSphere.contains, which needs a point inside the inclusive box, given as offsets
 * from the centre, and strictly inside the circle of the given radius in x and z, y playing no
 * part in the circle.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BoundingSphereTest {
   @Test
   void containsLimitsTheBoxOnEveryAxisAndTheCircleInXAndZOnly() {
      BoundingSphere area = new BoundingSphere(100, 50, 200, 10, -10, 10, -5, 5, -10, 10);
      assertTrue(area.contains(100, 55, 200));
      assertTrue(area.contains(109, 50, 200));
      assertFalse(area.contains(100, 56, 200), "y past the box");
      assertFalse(area.contains(110, 50, 200), "on the circle is outside");
      // dx = dz = 8 gives 64 + 64 = 128, over the radius squared of 100.
      assertFalse(area.contains(108, 50, 208), "inside the box, outside the circle");
      BoundingSphere box = new BoundingSphere(100, 50, 200, 10, -5, 5, -5, 5, -5, 5); // a box inside the circle
      // Here dx = dz = -5 gives 50 < 100, so only the box decides.
      assertTrue(box.contains(95, 45, 195), "the box is inclusive: its min corner is in");
      assertTrue(box.contains(105, 55, 205), "and its max corner");
      assertFalse(box.contains(94, 50, 200), "x below the box, inside the circle");
      assertFalse(box.contains(106, 50, 200), "x above the box");
      assertFalse(box.contains(100, 44, 200), "y below the box");
      assertFalse(box.contains(100, 50, 194), "z below the box");
      assertFalse(box.contains(100, 50, 206), "z above the box");
   }
}
