package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Projection.projectEntity projects an entity at its ground position (x, z), as ActorEntity places it. */
class ProjectionGroundAxisTest {

    @Test
    void entityInTheMiddleOfTheMapIsProjectedAtItsTile() throws Exception {
        GameContext mapGrid = client.mapGrid;
        GameContext worldView = client.worldView;
        RenderDevice drawer = ClientUtils.drawer;
        try {
            project();
        } finally {
            client.mapGrid = mapGrid;
            client.worldView = worldView;
            if (ClientUtils.drawer != drawer) {
                ClientUtils.drawer.dispose((byte) 0);
            }
            ClientUtils.drawer = drawer;
        }
    }

    static void project() throws Exception {
        GameContext map = new GameContext();
        map.sizeX = 104;
        map.sizeY = 104;
        client.mapGrid = map;
        client.worldView = map;
        float[] seen = { -1, -1, -1 };
        ClientUtils.drawer = new CanvasRenderer(null, null, null, 8, 8) {
            @Override
            public void projectPoint(float x, float y, float z, float[] out) {
                seen[0] = x; seen[1] = y; seen[2] = z;
                out[0] = 10; out[1] = 20;
            }
        };
        ActorEntity player = Blank.of(ActorEntity.class);
        player.localMatrix = new Placement();
        // tile (50, 40), size 1: ActorEntity's moves set position.x and position.z, y is the height
        player.getTransform().position.x = 50 * 512 + 256;
        player.getTransform().position.z = 40 * 512 + 256;
        Projection.projectEntity(player, 100, false, (byte) -46);
        assertEquals(40 * 512 + 256, seen[2]);
        assertEquals(-100, seen[1]);
        assertEquals(10, client.projectedPoint[0]);
    }
}
