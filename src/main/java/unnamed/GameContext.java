package unnamed;

/**
 * The world that the client shows: the loaded map region with its size, base tile, planes, tile
 * grid, collision maps, location types and scene (client.world and the client fields that hold it
 * under other names). Its members are the ones that the files call on those fields; they are
 * added as their callers are worked through.
 *
 * The callers ask for the same few values under several method names (the base tile as getBase,
 * getBaseCoord, getPlayerTile, getOrigin ...; the size in tiles as getWidth/getSizeX and
 * getHeight/getLength/getSizeY); each such name returns the one field. The trailing int, byte or
 * short argument is the callers' unused guard value. The location types are the client's own loc
 * loader, Cache2.sceneListener, which the definitions stage of GameLoader builds.
 */
public class GameContext {
	/**
	 * The region's tile grid: its tiles and levels, with the locations, decor and cached tile
	 * models on them. The callers take it as the scene too (Projectile, AnimatedEntity and
	 * SourceState take getScene as a TileGrid).
	 */
	TileGrid tileGrid;
	/** The absolute tile of the region's corner (x, y, plane): local + base = absolute. */
	TileCoord base;
	/** The base before the region being built: the build moves the players by its difference. */
	TileCoord previousBase;
	/**
	 * The map squares of the region attached and not yet built (null: none): their groups in the
	 * map archive (square x << 8 | square y) and their XTEA keys.
	 */
	int[] squareGroups;
	int[][] squareKeys;
	/** The region's size in tiles along x and along y (the z of world space). */
	int sizeX;
	int sizeY;
	/**
	 * The world's near and far clip distances: the depth range that the scene's projections take
	 * (setPerspective's near and far in the item view, the frame-rate test and the texture
	 * projection of SectorFile.drawTexture). No present line gives their values, and a depth range
	 * of 0 to 0 makes every projection divide by zero (the world view's pick then finds no tile):
	 * a world starts with 50 (a tenth of a tile before the camera) to 16384 (32 tiles, the view
	 * radius that the region build gives a 64-tile region), and the region build leaves them.
	 */
	int nearClip;
	int farClip;
	/**
	 * How the region is loaded: the state of the last request attached (NONE for REGION_LOAD,
	 * COLOR_ONLY, which isDynamic, for INSTANCE_LOAD, ALPHA_ONLY for the region that HostPinger
	 * loads once REGION_CHANGE's archive is in). The zone updates (Dispatcher3) test it.
	 */
	OpFlags loadState;
	/**
	 * The region's lighting and environment manager: the light, fog and colour poses per tile, and
	 * the environments, scene nodes and textures it builds from the render device.
	 */
	SceneRenderer4 environment;
	/** The region's tile settings: flags[plane][x][y], bit 2 marking a bridge tile (the level above is used). */
	LightingData tileSettings;
	/**
	 * The region's loader (SceneLoader over its RegionLoader base): it decodes the map files into
	 * the tile grid and places and removes the locations, and holds the tile corner heights
	 * (tileHeights, [plane][x][y]) that the camera's terrain pass and the path walker sample. The
	 * region build (finish) makes it.
	 */
	SceneLoader regionLoader;
	/**
	 * The roof visibility marks, [plane][x][y]: the flood fill of SceneContext marks the tiles of a
	 * roofed area with the pass's marker byte; TerrainBlock.fillLevelMap makes the grid (four planes
	 * by the region's size) and fills it with a byte that no pass uses; ClientOps2's
	 * updateConnectionState drops it (null) while its setting's mode is 0.
	 */
	byte[][][] levelFlags;
	/**
	 * The region's map icon index: keys hold a tile as x in bits 14-27 and y in bits 0-13
	 * (absolute, less the base for the local tile), values the icon drawn there; the minimap's
	 * icon pass (ViewportConfig.entityList's nodes) holds slots into it. No present line makes it or
	 * puts a node in that list.
	 */
	IndexedPairs objectIndex;

	/** The map icon index, as the minimap (ViewportConfig.drawMinimap) reads it. */
	public IndexedPairs getObjectIndex(int guard) {
		return this.objectIndex;
	}

	/** The map icon index under the name that TileSpan.renderSpan, drawMinimap's twin, reads it by. */
	public IndexedPairs getIndexedPairs(int guard) {
		return this.objectIndex;
	}

	public byte[][][] getLevelFlags(short guard) {
		return this.levelFlags;
	}

	public void setLevelFlags(byte[][][] flags, int guard) {
		this.levelFlags = flags;
	}

	/** The roof visibility marks under the name that the flood fill reads them by. */
	public byte[][][] getVisibilityMarks(short guard) {
		return this.levelFlags;
	}

	/**
	 * The roof visibility marks under the name that LocationRegistry.walkPath stamps one column of
	 * per frame, with the same (engineCycle - 4) marker byte as TerrainBlock.fillLevelMap in mode 2.
	 */
	public byte[][][] getTileData(short guard) {
		return this.levelFlags;
	}

	/** The near clip, as the item view (WidgetRenderer) reads it for its perspective and orthographic projections. */
	public int getNearClip(int guard) {
		return this.nearClip;
	}

	/** The far clip, as the item view reads it (the item's zoom is added to it there). */
	public int getFarClip(int guard) {
		return this.farClip;
	}

	/** The near clip under the name that the frame-rate test (RenderMode) sets its perspective by. */
	public int getCameraNear(int guard) {
		return this.nearClip;
	}

	/** The far clip under the name that the frame-rate test sets its perspective by. */
	public int getCameraFar(int guard) {
		return this.farClip;
	}

	/**
	 * The near clip under the name that the texture projection (SectorFile.drawTexture, as
	 * client.display) reads it by: it passes this in setPerspective's near place, as its twins pass
	 * getCameraNear and getNearClip.
	 */
	public int getViewportWidth(int guard) {
		return this.nearClip;
	}

	/** The far clip under the name that the texture projection reads it by, in setPerspective's far place. */
	public int getViewportHeight(int guard) {
		return this.farClip;
	}

	public TileGrid getScene(int guard) {
		return this.tileGrid;
	}

	/**
	 * The tile grid under the name that Flags2's mouse pick checks and takes its hit testers from;
	 * its twins there read getScene(...).collisionGrid.
	 */
	public TileGrid currentScene(int guard) {
		return this.tileGrid;
	}

	public SceneRenderer4 getView(byte guard) {
		return this.environment;
	}

	/**
	 * The environment under the name that the WORLD_STATE packet hands its decoded override to
	 * (SceneRenderer4.onUpdate, the (world, update, duration, short) form of bindActorUpdate).
	 */
	public SceneRenderer4 getListener(byte guard) {
		return this.environment;
	}

	/**
	 * The extra ambient light of the world, in the brightness setting's steps (SceneRenderer4 adds it
	 * to 0.7 + level × 0.1 at each lighting set-up, as client.lightingManager). The tiles' light poses
	 * are taken only with lighting detail on and a device level above 0 (SkinPose's decode and
	 * overrides); without them the world has only the default pose, and takes one step (0.1) more.
	 */
	public float getBrightnessBoost(int guard) {
		if (InterfaceHandler.sessionState.blockSettings.getState((byte) 0) == 1 && ClientUtils.drawer.getLevel() > 0) {
			return 0.0F;
		}
		return 0.1F;
	}

	/** Refreshes the world's environment after the render settings change (the settings ops and presets). */
	public void refresh(int guard) {
		this.environment.refresh((byte) guard);
	}

	/**
	 * The world reset: the device switch (CircularBufferWriter.loadWorld) calls it on the device it
	 * has just made and then refreshes getView, the request dispatcher calls it for a DISABLED request
	 * in place of attach, the region reset and the session reset. The settings ops refresh instead. The
	 * environment keeps the device it is made on, so a new one is made here on the current device,
	 * over the region's 8-tile cells as findTile reads them, with the sprite archive's textures.
	 */
	public void reset(int guard) {
		this.environment = new SceneRenderer4(ClientUtils.drawer, DisplayMode.cacheSource, this.sizeX >> 3, this.sizeY >> 3);
	}

	/**
	 * The device teardown's world step (CacheFile.resetClientState, after the environment's caches
	 * went with clear): the tile grid keeps the device it is made on (TileGrid's final drawContext),
	 * so with dropScene it goes; the world frame is blanked while there is none
	 * (SoundController.renderWorldFrame), as before a region is built. The environment is made anew
	 * on the next device by reset(int).
	 */
	public void reset(boolean dropScene, byte guard) {
		if (dropScene) {
			this.tileGrid = null;
		}
	}

	/**
	 * The device switch's last world step (CircularBufferWriter.loadWorld), right after reset(int)
	 * made the environment on the new device: shown, the world takes the current tile's light and
	 * fog at once, as after a teleport (skipNextTransition), and does not fade in from the
	 * environment's default pose.
	 */
	public void setVisible(boolean visible, byte guard) {
		if (visible) {
			this.environment.skipNextTransition(guard);
		}
	}

	/**
	 * The refresh under the name that the k0 settings op (EntryCache.handleLogout, lootSettings)
	 * calls between the setting's update and storing the session data, the step where its twins
	 * call refresh.
	 */
	public void save(int guard) {
		this.refresh(guard);
	}

	/** The refresh under the name that the third preset's reset op calls before storing the session data. */
	public void clear(int guard) {
		this.refresh(guard);
	}

	/** The environment under the name that a local player's teleport calls, to switch it to the new tile's pose at once (skipNextTransition). */
	public SceneRenderer4 getMinimap(byte guard) {
		return this.environment;
	}

	/**
	 * The environment under the name that the reset-command op reloads it by after the render flags
	 * (AxisFloatSource.executeResetCommand), where its twins in ClientStateHelper and ModeTask
	 * refresh getView(...) at the same step.
	 */
	public SceneRenderer4 getRegion(byte guard) {
		return this.environment;
	}

	/**
	 * Takes a region request on this world, in the caller's thread: CacheHolder sends REGION_LOAD
	 * and INSTANCE_LOAD here unless the load setting is 1, which queues them on the request
	 * dispatcher (ShapeType.sharedCodec) instead, whose worker runs the same steps on its own world
	 * (RequestDispatcher.dispatch: attach, wait for isDone, finish).
	 */
	public void submit(ReflectionLoader request, int guard) {
		this.attach(request, guard);
		while (!this.isDone((byte) 0)) {
			// The map files come over the update channel, which only the client's tick steps (and
			// this wait holds the tick): the wait takes that step, as the tick would.
			UpdateConnector.step(StreamLoader.sharedGroup, ActionSender.archiveB, true);
			if (ClientConfig.activeLoader != null) {
				ClientConfig.activeLoader.refreshSlots(0);
			}
			Thread.yield();
		}
		this.finish(guard);
	}

	/**
	 * The client's world (client.world and its other names). Before its first region it stands at
	 * tile 0, 0 with no size: the world login places the local player (WorldSync.initLocalPlayer)
	 * before it posts the region, and the region build then moves the player onto the new base.
	 */
	GameContext() {
		this.base = new TileCoord(0, 0, 0);
		this.tileSettings = new LightingData(4, 0, 0);
		this.nearClip = 50;
		this.farClip = 32 << 9;
	}

	/**
	 * The world that the request dispatcher builds regions on (RequestDispatcher's handler, made
	 * with true); no present line reads the flag, so it is not kept.
	 */
	GameContext(boolean flag) {
		this();
	}

	/**
	 * Attaches a region request: the region's load state becomes the request's (see loadState).
	 * A REGION_LOAD body (NONE, with a reader) gives the region: u16 base x, u16 base y (the
	 * absolute tile of its south-west corner), u16 size x, u16 size y (in tiles), u8 count, then per
	 * map square u16 square x, u16 square y (absolute tile >> 6) and its four XTEA keys (ints; all 0:
	 * plain, as Archive.loadFile reads them). The world takes the base and the size at once, and asks
	 * the map archive for the squares' groups, which isDone waits for and finish builds the scene from.
	 * The instanced form (INSTANCE_LOAD, COLOR_ONLY) and the cutscene's region (ALPHA_ONLY, no
	 * reader) carry no such body.
	 * A plain or instanced region taken after a cutscene's end (LogoutState.logout leaves
	 * client.clientMode 4 and sends the end to the server, whose answer is the region to play in)
	 * puts play back: mode 2 and no cutscene id (-1), which the game tick's entity step, the
	 * minimap and the menus (ItemFlags.handleClick, Flags2.handleMenuClick) wait for.
	 */
	public void attach(ReflectionLoader request, int guard) {
		this.loadState = request.stateHolder;
		if (OpFlags.NONE == request.stateHolder && request.reader != null) {
			BitStream in = request.reader;
			int baseX = in.readUnsignedShort(-1889040551);
			int baseY = in.readUnsignedShort(-1889040551);
			this.previousBase = this.base;
			this.base = new TileCoord(0, baseX, baseY);
			this.sizeX = in.readUnsignedShort(-1889040551);
			this.sizeY = in.readUnsignedShort(-1889040551);
			int count = in.readUnsignedByte((byte) -1);
			this.squareGroups = new int[count];
			this.squareKeys = new int[count][4];
			for (int i = 0; i < count; i++) {
				int squareX = in.readUnsignedShort(-1889040551);
				int squareY = in.readUnsignedShort(-1889040551);
				this.squareGroups[i] = squareX << 8 | squareY;
				for (int k = 0; k < 4; k++) {
					this.squareKeys[i][k] = in.readInt((byte) 0);
				}
			}
			this.isDone((byte) 0);
		}
		if (OpFlags.ALPHA_ONLY != request.stateHolder && 4 == client.clientMode * -1713149021) {
			client.clientMode = -1627111402;
			client.openInterfaceId = 1056148737;
		}
	}

	/**
	 * Whether the attached region's map files are at hand; the waits spin on it. Each call asks the
	 * map archive (archive 5, ArchiveIndex.sharedCacheA: the archive that the loader opens and
	 * nothing else reads) for every square's group that is still missing: group square x << 8 |
	 * square y; a square that the archive does not hold is left out.
	 */
	public boolean isDone(byte guard) {
		if (this.squareGroups == null) {
			return true;
		}
		Archive maps = ArchiveIndex.sharedCacheA;
		if (!maps.ensureIndex(0)) {
			return false;
		}
		boolean done = true;
		for (int group : this.squareGroups) {
			if (maps.isValidGroup(group, 0) && !maps.isFileReady(group, 0)) {
				done = false;
			}
		}
		return done;
	}

	/**
	 * The region build, once isDone: a new tile grid on the current device (four levels, the
	 * region's size, a view radius of half its shorter side, so that the view from its middle stays
	 * inside it), new tile settings, the environment remade at the region's size, the chunk flags
	 * (ViewportConfig.initCollisionGrid) and the region loader. Then the files of each square's
	 * group, each left out where the group has none: the terrain (file 0, RegionLoader.decodeTerrain),
	 * from which each level's ground (SoftwareGround) and the tile cells of every tile on each level
	 * are made (the terrain covers them all; a location is only placed on a tile that has its cell);
	 * the locations (file 1, SceneLoader.decodeLocations); the environment (file 2,
	 * SceneLoader.decodeRegion). Then the loader's last step (bridges and roof occluders) and the
	 * roof marks at the new size (ClientOps2.updateConnectionState). The players are moved by the
	 * difference of the old base and the new, so that each keeps its absolute tile. The dispatcher
	 * runs this on its world and then on client.input, which has nothing attached then.
	 */
	public void finish(int guard) {
		if (this.squareGroups == null) {
			return;
		}
		int[] groups = this.squareGroups;
		this.squareGroups = null;
		RenderDevice device = ClientUtils.drawer;
		Archive maps = ArchiveIndex.sharedCacheA;
		int baseX = this.base.x * 1292907015;
		int baseY = this.base.y * -1426797015;
		// Each square's south-west tile in the region.
		int[] squareX = new int[groups.length];
		int[] squareY = new int[groups.length];
		for (int i = 0; i < groups.length; i++) {
			squareX[i] = (groups[i] >> 8 << 6) - baseX;
			squareY[i] = ((groups[i] & 255) << 6) - baseY;
		}
		this.tileSettings = new LightingData(4, this.sizeX, this.sizeY);
		this.tileGrid = new TileGrid(device, 9, 4, this.sizeX, this.sizeY, Math.min(this.sizeX, this.sizeY) >> 1, false, true);
		this.reset(guard);
		ViewportConfig.initCollisionGrid();
		this.regionLoader = new SceneLoader(this.tileGrid, Cache2.sceneListener, this.sizeX, this.sizeY, 4, false, this.tileSettings, this.environment);
		for (int i = 0; i < groups.length; i++) {
			byte[] terrain = maps.getFile(groups[i], 0, this.squareKeys[i], 0);
			if (terrain != null) {
				this.regionLoader.decodeTerrain(terrain, squareX[i], squareY[i]);
			}
		}
		for (int level = 0; level < 4; level++) {
			this.tileGrid.setPlane(level, new SoftwareGround(this.sizeX, this.sizeY, 512, this.regionLoader.tileHeights[level]));
		}
		for (int x = 0; x < this.sizeX; x++) {
			for (int y = 0; y < this.sizeY; y++) {
				this.tileGrid.ensureTiles(3, x, y, 0);
			}
		}
		for (int i = 0; i < groups.length; i++) {
			byte[] locations = maps.getFile(groups[i], 1, this.squareKeys[i], 0);
			if (locations != null) {
				this.regionLoader.decodeLocations(device, locations, squareX[i], squareY[i], 0);
			}
		}
		for (int i = 0; i < groups.length; i++) {
			byte[] environment = maps.getFile(groups[i], 2, this.squareKeys[i], 0);
			if (environment != null) {
				this.regionLoader.decodeRegion(device, new ByteStream(environment), squareX[i], squareY[i], 0);
			}
		}
		this.regionLoader.finishRegionBuild(device, false);
		this.levelFlags = null;
		ClientOps2.updateConnectionState(0);
		int dx = this.previousBase.x * 1292907015 - baseX;
		int dy = this.previousBase.y * -1426797015 - baseY;
		for (ActorEntity player : client.players) {
			if (player != null) {
				// The move keeps the plane; the level drawn is one up on a bridge tile, as
				// WorldSync.initLocalPlayer sets it.
				player.teleportTo(player.pathX[0] + dx, player.pathY[0] + dy, 0);
				player.renderFlags = player.plane;
				if (this.tileSettings.checkPassable(player.pathX[0], player.pathY[0], 0)) {
					player.renderFlags++;
				}
			}
		}
	}

	/**
	 * Hands the world its location types (RequestDispatcher.forwardMessage and forwardTo): the one
	 * home that every location-type getter of this class reads.
	 */
	public void accept(DefinitionCache3 types, byte guard) {
		Cache2.sceneListener = types;
	}

	/** The environment under the name that the world reset (Input.resetWorldState) makes its next transition instant by, as a teleport does, and the frame flushes it with this world. */
	public SceneRenderer4 getRenderer(byte guard) {
		return this.environment;
	}

	/** The environment under the name that the first preset refreshes it by after the render flags, as the others do through getView. */
	public SceneRenderer4 getSettings(byte guard) {
		return this.environment;
	}

	/** The environment under the name that the game tick updates it by, handing it this world. */
	public SceneRenderer4 getUpdater(byte guard) {
		return this.environment;
	}

	public LightingData getTileSettings(int guard) {
		return this.tileSettings;
	}

	public LightingData getLighting(int guard) {
		return this.tileSettings;
	}

	public LightingData getLightingData(int guard) {
		return this.tileSettings;
	}

	public LightingData getCollision(int guard) {
		return this.tileSettings;
	}

	/** The tile settings under the names of the bridge check (bit 2 of level 1: the level above is used). */
	public LightingData getCollisionMap(int guard) {
		return this.tileSettings;
	}

	public LightingData getTileData(int guard) {
		return this.tileSettings;
	}

	public LightingData getTileMap(int guard) {
		return this.tileSettings;
	}

	public LightingData getTileFlags(int guard) {
		return this.tileSettings;
	}

	/** The tile settings under the name that attaching a path walker to the camera passes them by. */
	public LightingData getMinimapPos(int guard) {
		return this.tileSettings;
	}

	/** The tile settings under the names of the raised-tile and bridge checks and of the camera's terrain update. */
	public LightingData getTerrain(int guard) {
		return this.tileSettings;
	}

	public LightingData collisions(int guard) {
		return this.tileSettings;
	}

	public LightingData getRegionFlags(int guard) {
		return this.tileSettings;
	}

	/**
	 * The tile settings under the name that DefinitionCache2's height trace reads the bridge flag
	 * (bit 2 on level 1) by; its twins in Flags2 and PlayerRegistry read getTileData(...).flags there.
	 */
	public LightingData getSceneData(int guard) {
		return this.tileSettings;
	}

	/**
	 * The tile settings under the name that SceneManager's camera pass hands to the scene's update,
	 * where the twin in Flags2 passes getRegionFlags.
	 */
	public LightingData getLevel(int guard) {
		return this.tileSettings;
	}

	/** The tile settings under the name of the map cell's bridge check (a blocked tile is drawn one level up). */
	public LightingData getFlags(int guard) {
		return this.tileSettings;
	}

	public TileGrid scene(int guard) {
		return this.tileGrid;
	}

	public TileGrid getGrid(int guard) {
		return this.tileGrid;
	}

	/**
	 * The region loader under the name that the camera's path walker (ClientUtils2) takes its
	 * heights from; the tile-sprite action (ActionType.applyTileAction) and ClientOps2's
	 * output-mode update test it for a loaded region.
	 */
	public SceneLoader getRegion(int guard) {
		return this.regionLoader;
	}

	/** The region loader under the name that a location change (SceneLocation.addObjectToScene) removes and places the location by. */
	public SceneLoader getSceneBuilder(int guard) {
		return this.regionLoader;
	}

	public TileGrid getObjectStore(int guard) {
		return this.tileGrid;
	}

	/**
	 * The grid under the name that FadeEffect.updateSelectedIndex tests before it rebuilds the
	 * minimap, where its twins ViewportConfig.updateLevelA to D test getTileGrid(...).
	 */
	public TileGrid getCurrentArea(int guard) {
		return this.tileGrid;
	}

	public TileGrid getContext(int guard) {
		return this.tileGrid;
	}

	public TileGrid getPlane(int guard) {
		return this.tileGrid;
	}

	public TileGrid getTileGrid(int guard) {
		return this.tileGrid;
	}

	/** The grid under the name that a new NPC or projectile takes it by (client.npcContext, client.renderQueue). */
	public TileGrid current(int guard) {
		return this.tileGrid;
	}

	/**
	 * The grid under the name that the projectile tick re-adds each moving projectile by (an
	 * Actor2 added as movable, as the path planner and the scene loader add theirs).
	 */
	public TileGrid getLayer(int guard) {
		return this.tileGrid;
	}

	/**
	 * The grid under the name that the scene resetters' refresh (ObjectDefinition2.refreshOverlays)
	 * re-adds each animating owner by, as the projectile tick re-adds its projectiles through getLayer.
	 */
	public TileGrid getOverlay(int guard) {
		return this.tileGrid;
	}

	/** The grid under the names that a new player entity takes it by. */
	public TileGrid getActorDef(int guard) {
		return this.tileGrid;
	}

	public TileGrid getEntityContext(int guard) {
		return this.tileGrid;
	}

	public int getSizeX(int guard) {
		return this.sizeX;
	}

	public int getSizeY(int guard) {
		return this.sizeY;
	}

	public int getWidth(int guard) {
		return this.sizeX;
	}

	public int getHeight(int guard) {
		return this.sizeY;
	}

	public int getLength(int guard) {
		return this.sizeY;
	}

	/** The size in tiles along y under the name of the minimap's npc pass; its twin for map icons reads getHeight in the same place. */
	public int getZoomStep(int guard) {
		return this.sizeY;
	}

	public int sizeX(int guard) {
		return this.sizeX;
	}

	public int sizeY(int guard) {
		return this.sizeY;
	}

	public TileCoord getBase(int guard) {
		return this.base;
	}

	public TileCoord getBaseCoord(int guard) {
		return this.base;
	}

	public TileCoord getBasePosition(int guard) {
		return this.base;
	}

	public TileCoord getBaseTile(int guard) {
		return this.base;
	}

	public TileCoord getPlayerTile(int guard) {
		return this.base;
	}

	public TileCoord getPlayerPosition(int guard) {
		return this.base;
	}

	public TileCoord getOrigin(int guard) {
		return this.base;
	}

	public TileCoord getPoint(int guard) {
		return this.base;
	}

	public TileCoord getLocalTile(int guard) {
		return this.base;
	}

	public TileCoord getTile(int guard) {
		return this.base;
	}

	public TileCoord currentTile(int guard) {
		return this.base;
	}

	public OpFlags getLoadState(short guard) {
		return this.loadState;
	}
	/** The location types under the name that the loc param op (MessageDispatch.executeLookup) reads a loc's params by. */
	public DefinitionCache3 getConfigs(byte guard) {
		return Cache2.sceneListener;
	}

	public DefinitionCache3 getLocTypes(byte guard) {
		return Cache2.sceneListener;
	}

	public DefinitionCache3 getObjectDefinitions(byte guard) {
		return Cache2.sceneListener;
	}

	public DefinitionCache3 getLocationTable(byte guard) {
		return Cache2.sceneListener;
	}

	public DefinitionCache3 getLocDefinitions(byte guard) {
		return Cache2.sceneListener;
	}

	public DefinitionCache3 getTileLocations(byte guard) {
		return Cache2.sceneListener;
	}

	public DefinitionCache3 definitions(byte guard) {
		return Cache2.sceneListener;
	}

	public DefinitionCache3 locations(byte guard) {
		return Cache2.sceneListener;
	}

	public DefinitionCache3 getObjectLoader(byte guard) {
		return Cache2.sceneListener;
	}

	public DefinitionCache3 getCache(byte guard) {
		return Cache2.sceneListener;
	}

	/** The location types under the name that a pending loc change checks them by, before it places the loc. */
	public DefinitionCache3 getLocData(byte guard) {
		return Cache2.sceneListener;
	}

	/** The location types under the name that the target model lookups (PlayerRegistry.getItemModelData) read a loc's ids by. */
	public DefinitionCache3 getDefinitions(byte guard) {
		return Cache2.sceneListener;
	}

	/**
	 * The location types under the name that the login reply sets the members flag on, beside the
	 * item and npc loaders (PathWalker.processGameState; the first commit's line read sceneManager).
	 */
	public DefinitionCache3 getOptions(byte guard) {
		return Cache2.sceneListener;
	}

	/** submit under the name that the login posts the first game packet's rest by (its twin HostPinger calls submit). */
	public void post(ReflectionLoader request, int guard) {
		this.submit(request, guard);
	}

	/**
	 * The environment under the name that the game-state resets clear its caches by: their twin
	 * LongValue's reset refreshes it (client.settings.getActive(...).refresh) at the same step.
	 */
	public SceneRenderer4 getQueue(byte guard) {
		return this.environment;
	}

	/** The environment under the name that LongValue's game-state reset refreshes it by (its twins call getQueue(...).clear). */
	public SceneRenderer4 getActive(byte guard) {
		return this.environment;
	}

	/**
	 * The refresh under the name that a settings op (ScriptOps11.resetClientState) calls between the
	 * setting's update and storing the session data, where its twin AbstractRenderer3 calls refresh.
	 */
	public void flush(int guard) {
		this.refresh(guard);
	}

	/**
	 * The location types under the name that the memory upkeep (RequestDispatcher.resetWidgets)
	 * ages them by, fourth in its list of loaders as in the cache reset's list (primaryStore).
	 */
	public DefinitionCache3 getChannel(byte guard) {
		return Cache2.sceneListener;
	}

	/** The location types under the name that the cache reset (Cache.resetClientState) resets them by, fourth in its list. */
	public DefinitionCache3 primaryStore(byte guard) {
		return Cache2.sceneListener;
	}

	/**
	 * The environment under the name that the cache reset (Cache.resetClientState) clears its caches
	 * by (clearStore, its one byte-guarded cache clear, clearCaches): of the world's byte-guarded
	 * getters, the loc types and the npc types are reset elsewhere in that list, and the
	 * environment's environments and textures are built from the device that the reset runs before.
	 */
	public SceneRenderer4 secondaryStore(byte guard) {
		return this.environment;
	}

	/**
	 * The environment under the name that the widget model view lights its model by: its custom
	 * light (setCustom, the shape of setCustomLighting) and the reset to the default light.
	 */
	public SceneRenderer4 getLighting(byte guard) {
		return this.environment;
	}

	/**
	 * The environment under the name that a graphics preset (ChatHistory) refreshes it by after the
	 * render flags, where its twins in ClientStateHelper and ViewMode call getView(...).refresh.
	 */
	public SceneRenderer4 select(byte guard) {
		return this.environment;
	}

	/**
	 * The grid under the name that the ground item update (HostLookup) takes a tile's pile off and
	 * puts the new one on by (the shapes of TileGrid.removeTileCache and setAnimable).
	 */
	public TileGrid getMap(int guard) {
		return this.tileGrid;
	}

	/**
	 * The roof visibility marks under the name that the scene draw hands them on by, with the
	 * plane above the player's and the engine cycle's marker byte: the planeFlags of
	 * TileGrid.drawScene, which culls the marked tiles from that plane up.
	 */
	public byte[][][] getMap(short guard) {
		return this.levelFlags;
	}

	/** The region loader under the name that the camera passes (SceneManager, HostPinger, ActionScheduler's reset) take the tile heights from. */
	public SceneLoader getMapData(int guard) {
		return this.regionLoader;
	}

	/** The region loader under the name that the Flags2 camera pass takes the tile heights from, as its twin SceneManager does through getMapData. */
	public SceneLoader getLevelState(int guard) {
		return this.regionLoader;
	}

	/**
	 * One plane's height offsets, [x][y], null where the map gave none: the region loader's
	 * overlayData (map opcode 129), which nothing else reads. NameHash's camera pass lowers the
	 * height map by 32 per unit.
	 */
	public byte[][] getHeightOffsets(int level, byte guard) {
		byte[][][] offsets = this.regionLoader.overlayData;
		return offsets == null ? null : offsets[level];
	}

	/** The grid under the name that the occluder pass reads a plane's height by, as NameHash reads grid.heightMaps[level]. */
	public TileGrid getHeightmaps(int guard) {
		return this.tileGrid;
	}

	/** The tile settings under the name of Flags2's bridge check, where its twins read getTileData(...).flags[1]. */
	public LightingData getCollisionData(int guard) {
		return this.tileSettings;
	}

	/**
	 * The location types under the name that the handle reset (TextResolver.initializeHandles)
	 * flushes them by, fourth in its list as in the cache reset's (primaryStore) and the memory upkeep's (getChannel).
	 */
	public DefinitionCache3 getActiveScene(byte guard) {
		return Cache2.sceneListener;
	}
}
