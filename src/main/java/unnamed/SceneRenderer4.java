/*
 * Keeps a grid of per-tile SkinPose settings and, each frame, picks the pose for the local
 * player's tile, or an actor override built on it, then fades currentPose toward that pose over
 * time. The result goes to the RenderDevice as light, fog, colour filter, point parameters and
 * blended textures. Picking and fading go through findTile, startTransition and advanceTransition.
 * The lighting passes and the material passes after them read only currentPose and the override
 * fields. Environments, scene nodes and textures are created on demand and held in three
 * EndIndexHolder caches, which the clear methods always empty together; many methods repeat
 * another's body under a second name.
 */
package unnamed;

public class SceneRenderer4 {

	/**
	 * The override laid on top of the tile pose; while it is non-null every per-frame pass
	 * rebuilds actorPose from it.
	 */
	ActorUpdate actorUpdate;
	/**
	 * Fade length used for plain tile changes, read through the same multiplier at every use and
	 * set once in the static initializer.
	 */
	static int defaultTransitionTime;
	static SceneNode lastSceneNode;
	/**
	 * Scene nodes keyed by the packed long that getSceneNode builds from id and coordinates.
	 */
	final EndIndexHolder sceneNodeCache;
	final RenderDevice renderDevice;
	/**
	 * One pose per cell, indexed [x][y] in units of 8 path steps; a null cell reads as defaultPose
	 * in findTile.
	 */
	final SkinPose[][] tilePoses;
	/**
	 * Clock of the last advance or transition start; it is stored and read through paired
	 * multipliers, so every read and write must use them.
	 */
	long lastUpdateTime;
	/**
	 * Time left in the running fade; the advance methods skip their body while its read value is
	 * below 0.
	 */
	int transitionRemaining;
	/**
	 * Blend textures keyed by sprite id; only sprites of exactly 256 by 16 are ever put here.
	 */
	final EndIndexHolder textureCache;
	/**
	 * One-shot flag that startTransition consumes on its next call, forcing that call's duration
	 * to 0.
	 */
	boolean instantTransition;
	/**
	 * The pose the passes push to the device; it is final, so fades change its contents and never
	 * the reference that getCurrentPose hands out.
	 */
	final SkinPose currentPose;
	/**
	 * Shared by every instance and replaced by each construction that loads an environment for
	 * defaultEnvironmentId.
	 */
	static ClientOps defaultEnvironment;
	/**
	 * Snapshot of currentPose taken when a non-zero fade starts; interpolation runs from here.
	 */
	final SkinPose startPose;
	/**
	 * The pose being faded to; startTransition compares against it to decide whether a new fade is
	 * needed.
	 */
	final SkinPose targetPose;
	/**
	 * Scratch pose built each frame from the tile pose plus actorUpdate; created lazily by the
	 * binders.
	 */
	SkinPose actorPose;
	/**
	 * Total length of the running fade, the divisor of the interpolation fraction.
	 */
	int transitionDuration;
	/**
	 * Sun position in world units before the shift by 2; focusTile and its twins move it to a tile
	 * pose's offset.
	 */
	final Geometry lightPosition;
	/**
	 * Environments keyed by int id, filled by getEnvironment and its twins.
	 */
	final EndIndexHolder environmentCache;
	/**
	 * Single fallback pose shared by every empty or reset cell.
	 */
	final SkinPose defaultPose;
	/**
	 * Texture ids for the three blend slots used while overrideTextures is set; -1 marks an empty
	 * slot.
	 */
	int[] overrideTextureIds;
	final Archive spriteStore;
	/**
	 * When true, drawTextures uses the override ids and weights instead of the pose's.
	 */
	boolean overrideTextures;
	float overrideGain;
	float[] overrideTextureWeights;
	/**
	 * When true, applyColourFilter uses the five override values instead of the pose's.
	 */
	boolean overrideFilter;
	float overrideOpacity;
	float overrideFade;
	/**
	 * Read through its multiplier; a read value of -1 makes the constructor skip loading
	 * defaultEnvironment.
	 */
	public static int defaultEnvironmentId = -2120900483;
	float overrideBias;
	float overrideWeight;
	/** The world-map archive (index 23): its "details" group loads with the libraries; GameLoader opens it. */
	public static Archive sharedArchive;

	static {
		defaultTransitionTime = 1417484264;
	}

	/**
	 * Same steps as bindActorUpdate, without the exception wrapping.
	 */
	public void setActorUpdate(GameContext root, ActorUpdate actorUpdate, int duration) {
		this.actorUpdate = actorUpdate;
		// The tile pose is read first because both branches use it: with an override it is the
		// base that applyUpdate changes, without one it is the fade target itself.
		SkinPose tilePose = this.findTile(root, 617130231);
		if(this.actorUpdate != null) {
			// The binders are where actorPose is created; the per-frame passes use it whenever
			// actorUpdate is non-null and do not check it for null themselves.
			if(this.actorPose == null) {
				this.actorPose = new SkinPose();
			}

			this.actorPose.copyFromFlagged(tilePose, 2084235457);
			this.actorPose.applyUpdate(this, this.actorUpdate, (short)249);
			this.startTransition(this.actorPose, duration, -290924135);
		} else {
			this.startTransition(tilePose, duration, -290924135);
			// Cleared after the fade back to the plain tile pose has started, so the next non-null
			// override starts from a fresh object.
			this.actorPose = null;
		}
	}

	/**
	 * Per-frame lighting pass: choose this frame's pose, advance the fade, then set light and fog
	 * from currentPose. startTransition can be called every frame because it leaves a running fade
	 * alone when the chosen pose already equals targetPose.
	 */
	public void update(GameContext root, int token) {
		try {
			SkinPose tilePose = this.findTile(root, 718738933);
			if(this.actorUpdate != null) {
				this.actorPose.copyFromFlagged(tilePose, 1933694263);
				this.actorPose.applyUpdate(this, this.actorUpdate, (short)249);
				// With an override the fade length is the override's getSequence value; without
				// one it is the static defaultTransitionTime.
				this.startTransition(this.actorPose, this.actorUpdate.getSequence((byte)-65), -290924135);
			} else {
				this.startTransition(tilePose, defaultTransitionTime * -1048534825, -290924135);
			}

			// The advance must come before the two light calls, since drawFocusMarker and
			// drawOverlayA read currentPose and would otherwise apply the previous frame's values.
			this.advanceTransition(813082227);
			this.drawFocusMarker(355182883);
			this.drawOverlayA((short)-9201);
		} catch (RuntimeException ex) {
			// Each wrapped method rethrows any RuntimeException through ErrorWrapper.wrapException
			// with a short tag naming the method, so a failure carries the place it came from.
			throw ErrorWrapper.wrapException(ex, "tq.t(" + ')');
		}
	}

	/**
	 * Points every cell back at the one shared defaultPose instance, so a later change to
	 * defaultPose shows on every reset cell; clearTiles does the same without the wrapping.
	 */
	public void resetTiles(int token) {
		try {
			for(int x = 0; x < this.tilePoses.length; ++x) {
				for(int y = 0; y < this.tilePoses[x].length; ++y) {
					this.tilePoses[x][y] = this.defaultPose;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.f(" + ')');
		}
	}

	/**
	 * bindActorUpdate under the name that the WORLD_STATE packet calls it by: the decoded override
	 * (null when the packet held none) and its blend duration, ActorUpdate.getSequence.
	 */
	public void onUpdate(GameContext root, ActorUpdate actorUpdate, int duration, short token) {
		this.bindActorUpdate(root, actorUpdate, duration, token);
	}

	/**
	 * Binds a new override, or null to drop it, and starts a fade of duration toward the result at
	 * once, instead of waiting for the next frame. With an override, actorPose becomes a copy of
	 * the current tile pose with applyUpdate laid over it. Without one, the fade goes back to the
	 * plain tile pose. setActorUpdate and assignActorUpdate repeat these steps.
	 */
	public void bindActorUpdate(GameContext root, ActorUpdate actorUpdate, int duration, short token) {
		try {
			// Stored before anything else because applyUpdate reads it through this renderer and
			// the per-frame passes branch on it.
			this.actorUpdate = actorUpdate;
			SkinPose tilePose = this.findTile(root, 1081557489);
			if(this.actorUpdate != null) {
				if(this.actorPose == null) {
					this.actorPose = new SkinPose();
				}

				this.actorPose.copyFromFlagged(tilePose, 2058381409);
				this.actorPose.applyUpdate(this, this.actorUpdate, (short)249);
				this.startTransition(this.actorPose, duration, -290924135);
			} else {
				this.startTransition(tilePose, duration, -290924135);
				this.actorPose = null;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.g(" + ')');
		}
	}

	/**
	 * Sets a light chosen by the caller rather than the pose's. Ambient is (0.7 + 0.1 times the
	 * lootSettings state + the lighting manager's boost) times intensity, so a state of 2, a boost
	 * of 0 and an intensity of 1.0 give 0.9. The shifts multiply the sun coordinates by 4, so x =
	 * -50 becomes -200, and the environment is fetched through the cache by id.
	 */
	public void applyLighting(float intensity, float lightScale, float shadowScale, int colour, int x, int y, int z, int environmentId) {
		this.renderDevice.setAmbientIntensity((0.7F + InterfaceHandler.sessionState.lootSettings.getState((short)31813) * 0.1F + client.lightingManager.getBrightnessBoost(-1966307510)) * intensity);
		this.renderDevice.setSunLight(colour, lightScale, shadowScale, x << 2, y << 2, z << 2);
		this.renderDevice.setEnvironment(this.getEnvironment(environmentId, (byte)50));
	}

	/**
	 * Returns the environment for id from environmentCache, or has the device create one and
	 * caches it under id, so each id is created once until the caches are cleared.
	 * loadEnvironment, fetchEnvironment, lookupEnvironment and findEnvironment repeat these steps
	 * without the wrapping.
	 */
	ClientOps getEnvironment(int id, byte token) {
		try {
			ClientOps cached = (ClientOps)this.environmentCache.get(id);
			if(null != cached) {
				return cached;
			}

			ClientOps created = this.renderDevice.createEnvironment(id);
			this.environmentCache.put(created, id);
			return created;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.i(" + ')');
		}
	}

	/** getEnvironment (tq.i) under the name that SkinPose's first-commit lines call it by. */
	ClientOps loadModel(int id, byte token) {
		return this.getEnvironment(id, token);
	}

	/**
	 * Fixed lighting that ignores currentPose: the same ambient formula scaled by 1.1523438, a sun
	 * at (-200, -240, -200), and fog with -1 as its depth argument, which is the value
	 * drawOverlayA passes when its view flag is off. The sun position equals the constructor's
	 * lightPosition of (-50, -60, -50) times 4. resetToDefaultLighting and useDefaultLighting
	 * repeat it.
	 */
	public void applyDefaultLighting() {
		this.renderDevice.setAmbientIntensity((0.7F + InterfaceHandler.sessionState.lootSettings.getState((short)16431) * 0.1F + client.lightingManager.getBrightnessBoost(-1945746714)) * 1.1523438F);
		this.renderDevice.setSunLight(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
		this.renderDevice.setFog(13156520, -1, 0);
		// defaultEnvironment is assigned only by a constructor that found a default id other than
		// -1, so it can still be null here.
		this.renderDevice.setEnvironment(defaultEnvironment);
	}

	/**
	 * Empties all three caches together, so environments, scene nodes and textures are created
	 * again from the current device on next use; defaultEnvironment keeps the object it already
	 * holds. flushCaches, purgeCaches, releaseCaches and emptyCaches do the same.
	 */
	public void clearCaches(byte token) {
		try {
			this.environmentCache.clear(126250349);
			this.sceneNodeCache.clear(126250349);
			this.textureCache.clear(126250349);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.a(" + ')');
		}
	}

	/**
	 * clearCaches under the name that the settings presets call after the render flags change, so
	 * environments and textures are rebuilt for the new settings.
	 */
	public void refresh(byte token) {
		clearCaches(token);
	}

	/** clearCaches under the name that the cache reset (Cache.resetClientState) calls before the device is replaced. */
	public void clearStore(byte token) {
		clearCaches(token);
	}

	/** refresh under the name that the reset-command op calls after the render flags (its twins in ClientStateHelper and ModeTask call refresh at that step). */
	public void reload(byte token) {
		refresh(token);
	}

	/** clearCaches under the name that the game-state resets call (their twin in LongValue calls refresh). */
	public void clear(byte token) {
		clearCaches(token);
	}

	/** setCustomLighting under the name that the widget model view sets a component's own light by. */
	public void setCustom(float intensity, float lightScale, float shadowScale, int colour, int x, int y, int z, int environmentId, byte token) {
		this.setCustomLighting(intensity, lightScale, shadowScale, colour, x, y, z, environmentId, token);
	}

	/** resetToDefaultLighting under the name that the widget model view restores the light by after a custom one. */
	public void reset(byte token) {
		this.resetToDefaultLighting(token);
	}

	/** refresh under the name that a graphics preset (ChatHistory) calls after the render flags. */
	public void apply(byte token) {
		this.refresh(token);
	}

	/**
	 * The per-frame material pass (draw) under the name that the widget renderer applies before it
	 * clears the canvas for a scene container: point parameters, colour filter and textures from the
	 * advanced currentPose. The world's light and fog follow in the world frame (flush), after the sky.
	 */
	public void apply(GameContext root, int token) {
		this.draw(root, token);
	}

	/**
	 * Moves the light to the offset in the cell's pose and re-applies the pose lighting at once;
	 * an empty cell leaves lightPosition where it was. x and y index tilePoses directly, so they
	 * must lie below the width and height given to the constructor. moveLightToTile and
	 * placeLightAtTile repeat it.
	 */
	public void focusTile(int x, int y, short token) {
		try {
			SkinPose pose = this.tilePoses[x][y];
			if(pose != null) {
				this.lightPosition.set(pose.offset);
			}

			this.drawFocusMarker(1853595945);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.w(" + ')');
		}
	}

	public void moveLightToTile(int x, int y) {
		SkinPose pose = this.tilePoses[x][y];
		if(pose != null) {
			this.lightPosition.set(pose.offset);
		}

		this.drawFocusMarker(1504742852);
	}

	/**
	 * Gives the blend texture for a sprite id. A cache hit is returned directly; otherwise the
	 * sprite is loaded, and only an image exactly 256 wide and 16 high becomes a device texture. A
	 * missing sprite, any other size or a null texture returns null and caches nothing, so the
	 * next call for that id goes through the loader again. loadSprite, fetchSprite and
	 * lookupSprite repeat it.
	 */
	DefinitionUtils getSprite(int id, int token) {
		try {
			DefinitionUtils texture = (DefinitionUtils)this.textureCache.get(id);
			if(null != texture) {
				return texture;
			}

			ArchiveEntry sprite = SpriteDecoder2.loadSpriteCached(this.spriteStore, id);
			if(null != sprite && sprite.getWidth() == 256 && sprite.getHeight() == 16) {
				int[] pixels = sprite.getPixels(false);
				texture = this.renderDevice.createTexture(pixels);
				if(texture != null) {
					this.textureCache.put(texture, id);
				}
			}

			return texture;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.x(" + ')');
		}
	}

	/**
	 * Stores the pose for one cell; null is accepted, and findTile then falls back to defaultPose
	 * for that cell. store forwards here, and putTile and storeTile repeat it.
	 */
	public void setTile(int x, int y, SkinPose pose, int token) {
		try {
			this.tilePoses[x][y] = pose;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.j(" + ')');
		}
	}

	/** setTile (tq.j) under the name that SceneLoader's first-commit lines call it by. */
	public void store(int x, int y, SkinPose pose, int token) {
		this.setTile(x, y, pose, token);
	}

	/**
	 * Turns the texture override off and empties its three slots: ids of -1, which drawTextures
	 * skips, and weights of 0.
	 */
	void resetTextureOverride(int token) {
		try {
			this.overrideTextures = false;
			this.overrideTextureIds[0] = this.overrideTextureIds[1] = this.overrideTextureIds[2] = -1;
			this.overrideTextureWeights[0] = this.overrideTextureWeights[1] = this.overrideTextureWeights[2] = 0.0F;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.p(" + ')');
		}
	}

	/**
	 * Begins a fade from the current look to pose, lasting duration. If instantTransition is set,
	 * the flag is consumed and the duration forced to 0; this happens before the sameness test, so
	 * even a call that changes nothing uses up the flag. If targetPose already matches pose,
	 * nothing else happens and a running fade keeps its clock. beginTransition repeats it.
	 */
	void startTransition(SkinPose pose, int duration, int token) {
		try {
			if(this.instantTransition) {
				this.instantTransition = false;
				duration = 0;
			}

			if(!this.targetPose.isSameAs(pose, 161738418)) {
				this.targetPose.copyFromFlagged(pose, 2059576874);
				// Stamping the clock here makes the first advance measure elapsed time from the
				// start of this fade.
				this.lastUpdateTime = TimeUtil.nowAdjustedChecked(-896876234) * -1180499621221364533L;
				// Remaining and total start equal, so the first fraction computed by the advance
				// is near 0.
				this.transitionDuration = (this.transitionRemaining = 396026783 * duration) * -233915083;
				// With a zero duration, startPose is not refreshed and no pattern is blended; the
				// next advance finds no time left and copies targetPose straight into currentPose.
				if(-283765309 * this.transitionDuration != 0) {
					// The snapshot is taken from currentPose as it stands, even mid-fade, so a new
					// target fades on from what is on screen instead of jumping back to the old
					// start.
					this.startPose.copyFromFlagged(this.currentPose, 1808125918);
					if(this.currentPose.pattern != null) {
						// A pattern still fading against its parent is replaced by that parent,
						// held by both currentPose and startPose, before it fades to the target.
						if(this.currentPose.pattern.isShared(1733938187)) {
							this.currentPose.pattern = this.startPose.pattern = this.currentPose.pattern.copy(-1337804151);
						}

						// Checked again because the parent may be null. A pattern that is
						// already the target's is not blended onto itself.
						if(this.currentPose.pattern != null && this.currentPose.pattern != this.targetPose.pattern) {
							this.currentPose.pattern.blendTo(this.targetPose.pattern, 2113049922);
						}
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.r(" + ')');
		}
	}

	/**
	 * Chooses the cell whose pose the scene should use now. In normal game states the cell is the
	 * local player's first path step divided by 8, so a path x of 600 gives column 75. Anything
	 * outside the map's size in the same units falls back to the centre cell: a map 1024 wide
	 * gives 128 columns and a centre of 1024 >> 4 = 64. An empty cell yields defaultPose;
	 * locateTile and resolveTile repeat this.
	 */
	SkinPose findTile(GameContext root, int token) {
		try {
			Object placeholder = null;
			int tileX = -1;
			int tileY = -1;
			// In game states that either check accepts, the indices come instead from the two
			// static counters shifted right by 12, and they skip the bounds test below.
			if(!ErrorWrapper.isSpecialType(client.gameState * 999126357, 984285256) && !ParticleType.isSpecialKind(999126357 * client.gameState, 1455217163)) {
				// With no local player the indices stay -1, fail the bounds test and so land on
				// the centre cell.
				if(ClientState.localPlayer != null) {
					tileX = ClientState.localPlayer.pathX[0] >> 3;
					tileY = ClientState.localPlayer.pathY[0] >> 3;
				}

				// Outside the map bounds: fall back to the map's centre tile
				if(tileX < 0 || tileX >= root.getSizeX(-397667889) >> 3 || tileY < 0 || tileY >= root.getSizeY(-664146868) >> 3) {
					tileX = root.getSizeX(-545053985) >> 4;
					tileY = root.getSizeY(-664146868) >> 4;
				}
			} else {
				tileX = -1212265291 * ReconnectTask.pendingCount >> 12;
				tileY = ResourceCache4.frameCounter * -192478175 >> 12;
			}

			SkinPose pose = this.tilePoses[tileX][tileY];
			if(null == pose) {
				pose = this.defaultPose;
			}

			return pose;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.c(" + ')');
		}
	}

	/**
	 * Same advance as advanceTransition, without the exception wrapping.
	 */
	void stepTransition() {
		if(this.transitionRemaining * 1414363231 >= 0) {
			long now = TimeUtil.nowAdjustedChecked(-356007282);
			this.transitionRemaining = (int)(this.transitionRemaining - (now - 3112010191380609251L * this.lastUpdateTime) * 396026783L);
			if(this.transitionRemaining * 1414363231 > 0) {
				this.currentPose.interpolate(this.renderDevice, this.startPose, this.targetPose, (float)(-283765309 * this.transitionDuration - 1414363231 * this.transitionRemaining) / (this.transitionDuration * -283765309), -2011999225);
			} else {
				this.currentPose.copyFromFlagged(this.targetPose, 2142401283);
				if(null != this.currentPose.pattern) {
					this.currentPose.pattern.finish((byte)24);
				}

				this.transitionRemaining = -396026783;
			}

			this.lastUpdateTime = now * -1180499621221364533L;
		}
	}

	/**
	 * Moves a running fade on by the time since the last call. While time is left, currentPose is
	 * interpolated between startPose and targetPose by (total - remaining) / total, with both
	 * values read through their multipliers; a total of 1000 with 250 left gives 0.75. Once none
	 * is left, currentPose takes targetPose exactly, its pattern is finished, and remaining gets
	 * the constructor's idle value so later calls skip the body.
	 */
	void advanceTransition(int token) {
		try {
			if(this.transitionRemaining * 1414363231 >= 0) {
				long now = TimeUtil.nowAdjustedChecked(-420062238);
				// Elapsed time is measured from lastUpdateTime, which is restamped at the end of
				// every run, so each call subtracts only the time since the previous one and a
				// long gap between frames shortens the fade by the whole gap.
				this.transitionRemaining = (int)(this.transitionRemaining - (now - 3112010191380609251L * this.lastUpdateTime) * 396026783L);
				if(this.transitionRemaining * 1414363231 > 0) {
					this.currentPose.interpolate(this.renderDevice, this.startPose, this.targetPose, (float)(-283765309 * this.transitionDuration - 1414363231 * this.transitionRemaining) / (this.transitionDuration * -283765309), -2143175618);
				} else {
					// Copying the target, rather than interpolating at a fraction of 1, makes the
					// final frame land exactly on the target values.
					this.currentPose.copyFromFlagged(this.targetPose, 1822076770);
					if(null != this.currentPose.pattern) {
						this.currentPose.pattern.finish((byte)5);
					}

					this.transitionRemaining = -396026783;
				}

				this.lastUpdateTime = now * -1180499621221364533L;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.q(" + ')');
		}
	}

	/**
	 * Asks for the next fade to complete at once. Because startTransition consumes the flag on its
	 * very next call, the per-frame passes use it up on the following frame whether or not the
	 * target changes; requestInstantTransition does the same without the wrapping.
	 */
	public void skipNextTransition(byte token) {
		try {
			this.instantTransition = true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.e(" + ')');
		}
	}

	/**
	 * Pushes the pose's lighting: ambient by the shared formula scaled by currentPose.springK, the
	 * pose's sun colour and its two light scales, and the pose's environment. The lightPosition
	 * coordinates are each cast to int before being multiplied by 4, so -50.7 becomes -50 and then
	 * -200. applyPoseLighting repeats it.
	 */
	void drawFocusMarker(int token) {
		try {
			this.renderDevice.setAmbientIntensity((0.7F + InterfaceHandler.sessionState.lootSettings.getState((short)2267) * 0.1F + client.lightingManager.getBrightnessBoost(-1437771476)) * this.currentPose.springK);
			this.renderDevice.setSunLight(87519 * this.currentPose.tint, this.currentPose.damping, this.currentPose.mass, (int)this.lightPosition.x << 2, (int)this.lightPosition.y << 2, (int)this.lightPosition.z << 2);
			this.renderDevice.setEnvironment(this.currentPose.model);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.d(" + ')');
		}
	}

	/**
	 * Wrapped form of applyLighting, which setCustom forwards to; resetToDefaultLighting puts the
	 * fixed light back afterwards. setLighting, configureLighting and applyCustomLighting repeat
	 * the same three device calls.
	 */
	public void setCustomLighting(float intensity, float lightScale, float shadowScale, int colour, int x, int y, int z, int environmentId, byte token) {
		try {
			this.renderDevice.setAmbientIntensity((0.7F + InterfaceHandler.sessionState.lootSettings.getState((short)9843) * 0.1F + client.lightingManager.getBrightnessBoost(-839373378)) * intensity);
			this.renderDevice.setSunLight(colour, lightScale, shadowScale, x << 2, y << 2, z << 2);
			this.renderDevice.setEnvironment(this.getEnvironment(environmentId, (byte)45));
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.s(" + ')');
		}
	}

	/**
	 * Sets fog from currentPose. When the view settings flag equals 1, the depth is (256 + the
	 * pose's index) shifted left by 2; + binds tighter than <<, so an index of 64 gives 320 << 2 =
	 * 1280. Otherwise the depth argument is -1. applyFog, updateFog and refreshFog repeat it.
	 */
	public void drawOverlayA(short token) {
		try {
			int fogDepth = 0 + (256 + -1598709859 * this.currentPose.index << 2);
			this.renderDevice.setFog(this.currentPose.colour * 613167443, InterfaceHandler.sessionState.viewSettings.getFlag(1748742388) == 1?fogDepth:-1, 0);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.m(" + ')');
		}
	}

	/**
	 * Returns the live pose object, so callers that change it alter what the next pass pushes to
	 * the device; getActivePose and getPose return the same object.
	 */
	public SkinPose getCurrentPose() {
		return this.currentPose;
	}

	/**
	 * Does nothing on a device without a colour filter. Otherwise the five override values are
	 * used while overrideFilter is set, and the pose's five values the rest of the time; the two
	 * sets are never mixed. renderModel, updateColourFilter and refreshColourFilter repeat it.
	 */
	void applyColourFilter(int token) {
		try {
			if(!this.renderDevice.hasColourFilter()) {
				return;
			}

			if(this.overrideFilter) {
				this.renderDevice.setColourFilter(this.overrideOpacity, this.overrideFade, this.overrideGain, this.overrideBias, this.overrideWeight);
			} else {
				this.renderDevice.setColourFilter(this.currentPose.opacity, this.currentPose.fade, this.currentPose.gain, this.currentPose.bias, this.currentPose.weight);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.n(" + ')');
		}
	}

	/**
	 * Switches the filter override off and restores its starting values: opacity, gain and weight
	 * of 1, fade and bias of 0. clearColourFilter and resetColourFilter repeat it.
	 */
	void resetTransform(byte token) {
		try {
			this.overrideFilter = false;
			this.overrideOpacity = 1.0F;
			this.overrideFade = 0.0F;
			this.overrideGain = 1.0F;
			this.overrideBias = 0.0F;
			this.overrideWeight = 1.0F;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.k(" + ')');
		}
	}

	/**
	 * Sets up to three blended textures when the device supports blending, taken from either the
	 * override slots or the pose's indices and weights. A slot whose id is below 0, or whose
	 * sprite is not 256 by 16, is passed as null, while its weight is still passed as given.
	 * applyTextures, updateTextures, refreshTextures and bindTextures repeat it.
	 */
	void drawTextures(byte token) {
		try {
			if(!this.renderDevice.hasTextureBlending()) {
				return;
			}

			DefinitionUtils first = null;
			DefinitionUtils second = null;
			DefinitionUtils third = null;
			if(this.overrideTextures) {
				if(this.overrideTextureIds[0] > -1) {
					first = this.getSprite(this.overrideTextureIds[0], 1759069509);
				}

				if(this.overrideTextureIds[1] > -1) {
					second = this.getSprite(this.overrideTextureIds[1], 219921619);
				}

				if(this.overrideTextureIds[2] > -1) {
					third = this.getSprite(this.overrideTextureIds[2], 330574103);
				}

				this.renderDevice.setBlendTextures(first, this.overrideTextureWeights[0], second, this.overrideTextureWeights[1], third, this.overrideTextureWeights[2]);
			} else {
				if(this.currentPose.indices[0] > -1) {
					first = this.getSprite(this.currentPose.indices[0], 1560935069);
				}

				if(this.currentPose.indices[1] > -1) {
					second = this.getSprite(this.currentPose.indices[1], 1530724466);
				}

				if(this.currentPose.indices[2] > -1) {
					third = this.getSprite(this.currentPose.indices[2], 377422831);
				}

				this.renderDevice.setBlendTextures(first, this.currentPose.weights[0], second, this.currentPose.weights[1], third, this.currentPose.weights[2]);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.z(" + ')');
		}
	}

	/**
	 * Builds an idle renderer for a grid of width by height cells, all null until set, so findTile
	 * returns defaultPose for every cell at first. renderDevice and environmentCache are set
	 * before getEnvironment is used to load the static default environment.
	 */
	public SceneRenderer4(RenderDevice renderDevice, Archive spriteStore, int width, int height) {
		try {
			this.transitionDuration = 0;
			// Remaining starts at the same value the advance writes when a fade ends, so no fade
			// is running at first.
			this.transitionRemaining = -396026783;
			this.lastUpdateTime = 0L;
			this.instantTransition = false;
			// (-50, -60, -50) times 4 equals the fixed sun position used by the default lighting.
			this.lightPosition = new Geometry(-50.0F, -60.0F, -50.0F);
			this.environmentCache = new EndIndexHolder(8);
			this.sceneNodeCache = new EndIndexHolder(9);
			this.textureCache = new EndIndexHolder(9);
			this.overrideTextures = false;
			this.overrideTextureIds = new int[]{-1, -1, -1};
			this.overrideTextureWeights = new float[]{0.0F, 0.0F, 0.0F};
			this.overrideFilter = false;
			this.renderDevice = renderDevice;
			this.spriteStore = spriteStore;
			this.tilePoses = new SkinPose[width][height];
			// Each construction that gets here replaces the static defaultEnvironment for every
			// instance.
			if(-788060373 * defaultEnvironmentId != -1) {
				defaultEnvironment = this.getEnvironment(defaultEnvironmentId * -788060373, (byte)73);
			}

			lastSceneNode = null;
			// The poses are created after the caches and before the resets below; the last three
			// are final and later only have values copied or interpolated into them.
			this.defaultPose = new SkinPose();
			this.currentPose = new SkinPose();
			this.startPose = new SkinPose();
			this.targetPose = new SkinPose();
			// The first transition then snaps to the first pose chosen, instead of fading from a
			// blank pose.
			this.skipNextTransition((byte)41);
			this.resetTextureOverride(1678640559);
			this.resetTransform((byte)-55);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.<init>(" + ')');
		}
	}

	/**
	 * Returns the scene node for id at x, y, z, creating it through the shared node factory and
	 * caching it on a miss. loadPattern forwards here, and loadSceneNode and fetchSceneNode repeat
	 * it.
	 */
	SceneNode getSceneNode(int id, int x, int y, int z, int token) {
		try {
			// Each of x, y, z and id keeps only its low 16 bits, in its own quarter of the key, so
			// x=1, y=2, z=3, id=4 gives 0x0001000200030004. Values that differ only above bit 15,
			// such as 1 and 65537, share one entry, and -1 packs as 0xffff.
			long key = (x & 0xffffL) << 48 | (y & 0xffffL) << 32 | (z & 0xffffL) << 16 | id & 0xffffL;
			SceneNode node = (SceneNode)this.sceneNodeCache.get(key);
			if(node == null) {
				node = ClientConfig3.nodeFactory.create(id, x, y, z, PooledLoader.sharedCache, -95639008);
				this.sceneNodeCache.put(node, key);
			}

			return node;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.l(" + ')');
		}
	}

	/** getSceneNode (tq.l) under the name that SkinPose's first-commit lines call it by. */
	SceneNode loadPattern(int id, int x, int y, int z, int token) {
		return this.getSceneNode(id, x, y, z, token);
	}

	public SkinPose getActivePose() {
		return this.currentPose;
	}

	/**
	 * Same steps as update, without the exception wrapping; refreshLighting repeats them too.
	 */
	public void refresh(GameContext root) {
		SkinPose tilePose = this.findTile(root, -758073078);
		if(this.actorUpdate != null) {
			this.actorPose.copyFromFlagged(tilePose, 2052514643);
			this.actorPose.applyUpdate(this, this.actorUpdate, (short)249);
			this.startTransition(this.actorPose, this.actorUpdate.getSequence((byte)-91), -290924135);
		} else {
			this.startTransition(tilePose, defaultTransitionTime * -1048534825, -290924135);
		}

		this.advanceTransition(660384883);
		this.drawFocusMarker(2067248609);
		this.drawOverlayA((short)-11989);
	}

	public void clearTiles() {
		for(int x = 0; x < this.tilePoses.length; ++x) {
			for(int y = 0; y < this.tilePoses[x].length; ++y) {
				this.tilePoses[x][y] = this.defaultPose;
			}
		}
	}

	/**
	 * Per-frame material pass: the same pose choice and advance as update, then point parameters,
	 * colour filter and textures instead of light and fog. The three device calls read
	 * currentPose, so they must stay after the advance. relocate repeats it, and draw is its
	 * wrapped form.
	 */
	public void render(GameContext root) {
		SkinPose tilePose = this.findTile(root, 513992045);
		if(this.actorUpdate != null) {
			this.actorPose.copyFromFlagged(tilePose, 1991448775);
			this.actorPose.applyUpdate(this, this.actorUpdate, (short)249);
			this.startTransition(this.actorPose, this.actorUpdate.getSequence((byte)-118), -290924135);
		} else {
			this.startTransition(tilePose, -1048534825 * defaultTransitionTime, -290924135);
		}

		this.advanceTransition(1351214598);
		this.drawTileBorder((byte)-73);
		this.applyColourFilter(-883389016);
		this.drawTextures((byte)0);
	}

	/**
	 * Same steps as render.
	 */
	public void relocate(GameContext root) {
		SkinPose tilePose = this.findTile(root, -1658405472);
		if(this.actorUpdate != null) {
			this.actorPose.copyFromFlagged(tilePose, 1832452270);
			this.actorPose.applyUpdate(this, this.actorUpdate, (short)249);
			this.startTransition(this.actorPose, this.actorUpdate.getSequence((byte)-97), -290924135);
		} else {
			this.startTransition(tilePose, -1048534825 * defaultTransitionTime, -290924135);
		}

		this.advanceTransition(-660593149);
		this.drawTileBorder((byte)21);
		this.applyColourFilter(-524064786);
		this.drawTextures((byte)0);
	}

	/**
	 * Same steps as getEnvironment, without the wrapping.
	 */
	ClientOps loadEnvironment(int id) {
		ClientOps cached = (ClientOps)this.environmentCache.get(id);
		if(null != cached) {
			return cached;
		}

		ClientOps created = this.renderDevice.createEnvironment(id);
		this.environmentCache.put(created, id);
		return created;
	}

	/**
	 * Same steps as applyColourFilter, without the wrapping.
	 */
	void renderModel() {
		if(!this.renderDevice.hasColourFilter()) {
			return;
		}

		if(this.overrideFilter) {
			this.renderDevice.setColourFilter(this.overrideOpacity, this.overrideFade, this.overrideGain, this.overrideBias, this.overrideWeight);
		} else {
			this.renderDevice.setColourFilter(this.currentPose.opacity, this.currentPose.fade, this.currentPose.gain, this.currentPose.bias, this.currentPose.weight);
		}
	}

	public void requestInstantTransition() {
		this.instantTransition = true;
	}

	public ActorUpdate getActorUpdate() {
		return this.actorUpdate;
	}

	/**
	 * Same as clearCaches, without the wrapping.
	 */
	public void flushCaches() {
		this.environmentCache.clear(126250349);
		this.sceneNodeCache.clear(126250349);
		this.textureCache.clear(126250349);
	}

	public void purgeCaches() {
		this.environmentCache.clear(126250349);
		this.sceneNodeCache.clear(126250349);
		this.textureCache.clear(126250349);
	}

	public SkinPose getPose(byte token) {
		try {
			return this.currentPose;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.v(" + ')');
		}
	}

	/** The live pose, whose colour and sky pattern the frame clears and draws the sky with. */
	public SkinPose getSkin(byte token) {
		return this.getPose(token);
	}

	/**
	 * The per-frame lighting pass (update) that the world frame runs after the sky and before the
	 * scene: the sky is drawn under its own flat light, so the pose's light and fog are set again
	 * for the map, as the widget model view resets the light after a model with its own.
	 */
	public void flush(GameContext root, int token) {
		this.update(root, token);
	}

	public void releaseCaches() {
		this.environmentCache.clear(126250349);
		this.sceneNodeCache.clear(126250349);
		this.textureCache.clear(126250349);
	}

	public void setLighting(float intensity, float lightScale, float shadowScale, int colour, int x, int y, int z, int environmentId) {
		this.renderDevice.setAmbientIntensity((0.7F + InterfaceHandler.sessionState.lootSettings.getState((short)19921) * 0.1F + client.lightingManager.getBrightnessBoost(-1030741311)) * intensity);
		this.renderDevice.setSunLight(colour, lightScale, shadowScale, x << 2, y << 2, z << 2);
		this.renderDevice.setEnvironment(this.getEnvironment(environmentId, (byte)91));
	}

	/**
	 * Wrapped form of render; apply(GameContext, int) forwards here.
	 */
	public void draw(GameContext root, int token) {
		try {
			SkinPose tilePose = this.findTile(root, 67617446);
			if(this.actorUpdate != null) {
				this.actorPose.copyFromFlagged(tilePose, 1779513991);
				this.actorPose.applyUpdate(this, this.actorUpdate, (short)249);
				this.startTransition(this.actorPose, this.actorUpdate.getSequence((byte)-16), -290924135);
			} else {
				this.startTransition(tilePose, -1048534825 * defaultTransitionTime, -290924135);
			}

			this.advanceTransition(319422505);
			this.drawTileBorder((byte)-49);
			this.applyColourFilter(-1103899574);
			this.drawTextures((byte)0);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.b(" + ')');
		}
	}

	ClientOps fetchEnvironment(int id) {
		ClientOps cached = (ClientOps)this.environmentCache.get(id);
		if(null != cached) {
			return cached;
		}

		ClientOps created = this.renderDevice.createEnvironment(id);
		this.environmentCache.put(created, id);
		return created;
	}

	ClientOps lookupEnvironment(int id) {
		ClientOps cached = (ClientOps)this.environmentCache.get(id);
		if(null != cached) {
			return cached;
		}

		ClientOps created = this.renderDevice.createEnvironment(id);
		this.environmentCache.put(created, id);
		return created;
	}

	/**
	 * Same advance as advanceTransition, without the wrapping.
	 */
	void advanceMoveTimer() {
		if(this.transitionRemaining * 1414363231 >= 0) {
			long now = TimeUtil.nowAdjustedChecked(-1937471633);
			this.transitionRemaining = (int)(this.transitionRemaining - (now - 3112010191380609251L * this.lastUpdateTime) * 396026783L);
			if(this.transitionRemaining * 1414363231 > 0) {
				this.currentPose.interpolate(this.renderDevice, this.startPose, this.targetPose, (float)(-283765309 * this.transitionDuration - 1414363231 * this.transitionRemaining) / (this.transitionDuration * -283765309), -1226398428);
			} else {
				this.currentPose.copyFromFlagged(this.targetPose, 1830797167);
				if(null != this.currentPose.pattern) {
					this.currentPose.pattern.finish((byte)-96);
				}

				this.transitionRemaining = -396026783;
			}

			this.lastUpdateTime = now * -1180499621221364533L;
		}
	}

	SceneNode loadSceneNode(int id, int x, int y, int z) {
		long key = (x & 0xffffL) << 48 | (y & 0xffffL) << 32 | (z & 0xffffL) << 16 | id & 0xffffL;
		SceneNode node = (SceneNode)this.sceneNodeCache.get(key);
		if(node == null) {
			node = ClientConfig3.nodeFactory.create(id, x, y, z, PooledLoader.sharedCache, -411197478);
			this.sceneNodeCache.put(node, key);
		}

		return node;
	}

	public void refreshLighting(GameContext root) {
		SkinPose tilePose = this.findTile(root, 1717582960);
		if(this.actorUpdate != null) {
			this.actorPose.copyFromFlagged(tilePose, 1899195806);
			this.actorPose.applyUpdate(this, this.actorUpdate, (short)249);
			this.startTransition(this.actorPose, this.actorUpdate.getSequence((byte)-5), -290924135);
		} else {
			this.startTransition(tilePose, defaultTransitionTime * -1048534825, -290924135);
		}

		this.advanceTransition(1327807297);
		this.drawFocusMarker(634730847);
		this.drawOverlayA((short)26958);
	}

	DefinitionUtils loadSprite(int id) {
		DefinitionUtils texture = (DefinitionUtils)this.textureCache.get(id);
		if(null != texture) {
			return texture;
		}

		ArchiveEntry sprite = SpriteDecoder2.loadSpriteCached(this.spriteStore, id);
		if(null != sprite && sprite.getWidth() == 256 && sprite.getHeight() == 16) {
			int[] pixels = sprite.getPixels(false);
			texture = this.renderDevice.createTexture(pixels);
			if(texture != null) {
				this.textureCache.put(texture, id);
			}
		}

		return texture;
	}

	DefinitionUtils fetchSprite(int id) {
		DefinitionUtils texture = (DefinitionUtils)this.textureCache.get(id);
		if(null != texture) {
			return texture;
		}

		ArchiveEntry sprite = SpriteDecoder2.loadSpriteCached(this.spriteStore, id);
		if(null != sprite && sprite.getWidth() == 256 && sprite.getHeight() == 16) {
			int[] pixels = sprite.getPixels(false);
			texture = this.renderDevice.createTexture(pixels);
			if(texture != null) {
				this.textureCache.put(texture, id);
			}
		}

		return texture;
	}

	DefinitionUtils lookupSprite(int id) {
		DefinitionUtils texture = (DefinitionUtils)this.textureCache.get(id);
		if(null != texture) {
			return texture;
		}

		ArchiveEntry sprite = SpriteDecoder2.loadSpriteCached(this.spriteStore, id);
		if(null != sprite && sprite.getWidth() == 256 && sprite.getHeight() == 16) {
			int[] pixels = sprite.getPixels(false);
			texture = this.renderDevice.createTexture(pixels);
			if(texture != null) {
				this.textureCache.put(texture, id);
			}
		}

		return texture;
	}

	/**
	 * Returns the override bound last, or null when there is none.
	 */
	public ActorUpdate fetchActorUpdate(int token) {
		try {
			return this.actorUpdate;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.o(" + ')');
		}
	}

	public void putTile(int x, int y, SkinPose pose) {
		this.tilePoses[x][y] = pose;
	}

	/**
	 * Passes the pose's depth, radius and height to the device's drawPoint call; it reads only
	 * currentPose.
	 */
	void drawTileBorder(byte token) {
		try {
			this.renderDevice.drawPoint(this.currentPose.depth, this.currentPose.radius, this.currentPose.height, 1820483298);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.u(" + ')');
		}
	}

	/**
	 * Same steps as bindActorUpdate, without the exception wrapping.
	 */
	public void assignActorUpdate(GameContext root, ActorUpdate actorUpdate, int duration) {
		this.actorUpdate = actorUpdate;
		SkinPose tilePose = this.findTile(root, 235248162);
		if(this.actorUpdate != null) {
			if(this.actorPose == null) {
				this.actorPose = new SkinPose();
			}

			this.actorPose.copyFromFlagged(tilePose, 2110717309);
			this.actorPose.applyUpdate(this, this.actorUpdate, (short)249);
			this.startTransition(this.actorPose, duration, -290924135);
		} else {
			this.startTransition(tilePose, duration, -290924135);
			this.actorPose = null;
		}
	}

	public void placeLightAtTile(int x, int y) {
		SkinPose pose = this.tilePoses[x][y];
		if(pose != null) {
			this.lightPosition.set(pose.offset);
		}

		this.drawFocusMarker(1290904136);
	}

	SkinPose locateTile(GameContext root) {
		Object placeholder = null;
		int tileX = -1;
		int tileY = -1;
		if(!ErrorWrapper.isSpecialType(client.gameState * 999126357, 984285256) && !ParticleType.isSpecialKind(999126357 * client.gameState, 319686769)) {
			if(ClientState.localPlayer != null) {
				tileX = ClientState.localPlayer.pathX[0] >> 3;
				tileY = ClientState.localPlayer.pathY[0] >> 3;
			}

			if(tileX < 0 || tileX >= root.getSizeX(-1572547191) >> 3 || tileY < 0 || tileY >= root.getSizeY(-664146868) >> 3) {
				tileX = root.getSizeX(-966715077) >> 4;
				tileY = root.getSizeY(-664146868) >> 4;
			}
		} else {
			tileX = -1212265291 * ReconnectTask.pendingCount >> 12;
			tileY = ResourceCache4.frameCounter * -192478175 >> 12;
		}

		SkinPose pose = this.tilePoses[tileX][tileY];
		if(null == pose) {
			pose = this.defaultPose;
		}

		return pose;
	}

	SkinPose resolveTile(GameContext root) {
		Object placeholder = null;
		int tileX = -1;
		int tileY = -1;
		if(!ErrorWrapper.isSpecialType(client.gameState * 999126357, 984285256) && !ParticleType.isSpecialKind(999126357 * client.gameState, 306775708)) {
			if(ClientState.localPlayer != null) {
				tileX = ClientState.localPlayer.pathX[0] >> 3;
				tileY = ClientState.localPlayer.pathY[0] >> 3;
			}

			if(tileX < 0 || tileX >= root.getSizeX(-885332361) >> 3 || tileY < 0 || tileY >= root.getSizeY(-664146868) >> 3) {
				tileX = root.getSizeX(-2045490011) >> 4;
				tileY = root.getSizeY(-664146868) >> 4;
			}
		} else {
			tileX = -1212265291 * ReconnectTask.pendingCount >> 12;
			tileY = ResourceCache4.frameCounter * -192478175 >> 12;
		}

		SkinPose pose = this.tilePoses[tileX][tileY];
		if(null == pose) {
			pose = this.defaultPose;
		}

		return pose;
	}

	/**
	 * Same steps as startTransition, without the wrapping, including consuming instantTransition
	 * before the sameness test.
	 */
	void beginTransition(SkinPose pose, int duration) {
		if(this.instantTransition) {
			this.instantTransition = false;
			duration = 0;
		}

		if(!this.targetPose.isSameAs(pose, -911273224)) {
			this.targetPose.copyFromFlagged(pose, 2063434271);
			this.lastUpdateTime = TimeUtil.nowAdjustedChecked(-715769439) * -1180499621221364533L;
			this.transitionDuration = (this.transitionRemaining = 396026783 * duration) * -233915083;
			if(-283765309 * this.transitionDuration != 0) {
				this.startPose.copyFromFlagged(this.currentPose, 1924422548);
				if(this.currentPose.pattern != null) {
					if(this.currentPose.pattern.isShared(776773092)) {
						this.currentPose.pattern = this.startPose.pattern = this.currentPose.pattern.copy(-1337804151);
					}

					if(this.currentPose.pattern != null && this.currentPose.pattern != this.targetPose.pattern) {
						this.currentPose.pattern.blendTo(this.targetPose.pattern, 408564782);
					}
				}
			}
		}
	}

	/**
	 * Takes another renderer's fade state: its three poses and its clock, total and remaining
	 * values, so a fade in progress continues from where the other one stood. The tile grid, actor
	 * override, light position and override fields are not copied.
	 */
	public void copyFrom(SceneRenderer4 other, byte token) {
		try {
			this.currentPose.copyFromFlagged(other.currentPose, 2076318927);
			this.startPose.copyFromFlagged(other.startPose, 2118088680);
			this.targetPose.copyFromFlagged(other.targetPose, 1815706673);
			this.lastUpdateTime = 1L * other.lastUpdateTime;
			this.transitionDuration = 1 * other.transitionDuration;
			this.transitionRemaining = other.transitionRemaining * 1;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.h(" + ')');
		}
	}

	public void storeTile(int x, int y, SkinPose pose) {
		this.tilePoses[x][y] = pose;
	}

	void tickTransition() {
		if(this.transitionRemaining * 1414363231 >= 0) {
			long now = TimeUtil.nowAdjustedChecked(-965255579);
			this.transitionRemaining = (int)(this.transitionRemaining - (now - 3112010191380609251L * this.lastUpdateTime) * 396026783L);
			if(this.transitionRemaining * 1414363231 > 0) {
				this.currentPose.interpolate(this.renderDevice, this.startPose, this.targetPose, (float)(-283765309 * this.transitionDuration - 1414363231 * this.transitionRemaining) / (this.transitionDuration * -283765309), -1036876457);
			} else {
				this.currentPose.copyFromFlagged(this.targetPose, 1797796528);
				if(null != this.currentPose.pattern) {
					this.currentPose.pattern.finish((byte)-108);
				}

				this.transitionRemaining = -396026783;
			}

			this.lastUpdateTime = now * -1180499621221364533L;
		}
	}

	void progressTransition() {
		if(this.transitionRemaining * 1414363231 >= 0) {
			long now = TimeUtil.nowAdjustedChecked(-1892403718);
			this.transitionRemaining = (int)(this.transitionRemaining - (now - 3112010191380609251L * this.lastUpdateTime) * 396026783L);
			if(this.transitionRemaining * 1414363231 > 0) {
				this.currentPose.interpolate(this.renderDevice, this.startPose, this.targetPose, (float)(-283765309 * this.transitionDuration - 1414363231 * this.transitionRemaining) / (this.transitionDuration * -283765309), -1644699200);
			} else {
				this.currentPose.copyFromFlagged(this.targetPose, 1975907494);
				if(null != this.currentPose.pattern) {
					this.currentPose.pattern.finish((byte)-2);
				}

				this.transitionRemaining = -396026783;
			}

			this.lastUpdateTime = now * -1180499621221364533L;
		}
	}

	/**
	 * Wrapped form of applyDefaultLighting; reset forwards here.
	 */
	public void resetToDefaultLighting(byte token) {
		try {
			this.renderDevice.setAmbientIntensity((0.7F + InterfaceHandler.sessionState.lootSettings.getState((short)11836) * 0.1F + client.lightingManager.getBrightnessBoost(-2139628560)) * 1.1523438F);
			this.renderDevice.setSunLight(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
			this.renderDevice.setFog(13156520, -1, 0);
			this.renderDevice.setEnvironment(SceneRenderer4.defaultEnvironment);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.y(" + ')');
		}
	}

	/**
	 * Same steps as drawFocusMarker, without the wrapping.
	 */
	void applyPoseLighting() {
		this.renderDevice.setAmbientIntensity((0.7F + InterfaceHandler.sessionState.lootSettings.getState((short)21360) * 0.1F + client.lightingManager.getBrightnessBoost(-1916887508)) * this.currentPose.springK);
		this.renderDevice.setSunLight(87519 * this.currentPose.tint, this.currentPose.damping, this.currentPose.mass, (int)this.lightPosition.x << 2, (int)this.lightPosition.y << 2, (int)this.lightPosition.z << 2);
		this.renderDevice.setEnvironment(this.currentPose.model);
	}

	public void configureLighting(float intensity, float lightScale, float shadowScale, int colour, int x, int y, int z, int environmentId) {
		this.renderDevice.setAmbientIntensity((0.7F + InterfaceHandler.sessionState.lootSettings.getState((short)20442) * 0.1F + client.lightingManager.getBrightnessBoost(-1106246646)) * intensity);
		this.renderDevice.setSunLight(colour, lightScale, shadowScale, x << 2, y << 2, z << 2);
		this.renderDevice.setEnvironment(this.getEnvironment(environmentId, (byte)18));
	}

	SceneNode fetchSceneNode(int id, int x, int y, int z) {
		long key = (x & 0xffffL) << 48 | (y & 0xffffL) << 32 | (z & 0xffffL) << 16 | id & 0xffffL;
		SceneNode node = (SceneNode)this.sceneNodeCache.get(key);
		if(node == null) {
			node = ClientConfig3.nodeFactory.create(id, x, y, z, PooledLoader.sharedCache, -1954230864);
			this.sceneNodeCache.put(node, key);
		}

		return node;
	}

	public void applyCustomLighting(float intensity, float lightScale, float shadowScale, int colour, int x, int y, int z, int environmentId) {
		this.renderDevice.setAmbientIntensity((0.7F + InterfaceHandler.sessionState.lootSettings.getState((short)11379) * 0.1F + client.lightingManager.getBrightnessBoost(-1534573332)) * intensity);
		this.renderDevice.setSunLight(colour, lightScale, shadowScale, x << 2, y << 2, z << 2);
		this.renderDevice.setEnvironment(this.getEnvironment(environmentId, (byte)3));
	}

	public void emptyCaches() {
		this.environmentCache.clear(126250349);
		this.sceneNodeCache.clear(126250349);
		this.textureCache.clear(126250349);
	}

	public void applyFog() {
		int fogDepth = 0 + (256 + -1598709859 * this.currentPose.index << 2);
		this.renderDevice.setFog(this.currentPose.colour * 613167443, InterfaceHandler.sessionState.viewSettings.getFlag(1748742388) == 1?fogDepth:-1, 0);
	}

	public void updateFog() {
		int fogDepth = 0 + (256 + -1598709859 * this.currentPose.index << 2);
		this.renderDevice.setFog(this.currentPose.colour * 613167443, InterfaceHandler.sessionState.viewSettings.getFlag(1748742388) == 1?fogDepth:-1, 0);
	}

	public void refreshFog() {
		int fogDepth = 0 + (256 + -1598709859 * this.currentPose.index << 2);
		this.renderDevice.setFog(this.currentPose.colour * 613167443, InterfaceHandler.sessionState.viewSettings.getFlag(1748742388) == 1?fogDepth:-1, 0);
	}

	public ActorUpdate currentActorUpdate() {
		return this.actorUpdate;
	}

	void updateColourFilter() {
		if(!this.renderDevice.hasColourFilter()) {
			return;
		}

		if(this.overrideFilter) {
			this.renderDevice.setColourFilter(this.overrideOpacity, this.overrideFade, this.overrideGain, this.overrideBias, this.overrideWeight);
		} else {
			this.renderDevice.setColourFilter(this.currentPose.opacity, this.currentPose.fade, this.currentPose.gain, this.currentPose.bias, this.currentPose.weight);
		}
	}

	void refreshColourFilter() {
		if(!this.renderDevice.hasColourFilter()) {
			return;
		}

		if(this.overrideFilter) {
			this.renderDevice.setColourFilter(this.overrideOpacity, this.overrideFade, this.overrideGain, this.overrideBias, this.overrideWeight);
		} else {
			this.renderDevice.setColourFilter(this.currentPose.opacity, this.currentPose.fade, this.currentPose.gain, this.currentPose.bias, this.currentPose.weight);
		}
	}

	/**
	 * Same reset as resetTransform, without the wrapping.
	 */
	void clearColourFilter() {
		this.overrideFilter = false;
		this.overrideOpacity = 1.0F;
		this.overrideFade = 0.0F;
		this.overrideGain = 1.0F;
		this.overrideBias = 0.0F;
		this.overrideWeight = 1.0F;
	}

	void resetColourFilter() {
		this.overrideFilter = false;
		this.overrideOpacity = 1.0F;
		this.overrideFade = 0.0F;
		this.overrideGain = 1.0F;
		this.overrideBias = 0.0F;
		this.overrideWeight = 1.0F;
	}

	void applyTextures() {
		if(!this.renderDevice.hasTextureBlending()) {
			return;
		}

		DefinitionUtils first = null;
		DefinitionUtils second = null;
		DefinitionUtils third = null;
		if(this.overrideTextures) {
			if(this.overrideTextureIds[0] > -1) {
				first = this.getSprite(this.overrideTextureIds[0], 1224825891);
			}

			if(this.overrideTextureIds[1] > -1) {
				second = this.getSprite(this.overrideTextureIds[1], 1110462872);
			}

			if(this.overrideTextureIds[2] > -1) {
				third = this.getSprite(this.overrideTextureIds[2], 1140286098);
			}

			this.renderDevice.setBlendTextures(first, this.overrideTextureWeights[0], second, this.overrideTextureWeights[1], third, this.overrideTextureWeights[2]);
		} else {
			if(this.currentPose.indices[0] > -1) {
				first = this.getSprite(this.currentPose.indices[0], 2084925391);
			}

			if(this.currentPose.indices[1] > -1) {
				second = this.getSprite(this.currentPose.indices[1], 1694626217);
			}

			if(this.currentPose.indices[2] > -1) {
				third = this.getSprite(this.currentPose.indices[2], 446411022);
			}

			this.renderDevice.setBlendTextures(first, this.currentPose.weights[0], second, this.currentPose.weights[1], third, this.currentPose.weights[2]);
		}
	}

	void updateTextures() {
		if(!this.renderDevice.hasTextureBlending()) {
			return;
		}

		DefinitionUtils first = null;
		DefinitionUtils second = null;
		DefinitionUtils third = null;
		if(this.overrideTextures) {
			if(this.overrideTextureIds[0] > -1) {
				first = this.getSprite(this.overrideTextureIds[0], 1978500222);
			}

			if(this.overrideTextureIds[1] > -1) {
				second = this.getSprite(this.overrideTextureIds[1], 2088347858);
			}

			if(this.overrideTextureIds[2] > -1) {
				third = this.getSprite(this.overrideTextureIds[2], 2022962075);
			}

			this.renderDevice.setBlendTextures(first, this.overrideTextureWeights[0], second, this.overrideTextureWeights[1], third, this.overrideTextureWeights[2]);
		} else {
			if(this.currentPose.indices[0] > -1) {
				first = this.getSprite(this.currentPose.indices[0], 773926658);
			}

			if(this.currentPose.indices[1] > -1) {
				second = this.getSprite(this.currentPose.indices[1], 2135794852);
			}

			if(this.currentPose.indices[2] > -1) {
				third = this.getSprite(this.currentPose.indices[2], 1682307107);
			}

			this.renderDevice.setBlendTextures(first, this.currentPose.weights[0], second, this.currentPose.weights[1], third, this.currentPose.weights[2]);
		}
	}

	void refreshTextures() {
		if(!this.renderDevice.hasTextureBlending()) {
			return;
		}

		DefinitionUtils first = null;
		DefinitionUtils second = null;
		DefinitionUtils third = null;
		if(this.overrideTextures) {
			if(this.overrideTextureIds[0] > -1) {
				first = this.getSprite(this.overrideTextureIds[0], 1755848165);
			}

			if(this.overrideTextureIds[1] > -1) {
				second = this.getSprite(this.overrideTextureIds[1], 1185903676);
			}

			if(this.overrideTextureIds[2] > -1) {
				third = this.getSprite(this.overrideTextureIds[2], 2055919031);
			}

			this.renderDevice.setBlendTextures(first, this.overrideTextureWeights[0], second, this.overrideTextureWeights[1], third, this.overrideTextureWeights[2]);
		} else {
			if(this.currentPose.indices[0] > -1) {
				first = this.getSprite(this.currentPose.indices[0], 1028441975);
			}

			if(this.currentPose.indices[1] > -1) {
				second = this.getSprite(this.currentPose.indices[1], 1785209357);
			}

			if(this.currentPose.indices[2] > -1) {
				third = this.getSprite(this.currentPose.indices[2], 879518712);
			}

			this.renderDevice.setBlendTextures(first, this.currentPose.weights[0], second, this.currentPose.weights[1], third, this.currentPose.weights[2]);
		}
	}

	ClientOps findEnvironment(int id) {
		ClientOps cached = (ClientOps)this.environmentCache.get(id);
		if(null != cached) {
			return cached;
		}

		ClientOps created = this.renderDevice.createEnvironment(id);
		this.environmentCache.put(created, id);
		return created;
	}

	/**
	 * Same reset as resetTextureOverride, without the wrapping.
	 */
	void clearTextureOverride() {
		this.overrideTextures = false;
		this.overrideTextureIds[0] = this.overrideTextureIds[1] = this.overrideTextureIds[2] = -1;
		this.overrideTextureWeights[0] = this.overrideTextureWeights[1] = this.overrideTextureWeights[2] = 0.0F;
	}

	void dropTextureOverride() {
		this.overrideTextures = false;
		this.overrideTextureIds[0] = this.overrideTextureIds[1] = this.overrideTextureIds[2] = -1;
		this.overrideTextureWeights[0] = this.overrideTextureWeights[1] = this.overrideTextureWeights[2] = 0.0F;
	}

	void bindTextures() {
		if(!this.renderDevice.hasTextureBlending()) {
			return;
		}

		DefinitionUtils first = null;
		DefinitionUtils second = null;
		DefinitionUtils third = null;
		if(this.overrideTextures) {
			if(this.overrideTextureIds[0] > -1) {
				first = this.getSprite(this.overrideTextureIds[0], 1131644660);
			}

			if(this.overrideTextureIds[1] > -1) {
				second = this.getSprite(this.overrideTextureIds[1], 1007028858);
			}

			if(this.overrideTextureIds[2] > -1) {
				third = this.getSprite(this.overrideTextureIds[2], 1842967343);
			}

			this.renderDevice.setBlendTextures(first, this.overrideTextureWeights[0], second, this.overrideTextureWeights[1], third, this.overrideTextureWeights[2]);
		} else {
			if(this.currentPose.indices[0] > -1) {
				first = this.getSprite(this.currentPose.indices[0], 335231847);
			}

			if(this.currentPose.indices[1] > -1) {
				second = this.getSprite(this.currentPose.indices[1], 814177472);
			}

			if(this.currentPose.indices[2] > -1) {
				third = this.getSprite(this.currentPose.indices[2], 1307565633);
			}

			this.renderDevice.setBlendTextures(first, this.currentPose.weights[0], second, this.currentPose.weights[1], third, this.currentPose.weights[2]);
		}
	}

	public void useDefaultLighting() {
		this.renderDevice.setAmbientIntensity((0.7F + InterfaceHandler.sessionState.lootSettings.getState((short)17567) * 0.1F + client.lightingManager.getBrightnessBoost(-1085285086)) * 1.1523438F);
		this.renderDevice.setSunLight(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
		this.renderDevice.setFog(13156520, -1, 0);
		this.renderDevice.setEnvironment(defaultEnvironment);
	}

	/**
	 * Script operation that takes whichever cursor usePrimary selects and passes its node and
	 * table, with the script state, to TileGrid.opSetTarget.
	 */
	static final void renderOverlayTile(ScriptState3 state, int token) {
		try {
			NodeCursor cursor = state.usePrimary?state.primary:state.secondary;
			TileGrid.opSetTarget(cursor.node, cursor.table, state, (byte)48);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.iv(" + ')');
		}
	}

	/**
	 * applyToggle (tq.fn, this class's one static (int, boolean, byte)) under the name that the
	 * console's tk commands and ClientStateHelper's first-commit lines call: the toolkit switch,
	 * which rebuilds the device and rebinds what was made for the old one.
	 */
	public static void setToolkit(int toolkit, boolean toggle, byte token) {
		applyToggle(toolkit, toggle, token);
	}

	/** setToolkit under the name that Definition3's first-commit lines call. */
	public static void switchMode(int toolkit, boolean toggle, byte token) {
		setToolkit(toolkit, toggle, token);
	}

	/**
	 * Passes id, a string that StringTable looks up in the shared pool, and enabled on to
	 * GameConstants.handleCount.
	 */
	public static void applyToggle(int id, boolean enabled, byte token) {
		try {
			GameConstants.handleCount(id, StringTable.instance.lookup(TypeKind.sharedPool, 1840448063), enabled, 2015200857);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.fn(" + ')');
		}
	}

	/**
	 * Script operation that moves intSp and writes the scroll settings state into the slot just
	 * below where intSp now points.
	 */
	static final void pushInt(ScriptState3 state, int token) {
		try {
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.scrollSettings.getState(1487830832);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.aoi(" + ')');
		}
	}

	/**
	 * Script operation that moves intSp back, then reads three consecutive ints starting at the
	 * slot intSp now points to and passes them in that order to the sound player's registerBlend.
	 */
	static final void popAndSend(ScriptState3 state, int token) {
		try {
			state.intSp -= 466065619;
			int first = state.intStack[state.intSp * 1459453457];
			int second = state.intStack[1 + state.intSp * 1459453457];
			int third = state.intStack[2 + 1459453457 * state.intSp];
			SoundSystem.player.registerBlend(first, second, third, (byte) 110);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.ub(" + ')');
		}
	}

	/**
	 * Triggers the object that Effects.getCachedAmp returns for 12 and id; any RuntimeException,
	 * including one from a null result, is rethrown wrapped.
	 */
	public static void triggerStage(int id, int token) {
		try {
			Effects.getCachedAmp(12, id).trigger(-1473396917);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "tq.ah(" + ')');
		}
	}
}
