package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * A component that a script creates holds no item, no sprite group, no animated sprite and no model
 * animation until an op sets one (none is -1, as the first-commit loader check in GameLoader takes it).
 */
class DynamicComponentDefaultsTest {
   private final Flags[] frameBuffers = LookupTables.frameBuffers;

   @AfterEach
   void restoreTheInterfaces() {
      LookupTables.frameBuffers = this.frameBuffers;
   }

   /** Creates a child of the given type under layer 30 as the create op does; returns its group. */
   private static Flags createChild(int type, ScriptState3 state) {
      LookupTables.frameBuffers = new Flags[100];
      Actor layer = new Actor();
      layer.id = (30 << 16) * 1162249395;
      layer.parentId = 2072120961;
      layer.childIndex = -1 * -1800479749;
      Flags group = new Flags(false, new Actor[] { layer });
      LookupTables.frameBuffers[30] = group;
      LinkedNode2.appendChildNode(group, 0, type, 0, true, state, (byte) 0);
      return group;
   }

   @Test
   void createdComponentHasNoItemNoSpriteGroupAndNoAnimatedSprite() {
      ScriptState3 state = new ScriptState3();
      Flags group = createChild(5, state);
      Actor child = state.primary.node;
      // the graphic getter (aie.qd) pushes no group, and the draw's last fallback loads none
      state.usePrimary = true;
      CycleState.pushItemCount(state, 0);
      assertEquals(-1, state.intStack[(state.intSp -= -1276300559) * 1459453457]);
      assertNull(child.loadSprite(null, 0));
      // the sprite op: the renderer must now draw sprite 777, not animated sprite 0
      state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 777;
      PacketSender.applyMovement(child, group, state, 0);
      assertTrue(child.firstScriptValue * 1611915749 < 0);
      state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 30 << 16;
      ComponentOpForms.pushItemIdById(state, 0);
      assertEquals(-1, state.intStack[(state.intSp -= -1276300559) * 1459453457]);
   }

   @Test
   void createdModelComponentPlaysNoAnimation() {
      ScriptState3 state = new ScriptState3();
      Flags group = createChild(6, state);
      // the interface walk that starts each model component's animation (sequence 0 is a real one)
      WidgetScriptOps.refreshChildWidgets(group.children, -1, 30372927);
      assertNull(state.primary.node.animation);
   }
}
