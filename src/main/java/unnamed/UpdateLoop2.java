/*
 * As a Runnable, drives sound playback. Each pass takes the loader's map from sound id to sources,
 * calls yieldPlayback on every source whose id has no timeout, then calls
 * FileLoader2.flushTicks(25L) before checking the loader's stopping flag again. run, runUpdateLoop
 * and runCallbackLoop all carry this same loop. Two static script ops also read and write a
 * ScriptState3's stacks.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

class UpdateLoop2 implements Runnable {

	final PooledLoader loader;

	public void runUpdateLoop() {
		try {
			// The loop ends when the loader's stopping flag is set or any Exception escapes a
			// pass; that exception is reported and the loop is not restarted.
			while (!this.loader.stopping) {
				HashMap slots = this.loader.getSlots(-276268489);
				for (SoundId id : (Set<SoundId>) slots.keySet()) {
					// Ids flagged hasTimeout are skipped entirely, so none of their sources are
					// yielded.
					if (id.hasTimeout) {
						continue;
					}
					SoundSource[] sources = (SoundSource[]) slots.get(id);
					for (int index = 0; index < sources.length; index++) {
						sources[index].yieldPlayback(-1598654291);
					}
				}
				FileLoader2.flushTicks(25L);
			}
		} catch (Exception e) {
			PendingEntry.reportError(null, e, -407766007);
		}
	}

	@Override
	public void run() {
		try {
			try {
				while (!this.loader.stopping) {
					HashMap slots = this.loader.getSlots(23579184);
					for (SoundId id : (Set<SoundId>) slots.keySet()) {
						if (id.hasTimeout) {
							continue;
						}
						SoundSource[] sources = (SoundSource[]) slots.get(id);
						for (int index = 0; index < sources.length; index++) {
							sources[index].yieldPlayback(-1598654291);
						}
					}
					FileLoader2.flushTicks(25L);
				}
			} catch (Exception e) {
				PendingEntry.reportError(null, e, -407766007);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cq.run(" + ')');
		}
	}

	public void runCallbackLoop() {
		try {
			while (!this.loader.stopping) {
				HashMap slots = this.loader.getSlots(-1135524012);
				for (SoundId id : (Set<SoundId>) slots.keySet()) {
					if (id.hasTimeout) {
						continue;
					}
					SoundSource[] sources = (SoundSource[]) slots.get(id);
					for (int index = 0; index < sources.length; index++) {
						sources[index].yieldPlayback(-1598654291);
					}
				}
				FileLoader2.flushTicks(25L);
			}
		} catch (Exception e) {
			PendingEntry.reportError(null, e, -407766007);
		}
	}

	UpdateLoop2(PooledLoader loader) {
		this.loader = loader;
	}

	static final void pushStringArrayLength(ScriptState3 frame, int i) {
		try {
			// The int id and the string are both taken from their stacks before any check, so they
			// are consumed even when the op then throws.
			int n = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			String string = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
			// An id of -1 and a table whose nameCode is not 's' both throw, and the catch wraps
			// them.
			if (n == -1) {
				throw new RuntimeException();
			} else {
				ConfigTable group = SizedTile.sharedContext.getTable(n, -1492859151);
				if ('s' != group.nameCode) {
					throw new RuntimeException();
				} else {
					int[] bitEntry = group.getIndices(string, (byte) 63);
					int len = 0;
					// A null result from getIndices counts as length 0, so an unknown string and
					// an empty index array both write 0.
					if (null != bitEntry) {
						len = bitEntry.length;
					}

					frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = len;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cq.wn(" + ')');
		}
	}

	static final void pushWorldCounter(ScriptState3 frame, int i) {
		try {
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = TypeKind.poolCount * -875237507;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cq.ash(" + ')');
		}
	}
}
