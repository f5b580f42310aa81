package unnamed;

public class CameraController extends BaseTask {
	CameraController(ByteStream stream) {
		super(stream);
	}

	@Override
	public void setMode(byte unused) {
		try {
			LogoutState.logout(true, 641738313);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "abn.b(" + ')');
		}
	}

	@Override
	public void finish() {
		LogoutState.logout(true, 641738313);
	}

	@Override
	public void execute() {
		LogoutState.logout(true, 641738313);
	}

	@Override
	public void reset() {
		LogoutState.logout(true, 641738313);
	}

	/**
	 * Moves the camera position and angles toward the focus tile and look-at tile by one easing
	 * step. Position axes and height ease by a fixed step plus speed/1000 of the remaining
	 * distance, then clamp so they never pass the target.
	 */
	static final void steerCamera(int unused) {
		try {
			// Target focus point from the focus tile
			int targetX = 256 + -925211136 * SceneObjectDefinitionLite.instanceCount;
			// Tile coordinates scale by 128 with 256 added, which places the focus point at the
			// middle of a tile in fine units.
			int targetY = 256 + -1219513856 * DirtyEntryTracker.tickCount;
			// Look up terrain height at the target position
			int targetTerrainHeight = PlayerEntity.getSceneTile(targetX, targetY, -1017543949 * EntryDecoder2.counter, (byte)4)
					- ScriptOps7.traceDepth * 1920684643;

			// Determine whether to snap instantly or smoothly transition
			if (-162204587 * CameraEasing.speed >= 100) {
				// Instant snap: no easing, camera jumps to target position
				ReconnectTask.pendingCount = SceneObjectDefinitionLite.instanceCount * -1881764352 + 759274752;
				// With a speed of 100 or more the position is set straight to the target, so no
				// easing step or clamp runs.
				ResourceCache4.frameCounter = 676950528 * DirtyEntryTracker.tickCount + 696246528;
				ScriptOps5.tickCount =
					(PlayerEntity.getHeightAt(-1212265291 * ReconnectTask.pendingCount,
						 ResourceCache4.frameCounter * -192478175, -1017543949 * EntryDecoder2.counter, (byte)4)
					 - 1920684643 * ScriptOps7.traceDepth)
					* -1528797107;
			} else {
				// Smooth easing: each axis moves by a fixed step plus a share
				// of its remaining distance scaled by CameraEasing.speed
				int rawCameraSpeedMult = GraphicsPool.threadCounter * -615504931;

				// X axis: ease toward targetX
				if (-1212265291 * ReconnectTask.pendingCount < targetX) {
					ReconnectTask.pendingCount +=
						1462583709
						* (rawCameraSpeedMult
						   + (-162204587 * CameraEasing.speed * (targetX - -1212265291 * ReconnectTask.pendingCount))
						   / 1000);
					// Clamp: don't overshoot target
					if (ReconnectTask.pendingCount * -1212265291 > targetX) {
						ReconnectTask.pendingCount = 1462583709 * targetX;
					}
				}
				// This test runs after the increase branch, but the clamp above leaves the value
				// at or below target, so at most one direction moves per call.
				if (ReconnectTask.pendingCount * -1212265291 > targetX) {
					ReconnectTask.pendingCount -=
						1462583709
						* (rawCameraSpeedMult
						   + ((ReconnectTask.pendingCount * -1212265291 - targetX)
						      * (-162204587 * CameraEasing.speed))
						   / 1000);
					// Clamp: don't overshoot target
					if (ReconnectTask.pendingCount * -1212265291 < targetX) {
						ReconnectTask.pendingCount = 1462583709 * targetX;
					}
				}

				// Height: ease toward targetTerrainHeight
				if (1459163269 * ScriptOps5.tickCount < targetTerrainHeight) {
					ScriptOps5.tickCount += -1528797107
						 * (rawCameraSpeedMult
							+ (-162204587 * CameraEasing.speed * (targetTerrainHeight - 1459163269 * ScriptOps5.tickCount))
							/ 1000);
					// Clamp: don't overshoot target
					if (ScriptOps5.tickCount * 1459163269 > targetTerrainHeight) {
						ScriptOps5.tickCount = -1528797107 * targetTerrainHeight;
					}
				}
				if (1459163269 * ScriptOps5.tickCount > targetTerrainHeight) {
					ScriptOps5.tickCount -=
						-1528797107
						* (rawCameraSpeedMult
						   + ((ScriptOps5.tickCount * 1459163269 - targetTerrainHeight)
						      * (-162204587 * CameraEasing.speed))
						   / 1000);
					// Clamp: don't overshoot target
					if (ScriptOps5.tickCount * 1459163269 < targetTerrainHeight) {
						ScriptOps5.tickCount = targetTerrainHeight * -1528797107;
					}
				}

				// Z axis: ease toward targetY
				if (-192478175 * ResourceCache4.frameCounter < targetY) {
					ResourceCache4.frameCounter += 1361674209
						 * (-162204587 * CameraEasing.speed * (targetY - -192478175 * ResourceCache4.frameCounter)
							/ 1000
							+ rawCameraSpeedMult);
					// Clamp: don't overshoot target
					if (ResourceCache4.frameCounter * -192478175 > targetY) {
						ResourceCache4.frameCounter = targetY * 1361674209;
					}
				}
				if (-192478175 * ResourceCache4.frameCounter > targetY) {
					ResourceCache4.frameCounter -=
						1361674209
						* (-162204587 * CameraEasing.speed * (ResourceCache4.frameCounter * -192478175 - targetY) / 1000
						   + rawCameraSpeedMult);
					// Clamp: don't overshoot target
					if (ResourceCache4.frameCounter * -192478175 < targetY) {
						ResourceCache4.frameCounter = targetY * 1361674209;
					}
				}
			}

			// Compute direction vector from the camera to the look-at point
			int camDirX = 256 + SceneSyncState.activeCount * -1159338496;
			int camDirY = 256 + FrameBuffer.focusZ * -128436736;
			int camHeight =
				PlayerEntity.getSceneTile(camDirX, camDirY, -1017543949 * EntryDecoder2.counter, (byte)4)
				- ConfigEntry.tickCount * -315966057;
			int dx = camDirX - -1212265291 * ReconnectTask.pendingCount;
			// The height axis is the vertical component; pitch uses it against the horizontal
			// distance sqrt(dx*dx + dz*dz).
			int dy = camHeight - 1459163269 * ScriptOps5.tickCount;
			int dz = camDirY - -192478175 * ResourceCache4.frameCounter;
			// Convert to pitch and yaw angles; 2607.59... = 16384 / (2 * pi) maps radians onto the 0-16383 range
			int pitch =
				(int)(Math.atan2(dy, (int)Math.sqrt(dx * dx + dz * dz)) * 2607.5945876176133)
				& 16383;
			// Yaw is negated so that it increases in the opposite sense to atan2, and masking with
			// 16383 wraps negative results into 0-16383.
			int yaw = (int)(Math.atan2(dx, dz) * -2607.5945876176133)
				& 16383;
			// Keep the pitch within [1024, 3072]
			if (pitch < 1024) {
				pitch = 1024;
			}
			// The clamp runs after masking, so a downward angle that wrapped to near 16383 is also
			// pulled to 3072.
			if (pitch > 3072) {
				pitch = 3072;
			}

			int driftRate = IntArrayCondition.instanceCount * -133279143;

			// Drift camera pitch toward the target pitch
			if (EntityDefinition.instanceCount * -303882517 < pitch) {
				// Differences are shifted right by 3 before scaling by speed and shifted left by 3
				// after, so the product stays small. For example, a gap of 800 with speed 500
				// gives (100*500/1000)<<3 = 400 plus the base step.
				EntityDefinition.instanceCount += -1940940349
					 * (driftRate + (pitch - EntityDefinition.instanceCount * -303882517 >> 3)
						 * (2081104721 * PingWorker.sequence)
						 / 1000 << 3);
				if (EntityDefinition.instanceCount * -303882517 > pitch) {
					EntityDefinition.instanceCount = pitch * -1940940349;
				}
			}
			if (EntityDefinition.instanceCount * -303882517 > pitch) {
				EntityDefinition.instanceCount -=
					-1940940349
					* (driftRate
					   + ((EntityDefinition.instanceCount * -303882517 - pitch >> 3)
						  * (PingWorker.sequence * 2081104721))
					   / 1000
					   << 3);
				if (EntityDefinition.instanceCount * -303882517 < pitch) {
					EntityDefinition.instanceCount = pitch * -1940940349;
				}
			}

			// Compute shortest angular difference for yaw, wrapped into [-8192, 8192]
			int yawDiff = yaw - AppletBrowser.sessionFlag * -394248773;
			// A full turn is 16384, so a gap above half a turn is taken the other way round. For
			// example, yaw 100 against a current 16000 gives -15900 then +484.
			if (yawDiff > 4096 * 2) {
				yawDiff -= 8192 * 2;
			}
			if (yawDiff < -4096 * 2) {
				yawDiff += 8192 * 2;
			}
			// Gaps under 8 units shift to zero, and then no yaw step is taken.
			int yawDrift = yawDiff >> 3;
			// Drift camera yaw toward target
			if (yawDrift > 0) {
				// Target lies in the positive direction
				AppletBrowser.sessionFlag += -255459469
					 * (driftRate + (yawDrift * (2081104721 * PingWorker.sequence))
						 / 1000
						 << 3);
				// Masking after each step keeps the stored yaw inside 0-16383 when the step
				// crosses the wrap point.
				AppletBrowser.sessionFlag = -255459469 * (AppletBrowser.sessionFlag * -394248773 & 16383);
			}
			if (yawDrift < 0) {
				// Target lies in the negative direction
				AppletBrowser.sessionFlag -= -255459469
					 * (-yawDrift * (2081104721 * PingWorker.sequence) / 1000
						+ driftRate << 3);
				AppletBrowser.sessionFlag = -255459469 * (-394248773 * AppletBrowser.sessionFlag & 16383);
			}
			// Snap to the target yaw if the step overshot it
			int yawResidual = yaw - -394248773 * AppletBrowser.sessionFlag;
			if (yawResidual > 4096 * 2) {
				yawResidual -= 8192 * 2;
			}
			if (yawResidual < -4096 * 2) {
				yawResidual += 8192 * 2;
			}
			// A residual whose sign is opposite to the step direction means the target was passed,
			// so yaw snaps onto it.
			if (yawResidual < 0 && yawDrift > 0 || yawResidual > 0 && yawDrift < 0) {
				AppletBrowser.sessionFlag = -255459469 * yaw;
			}
			// The camera state is reset after every update, whichever branch ran.
			BuildConfig2.counter = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "abn.gy(" + ')');
		}
	}

	static final void pushConstant(ScriptState3 state, int unused) {
		try {
			// The stack is popped before the read, and the value is written one slot below the new
			// top.
			int index = (state.intSp -= 1276300559) * 1459453457;
			// The metric is divided by 8 with an arithmetic shift, so negative values round toward
			// negative infinity.
			int value = ClientState.localPlayer.speedX.getWrapped(-2064940077) >> 3;
			state.intStack[index - 1] = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "abn.wx(" + ')');
		}
	}
}
