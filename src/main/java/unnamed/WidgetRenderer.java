/*
 * Draws one frame of a tree of interface widgets into a clipped screen region. renderWidgets walks
 * a flat draw list and picks the entries whose parent id matches the requested layer, or the
 * dragged widget on the drag layer. For each, it assigns a draw slot, works out its screen
 * position and its bounds clipped to the region, then dispatches first on content type (world
 * view, minimap, compass, icons, maps, debug) and then on widget type (container, rectangle, text,
 * sprite, 3D model, line). Containers recurse into the same list, their children array and any
 * opened sub-interface, passing their own slot and visible bounds down. State is shared through
 * the static client object and ClientUtils.drawer. After any branch that flushes, intersects or
 * resets the drawer, the clip is set back to the caller's rectangle.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public class WidgetRenderer {

	/**
	 * Fifteen has all four low bits set, so masking with it keeps the bottom four bits of a value.
	 */
	public static final int NIBBLE_MASK = 15;
	public static final int NIBBLE_LIMIT = 15;
	/**
	 * 32768 is 1 << 15, the top bit of a 16-bit value.
	 */
	public static final int SHORT_SIGN_BIT = 32768;

	/**
	 * Construction always fails. The Error thrown is not a RuntimeException, so it passes the
	 * catch clause unwrapped and reaches the caller.
	 */
	WidgetRenderer() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lq.<init>(").append(')').toString());
		}
	}

	/**
	 * Compares slot with each constant's code times the same fixed factor, testing FIRST, SECOND
	 * and THREE in that order. If two constants produce the same product, the earlier one wins.
	 * Returns null when none matches.
	 */
	static ValueMode findBySlot(int slot, int modeRange) {
		try {
			if (100972871 * ValueMode.FIRST.code == slot) {
				return ValueMode.FIRST;
			} else if (100972871 * ValueMode.SECOND.code == slot) {
				return ValueMode.SECOND;
			} else {
				return ValueMode.THREE.code * 100972871 == slot ? ValueMode.THREE : null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lq.t(").append(')').toString());
		}
	}

	/** renderWidgets under the name Definition3 calls it by. */
	public static final void render(Actor[] drawList, int minDrawLayer, int minX, int minY, int maxX, int maxY,
			int offsetX, int offsetY, int cycle, boolean isInsetInterface, int unused) {
		// Forwards every argument unchanged, so calling render behaves exactly like calling
		// renderWidgets.
		renderWidgets(drawList, minDrawLayer, minX, minY, maxX, maxY, offsetX, offsetY, cycle, isInsetInterface, unused);
	}

	/**
	 * Draws every widget in drawList whose parent id equals minDrawLayer, clipped to minX..maxX
	 * and minY..maxY, with offsetX and offsetY added to each widget's own position. A cycle of -1
	 * means the call is top level and each widget gets a fresh slot; any other value is the
	 * parent's slot, which nested calls pass down unchanged. Recursion for containers re-enters
	 * this method with narrower bounds.
	 */
	public static final void renderWidgets(Actor[] drawList, int minDrawLayer, int minX, int minY, int maxX, int maxY,
			int offsetX, int offsetY, int cycle, boolean isInsetInterface, int unused) {
		try {
			// The clip is set before anything is drawn so this whole call is bounded by the
			// caller's rectangle. Nested calls narrow it further to the container's visible area.
			ClientUtils.drawer.setClip(minX, minY, maxX, maxY);

			int renderSlot;
			// The loop scans the whole array rather than a child list, and filters by parent id.
			// Entries later in the array are drawn after earlier ones.
			for (renderSlot = 0; renderSlot < drawList.length; ++renderSlot) {
				Actor actor = drawList[renderSlot];
				// The second condition lets the special drag-layer value select only the dragged
				// component, whatever its parent.
				if (actor != null && (actor.parentId * 424660607 == minDrawLayer || -1412584499 == minDrawLayer
						&& client.draggedComponent == actor)) {
					int slot;
					// At top level, the widget's screen bounds are stored in widgetBounds at the
					// current component count. The counter is then advanced and the slot is
					// derived from it, so each top-level widget gets its own entry.
					if (-1 == cycle) {
						client.widgetBounds[-1968636179 * client.componentCount].setBounds(
								offsetX + actor.x * -1499248673, offsetY + actor.y * -1302971485, actor.width * -1840493209, actor.height * 849069019);
						slot = (client.componentCount -= 854651163) * -1968636179 - 1;
					} else {
						slot = cycle;
					}

					// Records the slot and the current client cycle on the widget itself, so other
					// code can see where and when it was last drawn.
					actor.drawSlot = -1101959577 * slot;
					actor.lastDrawCycle = client.cycle * -1895673619;
					// A hidden widget skips all drawing, including the recursion into its children
					// further down.
					if (!client.isHidden(actor)) {
						// Focus state is updated for any widget with a content type, even one that
						// the bounds check below later clips away.
						if (actor.contentType * 2111219695 != 0) {
							ClientHelpers.updateFocusState(actor, -1894790583);
						}

						int drawX = actor.x * -1499248673 + offsetX;
						int drawY = -1302971485 * actor.y + offsetY;
						// The widget's transparency is read from its fontWidth field: 0 is opaque,
						// and later code turns it into alpha as 255 minus its low byte.
						int transparency = actor.fontWidth * 1707648133;
						// With the cap on, transparency above 127 is cut to 127. For example, 200
						// becomes 127 and yields alpha 128 rather than 55, so such widgets never
						// fade below about half opacity.
						if (client.capTransparency && (client.getWidgetConfig(actor).flags * -1057573539 != 0 || 0 == actor.type * -747285587)
								&& transparency > 127) {
							transparency = 127;
						}

						if (actor == client.draggedComponent) {
							// This check runs only on a normal pass. On the drag-layer pass it is
							// bypassed and the dragged widget is drawn there.
							if (minDrawLayer != -1412584499 && (Actor.DRAG_HOLD * -553058143 == actor.dragMode * -1548152379 || actor.dragMode
									* -1548152379 == -410730283 * Actor.DRAG_TRANSLUCENT || client.getWidgetConfig(actor).isBit22(-1172854401) && -928457803
									* Actor.DRAG_FIXED != -1548152379 * actor.dragMode)) {
								// remember where the dragged widget came from and skip it here
								FloatKeyComparator.pendingFrames = drawList;
								Renderer4.loadCounter = 18962961 * offsetX;
								ModeChecks.pendingCount = -221340977 * offsetY;
								continue;
							}

							// The drag position is the mouse position minus the grab offset, then
							// clamped into the drag area. For example, with an area at x 100 and
							// width 200, a widget 50 wide and a raw dragX of 280, the sum 330
							// exceeds 300, so dragX becomes 250.
							if (client.dragPending && client.dragMoved) {
								int mouseX = ClientState2.sharedCache.getIndex(-1633064459);
								int mouseY = ClientState2.sharedCache.getLevel((short) -26614);
								int dragX = mouseX - client.dragOffsetX * 1673737607;
								int dragY = mouseY - client.dragOffsetY * -2024976011;
								// keep the dragged widget inside the drag area
								if (dragX < client.dragAreaX * -630066819) {
									dragX = -630066819 * client.dragAreaX;
								}

								// The right-edge clamp runs after the left one. If the widget is
								// wider than the area, it wins and leaves dragX left of the area's
								// start.
								if (dragX + -1840493209 * actor.width > client.dragAreaX * -630066819 + client.dragAreaWidth * 1098376955) {
									dragX = client.dragAreaX * -630066819 + 1098376955 * client.dragAreaWidth - actor.width * -1840493209;
								}

								if (dragY < client.dragAreaY * -1577990277) {
									dragY = client.dragAreaY * -1577990277;
								}

								if (actor.height * 849069019 + dragY > -1577990277 * client.dragAreaY + client.dragAreaHeight * -1126903177) {
									dragY = -1126903177 * client.dragAreaHeight + client.dragAreaY * -1577990277 - actor.height * 849069019;
								}

								if (client.getWidgetConfig(actor).isBit22(-14854246)) {
									RootContainer.markDirty(dragX, dragY, actor.width * -1840493209, actor.height * 849069019, -1858934255);
								}

								// Fixed-mode widgets keep their place; the area marked for a redraw
								// above follows the mouse.
								if (actor.dragMode * -1548152379 != -928457803 * Actor.DRAG_FIXED) {
									drawX = dragX;
									drawY = dragY;
								}
							}

							// Translucent drag overrides any cap and gives transparency 128, which
							// is alpha 127, about half opacity.
							if (Actor.DRAG_TRANSLUCENT * -410730283 == actor.dragMode * -1548152379) {
								transparency = 128;
							}
						}

						int left;
						int top;
						int right;
						int bottom;
						// A type 2 widget draws over the whole parent clip, not just its own
						// rectangle. Other types intersect their own rectangle with the clip.
						if (-747285587 * actor.type == 2) {
							left = minX;
							top = minY;
							right = maxX;
							bottom = maxY;
						} else {
							int endX = -1840493209 * actor.width + drawX;
							int endY = 849069019 * actor.height + drawY;
							// Lines are widened by one pixel on each axis, so an endpoint at
							// exactly drawX + width stays inside the clip. For example, drawX 10
							// and width 20 give endX 31.
							if (9 == actor.type * -747285587) {
								++endX;
								++endY;
							}

							left = drawX > minX ? drawX : minX;
							top = drawY > minY ? drawY : minY;
							right = endX < maxX ? endX : maxX;
							bottom = endY < maxY ? endY : maxY;
						}

						// An empty intersection skips the widget together with all its children.
						if (left < right && top < bottom) {
							// Every content-type branch that applies ends with continue, so it
							// bypasses both the type-based drawing and the child recursion below.
							if (0 != actor.contentType * 2111219695) {
								// World view content flushes pending 2D work before rendering the
								// 3D frame, then resets drawer state and restores the clip. It
								// continues even while loading is incomplete, so nothing else is
								// drawn for that slot until then.
								if (Actor.CONTENT_WORLD_VIEW * -1193378181 == 2111219695 * actor.contentType || -2129888107 * Actor.CONTENT_WORLD_VIEW_ALT == actor.contentType
										* 2111219695) {
									if (client.loadingComplete) {
										ClientUtils.drawer.flush();
										SoundController.renderWorldFrame(drawX, drawY, -1840493209 * actor.width, 849069019 * actor.height, actor.contentType
										* 2111219695 == -2129888107 * Actor.CONTENT_WORLD_VIEW_ALT, (byte) 0);
										ModeKind.notifyAllActors(slot, left, top, right, bottom, drawX, drawY, 639689924);
										ClientUtils.drawer.resetState();
										ClientUtils
												.drawer
												.setClip(minX, minY, maxX, maxY);
										client.slotDrawn[slot] = true;
									}
									continue;
								} else if (2111219695 * actor.contentType == Actor.CONTENT_MINIMAP * 148392583 && client.clientMode * -1713149021 == 2) {
									if (-747285587 * actor.type == 5 && actor.getSprite(ClientUtils.drawer, (byte) 25)
											== null) {
										continue;
									}

									MinimapRenderer.draw(ClientUtils.drawer, actor, drawX, drawY, (byte) 37);
									ClientUtils
											.drawer
											.setClip(minX, minY, maxX, maxY);
									continue;
								} else if (actor.contentType * 2111219695 == 831230487 * Actor.CONTENT_COMPASS) {
									SoftCache.drawPalette(ClientUtils.drawer, drawX, drawY, actor, (byte) -40);
									continue;
								} else if (actor.contentType * 2111219695 == Actor.CONTENT_INDICATOR * 1171378947) {
									// Java's % keeps the sign of the colour, so the value passed
									// ranges from -63 to 63.
									SampleQueue.blitSprite(ClientUtils.drawer, drawX, drawY, actor, actor.color * 1013151869 % 64, -198749619);
									continue;
								} else if (Actor.CONTENT_ICON * -517472343 == actor.contentType * 2111219695) {
									// Icon content is drawn only once its sprite is available.
									// Otherwise the widget is skipped for this frame.
									if (actor.getSprite(ClientUtils.drawer, (byte) 25) == null) {
										continue;
									}

									ClientUtils.drawer.flush();
									TerrainBlock.release(actor, drawX, drawY, 129926263);
									ClientUtils
											.drawer
											.setClip(minX, minY, maxX, maxY);
									continue;
								} else if (2111219695 * actor.contentType == Actor.CONTENT_WORLD_MAP * 1776064141) {
									EffectOp.drawDebugOverlay(ClientUtils.drawer, drawX, drawY, actor.width * -1840493209, actor.height * 849069019,
											(short) 17165);
									client.slotDrawn[slot] = true;
									ClientUtils
											.drawer
											.setClip(minX, minY, maxX, maxY);
									continue;
								} else if (-2024011473 * Actor.CONTENT_WORLD_MAP_OVERVIEW == 2111219695 * actor.contentType) {
									RangeSettingFour.drawMinimapIcons(ClientUtils.drawer, drawX, drawY, actor.width * -1840493209, actor.height * 849069019,
											-1010654742);
									client.slotDrawn[slot] = true;
									ClientUtils
											.drawer
											.setClip(minX, minY, maxX, maxY);
									continue;
								} else if (2111219695 * actor.contentType == Actor.CONTENT_DEBUG * -2106363111) {
									// Debug content draws only when at least one of the two debug
									// flags is on, and only then marks the slot as drawn.
									if (!client.showDebugInfo && !client.showDebugStats) {
										continue;
									}

									Option.drawDebugOverlay(drawX, drawY, actor, -1097998261);
									client.slotDrawn[slot] = true;
									continue;
								}
							}

							// A type 0 widget is a container. Its children are drawn at its
							// position minus its scroll, so with drawY 100 and scrollY 40 a child
							// at y 10 lands at 70.
							if (0 == -747285587 * actor.type) {
								// Scene content applies the scene lighting and clears a region
								// from 0,0 before any children draw over it.
								if (2111219695 * actor.contentType == Actor.CONTENT_SCENE * -722568367) {
									client.sceneEnvironment.getLighting((byte) -100).apply(client.sceneEnvironment, -1651024049);
									ClientUtils.drawer.clearRegion(0, 0, -529003061 * ScaleFloatSource.pendingCount, RecordDefinition.counter * -1486327045);
								}

								// Three passes run in this order: matching entries in the same
								// list, then the children array, then an opened sub-interface
								// keyed by this widget's id. Later passes draw over earlier ones.
								// Every pass is clipped to this container's visible bounds.
								renderWidgets(drawList, -1301034373 * actor.id, left, top, right, bottom,
										drawX - actor.scrollX * 37582769, drawY - actor.scrollY * 1387081977, slot, isInsetInterface, -905992402);

								if (null != actor.children) {
									renderWidgets(actor.children, actor.id * -1301034373, left, top, right, bottom,
											drawX - actor.scrollX * 37582769, drawY - 1387081977 * actor.scrollY, slot, isInsetInterface, 844093009);
								}

								LinkedNode2 subInterface = (LinkedNode2) client.openInterfaces.get(actor.id * -1301034373);
								if (null != subInterface) {
									Definition3.showModelAt(-1207761511 * subInterface.width, left, top, right, bottom, drawX -
									actor.scrollX * 37582769, drawY - 1387081977 * actor.scrollY, slot, (byte) 49);
								}

								// After its children, a scene container completes any pending
								// capture, and in game state 7 also draws stats over it.
								if (Actor.CONTENT_SCENE * -722568367 == actor.contentType * 2111219695) {
									if (ClientUtils.drawer.hasPendingCapture()) {
										ClientUtils.drawer.processPendingCapture();
										if (7 == client.gameState * 999126357) {
											RenderDevice.drawDebugStats(drawX, drawY, actor.width * -1840493209, 849069019 * actor.height,
													-1527381456);
										}
									}

									// scene fade overlay
									if (client.clientMode * -1713149021 == 1) {
										int alpha = client.fadeAlpha * 44554387;
										int red = client.fadeRed * 1921452301;
										int green = -567851963 * client.fadeGreen;
										int blue = -2046486865 * client.fadeBlue;
										// Before the end cycle, each channel blends from a start
										// value held in static fields towards the fade target.
										// With start 100, end 200 and cycle 150, progress is 0.5
										// and each channel sits halfway. From the end cycle on,
										// the targets are used directly.
										if (client.cycle < client.fadeEndCycle * 1321255891) {
											float progress = 1.0F * (client.cycle - -19650179 * client.fadeStartCycle)
													/ (1321255891 * client.fadeEndCycle - client.fadeStartCycle * -19650179);
											alpha = (int) (progress * (44554387 * client.fadeAlpha) + (1.0F - progress) * (ModeTask.pendingCount * 526683001));
											red = (int) ((1.0F - progress) * (ToneEnvelope.sharedCounter * 1865831233) + progress * (1921452301 * client.fadeRed));
											green = (int) (1539628855 * CachedDefinition.loadCounter * (1.0F - progress) + progress * (client.fadeGreen * -567851963));
											blue = (int) (client.fadeBlue * -2046486865 * progress + 428699679 * ChatLog.lastTime * (1.0F - progress));
										}

										// The channels are shifted into ARGB without masking, so
										// each must already lie in 0..255 to keep from spilling
										// into its neighbour.
										if (alpha > 0) {
											ClientUtils
													.drawer
													.fillRectBlended(left, top, right - left, bottom - top,
															alpha << 24 | red << 16 | green << 8 | blue, -1276300559);
										}
									}
								}

								ClientUtils
										.drawer
										.setClip(minX, minY, maxX, maxY);
							}

							// Type-based drawing happens only for a slot marked dirty or while
							// more than one full-redraw frame remains. Container recursion above
							// happens regardless.
							if (client.slotDirty[slot] || client.fullRedrawFrames * -660047353 > 1) {
								if (actor.type * -747285587 == 3) {
									// Zero transparency draws opaque with mode 0. Otherwise the
									// alpha, 255 minus the transparency's low byte, goes in the
									// top byte and mode 1 is used. For example, transparency 64
									// gives alpha 191.
									if (0 == transparency) {
										if (actor.filled) {
											ClientUtils.drawer.fillRect(drawX, drawY, actor.width * -1840493209, 849069019 *
											actor.height, 0xff000000 | actor.color * 1013151869, 0);
										} else {
											ClientUtils.drawer.drawRect(drawX, drawY, actor.width * -1840493209, 849069019 * actor.height,
													0xff000000 | actor.color
															* 1013151869, 0);
										}
									} else if (actor.filled) {
										ClientUtils.drawer.fillRect(drawX, drawY, actor.width * -1840493209, 849069019 *
										actor.height, 255 - (transparency & 0xff) << 24 | actor.color
												* 1013151869 & 0xffffff, 1);
									} else {
										ClientUtils.drawer.drawRect(drawX, drawY, -1840493209 * actor.width, actor.height * 849069019,
												255 - (transparency & 0xff) << 24 | actor.color
														* 1013151869 & 0xffffff, 1);
									}
								} else if (4 == -747285587 * actor.type) {
									// Text that would be fully transparent is skipped before its
									// font is even looked up.
									int alpha = 255 - (transparency & 0xff);
									if (alpha != 0) {
										Canvas3 textRenderer = actor.getFont(Timer.globalStore, client.fontIndex, (byte) -38);
										if (textRenderer == null) {
											if (Actor.reportMissing) {
												SkinPose.handleEvent(actor, (byte) -71);
											}
										} else {
											int textColor = 1013151869 * actor.color;
											String text = actor.text;
											// An item name replaces the text. The quantity suffix
											// shows unless the quantity is -1, and shows for a
											// quantity of 1 only when the item's visibility (its stack mode) is 1.
											if (139389809 * actor.itemId != -1) {
												ObjectDefinition6 definition = CollisionCache.objectLoader.get(actor.itemId * 139389809, -1877688170);
												text = definition.name;
												if (text == null) {
													text = "null";
												}

												if ((1 == definition.visibility * 1311906269 || 1 != actor.itemQuantity * -2118983745)
														&& -1 != actor.itemQuantity * -2118983745) {
													text = LocationRegistry.colorTag(16748608, (byte) 7) + text + ObjectDefinition6.COL_END + " x" +
													NumberFormatter.formatQuantity(-2118983745 * actor.itemQuantity, -1429161783);
												}
											}

											// A text id overrides both the widget text and any
											// item name. A null lookup result becomes an empty
											// string.
											if (actor.textId * 1129202067 != -1) {
												text = KindValue.lookupCategoryName(actor.textId * 1129202067, 2096462834);
												if (text == null) {
													text = "";
												}
											}

											// While this widget is the pending target, its text is
											// replaced by a localised string.
											if (client.pendingTarget == actor) {
												text = Localization.instance.get(TypeKind.sharedPool, 2057922163);
												textColor = 1013151869 * actor.color;
											}

											// With widget clipping on, text is limited to the
											// widget's own rectangle, and the clip is set back to
											// the caller's rectangle afterwards.
											if (client.clipWidgets) {
												ClientUtils.drawer.intersectClip(drawX, drawY, actor.width * -1840493209 + drawX,
														actor.height * 849069019 + drawY);
											}

											int alphaBits = alpha << 24;
											if (actor.richText) {
												// A shadow is drawn in black with the same alpha as
												// the text. The value -1 is passed when the widget
												// has no shadow.
												textRenderer.drawRichText(text, drawX, drawY, actor.width * -1840493209, actor.height * 849069019, alphaBits |
														textColor, actor.textShadow ? alphaBits : -1, 1757965101 * actor.alignX, -1460853549
														* actor.alignY, client.textEffects, LightingData.cacheSize, client.textBounds,
														UpdateLoop.modelSlots, null, -66377820);
											} else {
												textRenderer.drawText(text, drawX, drawY, -1840493209 * actor.width, 849069019 * actor.height, alphaBits |
												textColor, actor.textShadow ? alphaBits : -1, 1757965101
														* actor.alignX, actor.alignY * -1460853549, -458139067 * actor.coordZ, 1269865889
														* actor.maxLines, UpdateLoop.modelSlots, null, null, 0, 0,
														651589994);
											}

											if (client.clipWidgets) {
												ClientUtils
														.drawer
														.setClip(minX, minY, maxX, maxY);
											}
										}
									}
								} else if (5 == -747285587 * actor.type) {
									// A non-negative script value selects an animated sprite. Its
									// positionX and positionY are shifted left by 3, so they are
									// multiplied by 8.
									if (1611915749 * actor.firstScriptValue >= 0) {
										actor.getAnimatedSprite(ClientConfig3.nodeFactory, PooledLoader.sharedCache, -716403036).draw(ClientUtils.drawer, 0, drawX, drawY,
												-1840493209 * actor.width, actor.height * 849069019, actor.positionX * 277386797
												<< 3, actor.positionY * -77249157 << 3, 0, 0, -2052546354);
									} else {
										Sprite image;
										// The image source is chosen in priority order: item
										// sprite, then the model named by the text id, then a
										// remote image, then the widget's own sprite.
										if (actor.itemId * 139389809 != -1) {
											ModelBuilder2 appearance = actor.useLocalAppearance ? ClientState.localPlayer.definition : null;
											image = CollisionCache.objectLoader.getItemSprite(ClientUtils.drawer, actor.itemId * 139389809, -2118983745 * actor.itemQuantity, actor.modelZoom
													* 1160289223, 0xff000000 | actor.boundsMaxY * 1883146263,
													actor.boundsDelay * 1997530145, appearance, 2114732860);
										} else if (-1 != actor.textId * 1129202067) {
											image = ResourceCache4.getModel(ClientUtils.drawer, actor.textId * 1129202067, -1833320733);
										} else if (-1 != 1735808505 * actor.remoteImageId) {
											image = (Sprite) client.remoteImages.get(1735808505 * actor.remoteImageId);
											// A remote image is requested at most once per id; the
											// pending request is kept in remoteImageRequests.
											// Until it arrives, image stays null and nothing is
											// drawn for the widget.
											if (null == image && !client.remoteImageRequests.containsKey(actor.remoteImageId * 1735808505)) {
												try {
													client.remoteImageRequests.put(1735808505 * actor.remoteImageId, IndexedPairs.loader.fetch(new URL(client.baseUrl
															+ "/img/image_" + actor.remoteImageId * 1735808505 + ".png?a="
															+ TimeUtil.currentTime(-1500485964)), -538584691));
												} catch (MalformedURLException e) {
													PendingEntry.reportError(null, e, -407766007);
												}
											}
										} else {
											image = actor.loadSprite(ClientUtils.drawer, -1981210841);
										}

										if (null != image) {
											int spriteWidth = image.getWidth();
											int spriteHeight = image.getHeight();
											int alpha = 255 - (transparency & 0xff);
											if (0 != alpha) {
												// A colour of -1 or 0 means no tint and becomes
												// white. Other colours keep only their low 24 bits.
												int tint = -1 == actor.color * 1013151869 ? 16777215 : 1013151869 * actor.color & 16777215;
												if (0 == tint) {
													tint = 16777215;
												}

												int argb = tint | alpha << 24;
												// tinted is false only for white at alpha 255. That
												// case uses the plain, untinted draw calls.
												boolean tinted = -1 != argb;
												if (actor.tiled) {
													ClientUtils
															.drawer
															.intersectClip(drawX, drawY, actor.width * -1840493209 + drawX, drawY + actor.height
															* 849069019);
													if (0 != actor.rotation * 1758176635) {
														// Tile counts round up so partial tiles at the edges
														// are still covered. For example, a width of 100
														// with 32-pixel sprites gives (100 + 31) / 32 = 4
														// columns.
														int columns = (actor.width * -1840493209 + (spriteWidth - 1)) / spriteWidth;
														int rows = (actor.height * 849069019 + (spriteHeight - 1)) / spriteHeight;

														for (int column = 0; column < columns; ++column) {
															for (int row = 0; row < rows; ++row) {
																if (tinted) {
																	// Each tile is rotated about its own centre, which
																	// is why half the sprite size is added to the tile's
																	// corner.
																	image.drawRotatedTinted(spriteWidth / 2.0F + (spriteWidth * column + drawX),
																			spriteHeight / 2.0F + (row * spriteHeight + drawY), 4096,
																			actor.rotation * 1758176635, 0, argb, 1);
																} else {
																	image.drawRotated(spriteWidth / 2.0F + (drawX + column * spriteWidth),
																			spriteHeight / 2.0F + (drawY + row * spriteHeight), 4096,
																			actor.rotation * 1758176635);
																}
															}
														}
													} else if (tinted) {
														image.drawTiledTinted(drawX, drawY, actor.width * -1840493209, actor.height * 849069019, 0,
																argb, 1);
													} else {
														image.drawTiled(drawX, drawY, actor.width * -1840493209, actor.height
																						   * 849069019);
													}

													ClientUtils
															.drawer
															.setClip(minX, minY, maxX, maxY);
												} else if (tinted) {
													if (1758176635 * actor.rotation != 0) {
														image.drawRotatedTinted(-1840493209 * actor.width / 2.0F + drawX, drawY + 849069019 * actor.height / 2.0F, -992579584 * actor.width / spriteWidth, actor.rotation * 1758176635, 0, argb, 1);
													} else if (-1840493209 * actor.width == spriteWidth && actor.height * 849069019 == spriteHeight) {
														image.drawTinted(drawX, drawY, 0, argb, 1);
													} else {
														image.drawScaledTinted(drawX, drawY, -1840493209 * actor.width, actor.height * 849069019, 0,
																argb, 1);
													}
												} else if (actor.rotation * 1758176635 != 0) {
													image.drawTransformed(drawX + -1840493209 * actor.width / 2.0F, drawY + 849069019 * actor.height / 2.0F, spriteWidth / 2.0F, spriteHeight / 2.0F, actor.width * -992579584 / spriteWidth, -1136807936 * actor.height / spriteHeight, 1758176635 * actor.rotation, 1, -1, 1);
												} else if (spriteWidth == -1840493209 * actor.width && actor.height * 849069019 == spriteHeight) {
													image.draw(drawX, drawY);
												} else {
													image.drawScaled(drawX, drawY, actor.width * -1840493209, 849069019 * actor.height);
												}
											}
										} else if (Actor.reportMissing) {
											SkinPose.handleEvent(actor, (byte) -123);
										}
									}
								} else if (6 == -747285587 * actor.type) {
									// 3D model
									ClientUtils.drawer.flush();
									Model2 sprite = null;
									// The flags start at 2048, and 524288 is added when the model
									// will be recoloured below.
									int modelFlags = 2048;
									if (0 != actor.tintAmount * -229031097) {
										modelFlags |= 524288;
									}

									int verticalOffset = 0;
									if (actor.itemId * 139389809 != -1) {
										ObjectDefinition6 definition = CollisionCache.objectLoader.get(139389809 * actor.itemId, -1020086101);
										if (definition != null) {
											sprite = definition.forQuantity(-2118983745 * actor.itemQuantity, (byte) 28).buildModel(ClientUtils.drawer, modelFlags, 1, actor.useLocalAppearance ?
														ClientState.localPlayer.definition : null, actor.animation, 0, 0, 0, 0, (byte) 73);
											if (null != sprite) {
												// The negated height is shifted, which rounds
												// towards minus infinity. A height of 7 gives -4.
												// This lifts an item model so it is centred
												// vertically.
												verticalOffset = -sprite.getHeight() >> 1;
											} else {
												SkinPose.handleEvent(actor, (byte) -46);
											}
										}
									} else if (actor.modelType * 1042642995 == 3) {
										int playerIndex = actor.modelId * -1021538189;
										// Player models need an index from 0 to 2047. They are
										// drawn only for the local player or when the name hash
										// equals the widget's model variant.
										if (playerIndex >= 0 && playerIndex < 2048) {
											ActorEntity sceneobj = client.players[playerIndex];
											if (sceneobj != null && (client.localIndex * -1520757137 == playerIndex || ScriptOps7.hash(sceneobj.primaryName, (byte) -12) == -697735441 *
													actor.modelVariant)) {
												sprite = actor.getModel(ClientUtils.drawer, modelFlags, ItemCache.resourceCache, LogoutState.resourceStore, ClientHooksAlt.sharedCache,
														CollisionCache.objectLoader, PendingEntry.definitions, ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, actor.animation, sceneobj.definition, -1935597142);
												if (null == sprite && Actor.reportMissing) {
													SkinPose.handleEvent(actor, (byte) -75);
												}
											}
										}
									} else if (1042642995 * actor.modelType == 5) {
										int playerIndex = actor.modelId * -1021538189;
										ActorEntity sceneobj = null;
										if (playerIndex >= 0 && playerIndex < 2048) {
											sceneobj = client.players[playerIndex];
										} else if (playerIndex == -1) {
											sceneobj = ClientState.localPlayer;
										}

										if (null != sceneobj && sceneobj.definition != null && (-1 == playerIndex || playerIndex ==
												-1520757137 * client.localIndex || ScriptOps7.hash(sceneobj.primaryName, (byte) -20) ==
												actor.modelVariant * -697735441)) {
											sprite = sceneobj.definition.buildModel(ClientUtils.drawer, modelFlags, ItemCache.resourceCache, LogoutState.resourceStore,
													ClientHooksAlt.sharedCache, CollisionCache.objectLoader, ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, actor.animation, null, null, null, 0,
													true, DataType.converter, 580532665);
										}
									} else if (actor.modelType * 1042642995 == 8 || 9 == 1042642995 * actor.modelType) {
										FileTable provider = PathWalker.getModelProvider(actor.modelId * -1021538189, false, (short) 494);
										if (null != provider) {
											sprite = provider.loadModel(ClientUtils.drawer, modelFlags, actor.animation, -697735441 * actor.modelVariant,
													1042642995 * actor.modelType == 9, actor.useLocalAppearance ? ClientState.localPlayer.definition : null, -1482166114);
										}
									} else if (null != actor.animation && actor.animation.isRunning(-1657020467)) {
										sprite = actor.getModel(ClientUtils.drawer, modelFlags, ItemCache.resourceCache, LogoutState.resourceStore, ClientHooksAlt.sharedCache,
												CollisionCache.objectLoader, PendingEntry.definitions, ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, actor.animation, ClientState.localPlayer.definition, -411034507);
										if (null == sprite && Actor.reportMissing) {
											SkinPose.handleEvent(actor, (byte) -111);
										}
									} else {
										sprite = actor.getModel(ClientUtils.drawer, modelFlags, ItemCache.resourceCache, LogoutState.resourceStore, ClientHooksAlt.sharedCache,
												CollisionCache.objectLoader, PendingEntry.definitions, ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, null, ClientState.localPlayer.definition, -1272292347);
										if (null == sprite && Actor.reportMissing) {
											SkinPose.handleEvent(actor, (byte) -46);
										}
									}

									if (sprite != null) {
										if (0 != -229031097 * actor.tintAmount) {
											sprite.recolor(494858137 * actor.tintHue, actor.tintSaturation * -1652551299, -2038391937 * actor.tintLightness, actor.tintAmount * -229031097);
										}

										// 512 is the default scale. Otherwise the scale is the
										// widget size shifted left by 9 and divided by the view
										// size. For example, a width of 64 over a view width of 32
										// gives 1024.
										int scaleX = 512;
										if (actor.viewWidth * 1410216797 > 0) {
											scaleX = (actor.width * -1840493209 << 9) / (1410216797 * actor.viewWidth);
										}

										int scaleY = 512;
										if (1957285853 * actor.viewHeight > 0) {
											scaleY = (849069019 * actor.height << 9) / (1957285853 * actor.viewHeight);
										}

										int centerX = drawX + -1840493209 * actor.width / 2;
										int centerY = 849069019 * actor.height / 2 + drawY;
										if (!actor.freeTransform) {
											// Offsets are scaled by the same factor, and >> 9
											// undoes the shift, so an offset of 10 at scale 1024
											// moves the centre by 20 pixels.
											centerX += 435223075 * actor.offsetX * scaleX >> 9;
											centerY += scaleY * (1549563677 * actor.offsetY) >> 9;
										}

										client.viewMatrix.setIdentity();
										ClientUtils.drawer.setViewMatrix(client.viewMatrix);
										Vector2 projection = ClientUtils.drawer.getProjection();
										int nearPlane = client.sceneEnvironment.getNearClip(-1236104292);
										// The far plane is pushed back by the widget's zoom so the
										// model is not cut off at its viewing distance.
										int farPlane = client.sceneEnvironment.getFarClip(1697791032) + -2002290915 *
										actor.zoom;
										if (actor.orthographic) {
											// Scene mode 5 takes its near and far distances from
											// spriteCache instead of the scene environment.
											if (5 == Input.sceneMode * -1887752857) {
												if (actor.freeTransform) {
													projection.setOrthographic(centerX, centerY, scaleX, scaleY, MiscUtil.spriteCache.getMinDistance(65280), MiscUtil.spriteCache.getMaxDistance((byte) -17),
															-529003061 * ScaleFloatSource.pendingCount, RecordDefinition.counter * -1486327045, actor.zoom * -2002290915);
												} else {
													projection.setOrthographic(centerX, centerY, scaleX, scaleY, MiscUtil.spriteCache.getMinDistance(65280), MiscUtil.spriteCache.getMaxDistance((byte) -80),
															-529003061 * ScaleFloatSource.pendingCount, -1486327045 * RecordDefinition.counter, -2002290915 * actor.zoom << 2);
												}
											} else if (actor.freeTransform) {
												projection.setOrthographic(centerX, centerY, scaleX, scaleY, nearPlane, farPlane, -529003061 *
														ScaleFloatSource.pendingCount, RecordDefinition.counter * -1486327045, actor.zoom
														* -2002290915);
											} else {
												projection.setOrthographic(centerX, centerY, scaleX, scaleY, nearPlane, farPlane, ScaleFloatSource.pendingCount *
														-529003061, RecordDefinition.counter * -1486327045, -2002290915
														* actor.zoom << 2);
											}
										} else if (Input.sceneMode * -1887752857 == 5) {
											projection.setPerspective(centerX, centerY, scaleX, scaleY, MiscUtil.spriteCache.getMinDistance(65280), MiscUtil.spriteCache.getMaxDistance((byte) -26),
													ScaleFloatSource.pendingCount * -529003061, -1486327045 * RecordDefinition.counter);
										} else {
											projection.setPerspective(centerX, centerY, scaleX, scaleY, nearPlane, farPlane, ScaleFloatSource.pendingCount * -529003061, RecordDefinition.counter
													* -1486327045);
										}

										ClientUtils.drawer.setProjection(projection);
										ClientUtils.drawer.setRenderMode(2, 0);
										if (actor.disableDepthTest) {
											ClientUtils.drawer.setDepthTest(false);
										}

										// Free transform applies X, Y and then Z rotation in
										// radians, then translates by the raw offsets.
										if (actor.freeTransform) {
											client.modelMatrix.setRotation(1.0F, 0.0F, 0.0F, SineTables.toRadians(265806239 * actor.rotationX));
											client.modelMatrix.rotate(0.0F, 1.0F, 0.0F, SineTables.toRadians(1173068077 * actor.rotationY));
											client.modelMatrix.rotate(0.0F, 0.0F, 1.0F, SineTables.toRadians(actor.rotationZ * 1724247665));
											client.modelMatrix.translate(actor.offsetX * 435223075, 1549563677 * actor.offsetY, actor.offsetZ * 94939759);
										} else {
											// The zoom times 4 is split by the rotationX angle
											// into vertical and depth components. The >> 14
											// removes the fixed-point scale of the sine and cosine
											// tables.
											int depthOffsetY = SineTables.SIN_TABLE[265806239 * actor.rotationX << 3] * (-2002290915 * actor.zoom << 2) >> 14;
											int depthOffsetZ = (actor.zoom * -2002290915 << 2) * SineTables.COS_TABLE[actor.rotationX * 265806239 << 3] >> 14;
											client.modelMatrix.setRotation(0.0F, 0.0F, 1.0F, SineTables.toRadians(-(1724247665 * actor.rotationZ) << 3));
											client.modelMatrix.rotate(0.0F, 1.0F, 0.0F, SineTables.toRadians(1173068077 * actor.rotationY << 3));
											client.modelMatrix.translate(actor.originX * -284994561 << 2, (2072239567
											* actor.value << 2) + depthOffsetY + verticalOffset, depthOffsetZ
													+ (2072239567 * actor.value << 2));
											client.modelMatrix.rotate(1.0F, 0.0F, 0.0F, SineTables.toRadians(actor.rotationX * 265806239 << 3));
										}

										// Depth is enabled only around the model's draw and
										// switched off again afterwards, so later 2D widgets are
										// drawn without depth.
										actor.animateModel(ClientUtils.drawer, sprite, client.modelMatrix, client.cycle, -267258217);
										ClientUtils.drawer.resetState();
										ClientUtils.drawer.setDepthEnabled(true);
										ClientUtils
												.drawer
												.setClip(minX, minY, maxX, maxY);
										if (client.clipWidgets) {
											ClientUtils
													.drawer
													.intersectClip(drawX, drawY, actor.width * -1840493209 + drawX, drawY + actor.height * 849069019);
										}

										if (actor.customLighting) {
											client.sceneEnvironment.getLighting((byte) 35).setCustom(1226740133 * actor.lightPositionX / 256.0F, actor.lightPositionY * 1114725519 / 256.0F, -9119243 * actor.lightPositionZ / 256.0F, actor.lightColour * -1136650017, actor.ambientColor * -2072383175, actor.lightAmbient * -656969433, actor.lightContrast * 1071814759, -222687153 * actor.lightFalloff, (byte) -34);
										} else {
											client.sceneEnvironment.getLighting((byte) 68).reset((byte) -100);
										}

										sprite.draw(client.modelMatrix, null, 1);
										// A post effect is applied only to perspective models.
										if (!actor.orthographic && actor.postEffect != null) {
											ClientUtils.drawer.applyPostEffect(actor.postEffect.getHandle());
										}

										if (client.clipWidgets) {
											ClientUtils
													.drawer
													.setClip(minX, minY, maxX, maxY);
										}

										ClientUtils.drawer.setDepthEnabled(false);
										// Restoring render state, then the clip, then the
										// lighting, keeps custom lighting and depth settings from
										// leaking into later widgets.
										ClientUtils.drawer.restoreRenderState();
										ClientUtils
												.drawer
												.setClip(minX, minY, maxX, maxY);
										if (actor.customLighting) {
											client.sceneEnvironment.getLighting((byte) 13).reset((byte) -113);
										}

										if (actor.disableDepthTest) {
											ClientUtils.drawer.setDepthTest(true);
										}
									}
								} else if (actor.type * -747285587 == 9) {
									int startX;
									int startY;
									int endX;
									int endY;
									// A flipped line runs from bottom-left to top-right. A normal
									// line runs from top-left to bottom-right.
									if (actor.lineFlipped) {
										startX = drawX;
										startY = 849069019 * actor.height + drawY;
										endX = drawX + actor.width * -1840493209;
										endY = drawY;
									} else {
										startX = drawX;
										startY = drawY;
										endX = drawX + -1840493209 * actor.width;
										endY = actor.height * 849069019 + drawY;
									}

									// A width of exactly 1 uses the thin-line call. Every other
									// width goes to the thick-line call.
									if (1 == actor.lineWidth * 32670525) {
										ClientUtils.drawer.drawLine(startX, startY, endX, endY, 0xff000000 |
										actor.color * 1013151869, 0);
									} else {
										ClientUtils.drawer.drawThickLine(startX, startY, endX, endY, 0xff000000 |
										actor.color * 1013151869, 32670525 * actor.lineWidth, 0);
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			// Runtime failures are rethrown wrapped with a label naming this method. Errors pass
			// through unwrapped.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("lq.jx(").append(')').toString());
		}
	}
}
