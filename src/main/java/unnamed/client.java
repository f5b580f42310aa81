package unnamed;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;

/**
 * The client: the static state that the rest of the program reads (game state, cycles, connections,
 * world and scene) and the shell that drives it. It runs inside the applet that the start hands it
 * (see Main): init lays a canvas into the applet and reads the parameters, start runs the main loop
 * on its own thread, stop ends the loop and destroy closes the connections.
 *
 * Scaled fields follow the files' convention: a field that readers multiply by K holds value * K',
 * K' being the inverse of K mod 2^32 (gameState is read as * 999126357 and written through
 * PixelBlend.updateClientState; canvasWidth * -87008019, canvasHeight * -1375861755,
 * fps * 1490987697, frameTime * 471371079). cycle and currentTick are read plain.
 */
public final class client implements AppletHost, Runnable {

   /** The text that op pushActiveEntry (ClientState2, cg.xa) pushes; the world resets clear it (LongValue, and LoginManager's twins, which named it focusedComponent). */
   public static CharSequence activeEntry;
   public static boolean allPlanes;
   public static boolean alternateLevels;
   public static boolean appendedSegment;
   public static boolean appletMode;
   /**
    * The decoder that turns a font's sprite bytes and metrics into a drawable font on the current
    * drawer (ByteArrayDecoder, which holds no state). The global store is bound to it while loading,
    * and other callers name the same decoder archiveIndex, fontArchive, fontIndex, fontLoader,
    * globalKey and loadSource.
    */
   public static final ResourceDecoder displayTarget = new ByteArrayDecoder();
   public static final ResourceDecoder archiveIndex = displayTarget;
   public static int baseCounter;
   public static String baseUrl;
   public static boolean browserHandle;
   public static boolean browserOption;
   public static int bufferCount;
   public static int buildValue;
   public static BufferedRandomAccess cacheData;
   public static java.util.Calendar calendar = CalendarHolder.calendar;
   public static int[] cameraAmplitude = new int[5];
   /** The world (client.world) under the name that the frame's camera smoothing (RegionUpdater.drawFrame) tests it by, as the game tick tests client.world.getScene before steering the camera. */
   public static GameContext cameraController;
   public static int cameraDistance;
   public static int[] cameraFrequency = new int[5];
   public static int[] cameraJitter = new int[5];
   public static int cameraJitterCycle;
   public static int cameraJitterX;
   /**
    * The drift steps (this, cameraJitterYStep, cameraJitterZStep, rotationJitterYawStep and
    * rotationJitterPitchStep): once every 507 ticks the game tick (HostPinger) adds each, when a
    * random bit picks it, to its offset (cameraJitterX, Y, Z, minimapAngle, minimapZoom). Each
    * starts at the step its offset's lower bound sets (+2, +2, +1, +2, +1); the tick sets it again
    * only past a bound, to that value below the lower bound and to its negative above the upper.
    */
   public static int cameraJitterXStep = -850324770;
   public static int cameraJitterY;
   public static int cameraJitterYStep = 196231302;
   public static int cameraJitterZ;
   public static int cameraJitterZStep = 1371755009;
   public static Decor cameraMatrix = new Decor();
   public static boolean cameraMoved;
   public static boolean cameraPathEnded;
   public static boolean cameraPathJustEnded;
   /** The two camera path sets (0 and 1: cameraPositionPath, cameraTargetPath), each count * 2 rows of 4 ints. */
   public static int[][][] cameraPaths = new int[2][][];
   public static float cameraPitch;
   public static boolean cameraPitchChanged;
   public static float cameraPitchSpeed;
   public static int cameraPositionPath = -593634909;
   public static int cameraPositionSegment;
   public static int cameraProgress;
   /** Per axis, the shake's phase: CAMERA_SHAKE sets it and the game tick advances it (componentTimers, shakePhase). */
   public static int[] cameraSpeed = componentTimers = new int[5];
   public static int cameraSpeedEnd;
   public static int cameraSpeedStart;
   public static int cameraTargetPath = -1573161015;
   public static int cameraTargetSegment;
   public static Decor cameraTransform = new Decor();
   /**
    * Whether the running cutscene has placed its camera (its camera tasks, ReconnectTask and
    * ClientStateReset, set it): outside play (clientMode 2) the world view (SoundController) is
    * blanked until it is set. The cutscene's start (HostPinger) clears it, so each cutscene waits
    * for its own camera.
    */
   public static boolean cameraUpdated;
   public static int cameraX;
   public static int cameraY;
   public static float cameraYaw;
   public static boolean cameraYawChanged;
   public static float cameraYawSpeed;
   public static int canvasHeight;
   public static Vector2 canvasTarget = new Vector2();
   public static int canvasWidth;
   public static boolean capTransparency;
   public static int[] changedInventories = new int[32];
   public static int changedInventoryCount;
   public static int changedStatCount;
   public static int[] changedStats = new int[32];
   public static int changedVarcCount;
   public static int[] changedVarcs = new int[32];
   public static int channelTick;
   public static int chatFilterMode;
   /** The menu op code of each player-option slot: slot n (1 to 8 in the PLAYER_OPTION packet) is op 43 + n, which the menu dispatch (Flags2) sends as ACTOR_OPTION_n. */
   public static int[] chatIcons = {44, 45, 46, 47, 48, 49, 50, 51};
   public static boolean chatPriority;
   public static boolean clampSmallSizes;
   public static String clanName;
   public static String clanOwner;
   public static int clanTick;
   public static int clanUpdateTick;
   public static int clickCount;
   public static int clickMarkerX;
   public static int clickMarkerY;
   public static int clickMode;
   /** Whether the server holds the current session block (sessionState.encode): the world login and CLIENT_INFO set it, the setting ops clear it once a change is stored. */
   public static boolean clientInfoSent;
   /**
    * The cutscene mode, read as clientMode * -1713149021: 2 is play outside a cutscene (only then does
    * the game tick move players and NPCs, is the minimap drawn, and does the world view check the
    * player's bounds instead of waiting for a cutscene camera). CacheHolder's REGION_CHANGE sets 3,
    * which waits for the cutscene's archive (HostPinger); 0 starts the cutscene on the next tick; 1
    * runs it. LogoutState.logout ends it (the skip key, or a cutscene hook) and leaves 4; it returns
    * at once in 2 or 4. The next plain or instanced region (GameContext.attach) puts 2 back and the
    * cutscene id to -1. It starts at 2.
    */
   public static int clientMode = -1627111402;
   public static boolean clipWidgets;
   public static int colourDepth;
   public static int componentCount;
   public static int[] componentTimers;
   public static boolean[] componentsDirty = new boolean[114];
   public static int configChangeCount;
   public static int[] configChanges = new int[32];
   public static Session connection;
   public static Session[] connections;
   public static int currentTick;
   public static int cursorId = -374087633;
   public static int cursorState;
   public static int cutsceneStartCycle;
   public static int cutsceneStep;
   public static int cycle;
   public static int cycleCounter;
   public static boolean debugMode;
   public static int defaultCursor = -1578153645;
   public static boolean definitionSource;
   public static int destFlag;
   /** The redraw slots again, under the name that the session resets (LoginManager, LongValue) mark all 114 by. */
   public static boolean[] dirtyFlags = componentsDirty;
   /** The redraw slots (componentsDirty, redrawFlags) under the name that the root-open packet marks all 114 by. */
   public static boolean[] dirtyRegions = componentsDirty;
   /** The world (client.world) under the name that the texture projection (SectorFile.drawTexture) reads its near and far clip by, where its twins read client.worldMap and client.sceneEnvironment. */
   public static GameContext display;
   public static int dragAreaHeight;
   public static int dragAreaWidth;
   public static int dragAreaX;
   public static int dragAreaY;
   public static int dragCycles;
   public static boolean dragEnabled;
   public static boolean dragMoved;
   public static int dragOffsetX;
   public static int dragOffsetY;
   public static Actor dragParent;
   public static boolean dragPending;
   public static int dragStartX;
   public static int dragStartY;
   public static Actor draggedComponent;
   public static Actor dropTarget;
   public static boolean editable;
   public static GameContext engine;
   public static int engineCycle;
   public static int entityCount;
   public static int entityLinkCount;
   public static NodeList eventQueue = new NodeList();
   public static Archive extraArchive;
   public static int fadeAlpha;
   public static int fadeBlue;
   public static int fadeEndCycle;
   public static int fadeGreen;
   public static int fadeRed;
   public static int fadeStartCycle;
   /**
    * The world's members flag: the world login reply's member byte (which it also hands to the four
    * definition loaders) and HOP_WORLD's byte for the world hopped to; members-only map icons
    * (ViewportConfig) show only while it is set.
    */
   public static boolean filterEnabled;
   public static int[] floodQueueX = new int[4096];
   public static int[] floodQueueZ = new int[4096];
   public static boolean flushPending;
   public static GameContext focusEntity;
   public static final ResourceDecoder fontArchive = displayTarget;
   public static final ResourceDecoder fontIndex = displayTarget;
   public static final ResourceDecoder fontLoader = displayTarget;
   public static boolean forceRedraw;
   public static int fps;
   public static int frameSkipCount;
   public static int frameTime;
   public static int friendCount;
   public static FriendEntry[] friends = new FriendEntry[400];
   public static boolean fullRedraw;
   public static int fullRedrawFrames;
   public static ClientMode game;
   public static int gameMode;
   public static Object gameSite;
   public static int gameState;
   public static GameContext gameView;
   public static final ResourceDecoder globalKey = displayTarget;
   public static ParamMap groundItems = new ParamMap(1024);
   /**
    * Head icon sprites of the device (PartMapper). One of the five aged caches that the cache reset
    * (Cache.resetClientState, run before a toolkit switch disposes the device), the handle reset
    * (TextResolver) and the memory upkeep (RequestDispatcher.resetWidgets) clear and trim, under
    * the first name of those lists (localCache); its fill is Flags2.iconCache's twin.
    */
   public static EndIndexHolder headIconSpriteCache = new EndIndexHolder(64);
   /** The walk rows' cursor (read as headerValue * -1938103249): none (-1) until HEADER_TEXT sets one, as the packet's own empty and 65535 forms give. */
   public static int headerValue = 1949244721;
   public static NodeList highPriorityEvents = new NodeList();
   /** The hint arrows by slot: the packet's header keeps the slot in its top three bits. */
   public static ModelLoader2[] hintArrows = new ModelLoader2[8];
   /**
    * The hint arrows under the name that the world-login resets (LongValue.resetClientState and
    * LoginManager.resetGameStateB-D) empty them by, slot by slot, as the HINT_ARROW packet removes one;
    * so a new session starts without the last one's arrows.
    */
   public static ModelLoader2[] cachedSlots = hintArrows;
   /**
    * The hint arrows under a name that the world teardown (NodeCursor2.resetClientState, run before
    * the world-login reset when a hop ends) empties them by, slot by slot after the world's reset, as
    * it empties the overlays under pendingEntries: the two slot arrays that the server fills with
    * things of the world left, and that the first commit walks whole by their length. Which of the
    * two names is which is not shown (each is read only by its own loop there).
    */
   public static ModelLoader2[] cachedEntries = hintArrows;
   /** The server's path overlays by slot: the OVERLAY packet puts and removes them (under the name overlays) and the frame's scene draw places and draws them; its slot is an unsigned byte. */
   public static PathPlanner[] hooks = new PathPlanner[256];
   public static Actor hoverTarget;
   public static int idleCycles;
   public static int ignoreCount;
   public static ScriptOps6[] ignoreList = new ScriptOps6[400];
   /**
    * The world frames drawn since the last login reset, scaled (x282468475; readers x1355071155):
    * SoundController's frame step adds one a frame, the five login resets zero it beside the
    * connection's idleCycles, and the game tick counts idleCycles (a drop past 2250) only once it
    * is past 10. One field under the first-commit names renderTicks, stallCount, logoutTimer and
    * connectionState too.
    */
   public static int inboundCount;
   public static GameContext input;
   public static GameContext inputQueue;
   public static Session inputState;
   public static int intChangeCount;
   public static int[] intChanges = new int[32];
   public static int interactingPlayerIndex;
   public static Object interfaceManager;
   /** The ping worker (pingWorker) under the name that the world list's ping pass (ModeTable.drainPending) queues its hosts on. */
   public static PingWorker itemLoader;
   /** Item sprites of the device (IndexedPairs): the aged cache of those lists' second name (sharedCache), as headIconSpriteCache. */
   public static EndIndexHolder itemSpriteCache = new EndIndexHolder(64);
   public static boolean jsEnabled;
   public static int keyCount;
   /** The key events of this tick (keyCount of them, the count stored scaled: readers multiply it by 461377219). */
   public static DisplayState[] keyEvents = new DisplayState[128];
   public static int lastCountA;
   public static int lastCountB;
   public static long lastGcCollectionTime;
   public static long lastGcSampleTime;
   public static boolean lastMembersOnly;
   public static int lastRedrawCycle;
   public static int launchMask;
   public static String launchString;
   public static int launchToken;
   public static long launchUid;
   public static int launchValue;
   public static boolean launchedFromWeb;
   /**
    * The location layer of each shape (0 walls, 1 wall decorations, 2 scenery, 3 ground
    * decorations), indexed by shape: the group id of the ConfigSlot with that value (0 for 0..3,
    * 1 for 4..8, 2 for 9..21, 3 for 22).
    */
   public static int[] layerForType = {0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3};
   public static int layoutCounter;
   public static int levelModeCounter;
   public static GameContext lightingManager;
   public static int[] linkSources;
   public static int[] linkTargets;
   public static java.awt.Color[] loadBarColors;
   public static java.awt.Color[] loadBoxColors;
   public static final ResourceDecoder loadSource = displayTarget;
   public static boolean loadStarted;
   public static java.awt.Color[] loadTextColors;
   public static final LocLoaderList loaderRegistry = new LocLoaderList();
   /**
    * The loading bar colours by theme: one theme, holding the colours that IdConstant.drawLoadingBar
    * gives a null argument (the world map's bar calls getRGB on them, so none may be null).
    * loadBarColors, loadBoxColors and loadTextColors are these arrays under the names that the world map's
    * loading bar (CacheManager.drawWorldMap) reads, where its twin EffectOp.drawDebugOverlay reads these.
    */
   public static java.awt.Color[] loadingBarColors = loadBarColors = new java.awt.Color[] { new java.awt.Color(140, 17, 17) };
   public static java.awt.Color[] loadingBorderColors = loadBoxColors = new java.awt.Color[] { new java.awt.Color(140, 17, 17) };
   public static boolean loadingComplete;
   public static String loadingScreenConfig;
   public static java.awt.Color[] loadingTextColors = loadTextColors = new java.awt.Color[] { new java.awt.Color(255, 255, 255) };
   public static int localIndex;
   public static boolean locationChanged;
   /** The ground items under the name that TileLocator's item-stack lookup reads them by (the same step in Flags2's first-commit copies reads groundItems with the same tile key). */
   public static ParamMap locationTable = groundItems;
   public static GameContext locations;
   public static NodeRing loginNotices = new NodeRing();
   public static int lookTick;
   public static NodeList lowPriorityEvents = new NodeList();
   public static Session mainConnection;
   public static GameContext mapArea;
   public static GameContext mapData;
   public static boolean mapFlagPending;
   public static boolean mapFullyLoaded;
   public static GameContext mapGrid;
   public static GameContext mapRegion;
   public static int menuCount;
   public static int menuParam;
   /** The cycle of the last chat message added (cycle * -1732360813): Slot.addEntry and its twins in LocationRegistry stamp it. */
   public static int messageCycle;
   public static int messageIdIndex;
   public static long[] messageIds = new long[100];
   public static boolean messageTarget;
   public static int minimapAngle;
   public static int minimapZoom;
   public static Decor modelMatrix = new Decor();
   public static boolean modelUpdated;
   /**
    * This tick's mouse events (PooledNode3: type, x, y), oldest first, as readInput takes them from
    * the mouse: the game tick's key bindings (streamQueue), the menu clicks (mouseEvents, peekQueue)
    * and the viewport's pointer (peekQueue's newest, ArchiveCache.applyViewport) read them without taking them off.
    */
   public static NodeList mouseEvents = new NodeList();
   public static int mouseMode;
   public static int moveFlag;
   public static boolean needsBirthCookie;
   public static NodeList normalPriorityEvents = new NodeList();
   public static GameContext npcContext;
   public static int npcCount;
   /**
    * The NPC list arrays hold NPC indices (or their table nodes), read as 15 bits with 32767 as the
    * end marker, so each holds at most 32768: sized to the index range as WorldSync's player lists
    * are sized to the 2048 player indices.
    */
   public static int[] npcIndices = new int[32768];
   /** The NPC index list under the name the NPC render, movement-queue and menu loops read it by (bounded by npcCount as npcIndices is): one array, never reassigned. */
   public static int[] npcIndexes = npcIndices;
   public static StringNode[] npcNodes = new StringNode[32768];
   public static ParamMap npcTable = new ParamMap(64);
   /** The NPC table under the name that PlayerInteraction's facing lookup reads it by (indices below 32768 are NPCs, above them players, as the hint-arrow code splits them over npcTable and players). */
   public static ParamMap entityMap = npcTable;
   /** The NPC table under the name that ObjectDef's menu-watcher op and ActionLink's NPC-bound sub-interface read it by (their twin Flags2.dispatchSceneAction reads npcTable with the same key). */
   public static ParamMap nodeTable = npcTable;
   /** The npc table under the name the NPC render pass and the projectile aim look NPCs up by: one table, never reassigned. */
   public static ParamMap npcCache = npcTable;
   /** The npc table under the name the entity lookups (EntityResolver, keyed kind) read it by, as ActorEntity's arrow targets read npcTable. */
   public static ParamMap entityTable = npcTable;
   public static int npcUpdateCycle;
   /** The npc table (the one that SoundSource.updatePlayers fills) under the name that the npc movement update, the menus and the hint-arrow lookups read it by: one table, never reassigned. */
   public static ParamMap npcs = npcTable;
   /**
    * The npc table under the name that the world teardown (NodeCursor2.resetClientState) clears it by,
    * between the npc list's count and the table's own count (npcCount, entityCount), as the world-login
    * resets clear npcTable after those two counts, right after the 2048 player slots.
    */
   public static ParamMap updateQueue = npcTable;
   /**
    * The filter that the tile lookups (findLocation) pass: ActorFilter, the one stateless rule, which
    * accepts only Actionable entities, as every caller casts the result to Actionable.
    */
   public static VisibilityRule objectFilter = new ActorFilter();
   public static EndIndexHolder objectModelCache = new EndIndexHolder(64);
   /**
    * The roof occluder boxes, one slot per flood (EffectSpawn.allocateBuffers makes them, the path
    * walk resets them, SceneContext's flood grows them); the scene draw hands them to the culler as
    * its clipMinY, clipMaxX, clipMinX, clipMaxZ and clipMinZ.
    */
   public static int[] occluderMaxHeight;
   public static int[] occluderMaxX;
   public static int[] occluderMaxZ;
   public static int[] occluderMinX;
   public static int[] occluderMinZ;
   /** The source of the random offsets that randomized locations apply to their models. */
   public static OffsetGenerator offsetGenerator = new OffsetGenerator();
   public static int offsetY;
   public static int openInterfaceId = 1056148737;
   public static ParamMap openInterfaces = new ParamMap(64);
   public static boolean optionEnabled;
   public static boolean optionFlag;
   public static String optionalTag;
   /** The world (client.world) under the name that the k0 settings op (EntryCache.handleLogout, lootSettings) refreshes it by before the session data is stored, as its twin settings ops refresh client.world. */
   public static GameContext optionsStore;
   public static NodeRing outgoing = new NodeRing();
   public static int[] overheadTextColors;
   public static int overheadTextCount;
   public static int[] overheadTextHalfWidths;
   public static int overheadTextLimit;
   public static int overheadTextMode;
   public static int[] overheadTextXs;
   public static int[] overheadTextYs;
   public static ObjectDefinition[] overheadTexts;
   /** The world (client.world) under the name that the scene resetters' refresh (ObjectDefinition2.refreshOverlays) re-adds their animating owners to its tile grid by, as the projectile tick does through mapData. */
   public static GameContext overlayHandler;
   /** hooks under the name that the OVERLAY packet fills it by: one array. */
   public static PathPlanner[] overlays = hooks;
   public static String pathToken;
   public static NodeList peekQueue = mouseEvents;
   /** hooks (the OVERLAY packet's overlays) under the name that the world teardown (NodeCursor2.resetClientState) empties them by after the world's reset, whose scene they were placed in (see cachedEntries). */
   public static PathPlanner[] pendingEntries = hooks;
   public static NodeList pendingEvents = new NodeList();
   public static int pendingFirst = -1644060633;
   public static String pendingMessage;
   public static int pendingNpcCount;
   public static int[] pendingNpcIds = new int[32768];
   public static boolean pendingOverlay;
   public static Actor pendingTarget;
   public static String pendingUpdate;
   public static int pendingUpdates;
   /** The NPC table under the name that Projectile's source lookup reads it by (its twins ScriptOps7.queueSprite and ServerConfig.updateProjectiles read npcs and npcCache). */
   public static ParamMap playerCache = npcTable;
   /** The friend list (friends, counted by friendCount) under the name that the friend-index component op (PlayerOptionSender.setPlayerTarget) reads it by. */
   public static FriendEntry[] playerEntries = friends;
   public static int[] playerOptionCursors = new int[8];
   public static boolean[] playerOptionFlags = new boolean[8];
   public static String[] playerOptions = new String[8];
   public static ActorEntity[] players = new ActorEntity[2048];
   /** The player table under the name the player sync (WorldSync) and the actor lookups use: the same array as players. */
   public static ActorEntity[] actors = players;
   /** The player table under the name that the world teardown (NodeCursor2.resetClientState) empties by the literal 2048 after the player sync's slots, as every world-login and logout reset empties players. */
   public static ActorEntity[] actorSlots = players;
   /** The player array under the name the entity lookups (EntityResolver, indexed kind) read it by, as ActorEntity's arrow targets read players. */
   public static MapDataSource[] entities = players;
   public static boolean playing;
   public static boolean positionUpdated;
   public static boolean prefixEnabled;
   public static boolean prefixOptions;
   public static boolean[] previousRedraw = new boolean[114];
   public static boolean[] previousRedrawFlags = previousRedraw;
   /** Screen x, y and depth of the last SceneObjectDef.drawCameraTile projection (RenderDevice.projectPoint); resultVector, screenOffset and viewportOffset are the names its readers use for it. */
   public static float[] projectedPoint = new float[3];
   /** projectedPoint under the name that the loc projection op (ScriptOps.pushClientMatrix) reads it by. */
   public static float[] matrix = projectedPoint;
   public static NodeList projectiles = new NodeList();
   public static int randomYaw;
   public static boolean ready;
   public static boolean redrawAll;
   /**
    * The slots to paint again next frame; componentsDirty and slotDrawn are this array under the
    * names that Definition3.showModelAt and WidgetRenderer mark it by. Each frame copies it into
    * previousRedraw (previousRedrawFlags, slotDirty), which the renderer reads, and clears it.
    */
   public static boolean[] redrawFlags = componentsDirty;
   public static GameContext region;
   public static int regionFlags;
   public static java.util.Map remoteImageRequests = new java.util.HashMap();
   public static java.util.Map remoteImages = new java.util.HashMap();
   public static GameContext renderQueue;
   public static int renderScale;
   public static boolean rendererLost;
   public static boolean reorderActions;
   /**
    * The account's members flag: the world login reply's fourth byte and the lobby reply's byte after
    * the rights (PathWalker's first-commit name subscribed); the friend and ignore lists hold 400 for
    * members, else 200 and 100.
    */
   public static boolean replyChatFlag;
   public static boolean replyConsent;
   public static boolean replyExtraFlag;
   public static int staffLevel;
   public static boolean replyRestricted;
   public static int replySubLevel;
   public static boolean replyZapFlag;
   public static boolean resetPending;
   public static boolean resizable;
   public static boolean resizeEnabled;
   public static GameContext resourceManager;
   public static float[] resultVector = projectedPoint;
   public static int rootInterface = 1791384713;
   public static int rotationJitterCycle;
   public static int rotationJitterPitchStep = 999195195;
   public static int rotationJitterYawStep = 691113134;
   public static boolean safeMode;
   public static boolean safeModeKeyPressed;
   public static byte[] savedSession;
   /** Start values are what the bounds op stores for "no value" (0 or less): TextAlignment.applyClientBounds. */
   public static short scalePrimary = 1;
   public static short scaleSecondary = 32767;
   public static GameContext scene;
   public static HandleFactory sceneContext;
   public static GameContext sceneEnvironment;
   public static PingWorker pingWorker;
   public static GameContext sceneHolder;
   public static GameContext sceneManager;
   public static GameContext sceneMap;
   /** The player table under the name the menu's player options (HostLookup) and the cache reset read it by, as Flags2's twin steps read actors: the same array as players. */
   public static ActorEntity[] sceneObjects = players;
   public static int sceneOffset;
   public static GameContext sceneSource;
   public static GameContext sceneView;
   public static float[] screenOffset = projectedPoint;
   public static int screenOffsetX;
   public static boolean scriptFlag;
   public static int scriptValue;
   public static int searchRevision;
   public static Object selectedAction;
   public static int selectedItemSlot;
   public static int selectedWidgetId;
   public static int selectionOption;
   public static boolean sessionActive;
   public static boolean sessionFlag;
   public static GameContext settings;
   public static boolean settingsChanged;
   public static GameContext settingsStore;
   public static String settingsString;
   /**
    * The camera shake per axis, read by the frame (SoundController) as a random offset within
    * shakeRange plus shakeAmplitude * sin(shakeSpeed * shakePhase / 100): the arrays that the
    * CAMERA_SHAKE packet (CacheHolder) writes under its own names, jitter, amplitude, frequency and
    * speed, the last being the phase that the game tick (HostPinger) steps by one (componentTimers,
    * its only use). Which of the packet's byte and short is the rate and which the starting phase
    * the code does not show; the byte is taken as the rate, by width alone (a 16-bit rate would turn
    * the sine by up to 655 radians a tick).
    */
   public static int[] shakeAmplitude = cameraAmplitude;
   public static boolean[] shakeEnabled = new boolean[5];
   /** Start values are what the camera op stores for "no value" (0 or less): ScriptOps6.opSetViewportSize. */
   public static int shakeMax = 320;
   public static int shakeMin = 256;
   public static int[] shakePhase = cameraSpeed;
   public static int[] shakeRange = cameraJitter;
   public static int[] shakeSpeed = cameraFrequency;
   public static boolean showAllPlanes;
   /** The FPS display that the console's displayfps toggles (its one writer): the debug component's rows (Option.drawDebugOverlay) and the world map's. */
   public static boolean showDebugInfo;
   public static boolean showDebugStats;
   public static boolean showHiddenOptions;
   public static boolean showHiddenUse;
   public static boolean[] slotDirty = previousRedraw;
   public static boolean[] slotDrawn = redrawFlags;
   public static NodeRing slotRegions = new NodeRing();
   /**
    * The friend list's state, scaled (readers x2032149745): 0 while it loads (the count ops push -2,
    * the ignore count -1), 1 after FRIEND_LIST_LOADED, 2 once a FRIEND_LIST came. The login resets
    * (LoginManager.resetGameStateA, ViewMode.resetSession) zero it with friendCount and ignoreCount,
    * so a new session's lists start empty.
    */
   public static int slotState;
   /** The cycle of the last friend or ignore list change (cycleCounter * -1107069057): the list packets and CanvasMode.removePlayer stamp it. */
   public static int socialTick;
   public static GameContext softLocations;
   public static ModelHeader2[] soundSlots = new ModelHeader2[6];
   public static NodeList spotAnims = new NodeList();
   public static int[] spriteOffsets = new int[4];
   public static int stateCycle;
   public static GameContext stateHandler;
   /** The tick of the last run-energy, weight or system-update change (cycleCounter * 928515231): their packets and the update countdown (HostPinger) stamp it. */
   public static int statsTick;
   public static boolean statusFlag;
   public static String statusPrimaryText;
   public static String statusSecondaryText;
   public static NodeList streamQueue = mouseEvents;
   public static int stringChangeCount;
   public static int[] stringChanges = new int[32];
   /**
    * The orientation of each move, by the direction bits DisplayMode.moveNpcTowardTarget sets in
    * the same tick (4 +X, 8 -X, 1 +Z, 2 -Z) and the orientations it gives those moves.
    */
   public static int[] targetAngles = {0, 8192, 0, 0, 12288, 10240, 14336, 0, 4096, 6144, 2048, 0, 0, 0, 0, 0};
   public static String targetLabel;
   public static boolean targetModeActive;
   public static String targetName;
   public static int[] textBounds = new int[4];
   public static Object textEffects;
   public static int themeIndex;
   /**
    * The graphic objects on tiles: SceneResetter nodes (the only ones there are) holding an
    * AnimatedEntity, keyed tileX << 16 | tileY. The spot-animation packets (CacheHolder,
    * Dispatcher3) put and remove them and EffectSpawn puts them, the tick (Sessions.tickFlaggedWidgets) and
    * the overlay refresh (ObjectDefinition2.refreshOverlays) walk them, the world resets
    * (LoginManager, LongValue) empty them: one table that those first-commit lines named six ways.
    */
   public static ParamMap tileEffects = new ParamMap(1024);
   /** The tile texts that NodeIterator.queueMessage queues in outgoing, under the name that ConnectionState.drawEntities walks them by (four multiplier pairs tie the writer's fields to the reader's). */
   public static NodeRing timedLabels = outgoing;
   public static TimeSource timerSource;
   /**
    * The third of client's aged caches in those lists; nothing present fills it. Created at class
    * init as its family's member in Flags2 (iconCache, 8), so the resets and the upkeep find it.
    */
   public static EndIndexHolder transientCache = new EndIndexHolder(8);
   public static int updatedNpcCount;
   public static int[] updatedNpcIndices = new int[32768];
   public static boolean urlFlags;
   public static Decor viewMatrix = new Decor();
   public static Actor viewport;
   public static int viewportHeight;
   public static float[] viewportOffset = projectedPoint;
   public static int viewportWidth;
   public static int viewportX;
   public static int viewportY;
   public static int weight;
   public static int wheelDelta;
   public static Rectangle[] widgetBounds = new Rectangle[114];

   /** The screen slots: one bounds record for each top-level component drawn in a frame. */
   static {
      for (int i = 0; i < widgetBounds.length; i++) {
         widgetBounds[i] = new Rectangle();
      }
   }
   /** The event settings that the server gave components, keyed by (component id << 32) + child slot, -1 for the component itself. */
   public static ParamMap widgetSettings = new ParamMap(512);
   /** The component settings (keyed (component id << 32) + slot) under the name that Cache.expireMatchingEntities walks to drop a closed group's entries (key >> 48 is the group). */
   public static ParamMap pendingNodes = widgetSettings;
   public static GameContext world;
   public static GameContext worldArea;
   public static GameContext worldMap;
   public static GameContext worldView;
   /**
    * Start values are what the camera ops store for "no value" (0 or less): zoomLow/zoomHigh
    * ServerType.setViewportSize, zoomPrimary/zoomSecondary TextAlignment.applyClientBounds.
    */
   public static int zoomHigh = 205;
   public static int zoomLow = 256;
   public static short zoomPrimary = 1;
   public static short zoomSecondary = 32767;
   public static int zoomTarget;

   /** The client that the start made; its class loader finds the loading screen's images. */
   static client instance;

   Applet applet;
   Canvas canvas;
   Thread thread;
   volatile boolean running;
   volatile boolean paused;

   public void supplyApplet(Applet applet) {
      this.applet = applet;
   }

   public void bindApplet(Applet applet) {
      this.supplyApplet(applet);
   }

   public void attachApplet(Applet applet) {
      this.supplyApplet(applet);
   }

   public void unbindApplet(Applet applet) {
      if (this.applet == applet) {
         this.applet = null;
      }
   }

   /**
    * Reads the parameters (the lobby and world endpoints' host, the cache folder) and the machine's
    * limits (AudioUtils: heap and processors, which the settings check), loads the saved
    * preferences from the cache folder, lays the canvas into the applet with the mouse
    * (ClientState2.sharedCache) and the keyboard (Option.sharedHandler) on it, makes the two connections
    * (lobby and game) and starts loading (state 18).
    */
   public void init() {
      instance = this;
      loadingScreenConfig = this.applet.getParameter("loadingscreen");
      settingsString = this.applet.getParameter("settings");
      // The login block's other two client strings (the first and second that PathWalker and
      // LoginManager write): the code names no parameter for them, so they go out empty, as an empty
      // settings parameter does; unset, every login threw building the block.
      launchString = "";
      ParticleConfig.debugName = "";
      jsEnabled = Boolean.parseBoolean(this.applet.getParameter("javascript"));
      // The site that interface images come from (WidgetRenderer fetches baseUrl + "/img/image_<id>.png"):
      // the applet's code base, without its closing slash.
      baseUrl = this.applet.getCodeBase().toString().replaceFirst("/$", "");
      game = ClientMode.NORMAL;
      // A program in a window of its own (Main), with no page: the quit op (ActionType2.checkAndQuit) stores
      // the saved varps (LightingSampler.openGameDialog) and ends the process; any other value sends a page
      // to the website (ClientConfig.openLoadingScreen), which needs a browser.
      AudioUtils.placeholderBehaviour = SteeringBehaviour.DEFAULT;
      AudioUtils.maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1048576L) * -2012704511;
      AudioUtils.processorCount = Runtime.getRuntime().availableProcessors() * 161200427;
      TypeKind.sharedPool = ClientConfig3.ENGLISH;
      // The server environment (BuildConfig2): it picks the endpoints' ports (ActionSender, Caches.syncSlots
      // on the HOST packets) and the web hosts' suffix (ServerType); SOLID (code 0) keeps the endpoints'
      // default ports and adds no suffix.
      VersionFlags.config = BuildConfig2.LIVE;
      String host = this.applet.getParameter("host");
      ActionSender.tempEntry = new SessionInfo();
      ActionSender.tempEntry.host = host;
      ActiveSession.defaultText = new SessionInfo();
      ActiveSession.defaultText.host = host;
      // The third endpoint (the media stream's, whose id every login block carries and whose host
      // the SECONDARY_HOST packet replaces): both read it without a null check.
      ActionSender.archiveB = new SessionInfo();
      ActionSender.archiveB.host = host;
      File cache = new File(this.applet.getParameter("cachedir")).getAbsoluteFile();
      cache.mkdirs();
      FileCacheRegistry.initCacheDir(cache);
      openCache();
      TileLoader.label = cache.getPath();
      Session.tempFile = cache;
      GameUtil.labels = new String[] { cache.getParent() + File.separator };
      RotatingSprite.CACHE_NAMES = new String[] { cache.getName() };
      // random.dat (AudioUtils.randomAccess: the login blocks' 24 bytes, StreamLoader.writeHeader, and
      // the server's replacement, ByteArrayDecoder.writeBuffer): ObjectDefLoader.openRandomDataFile
      // (dw.l), the tagged start-up step that nothing called, looks for it under the three names above.
      ObjectDefLoader.openRandomDataFile(0);
      InterfaceHandler.sessionState = ScriptState.loadArchive(0);
      this.canvas = new Canvas();
      // No layout manager: the layout code (DefinitionCache.applyLayout, AppletBrowser.refreshClientLayout)
      // places and sizes the canvas itself.
      this.applet.setLayout(null);
      this.applet.add(this.canvas);
      this.applet.validate();
      this.canvas.setSize(this.applet.getSize());
      SoundController.drawCanvas = this.canvas;
      ClientState2.sharedCache = InputControl.create(this.canvas, true);
      Option.sharedHandler = GraphicsBackend.create(this.canvas);
      // The key listener is on the canvas alone: until it holds the focus no key reaches the client.
      this.canvas.requestFocus();
      // The custom-cursor setter (SceneLocEffect.updateCursor). Its Robot needs a display that
      // allows one; without it the field stays unset.
      try {
         RequestWorker.sharedPool = new MouseRobot();
      } catch (Exception e) {
         RequestWorker.sharedPool = null;
      }
      // The system clipboard that the console's copy and paste and the clipboard script op use;
      // where the machine has none (headless) or denies it, it stays null and they do nothing.
      try {
         PaintElement.clipboard = java.awt.Toolkit.getDefaultToolkit().getSystemClipboard();
      } catch (Exception e) {
         PaintElement.clipboard = null;
      }
      // The full-screen device that window mode 3 and the display-mode list use (full screen is
      // taken as supported: DisplayUtils.fullscreenSupported is never cleared).
      LinkedBase.device = new FullScreenDevice();
      this.resize();
      // The first layout (AppletBrowser.refreshClientLayout, the first-commit layout code that places
      // the canvas and sets the screen size that the loading screen centres on): its first-commit
      // callers (RenderLoop's frames) all skip the loading screen, so the start runs it once.
      AppletBrowser.refreshClientLayout(65280);
      mainConnection = inputState = new Session();
      connection = new Session();
      connections = new Session[] { mainConnection, connection };
      timerSource = TimeSource.createDefault();
      // The machine description that every login block carries (LoginManager reads it).
      TimeSource.timer = new TimerHandle();
      // The request channel to the update server (its socket is handed over once connected) and the
      // disk worker that every archive slot shares: the first loading stage builds its ActionDispatcher
      // on both. BigViewMode.cursorState, the optional HTTP source, stays null.
      StreamLoader.sharedGroup = new ClientSession();
      BuildChannel.listener = new RequestWorker();
      // The other workers that nothing else starts: the remote-image downloader that the widget
      // renderer queues its image URLs on, and the ping worker whose requests the game tick sends
      // every 30 s (its result goes out in the keep-alive report).
      IndexedPairs.loader = new ResourceDownloader();
      itemLoader = pingWorker = new PingWorker();
      // The world, before the first loading stage: its device switch (loadWorld) resets and shows
      // it. The files read it under all of these names; each holds the one object.
      world = gameView = settings = input = resourceManager = sceneEnvironment = inputQueue = scene = region = worldView = worldMap = mapArea = sceneManager = sceneMap = mapData = engine = worldArea = sceneView = mapRegion = mapGrid = softLocations = sceneHolder = sceneSource = npcContext = renderQueue = focusEntity = locations = overlayHandler = cameraController = optionsStore = display = settingsStore = stateHandler = lightingManager = new GameContext();
      // The entity lookup that a camera's behaviours take their subject from (EntityResolver, the one
      // HandleFactory), and the main camera made on it as ParticleType.spawnEntity makes the free one:
      // the camera packets and ops, the game tick's camera update and the world entry's reset
      // (Input) read it as MiscUtil.spriteCache.
      sceneContext = new EntityResolver();
      MiscUtil.spriteCache = new ExtendedInfoReader(sceneContext);
      // The region request queue that the world's submit, the region reset (TileCoord.reloadState)
      // and the render flags (MixRunnable) use. Unlike its sibling workers its constructor starts no
      // thread, so the one consumer that its run loop expects is started here, as a daemon like
      // theirs (the loop never ends), after the world that each dispatch finishes (client.input).
      ShapeType.sharedCodec = new RequestDispatcher();
      Thread dispatcher = new Thread(ShapeType.sharedCodec);
      dispatcher.setDaemon(true);
      dispatcher.start();
      // The first load starts in state 18 with GameLoader.active as its static initializer leaves it,
      // false. GameLoader.clearState (and its twins resetState, CacheManager.shutdown) marks a reload:
      // the native-library setup of the WALK_HERE stage runs only while the flag is false (BaseTable and
      // ProgressTracker test NodeRing.getStaticFlag, which returns it), and at DROP a reload logs in
      // again with the names it saved (TimeUtil.setLoginNames), which a first start has not got.
      PixelBlend.updateClientState(18, 604564015);
   }

   /**
    * Opens the cache in FileCacheRegistry.cacheDir: the data file (cacheData), one index per archive id
    * (ViewMetrics.sprites, as many as Caches.entries holds) and the index of the archives' own
    * indexes (archive 255, SearchIndex.cursorState). The code names none of these files, so the
    * names are plain descriptive ones. If the cache can't be opened, cacheData stays null and
    * RenderUtils.loadSpriteGroup takes every archive from the server alone.
    */
   static void openCache() {
      try {
         cacheData = new BufferedRandomAccess(new CacheFile(CacheFile.getCacheFile("cache.dat", (byte) 0), "rw", -1L), 5200, 0);
         ViewMetrics.sprites = new BufferedRandomAccess[ObjectType.getMaxIdA()];
         for (int id = 0; id < ViewMetrics.sprites.length; ++id) {
            ViewMetrics.sprites[id] = new BufferedRandomAccess(new CacheFile(CacheFile.getCacheFile("cache.idx" + id, (byte) 0), "rw", -1L), 6000, 0);
         }
         SearchIndex.cursorState = new SectorFile(255, cacheData, new BufferedRandomAccess(new CacheFile(CacheFile.getCacheFile("cache.idx255", (byte) 0), "rw", -1L), 6000, 0), 2000000);
      } catch (IOException | RuntimeException e) {
         cacheData = null;
         SearchIndex.cursorState = null;
      }
   }

   /**
    * Stores the canvas's starting size as the client size (canvasWidth/Height, scaled as its readers
    * expect): the fixed size that the layout code centres and that the loading stage's settings
    * replace (GameLoader's defaultWidth/Height, the same field by its multipliers).
    */
   void resize() {
      canvasWidth = this.canvas.getWidth() * -1353424667;
      canvasHeight = this.canvas.getHeight() * 1727932621;
   }

   public void start() {
      this.paused = false;
      if (this.thread == null) {
         this.running = true;
         this.thread = new Thread(this, "client");
         this.thread.start();
      }
   }

   public void pauseGame() {
      this.paused = true;
   }

   public void stop() {
      this.running = false;
      Thread thread = this.thread;
      this.thread = null;
      if (thread != null && thread != Thread.currentThread()) {
         try {
            thread.join(5000L);
         } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
         }
      }
   }

   public void destroy() {
      this.stop();
      this.releaseResources();
   }

   /**
    * Closes the connections and stops the workers that init started, each through its own tagged
    * stop step (the sessions' host pingers, the ping worker, the remote-image downloader, the cache's
    * disk worker), and releases the sound driver and the native ping service.
    */
   public void releaseResources() {
      if (connections != null) {
         for (Session session : connections) {
            session.closeIfOpen(0);
            // Each Session's constructor starts a ping thread that loops until stopped: HostPinger.stop (t.g).
            session.worker.stop(0);
         }
      }
      // The update channel's socket, if one is attached: ClientSession.setPriority (aen.j) is its
      // tagged close step (closeQueue its untagged copy), which nothing called.
      if (StreamLoader.sharedGroup != null) {
         StreamLoader.sharedGroup.setPriority(0);
      }
      // A socket that still awaits the update server's answer to the handshake.
      UpdateConnector.close(0L);
      if (pingWorker != null) {
         pingWorker.terminate((byte) 0);
      }
      if (IndexedPairs.loader != null) {
         IndexedPairs.loader.shutdownWithFlag(0);
      }
      if (BuildChannel.listener != null) {
         BuildChannel.listener.stopAndJoin((byte) 0);
      }
      // The sound driver that the loading stage's SceneContext.init built (its threads and audio line:
      // SceneContext.releaseHolder, fn.i) and the native ping service that the library step started
      // (SortKeyComparator.releaseInstance, zo.i): their tagged release steps, which nothing called.
      // The driver's release waits until its sources have played out on the audio line (a stream's
      // tail of at most 8192 bytes, under 0.1 s); without a line (no sound device) they never do, so
      // it runs on a thread of its own, waited for at most 1 s.
      final SceneContext player = SoundSystem.player;
      if (player != null) {
         Thread release = new Thread(() -> player.releaseHolder((byte) 0), "sound release");
         release.setDaemon(true);
         release.start();
         try {
            release.join(1000L);
         } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
         }
      }
      SortKeyComparator.releaseInstance(0);
   }

   /**
    * The main loop: each pass waits for the timer's next tick, runs the ticks that are due (1 to 10)
    * and counts the passes in each window of a second or more into fps (per second) and frameTime
    * (ms a pass). As in the sound threads' run loops
    * (UpdateLoop, MixRunnable), an error that escapes a tick, with the trail of method tags that
    * ErrorWrapper gathered on its way, goes to the error report and ends the loop.
    */
   public void run() {
      try {
         this.loop();
      } catch (Exception e) {
         PendingEntry.reportError(null, e, -407766007);
      }
   }

   void loop() {
      long second = System.nanoTime();
      long last = second;
      int frames = 0;
      while (this.running) {
         int due = timerSource.convertTime(Clock3.tickNanos * 8430494999221382141L);
         if (!this.paused) {
            for (int i = 0; i < due; i++) {
               tick();
            }
         }
         frames++;
         long now = System.nanoTime();
         drawFrame((now - last) / 1000000L);
         last = now;
         if (now - second >= 1000000000L) {
            // Frames a second over the window's real length, as frameTime divides that length: a
            // slow pass stretches the window past the second (15 frames in 1.8 s are 8 a second).
            fps = (int) ((frames * 1000000000L + (now - second) / 2) / (now - second)) * -1500553647;
            frameTime = (int) ((now - second) / 1000000L / frames) * 1976634487;
            frames = 0;
            second = now;
         }
      }
   }

   /**
    * One frame, elapsed being the milliseconds since the last one. The loading states (18, 11, 8)
    * draw on RenderLoop's thread. In the game family (1, 7, 10) the frame is RegionUpdater.drawFrame
    * (uj.hk), which steers the camera and reads the local player; elsewhere it is its twin without
    * the world, DefinitionCache2.resetGameState (qu.hy): the same root interface, redraw flags,
    * drawing state and cursor. Both are tagged per-frame steps that nothing called. Then the frame
    * is shown, the full-repaint count counts down and the canvas is laid out again.
    */
   static void drawFrame(long elapsed) {
      int state = gameState * 999126357;
      if (state == 18 || state == 11 || state == 8) {
         return;
      }
      // A new device (CircularBufferWriter.loadWorld's forceRedraw), a new layout
      // (DefinitionCache.applyLayout's redrawAll) or a reset (LoginManager.resetGameStateB-D's and
      // LongValue.resetClientState's fullRedraw) makes the next drawn frame repaint every slot:
      // WidgetRenderer.renderWidgets draws all of them while the count is above 1, and 2 is the
      // smallest such count (one full frame). The loading states return above, so the flags wait
      // for the first frame drawn here.
      if (forceRedraw || redrawAll || fullRedraw) {
         fullRedrawFrames = 2 * 1776014263;
         forceRedraw = redrawAll = fullRedraw = false;
      }
      if (NetChecker.isValidType(state, 0)) {
         // The minimap image follows the local player's plane (FadeEffect.updateSelectedIndex, ey.h,
         // tagged; ViewportConfig.updateLevelA-D are its copies), built on the device before the
         // interface draws the minimap component.
         FadeEffect.updateSelectedIndex(ClientUtils.drawer, 0);
         RegionUpdater.drawFrame(elapsed);
      } else {
         DefinitionCache2.resetGameState(0);
      }
      // The drawn frame is shown on the canvas as RenderLoop shows each loading frame; a failed
      // show is dropped, as the loading and notice boxes (PathWalker, InteractionOverlay) drop it.
      try {
         ClientUtils.drawer.resumeStateChecked(1742366178);
      } catch (RenderException e) {
      }
      // Each shown frame counts the full repaint down, to 0.
      if (fullRedrawFrames * -660047353 > 0) {
         fullRedrawFrames -= 1776014263;
      }
      // Then the canvas is laid out again to the window's size, as RenderLoop does after each
      // loading frame (its thread ends at the ATTACK stage). refreshClientLayout resizes the
      // canvas and the device's buffer with it (RenderDevice.resizeCanvas), which comes back blank,
      // so a changed canvas size raises redrawAll, as DefinitionCache.applyLayout raises it at a
      // mode switch. The canvas is compared, not the layout's size: a deferred layout (applyLayout's
      // fall-back from full screen) has already set the new size and left the canvas to this step.
      int width = SoundController.drawCanvas.getWidth(), height = SoundController.drawCanvas.getHeight();
      AppletBrowser.refreshClientLayout(65280);
      if (width != SoundController.drawCanvas.getWidth() || height != SoundController.drawCanvas.getHeight()) {
         redrawAll = true;
      }
   }

   /**
    * One tick: the cycles advance, then the state's own step runs. While loading (18, 11, 8) that is
    * the loader's step. Otherwise the login handshake steps (it idles in its resting phases), and in
    * the game family (1, 7, 10) the game tick reads the connection (the rest of it needs 7); in the
    * lobby states (5, 6, 12, 13) client.mainConnection gets the game tick's steps for its own
    * connection: the countdown, up to 100 records read, the queued packets sent. On the login screen
    * (4) and in the lobby (5) the interface step of the game tick runs (HostPinger.runInterfaceTick)
    * after the menu rows are rebuilt.
    */
   static void tick() {
      cycle++;
      currentTick++;
      // Each connection's traffic counters (the debug rows' B/s) roll over every 50 ticks.
      for (Session session : connections) {
         session.updateRate(0);
      }
      readInput();
      int state = gameState * 999126357;
      // The update channel sends its requests and reads its replies, and is dialled while it has
      // requests but no socket; it announces itself active outside the states in which
      // PixelBlend.updateClientState turns it off.
      UpdateConnector.step(StreamLoader.sharedGroup, ActionSender.archiveB, !(8 == state || ErrorWrapper.isSpecialType(state, 0) || ParticleType.isSpecialKind(state, 0)));
      // The archives step each tick, while loading and in game (ActionDispatcher.refreshSlots, mb.v:
      // the tagged per-call step that services every archive's queues and retries the index load).
      if (ClientConfig.activeLoader != null) {
         ClientConfig.activeLoader.refreshSlots(0);
      }
      pollRemoteImages();
      if (state == 18 || state == 11 || state == 8) {
         // The loading stages' per-tick step (yk.g, tagged; GameLoader.update is its untagged copy).
         Slot.updateProgress(0);
         return;
      }
      // The heartbeat (ScriptOps11.pollRequests): the sound context's step (SceneContext.syncFrame,
      // fn.a: the listener takes the local player's place, each sound op acquires or releases its
      // source), and in the game family one empty keep-alive on a connection after 50 idle ticks
      // (Session.flushed, taken in order: it stops at the first connection still under 50). The
      // loading stages' copy (SceneManager.updatePendingAnims) passes force.
      ScriptOps11.pollRequests(false);
      // The videos' step (Counter.processPending, cb.a): each reader that BitCodec.ensureLoaded listed
      // fetches its ready pages and decodes what is due by its own clock (the sound's, or one frame each
      // 1000/fps ms), so it runs every tick as the sound step above, lobby included; a finished or
      // failed one ends through closeEntry.
      Counter.processPending((byte) 0);
      PathWalker.processGameState(0);
      // A toolkit switch (GameConstants.resetClientState) makes the new device and binds the scene, the
      // sprites and the fonts to it before it moves the state to its switch twin (4 -> 14, 5 -> 13,
      // 6 -> 12, 7 -> 1); nothing is left to load, so the next tick goes back to the state it came from
      // (PixelBlend.updateClientState keeps a world login under way when 12 goes back to 6).
      switch (gameState * 999126357) {
         case 14: PixelBlend.updateClientState(4, 0); break;
         case 13: PixelBlend.updateClientState(5, 0); break;
         case 12: PixelBlend.updateClientState(6, 0); break;
         case 1: PixelBlend.updateClientState(7, 0); break;
      }
      // A world login (PixelBlend.updateClientState starts one on entering 6, 9, 17 or 19) that ends
      // well at phase 163 leaves the machine idle with status 2 and the state as it was, so the game is
      // entered here. The machine itself enters the lobby login's end (5) and the reconnect's from 9
      // (7, at phase 208), and a failure's state through MinimapDrawer.updateLoginState; a reconnect
      // that the server answers as a fresh login (2, not 15) ends at 163 as a hop (17) does.
      // updateLoginState has no branch for 9 and 17, the game family's world logins: one that ends idle
      // with any other status goes to the login screen (4), where a failed login of the game family
      // (10) and of the logged-out one (16, 19) goes and where the status is shown.
      if (!LoginManager.isLoggedOut() && 2 == LoginManager.statusCode * -1287370639 && (6 == gameState * 999126357 || 9 == gameState * 999126357 || 17 == gameState * 999126357 || 19 == gameState * 999126357)) {
         PixelBlend.updateClientState(7, 1534880271);
      } else if (!LoginManager.isLoggedOut() && (9 == gameState * 999126357 || 17 == gameState * 999126357)) {
         PixelBlend.updateClientState(4, 0);
      }
      if (NetChecker.isValidType(gameState * 999126357, 0)) {
         HostPinger.processGameTick(0);
      } else if (ParticleType.isSpecialKind(gameState * 999126357, 0)) {
         if (-219188733 * frameSkipCount > 1) {
            frameSkipCount -= -458602325;
            statsTick = 928515231 * cycleCounter;
         }
         // The menu's rows are rebuilt each tick while it is closed, as the game tick rebuilds them.
         if (!Flags2.enabled) {
            SceneResetter.resetWorld(0);
         }
         // The lobby's records, on the lobby connection (Sessions.getActiveTab's session in these
         // states), at most 100 a tick as the game tick reads the game connection's; in state 6
         // (leaving for a world) tryLoadRecord's own branch drops a lobby connection that fails. A
         // failed send ends as the game tick's does, through checkLoginState (a logout in these
         // states, 6 included: no first-commit line shows a send failing there).
         for (int i = 0; i < 100; ++i) {
            if (!OpList.tryLoadRecord(mainConnection, 0)) {
               break;
            }
         }
         // The world list's ping pass, as the game tick runs it after its records in state 7: the op
         // that starts it (ShapeType.applyClientStateFlag) acts only in the lobby (state 5).
         ModeTable.drainPending((short) 6564);
         // The lobby's interface step, after its records and ping pass as the game tick runs it after
         // its own, so a click's packets go out in this tick's flush.
         if (5 == gameState * 999126357) {
            HostPinger.runInterfaceTick();
         }
         try {
            mainConnection.flush((byte) 81);
         } catch (IOException ex) {
            ParticleInstance.checkLoginState(0);
         }
      } else if (4 == gameState * 999126357) {
         // On the login screen the menu is rebuilt and the interface step runs as in the lobby: the
         // login ops (credentials, requestLogin) act only in this state.
         if (!Flags2.enabled) {
            SceneResetter.resetWorld(0);
         }
         HostPinger.runInterfaceTick();
      }
   }

   /**
    * The remote images' step: each request that WidgetRenderer queued on the downloader
    * (IndexedPairs.loader) and that is done becomes a sprite of the drawer under the same id in
    * remoteImages, decoded as ClientState2.decodeImageToArgb does. The request stays in
    * remoteImageRequests, so each id is fetched once; one that failed (done with no data, or bytes
    * that ImageIO can't read) is held as null, and the interface draws nothing for it.
    */
   static void pollRemoteImages() {
      for (Object entry : remoteImageRequests.entrySet()) {
         java.util.Map.Entry request = (java.util.Map.Entry) entry;
         UrlResource resource = (UrlResource) request.getValue();
         if (resource.isDone() && !remoteImages.containsKey(request.getKey())) {
            Sprite sprite = null;
            try {
               java.awt.image.BufferedImage image = resource.getBytes() == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(resource.getBytes()));
               if (image != null) {
                  sprite = ClientUtils.drawer.createSpriteFromPixels(BuildConfig2.toPixels(image, 123934884), 0, image.getWidth(), image.getWidth(), image.getHeight(), true);
                  // The components that show it were drawn without it: the next frame repaints every slot.
                  redrawAll = true;
               }
            } catch (java.io.IOException e) {
               // As ClientState2.loadPixels: an image that can't be read is no image.
            }
            remoteImages.put(request.getKey(), sprite);
         }
      }
   }

   /**
    * Publishes the input gathered since the last tick: the mouse swaps its snapshot and its events
    * become this tick's mouseEvents, the wheel's turn in them becomes wheelDelta, and the keyboard's
    * queued key events become this tick's keyEvents (at most 128; keyCount is stored scaled, as its
    * readers expect).
    */
   static void readInput() {
      ClientState2.sharedCache.setMode(0);
      // Last tick's mouse events are handed on (IntConstant2.dispatch: to the mouse packet's queue
      // in game, else back to their pool), and the events that the swap published take their place.
      for (StreamOpcode event; (event = (StreamOpcode) mouseEvents.pollFirst(0)) != null; ) {
         IntConstant2.dispatch(event, 0);
      }
      int wheel = 0;
      for (StreamOpcode event; (event = ClientState2.sharedCache.getChannel((byte) 0)) != null; ) {
         // A wheel event (type 6) holds its rotation where a press holds its click count.
         if (event.readTypeA(-1446588175) == 6) {
            wheel += event.readTypeD(0);
         }
         // A move (type -1) is handed on at once, not published: the tick's readers
         // (ItemFlags.handleClick, HostPinger) take one event from the list, and a move ahead of a
         // press would hide it.
         if (event.readTypeA(-1446588175) == -1) {
            IntConstant2.dispatch(event, 0);
            continue;
         }
         mouseEvents.insertAtTail(event, 0);
      }
      // This tick's wheel turn (read as wheelDelta * 1852263807): the console scrolls by it and
      // consumes it, the staff plane keys move by it while held.
      wheelDelta = wheel * -2134740353;
      Option.sharedHandler.poll();
      int count = 0;
      for (DisplayState event; count < keyEvents.length && (event = Option.sharedHandler.getSurface((byte) 0)) != null; count++) {
         keyEvents[count] = event;
      }
      keyCount = count * -583888405;
      // The same events under their second count (read as clickCount * -97439791): the game tick's
      // key bindings (HostPinger) and the key-event packet (ClientSync) walk keyEvents by it.
      clickCount = count * 550471985;
   }

   /**
    * The component's event settings: those that the server set for it (WIDGET_EVENT_FLAGS and
    * its twin), else the ones that it was loaded with. A missing component (ObjectLookup.find's null
    * for a child that is gone) has none: FlagSet.EMPTY, so the target-mode op (ActionState.executeObjectOp)
    * reaches applyObjectState's null guard rather than aborting its script.
    */
   static FlagSet getWidgetConfig(Actor component) {
      if (component == null) {
         return FlagSet.EMPTY;
      }
      FlagSet settings = (FlagSet) widgetSettings.findWithRetry(((long) (component.id * -1301034373) << 32) + component.childIndex * -908986573);
      return settings != null ? settings : component.settings;
   }

   /** getWidgetConfig under the name that OpacitySource2's first-commit line calls it by. */
   static FlagSet getActorState(Actor component) {
      return getWidgetConfig(component);
   }

   /** getWidgetConfig under the name that ScriptOps9's first-commit lines call it by. */
   static FlagSet getMetrics(Actor component) {
      return getWidgetConfig(component);
   }

   /** getWidgetConfig under the name that ActionState's first-commit lines call. */
   static FlagSet getFlagSet(Actor component) {
      return getWidgetConfig(component);
   }

   /** The component's parent: by its parent id, else the component that holds its interface. */
   static Actor findParent(Actor component) {
      return ActorFilter.findComponent(LookupTables.frameBuffers[component.id * -1301034373 >>> 16], component, (short) 0);
   }

   /**
    * The ancestor that a drag of the component moves: as many levels up as the drag depth of its
    * settings (bits 18 to 20), or null with depth 0 or a missing parent on the way.
    */
   static Actor getOverride(Actor component) {
      int depth = getWidgetConfig(component).getMode(0);
      if (depth == 0) {
         return null;
      }
      for (int level = 0; level < depth; level++) {
         component = findParent(component);
         if (component == null) {
            return null;
         }
      }
      return component;
   }

   static boolean isHidden(Actor component) {
      return component.flagged;
   }

   /*
    * The actor pass of the world frame (DigestUtils.processInterfaceRefresh, uy.ib). The scene drops
    * its movable entities at each endFrame (TileGrid.flushEntities), and the frame puts back the
    * projectiles (ServerConfig.flushServer) and the animating tile owners (refreshOverlays) after
    * this pass; nothing else puts the players and the NPCs in the scene, so this pass does, layer by
    * layer: the layers are the scene's four planes. A cutscene (clientMode 1) takes the short path:
    * the players are not drawn, and its own drawables are (finishRefresh), the three lists that
    * LayerType.flushPendingUpdates walks each tick, the third only in mode 1. On the normal path
    * the bracket (beginRefresh, endRefresh) opens the pass on an empty list of movable entities and
    * closes it by giving the scene back its plane selection, and the step before each layer
    * (prepareLayer) selects the main planes, where addEntity links the layer's actors.
    */

   /** The scene's plane selection when the pass began (true: its alternate tiles), put back by endRefresh. */
   static boolean refreshAltPlanes;

   /**
    * Empties the scene's movable entities (TileGrid.flushEntities, as endFrame does), so that the
    * actors go in once whatever a frame cut short left behind, and notes the plane selection.
    */
   static void beginRefresh() {
      TileGrid scene = world.getScene(0);
      scene.flushEntities((byte) 0);
      refreshAltPlanes = scene.tiles == scene.altTiles;
   }

   /** Selects the scene's main planes (not its alternate tiles) for the layer's actors. */
   static void prepareLayer() {
      world.getScene(0).selectPlanes(false, (byte) 0);
   }

   /** Puts back the plane selection that the scene had when the pass began. */
   static void endRefresh() {
      world.getScene(0).selectPlanes(refreshAltPlanes, (byte) 0);
   }

   /** Puts the players (WorldSync's list) standing on the plane in the scene. */
   static void updateLayer(int plane) {
      int[] indexes = WorldSync.playerIndexes;
      for (int i = 0; i < 1945694525 * WorldSync.activeCount; i++) {
         ActorEntity player = players[indexes[i]];
         if (player != null && player.plane == plane) {
            addToScene(player);
         }
      }
   }

   /** Puts the NPCs standing on the plane in the scene. */
   static void refreshLayer(int plane) {
      for (int i = 0; i < 905056675 * npcCount; i++) {
         StringNode node = (StringNode) npcTable.get(npcIndices[i]);
         if (node != null && ((PlayerEntity) node.value).plane == plane) {
            addToScene((PlayerEntity) node.value);
         }
      }
   }

   /** Puts the placed drawables of a playing cutscene (ArchiveLoader.groups) in the scene. */
   static void finishRefresh() {
      if (1 == clientMode * -1713149021 && ArchiveLoader.groups != null) {
         for (int i = 0; i < ArchiveLoader.groups.length; i++) {
            if (ArchiveLoader.groups[i].initialised) {
               addToScene(ArchiveLoader.groups[i].getRenderable(0));
            }
         }
      }
   }

   /**
    * One actor into the scene as a movable entity (dropped again at endFrame), when it stands inside
    * the map, as the projectile pass tests its target.
    */
   static void addToScene(PlayerEntity actor) {
      Geometry position = actor.getTransform().position;
      if ((int) position.x >= 0 && (int) position.x < world.getSizeX(0) * 512 && (int) position.z >= 0 && (int) position.z < world.getSizeY(0) * 512) {
         world.getScene(0).addEntity(actor, true, 0);
      }
   }

   /**
    * One of the render-flag setters that MixRunnable.applyRenderFlags runs: each stores the flags in
    * the scaled field that its cache's models are created with and empties that cache. This one is
    * for ModelCache.cache, whose ground quads and shadow sprites are created with Network.version
    * (read as -613327565 * version), the one such field that no other setter of the list writes.
    */
   static void setRenderFlags(int flags, int dummy) {
      Network.version = flags * 1419372027;
      synchronized (ModelCache.cache) {
         ModelCache.cache.clear(126250349);
      }
   }

   /**
    * The minimap's Walk here (action 23, id 1: HostLookup.handleMenuAction sends the minimap walk
    * with the map's angle and zoom). The pointer, taken from the component's centre with y up and
    * inside its mask when it has one, is turned back by the angle and zoom that the flag and the
    * dots are drawn with (RenderLoop.drawRotated: 4 map pixels a tile, the player at the centre),
    * so the tile sent is the one whose flag is drawn under the pointer.
    */
   static void addMinimapWalkOption(Actor minimap, int x, int y, int pointerX, int pointerY) {
      // Nothing is offered where the minimap draws none (states 2 and 5 black it out, as without its image).
      if (ClientState.localPlayer == null || Input.sceneMode * -1887752857 == 4 || 2 == -1012317511 * ViewportConfig.renderMode
            || 5 == -1012317511 * ViewportConfig.renderMode || null == KeyedTextCommand.sharedCache) {
         return;
      }
      int offsetX = pointerX - x;
      int offsetY = pointerY - y;
      if (minimap.type * -747285587 == 5) {
         TimeUtil2 mask = minimap.cachePixels(ClientUtils.drawer, (byte) -50);
         if (mask == null || !mask.contains(offsetX, offsetY, 0)) {
            return;
         }
      }
      int angle;
      if (5 == Input.sceneMode * -1887752857) {
         angle = (int) (MiscUtil.spriteCache.getYaw(849674975) * 2607.5945876176133) + 695784791 * minimapAngle & 0x3fff;
      } else {
         angle = (int) cameraYaw + 695784791 * minimapAngle & 0x3fff;
      }
      int sin = SineTables.SIN_TABLE[angle];
      int cos = SineTables.COS_TABLE[angle];
      int scale = 256 + minimapZoom * -622240591;
      int dx = offsetX - minimap.width * -1840493209 / 2;
      int dy = minimap.height * 849069019 / 2 - offsetY;
      int mapX = (dx * cos - dy * sin) / 256 * scale >> 14;
      int mapY = (dy * cos + dx * sin) / 256 * scale >> 14;
      Geometry position = ClientState.localPlayer.getTransform().position;
      int tileX = (int) position.x + mapX * 128 >> 9;
      int tileY = (int) position.z + mapY * 128 >> 9;
      ValueOps.queueEntry(SceneObjectDef.caption, "", headerValue * -1938103249, 23, -1, 1L, tileX, tileY, true, false, (long) tileX << 32 | tileY, true, 65535);
   }

   /**
    * The pointer pass over one list of a group's components, walked as WidgetRenderer.renderWidgets
    * draws it: the entries that name parentId, each placed at offsetX, offsetY and clipped to
    * minX..maxX, minY..maxY (type 2 takes the whole clip), and a container's own entries, its child
    * array and the sub-interface open on it in turn, shifted by its scroll and clipped to its box.
    * The last visible component whose clipped box holds pointerX, pointerY, the topmost as drawn,
    * becomes hoverTarget and dropTarget (the component PlayMode's release drops the dragged one on).
    * Each component under the pointer adds its menu rows, in draw order. A world-view component
    * (CONTENT_WORLD_VIEW or CONTENT_WORLD_VIEW_ALT, the two kinds WidgetRenderer draws the scene in)
    * then adds the scene's rows through Flags2.addPickOptions with the frame's device and the
    * absolute pointer (the pick takes the view origin off itself): Walk here on the tile under the
    * pointer, then the rows of the NPCs and players there, so an entity's first option, or else
    * Walk here, is the default over the component's own rows; a minimap component, while the
    * minimap is drawn (clientMode 2), adds the minimap's Walk here (addMinimapWalkOption). The dragged component's
    * laid-out place is where its drag starts (dragStartX, dragStartY; dragEnabled), and its drag
    * parent's unclipped box is the area it is dragged in
    * (dragAreaX..dragAreaHeight; dragPending), as PlayMode.updateDragMovement reads them.
    */
   public static void runModelAction(Flags group, Actor[] components, int parentId, int minX, int minY, int maxX, int maxY, int offsetX, int offsetY, int pointerX, int pointerY) {
      for (Actor actor : components) {
         if (actor == null || actor.parentId * 424660607 != parentId || isHidden(actor)) {
            continue;
         }
         int x = actor.x * -1499248673 + offsetX;
         int y = actor.y * -1302971485 + offsetY;
         if (actor == draggedComponent) {
            dragStartX = x * 2082734285;
            dragStartY = y * 1892991571;
            dragEnabled = true;
         }
         if (actor == dragParent) {
            dragAreaX = x * -2079928363;
            dragAreaY = y * 1465581491;
            dragAreaWidth = actor.width * -1840493209 * -537512909;
            dragAreaHeight = actor.height * 849069019 * -12409017;
            dragPending = true;
         }
         int left = minX;
         int top = minY;
         int right = maxX;
         int bottom = maxY;
         if (actor.type * -747285587 != 2) {
            left = Math.max(x, minX);
            top = Math.max(y, minY);
            right = Math.min(x + actor.width * -1840493209, maxX);
            bottom = Math.min(y + actor.height * 849069019, maxY);
         }
         if (left >= right || top >= bottom) {
            continue;
         }
         // The key and timer half of the pass: each key event of the tick (readInput's keyEvents)
         // runs the component's key listener with the event's key code and char (the event args
         // -2147483640 and -2147483639 of FileLoader2.buildEventArgs), and its timer listener runs
         // once a tick after the others (HostPinger.runInterfaceTick drains the queues).
         for (int i = 0; actor.hook131 != null && i < keyCount * 461377219; ++i) {
            ComponentState event = new ComponentState();
            event.primaryFrame = actor;
            event.values = actor.hook131;
            event.tagA = keyEvents[i].readIntIndexed(0) * -1851122587;
            event.tagB = keyEvents[i].readCharAt(0) * -1602886689;
            normalPriorityEvents.insertAtTail(event, 0);
         }
         if (actor.hook132 != null) {
            ComponentState event = new ComponentState();
            event.primaryFrame = actor;
            event.values = actor.hook132;
            lowPriorityEvents.insertAtTail(event, 0);
         }
         if (pointerX >= left && pointerX < right && pointerY >= top && pointerY < bottom) {
            hoverTarget = actor;
            dropTarget = actor;
            Flags2.addEntityMenuOptions(actor, x, y);
            if (Actor.CONTENT_WORLD_VIEW * -1193378181 == actor.contentType * 2111219695 || Actor.CONTENT_WORLD_VIEW_ALT * -2129888107 == actor.contentType * 2111219695) {
               Flags2.addPickOptions(ClientUtils.drawer, pointerX, pointerY, (byte) 0);
            }
            if (Actor.CONTENT_MINIMAP * 148392583 == actor.contentType * 2111219695 && clientMode * -1713149021 == 2) {
               addMinimapWalkOption(actor, x, y, pointerX, pointerY);
            }
         }
         if (actor.type * -747285587 == 0) {
            int innerX = x - actor.scrollX * 37582769;
            int innerY = y - actor.scrollY * 1387081977;
            runModelAction(group, components, actor.id * -1301034373, left, top, right, bottom, innerX, innerY, pointerX, pointerY);
            if (actor.children != null) {
               runModelAction(group, actor.children, actor.id * -1301034373, left, top, right, bottom, innerX, innerY, pointerX, pointerY);
            }
            LinkedNode2 subInterface = (LinkedNode2) openInterfaces.get(actor.id * -1301034373);
            if (subInterface != null) {
               InterfaceRenderer.drawInterface(group, subInterface.width * -1207761511, left, top, right, bottom, innerX, innerY, pointerX, pointerY, 0);
            }
         }
         // The players and NPCs in a world view carry their own interfaces, walked last over the
         // view as WidgetRenderer draws them over it (ModeKind.notifyAllActors, queueSpell) and
         // BackgroundInputBuffer.redrawComponent lays them out after its children (shiftPosition, queueMove).
         if ((Actor.CONTENT_WORLD_VIEW * -1193378181 == actor.contentType * 2111219695 || Actor.CONTENT_WORLD_VIEW_ALT * -2129888107 == actor.contentType * 2111219695) && clientMode * -1713149021 == 2) {
            for (int i = 0; i < WorldSync.activeCount * 1945694525; ++i) {
               ActorEntity player = players[WorldSync.playerIndexes[i]];
               if (player != null) {
                  player.queueAnimation(left, top, right, bottom, x, y, pointerX, pointerY, 1455620149);
               }
            }
            for (int i = 0; i < npcCount * 905056675; ++i) {
               StringNode node = (StringNode) npcTable.get(npcIndices[i]);
               if (node != null) {
                  ((NpcEntity) node.value).queueAnimation(left, top, right, bottom, x, y, pointerX, pointerY, 1455620149);
               }
            }
         }
      }
   }

   public void paint(Graphics graphics) {
   }

   public void update(Graphics graphics) {
      this.paint(graphics);
   }

   public void paintOverlay(Graphics graphics) {
   }

   public void drawHud(Graphics graphics) {
   }

   public void drawMenu(Graphics graphics) {
   }

   public void drawCursor(Graphics graphics) {
   }

   public void drawDebug(Graphics graphics) {
   }

   public void onFocusGained() {
   }

   public void onFocusLost() {
   }

   public void onMouseMove() {
   }

   public void showLoading() {
   }

   public void hideLoading() {
   }

   /**
    * Script op 478, the tenth of the component-action ops (ops 460, 1088, 723, 745, 370, 202, 1031,
    * 406 and 431 run actions 1 to 9): pops the interface id, the component id and the argument, and
    * runs component action 10 with them.
    */
   static final void runWidgetAction10(ScriptState3 state, byte dummy) {
      state.intSp -= 466065619;
      InterfaceHandler.openWidgetAction(10, state.intStack[state.intSp * 1459453457] << 16 | state.intStack[1 + state.intSp * 1459453457], state.intStack[2 + state.intSp * 1459453457], "", dummy);
   }

   /** runWidgetAction10 under the name that dr's first-commit lines call it by. */
   static void arp(ScriptState3 state, byte dummy) {
      runWidgetAction10(state, dummy);
   }
}
