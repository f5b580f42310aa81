/*
 * Serves one request's bytes straight from an Archive. The data getters read a single file on each
 * call, the stream and buffer getters return null, and most status queries return fixed answers.
 * The only changing state is state, which complete, finish, markComplete and finalizeRequest
 * share: whichever runs first on a FAST request moves it to DEFAULT and notifies the listener.
 * Index is held encoded, and every getter decodes it with the same constant. createTask and
 * newTask each wrap loader in a fresh ActionOp attached to this request.
 */
package unnamed;

public class ResourceRequest implements ResourceHandle {

	/**
	 * Encoded once in the constructor; getIndex, getId, getKey, getNumber, the data getters and
	 * the completion callbacks all decode it with the same constant.
	 */
	int index;
	Archive network;
	RenderMode2 state;
	/**
	 * Handed to every ActionOp that createTask or newTask builds.
	 */
	SoundDriverBase loader;
	/**
	 * May be null; completion then changes state without notifying anyone.
	 */
	PacketListener listener;

	@Override
	public boolean isCancelled() {
		return false;
	}

	/**
	 * No stream is ever offered; the bytes can only be reached through getData and its variants.
	 */
	@Override
	public ByteStream getStream(int i, int s) {
		try {
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tr.j(" + ')');
		}
	}

	@Override
	public void setActive(boolean flag, int i) {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tr.r(" + ')');
		}
	}

	@Override
	public RenderMode2 getState(int i) {
		try {
			return state;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tr.g(" + ')');
		}
	}

	/**
	 * Always true; no loading step stands between construction and getData.
	 */
	@Override
	public boolean isReady(int i) {
		try {
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tr.o(" + ')');
		}
	}

	/**
	 * The state is OFF only while fields are being set; a finished constructor always leaves
	 * the request FAST (waiting; DEFAULT once done, as CachedArchive's states run).
	 */
	public ResourceRequest(Archive filestore, int index, SoundDriverBase driver, PacketListener listener) {
		try {
			state = RenderMode2.OFF;
			this.network = filestore;
			this.index = -1107590987 * index;
			loader = driver;
			this.listener = listener;
			state = RenderMode2.FAST;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tr.<init>(" + ')');
		}
	}

	/**
	 * Fixed at 0, as are getSize, getLength, getPosition and getOffset.
	 */
	@Override
	public int getProgress(int i) {
		try {
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tr.a(" + ')');
		}
	}

	/**
	 * soundId and defaultSoundId return the same MODE_ONE.
	 */
	@Override
	public SoundId getSoundId(int i) {
		try {
			return SoundId.MODE_ONE;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tr.i(" + ')');
		}
	}

	@Override
	public int getIndex(int i) {
		try {
			return 1967222173 * index;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tr.l(" + ')');
		}
	}

	/**
	 * An s of 0 selects this request's own file, and any other value is used as the file id. With
	 * index 12, s 0 reads file 12 and s 5 reads file 5. File 0 is reachable through s only when
	 * index is 0. The second argument is not read.
	 */
	@Override
	public byte[] getData(int s, int ignored) {
		try {
			int fileId;
			if (0 == s) {
				fileId = index * 1967222173;
			} else {
				fileId = s;
			}
			return network.getSingleFile(fileId, 831830574);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tr.h(" + ')');
		}
	}

	@Override
	public boolean isLocal() {
		return true;
	}

	@Override
	public boolean isFailed(int i) {
		return false;
	}

	@Override
	public boolean hasChanged(int i, int ignored) {
		try {
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tr.f(" + ')');
		}
	}

	@Override
	public boolean isQueued(int i) {
		try {
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tr.w(" + ')');
		}
	}

	/**
	 * Same file selection as getData without exception wrapping; loadData and fetchData repeat it.
	 */
	@Override
	public byte[] readData(int s) {
		int fileId;
		if (0 == s) {
			fileId = index * 1967222173;
		} else {
			fileId = s;
		}
		return network.getSingleFile(fileId, -1049713625);
	}

	@Override
	public boolean isStreaming(int i) {
		return false;
	}

	@Override
	public boolean isLoading(int i) {
		try {
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tr.q(" + ')');
		}
	}

	@Override
	public void complete() {
		// Only a FAST (waiting) request completes; later calls find DEFAULT and do nothing, so the listener
		// hears at most once.
		if (RenderMode2.FAST == state) {
			prepareCompletion(-544281174);
			// State changes before the listener runs, so a listener that calls back into any
			// completion method finds DEFAULT and returns at once.
			state = RenderMode2.DEFAULT;
			if (null != listener) {
				// The listener gets this request, 0, the decoded index and true; only the trailing
				// byte differs between the four completion methods.
				listener.onRequestComplete(this, 0, 1967222173 * index, true, (byte) 31);
			}
		}
	}

	@Override
	public int getId() {
		return 1967222173 * index;
	}

	/**
	 * Same completion path as complete.
	 */
	@Override
	public void finish() {
		if (RenderMode2.FAST == state) {
			prepareCompletion(-1896009115);
			state = RenderMode2.DEFAULT;
			if (null != listener) {
				listener.onRequestComplete(this, 0, 1967222173 * index, true, (byte) 5);
			}
		}
	}

	@Override
	public ByteStream getBuffer(int i) {
		return null;
	}

	@Override
	public RenderMode2 currentState() {
		return state;
	}

	/**
	 * Same completion path as complete, with exception wrapping.
	 */
	@Override
	public void markComplete(int i) {
		try {
			if (RenderMode2.FAST == state) {
				prepareCompletion(-2074743589);
				state = RenderMode2.DEFAULT;
				if (null != listener) {
					listener.onRequestComplete(this, 0, 1967222173 * index, true, (byte) 67);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tr.t(" + ')');
		}
	}

	@Override
	public RenderMode2 pendingState() {
		return state;
	}

	@Override
	public boolean isPending(int i) {
		return false;
	}

	@Override
	public ByteStream takeStream(int i) {
		return null;
	}

	@Override
	public byte[] loadData(int s) {
		int fileId;
		if (0 == s) {
			fileId = index * 1967222173;
		} else {
			fileId = s;
		}

		return network.getSingleFile(fileId, 1844338010);
	}

	@Override
	public byte[] fetchData(int s) {
		int fileId;
		if (0 == s) {
			fileId = index * 1967222173;
		} else {
			fileId = s;
		}

		return network.getSingleFile(fileId, 1758017938);
	}

	@Override
	public int getSize() {
		return 0;
	}

	@Override
	public SoundId soundId() {
		return SoundId.MODE_ONE;
	}

	@Override
	public SoundId defaultSoundId() {
		return SoundId.MODE_ONE;
	}

	/**
	 * Has no effect; every completion path calls it just before switching state.
	 */
	void prepareCompletion(int i) {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tr.v(" + ')');
		}
	}

	@Override
	public int getKey() {
		return 1967222173 * index;
	}

	/**
	 * Writes nothing to the stream; append below is likewise empty.
	 */
	@Override
	public void write(ByteStream stream, short s) {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tr.x(" + ')');
		}
	}

	@Override
	public void append(ByteStream stream) {
	}

	@Override
	public ByteStream getOutput(int i) {
		return null;
	}

	@Override
	public void finalizeRequest() {
		if (RenderMode2.FAST == state) {
			prepareCompletion(-588864807);
			state = RenderMode2.DEFAULT;
			if (null != listener) {
				listener.onRequestComplete(this, 0, 1967222173 * index, true, (byte) 46);
			}
		}
	}

	/**
	 * Each call makes a new ActionOp rather than reusing one; newTask does the same without
	 * wrapping.
	 */
	@Override
	public ActionOp createTask(int i) {
		try {
			ActionOp task = new ActionOp(loader);
			task.attach(this, -1870975158);
			return task;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tr.b(" + ')');
		}
	}

	@Override
	public ByteStream getInput(int i) {
		return null;
	}

	@Override
	public int getNumber() {
		return 1967222173 * index;
	}

	@Override
	public int getOffset(short i) {
		try {
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tr.c(" + ')');
		}
	}

	@Override
	public ActionOp newTask() {
		ActionOp task = new ActionOp(loader);
		task.attach(this, 573514551);
		return task;
	}

	@Override
	public boolean isOpen() {
		return false;
	}

	@Override
	public boolean isClosed() {
		return false;
	}

	@Override
	public boolean isAborted() {
		return false;
	}

	@Override
	public int getLength() {
		return 0;
	}

	@Override
	public int getPosition() {
		return 0;
	}

	@Override
	public void setEnabled(boolean flag) {
	}

	@Override
	public RenderMode2 stateSnapshot() {
		return state;
	}

	@Override
	public boolean isBusy() {
		return false;
	}

	static final void pushActorIndex(ScriptState3 state, int i) {
		try {
			NodeCursor block;
			if (state.usePrimary) {
				block = state.primary;
			} else {
				block = state.secondary;
			}
			Actor actor = block.node;
			// Stores the decoded rotationX of the selected cursor's node onto the int stack.
			state.intStack[((state.intSp -= 1276300559) * 1459453457 - 1)] = actor.rotationX * 265806239;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tr.py(" + ')');
		}
	}

	static final void dispatchComponentOp(ScriptState3 state, byte i) {
		try {
			NodeCursor block;
			if (state.usePrimary) {
				block = state.primary;
			} else {
				block = state.secondary;
			}
			// Hands the selected cursor's node and table to FutureBytesLoader.decodeSettings.
			FutureBytesLoader.decodeSettings(block.node, block.table, state, 298272694);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tr.iz(" + ')');
		}
	}

	/**
	 * Compares id with each mode's decoded code in the fixed order modeOne, modeZero, then modeTwo
	 * to modeSix, and returns the first match. An id that matches none returns null, so callers
	 * must check for it.
	 */
	public static ChannelMode lookupType(int id, int i) {
		try {
			if (id == ChannelMode.modeOne.code * -1508932895) {
				return ChannelMode.modeOne;
			}
			if ((-1508932895 * ChannelMode.modeZero.code == id)) {
				return ChannelMode.modeZero;
			}
			if (ChannelMode.modeTwo.code * -1508932895 == id) {
				return ChannelMode.modeTwo;
			}
			if (id == -1508932895 * ChannelMode.modeThree.code) {
				return ChannelMode.modeThree;
			}
			if (ChannelMode.modeFour.code * -1508932895 == id) {
				return ChannelMode.modeFour;
			}
			if (id == -1508932895 * ChannelMode.modeFive.code) {
				return ChannelMode.modeFive;
			}
			if (id == -1508932895 * ChannelMode.modeSix.code) {
				return ChannelMode.modeSix;
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "tr.t(" + ')');
		}
	}

}
