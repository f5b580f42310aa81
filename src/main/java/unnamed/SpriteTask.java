/*
 * Reads a task holding a sprite index, frame delay, frame count and flags, and builds a handle for
 * them through SoundSystem.player.createOp while constructing. If a handle comes back, init is
 * called on it. The four action methods call begin on the handle. onTick, onExit, onEnter and
 * onInit each halt it with 50, enqueue it on the player and then drop it, so from then on the
 * action methods do nothing. The static setSettingIndex stores a count and clears the model cache.
 */
package unnamed;

public class SpriteTask extends BaseTask {

	final int spriteFlags;
	final int frameDelay;
	final int frameCount;
	final int spriteIndex;

	ActionOp spriteHandle;

	@Override
	public void finish() {
		// createOp can return null, so every use of the handle checks it first.
		if (null != spriteHandle) {
			spriteHandle.begin(-1280995590);
		}
	}

	@Override
	public void reset() {
		if (null != spriteHandle) {
			spriteHandle.begin(1217698750);
		}
	}

	SpriteTask(ByteStream stream) {
		super(stream);
		try {
			// All four fields must be read before createOp, because its arguments are taken from
			// them.
			spriteIndex = stream.readUnsignedShort(-1889040551) * -1548773535;
			frameDelay = stream.readUnsignedByte((byte) -1) * 1477672521;
			frameCount = stream.readUnsignedByte((byte) -1) * -1104926661;
			spriteFlags = stream.readUnsignedByte((byte) -1) * -182596113;
			spriteHandle = SoundSystem.player.createOp(PlayerInfoSource.defaultSource, this,
					1044466849 * spriteIndex, 1153237263 * spriteFlags, frameDelay * 877974521,
					PlayerSlot.FIVE.flags(1328219113), StateToken.MODE_DEFAULT, 0.0F, 0.0F, null, 0,
					-922980109 * frameCount, false, 1997869433);
			if (null != spriteHandle) {
				spriteHandle.init((byte) -100);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("act.<init>(").append(')').toString());
		}
	}

	@Override
	public void execute() {
		if (null != spriteHandle) {
			spriteHandle.begin(825671605);
		}
	}

	@Override
	void onTick(int ticks) {
		try {
			if (spriteHandle != null) {
				spriteHandle.halt(50, 665262459);
				SoundSystem.player.enqueueOp(spriteHandle, (byte) 83);
				// Clearing the field makes teardown happen once; whichever teardown method runs
				// later sees null and does nothing.
				spriteHandle = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("act.g(").append(')').toString());
		}
	}

	@Override
	public void setMode(byte mode) {
		try {
			if (null != spriteHandle) {
				spriteHandle.begin(1667896531);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("act.b(").append(')').toString());
		}
	}

	@Override
	void onExit() {
		if (spriteHandle != null) {
			spriteHandle.halt(50, -1165580158);
			SoundSystem.player.enqueueOp(spriteHandle, (byte) 96);
			spriteHandle = null;
		}
	}

	@Override
	void onEnter() {
		if (spriteHandle != null) {
			spriteHandle.halt(50, 1779758155);
			SoundSystem.player.enqueueOp(spriteHandle, (byte) 122);
			spriteHandle = null;
		}
	}

	@Override
	void onInit() {
		if (spriteHandle != null) {
			spriteHandle.halt(50, 1010357154);
			SoundSystem.player.enqueueOp(spriteHandle, (byte) 65);
			spriteHandle = null;
		}
	}

	static void setSettingIndex(int index, byte instanceCount) {
		try {
			// After the value is stored, modelCache is cleared so that no model cached under the
			// previous value is reused.
			ParamBridge.instanceCount = index * -892558301;
			ModelLoader2.modelCache.clear(126250349);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("act.b(").append(')').toString());
		}
	}
}
