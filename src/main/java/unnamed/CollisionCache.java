package unnamed;

/**
 * Task that owns one ActionOp, created and requested (loaded) in the constructor. Every leave path
 * stops and unregisters it, while execute, finish, reset and setMode start it playing.
 */
public class CollisionCache extends BaseTask {

	final int level;
	final int kind;
	final int extra;
	ActionOp action;
	final int index;
	/**
	 * The item definition loader (ObjectDefinition6 records, their worn models and their icons)
	 * that GameLoader's TARGET_NPC stage makes; the login reply sets its members flag. The first
	 * commit's lines also read it as ClientHooks.definitions, modelCache, objectLoader ... and
	 * CollisionCache.instance, definitions and types.
	 */
	public static ObjectLoader objectLoader;

	@Override
	void onInit() {
		if (action != null) {
			// Stop first, then remove from frameCallback, then clear the field, so a second call
			// finds null and does nothing.
			action.stop(50, -1383525729);
			SoundSystem.player.enqueueOp(action, (byte) 66);
			action = null;
		}
	}

	@Override
	public void setMode(byte modeId) {
		try {
			if (action != null) {
				action.play(1148257712);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acc.b(").append(')').toString());
		}
	}

	@Override
	void onTick(int deltaTicks) {
		try {
			if (action != null) {
				action.stop(50, 210412574);
				SoundSystem.player.enqueueOp(action, (byte) 34);
				action = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acc.g(").append(')').toString());
		}
	}

	CollisionCache(ByteStream buffer) {
		super(buffer);
		try {
			// Wire order is an unsigned short index, then three unsigned bytes: kind, level,
			// extra.
			index = buffer.readUnsignedShort(-1889040551) * 1298619419;
			kind = buffer.readUnsignedByte((byte) -1) * -1344007733;
			level = buffer.readUnsignedByte((byte) -1) * 2091635071;
			extra = buffer.readUnsignedByte((byte) -1) * 1132776615;
			// Building the task from the stream already registers and starts the action.
			// createAction may return null, and every method checks for that.
			action = SoundSystem.player.createOp(PlayerInfoSource.defaultSource, this, index * -1003807213, extra * 1780751127, kind * -101610525, PlayerSlot.FIVE.getValue(1755370365), StateToken.MODE_DEFAULT, 0.0F, 0.0F, null, 0, level * -1484657025, false, 1725734546);
			if (null != action) {
				action.start((byte) -34);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acc.<init>(").append(')').toString());
		}
	}

	@Override
	public void execute() {
		if (action != null) {
			action.play(-1922625052);
		}
	}

	@Override
	public void finish() {
		if (action != null) {
			action.play(1411066576);
		}
	}

	@Override
	void onExit() {
		if (action != null) {
			action.stop(50, 1907561471);
			SoundSystem.player.enqueueOp(action, (byte) 53);
			action = null;
		}
	}

	@Override
	void onEnter() {
		if (action != null) {
			action.stop(50, 1029291842);
			SoundSystem.player.enqueueOp(action, (byte) 80);
			action = null;
		}
	}

	@Override
	public void reset() {
		if (action != null) {
			action.play(215151596);
		}
	}

	static final void opcodeSetupWidget(ScriptState3 interpreterContext, int unused) {
		try {
			int componentId = interpreterContext.intStack[(interpreterContext.intSp -= -1276300559) * 1459453457];
			ParticleType.setupWidgetState(BitUtil.lookupEntry(componentId, -1826338391), LookupTables.frameBuffers[componentId >> 16], false, 0, interpreterContext, 794291496);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acc.hm(").append(')').toString());
		}
	}

	public static void clearEffect(int effectId, byte unused) {
		try {
			Effects.getCachedAmp(10, effectId).refreshStampB(-1473396917);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acc.k(").append(')').toString());
		}
	}

	/** clearEffect (acc.k) under the name that ScriptCommandHandler's first-commit lines call it by. */
	public static void invalidate(int effectId, byte unused) {
		clearEffect(effectId, unused);
	}

	/** setFrameCount (acc.d) under the name that MixRunnable's first-commit line calls it by. */
	public static void setGlobalRenderFlags(int count, int unused) {
		setFrameCount(count, unused);
	}

	public static void setFrameCount(int count, int unused) {
		try {
			// The sprite cache is cleared every time the frame count is set.
			VoiceStream.frameCount = 1995060161 * count;
			Actor.cacheSprites.clear(126250349);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acc.d(").append(')').toString());
		}
	}

}
