/*
 * Keeps positioned, looping and intermittent sound playback tied to map tiles, to loc-like
 * entities (NpcEntity) and to actor entities (ActorEntity), holding each kind in its own static
 * registry. Entries are created by the spawn methods, and their ids and ranges are reloaded from
 * their source by refreshState or reloadState. Each frame the render passes recompute the id,
 * position and plane of the entity-bound entries and hand every entry to
 * ObjectDefLoader.updateEffect. The playback handles live in the sprite and soundHandle fields.
 * They are created in updateEntry and stopped and handed back to SoundSystem.player by the
 * refresh, remove and clear methods, which then drop the reference.
 */
package unnamed;

/**
 * One registered emitter. The area it covers is the rectangle between the world corner (worldX,
 * worldY) and the far corner (screenX, screenY), in units of 512 per tile, and playback is placed
 * at the centre of that rectangle. Exactly one of sourceDescriptor, locSource or npcSource is set,
 * which decides the registry the entry joins and the fields refreshState reads from.
 */
public class SpriteEntity extends CacheNode {
	/**
	 * Entries bound to an ActorEntity, keyed by the actor's index, so refreshOrSpawn can find an
	 * actor's entry without a scan.
	 */
	static ParamMap linkedEffects = new ParamMap(16);
	/**
	 * Entries created from a TileLocation descriptor. These are the only entries that get a
	 * modelIds pool, so they are the only ones that can hold a soundHandle.
	 */
	static NodeList pendingEffects = new NodeList();
	/**
	 * Entries bound to an NpcEntity. The render passes update their id and position every frame
	 * from the entity's transform.
	 */
	static NodeList activeEffects = new NodeList();
	int screenY;
	/**
	 * Set only for entries in activeEffects. removeForLoc and detachFromLoc match on it by
	 * reference.
	 */
	NpcEntity locSource;
	/**
	 * World-unit X of the near corner: the tile X shifted left by 9, or the entity's transform X
	 * for entity-bound entries.
	 */
	int worldX;
	/**
	 * Range value passed to createOp. Zero disables playback, because updateEntry then takes the
	 * stopping path.
	 */
	int worldHeight;
	/**
	 * Countdown until the next intermittent sound. updateEntry reduces it by its offsetZ argument
	 * and redraws it from randomMinDelay and frameCount after each play.
	 */
	int nextSoundDelay;
	/**
	 * Descriptor for tile-bound entries. removeIfMatch compares its id, so it must be non-null for
	 * every entry in pendingEffects.
	 */
	TileLocation sourceDescriptor;
	/**
	 * Upper bound of the random scale given to intermittent sounds. When both bounds equal 256 the
	 * scale is exactly 256 and no random number is drawn.
	 */
	int endAlpha;
	/**
	 * Id of the looping sound. -1 means none; updateEntry skips the entry when this is -1 and
	 * modelIds is null.
	 */
	int modelId;
	int worldY;
	/**
	 * Handle of the current intermittent sound, or null between plays.
	 */
	ActionOp soundHandle;
	/**
	 * Upper bound of the random delay between intermittent sounds; randomMinDelay is the lower
	 * bound.
	 */
	int frameCount;
	ActorEntity npcSource;
	/**
	 * Set when the source has variants or transforms, so that updateAll re-resolves the entry each
	 * time it runs.
	 */
	boolean pendingRefresh;
	int plane;
	/**
	 * Lower bound of the random intermittent scale.
	 */
	int startAlpha;
	/**
	 * Pool of ids for intermittent sounds, shared with the descriptor. updateEntry picks one
	 * uniformly at random for each play.
	 */
	int[] modelIds;
	/**
	 * Reused position object for the intermittent op. It is rewritten in place each update, so the
	 * op receives a new midpoint without a new object being allocated.
	 */
	Geometry tempPosB;
	/**
	 * Reused position object for the looping op. Its x and z are kept at the entry's midpoint.
	 */
	Geometry tempPosA;
	/**
	 * Loaded from the source. updateEntry divides it by 255 to get the fade target of the looping
	 * op, and the render passes count it down while an old loop plays before they swap ids.
	 */
	int remainingTicks;
	/**
	 * The state (0 to 3) whose id the entry last adopted. The render passes only consider a swap
	 * when the freshly computed state differs from it.
	 */
	int lastMode;
	/**
	 * Extra height passed to createOp. For intermittent sounds it is also added to worldHeight.
	 */
	int heightOffset;
	/**
	 * These four values match the states the render passes compute: 0 for no active slot, 2 and 3
	 * for the two flag groups, 1 for any other slot.
	 */
	static final int MODE_DEFAULT = 1;
	static final int MODE_NONE = 0;
	/**
	 * One tile spans 512 world units, which is why tile coordinates are shifted left by 9
	 * throughout.
	 */
	static final int TILE_UNITS = 512;
	static final int MODE_BOUND = 2;
	/**
	 * World-unit X of the far corner. For tile entries it is the tile X plus the span, shifted
	 * left by 9.
	 */
	int screenX;
	static final int MODE_FLAGGED = 3;
	/**
	 * Lower bound of the random delay between intermittent sounds.
	 */
	int randomMinDelay;
	/**
	 * Handle of the looping sound, or null when nothing loops.
	 */
	ActionOp sprite;

	/**
	 * Chooses which of the loc definition's four sound ids should play right now. If the runner
	 * has no current slot, or its flag is enabled, the idle id is chosen. A slot in the first flag
	 * group selects the run id and a slot in the second group selects the crawl id; any other slot
	 * keeps the walk id. Returns -1 only when the definition has transforms and none resolves.
	 */
	static int selectFrameModel(NpcEntity npc) {
		MenuWidget locDef = npc.definition;
		// A definition with transformIds must first be resolved to its active variant; a null
		// result means there is nothing to play.
		if (locDef.transformIds != null) {
			locDef = locDef.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -164893607);
			if (locDef == null) {
				return -1;
			}
		}
		int result = locDef.walkSoundId * -984361067;
		ItemFlags flags = npc.getItemFlags(-1856147251);
		int slot = npc.runner.currentSlot(1319591360);
		if (slot != -1 && !npc.runner.flagEnabled) {
			if (slot == flags.colorTop * 1458214641 || slot == 141439797 * flags.sideColor || slot == -2146676617 * flags.tileRotation || 1256278957 * flags.wallColor == slot) {
				result = -1146394153 * locDef.runSoundId;
			} else if (slot == flags.textureId * -690528071 || slot == flags.colorCode * -805229393 || -546659225 * flags.mapSeed == slot || slot == flags.shadowDepth * -862787691) {
				result = 337512751 * locDef.crawlSoundId;
			}
		} else {
			result = -1094978177 * locDef.idleSoundId;
		}
		return result;
	}

	/**
	 * Re-reads the ids and ranges from whichever source is set, checked in the order descriptor,
	 * loc, actor, and stops the looping op if the id changed. With the sprite cleared, updateEntry
	 * starts the new id on its next pass instead of letting the old loop continue.
	 */
	void refreshState(int tick) {
		try {
			// The old id is captured before any branch writes to modelId, so the final comparison
			// can tell whether a reload changed it.
			int oldModel = modelId * 671761503;
			if (sourceDescriptor != null) {
				// In client mode 1 the second loader argument is ArchiveLoader.emptyStub instead
				// of the default loader.
				TileLocation def = sourceDescriptor.resolveVariant(ResourceDownloader.defaultLoader, -1713149021 * client.clientMode == 1 ? ArchiveLoader.emptyStub : ResourceDownloader.defaultLoader, -1998451011);
				if (null != def) {
					modelId = 1284830715 * def.modelId;
					worldHeight = -770953389 * (50340439 * def.height << 9);
					remainingTicks = -2066805945 * def.duration;
					randomMinDelay = def.minDelay * 816850229;
					frameCount = 1114906965 * def.maxDelay;
					modelIds = def.modelIds;
					endAlpha = def.endAlpha * 1558647643;
					startAlpha = -194801745 * def.startAlpha;
				} else {
					modelId = -1147475871;
					worldHeight = 0;
					remainingTicks = 0;
					randomMinDelay = 0;
					frameCount = 0;
					modelIds = null;
					endAlpha = 2116390656;
					startAlpha = -139317504;
					heightOffset = 0;
				}
			} else if (locSource != null) {
				int cursor = RangeSetting.computeCursor(locSource, 849069019);
				// For loc entries the ranges are reloaded only when the computed id differs from
				// the current one. An unchanged id keeps the counters and ranges untouched.
				if (cursor != oldModel) {
					modelId = cursor * 1147475871;
					MenuWidget locDef = locSource.definition;
					if (null != locDef.transformIds) {
						locDef = locDef.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1751268353);
					}
					if (locDef != null) {
						worldHeight = -770953389 * (-290122053 * locDef.soundRange << 9);
						heightOffset = (-1089613207 * locDef.ambientSoundVolume << 9) * 1628940129;
						remainingTicks = -460194699 * locDef.animFrames;
						endAlpha = -324453565 * locDef.soundRateMax;
						startAlpha = -364867251 * locDef.soundRateMin;
					} else {
						heightOffset = 0;
						worldHeight = 0;
						remainingTicks = 0;
						endAlpha = 2116390656;
						startAlpha = -139317504;
					}
				}
			} else if (npcSource != null) {
				modelId = ChecksumKey.pickSlot(npcSource, -1291070947) * 1147475871;
				worldHeight = -770953389 * (npcSource.updateMask * 27333467 << 9);
				heightOffset = 0;
				remainingTicks = npcSource.statE * 444009639;
				endAlpha = 2116390656;
				startAlpha = -139317504;
			}
			if (modelId * 671761503 != oldModel && sprite != null && sprite != null) {
				// Stop first with a fade length of 100, then hand the op to the player's queue,
				// then drop the reference. The other stop sites follow the same order.
				sprite.stop(100, 334819914);
				SoundSystem.player.enqueueOp(sprite, (byte) 107);
				sprite = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "agq.g(" + ')');
		}
	}

	/** refreshState (agq.g) under the name that ClientUtils's first-commit lines call. */
	void restart(int tick) {
		this.refreshState(tick);
	}

	/**
	 * Creates and registers one emitter, using the first non-null source among def, loc and npc.
	 * The tile coordinates become the near corner at 512 units per tile. For example, tileX 10
	 * gives worldX 5120. Each branch then derives the far corner, the ids and the ranges from its
	 * source, and asks the player about the ids it may later need. If all three sources are null,
	 * the entry is built but never registered.
	 */
	public static void spawnEffect(int plane, int tileX, int tileY, int kind, TileLocation def, NpcEntity loc, ActorEntity npc) {
		SpriteEntity entry = new SpriteEntity();
		entry.plane = 262041117 * plane;
		entry.worldX = (tileX << 9) * 1893914397;
		entry.worldY = (tileY << 9) * 1862729325;
		if (def != null) {
			entry.sourceDescriptor = def;
			int spanX = def.sizeX * -1192167773;
			int spanY = -377226553 * def.sizeY;
			// Kinds 1 and 3 swap the descriptor's X and Y spans. For example, sizeX 2 and sizeY 1
			// at tile (10, 4) with kind 1 give a far corner of ((10+1)<<9, (4+2)<<9) = (5632,
			// 3072), since + binds tighter than <<.
			if (1 == kind || kind == 3) {
				spanX = -377226553 * def.sizeY;
				spanY = def.sizeX * -1192167773;
			}
			entry.screenX = (tileX + spanX << 9) * 2130392983;
			entry.screenY = -253325383 * (tileY + spanY << 9);
			entry.modelId = def.modelId * 1284830715;
			entry.worldHeight = -770953389 * (50340439 * def.height << 9);
			entry.remainingTicks = -2066805945 * def.duration;
			entry.randomMinDelay = 816850229 * def.minDelay;
			entry.frameCount = 1114906965 * def.maxDelay;
			entry.modelIds = def.modelIds;
			entry.endAlpha = 1558647643 * def.endAlpha;
			entry.startAlpha = def.startAlpha * -194801745;
			entry.heightOffset = (def.heightOffset * -808353915 << 9) * 1628940129;
			// A descriptor with variants is flagged for refresh and resolved right away, so its
			// first play already uses the active variant rather than the base one.
			if (def.variantIds != null) {
				entry.pendingRefresh = true;
				entry.refreshState(958356672);
			}
			if (entry.modelIds != null) {
				// The first intermittent play is scheduled at a random delay in [min, max). For
				// example, min 100 and max 300 give a delay from 100 to 299.
				entry.nextSoundDelay = (entry.randomMinDelay * -1553030815 + (int) (Math.random() * (entry.frameCount * 1887264299 - entry.randomMinDelay * -1553030815))) * 830164835;
			}
			pendingEffects.insertAtTail(entry, 2059796123);
			SoundSystem.player.requestTile(entry.modelId * 671761503, -407826368);
			// Both the looping id and the whole intermittent pool are passed to the player before
			// any play.
			SoundSystem.player.refreshTiles(entry.modelIds, 903921799);
		} else if (null != loc) {
			entry.locSource = loc;
			MenuWidget locDef = loc.definition;
			// Transforming locs need refreshing whenever updateAll runs, because the variant in
			// force can change.
			if (locDef.transformIds != null) {
				entry.pendingRefresh = true;
				locDef = locDef.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -640741814);
			}
			if (null != locDef) {
				// A loc covers locDef.size tiles on each axis. For example, size 2 at tile X 10
				// gives screenX (12<<9) = 6144.
				entry.screenX = 2130392983 * (tileX + locDef.size * -1804406033 << 9);
				entry.screenY = (tileY + -1804406033 * locDef.size << 9) * -253325383;
				entry.modelId = RangeSetting.computeCursor(loc, 849069019) * 1147475871;
				entry.worldHeight = -770953389 * (locDef.soundRange * -290122053 << 9);
				entry.remainingTicks = locDef.animFrames * -460194699;
				entry.endAlpha = -324453565 * locDef.soundRateMax;
				entry.startAlpha = locDef.soundRateMin * -364867251;
				entry.heightOffset = (locDef.ambientSoundVolume * -1089613207 << 9) * 1628940129;
				// All four ids that selectFrameModel can return are passed to requestTile, so a
				// later state change can switch between them.
				SoundSystem.player.requestTile(locDef.idleSoundId * -1094978177, -1291468581);
				SoundSystem.player.requestTile(locDef.crawlSoundId * 337512751, -565433871);
				SoundSystem.player.requestTile(-984361067 * locDef.walkSoundId, 249241659);
				SoundSystem.player.requestTile(locDef.runSoundId * -1146394153, 1504766227);
			}
			// The entry is added to activeEffects even when the definition resolved to null; in
			// that case its far corner and its ids stay at their defaults.
			activeEffects.insertAtTail(entry, 2059796123);
		} else if (npc != null) {
			entry.npcSource = npc;
			entry.screenX = (tileX + npc.getViewRadius((short) 128) << 9) * 2130392983;
			entry.screenY = (tileY + npc.getViewRadius((short) 128) << 9) * -253325383;
			entry.modelId = ChecksumKey.pickSlot(npc, -2095014682) * 1147475871;
			entry.worldHeight = (27333467 * npc.updateMask << 9) * -770953389;
			entry.remainingTicks = 444009639 * npc.statE;
			entry.endAlpha = 2116390656;
			entry.startAlpha = -139317504;
			entry.heightOffset = 0;
			// Keyed by the actor's index so that refreshOrSpawn can look the entry up later.
			linkedEffects.insertAtKey(entry, npc.index * 646276877);
			// The four actor stats that selectNpcModel chooses between are passed to requestTile.
			SoundSystem.player.requestTile(npc.statA * -248288259, -493540231);
			SoundSystem.player.requestTile(473474941 * npc.statB, -1704352663);
			SoundSystem.player.requestTile(npc.statC * -1312497989, 1686836483);
			SoundSystem.player.requestTile(-145383295 * npc.statD, -902229426);
		}
	}

	/**
	 * Stops and unregisters every tile-bound entry. When deep is true it also stops and
	 * unregisters the loc- and actor-bound entries. Stops here use a fade length of 150 instead of
	 * the 100 used elsewhere.
	 */
	public static void clearAll(boolean deep) {
		for (SpriteEntity entry = (SpriteEntity) pendingEffects.pollFirstNode((byte) 45); null != entry; entry = (SpriteEntity) pendingEffects.pollNext((byte) 35)) {
			if (entry.sprite != null) {
				entry.sprite.stop(150, -1054806490);
				SoundSystem.player.enqueueOp(entry.sprite, (byte) 107);
				entry.sprite = null;
			}
			// Only tile entries can have an intermittent op, because modelIds is never set for the
			// other kinds; that is why only this loop checks soundHandle.
			if (entry.soundHandle != null) {
				entry.soundHandle.stop(150, -2058971925);
				SoundSystem.player.enqueueOp(entry.soundHandle, (byte) 38);
				entry.soundHandle = null;
			}
			entry.unlinkSafe((byte) 63);
		}
		if (deep) {
			for (SpriteEntity entry = (SpriteEntity) activeEffects.pollFirstNode((byte) 45); entry != null; entry = (SpriteEntity) activeEffects.pollNext((byte) 11)) {
				if (entry.sprite != null) {
					entry.sprite.stop(150, 92367133);
					SoundSystem.player.enqueueOp(entry.sprite, (byte) 9);
					entry.sprite = null;
				}
				entry.unlinkSafe((byte) 2);
			}
			for (SpriteEntity entry = (SpriteEntity) linkedEffects.firstNodeOf(-876982289); entry != null; entry = (SpriteEntity) linkedEffects.nextNode((byte) 9)) {
				if (null != entry.sprite) {
					entry.sprite.stop(150, -1450257031);
					SoundSystem.player.enqueueOp(entry.sprite, (byte) 22);
					entry.sprite = null;
				}
				entry.unlinkSafe((byte) 59);
			}
		}
	}

	/**
	 * Both position objects are allocated once per entry and then reused by every op the entry
	 * creates.
	 */
	SpriteEntity() {
		try {
			tempPosA = new Geometry(0.0F, 0.0F, 0.0F);
			tempPosB = new Geometry(0.0F, 0.0F, 0.0F);
			lastMode = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "agq.<init>(" + ')');
		}
	}

	/**
	 * Per-frame pass over all three registries. Tile entries go straight to
	 * ObjectDefLoader.updateEffect. Loc and actor entries first get their playback state
	 * recomputed and any id swap applied, then their corners and plane are copied from the entity,
	 * and only then are they handed on. The plane and offsets are passed through unchanged.
	 */
	public static void renderAllEntries(int plane, int offsetX, int offsetY, int offsetZ) {
		for (SpriteEntity entry = (SpriteEntity) SpriteEntity.pendingEffects.pollFirstNode((byte) 45); null != entry; entry = (SpriteEntity) SpriteEntity.pendingEffects.pollNext((byte) 91)) {
			ObjectDefLoader.updateEffect(entry, plane, offsetX, offsetY, offsetZ, -661802539);
		}
		for (SpriteEntity entry = (SpriteEntity) activeEffects.pollFirstNode((byte) 45); null != entry; entry = (SpriteEntity) activeEffects.pollNext((byte) 9)) {
			// 0: no active slot, 2 or 3: slot in one of the two flag groups, 1: any other slot
			int state = 1;
			ItemFlags flags = entry.locSource.getItemFlags(-1856147251);
			int slot = entry.locSource.runner.currentSlot(1746571427);
			if (slot != -1 && !entry.locSource.runner.flagEnabled) {
				if (slot == flags.colorTop * 1458214641 || 141439797 * flags.sideColor == slot || slot == flags.tileRotation * -2146676617 || slot == 1256278957 * flags.wallColor) {
					state = 2;
				} else if (slot == -690528071 * flags.textureId || flags.colorCode * -805229393 == slot || slot == flags.mapSeed * -546659225 || -862787691 * flags.shadowDepth == slot) {
					state = 3;
				}
			} else {
				state = 0;
			}
			// Only a state change can trigger a swap. Because lastMode is set only when a swap
			// completes, the check repeats on every frame until the countdown allows the swap.
			if (868428147 * entry.lastMode != state) {
				int cursor = RangeSetting.computeCursor(entry.locSource, 849069019);
				MenuWidget locDef = entry.locSource.definition;
				if (null != locDef.transformIds) {
					locDef = locDef.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -707751950);
				}
				// A missing definition or a cursor of -1 silences the entry. The new state is
				// recorded at the same time, so the entry is not rechecked until the state changes
				// again.
				if (locDef != null && -1 != cursor) {
					if (671761503 * entry.modelId != cursor) {
						int ready = 0;
						// While the old loop still plays, the counter is reduced on each frame and
						// the old op is stopped once the counter reaches zero or below. With no
						// loop playing, the swap happens at once.
						if (null != entry.sprite) {
							entry.remainingTicks -= -23753216;
							if (-1771022601 * entry.remainingTicks <= 0) {
								entry.sprite.stop(100, -2002632508);
								SoundSystem.player.enqueueOp(entry.sprite, (byte) 59);
								entry.sprite = null;
								ready = 1;
							}
						} else {
							ready = 1;
						}
						if (ready != 0) {
							// The counter is reloaded for the new id, and the new state is
							// recorded so the swap is not repeated.
							entry.remainingTicks = locDef.animFrames * -460194699;
							entry.modelId = cursor * 1147475871;
							entry.lastMode = state * -576576581;
						}
					} else {
						// The state changed but maps to the same id, so only the state and the
						// counter are updated and the loop keeps playing.
						entry.lastMode = -576576581 * state;
						entry.remainingTicks = locDef.animFrames * -460194699;
					}
				} else {
					entry.modelId = -1147475871;
					entry.lastMode = -576576581 * state;
				}
			}
			Geometry pos = entry.locSource.getTransform().position;
			entry.worldX = 1893914397 * (int) pos.x;
			// The far corner is the transform position plus the view radius shifted left by 8,
			// that is radius × 256. This places the midpoint radius × 128 past the position. For
			// example, x 6000 with radius 2 gives screenX 6512 and a midpoint of 6256.
			entry.screenX = ((int) pos.x + (entry.locSource.getViewRadius((short) 128) << 8)) * 2130392983;
			entry.worldY = (int) pos.z * 1862729325;
			entry.screenY = ((int) pos.z + (entry.locSource.getViewRadius((short) 128) << 8)) * -253325383;
			entry.plane = 262041117 * ((NpcEntity) entry.locSource).plane;
			ObjectDefLoader.updateEffect(entry, plane, offsetX, offsetY, offsetZ, -912352878);
		}
		// The same state and swap logic as the loc loop, except that the id comes from
		// ChecksumKey.pickSlot and the counter from the actor's statE.
		for (SpriteEntity entry = (SpriteEntity) linkedEffects.firstNodeOf(1607433206); null != entry; entry = (SpriteEntity) linkedEffects.nextNode((byte) 79)) {
			int state = 1;
			ItemFlags flags = entry.npcSource.getItemFlags(-1856147251);
			int slot = entry.npcSource.runner.currentSlot(1204798944);
			if (slot != -1 && !entry.npcSource.runner.flagEnabled) {
				if (1458214641 * flags.colorTop == slot || slot == flags.sideColor * 141439797 || flags.tileRotation * -2146676617 == slot || 1256278957 * flags.wallColor == slot) {
					state = 2;
				} else if (slot == flags.textureId * -690528071 || slot == -805229393 * flags.colorCode || flags.mapSeed * -546659225 == slot || flags.shadowDepth * -862787691 == slot) {
					state = 3;
				}
			} else {
				state = 0;
			}
			// As in the loc loop, lastMode moves to the new state only when the id swap actually
			// happens.
			if (868428147 * entry.lastMode != state) {
				int pickedSlot = ChecksumKey.pickSlot(entry.npcSource, -1562335471);
				if (pickedSlot != entry.modelId * 671761503) {
					int ready = 0;
					if (null != entry.sprite) {
						entry.remainingTicks -= -23753216;
						if (entry.remainingTicks * -1771022601 <= 0) {
							entry.sprite.stop(100, -2038955329);
							SoundSystem.player.enqueueOp(entry.sprite, (byte) 93);
							entry.sprite = null;
							ready = 1;
						}
					} else {
						ready = 1;
					}
					if (ready != 0) {
						entry.remainingTicks = 444009639 * entry.npcSource.statE;
						entry.modelId = pickedSlot * 1147475871;
						entry.lastMode = state * -576576581;
					}
				} else {
					entry.remainingTicks = entry.npcSource.statE * 444009639;
					entry.lastMode = state * -576576581;
				}
			}
			Geometry pos = entry.npcSource.getTransform().position;
			entry.worldX = (int) pos.x * 1893914397;
			entry.screenX = ((int) pos.x + (entry.npcSource.getViewRadius((short) 128) << 8)) * 2130392983;
			entry.worldY = (int) pos.z * 1862729325;
			entry.screenY = ((int) pos.z + (entry.npcSource.getViewRadius((short) 128) << 8)) * -253325383;
			entry.plane = ((ActorEntity) entry.npcSource).plane * 262041117;
			ObjectDefLoader.updateEffect(entry, plane, offsetX, offsetY, offsetZ, -1194751723);
		}
	}

	/**
	 * Same selection as selectFrameModel: idle without an active slot, run for the first flag
	 * group, crawl for the second group, walk otherwise.
	 */
	static int selectFrameModelB(NpcEntity npc) {
		MenuWidget locDef = npc.definition;
		if (locDef.transformIds != null) {
			locDef = locDef.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -215961634);
			if (locDef == null) {
				return -1;
			}
		}
		int result = locDef.walkSoundId * -984361067;
		ItemFlags flags = npc.getItemFlags(-1856147251);
		int slot = npc.runner.currentSlot(1896449414);
		if (slot != -1 && !npc.runner.flagEnabled) {
			if (slot == flags.colorTop * 1458214641 || slot == 141439797 * flags.sideColor || slot == -2146676617 * flags.tileRotation || 1256278957 * flags.wallColor == slot) {
				result = -1146394153 * locDef.runSoundId;
			} else if (slot == flags.textureId * -690528071 || slot == flags.colorCode * -805229393 || -546659225 * flags.mapSeed == slot || slot == flags.shadowDepth * -862787691) {
				result = 337512751 * locDef.crawlSoundId;
			}
		} else {
			result = -1094978177 * locDef.idleSoundId;
		}
		return result;
	}

	/**
	 * Same reload as refreshState, without the exception wrapping.
	 */
	void reloadState() {
		int oldModel = modelId * 671761503;
		if (sourceDescriptor != null) {
			TileLocation def = sourceDescriptor.resolveVariant(ResourceDownloader.defaultLoader, -1713149021 * client.clientMode == 1 ? ArchiveLoader.emptyStub : ResourceDownloader.defaultLoader, -1001765445);
			if (null != def) {
				modelId = 1284830715 * def.modelId;
				worldHeight = -770953389 * (50340439 * def.height << 9);
				remainingTicks = -2066805945 * def.duration;
				randomMinDelay = def.minDelay * 816850229;
				frameCount = 1114906965 * def.maxDelay;
				modelIds = def.modelIds;
				endAlpha = def.endAlpha * 1558647643;
				startAlpha = -194801745 * def.startAlpha;
			} else {
				modelId = -1147475871;
				worldHeight = 0;
				remainingTicks = 0;
				randomMinDelay = 0;
				frameCount = 0;
				modelIds = null;
				endAlpha = 2116390656;
				startAlpha = -139317504;
				heightOffset = 0;
			}
		} else if (locSource != null) {
			int cursor = RangeSetting.computeCursor(locSource, 849069019);
			// As in refreshState, a loc's ranges are reloaded only when its computed id changed.
			if (cursor != oldModel) {
				modelId = cursor * 1147475871;
				MenuWidget locDef = locSource.definition;
				if (null != locDef.transformIds) {
					locDef = locDef.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1262024908);
				}
				if (locDef != null) {
					worldHeight = -770953389 * (-290122053 * locDef.soundRange << 9);
					heightOffset = (-1089613207 * locDef.ambientSoundVolume << 9) * 1628940129;
					remainingTicks = -460194699 * locDef.animFrames;
					endAlpha = -324453565 * locDef.soundRateMax;
					startAlpha = -364867251 * locDef.soundRateMin;
				} else {
					heightOffset = 0;
					worldHeight = 0;
					remainingTicks = 0;
					endAlpha = 2116390656;
					startAlpha = -139317504;
				}
			}
		} else if (npcSource != null) {
			modelId = ChecksumKey.pickSlot(npcSource, -1330221825) * 1147475871;
			worldHeight = -770953389 * (npcSource.updateMask * 27333467 << 9);
			heightOffset = 0;
			remainingTicks = npcSource.statE * 444009639;
			endAlpha = 2116390656;
			startAlpha = -139317504;
		}
		if (modelId * 671761503 != oldModel && sprite != null && sprite != null) {
			sprite.stop(100, -2001643598);
			SoundSystem.player.enqueueOp(sprite, (byte) 123);
			sprite = null;
		}
	}

	/**
	 * Same registration as spawnEffect: the first non-null source among def, loc and npc decides
	 * the fields and the registry.
	 */
	public static void spawnEffectB(int plane, int tileX, int tileY, int kind, TileLocation def, NpcEntity loc, ActorEntity npc) {
		SpriteEntity entry = new SpriteEntity();
		entry.plane = 262041117 * plane;
		entry.worldX = (tileX << 9) * 1893914397;
		entry.worldY = (tileY << 9) * 1862729325;
		if (def != null) {
			entry.sourceDescriptor = def;
			int spanX = def.sizeX * -1192167773;
			int spanY = -377226553 * def.sizeY;
			if (1 == kind || kind == 3) {
				spanX = -377226553 * def.sizeY;
				spanY = def.sizeX * -1192167773;
			}
			entry.screenX = (tileX + spanX << 9) * 2130392983;
			entry.screenY = -253325383 * (tileY + spanY << 9);
			entry.modelId = def.modelId * 1284830715;
			entry.worldHeight = -770953389 * (50340439 * def.height << 9);
			entry.remainingTicks = -2066805945 * def.duration;
			entry.randomMinDelay = 816850229 * def.minDelay;
			entry.frameCount = 1114906965 * def.maxDelay;
			entry.modelIds = def.modelIds;
			entry.endAlpha = 1558647643 * def.endAlpha;
			entry.startAlpha = def.startAlpha * -194801745;
			entry.heightOffset = (def.heightOffset * -808353915 << 9) * 1628940129;
			if (def.variantIds != null) {
				entry.pendingRefresh = true;
				entry.refreshState(1134942983);
			}
			if (entry.modelIds != null) {
				entry.nextSoundDelay = (entry.randomMinDelay * -1553030815 + (int) (Math.random() * (entry.frameCount * 1887264299 - entry.randomMinDelay * -1553030815))) * 830164835;
			}
			pendingEffects.insertAtTail(entry, 2059796123);
			SoundSystem.player.requestTile(entry.modelId * 671761503, 1080019598);
			SoundSystem.player.refreshTiles(entry.modelIds, 836307218);
		} else if (null != loc) {
			entry.locSource = loc;
			MenuWidget locDef = loc.definition;
			if (locDef.transformIds != null) {
				entry.pendingRefresh = true;
				locDef = locDef.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1231472718);
			}
			if (null != locDef) {
				entry.screenX = 2130392983 * (tileX + locDef.size * -1804406033 << 9);
				entry.screenY = (tileY + -1804406033 * locDef.size << 9) * -253325383;
				entry.modelId = RangeSetting.computeCursor(loc, 849069019) * 1147475871;
				entry.worldHeight = -770953389 * (locDef.soundRange * -290122053 << 9);
				entry.remainingTicks = locDef.animFrames * -460194699;
				entry.endAlpha = -324453565 * locDef.soundRateMax;
				entry.startAlpha = locDef.soundRateMin * -364867251;
				entry.heightOffset = (locDef.ambientSoundVolume * -1089613207 << 9) * 1628940129;
				SoundSystem.player.requestTile(locDef.idleSoundId * -1094978177, 393243681);
				SoundSystem.player.requestTile(locDef.crawlSoundId * 337512751, -4592315);
				SoundSystem.player.requestTile(-984361067 * locDef.walkSoundId, 1276404578);
				SoundSystem.player.requestTile(locDef.runSoundId * -1146394153, 1888247979);
			}
			activeEffects.insertAtTail(entry, 2059796123);
		} else if (npc != null) {
			entry.npcSource = npc;
			entry.screenX = (tileX + npc.getViewRadius((short) 128) << 9) * 2130392983;
			entry.screenY = (tileY + npc.getViewRadius((short) 128) << 9) * -253325383;
			entry.modelId = ChecksumKey.pickSlot(npc, -1754088870) * 1147475871;
			entry.worldHeight = (27333467 * npc.updateMask << 9) * -770953389;
			entry.remainingTicks = 444009639 * npc.statE;
			entry.endAlpha = 2116390656;
			entry.startAlpha = -139317504;
			entry.heightOffset = 0;
			linkedEffects.insertAtKey(entry, npc.index * 646276877);
			SoundSystem.player.requestTile(npc.statA * -248288259, -487870648);
			SoundSystem.player.requestTile(473474941 * npc.statB, -116561037);
			SoundSystem.player.requestTile(npc.statC * -1312497989, 1121074761);
			SoundSystem.player.requestTile(-145383295 * npc.statD, 1736991702);
		}
	}

	/**
	 * Another copy of spawnEffect's registration logic.
	 */
	public static void spawnEffectC(int plane, int tileX, int tileY, int kind, TileLocation def, NpcEntity loc, ActorEntity npc) {
		SpriteEntity entry = new SpriteEntity();
		entry.plane = 262041117 * plane;
		entry.worldX = (tileX << 9) * 1893914397;
		entry.worldY = (tileY << 9) * 1862729325;
		if (def != null) {
			entry.sourceDescriptor = def;
			int spanX = def.sizeX * -1192167773;
			int spanY = -377226553 * def.sizeY;
			if (1 == kind || kind == 3) {
				spanX = -377226553 * def.sizeY;
				spanY = def.sizeX * -1192167773;
			}
			entry.screenX = (tileX + spanX << 9) * 2130392983;
			entry.screenY = -253325383 * (tileY + spanY << 9);
			entry.modelId = def.modelId * 1284830715;
			entry.worldHeight = -770953389 * (50340439 * def.height << 9);
			entry.remainingTicks = -2066805945 * def.duration;
			entry.randomMinDelay = 816850229 * def.minDelay;
			entry.frameCount = 1114906965 * def.maxDelay;
			entry.modelIds = def.modelIds;
			entry.endAlpha = 1558647643 * def.endAlpha;
			entry.startAlpha = def.startAlpha * -194801745;
			entry.heightOffset = (def.heightOffset * -808353915 << 9) * 1628940129;
			if (def.variantIds != null) {
				entry.pendingRefresh = true;
				entry.refreshState(2115175305);
			}
			if (entry.modelIds != null) {
				entry.nextSoundDelay = (entry.randomMinDelay * -1553030815 + (int) (Math.random() * (entry.frameCount * 1887264299 - entry.randomMinDelay * -1553030815))) * 830164835;
			}
			pendingEffects.insertAtTail(entry, 2059796123);
			SoundSystem.player.requestTile(entry.modelId * 671761503, 2101524490);
			SoundSystem.player.refreshTiles(entry.modelIds, -516423850);
		} else if (null != loc) {
			entry.locSource = loc;
			MenuWidget locDef = loc.definition;
			if (locDef.transformIds != null) {
				entry.pendingRefresh = true;
				locDef = locDef.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1616286438);
			}
			if (null != locDef) {
				entry.screenX = 2130392983 * (tileX + locDef.size * -1804406033 << 9);
				entry.screenY = (tileY + -1804406033 * locDef.size << 9) * -253325383;
				entry.modelId = RangeSetting.computeCursor(loc, 849069019) * 1147475871;
				entry.worldHeight = -770953389 * (locDef.soundRange * -290122053 << 9);
				entry.remainingTicks = locDef.animFrames * -460194699;
				entry.endAlpha = -324453565 * locDef.soundRateMax;
				entry.startAlpha = locDef.soundRateMin * -364867251;
				entry.heightOffset = (locDef.ambientSoundVolume * -1089613207 << 9) * 1628940129;
				SoundSystem.player.requestTile(locDef.idleSoundId * -1094978177, -1627488471);
				SoundSystem.player.requestTile(locDef.crawlSoundId * 337512751, 2053586800);
				SoundSystem.player.requestTile(-984361067 * locDef.walkSoundId, 1469778537);
				SoundSystem.player.requestTile(locDef.runSoundId * -1146394153, -386251342);
			}
			activeEffects.insertAtTail(entry, 2059796123);
		} else if (npc != null) {
			entry.npcSource = npc;
			entry.screenX = (tileX + npc.getViewRadius((short) 128) << 9) * 2130392983;
			entry.screenY = (tileY + npc.getViewRadius((short) 128) << 9) * -253325383;
			entry.modelId = ChecksumKey.pickSlot(npc, -1792761664) * 1147475871;
			entry.worldHeight = (27333467 * npc.updateMask << 9) * -770953389;
			entry.remainingTicks = 444009639 * npc.statE;
			entry.endAlpha = 2116390656;
			entry.startAlpha = -139317504;
			entry.heightOffset = 0;
			linkedEffects.insertAtKey(entry, npc.index * 646276877);
			SoundSystem.player.requestTile(npc.statA * -248288259, -1339515959);
			SoundSystem.player.requestTile(473474941 * npc.statB, 1363639913);
			SoundSystem.player.requestTile(npc.statC * -1312497989, -922890935);
			SoundSystem.player.requestTile(-145383295 * npc.statD, 361628830);
		}
	}

	/**
	 * Re-resolves every tile and loc entry flagged with pendingRefresh. Actor entries are not
	 * visited here; refreshOrSpawn and the render passes handle those.
	 */
	public static void updateAll() {
		for (SpriteEntity entry = (SpriteEntity) pendingEffects.pollFirstNode((byte) 45); entry != null; entry = (SpriteEntity) pendingEffects.pollNext((byte) 91)) {
			if (entry.pendingRefresh) {
				entry.refreshState(1619432976);
			}
		}
		for (SpriteEntity entry = (SpriteEntity) activeEffects.pollFirstNode((byte) 45); null != entry; entry = (SpriteEntity) activeEffects.pollNext((byte) 70)) {
			if (entry.pendingRefresh) {
				entry.refreshState(1110122256);
			}
		}
	}

	/**
	 * Removes the first tile entry whose plane, tile and descriptor id all match, stopping both
	 * its ops first. Positions are compared in world units, so tileX 10 matches worldX 5120. Later
	 * duplicates stay registered.
	 */
	public static void removeIfMatch(int plane, int tileX, int tileY, TileLocation def) {
		for (SpriteEntity entry = (SpriteEntity) pendingEffects.pollFirstNode((byte) 45); null != entry; entry = (SpriteEntity) pendingEffects.pollNext((byte) 118)) {
			// The sourceDescriptor dereference relies on every pendingEffects entry having been
			// created from a descriptor.
			if (entry.plane * 644465717 == plane && -742743243 * entry.worldX == tileX << 9 && tileY << 9 == -512443547 * entry.worldY && 206089501 * entry.sourceDescriptor.id == 206089501 * def.id) {
				if (entry.sprite != null) {
					entry.sprite.stop(100, 954088765);
					SoundSystem.player.enqueueOp(entry.sprite, (byte) 99);
					entry.sprite = null;
				}
				if (entry.soundHandle != null) {
					entry.soundHandle.stop(100, 954088765);
					SoundSystem.player.enqueueOp(entry.soundHandle, (byte) 99);
					entry.soundHandle = null;
				}
				entry.unlinkSafe((byte) 0);
				return;
			}
		}
	}

	/**
	 * Like removeIfMatch, but it stops only the looping op; a playing intermittent op is left
	 * untouched before the entry is unlinked.
	 */
	public static void removeIfMatchB(int plane, int tileX, int tileY, TileLocation def) {
		for (SpriteEntity entry = (SpriteEntity) pendingEffects.pollFirstNode((byte) 45); null != entry; entry = (SpriteEntity) pendingEffects.pollNext((byte) 5)) {
			if (entry.plane * 644465717 == plane && -742743243 * entry.worldX == tileX << 9 && tileY << 9 == -512443547 * entry.worldY && 206089501 * entry.sourceDescriptor.id == 206089501 * def.id) {
				if (entry.sprite != null) {
					entry.sprite.stop(100, 674765918);
					SoundSystem.player.enqueueOp(entry.sprite, (byte) 102);
					entry.sprite = null;
				}
				entry.unlinkSafe((byte) -35);
				return;
			}
		}
	}

	/**
	 * Same as removeIfMatchB: the first match has its loop stopped and is unregistered.
	 */
	public static void removeIfMatchC(int plane, int tileX, int tileY, TileLocation def) {
		for (SpriteEntity entry = (SpriteEntity) pendingEffects.pollFirstNode((byte) 45); null != entry; entry = (SpriteEntity) pendingEffects.pollNext((byte) 103)) {
			if (entry.plane * 644465717 == plane && -742743243 * entry.worldX == tileX << 9 && tileY << 9 == -512443547 * entry.worldY && 206089501 * entry.sourceDescriptor.id == 206089501 * def.id) {
				if (entry.sprite != null) {
					entry.sprite.stop(100, 389988663);
					SoundSystem.player.enqueueOp(entry.sprite, (byte) 1);
					entry.sprite = null;
				}
				entry.unlinkSafe((byte) 12);
				return;
			}
		}
	}

	/**
	 * Removes the first activeEffects entry bound to this exact entity, compared by reference,
	 * after stopping its loop.
	 */
	public static void removeForLoc(NpcEntity loc) {
		for (SpriteEntity entry = (SpriteEntity) activeEffects.pollFirstNode((byte) 45); entry != null; entry = (SpriteEntity) activeEffects.pollNext((byte) 61)) {
			if (loc == entry.locSource) {
				if (null != entry.sprite) {
					entry.sprite.stop(100, 1476170603);
					SoundSystem.player.enqueueOp(entry.sprite, (byte) 104);
					entry.sprite = null;
				}
				entry.unlinkSafe((byte) -8);
				return;
			}
		}
	}

	/**
	 * Same as removeForLoc.
	 */
	public static void removeForLocB(NpcEntity loc) {
		for (SpriteEntity entry = (SpriteEntity) activeEffects.pollFirstNode((byte) 45); entry != null; entry = (SpriteEntity) activeEffects.pollNext((byte) 99)) {
			if (loc == entry.locSource) {
				if (null != entry.sprite) {
					entry.sprite.stop(100, 742420725);
					SoundSystem.player.enqueueOp(entry.sprite, (byte) 7);
					entry.sprite = null;
				}
				entry.unlinkSafe((byte) -14);
				return;
			}
		}
	}

	/**
	 * Same per-frame pass as renderAllEntries.
	 */
	public static void renderAllEntriesB(int plane, int offsetX, int offsetY, int offsetZ) {
		for (SpriteEntity entry = (SpriteEntity) SpriteEntity.pendingEffects.pollFirstNode((byte) 45); null != entry; entry = (SpriteEntity) SpriteEntity.pendingEffects.pollNext((byte) 57)) {
			ObjectDefLoader.updateEffect(entry, plane, offsetX, offsetY, offsetZ, -282696843);
		}
		for (SpriteEntity entry = (SpriteEntity) activeEffects.pollFirstNode((byte) 45); null != entry; entry = (SpriteEntity) activeEffects.pollNext((byte) 53)) {
			int state = 1;
			ItemFlags flags = entry.locSource.getItemFlags(-1856147251);
			int slot = entry.locSource.runner.currentSlot(1663515941);
			if (slot != -1 && !entry.locSource.runner.flagEnabled) {
				if (slot == flags.colorTop * 1458214641 || 141439797 * flags.sideColor == slot || slot == flags.tileRotation * -2146676617 || slot == 1256278957 * flags.wallColor) {
					state = 2;
				} else if (slot == -690528071 * flags.textureId || flags.colorCode * -805229393 == slot || slot == flags.mapSeed * -546659225 || -862787691 * flags.shadowDepth == slot) {
					state = 3;
				}
			} else {
				state = 0;
			}
			// A swap is considered only on a state change, and the state is recorded only once the
			// swap is done.
			if (868428147 * entry.lastMode != state) {
				int cursor = RangeSetting.computeCursor(entry.locSource, 849069019);
				MenuWidget locDef = entry.locSource.definition;
				if (null != locDef.transformIds) {
					locDef = locDef.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, 28805800);
				}
				if (locDef != null && -1 != cursor) {
					if (671761503 * entry.modelId != cursor) {
						int ready = 0;
						if (null != entry.sprite) {
							entry.remainingTicks -= -23753216;
							if (-1771022601 * entry.remainingTicks <= 0) {
								entry.sprite.stop(100, 1498573873);
								SoundSystem.player.enqueueOp(entry.sprite, (byte) 66);
								entry.sprite = null;
								ready = 1;
							}
						} else {
							ready = 1;
						}
						if (ready != 0) {
							entry.remainingTicks = locDef.animFrames * -460194699;
							entry.modelId = cursor * 1147475871;
							entry.lastMode = state * -576576581;
						}
					} else {
						entry.lastMode = -576576581 * state;
						entry.remainingTicks = locDef.animFrames * -460194699;
					}
				} else {
					entry.modelId = -1147475871;
					entry.lastMode = -576576581 * state;
				}
			}
			Geometry pos = entry.locSource.getTransform().position;
			entry.worldX = 1893914397 * (int) pos.x;
			entry.screenX = ((int) pos.x + (entry.locSource.getViewRadius((short) 128) << 8)) * 2130392983;
			entry.worldY = (int) pos.z * 1862729325;
			entry.screenY = ((int) pos.z + (entry.locSource.getViewRadius((short) 128) << 8)) * -253325383;
			entry.plane = 262041117 * ((NpcEntity) entry.locSource).plane;
			ObjectDefLoader.updateEffect(entry, plane, offsetX, offsetY, offsetZ, -1753083755);
		}
		for (SpriteEntity entry = (SpriteEntity) linkedEffects.firstNodeOf(-180610471); null != entry; entry = (SpriteEntity) linkedEffects.nextNode((byte) 67)) {
			int state = 1;
			ItemFlags flags = entry.npcSource.getItemFlags(-1856147251);
			int slot = entry.npcSource.runner.currentSlot(1489164155);
			if (slot != -1 && !entry.npcSource.runner.flagEnabled) {
				if (1458214641 * flags.colorTop == slot || slot == flags.sideColor * 141439797 || flags.tileRotation * -2146676617 == slot || 1256278957 * flags.wallColor == slot) {
					state = 2;
				} else if (slot == flags.textureId * -690528071 || slot == -805229393 * flags.colorCode || flags.mapSeed * -546659225 == slot || flags.shadowDepth * -862787691 == slot) {
					state = 3;
				}
			} else {
				state = 0;
			}
			// Actor entries choose their id with ChecksumKey.pickSlot and reload the counter from
			// statE.
			if (868428147 * entry.lastMode != state) {
				int pickedSlot = ChecksumKey.pickSlot(entry.npcSource, -1466905901);
				if (pickedSlot != entry.modelId * 671761503) {
					int ready = 0;
					if (null != entry.sprite) {
						entry.remainingTicks -= -23753216;
						if (entry.remainingTicks * -1771022601 <= 0) {
							entry.sprite.stop(100, -1887076630);
							SoundSystem.player.enqueueOp(entry.sprite, (byte) 40);
							entry.sprite = null;
							ready = 1;
						}
					} else {
						ready = 1;
					}
					if (ready != 0) {
						entry.remainingTicks = 444009639 * entry.npcSource.statE;
						entry.modelId = pickedSlot * 1147475871;
						entry.lastMode = state * -576576581;
					}
				} else {
					entry.remainingTicks = entry.npcSource.statE * 444009639;
					entry.lastMode = state * -576576581;
				}
			}
			Geometry pos = entry.npcSource.getTransform().position;
			entry.worldX = (int) pos.x * 1893914397;
			entry.screenX = ((int) pos.x + (entry.npcSource.getViewRadius((short) 128) << 8)) * 2130392983;
			entry.worldY = (int) pos.z * 1862729325;
			entry.screenY = ((int) pos.z + (entry.npcSource.getViewRadius((short) 128) << 8)) * -253325383;
			entry.plane = ((ActorEntity) entry.npcSource).plane * 262041117;
			ObjectDefLoader.updateEffect(entry, plane, offsetX, offsetY, offsetZ, -875204091);
		}
	}

	/**
	 * Keeps an actor's emitter current. If an entry exists under the actor's index it is reloaded.
	 * Otherwise a new one is spawned, with ClientSession.spawnEffect, at the first tile of the
	 * actor's path with kind 0, passing only the actor as source.
	 */
	public static void refreshOrSpawn(ActorEntity npc) {
		SpriteEntity entry = (SpriteEntity) linkedEffects.findWithRetry(npc.index * 646276877);
		if (entry == null) {
			ClientSession.spawnEffect(npc.plane, npc.pathX[0], npc.pathY[0], 0, null, null, npc, 65280);
		} else {
			entry.refreshState(2084945318);
		}
	}

	/**
	 * Same teardown as clearAll: tile entries are always cleared, and entity-bound entries only
	 * when deep is true.
	 */
	public static void clearAllB(boolean deep) {
		for (SpriteEntity entry = (SpriteEntity) pendingEffects.pollFirstNode((byte) 45); null != entry; entry = (SpriteEntity) pendingEffects.pollNext((byte) 7)) {
			if (entry.sprite != null) {
				entry.sprite.stop(150, 1344109288);
				SoundSystem.player.enqueueOp(entry.sprite, (byte) 50);
				entry.sprite = null;
			}
			if (entry.soundHandle != null) {
				entry.soundHandle.stop(150, 796929958);
				SoundSystem.player.enqueueOp(entry.soundHandle, (byte) 22);
				entry.soundHandle = null;
			}
			entry.unlinkSafe((byte) 75);
		}
		if (deep) {
			for (SpriteEntity entry = (SpriteEntity) activeEffects.pollFirstNode((byte) 45); entry != null; entry = (SpriteEntity) activeEffects.pollNext((byte) 48)) {
				if (entry.sprite != null) {
					entry.sprite.stop(150, 1216681426);
					SoundSystem.player.enqueueOp(entry.sprite, (byte) 8);
					entry.sprite = null;
				}
				entry.unlinkSafe((byte) 31);
			}
			for (SpriteEntity entry = (SpriteEntity) linkedEffects.firstNodeOf(1279023982); entry != null; entry = (SpriteEntity) linkedEffects.nextNode((byte) 21)) {
				if (null != entry.sprite) {
					entry.sprite.stop(150, 1037826563);
					SoundSystem.player.enqueueOp(entry.sprite, (byte) 22);
					entry.sprite = null;
				}
				entry.unlinkSafe((byte) -93);
			}
		}
	}

	/**
	 * Same id selection as selectFrameModel.
	 */
	static int selectLocModel(NpcEntity npc) {
		MenuWidget locDef = npc.definition;
		if (locDef.transformIds != null) {
			locDef = locDef.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1851365638);
			if (locDef == null) {
				return -1;
			}
		}
		int result = locDef.walkSoundId * -984361067;
		ItemFlags flags = npc.getItemFlags(-1856147251);
		int slot = npc.runner.currentSlot(1227913260);
		if (slot != -1 && !npc.runner.flagEnabled) {
			if (slot == flags.colorTop * 1458214641 || slot == 141439797 * flags.sideColor || slot == -2146676617 * flags.tileRotation || 1256278957 * flags.wallColor == slot) {
				result = -1146394153 * locDef.runSoundId;
			} else if (slot == flags.textureId * -690528071 || slot == flags.colorCode * -805229393 || -546659225 * flags.mapSeed == slot || slot == flags.shadowDepth * -862787691) {
				result = 337512751 * locDef.crawlSoundId;
			}
		} else {
			result = -1094978177 * locDef.idleSoundId;
		}
		return result;
	}

	/**
	 * Starts, moves or stops one entry's playback. Nothing happens without a looping id or an
	 * intermittent pool. Playback continues only while worldHeight is nonzero, the sessionState
	 * keybindQuinary value is nonzero, and the entry is on the given plane. Otherwise only the
	 * looping op is stopped.
	 */
	static void updateEntry(SpriteEntity entry, int plane, int offsetX, int offsetY, int offsetZ) {
		if (entry.modelId * 671761503 == -1 && entry.modelIds == null) {
			return;
		}
		int remaining = entry.remainingTicks * -1771022601;
		if (0 != entry.worldHeight * 350350555 && InterfaceHandler.sessionState.keybindQuinary.getValue((byte) 1) != 0 && 644465717 * entry.plane == plane) {
			// Ops in state LodLevel.COLOSSAL or GIANT are handed back without a stop call and
			// their reference is cleared, so a new op can be created on this pass.
			if (entry.sprite != null && (entry.sprite.getState(1832646888) == LodLevel.COLOSSAL || entry.sprite.getState(1832646888) == LodLevel.GIANT)) {
				SoundSystem.player.enqueueOp(entry.sprite, (byte) 42);
				entry.sprite = null;
			}
			// Both effects are placed at the midpoint between the world and screen corners.
			if (null == entry.sprite) {
				// A negative id means there is no loop to start, even though intermittent sounds
				// may still play.
				if (671761503 * entry.modelId >= 0) {
					int scale = 256;
					// Midpoint of the two corners. For example, worldX 5120 and screenX 6144 give
					// 5632.
					int midX = (int) (entry.worldX * -742743243 + (entry.screenX * -282413017 - entry.worldX * -742743243) * 0.5F);
					int midY = (int) ((entry.screenY * 1058326153 - -512443547 * entry.worldY) * 0.5F + -512443547 * entry.worldY);
					entry.tempPosA.x = midX;
					entry.tempPosA.z = midY;
					entry.sprite = SoundSystem.player.createOp(PlayerInfoSource.CONTINUOUS, entry, entry.modelId * 671761503, -1, 0, PlayerSlot.EIGHT.flags(1422467128), StateToken.MODE_INITIAL, 537214113 * entry.heightOffset,
							entry.worldHeight * 350350555, entry.tempPosA, 0, scale, false, 2066366833);
					if (null != entry.sprite) {
						// The fade target is the counter divided by 255, so 255 gives 1.0 and 51
						// gives 0.2, reached over a length of 150.
						entry.sprite.fadeTo(remaining / 255.0F, 150, (byte) 52);
						entry.sprite.start(-137470971);
					}
				}
			} else {
				// With a loop already playing, only its shared position object is moved to the
				// current midpoint.
				int midX = (int) (-742743243 * entry.worldX + 0.5F * (-282413017 * entry.screenX - -742743243 * entry.worldX));
				int midY = (int) (entry.worldY * -512443547 + 0.5F * (1058326153 * entry.screenY - -512443547 * entry.worldY));
				entry.tempPosA.x = midX;
				entry.tempPosA.z = midY;
			}
			if (null == entry.soundHandle) {
				// The delay is reduced by offsetZ on each call, and a new sound fires once the
				// delay reaches zero or below.
				if (entry.modelIds != null && (entry.nextSoundDelay -= offsetZ * 830164835) * -440882613 <= 0) {
					// The scale is fixed at 256 when both bounds are 256, and otherwise random in
					// [startAlpha, endAlpha). For example, 200 and 300 give 200 to 299.
					int scale = entry.endAlpha * 2001820015 == 256 && 1800983759 * entry.startAlpha == 256 ? 256 : (int) (Math.random() * (entry.endAlpha * 2001820015 - 1800983759 * entry.startAlpha))
							+ entry.startAlpha * 1800983759;
					int pick = (int) (Math.random() * entry.modelIds.length);
					int midX = (int) (-742743243 * entry.worldX + (entry.screenX * -282413017 - -742743243 * entry.worldX) * 0.5F);
					int midY = (int) (-512443547 * entry.worldY + 0.5F * (entry.screenY * 1058326153 - entry.worldY * -512443547));
					entry.tempPosB.x = midX;
					entry.tempPosB.z = midY;
					entry.soundHandle = SoundSystem.player.createOp(PlayerInfoSource.INTERMITTENT, entry, entry.modelIds[pick], 0, remaining, PlayerSlot.TWO.flags(1818357298), StateToken.MODE_INITIAL, 537214113 * entry.heightOffset,
							entry.worldHeight * 350350555 + 537214113 * entry.heightOffset, entry.tempPosB, 0, scale, false, 1884067846);
					if (entry.soundHandle != null) {
						entry.soundHandle.start(516226765);
					}
					// The next play is rescheduled whether or not createOp returned an op, so a
					// failed create waits a full random delay before retrying.
					entry.nextSoundDelay = (entry.randomMinDelay * -1553030815 + (int) (Math.random() * (entry.frameCount * 1887264299 - entry.randomMinDelay * -1553030815))) * 830164835;
				}
			} else {
				int midX = (int) ((-282413017 * entry.screenX - entry.worldX * -742743243) * 0.5F + entry.worldX * -742743243);
				int midY = (int) (0.5F * (entry.screenY * 1058326153 - -512443547 * entry.worldY) + entry.worldY * -512443547);
				entry.tempPosB.x = midX;
				entry.tempPosB.z = midY;
				// A finished or dropped intermittent op is handed back and cleared, which lets the
				// countdown branch start the next one.
				if (entry.soundHandle.getState(1832646888) == LodLevel.COLOSSAL || entry.soundHandle.getState(1832646888) == LodLevel.GIANT) {
					SoundSystem.player.enqueueOp(entry.soundHandle, (byte) 123);
					entry.soundHandle = null;
				}
			}
			return;
		}
		// Leaving range, disabling the setting or changing plane stops the loop, so updateEntry
		// restarts it when the conditions hold again.
		if (entry.sprite != null) {
			entry.sprite.stop(100, 79689917);
			SoundSystem.player.enqueueOp(entry.sprite, (byte) 95);
			entry.sprite = null;
		}
	}

	/**
	 * Same as removeForLoc: the first entry bound to this entity is stopped and unregistered.
	 */
	public static void detachFromLoc(NpcEntity loc) {
		for (SpriteEntity entry = (SpriteEntity) activeEffects.pollFirstNode((byte) 45); entry != null; entry = (SpriteEntity) activeEffects.pollNext((byte) 51)) {
			if (loc == entry.locSource) {
				if (null != entry.sprite) {
					entry.sprite.stop(100, 1393227060);
					SoundSystem.player.enqueueOp(entry.sprite, (byte) 58);
					entry.sprite = null;
				}
				entry.unlinkSafe((byte) -34);
				return;
			}
		}
	}

	/**
	 * Picks the actor's sound id: statA when there is no active slot or the flag is enabled, statD
	 * for the first flag group, statB for the second, and statC otherwise.
	 */
	static int selectNpcModel(ActorEntity npc) {
		int result = npc.statC * -1312497989;
		ItemFlags flags = npc.getItemFlags(-1856147251);
		int slot = npc.runner.currentSlot(1656717836);
		if (slot != -1 && !npc.runner.flagEnabled) {
			if (flags.colorTop * 1458214641 == slot || flags.sideColor * 141439797 == slot || slot == -2146676617 * flags.tileRotation || slot == 1256278957 * flags.wallColor) {
				result = npc.statD * -145383295;
			} else if (-690528071 * flags.textureId == slot || -805229393 * flags.colorCode == slot || slot == -546659225 * flags.mapSeed || -862787691 * flags.shadowDepth == slot) {
				result = npc.statB * 473474941;
			}
		} else {
			result = npc.statA * -248288259;
		}
		return result;
	}

	/**
	 * Same teardown as clearAll.
	 */
	public static void clearAllC(boolean deep) {
		for (SpriteEntity entry = (SpriteEntity) pendingEffects.pollFirstNode((byte) 45); null != entry; entry = (SpriteEntity) pendingEffects.pollNext((byte) 7)) {
			if (entry.sprite != null) {
				entry.sprite.stop(150, 494860218);
				SoundSystem.player.enqueueOp(entry.sprite, (byte) 41);
				entry.sprite = null;
			}
			if (entry.soundHandle != null) {
				entry.soundHandle.stop(150, -469021080);
				SoundSystem.player.enqueueOp(entry.soundHandle, (byte) 32);
				entry.soundHandle = null;
			}
			entry.unlinkSafe((byte) 46);
		}
		if (deep) {
			for (SpriteEntity entry = (SpriteEntity) activeEffects.pollFirstNode((byte) 45); entry != null; entry = (SpriteEntity) activeEffects.pollNext((byte) 82)) {
				if (entry.sprite != null) {
					entry.sprite.stop(150, 1110674077);
					SoundSystem.player.enqueueOp(entry.sprite, (byte) 59);
					entry.sprite = null;
				}
				entry.unlinkSafe((byte) 66);
			}
			for (SpriteEntity entry = (SpriteEntity) linkedEffects.firstNodeOf(281494482); entry != null; entry = (SpriteEntity) linkedEffects.nextNode((byte) -24)) {
				if (null != entry.sprite) {
					entry.sprite.stop(150, -1566694661);
					SoundSystem.player.enqueueOp(entry.sprite, (byte) 87);
					entry.sprite = null;
				}
				entry.unlinkSafe((byte) -43);
			}
		}
	}

	/**
	 * Same teardown as clearAll.
	 */
	public static void clearAllD(boolean deep) {
		for (SpriteEntity entry = (SpriteEntity) pendingEffects.pollFirstNode((byte) 45); null != entry; entry = (SpriteEntity) pendingEffects.pollNext((byte) 22)) {
			if (entry.sprite != null) {
				entry.sprite.stop(150, 1544313698);
				SoundSystem.player.enqueueOp(entry.sprite, (byte) 54);
				entry.sprite = null;
			}
			if (entry.soundHandle != null) {
				entry.soundHandle.stop(150, 118019199);
				SoundSystem.player.enqueueOp(entry.soundHandle, (byte) 33);
				entry.soundHandle = null;
			}
			entry.unlinkSafe((byte) 6);
		}
		if (deep) {
			for (SpriteEntity entry = (SpriteEntity) activeEffects.pollFirstNode((byte) 45); entry != null; entry = (SpriteEntity) activeEffects.pollNext((byte) 52)) {
				if (entry.sprite != null) {
					entry.sprite.stop(150, -951407268);
					SoundSystem.player.enqueueOp(entry.sprite, (byte) 60);
					entry.sprite = null;
				}
				entry.unlinkSafe((byte) 42);
			}
			for (SpriteEntity entry = (SpriteEntity) linkedEffects.firstNodeOf(-863788075); entry != null; entry = (SpriteEntity) linkedEffects.nextNode((byte) 30)) {
				if (null != entry.sprite) {
					entry.sprite.stop(150, -837032893);
					SoundSystem.player.enqueueOp(entry.sprite, (byte) 57);
					entry.sprite = null;
				}
				entry.unlinkSafe((byte) -16);
			}
		}
	}

	/**
	 * Script handler that pops one int from the state's int stack and applies
	 * ColorLayers.opSetFlag with the entry BitUtil.lookupEntry returns for it.
	 */
	static final void executeOp(ScriptState3 state, int arg) {
		try {
			int operand = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			// The upper 16 bits of the operand select the frame buffer. For example, an operand of
			// 0x00030005 uses frameBuffers[3], while lookupEntry receives the whole value.
			ColorLayers.opSetFlag(BitUtil.lookupEntry(operand, -1479438572), LookupTables.frameBuffers[operand >> 16], state, -138662462);
		} catch (RuntimeException e) {
			// Runtime failures are rethrown, wrapped with a tag naming this handler, like the
			// other wrapped methods here.
			throw ErrorWrapper.wrapException(e, "agq.et(" + ')');
		}
	}
}
