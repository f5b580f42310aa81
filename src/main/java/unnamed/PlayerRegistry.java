/*
 * Builds, hit-tests and draws an option menu whose state lives in Flags2. addEntity and addMessage
 * append a Listener to entityList, raise the encoded entry count delayTicks, and file the listener
 * into a LinkedCache group. For an inactive listener with a group, that group is keyed in
 * entryCache by the hashed deadline; backupCache holds groups saved by a reset so they can be
 * reused. Hit-testing and drawing walk one of two lists: the flat entityList, with rows counted
 * bottom-up, or, when Flags2.disableMenu is set, Flags2.groupList plus the open submenu
 * activeGroup, whose box layoutActiveGroup computes. The remaining methods resolve labels, icon
 * tags and model id lists for entries, queue an NPC's options through ValueOps.queueEntry, and
 * draw menu frames and header bars.
 */
package unnamed;

// The option menu's state is Flags2's (this file is a leftover piece of it: the same names, types
// and multipliers), so the entries, groups, counts and anchors set here are the ones read there.
import static unnamed.Flags2.activeGroup;
import static unnamed.Flags2.activeMenu;
import static unnamed.Flags2.delayTicks;
import static unnamed.Flags2.entityList;
import static unnamed.Flags2.entryCache;
import static unnamed.Flags2.backupCache;
import static unnamed.Flags2.currentScene;
import static unnamed.Flags2.creationCount;
import static unnamed.Flags2.anchorY;
import static unnamed.Flags2.enabled;
import static unnamed.Flags2.alternateLayout;
import static unnamed.Flags2.anchorX;
import static unnamed.Flags2.arrowSprite;
import static unnamed.Flags2.actionType;
import static unnamed.Flags2.actionTarget;
import static unnamed.Flags2.modelMatrix;
import static unnamed.Flags2.offsetY;
import static unnamed.Flags2.viewportHeight;
import static unnamed.Flags2.offsetX;
import static unnamed.Flags2.projectionMatrix;
import static unnamed.Flags2.viewportWidth;
import static unnamed.Flags2.iconCache;
import static unnamed.Flags2.hashSeed;

/**
 * Every member is static, so all menu state is shared process-wide through these fields and
 * Flags2's.
 */
public class PlayerRegistry
{

	// Integer fields hold encoded values; every read and write multiplies them by a fixed key.
	static int stateValue;
	/**
	 * Not the same field as Flags2.groupList; each group walk below names Flags2.groupList
	 * explicitly, so none of them reads or clears this one.
	 */
	static NodeList groupList;
	static boolean altMode;
	/**
	 * Separate from Flags2.alphaPenalty, which is the field the panel-drawing methods subtract
	 * when computing their fill alpha.
	 */
	static int alphaPenalty;
	static final int DEFAULT_COUNT = 6;

	/**
	 * Does nothing while enabled is true. Otherwise it resets the listener, lowers the entry count
	 * by one, and then finds the group that holds it. An inactive listener is found through the
	 * entryCache chain for its hashed deadline, matched by label. An active listener is found by
	 * scanning Flags2.groupList for a label match that contains this exact instance. When the
	 * group's requestNode returns true, the group is passed to Channel.insertSorted again.
	 */
	static void unlinkEntity(Listener listener) {
		if (enabled) {
			return;
		}

		listener.reset((byte) -89);
		// Paired with the matching += in addEntity and addMessage, so the decoded count drops by
		// exactly one.
		delayTicks -= 34506715;

		if (!listener.active) {
			// Same key derivation as addEntity, so this lookup reaches the chain the listener was
			// filed under.
			long hash = 6989502866259166801L * listener.deadline;
			LinkedCache bucket;

			// Walks the entries for this key, first from findWithRetry and then from takeNode,
			// until one has the listener's label; if none matches, bucket ends as null and nothing
			// further happens.
			for (bucket = (LinkedCache) entryCache.findWithRetry(hash); null != bucket; bucket = (LinkedCache) entryCache.takeNode((byte) 109)) {
				if (bucket.label.equals(listener.group)) {
					break;
				}
			}

			if (bucket != null && bucket.requestNode(listener, (byte) -18)) {
				Channel.insertSorted(bucket, 1206250492);
			}
		} else {
			// addEntity gives an active listener its own new LinkedCache and never enters it in
			// entryCache, so a key lookup cannot find it and every group has to be scanned.
			for (LinkedCache bucket = (LinkedCache) Flags2.groupList.first2(436444073); bucket != null; bucket = (LinkedCache) Flags2.groupList.advanceCursorAt(867711611)) {
				// Several groups can carry the same label, because each active listener gets its
				// own group, so a label match is confirmed by looking for this exact instance in
				// the group's nodes.
				if (bucket.label.equals(listener.group)) {
					boolean found = false;

					for (Listener item = (Listener) bucket.nodes.getHeadAt(436444073); item != null; item = (Listener) bucket.nodes.advanceCursorAt(268021682)) {
						if (item == listener) {
							if (bucket.requestNode(listener, (byte) -92)) {
								Channel.insertSorted(bucket, 1965423070);
							}

							found = true;
							break;
						}
					}

					// Stops at the first group that holds the instance; a label match without the
					// instance lets the scan go on to later groups.
					if (found) {
						return;
					}
				}
			}
		}
	}

	/**
	 * Removes each entry whose decoded counter passes IntArrayCondition.isSpecialOp, handing it to
	 * SampleQueue.removeFromList while the walk continues with pollNext.
	 */
	static void sweepLocalEntities() {
		for (Listener listener = (Listener) entityList.pollFirstNode((byte) 45); listener != null; listener = (Listener) entityList.pollNext((byte) 115)) {
			if (IntArrayCondition.isSpecialOp(192094903 * listener.counter, -297409993)) {
				SampleQueue.removeFromList(listener, (byte) 69);
			}
		}
	}

	/**
	 * Uses the same predicate and the same removal call as sweepLocalEntities; only the byte
	 * argument passed to pollNext and removeFromList differs.
	 */
	static void sweepRemoteEntities() {
		for (Listener listener = (Listener) entityList.pollFirstNode((byte) 45); listener != null; listener = (Listener) entityList.pollNext((byte) 118)) {
			if (IntArrayCondition.isSpecialOp(192094903 * listener.counter, -297409993)) {
				SampleQueue.removeFromList(listener, (byte) 5);
			}
		}
	}

	/**
	 * Writes the same three shared fields as setSelectionTarget and setDragItem: the actor, plus x
	 * and y stored in encoded form.
	 */
	static void setCursorTarget(Actor target, int x, int y) {
		currentScene = target;
		anchorX = 1192647565 * x;
		anchorY = y * -1098506835;
	}

	/**
	 * True when an entry passes IdPairMatcher.isControlKey on its decoded counter and its decoded
	 * timestamp equals id. The int id is widened to long for the comparison, so a timestamp
	 * outside int range can never match.
	 */
	public static boolean hasLocalEntity(int id) {
		for (Listener listener = (Listener) entityList.pollFirstNode((byte) 45); null != listener; listener = (Listener) entityList.pollNext((byte) 80)) {
			if (IdPairMatcher.isControlKey(192094903 * listener.counter, 1598826507) && id == 440034446461557551L * listener.timestamp) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Same test and walk as hasLocalEntity.
	 */
	public static boolean hasRemoteEntity(int id) {
		for (Listener listener = (Listener) entityList.pollFirstNode((byte) 45); null != listener; listener = (Listener) entityList.pollNext((byte) 101)) {
			if (IdPairMatcher.isControlKey(192094903 * listener.counter, 191773777) && id == 440034446461557551L * listener.timestamp) {
				return true;
			}
		}

		return false;
	}

	/**
	 * True once at least one entry has been added and not removed, judged by the decoded count
	 * kept by addEntity and unlinkEntity.
	 */
	static boolean hasQueuedEntities() {
		return -978707373 * delayTicks > 0;
	}

	/**
	 * Empties the whole menu and sets enabled to false. First, each group with more than one
	 * member has its count zeroed and is saved in backupCache under its first member's hashed
	 * deadline, so a later addEntity with the same key and label can take it back instead of
	 * creating a new group. Groups with a single member are not saved.
	 */
	public static void resetEntityGroups() {
		for (LinkedCache bucket = (LinkedCache) Flags2.groupList.first2(436444073); bucket != null; bucket = (LinkedCache) Flags2.groupList.advanceCursorAt(1046507144)) {
			// Writing 0 straight into the encoded count is valid, because 0 times any key is still
			// 0.
			if (1911747279 * bucket.count > 1) {
				bucket.count = 0;
				// Reads the node after the list's sentinel before the clear on the next line; once
				// the list is emptied, that node is no longer reachable.
				backupCache.putEntry(bucket, 6989502866259166801L * ((Listener) ((ConfigBase) bucket.nodes.sentinel).next3).deadline);
				bucket.nodes.clear((byte) -31);
			}
		}

		// With creationCount and delayTicks at zero, both hit-test loops in findEntityAtCursor run
		// zero rows until entries are added again.
		creationCount = 0;
		delayTicks = 0;
		entityList.unlinkAll((byte) 1);
		entryCache.clearAll(901203161);
		Flags2.groupList.clear((byte) -107);
		enabled = false;
	}

	static boolean hasQueuedItems2() {
		return -978707373 * delayTicks > 0;
	}

	/**
	 * A null listener is ignored. Otherwise the listener is appended and the count raised. An
	 * inactive listener with a group shares a group with earlier listeners that have the same
	 * hashed deadline and label. For example, two such listeners with group "X" and equal
	 * deadlines: the first creates the group and raises creationCount to 1, and the second finds
	 * it in entryCache and is only appended. Active listeners always get a new group.
	 */
	static void addEntity(Listener listener) {
		if (listener == null) {
			return;
		}

		entityList.insertAtTail(listener, 2059796123);
		delayTicks += 34506715;
		Object unused = null;

		LinkedCache bucket;
		// A null group is not equal to "", so it takes this keyed branch as well; only an empty
		// string sends the listener to the else branch.
		if (!listener.active && !"".equals(listener.group)) {
			long hash = listener.deadline * 6989502866259166801L;

			for (bucket = (LinkedCache) entryCache.findWithRetry(hash); null != bucket; bucket = (LinkedCache) entryCache.takeNode((byte) 11)) {
				if (bucket.label.equals(listener.group)) {
					break;
				}
			}

			// No live group matched, so the group saved by the last reset under this key is tried
			// next.
			if (bucket == null) {
				bucket = (LinkedCache) backupCache.peek(hash);

				// Another label under the same key is a different group, so it is dropped here and
				// a new group is made below.
				if (null != bucket && !bucket.label.equals(listener.group)) {
					bucket = null;
				}

				if (null == bucket) {
					bucket = new LinkedCache(listener.group);
				}

				// Whether reused from backupCache or new, the group becomes reachable by key, so
				// later listeners with this key and label join it.
				entryCache.insertAtKey(bucket, hash);
				// creationCount rises once per group entered here or created in the else branch;
				// its decoded value is the row count used for grouped hit-testing.
				creationCount += 639589211;
			}
		} else {
			bucket = new LinkedCache(listener.group);
			creationCount += 639589211;
		}

		// The group is re-sorted only when appendNode reports true.
		if (bucket.appendNode(listener, -1100550454)) {
			Channel.insertSorted(bucket, -1632619373);
		}
	}

	/**
	 * Routes the frame to ObjectDefinition.routeDisplayUpdate while enabled is true, and otherwise
	 * to ClientHelpers.drawStatusText.
	 */
	static void renderScene(RenderDevice device) {
		if (enabled) {
			ObjectDefinition.routeDisplayUpdate(device, (short) -11946);
		} else {
			ClientHelpers.drawStatusText(device, 1946618289);
		}
	}

	/**
	 * Performs the same teardown as resetEntityGroups, including saving multi-member groups to
	 * backupCache, but leaves enabled unchanged. It then passes ClientState.placeholder, as built
	 * by createPlaceholderEntity, to RevalidateListener.registerPlayerEntry.
	 */
	static void resetEntityGroupsAndNotify() {
		for (LinkedCache bucket = (LinkedCache) Flags2.groupList.first2(436444073); null != bucket; bucket = (LinkedCache) Flags2.groupList.advanceCursorAt(875212056)) {
			if (1911747279 * bucket.count > 1) {
				bucket.count = 0;
				backupCache.putEntry(bucket, 6989502866259166801L * ((Listener) ((ConfigBase) bucket.nodes.sentinel).next3).deadline);
				bucket.nodes.clear((byte) -86);
			}
		}

		creationCount = 0;
		delayTicks = 0;
		entityList.unlinkAll((byte) 1);
		entryCache.clearAll(337353564);
		Flags2.groupList.clear((byte) -120);
		RevalidateListener.registerPlayerEntry(ClientState.placeholder, (byte) -87);
	}

	/**
	 * Returns the decoded sizeA of the listener under the mouse, or -1 while a component is dragged
	 * or nothing is hit.
	 */
	static int findEntityAtCursor() {
		// Any dragged component suppresses every hit, so the method falls through to -1.
		if (client.draggedComponent == null) {
			// With enabled false no mouse test is done: the result comes from Archive.listener
			// when LogoutState.sprites.solid is set, and otherwise from activeMenu. Either one may
			// be null, which gives -1.
			if (!enabled) {
				if (LogoutState.sprites.solid) {
					if (Archive.listener != null) {
						return Archive.listener.sizeA * 1147609891;
					}
				} else if (null != activeMenu) {
					return activeMenu.sizeA * 1147609891;
				}
			} else {
				ViewMetrics metrics = ScriptOpcodes5.currentProfile(978435952);
				int mouseX = ClientState2.sharedCache.getIndex(-1633064459);
				int mouseY = ClientState2.sharedCache.getLevel((short) -19820);
				int hit;
				int rowY;
				int index;

				if (!Flags2.disableMenu) {
					// The mouse x must lie strictly between the main menu's left edge and left
					// edge plus width. These are the same decoded Dispatcher.counter and
					// StateException.nextId values that drawMenuEntries uses for its frame.
					if (mouseX > -1570420609 * Dispatcher.counter && mouseX < Dispatcher.counter * -1570420609 + -1737768851 * StateException.nextId) {
						hit = -1;

						// Flat rows are counted from the bottom. Example, standard layout, 3
						// entries, row height 15, menu y 100: index 0 has rowY = 15*2 + 131 = 161,
						// and index 2 has rowY = 131. A row is hit when the mouse y lies in (rowY
						// - ascent - 1, rowY + descent). The loop never breaks, so if bands
						// overlap the last matching index wins.
						for (index = 0; index < delayTicks * -978707373; ++index) {
							if (alternateLayout) {
								// The alternate layout shifts the first baseline to menuY + 20 +
								// ascent + 1 instead of menuY + 31; the row step is the same.
								rowY = 1618532805 * metrics.ascent + (20 + 2021358295 * MenuLayout.menuY) + 1 + hashSeed * 1229426409
										* (delayTicks * -978707373 - 1 - index);

								if (mouseY > rowY - metrics.ascent * 1618532805 - 1 && mouseY < rowY + -144736053 * metrics.descent) {
									hit = index;
								}
							} else {
								rowY = hashSeed * 1229426409 * (delayTicks * -978707373 - 1 - index) + (31 + MenuLayout.menuY * 2021358295);

								if (mouseY > rowY - 1618532805 * metrics.ascent - 1 && mouseY < rowY + metrics.descent * -144736053) {
									hit = index;
								}
							}
						}

						// Turns the row index into an entry by walking entityList in order, the
						// same order drawMenuEntries uses to number its rows.
						if (-1 != hit) {
							index = 0;
							NodeCursor2 entityCursor = new NodeCursor2(entityList);

							for (Listener listener = (Listener) entityCursor.firstEntryGuarded((byte) 12); listener != null; listener = (Listener) entityCursor.next()) {
								if (index++ == hit) {
									return 1147609891 * listener.sizeA;
								}
							}
						}
					}
				} else if (mouseX > -1570420609 * Dispatcher.counter && mouseX < Dispatcher.counter * -1570420609 + StateException.nextId * -1737768851) {
					hit = -1;

					// Grouped rows run top-down, index times row height, matching the unreversed
					// row formula drawMenuEntries uses for groups.
					for (index = 0; index < 896097491 * creationCount; ++index) {
						if (alternateLayout) {
							rowY = 1 + (MenuLayout.menuY * 2021358295 + 20 + metrics.ascent * 1618532805) + index * (1229426409 * hashSeed);

							if (mouseY > rowY - metrics.ascent * 1618532805 - 1 && mouseY < rowY + metrics.descent * -144736053) {
								hit = index;
							}
						} else {
							rowY = 2021358295 * MenuLayout.menuY + 31 + index * (1229426409 * hashSeed);

							if (mouseY > rowY - 1618532805 * metrics.ascent - 1 && mouseY < -144736053 * metrics.descent + rowY) {
								hit = index;
							}
						}
					}

					if (-1 != hit) {
						index = 0;
						LinkedNodeIterator groupIter = new LinkedNodeIterator(Flags2.groupList);

						for (LinkedCache bucket = (LinkedCache) groupIter.restartNode(1108737884); bucket != null; bucket = (LinkedCache) groupIter.next()) {
							if (index++ == hit) {
								// A group row resolves to the sizeA of the node after the group's
								// sentinel.
								return ((Listener) ((ConfigBase) bucket.nodes.sentinel).next3).sizeA * 1147609891;
							}
						}
					}
				} else if (null != activeGroup && mouseX > 798970933 * SoundEngine.instanceCount && mouseX < SoundEngine.instanceCount * 798970933 + KindValue.lastValue * 768339507) {
					hit = -1;

					// Submenu rows number activeGroup's decoded count and start at the submenu top
					// held in Flags.instanceCount, counting downward.
					for (index = 0; index < 1911747279 * activeGroup.count; ++index) {
						if (alternateLayout) {
							rowY = 1229426409 * hashSeed * index + (20 + 724295137 * Flags.instanceCount + metrics.ascent * 1618532805 + 1);

							if (mouseY > rowY - 1618532805 * metrics.ascent - 1 && mouseY < rowY + metrics.descent * -144736053) {
								hit = index;
							}
						} else {
							rowY = index * (hashSeed * 1229426409) + (Flags.instanceCount * 724295137 + 31);

							if (mouseY > rowY - metrics.ascent * 1618532805 - 1 && mouseY < -144736053 * metrics.descent + rowY) {
								hit = index;
							}
						}
					}

					if (-1 != hit) {
						index = 0;
						LinkedNodeIterator groupIter = new LinkedNodeIterator(activeGroup.nodes);

						for (Listener listener = (Listener) groupIter.restartNode(1698040273); listener != null; listener = (Listener) groupIter.next()) {
							if (index++ == hit) {
								return listener.sizeA * 1147609891;
							}
						}
					}
				}
			}
		}

		// Reached with a drag, no hit, an empty list, or a row index beyond the walked list.
		return -1;
	}

	/**
	 * Same routing as renderScene.
	 */
	static void renderSceneAlt(RenderDevice device) {
		if (enabled) {
			ObjectDefinition.routeDisplayUpdate(device, (short) -1588);
		} else {
			ClientHelpers.drawStatusText(device, 1970022605);
		}
	}

	/**
	 * Also drops the sprite array. buildIconTags writes into ResourceCache.spriteArray, so it
	 * needs setMenuOptions to have allocated the array again after this call.
	 */
	public static void clearMenuOptions() {
		StatusCode.clearStatics(2068617701);
		ResourceCache.spriteArray = null;
	}

	/**
	 * Same effect as clearMenuOptions.
	 */
	public static void clearMenuHistory() {
		StatusCode.clearStatics(1242889181);
		ResourceCache.spriteArray = null;
	}

	/**
	 * Same effect as clearMenuOptions.
	 */
	public static void clearMenuBuffer() {
		StatusCode.clearStatics(1167152226);
		ResourceCache.spriteArray = null;
	}

	/**
	 * Sizes the shared sprite array and its parallel key cache at the sprite count plus ten. The
	 * given sprites fill the front slots and each front key is that sprite's cache key; the ten
	 * spare slots get key 12. Example: 4 sprites give arrays of length 14, with slots 4 to 13 left
	 * for the icons that buildIconTags places from slot 4 upward.
	 */
	public static void setMenuOptions(Sprite[] sprites) {
		SampleQueue.instanceCounter = -1810101177 * sprites.length;
		ResourceCache.spriteArray = new Sprite[10 + SampleQueue.instanceCounter * 71032183];
		ScriptOps14.cache = new int[10 + 71032183 * SampleQueue.instanceCounter];
		System.arraycopy(sprites, 0, ResourceCache.spriteArray, 0, 71032183 * SampleQueue.instanceCounter);

		for (int i = 0; i < SampleQueue.instanceCounter * 71032183; ++i) {
			// Calls getCacheKey on every copied sprite, so the input array must not contain null
			// elements.
			ScriptOps14.cache[i] = ResourceCache.spriteArray[i].getCacheKey();
		}

		// The loop starts at the decoded count, so only the spare slots get key 12.
		for (int i = 71032183 * SampleQueue.instanceCounter; i < ResourceCache.spriteArray.length; ++i) {
			ScriptOps14.cache[i] = 12;
		}

	}

	/**
	 * Builds the Listener that resetEntityGroupsAndNotify later registers; its first argument is a
	 * localized string looked up through TypeKind.sharedPool.
	 */
	static void createPlaceholderEntity() {
		ClientState.placeholder = new Listener(StringTable.strings.lookup(TypeKind.sharedPool, 1902132250), "", -383390111 * client.menuParam, 1006, -1, 0L, 0, 0, true, false, 0L, true);
	}

	/**
	 * Returns the same field as getDefaultItem and getFallbackItem; findEntityAtCursor also
	 * returns it when LogoutState.sprites.solid is set.
	 */
	public static Listener getLocalPlayer() {
		return Archive.listener;
	}

	static boolean isInterfaceReady() {
		return TileList.isValidSlot(LogoutState.sprites.animSetAlt, (short) 31917);
	}

	/**
	 * Writes the same fields as setCursorTarget.
	 */
	static void setSelectionTarget(Actor target, int x, int y) {
		currentScene = target;
		anchorX = 1192647565 * x;
		anchorY = y * -1098506835;
	}

	/**
	 * Nulls the header sprites, so the next drawLabeledPanel or drawScrollHeader call loads them
	 * again from DisplayMode.cacheSource.
	 */
	public static void clearCachedSprites() {
		ClientHelper.fontBold = null;
		arrowSprite = null;
		ClientHelper.fontNormal = null;
		SearchResult.leftEdge = null;
		Timer.defaultEntry = null;
		EntryComparator.sharedHelper = null;
		ConfigLoader.sharedFactory = null;
		ReconnectTask.fontCache = null;
		FileLoader.cacheTable = null;
		TableMatcher.cacheLoader = null;
	}

	/**
	 * Follows the same steps and returns the same results as findEntityAtCursor; only the numeric
	 * arguments passed to helper calls differ.
	 */
	static int findEntityAtCursorAlt() {
		if (client.draggedComponent == null) {
			if (!enabled) {
				if (LogoutState.sprites.solid) {
					if (Archive.listener != null) {
						return Archive.listener.sizeA * 1147609891;
					}
				} else if (null != activeMenu) {
					return activeMenu.sizeA * 1147609891;
				}
			} else {
				ViewMetrics metrics = ScriptOpcodes5.currentProfile(-1090223271);
				int mouseX = ClientState2.sharedCache.getIndex(-1633064459);
				int mouseY = ClientState2.sharedCache.getLevel((short) -32154);
				int hit;
				int rowY;
				int index;

				if (!Flags2.disableMenu) {
					if (mouseX > -1570420609 * Dispatcher.counter && mouseX < Dispatcher.counter * -1570420609 + -1737768851 * StateException.nextId) {
						hit = -1;

						for (index = 0; index < delayTicks * -978707373; ++index) {
							if (alternateLayout) {
								rowY = 1618532805 * metrics.ascent + (20 + 2021358295 * MenuLayout.menuY) + 1 + hashSeed * 1229426409
										* (delayTicks * -978707373 - 1 - index);

								if (mouseY > rowY - metrics.ascent * 1618532805 - 1 && mouseY < rowY + -144736053 * metrics.descent) {
									hit = index;
								}
							} else {
								rowY = hashSeed * 1229426409 * (delayTicks * -978707373 - 1 - index) + (31 + MenuLayout.menuY * 2021358295);

								if (mouseY > rowY - 1618532805 * metrics.ascent - 1 && mouseY < rowY + metrics.descent * -144736053) {
									hit = index;
								}
							}
						}

						if (-1 != hit) {
							index = 0;
							NodeCursor2 entityCursor = new NodeCursor2(entityList);

							for (Listener listener = (Listener) entityCursor.firstEntryGuarded((byte) 12); listener != null; listener = (Listener) entityCursor.next()) {
								if (index++ == hit) {
									return 1147609891 * listener.sizeA;
								}
							}
						}
					}
				} else if (mouseX > -1570420609 * Dispatcher.counter && mouseX < Dispatcher.counter * -1570420609 + StateException.nextId * -1737768851) {
					hit = -1;

					for (index = 0; index < 896097491 * creationCount; ++index) {
						if (alternateLayout) {
							rowY = 1 + (MenuLayout.menuY * 2021358295 + 20 + metrics.ascent * 1618532805) + index * (1229426409 * hashSeed);

							if (mouseY > rowY - metrics.ascent * 1618532805 - 1 && mouseY < rowY + metrics.descent * -144736053) {
								hit = index;
							}
						} else {
							rowY = 2021358295 * MenuLayout.menuY + 31 + index * (1229426409 * hashSeed);

							if (mouseY > rowY - 1618532805 * metrics.ascent - 1 && mouseY < -144736053 * metrics.descent + rowY) {
								hit = index;
							}
						}
					}

					if (-1 != hit) {
						index = 0;
						LinkedNodeIterator groupIter = new LinkedNodeIterator(Flags2.groupList);

						for (LinkedCache bucket = (LinkedCache) groupIter.restartNode(-1717767838); bucket != null; bucket = (LinkedCache) groupIter.next()) {
							if (index++ == hit) {
								return ((Listener) ((ConfigBase) bucket.nodes.sentinel).next3).sizeA * 1147609891;
							}
						}
					}
				} else if (null != activeGroup && mouseX > 798970933 * SoundEngine.instanceCount && mouseX < SoundEngine.instanceCount * 798970933 + KindValue.lastValue * 768339507) {
					hit = -1;

					for (index = 0; index < 1911747279 * activeGroup.count; ++index) {
						if (alternateLayout) {
							rowY = 1229426409 * hashSeed * index + (20 + 724295137 * Flags.instanceCount + metrics.ascent * 1618532805 + 1);

							if (mouseY > rowY - 1618532805 * metrics.ascent - 1 && mouseY < rowY + metrics.descent * -144736053) {
								hit = index;
							}
						} else {
							rowY = index * (hashSeed * 1229426409) + (Flags.instanceCount * 724295137 + 31);

							if (mouseY > rowY - metrics.ascent * 1618532805 - 1 && mouseY < -144736053 * metrics.descent + rowY) {
								hit = index;
							}
						}
					}

					if (-1 != hit) {
						index = 0;
						LinkedNodeIterator groupIter = new LinkedNodeIterator(activeGroup.nodes);

						for (Listener listener = (Listener) groupIter.restartNode(-1672644807); listener != null; listener = (Listener) groupIter.next()) {
							if (index++ == hit) {
								return listener.sizeA * 1147609891;
							}
						}
					}
				}
			}
		}

		return -1;
	}

	/**
	 * Draws a header bar of height barHeight with a label, then a translucent body below it. The
	 * edge sprites are loaded on the first frame in which both archive files pass checkFile; until
	 * then the bar is drawn as a plain filled rectangle.
	 */
	static void drawLabeledPanel(RenderDevice device, int x, int y, int width, int height, int barHeight, Canvas3 textSurface, ViewMetrics metrics, String label) {
		// Example: 255 - 200 - 100 = -45, which the clamp below raises to 0, leaving a fully
		// transparent fill.
		int alpha = 255 - BlockDecoder.totalBytesRead * -11301567 - -324984547 * Flags2.alphaPenalty;

		if (alpha < 0) {
			alpha = 0;
		}

		if (null == ClientHelper.fontNormal || null == ClientHelper.fontBold) {
			if (DisplayMode.cacheSource.checkFile(-646945115 * SkinPose.sharedCount, 1827490566)
					&& DisplayMode.cacheSource.checkFile(-1964878365 * ObjectDefinitionVariant.lastLoadedCount, 1827490566)) {
				ClientHelper.fontNormal = device.createSprite(SpriteDecoder2.loadSprite(DisplayMode.cacheSource, SkinPose.sharedCount * -646945115, 0), true);
				ArchiveEntry spriteB = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, -1964878365 * ObjectDefinitionVariant.lastLoadedCount, 0);
				ClientHelper.fontBold = device.createSprite(spriteB, true);
				// The flip happens after fontBold is created and before arrowSprite is created
				// from the same entry, so each is built from a different orientation of it.
				spriteB.flipHorizontal();
				arrowSprite = device.createSprite(spriteB, true);
			} else {
				// This fallback runs only on frames when the sprites are still missing.
				device.fillRect(x, y, width, barHeight, alpha << 24 | 654261141 * IdPairMatcher.counter, 1);
			}
		}

		// A separate check instead of an else, so sprites loaded a moment ago are drawn in this
		// same frame.
		if (null != ClientHelper.fontNormal && null != ClientHelper.fontBold) {
			// Integer division of the space between the two edges. Example: width 200, edge width
			// 10, middle width 16 gives 180 / 16 = 11 tiles, leaving 4 pixels before the right
			// edge sprite.
			int count = (width - ClientHelper.fontBold.width() * 2) / ClientHelper.fontNormal.width();

			for (int slot = 0; slot < count; ++slot) {
				ClientHelper.fontNormal.draw(x + ClientHelper.fontBold.width() + slot * ClientHelper.fontNormal.width(), y);
			}

			ClientHelper.fontBold.draw(x, y);
			arrowSprite.draw(width + x - arrowSprite.width(), y);
		}

		// Centres the text in a 20-pixel band. Example: ascent 12 gives a baseline at y + 12 + 4 =
		// y + 16. OR-ing in 0xff000000 makes the colour opaque.
		textSurface.drawText(label, 3 + x, (20 - metrics.ascent * 1618532805) / 2 + (y + metrics.ascent * 1618532805), LayoutDefinition.bufferSize * 1746160051 | 0xff000000
				, -1, (byte) 118);
		// The body starts right under the bar and uses the same clamped alpha as the fallback bar.
		device.fillRect(x, y + barHeight, width, height - barHeight, alpha << 24 | IdPairMatcher.counter * 654261141, 1);
	}

	/**
	 * Samples the segment from point 1 to point 2 at t = 0, 0.1, 0.2 and so on while t stays below
	 * 1.1, so a sample near t = 1 is included. It returns the first t at which the terrain height
	 * is below the sample's y, or -1 if no sample hits. With maxDepth of 2 or more, the hit is
	 * refined between the previous and current samples by DefinitionCache2.traceLineFraction at
	 * one less depth.
	 */
	static float raycastTerrain(float x1, float y1, float z1, float x2, float y2, float z2, int maxDepth) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		float dz = z2 - z1;
		float px = 0.0F;
		float py = 0.0F;
		float pz = 0.0F;
		TileGrid terrain = client.world.getTileGrid(911553280);

		for (float t = 0.0F; t < 1.1F; t += 0.1F) {
			float sx = dx * t + x1;
			float sy = dy * t + y1;
			float sz = dz * t + z1;
			// Shifting by 9 gives 512 units per tile; for example, x 1536 falls in tile 3.
			int tileX = (int) sx >> 9;
			int tileZ = (int) sz >> 9;

			// Samples in tile row or column 0, or beyond the world's width or length, are skipped
			// but still become the previous point.
			if (tileX > 0 && tileZ > 0 && tileX < client.world.getWidth(-1098415564) && tileZ < client.world.getLength(-664146868)) {
				int plane = ((ActorEntity) ClientState.localPlayer).plane;

				// On planes 0 to 2, a set flag bit 2 on the tile raises the height map used by one
				// plane.
				if (plane < 3 && (client.world.getTileData(1547163858).flags[1][tileX][tileZ] & 2) != 0) {
					++plane;
				}

				if (terrain.heightMaps[plane].interpolate((int) sx, (int) sz, (byte) 122) < sy) {
					if (maxDepth >= 2) {
						// The refined fraction, scaled by the 0.1 step, is added to the previous
						// sample's t. Example: a hit at t = 0.5 with a fraction of 0.3 returns 0.4
						// + 0.03 = 0.43.
						return t - 0.1F + DefinitionCache2.traceLineFraction(px, py, pz, sx, sy, sz, maxDepth - 1, (short) 800) * 0.1F;
					}

					return t;
				}
			}

			px = sx;
			py = sy;
			pz = sz;
		}

		return -1.0F;
	}

	/**
	 * Returns false while enabled is false. Otherwise the high 16 bits of packed select the
	 * frameBuffers group and the low 16 bits the child; for example, 0x00050003 gives group 5,
	 * child 3. A missing group or child gives false. The entry test only considers entries whose
	 * decoded counter is one of the five values isSpecialChatType checks.
	 */
	public static boolean isEntityAccessible(int packed, int id) {
		if (!enabled) {
			return false;
		} else {
			int group = packed >> 16;
			int slot = packed & 0xffff;

			if (LookupTables.frameBuffers[group] != null && LookupTables.frameBuffers[group].children[slot] != null) {
				Actor actor = LookupTables.frameBuffers[group].children[slot];

				// With id -1 on a decoded type-0 actor, the target may be any component on a
				// chain: starting from BitUtil.lookupEntry of the entry's decoded limit, each next
				// component comes from ActorFilter.findComponent in the group named by the high 16
				// bits of the current id.
				if (-1 == id && actor.type * -747285587 == 0) {
					for (Listener listener = (Listener) entityList.pollFirstNode((byte) 45); listener != null; listener = (Listener) entityList.pollNext((byte) 8)) {
						if (58 == listener.counter * 192094903 || listener.counter * 192094903 == 1007 || 192094903 * listener.counter == 25
								|| listener.counter * 192094903 == 57 || 30 == listener.counter * 192094903) {
							for (Actor other = BitUtil.lookupEntry(listener.limit * -957435793, -1339356796); null != other; other = ActorFilter.findComponent(LookupTables.frameBuffers[other.id
									* -1301034373 >> 16], other, (short) -2321)) {
								if (actor.id * -1301034373 == other.id * -1301034373) {
									return true;
								}
							}
						}
					}
				} else {
					// Otherwise a single entry must match both the id, through its decoded
					// capacity, and the actor id, through its decoded limit.
					for (Listener listener = (Listener) entityList.pollFirstNode((byte) 45); listener != null; listener = (Listener) entityList.pollNext((byte) 44)) {
						if (listener.capacity * 2034680387 == id && -1301034373 * actor.id == -957435793 * listener.limit && (58
								== listener.counter * 192094903 || 1007 == 192094903 * listener.counter || 25 == 192094903 * listener.counter
								|| 57 == listener.counter * 192094903 || 192094903 * listener.counter == 30)) {
							return true;
						}
					}
				}

				return false;
			} else {
				return false;
			}
		}
	}

	/**
	 * Tries item token, then the item id in sizeB, then NPC, then object. Returns null when none applies or
	 * the definition resolves to null.
	 */
	static int[] getEntityModel(Listener listener) {
		int[] models = null;

		// The token branch takes the whole decoded timestamp, truncated to int, as the definition
		// id.
		if (ModelLoader2.isTokenType(192094903 * listener.counter, (byte) 0)) {
			models = CollisionCache.objectLoader.loadDefinition((int) (440034446461557551L * listener.timestamp), -563522065).extraIds;
		} else if (listener.sizeB * 1032220307 != -1) {
			models = CollisionCache.objectLoader.loadDefinition(listener.sizeB * 1032220307, -990506568).extraIds;
		} else if (IdPairMatcher.isControlKey(listener.counter * 192094903, 664400570)) {
			StringNode node = (StringNode) client.npcs.get((int) (listener.timestamp * 440034446461557551L));

			if (node != null) {
				MenuWidget def = ((NpcEntity) node.value).definition;

				// A definition with transformIds is replaced by its resolved variant, which may be
				// null; the null check below then leaves the result null.
				if (def.transformIds != null) {
					def = def.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1814319862);
				}

				if (null != def) {
					models = def.extraIndices;
				}
			}
		} else if (ModeHandler.isSupportedType(listener.counter * 192094903, 1960683287)) {
			// The object id is bits 32 to 62 of the decoded timestamp; for example, a timestamp of
			// 0x0000000500000000 gives id 5.
			TileLocation objDef = client.world.getObjectDefinitions((byte) 81).lookup((int) (440034446461557551L * listener.timestamp >>> 32 & 0x7fffffffL), 1060754360);
			if (objDef.variantIds != null) {
				objDef = objDef.resolveMulti(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1564597549);
			}

			if (objDef != null) {
				models = objDef.extraIndices;
			}
		}

		return models;
	}
	static Vector2 lastLayout;

	// Sizes the submenu of the given group and places it beside the main menu, kept on screen.
	static void layoutActiveGroup(LinkedCache group, int y) {
		if (!enabled) {
			return;
		}
		ViewMetrics metrics = ScriptOpcodes5.currentProfile(-474723582);
		int maxWidth = 0;
		// Finds the widest member label; 8 pixels of padding are added after the loop.
		for (Listener entry = (Listener) group.nodes.first2(436444073); null != entry; entry = (Listener) group.nodes.advanceCursorAt(1608812169)) {
			int width = ConstantsHolder2.measureNameWidth(entry, metrics, -2116347153);
			if (width > maxWidth) {
				maxWidth = width;
			}
		}
		maxWidth += 8;
		// Despite its name, boxX holds the submenu height, count times row height plus 21, and is
		// used only in the bottom-edge check below. The stored height adds 22, or 26 in the
		// alternate layout. Example: 3 members and a row height of 15 give 66 here and a stored
		// height of 67.
		int boxX = 1911747279 * group.count * (hashSeed * 1229426409) + 21;
		ByteSourceAdapter.pendingCount = -1315177151 * (1229426409 * hashSeed * (1911747279 * group.count) + (alternateLayout ? 26 : 22));
		// Despite its name, boxY is the submenu's x: it starts at the main menu's right edge.
		// Example: main x 400 and width 120 give 520; with a width of 100 and a right bound of
		// 600, 620 exceeds 600, so the box flips to 400 - 100 = 300.
		int boxY = -1570420609 * Dispatcher.counter + -1737768851 * StateException.nextId;
		if (boxY + maxWidth > -529003061 * ScaleFloatSource.pendingCount) {
			boxY = Dispatcher.counter * -1570420609 - maxWidth;
		}
		if (boxY < 0) {
			boxY = 0;
		}
		// Despite its name, boxH is the submenu's top y, derived from the given y. Example,
		// standard layout, ascent 12, y 100: 100 - 31 + 12 + 1 = 82. It is then pulled up so that
		// top plus height stays within the bound in RecordDefinition.counter, and it is never
		// below 0.
		int boxH = y - (alternateLayout ? 20 + 1618532805 * metrics.ascent + 1 : 31) + metrics.ascent * 1618532805 + 1;
		if (boxX + boxH > RecordDefinition.counter * -1486327045) {
			boxH = -1486327045 * RecordDefinition.counter - boxX;
		}
		if (boxH < 0) {
			boxH = 0;
		}
		// These three encoded fields, together with ByteSourceAdapter.pendingCount, are what
		// findEntityAtCursor and drawMenuEntries read as the submenu box; activeGroup is set last.
		SoundEngine.instanceCount = -488088035 * boxY;
		Flags.instanceCount = 260646433 * boxH;
		KindValue.lastValue = -245318405 * maxWidth;
		activeGroup = group;
	}

	/**
	 * Gives the same answers as isEntityAccessible, but walks entityList with first and next
	 * instead of pollFirstNode and pollNext.
	 */
	public static boolean hasMatchingMenuEntry(int packed, int target) {
		if (!enabled) {
			return false;
		}
		int group = packed >> 16;
		int index = packed & 0xffff;
		if (LookupTables.frameBuffers[group] != null && LookupTables.frameBuffers[group].children[index] != null) {
			Actor actor = LookupTables.frameBuffers[group].children[index];
			if (-1 == target && actor.type * -747285587 == 0) {
				for (Listener entry = (Listener) entityList.first((byte) 45); entry != null; entry = (Listener) entityList.next((byte) 72)) {
					if (58 == entry.counter * 192094903 || entry.counter * 192094903 == 1007 || 192094903 * entry.counter == 25
							|| entry.counter * 192094903 == 57 || 30 == entry.counter * 192094903) {
						for (Actor next = BitUtil.lookupEntry(entry.limit * -957435793, -1636553922); null != next; next = ActorFilter.findComponent(LookupTables.frameBuffers[next.id
								* -1301034373 >> 16], next, (short) -2113)) {
							if (actor.id * -1301034373 == next.id * -1301034373) {
								return true;
							}
						}
					}
				}
			} else {
				for (Listener entry = (Listener) entityList.first((byte) 45); entry != null; entry = (Listener) entityList.next((byte) 124)) {
					if (entry.capacity * 2034680387 == target && -1301034373 * actor.id == -957435793 * entry.limit && (58
							== entry.counter * 192094903 || 1007 == 192094903 * entry.counter || 25 == 192094903 * entry.counter
							|| 57 == entry.counter * 192094903 || 192094903 * entry.counter == 30)) {
						return true;
					}
				}
			}
			return false;
		}
		return false;
	}

	public static Listener getSelectedItem() {
		return activeMenu;
	}

	public static Listener getDefaultItem() {
		return Archive.listener;
	}

	/**
	 * Traced by case: second at 1000 or more with first below 1000 gives true. Both 1000 or more
	 * gives true. First at 1000 or more with second below 1000 gives false. Both below 1000 gives
	 * true if first passes ByteBuffer2.isSpecialOp, otherwise false if second does, otherwise
	 * true. Example: (5, 1002) gives true and (1002, 5) gives false.
	 */
	static boolean isLowerPriority(int first, int second) {
		if (second >= 1000 && first < 1000) {
			return true;
		}
		if (second < 1000 && first < 1000) {
			if (ByteBuffer2.isSpecialOp(first, -1034481646)) {
				return true;
			}
			if (ByteBuffer2.isSpecialOp(second, 554425456)) {
				return false;
			}
			return true;
		}
		if (second >= 1000 && first >= 1000) {
			return true;
		}
		return false;
	}

	public static Listener getFallbackItem() {
		return Archive.listener;
	}

	/**
	 * Does nothing until openMenu or openMenuAt has created projectionMatrix. The clip takes
	 * corner coordinates, x plus width and y plus height, while the viewport takes x, y, width and
	 * height, all from the same decoded values.
	 */
	static void drawMenuWindow(RenderDevice target) {
		if (projectionMatrix == null) {
			return;
		}
		target.setTransform(projectionMatrix);
		target.setCamera(modelMatrix);
		target.setClip(176899801 * offsetX, offsetY * 325256689, 176899801 * offsetX + -586716541 * viewportWidth, offsetY * 325256689 + viewportHeight * 1498512947);
		target.setViewport(offsetX * 176899801, offsetY * 325256689, -586716541 * viewportWidth, viewportHeight * 1498512947);
	}

	/**
	 * A key2 string comes back only while enabled is false and the entry is non-null; otherwise
	 * the result is "". getItemLabel behaves the same.
	 */
	public static String getItemName(Listener entry) {
		if (!enabled && null != entry) {
			return entry.key2;
		}
		return "";
	}

	public static String getItemLabel(Listener entry) {
		if (!enabled && null != entry) {
			return entry.key2;
		}
		return "";
	}

	/**
	 * A non-empty group wins; otherwise a non-empty name is returned. When both are empty or null,
	 * the group itself is returned, so the result can be null or "".
	 */
	public static String getItemActionText(Listener entry) {
		if (!enabled && null != entry) {
			if (entry.group != null && entry.group.length() != 0 || null == entry.name || entry.name.length() <= 0) {
				return entry.group;
			}
			return entry.name;
		}
		return "";
	}

	/**
	 * Joins key2, group and name with the localized separator, leaving out parts that are null or
	 * empty. Example: with group empty and name "N", the result is key2 + separator + "N". entry
	 * must not be null.
	 */
	static String buildItemLabel(Listener entry) {
		if (null != entry.name && entry.name.length() != 0) {
			if (null != entry.group && entry.group.length() > 0) {
				return entry.key2 + Localization.labelSeparator.get(TypeKind.sharedPool, 1837302603) + entry.group + Localization.labelSeparator.get(TypeKind.sharedPool, 2129416410) + entry.name;
			}
			return entry.key2 + Localization.labelSeparator.get(TypeKind.sharedPool, 1520791445) + entry.name;
		}
		if (entry.group != null && entry.group.length() > 0) {
			return entry.key2 + Localization.labelSeparator.get(TypeKind.sharedPool, 1620785126) + entry.group;
		}
		return entry.key2;
	}

	/**
	 * Gives the icon-tag string for the entry's ids from SplashRenderer.resolveColors, or "" when
	 * there are no ids, enabled is true, or the entry is null.
	 */
	public static String getItemIdList(Listener entry) {
		if (!enabled && null != entry) {
			int[] ids = SplashRenderer.resolveColors(entry, 229685565);
			if (ids == null) {
				return "";
			}
			return PathWalker.buildIconTags(ids, 1915502783);
		}
		return "";
	}

	/**
	 * The first call creates projectionMatrix from the position and later calls overwrite it in
	 * place. modelMatrix must already exist, since only set is called on it. offsetX and offsetY
	 * are left as they are but are read by drawMenuWindow.
	 */
	static void openMenu(Decor camera, Vector2 position, int width, int height) {
		if (null == projectionMatrix) {
			projectionMatrix = new Vector2(position);
		} else {
			projectionMatrix.set(position);
		}
		modelMatrix.set(camera);
		viewportWidth = width * -1054886869;
		viewportHeight = height * 91598075;
	}

	/**
	 * Same steps as openMenu.
	 */
	static void openMenuAt(Decor camera, Vector2 position, int width, int height) {
		if (null == projectionMatrix) {
			projectionMatrix = new Vector2(position);
		} else {
			projectionMatrix.set(position);
		}
		modelMatrix.set(camera);
		viewportWidth = width * -1054886869;
		viewportHeight = height * 91598075;
	}

	static void addSecondaryMenu(Vector2 position) {
		lastLayout.set(position);
	}

	static void drawMenuOverlay(RenderDevice target) {
		if (!alternateLayout) {
			TargetTracker.drawStandardMenu(target, (byte) 38);
		} else {
			IdPairMatcher.drawWidgetOverlay(target, -1869775596);
		}
	}

	/**
	 * Returns null unless the widget config has bit index set or the actor has an opListener. It
	 * then returns the action text when it exists and is not blank after trimming; otherwise it
	 * returns "Hidden-" plus the index if showHiddenOptions is on, or null. Example: a blank
	 * action at index 2 with the flag on gives "Hidden-2".
	 */
	static String getOptionText(Actor actor, int index) {
		if (!client.getWidgetConfig(actor).isBitSetOffset(index, -1870765039) && null == actor.opListener) {
			return null;
		}
		if (actor.actions != null && actor.actions.length > index && null != actor.actions[index] && actor.actions[index].trim().length() != 0) {
			return actor.actions[index];
		}
		if (client.showHiddenOptions) {
			return "Hidden-" + index;
		}
		return null;
	}

	/**
	 * Example: x 10, y 20, width 100, height 50. The fill covers 10,20,100,50; the border-coloured
	 * bar is 11,21,98,16; the outline is 11,38,98,31, so every part stays inside the fill.
	 */
	static void drawFramedPanel(RenderDevice target, int x, int y, int width, int height, int color, int border) {
		target.fillRect(x, y, width, height, color, -1276300559);
		target.fillRect(1 + x, y + 1, width - 2, 16, border, -1276300559);
		target.drawRect(1 + x, 18 + y, width - 2, height - 19, border, -1604196451);
	}

	/**
	 * Same geometry as drawFramedPanel.
	 */
	static void drawFramedPanelAlt(RenderDevice target, int x, int y, int width, int height, int color, int border) {
		target.fillRect(x, y, width, height, color, -1276300559);
		target.fillRect(1 + x, y + 1, width - 2, 16, border, -1276300559);
		target.drawRect(1 + x, 18 + y, width - 2, height - 19, border, -124154273);
	}

	/**
	 * Checks the same cases in the same order as getEntityModel, but the NPC case uses
	 * LookupTables.isControlKey and the object case reads client.locations and resolveVariant.
	 */
	static int[] getItemModelData(Listener entry) {
		int[] ids = null;
		if (ModelLoader2.isTokenType(192094903 * entry.counter, (byte) 0)) {
			ids = CollisionCache.objectLoader.loadDefinition((int) (440034446461557551L * entry.timestamp), -382679332).extraIds;
		} else if (entry.sizeB * 1032220307 != -1) {
			ids = CollisionCache.objectLoader.loadDefinition(entry.sizeB * 1032220307, -2002211613).extraIds;
		} else if (LookupTables.isControlKey(entry.counter * 192094903, -992658022)) {
			StringNode node = (StringNode) client.npcs.get((int) (entry.timestamp * 440034446461557551L));
			if (node != null) {
				MenuWidget widget = ((NpcEntity) node.value).definition;
				if (widget.transformIds != null) {
					widget = widget.resolveVariant(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1763690989);
				}
				if (null != widget) {
					ids = widget.extraIndices;
				}
			}
		} else if (ModeHandler.isSupportedType(entry.counter * 192094903, 1960683287)) {
			TileLocation loc = client.locations.getDefinitions((byte) 66).get((int) (440034446461557551L * entry.timestamp >>> 32 & 0x7fffffffL), 1430212488);
			if (loc.variantIds != null) {
				loc = loc.resolveVariant(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1791685555);
			}
			if (loc != null) {
				ids = loc.extraIndices;
			}
		}
		return ids;
	}

	/**
	 * Same steps as getItemModelData.
	 */
	static int[] getItemModelDataAlt(Listener entry) {
		int[] ids = null;
		if (ModelLoader2.isTokenType(192094903 * entry.counter, (byte) 0)) {
			ids = CollisionCache.objectLoader.loadDefinition((int) (440034446461557551L * entry.timestamp), -529051795).extraIds;
		} else if (entry.sizeB * 1032220307 != -1) {
			ids = CollisionCache.objectLoader.loadDefinition(entry.sizeB * 1032220307, 212920919).extraIds;
		} else if (LookupTables.isControlKey(entry.counter * 192094903, -427214353)) {
			StringNode node = (StringNode) client.npcs.get((int) (entry.timestamp * 440034446461557551L));
			if (node != null) {
				MenuWidget widget = ((NpcEntity) node.value).definition;
				if (widget.transformIds != null) {
					widget = widget.resolveVariant(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, 38756583);
				}
				if (null != widget) {
					ids = widget.extraIndices;
				}
			}
		} else if (ModeHandler.isSupportedType(entry.counter * 192094903, 1960683287)) {
			TileLocation loc = client.locations.getDefinitions((byte) -25).get((int) (440034446461557551L * entry.timestamp >>> 32 & 0x7fffffffL), 1542671198);
			if (loc.variantIds != null) {
				loc = loc.resolveVariant(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -958613562);
			}
			if (loc != null) {
				ids = loc.extraIndices;
			}
		}
		return ids;
	}

	/**
	 * Measures the group's formatted label together with any inline images, using the shared
	 * sprite array.
	 */
	static int measureMenuWidth(LinkedCache group, ViewMetrics metrics) {
		return metrics.measureWithIcons(CacheHolder.formatLabel(group, -726132009), ResourceCache.spriteArray, 1802017874);
	}

	/**
	 * The highlight colour switches to altHighlight only when the mouse lies strictly inside the
	 * row's box and the entry is enabled. The text is drawn 3 pixels in from menuX. A persistent
	 * entry also gets a sprite placed at menuX + 5 plus the text width, 2 pixels after the text
	 * ends.
	 */
	static void drawItemRow(int x, int y, int menuX, int menuY, int menuWidth, int menuHeight, int rowY, Listener entry, Canvas3 target, ViewMetrics metrics, int highlight, int altHighlight) {
		if (x > menuX && x < menuWidth + menuX && y > rowY - 1618532805 * metrics.ascent - 1 && y < -144736053 * metrics.descent + rowY && entry.enabled) {
			highlight = altHighlight;
		}
		int[] ids = SplashRenderer.resolveColors(entry, 1067956246);
		String text = ScriptOps12.formatPlayerName(entry, (byte) 1);
		if (ids != null) {
			text = text + PathWalker.buildIconTags(ids, 1989684207);
		}
		target.drawText(text, 3 + menuX, rowY, highlight, 0, client.textEffects, LightingData.cacheSize, ResourceCache.spriteArray, ScriptOps14.cache, -1760986055);
		if (entry.persistent) {
			TileCoord.typeCache.draw(5 + menuX + metrics.measureText(text, 2142312761), rowY - 1618532805 * metrics.ascent);
		}
	}

	/**
	 * Uses the same hover test as drawItemRow but ignores enabled, and draws the group's formatted
	 * label.
	 */
	static void drawSimpleRow(int x, int y, int menuX, int menuY, int menuWidth, int menuHeight, int rowY, LinkedCache group, Canvas3 target, ViewMetrics metrics, int highlight, int altHighlight) {
		if (x > menuX && x < menuX + menuWidth && y > rowY - 1618532805 * metrics.ascent - 1 && y < metrics.descent * -144736053 + rowY) {
			highlight = altHighlight;
		}
		target.drawText(CacheHolder.formatLabel(group, -973333490), menuX + 3, rowY, highlight, 0, client.textEffects, LightingData.cacheSize, ResourceCache.spriteArray, ScriptOps14.cache, -1896813813);
	}

	/**
	 * Draws the main frame and title, then the rows. In flat mode rows are counted from the
	 * bottom, as in findEntityAtCursor. In grouped mode a group with one member is drawn as that
	 * member, and larger groups through SoundController.drawHoverRegion. When activeGroup is set,
	 * its box is drawn with the values layoutActiveGroup stored.
	 */
	static void drawMenuEntries(RenderDevice target) {
		int color = -10660793;
		StateException.drawFrame(target, -1570420609 * Dispatcher.counter, 2021358295 * MenuLayout.menuY, -1737768851 * StateException.nextId, HandlerFactory.instanceCount * 1767407903, color, -16777216,
				-1208600931);
		PositionedEntity.sharedLoader.drawString(Localization.menuTitle.get(TypeKind.sharedPool, 2012183697), Dispatcher.counter * -1570420609 + 3, 14 + 2021358295 * MenuLayout.menuY, color, -1, (byte) 113);
		int mouseX = ClientState2.sharedCache.getIndex(-1633064459);
		int mouseY = ClientState2.sharedCache.getLevel((short) -30780);
		if (!Flags2.disableMenu) {
			int i = 0;
			for (Listener entry = (Listener) entityList.first((byte) 45); null != entry; entry = (Listener) entityList.next((byte) 61)) {
				int y = hashSeed * 1229426409 * (delayTicks * -978707373 - 1 - i) + (31 + MenuLayout.menuY * 2021358295);
				SceneHitTester.drawLabel(mouseX, mouseY, Dispatcher.counter * -1570420609, 2021358295 * MenuLayout.menuY, StateException.nextId * -1737768851, HandlerFactory.instanceCount * 1767407903, y,
						entry, PositionedEntity.sharedLoader, ScriptHandler.cache, -1, -256, (byte) -15);
				i++;
			}
		} else {
			int i = 0;
			for (LinkedCache group = (LinkedCache) Flags2.groupList.first2(436444073); null != group; group = (LinkedCache) Flags2.groupList.advanceCursorAt(344888868)) {
				int y = hashSeed * 1229426409 * i + (31 + MenuLayout.menuY * 2021358295);
				// Tests the group's decoded count; for a single member, the row shows the node
				// after the sentinel.
				if (1911747279 * group.count == 1) {
					SceneHitTester.drawLabel(mouseX, mouseY, Dispatcher.counter * -1570420609, MenuLayout.menuY * 2021358295, StateException.nextId * -1737768851, 1767407903 * HandlerFactory.instanceCount, y,
							(Listener) ((ConfigBase) group.nodes.sentinel).next3, PositionedEntity.sharedLoader, ScriptHandler.cache, -1, -256, (byte) 4);
				} else {
					SoundController.drawHoverRegion(mouseX, mouseY, Dispatcher.counter * -1570420609, 2021358295 * MenuLayout.menuY, StateException.nextId * -1737768851, 1767407903 * HandlerFactory.instanceCount, y,
							group, PositionedEntity.sharedLoader, ScriptHandler.cache, -1, -256, (short) 14314);
				}
				i++;
			}
			if (activeGroup != null) {
				StateException.drawFrame(target, SoundEngine.instanceCount * 798970933, 724295137 * Flags.instanceCount, 768339507 * KindValue.lastValue, 976720577 * ByteSourceAdapter.pendingCount, color, -16777216,
						-136119597);
				PositionedEntity.sharedLoader.drawString(activeGroup.label, 798970933 * SoundEngine.instanceCount + 3, 724295137 * Flags.instanceCount + 14, color, -1, (byte) 112);
				int i2 = 0;
				for (Listener entry = (Listener) activeGroup.nodes.first2(436444073); entry != null; entry = (Listener) activeGroup.nodes.advanceCursorAt(531670394)) {
					// Submenu rows start at the stored top plus 31 and count downward, matching
					// the submenu hit-test in the standard layout.
					int y = i2 * (hashSeed * 1229426409) + (31 + 724295137 * Flags.instanceCount);
					SceneHitTester.drawLabel(mouseX, mouseY, 798970933 * SoundEngine.instanceCount, Flags.instanceCount * 724295137, 768339507 * KindValue.lastValue, ByteSourceAdapter.pendingCount * 976720577, y, entry,
							PositionedEntity.sharedLoader, ScriptHandler.cache, -1, -256, (byte) -97);
					i2++;
				}
			}
		}
	}

	/**
	 * Same drawing steps as drawMenuEntries; only the numeric arguments passed to helpers differ.
	 */
	static void drawMenuEntriesAlt(RenderDevice target) {
		int color = -10660793;
		StateException.drawFrame(target, -1570420609 * Dispatcher.counter, 2021358295 * MenuLayout.menuY, -1737768851 * StateException.nextId, HandlerFactory.instanceCount * 1767407903, color, -16777216,
				-1896549110);
		PositionedEntity.sharedLoader.drawString(Localization.menuTitle.get(TypeKind.sharedPool, 2128662374), Dispatcher.counter * -1570420609 + 3, 14 + 2021358295 * MenuLayout.menuY, color, -1, (byte) 120);
		int mouseX = ClientState2.sharedCache.getIndex(-1633064459);
		int mouseY = ClientState2.sharedCache.getLevel((short) -24416);
		if (!Flags2.disableMenu) {
			int i = 0;
			for (Listener entry = (Listener) entityList.first((byte) 45); null != entry; entry = (Listener) entityList.next((byte) 1)) {
				int y = hashSeed * 1229426409 * (delayTicks * -978707373 - 1 - i) + (31 + MenuLayout.menuY * 2021358295);
				SceneHitTester.drawLabel(mouseX, mouseY, Dispatcher.counter * -1570420609, 2021358295 * MenuLayout.menuY, StateException.nextId * -1737768851, HandlerFactory.instanceCount * 1767407903, y,
						entry, PositionedEntity.sharedLoader, ScriptHandler.cache, -1, -256, (byte) 39);
				i++;
			}
		} else {
			int i = 0;
			for (LinkedCache group = (LinkedCache) Flags2.groupList.first2(436444073); null != group; group = (LinkedCache) Flags2.groupList.advanceCursorAt(1814475221)) {
				int y = hashSeed * 1229426409 * i + (31 + MenuLayout.menuY * 2021358295);
				if (1911747279 * group.count == 1) {
					SceneHitTester.drawLabel(mouseX, mouseY, Dispatcher.counter * -1570420609, MenuLayout.menuY * 2021358295, StateException.nextId * -1737768851, 1767407903 * HandlerFactory.instanceCount, y,
							(Listener) ((ConfigBase) group.nodes.sentinel).next3, PositionedEntity.sharedLoader, ScriptHandler.cache, -1, -256, (byte) 77);
				} else {
					SoundController.drawHoverRegion(mouseX, mouseY, Dispatcher.counter * -1570420609, 2021358295 * MenuLayout.menuY, StateException.nextId * -1737768851, 1767407903 * HandlerFactory.instanceCount, y,
							group, PositionedEntity.sharedLoader, ScriptHandler.cache, -1, -256, (short) 14239);
				}
				i++;
			}
			if (activeGroup != null) {
				StateException.drawFrame(target, SoundEngine.instanceCount * 798970933, 724295137 * Flags.instanceCount, 768339507 * KindValue.lastValue, 976720577 * ByteSourceAdapter.pendingCount, color, -16777216,
						-1805667745);
				PositionedEntity.sharedLoader.drawString(activeGroup.label, 798970933 * SoundEngine.instanceCount + 3, 724295137 * Flags.instanceCount + 14, color, -1, (byte) 115);
				int i2 = 0;
				for (Listener entry = (Listener) activeGroup.nodes.first2(436444073); entry != null; entry = (Listener) activeGroup.nodes.advanceCursorAt(1827814859)) {
					int y = i2 * (hashSeed * 1229426409) + (31 + 724295137 * Flags.instanceCount);
					SceneHitTester.drawLabel(mouseX, mouseY, 798970933 * SoundEngine.instanceCount, Flags.instanceCount * 724295137, 768339507 * KindValue.lastValue, ByteSourceAdapter.pendingCount * 976720577, y, entry,
							PositionedEntity.sharedLoader, ScriptHandler.cache, -1, -256, (byte) -2);
					i2++;
				}
			}
		}
	}

	// Header bar is tiled from a middle sprite between a left edge and its mirrored copy.
	static void drawScrollHeader(RenderDevice target, int x, int y, int width, int height, int headerHeight, Canvas3 font, ViewMetrics metrics, String text) {
		int alpha = 255 - BlockDecoder.totalBytesRead * -11301567 - -324984547 * Flags2.alphaPenalty;
		if (alpha < 0) {
			alpha = 0;
		}
		if (null == ClientHelper.fontNormal || null == ClientHelper.fontBold) {
			// Uses isReady instead of checkFile; otherwise it follows drawLabeledPanel step by
			// step, with the same alpha clamp, lazy sprite loading, tile count and text placement.
			if (DisplayMode.cacheSource.isReady(-646945115 * SkinPose.sharedCount, 1827490566) && DisplayMode.cacheSource.isReady(-1964878365 * ObjectDefinitionVariant.lastLoadedCount, 1827490566)) {
				ClientHelper.fontNormal = target.createSprite(SpriteDecoder2.loadSprite(DisplayMode.cacheSource, SkinPose.sharedCount * -646945115, 0), true);
				ArchiveEntry sprite = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, -1964878365 * ObjectDefinitionVariant.lastLoadedCount, 0);
				ClientHelper.fontBold = target.createSprite(sprite, true);
				sprite.flipHorizontal();
				arrowSprite = target.createSprite(sprite, true);
			} else {
				target.fillRectangle(x, y, width, headerHeight, alpha << 24 | 654261141 * IdPairMatcher.counter, 1);
			}
		}
		if (null != ClientHelper.fontNormal && null != ClientHelper.fontBold) {
			int count = (width - ClientHelper.fontBold.getWidth() * 2) / ClientHelper.fontNormal.getWidth();
			for (int i = 0; i < count; i++) {
				ClientHelper.fontNormal.draw(x + ClientHelper.fontBold.getWidth() + i * ClientHelper.fontNormal.getWidth(), y);
			}
			ClientHelper.fontBold.draw(x, y);
			arrowSprite.draw(width + x - arrowSprite.getWidth(), y);
		}
		font.drawString(text, 3 + x, (20 - metrics.ascent * 1618532805) / 2 + (y + metrics.ascent * 1618532805), LayoutDefinition.bufferSize * 1746160051 | 0xff000000,
				-1, (byte) 115);
		target.fillRectangle(x, y + headerHeight, width, height - headerHeight, alpha << 24 | IdPairMatcher.counter * 654261141, 1);
	}

	/**
	 * Writes the same fields as setCursorTarget.
	 */
	static void setDragItem(Actor actor, int x, int y) {
		currentScene = actor;
		anchorX = 1192647565 * x;
		anchorY = y * -1098506835;
	}

	/**
	 * Decoded action type 1 runs HostLookup.handleMenuAction on actionTarget, and type 2 runs
	 * ViewMode.layoutMenu. Both fields are cleared whatever the type, so a pending action runs at
	 * most once per setting.
	 */
	static void performPendingAction(int x, int y) {
		if (1 == 2129834193 * actionType) {
			HostLookup.handleMenuAction(actionTarget, x, y, -1330390316);
		} else if (2129834193 * actionType == 2) {
			ViewMode.layoutMenu(x, y, (byte) 95);
		}
		actionType = 0;
		actionTarget = null;
	}

	static void drawScrollHeaderAlt(RenderDevice target, int x, int y, int width, int height, int headerHeight, Canvas3 font, ViewMetrics metrics, String text) {
		int alpha = 255 - BlockDecoder.totalBytesRead * -11301567 - -324984547 * Flags2.alphaPenalty;
		if (alpha < 0) {
			alpha = 0;
		}
		if (null == ClientHelper.fontNormal || null == ClientHelper.fontBold) {
			if (DisplayMode.cacheSource.isReady(-646945115 * SkinPose.sharedCount, 1827490566) && DisplayMode.cacheSource.isReady(-1964878365 * ObjectDefinitionVariant.lastLoadedCount, 1827490566)) {
				ClientHelper.fontNormal = target.createSprite(SpriteDecoder2.loadSprite(DisplayMode.cacheSource, SkinPose.sharedCount * -646945115, 0), true);
				ArchiveEntry sprite = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, -1964878365 * ObjectDefinitionVariant.lastLoadedCount, 0);
				ClientHelper.fontBold = target.createSprite(sprite, true);
				sprite.flipHorizontal();
				arrowSprite = target.createSprite(sprite, true);
			} else {
				target.fillRectangle(x, y, width, headerHeight, alpha << 24 | 654261141 * IdPairMatcher.counter, 1);
			}
		}
		if (null != ClientHelper.fontNormal && null != ClientHelper.fontBold) {
			int count = (width - ClientHelper.fontBold.getWidth() * 2) / ClientHelper.fontNormal.getWidth();
			for (int i = 0; i < count; i++) {
				ClientHelper.fontNormal.draw(x + ClientHelper.fontBold.getWidth() + i * ClientHelper.fontNormal.getWidth(), y);
			}
			ClientHelper.fontBold.draw(x, y);
			arrowSprite.draw(width + x - arrowSprite.getWidth(), y);
		}
		font.drawString(text, 3 + x, (20 - metrics.ascent * 1618532805) / 2 + (y + metrics.ascent * 1618532805), LayoutDefinition.bufferSize * 1746160051 | 0xff000000,
				-1, (byte) 120);
		target.fillRectangle(x, y + headerHeight, width, height - headerHeight, alpha << 24 | IdPairMatcher.counter * 654261141, 1);
	}


	/**
	 * Being a blank final assigned in the static block, this is not a compile-time constant, so
	 * other classes read it at run time instead of inlining 4.
	 */
	public static final int MENU_TYPE_FOUR;

	static {
		MENU_TYPE_FOUR = 4;
	}

	/**
	 * Measures the same text drawItemRow draws, the formatted name plus icon tags. A persistent
	 * entry adds the extra sprite's width plus 4.
	 */
	static int measureLineWidth(Listener listener, ViewMetrics metrics) {
		String text = ScriptOps12.formatPlayerName(listener, (byte) 1);
		int[] colors = SplashRenderer.resolveColors(listener, 689626444);
		if (null != colors)
			text = text + PathWalker.buildIconTags(colors, 34145286);
		int width = metrics.measureWidth(text, ResourceCache.spriteArray, 1529749953);
		if (listener.persistent)
			width += TileCoord.typeCache.getWidth() + 4;
		return width;
	}

	/**
	 * Same steps as measureLineWidth.
	 */
	static int measureLineWidthAlt(Listener listener, ViewMetrics metrics) {
		String text = ScriptOps12.formatPlayerName(listener, (byte) 1);
		int[] colors = SplashRenderer.resolveColors(listener, 1156922317);
		if (null != colors)
			text = text + PathWalker.buildIconTags(colors, -232753302);
		int width = metrics.measureWidth(text, ResourceCache.spriteArray, 1518964926);
		if (listener.persistent)
			width += TileCoord.typeCache.getWidth() + 4;
		return width;
	}

	/**
	 * Places one sprite per id whose config has a decoded timeout other than -1 into
	 * ResourceCache.spriteArray, from the first spare slot after the menu sprites onward, and
	 * appends " <img=slot>" for each. Sprites are cached in iconCache. An icon that cannot be
	 * loaded is skipped without using a slot. Example: 4 base sprites and two loadable ids give "
	 * <img=4> <img=5>". Each call starts again at the base count.
	 */
	static String buildIconTags(int[] ids) {
		StringBuilder builder = new StringBuilder();
		int nextSlot = 71032183 * SampleQueue.instanceCounter;
		for (int i = 0; i < ids.length; i++) {
			DigestUtils conditionalConfig = OpFlags.renderer.getConfig(ids[i], (byte) -15);
			if (-747348345 * conditionalConfig.timeout == -1)
				continue;
			Sprite font = (Sprite) iconCache.get(conditionalConfig.timeout * -747348345);
			if (null == font) {
				ArchiveEntry entry = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, -747348345 * conditionalConfig.timeout, 0);
				if (entry != null) {
					font = ClientUtils.drawer.createFont(entry, true);
					iconCache.put(font, conditionalConfig.timeout * -747348345);
				}
			}
			if (null != font) {
				ResourceCache.spriteArray[nextSlot] = font;
				builder.append(" <img=").append(nextSlot).append(">");
				nextSlot++;
			}
		}
		return builder.toString();
	}

	/**
	 * Same walk as hasLocalEntity but uses LookupTables.isControlKey as the counter test.
	 */
	public static boolean hasMessageWithId(int id) {
		for (Listener listener = (Listener)entityList.pollFirstNode((byte)45); null != listener; listener = (Listener)entityList.pollNext((byte)93)) {
			if (LookupTables.isControlKey(192094903 * listener.counter, -280555093) && id == 440034446461557551L * listener.timestamp)
				return true;
		}
		return false;
	}

	/**
	 * Same steps as buildIconTags.
	 */
	static String buildIconTagsAlt(int[] ids) {
		StringBuilder builder = new StringBuilder();
		int nextSlot = 71032183 * SampleQueue.instanceCounter;
		for (int i = 0; i < ids.length; i++) {
			DigestUtils conditionalConfig = OpFlags.renderer.getConfig(ids[i], (byte) -73);
			if (-747348345 * conditionalConfig.timeout == -1)
				continue;
			Sprite font = (Sprite) iconCache.get(conditionalConfig.timeout * -747348345);
			if (null == font) {
				ArchiveEntry entry = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, -747348345 * conditionalConfig.timeout, 0);
				if (entry != null) {
					font = ClientUtils.drawer.createFont(entry, true);
					iconCache.put(font, conditionalConfig.timeout * -747348345);
				}
			}
			if (null != font) {
				ResourceCache.spriteArray[nextSlot] = font;
				builder.append(" <img=").append(nextSlot).append(">");
				nextSlot++;
			}
		}
		return builder.toString();
	}

	/**
	 * The same five values that isEntityAccessible and hasMatchingMenuEntry check against an
	 * entry's decoded counter.
	 */
	static boolean isSpecialChatType(int type) {
		return 57 == type || type == 58 || type == 1007 || 25 == type || 30 == type;
	}

	static boolean isSpecialChatTypeB(int type) {
		return 57 == type || type == 58 || type == 1007 || 25 == type || 30 == type;
	}

	static boolean isSpecialChatTypeC(int type) {
		return 57 == type || type == 58 || type == 1007 || 25 == type || 30 == type;
	}

	/**
	 * Delegates to SceneManager.isInteractable with null as the second argument.
	 */
	static boolean canDisplay(TableMatcher matcher) {
		return SceneManager.isInteractable(matcher, null, (byte) 5);
	}

	/**
	 * Follows the same flow as addEntity, using addLast, getFirst, get, put and putNode.
	 */
	static void addMessage(Listener listener) {
		if (listener == null)
			return;
		entityList.addLast(listener, 2059796123);
		delayTicks += 34506715;
		Object pending = null;
		LinkedCache group;
		if (!listener.active && !"".equals(listener.group)) {
			// Reuse a group with the same key and label, else take it from the backup cache or create one.
			long key = listener.deadline * 6989502866259166801L;
			// The loop body is empty because the condition does the label matching; the loop ends
			// on a match or when the chain runs out.
			for (group = (LinkedCache)entryCache.getFirst(key); null != group && !group.label.equals(listener.group); group = (LinkedCache)entryCache.takeNode((byte)70)) {
			}
			if (group == null) {
				group = (LinkedCache)backupCache.get(key);
				if (null != group && !group.label.equals(listener.group))
					group = null;
				if (null == group)
					group = new LinkedCache(listener.group);
				entryCache.put(group, key);
				creationCount += 639589211;
			}
		} else {
			group = new LinkedCache(listener.group);
			creationCount += 639589211;
		}
		if (group.putNode(listener, -1100550454))
			Channel.insertSorted(group, 963046510);
	}

	/**
	 * Computes and stores the same submenu box as layoutActiveGroup, with the same arithmetic and
	 * clamps, and sets activeGroup to this group.
	 */
	static void layoutChatPanel(LinkedCache group, int baseY) {
		if (!enabled)
			return;
		ViewMetrics metrics = ScriptOpcodes5.currentProfile(1267816530);
		int maxWidth = 0;
		for (Listener listener = (Listener)group.nodes.first2(436444073); null != listener; listener = (Listener)group.nodes.advanceCursorAt(1540007629)) {
			int width = ConstantsHolder2.measureNameWidth(listener, metrics, 1352584371);
			if (width > maxWidth)
				maxWidth = width;
		}
		maxWidth += 8;
		int x = 1911747279 * group.count * (hashSeed * 1229426409) + 21;
		ByteSourceAdapter.pendingCount = -1315177151 * (1229426409 * hashSeed * (1911747279 * group.count) + (alternateLayout ? 26 : 22));
		int top = -1570420609 * Dispatcher.counter + -1737768851 * StateException.nextId;
		if (top + maxWidth > -529003061 * ScaleFloatSource.pendingCount)
			top = Dispatcher.counter * -1570420609 - maxWidth;
		if (top < 0)
			top = 0;
		int height = baseY - (alternateLayout ? 20 + 1618532805 * metrics.ascent + 1 : 31) + metrics.ascent * 1618532805 + 1;
		if (x + height > RecordDefinition.counter * -1486327045)
			height = -1486327045 * RecordDefinition.counter - x;
		if (height < 0)
			height = 0;
		SoundEngine.instanceCount = -488088035 * top;
		Flags.instanceCount = 260646433 * height;
		KindValue.lastValue = -245318405 * maxWidth;
		activeGroup = group;
	}

	/**
	 * True for 2, 3, 4, 5, 6, 1001 and 1002; any other code, such as 0 or 1, gives false.
	 */
	static boolean isResponseCode(int code) {
		if (code == 3 || code == 4 || code == 5 || code == 6 || code == 1001 || 1002 == code)
			return true;
		if (2 == code)
			return true;
		return false;
	}

	/**
	 * Does nothing once the decoded entry count reaches 402, or when the NPC's variant resolves to
	 * null or its definition is not rotatable. When the NPC has a variant, the resolved
	 * definition's name replaces the NPC's own name.
	 */
	static void drawMenuOptions(NpcEntity npc, boolean suppressOptions) {
		if (delayTicks * -978707373 >= 402)
			return;
		MenuWidget definition = npc.definition;
		String name = npc.name;
		if (definition.transformIds != null) {
			definition = definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -603246308);
			if (definition == null)
				return;
			name = definition.name;
		}
		if (!definition.rotatable)
			return;
		// A nonzero decoded footprint appends a coloured suffix whose colour depends on the
		// difference from the local player's decoded rotationSpeed; the label text depends on
		// whether client.game is ClientMode.NORMAL.
		if (-1179607465 * npc.footprint != 0) {
			String suffix = ClientMode.NORMAL == client.game ? StringTable.levelLabel.resolve(TypeKind.sharedPool, 1575552010) : StringTable.levelLabelAlt.resolve(TypeKind.sharedPool, 1573152837);
			name = name + LoginManager.getDifferenceColour(npc.footprint * -1179607465, 1252943875 * ClientState.localPlayer.rotationSpeed, -550693984) + Checks2.openTag + suffix + -1179607465 * npc.footprint + Checks2.closeTag;
		}
		if (client.targetModeActive && !suppressOptions) {
			// A use-style entry with flag 8 is queued only when bit value 2 of the decoded
			// SortUtil.sortCount is set, and either no parameter node exists or the definition's
			// parameter differs from that node's value.
			ValueNode valueNode = -1 != 1067066591 * ClientTask.pendingCount ? EntityDefinition.sharedBuffer.getOrLoad(ClientTask.pendingCount * 1067066591, (byte) 102) : null;
			if (0 != (SortUtil.sortCount * -294942985 & 2) && (valueNode == null || definition.getParamInt(1067066591 * ClientTask.pendingCount, valueNode.value * -1065631195, 57970134) != -1065631195 * valueNode.value))
				ValueOps.queueEntry(client.targetName, client.targetLabel + " " + TextureUtil.useSeparator + " " + RandomOffsets.colorTag(16776960, (byte) 7) + name, Mouse.targetCursor * -1332897083, 8, -1, npc.index * 646276877, 0, 0, true, false, 646276877 * npc.index, false, 65535);
		}
		if (!suppressOptions) {
			String[] options = definition.actions;
			if (client.prefixOptions)
				options = ResourceType.prefixStrings(options, (byte) 31);
			if (options != null) {
				// Options are queued from the highest index down, and null slots are skipped.
				for (int index = options.length - 1; index >= 0; index--) {
					if (null != options[index]) {
						// For any non-zero visibilityMode, the two level-checked options are left out of
						// this pass. Only visibilityMode 1 queues them again in the second loop, so
						// other non-zero types drop them entirely.
						if (definition.visibilityMode != 0) {
							if (options[index].equalsIgnoreCase(StringTable.levelCheckedOption.resolve(TypeKind.sharedPool, 1532793859)) || options[index].equalsIgnoreCase(StringTable.levelCheckedOptionAlt.resolve(TypeKind.sharedPool, 1726187249)))
								continue;
						}
						// Index 0 to 4 maps to flags 9 to 13 and index 5 to 1003; any higher index
						// keeps flag 0.
						int flag = 0;
						int colour = -1091298011 * client.defaultCursor;
						if (index == 0)
							flag = 9;
						if (1 == index)
							flag = 10;
						if (index == 2)
							flag = 11;
						if (index == 3)
							flag = 12;
						if (index == 4)
							flag = 13;
						if (5 == index)
							flag = 1003;
						// The cursor value for the entry is the definition's extra config for this
						// index when it is not -1, and client.defaultCursor otherwise; the
						// level-checked option uses attackCursor instead.
						int extra = definition.getExtraConfig(index, -1215612411);
						if (-1 != extra)
							colour = extra;
						ValueOps.queueEntry(options[index], RandomOffsets.colorTag(16776960, (byte) 7) + name, options[index].equalsIgnoreCase(StringTable.levelCheckedOption.resolve(TypeKind.sharedPool, 1990536342)) ? -1586361365 * definition.attackCursor : colour, flag, -1, npc.index * 646276877, 0, 0, true, false, 646276877 * npc.index, false, 65535);
					}
				}
				// Queues only the two level-checked options, in ascending index order, with the
				// same index-to-icon map.
				if (1 == definition.visibilityMode) {
					for (int index = 0; index < options.length; index++) {
						if (null != options[index] && (options[index].equalsIgnoreCase(StringTable.levelCheckedOption.resolve(TypeKind.sharedPool, 1836574504)) || options[index].equalsIgnoreCase(StringTable.levelCheckedOptionAlt.resolve(TypeKind.sharedPool, 1633404356)))) {
							// These options get an offset when the target's level exceeds the local player's.
							int offset = 0;
							if (npc.footprint * -1179607465 > ClientState.localPlayer.rotationSpeed * 1252943875)
								offset = 2000;
							short icon = 0;
							int colour = -1091298011 * client.defaultCursor;
							if (0 == index)
								icon = 9;
							if (index == 1)
								icon = 10;
							if (2 == index)
								icon = 11;
							if (index == 3)
								icon = 12;
							if (4 == index)
								icon = 13;
							if (index == 5)
								icon = 1003;
							// Icon 0 stays 0; otherwise the offset is added, so index 1 becomes 10
							// + 2000 = 2010 when the offset applies.
							if (0 != icon)
								icon += offset;
							int extra = definition.getExtraConfig(index, -1107876342);
							if (extra != -1)
								colour = extra;
							ValueOps.queueEntry(options[index], RandomOffsets.colorTag(16776960, (byte) 7) + name, options[index].equalsIgnoreCase(StringTable.levelCheckedOption.resolve(TypeKind.sharedPool, 1997249130)) ? definition.attackCursor * -1586361365 : colour, icon, -1, npc.index * 646276877, 0, 0, true, false, npc.index * 646276877, false, 65535);
						}
					}
				}
			}
		}
	}

	/**
	 * Same steps as drawMenuOptions; only the numeric arguments passed to helpers differ.
	 */
	static void drawMenuOptionsAlt(NpcEntity npc, boolean suppressOptions) {
		if (delayTicks * -978707373 >= 402)
			return;
		MenuWidget definition = npc.definition;
		String name = npc.name;
		if (definition.transformIds != null) {
			definition = definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -412799642);
			if (definition == null)
				return;
			name = definition.name;
		}
		if (!definition.rotatable)
			return;
		if (-1179607465 * npc.footprint != 0) {
			String suffix = ClientMode.NORMAL == client.game ? StringTable.levelLabel.resolve(TypeKind.sharedPool, 2027527238) : StringTable.levelLabelAlt.resolve(TypeKind.sharedPool, 1658351747);
			name = name + LoginManager.getDifferenceColour(npc.footprint * -1179607465, 1252943875 * ClientState.localPlayer.rotationSpeed, -550693984) + Checks2.openTag + suffix + -1179607465 * npc.footprint + Checks2.closeTag;
		}
		if (client.targetModeActive && !suppressOptions) {
			ValueNode valueNode = -1 != 1067066591 * ClientTask.pendingCount ? EntityDefinition.sharedBuffer.getOrLoad(ClientTask.pendingCount * 1067066591, (byte) 75) : null;
			if (0 != (SortUtil.sortCount * -294942985 & 2) && (valueNode == null || definition.getParamInt(1067066591 * ClientTask.pendingCount, valueNode.value * -1065631195, -1534852135) != -1065631195 * valueNode.value))
				ValueOps.queueEntry(client.targetName, client.targetLabel + " " + TextureUtil.useSeparator + " " + RandomOffsets.colorTag(16776960, (byte) 7) + name, Mouse.targetCursor * -1332897083, 8, -1, npc.index * 646276877, 0, 0, true, false, 646276877 * npc.index, false, 65535);
		}
		if (!suppressOptions) {
			String[] options = definition.actions;
			if (client.prefixOptions)
				options = ResourceType.prefixStrings(options, (byte) 114);
			if (options != null) {
				for (int index = options.length - 1; index >= 0; index--) {
					if (null != options[index]) {
						if (definition.visibilityMode != 0) {
							if (options[index].equalsIgnoreCase(StringTable.levelCheckedOption.resolve(TypeKind.sharedPool, 1976157983)) || options[index].equalsIgnoreCase(StringTable.levelCheckedOptionAlt.resolve(TypeKind.sharedPool, 1687688294)))
								continue;
						}
						int flag = 0;
						int colour = -1091298011 * client.defaultCursor;
						if (index == 0)
							flag = 9;
						if (1 == index)
							flag = 10;
						if (index == 2)
							flag = 11;
						if (index == 3)
							flag = 12;
						if (index == 4)
							flag = 13;
						if (5 == index)
							flag = 1003;
						int extra = definition.getExtraConfig(index, -1301334130);
						if (-1 != extra)
							colour = extra;
						ValueOps.queueEntry(options[index], RandomOffsets.colorTag(16776960, (byte) 7) + name, options[index].equalsIgnoreCase(StringTable.levelCheckedOption.resolve(TypeKind.sharedPool, 1586623549)) ? -1586361365 * definition.attackCursor : colour, flag, -1, npc.index * 646276877, 0, 0, true, false, 646276877 * npc.index, false, 65535);
					}
				}
				if (1 == definition.visibilityMode) {
					for (int index = 0; index < options.length; index++) {
						if (null != options[index] && (options[index].equalsIgnoreCase(StringTable.levelCheckedOption.resolve(TypeKind.sharedPool, 1593561989)) || options[index].equalsIgnoreCase(StringTable.levelCheckedOptionAlt.resolve(TypeKind.sharedPool, 1501062644)))) {
							// These options get an offset when the target's level exceeds the local player's.
							int offset = 0;
							if (npc.footprint * -1179607465 > ClientState.localPlayer.rotationSpeed * 1252943875)
								offset = 2000;
							short icon = 0;
							int colour = -1091298011 * client.defaultCursor;
							if (0 == index)
								icon = 9;
							if (index == 1)
								icon = 10;
							if (2 == index)
								icon = 11;
							if (index == 3)
								icon = 12;
							if (4 == index)
								icon = 13;
							if (index == 5)
								icon = 1003;
							if (0 != icon)
								icon += offset;
							int extra = definition.getExtraConfig(index, 849936441);
							if (extra != -1)
								colour = extra;
							ValueOps.queueEntry(options[index], RandomOffsets.colorTag(16776960, (byte) 7) + name, options[index].equalsIgnoreCase(StringTable.levelCheckedOption.resolve(TypeKind.sharedPool, 1859096602)) ? definition.attackCursor * -1586361365 : colour, icon, -1, npc.index * 646276877, 0, 0, true, false, npc.index * 646276877, false, 65535);
						}
					}
				}
			}
		}
	}

	/**
	 * Same assembly as buildItemLabel, using StringTable.separator as the joiner.
	 */
	static String formatMessageLine(Listener listener) {
		if (null != listener.name && listener.name.length() != 0) {
			if (null != listener.group && listener.group.length() > 0)
				return listener.key2 + StringTable.separator.resolve(TypeKind.sharedPool, 2018706923) + listener.group + StringTable.separator.resolve(TypeKind.sharedPool, 1647796771) + listener.name;
			return listener.key2 + StringTable.separator.resolve(TypeKind.sharedPool, 1894231824) + listener.name;
		}
		if (listener.group != null && listener.group.length() > 0)
			return listener.key2 + StringTable.separator.resolve(TypeKind.sharedPool, 1469902289) + listener.group;
		return listener.key2;
	}

	/**
	 * Same result rules as getItemIdList.
	 */
	public static String getMessageText(Listener listener) {
		if (!enabled && null != listener) {
			int[] ids = SplashRenderer.resolveColors(listener, 422906800);
			if (ids == null)
				return "";
			return PathWalker.buildIconTags(ids, -86086459);
		}
		return "";
	}
}
