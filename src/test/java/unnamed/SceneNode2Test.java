package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SceneNode2Test {
   private static SceneNode2 childOf(SceneNode2 parent) {
      SceneNode2 child = new SceneNode2();
      child.parentNode = parent;
      child.nextSibling = parent.firstChild;
      parent.firstChild = child;
      return child;
   }

   @Test
   void aChildsWorldMatrixFollowsItsParentAfterTheParentMoves() {
      SceneNode2 parent = new SceneNode2();
      SceneNode2 child = childOf(parent);
      parent.translate(10.0F, 0.0F, 0.0F);
      child.translate(1.0F, 2.0F, 3.0F);
      assertEquals(11.0F, child.getWorldMatrix().position.x);

      parent.translate(20.0F, 0.0F, 0.0F);
      Geometry world = child.getWorldMatrix().position;
      assertEquals(21.0F, world.x, "the parent's move marks the cached child matrix dirty");
      assertEquals(2.0F, world.y);
      assertEquals(3.0F, world.z);
   }

   @Test
   void removingANodeHandsItsChildrenToItsParentAtTheSameWorldPlace() {
      SceneNode2 root = new SceneNode2();
      SceneNode2 middle = childOf(root);
      SceneNode2 leaf = childOf(middle);
      root.translate(100.0F, 0.0F, 0.0F);
      middle.translate(10.0F, 0.0F, 0.0F);
      leaf.translate(1.0F, 0.0F, 0.0F);

      middle.removeFromTree();

      assertEquals(root, leaf.parentNode);
      assertEquals(leaf, root.firstChild);
      assertEquals(111.0F, leaf.getWorldMatrix().position.x);
   }
}
