package unnamed;

public class PlayerRegistry
{

	// Integer fields hold encoded values; every read and write multiplies them by a fixed key.
	static LinkedCache activeGroup;
	static int stateValue;
	static Listener activeMenu;
	public static int delayTicks;
	static NodeQueue entityList;
	static HashIndex entryCache;
	static NodeList groupList;
	static boolean altMode;
	static KeyedCache backupCache;
	static Actor currentScene;
	public static int creationCount;
	static int anchorY;
	public static boolean enabled;
	static int alphaPenalty;
	static final int DEFAULT_COUNT = 6;
	public static boolean alternateLayout;
	static int hashSeed = 230856080;
	static int anchorX;
	public static Sprite arrowSprite;

	/**
	 * Does nothing while enabled is set. Otherwise it lowers delayTicks by the step addEntity
	 * added.
	 */
	static void unlinkEntity(Listener listener) {
		if (enabled) {
			return;
		}

		listener.reset((byte) -89);
		delayTicks -= 34506715;

		// Inactive listeners share a bucket found through entryCache under the hash of their
		// decoded deadline. Colliding buckets are walked until one's label equals the listener's
		// group.
		if (!listener.active) {
			long hash = 6989502866259166801L * listener.deadline;
			LinkedCache bucket;

			for (bucket = (LinkedCache) entryCache.findWithRetry(hash); null != bucket; bucket = (LinkedCache) entryCache.takeNode((byte) 109)) {
				if (bucket.label.equals(listener.group)) {
					break;
				}
			}

			// A true result from requestNode means the bucket changed, so it is moved back to its
			// sorted place.
			if (bucket != null && bucket.requestNode(listener, (byte) -18)) {
				Channel.insertSorted(bucket, 1206250492);
			}
		} else {
			// Active listeners have private buckets that are not indexed, so the bucket is found
			// by scanning groupList and checking it holds this exact instance. Only the first such
			// bucket is changed.
			for (LinkedCache bucket = (LinkedCache) groupList.getHeadAt(436444073); bucket != null; bucket = (LinkedCache) groupList.advanceCursorAt(867711611)) {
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

					if (found) {
						return;
					}
				}
			}
		}
	}

	/**
	 * Walks entityList from the head and unlinks every listener whose decoded counter passes
	 * isSpecialOp.
	 */
	static void sweepLocalEntities() {
		for (Listener listener = (Listener) entityList.pollFirstNode((byte) 45); listener != null; listener = (Listener) entityList.pollNext((byte) 115)) {
			if (SearchResult.isSpecialOp(192094903 * listener.counter, -297409993)) {
				SampleQueue.removeFromList(listener, (byte) 69);
			}
		}
	}

	static void sweepRemoteEntities() {
		for (Listener listener = (Listener) entityList.pollFirstNode((byte) 45); listener != null; listener = (Listener) entityList.pollNext((byte) 118)) {
			if (SearchResult.isSpecialOp(192094903 * listener.counter, -297409993)) {
				SampleQueue.removeFromList(listener, (byte) 5);
			}
		}
	}

	static void setCursorTarget(Actor target, int x, int y) {
		currentScene = target;
		anchorX = 1192647565 * x;
		anchorY = y * -1098506835;
	}

	/**
	 * Linear scan of entityList. A match needs a control-key counter and a decoded timestamp equal
	 * to id, compared as a long.
	 */
	public static boolean hasLocalEntity(int id) {
		for (Listener listener = (Listener) entityList.pollFirstNode((byte) 45); null != listener; listener = (Listener) entityList.pollNext((byte) 80)) {
			if (IdPairMatcher.isControlKey(192094903 * listener.counter, 1598826507) && id == 440034446461557551L * listener.timestamp) {
				return true;
			}
		}

		return false;
	}

	public static boolean hasRemoteEntity(int id) {
		for (Listener listener = (Listener) entityList.pollFirstNode((byte) 45); null != listener; listener = (Listener) entityList.pollNext((byte) 101)) {
			if (IdPairMatcher.isControlKey(192094903 * listener.counter, 191773777) && id == 440034446461557551L * listener.timestamp) {
				return true;
			}
		}

		return false;
	}

	static boolean hasQueuedEntities() {
		// delayTicks is raised by addEntity and lowered by unlinkEntity by the same encoded step,
		// so a positive decoded value means entityList is not empty.
		return -978707373 * delayTicks > 0;
	}

	public static void resetEntityGroups() {
		// Buckets holding more than one node are saved in backupCache, keyed by the deadline hash
		// of their first node, so addEntity can reuse them. The key is read before the nodes are
		// cleared, because clearing removes that first node. Buckets with one node or none are
		// dropped.
		for (LinkedCache bucket = (LinkedCache) groupList.getHeadAt(436444073); bucket != null; bucket = (LinkedCache) groupList.advanceCursorAt(1046507144)) {
			if (1911747279 * bucket.count > 1) {
				bucket.count = 0;
				backupCache.putEntry(bucket, 6989502866259166801L * ((Listener) ((DoublyLinked) bucket.nodes.sentinel).next3).deadline);
				bucket.nodes.clear((byte) -31);
			}
		}

		creationCount = 0;
		delayTicks = 0;
		entityList.unlinkAll((byte) 1);
		entryCache.clearAll(901203161);
		groupList.clear((byte) -107);
		// Also clears enabled, so unlinkEntity works again after a reset.
		enabled = false;
	}

	static boolean hasQueuedItems2() {
		return -978707373 * delayTicks > 0;
	}

	/**
	 * A null listener is ignored. Every other listener is counted in delayTicks, whatever its
	 * bucket.
	 */
	static void addEntity(Listener listener) {
		if (listener == null) {
			return;
		}

		entityList.insertAtTail(listener, 2059796123);
		delayTicks += 34506715;
		Object unused = null;

		LinkedCache bucket;
		// Only inactive listeners with a non-empty group share buckets. Active or ungrouped
		// listeners always get a fresh bucket that is never put in entryCache.
		if (!listener.active && !"".equals(listener.group)) {
			long hash = listener.deadline * 6989502866259166801L;

			for (bucket = (LinkedCache) entryCache.findWithRetry(hash); null != bucket; bucket = (LinkedCache) entryCache.takeNode((byte) 11)) {
				if (bucket.label.equals(listener.group)) {
					break;
				}
			}

			// When no bucket matches, one saved by a reset is reused only if its label still
			// equals the group. Any new or reused bucket is indexed and counted in creationCount.
			if (bucket == null) {
				bucket = (LinkedCache) backupCache.peek(hash);

				if (null != bucket && !bucket.label.equals(listener.group)) {
					bucket = null;
				}

				if (null == bucket) {
					bucket = new LinkedCache(listener.group);
				}

				entryCache.insertAtKey(bucket, hash);
				creationCount += 639589211;
			}
		} else {
			bucket = new LinkedCache(listener.group);
			creationCount += 639589211;
		}

		// appendNode returning true means the bucket must be moved back to its sorted place.
		if (bucket.appendNode(listener, -1100550454)) {
			Channel.insertSorted(bucket, -1632619373);
		}
	}

	static void renderScene(RenderDevice device) {
		if (enabled) {
			ObjectDefinition.routeDisplayUpdate(device, (short) -11946);
		} else {
			ClientHelpers.drawStatusText(device, 1946618289);
		}
	}

	static void resetEntityGroupsAndNotify() {
		// Same reset as resetEntityGroups, except enabled is left as it is and the placeholder is
		// registered afterwards.
		for (LinkedCache bucket = (LinkedCache) groupList.getHeadAt(436444073); null != bucket; bucket = (LinkedCache) groupList.advanceCursorAt(875212056)) {
			if (1911747279 * bucket.count > 1) {
				bucket.count = 0;
				backupCache.putEntry(bucket, 6989502866259166801L * ((Listener) ((DoublyLinked) bucket.nodes.sentinel).next3).deadline);
				bucket.nodes.clear((byte) -86);
			}
		}

		creationCount = 0;
		delayTicks = 0;
		entityList.unlinkAll((byte) 1);
		entryCache.clearAll(337353564);
		groupList.clear((byte) -120);
		RevalidateListener.registerPlayerEntry(ClientState.placeholder, (byte) -87);
	}

	/**
	 * Returns the decoded sizeA of the listener under the mouse, or -1 while a scene is pending or
	 * nothing is hit.
	 */
	static int findEntityAtCursor() {
		if (client.pendingScene == null) {
			if (!enabled) {
				if (LogoutState.sprites.visible) {
					if (MenuFocus.listener != null) {
						return MenuFocus.listener.sizeA * 1147609891;
					}
				} else if (null != activeMenu) {
					return activeMenu.sizeA * 1147609891;
				}
			} else {
				BitmapFont metrics = ScriptOpcodes5.currentProfile(978435952);
				int mouseX = SpriteDecoder.sharedCache.getX(-1633064459);
				int mouseY = SpriteDecoder.sharedCache.getY((short) -19820);
				int hit;
				int rowY;
				int index;

				// In plain mode each entityList entry has a row. Row spacing is the decoded
				// hashSeed. Index 0 is drawn lowest, so the row offset is count - 1 - index.
				if (!altMode) {
					if (mouseX > -1570420609 * Dispatcher.counter && mouseX < Dispatcher.counter * -1570420609 + -1737768851 * StateException.nextId) {
						hit = -1;

						for (index = 0; index < delayTicks * -978707373; ++index) {
							if (alternateLayout) {
								rowY = 1618532805 * metrics.ascent + (20 + 2021358295 * ClientState.tileOrigin) + 1 + hashSeed * 1229426409
										* (delayTicks * -978707373 - 1 - index);

								// A row is hit when ascent + 1 < rowY - mouseY and mouseY < rowY +
								// descent. With rowY 50, ascent 12 and descent 3, mouseY 38 to 52
								// hits. When rows overlap, the last matching index wins.
								if (mouseY > rowY - metrics.ascent * 1618532805 - 1 && mouseY < rowY + -144736053 * metrics.descent) {
									hit = index;
								}
							} else {
								rowY = hashSeed * 1229426409 * (delayTicks * -978707373 - 1 - index) + (31 + ClientState.tileOrigin * 2021358295);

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
							rowY = 1 + (ClientState.tileOrigin * 2021358295 + 20 + metrics.ascent * 1618532805) + index * (1229426409 * hashSeed);

							if (mouseY > rowY - metrics.ascent * 1618532805 - 1 && mouseY < rowY + metrics.descent * -144736053) {
								hit = index;
							}
						} else {
							rowY = 2021358295 * ClientState.tileOrigin + 31 + index * (1229426409 * hashSeed);

							if (mouseY > rowY - 1618532805 * metrics.ascent - 1 && mouseY < -144736053 * metrics.descent + rowY) {
								hit = index;
							}
						}
					}

					if (-1 != hit) {
						index = 0;
						GroupIterator groupIter = new GroupIterator(groupList);

						for (LinkedCache bucket = (LinkedCache) groupIter.restartNode(1108737884); bucket != null; bucket = (LinkedCache) groupIter.next()) {
							if (index++ == hit) {
								return ((Listener) ((DoublyLinked) bucket.nodes.sentinel).next3).sizeA * 1147609891;
							}
						}
					}
				} else if (null != activeGroup && mouseX > 798970933 * TypeKind.sharedPool && mouseX < TypeKind.sharedPool * 798970933 + KindValue.lastValue * 768339507) {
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
						GroupIterator groupIter = new GroupIterator(activeGroup.nodes);

						for (Listener listener = (Listener) groupIter.restartNode(1698040273); listener != null; listener = (Listener) groupIter.next()) {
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

	static void renderSceneAlt(RenderDevice device) {
		if (enabled) {
			ObjectDefinition.routeDisplayUpdate(device, (short) -1588);
		} else {
			ClientHelpers.drawStatusText(device, 1970022605);
		}
	}

	public static void clearMenuOptions() {
		StatusCode.clearStatics(2068617701);
		ResourceCache.spriteArray = null;
	}

	public static void clearMenuHistory() {
		StatusCode.clearStatics(1242889181);
		ResourceCache.spriteArray = null;
	}

	public static void clearMenuBuffer() {
		StatusCode.clearStatics(1167152226);
		ResourceCache.spriteArray = null;
	}

	/**
	 * Both arrays get 10 slots beyond the sprite count. With 3 sprites they have 13 slots: 0 to 2
	 * hold cache keys and 3 to 12 hold 12. A null array throws.
	 */
	public static void setMenuOptions(Sprite[] sprites) {
		SampleQueue.instanceCounter = -1810101177 * sprites.length;
		ResourceCache.spriteArray = new Sprite[10 + SampleQueue.instanceCounter * 71032183];
		ScriptOps14.cache = new int[10 + 71032183 * SampleQueue.instanceCounter];
		System.arraycopy(sprites, 0, ResourceCache.spriteArray, 0, 71032183 * SampleQueue.instanceCounter);

		for (int i = 0; i < SampleQueue.instanceCounter * 71032183; ++i) {
			ScriptOps14.cache[i] = ResourceCache.spriteArray[i].getCacheKey();
		}

		for (int i = 71032183 * SampleQueue.instanceCounter; i < ResourceCache.spriteArray.length; ++i) {
			ScriptOps14.cache[i] = 12;
		}

	}

	static void createPlaceholderEntity() {
		ClientState.placeholder = new Listener(Localization.table.lookup(MenuText.sharedPool, 1902132250), "", -383390111 * client.clientSeed, 1006, -1, 0L, 0, 0, true, false, 0L, true);
	}

	public static Listener getLocalPlayer() {
		return MenuFocus.listener;
	}

	static boolean isInterfaceReady() {
		return TileList.isValidSlot(LogoutState.sprites.slot, (short) 31917);
	}

	static void setSelectionTarget(Actor target, int x, int y) {
		currentScene = target;
		anchorX = 1192647565 * x;
		anchorY = y * -1098506835;
	}

	public static void clearCachedSprites() {
		ClientHelper.fontBold = null;
		arrowSprite = null;
		ClientHelper.fontNormal = null;
		CachedSprites.cachedResult = null;
		Timer.defaultEntry = null;
		EntryComparator.sharedHelper = null;
		ConfigLoader.sharedFactory = null;
		ReconnectTask.fontCache = null;
		SpriteHolder.cacheTable = null;
		TableMatcher.cacheLoader = null;
	}

	/**
	 * Same lookup as findEntityAtCursor.
	 */
	static int findEntityAtCursorAlt() {
		if (client.pendingScene == null) {
			if (!enabled) {
				if (LogoutState.sprites.visible) {
					if (MenuFocus.listener != null) {
						return MenuFocus.listener.sizeA * 1147609891;
					}
				} else if (null != activeMenu) {
					return activeMenu.sizeA * 1147609891;
				}
			} else {
				BitmapFont metrics = ScriptOpcodes5.currentProfile(-1090223271);
				int mouseX = SpriteDecoder.sharedCache.getX(-1633064459);
				int mouseY = SpriteDecoder.sharedCache.getY((short) -32154);
				int hit;
				int rowY;
				int index;

				if (!altMode) {
					if (mouseX > -1570420609 * Dispatcher.counter && mouseX < Dispatcher.counter * -1570420609 + -1737768851 * StateException.nextId) {
						hit = -1;

						for (index = 0; index < delayTicks * -978707373; ++index) {
							if (alternateLayout) {
								rowY = 1618532805 * metrics.ascent + (20 + 2021358295 * ClientState.tileOrigin) + 1 + hashSeed * 1229426409
										* (delayTicks * -978707373 - 1 - index);

								if (mouseY > rowY - metrics.ascent * 1618532805 - 1 && mouseY < rowY + -144736053 * metrics.descent) {
									hit = index;
								}
							} else {
								rowY = hashSeed * 1229426409 * (delayTicks * -978707373 - 1 - index) + (31 + ClientState.tileOrigin * 2021358295);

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
							rowY = 1 + (ClientState.tileOrigin * 2021358295 + 20 + metrics.ascent * 1618532805) + index * (1229426409 * hashSeed);

							if (mouseY > rowY - metrics.ascent * 1618532805 - 1 && mouseY < rowY + metrics.descent * -144736053) {
								hit = index;
							}
						} else {
							rowY = 2021358295 * ClientState.tileOrigin + 31 + index * (1229426409 * hashSeed);

							if (mouseY > rowY - 1618532805 * metrics.ascent - 1 && mouseY < -144736053 * metrics.descent + rowY) {
								hit = index;
							}
						}
					}

					if (-1 != hit) {
						index = 0;
						GroupIterator groupIter = new GroupIterator(groupList);

						for (LinkedCache bucket = (LinkedCache) groupIter.restartNode(-1717767838); bucket != null; bucket = (LinkedCache) groupIter.next()) {
							if (index++ == hit) {
								return ((Listener) ((DoublyLinked) bucket.nodes.sentinel).next3).sizeA * 1147609891;
							}
						}
					}
				} else if (null != activeGroup && mouseX > 798970933 * TypeKind.sharedPool && mouseX < TypeKind.sharedPool * 798970933 + KindValue.lastValue * 768339507) {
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
						GroupIterator groupIter = new GroupIterator(activeGroup.nodes);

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

	static void drawLabeledPanel(RenderDevice device, int x, int y, int width, int height, int barHeight, CacheFile2 textSurface, BitmapFont metrics, String label) {
		// Alpha is 255 less two decoded penalties and is floored at 0. With penalties 40 and 15 it
		// is 200, placed in the top byte of the fill colour.
		int alpha = 255 - BlockDecoder.totalBytesRead * -11301567 - -324984547 * alphaPenalty;

		if (alpha < 0) {
			alpha = 0;
		}

		// The edge sprites are loaded once, only when both files are present. Until then the bar
		// is filled with a plain colour. clearCachedSprites nulls them, which forces a reload.
		if (null == ClientHelper.fontNormal || null == ClientHelper.fontBold) {
			if (DisplayMode.cacheSource.checkFile(-646945115 * SkinPose.sharedCount, 1827490566)
					&& DisplayMode.cacheSource.checkFile(-1964878365 * ObjectDefinitionVariant.lastLoadedCount, 1827490566)) {
				ClientHelper.fontNormal = device.createSprite(SpriteDecoder2.loadSprite(DisplayMode.cacheSource, SkinPose.sharedCount * -646945115, 0), true);
				Sprite2 spriteB = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, -1964878365 * ObjectDefinitionVariant.lastLoadedCount, 0);
				ClientHelper.fontBold = device.createSprite(spriteB, true);
				spriteB.release();
				arrowSprite = device.createSprite(spriteB, true);
			} else {
				device.fillRect(x, y, width, barHeight, alpha << 24 | 654261141 * PanelTheme.counter, 1);
			}
		}

		if (null != ClientHelper.fontNormal && null != ClientHelper.fontBold) {
			// Tiles the middle sprite between the two ends. With width 200, end width 8 and tile
			// width 16 this draws 11 tiles from x + 8, and the last 8 pixels before the right end
			// stay bare.
			int count = (width - ClientHelper.fontBold.width() * 2) / ClientHelper.fontNormal.width();

			for (int slot = 0; slot < count; ++slot) {
				ClientHelper.fontNormal.draw(x + ClientHelper.fontBold.width() + slot * ClientHelper.fontNormal.width(), y);
			}

			ClientHelper.fontBold.draw(x, y);
			arrowSprite.draw(width + x - arrowSprite.width(), y);
		}

		// Centres the label in a 20-pixel bar. The baseline is y + ascent + (20 - ascent) / 2, so
		// ascent 12 gives y + 16.
		textSurface.drawText(label, 3 + x, (20 - metrics.ascent * 1618532805) / 2 + (y + metrics.ascent * 1618532805), LayoutDefinition.bufferSize * 1746160051 | 0xff000000
				, -1, (byte) 118);
		device.fillRect(x, y + barHeight, width, height - barHeight, alpha << 24 | PanelTheme.counter * 654261141, 1);
	}

	/**
	 * Returns the fraction of the segment where it first meets terrain, or -1 if it never does.
	 */
	static float raycastTerrain(float x1, float y1, float z1, float x2, float y2, float z2, int maxDepth) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		float dz = z2 - z1;
		float px = 0.0F;
		float py = 0.0F;
		float pz = 0.0F;
		TileGrid terrain = client.world.getTileGrid(911553280);

		// Eleven samples at steps of 0.1. The 1.1 bound keeps the sample near t = 1 despite float
		// rounding.
		for (float t = 0.0F; t < 1.1F; t += 0.1F) {
			float sx = dx * t + x1;
			float sy = dy * t + y1;
			float sz = dz * t + z1;
			// Shifting by 9 makes each tile 512 world units. Samples on tile row or column 0 are
			// never tested.
			int tileX = (int) sx >> 9;
			int tileZ = (int) sz >> 9;

			if (tileX > 0 && tileZ > 0 && tileX < client.world.getWidth(-1098415564) && tileZ < client.world.getLength(-664146868)) {
				int plane = ((ActorEntity) PlayerState.localPlayer).plane;

				// Bit 2 of the plane-1 tile data moves the test up one plane, but never past plane
				// 3.
				if (plane < 3 && (client.world.getTileData(1547163858).cacheStore[1][tileX][tileZ] & 2) != 0) {
					++plane;
				}

				if (terrain.heightMaps[plane].sampleHeight((int) sx, (int) sz, (byte) 122) < sy) {
					if (maxDepth >= 2) {
						// Refines within the last 0.1 step. A hit at t 0.5 with fraction 0.3
						// returns 0.43.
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

	public static boolean isEntityAccessible(int packed, int id) {
		if (!enabled) {
			return false;
		} else {
			// The high 16 bits pick the frame buffer and the low 16 the slot. 0x00030005 gives
			// buffer 3, slot 5.
			int group = packed >> 16;
			int slot = packed & 0xffff;

			if (IdPairMatcher.frameBuffers[group] != null && IdPairMatcher.frameBuffers[group].entries[slot] != null) {
				Actor actor = IdPairMatcher.frameBuffers[group].entries[slot];

				// With id -1 and rawType 0, a match is any actor in the component chain starting
				// at a listener's target. Otherwise childIndex and target must both match exactly.
				// Only listeners whose decoded counter is one of the five listed values count.
				if (-1 == id && actor.rawType * -747285587 == 0) {
					for (Listener listener = (Listener) entityList.pollFirstNode((byte) 45); listener != null; listener = (Listener) entityList.pollNext((byte) 8)) {
						if (58 == listener.counter * 192094903 || listener.counter * 192094903 == 1007 || 192094903 * listener.counter == 25
								|| listener.counter * 192094903 == 57 || 30 == listener.counter * 192094903) {
							for (Actor other = BitUtil.lookupEntry(listener.targetId * -957435793, -1339356796); null != other; other = ActorFilter.findComponent(IdPairMatcher.frameBuffers[other.packedId
									* -1301034373 >> 16], other, (short) -2321)) {
								if (actor.packedId * -1301034373 == other.packedId * -1301034373) {
									return true;
								}
							}
						}
					}
				} else {
					for (Listener listener = (Listener) entityList.pollFirstNode((byte) 45); listener != null; listener = (Listener) entityList.pollNext((byte) 44)) {
						if (listener.childIndex * 2034680387 == id && -1301034373 * actor.packedId == -957435793 * listener.targetId && (58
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
	 * Tries item token, then capacity, then NPC, then object. Returns null when none applies or
	 * the definition resolves to null.
	 */
	static int[] getEntityModel(Listener listener) {
		int[] models = null;

		if (ModelLoader2.isTokenType(192094903 * listener.counter, (byte) 0)) {
			models = ClientHooks.itemCache.lookup((int) (440034446461557551L * listener.timestamp), -563522065).modelIndices;
		} else if (listener.capacity * 1032220307 != -1) {
			models = ClientHooks.itemCache.lookup(listener.capacity * 1032220307, -990506568).modelIndices;
		} else if (IdPairMatcher.isControlKey(listener.counter * 192094903, 664400570)) {
			StringNode node = (StringNode) client.npcs.get((int) (listener.timestamp * 440034446461557551L));

			if (node != null) {
				LocDefinition2 def = ((NpcEntity) node.value).definition;

				if (def.multiLocIds != null) {
					def = def.resolveMultiLoc(ComponentTypeA.ScriptOps, ComponentTypeA.ScriptOps, -1814319862);
				}

				if (null != def) {
					models = def.extraIndices;
				}
			}
		} else if (ModeHandler.isSupportedType(listener.counter * 192094903, 1960683287)) {
			// For objects, bits 32 to 62 of the decoded timestamp hold the definition id.
			ObjectDef2 objDef = client.world.getObjectDefinitions((byte) 81).lookup((int) (440034446461557551L * listener.timestamp >>> 32 & 0x7fffffffL), 1060754360);
			if (objDef.multiIds != null) {
				objDef = objDef.resolveMulti(ComponentTypeA.ScriptOps, ComponentTypeA.ScriptOps, -1564597549);
			}

			if (objDef != null) {
				models = objDef.extraIndices;
			}
		}

		return models;
	}
}
