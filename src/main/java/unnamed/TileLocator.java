/*
 * Each locator keeps a tile as given and a key stored scaled. The three find methods share one
 * body. Each packs the tile into a location table key and converts the tile to coordinates
 * relative to the map area's base. It returns the scene entity on that tile only when the tile
 * lies inside the map area, a scene exists, and the tile's location list holds an entry matching
 * the key. Static helpers also test a name against the friends list and the local player, and take
 * a Material from a shared pool.
 */
package unnamed;

/**
 * Finds the scene entity at a fixed tile when the tile's location list holds an entry matching
 * key.
 * The TILE_SUBINTERFACE packet (CacheHolder) makes one as its target: the tile and the value read
 * after the first key (same constructor shape; nothing else creates it).
 */
public class TileLocator {
	final int key;
	final TileCoord origin;
	static ArchiveEntry cache;
	public static Renderer4 renderer;

	public TileLocator(TileCoord origin, int key) {
		try {
			this.origin = origin;
			this.key = key * 618811161;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vi.<init>(" + ')');
		}
	}
	public LayeredEntity findModel(int dummy) {
		try {
			// The key packs the plane above bit 28, y from bit 14 and x in the low bits; for
			// example, plane 1, y 3 and x 5 give 268435456 + 49152 + 5 = 268484613.
			LocationHolder holder = (LocationHolder) client.locationTable.get(origin.plane * -951761597 << 28 | -1426797015 * origin.y << 14 | origin.x * 1292907015);

			if (null == holder) {
				return null;
			} else {
				TileCoord base = client.mapArea.getBase(934012139);
				int localX = 1292907015 * origin.x - base.x * 1292907015;
				int localY = -1426797015 * origin.y - -1426797015 * base.y;

				// Local coordinates must fall within 0..width-1 and 0..height-1; for example, x
				// 3222 against base 3200 gives localX 22.
				if (localX >= 0 && localY >= 0 && localX < client.mapArea.getWidth(-904493236) && localY < client.mapArea.getHeight(-664146868) && client.mapArea.getScene(1102833470) != null) {
					for (Dimensions entry = (Dimensions) holder.locList.first((byte) 45); null != entry; entry = (Dimensions) holder.locList.next((byte) 76)) {
						// The first entry whose scaled width equals the scaled key ends the scan.
						// The entity is then fetched by plane and local coordinates, not from that
						// entry.
						if (entry.width * 502456867 == 35101993 * key) {
							return (LayeredEntity) client.mapArea.getScene(1925967936).getEntity(origin.plane * -951761597, localX, localY, -154729016);
						}
					}
				}

				return null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vi.t(" + ')');
		}
	}
	public LayeredEntity findModelFirst() {
		LocationHolder holder = (LocationHolder) client.locationTable.get(origin.plane * -951761597 << 28 | -1426797015 * origin.y << 14 | origin.x * 1292907015);

		if (null == holder) {
			return null;
		} else {
			TileCoord base = client.mapArea.getBase(-1224602345);
			int localX = 1292907015 * origin.x - base.x * 1292907015;
			int localY = -1426797015 * origin.y - -1426797015 * base.y;

			if (localX >= 0 && localY >= 0 && localX < client.mapArea.getWidth(-324806049) && localY < client.mapArea.getHeight(-664146868) && client.mapArea.getScene(371486076) != null) {
				for (Dimensions entry = (Dimensions) holder.locList.first((byte) 45); null != entry; entry = (Dimensions) holder.locList.next((byte) 103)) {
					if (entry.width * 502456867 == 35101993 * key) {
						return (LayeredEntity) client.mapArea.getScene(2003659165).getEntity(origin.plane * -951761597, localX, localY, -1695897443);
					}
				}
			}

			return null;
		}
	}
	public LayeredEntity findModelSecond() {
		LocationHolder holder = (LocationHolder) client.locationTable.get(origin.plane * -951761597 << 28 | -1426797015 * origin.y << 14 | origin.x * 1292907015);

		if (null == holder) {
			return null;
		} else {
			TileCoord base = client.mapArea.getBase(1014941614);
			int localX = 1292907015 * origin.x - base.x * 1292907015;
			int localY = -1426797015 * origin.y - -1426797015 * base.y;

			if (localX >= 0 && localY >= 0 && localX < client.mapArea.getWidth(-1626611394) && localY < client.mapArea.getHeight(-664146868) && client.mapArea.getScene(1796603095) != null) {
				for (Dimensions entry = (Dimensions) holder.locList.first((byte) 45); null != entry; entry = (Dimensions) holder.locList.next((byte) 8)) {
					if (entry.width * 502456867 == 35101993 * key) {
						return (LayeredEntity) client.mapArea.getScene(1878235119).getEntity(origin.plane * -951761597, localX, localY, 513998092);
					}
				}
			}

			return null;
		}
	}
	public static boolean isFriendOrSelf(String name, byte dummy) {
		try {
			if (null == name) {
				return false;
			} else {
				for (int index = 0; index < 1610564335 * client.friendCount; ++index) {
					// equalsIgnoreCase returns false for a null argument, so a friend entry whose
					// name is null never matches. The local player is checked only after every
					// friend.
					if (name.equalsIgnoreCase(client.friends[index].name)) {
						return true;
					}
				}

				if (name.equalsIgnoreCase(ClientState.localPlayer.primaryName)) {
					return true;
				} else {
					return false;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vi.lu(" + ')');
		}
	}

	/** isFriendOrSelf (vi.lu) under the name that ActorEntity's first-commit lines call. */
	public static boolean isFriend(String name, byte dummy) {
		return isFriendOrSelf(name, dummy);
	}
	public static Material obtain(int value, boolean flag, int dummy) {
		try {
			synchronized (Material.pool) {
				// The pool is locked so that two threads never hand out the same entry. With an
				// empty pool a new Material is built; otherwise the count drops, and the entry at
				// the new count is refilled through setPacked and returned.
				if (1082638257 * Material.poolCount == 0) {
					return new Material(value, flag);
				} else {
					Material.pool[(Material.poolCount -= 1680419153) * 1082638257].setPacked(value, flag, 2091588567);
					return Material.pool[Material.poolCount * 1082638257];
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vi.f(" + ')');
		}
	}
}
