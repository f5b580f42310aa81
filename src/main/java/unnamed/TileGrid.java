package unnamed;
import java.util.HashMap;
import java.util.List;

public class TileGrid {
    public final int sizeX;
    public final int sizeY;
    public TileCell[][][] tiles;
    public TileCell[][][] altTiles;
    public int planeCount;
    public static boolean debugEnabled = true;
    final SoundTrack[] groundOverlays;
    public TaskQueue collisionGrid;
    final int maxLevels;
    public final OcclusionCuller collisionMap;
    final RenderDevice drawContext;
    SceneConfig config;
    final Actor2[] locations;
    final TileGridBase[] entityLinks0;
    final TileGridBase[] alphaLists;
    final TileGridBase[] animatedLists;
    final TileGridBase[] altPool;
    final TileGridBase[] lowPool;
    public final int tileShift;
    final int tileSize;
    final int baseX;
    final int baseY;
    final int[] distanceBuffer;
    final float[] fadeLevels;
    final int maxDepth;
    final int gridDepth;
    final int drawDistance;
    static final int MAX_PLANES = 4;
    final boolean animated;
    public TileCell[][][] allTiles;
    public Counter[] heightMaps;
    public Counter[] activeLayers2;
    public Counter[] activeLayers;
    ToneEnvelope[] regions;
    boolean[] regionDone;
    int regionCount;
    int cameraScale;
    int[][] tileColors;
    short[][] tileHeights;
    byte[][] extraFlags;
    byte[][] overlayIds;
    byte[][] auxBytes;
    byte[][] flags;
    long[][][] tileKeys;
    int cameraX;
    int cameraY;
    int cameraX2;
    int cameraY2;
    int cameraPlane;
    int clipLeft;
    int clipTop;
    int clipRight;
    int clipBottom;
    int clipLeft2;
    int clipBottomPad;
    int viewRadius;
    boolean[][] allVisible;
    boolean dirty;
    boolean[][] blockedTiles;
    boolean[][] blockedMask;
    int entityIndex;
    int lowCount;
    int ageCounter;
    HashMap regionsByKey;
    HashMap cacheMap;

    public void setPlane(int plane, Counter counter) {
        activeLayers[plane] = counter;
    }

    public void flushPending(int x, int y) {
        try {
            return;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.t(" + ')');
        }
    }

    /**
     * The tile array and the layer set are switched together; the list pool chosen by the set*
     * methods follows from which layer set is active.
     */
    public void selectPlanes(boolean alt, byte unused) {
        try {
            if (alt) {
                tiles = altTiles;
                activeLayers = activeLayers2;
            } else {
                tiles = allTiles;
                activeLayers = heightMaps;
            }
            // planeCount is recomputed from whichever tile array is now active.
            planeCount = -472154389 * tiles.length;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.g(" + ')');
        }
    }

    /**
     * Only plane 0 is filled; existing cells are kept.
     */
    public void fillTiles(int unused) {
        try {
            for (int x = 0; x < sizeX * -1480492313; x++) {
                for (int y = 0; y < sizeY * -1705169815; y++) {
                    if (null == tiles[0][x][y]) {
                        tiles[0][x][y] = new TileCell(0);
                    }
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.o(" + ')');
        }
    }

    /**
     * Moves planes 1..3 of one column down to planes 0..2 and decrements the plane of everything
     * held by each moved cell. Plane 3 ends up empty, and the old plane-0 cell is kept as the
     * parent of the new plane-0 cell.
     */
    public void shiftTilesDown(int x, int y, byte unused) {
        try {
            TileCell below = tiles[0][x][y];
            for (int plane = 0; plane < 3; plane++) {
                tiles[plane][x][y] = tiles[plane + 1][x][y];
                TileCell tile = tiles[plane][x][y];
                if (tile != null) {
                    for (PooledNode node = tile.owner; null != node; node = node.next) {
                        Actor2 loc = node.state;
                        // A location covering several tiles is linked from each of them, so its
                        // plane is decremented only at its minimum corner. Otherwise it would drop
                        // once per covered tile.
                        if (x == loc.tileMinX && y == loc.tileMinY) {
                            --loc.plane;
                        }
                    }
                    if (null != tile.transform) {
                        ((ScenePathEntity) tile.transform).plane--;
                    }
                    if (null != tile.material) {
                        ((LocObject2) tile.material).plane--;
                    }
                    if (null != tile.target) {
                        ((LocObject2) tile.target).plane--;
                    }
                    if (null != tile.leftEdge) {
                        tile.leftEdge.plane--;
                    }
                    if (null != tile.rightEdge) {
                        tile.rightEdge.plane--;
                    }
                }
            }
            // If plane 1 was empty, a fresh kind-1 cell is created so that the old ground cell
            // still has somewhere to hang.
            if (null == tiles[0][x][y]) {
                tiles[0][x][y] = new TileCell(0);
                tiles[0][x][y].kind = 1;
            }
            tiles[0][x][y].parent = below;
            tiles[3][x][y] = null;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.v(" + ')');
        }
    }

    /**
     * Returns the cell, creating it when absent. It returns null instead when plane 0 of this
     * column has a parent (the column was shifted down by shiftTilesDown) and the plane is at or
     * above the scaled planeCount minus one. The set* methods check for null and then do nothing.
     */
    TileCell tileAt(int plane, int x, int y, int unused) {
        try {
            if (tiles[plane][x][y] == null) {
                if ((null != tiles[0][x][y] && tiles[0][x][y].parent != null) && plane >= planeCount * 1185167811 - 1) {
                    return null;
                }
                ensureTiles(plane, x, y, 770154201);
            }
            return tiles[plane][x][y];
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.h(" + ')');
        }
    }

    public void notifyListeners(int type, int x, int y, int unused) {
        try {
            // An unknown type is a no-op.
            List list = (List) regionsByKey.get(type);
            if (list == null) {
                return;
            }
            for (ToneEnvelope region : (List<ToneEnvelope>) list) {
                region.output.resetAt(x, y, -2051950236);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.bp(" + ')');
        }
    }

    // Mask values: 1 = plain, 2..5 = edge direction depending on the location's blend mode
    public void buildBlendMasks() {
        for (int i = 0; i < 1880974467 * regionCount; i++) {
            if (!this.regionDone[i]) {
                ToneEnvelope region = this.regions[i];
                SoundTrack lp = region.output;
                int level = -1475355757 * region.flags;
                int padding = lp.getCount((byte) 1) - 984030911 * this.baseX;
                int bounds = 1 + (padding * 2 >> -1754562443 * this.tileShift);
                int offset = 0;
                int[] mask = new int[bounds * bounds];
                int minX = lp.getStart(149931657) - padding >> -1754562443 * this.tileShift;
                int minY = lp.getOffset(1711830713) - padding >> -1754562443 * this.tileShift;
                int maxY = lp.getOffset(-418756936) + padding >> this.tileShift * -1754562443;
                // Rows above the grid are skipped by advancing offset, so segments[offset] stays
                // aligned with y.
                if (minY < 0) {
                    offset -= minY;
                    minY = 0;
                }
                if (maxY >= sizeY * -1705169815) {
                    maxY = sizeY * -1705169815 - 1;
                }
                for (int y = minY; y <= maxY; y++) {
                    // Each segment packs a start column relative to minX in the high byte and a
                    // run length in the low byte. For example, start 2 and length 3 cover columns
                    // minX+2 to minX+4.
                    short segment = region.segments[offset];
                    int px = (segment >>> 8) + minX;
                    int pw = minX + (segment >>> 8) + (segment & 0xFF) - 1;
                    int offset2 = offset * bounds + (segment >>> 8);
                    // Columns left of the grid are dropped from the mask by moving offset2 forward
                    // by the same amount.
                    if (px < 0) {
                        offset2 -= px;
                        px = 0;
                    }
                    if (pw >= sizeX * -1480492313) {
                        pw = sizeX * -1480492313 - 1;
                    }
                    for (int x = px; x <= pw; x++) {
                        Actor2 hb = findLocation(level, x, y, null, (byte) 6);
                        int m = 1;
                        if (hb != null && 0 != hb.blendMode) {
                            // Blend mode 1 takes its left neighbour from the next row and its
                            // right neighbour from the previous row. Other non-zero modes use the
                            // opposite rows, which gives the values 3/5 instead of 4/2.
                            if (hb.blendMode == 1) {
                                int xm = x - 1;
                                boolean matchLeft = xm >= px ? true : false;
                                int xp = x + 1;
                                boolean matchRight = xp <= pw ? true : false;
                                if (!matchLeft && y + 1 <= maxY) {
                                    short da = region.segments[offset + 1];
                                    matchLeft = x > (da >>> 8) + minX && x < minX + (da >>> 8) + (da & 0xFF);
                                }
                                if (!matchRight && y - 1 >= minY) {
                                    short da = region.segments[offset - 1];
                                    matchRight = x > minX + (da >>> 8) && x < minX + (da >>> 8) + (da & 0xFF);
                                }
                                if (matchLeft && !matchRight) {
                                    m = 4;
                                } else if (matchRight && !matchLeft) {
                                    m = 2;
                                }
                            } else {
                                int xm = x - 1;
                                boolean matchLeft = xm >= px ? true : false;
                                int xp = x + 1;
                                boolean matchRight = xp <= pw ? true : false;
                                if (!matchLeft && y - 1 >= minY) {
                                    short da = region.segments[offset - 1];
                                    matchLeft = x > (da >>> 8) + minX && x < minX + (da >>> 8) + (da & 0xFF);
                                }
                                if (!matchRight && y + 1 <= maxY) {
                                    short da = region.segments[offset + 1];
                                    matchRight = x > (da >>> 8) + minX && x < minX + (da >>> 8) + (da & 0xFF);
                                }
                                if (matchLeft && !matchRight) {
                                    m = 3;
                                } else if (matchRight && !matchLeft) {
                                    m = 5;
                                }
                            }
                        }
                        mask[offset2++] = m;
                    }
                    offset++;
                }
                // The region is marked done even when debugEnabled is false, so its mask is never
                // built a second time.
                this.regionDone[i] = true;
                if (debugEnabled) {
                    // The mask is handed to the layer only while debugEnabled is true.
                    this.activeLayers[level].readRow(lp, mask);
                }
            }
        }
    }

    public void setPlaneSlot(int slot, Counter counter, int unused) {
        try {
            this.activeLayers[slot] = counter;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.l(" + ')');
        }
    }

    public int getTileWord(int plane, int index, int unused) {
        try {
            // Returns 0 when the array is absent; otherwise the unsigned value, 0..65535.
            return null != tileHeights ? tileHeights[plane][index] & 0xFFFF : 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.x(" + ')');
        }
    }

    public int getTileColor(int plane, int index, int unused) {
        try {
            // Returns the 24-bit colour without the marker byte, or 0 when the array is absent.
            return tileColors != null ? tileColors[plane][index] & 0xFFFFFF : 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.j(" + ')');
        }
    }

    public int getShapeByte(int plane, int index, byte unused) {
        try {
            // Returns an unsigned 0..255 value, or 0 when the array is absent.
            return extraFlags != null ? extraFlags[plane][index] & 0xFF : 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.f(" + ')');
        }
    }

    public int getTileMark(int plane, int index, byte unused) {
        try {
            // Returns an unsigned 0..255 value, or 0 when the array is absent.
            return overlayIds != null ? overlayIds[plane][index] & 0xFF : 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.w(" + ')');
        }
    }

    public void setCallbacks(HashMap callbacks) {
        this.cacheMap = callbacks;
    }

    public int getTileRotation(int plane, int index, int unused) {
        try {
            // Returns an unsigned 0..255 value, or 0 when the array is absent.
            int value = 0;
            if (null != flags)
                value = flags[plane][index] & 0xff;
            return value;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.r(" + ')');
        }
    }

    /**
     * Same algorithm and mask values as buildBlendMasks. A change to either should be made to
     * both.
     */
    public void buildBlendMasksAlt() {
        for (int i = 0; i < 1880974467 * regionCount; i++) {
            if (!this.regionDone[i]) {
                ToneEnvelope region = this.regions[i];
                SoundTrack lp = region.output;
                int level = -1475355757 * region.flags;
                int padding = lp.getCount((byte) 1) - 984030911 * this.baseX;
                int bounds = 1 + (padding * 2 >> -1754562443 * this.tileShift);
                int offset = 0;
                int[] mask = new int[bounds * bounds];
                int minX = lp.getStart(149931657) - padding >> -1754562443 * this.tileShift;
                int minY = lp.getOffset(-769072283) - padding >> -1754562443 * this.tileShift;
                int maxY = lp.getOffset(165380023) + padding >> this.tileShift * -1754562443;
                if (minY < 0) {
                    offset -= minY;
                    minY = 0;
                }
                if (maxY >= sizeY * -1705169815) {
                    maxY = sizeY * -1705169815 - 1;
                }
                for (int y = minY; y <= maxY; y++) {
                    short segment = region.segments[offset];
                    int px = (segment >>> 8) + minX;
                    int pw = minX + (segment >>> 8) + (segment & 0xFF) - 1;
                    int offset2 = offset * bounds + (segment >>> 8);
                    if (px < 0) {
                        offset2 -= px;
                        px = 0;
                    }
                    if (pw >= sizeX * -1480492313) {
                        pw = sizeX * -1480492313 - 1;
                    }
                    for (int x = px; x <= pw; x++) {
                        Actor2 hb = findLocation(level, x, y, null, (byte) 6);
                        int m = 1;
                        if (hb != null && 0 != hb.blendMode) {
                            if (hb.blendMode == 1) {
                                int xm = x - 1;
                                boolean matchLeft = xm >= px ? true : false;
                                int xp = x + 1;
                                boolean matchRight = xp <= pw ? true : false;
                                if (!matchLeft && y + 1 <= maxY) {
                                    short da = region.segments[offset + 1];
                                    matchLeft = x > (da >>> 8) + minX && x < minX + (da >>> 8) + (da & 0xFF);
                                }
                                if (!matchRight && y - 1 >= minY) {
                                    short da = region.segments[offset - 1];
                                    matchRight = x > minX + (da >>> 8) && x < minX + (da >>> 8) + (da & 0xFF);
                                }
                                if (matchLeft && !matchRight) {
                                    m = 4;
                                } else if (matchRight && !matchLeft) {
                                    m = 2;
                                }
                            } else {
                                int xm = x - 1;
                                boolean matchLeft = xm >= px ? true : false;
                                int xp = x + 1;
                                boolean matchRight = xp <= pw ? true : false;
                                if (!matchLeft && y - 1 >= minY) {
                                    short da = region.segments[offset - 1];
                                    matchLeft = x > (da >>> 8) + minX && x < minX + (da >>> 8) + (da & 0xFF);
                                }
                                if (!matchRight && y + 1 <= maxY) {
                                    short da = region.segments[offset + 1];
                                    matchRight = x > (da >>> 8) + minX && x < minX + (da >>> 8) + (da & 0xFF);
                                }
                                if (matchLeft && !matchRight) {
                                    m = 3;
                                } else if (matchRight && !matchLeft) {
                                    m = 5;
                                }
                            }
                        }
                        mask[offset2++] = m;
                    }
                    offset++;
                }
                this.regionDone[i] = true;
                if (debugEnabled) {
                    this.activeLayers[level].readRow(lp, mask);
                }
            }
        }
    }

    /**
     * first must be non-null; second is optional.
     */
    public void setWallPair(int plane, int x, int y, GridActor first, GridActor second, int unused) {
        try {
            TileCell tile = tileAt(plane, x, y, -157918780);
            if (null != tile) {
                tile.leftEdge = first;
                tile.rightEdge = second;
                // Pool 1 is used while the alternate layer set chosen by selectPlanes(true) is
                // active, otherwise pool 0.
                int pool = activeLayers2 == activeLayers ? 1 : 0;
                // Alpha objects go to animatedLists if animated, otherwise to alphaLists. Opaque
                // ones go to entityLinks0. Each push is at the list head, so lists run newest
                // first.
                if (first.hasAlpha(1692769340)) {
                    if (first.isAnimated(1387440071)) {
                        first.nextInList = animatedLists[pool];
                        animatedLists[pool] = first;
                    } else {
                        first.nextInList = alphaLists[pool];
                        alphaLists[pool] = first;
                    }
                } else {
                    first.nextInList = entityLinks0[pool];
                    entityLinks0[pool] = first;
                }
                if (second != null) {
                    if (second.hasAlpha(1951135591)) {
                        if (second.isAnimated(1668610762)) {
                            second.nextInList = animatedLists[pool];
                            animatedLists[pool] = second;
                        } else {
                            second.nextInList = alphaLists[pool];
                            alphaLists[pool] = second;
                        }
                    } else {
                        second.nextInList = entityLinks0[pool];
                        entityLinks0[pool] = second;
                    }
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.m(" + ')');
        }
    }

    public void setWallObject(int plane, int x, int y, ScenePathEntity object, int unused) {
        try {
            TileCell tile = tileAt(plane, x, y, -157918780);
            if (null != tile) {
                tile.transform = object;
                int pool = activeLayers2 == activeLayers ? 1 : 0;
                if (object.hasAlpha(1630228234)) {
                    if (object.isAnimated(1894978966)) {
                        object.nextInList = animatedLists[pool];
                        animatedLists[pool] = object;
                    } else {
                        object.nextInList = alphaLists[pool];
                        alphaLists[pool] = object;
                    }
                } else {
                    object.nextInList = entityLinks0[pool];
                    entityLinks0[pool] = object;
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.e(" + ')');
        }
    }

    public void setAnimable(int plane, int x, int y, int height, Animator animator, byte unused) {
        try {
            TileCell tile = tileAt(plane, x, y, -157918780);
            if (null != tile) {
                // x and z both start from the same baseX term, offset by the tile index shifted
                // into world units.
                animator.setPosition(new Geometry((984030911
                                * this.baseX
                                + (x << this.tileShift * -1754562443)),
                        height,
                        (984030911
                                * this.baseX
                                + (y << -1754562443 * this.tileShift))));
                tile.texture = animator;
                int pool = activeLayers2 == activeLayers ? 1 : 0;
                if (animator.hasAlpha(1849575220)) {
                    if (animator.isAnimated(1163987555)) {
                        animator.nextInList = animatedLists[pool];
                        animatedLists[pool] = animator;
                    } else {
                        animator.nextInList = alphaLists[pool];
                        alphaLists[pool] = animator;
                    }
                } else {
                    animator.nextInList = entityLinks0[pool];
                    entityLinks0[pool] = animator;
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.d(" + ')');
        }
    }

    /**
     * Tile bounds are clamped into the grid, so an actor partly or wholly outside still links to
     * edge tiles. It always returns true.
     */
    public boolean addEntity(Actor2 actor, boolean movable, int unused) {
        try {
            int pool = (this.activeLayers == this.activeLayers2) ? 1 : 0;

            int wi = 0;
            short hi = 0;
            byte fl = 0;

            actor.updateBounds((byte) 50);

            short maxYLift = 0;

            int minX = Math.min(sizeX * -1480492313 - 1, Math.max(0, actor.tileMinX));
            int maxX = Math.min(sizeX * -1480492313 - 1, Math.max(0, actor.tileMaxX));
            int minY = Math.min(sizeY * -1705169815 - 1, Math.max(0, actor.tileMinY));
            int maxY = Math.min(sizeY * -1705169815 - 1, Math.max(0, actor.tileMaxY));

            for (int x = minX; x <= maxX; x++) {
                for (int y = minY; y <= maxY; y++) {
                    TileCell tile = getClampedTile(actor.plane, x, y, (short) 576);

                    if (tile != null) {
                        // The new node is appended at the tail of the owner list, so existing
                        // owners keep their order.
                        PooledNode node = TileCoord.createNode(actor, 935881262);
                        PooledNode last = tile.owner;
                        if (null == last) {
                            tile.owner = node;
                        } else {
                            while (last.next != null) {
                                last = last.next;
                            }
                            last.next = node;
                        }

                        // A colour whose top byte is non-zero counts as explicitly set
                        // (setTileData2 always sets it). The last such tile scanned supplies the
                        // values.
                        if (pool != 0 && 0 != (tileColors[x][y] & 0xff000000)) {
                            wi = tileColors[x][y];
                            hi = tileHeights[x][y];
                            fl = extraFlags[x][y];
                        }

                        // For static actors, this records the tallest wall object under their
                        // footprint.
                        if (!movable) {
                            if (null != tile.transform) {
                                ScenePathEntity wo = (ScenePathEntity) tile.transform;
                                if (wo.height > maxYLift) {
                                    maxYLift = wo.height;
                                }
                            }
                        }
                    }
                }
            }

            // Tiles without an explicit colour inherit the one found under the entity
            if (pool != 0 && 0 != (wi & 0xff000000)) {
                for (int x = minX; x <= maxX; x++) {
                    for (int y = minY; y <= maxY; y++) {
                        if (0 == (tileColors[x][y] & 0xff000000)) {
                            tileColors[x][y] = wi;
                            tileHeights[x][y] = hi;
                            extraFlags[x][y] = fl;
                        }
                    }
                }
            }

            if (movable) {
                locations[(entityIndex -= 511469) * -1460049893 - 1] = actor;
                actor.grid = this;
            } else {
                // Static actors are filed into the same three lists as walls, by alpha and
                // animation.
                int listPool = (activeLayers == activeLayers2) ? 1 : 0;
                if (actor.hasAlpha(1947673746)) {
                    if (actor.isAnimated(1708442684)) {
                        actor.nextInList = animatedLists[listPool];
                        animatedLists[listPool] = actor;
                    } else {
                        actor.nextInList = alphaLists[listPool];
                        alphaLists[listPool] = actor;
                    }
                } else {
                    actor.nextInList = entityLinks0[listPool];
                    entityLinks0[listPool] = actor;
                }
            }

            if (movable) {
                Geometry mw = Geometry.copy(actor.getPlacement().position);
                mw.y -= (float) maxYLift;
                actor.setPosition(mw);
                mw.release();
            }

            return true;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.u(" + ')');
        }
    }

    /**
     * For each plane in [fromLevel, toLevel), each cell whose derive result is non-null is written
     * onto every lower plane. The value written is the mean height difference at the cell's four
     * corners; for example, differences 10, 20, 30, 40 give 25. Integer division truncates toward
     * zero.
     */
    void propagateLight(int fromLevel, int toLevel, byte unused) {
        try {
            ScriptOpcodes3 lm = null;
            for (int z = fromLevel; z < toLevel; z++) {
                Counter hm = heightMaps[z];
                if (null != hm) {
                    for (int y = 0; y < sizeY * -1705169815; y++) {
                        for (int x = 0; x < sizeX * -1480492313; x++) {
                            // The previous result is passed back in, presumably for reuse, so lm
                            // carries over between cells.
                            lm = hm.derive(x, y, lm);
                            if (null != lm) {
                                int px = x << this.tileShift * -1754562443;
                                int py = y << this.tileShift * -1754562443;
                                for (int lz = z - 1; lz >= 0; lz--) {
                                    Counter bhm = heightMaps[lz];
                                    if (null != bhm) {
                                        int c1 = hm.getRaw(x, y, (byte) 81) - bhm.getRaw(x, y, (byte) 75);
                                        int c2 = hm.getRaw(x + 1, y, (byte) 71) - bhm.getRaw(x + 1, y, (byte) 54);
                                        int c3 = hm.getRaw(x + 1, y + 1, (byte) 121) - bhm.getRaw(x + 1, y + 1, (byte) 52);
                                        int c4 = hm.getRaw(x, y + 1, (byte) 33) - bhm.getRaw(x, y + 1, (byte) 126);
                                        bhm.fillRegion(lm, px, (c1 + c2 + c3 + c4) / 4, py, 0, false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.ar(" + ')');
        }
    }

    /**
     * Each target array is optional and is skipped when null. Values are narrowed to short or
     * byte, so only their low bits are kept.
     */
    public void setTileData2(int plane, int index, int color, int height, int flags, int overlay, int shape, int rotation) {
        if (null != tileColors) {
            // The top byte is forced to 0xFF. This marks the colour as explicit for addEntity and
            // is stripped by getTileColor.
            this.tileColors[plane][index] = 0xFF000000 | color;
        }
        if (null != tileHeights) {
            this.tileHeights[plane][index] = (short) height;
        }
        if (null != extraFlags) {
            this.extraFlags[plane][index] = (byte) flags;
        }
        if (null != overlayIds) {
            this.overlayIds[plane][index] = (byte) overlay;
        }
        if (null != auxBytes) {
            this.auxBytes[plane][index] = (byte) shape;
        }
        if (null != this.flags) {
            this.flags[plane][index] = (byte) rotation;
        }
    }

    /**
     * Scales both edge heights by scale / (16 << (shift - 7)). With a shift of 7, height 320 and
     * scale 8 give 320 * 8 / 16 = 160. The result is cast to short, so it wraps past 32767.
     */
    public void scaleObjects(int plane, int x, int y, int scale, short unused) {
        try {
            TileCell tile = tiles[plane][x][y];
            if (null != tile) {
                GridActor w1 = tile.leftEdge;
                GridActor w2 = tile.rightEdge;
                if (w1 != null) {
                    w1.primaryHeight = (short) (w1.primaryHeight * scale / (16 << -1754562443 * tileShift - 7));
                    w1.secondaryHeight = (short) (w1.secondaryHeight * scale / (16 << this.tileShift * -1754562443 - 7));
                }
                if (w2 != null) {
                    w2.primaryHeight = (short) (w2.primaryHeight * scale / (16 << this.tileShift * -1754562443 - 7));
                    w2.secondaryHeight = (short) (w2.secondaryHeight * scale / (16 << this.tileShift * -1754562443 - 7));
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.n(" + ')');
        }
    }

    /**
     * Removes every movable location registered by addEntity, clears its slot, then resets the
     * counter.
     */
    public void flushEntities(byte unused) {
        try {
            for (int i = 0; i < -1460049893 * entityIndex; i++) {
                removeLocation(locations[i], true, 674858905);
                locations[i] = null;
            }

            entityIndex = 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.k(" + ')');
        }
    }
}
