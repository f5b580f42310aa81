/*
 * Keeps SceneHitTester entries in a linked list ordered by the descending tileState of their
 * tiles. insertSorted and insertReplacing skip testers whose tile has no active slot, mark the
 * tester as owned by this queue, optionally drop entries for the same tile first, then place it
 * before the first entry of equal or lower state. The release methods empty the list and pass each
 * removed entry to WidgetIds.releaseHit. Static script operations and a date helper share the
 * file.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class TaskQueue {

	int sequence;
	/**
	 * When true, inserting a tester first removes and releases every queued tester for the same
	 * TileGridBase, so each tile has at most one entry.
	 */
	boolean replaceDuplicates = false;
	int index = 0;
	/**
	 * Ordered highest tileState first; only the insert methods keep that order, so direct
	 * additions to this public list can break it.
	 */
	public List entries = new LinkedList();
	public static ArchiveCache sharedRe;

	/**
	 * Each entry is removed from the list before it is released, so the list never holds a
	 * released tester; releaseAllTagged, releaseEntries and releaseRemaining do the same and
	 * differ in their guards.
	 */
	public void releaseAll() {
		for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
			SceneHitTester drawhit = (SceneHitTester) iterator.next();
			iterator.remove();
			WidgetIds.releaseHit(drawhit, 453363032);
		}
	}

	public void releaseAllTagged(int i) {
		try {
			for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
				SceneHitTester drawhit = (SceneHitTester) iterator.next();
				iterator.remove();
				WidgetIds.releaseHit(drawhit, -1238007293);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qi.t(" + ')');
		}
	}

	/**
	 * Same insertion as insertSorted, with a RuntimeException wrapped under this method's tag.
	 */
	void insertReplacing(SceneHitTester drawhit, byte i) {
		try {
			TileGridBase tilegridbase = drawhit.hitData;
			boolean bool = true;
			TileSlot[] tileObjects = drawhit.hitData.tileObjects;
			// A tile whose tileObjects are all inactive, or which has none, is not queued and its
			// tester is left untouched.
			for (int j = 0; j < tileObjects.length; j++) {
				if (tileObjects[j].active) {
					bool = false;
					break;
				}
			}
			if (bool)
				return;
			// The owner is set only after the active check passes, so a rejected tester keeps its
			// old offset.
			drawhit.offset = this;
			if (replaceDuplicates) {
				for (Iterator iterator = entries.iterator(); iterator
						.hasNext();) {
					SceneHitTester existing = (SceneHitTester) iterator
							.next();
					// Matches tiles by identity, not by equals, so only the same TileGridBase
					// object counts as a duplicate.
					if (existing.hitData == tilegridbase) {
						iterator.remove();
						WidgetIds.releaseHit(existing, -1019917515);
					}
				}
			}
			// keep entries ordered by descending tile state
			for (ListIterator listiterator = entries.listIterator(); listiterator
					.hasNext();) {
				SceneHitTester current = (SceneHitTester) listiterator
						.next();
				// Because the test is >=, a new entry goes before existing ones of equal state;
				// with states [9, 5, 2] a new 5 lands between 9 and the old 5, giving [9, 5, 5,
				// 2].
				if (1610257281 * tilegridbase.tileState >= (1610257281
						* current.hitData.tileState)) {
					// next already stepped past current, so stepping back makes add place the new
					// entry before current.
					listiterator.previous();
					listiterator.add(drawhit);
					return;
				}
			}
			// Reached when the list is empty or every queued state is higher than the new one, so
			// the entry goes at the tail.
			entries.add(drawhit);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qi.b(" + ')');
		}
	}

	TaskQueue(boolean bool) {
		try {
			sequence = 0;
			replaceDuplicates = bool;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qi.<init>(" + ')');
		}
	}

	public void releaseEntries() {
		for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
			SceneHitTester drawhit = (SceneHitTester) iterator.next();
			iterator.remove();
			WidgetIds.releaseHit(drawhit, 1158494562);
		}
	}

	/**
	 * Unwrapped twin of insertReplacing, with the same active check, duplicate removal and
	 * ordering.
	 */
	void insertSorted(SceneHitTester drawhit) {
		TileGridBase tilegridbase = drawhit.hitData;
		boolean bool = true;
		TileSlot[] tileObjects = drawhit.hitData.tileObjects;
		for (int i = 0; i < tileObjects.length; i++) {
			if (tileObjects[i].active) {
				bool = false;
				break;
			}
		}
		if (bool)
			return;
		drawhit.offset = this;
		if (replaceDuplicates) {
			for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
				SceneHitTester existing = (SceneHitTester) iterator.next();
				if (existing.hitData == tilegridbase) {
					iterator.remove();
					WidgetIds.releaseHit(existing, 1576611387);
				}
			}
		}
		for (ListIterator listiterator = entries.listIterator(); listiterator
				.hasNext();) {
			SceneHitTester current = (SceneHitTester) listiterator.next();
			if (1610257281 * tilegridbase.tileState >= (1610257281
					* current.hitData.tileState)) {
				listiterator.previous();
				listiterator.add(drawhit);
				return;
			}
		}
		entries.add(drawhit);
	}

	public void releaseRemaining() {
		for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
			SceneHitTester drawhit = (SceneHitTester) iterator.next();
			iterator.remove();
			WidgetIds.releaseHit(drawhit, -1860988774);
		}
	}

	/**
	 * Resets ActionSender.cursor to 0 before returning the current entry from Descriptor.
	 */
	public static CacheItem acquireHandle(int i) {
		try {
			ActionSender.cursor = 0;
			return Descriptor.currentEntry(-1472218098);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qi.a(" + ')');
		}
	}

	/**
	 * Works on whichever cursor usePrimary selects and hands its node and table to
	 * readTrimmedString with the frame.
	 */
	static final void invokeWidgetOp(ScriptState3 frame, int i) {
		try {
			NodeCursor worldentityposition = frame.usePrimary
					? frame.primary : frame.secondary;
			PacketFactory.readTrimmedString(worldentityposition.node,
					worldentityposition.table, frame, -1702111559);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qi.mw(" + ')');
		}
	}

	/**
	 * Pushes 1 when the friend settings report level 1 and 0 for any other level.
	 */
	static final void pushBooleanState(ScriptState3 frame, byte i) {
		try {
			frame.intStack[(frame.intSp -= 1276300559)
					* 1459453457 - 1] = (InterfaceHandler.sessionState.friendSettings
							.getLevelAt(499346323) == 1 ? 1 : 0);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qi.aph(" + ')');
		}
	}

	/**
	 * Converts day count i to milliseconds, sets the shared calendar to it, and returns {day,
	 * month, year} as read back from the calendar.
	 */
	public static int[] getDateParts(int i, byte b) {
		try {
			int[] is = new int[3];
			CacheIndex2.setClockTime(WidgetScriptOps.daysToMillis(i,
					-728495666));
			is[0] = CalendarHolder.calendar.get(5);
			is[1] = CalendarHolder.calendar.get(2);
			is[2] = CalendarHolder.calendar.get(1);
			return is;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qi.i(" + ')');
		}
	}

	/**
	 * Pops a group and a key, looks the key up within that group in the texture cache, and pushes
	 * the found entry's code.
	 */
	static final void pushLookupResult(ScriptState3 frame, byte i) {
		try {
			frame.intSp -= 1742366178;
			int group = frame.intStack[frame.intSp * 1459453457];
			int key = frame.intStack[1 + frame.intSp * 1459453457];
			int value
					= (OpFlags.textureCache.lookup(group, (short) 2910)
							.find(key, -1800084617).code * 573225249);
			frame.intStack[(frame.intSp -= 1276300559)
					* 1459453457 - 1] = value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qi.aep(" + ')');
		}
	}

	/**
	 * Pops a flag id and value for the frame's selected actor; when the value equals the one
	 * stored for that id the actor's state is cleared, otherwise it is set to the popped value.
	 */
	static final void dispatchFlagOp(ScriptState3 frame, int i) {
		try {
			Actor actor = ((frame.usePrimary ? frame.primary : frame.secondary)
					.node);
			frame.intSp -= 1742366178;
			int flagId = frame.intStack[1459453457 * frame.intSp];
			int flagValue = frame.intStack[1 + 1459453457 * frame.intSp];
			if (-1065631195 * (EntityDefinition.sharedBuffer
							.getOrLoad(flagId, (byte) 80).value)
					!= flagValue)
				actor.applyState(flagId, flagValue, (short) -14270);
			else
				actor.clearState(flagId, -1422603838);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qi.ga(" + ')');
		}
	}
}
