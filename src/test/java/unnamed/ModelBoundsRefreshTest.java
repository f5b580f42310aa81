package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The scene's model bounds are built once (first-commit NodeList.buildRecord) and refreshed on later
 * passes in place (Definition2.applyModelSettings) from the same model and placement: both must give
 * the same bounds, which OcclusionCuller's visibility and contains tests read.
 */
class ModelBoundsRefreshTest {
   /** A model whose seven bound values all differ, so any change of order shows. */
   static class SevenValueModel extends ModelOperationNamesTest.DeviceModel {
      SevenValueModel() { super(0, 0, false); }
      public int getCenterX() { return 11; }
      public int getCenterY() { return -20; }
      public int getCenterZ() { return 30; }
      public int getRadius() { return -40; }
      public int getExtentX() { return 50; }
      public int getExtentY() { return -60; }
      public int getExtentZ() { return 70; }
      public int getMinX() { return 1; }
      public int getMaxX() { return 2; }
      public int getMinY() { return 3; }
      public int getMaxY() { return 4; }
      public int getMinZ() { return 5; }
      public int getMaxZ() { return 6; }
   }

   static int[] fields(BoundingSphere b) {
      return new int[] {b.baseX, b.baseY, b.baseZ, b.radiusSquared, b.minX, b.maxX, b.minY, b.maxY, b.minZ, b.maxZ};
   }

   @Test
   void laterPassRefreshGivesTheBoundsOfTheFirstBuild() {
      SevenValueModel model = new SevenValueModel();
      BoundingSphere built = NodeList.buildRecord(1000, 500, 2000, model, -138008101);
      BoundingSphere refreshed = NodeList.buildRecord(0, 0, 0, model, -138008101);
      Definition2.applyModelSettings(refreshed, 1000, 500, 2000, model, -1427141055);
      assertEquals(java.util.Arrays.toString(fields(built)), java.util.Arrays.toString(fields(refreshed)));
   }
}
