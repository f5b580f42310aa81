package unnamed;
import java.util.HashMap;

public class TileGrid {
	public final int sizeX;
	public final int sizeY;
	public final int tileShift;
	final int tileSize;
	final int baseX;
	public int planeCount;
	public final OcclusionCuller collisionMap;
	/**
	 * [z level | x | y]
	 */
	public TileCell[][][] tiles;
	public TileCell[][][] allTiles;
	public TileCell[][][] altTiles;
	public Counter[] activeLayers;
	public Counter[] heightMaps;
	int[][] tileColors;
	short[][] tileHeights;
	byte[][] extraFlags;
	byte[][] overlayIds;
	byte[][] auxBytes;
	byte[][] flags;
	final boolean animated;
	final RenderDevice drawContext;
	boolean dirty;
	final TileGridBase[] entityLinks0;
	final TileGridBase[] alphaLists;
	final TileGridBase[] animatedLists;
	int ageCounter;
	final float[] fadeLevels;
	public static boolean debugEnabled = true;
	public TaskQueue collisionGrid;
	HashMap cacheMap;
	int cameraY;
	public Counter[] activeLayers2;

	void handleClick(TileGridBase actor, SoundTrack[] result) {
		if (animated) {
			int count = actor.collectItems(result, 1697214242);
			drawContext.setBatch(count, result);
		}
		// Ground data is applied only when activeLayers2 is the very same array as activeLayers,
		// compared by reference.
		if (activeLayers2 == activeLayers) {
			int offsetX = 0;
			int offsetY = 0;
			Geometry object = actor.getTransform().translation;
			int x;
			int y;
			// Actor2 already carries its anchor tile. Other actors get a tile by shifting their
			// world x and z down by the tile shift.
			if (actor instanceof Actor2) {
				x = ((Actor2) actor).minX;
				y = ((Actor2) actor).minY;
			} else {
				x = (int) object.x >> tileShift * -1754562443;
				y = (int) object.z >> tileShift * -1754562443;
			}
			// Clamped to 0..count-1, so positions off the grid read the edge tile instead of
			// throwing.
			x = Math.min(-1480492313 * sizeX - 1, Math.max(0, x));
			y = Math.min(sizeY * -1705169815 - 1, Math.max(0, y));
			Messages ms = new Messages();
			ms.xCoord = 1421994621 * getTileColor(x, y, 1352824335);
			ms.yCoord = 1485894759 * getTileWord(x, y, 602693583);
			ms.zCoord = -1822854473 * getShapeByte(x, y, (byte) -9);
			ms.heightValue = 409989113 * getTileMark(x, y, (byte) 5);
			ms.depthValue = getTileHeight(x, y, 1261776190) * 1131126627;
			ms.tagValue = getTileRotation(x, y, 361960770) * -1931907963;
			// Height always comes from plane 0, whatever plane the actor is on.
			drawContext.applyGroundInfo(heightMaps[0].interpolate((int) object.x, (int) object.z, (byte) 95), ms);
		}
		SceneHitTester tr = actor.getTileRender(drawContext, (byte) 23);
		if (tr != null) {
			// Only mirrored hit testers are kept: they are tagged with the actor and replace any
			// entry in collisionGrid. All others go back through release.
			if (tr.mirrored) {
				tr.hitData = actor;
				collisionGrid.insertReplacing(tr, (byte) -30);
			} else
				WidgetIds.release(tr, 120979215);
		}
	}
	void updateCameraHeight(TileGridBase actor) {
		Geometry mesh = actor.getTransform().translation;
		// The projected point is raised by half the actor's rotation value. fadeLevels is a shared
		// output buffer, so index 2 must be read before the next projection.
		drawContext.projectPoint((int) mesh.x, (int) mesh.y + (actor.getRotation((byte) 72) >> 1), (int) mesh.z, fadeLevels);
		actor.tileState = 1143057537 * (int) fadeLevels[2];
	}
	public LocObject2 getGroundObject(int z, int x, int y) {
		TileCell cell = tiles[z][x][y];
		if (cell == null)
			return null;
		return cell.material;
	}
	public void ensureTiles(int maxPlane, int x, int y, int token) {
		try {
			// Read before the loop creates plane 0, so only a cell that already existed can pass a
			// parent on. New cells above a parented base get kind incremented.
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
	public LocObject2 getWallObject(int z, int x, int y) {
		TileCell cell = tiles[z][x][y];
		if (cell == null)
			return null;
		return cell.target;
	}
	public LocObject2 getWallObjectAt(int z, int x, int y, int token) {
		try {
			TileCell cell = tiles[z][x][y];
			if (null == cell)
				return null;
			return cell.target;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rf.ad(" + ')');
		}
	}
	void applyShading(TileGridBase object, int z, int x, int y, int spare) {
		try {
			// Each block checks one neighbour: east, north, north-east and south-east. The shade
			// is the neighbour's mean corner height minus this tile's mean, each mean truncated on
			// its own. Corners 100, 100, 120, 120 against 80, 80, 80, 80 give 110 - 80 = 30.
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
					int shade = (a + b + c + d) / 4 - (e + f + g + h) / 4;
					// The x and z offsets place the neighbour one tile away in world units. The
					// south-east block negates the z offset.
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
	public Animator getLocationAt(int z, int x, int y) {
		TileCell cell = tiles[z][x][y];
		if (null == cell)
			return null;
		return cell.texture;
	}
	public void setLabelMap(HashMap labelMap) {
		cacheMap = labelMap;
	}
	public Actor2 findLocation(int z, int x, int y, VisibilityRule test) {
		TileCell cell = tiles[z][x][y];
		if (cell == null)
			return null;
		for (PooledNode node = cell.owner; null != node; node = node.next) {
			Actor2 actor = node.state;
			// A null test accepts every actor. Only the first actor anchored exactly at (x, y) is
			// returned.
			if ((test == null || test.canUseWith(actor, 1109294268)) && actor.minX == x && y == actor.minY)
				return actor;
		}
		return null;
	}
	public void shiftTilesDown(int x, int y) {
		TileCell cell = tiles[0][x][y];
		// Fixed to four planes: planes 1..3 move down to 0..2 and plane 3 is cleared.
		for (int z = 0; z < 3; z++) {
			tiles[z][x][y] = tiles[z + 1][x][y];
			if (tiles[z][x][y] != null) {
				for (PooledNode obj = tiles[z][x][y].owner; null != obj; obj = obj.next) {
					Actor2 unit = obj.state;
					// Only actors anchored on this tile are lowered, so a multi-tile actor is
					// decremented once, at its anchor.
					if (x == unit.minX && unit.minY == y)
						unit.plane--;
				}
				if (null != tiles[z][x][y].transform)
					((ScenePathEntity) tiles[z][x][y].transform).plane--;
				if (null != tiles[z][x][y].material)
					((LocObject2) tiles[z][x][y].material).plane--;
				if (tiles[z][x][y].target != null)
					((LocObject2) tiles[z][x][y].target).plane--;
				if (null != tiles[z][x][y].leftEdge)
					((GridActor) tiles[z][x][y].leftEdge).plane--;
				if (null != tiles[z][x][y].rightEdge)
					((GridActor) tiles[z][x][y].rightEdge).plane--;
			}
		}
		// A fresh cell with kind 1 is made when plane 1 was empty, so the old base cell still has
		// a holder as parent.
		if (null == tiles[0][x][y]) {
			tiles[0][x][y] = new TileCell(0);
			tiles[0][x][y].kind = 1;
		}
		tiles[0][x][y].parent = cell;
		tiles[3][x][y] = null;
	}
	public void setTileObjects(int z, int x, int y, LocObject2 loc1, LocObject2 loc2) {
		TileCell tile = tileAt(z, x, y, -157918780);
		if (null != tile) {
			tile.material = loc1;
			tile.target = loc2;
			// Index 1 when activeLayers2 is activeLayers, otherwise 0.
			int index = activeLayers2 == activeLayers ? 1 : 0;
			// Each object is pushed onto the head of one intrusive list, chosen by overlay and
			// path state. loc1 must be non-null whenever the tile exists; loc2 may be null. A
			// missing tile links nothing.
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
	public int getFlags(int x, int y) {
		// Masked to 0..255. Returns 0 when no flag array exists.
		return flags != null ? flags[x][y] & 0xff : 0;
	}
	void applyEdgeShading(TileGridBase object, int level, int x, int y) {
		if (x < sizeX * -1480492313) {
			// Same neighbour shading as applyShading, on the given level.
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
	public void setTileData(int x, int y, int colour, int height, int extraMirror, int overlayClips, int shapeValue, int flagBits, int token) {
		try {
			// Each array is optional and missing ones are skipped. Colour is forced to full alpha,
			// height is cut to 16 bits and the rest to 8 bits.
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
							// On the own plane, cells inside the footprint are skipped. Only the
							// far column and row, and the row below y (except column x), are
							// linked. The plane above is scanned in full, one column wider to the
							// west.
							if (py >= 0 && py < sizeY * -1705169815 && (!first || px >= endX || py >= endY || py < y && x != px)) {
								TileCell cell = tiles[p][px][py];
								if (cell != null) {
									int a = activeLayers[p].getRaw(px, py, (byte) 93);
									int b = activeLayers[p].getRaw(px + 1, py, (byte) 36);
									int c = activeLayers[p].getRaw(px, 1 + py, (byte) 104);
									int d = activeLayers[p].getRaw(px + 1, py + 1, (byte) 127);
									// The shade is taken against the actor's origin tile on its
									// own plane, not against the cell being scanned. So a raised
									// neighbour on the upper plane gives a larger shade.
									int e = activeLayers[plane].getRaw(x, y, (byte) 116);
									int f = activeLayers[plane].getRaw(1 + x, y, (byte) 48);
									int g = activeLayers[plane].getRaw(x, 1 + y, (byte) 74);
									int h = activeLayers[plane].getRaw(x + 1, 1 + y, (byte) 24);
									int shade = (a + b + c + d) / 4 - (e + f + g + h) / 4;
									LocObject2 material = cell.material;
									LocObject2 target = cell.target;
									if (null != material && material.isInRange(-574947746)) {
										// The offset is in world units from the actor's origin,
										// with a correction of baseX times (1 - size) for
										// multi-tile footprints. For example, sizeW 1 and px = x +
										// 2 give 2 tiles of offset and no correction.
										actor.linkWithOffset(drawContext, material, baseX * 984030911 * (1 - sizeW) + (px - x) * (-1543124177 * tileSize), shade, 984030911 * baseX * (1 - sizeH) + tileSize * -1543124177 * (py - y), first, -1687670573);
									}
									if (target != null && target.isInRange(-574947746)) {
										actor.linkWithOffset(drawContext, target, baseX * 984030911 * (1 - sizeW) + (px - x) * (-1543124177 * tileSize), shade, baseX * 984030911 * (1 - sizeH) + (py - y) * (tileSize * -1543124177), first, -1888465581);
									}
									for (PooledNode node = cell.owner; null != node; node = node.next) {
										Actor2 unit = node.state;
										// A multi-tile unit sits in the owner list of every cell
										// it covers. It is linked only at its anchor cell, or at
										// the scan's first column or row when its anchor lies
										// outside the scan.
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
}
