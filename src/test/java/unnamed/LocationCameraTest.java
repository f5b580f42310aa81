package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import org.junit.jupiter.api.Test;

/**
 * A location's draw takes a transform of its own from the device, as its twins do (ClientHooksAlt's
 * createCamera, NpcEntity's newCamera, ActorEntity's getTempTransform, GroundSceneryObject's
 * getTempCamera: copy the entity's transform, offset it, draw), and leaves the camera that
 * setCamera set (the view) as it was.
 */
class LocationCameraTest {

    @Test
    void locationDrawLeavesTheViewCamera() throws Exception {
        CanvasRenderer device = Blank.of(CanvasRenderer.class);
        Decor view = new Decor();
        view.setTranslation(0.0F, 256.0F, 0.0F);
        device.setCamera(view);
        Decor[] drawnWith = new Decor[1];
        SceneLocation2 location = Blank.of(SceneLocation2.class);
        location.model = new ModelOperationNamesTest.DeviceModel(0, 0, false) {
            @Override public void draw(Decor camera, Transform slot, int flags) { drawnWith[0] = camera; }
        };
        location.rotation = new Decor();
        location.rotation.setTranslation(1000.0F, 0.0F, 2000.0F);
        location.rotationDirty = false;
        location.primaryHeight = 8;
        location.secondaryHeight = 16;
        location.tileObjects = new TileSlot[1];
        TileLocation definition = Blank.of(TileLocation.class);
        location.locationSource = new DefinitionCache3(null, null, false, null, null) {
            @Override public TileLocation loadEntryWithFlags(int id, int unused) { return definition; }
        };

        location.getTileRender(device, (byte) 0);

        assertNotSame(view, drawnWith[0]);
        assertEquals(1008.0F, drawnWith[0].tx);
        assertEquals(2016.0F, drawnWith[0].tz);
        assertEquals(view, device.getCamera());
        assertEquals(0.0F, view.tx);
        assertEquals(256.0F, view.ty);
        assertEquals(0.0F, view.tz);
    }
}
