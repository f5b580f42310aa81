/*
 * Draws a loading overlay. It places an origin from a layout definition and the client canvas
 * size, lets subclasses draw markers and labels there, and draws a centred status line from the
 * loader worker on top. The four readiness checks all require both archives to be ready for the
 * layout's group. The font widget is built from those same archives by setIndex, open or close.
 * computeProgress keeps lastLevel and lastTime so it can move the progress value smoothly between
 * levels, and the same lastTime decides when the status line also shows the active task id.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Subclasses supply the drawing hooks. This class holds the layout origin logic, the font widget
 * and the progress timing state, along with the static console command handler and a script
 * operation.
 */
public abstract class AbstractOverlayRenderer implements Playable {

	abstract void drawOverlay(boolean enabled, int x, int y);

	@Override
	public void setMode(boolean enabled, int dummy) {
		try {
			int x = this.viewContext.style.align(this.viewContext.width * 617226553, client.canvasWidth * -87008019, -228215498) + 840514699 * this.viewContext.rowCount;
			int y = this.viewContext.layoutType.alignOffsetBounded(948872759 * this.viewContext.height, -1375861755 * client.canvasHeight, -1611143878) + this.viewContext.colCount * 372050581;
			this.drawMarkers(enabled, x, y, (byte) 0);
			this.drawLabels(enabled, x, y, 276255024);

			// The label is fetched again on every frame, so the status text follows the worker
			// without any caching here.
			String status = GameLoader.worker.getLabel(526336);
			// after ten seconds without progress the active task is shown as well
			if (TimeUtil.now(1078537225) - 3082503142751874945L * this.lastTime > 10000L) {
				status = status + " (" + GameLoader.worker.getConfig(-492944567).id * -1311941881 + ")";
			}

			// Centres the text on the layout box: horizontally at x plus half the width, and
			// vertically at y plus half the height, moved down by 4 plus padY.
			this.widget.drawCentered(status, 617226553 * this.viewContext.width / 2 + x, 4 + (948872759 * this.viewContext.height / 2 + y) + -1970577179 * this.viewContext.padY, this.viewContext.spacing * 1046852379, -1, (short) -804);
		} catch (RuntimeException e) {
			// A RuntimeException is rethrown wrapped with a tag that names this method, as in the
			// other wrapped methods in this class.
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("hz.b(").append(')').toString());
		}
	}

	@Override
	public void setIndex(int dummy) {
		try {
			ViewMetrics font = FlagBase.loadDefinition(this.indexStore, -1802555625 * this.viewContext.offsetX, (short) 10030);
			this.widget = ClientUtils.drawer.createFont(font, SpriteDecoder2.loadSpritesByFile(this.blockStore, -1802555625 * this.viewContext.offsetX), true);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("hz.t(").append(')').toString());
		}
	}

	@Override
	public boolean isSelected(int dummy) {
		try {
			boolean ready = true;
			ready &= this.blockStore.isReady(-1802555625 * this.viewContext.offsetX, 1827490566);
			ready &= this.indexStore.isReady(-1802555625 * this.viewContext.offsetX, 1827490566);
			return ready;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("hz.g(").append(')').toString());
		}
	}

	@Override
	public boolean isVisible() {
		boolean ready = true;
		ready &= this.blockStore.isReady(-1802555625 * this.viewContext.offsetX, 1827490566);
		ready &= this.indexStore.isReady(-1802555625 * this.viewContext.offsetX, 1827490566);
		return ready;
	}

	// Interpolates the shown progress towards the next stage from the elapsed time
	int computeProgress(int dummy) {
		try {
			int current = GameLoader.worker.getIndex(1398079401);
			int progress = 100 * current;
			// Interpolation runs only while the level is the same as when timing last restarted
			// and is non-zero. A changed level, or level 0, takes the else branch and restarts
			// timing from now.
			if (378378055 * this.lastLevel == current && current != 0) {
				int target = GameLoader.worker.computeDisplayLevelSafe(1012830011);
				if (target > current) {
					// remaining is the time from the worker's start until lastTime, the moment the
					// current level was first seen. Dividing it by current gives the average time
					// per level so far.
					long remaining = this.lastTime * 3082503142751874945L - GameLoader.worker.getStartTime(-100197149);
					if (remaining > 0L) {
						// Worked example: start 0, lastTime 1000, current 2 and target 4 give 500
						// per level, so span = 2 × 5,000,000 = 10,000,000. At time 1500, elapsed
						// is 5,000,000 and progress = 200 + 100 × 10,000,000 / 10,000,000 = 300,
						// halfway from 200 to 400.
						long span = (target - current) * (10000L * remaining / current);
						long elapsed = (TimeUtil.now(27578138) - 3082503142751874945L * this.lastTime) * 10000L;
						if (elapsed < span) {
							progress = (int) (current * 100 + 100L * (elapsed * (target - current)) / span);
						} else {
							// Once the estimated time has passed, the value holds at the target
							// level and does not overshoot.
							progress = 100 * target;
						}
					}
				}
			} else {
				this.lastLevel = -1420893577 * current;
				// lastTime also drives the ten-second rule in setMode and setEnabled, so the task
				// id is shown only after one level has lasted that long.
				this.lastTime = 562327303056527489L * TimeUtil.now(-1928867511);
			}

			return progress;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("hz.f(").append(')').toString());
		}
	}

	@Override
	public boolean isHovered() {
		boolean ready = true;
		ready &= this.blockStore.isReady(-1802555625 * this.viewContext.offsetX, 1827490566);
		ready &= this.indexStore.isReady(-1802555625 * this.viewContext.offsetX, 1827490566);
		return ready;
	}

	@Override
	public void setEnabled(boolean enabled) {
		int x = this.viewContext.style.align(this.viewContext.width * 617226553, client.canvasWidth * -87008019, -228215498) + 840514699 * this.viewContext.rowCount;
		int y = this.viewContext.layoutType.alignOffsetBounded(948872759 * this.viewContext.height, -1375861755 * client.canvasHeight, -1085857544) + this.viewContext.colCount * 372050581;
		this.drawMarkers(enabled, x, y, (byte) 0);
		this.drawLabels(enabled, x, y, -1670319832);
		String status = GameLoader.worker.getLabel(526336);
		if (TimeUtil.now(483919123) - this.lastTime * 3082503142751874945L > 10000L) {
			status = status + " (" + GameLoader.worker.getConfig(890840681).id * -1311941881 + ")";
		}

		this.widget.drawCentered(status, 617226553 * this.viewContext.width / 2 + x, 4 + (948872759 * this.viewContext.height / 2 + y) + -1970577179 * this.viewContext.padY, this.viewContext.spacing * 1046852379, -1, (short) -7434);
	}

	@Override
	public void close() {
		// close and open rebuild the widget exactly as setIndex does.
		ViewMetrics font = FlagBase.loadDefinition(this.indexStore, -1802555625 * this.viewContext.offsetX, (short) 18842);
		this.widget = ClientUtils.drawer.createFont(font, SpriteDecoder2.loadSpritesByFile(this.blockStore, -1802555625 * this.viewContext.offsetX), true);
	}

	/**
	 * Of the abstract hooks, this class calls only drawMarkers and drawLabels, with markers drawn
	 * first.
	 */
	abstract void drawMarkers(boolean enabled, int x, int y, byte dummy);

	abstract void drawLabels(boolean enabled, int x, int y, int dummy);

	abstract void drawBackground(boolean enabled, int x, int y);

	abstract void drawBorder(boolean enabled, int x, int y);

	abstract void drawIcons(boolean enabled, int x, int y);

	@Override
	public boolean isLocked() {
		boolean ready = true;
		ready &= this.blockStore.isReady(-1802555625 * this.viewContext.offsetX, 1827490566);
		ready &= this.indexStore.isReady(-1802555625 * this.viewContext.offsetX, 1827490566);
		return ready;
	}

	@Override
	public void open() {
		ViewMetrics font = FlagBase.loadDefinition(this.indexStore, -1802555625 * this.viewContext.offsetX, (short) -4767);
		this.widget = ClientUtils.drawer.createFont(font, SpriteDecoder2.loadSpritesByFile(this.blockStore, -1802555625 * this.viewContext.offsetX), true);
	}

	/**
	 * Handles a console command in three stages. Public commands come first, then privileged
	 * commands, which need a non-LIVE build config or staff level 2 or higher. Anything not
	 * handled by then is forwarded to the server in game states 5 and 7, and reported as unknown
	 * otherwise. An exception in any stage logs the localized command error and stops.
	 */
	public static void handleCommand(String command, boolean primaryFlag, boolean secondaryFlag, byte dummy) {
		try {
			try {
				// Prints the help list. Apart from renderer, which uses equals, the commands in
				// this stage match regardless of case.
				if (command.equalsIgnoreCase("commands") || command.equalsIgnoreCase("help")) {
					ChatLog.appendLog("commands - This command", -1623245121);
					ChatLog.appendLog("cls - Clear console", -1623245121);
					ChatLog.appendLog("displayfps - Toggle FPS and other information", -1623245121);
					ChatLog.appendLog("renderer - Print graphics renderer information", -1623245121);
					ChatLog.appendLog("heap - Print java memory information", -1623245121);
					ChatLog.appendLog("getcamerapos - Print location and direction of camera for use in bug reports", -1623245121);
					return;
				}

				// Empties the console by setting its line count and scroll offset to zero.
				if (command.equalsIgnoreCase("cls")) {
					DevConsole.lineCount = 0;
					DevConsole.scrollOffset = 0;
					return;
				}

				if (command.equalsIgnoreCase("displayfps")) {
					client.showDebugInfo = !client.showDebugInfo;
					if (client.showDebugInfo) {
						ChatLog.appendLog("FPS on", -1623245121);
					} else {
						ChatLog.appendLog("FPS off", -1623245121);
					}

					return;
				}

				if (command.equals("renderer")) {
					SessionInfo2 info = ClientUtils.drawer.getRendererInfo();
					ChatLog.appendLog("Toolkit ID: " + InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) -22), -1623245121);
					ChatLog.appendLog("Vendor: " + -1453803597 * info.worldId, -1623245121);
					ChatLog.appendLog("Name: " + info.label, -1623245121);
					ChatLog.appendLog("Version: " + info.port * -513751955, -1623245121);
					ChatLog.appendLog("Device: " + info.host, -1623245121);
					ChatLog.appendLog("Driver Version: " + 2503515700423114937L * info.seed, -1623245121);
					String extra = ClientUtils.drawer.getDebugInfo();
					// The toolkit's extra debug text is logged only when it is non-empty.
					if (extra.length() > 0) {
						ChatLog.appendLog(extra, -1623245121);
					}

					return;
				}

				if (command.equals("heap")) {
					ChatLog.appendLog("Heap: " + AudioUtils.maxMemory * 689467137 + "MB", -1623245121);
					return;
				}

				if (command.equalsIgnoreCase("getcamerapos")) {
					TileCoord base = client.scene.getBase(759183702);
					// In scene mode 5, the camera's own position and look-at point are used. The
					// shift by 9 turns scene units into tiles (512 units per tile). The height is
					// the scene tile height at the point relative to the base tile, plus the
					// point's y.
					if (Input.sceneMode * -1887752857 == 5) {
						Geometry position = MiscUtil.spriteCache.getPosition((byte) 0);
						Geometry lookAt = MiscUtil.spriteCache.getLookTarget(490151213);
						ChatLog.appendLog("Pos: " + new TileCoord(((ActorEntity) ClientState.localPlayer).plane, (int) position.x >> 9, (int) position.z >> 9).toString() + " Height: " + (PlayerEntity.getSceneTile((int) position.x - (1292907015 * base.x << 9), (int) position.z - (-1426797015 * base.y << 9), ((ActorEntity) ClientState.localPlayer).plane, (byte) 4) + (int) position.y), -1623245121);
						ChatLog.appendLog("Look: " + new TileCoord(((ActorEntity) ClientState.localPlayer).plane, (int) lookAt.x >> 9, (int) lookAt.z >> 9).toString() + " Height: " + (PlayerEntity.getSceneTile((int) lookAt.x - (base.x * 1292907015 << 9), (int) lookAt.z - (base.y * -1426797015 << 9), ((ActorEntity) ClientState.localPlayer).plane, (byte) 4) + (int) lookAt.y), -1623245121);
					} else {
						// In other modes, each axis is printed as a 64-tile block and an offset
						// inside it. For example, tile x 3205 prints block 3205 >> 6 = 50 and
						// offset 3205 & 63 = 5.
						ChatLog.appendLog("Pos: " + ((ActorEntity) ClientState.localPlayer).plane + "," + ((ReconnectTask.pendingCount * -1212265291 >> 9) + base.x * 1292907015 >> 6) + "," + ((-192478175 * ResourceCache4.frameCounter >> 9) + base.y * -1426797015 >> 6) + "," + (1292907015 * base.x + (ReconnectTask.pendingCount * -1212265291 >> 9) & 63) + "," + ((ResourceCache4.frameCounter * -192478175 >> 9) + -1426797015 * base.y & 63) + " Height: " + (PlayerEntity.getSceneTile(-1212265291 * ReconnectTask.pendingCount, -192478175 * ResourceCache4.frameCounter, ((ActorEntity) ClientState.localPlayer).plane, (byte) 4) - ScriptOps5.tickCount * 1459163269), -1623245121);
						ChatLog.appendLog("Look: " + ((ActorEntity) ClientState.localPlayer).plane + "," + (157119219 * SceneSyncState.activeCount + 1292907015 * base.x >> 6) + "," + (-646173669 * FrameBuffer.focusZ + -1426797015 * base.y >> 6) + "," + (SceneSyncState.activeCount * 157119219 + base.x * 1292907015 & 63) + "," + (FrameBuffer.focusZ * -646173669 + -1426797015 * base.y & 63) + " Height: " + (PlayerEntity.getSceneTile(157119219 * SceneSyncState.activeCount, -646173669 * FrameBuffer.focusZ, ((ActorEntity) ClientState.localPlayer).plane, (byte) 4) - ConfigEntry.tickCount * -315966057), -1623245121);
					}

					return;
				}
			} catch (Exception e) {
				ChatLog.appendLog(Localization.commandError.translate(TypeKind.sharedPool, 2133127769), -1623245121);
				return;
			}

			if (VersionFlags.config != BuildConfig2.LIVE || 191010677 * client.staffLevel >= 2) {
				try {
					// Each window mode command reports Success only when the device tier reads
					// back the requested mode. wm3 is offered only when fullscreen is supported,
					// and always asks for 1024 by 768.
					if (command.equalsIgnoreCase("wm1")) {
						DisplayModes.setWindowMode(1, -1, -1, false, -525291556);
						if (ColorBlender.deviceTier((byte) 29) == 1) {
							ChatLog.appendLog("Success", -1623245121);
						} else {
							ChatLog.appendLog("Failure", -1623245121);
						}

						return;
					}

					if (command.equalsIgnoreCase("wm2")) {
						DisplayModes.setWindowMode(2, -1, -1, false, -2054570166);
						if (ColorBlender.deviceTier((byte) 11) == 2) {
							ChatLog.appendLog("Success", -1623245121);
						} else {
							ChatLog.appendLog("Failure", -1623245121);
						}

						return;
					}

					if (DisplayUtils.fullscreenSupported && command.equalsIgnoreCase("wm3")) {
						DisplayModes.setWindowMode(3, 1024, 768, false, -827394323);
						if (ColorBlender.deviceTier((byte) 37) == 3) {
							ChatLog.appendLog("Success", -1623245121);
						} else {
							ChatLog.appendLog("Failure", -1623245121);
						}

						return;
					}

					if (command.startsWith("setlobby ")) {
						// Allowed only in game state 4. The argument is "<port> <host>", and the
						// port is the text before the first space.
						if (4 != 999126357 * client.gameState) {
							ChatLog.appendLog("Failure", -1623245121);
							return;
						}

						int port = -1;
						Object placeholder = null;
						String args = command.substring(9);
						int space = args.indexOf(32);
						if (-1 == space) {
							ChatLog.appendLog("Failure", -1623245121);
							return;
						}

						try {
							// A non-numeric port leaves port at -1 and gives Failure. An explicit
							// -1 gives Failure the same way.
							port = Integer.parseInt(args.substring(0, space));
						} catch (NumberFormatException e) {
							;
						}

						if (port == -1) {
							ChatLog.appendLog("Failure", -1623245121);
							return;
						}

						// For example, "setlobby 43594 abc" uses port 43594 and the trimmed host
						// "abc" with the domain suffix appended.
						WorldSync.setStatusMessage(args.substring(space + 1).trim() + ".world.example", port, -1217547445);
						ChatLog.appendLog("Success", -1623245121);
						return;
					}

					if (command.startsWith("setmediastream ")) {
						if (999126357 * client.gameState != 4) {
							ChatLog.appendLog("Failure", -1623245121);
							return;
						}

						int port = -1;
						Object placeholder = null;
						// Parses the arguments exactly like setlobby; 15 is the length of
						// "setmediastream ".
						String args = command.substring(15);
						int space = args.indexOf(32);
						if (-1 == space) {
							ChatLog.appendLog("Failure", -1623245121);
							return;
						}

						try {
							port = Integer.parseInt(args.substring(0, space));
						} catch (NumberFormatException e) {
							;
						}

						if (port == -1) {
							ChatLog.appendLog("Failure", -1623245121);
							return;
						}

						ScriptLoader.setConfigText(args.substring(space + 1).trim() + ".world.example", port, (byte) -74);
						// After the config text is set, the cursor state's endpoint is pointed at
						// archiveB's host and selected port, and the active loader is reset.
						BigViewMode.cursorState.setEndpoint(ActionSender.archiveB.host, ActionSender.archiveB.selectedPort(597048539), (byte) 85);
						ClientConfig.activeLoader.reset(-376348657);
						ChatLog.appendLog("Success", -1623245121);
						return;
					}

					if (command.equalsIgnoreCase("tk0")) {
						SceneRenderer4.setToolkit(0, false, (byte) 6);
						if (InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) -22) == 0) {
							ChatLog.appendLog("Success", -1623245121);
							// Success is reported only if the toolkit setting reads back the
							// requested id. Only then is it stored and marked for sending to the server.
							InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.worldSettings, 0, -2107924438);
							ClientState2.storeSessionData((byte) -55);
							client.clientInfoSent = false;
						} else {
							ChatLog.appendLog("Failure", -1623245121);
						}

						return;
					}

					if (command.equalsIgnoreCase("tk1")) {
						// Uses the same read-back check as tk0, here with id 1; tk3 and tk5 below
						// follow the same pattern.
						SceneRenderer4.setToolkit(1, false, (byte) 52);
						if (InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) 51) == 1) {
							ChatLog.appendLog("Success", -1623245121);
							InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.worldSettings, 1, -2107924438);
							ClientState2.storeSessionData((byte) -59);
							client.clientInfoSent = false;
						} else {
							ChatLog.appendLog("Failure", -1623245121);
						}

						return;
					}

					if (command.equalsIgnoreCase("tk3")) {
						SceneRenderer4.setToolkit(3, false, (byte) 19);
						if (InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) 11) == 3) {
							ChatLog.appendLog("Success", -1623245121);
							InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.worldSettings, 3, -2107924438);
							ClientState2.storeSessionData((byte) -99);
							client.clientInfoSent = false;
						} else {
							ChatLog.appendLog("Failure", -1623245121);
						}

						return;
					}

					if (command.equalsIgnoreCase("tk5")) {
						SceneRenderer4.setToolkit(5, false, (byte) 102);
						if (InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) -87) == 5) {
							ChatLog.appendLog("Success", -1623245121);
							InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.worldSettings, 5, -2107924438);
							ClientState2.storeSessionData((byte) 96);
							client.clientInfoSent = false;
						} else {
							ChatLog.appendLog("Failure", -1623245121);
						}

						return;
					}

					if (command.equalsIgnoreCase("clientdrop")) {
						// In game state 7 this runs the login state check; in state 1 it only sets
						// the connection's connected flag. Other states do nothing.
						if (client.gameState * 999126357 == 7) {
							ParticleInstance.checkLoginState(-1503490915);
						} else if (1 == 999126357 * client.gameState) {
							client.connection.connected = true;
						}

						return;
					}

					if (command.equalsIgnoreCase("breakcon")) {
						Session[] sessions = client.connections;

						// Sessions without a writer are skipped, and a null array entry would
						// reach the catch below.
						for (int index = 0; index < sessions.length; ++index) {
							Session session = sessions[index];
							if (session.getWriter((byte) 1) != null) {
								session.getWriter((byte) 1).setBufferSize(1577682665);
							}
						}

						// Every session writer is broken first, then the shared group is
						// disconnected.
						StreamLoader.sharedGroup.disconnect((byte) 42);
						return;
					}

					// This check must come before getclientvarp, because "getclientvarpbit" also
					// starts with that prefix. The number begins after the 17 characters of
					// "getclientvarpbit ".
					if (command.startsWith("getclientvarpbit")) {
						int id = Integer.parseInt(command.substring(17));
						ChatLog.appendLog("varpbit=" + ResourceDownloader.defaultLoader.getVarbitValue(ResourceDownloader.defaultLoader.getVarbit(id, (byte) 11), 1483719821), -1623245121);
						return;
					}

					if (command.startsWith("getclientvarp")) {
						int id = Integer.parseInt(command.substring(14));
						ChatLog.appendLog("varp=" + ResourceDownloader.defaultLoader.getVarpValue(ResourceDownloader.defaultLoader.getVarp(ViewMode.DEFAULT, id, 1174483012), (short) 22198), -1623245121);
						return;
					}

					if (command.startsWith("directlogin")) {
						String[] parts = SelectionState.splitString(command.substring(12), ' ', -1165792921);
						// The login runs only when exactly two space-separated parts follow the
						// command.
						if (parts.length == 2) {
							TimeUtil.directLogin(parts[0], parts[1], 582828342);
						}

						return;
					}

					if (command.startsWith("snlogin ")) {
						// Only the first token after "snlogin " is parsed as the session id; a
						// non-number reaches the catch below.
						int id = Integer.parseInt(SelectionState.splitString(command.substring(8), ' ', -826626489)[0]);
						LoginManager.setSessionId(id);
						return;
					}

					File file;
					if (command.startsWith("setoutput ")) {
						file = new File(command.substring(10));
						// If the path already exists, a timestamped ".log" name is tried next. The
						// command refuses only when that name also exists.
						if (file.exists()) {
							file = new File(command.substring(10) + "." + TimeUtil.now(-1998544740) + ".log");
							if (file.exists()) {
								ChatLog.appendLog("file already exists!", -1623245121);
								return;
							}
						}

						// The old stream is closed before the new one is opened, so if opening
						// fails no output stream remains.
						if (null != StreamHolder.output) {
							StreamHolder.output.close();
							StreamHolder.output = null;
						}

						try {
							StreamHolder.output = new FileOutputStream(file);
							return;
						} catch (FileNotFoundException e) {
							ChatLog.appendLog("Could not create " + file.getName(), -1623245121);
							return;
						} catch (SecurityException e) {
							ChatLog.appendLog("Cannot write to " + file.getName(), -1623245121);
							return;
						}
					}

					if (command.equals("closeoutput")) {
						if (null != StreamHolder.output) {
							StreamHolder.output.close();
						}

						// Output is cleared even when no stream was open.
						StreamHolder.output = null;
						return;
					}

					if (command.startsWith("runscript ")) {
						file = new File(command.substring(10));
						if (!file.exists()) {
							ChatLog.appendLog("No such file", -1623245121);
							return;
						}

						byte[] bytes = FrameConstants.readFileBytes(file, -1599612031);
						if (null == bytes) {
							ChatLog.appendLog("Failed to read file", -1623245121);
							return;
						}

						String text = ChatHistory.bytesToString(bytes, (byte) 57);
						// Carriage returns are removed before the text is split on newlines, so
						// files with CRLF line endings give the same lines.
						text = GlobalState.replaceAll(text, '\r', "", (short) 11902);
						String[] lines = SelectionState.splitString(text, '\n', 163133474);
						// This branch has no return, so after the lines are passed to parseArgs
						// the command still reaches the forwarding stage below.
						PixelProducer.parseArgs(lines, 449632931);
					}
				} catch (Exception e) {
					ChatLog.appendLog(Localization.commandError.translate(TypeKind.sharedPool, 2121267294), -1623245121);
					return;
				}
			}

			try {
				// in game the command is passed on to the server
				if (client.gameState * 999126357 == 7 || 999126357 * client.gameState == 5) {
					Session session = Sessions.getActiveTab((byte) 2);
					// The packet holds a byte of command length plus 3, the two flags as 0 or 1,
					// and then the command text.
					OutgoingPacket packet = PacketFactory.createSession(DataType.CONSOLE_COMMAND, session.output, (byte) 107);
					packet.buffer.putByte(command.length() + 3, 912018379);
					packet.buffer.putByte(primaryFlag ? 1 : 0, 1858514464);
					packet.buffer.putByte(secondaryFlag ? 1 : 0, 1337635704);
					packet.buffer.writeString(command, 1416601810);
					session.send(packet, 1950532954);
				}
			} catch (Exception e) {
				ChatLog.appendLog(Localization.commandError.translate(TypeKind.sharedPool, 2121267294), -1623245121);
				return;
			}

			// Outside states 5 and 7, a command that reaches this point is reported as unknown,
			// with the command text appended.
			if (client.gameState * 999126357 != 7 && 5 != client.gameState * 999126357) {
				ChatLog.appendLog(Localization.unknownCommand.translate(TypeKind.sharedPool, 1987671959) + command, -1623245121);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("hz.q(").append(')').toString());
		}
	}

	/**
	 * The archive that supplies the font definition; it is checked for readiness together with
	 * blockStore.
	 */
	final Archive indexStore;
	/**
	 * The archive that supplies the font sprites, read for the same group, offsetX, as indexStore.
	 */
	final Archive blockStore;
	/**
	 * The level seen when progress timing last restarted; computeProgress compares it with the
	 * worker's current level.
	 */
	int lastLevel;
	/**
	 * The time the current level was first seen. computeProgress uses it to interpolate, and
	 * setMode and setEnabled use it for the ten-second status rule.
	 */
	long lastTime;
	/**
	 * The font for the status text; it stays null until setIndex, open or close runs.
	 */
	Canvas3 widget;
	/**
	 * Supplies the size, alignment, offsets, padding, spacing and archive group used by every draw
	 * and load here.
	 */
	final LayoutDefinition viewContext;

	AbstractOverlayRenderer(Archive blockStore, Archive indexStore, LayoutDefinition viewContext) {
		try {
			this.blockStore = blockStore;
			this.indexStore = indexStore;
			this.viewContext = viewContext;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("hz.<init>(").append(')').toString());
		}
	}

	abstract void drawCursor(boolean enabled, int x, int y);

	/**
	 * Reads an int from the script stack into the scripted setting, refreshes, and marks the
	 * settings for sending to the server.
	 */
	static final void resetDialogueState(ScriptState3 frame, int dummy) {
		try {
			// The stack pointer is lowered before indexing, so the value read is the int just
			// popped.
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.chatSettings, frame.intStack[(frame.intSp -= -1276300559) * 1459453457], -2107924438);
			ClientState2.storeSessionData((byte) -54);
			client.clientInfoSent = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("hz.ans(").append(')').toString());
		}
	}
}
