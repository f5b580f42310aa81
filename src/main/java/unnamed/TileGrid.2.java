package unnamed;
import java.util.HashMap;
import java.util.Iterator;

public class TileGrid {
    LightSource[] lights;
    public final int tileShift;
    final int tileSize;
    final int baseX;
    final RenderDevice drawContext;
    SceneData sceneData;
    int clipBottomPad;
    boolean cullingEnabled;
    public final EnvironmentPass environment;
    public int planeCount;
    public TileCell[][][] altTiles;
    // Per-plane tile grid: [plane][x][y].
    public TileCell[][][] tiles;
    final Actor2[] locations;
    final int locationCapacity;
    public Counter[] baseHeightMaps;
    byte[][] settingsMap;
    public Counter[] activeLayers;
    int cameraTileX;
    short[][] tileValues;
    byte[][] tileFlags;
    boolean[][] visibleCorners;
    final int capacity;
    public final int sizeY;
    byte[][] tileShapes;
    int[][] tileColors;
    final TileGridBase[] entityLinks0;
    int frameCounter;
    public final int sizeX;
    final TileGridBase[] extraLists;
    final boolean lightingEnabled;
    final GroundEffect[] groundEffects;
    int cameraTileY;
    int cameraX;
    int cameraY;
    int cameraZ;
    int renderLevel;
    public Counter[] heightMaps;
    int clipLeftPad;
    final TileGridBase[] alphaLists;
    int clipLeft;
    int clipRight;
    final TileGridBase[] animatedLists;
    int clipTop;
    int clipBottom;
    final int lightCapacity;
    int lightCount;
    boolean[][] visibleTiles;
    int viewRadius;
    public static boolean debugEnabled = true;
    public TaskQueue taskQueue;
    final int[] distanceBuffer;
    HashMap cacheMap;
    // Shared all-true grid used when culling is switched off.
    boolean[][] allVisible;

    /**
     * Walks every tile of every plane. For each tile it links the underlay with its neighbours,
     * then the overlay, then the multi-tile actors, then the floor decor. The overlay is only
     * considered when the underlay passes isInRange.
     */
    public void linkAllEntities() {
        for (int plane = 0; plane < 1185167811 * planeCount; plane++) {
            for (int x = 0; x < -1480492313 * sizeX; x++) {
                for (int y = 0; y < -1705169815 * sizeY; y++) {
                    TileCell tile = tiles[plane][x][y];
                    if (tile != null) {
                        LocObject2 material = tile.material;
                        LocObject2 target = tile.target;
                        if (null != material && material.isInRange(-574947746)) {
                            shadeNeighbours(material, plane, x, y, 1, 1);
                            if (target != null && target.isInRange(-574947746)) {
                                shadeNeighbours(target, plane, x, y, 1, 1);
                                // The overlay is also linked directly to the underlay on the same
                                // tile, at zero offset and with the flag false. This happens only
                                // after both have been linked with their neighbours.
                                target.linkWithOffset(drawContext, material, 0, 0, 0, false, 1332238811);
                                // The overlay is finished before the underlay, so the underlay's
                                // finishLink runs after every link that touches it on this tile.
                                target.finishLink((byte) -75);
                            }
                            material.finishLink((byte) -45);
                        }
                        for (PooledNode node = tile.owner; node != null; node = node.next) {
                            Actor2 actor = node.state;
                            if (actor != null && actor.isInRange(-574947746)) {
                                // The span is the inclusive tile extent. For example, minX 3 and
                                // maxX 4 give a span of 2.
                                shadeNeighbours(actor, plane, x, y, 1 + (actor.maxX - actor.minX), actor.maxY - actor.minY + 1);
                                actor.finishLink((byte) -54);
                            }
                        }
                        ScenePathEntity transform = tile.transform;
                        if (transform != null && transform.isInRange(-574947746)) {
                            applyShading(transform, plane, x, y, -932362843);
                            transform.finishLink((byte) -20);
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlinks the overlay from its draw list before clearing the tile field. Returns the removed
     * overlay, or null when the tile or overlay is absent. unlinkEntity ignores a null entity.
     */
    public LocObject2 takeOverlay(int plane, int x, int y, int unused) {
        try {
            TileCell tile = tiles[plane][x][y];
            if (null != tile) {
                unlinkEntity(tile.target, 310115212);
                if (tile.target != null) {
                    LocObject2 target = tile.target;
                    tile.target = null;
                    return target;
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.p(").append(')').toString());
        }
    }

    /**
     * Ignores the event and does nothing.
     */
    public void onEvent(CacheFile2 source, byte unused) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.b(").append(')').toString());
        }
    }

    /**
     * Same pattern as takeOverlay, for the tile's rightEdge entity.
     */
    public GridActor takeWallDecor(int plane, int x, int y, int extra) {
        try {
            TileCell tile = tiles[plane][x][y];
            if (tile != null) {
                unlinkEntity(tile.rightEdge, 2102593713);
                if (null != tile.rightEdge) {
                    GridActor rightEdge = tile.rightEdge;
                    tile.rightEdge = null;
                    return rightEdge;
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.ah(").append(')').toString());
        }
    }

    /**
     * Same pattern as takeOverlay, for the tile's floor decor.
     */
    public ScenePathEntity takeFloorDecor(int plane, int x, int y, int extra) {
        try {
            TileCell tile = tiles[plane][x][y];
            if (null == tile) {
                return null;
            }
            unlinkEntity(tile.transform, 1255706366);
            if (null != tile.transform) {
                ScenePathEntity transform = tile.transform;
                tile.transform = null;
                return transform;
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.ao(").append(')').toString());
        }
    }

    // Links the entity with those on the neighbouring tiles of its own plane and the plane above.
    void drawShaded(TileGridBase source, int plane, int x, int y, int spanX, int spanY) {
        boolean firstRow = true;
        int rowStart = x;
        // The scan covers the footprint plus one tile past its far x edge and one row on each side
        // in y. For x 5 with span 1 that is x 5..6, and for y 7 that is y 6..8.
        int rowEnd = spanX + x;
        int colStart = y - 1;
        int colEnd = spanY + y;
        for (int level = plane; level <= plane + 1; level++) {
            // A level equal to the plane-count bound is skipped, so the top plane never looks one
            // plane higher.
            if (planeCount * 1185167811 != level) {
                for (int tileX = rowStart; tileX <= rowEnd; tileX++) {
                    if (tileX >= 0 && tileX < -1480492313 * sizeX) {
                        for (int tileY = colStart; tileY <= colEnd; tileY++) {
                            // On the entity's own plane this filter skips the entity's own
                            // footprint. It keeps only tiles on the far x column, the far y row,
                            // or the row below the footprint excluding column x. On the plane
                            // above every tile in range is used.
                            if (tileY >= 0 && tileY < sizeY * -1705169815 && (!firstRow || tileX >= rowEnd || tileY >= colEnd || tileY < y && x != tileX)) {
                                TileCell tile = tiles[level][tileX][tileY];
                                if (tile != null) {
                                    // Height offset between the two tiles: the average of the
                                    // neighbour's four corner heights minus the average of the
                                    // entity's origin-tile corners. Corners 100, 120, 80, 100
                                    // against 90 each give 100 - 90 = 10. Integer division
                                    // truncates.
                                    int y00 = (heightMaps[level].getRaw(tileX, tileY, (byte) 68) + heightMaps[level].getRaw(tileX + 1, tileY, (byte) 36) + heightMaps[level].getRaw(tileX, tileY + 1, (byte) 115) + heightMaps[level].getRaw(tileX + 1, tileY + 1, (byte) 101)) / 4 - (heightMaps[plane].getRaw(x, y, (byte) 12) + heightMaps[plane].getRaw(x + 1, y, (byte) 97) + heightMaps[plane].getRaw(x, y + 1, (byte) 35) + heightMaps[plane].getRaw(x + 1, y + 1, (byte) 118)) / 4;
                                    LocObject2 material = tile.material;
                                    LocObject2 target = tile.target;
                                    if (null != material && material.isInRange(-574947746)) {
                                        // The horizontal offset is the tile distance times the
                                        // tile-size term, plus a term proportional to (1 - span).
                                        // That second term is zero for a single-tile entity.
                                        source.linkWithOffset(drawContext, material, (tileX - x) * (tileSize * -1543124177) + 984030911 * baseX * (1 - spanX), y00, 984030911 * baseX * (1 - spanY) + (tileY - y) * (tileSize * -1543124177), firstRow, -1411097267);
                                    }
                                    if (target != null && target.isInRange(-574947746)) {
                                        source.linkWithOffset(drawContext, target, (tileX - x) * (tileSize * -1543124177) + 984030911 * baseX * (1 - spanX), y00, 984030911 * baseX * (1 - spanY) + (tileY - y) * (tileSize * -1543124177), firstRow, 644256052);
                                    }
                                    for (PooledNode node = tile.owner; node != null; node = node.next) {
                                        Actor2 actor = node.state;
                                        // An actor appears in the owner list of every tile it
                                        // covers. It is linked only at its min corner tile, or
                                        // where the first scanned column or row cuts through it,
                                        // so a wide actor is not linked once per covered tile.
                                        if (null != actor && actor.isInRange(-574947746) && (actor.minX == tileX || tileX == rowStart) && (actor.minY == tileY || colStart == tileY)) {
                                            int actorW = 1 + (actor.maxX - actor.minX);
                                            int actorH = 1 + (actor.maxY - actor.minY);
                                            source.linkWithOffset(drawContext, actor, (tileSize * -1543124177) * (actor.minX - x) + 984030911 * baseX * (actorW - spanX), y00, (tileSize * -1543124177) * (actor.minY - y) + (actorH - spanY) * (984030911 * baseX), firstRow, 811006079);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Moving to the plane above widens the scan by one column towards -x and lifts the
                // own-plane filter.
                rowStart--;
                firstRow = false;
            }
        }
    }

    public void setCache(HashMap cache) {
        this.cacheMap = cache;
    }

    /**
     * Removes the actor's node from every tile it covers on its own level. Bounds are clamped into
     * the grid first, so an actor that partly overhangs the edge is still cleaned up. Pass
     * unlinked as true when the actor has already left its draw list.
     */
    void removeLocation(Actor2 actor, boolean unlinked, int extra) {
        try {
            int minX = Math.min(-1480492313 * sizeX - 1, Math.max(0, actor.minX));
            int maxX = Math.min(-1480492313 * sizeX - 1, Math.max(0, actor.maxX));
            int minY = Math.min(-1705169815 * sizeY - 1, Math.max(0, actor.minY));
            int maxY = Math.min(-1705169815 * sizeY - 1, Math.max(0, actor.maxY));
            for (int x = minX; x <= maxX; x++) {
                for (int y = minY; y <= maxY; y++) {
                    TileCell tile = tiles[actor.level][x][y];
                    if (tile != null) {
                        PooledNode node = tile.owner;
                        PooledNode prev = null;
                        while (null != node) {
                            // Only the first node for this actor is removed from each tile and its
                            // node is released. Any duplicate on the same tile stays.
                            if (actor == node.state) {
                                if (prev != null) {
                                    prev.next = node.next;
                                } else {
                                    tile.owner = node.next;
                                }
                                node.release(-1523590561);
                                break;
                            }
                            prev = node;
                            node = node.next;
                        }
                    }
                }
            }
            if (!unlinked) {
                unlinkEntity(actor, 1446569849);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.ak(").append(')').toString());
        }
    }

    // Removes the entity from whichever draw list currently holds it.
    void unlinkEntity(TileGridBase tile, int unused) {
        try {
            if (null == tile) {
                return;
            }
            tile.detach();
            for (int slot = 0; slot < 2; slot++) {
                TileGridBase prev = null;
                TileGridBase cur = alphaLists[slot];
                while (cur != null) {
                    if (tile == cur) {
                        if (prev != null) {
                            prev.linkedTile = cur.linkedTile;
                        } else {
                            alphaLists[slot] = cur.linkedTile;
                        }
                        return;
                    }
                    prev = cur;
                    cur = cur.linkedTile;
                }
                prev = null;
                cur = animatedLists[slot];
                while (cur != null) {
                    if (cur == tile) {
                        if (prev != null) {
                            prev.linkedTile = cur.linkedTile;
                        } else {
                            animatedLists[slot] = cur.linkedTile;
                        }
                        return;
                    }
                    prev = cur;
                    cur = cur.linkedTile;
                }
                prev = null;
                cur = entityLinks0[slot];
                while (cur != null) {
                    if (cur == tile) {
                        if (null != prev) {
                            prev.linkedTile = cur.linkedTile;
                        } else {
                            entityLinks0[slot] = cur.linkedTile;
                        }
                        return;
                    }
                    prev = cur;
                    cur = cur.linkedTile;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.av(").append(')').toString());
        }
    }

    public LocObject2 getUnderlay(int plane, int x, int y, int unused) {
        try {
            TileCell tile = tiles[plane][x][y];
            if (tile == null) {
                return null;
            }
            return tile.material;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.ag(").append(')').toString());
        }
    }

    /**
     * first must not be null, because hasOverlay is called on it unconditionally. second may be
     * null. Nothing happens when tileAt returns no cell.
     */
    public void setTileOverlays(int plane, int x, int y, LocObject2 first, LocObject2 second) {
        TileCell tile = tileAt(plane, x, y, -157918780);
        if (null != tile) {
            tile.material = first;
            tile.target = second;
            // Slot 1 is chosen only when activeLayers is the very same array object as heightMaps,
            // so entities added in that state go to separate lists.
            int slot = activeLayers == heightMaps ? 1 : 0;
            // An entity with an overlay goes to the animated list when isPathOpen holds, otherwise
            // to the alpha list. All others go to entityLinks0. Each is pushed at the head, so
            // lists run newest first.
            if (first.hasOverlay(1919585427)) {
                if (first.isPathOpen(2006675666)) {
                    first.linkedTile = animatedLists[slot];
                    animatedLists[slot] = first;
                } else {
                    first.linkedTile = alphaLists[slot];
                    alphaLists[slot] = first;
                }
            } else {
                first.linkedTile = entityLinks0[slot];
                entityLinks0[slot] = first;
            }
            if (second != null) {
                if (second.hasOverlay(2032882073)) {
                    if (second.isPathOpen(1227347718)) {
                        second.linkedTile = animatedLists[slot];
                        animatedLists[slot] = second;
                    } else {
                        second.linkedTile = alphaLists[slot];
                        alphaLists[slot] = second;
                    }
                } else {
                    second.linkedTile = entityLinks0[slot];
                    entityLinks0[slot] = second;
                }
            }
        }
    }

    public Animator getTileDecor(int plane, int x, int y, int unused) {
        try {
            TileCell tile = tiles[plane][x][y];
            if (null == tile) {
                return null;
            }
            return tile.texture;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.ab(").append(')').toString());
        }
    }

    /**
     * The field is cleared before unlinking. A null decor is returned as null after the no-op
     * unlink.
     */
    public Animator takeTileDecor(int plane, int x, int y) {
        TileCell tile = tiles[plane][x][y];
        if (null == tile) {
            return null;
        }
        Animator texture = tile.texture;
        tile.texture = null;
        unlinkEntity(texture, 1888576959);
        return texture;
    }

    /**
     * Returns the first actor anchored at exactly this tile, meaning its minX and minY equal x and
     * y. Actors that merely cover the tile are skipped. A null rule accepts any anchored actor.
     */
    public Actor2 findLocation(int plane, int x, int y, VisibilityRule rule, byte unused) {
        try {
            TileCell tile = tiles[plane][x][y];
            if (tile == null) {
                return null;
            }
            for (PooledNode node = tile.owner; node != null; node = node.next) {
                Actor2 actor = node.state;
                if ((rule == null || rule.canUseWith(actor, 1109294268)) && actor.minX == x && y == actor.minY) {
                    return actor;
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.aq(").append(')').toString());
        }
    }

    public void resetVisibility(int unused) {
        try {
            // Runs propagateLight from 1 up to the plane-count bound.
            propagateLight(1, planeCount * 1185167811, (byte) 120);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.bu(").append(')').toString());
        }
    }

    public ScenePathEntity getFloorDecor(int plane, int x, int y, byte unused) {
        try {
            TileCell tile = tiles[plane][x][y];
            if (tile != null && null != tile.transform) {
                return tile.transform;
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.aw(").append(')').toString());
        }
    }

    /**
     * Does the same work as linkAllEntities, step for step.
     */
    public void relinkAllEntities() {
        for (int plane = 0; plane < 1185167811 * planeCount; plane++) {
            for (int x = 0; x < -1480492313 * sizeX; x++) {
                for (int y = 0; y < -1705169815 * sizeY; y++) {
                    TileCell tile = tiles[plane][x][y];
                    if (tile != null) {
                        LocObject2 material = tile.material;
                        LocObject2 target = tile.target;
                        if (null != material && material.isInRange(-574947746)) {
                            shadeNeighbours(material, plane, x, y, 1, 1);
                            if (target != null && target.isInRange(-574947746)) {
                                shadeNeighbours(target, plane, x, y, 1, 1);
                                target.linkWithOffset(drawContext, material, 0, 0, 0, false, -875395051);
                                target.finishLink((byte) -92);
                            }
                            material.finishLink((byte) -22);
                        }
                        for (PooledNode node = tile.owner; node != null; node = node.next) {
                            Actor2 actor = node.state;
                            if (actor != null && actor.isInRange(-574947746)) {
                                shadeNeighbours(actor, plane, x, y, 1 + (actor.maxX - actor.minX), actor.maxY - actor.minY + 1);
                                actor.finishLink((byte) -122);
                            }
                        }
                        ScenePathEntity transform = tile.transform;
                        if (transform != null && transform.isInRange(-574947746)) {
                            applyShading(transform, plane, x, y, 1216966187);
                            transform.finishLink((byte) -20);
                        }
                    }
                }
            }
        }
    }

    // Applies the shape to every selected plane up to the given one, relative to that plane's height.
    public void applyShapeToPlanes(GroundShape shape, int plane, int x, int y, boolean[] planeMask) {
        // Does nothing when activeLayers is the heightMaps array itself.
        if (heightMaps != activeLayers) {
            // The height is sampled once on the given plane. Each selected lower layer gets the
            // shape offset by the difference. For example, a plane height of 300 against a layer
            // height of 500 applies it at -200.
            int height = baseHeightMaps[plane].getHeight(x, y, (byte) 65);
            for (int level = 0; level <= plane; level++) {
                // A null mask selects every level from 0 to plane. Levels without a layer are
                // skipped.
                if (null == planeMask || planeMask[level]) {
                    Counter layer = baseHeightMaps[level];
                    if (layer != null) {
                        layer.applyShape(shape, x, height - layer.getHeight(x, y, (byte) 122), y, 0, false);
                    }
                }
            }
        }
    }

    // Links the entity with those on the neighbouring tiles of its own plane and the plane above.
    void shadeNeighbours(TileGridBase source, int plane, int x, int y, int spanX, int spanY) {
        boolean firstRow = true;
        int rowStart = x;
        int rowEnd = spanX + x;
        int colStart = y - 1;
        int colEnd = spanY + y;
        for (int level = plane; level <= plane + 1; level++) {
            if (planeCount * 1185167811 != level) {
                for (int tileX = rowStart; tileX <= rowEnd; tileX++) {
                    if (tileX >= 0 && tileX < -1480492313 * sizeX) {
                        for (int tileY = colStart; tileY <= colEnd; tileY++) {
                            if (tileY >= 0 && tileY < sizeY * -1705169815 && (!firstRow || tileX >= rowEnd || tileY >= colEnd || tileY < y && x != tileX)) {
                                TileCell tile = tiles[level][tileX][tileY];
                                if (tile != null) {
                                    int y00 = (heightMaps[level].getRaw(tileX, tileY, (byte) 37) + heightMaps[level].getRaw(tileX + 1, tileY, (byte) 73) + heightMaps[level].getRaw(tileX, tileY + 1, (byte) 81) + heightMaps[level].getRaw(tileX + 1, tileY + 1, (byte) 122)) / 4 - (heightMaps[plane].getRaw(x, y, (byte) 51) + heightMaps[plane].getRaw(x + 1, y, (byte) 109) + heightMaps[plane].getRaw(x, y + 1, (byte) 88) + heightMaps[plane].getRaw(x + 1, y + 1, (byte) 32)) / 4;
                                    LocObject2 material = tile.material;
                                    LocObject2 target = tile.target;
                                    if (null != material && material.isInRange(-574947746)) {
                                        source.linkWithOffset(drawContext, material, (tileX - x) * (tileSize * -1543124177) + 984030911 * baseX * (1 - spanX), y00, 984030911 * baseX * (1 - spanY) + (tileY - y) * (tileSize * -1543124177), firstRow, -1562933501);
                                    }
                                    if (target != null && target.isInRange(-574947746)) {
                                        source.linkWithOffset(drawContext, target, (tileX - x) * (tileSize * -1543124177) + 984030911 * baseX * (1 - spanX), y00, 984030911 * baseX * (1 - spanY) + (tileY - y) * (tileSize * -1543124177), firstRow, -1699210368);
                                    }
                                    for (PooledNode node = tile.owner; node != null; node = node.next) {
                                        Actor2 actor = node.state;
                                        if (null != actor && actor.isInRange(-574947746) && (actor.minX == tileX || tileX == rowStart) && (actor.minY == tileY || colStart == tileY)) {
                                            int actorW = 1 + (actor.maxX - actor.minX);
                                            int actorH = 1 + (actor.maxY - actor.minY);
                                            source.linkWithOffset(drawContext, actor, (tileSize * -1543124177) * (actor.minX - x) + 984030911 * baseX * (actorW - spanX), y00, (tileSize * -1543124177) * (actor.minY - y) + (actorH - spanY) * (984030911 * baseX), firstRow, 380734925);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                rowStart--;
                firstRow = false;
            }
        }
    }

    public void drawScene(int plane, int cameraX, int cameraZ, int cameraY, byte[][][] planeFlags, int[] params,
            int[] colours, int[] offsets, int[] weights, int[] ranges, int clipLevel, byte flag, int ignoredFirst,
            int ignoredSecond, boolean lightFlag, boolean culling, int detail, boolean environmentEnabled) {
        // The environment pass starts enabled and is switched off again below when culling is off
        // or environmentEnabled is false.
        environment.enabled = true;
        this.cullingEnabled = culling;
        cameraTileX = 1594559373 * (cameraX >> -1754562443 * this.tileShift);
        cameraTileY = (cameraY >> -1754562443 * this.tileShift) * -618720841;
        this.cameraX = -525777821 * cameraX;
        this.cameraY = -1698805859 * cameraY;
        this.cameraZ = -997083659 * cameraZ;
        clipLeft = 61840395 * cameraTileX - viewRadius * 1397734363;
        // A bound that would fall below the grid is clamped to 0, and the overshoot is kept in the
        // matching pad field. A bound past the far edge is clamped to the grid size with no pad.
        if (clipLeft * -741268497 < 0) {
            clipLeftPad = -(clipLeft * -468696533);
            clipLeft = 0;
        } else {
            clipLeftPad = 0;
        }
        clipBottom = cameraTileY * -1347906733 - 1980878809 * viewRadius;
        if (clipBottom * -209284611 < 0) {
            clipBottomPad = -(clipBottom * -1247726679);
            clipBottom = 0;
        } else {
            clipBottomPad = 0;
        }
        clipRight = 1742170921 * viewRadius + cameraTileX * 1716730169;
        if (clipRight * 2001494637 > -1480492313 * sizeX) {
            clipRight = -2124653021 * sizeX;
        }
        clipTop = 152969497 * viewRadius + cameraTileY * 752374035;
        if (clipTop * 1881693117 > -1705169815 * sizeY) {
            clipTop = -1744934883 * sizeY;
        }
        // Saved because the culling-off path swaps in allVisible. That swap is undone at the end
        // of the method, while the culling path writes into these arrays in place.
        boolean[][] savedVisibleTiles = this.visibleTiles;
        boolean[][] savedVisibleCorners = this.visibleCorners;
        if (this.cullingEnabled) {
            // Classify every tile corner; a tile is hidden only when its four corners share an outside flag.
            for (int col = 0; col < 2 + (viewRadius * -1930800523 + -1930800523 * viewRadius); col++) {
                int previous = 0;
                int current = 0;
                for (int row = 0; row < viewRadius * -1930800523 + viewRadius * -1930800523 + 2; row++) {
                    // distanceBuffer holds the previous column's corner codes. Writes lag two rows
                    // behind, so entries row-1 and row still hold the previous column when the
                    // tile test reads them.
                    if (row > 1) {
                        distanceBuffer[row - 2] = previous;
                    }
                    previous = current;
                    int tileX = cameraTileX * -381472955 - -1930800523 * viewRadius + col;
                    int tileY = -75654137 * cameraTileY - viewRadius * -1930800523 + row;
                    if (tileX >= 0 && tileY >= 0 && tileX < sizeX * -1480492313 && tileY < sizeY * -1705169815) {
                        int worldX = tileX << this.tileShift * -1754562443;
                        int worldY = tileY << this.tileShift * -1754562443;
                        // The vertical test box runs from the top base layer down to the bottom
                        // layer plus one tile-size term. It is widened at both ends by a margin
                        // tied to the tile shift.
                        int top = baseHeightMaps[baseHeightMaps.length - 1].getRaw(tileX, tileY, (byte) 125) - (1000 << this.tileShift * -1754562443 - 7);
                        int bottom = (activeLayers != null ? activeLayers[0].getRaw(tileX, tileY, (byte) 20) + -1543124177 * tileSize
                                : baseHeightMaps[0].getRaw(tileX, tileY, (byte) 88) + -1543124177 * tileSize) + (1000 << this.tileShift * -1754562443 - 7);
                        current = drawContext.classifyBox(worldX, top, worldY, worldX, bottom, worldY);
                        this.visibleCorners[col][row] = current == 0;
                    } else {
                        // A corner outside the grid gets -1, with every bit set. It can then never
                        // share-hide a tile on its own; it only keeps the AND unchanged.
                        current = -1;
                        this.visibleCorners[col][row] = false;
                    }
                    if (col > 0 && row > 0) {
                        // The AND is nonzero only when all four corners share an outside bit, and
                        // only then is the tile marked hidden.
                        int combined = distanceBuffer[row - 1] & distanceBuffer[row] & previous & current;
                        this.visibleTiles[col - 1][row - 1] = 0 == combined;
                    }
                }
                // Stores the last two rows of this column, which the lagged writes inside the loop
                // have not reached yet.
                distanceBuffer[-1930800523 * viewRadius + viewRadius * -1930800523] = previous;
                distanceBuffer[1 + (-1930800523 * viewRadius + viewRadius * -1930800523)] = current;
            }
            if (!environmentEnabled) {
                environment.enabled = false;
            } else {
                environment.params = params;
                environment.colours = colours;
                environment.offsets = offsets;
                environment.weights = weights;
                environment.ranges = ranges;
                environment.prepare(drawContext, clipLevel);
            }
        } else {
            if (null == allVisible) {
                // Allocated once with the same dimensions the culling loop uses. It is refilled
                // with true on every call, because callers get the array itself.
                allVisible = new boolean[-1930800523 * viewRadius + -1930800523 * viewRadius + 2][viewRadius * -1930800523 + viewRadius * -1930800523 + 2];
            }
            for (int col = 0; col < allVisible.length; col++) {
                for (int row = 0; row < allVisible[0].length; row++) {
                    allVisible[col][row] = true;
                }
            }
            this.visibleCorners = allVisible;
            this.visibleTiles = allVisible;
            clipLeft = 0;
            clipBottom = 0;
            clipRight = sizeX * -2124653021;
            clipTop = -1744934883 * sizeY;
            environment.enabled = false;
        }
        SceneHooks.beforeDraw(this, drawContext, -1131906402);
        if (!taskQueue.suspended) {
            Iterator iterator = taskQueue.pending.iterator();
            while (iterator.hasNext()) {
                QueuedTask task = (QueuedTask) iterator.next();
                // Each task is removed before it runs, so a drain runs each queued task at most
                // once. Nothing runs while the queue is suspended.
                iterator.remove();
                TaskRunner.run(task, -248559866);
            }
        }
        if (this.lightingEnabled) {
            for (int index = 0; index < 1880974467 * lightCount; index++) {
                lights[index].update(plane, lightFlag, -1585788390);
            }
        }
        // The alternate tiles are drawn first, in their own plane selection and pushed draw style.
        // The selection and style are restored before the main pass, so pushState and popState
        // must stay paired.
        if (altTiles != null) {
            selectPlanes(true, (byte) 94);
            drawContext.pushState(-1, new DrawStyle(1583160, 40, 127, 63, 0, 0, 0));
            drawTiles(true, planeFlags, clipLevel, flag, detail);
            drawContext.popState();
            selectPlanes(false, (byte) 118);
        }
        drawTiles(false, planeFlags, clipLevel, flag, detail);
        // Restores the caller-visible arrays replaced by allVisible, so the next culling frame
        // writes into its own arrays.
        if (!this.cullingEnabled) {
            this.visibleTiles = savedVisibleTiles;
            this.visibleCorners = savedVisibleCorners;
        }
    }
}
