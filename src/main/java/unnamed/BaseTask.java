/*
 * Decodes tasks from a ByteStream and gives them shared defaults. decode reads one type byte,
 * resolves it through WorldSync.findItemDefinition and builds the subclass that its scaled tag
 * selects. The only constructor takes the buffer, so every subclass constructor runs it, and the
 * unsigned short for paramCount is read before the subclass body runs. The hooks onInit, onEnter,
 * onExit and onTick do nothing here, and canRun and isBlocking answer true unless a subclass
 * overrides them. Failures in the wrapped methods are rethrown through ErrorWrapper with a short
 * tag string.
 */
package unnamed;

public abstract class BaseTask {

	public abstract void finish();

	void onExit() {
	}

	public abstract void execute();

	/**
	 * Builds a new six-element array on each call, in a fixed order starting with DEFAULT_MODE, so
	 * a caller may index it by position or change it without touching another caller's copy.
	 */
	public static ModeFlag[] getTypes(byte dummy) {
		try {
			return new ModeFlag[]{ModeFlag.DEFAULT_MODE, ModeFlag.NEVER, ModeFlag.ALWAYS, ModeFlag.DELAYED, ModeFlag.PARTIAL, ModeFlag.LATE};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ej.t(" + ')');
		}
	}

	void onInit() {
	}

	public abstract void reset();

	/**
	 * Set once in the constructor to the unsigned short read from the buffer times a constant, so
	 * it holds the scaled value and not the raw one.
	 */
	final public int paramCount;

	public abstract void setMode(byte mode);

	BaseTask(ByteStream buffer) {
		try {
			this.paramCount = buffer.readUnsignedShort(-1889040551) * -821440757;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ej.<init>(" + ')');
		}
	}

	boolean canRun(byte dummy) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ej.o(" + ')');
		}
	}

	/** canRun (ej.o) under the name that ArchiveLoader's first-commit lines call. */
	boolean isLoaded(byte dummy) {
		return this.canRun(dummy);
	}

	/**
	 * Consumes one unsigned byte itself, then the chosen constructor reads more from the same
	 * buffer, so the buffer must sit on the type byte. One class can serve several tags:
	 * SceneLocEffect gets (0,0) for 0, (1,0) for 12, (1,1) for 20 and (0,1) for 22, and
	 * CacheEntryUpdate gets true for 25 and false for 27.
	 */
	static BaseTask decode(ByteStream buffer) {
		Caches kind = WorldSync.findItemDefinition(buffer.readUnsignedByte((byte) -1), 1776054957);
		BaseTask decodedTask = null;
		// Tags without a task type leave the result null
		switch(kind.tag * 291995515) {
			case 0:
				decodedTask = new SceneLocEffect(buffer, 0, 0);
				break;
			case 1:
				decodedTask = new CameraController(buffer);
				break;
			case 2:
				decodedTask = new ScriptArrayOp(buffer);
				break;
			case 3:
				decodedTask = new BaseCoords(buffer);
				break;
			case 4:
				decodedTask = new ModelTint(buffer);
				break;
			case 5:
				decodedTask = new ClientStateReset(buffer);
				break;
			case 6:
				decodedTask = new ViewportAction(buffer);
				break;
			case 8:
				decodedTask = new PositionOp(buffer);
				break;
			case 9:
				decodedTask = new ReconnectTask(buffer);
				break;
			case 10:
				decodedTask = new TimedAction(buffer);
				break;
			case 11:
				decodedTask = new SoundQueueAction(buffer);
				break;
			case 12:
				decodedTask = new SceneLocEffect(buffer, 1, 0);
				break;
			case 14:
				decodedTask = new SoundOp(buffer);
				break;
			case 15:
				decodedTask = new SoundEffectTask(buffer);
				break;
			case 16:
				decodedTask = new Checksum(buffer);
				break;
			case 17:
				decodedTask = new EffectOp(buffer);
				break;
			case 18:
				decodedTask = new RegionEffectAction(buffer);
				break;
			case 20:
				decodedTask = new SceneLocEffect(buffer, 1, 1);
				break;
			case 21:
				decodedTask = new SpriteTask(buffer);
				break;
			case 22:
				decodedTask = new SceneLocEffect(buffer, 0, 1);
				break;
			case 23:
				decodedTask = new EffectRenderer(buffer);
				break;
			case 24:
				decodedTask = new AnimatedSprite(buffer);
				break;
			case 25:
				decodedTask = new CacheEntryUpdate(buffer, true);
				break;
			case 26:
				decodedTask = new PlaySoundTask(buffer);
				break;
			case 27:
				decodedTask = new CacheEntryUpdate(buffer, false);
				break;
			case 28:
				decodedTask = new AreaEffectAction(buffer);
				break;
			case 29:
				decodedTask = new CollisionCache(buffer);
				break;
			case 30:
				decodedTask = new EffectSpawn(buffer);
		}

		return decodedTask;
	}

	/**
	 * Takes the node of whichever cursor usePrimary picks and stores its rotationY on the int
	 * stack; the stack pointer is updated before the index is computed from it.
	 */
	static final void pushLocalValue(ScriptState3 state, byte dummy) {
		try {
			Actor actor = (state.usePrimary ? state.primary : state.secondary).node;
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = actor.rotationY * 1173068077;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ej.pv(" + ')');
		}
	}

	void onEnter() {
	}

	void onTick(int value) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ej.g(" + ')');
		}
	}

	/** onTick (ej.g) under the name that LogoutState's first-commit lines call. */
	void stop(int value) {
		this.onTick(value);
	}

	boolean isBlocking() {
		return true;
	}

}
