/*
 * Keeps decoded ItemDefinition objects for an archive in a 64-slot EndIndexHolder and loads
 * missing ones on demand. loadFile and loadEntry check the holder, read the raw bytes under the
 * archive lock, decode them, apply the level shift and store the result. The holder and the
 * archive are locked separately, and no method here holds both locks at once. The other instance
 * methods forward to trim, clearSoft or remove under the holder lock. Static helpers pick a script
 * cursor, ease the camera pitch speed, and place a screen-edge marker with its label.
 */
package unnamed;

public class AssetCache {

	/**
	 * A RuntimeException is rethrown through ErrorWrapper.wrapException with a short tag naming
	 * this method; the other wrapped methods here do the same.
	 */
	public void clear(byte dummy) {
		try {
			synchronized (cache) {
				cache.clearSoft(-1003289458);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ue.o(").append(')').toString());
		}
	}

	/**
	 * Trims the whole holder under its lock, as evictAll, compact, purge and discard also do.
	 */
	public void evict(int id) {
		try {
			synchronized (cache) {
				cache.trim(126250349);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ue.b(").append(')').toString());
		}
	}

	public void removeFile(int id, int dummy) {
		try {
			synchronized (cache) {
				cache.remove(id, 803333613);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ue.g(").append(')').toString());
		}
	}

	public void evictAll() {
		synchronized (cache) {
			cache.trim(126250349);
		}

	}

	public void removeEntry(int id) {
		synchronized (cache) {
			cache.remove(id, 803333613);
		}

	}

	public void compact() {
		synchronized (cache) {
			cache.trim(126250349);
		}

	}

	public void purge() {
		synchronized (cache) {
			cache.trim(126250349);
		}

	}

	public void reset() {
		synchronized (cache) {
			cache.clearSoft(382067713);
		}

	}

	public void drop(int id) {
		synchronized (cache) {
			cache.remove(id, 803333613);
		}

	}

	public void discard() {
		synchronized (cache) {
			cache.trim(126250349);
		}

	}

	final Archive archive;

	public int count;

	/**
	 * Serves both as the store and as the monitor that guards it in every instance method.
	 */
	final EndIndexHolder cache;

	public AssetCache(ClientMode source, ClientConfig3 context, Archive store) {
		try {
			this.cache = new EndIndexHolder(64);
			this.archive = store;
			// Taken once from the archive's DEFINITIONS group at construction and not refreshed
			// afterwards.
			this.count = this.archive.getFileCount(ResourceType.DEFINITIONS.id * -1604926995, 928212058) * -2025523623;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ue.<init>(").append(')').toString());
		}
	}

	public ItemDefinition loadFile(int id, int dummy) {
		try {
			synchronized (cache) {
				ItemDefinition result = (ItemDefinition) cache.get(id);
				if (result != null) {
					return result;
				}
			}

			byte[] data;
			synchronized (archive) {
				data = archive.getFile(-1604926995 * ResourceType.DEFINITIONS.id, id, -2141254664);
			}
			ItemDefinition result = new ItemDefinition();
			result.baseRotation = 312766337 * id;
			// A missing file still yields a default definition, which is shifted and cached, so a
			// later call for that id is answered from the holder instead of the archive.
			if (data != null) {
				result.decodeAll(new ByteStream(data), (byte) -88);
			}
			result.applyLevelShift(-1119610723);
			synchronized (cache) {
				cache.put(result, id);
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ue.t(").append(')').toString());
		}
	}

	/**
	 * Same steps as loadFile, but a RuntimeException propagates without being wrapped.
	 */
	public ItemDefinition loadEntry(int id) {
		synchronized (cache) {
			ItemDefinition result = (ItemDefinition) cache.get(id);
			if (result != null) {
				return result;
			}
		}

		byte[] data;
		synchronized (archive) {
			data = archive.getFile(-1604926995 * ResourceType.DEFINITIONS.id, id, -1831772973);
		}
		ItemDefinition result = new ItemDefinition();
		result.baseRotation = 312766337 * id;
		if (data != null) {
			result.decodeAll(new ByteStream(data), (byte) -37);
		}
		result.applyLevelShift(1104798680);
		synchronized (cache) {
			cache.put(result, id);
		}
		return result;
	}

	static final void drawEntity(ScriptState3 state, byte dummy) {
		try {
			// Reads the primary cursor when usePrimary is set and the secondary one otherwise,
			// then passes that cursor's node and table with the state to
			// NameHasher.setDecodeBytes.
			NodeCursor block = state.usePrimary ? state.primary : state.secondary;
			NameHasher.setDecodeBytes(block.node, block.table, state, (byte) 2);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ue.ll(").append(')').toString());
		}
	}

	public static final void smoothZoomReset(byte dummy) {
		try {
			if (client.cameraPitchChanged) {
				return;
			}
			// Moves the pitch turn speed halfway toward -12, for example from 0 to -6, at most once
			// a tick (HostPinger clears cameraPitchChanged, else halves the speed).
			client.cameraPitchSpeed += (-12.0F - client.cameraPitchSpeed) / 2.0F;
			client.cameraMoved = true;
			client.cameraPitchChanged = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ue.gt(").append(')').toString());
		}
	}

	static void positionPopup(RenderDevice device, ScriptOps3 marker, ObjectDefinition4 type, int dummy) {
		try {
			Sprite icon = type.getCachedModel(device, (byte) -99);
			if (null == icon) {
				return;
			}
			// size is the larger side of the sprite, so the square bounds cover a non-square icon;
			// a 20x30 sprite gives 30.
			int size = icon.getWidth();
			if (icon.getHeight() > size) {
				size = icon.getHeight();
			}
			int gap = 10;
			int iconX = 392700499 * marker.index;
			int iconY = 1464158203 * marker.level;
			int labelWidth = 0;
			int labelHeight = 0;
			if (null != type.name) {
				labelHeight = PacketReader.configStore.getLastLineY(type.name, ScaleFloatSource.pendingCount * -529003061, 0, null, 2101779006);
				labelWidth = PacketReader.configStore.measureMaxLineWidth(type.name, ScaleFloatSource.pendingCount * -529003061, null, 924820236);
			}
			int labelX = size / 2 + marker.index * 392700499;
			int labelY = marker.level * 1464158203;
			// keep the icon inside the viewport and move the label along with it
			if (iconX < CacheManager.screenLeft + size) {
				iconX = CacheManager.screenLeft;
				// With the icon pinned to the left edge, the label is centred at screenLeft +
				// size/2 + gap + labelWidth/2 + 5; with left 0, size 30 and width 40 that gives
				// 15+10+20+5 = 50.
				labelX = 5 + (CacheManager.screenLeft + size / 2 + gap + labelWidth / 2);
			} else if (iconX > CacheManager.screenRight - size) {
				iconX = CacheManager.screenRight - size;
				labelX = CacheManager.screenRight - size / 2 - gap - labelWidth / 2 - 5;
			}
			// The vertical check mirrors the horizontal one: a label pinned to the top sits gap +
			// size/2 below the edge, and one pinned to the bottom is raised by its own height as
			// well.
			if (iconY < size + CacheManager.screenTop) {
				iconY = CacheManager.screenTop;
				labelY = CacheManager.screenTop + gap + size / 2;
			} else if (iconY > CacheManager.screenBottom - size) {
				iconY = CacheManager.screenBottom - size;
				labelY = CacheManager.screenBottom - size / 2 - gap - labelHeight;
			}
			// The angle from the marker's own position to the clamped icon position is scaled from
			// radians so that pi maps to 32767, then masked to 16 bits; when no clamping happened,
			// both offsets are zero and the angle is 0.
			icon.drawRotated(size / 2.0F + iconX, iconY + size / 2.0F, 4096,
					(int) (Math.atan2(iconX - marker.index * 392700499, iconY - 1464158203 * marker.level) / 3.141592653589793 * 32767.0)
					& 0xffff);
			// -2 marks the label bounds as unset when there is no name; they still reach the
			// TileRegion below if altModelId is set.
			int labelLeft = -2;
			int labelTop = -2;
			int labelRight = -2;
			int labelBottom = -2;
			if (null != type.name) {
				labelLeft = labelX - labelWidth / 2 - 5;
				labelTop = labelY;
				labelRight = labelLeft + labelWidth + 10;
				labelBottom = 3 + (labelHeight + labelTop);
				// The background fill and the border are each drawn only when their colour value
				// is non-zero.
				if (type.heightBias * -457600235 != 0) {
					device.fillRect(labelLeft, labelTop, labelRight - labelLeft, labelBottom - labelTop, -457600235 * type.heightBias, -1276300559);
				}
				if (type.sizeW * 1551883241 != 0) {
					device.drawRect(labelLeft, labelTop, labelRight - labelLeft, labelBottom - labelTop, type.sizeW * 1551883241, -1842676540);
				}
				ValueType.valueCodec.drawText(type.name, labelX, labelY, labelWidth, labelHeight, 0xff000000 | 320887891 * type.resizeX, -2049893351 * CacheManager.settings.stance, 1, 0, 0, null,
						null, null, 0, 0, (byte) 52);
			}
			// Bounds are recorded only for a marker with a name or an alt model: the first box
			// covers the icon and the second the label, and the region is appended to the shared
			// list.
			if (type.altModelId * -1839762335 != -1 || null != type.name) {
				TileRegion bounds = new TileRegion(marker);
				bounds.firstMinX = (iconX - size / 2) * -1509008925;
				bounds.firstMaxX = (size / 2 + iconX) * -350820243;
				bounds.firstMinY = -1858185297 * (iconY - size);
				bounds.firstMaxY = 1977871815 * iconY;
				bounds.secondMinX = labelLeft * 46468067;
				bounds.secondMaxX = 498349101 * labelRight;
				bounds.secondMinY = labelTop * 1952576663;
				bounds.secondMaxY = 13423951 * labelBottom;
				ModelLoader3.sharedCache.insertAtTail(bounds, 2059796123);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ue.de(").append(')').toString());
		}
	}

	/** positionPopup (ue.de) under the name that the world map's first-commit lines call (CacheManager). */
	static void drawEdgeMarker(RenderDevice device, ScriptOps3 marker, ObjectDefinition4 type, int dummy) {
		positionPopup(device, marker, type, dummy);
	}

	/**
	 * These overloads are chosen by argument type: an int argument trims through evict, a byte
	 * argument clears through clear, and resetSlot removes one id through removeFile.
	 */
	public void reset(int dummy) {
		this.evict(dummy);
	}

	public void reset(byte dummy) {
		this.clear(dummy);
	}

	public void resetSlot(int id, int dummy) {
		this.removeFile(id, dummy);
	}
}
