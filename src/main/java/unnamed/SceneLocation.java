/*
 * Keeps two static lists of scene locations, each entry keyed by plane, tile X, tile Y and type.
 * Entries in locs carry a tag and are passed to IntConstant.loadWidgetStats when their tile lies
 * inside the world; entries in tempLocs carry an owner instead. The put, queue and push methods
 * find or append an entry, then overwrite its timing values and mark it as needing refresh and
 * inactive. The model stats methods copy sizes from the matching object in the world's tile grid,
 * the dirty-marking methods flag entries again or unlink active ones, and the update, process and
 * render loops hand every entry to ArchiveCache.processPendingMove, locs first. addObjectToScene
 * clears and places objects through the scene builder, and initCameraOffset writes the view centre
 * fields.
 */
package unnamed;

/**
 * A location in the map scene, kept in one of two lists until it is refreshed
 * or removed
 */
public final class SceneLocation extends CacheNode {

    /** Locations in the scene */
    public static NodeList locs = new NodeList();

    /** The tile Y position */
    public int tileY;

    /** The type of location */
    int type;

    /** The tile X position */
    public int tileX;
    /**
     * Set from the last argument of putLocation, queueLocation and pushLocation; the temp-list
     * methods leave it untouched.
     */
    public int tag;
    /**
     * sizeX, sizeY and sizeZ are filled by the model stats methods from the matching tile object,
     * or reset to fixed defaults when none is found.
     */
    int sizeX;
    /**
     * Set true by the constructor, by every put, queue and push method, and by the dirty-marking
     * methods for inactive entries.
     */
    boolean needsRefresh;
    int sizeY;

    /** Remaining lifetime */
    public int lifetime;

    /**
     * Taken from the sz argument for locs entries and from the duration argument for tempLocs
     * entries.
     */
    int frameCount;
    int sizeZ;
    /**
     * Only the temp-list methods set this, so it stays null on entries created for locs.
     */
    SpriteData owner;

    /** The plane */
    int plane;
    /**
     * Cleared on every put; the dirty-marking methods unlink any entry where it is set instead of
     * flagging it again.
     */
    boolean active;

    /** Temporary locations */
    public static NodeList tempLocs = new NodeList();

    static long seed = -341460657584671363L;
    
    /**
     * Ignores its argument and returns Cache2.modeIndex times a fixed multiplier.
     */
    public static int getViewWidth(int ignored) {
        try {
            return 1727403721 * Cache2.modeIndex;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "afv.h(" + ')');
        }
    }

    /**
     * Centres the world map on a world position at once (RenderPipeline's area command); the
     * scrolling move is LocationData.setCameraOffset.
     */
    static void moveTo(int x, int y, int dummy) {
        // y is passed as initCameraOffset's zoom argument, and the third argument is not read
        // there.
        initCameraOffset(x, y, dummy);
    }

    /**
     * Finds the location with the given plane, tile and type, or adds a new
     * one, and sets its values.
     */
    public static void putLocation(int z, int x, int y, int w, int h, int sz,
	    int duration) {
	// Each key is written times one constant and read back times another, and every method here
	// uses the same pair per field; a new write must use the matching constant or the lookups
	// below stop matching.
	SceneLocation siteSprite = null;

	// Linear scan that reuses the first entry matching all four keys, so two calls with the same
	// plane, tile and type update one entry instead of adding a second.
	for (SceneLocation site = (SceneLocation) locs.first((byte) 45); site != null; site = (SceneLocation) locs
		.next((byte) 41)) {
	    if (z == site.plane * 531801961
		    && x == 988819395 * site.tileX
		    && y == site.tileY * 914448695
		    && w == site.type * -874416567) {
		siteSprite = site;
		break;
	    }
	}

	// A new entry already has needsRefresh true and active false from the constructor, and only
	// needs its four keys.
	if (siteSprite == null) {
	    siteSprite = new SceneLocation();
	    siteSprite.plane = z * 1533303001;
	    siteSprite.type = -2023203847 * w;
	    siteSprite.tileX = 756070635 * x;
	    siteSprite.tileY = y * 632693895;

	    // Only tiles inside the world are passed to loadWidgetStats: with a width of 104, x must
	    // be 0 to 103. An entry off the map is still appended.
	    if (x >= 0 && y >= 0 && x < client.world.getWidth(-278744794)
		    && y < client.world.getHeight(-664146868)) {
		IntConstant.loadWidgetStats(siteSprite, (byte) -30);
	    }

	    locs.append(siteSprite, 2059796123);
	}

	// These run for new and reused entries alike, so a repeat call replaces lifetime, frameCount
	// and tag and flags the entry for refresh again.
	siteSprite.lifetime = h * -772177953;
	siteSprite.frameCount = 1774709287 * sz;
	siteSprite.tag = duration * -189921969;
	siteSprite.needsRefresh = true;
	siteSprite.active = false;
    }

    /**
     * Same find-or-append on locs as putLocation, with the same argument-to-field mapping.
     */
    public static void queueLocation(int z, int x, int y, int w, int h, int sz,
	    int duration) {
	SceneLocation siteSprite = null;
	for (SceneLocation site = (SceneLocation) locs.first((byte) 45); null != site; site = (SceneLocation) locs
		.next((byte) 9)) {
	    if (z == 531801961 * site.plane
		    && x == 988819395 * site.tileX
		    && y == site.tileY * 914448695
		    && w == site.type * -874416567) {
		siteSprite = site;
		break;
	    }
	}

	if (null == siteSprite) {
	    siteSprite = new SceneLocation();
	    siteSprite.plane = 1533303001 * z;
	    siteSprite.type = -2023203847 * w;
	    siteSprite.tileX = x * 756070635;
	    siteSprite.tileY = y * 632693895;

	    if (x >= 0 && y >= 0
		    && x < client.world.getWidth(-1087016469)
		    && y < client.world.getHeight(-664146868)) {
		IntConstant.loadWidgetStats(siteSprite, (byte) -51);
	    }

	    locs.append(siteSprite, 2059796123);
	}

	siteSprite.lifetime = -772177953 * h;
	siteSprite.frameCount = 1774709287 * sz;
	siteSprite.tag = -189921969 * duration;
	siteSprite.needsRefresh = true;
	siteSprite.active = false;
    }

    /**
     * Passes every locs entry to ArchiveCache.processPendingMove with false, then every tempLocs
     * entry with true, so the flag tells which list an entry came from.
     */
    static final void updateLocations() {
	SceneLocation siteSprite;
	for (siteSprite = (SceneLocation) locs.first((byte) 45); null != siteSprite; siteSprite = (SceneLocation) locs
		.next((byte) 90)) {
	    ArchiveCache.processPendingMove(siteSprite, false, (byte) 126);
	}

	for (siteSprite = (SceneLocation) tempLocs.first((byte) 45); null != siteSprite; siteSprite = (SceneLocation) tempLocs
		.next((byte) 66)) {
	    ArchiveCache.processPendingMove(siteSprite, true, (byte) 87);
	}
    }

    /** Temporary locations */
    static void putTempLocation(int z, int x, int y, int w, int sz,
	    int duration, SpriteData owner) {
	// Find-or-append on tempLocs with the same four keys as putLocation, but with no bounds check
	// or loadWidgetStats call. sz becomes lifetime, duration becomes frameCount and owner is
	// stored, while tag is left unchanged.
	SceneLocation siteSprite = null;
	for (SceneLocation site = (SceneLocation) tempLocs.first((byte) 45); null != site; site = (SceneLocation) tempLocs
		.next((byte) 51)) {
	    if (531801961 * site.plane == z && 988819395 * site.tileX == x
		    && site.tileY * 914448695 == y && w == site.type * -874416567) {
		siteSprite = site;
		break;
	    }
	}

	if (null == siteSprite) {
	    siteSprite = new SceneLocation();
	    siteSprite.plane = 1533303001 * z;
	    siteSprite.type = -2023203847 * w;
	    siteSprite.tileX = x * 756070635;
	    siteSprite.tileY = 632693895 * y;
	    tempLocs.append(siteSprite, 2059796123);
	}

	// Runs for reused entries too, so a repeat call replaces the owner as well as both timing
	// values.
	siteSprite.lifetime = -772177953 * sz;
	siteSprite.frameCount = 1774709287 * duration;
	siteSprite.owner = owner;
	siteSprite.needsRefresh = true;
	siteSprite.active = false;
    }

    static void pushTempLocation(int z, int x, int y, int w, int sz,
	    int duration, SpriteData owner) {
	// Same steps and field mapping as putTempLocation.
	SceneLocation siteSprite = null;
	for (SceneLocation site = (SceneLocation) tempLocs.first((byte) 45); null != site; site = (SceneLocation) tempLocs
		.next((byte) 62)) {
	    if (531801961 * site.plane == z && 988819395 * site.tileX == x
		    && site.tileY * 914448695 == y && w == site.type * -874416567) {
		siteSprite = site;
		break;
	    }
	}

	if (null == siteSprite) {
	    siteSprite = new SceneLocation();
	    siteSprite.plane = 1533303001 * z;
	    siteSprite.type = -2023203847 * w;
	    siteSprite.tileX = x * 756070635;
	    siteSprite.tileY = 632693895 * y;
	    tempLocs.append(siteSprite, 2059796123);
	}

	siteSprite.lifetime = -772177953 * sz;
	siteSprite.frameCount = 1774709287 * duration;
	siteSprite.owner = owner;
	siteSprite.needsRefresh = true;
	siteSprite.active = false;
    }

    static void queueTempLocation(int z, int x, int y, int w, int sz,
	    int duration, SpriteData owner) {
	// Same steps as putTempLocation: sz maps to lifetime and duration to frameCount.
	SceneLocation siteSprite = null;
	for (SceneLocation curSite = (SceneLocation) tempLocs.first((byte) 45); null != curSite; curSite = (SceneLocation) tempLocs
		.next((byte) 27)) {
	    if (531801961 * curSite.plane == z && 988819395 * curSite.tileX == x
		    && curSite.tileY * 914448695 == y
		    && w == curSite.type * -874416567) {
		siteSprite = curSite;
		break;
	    }
	}

	if (null == siteSprite) {
	    siteSprite = new SceneLocation();
	    siteSprite.plane = 1533303001 * z;
	    siteSprite.type = -2023203847 * w;
	    siteSprite.tileX = x * 756070635;
	    siteSprite.tileY = 632693895 * y;
	    tempLocs.append(siteSprite, 2059796123);
	}

	siteSprite.lifetime = -772177953 * sz;
	siteSprite.frameCount = 1774709287 * duration;
	siteSprite.owner = owner;
	siteSprite.needsRefresh = true;
	siteSprite.active = false;
    }

    static final void addObjectToScene(int z, int kind, int x, int y, int sy,
	    int angle, int locID, int expire, int yStart) {
	// Only tiles at least one step in from every edge are handled: with a width of 104, x must lie
	// in 1 to 102. Tiles on the border ring are ignored entirely.
	if (x >= 1 && y >= 1 && x <= -2 + client.world.getWidth(-309501752)
		&& y <= -2 + client.world.getHeight(-664146868)) {
	    int plane = z;
	    // raised tiles place the object one plane higher
	    if (z < 3
		    && client.world.getTileFlags(1431701074)
			    .isRaised(x, y, 1583968373)) {
		// The z < 3 guard keeps the raised plane at 3 or below.
		plane = z + 1;
	    }

	    // With no tile grid nothing is cleared or placed, and the map icon scan below is
	    // skipped too.
	    if (client.world.getTileGrid(513829769) != null) {
		// The clear always uses the given z, while placement below receives both the possibly
		// raised plane and z.
		client.world.getSceneBuilder(-2091427675).clearObject(ClientUtils.drawer, z,
			kind, x, y, (byte) 56);

		// A negative sy only clears the tile and places nothing.
		if (sy >= 0) {
		    // The friend settings level is saved, set to 1 for the placement call, and then
		    // restored to the saved value.
		    int state = InterfaceHandler.sessionState.friendSettings
			    .getLevelAt(-1687817015);
		    InterfaceHandler.sessionState.setMode(InterfaceHandler.sessionState.friendSettings,
			    1, -2107924438);

		    client.world
			    .getSceneBuilder(848538361)
			    .placeObject(ClientUtils.drawer,
				    plane, z, x, y, sy, angle, locID, expire, yStart,
				    1064208032);
		    InterfaceHandler.sessionState.setMode(InterfaceHandler.sessionState.friendSettings,
			    state, -2107924438);
		}

		// Runs after the clear even when nothing was placed, and uses the local player's plane
		// rather than z.
		ScriptOps9.updateTileVisibility(
			((ActorEntity) ClientState.localPlayer).plane,
			(byte) -54);
	    }
	}

    }

    public static void pushLocation(int plane, int tileX, int tileY,
	    int type, int h, int sz, int dataBuilder) {
	// Same find-or-append on locs as putLocation; h becomes lifetime, sz becomes frameCount and
	// dataBuilder becomes tag.
	SceneLocation widgetLoc = null;

	for (SceneLocation site = (SceneLocation) locs.first((byte) 45); site != null; site = (SceneLocation) locs
		.next((byte) 50)) {
	    if (plane == 531801961 * site.plane
		    && 988819395 * site.tileX == tileX
		    && tileY == site.tileY * 914448695
		    && type == site.type * -874416567) {
		widgetLoc = site;
		break;
	    }
	}

	if (widgetLoc == null) {
	    widgetLoc = new SceneLocation();
	    widgetLoc.plane = plane * 1533303001;
	    widgetLoc.type = -2023203847 * type;
	    widgetLoc.tileX = 756070635 * tileX;
	    widgetLoc.tileY = tileY * 632693895;

	    if (tileX >= 0 && tileY >= 0
		    && tileX < client.world.getWidth(-693417229)
		    && tileY < client.world.getHeight(-664146868)) {
		IntConstant.loadWidgetStats(widgetLoc, (byte) -21);
	    }

	    locs.append(widgetLoc, 2059796123);
	}

	widgetLoc.lifetime = h * -772177953;
	widgetLoc.frameCount = 1774709287 * sz;
	widgetLoc.tag = dataBuilder * -189921969;
	widgetLoc.needsRefresh = true;
	widgetLoc.active = false;
    }

    /** Looks up the tile object of the location's type and stores its sizes */
    static final void updateModelStats(SceneLocation site) {
	// With no tile grid the method returns at once, and the sizes keep their previous values.
	TileGrid world = client.world
		.getTileGrid(1920991818);
	if (world == null) {
	    return;
	}

	Actionable tile = null;
	// The type selects the lookup: 0 underlay, 1 tile object, 2 a location passing
	// client.objectFilter, 3 floor decor. Any other type leaves tile null, so only one branch can
	// match.
	if (site.type * -874416567 == 0) {
	    tile = (Actionable) world.getUnderlay(531801961
		    * site.plane,
		    988819395 * site.tileX,
		    site.tileY * 914448695, 1735645638);
	}

	if (1 == -874416567 * site.type) {
	    tile = (Actionable) world.getTileObject(site.plane * 531801961,
		    988819395 * site.tileX, 914448695 * site.tileY, 1237826247);
	}

	if (2 == -874416567 * site.type) {
	    tile = (Actionable) world.findLocation(531801961 * site.plane,
		    988819395 * site.tileX,
		    914448695 * site.tileY, client.objectFilter, (byte) 6);
	}

	if (3 == site.type * -874416567) {
	    tile = (Actionable) world.getFloorDecor(site.plane * 531801961,
		    988819395 * site.tileX, site.tileY * 914448695, (byte) -115);
	}

	// When no object is found, the sizes fall back to fixed defaults instead of keeping stale
	// ones.
	if (null != tile) {
	    site.sizeX = tile.getSizeX(-1778175265) * 1085475155;
	    site.sizeY = tile.getSizeY(-192161747) * 393091477;
	    site.sizeZ = tile.getSizeZ(1022584955) * 46655655;
	} else {
	    site.sizeX = -1085475155;
	    site.sizeY = 0;
	    site.sizeZ = 0;
	}
    }

    /** Looks up the tile object of the location's type and stores its sizes */
    static final void applyModelStats(SceneLocation site) {
	// Same lookup and size copy as updateModelStats, including the early return when there is no
	// tile grid.
	TileGrid world = client.world
		.getTileGrid(1955485596);
	if (world == null) {
	    return;
	}

	Actionable tile = null;
	if (site.type * -874416567 == 0) {
	    tile = (Actionable) world.getUnderlay(531801961
		    * site.plane,
		    988819395 * site.tileX,
		    site.tileY * 914448695, 1347212309);
	}

	if (1 == -874416567 * site.type) {
	    tile = (Actionable) world.getTileObject(site.plane * 531801961,
		    988819395 * site.tileX, 914448695 * site.tileY, 1992019598);
	}

	if (2 == -874416567 * site.type) {
	    tile = (Actionable) world.findLocation(531801961 * site.plane,
		    988819395 * site.tileX,
		    914448695 * site.tileY, client.objectFilter, (byte) 6);
	}

	if (3 == site.type * -874416567) {
	    tile = (Actionable) world.getFloorDecor(site.plane * 531801961,
		    988819395 * site.tileX, site.tileY * 914448695, (byte) -97);
	}

	if (null != tile) {
	    site.sizeX = tile.getSizeX(-1690132879) * 1085475155;
	    site.sizeY = tile.getSizeY(1555815297) * 393091477;
	    site.sizeZ = tile.getSizeZ(1022584955) * 46655655;
	} else {
	    site.sizeX = -1085475155;
	    site.sizeY = 0;
	    site.sizeZ = 0;
	}
    }

    /** Looks up the tile object of the location's type and stores its sizes */
    static final void loadModelStats(SceneLocation site) {
	// Same lookup and size copy as updateModelStats.
	TileGrid world = client.world
		.getTileGrid(902739386);
	if (world == null) {
	    return;
	}

	Actionable tile = null;
	if (site.type * -874416567 == 0) {
	    tile = (Actionable) world.getUnderlay(531801961
		    * site.plane,
		    988819395 * site.tileX,
		    site.tileY * 914448695, 2106846068);
	}

	if (1 == -874416567 * site.type) {
	    tile = (Actionable) world.getTileObject(site.plane * 531801961,
		    988819395 * site.tileX, 914448695 * site.tileY, 418953032);
	}

	if (2 == -874416567 * site.type) {
	    tile = (Actionable) world.findLocation(531801961 * site.plane,
		    988819395 * site.tileX,
		    914448695 * site.tileY, client.objectFilter, (byte) 6);
	}

	if (3 == site.type * -874416567) {
	    tile = (Actionable) world.getFloorDecor(site.plane * 531801961,
		    988819395 * site.tileX, site.tileY * 914448695, (byte) -85);
	}

	if (null != tile) {
	    site.sizeX = tile.getSizeX(-1133455685) * 1085475155;
	    site.sizeY = tile.getSizeY(-1323979696) * 393091477;
	    site.sizeZ = tile.getSizeZ(1022584955) * 46655655;
	} else {
	    site.sizeX = -1085475155;
	    site.sizeY = 0;
	    site.sizeZ = 0;
	}
    }

    /** Looks up the tile object of the location's type and stores its sizes */
    static final void syncModelStats(SceneLocation siteSprite) {
	// Same lookup and size copy as updateModelStats.
	TileGrid world = client.world
		.getTileGrid(525106978);
	if (world == null) {
	    return;
	}

	Actionable tile = null;
	if (siteSprite.type * -874416567 == 0) {
	    tile = (Actionable) world.getUnderlay(
		    531801961 * siteSprite.plane, 988819395 * siteSprite.tileX,
		    914448695 * siteSprite.tileY, 1546246697);
	}

	if (1 == -874416567 * siteSprite.type) {
	    tile = (Actionable) world.getTileObject(
		    siteSprite.plane * 531801961,
		    988819395 * siteSprite.tileX, 914448695 * siteSprite.tileY,
		    -122837110);
	}

	if (2 == -874416567 * siteSprite.type) {
	    tile = (Actionable) world.findLocation(531801961
		    * siteSprite.plane,
		    988819395 * siteSprite.tileX,
		    914448695 * siteSprite.tileY, client.objectFilter, (byte) 6);
	}

	if (3 == siteSprite.type * -874416567) {
	    tile = (Actionable) world.getFloorDecor(
		    siteSprite.plane * 531801961,
		    988819395 * siteSprite.tileX, siteSprite.tileY * 914448695,
		    (byte) -70);
	}

	if (null != tile) {
	    siteSprite.sizeX = tile.getSizeX(-374253760) * 1085475155;
	    siteSprite.sizeY = tile.getSizeY(-607255118) * 393091477;
	    siteSprite.sizeZ = tile.getSizeZ(1022584955) * 46655655;
	} else {
	    siteSprite.sizeX = -1085475155;
	    siteSprite.sizeY = 0;
	    siteSprite.sizeZ = 0;
	}
    }

    /**
     * Starts in the state the put methods leave an entry in: needing refresh and inactive.
     */
    SceneLocation() {
	try {
	    this.needsRefresh = true;
	    this.active = false;
	} catch (RuntimeException ex) {
	    throw ErrorWrapper
		    .wrap(ex,
			    ("afv.<init>(" + ')'));
	}
    }

    /**
     * Picks the tile object by type and copies its sizes, the same steps as updateModelStats; with
     * no tile grid nothing changes.
     */
    static final void refreshModelStats(SceneLocation site) {
	TileGrid world = client.world
		.getTileGrid(344938192);
	if (world == null) {
	    return;
	}

	Actionable tile = null;
	if (site.type * -874416567 == 0) {
	    tile = (Actionable) world.getUnderlay(531801961
		    * site.plane,
		    988819395 * site.tileX,
		    site.tileY * 914448695, 1626164040);
	}

	if (1 == -874416567 * site.type) {
	    tile = (Actionable) world.getTileObject(site.plane * 531801961,
		    988819395 * site.tileX, 914448695 * site.tileY, -1273411420);
	}

	if (2 == -874416567 * site.type) {
	    tile = (Actionable) world.findLocation(531801961 * site.plane,
		    988819395 * site.tileX,
		    914448695 * site.tileY, client.objectFilter, (byte) 6);
	}

	if (3 == site.type * -874416567) {
	    tile = (Actionable) world.getFloorDecor(site.plane * 531801961,
		    988819395 * site.tileX, site.tileY * 914448695, (byte) -16);
	}

	if (null != tile) {
	    site.sizeX = tile.getSizeX(-591122611) * 1085475155;
	    site.sizeY = tile.getSizeY(1063658922) * 393091477;
	    site.sizeZ = tile.getSizeZ(1022584955) * 46655655;
	} else {
	    site.sizeX = -1085475155;
	    site.sizeY = 0;
	    site.sizeZ = 0;
	}
    }

    /** Looks up the tile object of the location's type and stores its sizes */
    static final void readModelStats(SceneLocation site) {
	// Same lookup and size copy as updateModelStats.
	TileGrid landscape = client.world
		.getTileGrid(770727789);
	if (landscape == null) {
	    return;
	}

	Actionable location = null;
	if (site.type * -874416567 == 0) {
	    location = (Actionable) landscape.getUnderlay(
		    531801961 * site.plane, 988819395 * site.tileX,
		    914448695 * site.tileY, 2109969189);
	}

	if (1 == -874416567 * site.type) {
	    location = (Actionable) landscape.getTileObject(
		    site.plane * 531801961,
		    988819395 * site.tileX, 914448695 * site.tileY, -712092519);
	}

	if (2 == -874416567 * site.type) {
	    location = (Actionable) landscape.findLocation(531801961
		    * site.plane,
		    988819395 * site.tileX,
		    914448695 * site.tileY, client.objectFilter, (byte) 6);
	}

	if (3 == site.type * -874416567) {
	    location = (Actionable) landscape.getFloorDecor(
		    site.plane * 531801961,
		    988819395 * site.tileX, site.tileY * 914448695, (byte) -110);
	}

	if (null != location) {
	    site.sizeX = location.getSizeX(-158434046) * 1085475155;
	    site.sizeY = location.getSizeY(-1894256658) * 393091477;
	    site.sizeZ = location.getSizeZ(1022584955) * 46655655;
	} else {
	    site.sizeX = -1085475155;
	    site.sizeY = 0;
	    site.sizeZ = 0;
	}

    }

    /**
     * Marks inactive locations for refresh and unlinks active ones
     */
    public static final void markAllDirty() {
	SceneLocation siteSprite;
	for (siteSprite = (SceneLocation) locs.first((byte) 45); null != siteSprite; siteSprite = (SceneLocation) locs
		.next((byte) 4)) {
	    // An inactive locs entry is flagged again and, if its tile is still inside the world,
	    // passed to loadWidgetStats once more. Inactive tempLocs entries below are only flagged.
	    if (!siteSprite.active) {
		siteSprite.needsRefresh = true;

		if (988819395 * siteSprite.tileX >= 0
			&& siteSprite.tileY * 914448695 >= 0
			&& 988819395 * siteSprite.tileX < client.world
				.getWidth(-731833885)
			&& siteSprite.tileY * 914448695 < client.world
				.getHeight(-664146868)) {
		    IntConstant.loadWidgetStats(siteSprite, (byte) -92);
		}
	    } else {
		siteSprite.unlink((byte) 55);
	    }
	}

	for (siteSprite = (SceneLocation) tempLocs.first((byte) 45); null != siteSprite; siteSprite = (SceneLocation) tempLocs
		.next((byte) 17)) {
	    if (!siteSprite.active) {
		siteSprite.needsRefresh = true;
	    } else {
		siteSprite.unlink((byte) -22);
	    }
	}

    }

    static final void processLocations() {
	SceneLocation siteSprite;
	// Same two passes as updateLocations: locs entries with false, then tempLocs entries with
	// true.
	for (siteSprite = (SceneLocation) locs.first((byte) 45); siteSprite != null; siteSprite = (SceneLocation) locs
		.next((byte) 122)) {
	    ArchiveCache.processPendingMove(siteSprite, false, (byte) 79);
	}

	for (siteSprite = (SceneLocation) tempLocs.first((byte) 45); null != siteSprite; siteSprite = (SceneLocation) tempLocs
		.next((byte) 33)) {
	    ArchiveCache.processPendingMove(siteSprite, true, (byte) 31);
	}

    }

    static final void renderLocations() {
	SceneLocation siteSprite;
	// Same two passes as updateLocations: locs entries with false, then tempLocs entries with
	// true.
	for (siteSprite = (SceneLocation) locs.first((byte) 45); siteSprite != null; siteSprite = (SceneLocation) locs
		.next((byte) 61)) {
	    ArchiveCache.processPendingMove(siteSprite, false, (byte) 25);
	}

	for (siteSprite = (SceneLocation) tempLocs.first((byte) 45); null != siteSprite; siteSprite = (SceneLocation) tempLocs
		.next((byte) 24)) {
	    ArchiveCache.processPendingMove(siteSprite, true, (byte) 35);
	}

    }

    /**
     * Marks inactive locations for refresh and unlinks active ones
     */
    public static final void resetAllDirty() {
	SceneLocation siteSprite;
	for (siteSprite = (SceneLocation) locs.first((byte) 45); null != siteSprite; siteSprite = (SceneLocation) locs
		.next((byte) 101)) {
	    // Same steps as markAllDirty: inactive locs entries are flagged and, if in bounds, passed
	    // to loadWidgetStats; active entries are unlinked.
	    if (!siteSprite.active) {
		siteSprite.needsRefresh = true;

		if (988819395 * siteSprite.tileX >= 0
			&& siteSprite.tileY * 914448695 >= 0
			&& 988819395 * siteSprite.tileX < client.world
				.getWidth(-396889466)
			&& siteSprite.tileY * 914448695 < client.world
				.getHeight(-664146868)) {
		    IntConstant.loadWidgetStats(siteSprite, (byte) -98);
		}
	    } else {
		siteSprite.unlink((byte) -106);
	    }
	}

	for (siteSprite = (SceneLocation) tempLocs.first((byte) 45); null != siteSprite; siteSprite = (SceneLocation) tempLocs
		.next((byte) 30)) {
	    if (!siteSprite.active) {
		siteSprite.needsRefresh = true;
	    } else {
		siteSprite.unlink((byte) 37);
	    }
	}
    }

    public static void initCameraOffset(int style, int zoom, int x) {
	try {
	    // viewCenterX and instanceCount take the offsets of style and zoom from
	    // CacheManager.cameraX and cameraY, each times a multiplier. The third argument is never
	    // read.
	    MapCenter.viewCenterX = (style - CacheManager.cameraX) * 30372927;
	    DefinitionList.instanceCount = (-CacheManager.cameraY + zoom) * 1648712275;
	    // Both pending view fields are set to fixed constants, and FullViewMode.update is called
	    // only after all four fields are written.
	    CacheManager.pendingViewX = -1397886917;
	    CacheManager.pendingViewY = 598160975;
	    FullViewMode.update(2119318248);
	} catch (RuntimeException ex) {
	    throw ErrorWrapper.wrap(ex, "afv.ee(" + ')');
	}
    }

}
