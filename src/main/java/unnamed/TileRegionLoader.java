/*
 * Reads a count and then seven values per entry into parallel arrays, and expands them into a
 * table stored in client.cameraPaths at the given index. Each entry gives two table rows, a base
 * point and an offset point, and the two rows share the entry's plane flags. The class also loads
 * ParticleConfig definitions through their cache and clears both ModelBuilder2 model caches.
 */
package unnamed;

public class TileRegionLoader {

    final int[] flagsA;

    final int[] flagsB;

    final int[] baseY;

    final int[] planeFlags;

    final int[] offsetX;

    final int[] baseX;

    final int[] offsetY;

    static ObjectDefLoader regionCache;

    void buildTilesSafe(int index, byte mode) {
        try {
            // Row 2i is the base point and row 2i+1 the offset point, with columns x, flags, y,
            // plane. Example: 3 entries give a 6 × 4 table, and 0 entries give an empty one.
            int[][] tiles = new int[baseX.length << 1][4];
            for (int i = 0; i < baseX.length; i++) {
                tiles[i * 2][0] = baseX[i];
                tiles[2 * i][1] = flagsA[i];
                tiles[i * 2][2] = baseY[i];
                tiles[2 * i][3] = planeFlags[i];
                tiles[1 + 2 * i][0] = offsetX[i];
                tiles[i * 2 + 1][1] = flagsB[i];
                tiles[1 + i * 2][2] = offsetY[i];
                tiles[1 + i * 2][3] = planeFlags[i];
            }
            client.cameraPaths[index] = tiles;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ez.t(" + ')');
        }
    }

    /**
     * The read order (base x, base y, flagsA, offset x, offset y, flagsB, plane) must match the
     * stream; it is not the order the fields are declared in.
     */
    TileRegionLoader(ByteStream stream) {
        try {
            int count = stream.readSmart(2049351475);
            baseX = new int[count];
            flagsA = new int[count];
            baseY = new int[count];
            planeFlags = new int[count];
            offsetX = new int[count];
            flagsB = new int[count];
            offsetY = new int[count];
            for (int i = 0; i < count; i++) {
                // Subtracting 5120 maps the unsigned 0 to 65535 onto -5120 to 60415. Example: 5125
                // becomes 5.
                baseX[i] = stream.readUnsignedShort(-1889040551) - 5120;
                baseY[i] = stream.readUnsignedShort(-1889040551) - 5120;
                flagsA[i] = stream.readShortSigned4(861955327);
                offsetX[i] = stream.readUnsignedShort(-1889040551) - 5120;
                offsetY[i] = stream.readUnsignedShort(-1889040551) - 5120;
                flagsB[i] = stream.readShortSigned4(861955327);
                planeFlags[i] = stream.readShortSigned4(861955327);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ez.<init>(" + ')');
        }
    }

    /**
     * Same table as buildTilesSafe, without the exception wrapping.
     */
    void buildTiles(int index) {
        int[][] tiles = new int[baseX.length << 1][4];
        for (int i = 0; i < baseX.length; i++) {
            tiles[i * 2][0] = baseX[i];
            tiles[2 * i][1] = flagsA[i];
            tiles[i * 2][2] = baseY[i];
            tiles[2 * i][3] = planeFlags[i];
            tiles[1 + 2 * i][0] = offsetX[i];
            tiles[i * 2 + 1][1] = flagsB[i];
            tiles[1 + i * 2][2] = offsetY[i];
            tiles[1 + i * 2][3] = planeFlags[i];
        }
        client.cameraPaths[index] = tiles;
    }

    public static ParticleConfig loadDefinition(int id, int unused) {
        try {
            ParticleConfig config = (ParticleConfig) ParticleConfig.definitionCache.get(id);
            if (config != null) {
                return config;
            }
            // Missing data still gives a config, with defaults, and it is cached. So an absent id
            // is also read only once while it stays cached.
            byte[] data = NameHash.handler.getFile(0, id, -1776614562);
            ParticleConfig config2 = new ParticleConfig();
            if (data != null) {
                config2.readOpcodes(new ByteStream(data), 266559050);
            }
            // recalculate runs before the config is cached, so every cached config has been
            // recalculated.
            config2.recalculate(-1931052341);
            ParticleConfig.definitionCache.put(config2, id);
            return config2;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ez.b(" + ')');
        }
    }

    public static void releaseLocks(int unused) {
        try {
            // Each cache is cleared under its own lock, one after the other, so the two locks are
            // never held together.
            synchronized (ModelBuilder2.largeModelCache) {
                ModelBuilder2.largeModelCache.clear(126250349);
            }
            synchronized (ModelBuilder2.smallModelCache) {
                ModelBuilder2.smallModelCache.clear(126250349);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ez.f(" + ')');
        }
    }

}
