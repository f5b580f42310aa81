package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TileGrid {

	public final int sizeX;
	public final int sizeY;

	final RenderDevice drawContext;
	public final int tileShift;
	final int baseX;
	final int baseY;

	final int tileSize;

	public int planeCount;
	int entityIndex;
	int clipLeft;
	int clipRight;
	int clipBottom;
	int clipBottomPad;
	int clipTop;
	public Counter[] activeLayers2;
	int cameraX2;
	int cameraY2;
	int cameraX;
	int cameraY;
	int cameraPlane;
	int clipLeft2;
	public Counter[] activeLayers;
	public Counter[] heightMaps;
	public TileCell[][][] tiles;
	public TileCell[][][] altTiles;
	public final OcclusionCuller collisionMap;
	byte[][] flags;
	long[][][] locFlags;
	boolean[][] blockedMask;
	boolean[][] blockedTiles;
	boolean dirty;
	static final int MAX_DEPTH = 4;
	int viewRadius;
	int regionCount;
	ToneEnvelope[] regions;
	boolean[] regionDone;
	public TaskQueue collisionGrid;
	final int[] distanceBuffer;
	HashMap regionsByKey;
	HashMap cacheMap;
	boolean[][] allVisible;
	public static boolean debugEnabled = true;
	final TileGridBase[] entityLinks0;
	final TileGridBase[] alphaLists;
	final TileGridBase[] animatedLists;
	final boolean animated;
	byte[][] auxBytes;
	int[][] tileColors;
	short[][] tileHeights;
	byte[][] extraFlags;
	byte[][] overlayIds;
	final SoundTrack[] groundOverlays;

	public void collapseTileStack(int x, int y) {
		// Shifts every level of this column down by one and decrements refCount on each object a
		// moved tile refers to. A placement is counted only at its origin tile, so a multi-tile
		// placement loses one count per level, not one per tile.
		TileCell firstTile = tiles[0][x][y];
		for (int level = 0; level < MAX_DEPTH - 1; level++) {
			TileCell tile = (tiles[level][x][y] = tiles[level + 1][x][y]);
			if (tile != null) {
				for (PooledNode entry = tile.owner; null != entry; entry = entry.next) {
					Placement placement = entry.state;
					if (x == placement.startX && placement.startY == y) {
						placement.refCount--;
					}
				}
				if (null != tile.transform) {
					((ScenePathEntity) tile.transform).refCount--;
				}
				if (null != tile.material) {
					((LocObject2) tile.material).refCount--;
				}
				if (tile.target != null) {
					((LocObject2) tile.target).refCount--;
				}
				if (null != tile.leftEdge) {
					((GridActor) tile.leftEdge).refCount--;
				}
				if (null != tile.rightEdge) {
					((GridActor) tile.rightEdge).refCount--;
				}
			}
		}
		// Level 0 must never be null after a collapse, so a kind 1 cell is created. It keeps the
		// old ground tile as its parent.
		if (null == tiles[0][x][y]) {
			tiles[0][x][y] = new TileCell(0);
			tiles[0][x][y].kind = 1;
		}
		tiles[0][x][y].parent = firstTile;
		tiles[MAX_DEPTH - 1][x][y] = null;
	}

	public void collapseTileColumn(int x, int y) {
		// Same steps as collapseTileStack; keep the two in step.
		TileCell firstTile = tiles[0][x][y];
		for (int level = 0; level < MAX_DEPTH - 1; level++) {
			TileCell tile = (tiles[level][x][y] = tiles[level + 1][x][y]);
			if (tile != null) {
				for (PooledNode entry = tile.owner; null != entry; entry = entry.next) {
					Placement placement = entry.state;
					if (x == placement.startX && placement.startY == y) {
						placement.refCount--;
					}
				}
				if (null != tile.transform) {
					((ScenePathEntity) tile.transform).refCount--;
				}
				if (null != tile.material) {
					((LocObject2) tile.material).refCount--;
				}
				if (tile.target != null) {
					((LocObject2) tile.target).refCount--;
				}
				if (null != tile.leftEdge) {
					((GridActor) tile.leftEdge).refCount--;
				}
				if (null != tile.rightEdge) {
					((GridActor) tile.rightEdge).refCount--;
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

	public int getTileSetting(int x, int y) {
		// Returns 0 when the array was never allocated; otherwise the unsigned byte value, 0 to
		// 255.
		return flags != null ? flags[x][y] & 0xff : 0;
	}

	TileCell getOrCreateTile(int level, int x, int y) {
		if (tiles[level][x][y] == null) {
			// Stop without creating when tile 0 of this column has a parent (the column was
			// collapsed) and the level is not below the bound derived from planeCount.
			if ((null != tiles[0][x][y] && tiles[0][x][y].parent != null) && level >= planeCount * 1185167811 - 1) {
				return null;
			}
			ensureTiles(level, x, y, -1014956594);
		}
		return tiles[level][x][y];
	}

	TileCell getOrCreateTileFast(int level, int x, int y) {
		if (tiles[level][x][y] == null) {
			if ((null != tiles[0][x][y] && tiles[0][x][y].parent != null) && level >= planeCount * 1185167811 - 1) {
				return null;
			}
			ensureTiles(level, x, y, -40428731);
		}

		return tiles[level][x][y];
	}

	TileCell getClampedTile(int level, int x, int y) {
		// Out-of-range coordinates read the nearest border tile. Example: x = -5 reads column 0.
		return tileAt(level, Math.min(-1480492313 * sizeX - 1, Math.max(0, x)),
				Math.min(-1705169815 * sizeY - 1, Math.max(0, y)), -157918780);
	}

	void addTileGeometry(TileGridBase source, int level, int x, int y, int spanX, int spanY) {
		boolean first = true;
		int minX = x;
		int maxX = spanX + x;
		int minY = y - 1;
		int maxY = spanY + y;
		// Visits this level and the one above, skipping a level equal to the planeCount bound.
		// first and minX change only after a level is actually visited.
		for (int lvl = level; lvl <= level + 1; lvl++) {
			if ((planeCount * 1185167811) != lvl) {
				for (int tx = minX; tx <= maxX; tx++) {
					if (tx >= 0 && tx < -1480492313 * sizeX) {
						for (int ty = minY; ty <= maxY; ty++) {
							if (ty >= 0 && ty < sizeY * -1705169815
									&& (!first || tx >= maxX || ty >= maxY || ty < y && x != tx)) {
								TileCell cell = tiles[lvl][tx][ty];
								if (cell != null) {
									// Difference of the two average corner heights. Example:
									// corners 100, 104, 108, 112 against a flat own tile at 100
									// give 106 - 100 = 6.
									int shade = (activeLayers[lvl].getHeight(tx, ty, (byte) 107)
											+ activeLayers[lvl].getHeight(tx + 1, ty, (byte) 57)
											+ activeLayers[lvl].getHeight(tx, 1 + ty, (byte) 86)
											+ activeLayers[lvl].getHeight(tx + 1, ty + 1, (byte) 94)) / 4
											- (activeLayers[level].getHeight(x, y, (byte) 90)
													+ activeLayers[level].getHeight(1 + x, y, (byte) 94)
													+ activeLayers[level].getHeight(x, 1 + y, (byte) 30)
													+ activeLayers[level].getHeight(x + 1, 1 + y, (byte) 59)) / 4;
									LocObject2 ground = cell.material;
									LocObject2 overlay = cell.target;
									if (null != ground && ground.isDrawable(-574947746)) {
										source.addSurface(drawContext, ground,
												this.baseX * (984030911) * (1 - spanX)
														+ (tx - x) * (-1543124177 * this.tileSize),
												shade, 984030911 * this.baseX * (1 - spanY)
														+ this.tileSize * (-1543124177) * (ty - y),
												first, 1275677805);
									}
									if (overlay != null && overlay.isDrawable(-574947746)) {
										source.addSurface(drawContext, overlay,
												this.baseX * (984030911) * (1 - spanX)
														+ (tx - x) * (-1543124177 * this.tileSize),
												shade,
												this.baseX * 984030911 * (1 - spanY)
														+ (ty - y) * (this.tileSize * -1543124177),
												first, 269410381);
									}
									for (PooledNode entry = cell.owner; entry != null; entry = entry.next) {
										Placement placement = entry.state;
										// A placement is added once: from its origin tile, or from
										// the first row or column scanned when its origin lies
										// outside the scan.
										if (null != placement && placement.isDrawable(-574947746)
												&& (placement.startX == tx || tx == minX)
												&& (placement.startY == ty || minY == ty)) {
											int w = 1 + (placement.endX - placement.startX);
											int h = 1 + (placement.endY - placement.startY);
											source.addSurface(drawContext, placement,
													(placement.startX - x) * (-1543124177 * this.tileSize)
															+ this.baseX * 984030911 * (w - spanX),
													shade,
													this.tileSize * (-1543124177) * (placement.startY - y)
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

	public void setTileHeights(int level, Counter heights) {
		activeLayers[level] = heights;
	}

	public GridActor removeDecoration(int level, int x, int y, int kind) {
		try {
			TileCell tile = tiles[level][x][y];
			if (null != tile) {
				unlinkEntity(tile.leftEdge, -233713733);
				if (tile.leftEdge != null) {
					GridActor leftEdge = tile.leftEdge;
					// The decoration is detached from the tile and returned; null when none was
					// set.
					tile.leftEdge = null;
					return leftEdge;
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.y(").append(')').toString());
		}
	}

	public void replaceHeightMap(int level, Counter heights) {
		activeLayers[level] = heights;
	}

	public int getOverlayColor(int x, int y) {
		return null != tileHeights ? tileHeights[x][y] & 0xffff : 0;
	}

	public int getTileColor2(int x, int y) {
		return tileColors != null ? tileColors[x][y] & 0xffffff : 0;
	}

	public Animator getTileEntity(int level, int x, int y) {
		TileCell tile = tiles[level][x][y];
		if (null == tile) {
			return null;
		}
		return tile.texture;
	}

	public int getTileRgb(int x, int y) {
		return tileColors != null ? tileColors[x][y] & 0xffffff : 0;
	}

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

	public int getTileUnderlayId(int x, int y) {
		return null != auxBytes ? auxBytes[x][y] & 0xff : 0;
	}

	public int getTileUnderlayIdRaw(int x, int y) {
		return null != auxBytes ? auxBytes[x][y] & 0xff : 0;
	}

	public void registerRegion(ToneEnvelope region, byte unused) {
		try {
			// Once the count reaches the limit, the region is dropped: it is neither stored nor
			// stamped on any tile.
			if (regionCount * 1880974467 >= 65362) {
				return;
			}
			SoundTrack track = region.output;
			regions[regionCount * 1880974467] = region;
			regionDone[1880974467 * regionCount] = false;
			// The count is advanced before tiles are stamped, so the number written into the masks
			// is the post-increment count, not the index the region was stored at.
			regionCount += 987826731;
			int startY = -1475355757 * region.flags;
			if (region.reverseFlag) {
				startY = 0;
			}
			int endY = region.flags * -1475355757;
			if (region.loopFlag) {
				endY = planeCount * 1185167811 - 1;
			}
			// y indexes the first dimension of locFlags. reverseFlag widens the range down to 0
			// and loopFlag widens it up to the bound from planeCount.
			for (int y = startY; y <= endY; y++) {
				int spanStart = 0;
				int rowStart = track.getCenterY(1119981893) - track.getRadius((byte) 1) + this.baseX * (984030911) >> -1754562443
						* this.tileShift;
				// Rows cut off at the low edge also skip their segments, so segments stay aligned
				// with x. Example: rowStart -3 gives spanStart 3 and rowStart 0.
				if (rowStart < 0) {
					spanStart -= rowStart;
					rowStart = 0;
				}
				int rowEnd = track.getCenterY(829930413) + track.getRadius((byte) 1) - this.baseX * (984030911) >> this.tileShift
						* (-1754562443);
				if (rowEnd >= -1705169815 * sizeY) {
					rowEnd = -1705169815 * sizeY - 1;
				}
				for (int x = rowStart; x <= rowEnd; x++) {
					// The high byte of a segment is the start offset and the low byte the run
					// length. Example: 0x0305 covers offsets 3 to 7; a length of 0 gives an empty
					// run.
					short segment = region.segments[spanStart++];
					int minY = ((track.getCenterX(149931657) - track.getRadius((byte) 1) + this.baseX * (984030911))
							>> (-1754562443) * this.tileShift) + (segment >>> 8);
					int maxY = (segment & 0xff) + minY - 1;
					if (minY < 0) {
						minY = 0;
					}
					if (maxY >= (-1480492313) * sizeX) {
						maxY = sizeX * (-1480492313) - 1;
					}
					// Each tile's mask holds up to four 16-bit region numbers; this one goes into
					// the lowest empty slot. If all four are taken, the region is not recorded on
					// this tile.
					for (int yy = minY; yy <= maxY; yy++) {
						// store the region number in the first free 16-bit slot of the tile's mask
						long mask = locFlags[y][yy][x];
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
			// A duration of -1 keeps the region out of the keyed lists. If a track for this key is
			// already cached, the new region takes its rotation and offset.
			if (-1 != region.duration * 532172753) {
				List list = (List) regionsByKey.get(region.duration * 532172753);
				if (list == null) {
					list = new ArrayList();
					regionsByKey.put(532172753 * region.duration, list);
				}
				list.add(region);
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

	public Placement takeLocMatching(int level, int x, int y, VisibilityRule filter) {
		TileCell tile = tiles[level][x][y];
		if (null == tile) {
			return null;
		}
		for (PooledNode entry = tile.owner; null != entry; entry = entry.next) {
			Placement placement = entry.state;
			// A null filter accepts any placement. Only placements whose origin is this tile
			// match, and the first match is removed and returned.
			if ((filter == null || filter.canUseWith(placement, 1109294268)) && placement.startX == x
					&& y == placement.startY) {
				removeLocation(placement, false, 674858905);
				return placement;
			}
		}
		return null;
	}

	public void buildScene(int yaw, int cameraXIn, int plane, int cameraYIn, byte[][][] tileData, int[] colorIn,
			int[] heightIn, int[] extraIn, int[] overlayIn, int[] auxIn, int viewFlags, byte mode, int lightA,
			int lightB, boolean pass, boolean useFlag, int detail, boolean flushFlag) {
		collisionMap.enabled = true;
		this.dirty = useFlag;
		cameraX2 = (1594559373) * (cameraXIn >> (-1754562443) * this.tileShift);
		cameraY2 = (cameraYIn >> (-1754562443) * this.tileShift) * (-618720841);
		cameraX = -525777821 * cameraXIn;
		cameraY = (-1698805859) * cameraYIn;
		cameraPlane = -997083659 * plane;
		clipLeft2 = 61840395 * cameraX2 - viewRadius * 1397734363;
		// When the window runs past the low edge, the cut-off amount is kept and the bound is
		// clamped to 0. The upper bounds are clamped to the grid size.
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

						int minH = activeLayers2[activeLayers2.length - 1].getHeight(wx, wy,
								(byte) 126) - ((1000) << ((this.tileShift) * (-1754562443) - 7));
						int maxH = (heightMaps != null
								? heightMaps[0].getHeight(wx, wy, (byte) 17) + (-1543124177) * tileSize
								: activeLayers2[0].getHeight(wx, wy, (byte) 98) + (-1543124177) * tileSize)
								+ ((1000) << ((this.tileShift) * (-1754562443) - 7));

						cur = drawContext.testOcclusion(i14, minH, i15, i14, maxH, i15);

						this.blockedTiles[row][col] = cur == 0;
					} else {
						// -1 has every bit set, so a cell outside the grid never clears the AND in
						// the corner test.
						cur = -1;
						this.blockedTiles[row][col] = false;
					}
					// A cell is blocked when the occlusion test returned 0 at any of its four
					// corners. It needs the previous row and column, hence the offset by one.
					if (row > 0 && col > 0) {
						int i14 = distanceBuffer[col - 1] & distanceBuffer[col] & prev & cur;
						this.blockedMask[row - 1][col - 1] = 0 == i14;
					}
				}
				distanceBuffer[(-1930800523) * viewRadius + viewRadius * (-1930800523)] = prev;
				distanceBuffer[1 + ((-1930800523) * viewRadius + viewRadius * (-1930800523))] = cur;
			}
			if (!flushFlag) {
				collisionMap.enabled = false;
			} else {
				collisionMap.colors = colorIn;
				collisionMap.heights = heightIn;
				collisionMap.extras = extraIn;
				collisionMap.overlays = overlayIn;
				collisionMap.auxValues = auxIn;
				collisionMap.build(drawContext, viewFlags);
			}
		} else {
			// Without occlusion testing, a reused all-true array stands in for both masks and the
			// clip covers the whole grid. The real masks are restored after drawing.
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
		// Unless retained, hit testers from the previous build are removed and recycled before
		// drawing.
		if (!collisionGrid.retain) {
			Iterator iterator = collisionGrid.entries.iterator();
			while (iterator.hasNext()) {
				SceneHitTester hit = (SceneHitTester) iterator.next();
				iterator.remove();
				WidgetIds.recycle(hit, 1876339790);
			}
		}
		if (this.animated) {
			for (int row = 0; row < 1880974467 * regionCount; row++) {
				regions[row].renderChecked(yaw, pass, -683850041);
			}
		}
		// The alternate tiles are drawn first under a pushed state. The pop must follow before the
		// main pass.
		if (altTiles != null) {
			selectPlanes(true, (byte) 58);
			drawContext.pushState(-1, new Messages(1583160, 40, 127, 63, 0, 0, 0));
			drawTiles(true, tileData, viewFlags, mode, detail);
			drawContext.popState();
			selectPlanes(false, (byte) 93);
		}
		drawTiles(false, tileData, viewFlags, mode, detail);
		if (!this.dirty) {
			this.blockedMask = savedBlockedMask;
			this.blockedTiles = savedBlockedTiles;
		}
	}

	public void rebuildAll() {
		propagateLight(1, (planeCount * 1185167811), (byte) 35);
	}

	public void setTileData(int x, int y, int color, int height, int extra, int overlay, int aux, int flag) {
		if (tileColors != null) {
			// Color is stored with the alpha byte forced to 0xff. The other values are truncated:
			// overlay 300 reads back as 44.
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

	TileCell getClampedTileCopy(int level, int x, int y) {
		return tileAt(level, Math.min(-1480492313 * sizeX - 1, Math.max(0, x)),
				Math.min(-1705169815 * sizeY - 1, Math.max(0, y)), -157918780);
	}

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

	public void addLoc(int level, int x, int y, ScenePathEntity loc) {
		TileCell tile = tileAt(level, x, y, -157918780);
		if (tile != null) {
			tile.transform = loc;
			// Slot 1 is used only when heightMaps is the same array as activeLayers.
			int slot = heightMaps == activeLayers ? 1 : 0;
			// Translucent animated locs, translucent static locs and opaque locs go to separate
			// lists. Each is pushed at the head, so the newest comes first. Nothing is added when
			// tileAt returns null.
			if (loc.isTranslucent(1921334940)) {
				if (loc.isAnimated(1198258636)) {
					loc.nextInList = animatedLists[slot];
					animatedLists[slot] = loc;
				} else {
					loc.nextInList = alphaLists[slot];
					alphaLists[slot] = loc;
				}
			} else {
				loc.nextInList = entityLinks0[slot];
				entityLinks0[slot] = loc;
			}
		}
	}
}
