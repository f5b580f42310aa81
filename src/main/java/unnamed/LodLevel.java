package unnamed;

/**
 * Ten levels with values 0..9. Each stored value is multiplied by a constant, so read it the same
 * scaled way.
 */
public class LodLevel {

	static final LodLevel NONE = new LodLevel(0);
	public static final LodLevel TINY = new LodLevel(1);
	public static final LodLevel SMALL = new LodLevel(2);
	public static final LodLevel MEDIUM = new LodLevel(3);
	public static final LodLevel LARGE = new LodLevel(4);
	public static final LodLevel HUGE = new LodLevel(5);
	public static final LodLevel GIANT = new LodLevel(6);
	public static final LodLevel COLOSSAL = new LodLevel(7);
	static final LodLevel MAX = new LodLevel(8);
	public static final LodLevel ULTRA = new LodLevel(9);

	// The states of a sound op (ActionOp.state) are these levels in order: an op goes from IDLE
	// through ASSIGNED, REQUESTED, READY and PLAYING; FADING runs until it is STOPPED, a track that
	// plays out is FINISHED, and RELEASED and CLOSED end it.
	public static final LodLevel IDLE = NONE;
	public static final LodLevel ASSIGNED = TINY;
	public static final LodLevel QUEUED = TINY;
	public static final LodLevel REQUESTED = SMALL;
	public static final LodLevel LOADING = SMALL;
	public static final LodLevel READY = MEDIUM;
	public static final LodLevel PLAYING = LARGE;
	public static final LodLevel FADING = HUGE;
	public static final LodLevel FADING_OUT = HUGE;
	public static final LodLevel STOPPED = GIANT;
	public static final LodLevel PAUSED = GIANT;
	public static final LodLevel FINISHED = COLOSSAL;
	public static final LodLevel RELEASED = MAX;
	public static final LodLevel CLOSED = ULTRA;

	public final int value;

	LodLevel(int value) {
		try {
			this.value = value * -16807827;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ok.<init>(" + ')');
		}
	}

	/**
	 * Always yields 100, whatever the state holds.
	 */
	static final void pushMaxPercent(ScriptState3 state, byte dummy) {
		try {
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 100;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ok.avy(" + ')');
		}
	}

	/**
	 * Fills seven static Sprite arrays and two single Fonts from store in this fixed order. Each
	 * array is sized to its sprite group. If one load throws, the arrays filled before it have
	 * already been replaced and the later ones keep their old contents.
	 */
	public static void loadModelsFromArchive(RenderDevice device, Archive store, byte dummy) {
		try {
			ArchiveEntry[] sprites = SpriteDecoder2.loadSprites(store, FileIdHolder.fileId * 1862506995, 0);
			CanvasMode.cache = new Sprite[sprites.length];

			for (int i = 0; i < sprites.length; i++) {
				CanvasMode.cache[i] = device.createFont(sprites[i], true);
			}

			sprites = SpriteDecoder2.loadSprites(store, ArchiveIds.mapMarkersGroupId * -1288024809, 0);
			Timer.cacheEntries = new Sprite[sprites.length];

			for (int i = 0; i < sprites.length; i++) {
				Timer.cacheEntries[i] = device.createFont(sprites[i], true);
			}

			sprites = SpriteDecoder2.loadSprites(store, NodeQueue.counter * -1515424719, 0);

			// Some groups get a random shift of up to +/- jitter on each of three channels.
			int jitter;
			LatchState.buttonCache = new Sprite[sprites.length];
			jitter = 25;

			for (int i = 0; i < sprites.length; i++) {
				// Each channel shift lies in -jitter..jitter-1, for example -25..24 when jitter is
				// 25. The shift is applied before createFont, so every load produces different
				// colours.
				sprites[i].shift(-jitter + (int) (Math.random() * jitter * 2.0), -jitter + (int) (Math.random() * jitter * 2.0), -jitter + (int) (Math.random() * jitter * 2.0));
				LatchState.buttonCache[i] = device.createFont(sprites[i], true);
			}

			sprites = SpriteDecoder2.loadSprites(store, 1063488949 * ViewMetrics.lastId, 0);
			LayoutDefinition.pendingFrames = new Sprite[sprites.length];

			for (int i = 0; i < sprites.length; i++) {
				LayoutDefinition.pendingFrames[i] = device.createFont(sprites[i], true);
			}

			sprites = SpriteDecoder2.loadSprites(store, 580142631 * ChatHistory.counter, 0);
			SceneObjectDef.mapDots = new Sprite[sprites.length];
			// The last two jittered groups use a narrower range of -12..11.
			jitter = 12;

			for (int i = 0; i < sprites.length; i++) {
				sprites[i].shift(-jitter + (int) (Math.random() * jitter * 2.0), -jitter + (int) (Math.random() * jitter * 2.0), -jitter + (int) (Math.random() * jitter * 2.0));
				SceneObjectDef.mapDots[i] = device.createSprite(sprites[i], true);
			}

			sprites = SpriteDecoder2.loadSprites(store, RegionEffectAction.loadCounter * -51348911, 0);
			UpdateLoop.modelSlots = new Sprite[sprites.length];
			jitter = 12;

			for (int i = 0; i < sprites.length; i++) {
				sprites[i].shift(-jitter + (int) (Math.random() * jitter * 2.0), -jitter + (int) (Math.random() * jitter * 2.0), -jitter + (int) (Math.random() * jitter * 2.0));
				UpdateLoop.modelSlots[i] = device.createFont(sprites[i], true);
			}

			FrameBuffer.singleSprite = device.createSprite(SpriteDecoder2.loadSprite(store, 446607437 * ParamMap.instanceCounter, 0), true);
			TileCoord.typeCache = device.createFont(SpriteDecoder2.loadSprite(store, EntryComparator.sequence * -735362451, 0), true);
			sprites = SpriteDecoder2.loadSprites(store, SceneHitTester.hitCount * 954393689, 0);
			SceneType.spriteGroup = new Sprite[sprites.length];

			for (int i = 0; i < sprites.length; i++) {
				SceneType.spriteGroup[i] = device.createFont(sprites[i], true);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ok.a(" + ')');
		}
	}

	/**
	 * Lowers the stack pointer first, then passes the two ints at the new position together with
	 * ClientState.localPlayer.
	 */
	static final void playSound(ScriptState3 state, int dummy) {
		try {
			state.intSp -= 1742366178;
			ErrorWrapper.fillFourInts(ClientState.localPlayer, state.intStack[1459453457 * state.intSp], state.intStack[1459453457 * state.intSp + 1], (byte) 116);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ok.sq(" + ')');
		}
	}

}
