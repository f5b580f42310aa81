package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A projectile whose source is an NPC (a positive source id, the NPC's index + 1) starts from that
 * NPC, as one whose source is a player (-(slot + 1)) starts from the player: trackTarget looks the
 * NPC up in the table that the NPC update fills, as its twins ScriptOps7.queueSprite (client.npcs)
 * and ServerConfig.updateProjectiles (client.npcCache) do.
 */
class ProjectileNpcSourceTest {

    static sun.misc.Unsafe unsafe() throws Exception {
        java.lang.reflect.Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        return (sun.misc.Unsafe) f.get(null);
    }

    @Test
    void npcSourcedProjectileStartsAtTheNpc() throws Exception {
        GameContext[] worlds = { client.world, client.worldView, client.scene, client.npcContext };
        ParamDefinition converter0 = DataType.converter;
        ObjectDefinition5 cacheSlot = ObjectLevelResolver.cacheSlot;
        ResourceCache3 resourceCache = ItemCache.resourceCache;
        ResourceCache4 spotLoader = SpotAnimDefs.loader;
        try {
            fire();
        } finally {
            client.world = worlds[0];
            client.worldView = worlds[1];
            client.scene = worlds[2];
            client.npcContext = worlds[3];
            DataType.converter = converter0;
            ObjectLevelResolver.cacheSlot = cacheSlot;
            ItemCache.resourceCache = resourceCache;
            SpotAnimDefs.loader = spotLoader;
            client.npcTable.clear(0);
            client.projectiles.clear((byte) 0);
        }
    }

    static void fire() throws Exception {
        GameContext world = new GameContext();
        client.world = client.worldView = client.scene = client.npcContext = world;
        world.base = new TileCoord(0, 3200, 3200);
        world.tileSettings = new LightingData(4, 104, 104);
        // The blank defaults that no loading stage builds: the slot count, 12 kit slots, one render animation.
        ParamDefinition converter = (ParamDefinition) unsafe().allocateInstance(ParamDefinition.class);
        converter.decode(new ByteStream(new byte[] {1, 12, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}), (byte) 0);
        DataType.converter = converter;
        ObjectDefinition5 slots = (ObjectDefinition5) unsafe().allocateInstance(ObjectDefinition5.class);
        slots.hasActions = true;
        ObjectLevelResolver.cacheSlot = slots;
        ResourceCache3 anims = (ResourceCache3) unsafe().allocateInstance(ResourceCache3.class);
        EndIndexHolder animCache = new EndIndexHolder(64);
        unsafe().putObject(anims, unsafe().objectFieldOffset(ResourceCache3.class.getDeclaredField("cache")), animCache);
        animCache.put(new ItemFlags(), 0);
        ItemCache.resourceCache = anims;
        // The spot animation 55 (a blank definition).
        ResourceCache4 spots = (ResourceCache4) unsafe().allocateInstance(ResourceCache4.class);
        EndIndexHolder spotCache = new EndIndexHolder(64);
        unsafe().putObject(spots, unsafe().objectFieldOffset(ResourceCache4.class.getDeclaredField("objectCache")), spotCache);
        LocType spot = new LocType();
        spot.context = spots;
        spotCache.put(spot, 55);
        SpotAnimDefs.loader = spots;
        // An actor under index 3 of the NPC table, on tile (14, 18).
        ActorEntity npc = new ActorEntity(world.current(0));
        npc.teleportTo(14, 18, 0);
        client.npcTable.put(new StringNode(npc), 3);
        // Source id 4 (index 3 + 1), fired from tile (10, 15) toward tile (12, 20).
        ScriptOps7.queueSprite(55, 4, 0, 0, 0, 0, 5376, 7936, 6400, 10496, 0, 10, 16, 64, false, -1, 0);
        Projectile projectile = ((SceneRenderer3) client.projectiles.first((byte) 45)).region;
        projectile.trackTarget(0);
        assertEquals(14 * 512 + 256, (int) projectile.getPlacement().position.x);
        assertEquals(18 * 512 + 256, (int) projectile.getPlacement().position.z);
    }
}
