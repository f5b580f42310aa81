package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A script op on the top layer of a mounted interface keeps it laid out in its mount. */
class MountedLayoutTest {
   private final Flags[] frameBuffers = LookupTables.frameBuffers;
   private final int screenWidth = ScaleFloatSource.pendingCount;
   private final int screenHeight = RecordDefinition.counter;

   @AfterEach
   void restoreTheInterfaceState() {
      LookupTables.frameBuffers = this.frameBuffers;
      ScaleFloatSource.pendingCount = this.screenWidth;
      RecordDefinition.counter = this.screenHeight;
      client.openInterfaces.clear(0);
   }

   @Test
   void colourOpKeepsMountedLayerInItsMount() {
      ScaleFloatSource.pendingCount = 1000 * -929386525; // read * -529003061
      RecordDefinition.counter = 800 * 512215091; // read * -1486327045
      LookupTables.frameBuffers = new Flags[100];
      Actor mount = new Actor();
      mount.id = (10 << 16 | 1) * 1162249395;
      mount.parentId = 2072120961; // -1 (read * 424660607)
      mount.childIndex = -1 * -1800479749;
      mount.width = 200 * -1046512041;
      mount.height = 100 * -564756397;
      Actor root = new Actor();
      root.id = (10 << 16) * 1162249395;
      LookupTables.frameBuffers[10] = new Flags(false, new Actor[] { root, mount });
      Actor top = new Actor();
      top.id = (20 << 16) * 1162249395;
      top.parentId = 2072120961;
      top.childIndex = -1 * -1800479749;
      top.rawWidth = 8192 * -2016804103; // width mode 2: half the parent
      top.widthMode = 2;
      top.rawHeight = 50 * 1347088801;
      top.xMode = 1; // centred
      Flags sub = new Flags(false, new Actor[] { top });
      LookupTables.frameBuffers[20] = sub;
      client.openInterfaces.put(new LinkedNode2(20, 0), (long) (10 << 16 | 1)); // as ObjectSpawner.openSubInterface keeps it
      LocationData.refreshLocation(sub, top, 0);
      assertEquals(100, top.width * -1840493209);
      assertEquals(50, top.x * -1499248673);
      ScriptState3 state = new ScriptState3();
      state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0xff0000;
      FileLoader2.applyPlacement(top, sub, state, (byte) 0);
      assertEquals(100, top.width * -1840493209);
      assertEquals(50, top.x * -1499248673);
   }
   /**
    * The colour and tint ops change nothing the layout reads: a child that the frame's walk laid
    * out against its parent's scroll width (BackgroundInputBuffer.redrawComponent) keeps its size.
    */
   @Test
   void colourAndTintOpsLeaveTheLayoutAlone() {
      Actor child = new Actor();
      child.rawWidth = 8192 * -2016804103; // width mode 2: half the parent's scroll width, 150
      child.widthMode = 2;
      child.width = 150 * -1046512041;
      Flags flags = mountInScrolledParent(child);
      ScriptState3 state = new ScriptState3();
      state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0xff0000;
      FileLoader2.applyPlacement(child, flags, state, (byte) 0);
      assertEquals(0xff0000, child.color * 1013151869);
      assertEquals(150, child.width * -1840493209);
      for (int i = 0; i < 4; i++) {
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = i + 1;
      }
      ScreenRegion.applyRectLayout(child, flags, state, 0);
      assertEquals(4, child.tintAmount * -229031097);
      assertEquals(150, child.width * -1840493209);
   }
   /**
    * The sprite offset op (SlotMode.setPosition) sets values only the animated sprite's draw reads:
    * a child that the frame's walk placed against its parent's scroll width keeps its place.
    */
   @Test
   void spriteOffsetOpLeavesThePlaceAlone() {
      Actor child = new Actor();
      child.xMode = 1; // centred: (300 - 50) / 2 in the walk
      child.width = 50 * -1046512041;
      child.x = 125 * 8336415; // read * -1499248673
      Flags flags = mountInScrolledParent(child);
      ScriptState3 state = new ScriptState3();
      state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 3;
      state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 4;
      SlotMode.setPosition(child, flags, state, (short) 0);
      assertEquals(3, child.positionX * 277386797);
      assertEquals(125, child.x * -1499248673);
   }

   /** Mounts child as component 1 of interface 30, under a parent 100 wide whose scroll width is 300. */
   static Flags mountInScrolledParent(Actor child) {
      LookupTables.frameBuffers = new Flags[100];
      Actor parent = new Actor();
      parent.id = (30 << 16) * 1162249395;
      parent.parentId = 2072120961;
      parent.width = 100 * -1046512041;
      parent.scrollWidth = 300 * 1579009463; // read * 604841991
      child.id = (30 << 16 | 1) * 1162249395;
      child.parentId = (30 << 16) * -2072120961;
      Flags flags = new Flags(false, new Actor[] { parent, child });
      LookupTables.frameBuffers[30] = flags;
      return flags;
   }
}
