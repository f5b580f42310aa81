package unnamed;

import java.util.HashMap;
import java.util.List;

public class TileGrid {
	LocationGroup[] regions;
	public final int tileShift;
	final int tileSize;
	final int baseX;
	final int baseY;
	final Canvas2 drawContext;
	CacheHandler cacheStore;
	boolean dirty;
	public final CollisionMap2 collisionMap;
	public int planeCount;
	public Tile3[][][] altTiles;
	int entityIndex;
	public Tile3[][][] tiles;
	final Placement[] locations;
	final int chunkSize;
	public RenderLayer[] heightMaps;
	byte[][] auxBytes;
	public RenderLayer[] activeLayers2;
	short[][] tileHeights;
	byte[][] extraFlags;
	final Actor[] lowPool;
	byte[][] overlayIds;
	long[][][] locFlags;
	boolean[][] blockedTiles;
	final int initialX;
	public final int sizeY;
	final int maxDepth;
	byte[][] flags;
	int[][] tileColors;
	final Actor[] entityLinks0;
	int lowCount;
	int ageCounter;
	public final int sizeX;
	final Actor[] altPool;
	final boolean animated;
	final RenderModel[] groundOverlays;
	public RenderLayer[] activeLayers;
	final Actor[] alphaLists;
	final Actor[] animatedLists;
	final float[] fadeLevels;
	final int maxLevels;
	int regionCount;
	boolean[][] blockedMask;
	int viewRadius;
	boolean[] regionDone;
	HashMap regionsByKey;
	public static boolean regionMasksEnabled = true;
	public Engines collisionGrid;
	public Tile3[][][] allTiles;
	final int[] distanceBuffer;
	HashMap cacheMap;

	/**
	 * Builds a coverage mask for each region that has not yet been processed, clips it to the grid
	 * and hands it to the render layer for the group's level. Each region is built at most once.
	 */
	public void buildRegionMasks() {
		for(int index = 0; index < 1880974467 * regionCount; index++) {
			if(!regionDone[index]) {
				LocationGroup group = regions[index];
				RenderModel shape = group.shape;
				int level = group.level * -1475355757;
				int radius = shape.getRadius((byte) 1) - baseX * 984030911;
				// The mask is a square with one cell more than the scaled diameter per side. For
				// example, a scaled diameter of 4 gives size 5 and 25 cells.
				int size = 1 + (radius * 2 >> -1754562443 * tileShift);
				int row = 0;
				int[] mask = new int[size * size];
				int left = shape.getCenterX(149931657) - radius >> -1754562443 * tileShift;
				int top = shape.getCenterY(1203108877) - radius >> -1754562443 * tileShift;
				int bottom = shape.getCenterY(1391880476) + radius >> tileShift * -1754562443;
				// Rows above the grid are skipped by moving row forward by the same amount, so
				// rowSpans stays aligned with y.
				if(top < 0) {
					row -= top;
					top = 0;
				}
				if(bottom >= -1705169815 * sizeY) {
					bottom = sizeY * -1705169815 - 1;
				}
				// Each row span packs its start offset in the high byte and its length in the low byte.
				for(int y = top; y <= bottom; y++) {
					short span = group.rowSpans[row];
					// A span of 0x0304 starts 3 cells right of left and covers 4 cells, from
					// left+3 to left+6, landing at mask column 3 of this row.
					int maskIndex = row * size + (span >>> 8);
					int startX = left + (span >>> 8);
					int endX = (span & 0xff) + startX - 1;
					// Cells cut off on the left still advance maskIndex, so the remaining cells
					// stay in their own columns.
					if(startX < 0) {
						maskIndex -= startX;
						startX = 0;
					}
					// Cells past the right edge are never written and stay 0 in the mask.
					if(endX >= -1480492313 * sizeX) {
						endX = -1480492313 * sizeX - 1;
					}
					for(int x = startX; x <= endX; x++) {
						// Covered cells default to 1. Cells outside every span keep the array's
						// initial 0.
						int value = 1;
						Placement placement = findLocation(level, x, y, null, (byte) 6);
						// Cells on an open side of an edged placement get a direction-specific value.
						if(placement != null && 0 != placement.edgeMode) {
							// Mode 1 looks at the next row for the left side and the previous row
							// for the right side. Any other mode swaps the two rows and writes 3
							// or 5 instead of 4 or 2.
							if(placement.edgeMode == 1) {
								int hasBefore = x - 1 >= startX ? 1 : 0;
								int hasAfter = x + 1 <= endX ? 1 : 0;
								// When this row has no cell to the left, the row below may count
								// instead. Its first cell is excluded by the strict comparison,
								// while its last cell is included.
								if(hasBefore == 0 && 1 + y <= bottom) {
									// Only read when y+1 is within the clipped rows, so row+1
									// indexes a row that is inside the range.
									short adjacentSpan = group.rowSpans[row + 1];
									int adjacentStart = (adjacentSpan >>> 8) + left;
									hasBefore = x > adjacentStart && x < (adjacentSpan & 0xff) + adjacentStart ? 1 : 0;
								}
								if(hasAfter == 0 && y - 1 >= top) {
									short adjacentSpan = group.rowSpans[row - 1];
									int adjacentStart = left + (adjacentSpan >>> 8);
									hasAfter = x > adjacentStart && x < adjacentStart + (adjacentSpan & 0xff) ? 1 : 0;
								}
								// The value changes only when exactly one side is covered. Both
								// sides covered or neither keeps 1.
								if(hasBefore != 0 && hasAfter == 0) {
									value = 4;
								} else if(hasAfter != 0 && hasBefore == 0) {
									value = 2;
								}
							} else {
								int hasBefore = x - 1 >= startX ? 1 : 0;
								int hasAfter = x + 1 <= endX ? 1 : 0;
								if(hasBefore == 0 && y - 1 >= top) {
									short adjacentSpan = group.rowSpans[row - 1];
									int adjacentStart = (adjacentSpan >>> 8) + left;
									hasBefore = x > adjacentStart && x < (adjacentSpan & 0xff) + adjacentStart ? 1 : 0;
								}
								if(hasAfter == 0 && 1 + y <= bottom) {
									short adjacentSpan = group.rowSpans[row + 1];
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
				// The region is marked done even when masks are disabled, so enabling
				// regionMasksEnabled later does not rebuild it.
				regionDone[index] = true;
				if(regionMasksEnabled) {
					activeLayers[level].applyRegionMask(shape, mask);
				}
			}
		}
	}

	/**
	 * primary must not be null because it is tested unconditionally. If no tile exists at the
	 * position, nothing is stored or linked.
	 */
	public void setBoundaries(int plane, int x, int y, BoundaryObject primary, BoundaryObject secondary) {
		Tile3 tile = tileAt(plane, x, y, -157918780);
		if(null != tile) {
			tile.primaryBoundary = primary;
			tile.secondaryBoundary = secondary;
			// Index 1 selects the lists for the alternate layer set, index 0 the main one.
			int layerIndex = activeLayers2 == activeLayers ? 1 : 0;
			// Link each object into the list that matches its kind.
			if(primary.isMovable(1871734094)) {
				if(primary.isStatic(1654874300)) {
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
				if(secondary.isMovable(1815105088)) {
					if(secondary.isStatic(1557455455)) {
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
	 * Searches both layers and all three chains, then unlinks the first match and returns. A null
	 * actor is ignored. detach runs before the search even if the actor is in no chain.
	 */
	void unlinkFromLists(Actor actor) {
		if(null == actor) {
			return;
		}
		// Runs before the chain search, so detaching happens whether or not the actor is found.
		actor.detach();
		for(int layer = 0; layer < 2; layer++) {
			Actor previous = null;
			for(Actor current = alphaLists[layer]; null != current; current = current.linkedTile) {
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
			for(Actor current = animatedLists[layer]; current != null; current = current.linkedTile) {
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
			for(Actor current = entityLinks0[layer]; current != null; current = current.linkedTile) {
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

	public void setWallDecorations(int plane, int x, int y, WallDecoration primary, WallDecoration secondary) {
		Tile3 tile = tileAt(plane, x, y, -157918780);
		if(null != tile) {
			tile.primaryDecoration = primary;
			tile.secondaryDecoration = secondary;
			int layerIndex = activeLayers2 == activeLayers ? 1 : 0;
			if(primary.isMovable(1769210406)) {
				if(primary.isStatic(1285397765)) {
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
				if(secondary.isMovable(1883417917)) {
					if(secondary.isStatic(1505982201)) {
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
	 * Appends a link for this placement to every tile its bounds cover, spreads a found colour to
	 * uncoloured tiles, and then either records the placement as a location or pushes it onto one
	 * of the render chains.
	 */
	public boolean addPlacement(Placement placement, boolean asLocation) {
		int layerIndex = activeLayers == this.activeLayers2 ? 1 : 0;
		int colour = 0;
		short height = 0;
		byte extra = 0;
		placement.updateBounds((byte) 50);
		short maxHeight = 0;
		// Bounds are clamped to the grid, so a placement lying wholly off one edge still touches
		// the nearest edge row or column.
		int minX = Math.min(sizeX * -1480492313 - 1, Math.max(0, placement.minX));
		int maxX = Math.min(-1480492313 * sizeX - 1, Math.max(0, placement.maxX));
		int minY = Math.min(sizeY * -1705169815 - 1, Math.max(0, placement.minY));
		int maxY = Math.min(-1705169815 * sizeY - 1, Math.max(0, placement.maxY));
		for(int x = minX; x <= maxX; x++) {
			for(int y = minY; y <= maxY; y++) {
				Tile3 tile = getClampedTile(placement.plane, x, y, (short) 576);
				if(tile != null) {
					PlacementLink link = PlacementLinkPool.obtain(placement, 823669724);
					PlacementLink last = tile.placementLinks;
					if(null == last) {
						tile.placementLinks = link;
					} else {
						// The link is appended at the tail, which keeps tile lists in insertion
						// order at the cost of a walk per tile.
						for(; last.next != null; last = last.next) {}
						last.next = link;
					}
					// A colour counts as set when any bit above the low 24 is set. For example,
					// 0x01000000 is set and 0x00ffffff is not. When several covered tiles qualify,
					// the last one visited in x-then-y order wins.
					if(layerIndex != 0 && 0 != (tileColors[x][y] & ~0xffffff)) {
						colour = tileColors[x][y];
						height = tileHeights[x][y];
						extra = extraFlags[x][y];
					}
					if(!asLocation && null != tile.floorDecoration && ((FloorDecoration) tile.floorDecoration).heightOffset > maxHeight) {
						maxHeight = ((FloorDecoration) tile.floorDecoration).heightOffset;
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
			// The slot is taken from the updated entityIndex counter. placement.owner points back
			// at this grid.
			locations[(entityIndex -= 511469) * -1460049893 - 1] = placement;
			placement.owner = this;
		} else {
			int listIndex = activeLayers == this.activeLayers2 ? 1 : 0;
			if(placement.isMovable(1675704884)) {
				if(placement.isStatic(2088240523)) {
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
			Vector3 position = Vector3.obtain(placement.getTransform().translation);
			position.y -= (float) maxHeight;
			placement.setTranslation(position);
			position.release();
		}
		return true;
	}

	/**
	 * Same steps and rules as addPlacement.
	 */
	public boolean insertPlacement(Placement placement, boolean asLocation) {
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
				Tile3 tile = getClampedTile(placement.plane, x, y, (short) 576);
				if(tile != null) {
					PlacementLink link = PlacementLinkPool.obtain(placement, 510240023);
					PlacementLink last = tile.placementLinks;
					if(null == last) {
						tile.placementLinks = link;
					} else {
						for(; last.next != null; last = last.next) {}
						last.next = link;
					}
					if(layerIndex != 0 && 0 != (tileColors[x][y] & ~0xffffff)) {
						colour = tileColors[x][y];
						height = tileHeights[x][y];
						extra = extraFlags[x][y];
					}
					if(!asLocation && null != tile.floorDecoration && ((FloorDecoration) tile.floorDecoration).heightOffset > maxHeight) {
						maxHeight = ((FloorDecoration) tile.floorDecoration).heightOffset;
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
			placement.owner = this;
		} else {
			int listIndex = activeLayers == this.activeLayers2 ? 1 : 0;
			if(placement.isMovable(1739149012)) {
				if(placement.isStatic(2140672864)) {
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
			Vector3 position = Vector3.obtain(placement.getTransform().translation);
			position.y -= (float) maxHeight;
			placement.setTranslation(position);
			position.release();
		}
		return true;
	}

	/**
	 * Multiplying before dividing keeps precision for small offsets. Division truncates toward
	 * zero, and the short cast wraps results outside the short range. plane, x and y are not
	 * range-checked.
	 */
	public void scaleDecorationOffsets(int plane, int x, int y, int scale) {
		Tile3 tile = tiles[plane][x][y];
		if(null == tile) {
			return;
		}
		WallDecoration primary = tile.primaryDecoration;
		WallDecoration secondary = tile.secondaryDecoration;
		if(primary != null) {
			primary.offsetX = (short) (primary.offsetX * scale / (16 << -1754562443 * tileShift - 7));
			primary.offsetY = (short) (scale * primary.offsetY / (16 << tileShift * -1754562443 - 7));
		}
		if(secondary != null) {
			secondary.offsetX = (short) (secondary.offsetX * scale / (16 << tileShift * -1754562443 - 7));
			secondary.offsetY = (short) (scale * secondary.offsetY / (16 << tileShift * -1754562443 - 7));
		}
	}

	public void rescaleDecorationOffsets(int plane, int x, int y, int scale) {
		Tile3 tile = tiles[plane][x][y];
		if(null == tile) {
			return;
		}
		WallDecoration primary = tile.primaryDecoration;
		WallDecoration secondary = tile.secondaryDecoration;
		if(primary != null) {
			primary.offsetX = (short) (primary.offsetX * scale / (16 << -1754562443 * tileShift - 7));
			primary.offsetY = (short) (scale * primary.offsetY / (16 << tileShift * -1754562443 - 7));
		}
		if(secondary != null) {
			secondary.offsetX = (short) (secondary.offsetX * scale / (16 << tileShift * -1754562443 - 7));
			secondary.offsetY = (short) (scale * secondary.offsetY / (16 << tileShift * -1754562443 - 7));
		}
	}

	/**
	 * The entity is unlinked before the field is cleared. The removed boundary is returned, or
	 * null when the tile or boundary is absent.
	 */
	public BoundaryObject removeBoundary(int plane, int x, int y) {
		Tile3 tile = tiles[plane][x][y];
		if(null != tile) {
			unlinkEntity(tile.primaryBoundary, -859631615);
			if(null != tile.primaryBoundary) {
				BoundaryObject boundary = tile.primaryBoundary;
				tile.primaryBoundary = null;
				return boundary;
			}
		}
		return null;
	}

	public BoundaryObject takeBoundary(int plane, int x, int y) {
		Tile3 tile = tiles[plane][x][y];
		if(null != tile) {
			unlinkEntity(tile.primaryBoundary, 701592604);
			if(null != tile.primaryBoundary) {
				BoundaryObject boundary = tile.primaryBoundary;
				tile.primaryBoundary = null;
				return boundary;
			}
		}
		return null;
	}

	public BoundaryObject removeSecondaryBoundary(int plane, int x, int y) {
		Tile3 tile = tiles[plane][x][y];
		if(null != tile) {
			unlinkEntity(tile.secondaryBoundary, 607797260);
			if(tile.secondaryBoundary != null) {
				BoundaryObject boundary = tile.secondaryBoundary;
				tile.secondaryBoundary = null;
				return boundary;
			}
		}
		return null;
	}

	public WallDecoration removeWallDecoration(int plane, int x, int y) {
		Tile3 tile = tiles[plane][x][y];
		if(null != tile) {
			unlinkEntity(tile.primaryDecoration, 1850497843);
			if(tile.primaryDecoration != null) {
				WallDecoration decoration = tile.primaryDecoration;
				tile.primaryDecoration = null;
				return decoration;
			}
		}
		return null;
	}

	public WallDecoration takeWallDecoration(int plane, int x, int y) {
		Tile3 tile = tiles[plane][x][y];
		if(null != tile) {
			unlinkEntity(tile.primaryDecoration, -388500026);
			if(tile.primaryDecoration != null) {
				WallDecoration decoration = tile.primaryDecoration;
				tile.primaryDecoration = null;
				return decoration;
			}
		}
		return null;
	}

	public WallDecoration removeSecondaryDecoration(int plane, int x, int y) {
		Tile3 tile = tiles[plane][x][y];
		if(tile != null) {
			unlinkEntity(tile.secondaryDecoration, 748280523);
			if(null != tile.secondaryDecoration) {
				WallDecoration decoration = tile.secondaryDecoration;
				tile.secondaryDecoration = null;
				return decoration;
			}
		}
		return null;
	}

	public WallDecoration takeSecondaryDecoration(int plane, int x, int y) {
		Tile3 tile = tiles[plane][x][y];
		if(tile != null) {
			unlinkEntity(tile.secondaryDecoration, -849779729);
			if(null != tile.secondaryDecoration) {
				WallDecoration decoration = tile.secondaryDecoration;
				tile.secondaryDecoration = null;
				return decoration;
			}
		}
		return null;
	}

	/**
	 * Without withAltLayer, tileColors and the related per-tile arrays stay null. Without
	 * withRegions, regions, regionDone and locFlags stay null, so buildRegionMasks needs
	 * withRegions.
	 */
	public TileGrid(Canvas2 context, int shift, int planes, int width, int length, int radius, boolean withAltLayer, boolean withRegions) {
		try {
			this.baseY = 16;
			this.entityIndex = 0;
			this.initialX = 10064;
			this.chunkSize = 5053;
			this.maxDepth = 5076;
			this.fadeLevels = new float[3];
			this.groundOverlays = new RenderModel[8];
			this.maxLevels = 65362;
			this.regionsByKey = new HashMap<>();
			this.cacheMap = new HashMap<>();
			this.drawContext = context;
			this.animated = this.drawContext.getSurfaceCount() > 0;
			this.tileShift = shift * -1684647971;
			this.tileSize = (1 << -1754562443 * this.tileShift) * -275162161;
			this.baseX = (this.tileSize * -1543124177 >> 1) * 236671295;
			this.planeCount = planes * -472154389;
			this.sizeX = width * 448723159;
			this.sizeY = length * 133899225;
			this.viewRadius = radius * 1221553629;
			this.cacheStore = new CacheHandler();
			this.collisionMap = new CollisionMap2(this);
			this.allTiles = new Tile3[planes][this.sizeX * -1480492313][this.sizeY * -1705169815];
			this.heightMaps = new RenderLayer[planes];
			if(withAltLayer) {
				this.tileColors = new int[-1480492313 * this.sizeX][this.sizeY * -1705169815];
				this.extraFlags = new byte[-1480492313 * this.sizeX][-1705169815 * this.sizeY];
				this.tileHeights = new short[-1480492313 * this.sizeX][this.sizeY * -1705169815];
				this.overlayIds = new byte[-1480492313 * this.sizeX][-1705169815 * this.sizeY];
				this.auxBytes = new byte[this.sizeX * -1480492313][this.sizeY * -1705169815];
				this.flags = new byte[-1480492313 * this.sizeX][-1705169815 * this.sizeY];
				this.altTiles = new Tile3[1][this.sizeX * -1480492313][-1705169815 * this.sizeY];
				this.activeLayers2 = new RenderLayer[1];
			}
			if(withRegions) {
				// Sized from the raw width and length arguments rather than the stored sizes.
				this.locFlags = new long[planes][width][length];
				// Fixed capacity. regionCount must not exceed the array length.
				this.regions = new LocationGroup[65362];
				this.regionDone = new boolean[65362];
				this.regionCount = 0;
			}
			this.selectPlanes(false, (byte) 22);
			this.alphaLists = new Actor[2];
			this.animatedLists = new Actor[2];
			this.entityLinks0 = new Actor[2];
			this.altPool = new Actor[10064];
			this.lowCount = 0;
			this.lowPool = new Actor[5053];
			this.ageCounter = 0;
			this.locations = new Placement[5076];
			this.entityIndex = 0;
			// Each side is twice the scaled radius plus one, giving a centre cell with equal reach
			// in every direction. blockedTiles and distanceBuffer are one cell larger.
			this.blockedMask = new boolean[1 + (-1930800523 * this.viewRadius + -1930800523 * this.viewRadius)][this.viewRadius * -1930800523 + -1930800523 * this.viewRadius + 1];
			this.blockedTiles = new boolean[2 + (-1930800523 * this.viewRadius + this.viewRadius * -1930800523)][2 + (-1930800523 * this.viewRadius + this.viewRadius * -1930800523)];
			this.distanceBuffer = new int[-1930800523 * this.viewRadius + this.viewRadius * -1930800523 + 2];
			this.collisionGrid = new Engines(false);
		} catch (RuntimeException e) {
			// Any runtime failure during construction is rethrown wrapped with a tag identifying
			// this constructor.
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.<init>(").append(')').toString());
		}
	}

	public WallDecoration clearSecondaryDecoration(int plane, int x, int y) {
		Tile3 tile = tiles[plane][x][y];
		if(tile != null) {
			unlinkEntity(tile.secondaryDecoration, -589812546);
			if(null != tile.secondaryDecoration) {
				WallDecoration decoration = tile.secondaryDecoration;
				tile.secondaryDecoration = null;
				return decoration;
			}
		}
		return null;
	}

	public FloorDecoration removeFloorDecoration(int plane, int x, int y) {
		Tile3 tile = tiles[plane][x][y];
		if(null == tile) {
			return null;
		}
		unlinkEntity(tile.floorDecoration, 1115424191);
		if(null != tile.floorDecoration) {
			FloorDecoration decoration = tile.floorDecoration;
			tile.floorDecoration = null;
			return decoration;
		}
		return null;
	}

	public FloorDecoration takeFloorDecoration(int plane, int x, int y) {
		Tile3 tile = tiles[plane][x][y];
		if(null == tile) {
			return null;
		}
		unlinkEntity(tile.floorDecoration, 1411973481);
		if(null != tile.floorDecoration) {
			FloorDecoration decoration = tile.floorDecoration;
			tile.floorDecoration = null;
			return decoration;
		}
		return null;
	}

	public PlacementLink getPlacementLinks(int plane, int x, int y) {
		Tile3 tile = tiles[plane][x][y];
		if(tile == null) {
			return null;
		}
		return tile.placementLinks;
	}

	/**
	 * Clears the field before unlinking and returns whatever item was there, which may be null.
	 */
	public TileItem removeItem(int plane, int x, int y) {
		Tile3 tile = tiles[plane][x][y];
		if(null == tile) {
			return null;
		}
		TileItem item = tile.item;
		tile.item = null;
		unlinkEntity(item, 1707740488);
		return item;
	}

	public TileItem takeItem(int plane, int x, int y) {
		Tile3 tile = tiles[plane][x][y];
		if(null == tile) {
			return null;
		}
		TileItem item = tile.item;
		tile.item = null;
		unlinkEntity(item, 1517034422);
		return item;
	}

	public BoundaryObject getBoundary(int plane, int x, int y) {
		Tile3 tile = tiles[plane][x][y];
		if(tile == null) {
			return null;
		}
		return tile.primaryBoundary;
	}

	/**
	 * Removes only the first link to this placement on each covered tile and releases it. With
	 * keepLinked, the placement stays in its render chain.
	 */
	void removePlacement(Placement placement, boolean keepLinked) {
		int minX = Math.min(-1480492313 * sizeX - 1, Math.max(0, placement.minX));
		int maxX = Math.min(-1480492313 * sizeX - 1, Math.max(0, placement.maxX));
		int minY = Math.min(-1705169815 * sizeY - 1, Math.max(0, placement.minY));
		int maxY = Math.min(-1705169815 * sizeY - 1, Math.max(0, placement.maxY));
		for(int x = minX; x <= maxX; x++) {
			for(int y = minY; y <= maxY; y++) {
				// Reads tiles directly, so the clamped bounds are what keep these indices in
				// range.
				Tile3 tile = tiles[placement.plane][x][y];
				if(tile != null) {
					PlacementLink link = tile.placementLinks;
					PlacementLink previous = null;
					for(; null != link; link = link.next) {
						if(placement == link.placement) {
							if(previous != null) {
								previous.next = link.next;
							} else {
								tile.placementLinks = link.next;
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
	 * Does nothing for an unknown key. The int key is boxed to Integer, so the map must be keyed
	 * by Integer for lookups to match.
	 */
	public void moveRegionsByKey(int key, int x, int y) {
		List list = (List) regionsByKey.get(key);
		if(list == null) {
			return;
		}
		for(LocationGroup group : (List<LocationGroup>) list) {
			group.shape.translate(x, y, 111152118);
		}
	}
}
