/*
 * Mirrors a CacheNode2 source. It copies the source's three origin values, each times a fixed
 * multiplier. When the source has a payload, it also projects the target type's offsets into the
 * shared tempVector and keeps its x and z as angleX and angleZ. The constructor resolves the
 * target once from the source and then refreshes. The five refresh methods do the same work, and
 * only refreshFromSource wraps failures.
 */
package unnamed;

public class ParticleInstance extends CacheNode {

    /**
     * Shared by every instance. When a refresh finds a null payload, it reads whatever an earlier
     * projection left here, or zeros before any projection.
     */
    static float[] tempVector = new float[3];
    int originX;
    final CacheNode2 source;
    int originY;
    int originZ;
    float angleX;
    float angleZ;
    final ParticleType target;

    void refreshFromSource(byte dummy) {
        try {
            originX = source.count * -911112403;
            originY = -1221645331 * source.tail;
            originZ = source.index * -147730963;
            if (null != source.payload) {
                // The target's offsets are multiplied by fixed constants before projecting into
                // tempVector.
                source.payload.project(-797697125 * target.offsetX, 1194193501 * target.offsetY, 1550739169 * target.scaleZ, tempVector);
            }
            angleX = tempVector[0];
            angleZ = tempVector[2];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("agp.t(").append(')').toString());
        }
    }

    /**
     * Same as refreshFromSource, but failures propagate unwrapped.
     */
    void refresh() {
        originX = source.count * -911112403;
        originY = -1221645331 * source.tail;
        originZ = source.index * -147730963;
        if (null != source.payload) {
            source.payload.project(-797697125 * target.offsetX, 1194193501 * target.offsetY, 1550739169 * target.scaleZ, tempVector);
        }
        angleX = tempVector[0];
        angleZ = tempVector[2];
    }

    /**
     * Same as refresh.
     */
    void update() {
        originX = source.count * -911112403;
        originY = -1221645331 * source.tail;
        originZ = source.index * -147730963;
        if (null != source.payload) {
            source.payload.project(-797697125 * target.offsetX, 1194193501 * target.offsetY, 1550739169 * target.scaleZ, tempVector);
        }
        angleX = tempVector[0];
        angleZ = tempVector[2];
    }

    /**
     * Same as refresh.
     */
    void sync() {
        originX = source.count * -911112403;
        originY = -1221645331 * source.tail;
        originZ = source.index * -147730963;
        if (null != source.payload) {
            source.payload.project(-797697125 * target.offsetX, 1194193501 * target.offsetY, 1550739169 * target.scaleZ, tempVector);
        }
        angleX = tempVector[0];
        angleZ = tempVector[2];
    }

    /**
     * Same as refresh.
     */
    void reload() {
        originX = source.count * -911112403;
        originY = -1221645331 * source.tail;
        originZ = source.index * -147730963;
        if (null != source.payload) {
            source.payload.project(-797697125 * target.offsetX, 1194193501 * target.offsetY, 1550739169 * target.scaleZ, tempVector);
        }
        angleX = tempVector[0];
        angleZ = tempVector[2];
    }

    ParticleInstance(CacheNode2 source, Scene scene) {
        try {
            this.source = source;
            this.target = this.source.findEntry(1056685811);
            // Must run after source and target are assigned, since the refresh reads both.
            refreshFromSource((byte) 4);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("agp.<init>(").append(')').toString());
        }
    }

    /**
     * In either special game state the interface is reset. Otherwise the game connection's socket
     * is kept (PixelBlend shuts it down once the client leaves state 9), the connection lets go of
     * it, and the client moves to state 9.
     */
    static final void checkLoginState(int i) {
        try {
            // The decoded gameState is tested by two separate predicates, and either one leads to
            // logout.
            if (ParticleType.isSpecialKind(999126357 * client.gameState, 688147378)
                    || ErrorWrapper.isSpecialType(999126357 * client.gameState, 984285256))
                Disconnector.logout(false, 1618532805);
            else {
                // The writer is fetched before clearAndDetach, so it is read while the connection
                // still holds it.
                EntryDecoder2.handler = client.connection.getWriter((byte) 1);
                client.connection.clearAndDetach(938498038);
                PixelBlend.updateClientState(9, 1921886828);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("agp.fm(").append(')').toString());
        }
    }
}
