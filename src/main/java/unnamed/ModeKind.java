/*
 * Thirteen fixed ModeKind constants each pair a slot with an id, and the Indexable methods hand
 * back the id. Alongside sit static helpers that share no state with the constants. One is a
 * script operation that branches on two int-stack values, and another relays a frame's chosen node
 * cursor. Others are an edit-distance routine, a mouse-input factory, a broadcast that queues a
 * spell on every tracked player and NPC, a pass that lays out child widgets and clamps their
 * scroll, a step that pushes stored matrices and bounds to a render device, and a check that
 * queues a bounds record when a model lookup misses.
 */
package unnamed;

import java.awt.Component;

public class ModeKind implements Indexable
{
	/**
	 * Both fields are stored multiplied by a constant in the constructor, and every read
	 * multiplies them by another constant before use.
	 */
	final int slot;
	final int id;
	static final ModeKind KIND_ZERO;
	static final ModeKind KIND_ONE;
	static final ModeKind KIND_TWO;
	static final ModeKind KIND_THREE;
	static final ModeKind KIND_FOUR;
	static final ModeKind KIND_FIVE;
	static final ModeKind KIND_SIX;
	static final ModeKind KIND_SEVEN;
	static final ModeKind KIND_EIGHT;
	static final ModeKind KIND_NINE;
	static final ModeKind KIND_TEN;
	static final ModeKind KIND_ELEVEN;
	static final ModeKind KIND_TWELVE;

	static
	{
		KIND_ZERO = new ModeKind(0, 13);
		KIND_ONE = new ModeKind(1, 5);
		KIND_TWO = new ModeKind(2, 3);
		KIND_THREE = new ModeKind(3, 10);
		KIND_FOUR = new ModeKind(4, 1);
		KIND_FIVE = new ModeKind(5, 11);
		KIND_SIX = new ModeKind(6, 8);
		KIND_SEVEN = new ModeKind(7, 6);
		KIND_EIGHT = new ModeKind(8, 4);
		KIND_NINE = new ModeKind(9, 12);
		KIND_TEN = new ModeKind(10, 9);
		KIND_ELEVEN = new ModeKind(11, 7);
		KIND_TWELVE = new ModeKind(12, 2);
	}

	ModeKind(int slot, int id)
	{
		try {
			this.slot = slot * -1198561383;
			this.id = id * -1459669397;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kj.<init>(" + ')');
		}
	}

	/**
	 * Gives the same result as getId; the argument is not read.
	 */
	@Override
	public int getOrdinalFor(int garbage)
	{
		try {
			return -1629829565 * this.id;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kj.b(" + ')');
		}
	}

	@Override
	public int getId()
	{
		return -1629829565 * this.id;
	}

	/**
	 * Builds a new array on each call, in an order that differs from the declaration order: index
	 * 0 is KIND_FIVE and index 2 is KIND_ZERO, so callers that index into it get this order.
	 */
	static ModeKind[] values() {
		return new ModeKind[]{KIND_FIVE, KIND_ONE, KIND_ZERO, KIND_FOUR, KIND_THREE, KIND_SIX, KIND_NINE, KIND_TWELVE, KIND_ELEVEN, KIND_EIGHT, KIND_SEVEN, KIND_TWO, KIND_TEN};
	}

	/** processPendingTasks under the name that the login steps call it by (ModeKind's one static void(int) method). */
	static void reset(int garbage) {
		processPendingTasks(garbage);
	}

	static void processPendingTasks(int garbage) {
		try {
			ViewMode.resetSession(2056868182);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kj.af(" + ')');
		}
	}

	/**
	 * Lowers the stack pointer, then compares the two adjacent slots starting at the new top, the
	 * deeper one on the left; when it is greater or equal, the instruction pointer moves by the
	 * operand stored in tmpInts at the current ip, otherwise execution falls through.
	 */
	static final void jumpIfGreaterOrEqual(ScriptState3 frame, int garbage) {
		try {
			frame.intSp -= 1742366178;
			if (frame.intStack[1459453457 * frame.intSp] >= frame.intStack[1 + frame.intSp * 1459453457]) {
				frame.ip += 636611703 * frame.tmpInts[1904061767 * frame.ip];
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kj.ag(" + ')');
		}
	}

	/**
	 * Picks the primary cursor when usePrimary is set and the secondary one otherwise, then passes
	 * that cursor's node and table together with the frame.
	 */
	static final void handleFrameTarget(ScriptState3 frame, int garbage) {
		try {
			NodeCursor target = frame.usePrimary ? frame.primary : frame.secondary;
			HostPinger.resetEntityState(target.node, target.table, frame, -2147416979);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kj.hz(" + ')');
		}
	}

	/**
	 * Computes the distance with two rolling rows sized to the first string rather than a full
	 * matrix; for example, "cat" against "cut" ends with a final row of [3,2,2,1] and returns 1.
	 */
	public static int levenshteinDistance(CharSequence first, CharSequence second, byte garbage) {
		try {
			int firstLength = first.length();
			int secondLength = second.length();
			// An empty side costs one edit per character of the other, so the length of the other
			// string comes back directly.
			if (firstLength == 0) {
				return secondLength;
			} else if (0 == secondLength) {
				return firstLength;
			} else {
				int[] previous = new int[firstLength + 1];
				int[] current = new int[firstLength + 1];

				for (int i = 0; i <= firstLength; ++i) {
					previous[i] = i;
				}

				for (int row = 1; row <= secondLength; ++row) {
					current[0] = row;
					char rowChar = second.charAt(row - 1);

					for (int column = 1; column <= firstLength; ++column) {
						int insertion = current[column - 1] + 1;
						int deletion = previous[column] + 1;
						int substitution = previous[column - 1] + (first.charAt(column - 1) != rowChar ? 1 : 0);
						current[column] = Math.min(Math.min(insertion, deletion), substitution);
					}

					// The rows are swapped after each pass, so the finished row is in previous
					// rather than current when the loop exits.
					int[] swap = previous;
					previous = current;
					current = swap;
				}

				return previous[firstLength];
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kj.w(" + ')');
		}
	}

	/** levenshteinDistance (kj.w) under the name that ChatHistory's first-commit lines call. */
	public static int editDistance(CharSequence first, CharSequence second, byte garbage) {
		return levenshteinDistance(first, second, garbage);
	}

	public static InputControl createMouseInput(Component component, boolean enabled, byte garbage) {
		try {
			return new MouseInput(component, enabled);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kj.t(" + ')');
		}
	}

	/**
	 * Does nothing unless the client mode check matches; otherwise it passes the seven values
	 * unchanged to queueSpell on each player listed in WorldSync's active index array and then on
	 * each NPC found in the NPC table.
	 */
	static final void notifyAllActors(int first, int second, int third, int fourth, int fifth, int sixth, int seventh, int garbage) {
		try {
			if (2 == client.clientMode * -1713149021) {
				int count = 1945694525 * WorldSync.activeCount;
				int[] indices = WorldSync.playerIndexes;

				int i;
				for (i = 0; i < count; ++i) {
					ActorEntity actor = client.players[indices[i]];
					// Index slots whose player entry is null are skipped rather than treated as an
					// error.
					if (null != actor) {
						actor.queueSpell(first, second, third, fourth, fifth, sixth, seventh, 245196241);
					}
				}

				for (i = 0; i < 905056675 * client.npcCount; ++i) {
					int trackedId = client.npcIndices[i];
					StringNode node = (StringNode) client.npcTable.get(trackedId);
					// NPC ids that are missing from the table are skipped.
					if (node != null) {
						((NpcEntity) node.value).queueSpell(first, second, third, fourth, fifth, sixth, seventh, -1361148700);
					}
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kj.il(" + ')');
		}
	}

	/**
	 * Only entries whose parentId matches the given id are laid out, so one pass updates a single
	 * parent's direct children out of a shared array.
	 */
	public static void updateEntities(Actor[] components, int parentId, int parentWidth, int parentHeight, boolean refresh, int garbage) {
		try {
			for (int i = 0; i < components.length; ++i) {
				Actor component = components[i];
				if (component != null && parentId == component.parentId * 424660607) {
					WidgetPosition.updateLayout(component, parentWidth, parentHeight, refresh, (byte) 108);
					ScriptOps9.updateWidgetBounds(component, parentWidth, parentHeight, 140372443);
					// The upper clamp runs before the lower one, so when the content is narrower
					// than the box (scrollWidth 100, width 150) the scroll is first set to -50 and
					// then lifted to 0.
					if (37582769 * component.scrollX > 604841991 * component.scrollWidth - -1840493209 * component.width) {
						component.scrollX = component.scrollWidth * -1369652937 - 1557591191 * component.width;
					}

					if (component.scrollX * 37582769 < 0) {
						component.scrollX = 0;
					}

					if (component.scrollY * 1387081977 > -1973601865 * component.scrollHeight - 849069019 * component.height) {
						component.scrollY = component.scrollHeight * 677780527 - component.height * -705043341;
					}

					if (component.scrollY * 1387081977 < 0) {
						component.scrollY = 0;
					}

					// Components of type 0 are handed, together with the whole array, to
					// BackgroundInputBuffer.redrawComponent after their own bounds are settled.
					if (0 == -747285587 * component.type) {
						BackgroundInputBuffer.redrawComponent(components, component, refresh, (byte) -60);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kj.kz(" + ')');
		}

	}

	/**
	 * Does nothing until a projection matrix is stored; the viewport takes corner coordinates (x,
	 * y, x+width, y+height), while the scissor takes x, y, width and height.
	 */
	static void applyViewport(RenderDevice device, byte garbage) {
		try {
			if (Flags2.projectionMatrix != null) {
				device.setProjection(Flags2.projectionMatrix);
				device.setModelView(Flags2.modelMatrix);
				device.setViewport(Flags2.offsetX * 176899801, 325256689 * Flags2.offsetY, Flags2.offsetX * 176899801 + -586716541 * Flags2.viewportWidth, Flags2.offsetY * 325256689 + Flags2.viewportHeight * 1498512947);
				device.setScissor(176899801 * Flags2.offsetX, Flags2.offsetY * 325256689, -586716541 * Flags2.viewportWidth, Flags2.viewportHeight * 1498512947);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kj.m(" + ')');
		}
	}

	/**
	 * The bounds value is ORed with -16777216, which sets its top eight bits before the lookup and
	 * again in the queued record.
	 */
	static void dropIfNoneAt(RenderDevice device, Actor actor, int garbage) {
		try {
			boolean missing = CollisionCache.objectLoader.find(device, actor.itemId * 139389809, actor.itemQuantity * -2118983745, actor.modelZoom * 1160289223, 1883146263 * actor.boundsMaxY | -16777216, actor.boundsDelay * 1997530145, actor.useLocalAppearance ? ClientState.localPlayer.definition : null, 2138814689) == null;
			// When the lookup returns null, a record of the same parameters is added to the
			// overlays and the actor is marked dirty.
			if (missing) {
				OverlayRenderer.overlays.add(new BoundsRecord(actor.itemId * 139389809, actor.itemQuantity * -2118983745, actor.modelZoom * 1160289223, actor.boundsMaxY * 1883146263 | -16777216, actor.boundsDelay * 1997530145, actor.useLocalAppearance), 2059796123);
				Dispatcher2.markDirty(actor, (byte) -56);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kj.t(" + ')');
		}

	}
}
