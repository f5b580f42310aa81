/*
 * Reads a task holding a sound id and a sound type from a ByteStream. Each of its four action
 * methods queues the pair on SoundSystem.player, and they differ only in the final byte passed.
 * The class also holds static helpers: a script op that opens a widget action from three popped
 * ints, a setter that stores an offset into login state depending on a counter, a map-area
 * refresh, and a fixed list of build channels.
 */
package unnamed;

public class PlaySoundTask extends BaseTask {

	PlaySoundTask(ByteStream stream) {
		super(stream);
		try {
			// The short holding the id is read before the byte holding the type, matching the
			// stream layout.
			soundId = stream.readUnsignedShort(-1889040551) * -1399913231;
			soundType = stream.readUnsignedByte((byte) -1) * -195516015;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acr.<init>(").append(')').toString());
		}
	}

	@Override
	public void setMode(byte mode) {
		try {
			SoundSystem.player.queueTargetOpB(this.soundId * -1625592815, soundType * -1577109647, (byte) 10);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acr.b(").append(')').toString());
		}
	}

	@Override
	public void execute() {
		SoundSystem.player.queueTargetOpB(soundId * -1625592815, soundType * -1577109647, (byte) 83);
	}

	@Override
	public void reset() {
		SoundSystem.player.queueTargetOpB(soundId * -1625592815, soundType * -1577109647, (byte) 18);
	}

	@Override
	public void finish() {
		SoundSystem.player.queueTargetOpB(soundId * -1625592815, soundType * -1577109647, (byte) 88);
	}

	final int soundType;
	final int soundId;

	static final void handleMessageOp(ScriptState3 script, int flags) {
		try {
			// This pops three ints by moving the stack pointer back first. The reads below then
			// index upward from the new top.
			script.intSp -= 466065619;
			// The first two values are packed into high and low 16-bit halves. For example, 5 and
			// 12 give (5 << 16) | 12 = 327692. The third value is passed unchanged.
			InterfaceHandler.openWidgetAction(2, (script.intStack[1459453457 * script.intSp] << 16)
					| script.intStack[(1459453457 * script.intSp) + 1], script.intStack[1459453457 * script.intSp + 2],
					"", (byte) 100);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acr.aqv(").append(')').toString());
		}
	}

	static void setScrollOffset(int offset, byte padding) {
		try {
			// The offset goes to subState or to statusCode depending on the counter. Any other
			// counter value leaves both fields untouched.
			if (1847740643 * NameHash.counter == 189) {
				LoginManager.subState = offset * -538699919;
			} else if (261 == 1847740643 * NameHash.counter) {
				LoginManager.statusCode = -113346415 * offset;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acr.p(").append(')').toString());
		}
	}

	static void applyMapTheme(boolean bl, byte b) {
		try {
			TileCoord tilePos = ClientState.localPlayer.getPosition(1850603842);
			// The area is looked up at the local player's tile. If no area is found there, the
			// settings' cached area id is used instead.
			MapArea region = CacheManager.getAreaAt(tilePos.x * 1292907015, -1426797015 * tilePos.y);
			if (null == region) {
				region = CacheManager.getAreaById(CacheManager.settings.cachedAreaId * 1815612783);
			}
			// The area is reapplied only when it changed or bl forces it. The refresh flag and
			// TileLoader.refresh run only when apply returns true.
			if (ClientSync.activeSource != region || bl) {
				ClientSync.activeSource = region;
				if (CacheManager.apply(region)) {
					CacheManager.needsRefresh = true;
					TileLoader.refresh(65280);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acr.dt(").append(')').toString());
		}
	}

	static BuildChannel[] getModeValues(int padding) {
		try {
			// A new array is built on every call, always in the order LIVE, INTBETA, RC, WIP,
			// BUILDLIVE.
			return new BuildChannel[] { BuildChannel.LIVE, BuildChannel.INTBETA, BuildChannel.RC,
					BuildChannel.WIP, BuildChannel.BUILDLIVE, };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acr.t(").append(')').toString());
		}
	}

}
