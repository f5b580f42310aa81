package unnamed;

/**
 * Holds the per-plane tile cells for one scene and draws one level. Nodes drawn before the tile
 * planes go to altPool, sorted ascending by state. Nodes drawn after them go to lowPool, sorted
 * descending. The plane layers are flagged in between.
 */
public class TileGrid {

    int clipRight;
    boolean[][] blockedTiles;
    boolean dirty;
    boolean[][] blockedMask;
    int clipLeft;
    int clipTop;

    public static boolean debugEnabled = true;

    public final int tileShift;
    final RenderDevice drawContext;
    public final int sizeX;
    public final int sizeY;
    public int planeCount;
    int clipLeft2;
    int clipBottom;
    int clipBottomPad;
    public TileCell[][][] tiles;
    public TileCell[][][] altTiles;
    short[][] tileHeights;
    public final OcclusionCuller collisionMap;
    int viewRadius;
    int cameraScale;
    int cameraX2;
    int cameraY2;
    public Counter[] heightMaps;
    public Counter[] activeLayers;
    final Actor2[] locations;
    int entityIndex;
    final TileGridBase[] entityLinks0;
    final TileGridBase[] alphaLists;
    final TileGridBase[] animatedLists;
    final SoundTrack[] groundOverlays;
    final boolean animated;
    final TileGridBase[] altPool;
    final TileGridBase[] lowPool;
    int lowCount;
    int ageCounter;


    /**
     * Render mode bit 2 skips the alpha list and every tile plane. Bit 1 skips the animated list,
     * the entity list and the locations. variantFlag picks list 0 or 1; when set, it also leaves
     * out the locations and the near-camera object removal in culling.
     */
    void drawLevel(boolean variantFlag, byte[][][] clipMask, int level, byte clipMode, int renderMode) {
        int layerIndex = variantFlag ? 1 : 0;
        // Both pool counters reset at the start of each call, so entries left from an earlier call
        // lie past the count and are never read. The pool arrays themselves are not cleared.
        this.lowCount = 0;
        this.ageCounter = 0;
        this.cameraScale = this.cameraScale + 1025845803;
        int mode = renderMode;
        if ((mode & 2) == 0) {
            TileGridBase node = this.alphaLists[layerIndex];
            while (null != node) {
                // computeDepth runs for every node in the list, including ones the state test or
                // culling then drop.
                computeDepth(node, 1111313161);
                // A scaled state of -1 keeps the node out of both pools; culling is only tested
                // after that.
                if (-1 != 1610257281 * node.tileState && !isCulled(node, variantFlag, clipMask, level, clipMode)) {
                    // Advances lowCount and stores the node at the slot the new count names, less
                    // one, so the pool fills from index 0 without gaps.
                    this.altPool[(this.lowCount += 1617878077) * -474244331 - 1] = node;
                }
                node = node.linkedTile;
            }
        }
        if (0 == (mode & 1)) {
            TileGridBase node = this.animatedLists[layerIndex];
            while (node != null) {
                computeDepth(node, 820101432);
                if (node.tileState * 1610257281 != -1 && !isCulled(node, variantFlag, clipMask, level, clipMode)) {
                    this.lowPool[(this.ageCounter += 244484599) * -1678309433 - 1] = node;
                }
                node = node.linkedTile;
            }
            node = this.entityLinks0[layerIndex];
            while (node != null) {
                computeDepth(node, 2043094301);
                if (-1 != node.tileState * 1610257281 && !isCulled(node, variantFlag, clipMask, level, clipMode)) {
                    // When drawsAfterTiles holds, the node goes to lowPool and is drawn after the
                    // tile planes; otherwise it goes to altPool and is drawn before them.
                    if (node.drawsAfterTiles(1542672213)) {
                        this.lowPool[(this.ageCounter += 244484599) * -1678309433 - 1] = node;
                    } else {
                        this.altPool[(this.lowCount += 1617878077) * -474244331 - 1] = node;
                    }
                }
                node = node.linkedTile;
            }
            // Locations are gathered only for list 0.
            if (!variantFlag) {
                for (int i = 0; i < -1460049893 * this.entityIndex; i++) {
                    computeDepth(this.locations[i], 1789513494);
                    if (-1 != 1610257281 * this.locations[i].tileState && !isCulled(this.locations[i], variantFlag, clipMask, level, clipMode)) {
                        if (this.locations[i].drawsAfterTiles(1698082065)) {
                            this.lowPool[(this.ageCounter += 244484599) * -1678309433 - 1] = this.locations[i];
                        } else {
                            this.altPool[(this.lowCount += 1617878077) * -474244331 - 1] = this.locations[i];
                        }
                    }
                }
            }
        }
        // This check keeps the sort from being called with an end index of -1 on an empty pool.
        if (-474244331 * this.lowCount > 0) {
            quickSortAscending(this.altPool, 0, -474244331 * this.lowCount - 1);
            for (int i = 0; i < this.lowCount * -474244331; i++) {
                handleClick(this.altPool[i], this.groundOverlays);
            }
        }
        // The batch is reset between the before-tile pass and the tile planes.
        if (this.animated) {
            this.drawContext.setBatch(0, null);
        }
        if (0 == (mode & 2)) {
            for (int i = 0; i < this.planeCount * 1185167811; i++) {
                // Planes at or above level take the clip-aware path only when clipMask is given. A
                // null clipMask sends every plane down the plain path, which never indexes it.
                if (i >= level && clipMask != null) {
                    int maxX = blockedMask.length;
                    // Clamp so the window end (clipLeft2 + maxX, after scaling) stays within
                    // sizeX. With clipLeft2 at 90, a mask 20 wide and sizeX 104, maxX drops from
                    // 20 to 14.
                    if (this.clipLeft2 * -741268497 + blockedMask.length > this.sizeX * -1480492313) {
                        maxX -= this.clipLeft2 * -741268497 + blockedMask.length - this.sizeX * -1480492313;
                    }
                    int maxY = blockedMask[0].length;
                    if (this.clipBottom * -209284611 + blockedMask[0].length > this.sizeY * -1705169815) {
                        maxY -= -209284611 * this.clipBottom + blockedMask[0].length - -1705169815 * this.sizeY;
                    }
                    boolean[][] occludedMask = this.blockedTiles;
                    // occludedMask is rebuilt only while dirty. Otherwise flagCells gets whatever
                    // blockedTiles held after the last rebuild.
                    if (this.dirty) {
                        for (int x = 1495414605 * clipLeft; x < maxX; x++) {
                            // Mask column x maps to world column x + clipLeft2 - clipLeft, all
                            // after scaling. Rows shift the same way using clipBottom and
                            // clipBottomPad.
                            int worldX = x + this.clipLeft2 * -741268497 - clipLeft * 1495414605;
                            for (int y = -1002708939 * this.clipBottomPad; y < maxY; y++) {
                                // Cleared first, so a cell with no blocking, or with no tile of
                                // kind i at any level from i down, ends up not occluded.
                                occludedMask[x][y] = false;
                                if (this.blockedMask[x][y]) {
                                    int worldY = -209284611 * this.clipBottom + y - this.clipBottomPad * -1002708939;
                                    // the topmost tile drawn on this plane decides whether the cell is occluded
                                    for (int level2 = i; level2 >= 0; --level2) {
                                        if (this.tiles[level2][worldX][worldY] != null && this.tiles[level2][worldX][worldY].kind == i) {
                                            // && binds before ||. The cell stays visible when the
                                            // tile sits at or above level and its clip byte equals
                                            // clipMode, or when collisionMap hides it. Any other
                                            // matching tile makes the cell occluded.
                                            if (level2 >= level && clipMask[level2][worldX][worldY] == clipMode || this.collisionMap.isTileHidden(i, worldX, worldY)) {
                                                occludedMask[x][y] = false;
                                                break;
                                            }
                                            occludedMask[x][y] = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // false marks the clip-aware path; the plain path below passes true.
                    this.activeLayers[i].flagCells(this.cameraX2 * -381472955, this.cameraY2 * -75654137, this.viewRadius * -1930800523, this.blockedTiles, false, mode);
                } else {
                    int startX = blockedMask.length;
                    if (blockedMask.length + this.clipLeft2 * -741268497 > -1480492313 * this.sizeX) {
                        startX -= this.clipLeft2 * -741268497 + blockedMask.length - this.sizeX * -1480492313;
                    }
                    int startY = blockedMask[0].length;
                    if (blockedMask[0].length + this.clipBottom * -209284611 > -1705169815 * this.sizeY) {
                        startY -= blockedMask[0].length + this.clipBottom * -209284611 - this.sizeY * -1705169815;
                    }
                    boolean[][] occludedMask = this.blockedTiles;
                    if (this.dirty) {
                        for (int x = 1495414605 * clipLeft; x < startX; x++) {
                            int worldX = -741268497 * this.clipLeft2 + x - clipLeft * 1495414605;
                            for (int y = this.clipBottomPad * -1002708939; y < startY; y++) {
                                // Without the clip-aware path, occlusion rests only on blockedMask
                                // and collisionMap; the tile stack is not consulted.
                                if (!this.blockedMask[x][y] || this.collisionMap.isTileHidden(i, worldX, -209284611 * this.clipBottom + y - -1002708939 * this.clipBottomPad)) {
                                    occludedMask[x][y] = false;
                                } else {
                                    occludedMask[x][y] = true;
                                }
                            }
                        }
                    }
                    this.activeLayers[i].flagCells(-381472955 * this.cameraX2, this.cameraY2 * -75654137, -1930800523 * this.viewRadius, this.blockedTiles, true, mode);
                }
            }
        }
        // lowPool is drawn last, sorted the opposite way from altPool.
        if (-1678309433 * this.ageCounter > 0) {
            quickSortDescending(this.lowPool, 0, this.ageCounter * -1678309433 - 1);
            for (int i = 0; i < -1678309433 * this.ageCounter; i++) {
                handleClick(this.lowPool[i], this.groundOverlays);
            }
        }
    }

    /**
     * Detaches and returns the rightEdge item of the cell, or returns null when the cell or the
     * item is absent. unlinkEntity runs before the null test, so it can be handed a null item.
     */
    public GridActor removeGroundItem(final int plane, final int tileX, final int tileY) {
        TileCell cell = this.tiles[plane][tileX][tileY];
        if (cell != null) {
            unlinkEntity(cell.rightEdge, 848218759);
            if (null != cell.rightEdge) {
                GridActor item = cell.rightEdge;
                cell.rightEdge = null;
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the leftEdge of the cell without changing it, or null when no cell exists at that
     * spot.
     */
    public GridActor peekGroundItem(final int plane, final int tileX, final int tileY) {
        TileCell cell = this.tiles[plane][tileX][tileY];
        if (null == cell) {
            return null;
        }
        return cell.leftEdge;
    }

    /**
     * Follows the same steps as drawLevel.
     */
    void drawLevelAlt(boolean variantFlag, byte[][][] clipMask, int level, byte clipMode, int renderMode) {
        int layerIndex = variantFlag ? 1 : 0;
        this.lowCount = 0;
        this.ageCounter = 0;
        this.cameraScale = this.cameraScale + 1025845803;
        int mode = renderMode;
        if ((mode & 2) == 0) {
            TileGridBase node = this.alphaLists[layerIndex];
            while (null != node) {
                computeDepth(node, 2068742574);
                if (-1 != 1610257281 * node.tileState && !isCulled(node, variantFlag, clipMask, level, clipMode)) {
                    this.altPool[(this.lowCount += 1617878077) * -474244331 - 1] = node;
                }
                node = node.linkedTile;
            }
        }
        if (0 == (mode & 1)) {
            TileGridBase node = this.animatedLists[layerIndex];
            while (node != null) {
                computeDepth(node, 251807834);
                if (node.tileState * 1610257281 != -1 && !isCulled(node, variantFlag, clipMask, level, clipMode)) {
                    this.lowPool[(this.ageCounter += 244484599) * -1678309433 - 1] = node;
                }
                node = node.linkedTile;
            }
            node = this.entityLinks0[layerIndex];
            while (node != null) {
                computeDepth(node, -212694181);
                if (-1 != node.tileState * 1610257281 && !isCulled(node, variantFlag, clipMask, level, clipMode)) {
                    if (node.drawsAfterTiles(2099369793)) {
                        this.lowPool[(this.ageCounter += 244484599) * -1678309433 - 1] = node;
                    } else {
                        this.altPool[(this.lowCount += 1617878077) * -474244331 - 1] = node;
                    }
                }
                node = node.linkedTile;
            }
            if (!variantFlag) {
                for (int i = 0; i < -1460049893 * this.entityIndex; i++) {
                    computeDepth(this.locations[i], 1366998040);
                    if (-1 != 1610257281 * this.locations[i].tileState && !isCulled(this.locations[i], variantFlag, clipMask, level, clipMode)) {
                        if (this.locations[i].drawsAfterTiles(1642216523)) {
                            this.lowPool[(this.ageCounter += 244484599) * -1678309433 - 1] = this.locations[i];
                        } else {
                            this.altPool[(this.lowCount += 1617878077) * -474244331 - 1] = this.locations[i];
                        }
                    }
                }
            }
        }
        if (-474244331 * this.lowCount > 0) {
            quickSortAscending(this.altPool, 0, -474244331 * this.lowCount - 1);
            for (int i = 0; i < this.lowCount * -474244331; i++) {
                handleClick(this.altPool[i], this.groundOverlays);
            }
        }
        if (this.animated) {
            this.drawContext.setBatch(0, null);
        }
        if (0 == (mode & 2)) {
            for (int i = 0; i < this.planeCount * 1185167811; i++) {
                if (i >= level && clipMask != null) {
                    int maxX = blockedMask.length;
                    if (this.clipLeft2 * -741268497 + blockedMask.length > this.sizeX * -1480492313) {
                        maxX -= this.clipLeft2 * -741268497 + blockedMask.length - this.sizeX * -1480492313;
                    }
                    int maxY = blockedMask[0].length;
                    if (this.clipBottom * -209284611 + blockedMask[0].length > this.sizeY * -1705169815) {
                        maxY -= -209284611 * this.clipBottom + blockedMask[0].length - -1705169815 * this.sizeY;
                    }
                    boolean[][] occludedMask = this.blockedTiles;
                    if (this.dirty) {
                        for (int x = 1495414605 * clipLeft; x < maxX; x++) {
                            int worldX = x + this.clipLeft2 * -741268497 - clipLeft * 1495414605;
                            for (int y = -1002708939 * this.clipBottomPad; y < maxY; y++) {
                                occludedMask[x][y] = false;
                                if (this.blockedMask[x][y]) {
                                    int worldY = -209284611 * this.clipBottom + y - this.clipBottomPad * -1002708939;
                                    for (int level2 = i; level2 >= 0; --level2) {
                                        if (this.tiles[level2][worldX][worldY] != null && this.tiles[level2][worldX][worldY].kind == i) {
                                            if (level2 >= level && clipMask[level2][worldX][worldY] == clipMode || this.collisionMap.isTileHidden(i, worldX, worldY)) {
                                                occludedMask[x][y] = false;
                                                break;
                                            }
                                            occludedMask[x][y] = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    this.activeLayers[i].flagCells(this.cameraX2 * -381472955, this.cameraY2 * -75654137, this.viewRadius * -1930800523, this.blockedTiles, false, mode);
                } else {
                    int startX = blockedMask.length;
                    if (blockedMask.length + this.clipLeft2 * -741268497 > -1480492313 * this.sizeX) {
                        startX -= this.clipLeft2 * -741268497 + blockedMask.length - this.sizeX * -1480492313;
                    }
                    int startY = blockedMask[0].length;
                    if (blockedMask[0].length + this.clipBottom * -209284611 > -1705169815 * this.sizeY) {
                        startY -= blockedMask[0].length + this.clipBottom * -209284611 - this.sizeY * -1705169815;
                    }
                    boolean[][] occludedMask = this.blockedTiles;
                    if (this.dirty) {
                        for (int x = 1495414605 * clipLeft; x < startX; x++) {
                            int worldX = -741268497 * this.clipLeft2 + x - clipLeft * 1495414605;
                            for (int y = this.clipBottomPad * -1002708939; y < startY; y++) {
                                if (!this.blockedMask[x][y] || this.collisionMap.isTileHidden(i, worldX, -209284611 * this.clipBottom + y - -1002708939 * this.clipBottomPad)) {
                                    occludedMask[x][y] = false;
                                } else {
                                    occludedMask[x][y] = true;
                                }
                            }
                        }
                    }
                    this.activeLayers[i].flagCells(-381472955 * this.cameraX2, this.cameraY2 * -75654137, -1930800523 * this.viewRadius, this.blockedTiles, true, mode);
                }
            }
        }
        if (-1678309433 * this.ageCounter > 0) {
            quickSortDescending(this.lowPool, 0, this.ageCounter * -1678309433 - 1);
            for (int i = 0; i < -1678309433 * this.ageCounter; i++) {
                handleClick(this.lowPool[i], this.groundOverlays);
            }
        }
    }

    /**
     * Follows the same steps as drawLevel.
     */
    void drawLevelFast(boolean variantFlag, byte[][][] clipMask, int level, byte clipMode, int renderMode) {
        int layerIndex = variantFlag ? 1 : 0;
        this.lowCount = 0;
        this.ageCounter = 0;
        this.cameraScale = this.cameraScale + 1025845803;
        int mode = renderMode;
        if ((mode & 2) == 0) {
            TileGridBase node = this.alphaLists[layerIndex];
            while (null != node) {
                computeDepth(node, 884055960);
                if (-1 != 1610257281 * node.tileState && !isCulled(node, variantFlag, clipMask, level, clipMode)) {
                    this.altPool[(this.lowCount += 1617878077) * -474244331 - 1] = node;
                }
                node = node.linkedTile;
            }
        }
        if (0 == (mode & 1)) {
            TileGridBase node = this.animatedLists[layerIndex];
            while (node != null) {
                computeDepth(node, 1712665508);
                if (node.tileState * 1610257281 != -1 && !isCulled(node, variantFlag, clipMask, level, clipMode)) {
                    this.lowPool[(this.ageCounter += 244484599) * -1678309433 - 1] = node;
                }
                node = node.linkedTile;
            }
            node = this.entityLinks0[layerIndex];
            while (node != null) {
                computeDepth(node, 943383961);
                if (-1 != node.tileState * 1610257281 && !isCulled(node, variantFlag, clipMask, level, clipMode)) {
                    if (node.drawsAfterTiles(1874684691)) {
                        this.lowPool[(this.ageCounter += 244484599) * -1678309433 - 1] = node;
                    } else {
                        this.altPool[(this.lowCount += 1617878077) * -474244331 - 1] = node;
                    }
                }
                node = node.linkedTile;
            }
            if (!variantFlag) {
                for (int i = 0; i < -1460049893 * this.entityIndex; i++) {
                    computeDepth(this.locations[i], 872103543);
                    if (-1 != 1610257281 * this.locations[i].tileState && !isCulled(this.locations[i], variantFlag, clipMask, level, clipMode)) {
                        if (this.locations[i].drawsAfterTiles(1316034421)) {
                            this.lowPool[(this.ageCounter += 244484599) * -1678309433 - 1] = this.locations[i];
                        } else {
                            this.altPool[(this.lowCount += 1617878077) * -474244331 - 1] = this.locations[i];
                        }
                    }
                }
            }
        }
        if (-474244331 * this.lowCount > 0) {
            quickSortAscending(this.altPool, 0, -474244331 * this.lowCount - 1);
            for (int i = 0; i < this.lowCount * -474244331; i++) {
                handleClick(this.altPool[i], this.groundOverlays);
            }
        }
        if (this.animated) {
            this.drawContext.setBatch(0, null);
        }
        if (0 == (mode & 2)) {
            for (int i = 0; i < this.planeCount * 1185167811; i++) {
                if (i >= level && clipMask != null) {
                    int maxX = blockedMask.length;
                    if (this.clipLeft2 * -741268497 + blockedMask.length > this.sizeX * -1480492313) {
                        maxX -= this.clipLeft2 * -741268497 + blockedMask.length - this.sizeX * -1480492313;
                    }
                    int maxY = blockedMask[0].length;
                    if (this.clipBottom * -209284611 + blockedMask[0].length > this.sizeY * -1705169815) {
                        maxY -= -209284611 * this.clipBottom + blockedMask[0].length - -1705169815 * this.sizeY;
                    }
                    boolean[][] occludedMask = this.blockedTiles;
                    if (this.dirty) {
                        for (int x = 1495414605 * clipLeft; x < maxX; x++) {
                            int worldX = x + this.clipLeft2 * -741268497 - clipLeft * 1495414605;
                            for (int y = -1002708939 * this.clipBottomPad; y < maxY; y++) {
                                occludedMask[x][y] = false;
                                if (this.blockedMask[x][y]) {
                                    int worldY = -209284611 * this.clipBottom + y - this.clipBottomPad * -1002708939;
                                    for (int level2 = i; level2 >= 0; --level2) {
                                        if (this.tiles[level2][worldX][worldY] != null && this.tiles[level2][worldX][worldY].kind == i) {
                                            if (level2 >= level && clipMask[level2][worldX][worldY] == clipMode || this.collisionMap.isTileHidden(i, worldX, worldY)) {
                                                occludedMask[x][y] = false;
                                                break;
                                            }
                                            occludedMask[x][y] = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    this.activeLayers[i].flagCells(this.cameraX2 * -381472955, this.cameraY2 * -75654137, this.viewRadius * -1930800523, this.blockedTiles, false, mode);
                } else {
                    int startX = blockedMask.length;
                    if (blockedMask.length + this.clipLeft2 * -741268497 > -1480492313 * this.sizeX) {
                        startX -= this.clipLeft2 * -741268497 + blockedMask.length - this.sizeX * -1480492313;
                    }
                    int startY = blockedMask[0].length;
                    if (blockedMask[0].length + this.clipBottom * -209284611 > -1705169815 * this.sizeY) {
                        startY -= blockedMask[0].length + this.clipBottom * -209284611 - this.sizeY * -1705169815;
                    }
                    boolean[][] occludedMask = this.blockedTiles;
                    if (this.dirty) {
                        for (int x = 1495414605 * clipLeft; x < startX; x++) {
                            int worldX = -741268497 * this.clipLeft2 + x - clipLeft * 1495414605;
                            for (int y = this.clipBottomPad * -1002708939; y < startY; y++) {
                                if (!this.blockedMask[x][y] || this.collisionMap.isTileHidden(i, worldX, -209284611 * this.clipBottom + y - -1002708939 * this.clipBottomPad)) {
                                    occludedMask[x][y] = false;
                                } else {
                                    occludedMask[x][y] = true;
                                }
                            }
                        }
                    }
                    this.activeLayers[i].flagCells(-381472955 * this.cameraX2, this.cameraY2 * -75654137, -1930800523 * this.viewRadius, this.blockedTiles, true, mode);
                }
            }
        }
        if (-1678309433 * this.ageCounter > 0) {
            quickSortDescending(this.lowPool, 0, this.ageCounter * -1678309433 - 1);
            for (int i = 0; i < -1678309433 * this.ageCounter; i++) {
                handleClick(this.lowPool[i], this.groundOverlays);
            }
        }
    }

    // One quicksort partition by tile state, ascending; the element index parity breaks ties.
    void sortNodesAscending(TileGridBase[] pool, int p, int r) {
        // A range of zero or one element is already in order; this check also ends the recursion.
        if (p >= r) {
            return;
        }
        // The middle element is the pivot. It is parked at r during the scan, then swapped into
        // its final slot at rand.
        int pivot = (r + p) / 2;
        TileGridBase pivotNode = pool[pivot];
        int rand = p;
        pool[pivot] = pool[r];
        pool[r] = pivotNode;
        int cutoff = 1610257281 * pivotNode.tileState;
        for (int i = p; i < r; i++) {
            // With cutoff 5, a state-5 node at odd index 3 passes (5 < 6) and moves to the low
            // side. At even index 4 it fails (5 < 5) and stays on the high side.
            if (1610257281 * pool[i].tileState < cutoff + (i & 1)) {
                TileGridBase tmp = pool[i];
                pool[i] = pool[rand];
                pool[rand++] = tmp;
            }
        }
        pool[r] = pool[rand];
        pool[rand] = pivotNode;
        quickSortAscending(pool, p, rand - 1);
        quickSortAscending(pool, rand + 1, r);
    }

    // One quicksort partition by tile state, descending; the element index parity breaks ties.
    void sortNodesDescending(TileGridBase[] pool, int p, int r) {
        if (p >= r) {
            return;
        }
        // The middle element is the pivot. It is parked at r during the scan, then swapped into
        // its final slot at rand.
        int pivot = (p + r) / 2;
        TileGridBase pivotNode = pool[pivot];
        int rand = p;
        pool[pivot] = pool[r];
        pool[r] = pivotNode;
        int cutoff = 1610257281 * pivotNode.tileState;
        for (int i = p; i < r; i++) {
            // With cutoff 5, a state-6 node at even index 4 passes (6 > 5) and moves to the front.
            // At odd index 3 it fails (6 > 6) and stays behind.
            if (pool[i].tileState * 1610257281 > (i & 1) + cutoff) {
                TileGridBase tmp = pool[i];
                pool[i] = pool[rand];
                pool[rand++] = tmp;
            }
        }
        pool[r] = pool[rand];
        pool[rand] = pivotNode;
        quickSortDescending(pool, p, rand - 1);
        quickSortDescending(pool, rand + 1, r);
    }

    /**
     * Walks the owner chain of the cell for a location whose start tile is exactly (x, y) and that
     * bitset accepts; a null bitset accepts any. The match is removed from the grid before it is
     * returned. A location covering several tiles is matched only from its start tile. Returns
     * null for an empty cell or when nothing matches.
     */
    public Actor2 findLocation(int plane, int x, int y, VisibilityRule bitset, int check) {
        try {
            TileCell cell = this.tiles[plane][x][y];
            if (null == cell) {
                return null;
            } else {
                PooledNode link = cell.owner;
                while (true) {
                    if (null != link) {
                        Actor2 location = link.state;
                        if ((bitset == null || bitset.canUseWith(location, 1109294268)) && location.startX == x && y == location.startY) {
                            removeLocation(location, false, 674858905);
                            return location;
                        }

                        link = link.next;
                        continue;
                    }

                    return null;
                }
            }
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown wrapped, tagged with a fixed label.
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.az(").append(')').toString());
        }
    }

    /**
     * Same partition and tie rule as sortNodesAscending.
     */
    void sortNodesByKey(TileGridBase[] pool, int p, int r) {
        if (p >= r) {
            return;
        }
        int pivot = (r + p) / 2;
        TileGridBase tmp = pool[pivot];
        int i = p;
        pool[pivot] = pool[r];
        pool[r] = tmp;
        int key = 1610257281 * tmp.tileState;
        for (int j = p; j < r; j++) {
            if (1610257281 * pool[j].tileState < key + (j & 1)) {
                TileGridBase swap = pool[j];
                pool[j] = pool[i];
                pool[i++] = swap;
            }
        }
        pool[r] = pool[i];
        pool[i] = tmp;
        quickSortAscending(pool, p, i - 1);
        quickSortAscending(pool, i + 1, r);
    }

    // Returns true when the node is outside the visible area or hidden, so it is not drawn.
    boolean isNodeCulled(TileGridBase node, boolean variantFlag, byte[][][] clipMask, int level, byte clipMode) {
        // While dirty is false, nothing is culled.
        if (!dirty) {
            return false;
        } else if (node instanceof Actor2) {
            short endX = ((Actor2) node).endX;
            short endY = ((Actor2) node).endY;
            short startX = ((Actor2) node).startX;
            short startY = ((Actor2) node).startY;

            // Scans the footprint from start to end inclusive. The first tile inside the clip
            // window decides the result, and later tiles are not examined. If no tile lies inside
            // the window, the node is culled.
            for (int tileX = startX; tileX <= endX; tileX++) {
                for (int tileY = startY; tileY <= endY; tileY++) {
                    // The window and plane test comes before clipMask is indexed, so that index
                    // always lands inside the window.
                    if (node.renderFlags < 1185167811 * this.planeCount && tileX >= -741268497 * this.clipLeft2 && tileX < 2001494637 * clipRight && tileY >= clipBottom * -209284611 && tileY < 1881693117 * clipTop) {
                        if (clipMask != null && node.plane >= level && clipMode == clipMask[node.plane][tileX][tileY] || !node.isSolidTile((byte) -8) || node.hasObjectAt(this.drawContext, 1659415981)) {
                            // Culled nodes within 16 tiles of the camera on both axes have their
                            // object removed from drawContext, only for list 0. With the camera at
                            // column 50, that covers columns 34 to 66.
                            if (!variantFlag && tileX >= -381472955 * this.cameraX2 - 16 && tileX <= 16 + -381472955 * this.cameraX2 && tileY >= this.cameraY2 * -75654137 - 16 && tileY <= -75654137 * this.cameraY2 + 16) {
                                node.removeObject(this.drawContext, 2083039205);
                            }
                            return true;
                        }
                        return false;
                    }
                }
            }

            return true;
        } else {
            Geometry bounds = node.getGeometry().bounds;
            // The bounds position is shifted down to tile units. With a shift of 7, a posX of 1000
            // gives tile column 7.
            int tileX = (int) bounds.posX >> -1754562443 * this.tileShift;
            int tileY = (int) bounds.posY >> this.tileShift * -1754562443;
            // A node outside the window or on a plane at or past planeCount is culled without
            // removing its object.
            if (node.renderFlags >= 1185167811 * this.planeCount || tileX < -741268497 * this.clipLeft2 || tileX >= 2001494637 * clipRight || tileY < -209284611 * this.clipBottom || tileY >= clipTop * 1881693117) {
                return true;
            }

            if ((clipMask != null && node.plane >= level && clipMode == clipMask[node.plane][tileX][tileY]) || !node.isSolidTile((byte) 64) || node.hasObjectAt(this.drawContext, 1659415981)) {
                if (!variantFlag && tileX >= -381472955 * this.cameraX2 - 16 && tileX <= -381472955 * this.cameraX2 + 16 && tileY >= this.cameraY2 * -75654137 - 16 && tileY <= -75654137 * this.cameraY2 + 16) {
                    node.removeObject(this.drawContext, 2066272549);
                }

                return true;
            }

            return false;
        }
    }

}
