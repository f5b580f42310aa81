/*
 * Holds an array of Actor children plus a copy made on demand, and finds a child by a packed id
 * whose high 16 bits name the group and whose low 16 bits index the array. Once copyChildren has
 * made the copy, getChildren, currentChildren and getHandle return the copy instead of the
 * original, so later reads see writes made to it while children stays as it was. The static
 * methods are script operations: most push one int onto a ScriptState3's int stack, and one hands
 * the state's current cursor to a parser.
 */
package unnamed;

public class Flags {

	public Actor[] children;

	Actor[] childrenCopy;

	public boolean dynamic;


	// The high 16 bits of an id must match the group of the first child.
	public Actor getChild(int id, int i) {
		try {
			// Example: if the first child's group is 5, id 0x50003 passes and returns children[3],
			// while 0x60003 throws. The first child's id is read through the same multiplier in
			// every lookup. An empty array or a low part past the end throws an index exception,
			// which is wrapped here and propagates unwrapped from the twins below.
			if (id >>> 16 != children[0].id * -1301034373 >>> 16) {
				throw new IllegalArgumentException();
			}
			return children[id & 65535];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fh.g(" + ')');
		}
	}

	/** getChild (fh.g) under the name that BitUtil's first-commit lines call. */
	public Actor getEntry(int id, int i) {
		return this.getChild(id, i);
	}

	public Actor[] getChildren(byte b) {
		try {
			if (null == childrenCopy) {
				return children;
			}
			return childrenCopy;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fh.t(" + ')');
		}
	}

	Flags(boolean bool, Actor[] childs) {
		try {
			children = childs;
			dynamic = bool;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fh.<init>(" + ')');
		}
	}

	public Actor getChild(int groupId) {
		if (groupId >>> 16 != children[0].id * -1301034373 >>> 16) {
			throw new IllegalArgumentException();
		}
		return children[groupId & 65535];
	}

	public Actor[] copyChildren(int i) {
		try {
			if (null == childrenCopy) {
				// Shallow copy made once: later calls return the same array, and its elements are
				// the same Actor objects as in children.
				childrenCopy = new Actor[children.length];
				System.arraycopy(children, 0, childrenCopy, 0, children.length);
			}
			return childrenCopy;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fh.b(" + ')');
		}
	}

	/** copyChildren (fh.b) under the name that RenderLoop's first-commit lines call it by. */
	public Actor[] ensureCopyForWrite(int i) {
		return this.copyChildren(i);
	}

	public Actor[] getChildren() {
		if (null == childrenCopy) {
			return children;
		}
		return childrenCopy;
	}

	public Actor[] copyChildren() {
		if (null == childrenCopy) {
			childrenCopy = new Actor[children.length];
			System.arraycopy(children, 0, childrenCopy, 0, children.length);
		}
		return childrenCopy;
	}

	public Actor findChild(int id) {
		if (id >>> 16 != children[0].id * -1301034373 >>> 16) {
			throw new IllegalArgumentException();
		}
		return children[id & 65535];
	}

	public Actor lookupChild(int id) {
		if (id >>> 16 != children[0].id * -1301034373 >>> 16) {
			throw new IllegalArgumentException();
		}
		return children[id & 65535];
	}

	public Actor[] currentChildren() {
		if (null == childrenCopy) {
			return children;
		}
		return childrenCopy;
	}

	// Top edge of the open menu; written as top * 260646433, read as instanceCount * 724295137.
	static int instanceCount;

	static final void finalizeObject(ScriptState3 state, short s) {
		try {
			// usePrimary chooses which cursor's node and table the parse uses.
			NodeCursor child = state.usePrimary ? state.primary : state.secondary;
			ClientBase.parseAndStore(child.node, child.table, state, (byte) -15);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fh.of(" + ')');
		}
	}

	static final void pushChildStatus(ScriptState3 state, byte b) {
		try {
			Actor actor = (state.usePrimary ? state.primary : state.secondary).node;
			// Each push here uses the same pointer step and writes the slot just below the updated
			// pointer; this one pushes the node's child index.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -908986573 * actor.childIndex;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fh.qp(" + ')');
		}
	}

	static final void pushVarpCheck(ScriptState3 state, int i) {
		try {
			// Pushes 1 only for version 6.10 or later: 5.x or 6.9 push 0, while 6.10 and 7.0 push
			// 1.
			if (-2031132737 * ClientEnvironment.version.major < 6) {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
			} else if (6 == -2031132737 * ClientEnvironment.version.major
					&& ClientEnvironment.version.minor * 965150225 < 10) {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
			} else {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 1;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fh.aim(" + ')');
		}
	}

	static boolean isToolkitEnabled(int i) {
		try {
			return Toolkit.enabled;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fh.h(" + ')');
		}
	}

	static final void pushBooleanCheck(ScriptState3 state, short s) {
		try {
			// Pushes 1 when the minimap settings report ready, else 0.
			state.intStack[(state.intSp -= 1276300559) * 1459453457
					- 1] = (InterfaceHandler.sessionState.minimapSettings.isReady((byte) 34)) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fh.atg(" + ')');
		}
	}

	static final void pushSimpleCheck(ScriptState3 state, int i) {
		try {
			state.intStack[(state.intSp -= 1276300559) * 1459453457
					- 1] = GameClient.getScaleFactor(-2052473411);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fh.afh(" + ')');
		}
	}

	/** getChildren (fh.t) under the name that PlayerEntity's first-commit lines call it by. */
	public Actor[] getHandle(byte b) {
		return this.getChildren(b);
	}
}
