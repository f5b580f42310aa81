package unnamed;

/**
 * A bounded FIFO of AudioBuffers. All queue and count changes happen in synchronized methods, so
 * the count stays in step with the queue.
 */
public class SampleQueue extends AbstractRecordBase {

	final NodeList queue;
	/**
	 * Buffer table
	 */
	static SoftCache bufferTable = new SoftCache(64, Clock.ONE);
	final int width;
	int count;
	static final int MAX_COUNT = 100;
	static int instanceCounter;

	/**
	 * On tick
	 *
	 * @param target target
	 */
	synchronized void onTick(int target) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "amj.h(" + ')');
		}
	}

	/**
	 * Get the count
	 *
	 * @param dummy dummy
	 * @return the int
	 */
	synchronized int getCount(int dummy) {
		try {
			return count * -1738315149;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "amj.b(" + ')');
		}
	}

	/**
	 * Gets the Cached buffer
	 *
	 * @param sampleCount sampleCount
	 * @param scaleValue  scaleValue
	 * @return the cached buffer
	 */
	AudioBuffer getCachedBuffer(int sampleCount, double scaleValue) {
		try {
			// The key combines width and sampleCount, so a cached buffer is only reused for the
			// same dimensions.
			long key = (long) (1661011317 * width) << 32 | sampleCount;
			AudioBuffer buf = (AudioBuffer) bufferTable.get(key, (short)8447);

			if (buf != null) {
				buf.scale = scaleValue;
				// A hit is removed from the table, so each cached buffer goes to only one caller.
				// Only scale is reset; the sample data is left as it was.
				bufferTable.remove(key, (byte)-72);
			} else {
				// On a miss, a new buffer is allocated with one row per width unit and sampleCount
				// samples per row.
				buf = new AudioBuffer(new short[1661011317 * width][sampleCount], scaleValue);
			}

			return buf;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "amj.g(" + ')');
		}
	}

	/**
	 * Enqueue
	 *
	 * @param buf   buffer
	 * @param dummy dummy
	 */
	synchronized void enqueue(AudioBuffer buf, int dummy) {
		try {
			// The oldest buffers are dropped until there is room, so the queue never holds more
			// than MAX_COUNT (100).
			while (count * -1738315149 >= MAX_COUNT) {
				queue.pollFirst(-862779826);
				count -= 1341409979;
			}

			queue.insertAtTail(buf, 2059796123);
			count += 1341409979;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "amj.o(" + ')');
		}
	}

	/**
	 * Get the count locked
	 *
	 * @return the int
	 */
	synchronized int getCountLocked() {
		return count * -1738315149;
	}

	/**
	 * Gets the Cached buffer alt
	 *
	 * @param sampleCount sampleCount
	 * @param scaleValue  scaleValue
	 * @return the cached buffer alt
	 */
	AudioBuffer getCachedBufferAlt(int sampleCount, double scaleValue) {
		long key = (long) (1661011317 * width) << 32 | sampleCount;
		AudioBuffer buf = (AudioBuffer) bufferTable.get(key, (short)4316);

		if (buf != null) {
			buf.scale = scaleValue;
			bufferTable.remove(key, (byte)-81);
		} else {
			buf = new AudioBuffer(new short[1661011317 * width][sampleCount], scaleValue);
		}

		return buf;
	}

	/**
	 * Set the enabled
	 *
	 * @param enabled enabled
	 * @param dummy   dummy
	 */
	synchronized void setEnabled(boolean enabled, byte dummy) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "amj.a(" + ')');
		}
	}

	/**
	 * Render viewport
	 *
	 * @param frame frame
	 * @param dummy dummy
	 */
	static final void renderViewport(ScriptState3 frame, int dummy) {
		try {
			NodeCursor cursor = frame.usePrimary ? frame.primary : frame.secondary;
			Channel.setHeightMapValue(cursor.node, frame, -184207622);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "amj.rv(" + ')');
		}
	}

	/**
	 * Get the count sync
	 *
	 * @return the int
	 */
	synchronized int getCountSync() {
		return count * -1738315149;
	}

	/**
	 * On level up
	 *
	 * @param level level
	 */
	public void onLevelUp(int level) {
	}

	/**
	 * On xp gain
	 *
	 * @param xp xp
	 */
	public void onXpGain(int xp) {
	}

	/**
	 * On jump
	 *
	 * @param distance distance
	 */
	public void onJump(int distance) {
	}

	/**
	 * On event
	 *
	 * @param event event
	 * @param value value
	 */
	public void onEvent(int event, int value) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "amj.t(" + ')');
		}
	}

	/**
	 * Gets the Cached buffer b
	 *
	 * @param sampleCount sampleCount
	 * @param scaleValue  scaleValue
	 * @return the cached buffer b
	 */
	AudioBuffer getCachedBufferB(int sampleCount, double scaleValue) {
		long key = (long) (1661011317 * width) << 32 | sampleCount;
		AudioBuffer buf = (AudioBuffer) bufferTable.get(key, (short)7820);

		if (buf != null) {
			buf.scale = scaleValue;
			bufferTable.remove(key, (byte)39);
		} else {
			buf = new AudioBuffer(new short[1661011317 * width][sampleCount], scaleValue);
		}

		return buf;
	}

	/**
	 * Gets the progress
	 *
	 * @param dummy dummy
	 * @return the progress
	 */
	synchronized double getProgress(int dummy) {
		try {
			// An empty queue, or a null head, returns -1.0.
			if (count * -1738315149 < 1) {
				return -1.0;
			} else {
				AudioBuffer buf = (AudioBuffer) queue.pollFirstNode((byte)45);

				if (buf == null) {
					return -1.0;
				} else {
					// scale minus the head's sample length over Constants.sharedValue. The
					// division is done in float. Example: scale 3.0, 512 samples and a divisor of
					// 256 give 1.0.
					return buf.scale - (float) buf.heights[0].length / Constants.sharedValue;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "amj.v(" + ')');
		}
	}

	/**
	 * Gets the progress a
	 *
	 * @return the progress a
	 */
	synchronized double getProgressA() {
		if (count * -1738315149 < 1) {
			return -1.0;
		} else {
			AudioBuffer buf = (AudioBuffer) queue.pollFirstNode((byte)45);

			if (buf == null) {
				return -1.0;
			} else {
				return buf.scale - (float) buf.heights[0].length / Constants.sharedValue;
			}
		}
	}

	/**
	 * Get the states
	 *
	 * @param source source
	 * @return the modes []
	 */
	public static EnumModes[] getStates(int source) {
		try {
			// Each call builds a new array, so callers may change it without affecting later
			// calls.
			return new EnumModes[] {EnumModes.KIND_A, EnumModes.KIND_B, EnumModes.KIND_D, EnumModes.KIND_C, EnumModes.KIND_F, EnumModes.KIND_NONE};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "amj.t(" + ')');
		}
	}

	/**
	 * Push buffer
	 *
	 * @param buf back buffer
	 */
	synchronized void pushBuffer(AudioBuffer buf) {
		while (count * -1738315149 >= MAX_COUNT) {
			queue.pollFirst(-1372690048);
			count -= 1341409979;
		}

		queue.insertAtTail(buf, 2059796123);
		count += 1341409979;
	}

	/**
	 * Push buffer alt
	 *
	 * @param buf buffer
	 */
	synchronized void pushBufferAlt(AudioBuffer buf) {
		while (count * -1738315149 >= MAX_COUNT) {
			queue.pollFirst(2010113290);
			count -= 1341409979;
		}

		queue.insertAtTail(buf, 2059796123);
		count += 1341409979;
	}

	/**
	 * Gets the progress O
	 *
	 * @return the progress O
	 */
	synchronized double getProgressO() {
		if (count * -1738315149 < 1) {
			return -1.0;
		} else {
			AudioBuffer buf = (AudioBuffer) queue.pollFirstNode((byte)45);

			if (buf == null) {
				return -1.0;
			} else {
				return buf.scale - (float) buf.heights[0].length / Constants.sharedValue;
			}
		}
	}

	/**
	 * Gets the progress F
	 *
	 * @return the progress F
	 */
	synchronized double getProgressF() {
		if (count * -1738315149 < 1) {
			return -1.0;
		} else {
			AudioBuffer buf = (AudioBuffer) queue.pollFirstNode((byte)45);

			if (buf == null) {
				return -1.0;
			} else {
				return buf.scale - (float) buf.heights[0].length / Constants.sharedValue;
			}
		}
	}

	/**
	 * Get the count alt
	 *
	 * @return the int
	 */
	synchronized int getCountAlt() {
		return count * -1738315149;
	}

	/**
	 * On skip
	 *
	 * @param dummy dummy
	 */
	public void onSkip(int dummy) {
	}

	/**
	 * Gets the progress V
	 *
	 * @return the progress V
	 */
	synchronized double getProgressV() {
		if (count * -1738315149 < 1) {
			return -1.0;
		} else {
			AudioBuffer buf = (AudioBuffer) queue.pollFirstNode((byte)45);

			if (buf == null) {
				return -1.0;
			} else {
				return buf.scale - (float) buf.heights[0].length / Constants.sharedValue;
			}
		}
	}

	/**
	 * On reset
	 */
	synchronized void onReset() {
	}

	/**
	 * On start
	 */
	synchronized void onStart() {
	}

	/**
	 * On toggle a
	 *
	 * @param direction direction
	 */
	synchronized void onToggleA(boolean direction) {
	}

	/**
	 * On toggle b
	 *
	 * @param enabled enabled
	 */
	synchronized void onToggleB(boolean enabled) {
	}

	/**
	 * On toggle q
	 *
	 * @param direction direction
	 */
	synchronized void onToggleQ(boolean direction) {
	}

	/**
	 * Blit sprite
	 *
	 * @param target  target
	 * @param x       x
	 * @param y       y
	 * @param sprite  actor
	 * @param texture texture
	 * @param hue     hue
	 */
	static void blitSprite(RenderDevice target, int x, int y, Actor sprite, int texture, int hue) {
		try {
			// Draws an 8 x 128 grid of cells. Row 7 is drawn at the top, because the y offset uses
			// 7 - row.
			for (int row = 7; row >= 0; --row) {
				for (int column = 127; column >= 0; --column) {
					// Each texture has 1024 palette entries, and only the low six bits of texture
					// are used. Example: texture 2, row 3, column 5 gives 2048 + 384 + 5 = 2437.
					int index = (texture & 63) << 10 | (row & 7) << 7 | column & 127;
					EnumKind.applyFlags(false, true, (byte)126);
					int color = Compression.rgbTable[index];
					ClientBase.clearPending(false, true, 1149873512);
					int drawX = x + (column * (sprite.width * -1840493209) >> 7);
					int drawY = y + (sprite.height * 849069019 * (7 - row) >> 3);
					// The extra 1 widens each cell, so integer truncation in the offsets leaves no
					// gaps between neighbouring cells.
					int drawWidth = 1 + (-1840493209 * sprite.width >> 7);
					int drawHeight = 1 + (849069019 * sprite.height >> 3);
					// The alpha byte is forced to 0xFF, so every cell is drawn opaque whatever the
					// palette holds.
					target.fillRect(drawX, drawY, drawWidth, drawHeight, 0xFF000000 | color, 0);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "amj.b(" + ')');
		}
	}

	/**
	 * Gets the progress Z
	 *
	 * @return the progress Z
	 */
	synchronized double getProgressZ() {
		if (count * -1738315149 < 1) {
			return -1.0;
		} else {
			AudioBuffer buf = (AudioBuffer) queue.pollFirstNode((byte)45);

			if (buf == null) {
				return -1.0;
			} else {
				return buf.scale - (float) buf.heights[0].length / Constants.sharedValue;
			}
		}
	}

	/**
	 * Process input
	 *
	 * @param frame frame
	 * @param scope scope
	 */
	static final void processInput(ScriptState3 frame, byte scope) {
		try {
			// The cursor comes from primary or secondary according to frame.usePrimary.
			NodeCursor cursor = frame.usePrimary ? frame.primary : frame.secondary;
			Input.setWidgetText(cursor.node, cursor.table, frame, 2116333833);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "amj.ng(" + ')');
		}
	}

	/**
	 * @param width width
	 */
	SampleQueue(int width) {
		try {
			this.queue = new NodeList();
			// The count starts at zero to match the empty queue.
			this.count = 0;
			this.width = width * 964289245;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "amj.<init>(" + ')');
		}
	}

	/**
	 * Load string operand
	 *
	 * @param frame frame
	 * @param dummy dummy
	 */
	static final void loadStringOperand(ScriptState3 frame, byte dummy) {
		try {
			// Pops one int index from the int stack.
			int index = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			// The friend's note is only pushed when slotState is 2 and the index is below friendCount.
			// Otherwise an empty string is pushed, so exactly one string is always pushed.
			if (2 == client.slotState * 2032149745 && index < 1610564335 * client.friendCount) {
				frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = client.friends[index].note;
			} else {
				frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "";
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "amj.xc(" + ')');
		}
	}

	/**
	 * Get the kinds
	 *
	 * @param dummy dummy
	 * @return the state kind []
	 */
	public static StateKind[] getKinds(int dummy) {
		try {
			// Each call builds a new array, so callers may change it without affecting later
			// calls.
			return new StateKind[] {StateKind.KIND_TWO, StateKind.KIND_THREE, StateKind.KIND_MINUS_TWO, StateKind.KIND_TWENTY, StateKind.KIND_MINUS_THREE, StateKind.KIND_TWENTY_ONE};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "amj.t(" + ')');
		}
	}

	/**
	 * Remove from list
	 *
	 * @param t   Listener
	 * @param dummy dummy
	 */
	static void removeFromList(Listener t, byte dummy) {
		try {
			// Nothing is done while Flags2.enabled is set, including the unlink and the
			// delayTicks change.
			if (Flags2.enabled) {
				return;
			} else {
				t.capacity((byte)-44);
				Flags2.delayTicks -= 34506715;
				if (!t.active && !"".equals(t.group)) {
					// Inactive listeners are found through entryCache by a key derived from
					// t.deadline. The loop walks matching nodes until one has the listener's group
					// as its label.
					long key = 6989502866259166801L * t.deadline;
					LinkedCache entry;
					for (entry = (LinkedCache) Flags2.entryCache.findWithRetry(key); null != entry && !entry.label.equals(t.group); entry = (LinkedCache) Flags2.entryCache.takeNode((byte)85)) {
					}
					if (entry != null) {
						if (entry.requestNode(t, (byte)-7)) {
							// The entry is re-inserted in sorted order only when requestNode
							// reports true.
							Channel.insertSorted(entry, 1647828738);
						}
						return;
					}
				} else {
					LinkedCache entry;
					// Active listeners, and those whose group is the empty string, are found by
					// scanning every group with a matching label for the listener itself, comparing
					// by identity.
					for (entry = (LinkedCache) Flags2.groupList.headFor(436444073); entry != null; entry = (LinkedCache) Flags2.groupList.nextFor(538205619)) {
						if (entry.label.equals(t.group)) {
							Listener node;
							for (node = (Listener) entry.nodes.headFor(436444073); node != null; node = (Listener) entry.nodes.nextFor(329547681)) {
								if (node == t) {
									if (entry.requestNode(t, (byte)-41)) {
										Channel.insertSorted(entry, 730696134);
									}
									return;
								}
							}
						}
					}
				}
				return;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "amj.k(" + ')');
		}
	}

}
