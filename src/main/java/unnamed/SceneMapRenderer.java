/*
 * Builds and draws a tiled, top-down picture of one map area taken from an archive. An area file
 * is decoded, possibly over several time-limited calls, into flat per-tile arrays for the base
 * layer and per-64x64-region hash maps for three upper layers; floor ids are then box-averaged
 * into colours, and icon markers are collected into drawList. Drawing works per 64x64-tile chunk:
 * each chunk is rasterised into the shared pixelBuffer, turned into a sprite, cached in imageCache
 * under (chunkX << 16) + chunkY, and then blitted, scaled if needed, into the screen rectangle
 * given to setViewport. All state is static, so the code needs this order: initScene or a sibling
 * to fill areaCache, an area selection, allocateTileArrays, a colour-table fill, loadAreaTiles
 * until it returns true, then setViewport before any draw, with regionWidth, regionHeight, cameraX
 * and cameraY already set. Many methods have near-copies under other names, mostly with suffixes B
 * to E.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * SceneMapRenderer renders scene tiles and map areas,
 * managing loading, caching, and overlay rendering.
 */
public class SceneMapRenderer {
   static final int TILE_SIZE = 64;
   /**
    * Chunk sprite cache made in the static block with EndIndexHolder(4096, 256). imageCache points
    * at it, so chunk sprites, the shared out-of-region sprite under key -1 and the cached-size
    * lookups all go through this one object.
    */
   protected static EndIndexHolder primaryCache;
   /**
    * Loads object definitions (TileLocation) by the object ids stored per tile. The code reads
    * their map icon, their map scene, their footprint and the data that decides whether an object
    * is drawn as a wall line.
    */
   protected static DefinitionCache3 itemDefLoader;
   /**
    * Data byte of a tile's single base-layer object. It is kept apart from tileObjectIds so that a
    * lone object can be stored as a boxed Integer. Bits 0-5 give the object type and bits 6-7 its
    * rotation, as fillTileWithOverlays and drawObjectSprites read them.
    */
   static byte[] tileExtra;
   /**
    * Gives the ObjectModel for a definition's map scene id; drawObjectSprites takes both the
    * sprite and its pixel array from that model.
    */
   protected static TwoLevelCache modelLoader;
   protected static FieldReader overlayLoader;
   /**
    * Area whose tiles are loaded and drawn. Its title names the area file in the archive. Its
    * layer value, when not -1, colours the chunks that lie outside the loaded region.
    */
   public static MapArea currentArea;
   protected static AssetLoader mediaLoader;
   /**
    * Packed icon keys with their values, walked by addIconMarkers and its twins; count gives how
    * many entries are in use.
    */
   protected static IndexedPairs iconList;
   protected static Archive archive;
   /**
    * Every MapArea read by initScene and its siblings, keyed by area id. The select, lookup and
    * find methods all read from this cache, and none of them loads anything on a miss.
    */
   static ParamMap areaCache = new ParamMap(16);
   /**
    * Scratch ARGB raster of size * size pixels, shared by all chunk renders and by fillEmptyTile.
    * It is reallocated only when the chunk size changes, and because the first render pass writes
    * every pixel, it never needs clearing between chunks.
    */
   static int[] pixelBuffer;
   /**
    * Masks for shaped overlays, indexed [shape group - 1][rotated shape]. Each mask is blendSize
    * cells wide and non-zero where the overlay colour covers the tile.
    */
   protected static byte[][][] blendTables;
   /**
    * One-element data array that pairs with singleObjectId, so a tile with one object can go
    * through the same array-based drawing code as tiles with several.
    */
   static byte[] spriteOpacity;
   /**
    * Width of each blendTables mask. When it is 0, shaped overlays skip the mask path and are
    * filled as plain squares.
    */
   protected static int blendSize;
   /**
    * One-element id array for single-object tiles. It is overwritten right before each use, so it
    * carries no state from one tile to the next.
    */
   static int[] singleObjectId;
   /**
    * The DIR_ constants index neighborFlags; each one is taken from a ShapeType ordinal in the
    * static block.
    */
   static final int DIR_WEST;
   /**
    * Zoom used for the drawn size of a chunk: drawTileGrid starts from drawSize = ceil(64 *
    * currentScale / 2) pixels before it corrects for gaps.
    */
   public static float currentScale;
   /**
    * Zoom the chunk sprites are rendered at, through getBlendRadius: (int)(64 * targetScale / 2)
    * pixels per chunk side. While currentScale differs from it, the cached sprites are drawn
    * stretched.
    */
   public static float targetScale;
   /**
    * Height in tiles of the loaded region. The flat tile arrays hold regionWidth * regionHeight
    * entries, indexed x + y * regionWidth.
    */
   protected static int regionHeight;
   /**
    * Icon markers built by buildOverlayMarkers and the addIconMarkers methods. Each marker holds a
    * region-relative tile position, and drawObjectList adds its screen position.
    */
   protected static NodeList drawList;
   /**
    * Loaded flags of the eight 8x8 blocks around the block being shaded, indexed by the DIR_
    * constants. The chunk renderers fill it just before each drawCornerBlend call, which reads it
    * together with its helpers.
    */
   static boolean[] neighborFlags;
   /**
    * World tile y of the loaded region's origin. Every tile index, visibility block and overlay
    * map slot is relative to it: cameraY / 8 for blocks and cameraY >> 6 for regions.
    */
   public static int cameraY;
   /**
    * Base-layer objects per tile. Each entry is null for none, an Integer for exactly one (its
    * data byte then sits in tileExtra), or an IndexedBytes holding ids and data bytes for two or
    * more.
    */
   static Object[] tileObjectIds;
   protected static CacheHolder definitions;
   /**
    * ARGB colour per overlay id. Slot 0 stays 0, so overlay id 0 means no overlay, and the tile
    * definition with index i is stored at i + 1.
    */
   static int[] colorLookup;
   /**
    * Floor (underlay) id per base-layer tile as decoded. loadAreaTiles sets it to null once those
    * ids have been smoothed into colours.
    */
   static byte[] tileTypes;
   protected static int screenTop;
   /**
    * Low 16 bits of each base tile's smoothed floor colour. tileColorRed holds bits 16-23, and the
    * chunk renderers join the two halves.
    */
   static short[] tileOverlayIds;
   /**
    * Overlay id per base-layer tile, where 0 means no overlay; it indexes colorLookup.
    */
   static byte[] tileShapes;
   /**
    * Overlay shape byte per base tile. Bits 0-5 give the shape (0 is a plain fill) and bits 6-7
    * the rotation passed to CacheNode.rotateFacing.
    */
   static byte[] tileRotations;
   protected static int screenRight;
   /**
    * Pixel budget per drawTileGrid call for re-rendering chunks cached at a stale size. Its value
    * of 262144 equals 64 chunks of 64 x 64 pixels.
    */
   static int maxCacheCost;
   /** Set in the main area: there, tiles not loaded yet (isTileVisible) lose their walls and markers until the whole map is loaded. */
   protected static boolean smoothBlend;
   /**
    * Loaded flag per 8x8 tile block, indexed [x / 8][y / 8] in region-relative tiles and set from
    * the records of the area stream.
    */
   static boolean[][] tileVisibility;
   /**
    * 6x6 table read by drawCornerShape: a 0 leaves a pixel alone, a 1 shades it, and a 2 paints
    * the border colour. The settings' corner size must not be larger than 6, or the lookups leave
    * the table.
    */
   static int[][] cornerShapes;
   static final int DIR_NORTH;
   static final int DIR_NORTH_EAST;
   static final int DIR_EAST;
   static final int DIR_SOUTH_EAST;
   /**
    * Bits 16-23 of each base tile's smoothed floor colour (see tileOverlayIds). While
    * loadAreaTiles smooths the upper layers, it also serves as scratch space.
    */
   static byte[] tileColorRed;
   static final int DIR_SOUTH_WEST;
   /**
    * Stream position reached by loadAreaTiles. A value of 0 makes the next call open the area file
    * and read its palettes; any other value resumes the open areaReader.
    */
   protected static int loadProgress;
   static final int DIR_NORTH_WEST;
   /**
    * Upper layers, as [level 0-2][region x][region y] maps from (localX << 8) + localY to a
    * SoundEffectData entry. Each map is created the first time a tile of that region and level is
    * decoded.
    */
   static HashMap[][][] overlayMaps;
   /**
    * Floor definitions (WidgetRenderer2) looked up by floor id - 1; the smoothing methods average
    * their colour channels.
    */
   static Renderer4 overlayDefs;
   /**
    * Second cache made in the static block. The code here reads and writes chunk sprites only
    * through imageCache, which points at primaryCache.
    */
   protected static EndIndexHolder secondaryCache;
   protected static EndIndexHolder imageCache;
   protected static int regionWidth;
   /**
    * Keys of in-view chunks whose cached sprite has another size. drawTileGrid gathers them and
    * re-renders them only while the cost budget lasts.
    */
   static ArrayList pendingChunks;
   // The overview's colour jitter (hue, lightness offsets): seeded here, walked by Descriptor's stage 10.
   protected static int panX;
   /**
    * (int)(Math.random() * 11.0) - 5 yields a whole number from -5 to 5.
    */
   protected static int panY = (int) (Math.random() * 11.0) - 5;
   /**
    * Tile definitions (ItemDefinition) by index. Their count sets colorLookup's length and bounds
    * the colour-table loops.
    */
   static AssetCache tileGrid;
   /**
    * Time allowed per loadAreaTiles call when limitTime is set, measured in the units of
    * TimeUtil.nowAdjustedChecked.
    */
   static int timeBudget;
   /**
    * Stream being decoded. It is null before the first call and again once the whole file has been
    * read.
    */
   static ByteStream areaReader;
   /**
    * Kept stream for the area whose id matches settings.cachedAreaId, so loading that area again
    * rewinds the stream instead of reading the file again.
    */
   static ByteStream cachedAreaReader;
   /** Set when the area under the player changed and its tiles are to be loaded again; true before the first load (CacheManager's first-commit lines use it). */
   protected static boolean needsRefresh;
   /**
    * World tile x of the loaded region's origin; works like cameraY, with cameraX / 8 for blocks
    * and cameraX >> 6 for regions.
    */
   public static int cameraX;
   /**
    * Overlay palette read from the area file header; a short tile record with bit 1 set picks an
    * entry from it by 6-bit index.
    */
   static int[] areaIdsB;
   /**
    * View rectangle in region-relative tiles, set by setViewport. x runs from viewBaseX to
    * viewEndX; y runs from viewEndY at the bottom up to viewBaseY at the top.
    */
   protected static int viewBaseX;
   protected static int viewBaseY;
   protected static int viewEndX;
   public static SceneSyncState settings;
   /**
    * Screen rectangle in pixels that the view is mapped onto. Map y is measured upward from
    * screenBottom.
    */
   protected static int screenLeft;
   /**
    * Underlay palette read from the area file header; a short tile record with bit 1 clear picks
    * an entry from it.
    */
   static int[] areaIdsA;
   static final int DIR_SOUTH;
   protected static int screenBottom;
   /**
    * One-entry cache for the shading blend: the last input colour and its blended result.
    * tintPixels, drawEdgeSegment and drawCornerShape all share it, so runs of equal colours skip
    * the arithmetic.
    */
   static int lastShadeInput;
   static int lastShadeOutput;
   protected static int viewEndY;

   static {
      // (int)(Math.random() * 17.0) - 8 yields a whole number from -8 to 8.
      panX = (int) (Math.random() * 17.0) - 8;
      singleObjectId = new int[1];
      spriteOpacity = new byte[1];
      drawList = new NodeList();
      // Starts true, so unloaded blocks are masked until an area selection sets this flag from the
      // area id.
      smoothBlend = true;
      // corner rendering shape definitions
      cornerShapes = new int[][]{
              {2, 2, 0, 0, 0, 0},
              {2, 2, 2, 0, 0, 0},
              {1, 2, 2, 2, 0, 0},
              {1, 1, 1, 2, 2, 0},
              {1, 1, 1, 2, 2, 2},
              {1, 1, 1, 1, 2, 2}
      };
      // neighborFlags has eight slots, so each DIR_ ordinal must fall in 0-7, and the eight must
      // differ for the neighbour flags to stay apart.
      DIR_NORTH = ShapeType.FOUR.getOrdinalFor(-1789275397);
      DIR_NORTH_EAST = ShapeType.THREE.getOrdinalFor(1696753230);
      DIR_EAST = ShapeType.SIX.getOrdinalFor(-141690842);
      DIR_SOUTH_EAST = ShapeType.SEVEN.getOrdinalFor(962240948);
      DIR_SOUTH = ShapeType.TWO.getOrdinalFor(619009981);
      DIR_SOUTH_WEST = ShapeType.FIVE.getOrdinalFor(2035609391);
      DIR_WEST = ShapeType.ONE.getOrdinalFor(-1424176374);
      DIR_NORTH_WEST = ShapeType.ZERO.getOrdinalFor(1435583932);
      primaryCache = new EndIndexHolder(4096, 256);
      secondaryCache = new EndIndexHolder(4096, 1024);
      // Chunk sprites go through this alias, so repointing it moves all chunk caching to another
      // cache.
      imageCache = primaryCache;
      pendingChunks = new ArrayList<>();
      // 262144 = 512 * 512 pixels of re-render work per drawTileGrid call.
      maxCacheCost = 262144;
      loadProgress = 0;
      // Budget per time-limited loadAreaTiles call.
      timeBudget = 5;
      areaReader = null;
      cachedAreaReader = null;
      // Being true before any load means the first refresh check sees a change.
      needsRefresh = true;
      new Date();
      lastShadeInput = 0;
      lastShadeOutput = 0;
      // One slot per DIR_ constant; each chunk render refills it for every hidden block before
      // reading it.
      neighborFlags = new boolean[8];
   }

   /**
    * Renders one 64x64-tile chunk into pixelBuffer at size x size pixels and caches the result
    * under cacheKey. It runs the same passes in the same order as renderChunk: base-layer fills
    * and walls, base-layer object sprites, fills and sprites for each upper level, and then
    * shading of blocks not yet loaded. Tile indexes are not range-checked, so chunkX and chunkY
    * must lie inside the loaded region; drawTileGrid sends chunks outside it to fillEmptyTile
    * instead.
    */
   static void renderChunkWithShadows(int chunkX, int chunkY, int size, int cacheKey, boolean drawWalls, boolean drawObjects, boolean ignoreVisibility, RenderDevice device) {
      int baseX = chunkX * 64;
      int baseY = chunkY * 64;
      // The buffer survives between calls and is reallocated only when size changes. The first
      // pass below writes every pixel, so nothing from the previous chunk can show through.
      if (pixelBuffer == null || pixelBuffer.length != size * size) {
         pixelBuffer = new int[size * size];
      }

      // masked holds only in the main area (smoothBlend) and only when the caller has not asked to
      // ignore visibility. It gates walls, object sprites and the final shading of unloaded
      // blocks.
      boolean masked = smoothBlend && !ignoreVisibility;
      for (int x = 0; x < 64; x++) {
         int tileX = baseX + x;
         // Tile column x covers pixels x * size / 64 to (x + 1) * size / 64 - 1, widened to one
         // pixel when that range is empty. With size 32, tile 0 gives 0 to -1, which is clamped to
         // 0 to 0, and tile 1 also gives 0 to 0, so the later tile overwrites the earlier one.
         int left = x * size / 64;
         int right = (x + 1) * size / 64 - 1;
         if (right < left) {
            right = left;
         }

         for (int y = 0; y < 64; y++) {
            int tileY = baseY + y;
            boolean walls = drawWalls;
            // A tile in a block that is not loaded yet keeps its fill but loses its walls, so the
            // shading pass still has a floor to darken.
            if (masked && !isTileVisible(tileX, tileY)) {
               walls = false;
            }

            int index = tileX + tileY * regionWidth;
            // The smoothed floor colour is rebuilt from its two halves: bits 16-23 from
            // tileColorRed and bits 0-15 from tileOverlayIds.
            int color = (tileColorRed[index] & 0xff) << 16 | tileOverlayIds[index] & 0xffff;
            if (color != 0) {
               // Alpha is added only to non-zero colours. A tile with no floor stays 0, and when
               // it has no overlay, the opaque fill in fillTileWithOverlays turns it into
               // 0xff000000.
               color |= 0xff000000;
            }

            // The id is read unsigned, so ids 128-255 index colorLookup with their full value.
            int overlayId = tileShapes[index] & 0xff;
            Object objects = tileObjectIds[index];
            int bottom = y * size / 64;
            int top = (y + 1) * size / 64 - 1;
            if (top < bottom) {
               top = bottom;
            }

            // tileObjectIds holds null, an IndexedBytes for several objects, or an Integer for
            // one. The single-object case borrows the shared one-element arrays, so every case
            // reaches fillTileWithOverlays with an id array and a matching data array.
            if (objects != null) {
               if (objects instanceof IndexedBytes) {
                  IndexedBytes multiple = (IndexedBytes) objects;
                  if (multiple != null) {
                     fillTileWithOverlays(pixelBuffer, left, right, bottom, top, size, walls, color, overlayId, tileRotations[index], multiple.indices, multiple.bytes, true);
                  }
               } else {
                  Integer single = (Integer) objects;
                  singleObjectId[0] = single;
                  spriteOpacity[0] = tileExtra[index];
                  fillTileWithOverlays(pixelBuffer, left, right, bottom, top, size, walls, color, overlayId, tileRotations[index], singleObjectId, spriteOpacity, true);
               }
            } else {
               fillTileWithOverlays(pixelBuffer, left, right, bottom, top, size, walls, color, overlayId, tileRotations[index], null, null, true);
            }
         }
      }

      // Object sprites are drawn in a separate pass after all base fills, so no base-layer fill
      // covers a sprite that reaches past its own tile.
      if (drawObjects) {
         for (int x = 0; x < 64; x++) {
            int tileX = baseX + x;
            // On the chunk's first column and row, the tiles just left of and just below the chunk
            // are drawn too, at local coordinate -1, so the parts of their sprites that reach into
            // this chunk appear. The tileX != 0 and tileY != 0 tests keep those lookups inside the
            // region arrays.
            boolean leftEdge = x == 0 && tileX != 0;
            for (int y = 0; y < 64; y++) {
               int tileY = baseY + y;
               if (!masked || isTileVisible(tileX, tileY)) {
                  boolean bottomEdge = y == 0 && tileY != 0;
                  int index = tileX + tileY * regionWidth;
                  // The tile diagonally below-left is visited only at the chunk's bottom-left
                  // tile, the one place where both edge flags hold.
                  if (leftEdge && bottomEdge) {
                     drawOverlayEdge(device, pixelBuffer, size, -1, -1, tileX - 1, tileY - 1, index - 1 - regionWidth);
                  }
                  if (leftEdge) {
                     drawOverlayEdge(device, pixelBuffer, size, -1, y, tileX - 1, tileY, index - 1);
                  }
                  if (bottomEdge) {
                     drawOverlayEdge(device, pixelBuffer, size, x, -1, tileX, tileY - 1, index - regionWidth);
                  }
                  drawOverlayEdge(device, pixelBuffer, size, x, y, tileX, tileY, index);
               }
            }
         }
      }

      // chunkX * 64 / 64 equals chunkX, so the overlay maps are indexed by the chunk coordinates
      // themselves: one chunk is exactly one 64x64 region.
      int regionX = chunkX * 64 / 64;
      int regionY = chunkY * 64 / 64;
      // Levels go from 0 to 2, each with its fills followed by its sprites, so higher levels paint
      // over lower ones.
      for (int level = 0; level < 3; level++) {
         for (int x = 0; x < 64; x++) {
            int tileX = baseX + x;
            int localX = tileX & 0x3f;
            int left = x * size / 64;
            int right = (x + 1) * size / 64 - 1;
            if (right < left) {
               right = left;
            }

            for (int y = 0; y < 64; y++) {
               int tileY = baseY + y;
               boolean walls = drawWalls;
               if (masked && !isTileVisible(tileX, tileY)) {
                  walls = false;
               }

               int localY = tileY & 0x3f;
               int bottom = y * size / 64;
               int top = (y + 1) * size / 64 - 1;
               if (top < bottom) {
                  top = bottom;
               }

               // Entries are keyed by (localX << 8) + localY, the key decodeAreaChunkC stores them
               // under; tile (10, 3) of a region has key 2563.
               HashMap map = overlayMaps[level][regionX][regionY];
               if (map != null) {
                  SoundEffectData data = (SoundEffectData) map.get((localX << 8) + localY);
                  if (data != null) {
                     // Upper-layer entries are drawn with opaque false. An entry with no colour
                     // and no overlay leaves the lower pixels untouched, and shaped overlays blend
                     // by alpha. Here duration holds the packed floor colour from loadAreaTiles,
                     // sustainLevel the overlay id, releaseLevel the shape byte, and pitchTable
                     // and sampleData the object ids and data bytes.
                     fillTileWithOverlays(pixelBuffer, left, right, bottom, top, size, walls, data.duration, data.sustainLevel & 0xff, data.releaseLevel, data.pitchTable, data.sampleData, false);
                  }
               }
            }
         }

         for (int x = 0; x < 64; x++) {
            int tileX = baseX + x;
            int localX = tileX & 0x3f;
            for (int y = 0; y < 64; y++) {
               int tileY = baseY + y;
               if (!masked || isTileVisible(tileX, tileY)) {
                  int localY = tileY & 0x3f;
                  HashMap map = overlayMaps[level][regionX][regionY];
                  if (map != null) {
                     SoundEffectData data = (SoundEffectData) map.get((localX << 8) + localY);
                     if (data != null) {
                        drawObjectSprites(device, pixelBuffer, size, x, y, data.pitchTable, data.sampleData);
                     }
                  }
               }
            }
         }
      }

      // Shading runs after every drawing pass, so it darkens fills, walls and sprites alike. Each
      // of the chunk's 8x8 blocks is tested through its bottom-left tile.
      if (masked) {
         int blocks = 8;
         for (int blockX = 0; blockX < blocks; blockX++) {
            int tileX = baseX + blockX * 8;
            int left = blockX * size / blocks;
            int right = (blockX + 1) * size / blocks - 1;
            for (int blockY = 0; blockY < blocks; blockY++) {
               int tileY = baseY + blockY * 8;
               if (!isTileVisible(tileX, tileY)) {
                  int bottom = blockY * size / blocks;
                  int top = (blockY + 1) * size / blocks - 1;
                  // Below 64 pixels per chunk a block is less than 8 pixels wide, so it gets a
                  // flat tint. From 64 pixels up, drawCornerBlend adds borders and rounded corners
                  // towards loaded neighbours.
                  if (size < 64) {
                     tintPixels(pixelBuffer, left, right, bottom, top, size);
                  } else {
                     // The neighbour blocks are sampled 8 tiles away in each direction. Outside
                     // the region isTileVisible returns false, so a block on the region's edge
                     // gets no border on that side.
                     neighborFlags[DIR_NORTH] = isTileVisible(tileX, tileY + 8);
                     neighborFlags[DIR_NORTH_EAST] = isTileVisible(tileX + 8, tileY + 8);
                     neighborFlags[DIR_EAST] = isTileVisible(tileX + 8, tileY);
                     neighborFlags[DIR_SOUTH_EAST] = isTileVisible(tileX + 8, tileY - 8);
                     neighborFlags[DIR_SOUTH] = isTileVisible(tileX, tileY - 8);
                     neighborFlags[DIR_SOUTH_WEST] = isTileVisible(tileX - 8, tileY - 8);
                     neighborFlags[DIR_WEST] = isTileVisible(tileX - 8, tileY);
                     neighborFlags[DIR_NORTH_WEST] = isTileVisible(tileX - 8, tileY + 8);
                     drawCornerBlend(pixelBuffer, left, right, bottom, top, size);
                  }
               }
            }
         }
      }

      // The sprite is stored under the chunk's key, and getCachedTileId later reads its width as
      // the chunk's rendered size.
      imageCache.put(device.createSprite(pixelBuffer, 0, size, size, size, true), cacheKey);
   }

   /**
    * Stores the eight loaders that the decode and draw steps use, empties areaCache, and fills it
    * with one MapArea per file of the archive group named "details", keyed by area id.
    */
   public static void initScene(Archive archive, AssetCache tileGrid, Renderer4 overlayDefs, DefinitionCache3 itemDefLoader, CacheHolder sceneOptions, TwoLevelCache modelLoader, AssetLoader mediaLoader, FieldReader overlayLoader) {
      SceneMapRenderer.archive = archive;
      SceneMapRenderer.tileGrid = tileGrid;
      SceneMapRenderer.overlayDefs = overlayDefs;
      SceneMapRenderer.itemDefLoader = itemDefLoader;
      SceneMapRenderer.definitions = sceneOptions;
      SceneMapRenderer.modelLoader = modelLoader;
      SceneMapRenderer.mediaLoader = mediaLoader;
      SceneMapRenderer.overlayLoader = overlayLoader;
      areaCache.clearAll(-512855128);
      int groupId = SceneMapRenderer.archive.lookupGroup("details", (short) 255);
      int[] fileIds = SceneMapRenderer.archive.getFileIds(groupId, -1838921114);
      // A null file list leaves areaCache empty, so every area lookup finds nothing until a later
      // call fills it.
      if (fileIds != null) {
         for (int i = 0; i < fileIds.length; i++) {
            MapArea area = ViewportUpdater.readArea(SceneMapRenderer.archive, groupId, fileIds[i], (short) -1000);
            areaCache.put(area, area.id * 902381231);
         }
      }
      EnumKind.applyFlags(true, false, (byte) 77);
   }

   /**
    * Allocates fresh tile arrays for a regionWidth x regionHeight region, a 3 x (regionWidth / 64)
    * x (regionHeight / 64) grid of overlay maps, one colorLookup slot per tile definition plus
    * slot 0, and one visibility flag per 8x8 block. A 1024 x 512 region gives 524288 tiles, 16 x 8
    * maps per level and 128 x 64 blocks. tileColorRed and tileOverlayIds are left for
    * loadAreaTiles to create once decoding ends.
    */
   static void allocateTileArrays() {
      tileTypes = new byte[regionWidth * regionHeight];
      tileShapes = new byte[regionWidth * regionHeight];
      tileRotations = new byte[regionWidth * regionHeight];
      tileObjectIds = new Object[regionWidth * regionHeight];
      tileExtra = new byte[regionWidth * regionHeight];
      overlayMaps = new HashMap[3][regionWidth >> 6][regionHeight >> 6];
      colorLookup = new int[tileGrid.count * 1654845929 + 1];
      tileVisibility = new boolean[regionWidth / 8][regionHeight / 8];
   }

   /**
    * Makes area current when it is non-null and differs from the current one, and returns whether
    * it switched. smoothBlend is recomputed on each switch, so unloaded blocks are masked only
    * while the main area from settings is shown. A null or unchanged area changes nothing and
    * returns false.
    */
   static boolean trySelectArea(MapArea area) {
      if (area != null && area != SceneMapRenderer.currentArea) {
         SceneMapRenderer.currentArea = area;
         smoothBlend = SceneMapRenderer.currentArea.id * 902381231 == settings.mainAreaId * 1155725733;
         return true;
      }
      return false;
   }

   // Averages the floor colours over an 11x11 window around each tile.
   static void smoothOverlayColors(byte[] floorIds, byte[] colorHigh, short[] colorLow, int hueOffset, int lightOffset) {
      // Per-row running sums over the current column window, one array per colour channel plus the
      // number of tiles with a floor. Together they let the 2-D average cost one add and one
      // remove per tile.
      int[] encodedHueSum = new int[regionHeight];
      int[] saturationSum = new int[regionHeight];
      int[] hueSum = new int[regionHeight];
      int[] lightnessSum = new int[regionHeight];
      int[] countSum = new int[regionHeight];
      // Starting at -5 lets the window fill before any output. Step x adds column x + 5 and drops
      // column x - 5, so the window for output column x covers columns x - 4 to x + 5, clipped to
      // the region; for x = 10 that is columns 6 to 15.
      for (int x = -5; x < regionWidth; x++) {
         int addX = x + 5;
         int removeX = x - 5;
         for (int y = 0; y < regionHeight; y++) {
            if (addX < regionWidth) {
               int id = floorIds[addX + y * regionWidth] & 0xff;
               // Floor id 0 means no floor and adds nothing; any other id reads overlayDefs at id
               // - 1.
               if (id > 0) {
                  WidgetRenderer2 floor = overlayDefs.get(id - 1, 1897076655);
                  encodedHueSum[y] += floor.encodedHue * -432179671;
                  saturationSum[y] += floor.saturation * -805454367;
                  hueSum[y] += floor.hue * 632310709;
                  lightnessSum[y] += floor.lightness * 1523315323;
                  countSum[y]++;
               }
            }
            if (removeX >= 0) {
               int id = floorIds[removeX + y * regionWidth] & 0xff;
               if (id > 0) {
                  WidgetRenderer2 floor = overlayDefs.get(id - 1, 1448336079);
                  encodedHueSum[y] -= floor.encodedHue * -432179671;
                  saturationSum[y] -= floor.saturation * -805454367;
                  hueSum[y] -= floor.hue * 632310709;
                  lightnessSum[y] -= floor.lightness * 1523315323;
                  countSum[y]--;
               }
            }
         }

         // A column is produced only once x is non-negative, by sliding a window of the same kind
         // down the column sums.
         if (x >= 0) {
            int encodedHue = 0;
            int saturation = 0;
            int hue = 0;
            int lightness = 0;
            int count = 0;
            // The vertical window holds rows y - 4 to y + 5 at row y, so each output averages up
            // to 10 x 10 tiles.
            for (int y = -5; y < regionHeight; y++) {
               int addY = y + 5;
               if (addY < regionHeight) {
                  encodedHue += encodedHueSum[addY];
                  saturation += saturationSum[addY];
                  hue += hueSum[addY];
                  lightness += lightnessSum[addY];
                  count += countSum[addY];
               }
               int removeY = y - 5;
               if (removeY >= 0) {
                  encodedHue -= encodedHueSum[removeY];
                  saturation -= saturationSum[removeY];
                  hue -= hueSum[removeY];
                  lightness -= lightnessSum[removeY];
                  count -= countSum[removeY];
               }
               // Nothing is written where the window holds no tile with a floor, so those entries
               // keep their earlier contents. A tile without a floor of its own is cleared to 0,
               // which the renderers treat as no colour.
               if (y >= 0 && count > 0) {
                  if ((floorIds[x + y * regionWidth] & 0xff) == 0) {
                     int index = x + y * regionWidth;
                     colorHigh[index] = 0;
                     colorLow[index] = 0;
                  } else {
                     // A lightness sum of zero gives hsl 0, and this test also keeps the division
                     // from running on zero. Otherwise encodedHue is scaled by 256 over the
                     // lightness sum, while saturation and hue are plain means over count.
                     int hsl = lightness == 0 ? 0 : RenderUtils.computeColorIndex(encodedHue * 256 / lightness, saturation / count, hue / count, -1414663604);
                     int light = (hsl & 0x7f) + lightOffset;
                     if (light < 0) {
                        light = 0;
                     } else if (light > 127) {
                        light = 127;
                     }
                     // The packed value has three fields: bits 10-15 come from hsl + hueOffset,
                     // bits 7-9 stay as they were, and bits 0-6 hold lightness plus lightOffset,
                     // clamped to 0..127.
                     int adjusted = (hsl + hueOffset & 0xfc00) + (hsl & 0x380) + light;
                     int index = x + y * regionWidth;
                     // The adjusted value goes through GlobalStore.computeShadedColor and
                     // Alignment.packHsl and then indexes TimeUtil.colorPalette. The resulting RGB
                     // is split: its high byte goes to colorHigh and its low 16 bits to colorLow.
                     int rgb = TimeUtil.colorPalette[Alignment.packHsl(GlobalStore.computeShadedColor(adjusted, 96, (byte) 0), -369833655) & 0xffff];
                     colorHigh[index] = (byte) (rgb >> 16 & 0xff);
                     colorLow[index] = (short) (rgb & 0xffff);
                  }
               }
            }
         }
      }
   }

   /**
    * Fills colorLookup with one ARGB colour per tile definition through computeTileColor. Entries
    * are shifted by one, so overlay id n reads definition n - 1 and slot 0 keeps meaning no
    * overlay. colorLookup must already have been allocated by allocateTileArrays, with one more
    * slot than tileGrid's count.
    */
   static void fillColorTable(ObjectDefLoader textures, int hueOffset, int lightOffset) {
      for (int i = 0; i < tileGrid.count * 1654845929; i++) {
         colorLookup[i + 1] = computeTileColor(textures, i, hueOffset, lightOffset);
      }
   }

   /**
    * Same steps as initScene: it stores the eight loaders, clears areaCache and reloads one
    * MapArea per file of the "details" group.
    */
   public static void resetScene(Archive archive, AssetCache tileGrid, Renderer4 overlayDefs, DefinitionCache3 itemDefLoader, CacheHolder sceneOptions, TwoLevelCache modelLoader, AssetLoader mediaLoader, FieldReader overlayLoader) {
      SceneMapRenderer.archive = archive;
      SceneMapRenderer.tileGrid = tileGrid;
      SceneMapRenderer.overlayDefs = overlayDefs;
      SceneMapRenderer.itemDefLoader = itemDefLoader;
      SceneMapRenderer.definitions = sceneOptions;
      SceneMapRenderer.modelLoader = modelLoader;
      SceneMapRenderer.mediaLoader = mediaLoader;
      SceneMapRenderer.overlayLoader = overlayLoader;
      areaCache.clearAll(-2073107089);
      int groupId = SceneMapRenderer.archive.lookupGroup("details", (short) 255);
      int[] fileIds = SceneMapRenderer.archive.getFileIds(groupId, -1622613921);
      if (fileIds != null) {
         for (int i = 0; i < fileIds.length; i++) {
            MapArea area = ViewportUpdater.readArea(SceneMapRenderer.archive, groupId, fileIds[i], (short) -32429);
            areaCache.put(area, area.id * 902381231);
         }
      }
      EnumKind.applyFlags(true, false, (byte) 93);
   }

   /**
    * Returns the cached MapArea for this id; a miss reads nothing from the archive.
    */
   public static MapArea getAreaById(int areaId) {
      return (MapArea) areaCache.get(areaId);
   }

   /**
    * Same colour-table fill as fillColorTable, also going through computeTileColor.
    */
   static void fillColorTableA(ObjectDefLoader textures, int hueOffset, int lightOffset) {
      for (int i = 0; i < tileGrid.count * 1654845929; i++) {
         colorLookup[i + 1] = computeTileColor(textures, i, hueOffset, lightOffset);
      }
   }

   /**
    * Fills the inclusive rectangle left..right by bottom..top in a width x width buffer whose row
    * 0 is stored last, so y counts up from the image's bottom edge. With width 64, pixel (3, 0) is
    * at index 63 * 64 + 3 = 4035.
    */
   static void fillRectRange(int[] pixels, int left, int right, int bottom, int top, int width, int color) {
      for (int x = left; x <= right; x++) {
         for (int y = bottom; y <= top; y++) {
            pixels[(width - y - 1) * width + x] = color;
         }
      }
   }

   /**
    * Returns the ARGB colour for tile definition id, or 0 when the definition is absent. The
    * colour comes, in this order, from sizeY when it is non-negative, from the texture's
    * averageColor when the texture id (the scale field) is non-negative and the texture is
    * enabled, from nameId when it is not -1, and otherwise is 0. Upper layers treat 0 as
    * transparent.
    */
   static int computeTileColor(ObjectDefLoader textures, int id, int hueOffset, int lightOffset) {
      ItemDefinition tile = tileGrid.loadFile(id, -1654688723);
      if (tile == null) {
         return 0;
      }
      int textureId = tile.scale * -2108398753;
      // A disabled texture counts as no texture, which sends a tile with negative sizeY on to the
      // nameId branch.
      if (textureId >= 0 && textures.get(textureId, -241989648).disabled) {
         textureId = -1;
      }
      int color;
      if (tile.sizeY * -1117923583 >= 0) {
         int hsl = tile.sizeY * -1117923583;
         // Lightness is shifted and clamped while the hue and saturation bits are handled as in
         // smoothOverlayColors. With hsl 0x1234, hueOffset 3 and lightOffset -5 the result is
         // 0x1000 + 0x200 + 47 = 0x122F, which is then scaled and looked up in the palette.
         int lightness = (hsl & 0x7f) + lightOffset;
         if (lightness < 0) {
            lightness = 0;
         } else if (lightness > 127) {
            lightness = 127;
         }
         // Alpha 0xff is ORed in, so colours from this branch are opaque in colorLookup.
         color = 0xff000000
                 | TimeUtil.colorPalette[Alignment.packHsl(ScaleUtil.scaleValue((hsl + hueOffset & 0xfc00) + (hsl & 0x380) + lightness, 96, 1397556817), -369833655) & 0xffff];
      } else if (textureId >= 0) {
         // Textured tiles take the texture's average colour through ScaleUtil.scaleHsl, without
         // the hue and lightness offsets.
         color = 0xff000000 | TimeUtil.colorPalette[Alignment.packHsl(ScaleUtil.scaleHsl(textures.get(textureId, -241989648).averageColor, 96, 1397556817), -369833655) & 0xffff];
      } else if (tile.nameId * 231599053 == -1) {
         color = 0;
      } else {
         int hsl = tile.nameId * 231599053;
         int lightness = (hsl & 0x7f) + lightOffset;
         if (lightness < 0) {
            lightness = 0;
         } else if (lightness > 127) {
            lightness = 127;
         }
         color = 0xff000000
                 | TimeUtil.colorPalette[Alignment.packHsl(ScaleUtil.scaleValue((hsl + hueOffset & 0xfc00) + (hsl & 0x380) + lightness, 96, 1397556817), -369833655) & 0xffff];
      }
      return color;
   }

   /**
    * Decodes the current area's file into the tile arrays in steps and returns true only once
    * decoding, colour smoothing and marker building are all done. With limitTime, the decode loop
    * stops after timeBudget and keeps the position in loadProgress, so repeated calls resume the
    * same stream; without it, everything runs in one call. allocateTileArrays must have run first,
    * and loadProgress must be 0 for a new area so the file is opened.
    */
   static boolean loadAreaTiles(RenderDevice device, int hueOffset, int lightOffset, boolean limitTime) {
      long startTime = TimeUtil.nowAdjustedChecked(-210856463);
      // Only a fresh load opens the file and reads the header; a resumed call skips this and
      // continues with areaReader.
      if (loadProgress == 0) {
         // The area matching settings.cachedAreaId reuses one kept stream rewound to 0, so going
         // back to it does not read the archive again. Every other area gets a new stream each
         // time it is loaded.
         if (currentArea.id * 902381231 == settings.cachedAreaId * 1815612783) {
            if (cachedAreaReader == null) {
               cachedAreaReader = new ByteStream(archive.getNamedFile(currentArea.title, "area", (byte) -88));
            }
            areaReader = cachedAreaReader;
            areaReader.position = 0;
         } else {
            areaReader = new ByteStream(archive.getNamedFile(currentArea.title, "area", (byte) -17));
         }
         // The header is a count byte followed by that many smart ids for the underlay palette,
         // then the same again for the overlay palette. Tile records refer to these entries by
         // 6-bit index.
         int underlayCount = areaReader.readUnsignedByte((byte) -1);
         areaIdsA = new int[underlayCount];
         for (int i = 0; i < underlayCount; i++) {
            areaIdsA[i] = areaReader.readSmart(1691897970);
         }
         int overlayCount = areaReader.readUnsignedByte((byte) -1);
         areaIdsB = new int[overlayCount];
         for (int i = 0; i < overlayCount; i++) {
            areaIdsB[i] = areaReader.readSmart(1930957146);
         }
      }

      // The time limit is tested only between records, so one call can overrun the budget by a
      // whole region record of 64 x 64 tiles.
      while (areaReader != null && areaReader.position * -1100769151 < areaReader.data.length && (!limitTime || TimeUtil.nowAdjustedChecked(1290700124) < startTime + timeBudget)) {
         // A record whose first byte is 0 covers a full 64x64-tile region; any other value
         // introduces a single 8x8 block of a region.
         if (areaReader.readUnsignedByte((byte) -1) == 0) {
            int regionX = areaReader.readUnsignedByte((byte) -1);
            int regionY = areaReader.readUnsignedByte((byte) -1);
            for (int x = 0; x < 8; x++) {
               // There is one mask byte per block column, and bit y marks block (x, y) of the
               // region as loaded.
               int mask = areaReader.readUnsignedByte((byte) -1);
               // Block and tile coordinates become region-relative by subtracting the origin. With
               // cameraX 3200 and region x 52, block x is 416 + x - 400 = 16 + x and tile x is
               // 3328 + x - 3200 = 128 + x, so block 16 covers tiles 128 to 135, just as
               // isTileVisible expects.
               int blockX = regionX * 8 + x - cameraX / 8;
               for (int y = 0; y < 8; y++) {
                  int blockY = regionY * 8 + y - cameraY / 8;
                  tileVisibility[blockX][blockY] = (mask & 1 << y) != 0;
               }
            }
            // Tile records follow column by column, with x outer and y inner: 4096 of them for a
            // full region.
            for (int x = 0; x < 64; x++) {
               for (int y = 0; y < 64; y++) {
                  int tileX = regionX * 64 + x - cameraX;
                  int tileY = regionY * 64 + y - cameraY;
                  decodeAreaChunkC(device, areaReader, regionX, regionY, tileX, tileY, areaIdsA, areaIdsB);
               }
            }
            continue;
         }
         // A block record gives region x and y, then block x and y within the region, then a byte
         // that is non-zero when the block is loaded, and finally its 64 tile records.
         int regionX = areaReader.readUnsignedByte((byte) -1);
         int regionY = areaReader.readUnsignedByte((byte) -1);
         int blockX = areaReader.readUnsignedByte((byte) -1);
         int blockY = areaReader.readUnsignedByte((byte) -1);
         tileVisibility[regionX * 8 + blockX - cameraX / 8][regionY * 8 + blockY - cameraY / 8] = areaReader.readUnsignedByte((byte) -1) != 0;
         for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
               int tileX = regionX * 64 + blockX * 8 + x - cameraX;
               int tileY = regionY * 64 + blockY * 8 + y - cameraY;
               decodeAreaChunkC(device, areaReader, regionX, regionY, tileX, tileY, areaIdsA, areaIdsB);
            }
         }
      }

      // Progress is saved even when the stream is done. While bytes remain, the call returns false
      // and the next call resumes from this position.
      if (areaReader != null) {
         loadProgress = areaReader.position * -1100769151;
         if (areaReader.position * -1100769151 < areaReader.data.length) {
            return false;
         }
      }

      // Decoding is finished: the stream and palettes are dropped, so a later call goes straight
      // past the decode loop.
      areaReader = null;
      areaIdsB = null;
      areaIdsA = null;
      // tileTypes doubles as a flag meaning the colours are not yet built. It becomes null once
      // smoothing is done, so a call that fails the time check below does not repeat this work
      // next time.
      if (tileTypes != null) {
         // The two colour arrays serve as scratch for each upper level in turn. They end up
         // holding the base layer's colours because the base layer is smoothed last.
         tileColorRed = new byte[regionWidth * regionHeight];
         tileOverlayIds = new short[regionWidth * regionHeight];
         for (int level = 0; level < 3; level++) {
            // Each upper level gets its own grid of floor ids, built from its map entries.
            // duration serves as the floor id, and attackLevel and decayLevel give the tile's
            // position within its 64x64 region.
            byte[] levelFloors = new byte[regionWidth * regionHeight];
            for (int regionX = 0; regionX < overlayMaps[level].length; regionX++) {
               for (int regionY = 0; regionY < overlayMaps[level][0].length; regionY++) {
                  HashMap map = overlayMaps[level][regionX][regionY];
                  if (map != null) {
                     for (SoundEffectData data : (Collection<SoundEffectData>) map.values()) {
                        levelFloors[regionX * 64 + data.attackLevel + (regionY * 64 + data.decayLevel) * regionWidth] = (byte) data.duration;
                     }
                  }
               }
            }
            // Each level is smoothed on its own, so floors on different levels never average into
            // each other.
            smoothOverlayColorsB(levelFloors, tileColorRed, tileOverlayIds, hueOffset, lightOffset);
            for (int regionX = 0; regionX < overlayMaps[level].length; regionX++) {
               for (int regionY = 0; regionY < overlayMaps[level][0].length; regionY++) {
                  HashMap map = overlayMaps[level][regionX][regionY];
                  if (map != null) {
                     for (SoundEffectData data : (Collection<SoundEffectData>) map.values()) {
                        int index = regionX * 64 + data.attackLevel + (regionY * 64 + data.decayLevel) * regionWidth;
                        // The entry's floor id is replaced by its smoothed packed colour, which
                        // the chunk renderers later use as the fill colour. Alpha is added only
                        // when that colour is non-zero.
                        data.duration = (tileColorRed[index] & 0xff) << 16 | tileOverlayIds[index] & 0xffff;
                        if (data.duration != 0) {
                           data.duration |= 0xff000000;
                        }
                     }
                  }
               }
            }
         }
         // The base layer goes last, which leaves its colours in tileColorRed and tileOverlayIds
         // for the renderers.
         smoothOverlayColorsB(tileTypes, tileColorRed, tileOverlayIds, hueOffset, lightOffset);
         tileTypes = null;
      }

      // If smoothing used up the budget, markers wait for the next call. That call finds both
      // areaReader and tileTypes null and goes straight to buildOverlayMarkers.
      if (limitTime && TimeUtil.nowAdjustedChecked(-602778780) >= startTime + timeBudget) {
         return false;
      }
      buildOverlayMarkers();
      return true;
   }

   /**
    * Walks every marker in drawList and stores its screen position using the given 16.16 scales
    * and offsets, then returns the same list for the caller to draw. The markers' tile positions
    * are not changed.
    */
   static NodeList drawObjectList(RenderDevice device, int xScale, int yScale, int xOffset, int yOffset) {
      for (ScriptOps3 object = (ScriptOps3) drawList.pollFirstNode((byte) 45); object != null; object = (ScriptOps3) drawList.pollNext((byte) 93)) {
         updateSpriteScreenPos(device, object, xScale, yScale, xOffset, yOffset);
      }
      return drawList;
   }

   /**
    * Adds one map-icon marker to drawList for each base-layer and upper-layer object whose
    * definition, or its transformed variant, has an icon id other than -1. Each marker records the
    * object's region-relative tile x and y. It reads tileObjectIds and overlayMaps, so it must run
    * after decoding, as it does at the end of loadAreaTiles.
    */
   static void buildOverlayMarkers() {
      for (int x = 0; x < regionWidth; x++) {
         for (int y = 0; y < regionHeight; y++) {
            Object objects = tileObjectIds[x + y * regionWidth];
            if (objects != null) {
               if (objects instanceof IndexedBytes) {
                  IndexedBytes multiple = (IndexedBytes) objects;
                  if (multiple != null) {
                     for (int i = 0; i < multiple.indices.length; i++) {
                        TileLocation def = itemDefLoader.get(multiple.indices[i], 823542169);
                        int iconId = def.mapIcon * -433008503;
                        // Definitions with variants are resolved through getTransformed with
                        // mediaLoader and overlayLoader. When that yields null, the base
                        // definition's icon is kept.
                        if (def.variantIds != null) {
                           TileLocation transformed = def.getTransformed(mediaLoader, overlayLoader, -852894912);
                           if (transformed != null) {
                              iconId = transformed.mapIcon * -433008503;
                           }
                        }
                        // An icon id of -1 means no icon, so such objects add no marker.
                        if (iconId != -1) {
                           ScriptOps3 marker = new ScriptOps3(iconId);
                           // Base-layer markers take the loop's x and y directly, since the flat
                           // arrays are already region-relative.
                           marker.height = x * -1846687301;
                           marker.opacity = y * 1275064993;
                           drawList.add(marker, 2059796123);
                        }
                     }
                  }
               } else {
                  Integer single = (Integer) objects;
                  TileLocation def = itemDefLoader.get(single, 1714707665);
                  int iconId = def.mapIcon * -433008503;
                  if (def.variantIds != null) {
                     TileLocation transformed = def.getTransformed(mediaLoader, overlayLoader, -2043105902);
                     if (transformed != null) {
                        iconId = transformed.mapIcon * -433008503;
                     }
                  }
                  if (iconId != -1) {
                     ScriptOps3 marker = new ScriptOps3(iconId);
                     marker.height = x * -1846687301;
                     marker.opacity = y * 1275064993;
                     drawList.add(marker, 2059796123);
                  }
               }
            }
         }
      }

      // Upper-layer objects come from the entries' object id arrays, level by level.
      for (int level = 0; level < 3; level++) {
         for (int regionX = 0; regionX < overlayMaps[0].length; regionX++) {
            for (int regionY = 0; regionY < overlayMaps[0][0].length; regionY++) {
               HashMap map = overlayMaps[level][regionX][regionY];
               if (map != null) {
                  for (SoundEffectData data : (Collection<SoundEffectData>) map.values()) {
                     if (data.pitchTable != null) {
                        for (int i = 0; i < data.pitchTable.length; i++) {
                           TileLocation def = itemDefLoader.get(data.pitchTable[i], 1576869125);
                           int iconId = def.mapIcon * -433008503;
                           if (def.variantIds != null) {
                              TileLocation transformed = def.getTransformed(mediaLoader, overlayLoader, -2136163445);
                              if (transformed != null) {
                                 iconId = transformed.mapIcon * -433008503;
                              }
                           }
                           if (iconId != -1) {
                              ScriptOps3 marker = new ScriptOps3(iconId);
                              // The map index regionX was stored as the stream region minus
                              // (cameraX >> 6). Adding that back and subtracting cameraX gives the
                              // same region-relative x that base markers use: with cameraX 128,
                              // index 1 and local x 10 give (1 + 2) * 64 + 10 - 128 = 74.
                              marker.height = ((regionX + (cameraX >> 6)) * 64 + data.attackLevel - cameraX) * -1846687301;
                              marker.opacity = ((regionY + (cameraY >> 6)) * 64 + data.decayLevel - cameraY) * 1275064993;
                              drawList.add(marker, 2059796123);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /** findAreaAt under the name that PlaySoundTask's first-commit line calls it by. */
   public static MapArea getAreaAt(int x, int y) {
      return findAreaAt(x, y);
   }

   /**
    * Returns the first area in areaCache's iteration order that is marked solid and contains tile
    * (x, y), or null. Where areas overlap, the iteration order decides which one is returned.
    */
   public static MapArea findAreaAt(int x, int y) {
      for (MapArea area = (MapArea) areaCache.first(561811193); area != null; area = (MapArea) areaCache.next((byte) -25)) {
         if (area.solid && area.containsTile(x, y, (byte) -36)) {
            return area;
         }
      }
      return null;
   }

   /**
    * Draws a shaped overlay by stretching mask, maskWidth cells wide and mask.length / maskWidth
    * rows high, over the tile rectangle: a non-zero cell takes foreground and a zero cell takes
    * background. Mode 0, or mode 1 when both colours have alpha 255, writes the colours directly.
    * Mode 1 otherwise blends each chosen colour over the existing pixel by its alpha, and any
    * other mode throws IllegalArgumentException.
    */
   static void blendPixelsWithMask(int[] pixels, int left, int right, int bottom, int top, int width, int background, int foreground, byte[] mask, int maskWidth, int blendMode) {
      int maskX = 0;
      int maskY = 0;
      int spanWidth = right - left + 1;
      int spanHeight = top - bottom + 1;
      // 16.16 fixed-point steps through the mask: a mask 4 cells wide over an 8-pixel span gives
      // stepX = (4 << 16) / 8 = 32768, half a cell, so each cell covers two pixels.
      int stepX = (maskWidth << 16) / spanWidth;
      int stepY = (mask.length / maskWidth << 16) / spanHeight;
      // Writing starts at the rectangle's top row, stored at row width - top - 1, and moves down
      // the image one stored row at a time, so mask row 0 lands on the tile's top edge.
      int offset = left + (width - top - 1) * width;
      if (blendMode != 0 && (blendMode != 1 || background >>> 24 != 255 || foreground >>> 24 != 255)) {
         if (blendMode != 1) {
            throw new IllegalArgumentException();
         }
         int rowStartX = maskX;
         for (int row = -spanHeight; row < 0; row++) {
            int maskRow = (maskY >> 16) * maskWidth;
            for (int column = -spanWidth; column < 0; column++) {
               int color = background;
               if (mask[(maskX >> 16) + maskRow] != 0) {
                  color = foreground;
               }
               // A colour with alpha 0, such as an empty floor colour of 0, leaves the existing
               // pixel unchanged.
               int alpha = color >>> 24;
               int inverse = 255 - alpha;
               int dest = pixels[offset];
               // Red and blue are weighted in one multiply and green in another, each masked to
               // its channel's high byte before the shared >> 8. With alpha 128, a red of 255 over
               // 0 gives (255 * 128) >> 8 = 127.
               pixels[offset++] = 0xff000000 | ((color & 0xff00ff) * alpha + (dest & 0xff00ff) * inverse & ~0xff00ff)
                       + ((color & 0xff00) * alpha + (dest & 0xff00) * inverse & 0xff0000) >> 8;
               maskX += stepX;
            }
            maskY += stepY;
            maskX = rowStartX;
            // Skips the rest of the buffer row to reach the same left column one row further down.
            offset += width - spanWidth;
         }
      } else {
         int rowStartX = maskX;
         for (int row = -spanHeight; row < 0; row++) {
            int maskRow = (maskY >> 16) * maskWidth;
            for (int column = -spanWidth; column < 0; column++) {
               if (mask[(maskX >> 16) + maskRow] != 0) {
                  pixels[offset++] = foreground;
               } else {
                  pixels[offset++] = background;
               }
               maskX += stepX;
            }
            maskY += stepY;
            maskX = rowStartX;
            offset += width - spanWidth;
         }
      }
   }

   /**
    * Sets the visible map rectangle, turning world tiles into region-relative tiles by subtracting
    * cameraX and cameraY, along with the screen rectangle it maps onto. x1 to x2 run left to
    * right; y1 is the top and y2 the bottom, because the drawing code uses viewBaseY - viewEndY as
    * the height.
    */
   static void setViewport(int x1, int y1, int x2, int y2, int screenLeft, int screenTop, int screenRight, int screenBottom) {
      viewBaseX = x1 - cameraX;
      viewBaseY = y1 - cameraY;
      viewEndX = x2 - cameraX;
      viewEndY = y2 - cameraY;
      SceneMapRenderer.screenLeft = screenLeft;
      SceneMapRenderer.screenTop = screenTop;
      SceneMapRenderer.screenRight = screenRight;
      SceneMapRenderer.screenBottom = screenBottom;
   }

   /** drawMinimapObjects under the name that the world map's draws call it by (CacheManager). */
   static NodeList getOverlays(RenderDevice device) { return drawMinimapObjects(device); }

   /** drawMinimapObjects under the name that the world map op's draw calls it by (EffectOp). */
   static NodeList getSceneImage(RenderDevice device) { return drawMinimapObjects(device); }

   /**
    * Computes marker screen positions for the current viewport with 16.16 scales of screen pixels
    * per tile and no offsets. A 512-pixel-wide screen over 256 tiles gives xScale (512 << 16) /
    * 256 = 131072, which is 2.0.
    */
   static NodeList drawMinimapObjects(RenderDevice device) {
      int width = viewEndX - viewBaseX;
      int height = viewBaseY - viewEndY;
      return drawObjectList(device, (screenRight - screenLeft << 16) / width, (screenBottom - screenTop << 16) / height, 0, 0);
   }

   /**
    * Draws every chunk that overlaps the viewport. First it makes sure each such chunk has a
    * cached sprite: a chunk never rendered is rendered at once whatever the cost, chunks outside
    * the region get the shared flat sprite, and chunks cached at another size are queued. Queued
    * chunks are re-rendered only while the cost stays under maxCacheCost; the rest keep their old
    * sprite, which the final loop stretches to fit.
    */
   static void drawTileGrid(RenderDevice device, boolean drawWalls, boolean drawObjects, int xScale, int yScale, int xOffset, int yOffset, boolean ignoreVisibility, boolean fitToScreen) {
      int width = viewEndX - viewBaseX;
      int height = viewBaseY - viewEndY;
      // One extra tile is counted while the view edge is inside the region, so a chunk starting
      // exactly at the view's right or top edge is still included.
      if (viewEndX < regionWidth) {
         width++;
      }
      if (viewBaseY < regionHeight) {
         height++;
      }
      // The chunk range starts from the bottom-left corner: with viewBaseX 100 and a width of 257,
      // chunks 1 to (100 + 257) / 64 = 5 are drawn across.
      int firstChunkX = viewBaseX / 64;
      int firstChunkY = viewEndY / 64;
      int lastChunkX = (viewBaseX + width) / 64;
      int lastChunkY = (viewEndY + height) / 64;
      int chunkSize;
      int drawSize;
      // fitToScreen renders chunks at the on-screen size, which is the screen width divided by the
      // number of whole chunks across the view, so the view must be at least 64 tiles wide.
      // Otherwise the render size follows targetScale and the draw size follows currentScale.
      if (fitToScreen) {
         chunkSize = (screenRight - screenLeft) / ((viewEndX - viewBaseX) / 64);
         drawSize = chunkSize;
      } else {
         // With targetScale 1.5, chunks render at (int)(64 * 1.5 / 2) = 48 pixels; with
         // currentScale 1.25 they draw at ceil(40.0) = 40 before the gap correction below.
         chunkSize = getBlendRadius();
         drawSize = (int) Math.ceil(64.0F * currentScale / 2.0F);
      }
      pendingChunks.clear();
      int cost = 0;
      int chunkCost = chunkSize * chunkSize;
      for (int chunkX = firstChunkX; chunkX <= lastChunkX; chunkX++) {
         for (int chunkY = firstChunkY; chunkY <= lastChunkY; chunkY++) {
            // Chunk x goes in the upper bits and chunk y is added below it, so chunk (3, 5) has
            // key 3 * 65536 + 5 = 196613.
            int key = (chunkX << 16) + chunkY;
            int cachedSize = getCachedTileId(key);
            // getCachedTileId gives the cached sprite's width, or -1 when there is none, so a
            // chunk already at the wanted size is left alone.
            if (cachedSize != chunkSize) {
               if (chunkX >= 0 && chunkX * 64 < regionWidth && chunkY >= 0 && chunkY * 64 < regionHeight) {
                  // A chunk with no sprite at all must be rendered now, because the draw loop
                  // needs a sprite for every key. Its cost still counts against the re-render
                  // budget below.
                  if (cachedSize == -1) {
                     renderChunk(chunkX, chunkY, chunkSize, key, drawWalls, drawObjects, ignoreVisibility, device);
                     cost += chunkCost;
                  } else {
                     pendingChunks.add(Integer.valueOf(key));
                  }
               } else {
                  // Every chunk outside the loaded region shares one flat sprite through
                  // fillEmptyTile.
                  fillEmptyTile(device, chunkX, chunkY, chunkSize, key);
               }
            }
         }
      }
      // re-render chunks cached at another size while the budget allows
      if (!pendingChunks.isEmpty() && cost < maxCacheCost) {
         Iterator iterator = pendingChunks.iterator();
         // Each re-render adds size * size to the cost. At 64 pixels that is 4096, so starting
         // from zero at most 64 stale chunks are redone per call within the 262144 budget.
         for (; cost < maxCacheCost && iterator.hasNext(); cost += chunkCost) {
            int key = (Integer) iterator.next();
            // Queued keys come only from in-region chunks with non-negative coordinates, so
            // unpacking the upper and lower 16 bits gives back chunk x and y.
            renderChunk(key >> 16 & 0xffff, key & 0xffff, chunkSize, key, drawWalls, drawObjects, ignoreVisibility, device);
         }
      }
      for (int chunkX = firstChunkX; chunkX <= lastChunkX; chunkX++) {
         int offsetX = chunkX * 64 - viewBaseX;
         int drawWidth = drawSize;
         // Screen x is the 16.16 scale applied to the chunk's tile offset from viewBaseX, plus
         // screenLeft; the next chunk's start is computed the same way.
         int screenX = (xOffset + xScale * offsetX >> 16) + screenLeft;
         int nextScreenX = (xOffset + xScale * (offsetX + 64) >> 16) + screenLeft;
         // The width becomes the gap to the next chunk's screen start, so neighbouring chunks meet
         // without seams or overlap. At scale 2.0 a chunk spans 128 pixels, whatever drawSize was.
         if (screenX + drawWidth != nextScreenX) {
            drawWidth = nextScreenX - screenX;
         }
         for (int chunkY = firstChunkY; chunkY <= lastChunkY; chunkY++) {
            int offsetY = chunkY * 64 - viewEndY;
            int key = (chunkX << 16) + chunkY;
            int drawHeight = drawSize;
            // Screen y grows downward while map y grows upward, so rows are placed up from
            // screenBottom, and each sprite's top edge is its bottom edge minus its height.
            int screenY = screenBottom - (yOffset + yScale * offsetY >> 16);
            int nextScreenY = screenBottom - (yOffset + yScale * (offsetY + 64) >> 16);
            if (screenY - drawHeight != nextScreenY) {
               drawHeight = screenY - nextScreenY;
            }
            int drawY = screenY - drawHeight;
            Sprite sprite = (Sprite) imageCache.get(key);
            if (sprite == null) {
               // The loops above gave every key in range a sprite unless it already had one; a
               // miss stops drawing with a RuntimeException.
               throw new RuntimeException();
            }
            // A sprite already at the drawn size is blitted directly. Otherwise it is stretched,
            // which is the case for stale-size chunks the budget left over.
            if (sprite.width() == drawWidth && sprite.height() == drawHeight) {
               sprite.draw(screenX, drawY);
            } else {
               sprite.drawScaled(screenX, drawY, drawWidth, drawHeight);
            }
         }
      }
   }

   /**
    * Caches one flat-coloured sprite under key -1 and reuses it for every chunk outside the loaded
    * region, making a new one only when size changes. Its colour is currentArea's layer value with
    * alpha 255, or -16777216 (0xff000000) when layer is -1. The sprite is then also stored under
    * the chunk's own key, where drawTileGrid looks it up.
    */
   static void fillEmptyTile(RenderDevice device, int chunkX, int chunkY, int size, int cacheKey) {
      Sprite sprite = (Sprite) imageCache.get(-1L);
      if (sprite == null || sprite.width() != size) {
         int color;
         if (currentArea.layer * 1953709473 != -1) {
            color = 0xff000000 | currentArea.layer * 1953709473;
         } else {
            color = -16777216;
         }
         if (pixelBuffer == null || pixelBuffer.length != size * size) {
            pixelBuffer = new int[size * size];
         }
         Arrays.fill(pixelBuffer, color);
         sprite = device.createSprite(pixelBuffer, 0, size, size, size, true);
         imageCache.put(sprite, -1L);
      }
      imageCache.put(sprite, cacheKey);
   }

   /**
    * The chunk renderer that drawTileGrid calls. Its five passes must run in this order: opaque
    * base-layer fills and walls, which write every pixel; base-layer object sprites, including
    * those overhanging from the left and bottom neighbours; fills and then sprites for upper
    * levels 0 to 2; shading of blocks not yet loaded; and sprite creation, cached under cacheKey.
    */
   static void renderChunk(int chunkX, int chunkY, int size, int cacheKey, boolean drawWalls, boolean drawObjects, boolean ignoreVisibility, RenderDevice device) {
      int baseX = chunkX * 64;
      int baseY = chunkY * 64;
      if (pixelBuffer == null || pixelBuffer.length != size * size) {
         pixelBuffer = new int[size * size];
      }

      boolean masked = smoothBlend && !ignoreVisibility;
      for (int x = 0; x < 64; x++) {
         int tileX = baseX + x;
         // For size 128, tile 5 covers pixels 10 to 11. For size 48, tile 1 covers 0 to 0 and tile
         // 2 covers 1 to 1, so some tiles get a single pixel.
         int left = x * size / 64;
         int right = (x + 1) * size / 64 - 1;
         if (right < left) {
            right = left;
         }

         for (int y = 0; y < 64; y++) {
            int tileY = baseY + y;
            boolean walls = drawWalls;
            // The visibility test works on the tile's 8x8 block, so all 64 tiles of a block gain
            // or lose their walls together.
            if (masked && !isTileVisible(tileX, tileY)) {
               walls = false;
            }

            int index = tileX + tileY * regionWidth;
            // Packed floor colour, which is 0 where no floor was smoothed.
            int color = (tileColorRed[index] & 0xff) << 16 | tileOverlayIds[index] & 0xffff;
            if (color != 0) {
               color |= 0xff000000;
            }

            int overlayId = tileShapes[index] & 0xff;
            Object objects = tileObjectIds[index];
            int bottom = y * size / 64;
            int top = (y + 1) * size / 64 - 1;
            if (top < bottom) {
               top = bottom;
            }

            // All three storage forms meet here. The single-object form reuses singleObjectId and
            // spriteOpacity, which are rewritten for every such tile.
            if (objects != null) {
               if (objects instanceof IndexedBytes) {
                  IndexedBytes multiple = (IndexedBytes) objects;
                  if (multiple != null) {
                     fillTileWithOverlays(pixelBuffer, left, right, bottom, top, size, walls, color, overlayId, tileRotations[index], multiple.indices, multiple.bytes, true);
                  }
               } else {
                  Integer single = (Integer) objects;
                  singleObjectId[0] = single;
                  spriteOpacity[0] = tileExtra[index];
                  fillTileWithOverlays(pixelBuffer, left, right, bottom, top, size, walls, color, overlayId, tileRotations[index], singleObjectId, spriteOpacity, true);
               }
            } else {
               fillTileWithOverlays(pixelBuffer, left, right, bottom, top, size, walls, color, overlayId, tileRotations[index], null, null, true);
            }
         }
      }

      // Turning drawObjects off skips only base-layer sprites; the upper-layer sprite loops below
      // do not check it.
      if (drawObjects) {
         for (int x = 0; x < 64; x++) {
            int tileX = baseX + x;
            boolean leftEdge = x == 0 && tileX != 0;
            for (int y = 0; y < 64; y++) {
               int tileY = baseY + y;
               // The visibility test uses the current tile, even for the neighbouring tiles drawn
               // at the chunk's edges.
               if (!masked || isTileVisible(tileX, tileY)) {
                  boolean bottomEdge = y == 0 && tileY != 0;
                  int index = tileX + tileY * regionWidth;
                  if (leftEdge && bottomEdge) {
                     drawOverlayEdge(device, pixelBuffer, size, -1, -1, tileX - 1, tileY - 1, index - 1 - regionWidth);
                  }
                  if (leftEdge) {
                     drawOverlayEdge(device, pixelBuffer, size, -1, y, tileX - 1, tileY, index - 1);
                  }
                  if (bottomEdge) {
                     drawOverlayEdge(device, pixelBuffer, size, x, -1, tileX, tileY - 1, index - regionWidth);
                  }
                  drawOverlayEdge(device, pixelBuffer, size, x, y, tileX, tileY, index);
               }
            }
         }
      }

      // Upper-layer maps are looked up with the chunk coordinates, since one chunk is one 64x64
      // region.
      int regionX = chunkX * 64 / 64;
      int regionY = chunkY * 64 / 64;
      for (int level = 0; level < 3; level++) {
         for (int x = 0; x < 64; x++) {
            int tileX = baseX + x;
            int localX = tileX & 0x3f;
            int left = x * size / 64;
            int right = (x + 1) * size / 64 - 1;
            if (right < left) {
               right = left;
            }

            for (int y = 0; y < 64; y++) {
               int tileY = baseY + y;
               boolean walls = drawWalls;
               if (masked && !isTileVisible(tileX, tileY)) {
                  walls = false;
               }

               int localY = tileY & 0x3f;
               int bottom = y * size / 64;
               int top = (y + 1) * size / 64 - 1;
               if (top < bottom) {
                  top = bottom;
               }

               // A null map means this region has no upper-layer data at this level, and its tiles
               // draw nothing here.
               HashMap map = overlayMaps[level][regionX][regionY];
               if (map != null) {
                  SoundEffectData data = (SoundEffectData) map.get((localX << 8) + localY);
                  if (data != null) {
                     fillTileWithOverlays(pixelBuffer, left, right, bottom, top, size, walls, data.duration, data.sustainLevel & 0xff, data.releaseLevel, data.pitchTable, data.sampleData, false);
                  }
               }
            }
         }

         for (int x = 0; x < 64; x++) {
            int tileX = baseX + x;
            int localX = tileX & 0x3f;
            for (int y = 0; y < 64; y++) {
               int tileY = baseY + y;
               // Upper-layer sprites follow the same visibility mask but have no edge-neighbour
               // pass, so they are drawn only from entries of this chunk's own region.
               if (!masked || isTileVisible(tileX, tileY)) {
                  int localY = tileY & 0x3f;
                  HashMap map = overlayMaps[level][regionX][regionY];
                  if (map != null) {
                     SoundEffectData data = (SoundEffectData) map.get((localX << 8) + localY);
                     if (data != null) {
                        drawObjectSprites(device, pixelBuffer, size, x, y, data.pitchTable, data.sampleData);
                     }
                  }
               }
            }
         }
      }

      // Shading comes after every drawing pass, so unloaded blocks are darkened evenly, along with
      // everything drawn over them.
      if (masked) {
         int blocks = 8;
         for (int blockX = 0; blockX < blocks; blockX++) {
            int tileX = baseX + blockX * 8;
            int left = blockX * size / blocks;
            int right = (blockX + 1) * size / blocks - 1;
            for (int blockY = 0; blockY < blocks; blockY++) {
               int tileY = baseY + blockY * 8;
               // A block's visibility is read at its bottom-left tile, and its neighbours are the
               // blocks 8 tiles away.
               if (!isTileVisible(tileX, tileY)) {
                  int bottom = blockY * size / blocks;
                  int top = (blockY + 1) * size / blocks - 1;
                  if (size < 64) {
                     tintPixels(pixelBuffer, left, right, bottom, top, size);
                  } else {
                     neighborFlags[DIR_NORTH] = isTileVisible(tileX, tileY + 8);
                     neighborFlags[DIR_NORTH_EAST] = isTileVisible(tileX + 8, tileY + 8);
                     neighborFlags[DIR_EAST] = isTileVisible(tileX + 8, tileY);
                     neighborFlags[DIR_SOUTH_EAST] = isTileVisible(tileX + 8, tileY - 8);
                     neighborFlags[DIR_SOUTH] = isTileVisible(tileX, tileY - 8);
                     neighborFlags[DIR_SOUTH_WEST] = isTileVisible(tileX - 8, tileY - 8);
                     neighborFlags[DIR_WEST] = isTileVisible(tileX - 8, tileY);
                     neighborFlags[DIR_NORTH_WEST] = isTileVisible(tileX - 8, tileY + 8);
                     drawCornerBlend(pixelBuffer, left, right, bottom, top, size);
                  }
               }
            }
         }
      }

      // The key matches the one drawTileGrid computes and later looks up for this chunk.
      imageCache.put(device.createSprite(pixelBuffer, 0, size, size, size, true), cacheKey);
   }

   /**
    * Paints one tile's rectangle in a width x width buffer and then its walls. In the opaque base
    * pass the tile is always filled; otherwise it is filled only when it has a colour or an
    * overlay. Plain overlays fill with colorLookup[overlayId], while shaped overlays go through
    * blendPixelsWithMask with the floor colour as background. Walls follow when drawWalls is set
    * and objects are present.
    */
   static void fillTileWithOverlays(int[] pixels, int left, int right, int bottom, int top, int width, boolean drawWalls, int underlayColor, int overlayId, int shapeData, int[] objectIds, byte[] objectData, boolean opaque) {
      if (opaque || underlayColor != 0 || overlayId > 0) {
         if (overlayId == 0) {
            // With no overlay, the floor colour is drawn with alpha forced to 255, so an empty
            // base tile becomes 0xff000000.
            fillRect(pixels, left, right, bottom, top, width, underlayColor | 0xff000000);
         } else {
            int shape = shapeData & 0x3f;
            // The low six bits of shapeData pick the shape, with 0 meaning a plain square. With
            // blendSize 0 the mask path is skipped and shaped overlays also fill as plain squares.
            if (shape != 0 && blendSize != 0) {
               // Mode 0 copies the mask colours. Mode 1, used by upper layers, blends them unless
               // both are opaque, so an upper tile without a floor colour lets the layer below
               // show through the background part.
               int blendMode = opaque ? 0 : 1;
               // Bits 6-7 of shapeData are the rotation. CacheNode.rotateFacing turns shape and
               // rotation into the index within the mask group, and GraphicsBackend.mapKeyCode
               // gives the group, which is used 1-based as tableIndex - 1.
               int rotatedShape = CacheNode.rotateFacing(shapeData >> 6 & 3, shape, (short) -27898);
               int tableIndex = GraphicsBackend.mapKeyCode(shape, -565229764);
               blendPixelsWithMask(pixels, left, right, bottom, top, width, underlayColor, colorLookup[overlayId], blendTables[tableIndex - 1][rotatedShape], blendSize, blendMode);
            } else {
               int overlayColor = colorLookup[overlayId];
               // In upper layers an overlay whose colour is 0 is skipped, which keeps lower layers
               // visible; the base pass fills it with alpha 255.
               if (opaque || overlayColor != 0) {
                  fillRect(pixels, left, right, bottom, top, width, overlayColor | 0xff000000);
               }
            }
         }
      }

      // Only wall-like objects are drawn here, and only when they have no map scene sprite;
      // objects with one are drawn by drawObjectSprites instead.
      if (drawWalls && objectIds != null) {
         int spanWidth = right - left + 1;
         int spanHeight = top - bottom + 1;
         for (int i = 0; i < objectIds.length; i++) {
            int type = objectData[i] & 0x3f;
            // The type is the low six bits of the object's data byte, compared against four
            // ConfigSlot values; any other type draws nothing here.
            if (type == ConfigSlot.TYPE_NONE.value * 2028886753 || type == ConfigSlot.TYPE_C.value * 2028886753 || type == ConfigSlot.TYPE_D.value * 2028886753
                    || type == ConfigSlot.TYPE_V.value * 2028886753) {
               TileLocation def = itemDefLoader.get(objectIds[i], 1874183026);
               if (def.mapSceneId * -322671487 == -1) {
                  // One of two fixed colours is used; the second applies when the definition's
                  // actionCount gives 1.
                  int color = -3355444;
                  if (def.actionCount * -321654739 == 1) {
                     color = -3407872;
                  }
                  // Bits 6-7 give the rotation, 0 to 3, which chooses the side of the tile the
                  // line goes on.
                  int rotation = objectData[i] >> 6 & 3;
                  // First type: one full edge line, with rotation 0 on the left, 1 on top, 2 on
                  // the right and 3 at the bottom. fillColumn starts at top and runs down
                  // spanHeight rows, ending exactly at bottom.
                  if (type == ConfigSlot.TYPE_NONE.value * 2028886753) {
                     if (rotation == 0) {
                        fillColumn(pixels, left, top, spanHeight, width, color);
                     } else if (rotation == 1) {
                        fillRowHorizontal(pixels, left, top, spanWidth, width, color);
                     } else if (rotation == 2) {
                        fillColumn(pixels, right, top, spanHeight, width, color);
                     } else {
                        fillRowHorizontal(pixels, left, bottom, spanWidth, width, color);
                     }
                  } else if (type == ConfigSlot.TYPE_C.value * 2028886753) {
                     if (rotation == 0) {
                        fillColumn(pixels, left, top, spanHeight, width, -1);
                        fillRowHorizontal(pixels, left, top, spanWidth, width, color);
                     } else if (rotation == 1) {
                        fillColumn(pixels, right, top, spanHeight, width, -1);
                        fillRowHorizontal(pixels, left, top, spanWidth, width, color);
                     } else if (rotation == 2) {
                        fillColumn(pixels, right, top, spanHeight, width, -1);
                        fillRowHorizontal(pixels, left, bottom, spanWidth, width, color);
                     } else {
                        fillColumn(pixels, left, top, spanHeight, width, -1);
                        fillRowHorizontal(pixels, left, bottom, spanWidth, width, color);
                     }
                  } else if (type == ConfigSlot.TYPE_D.value * 2028886753) {
                     if (rotation == 0) {
                        fillRowHorizontal(pixels, left, top, 1, width, color);
                     } else if (rotation == 1) {
                        fillRowHorizontal(pixels, right, top, 1, width, color);
                     } else if (rotation == 2) {
                        fillRowHorizontal(pixels, right, bottom, 1, width, color);
                     } else {
                        fillRowHorizontal(pixels, left, bottom, 1, width, color);
                     }
                  } else if (type == ConfigSlot.TYPE_V.value * 2028886753) {
                     if (rotation != 0 && rotation != 2) {
                        for (int k = 0; k < spanHeight; k++) {
                           fillRowHorizontal(pixels, left + k, top - k, 1, width, color);
                        }
                     } else {
                        for (int k = 0; k < spanHeight; k++) {
                           fillRowHorizontal(pixels, left + k, bottom + k, 1, width, color);
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Draws the object sprites of the base-layer tile at index, placing them at local position
    * (localX, localY) in the chunk. A localX or localY of -1 puts a neighbouring chunk's tile just
    * outside, so only the part of its sprite that reaches into this chunk lands in the buffer.
    * Every call here passes an index equal to tileX + tileY * regionWidth, the index used for
    * tileExtra.
    */
   static void drawOverlayEdge(RenderDevice device, int[] pixels, int size, int localX, int localY, int tileX, int tileY, int index) {
      Object objects = tileObjectIds[index];
      if (objects != null) {
         if (objects instanceof IndexedBytes) {
            IndexedBytes multiple = (IndexedBytes) objects;
            if (multiple != null) {
               drawObjectSprites(device, pixels, size, localX, localY, multiple.indices, multiple.bytes);
            }
         } else {
            Integer single = (Integer) objects;
            singleObjectId[0] = single;
            spriteOpacity[0] = tileExtra[tileX + tileY * regionWidth];
            drawObjectSprites(device, pixels, size, localX, localY, singleObjectId, spriteOpacity);
         }
      }
   }

   /**
    * Copies the map-scene sprite of each object whose mapSceneId is not -1 into the chunk buffer,
    * skipping fully transparent pixels. The sprite and its pixels come from the model, using the
    * object's rotation when def.rotated and mirroring when def.hasMirror. It writes pixels[px +
    * size * py] directly, so py is a stored row, not the bottom-up y that fillRect uses.
    */
   static void drawObjectSprites(RenderDevice device, int[] pixels, int size, int localX, int localY, int[] objectIds, byte[] objectData) {
      if (objectIds == null) {
         return;
      }
      for (int i = 0; i < objectIds.length; i++) {
         TileLocation def = itemDefLoader.get(objectIds[i], 955786814);
         int sceneId = def.mapSceneId * -322671487;
         if (sceneId != -1) {
            ObjectModel scene = modelLoader.get(sceneId, -954530698);
            Sprite sprite = scene.getSprite(device, def.rotated ? objectData[i] >> 6 & 3 : 0, def.hasMirror ? def.mirrored : false, (byte) 91);
            int[] spritePixels = scene.getPixels(device, def.rotated ? objectData[i] >> 6 & 3 : 0, def.hasMirror ? def.mirrored : false, (byte) -41);
            if (sprite != null) {
               int spriteWidth = sprite.pixelWidth();
               int spriteHeight = sprite.pixelHeight();
               // The default size scales sprite pixels by size / 256: at size 64 a 32 x 32 sprite
               // draws as 8 x 8, and at size 128 as 16 x 16.
               int drawWidth = size * spriteWidth / 64 >> 2;
               int drawHeight = size * spriteHeight / 64 >> 2;
               // Fixed-size scenes instead span the object's footprint of sizeX by sizeY tiles,
               // scaled by size / 64. A data byte with bit 6 set (rotation 1 or 3) swaps the two.
               if (scene.fixedSize) {
                  int sizeX = def.sizeX * -1192167773;
                  int sizeY = def.sizeY * -377226553;
                  if ((objectData[i] >> 6 & 1) == 1) {
                     int swap = sizeX;
                     sizeX = sizeY;
                     sizeY = swap;
                  }
                  drawWidth = sizeX * size / 64;
                  drawHeight = sizeY * size / 64;
               }
               // A size that rounds to 0 would make the sampling below divide by zero, so such
               // sprites are skipped.
               if (drawWidth != 0 && drawHeight != 0) {
                  int startX = localX * size / 64;
                  // The sprite's left edge is the tile's left pixel and its last stored row is (64
                  // - localY) * size / 64, so it extends upward from the tile and may cover tiles
                  // above and to the right.
                  int startY = (64 - localY) * size / 64 - drawHeight + 1;
                  for (int dx = 0; dx < drawWidth; dx++) {
                     int px = dx + startX;
                     // Columns left of the buffer are skipped and the loop stops at the right
                     // edge; rows are clipped the same way, which is what makes a local coordinate
                     // of -1 draw only the overhanging part.
                     if (px >= 0) {
                        if (px >= size) {
                           break;
                        }
                        for (int dy = 0; dy < drawHeight; dy++) {
                           int py = dy + startY;
                           if (py >= 0) {
                              if (py >= size) {
                                 break;
                              }
                              // Nearest-neighbour sampling: pixel (dx, dy) reads sprite cell (dx *
                              // spriteWidth / drawWidth, dy * spriteHeight / drawHeight).
                              int color = spritePixels[dx * spriteWidth / drawWidth + spriteWidth * (dy * spriteHeight / drawHeight)];
                              // Pixels with alpha 0 leave the floor and walls beneath them
                              // visible.
                              if ((color >> 24 & 0xff) != 0) {
                                 pixels[px + size * py] = color;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Writes length pixels rightward from x on bottom-up row y; with width 64, (x 2, y 0, length 3)
    * sets indexes 4034 to 4036. x + length must not pass width, or the writes run on into the next
    * stored row.
    */
   static void fillRowHorizontal(int[] pixels, int x, int y, int length, int width, int color) {
      int offset = x + (width - y - 1) * width;
      for (int i = 0; i < length; i++) {
         pixels[offset + i] = color;
      }
   }

   /**
    * Same viewport setup as setViewport.
    */
   static void setViewportB(int x1, int y1, int x2, int y2, int screenLeft, int screenTop, int screenRight, int screenBottom) {
      viewBaseX = x1 - cameraX;
      viewBaseY = y1 - cameraY;
      viewEndX = x2 - cameraX;
      viewEndY = y2 - cameraY;
      SceneMapRenderer.screenLeft = screenLeft;
      SceneMapRenderer.screenTop = screenTop;
      SceneMapRenderer.screenRight = screenRight;
      SceneMapRenderer.screenBottom = screenBottom;
   }

   /**
    * Maps a marker's region-relative tile position to screen pixels and stores the results in its
    * index field (x) and level field (y). x is screenLeft + ((xOffset + xScale * (tileX -
    * viewBaseX)) >> 16), and y is measured up from screenBottom using tileY - viewEndY. With
    * xScale 2.0 and viewBaseX 100, tile 164 lands 128 pixels right of screenLeft.
    */
   static void updateSpriteScreenPos(RenderDevice device, ScriptOps3 object, int xScale, int yScale, int xOffset, int yOffset) {
      object.index = (screenLeft + (xOffset + xScale * (object.height * 1955107699 - viewBaseX) >> 16)) * -508792357;
      object.level = (screenBottom - (yOffset + yScale * (object.opacity * 510423393 - viewEndY) >> 16)) * 838511411;
   }

   /**
    * Draws a marker's area shape. def.bounds holds x, y pairs in tiles relative to the marker's
    * tile, and each pair is mapped linearly onto the screen rectangle. The polygon is filled
    * through PolygonRenderer.fill with the lightingFlags value and then outlined edge by edge,
    * closing from the last point back to the first, with edge i coloured paramValues[lightData[i]
    * & 0xff]. A null bounds draws nothing.
    */
   static void drawSprite(RenderDevice device, ScriptOps3 object, ObjectDefinition4 def) {
      if (def.bounds != null) {
         int[] points = new int[def.bounds.length];
         for (int i = 0; i < points.length / 2; i++) {
            int x = def.bounds[i * 2] + object.height * 1955107699;
            int y = def.bounds[i * 2 + 1] + object.opacity * 510423393;
            // Linear mapping of the view onto the screen: with view tiles 0 to 256 on screen
            // pixels 0 to 512, tile x 64 maps to 128. y is flipped by measuring from screenBottom.
            points[i * 2] = screenLeft + (screenRight - screenLeft) * (x - viewBaseX) / (viewEndX - viewBaseX);
            points[i * 2 + 1] = screenBottom - (screenBottom - screenTop) * (y - viewEndY) / (viewBaseY - viewEndY);
         }
         PolygonRenderer.fill(device, points, def.lightingFlags * -1936483965);
         // A positive sizeFactor selects thick outlines drawn with drawThickLine; otherwise each
         // edge is a plain drawLine.
         if (def.sizeFactor * -674915887 > 0) {
            for (int i = 0; i < points.length / 2 - 1; i++) {
               int x1 = points[i * 2];
               int y1 = points[i * 2 + 1];
               int x2 = points[(i + 1) * 2];
               int y2 = points[(i + 1) * 2 + 1];
               // Endpoints are ordered so that x1 <= x2, and y1 <= y2 when the edge is vertical,
               // before drawThickLine; the edge covered stays the same.
               if (x2 < x1) {
                  int swapX = x1;
                  int swapY = y1;
                  x1 = x2;
                  y1 = y2;
                  x2 = swapX;
                  y2 = swapY;
               } else if (x2 == x1 && y2 < y1) {
                  int swapY = y1;
                  y1 = y2;
                  y2 = swapY;
               }
               device.drawThickLine(x1, y1, x2, y2, def.paramValues[def.lightData[i] & 0xff], 1, def.sizeFactor * -674915887, def.ambientFactor * 259834527,
                       def.offset * 1615666191);
            }
            // Closing edge from the last point back to the first, coloured by the last lightData
            // entry.
            int x1 = points[points.length - 2];
            int y1 = points[points.length - 1];
            int x2 = points[0];
            int y2 = points[1];
            if (x2 < x1) {
               int swapX = x1;
               int swapY = y1;
               x1 = x2;
               y1 = y2;
               x2 = swapX;
               y2 = swapY;
            } else if (x2 == x1 && y2 < y1) {
               int swapY = y1;
               y1 = y2;
               y2 = swapY;
            }
            device.drawThickLine(x1, y1, x2, y2, def.paramValues[def.lightData[def.lightData.length - 1] & 0xff], 1, def.sizeFactor * -674915887,
                    def.ambientFactor * 259834527, def.offset * 1615666191);
         } else {
            for (int i = 0; i < points.length / 2 - 1; i++) {
               device.drawLine(points[i * 2], points[i * 2 + 1], points[(i + 1) * 2], points[(i + 1) * 2 + 1], def.paramValues[def.lightData[i] & 0xff],
                       (byte) 2);
            }
            device.drawLine(points[points.length - 2], points[points.length - 1], points[0], points[1], def.paramValues[def.lightData[def.lightData.length - 1] & 0xff],
                    (byte) 2);
         }
      }
   }

   // Visibility is stored per 8x8 tile block.
   static boolean isTileVisible(int x, int y) {
      int blockX = x >> 3;
      int blockY = y >> 3;
      // Coordinates outside the region count as not loaded. This includes negative ones, since >>
      // 3 keeps the sign and x -1 gives block -1.
      if (blockX >= 0 && blockY >= 0 && blockX < tileVisibility.length && blockY < tileVisibility[blockX].length) {
         return tileVisibility[blockX][blockY];
      }
      return false;
   }

   /**
    * Pixel size of chunk sprites at the target zoom: (int)(64 * targetScale / 2), which is 32 at
    * scale 1.0 and 48 at 1.5.
    */
   static int getBlendRadius() {
      return (int) (64.0F * targetScale / 2.0F);
   }

   /**
    * Returns the width of the sprite cached under key, which drawTileGrid treats as the chunk's
    * rendered size, or -1 when nothing is cached.
    */
   static int getCachedTileId(long key) {
      Sprite sprite = (Sprite) imageCache.get(key);
      if (sprite != null) {
         return sprite.width();
      }
      return -1;
   }

   /**
    * All members are static, and the constructor throws, so no instance is made.
    */
   SceneMapRenderer() throws Throwable {
      throw new Error();
   }

   /**
    * Same inclusive, bottom-up rectangle fill as fillRect.
    */
   static void fillRectB(int[] pixels, int left, int right, int bottom, int top, int width, int color) {
      for (int x = left; x <= right; x++) {
         for (int y = bottom; y <= top; y++) {
            pixels[(width - y - 1) * width + x] = color;
         }
      }
   }

   /**
    * Darkens the rectangle by blending settings' shadeColor over each pixel, using shadeColor's
    * top byte as alpha and 255 - alpha for the pixel; every result has alpha 255. Hidden blocks
    * get this when chunks are smaller than 64 pixels, where no borders are drawn.
    */
   static void tintPixels(int[] pixels, int left, int right, int bottom, int top, int width) {
      int alpha = settings.shadeColor * 1416726753 >> 24 & 0xff;
      int inverse = 255 - alpha;
      for (int x = left; x <= right; x++) {
         for (int y = bottom; y <= top; y++) {
            int color = pixels[(width - y - 1) * width + x];
            // Runs of equal colours reuse the last result, and only a colour that differs from
            // lastShadeInput is blended again. The cached pair matches only while shadeColor stays
            // the same.
            if (color != lastShadeInput) {
               lastShadeInput = color;
               // With alpha 128 and a shade red of 0 over a pixel red of 200, the red becomes (0 *
               // 128 + 200 * 127) >> 8 = 99.
               lastShadeOutput = 0xff000000 | ((settings.shadeColor * 1416726753 & 0xff00ff) * alpha + (color & 0xff00ff) * inverse & ~0xff00ff)
                       + ((settings.shadeColor * 1416726753 & 0xff00) * alpha + (color & 0xff00) * inverse & 0xff0000) >> 8;
            }
            pixels[(width - y - 1) * width + x] = lastShadeOutput;
         }
      }
   }

   /**
    * Shades the rectangle as tintPixels does, except that pixels within borderWidth of a side get
    * the border colour when that side's check flag is set and the neighbour block on that side is
    * loaded. East and west are decided per column, north and south per pixel. For a block from x 0
    * to 7 with borderWidth 2 and a loaded east neighbour, columns 6 and 7 become border.
    */
   static void drawEdgeSegment(int[] pixels, int left, int right, int bottom, int top, int width, int alpha, int inverse, boolean checkNorth, boolean checkEast, boolean checkSouth,
           boolean checkWest) {
      for (int x = left; x <= right; x++) {
         boolean eastBorder = checkEast ? neighborFlags[DIR_EAST] && right - x < settings.borderWidth * 1284071193 : false;
         boolean westBorder = checkWest ? neighborFlags[DIR_WEST] && x - left < settings.borderWidth * 1284071193 : false;
         for (int y = bottom; y <= top; y++) {
            if (!eastBorder && !westBorder) {
               // A pixel inside an east or west border strip never reaches this test, so on the
               // corners the side borders take precedence.
               boolean northBorder = checkNorth ? neighborFlags[DIR_NORTH] && top - y < settings.borderWidth * 1284071193 : false;
               boolean southBorder = checkSouth ? neighborFlags[DIR_SOUTH] && y - bottom < settings.borderWidth * 1284071193 : false;
               if (!northBorder && !southBorder) {
                  int color = pixels[(width - y - 1) * width + x];
                  if (color != lastShadeInput) {
                     lastShadeInput = color;
                     lastShadeOutput = 0xff000000 | ((settings.shadeColor * 1416726753 & 0xff00ff) * alpha + (color & 0xff00ff) * inverse & ~0xff00ff)
                             + ((settings.shadeColor * 1416726753 & 0xff00) * alpha + (color & 0xff00) * inverse & 0xff0000) >> 8;
                  }
                  pixels[(width - y - 1) * width + x] = lastShadeOutput;
               } else {
                  pixels[(width - y - 1) * width + x] = settings.borderColor * -1065073927;
               }
            } else {
               pixels[(width - y - 1) * width + x] = settings.borderColor * -1065073927;
            }
         }
      }
   }

   /**
    * Paints one cornerSize x cornerSize corner of a shaded block from cornerShapes, where left and
    * bottom give the corner's bottom-left pixel. Columns are mirrored for east corners and rows
    * for south corners, so in every corner the first index runs inward from the block's outer side
    * edge and the second runs from the inner row towards the north or south edge.
    */
   static void drawCornerShape(int[] pixels, int left, int bottom, int width, int alpha, int inverse, int corner) {
      for (int x = 0; x < settings.cornerSize * 1397556817; x++) {
         int shapeX = x;
         if (corner == DIR_NORTH_EAST || corner == DIR_SOUTH_EAST) {
            shapeX = settings.cornerSize * 1397556817 - x - 1;
         }
         for (int y = 0; y < settings.cornerSize * 1397556817; y++) {
            int shapeY = y;
            if (corner == DIR_SOUTH_EAST || corner == DIR_SOUTH_WEST) {
               shapeY = settings.cornerSize * 1397556817 - y - 1;
            }
            int value = cornerShapes[shapeX][shapeY];
            if (value != 0) {
               if (value == 1) {
                  // y counts up from the corner's bottom row, so the stored row is width - bottom
                  // - y - 1.
                  int color = pixels[(width - bottom - y - 1) * width + left + x];
                  if (color != lastShadeInput) {
                     lastShadeInput = color;
                     lastShadeOutput = 0xff000000 | ((settings.shadeColor * 1416726753 & 0xff00ff) * alpha + (color & 0xff00ff) * inverse & ~0xff00ff)
                             + ((settings.shadeColor * 1416726753 & 0xff00) * alpha + (color & 0xff00) * inverse & 0xff0000) >> 8;
                  }
                  pixels[(width - bottom - y - 1) * width + left + x] = lastShadeOutput;
               } else if (value == 2) {
                  pixels[(width - bottom - y - 1) * width + left + x] = settings.borderColor * -1065073927;
               }
            }
         }
      }
   }

   /**
    * Adds a marker to drawList for each iconList entry that currentArea.tryApply accepts. Each key
    * packs three fields, bits 28-29, 14-27 and 0-13, which are passed to tryApply in that order;
    * key (1 << 28) | (100 << 14) | 50 gives 1, 100 and 50. On success the marker's position is
    * position[1] and position[2], made region-relative by subtracting cameraX and cameraY.
    */
   static void addIconMarkers() {
      int[] position = new int[3];
      for (int i = 0; i < iconList.count * -1569713529; i++) {
         if (currentArea.tryApply(iconList.keys[i] >> 28 & 3, iconList.keys[i] >> 14 & 0x3fff, iconList.keys[i] & 0x3fff, position, (byte) 0)) {
            ScriptOps3 marker = new ScriptOps3(iconList.values[i]);
            marker.height = (position[1] - cameraX) * -1846687301;
            marker.opacity = (position[2] - cameraY) * 1275064993;
            drawList.add(marker, 2059796123);
         }
      }
   }

   /**
    * Same marker collection as addIconMarkers, with the same key layout.
    */
   static void addIconMarkersB() {
      int[] position = new int[3];
      for (int i = 0; i < iconList.count * -1569713529; i++) {
         if (currentArea.tryApply(iconList.keys[i] >> 28 & 3, iconList.keys[i] >> 14 & 0x3fff, iconList.keys[i] & 0x3fff, position, (byte) -122)) {
            ScriptOps3 marker = new ScriptOps3(iconList.values[i]);
            marker.height = (position[1] - cameraX) * -1846687301;
            marker.opacity = (position[2] - cameraY) * 1275064993;
            drawList.add(marker, 2059796123);
         }
      }
   }

   /**
    * Drops every tile array, the overlay maps, colorLookup and the visibility grid. Afterwards,
    * rendering or loading would read null arrays until allocateTileArrays runs and an area is
    * loaded again.
    */
   static void clearTileArrays() {
      tileTypes = null;
      tileColorRed = null;
      tileOverlayIds = null;
      tileShapes = null;
      tileRotations = null;
      tileObjectIds = null;
      tileExtra = null;
      overlayMaps = null;
      colorLookup = null;
      tileVisibility = null;
   }

   /**
    * Same steps as initScene: it keeps the loaders, then rebuilds areaCache from the "details"
    * group.
    */
   public static void reloadScene(Archive archive, AssetCache tileGrid, Renderer4 overlayDefs, DefinitionCache3 itemDefLoader, CacheHolder sceneOptions, TwoLevelCache modelLoader, AssetLoader mediaLoader, FieldReader overlayLoader) {
      SceneMapRenderer.archive = archive;
      SceneMapRenderer.tileGrid = tileGrid;
      SceneMapRenderer.overlayDefs = overlayDefs;
      SceneMapRenderer.itemDefLoader = itemDefLoader;
      SceneMapRenderer.definitions = sceneOptions;
      SceneMapRenderer.modelLoader = modelLoader;
      SceneMapRenderer.mediaLoader = mediaLoader;
      SceneMapRenderer.overlayLoader = overlayLoader;
      areaCache.clearAll(-721330640);
      int groupId = SceneMapRenderer.archive.lookupGroup("details", (short) 255);
      int[] fileIds = SceneMapRenderer.archive.getFileIds(groupId, -1736227506);
      if (fileIds != null) {
         for (int i = 0; i < fileIds.length; i++) {
            MapArea area = ViewportUpdater.readArea(SceneMapRenderer.archive, groupId, fileIds[i], (short) -14024);
            areaCache.put(area, area.id * 902381231);
         }
      }
      EnumKind.applyFlags(true, false, (byte) 28);
   }

   /**
    * Same steps as initScene; areaCache is emptied first, so areas absent from the archive do not
    * stay cached.
    */
   public static void restoreScene(Archive archive, AssetCache tileGrid, Renderer4 overlayDefs, DefinitionCache3 itemDefLoader, CacheHolder sceneOptions, TwoLevelCache modelLoader, AssetLoader mediaLoader, FieldReader overlayLoader) {
      SceneMapRenderer.archive = archive;
      SceneMapRenderer.tileGrid = tileGrid;
      SceneMapRenderer.overlayDefs = overlayDefs;
      SceneMapRenderer.itemDefLoader = itemDefLoader;
      SceneMapRenderer.definitions = sceneOptions;
      SceneMapRenderer.modelLoader = modelLoader;
      SceneMapRenderer.mediaLoader = mediaLoader;
      SceneMapRenderer.overlayLoader = overlayLoader;
      areaCache.clearAll(438759880);
      int groupId = SceneMapRenderer.archive.lookupGroup("details", (short) 255);
      int[] fileIds = SceneMapRenderer.archive.getFileIds(groupId, 1562342677);
      if (fileIds != null) {
         for (int i = 0; i < fileIds.length; i++) {
            MapArea area = ViewportUpdater.readArea(SceneMapRenderer.archive, groupId, fileIds[i], (short) -1136);
            areaCache.put(area, area.id * 902381231);
         }
      }
      EnumKind.applyFlags(true, false, (byte) 58);
   }

   /**
    * Same loader setup and areaCache rebuild as initScene.
    */
   public static void applySceneDetails(Archive archive, AssetCache tileGrid, Renderer4 overlayDefs, DefinitionCache3 itemDefLoader, CacheHolder sceneOptions, TwoLevelCache modelLoader, AssetLoader mediaLoader, FieldReader overlayLoader) {
      SceneMapRenderer.archive = archive;
      SceneMapRenderer.tileGrid = tileGrid;
      SceneMapRenderer.overlayDefs = overlayDefs;
      SceneMapRenderer.itemDefLoader = itemDefLoader;
      SceneMapRenderer.definitions = sceneOptions;
      SceneMapRenderer.modelLoader = modelLoader;
      SceneMapRenderer.mediaLoader = mediaLoader;
      SceneMapRenderer.overlayLoader = overlayLoader;
      areaCache.clearAll(-1086680738);
      int groupId = SceneMapRenderer.archive.lookupGroup("details", (short) 255);
      int[] fileIds = SceneMapRenderer.archive.getFileIds(groupId, 941425372);
      if (fileIds != null) {
         for (int i = 0; i < fileIds.length; i++) {
            MapArea area = ViewportUpdater.readArea(SceneMapRenderer.archive, groupId, fileIds[i], (short) -30009);
            areaCache.put(area, area.id * 902381231);
         }
      }
      EnumKind.applyFlags(true, false, (byte) 7);
   }

   /**
    * Writes length pixels downward from bottom-up row y in column x, one stored row at a time.
    * fillTileWithOverlays starts it at top with spanHeight pixels, which ends exactly at bottom.
    */
   static void fillColumn(int[] pixels, int x, int y, int length, int width, int color) {
      int offset = x + (width - y - 1) * width;
      for (int i = 0; i < length; i++) {
         pixels[offset + i * width] = color;
      }
   }

   /**
    * Same steps as initScene: it stores the loaders and refills areaCache with one MapArea per
    * "details" file.
    */
   public static void refreshScene(Archive archive, AssetCache tileGrid, Renderer4 overlayDefs, DefinitionCache3 itemDefLoader, CacheHolder sceneOptions, TwoLevelCache modelLoader, AssetLoader mediaLoader, FieldReader overlayLoader) {
      SceneMapRenderer.archive = archive;
      SceneMapRenderer.tileGrid = tileGrid;
      SceneMapRenderer.overlayDefs = overlayDefs;
      SceneMapRenderer.itemDefLoader = itemDefLoader;
      SceneMapRenderer.definitions = sceneOptions;
      SceneMapRenderer.modelLoader = modelLoader;
      SceneMapRenderer.mediaLoader = mediaLoader;
      SceneMapRenderer.overlayLoader = overlayLoader;
      areaCache.clearAll(1844419259);
      int groupId = SceneMapRenderer.archive.lookupGroup("details", (short) 255);
      int[] fileIds = SceneMapRenderer.archive.getFileIds(groupId, 1542337465);
      if (fileIds != null) {
         for (int i = 0; i < fileIds.length; i++) {
            MapArea area = ViewportUpdater.readArea(SceneMapRenderer.archive, groupId, fileIds[i], (short) -93);
            areaCache.put(area, area.id * 902381231);
         }
      }
      EnumKind.applyFlags(true, false, (byte) 64);
   }

   /**
    * Same allocation as allocateTileArrays.
    */
   static void allocateTileArraysB() {
      tileTypes = new byte[regionWidth * regionHeight];
      tileShapes = new byte[regionWidth * regionHeight];
      tileRotations = new byte[regionWidth * regionHeight];
      tileObjectIds = new Object[regionWidth * regionHeight];
      tileExtra = new byte[regionWidth * regionHeight];
      overlayMaps = new HashMap[3][regionWidth >> 6][regionHeight >> 6];
      colorLookup = new int[tileGrid.count * 1654845929 + 1];
      tileVisibility = new boolean[regionWidth / 8][regionHeight / 8];
   }

   /**
    * Same allocation as allocateTileArrays; regionWidth, regionHeight and tileGrid must be set
    * before calling it.
    */
   static void allocateTileArraysC() {
      tileTypes = new byte[regionWidth * regionHeight];
      tileShapes = new byte[regionWidth * regionHeight];
      tileRotations = new byte[regionWidth * regionHeight];
      tileObjectIds = new Object[regionWidth * regionHeight];
      tileExtra = new byte[regionWidth * regionHeight];
      overlayMaps = new HashMap[3][regionWidth >> 6][regionHeight >> 6];
      colorLookup = new int[tileGrid.count * 1654845929 + 1];
      tileVisibility = new boolean[regionWidth / 8][regionHeight / 8];
   }

   /**
    * Same release as clearTileArrays.
    */
   static void clearTileArraysB() {
      tileTypes = null;
      tileColorRed = null;
      tileOverlayIds = null;
      tileShapes = null;
      tileRotations = null;
      tileObjectIds = null;
      tileExtra = null;
      overlayMaps = null;
      colorLookup = null;
      tileVisibility = null;
   }

   /**
    * Same release as clearTileArrays.
    */
   static void clearTileArraysC() {
      tileTypes = null;
      tileColorRed = null;
      tileOverlayIds = null;
      tileShapes = null;
      tileRotations = null;
      tileObjectIds = null;
      tileExtra = null;
      overlayMaps = null;
      colorLookup = null;
      tileVisibility = null;
   }

   /**
    * Same release as clearTileArrays.
    */
   static void clearTileArraysD() {
      tileTypes = null;
      tileColorRed = null;
      tileOverlayIds = null;
      tileShapes = null;
      tileRotations = null;
      tileObjectIds = null;
      tileExtra = null;
      overlayMaps = null;
      colorLookup = null;
      tileVisibility = null;
   }

   /**
    * Looks the id up in areaCache and makes that area current when it is found and differs from
    * the current one, recomputing smoothBlend as trySelectArea does. An unknown id changes
    * nothing.
    */
   static void selectAreaById(int areaId) {
      MapArea area = (MapArea) areaCache.get(areaId);
      if (area != null && area != currentArea) {
         currentArea = area;
         smoothBlend = currentArea.id * 902381231 == settings.mainAreaId * 1155725733;
      }
   }

   /**
    * Same id-based selection as selectAreaById.
    */
   static void selectAreaByIdB(int areaId) {
      MapArea area = (MapArea) areaCache.get(areaId);
      if (area != null && area != currentArea) {
         currentArea = area;
         smoothBlend = currentArea.id * 902381231 == settings.mainAreaId * 1155725733;
      }
   }

   /**
    * Same id-based selection as selectAreaById.
    */
   static void selectAreaByIdC(int areaId) {
      MapArea area = (MapArea) areaCache.get(areaId);
      if (area != null && area != currentArea) {
         currentArea = area;
         smoothBlend = currentArea.id * 902381231 == settings.mainAreaId * 1155725733;
      }
   }

   /**
    * Same selection as trySelectArea, returning true only on a switch.
    */
   static boolean trySelectAreaB(MapArea area) {
      if (area != null && area != SceneMapRenderer.currentArea) {
         SceneMapRenderer.currentArea = area;
         smoothBlend = SceneMapRenderer.currentArea.id * 902381231 == settings.mainAreaId * 1155725733;
         return true;
      }
      return false;
   }

   /**
    * Same selection as trySelectArea.
    */
   static boolean trySelectAreaC(MapArea area) {
      if (area != null && area != SceneMapRenderer.currentArea) {
         SceneMapRenderer.currentArea = area;
         smoothBlend = SceneMapRenderer.currentArea.id * 902381231 == settings.mainAreaId * 1155725733;
         return true;
      }
      return false;
   }

   /**
    * Same search as findAreaAt: the first solid area containing the tile, or null.
    */
   public static MapArea findAreaAtB(int x, int y) {
      for (MapArea area = (MapArea) areaCache.first(391462983); area != null; area = (MapArea) areaCache.next((byte) -18)) {
         if (area.solid && area.containsTile(x, y, (byte) -86)) {
            return area;
         }
      }
      return null;
   }

   /**
    * Same border-and-shade pass as drawEdgeSegment, with the same shared one-entry blend cache.
    */
   static void drawEdgeSegmentB(int[] pixels, int left, int right, int bottom, int top, int width, int alpha, int inverse, boolean checkNorth, boolean checkEast, boolean checkSouth,
           boolean checkWest) {
      for (int x = left; x <= right; x++) {
         boolean eastBorder = checkEast ? neighborFlags[DIR_EAST] && right - x < settings.borderWidth * 1284071193 : false;
         boolean westBorder = checkWest ? neighborFlags[DIR_WEST] && x - left < settings.borderWidth * 1284071193 : false;
         for (int y = bottom; y <= top; y++) {
            if (!eastBorder && !westBorder) {
               boolean northBorder = checkNorth ? neighborFlags[DIR_NORTH] && top - y < settings.borderWidth * 1284071193 : false;
               boolean southBorder = checkSouth ? neighborFlags[DIR_SOUTH] && y - bottom < settings.borderWidth * 1284071193 : false;
               if (!northBorder && !southBorder) {
                  int color = pixels[(width - y - 1) * width + x];
                  if (color != lastShadeInput) {
                     lastShadeInput = color;
                     lastShadeOutput = 0xff000000 | ((settings.shadeColor * 1416726753 & 0xff00ff) * alpha + (color & 0xff00ff) * inverse & ~0xff00ff)
                             + ((settings.shadeColor * 1416726753 & 0xff00) * alpha + (color & 0xff00) * inverse & 0xff0000) >> 8;
                  }
                  pixels[(width - y - 1) * width + x] = lastShadeOutput;
               } else {
                  pixels[(width - y - 1) * width + x] = settings.borderColor * -1065073927;
               }
            } else {
               pixels[(width - y - 1) * width + x] = settings.borderColor * -1065073927;
            }
         }
      }
   }

   /**
    * Same search as findAreaAt.
    */
   public static MapArea findAreaAtC(int x, int y) {
      for (MapArea area = (MapArea) areaCache.first(-1297235737); area != null; area = (MapArea) areaCache.next((byte) -2)) {
         if (area.solid && area.containsTile(x, y, (byte) -12)) {
            return area;
         }
      }
      return null;
   }

   /**
    * Same block lookup as isTileVisible; anything outside the grid counts as not loaded.
    */
   static boolean isTileVisibleB(int x, int y) {
      int blockX = x >> 3;
      int blockY = y >> 3;
      if (blockX >= 0 && blockY >= 0 && blockX < tileVisibility.length && blockY < tileVisibility[blockX].length) {
         return tileVisibility[blockX][blockY];
      }
      return false;
   }

   /**
    * Same viewport setup as setViewport.
    */
   static void setViewportC(int x1, int y1, int x2, int y2, int screenLeft, int screenTop, int screenRight, int screenBottom) {
      viewBaseX = x1 - cameraX;
      viewBaseY = y1 - cameraY;
      viewEndX = x2 - cameraX;
      viewEndY = y2 - cameraY;
      SceneMapRenderer.screenLeft = screenLeft;
      SceneMapRenderer.screenTop = screenTop;
      SceneMapRenderer.screenRight = screenRight;
      SceneMapRenderer.screenBottom = screenBottom;
   }

   /**
    * Same colour-table fill as fillColorTable, also through computeTileColor.
    */
   static void fillColorTableB(ObjectDefLoader textures, int hueOffset, int lightOffset) {
      for (int i = 0; i < tileGrid.count * 1654845929; i++) {
         colorLookup[i + 1] = computeTileColor(textures, i, hueOffset, lightOffset);
      }
   }

   /**
    * Same colour choice as computeTileColor.
    */
   static int computeTileColorB(ObjectDefLoader textures, int id, int hueOffset, int lightOffset) {
      ItemDefinition tile = tileGrid.loadFile(id, 1332803218);
      if (tile == null) {
         return 0;
      }
      int textureId = tile.scale * -2108398753;
      if (textureId >= 0 && textures.get(textureId, -241989648).disabled) {
         textureId = -1;
      }
      int color;
      if (tile.sizeY * -1117923583 >= 0) {
         int hsl = tile.sizeY * -1117923583;
         int lightness = (hsl & 0x7f) + lightOffset;
         if (lightness < 0) {
            lightness = 0;
         } else if (lightness > 127) {
            lightness = 127;
         }
         color = 0xff000000
                 | TimeUtil.colorPalette[Alignment.packHsl(ScaleUtil.scaleValue((hsl + hueOffset & 0xfc00) + (hsl & 0x380) + lightness, 96, 1397556817), -369833655) & 0xffff];
      } else if (textureId >= 0) {
         color = 0xff000000 | TimeUtil.colorPalette[Alignment.packHsl(ScaleUtil.scaleHsl(textures.get(textureId, -241989648).averageColor, 96, 1397556817), -369833655) & 0xffff];
      } else if (tile.nameId * 231599053 == -1) {
         color = 0;
      } else {
         int hsl = tile.nameId * 231599053;
         int lightness = (hsl & 0x7f) + lightOffset;
         if (lightness < 0) {
            lightness = 0;
         } else if (lightness > 127) {
            lightness = 127;
         }
         color = 0xff000000
                 | TimeUtil.colorPalette[Alignment.packHsl(ScaleUtil.scaleValue((hsl + hueOffset & 0xfc00) + (hsl & 0x380) + lightness, 96, 1397556817), -369833655) & 0xffff];
      }
      return color;
   }

   /**
    * Same colour choice as computeTileColor.
    */
   static int computeTileColorC(ObjectDefLoader textures, int id, int hueOffset, int lightOffset) {
      ItemDefinition tile = tileGrid.loadFile(id, 1058595865);
      if (tile == null) {
         return 0;
      }
      int textureId = tile.scale * -2108398753;
      if (textureId >= 0 && textures.get(textureId, -241989648).disabled) {
         textureId = -1;
      }
      int color;
      if (tile.sizeY * -1117923583 >= 0) {
         int hsl = tile.sizeY * -1117923583;
         int lightness = (hsl & 0x7f) + lightOffset;
         if (lightness < 0) {
            lightness = 0;
         } else if (lightness > 127) {
            lightness = 127;
         }
         color = 0xff000000
                 | TimeUtil.colorPalette[Alignment.packHsl(ScaleUtil.scaleValue((hsl + hueOffset & 0xfc00) + (hsl & 0x380) + lightness, 96, 1397556817), -369833655) & 0xffff];
      } else if (textureId >= 0) {
         color = 0xff000000 | TimeUtil.colorPalette[Alignment.packHsl(ScaleUtil.scaleHsl(textures.get(textureId, -241989648).averageColor, 96, 1397556817), -369833655) & 0xffff];
      } else if (tile.nameId * 231599053 == -1) {
         color = 0;
      } else {
         int hsl = tile.nameId * 231599053;
         int lightness = (hsl & 0x7f) + lightOffset;
         if (lightness < 0) {
            lightness = 0;
         } else if (lightness > 127) {
            lightness = 127;
         }
         color = 0xff000000
                 | TimeUtil.colorPalette[Alignment.packHsl(ScaleUtil.scaleValue((hsl + hueOffset & 0xfc00) + (hsl & 0x380) + lightness, 96, 1397556817), -369833655) & 0xffff];
      }
      return color;
   }

   /**
    * Same resumable load as loadAreaTiles. It shares loadProgress, areaReader and the palettes
    * with it, so either method can resume a load the other began.
    */
   static boolean loadAreaTilesB(RenderDevice device, int hueOffset, int lightOffset, boolean limitTime) {
      long startTime = TimeUtil.nowAdjustedChecked(-956822407);
      if (loadProgress == 0) {
         if (currentArea.id * 902381231 == settings.cachedAreaId * 1815612783) {
            if (cachedAreaReader == null) {
               cachedAreaReader = new ByteStream(archive.getNamedFile(currentArea.title, "area", (byte) -3));
            }
            areaReader = cachedAreaReader;
            areaReader.position = 0;
         } else {
            areaReader = new ByteStream(archive.getNamedFile(currentArea.title, "area", (byte) -66));
         }
         int underlayCount = areaReader.readUnsignedByte((byte) -1);
         areaIdsA = new int[underlayCount];
         for (int i = 0; i < underlayCount; i++) {
            areaIdsA[i] = areaReader.readSmart(1747797071);
         }
         int overlayCount = areaReader.readUnsignedByte((byte) -1);
         areaIdsB = new int[overlayCount];
         for (int i = 0; i < overlayCount; i++) {
            areaIdsB[i] = areaReader.readSmart(2122016002);
         }
      }

      // As in loadAreaTiles, time is checked only between records.
      while (areaReader != null && areaReader.position * -1100769151 < areaReader.data.length && (!limitTime || TimeUtil.nowAdjustedChecked(-747118538) < startTime + timeBudget)) {
         if (areaReader.readUnsignedByte((byte) -1) == 0) {
            int regionX = areaReader.readUnsignedByte((byte) -1);
            int regionY = areaReader.readUnsignedByte((byte) -1);
            for (int x = 0; x < 8; x++) {
               int mask = areaReader.readUnsignedByte((byte) -1);
               int blockX = regionX * 8 + x - cameraX / 8;
               for (int y = 0; y < 8; y++) {
                  int blockY = regionY * 8 + y - cameraY / 8;
                  tileVisibility[blockX][blockY] = (mask & 1 << y) != 0;
               }
            }
            for (int x = 0; x < 64; x++) {
               for (int y = 0; y < 64; y++) {
                  int tileX = regionX * 64 + x - cameraX;
                  int tileY = regionY * 64 + y - cameraY;
                  decodeAreaChunkC(device, areaReader, regionX, regionY, tileX, tileY, areaIdsA, areaIdsB);
               }
            }
            continue;
         }
         int regionX = areaReader.readUnsignedByte((byte) -1);
         int regionY = areaReader.readUnsignedByte((byte) -1);
         int blockX = areaReader.readUnsignedByte((byte) -1);
         int blockY = areaReader.readUnsignedByte((byte) -1);
         tileVisibility[regionX * 8 + blockX - cameraX / 8][regionY * 8 + blockY - cameraY / 8] = areaReader.readUnsignedByte((byte) -1) != 0;
         for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
               int tileX = regionX * 64 + blockX * 8 + x - cameraX;
               int tileY = regionY * 64 + blockY * 8 + y - cameraY;
               decodeAreaChunkC(device, areaReader, regionX, regionY, tileX, tileY, areaIdsA, areaIdsB);
            }
         }
      }

      if (areaReader != null) {
         loadProgress = areaReader.position * -1100769151;
         if (areaReader.position * -1100769151 < areaReader.data.length) {
            return false;
         }
      }

      areaReader = null;
      areaIdsB = null;
      areaIdsA = null;
      if (tileTypes != null) {
         tileColorRed = new byte[regionWidth * regionHeight];
         tileOverlayIds = new short[regionWidth * regionHeight];
         for (int level = 0; level < 3; level++) {
            byte[] levelFloors = new byte[regionWidth * regionHeight];
            for (int regionX = 0; regionX < overlayMaps[level].length; regionX++) {
               for (int regionY = 0; regionY < overlayMaps[level][0].length; regionY++) {
                  HashMap map = overlayMaps[level][regionX][regionY];
                  if (map != null) {
                     for (SoundEffectData data : (Collection<SoundEffectData>) map.values()) {
                        levelFloors[regionX * 64 + data.attackLevel + (regionY * 64 + data.decayLevel) * regionWidth] = (byte) data.duration;
                     }
                  }
               }
            }
            smoothOverlayColorsB(levelFloors, tileColorRed, tileOverlayIds, hueOffset, lightOffset);
            for (int regionX = 0; regionX < overlayMaps[level].length; regionX++) {
               for (int regionY = 0; regionY < overlayMaps[level][0].length; regionY++) {
                  HashMap map = overlayMaps[level][regionX][regionY];
                  if (map != null) {
                     for (SoundEffectData data : (Collection<SoundEffectData>) map.values()) {
                        int index = regionX * 64 + data.attackLevel + (regionY * 64 + data.decayLevel) * regionWidth;
                        data.duration = (tileColorRed[index] & 0xff) << 16 | tileOverlayIds[index] & 0xffff;
                        if (data.duration != 0) {
                           data.duration |= 0xff000000;
                        }
                     }
                  }
               }
            }
         }
         // The base layer is smoothed last, so its colours are what remain in the shared arrays.
         smoothOverlayColorsB(tileTypes, tileColorRed, tileOverlayIds, hueOffset, lightOffset);
         tileTypes = null;
      }

      if (limitTime && TimeUtil.nowAdjustedChecked(1127230392) >= startTime + timeBudget) {
         return false;
      }
      buildOverlayMarkers();
      return true;
   }

   /**
    * Same resumable load as loadAreaTiles, over the same shared state.
    */
   static boolean loadAreaTilesC(RenderDevice device, int hueOffset, int lightOffset, boolean limitTime) {
      long startTime = TimeUtil.nowAdjustedChecked(-695401657);
      if (loadProgress == 0) {
         if (currentArea.id * 902381231 == settings.cachedAreaId * 1815612783) {
            if (cachedAreaReader == null) {
               cachedAreaReader = new ByteStream(archive.getNamedFile(currentArea.title, "area", (byte) -47));
            }
            areaReader = cachedAreaReader;
            areaReader.position = 0;
         } else {
            areaReader = new ByteStream(archive.getNamedFile(currentArea.title, "area", (byte) -5));
         }
         int underlayCount = areaReader.readUnsignedByte((byte) -1);
         areaIdsA = new int[underlayCount];
         for (int i = 0; i < underlayCount; i++) {
            areaIdsA[i] = areaReader.readSmart(1873549447);
         }
         int overlayCount = areaReader.readUnsignedByte((byte) -1);
         areaIdsB = new int[overlayCount];
         for (int i = 0; i < overlayCount; i++) {
            areaIdsB[i] = areaReader.readSmart(2078558206);
         }
      }

      while (areaReader != null && areaReader.position * -1100769151 < areaReader.data.length && (!limitTime || TimeUtil.nowAdjustedChecked(1869626734) < startTime + timeBudget)) {
         if (areaReader.readUnsignedByte((byte) -1) == 0) {
            int regionX = areaReader.readUnsignedByte((byte) -1);
            int regionY = areaReader.readUnsignedByte((byte) -1);
            for (int x = 0; x < 8; x++) {
               int mask = areaReader.readUnsignedByte((byte) -1);
               int blockX = regionX * 8 + x - cameraX / 8;
               for (int y = 0; y < 8; y++) {
                  int blockY = regionY * 8 + y - cameraY / 8;
                  tileVisibility[blockX][blockY] = (mask & 1 << y) != 0;
               }
            }
            for (int x = 0; x < 64; x++) {
               for (int y = 0; y < 64; y++) {
                  int tileX = regionX * 64 + x - cameraX;
                  int tileY = regionY * 64 + y - cameraY;
                  decodeAreaChunkC(device, areaReader, regionX, regionY, tileX, tileY, areaIdsA, areaIdsB);
               }
            }
            continue;
         }
         int regionX = areaReader.readUnsignedByte((byte) -1);
         int regionY = areaReader.readUnsignedByte((byte) -1);
         int blockX = areaReader.readUnsignedByte((byte) -1);
         int blockY = areaReader.readUnsignedByte((byte) -1);
         tileVisibility[regionX * 8 + blockX - cameraX / 8][regionY * 8 + blockY - cameraY / 8] = areaReader.readUnsignedByte((byte) -1) != 0;
         for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
               int tileX = regionX * 64 + blockX * 8 + x - cameraX;
               int tileY = regionY * 64 + blockY * 8 + y - cameraY;
               decodeAreaChunkC(device, areaReader, regionX, regionY, tileX, tileY, areaIdsA, areaIdsB);
            }
         }
      }

      // While the stream has bytes left, false is returned and the position is kept for the next
      // call.
      if (areaReader != null) {
         loadProgress = areaReader.position * -1100769151;
         if (areaReader.position * -1100769151 < areaReader.data.length) {
            return false;
         }
      }

      areaReader = null;
      areaIdsB = null;
      areaIdsA = null;
      if (tileTypes != null) {
         tileColorRed = new byte[regionWidth * regionHeight];
         tileOverlayIds = new short[regionWidth * regionHeight];
         for (int level = 0; level < 3; level++) {
            byte[] levelFloors = new byte[regionWidth * regionHeight];
            for (int regionX = 0; regionX < overlayMaps[level].length; regionX++) {
               for (int regionY = 0; regionY < overlayMaps[level][0].length; regionY++) {
                  HashMap map = overlayMaps[level][regionX][regionY];
                  if (map != null) {
                     for (SoundEffectData data : (Collection<SoundEffectData>) map.values()) {
                        levelFloors[regionX * 64 + data.attackLevel + (regionY * 64 + data.decayLevel) * regionWidth] = (byte) data.duration;
                     }
                  }
               }
            }
            smoothOverlayColorsB(levelFloors, tileColorRed, tileOverlayIds, hueOffset, lightOffset);
            for (int regionX = 0; regionX < overlayMaps[level].length; regionX++) {
               for (int regionY = 0; regionY < overlayMaps[level][0].length; regionY++) {
                  HashMap map = overlayMaps[level][regionX][regionY];
                  if (map != null) {
                     for (SoundEffectData data : (Collection<SoundEffectData>) map.values()) {
                        int index = regionX * 64 + data.attackLevel + (regionY * 64 + data.decayLevel) * regionWidth;
                        data.duration = (tileColorRed[index] & 0xff) << 16 | tileOverlayIds[index] & 0xffff;
                        if (data.duration != 0) {
                           data.duration |= 0xff000000;
                        }
                     }
                  }
               }
            }
         }
         smoothOverlayColorsB(tileTypes, tileColorRed, tileOverlayIds, hueOffset, lightOffset);
         tileTypes = null;
      }

      if (limitTime && TimeUtil.nowAdjustedChecked(-1925374285) >= startTime + timeBudget) {
         return false;
      }
      buildOverlayMarkers();
      return true;
   }

   /**
    * Reads one tile record at region-relative tileX, tileY. If bit 0 of the flags byte is clear, a
    * short form follows: bit 1 chooses the overlay (set) or underlay palette, bits 2-7 index it,
    * 62 writes nothing and 63 means the id follows as a byte. If it is set, bits 1-2 give 1 to 4
    * layers, bit 3 adds an overlay id and shape byte per layer, and bit 4 an object count per
    * layer. Layer 0 fills the flat arrays, and layers 1-3 go into overlayMaps.
    */
   static void decodeAreaChunk(RenderDevice device, ByteStream stream, int regionX, int regionY, int tileX, int tileY, int[] underlayIds, int[] overlayIds) {
      int flags = stream.readUnsignedByte((byte) -1);
      if ((flags & 1) == 0) {
         boolean underlayOnly = (flags & 2) == 0;
         int paletteIndex = flags >> 2 & 0x3f;
         // Palette index 62 leaves the tile exactly as it was.
         if (paletteIndex == 62) {
            return;
         }
         int id;
         if (paletteIndex == 63) {
            id = stream.readUnsignedByte((byte) -1);
         } else if (underlayOnly) {
            id = underlayIds[paletteIndex];
         } else {
            id = overlayIds[paletteIndex];
         }
         if (underlayOnly) {
            tileTypes[tileX + tileY * regionWidth] = (byte) id;
            tileShapes[tileX + tileY * regionWidth] = 0;
         } else {
            tileShapes[tileX + tileY * regionWidth] = (byte) id;
            tileRotations[tileX + tileY * regionWidth] = 0;
            // An overlay record also carries the tile's floor id, read as a signed byte.
            tileTypes[tileX + tileY * regionWidth] = stream.readByte(805280546);
         }
      } else {
         int layers = (flags >> 1 & 3) + 1;
         boolean hasOverlay = (flags & 8) != 0;
         boolean hasObjects = (flags & 0x10) != 0;
         for (int layer = 0; layer < layers; layer++) {
            int underlayId = stream.readUnsignedByte((byte) -1);
            int overlayId = 0;
            int shapeData = 0;
            if (hasOverlay) {
               overlayId = stream.readUnsignedByte((byte) -1);
               shapeData = stream.readUnsignedByte((byte) -1);
            }
            int objectCount = 0;
            if (hasObjects) {
               objectCount = stream.readUnsignedByte((byte) -1);
            }
            if (layer == 0) {
               tileTypes[tileX + tileY * regionWidth] = (byte) underlayId;
               tileShapes[tileX + tileY * regionWidth] = (byte) overlayId;
               tileRotations[tileX + tileY * regionWidth] = (byte) shapeData;
               if (objectCount == 1) {
                  // A single object is boxed as an Integer, with its data byte in tileExtra.
                  tileObjectIds[tileX + tileY * regionWidth] = new Integer(stream.readSmartNullable1(-1948630027));
                  tileExtra[tileX + tileY * regionWidth] = stream.readByte(-749804770);
               } else if (objectCount > 1) {
                  int[] ids = new int[objectCount];
                  byte[] data = new byte[objectCount];
                  for (int i = 0; i < objectCount; i++) {
                     ids[i] = stream.readSmartNullable1(-2105370395);
                     data[i] = stream.readByte(206858248);
                  }
                  tileObjectIds[tileX + tileY * regionWidth] = new IndexedBytes(ids, data);
               }
            } else {
               int[] ids = null;
               byte[] data = null;
               if (objectCount > 0) {
                  ids = new int[objectCount];
                  data = new byte[objectCount];
                  for (int i = 0; i < objectCount; i++) {
                     ids[i] = stream.readSmartNullable1(-2110048837);
                     data[i] = stream.readByte(-1103472835);
                  }
               }
               // Region maps are created the first time a tile of that region and level is
               // decoded.
               if (overlayMaps[layer - 1][regionX - (cameraX >> 6)][regionY - (cameraY >> 6)] == null) {
                  overlayMaps[layer - 1][regionX - (cameraX >> 6)][regionY - (cameraY >> 6)] = new HashMap<>();
               }
               int key = ((tileX & 0x3f) << 8) + (tileY & 0x3f);
               SoundEffectData entry = new SoundEffectData(tileX & 0x3f, tileY & 0x3f, underlayId, overlayId, shapeData, ids, data);
               overlayMaps[layer - 1][regionX - (cameraX >> 6)][regionY - (cameraY >> 6)].put(key, entry);
            }
         }
      }
   }

   /**
    * Same record decoder as decodeAreaChunk; it consumes exactly the same bytes, so it keeps the
    * stream aligned in the same way.
    */
   static void decodeAreaChunkB(RenderDevice device, ByteStream stream, int regionX, int regionY, int tileX, int tileY, int[] underlayIds, int[] overlayIds) {
      int flags = stream.readUnsignedByte((byte) -1);
      if ((flags & 1) == 0) {
         boolean underlayOnly = (flags & 2) == 0;
         int paletteIndex = flags >> 2 & 0x3f;
         if (paletteIndex == 62) {
            return;
         }
         int id;
         if (paletteIndex == 63) {
            id = stream.readUnsignedByte((byte) -1);
         } else if (underlayOnly) {
            id = underlayIds[paletteIndex];
         } else {
            id = overlayIds[paletteIndex];
         }
         if (underlayOnly) {
            tileTypes[tileX + tileY * regionWidth] = (byte) id;
            tileShapes[tileX + tileY * regionWidth] = 0;
         } else {
            tileShapes[tileX + tileY * regionWidth] = (byte) id;
            tileRotations[tileX + tileY * regionWidth] = 0;
            tileTypes[tileX + tileY * regionWidth] = stream.readByte(885702268);
         }
      } else {
         int layers = (flags >> 1 & 3) + 1;
         boolean hasOverlay = (flags & 8) != 0;
         boolean hasObjects = (flags & 0x10) != 0;
         for (int layer = 0; layer < layers; layer++) {
            int underlayId = stream.readUnsignedByte((byte) -1);
            int overlayId = 0;
            int shapeData = 0;
            if (hasOverlay) {
               overlayId = stream.readUnsignedByte((byte) -1);
               shapeData = stream.readUnsignedByte((byte) -1);
            }
            int objectCount = 0;
            if (hasObjects) {
               objectCount = stream.readUnsignedByte((byte) -1);
            }
            if (layer == 0) {
               tileTypes[tileX + tileY * regionWidth] = (byte) underlayId;
               tileShapes[tileX + tileY * regionWidth] = (byte) overlayId;
               tileRotations[tileX + tileY * regionWidth] = (byte) shapeData;
               if (objectCount == 1) {
                  tileObjectIds[tileX + tileY * regionWidth] = new Integer(stream.readSmartNullable1(-1958311917));
                  tileExtra[tileX + tileY * regionWidth] = stream.readByte(803482192);
               } else if (objectCount > 1) {
                  int[] ids = new int[objectCount];
                  byte[] data = new byte[objectCount];
                  for (int i = 0; i < objectCount; i++) {
                     ids[i] = stream.readSmartNullable1(-1932743420);
                     data[i] = stream.readByte(-2009160430);
                  }
                  tileObjectIds[tileX + tileY * regionWidth] = new IndexedBytes(ids, data);
               }
            } else {
               int[] ids = null;
               byte[] data = null;
               if (objectCount > 0) {
                  ids = new int[objectCount];
                  data = new byte[objectCount];
                  for (int i = 0; i < objectCount; i++) {
                     ids[i] = stream.readSmartNullable1(-1893283692);
                     data[i] = stream.readByte(595416805);
                  }
               }
               if (overlayMaps[layer - 1][regionX - (cameraX >> 6)][regionY - (cameraY >> 6)] == null) {
                  overlayMaps[layer - 1][regionX - (cameraX >> 6)][regionY - (cameraY >> 6)] = new HashMap<>();
               }
               int key = ((tileX & 0x3f) << 8) + (tileY & 0x3f);
               SoundEffectData entry = new SoundEffectData(tileX & 0x3f, tileY & 0x3f, underlayId, overlayId, shapeData, ids, data);
               overlayMaps[layer - 1][regionX - (cameraX >> 6)][regionY - (cameraY >> 6)].put(key, entry);
            }
         }
      }
   }

   // Darkens a hidden 8x8 block, drawing borders towards visible neighbours.
   static void drawCornerBlend(int[] pixels, int left, int right, int bottom, int top, int width) {
      // Alpha for the shade blend is shadeColor's top byte; every sub-call gets alpha and 255 -
      // alpha.
      int alpha = settings.shadeColor * 1416726753 >> 24 & 0xff;
      int inverse = 255 - alpha;
      // Corners are handled one at a time only when some loaded neighbour lies north or south and
      // another lies east or west. Otherwise the whole block is shaded by one drawEdgeSegment call
      // with all four sides checked.
      if (neighborFlags[DIR_NORTH] && (neighborFlags[DIR_EAST] || neighborFlags[DIR_WEST]) || neighborFlags[DIR_SOUTH] && (neighborFlags[DIR_EAST] || neighborFlags[DIR_WEST])) {
         // Where both sides meeting at a corner are loaded, the corner is drawn as a cornerShapes
         // shape. Otherwise it is a cornerSize square shaded with borders on its own two sides,
         // plus a three-pixel nick when the diagonal neighbour is loaded.
         if (neighborFlags[DIR_NORTH] && neighborFlags[DIR_EAST]) {
            drawCornerShape(pixels, right - settings.cornerSize * 1397556817 + 1, top - settings.cornerSize * 1397556817 + 1, width, alpha, inverse, DIR_NORTH_EAST);
         } else {
            drawEdgeSegment(pixels, right - settings.cornerSize * 1397556817 + 1, right, top - settings.cornerSize * 1397556817 + 1, top, width, alpha, inverse, true, true,
                    false, false);
            if (neighborFlags[DIR_NORTH_EAST]) {
               // The nick is the corner pixel and its two neighbours along the block edges,
               // painted in border colour, marking a loaded diagonal block that touches this one
               // only at the corner.
               pixels[(width - top - 1) * width + right] = settings.borderColor * -1065073927;
               pixels[(width - top) * width + right] = settings.borderColor * -1065073927;
               pixels[(width - top - 1) * width + right - 1] = settings.borderColor * -1065073927;
            }
         }
         if (neighborFlags[DIR_SOUTH] && neighborFlags[DIR_EAST]) {
            drawCornerShape(pixels, right - settings.cornerSize * 1397556817 + 1, bottom, width, alpha, inverse, DIR_SOUTH_EAST);
         } else {
            drawEdgeSegment(pixels, right - settings.cornerSize * 1397556817 + 1, right, bottom, bottom + settings.cornerSize * 1397556817 - 1, width, alpha, inverse, false, true,
                    true, false);
            if (neighborFlags[DIR_SOUTH_EAST]) {
               pixels[(width - bottom - 1) * width + right] = settings.borderColor * -1065073927;
               pixels[(width - bottom - 2) * width + right] = settings.borderColor * -1065073927;
               pixels[(width - bottom - 1) * width + right - 1] = settings.borderColor * -1065073927;
            }
         }
         if (neighborFlags[DIR_SOUTH] && neighborFlags[DIR_WEST]) {
            drawCornerShape(pixels, left, bottom, width, alpha, inverse, DIR_SOUTH_WEST);
         } else {
            drawEdgeSegment(pixels, left, left + settings.cornerSize * 1397556817 - 1, bottom, bottom + settings.cornerSize * 1397556817 - 1, width, alpha, inverse, false, false, true,
                    true);
            if (neighborFlags[DIR_SOUTH_WEST]) {
               pixels[(width - bottom - 1) * width + left] = settings.borderColor * -1065073927;
               pixels[(width - bottom - 2) * width + left] = settings.borderColor * -1065073927;
               pixels[(width - bottom - 1) * width + left + 1] = settings.borderColor * -1065073927;
            }
         }
         if (neighborFlags[DIR_NORTH] && neighborFlags[DIR_WEST]) {
            drawCornerShape(pixels, left, top - settings.cornerSize * 1397556817 + 1, width, alpha, inverse, DIR_NORTH_WEST);
         } else {
            drawEdgeSegment(pixels, left, left + settings.cornerSize * 1397556817 - 1, top - settings.cornerSize * 1397556817 + 1, top, width, alpha, inverse, true, false, false,
                    true);
            if (neighborFlags[DIR_NORTH_WEST]) {
               pixels[(width - top - 1) * width + left] = settings.borderColor * -1065073927;
               pixels[(width - top) * width + left] = settings.borderColor * -1065073927;
               pixels[(width - top - 1) * width + left + 1] = settings.borderColor * -1065073927;
            }
         }
         // The middle strip between the left and right corner columns spans the full height, with
         // north and south borders checked. For a 16-pixel block from 0 to 15 with cornerSize 3,
         // it covers columns 3 to 12.
         if (left + settings.cornerSize * 1397556817 < right - settings.cornerSize * 1397556817) {
            drawEdgeSegment(pixels, left + settings.cornerSize * 1397556817, right - settings.cornerSize * 1397556817, bottom, top, width, alpha, inverse, true, false, true, false);
         }
         // The side strips between the top and bottom corners, checked for west and east borders,
         // are drawn only when bottom + cornerSize + 1 < top - cornerSize - 1. The 16-pixel
         // example gives 4 < 11, so rows 3 to 12 of columns 0 to 2 and 13 to 15 are shaded.
         if (bottom + settings.cornerSize * 1397556817 + 1 < top - settings.cornerSize * 1397556817 - 1) {
            drawEdgeSegment(pixels, left, left + settings.cornerSize * 1397556817 - 1, bottom + settings.cornerSize * 1397556817, top - settings.cornerSize * 1397556817, width, alpha, inverse,
                    false, false, false, true);
            drawEdgeSegment(pixels, right - settings.cornerSize * 1397556817 + 1, right, bottom + settings.cornerSize * 1397556817, top - settings.cornerSize * 1397556817, width, alpha, inverse,
                    false, true, false, false);
         }
         return;
      }
      // No corner rounding here: the whole block is shaded, with a border strip on each side whose
      // neighbour is loaded.
      drawEdgeSegment(pixels, left, right, bottom, top, width, alpha, inverse, true, true, true, true);
      // In this branch a nick is added for every loaded diagonal neighbour.
      if (neighborFlags[DIR_NORTH_EAST]) {
         pixels[(width - top - 1) * width + right] = settings.borderColor * -1065073927;
         pixels[(width - top) * width + right] = settings.borderColor * -1065073927;
         pixels[(width - top - 1) * width + right - 1] = settings.borderColor * -1065073927;
      }
      if (neighborFlags[DIR_SOUTH_EAST]) {
         pixels[(width - bottom - 1) * width + right] = settings.borderColor * -1065073927;
         pixels[(width - bottom - 2) * width + right] = settings.borderColor * -1065073927;
         pixels[(width - bottom - 1) * width + right - 1] = settings.borderColor * -1065073927;
      }
      if (neighborFlags[DIR_SOUTH_WEST]) {
         pixels[(width - bottom - 1) * width + left] = settings.borderColor * -1065073927;
         pixels[(width - bottom - 2) * width + left] = settings.borderColor * -1065073927;
         pixels[(width - bottom - 1) * width + left + 1] = settings.borderColor * -1065073927;
      }
      if (neighborFlags[DIR_NORTH_WEST]) {
         pixels[(width - top - 1) * width + left] = settings.borderColor * -1065073927;
         pixels[(width - top) * width + left] = settings.borderColor * -1065073927;
         pixels[(width - top - 1) * width + left + 1] = settings.borderColor * -1065073927;
      }
   }

   /**
    * The decoder that loadAreaTiles and its twins call for every tile record; it has the same
    * format and effects as decodeAreaChunk. tileX and tileY must be region-relative and in range,
    * and the palettes must be the ones read from the current file's header.
    */
   static void decodeAreaChunkC(RenderDevice device, ByteStream stream, int regionX, int regionY, int tileX, int tileY, int[] underlayIds, int[] overlayIds) {
      int flags = stream.readUnsignedByte((byte) -1);
      if ((flags & 1) == 0) {
         // In the short form, bit 1 clear indexes the underlay palette and bit 1 set indexes the
         // overlay palette.
         boolean underlayOnly = (flags & 2) == 0;
         // Bits 2-7 give the palette index: flags 0x0C has bits 0 and 1 clear and index 3, so the
         // tile's floor becomes underlayIds[3].
         int paletteIndex = flags >> 2 & 0x3f;
         // Index 62 marks a record with no data; the tile keeps the values it already had.
         if (paletteIndex == 62) {
            return;
         }
         int id;
         // Index 63 bypasses the palette, and the id follows as its own byte.
         if (paletteIndex == 63) {
            id = stream.readUnsignedByte((byte) -1);
         } else if (underlayOnly) {
            id = underlayIds[paletteIndex];
         } else {
            id = overlayIds[paletteIndex];
         }
         if (underlayOnly) {
            // A floor-only tile has its overlay cleared to 0, while its shape byte is left as it
            // was.
            tileTypes[tileX + tileY * regionWidth] = (byte) id;
            tileShapes[tileX + tileY * regionWidth] = 0;
         } else {
            tileShapes[tileX + tileY * regionWidth] = (byte) id;
            tileRotations[tileX + tileY * regionWidth] = 0;
            // The floor id of an overlay tile comes as a signed byte; the & 0xff reads in
            // smoothing keep ids above 127 whole.
            tileTypes[tileX + tileY * regionWidth] = stream.readByte(1277918946);
         }
      } else {
         // In the long form, flags 0x1B gives (0x1B >> 1 & 3) + 1 = 2 layers, with bit 3 (an
         // overlay id and shape byte per layer) and bit 4 (an object count per layer) both set.
         int layers = (flags >> 1 & 3) + 1;
         boolean hasOverlay = (flags & 8) != 0;
         boolean hasObjects = (flags & 0x10) != 0;
         for (int layer = 0; layer < layers; layer++) {
            int underlayId = stream.readUnsignedByte((byte) -1);
            int overlayId = 0;
            int shapeData = 0;
            if (hasOverlay) {
               overlayId = stream.readUnsignedByte((byte) -1);
               shapeData = stream.readUnsignedByte((byte) -1);
            }
            int objectCount = 0;
            if (hasObjects) {
               // Each object that follows is an id read with readSmartNullable1 and then one data
               // byte.
               objectCount = stream.readUnsignedByte((byte) -1);
            }
            // Layer 0 goes into the flat arrays; an object count of 0 leaves tileObjectIds as it
            // was.
            if (layer == 0) {
               tileTypes[tileX + tileY * regionWidth] = (byte) underlayId;
               tileShapes[tileX + tileY * regionWidth] = (byte) overlayId;
               tileRotations[tileX + tileY * regionWidth] = (byte) shapeData;
               if (objectCount == 1) {
                  // Exactly one object is stored as a boxed Integer with its data byte in
                  // tileExtra, which avoids an array pair for the most common case.
                  tileObjectIds[tileX + tileY * regionWidth] = new Integer(stream.readSmartNullable1(-1600604128));
                  tileExtra[tileX + tileY * regionWidth] = stream.readByte(-117528571);
               } else if (objectCount > 1) {
                  int[] ids = new int[objectCount];
                  byte[] data = new byte[objectCount];
                  for (int i = 0; i < objectCount; i++) {
                     ids[i] = stream.readSmartNullable1(-2002573974);
                     data[i] = stream.readByte(-1445188646);
                  }
                  tileObjectIds[tileX + tileY * regionWidth] = new IndexedBytes(ids, data);
               }
            } else {
               // Layers 1 to 3 go into overlayMaps[layer - 1], so the four-layer maximum fits the
               // three levels allocated.
               int[] ids = null;
               byte[] data = null;
               if (objectCount > 0) {
                  ids = new int[objectCount];
                  data = new byte[objectCount];
                  for (int i = 0; i < objectCount; i++) {
                     ids[i] = stream.readSmartNullable1(-1834760687);
                     data[i] = stream.readByte(-100422749);
                  }
               }
               // The region index is made relative with cameraX >> 6 and cameraY >> 6, matching
               // how the renderers index by chunk.
               if (overlayMaps[layer - 1][regionX - (cameraX >> 6)][regionY - (cameraY >> 6)] == null) {
                  overlayMaps[layer - 1][regionX - (cameraX >> 6)][regionY - (cameraY >> 6)] = new HashMap<>();
               }
               // Both the key and the stored position are the tile's position within its region,
               // taken with & 0x3f; tile 74 gives 10.
               int key = ((tileX & 0x3f) << 8) + (tileY & 0x3f);
               // The entry keeps the local x and y, the floor id, the overlay id, the shape byte
               // and the object arrays. loadAreaTiles later reads the floor id back from duration
               // and replaces it with the packed colour.
               SoundEffectData entry = new SoundEffectData(tileX & 0x3f, tileY & 0x3f, underlayId, overlayId, shapeData, ids, data);
               overlayMaps[layer - 1][regionX - (cameraX >> 6)][regionY - (cameraY >> 6)].put(key, entry);
            }
         }
      }
   }

   /**
    * Same border-and-shade pass as drawEdgeSegment.
    */
   static void drawEdgeSegmentC(int[] pixels, int left, int right, int bottom, int top, int width, int alpha, int inverse, boolean checkNorth, boolean checkEast, boolean checkSouth,
           boolean checkWest) {
      for (int x = left; x <= right; x++) {
         boolean eastBorder = checkEast ? neighborFlags[DIR_EAST] && right - x < settings.borderWidth * 1284071193 : false;
         boolean westBorder = checkWest ? neighborFlags[DIR_WEST] && x - left < settings.borderWidth * 1284071193 : false;
         for (int y = bottom; y <= top; y++) {
            if (!eastBorder && !westBorder) {
               boolean northBorder = checkNorth ? neighborFlags[DIR_NORTH] && top - y < settings.borderWidth * 1284071193 : false;
               boolean southBorder = checkSouth ? neighborFlags[DIR_SOUTH] && y - bottom < settings.borderWidth * 1284071193 : false;
               if (!northBorder && !southBorder) {
                  int color = pixels[(width - y - 1) * width + x];
                  if (color != lastShadeInput) {
                     lastShadeInput = color;
                     lastShadeOutput = 0xff000000 | ((settings.shadeColor * 1416726753 & 0xff00ff) * alpha + (color & 0xff00ff) * inverse & ~0xff00ff)
                             + ((settings.shadeColor * 1416726753 & 0xff00) * alpha + (color & 0xff00) * inverse & 0xff0000) >> 8;
                  }
                  pixels[(width - y - 1) * width + x] = lastShadeOutput;
               } else {
                  pixels[(width - y - 1) * width + x] = settings.borderColor * -1065073927;
               }
            } else {
               pixels[(width - y - 1) * width + x] = settings.borderColor * -1065073927;
            }
         }
      }
   }

   /**
    * Same marker collection as addIconMarkers.
    */
   static void addIconMarkersC() {
      int[] position = new int[3];
      for (int i = 0; i < iconList.count * -1569713529; i++) {
         if (currentArea.tryApply(iconList.keys[i] >> 28 & 3, iconList.keys[i] >> 14 & 0x3fff, iconList.keys[i] & 0x3fff, position, (byte) -45)) {
            ScriptOps3 marker = new ScriptOps3(iconList.values[i]);
            marker.height = (position[1] - cameraX) * -1846687301;
            marker.opacity = (position[2] - cameraY) * 1275064993;
            drawList.add(marker, 2059796123);
         }
      }
   }

   /**
    * Same sprite copy as drawObjectSprites, including the clipping and the skipping of transparent
    * pixels.
    */
   static void drawObjectSpritesB(RenderDevice device, int[] pixels, int size, int localX, int localY, int[] objectIds, byte[] objectData) {
      if (objectIds == null) {
         return;
      }
      for (int i = 0; i < objectIds.length; i++) {
         TileLocation def = itemDefLoader.get(objectIds[i], 871860147);
         int sceneId = def.mapSceneId * -322671487;
         if (sceneId != -1) {
            ObjectModel scene = modelLoader.get(sceneId, -1814801370);
            Sprite sprite = scene.getSprite(device, def.rotated ? objectData[i] >> 6 & 3 : 0, def.hasMirror ? def.mirrored : false, (byte) 84);
            int[] spritePixels = scene.getPixels(device, def.rotated ? objectData[i] >> 6 & 3 : 0, def.hasMirror ? def.mirrored : false, (byte) -46);
            if (sprite != null) {
               int spriteWidth = sprite.pixelWidth();
               int spriteHeight = sprite.pixelHeight();
               int drawWidth = size * spriteWidth / 64 >> 2;
               int drawHeight = size * spriteHeight / 64 >> 2;
               if (scene.fixedSize) {
                  int sizeX = def.sizeX * -1192167773;
                  int sizeY = def.sizeY * -377226553;
                  if ((objectData[i] >> 6 & 1) == 1) {
                     int swap = sizeX;
                     sizeX = sizeY;
                     sizeY = swap;
                  }
                  drawWidth = sizeX * size / 64;
                  drawHeight = sizeY * size / 64;
               }
               if (drawWidth != 0 && drawHeight != 0) {
                  int startX = localX * size / 64;
                  int startY = (64 - localY) * size / 64 - drawHeight + 1;
                  for (int dx = 0; dx < drawWidth; dx++) {
                     int px = dx + startX;
                     if (px >= 0) {
                        if (px >= size) {
                           break;
                        }
                        for (int dy = 0; dy < drawHeight; dy++) {
                           int py = dy + startY;
                           if (py >= 0) {
                              if (py >= size) {
                                 break;
                              }
                              int color = spritePixels[dx * spriteWidth / drawWidth + spriteWidth * (dy * spriteHeight / drawHeight)];
                              if ((color >> 24 & 0xff) != 0) {
                                 pixels[px + size * py] = color;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Same tile fill and wall drawing as fillTileWithOverlays.
    */
   static void drawTileWithOverlaysB(int[] pixels, int left, int right, int bottom, int top, int width, boolean drawWalls, int underlayColor, int overlayId, int shapeData, int[] objectIds, byte[] objectData, boolean opaque) {
      if (opaque || underlayColor != 0 || overlayId > 0) {
         if (overlayId == 0) {
            fillRect(pixels, left, right, bottom, top, width, underlayColor | 0xff000000);
         } else {
            int shape = shapeData & 0x3f;
            if (shape != 0 && blendSize != 0) {
               int blendMode = opaque ? 0 : 1;
               int rotatedShape = CacheNode.rotateFacing(shapeData >> 6 & 3, shape, (short) 6078);
               int tableIndex = GraphicsBackend.mapKeyCode(shape, -1328895024);
               blendPixelsWithMask(pixels, left, right, bottom, top, width, underlayColor, colorLookup[overlayId], blendTables[tableIndex - 1][rotatedShape], blendSize, blendMode);
            } else {
               int overlayColor = colorLookup[overlayId];
               if (opaque || overlayColor != 0) {
                  fillRect(pixels, left, right, bottom, top, width, overlayColor | 0xff000000);
               }
            }
         }
      }

      if (drawWalls && objectIds != null) {
         int spanWidth = right - left + 1;
         int spanHeight = top - bottom + 1;
         for (int i = 0; i < objectIds.length; i++) {
            int type = objectData[i] & 0x3f;
            if (type == ConfigSlot.TYPE_NONE.value * 2028886753 || type == ConfigSlot.TYPE_C.value * 2028886753 || type == ConfigSlot.TYPE_D.value * 2028886753
                    || type == ConfigSlot.TYPE_V.value * 2028886753) {
               TileLocation def = itemDefLoader.get(objectIds[i], 210464656);
               if (def.mapSceneId * -322671487 == -1) {
                  int color = -3355444;
                  if (def.actionCount * -321654739 == 1) {
                     color = -3407872;
                  }
                  int rotation = objectData[i] >> 6 & 3;
                  if (type == ConfigSlot.TYPE_NONE.value * 2028886753) {
                     if (rotation == 0) {
                        fillColumn(pixels, left, top, spanHeight, width, color);
                     } else if (rotation == 1) {
                        fillRowHorizontal(pixels, left, top, spanWidth, width, color);
                     } else if (rotation == 2) {
                        fillColumn(pixels, right, top, spanHeight, width, color);
                     } else {
                        fillRowHorizontal(pixels, left, bottom, spanWidth, width, color);
                     }
                  } else if (type == ConfigSlot.TYPE_C.value * 2028886753) {
                     if (rotation == 0) {
                        fillColumn(pixels, left, top, spanHeight, width, -1);
                        fillRowHorizontal(pixels, left, top, spanWidth, width, color);
                     } else if (rotation == 1) {
                        fillColumn(pixels, right, top, spanHeight, width, -1);
                        fillRowHorizontal(pixels, left, top, spanWidth, width, color);
                     } else if (rotation == 2) {
                        fillColumn(pixels, right, top, spanHeight, width, -1);
                        fillRowHorizontal(pixels, left, bottom, spanWidth, width, color);
                     } else {
                        fillColumn(pixels, left, top, spanHeight, width, -1);
                        fillRowHorizontal(pixels, left, bottom, spanWidth, width, color);
                     }
                  } else if (type == ConfigSlot.TYPE_D.value * 2028886753) {
                     if (rotation == 0) {
                        fillRowHorizontal(pixels, left, top, 1, width, color);
                     } else if (rotation == 1) {
                        fillRowHorizontal(pixels, right, top, 1, width, color);
                     } else if (rotation == 2) {
                        fillRowHorizontal(pixels, right, bottom, 1, width, color);
                     } else {
                        fillRowHorizontal(pixels, left, bottom, 1, width, color);
                     }
                  } else if (type == ConfigSlot.TYPE_V.value * 2028886753) {
                     if (rotation != 0 && rotation != 2) {
                        for (int k = 0; k < spanHeight; k++) {
                           fillRowHorizontal(pixels, left + k, top - k, 1, width, color);
                        }
                     } else {
                        for (int k = 0; k < spanHeight; k++) {
                           fillRowHorizontal(pixels, left + k, bottom + k, 1, width, color);
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Same viewport setup as setViewport.
    */
   static void setViewportD(int x1, int y1, int x2, int y2, int screenLeft, int screenTop, int screenRight, int screenBottom) {
      viewBaseX = x1 - cameraX;
      viewBaseY = y1 - cameraY;
      viewEndX = x2 - cameraX;
      viewEndY = y2 - cameraY;
      SceneMapRenderer.screenLeft = screenLeft;
      SceneMapRenderer.screenTop = screenTop;
      SceneMapRenderer.screenRight = screenRight;
      SceneMapRenderer.screenBottom = screenBottom;
   }

   /**
    * Same five-pass chunk render as renderChunk, caching under cacheKey.
    */
   static void renderChunkB(int chunkX, int chunkY, int size, int cacheKey, boolean drawWalls, boolean drawObjects, boolean ignoreVisibility, RenderDevice device) {
      int baseX = chunkX * 64;
      int baseY = chunkY * 64;
      if (pixelBuffer == null || pixelBuffer.length != size * size) {
         pixelBuffer = new int[size * size];
      }

      // Same masking rule as renderChunk: it applies only in the main area, and only when the
      // caller does not ignore visibility.
      boolean masked = smoothBlend && !ignoreVisibility;
      for (int x = 0; x < 64; x++) {
         int tileX = baseX + x;
         int left = x * size / 64;
         int right = (x + 1) * size / 64 - 1;
         if (right < left) {
            right = left;
         }

         for (int y = 0; y < 64; y++) {
            int tileY = baseY + y;
            boolean walls = drawWalls;
            if (masked && !isTileVisible(tileX, tileY)) {
               walls = false;
            }

            int index = tileX + tileY * regionWidth;
            int color = (tileColorRed[index] & 0xff) << 16 | tileOverlayIds[index] & 0xffff;
            if (color != 0) {
               color |= 0xff000000;
            }

            int overlayId = tileShapes[index] & 0xff;
            Object objects = tileObjectIds[index];
            int bottom = y * size / 64;
            int top = (y + 1) * size / 64 - 1;
            if (top < bottom) {
               top = bottom;
            }

            if (objects != null) {
               if (objects instanceof IndexedBytes) {
                  IndexedBytes multiple = (IndexedBytes) objects;
                  if (multiple != null) {
                     fillTileWithOverlays(pixelBuffer, left, right, bottom, top, size, walls, color, overlayId, tileRotations[index], multiple.indices, multiple.bytes, true);
                  }
               } else {
                  Integer single = (Integer) objects;
                  singleObjectId[0] = single;
                  spriteOpacity[0] = tileExtra[index];
                  fillTileWithOverlays(pixelBuffer, left, right, bottom, top, size, walls, color, overlayId, tileRotations[index], singleObjectId, spriteOpacity, true);
               }
            } else {
               fillTileWithOverlays(pixelBuffer, left, right, bottom, top, size, walls, color, overlayId, tileRotations[index], null, null, true);
            }
         }
      }

      if (drawObjects) {
         for (int x = 0; x < 64; x++) {
            int tileX = baseX + x;
            boolean leftEdge = x == 0 && tileX != 0;
            for (int y = 0; y < 64; y++) {
               int tileY = baseY + y;
               if (!masked || isTileVisible(tileX, tileY)) {
                  boolean bottomEdge = y == 0 && tileY != 0;
                  int index = tileX + tileY * regionWidth;
                  if (leftEdge && bottomEdge) {
                     drawOverlayEdge(device, pixelBuffer, size, -1, -1, tileX - 1, tileY - 1, index - 1 - regionWidth);
                  }
                  if (leftEdge) {
                     drawOverlayEdge(device, pixelBuffer, size, -1, y, tileX - 1, tileY, index - 1);
                  }
                  if (bottomEdge) {
                     drawOverlayEdge(device, pixelBuffer, size, x, -1, tileX, tileY - 1, index - regionWidth);
                  }
                  drawOverlayEdge(device, pixelBuffer, size, x, y, tileX, tileY, index);
               }
            }
         }
      }

      int regionX = chunkX * 64 / 64;
      int regionY = chunkY * 64 / 64;
      // Upper levels 0 to 2 are painted in order, so the highest level ends up on top.
      for (int level = 0; level < 3; level++) {
         for (int x = 0; x < 64; x++) {
            int tileX = baseX + x;
            int localX = tileX & 0x3f;
            int left = x * size / 64;
            int right = (x + 1) * size / 64 - 1;
            if (right < left) {
               right = left;
            }

            for (int y = 0; y < 64; y++) {
               int tileY = baseY + y;
               boolean walls = drawWalls;
               if (masked && !isTileVisible(tileX, tileY)) {
                  walls = false;
               }

               int localY = tileY & 0x3f;
               int bottom = y * size / 64;
               int top = (y + 1) * size / 64 - 1;
               if (top < bottom) {
                  top = bottom;
               }

               HashMap map = overlayMaps[level][regionX][regionY];
               if (map != null) {
                  SoundEffectData data = (SoundEffectData) map.get((localX << 8) + localY);
                  if (data != null) {
                     fillTileWithOverlays(pixelBuffer, left, right, bottom, top, size, walls, data.duration, data.sustainLevel & 0xff, data.releaseLevel, data.pitchTable, data.sampleData, false);
                  }
               }
            }
         }

         for (int x = 0; x < 64; x++) {
            int tileX = baseX + x;
            int localX = tileX & 0x3f;
            for (int y = 0; y < 64; y++) {
               int tileY = baseY + y;
               if (!masked || isTileVisible(tileX, tileY)) {
                  int localY = tileY & 0x3f;
                  HashMap map = overlayMaps[level][regionX][regionY];
                  if (map != null) {
                     SoundEffectData data = (SoundEffectData) map.get((localX << 8) + localY);
                     if (data != null) {
                        drawObjectSprites(device, pixelBuffer, size, x, y, data.pitchTable, data.sampleData);
                     }
                  }
               }
            }
         }
      }

      // Unloaded blocks are shaded last, covering all the passes before.
      if (masked) {
         int blocks = 8;
         for (int blockX = 0; blockX < blocks; blockX++) {
            int tileX = baseX + blockX * 8;
            int left = blockX * size / blocks;
            int right = (blockX + 1) * size / blocks - 1;
            for (int blockY = 0; blockY < blocks; blockY++) {
               int tileY = baseY + blockY * 8;
               if (!isTileVisible(tileX, tileY)) {
                  int bottom = blockY * size / blocks;
                  int top = (blockY + 1) * size / blocks - 1;
                  if (size < 64) {
                     tintPixels(pixelBuffer, left, right, bottom, top, size);
                  } else {
                     neighborFlags[DIR_NORTH] = isTileVisible(tileX, tileY + 8);
                     neighborFlags[DIR_NORTH_EAST] = isTileVisible(tileX + 8, tileY + 8);
                     neighborFlags[DIR_EAST] = isTileVisible(tileX + 8, tileY);
                     neighborFlags[DIR_SOUTH_EAST] = isTileVisible(tileX + 8, tileY - 8);
                     neighborFlags[DIR_SOUTH] = isTileVisible(tileX, tileY - 8);
                     neighborFlags[DIR_SOUTH_WEST] = isTileVisible(tileX - 8, tileY - 8);
                     neighborFlags[DIR_WEST] = isTileVisible(tileX - 8, tileY);
                     neighborFlags[DIR_NORTH_WEST] = isTileVisible(tileX - 8, tileY + 8);
                     drawCornerBlend(pixelBuffer, left, right, bottom, top, size);
                  }
               }
            }
         }
      }

      imageCache.put(device.createSprite(pixelBuffer, 0, size, size, size, true), cacheKey);
   }

   /**
    * Draws the tile grid with scales taken from the viewport, each (screen extent << 16) over the
    * view extent in tiles, with zero offsets. A screen 300 pixels high over 150 tiles gives yScale
    * (300 << 16) / 150 = 131072, which is 2.0. The view must be non-empty in both directions, or
    * the division fails.
    */
   static void drawTileGridWrapper(RenderDevice device, boolean drawWalls, boolean drawObjects, boolean ignoreVisibility, boolean fitToScreen) {
      int width = viewEndX - viewBaseX;
      int height = viewBaseY - viewEndY;
      drawTileGrid(device, drawWalls, drawObjects, (screenRight - screenLeft << 16) / width, (screenBottom - screenTop << 16) / height, 0, 0, ignoreVisibility, fitToScreen);
   }

   /** drawTileGridWrapper under the name that RangeSettingFour's first-commit lines call it by. */
   static void renderMinimap(RenderDevice device, boolean drawWalls, boolean drawObjects, boolean ignoreVisibility, boolean fitToScreen) {
      drawTileGridWrapper(device, drawWalls, drawObjects, ignoreVisibility, fitToScreen);
   }

   /**
    * Same chunk caching and drawing as drawTileGrid, rendering through renderChunk and filling
    * outside chunks through fillEmptyTile.
    */
   static void drawTileGridFull(RenderDevice device, boolean drawWalls, boolean drawObjects, int xScale, int yScale, int xOffset, int yOffset, boolean ignoreVisibility, boolean fitToScreen) {
      int width = viewEndX - viewBaseX;
      int height = viewBaseY - viewEndY;
      if (viewEndX < regionWidth) {
         width++;
      }
      if (viewBaseY < regionHeight) {
         height++;
      }
      int firstChunkX = viewBaseX / 64;
      int firstChunkY = viewEndY / 64;
      int lastChunkX = (viewBaseX + width) / 64;
      int lastChunkY = (viewEndY + height) / 64;
      int chunkSize;
      int drawSize;
      if (fitToScreen) {
         chunkSize = (screenRight - screenLeft) / ((viewEndX - viewBaseX) / 64);
         drawSize = chunkSize;
      } else {
         chunkSize = getBlendRadius();
         drawSize = (int) Math.ceil(64.0F * currentScale / 2.0F);
      }
      pendingChunks.clear();
      int cost = 0;
      int chunkCost = chunkSize * chunkSize;
      for (int chunkX = firstChunkX; chunkX <= lastChunkX; chunkX++) {
         for (int chunkY = firstChunkY; chunkY <= lastChunkY; chunkY++) {
            int key = (chunkX << 16) + chunkY;
            int cachedSize = getCachedTileId(key);
            if (cachedSize != chunkSize) {
               if (chunkX >= 0 && chunkX * 64 < regionWidth && chunkY >= 0 && chunkY * 64 < regionHeight) {
                  if (cachedSize == -1) {
                     renderChunk(chunkX, chunkY, chunkSize, key, drawWalls, drawObjects, ignoreVisibility, device);
                     cost += chunkCost;
                  } else {
                     pendingChunks.add(Integer.valueOf(key));
                  }
               } else {
                  fillEmptyTile(device, chunkX, chunkY, chunkSize, key);
               }
            }
         }
      }
      // re-render chunks cached at another size while the budget allows
      if (!pendingChunks.isEmpty() && cost < maxCacheCost) {
         Iterator iterator = pendingChunks.iterator();
         for (; cost < maxCacheCost && iterator.hasNext(); cost += chunkCost) {
            int key = (Integer) iterator.next();
            renderChunk(key >> 16 & 0xffff, key & 0xffff, chunkSize, key, drawWalls, drawObjects, ignoreVisibility, device);
         }
      }
      for (int chunkX = firstChunkX; chunkX <= lastChunkX; chunkX++) {
         int offsetX = chunkX * 64 - viewBaseX;
         int drawWidth = drawSize;
         int screenX = (xOffset + xScale * offsetX >> 16) + screenLeft;
         int nextScreenX = (xOffset + xScale * (offsetX + 64) >> 16) + screenLeft;
         if (screenX + drawWidth != nextScreenX) {
            drawWidth = nextScreenX - screenX;
         }
         for (int chunkY = firstChunkY; chunkY <= lastChunkY; chunkY++) {
            int offsetY = chunkY * 64 - viewEndY;
            int key = (chunkX << 16) + chunkY;
            int drawHeight = drawSize;
            int screenY = screenBottom - (yOffset + yScale * offsetY >> 16);
            int nextScreenY = screenBottom - (yOffset + yScale * (offsetY + 64) >> 16);
            if (screenY - drawHeight != nextScreenY) {
               drawHeight = screenY - nextScreenY;
            }
            int drawY = screenY - drawHeight;
            Sprite sprite = (Sprite) imageCache.get(key);
            if (sprite == null) {
               throw new RuntimeException();
            }
            if (sprite.width() == drawWidth && sprite.height() == drawHeight) {
               sprite.draw(screenX, drawY);
            } else {
               sprite.drawScaled(screenX, drawY, drawWidth, drawHeight);
            }
         }
      }
   }

   /**
    * Same shared flat sprite as fillEmptyTile, stored under the same key -1, so the two methods
    * reuse each other's sprite.
    */
   static void fillSolidTile(RenderDevice device, int chunkX, int chunkY, int size, int cacheKey) {
      Sprite sprite = (Sprite) imageCache.get(-1L);
      if (sprite == null || sprite.width() != size) {
         int color;
         if (currentArea.layer * 1953709473 != -1) {
            color = 0xff000000 | currentArea.layer * 1953709473;
         } else {
            color = -16777216;
         }
         if (pixelBuffer == null || pixelBuffer.length != size * size) {
            pixelBuffer = new int[size * size];
         }
         Arrays.fill(pixelBuffer, color);
         sprite = device.createSprite(pixelBuffer, 0, size, size, size, true);
         imageCache.put(sprite, -1L);
      }
      imageCache.put(sprite, cacheKey);
   }

   /**
    * Same scale derivation as drawTileGridWrapper.
    */
   static void drawTileGridWrapperB(RenderDevice device, boolean drawWalls, boolean drawObjects, boolean ignoreVisibility, boolean fitToScreen) {
      int width = viewEndX - viewBaseX;
      int height = viewBaseY - viewEndY;
      drawTileGrid(device, drawWalls, drawObjects, (screenRight - screenLeft << 16) / width, (screenBottom - screenTop << 16) / height, 0, 0, ignoreVisibility, fitToScreen);
   }

   /**
    * Same search as findAreaAt.
    */
   public static MapArea findAreaAtD(int x, int y) {
      for (MapArea area = (MapArea) areaCache.first(-1138459115); area != null; area = (MapArea) areaCache.next((byte) 5)) {
         if (area.solid && area.containsTile(x, y, (byte) -75)) {
            return area;
         }
      }
      return null;
   }

   /**
    * Same five-pass chunk render as renderChunk.
    */
   static void renderChunkC(int chunkX, int chunkY, int size, int cacheKey, boolean drawWalls, boolean drawObjects, boolean ignoreVisibility, RenderDevice device) {
      int baseX = chunkX * 64;
      int baseY = chunkY * 64;
      if (pixelBuffer == null || pixelBuffer.length != size * size) {
         pixelBuffer = new int[size * size];
      }

      boolean masked = smoothBlend && !ignoreVisibility;
      for (int x = 0; x < 64; x++) {
         int tileX = baseX + x;
         int left = x * size / 64;
         int right = (x + 1) * size / 64 - 1;
         if (right < left) {
            right = left;
         }

         for (int y = 0; y < 64; y++) {
            int tileY = baseY + y;
            boolean walls = drawWalls;
            if (masked && !isTileVisible(tileX, tileY)) {
               walls = false;
            }

            int index = tileX + tileY * regionWidth;
            int color = (tileColorRed[index] & 0xff) << 16 | tileOverlayIds[index] & 0xffff;
            if (color != 0) {
               color |= 0xff000000;
            }

            int overlayId = tileShapes[index] & 0xff;
            Object objects = tileObjectIds[index];
            int bottom = y * size / 64;
            int top = (y + 1) * size / 64 - 1;
            if (top < bottom) {
               top = bottom;
            }

            if (objects != null) {
               if (objects instanceof IndexedBytes) {
                  IndexedBytes multiple = (IndexedBytes) objects;
                  if (multiple != null) {
                     fillTileWithOverlays(pixelBuffer, left, right, bottom, top, size, walls, color, overlayId, tileRotations[index], multiple.indices, multiple.bytes, true);
                  }
               } else {
                  Integer single = (Integer) objects;
                  singleObjectId[0] = single;
                  spriteOpacity[0] = tileExtra[index];
                  fillTileWithOverlays(pixelBuffer, left, right, bottom, top, size, walls, color, overlayId, tileRotations[index], singleObjectId, spriteOpacity, true);
               }
            } else {
               fillTileWithOverlays(pixelBuffer, left, right, bottom, top, size, walls, color, overlayId, tileRotations[index], null, null, true);
            }
         }
      }

      if (drawObjects) {
         for (int x = 0; x < 64; x++) {
            int tileX = baseX + x;
            boolean leftEdge = x == 0 && tileX != 0;
            for (int y = 0; y < 64; y++) {
               int tileY = baseY + y;
               if (!masked || isTileVisible(tileX, tileY)) {
                  boolean bottomEdge = y == 0 && tileY != 0;
                  int index = tileX + tileY * regionWidth;
                  if (leftEdge && bottomEdge) {
                     drawOverlayEdge(device, pixelBuffer, size, -1, -1, tileX - 1, tileY - 1, index - 1 - regionWidth);
                  }
                  if (leftEdge) {
                     drawOverlayEdge(device, pixelBuffer, size, -1, y, tileX - 1, tileY, index - 1);
                  }
                  if (bottomEdge) {
                     drawOverlayEdge(device, pixelBuffer, size, x, -1, tileX, tileY - 1, index - regionWidth);
                  }
                  drawOverlayEdge(device, pixelBuffer, size, x, y, tileX, tileY, index);
               }
            }
         }
      }

      int regionX = chunkX * 64 / 64;
      int regionY = chunkY * 64 / 64;
      for (int level = 0; level < 3; level++) {
         for (int x = 0; x < 64; x++) {
            int tileX = baseX + x;
            int localX = tileX & 0x3f;
            int left = x * size / 64;
            int right = (x + 1) * size / 64 - 1;
            if (right < left) {
               right = left;
            }

            for (int y = 0; y < 64; y++) {
               int tileY = baseY + y;
               boolean walls = drawWalls;
               if (masked && !isTileVisible(tileX, tileY)) {
                  walls = false;
               }

               int localY = tileY & 0x3f;
               int bottom = y * size / 64;
               int top = (y + 1) * size / 64 - 1;
               if (top < bottom) {
                  top = bottom;
               }

               HashMap map = overlayMaps[level][regionX][regionY];
               if (map != null) {
                  SoundEffectData data = (SoundEffectData) map.get((localX << 8) + localY);
                  if (data != null) {
                     fillTileWithOverlays(pixelBuffer, left, right, bottom, top, size, walls, data.duration, data.sustainLevel & 0xff, data.releaseLevel, data.pitchTable, data.sampleData, false);
                  }
               }
            }
         }

         for (int x = 0; x < 64; x++) {
            int tileX = baseX + x;
            int localX = tileX & 0x3f;
            for (int y = 0; y < 64; y++) {
               int tileY = baseY + y;
               if (!masked || isTileVisible(tileX, tileY)) {
                  int localY = tileY & 0x3f;
                  HashMap map = overlayMaps[level][regionX][regionY];
                  if (map != null) {
                     SoundEffectData data = (SoundEffectData) map.get((localX << 8) + localY);
                     if (data != null) {
                        drawObjectSprites(device, pixelBuffer, size, x, y, data.pitchTable, data.sampleData);
                     }
                  }
               }
            }
         }
      }

      if (masked) {
         int blocks = 8;
         for (int blockX = 0; blockX < blocks; blockX++) {
            int tileX = baseX + blockX * 8;
            int left = blockX * size / blocks;
            int right = (blockX + 1) * size / blocks - 1;
            for (int blockY = 0; blockY < blocks; blockY++) {
               int tileY = baseY + blockY * 8;
               if (!isTileVisible(tileX, tileY)) {
                  int bottom = blockY * size / blocks;
                  int top = (blockY + 1) * size / blocks - 1;
                  if (size < 64) {
                     tintPixels(pixelBuffer, left, right, bottom, top, size);
                  } else {
                     neighborFlags[DIR_NORTH] = isTileVisible(tileX, tileY + 8);
                     neighborFlags[DIR_NORTH_EAST] = isTileVisible(tileX + 8, tileY + 8);
                     neighborFlags[DIR_EAST] = isTileVisible(tileX + 8, tileY);
                     neighborFlags[DIR_SOUTH_EAST] = isTileVisible(tileX + 8, tileY - 8);
                     neighborFlags[DIR_SOUTH] = isTileVisible(tileX, tileY - 8);
                     neighborFlags[DIR_SOUTH_WEST] = isTileVisible(tileX - 8, tileY - 8);
                     neighborFlags[DIR_WEST] = isTileVisible(tileX - 8, tileY);
                     neighborFlags[DIR_NORTH_WEST] = isTileVisible(tileX - 8, tileY + 8);
                     drawCornerBlend(pixelBuffer, left, right, bottom, top, size);
                  }
               }
            }
         }
      }

      imageCache.put(device.createSprite(pixelBuffer, 0, size, size, size, true), cacheKey);
   }

   /**
    * Same tile fill and wall drawing as fillTileWithOverlays.
    */
   static void drawTileWithOverlaysC(int[] pixels, int left, int right, int bottom, int top, int width, boolean drawWalls, int underlayColor, int overlayId, int shapeData, int[] objectIds, byte[] objectData, boolean opaque) {
      if (opaque || underlayColor != 0 || overlayId > 0) {
         if (overlayId == 0) {
            fillRect(pixels, left, right, bottom, top, width, underlayColor | 0xff000000);
         } else {
            int shape = shapeData & 0x3f;
            if (shape != 0 && blendSize != 0) {
               int blendMode = opaque ? 0 : 1;
               int rotatedShape = CacheNode.rotateFacing(shapeData >> 6 & 3, shape, (short) -27461);
               int tableIndex = GraphicsBackend.mapKeyCode(shape, 112863620);
               blendPixelsWithMask(pixels, left, right, bottom, top, width, underlayColor, colorLookup[overlayId], blendTables[tableIndex - 1][rotatedShape], blendSize, blendMode);
            } else {
               int overlayColor = colorLookup[overlayId];
               if (opaque || overlayColor != 0) {
                  fillRect(pixels, left, right, bottom, top, width, overlayColor | 0xff000000);
               }
            }
         }
      }

      if (drawWalls && objectIds != null) {
         int spanWidth = right - left + 1;
         int spanHeight = top - bottom + 1;
         for (int i = 0; i < objectIds.length; i++) {
            int type = objectData[i] & 0x3f;
            if (type == ConfigSlot.TYPE_NONE.value * 2028886753 || type == ConfigSlot.TYPE_C.value * 2028886753 || type == ConfigSlot.TYPE_D.value * 2028886753
                    || type == ConfigSlot.TYPE_V.value * 2028886753) {
               TileLocation def = itemDefLoader.get(objectIds[i], 1075771514);
               if (def.mapSceneId * -322671487 == -1) {
                  int color = -3355444;
                  if (def.actionCount * -321654739 == 1) {
                     color = -3407872;
                  }
                  int rotation = objectData[i] >> 6 & 3;
                  if (type == ConfigSlot.TYPE_NONE.value * 2028886753) {
                     if (rotation == 0) {
                        fillColumn(pixels, left, top, spanHeight, width, color);
                     } else if (rotation == 1) {
                        fillRowHorizontal(pixels, left, top, spanWidth, width, color);
                     } else if (rotation == 2) {
                        fillColumn(pixels, right, top, spanHeight, width, color);
                     } else {
                        fillRowHorizontal(pixels, left, bottom, spanWidth, width, color);
                     }
                  } else if (type == ConfigSlot.TYPE_C.value * 2028886753) {
                     if (rotation == 0) {
                        fillColumn(pixels, left, top, spanHeight, width, -1);
                        fillRowHorizontal(pixels, left, top, spanWidth, width, color);
                     } else if (rotation == 1) {
                        fillColumn(pixels, right, top, spanHeight, width, -1);
                        fillRowHorizontal(pixels, left, top, spanWidth, width, color);
                     } else if (rotation == 2) {
                        fillColumn(pixels, right, top, spanHeight, width, -1);
                        fillRowHorizontal(pixels, left, bottom, spanWidth, width, color);
                     } else {
                        fillColumn(pixels, left, top, spanHeight, width, -1);
                        fillRowHorizontal(pixels, left, bottom, spanWidth, width, color);
                     }
                  } else if (type == ConfigSlot.TYPE_D.value * 2028886753) {
                     if (rotation == 0) {
                        fillRowHorizontal(pixels, left, top, 1, width, color);
                     } else if (rotation == 1) {
                        fillRowHorizontal(pixels, right, top, 1, width, color);
                     } else if (rotation == 2) {
                        fillRowHorizontal(pixels, right, bottom, 1, width, color);
                     } else {
                        fillRowHorizontal(pixels, left, bottom, 1, width, color);
                     }
                  } else if (type == ConfigSlot.TYPE_V.value * 2028886753) {
                     if (rotation != 0 && rotation != 2) {
                        for (int k = 0; k < spanHeight; k++) {
                           fillRowHorizontal(pixels, left + k, top - k, 1, width, color);
                        }
                     } else {
                        for (int k = 0; k < spanHeight; k++) {
                           fillRowHorizontal(pixels, left + k, bottom + k, 1, width, color);
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Same marker collection as addIconMarkers.
    */
   static void addIconMarkersD() {
      int[] position = new int[3];
      for (int i = 0; i < iconList.count * -1569713529; i++) {
         if (currentArea.tryApply(iconList.keys[i] >> 28 & 3, iconList.keys[i] >> 14 & 0x3fff, iconList.keys[i] & 0x3fff, position, (byte) -109)) {
            ScriptOps3 marker = new ScriptOps3(iconList.values[i]);
            marker.height = (position[1] - cameraX) * -1846687301;
            marker.opacity = (position[2] - cameraY) * 1275064993;
            drawList.add(marker, 2059796123);
         }
      }
   }

   /**
    * Same polygon fill and outline as drawSprite.
    */
   static void drawSpriteB(RenderDevice device, ScriptOps3 object, ObjectDefinition4 def) {
      if (def.bounds != null) {
         int[] points = new int[def.bounds.length];
         for (int i = 0; i < points.length / 2; i++) {
            int x = def.bounds[i * 2] + object.height * 1955107699;
            int y = def.bounds[i * 2 + 1] + object.opacity * 510423393;
            points[i * 2] = screenLeft + (screenRight - screenLeft) * (x - viewBaseX) / (viewEndX - viewBaseX);
            points[i * 2 + 1] = screenBottom - (screenBottom - screenTop) * (y - viewEndY) / (viewBaseY - viewEndY);
         }
         PolygonRenderer.fill(device, points, def.lightingFlags * -1936483965);
         if (def.sizeFactor * -674915887 > 0) {
            for (int i = 0; i < points.length / 2 - 1; i++) {
               int x1 = points[i * 2];
               int y1 = points[i * 2 + 1];
               int x2 = points[(i + 1) * 2];
               int y2 = points[(i + 1) * 2 + 1];
               if (x2 < x1) {
                  int swapX = x1;
                  int swapY = y1;
                  x1 = x2;
                  y1 = y2;
                  x2 = swapX;
                  y2 = swapY;
               } else if (x2 == x1 && y2 < y1) {
                  int swapY = y1;
                  y1 = y2;
                  y2 = swapY;
               }
               device.drawThickLine(x1, y1, x2, y2, def.paramValues[def.lightData[i] & 0xff], 1, def.sizeFactor * -674915887, def.ambientFactor * 259834527,
                       def.offset * 1615666191);
            }
            int x1 = points[points.length - 2];
            int y1 = points[points.length - 1];
            int x2 = points[0];
            int y2 = points[1];
            if (x2 < x1) {
               int swapX = x1;
               int swapY = y1;
               x1 = x2;
               y1 = y2;
               x2 = swapX;
               y2 = swapY;
            } else if (x2 == x1 && y2 < y1) {
               int swapY = y1;
               y1 = y2;
               y2 = swapY;
            }
            device.drawThickLine(x1, y1, x2, y2, def.paramValues[def.lightData[def.lightData.length - 1] & 0xff], 1, def.sizeFactor * -674915887,
                    def.ambientFactor * 259834527, def.offset * 1615666191);
         } else {
            for (int i = 0; i < points.length / 2 - 1; i++) {
               device.drawLine(points[i * 2], points[i * 2 + 1], points[(i + 1) * 2], points[(i + 1) * 2 + 1], def.paramValues[def.lightData[i] & 0xff],
                       (byte) 2);
            }
            device.drawLine(points[points.length - 2], points[points.length - 1], points[0], points[1], def.paramValues[def.lightData[def.lightData.length - 1] & 0xff],
                    (byte) 2);
         }
      }
   }

   /**
    * Same sprite copy as drawObjectSprites.
    */
   static void drawObjectSpritesC(RenderDevice device, int[] pixels, int size, int localX, int localY, int[] objectIds, byte[] objectData) {
      if (objectIds == null) {
         return;
      }
      for (int i = 0; i < objectIds.length; i++) {
         TileLocation def = itemDefLoader.get(objectIds[i], 946437869);
         int sceneId = def.mapSceneId * -322671487;
         if (sceneId != -1) {
            ObjectModel scene = modelLoader.get(sceneId, -1289882536);
            Sprite sprite = scene.getSprite(device, def.rotated ? objectData[i] >> 6 & 3 : 0, def.hasMirror ? def.mirrored : false, (byte) 80);
            int[] spritePixels = scene.getPixels(device, def.rotated ? objectData[i] >> 6 & 3 : 0, def.hasMirror ? def.mirrored : false, (byte) -52);
            if (sprite != null) {
               int spriteWidth = sprite.pixelWidth();
               int spriteHeight = sprite.pixelHeight();
               int drawWidth = size * spriteWidth / 64 >> 2;
               int drawHeight = size * spriteHeight / 64 >> 2;
               if (scene.fixedSize) {
                  int sizeX = def.sizeX * -1192167773;
                  int sizeY = def.sizeY * -377226553;
                  if ((objectData[i] >> 6 & 1) == 1) {
                     int swap = sizeX;
                     sizeX = sizeY;
                     sizeY = swap;
                  }
                  drawWidth = sizeX * size / 64;
                  drawHeight = sizeY * size / 64;
               }
               if (drawWidth != 0 && drawHeight != 0) {
                  int startX = localX * size / 64;
                  int startY = (64 - localY) * size / 64 - drawHeight + 1;
                  for (int dx = 0; dx < drawWidth; dx++) {
                     int px = dx + startX;
                     if (px >= 0) {
                        if (px >= size) {
                           break;
                        }
                        for (int dy = 0; dy < drawHeight; dy++) {
                           int py = dy + startY;
                           if (py >= 0) {
                              if (py >= size) {
                                 break;
                              }
                              int color = spritePixels[dx * spriteWidth / drawWidth + spriteWidth * (dy * spriteHeight / drawHeight)];
                              if ((color >> 24 & 0xff) != 0) {
                                 pixels[px + size * py] = color;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Same marker positioning as drawMinimapObjects.
    */
   static NodeList drawMinimapObjectsB(RenderDevice device) {
      int width = viewEndX - viewBaseX;
      int height = viewBaseY - viewEndY;
      return drawObjectList(device, (screenRight - screenLeft << 16) / width, (screenBottom - screenTop << 16) / height, 0, 0);
   }

   /**
    * Same marker positioning as drawMinimapObjects.
    */
   static NodeList drawMinimapObjectsC(RenderDevice device) {
      int width = viewEndX - viewBaseX;
      int height = viewBaseY - viewEndY;
      return drawObjectList(device, (screenRight - screenLeft << 16) / width, (screenBottom - screenTop << 16) / height, 0, 0);
   }

   /**
    * Same marker positioning as drawMinimapObjects.
    */
   static NodeList drawMinimapObjectsD(RenderDevice device) {
      int width = viewEndX - viewBaseX;
      int height = viewBaseY - viewEndY;
      return drawObjectList(device, (screenRight - screenLeft << 16) / width, (screenBottom - screenTop << 16) / height, 0, 0);
   }

   /**
    * Same walk over drawList as drawObjectList.
    */
   static NodeList drawObjectListB(RenderDevice device, int xScale, int yScale, int xOffset, int yOffset) {
      for (ScriptOps3 object = (ScriptOps3) drawList.pollFirstNode((byte) 45); object != null; object = (ScriptOps3) drawList.pollNext((byte) 102)) {
         updateSpriteScreenPos(device, object, xScale, yScale, xOffset, yOffset);
      }
      return drawList;
   }

   /**
    * Same walk over drawList as drawObjectList.
    */
   static NodeList drawObjectListC(RenderDevice device, int xScale, int yScale, int xOffset, int yOffset) {
      for (ScriptOps3 object = (ScriptOps3) drawList.pollFirstNode((byte) 45); object != null; object = (ScriptOps3) drawList.pollNext((byte) 42)) {
         updateSpriteScreenPos(device, object, xScale, yScale, xOffset, yOffset);
      }
      return drawList;
   }

   /**
    * Same walk over drawList as drawObjectList.
    */
   static NodeList drawObjectListD(RenderDevice device, int xScale, int yScale, int xOffset, int yOffset) {
      for (ScriptOps3 object = (ScriptOps3) drawList.pollFirstNode((byte) 45); object != null; object = (ScriptOps3) drawList.pollNext((byte) 16)) {
         updateSpriteScreenPos(device, object, xScale, yScale, xOffset, yOffset);
      }
      return drawList;
   }

   /**
    * The rectangle fill that fillTileWithOverlays and its twins use: inclusive on all sides, with
    * y counting up from the bottom and stored at row width - y - 1. With width 32, columns 2 to 3
    * by rows 0 to 1 write indexes 994, 962, 995 and 963.
    */
   static void fillRect(int[] pixels, int left, int right, int bottom, int top, int width, int color) {
      for (int x = left; x <= right; x++) {
         for (int y = bottom; y <= top; y++) {
            pixels[(width - y - 1) * width + x] = color;
         }
      }
   }

   /**
    * Same block lookup as isTileVisible.
    */
   static boolean isTileVisibleC(int x, int y) {
      int blockX = x >> 3;
      int blockY = y >> 3;
      if (blockX >= 0 && blockY >= 0 && blockX < tileVisibility.length && blockY < tileVisibility[blockX].length) {
         return tileVisibility[blockX][blockY];
      }
      return false;
   }

   /** findAreasAt under the name that the area script op (ResourceType.pushContainsItem) calls. */
   public static NodeLinkedList collectAreasAt(int x, int y) {
      return findAreasAt(x, y);
   }

   /**
    * Collects every solid area in areaCache that contains tile (x, y), in the cache's iteration
    * order. When none match, the new list is returned empty.
    */
   public static NodeLinkedList findAreasAt(int x, int y) {
      NodeLinkedList areas = new NodeLinkedList();
      for (MapArea area = (MapArea) areaCache.first(-1173713573); area != null; area = (MapArea) areaCache.next((byte) 52)) {
         if (area.solid && area.containsTile(x, y, (byte) 91)) {
            areas.add(area, -1762120639);
         }
      }
      return areas;
   }

   /**
    * Same value as getBlendRadius: (int)(64 * targetScale / 2).
    */
   static int computeBlendRadius() {
      return (int) (64.0F * targetScale / 2.0F);
   }

   /**
    * Same lookup as getAreaById.
    */
   public static MapArea getAreaByIdB(int areaId) {
      return (MapArea) areaCache.get(areaId);
   }

   /**
    * Same rectangle fill as fillRect.
    */
   static void fillRectC(int[] pixels, int left, int right, int bottom, int top, int width, int color) {
      for (int x = left; x <= right; x++) {
         for (int y = bottom; y <= top; y++) {
            pixels[(width - y - 1) * width + x] = color;
         }
      }
   }

   /**
    * Same id-based selection as selectAreaById.
    */
   static void selectAreaByIdD(int areaId) {
      MapArea area = (MapArea) areaCache.get(areaId);
      if (area != null && area != currentArea) {
         currentArea = area;
         smoothBlend = currentArea.id * 902381231 == settings.mainAreaId * 1155725733;
      }
   }

   /**
    * Same rectangle fill as fillRect.
    */
   static void fillRectD(int[] pixels, int left, int right, int bottom, int top, int width, int color) {
      for (int x = left; x <= right; x++) {
         for (int y = bottom; y <= top; y++) {
            pixels[(width - y - 1) * width + x] = color;
         }
      }
   }

   /**
    * Same rectangle fill as fillRect.
    */
   static void fillRectE(int[] pixels, int left, int right, int bottom, int top, int width, int color) {
      for (int x = left; x <= right; x++) {
         for (int y = bottom; y <= top; y++) {
            pixels[(width - y - 1) * width + x] = color;
         }
      }
   }

   /**
    * Same hidden-block shading as drawCornerBlend; it reads neighborFlags, so the flags must be
    * filled for the block first.
    */
   static void drawCornerBlendB(int[] pixels, int left, int right, int bottom, int top, int width) {
      int alpha = settings.shadeColor * 1416726753 >> 24 & 0xff;
      int inverse = 255 - alpha;
      if (neighborFlags[DIR_NORTH] && (neighborFlags[DIR_EAST] || neighborFlags[DIR_WEST]) || neighborFlags[DIR_SOUTH] && (neighborFlags[DIR_EAST] || neighborFlags[DIR_WEST])) {
         if (neighborFlags[DIR_NORTH] && neighborFlags[DIR_EAST]) {
            drawCornerShape(pixels, right - settings.cornerSize * 1397556817 + 1, top - settings.cornerSize * 1397556817 + 1, width, alpha, inverse, DIR_NORTH_EAST);
         } else {
            drawEdgeSegment(pixels, right - settings.cornerSize * 1397556817 + 1, right, top - settings.cornerSize * 1397556817 + 1, top, width, alpha, inverse, true, true,
                    false, false);
            if (neighborFlags[DIR_NORTH_EAST]) {
               pixels[(width - top - 1) * width + right] = settings.borderColor * -1065073927;
               pixels[(width - top) * width + right] = settings.borderColor * -1065073927;
               pixels[(width - top - 1) * width + right - 1] = settings.borderColor * -1065073927;
            }
         }
         if (neighborFlags[DIR_SOUTH] && neighborFlags[DIR_EAST]) {
            drawCornerShape(pixels, right - settings.cornerSize * 1397556817 + 1, bottom, width, alpha, inverse, DIR_SOUTH_EAST);
         } else {
            drawEdgeSegment(pixels, right - settings.cornerSize * 1397556817 + 1, right, bottom, bottom + settings.cornerSize * 1397556817 - 1, width, alpha, inverse, false, true,
                    true, false);
            if (neighborFlags[DIR_SOUTH_EAST]) {
               pixels[(width - bottom - 1) * width + right] = settings.borderColor * -1065073927;
               pixels[(width - bottom - 2) * width + right] = settings.borderColor * -1065073927;
               pixels[(width - bottom - 1) * width + right - 1] = settings.borderColor * -1065073927;
            }
         }
         if (neighborFlags[DIR_SOUTH] && neighborFlags[DIR_WEST]) {
            drawCornerShape(pixels, left, bottom, width, alpha, inverse, DIR_SOUTH_WEST);
         } else {
            drawEdgeSegment(pixels, left, left + settings.cornerSize * 1397556817 - 1, bottom, bottom + settings.cornerSize * 1397556817 - 1, width, alpha, inverse, false, false, true,
                    true);
            if (neighborFlags[DIR_SOUTH_WEST]) {
               pixels[(width - bottom - 1) * width + left] = settings.borderColor * -1065073927;
               pixels[(width - bottom - 2) * width + left] = settings.borderColor * -1065073927;
               pixels[(width - bottom - 1) * width + left + 1] = settings.borderColor * -1065073927;
            }
         }
         if (neighborFlags[DIR_NORTH] && neighborFlags[DIR_WEST]) {
            drawCornerShape(pixels, left, top - settings.cornerSize * 1397556817 + 1, width, alpha, inverse, DIR_NORTH_WEST);
         } else {
            drawEdgeSegment(pixels, left, left + settings.cornerSize * 1397556817 - 1, top - settings.cornerSize * 1397556817 + 1, top, width, alpha, inverse, true, false, false,
                    true);
            if (neighborFlags[DIR_NORTH_WEST]) {
               pixels[(width - top - 1) * width + left] = settings.borderColor * -1065073927;
               pixels[(width - top) * width + left] = settings.borderColor * -1065073927;
               pixels[(width - top - 1) * width + left + 1] = settings.borderColor * -1065073927;
            }
         }
         if (left + settings.cornerSize * 1397556817 < right - settings.cornerSize * 1397556817) {
            drawEdgeSegment(pixels, left + settings.cornerSize * 1397556817, right - settings.cornerSize * 1397556817, bottom, top, width, alpha, inverse, true, false, true, false);
         }
         if (bottom + settings.cornerSize * 1397556817 + 1 < top - settings.cornerSize * 1397556817 - 1) {
            drawEdgeSegment(pixels, left, left + settings.cornerSize * 1397556817 - 1, bottom + settings.cornerSize * 1397556817, top - settings.cornerSize * 1397556817, width, alpha, inverse,
                    false, false, false, true);
            drawEdgeSegment(pixels, right - settings.cornerSize * 1397556817 + 1, right, bottom + settings.cornerSize * 1397556817, top - settings.cornerSize * 1397556817, width, alpha, inverse,
                    false, true, false, false);
         }
         return;
      }
      drawEdgeSegment(pixels, left, right, bottom, top, width, alpha, inverse, true, true, true, true);
      if (neighborFlags[DIR_NORTH_EAST]) {
         pixels[(width - top - 1) * width + right] = settings.borderColor * -1065073927;
         pixels[(width - top) * width + right] = settings.borderColor * -1065073927;
         pixels[(width - top - 1) * width + right - 1] = settings.borderColor * -1065073927;
      }
      if (neighborFlags[DIR_SOUTH_EAST]) {
         pixels[(width - bottom - 1) * width + right] = settings.borderColor * -1065073927;
         pixels[(width - bottom - 2) * width + right] = settings.borderColor * -1065073927;
         pixels[(width - bottom - 1) * width + right - 1] = settings.borderColor * -1065073927;
      }
      if (neighborFlags[DIR_SOUTH_WEST]) {
         pixels[(width - bottom - 1) * width + left] = settings.borderColor * -1065073927;
         pixels[(width - bottom - 2) * width + left] = settings.borderColor * -1065073927;
         pixels[(width - bottom - 1) * width + left + 1] = settings.borderColor * -1065073927;
      }
      if (neighborFlags[DIR_NORTH_WEST]) {
         pixels[(width - top - 1) * width + left] = settings.borderColor * -1065073927;
         pixels[(width - top) * width + left] = settings.borderColor * -1065073927;
         pixels[(width - top - 1) * width + left + 1] = settings.borderColor * -1065073927;
      }
   }

   /**
    * Same hidden-block shading as drawCornerBlend.
    */
   static void drawCornerBlendC(int[] pixels, int left, int right, int bottom, int top, int width) {
      int alpha = settings.shadeColor * 1416726753 >> 24 & 0xff;
      int inverse = 255 - alpha;
      if (neighborFlags[DIR_NORTH] && (neighborFlags[DIR_EAST] || neighborFlags[DIR_WEST]) || neighborFlags[DIR_SOUTH] && (neighborFlags[DIR_EAST] || neighborFlags[DIR_WEST])) {
         if (neighborFlags[DIR_NORTH] && neighborFlags[DIR_EAST]) {
            drawCornerShape(pixels, right - settings.cornerSize * 1397556817 + 1, top - settings.cornerSize * 1397556817 + 1, width, alpha, inverse, DIR_NORTH_EAST);
         } else {
            drawEdgeSegment(pixels, right - settings.cornerSize * 1397556817 + 1, right, top - settings.cornerSize * 1397556817 + 1, top, width, alpha, inverse, true, true,
                    false, false);
            if (neighborFlags[DIR_NORTH_EAST]) {
               pixels[(width - top - 1) * width + right] = settings.borderColor * -1065073927;
               pixels[(width - top) * width + right] = settings.borderColor * -1065073927;
               pixels[(width - top - 1) * width + right - 1] = settings.borderColor * -1065073927;
            }
         }
         if (neighborFlags[DIR_SOUTH] && neighborFlags[DIR_EAST]) {
            drawCornerShape(pixels, right - settings.cornerSize * 1397556817 + 1, bottom, width, alpha, inverse, DIR_SOUTH_EAST);
         } else {
            drawEdgeSegment(pixels, right - settings.cornerSize * 1397556817 + 1, right, bottom, bottom + settings.cornerSize * 1397556817 - 1, width, alpha, inverse, false, true,
                    true, false);
            if (neighborFlags[DIR_SOUTH_EAST]) {
               pixels[(width - bottom - 1) * width + right] = settings.borderColor * -1065073927;
               pixels[(width - bottom - 2) * width + right] = settings.borderColor * -1065073927;
               pixels[(width - bottom - 1) * width + right - 1] = settings.borderColor * -1065073927;
            }
         }
         if (neighborFlags[DIR_SOUTH] && neighborFlags[DIR_WEST]) {
            drawCornerShape(pixels, left, bottom, width, alpha, inverse, DIR_SOUTH_WEST);
         } else {
            drawEdgeSegment(pixels, left, left + settings.cornerSize * 1397556817 - 1, bottom, bottom + settings.cornerSize * 1397556817 - 1, width, alpha, inverse, false, false, true,
                    true);
            if (neighborFlags[DIR_SOUTH_WEST]) {
               pixels[(width - bottom - 1) * width + left] = settings.borderColor * -1065073927;
               pixels[(width - bottom - 2) * width + left] = settings.borderColor * -1065073927;
               pixels[(width - bottom - 1) * width + left + 1] = settings.borderColor * -1065073927;
            }
         }
         if (neighborFlags[DIR_NORTH] && neighborFlags[DIR_WEST]) {
            drawCornerShape(pixels, left, top - settings.cornerSize * 1397556817 + 1, width, alpha, inverse, DIR_NORTH_WEST);
         } else {
            drawEdgeSegment(pixels, left, left + settings.cornerSize * 1397556817 - 1, top - settings.cornerSize * 1397556817 + 1, top, width, alpha, inverse, true, false, false,
                    true);
            if (neighborFlags[DIR_NORTH_WEST]) {
               pixels[(width - top - 1) * width + left] = settings.borderColor * -1065073927;
               pixels[(width - top) * width + left] = settings.borderColor * -1065073927;
               pixels[(width - top - 1) * width + left + 1] = settings.borderColor * -1065073927;
            }
         }
         if (left + settings.cornerSize * 1397556817 < right - settings.cornerSize * 1397556817) {
            drawEdgeSegment(pixels, left + settings.cornerSize * 1397556817, right - settings.cornerSize * 1397556817, bottom, top, width, alpha, inverse, true, false, true, false);
         }
         if (bottom + settings.cornerSize * 1397556817 + 1 < top - settings.cornerSize * 1397556817 - 1) {
            drawEdgeSegment(pixels, left, left + settings.cornerSize * 1397556817 - 1, bottom + settings.cornerSize * 1397556817, top - settings.cornerSize * 1397556817, width, alpha, inverse,
                    false, false, false, true);
            drawEdgeSegment(pixels, right - settings.cornerSize * 1397556817 + 1, right, bottom + settings.cornerSize * 1397556817, top - settings.cornerSize * 1397556817, width, alpha, inverse,
                    false, true, false, false);
         }
         return;
      }
      drawEdgeSegment(pixels, left, right, bottom, top, width, alpha, inverse, true, true, true, true);
      if (neighborFlags[DIR_NORTH_EAST]) {
         pixels[(width - top - 1) * width + right] = settings.borderColor * -1065073927;
         pixels[(width - top) * width + right] = settings.borderColor * -1065073927;
         pixels[(width - top - 1) * width + right - 1] = settings.borderColor * -1065073927;
      }
      if (neighborFlags[DIR_SOUTH_EAST]) {
         pixels[(width - bottom - 1) * width + right] = settings.borderColor * -1065073927;
         pixels[(width - bottom - 2) * width + right] = settings.borderColor * -1065073927;
         pixels[(width - bottom - 1) * width + right - 1] = settings.borderColor * -1065073927;
      }
      if (neighborFlags[DIR_SOUTH_WEST]) {
         pixels[(width - bottom - 1) * width + left] = settings.borderColor * -1065073927;
         pixels[(width - bottom - 2) * width + left] = settings.borderColor * -1065073927;
         pixels[(width - bottom - 1) * width + left + 1] = settings.borderColor * -1065073927;
      }
      if (neighborFlags[DIR_NORTH_WEST]) {
         pixels[(width - top - 1) * width + left] = settings.borderColor * -1065073927;
         pixels[(width - top) * width + left] = settings.borderColor * -1065073927;
         pixels[(width - top - 1) * width + left + 1] = settings.borderColor * -1065073927;
      }
   }

   /**
    * Same flat shading as tintPixels, sharing its one-entry blend cache.
    */
   static void tintPixelsB(int[] pixels, int left, int right, int bottom, int top, int width) {
      int alpha = settings.shadeColor * 1416726753 >> 24 & 0xff;
      int inverse = 255 - alpha;
      for (int x = left; x <= right; x++) {
         for (int y = bottom; y <= top; y++) {
            int color = pixels[(width - y - 1) * width + x];
            if (color != lastShadeInput) {
               lastShadeInput = color;
               lastShadeOutput = 0xff000000 | ((settings.shadeColor * 1416726753 & 0xff00ff) * alpha + (color & 0xff00ff) * inverse & ~0xff00ff)
                       + ((settings.shadeColor * 1416726753 & 0xff00) * alpha + (color & 0xff00) * inverse & 0xff0000) >> 8;
            }
            pixels[(width - y - 1) * width + x] = lastShadeOutput;
         }
      }
   }

   /**
    * Same marker collection as addIconMarkers.
    */
   static void addIconMarkersE() {
      int[] position = new int[3];
      for (int i = 0; i < iconList.count * -1569713529; i++) {
         if (currentArea.tryApply(iconList.keys[i] >> 28 & 3, iconList.keys[i] >> 14 & 0x3fff, iconList.keys[i] & 0x3fff, position, (byte) -47)) {
            ScriptOps3 marker = new ScriptOps3(iconList.values[i]);
            marker.height = (position[1] - cameraX) * -1846687301;
            marker.opacity = (position[2] - cameraY) * 1275064993;
            drawList.add(marker, 2059796123);
         }
      }
   }

   // Averages the floor colours over an 11x11 window around each tile.
   static void smoothOverlayColorsB(byte[] floorIds, byte[] colorHigh, short[] colorLow, int hueOffset, int lightOffset) {
      // loadAreaTiles calls this for each upper level and then for the base layer. It writes only
      // tiles whose window holds a tile with a floor, into arrays that all of those calls share.
      int[] encodedHueSum = new int[regionHeight];
      int[] saturationSum = new int[regionHeight];
      int[] hueSum = new int[regionHeight];
      int[] lightnessSum = new int[regionHeight];
      int[] countSum = new int[regionHeight];
      // Two-pass box average: the column sums per row are slid along x here, and each finished
      // column is then slid along y below, so every tile costs a fixed number of adds whatever the
      // window size.
      for (int x = -5; x < regionWidth; x++) {
         int addX = x + 5;
         int removeX = x - 5;
         for (int y = 0; y < regionHeight; y++) {
            if (addX < regionWidth) {
               int id = floorIds[addX + y * regionWidth] & 0xff;
               if (id > 0) {
                  // overlayDefs is indexed by floor id - 1, since ids start at 1 and 0 means no
                  // floor.
                  WidgetRenderer2 floor = overlayDefs.get(id - 1, 1932462478);
                  encodedHueSum[y] += floor.encodedHue * -432179671;
                  saturationSum[y] += floor.saturation * -805454367;
                  hueSum[y] += floor.hue * 632310709;
                  lightnessSum[y] += floor.lightness * 1523315323;
                  countSum[y]++;
               }
            }
            if (removeX >= 0) {
               int id = floorIds[removeX + y * regionWidth] & 0xff;
               if (id > 0) {
                  WidgetRenderer2 floor = overlayDefs.get(id - 1, -1101836343);
                  encodedHueSum[y] -= floor.encodedHue * -432179671;
                  saturationSum[y] -= floor.saturation * -805454367;
                  hueSum[y] -= floor.hue * 632310709;
                  lightnessSum[y] -= floor.lightness * 1523315323;
                  countSum[y]--;
               }
            }
         }

         if (x >= 0) {
            int encodedHue = 0;
            int saturation = 0;
            int hue = 0;
            int lightness = 0;
            int count = 0;
            for (int y = -5; y < regionHeight; y++) {
               int addY = y + 5;
               if (addY < regionHeight) {
                  encodedHue += encodedHueSum[addY];
                  saturation += saturationSum[addY];
                  hue += hueSum[addY];
                  lightness += lightnessSum[addY];
                  count += countSum[addY];
               }
               int removeY = y - 5;
               if (removeY >= 0) {
                  encodedHue -= encodedHueSum[removeY];
                  saturation -= saturationSum[removeY];
                  hue -= hueSum[removeY];
                  lightness -= lightnessSum[removeY];
                  count -= countSum[removeY];
               }
               if (y >= 0 && count > 0) {
                  // A tile without a floor of its own gets colour 0 even when its neighbours have
                  // floors, so floors blend into each other but never into empty tiles.
                  if ((floorIds[x + y * regionWidth] & 0xff) == 0) {
                     int index = x + y * regionWidth;
                     colorHigh[index] = 0;
                     colorLow[index] = 0;
                  } else {
                     // count is above 0 here, so the divisions by count are defined; the lightness
                     // sum still needs its own zero test.
                     int hsl = lightness == 0 ? 0 : RenderUtils.computeColorIndex(encodedHue * 256 / lightness, saturation / count, hue / count, -1290433580);
                     int light = (hsl & 0x7f) + lightOffset;
                     if (light < 0) {
                        light = 0;
                     } else if (light > 127) {
                        light = 127;
                     }
                     // Same field layout as in computeTileColor: the hue bits move with hueOffset,
                     // the saturation bits stay, and lightness is offset and clamped.
                     int adjusted = (hsl + hueOffset & 0xfc00) + (hsl & 0x380) + light;
                     int index = x + y * regionWidth;
                     int rgb = TimeUtil.colorPalette[Alignment.packHsl(GlobalStore.computeShadedColor(adjusted, 96, (byte) 0), -369833655) & 0xffff];
                     // The split matches how the renderers rebuild the colour: (colorHigh & 0xff)
                     // << 16 | colorLow & 0xffff.
                     colorHigh[index] = (byte) (rgb >> 16 & 0xff);
                     colorLow[index] = (short) (rgb & 0xffff);
                  }
               }
            }
         }
      }
   }

   /**
    * Same corner painting as drawCornerShape.
    */
   static void drawCornerShapeB(int[] pixels, int left, int bottom, int width, int alpha, int inverse, int corner) {
      for (int x = 0; x < settings.cornerSize * 1397556817; x++) {
         int shapeX = x;
         if (corner == DIR_NORTH_EAST || corner == DIR_SOUTH_EAST) {
            shapeX = settings.cornerSize * 1397556817 - x - 1;
         }
         for (int y = 0; y < settings.cornerSize * 1397556817; y++) {
            int shapeY = y;
            if (corner == DIR_SOUTH_EAST || corner == DIR_SOUTH_WEST) {
               shapeY = settings.cornerSize * 1397556817 - y - 1;
            }
            int value = cornerShapes[shapeX][shapeY];
            if (value != 0) {
               if (value == 1) {
                  int color = pixels[(width - bottom - y - 1) * width + left + x];
                  if (color != lastShadeInput) {
                     lastShadeInput = color;
                     lastShadeOutput = 0xff000000 | ((settings.shadeColor * 1416726753 & 0xff00ff) * alpha + (color & 0xff00ff) * inverse & ~0xff00ff)
                             + ((settings.shadeColor * 1416726753 & 0xff00) * alpha + (color & 0xff00) * inverse & 0xff0000) >> 8;
                  }
                  pixels[(width - bottom - y - 1) * width + left + x] = lastShadeOutput;
               } else if (value == 2) {
                  pixels[(width - bottom - y - 1) * width + left + x] = settings.borderColor * -1065073927;
               }
            }
         }
      }
   }

   /**
    * Same corner painting as drawCornerShape.
    */
   static void drawCornerShapeC(int[] pixels, int left, int bottom, int width, int alpha, int inverse, int corner) {
      for (int x = 0; x < settings.cornerSize * 1397556817; x++) {
         int shapeX = x;
         if (corner == DIR_NORTH_EAST || corner == DIR_SOUTH_EAST) {
            shapeX = settings.cornerSize * 1397556817 - x - 1;
         }
         for (int y = 0; y < settings.cornerSize * 1397556817; y++) {
            int shapeY = y;
            if (corner == DIR_SOUTH_EAST || corner == DIR_SOUTH_WEST) {
               shapeY = settings.cornerSize * 1397556817 - y - 1;
            }
            int value = cornerShapes[shapeX][shapeY];
            if (value != 0) {
               if (value == 1) {
                  int color = pixels[(width - bottom - y - 1) * width + left + x];
                  if (color != lastShadeInput) {
                     lastShadeInput = color;
                     lastShadeOutput = 0xff000000 | ((settings.shadeColor * 1416726753 & 0xff00ff) * alpha + (color & 0xff00ff) * inverse & ~0xff00ff)
                             + ((settings.shadeColor * 1416726753 & 0xff00) * alpha + (color & 0xff00) * inverse & 0xff0000) >> 8;
                  }
                  pixels[(width - bottom - y - 1) * width + left + x] = lastShadeOutput;
               } else if (value == 2) {
                  pixels[(width - bottom - y - 1) * width + left + x] = settings.borderColor * -1065073927;
               }
            }
         }
      }
   }

   /**
    * Masked overlay fill with the same 16.16 stepping, row order and mode handling as
    * blendPixelsWithMask, except that its mode-1 opacity test shifts the colours with a signed
    * shift.
    */
   static void blendPixelsWithMaskB(int[] pixels, int left, int right, int bottom, int top, int width, int background, int foreground, byte[] mask, int maskWidth, int blendMode) {
      int maskX = 0;
      int maskY = 0;
      int spanWidth = right - left + 1;
      int spanHeight = top - bottom + 1;
      int stepX = (maskWidth << 16) / spanWidth;
      int stepY = (mask.length / maskWidth << 16) / spanHeight;
      int offset = left + (width - top - 1) * width;
      if (blendMode != 0 && (blendMode != 1 || background >> 24 != 255 || foreground >> 24 != 255)) {
         if (blendMode != 1) {
            throw new IllegalArgumentException();
         }
         int rowStartX = maskX;
         for (int row = -spanHeight; row < 0; row++) {
            int maskRow = (maskY >> 16) * maskWidth;
            for (int column = -spanWidth; column < 0; column++) {
               int color = background;
               if (mask[(maskX >> 16) + maskRow] != 0) {
                  color = foreground;
               }
               int alpha = color >>> 24;
               int inverse = 255 - alpha;
               int dest = pixels[offset];
               pixels[offset++] = 0xff000000 | ((color & 0xff00ff) * alpha + (dest & 0xff00ff) * inverse & ~0xff00ff)
                       + ((color & 0xff00) * alpha + (dest & 0xff00) * inverse & 0xff0000) >> 8;
               maskX += stepX;
            }
            maskY += stepY;
            maskX = rowStartX;
            offset += width - spanWidth;
         }
      } else {
         int rowStartX = maskX;
         for (int row = -spanHeight; row < 0; row++) {
            int maskRow = (maskY >> 16) * maskWidth;
            for (int column = -spanWidth; column < 0; column++) {
               if (mask[(maskX >> 16) + maskRow] != 0) {
                  pixels[offset++] = foreground;
               } else {
                  pixels[offset++] = background;
               }
               maskX += stepX;
            }
            maskY += stepY;
            maskX = rowStartX;
            offset += width - spanWidth;
         }
      }
   }

   /**
    * Same downward column fill as fillColumn.
    */
   static void fillColumnB(int[] pixels, int x, int y, int length, int width, int color) {
      int offset = x + (width - y - 1) * width;
      for (int i = 0; i < length; i++) {
         pixels[offset + i * width] = color;
      }
   }
}
