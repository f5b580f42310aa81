package unnamed;
import java.util.HashMap;
import java.util.List;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.ArrayList;

/**
 * Holds the per-plane tile cells for one scene and draws one level. Nodes drawn before the tile
 * planes go to altPool, sorted ascending by state. Nodes drawn after them go to lowPool, sorted
 * descending. The plane layers are flagged in between.
 * <p>
 * Per-plane tile grid indexed [plane][x][z], with one height layer per plane, three
 * boundary-object lists, and location groups indexed by key. The update methods read tile
 * attributes only while activeLayers is groundLayers.
 */
public class TileGrid {
    /**
     * Never read on its own: every bound, clamp and allocation in this class uses the product
     * sizeX * -1480492313 (clipRight uses sizeX * -2124653021), so new code must use that same
     * product or it will index a different range than the grids were built with.
     */
    public final int sizeX;
    /**
     * Read only through sizeY * -1705169815 (clipTop uses sizeY * -1744934883); the grids indexed
     * by y, such as tiles[plane][x][y] and the attribute arrays, are allocated with that product.
     */
    public final int sizeY;
    // Per-plane tile grid: [plane][x][y].
    /**
     * [z level | x | y]
     */
    public TileCell[][][] tiles;
    /**
     * Single-plane alternate grid, allocated only when the constructor gets withAltLayer, together
     * with activeLayers2 and the six attribute arrays; drawScene and buildScene run their
     * alternate pass only when it is non-null.
     */
    public TileCell[][][] altTiles;
    /**
     * Written by selectPlanes and its twins from tiles.length and read as planeCount * 1185167811,
     * which serves as the exclusive plane bound in every plane loop and, minus one, as the top
     * plane index that tileAt refuses on a shifted stack.
     */
    public int planeCount;
    /**
     * Shared by every grid; when false, buildBlendMasks and computeTileShading still build each
     * mask and mark the region done but never hand the mask to readRow, so turning it back on does
     * not rebuild earlier regions.
     */
    public static boolean debugEnabled = true;
    /**
     * Scratch buffer of eight tracks passed to handleClick for every drawn entity; collectItems
     * fills it and the returned count tells setBatch how many leading entries are valid.
     * modelBuffer names the same array.
     */
    final SoundTrack[] groundOverlays;
    /**
     * Hit-test queue: both frame builders empty it at the start of a frame unless
     * replaceDuplicates is set, and handleClick inserts each mirrored SceneHitTester with its
     * entity attached as hitData.
     */
    public TaskQueue collisionGrid;
    final int maxLevels;
    /**
     * Created in the constructor with this grid; environment names the same OcclusionCuller, so
     * setting enabled through either name changes both.
     */
    public final OcclusionCuller collisionMap;
    final RenderDevice drawContext;
    SceneConfig config;
    /**
     * Movable actors added by addEntity and its twins with movable true, in slots 0 up to the
     * entityIndex product; drawTiles reads them only in its main pass, and flushEntities clears
     * them.
     */
    final Actor2[] locations;
    /**
     * Draw list heads, one per slot, for objects that fail the alpha (or overlay) test; entries
     * are chained through linkedTile and pushed at the head, so each list runs newest first.
     * plainList names the same array.
     */
    final TileGridBase[] entityLinks0;
    /**
     * List heads for objects that pass the alpha test but not the animation test; drawTiles puts
     * every surviving entry into altPool. layeredList names the same array.
     */
    final TileGridBase[] alphaLists;
    /**
     * List heads for objects that pass both tests; drawTiles puts every surviving entry into
     * lowPool. animatedLayeredList names the same array.
     */
    final TileGridBase[] animatedLists;
    /**
     * Per-pass scratch array of 10064 entries, filled by drawTiles from the alpha lists and from
     * plain entries and movable actors that are not path-open, counted by lowCount and sorted
     * ascending by tileState before drawing.
     */
    final TileGridBase[] altPool;
    /**
     * Per-pass scratch array of 5053 entries for animated-list entries and path-open plain entries
     * and movable actors, counted by ageCounter and sorted descending after the plane layers are
     * marked.
     */
    final TileGridBase[] lowPool;
    /**
     * Read as -1754562443 * tileShift wherever a shift amount is needed; the constructor derives
     * tileSize and baseX from that same product, so all world-to-tile conversions agree.
     */
    public final int tileShift;
    final int tileSize;
    final int baseX;
    final int baseY;
    /**
     * Carries one column of hitTest results from the previous column of the corner scan so each
     * tile can AND its four corner values; sized for the scanned span plus two.
     */
    final int[] distanceBuffer;
    /**
     * Three-float scratch filled by sampleHeights and projectPoint; only index 2 is kept, as the
     * entity's tileState sort key, so the array is overwritten by every entity in turn.
     */
    final float[] fadeLevels;
    final int maxDepth;
    final int gridDepth;
    final int drawDistance;
    static final int MAX_PLANES = 4;
    /**
     * True when drawContext reports at least one layer; gates collectItems and setBatch in
     * handleClick, the batch reset in drawTiles and the renderChecked calls in buildScene.
     */
    final boolean animated;
    public TileCell[][][] allTiles;
    /**
     * Per-plane layers of the main set; selectPlanes(false) makes activeLayers point at this same
     * array, and baseHeightMaps names it too.
     */
    public Counter[] heightMaps;
    /**
     * One-entry layer array of the alternate set, present only with withAltLayer; identity (==)
     * against activeLayers is how placement, stamping and drawing code tells that the alternate
     * set is active.
     */
    public Counter[] activeLayers2;
    /**
     * The array currently in use, either heightMaps or activeLayers2; setPlane, setTileHeights and
     * replaceHeightMap write into whichever it points to at the time of the call.
     */
    public Counter[] activeLayers;
    /**
     * Registered regions, filled from index 0 up to the regionCount product by registerRegion and
     * addRegion; regionDone marks which ones already had their mask built.
     */
    ToneEnvelope[] regions;
    boolean[] regionDone;
    int regionCount;
    int cameraScale;
    /**
     * Attribute arrays of the alternate set, indexed [x][y] and allocated only with withAltLayer;
     * the setTileData methods force the top byte of tileColors on, so an untouched tile reads zero
     * there and a written one does not.
     */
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
    // Shared all-true grid used when culling is switched off.
    boolean[][] allVisible;
    /**
     * Culling switch read by drawTiles and isCulled; drawScene copies cullingEnabled into it and
     * buildScene sets it from useFlag, so it holds the choice of whichever frame builder ran last.
     */
    boolean dirty;
    /**
     * Per-corner result of the last scan, true where hitTest returned 0; during drawTiles the same
     * array is reused as the per-plane mask handed to markRegion, so its contents change plane by
     * plane.
     */
    boolean[][] blockedTiles;
    /**
     * Per-tile result: true where the four corners share no hitTest bit; one smaller in each
     * direction than blockedTiles, because tiles sit between corners.
     */
    boolean[][] blockedMask;
    /**
     * Movable-actor counter, read as -1460049893 * entityIndex; stepped in addEntity before each
     * write and zeroed by flushEntities.
     */
    int entityIndex;
    /**
     * Count of altPool entries for the current pass, read as -474244331 * lowCount and reset at
     * the top of every drawTiles call.
     */
    int lowCount;
    /**
     * Count of lowPool entries for the current pass, read as -1678309433 * ageCounter and reset
     * together with lowCount.
     */
    int ageCounter;
    /**
     * Maps a region's duration key to the list of regions registered under it; a list is made only
     * when its first region is added and nothing here removes entries, so every stored list has at
     * least one region.
     */
    HashMap regionsByKey;
    /**
     * Key-to-track map used two ways: registerRegion and addRegion read it to copy rotation and
     * offset onto a new region, and getMapIcons clears and refills it; the setters replace the map
     * object itself, so a map a caller passes in will later be cleared.
     */
    HashMap cacheMap;

    /**
     * Writes into whichever array activeLayers points at, so the same call changes heightMaps or
     * activeLayers2 depending on the last plane selection.
     */
    public void setPlane(int plane, Counter counter) {
        activeLayers[plane] = counter;
    }

    /**
     * Does nothing; the catch only re-throws a RuntimeException through ErrorWrapper with a fixed
     * label, the wrapper that most methods in this class share.
     */
    public void flushPending(int x, int y) {
        try {
            return;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.t(" + ')');
        }
    }

    /**
     * Switches tiles and activeLayers together so that placement, shading and drawing all see one
     * set; true requires altTiles to exist, since tiles.length is read right after the switch.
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
            // planeCount must follow tiles: every plane loop and the top-plane test in tileAt read
            // it, and a stale value would index planes the alternate grid does not have.
            planeCount = -472154389 * tiles.length;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.g(" + ')');
        }
    }

    /**
     * Gives every x,y position a plane-0 cell and leaves existing cells as they are, so later code
     * can rely on a base cell everywhere; calling it again changes nothing.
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
     * Drops one column of cells by a plane: planes 1 to 3 move to 0 to 2, every object in them has
     * its plane field lowered, the old plane-0 cell becomes the parent of the new base cell, and
     * plane 3 is emptied.
     */
    public void shiftTilesDown(int x, int y, byte unused) {
        try {
            // Kept before the loop overwrites plane 0, because it becomes the parent of the new
            // base cell at the end.
            TileCell below = tiles[0][x][y];
            // The fixed bound 3 assumes four planes; with fewer planes tiles[plane + 1] would run
            // out of range.
            for (int plane = 0; plane < 3; plane++) {
                tiles[plane][x][y] = tiles[plane + 1][x][y];
                TileCell tile = tiles[plane][x][y];
                if (tile != null) {
                    for (PooledNode node = tile.owner; null != node; node = node.next) {
                        Actor2 loc = node.state;
                        // A multi-tile actor is linked from every tile it covers, so only its
                        // anchor tile lowers its plane; shifting a column it merely covers leaves
                        // its plane unchanged.
                        if (x == loc.minX && y == loc.minY) {
                            --loc.plane;
                        }
                    }
                    // Each object stored on the moved cell drops one plane so its own plane field
                    // matches the slot the cell now occupies.
                    if (null != tile.transform) {
                        ((ScenePathEntity) tile.transform).plane--;
                    }
                    if (null != tile.material) {
                        ((ScenePathEntity) tile.material).plane--;
                    }
                    if (null != tile.target) {
                        ((ScenePathEntity) tile.target).plane--;
                    }
                    if (null != tile.leftEdge) {
                        tile.leftEdge.plane--;
                    }
                    if (null != tile.rightEdge) {
                        tile.rightEdge.plane--;
                    }
                }
            }
            // An empty plane 1 leaves plane 0 empty after the move, so a fresh cell with kind 1 is
            // made to hold the parent link.
            if (null == tiles[0][x][y]) {
                tiles[0][x][y] = new TileCell(0);
                tiles[0][x][y].kind = 1;
            }
            // This parent link is what tileAt, getOrCreateTile and ensureTiles test: a base cell
            // with a parent stops creation of a cell on the top plane and raises kind on newly
            // made cells.
            tiles[0][x][y].parent = below;
            // Its contents already moved to plane 2; keeping it would show the same cell on two
            // planes.
            tiles[3][x][y] = null;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.v(" + ')');
        }
    }

    /** shiftTilesDown (rf.v) under the name that SceneLoader's first-commit lines call it by. */
    public void linkBridge(int x, int y, byte unused) {
        this.shiftTilesDown(x, y, unused);
    }

    /**
     * Gets or creates the cell at plane,x,y. A missing cell is made by ensureTiles together with
     * any missing cells beneath it; null comes back only when the base cell has a parent and plane
     * is the top plane index or above. With four planes, after a shift tileAt(3, x, y) returns
     * null while tileAt(2, x, y) fills planes 2 down to 0 as needed.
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

    /**
     * Calls resetAt on the output of every region registered under the key type, passing x and y
     * on unchanged; an unknown key is a no-op.
     */
    public void notifyListeners(int type, int x, int y, int unused) {
        try {
            List list = (List) regionsByKey.get(type);
            if (list == null) {
                return;
            }
            // Regions are visited in the order they were registered under that key.
            for (ToneEnvelope region : (List<ToneEnvelope>) list) {
                region.output.resetAt(x, y, -2051950236);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.bp(" + ')');
        }
    }

    /**
     * The light colour-fade packet's call (key, 24-bit colour, duration): the lights of that key
     * (ToneEnvelope.duration, a short) fade to the colour.
     */
    public void setTileValue(int key, int color, int duration, int unused) {
        this.notifyListeners(key, color, duration, unused);
    }

    // Mask values: 1 = plain, 2..5 = edge direction depending on the location's blend mode
    public void buildBlendMasks() {
        // Each run builds a mask only for regions not yet marked done, so a region's mask is built
        // once however often this method or its twins run.
        for (int i = 0; i < 1880974467 * regionCount; i++) {
            if (!this.regionDone[i]) {
                ToneEnvelope region = this.regions[i];
                SoundTrack lp = region.output;
                // The region's plane, taken from its flags through a multiplier; the location
                // lookups and the layer that receives the mask both use it.
                int level = -1475355757 * region.flags;
                // Half-extent of the region in world units: getCount less the baseX term.
                int padding = lp.getCount((byte) 1) - 984030911 * this.baseX;
                // Side length of the square mask in tiles. With padding 256 and a tile shift of 7,
                // 512 >> 7 is 4, so bounds is 5 and mask holds 25 cells.
                int bounds = 1 + (padding * 2 >> -1754562443 * this.tileShift);
                int offset = 0;
                int[] mask = new int[bounds * bounds];
                // Tile coordinates of the region's left column and of its first and last rows,
                // found by shifting world coordinates down by the tile shift.
                int minX = lp.getStart(149931657) - padding >> -1754562443 * this.tileShift;
                int minY = lp.getOffset(1711830713) - padding >> -1754562443 * this.tileShift;
                int maxY = lp.getOffset(-418756936) + padding >> this.tileShift * -1754562443;
                // Rows above the grid are skipped, and offset moves past their segments so
                // segments[offset] still belongs to y; with minY = -2, offset becomes 2 and
                // scanning starts at row 0.
                if (minY < 0) {
                    offset -= minY;
                    minY = 0;
                }
                // Rows below the grid are dropped by clamping maxY to the last row.
                if (maxY >= sizeY * -1705169815) {
                    maxY = sizeY * -1705169815 - 1;
                }
                for (int y = minY; y <= maxY; y++) {
                    // Each row's segment packs the span's start column, relative to minX, in the
                    // high byte and its length in the low byte. For the non-negative value 0x0203
                    // with minX 10, the span covers x 12 to 14.
                    short segment = region.segments[offset];
                    int px = (segment >>> 8) + minX;
                    int pw = minX + (segment >>> 8) + (segment & 0xFF) - 1;
                    // Index of the span's first cell in the row-major mask; it does not yet allow
                    // for the left clamp, which the next step applies.
                    int offset2 = offset * bounds + (segment >>> 8);
                    // Columns left of the grid are skipped and offset2 moves right by the same
                    // count, keeping mask cells aligned with x.
                    if (px < 0) {
                        offset2 -= px;
                        px = 0;
                    }
                    if (pw >= sizeX * -1480492313) {
                        pw = sizeX * -1480492313 - 1;
                    }
                    for (int x = px; x <= pw; x++) {
                        // Only a location anchored on this exact tile counts, because findLocation
                        // matches minX and minY.
                        Actor2 hb = findLocation(level, x, y, null, (byte) 6);
                        // Default value 1 for a plain cell, kept unless an edged location finds
                        // exactly one open side.
                        int m = 1;
                        if (hb != null && 0 != hb.blendMode) {
                            // For blend mode 1 a tile at the span start looks at the next row's
                            // span and a tile at the span end looks at the previous row; the
                            // neighbour counts when x lies after that span's first column and
                            // before its end.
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
                                // Exactly one open side picks a direction value; both sides or
                                // neither leave 1.
                                if (matchLeft && !matchRight) {
                                    m = 4;
                                } else if (matchRight && !matchLeft) {
                                    m = 2;
                                }
                            } else {
                                // Other blend modes swap which neighbouring row each side looks at
                                // and yield 3 or 5 instead of 4 or 2.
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
                        // offset2 advances with x so every cell of the span gets its own entry.
                        mask[offset2++] = m;
                    }
                    // One segment per scanned row, kept in step with y.
                    offset++;
                }
                // Marked before the optional readRow, so even with debugEnabled false the region
                // is not rebuilt on the next call.
                this.regionDone[i] = true;
                if (debugEnabled) {
                    this.activeLayers[level].readRow(lp, mask);
                }
            }
        }
    }

    /**
     * Same write as setPlane, inside the exception wrapper.
     */
    public void setPlaneSlot(int slot, Counter counter, int unused) {
        try {
            this.activeLayers[slot] = counter;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.l(" + ')');
        }
    }

    /**
     * Returns the tileHeights entry as an unsigned 16-bit value, or 0 when the attribute arrays
     * were not allocated. The arrays are [x][y], and handleClick passes tile x and y here whatever
     * the parameter names say.
     */
    public int getTileWord(int plane, int index, int unused) {
        try {
            return null != tileHeights ? tileHeights[plane][index] & 0xFFFF : 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.x(" + ')');
        }
    }

    /**
     * Low 24 bits of the stored colour; the top byte that the setTileData methods force on is
     * dropped, so a written black tile and an unwritten tile both read 0 here.
     */
    public int getTileColor(int plane, int index, int unused) {
        try {
            return tileColors != null ? tileColors[plane][index] & 0xFFFFFF : 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.j(" + ')');
        }
    }

    /**
     * The extraFlags entry as 0 to 255, or 0 without the attribute arrays; the & 0xFF undoes sign
     * extension, so a stored byte -1 reads 255.
     */
    public int getShapeByte(int plane, int index, byte unused) {
        try {
            return extraFlags != null ? extraFlags[plane][index] & 0xFF : 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.f(" + ')');
        }
    }

    /**
     * The overlayIds entry as 0 to 255, or 0 without the attribute arrays.
     */
    public int getTileMark(int plane, int index, byte unused) {
        try {
            return overlayIds != null ? overlayIds[plane][index] & 0xFF : 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.w(" + ')');
        }
    }

    /**
     * Replaces cacheMap by reference; getMapIcons later clears and refills whatever map was given
     * here.
     */
    public void setCallbacks(HashMap callbacks) {
        this.cacheMap = callbacks;
    }

    /**
     * The flags entry as 0 to 255, or 0 when the array was not allocated.
     */
    public int getTileRotation(int plane, int index, int unused) {
        try {
            int value = 0;
            if (null != flags)
                value = flags[plane][index] & 0xff;
            return value;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.r(" + ')');
        }
    }

    /**
     * Same steps as buildBlendMasks line for line; the two share regionDone, so whichever runs
     * first builds each pending mask and the other then skips that region.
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
                // Same row clamp as in buildBlendMasks: skipped rows advance offset so segments
                // stay matched to y.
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
                        // The anchored location on this tile decides whether an edge value
                        // replaces the plain 1.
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
     * Delegates to setWallPair with the same arguments.
     */
    public void addWallDecoration(int plane, int x, int y, GridActor first, GridActor second, int unused) {
        this.setWallPair(plane, x, y, first, second, unused);
    }

    /**
     * Stores both edge objects on the cell and links each into one draw list of the current slot:
     * alpha and animated into animatedLists, alpha only into alphaLists, the rest into
     * entityLinks0. first must be non-null because its tests are called; second may be null and is
     * then only stored.
     */
    public void setWallPair(int plane, int x, int y, GridActor first, GridActor second, int unused) {
        try {
            // tileAt creates the cell when needed; a null result, the top plane of a shifted
            // stack, turns the whole call into a no-op.
            TileCell tile = tileAt(plane, x, y, -157918780);
            if (null != tile) {
                tile.leftEdge = first;
                tile.rightEdge = second;
                // Slot 1 only while activeLayers is the activeLayers2 array itself, so objects
                // placed while the alternate set is active are drawn by the alternate pass.
                int pool = activeLayers2 == activeLayers ? 1 : 0;
                if (first.hasAlpha(1692769340)) {
                    if (first.isAnimated(1387440071)) {
                        // Pushed at the head in constant time; the previous head becomes this
                        // object's successor through linkedTile.
                        first.linkedTile = animatedLists[pool];
                        animatedLists[pool] = first;
                    } else {
                        first.linkedTile = alphaLists[pool];
                        alphaLists[pool] = first;
                    }
                } else {
                    first.linkedTile = entityLinks0[pool];
                    entityLinks0[pool] = first;
                }
                if (second != null) {
                    if (second.hasAlpha(1951135591)) {
                        if (second.isAnimated(1668610762)) {
                            second.linkedTile = animatedLists[pool];
                            animatedLists[pool] = second;
                        } else {
                            second.linkedTile = alphaLists[pool];
                            alphaLists[pool] = second;
                        }
                    } else {
                        second.linkedTile = entityLinks0[pool];
                        entityLinks0[pool] = second;
                    }
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.m(" + ')');
        }
    }

    /**
     * Stores the object as the cell's floor object (transform) and links it into a draw list by
     * the same alpha and animation tests as setWallPair.
     */
    public void setWallObject(int plane, int x, int y, ScenePathEntity object, int unused) {
        try {
            TileCell tile = tileAt(plane, x, y, -157918780);
            if (null != tile) {
                tile.transform = object;
                int pool = activeLayers2 == activeLayers ? 1 : 0;
                if (object.hasAlpha(1630228234)) {
                    if (object.isAnimated(1894978966)) {
                        object.linkedTile = animatedLists[pool];
                        animatedLists[pool] = object;
                    } else {
                        object.linkedTile = alphaLists[pool];
                        alphaLists[pool] = object;
                    }
                } else {
                    object.linkedTile = entityLinks0[pool];
                    entityLinks0[pool] = object;
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.e(" + ')');
        }
    }

    /** setWallObject (rf.e) under the name that SceneLoader's first-commit lines call it by. */
    public void addGroundDecoration(int plane, int x, int y, ScenePathEntity object, int unused) {
        this.setWallObject(plane, x, y, object, unused);
    }

    /**
     * Places the animator at the tile's world position and the given height, stores it as the
     * cell's texture and links it into a draw list like the other placement methods.
     */
    public void setAnimable(int plane, int x, int y, int height, Animator animator, byte unused) {
        try {
            TileCell tile = tileAt(plane, x, y, -157918780);
            if (null != tile) {
                // World x and z are the tile coordinate shifted up by the tile shift plus the
                // baseX term; the height is used as given.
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
                        animator.linkedTile = animatedLists[pool];
                        animatedLists[pool] = animator;
                    } else {
                        animator.linkedTile = alphaLists[pool];
                        alphaLists[pool] = animator;
                    }
                } else {
                    animator.linkedTile = entityLinks0[pool];
                    entityLinks0[pool] = animator;
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.d(" + ')');
        }
    }

    /**
     * setAnimable under the name that the ground item update (HostLookup.updateSceneTile) puts a
     * tile's rebuilt pile back on by, at the height sampled at the tile centre.
     */
    public void addTile(int plane, int x, int y, int height, Animator animator, byte unused) {
        this.setAnimable(plane, x, y, height, animator, unused);
    }

    /**
     * Links a possibly multi-tile actor into every cell its clamped bounds cover, copies
     * alternate-set tile attributes across the footprint, and then either records it as movable in
     * locations or pushes it onto a draw list. It returns true in every case that does not throw.
     */
    public boolean addEntity(Actor2 actor, boolean movable, int unused) {
        try {
            // Slot 1 when the alternate set is active; the same test also enables the attribute
            // copying below.
            int pool = (this.activeLayers == this.activeLayers2) ? 1 : 0;

            int wi = 0;
            short hi = 0;
            byte fl = 0;

            // Bounds are refreshed first so minX to maxY reflect the actor's current placement
            // before any cell is touched.
            actor.updateBounds((byte) 50);

            short maxYLift = 0;

            // Clamped so an actor partly outside the grid links only to cells inside it; an actor
            // wholly outside ends up linked to edge cells.
            int minX = Math.min(sizeX * -1480492313 - 1, Math.max(0, actor.minX));
            int maxX = Math.min(sizeX * -1480492313 - 1, Math.max(0, actor.maxX));
            int minY = Math.min(sizeY * -1705169815 - 1, Math.max(0, actor.minY));
            int maxY = Math.min(sizeY * -1705169815 - 1, Math.max(0, actor.maxY));

            for (int x = minX; x <= maxX; x++) {
                for (int y = minY; y <= maxY; y++) {
                    // The clamped lookup also creates cells; a null result skips this position.
                    TileCell tile = getClampedTile(actor.plane, x, y, (short) 576);

                    if (tile != null) {
                        // Appended at the tail so earlier placements keep their place in the
                        // chain; findLocation returns the first anchored match it meets.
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

                        // In the alternate set, a tile whose colour has any top-byte bit set has
                        // been written; the last such tile scanned supplies the colour, height and
                        // flags to copy.
                        if (pool != 0 && 0 != (tileColors[x][y] & 0xff000000)) {
                            wi = tileColors[x][y];
                            hi = tileHeights[x][y];
                            fl = extraFlags[x][y];
                        }

                        if (!movable) {
                            if (null != tile.transform) {
                                ScenePathEntity wo = (ScenePathEntity) tile.transform;
                                // Tracks the largest footprint among floor objects under the actor
                                // on this path.
                                if (wo.footprint > maxYLift) {
                                    maxYLift = wo.footprint;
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

            // Movable actors are not put on draw lists; the slot written is the updated
            // entityIndex product minus one, so the array fills from index 0.
            if (movable) {
                locations[(entityIndex -= 511469) * -1460049893 - 1] = actor;
                // Back-reference from the actor to this grid.
                actor.mapData = this;
            } else {
                int listPool = (activeLayers == activeLayers2) ? 1 : 0;
                if (actor.hasAlpha(1947673746)) {
                    if (actor.isAnimated(1708442684)) {
                        actor.linkedTile = animatedLists[listPool];
                        animatedLists[listPool] = actor;
                    } else {
                        actor.linkedTile = alphaLists[listPool];
                        alphaLists[listPool] = actor;
                    }
                } else {
                    actor.linkedTile = entityLinks0[listPool];
                    entityLinks0[listPool] = actor;
                }
            }

            if (movable) {
                // Works on a copy of the placement's position, lowers its y by maxYLift, sets it
                // back and releases the copy.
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

    /** addEntity (rf.u) under the name that SceneLoader's first-commit lines call it by. */
    public boolean addScenery(Actor2 actor, boolean movable, int unused) {
        return this.addEntity(actor, movable, unused);
    }

    /**
     * For every layer from fromLevel up to but not including toLevel, asks the layer for a shape
     * at each tile with derive and stamps that shape into every lower non-null layer at the tile's
     * world origin.
     */
    void propagateLight(int fromLevel, int toLevel, byte unused) {
        try {
            ScriptOpcodes3 lm = null;
            for (int z = fromLevel; z < toLevel; z++) {
                Counter hm = heightMaps[z];
                if (null != hm) {
                    for (int y = 0; y < sizeY * -1705169815; y++) {
                        for (int x = 0; x < sizeX * -1480492313; x++) {
                            // derive receives the previous result, so one ScriptOpcodes3 object is
                            // threaded through the whole scan.
                            lm = hm.derive(x, y, lm);
                            if (null != lm) {
                                int px = x << this.tileShift * -1754562443;
                                int py = y << this.tileShift * -1754562443;
                                for (int lz = z - 1; lz >= 0; lz--) {
                                    Counter bhm = heightMaps[lz];
                                    if (null != bhm) {
                                        // Height offset for the stamp: mean of the four corner
                                        // differences between this layer and the lower one.
                                        // Differences of 100, 100, 120 and 120 give 110.
                                        int c1 = hm.getRaw(x, y, (byte) 81) - bhm.getRaw(x, y, (byte) 75);
                                        int c2 = hm.getRaw(x + 1, y, (byte) 71) - bhm.getRaw(x + 1, y, (byte) 54);
                                        int c3 = hm.getRaw(x + 1, y + 1, (byte) 121) - bhm.getRaw(x + 1, y + 1, (byte) 52);
                                        int c4 = hm.getRaw(x, y + 1, (byte) 33) - bhm.getRaw(x, y + 1, (byte) 126);
                                        // fillRegion gets the world x, the offset, the world z, 0
                                        // and false, in that order.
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
     * Writes one tile's six attributes, skipping any array that was not allocated; the colour has
     * its top byte forced on so other code can tell a written tile from an untouched one. Values
     * are truncated to short or byte and the getters mask them back, so overlay 200 is stored as
     * -56 and read as 200.
     */
    public void setTileData2(int plane, int index, int color, int height, int flags, int overlay, int shape, int rotation) {
        if (null != tileColors) {
            // Parameters are named plane and index, but the arrays are [x][y].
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
     * Delegates to scaleObjects.
     */
    public void setWallWidth(int plane, int x, int y, int scale, short unused) {
        this.scaleObjects(plane, x, y, scale, unused);
    }

    /**
     * Rescales both edge objects' primaryHeight and secondaryHeight by scale over 16 << (shift -
     * 7). With a shift of 7 the divisor is 16, so scale 32 doubles each height and scale 8 halves
     * it; results are truncated to short.
     */
    public void scaleObjects(int plane, int x, int y, int scale, short unused) {
        try {
            TileCell tile = tiles[plane][x][y];
            if (null != tile) {
                GridActor w1 = tile.leftEdge;
                GridActor w2 = tile.rightEdge;
                if (w1 != null) {
                    // Multiplication comes before division so small scales keep precision; a large
                    // height times scale can still exceed the int range before the divide.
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
     * Takes every movable actor out of the cells it is linked from and empties locations; draw
     * lists are left alone (unlinked is true) because movable actors are never pushed onto them.
     */
    public void flushEntities(byte unused) {
        try {
            for (int i = 0; i < -1460049893 * entityIndex; i++) {
                removeLocation(locations[i], true, 674858905);
                // Slots are nulled so the removed actors are no longer held by the array.
                locations[i] = null;
            }

            // The next addEntity with movable true writes slot 0 again.
            entityIndex = 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "rf.k(" + ')');
        }
    }

    /** flushEntities (rf.k) under the name that SoundController's first-commit lines call it by. */
    public void endFrame(byte unused) {
        this.flushEntities(unused);
    }
    TileGrid sceneData;
    /**
     * Culling request of the last drawScene call; drawScene copies it into dirty, which is what
     * the draw pass reads.
     */
    boolean cullingEnabled;
    /**
     * The occlusion culler under the name that drawScene uses: the constructor points it at
     * collisionMap, the object that the tile drawing queries (drawScene and buildScene are twins).
     */
    public final OcclusionCuller environment;
    final int locationCapacity;
    /**
     * Alias of heightMaps, set in the constructor; drawScene probes with it and applyShapeToPlanes
     * stamps through it.
     */
    public Counter[] baseHeightMaps;
    byte[][] settingsMap;
    int cameraTileX;
    short[][] tileValues;
    byte[][] tileFlags;
    boolean[][] visibleCorners;
    final int capacity;
    byte[][] tileShapes;
    int frameCounter;
    /**
     * Alias of altPool.
     */
    final TileGridBase[] extraLists;
    /**
     * Same value as animated; drawScene runs its per-frame region updates only when set.
     */
    final boolean lightingEnabled;
    final GroundEffect[] groundEffects;
    int cameraTileY;
    int cameraZ;
    int renderLevel;
    int clipLeftPad;
    final int lightCapacity;
    int lightCount;
    public TaskQueue taskQueue;

    /**
     * Walks every cell of every plane and links each in-range object with its neighbours before
     * calling clearOverlay on it: boundary objects and actors through shadeNeighbours, the floor
     * object through applyShading.
     */
    public void linkAllEntities() {
        for (int plane = 0; plane < 1185167811 * planeCount; plane++) {
            for (int x = 0; x < -1480492313 * sizeX; x++) {
                for (int y = 0; y < -1705169815 * sizeY; y++) {
                    TileCell tile = tiles[plane][x][y];
                    if (tile != null) {
                        ScenePathEntity material = tile.material;
                        ScenePathEntity target = tile.target;
                        if (null != material && material.isInRange(-574947746)) {
                            shadeNeighbours(material, plane, x, y, 1, 1);
                            // The second boundary object is processed only when the first is
                            // present and in range; it is also linked to the first at zero offset.
                            if (target != null && target.isInRange(-574947746)) {
                                shadeNeighbours(target, plane, x, y, 1, 1);
                                target.linkWithOffset(drawContext, material, 0, 0, 0, false, 1332238811);
                                // clearOverlay runs only after the links for that object are made.
                                target.clearOverlay((byte) -75);
                            }
                            material.clearOverlay((byte) -45);
                        }
                        for (PooledNode node = tile.owner; node != null; node = node.next) {
                            Actor2 actor = node.state;
                            if (actor != null && actor.isInRange(-574947746)) {
                                // The actor's span in tiles is passed so the neighbour window
                                // covers its whole footprint.
                                shadeNeighbours(actor, plane, x, y, 1 + (actor.maxX - actor.minX), actor.maxY - actor.minY + 1);
                                actor.clearOverlay((byte) -54);
                            }
                        }
                        ScenePathEntity transform = tile.transform;
                        if (transform != null && transform.isInRange(-574947746)) {
                            applyShading(transform, plane, x, y, -932362843);
                            transform.clearOverlay((byte) -20);
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes and returns the cell's second boundary object, taking it off its draw list first;
     * returns null when the cell or the object is absent.
     */
    public ScenePathEntity takeOverlay(int plane, int x, int y, int unused) {
        try {
            TileCell tile = tiles[plane][x][y];
            if (null != tile) {
                // unlinkEntity accepts null, so it is called before the null check.
                unlinkEntity(tile.target, 310115212);
                if (tile.target != null) {
                    ScenePathEntity target = tile.target;
                    tile.target = null;
                    return target;
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.p(").append(')').toString());
        }
    }

    /** takeOverlay (rf.p) under the name that SceneLoader's first-commit lines call it by. */
    public ScenePathEntity clearWallFlags(int plane, int x, int y, int unused) {
        return this.takeOverlay(plane, x, y, unused);
    }

    /**
     * Does nothing; it only carries the exception wrapper.
     */
    public void onEvent(Canvas3 source, byte unused) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.b(").append(')').toString());
        }
    }

    /**
     * Removes and returns the cell's rightEdge object after unlinking it from the draw lists; null
     * when there is no cell or no object.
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

    /** takeWallDecor (rf.ah) under the name that SceneLoader's first-commit lines call it by. */
    public GridActor clearDecorationFlags(int plane, int x, int y, int extra) {
        return this.takeWallDecor(plane, x, y, extra);
    }

    /**
     * Removes and returns the cell's floor object (transform) after unlinking it; null when there
     * is no cell or no object.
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

    /** takeFloorDecor (rf.ao) under the name that SceneLoader's first-commit lines call it by. */
    public ScenePathEntity removeGroundDecoration(int plane, int x, int y, int extra) {
        return this.takeFloorDecor(plane, x, y, extra);
    }

    // Links the entity with those on the neighbouring tiles of its own plane and the plane above.
    void drawShaded(TileGridBase source, int plane, int x, int y, int spanX, int spanY) {
        // On the object's own plane the window is x to x + spanX by y - 1 to y + spanY; on the
        // plane above, rowStart is one lower. For a 1 by 1 object at (5,5), the own plane links
        // (6,4), (6,5), (6,6) and (5,6), and the plane above links the whole block from x 4 to 6
        // and y 4 to 6.
        boolean firstRow = true;
        int rowStart = x;
        int rowEnd = spanX + x;
        int colStart = y - 1;
        int colEnd = spanY + y;
        for (int level = plane; level <= plane + 1; level++) {
            // Skips the plane index equal to the plane count, that is the plane above the top one.
            if (planeCount * 1185167811 != level) {
                for (int tileX = rowStart; tileX <= rowEnd; tileX++) {
                    if (tileX >= 0 && tileX < -1480492313 * sizeX) {
                        for (int tileY = colStart; tileY <= colEnd; tileY++) {
                            // On the first plane only the right column, the bottom row and the row
                            // above (except column x) are linked, so cells under or left of the
                            // object are left to their own calls.
                            if (tileY >= 0 && tileY < sizeY * -1705169815 && (!firstRow || tileX >= rowEnd || tileY >= colEnd || tileY < y && x != tileX)) {
                                TileCell tile = tiles[level][tileX][tileY];
                                if (tile != null) {
                                    // Height difference: mean of the neighbour cell's four corners
                                    // on its plane minus the mean of the object's own four corners
                                    // on its plane.
                                    int y00 = (activeLayers[level].getRaw(tileX, tileY, (byte) 68) + activeLayers[level].getRaw(tileX + 1, tileY, (byte) 36) + activeLayers[level].getRaw(tileX, tileY + 1, (byte) 115) + activeLayers[level].getRaw(tileX + 1, tileY + 1, (byte) 101)) / 4 - (activeLayers[plane].getRaw(x, y, (byte) 12) + activeLayers[plane].getRaw(x + 1, y, (byte) 97) + activeLayers[plane].getRaw(x, y + 1, (byte) 35) + activeLayers[plane].getRaw(x + 1, y + 1, (byte) 118)) / 4;
                                    ScenePathEntity material = tile.material;
                                    ScenePathEntity target = tile.target;
                                    if (null != material && material.isInRange(-574947746)) {
                                        // Horizontal offsets are tile distances times the tile
                                        // size, plus a baseX correction scaled by (1 - span) for
                                        // multi-tile sources; a one-tile source gets no
                                        // correction.
                                        source.linkWithOffset(drawContext, material, (tileX - x) * (tileSize * -1543124177) + 984030911 * baseX * (1 - spanX), y00, 984030911 * baseX * (1 - spanY) + (tileY - y) * (tileSize * -1543124177), firstRow, -1411097267);
                                    }
                                    if (target != null && target.isInRange(-574947746)) {
                                        source.linkWithOffset(drawContext, target, (tileX - x) * (tileSize * -1543124177) + 984030911 * baseX * (1 - spanX), y00, 984030911 * baseX * (1 - spanY) + (tileY - y) * (tileSize * -1543124177), firstRow, 644256052);
                                    }
                                    for (PooledNode node = tile.owner; node != null; node = node.next) {
                                        Actor2 actor = node.state;
                                        // An actor on several tiles is linked once: at its anchor
                                        // tile, or at the window's first column or row when its
                                        // anchor lies outside the window.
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
                rowStart--;
                firstRow = false;
            }
        }
    }

    /**
     * Same as setCallbacks: cacheMap is replaced by reference.
     */
    public void setCache(HashMap cache) {
        this.cacheMap = cache;
    }

    /**
     * Removes the actor's PooledNode from every cell its clamped bounds cover on its plane,
     * releasing each node, and unless unlinked is true also takes it off the draw lists. The
     * bounds must be those the actor had when added, or nodes on other cells stay linked.
     */
    void removeLocation(Actor2 actor, boolean unlinked, int extra) {
        try {
            int minX = Math.min(-1480492313 * sizeX - 1, Math.max(0, actor.minX));
            int maxX = Math.min(-1480492313 * sizeX - 1, Math.max(0, actor.maxX));
            int minY = Math.min(-1705169815 * sizeY - 1, Math.max(0, actor.minY));
            int maxY = Math.min(-1705169815 * sizeY - 1, Math.max(0, actor.maxY));
            for (int x = minX; x <= maxX; x++) {
                for (int y = minY; y <= maxY; y++) {
                    TileCell tile = tiles[actor.plane][x][y];
                    if (tile != null) {
                        PooledNode node = tile.owner;
                        PooledNode prev = null;
                        while (null != node) {
                            // Only the first node for this actor in each cell is removed;
                            // addEntity adds one per cell.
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
            // flushEntities passes true for movable actors, which are on no draw list.
            if (!unlinked) {
                unlinkEntity(actor, 1446569849);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.ak(").append(')').toString());
        }
    }

    /** unlinkEntity under the name removeTileCache calls it by, as takeTileDecor unlinks the same tile animator. */
    void unlinkActor(Animator actor, int unused) {
        unlinkEntity(actor, unused);
    }

    // Removes the entity from whichever draw list currently holds it.
    void unlinkEntity(TileGridBase tile, int unused) {
        // Null is accepted and ignored, which lets the take and remove methods call this before
        // testing their field.
        try {
            if (null == tile) {
                return;
            }
            // removeFromTree runs whether or not the entity is found on any list.
            tile.removeFromTree();
            // Searches slot 0 then slot 1, each in the order alpha, animated, plain, and stops at
            // the first match; the cost is linear in the list lengths.
            for (int slot = 0; slot < 2; slot++) {
                TileGridBase prev = null;
                TileGridBase cur = alphaLists[slot];
                while (cur != null) {
                    // Identity comparison, so only this exact object is unlinked.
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

    /**
     * The object on one layer of a tile, by the layers of ScriptOps9.placeLocation: 0 the
     * underlay, 1 the tile object, 2 the location anchored there, 3 the floor decoration; any
     * other layer has none.
     */
    public Actionable getObject(int plane, int layer, int x, int y, byte unused) {
        // Each layer number maps to one fixed field; the layer-2 lookup filters with
        // client.objectFilter and leaves the location in place.
        if (layer == 0) {
            return (Actionable) getUnderlay(plane, x, y, 1698864399);
        } else if (layer == 1) {
            return (Actionable) getTileObject(plane, x, y, 881708138);
        } else if (layer == 2) {
            return (Actionable) findLocation(plane, x, y, client.objectFilter, (byte) 6);
        } else if (layer == 3) {
            return (Actionable) getFloorDecor(plane, x, y, (byte) -94);
        }
        return null;
    }

    /**
     * Returns the cell's first boundary object (material) without creating the cell; null when
     * there is no cell.
     */
    public ScenePathEntity getUnderlay(int plane, int x, int y, int unused) {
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
     * Stores two boundary objects on the cell and links each into a draw list; unlike setWallPair
     * the tests are hasOverlay and isPathOpen. first must be non-null, second may be null.
     */
    public void setTileOverlays(int plane, int x, int y, ScenePathEntity first, ScenePathEntity second) {
        TileCell tile = tileAt(plane, x, y, -157918780);
        if (null != tile) {
            tile.material = first;
            tile.target = second;
            // Slot 1 is chosen only when activeLayers is the very same array object as activeLayers2,
            // so entities added in that state go to separate lists.
            int slot = activeLayers == activeLayers2 ? 1 : 0;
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

    /**
     * Returns the cell's animator (texture) or null; the cell is not created.
     */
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

    /** getTileDecor (rf.ab) under the name that TileLocator's first-commit lines call it by. */
    public Animator getEntity(int plane, int x, int y, int unused) {
        return this.getTileDecor(plane, x, y, unused);
    }

    /**
     * Clears the texture before unlinking it; unlinkEntity ignores null, so a cell without a
     * texture just yields null.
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
     * Returns the first actor linked from the cell that passes rule (a null rule passes all) and
     * is anchored on this tile; a cell covered only by an actor anchored elsewhere gives null.
     * Nothing is removed.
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
            // Propagation starts at plane 1, so plane 0 receives stamps but is never a source.
            propagateLight(1, planeCount * 1185167811, (byte) 120);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.bu(").append(')').toString());
        }
    }

    /**
     * Returns the cell's floor object (transform), or null when the cell or the object is absent.
     */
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
     * Same walk as linkAllEntities, with the same order of linking before clearOverlay.
     */
    public void relinkAllEntities() {
        for (int plane = 0; plane < 1185167811 * planeCount; plane++) {
            for (int x = 0; x < -1480492313 * sizeX; x++) {
                for (int y = 0; y < -1705169815 * sizeY; y++) {
                    TileCell tile = tiles[plane][x][y];
                    if (tile != null) {
                        ScenePathEntity material = tile.material;
                        ScenePathEntity target = tile.target;
                        if (null != material && material.isInRange(-574947746)) {
                            shadeNeighbours(material, plane, x, y, 1, 1);
                            if (target != null && target.isInRange(-574947746)) {
                                shadeNeighbours(target, plane, x, y, 1, 1);
                                target.linkWithOffset(drawContext, material, 0, 0, 0, false, -875395051);
                                target.clearOverlay((byte) -92);
                            }
                            material.clearOverlay((byte) -22);
                        }
                        for (PooledNode node = tile.owner; node != null; node = node.next) {
                            Actor2 actor = node.state;
                            if (actor != null && actor.isInRange(-574947746)) {
                                shadeNeighbours(actor, plane, x, y, 1 + (actor.maxX - actor.minX), actor.maxY - actor.minY + 1);
                                actor.clearOverlay((byte) -122);
                            }
                        }
                        ScenePathEntity transform = tile.transform;
                        if (transform != null && transform.isInRange(-574947746)) {
                            applyShading(transform, plane, x, y, 1216966187);
                            transform.clearOverlay((byte) -20);
                        }
                    }
                }
            }
        }
    }

    // Applies the shape to every selected plane up to the given one, relative to that plane's height.
    public void applyShapeToPlanes(ScriptOpcodes3 shape, int plane, int x, int y, boolean[] planeMask) {
        // Does nothing when activeLayers is the activeLayers2 array itself.
        if (activeLayers2 != activeLayers) {
            // Height of the given plane at this point; each lower selected layer is stamped with
            // the difference between that height and its own. A top height of 500 over a layer at
            // 300 gives an offset of 200.
            int height = baseHeightMaps[plane].interpolate(x, y, (byte) 65);
            for (int level = 0; level <= plane; level++) {
                // A null planeMask selects every plane from 0 up to plane.
                if (null == planeMask || planeMask[level]) {
                    Counter layer = baseHeightMaps[level];
                    if (layer != null) {
                        layer.stampRegion(shape, x, height - layer.interpolate(x, y, (byte) 122), y, 0, false);
                    }
                }
            }
        }
    }

    // Links the entity with those on the neighbouring tiles of its own plane and the plane above.
    void shadeNeighbours(TileGridBase source, int plane, int x, int y, int spanX, int spanY) {
        // Same window and offsets as drawShaded; linkAllEntities and relinkAllEntities call this
        // one.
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
                            // Window rule as in drawShaded: on the object's own plane only cells
                            // right of it, below it, or in the row above outside column x are
                            // linked.
                            if (tileY >= 0 && tileY < sizeY * -1705169815 && (!firstRow || tileX >= rowEnd || tileY >= colEnd || tileY < y && x != tileX)) {
                                TileCell tile = tiles[level][tileX][tileY];
                                if (tile != null) {
                                    int y00 = (activeLayers[level].getRaw(tileX, tileY, (byte) 37) + activeLayers[level].getRaw(tileX + 1, tileY, (byte) 73) + activeLayers[level].getRaw(tileX, tileY + 1, (byte) 81) + activeLayers[level].getRaw(tileX + 1, tileY + 1, (byte) 122)) / 4 - (activeLayers[plane].getRaw(x, y, (byte) 51) + activeLayers[plane].getRaw(x + 1, y, (byte) 109) + activeLayers[plane].getRaw(x, y + 1, (byte) 88) + activeLayers[plane].getRaw(x + 1, y + 1, (byte) 32)) / 4;
                                    ScenePathEntity material = tile.material;
                                    ScenePathEntity target = tile.target;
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

    /**
     * drawScene under the name that the frame (SoundController) draws the world by, with the
     * same eighteen values in the same order: the roof marks of GameContext.getMap(short), the
     * five environment arrays and the plane above the player's as the clip level.
     */
    public void renderMap(int plane, int cameraX, int cameraZ, int cameraY, byte[][][] planeFlags, int[] params,
            int[] colours, int[] offsets, int[] weights, int[] ranges, int clipLevel, byte flag, int ignoredFirst,
            int ignoredSecond, boolean lightFlag, boolean culling, int detail, boolean environmentEnabled) {
        this.drawScene(plane, cameraX, cameraZ, cameraY, planeFlags, params, colours, offsets, weights, ranges,
                clipLevel, flag, ignoredFirst, ignoredSecond, lightFlag, culling, detail, environmentEnabled);
    }

    /**
     * Builds a frame around the camera: camera tile and clip bounds, a visibility grid from
     * hitTest corner scans when culling is on, occluders from the environment arrays, then the
     * alternate pass when altTiles exists and the main pass through drawTiles. buildScene is the
     * twin that writes the camera tile and left bound under different names.
     */
    public void drawScene(int plane, int cameraX, int cameraZ, int cameraY, byte[][][] planeFlags, int[] params,
            int[] colours, int[] offsets, int[] weights, int[] ranges, int clipLevel, byte flag, int ignoredFirst,
            int ignoredSecond, boolean lightFlag, boolean culling, int detail, boolean environmentEnabled) {
        environment.enabled = true;
        this.cullingEnabled = culling;
        // World camera coordinates shifted down by the tile shift give the camera tile.
        cameraTileX = 1594559373 * (cameraX >> -1754562443 * this.tileShift);
        cameraTileY = (cameraY >> -1754562443 * this.tileShift) * -618720841;
        this.cameraX = -525777821 * cameraX;
        this.cameraY = -1698805859 * cameraY;
        this.cameraPlane = -997083659 * cameraZ;
        // The left clip bound is the camera tile minus the view radius; when negative, clipLeftPad
        // keeps the overhang and the bound becomes 0. In tile terms, camera 3 with radius 25 gives
        // -22, so the pad is 22 and the bound 0.
        clipLeft = 61840395 * cameraTileX - viewRadius * 1397734363;
        if (clipLeft * -741268497 < 0) {
            clipLeftPad = -(clipLeft * -468696533);
            clipLeft = 0;
        } else {
            clipLeftPad = 0;
        }
        // Same clamp for the bottom bound, with clipBottomPad taking the overhang.
        clipBottom = cameraTileY * -1347906733 - 1980878809 * viewRadius;
        if (clipBottom * -209284611 < 0) {
            clipBottomPad = -(clipBottom * -1247726679);
            clipBottom = 0;
        } else {
            clipBottomPad = 0;
        }
        // Right and top bounds are capped at the grid size, with no pad.
        clipRight = 1742170921 * viewRadius + cameraTileX * 1716730169;
        if (clipRight * 2001494637 > -1480492313 * sizeX) {
            clipRight = -2124653021 * sizeX;
        }
        clipTop = 152969497 * viewRadius + cameraTileY * 752374035;
        if (clipTop * 1881693117 > -1705169815 * sizeY) {
            clipTop = -1744934883 * sizeY;
        }
        // The occluders that environment.prepare selects below and drawTiles read the camera tile
        // as cameraX2 and cameraY2, the left bound as clipLeft2 and its pad as clipLeft, the names
        // that buildScene writes (the same multipliers), so they take this frame's values first.
        this.cameraX2 = this.cameraTileX;
        this.cameraY2 = this.cameraTileY;
        this.clipLeft2 = this.clipLeft;
        this.clipLeft = this.clipLeftPad;
        // Kept because the culling-off branch points both fields at allVisible; they are put back
        // after drawing.
        boolean[][] savedVisibleTiles = this.blockedMask;
        boolean[][] savedVisibleCorners = this.blockedTiles;
        if (this.cullingEnabled) {
            // Classify every tile corner; a tile is hidden only when its four corners share an outside flag.
            for (int col = 0; col < 2 + (viewRadius * -1930800523 + -1930800523 * viewRadius); col++) {
                int previous = 0;
                int current = 0;
                // Rows and columns cover the camera tile minus the radius up to the tile plus the
                // radius, plus one extra corner line.
                for (int row = 0; row < viewRadius * -1930800523 + viewRadius * -1930800523 + 2; row++) {
                    if (row > 1) {
                        // distanceBuffer lags two rows behind, so entries row - 1 and row still
                        // hold the previous column's values when this column reaches them.
                        distanceBuffer[row - 2] = previous;
                    }
                    previous = current;
                    int tileX = cameraTileX * -381472955 - -1930800523 * viewRadius + col;
                    int tileY = -75654137 * cameraTileY - viewRadius * -1930800523 + row;
                    if (tileX >= 0 && tileY >= 0 && tileX < sizeX * -1480492313 && tileY < sizeY * -1705169815) {
                        int worldX = tileX << this.tileShift * -1754562443;
                        int worldY = tileY << this.tileShift * -1754562443;
                        // The probe runs vertically from the highest layer's height minus a margin
                        // down to plane 0's height plus the tile size and the margin; the
                        // alternate layer supplies the bottom when present.
                        int top = baseHeightMaps[baseHeightMaps.length - 1].getRaw(tileX, tileY, (byte) 125) - (1000 << this.tileShift * -1754562443 - 7);
                        int bottom = (activeLayers2 != null ? activeLayers2[0].getRaw(tileX, tileY, (byte) 20) + -1543124177 * tileSize
                                : baseHeightMaps[0].getRaw(tileX, tileY, (byte) 88) + -1543124177 * tileSize) + (1000 << this.tileShift * -1754562443 - 7);
                        // hitTest returns a bit set per corner; 0 marks the corner in
                        // blockedTiles, and a point outside the grid gets -1, which has every bit
                        // set.
                        current = drawContext.hitTest(worldX, top, worldY, worldX, bottom, worldY);
                        this.blockedTiles[col][row] = current == 0;
                    } else {
                        current = -1;
                        this.blockedTiles[col][row] = false;
                    }
                    if (col > 0 && row > 0) {
                        // A tile is marked in blockedMask when the AND of its four corners is
                        // zero, that is when no bit is shared by all four; an off-grid corner at
                        // -1 never clears a bit.
                        int combined = distanceBuffer[row - 1] & distanceBuffer[row] & previous & current;
                        this.blockedMask[col - 1][row - 1] = 0 == combined;
                    }
                }
                // The column's last two values are stored after the loop so the next column finds
                // all its left neighbours.
                distanceBuffer[-1930800523 * viewRadius + viewRadius * -1930800523] = previous;
                distanceBuffer[1 + (-1930800523 * viewRadius + viewRadius * -1930800523)] = current;
            }
            if (!environmentEnabled) {
                environment.enabled = false;
            } else {
                // The five caller arrays become the culler's clip arrays before prepare, so
                // prepare works on this frame's occluder data.
                environment.clipMinY = params;
                environment.clipMaxX = colours;
                environment.clipMinX = offsets;
                environment.clipMaxZ = weights;
                environment.clipMinZ = ranges;
                environment.prepare(drawContext, clipLevel);
            }
        } else {
            // Made once at full size and refilled with true on every frame without culling.
            if (null == allVisible) {
                allVisible = new boolean[-1930800523 * viewRadius + -1930800523 * viewRadius + 2][viewRadius * -1930800523 + viewRadius * -1930800523 + 2];
            }
            for (int col = 0; col < allVisible.length; col++) {
                for (int row = 0; row < allVisible[0].length; row++) {
                    allVisible[col][row] = true;
                }
            }
            this.blockedTiles = allVisible;
            this.blockedMask = allVisible;
            // With culling off the clip bounds open to the whole grid.
            clipLeft2 = 0;
            clipBottom = 0;
            clipRight = sizeX * -2124653021;
            clipTop = -1744934883 * sizeY;
            environment.enabled = false;
        }
        // drawTiles reads the culling flag as dirty, the name that buildScene writes.
        this.dirty = this.cullingEnabled;
        TimeSource.notifyListeners(this, drawContext, -1131906402);
        // Unless replaceDuplicates is set, every queued hit tester is removed and recycled, so
        // only this frame's testers remain.
        if (!collisionGrid.replaceDuplicates) {
            Iterator iterator = collisionGrid.entries.iterator();
            while (iterator.hasNext()) {
                SceneHitTester task = (SceneHitTester) iterator.next();
                iterator.remove();
                WidgetIds.recycle(task, -248559866);
            }
        }
        if (this.lightingEnabled) {
            // Each region updates once per frame with the plane and lightFlag, before any tile is
            // drawn.
            for (int index = 0; index < 1880974467 * regionCount; index++) {
                regions[index].update(plane, lightFlag, -1585788390);
            }
        }
        // The alternate tiles are drawn first, in their own plane selection and pushed draw style.
        // The selection and style are restored before the main pass, so bindMessages and endPass
        // must stay paired.
        if (altTiles != null) {
            selectPlanes(true, (byte) 94);
            // The pushed Messages style applies only to the alternate pass; endPass closes it
            // before the main set is selected again.
            drawContext.bindMessages(-1, new Messages(1583160, 40, 127, 63, 0, 0, 0));
            drawTiles(true, planeFlags, clipLevel, flag, detail);
            drawContext.endPass();
            selectPlanes(false, (byte) 118);
        }
        // The main pass always runs, after the alternate one.
        drawTiles(false, planeFlags, clipLevel, flag, detail);
        // Restores the grids saved above so the culling grids are not left aliased to allVisible.
        if (!this.cullingEnabled) {
            this.blockedMask = savedVisibleTiles;
            this.blockedTiles = savedVisibleCorners;
        }
    }

    /**
     * Same unlinking as removeLocation without the exception wrapper; keepEntity true leaves the
     * draw lists untouched.
     */
    void unlinkLocation(Actor2 actor, boolean keepEntity) {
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

                    // previous trails node so the chain can be spliced around the match.
                    for (; null != node; node = node.next) {
                        if (actor == node.state) {
                            if (null != previous) {
                                previous.next = node.next;
                            } else {
                                cell.owner = node.next;
                            }

                            node.release(-935165161);
                            break;
                        }

                        previous = node;
                    }
                }
            }
        }

        if (!keepEntity) {
            this.unlinkEntity(actor, -719277399);
        }
    }

    /**
     * Samples drawContext at the entity's position raised by half of getRotation and stores the
     * third sampled value as the entity's sort key; a key that reads -1 makes drawTiles skip the
     * entity.
     */
    void computeDepth(TileGridBase tile, int dummy) {
        try {
            Geometry position = tile.getLocation().position;
            this.drawContext.sampleHeights((int) position.x, (int) position.y + (tile.getRotation((byte) 60) >> 1), (int) position.z, this.fadeLevels);
            tile.tileState = (int) this.fadeLevels[2] * 1143057537;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rf.ai(" + ')');
        }
    }

    /**
     * Removes and returns the cell's first boundary object (material) after unlinking it; null
     * when there is no cell or no object.
     */
    public ScenePathEntity removeTopObject(int plane, int x, int y, byte dummy) {
        try {
            TileCell cell = this.tiles[plane][x][y];
            if (null != cell) {
                this.unlinkEntity(cell.material, -305926933);
                if (null != cell.material) {
                    ScenePathEntity removed = cell.material;
                    cell.material = null;
                    return removed;
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rf.z(" + ')');
        }
    }

    /** removeTopObject (rf.z) under the name that SceneLoader's first-commit lines call it by. */
    public ScenePathEntity removeWall(int plane, int x, int y, byte dummy) {
        return this.removeTopObject(plane, x, y, dummy);
    }

    /**
     * In-place quicksort of items[low..high] by tileState, ascending. The middle element is the
     * pivot and is moved to high; every smaller element goes left of store, then the pivot lands
     * at store and both sides recurse.
     */
    void quickSortAscending(TileGridBase[] items, int low, int high) {
        if (low < high) {
            int mid = (high + low) / 2;
            int store = low;
            TileGridBase pivot = items[mid];
            items[mid] = items[high];
            items[high] = pivot;
            int pivotKey = pivot.tileState * 1610257281;

            for (int index = low; index < high; ++index) {
                // Adding index & 1 lets an element equal to the pivot move left only at odd
                // positions, so runs of equal keys split across both sides instead of piling onto
                // one.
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
     * Returns false, meaning draw, when culling is off. Otherwise the first covered tile inside
     * the clip rectangle, or for non-actors the tile under the position, decides whether the
     * entity is drawn; culled entities near the camera in the main pass get removeObject called.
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
                        // The entity is drawn when the clip mask does not equal fillMode there (or
                        // there is no mask, or its plane is below minPlane), it reports a solid
                        // tile and hasObjectAt is false.
                        if ((null == modelColouredFaces || tile.plane < minPlane || fillMode != modelColouredFaces[tile.plane][x][y])
                                && tile.isSolidTile((byte) -65)
                                && !tile.hasObjectAt(this.drawContext, 1659415981)) {
                            return false;
                        }

                        // A culled entity within 16 tiles of the camera tile in x and y has its
                        // object removed, except during the alternate pass.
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

            // No covered tile inside the clip rectangle: culled.
            return true;
        } else {
            Placement location = tile.getTransform();
            Geometry position = location.position;
            // Non-actors are tested at the single tile under their world x and z.
            int tileX = (int) position.x >> -1754562443 * this.tileShift;
            int tileY = (int) position.z >> this.tileShift * -1754562443;
            // Entities whose renderFlags reaches the plane bound, or that lie outside the clip
            // rectangle, are culled at once.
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

    /**
     * Mirror of quickSortAscending: elements greater than the pivot, with the same index parity
     * term, move left, giving a descending order.
     */
    void quickSortDescending(TileGridBase[] items, int low, int high) {
        if (low < high) {
            int mid = (low + high) / 2;
            int store = low;
            TileGridBase pivot = items[mid];
            items[mid] = items[high];
            items[high] = pivot;
            int pivotKey = pivot.tileState * 1610257281;

            for (int index = low; index < high; ++index) {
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
     * While the main set is active, stamps shape into every layer from 0 to topLevel, each offset
     * by the top layer's height minus its own; with fitted given, a layer is stamped only when
     * testRegion accepts it, and the test result is recorded there. Returns true when at least one
     * layer was stamped.
     */
    public boolean fillLayersBelow(ScriptOpcodes3 shape, int topLevel, int x, int y, boolean[] fitted, byte dummy) {
        try {
            boolean filled = false;
            // While the alternate set is active nothing is stamped and the result is false.
            if (this.activeLayers != this.activeLayers2) {
                int topHeight = this.heightMaps[topLevel].interpolate(x, y, (byte) 13);

                for (int level = 0; level <= topLevel; ++level) {
                    Counter layer = this.heightMaps[level];
                    // A null layer is skipped and its fitted entry is left unchanged.
                    if (null != layer) {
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
     * Calls stampRegion on each level up to topLevel that fitted marks (all levels when fitted is
     * null), with the same height offsets as fillLayersBelow, and only while the main set is
     * active.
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

    /** A cached model's footprint stamped into the layers up to its level (fillLayersBelow). */
    public boolean addCached(ScriptOpcodes3 entry, int level, int x, int y, boolean[] fitted, byte dummy) {
        return this.fillLayersBelow(entry, level, x, y, fitted, dummy);
    }

    /** Takes back what addCached stamped, on the levels that fitted records (updateLayersBelow). */
    public void removeCached(ScriptOpcodes3 entry, int level, int x, int y, boolean[] fitted, int dummy) {
        this.updateLayersBelow(entry, level, x, y, fitted, dummy);
    }

    /** addEntity under the name that the projectile tick calls. */
    public boolean addEntry(Actor2 actor, boolean movable, int unused) {
        return this.addEntity(actor, movable, unused);
    }

    /** addEntity under the name that the scene resetters' refresh re-adds their animating owners by. */
    public boolean refresh(Actor2 actor, boolean movable, int unused) {
        return this.addEntity(actor, movable, unused);
    }

    /**
     * Reads flags as unsigned, or 0 when not allocated.
     */
    public int getUnderlayId(int x, int y) {
        return flags != null ? flags[x][y] & 255 : 0;
    }

    /**
     * Returns the cell's leftEdge object or null; the cell is not created.
     */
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

    /**
     * One draw pass over slot 1 when alternate, else slot 0. Bit 2 of passFlags skips the alpha
     * lists and the plane marking; bit 1 skips the animated list, the plain list and movable
     * actors. Entities with a valid key that isCulled keeps go into altPool or lowPool; altPool is
     * drawn in ascending key order, then each plane is marked with markRegion, then lowPool is
     * drawn in descending order.
     */
    void drawTiles(boolean alternate, byte[][][] modelColouredFaces, int plane, byte fillMode, int passFlags) {
        int listIndex = alternate ? 1 : 0;
        this.lowCount = 0;
        this.ageCounter = 0;
        // Stepped once per pass.
        this.cameraScale += 1025845803;

        TileGridBase entity;
        if ((passFlags & 2) == 0) {
            for (entity = this.alphaLists[listIndex]; null != entity; entity = entity.linkedTile) {
                // computeDepth runs before the culling test so tileState is fresh for both the
                // skip test and the sort.
                this.computeDepth(entity, 1384045228);
                if (-1 != 1610257281 * entity.tileState && !this.isCulled(entity, alternate, modelColouredFaces, plane, fillMode)) {
                    // The slot is the updated lowCount product minus one, so entries fill from
                    // index 0.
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
                    // Plain entries split by isPathOpen: open ones go to the late pool, others to
                    // the early one.
                    if (entity.isPathOpen(1719862910)) {
                        this.lowPool[(this.ageCounter += 244484599) * -1678309433 - 1] = entity;
                    } else {
                        this.altPool[(this.lowCount += 1617878077) * -474244331 - 1] = entity;
                    }
                }
            }

            // Movable actors join only the main pass.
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
            this.quickSortAscending(this.altPool, 0, -474244331 * this.lowCount - 1);

            for (level = 0; level < this.lowCount * -474244331; ++level) {
                this.handleClick(this.altPool[level], this.groundOverlays);
            }
        }

        // The batch is reset after the early entities so the plane layers are not drawn with the
        // last entity's models.
        if (this.animated) {
            this.drawContext.setBatch(0, null);
        }

        if (0 == (passFlags & 2)) {
            for (level = 0; level < this.planeCount * 1185167811; ++level) {
                int rowEnd;
                int tileX;
                int columnEnd;
                boolean[][] mask;
                // Planes at or above the clip level with a face mask: each marked cell is resolved
                // against the stack beneath it before marking.
                if (level >= plane && modelColouredFaces != null) {
                    rowEnd = this.blockedMask.length;
                    // The mask window is trimmed so it does not run past the grid's right edge;
                    // the bottom edge is trimmed the same way below.
                    if (this.clipLeft2 * -741268497 + this.blockedMask.length > this.sizeX * -1480492313) {
                        rowEnd -= this.clipLeft2 * -741268497 + this.blockedMask.length - this.sizeX * -1480492313;
                    }

                    columnEnd = this.blockedMask[0].length;
                    if (this.clipBottom * -209284611 + this.blockedMask[0].length > this.sizeY * -1705169815) {
                        columnEnd -= -209284611 * this.clipBottom + this.blockedMask[0].length - -1705169815 * this.sizeY;
                    }

                    mask = this.blockedTiles;
                    if (this.dirty) {
                        // Rows start at the left pad, skipping window columns that lie left of the
                        // grid.
                        for (int row = 1495414605 * this.clipLeft; row < rowEnd; ++row) {
                            tileX = row + this.clipLeft2 * -741268497 + -1495414605 * this.clipLeft;

                            for (int column = -1002708939 * this.clipBottomPad; column < columnEnd; ++column) {
                                // Each cell starts false and becomes true only when a resolved
                                // cell hides it.
                                mask[row][column] = false;
                                if (this.blockedMask[row][column]) {
                                    int tileY = this.clipBottom * -209284611 + column - this.clipBottomPad * -1002708939;

                                    // the nearest cell at or below this level that belongs to it decides
                                    for (int below = level; below >= 0; --below) {
                                        // Searches down from this level for the first cell whose
                                        // kind equals the level; a cell on a lower plane can carry
                                        // this level's kind after a stack shift.
                                        if (this.tiles[below][tileX][tileY] != null && this.tiles[below][tileX][tileY].kind == level) {
                                            // The cell stays unmarked when its mask entry at or
                                            // above the clip level equals fillMode, or when
                                            // collisionMap reports the tile visible; otherwise it
                                            // is marked.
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

                    // markRegion gets the camera tile, the radius and the mask; false here and
                    // true in the other branch is the only difference between the two calls.
                    this.activeLayers[level].markRegion(-381472955 * this.cameraX2, this.cameraY2 * -75654137, this.viewRadius * -1930800523, this.blockedTiles, false, passFlags);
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
                                // Without a face mask, a tile is marked when it is in blockedMask
                                // and collisionMap does not report it visible.
                                if (this.blockedMask[row][column] && !this.collisionMap.isTileVisible(level, tileX, -209284611 * this.clipBottom + column - -1002708939 * this.clipBottomPad)) {
                                    mask[row][column] = true;
                                } else {
                                    mask[row][column] = false;
                                }
                            }
                        }
                    }

                    this.activeLayers[level].markRegion(-381472955 * this.cameraX2, this.cameraY2 * -75654137, -1930800523 * this.viewRadius, this.blockedTiles, true, passFlags);
                }
            }
        }

        // Late entities are drawn after every plane, in descending key order.
        if (-1678309433 * this.ageCounter > 0) {
            this.quickSortDescending(this.lowPool, 0, this.ageCounter * -1678309433 - 1);

            for (level = 0; level < -1678309433 * this.ageCounter; ++level) {
                this.handleClick(this.lowPool[level], this.groundOverlays);
            }
        }

    }

    /**
     * Same algorithm as buildBlendMasks under clearer names: for each pending region, build a
     * per-tile value for its shape (1 plain, 2 to 5 for an edged location with one open side),
     * mark the region done, and hand the values to readRow when debugEnabled is set.
     */
    public void computeTileShading(int dummy) {
        try {
            for (int regionIndex = 0; regionIndex < 1880974467 * this.regionCount; ++regionIndex) {
                if (!this.regionDone[regionIndex]) {
                    ToneEnvelope region = this.regions[regionIndex];
                    SoundTrack output = region.output;
                    int level = region.flags * -1475355757;
                    int radius = output.getCount((byte) 1) - this.baseX * 984030911;
                    int span = 1 + (radius * 2 >> -1754562443 * this.tileShift);
                    int row = 0;
                    int[] shades = new int[span * span];
                    int originX = output.getStart(149931657) - radius >> -1754562443 * this.tileShift;
                    int startY = output.getOffset(1767046402) - radius >> -1754562443 * this.tileShift;
                    int endY = output.getOffset(1649051537) + radius >> this.tileShift * -1754562443;
                    if (startY < 0) {
                        row -= startY;
                        startY = 0;
                    }

                    if (endY >= -1705169815 * this.sizeY) {
                        endY = this.sizeY * -1705169815 - 1;
                    }

                    for (int tileY = startY; tileY <= endY; ++tileY) {
                        short segment = region.segments[row];
                        // Index into shades for the span's first cell; moved right below if the
                        // span starts left of the grid.
                        int offset = row * span + (segment >>> 8);
                        int startX = originX + (segment >>> 8);
                        int endX = (segment & 255) + startX - 1;
                        if (startX < 0) {
                            offset -= startX;
                            startX = 0;
                        }

                        if (endX >= -1480492313 * this.sizeX) {
                            endX = this.sizeX * -1480492313 - 1;
                        }

                        for (int tileX = startX; tileX <= endX; ++tileX) {
                            int shade = 1;
                            Actor2 location = this.findLocation(level, tileX, tileY, null, (byte) 6);
                            if (null != location && 0 != location.blendMode) {
                                boolean openLeft;
                                boolean openRight;
                                // Mode 1 checks the next row at the span start and the previous
                                // row at the span end; other modes swap the rows.
                                if (location.blendMode == 1) {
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

    /**
     * Same as updateLayersBelow without the exception wrapper.
     */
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
     * Clears cacheMap and fills it with, for each key in regionsByKey, the output of the first
     * region registered under it; returns that same map object, so a later call overwrites what an
     * earlier caller holds.
     */
    public HashMap getMapIcons(byte dummy) {
        try {
            this.cacheMap.clear();
            for (Map.Entry entry : (Set<Map.Entry>) this.regionsByKey.entrySet()) {
                // get(0) finds an entry because a list is created only when a region is added to
                // it.
                this.cacheMap.put(entry.getKey(), ((ToneEnvelope) ((List) entry.getValue()).get(0)).output);
            }

            return this.cacheMap;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rf.bh(" + ')');
        }
    }

    /**
     * Replaces cacheMap by reference; registerRegion will copy rotation and offset from the tracks
     * it holds.
     */
    public void setMapIcons(HashMap icons, int dummy) {
        try {
            this.cacheMap = icons;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rf.bc(" + ')');
        }
    }

    /**
     * Two-argument form: low 24 bits of the colour at [x][y], or 0 without the attribute arrays.
     */
    public int getTileColor(int x, int y) {
        return tileColors != null ? (tileColors[x][y] & 16777215) : 0;
    }

    /**
     * No-op overload.
     */
    public void flushPending(int dummy) {
    }

    public void attachListener(Canvas3 file) {
    }

    public void detachListener(Canvas3 file) {
    }

    /**
     * Same switch as selectPlanes without the wrapper; true requires altTiles.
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

    /**
     * Same switch as selectPlanes.
     */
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

    /**
     * Same switch as selectPlanes.
     */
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

    /**
     * Same switch as selectPlanes.
     */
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
     * Same as fillTiles: fills empty plane-0 cells only.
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

    /** initEmptyTiles under the name that SceneLoader's first-commit lines call it by. */
    public void prepare() {
        this.initEmptyTiles();
    }

    /**
     * Same as initEmptyTiles.
     */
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
     * Same column shift as shiftTilesDown, with the assignment and the test combined in one
     * statement.
     */
    public void shiftTileStack(int x, int y) {
        TileCell bottom = this.tiles[0][x][y];

        for (int level = 0; level < 3; ++level) {
            TileCell cell = this.tiles[level][x][y] = this.tiles[level + 1][x][y];
            if (null != cell) {
                for (PooledNode node = cell.owner; null != node; node = node.next) {
                    Actor2 actor = node.state;
                    if (x == actor.minX && actor.minY == y) {
                        --actor.plane;
                    }
                }

                if (null != cell.transform) {
                    --((ScenePathEntity) cell.transform).plane;
                }

                if (null != cell.material) {
                    --((ScenePathEntity) cell.material).plane;
                }

                if (cell.target != null) {
                    --((ScenePathEntity) cell.target).plane;
                }

                if (null != cell.leftEdge) {
                    --((GridActor) cell.leftEdge).plane;
                }

                if (null != cell.rightEdge) {
                    --((GridActor) cell.rightEdge).plane;
                }
            }
        }

        if (null == this.tiles[0][x][y]) {
            this.tiles[0][x][y] = new TileCell(0);
            this.tiles[0][x][y].kind = 1;
        }

        this.tiles[0][x][y].parent = bottom;
        this.tiles[3][x][y] = null;
    }

    /**
     * Returns the cell's material without unlinking or creating anything.
     */
    public ScenePathEntity peekTopObject(int plane, int x, int y) {
        TileCell cell = this.tiles[plane][x][y];
        return null == cell ? null : cell.material;
    }
	/**
	 * Per plane and tile, up to four 16-bit region numbers packed into one long; allocated with
	 * the constructor's raw width and length, and only when withRegions is set.
	 */
	long[][][] locFlags;
	/**
	 * Plane count assumed by the collapse methods: they move planes 1 to 3 down and clear plane 3.
	 */
	static final int MAX_DEPTH = 4;

	/**
	 * Same column shift as shiftTilesDown, with the plane count taken from MAX_DEPTH.
	 */
	public void collapseTileStack(int x, int y) {
		TileCell firstTile = tiles[0][x][y];
		for (int level = 0; level < MAX_DEPTH - 1; level++) {
			TileCell tile = (tiles[level][x][y] = tiles[level + 1][x][y]);
			if (tile != null) {
				for (PooledNode entry = tile.owner; null != entry; entry = entry.next) {
					Actor2 placement = entry.state;
					if (x == placement.minX && placement.minY == y) {
						placement.plane--;
					}
				}
				if (null != tile.transform) {
					((ScenePathEntity) tile.transform).plane--;
				}
				if (null != tile.material) {
					((ScenePathEntity) tile.material).plane--;
				}
				if (tile.target != null) {
					((ScenePathEntity) tile.target).plane--;
				}
				if (null != tile.leftEdge) {
					((GridActor) tile.leftEdge).plane--;
				}
				if (null != tile.rightEdge) {
					((GridActor) tile.rightEdge).plane--;
				}
			}
		}
		if (null == tiles[0][x][y]) {
			tiles[0][x][y] = new TileCell(0);
			tiles[0][x][y].kind = 1;
		}
		tiles[0][x][y].parent = firstTile;
		tiles[MAX_DEPTH - 1][x][y] = null;
	}

	/**
	 * Identical to collapseTileStack.
	 */
	public void collapseTileColumn(int x, int y) {
		TileCell firstTile = tiles[0][x][y];
		for (int level = 0; level < MAX_DEPTH - 1; level++) {
			TileCell tile = (tiles[level][x][y] = tiles[level + 1][x][y]);
			if (tile != null) {
				for (PooledNode entry = tile.owner; null != entry; entry = entry.next) {
					Actor2 placement = entry.state;
					if (x == placement.minX && placement.minY == y) {
						placement.plane--;
					}
				}
				if (null != tile.transform) {
					((ScenePathEntity) tile.transform).plane--;
				}
				if (null != tile.material) {
					((ScenePathEntity) tile.material).plane--;
				}
				if (tile.target != null) {
					((ScenePathEntity) tile.target).plane--;
				}
				if (null != tile.leftEdge) {
					((GridActor) tile.leftEdge).plane--;
				}
				if (null != tile.rightEdge) {
					((GridActor) tile.rightEdge).plane--;
				}
			}
		}
		if (null == tiles[0][x][y]) {
			tiles[0][x][y] = new TileCell(0);
			tiles[0][x][y].kind = 1;
		}
		tiles[0][x][y].parent = firstTile;
		tiles[MAX_DEPTH - 1][x][y] = null;
	}

	/**
	 * flags entry as 0 to 255, or 0 when not allocated.
	 */
	public int getTileSetting(int x, int y) {
		return flags != null ? flags[x][y] & 0xff : 0;
	}

	/**
	 * Same rule as tileAt: null for the top plane of a stack whose base cell has a parent,
	 * otherwise missing cells up to level are created.
	 */
	TileCell getOrCreateTile(int level, int x, int y) {
		if (tiles[level][x][y] == null) {
			if ((null != tiles[0][x][y] && tiles[0][x][y].parent != null) && level >= planeCount * 1185167811 - 1) {
				return null;
			}
			ensureTiles(level, x, y, -1014956594);
		}
		return tiles[level][x][y];
	}

	/**
	 * Identical to getOrCreateTile.
	 */
	TileCell getOrCreateTileFast(int level, int x, int y) {
		if (tiles[level][x][y] == null) {
			if ((null != tiles[0][x][y] && tiles[0][x][y].parent != null) && level >= planeCount * 1185167811 - 1) {
				return null;
			}
			ensureTiles(level, x, y, -40428731);
		}

		return tiles[level][x][y];
	}

	/**
	 * Clamps x and y into the grid and then behaves like tileAt, so it can still return null for a
	 * top plane.
	 */
	TileCell getClampedTile(int level, int x, int y) {
		return tileAt(level, Math.min(-1480492313 * sizeX - 1, Math.max(0, x)),
				Math.min(-1705169815 * sizeY - 1, Math.max(0, y)), -157918780);
	}

	/**
	 * Same neighbour window as shadeNeighbours, but the height difference comes from getHeight
	 * instead of getRaw.
	 */
	void addTileGeometry(TileGridBase source, int level, int x, int y, int spanX, int spanY) {
		boolean first = true;
		int minX = x;
		int maxX = spanX + x;
		int minY = y - 1;
		int maxY = spanY + y;
		for (int lvl = level; lvl <= level + 1; lvl++) {
			if ((planeCount * 1185167811) != lvl) {
				for (int tx = minX; tx <= maxX; tx++) {
					if (tx >= 0 && tx < -1480492313 * sizeX) {
						for (int ty = minY; ty <= maxY; ty++) {
							if (ty >= 0 && ty < sizeY * -1705169815
									&& (!first || tx >= maxX || ty >= maxY || ty < y && x != tx)) {
								TileCell cell = tiles[lvl][tx][ty];
								if (cell != null) {
									int shade = (activeLayers[lvl].getHeight(tx, ty, (byte) 107)
											+ activeLayers[lvl].getHeight(tx + 1, ty, (byte) 57)
											+ activeLayers[lvl].getHeight(tx, 1 + ty, (byte) 86)
											+ activeLayers[lvl].getHeight(tx + 1, ty + 1, (byte) 94)) / 4
											- (activeLayers[level].getHeight(x, y, (byte) 90)
													+ activeLayers[level].getHeight(1 + x, y, (byte) 94)
													+ activeLayers[level].getHeight(x, 1 + y, (byte) 30)
													+ activeLayers[level].getHeight(x + 1, 1 + y, (byte) 59)) / 4;
									ScenePathEntity ground = cell.material;
									ScenePathEntity overlay = cell.target;
									if (null != ground && ground.isInRange(-574947746)) {
										source.linkWithOffset(drawContext, ground,
												this.baseX * (984030911) * (1 - spanX)
														+ (tx - x) * (-1543124177 * this.tileSize),
												shade, 984030911 * this.baseX * (1 - spanY)
														+ this.tileSize * (-1543124177) * (ty - y),
												first, 1275677805);
									}
									if (overlay != null && overlay.isInRange(-574947746)) {
										source.linkWithOffset(drawContext, overlay,
												this.baseX * (984030911) * (1 - spanX)
														+ (tx - x) * (-1543124177 * this.tileSize),
												shade,
												this.baseX * 984030911 * (1 - spanY)
														+ (ty - y) * (this.tileSize * -1543124177),
												first, 269410381);
									}
									for (PooledNode entry = cell.owner; entry != null; entry = entry.next) {
										Actor2 placement = entry.state;
										if (null != placement && placement.isInRange(-574947746)
												&& (placement.minX == tx || tx == minX)
												&& (placement.minY == ty || minY == ty)) {
											int w = 1 + (placement.maxX - placement.minX);
											int h = 1 + (placement.maxY - placement.minY);
											source.linkWithOffset(drawContext, placement,
													(placement.minX - x) * (-1543124177 * this.tileSize)
															+ this.baseX * 984030911 * (w - spanX),
													shade,
													this.tileSize * (-1543124177) * (placement.minY - y)
															+ (h - spanY) * (this.baseX * 984030911),
													first, -1507776771);
										}
									}
								}
							}
						}
					}
				}
				minX--;
				first = false;
			}
		}
	}

	/**
	 * Writes into whichever array activeLayers points at, like setPlane.
	 */
	public void setTileHeights(int level, Counter heights) {
		activeLayers[level] = heights;
	}

	/**
	 * Removes and returns the cell's leftEdge object after unlinking it; null when there is no
	 * cell or no object.
	 */
	public GridActor removeDecoration(int level, int x, int y, int kind) {
		try {
			TileCell tile = tiles[level][x][y];
			if (null != tile) {
				unlinkEntity(tile.leftEdge, -233713733);
				if (tile.leftEdge != null) {
					GridActor leftEdge = tile.leftEdge;
					tile.leftEdge = null;
					return leftEdge;
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.y(").append(')').toString());
		}
	}

	/** removeDecoration (rf.y) under the name that SceneLoader's first-commit lines call it by. */
	public GridActor removeWallDecoration(int level, int x, int y, int kind) {
		return this.removeDecoration(level, x, y, kind);
	}

	/**
	 * Same as setTileHeights.
	 */
	public void replaceHeightMap(int level, Counter heights) {
		activeLayers[level] = heights;
	}

	/**
	 * Returns the tileHeights entry as unsigned 16 bits, or 0 without the attribute arrays.
	 */
	public int getOverlayColor(int x, int y) {
		return null != tileHeights ? tileHeights[x][y] & 0xffff : 0;
	}

	/**
	 * Low 24 bits of the colour, same as getTileColor(x, y).
	 */
	public int getTileColor2(int x, int y) {
		return tileColors != null ? tileColors[x][y] & 0xffffff : 0;
	}

	/**
	 * Returns the cell's texture or null.
	 */
	public Animator getTileEntity(int level, int x, int y) {
		TileCell tile = tiles[level][x][y];
		if (null == tile) {
			return null;
		}
		return tile.texture;
	}

	/**
	 * Low 24 bits of the colour, same as getTileColor(x, y).
	 */
	public int getTileRgb(int x, int y) {
		return tileColors != null ? tileColors[x][y] & 0xffffff : 0;
	}

	/**
	 * Returns the head of the cell's PooledNode chain, which the caller walks through next; null
	 * for an absent cell or one with no placements.
	 */
	public PooledNode getTileLocs(int level, int x, int y, byte unused) {
		try {
			TileCell tile = tiles[level][x][y];
			if (tile == null) {
				return null;
			}
			return tile.owner;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.am(").append(')').toString());
		}
	}

	/**
	 * This and the next four methods each return the overlayIds entry as 0 to 255, or 0 without
	 * the attribute arrays.
	 */
	public int getTileFlags2(int x, int y) {
		return overlayIds != null ? overlayIds[x][y] & 0xff : 0;
	}

	public int getTileFlagsMasked(int x, int y) {
		return overlayIds != null ? overlayIds[x][y] & 0xff : 0;
	}

	public int getTileFlagsRaw(int x, int y) {
		return overlayIds != null ? overlayIds[x][y] & 0xff : 0;
	}

	public int getTileFlagsUnsigned(int x, int y) {
		return overlayIds != null ? overlayIds[x][y] & 0xff : 0;
	}

	public int getTileFlagsByte(int x, int y) {
		return overlayIds != null ? overlayIds[x][y] & 0xff : 0;
	}

	/**
	 * auxBytes entry as 0 to 255, or 0 without the attribute arrays; getTileUnderlayIdRaw reads
	 * the same value.
	 */
	public int getTileUnderlayId(int x, int y) {
		return null != auxBytes ? auxBytes[x][y] & 0xff : 0;
	}

	public int getTileUnderlayIdRaw(int x, int y) {
		return null != auxBytes ? auxBytes[x][y] & 0xff : 0;
	}

	/**
	 * Adds a region to regions, marks it pending, records its number in locFlags for every tile
	 * its shape covers on each affected plane, and files it under its duration key. Regions past
	 * 65362 are dropped without any signal.
	 */
	public void registerRegion(ToneEnvelope region, byte unused) {
		try {
			// The regions and regionDone arrays hold 65362 entries.
			if (regionCount * 1880974467 >= 65362) {
				return;
			}
			SoundTrack track = region.output;
			regions[regionCount * 1880974467] = region;
			regionDone[1880974467 * regionCount] = false;
			// The count is stepped before the tiles are marked, so the number stored in locFlags
			// is the count read after this step.
			regionCount += 987826731;
			// Planes covered: the region's own plane, starting at 0 instead when reverseFlag is
			// set and ending at the top plane instead when loopFlag is set.
			int startY = -1475355757 * region.flags;
			if (region.reverseFlag) {
				startY = 0;
			}
			int endY = region.flags * -1475355757;
			if (region.loopFlag) {
				endY = planeCount * 1185167811 - 1;
			}
			for (int y = startY; y <= endY; y++) {
				int spanStart = 0;
				// First row of the shape in tiles; rows above the grid are skipped by advancing
				// spanStart past their segments.
				int rowStart = track.getCenterY(1119981893) - track.getRadius((byte) 1) + this.baseX * (984030911) >> -1754562443
						* this.tileShift;
				if (rowStart < 0) {
					spanStart -= rowStart;
					rowStart = 0;
				}
				int rowEnd = track.getCenterY(829930413) + track.getRadius((byte) 1) - this.baseX * (984030911) >> this.tileShift
						* (-1754562443);
				if (rowEnd >= -1705169815 * sizeY) {
					rowEnd = -1705169815 * sizeY - 1;
				}
				// Each row takes one segment, read as in buildBlendMasks: high byte start column,
				// low byte length.
				for (int x = rowStart; x <= rowEnd; x++) {
					short segment = region.segments[spanStart++];
					int minY = ((track.getCenterX(149931657) - track.getRadius((byte) 1) + this.baseX * (984030911))
							>> (-1754562443) * this.tileShift) + (segment >>> 8);
					int maxY = (segment & 0xff) + minY - 1;
					// The start column is clamped to 0 without shifting anything else.
					if (minY < 0) {
						minY = 0;
					}
					if (maxY >= (-1480492313) * sizeX) {
						maxY = sizeX * (-1480492313) - 1;
					}
					for (int yy = minY; yy <= maxY; yy++) {
						// store the region number in the first free 16-bit slot of the tile's mask
						long mask = locFlags[y][yy][x];
						// A tile holding one region in bits 0 to 15 gets the new number in bits 16
						// to 31; with all four slots used the tile keeps its value and the region
						// goes unrecorded there.
						if ((mask & 0xffffL) == 0L) {
							locFlags[y][yy][x] = mask | (long) (1880974467 * regionCount);
						} else if ((mask & 0xffff0000L) == 0L) {
							locFlags[y][yy][x] = mask | (long) (regionCount * 1880974467) << 16;
						} else if (0L == (mask & 0xffff00000000L)) {
							locFlags[y][yy][x] = mask | (long) (1880974467 * regionCount) << 32;
						} else if ((mask & ~0xffffffffffffL) == 0L) {
							locFlags[y][yy][x] = mask | (long) (regionCount * 1880974467) << 48;
						}
					}
				}
			}
			// A duration key of -1 leaves the region unfiled.
			if (-1 != region.duration * 532172753) {
				List list = (List) regionsByKey.get(region.duration * 532172753);
				if (list == null) {
					list = new ArrayList();
					regionsByKey.put(532172753 * region.duration, list);
				}
				list.add(region);
				// A track cached under the same key lends its rotation and offset, so a region
				// added after a getMapIcons snapshot starts in the state the earlier one had.
				SoundTrack existing = (SoundTrack) cacheMap.get(532172753 * region.duration);
				if (null != existing) {
					region.output.setRotation(existing.getRotation((byte) 24), 1930639862);
					region.output.setOffset(existing.getOffsetX(1259325892), existing.getOffsetY(2086924548), -27820055);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.bq(").append(')').toString());
		}
	}

	/** registerRegion (rf.bq) under the name that SceneLoader's first-commit lines call it by. */
	public void addEntry(ToneEnvelope region, byte unused) {
		this.registerRegion(region, unused);
	}

	/**
	 * Like findLocation, but the matching actor is also removed from its cells and draw lists
	 * before it is returned.
	 */
	public Actor2 takeLocMatching(int level, int x, int y, VisibilityRule filter) {
		TileCell tile = tiles[level][x][y];
		if (null == tile) {
			return null;
		}
		for (PooledNode entry = tile.owner; null != entry; entry = entry.next) {
			Actor2 placement = entry.state;
			if ((filter == null || filter.canUseWith(placement, 1109294268)) && placement.minX == x
					&& y == placement.minY) {
				removeLocation(placement, false, 674858905);
				return placement;
			}
		}
		return null;
	}

	/**
	 * Twin of drawScene: writes the camera tile into cameraX2 and cameraY2 and the left bound into
	 * clipLeft2 directly, probes with heightMaps, builds occluders with collisionMap.build, and
	 * calls renderChecked on regions when animated.
	 */
	public void buildScene(int yaw, int cameraXIn, int plane, int cameraYIn, byte[][][] tileData, int[] colorIn,
			int[] heightIn, int[] extraIn, int[] overlayIn, int[] auxIn, int viewFlags, byte mode, int lightA,
			int lightB, boolean pass, boolean useFlag, int detail, boolean flushFlag) {
		collisionMap.enabled = true;
		// dirty is set straight from useFlag here rather than through cullingEnabled.
		this.dirty = useFlag;
		cameraX2 = (1594559373) * (cameraXIn >> (-1754562443) * this.tileShift);
		cameraY2 = (cameraYIn >> (-1754562443) * this.tileShift) * (-618720841);
		cameraX = -525777821 * cameraXIn;
		cameraY = (-1698805859) * cameraYIn;
		cameraPlane = -997083659 * plane;
		// The left bound goes into clipLeft2 with its overhang in clipLeft, the names drawTiles
		// reads.
		clipLeft2 = 61840395 * cameraX2 - viewRadius * 1397734363;
		if ((clipLeft2 * -741268497) < 0) {
			clipLeft = -(clipLeft2 * -468696533);
			clipLeft2 = 0;
		} else {
			clipLeft = 0;
		}
		clipBottom = cameraY2 * (-1347906733) - (1980878809) * viewRadius;
		if (clipBottom * -209284611 < 0) {
			clipBottomPad = -(clipBottom * (-1247726679));
			clipBottom = 0;
		} else {
			clipBottomPad = 0;
		}
		clipRight = 1742170921 * viewRadius + cameraX2 * 1716730169;
		if (clipRight * 2001494637 > -1480492313 * sizeX) {
			clipRight = -2124653021 * sizeX;
		}
		clipTop = 152969497 * viewRadius + cameraY2 * (752374035);
		if (clipTop * (1881693117) > sizeY * (-1705169815)) {
			clipTop = -1744934883 * sizeY;
		}
		boolean[][] savedBlockedMask = this.blockedMask;
		boolean[][] savedBlockedTiles = this.blockedTiles;
		if (this.dirty) {
			// Same corner scan as in drawScene, with the loop names row and column swapped.
			for (int row = 0; row < 2 + ((-1930800523) * viewRadius + (-1930800523) * viewRadius); row++) {
				int prev = 0;
				int cur = 0;
				for (int col = 0; col < viewRadius * (-1930800523) + viewRadius * (-1930800523) + 2; col++) {
					if (col > 1) {
						distanceBuffer[col - 2] = prev;
					}
					prev = cur;
					int wx = (cameraX2 * (-381472955)) - viewRadius * (-1930800523) + row;
					int wy = (-75654137 * cameraY2) - viewRadius * (-1930800523) + col;
					if (wx >= 0 && wy >= 0 && wx < sizeX * (-1480492313) && wy < sizeY * (-1705169815)) {
						int i14 = wx << (this.tileShift) * (-1754562443);
						int i15 = wy << (this.tileShift) * (-1754562443);

						int minH = heightMaps[heightMaps.length - 1].getRaw(wx, wy,
								(byte) 126) - ((1000) << ((this.tileShift) * (-1754562443) - 7));
						int maxH = (activeLayers2 != null
								? activeLayers2[0].getRaw(wx, wy, (byte) 17) + (-1543124177) * tileSize
								: heightMaps[0].getRaw(wx, wy, (byte) 98) + (-1543124177) * tileSize)
								+ ((1000) << ((this.tileShift) * (-1754562443) - 7));

						cur = drawContext.hitTest(i14, minH, i15, i14, maxH, i15);

						this.blockedTiles[row][col] = cur == 0;
					} else {
						cur = -1;
						this.blockedTiles[row][col] = false;
					}
					if (row > 0 && col > 0) {
						int i14 = distanceBuffer[col - 1] & distanceBuffer[col] & prev & cur;
						this.blockedMask[row - 1][col - 1] = 0 == i14;
					}
				}
				distanceBuffer[(-1930800523) * viewRadius + viewRadius * (-1930800523)] = prev;
				distanceBuffer[1 + ((-1930800523) * viewRadius + viewRadius * (-1930800523))] = cur;
			}
			// The five input arrays become collisionMap's clip arrays only when flushFlag is set;
			// otherwise the culler is off for the frame.
			if (!flushFlag) {
				collisionMap.enabled = false;
			} else {
				collisionMap.clipMinY = colorIn;
				collisionMap.clipMaxX = heightIn;
				collisionMap.clipMinX = extraIn;
				collisionMap.clipMaxZ = overlayIn;
				collisionMap.clipMinZ = auxIn;
				collisionMap.build(drawContext, viewFlags);
			}
		} else {
			if (null == allVisible) {
				allVisible = new boolean[(-1930800523) * viewRadius + (-1930800523) * viewRadius
						+ 2][viewRadius * (-1930800523) + viewRadius * (-1930800523) + 2];
			}
			for (int row = 0; row < allVisible.length; row++) {
				for (int col = 0; col < allVisible[0].length; col++) {
					allVisible[row][col] = true;
				}
			}
			this.blockedTiles = allVisible;
			this.blockedMask = allVisible;
			clipLeft2 = 0;
			clipBottom = 0;
			clipRight = sizeX * (-2124653021);
			clipTop = sizeY * (-1744934883);
			collisionMap.enabled = false;
		}
		TimeSource.notifyListeners(this, drawContext, -55336586);
		if (!collisionGrid.replaceDuplicates) {
			Iterator iterator = collisionGrid.entries.iterator();
			while (iterator.hasNext()) {
				SceneHitTester hit = (SceneHitTester) iterator.next();
				iterator.remove();
				WidgetIds.recycle(hit, 1876339790);
			}
		}
		// With layered output each region gets renderChecked with yaw and pass before drawing.
		if (this.animated) {
			for (int row = 0; row < 1880974467 * regionCount; row++) {
				regions[row].renderChecked(yaw, pass, -683850041);
			}
		}
		if (altTiles != null) {
			selectPlanes(true, (byte) 58);
			drawContext.bindMessages(-1, new Messages(1583160, 40, 127, 63, 0, 0, 0));
			drawTiles(true, tileData, viewFlags, mode, detail);
			drawContext.endPass();
			selectPlanes(false, (byte) 93);
		}
		drawTiles(false, tileData, viewFlags, mode, detail);
		// Grids aliased to allVisible are restored when culling was off.
		if (!this.dirty) {
			this.blockedMask = savedBlockedMask;
			this.blockedTiles = savedBlockedTiles;
		}
	}

	/**
	 * Propagates from plane 1 to the top, same as resetVisibility.
	 */
	public void rebuildAll() {
		propagateLight(1, (planeCount * 1185167811), (byte) 35);
	}

	/**
	 * Writes six attributes at [x][y], skipping absent arrays; the colour gets its top byte forced
	 * on.
	 */
	public void setTileData(int x, int y, int color, int height, int extra, int overlay, int aux, int flag) {
		if (tileColors != null) {
			tileColors[x][y] = 0xff000000 | color;
		}
		if (null != tileHeights) {
			tileHeights[x][y] = (short) height;
		}
		if (extraFlags != null) {
			extraFlags[x][y] = (byte) extra;
		}
		if (null != overlayIds) {
			overlayIds[x][y] = (byte) overlay;
		}
		if (null != auxBytes) {
			auxBytes[x][y] = (byte) aux;
		}
		if (null != flags) {
			flags[x][y] = (byte) flag;
		}
	}

	/**
	 * Same as getClampedTile.
	 */
	TileCell getClampedTileCopy(int level, int x, int y) {
		return tileAt(level, Math.min(-1480492313 * sizeX - 1, Math.max(0, x)),
				Math.min(-1705169815 * sizeY - 1, Math.max(0, y)), -157918780);
	}

	/**
	 * Same as setTileData.
	 */
	public void setTileDataCopy(int x, int y, int color, int height, int extra, int overlay, int aux, int flag) {
		if (tileColors != null) {
			tileColors[x][y] = 0xff000000 | color;
		}
		if (null != tileHeights) {
			tileHeights[x][y] = (short) height;
		}
		if (extraFlags != null) {
			extraFlags[x][y] = (byte) extra;
		}
		if (null != overlayIds) {
			overlayIds[x][y] = (byte) overlay;
		}
		if (null != auxBytes) {
			auxBytes[x][y] = (byte) aux;
		}
		if (null != flags) {
			flags[x][y] = (byte) flag;
		}
	}

	/**
	 * Stores loc as the cell's floor object and links it by isTranslucent and isAnimated; the cell
	 * is created when needed and a null cell skips both steps.
	 */
	public void addLoc(int level, int x, int y, ScenePathEntity loc) {
		TileCell tile = tileAt(level, x, y, -157918780);
		if (tile != null) {
			tile.transform = loc;
			// Slot 1 is used only when activeLayers2 is the same array as activeLayers.
			int slot = activeLayers2 == activeLayers ? 1 : 0;
			if (loc.isTranslucent(1921334940)) {
				if (loc.isAnimated(1198258636)) {
					loc.linkedTile = animatedLists[slot];
					animatedLists[slot] = loc;
				} else {
					loc.linkedTile = alphaLists[slot];
					alphaLists[slot] = loc;
				}
			} else {
				loc.linkedTile = entityLinks0[slot];
				entityLinks0[slot] = loc;
			}
		}
	}
	CacheHandler cacheStore;
	final int chunkSize;
	final int initialX;
	public static boolean regionMasksEnabled = true;

	/**
	 * Same mask build as buildBlendMasks, reading the shape through getRadius and getCenterX and
	 * getCenterY and handing the mask to applyRegionMask when regionMasksEnabled is set.
	 */
	public void buildRegionMasks() {
		for(int index = 0; index < 1880974467 * regionCount; index++) {
			if(!regionDone[index]) {
				ToneEnvelope group = regions[index];
				SoundTrack shape = group.output;
				int level = group.flags * -1475355757;
				// Half-extent of the shape in world units: getRadius less the baseX term.
				int radius = shape.getRadius((byte) 1) - baseX * 984030911;
				int size = 1 + (radius * 2 >> -1754562443 * tileShift);
				int row = 0;
				int[] mask = new int[size * size];
				int left = shape.getCenterX(149931657) - radius >> -1754562443 * tileShift;
				int top = shape.getCenterY(1203108877) - radius >> -1754562443 * tileShift;
				int bottom = shape.getCenterY(1391880476) + radius >> tileShift * -1754562443;
				if(top < 0) {
					row -= top;
					top = 0;
				}
				if(bottom >= -1705169815 * sizeY) {
					bottom = sizeY * -1705169815 - 1;
				}
				// Each row span packs its start offset in the high byte and its length in the low byte.
				for(int y = top; y <= bottom; y++) {
					short span = group.segments[row];
					int maskIndex = row * size + (span >>> 8);
					int startX = left + (span >>> 8);
					int endX = (span & 0xff) + startX - 1;
					if(startX < 0) {
						maskIndex -= startX;
						startX = 0;
					}
					if(endX >= -1480492313 * sizeX) {
						endX = -1480492313 * sizeX - 1;
					}
					for(int x = startX; x <= endX; x++) {
						int value = 1;
						Actor2 placement = findLocation(level, x, y, null, (byte) 6);
						// Cells on an open side of an edged placement get a direction-specific value.
						if(placement != null && 0 != placement.blendMode) {
							if(placement.blendMode == 1) {
								int hasBefore = x - 1 >= startX ? 1 : 0;
								int hasAfter = x + 1 <= endX ? 1 : 0;
								if(hasBefore == 0 && 1 + y <= bottom) {
									short adjacentSpan = group.segments[row + 1];
									int adjacentStart = (adjacentSpan >>> 8) + left;
									hasBefore = x > adjacentStart && x < (adjacentSpan & 0xff) + adjacentStart ? 1 : 0;
								}
								if(hasAfter == 0 && y - 1 >= top) {
									short adjacentSpan = group.segments[row - 1];
									int adjacentStart = left + (adjacentSpan >>> 8);
									hasAfter = x > adjacentStart && x < adjacentStart + (adjacentSpan & 0xff) ? 1 : 0;
								}
								if(hasBefore != 0 && hasAfter == 0) {
									value = 4;
								} else if(hasAfter != 0 && hasBefore == 0) {
									value = 2;
								}
							} else {
								int hasBefore = x - 1 >= startX ? 1 : 0;
								int hasAfter = x + 1 <= endX ? 1 : 0;
								if(hasBefore == 0 && y - 1 >= top) {
									short adjacentSpan = group.segments[row - 1];
									int adjacentStart = (adjacentSpan >>> 8) + left;
									hasBefore = x > adjacentStart && x < (adjacentSpan & 0xff) + adjacentStart ? 1 : 0;
								}
								if(hasAfter == 0 && 1 + y <= bottom) {
									short adjacentSpan = group.segments[row + 1];
									int adjacentStart = (adjacentSpan >>> 8) + left;
									hasAfter = x > adjacentStart && x < (adjacentSpan & 0xff) + adjacentStart ? 1 : 0;
								}
								if(hasBefore != 0 && hasAfter == 0) {
									value = 3;
								} else if(hasAfter != 0 && hasBefore == 0) {
									value = 5;
								}
							}
						}
						mask[maskIndex++] = value;
					}
					row++;
				}
				// Marked done even when regionMasksEnabled is false.
				regionDone[index] = true;
				if(regionMasksEnabled) {
					activeLayers[level].applyRegionMask(shape, mask);
				}
			}
		}
	}

	/**
	 * Same as setTileOverlays: material and target are stored and linked by hasOverlay and
	 * isPathOpen; primary must be non-null.
	 */
	public void setBoundaries(int plane, int x, int y, ScenePathEntity primary, ScenePathEntity secondary) {
		TileCell tile = tileAt(plane, x, y, -157918780);
		if(null != tile) {
			tile.material = primary;
			tile.target = secondary;
			int layerIndex = activeLayers2 == activeLayers ? 1 : 0;
			// Link each object into the list that matches its kind.
			if(primary.hasOverlay(1871734094)) {
				if(primary.isPathOpen(1654874300)) {
					primary.linkedTile = animatedLists[layerIndex];
					animatedLists[layerIndex] = primary;
				} else {
					primary.linkedTile = alphaLists[layerIndex];
					alphaLists[layerIndex] = primary;
				}
			} else {
				primary.linkedTile = entityLinks0[layerIndex];
				entityLinks0[layerIndex] = primary;
			}
			if(secondary != null) {
				if(secondary.hasOverlay(1815105088)) {
					if(secondary.isPathOpen(1557455455)) {
						secondary.linkedTile = animatedLists[layerIndex];
						animatedLists[layerIndex] = secondary;
					} else {
						secondary.linkedTile = alphaLists[layerIndex];
						alphaLists[layerIndex] = secondary;
					}
				} else {
					secondary.linkedTile = entityLinks0[layerIndex];
					entityLinks0[layerIndex] = secondary;
				}
			}
		}
	}

	/**
	 * Same search as unlinkEntity without the exception wrapper.
	 */
	void unlinkFromLists(TileGridBase actor) {
		if(null == actor) {
			return;
		}
		actor.removeFromTree();
		for(int layer = 0; layer < 2; layer++) {
			TileGridBase previous = null;
			for(TileGridBase current = alphaLists[layer]; null != current; current = current.linkedTile) {
				if(actor == current) {
					if(previous != null) {
						previous.linkedTile = current.linkedTile;
					} else {
						alphaLists[layer] = current.linkedTile;
					}
					return;
				}
				previous = current;
			}
			previous = null;
			for(TileGridBase current = animatedLists[layer]; current != null; current = current.linkedTile) {
				if(current == actor) {
					if(previous != null) {
						previous.linkedTile = current.linkedTile;
					} else {
						animatedLists[layer] = current.linkedTile;
					}
					return;
				}
				previous = current;
			}
			previous = null;
			for(TileGridBase current = entityLinks0[layer]; current != null; current = current.linkedTile) {
				if(current == actor) {
					if(previous != null) {
						previous.linkedTile = current.linkedTile;
					} else {
						entityLinks0[layer] = current.linkedTile;
					}
					return;
				}
				previous = current;
			}
		}
	}

	/**
	 * Stores the two edge objects and links them by hasOverlay and isPathOpen; primary must be
	 * non-null.
	 */
	public void setWallDecorations(int plane, int x, int y, GridActor primary, GridActor secondary) {
		TileCell tile = tileAt(plane, x, y, -157918780);
		if(null != tile) {
			tile.leftEdge = primary;
			tile.rightEdge = secondary;
			int layerIndex = activeLayers2 == activeLayers ? 1 : 0;
			if(primary.hasOverlay(1769210406)) {
				if(primary.isPathOpen(1285397765)) {
					primary.linkedTile = animatedLists[layerIndex];
					animatedLists[layerIndex] = primary;
				} else {
					primary.linkedTile = alphaLists[layerIndex];
					alphaLists[layerIndex] = primary;
				}
			} else {
				primary.linkedTile = entityLinks0[layerIndex];
				entityLinks0[layerIndex] = primary;
			}
			if(secondary != null) {
				if(secondary.hasOverlay(1883417917)) {
					if(secondary.isPathOpen(1505982201)) {
						secondary.linkedTile = animatedLists[layerIndex];
						animatedLists[layerIndex] = secondary;
					} else {
						secondary.linkedTile = alphaLists[layerIndex];
						alphaLists[layerIndex] = secondary;
					}
				} else {
					secondary.linkedTile = entityLinks0[layerIndex];
					entityLinks0[layerIndex] = secondary;
				}
			}
		}
	}

	/**
	 * Same steps as addEntity without the wrapper; nodes come from TileCoord.allocateNode and the
	 * position is read through getTransform.
	 */
	public boolean addPlacement(Actor2 placement, boolean asLocation) {
		int layerIndex = activeLayers == this.activeLayers2 ? 1 : 0;
		int colour = 0;
		short height = 0;
		byte extra = 0;
		placement.updateBounds((byte) 50);
		short maxHeight = 0;
		int minX = Math.min(sizeX * -1480492313 - 1, Math.max(0, placement.minX));
		int maxX = Math.min(-1480492313 * sizeX - 1, Math.max(0, placement.maxX));
		int minY = Math.min(sizeY * -1705169815 - 1, Math.max(0, placement.minY));
		int maxY = Math.min(-1705169815 * sizeY - 1, Math.max(0, placement.maxY));
		for(int x = minX; x <= maxX; x++) {
			for(int y = minY; y <= maxY; y++) {
				TileCell tile = getClampedTile(placement.plane, x, y, (short) 576);
				if(tile != null) {
					PooledNode link = TileCoord.allocateNode(placement, 823669724);
					PooledNode last = tile.owner;
					if(null == last) {
						tile.owner = link;
					} else {
						for(; last.next != null; last = last.next) {}
						last.next = link;
					}
					// ~0xffffff keeps only the top byte, so this is the same written-tile test as
					// in addEntity.
					if(layerIndex != 0 && 0 != (tileColors[x][y] & ~0xffffff)) {
						colour = tileColors[x][y];
						height = tileHeights[x][y];
						extra = extraFlags[x][y];
					}
					if(!asLocation && null != tile.transform && ((ScenePathEntity) tile.transform).footprint > maxHeight) {
						maxHeight = ((ScenePathEntity) tile.transform).footprint;
					}
				}
			}
		}
		// Give covered tiles without a colour the one found under the placement.
		if(layerIndex != 0 && 0 != (colour & ~0xffffff)) {
			for(int x = minX; x <= maxX; x++) {
				for(int y = minY; y <= maxY; y++) {
					if(0 == (tileColors[x][y] & ~0xffffff)) {
						tileColors[x][y] = colour;
						tileHeights[x][y] = height;
						extraFlags[x][y] = extra;
					}
				}
			}
		}
		if(asLocation) {
			// The slot is the updated entityIndex product minus one.
			locations[(entityIndex -= 511469) * -1460049893 - 1] = placement;
			placement.mapData = this;
		} else {
			int listIndex = activeLayers == this.activeLayers2 ? 1 : 0;
			if(placement.hasOverlay(1675704884)) {
				if(placement.isPathOpen(2088240523)) {
					placement.linkedTile = animatedLists[listIndex];
					animatedLists[listIndex] = placement;
				} else {
					placement.linkedTile = alphaLists[listIndex];
					alphaLists[listIndex] = placement;
				}
			} else {
				placement.linkedTile = entityLinks0[listIndex];
				entityLinks0[listIndex] = placement;
			}
		}
		if(asLocation) {
			Geometry position = Geometry.copyOf(placement.getTransform().position);
			position.y -= (float) maxHeight;
			placement.setPosition(position);
			position.release();
		}
		return true;
	}

	/**
	 * Identical to addPlacement.
	 */
	public boolean insertPlacement(Actor2 placement, boolean asLocation) {
		int layerIndex = activeLayers == this.activeLayers2 ? 1 : 0;
		int colour = 0;
		short height = 0;
		byte extra = 0;
		placement.updateBounds((byte) 50);
		short maxHeight = 0;
		int minX = Math.min(sizeX * -1480492313 - 1, Math.max(0, placement.minX));
		int maxX = Math.min(-1480492313 * sizeX - 1, Math.max(0, placement.maxX));
		int minY = Math.min(sizeY * -1705169815 - 1, Math.max(0, placement.minY));
		int maxY = Math.min(-1705169815 * sizeY - 1, Math.max(0, placement.maxY));
		for(int x = minX; x <= maxX; x++) {
			for(int y = minY; y <= maxY; y++) {
				TileCell tile = getClampedTile(placement.plane, x, y, (short) 576);
				if(tile != null) {
					PooledNode link = TileCoord.allocateNode(placement, 510240023);
					PooledNode last = tile.owner;
					if(null == last) {
						tile.owner = link;
					} else {
						for(; last.next != null; last = last.next) {}
						last.next = link;
					}
					if(layerIndex != 0 && 0 != (tileColors[x][y] & ~0xffffff)) {
						colour = tileColors[x][y];
						height = tileHeights[x][y];
						extra = extraFlags[x][y];
					}
					if(!asLocation && null != tile.transform && ((ScenePathEntity) tile.transform).footprint > maxHeight) {
						maxHeight = ((ScenePathEntity) tile.transform).footprint;
					}
				}
			}
		}
		// Give covered tiles without a colour the one found under the placement.
		if(layerIndex != 0 && 0 != (colour & ~0xffffff)) {
			for(int x = minX; x <= maxX; x++) {
				for(int y = minY; y <= maxY; y++) {
					if(0 == (tileColors[x][y] & ~0xffffff)) {
						tileColors[x][y] = colour;
						tileHeights[x][y] = height;
						extraFlags[x][y] = extra;
					}
				}
			}
		}
		if(asLocation) {
			locations[(entityIndex -= 511469) * -1460049893 - 1] = placement;
			placement.mapData = this;
		} else {
			int listIndex = activeLayers == this.activeLayers2 ? 1 : 0;
			if(placement.hasOverlay(1739149012)) {
				if(placement.isPathOpen(2140672864)) {
					placement.linkedTile = animatedLists[listIndex];
					animatedLists[listIndex] = placement;
				} else {
					placement.linkedTile = alphaLists[listIndex];
					alphaLists[listIndex] = placement;
				}
			} else {
				placement.linkedTile = entityLinks0[listIndex];
				entityLinks0[listIndex] = placement;
			}
		}
		if(asLocation) {
			Geometry position = Geometry.copyOf(placement.getTransform().position);
			position.y -= (float) maxHeight;
			placement.setPosition(position);
			position.release();
		}
		return true;
	}

	/**
	 * Same scaling as scaleObjects, without the wrapper.
	 */
	public void scaleDecorationOffsets(int plane, int x, int y, int scale) {
		TileCell tile = tiles[plane][x][y];
		if(null == tile) {
			return;
		}
		GridActor primary = tile.leftEdge;
		GridActor secondary = tile.rightEdge;
		if(primary != null) {
			primary.primaryHeight = (short) (primary.primaryHeight * scale / (16 << -1754562443 * tileShift - 7));
			primary.secondaryHeight = (short) (scale * primary.secondaryHeight / (16 << tileShift * -1754562443 - 7));
		}
		if(secondary != null) {
			secondary.primaryHeight = (short) (secondary.primaryHeight * scale / (16 << tileShift * -1754562443 - 7));
			secondary.secondaryHeight = (short) (scale * secondary.secondaryHeight / (16 << tileShift * -1754562443 - 7));
		}
	}

	/**
	 * Identical to scaleDecorationOffsets.
	 */
	public void rescaleDecorationOffsets(int plane, int x, int y, int scale) {
		TileCell tile = tiles[plane][x][y];
		if(null == tile) {
			return;
		}
		GridActor primary = tile.leftEdge;
		GridActor secondary = tile.rightEdge;
		if(primary != null) {
			primary.primaryHeight = (short) (primary.primaryHeight * scale / (16 << -1754562443 * tileShift - 7));
			primary.secondaryHeight = (short) (scale * primary.secondaryHeight / (16 << tileShift * -1754562443 - 7));
		}
		if(secondary != null) {
			secondary.primaryHeight = (short) (secondary.primaryHeight * scale / (16 << tileShift * -1754562443 - 7));
			secondary.secondaryHeight = (short) (scale * secondary.secondaryHeight / (16 << tileShift * -1754562443 - 7));
		}
	}

	/**
	 * Removes and returns material after unlinking it; takeBoundary is identical.
	 */
	public ScenePathEntity removeBoundary(int plane, int x, int y) {
		TileCell tile = tiles[plane][x][y];
		if(null != tile) {
			unlinkEntity(tile.material, -859631615);
			if(null != tile.material) {
				ScenePathEntity boundary = tile.material;
				tile.material = null;
				return boundary;
			}
		}
		return null;
	}

	public ScenePathEntity takeBoundary(int plane, int x, int y) {
		TileCell tile = tiles[plane][x][y];
		if(null != tile) {
			unlinkEntity(tile.material, 701592604);
			if(null != tile.material) {
				ScenePathEntity boundary = tile.material;
				tile.material = null;
				return boundary;
			}
		}
		return null;
	}

	/**
	 * Removes and returns target after unlinking it.
	 */
	public ScenePathEntity removeSecondaryBoundary(int plane, int x, int y) {
		TileCell tile = tiles[plane][x][y];
		if(null != tile) {
			unlinkEntity(tile.target, 607797260);
			if(tile.target != null) {
				ScenePathEntity boundary = tile.target;
				tile.target = null;
				return boundary;
			}
		}
		return null;
	}

	/**
	 * Removes and returns leftEdge after unlinking it; takeWallDecoration is identical.
	 */
	public GridActor removeWallDecoration(int plane, int x, int y) {
		TileCell tile = tiles[plane][x][y];
		if(null != tile) {
			unlinkEntity(tile.leftEdge, 1850497843);
			if(tile.leftEdge != null) {
				GridActor decoration = tile.leftEdge;
				tile.leftEdge = null;
				return decoration;
			}
		}
		return null;
	}

	public GridActor takeWallDecoration(int plane, int x, int y) {
		TileCell tile = tiles[plane][x][y];
		if(null != tile) {
			unlinkEntity(tile.leftEdge, -388500026);
			if(tile.leftEdge != null) {
				GridActor decoration = tile.leftEdge;
				tile.leftEdge = null;
				return decoration;
			}
		}
		return null;
	}

	/**
	 * Removes and returns rightEdge after unlinking it; takeSecondaryDecoration and
	 * clearSecondaryDecoration are identical.
	 */
	public GridActor removeSecondaryDecoration(int plane, int x, int y) {
		TileCell tile = tiles[plane][x][y];
		if(tile != null) {
			unlinkEntity(tile.rightEdge, 748280523);
			if(null != tile.rightEdge) {
				GridActor decoration = tile.rightEdge;
				tile.rightEdge = null;
				return decoration;
			}
		}
		return null;
	}

	public GridActor takeSecondaryDecoration(int plane, int x, int y) {
		TileCell tile = tiles[plane][x][y];
		if(tile != null) {
			unlinkEntity(tile.rightEdge, -849779729);
			if(null != tile.rightEdge) {
				GridActor decoration = tile.rightEdge;
				tile.rightEdge = null;
				return decoration;
			}
		}
		return null;
	}

	/**
	 * Sizes the buffers, derives tile size and the baseX term from shift, allocates the main grid
	 * and, on request, the alternate set and region storage, then selects the main set and creates
	 * the draw lists and visibility grids.
	 */
	public TileGrid(RenderDevice context, int shift, int planes, int width, int length, int radius, boolean withAltLayer, boolean withRegions) {
		try {
			this.baseY = 16;
			this.entityIndex = 0;
			// The capacity fields equal the literal sizes used for the arrays below: altPool
			// 10064, lowPool 5053, locations 5076, regions 65362.
			this.initialX = 10064;
			this.capacity = this.initialX;
			this.chunkSize = 5053;
			this.locationCapacity = this.chunkSize;
			this.maxDepth = 5076;
			this.extent = this.maxDepth;
			this.fadeLevels = new float[3];
			this.groundOverlays = new SoundTrack[8];
			this.modelBuffer = this.groundOverlays;
			// Sized as its sister ground array; nothing reads it yet.
			this.groundEffects = new GroundEffect[8];
			this.maxLevels = 65362;
			this.lightCapacity = this.maxLevels;
			this.regionsByKey = new HashMap<>();
			this.cacheMap = new HashMap<>();
			this.drawContext = context;
			// One check decides animated, modelsEnabled and lightingEnabled together.
			this.animated = this.drawContext.getLayerCount() > 0;
			this.modelsEnabled = this.animated;
			this.lightingEnabled = this.animated;
			// shift is stored through a multiplier; tileSize and baseX are derived from it in
			// turn, so these lines must keep this order.
			this.tileShift = shift * -1684647971;
			this.tileSize = (1 << -1754562443 * this.tileShift) * -275162161;
			this.baseX = (this.tileSize * -1543124177 >> 1) * 236671295;
			this.tileOffset = this.baseX;
			this.planeCount = planes * -472154389;
			this.sizeX = width * 448723159;
			this.sizeY = length * 133899225;
			this.viewRadius = radius * 1221553629;
			// The grid's depth in planes and its draw distance in tiles, unscaled (nothing reads them yet).
			this.gridDepth = planes;
			this.drawDistance = radius;
			this.cacheStore = new CacheHandler();
			this.collisionMap = new OcclusionCuller(this);
			this.environment = this.collisionMap;
			// The main grid has planes planes; its cells start null and are made on demand by
			// tileAt or the fill methods.
			this.allTiles = new TileCell[planes][this.sizeX * -1480492313][this.sizeY * -1705169815];
			this.heightMaps = new Counter[planes];
			// The alternate set has one plane, one layer slot and six [x][y] attribute arrays.
			if(withAltLayer) {
				this.tileColors = new int[-1480492313 * this.sizeX][this.sizeY * -1705169815];
				this.extraFlags = new byte[-1480492313 * this.sizeX][-1705169815 * this.sizeY];
				this.tileHeights = new short[-1480492313 * this.sizeX][this.sizeY * -1705169815];
				this.overlayIds = new byte[-1480492313 * this.sizeX][-1705169815 * this.sizeY];
				this.auxBytes = new byte[this.sizeX * -1480492313][this.sizeY * -1705169815];
				this.flags = new byte[-1480492313 * this.sizeX][-1705169815 * this.sizeY];
				this.altTiles = new TileCell[1][this.sizeX * -1480492313][-1705169815 * this.sizeY];
				this.activeLayers2 = new Counter[1];
			}
			if(withRegions) {
				// Uses the raw width and length; the region loops bound their indices by the sizeX
				// and sizeY products.
				this.locFlags = new long[planes][width][length];
				this.regions = new ToneEnvelope[65362];
				this.regionDone = new boolean[65362];
				this.regionCount = 0;
			}
			// Must follow the allocations: it sets tiles, activeLayers and planeCount from
			// allTiles and heightMaps.
			this.selectPlanes(false, (byte) 22);
			// The aliases below are other names for the same arrays, so writes through either name
			// are seen by both.
			this.groundLayers = this.activeLayers2;
			this.secondaryTiles = this.altTiles;
			this.baseHeightMaps = this.heightMaps;
			this.alphaLists = new TileGridBase[2];
			this.animatedLists = new TileGridBase[2];
			this.entityLinks0 = new TileGridBase[2];
			this.plainList = this.entityLinks0;
			this.layeredList = this.alphaLists;
			this.animatedLayeredList = this.animatedLists;
			this.altPool = new TileGridBase[10064];
			this.extraLists = this.altPool;
			this.lowCount = 0;
			this.lowPool = new TileGridBase[5053];
			this.ageCounter = 0;
			this.locations = new Actor2[5076];
			this.entityIndex = 0;
			// blockedMask has one cell per tile across the view diameter plus one; blockedTiles
			// and distanceBuffer have one more, for corners.
			this.blockedMask = new boolean[1 + (-1930800523 * this.viewRadius + -1930800523 * this.viewRadius)][this.viewRadius * -1930800523 + -1930800523 * this.viewRadius + 1];
			this.blockedTiles = new boolean[2 + (-1930800523 * this.viewRadius + this.viewRadius * -1930800523)][2 + (-1930800523 * this.viewRadius + this.viewRadius * -1930800523)];
			this.distanceBuffer = new int[-1930800523 * this.viewRadius + this.viewRadius * -1930800523 + 2];
			// The queue starts without replaceDuplicates, so each frame empties it first.
			this.collisionGrid = new TaskQueue(false);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.<init>(").append(')').toString());
		}
	}

	public GridActor clearSecondaryDecoration(int plane, int x, int y) {
		TileCell tile = tiles[plane][x][y];
		if(tile != null) {
			unlinkEntity(tile.rightEdge, -589812546);
			if(null != tile.rightEdge) {
				GridActor decoration = tile.rightEdge;
				tile.rightEdge = null;
				return decoration;
			}
		}
		return null;
	}

	/**
	 * Removes and returns the floor object after unlinking it; takeFloorDecoration is identical.
	 */
	public ScenePathEntity removeFloorDecoration(int plane, int x, int y) {
		TileCell tile = tiles[plane][x][y];
		if(null == tile) {
			return null;
		}
		unlinkEntity(tile.transform, 1115424191);
		if(null != tile.transform) {
			ScenePathEntity decoration = tile.transform;
			tile.transform = null;
			return decoration;
		}
		return null;
	}

	public ScenePathEntity takeFloorDecoration(int plane, int x, int y) {
		TileCell tile = tiles[plane][x][y];
		if(null == tile) {
			return null;
		}
		unlinkEntity(tile.transform, 1411973481);
		if(null != tile.transform) {
			ScenePathEntity decoration = tile.transform;
			tile.transform = null;
			return decoration;
		}
		return null;
	}

	/**
	 * Head of the cell's placement chain, or null.
	 */
	public PooledNode getPlacementLinks(int plane, int x, int y) {
		TileCell tile = tiles[plane][x][y];
		if(tile == null) {
			return null;
		}
		return tile.owner;
	}

	/**
	 * Removes and returns the texture after unlinking it; takeItem is identical.
	 */
	public Animator removeItem(int plane, int x, int y) {
		TileCell tile = tiles[plane][x][y];
		if(null == tile) {
			return null;
		}
		Animator item = tile.texture;
		tile.texture = null;
		unlinkEntity(item, 1707740488);
		return item;
	}

	public Animator takeItem(int plane, int x, int y) {
		TileCell tile = tiles[plane][x][y];
		if(null == tile) {
			return null;
		}
		Animator item = tile.texture;
		tile.texture = null;
		unlinkEntity(item, 1517034422);
		return item;
	}

	/**
	 * Returns material or null.
	 */
	public ScenePathEntity getBoundary(int plane, int x, int y) {
		TileCell tile = tiles[plane][x][y];
		if(tile == null) {
			return null;
		}
		return tile.material;
	}

	/**
	 * Same as unlinkLocation; keepLinked true skips the draw-list search.
	 */
	void removePlacement(Actor2 placement, boolean keepLinked) {
		int minX = Math.min(-1480492313 * sizeX - 1, Math.max(0, placement.minX));
		int maxX = Math.min(-1480492313 * sizeX - 1, Math.max(0, placement.maxX));
		int minY = Math.min(-1705169815 * sizeY - 1, Math.max(0, placement.minY));
		int maxY = Math.min(-1705169815 * sizeY - 1, Math.max(0, placement.maxY));
		for(int x = minX; x <= maxX; x++) {
			for(int y = minY; y <= maxY; y++) {
				TileCell tile = tiles[placement.plane][x][y];
				if(tile != null) {
					PooledNode link = tile.owner;
					PooledNode previous = null;
					for(; null != link; link = link.next) {
						if(placement == link.state) {
							if(previous != null) {
								previous.next = link.next;
							} else {
								tile.owner = link.next;
							}
							link.release(-555196024);
							break;
						}
						previous = link;
					}
				}
			}
		}
		if(!keepLinked) {
			unlinkEntity(placement, -90709186);
		}
	}

	/**
	 * Translates the output of every region under key by x and y; an unknown key does nothing.
	 */
	public void moveRegionsByKey(int key, int x, int y) {
		List list = (List) regionsByKey.get(key);
		if(list == null) {
			return;
		}
		for(ToneEnvelope group : (List<ToneEnvelope>) list) {
			group.output.translate(x, y, 111152118);
		}
	}

	/**
	 * Draws one gathered entity: submits its models when animated, sends the alternate tile's
	 * attributes and the ground height when the alternate set is active, and queues or releases
	 * its hit tester.
	 */
	void handleClick(TileGridBase actor, SoundTrack[] result) {
		if (animated) {
			int count = actor.collectItems(result, 1697214242);
			drawContext.setBatch(count, result);
		}
		// Only while the alternate set is active; the tile is the actor's anchor or the tile under
		// its position, clamped into the grid.
		if (activeLayers2 == activeLayers) {
			int offsetX = 0;
			int offsetY = 0;
			Geometry object = actor.getTransform().position;
			int x;
			int y;
			if (actor instanceof Actor2) {
				x = ((Actor2) actor).minX;
				y = ((Actor2) actor).minY;
			} else {
				x = (int) object.x >> tileShift * -1754562443;
				y = (int) object.z >> tileShift * -1754562443;
			}
			x = Math.min(-1480492313 * sizeX - 1, Math.max(0, x));
			y = Math.min(sizeY * -1705169815 - 1, Math.max(0, y));
			Messages ms = new Messages();
			// Six attribute reads fill the message: colour, the tileHeights word, extraFlags,
			// overlayIds, auxBytes (through getTileHeight) and flags.
			ms.xCoord = 1421994621 * getTileColor(x, y, 1352824335);
			ms.yCoord = 1485894759 * getTileWord(x, y, 602693583);
			ms.zCoord = -1822854473 * getShapeByte(x, y, (byte) -9);
			ms.heightValue = 409989113 * getTileMark(x, y, (byte) 5);
			ms.depthValue = getTileHeight(x, y, 1261776190) * 1131126627;
			ms.tagValue = getTileRotation(x, y, 361960770) * -1931907963;
			// The height passed is heightMaps[0] interpolated at the entity's world x and z.
			drawContext.sendMessages(heightMaps[0].interpolate((int) object.x, (int) object.z, (byte) 95), ms);
		}
		SceneHitTester tr = actor.getTileRender(drawContext, (byte) 23);
		if (tr != null) {
			// Mirrored testers are kept for hit testing with the entity attached; others are
			// released at once.
			if (tr.mirrored) {
				tr.hitData = actor;
				collisionGrid.insertReplacing(tr, (byte) -30);
			} else
				WidgetIds.release(tr, 120979215);
		}
	}
	/**
	 * Like computeDepth, but projects through projectPoint and reads the position through
	 * getTransform.
	 */
	void updateCameraHeight(TileGridBase actor) {
		Geometry mesh = actor.getTransform().position;
		drawContext.projectPoint((int) mesh.x, (int) mesh.y + (actor.getRotation((byte) 72) >> 1), (int) mesh.z, fadeLevels);
		actor.tileState = 1143057537 * (int) fadeLevels[2];
	}
	/**
	 * Returns material or null.
	 */
	public ScenePathEntity getGroundObject(int z, int x, int y) {
		TileCell cell = tiles[z][x][y];
		if (cell == null)
			return null;
		return cell.material;
	}
	/**
	 * Creates every missing cell from maxPlane down to 0 at x,y; when the base cell has a parent,
	 * each new cell's kind is raised by one, which is the value drawTiles matches against the
	 * level.
	 */
	public void ensureTiles(int maxPlane, int x, int y, int token) {
		try {
			// Tested once before the loop, because creating plane 0 would otherwise change the
			// answer for the planes below.
			boolean hasParent = null != tiles[0][x][y] && tiles[0][x][y].parent != null;
			for (int plane = maxPlane; plane >= 0; plane--) {
				if (null == tiles[plane][x][y]) {
					tiles[plane][x][y] = new TileCell(plane);
					if (hasParent)
						tiles[plane][x][y].kind++;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rf.i(" + ')');
		}
	}
	/**
	 * Returns target or null; getWallObjectAt does the same inside the wrapper.
	 */
	public ScenePathEntity getWallObject(int z, int x, int y) {
		TileCell cell = tiles[z][x][y];
		if (cell == null)
			return null;
		return cell.target;
	}
	public ScenePathEntity getWallObjectAt(int z, int x, int y, int token) {
		try {
			TileCell cell = tiles[z][x][y];
			if (null == cell)
				return null;
			return cell.target;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rf.ad(" + ')');
		}
	}
	/**
	 * Links a floor object with the floor objects on four neighbouring tiles, +x, +y, +x+y and
	 * +x-y, each at a one-tile offset in that direction and at the difference of the corner-height
	 * means.
	 */
	void applyShading(TileGridBase object, int z, int x, int y, int spare) {
		try {
			if (x < sizeX * -1480492313) {
				TileCell cell = tiles[z][1 + x][y];
				if (null != cell && cell.transform != null && cell.transform.isInRange(-574947746)) {
					int a = activeLayers[z].getRaw(1 + x, y, (byte) 92);
					int b = activeLayers[z].getRaw(1 + (1 + x), y, (byte) 97);
					int c = activeLayers[z].getRaw(1 + x, y + 1, (byte) 66);
					int d = activeLayers[z].getRaw(1 + x + 1, y + 1, (byte) 84);
					int e = activeLayers[z].getRaw(x, y, (byte) 66);
					int f = activeLayers[z].getRaw(x + 1, y, (byte) 87);
					int g = activeLayers[z].getRaw(x, y + 1, (byte) 125);
					int h = activeLayers[z].getRaw(x + 1, y + 1, (byte) 57);
					// Mean of the neighbour tile's corners minus the mean of this tile's corners.
					int shade = (a + b + c + d) / 4 - (e + f + g + h) / 4;
					// Offsets here are one tile in x and none in z; the later cases use their own
					// directions.
					object.linkWithOffset(drawContext, cell.transform, -1543124177 * tileSize, shade, 0, true, 192681530);
				}
			}
			if (y < -1480492313 * sizeX) {
				TileCell cell = tiles[z][x][y + 1];
				if (null != cell && null != cell.transform && cell.transform.isInRange(-574947746)) {
					int shade = (activeLayers[z].getRaw(x, y, (byte) 42) + activeLayers[z].getRaw(1 + x, 1 + y, (byte) 65) + activeLayers[z].getRaw(x, 1 + y + 1, (byte) 52) + activeLayers[z].getRaw(1 + x, y + 1 + 1, (byte) 59)) / 4
							- ((activeLayers[z].getRaw(x, y, (byte) 39) + activeLayers[z].getRaw(x + 1, y, (byte) 27) + activeLayers[z].getRaw(x, y + 1, (byte) 26) + activeLayers[z].getRaw(x + 1, 1 + y, (byte) 16)) / 4);
					object.linkWithOffset(drawContext, cell.transform, 0, shade, tileSize * -1543124177, true, -2074135296);
				}
			}
			if (x < -1480492313 * sizeX && y < -1705169815 * sizeY) {
				TileCell cell = tiles[z][1 + x][1 + y];
				if (cell != null && null != cell.transform && cell.transform.isInRange(-574947746)) {
					int shade = (activeLayers[z].getRaw(1 + x, y + 1, (byte) 65) + activeLayers[z].getRaw(1 + x + 1, y + 1, (byte) 35) + activeLayers[z].getRaw(1 + x, y + 1 + 1, (byte) 44) + activeLayers[z].getRaw(1 + (1 + x), 1 + y + 1, (byte) 33)) / 4
							- ((activeLayers[z].getRaw(x, y, (byte) 44) + activeLayers[z].getRaw(1 + x, y, (byte) 47) + activeLayers[z].getRaw(x, 1 + y, (byte) 126) + activeLayers[z].getRaw(1 + x, y + 1, (byte) 124)) / 4);
					object.linkWithOffset(drawContext, cell.transform, tileSize * -1543124177, shade, tileSize * -1543124177, true, -415771777);
				}
			}
			if (x < -1480492313 * sizeX && y > 0) {
				TileCell cell = tiles[z][x + 1][y - 1];
				if (cell != null && null != cell.transform && cell.transform.isInRange(-574947746)) {
					int shade = (activeLayers[z].getRaw(x + 1, y - 1, (byte) 118) + activeLayers[z].getRaw(1 + (x + 1), y - 1, (byte) 74) + activeLayers[z].getRaw(1 + x, y + 1 - 1, (byte) 37) + activeLayers[z].getRaw(1 + (1 + x), y + 1 - 1, (byte) 11)) / 4
							- ((activeLayers[z].getRaw(x, y, (byte) 92) + activeLayers[z].getRaw(x + 1, y, (byte) 56) + activeLayers[z].getRaw(x, 1 + y, (byte) 14) + activeLayers[z].getRaw(1 + x, 1 + y, (byte) 91)) / 4);
					object.linkWithOffset(drawContext, cell.transform, -1543124177 * tileSize, shade, -(-1543124177 * tileSize), true, 914928174);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rf.as(" + ')');
		}
	}
	/**
	 * Returns texture or null.
	 */
	public Animator getLocationAt(int z, int x, int y) {
		TileCell cell = tiles[z][x][y];
		if (null == cell)
			return null;
		return cell.texture;
	}
	/**
	 * Replaces cacheMap by reference.
	 */
	public void setLabelMap(HashMap labelMap) {
		cacheMap = labelMap;
	}
	/**
	 * Same lookup as findLocation with a byte argument, without the wrapper; nothing is removed.
	 */
	public Actor2 findLocation(int z, int x, int y, VisibilityRule test) {
		TileCell cell = tiles[z][x][y];
		if (cell == null)
			return null;
		for (PooledNode node = cell.owner; null != node; node = node.next) {
			Actor2 actor = node.state;
			if ((test == null || test.canUseWith(actor, 1109294268)) && actor.minX == x && y == actor.minY)
				return actor;
		}
		return null;
	}
	/**
	 * Same column shift as shiftTilesDown(x, y, unused).
	 */
	public void shiftTilesDown(int x, int y) {
		TileCell cell = tiles[0][x][y];
		for (int z = 0; z < 3; z++) {
			tiles[z][x][y] = tiles[z + 1][x][y];
			if (tiles[z][x][y] != null) {
				for (PooledNode obj = tiles[z][x][y].owner; null != obj; obj = obj.next) {
					Actor2 unit = obj.state;
					if (x == unit.minX && unit.minY == y)
						unit.plane--;
				}
				if (null != tiles[z][x][y].transform)
					((ScenePathEntity) tiles[z][x][y].transform).plane--;
				if (null != tiles[z][x][y].material)
					((ScenePathEntity) tiles[z][x][y].material).plane--;
				if (tiles[z][x][y].target != null)
					((ScenePathEntity) tiles[z][x][y].target).plane--;
				if (null != tiles[z][x][y].leftEdge)
					((GridActor) tiles[z][x][y].leftEdge).plane--;
				if (null != tiles[z][x][y].rightEdge)
					((GridActor) tiles[z][x][y].rightEdge).plane--;
			}
		}
		if (null == tiles[0][x][y]) {
			tiles[0][x][y] = new TileCell(0);
			tiles[0][x][y].kind = 1;
		}
		tiles[0][x][y].parent = cell;
		tiles[3][x][y] = null;
	}
	/**
	 * Same as setTileOverlays.
	 */
	public void setTileObjects(int z, int x, int y, ScenePathEntity loc1, ScenePathEntity loc2) {
		TileCell tile = tileAt(z, x, y, -157918780);
		if (null != tile) {
			tile.material = loc1;
			tile.target = loc2;
			int index = activeLayers2 == activeLayers ? 1 : 0;
			if (loc1.hasOverlay(1936220798)) {
				if (loc1.isPathOpen(1255239738)) {
					loc1.linkedTile = animatedLists[index];
					animatedLists[index] = loc1;
				} else {
					loc1.linkedTile = alphaLists[index];
					alphaLists[index] = loc1;
				}
			} else {
				loc1.linkedTile = entityLinks0[index];
				entityLinks0[index] = loc1;
			}
			if (loc2 != null) {
				if (loc2.hasOverlay(1665830708)) {
					if (loc2.isPathOpen(2096139376)) {
						loc2.linkedTile = animatedLists[index];
						animatedLists[index] = loc2;
					} else {
						loc2.linkedTile = alphaLists[index];
						alphaLists[index] = loc2;
					}
				} else {
					loc2.linkedTile = entityLinks0[index];
					entityLinks0[index] = loc2;
				}
			}
		}
	}
	/**
	 * flags entry as 0 to 255, or 0 when not allocated.
	 */
	public int getFlags(int x, int y) {
		return flags != null ? flags[x][y] & 0xff : 0;
	}
	/**
	 * Same four-neighbour linking as applyShading, without the wrapper.
	 */
	void applyEdgeShading(TileGridBase object, int level, int x, int y) {
		if (x < sizeX * -1480492313) {
			TileCell cell = tiles[level][1 + x][y];
			if (null != cell && cell.transform != null && cell.transform.isInRange(-574947746)) {
				int a = activeLayers[level].getRaw(1 + x, y, (byte) 57);
				int b = activeLayers[level].getRaw(1 + (1 + x), y, (byte) 117);
				int c = activeLayers[level].getRaw(1 + x, y + 1, (byte) 15);
				int d = activeLayers[level].getRaw(1 + x + 1, y + 1, (byte) 97);
				int e = activeLayers[level].getRaw(x, y, (byte) 41);
				int f = activeLayers[level].getRaw(x + 1, y, (byte) 10);
				int g = activeLayers[level].getRaw(x, y + 1, (byte) 44);
				int h = activeLayers[level].getRaw(x + 1, y + 1, (byte) 111);
				int shade = (a + b + c + d) / 4 - (e + f + g + h) / 4;
				object.linkWithOffset(drawContext, cell.transform, tileSize * -1543124177, shade, 0, true, 1097745326);
			}
		}
		if (y < -1480492313 * sizeX) {
			TileCell cell = tiles[level][x][y + 1];
			if (null != cell && null != cell.transform && cell.transform.isInRange(-574947746)) {
				int shade = (activeLayers[level].getRaw(x, y, (byte) 26) + activeLayers[level].getRaw(1 + x, 1 + y, (byte) 113) + activeLayers[level].getRaw(x, 1 + y + 1, (byte) 107) + activeLayers[level].getRaw(1 + x, y + 1 + 1, (byte) 62)) / 4 - ((activeLayers[level].getRaw(x, y, (byte) 65) + activeLayers[level].getRaw(x + 1, y, (byte) 110) + activeLayers[level].getRaw(x, y + 1, (byte) 45) + activeLayers[level].getRaw(x + 1, 1 + y, (byte) 65)) / 4);
				object.linkWithOffset(drawContext, cell.transform, 0, shade, tileSize * -1543124177, true, 1121282661);
			}
		}
		if (x < -1480492313 * sizeX && y < -1705169815 * sizeY) {
			TileCell cell = tiles[level][1 + x][1 + y];
			if (cell != null && null != cell.transform && cell.transform.isInRange(-574947746)) {
				int shade = (activeLayers[level].getRaw(1 + x, y + 1, (byte) 45) + activeLayers[level].getRaw(1 + x + 1, y + 1, (byte) 46) + activeLayers[level].getRaw(1 + x, y + 1 + 1, (byte) 41) + activeLayers[level].getRaw(1 + (1 + x), 1 + y + 1, (byte) 110)) / 4 - ((activeLayers[level].getRaw(x, y, (byte) 40) + activeLayers[level].getRaw(1 + x, y, (byte) 120) + activeLayers[level].getRaw(x, 1 + y, (byte) 21) + activeLayers[level].getRaw(1 + x, y + 1, (byte) 123)) / 4);
				object.linkWithOffset(drawContext, cell.transform, tileSize * -1543124177, shade, tileSize * -1543124177, true, -631626218);
			}
		}
		if (x < -1480492313 * sizeX && y > 0) {
			TileCell cell = tiles[level][x + 1][y - 1];
			if (cell != null && null != cell.transform && cell.transform.isInRange(-574947746)) {
				int shade = (activeLayers[level].getRaw(x + 1, y - 1, (byte) 111) + activeLayers[level].getRaw(1 + (x + 1), y - 1, (byte) 97) + activeLayers[level].getRaw(1 + x, y + 1 - 1, (byte) 37) + activeLayers[level].getRaw(1 + (1 + x), y + 1 - 1, (byte) 124)) / 4 - ((activeLayers[level].getRaw(x, y, (byte) 71) + activeLayers[level].getRaw(x + 1, y, (byte) 126) + activeLayers[level].getRaw(x, 1 + y, (byte) 55) + activeLayers[level].getRaw(1 + x, 1 + y, (byte) 109)) / 4);
				object.linkWithOffset(drawContext, cell.transform, -1543124177 * tileSize, shade, -(-1543124177 * tileSize), true, -23660585);
			}
		}
	}
	/**
	 * Same six writes as setTileData(x, y, ...) inside the wrapper.
	 */
	public void setTileData(int x, int y, int colour, int height, int extraMirror, int overlayClips, int shapeValue, int flagBits, int token) {
		try {
			if (tileColors != null)
				tileColors[x][y] = 0xff000000 | colour;
			if (null != tileHeights)
				tileHeights[x][y] = (short) height;
			if (extraFlags != null)
				extraFlags[x][y] = (byte) extraMirror;
			if (null != overlayIds)
				overlayIds[x][y] = (byte) overlayClips;
			if (null != auxBytes)
				auxBytes[x][y] = (byte) shapeValue;
			if (null != flags)
				flags[x][y] = (byte) flagBits;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rf.q(" + ')');
		}
	}
	/**
	 * Same neighbour window as shadeNeighbours; x,y is the object's anchor tile and sizeW, sizeH
	 * its span in tiles.
	 */
	void shadeRegion(TileGridBase actor, int z, int x, int y, int sizeW, int sizeH) {
		boolean first = true;
		int plane = z;
		int startX = x;
		int endX = sizeW + x;
		int startY = y - 1;
		int endY = sizeH + y;
		// Covers the given plane and the one above it; the start column widens by one for the upper plane
		for (int p = plane; p <= plane + 1; p++) {
			if (planeCount * 1185167811 != p) {
				for (int px = startX; px <= endX; px++) {
					if (px >= 0 && px < -1480492313 * sizeX) {
						for (int py = startY; py <= endY; py++) {
							if (py >= 0 && py < sizeY * -1705169815 && (!first || px >= endX || py >= endY || py < y && x != px)) {
								TileCell cell = tiles[p][px][py];
								if (cell != null) {
									int a = activeLayers[p].getRaw(px, py, (byte) 93);
									int b = activeLayers[p].getRaw(px + 1, py, (byte) 36);
									int c = activeLayers[p].getRaw(px, 1 + py, (byte) 104);
									int d = activeLayers[p].getRaw(px + 1, py + 1, (byte) 127);
									int e = activeLayers[plane].getRaw(x, y, (byte) 116);
									int f = activeLayers[plane].getRaw(1 + x, y, (byte) 48);
									int g = activeLayers[plane].getRaw(x, 1 + y, (byte) 74);
									int h = activeLayers[plane].getRaw(x + 1, 1 + y, (byte) 24);
									// Neighbour corner mean minus the object's corner mean on its
									// own plane.
									int shade = (a + b + c + d) / 4 - (e + f + g + h) / 4;
									ScenePathEntity material = cell.material;
									ScenePathEntity target = cell.target;
									if (null != material && material.isInRange(-574947746)) {
										actor.linkWithOffset(drawContext, material, baseX * 984030911 * (1 - sizeW) + (px - x) * (-1543124177 * tileSize), shade, 984030911 * baseX * (1 - sizeH) + tileSize * -1543124177 * (py - y), first, -1687670573);
									}
									if (target != null && target.isInRange(-574947746)) {
										actor.linkWithOffset(drawContext, target, baseX * 984030911 * (1 - sizeW) + (px - x) * (-1543124177 * tileSize), shade, baseX * 984030911 * (1 - sizeH) + (py - y) * (tileSize * -1543124177), first, -1888465581);
									}
									for (PooledNode node = cell.owner; null != node; node = node.next) {
										Actor2 unit = node.state;
										if (null != unit && unit.isInRange(-574947746) && (unit.minX == px || px == startX) && (unit.minY == py || startY == py)) {
											int unitSizeX = 1 + (unit.maxX - unit.minX);
											int unitSizeY = 1 + (unit.maxY - unit.minY);
											actor.linkWithOffset(drawContext, unit, (unit.minX - x) * (-1543124177 * tileSize) + baseX * 984030911 * (unitSizeX - sizeW), shade, tileSize * -1543124177 * (unit.minY - y) + (unitSizeY - sizeH) * (baseX * 984030911), first, 559555628);
										}
									}
								}
							}
						}
					}
				}
				startX--;
				first = false;
			}
		}
	}


    /**
     * Same pass as drawTiles: gather, sort ascending and draw, mark planes, sort descending and
     * draw.
     */
    void drawLevel(boolean variantFlag, byte[][][] clipMask, int level, byte clipMode, int renderMode) {
        int layerIndex = variantFlag ? 1 : 0;
        this.lowCount = 0;
        this.ageCounter = 0;
        this.cameraScale = this.cameraScale + 1025845803;
        int mode = renderMode;
        if ((mode & 2) == 0) {
            TileGridBase node = this.alphaLists[layerIndex];
            while (null != node) {
                computeDepth(node, 1111313161);
                if (-1 != 1610257281 * node.tileState && !isCulled(node, variantFlag, clipMask, level, clipMode)) {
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
                    if (node.isPathOpen(1542672213)) {
                        this.lowPool[(this.ageCounter += 244484599) * -1678309433 - 1] = node;
                    } else {
                        this.altPool[(this.lowCount += 1617878077) * -474244331 - 1] = node;
                    }
                }
                node = node.linkedTile;
            }
            if (!variantFlag) {
                for (int i = 0; i < -1460049893 * this.entityIndex; i++) {
                    computeDepth(this.locations[i], 1789513494);
                    if (-1 != 1610257281 * this.locations[i].tileState && !isCulled(this.locations[i], variantFlag, clipMask, level, clipMode)) {
                        if (this.locations[i].isPathOpen(1698082065)) {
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
                                    // the topmost tile drawn on this plane decides whether the cell is occluded
                                    for (int level2 = i; level2 >= 0; --level2) {
                                        if (this.tiles[level2][worldX][worldY] != null && this.tiles[level2][worldX][worldY].kind == i) {
                                            if (level2 >= level && clipMask[level2][worldX][worldY] == clipMode || this.collisionMap.isTileVisible(i, worldX, worldY)) {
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
                    this.activeLayers[i].markRegion(this.cameraX2 * -381472955, this.cameraY2 * -75654137, this.viewRadius * -1930800523, this.blockedTiles, false, mode);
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
                                if (!this.blockedMask[x][y] || this.collisionMap.isTileVisible(i, worldX, -209284611 * this.clipBottom + y - -1002708939 * this.clipBottomPad)) {
                                    occludedMask[x][y] = false;
                                } else {
                                    occludedMask[x][y] = true;
                                }
                            }
                        }
                    }
                    this.activeLayers[i].markRegion(-381472955 * this.cameraX2, this.cameraY2 * -75654137, -1930800523 * this.viewRadius, this.blockedTiles, true, mode);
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
     * Removes and returns rightEdge after unlinking it.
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
     * Returns leftEdge without removing it.
     */
    public GridActor peekGroundItem(final int plane, final int tileX, final int tileY) {
        TileCell cell = this.tiles[plane][tileX][tileY];
        if (null == cell) {
            return null;
        }
        return cell.leftEdge;
    }

    /**
     * Identical to drawLevel.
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
                    if (node.isPathOpen(2099369793)) {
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
                        if (this.locations[i].isPathOpen(1642216523)) {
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
                                            if (level2 >= level && clipMask[level2][worldX][worldY] == clipMode || this.collisionMap.isTileVisible(i, worldX, worldY)) {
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
                    this.activeLayers[i].markRegion(this.cameraX2 * -381472955, this.cameraY2 * -75654137, this.viewRadius * -1930800523, this.blockedTiles, false, mode);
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
                                if (!this.blockedMask[x][y] || this.collisionMap.isTileVisible(i, worldX, -209284611 * this.clipBottom + y - -1002708939 * this.clipBottomPad)) {
                                    occludedMask[x][y] = false;
                                } else {
                                    occludedMask[x][y] = true;
                                }
                            }
                        }
                    }
                    this.activeLayers[i].markRegion(-381472955 * this.cameraX2, this.cameraY2 * -75654137, -1930800523 * this.viewRadius, this.blockedTiles, true, mode);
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
     * Identical to drawLevel.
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
                    if (node.isPathOpen(1874684691)) {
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
                        if (this.locations[i].isPathOpen(1316034421)) {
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
                                            if (level2 >= level && clipMask[level2][worldX][worldY] == clipMode || this.collisionMap.isTileVisible(i, worldX, worldY)) {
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
                    this.activeLayers[i].markRegion(this.cameraX2 * -381472955, this.cameraY2 * -75654137, this.viewRadius * -1930800523, this.blockedTiles, false, mode);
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
                                if (!this.blockedMask[x][y] || this.collisionMap.isTileVisible(i, worldX, -209284611 * this.clipBottom + y - -1002708939 * this.clipBottomPad)) {
                                    occludedMask[x][y] = false;
                                } else {
                                    occludedMask[x][y] = true;
                                }
                            }
                        }
                    }
                    this.activeLayers[i].markRegion(-381472955 * this.cameraX2, this.cameraY2 * -75654137, -1930800523 * this.viewRadius, this.blockedTiles, true, mode);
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
        // Empty and one-element ranges return at once; the recursion after this partition goes
        // through quickSortAscending.
        if (p >= r) {
            return;
        }
        int pivot = (r + p) / 2;
        TileGridBase pivotNode = pool[pivot];
        int rand = p;
        pool[pivot] = pool[r];
        pool[r] = pivotNode;
        int cutoff = 1610257281 * pivotNode.tileState;
        for (int i = p; i < r; i++) {
            // With pivot key 5, a key 5 at index 3 compares 5 < 6 and moves left, while the same
            // key at index 2 compares 5 < 5 and stays right.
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
        int pivot = (p + r) / 2;
        TileGridBase pivotNode = pool[pivot];
        int rand = p;
        pool[pivot] = pool[r];
        pool[r] = pivotNode;
        int cutoff = 1610257281 * pivotNode.tileState;
        for (int i = p; i < r; i++) {
            // Descending counterpart: keys above the pivot plus the index parity move left.
            if (pool[i].tileState * 1610257281 > (i & 1) + cutoff) {
                TileGridBase tmp = pool[i];
                pool[i] = pool[rand];
                pool[rand++] = tmp;
            }
        }
        pool[r] = pool[rand];
        pool[rand] = pivotNode;
        // Recursion continues through quickSortDescending.
        quickSortDescending(pool, p, rand - 1);
        quickSortDescending(pool, rand + 1, r);
    }

    /**
     * Unlike the other findLocation forms, removes the matching actor from its cells and draw
     * lists (removeLocation with unlinked false) before returning it.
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
                        if ((bitset == null || bitset.canUseWith(location, 1109294268)) && location.minX == x && y == location.minY) {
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
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.az(").append(')').toString());
        }
    }

    /**
     * Identical to sortNodesAscending.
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
        // With culling off every node is drawn.
        if (!dirty) {
            return false;
        } else if (node instanceof Actor2) {
            short endX = ((Actor2) node).maxX;
            short endY = ((Actor2) node).maxY;
            short startX = ((Actor2) node).minX;
            short startY = ((Actor2) node).minY;

            for (int tileX = startX; tileX <= endX; tileX++) {
                for (int tileY = startY; tileY <= endY; tileY++) {
                    if (node.renderFlags < 1185167811 * this.planeCount && tileX >= -741268497 * this.clipLeft2 && tileX < 2001494637 * clipRight && tileY >= clipBottom * -209284611 && tileY < 1881693117 * clipTop) {
                        // Here a mask match, a non-solid tile or an object at the point culls the
                        // node, the opposite grouping to isCulled; the first covered tile inside
                        // the clip rectangle decides.
                        if (clipMask != null && node.plane >= level && clipMode == clipMask[node.plane][tileX][tileY] || !node.isSolidTile((byte) -8) || node.hasObjectAt(this.drawContext, 1659415981)) {
                            if (!variantFlag && tileX >= -381472955 * this.cameraX2 - 16 && tileX <= 16 + -381472955 * this.cameraX2 && tileY >= this.cameraY2 * -75654137 - 16 && tileY <= -75654137 * this.cameraY2 + 16) {
                                node.removeObject(this.drawContext, 2083039205);
                            }
                            // Culled nodes near the camera in the main pass have their object
                            // removed, as in isCulled.
                            return true;
                        }
                        return false;
                    }
                }
            }

            return true;
        } else {
            Geometry bounds = node.getTransform().position;
            int tileX = (int) bounds.x >> -1754562443 * this.tileShift;
            int tileY = (int) bounds.z >> this.tileShift * -1754562443;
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
	/**
	 * Alias of baseX, set in the constructor; addRegion reads it.
	 */
	final int tileOffset;
	SceneState sceneState;
	boolean ready;
	/**
	 * Alias of altTiles.
	 */
	public TileCell[][][] secondaryTiles;
	/**
	 * Equals maxDepth, 5076.
	 */
	final int extent;
	/**
	 * plainList, layeredList and animatedLayeredList are the entityLinks0, alphaLists and
	 * animatedLists arrays under other names.
	 */
	final TileGridBase[] plainList;
	/**
	 * Same value as animated.
	 */
	final boolean modelsEnabled;
	/**
	 * Alias of groundOverlays.
	 */
	final SoundTrack[] modelBuffer;
	/**
	 * Alias of activeLayers2, set once in the constructor.
	 */
	public Counter[] groundLayers;
	final TileGridBase[] layeredList;
	final TileGridBase[] animatedLayeredList;
	public static boolean defaultEnabled = true;

	/**
	 * Same steps as handleClick through the alias fields, with submitModels in place of setBatch;
	 * updateStaticEntity and updateHoverEntity are identical.
	 */
	void updateMovingEntity(TileGridBase actor, SoundTrack[] parts) {
		if (this.modelsEnabled) {
			int modelCount = actor.collectItems(parts, 1677680805);
			drawContext.submitModels(modelCount, parts);
		}
		if (activeLayers == groundLayers) {
			int startX = 0;
			int startZ = 0;
			Geometry pos = actor.getTransform().position;
			int x;
			int z;
			if (actor instanceof Actor2) {
				Actor2 entity = (Actor2) actor;
				x = entity.minX;
				z = entity.minY;
			} else {
				x = (int) pos.x >> -1754562443 * tileShift;
				z = (int) pos.z >> -1754562443 * tileShift;
			}
			int cx = Math.min(sizeX * -1480492313 - 1, Math.max(0, x));
			int cz = Math.min(sizeY * -1705169815 - 1, Math.max(0, z));
			Messages light = new Messages();
			light.xCoord = getTileColor(cx, cz, 464081849) * 1421994621;
			light.yCoord = getTileWord(cx, cz, 302094738) * 1485894759;
			light.zCoord = getShapeByte(cx, cz, (byte) -69) * -1822854473;
			light.heightValue = getTileMark(cx, cz, (byte) 5) * 409989113;
			light.depthValue = getTileHeight(cx, cz, -1172873577) * 1131126627;
			light.tagValue = getTileRotation(cx, cz, 803029708) * -1931907963;
			drawContext.sendMessages(heightMaps[0].interpolate((int) pos.x, (int) pos.z, (byte) 9), light);
		}
		SceneHitTester shape = actor.getTileRender(drawContext, (byte) 23);
		if (shape != null) {
			if (shape.mirrored) {
				shape.hitData = actor;
				collisionGrid.insertReplacing(shape, (byte) -97);
			} else
				WidgetIds.release(shape, 1489503441);
		}
	}

	void updateStaticEntity(TileGridBase actor, SoundTrack[] parts) {
		if (this.modelsEnabled) {
			int modelCount = actor.collectItems(parts, 2119706639);
			drawContext.submitModels(modelCount, parts);
		}
		if (activeLayers == groundLayers) {
			int startX = 0;
			int startZ = 0;
			Geometry pos = actor.getTransform().position;
			int x;
			int z;
			if (actor instanceof Actor2) {
				Actor2 entity = (Actor2) actor;
				x = entity.minX;
				z = entity.minY;
			} else {
				x = (int) pos.x >> -1754562443 * tileShift;
				z = (int) pos.z >> -1754562443 * tileShift;
			}
			int cx = Math.min(sizeX * -1480492313 - 1, Math.max(0, x));
			int cz = Math.min(sizeY * -1705169815 - 1, Math.max(0, z));
			Messages light = new Messages();
			light.xCoord = getTileColor(cx, cz, 1941577858) * 1421994621;
			light.yCoord = getTileWord(cx, cz, 567442038) * 1485894759;
			light.zCoord = getShapeByte(cx, cz, (byte) -124) * -1822854473;
			light.heightValue = getTileMark(cx, cz, (byte) 5) * 409989113;
			light.depthValue = getTileHeight(cx, cz, 857887778) * 1131126627;
			light.tagValue = getTileRotation(cx, cz, 568847990) * -1931907963;
			drawContext.sendMessages(heightMaps[0].interpolate((int) pos.x, (int) pos.z, (byte) 68), light);
		}
		SceneHitTester shape = actor.getTileRender(drawContext, (byte) 23);
		if (shape != null) {
			if (shape.mirrored) {
				shape.hitData = actor;
				collisionGrid.insertReplacing(shape, (byte) -65);
			} else
				WidgetIds.release(shape, -1071907709);
		}
	}

	void updateHoverEntity(TileGridBase actor, SoundTrack[] parts) {
		if (this.modelsEnabled) {
			int modelCount = actor.collectItems(parts, 1883146532);
			drawContext.submitModels(modelCount, parts);
		}
		if (activeLayers == groundLayers) {
			int startX = 0;
			int startZ = 0;
			Geometry pos = actor.getTransform().position;
			int x;
			int z;
			if (actor instanceof Actor2) {
				Actor2 entity = (Actor2) actor;
				x = entity.minX;
				z = entity.minY;
			} else {
				x = (int) pos.x >> -1754562443 * tileShift;
				z = (int) pos.z >> -1754562443 * tileShift;
			}
			int cx = Math.min(sizeX * -1480492313 - 1, Math.max(0, x));
			int cz = Math.min(sizeY * -1705169815 - 1, Math.max(0, z));
			Messages light = new Messages();
			light.xCoord = getTileColor(cx, cz, 644548839) * 1421994621;
			light.yCoord = getTileWord(cx, cz, 364120284) * 1485894759;
			light.zCoord = getShapeByte(cx, cz, (byte) -87) * -1822854473;
			light.heightValue = getTileMark(cx, cz, (byte) 5) * 409989113;
			light.depthValue = getTileHeight(cx, cz, 1819058966) * 1131126627;
			light.tagValue = getTileRotation(cx, cz, 161035893) * -1931907963;
			drawContext.sendMessages(heightMaps[0].interpolate((int) pos.x, (int) pos.z, (byte) 65), light);
		}
		SceneHitTester shape = actor.getTileRender(drawContext, (byte) 23);
		if (shape != null) {
			if (shape.mirrored) {
				shape.hitData = actor;
				collisionGrid.insertReplacing(shape, (byte) -23);
			} else
				WidgetIds.release(shape, -752250517);
		}
	}

	/**
	 * flags entry as 0 to 255, or 0 when not allocated.
	 */
	public int getTileFlags(int x, int z) {
		return flags != null ? flags[x][z] & 0xff : 0;
	}

	/**
	 * Non-removing lookup of the first anchored actor that passes visibility.
	 */
	public Actor2 findLocation2(int plane, int x, int z, VisibilityRule visibility) {
		TileCell tile = tiles[plane][x][z];
		if (null == tile)
			return null;
		for (PooledNode current = tile.owner; current != null; current = current.next) {
			Actor2 loc = current.state;
			if ((visibility == null || visibility.canUseWith(loc, 1109294268)) && loc.minX == x && z == loc.minY)
				return loc;
		}
		return null;
	}

	/**
	 * Like applyShapeToPlanes, but reads heightMaps and calls placeAt.
	 */
	public void projectOntoLayers(ScriptOpcodes3 state, int level, int x, int z, boolean[] levelMask) {
		if (groundLayers != activeLayers) {
			int height = heightMaps[level].interpolate(x, z, (byte) 39);
			for (int l = 0; l <= level; l++) {
				if (null == levelMask || levelMask[l]) {
					Counter layer = heightMaps[l];
					if (layer != null)
						layer.placeAt(state, x, height - layer.interpolate(x, z, (byte) 65), z, 0, false);
				}
			}
		}
	}

	/**
	 * Same propagation as propagateLight; blendLayerLights and blendLayerColors are identical too.
	 */
	void blendLayerShadows(int minDepth, int maxDepth) {
		ScriptOpcodes3 state = null;
		for (int depth = minDepth; depth < maxDepth; depth++) {
			Counter src = heightMaps[depth];
			if (src != null) {
				for (int z = 0; z < -1705169815 * sizeY; z++) {
					for (int x = 0; x < sizeX * -1480492313; x++) {
						state = src.derive(x, z, state);
						if (state != null) {
							int dstX = x << tileShift * -1754562443;
							int dstZ = z << tileShift * -1754562443;
							for (int d = depth - 1; d >= 0; d--) {
								Counter dst = heightMaps[d];
								if (null != dst) {
									int gradX1 = src.getRaw(x, z, (byte) 59) - dst.getRaw(x, z, (byte) 20);
									int gradX2 = src.getRaw(x + 1, z, (byte) 67) - dst.getRaw(x + 1, z, (byte) 30);
									int gradZ1 = src.getRaw(x + 1, z + 1, (byte) 23) - dst.getRaw(x + 1, z + 1, (byte) 66);
									int gradZ2 = src.getRaw(x, z + 1, (byte) 96) - dst.getRaw(x, z + 1, (byte) 105);
									int avgGrad = (gradX1 + gradX2 + gradZ1 + gradZ2) / 4;
									dst.fillRegion(state, dstX, avgGrad, dstZ, 0, false);
								}
							}
						}
					}
				}
			}
		}
	}

	void blendLayerLights(int minDepth, int maxDepth) {
		ScriptOpcodes3 state = null;
		for (int depth = minDepth; depth < maxDepth; depth++) {
			Counter src = heightMaps[depth];
			if (src != null) {
				for (int z = 0; z < -1705169815 * sizeY; z++) {
					for (int x = 0; x < sizeX * -1480492313; x++) {
						state = src.derive(x, z, state);
						if (state != null) {
							int dstX = x << tileShift * -1754562443;
							int dstZ = z << tileShift * -1754562443;
							for (int d = depth - 1; d >= 0; d--) {
								Counter dst = heightMaps[d];
								if (null != dst) {
									int gradX1 = src.getRaw(x, z, (byte) 102) - dst.getRaw(x, z, (byte) 81);
									int gradX2 = src.getRaw(x + 1, z, (byte) 33) - dst.getRaw(x + 1, z, (byte) 50);
									int gradZ1 = src.getRaw(x + 1, z + 1, (byte) 67) - dst.getRaw(x + 1, z + 1, (byte) 47);
									int gradZ2 = src.getRaw(x, z + 1, (byte) 72) - dst.getRaw(x, z + 1, (byte) 93);
									int avgGrad = (gradX1 + gradX2 + gradZ1 + gradZ2) / 4;
									dst.fillRegion(state, dstX, avgGrad, dstZ, 0, false);
								}
							}
						}
					}
				}
			}
		}
	}

	void blendLayerColors(int minDepth, int maxDepth) {
		ScriptOpcodes3 state = null;
		for (int depth = minDepth; depth < maxDepth; depth++) {
			Counter src = heightMaps[depth];
			if (src != null) {
				for (int z = 0; z < -1705169815 * sizeY; z++) {
					for (int x = 0; x < sizeX * -1480492313; x++) {
						state = src.derive(x, z, state);
						if (state != null) {
							int dstX = x << tileShift * -1754562443;
							int dstZ = z << tileShift * -1754562443;
							for (int d = depth - 1; d >= 0; d--) {
								Counter dst = heightMaps[d];
								if (null != dst) {
									int gradX1 = src.getRaw(x, z, (byte) 110) - dst.getRaw(x, z, (byte) 16);
									int gradX2 = src.getRaw(x + 1, z, (byte) 40) - dst.getRaw(x + 1, z, (byte) 15);
									int gradZ1 = src.getRaw(x + 1, z + 1, (byte) 33) - dst.getRaw(x + 1, z + 1, (byte) 75);
									int gradZ2 = src.getRaw(x, z + 1, (byte) 121) - dst.getRaw(x, z + 1, (byte) 38);
									int avgGrad = (gradX1 + gradX2 + gradZ1 + gradZ2) / 4;
									dst.fillRegion(state, dstX, avgGrad, dstZ, 0, false);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Propagates from plane 1 to the top plane.
	 */
	public void reloadAllPlanes() {
		propagateLight(1, planeCount * 1185167811, (byte) 36);
	}

	/** setBoundaryObjects under the name that the map decoders place a wall by (SceneLoader). */
	public void addWall(int plane, int x, int z, ScenePathEntity primary, ScenePathEntity secondary, int unused) {
		this.setBoundaryObjects(plane, x, z, primary, secondary, unused);
	}

	/**
	 * Stores two boundary objects and links them into the alias lists by isLayered and isAnimated;
	 * these are the same arrays as alphaLists, animatedLists and entityLinks0, so unlinkEntity
	 * finds them.
	 */
	public void setBoundaryObjects(int plane, int x, int z, ScenePathEntity primary, ScenePathEntity secondary, int unused) {
		try {
			TileCell tile = tileAt(plane, x, z, -157918780);
			if (null != tile) {
				tile.material = primary;
				tile.target = secondary;
				// groundLayers is activeLayers2, so this is the same slot rule as elsewhere.
				int listIndex = activeLayers == groundLayers ? 1 : 0;
				// Push each object onto the head of the list matching its kind.
				if (primary.isLayered(1789617275)) {
					if (primary.isAnimated(1597618781)) {
						primary.linkedTile = animatedLayeredList[listIndex];
						animatedLayeredList[listIndex] = primary;
					} else {
						primary.linkedTile = layeredList[listIndex];
						layeredList[listIndex] = primary;
					}
				} else {
					primary.linkedTile = plainList[listIndex];
					plainList[listIndex] = primary;
				}
				if (secondary != null) {
					if (secondary.isLayered(1814349926)) {
						if (secondary.isAnimated(1172737807)) {
							secondary.linkedTile = animatedLayeredList[listIndex];
							animatedLayeredList[listIndex] = secondary;
						} else {
							secondary.linkedTile = layeredList[listIndex];
							layeredList[listIndex] = secondary;
						}
					} else {
						secondary.linkedTile = plainList[listIndex];
						plainList[listIndex] = secondary;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.s(").append(')').toString());
		}
	}

	/**
	 * Like registerRegion, but rows run along z with locFlags indexed [plane][x][z], the shape is
	 * read with getCenterZ and getCenterX, and a cached track lends orientation and position.
	 */
	public void addRegion(ToneEnvelope group) {
		if (regionCount * 1880974467 >= 65362)
			return;
		SoundTrack model = group.output;
		regions[regionCount * 1880974467] = group;
		regionDone[1880974467 * regionCount] = false;
		regionCount += 987826731;
		int firstPlane = -1475355757 * group.flags;
		if (group.reverseFlag)
			firstPlane = 0;
		int lastPlane = group.flags * -1475355757;
		if (group.loopFlag)
			lastPlane = planeCount * 1185167811 - 1;
		for (int plane = firstPlane; plane <= lastPlane; plane++) {
			int spanIndex = 0;
			int minZ = model.getCenterZ(1277185401) - model.getRadius((byte) 1) + this.tileOffset * 984030911 >> -1754562443 * tileShift;
			if (minZ < 0) {
				spanIndex -= minZ;
				minZ = 0;
			}
			int maxZ = model.getCenterZ(846954804) + model.getRadius((byte) 1) - this.tileOffset * 984030911 >> tileShift * -1754562443;
			if (maxZ >= -1705169815 * sizeY)
				maxZ = -1705169815 * sizeY - 1;
			for (int z = minZ; z <= maxZ; z++) {
				short span = group.segments[spanIndex++];
				int minX = (model.getCenterX(149931657) - model.getRadius((byte) 1) + this.tileOffset * 984030911 >> -1754562443 * tileShift) + (span >>> 8);
				int maxX = (span & 0xff) + minX - 1;
				if (minX < 0)
					minX = 0;
				if (maxX >= -1480492313 * sizeX)
					maxX = sizeX * -1480492313 - 1;
				for (int x = minX; x <= maxX; x++) {
					// Store the group number in the first free 16-bit slot of the tile.
					long slots = locFlags[plane][x][z];
					if ((slots & 0xffffL) == 0L)
						locFlags[plane][x][z] = slots | 1880974467 * regionCount;
					else if ((slots & 0xffff0000L) == 0L)
						locFlags[plane][x][z] = slots | (long) (regionCount * 1880974467) << 16;
					else if (0L == (slots & 0xffff00000000L))
						locFlags[plane][x][z] = slots | (long) (1880974467 * regionCount) << 32;
					else if ((slots & ~0xffffffffffffL) == 0L)
						locFlags[plane][x][z] = slots | (long) (regionCount * 1880974467) << 48;
				}
			}
		}
		if (-1 != group.duration * 532172753) {
			List list = (List) regionsByKey.get(group.duration * 532172753);
			if (list == null) {
				list = new ArrayList<>();
				regionsByKey.put(532172753 * group.duration, list);
			}
			list.add(group);
			SoundTrack shared = (SoundTrack) cacheMap.get(532172753 * group.duration);
			if (null != shared) {
				group.output.setOrientation(shared.getOrientation((byte) 105), 1760941654);
				group.output.setPosition(shared.getPositionX(-653638245), shared.getPositionZ(120501542), -52130796);
			}
		}
	}

	/**
	 * No-op.
	 */
	public void update(int unused) {
	}

	/**
	 * extraFlags entry as 0 to 255, or 0 without the attribute arrays.
	 */
	public int getSecondaryFlags(int x, int z) {
		return extraFlags != null ? extraFlags[x][z] & 0xff : 0;
	}

	/**
	 * Returns auxBytes as 0 to 255, not a layer height; handleClick puts it in depthValue.
	 */
	public int getTileHeight(int x, int z, int unused) {
		try {
			return null != auxBytes ? auxBytes[x][z] & 0xff : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.c(").append(')').toString());
		}
	}

	/**
	 * Same column shift as shiftTilesDown.
	 */
	public void shiftTileStack2(int sceneX, int sceneZ) {
		TileCell first = tiles[0][sceneX][sceneZ];
		for (int level = 0; level < 3; level++) {
			TileCell src = tiles[level][sceneX][sceneZ] = tiles[level + 1][sceneX][sceneZ];
			if (src != null) {
				for (PooledNode l = src.owner; null != l; l = l.next) {
					Actor2 loc = l.state;
					if (sceneX == loc.minX && loc.minY == sceneZ)
						loc.plane--;
				}
				if (null != src.transform)
					src.transform.plane--;
				if (null != src.material)
					((ScenePathEntity) src.material).plane--;
				if (src.target != null)
					((ScenePathEntity) src.target).plane--;
				if (null != src.leftEdge)
					((GridActor) src.leftEdge).plane--;
				if (null != src.rightEdge)
					((GridActor) src.rightEdge).plane--;
			}
		}
		if (null == tiles[0][sceneX][sceneZ]) {
			tiles[0][sceneX][sceneZ] = new TileCell(0);
			tiles[0][sceneX][sceneZ].kind = 1;
		}
		tiles[0][sceneX][sceneZ].parent = first;
		tiles[3][sceneX][sceneZ] = null;
	}

	/**
	 * Same as getMapIcons without the wrapper.
	 */
	public HashMap snapshotRequests() {
		cacheMap.clear();
		for (Map.Entry entry : (Set<Map.Entry>) regionsByKey.entrySet())
			cacheMap.put(entry.getKey(), ((ToneEnvelope) ((List) entry.getValue()).get(0)).output);
		return cacheMap;
	}

	/**
	 * Clamps x and z into the grid, then tileAt; the short argument is ignored.
	 */
	TileCell getClampedTile(int plane, int x, int z, short unused) {
		try {
			x = Math.min(sizeX * -1480492313 - 1, Math.max(0, x));
			z = Math.min(-1705169815 * sizeY - 1, Math.max(0, z));
			return tileAt(plane, x, z, -157918780);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.a(").append(')').toString());
		}
	}

	/**
	 * Clears and returns the texture, unlinking it through unlinkActor.
	 */
	public Animator removeTileCache(int plane, int x, int z, int unused) {
		try {
			TileCell tile = tiles[plane][x][z];
			if (null == tile)
				return null;
			Animator a = tile.texture;
			tile.texture = null;
			unlinkActor(a, 635396633);
			return a;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.af(").append(')').toString());
		}
	}

	/**
	 * removeTileCache under the name that the ground item update (HostLookup.updateSceneTile) takes
	 * a tile's pile off by: dropped when no items are left, else rebuilt from the returned one.
	 */
	public Animator removeEntry(int plane, int x, int z, int unused) {
		return this.removeTileCache(plane, x, z, unused);
	}

	/**
	 * Returns the floor object or null.
	 */
	public ScenePathEntity getTileFloor(int level, int x, int y) {
		TileCell tile = tiles[level][x][y];
		if (tile == null || null == tile.transform)
			return null;
		return tile.transform;
	}

	/**
	 * Reads one key from the int stack; its upper 16 bits select the frameBuffers entry and the
	 * whole key goes to BitUtil.lookupEntry, and both results are handed to loadStringValue.
	 */
	static final void runScriptCall(ScriptState3 envScript, int opcode) {
		try {
			int lookupKey = envScript.intStack[(envScript.intSp -= -1276300559) * 1459453457];
			ScriptOperations.loadStringValue(BitUtil.lookupEntry(lookupKey, -1801193528), LookupTables.frameBuffers[lookupKey >> 16], envScript, -461363573);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.jf(").append(')').toString());
		}
	}

	/**
	 * Reads two adjacent int-stack entries at the lowered pointer and, after a second pointer
	 * adjustment, writes their sum one below the new pointer product.
	 */
	static final void opAddInts(ScriptState3 envScript, int opcode) {
		try {
			envScript.intSp -= 1742366178;
			int a = envScript.intStack[envScript.intSp * 1459453457];
			int b = envScript.intStack[envScript.intSp * 1459453457 + 1];
			envScript.intStack[(envScript.intSp -= 1276300559) * 1459453457 - 1] = b + a;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.aaw(").append(')').toString());
		}
	}

	/**
	 * Reads two adjacent int-stack entries; the pair -1, -1 clears def.target, any other pair
	 * looks the target up with ObjectLookup.find.
	 */
	static final void opSetTarget(Actor def, Flags stack, ScriptState3 envScript, byte opcode) {
		try {
			envScript.intSp -= 1742366178;
			int a = envScript.intStack[1459453457 * envScript.intSp];
			int b = envScript.intStack[1 + envScript.intSp * 1459453457];
			if (a == -1 && b == -1)
				def.target = null;
			else
				def.target = ObjectLookup.find(a, b, (byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.id(").append(')').toString());
		}
	}

	/**
	 * Only moves the int-stack pointer; no value is read.
	 */
	static final void opDiscard(ScriptState3 envScript, int opcode) {
		try {
			envScript.intSp -= -1276300559;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.aoo(").append(')').toString());
		}
	}

	/**
	 * Matching is a case-insensitive substring test. A repeated query with the same revision and
	 * mode returns at once, after only the result cursor (SpriteLoader.loadCounter) is reset to 0.
	 */
	public static void searchNames(String query, boolean full, int flags) {
		try {
			// The query is lowercased here and each name below, which makes the substring test
			// case-insensitive.
			String search = query.toLowerCase();
			SpriteLoader.loadCounter = 0;
			// A repeat of the last query with the same revision and mode returns here.
			if (client.searchRevision * -368317539 == client.lastCountB * 961054079 && client.lastMembersOnly == full && search.equals(PropertyDef.lastName))
				return;
			PropertyDef.lastName = search;
			client.lastCountB = client.searchRevision * 1572893923;
			client.lastMembersOnly = full;
			short[] hitIds = new short[16];
			int hitCount = 0;
			// Exclusive upper id for the scan; full mode starts at 32768 and adds 32768 to the
			// bound.
			int totalCount = (full ? -986312129 * OpFlags.textureCache.hashKey : OpFlags.textureCache.sizeIndex * -1886236169) + (full ? 32768 : 0);
			for (int id = full ? 32768 : 0; id < totalCount; id++) {
				ModelData2 def = OpFlags.textureCache.get(id, (short) 25733);
				if (def.searchable) {
					String name = def.getName((short) -18766).toLowerCase();
					if (name.indexOf(search) != -1) {
						// A 51st match aborts the search: resultCount is set and paletteShorts
						// cleared, so callers see no list.
						if (hitCount >= 50) {
							SearchResult.resultCount = 1500339827;
							BigViewMode.paletteShorts = null;
							return;
						}
						// The hit array starts at 16 entries and doubles when full; with the
						// 50-hit cap it grows to 64 at most.
						if (hitCount >= hitIds.length) {
							short[] uplen = new short[hitIds.length * 2];
							for (int i = 0; i < hitCount; i++)
								uplen[i] = hitIds[i];
							hitIds = uplen;
						}
						hitIds[hitCount++] = (short) id;
					}
				}
			}
			// Results are published only after the full scan; names are fetched again so ids and
			// names can be sorted together.
			BigViewMode.paletteShorts = hitIds;
			SearchResult.resultCount = -1500339827 * hitCount;
			String[] names = new String[SearchResult.resultCount * -509703867];
			for (int i = 0; i < -509703867 * SearchResult.resultCount; i++)
				names[i] = OpFlags.textureCache.get(hitIds[i], (short) 28357).getName((short) -17075);
			Category.sortPairs(names, BigViewMode.paletteShorts, 677837428);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.mh(").append(')').toString());
		}
	}

	/**
	 * Sets the static Messages.cacheStore; nothing on this grid changes.
	 */
	public static void setRegionListener(Archive listener, int flags) {
		try {
			Messages.cacheStore = listener;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.t(").append(')').toString());
		}
	}
}
