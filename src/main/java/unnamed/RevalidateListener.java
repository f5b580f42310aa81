/*
 * Event handler whose clear and handle both mark its SoundSource ready through setReady(true).
 * Only handle wraps runtime errors. The static members are separate: script stack handlers, a mode
 * check, and a helper that files a Listener into Flags2's entity list and into a LinkedCache
 * chosen by its deadline and group.
 */
package unnamed;

class RevalidateListener implements EventHandler {

	final SoundSource source;

	@Override
	public void clear() {
		this.source.setReady(true, (byte) 10);
	}

	@Override
	public void handle(int dummy) {
		try {
			this.source.setReady(true, (byte) -15);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "om.t(" + ')');
		}
	}

	RevalidateListener(SoundSource source) {
		this.source = source;
	}

	public static boolean isOddMode(int mode, byte dummy) {
		try {
			// True only for 1, 3 and 5; other odd values such as 7 return false.
			return mode == 1 || mode == 3 || mode == 5;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "om.g(" + ')');
		}
	}

	static final void dispatchSkill(ScriptState3 state, byte dummy) {
		try {
			int data = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			// The upper 16 bits of the popped value index frameBuffers, and the full value goes to
			// lookupEntry; e.g. 0x00030005 selects frameBuffers[3].
			TargetTracker.setInventorySlot(BitUtil.lookupEntry(data, -1552464161), LookupTables.frameBuffers[data >> 16], state, -1787280321);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "om.jh(" + ')');
		}
	}

	static final void pushItemCount(ScriptState3 state, byte dummy) {
		try {
			Material template = (Material) state.objStack[(state.objSp -= 815084649) * -15492135];
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = template.coordY * 1110045003;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "om.ug(" + ')');
		}
	}

	static void registerPlayerEntry(Listener listener, byte dummy) {
		try {
			if (listener == null) {
				return;
			}

			// Each non-null listener is added and delayTicks is increased before its cache is
			// chosen.
			Flags2.entityList.add(listener, 2059796123);
			Flags2.delayTicks += 34506715;
			Object holder = null;
			LinkedCache cache;
			// An inactive listener with a non-empty group reuses a cache: first one with a
			// matching label in entryCache under its key, then one from backupCache, and only then
			// a new one. Active or empty-group listeners always get a new cache that is not put in
			// entryCache.
			if (!listener.active && !"".equals(listener.group)) {
				long key = listener.deadline * 6989502866259166801L;
				// The loop walks every entry under the key and ends with cache null when no label
				// equals the group.
				for (cache = (LinkedCache) Flags2.entryCache.getFirst(key); null != cache; cache = (LinkedCache) Flags2.entryCache.takeNode((byte) 96)) {
					if (cache.label.equals(listener.group)) {
						break;
					}
				}

				if (cache == null) {
					cache = (LinkedCache) Flags2.backupCache.get(key);
					if (null != cache && !cache.label.equals(listener.group)) {
						cache = null;
					}

					if (null == cache) {
						cache = new LinkedCache(listener.group);
					}

					// creationCount grows whenever a cache is put into entryCache, even when it
					// came from backupCache.
					Flags2.entryCache.put(cache, key);
					Flags2.creationCount += 639589211;
				}
			} else {
				cache = new LinkedCache(listener.group);
				Flags2.creationCount += 639589211;
			}

			// insertSorted runs only when putNode returns true.
			if (cache.putNode(listener, -1100550454)) {
				Channel.insertSorted(cache, -38855748);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "om.q(" + ')');
		}
	}

	static final void runLogoutScript(ScriptState3 state, int dummy) {
		try {
			NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
			ScriptOps9.loadText(cursor.node, cursor.table, state, -360033255);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "om.lt(" + ')');
		}
	}

}
