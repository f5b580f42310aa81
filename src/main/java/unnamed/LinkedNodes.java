/*
 * Answers reachability questions over SoundEvent chains and builds resource stores, always through
 * the one static activeFactory. With no factory set, every query returns false or null and every
 * flush does nothing. Each reachability check looks both events up in the factory's registry. It
 * walks next() from the first event looking for the second and, if that fails, walks from the
 * second looking for the first. The remaining methods are script steps on a ScriptState3.
 */
package unnamed;

public class LinkedNodes {

	/**
	 * Every method here reads this field, so replacing it redirects all later lookups and every
	 * store built afterwards.
	 */
	public static SoundDriverBase activeFactory = null;

	/**
	 * Equal ids count as linked without any lookup. For a ring A to B to C to A, isLinked(A, C)
	 * steps A, B, C and returns true. If either event is missing, the method returns false before
	 * walking.
	 */
	public static boolean isLinked(int nodeA, int nodeB) {
		if (null != activeFactory && activeFactory.getRegistry(1615688672) != null) {
			if (nodeA == nodeB) {
				return true;
			} else {
				SoundEvent cSrc = activeFactory.getRegistry(1615688672).find(nodeA, -732751230);
				SoundEvent cDest = activeFactory.getRegistry(1615688672).find(nodeB, 1711467031);
				if (cSrc == null || cDest == null) return false;
				SoundEvent cLoop = cSrc;
				// Returning to cSrc ends the walk with false, so a ring that lacks cDest
				// terminates; a chain ending in null falls through to the reverse walk.
				while (cLoop != null) {
					cLoop = cLoop.next(1581632684);
					if (cDest == cLoop) {
						return true;
					}
					if (cLoop == cSrc) {
						return false;
					}
				}
				// The second pass covers a chain on which cDest comes before cSrc.
				cLoop = cDest;
				while (cLoop != null) {
					cLoop = cLoop.next(1748031562);
					if (cLoop == cSrc) {
						return true;
					}
					if (cDest == cLoop) {
						return false;
					}
				}
				return false;
			}
		} else {
			return false;
		}
	}

	public static SoundEvent getNode(int index) {
		if (null != activeFactory) {
			return activeFactory.getRegistry(1615688672).find(index, -207130257);
		} else {
			return null;
		}
	}

	/**
	 * flushPending and flushAll differ only in the byte they pass to flush.
	 */
	public static void flushPending() {
		if (activeFactory != null) {
			activeFactory.flush((byte) -55);
		}
	}

	public static void flushAll() {
		if (activeFactory != null) {
			activeFactory.flush((byte) 7);
		}
	}

	/**
	 * Returns null when no factory is set; buffered picks ResourceRequest, otherwise a CachedArchive
	 * that also takes endHolder (OpList.createTaskHandler is the same factory).
	 */
	public static ResourceStore2 createLinkedNode(Archive fs, int archiveId, PacketListener loader, boolean buffered, EndIndexHolder endHolder) {
		if (null != LinkedNodes.activeFactory) {
			if (buffered) {
				return new ResourceRequest(fs, archiveId, LinkedNodes.activeFactory, loader);
			} else {
				return new CachedArchive(fs, archiveId, LinkedNodes.activeFactory, loader, endHolder);
			}
		} else {
			return null;
		}
	}

	/**
	 * Chooses between the two store types exactly as createLinkedNode does; endHolder reaches only
	 * the unbuffered CachedArchive.
	 */
	public static ResourceStore2 createNodeAlt(Archive fs, int archiveId, PacketListener loader, boolean buffered, EndIndexHolder endHolder) {
		if (null != LinkedNodes.activeFactory) {
			if (buffered) {
				return new ResourceRequest(fs, archiveId, LinkedNodes.activeFactory, loader);
			} else {
				return new CachedArchive(fs, archiveId, LinkedNodes.activeFactory, loader, endHolder);
			}
		} else {
			return null;
		}
	}

	/**
	 * Same registry lookup as getNode, with a different second argument to find.
	 */
	public static SoundEvent findNode(int index) {
		if (null != activeFactory) {
			return activeFactory.getRegistry(1615688672).find(index, -1672063640);
		} else {
			return null;
		}
	}

	public static SoundEvent findNodeAlt(int index) {
		if (null != activeFactory) {
			return activeFactory.getRegistry(1615688672).find(index, 879662459);
		} else {
			return null;
		}
	}

	/**
	 * Same equal-id shortcut and two-direction walk as isLinked.
	 */
	public static boolean isLinkedAlt(int nodeA, int nodeB) {
		if (null != activeFactory && activeFactory.getRegistry(1615688672) != null) {
			if (nodeA == nodeB) {
				return true;
			} else {
				SoundEvent cSrc = activeFactory.getRegistry(1615688672).find(nodeA, 1308981613);
				SoundEvent cDest = activeFactory.getRegistry(1615688672).find(nodeB, -862061604);
				SoundEvent cLoop = cSrc;
				while (cLoop != null) {
					cLoop = cLoop.next(1218538925);
					if (cDest == cLoop) {
						return true;
					}
					if (cLoop == cSrc) {
						return false;
					}
				}
				cLoop = cDest;
				while (cLoop != null) {
					cLoop = cLoop.next(1132310387);
					if (cLoop == cSrc) {
						return true;
					}
					if (cDest == cLoop) {
						return false;
					}
				}
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * This always throws Error, which passes the RuntimeException catch unwrapped, so LinkedNodes
	 * has no instances.
	 */
	LinkedNodes() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uv.<init>(" + ')');
		}
	}

	/**
	 * Uses the two-direction walk of isLinked.
	 */
	public static boolean isConnected(int nodeA, int nodeB) {
		if (null != activeFactory && activeFactory.getRegistry(1615688672) != null) {
			if (nodeA == nodeB) {
				return true;
			} else {
				SoundEvent cSrc = activeFactory.getRegistry(1615688672).find(nodeA, 487840962);
				SoundEvent cDest = activeFactory.getRegistry(1615688672).find(nodeB, 1045367615);
				SoundEvent cLoop = cSrc;
				while (cLoop != null) {
					cLoop = cLoop.next(1976937095);
					if (cDest == cLoop) {
						return true;
					}
					if (cLoop == cSrc) {
						return false;
					}
				}
				cLoop = cDest;
				while (cLoop != null) {
					cLoop = cLoop.next(599617351);
					if (cLoop == cSrc) {
						return true;
					}
					if (cDest == cLoop) {
						return false;
					}
				}
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Uses the same two-direction walk again.
	 */
	public static boolean isReachable(int nodeA, int nodeB) {
		if (null != activeFactory && activeFactory.getRegistry(1615688672) != null) {
			if (nodeA == nodeB) {
				return true;
			} else {
				SoundEvent cSrc = activeFactory.getRegistry(1615688672).find(nodeA, 1844683218);
				SoundEvent cDest = activeFactory.getRegistry(1615688672).find(nodeB, -1222621381);
				SoundEvent cLoop = cSrc;
				while (cLoop != null) {
					cLoop = cLoop.next(1930033839);
					if (cDest == cLoop) {
						return true;
					}
					if (cLoop == cSrc) {
						return false;
					}
				}
				cLoop = cDest;
				while (cLoop != null) {
					cLoop = cLoop.next(1458603531);
					if (cLoop == cSrc) {
						return true;
					}
					if (cDest == cLoop) {
						return false;
					}
				}
				return false;
			}
		} else {
			return false;
		}
	}

	final static void runLinkOp(ScriptState3 state, int dummy) {
		try {
			// The primary cursor is used when usePrimary is set, else the secondary;
			// HelperMap.apply gets its node and table together with the state.
			NodeCursor script = state.usePrimary ? state.primary : state.secondary;
			HelperMap.apply(script.node, script.table, state, -1285808044);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uv.fl(" + ')');
		}
	}

	final static void runLinkOpAlj(ScriptState3 state, int dummy) {
		try {
			// The script state is not read; this step only drives ViewMode's queue.
			ViewMode.processQueue(581436242);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uv.alj(" + ')');
		}
	}

	/** setLinkIndex (uv.k) under the name that MixRunnable's first-commit line calls it by. */
	static void setRenderFlags(int index, int dummy) {
		setLinkIndex(index, dummy);
	}

	static void setLinkIndex(int index, int dummy) {
		try {
			// The model cache is emptied on every call, even when the index has not changed.
			ModelSettings.lastIndex = -175302277 * index;
			FileTable.modelCache.clearEntries(126250349);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uv.k(" + ')');
		}
	}

	final static void readLinkName(Actor actor, Flags flags, ScriptState3 state, int dummy) {
		try {
			// Pops the name from the object stack. When parseFlagIndexes returns non-null, the
			// last character is dropped, so "abcd" reaches parseHandler as "abc". An empty name on
			// that path throws StringIndexOutOfBoundsException, which is wrapped below.
			String name = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
			if (null != ColorLookup.parseFlagIndexes(name, state, (byte) 116)) {
				name = name.substring(0, name.length() - 1);
			}
			actor.hook153 = Renderer2.parseHandler(name, state, (byte) -110);
			// textUpdated is set on every call, whether or not hook153 changed.
			actor.textUpdated = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uv.nx(" + ')');
		}
	}
}
