/*
 * A camera task reads five ints from a stream when built, and each lifecycle hook (setMode, reset,
 * execute, finish) uses them in the same way. It places the camera from baseY, targetY and plane,
 * focuses it from targetX and baseX, then raises client.cameraUpdated. Static helpers close an
 * open-interface node together with its child nodes, and run small script operations on a
 * ScriptState3.
 */
package unnamed;

public class ReconnectTask extends BaseTask {

	final int baseX;
	final int plane;
	final int targetX;
	final int baseY;
	final int targetY;
	public static Sprite fontCache;
	public static int pendingCount;

	/**
	 * Fields are read in the fixed order baseY, plane, targetY, targetX, baseX, so reordering
	 * these lines would misread the stream; any runtime failure is rethrown through ErrorWrapper.
	 */
	ReconnectTask(ByteStream stream) {
		super(stream);
		try {
			baseY = stream.readInt(-1889040551) * 792551769;
			plane = stream.readInt(-1889040551) * -1431453851;
			targetY = stream.readInt(-1889040551) * 1043876119;
			targetX = stream.readInt(-1889040551) * 1849464105;
			baseX = stream.readInt(-1889040551) * 60832449;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "abx.<init>(" + ')');
		}
	}

	@Override
	public void setMode(byte ignored) {
		try {
			// The camera is placed first and then focused, with the two 100 arguments fixed; the
			// same pair of calls is repeated in every hook.
			SceneRenderer.positionCamera(this.baseY * -174926103, targetY * 680099495, -838051219 * plane, 100, 100,
					false, (byte) 2);
			WidgetRenderer2.focusCamera(targetX * -1907304679, -812690111 * baseX, 0, 1877918647);
			client.cameraUpdated = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "abx.b(" + ')');
		}
	}

	@Override
	public void reset() {
		SceneRenderer.positionCamera(baseY * -174926103, targetY * 680099495, -838051219 * plane, 100, 100, false,
				(byte) 2);
		WidgetRenderer2.focusCamera(targetX * -1907304679, -812690111 * baseX, 0, 1594547895);
		client.cameraUpdated = true;
	}

	@Override
	public void execute() {
		SceneRenderer.positionCamera(baseY * -174926103, targetY * 680099495, -838051219 * plane, 100, 100, false,
				(byte) 2);
		WidgetRenderer2.focusCamera(targetX * -1907304679, -812690111 * baseX, 0, 2084788161);
		client.cameraUpdated = true;
	}

	@Override
	public void finish() {
		SceneRenderer.positionCamera(baseY * -174926103, targetY * 680099495, -838051219 * plane, 100, 100, false,
				(byte) 2);
		WidgetRenderer2.focusCamera(targetX * -1907304679, -812690111 * baseX, 0, 2064741592);
		client.cameraUpdated = true;
	}

	/** clearLinkedNodes under the name that the logout resets in LoginManager call. */
	public static void closeInterface(LinkedNode2 node, boolean clearChannelFlag, boolean suppressMessage, int unused) {
		clearLinkedNodes(node, clearChannelFlag, suppressMessage, unused);
	}

	/**
	 * Closes one node, then walks client.openInterfaces and recursively closes every node that
	 * belongs to the closed node's group.
	 */
	public static final void clearLinkedNodes(LinkedNode2 node, boolean clearChannelFlag, boolean suppressMessage,
			int unused) {
		try {
			// Both groupId and packedId are read before the unlink, because the rest of the method
			// needs them.
			int groupId = -1207761511 * node.width;
			int packedId = (int) (4326936679595120303L * node.hashKey);
			// The node is unlinked early, so the walk below does not find it again.
			node.unlink((byte) -33);
			if (clearChannelFlag) {
				GraphicsBackend.clearChannel(groupId, (byte) 9);
			}
			Cache.clearGroup(groupId, -1511818771);
			Actor actor = BitUtil.getActor(packedId, -2054160424);
			if (actor != null) {
				Dispatcher2.markDirty(actor, (byte) -47);
			}
			Timer.reset(-1910243959);
			// No notification is sent when the caller suppresses it or when rootInterface resolves
			// to -1, meaning there is no root.
			if (!suppressMessage && client.rootInterface * -1757403577 != -1) {
				Messages.notifyEntity(client.rootInterface * -1757403577, 1, (short) -12261);
			}
			NodeIterator iterator = new NodeIterator(client.openInterfaces);
			for (LinkedNode2 child = (LinkedNode2) iterator.firstNode((byte) 9); null != child; child = (LinkedNode2) iterator
					.next()) {
				// a node unlinked by the recursive call invalidates the iteration, so start over
				if (!child.isLinked((byte) 58)) {
					child = (LinkedNode2) iterator.firstNode((byte) 9);
					if (child == null) {
						break;
					}
				}
				// A child matches when its height resolves to 3 and the upper 16 bits of its key
				// equal groupId. For example, a key value of 0x00050002 shifted right by 16 gives
				// 5, which matches group 5. Nested closes always clear the channel.
				if (-72102119 * child.height == 3 && (int) (child.hashKey * 4326936679595120303L) >>> 16 == groupId) {
					clearLinkedNodes(child, true, suppressMessage, -892089678);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "abx.lv(" + ')');
		}
	}

	/** clearLinkedNodes (abx.lv) under the name that CacheHolder's first-commit lines call. */
	public static void closeSubInterface(LinkedNode2 node, boolean clearChannelFlag, boolean suppressMessage,
			int unused) {
		clearLinkedNodes(node, clearChannelFlag, suppressMessage, unused);
	}

	/**
	 * Runs the node of primary or of secondary, chosen by usePrimary.
	 */
	static final void runScript(ScriptState3 scriptState, int unused) {
		try {
			BitUtil.runOperation((scriptState.usePrimary ? scriptState.primary : scriptState.secondary).node,
					scriptState, (byte) -14);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "abx.kk(" + ')');
		}
	}

	static final void pushSettingFlag(ScriptState3 scriptState, int unused) {
		try {
			// Stores 1 only when viewSettings returns exactly 1, otherwise 0, in the slot just
			// below the updated int stack pointer.
			scriptState.intStack[(scriptState.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.viewSettings
					.getValue(1748742388) == 1 ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "abx.aos(" + ')');
		}
	}

	/**
	 * Only the actor's target is cleared; flags and scriptState are not read.
	 */
	static final void clearTarget(Actor actor, Flags flags, ScriptState3 scriptState, byte unused) {
		try {
			actor.target = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "abx.jw(" + ')');
		}
	}

}
