/*
 * Holds static helpers that each work on static state or on the ScriptState3 frame passed to them:
 * two resets that clear the Flags2 and Cache2 structures, and opcodes that take their arguments
 * from the frame's int stack. No method here calls another, so their order is free.
 */
package unnamed;

import java.util.List;

public class ScriptOps6 {

	public String title;

	public String subtitle;

	public boolean enabled;

	public String description;

	ScriptOps6() {
		try {
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "e.<init>(" + ')');
		}
	}

	public static void resetLinkedQueues(byte check) {
		try {
			for (LinkedCache cache = (LinkedCache) Flags2.groupList.first(436444073); cache != null; cache = (LinkedCache) Flags2.groupList.next(1903607392)) {
				// The deadline is read from the Listener after the list sentinel before
				// nodes.remove runs, since that node may not be reachable afterwards.
				if (1911747279 * cache.count > 1) {
					cache.count = 0;
					Flags2.backupCache.put(cache, 6989502866259166801L * ((Listener) ((ConfigBase) cache.nodes.sentinel).next3).deadline);
					cache.nodes.remove((byte) 5);
				}
			}
			// The counters and lists are cleared only after the loop, because the loop walks
			// groupList, which is cleared last.
			Flags2.creationCount = 0;
			Flags2.delayTicks = 0;
			Flags2.entityList.clear((byte) 1);
			Flags2.entryCache.reset(1719232200);
			Flags2.groupList.clear((byte) -21);
			Flags2.enabled = false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "e.af(" + ')');
		}
	}

	public static void resetTweenCache(byte check) {
		try {
			// A new ParamMap of 8 replaces the scene cache instead of clearing it, so code still
			// holding the old map keeps its entries.
			Cache2.sceneCache = new ParamMap(8);
			Cache2.tickCounter = 0;
			for (Scene scene : (List<Scene>) Cache2.entityList) {
				scene.clear();
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "e.o(" + ')');
		}
	}

	// pops five values and maps the last one linearly from one range onto another
	static final void opLerp(ScriptState3 frame, int check) {
		try {
			frame.intSp -= -2086535499;
			int outStart = frame.intStack[1459453457 * frame.intSp];
			int outEnd = frame.intStack[frame.intSp * 1459453457 + 1];
			int inStart = frame.intStack[1459453457 * frame.intSp + 2];
			int inEnd = frame.intStack[frame.intSp * 1459453457 + 3];
			int value = frame.intStack[frame.intSp * 1459453457 + 4];
			// Integer maths, multiply before divide: 5 in 0 to 10 mapped onto 100 to 200 gives 100
			// + 5 * 100 / 10 = 150; equal inStart and inEnd throw ArithmeticException, which is
			// wrapped.
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = outStart + (value - inStart) * (outEnd - outStart) / (inEnd - inStart);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "e.aaj(" + ')');
		}
	}

	static final void opSetViewportSize(ScriptState3 frame, int check) {
		try {
			// Pops two ints: the camera distance factors (256 is 1) at view heights 334 and 434.
			frame.intSp -= 1742366178;
			client.shakeMin = (short) frame.intStack[1459453457 * frame.intSp];
			// Zero or negative falls back to 256 here and 320 below; the short cast wraps large
			// values, so 40000 becomes -25536 and also falls back.
			if (client.shakeMin <= 0) {
				client.shakeMin = 256;
			}
			client.shakeMax = (short) frame.intStack[frame.intSp * 1459453457 + 1];
			if (client.shakeMax <= 0) {
				client.shakeMax = 320;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "e.apq(" + ')');
		}
	}

	public static SceneRenderer[] getAllKinds(int check) {
		try {
			// A new array is built on each call, in the order FIRST to ELEVENTH.
			return new SceneRenderer[] { SceneRenderer.FIRST, SceneRenderer.SECOND, SceneRenderer.THIRD, SceneRenderer.FOURTH, SceneRenderer.FIFTH, SceneRenderer.SIXTH, SceneRenderer.SEVENTH, SceneRenderer.EIGHTH, SceneRenderer.NINTH, SceneRenderer.TENTH, SceneRenderer.ELEVENTH };
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "e.t(" + ')');
		}
	}

	static final void opSetItemDrawDelay(Actor actor, Flags flags, ScriptState3 frame, int check) {
		try {
			actor.maxLines = frame.intStack[(frame.intSp -= -1276300559) * 1459453457] * 575833697;
			// The actor is marked dirty after maxLines changes, so the new value is picked up.
			Dispatcher2.markDirty(actor, (byte) -89);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "e.fk(" + ')');
		}
	}
}
