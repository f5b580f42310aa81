/*
 * Runs a frame loop that draws the current ScreenLayer about every 20 ms until a stop is
 * requested. After a state replace, it cross-fades the outgoing layer into the new one, then
 * disposes the old layer. Methods that swap states, set the dirty flag or query readiness lock the
 * same object as each frame, so none of them lands mid-frame; the sleep between frames runs
 * outside the lock. The class also keeps a config, title, label, index and start-time record read
 * through getters. Static helpers draw a rotated minimap sprite, move an actor to the front of its
 * list and run three script operations.
 */
package unnamed;

public class RenderLoop implements Runnable {

	String label;
	/**
	 * Set by the markDirty variants and by the end of a fade; cleared after every frame. While
	 * set, the frame clears the letterbox and asks for a full draw.
	 */
	boolean dirty;
	ScreenLayer currentState;
	/**
	 * Kept only while the fade runs; the loop disposes it and sets it back to null once the fade
	 * window has passed.
	 */
	ScreenLayer previousState;
	int counter;
	ActionType config;
	long startTime;
	/**
	 * Volatile because requestStop sets it without taking the lock, and the loop reads it outside
	 * the lock.
	 */
	volatile boolean stopRequested;
	String title;
	int index;
	long stateTime;

	/**
	 * Keeps the outgoing layer for the cross-fade instead of disposing it, and stamps the switch
	 * time that the loop's fade window and isStateReady both read.
	 */
	synchronized void replaceState(ScreenLayer next) {
		previousState = currentState;
		currentState = next;
		stateTime = TimeUtil.nowAdjustedChecked(1991473775) * 5949492383858496465L;
	}

	/**
	 * counter moves by a fixed step in each loop iteration, so the value read here changes once
	 * per frame.
	 */
	int getCounter(byte b) {
		try {
			return counter * -16425739;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hj.t(" + ')');
		}
	}

	synchronized void markDirty(int b) {
		try {
			this.dirty = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hj.b(" + ')');
		}
	}

	/**
	 * Holds the lock, so the readiness check never sees a half-finished replace.
	 */
	synchronized boolean isStateReady(int ignored) {
		try {
			return this.currentState.isReady(this.stateTime * 7359025285855454513L);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hj.g(" + ')');
		}
	}

	synchronized void replaceStateSafe(ScreenLayer next, byte b) {
		try {
			this.previousState = this.currentState;
			this.currentState = next;
			this.stateTime = TimeUtil.nowAdjustedChecked(543418186) * 5949492383858496465L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hj.o(" + ')');
		}
	}

	/*
	 * The loader (GameLoader) calls these by its own names: setState is configure, enqueue is
	 * replaceStateSafe, isIdle is isStateReady, signal and wake are markDirty, shutdown is
	 * requestStop and getValue is getCounter.
	 */
	void setState(long startTime, String title, String label, int index, ActionType config, int ignored) {
		configure(startTime, title, label, index, config, ignored);
	}

	void enqueue(ScreenLayer next, byte b) {
		replaceStateSafe(next, b);
	}

	boolean isIdle(int ignored) {
		return isStateReady(ignored);
	}

	void signal(int b) {
		markDirty(b);
	}

	void wake(int b) {
		markDirty(b);
	}

	void shutdown(int ignored) {
		requestStop(ignored);
	}

	int getValue(byte b) {
		return getCounter(b);
	}

	/**
	 * Stores the record in one locked step; the getters below read each field without the lock.
	 */
	synchronized void configure(long startTime, String title, String label, int index, ActionType config, int ignored) {
		try {
			this.startTime = startTime * -5129626333557479575L;
			this.title = title;
			this.label = label;
			this.index = index * -1606005957;
			this.config = config;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hj.v(" + ')');
		}
	}

	public long getStartTime(int ignored) {
		try {
			return this.startTime * -3292738118789244711L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hj.x(" + ')');
		}
	}

	public int getIndex(int b) {
		try {
			return this.index * -1239132685;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hj.a(" + ')');
		}
	}

	public String getLabel(int ignored) {
		try {
			return this.label;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hj.i(" + ')');
		}
	}

	public String getTitle(int b) {
		try {
			return this.title;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hj.l(" + ')');
		}
	}

	/**
	 * Starting with a SplashRenderer keeps frames on the plain update path, with no fade, present
	 * or layout refresh, until a real state is swapped in.
	 */
	RenderLoop() {
		try {
			this.currentState = new SplashRenderer();
			this.previousState = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hj.<init>(" + ')');
		}
	}

	public ActionType getConfig(int ignored) {
		try {
			return this.config;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hj.w(" + ')');
		}
	}

	public int getCount() {
		return index * -1239132685;
	}

	@Override
	public void run() {
		try {
			while (!this.stopRequested) {
				// Frame start, used by the pacing sleep at the end of the iteration.
				long startTime = TimeUtil.nowAdjustedChecked(1246578656);
				synchronized (this) {
					try {
						this.counter -= 1587318947;
						// The splash only gets update with the dirty flag and skips all drawer
						// work.
						if (this.currentState instanceof SplashRenderer) {
							this.currentState.update(this.dirty, (byte) 125);
						} else {
							long now = TimeUtil.nowAdjustedChecked(-2086928928);
							// The fade runs only with a drawer, a previous layer whose
							// getStartProgress is nonzero, and a switch time no earlier than now
							// minus that value, so it lasts that long after the replace.
							if (ClientUtils.drawer != null && null != this.previousState && this.previousState.getStartProgress(1044133732) != 0 && this.stateTime * 7359025285855454513L >= now - this.previousState.getStartProgress(2025761149)) {
								// Fade level is elapsed time scaled to 0..255 over getDuration.
								// For example, 150 ms into a 300 ms duration gives 127, so
								// inverseFade is 128. A zero duration throws ArithmeticException,
								// which the outer catch absorbs, ending the frame.
								int fade = (int) ((now - this.stateTime * 7359025285855454513L) * 255L / this.previousState.getDuration(859501198));
								int inverseFade = 255 - fade;
								// The alpha goes in the top byte over white, so fade 127 gives
								// 0x7FFFFFFF.
								int fadedCurrent = fade << 24 | 0xFFFFFF;
								int fadedPrevious = inverseFade << 24 | 0xFFFFFF;
								Base64Codec.drawLetterbox(-905119209);
								ClientUtils.drawer.clear(1, 0);

								// The previous layer is rendered into an offscreen sprite through
								// a render target. That sprite is then drawn with the falling
								// alpha.
								Sprite previousSprite = ClientUtils.drawer.createSurfaceViewWithFlag(ScaleFloatSource.pendingCount * -529003061, RecordDefinition.counter * -1486327045, true, 1819034140);
								FrameBuffer previousTarget = ClientUtils.drawer.createRenderTarget();
								previousTarget.bindSprite(0, previousSprite.getTexture());
								ClientUtils.drawer.pushLayer(previousTarget, 1969214072);
								this.previousState.update(true, (byte) 46);
								ClientUtils.drawer.popLayerBytes(previousTarget, (byte) 1);
								previousSprite.drawTinted(0, 0, 0, fadedPrevious, 1);

								// The same target is reused for the new layer; it is cleared first
								// so the previous layer's pixels don't show through before it is
								// drawn with the rising alpha.
								ClientUtils.drawer.pushLayer(previousTarget, 1872170506);
								ClientUtils.drawer.clear(1, 0);
								this.currentState.update(true, (byte) 49);
								ClientUtils.drawer.popLayerBytes(previousTarget, (byte) 1);
								previousSprite.drawTinted(0, 0, 0, fadedCurrent, 1);
							} else {
								// Runs on the first frame after the fade window. Disposing here
								// and setting dirty makes this frame a full repaint without the
								// old layer.
								if (null != this.previousState) {
									this.dirty = true;
									this.previousState.dispose((byte) 4);
									this.previousState = null;
								}

								if (this.dirty) {
									Base64Codec.drawLetterbox(-1670053458);
									if (null != ClientUtils.drawer) {
										ClientUtils.drawer.clear(1, 0);
									}
								}

								// A full draw is asked for when dirty, or when the drawer reports
								// isReady(0).
								this.currentState.draw(this.dirty || null != ClientUtils.drawer && ClientUtils.drawer.isReady(0), (byte) 111);
							}

							// A RenderException from the present step is reported with the
							// worker's label and applyToggle is called, then the frame carries on.
							try {
								if (null != ClientUtils.drawer && !(this.currentState instanceof SplashRenderer)) {
									ClientUtils.drawer.resumeStateChecked(1742366178);
								}
							} catch (RenderException error) {
								PendingEntry.reportError(error.getMessage() + GameLoader.worker.getLabel(1581793629), error, -407766007);
								SceneRenderer4.applyToggle(0, true, (byte) 61);
							}
						}

						// Cleared only after drawing, so a markDirty call made between frames
						// affects exactly the next frame.
						this.dirty = false;
						// The layout refresh runs for non-splash states whose config id sorts
						// below TARGET_GROUND. A null config throws here, and the catch ends the
						// frame.
						if (ClientUtils.drawer != null && !(this.currentState instanceof SplashRenderer) && -1311941881 * this.config.id < ActionType.TARGET_GROUND.id * -1311941881) {
							AppletBrowser.refreshClientLayout(65280);
						}
					} catch (Exception e) {
						// The sleep below still runs before the frame is retried.
					}
				}

				// Sleeps for the rest of a 20 ms frame. A 7 ms frame sleeps 13 ms; a 25 ms frame
				// gives -5 and does not sleep.
				int sleep = (int) (20L - (TimeUtil.nowAdjustedChecked(-1447636049) - startTime));
				if (sleep > 0) {
					FileLoader2.flushTicks(sleep);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hj.run(" + ')');
		}
	}

	/**
	 * Same frame as run, but a failed frame continues at once, skipping the sleep, and nothing is
	 * wrapped.
	 */
	public void runLoop() {
		while (!this.stopRequested) {
			long startTime = TimeUtil.nowAdjustedChecked(1489733612);
			synchronized (this) {
				try {
					this.counter -= 1587318947;
					if (this.currentState instanceof SplashRenderer) {
						this.currentState.update(this.dirty, (byte) 12);
					} else {
						long now = TimeUtil.nowAdjustedChecked(89797175);
						if (ClientUtils.drawer != null && null != this.previousState && this.previousState.getStartProgress(999964397) != 0 && this.stateTime * 7359025285855454513L >= now - this.previousState.getStartProgress(1829433641)) {
							int fade = (int) ((now - this.stateTime * 7359025285855454513L) * 255L / this.previousState.getDuration(825190579));
							int inverseFade = 255 - fade;
							int fadedCurrent = fade << 24 | 0xFFFFFF;
							int fadedPrevious = inverseFade << 24 | 0xFFFFFF;
							Base64Codec.drawLetterbox(845593118);
							ClientUtils.drawer.clear(1, 0);

							Sprite previousSprite = ClientUtils.drawer.createSurfaceViewWithFlag(ScaleFloatSource.pendingCount * -529003061, RecordDefinition.counter * -1486327045, true, 960937305);
							FrameBuffer previousTarget = ClientUtils.drawer.createRenderTarget();
							previousTarget.bindSprite(0, previousSprite.getTexture());
							ClientUtils.drawer.pushLayer(previousTarget, 1789750311);
							this.previousState.update(true, (byte) 18);
							ClientUtils.drawer.popLayerBytes(previousTarget, (byte) 1);
							previousSprite.drawTinted(0, 0, 0, fadedPrevious, 1);

							ClientUtils.drawer.pushLayer(previousTarget, 1914394631);
							ClientUtils.drawer.clear(1, 0);
							this.currentState.update(true, (byte) 102);
							ClientUtils.drawer.popLayerBytes(previousTarget, (byte) 1);
							previousSprite.drawTinted(0, 0, 0, fadedCurrent, 1);
						} else {
							if (null != this.previousState) {
								this.dirty = true;
								this.previousState.dispose((byte) 17);
								this.previousState = null;
							}

							if (this.dirty) {
								Base64Codec.drawLetterbox(1838229086);
								if (null != ClientUtils.drawer) {
									ClientUtils.drawer.clear(1, 0);
								}
							}

							this.currentState.draw(this.dirty || null != ClientUtils.drawer && ClientUtils.drawer.isReady(0), (byte) 117);
						}

						try {
							if (null != ClientUtils.drawer && !(this.currentState instanceof SplashRenderer)) {
								ClientUtils.drawer.resumeStateChecked(1742366178);
							}
						} catch (RenderException error) {
							PendingEntry.reportError(error.getMessage() + GameLoader.worker.getLabel(1667759724), error, -407766007);
							SceneRenderer4.applyToggle(0, true, (byte) 22);
						}
					}

					this.dirty = false;
					if (ClientUtils.drawer != null && !(this.currentState instanceof SplashRenderer) && -1311941881 * this.config.id < ActionType.TARGET_GROUND.id * -1311941881) {
						AppletBrowser.refreshClientLayout(65280);
					}
				} catch (Exception e) {
					continue;
				}
			}

			int sleep = (int) (20L - (TimeUtil.nowAdjustedChecked(2130810905) - startTime));
			if (sleep > 0) {
				FileLoader2.flushTicks(sleep);
			}
		}
	}

	/**
	 * Identical to runLoop.
	 */
	public void runLoopAlt() {
		while (!this.stopRequested) {
			long startTime = TimeUtil.nowAdjustedChecked(1070514704);
			synchronized (this) {
				try {
					this.counter -= 1587318947;
					if (this.currentState instanceof SplashRenderer) {
						this.currentState.update(this.dirty, (byte) 63);
					} else {
						long now = TimeUtil.nowAdjustedChecked(1633938943);
						if (ClientUtils.drawer != null && null != this.previousState && this.previousState.getStartProgress(1991984434) != 0 && this.stateTime * 7359025285855454513L >= now - this.previousState.getStartProgress(1939792666)) {
							int fade = (int) ((now - this.stateTime * 7359025285855454513L) * 255L / this.previousState.getDuration(1666117177));
							int inverseFade = 255 - fade;
							int fadedCurrent = fade << 24 | 0xFFFFFF;
							int fadedPrevious = inverseFade << 24 | 0xFFFFFF;
							Base64Codec.drawLetterbox(-280693403);
							ClientUtils.drawer.clear(1, 0);

							Sprite previousSprite = ClientUtils.drawer.createSurfaceViewWithFlag(ScaleFloatSource.pendingCount * -529003061, RecordDefinition.counter * -1486327045, true, 1396653028);
							FrameBuffer previousTarget = ClientUtils.drawer.createRenderTarget();
							previousTarget.bindSprite(0, previousSprite.getTexture());
							ClientUtils.drawer.pushLayer(previousTarget, 1932767951);
							this.previousState.update(true, (byte) 25);
							ClientUtils.drawer.popLayerBytes(previousTarget, (byte) 1);
							previousSprite.drawTinted(0, 0, 0, fadedPrevious, 1);

							ClientUtils.drawer.pushLayer(previousTarget, 1801496857);
							ClientUtils.drawer.clear(1, 0);
							this.currentState.update(true, (byte) 23);
							ClientUtils.drawer.popLayerBytes(previousTarget, (byte) 1);
							previousSprite.drawTinted(0, 0, 0, fadedCurrent, 1);
						} else {
							if (null != this.previousState) {
								this.dirty = true;
								this.previousState.dispose((byte) 53);
								this.previousState = null;
							}

							if (this.dirty) {
								Base64Codec.drawLetterbox(699939779);
								if (null != ClientUtils.drawer) {
									ClientUtils.drawer.clear(1, 0);
								}
							}

							this.currentState.draw(this.dirty || null != ClientUtils.drawer && ClientUtils.drawer.isReady(0), (byte) 56);
						}

						try {
							if (null != ClientUtils.drawer && !(this.currentState instanceof SplashRenderer)) {
								ClientUtils.drawer.resumeStateChecked(1742366178);
							}
						} catch (RenderException error) {
							PendingEntry.reportError(error.getMessage() + GameLoader.worker.getLabel(2017336098), error, -407766007);
							SceneRenderer4.applyToggle(0, true, (byte) 105);
						}
					}

					this.dirty = false;
					if (ClientUtils.drawer != null && !(this.currentState instanceof SplashRenderer) && -1311941881 * this.config.id < ActionType.TARGET_GROUND.id * -1311941881) {
						AppletBrowser.refreshClientLayout(65280);
					}
				} catch (Exception e) {
					continue;
				}
			}

			int sleep = (int) (20L - (TimeUtil.nowAdjustedChecked(278532359) - startTime));
			if (sleep > 0) {
				FileLoader2.flushTicks(sleep);
			}
		}
	}

	/**
	 * Same check as isStateReady, without error wrapping.
	 */
	synchronized boolean isReadyNow() {
		return this.currentState.isReady(this.stateTime * 7359025285855454513L);
	}

	int getHeat() {
		return counter * -16425739;
	}

	synchronized void markDirtyAlt() {
		this.dirty = true;
	}

	public int getIndexAlt() {
		return index * -1239132685;
	}

	synchronized void markDirtyB() {
		this.dirty = true;
	}

	/**
	 * Not locked; the volatile write is seen at the next loop check, after the current frame and
	 * its sleep.
	 */
	void requestStop(int ignored) {
		try {
			this.stopRequested = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hj.c(" + ')');
		}
	}

	synchronized boolean isReadyLater() {
		return this.currentState.isReady(this.stateTime * 7359025285855454513L);
	}

	synchronized void markDirtyC() {
		this.dirty = true;
	}

	public long getStartTimeAlt() {
		return this.startTime * -3292738118789244711L;
	}

	synchronized void replaceStateSecond(ScreenLayer next) {
		this.previousState = this.currentState;
		this.currentState = next;
		this.stateTime = TimeUtil.nowAdjustedChecked(-897670687) * 5949492383858496465L;
	}

	/**
	 * Null config gives 0. If config is repeatable and index is below config.index, the result is
	 * index + 1: index 2 and config.index 5 give 3. Otherwise, an id from 0 to regions.length - 2
	 * gives config.index when index equals priority, or else priority. Any other id gives 100.
	 */
	public int computeDisplayLevel() {
		if (null == this.config) {
			return 0;
		} else {
			int state = config.id * -1311941881;
			if (config.repeatable && index * -1239132685 < -268229453 * config.index) {
				return index * -1239132685 + 1;
			} else {
				return state >= 0 && state < GameLoader.regions.length - 1 ? (index * -1239132685 == config.priority * 1265099677 ? -268229453 * config.index : config.priority * 1265099677) : 100;
			}
		}
	}

	public String getTitleAlt() {
		return title;
	}

	public long getStartTimeB() {
		return startTime * -3292738118789244711L;
	}

	public String getLabelAlt() {
		return label;
	}

	synchronized void replaceStateThird(ScreenLayer next) {
		previousState = this.currentState;
		currentState = next;
		stateTime = TimeUtil.nowAdjustedChecked(109164534) * 5949492383858496465L;
	}

	public String getTitleB() {
		return title;
	}

	public String getTitleC() {
		return title;
	}

	int getHeatAlt() {
		return counter * -16425739;
	}

	/**
	 * Same rules as computeDisplayLevel, with errors wrapped under a short method label.
	 */
	public int computeDisplayLevelSafe(int ignored) {
		try {
			if (null == this.config) {
				return 0;
			} else {
				int state = config.id * -1311941881;
				if (config.repeatable && index * -1239132685 < -268229453 * config.index) {
					return index * -1239132685 + 1;
				} else {
					return state >= 0 && state < GameLoader.regions.length - 1 ? (index * -1239132685 == config.priority * 1265099677 ? -268229453 * config.index : config.priority * 1265099677) : 100;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hj.h(" + ')');
		}
	}

	public long getStartTimeC() {
		return startTime * -3292738118789244711L;
	}

	public ActionType getConfigAlt() {
		return config;
	}

	void requestStopAlt() {
		stopRequested = true;
	}

	/**
	 * Draws a sprite at a point given relative to the actor's centre, rotated by the minimap or
	 * camera angle. A null sprite draws nothing.
	 */
	static void drawRotated(Actor actor, ScriptOps5 cam, int screenX, int screenY, int localX, int localY, Sprite sprite, double scale) {
		try {
			if (null == sprite) {
				return;
			}

			int angle;
			// Mode 5 adds a yaw from spriteCache to the minimap angle, mode 4 uses the camera yaw
			// alone, and other modes add camera yaw and minimap angle. The & 0x3FFF keeps the
			// angle in 0..16383 for the table lookups.
			if (5 == Input.sceneMode * -1887752857) {
				angle = (int) (2607.5945876176133D * MiscUtil.spriteCache.getYaw(1191846257)) + 695784791 * client.minimapAngle & 0x3FFF;
			} else if (-1887752857 * Input.sceneMode == 4) {
				angle = (int) client.cameraYaw & 0x3FFF;
			} else {
				angle = (int) client.cameraYaw + client.minimapAngle * 695784791 & 0x3FFF;
			}

			// Points beyond half the larger actor side plus 10 are skipped. With width 200 and
			// height 150, the limit is 110, so (80, 80) is culled because 12800 > 12100.
			int maxDim = Math.max(-1840493209 * actor.width / 2, 849069019 * actor.height / 2) + 10;
			if (localX * localX + localY * localY > maxDim * maxDim) {
				return;
			}

			int sin = SineTables.SIN_TABLE[angle];
			int cos = SineTables.COS_TABLE[angle];
			// Outside mode 4, zoom shrinks both factors by 256 / (256 + zoom); zoom 0 leaves them
			// unchanged.
			if (4 != -1887752857 * Input.sceneMode) {
				sin = sin * 256 / (256 + client.minimapZoom * -622240591);
				cos = cos * 256 / (client.minimapZoom * -622240591 + 256);
			}

			// Rotates the point by the table values and shifts the products right by 14. Screen y
			// grows downward, so rotY is subtracted when placing the sprite.
			int rotX = localY * sin + cos * localX >> 14;
			int rotY = cos * localY - sin * localX >> 14;
			// A scale of 100 gives 1.0 and the unscaled path; 50 halves the sprite. The sprite is
			// centred horizontally, with its bottom edge on the rotated point.
			double scaleFactor = scale / 100.0D;
			if (null != cam) {
				// Only the unscaled path uses the camera; scaled drawing ignores cam.
				if (scaleFactor == 1.0D) {
					sprite.drawWithCamera(actor.width * -1840493209 / 2 + screenX + rotX - sprite.getDisplayWidth() / 2, screenY + actor.height * 849069019 / 2 - rotY - sprite.getDisplayHeight(), cam, screenX, screenY);
				} else {
					sprite.drawScaled(actor.width * -1840493209 / 2 + screenX + rotX - (int) (sprite.getDisplayWidth() / 2 * scaleFactor), actor.height * 849069019 / 2 + screenY - rotY - (int) (sprite.getDisplayHeight() * scaleFactor), (int) (sprite.getDisplayWidth() * scaleFactor), (int) (sprite.getDisplayHeight() * scaleFactor));
				}
			} else {
				if (scaleFactor == 1.0D) {
					sprite.draw(actor.width * -1840493209 / 2 + screenX + rotX - sprite.getDisplayWidth() / 2, screenY + actor.height * 849069019 / 2 - rotY - sprite.getDisplayHeight());
				} else {
					sprite.drawScaled(actor.width * -1840493209 / 2 + screenX + rotX - (int) (sprite.getDisplayWidth() / 2 * scaleFactor), actor.height * 849069019 / 2 + screenY - rotY - (int) (sprite.getDisplayHeight() * scaleFactor), (int) (sprite.getDisplayWidth() * scaleFactor), (int) (sprite.getDisplayHeight() * scaleFactor));
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hj.u(" + ')');
		}
	}

	/**
	 * Moves the actor to index 0 of the list that holds it and shifts the earlier entries back one
	 * place, so [A, B, C, D] with C becomes [C, A, B, D]. An actor missing from the list changes
	 * nothing.
	 */
	static void removeFromList(Flags flags, Actor actor, int b) {
		try {
			if (null != actor) {
				// A child index of -1 means a root actor. Any other value means the list is its
				// host's originalChildren, with the host found from the low 16 bits of parentId.
				if (actor.childIndex * -908986573 != -1) {
					Actor host = flags.children[424660607 * actor.parentId & 0xFFFF];
					if (null != host) {
						// While both fields share one array, a new array is built with the actor
						// first and the other children in order, so children keeps the old order.
						if (host.children == host.originalChildren) {
							host.originalChildren = new Actor[host.children.length];
							host.originalChildren[0] = actor;
							ArrayUtil.copy(host.children, 0, host.originalChildren, 1, actor.childIndex * -908986573);
							ArrayUtil.copy(host.children, actor.childIndex * -908986573 + 1, host.originalChildren, -908986573 * actor.childIndex + 1, host.children.length - -908986573 * actor.childIndex - 1);
						} else {
							int off = 0;
							Actor[] sorted = host.originalChildren;

							while (true) {
								if (off >= sorted.length || actor == sorted[off]) {
									if (off >= sorted.length) {
										break;
									}

									ArrayUtil.copy(sorted, 0, sorted, 1, off);
									sorted[0] = actor;
									break;
								}

								++off;
							}
						}
					}
				} else {
					// Roots are taken from ensureCopyForWrite and then reordered in place.
					Actor[] roots = flags.ensureCopyForWrite(-847994529);

					int off;
					for (off = 0; off < roots.length && actor != roots[off]; ++off) {
					}

					if (off >= roots.length) {
						return;
					}

					ArrayUtil.copy(roots, 0, roots, 1, off);
					roots[0] = actor;
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hj.q(" + ')');
		}
	}

	/**
	 * Picks the primary or secondary cursor by usePrimary, then hands its node and table, with the
	 * frame, to applyTextInput.
	 */
	static final void runScript(ScriptState3 frame, int b) {
		try {
			NodeCursor block = frame.usePrimary ? frame.primary : frame.secondary;
			TimeUtil.applyTextInput(block.node, block.table, frame, 175895790);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hj.mc(" + ')');
		}
	}

	static final void pushScriptBoolean(ScriptState3 frame, int unused) {
		try {
			boolean result = false;
			// Pops a string and pushes 1 or 0. The page function runs only when javascript is on, and
			// any failure or null result counts as false.
			String query = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
			if (client.jsEnabled) {
				try {
					// A non-Boolean result fails the cast, and the Throwable catch turns that into
					// false as well.
					Object reflectionResult = PacketCode.LOGIN.invokeWithArgs(new Object[]{query}, 1980473879);
					if (reflectionResult != null) {
						result = (Boolean) reflectionResult;
					}
				} catch (Throwable e) {
				}
			}

			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = result ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hj.asr(" + ')');
		}
	}

	/**
	 * Pushes the view centre x plus camera x first, then the instance count plus camera y.
	 */
	static final void pushScriptValues(ScriptState3 frame, short b) {
		try {
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 925006783 * MapCenter.viewCenterX + SceneMapRenderer.cameraX;
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 2127296987 * DefinitionList.instanceCount + SceneMapRenderer.cameraY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hj.agq(" + ')');
		}
	}
}
