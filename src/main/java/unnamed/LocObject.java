/*
 * Represents one scene object read from a stream, drawn as an NpcEntity built from a cached
 * definition when it has a config file, and as an ActorEntity otherwise. The first call to place,
 * spawn or placeAt creates the drawable and sets initialised; later calls only reposition it.
 * reset and trigger drop the drawable, so the next placement builds a new one. The readiness
 * checks report whether the definition and the models of every child record have loaded. The
 * getters return whichever drawable exists, and the static helpers handle script-stack operations
 * and map-scene readiness.
 */
package unnamed;

public final class LocObject {

	/**
	 * Passed as the second constructor argument to both kinds of drawable.
	 */
	static final int DEFAULT_LAYER = 25;

	final int index;
	/**
	 * Every branch tests fileId through the same product with a constant; a non-negative product
	 * selects the config-file path (model), anything else selects sprite.
	 */
	public final int fileId;

	ActorEntity sprite;
	NpcEntity model;
	public boolean initialised;
	/**
	 * Filled on the first readiness check from the definition's renderAnimId resource and reused
	 * afterwards; reset does not clear it.
	 */
	int[] childIds;

	/**
	 * Objects without a config file are always ready. Otherwise the result is true only if the
	 * definition is loaded and every child record reports all its models loaded. &= goes through
	 * every entry even after one returns false. An empty childIds array leaves the answer to the
	 * definition alone.
	 */
	boolean isFullyLoaded() {
		if (fileId * 262843257 >= 0) {
			MenuWidget def = ClientHooksAlt.sharedCache.get(262843257 * fileId, (byte) -67);
			boolean ready = def.isLoaded(-272665290);
			if (this.childIds == null) {
				this.childIds = ItemCache.resourceCache.fetchResource(def.renderAnimId * -1284892355, (byte) 126).encodeState((byte) -31);
			}
			int[] ids = this.childIds;
			for (int i = 0; i < ids.length; i++) {
				int id = ids[i];
				ready &= TaskQueue.sharedRe.loadRecord(id, (byte) 42).allModelsLoaded(-1100769151);
			}
			return ready;
		}
		return true;
	}

	/**
	 * layer is not read. Each call repositions and rotates the drawable, but it is created only on
	 * the first call after construction or reset.
	 */
	void place(int x, int y, int plane, int rotation, int layer) {
		try {
			if (!initialised) {
				initialised = true;
				// Objects with a config file get a full model, the others a plain scene object
				if (262843257 * fileId >= 0) {
					model = new NpcEntity(client.world.scene(698275238), DEFAULT_LAYER);
					model.index = -191183583 * index;
					model.hitCount = client.cycle * -372772845;
					model.applyDefinition(ClientHooksAlt.sharedCache.get(fileId * 262843257, (byte) -54), -985280774);
					model.setViewRadius(-1804406033 * model.definition.size, -2109694277);
					// The idle limit is derived from the definition's rotationSpeed, shifted left
					// by 3 within the products.
					model.idleLimit = (model.definition.rotationSpeed * 997365677 << 3) * 1540706327;
					// Each created drawable advances the shared ArchiveLoader.initialCode counter
					// and takes its uid from the new value, so uids follow creation order.
					model.uid = ((ArchiveLoader.initialCode += 1006941865) * -1861333607 - 1) * -1690851019;
				} else {
					sprite = new ActorEntity(client.world.scene(2100352394), DEFAULT_LAYER);
					sprite.setPack(ModelLoader.texturePack, -218423322);
					sprite.index = index * -191183583;
					sprite.hitCount = client.cycle * -372772845;
					sprite.uid = ((ArchiveLoader.initialCode += 1006941865) * -1861333607 - 1) * -1690851019;
				}
			}
			if (262843257 * fileId >= 0) {
				model.moveTo(plane, x, y, true, model.getViewRadius((short) 128), (byte) 117);
				model.setRotation(rotation, true, -1457456818);
			} else {
				((ActorEntity)sprite).renderFlags = sprite.plane = (byte) plane;
				sprite.setTile(x, y, 206623944);
				sprite.setRotation(rotation, true, 836847783);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "eg.t(" + ')');
		}
	}

	boolean isReady() {
		if (fileId * 262843257 >= 0) {
			MenuWidget def = ClientHooksAlt.sharedCache.get(262843257 * fileId, (byte) -16);
			boolean ready = def.isLoaded(-272665290);
			if (this.childIds == null) {
				this.childIds = ItemCache.resourceCache.fetchResource(def.renderAnimId * -1284892355, (byte) 89).encodeState((byte) -100);
			}
			int[] ids = this.childIds;
			for (int i = 0; i < ids.length; i++) {
				int id = ids[i];
				ready &= TaskQueue.sharedRe.loadRecord(id, (byte) 8).allModelsLoaded(-1100769151);
			}
			return ready;
		}
		return true;
	}

	/**
	 * Only repositions: a prior place, spawn or placeAt must have created a drawable, or sprite is
	 * null and the call throws. For the sprite, the first argument becomes plane and renderFlags
	 * and the next two go to setTile; rotation is not read.
	 */
	void moveTo(int x, int y, int plane, int rotation) {
		try {
			if (null != model) {
				model.moveTo(x, y, plane, true, model.getViewRadius((short) 128), (byte) 63);
			} else {
				((ActorEntity)sprite).renderFlags = sprite.plane = (byte) x;
				sprite.setTile(y, plane, -83894407);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "eg.g(" + ')');
		}
	}

	/**
	 * Prefers model over sprite and returns null before the first placement or after reset.
	 */
	public PlayerEntity getRenderable(int unused) {
		try {
			if (null != model) {
				return model;
			} else {
				return sprite;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "eg.o(" + ')');
		}
	}

	/**
	 * The same readiness check as isFullyLoaded, with any RuntimeException rethrown wrapped.
	 */
	boolean isVisible(int unused) {
		try {
			if (fileId * 262843257 >= 0) {
				MenuWidget def = ClientHooksAlt.sharedCache.get(262843257 * fileId, (byte) -110);
				boolean ready = def.isLoaded(-272665290);
				if (this.childIds == null) {
					this.childIds = ItemCache.resourceCache.fetchResource(def.renderAnimId * -1284892355, (byte) 68).encodeState((byte) -104);
				}
				int[] ids = this.childIds;
				for (int i = 0; i < ids.length; i++) {
					int id = ids[i];
					ready &= TaskQueue.sharedRe.loadRecord(id, (byte) -24).allModelsLoaded(-1100769151);
				}
				return ready;
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "eg.v(" + ')');
		}
	}

	/**
	 * Same creation and positioning as place, without the layer argument and without the exception
	 * wrapping.
	 */
	void spawn(int x, int y, int plane, int rotation) {
		if (!initialised) {
			initialised = true;
			if (262843257 * fileId >= 0) {
				model = new NpcEntity(client.world.scene(816629940), DEFAULT_LAYER);
				model.index = -191183583 * index;
				model.hitCount = client.cycle * -372772845;
				model.applyDefinition(ClientHooksAlt.sharedCache.get(fileId * 262843257, (byte) -62), 1391625541);
				model.setViewRadius(-1804406033 * model.definition.size, -2138259212);
				model.idleLimit = (model.definition.rotationSpeed * 997365677 << 3) * 1540706327;
				model.uid = ((ArchiveLoader.initialCode += 1006941865) * -1861333607 - 1) * -1690851019;
			} else {
				sprite = new ActorEntity(client.world.scene(422445540), DEFAULT_LAYER);
				sprite.setPack(ModelLoader.texturePack, -417052445);
				sprite.index = index * -191183583;
				sprite.hitCount = client.cycle * -372772845;
				sprite.uid = ((ArchiveLoader.initialCode += 1006941865) * -1861333607 - 1) * -1690851019;
			}
		}
		if (262843257 * fileId >= 0) {
			model.moveTo(plane, x, y, true, model.getViewRadius((short) 128), (byte) 122);
			model.setRotation(rotation, true, -478996502);
		} else {
			((ActorEntity)sprite).renderFlags = sprite.plane = (byte) plane;
			sprite.setTile(x, y, -269964933);
			sprite.setRotation(rotation, true, -1514952997);
		}
	}

	void placeAt(int x, int y, int plane, int rotation) {
		if (!initialised) {
			initialised = true;
			if (262843257 * fileId >= 0) {
				model = new NpcEntity(client.world.scene(352409247), DEFAULT_LAYER);
				model.index = -191183583 * index;
				model.hitCount = client.cycle * -372772845;
				model.applyDefinition(ClientHooksAlt.sharedCache.get(fileId * 262843257, (byte) -48), 1040885538);
				model.setViewRadius(-1804406033 * model.definition.size, -2128301834);
				model.idleLimit = (model.definition.rotationSpeed * 997365677 << 3) * 1540706327;
				model.uid = ((ArchiveLoader.initialCode += 1006941865) * -1861333607 - 1) * -1690851019;
			} else {
				sprite = new ActorEntity(client.world.scene(1431044318), DEFAULT_LAYER);
				sprite.setPack(ModelLoader.texturePack, -597968499);
				sprite.index = index * -191183583;
				sprite.hitCount = client.cycle * -372772845;
				sprite.uid = ((ArchiveLoader.initialCode += 1006941865) * -1861333607 - 1) * -1690851019;
			}
		}
		if (262843257 * fileId >= 0) {
			model.moveTo(plane, x, y, true, model.getViewRadius((short) 128), (byte) 85);
			model.setRotation(rotation, true, 1386834250);
		} else {
			((ActorEntity)sprite).renderFlags = sprite.plane = (byte) plane;
			sprite.setTile(x, y, 1098029067);
			sprite.setRotation(rotation, true, -557853837);
		}
	}

	/**
	 * Same repositioning as moveTo, with no rotation argument.
	 */
	void updateSprite(int x, int y, int plane) {
		if (null != model) {
			model.moveTo(x, y, plane, true, model.getViewRadius((short) 128), (byte) 15);
		} else {
			((ActorEntity)sprite).renderFlags = sprite.plane = (byte) x;
			sprite.setTile(y, plane, 962640220);
		}
	}

	void updateModel(int x, int y, int plane) {
		if (null != model) {
			model.moveTo(x, y, plane, true, model.getViewRadius((short) 128), (byte) 2);
		} else {
			((ActorEntity)sprite).renderFlags = sprite.plane = (byte) x;
			sprite.setTile(y, plane, 1207250518);
		}
	}

	void updateCoords(int x, int y, int plane) {
		if (null != model) {
			model.moveTo(x, y, plane, true, model.getViewRadius((short) 128), (byte) 82);
		} else {
			((ActorEntity)sprite).renderFlags = sprite.plane = (byte) x;
			sprite.setTile(y, plane, -388603542);
		}
	}

	public PlayerEntity getModel() {
		if (null != model) {
			return model;
		} else {
			return sprite;
		}
	}

	public PlayerEntity getVisual() {
		if (null != model) {
			return model;
		} else {
			return sprite;
		}
	}

	/** The drawable as getRenderable gives it; the callers reach it under these names too. */
	public PlayerEntity getPlayer(int unused) {
		return getRenderable(unused);
	}

	public PlayerEntity resolve(int unused) {
		return getRenderable(unused);
	}

	public PlayerEntity get(int unused) {
		return getRenderable(unused);
	}

	public PlayerEntity getHandle(int unused) {
		return getRenderable(unused);
	}

	/**
	 * Only the drawables and the initialised flag are cleared; fileId, index and childIds stay as
	 * they are.
	 */
	void reset(int unused) {
		try {
			model = null;
			sprite = null;
			initialised = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "eg.b(" + ')');
		}
	}

	/** reset under the name that the cutscene task EffectOp calls: the object leaves the scene until placed again. */
	void trigger(int unused) {
		reset(unused);
	}

	LocObject(ByteStream stream, int index) {
		try {
			initialised = false;
			model = null;
			sprite = null;
			// index is stored as a product with a constant; place multiplies it again before
			// handing it to the drawable.
			this.index = index * -822017499;
			// A type byte of 0 is followed by a nullable smart value that gives the file id. Any
			// other type byte reads nothing more and stores the same fixed value as case 1.
			switch (stream.readByte((byte) -1)) {
			case 0:
				fileId = stream.readSmartNullable1(-1920564760) * 1076154057;
				break;
			case 1:
				fileId = -1076154057;
				break;
			default:
				fileId = -1076154057;
				break;
			}
			// Called after the fields are read, so the stream is finished with only the type byte
			// and the optional file id consumed.
			stream.finish(840934856);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "eg.<init>(" + ')');
		}
	}

	boolean isLoaded() {
		if (fileId * 262843257 >= 0) {
			MenuWidget def = ClientHooksAlt.sharedCache.get(262843257 * fileId, (byte) -121);
			boolean ready = def.isLoaded(-272665290);
			if (this.childIds == null) {
				this.childIds = ItemCache.resourceCache.fetchResource(def.renderAnimId * -1284892355, (byte) 110).encodeState((byte) -23);
			}
			int[] ids = this.childIds;
			for (int i = 0; i < ids.length; i++) {
				int id = ids[i];
				ready &= TaskQueue.sharedRe.loadRecord(id, (byte) -18).allModelsLoaded(-1100769151);
			}
			return ready;
		}
		return true;
	}

	static final void pushFieldValue(ScriptState3 frame, short s) {
		try {
			// The node comes from the primary cursor when usePrimary is set, otherwise from the
			// secondary one; its itemId is written to the int stack.
			Actor actor = (frame.usePrimary ? frame.primary : frame.secondary).node;
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 139389809 * actor.itemId;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "eg.qm(" + ')');
		}
	}

	static final void pushStringValue(ScriptState3 frame, int unused) {
		try {
			// Drops two entries from the object stack. Both must be Strings, and their compareText
			// result goes into an int-stack slot.
			frame.objSp -= 1630169298;
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = ValueOps.compareText((String) frame.objStack[-15492135 * frame.objSp], (String) frame.objStack[1 + frame.objSp * -15492135], TypeKind.sharedPool);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "eg.abj(" + ')');
		}
	}

	static CodeEnum[] getModes(int unused) {
		try {
			// A new array is built on each call, always in the order PRIMARY, NONE, SECONDARY.
			return new CodeEnum[] {CodeEnum.PRIMARY,
					CodeEnum.NONE, CodeEnum.SECONDARY};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "eg.t(" + ')');
		}
	}

	/**
	 * A tile with no map scene, or whose map scene has no sprite, counts as ready; otherwise the
	 * answer is whether the map scene's model is ready.
	 */
	static boolean isMapSceneReady(Actionable tile, int unused) {
		try {
			// The tile's id selects its location record from the world's location table.
			TileLocation location = client.world.locations((byte) -75).locationAt(tile.getId(-843753863), 1948091277);
			if (-322671487 * location.mapSceneId == -1) {
				return true;
			}
			ObjectModel objectModel = SceneMapRenderer.modelLoader.getOrLoad(-322671487 * location.mapSceneId, -1953792723);
			if (639073651 * objectModel.spriteId == -1) {
				return true;
			}
			return objectModel.isReady(-361933448);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "eg.j(" + ')');
		}
	}
}
