/*
 * Decodes a task holding one 16-bit table index, and each of the four BaseTask hooks calls refresh
 * on that entry of ArchiveLoader.tables. The static helpers are independent of the task.
 * sendPairedBytes pops two script ints and stores them as one-byte arrays under cache key 10.
 * flushQueues walks the pending and active sprite-effect lists and refreshes each entity flagged
 * pendingRefresh.
 */
package unnamed;

public class SoundQueueAction extends BaseTask {
	final int clipIndex;

	SoundQueueAction(final ByteStream stream) {
		super(stream);
		try {
			this.clipIndex = stream.readUnsignedShort(-1889040551) * -1522363679;
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acv.<init>(" + ')');
		}
	}

	@Override
	public void setMode(final byte unused) {
		try {
			// Only the trailing int argument differs between the four hooks, and only this one
			// wraps exceptions.
			ArchiveLoader.tables[this.clipIndex * 1812869409].refresh(-8856262);
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acv.b(" + ')');
		}
	}

	@Override
	public void execute() {
		ArchiveLoader.tables[this.clipIndex * 1812869409].refresh(-1643551777);
	}

	@Override
	public void reset() {
		ArchiveLoader.tables[this.clipIndex * 1812869409].refresh(2104513115);
	}

	@Override
	public void finish() {
		ArchiveLoader.tables[this.clipIndex * 1812869409].refresh(1932382712);
	}

	static final void sendPairedBytes(final Actor actor, final Flags flags, final ScriptState3 frame, final byte unused) {
		try {
			// Two stack slots are released at once, and the values are read from the new top,
			// lower slot first. Each value is truncated to a byte, so 300 becomes 44.
			frame.intSp -= 1742366178;
			final byte first = (byte) frame.intStack[1459453457 * frame.intSp];
			final byte second = (byte) frame.intStack[1 + 1459453457 * frame.intSp];
			ScriptOps8.setCacheEntry(actor, 10, new byte[] { first }, new byte[] { second }, frame, (byte) 93);
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acv.ka(" + ')');
		}
	}

	public static void flushQueues (int palSlot) {
		try {
			// Pending effects are visited before active ones, and entities without pendingRefresh
			// are left untouched.
			for (SpriteEntity entity = (SpriteEntity) SpriteEntity.pendingEffects.head((byte) 45); entity != null; entity = (SpriteEntity) SpriteEntity.pendingEffects.nextEntry((byte) 121)) {
					if(entity.pendingRefresh) {
							entity.refreshState(1794402359);
					}
			}

				for (SpriteEntity entity = (SpriteEntity) SpriteEntity.activeEffects.head((byte) 45); null != entity; entity = (SpriteEntity) SpriteEntity.activeEffects.nextEntry((byte) 27)) {
					if(entity.pendingRefresh) {
							entity.refreshState(527949775);
					}
			}
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acv.b(" + ')');
		}
	}
}
