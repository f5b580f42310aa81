package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Per-plane tile grid indexed [plane][x][z], with one height layer per plane, three
 * boundary-object lists, and location groups indexed by key. The update methods read tile
 * attributes only while activeLayers is groundLayers.
 */
public class TileGrid {
	LocationGroup[] regions;
	public final int tileShift;
	final int tileOffset;
	final DrawContext drawContext;
	SceneState sceneState;
	boolean ready;
	public final SceneConfig config;
	public int planeCount;
	public Tile3[][][] secondaryTiles;
	public Tile3[][][] tiles;
	public RenderLayer[] heightMaps;
	byte[][] auxBytes;
	public RenderLayer[] activeLayers;
	byte[][] extraFlags;
	long[][][] locFlags;
	public final int sizeY;
	final int extent;
	byte[][] flags;
	final Actor[] plainList;
	public final int sizeX;
	final boolean modelsEnabled;
	final RenderModel[] modelBuffer;
	public RenderLayer[] groundLayers;
	final Actor[] layeredList;
	final Actor[] animatedLayeredList;
	int regionCount;
	boolean[] regionDone;
	HashMap regionsByKey;
	public static boolean defaultEnabled = true;
	public Engines collisionGrid;
	HashMap cacheMap;

	/**
	 * Submits the actor's models if enabled, lights them from the tile under the actor when on the
	 * ground layers, then keeps its pick shape only if mirrored. updateStaticEntity and
	 * updateHoverEntity follow the same steps.
	 */
	void updateMovingEntity(Actor actor, RenderModel[] parts) {
		if (this.modelsEnabled) {
			int modelCount = actor.buildModels(parts, 1677680805);
			drawContext.submitModels(modelCount, parts);
		}
		if (activeLayers == groundLayers) {
			int startX = 0;
			int startZ = 0;
			LocationInfo pos = actor.getCoordinates().position;
			int x;
			int z;
			// A Placement carries its own anchor tile; any other actor takes its tile from its
			// world position.
			if (actor instanceof Placement) {
				Placement entity = (Placement) actor;
				x = entity.tileX;
				z = entity.tileZ;
			} else {
				x = (int) pos.x >> -1754562443 * tileShift;
				z = (int) pos.z >> -1754562443 * tileShift;
			}
			// Clamping keeps the tile getters below inside the grid for actors standing off its
			// edge, e.g. x = -3 reads column 0.
			int cx = Math.min(sizeX * -1480492313 - 1, Math.max(0, x));
			int cz = Math.min(sizeY * -1705169815 - 1, Math.max(0, z));
			FontLoader light = new FontLoader();
			light.xCoord = getTileColor(cx, cz, 464081849) * 1421994621;
			light.yCoord = getTileWord(cx, cz, 302094738) * 1485894759;
			light.zCoord = getShapeByte(cx, cz, (byte) -69) * -1822854473;
			light.heightValue = getTileMark(cx, cz, (byte) 5) * 409989113;
			light.depthValue = getTileHeight(cx, cz, -1172873577) * 1131126627;
			light.tagValue = getTileRotation(cx, cz, 803029708) * -1931907963;
			// The height is sampled at the unclamped world position on the plane-0 layer, not at
			// the clamped tile.
			drawContext.applyLight(heightMaps[0].interpolate((int) pos.x, (int) pos.z, (byte) 9), light);
		}
		PickShape shape = actor.createPickShape(drawContext, (byte) 23);
		// A non-mirrored shape goes back to the pool instead of being registered, so no hit data
		// is attached to it.
		if (shape != null) {
			if (shape.mirrored) {
				shape.hitData = actor;
				collisionGrid.add(shape, (byte) -97);
			} else
				ShapePool.release(shape, 1489503441);
		}
	}

	void updateStaticEntity(Actor actor, RenderModel[] parts) {
		if (this.modelsEnabled) {
			int modelCount = actor.buildModels(parts, 2119706639);
			drawContext.submitModels(modelCount, parts);
		}
		if (activeLayers == groundLayers) {
			int startX = 0;
			int startZ = 0;
			LocationInfo pos = actor.getCoordinates().position;
			int x;
			int z;
			if (actor instanceof Placement) {
				Placement entity = (Placement) actor;
				x = entity.tileX;
				z = entity.tileZ;
			} else {
				x = (int) pos.x >> -1754562443 * tileShift;
				z = (int) pos.z >> -1754562443 * tileShift;
			}
			int cx = Math.min(sizeX * -1480492313 - 1, Math.max(0, x));
			int cz = Math.min(sizeY * -1705169815 - 1, Math.max(0, z));
			FontLoader light = new FontLoader();
			light.xCoord = getTileColor(cx, cz, 1941577858) * 1421994621;
			light.yCoord = getTileWord(cx, cz, 567442038) * 1485894759;
			light.zCoord = getShapeByte(cx, cz, (byte) -124) * -1822854473;
			light.heightValue = getTileMark(cx, cz, (byte) 5) * 409989113;
			light.depthValue = getTileHeight(cx, cz, 857887778) * 1131126627;
			light.tagValue = getTileRotation(cx, cz, 568847990) * -1931907963;
			drawContext.applyLight(heightMaps[0].interpolate((int) pos.x, (int) pos.z, (byte) 68), light);
		}
		PickShape shape = actor.createPickShape(drawContext, (byte) 23);
		if (shape != null) {
			if (shape.mirrored) {
				shape.hitData = actor;
				collisionGrid.add(shape, (byte) -65);
			} else
				ShapePool.release(shape, -1071907709);
		}
	}

	void updateHoverEntity(Actor actor, RenderModel[] parts) {
		if (this.modelsEnabled) {
			int modelCount = actor.buildModels(parts, 1883146532);
			drawContext.submitModels(modelCount, parts);
		}
		if (activeLayers == groundLayers) {
			int startX = 0;
			int startZ = 0;
			LocationInfo pos = actor.getCoordinates().position;
			int x;
			int z;
			if (actor instanceof Placement) {
				Placement entity = (Placement) actor;
				x = entity.tileX;
				z = entity.tileZ;
			} else {
				x = (int) pos.x >> -1754562443 * tileShift;
				z = (int) pos.z >> -1754562443 * tileShift;
			}
			int cx = Math.min(sizeX * -1480492313 - 1, Math.max(0, x));
			int cz = Math.min(sizeY * -1705169815 - 1, Math.max(0, z));
			FontLoader light = new FontLoader();
			light.xCoord = getTileColor(cx, cz, 644548839) * 1421994621;
			light.yCoord = getTileWord(cx, cz, 364120284) * 1485894759;
			light.zCoord = getShapeByte(cx, cz, (byte) -87) * -1822854473;
			light.heightValue = getTileMark(cx, cz, (byte) 5) * 409989113;
			light.depthValue = getTileHeight(cx, cz, 1819058966) * 1131126627;
			light.tagValue = getTileRotation(cx, cz, 161035893) * -1931907963;
			drawContext.applyLight(heightMaps[0].interpolate((int) pos.x, (int) pos.z, (byte) 65), light);
		}
		PickShape shape = actor.createPickShape(drawContext, (byte) 23);
		if (shape != null) {
			if (shape.mirrored) {
				shape.hitData = actor;
				collisionGrid.add(shape, (byte) -23);
			} else
				ShapePool.release(shape, -752250517);
		}
	}

	public int getTileFlags(int x, int z) {
		// Absent flags read as 0; the mask makes the byte unsigned, so (byte) -1 reads as 255.
		return flags != null ? flags[x][z] & 0xff : 0;
	}

	/**
	 * Only a placement anchored at exactly (x, z) matches, so a multi-tile placement is found only
	 * from its anchor tile. A null visibility accepts every placement.
	 */
	public Placement findLocation2(int plane, int x, int z, VisibilityRule visibility) {
		Tile3 tile = tiles[plane][x][z];
		if (null == tile)
			return null;
		for (ObjectFactory current = tile.owner; current != null; current = current.next) {
			Placement loc = current.state;
			if ((visibility == null || visibility.canUseWith(loc, 1109294268)) && loc.tileX == x && z == loc.tileZ)
				return loc;
		}
		return null;
	}

	public void projectOntoLayers(DrawContext2 state, int level, int x, int z, boolean[] levelMask) {
		// Does nothing while the ground layers are active. Each lower layer in the mask receives
		// the point at its height relative to the given level; a null mask means every level up to
		// and including it.
		if (groundLayers != activeLayers) {
			int height = heightMaps[level].interpolate(x, z, (byte) 39);
			for (int l = 0; l <= level; l++) {
				if (null == levelMask || levelMask[l]) {
					RenderLayer layer = heightMaps[l];
					if (layer != null)
						layer.placeAt(state, x, height - layer.interpolate(x, z, (byte) 65), z, 0, false);
				}
			}
		}
	}

	/**
	 * For each source depth in [minDepth, maxDepth) and each tile that derive yields, every
	 * non-null lower layer is filled with the mean of the four corner height differences. For
	 * example, differences 4, 8, 8 and 4 give 6. Integer division truncates toward zero, so -1,
	 * -1, -1 and 0 give 0. The state returned by derive is passed back into the next call.
	 */
	void blendLayerShadows(int minDepth, int maxDepth) {
		DrawContext2 state = null;
		for (int depth = minDepth; depth < maxDepth; depth++) {
			RenderLayer src = heightMaps[depth];
			if (src != null) {
				for (int z = 0; z < -1705169815 * sizeY; z++) {
					for (int x = 0; x < sizeX * -1480492313; x++) {
						state = src.derive(x, z, state);
						if (state != null) {
							int dstX = x << tileShift * -1754562443;
							int dstZ = z << tileShift * -1754562443;
							for (int d = depth - 1; d >= 0; d--) {
								RenderLayer dst = heightMaps[d];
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
		DrawContext2 state = null;
		for (int depth = minDepth; depth < maxDepth; depth++) {
			RenderLayer src = heightMaps[depth];
			if (src != null) {
				for (int z = 0; z < -1705169815 * sizeY; z++) {
					for (int x = 0; x < sizeX * -1480492313; x++) {
						state = src.derive(x, z, state);
						if (state != null) {
							int dstX = x << tileShift * -1754562443;
							int dstZ = z << tileShift * -1754562443;
							for (int d = depth - 1; d >= 0; d--) {
								RenderLayer dst = heightMaps[d];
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
		DrawContext2 state = null;
		for (int depth = minDepth; depth < maxDepth; depth++) {
			RenderLayer src = heightMaps[depth];
			if (src != null) {
				for (int z = 0; z < -1705169815 * sizeY; z++) {
					for (int x = 0; x < sizeX * -1480492313; x++) {
						state = src.derive(x, z, state);
						if (state != null) {
							int dstX = x << tileShift * -1754562443;
							int dstZ = z << tileShift * -1754562443;
							for (int d = depth - 1; d >= 0; d--) {
								RenderLayer dst = heightMaps[d];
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

	public void reloadAllPlanes() {
		propagateLight(1, planeCount * 1185167811, (byte) 36);
	}

	/**
	 * Nothing is stored or listed when the tile is absent. When it exists, primary must be
	 * non-null; secondary may be null. List 1 serves the ground layers and list 0 the others.
	 */
	public void setBoundaryObjects(int plane, int x, int z, BoundaryObject primary, BoundaryObject secondary, int unused) {
		try {
			Tile3 tile = tileAt(plane, x, z, -157918780);
			if (null != tile) {
				tile.material = primary;
				tile.target = secondary;
				int listIndex = activeLayers == groundLayers ? 1 : 0;
				// Push each object onto the head of the list matching its kind.
				if (primary.isLayered(1789617275)) {
					if (primary.isAnimated(1597618781)) {
						primary.nextInList = animatedLayeredList[listIndex];
						animatedLayeredList[listIndex] = primary;
					} else {
						primary.nextInList = layeredList[listIndex];
						layeredList[listIndex] = primary;
					}
				} else {
					primary.nextInList = plainList[listIndex];
					plainList[listIndex] = primary;
				}
				if (secondary != null) {
					if (secondary.isLayered(1814349926)) {
						if (secondary.isAnimated(1172737807)) {
							secondary.nextInList = animatedLayeredList[listIndex];
							animatedLayeredList[listIndex] = secondary;
						} else {
							secondary.nextInList = layeredList[listIndex];
							layeredList[listIndex] = secondary;
						}
					} else {
						secondary.nextInList = plainList[listIndex];
						plainList[listIndex] = secondary;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.s(").append(')').toString());
		}
	}

	/**
	 * Once the count reaches the cap, the group is dropped silently.
	 */
	public void addRegion(LocationGroup group) {
		if (regionCount * 1880974467 >= 65362)
			return;
		RenderModel model = group.model;
		regions[regionCount * 1880974467] = group;
		regionDone[1880974467 * regionCount] = false;
		regionCount += 987826731;
		// The covered planes run from the group's level, widened down to plane 0 and/or up to the
		// top plane by its flags.
		int firstPlane = -1475355757 * group.level;
		if (group.extendsDown)
			firstPlane = 0;
		int lastPlane = group.level * -1475355757;
		if (group.extendsUp)
			lastPlane = planeCount * 1185167811 - 1;
		for (int plane = firstPlane; plane <= lastPlane; plane++) {
			int spanIndex = 0;
			int minZ = model.getCenterZ(1277185401) - model.getRadius((byte) 1) + this.tileOffset * 984030911 >> -1754562443 * tileShift;
			// Rows clipped above the grid still consume entries in rowSpans, so spanIndex skips
			// past them.
			if (minZ < 0) {
				spanIndex -= minZ;
				minZ = 0;
			}
			int maxZ = model.getCenterZ(846954804) + model.getRadius((byte) 1) - this.tileOffset * 984030911 >> tileShift * -1754562443;
			if (maxZ >= -1705169815 * sizeY)
				maxZ = -1705169815 * sizeY - 1;
			for (int z = minZ; z <= maxZ; z++) {
				short span = group.rowSpans[spanIndex++];
				// Each span packs an X start offset in its high byte and a run length in its low
				// byte. For example, 0x0203 starts 2 tiles right and covers 3 tiles. maxX is
				// computed before minX is clamped, so clamping does not move the run's end.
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
		// Groups whose key is -1 are not indexed. Groups sharing a key are collected together. If
		// snapshotRequests saved a model for the key, the new group's model takes over its
		// orientation and position.
		if (-1 != group.groupId * 532172753) {
			List list = (List) regionsByKey.get(group.groupId * 532172753);
			if (list == null) {
				list = new ArrayList<>();
				regionsByKey.put(532172753 * group.groupId, list);
			}
			list.add(group);
			RenderModel shared = (RenderModel) cacheMap.get(532172753 * group.groupId);
			if (null != shared) {
				group.model.setOrientation(shared.getOrientation((byte) 105), 1760941654);
				group.model.setPosition(shared.getPositionX(-653638245), shared.getPositionZ(120501542), -52130796);
			}
		}
	}

	public void update(int unused) {
	}

	public int getSecondaryFlags(int x, int z) {
		return extraFlags != null ? extraFlags[x][z] & 0xff : 0;
	}

	public int getTileHeight(int x, int z, int unused) {
		try {
			return null != auxBytes ? auxBytes[x][z] & 0xff : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.c(").append(')').toString());
		}
	}

	/**
	 * Moves one column down a plane: levels 1..3 go to 0..2, and the plane of every object on the
	 * moved tiles drops by one. Placements are decremented only on their anchor tile, so each is
	 * decremented once. Assumes at least four planes.
	 */
	public void shiftTileStack2(int sceneX, int sceneZ) {
		Tile3 first = tiles[0][sceneX][sceneZ];
		for (int level = 0; level < 3; level++) {
			Tile3 src = tiles[level][sceneX][sceneZ] = tiles[level + 1][sceneX][sceneZ];
			if (src != null) {
				for (ObjectFactory l = src.owner; null != l; l = l.next) {
					Placement loc = l.state;
					if (sceneX == loc.tileX && loc.tileZ == sceneZ)
						loc.plane--;
				}
				if (null != src.transform)
					src.transform.plane--;
				if (null != src.material)
					((BoundaryObject) src.material).plane--;
				if (src.target != null)
					((BoundaryObject) src.target).plane--;
				if (null != src.leftEdge)
					((EdgeObject) src.leftEdge).plane--;
				if (null != src.rightEdge)
					((EdgeObject) src.rightEdge).plane--;
			}
		}
		// If nothing moved down into plane 0, an empty kind-1 tile is created so the old plane-0
		// tile can hang from it as parent.
		if (null == tiles[0][sceneX][sceneZ]) {
			tiles[0][sceneX][sceneZ] = new Tile3(0);
			tiles[0][sceneX][sceneZ].kind = 1;
		}
		tiles[0][sceneX][sceneZ].parent = first;
		tiles[3][sceneX][sceneZ] = null;
	}

	/**
	 * Keeps the first group's model for each key; the lists are never empty because they are
	 * created only when a group is added. The live map is returned, and addRegion reads it later.
	 */
	public HashMap snapshotRequests() {
		cacheMap.clear();
		for (Map.Entry entry : (Set<Map.Entry>) regionsByKey.entrySet())
			cacheMap.put(entry.getKey(), ((LocationGroup) ((List) entry.getValue()).get(0)).model);
		return cacheMap;
	}

	/**
	 * Only x and z are clamped; plane must already be in range.
	 */
	Tile3 getClampedTile(int plane, int x, int z, short unused) {
		try {
			x = Math.min(sizeX * -1480492313 - 1, Math.max(0, x));
			z = Math.min(-1705169815 * sizeY - 1, Math.max(0, z));
			return tileAt(plane, x, z, -157918780);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.a(").append(')').toString());
		}
	}

	/**
	 * Detaches the tile's animator, unlinks it and returns it. Returns null if the tile is absent.
	 */
	public Animator removeTileCache(int plane, int x, int z, int unused) {
		try {
			Tile3 tile = tiles[plane][x][z];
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

	public ObjectA getTileFloor(int level, int x, int y) {
		Tile3 tile = tiles[level][x][y];
		if (tile == null || null == tile.transform)
			return null;
		return tile.transform;
	}

	static final void runScriptCall(ScriptFrame envScript, int opcode) {
		try {
			int lookupKey = envScript.intStack[(envScript.intSp -= -1276300559) * 1459453457];
			// The key's high 16 bits select the entry group, e.g. 0x00030005 uses groups[3].
			ScriptOperations.loadStringValue(EntryLookup.lookupEntry(lookupKey, -1801193528), EntryGroups.groups[lookupKey >> 16], envScript, -461363573);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.jf(").append(')').toString());
		}
	}

	/**
	 * Int addition wraps, so MAX_VALUE plus 1 yields MIN_VALUE.
	 */
	static final void opAddInts(ScriptFrame envScript, int opcode) {
		try {
			envScript.intSp -= 1742366178;
			int a = envScript.intStack[envScript.intSp * 1459453457];
			int b = envScript.intStack[envScript.intSp * 1459453457 + 1];
			envScript.intStack[(envScript.intSp -= 1276300559) * 1459453457 - 1] = b + a;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.aaw(").append(')').toString());
		}
	}

	static final void opSetTarget(ItemDefinition2 def, Flags stack, ScriptFrame envScript, byte opcode) {
		try {
			envScript.intSp -= 1742366178;
			int a = envScript.intStack[1459453457 * envScript.intSp];
			int b = envScript.intStack[1 + envScript.intSp * 1459453457];
			// The pair (-1, -1) clears the target; any other pair is looked up.
			if (a == -1 && b == -1)
				def.target = null;
			else
				def.target = ObjectLookup.lookup(a, b, (byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.id(").append(')').toString());
		}
	}

	/**
	 * Drops the top int without reading it.
	 */
	static final void opDiscard(ScriptFrame envScript, int opcode) {
		try {
			envScript.intSp -= -1276300559;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.aoo(").append(')').toString());
		}
	}

	/**
	 * Matching is a case-insensitive substring test. A repeated query with the same revision and
	 * mode returns at once, before anything is reset.
	 */
	public static void searchNames(String query, boolean full, int flags) {
		try {
			String search = query.toLowerCase();
			GlowListener.loadCounter = 0;
			if (client.searchRevision * -368317539 == client.lastSearchRevision * 961054079 && client.lastSearchFull == full && search.equals(PropertyDef.lastName))
				return;
			PropertyDef.lastName = search;
			client.lastSearchRevision = client.searchRevision * 1572893923;
			client.lastSearchFull = full;
			short[] hitIds = new short[16];
			int hitCount = 0;
			// Full mode scans ids starting at 32768; otherwise ids start at 0.
			int totalCount = (full ? -986312129 * DefinitionLoaders.models.extendedCount : DefinitionLoaders.models.baseCount * -1886236169) + (full ? 32768 : 0);
			for (int id = full ? 32768 : 0; id < totalCount; id++) {
				ModelData2 def = DefinitionLoaders.models.get(id, (short) 25733);
				if (def.searchable) {
					String name = def.getName((short) -18766).toLowerCase();
					if (name.indexOf(search) != -1) {
						// A 51st match ends the search with no id array. lastName is already set,
						// so repeating that query skips the scan.
						if (hitCount >= 50) {
							SearchResult.resultCount = 1500339827;
							SearchIndex.paletteShorts = null;
							return;
						}
						// The array doubles from 16 (16 → 32 → 64). The 50-hit limit keeps it at
						// 64 at most.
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
			SearchIndex.paletteShorts = hitIds;
			SearchResult.resultCount = -1500339827 * hitCount;
			String[] names = new String[SearchResult.resultCount * -509703867];
			for (int i = 0; i < -509703867 * SearchResult.resultCount; i++)
				names[i] = DefinitionLoaders.models.get(hitIds[i], (short) 28357).getName((short) -17075);
			// Names are sorted together with their ids so the two arrays stay aligned.
			NameSorter.sortPairs(names, SearchIndex.paletteShorts, 677837428);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.mh(").append(')').toString());
		}
	}

	/**
	 * The listener becomes the store shared through a static field; flags is not read.
	 */
	public static void setRegionListener(FileStore listener, int flags) {
		try {
			FontLoader.cacheStore = listener;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rf.t(").append(')').toString());
		}
	}
}
