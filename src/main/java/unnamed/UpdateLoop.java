/*
 * Runs a blocking pump loop for a PooledLoader and hosts a set of static client handlers. run,
 * pumpMapTasks and pumpTasks share one loop: while owner.stopping is false, each pass takes the
 * owner's slot map, skips SoundId keys with hasTimeout set, calls pumpAudio on every SoundSource
 * in the other arrays, then calls FileLoader2.flushTicks(50L). Any Exception ends that loop and
 * goes to PendingEntry.reportError. The static methods build menu entries for an entity, run a
 * script event with a tile attached, read or push values on a ScriptState3 frame's stacks, load
 * saved state, and ease the camera toward a target over 100 cycles.
 */
package unnamed;

import java.awt.Point;
import java.util.HashMap;
import java.util.Iterator;

class UpdateLoop implements Runnable {

	/**
	 * Supplies the stopping flag, checked once per pass before the map is fetched, and the slot
	 * map each pass walks.
	 */
	final PooledLoader owner;

	/**
	 * Sprites passed to getPointAtCharIndex when a character position is measured.
	 */
	public static Sprite[] modelSlots;

	static Archive graphicsHolder;

	@Override
	public void run() {
		try {
			// The inner catch takes every Exception, so the outer handler only sees a
			// RuntimeException thrown by reportError itself.
			try {
				while (!owner.stopping) {
					HashMap slots = owner.getSlots(1901180800);
					Iterator iterator = slots.keySet().iterator();
					while (iterator.hasNext()) {
						SoundId source = (SoundId) iterator.next();
						// Sources with a timeout are left out of this pass entirely.
						if (source.hasTimeout) {
							continue;
						}
						SoundSource[] actors = (SoundSource[]) slots.get(source);
						for (int i = 0; i < actors.length; ++i) {
							actors[i].pumpAudio(181576872);
						}
					}

					// Called once after each full pass, whether or not the map held any sources.
					FileLoader2.flushTicks(50L);
				}
			} catch (Exception e) {
				PendingEntry.reportError(null, e, -407766007);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ch.run(" + ')');
		}
	}

	/**
	 * Runs the same loop as run on the calling thread, so it returns only once owner.stopping is
	 * set or an Exception reaches the catch.
	 */
	public void pumpMapTasks() {
		try {
			while (!owner.stopping) {
				HashMap slots = owner.getSlots(225362625);
				Iterator iterator = slots.keySet().iterator();
				while (iterator.hasNext()) {
					SoundId source = (SoundId) iterator.next();
					if (source.hasTimeout) {
						continue;
					}
					SoundSource[] actors = (SoundSource[]) slots.get(source);
					for (int i = 0; i < actors.length; ++i) {
						actors[i].pumpAudio(494243735);
					}
				}

				FileLoader2.flushTicks(50L);
			}
		} catch (Exception e) {
			PendingEntry.reportError(null, e, -407766007);
		}

	}

	UpdateLoop(PooledLoader owner) {
		this.owner = owner;
	}

	/**
	 * Another copy of the pump loop; it blocks its caller the same way and reports failures
	 * through the same call.
	 */
	public void pumpTasks() {
		try {
			while (!owner.stopping) {
				HashMap slots = owner.getSlots(-329214271);
				Iterator iterator = slots.keySet().iterator();
				while (iterator.hasNext()) {
					SoundId source = (SoundId) iterator.next();
					if (source.hasTimeout) {
						continue;
					}
					SoundSource[] actors = (SoundSource[]) slots.get(source);
					for (int i = 0; i < actors.length; ++i) {
						actors[i].pumpAudio(-73338449);
					}
				}

				FileLoader2.flushTicks(50L);
			}
		} catch (Exception e) {
			PendingEntry.reportError(null, e, -407766007);
		}

	}

	/**
	 * Queues menu entries for one entity through ValueOps.queueEntry. skipOptions suppresses both
	 * the target-mode entry and the action entries, so with it set only the checks and name
	 * building run and nothing is queued.
	 */
	static void showChatLine(NpcEntity entity, boolean skipOptions, int unused) {
		try {
			// No entries are built once the scaled delayTicks reaches 402.
			if (Flags2.delayTicks * -978707373 >= 402) {
				return;
			}
			MenuWidget def = entity.definition;
			String name = entity.name;
			// A definition with transformIds is first resolved to its current variant; a null
			// variant means nothing is shown, and the variant's name replaces the entity's.
			if (def.transformIds != null) {
				def = def.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1531327554);
				if (def == null) {
					return;
				}
				name = def.name;
			}
			if (!def.rotatable) {
				return;
			}
			// A nonzero footprint appends a suffix: a colour from getDifferenceColour comparing it
			// with the local player's rotationSpeed, the open tag, a label picked by game mode,
			// the number itself and the close tag.
			if (-1179607465 * entity.footprint != 0) {
				String levelText;
				if (ClientMode.NORMAL == client.game) {
					levelText = Localization.labelThree.lookup(TypeKind.sharedPool, 1685390820);
				} else {
					levelText = Localization.labelFour.lookup(TypeKind.sharedPool, 2038526744);
				}
				name = name + LoginManager.getDifferenceColour(-1179607465 * entity.footprint, 1252943875 * ClientState.localPlayer.rotationSpeed, -550693984) + Checks2.openTag + levelText + -1179607465 * entity.footprint + Checks2.closeTag;
			}
			if (client.targetModeActive && !skipOptions) {
				ValueNode selectedItem;
				// A pendingCount of -1 means no selected item; otherwise the item is loaded from
				// EntityDefinition.sharedBuffer.
				if (-1 != 1067066591 * ClientTask.pendingCount) {
					selectedItem = EntityDefinition.sharedBuffer.getOrLoad(ClientTask.pendingCount * 1067066591, (byte) 75);
				} else {
					selectedItem = null;
				}
				// The use entry, opcode 8, is offered only when bit 2 of the scaled sortCount is
				// set and either no item is selected or the definition's param for that item
				// differs from the item's value.
				if (0 != (SortUtil.sortCount * -294942985 & 2) && (selectedItem == null || def.getParamInt(1067066591 * ClientTask.pendingCount, selectedItem.value * -1065631195, 51798494) != -1065631195 * selectedItem.value)) {
					ValueOps.queueEntry(client.targetName, client.targetLabel + " " + TextureUtil.useSeparator + " " + LocationRegistry.colorTag(16776960, (byte) 7) + name, -1332897083 * Mouse.targetCursor, 8, -1, 646276877 * entity.index, 0, 0, true, false, entity.index * 646276877, false, 65535);
				}
			}
			if (!skipOptions) {
				String[] actions = def.actions;
				// prefixStrings may replace the array, so the null check below covers its result
				// as well.
				if (client.prefixEnabled) {
					actions = ResourceType.prefixStrings(actions, (byte) 38);
				}
				if (actions != null) {
					// Walks from the last action to the first, so entries are queued in reverse
					// index order; with visibilityMode nonzero, actions equal to labelOne or
					// labelTwo are skipped here.
					for (int index = actions.length - 1; index >= 0; --index) {
						if (null != actions[index] && (def.visibilityMode == 0 || !actions[index].equalsIgnoreCase(Localization.labelOne.lookup(TypeKind.sharedPool, 1477042694)) && !actions[index].equalsIgnoreCase(Localization.labelTwo.lookup(TypeKind.sharedPool, 1756427281)))) {
							int opcode = 0;
							int cursor = -1091298011 * client.defaultCursor;
							// Indexes 0 to 4 give opcodes 9 to 13 and index 5 gives 1003; any
							// later index keeps opcode 0.
							if (index == 0) {
								opcode = 9;
							}
							if (1 == index) {
								opcode = 10;
							}
							if (index == 2) {
								opcode = 11;
							}
							if (index == 3) {
								opcode = 12;
							}
							if (index == 4) {
								opcode = 13;
							}
							if (5 == index) {
								opcode = 1003;
							}
							int override = def.getExtraConfig(index, -1628402763);
							if (-1 != override) {
								cursor = override;
							}
							// Actions equal to labelOne use the definition's attackCursor; others
							// use the default cursor or the override from getExtraConfig.
							ValueOps.queueEntry(actions[index], LocationRegistry.colorTag(16776960, (byte) 7) + name, actions[index].equalsIgnoreCase(Localization.labelOne.lookup(TypeKind.sharedPool, 1962089948)) ? -1586361365 * def.attackCursor : cursor, opcode, -1, 646276877 * entity.index, 0, 0, true, false, 646276877 * entity.index, false, 65535);
						}
					}
					// Only visibilityMode 1 queues the labelOne and labelTwo actions, in forward
					// order; for any other nonzero mode they are not offered at all.
					if (1 == def.visibilityMode) {
						for (int index = 0; index < actions.length; ++index) {
							if (null != actions[index] && (actions[index].equalsIgnoreCase(Localization.labelOne.lookup(TypeKind.sharedPool, 1535380828)) || actions[index].equalsIgnoreCase(Localization.labelTwo.lookup(TypeKind.sharedPool, 1691653537)))) {
								int priorityOffset = 0;
								// When the entity's footprint exceeds the local player's
								// rotationSpeed, a nonzero opcode rises by 2000, so index 1
								// becomes 10 + 2000 = 2010.
								if (entity.footprint * -1179607465 > ClientState.localPlayer.rotationSpeed * 1252943875) {
									priorityOffset = 2000;
								}
								short opcode = 0;
								int cursor = -1091298011 * client.defaultCursor;
								if (0 == index) {
									opcode = 9;
								}
								if (index == 1) {
									opcode = 10;
								}
								if (2 == index) {
									opcode = 11;
								}
								if (index == 3) {
									opcode = 12;
								}
								if (4 == index) {
									opcode = 13;
								}
								if (index == 5) {
									opcode = 1003;
								}
								if (0 != opcode) {
									opcode = (short) (opcode + priorityOffset);
								}
								int override = def.getExtraConfig(index, 1497062519);
								if (override != -1) {
									cursor = override;
								}
								ValueOps.queueEntry(actions[index], LocationRegistry.colorTag(16776960, (byte) 7) + name, actions[index].equalsIgnoreCase(Localization.labelOne.lookup(TypeKind.sharedPool, 1651254757)) ? def.attackCursor * -1586361365 : cursor, opcode, -1, entity.index * 646276877, 0, 0, true, false, entity.index * 646276877, false, 65535);
							}
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ch.bt(" + ')');
		}
	}

	/**
	 * Borrows a frame from Flags2's pool and attaches tile as its timer while Renderer2.render
	 * runs, then clears it so the pooled frame does not keep the tile.
	 */
	public static void runScriptEvent(ValueType2 type, int first, int second, Actionable tile, int unused) {
		try {
			ScriptState3 frame = Flags2.acquireFromPool(-493890014);
			frame.timer = tile;
			Renderer2.render(type, first, second, frame, 1114178);
			frame.timer = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ch.i(" + ')');
		}
	}

	static final void popAndDispatch(ScriptState3 frame, byte unused) {
		try {
			// Pops one int, maps it through BitUtil.lookupEntry and passes the result with the
			// frame to VersionFlags.applyActorSlot.
			VersionFlags.applyActorSlot(BitUtil.lookupEntry(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], -1866665370), frame, -1743293502);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ch.ke(" + ')');
		}
	}

	/**
	 * Pops a character index and pushes the x and then the y of that character's point in
	 * item.text, leaving y on top. The point is measured with the item's metrics, width, coordZ
	 * and modelSlots.
	 */
	static final void pushComponentPosition(Actor item, ScriptState3 frame, int unused) {
		try {
			ViewMetrics metrics = item.getAnimated(Timer.globalStore, client.globalKey, 1757763072);
			int index = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			Point point = metrics.getPointAtCharIndex(item.text, -1840493209 * item.width, item.coordZ * -458139067, index, modelSlots, 1870131623);
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = point.x;
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = point.y;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ch.qe(" + ')');
		}
	}

	static final void handleMessageOp(ScriptState3 frame, byte unused) {
		try {
			// Lowers intSp once and reads the two ints at and just above the new top, so type is
			// the value pushed first and extra the one pushed after it.
			frame.intSp -= 1742366178;
			int type = frame.intStack[frame.intSp * 1459453457];
			int extra = frame.intStack[1 + frame.intSp * 1459453457];
			String message = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
			// Type 99 appends to the chat log and 98 goes to ClientConfig.setStringField. extra is
			// used only by the general showMessage path, which gets empty strings for its other
			// text fields.
			if (99 == type) {
				ChatLog.appendLog(message, -1623245121);
			} else if (type == 98) {
				ClientConfig.setStringField(message, 241302763);
			} else {
				ScriptHandler.showMessage(type, extra, "", "", "", message, -1581135739);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ch.tb(" + ')');
		}
	}

	static final void setVolumeClamped(ScriptState3 frame, byte unused) {
		try {
			// Both ints are popped even when id is -1, which keeps the stack balanced.
			frame.intSp -= 1742366178;
			int id = frame.intStack[1459453457 * frame.intSp];
			int volume = frame.intStack[1 + frame.intSp * 1459453457];
			if (id != -1) {
				// volume is clamped into 0..255, so 300 becomes 255 and -5 becomes 0.
				if (volume > 255) {
					volume = 255;
				} else if (volume < 0) {
					volume = 0;
				}

				BitCodec.ensureLoaded(id, volume, false, -479726696);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ch.ass(" + ')');
		}
	}

	/**
	 * Loads the persisted varps from preferences file "2" into UiManager.instance: the TALK stage runs
	 * it right after it makes that tracker (GameLoader); LightingSampler.openGameDialog saves them.
	 */
	static void openOverlayInterface(int unused) {
		try {
			CacheFile file = ObjectType.openPreferencesFile("2", client.game.name, false, 1653504646);
			UiManager.instance.readState(file, (byte) -45);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ch.f(" + ')');
		}
	}

	/**
	 * Eases camera fields from stored start values toward targets over 100 cycles counted from
	 * client.cameraDistance. progress is 1 - (100 - elapsed)^3 / 1000000, fast at first and slow
	 * near the end: elapsed 50 gives 1 - 125000/1000000 = 0.875, and elapsed 90 gives 0.999. From
	 * 100 cycles on, fixed end values are written instead.
	 */
	static final void interpolateCamera(int extra, int unused) {
		try {
			int elapsed = client.cycle - -722704901 * client.cameraDistance;
			if (elapsed >= 100) {
				Input.sceneMode = RecordDefinition.getLayoutMode(1373968287) * 1060281943;
				ArchiveIndex.instanceCount = 2089481311;
				Clock2.focusX = 1310499485;
			} else {
				float progress = 1.0F - (float) ((100 - elapsed) * (100 - elapsed) * (100 - elapsed)) / 1000000.0F;
				// Layout mode 5 takes pitch, yaw, zoom and position from MiscUtil.spriteCache and
				// the attachment's layer relative to the world tile; any other mode derives them
				// from the local player and client camera fields.
				boolean freeCamera = RecordDefinition.getLayoutMode(901592524) == 5;
				int yawDelta;
				if (freeCamera) {
					Material focus = MiscUtil.spriteCache.getAttachment(-1412003484).getLayer((byte) 66);
					TileCoord anchor = client.world.getTile(-2083768174);
					// Pitch and yaw are scaled and masked into the 0..16383 angle range.
					EntityDefinition.instanceCount = ((int) (MiscUtil.spriteCache.getPitch(-1251809061) * 2607.5945876176133D) & 16383) * -1940940349;
					AppletBrowser.sessionFlag = ((int) (MiscUtil.spriteCache.getYaw(2136779294) * -2607.5945876176133D) & 16383) * -255459469;
					BuildConfig2.counter = 0;
					// The zoom target is the viewport width divided by 4 times the tangent of half
					// getMinAngle, blended from SoundOp.lastTarget by progress.
					client.renderScale = (int) (SoundOp.lastTarget * 1515832195 + ((int) (client.viewportWidth * -372677137 / (4.0D * Math.tan(MiscUtil.spriteCache.getMinAngle((byte) 0) / 2.0F))) - SoundOp.lastTarget * 1515832195) * progress) * -1677637207;
					// Each coordinate follows start + (target - start) * progress, so it equals
					// the start at progress 0 and the target at 1.
					ReconnectTask.pendingCount = (int) (CameraOrigin.tickCount * 1321960375 + (1967429885 * focus.coordX - anchor.x * 543428096 - 1321960375 * CameraOrigin.tickCount) * progress) * 1462583709;
					ScriptOps5.tickCount = -1528797107 * (int) (progress * (-(1110045003 * focus.coordY) - -999631373 * Canvas2.instanceCount) + Canvas2.instanceCount * -999631373);
					ResourceCache4.frameCounter = (int) (SoundEffectTask.timer * 147934041 + progress * (focus.coordZ * -698252015 - anchor.y * -375631360 - SoundEffectTask.timer * 147934041)) * 1361674209;
					// The masked difference lies in 0..16383 and is moved into -8192..8192 so the
					// yaw turns the short way; a difference of 12000 becomes 12000 - 16384 =
					// -4384.
					yawDelta = -(-394248773 * AppletBrowser.sessionFlag) - -557619843 * GridPosition.teleportMarker & 16383;
					if (yawDelta > 8192) {
						yawDelta -= 16384;
					} else if (yawDelta < -8192) {
						yawDelta += 16384;
					}
				} else {
					int height;
					height = (int) client.cameraPitch;
					// The height never drops below zoomTarget >> 8 or, when shake axis 4 is on,
					// below its shake amplitude + 128.
					if (client.zoomTarget * 1329886727 >> 8 > height) {
						height = client.zoomTarget * 1329886727 >> 8;
					}
					if (client.shakeEnabled[4] && 128 + client.shakeAmplitude[4] > height) {
						height = 128 + client.shakeAmplitude[4];
					}
					int yaw = (int) client.cameraYaw + 437220195 * client.cameraJitterZ & 16383;
					Geometry location = ClientState.localPlayer.getTransform().position;
					// Orbit distance is (600 + (height >> 3) * 3) << 2, since + binds tighter than
					// <<, so height 256 gives (600 + 96) << 2 = 2784.
					ChunkWriter.setCameraOffset(-1101951497 * ObjectLevelResolver.lastIndex, PlayerEntity.getSceneTile((int) location.x, (int) location.z, EntryDecoder2.counter * -1017543949, (byte) 4) - client.sceneOffset * 570614575, 1116258755 * EnumLookup.pendingCount, height, yaw, 600 + (height >> 3) * 3 << 2, extra, (byte) 86);
					// These blend from the stored starts toward whatever the fields hold after
					// setCameraOffset.
					ReconnectTask.pendingCount = 1462583709 * (int) (CameraOrigin.tickCount * 1321960375 + progress * (-1212265291 * ReconnectTask.pendingCount - 1321960375 * CameraOrigin.tickCount));
					ScriptOps5.tickCount = -1528797107 * (int) (-999631373 * Canvas2.instanceCount + progress * (ScriptOps5.tickCount * 1459163269 - -999631373 * Canvas2.instanceCount));
					ResourceCache4.frameCounter = 1361674209 * (int) (progress * (-192478175 * ResourceCache4.frameCounter - SoundEffectTask.timer * 147934041) + 147934041 * SoundEffectTask.timer);
					EntityDefinition.instanceCount = (int) (DefinitionUtils.timer * -1225701957 + (-303882517 * EntityDefinition.instanceCount - -1225701957 * DefinitionUtils.timer) * progress) * -1940940349;
					// Here the difference is not masked first: yaw values that differ by -15900
					// give -15900 + 16384 = 484.
					yawDelta = -394248773 * AppletBrowser.sessionFlag - -557619843 * GridPosition.teleportMarker;
					if (yawDelta > 8192) {
						yawDelta -= 16384;
					} else if (yawDelta < -8192) {
						yawDelta += 16384;
					}
				}

				// The blended yaw is masked back into 0..16383, so a start of 16000 with a delta
				// of 484 gives 16484 at progress 1, which masks to 100.
				AppletBrowser.sessionFlag = -255459469 * (int) (progress * yawDelta + -557619843 * GridPosition.teleportMarker);
				AppletBrowser.sessionFlag = -255459469 * (-394248773 * AppletBrowser.sessionFlag & 16383);
				client.renderScale = -1677637207 * (int) (progress * (-2017236327 * client.renderScale - SoundOp.lastTarget * 1515832195) + SoundOp.lastTarget * 1515832195);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ch.go(" + ')');
		}
	}

	/**
	 * Fetches the entry for id from Effects.getCachedAmp with a first argument of 3 and calls
	 * refreshStampB on it.
	 */
	public static void resetInterfaceSlot(final int id, final int unused) {
		try {
			Effects.getCachedAmp(3, id).refreshStampB(-1473396917);

		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ch.h(" + ')');
		}
	}
}
