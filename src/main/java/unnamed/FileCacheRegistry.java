/*
 * Keeps a static cache directory with a ready flag, alongside static script-command handlers that
 * pop operands from a ScriptState3's int or object stack and pass them to other subsystems. Both
 * init methods store the File first and then throw if it does not exist, so a failed call has
 * already replaced cacheDir but leaves ready as it was. Every method except the two init methods
 * rethrows RuntimeExceptions through ErrorWrapper.wrapException with a fixed tag string.
 */
package unnamed;

import java.io.File;
import java.util.Hashtable;

public class FileCacheRegistry {

	static Hashtable cache = new Hashtable(16);
	static File cacheDir;
	static boolean ready = false;
	static BuildChannel callbackHandler;

	/**
	 * Same steps as initCacheDir; the thrown exception has an empty message, so the caller cannot
	 * tell from it which path was absent.
	 */
	static void initDataFile(File dataFile) {
		cacheDir = dataFile;
		if (!cacheDir.exists())
			throw new RuntimeException("");
		ready = true;
	}

	/**
	 * Always throws an Error, which the RuntimeException catch does not intercept, so no instance
	 * is ever created and the class is used only through its statics.
	 */
	FileCacheRegistry() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"ph.<init>(" + ')');
		}
	}

	static void initCacheDir(File directory) {
		cacheDir = directory;
		if (!cacheDir.exists())
			throw new RuntimeException("");
		ready = true;
	}

	static final void runIntCommand(ScriptState3 state, int i) {
		try {
			// Pops one int, the component key: the full key goes to BitUtil.lookupEntry while its
			// upper 16 bits pick the frame buffer, so key 0x00030005 uses frameBuffers[3].
			int componentKey = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			ClientHelper.setBoolField(
					BitUtil.lookupEntry(componentKey, -1404245449),
					LookupTables.frameBuffers[componentKey >> 16], state, (byte) 16);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"ph.ee(" + ')');
		}
	}

	static final void pushInterfaceValue(ScriptState3 state, byte i) {
		try {
			// The pointer is lowered first, then the four operands are read at offsets 0 to 3
			// above it, in push order.
			state.intSp -= -810234940;
			int kind = state.intStack[1459453457 * state.intSp];
			int type = state.intStack[state.intSp * 1459453457 + 1];
			int entryId = state.intStack[state.intSp * 1459453457 + 2];
			int index = state.intStack[state.intSp * 1459453457 + 3];
			ConfigTable entry = SizedTile.sharedContext
					.findEntry(entryId, -1287977326);
			// Both the kind and the type code must match the looked-up entry; a mismatch throws
			// with the entry id and index, which the catch below wraps.
			if (kind != entry.kindCode || entry.nameCode != type)
				throw new RuntimeException(entryId + " " + index);
			// type 115 reads a string value, anything else an int
			if (115 == type)
				state.objStack[(state.objSp += 815084649) * -15492135 - 1] = (entry
						.getString(index, -1180076396));
			else
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (entry
						.getInt(index, -461082356));
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"ph.ww(" + ')');
		}
	}

	public static void clearSlot(int gameObjectIndex, int[] frames, int buildMapHash) {
		try {
			// An index of -1 means there is no object, so nothing is loaded or queued.
			if (gameObjectIndex == -1)
				return;
			// The children of that object's frame buffer are queued only when ensureLoaded returns
			// true.
			if (ClientSync.ensureLoaded(gameObjectIndex, frames, -1740336109)) {
				ArchiveIndex.queueFrames(
						LookupTables.frameBuffers[gameObjectIndex].children,
						1645764358);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ph.o(" + ')');
		}
	}

	static final void setUiFlagCommand(ScriptState3 state, byte flag) {
		try {
			// Pops one int and turns any nonzero value into 1 before setting the cacheSettings
			// flag; storeSessionData runs only after the flag is set.
			InterfaceHandler.sessionState.setFlag(
					InterfaceHandler.sessionState.cacheSettings,
					state.intStack[(state.intSp -= -1276300559) * 1459453457] != 0 ? 1
							: 0, -2107924438);
			ClientState2.storeSessionData((byte) 25);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ph.ann(" + ')');
		}
	}

	static final void setStringField(Actor actor, Flags flags,
			ScriptState3 state, byte flag) {
		try {
			// Pops one object and casts it to String; a non-String value raises
			// ClassCastException, which is wrapped like any other runtime failure.
			actor.textValue = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ph.ja(" + ')');
		}
	}

	static final void pushBooleanResult(ScriptState3 state,
			int i) {
		try {
			state.intSp -= 1742366178;
			// Two operands: the id at offset 0 and the flag at offset 1, where only the exact
			// value 1 counts as true; the TileLocator result is pushed onto the object stack.
			int id = state.intStack[1459453457 * state.intSp];
			boolean flag = (state.intStack[1 + state.intSp * 1459453457] == 1);
			state.objStack[(state.objSp += 815084649) * -15492135 - 1] = (TileLocator
					.obtain(id, flag, 1763226839));
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"ph.ve(" + ')');
		}
	}

	static final void runStringCommand(ScriptState3 state, int i) {
		try {
			String string = (String) (state.objStack[(state.objSp -= 815084649) * -15492135]);
			CanvasMode.removePlayer(string, (byte) 16);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"ph.xz(" + ')');
		}
	}

	static final void runScriptOp(ScriptState3 state, byte i) {
		try {
			// Same key handling as runIntCommand, with the key split into lookup entry and frame
			// buffer, but the call goes to MoveOpHandler.run.
			int componentKey = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			// The by-id form of RangeTracker.dispatchMoveOp (tt.mo): ops at IdConstant positions 142
			// and 256 pair by the +114 offset of their neighbours, so both run one method.
			MoveOpHandler.run(
					BitUtil.lookupEntry(componentKey, -1433805801),
					LookupTables.frameBuffers[componentKey >> 16], state, -2001807752);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"ph.ma(" + ')');
		}
	}
}
