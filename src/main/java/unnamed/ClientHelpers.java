/*
 * Groups unrelated static helpers that share no state of their own and only read and write static
 * fields of other classes such as client, Flags2 and CharTable. There are sleep wrappers that
 * swallow interruption, a per-axis motion step that drives a position toward a target, script
 * handlers that read a frame's int stack and act on widgets, actors or an outgoing packet, and a
 * routine that draws a menu status line. Several methods rethrow any RuntimeException through
 * ErrorWrapper.wrapException with a short tag string.
 */
package unnamed;

public class ClientHelpers {

	/**
	 * Thread.sleep clears the interrupted status when it throws, and the catch does not set it
	 * again, so callers never see an interrupt that ends the sleep early.
	 */
	final static void sleepMillis(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException ignored) {
		}
	}


	// Durations that are multiples of ten are split into two sleeps
	public final static void advanceTicks(long ticks) {
		// Zero or negative durations return without sleeping at all.
		if (ticks <= 0L) {
			return;
		}
		// For example 20 becomes a sleep of 19 then 1, while 15 is passed through as a single
		// sleep of 15.
		if (0L == ticks % 10L) {
			ClientHelper.sleepMillis(ticks - 1L);
			ClientHelper.sleepMillis(1L);
		} else {
			ClientHelper.sleepMillis(ticks);
		}
	}


	/**
	 * Same body as sleepMillis, with the same silent handling of interruption.
	 */
	final static void waitMillis(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException ignored) {
		}
	}

	/**
	 * Same splitting rule and zero guard as advanceTicks.
	 */
	public final static void flushTicks(long ticks) {
		if (ticks <= 0L) {
			return;
		}
		if (0L == ticks % 10L) {
			ClientHelper.sleepMillis(ticks - 1L);
			ClientHelper.sleepMillis(1L);
		} else {
			ClientHelper.sleepMillis(ticks);
		}
	}

	/**
	 * The catch only takes RuntimeException, and Error is not one, so every construction ends by
	 * throwing the Error.
	 */
	ClientHelpers() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fx.<init>(" + ')');
		}
	}

	/**
	 * Same splitting rule and zero guard as advanceTicks.
	 */
	public final static void stepTicks(long ticks) {
		if (ticks <= 0L) {
			return;
		}
		if (0L == ticks % 10L) {
			ClientHelper.sleepMillis(ticks - 1L);
			ClientHelper.sleepMillis(1L);
		} else {
			ClientHelper.sleepMillis(ticks);
		}
	}

	// Moves currentPos towards targetPos, accelerating per axis and braking once the stopping distance is reached
	public static void clampMotion(float timeDelta,
								   Geometry currentPos,
								   Quaternion rotation,
								   Geometry targetPos,
								   Geometry currentVel,
								   Geometry desiredVel,
								   Geometry maxVel,
								   float nominalSpeed,
								   float responsiveness,
								   float maxSpeed,
								   float minSpeed,
								   int dummy) {
		try {

			// Already at the target, so neither position nor velocity is touched.
			if (targetPos.sameAs(currentPos)) {
				return;
			}

			Geometry zero = Geometry.create(0.0F, 0.0F, 0.0F);
			// The offset to the target is rotated into the frame given by rotation; currentSpeed
			// below is this same offset, not a velocity.
			Geometry directionToTarget = Geometry.copy(Geometry.subtract(targetPos, currentPos));
			directionToTarget.rotate(rotation);

			Geometry currentSpeed = Geometry.subtract(directionToTarget, zero);
			float speedMagnitude = currentSpeed.length();
			float speedFactor;
			// The acceleration scales with distance: with nominalSpeed 10, a distance of 5 and
			// responsiveness 2, desiredVel is scaled by 0.5 * 2 = 1. With nominalSpeed zero or
			// below, desiredVel is used as passed.
			if (nominalSpeed > 0.0F) {
				speedFactor = speedMagnitude / nominalSpeed;
				desiredVel = Geometry.copy(desiredVel);
				desiredVel.scaleBy(speedFactor * responsiveness);
			}

			// An infinite acceleration, a NaN position or a distance outside [minSpeed, maxSpeed]
			// skips the stepping and snaps straight to the target in the else branch.
			if (!(desiredVel.x == Float.POSITIVE_INFINITY) && !Float.isNaN(currentPos.x) && !(speedMagnitude > maxSpeed)
					&& !(speedMagnitude < minSpeed)) {
				// The axes are rotated by the negated rotation, and the velocity is projected onto
				// them to get its per-axis components in the same frame as the offset.
				rotation.negate();
				Geometry velocityAxisX = Geometry.create(1.0F, 0.0F, 0.0F);
				Geometry velocityAxisY = Geometry.create(0.0F, 1.0F, 0.0F);
				Geometry velocityAxisZ = Geometry.create(0.0F, 0.0F, 1.0F);
				velocityAxisX.rotate(rotation);
				velocityAxisY.rotate(rotation);
				velocityAxisZ.rotate(rotation);

				Geometry velocityDirection = Geometry.create(Geometry.dot(velocityAxisX, currentVel), Geometry.dot(velocityAxisY, currentVel), Geometry.dot(velocityAxisZ, currentVel));
				Geometry normalizedVelocity = Geometry.copy(velocityDirection);
				normalizedVelocity.abs();

				// Per-axis stopping distance v*v/(2a). For example a component of 4 with
				// acceleration 2 gives 16/4 = 4.
				Geometry maxAllowedDelta = Geometry.divide(Geometry.multiply(normalizedVelocity, normalizedVelocity), Geometry.scaled(desiredVel, 2.0F));
				Geometry scaledDirection = Geometry.copy(currentSpeed);
				scaledDirection.abs();
				Geometry newVelocity = Geometry.copy(velocityDirection);

				// If the stopping distance exceeds the remaining distance (4 against 3 in the
				// example), the axis brakes toward zero and is clamped so it never crosses zero.
				// Otherwise, while below maxVel, it accelerates toward the target and is clamped
				// to plus or minus maxVel. An axis already at its limit is left unchanged.
				if (maxAllowedDelta.x > scaledDirection.x) {
					if (currentSpeed.x < 0.0F) {
						newVelocity.x += desiredVel.x * timeDelta;
						if (newVelocity.x > 0.0F) {
							newVelocity.x = 0.0F;
						}
					} else {
						newVelocity.x -= desiredVel.x * timeDelta;
						if (newVelocity.x < 0.0F) {
							newVelocity.x = 0.0F;
						}
					}
				} else if (normalizedVelocity.x < maxVel.x) {
					if (currentSpeed.x < 0.0F) {
						newVelocity.x -= timeDelta * desiredVel.x;
						if (newVelocity.x < -maxVel.x) {
							newVelocity.x = -maxVel.x;
						}
					} else {
						newVelocity.x += timeDelta * desiredVel.x;
						if (newVelocity.x > maxVel.x) {
							newVelocity.x = maxVel.x;
						}
					}
				}

				// The y axis follows the same brake-or-accelerate rule as x.
				if (maxAllowedDelta.y > scaledDirection.y) {
					if (currentSpeed.y < 0.0F) {
						newVelocity.y += desiredVel.y * timeDelta;
						if (newVelocity.y > 0.0F) {
							newVelocity.y = 0.0F;
						}
					} else {
						newVelocity.y -= desiredVel.y * timeDelta;
						if (newVelocity.y < 0.0F) {
							newVelocity.y = 0.0F;
						}
					}
				} else if (normalizedVelocity.y < maxVel.y) {
					if (currentSpeed.y < 0.0F) {
						newVelocity.y -= timeDelta * desiredVel.y;
						if (newVelocity.y < -maxVel.y) {
							newVelocity.y = -maxVel.y;
						}
					} else {
						newVelocity.y += timeDelta * desiredVel.y;
						if (newVelocity.y > maxVel.y) {
							newVelocity.y = maxVel.y;
						}
					}
				}

				// The z axis follows the same rule as x.
				if (maxAllowedDelta.z > scaledDirection.z) {
					if (currentSpeed.z < 0.0F) {
						newVelocity.z += timeDelta * desiredVel.z;
						if (newVelocity.z > 0.0F) {
							newVelocity.z = 0.0F;
						}
					} else {
						newVelocity.z -= timeDelta * desiredVel.z;
						if (newVelocity.z < 0.0F) {
							newVelocity.z = 0.0F;
						}
					}
				} else if (normalizedVelocity.z < maxVel.z) {
					if (currentSpeed.z < 0.0F) {
						newVelocity.z -= timeDelta * desiredVel.z;
						if (newVelocity.z < -maxVel.z) {
							newVelocity.z = -maxVel.z;
						}
					} else {
						newVelocity.z += desiredVel.z * timeDelta;
						if (newVelocity.z > maxVel.z) {
							newVelocity.z = maxVel.z;
						}
					}
				}

				// The per-axis result is rebuilt as a vector along the three rotated axes. The
				// current velocity is blended toward it with factor 0.8, not replaced, and the
				// position then moves by velocity times timeDelta.
				Geometry velocityChange = Geometry.scaled(velocityAxisX, newVelocity.x);
				velocityChange.addScaled(velocityAxisY, newVelocity.y);
				velocityChange.addScaled(velocityAxisZ, newVelocity.z);
				currentVel.interpolate(velocityChange, 0.8F);
				currentPos.add(Geometry.scaled(currentVel, timeDelta));

				normalizedVelocity.release();
				newVelocity.release();
				scaledDirection.release();
			} else {
				// The fallback lands exactly on the target and resets the velocity, so the next
				// call returns early at the sameAs check.
				currentPos.set(targetPos);
				currentVel.reset();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fx.t(" + ')');
		}
	}

	final static void invokeWidgetScript(ScriptState3 frame, int dummy) {
		try {
			// usePrimary picks which cursor's node and table are handed on.
			NodeCursor state = frame.usePrimary ? frame.primary : frame.secondary;
			Cache2.setActorValueFromStack(state.node, state.table, frame, (byte) 51);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fx.dk(" + ')');
		}
	}

	final static void invokeWidgetHandler(ScriptState3 frame, int dummy) {
		try {
			// Picks the cursor the same way as invokeWidgetScript.
			NodeCursor state = frame.usePrimary ? frame.primary : frame.secondary;
			AnimationBase.resetActor(state.node, state.table, frame, (byte) -107);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fx.gf(" + ')');
		}
	}

	final static void sendPlayerSelection(ScriptState3 frame, byte dummy) {
		try {
			// After the stack pointer is adjusted, three consecutive slots from the new position
			// are read: chat filter mode, selection mode id and selection option.
			frame.intSp -= 466065619;
			client.chatFilterMode = frame.intStack[frame.intSp * 1459453457] * 1221945817;
			CharTable.selectionMode = SkinPose.findById(frame.intStack[1 + 1459453457 * frame.intSp], -228032849);
			// An id that SkinPose.findById does not resolve falls back to CodeEnum.PRIMARY, so the
			// code written below always comes from a non-null value.
			if (CharTable.selectionMode == null) {
				CharTable.selectionMode = CodeEnum.PRIMARY;
			}

			client.selectionOption = frame.intStack[2 + frame.intSp * 1459453457] * 1707586997;
			Session tab = Sessions.getActiveTab((byte) 2);
			OutgoingPacket packet = PacketFactory.createSession(DataType.playerSelection, tab.output, (byte) 63);
			// The three values are written in this order, which sets the packet layout before it
			// is queued on the active session.
			packet.buffer.write(client.chatFilterMode * 1234208361, 265341134);
			packet.buffer.write(CharTable.selectionMode.code * -297053877, 1670287633);
			packet.buffer.write(-488025955 * client.selectionOption, 1269633644);
			tab.enqueue(packet, 1320569475);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fx.adw(" + ')');
		}
	}

	final static void updateFocusState(Actor node, int dummy) {
		try {
			// Only a node whose scaled contentType equals the scaled Actor.staticSeedV is updated;
			// others are left as they are.
			if (2084349275 * Actor.staticSeedV == 2111219695 * node.contentType) {
				// With no local player name, modelId and modelVariant are zeroed and rotation and
				// animation stay untouched.
				if (ClientState.localPlayer.primaryName == null) {
					node.modelVariant = 0;
					node.modelId = 0;
					return;
				}
				node.rotationX = 551465898;
				// The yaw swings with client.cycle and is masked to 0..2047. A sine of 1 gives
				// 256, while a sine of -1 gives -256 & 2047 = 1792.
				node.rotationY = ((int) (Math.sin(client.cycle / 40.0) * 256.0) & 2047) * -1713430875;
				node.modelType = 1798000359;
				node.modelId = 228691733 * client.localIndex;
				node.modelVariant = ScriptOps7.hash(ClientState.localPlayer.primaryName, (byte) -62) * -1055094769;
				SpriteAnimator animation = ClientState.localPlayer.walker;
				// A WidgetAnimation is created only when missing and then refilled from the
				// walker; without a walker the node's animation is dropped.
				if (null != animation) {
					if (null == node.animation) {
						node.animation = new WidgetAnimation();
					}

					node.animationId = animation.getId(1669093329) * 532162989;
					node.animation.assign(animation, (byte) -74);
				} else {
					node.animation = null;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fx.lh(" + ')');
		}
	}

	static void drawStatusText(RenderDevice device, int dummy) {
		try {
			// Nothing is drawn with fewer than two entries and no active selection, or while a
			// component is dragged.
			if (Flags2.delayTicks * -978707373 < 2 && !client.targetModeActive || null != client.draggedComponent) {
				return;
			}

			String overlayText;
			// In target mode with fewer than two entries, the line is the target name, the arrow
			// text, the label and the separator. If the scaled count is exactly 2 and target mode
			// is off, the last branch runs and no suffix is added.
			if (client.targetModeActive && Flags2.delayTicks * -978707373 < 2) {
				overlayText = client.targetName + StringTable.selectionArrow.get(TypeKind.sharedPool, 2017137255) + client.targetLabel + " " + TextureUtil.useSeparator;
			} else if (RegionEffectAction.isEnabled(1130000950) && -978707373 * Flags2.delayTicks > 2) {
				overlayText = ScriptOps12.describe(Flags2.activeMenu, (byte) 1);
			} else {
				Listener container = Flags2.activeMenu;
				// With no active menu there is nothing to describe, so nothing is drawn.
				if (null == container) {
					return;
				}

				overlayText = ScriptOps12.describe(container, (byte) 1);
				int[] icons = SplashRenderer.getIcons(container, 138354615);
				if (icons != null) {
					overlayText += PathWalker.formatIcons(icons, 1244591188);
				}
			}

			// For a scaled count of 5 the suffix reads " / 3" followed by the more-options text.
			if (-978707373 * Flags2.delayTicks > 2) {
				overlayText += RandomOffsets.colorTag(16777215, (byte) 7) + " / " + (-978707373 * Flags2.delayTicks - 2) + StringTable.moreOptions.get(TypeKind.sharedPool, 1468644129);
			}

			if (Flags2.currentScene != null) {
				Canvas3 font = Flags2.currentScene.getFont(Timer.globalStore, client.fontLoader, (byte) -32);
				// When the scene yields no font, the shared loader is used instead.
				if (font == null) {
					font = PositionedEntity.sharedLoader;
				}

				font.drawText(overlayText, 1996513093 * Flags2.anchorX, Flags2.anchorY * -62960091, Flags2.currentScene.width * -1840493209, Flags2.currentScene.height * 849069019, Flags2.currentScene.color * 1013151869, 1883146263 * Flags2.currentScene.boundsMaxY, 1757965101 * Flags2.currentScene.alignX, Flags2.currentScene.alignY * -1460853549, client.textEffects, LightingData.cacheSize, client.textBounds, ResourceCache.spriteArray, ScriptOps14.cache, 19325189);
				// The four textBounds entries passed to drawText just before give the region that
				// is invalidated.
				RootContainer.invalidateRegion(client.textBounds[0], client.textBounds[1], client.textBounds[2], client.textBounds[3], 1111542818);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fx.at(" + ')');
		}
	}

	final static void popStackLookup(ScriptState3 frame, int dummy) {
		try {
			// After two stack pointer adjustments, the slot just below the final position receives
			// the canCombine result for the value read.
			int address = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.accessibilitySettings.canCombine(address, -1868682707);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fx.aui(" + ')');
		}
	}


}
