/*
 * Holds static state shared by several client features: session entries written into
 * ActiveSession.defaultText or tempEntry, a table of CacheItem settings, and handlers for movement
 * actions, viewport coordinates and cache records. loadCache appends raw table bytes to a shared
 * buffer and, on the call with doLoad set, decodes them and fills items with every non-null
 * CacheItem in an id range. sortAll then reorders items with a partition step (quickSortSegment
 * and its copies) that recurses through SyncUpdater.sortEntries and orders by a primary and an
 * optional secondary key. resetItems zeroes the shared cursor and the nextItem methods hand items
 * out one at a time from it, so a reload or sort during a walk changes what the walk sees. Most
 * numeric fields are stored multiplied by one fixed constant and read through another.
 */
package unnamed;

public class ActionSender {

	/**
	 * Position of the next item in items, shared by every nextItem and resetItems variant; reads
	 * multiply by -1895215357 and each step adds 1324946347 to the stored value.
	 */
	static int cursor = 502034947;
	public static SessionInfo archiveA;

	public static SessionInfo archiveB;
	public static SessionInfo archiveC;
	public static SessionInfo archiveD;
	/**
	 * Collects table bytes across loadCache calls until a call with doLoad set decodes them and
	 * drops the buffer.
	 */
	static ByteStream buffer;
	/**
	 * Created on first use by setTempEntry and reused after that; each call overwrites all four
	 * fields.
	 */
	public static SessionInfo tempEntry;

	/**
	 * Fills tempEntry the way startEntry fills ActiveSession.defaultText, but always sets both
	 * ports and offsets the id by 1099, so messageType 1 is stored as 1100 before scaling.
	 */
	public static void setTempEntry(String text, int messageType) {
		if (tempEntry == null) {
			tempEntry = new SessionInfo();
		}
		tempEntry.host = text;
		tempEntry.id = -528156923 * (1099 + messageType);
		// Both ports are computed from the id already stored, so the id must be written first;
		// reordering these lines would derive the ports from the previous call's id.
		tempEntry.altPort = -1632204425 * tempEntry.id + 970107072;
		tempEntry.port = -1965096729 * tempEntry.id - 1196785168;
	}

	public static void loadCache(boolean doLoad, byte[] tableData) {
	    /**
	     * Decodes the table data and initializes an array containing all settings.
	     */
		if (buffer == null) {
			// Starts with room for 20000 bytes; this is the size requested at creation, not a
			// limit on how many calls can append.
			buffer = new ByteStream(20000);
		}

		// Each call appends the whole array, so chunks from several calls with doLoad false pile
		// up in order before the decoding call.
		buffer.write(tableData, 0, tableData.length, 905955312);

		if (doLoad) {
			ObjectType.decodeSettings(buffer.data, -268934881);
			// The array is sized from Check.locationCount, so the id range walked below must not
			// yield more non-null items than that count.
			items = new CacheItem[Check.locationCount * -2127381851];
			int itemIndex = 0;

			// The id range runs from GameUtil.counter to EndIndexHolder.endIndex inclusive; ids
			// with no CacheItem are skipped, so items is packed from index 0 and any slots past
			// the last filled one stay null.
			for (int minItem = GameUtil.counter * -665100017; minItem <= 1485514709 * EndIndexHolder.endIndex; minItem++) {
				CacheItem cacheItem = ConfigKind.get(minItem, (byte) 67);

				if (cacheItem != null) {
					items[itemIndex++] = cacheItem;
				}
			}

			loaded = false;
			loadTime = 2288975709498133759L * TimeUtil.nowAdjustedChecked(210845008);
			// Dropping the buffer after decoding makes the next loadCache call start a fresh one
			// instead of appending to decoded data.
			buffer = null;
		}
	}

	public static boolean ready = false;

	/**
	 * Reset to 0 by sortAll after every full sort.
	 */
	static int sortCount = 0;

	/**
	 * Cleared by sortAll after every full sort, since positions in items change.
	 */
	static SelectionState selection = null;

	/**
	 * Starts empty, so nextItem returns null and sortAll sorts the range 0..-1 until a load fills
	 * it.
	 */
	static CacheItem[] items = new CacheItem[0];

	/**
	 * Sorts the whole of items by key, then by secondaryKey on ties; the comparison direction for
	 * each key comes from its reversed flag.
	 */
	public static void sortAll(int key, boolean isReversed, int secondaryKey, boolean is2ndReversed) {
		SyncUpdater.sortEntries(0, items.length - 1, key, isReversed, secondaryKey, is2ndReversed, (byte) 127);
		sortCount = 0;
		selection = null;
	}

	/**
	 * Compares by key first and only falls back to secondaryKey on a tie. For example a primary
	 * result of 3 with isReversed true returns -3; a primary tie with secondary result -1 and
	 * is2ndReversed true returns 1.
	 */
	static int compareEntries(CacheItem a, CacheItem b, int key, boolean isReversed, int secondaryKey, boolean is2ndReversed) {
        int result = ItemComparator.compare(a, b, key, isReversed, (byte) -76);

        if (0 != result) {
            if (isReversed) {
                return -result;
            } else {
                return result;
            }
        }

        // A secondaryKey of -1 means there is no secondary key, so a primary tie stays a tie.
        if (secondaryKey == -1) {
            return 0;
        } else {
            result = ItemComparator.compare(a, b, secondaryKey, is2ndReversed, (byte) 3);

            if (is2ndReversed) {
                return -result;
            } else {
                return result;
            }
        }
    }

	public static long loadTime;

	public static boolean loaded = false;

	/**
	 * Replaces ActiveSession.defaultText with a new entry each call, so any reference to the old
	 * entry no longer sees updates; unlike setTempEntry the id is messageType without an offset.
	 */
	public static boolean startEntry(int messageType, String text) {
		ActiveSession.defaultText = new SessionInfo();
		ActiveSession.defaultText.id = messageType * -528156923;
		ActiveSession.defaultText.host = text;

		// Outside the LIVE build the ports are derived from the id; in LIVE they keep whatever the
		// new SessionInfo starts with.
		if (VersionFlags.config != BuildConfig2.LIVE) {
			ActiveSession.defaultText.altPort = ActiveSession.defaultText.id * -1632204425 + 970107072;
			ActiveSession.defaultText.port = ActiveSession.defaultText.id * -1965096729 - 1196785168;
		}

		// The result is always true; callers cannot use it to detect a failed start.
		return true;
	}

	/**
	 * Same steps and result as startEntry.
	 */
	public static boolean startEntryAlt(int messageType, String text) {
		ActiveSession.defaultText = new SessionInfo();
		ActiveSession.defaultText.id = messageType * -528156923;
		ActiveSession.defaultText.host = text;

		if (VersionFlags.config != BuildConfig2.LIVE) {
			ActiveSession.defaultText.altPort = ActiveSession.defaultText.id * -1632204425 + 970107072;
			ActiveSession.defaultText.port = -1965096729 * ActiveSession.defaultText.id - 1196785168;
		}

		return true;
	}

	// The cursor is stored encoded; each step advances it by one decoded position.
	public static CacheItem nextItem() {
		// With 3 items and the cursor reading 2, the test passes, the cursor moves to 3 and
		// items[2] is returned; the next call fails 3 < 3 and returns null. Slots left null by
		// loadCache also come back as null, so a null result does not always mean the walk has
		// ended.
		return cursor * -1895215357 < items.length ? items[(cursor += 1324946347) * -1895215357 - 1] : null;
	}

	/**
	 * Zeroing the stored cursor also zeroes its read value, since both use multiplication; the
	 * first item is then taken from Descriptor.firstItem.
	 */
	public static CacheItem resetItems() {
		cursor = 0;
		return Descriptor.firstItem(-1236518041);
	}

	@SuppressWarnings("hiding")
	public static void loadCacheAlt(boolean doLoad, byte[] tableData) {
		if (buffer == null) {
			buffer = new ByteStream(20000);
		}

		buffer.write(tableData, 0, tableData.length, 928536203);

		if (doLoad) {
			ObjectType.decodeSettings(buffer.data, 430106182);
			items = new CacheItem[Check.locationCount * -2127381851];
			int itemIndex = 0;

			for (int minItem = GameUtil.counter * -665100017; minItem <= 1485514709 * EndIndexHolder.endIndex; minItem++) {
				CacheItem cacheItem = ConfigKind.get(minItem, (byte) -75);

				if (cacheItem != null) {
					items[itemIndex++] = cacheItem;
				}
			}

			loaded = false;
			loadTime = 2288975709498133759L * TimeUtil.nowAdjustedChecked(1975490984);
			buffer = null;
		}
	}

	/**
	 * Partitions items[startIndex..endIndex] around the middle element and sorts both sides
	 * through SyncUpdater.sortEntries. Example with values compared ascending, [5, 1, 4]: pivot 1
	 * is swapped to the end giving [5, 4, 1], no element compares at or below 1, so leftIdx stays
	 * 0 and the pivot swaps to the front giving [1, 4, 5]; then ranges 0..-1 and 1..2 are sorted.
	 */
	static void quickSortSegment(int startIndex, int endIndex, int key, boolean isReversed, int secondaryKey, boolean is2ndReversed) {
		// Ranges of zero or one element, including empty ones such as 0..-1, return without
		// change; this is what ends the recursion.
		if (startIndex < endIndex) {
			int mid = (startIndex + endIndex) / 2;
			int leftIdx = startIndex;
			CacheItem pivot = items[mid];
			// Parking the pivot at endIndex keeps it out of the scan below, which stops before
			// endIndex.
			items[mid] = items[endIndex];
			items[endIndex] = pivot;

			for (int i = startIndex; i < endIndex; i++) {
				// Elements comparing equal to the pivot also go left, so the pivot ends up after
				// all its equals; the order among equal elements is not kept.
				if (SortKeyComparator.compare(items[i], pivot, key, isReversed, secondaryKey, is2ndReversed, 1869965677) <= 0) {
					CacheItem temp = items[i];
					items[i] = items[leftIdx];
					items[leftIdx++] = temp;
				}
			}

			// leftIdx now marks the first element greater than the pivot; swapping it with the
			// parked pivot puts the pivot in its final slot.
			items[endIndex] = items[leftIdx];
			items[leftIdx] = pivot;
			// The pivot slot itself is excluded from both sub-ranges.
			SyncUpdater.sortEntries(startIndex, leftIdx - 1, key, isReversed, secondaryKey, is2ndReversed, (byte) 127);
			SyncUpdater.sortEntries(leftIdx + 1, endIndex, key, isReversed, secondaryKey, is2ndReversed, (byte) 127);
		}
	}

	@SuppressWarnings("hiding")
	public static CacheItem resetItemsB() {
		cursor = 0;
		return Descriptor.firstItem(-2129017299);
	}

	@SuppressWarnings("hiding")
	public static CacheItem nextItemB() {
		return cursor * -1895215357 < items.length ? items[(cursor += 1324946347) * -1895215357 - 1] : null;
	}

	@SuppressWarnings("hiding")
	public static CacheItem nextItemC() {
		return cursor * -1895215357 < items.length ? items[(cursor += 1324946347) * -1895215357 - 1] : null;
	}

	/**
	 * Looks up the CacheItem for the id a startEntry method last stored, so one of them must have
	 * set ActiveSession.defaultText first.
	 */
	public static CacheItem currentItem() {
		return ConfigKind.get(1478639053 * ActiveSession.defaultText.id, (byte) 96);
	}

	@SuppressWarnings("hiding")
	public static CacheItem nextItemD() {
		return cursor * -1895215357 < items.length ? items[(cursor += 1324946347) * -1895215357 - 1] : null;
	}

	@SuppressWarnings("hiding")
	public static CacheItem nextItemE() {
		return cursor * -1895215357 < items.length ? items[(cursor += 1324946347) * -1895215357 - 1] : null;
	}

	public static CacheItem currentItemAlt() {
		return ConfigKind.get(1478639053 * ActiveSession.defaultText.id, (byte) -51);
	}

	public static boolean startEntryOther(int messageType, String text) {
		ActiveSession.defaultText = new SessionInfo();
		ActiveSession.defaultText.id = messageType * -528156923;
		ActiveSession.defaultText.host = text;

		if (VersionFlags.config != BuildConfig2.LIVE) {
			ActiveSession.defaultText.altPort = ActiveSession.defaultText.id * -1632204425 + 970107072;
			ActiveSession.defaultText.port = -1965096729 * ActiveSession.defaultText.id - 1196785168;
		}

		return true;
	}

	/**
	 * Same ordering rules as compareEntries.
	 */
	static int compareEntriesAlt(CacheItem a, CacheItem b, int key, boolean isReversed, int secondaryKey, boolean is2ndReversed) {
		int result = ItemComparator.compare(a, b, key, isReversed, (byte) -27);

		if (0 != result) {
			if (isReversed) {
				return -result;
			} else {
				return result;
			}
		}

		if (secondaryKey == -1) {
			return 0;
		} else {
			result = ItemComparator.compare(a, b, secondaryKey, is2ndReversed, (byte) -18);

			if (is2ndReversed) {
				return -result;
			} else {
				return result;
			}
		}
	}

	/**
	 * Same as sortAll.
	 */
	public static void sortAllAlt(int key, boolean isReversed, int secondaryKey, boolean is2ndReversed) {
		SyncUpdater.sortEntries(0, items.length - 1, key, isReversed, secondaryKey, is2ndReversed, (byte) 127);
		sortCount = 0;
		selection = null;
	}

	/**
	 * Same partition step as quickSortSegment.
	 */
	static void quickSortSegmentB(int startIndex, int endIndex, int key, boolean isReversed, int secondaryKey, boolean is2ndReversed) {
		if (startIndex < endIndex) {
			int mid = (startIndex + endIndex) / 2;
			int leftIdx = startIndex;
			CacheItem pivot = items[mid];
			items[mid] = items[endIndex];
			items[endIndex] = pivot;

			for (int i = startIndex; i < endIndex; i++) {
				if (SortKeyComparator.compare(items[i], pivot, key, isReversed, secondaryKey, is2ndReversed, 1946271353) <= 0) {
					CacheItem temp = items[i];
					items[i] = items[leftIdx];
					items[leftIdx++] = temp;
				}
			}

			items[endIndex] = items[leftIdx];
			items[leftIdx] = pivot;
			SyncUpdater.sortEntries(startIndex, leftIdx - 1, key, isReversed, secondaryKey, is2ndReversed, (byte) 127);
			SyncUpdater.sortEntries(leftIdx + 1, endIndex, key, isReversed, secondaryKey, is2ndReversed, (byte) 127);
		}
	}

	/**
	 * Same partition step as quickSortSegment.
	 */
	static void quickSortSegmentC(int startIndex, int endIndex, int key, boolean isReversed, int secondaryKey, boolean is2ndReversed) {
		if (startIndex < endIndex) {
			int mid = (startIndex + endIndex) / 2;
			int leftIdx = startIndex;
			CacheItem pivot = items[mid];
			items[mid] = items[endIndex];
			items[endIndex] = pivot;

			for (int i = startIndex; i < endIndex; i++) {
				if (SortKeyComparator.compare(items[i], pivot, key, isReversed, secondaryKey, is2ndReversed, 1975979818) <= 0) {
					CacheItem temp = items[i];
					items[i] = items[leftIdx];
					items[leftIdx++] = temp;
				}
			}

			items[endIndex] = items[leftIdx];
			items[leftIdx] = pivot;
			SyncUpdater.sortEntries(startIndex, leftIdx - 1, key, isReversed, secondaryKey, is2ndReversed, (byte) 127);
			SyncUpdater.sortEntries(leftIdx + 1, endIndex, key, isReversed, secondaryKey, is2ndReversed, (byte) 127);
		}
	}

	/**
	 * Same partition step as quickSortSegment.
	 */
	static void quickSortSegmentD(int startIndex, int endIndex, int key, boolean isReversed, int secondaryKey, boolean is2ndReversed) {
		if (startIndex < endIndex) {
			int mid = (startIndex + endIndex) / 2;
			int leftIdx = startIndex;
			CacheItem pivot = items[mid];
			items[mid] = items[endIndex];
			items[endIndex] = pivot;

			for (int i = startIndex; i < endIndex; i++) {
				if (SortKeyComparator.compare(items[i], pivot, key, isReversed, secondaryKey, is2ndReversed, 1853580893) <= 0) {
					CacheItem temp = items[i];
					items[i] = items[leftIdx];
					items[leftIdx++] = temp;
				}
			}

			items[endIndex] = items[leftIdx];
			items[leftIdx] = pivot;
			SyncUpdater.sortEntries(startIndex, leftIdx - 1, key, isReversed, secondaryKey, is2ndReversed, (byte) 127);
			SyncUpdater.sortEntries(leftIdx + 1, endIndex, key, isReversed, secondaryKey, is2ndReversed, (byte) 127);
		}
	}

	/**
	 * Error is not a RuntimeException, so the catch never takes it and every construction ends
	 * with that Error; the class is used only through its static members.
	 */
	ActionSender() throws Throwable {
		try {
			throw new Error();
		}
		catch(RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xi.<init>(" + ')');
		}
	}

	@SuppressWarnings("hiding")
	public static CacheItem resetItemsC() {
		cursor = 0;
		return Descriptor.firstItem(-1580195312);
	}

	/**
	 * Picks the animation for entity p from its movement kind id, how far it still has to turn,
	 * and the sign of deltaX, then records whether the chosen action should be treated as looping.
	 * Each branch tries a specific action from ItemFlags and falls back when that slot holds -1.
	 */
	static void handleClickAction(PlayerEntity p, int id, int index, int deltaX, short deltaY) {
		try {
			ItemFlags itemFlags = p.getFlags(-1856147251);
			ActionState actionState = p.runner;
			// The turn still needed, wrapped into 0..16383 by the 0x3fff mask; 0 means no turn is
			// left, and a raw difference of -2048 wraps to 14336.
			int localRotation = 0x3fff & (271982677 * p.targetYaw) - 15534595 * p.speedX.position;

			// No movement: standing still restarts idle if needed, otherwise a negative deltaX
			// uses the mapTop action and a positive one the heightA action when those are not -1,
			// and anything else falls back to the idle restart.
			if (MovementType.NONE.id == id) {

				// Zero turn and a step count of at most 25 count as standing still. The idle
				// action is restarted only when the current one is not the idle set here or is no longer in
				// this item's action set.
				if (0 == localRotation && 25 >= p.stuckTicks * 1983802203) {
					if (!actionState.flagEnabled || !itemFlags.hasAction(actionState.getAction(2112524201), 300351572)) {
						actionState.setAction(itemFlags.getIdleAction(1068110945), false, true, -2054070273);
						actionState.flagEnabled = actionState.isLooping(-1857886958);
					}

				}

				else if (deltaX < 0 && -1 != itemFlags.mapTop * 666269143) {
					// Side actions are one-off here, so flagEnabled is cleared rather than taken
					// from isLooping.
					actionState.setAction(666269143 * itemFlags.mapTop, false, true, -2104601857);
					actionState.flagEnabled = false;
				}

				else if (deltaX > 0 && -1 != 1916974667 * itemFlags.heightA) {
					actionState.setAction(1916974667 * itemFlags.heightA, false, true, -2083826995);
					actionState.flagEnabled = false;
				}

				else if (!actionState.flagEnabled || !itemFlags.hasAction(actionState.getAction(1250055663), 1275911472)) {
					actionState.setAction(itemFlags.getIdleAction(1068110945), false, true, -2084915552);
					actionState.flagEnabled = p.runner.isLooping(-1496133717);
				}

			} else if (-1 != -192823657 * p.animationSpeed && (localRotation >= 10240 || localRotation <= 2048)) {
				// Pick the action variant for the quarter the target angle falls in.
				int rot3 = client.targetAngles[index] - 15534595 * p.speedX.position & 0x3fff;

				// This branch runs only when animationSpeed is not -1 and the turn is at most 2048
				// or at least 10240. rot3 ranges (2048, 6144], [10240, 14336) and (6144, 10240)
				// each have their own action, and rot3 of 2048 or less or 14336 or more falls to
				// the base action; rot3 = 8192 selects the third. RUN and SLOW use their own sets
				// only when their base action is not -1.
				if (id == MovementType.RUN.id && -1 != itemFlags.colorTop * 1458214641) {
					if (rot3 > 2048 && rot3 <= 6144 && -1 != -2146676617 * itemFlags.tileRotation) {
						actionState.setAction(-2146676617 * itemFlags.tileRotation, false, true, -2035601318);
					} else if (rot3 >= 10240 && rot3 < 14336 && -1 != itemFlags.wallColor * 1256278957) {
						actionState.setAction(1256278957 * itemFlags.wallColor, false, true, -2084757492);
					} else if (rot3 > 6144 && rot3 < 10240 && itemFlags.sideColor * 141439797 != -1) {
						actionState.setAction(141439797 * itemFlags.sideColor, false, true, -2130119338);
					} else {
						actionState.setAction(itemFlags.colorTop * 1458214641, false, true, -2009536323);
					}
				} else if (id == MovementType.SLOW.id && -1 != itemFlags.textureId * -690528071) {
					if (rot3 > 2048 && rot3 <= 6144 && -1 != itemFlags.mapSeed * -546659225) {
						actionState.setAction(itemFlags.mapSeed * -546659225, false, true, -2046749330);
					} else if (rot3 >= 10240 && rot3 < 14336 && -1 != itemFlags.shadowDepth * -862787691) {
						actionState.setAction(-862787691 * itemFlags.shadowDepth, false, true, -2123705480);
					} else if (rot3 > 6144 && rot3 < 10240 && itemFlags.colorCode * -805229393 != -1) {
						actionState.setAction(itemFlags.colorCode * -805229393, false, true, -2024971169);
					} else {
						actionState.setAction(itemFlags.textureId * -690528071, false, true, -2123948206);
					}
				} else if (rot3 > 2048 && rot3 <= 6144 && -1 != -2087726079 * itemFlags.mapTint) {
					actionState.setAction(itemFlags.mapTint * -2087726079, false, true, -2105520033);
				} else if (rot3 >= 10240 && rot3 < 14336 && -1 != 314163241 * itemFlags.fogStart) {
					actionState.setAction(itemFlags.fogStart * 314163241, false, true, -2036409460);
				} else if (rot3 > 6144 && rot3 < 10240 && -1 != 233046245 * itemFlags.mapDepth) {
					actionState.setAction(233046245 * itemFlags.mapDepth, false, true, -2130472676);
				} else {
					// The generic base action is used without a -1 check, making it the last
					// fallback of each branch.
					actionState.setAction(-1471754665 * itemFlags.colorIndex, false, true, -2073333571);
				}
				// Every branch outside the NONE idle restarts clears flagEnabled; only those idle
				// restarts set it from isLooping.
				actionState.flagEnabled = false;
			} else if (0 == localRotation && p.stuckTicks * 1983802203 <= 25) {
				if (id == MovementType.RUN.id && 1458214641 * itemFlags.colorTop != -1) {
					actionState.setAction(1458214641 * itemFlags.colorTop, false, true, -2022838579);
				} else if (MovementType.SLOW.id == id && -1 != itemFlags.textureId * -690528071) {
					actionState.setAction(-690528071 * itemFlags.textureId, false, true, -2116014399);
				} else {
					actionState.setAction(-1471754665 * itemFlags.colorIndex, false, true, -2029370578);
				}
				actionState.flagEnabled = false;
			} else {
				// Remaining case, moving while still turning: a negative or positive deltaX picks
				// one of two side variants from the RUN, SLOW or generic set, each skipped when
				// -1, and deltaX of 0 keeps that set's base action.
				if (MovementType.RUN.id == id && -1 != itemFlags.colorTop * 1458214641) {
					if (deltaX < 0 && -1 != 2041117383 * itemFlags.mapOffset) {
						actionState.setAction(itemFlags.mapOffset * 2041117383, false, true, -2089523739);
					} else if (deltaX > 0 && itemFlags.mapIndex * 1340920423 != -1) {
						actionState.setAction(1340920423 * itemFlags.mapIndex, false, true, -2040139013);
					} else {
						actionState.setAction(1458214641 * itemFlags.colorTop, false, true, -2004255594);
					}
				} else if (MovementType.SLOW.id == id && -690528071 * itemFlags.textureId != -1) {
					if (deltaX < 0 && -1 != 664384301 * itemFlags.mapIconId) {
						actionState.setAction(664384301 * itemFlags.mapIconId, false, true, -2075107642);
					} else if (deltaX > 0 && -1 != itemFlags.mapScale * 718578621) {
						actionState.setAction(itemFlags.mapScale * 718578621, false, true, -2130330977);
					} else {
						actionState.setAction(itemFlags.textureId * -690528071, false, true, -1999496866);
					}
				} else if (deltaX < 0 && itemFlags.mapHeight2 * -416652427 != -1) {
					actionState.setAction(-416652427 * itemFlags.mapHeight2, false, true, -2145395971);
				} else if (deltaX > 0 && -1 != itemFlags.mapBias * -950839411) {
					actionState.setAction(-950839411 * itemFlags.mapBias, false, true, -2066924588);
				} else {
					actionState.setAction(-1471754665 * itemFlags.colorIndex, false, true, -2035592097);
				}
				actionState.flagEnabled = false;
			}

		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException from the steps above is rethrown as what ErrorWrapper.wrap
			// returns, tagged with a short method label; the other try blocks in both files follow
			// the same pattern.
			throw ErrorWrapper.wrap(runtimeexception, "xi.hq(" + ')');
		}
	}

	/**
	 * Sets the minimap destination flag to the given local tile and clears the reached flag, then
	 * releases the flag's kind-14 update (ViewportUpdater.update), so a server flag that comes in
	 * within 500 ms does not replace it.
	 */
	static final void setViewport(int viewportWidth, int viewportHeight, byte nudge) {
		try {
			// Both coordinates are stored scaled by their field's constant, and the alternate
			// sprite flag is cleared before ViewportUpdater.update runs.
			ViewportConfig.pendingX = viewportWidth * 128230739;
			ViewportConfig.pendingY = viewportHeight * 259043157;
			ViewportConfig.useAltSprite = false;
			ViewportUpdater.update(-1351894507);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xi.jb(" + ')');
		}
	}

	/**
	 * Stores the current CacheManager lifetime and zoom level on the record keyed by i, creating
	 * the record when none exists.
	 */
	public static void putCacheEntry(int i, int extra) {
		try {
			// Get-or-create: an existing record is updated in place, and put runs for both a new
			// and a reused record.
			CacheRecord record = (CacheRecord) CacheManager.markerEntriesByAlt.get(i);
			if (null == record)
				record = new CacheRecord();
			record.cursorY = CacheManager.lifetime * -1646742343;
			record.cursorX = CacheManager.zoomLevel * 1253303975;
			CacheManager.markerEntriesByAlt.put(i, record);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xi.ez(" + ')');
		}
	}

	/**
	 * Reads one tile-scoped scene update of the given kind from the current packet: the kind is
	 * the StatusCode branch of Dispatcher3.handleOpcode that reads it (see ZoneUpdate).
	 */
	static final void applyZoneUpdate(StatusCode kind, int unused) {
		Dispatcher3.handleOpcode(kind, unused);
	}

	/** setViewport under the name dispatchSceneAction calls (HostLookup.handleMenuAction, its twin, calls setViewport at the same steps). */
	static final void setDestination(int localX, int localY, byte unused) {
		setViewport(localX, localY, unused);
	}

}
