/*
 * Keeps the animation and the model for one location on a tile grid. The constructor starts an
 * animation through applyMove. Each resolveModel call then resolves the location definition and
 * its variant, and advances the animation by the ticks elapsed in updateRoute. It then animates,
 * reuses or rebuilds the model, and registers a cache entry with the scene's tile grid when
 * caching applies. An animation started with a positive speed waits in pendingRoute until
 * updateRoute swaps it in, and a finished animation falls back to the definition's default. The
 * render methods lazily create a Scene for a model's affectors and directions, and static helpers
 * at the end decode UTF-8 and serve script and menu code.
 */
package unnamed;

public class ActorModelHolder {

	/**
	 * Scene data handed to every model builder; setScene replaces it and drops currentModel.
	 */
	SpriteData scene;
	/**
	 * Created lazily by the render methods and created again once it reports closed.
	 */
	Scene renderer;
	/**
	 * Set once in the constructor and never changed afterwards; it decides whether resolveModel
	 * may register cache entries.
	 */
	boolean ready;
	/**
	 * Source of the world position used for height sampling and cache placement, and the owner
	 * given to each new animator.
	 */
	TileGridBase world;
	/**
	 * True while an explicitly started animation plays; while set, a change of resolved definition
	 * does not replace it with the definition's default.
	 */
	boolean hasTarget;
	DefinitionCache3 loader;
	/**
	 * Id of the base location definition; every lookup through loader uses it.
	 */
	int index;
	/**
	 * The animator now playing; replaced by pendingRoute once that one is no longer delayed.
	 */
	SpriteAnimator route;
	/**
	 * Makes the second height map the grid's first active layer instead of the level above.
	 */
	boolean useAlt = false;
	/**
	 * Height level used to index heightMaps; level 3 has no level above, so it gets no second map
	 * unless useAlt is set.
	 */
	byte level;
	/**
	 * Size passed to the model builders; a value of 11 is passed as 10 with depth raised by 4.
	 */
	int width;
	int depth;
	/**
	 * Last static model, reused while its flags cover the request and the definition id is
	 * unchanged; set to null while an animation is active or when a rebuild is needed.
	 */
	Model2 currentModel;
	/**
	 * Height of the last model built, 0 after a failed build; every height getter reads it.
	 */
	int height;

	/**
	 * Id of the definition resolved last. The initial value is written back when the definition
	 * resolves to null, so the next real id compares as changed.
	 */
	int lastIndex = -824423809;
	/**
	 * Animation waiting to start; updateRoute advances it and promotes it to route once it no
	 * longer reports delayed.
	 */
	SpriteAnimator pendingRoute;
	/**
	 * Tick of the last animation step; updateRoute advances animations by the difference to the
	 * current tick.
	 */
	int lastTick;

	/**
	 * True while an entry built for the current state is registered with the tile grid; the cached
	 * path in resolveModel runs only while it is false, so the entry is not rebuilt on every call.
	 */
	boolean dirty = false;
	/**
	 * Four flags passed with entries for animated models, allocated on the first such entry and
	 * dropped with it; entries for static models are registered with null.
	 */
	boolean[] dirtyFlags;
	/**
	 * Entry registered with the tile grid; it is removed before a new one is added, and by the
	 * release methods.
	 */
	ScriptOpcodes3 cacheEntry;

	/**
	 * isVisible, isEnabled, isPaused, isLocked and isReady report the same ready flag; none of
	 * them changes state.
	 */
	boolean isActive() {
		return ready;
	}

	boolean isVisible() {
		return ready;
	}

	boolean isEnabled() {
		return ready;
	}

	boolean isPaused() {
		return ready;
	}

	boolean isLocked() {
		return ready;
	}

	/**
	 * The stored model height negated, e.g. -120 for a model 120 high, as getNegHeight and
	 * getHeightOffset return.
	 */
	int getNegHeightAlt() {
		return -getHeight(-831991182);
	}

	/**
	 * Takes the same steps as resolveModel without wrapping exceptions; see the comments there.
	 */
	final Model2 resolveModelFromScene(RenderDevice device, int flags, boolean requireModel, boolean cached) {
		TileLocation sequence = loader.getLocation(this.index * 1375649635, 308478076);
		if (sequence.variantIds != null) {
			sequence = sequence.resolveVariant(ResourceDownloader.defaultLoader, client.clientMode * -1713149021 == 1 ? ArchiveLoader.emptyStub : ResourceDownloader.defaultLoader, -1462464923);
		}
		if (null == sequence) {
			this.releaseModel(device, 1617784665);
			this.lastIndex = -824423809;
			return null;
		} else {
			if (!this.hasTarget && 908757633 * this.lastIndex != sequence.id * 206089501) {
				this.applyMove(true, -1, 0, 0, -188420204);
				this.dirty = false;
				this.currentModel = null;
			}
			this.updateRoute(this.world, 1886474538);
			if (cached) {
				cached = cached & this.ready & !this.dirty & InterfaceHandler.sessionState.scrollSettings.getState(1487830832) != 0;
			}
			if (requireModel && !cached) {
				this.lastIndex = sequence.id * -889471843;
				return null;
			} else {
				Geometry space = this.world.getTransform().position;
				TileGrid climate = client.sceneManager.getTileGrid(1510002754);
				if (cached) {
					climate.removeCached(this.cacheEntry, this.level, (int) space.x, (int) space.z, this.dirtyFlags, 1861445737);
					this.dirty = false;
				}
				Counter primary = climate.heightMaps[this.level];
				Counter secondary;
				if (this.useAlt) {
					secondary = climate.activeLayers2[0];
				} else {
					secondary = this.level < 3 ? climate.heightMaps[this.level + 1] : null;
				}
				Model2 model = null;
				if (this.route.isActive(-664783780)) {
					if (cached) {
						flags |= 262144;
					}
					model = sequence.buildAnimatedModel(device, flags, -2021670329 * this.width == 11 ? 10 : -2021670329 * this.width, -2021670329 * this.width == 11 ? 4 + -1334040119 * this.depth : -1334040119 * this.depth, primary, secondary, (int) space.x, primary.heightAt((int) space.x, (int) space.z, (byte) 19), (int) space.z, this.route, this.scene, 1609444343);
					if (model != null) {
						if (cached) {
							if (this.dirtyFlags == null) {
								this.dirtyFlags = new boolean[4];
							}
							this.cacheEntry = model.createCacheEntry(this.cacheEntry);
							climate.addCached(this.cacheEntry, this.level, (int) space.x, (int) space.z, this.dirtyFlags, (byte) 8);
							this.dirty = true;
						}
						this.height = model.getHeight() * 688399961;
						model.prepare();
					} else {
						this.dirtyFlags = null;
						this.cacheEntry = null;
						this.height = 0;
					}
					this.currentModel = null;
				} else if (null != this.currentModel && (this.currentModel.getFlags() & flags) == flags && 908757633 * this.lastIndex == sequence.id * 206089501) {
					model = this.currentModel;
				} else {
					if (null != this.currentModel) {
						flags |= this.currentModel.getFlags();
					}
					KeyValuePair temp = sequence.buildModel(device, flags, -2021670329 * this.width != 11 ? -2021670329 * this.width : 10, -2021670329 * this.width == 11 ? 4 + -1334040119 * this.depth : -1334040119 * this.depth, primary, secondary, (int) space.x, primary.interpolate((int) space.x, (int) space.z, (byte) 51), (int) space.z, cached, this.scene, -1723530384);
					if (temp != null) {
						this.currentModel = model = (Model2) temp.key;
						if (cached) {
							this.cacheEntry = (ScriptOpcodes3) temp.value;
							this.dirtyFlags = null;
							climate.addCached(this.cacheEntry, this.level, (int) space.x, (int) space.z, null, (byte) 8);
							this.dirty = true;
						}
						this.height = model.getHeight() * 688399961;
						model.prepare();
					} else {
						this.dirtyFlags = null;
						this.cacheEntry = null;
						this.currentModel = null;
						this.height = 0;
					}
				}
				this.lastIndex = sequence.id * -889471843;
				return model;
			}
		}
	}
	int getHeightOffset(int x) {
		try {
			return -getHeight(-831991182);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "pu.o(" + ')');
		}
	}

	/**
	 * Draws the effects attached to a model. A Scene is created when none exists or the old one is
	 * closed, the model has affectors or directions, and the definition resolves to non-null;
	 * without a Scene nothing is drawn.
	 */
	void renderModel(RenderDevice device, Model2 gl, Decor camera, int x, int y, int z, int tileHeight, boolean fullBrightness) {
		Layout[] affectors = gl.getAffectors();
		CacheNode2[] directions = gl.getDirections();
		if (null == this.renderer || this.renderer.closed) {
			if (null != affectors || null != directions) {
				TileLocation sequence = this.loader.getLocation(this.index * 1375649635, 456282346);
				if (null != sequence.variantIds) {
					sequence = sequence.resolveVariant(ResourceDownloader.defaultLoader, client.clientMode * -1713149021 == 1 ? ArchiveLoader.emptyStub : ResourceDownloader.defaultLoader, -1279390766);
				}
				if (null != sequence) {
					this.renderer = Scene.create(client.currentTick, true);
				}
			}
		}
		if (this.renderer != null) {
			gl.applyCamera(camera);
			// With fullBrightness set, the model's affectors and directions are fed into the
			// scene; otherwise the scene only advances to the current tick.
			if (fullBrightness) {
				this.renderer.update(device, client.currentTick, affectors, directions, false);
			} else {
				this.renderer.tick(client.currentTick);
			}
			this.renderer.render(this.level, x, y, z, tileHeight);
		}
	}

	/**
	 * Starts an explicit animation. A positive speed parks it in pendingRoute for updateRoute to
	 * promote; zero or less plays it at once through applyMove with speed 0 and sets hasTarget.
	 * Each call discards any pending animation, and lastTick is left alone, so the first step
	 * covers the ticks since the previous step.
	 */
	public void startRouteQueued(int tile, int speed) {
		this.pendingRoute = null;
		if (speed > 0) {
			this.pendingRoute = new ModeHandler(this.world, false);
			this.pendingRoute.play(tile, speed, 1, false, (short) 3764);
		} else {
			this.hasTarget = true;
			this.applyMove(false, tile, 1, 0, -188420204);
		}
	}

	/**
	 * Same as startRouteQueued; only the tag passed to play differs.
	 */
	public void startRouteDirect(int tile, int speed) {
		this.pendingRoute = null;
		if (speed > 0) {
			this.pendingRoute = new ModeHandler(this.world, false);
			this.pendingRoute.play(tile, speed, 1, false, (short) 4191);
		} else {
			this.hasTarget = true;
			this.applyMove(false, tile, 1, 0, -188420204);
		}
	}

	/**
	 * Same steps as resolveModel without wrapping exceptions.
	 */
	final Model2 resolveModelCopy(RenderDevice device, int flags, boolean requireModel, boolean cached) {
		TileLocation sequence = loader.getLocation(this.index * 1375649635, 1288733554);
		if (sequence.variantIds != null) {
			sequence = sequence.resolveVariant(ResourceDownloader.defaultLoader, client.clientMode * -1713149021 == 1 ? ArchiveLoader.emptyStub : ResourceDownloader.defaultLoader, -956279093);
		}
		if (null == sequence) {
			this.releaseModel(device, 287680236);
			this.lastIndex = -824423809;
			return null;
		} else {
			if (!this.hasTarget && 908757633 * this.lastIndex != sequence.id * 206089501) {
				this.applyMove(true, -1, 0, 0, -188420204);
				this.dirty = false;
				this.currentModel = null;
			}
			this.updateRoute(this.world, 140383999);
			if (cached) {
				cached = cached & this.ready & !this.dirty & InterfaceHandler.sessionState.scrollSettings.getState(1487830832) != 0;
			}
			if (requireModel && !cached) {
				this.lastIndex = sequence.id * -889471843;
				return null;
			} else {
				Geometry space = this.world.getTransform().position;
				TileGrid climate = client.sceneManager.getTileGrid(1278625282);
				if (cached) {
					climate.removeCached(this.cacheEntry, this.level, (int) space.x, (int) space.z, this.dirtyFlags, 1972873390);
					this.dirty = false;
				}
				Counter primary = climate.heightMaps[this.level];
				Counter secondary;
				if (this.useAlt) {
					secondary = climate.activeLayers2[0];
				} else {
					secondary = this.level < 3 ? climate.heightMaps[this.level + 1] : null;
				}
				Model2 model = null;
				if (this.route.isActive(-1507930357)) {
					if (cached) {
						flags |= 262144;
					}
					model = sequence.buildAnimatedModel(device, flags, -2021670329 * this.width == 11 ? 10 : -2021670329 * this.width, -2021670329 * this.width == 11 ? 4 + -1334040119 * this.depth : -1334040119 * this.depth, primary, secondary, (int) space.x, primary.heightAt((int) space.x, (int) space.z, (byte) 107), (int) space.z, this.route, this.scene, -917499195);
					if (model != null) {
						if (cached) {
							if (this.dirtyFlags == null) {
								this.dirtyFlags = new boolean[4];
							}
							this.cacheEntry = model.createCacheEntry(this.cacheEntry);
							climate.addCached(this.cacheEntry, this.level, (int) space.x, (int) space.z, this.dirtyFlags, (byte) 8);
							this.dirty = true;
						}
						this.height = model.getHeight() * 688399961;
						model.prepare();
					} else {
						this.dirtyFlags = null;
						this.cacheEntry = null;
						this.height = 0;
					}
					this.currentModel = null;
				} else if (null != this.currentModel && (this.currentModel.getFlags() & flags) == flags && 908757633 * this.lastIndex == sequence.id * 206089501) {
					model = this.currentModel;
				} else {
					if (null != this.currentModel) {
						flags |= this.currentModel.getFlags();
					}
					KeyValuePair temp = sequence.buildModel(device, flags, -2021670329 * this.width != 11 ? -2021670329 * this.width : 10, -2021670329 * this.width == 11 ? 4 + -1334040119 * this.depth : -1334040119 * this.depth, primary, secondary, (int) space.x, primary.interpolate((int) space.x, (int) space.z, (byte) 7), (int) space.z, cached, this.scene, 1505404919);
					if (temp != null) {
						this.currentModel = model = (Model2) temp.key;
						if (cached) {
							this.cacheEntry = (ScriptOpcodes3) temp.value;
							this.dirtyFlags = null;
							climate.addCached(this.cacheEntry, this.level, (int) space.x, (int) space.z, null, (byte) 8);
							this.dirty = true;
						}
						this.height = model.getHeight() * 688399961;
						model.prepare();
					} else {
						this.dirtyFlags = null;
						this.cacheEntry = null;
						this.currentModel = null;
						this.height = 0;
					}
				}
				this.lastIndex = sequence.id * -889471843;
				return model;
			}
		}
	}

	// A tile of -1 takes the animation from the location definition.
	void applyMove(boolean force, int tile, int mode, int speed, int unused) {
		try {
			// Picks the animation to play and its random-start choice, then starts or clears
			// route. A default found from the definition replaces mode with 0 when it loops and 1
			// when it does not; speed always comes from the caller.
			int nextTile = tile;
			boolean skip = false;
			if (-1 == nextTile) {
				TileLocation sequence = this.loader.getLocation(this.index * 1375649635, 1922279658);
				// alt keeps the base definition so that its animation can serve when the resolved
				// variant has none; it is cleared when no variant was applied.
				TileLocation alt = sequence;
				if (null != sequence.variantIds) {
					sequence = sequence.resolveVariant(ResourceDownloader.defaultLoader, 1 == client.clientMode * -1713149021 ? ArchiveLoader.emptyStub : ResourceDownloader.defaultLoader, -2139854608);
				}
				if (sequence == null) {
					// A definition that resolves to null leaves route untouched.
					return;
				}
				if (sequence == alt) {
					alt = null;
				}
				if (sequence.hasAnimation(578781464)) {
					// A restricted animation plays only when the session setting reads 1.
					// Otherwise nextTile stays -1 and route is cleared below, because the base
					// definition is tried only when the variant has no animation at all.
					if (!sequence.animationRestricted || 1 == InterfaceHandler.sessionState.soundSettings.getState(105386989)) {
						// With force set, a running animation of the same sequence keeps playing
						// instead of restarting.
						if (force && this.route.isActive(-1630618103) && sequence.matchesAnimation(this.route.getAnimationId(1748587601), 301713408)) {
							return;
						}
						// A random start frame is used only when the definition id differs from
						// the one resolved last; playing again on the same definition passes
						// false.
						if (908757633 * this.lastIndex != 206089501 * sequence.id) {
							skip = sequence.randomStartFrame;
						}
						nextTile = sequence.getAnimationId((byte) 98);
						if (sequence.isLooping(433378439)) {
							mode = 0;
						} else {
							mode = 1;
						}
					}
				} else if (null != alt && alt.hasAnimation(1874806276) && (!alt.animationRestricted || 1 == InterfaceHandler.sessionState.soundSettings.getState(105386989))) {
					if (force && this.route.isActive(-1410655929) && alt.matchesAnimation(this.route.getAnimationId(1930804777), 1817374539)) {
						return;
					}
					// The change check uses the resolved definition's id, while the flag and
					// animation come from the base definition.
					if (908757633 * this.lastIndex != sequence.id * 206089501) {
						skip = alt.randomStartFrame;
					}
					nextTile = alt.getAnimationId((byte) 105);
					if (alt.isLooping(433378439)) {
						mode = 0;
					} else {
						mode = 1;
					}
				}
			}
			if (nextTile == -1) {
				this.route.setAnimation(-1, false, -350654328);
			} else {
				this.route.play(nextTile, speed, mode, skip, (short) 187);
				// Playing resets the tick baseline and clears dirty and currentModel, so the next
				// resolve registers a fresh cache entry and rebuilds the model.
				this.lastTick = client.currentTick * -826976805;
				this.dirty = false;
				this.currentModel = null;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "pu.f(" + ')');
		}
	}

	/**
	 * Returns the base definition without resolving variants.
	 */
	TileLocation getSequenceCurrent() {
		return this.loader.getLocation(1375649635 * this.index, 1128215726);
	}

	/**
	 * Same selection and start as applyMove without exception wrapping; only the tag passed to
	 * play differs.
	 */
	void stepRouteEarly(boolean force, int tile, int mode, int speed) {
		int nextTile = tile;
		boolean skip = false;
		if (-1 == nextTile) {
			TileLocation sequence = this.loader.getLocation(this.index * 1375649635, 238813675);
			TileLocation alt = sequence;
			if (null != sequence.variantIds) {
				sequence = sequence.resolveVariant(ResourceDownloader.defaultLoader, 1 == client.clientMode * -1713149021 ? ArchiveLoader.emptyStub : ResourceDownloader.defaultLoader, -1693978137);
			}
			if (sequence == null) {
				return;
			}
			if (sequence == alt) {
				alt = null;
			}
			if (sequence.hasAnimation(1212687246)) {
				if (!sequence.animationRestricted || 1 == InterfaceHandler.sessionState.soundSettings.getState(105386989)) {
					if (force && this.route.isActive(-1928875012) && sequence.matchesAnimation(this.route.getAnimationId(1369302224), 591298388)) {
						return;
					}
					if (908757633 * this.lastIndex != 206089501 * sequence.id) {
						skip = sequence.randomStartFrame;
					}
					nextTile = sequence.getAnimationId((byte) 106);
					if (sequence.isLooping(433378439)) {
						mode = 0;
					} else {
						mode = 1;
					}
				}
			} else if (null != alt && alt.hasAnimation(651919143) && (!alt.animationRestricted || 1 == InterfaceHandler.sessionState.soundSettings.getState(105386989))) {
				if (force && this.route.isActive(-1083286191) && alt.matchesAnimation(this.route.getAnimationId(1648943134), 405077557)) {
					return;
				}
				if (908757633 * this.lastIndex != sequence.id * 206089501) {
					skip = alt.randomStartFrame;
				}
				nextTile = alt.getAnimationId((byte) 121);
				if (alt.isLooping(433378439)) {
					mode = 0;
				} else {
					mode = 1;
				}
			}
		}
		if (nextTile == -1) {
			this.route.setAnimation(-1, false, -350654328);
		} else {
			this.route.play(nextTile, speed, mode, skip, (short) 14281);
			this.lastTick = client.currentTick * -826976805;
			this.dirty = false;
			this.currentModel = null;
		}
	}

	/**
	 * Resolves the model to draw this frame, or null. When requireModel is set and there is no
	 * caching to do, it returns null before building anything, which is how prepareModel and
	 * refreshModel only refresh the grid's cache entry.
	 */
	final Model2 resolveModel(RenderDevice device, int flags, boolean requireModel, boolean cached, byte unused) {
		try {
			TileLocation sequence = loader.getLocation(this.index * 1375649635, 736026412);
			// Variants resolve against the default loader, or against an empty stub when
			// clientMode is 1; the result may be null.
			if (sequence.variantIds != null) {
				sequence = sequence.resolveVariant(ResourceDownloader.defaultLoader, -1713149021 * client.clientMode == 1 ? ArchiveLoader.emptyStub : ResourceDownloader.defaultLoader, -976696664);
			}
			// No definition: drop any registered entry and reset the last id so a later definition
			// counts as new.
			if (null == sequence) {
				this.releaseModel(device, 1174643397);
				this.lastIndex = -824423809;
				return null;
			} else {
				// Without an explicit animation, a changed definition id restarts the definition's
				// default (force keeps one already matching) and forces a rebuild.
				if (!this.hasTarget && 908757633 * this.lastIndex != sequence.id * 206089501) {
					this.applyMove(true, -1, 0, 0, -188420204);
					this.dirty = false;
					this.currentModel = null;
				}
				// Animations advance before the branch below, since route.isActive decides between
				// an animated and a static model.
				this.updateRoute(this.world, 282489740);
				if (cached) {
					// Caching stays on only when the holder is ready, no entry for the current
					// state is registered, and the session setting is nonzero.
					cached = cached & this.ready & !this.dirty & InterfaceHandler.sessionState.scrollSettings.getState(1487830832) != 0;
				}
				// Nothing to cache and no model wanted: record the id so the change check above
				// does not fire again.
				if (requireModel && !cached) {
					this.lastIndex = -889471843 * sequence.id;
					return null;
				} else {
					Geometry space = this.world.getTransform().position;
					TileGrid climate = client.sceneManager.getTileGrid(717448666);
					// The old entry comes out first, so the grid never holds two entries from this
					// holder.
					if (cached) {
						climate.removeCached(this.cacheEntry, this.level, (int) space.x, (int) space.z, this.dirtyFlags, 1733421412);
						this.dirty = false;
					}
					Counter primary = climate.heightMaps[this.level];
					Counter secondary;
					if (this.useAlt) {
						secondary = climate.activeLayers2[0];
					} else {
						// Level 1 pairs with heightMaps[2]; level 3 is the top and gets null.
						secondary = this.level < 3 ? climate.heightMaps[this.level + 1] : null;
					}
					Model2 model = null;
					// An active animation builds a new model on each call; it is never kept in
					// currentModel.
					if (this.route.isActive(-2130257420)) {
						if (cached) {
							// Entries for animated models are built with this extra flag bit.
							flags |= 262144;
						}
						// Width 11 with depth 2 builds as 10 by 6; other widths pass unchanged.
						// Ground height comes from heightAt here and from interpolate on the
						// static path.
						model = sequence.buildAnimatedModel(device, flags, -2021670329 * this.width == 11 ? 10 : -2021670329 * this.width, -2021670329 * this.width == 11 ? 4 + -1334040119 * this.depth : -1334040119 * this.depth, primary, secondary, (int) space.x, primary.heightAt((int) space.x, (int) space.z, (byte) 109), (int) space.z, this.route, this.scene, 887799974);
						if (model != null) {
							if (cached) {
								// The flag array is created once and kept across rebuilds while
								// entries keep being added.
								if (this.dirtyFlags == null) {
									this.dirtyFlags = new boolean[4];
								}
								// The previous entry is handed in to be reused or replaced.
								this.cacheEntry = model.createCacheEntry(this.cacheEntry);
								climate.addCached(this.cacheEntry, this.level, (int) space.x, (int) space.z, this.dirtyFlags, (byte) 8);
								this.dirty = true;
							}
							this.height = model.getHeight() * 688399961;
							model.prepare();
						} else {
							this.dirtyFlags = null;
							this.cacheEntry = null;
							this.height = 0;
						}
						this.currentModel = null;
					} else if (null != this.currentModel && (this.currentModel.getFlags() & flags) == flags && 908757633 * this.lastIndex == sequence.id * 206089501) {
						// Reused only when its flags include every requested bit and the
						// definition id matches the one it was built from.
						model = this.currentModel;
					} else {
						// Adding the old model's flags to the request keeps the rebuilt model
						// supporting everything asked of the previous one.
						if (null != this.currentModel) {
							flags |= this.currentModel.getFlags();
						}
						// The result pairs the model (key) with its cache entry (value) when
						// caching was asked for.
						KeyValuePair temp = sequence.buildModel(device, flags, -2021670329 * this.width != 11 ? -2021670329 * this.width : 10, -2021670329 * this.width == 11 ? 4 + -1334040119 * this.depth : -1334040119 * this.depth, primary, secondary, (int) space.x, primary.interpolate((int) space.x, (int) space.z, (byte) 56), (int) space.z, cached, this.scene, -109586170);
						if (temp != null) {
							this.currentModel = model = (Model2) temp.key;
							if (cached) {
								this.cacheEntry = (ScriptOpcodes3) temp.value;
								this.dirtyFlags = null;
								// Entries for static models are registered without the flag array.
								climate.addCached(this.cacheEntry, this.level, (int) space.x, (int) space.z, null, (byte) 8);
								this.dirty = true;
							}
							// Height is stored before prepare, so the height getters match the
							// model returned.
							this.height = model.getHeight() * 688399961;
							model.prepare();
						} else {
							// A failed build leaves no entry, no model and a height of 0.
							this.dirtyFlags = null;
							this.cacheEntry = null;
							this.currentModel = null;
							this.height = 0;
						}
					}
					// All three branches record the id for the next change check.
					this.lastIndex = sequence.id * -889471843;
					return model;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "pu.h(" + ')');
		}
	}

	/**
	 * Removes this holder's entry from the current tile grid at its present position and forgets
	 * it; does nothing when no entry is registered.
	 */
	void releaseCache(RenderDevice device) {
		if (this.cacheEntry != null) {
			Geometry space = this.world.getTransform().position;
			client.sceneManager.getTileGrid(888970153).removeCached(this.cacheEntry, this.level, (int) space.x, (int) space.z, this.dirtyFlags, 1975578130);
			this.dirtyFlags = null;
			this.cacheEntry = null;
		}
	}

	/**
	 * Same lookup as getSequenceCurrent, with exception wrapping.
	 */
	TileLocation getSequence(int x) {
		try {
			return this.loader.getLocation(1375649635 * this.index, 997281000);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "pu.v(" + ')');
		}
	}

	/**
	 * Same as renderModel.
	 */
	void renderModelSecond(RenderDevice device, Model2 gl, Decor camera, int x, int y, int z, int tileHeight, boolean fullBrightness) {
		Layout[] affectors = gl.getAffectors();
		CacheNode2[] directions = gl.getDirections();
		if (null == this.renderer || this.renderer.closed) {
			if (null != affectors || null != directions) {
				TileLocation sequence = this.loader.getLocation(this.index * 1375649635, 865568398);
				if (null != sequence.variantIds) {
					sequence = sequence.resolveVariant(ResourceDownloader.defaultLoader, client.clientMode * -1713149021 == 1 ? ArchiveLoader.emptyStub : ResourceDownloader.defaultLoader, -1658019161);
				}
				if (null != sequence) {
					this.renderer = Scene.create(client.currentTick, true);
				}
			}
		}
		if (this.renderer != null) {
			gl.applyCamera(camera);
			if (fullBrightness) {
				this.renderer.update(device, client.currentTick, affectors, directions, false);
			} else {
				this.renderer.tick(client.currentTick);
			}
			this.renderer.render(this.level, x, y, z, tileHeight);
		}
	}

	/**
	 * Same selection and start as applyMove without exception wrapping; only the tag passed to
	 * play differs.
	 */
	void stepRouteLate(boolean force, int tile, int mode, int speed) {
		int nextTile = tile;
		boolean skip = false;
		if (-1 == nextTile) {
			TileLocation sequence = this.loader.getLocation(this.index * 1375649635, 1761950409);
			TileLocation alt = sequence;
			if (null != sequence.variantIds) {
				sequence = sequence.resolveVariant(ResourceDownloader.defaultLoader, 1 == client.clientMode * -1713149021 ? ArchiveLoader.emptyStub : ResourceDownloader.defaultLoader, -1980394734);
			}
			if (sequence == null) {
				return;
			}
			if (sequence == alt) {
				alt = null;
			}
			if (sequence.hasAnimation(829801003)) {
				if (!sequence.animationRestricted || 1 == InterfaceHandler.sessionState.soundSettings.getState(105386989)) {
					if (force && this.route.isActive(-1871604357) && sequence.matchesAnimation(this.route.getAnimationId(1530975805), 1209203955)) {
						return;
					}
					if (908757633 * this.lastIndex != 206089501 * sequence.id) {
						skip = sequence.randomStartFrame;
					}
					nextTile = sequence.getAnimationId((byte) 66);
					if (sequence.isLooping(433378439)) {
						mode = 0;
					} else {
						mode = 1;
					}
				}
			} else if (null != alt && alt.hasAnimation(-481966758) && (!alt.animationRestricted || 1 == InterfaceHandler.sessionState.soundSettings.getState(105386989))) {
				if (force && this.route.isActive(-1352792865) && alt.matchesAnimation(this.route.getAnimationId(1881767730), 723320368)) {
					return;
				}
				if (908757633 * this.lastIndex != sequence.id * 206089501) {
					skip = alt.randomStartFrame;
				}
				nextTile = alt.getAnimationId((byte) 48);
				if (alt.isLooping(433378439)) {
					mode = 0;
				} else {
					mode = 1;
				}
			}
		}
		if (nextTile == -1) {
			this.route.setAnimation(-1, false, -350654328);
		} else {
			this.route.play(nextTile, speed, mode, skip, (short) 13576);
			this.lastTick = client.currentTick * -826976805;
			this.dirty = false;
			this.currentModel = null;
		}
	}

	/**
	 * Stores the definition id, sizes and level, then starts startTile through applyMove, or the
	 * definition's default when startTile is -1; speed is used only with an explicit start tile.
	 */
	ActorModelHolder(RenderDevice device, DefinitionCache3 loader, TileLocation sequence, int width, int depth, int level, TileGridBase world, boolean forceAlt, int startTile, int speed) {
		try {
			this.loader = loader;
			this.index = sequence.id * -71186049;
			this.width = -1226889 * width;
			this.depth = 586039417 * depth;
			this.world = world;
			this.hasTarget = startTile != -1;
			this.level = (byte) level;
			this.useAlt = forceAlt;
			// Caching needs device support and a cacheable definition, and is never enabled with
			// the alternate layer forced.
			this.ready = device.supportsModelCache() && sequence.cacheable && !this.useAlt;
			this.route = new ModeHandler(world, false);
			this.applyMove(false, startTile, 1, this.hasTarget ? speed : 0, -188420204);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "pu.<init>(" + ')');
		}
	}

	/**
	 * Same as renderModel.
	 */
	void renderModelThird(RenderDevice device, Model2 gl, Decor camera, int x, int y, int z, int tileHeight, boolean fullBrightness) {
		Layout[] affectors = gl.getAffectors();
		CacheNode2[] directions = gl.getDirections();
		if (null == this.renderer || this.renderer.closed) {
			if (null != affectors || null != directions) {
				TileLocation sequence = this.loader.getLocation(this.index * 1375649635, 1667986904);
				if (null != sequence.variantIds) {
					sequence = sequence.resolveVariant(ResourceDownloader.defaultLoader, client.clientMode * -1713149021 == 1 ? ArchiveLoader.emptyStub : ResourceDownloader.defaultLoader, -1183451146);
				}
				if (null != sequence) {
					this.renderer = Scene.create(client.currentTick, true);
				}
			}
		}
		if (this.renderer != null) {
			gl.applyCamera(camera);
			if (fullBrightness) {
				this.renderer.update(device, client.currentTick, affectors, directions, false);
			} else {
				this.renderer.tick(client.currentTick);
			}
			this.renderer.render(this.level, x, y, z, tileHeight);
		}
	}

	/**
	 * Same as renderModel, with exception wrapping.
	 */
	void renderModelTagged(RenderDevice device, Model2 gl, Decor camera, int x, int y, int z, int tileHeight, boolean fullBrightness, short unused) {
		try {
			Layout[] affectors = gl.getAffectors();
			CacheNode2[] directions = gl.getDirections();
			if (null == this.renderer || this.renderer.closed) {
				if (null != affectors || null != directions) {
					TileLocation sequence = this.loader.getLocation(this.index * 1375649635, 1402080474);
					if (null != sequence.variantIds) {
						sequence = sequence.resolveVariant(ResourceDownloader.defaultLoader, client.clientMode * -1713149021 == 1 ? ArchiveLoader.emptyStub : ResourceDownloader.defaultLoader, -1134639364);
					}
					if (null != sequence) {
						this.renderer = Scene.create(client.currentTick, true);
					}
				}
			}
			if (this.renderer != null) {
				gl.applyCamera(camera);
				if (fullBrightness) {
					this.renderer.update(device, client.currentTick, affectors, directions, false);
				} else {
					this.renderer.tick(client.currentTick);
				}
				this.renderer.render(this.level, x, y, z, tileHeight);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "pu.a(" + ')');
		}
	}

	/**
	 * getCurrentHeight, getStoredHeight, getBaseHeight, getLastHeight and getHeight all return the
	 * height of the last model built, 0 after a failed build.
	 */
	int getCurrentHeight() {
		return -1702051351 * this.height;
	}

	boolean isReady(short x) {
		try {
			return this.ready;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "pu.i(" + ')');
		}
	}

	int getStoredHeight() {
		return -1702051351 * this.height;
	}

	/**
	 * Like startRouteQueued with x as the animation and y as its speed, but it also resets the
	 * tick baseline; z is not read.
	 */
	public void startRouteTimed(int x, int y, int z) {
		try {
			this.pendingRoute = null;
			if (y > 0) {
				this.pendingRoute = new ModeHandler(this.world, false);
				this.pendingRoute.play(x, y, 1, false, (short) 17189);
				// The delay counts from now, as a start with no delay does (applyMove resets the
				// baseline when it plays).
				this.lastTick = client.currentTick * -826976805;
			} else {
				this.hasTarget = true;
				this.applyMove(false, x, 1, 0, -188420204);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "pu.t(" + ')');
		}
	}

	/**
	 * startRouteTimed under the name that the location-animation op (ScriptOps9.placeLocation)
	 * calls on a loc's holder: the animation id, then its speed.
	 */
	public void setOffset(int animationId, int speed, int dummy) {
		// The third argument is passed on, but startRouteTimed does not read it.
		this.startRouteTimed(animationId, speed, dummy);
	}

	int getHeight(int x) {
		try {
			return this.height * -1702051351;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "pu.b(" + ')');
		}
	}

	/**
	 * prepareModel, prepareModelAlt and refreshModel ask resolveModel only for caching. With
	 * requireModel and cached set, it builds and registers an entry when caching applies and
	 * returns null otherwise; the result is discarded.
	 */
	void prepareModel(RenderDevice device) {
		this.resolveModel(device, 262144, true, true, (byte) 107);
	}

	void prepareModelAlt(RenderDevice device) {
		this.resolveModel(device, 262144, true, true, (byte) 73);
	}

	void refreshModel(RenderDevice device, byte x) {
		try {
			this.resolveModel(device, 262144, true, true, (byte) 123);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "pu.l(" + ')');
		}
	}

	/**
	 * New scene data changes built models, so currentModel is dropped to force a rebuild; animated
	 * models are rebuilt on every call anyway.
	 */
	void setScene(SpriteData scene, int x) {
		try {
			this.scene = scene;
			this.currentModel = null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "pu.g(" + ')');
		}
	}

	int getBaseHeight() {
		return -1702051351 * this.height;
	}

	int getLastHeight() {
		return -1702051351 * this.height;
	}

	/**
	 * Same selection and start as applyMove without exception wrapping; only the tag passed to
	 * play differs.
	 */
	void stepRoute(boolean force, int tile, int mode, int speed) {
		int nextTile = tile;
		boolean skip = false;
		if (-1 == nextTile) {
			TileLocation sequence = this.loader.getLocation(this.index * 1375649635, 1671692705);
			TileLocation alt = sequence;
			if (null != sequence.variantIds) {
				sequence = sequence.resolveVariant(ResourceDownloader.defaultLoader, 1 == client.clientMode * -1713149021 ? ArchiveLoader.emptyStub : ResourceDownloader.defaultLoader, -1217584728);
			}
			if (sequence == null) {
				return;
			}
			if (sequence == alt) {
				alt = null;
			}
			if (sequence.hasAnimation(-474759584)) {
				if (!sequence.animationRestricted || 1 == InterfaceHandler.sessionState.soundSettings.getState(105386989)) {
					if (force && this.route.isActive(-1198852497) && sequence.matchesAnimation(this.route.getAnimationId(2025319803), 15097425)) {
						return;
					}
					if (908757633 * this.lastIndex != 206089501 * sequence.id) {
						skip = sequence.randomStartFrame;
					}
					nextTile = sequence.getAnimationId((byte) 60);
					if (sequence.isLooping(433378439)) {
						mode = 0;
					} else {
						mode = 1;
					}
				}
			} else if (null != alt && alt.hasAnimation(-352827972) && (!alt.animationRestricted || 1 == InterfaceHandler.sessionState.soundSettings.getState(105386989))) {
				if (force && this.route.isActive(-1672716062) && alt.matchesAnimation(this.route.getAnimationId(1998266353), 1706212110)) {
					return;
				}
				if (908757633 * this.lastIndex != sequence.id * 206089501) {
					skip = alt.randomStartFrame;
				}
				nextTile = alt.getAnimationId((byte) 78);
				if (alt.isLooping(433378439)) {
					mode = 0;
				} else {
					mode = 1;
				}
			}
		}
		if (nextTile == -1) {
			this.route.setAnimation(-1, false, -350654328);
		} else {
			this.route.play(nextTile, speed, mode, skip, (short) 1658);
			this.lastTick = client.currentTick * -826976805;
			this.dirty = false;
			this.currentModel = null;
		}
	}

	/**
	 * Same as releaseCache.
	 */
	void releaseCacheAlt(RenderDevice device) {
		if (this.cacheEntry != null) {
			Geometry space = this.world.getTransform().position;
			client.sceneManager.getTileGrid(1481720003).removeCached(this.cacheEntry, this.level, (int) space.x, (int) space.z, this.dirtyFlags, 1910295508);
			this.dirtyFlags = null;
			this.cacheEntry = null;
		}
	}

	/**
	 * Same as releaseCache.
	 */
	void releaseCacheLate(RenderDevice device) {
		if (this.cacheEntry != null) {
			Geometry space = this.world.getTransform().position;
			client.sceneManager.getTileGrid(656686681).removeCached(this.cacheEntry, this.level, (int) space.x, (int) space.z, this.dirtyFlags, 2086636677);
			this.dirtyFlags = null;
			this.cacheEntry = null;
		}
	}

	/**
	 * Same as releaseCache with exception wrapping; the resolve methods call it when the
	 * definition resolves to null.
	 */
	void releaseModel(RenderDevice device, int x) {
		try {
			if (this.cacheEntry != null) {
				Geometry space = this.world.getTransform().position;
				client.sceneManager.getTileGrid(1665513817).removeCached(this.cacheEntry, this.level, (int) space.x, (int) space.z, this.dirtyFlags, 1811439435);
				this.dirtyFlags = null;
				this.cacheEntry = null;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "pu.x(" + ')');
		}
	}

	void updateRoute(TileGridBase world, int x) {
		try {
			if (this.pendingRoute != null && this.pendingRoute.isActive(-614024281)) {
				// Advances by the ticks since the last step: with the last step at tick 100 and
				// the clock at 103, it advances 3.
				this.pendingRoute.advance(client.currentTick - -769089965 * this.lastTick, 1029942152);
				if (!this.pendingRoute.isDelayed(1004648448)) {
					this.route = this.pendingRoute;
					this.pendingRoute = null;
					this.hasTarget = true;
					// A pending route that ran to its end within this step falls back to the
					// definition's default at once, as a finished route does below.
					if (this.route.isDone(753919993)) {
						// A pending animation that already finished falls straight back to the
						// default.
						this.route.setQueued(-1, 781356391);
						this.hasTarget = false;
						this.applyMove(false, -1, 0, 0, -188420204);
					}
					// The main route is not advanced in the step that promotes the pending one.
					this.lastTick = -826976805 * client.currentTick;
					return;
				}
			}
			if (this.route.isActive(-1441392297)) {
				if (this.route.advance(client.currentTick - -769089965 * this.lastTick, 2032789410)) {
					// With the setting at 2, every step that advance reports as true clears dirty,
					// so the next resolve rebuilds the cache entry.
					if (2 == InterfaceHandler.sessionState.scrollSettings.getState(1487830832)) {
						this.dirty = false;
					}
					// A finished animation returns to the definition's default and clears
					// hasTarget, so definition changes again restart the default.
					if (this.route.isDone(753919993)) {
						this.route.setQueued(-1, 781356391);
						this.hasTarget = false;
						this.applyMove(false, -1, 0, 0, -188420204);
					}
				}
			} else {
				// With nothing playing, the default is applied again on each step.
				this.applyMove(false, -1, 0, 0, -188420204);
			}
			this.lastTick = -826976805 * client.currentTick;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "pu.j(" + ')');
		}
	}

	int getNegHeight() {
		return -this.getHeight(-831991182);
	}

	public static GameSettings sharedSettings;

	/**
	 * Fills StringNode.scratch with a generated texture; it is called for that side effect.
	 */
	static void initSharedCache(int x) {
		try {
			StringNode.scratch = EffectOp.generateTexture(2048, 35, 8, 8, 4, 0.4F, true, 475548187);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "pu.v(" + ')');
		}
	}

	// Malformed, overlong and four-byte sequences decode to U+FFFD.
	public static String decodeUtf8(byte[] buffer, int offset, int length, int unused) {
		try {
			// Each input byte yields at most one char, so length chars suffice; the String keeps
			// only the count written.
			char[] output = new char[length];
			int count = 0;
			int pos = offset;
			int end = offset + length;
			while (pos < end) {
				// The range of the lead byte decides how many continuation bytes are expected.
				int b1 = buffer[pos++] & 255;
				int codePoint;
				if (b1 < 128) {
					// A zero byte becomes U+FFFD rather than a NUL char.
					if (0 == b1) {
						codePoint = 65533;
					} else {
						codePoint = b1;
					}
				} else if (b1 < 192) {
					// A stray continuation byte (0x80 to 0xBF) becomes U+FFFD and is consumed
					// alone.
					codePoint = 65533;
				} else if (b1 < 224) {
					// Continuation bytes are recognised by top bits 10; 0xC3 0xA9 gives (3 << 6) |
					// 0x29 = 0xE9.
					if (pos < end && 128 == (buffer[pos] & 192)) {
						codePoint = (b1 & 31) << 6 | buffer[pos++] & 63;
						// Overlong forms such as 0xC0 0x80, which decodes to 0, are rejected.
						if (codePoint < 128) {
							codePoint = 65533;
						}
					} else {
						// A missing or bad continuation consumes only the lead byte; the next byte
						// is decoded on its own.
						codePoint = 65533;
					}
				} else if (b1 < 240) {
					if (pos + 1 < end && (buffer[pos] & 192) == 128 && (buffer[pos + 1] & 192) == 128) {
						// 0xE2 0x82 0xAC gives (2 << 12) | (2 << 6) | 0x2C = 0x20AC.
						codePoint = (b1 & 15) << 12 | (buffer[pos++] & 63) << 6 | buffer[pos++] & 63;
						// Values below 0x800 fit in two bytes, so three-byte forms of them are
						// rejected.
						if (codePoint < 2048) {
							codePoint = 65533;
						}
					} else {
						codePoint = 65533;
					}
				} else if (b1 < 248) {
					// A complete four-byte sequence consumes all four bytes, keeping the
					// characters after it aligned.
					if (2 + pos < end && (buffer[pos] & 192) == 128 && (buffer[pos + 1] & 192) == 128 && (buffer[pos + 2] & 192) == 128) {
						codePoint = (b1 & 7) << 18 | (buffer[pos++] & 63) << 12 | (buffer[pos++] & 63) << 6 | buffer[pos++] & 63;
						if (codePoint >= 65536 && codePoint <= 1114111) {
							codePoint = 65533;
						} else {
							codePoint = 65533;
						}
					} else {
						codePoint = 65533;
					}
				} else {
					// Lead bytes 0xF8 and above start no valid sequence.
					codePoint = 65533;
				}
				output[count++] = (char) codePoint;
			}
			return new String(output, 0, count);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "pu.g(" + ')');
		}
	}

	public static VariantType[] getDefaultVariants(int x) {
		try {
			// A new five-element array is built on each call, so callers may change it.
			return new VariantType[] { VariantType.PRIMARY, VariantType.SECONDARY, VariantType.TERTIARY, VariantType.QUATERNARY, VariantType.QUINARY };
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "pu.t(" + ')');
		}
	}

	static final void pushItemWidth(ScriptState3 script, int x) {
		try {
			CacheItem item = CodeEnum.loadConfigEntry((byte) 62);
			// Adjusts the script's int stack pointer and writes the loaded entry's flags value, or
			// 0 when no entry loads, into the slot below it.
			script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = null == item ? 0 : 2106345065 * item.flags;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "pu.aqg(" + ')');
		}
	}

	static String getDisplayName(Actor entity, int idx, byte unused) {
		try {
			// No option when the widget config lacks bit idx and the entity has no op listener.
			if (!client.getWidgetConfig(entity).isBitSetOffset(idx, 299995124) && null == entity.opListener) {
				return null;
			} else if (entity.actions != null && entity.actions.length > idx && null != entity.actions[idx] && entity.actions[idx].trim().length() != 0) {
				return entity.actions[idx];
			} else {
				// A missing or blank label shows as "Hidden-" plus the index when hidden options
				// are on, e.g. "Hidden-2", and is null otherwise.
				return client.showHiddenOptions ? "Hidden-" + idx : null;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "pu.bd(" + ')');
		}
	}
}
