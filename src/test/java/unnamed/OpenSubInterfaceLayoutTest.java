/*
 * Checks that opening an interface group into a component lays out its top component to that
 * component's size. The test puts two groups into the shared frameBuffers and
 * DefinitionCache3.flags tables, opens group 20 into component 10 << 16, and reads the size back.
 * Fields kept at construction put both tables back after each test, and the test also clears the
 * open interfaces.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** An interface opened into a component is laid out to that component's size, as a moved one is. */
class OpenSubInterfaceLayoutTest {
   private final Flags[] frameBuffers = LookupTables.frameBuffers;
   private final boolean[] loaded = DefinitionCache3.flags;

   @AfterEach
   void restore() {
      LookupTables.frameBuffers = this.frameBuffers;
      DefinitionCache3.flags = this.loaded;
      client.openInterfaces.clear(0);
   }

   @Test
   void openedGroupFillsItsMount() {
      LookupTables.frameBuffers = new Flags[64];
      DefinitionCache3.flags = new boolean[64];
      Actor mount = new Actor();
      mount.id = (10 << 16) * 1162249395;          // read * -1301034373
      mount.parentId = 2072120961;                  // -1 (read * 424660607)
      mount.width = 200 * -1046512041;              // read * -1840493209
      mount.height = 100 * -564756397;              // read * 849069019
      LookupTables.frameBuffers[10] = new Flags(false, new Actor[] { mount });
      DefinitionCache3.flags[10] = true;
      Actor top = new Actor();
      top.id = (20 << 16) * 1162249395;
      top.parentId = 2072120961;
      top.type = 136423609;                         // 5, not a container (read * -747285587)
      top.widthMode = 1;                            // parent size minus rawWidth (0)
      top.heightMode = 1;
      LookupTables.frameBuffers[20] = new Flags(false, new Actor[] { top });
      DefinitionCache3.flags[20] = true;
      // The target 10 << 16 matches mount's stored id, so group 20 is laid out against mount's 200
      // by 100 box.
      ObjectSpawner.openSubInterface(10 << 16, new LinkedNode2(20, 0), null, false, 2080385536);
      // With mode 1 and raw width 0, the width is 200 - 0 = 200, read back with the multiplier
      // noted where mount's width is set.
      assertEquals(200, top.width * -1840493209);
      assertEquals(100, top.height * 849069019);
   }
}
