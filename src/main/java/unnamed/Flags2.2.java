package unnamed;

import java.util.List;

public class Flags2 {
	static int offsetX;
	static int offsetY;
	
	static float[] colorBuffer;

	public static boolean enabled;
	
	static NodeList entityList;

	static LinkedCache activeGroup;
	static NodeTable2 entryCache;
	static NodeLinkedList groupList;
	static EndIndexHolder backupCache;

	public static int delayTicks;
	public static int creationCount;
	static int stateValue;

	static Listener activeMenu;
	

	static Camera modelMatrix;
	static Vector2 projectionMatrix;
	static int viewportWidth;
	static int viewportHeight;
	static Actor currentScene;
	static int anchorX;
	static int anchorY;

	/**
	 * Runs ScriptOps12.clearPendingDialog before enabled is cleared and the clip is reset.
	 * activeMenu and FileStore.listener are dropped last, so nothing keeps the old menu after the
	 * reset.
	 */
	public static void resetOverlay() {
		ScriptOps12.clearPendingDialog((short) 22653);
		enabled = false;
		RootContainer.setClip(Dispatcher.counter * -1570420609, SceneState.clipY * 2021358295, StateException.nextId * -1737768851, HandlerFactory.instanceCount * 1767407903, 1374854827);
		activeMenu = null;
		FileStore.listener = null;
	}
	
	/**
	 * Does the same steps as resetOverlay. Only the last argument to setClip differs.
	 */
	public static void resetOverlayAlt() {
		ScriptOps12.clearPendingDialog((short) 11293);
		enabled = false;
		RootContainer.setClip(Dispatcher.counter * -1570420609, SceneState.clipY * 2021358295, StateException.nextId * -1737768851, HandlerFactory.instanceCount * 1767407903, 1890823469);
		activeMenu = null;
		FileStore.listener = null;
	}
	
	static void clearPendingRequest() {
		// Does nothing when no group is active, so repeated calls are harmless and the clip is
		// reset only once.
		if (activeGroup == null) {
			return;
		}

		activeGroup = null;
		RootContainer.setClip(SoundEngine.instanceCount * 798970933, Flags.instanceCount * 724295137, KindValue.lastValue * 768339507, ByteSourceAdapter.pendingCount * 976720577, 108990833);
		
	}
	
	/**
	 * Requests that are active, or whose group is the empty string, always get a new group of
	 * their own. Other requests share a group found through entryCache under a key derived from
	 * deadline.
	 */
	static void enqueueRequest(Listener request) {
		if (request == null) {
			return;
		}

		entityList.insertAtTail(request, 2059796123);
		delayTicks += 34506715;

		LinkedCache group = null;
		if (request.active || "".equals(request.group)) {
			group = new LinkedCache(request.group);
			creationCount += 639589211;
		} else {
			// This key must be derived exactly as in flushEntries, or groups stored in backupCache
			// are never found again.
			long cacheKey = request.deadline * 6989502866259166801L;
			group = (LinkedCache) entryCache.findWithRetry(cacheKey);
			// Different labels can share a key, so keep taking the next candidate until one has a
			// matching label or none is left.
			while (null != group && !group.label.equals(request.group)) {
				group = (LinkedCache) entryCache.takeNode((byte) 74);
			}

			if (group == null) {
				// As a fallback, look in backupCache for a group that flushEntries kept. A label
				// mismatch there is treated as a miss.
				group = (LinkedCache) backupCache.lookup(cacheKey);
				if (null != group && !group.label.equals(request.group)) {
					group = null;
				}

				if (null == group) {
					group = new LinkedCache(request.group);
				}
				
				// A found or newly made group is registered under the key, so later requests with
				// the same deadline and label join it.
				entryCache.insertAtKey(group, cacheKey);
				creationCount += 639589211;
			}
		}

		// The group is passed to Channel.insertSorted only when putNode returns true.
		if (group.putNode(request, -1100550454)) {
			Channel.insertSorted(group, -697714750);
		}
	}

	static void setAnchor(Actor sprite, int x, int y) {
		currentScene = sprite;
		anchorX = 1192647565 * x;
		anchorY = -1098506835 * y;
	}
	
	/**
	 * Does the same steps as enqueueRequest. Only the constant arguments differ.
	 */
	static void enqueueRequestAlt(Listener request) {
		if (request == null) {
			return;
		}

		entityList.insertAtTail(request, 2059796123);
		delayTicks += 34506715;

		LinkedCache group = null;
		if (request.active || "".equals(request.group)) {
			group = new LinkedCache(request.group);
			creationCount += 639589211;
		} else {
			long cacheKey = request.deadline * 6989502866259166801L;
			group = (LinkedCache) entryCache.findWithRetry(cacheKey);
			while (null != group && !group.label.equals(request.group)) {
				group = (LinkedCache) entryCache.takeNode((byte) 109);
			}

			if (group == null) {
				group = (LinkedCache) backupCache.lookup(cacheKey);
				if (null != group && !group.label.equals(request.group)) {
					group = null;
				}

				if (null == group) {
					group = new LinkedCache(request.group);
				}
				
				entryCache.insertAtKey(group, cacheKey);
				creationCount += 639589211;
			}
		}

		if (group.putNode(request, -1100550454)) {
			Channel.insertSorted(group, -1769505420);
		}
	}

	public static void flushEntries() {
		// Groups holding more than one node are kept in backupCache under their head request's
		// deadline key. The store must happen before nodes.clear, because the key is read from the
		// head node.
		for (LinkedCache group = (LinkedCache) groupList.getHeadAt(436444073); group != null; group = (LinkedCache) groupList.advanceCursorAt(1799226980)) {
			if (1911747279 * group.count > 1) {
				group.count = 0;
				backupCache.store(group, 6989502866259166801L * ((Listener) ((ConfigBase) group.nodes.head).value).deadline);
				group.nodes.clear((byte) -25);
			}
		}

		// Empties every live structure. backupCache is left untouched, so kept groups can be
		// picked up by enqueueRequest.
		creationCount = 0;
		delayTicks = 0;
		entityList.unlinkAll((byte) 1);
		entryCache.clearAll(1537206762);
		groupList.clear((byte) -127);
		enabled = false;
	}


	
	/**
	 * Unlink first, so the group is never compared with itself or linked twice. It is linked at
	 * the first group that compareLevels accepts, and appended at the end when none does.
	 */
	static void insertEntry(LinkedCache group) {	
		boolean bool = false;
		group.unlink(-118390184);
		for (LinkedCache cliGroup = (LinkedCache) groupList.getHeadAt(436444073); cliGroup != null; cliGroup = (LinkedCache) groupList.advanceCursorAt(762477641)) {
			if (Utf8Codec.compareLevels(group.headKeyChecked(-1219285706), cliGroup.headKeyChecked(845262620), 936707210)) {
				ArchiveIndex.linkAfter(group, cliGroup, -1885767564);
				bool = true;
				break;
			}
		}
		
		if (bool == false) {
			groupList.appendNode(group, -1663177813);
		}
		
	}

	/**
	 * Collects menu entries for screen point (x, y): walk/tile entries first, then entries for
	 * every scene hit under the point.
	 */
	static void collectMenuOptions(RenderDevice device, int x, int y) {
		if (x < 0 || y < 0) {
			return;
		}

		if (projectionMatrix == null) {
			return;
		}

		TileCoord mapBase = client.worldView.getBaseCoord(475845669);
		Vector2 mat = device.getMatrix();
		// The inverse of camera times projection maps normalized device coordinates back into
		// world space.
		ModeKind.applyViewport(device, (byte) 0);
		mat.applyCamera(modelMatrix);
		mat.multiply(projectionMatrix);
		mat.invert();
		
		// Mouse position relative to the viewport origin
		int mx = x - 176899801 * offsetX;
		int my = y - offsetY * 325256689;
		Scene scene = client.worldView.getScene(857774402);
		if (scene == null) {
			return;
		}

		if (!client.targetingActive || 0 != (SortUtil.sortCount * -294942985 & 0x40)) {
			int startX = -1, startY = -1;

			// Unproject the near and far points under the mouse
			float ndcX = (2.0F * mx / (-586716541 * viewportWidth)) - 1.0F;
			float ndcY = (2.0F * my / (1498512947 * viewportHeight)) - 1.0F;
			// colorBuffer is shared scratch space, so the near point must be read out before the
			// far transform overwrites it. Dividing by component 3 undoes the homogeneous w.
			mat.transform(ndcX, ndcY, -1.0F, colorBuffer);
			float x1 = (colorBuffer[0] / colorBuffer[3]);
			float y1 = (colorBuffer[1] / colorBuffer[3]);
			float z1 = (colorBuffer[2] / colorBuffer[3]);
			mat.transform(ndcX, ndcY, 1.0F, colorBuffer);
			float x2 = (colorBuffer[0] / colorBuffer[3]);
			float y2 = (colorBuffer[1] / colorBuffer[3]);
			float z2 = (colorBuffer[2] / colorBuffer[3]);

			// The result is the fraction of the near-to-far segment at which the ray hits. Zero or
			// less means no hit, and startX stays at -1.
			float dist = DefinitionCache2.traceLineFraction(x1, y1, z1, x2, y2, z2, 4, (short) 800);
			if (dist > 0.0F) {
				float dx = (x2 - x1);
				float dz = (z2 - z1);
				
				// The hit point is taken on x and z only. Height is not used for the tile.
				int fx = (int) (x1 + (dx * dist));
				int fy = (int) (z1 + (dist * dz));

				// World units are 512 per tile. The offset of (size - 1) * 256 applies to larger
				// actors. For example, fx 1300 gives tile 2 at size 1 and (1300 + 256) >> 9 = 3 at
				// size 2.
				startX = fx + (ClientState.localPlayer.getSize((short) 128) - 1 << 8) >> 9;
				startY = fy + (ClientState.localPlayer.getSize((short) 128) - 1 << 8) >> 9;

				int level = ((ActorEntity) ClientState.localPlayer).plane;
				if (level < 3 && (client.worldView.getTileData(892400864).flags[1][fx >> 9][fy >> 9] & 2) != 0) {
					++level;
				}

			}

			if (-1 != startX && startY != -1) {
				// While targeting, a tile entry needs ObjectLookup.find to succeed. Otherwise
				// targeting is cancelled.
				if (client.targetingActive && (SortUtil.sortCount * -294942985 & 0x40) != 0) {
					if (ObjectLookup.find(1538154085 * Decompressor.counter, -1507778839 * client.targetChildId, (byte) 0) != null) {
						TextUtil.queueEntry(client.targetActionName, " " + TextureUtil.separator + " ", (-1332897083 * Mouse.targetCursor), 59, -1, 0L, startX, startY, true, false, startX << 32 | startY, true, 65535);
					} else {
						TargetSelection.cancel(-1219188343);
					}
				} else {
					if (ScriptOps3.debugEnabled) {
						TextUtil.queueEntry(StringTable.debugLabel.get(TypeKind.sharedPool, 1897491993), "", -1, 60, -1, 0L, startX, startY, true, false, startX << 32 | startY, true, 65535);
					}

					TextUtil.queueEntry(SceneObjectDef.defaultAction, "", -1938103249 * client.walkCursor, 23, -1, 0L, startX, startY, true, false, startX << 32 | startY, true, 65535);
				}
			}
		}

	
		TaskQueue queue = client.worldView.getScene(404172148).hitTargets;
		for (SceneHitTester hit : (List<SceneHitTester>) queue.entries) {
			// Hits on other planes are skipped unless allPlanes is set.
			if (client.allPlanes || ((ActorEntity) ClientState.localPlayer).plane == ((TileGridBase) hit.hitData).plane) {
				if (!hit.checkHitGuarded(device, x, y, -516362709)) {
					continue;
				}

				int sceneX = 0, sceneY = 0;
				if (hit.hitData instanceof Actor2) {
					sceneX = ((Actor2) hit.hitData).tileX;
					sceneY = ((Actor2) hit.hitData).tileY;
				} else {
					Geometry point = hit.hitData.getTransform().position;
					sceneX = (int)point.x >> 9;
					sceneY = (int)point.z >> 9;
				}

				if (hit.hitData instanceof ActorEntity) {
					ActorEntity sprite = (ActorEntity) hit.hitData;
					int radius = sprite.getSize((short) 128);
					Geometry position = sprite.getTransform().position;
					// Only runs when the actor sits on its footprint grid: position mod 512 is 0
					// for an even size and 256 for an odd size. Then every visible NPC and player
					// whose footprint lies inside this one also gets options.
					if ((0 == (radius & 0x1) && ((int)position.x & 0x01FF) == 0 && ((int)position.z & 0x01FF) == 0) || (1 == (radius & 0x1) && 256 == ((int)position.x & 0x01FF) && ((int)position.z & 0x01FF) == 256)) {
						int spriteX = (int)position.x - (sprite.getSize((short) 128) - 1 << 8);
						int spriteY = (int)position.z - (sprite.getSize((short) 128) - 1 << 8);

						for (int i = 0; i < 905056675 * client.npcCount; ++i) {
							StringNode nodeNpc = (StringNode) client.npcs.get(client.npcIndices[i]);
							if (nodeNpc != null) {
								NpcEntity npc = (NpcEntity) nodeNpc.value;
								// lastMenuCycle equal to menuCycle marks an actor as already given
								// entries this cycle. This stops duplicates when several hits
								// cover the same actor.
								if (49116153 * npc.lastMenuCycle != client.menuCycle && npc.visible) {
									Geometry point2 = npc.getTransform().position;
									int npcX = (int)point2.x - (npc.definition.size * -1804406033 - 1 << 8);
									int npcY = (int)point2.z - (npc.definition.size * -1804406033 - 1 << 8);

									// The inner footprint must start at or after the outer one and
									// fit in the tiles that remain. For example, outer size 2 at x
									// 1024 gives spriteX 768. An NPC of size 1 at x 1280 has
									// offset (1280 - 768) >> 9 = 1, and 1 <= 2 - 1, so it fits.
									if (npcX >= spriteX && npc.definition.size * -1804406033 <= sprite.getSize((short) 128) - (npcX - spriteX >> 9)) {
										if (npcY >= spriteY && -1804406033 * npc.definition.size <= sprite.getSize((short) 128) - (npcY - spriteY >> 9)) {
											UpdateLoop.showChatLine(npc, ((TileGridBase) hit.hitData).plane != ((ActorEntity) ClientState.localPlayer).plane, 1502743399);
											npc.lastMenuCycle = client.menuCycle * -1149706679;
										}
									}
								}
							}
						}


						int playerCount = 1945694525 * WorldSync.activeCount;
						int[] indices = WorldSync.playerIndexes;
						for (int i = 0; i < playerCount; ++i) {
							ActorEntity player = client.players[indices[i]];
							// The actor itself is skipped here and handled after the loop.
							if (null == player || 49116153 * player.lastMenuCycle == client.menuCycle || player == sprite || !player.visible) {
								continue;
							}

							Geometry point2 = player.getTransform().position;
							int playerX = (int) point2.x - (player.getSize((short) 128) - 1 << 8);
							int playerY = (int) point2.z - (player.getSize((short) 128) - 1 << 8);
							if (playerX >= spriteX && player.getSize((short) 128) <= sprite.getSize((short) 128) - (playerX - spriteX >> 9)) {
								if (playerY >= spriteY && player.getSize((short) 128) <= sprite.getSize((short) 128) - (playerY - spriteY >> 9)) {
									PlayerInteraction.addPlayerOptions(player, ((ActorEntity) ClientState.localPlayer).plane != ((TileGridBase) hit.hitData).plane, (short) 2116);
									player.lastMenuCycle = -1149706679 * client.menuCycle;
								}
							}
						}
					}

					if (sprite.lastMenuCycle * 49116153 == client.menuCycle) {
						continue;
					}

					PlayerInteraction.addPlayerOptions(sprite, ((ActorEntity) ClientState.localPlayer).plane != ((TileGridBase) hit.hitData).plane, (short) -19500);
					sprite.lastMenuCycle = client.menuCycle * -1149706679;
				}

				if (hit.hitData instanceof NpcEntity) {
					NpcEntity sprite = (NpcEntity) hit.hitData;
					if (null != sprite.definition) {
						Geometry position = sprite.getTransform().position;
						if (((0 == (-1804406033 * sprite.definition.size & 0x1) && ((int)position.x & 0x01FF) == 0 && ((int)position.z & 0x01FF) == 0) || (1 == (sprite.definition.size * -1804406033 & 0x1) && 256 == ((int)position.x & 0x01FF) && 256 == ((int)position.z & 0x01FF)))) {
							int spriteX = (int)position.x - (-1804406033 * sprite.definition.size - 1 << 8);
							int spriteY = (int)position.z - (sprite.definition.size * -1804406033 - 1 << 8);

							for (int i = 0; i < 905056675 * client.npcCount; ++i) {
								StringNode nodeNpc = (StringNode) client.npcs.get(client.npcIndices[i]);
								if (nodeNpc != null) {
									NpcEntity npc = (NpcEntity) nodeNpc.value;
									// The NPC itself is skipped here and handled after the loop.
									if (client.menuCycle != npc.lastMenuCycle * 49116153 && sprite != npc && npc.visible) {
										Geometry point = npc.getTransform().position;
										int npcX = (int)point.x - (-1804406033 * npc.definition.size - 1 << 8);
										int npcY = (int)point.z - (-1804406033 * npc.definition.size - 1 << 8);
										if (npcX >= spriteX && npc.definition.size * -1804406033 <= -1804406033 * sprite.definition.size - (npcX - spriteX >> 9)) {
											if (npcY >= spriteY && npc.definition.size * -1804406033 <= -1804406033 * sprite.definition.size - (npcY - spriteY >> 9)) {
												UpdateLoop.showChatLine(npc, ((TileGridBase) hit.hitData).plane != ((ActorEntity) ClientState.localPlayer).plane, 1502743399);
												npc.lastMenuCycle = -1149706679 * client.menuCycle;
											}
										}
									}
								}
							}

							int playerCount = 1945694525 * WorldSync.activeCount;
							int[] indices = WorldSync.playerIndexes;
							for (int i = 0; i < playerCount; ++i) {
								ActorEntity player = client.players[indices[i]];
								if (player == null || 49116153 * player.lastMenuCycle == client.menuCycle || !player.visible) {
									continue;
								}

								Geometry point2 = player.getTransform().position;
								int playerX = (int) point2.x - (player.getSize((short) 128) - 1 << 8);
								int playerY = (int) point2.z - (player.getSize((short) 128) - 1 << 8);
								if (playerX >= spriteX && player.getSize((short) 128) <= sprite.definition.size * -1804406033 - (playerX - spriteX >> 9)) {
									if (playerY >= spriteY && player.getSize((short) 128) <= -1804406033 * sprite.definition.size - (playerY - spriteY >> 9)) {
										PlayerInteraction.addPlayerOptions(player, ((TileGridBase) hit.hitData).plane != ((ActorEntity) ClientState.localPlayer).plane, (short) 6849);
										player.lastMenuCycle = -1149706679 * client.menuCycle;
									}
								}
							}
						}

						if (49116153 * sprite.lastMenuCycle == client.menuCycle) {
							continue;
						}

						UpdateLoop.showChatLine(sprite, ((ActorEntity) ClientState.localPlayer).plane != ((TileGridBase) hit.hitData).plane, 1502743399);
						sprite.lastMenuCycle = -1149706679 * client.menuCycle;
					}
				}

				if (hit.hitData instanceof SceneCell) {
					// Ground items are keyed by absolute tile, with 14 bits each for x and y. For
					// example, plane 1, y 3200 and x 3100 give (1 << 28) | (3200 << 14) | 3100 =
					// 320867356.
					int tileX = sceneX + mapBase.x * 1292907015;
					int tileY = sceneY + mapBase.y * -1426797015;

					LocationHolder stack = (LocationHolder) client.groundItems.get(((TileGridBase) hit.hitData).plane << 28 | tileY << 14 | tileX);
					if (null != stack) {
						int counter = 0;
						// counter is the item's position in the stack and is passed with each
						// entry.
						for (Dimensions it = (Dimensions) stack.locList.first((byte) -76); null != it; it = (Dimensions) stack.locList.next(-1285576820), ++counter) {
							int rgb;

							ObjectDefinition6 def = ClientHooks.itemDefinitions.get(it.width * 502456867, -634598303);
							// An item's own color wins, then the highlight color, then the default
							// color.
							if (def.hasColor) {
								rgb = 434882221 * def.color;
							} else if (def.highlighted) {
								rgb = 1825063823 * LogoutState.sprites.highlightColor;
							} else {
								rgb = 1921606467 * LogoutState.sprites.defaultColor;
							}

							if (client.targetingActive && ((TileGridBase) hit.hitData).plane == ((ActorEntity) ClientState.localPlayer).plane) {
								ValueNode node = 1067066591 * PlayerRegistry.pendingCount != -1 ? EntityDefinition.sharedBuffer.get(1067066591 * PlayerRegistry.pendingCount, (byte) 121) : null;
								// Each target kind is gated on its own bit of sortCount: 0x1 for
								// items, 0x4 for locations, 0x20 for actors and 0x40 for tiles.
								if (0 != (SortUtil.sortCount * -294942985 & 1)) {
									// The entry is added when there is no node, or when the
									// resolved value differs from the node's value.
									if (null == node || def.resolveValue(1067066591 * PlayerRegistry.pendingCount, -1065631195 * node.value, 1195738777) != -1065631195 * node.value) {
										TextUtil.queueEntry(client.targetActionName, client.targetSourceName + " " + TextureUtil.separator + " " + RandomOffsets.colorTag(rgb, (byte) 7) + def.name,-1332897083 * Mouse.targetCursor, 17, -1, it.width * 502456867, sceneX, sceneY, true, false, counter, false, 65535);
									}
								}
							}

							if (((TileGridBase) hit.hitData).plane == ((ActorEntity) ClientState.localPlayer).plane) {
								String[] options = def.options;
								// Options are queued from the highest index down. The entry type
								// is fixed by index: 0 to 4 map to 18 to 22, 5 maps to 1004, and
								// any later index keeps 0.
								for (int i = options.length - 1; i >= 0; --i) {
									if (null != options[i]) {
										int entryType = 0;
										int priority = -1091298011 * client.defaultCursor;
										if (0 == i) {
											entryType = 18;
										}

										if (i == 1) {
											entryType = 19;
										}

										if (2 == i) {
											entryType = 20;
										}

										if (i == 3) {
											entryType = 21;
										}

										if (i == 4) {
											entryType = 22;
										}

										if (5 == i) {
											entryType = 1004;
										}

										int slot = def.getOptionCursor(i, (byte) -19);
										// -1 means the option has no cursor of its own, so the
										// default cursor is kept.
										if (-1 != slot) {
											priority = slot;
										}

										TextUtil.queueEntry(options[i], RandomOffsets.colorTag(rgb, (byte) 7) + def.name, priority, entryType, -1, it.width * 502456867, sceneX, sceneY, true, false, counter, false, 65535);
									}
								}
							}

						}
					}
				}

				if (hit.hitData instanceof Actionable) {
					Actionable data = (Actionable) hit.hitData;
					TileLocation location = client.worldView.getLocDefinitions((byte) 36).get(data.getId(-1403152214), 931942295);
					// The transform may yield null, and that hit is then skipped. The definition
					// lookup itself is assumed to return non-null.
					if (null != location.transforms) {
						location = location.transform(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -2087634622);
					}

					if (location == null) {
						continue;
					}

					if (client.targetingActive && ((ActorEntity) ClientState.localPlayer).plane == ((TileGridBase) hit.hitData).plane) {
						ValueNode node = -1 != 1067066591 * PlayerRegistry.pendingCount ? EntityDefinition.sharedBuffer.get(1067066591 * PlayerRegistry.pendingCount, (byte) 64) : null;
						if ((-294942985 * SortUtil.sortCount & 0x4) != 0) {
							if (node == null || location.resolveValue(PlayerRegistry.pendingCount * 1067066591, node.value * -1065631195, (byte) 36) != -1065631195 * node.value) {
								TextUtil.queueEntry(client.targetActionName, client.targetSourceName + " " + TextureUtil.separator + " " + RandomOffsets.colorTag(65535, (byte) 7) + location.name, -1332897083 * Mouse.targetCursor, 2, -1, ByteArrays.computeObjectKey(data, sceneX, sceneY, (short) 24527), sceneX, sceneY, true, false, data.hashCode(), false, 65535);
							}
						}
					}

					if (((ActorEntity) ClientState.localPlayer).plane == ((TileGridBase) hit.hitData).plane) {
						String[] options2 = location.actions;
						if (null != options2) {
							for (int i = options2.length - 1; i >= 0; --i) {
								if (options2[i] != null) {
									int type = 0;
									int prio = -1091298011 * client.defaultCursor;
									// Location actions map by index: 0 to 3 give types 3 to 6, 4
									// gives 1001, 5 gives 1002 and any later index gives 0.
									if (0 == i) {
										type = 3;
									}

									if (i == 1) {
										type = 4;
									}

									if (i == 2) {
										type = 5;
									}

									if (3 == i) {
										type = 6;
									}

									if (4 == i) {
										type = 1001;
									}

									if (5 == i) {
										type = 1002;
									}

									int slot = location.getActionCursor(i, -422456064);
									if (slot != -1) {
										prio = slot;
									}

									TextUtil.queueEntry(options2[i], RandomOffsets.colorTag(65535, (byte) 7) + location.name, prio, type, -1, ByteArrays.computeObjectKey(data, sceneX, sceneY, (short) 23309), sceneX, sceneY, true, false, data.hashCode(), false, 65535);
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Entries are queued in a fixed order: target entry, options 9 to 5 (type 1007), hidden use
	 * label (25), options 4 to 0 (57), then the extra action (30). The slot argument 1 + i is
	 * one-based.
	 */
	static void addEntityMenuOptions(Actor sprite, int x, int y) {
		if (client.targetingActive) {
			ValueNode node = PlayerRegistry.pendingCount * 1067066591 != -1 ? EntityDefinition.sharedBuffer.get(1067066591 * PlayerRegistry.pendingCount, (byte) 100) : null;
			if (client.getActorFlags(sprite).isTargetable(-776365639) && 0 != (SortUtil.sortCount * -294942985 & 0x20)) {
				if (null == node || sprite.resolveValue(PlayerRegistry.pendingCount * 1067066591, -1065631195 * node.value, -1155809493) != node.value * -1065631195) {
					TextUtil.queueEntry(client.targetActionName, client.targetSourceName + " " + TextureUtil.separator + " " + sprite.name, -1332897083 * Mouse.targetCursor, 58, sprite.id * 139389809, 0L, -908986573 * sprite.posX, -1301034373 * sprite.posY, true, false, sprite.posX * -908986573 << 32 | sprite.posY * -1301034373, false, 65535);
				}
			}
		}

		for (int i = 9; i >= 5; --i) {
			String optionStr = ActorModelHolder.getDisplayName(sprite, i, (byte) 24);
			if (optionStr != null) {
				TextUtil.queueEntry(optionStr, sprite.name, ClientOpHandlers.getSettingValue(sprite, i, 865239399), 1007, 139389809 * sprite.id, 1 + i, -908986573 * sprite.posX, -1301034373 * sprite.posY, true, false, sprite.posX * -908986573 << 32 | sprite.posY * -1301034373, false, 65535);
			}
		}

		String clickOption = Lookup.getHiddenUseLabel(sprite, 373676638);
		if (clickOption != null) {
			TextUtil.queueEntry(clickOption, sprite.name, sprite.cursor * -200003121, 25, 139389809 * sprite.id, 0L, -908986573 * sprite.posX, sprite.posY * -1301034373, true, false, sprite.posX * -908986573 << 32 | -1301034373 * sprite.posY, false, 65535);
		}

		for (int i = 4; i >= 0; --i) {
			String altOption = ActorModelHolder.getDisplayName(sprite, i, (byte) -19);
			if (null != altOption) {
				TextUtil.queueEntry(altOption, sprite.name, ClientOpHandlers.getSettingValue(sprite, i, 950389179), 57, 139389809 * sprite.id, 1 + i, sprite.posX * -908986573, sprite.posY * -1301034373, true, false, sprite.posX * -908986573 << 32 | -1301034373 * sprite.posY, false, 65535);
			}
		}
			
		if (client.getActorFlags(sprite).hasExtraAction(-2059315014)) {
			// When the actor has no extraAction text of its own, the shared fallback label is
			// used.
			if (null != sprite.extraAction) {
				TextUtil.queueEntry(sprite.extraAction, "", -1, 30, sprite.id * 139389809, 0L, sprite.posX * -908986573, sprite.posY * -1301034373, true, false, sprite.posX * -908986573 << 32 | sprite.posY * -1301034373, false, 65535);
			} else {
				TextUtil.queueEntry(StringTable.fallbackLabel.get(TypeKind.sharedPool, 1767403048), "", -1, 30, sprite.id * 139389809, 0L, -908986573 * sprite.posX, sprite.posY * -1301034373, true, false, -908986573 * sprite.posX << 32 | -1301034373 * sprite.posY, false, 65535);
			}
		}
	}
}
