package unnamed;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TileGrid {

    ToneEnvelope[] regions;
    public final int tileShift;
    final int tileSize;
    final int baseX;
    final RenderDevice drawContext;
    Clock3 cacheStore;
    int clipBottomPad;
    boolean dirty;
    public final OcclusionCuller collisionMap;
    public int planeCount;
    public TileCell[][][] altTiles;
    int entityIndex;
    public TileCell[][][] tiles;
    final Actor2[] locations;
    public Counter[] heightMaps;
    byte[][] auxBytes;
    public Counter[] activeLayers2;
    int cameraX2;
    short[][] tileHeights;
    final TileGridBase[] lowPool;
    byte[][] overlayIds;
    boolean[][] blockedTiles;
    public final int sizeY;
    byte[][] flags;
    int[][] tileColors;
    final TileGridBase[] entityLinks0;
    int lowCount;
    int ageCounter;
    public final int sizeX;
    final TileGridBase[] altPool;
    final boolean animated;
    final SoundTrack[] groundOverlays;
    int cameraY2;
    int cameraScale;
    public Counter[] activeLayers;
    int clipLeft;
    final TileGridBase[] alphaLists;
    int clipLeft2;
    int clipRight;
    final TileGridBase[] animatedLists;
    int clipTop;
    final float[] fadeLevels;
    int clipBottom;
    int regionCount;
    boolean[][] blockedMask;
    int viewRadius;
    boolean[] regionDone;
    HashMap regionsByKey;
    public static boolean debugEnabled = true;
    public TaskQueue collisionGrid;
    public TileCell[][][] allTiles;
    final int[] distanceBuffer;
    HashMap cacheMap;
    boolean[][] allVisible;

    void unlinkLocation(Actor2 actor, boolean keepEntity) {
        // Bounds are clamped to 0..size-1 so a footprint past the grid edge only visits existing
        // cells. A minX of -2 becomes 0.
        int minX = Math.min(-1480492313 * sizeX - 1, Math.max(0, actor.minX));
        int maxX = Math.min(-1480492313 * sizeX - 1, Math.max(0, actor.maxX));
        int minY = Math.min(-1705169815 * sizeY - 1, Math.max(0, actor.minY));
        int maxY = Math.min(-1705169815 * sizeY - 1, Math.max(0, actor.maxY));

        for (int x = minX; x <= maxX; ++x) {
            for (int y = minY; y <= maxY; ++y) {
                TileCell cell = this.tiles[actor.plane][x][y];
                if (null != cell) {
                    PooledNode node = cell.owner;
                    PooledNode previous = null;

                    for (; null != node; node = node.next) {
                        if (actor == node.state) {
                            // Removing the head node moves cell.owner itself. Otherwise the
                            // previous node is relinked past the match.
                            if (null != previous) {
                                previous.next = node.next;
                            } else {
                                cell.owner = node.next;
                            }

                            node.unlink(-935165161);
                            // The loop stops after the first match, so each cell is expected to
                            // list the actor at most once.
                            break;
                        }

                        previous = node;
                    }
                }
            }
        }

        // With keepEntity true, only the per-cell links are removed and unlinkEntity is not
        // called.
        if (!keepEntity) {
            this.unlinkEntity(actor, -719277399);
        }
    }

    void computeDepth(TileGridBase tile, int dummy) {
        try {
            Geometry position = tile.getLocation().position;
            // fadeLevels is a shared scratch buffer, so only slot 2 is kept and calls must not
            // overlap.
            this.drawContext.sampleHeights((int) position.x, (int) position.y + (tile.getRotation((byte) 60) >> 1), (int) position.z, this.fadeLevels);
            tile.tileState = (int) this.fadeLevels[2] * 1143057537;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rf.ai(" + ')');
        }
    }

    /**
     * Clears the cell's material and returns it. The result is null when the cell or its material
     * is absent.
     */
    public LocObject2 removeTopObject(int plane, int x, int y, byte dummy) {
        try {
            TileCell cell = this.tiles[plane][x][y];
            if (null != cell) {
                this.unlinkEntity(cell.material, -305926933);
                if (null != cell.material) {
                    LocObject2 removed = cell.material;
                    cell.material = null;
                    return removed;
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rf.z(" + ')');
        }
    }

    void quickSortAscending(TileGridBase[] items, int low, int high) {
        if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            // The middle element is parked at high as the pivot, and store ends as the pivot's
            // final slot before both sides recurse.
            TileGridBase pivot = items[mid];
            items[mid] = items[high];
            items[high] = pivot;
            int pivotKey = pivot.tileState * 1610257281;

            for (int index = low; index < high; ++index) {
                // Adding (index & 1) to the pivot key sends keys equal to the pivot left on odd
                // indices and right on even ones, so a long run of equal depths is split between
                // both sides. With a pivot key of 5, a key of 5 moves left at index 3 (5 < 6) but
                // stays right at index 4 (5 < 5 is false).
                if (1610257281 * items[index].tileState < pivotKey + (index & 1)) {
                    TileGridBase swap = items[index];
                    items[index] = items[store];
                    items[store++] = swap;
                }
            }

            items[high] = items[store];
            items[store] = pivot;
            this.quickSortAscending(items, low, store - 1);
            this.quickSortAscending(items, store + 1, high);
        }
    }

    /**
     * A true result means skip the entity. While the grid is not dirty, nothing is culled.
     */
    boolean isCulled(TileGridBase tile, boolean alternate, byte[][][] modelColouredFaces, int minPlane, byte fillMode) {
        if (!this.dirty) {
            return false;
        } else if (tile instanceof Actor2) {
            short maxX = ((Actor2) tile).maxX;
            short maxY = ((Actor2) tile).maxY;
            short minX = ((Actor2) tile).minX;
            short minY = ((Actor2) tile).minY;

            for (int x = minX; x <= maxX; ++x) {
                for (int y = minY; y <= maxY; ++y) {
                    // only the first covered tile inside the clip area decides
                    if (tile.renderFlags < 1185167811 * this.planeCount
                            && x >= -741268497 * this.clipLeft2
                            && x < 2001494637 * this.clipRight
                            && y >= this.clipBottom * -209284611
                            && y < 1881693117 * this.clipTop) {
                        // modelColouredFaces is indexed only when it is non-null and tile.plane >=
                        // minPlane. Otherwise the tile counts as not covered by the fill.
                        if ((null == modelColouredFaces || tile.plane < minPlane || fillMode != modelColouredFaces[tile.plane][x][y])
                                && tile.isSolidTile((byte) -65)
                                && !tile.hasObjectAt(this.drawContext, 1659415981)) {
                            return false;
                        }

                        // This is a side effect of culling. An entity within 16 tiles of the
                        // camera on both axes has removeObject called, and only in the
                        // non-alternate pass.
                        if (!alternate && x >= -381472955 * this.cameraX2 - 16
                                && x <= 16 + -381472955 * this.cameraX2
                                && y >= this.cameraY2 * -75654137 - 16
                                && y <= -75654137 * this.cameraY2 + 16) {
                            tile.removeObject(this.drawContext, 2122314453);
                        }

                        return true;
                    }
                }
            }

            // An actor with no covered tile inside the clip area is culled.
            return true;
        } else {
            Geometric location = tile.getLocation();
            Geometry position = location.position;
            // World x and z become tile column and row, with z as the row axis. With a shift of 7,
            // x = 640 gives column 5.
            int tileX = (int) position.x >> -1754562443 * this.tileShift;
            int tileY = (int) position.z >> this.tileShift * -1754562443;
            if (tile.renderFlags >= 1185167811 * this.planeCount
                    || tileX < -741268497 * this.clipLeft2
                    || tileX >= 2001494637 * this.clipRight
                    || tileY < -209284611 * this.clipBottom
                    || tileY >= this.clipTop * 1881693117) {
                return true;
            } else if ((null == modelColouredFaces || tile.plane < minPlane || fillMode != modelColouredFaces[tile.plane][tileX][tileY])
                    && tile.isSolidTile((byte) -28)
                    && !tile.hasObjectAt(this.drawContext, 1659415981)) {
                return false;
            } else {
                if (!alternate
                        && tileX >= -381472955 * this.cameraX2 - 16
                        && tileX <= -381472955 * this.cameraX2 + 16
                        && tileY >= this.cameraY2 * -75654137 - 16
                        && tileY <= -75654137 * this.cameraY2 + 16) {
                    tile.removeObject(this.drawContext, 2113613008);
                }

                return true;
            }
        }
    }

    void quickSortDescending(TileGridBase[] items, int low, int high) {
        if (low < high) {
            int mid = (low + high) / 2;
            int store = low;
            TileGridBase pivot = items[mid];
            items[mid] = items[high];
            items[high] = pivot;
            int pivotKey = pivot.tileState * 1610257281;

            for (int index = low; index < high; ++index) {
                // A key equal to the pivot never passes this test (5 > 5 and 5 > 6 are both
                // false), so ties always stay right of the pivot. On odd indices a key exactly one
                // above the pivot also stays right.
                if (1610257281 * items[index].tileState > pivotKey + (index & 1)) {
                    TileGridBase swap = items[index];
                    items[index] = items[store];
                    items[store++] = swap;
                }
            }

            items[high] = items[store];
            items[store] = pivot;
            this.quickSortDescending(items, low, store - 1);
            this.quickSortDescending(items, store + 1, high);
        }
    }

    /**
     * This stamps shape into every height layer from 0 to topLevel, offset by the height
     * difference to topLevel at (x, y). It does nothing while the alternate layers are active.
     * heightMaps[topLevel] must be non-null, and null lower layers are skipped. When fitted is
     * given, it needs a length above topLevel and records each level's testRegion result, and only
     * passing levels are filled. The result tells whether any layer was filled.
     */
    public boolean fillLayersBelow(ScriptOpcodes3 shape, int topLevel, int x, int y, boolean[] fitted, byte dummy) {
        try {
            boolean filled = false;
            if (this.activeLayers != this.activeLayers2) {
                int topHeight = this.heightMaps[topLevel].interpolate(x, y, (byte) 13);

                for (int level = 0; level <= topLevel; ++level) {
                    Counter layer = this.heightMaps[level];
                    if (null != layer) {
                        // A top height of 300 and a layer height of 120 give an offset of 180.
                        int heightOffset = topHeight - layer.interpolate(x, y, (byte) 41);
                        if (null != fitted) {
                            fitted[level] = layer.testRegion(shape, x, heightOffset, y, 0, false);
                            if (!fitted[level]) {
                                continue;
                            }
                        }

                        layer.fillRegion(shape, x, heightOffset, y, 0, false);
                        filled = true;
                    }
                }
            }

            return filled;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rf.ay(" + ')');
        }
    }

    /**
     * fitted is read as fillLayersBelow left it. A null fitted stamps every non-null layer.
     */
    public void updateLayersBelow(ScriptOpcodes3 shape, int topLevel, int x, int y, boolean[] fitted, int dummy) {
        try {
            if (this.activeLayers != this.activeLayers2) {
                int topHeight = this.heightMaps[topLevel].interpolate(x, y, (byte) 74);

                for (int level = 0; level <= topLevel; ++level) {
                    if (null == fitted || fitted[level]) {
                        Counter layer = this.heightMaps[level];
                        if (null != layer) {
                            layer.stampRegion(shape, x, topHeight - layer.interpolate(x, y, (byte) 76), y, 0, false);
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rf.ax(" + ')');
        }
    }

    public int getUnderlayId(int x, int y) {
        // Masking reads the byte as unsigned, so -1 gives 255. The result is also 0 when flags is
        // absent.
        return flags != null ? flags[x][y] & 255 : 0;
    }

    public GridActor getTileObject(int plane, int x, int y, int dummy) {
        try {
            TileCell cell = this.tiles[plane][x][y];
            if (null == cell) {
                return null;
            } else {
                return cell.leftEdge;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rf.aj(" + ')');
        }
    }

    void drawTiles(boolean alternate, byte[][][] modelColouredFaces, int plane, byte fillMode, int passFlags) {
        // Index 0 of each list head is used for the normal pass, index 1 for the alternate pass.
        int listIndex = alternate ? 1 : 0;
        this.lowCount = 0;
        this.ageCounter = 0;
        this.cameraScale += 1025845803;

        TileGridBase entity;
        // Bit 2 of passFlags skips the alpha entities and the layer pass. Bit 1 skips the
        // animated, linked and location entities.
        if ((passFlags & 2) == 0) {
            for (entity = this.alphaLists[listIndex]; null != entity; entity = entity.linkedTile) {
                this.computeDepth(entity, 1384045228);
                // computeDepth must run first because it writes the tileState that the -1 check
                // and the later sort both read. Entities whose depth is -1 are dropped from this
                // pass.
                if (-1 != 1610257281 * entity.tileState && !this.isCulled(entity, alternate, modelColouredFaces, plane, fillMode)) {
                    // The count is raised before the slot is written, so the entity lands at the
                    // new count minus one. A full pool throws ArrayIndexOutOfBoundsException.
                    this.altPool[(this.lowCount += 1617878077) * -474244331 - 1] = entity;
                }
            }
        }

        if (0 == (passFlags & 1)) {
            for (entity = this.animatedLists[listIndex]; entity != null; entity = entity.linkedTile) {
                this.computeDepth(entity, 2103930836);
                if (1610257281 * entity.tileState != -1 && !this.isCulled(entity, alternate, modelColouredFaces, plane, fillMode)) {
                    this.lowPool[(this.ageCounter += 244484599) * -1678309433 - 1] = entity;
                }
            }

            for (entity = this.entityLinks0[listIndex]; entity != null; entity = entity.linkedTile) {
                this.computeDepth(entity, 327516495);
                if (-1 != entity.tileState * 1610257281 && !this.isCulled(entity, alternate, modelColouredFaces, plane, fillMode)) {
                    // isPathOpen decides whether the entity is drawn after the layers (lowPool) or
                    // before them (altPool).
                    if (entity.isPathOpen(1719862910)) {
                        this.lowPool[(this.ageCounter += 244484599) * -1678309433 - 1] = entity;
                    } else {
                        this.altPool[(this.lowCount += 1617878077) * -474244331 - 1] = entity;
                    }
                }
            }

            // Locations are gathered only in the non-alternate pass.
            if (!alternate) {
                for (int index = 0; index < -1460049893 * this.entityIndex; ++index) {
                    this.computeDepth(this.locations[index], 1004276097);
                    if (-1 != 1610257281 * this.locations[index].tileState && !this.isCulled(this.locations[index], alternate, modelColouredFaces, plane, fillMode)) {
                        if (this.locations[index].isPathOpen(1707522720)) {
                            this.lowPool[(this.ageCounter += 244484599) * -1678309433 - 1] = this.locations[index];
                        } else {
                            this.altPool[(this.lowCount += 1617878077) * -474244331 - 1] = this.locations[index];
                        }
                    }
                }
            }
        }

        int level;
        if (-474244331 * this.lowCount > 0) {
            // altPool is drawn in ascending tileState before the layers. lowPool is drawn in
            // descending tileState after them.
            this.quickSortAscending(this.altPool, 0, -474244331 * this.lowCount - 1);

            for (level = 0; level < this.lowCount * -474244331; ++level) {
                this.handleClick(this.altPool[level], this.groundOverlays);
            }
        }

        if (this.animated) {
            this.drawContext.setBatch(0, null);
        }

        if (0 == (passFlags & 2)) {
            for (level = 0; level < this.planeCount * 1185167811; ++level) {
                int rowEnd;
                int tileX;
                int columnEnd;
                boolean[][] mask;
                // Levels at or above plane get the per-cell ownership test when a face map is
                // given. Other levels use visibility alone.
                if (level >= plane && modelColouredFaces != null) {
                    rowEnd = this.blockedMask.length;
                    // This clamps the mask window to the grid edge. With a 64-row mask, a left
                    // clip of 40 and a grid 100 wide, rowEnd drops to 60.
                    if (this.clipLeft2 * -741268497 + this.blockedMask.length > this.sizeX * -1480492313) {
                        rowEnd -= this.clipLeft2 * -741268497 + this.blockedMask.length - this.sizeX * -1480492313;
                    }

                    columnEnd = this.blockedMask[0].length;
                    if (this.clipBottom * -209284611 + this.blockedMask[0].length > this.sizeY * -1705169815) {
                        columnEnd -= -209284611 * this.clipBottom + this.blockedMask[0].length - -1705169815 * this.sizeY;
                    }

                    mask = this.blockedTiles;
                    // The mask is rebuilt only while dirty. Otherwise flagCells gets the previous
                    // contents of blockedTiles unchanged.
                    if (this.dirty) {
                        for (int row = 1495414605 * this.clipLeft; row < rowEnd; ++row) {
                            tileX = row + this.clipLeft2 * -741268497 + -1495414605 * this.clipLeft;

                            for (int column = -1002708939 * this.clipBottomPad; column < columnEnd; ++column) {
                                // Cleared first so a cell stays unmasked when no owning cell is
                                // found below it.
                                mask[row][column] = false;
                                if (this.blockedMask[row][column]) {
                                    int tileY = this.clipBottom * -209284611 + column - this.clipBottomPad * -1002708939;

                                    // the nearest cell at or below this level that belongs to it decides
                                    for (int below = level; below >= 0; --below) {
                                        if (this.tiles[below][tileX][tileY] != null && this.tiles[below][tileX][tileY].kind == level) {
                                            // A cell is masked only when its owning cell is
                                            // neither painted with fillMode at or above plane nor
                                            // reported visible by collisionMap.
                                            if (below >= plane && modelColouredFaces[below][tileX][tileY] == fillMode || this.collisionMap.isTileVisible(level, tileX, tileY)) {
                                                mask[row][column] = false;
                                                break;
                                            }

                                            mask[row][column] = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    this.activeLayers[level].flagCells(-381472955 * this.cameraX2, this.cameraY2 * -75654137, this.viewRadius * -1930800523, this.blockedTiles, false, passFlags);
                } else {
                    rowEnd = this.blockedMask.length;
                    if (this.blockedMask.length + this.clipLeft2 * -741268497 > -1480492313 * this.sizeX) {
                        rowEnd -= this.clipLeft2 * -741268497 + this.blockedMask.length - this.sizeX * -1480492313;
                    }

                    columnEnd = this.blockedMask[0].length;
                    if (this.blockedMask[0].length + this.clipBottom * -209284611 > -1705169815 * this.sizeY) {
                        columnEnd -= this.blockedMask[0].length + this.clipBottom * -209284611 - this.sizeY * -1705169815;
                    }

                    mask = this.blockedTiles;
                    if (this.dirty) {
                        for (int row = 1495414605 * this.clipLeft; row < rowEnd; ++row) {
                            tileX = -741268497 * this.clipLeft2 + row - this.clipLeft * 1495414605;

                            for (int column = this.clipBottomPad * -1002708939; column < columnEnd; ++column) {
                                // Below plane, a blocked cell is masked exactly when collisionMap
                                // reports it not visible.
                                if (this.blockedMask[row][column] && !this.collisionMap.isTileVisible(level, tileX, -209284611 * this.clipBottom + column - -1002708939 * this.clipBottomPad)) {
                                    mask[row][column] = true;
                                } else {
                                    mask[row][column] = false;
                                }
                            }
                        }
                    }

                    this.activeLayers[level].flagCells(-381472955 * this.cameraX2, this.cameraY2 * -75654137, -1930800523 * this.viewRadius, this.blockedTiles, true, passFlags);
                }
            }
        }

        if (-1678309433 * this.ageCounter > 0) {
            this.quickSortDescending(this.lowPool, 0, this.ageCounter * -1678309433 - 1);

            for (level = 0; level < -1678309433 * this.ageCounter; ++level) {
                this.handleClick(this.lowPool[level], this.groundOverlays);
            }
        }

    }

    public void computeTileShading(int dummy) {
        try {
            for (int regionIndex = 0; regionIndex < 1880974467 * this.regionCount; ++regionIndex) {
                if (!this.regionDone[regionIndex]) {
                    ToneEnvelope region = this.regions[regionIndex];
                    SoundTrack output = region.output;
                    int level = region.flags * -1475355757;
                    int radius = output.getCount((byte) 1) - this.baseX * 984030911;
                    // span is the region's width in tiles. With a radius of 256 and a shift of 7,
                    // span is 1 + (512 >> 7) = 5, giving 25 shade entries.
                    int span = 1 + (radius * 2 >> -1754562443 * this.tileShift);
                    int row = 0;
                    int[] shades = new int[span * span];
                    int originX = output.getStart(149931657) - radius >> -1754562443 * this.tileShift;
                    int startY = output.getOffset(1767046402) - radius >> -1754562443 * this.tileShift;
                    int endY = output.getOffset(1649051537) + radius >> this.tileShift * -1754562443;
                    if (startY < 0) {
                        // Rows clipped off the top are skipped in segments and shades alike by
                        // advancing row, so offset still lines up with the full span-by-span grid.
                        row -= startY;
                        startY = 0;
                    }

                    if (endY >= -1705169815 * this.sizeY) {
                        endY = this.sizeY * -1705169815 - 1;
                    }

                    for (int tileY = startY; tileY <= endY; ++tileY) {
                        // Each segment holds the row's first column, relative to originX, in its
                        // high byte and the run length in its low byte. A value of 0x0305 covers
                        // columns originX+3 to originX+7.
                        short segment = region.segments[row];
                        int offset = row * span + (segment >>> 8);
                        int startX = originX + (segment >>> 8);
                        int endX = (segment & 255) + startX - 1;
                        if (startX < 0) {
                            // Moving offset by the clipped amount keeps each shade at the column
                            // it would have in the unclipped grid.
                            offset -= startX;
                            startX = 0;
                        }

                        if (endX >= -1480492313 * this.sizeX) {
                            endX = this.sizeX * -1480492313 - 1;
                        }

                        for (int tileX = startX; tileX <= endX; ++tileX) {
                            // The shade stays 1 for tiles with no location, a kind 0 location, or
                            // both or neither side open.
                            int shade = 1;
                            Actor2 location = this.findLocation(level, tileX, tileY, null, (byte) 6);
                            if (null != location && 0 != location.kind) {
                                boolean openLeft;
                                boolean openRight;
                                // For kind 1, openLeft falls back to the next row and openRight to
                                // the previous one. Other kinds use the opposite rows.
                                if (location.kind == 1) {
                                    openLeft = tileX - 1 >= startX;
                                    openRight = tileX + 1 <= endX;
                                    if (!openLeft && 1 + tileY <= endY) {
                                        short neighbour = region.segments[row + 1];
                                        int neighbourStart = (neighbour >>> 8) + originX;
                                        openLeft = tileX > neighbourStart && tileX < (neighbour & 255) + neighbourStart;
                                    }

                                    if (!openRight && tileY - 1 >= startY) {
                                        short neighbour = region.segments[row - 1];
                                        int neighbourStart = originX + (neighbour >>> 8);
                                        openRight = tileX > neighbourStart && tileX < neighbourStart + (neighbour & 255);
                                    }

                                    if (openLeft && !openRight) {
                                        shade = 4;
                                    } else if (openRight && !openLeft) {
                                        shade = 2;
                                    }
                                } else {
                                    openLeft = tileX - 1 >= startX;
                                    openRight = tileX + 1 <= endX;
                                    if (!openLeft && tileY - 1 >= startY) {
                                        short neighbour = region.segments[row - 1];
                                        int neighbourStart = (neighbour >>> 8) + originX;
                                        openLeft = tileX > neighbourStart && tileX < (neighbour & 255) + neighbourStart;
                                    }

                                    if (!openRight && 1 + tileY <= endY) {
                                        short neighbour = region.segments[row + 1];
                                        int neighbourStart = (neighbour >>> 8) + originX;
                                        openRight = tileX > neighbourStart && tileX < (neighbour & 255) + neighbourStart;
                                    }

                                    if (openLeft && !openRight) {
                                        shade = 3;
                                    } else if (openRight && !openLeft) {
                                        shade = 5;
                                    }
                                }
                            }

                            shades[offset++] = shade;
                        }

                        ++row;
                    }

                    // The region is marked done even when debugEnabled is false, so its shades are
                    // then dropped and never computed again.
                    this.regionDone[regionIndex] = true;
                    if (debugEnabled) {
                        this.activeLayers[level].readRow(output, shades);
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rf.bm(" + ')');
        }
    }

    public void refreshLayersBelow(ScriptOpcodes3 shape, int topLevel, int x, int y, boolean[] fitted) {
        if (this.activeLayers != this.activeLayers2) {
            int topHeight = this.heightMaps[topLevel].interpolate(x, y, (byte) 22);

            for (int level = 0; level <= topLevel; ++level) {
                if (null == fitted || fitted[level]) {
                    Counter layer = this.heightMaps[level];
                    if (null != layer) {
                        layer.stampRegion(shape, x, topHeight - layer.interpolate(x, y, (byte) 89), y, 0, false);
                    }
                }
            }
        }

    }

    /**
     * The shared cacheMap is returned and the next call clears and refills it, so a held reference
     * changes. Each key maps to the output of the first region in its list, and an empty list
     * throws.
     */
    public HashMap getMapIcons(byte dummy) {
        try {
            this.cacheMap.clear();
            for (Map.Entry entry : (Set<Map.Entry>) this.regionsByKey.entrySet()) {
                this.cacheMap.put(entry.getKey(), ((ToneEnvelope) ((List) entry.getValue()).get(0)).output);
            }

            return this.cacheMap;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rf.bh(" + ')');
        }
    }

    public void setMapIcons(HashMap icons, int dummy) {
        try {
            // The given map becomes the cache itself, so a later getMapIcons clears and refills
            // it.
            this.cacheMap = icons;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rf.bc(" + ')');
        }
    }

    public int getTileColor(int x, int y) {
        // Only the low 24 bits are kept, so 0xFF123456 gives 0x123456.
        return tileColors != null ? (tileColors[x][y] & 16777215) : 0;
    }

    public void flushPending(int dummy) {
    }

    public void attachListener(CacheFile2 file) {
    }

    public void detachListener(CacheFile2 file) {
    }

    /**
     * The four level setters all do the same thing. They switch tiles and activeLayers together,
     * then recompute planeCount from the chosen tile array.
     */
    public void setBuildLevel(boolean useAlternate) {
        if (useAlternate) {
            tiles = altTiles;
            activeLayers = activeLayers2;
        } else {
            tiles = allTiles;
            activeLayers = heightMaps;
        }

        planeCount = tiles.length * -472154389;
    }

    public void setSceneLevel(boolean useAlternate) {
        if (useAlternate) {
            this.tiles = this.altTiles;
            this.activeLayers = this.activeLayers2;
        } else {
            this.tiles = this.allTiles;
            this.activeLayers = this.heightMaps;
        }

        this.planeCount = this.tiles.length * -472154389;
    }

    public void setTileLevel(boolean useAlternate) {
        if (useAlternate) {
            tiles = altTiles;
            activeLayers = activeLayers2;
        } else {
            tiles = allTiles;
            activeLayers = heightMaps;
        }

        planeCount = tiles.length * -472154389;
    }

    public void setLayerLevel(boolean useAlternate) {
        if (useAlternate) {
            tiles = altTiles;
            activeLayers = activeLayers2;
        } else {
            tiles = allTiles;
            activeLayers = heightMaps;
        }

        planeCount = tiles.length * -472154389;
    }

    /**
     * Only plane 0 is filled, and existing cells are kept.
     */
    public void initEmptyTiles() {
        for (int x = 0; x < -1480492313 * sizeX; ++x) {
            for (int y = 0; y < -1705169815 * sizeY; ++y) {
                if (null == tiles[0][x][y]) {
                    tiles[0][x][y] = new TileCell(0);
                }
            }
        }

    }

    public void ensureEmptyTiles() {
        for (int x = 0; x < -1480492313 * sizeX; ++x) {
            for (int y = 0; y < -1705169815 * sizeY; ++y) {
                if (null == tiles[0][x][y]) {
                    tiles[0][x][y] = new TileCell(0);
                }
            }
        }

    }

    /**
     * This drops everything at (x, y) down one plane. Planes 1 to 3 move to 0 to 2, plane 3 is
     * emptied, and the old plane 0 cell becomes the new bottom's parent. At least four planes are
     * required.
     */
    public void shiftTileStack(int x, int y) {
        TileCell bottom = this.tiles[0][x][y];

        for (int level = 0; level < 3; ++level) {
            TileCell cell = this.tiles[level][x][y] = this.tiles[level + 1][x][y];
            if (null != cell) {
                for (PooledNode node = cell.owner; null != node; node = node.next) {
                    Actor2 actor = node.state;
                    // A multi-tile actor is linked from every cell it covers, so its plane is
                    // lowered only at its origin cell. Without this check it would be lowered once
                    // per tile.
                    if (x == actor.minX && actor.minY == y) {
                        --actor.plane;
                    }
                }

                if (null != cell.transform) {
                    --((ScenePathEntity) cell.transform).plane;
                }

                if (null != cell.material) {
                    --((LocObject2) cell.material).plane;
                }

                if (cell.target != null) {
                    --((LocObject2) cell.target).plane;
                }

                if (null != cell.leftEdge) {
                    --((GridActor) cell.leftEdge).plane;
                }

                if (null != cell.rightEdge) {
                    --((GridActor) cell.rightEdge).plane;
                }
            }
        }

        // An empty plane 1 still leaves a bottom cell, marked kind 1, so the parent link below has
        // a cell to attach to.
        if (null == this.tiles[0][x][y]) {
            this.tiles[0][x][y] = new TileCell(0);
            this.tiles[0][x][y].kind = 1;
        }

        this.tiles[0][x][y].parent = bottom;
        this.tiles[3][x][y] = null;
    }

    public LocObject2 peekTopObject(int plane, int x, int y) {
        TileCell cell = this.tiles[plane][x][y];
        return null == cell ? null : cell.material;
    }
}
