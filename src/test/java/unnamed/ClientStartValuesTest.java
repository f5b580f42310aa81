/*
 * Checks three start-up values: camera interpolation with no path leaves cameraProgress unchanged,
 * a chat record outside a cutscene executes without throwing, and a loaded component's server
 * flags are found in client.widgetSettings.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import org.junit.jupiter.api.Test;

class ClientStartValuesTest {
   @Test
   void cameraInterpolationBeforeAnyPathIsSetDoesNothing() {
      int progress = client.cameraProgress;
      assertDoesNotThrow(() -> ClientOps2.interpolateCamera(1733775583)); // Input.resetWorldState's call at scene mode 0
      // The progress must still equal the value read before the call, so no interpolation step
      // ran.
      assertEquals(progress, client.cameraProgress);
   }

   @Test
   void chatRecordOutsideACutsceneRunsNoScript() {
      Checksum record = new Checksum(new ByteStream(new byte[] {'h', 'i', 0, 0, 5}));
      assertDoesNotThrow(record::execute); // before: runs clientscript 0 (Archives.clientScripts unset here: throws)
   }

   @Test
   void serverFlagsOfALoadedComponentAreFound() {
      Actor component = new Actor(); // as PlayerSlot.loadGroup makes it
      component.id = 1162249395 * ((548 << 16) + 7);
      FlagSet server = new FlagSet(1 << 21, -1);
      client.widgetSettings.put(server, ((long) ((548 << 16) + 7) << 32) - 1); // WIDGET_EVENT_FLAGS, slot -1
      assertSame(server, client.getWidgetConfig(component));
   }
}
