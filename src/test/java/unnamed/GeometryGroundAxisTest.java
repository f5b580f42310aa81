/*
 * Checks that camera focus, overhead projection, tile lookup and projectile aiming read an actor's
 * ground position from x and z, with y as the height. One test saves the client statics it
 * touches, installs a 104x104 map as both mapGrid and worldView, and runs three static checks in
 * turn. Each check builds its own actor through actorOnTile. The finally block puts every saved
 * static back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** First-commit readers of an entity's position take its ground row from Geometry.z, as ActorEntity places it (y is the height). */
class GeometryGroundAxisTest {

    /**
     * getDeclaredField looks only at the owner's runtime class, so the named field must be
     * declared there and not in a superclass, or NoSuchFieldException is thrown.
     */
    static void set(Object owner, String name, Object value) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /** An actor standing on tile (50, 40) at height -300. */
    static ActorEntity actorOnTile() throws Exception {
        ActorEntity actor = Blank.of(ActorEntity.class);
        actor.localMatrix = new Placement();
        // Tile coordinates times 512 plus 256 give the tile centre: x 25856 for tile 50 and z
        // 20736 for row 40, while y holds -300 as a height.
        actor.getTransform().position.x = 50 * 512 + 256;
        actor.getTransform().position.y = -300;
        actor.getTransform().position.z = 40 * 512 + 256;
        actor.viewRadiusRaw = -533566205;
        return actor;
    }

    /**
     * The 104 by 104 size matches the tiles array built in actorIsFoundOnItsTile.
     */
    static GameContext map() {
        GameContext map = new GameContext();
        map.sizeX = 104;
        map.sizeY = 104;
        return map;
    }

    @Test
    void positionReadersUseTheGroundRow() throws Exception {
        GameContext mapGrid = client.mapGrid, worldView = client.worldView, sceneHolder = client.sceneHolder, mapData = client.mapData;
        RenderDevice drawer = ClientUtils.drawer;
        float[] projected = client.projectedPoint.clone();
        ActorEntity player0 = client.players[0];
        int localIndex = client.localIndex, currentTick = client.currentTick;
        NodeList projectiles = client.projectiles;
        try {
            // mapGrid and worldView share one map instance for the whole test.
            client.mapGrid = client.worldView = map();
            focusCameraProjectsTheActorsTile();
            actorIsFoundOnItsTile();
            projectileIsAimedAtTheTargetsRow();
        } finally {
            client.mapGrid = mapGrid;
            client.worldView = worldView;
            client.sceneHolder = sceneHolder;
            client.mapData = mapData;
            // A check installs its own CanvasRenderer. It is disposed only when it differs from
            // the saved one, so the original drawer is not disposed.
            if (ClientUtils.drawer != drawer) {
                ClientUtils.drawer.dispose((byte) 0);
            }
            ClientUtils.drawer = drawer;
            System.arraycopy(projected, 0, client.projectedPoint, 0, projected.length);
            client.players[0] = player0;
            client.localIndex = localIndex;
            client.currentTick = currentTick;
            client.projectiles = projectiles;
        }
    }

    /**
     * PositionOp.focusCamera and Projection.projectEntity (the overhead names, chat and hitsplats)
     * hand drawCameraTile the ground position (x, z).
     */
    static void focusCameraProjectsTheActorsTile() throws Exception {
        // Starting at -1 shows whether projectPoint was called at all and which axes it received.
        float[] seen = { -1, -1, -1 };
        // The overridden projectPoint records the world point and answers a fixed screen point of
        // (10, 20).
        ClientUtils.drawer = new CanvasRenderer(null, null, null, 8, 8) {
            @Override
            public void projectPoint(float x, float y, float z, float[] out) {
                seen[0] = x; seen[1] = y; seen[2] = z;
                out[0] = 10; out[1] = 20;
            }
        };
        PositionOp.focusCamera(actorOnTile(), 0, false, false, (short) 0);
        assertEquals(50 * 512 + 256, seen[0]);
        assertEquals(40 * 512 + 256, seen[2]);
        // projectedPoint[0] is 10, so focusCamera copied the device's answer into
        // client.projectedPoint.
        assertEquals(10, client.projectedPoint[0]);
        // Resetting z makes the next assertion prove that projectEntity called projectPoint
        // itself.
        seen[2] = -1;
        Projection.projectEntity(actorOnTile(), 100, false, (byte) -46);
        assertEquals(40 * 512 + 256, seen[2]);
        // The height argument 100 arrives as y -100, not as the actor's -300.
        assertEquals(-100, seen[1]);
    }

    /** DefinitionCache3.findLargestObjectAt compares an entity's bounds with the tile's (x, y) index of tiles[plane][x][y]. */
    static void actorIsFoundOnItsTile() throws Exception {
        ActorEntity actor = actorOnTile();
        TileGrid grid = Blank.of(TileGrid.class);
        grid.tiles = new TileCell[1][104][104];
        TileCell cell = Blank.of(TileCell.class);
        cell.owner = Blank.of(PooledNode.class);
        cell.owner.state = actor;
        // The cell sits at tiles[0][50][40], the actor's tile x and its z row, so the lookup must
        // return this same actor instance.
        grid.tiles[0][50][40] = cell;
        client.sceneHolder = map();
        client.sceneHolder.tileGrid = grid;
        assertSame(actor, DefinitionCache3.findLargestObjectAt(0, 50, 40, (byte) 0));
    }

    /** The scene layer the projectile tick re-adds a projectile to. */
    static class Layer extends TileGrid {
        Layer() {
            super(null, 0, 0, 0, 0, 0, false, false);
        }

        @Override
        public boolean addEntry(Actor2 actor, boolean movable, int unused) {
            // Answering true lets the projectile tick re-add the projectile without a real scene
            // grid.
            return true;
        }
    }

    /** ServerConfig.updateProjectiles aims at the target's (x, z): Projectile.aim's second argument is targetZ. */
    static void projectileIsAimedAtTheTargetsRow() throws Exception {
        client.mapData = new GameContext();
        client.mapData.tileGrid = Blank.of(Layer.class);
        client.mapData.sizeX = 104;
        client.mapData.sizeY = 104;
        // Player slot 0, the projectile's target, stands at x 25856 and z 20736.
        client.players[0] = actorOnTile();
        client.localIndex = 5 * Blank.inverse(-1520757137);
        client.currentTick = 10;
        Projectile projectile = Blank.of(Projectile.class);
        projectile.localMatrix = new Placement();
        // Same x as the target, but z is 15616, ten rows short: 20736 minus 15616 is 5120.
        projectile.getTransform().position.x = 50 * 512 + 256;
        projectile.getTransform().position.z = 30 * 512 + 256;
        set(projectile, "startDelay", 30 * Blank.inverse(223599277));
        set(projectile, "duration", -1 * Blank.inverse(579923715)); // target: player slot 0
        set(projectile, "gravity", -1 * Blank.inverse(436941907));
        set(projectile, "animator", Blank.of(ActionState.class));
        client.projectiles = new NodeList();
        client.projectiles.addLast(new SceneRenderer3(projectile), 0);
        // Runs one projectile tick at currentTick 10.
        ServerConfig.updateProjectiles(0);
        // 10 rows (5120 units) in the 21 ticks left: 30 + 1 - 10
        assertEquals(5120.0 / 21, projectile.velocityY, 1e-6);
        // The projectile and target share x, so no sideways speed is expected.
        assertEquals(0.0, projectile.velocityX, 1e-6);
    }
}
