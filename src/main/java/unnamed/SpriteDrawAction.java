/*
 * An abstract base for tasks that read a 16-bit slot, a 16-bit param and a byte of flags. The slot
 * is resolved to a LocType through SpotAnimDefs.loader, and both gating checks depend on that
 * type's model state and on the record loaded for its lightLevel. The static helpers each serve a
 * script frame: drawSprite pops four ints and submits an op to SoundSystem.player, getNodeSize
 * pushes the root interface id or an open node's width, and lookupIntArrayValue pushes one int
 * from a config table's index array.
 */
package unnamed;

public abstract class SpriteDrawAction extends BaseTask {
	final int param;
	final int flags;
	final int slot;
	static int lastValue;

	SpriteDrawAction(final ByteStream stream) {
		super(stream);
		try {
			this.slot = stream.readUnsignedShort(-1889040551) * -619435725;
			this.param = stream.readUnsignedShort(-1889040551) * 1813502503;
			this.flags = stream.readUnsignedByte((byte) -1) * 1808030193;
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acu.<init>(" + ')');
		}
	}

	@Override
	boolean isBlocking() {
		final LocType locType = SpotAnimDefs.loader.getEntry(this.slot * 372505083, (short) 23611);
		// The non-short-circuit & evaluates both operands, so loadRecord runs even when
		// isModelEmptyFor returns false.
		return locType.isModelEmptyFor((short) 7477) & TaskQueue.sharedRe.loadRecord(locType.lightLevel * -693068091, (byte) 40).allModelsLoaded(-1100769151);
	}

	@Override
	boolean canRun(final byte unused) {
		try {
			final LocType locType = SpotAnimDefs.loader.getEntry(this.slot * 372505083, (short) -15558);
			// Repeats the isBlocking test and differs only in the short arguments passed and in
			// the exception wrapping.
			return locType.isModelEmptyFor((short) -27824) & TaskQueue.sharedRe.loadRecord(locType.lightLevel * -693068091, (byte) 24).allModelsLoaded(-1100769151);
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acu.o(" + ')');
		}
	}

	static final void drawSprite(final ScriptState3 frame, final int unused) {
		try {
			// Four slots are popped together. The third value is passed near the end of the call,
			// after the fixed 256, and the other arguments are constants.
			frame.intSp -= -810234940;
			final int first = frame.intStack[1459453457 * frame.intSp];
			final int second = frame.intStack[1 + frame.intSp * 1459453457];
			final int third = frame.intStack[2 + frame.intSp * 1459453457];
			final int fourth = frame.intStack[3 + 1459453457 * frame.intSp];
			SoundSystem.player.submitOp(PlayerInfoSource.current, first, second, fourth, PlayerSlot.FIVE.getValue(1610261241), StateToken.MODE_DEFAULT, 0.0F, 0.0F, null, 0, 256, third, 166519297);
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acu.tm(" + ')');
		}
	}

	static final void getNodeSize(final ScriptState3 frame, final int unused) {
		try {
			// Pops the index. When a root interface is set, index 0 returns it, and list entries are
			// then counted from 1.
			int index = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
				if (-1757403577 * client.rootInterface != -1) {
						if (index == 0) {
								// For example, with a root interface set, index 0 pushes the root
								// id, index 1 pushes the first open node's width, and index 2
								// pushes the second node's width.
								frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1757403577 * client.rootInterface;
								return;
						}

						--index;
				}

				// The node advances index times from the first entry. An index past the end leaves
				// node null, so the width read throws, and the catch wraps the exception.
				LinkedNode2 node = (LinkedNode2) client.openInterfaces.first(-431533410);

				while (index-- > 0) {
						node = (LinkedNode2) client.openInterfaces.next((byte) -96);
				}

				frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = node.width * -1207761511;
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acu.aqd(" + ')');
		}
	}

	static final void lookupIntArrayValue(final ScriptState3 frame, final int unused) {
		try {
			// Pops three ints (kind, tableId, position) and one string key from the object stack.
			frame.intSp -= 466065619;
			final int kind = frame.intStack[1459453457 * frame.intSp];
			final int tableId = frame.intStack[1 + frame.intSp * 1459453457];
			final int position = frame.intStack[1459453457 * frame.intSp + 2];
			final String key = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
				// Each mismatch throws a bare RuntimeException: a tableId of -1, a kindCode
				// different from kind, a nameCode other than 115, or a position outside the key's
				// index array.
				if (tableId == -1) {
						throw new RuntimeException();
				} else {
						final ConfigTable table = SizedTile.sharedContext.loadEntry(tableId, -1670291039);
						if (table.kindCode != kind) {
								throw new RuntimeException();
						} else if (115 != table.nameCode) {
								throw new RuntimeException();
						} else {
								final int[] indices = table.getIndices(key, (byte) 34);
								// Both ends are checked. For example, position 3 in a 3-element
								// array fails, because the valid positions are 0 to 2.
								if (position >= 0 && indices != null && indices.length > position) {
										frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = indices[position];
								} else {
										throw new RuntimeException();
								}
						}
				}
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acu.xl(" + ')');
		}
	}
}
