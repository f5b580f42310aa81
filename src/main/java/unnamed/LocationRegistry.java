/*
 * Keeps a registry of records grouped by id. Each group's records live in a ChatHistory inside
 * groupMap. Every inserted record is also cached in objectCache under its scaled ticks value and
 * appended to slotTable, so the next and previous ids can be read from its list links. Both insert
 * methods refresh client.messageCycle, and both reset methods clear all three structures together
 * with tickCounter. The same class also holds a per-cycle scene routine that stamps tile data and
 * walks a tile line toward a target, marking the first tile whose flag has bit 4 set, and a script
 * handler that stores a popped value into surface.data.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class LocationRegistry {

	/**
	 * Maps a group id to its ChatHistory; addObject and insertObject create the entry the first
	 * time a group is used.
	 */
	static final Map groupMap = new HashMap();
	/**
	 * Maps the scaled ticks value of each inserted record to that record, which lets the id
	 * lookups below find it.
	 */
	static final ParamMap objectCache = new ParamMap(1024);
	/**
	 * Holds every inserted record in append order; its sentinel marks both ends of the list, and
	 * the id lookups test for it.
	 */
	static final NodeLinkedList slotTable = new NodeLinkedList();
	static int tickCounter = 0;
	static int lastSerial;

	public static DataRecord getLocation(int i) {
		return (DataRecord) objectCache.get(i);
	}

	/**
	 * nextSeed, nextTicket and nextStamp share this body and tickCounter, so a call to any one of
	 * them advances the same sequence; the reset methods set the counter back to 0.
	 */
	static int nextSeed() {
		return (tickCounter -= 182031131) * 1226141933 - 1;
	}

	static int nextTicket() {
		return (tickCounter -= 182031131) * 1226141933 - 1;
	}

	static int nextStamp() {
		return (tickCounter -= 182031131) * 1226141933 - 1;
	}

	public static void sendChat(String message) {
		// Passes 0, 0 and three empty strings ahead of the message; sendChatTo differs only in
		// passing recipientId first.
		ScriptHandler.showMessage(0, 0, "", "", "", message, -1581135739);
	}

	public static void sendChatTo(int recipientId, String message) {
		ScriptHandler.showMessage(recipientId, 0, "", "", "", message, -1581135739);
	}

	public static void queueAction(int opcode, int param, String verb, String subject, String noun, String weight) {
		// Forwards every argument unchanged to Slot.addEntry, followed by null and -1.
		Slot.addEntry(opcode, param, verb, subject, noun, weight, null, -1, -1321118180);
	}

	public static int getGroupIdOf(int index) {
		DataRecord node = (DataRecord) objectCache.get(index);
		if (null == node)
			return -1;
		// A record whose prev2 link is the sentinel is first in slotTable, so it has no previous
		// id, and -1 is returned. The result matches getPrevLocId.
		if (node.prev2 == slotTable.sentinel)
			return -1;
		return ((DataRecord) node.prev2).ticks * 1584391795;
	}

	public static void addObject(int groupId, int sceneX, String label, String category, String kind,
			String descriptor, String detail, int stampIndex) {
		// addObject and insertObject differ only in the constant arguments they pass along. Each
		// creates the group's history on demand, caches the new record under its scaled ticks,
		// appends it to slotTable and then stamps client.messageCycle from client.cycle.
		ChatHistory history = (ChatHistory) groupMap.get(groupId);
		if (history == null) {
			history = new ChatHistory();
			groupMap.put(groupId, history);
		}
		DataRecord record = history.insertMessage(groupId, sceneX, label, category, kind, descriptor, detail, stampIndex,
				(byte) -97);
		objectCache.put(record, record.ticks * 1584391795);
		slotTable.append(record, -1593528154);
		client.messageCycle = -1732360813 * client.cycle;
	}

	public static DataRecord findObject(int groupId, int index) {
		// The group must already have a history: a missing entry leaves a null cast, and calling
		// getMessage on it throws NullPointerException.
		return ((ChatHistory) groupMap.get(groupId)).getMessage(index, (byte) 1);
	}

	public static DataRecord lookupLocation(int i) {
		return (DataRecord) objectCache.get(i);
	}

	public static DataRecord peekLocation(int slotId) {
		return (DataRecord) objectCache.get(slotId);
	}

	public static void insertObject(int groupId, int sceneX, String label, String category, String kind,
			String descriptor, String detail, int stampIndex) {
		ChatHistory history = (ChatHistory) groupMap.get(groupId);
		if (history == null) {
			history = new ChatHistory();
			groupMap.put(groupId, history);
		}
		DataRecord record = history.insertMessage(groupId, sceneX, label, category, kind, descriptor, detail, stampIndex,
				(byte) -59);
		objectCache.put(record, record.ticks * 1584391795);
		slotTable.append(record, -1980864857);
		client.messageCycle = -1732360813 * client.cycle;
	}

	public static int getGroupCount(int groupId) {
		ChatHistory history = (ChatHistory) groupMap.get(groupId);
		// Unknown groups count as 0. countGroupItems and countGroupEntries repeat this lookup.
		if (null == history)
			return 0;
		return history.getCount(-1977842873);
	}

	public static void resetRegistry() {
		// resetRegistry and resetState both clear the map, cache and list, then zero tickCounter,
		// so the id sequence restarts.
		groupMap.clear();
		objectCache.clearAll(-1200134652);
		slotTable.clear((byte) -29);
		tickCounter = 0;
	}

	public static void resetState() {
		groupMap.clear();
		objectCache.clearAll(-50725558);
		slotTable.clear((byte) -110);
		tickCounter = 0;
	}

	LocationRegistry() throws Throwable {
		try {
			// The constructor always fails: an Error is not a RuntimeException, so it escapes the
			// catch unwrapped.
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "gm.<init>(" + ')');
		}
	}

	public static int countGroupItems(int groupId) {
		ChatHistory history = (ChatHistory) groupMap.get(groupId);
		if (null == history)
			return 0;
		return history.getCount(-2059595526);
	}

	public static int countGroupEntries(int groupId) {
		ChatHistory history = (ChatHistory) groupMap.get(groupId);
		if (null == history)
			return 0;
		return history.getCount(-1771554180);
	}

	public static int getNextLocId(int index) {
		DataRecord record = (DataRecord) objectCache.get(index);
		if (null == record)
			return -1;
		// Mirrors getPrevLocId through the next3 link: -1 when the record is missing or is last in
		// slotTable.
		if (record.next3 == slotTable.sentinel)
			return -1;
		return 1584391795 * ((DataRecord) record.next3).ticks;
	}

	public static int getPrevLocId(int index) {
		DataRecord record = (DataRecord) objectCache.get(index);
		if (null == record)
			return -1;
		if (record.prev2 == slotTable.sentinel)
			return -1;
		return 1584391795 * ((DataRecord) record.prev2).ticks;
	}

	static String colorTag(int i, byte dummy) {
		try {
			// Integer.toHexString writes lowercase digits with no leading zeros, so 255 gives
			// "<col=ff>", and a negative value gives eight digits.
			String hex = Integer.toHexString(i);
			return "<col=" + hex + ">";
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "gm.r(" + ')');
		}
	}

	static final void walkPath(int dummy) {
		try {
			// Nothing at all is done unless the level reads 2.
			if (InterfaceHandler.sessionState.backupIoSettings.getLevel(-673011469) != 2) {
				return;
			}
			byte[][][] flagsArray = client.scene.getTileData((short) 28293);
			// One column of tile data is stamped on all four levels each call, and the column is
			// the scaled cycle modulo the scene width. With a scaled cycle of 210 and a width of
			// 104, column 2 receives the byte (210 - 4) & 255 = 206.
			byte stampByte = (byte) (-2122436681 * client.engineCycle - 4 & 255);
			int sceneXIndex = client.engineCycle * -2122436681 % client.scene.getWidth(-700947618);
			for (int level = 0; level < 4; level++) {
				for (int sceneY = 0; sceneY < client.scene.getHeight(-664146868); sceneY++) {
					flagsArray[level][sceneXIndex][sceneY] = stampByte;
				}
			}
			// Counter value 3 stops the routine after the stamp and before the occluder reset.
			if (EntryDecoder2.counter * -1017543949 == 3) {
				return;
			}
			for (int i = 0; i < 2; i++) {
				// Both occluder slots are reset so that the minimums sit at 1000000 and the
				// maximums at -1000000 or 0.
				client.occluderMaxHeight[i] = -1000000;
				client.occluderMinX[i] = 1000000;
				client.occluderMaxX[i] = 0;
				client.occluderMinZ[i] = 1000000;
				client.occluderMaxZ[i] = 0;
			}
			Geometry clientVec = ClientState.localPlayer.getTransform().position;
			LightingData lightingData = client.scene.getCollision(1923256767);
			TileGrid flagGrid = client.scene.getGrid(758575346);
			// Outside modes 2 and 5, and with no focus set (-1), only the tile under the current
			// position is tested. Shifting right by 9 turns a fine coordinate into a tile index at
			// 512 units per tile.
			if (-1887752857 * Input.sceneMode != 2 && -1887752857 * Input.sceneMode != 5 && -1 == 585174091 * Clock2.focusX) {
				if (PlayerEntity.getSceneTile(ReconnectTask.pendingCount * -1212265291, ResourceCache4.frameCounter * -192478175, -1017543949 * EntryDecoder2.counter, (byte) 4) - 1459163269 * ScriptOps5.tickCount
						< 3200
						&& (lightingData.flags[-1017543949 * EntryDecoder2.counter][ReconnectTask.pendingCount * -1212265291 >> 9][-192478175 * ResourceCache4.frameCounter >> 9] & 4) != 0) {
					SceneContext.floodVisibility(flagGrid.tiles, 1, ReconnectTask.pendingCount * -1212265291 >> 9, -192478175 * ResourceCache4.frameCounter >> 9, false, 1357138675);
				}
			} else {
				TileCoord basePos = client.scene.getPlayerTile(-2053441507);
				int workX;
				int workZ;
				// The target is picked by mode. Mode 5 takes a sprite-cache position relative to
				// the base tile's origin (base tile times 512) and returns on NaN or a tile
				// outside the flag array. Mode 2 takes the local player's position. Any other mode
				// takes the focus values.
				if (5 == -1887752857 * Input.sceneMode) {
					Geometry destVec = MiscUtil.spriteCache.getBehaviorCurrent(436363571).getLayer(-264717960);
					if (Float.isNaN(destVec.x)) {
						return;
					}
					workX = (int) destVec.x - (1292907015 * basePos.x << 9);
					workZ = (int) destVec.z - (basePos.y * -1426797015 << 9);
					if (workX < 0 || workZ < 0 || workX >> 9 >= lightingData.flags[-1017543949 * EntryDecoder2.counter].length
							|| workZ >> 9 >= lightingData.flags[EntryDecoder2.counter * -1017543949][workX >> 9].length) {
						return;
					}
				} else if (2 == Input.sceneMode * -1887752857) {
					workX = (int) clientVec.x;
					workZ = (int) clientVec.z;
				} else {
					workX = 585174091 * Clock2.focusX;
					workZ = ArchiveIndex.instanceCount * -1050699679;
				}
				// When the target tile itself has bit 4, it is marked with 0, and no line walk
				// follows.
				if ((lightingData.flags[EntryDecoder2.counter * -1017543949][workX >> 9][workZ >> 9] & 4) != 0) {
					SceneContext.markTile(flagGrid.tiles, 0, workX >> 9, workZ >> 9, false, 599837687);
					return;
				}
				int curTileX;
				int curTileY;
				if (-1887752857 * Input.sceneMode == 5) {
					Geometry destVec = MiscUtil.spriteCache.getAttachment(-1412003484).getPlane(190942533);
					curTileX = ((int) destVec.x >> 9) - basePos.x * 1292907015;
					curTileY = ((int) destVec.z >> 9) - basePos.y * -1426797015;
					if (curTileX < 0 || curTileY < 0 || curTileX >= lightingData.flags[-1017543949 * EntryDecoder2.counter].length
							|| curTileY >= lightingData.flags[EntryDecoder2.counter * -1017543949][curTileX].length) {
						return;
					}
				} else {
					curTileX = -1212265291 * ReconnectTask.pendingCount >> 9;
					curTileY = -192478175 * ResourceCache4.frameCounter >> 9;
				}
				int destTileX = workX >> 9;
				int destTileY = workZ >> 9;
				// At a bridge, the current tile is marked only when tickCount has reached the
				// height read on level 3, and the routine then stops in either case.
				if (lightingData.isBridgeAt(curTileX, curTileY, -834010399)) {
					int overlayId = PlayerEntity.getSceneTile(-1212265291 * ReconnectTask.pendingCount, ResourceCache4.frameCounter * -192478175, 3, (byte) 4);
					if (ScriptOps5.tickCount * 1459163269 >= overlayId) {
						SceneContext.markTile(flagGrid.tiles, 1, curTileX, curTileY, false, 1985664393);
					}
					return;
				}
				// The line walk runs only while the scaled instance count is below 2560.
				if (-303882517 * EntityDefinition.instanceCount < 2560) {
					int dx;
					if (destTileX > curTileX) {
						dx = destTileX - curTileX;
					} else {
						dx = curTileX - destTileX;
					}
					int dy;
					if (destTileY > curTileY) {
						dy = destTileY - curTileY;
					} else {
						dy = curTileY - destTileY;
					}
					// A zero-length line, or one whose span reaches the scene width or height, is
					// reported with its coordinates (except in mode 5) and abandoned.
					if (dx == 0 && dy == 0 || dx <= -client.scene.getWidth(-532591217) || dx >= client.scene.getWidth(-664436615)
							|| dy <= -client.scene.getHeight(-664146868) || dy >= client.scene.getHeight(-664146868)) {
						if (-1887752857 * Input.sceneMode != 5) {
							PendingEntry.reportError(curTileX + TextureUtil.separator + curTileY + " " + destTileX + TextureUtil.separator + destTileY + " " + basePos.x * 1292907015 + TextureUtil.separator
									+ basePos.y * -1426797015, new RuntimeException(), -407766007);
						}
						return;
					}
					// step along the longer axis in 16.16 fixed point, checking each tile and its neighbours across the path
					if (dx > dy) {
						// baseStep is the ratio of the minor to the major span in 16.16 fixed
						// point, and extraStep starts at one half so that the minor axis moves on
						// rounded midpoints. With dx=4 and dy=1, baseStep is 16384; after the
						// second X step extraStep reaches 65536, so Y moves once, midway.
						int baseStep = 65536 * dy / dx;
						int extraStep = 32768;
						while (curTileX != destTileX) {
							if (curTileX < destTileX) {
								curTileX++;
							} else if (curTileX > destTileX) {
								curTileX--;
							}
							if (0 != (lightingData.flags[EntryDecoder2.counter * -1017543949][curTileX][curTileY] & 4)) {
								SceneContext.markTile(flagGrid.tiles, 1, curTileX, curTileY, false, 273043208);
								return;
							}
							// The neighbour checks on either side stay inside the flag array's
							// bounds, so an edge tile only tests its inner side.
							if (curTileY + 1 < lightingData.flags[-1017543949 * EntryDecoder2.counter][curTileX].length
									&& (lightingData.flags[EntryDecoder2.counter * -1017543949][curTileX][1 + curTileY] & 4) != 0) {
								SceneContext.markTile(flagGrid.tiles, 1, curTileX, curTileY + 1, false, 931677653);
								return;
							}
							if (curTileY > 0 && 0 != (lightingData.flags[-1017543949 * EntryDecoder2.counter][curTileX][curTileY - 1] & 4)) {
								SceneContext.markTile(flagGrid.tiles, 1, curTileX, curTileY - 1, false, 246466061);
								return;
							}
							extraStep += baseStep;
							if (extraStep >= 65536) {
								extraStep -= 65536;
								if (curTileY < destTileY) {
									curTileY++;
									if (1 + curTileY < lightingData.flags[-1017543949 * EntryDecoder2.counter][curTileX].length
											&& (lightingData.flags[EntryDecoder2.counter * -1017543949][curTileX][1 + curTileY] & 4) != 0) {
										SceneContext.markTile(flagGrid.tiles, 1, curTileX, 1 + curTileY, false, 1749658138);
										return;
									}
								} else if (curTileY > destTileY && --curTileY > 0
										&& 0 != (lightingData.flags[EntryDecoder2.counter * -1017543949][curTileX][curTileY - 1] & 4)) {
									SceneContext.markTile(flagGrid.tiles, 1, curTileX, curTileY - 1, false, 47779417);
									return;
								}
							}
						}
						return;
					}
					// The same walk runs with Y as the major axis whenever dy is at least dx,
					// checking the X neighbours instead.
					int baseStep = dx * 65536 / dy;
					int extraStep = 32768;
					while (curTileY != destTileY) {
						if (curTileY < destTileY) {
							curTileY++;
						} else if (curTileY > destTileY) {
							curTileY--;
						}
						if ((lightingData.flags[EntryDecoder2.counter * -1017543949][curTileX][curTileY] & 4) != 0) {
							SceneContext.markTile(flagGrid.tiles, 1, curTileX, curTileY, false, 606315770);
							return;
						}
						if (curTileX + 1 < lightingData.flags[EntryDecoder2.counter * -1017543949].length
								&& 0 != (lightingData.flags[-1017543949 * EntryDecoder2.counter][1 + curTileX][curTileY] & 4)) {
							SceneContext.markTile(flagGrid.tiles, 1, 1 + curTileX, curTileY, false, 310844658);
							return;
						}
						if (curTileX > 0 && 0 != (lightingData.flags[EntryDecoder2.counter * -1017543949][curTileX - 1][curTileY] & 4)) {
							SceneContext.markTile(flagGrid.tiles, 1, curTileX - 1, curTileY, false, 1638420036);
							return;
						}
						extraStep += baseStep;
						if (extraStep >= 65536) {
							extraStep -= 65536;
							if (curTileX < destTileX) {
								curTileX++;
								if (curTileX + 1 < lightingData.flags[EntryDecoder2.counter * -1017543949].length
										&& 0 != (lightingData.flags[-1017543949 * EntryDecoder2.counter][1 + curTileX][curTileY] & 4)) {
									SceneContext.markTile(flagGrid.tiles, 1, curTileX + 1, curTileY, false, 1969302376);
									return;
								}
							} else if (curTileX > destTileX && --curTileX > 0
									&& (lightingData.flags[EntryDecoder2.counter * -1017543949][curTileX - 1][curTileY] & 4) != 0) {
								SceneContext.markTile(flagGrid.tiles, 1, curTileX - 1, curTileY, false, 620051206);
								return;
							}
						}
					}
					return;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "gm.hn(" + ')');
		}
	}

	static final void execStoreField(ScriptState3 state, byte dummy) {
		try {
			// Pops two values: the lower one is the index into surface.data and the one above
			// it is the value stored.
			int destSlot = state.intStack[1459453457 * (state.intSp -= 1742366178)];
			int storeValue = state.intStack[1 + 1459453457 * state.intSp];
			// An out-of-range destSlot throws ArrayIndexOutOfBoundsException, which is a
			// RuntimeException and so leaves wrapped with the "gm.aeu(" label.
			state.surface.data[destSlot] = storeValue;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "gm.aeu(" + ')');
		}
	}
}
