package unnamed;

/**
 * The world that the client shows: the loaded map region with its size, base tile, planes, tile
 * grid, collision maps, location types and scene (client.world and the client fields that hold it
 * under other names). Its members are the ones that the files call on those fields; they are
 * added as their callers are worked through.
 */
public class GameContext {
}
