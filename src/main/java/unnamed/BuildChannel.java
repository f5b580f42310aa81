/*
 * Defines five named channel constants, each holding a name and an id stored multiplied by a
 * constant, and byId, which multiplies back before comparing. Unrelated static helpers share the
 * class: a descriptor-to-Class mapper, a fixed ordering of Caches constants, script handlers
 * working on a ScriptState3's int and object stacks, and two senders keyed through
 * Effects.getCachedAmp. Most methods rethrow any RuntimeException through
 * ErrorWrapper.wrapException with a short tag.
 */
package unnamed;

public class BuildChannel {

	public static final BuildChannel LIVE = new BuildChannel("LIVE", 0);
	public static final BuildChannel WIP;
	public static final BuildChannel RC;
	/**
	 * Holds the constructor argument times a constant, so compare it only through the paired
	 * multiplication as byId does.
	 */
	public final int id;
	
	static final BuildChannel INTBETA;
	public final String name;

	public static final BuildChannel BUILDLIVE = new BuildChannel("BUILDLIVE", 3);
	public static RequestWorker listener;

	static {
		RC = new BuildChannel("RC", 1);
		WIP = new BuildChannel("WIP", 2);
		INTBETA = new BuildChannel("INTBETA", 4);
	}

	/**
	 * Scans the array from PlaySoundTask.getModeValues, not values() below, and returns null when
	 * no channel matches, so callers must handle an unknown id.
	 */
	public static BuildChannel byId(int id) {
		BuildChannel[] channels = PlaySoundTask.getModeValues(963555676);
		for(int i = 0; i < channels.length; ++i) {
			BuildChannel channel = channels[i];
			if (id == channel.id * -802501999) {
				return channel;
			}
		}
		return null;
	}

	static BuildChannel[] values() {
		return new BuildChannel[] { BUILDLIVE, WIP, RC, LIVE, INTBETA };
	}

	BuildChannel(String name, int id) {
		try {
			this.name = name;
			this.id = id * -1925040527; 
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wq.<init>(" + ')');
		}
	}
	/**
	 * Example: "I" yields int.class and "java.lang.String" goes to Class.forName. Only the word
	 * "void" yields void.class, and a null name fails in equals with a NullPointerException that
	 * gets wrapped.
	 */
	static Class primitiveOrLoadClass(String name, byte synthetic) throws ClassNotFoundException {
		try {
			if (name.equals("B")) {
				return Byte.TYPE;
			} else if (name.equals("I")) {
				return Integer.TYPE;
			} else if (name.equals("S")) {
				return Short.TYPE;
			} else if (name.equals("J")) {
				return Long.TYPE;
			} else if (name.equals("Z")) {
				return Boolean.TYPE;
			} else if (name.equals("F")) {
				return Float.TYPE;
			} else if (name.equals("D")) {
				return Double.TYPE;
			} else if (name.equals("C")) {
				return Character.TYPE;
			} else {
				return (Class) (name.equals("void") ? Void.TYPE : Class.forName(name));
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wq.v(" + ')');
		}
	}

	/**
	 * KIND_0 through KIND_30 each appear exactly once, 31 entries in a fixed non-numeric order, in
	 * a new array per call.
	 */
	static Caches[] getStats(int i) {
		try {
			return new Caches[] { Caches.KIND_2, Caches.KIND_28, Caches.KIND_7, Caches.KIND_27, Caches.KIND_9, Caches.KIND_25,
					Caches.KIND_26, Caches.KIND_12, Caches.KIND_29, Caches.KIND_11, Caches.KIND_14, Caches.KIND_0, Caches.KIND_15,
					Caches.KIND_30, Caches.KIND_13, Caches.KIND_16, Caches.KIND_19, Caches.KIND_8, Caches.KIND_1, Caches.KIND_18,
					Caches.KIND_20, Caches.KIND_4, Caches.KIND_21, Caches.KIND_17, Caches.KIND_23, Caches.KIND_6, Caches.KIND_22,
					Caches.KIND_10, Caches.KIND_24, Caches.KIND_5, Caches.KIND_3 };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wq.t(" + ')');
		}
	}

	/**
	 * The pointer moves before the write and the value lands one below the new top, which pushes
	 * it. The cast throws unless state.watcher is an NpcEntity.
	 */
	static final void pushChannelCount(ScriptState3 state, int synthetic) {
		try {
			NpcEntity entity = (NpcEntity) state.watcher;
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -1179607465 * entity.footprint;

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wq.auf(" + ')');
		}
	}

	/**
	 * Java computes the object-stack slot before the int pop on the right-hand side. The popped
	 * int is scaled by 60000 as a long, so 40000 gives 2,400,000,000 without int overflow.
	 */
	static final void pushUtcTime(ScriptState3 state, byte synthetic) {
		try {
			state.objStack[(state.objSp += 815084649) * -15492135 - 1] = ModelLoader2.formatDate(state.intStack[(state.intSp -= -1276300559) * 1459453457] * 60000L, TypeKind.sharedPool.getOrdinalFor(-1108705786),
					true, -1757422781) + " UTC";
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wq.acw(" + ')');
		}
	}

	static final void pushIsActiveCheck(ScriptState3 state, byte synthetic) {
		try {
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = client.interactingPlayerIndex * -626290983 == state.watcher.getHitSound(-1031592283) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wq.auj(" + ')');
		}
	}

	static final void dispatchWidget(ScriptState3 state, int synthetic) {
		try {
			NodeCursor block = state.usePrimary ? state.primary : state.secondary;
			ByteArrayDecoder.updateFlag(block.node, block.table, state, 1114357583);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wq.ct(" + ')');
		}
	}

	public static void sendSimple(int type, byte kind) {
		try {
			Effects.getCachedAmp(8, type).send(-1473396917); 
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wq.f(" + ')');
		}
	}

	/**
	 * Type fills the low 32 bits and value the high 32: type 5, value 2 gives 8589934597. Type
	 * must be non-negative, because a negative int sign-extends across the upper half when
	 * widened.
	 */
	public static void sendWithValue(int type, int value, int extra) {
		try {
			Effects.getCachedAmp(20, (long) type | (long) value << 32).send(-1473396917); 
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wq.aj(" + ')');
		}
	}
}
