/*
 * Holds one decoded path of waypoints and turns it into scene objects. The constructor reads a
 * count, a base coordinate and one offset pair per waypoint, then tries to load the model keyed by
 * levelId. buildPath walks between waypoints one tile at a time and records a GroundSceneryObject
 * for each tile inside the grid; the render methods add those objects to a TileGrid and set done,
 * and the draw methods look each one up again. reset and clearState drop done and the model but
 * keep the built tiles, and the static mode feeds every planner's model load.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

public class PathPlanner {

    /**
     * Read everywhere as entryCount * 1124429531 to get the number of waypoints.
     */
    final int entryCount;
    /**
     * Absolute waypoint x values, parallel to ys; index 0 is where the walk starts.
     */
    final int[] xs;
    /**
     * Passed through its multiplier to ModelBuilder.load as the key in the models archive.
     */
    final int levelId;
    /**
     * Shared by every planner; whichever setter ran last decides the value loadPath passes to
     * createSprite.
     */
    static int mode = 0;
    final int[] ys;
    /**
     * Null until a load succeeds, and again after reset, clearState or a failed reload.
     */
    public Model2 loaded;
    /**
     * Replaced with a new list by every buildPath call and null before the first, which the draw
     * methods check.
     */
    LinkedList tiles;
    /**
     * Set once a render pass has added the tiles to a grid; cleared by reset and clearState.
     */
    boolean done;

    /**
     * setMode, setCycle, setPhase and setStep all store the same scaled value, so they are
     * interchangeable.
     */
    public static void setMode(int i) {
	mode = -1025106063 * i;
    }

    /**
     * Returns null when the models archive has no model for levelId. Models below version 13 are
     * upgraded in place before the sprite is created.
     */
    Model2 loadPath(RenderDevice device, int i) {
	try {
	    ModelBuilder model
		= ModelBuilder.load(Archives.models,
				 levelId * 2039208241, 0);
	    if (null == model)
		return null;
	    if (model.version < 13)
		model.upgrade(2);
	    return device.createSprite(model, 2048, mode * -348864111,
				  64, 768);
	} catch (RuntimeException runtimeexception) {
	    // Runtime failures are rethrown through ErrorWrapper with a label naming the method, as in
	    // every wrapped method of this class.
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("pa.t(").append
					     (')').toString());
	}
    }

    /**
     * Ignores i. Does nothing for a null grid or an empty path; otherwise rebuilds tiles, adds
     * each object to the grid and sets done, so a second call adds a second set of freshly built
     * objects.
     */
    public void renderAll(TileGrid grid, int i) {
	try {
	    if (grid != null && entryCount * 1124429531 > 0) {
		buildPath(grid, (byte) -40);
		Iterator iterator = tiles.iterator();
		while (iterator.hasNext()) {
		    GroundSceneryObject entry
			= (GroundSceneryObject) iterator.next();
		    grid.addEntity(entry, false, -2110735041);
		}
		done = true;
	    }
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("pa.b(").append
					     (')').toString());
	}
    }

    /**
     * Same steps as renderAll, differing only in the constant passed to addEntity; renderPath,
     * renderTiles and renderSegments are the same again.
     */
    public void renderPending(TileGrid grid) {
	if (grid != null && entryCount * 1124429531 > 0) {
	    buildPath(grid, (byte) -38);
	    Iterator iterator = tiles.iterator();
	    while (iterator.hasNext()) {
		GroundSceneryObject entry
		    = (GroundSceneryObject) iterator.next();
		grid.addEntity(entry, false, -2141299040);
	    }
	    done = true;
	}
    }

    /**
     * Reads xs[0] unconditionally, so it needs at least one waypoint, which the render methods
     * ensure. An object is made after every step, so the start tile is never recorded but each
     * later waypoint's tile is: from (10,10) to (13,11) it records (11,11), (12,11) and (13,11).
     */
    void buildPath(TileGrid grid, byte b) {
	try {
	    tiles = new LinkedList();
	    // Lighting and origin are fetched once from client.scene and reused for the whole path.
	    LightingData lighting = client.scene.getLighting(1256443485);
	    TileCoord origin = client.scene.getOrigin(809089742);
	    TileCoord current
		= new TileCoord(EntryDecoder2.counter * -1017543949,
					 xs[0], ys[0]);
	    for (int i = 1; i < entryCount * 1124429531; i++) {
		TileCoord next
		    = new TileCoord(EntryDecoder2.counter
					     * -1017543949,
					     xs[i], ys[i]);
		// Step one tile at a time toward the next waypoint
		while (next.x * 1292907015 != current.x * 1292907015
		       || (-1426797015 * current.y
			   != -1426797015 * next.y)) {
		    // x and y are adjusted in the same pass, so an uneven leg moves diagonally until one
		    // axis matches and then runs straight.
		    if (current.x * 1292907015 < next.x * 1292907015)
			current.x -= 78734409;
		    else if (current.x * 1292907015
			     > next.x * 1292907015)
			current.x -= -78734409;
		    if (current.y * -1426797015 < (next.y
						  * -1426797015))
			current.y -= -1765322265;
		    else if (current.y * -1426797015
			     > next.y * -1426797015)
			current.y -= 1765322265;
		    int level = EntryDecoder2.counter * -1017543949;
		    int localX = (current.x * 1292907015
				 - origin.x * 1292907015);
		    int localY = (current.y * -1426797015
				 - (-1426797015
				    * origin.y));
		    // Tiles outside the grid are skipped, but the walk continues through them, so a path
		    // may leave and re-enter the grid.
		    if (localX >= 0
			&& localX < -1480492313 * grid.sizeX
			&& localY >= 0
			&& localY < -1705169815 * grid.sizeY) {
			// Shifting by 9 multiplies by 512 and 256 is half of that step, so the point sits
			// mid-tile; localX 3 gives 1792.
			int sceneX = 256 + (localX << 9);
			int sceneY = 256 + (localY << 9);
			// A blocked tile raises that object's level by one above EntryDecoder2.counter's
			// value.
			if (lighting.isBlockedLayer(localX, localY,
									968178500))
			    level++;
			tiles.add
			    (new GroundSceneryObject
			    (grid, this,
			     EntryDecoder2.counter * -1017543949,
			     level,
			     sceneX,
			     (PlayerEntity.getSceneTile
			      (sceneX, sceneY,
			       EntryDecoder2.counter * -1017543949,
			       (byte) 4)),
			     sceneY));
		    }
		}
		// The next leg starts from the waypoint just reached.
		current = next;
	    }
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("pa.o(").append
					     (')').toString());
	}
    }

    /**
     * Works only after a build has set tiles; for each recorded object it calls findLocation at
     * the object's plane, x and z with a ScriptOps12 wrapping it. drawDots and drawQuads do the
     * same with a different constant.
     */
    public void drawOutline(TileGrid grid) {
	if (null != grid && tiles != null) {
	    Iterator iterator = tiles.iterator();
	    while (iterator.hasNext()) {
		GroundSceneryObject entry
		    = (GroundSceneryObject) iterator.next();
		grid.findLocation(entry.plane, entry.x, entry.z,
				       new ScriptOps12(entry), 1841991304);
	    }
	}
    }

    /**
     * Ignores i; true once a render pass has added the tiles.
     */
    public boolean isDone(int i) {
	try {
	    return done;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("pa.a(").append
					     (')').toString());
	}
    }

    public PathPlanner(RenderDevice device, ByteStream stream,
			     int i) {
	try {
	    levelId = i * 876797905;
	    entryCount
		= stream.readSmartSigned((short) 12427) * 1254022483;
	    xs = new int[entryCount * 1124429531];
	    ys = new int[entryCount * 1124429531];
	    int baseX = stream.readUnsignedShort(-1889040551);
	    int baseY = stream.readUnsignedShort(-1889040551);
	    // Points are stored as offsets from the base coordinate
	    for (int index = 0; index < entryCount * 1124429531; index++) {
		// Reads an x offset then a y offset for each waypoint, so the stream holds them in pairs
		// after the two base values.
		xs[index] = baseX + stream.readByte(-614939069);
		ys[index] = baseY + stream.readByte(-1702189147);
	    }
	    // The load is tried once here; a null result can be retried later through reload or
	    // loadHandle.
	    loaded = loadPath(device, -1805750956);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("pa.<init>(").append
					     (')').toString());
	}
    }

    /**
     * drawQuads under the name that the OVERLAY packet calls to take an overlay out of the scene:
     * each placed entry is found by reference and removed from the grid.
     */
    public void remove(TileGrid grid, byte b) {
	drawQuads(grid, b);
    }

    public void drawQuads(TileGrid grid, byte b) {
	try {
	    if (null != grid && tiles != null) {
		Iterator iterator = tiles.iterator();
		while (iterator.hasNext()) {
		    GroundSceneryObject entry
			= (GroundSceneryObject) iterator.next();
		    grid.findLocation(entry.plane, entry.x, entry.z,
					   new ScriptOps12(entry), 2013127201);
		}
	    }
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("pa.g(").append
					     (')').toString());
	}
    }

    /**
     * Ignores i; retries the load and reports whether a model was found, replacing any earlier
     * model even when the result is null.
     */
    public boolean reload(RenderDevice device, int i) {
	try {
	    loaded = loadPath(device, -1805750956);
	    return null != loaded;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("pa.i(").append
					     (')').toString());
	}
    }

    /*
     * The names under which the frame's hook pass (SoundController, over client.hooks) calls
     * isDone, reload and renderAll: a planner not yet placed whose model loads is placed into
     * the scene's grid.
     */
    public boolean isHidden(int i) {
	return isDone(i);
    }

    public boolean isVisibleIn(RenderDevice device, int i) {
	return reload(device, i);
    }

    public void drawScene(TileGrid grid, int i) {
	renderAll(grid, i);
    }

    /**
     * Ignores i. Leaves tiles intact, so the draw methods still reach the objects placed earlier.
     */
    public void reset(byte i) {
	try {
	    done = false;
	    loaded = null;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("pa.h(").append
					     (')').toString());
	}
    }

    public void renderPath(TileGrid grid) {
	if (grid != null && entryCount * 1124429531 > 0) {
	    buildPath(grid, (byte) -98);
	    Iterator iterator = tiles.iterator();
	    while (iterator.hasNext()) {
		GroundSceneryObject entry
		    = (GroundSceneryObject) iterator.next();
		grid.addEntity(entry, false, -2126334083);
	    }
	    done = true;
	}
    }

    public void drawDots(TileGrid grid) {
	if (null != grid && tiles != null) {
	    Iterator iterator = tiles.iterator();
	    while (iterator.hasNext()) {
		GroundSceneryObject entry
		    = (GroundSceneryObject) iterator.next();
		grid.findLocation(entry.plane, entry.x, entry.z,
				       new ScriptOps12(entry), 1923285577);
	    }
	}
    }

    /**
     * Same as reload, without exception wrapping.
     */
    public boolean loadHandle(RenderDevice device) {
	loaded = loadPath(device, -1805750956);
	return null != loaded;
    }

    public static void setCycle(int i) {
	mode = -1025106063 * i;
    }

    public static void setPhase(int i) {
	mode = -1025106063 * i;
    }

    public static void setStep(int i) {
	mode = -1025106063 * i;
    }

    public void renderTiles(TileGrid grid) {
	if (grid != null && entryCount * 1124429531 > 0) {
	    buildPath(grid, (byte) -108);
	    Iterator iterator = tiles.iterator();
	    while (iterator.hasNext()) {
		GroundSceneryObject entry
		    = (GroundSceneryObject) iterator.next();
		grid.addEntity(entry, false, -2144297194);
	    }
	    done = true;
	}
    }

    public void clearState() {
	done = false;
	loaded = null;
    }

    /**
     * Same value as isDone, without exception wrapping.
     */
    public boolean getDone() {
	return done;
    }

    public void renderSegments(TileGrid grid) {
	if (grid != null && entryCount * 1124429531 > 0) {
	    buildPath(grid, (byte) -112);
	    Iterator iterator = tiles.iterator();
	    while (iterator.hasNext()) {
		GroundSceneryObject entry
		    = (GroundSceneryObject) iterator.next();
		grid.addEntity(entry, false, -2105129583);
	    }
	    done = true;
	}
    }

    /**
     * Takes the node of frame.primary or frame.secondary as usePrimary selects and writes to the
     * int stack actor.modelId, read through its multiplier, when actor.modelType reads as 1, and
     * -1 otherwise.
     */
    static final void pushLevelValue(ScriptState3 frame, int i) {
	try {
	    Actor actor
		= (frame.usePrimary ? frame.primary
		   : frame.secondary).node;
	    frame.intStack[(frame.intSp -= 1276300559) * 1459453457
			   - 1]
		= (1 == actor.modelType * 1042642995
		   ? actor.modelId * -1021538189 : -1);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("pa.qq(").append
					     (')').toString());
	}
    }

    /**
     * Replaces the key with keybindSecondary's canCombine result for it. Null session state throws
     * here and is wrapped.
     */
    static final void pushLookupValue(ScriptState3 frame, short i) {
	try {
	    int key
		= frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
	    frame.intStack[(frame.intSp -= 1276300559) * 1459453457
			   - 1]
		= InterfaceHandler.sessionState.keybindSecondary.canCombine(key,
								 -2125551533);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("pa.atf(").append
					     (')').toString());
	}
    }
}
