/*
 * Holds a fixed set of view-mode constants plus static helpers for the client's display, session,
 * login, task queue, shadow models, menu layout, script commands and display-mode lists. Each
 * constant pairs a ResourceType with an index, which is stored scaled and read back through getId
 * or getOrdinalFor. The static helpers share no state of their own and work on the client's
 * globals, such as InterfaceHandler.sessionState, LoginManager.connection, Flags2 and the model
 * cache. Each method catches RuntimeException and rethrows it through ErrorWrapper.wrap with a
 * short tag for that method.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class ViewMode implements Indexable {
	/**
	 * Holds the constructor's index multiplied by a constant, not the plain index, so read it only
	 * through getId or getOrdinalFor, which both apply the same multiplier.
	 */
	final int index;

	public static final ViewMode DEFAULT;

	static final ViewMode OFF;

	public static final ViewMode BIG;

	static final ViewMode SMALL;

	public static final ViewMode FULL;

	public static final ViewMode FIXED;

	public static final ViewMode RESIZABLE;

	static final ViewMode COMPACT;

	static final ViewMode HIDDEN;

	static final ViewMode WIDE;

	/**
	 * The ResourceType given at construction; getType, getType2 and resourceType all return it
	 * unchanged.
	 */
	final ResourceType type;

	static {
		// Indices run 0 to 8 and then 10 for HIDDEN; no constant here takes 9, and the order of
		// creation does not match the order that values() returns.
		DEFAULT = new FullViewMode(ResourceType.DEFAULT, 0, true, true);
		BIG = new BigViewMode(ResourceType.BIG, 1, false, true);
		FULL = new ExtendedValueResolver(ResourceType.FULL, 2, true, true);
		OFF = new OffViewMode(ResourceType.OFF, 3, false, false);
		SMALL = new ViewMode(ResourceType.SMALL, 4, false, false);
		WIDE = new ViewMode(ResourceType.WIDE, 5, true, false);
		FIXED = new ViewMode(ResourceType.FIXED, 6, true, true);
		RESIZABLE = new ViewMode(ResourceType.RESIZABLE, 7, true, false);
		COMPACT = new ValueResolver(ResourceType.COMPACT, 8, false, false);
		HIDDEN = new ViewMode(ResourceType.HIDDEN, 10, false, false);
	}

	Object resolve(ScriptState state, byte unused) {
		try {
			// An active state (ScriptState's one boolean) goes through resolveDirect, which reads the
			// target with a different argument than the direct path.
			if (state.active) {
				return resolveDirect(state, -610863911);
			}
			return state.target.getValue(1790238970);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ns.v(" + ')');
		}
	}

	Object resolveDirect(ScriptState state, int unused) {
		try {
			return state.target.getValue(2012217476);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ns.h(" + ')');
		}
	}

	/**
	 * Like resolveDirect, each of these four accessors returns state.target.getValue with its own
	 * fixed argument and adds no logic.
	 */
	Object parse(ScriptState state) {
		return state.target.getValue(1930513679);
	}

	Object decode(ScriptState state) {
		return state.target.getValue(1514247354);
	}

	Object load(ScriptState state) {
		return state.target.getValue(1907568348);
	}

	Object fetch(ScriptState state) {
		return state.target.getValue(2121623921);
	}

	ViewMode(ResourceType type, int index, boolean enabled, boolean selectable) {
		try {
			this.type = type;
			// The type is assigned before the index, and enabled and selectable are not stored in
			// any field.
			this.index = index * 1217147179;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ns.<init>(" + ')');
		}
	}

	ViewMode(ResourceType type, int index, boolean enabled, boolean selectable, FullViewMode ignored) {
		this(type, index, enabled, selectable);
	}

	public ResourceType getType(byte unused) {
		try {
			return this.type;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ns.g(" + ')');
		}
	}

	@Override
	public int getOrdinalFor(int unused) {
		try {
			// Gives the same result as getId; the argument is not read.
			return -1855519357 * this.index;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ns.b(" + ')');
		}
	}

	@Override
	public int getId() {
		return -1855519357 * this.index;
	}

	// Resets the display-related preferences to their default values.
	public static void reset(byte unused) {
		try {
			// Every setting is written through sessionState.setValue with the same trailing
			// argument; most go to 0 or 1 here.
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.ignoreSettings, 1, -2107924438);
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.layoutSettings, 1, -2107924438);
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.blockSettings, 1, -2107924438);
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.soundSettings, 1, -2107924438);
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.cameraSettings, 0, -2107924438);
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.mouseSettings, 0, -2107924438);
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.accountSettings, 0, -2107924438);
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.emoteSettings, 0, -2107924438);
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.cacheSettings, 0, -2107924438);
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.interfaceSettings, 0, -2107924438);
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.combatSettings, 0, -2107924438);
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.binarySetting, 0, -2107924438);
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.ioSettings, 0, -2107924438);
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.chatFilterSettings, 0, -2107924438);
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.scrollSettings, 0, -2107924438);
			// The minimap value comes from the priority of LayerType.FOURTH, scaled by a constant,
			// rather than from a literal.
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.minimapSettings, LayerType.FOURTH.priority * 1130647059, -2107924438);
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.viewSettings, 0, -2107924438);
			// The drawer is reset only when it exists, reports ready and says it needs a reset,
			// and this happens after viewSettings is written but before the tab and graphics
			// settings.
			if (ClientUtils.drawer != null && ClientUtils.drawer.isReady() && ClientUtils.drawer.needsReset()) {
				ClientUtils.drawer.reset();
			}

			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.tabSettings, 0, -2107924438);
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.graphicsSettings, 0, -2107924438);
			// The layout is recomputed after tab and graphics settings are in place, so moving
			// this call earlier would lay out with the old values.
			DefinitionUtils.updateLayout(1893079522);
			// cursorSettings is the value getDisplayModes reads as its size limit; 2 caps any
			// later mode list at 800 by 600.
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.cursorSettings, 2, -2107924438);
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.musicSettings, 2, -2107924438);
			MixRunnable.refresh(-1561695580);
			client.world.getView((byte) 29).refresh((byte) -62);
			// Marks the settings as changed only after all writes and refreshes have finished.
			client.settingsChanged = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ns.l(" + ')');
		}
	}

	/** reset (ns.l) under the name that Definition3's first-commit lines call. */
	public static void applyPreset(byte unused) {
		reset(unused);
	}

	// Drops the current session state and rebuilds the slot array.
	static void resetSession(int unused) {
		try {
			LoginManager.connection.resetCounters(588851385);
			// Rewinds the outbox and clears the three remembered packet types and the idle count,
			// so the connection starts as if no packets had passed.
			LoginManager.connection.outbox.position = 0;
			LoginManager.connection.secondLastType = null;
			LoginManager.connection.lastType = null;
			LoginManager.connection.thirdLastType = null;
			LoginManager.connection.idleCycles = 0;
			client.inboundCount = 0;
			NameHasher.clearCaches(-784646101);
			client.slotState = 0;
			client.friendCount = 0;
			client.ignoreCount = 0;
			client.pendingMessage = null;
			BitFlag.serialCounter = 0;
			SessionInfo.pendingBuffers = null;
			ValueNode.pool = null;
			UrlResource.cacheHolder = null;
			// The nulled fields above are left for their owners to rebuild on next use; nothing
			// here refills them.
			AbstractRenderer3.resetState(-623701906);
			// Every slot is replaced with a fresh tracker whose bounds are 0. Old RangeTracker
			// objects are not reused, so stale references held elsewhere keep their old values.
			for (int slot = 0; slot < ResourceDownloader.defaultLoader.slots.length; slot++) {
				RangeTracker entry = new RangeTracker(ModelCache2.mainResource.getEntry(slot, -954897439), false);
				entry.setState(0, -62585033);
				entry.setCount(0, -596792892);
				ResourceDownloader.defaultLoader.slots[slot] = entry;
			}
			// Scratch data is cleared only after every slot holds a new tracker, and the interface
			// window is opened last, on the connection reset above.
			ResourceDownloader.defaultLoader.scratch.clearAll((byte) 7);
			RenderPipeline.loadAnimations(-1909325531);
			MinimapDrawer.openInterfaceWindow(LoginManager.connection, 1608548028);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ns.ao(" + ')');
		}
	}

	public static ViewMode[] allValues(short unused) {
		try {
			return new ViewMode[]{HIDDEN, DEFAULT, COMPACT, OFF, SMALL, RESIZABLE, BIG, FIXED, WIDE, FULL};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ns.t(" + ')');
		}
	}

	/** allValues (ns.t) under the name that ScriptDecoder's first-commit lines call it by. */
	public static ViewMode[] copyValues(short unused) {
		return allValues(unused);
	}

	public static ViewMode[] getAll() {
		return new ViewMode[]{HIDDEN, DEFAULT, COMPACT, OFF, SMALL, RESIZABLE, BIG, FIXED, WIDE, FULL};
	}

	public static ViewMode[] values() {
		return new ViewMode[]{HIDDEN, DEFAULT, COMPACT, OFF, SMALL, RESIZABLE, BIG, FIXED, WIDE, FULL};
	}

	public ResourceType getType2() {
		return this.type;
	}

	public ResourceType resourceType() {
		return this.type;
	}

	/**
	 * Starts a login from the saved session, as beginLogin does (GameUtil.isReady takes this branch
	 * when a saved session is held).
	 */
	static boolean isReady(byte unused) {
		return beginLogin(unused);
	}

	/**
	 * Points LoginManager.connection at the main connection first, so both branches below work on
	 * that connection.
	 */
	static boolean beginLogin(byte unused) {
		try {
			NameHash.counter = 1024582111;
			LoginManager.connection = client.mainConnection;
			// With a saved session, the two tokens are read as big-endian longs in order, session
			// first and secondary second; with none, the tokens already held stay as they are.
			if (client.savedSession != null) {
				ByteStream stream = new ByteStream(client.savedSession);
				LoginManager.sessionToken = stream.readLongBE(-1481658119) * -7948714769396270699L;
				LoginManager.secondaryToken = stream.readLongBE(-1481658119) * 1410556144213177389L;
			}

			// A negative scaled session token ends the login with scroll offset 35 and false;
			// otherwise the result of applyLoginSettings with empty strings and the token is
			// returned.
			if (2477959605532527037L * LoginManager.sessionToken < 0L) {
				PlaySoundTask.setScrollOffset(35, (byte) 105);
				return false;
			} else {
				return SoundController.applyLoginSettings(false, true, "", "", LoginManager.sessionToken * 2477959605532527037L);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ns.r(" + ')');
		}
	}

	// Runs every queued task while the game is in state 1 or 7 and a session is active.
	/** processQueue under the name that the first commit calls it by. */
	public static void flushQueue(int unused) {
		processQueue(unused);
	}

	public static void processQueue(int unused) {
		try {
			// The game state and connection are checked once before the loop, so a state change
			// made by a task does not stop the remaining tasks in this call.
			if (999126357 * client.gameState == 7 || 1 == 999126357 * client.gameState) {
				if (client.connection != null) {
					while (true) {
						// Polling goes on until the queue is empty, so tasks added while others
						// run are also handled in the same call; a task that throws leaves the
						// rest queued.
						Handler task = (Handler) MessageDispatch.recentEvents.poll();
						if (task == null) {
							return;
						}

						task.execute(1944886226);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ns.a(" + ')');
		}
	}

	// Large arrays go into a direct buffer; small ones are returned as-is or copied.
	public static Object wrapBuffer(byte[] data, boolean copy, int unused) {
		try {
			if (null == data) {
				return null;
			} else if (data.length > 136) {
				ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
				// After put the buffer's position is at data.length, so a reader has to rewind or
				// flip it before reading.
				buffer.position(0);
				buffer.put(data);
				return buffer;
			} else {
				return copy ? Arrays.copyOf(data, data.length) : data;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ns.t(" + ')');
		}
	}

	/**
	 * Builds or reuses a flat disc model of three rings, shaded from one colour and shade to
	 * another, then returns a copy fitted to sourceImage's x and z bounds and tilted and raised as
	 * asked. Returns null when sourceImage is null, and the first int argument is not read.
	 */
	public static Model2 buildSprite(RenderDevice renderDevice, int ignored, int yaw, int pitch, int heightOffset, int sizeClass, Model2 sourceImage, int colorA, int colorB, int shadeA, int shadeB, SpriteAnimator animator, int unused) {
		try {
			if (sourceImage == null) {
				return null;
			} else {
				int flags = 2055;
				if (null != animator) {
					// Because & binds tighter than |, only the animator's flags lose bit 512
					// before being joined to the base flags of 2055.
					flags = flags | animator.getRequiredFlags(1797770731) & -513;
				}

				// The cache key packs both colours, both shades and the size class.
				long key = ((long) colorB << 48) + (((long) colorA << 32) + ((shadeA << 16) + sizeClass + (shadeB << 24)));
				Model2 model;
				// Only the untransformed disc is cached, keyed on colours, shades and size class;
				// yaw, pitch, height and animator are applied to a fresh copy each call. Lookups
				// and stores both lock the cache.
				synchronized (ModelCache.cache) {
					model = (Model2) ModelCache.cache.get(key);
				}

				// A cached model whose flags differ from those asked for is rebuilt with both flag
				// sets merged, and the new model is stored under the same key.
				if (null == model || renderDevice.flagsDiffer(model.getFlags(), flags) != 0) {
					if (null != model) {
						flags = renderDevice.mergeFlags(flags, model.getFlags());
					}

					// Size class 1 to 4 gives 9, 12, 15 or 18 segments per ring, and any other
					// value, 0 included, gives 21.
					int segments;
					if (sizeClass == 1) {
						segments = 9;
					} else if (sizeClass == 2) {
						segments = 12;
					} else if (sizeClass == 3) {
						segments = 15;
					} else if (4 == sizeClass) {
						segments = 18;
					} else {
						segments = 21;
					}

					final int rings = 3;
					final int[] radii = new int[]{64, 96, 128};
					// There are one apex and segments times rings ring vertices; faces are
					// segments for the inner fan plus two per segment for each outer ring. With 9
					// segments that is 28 vertices and 45 faces.
					ModelBuilder builder = new ModelBuilder(1 + segments * rings, segments * rings * 2 - segments, 0);
					int apex = builder.addVertex(0, 0, 0);
					int[][] ringVertices = new int[rings][segments];

					for (int ring = 0; ring < rings; ++ring) {
						int radiusX = radii[ring];
						int radiusZ = radii[ring];

						for (int segment = 0; segment < segments; ++segment) {
							// Angles split the range 0 to 16384 evenly; with 12 segments, segment
							// 3 gets 4096. The table value times the radius is shifted right by
							// 14.
							int angle = (segment << 14) / segments;
							int vertexX = SineTables.SIN_TABLE[angle] * radiusX >> 14;
							int vertexZ = SineTables.COS_TABLE[angle] * radiusZ >> 14;
							ringVertices[ring][segment] = builder.addVertex(vertexX, 0, vertexZ);
						}
					}

					// Each ring blends from the first colour and shade towards the second.
					for (int ring = 0; ring < rings; ++ring) {
						// Weights are 42, 128 and 213 for rings 0, 1 and 2. For example, with
						// shadeA 0 and shadeB 100, ring 1 gets shade 12800 >> 8 = 50.
						int weight = (ring * 256 + 128) / rings;
						int inverse = 256 - weight;
						byte shade = (byte) (weight * shadeB + shadeA * inverse >> 8);
						// The colour is split into three bit fields (masks 64512, 896 and 127),
						// each blended on its own and masked back to its field shifted by 8, so no
						// field's result runs into the next before the final shift.
						int color = ((colorA & 64512) * inverse + (colorB & 64512) * weight & 16515072) + ((colorB & 896) * weight + (colorA & 896) * inverse & 229376) + ((colorB & 127) * weight + inverse * (colorA & 127) & 32512) >> 8;
						short packedColor = (short) color;

						for (int segment = 0; segment < segments; ++segment) {
							// Ring 0 fans out from the apex, while each outer ring joins the
							// previous ring with two triangles per segment; the modulo wraps the
							// last segment back to vertex 0.
							if (0 == ring) {
								builder.addFace(apex, ringVertices[0][(segment + 1) % segments], ringVertices[0][segment], (byte) 1, (byte) -1, packedColor, shade, (short) -1);
							} else {
								builder.addFace(ringVertices[ring - 1][segment], ringVertices[ring - 1][(segment + 1) % segments], ringVertices[ring][(segment + 1) % segments], (byte) 1, (byte) -1, packedColor, shade, (short) -1);
								builder.addFace(ringVertices[ring - 1][segment], ringVertices[ring][(segment + 1) % segments], ringVertices[ring][segment], (byte) 1, (byte) -1, packedColor, shade, (short) -1);
							}
						}
					}

					// Builds the model with the merged flags, the scaled network version and the
					// fixed values 64 and 768.
					model = renderDevice.createModel(builder, flags, -613327565 * Network.version, 64, 768);
					synchronized (ModelCache.cache) {
						ModelCache.cache.put(model, key);
					}
				}

				// The bounds are read from the source model before sourceImage is replaced by the
				// disc copy below.
				int minX = sourceImage.getMinX();
				int maxX = sourceImage.getMaxX();
				int minZ = sourceImage.getMinZ();
				int maxZ = sourceImage.getMaxZ();
				if (null != animator) {
					// Both branches scale the copy to half the source's width and depth, with 128
					// on y, and centre it. For minX -100 and maxX 60 the x scale is 80 and the
					// centre is -20. Only the animator branch then calls drawBase.
					sourceImage = model.copy((byte) 3, flags, true);
					sourceImage.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
					sourceImage.translate(minX + maxX >> 1, 0, minZ + maxZ >> 1);
					animator.drawBase(sourceImage, -2074467296);
				} else {
					sourceImage = model.copy((byte) 3, flags, true);
					sourceImage.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
					sourceImage.translate(minX + maxX >> 1, 0, maxZ + minZ >> 1);
				}

				// The shadow tilts with the ground as its actor's draw tilts the actor: by the slope
				// along x (rotateX), then along z (rotateZ), after scaling.
				if (yaw != 0) {
					sourceImage.rotateX(yaw);
				}

				if (pitch != 0) {
					sourceImage.rotateZ(pitch);
				}

				if (0 != heightOffset) {
					sourceImage.translate(0, heightOffset, 0);
				}

				// Returns the transformed copy, never the cached model itself.
				return sourceImage;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ns.t(" + ')');
		}
	}

	public static final void tweenOffset(short unused) {
		try {
			if (!client.cameraYawChanged) {
				// Moves the yaw turn speed halfway toward -24, from 0 to -12, at most once a tick
				// (HostPinger clears cameraYawChanged, else halves the speed).
				client.cameraYawSpeed += (-24.0F - client.cameraYawSpeed) / 2.0F;
				client.cameraMoved = true;
				client.cameraYawChanged = true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ns.ga(" + ')');
		}
	}

	// Sizes the menu to its widest entry and keeps it inside the screen.
	static void layoutMenu(int x, int y, byte unused) {
		try {
			// Layout is skipped only when blocksPath is false and the scaled delayTicks is 1, or
			// it is 2 while defaultEnabled holds and the cached request's key2 equals the
			// localized cancel text.
			if (ObjectLevelResolver.cacheSlot.blocksPath || 1 != -978707373 * Flags2.delayTicks && (!TileGrid.defaultEnabled || 2 != Flags2.delayTicks * -978707373 || !OpFlags.cachedRequest.key2.equals(Localization.menuCancel.get(TypeKind.sharedPool, 1862793283)))) {
				ViewMetrics font = ScriptOpcodes5.currentProfile(-279500315);
				// The menu title's width is the smallest width the menu can have.
				int width = font.stringWidth(Localization.menuTitle.get(TypeKind.sharedPool, 1522610051), 1612868309);
				int entryWidth;
				int rowsHeight;
				int height;
				int outlineHeight;
				if (!Flags2.disableMenu) {
					for (Listener entry = (Listener) Flags2.entityList.pollFirstNode((byte) 45); entry != null; entry = (Listener) Flags2.entityList.pollNext((byte) 90)) {
						entryWidth = ConstantsHolder2.measureNameWidth(entry, font, 1061208645);
						if (entryWidth > width) {
							width = entryWidth;
						}
					}

					// The flat branch takes the widest entry, and the grouped branch below
					// measures a group holding one listener by that listener's name and any larger
					// group by measureGroup.
					width += 8;
					rowsHeight = 1229426409 * Flags2.hashSeed * (Flags2.delayTicks * -978707373);
					height = 21 + rowsHeight;
					outlineHeight = (Flags2.alternateLayout ? 26 : 22) + rowsHeight;
					// Height is 21 plus the rows height, while the stored outline height adds 22,
					// or 26 with the alternate layout.
					HandlerFactory.instanceCount = outlineHeight * 470399711;
				} else {
					for (LinkedCache group = (LinkedCache) Flags2.groupList.first2(436444073); group != null; group = (LinkedCache) Flags2.groupList.advanceCursorAt(707382283)) {
						if (group.count * 1911747279 == 1) {
							Listener listener = (Listener) ((ConfigBase) group.nodes.sentinel).next3;
							entryWidth = ConstantsHolder2.measureNameWidth(listener, font, 993097742);
						} else {
							entryWidth = Curve.measureGroup(group, font, 1999026919);
						}

						if (entryWidth > width) {
							width = entryWidth;
						}
					}

					width += 8;
					rowsHeight = 1229426409 * Flags2.hashSeed * (896097491 * Flags2.creationCount);
					height = 21 + rowsHeight;
					outlineHeight = (Flags2.alternateLayout ? 26 : 22) + rowsHeight;
					HandlerFactory.instanceCount = 470399711 * outlineHeight;
				}

				// With the 8 added in each branch, the padding comes to 18 in all.
				width += 10;
				// The menu is centred on x, pushed left to fit the screen width, then clamped at
				// 0, so a menu wider than the screen starts at 0. For x 100 and width 300, -50
				// becomes 0.
				int menuX = x - width / 2;
				if (menuX + width > -529003061 * ScaleFloatSource.pendingCount) {
					menuX = ScaleFloatSource.pendingCount * -529003061 - width;
				}

				if (menuX < 0) {
					menuX = 0;
				}

				// Unlike x, y is the top edge, not a centre; it is moved up to fit the bottom and
				// then clamped at 0.
				int menuY = y;
				if (height + menuY > -1486327045 * RecordDefinition.counter) {
					menuY = RecordDefinition.counter * -1486327045 - height;
				}

				if (menuY < 0) {
					menuY = 0;
				}

				// The position and width are stored in scaled form, and the alpha value is random
				// in 0 to 23; enabled is set last, after every value is in place.
				Dispatcher.counter = menuX * -1376618625;
				MenuLayout.menuY = menuY * -512747289;
				StateException.nextId = width * 458639717;
				Flags2.alphaPenalty = (int) (Math.random() * 24.0D) * -261576395;
				Flags2.enabled = true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ns.x(" + ')');
		}
	}

	static final void runIntCommand(ScriptState3 frame, byte unused) {
		try {
			// Pops the top int. The full value goes to lookupEntry, and its bits from 16 up choose
			// the frameBuffers entry.
			int value = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			FutureBytesLoader.decodeSettings(BitUtil.lookupEntry(value, -1761392586), LookupTables.frameBuffers[value >> 16], frame, 298272694);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ns.ie(" + ')');
		}
	}

	// Pops two strings off the object stack and passes them on.
	static final void runStringPairCommand(ScriptState3 frame, int unused) {
		try {
			// After the stack pointer drops by two slots, the lower slot gives the first string
			// and the one above it the second.
			frame.objSp -= 1630169298;
			ActionDispatcher.sendChatMessage((String) frame.objStack[-15492135 * frame.objSp], (String) frame.objStack[1 + frame.objSp * -15492135], -960274640);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ns.xf(" + ')');
		}
	}

	// Builds and caches the usable display modes, keeping the deepest colour mode per resolution.
	public static DisplayMode3[] getDisplayModes(int unused) {
		try {
			// The list is built once and cached in pendingSlots; later calls return the same
			// array, even after the size limit in cursorSettings changes.
			if (ChannelMode.pendingSlots == null) {
				DisplayMode3[] available = Camera.listModes(LinkedBase.device, (byte) -83);
				DisplayMode3[] filtered = new DisplayMode3[available.length];
				int count = 0;
				int sizeLimit = InterfaceHandler.sessionState.cursorSettings.getStateValue(-1320286555);

				int i;
				for (i = 0; i < available.length; ++i) {
					DisplayMode3 mode = available[i];
					// Keeps modes whose length reading is at most 0 or at least 24 and whose
					// readOffset and writeOffset readings are at least 800 and 600. Limit 2 allows
					// only 800 by 600, and limit 1 caps them at 1024 by 768.
					if ((mode.length * 728673965 <= 0 || mode.length * 728673965 >= 24) && -987083537 * mode.readOffset >= 800 && mode.writeOffset * -2270095 >= 600 && (2 != sizeLimit || mode.readOffset * -987083537 <= 800 && mode.writeOffset * -2270095 <= 600) && (1 != sizeLimit || mode.readOffset * -987083537 <= 1024 && mode.writeOffset * -2270095 <= 768)) {
						boolean found = false;

						// Modes of equal size are merged, keeping the one with the larger length
						// reading; a tie keeps the first one seen.
						for (int j = 0; j < count; ++j) {
							DisplayMode3 existing = filtered[j];
							if (existing.readOffset * -987083537 == mode.readOffset * -987083537 && -2270095 * existing.writeOffset == mode.writeOffset * -2270095) {
								found = true;
								if (mode.length * 728673965 > existing.length * 728673965) {
									filtered[j] = mode;
								}
								break;
							}
						}

						if (!found) {
							filtered[count++] = mode;
						}
					}
				}

				// The list is trimmed to the number of modes kept, and each mode's area (width
				// times height) becomes the key that sortByKey uses to order the cached array.
				ChannelMode.pendingSlots = new DisplayMode3[count];
				System.arraycopy(filtered, 0, ChannelMode.pendingSlots, 0, count);
				int[] areas = new int[ChannelMode.pendingSlots.length];

				for (i = 0; i < ChannelMode.pendingSlots.length; ++i) {
					DisplayMode3 mode = ChannelMode.pendingSlots[i];
					areas[i] = mode.writeOffset * -2270095 * (mode.readOffset * -987083537);
				}

				Counter.sortByKey(areas, ChannelMode.pendingSlots, 2137497451);
			}

			return ChannelMode.pendingSlots;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ns.gd(" + ')');
		}
	}
}
