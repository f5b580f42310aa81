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
      assertFalse(area.contains(108, 50, 208), "inside the box, outside the circle");
   }
}
