/*
 * Abstract base that holds four node lists in two pairs: mainQueue with primaryQueue, whose
 * combined size countQueued caps at 100, and secondaryQueue with tertiaryQueue, whose combined
 * size pendingCount caps at 20. The enqueue methods build a ByteBufferAccess from a split 64-bit
 * key and append it to mainQueue or secondaryQueue, depending on the primary flag. Each enqueue
 * checks its pair's cap before appending. Subclasses supply the transport hooks through the
 * abstract methods. Static helpers at the end read and write script frame stacks and format a
 * timestamp.
 */
package unnamed;

import java.util.Calendar;

public abstract class MessageBuffer {

	/**
	 * The tests in this class use the literals 100 and 20 directly; they equal LOW_THRESHOLD_HIGH
	 * and LOW_THRESHOLD, so changing a constant alone changes no behaviour.
	 */
	static final int LOW_THRESHOLD_HIGH = 100;
	int pending;
	static final int LOW_THRESHOLD = 20;
	static final int CAPACITY = 512;
	public volatile int version;
	static final int SLOT_COUNT = 5;
	long lastTime;
	NodeLinkedList primaryQueue;
	NodeLinkedList secondaryQueue;
	NodeLinkedList tertiaryQueue;
	public volatile int cursor;
	static final int MAX_SLOTS = 5;
	ByteStream slots;
	byte mode;
	static final int RETRY_LIMIT = 3;
	public volatile int counter;
	ByteStream pendingSlots;
	public volatile int tick;
	NodeLinkedList mainQueue;
	ByteBufferAccess head;
	int offset;
	ByteStream reserve;

	public boolean isBusy() {
		// Returns true once the main pair holds 100 or more nodes, so it means "full".
		// isOverloaded, hasCapacity and isReady make the same test.
		return countQueued(2008197302) >= 100;
	}

	public boolean isOverloaded() {
		return countQueued(1813349205) >= 100;
	}

	/** isLow (nn.b) under the name InputControl.sendPacket calls, MessageDispatch.sendPosition's twin. */
	public boolean getLimit(byte guard) { return isLow(guard); }

	public boolean isLow(byte unused) {
		try {
			// True at 20 or more pending nodes, the same cap that stops non-primary enqueues.
			return pendingCount((byte) -56) >= 20;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nn.b(" + ')');
		}
	}

	public int countQueued(int unused) {
		try {
			// Counts the primary pair, which is the pair that primary enqueues are checked
			// against.
			return mainQueue.size((short) 8278) + primaryQueue.size((short) -18888);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nn.v(" + ')');
		}
	}

	int totalPending() {
		// Same sum as pendingCount, without the error wrapping; backlog and totalCount repeat it.
		return secondaryQueue.size((short) -6228) + tertiaryQueue.size((short) 15653);
	}

	ByteBufferAccess enqueueTimed(int high, int low, byte offset, boolean primary, int timeout) {
		try {
			// Adding the int low sign-extends it, so a negative low borrows from the high half.
			// For example, high 1 and low 5 give 4294967301, but high 1 and low -1 give
			// 4294967295.
			long key = low + ((long) high << 32);
			ByteBufferAccess item = new ByteBufferAccess();
			// The combined key is stored multiplied by a fixed constant, not as the raw sum.
			item.key = key * 7430807056575641761L;
			item.offset = offset;
			item.ready = primary;
			// The cap is checked before appending, so a failed enqueue leaves both queues
			// unchanged and the caller gets a RuntimeException. In this method the exception is
			// wrapped; the other enqueue variants throw it bare.
			if (primary) {
				if (countQueued(1919781824) >= 100)
					throw new RuntimeException();
				mainQueue.appendNode(item, -2042303391);
			} else {
				if (pendingCount((byte) 20) >= 20)
					throw new RuntimeException();
				secondaryQueue.appendNode(item, -2087023457);
			}
			return item;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nn.t(" + ')');
		}
	}

	abstract void adjustWindow(int first, int second);

	public abstract boolean tryAccept(short value);

	/**
	 * Same steps as enqueueTimed, minus the unused timeout and the error wrapping. enqueueKeyed,
	 * enqueueSlot and enqueueTail are identical copies.
	 */
	ByteBufferAccess enqueueEntry(int high, int low, byte offset, boolean primary) {
		long key = low + ((long) high << 32);
		ByteBufferAccess item = new ByteBufferAccess();
		item.key = key * 7430807056575641761L;
		item.offset = offset;
		item.ready = primary;
		if (primary) {
			if (countQueued(1716885986) >= 100)
				throw new RuntimeException();
			mainQueue.appendNode(item, -1340803231);
		} else {
			if (pendingCount((byte) -117) >= 20)
				throw new RuntimeException();
			secondaryQueue.appendNode(item, -2095827072);
		}
		return item;
	}

	/** setActive under the name that PixelBlend's first-commit line calls it by. */
	public void setEnabled(boolean active, byte flag) {
		this.setActive(active, flag);
	}

	public abstract void setActive(boolean active, byte flag);

	public abstract void setLimit(int limit);

	public abstract void setPriority(int priority);

	public abstract void setMode(byte mode);

	/** setMode under the name that AbstractOverlayRenderer's first-commit lines call. */
	public void disconnect(byte mode) {
		this.setMode(mode);
	}

	public abstract void putEntry(Object entry, boolean flag, int index);

	ByteBufferAccess enqueueKeyed(int high, int low, byte offset, boolean primary) {
		long key = low + ((long) high << 32);
		ByteBufferAccess item = new ByteBufferAccess();
		item.key = key * 7430807056575641761L;
		item.offset = offset;
		item.ready = primary;
		if (primary) {
			if (countQueued(2006357142) >= 100)
				throw new RuntimeException();
			mainQueue.appendNode(item, -1337880835);
		} else {
			if (pendingCount((byte) -37) >= 20)
				throw new RuntimeException();
			secondaryQueue.appendNode(item, -1687522749);
		}
		return item;
	}

	int pendingCount(byte unused) {
		try {
			return secondaryQueue.size((short) 18091) + tertiaryQueue.size((short) -21109);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nn.o(" + ')');
		}
	}

	abstract void updateSlot(int slot, int value, byte flag);

	public boolean canAcceptLow() {
		// Despite the name, returns true when the pending pair is full, as does canAcceptHigh.
		return pendingCount((byte) -67) >= 20;
	}

	public boolean canAcceptHigh() {
		return pendingCount((byte) -51) >= 20;
	}

	ByteBufferAccess enqueueSlot(int high, int low, byte offset, boolean primary) {
		long key = low + ((long) high << 32);
		ByteBufferAccess item = new ByteBufferAccess();
		item.key = key * 7430807056575641761L;
		item.offset = offset;
		item.ready = primary;
		if (primary) {
			if (countQueued(2066217242) >= 100)
				throw new RuntimeException();
			mainQueue.appendNode(item, -1933117028);
		} else {
			if (pendingCount((byte) -45) >= 20)
				throw new RuntimeException();
			secondaryQueue.appendNode(item, -1324543471);
		}
		return item;
	}

	public boolean hasCapacity() {
		return countQueued(1691341195) >= 100;
	}

	/**
	 * All four lists are created here, so the counting methods can rely on them being non-null.
	 * head starts empty and offset starts at zero.
	 */
	MessageBuffer() {
		try {
			mainQueue = new NodeLinkedList();
			primaryQueue = new NodeLinkedList();
			secondaryQueue = new NodeLinkedList();
			tertiaryQueue = new NodeLinkedList();
			// slots gets capacity 6, while reserve and pendingSlots get 5.
			slots = new ByteStream(6);
			mode = 0;
			cursor = 0;
			counter = 0;
			version = 246439039;
			tick = -977239837;
			reserve = new ByteStream(5);
			pendingSlots = new ByteStream(5);
			offset = 0;
			head = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nn.<init>(" + ')');
		}
	}

	int backlog() {
		return secondaryQueue.size((short) -19464) + tertiaryQueue.size((short) 19134);
	}

	int totalCount() {
		return secondaryQueue.size((short) 377) + tertiaryQueue.size((short) -4901);
	}

	ByteBufferAccess enqueueTail(int high, int low, byte offset, boolean primary) {
		long key = low + ((long) high << 32);
		ByteBufferAccess item = new ByteBufferAccess();
		item.key = key * 7430807056575641761L;
		item.offset = offset;
		item.ready = primary;
		if (primary) {
			if (countQueued(1925418642) >= 100)
				throw new RuntimeException();
			mainQueue.appendNode(item, -2123261160);
		} else {
			if (pendingCount((byte) -116) >= 20)
				throw new RuntimeException();
			secondaryQueue.appendNode(item, -2002412323);
		}
		return item;
	}

	/**
	 * Same sum as countQueued; tailCount repeats it too.
	 */
	public int headCount() {
		return mainQueue.size((short) -18463) + primaryQueue.size((short) -7328);
	}

	public int tailCount() {
		return mainQueue.size((short) 21279) + primaryQueue.size((short) -17262);
	}

	abstract void adjustSlot(int slot, int amount);

	public boolean isReady(byte unused) {
		try {
			return countQueued(1551437984) >= 100;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nn.g(" + ')');
		}
	}

	public abstract boolean isOpen();

	public abstract boolean isClosed();

	public abstract void insertItem(Object item, boolean front);

	public abstract void insertLast(Object item, boolean flag);

	public abstract void setPaused(boolean paused);

	public abstract void setLocked(boolean locked);

	public abstract void flushQueue();

	public abstract void drain();

	public abstract void resetQueue();

	public abstract void closeQueue();

	public abstract void resumeQueue();

	static final void pushTertiaryValue(ScriptState3 frame, int unused) {
		try {
			// Reads an entity index from the int stack, resolves it to an Actor, then writes that
			// actor's scaled y field back as the result.
			int entityIndex = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			Actor actor = ScriptOps3.lookupEntry(entityIndex, -1877432418);
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = actor.y * -1302971485;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nn.rg(" + ')');
		}
	}

	static final void pushBuildTime(ScriptState3 frame, int unused) {
		try {
			// Pushes whatever value UrlResource.runBenchmark returns; nothing is read from the
			// stack first.
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = UrlResource.runBenchmark(-1799160618);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nn.ws(" + ')');
		}
	}

	static final void pushObjectOption(ScriptState3 frame, int unused) {
		try {
			frame.intSp -= 1742366178;
			// Two ints are read from the frame: an object id, then a 1-based action index.
			int objectId = frame.intStack[1459453457 * frame.intSp];
			int actionIndex = frame.intStack[1 + 1459453457 * frame.intSp];
			ObjectDefinition6 definition = CollisionCache.objectLoader.loadDefinition(objectId, -595412360);
			// Only indices 1 to 5 are accepted, so index 1 reads options[0]. An out-of-range index
			// or an absent option pushes an empty string rather than null.
			if (actionIndex >= 1 && actionIndex <= 5 && null != definition.options[actionIndex - 1])
				frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = definition.options[actionIndex - 1];
			else
				frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "";
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nn.act(" + ')');
		}
	}

	static String formatTimestamp(long time, int unused1, boolean local, int unused2) {
		try {
			Calendar calendar;
			// The local flag selects which shared calendar is set to the time and then read:
			// gmtCalendar through SceneObjectDefinition, or calendar through CacheIndex2.
			if (local) {
				SceneObjectDefinition.setCurrentTime(time);
				calendar = CalendarHolder.gmtCalendar;
			} else {
				CacheIndex2.setClockTime(time);
				calendar = CalendarHolder.calendar;
			}
			// Calendar fields 5, 2, 1, 11 and 12 are day of month, zero-based month (hence the
			// +1), year, 24-hour hour and minute.
			int dayOfMonth = calendar.get(5);
			int monthOfYear = 1 + calendar.get(2);
			int year = calendar.get(1);
			int hourOfDay = calendar.get(11);
			int minuteOfHour = calendar.get(12);
			// Each part is padded to two digits by writing value/10 and then value%10, and the
			// year is cut to its last two digits. A day of 7 becomes "07", and a year ending in 05
			// becomes "05", giving the shape dd/MM/yy HH:mm.
			return Integer.toString(dayOfMonth / 10) + Integer.toString(dayOfMonth % 10) + "/"
					+ Integer.toString(monthOfYear / 10) + Integer.toString(monthOfYear % 10) + "/"
					+ Integer.toString(year % 100 / 10) + Integer.toString(year % 10) + " "
					+ Integer.toString(hourOfDay / 10) + Integer.toString(hourOfDay % 10) + ":"
					+ Integer.toString(minuteOfHour / 10) + Integer.toString(minuteOfHour % 10);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nn.g(" + ')');
		}
	}

	static final void pushSelectedString(ScriptState3 frame, int unused) {
		try {
			frame.objSp -= 1630169298;
			// Two strings are read from the object stack as the candidates.
			String first = (String) frame.objStack[-15492135 * frame.objSp];
			String second = (String) frame.objStack[-15492135 * frame.objSp + 1];
			// An int flag of exactly 1 selects the first string; any other value selects the
			// second.
			if (frame.intStack[(frame.intSp -= -1276300559) * 1459453457] == 1)
				frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = first;
			else
				frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = second;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nn.abd(" + ')');
		}
	}

}
