/*
 * Provides seven shared marker instances with no state, plus static helpers that script handlers
 * and drawing code call. The script handlers move stack pointers on a ScriptState3 and then either
 * set widget text, open a widget action or send a flags packet. drawTileDecorations draws one
 * tile's objects into a 4 by 4 pixel cell. loadCacheEntry memoises sprites by id, and
 * refreshChildWidgets walks a widget tree to advance animations.
 */
package unnamed;

public class WidgetScriptOps {

	public static final WidgetScriptOps SLOT_A;

	public static final WidgetScriptOps FULL;

	public static final WidgetScriptOps ENDED;

	public static final WidgetScriptOps STOPPED = new WidgetScriptOps();

	public static final WidgetScriptOps SLOT_V;

	public static final WidgetScriptOps SLOT_O;

	public static final WidgetScriptOps SLOT_H;

	WidgetScriptOps() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ju.<init>(" + ')');
		}

	}

	static final void pushScriptInt(ScriptState3 state, short dummy) {
		try {
			// Adjusts intSp, then reads a packed int at the new pointer times 1459453457.
			int packed = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			Actor link = BitUtil.lookupEntry(packed, -1582522004);
			// The high 16 bits select the frame buffer: a packed value of 0x00050003 uses
			// frameBuffers[5]. The shift is arithmetic, so a negative packed value produces a
			// negative index, and the resulting exception is wrapped.
			SceneHitTester.setLinkText(link, LookupTables.frameBuffers[packed >> 16], state, -1276300559);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ju.mi(" + ')');
		}
	}

	static final void sendScriptPacket(ScriptState3 state, short dummy) {
		try {
			// Three consecutive int slots are read starting at the lowered pointer.
			state.intSp -= 466065619;
			int high = state.intStack[state.intSp * 1459453457];
			int low = state.intStack[1 + state.intSp * 1459453457];
			int value = state.intStack[2 + state.intSp * 1459453457];
			// The first two values combine into one key with high << 16 | low, so high 3 and low 7
			// give 196615. low is not masked, so any bits above its low 16 overlap high's bits.
			InterfaceHandler.openWidgetAction(5, high << 16 | low, value, "", (byte) 50);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ju.aro(" + ')');
		}
	}

	static void drawTileDecorations(RenderDevice device, int plane, int tileX, int tileY, int drawX, int drawY, int wallColor, int doorColor, int dummy) {
		try {
			TileGrid grid = client.world.getTileGrid(1107420732);
			// Three object layers are checked in order: the underlay, a location chosen by
			// client.objectFilter, and floor decoration. A definition whose mapSceneId is not -1
			// is drawn as an icon in every layer.
			Actionable tileObject = (Actionable) grid.getUnderlay(plane, tileX, tileY, 1482711926);
			TileLocation definition;
			int shape;
			int rotation;
			int color;
			if (null != tileObject) {
				definition = client.world.getObjectLoader((byte) -51).getDefinition(tileObject.getOffset(-505339606), 2030762866);
				rotation = tileObject.getSlot(1022584955) & 3;
				shape = tileObject.scaleBy(-1370761697);
				// A definition with its own mapSceneId is drawn as an icon, and the line drawing
				// below is skipped.
				if (-1 != definition.mapSceneId * -322671487) {
					MotionTracker.drawObject(device, definition, rotation, drawX, drawY, (byte) 4);
				} else {
					color = wallColor;
					// A positive actionCount switches the wall colour to the door colour.
					if (-321654739 * definition.actionCount > 0) {
						color = doorColor;
					}

					// Draws one 4-pixel edge chosen by rotation: 0 is the column at drawX, 1 is
					// the row at drawY, 2 is the column at drawX + 3 and 3 is the row at drawY +
					// 3.
					if (2028886753 * ConfigSlot.TYPE_NONE.value == shape || 2028886753 * ConfigSlot.TYPE_C.value == shape) {
						if (rotation == 0) {
							device.drawVerticalLine(drawX, drawY, 4, color, (byte) 0);
						} else if (1 == rotation) {
							device.drawHorizontalLine(drawX, drawY, 4, color, (byte) -37);
						} else if (2 == rotation) {
							device.drawVerticalLine(3 + drawX, drawY, 4, color, (byte) 0);
						} else if (3 == rotation) {
							device.drawHorizontalLine(drawX, drawY + 3, 4, color, (byte) -100);
						}
					}

					// Draws a single 1 by 1 pixel at one corner: rotation 0 at (drawX, drawY), 1
					// at (drawX + 3, drawY), 2 at (drawX + 3, drawY + 3) and 3 at (drawX, drawY +
					// 3).
					if (shape == 2028886753 * ConfigSlot.TYPE_D.value) {
						if (0 == rotation) {
							device.drawRectChecked(drawX, drawY, 1, 1, color, -1276300559);
						} else if (1 == rotation) {
							device.drawRectChecked(3 + drawX, drawY, 1, 1, color, -1276300559);
						} else if (rotation == 2) {
							device.drawRectChecked(3 + drawX, drawY + 3, 1, 1, color, -1276300559);
						} else if (rotation == 3) {
							device.drawRectChecked(drawX, 3 + drawY, 1, 1, color, -1276300559);
						}
					}

					// TYPE_C also matched the check above, so it gets a second edge that makes a
					// corner. For example, rotation 0 draws both the drawX column and the drawY
					// row.
					if (shape == ConfigSlot.TYPE_C.value * 2028886753) {
						if (0 == rotation) {
							device.drawHorizontalLine(drawX, drawY, 4, color, (byte) -124);
						} else if (1 == rotation) {
							device.drawVerticalLine(3 + drawX, drawY, 4, color, (byte) 0);
						} else if (2 == rotation) {
							device.drawHorizontalLine(drawX, drawY + 3, 4, color, (byte) -77);
						} else if (rotation == 3) {
							device.drawVerticalLine(drawX, drawY, 4, color, (byte) 0);
						}
					}
				}
			}

			tileObject = (Actionable) grid.findLocation(plane, tileX, tileY, client.objectFilter, (byte) 6);
			if (null != tileObject) {
				definition = client.world.getObjectLoader((byte) -57).getDefinition(tileObject.getOffset(-1828880457), 463404040);
				rotation = tileObject.getSlot(1022584955) & 3;
				shape = tileObject.scaleBy(-1751077629);
				if (-322671487 * definition.mapSceneId != -1) {
					MotionTracker.drawObject(device, definition, rotation, drawX, drawY, (byte) 4);
				} else if (2028886753 * ConfigSlot.TYPE_V.value == shape) {
					// This layer uses fixed colours instead of the wallColor and doorColor
					// arguments. A positive actionCount switches to the second colour.
					color = -1118482;
					if (definition.actionCount * -321654739 > 0) {
						color = -1179648;
					}

					// diagonal wall, direction depends on rotation
					if (rotation != 0 && 2 != rotation) {
						// Rotations 1 and 3 draw from (drawX, drawY) to (drawX + 3, drawY + 3).
						// Rotations 0 and 2 draw from (drawX, drawY + 3) to (drawX + 3, drawY).
						device.drawRectBytes(drawX, drawY, drawX + 3, drawY + 3, color, (byte) 2);
					} else {
						device.drawRectBytes(drawX, drawY + 3, drawX + 3, drawY, color, (byte) 2);
					}
				}
			}

			tileObject = (Actionable) grid.getFloorDecor(plane, tileX, tileY, (byte) -40);
			if (null != tileObject) {
				definition = client.world.getObjectLoader((byte) -19).getDefinition(tileObject.getOffset(-94639801), 1224870002);
				rotation = tileObject.getSlot(1022584955) & 3;
				// Floor decoration has no line fallback, so it is drawn only when it has an icon.
				if (definition.mapSceneId * -322671487 != -1) {
					MotionTracker.drawObject(device, definition, rotation, drawX, drawY, (byte) 4);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ju.f(" + ')');
		}
	}

	public static long daysToMillis(int days, int dummy) {
		try {
			// Adds 11745 to days and multiplies by the 86,400,000 milliseconds in a day. The long
			// literal keeps the product from overflowing int. For example, days = 0 returns
			// 1,014,768,000,000.
			return 86400000L * (long) (days + 11745);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ju.x(" + ')');
		}
	}

	static final void setMenuFlags(ScriptState3 state, int dummy) {
		try {
			state.objSp -= 815084649;
			String text = (String) state.objStack[-15492135 * state.objSp];
			state.intSp -= 466065619;
			// Each of the three ints counts as true only when it equals 1; any other value is
			// false.
			boolean firstFlag = state.intStack[state.intSp * 1459453457] == 1;
			boolean secondFlag = state.intStack[1 + state.intSp * 1459453457] == 1;
			boolean thirdFlag = state.intStack[2 + state.intSp * 1459453457] == 1;
			OutgoingPacket packet = PacketFactory.createSession(DataType.STRING_FLAGS, client.connection.output, (byte) -60);
			// The length field holds the string's size with its terminator plus one, and exactly
			// one flags byte follows the string.
			packet.buffer.putShortReversed(Flags2.sizeWithTerminator(text, -1854060636) + 1, -139562700);
			packet.buffer.putJstr4(text, 7098710);
			int flags = 0;
			// Builds a three-bit mask: first and third set give 5, and all three set give 7.
			if (firstFlag) {
				flags |= 1;
			}

			if (secondFlag) {
				flags |= 2;
			}

			if (thirdFlag) {
				flags |= 4;
			}

			packet.buffer.putByte(flags, 2129317230);
			client.connection.send(packet, -1659826389);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ju.xj(" + ')');
		}
	}

	public static Sprite loadCacheEntry(Archive store, int id, int dummy) {
		try {
			// Returns the cached sprite for this id when present. On a miss it builds one through
			// ClientUtils.drawer when NodeList.sharedFlag is set, or otherwise decodes the archive
			// file's raw bytes. Either way the result is stored under the id before it is
			// returned.
			Sprite cached = (Sprite) ModelCache.cache.get(id);
			if (null != cached) {
				return cached;
			} else {
				Sprite font;
				if (NodeList.sharedFlag) {
					font = ClientUtils.drawer.create(SpriteDecoder2.loadSpriteCached(store, id), true);
				} else {
					byte[] data = store.getSingleFile(id, 1559545358);
					font = ModelDecoder.decode(data, -1716775631);
				}

				ModelCache.cache.put(font, id);
				return font;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ju.b(" + ')');
		}
	}

	static final void refreshChildWidgets(Actor[] widgets, int parentId, int dummy) {
		try {
			for (int index = 0; index < widgets.length; ++index) {
				Actor widget = widgets[index];
				// Only visible widgets whose parentId, multiplied by 424660607, matches the
				// requested parent are processed.
				if (null != widget && 424660607 * widget.parentId == parentId && !client.isHidden(widget)) {
					// A type-0 container is recursed into twice. The first pass covers widgets in
					// the same array that name it as parent, and the second covers its own
					// children array. After that, an open interface keyed by the widget's id has
					// its width value passed to loadIfPresent.
					if (0 == -747285587 * widget.type) {
						refreshChildWidgets(widgets, -1301034373 * widget.id, 30372927);
						if (widget.children != null) {
							refreshChildWidgets(widget.children, -1301034373 * widget.id, 30372927);
						}

						LinkedNode2 node = (LinkedNode2) client.openInterfaces.get(-1301034373 * widget.id);
						if (null != node) {
							ScaleUtil.loadIfPresent(-1207761511 * node.width, (byte) 105);
						}
					}

					// A type-6 widget with an animationId other than -1 creates its animation on
					// first visit. It then advances by client.pendingUpdates and restarts only
					// when advance returns true and isFinished also reports true.
					if (-747285587 * widget.type == 6 && -1 != 895296037 * widget.animationId) {
						if (widget.animation == null) {
							widget.animation = new WidgetAnimation();
							widget.animation.setAnimation(widget.animationId * 895296037, 1505754807);
						}

						if (widget.animation.advance(client.pendingUpdates * -1877343583, 900571594) && widget.animation.isFinished(-1658470392)) {
							widget.animation.restart((byte) 109);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ju.ld(" + ')');
		}
	}

	static {
		FULL = new WidgetScriptOps();
		ENDED = new WidgetScriptOps();
		SLOT_O = new WidgetScriptOps();
		SLOT_V = new WidgetScriptOps();
		SLOT_H = new WidgetScriptOps();
		SLOT_A = new WidgetScriptOps();
	}
}
