/*
 * Decodes a task with a 16-bit duration and a 32-bit packed color. Each of the four BaseTask hooks
 * starts a fade with the same steps: it stamps the fade start and end from client.cycle, copies
 * the previous fade channels into statics of four other classes, then unpacks the new color into
 * client.fadeAlpha, fadeRed, fadeGreen and fadeBlue. updateEntities recomputes the mode, model
 * slot and position of sprite effects on three lists before passing each one to
 * ObjectDefLoader.updateEffect. isMaxPercent pushes 1 to a script when a load progress value
 * equals 100.
 */
package unnamed;

public class ViewportAction extends BaseTask {
	final int packedColor;
	final int timeOffset;

	ViewportAction(final ByteStream stream) {
		super(stream);
		try {
			// timeOffset is the number of cycles added to the current cycle to give the fade end,
			// and the packed color follows it as a 32-bit int.
			this.timeOffset = stream.readUnsignedShort(-1889040551) * -79567629;
			this.packedColor = stream.readInt((byte) 95) * 1915795657;
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acz.<init>(" + ')');
		}
	}

	@Override
	public void setMode(final byte unused) {
		try {
			// Start and end come from the same client.cycle read. For example, cycle 1000 with
			// timeOffset 50 gives a fade from 1000 to 1050.
			client.fadeStartCycle = client.cycle * 2061522901;
			client.fadeEndCycle = (2058212411 * this.timeOffset + client.cycle) * -1724806053;
			// The old channel values are copied out before the new color is unpacked. If the two
			// steps were swapped, the copies would hold the new color and the previous one would
			// be lost.
			ModeTask.pendingCount = client.fadeAlpha * -1628588693;
			ToneEnvelope.sharedCounter = -690692403 * client.fadeRed;
			CachedDefinition.loadCounter = 1095212643 * client.fadeGreen;
			ChatLog.lastTime = client.fadeBlue * 1405241201;
			// Unsigned shifts take one byte per channel. For example, 0x80FF4020 gives alpha 128,
			// red 255, green 64 and blue 32, and >>> keeps alpha non-negative when the top bit is
			// set.
			client.fadeAlpha = (1745936761 * this.packedColor >>> 24) * 1583809947;
			client.fadeRed = -565580347 * (this.packedColor * 1745936761 >>> 16 & 0xFF);
			client.fadeGreen = -2032193907 * (this.packedColor * 1745936761 >>> 8 & 0xFF);
			client.fadeBlue = -1108213681 * (this.packedColor * 1745936761 & 0xFF);
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acz.b(" + ')');
		}
	}

	@Override
	public void execute() {
		// Runs the same sequence as setMode without exception wrapping, so a change to one hook's
		// body needs to be copied to the other three.
		client.fadeStartCycle = client.cycle * 2061522901;
		client.fadeEndCycle = (2058212411 * this.timeOffset + client.cycle) * -1724806053;
		ModeTask.pendingCount = client.fadeAlpha * -1628588693;
		ToneEnvelope.sharedCounter = -690692403 * client.fadeRed;
		CachedDefinition.loadCounter = 1095212643 * client.fadeGreen;
		ChatLog.lastTime = client.fadeBlue * 1405241201;
		client.fadeAlpha = (1745936761 * this.packedColor >>> 24) * 1583809947;
		client.fadeRed = -565580347 * (this.packedColor * 1745936761 >>> 16 & 0xFF);
		client.fadeGreen = -2032193907 * (this.packedColor * 1745936761 >>> 8 & 0xFF);
		client.fadeBlue = -1108213681 * (this.packedColor * 1745936761 & 0xFF);
	}

	@Override
	public void reset() {
		client.fadeStartCycle = client.cycle * 2061522901;
        client.fadeEndCycle = (2058212411 * this.timeOffset + client.cycle) * -1724806053;
        ModeTask.pendingCount = client.fadeAlpha * -1628588693;
        ToneEnvelope.sharedCounter = -690692403 * client.fadeRed;
        CachedDefinition.loadCounter = 1095212643 * client.fadeGreen;
        ChatLog.lastTime = client.fadeBlue * 1405241201;
        client.fadeAlpha = (1745936761 * this.packedColor >>> 24) * 1583809947;
        client.fadeRed = -565580347 * (this.packedColor * 1745936761 >>> 16 & 0xFF);
        client.fadeGreen = -2032193907 * (this.packedColor * 1745936761 >>> 8 & 0xFF);
        client.fadeBlue = -1108213681 * (this.packedColor * 1745936761 & 0xFF);
	}

	@Override
	public void finish() {
		client.fadeStartCycle = client.cycle * 2061522901;
		client.fadeEndCycle = (2058212411 * this.timeOffset + client.cycle) * -1724806053;
		ModeTask.pendingCount = client.fadeAlpha * -1628588693;
		ToneEnvelope.sharedCounter = -690692403 * client.fadeRed;
		CachedDefinition.loadCounter = 1095212643 * client.fadeGreen;
		ChatLog.lastTime = client.fadeBlue * 1405241201;
		client.fadeAlpha = (1745936761 * this.packedColor >>> 24) * 1583809947;
		client.fadeRed = -565580347 * (this.packedColor * 1745936761 >>> 16 & 0xFF);
		client.fadeGreen = -2032193907 * (this.packedColor * 1745936761 >>> 8 & 0xFF);
		client.fadeBlue = -1108213681 * (this.packedColor * 1745936761 & 0xFF);
	}

	public static void updateEntities(final int first, final int second, final int third, final int fourth, final byte unused) {
		try {
			 // Pending effects only get the updateEffect call, and their mode, model slot and
			 // position are not recomputed here.
			 for (SpriteEntity entity = (SpriteEntity) SpriteEntity.pendingEffects.head((byte) 45); null != entity; entity = (SpriteEntity) SpriteEntity.pendingEffects.nextEntry((byte) 109)) {
			    ObjectDefLoader.updateEffect(entity, first, second, third, fourth, -1510157113);
			}

			for (SpriteEntity entity = (SpriteEntity) SpriteEntity.activeEffects.head((byte) 45); null != entity; entity = (SpriteEntity) SpriteEntity.activeEffects.nextEntry((byte) 90)) {
				// Mode 0 means no current animation, or the runner's flag is enabled. Mode 2 means
				// the animation matches colorTop, sideColor, tileRotation or wallColor, mode 3
				// means it matches one of the other four ids, and mode 1 covers any other
				// animation.
				int mode = 1;
				final ItemFlags itemFlags = entity.locSource.getItemFlags(-1856147251);
				final int animId = entity.locSource.runner.currentSlot(1173185208);
					if (animId != -1 && !entity.locSource.runner.flagEnabled) {
							if (animId == itemFlags.colorTop * 1458214641 || 141439797 * itemFlags.sideColor == animId || animId == itemFlags.tileRotation * -2146676617 || animId == 1256278957 * itemFlags.wallColor) {
									mode = 2;
							} else if (animId == -690528071 * itemFlags.textureId || itemFlags.colorCode * -805229393 == animId || animId == itemFlags.mapSeed * -546659225 || -862787691 * itemFlags.shadowDepth == animId) {
									mode = 3;
							}
					} else {
							mode = 0;
					}

					// The slot work runs only when the mode differs from lastMode. While an old
					// sprite is still counting down, lastMode stays unchanged, so the check
					// repeats on the next call.
					if (868428147 * entity.lastMode != mode) {
							final int cursor = RangeSetting.computeCursor(entity.locSource, 849069019);
							MenuWidget definition = entity.locSource.definition;
							// A definition with transformIds is replaced by its resolved variant.
							// If the resolution yields null, it is handled like a missing cursor.
							if (null != definition.transformIds) {
									definition = definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -146083586);
							}

							if (definition != null && -1 != cursor) {
									if (671761503 * entity.modelId != cursor) {
											boolean released = false;
											if (null != entity.sprite) {
													// An existing sprite is not replaced at once.
													// remainingTicks drops on each call, and only at
													// zero or below is the sprite faded, handed to
													// SoundSystem.player and cleared.
													entity.remainingTicks -= -23753216;
													if (-1771022601 * entity.remainingTicks <= 0) {
															entity.sprite.fade(100, -339630983);
															SoundSystem.player.enqueueOp(entity.sprite, (byte) 35);
															entity.sprite = null;
															released = true;
													}
											} else {
													released = true;
											}

											if (released) {
													// Once the old sprite is released, the new cursor is
													// adopted and the countdown is reset from the
													// definition's animFrames.
													entity.remainingTicks = definition.animFrames * -460194699;
													entity.modelId = cursor * 1147475871;
													entity.lastMode = mode * -576576581;
											}
									} else {
											// When the cursor is unchanged, the sprite is kept,
											// the new mode is recorded and the countdown is reset.
											entity.lastMode = -576576581 * mode;
											entity.remainingTicks = definition.animFrames * -460194699;
									}
							} else {
									// With no usable definition or cursor, modelId gets the same
									// value the cursor branch would store for a cursor of -1.
									entity.modelId = -1147475871;
									entity.lastMode = -576576581 * mode;
							}
					}

					// Positions are refreshed on every call whatever the mode. screenX and screenY
					// add the source size shifted left by 8 to the transform's x and z, so x 1000
					// with size 2 gives 1512.
					final Geometry origin = entity.locSource.getTransform().position;
					entity.worldX = 1893914397 * (int) origin.x;
					entity.screenX = ((int) origin.x + (entity.locSource.getSize((short) 128) << 8)) * 2130392983;
					entity.worldY = (int) origin.z * 1862729325;
					entity.screenY = ((int) origin.z + (entity.locSource.getSize((short) 128) << 8)) * -253325383;
					// Every locSource on activeEffects must be an NpcEntity, or this cast throws
					// and the catch wraps the exception.
					entity.plane = 262041117 * ((NpcEntity) entity.locSource).plane;
				ObjectDefLoader.updateEffect(entity, first, second, third, fourth, -372653568);
			}

			// linkedEffects repeats the active-list steps for npcSource entities. The differences
			// are that the slot comes from ChecksumKey.pickSlot, no definition is checked, and the
			// countdown is reset from npcSource.statE.
			for (SpriteEntity entity = (SpriteEntity) SpriteEntity.linkedEffects.first(900438761); null != entity; entity = (SpriteEntity) SpriteEntity.linkedEffects.next((byte) -101)) {
				int mode = 1;
				final ItemFlags itemFlags = entity.npcSource.getItemFlags(-1856147251);
				final int animId = entity.npcSource.runner.currentSlot(2106312478);
					if (animId != -1 && !entity.npcSource.runner.flagEnabled) {
							if (1458214641 * itemFlags.colorTop == animId || animId == itemFlags.sideColor * 141439797 || itemFlags.tileRotation * -2146676617 == animId || 1256278957 * itemFlags.wallColor == animId) {
									mode = 2;
							} else if (animId == itemFlags.textureId * -690528071 || animId == -805229393 * itemFlags.colorCode || itemFlags.mapSeed * -546659225 == animId || itemFlags.shadowDepth * -862787691 == animId) {
									mode = 3;
							}
					} else {
							mode = 0;
					}

					if (868428147 * entity.lastMode != mode) {
							final int slot = ChecksumKey.pickSlot(entity.npcSource, -1424061362);
							if (slot != entity.modelId * 671761503) {
									boolean released = false;
									if (null != entity.sprite) {
											entity.remainingTicks -= -23753216;
											if (entity.remainingTicks * -1771022601 <= 0) {
													entity.sprite.fade(100, 221325816);
													SoundSystem.player.enqueueOp(entity.sprite, (byte) 29);
													entity.sprite = null;
													released = true;
											}
									} else {
											released = true;
									}

									if (released) {
											entity.remainingTicks = 444009639 * entity.npcSource.statE;
											entity.modelId = slot * 1147475871;
											entity.lastMode = mode * -576576581;
									}
							} else {
									entity.remainingTicks = entity.npcSource.statE * 444009639;
									entity.lastMode = mode * -576576581;
							}
					}

					final Geometry origin = entity.npcSource.getTransform().position;
					entity.worldX = (int) origin.x * 1893914397;
					entity.screenX = ((int) origin.x + (entity.npcSource.getSize((short) 128) << 8)) * 2130392983;
					entity.worldY = (int) origin.z * 1862729325;
					entity.screenY = ((int) origin.z + (entity.npcSource.getSize((short) 128) << 8)) * -253325383;
					// The npcSource must be an ActorEntity for this plane read.
					entity.plane = ((ActorEntity) entity.npcSource).plane * 262041117;
				ObjectDefLoader.updateEffect(entity, first, second, third, fourth, -986408553);
			}

		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acz.j(" + ')');
		}
	}

	static final void isMaxPercent(final ScriptState3 frame, final byte unused) {
		try {
			// Pushes 1 only when the scaled progress is exactly 100, and 0 otherwise.
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 100 == CacheManager.loadProgress2 * 1870963509 ? 1 : 0;
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acz.ago(" + ')');
		}
	}
}
