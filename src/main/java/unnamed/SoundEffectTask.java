/*
 * Pairs a task that drives SoundSystem.player by container index and variant with loadArchive, a
 * staged loader for ArchiveLoader's scene data. loadArchive keeps its progress in
 * ArchiveLoader.loadState and stateKey. One call decodes the whole file into the queue, entries,
 * groups, tables, frames and hooks. Later calls poll those objects until all report ready, moving
 * the state from PENDING to DECODED to COMPLETE. unsupportedOp is a script opcode that always
 * fails.
 */
package unnamed;

/**
 * Task that preloads a music track while being polled and starts it when run.
 */
public class SoundEffectTask extends BaseTask {

	/**
	 * Both fields are stored scaled and multiplied back at each SoundSystem call; containerIndex
	 * is read first from the stream.
	 */
	final int variant;
	final int containerIndex;
	/** The camera's start z for a cut-scene move, scaled: read as timer * 147934041. */
	static int timer;

	@Override
	public void setMode(byte modeId) {
		try {
			SoundSystem.player.requestOpB(-677900551 * containerIndex, (byte) -83);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acg.b(").append(')').toString());
		}
	}

	SoundEffectTask(ByteStream buffer) {
		super(buffer);
		try {
			containerIndex = buffer.readUnsignedShort(-1889040551) * 1548833609;
			variant = buffer.readUnsignedByte((byte) -1) * -1350880315;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acg.<init>(").append(')').toString());
		}
	}

	@Override
	boolean canRun(byte modeId) {
		try {
			// Sets the pending op and returns true, so this task never holds up the readiness poll
			// in loadArchive.
			SoundSystem.player.setPendingOp(containerIndex * -677900551, variant * -1191718131, -670397451);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acg.o(").append(')').toString());
		}
	}

	@Override
	boolean isBlocking() {
		SoundSystem.player.setPendingOp(containerIndex * -677900551, variant * -1191718131, -1948889810);
		return true;
	}

	@Override
	public void execute() {
		SoundSystem.player.requestOpB(-677900551 * containerIndex, (byte) -25);
	}

	@Override
	public void finish() {
		SoundSystem.player.requestOpB(-677900551 * containerIndex, (byte) -81);
	}

	@Override
	public void reset() {
		SoundSystem.player.requestOpB(-677900551 * containerIndex, (byte) -76);
	}

	/**
	 * Incremental loader that returns false until the archive and all its dependencies are ready,
	 * so callers repeat it each tick. A different archiveId, or no state yet, resets and restarts
	 * from PENDING.
	 */
	public static boolean loadArchive(int archiveId, short sentinel) {
		try {
			// stateKey is stored scaled, and the read-back value is compared with archiveId. A
			// switch from archive 3 to 4 therefore resets the state and decodes again.
			if (ArchiveLoader.stateKey * -351501463 != archiveId || ArchiveLoader.loadState == null) {
				Renderer2.resetState(1712110291);
				ArchiveLoader.loadState = LoadState.PENDING;
				ArchiveLoader.stateKey = archiveId * -69714727;
			}
			if (LoadState.PENDING == ArchiveLoader.loadState) {
				// A missing file returns false and leaves the state at PENDING, so the next call
				// retries the read.
				byte[] localData = client.extraArchive.getFile(archiveId, -56462902);
				if (localData == null) {
					return false;
				}
				ByteStream buffer = new ByteStream(localData);
				// Sections must be read in file order: the position header, then LocationData,
				// entries, groups, tables, frames and hooks, each behind its count.
				ClientTask.readPositionPacket(buffer, (byte) -21);
				// The first count is one unsigned byte, and the five later counts are smarts.
				// LocationData objects are appended to ArchiveLoader.queue, while the other
				// sections get new arrays.
				int xOffset = buffer.readUnsignedByte((byte) -1);
				int i;
				for (i = 0; i < xOffset; i++) {
					LocationData location = new LocationData(buffer);
					ArchiveLoader.queue.add(location, 2059796123);
				}
				xOffset = buffer.readSmart(1931980771);
				ArchiveLoader.entries = new TileRegionLoader[xOffset];
				for (i = 0; i < xOffset; i++) {
					ArchiveLoader.entries[i] = new TileRegionLoader(buffer);
				}
				int yOffset = buffer.readSmart(1690498655);
				ArchiveLoader.groups = new LocObject[yOffset];
				for (i = 0; i < yOffset; i++) {
					ArchiveLoader.groups[i] = new LocObject(buffer, i);
				}
				int widthValue = buffer.readSmart(2124336881);
				ArchiveLoader.tables = new WidgetPosition[widthValue];
				for (i = 0; i < widthValue; i++) {
					ArchiveLoader.tables[i] = new WidgetPosition(buffer);
				}
				int heightOffset = buffer.readSmart(1618367843);
				ArchiveLoader.frames = new TileLayerTable[heightOffset];
				for (i = 0; i < heightOffset; i++) {
					ArchiveLoader.frames[i] = new TileLayerTable(buffer);
				}
				int hookCount = buffer.readSmart(1608131765);
				ArchiveLoader.hooks = new BaseTask[hookCount];
				for (i = 0; i < hookCount; i++) {
					ArchiveLoader.hooks[i] = SceneObjectDefinition.readEntityByType(buffer, (byte) 57);
				}
				// DECODED is set only after every section parses; an exception midway leaves the
				// state at PENDING and is rethrown.
				ArchiveLoader.loadState = LoadState.DECODED;
			}
			if (ArchiveLoader.loadState == LoadState.DECODED) {
				// No loop stops early, so every group, hook and widget position is asked on each
				// poll. Side effects in those calls, such as SoundEffectTask's setPendingOp,
				// happen each time.
				boolean allLoaded = true;
				LocObject[] groups = ArchiveLoader.groups;
				int i;
				for (i = 0; i < groups.length; i++) {
					if (!groups[i].isVisible(1894123245)) {
						allLoaded = false;
					}
				}
				BaseTask[] hooks = ArchiveLoader.hooks;
				for (i = 0; i < hooks.length; i++) {
					if (!hooks[i].canRun((byte) 25)) {
						allLoaded = false;
					}
				}
				WidgetPosition[] widget = ArchiveLoader.tables;
				for (i = 0; i < widget.length; i++) {
					if (!widget[i].isAllLoaded((short) 16383)) {
						allLoaded = false;
					}
				}
				if (!allLoaded) {
					return false;
				}
				// Once COMPLETE, later calls for the same id skip both stages and return true.
				ArchiveLoader.loadState = LoadState.COMPLETE;
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acg.t(").append(')').toString());
		}
	}

	static final void unsupportedOp(ScriptState3 interpreterContext, int unused) {
		try {
			// Every call ends in a wrapped RuntimeException.
			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acg.afq(").append(')').toString());
		}
	}

}
