/*
 * Keeps a table of SoundEvent nodes keyed by int id and ticks every stored node in bulk. Each node
 * is created with an optional parent and a gate object that the SoundDriverBase builds from that
 * parent. The three create methods share one path: reject an id already in use, resolve the
 * parent, ask the context for the gate, then store the new node. Alongside sit static helpers for
 * login setup, three script-stack operations, hover-coloured text and the per-frame world render.
 * These helpers share state only through other classes' statics, not through this table.
 */
package unnamed;

import java.awt.Canvas;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SoundController {

	
	/**
	 * Maps Integer ids to SoundEvent nodes; it is a HashMap from the constructor, so bulk ticks
	 * visit the nodes in no fixed order.
	 */
	Map nodes;
	public static Canvas drawCanvas;
	/**
	 * Source of the gate object each new node receives, chosen from that node's parent.
	 */
	SoundDriverBase context;
	
	
	/**
	 * Calls tick on every stored node with one fixed argument; refreshAll does the same with a
	 * different argument and wraps failures.
	 */
	public void resetAll() {
		Iterator iterator = this.nodes.values().iterator();
		while (iterator.hasNext()) {
			SoundEvent event = (SoundEvent) iterator.next();
			event.tick(1407879850);
		}
	}
	
	public void refreshAll(int dummy) {
		try {
			Iterator iterator = this.nodes.values().iterator();
			while (iterator.hasNext()) {
				SoundEvent event = (SoundEvent) iterator.next();
				event.tick(1040921095);
			}
		} catch (RuntimeException e) {
			// Rethrows through ErrorWrapper with this method's tag, so the failure names where it
			// happened.
			throw ErrorWrapper.wrapException(e, "jq.t(" + ')');
		}

	}

	/** refreshAll (jq.t) under the name that SoundEngine's first-commit lines call it by. */
	public void tick(int dummy) {
		this.refreshAll(dummy);
	}
	
	/**
	 * Returns null and leaves the map unchanged when the id is already in use, so a node is never
	 * replaced. A parentId of -1 means no parent, and an id with no stored node also gives a null
	 * parent rather than an error. Example: createNode(7, 3, ...) with 7 absent and 3 present
	 * builds node 7 under node 3 and stores it under key 7.
	 */
	public SoundEvent createNode(int id, int parentId, float xOffset, ValueSampler sampler, int dummy) {
		try {
			SoundEvent existing = this.getNode(id, 824643640);
			if (existing != null) {
				return null;
			}

			SoundEvent parent = null;
			if (-1 != parentId) {
				parent = this.getNode(parentId, 921394422);
			}

			// The gate is built before the node because the SoundEvent constructor takes it
			// together with the controller, sampler and parent.
			Object gate = this.context.createTexture(parent, (byte) 0);
			SoundEvent created = new SoundEvent(id, xOffset, gate, this, sampler, parent);
			this.nodes.put(Integer.valueOf(id), created);
			return created;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jq.b(" + ')');
		}
	}
	
	/**
	 * Plain map lookup that returns null when no node has this id.
	 */
	public SoundEvent getNode(int id, int dummy) {
		try {
			return (SoundEvent) this.nodes.get(Integer.valueOf(id));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jq.g(" + ')');
		}
	}

	/** getNode (jq.g) under the names that the first commit's event lookups call it by (LinkedNodes, Channel). */
	public SoundEvent find(int id, int dummy) { return this.getNode(id, dummy); }

	public SoundEvent get(int id, int dummy) { return this.getNode(id, dummy); }

	public SoundController(SoundDriverBase context) {
		try {
			this.nodes = new HashMap();
			this.context = context;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jq.<init>(" + ')');
		}
	}
	
	/**
	 * Follows the same steps as createNode, without the exception wrapping.
	 */
	public SoundEvent insertNode(int id, int parentId, float xOffset, ValueSampler sampler) {
		if (this.getNode(id, 1233497283) != null) {
			return null;
		} else {
			SoundEvent parent = null;
			if (-1 != parentId) {
				parent = this.getNode(parentId, 537565029);
			}

			Object gate = this.context.createTexture(parent, (byte) 0);
			SoundEvent created = new SoundEvent(id, xOffset, gate, this, sampler, parent);
			this.nodes.put(Integer.valueOf(id), created);
			return created;
		}
	}
	
	/**
	 * Identical to insertNode, so any change to how nodes are created has to be made in all three
	 * creators.
	 */
	public SoundEvent spawnNode(int id, int parentId, float xOffset, ValueSampler sampler) {
		if (this.getNode(id, 1895092403) != null) {
			return null;
		} else {
			SoundEvent parent = null;
			if (-1 != parentId) {
				parent = this.getNode(parentId, -1357434287);
			}

			Object gate = this.context.createTexture(parent, (byte) 0);
			SoundEvent created = new SoundEvent(id, xOffset, gate, this, sampler, parent);
			this.nodes.put(Integer.valueOf(id), created);
			return created;
		}
	}
	
	/**
	 * Unwrapped lookup that gives the same result as getNode.
	 */
	public SoundEvent findNode(int id) {
		return (SoundEvent) this.nodes.get(Integer.valueOf(id));
	}
	
	/**
	 * Copies the login inputs into LoginManager's statics, then decides whether a login can start.
	 * For a fresh login with an empty username or password, it updates the form state through
	 * setScrollOffset(3) and updateLoginState and returns false. Otherwise it resets the reply,
	 * flags and build unless the NameHash counter check matches, marks the connection not
	 * connected, zeroes the retry counters and returns true.
	 */
	static boolean applyLoginSettings(boolean members, boolean reconnecting, String username, String password, long sessionToken) {
		try {
			LoginManager.members = members;
			// The session id is reset only for a fresh login; a reconnect keeps it.
			if (!reconnecting) {
				LoginManager.sessionId = -1098658295;
			}

			LoginManager.reconnecting = reconnecting;
			LoginManager.username = username;
			LoginManager.password = password;
			LoginManager.sessionToken = sessionToken * -7948714769396270699L;
			// Reconnects skip the empty-credentials check, so they go ahead even with blank
			// strings.
			if (!LoginManager.reconnecting && (LoginManager.username.equals("") || LoginManager.password.equals(""))) {
				PlaySoundTask.setScrollOffset(3, (byte) 20);
				MinimapDrawer.updateLoginState((byte) -42);
				return false;
			} else {
				if (1847740643 * NameHash.counter != 189) {
					LoginManager.replyStatus = 0;
					LoginManager.loginFlags = 1634547309;
					LoginManager.serverBuild = 649125081;
				}

				LoginManager.connection.connected = false;
				PlaySoundTask.setScrollOffset(-3, (byte) 124);
				LoginManager.loginPhase = 1363480501;
				LoginManager.retryTicks = 0;
				LoginManager.retryCount = 0;
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jq.m(" + ')');
		}
	}
	
	/**
	 * Takes an int from the script's int stack. Its high 16 bits select the frameBuffers entry,
	 * and the whole value goes to lookupEntry. Example: value 0x00030005 selects frameBuffers[3].
	 */
	static final void runStackCall(ScriptState3 state, int dummy) {
		try {
			int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			WidgetOps.invoke(BitUtil.lookupEntry(value, -1997719916), LookupTables.frameBuffers[value >> 16], state, (byte) 3);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jq.fj(" + ')');
		}
	}

	/**
	 * Reads a value from the int stack and casts it to a char. It then writes 1 back if
	 * isAllowedChar accepts that char and 0 if not, one slot below the adjusted pointer.
	 */
	static final void charTestOp(ScriptState3 state, int dummy) {
		try {
			int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = DefinitionList.isAllowedChar((char) value, 935431200) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jq.abn(" + ')');
		}
	}

	static final void queueSpriteDraw(ScriptState3 state, int dummy) {
		try {
			// Moves the stack pointer once, then reads four consecutive slots from that position
			// as the coordinate, the height and two further arguments.
			state.intSp -= -810234940;
			int packedCoord = state.intStack[1459453457 * state.intSp];
			int height = state.intStack[1 + 1459453457 * state.intSp];
			int argA = state.intStack[1459453457 * state.intSp + 2];
			int argB = state.intStack[3 + state.intSp * 1459453457];
			TileCoord base = client.world.getTile(-1189599639);
			// The packed coordinate holds two 14-bit fields, bits 14 to 27 and bits 0 to 13, and
			// each is made relative to the current base tile. Example: packed (5 << 14) | 7 gives
			// 5 and 7 before the base is subtracted. The height is multiplied by 4 through << 2.
			SceneRenderer.queueDraw((packedCoord >> 14 & 16383) - base.x * 1292907015, (packedCoord & 16383) - base.y * -1426797015, height << 2, argA, argB, false, (byte) 2);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jq.ain(" + ')');
		}
	}

	/**
	 * Draws a label at (x + 3, y). It switches to altColour when the mouse is strictly inside the
	 * box horizontally and within the font's ascent and descent band around the baseline
	 * vertically. Example: with x 10 and width 50, mouseX 10 or 60 keeps the normal colour, while
	 * 11 switches it.
	 */
	static void drawHoverRegion(int mouseX, int mouseY, int x, int boxY, int width, int boxHeight, int y, LinkedCache label, Canvas3 canvas, ViewMetrics metrics, int colour, int altColour, short dummy) {
		try {
			if (mouseX > x && mouseX < x + width && mouseY > y - 1618532805 * metrics.ascent - 1 && mouseY < metrics.descent * -144736053 + y) {
				colour = altColour;
			}

			canvas.drawText(CacheHolder.formatLabel(label, -1859861883), x + 3, y, colour, 0, client.textEffects, LightingData.cacheSize, ResourceCache.spriteArray, ScriptOps14.cache, -1855006405);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jq.ay(" + ')');
		}
	}

	/**
	 * Draws one frame of the 3D world into the given rectangle, or a solid black rectangle when
	 * there is no scene or the view is blocked. It applies random and sine-based shake to five
	 * camera statics, clamps the position to the scene and renders through one of three paths. It
	 * then draws the map and restores the saved camera values so that shake never builds up across
	 * frames, and finally draws overlays and the canvas texture.
	 */
	static final void renderWorldFrame(int x, int y, int width, int height, boolean raiseViewport, byte animPhase) {
		try {
			if (client.world.getScene(1324554910) == null) {
				ClientUtils.drawer.drawRectChecked(x, y, width, height, -16777216, -1276300559);
				return;
			}

			Geometry playerPos = ClientState.localPlayer.getTransform().position;
			int blocked = 0;
			// Outside client mode 2, the view is blocked until the camera has been updated. In
			// mode 2 it is blocked when the player stands outside the world, at 512 units per
			// world cell, or when the scene mode is 5 and the sprite cache is not ready. Example:
			// a world 104 cells wide allows x from 0 to 53247.
			if (2 != -1713149021 * client.clientMode) {
				if (!client.cameraUpdated) {
					blocked = 1;
				}
			} else {
				if ((int) playerPos.x < 0 || (int) playerPos.x >= client.world.getSizeX(-1470840525) * 512 || (int) playerPos.z < 0 || (int) playerPos.z >= client.world.getSizeY(-664146868) * 512) {
					blocked = 1;
				}

				if (-1887752857 * Input.sceneMode == 5 && !MiscUtil.spriteCache.isReady(797575118)) {
					blocked = 1;
				}
			}

			if (blocked != 0) {
				ClientUtils.drawer.drawRectChecked(x, y, width, height, -16777216, -1276300559);
				return;
			}

			client.engineCycle += 1630854663;
			// When the player's cell, offset back by the view radius, matches the pending viewport
			// position, the pending values are replaced and the viewport is refreshed once.
			if (ClientState.localPlayer != null && ((int) playerPos.x - (ClientState.localPlayer.getViewRadius((short) 128) - 1) * 256 >> 9) == -1372920101 * ViewportConfig.pendingX && (((int) playerPos.z - (ClientState.localPlayer.getViewRadius((short) 128) - 1) * 256) >> 9) == 1656608253 * ViewportConfig.pendingY) {
				ViewportConfig.pendingX = -128230739;
				ViewportConfig.pendingY = -259043157;
				ViewportUpdater.refreshViewport(-1259035123);
			}

			DigestUtils.processInterfaceRefresh((byte) 59);
			// The server flush runs only when raiseViewport is false.
			if (!raiseViewport) {
				ServerConfig.flushServer(-774377171);
			}

			ObjectDefinition2.refreshOverlays(-1817505141);

			int index;
			// Each hook draws the scene only when it is present, not hidden and visible in the
			// current drawer.
			for (index = 0; index < client.hooks.length; ++index) {
				if (client.hooks[index] != null && !client.hooks[index].isHidden(-1325785978) && client.hooks[index].isVisibleIn(ClientUtils.drawer, 1204742760)) {
					client.hooks[index].drawScene(client.world.getScene(1370109314), 1968047180);
				}
			}

			ClientUtils.resizeViewport(x, y, width, height, true, 2132643965);
			int viewX = client.screenOffsetX * -2010704375;
			int viewY = 800424491 * client.viewportY;
			int viewW = -372677137 * client.viewportWidth;
			int viewH = client.viewportHeight * -466361141;
			Session.setWindowSize(viewX, viewY, 1934478055);
			// Scene modes 2 and 4 place the camera with a pitch no lower than the zoom target
			// shifted down 8 bits. When axis-4 shake is on, the pitch is also no lower than the
			// shake amplitude plus 128. Mode 2 centres on the player and adds jitter to the yaw,
			// while mode 4 uses the stored camera position. The distance is ((pitch >> 3) * 3 +
			// 600) << 2, so pitch 512 gives (64 * 3 + 600) * 4 = 3168. Mode 3 interpolates the
			// camera instead.
			if (2 == -1887752857 * Input.sceneMode) {
				int camPitch = (int) client.cameraPitch;
				if (client.zoomTarget * 1329886727 >> 8 > camPitch) {
					camPitch = client.zoomTarget * 1329886727 >> 8;
				}

				if (client.shakeEnabled[4] && client.shakeAmplitude[4] + 128 > camPitch) {
					camPitch = 128 + client.shakeAmplitude[4];
				}

				// Masking with 16383 wraps the yaw into the range 0 to 16383.
				int camYaw = 437220195 * client.cameraJitterZ + (int) client.cameraYaw & 16383;
				ChunkWriter.setCameraOffset(ObjectLevelResolver.lastIndex * -1101951497, PlayerEntity.getSceneTile((int) playerPos.x, (int) playerPos.z, -1017543949 * EntryDecoder2.counter, (byte) 4) - 570614575 * client.sceneOffset, EnumLookup.pendingCount * 1116258755, camPitch, camYaw, ((camPitch >> 3) * 3 + 600) << 2, viewH, (byte) 64);
			} else if (4 == Input.sceneMode * -1887752857) {
				int camPitch = (int) client.cameraPitch;
				if (client.zoomTarget * 1329886727 >> 8 > camPitch) {
					camPitch = 1329886727 * client.zoomTarget >> 8;
				}

				if (client.shakeEnabled[4] && 128 + client.shakeAmplitude[4] > camPitch) {
					camPitch = client.shakeAmplitude[4] + 128;
				}

				int camYaw = (int) client.cameraYaw & 16383;
				ChunkWriter.setCameraOffset(-1101951497 * ObjectLevelResolver.lastIndex, PlayerEntity.getSceneTile(1532808195 * client.cameraX, client.cameraY * -1216807513, -1017543949 * EntryDecoder2.counter, (byte) 4) - client.sceneOffset * 570614575, EnumLookup.pendingCount * 1116258755, camPitch, camYaw, ((camPitch >> 3) * 3 + 600) << 2, viewH, (byte) 127);
			} else if (Input.sceneMode * -1887752857 == 3) {
				UpdateLoop.interpolateCamera(viewH, -172959951);
			}

			// Remember the camera state so the shake offsets below can be undone after drawing
			int savedX = ReconnectTask.pendingCount * -1212265291;
			int savedY = ScriptOps5.tickCount * 1459163269;
			int savedZ = ResourceCache4.frameCounter * -192478175;
			int savedPitch = EntityDefinition.instanceCount * -303882517;
			int savedYaw = AppletBrowser.sessionFlag * -394248773;

			// Each enabled axis gets an offset: the int of a random value in [-range, range + 1)
			// plus sin(speed * phase / 100) * amplitude. Axes 0 to 2 move the position by offset *
			// 4, and axis 3 turns the yaw with wrap-around. Axis 4 changes the pitch and resets it
			// whenever its read-back value falls below 1024 or rises above 3072.
			for (int axis = 0; axis < 5; ++axis) {
				if (client.shakeEnabled[axis]) {
					int offset = (int) (Math.random() * (client.shakeRange[axis] * 2 + 1) - client.shakeRange[axis] + Math.sin(client.shakeSpeed[axis] * (client.shakePhase[axis] / 100.0D)) * client.shakeAmplitude[axis]);
					if (axis == 0) {
						ReconnectTask.pendingCount += 1462583709 * (offset << 2);
					}

					if (1 == axis) {
						ScriptOps5.tickCount += (offset << 2) * -1528797107;
					}

					if (2 == axis) {
						ResourceCache4.frameCounter += (offset << 2) * 1361674209;
					}

					if (3 == axis) {
						AppletBrowser.sessionFlag = (offset + AppletBrowser.sessionFlag * -394248773 & 16383) * -255459469;
					}

					if (axis == 4) {
						EntityDefinition.instanceCount += offset * -1940940349;
						if (EntityDefinition.instanceCount * -303882517 < 1024) {
							EntityDefinition.instanceCount = 1046940672;
						} else if (-303882517 * EntityDefinition.instanceCount > 3072) {
							EntityDefinition.instanceCount = -1154145280;
						}
					}
				}
			}

			// The position is clamped to [0, (scene size << 9) - 1] on both horizontal axes, so a
			// scene 104 wide caps x at 53247.
			if (-1212265291 * ReconnectTask.pendingCount < 0) {
				ReconnectTask.pendingCount = 0;
			}

			if (-1212265291 * ReconnectTask.pendingCount > (client.world.getScene(1878436713).sizeX * -1480492313 << 9) - 1) {
				ReconnectTask.pendingCount = ((client.world.getScene(1666486783).sizeX * -1480492313 << 9) - 1) * 1462583709;
			}

			if (-192478175 * ResourceCache4.frameCounter < 0) {
				ResourceCache4.frameCounter = 0;
			}

			if (ResourceCache4.frameCounter * -192478175 > (client.world.getScene(1242578411).sizeY * -1705169815 << 9) - 1) {
				ResourceCache4.frameCounter = ((client.world.getScene(1715293527).sizeY * -1705169815 << 9) - 1) * 1361674209;
			}

			LocationRegistry.walkPath(1879471962);
			ClientUtils.drawer.setViewport(viewX, viewY, viewW, viewH);
			ClientUtils.drawer.setEnabled(true);
			ClientUtils.drawer.setClip(viewX, viewY, viewW + viewX, viewH + viewY);
			SkinPose skin = client.world.getRenderer((byte) -116).getSkin((byte) 14);
			int colour = skin.getColour(65280);
			Graphics2 rect = new Graphics2();
			TileCoord tile = client.world.getTile(5344461);
			// There are three render paths: the scene's own renderer when ParticleType reports it
			// is loaded, and the sprite cache in scene mode 5. Otherwise the camera transform is
			// built by hand, translated by the negated position and rotated by the negated yaw,
			// pitch and roll, each masked to 16383.
			if (ParticleType.isLoaded((byte) -27)) {
				SceneManager.scene.renderFrame(rect, client.cameraTransform, client.canvasTarget, tile.x * 1292907015 << 9, -1426797015 * tile.y << 9, -1923831935);
			} else if (-1887752857 * Input.sceneMode == 5) {
				MiscUtil.spriteCache.renderFrame(rect, client.cameraTransform, client.canvasTarget, tile.x * 1292907015 << 9, -1426797015 * tile.y << 9, -1923831935);
			} else {
				client.cameraTransform.setTranslation(-(-1212265291 * ReconnectTask.pendingCount), -(1459163269 * ScriptOps5.tickCount), -(ResourceCache4.frameCounter * -192478175));
				client.cameraTransform.rotate(0.0F, -1.0F, 0.0F, SineTables.angleToRadians(-(-394248773 * AppletBrowser.sessionFlag) & 16383));
				client.cameraTransform.rotate(-1.0F, 0.0F, 0.0F, SineTables.angleToRadians(-(EntityDefinition.instanceCount * -303882517) & 16383));
				client.cameraTransform.rotate(0.0F, 0.0F, -1.0F, SineTables.angleToRadians(-(BuildConfig2.counter * 324995403) & 16383));
				SectorFile.drawTexture(client.canvasTarget, true, viewW / 2, viewH / 2, client.renderScale * -2017236327 << 1, client.renderScale * -2017236327 << 1, viewW, viewH, (byte) 2);
			}

			ClientUtils.drawer.attachFrame(client.cameraTransform);
			ClientUtils.drawer.setTransform(client.canvasTarget);
			// With a pattern, the skin's pattern is drawn blended at full alpha. It uses the
			// sprite-cache scales in mode 5 and the current pitch, yaw and roll otherwise. Without
			// a pattern, a line is drawn in the skin colour.
			if (skin.getPattern(-1708268722) != null) {
				ClientUtils.drawer.setAlpha(1.0F);
				ClientUtils.drawer.setColour(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
				if (5 == Input.sceneMode * -1887752857) {
					int spriteX = (int) (MiscUtil.spriteCache.getScaleX(-1013619940) * 2607.5945876176133D);
					int spriteY = (int) (MiscUtil.spriteCache.getScaleY(121024393) * 2607.5945876176133D);
					skin.getPattern(-1058035905).drawBlended(ClientUtils.drawer, -1265601383 * Lookup.patternKey << 3, viewX, viewY, viewW, viewH, spriteX, spriteY, 0, colour, true, false, (byte) 2);
				} else {
					skin.getPattern(-675334175).drawBlended(ClientUtils.drawer, Lookup.patternKey * -1265601383 << 3, viewX, viewY, viewW, viewH, -303882517 * EntityDefinition.instanceCount, -394248773 * AppletBrowser.sessionFlag, 324995403 * BuildConfig2.counter, colour, true, false, (byte) 2);
				}

				ClientUtils.drawer.flushBatch();
			} else {
				ClientUtils.drawer.drawLine(3, colour);
			}

			ClientUtils.drawer.setEnabled(false);
			ModelLoader3.setMenuState(client.cameraTransform, client.canvasTarget, viewW, viewH, -1565444823);
			client.world.getRenderer((byte) -48).flush(client.world, -2146432284);
			// The frame counter is truncated to a byte and used only when the roof mode in effect is
			// 2; otherwise the value is 1.
			byte flagByte = (byte) (InterfaceHandler.sessionState.backupIoSettings.getLevel(1352964436) == 2 ? -2122436681 * client.engineCycle : 1);
			// The first two render paths draw the map from the frame rect's coordinates, and the
			// manual path draws it from the shaken camera position. Both pass the player's plane +
			// 1 and the player's cell (position >> 9).
			if (ParticleType.isLoaded((byte) -73) || 5 == -1887752857 * Input.sceneMode) {
				client.world.getScene(1447935381).renderMap(client.cycle, rect.coordZ * 720182869, rect.coordX * -927972273, rect.coordY * -1382948849, client.world.getMap((short) 17637), client.occluderMaxHeight, client.occluderMaxX, client.occluderMinX, client.occluderMaxZ, client.occluderMinZ, 1 + ((ActorEntity) ClientState.localPlayer).plane, flagByte, (int) playerPos.x >> 9, (int) playerPos.z >> 9, InterfaceHandler.sessionState.interfaceSettings.getCount(-480744788) == 0, true, 0, true);
			} else {
				client.world.getScene(1770915418).renderMap(client.cycle, ReconnectTask.pendingCount * -1212265291, 1459163269 * ScriptOps5.tickCount, -192478175 * ResourceCache4.frameCounter, client.world.getMap((short) 25126), client.occluderMaxHeight, client.occluderMaxX, client.occluderMinX, client.occluderMaxZ, client.occluderMinZ, ((ActorEntity) ClientState.localPlayer).plane + 1, flagByte, (int) playerPos.x >> 9, (int) playerPos.z >> 9, InterfaceHandler.sessionState.interfaceSettings.getCount(315099950) == 0, true, 0, true);
			}

			client.inboundCount += 282468475;
			if (!ClientUtils.drawer.hasPending() && 7 == 999126357 * client.gameState) {
				RenderDevice.refreshRegion(viewX, viewY, viewW, viewH, -1972566493);
			}

			client.world.getScene(1669995038).endFrame((byte) 25);
			// Restores the pre-shake camera values saved before the shake loop, so the next frame
			// starts from the unshaken position.
			ReconnectTask.pendingCount = 1462583709 * savedX;
			ScriptOps5.tickCount = savedY * -1528797107;
			ResourceCache4.frameCounter = savedZ * 1361674209;
			EntityDefinition.instanceCount = -1940940349 * savedPitch;
			AppletBrowser.sessionFlag = -255459469 * savedYaw;
			// The overlay flag clears once the shared group has nothing queued. While it stays
			// set, the viewport is blacked out and a label is drawn over it.
			if (client.pendingOverlay && StreamLoader.sharedGroup.countQueued(1716564358) == 0) {
				client.pendingOverlay = false;
			}

			if (client.pendingOverlay) {
				ClientUtils.drawer.drawRectChecked(viewX, viewY, viewW, viewH, -16777216, -1276300559);
				PathWalker.drawLabel(StringTable.strings.getString(TypeKind.sharedPool, 1889588526), false, ClientUtils.drawer, Font2.sharedHandle, CachedArchive.sharedPool, (byte) 1);
			}

			// Draws the canvas target centred in the viewport, with the same doubled render scale
			// used on the manual render path.
			SectorFile.drawTexture(client.canvasTarget, false, viewX + viewW / 2, viewY + viewH / 2, client.renderScale * -2017236327 << 1, client.renderScale * -2017236327 << 1, viewW, viewH, (byte) 2);
			ClientUtils.drawer.setTransform(client.canvasTarget);
			ClientOverlay.drawOverlayFrame(client.canvasTarget, -1927386748);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jq.hh(" + ')');
		}
	}
}
