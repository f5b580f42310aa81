package unnamed;

/**
 * Holds the static state of the option menu (entry lists, the open submenu and the deferred
 * action) and the code that sorts entries, handles clicks and draws the frame and tooltip.
 */
public class Flags2 {
	static NodeList secondaryEntries;

	static final int OPCODE_402 = 402;

	static final int MENU_TYPE_THREE = 3;

	static final int MENU_TYPE_ZERO = 0;

	static final int ROW_OFFSET = 31;

	static final int MENU_TYPE_FIVE = 5;

	static final int HEADER_OFFSET = 31;

	static LinkedCache activeGroup;

	static final int ACTION_OPEN_MENU = 2;

	static final int ACTION_SELECT = 1;

	static int offsetY;

	static int actionType;

	static Listener actionTarget;

	static Listener firstEntry;

	public static int delayTicks;

	static final int OPCODE_501 = 501;

	static NodeList entityList;

	static NodeHashTable entryTable;

	static NodeChain groupList;

	static NodeList primaryEntries;

	static boolean disableMenu;

	static InfoStorage menuCache;

	static MenuStyle menuStyle;

	public static int creationCount;

	static int textY;

	static int offsetX;

	public static boolean enabled;

	static int hoverTime;

	static int fadeStep;

	static MenuNode hoveredNode;

	static final int MENU_TYPE_SIX = 6;

	static MenuLayout layoutInfo;

	public static boolean alternateLayout;

	static final int MENU_TYPE_EIGHT = 8;

	static final int ACTION_NONE = 0;

	public static int selectionIndex;

	static InfoStorage secondaryCache;

	static int hashSeed = 230856080;

	static float[] cameraMatrix;

	static final int MENU_TYPE_ONE = 1;

	static final int MENU_TYPE_TWO = 2;

	public static final int MENU_TYPE_SEVEN = 7;

	public static final int MENU_TYPE_FOUR = 4;

	static int textX;

	static int hoverTarget;

	static MenuNode rootNode;

	public static int selectedOption;

	public static DrawnSprite arrowSprite;

	static {
		enabled = false;
		disableMenu = false;
		activeGroup = null;
		actionType = 0;
		delayTicks = 0;
		creationCount = 0;
		entityList = new NodeList();
		entryTable = new NodeHashTable(16);
		groupList = new NodeChain();
		primaryEntries = new NodeList();
		secondaryEntries = new NodeList();
		menuCache = new InfoStorage(30);
		menuStyle = null;
		textX = -1192647565;
		textY = 1098506835;
		offsetX = 1121789591;
		offsetY = -866077457;
		hoverTime = 0;
		hoverTarget = 0;
		hoveredNode = null;
		rootNode = new MenuNode();
		layoutInfo = new MenuLayout();
		alternateLayout = false;
		fadeStep = 0;
		selectionIndex = -195080329;
		secondaryCache = new InfoStorage(8);
		cameraMatrix = new float[4];
	}

	static void drawMenuFrame(RenderDevice device, int x, int y, int width, int height, int headerHeight, Canvas3 textRenderer, BitmapFont font, String title) {
		// Alpha falls as elapsed and fadeStep grow. It is clamped at 0 because it is shifted into
		// the top byte of the ARGB colour below.
		int alpha = 255 - MenuFade.elapsed * -11301567 - -324984547 * fadeStep;
		if (alpha < 0) {
			alpha = 0;
		}

		// The frame sprites are built only once both resources are in the cache. Until then, the
		// header is drawn as a plain filled rectangle.
		if (null == ScriptEvent.fontNormal || null == ScriptEvent.fontBold) {
			if (Message.cacheSource.contains(-646945115 * MenuSpriteIds.spriteResourceId, 1827490566) && Message.cacheSource.contains(-1964878365 * MenuSpriteBins.spriteBinId, 1827490566)) {
				ScriptEvent.fontNormal = device.createSprite(SpriteLoader.loadSprite(Message.cacheSource, MenuSpriteIds.spriteResourceId * -646945115, 0), true);
				Sprite edgeSprite = SpriteLoader.loadSprite(Message.cacheSource, -1964878365 * MenuSpriteBins.spriteBinId, 0);
				ScriptEvent.fontBold = device.createSprite(edgeSprite, true);
				edgeSprite.release();
				arrowSprite = device.createSprite(edgeSprite, true);
			} else {
				device.fillRect(x, y, width, headerHeight, alpha << 24 | 654261141 * MenuColors.background, 1);
			}
		}

		if (null != ScriptEvent.fontNormal && null != ScriptEvent.fontBold) {
			// This counts the whole middle tiles that fit between the two end pieces, e.g. width
			// 200, end 10 and tile 20 give (200 - 20) / 20 = 9. Any remainder stays undrawn, and a
			// width narrower than both ends draws no tiles.
			int tileCount = (width - ScriptEvent.fontBold.getWidth() * 2) / ScriptEvent.fontNormal.getWidth();

			for (int tile = 0; tile < tileCount; ++tile) {
				ScriptEvent.fontNormal.draw(ScriptEvent.fontBold.getWidth() + x + tile * ScriptEvent.fontNormal.getWidth(), y);
			}

			ScriptEvent.fontBold.draw(x, y);
			// The right end piece is placed so that its right side meets x + width.
			arrowSprite.draw(width + x - arrowSprite.getWidth(), y);
		}

		// The title baseline is centred in a 20-pixel band: with an ascent of 12 it sits at y + 12
		// + 4. OR-ing with -16777216 forces the alpha byte to full.
		textRenderer.drawText(title, 3 + x, (20 - font.ascent * 1618532805) / 2 + (y + font.ascent * 1618532805), -16777216 | LayoutDefinition.bufferSize * 1746160051, -1, (byte)117);
		device.fillRect(x, y + headerHeight, width, height - headerHeight, alpha << 24 | MenuColors.background * 654261141, 1);
	}

	static boolean isEntityOpcode(int opcode) {
		// True only for opcodes 8 to 13 and 1003.
		return opcode != 9 && opcode != 10 && 11 != opcode && 12 != opcode && 13 != opcode && opcode != 1003 ? 8 == opcode : true;
	}

	static boolean isPrimaryActive() {
		return TileList.isValidSlot(LogoutState.sprites.primary, (short) 8601);
	}

	static boolean isPrimaryActiveAlt() {
		return TileList.isValidSlot(LogoutState.sprites.primary, (short) 16618);
	}

	static boolean isSecondaryActive() {
		return TileList.isValidSlot(LogoutState.sprites.secondary, (short) 20810);
	}

	static boolean isSecondaryActiveAlt() {
		return TileList.isValidSlot(LogoutState.sprites.secondary, (short) 12609);
	}

	static boolean isSecondaryActiveAlt2() {
		return TileList.isValidSlot(LogoutState.sprites.secondary, (short) 12540);
	}

	// Walks the segment in tenths and, at the first point below the terrain, refines the step recursively.
	static float traceTerrainHit(float startX, float startY, float startZ, float endX, float endY, float endZ, int depth) {
		float deltaX = endX - startX;
		float deltaY = endY - startY;
		float deltaZ = endZ - startZ;
		float previousX = 0.0F;
		float previousY = 0.0F;
		float previousZ = 0.0F;
		TileGrid grid = client.scene.getTileGrid(495994427);

		// There are eleven samples, from 0 to 1.0. The bound is 1.1 so that the last float sum of
		// 0.1 steps, which can land just above 1.0, is still taken.
		for (float step = 0.0F; step < 1.1F; step += 0.1F) {
			float pointX = deltaX * step + startX;
			float pointY = deltaY * step + startY;
			float pointZ = deltaZ * step + startZ;
			// Shifting by 9 turns a world coordinate into a tile index, at 512 units per tile.
			int tileX = (int)pointX >> 9;
			int tileZ = (int)pointZ >> 9;
			// Points on tile row or column 0, or outside the scene, are not tested, but they still
			// become the previous point.
			if (tileX > 0 && tileZ > 0 && tileX < client.scene.getSizeX(-1831942536) && tileZ < client.scene.getSizeY(-664146868)) {
				int plane = ((ActorEntity)ZoneState.player).plane;
				// When bit 2 of the tile's flags on plane 1 is set, heights come from the plane
				// above the player's, up to plane 3.
				if (plane < 3 && (client.scene.getCollisionData(1097950325).tileFlags[1][tileX][tileZ] & 2) != 0) {
					plane = plane + 1;
				}

				if (grid.planes[plane].heightAt((int)pointX, (int)pointZ, (byte)35) < pointY) {
					if (depth >= 2) {
						// The hit lies between the previous sample and this one. The refined
						// fraction within that tenth is scaled back, e.g. a hit at 0.5 with an
						// inner fraction of 0.3 gives 0.4 + 0.03 = 0.43.
						return step - 0.1F + TraceHelper.traceLineFraction(previousX, previousY, previousZ, pointX, pointY, pointZ, depth - 1, (short)800) * 0.1F;
					}

					return step;
				}
			}

			previousX = pointX;
			previousY = pointY;
			previousZ = pointZ;
		}

		// -1 means that no sampled point lay below the terrain.
		return -1.0F;
	}

	static void drawMenuTooltip(RenderDevice device) {
		// No tooltip is shown while a dialog is pending, or with fewer than two entries unless
		// logged out.
		if (delayTicks * -978707373 < 2 && !client.loggedOut || null != client.pendingDialog) {
			return;
		}

		String text;
		if (client.loggedOut && delayTicks * -978707373 < 2) {
			text = client.selectionPrefix + StringTable.separatorText.get(LanguageSettings.language, 1513543243) + client.selectionSuffix + " " + TextSymbols.suffix;
		} else if (RegionEffectAction.checkFlag(1097379268) && -978707373 * delayTicks > 2) {
			text = ScriptOps12.entryText(firstEntry, (byte) 1);
		} else {
			Listener entry = firstEntry;
			if (null == entry) {
				return;
			}

			text = ScriptOps12.entryText(entry, (byte) 1);
			int[] extraData = EntryInfo.getExtraData(entry, 1790566090);
			if (extraData != null) {
				text = text + TextFormat.formatExtra(extraData, -1074668789);
			}
		}

		// With more than two entries the rest are counted, e.g. 5 entries add " / 3" and the
		// more-options text.
		if (-978707373 * delayTicks > 2) {
			text = text + ColorTags.startColor(16777215, (byte) 7) + " / " + (-978707373 * delayTicks - 2) + StringTable.moreOptionsText.get(LanguageSettings.language, 2117680525);
		}

		if (menuStyle != null) {
			Canvas3 textRenderer = menuStyle.resolveFont(FontSet.defaults, client.fontProvider, (byte) -63);
			if (textRenderer == null) {
				textRenderer = DefaultFonts.standard;
			}

			textRenderer.drawTextBox(text, 1996513093 * textX, textY * -62960091, menuStyle.boxWidth * -1840493209, menuStyle.boxHeight * 849069019, menuStyle.alignX * 1013151869,
					1883146263 * menuStyle.alignY, 1757965101 * menuStyle.lineSpacing, menuStyle.color * -1460853549, client.iconSprites, IconData.iconOffsets, client.textBounds, TextEffects.shadow,
					TextStyle.outline, 350501509);
			// This marks the area the text covered so that it gets redrawn.
			DirtyRegions.invalidate(client.textBounds[0], client.textBounds[1], client.textBounds[2], client.textBounds[3], 481878082);
		}
	}

	/**
	 * Runs the action that handleMenuClick deferred, then always clears it so that it runs at most
	 * once.
	 */
	static void flushPendingAction(int mouseX, int mouseY) {
		if (1 == 2129834193 * actionType) {
			HostLookup.handleMenuAction(actionTarget, mouseX, mouseY, 1556264790);
		} else if (2129834193 * actionType == 2) {
			ViewMode.layoutMenu(mouseX, mouseY, (byte) 46);
		}

		actionType = 0;
		actionTarget = null;
	}

	static void createCancelEntry() {
		MenuAnchor.cancelEntry = new Listener(StringTable.defaultOptionText.get(LanguageSettings.language, 1703878167), "", -383390111 * client.menuParam, 1006, -1, 0L, 0, 0, true, false, 0L, true);
	}

	static void handleMenuClick() {
		if (client.exitCode * 1481280767 < 0) {
			BitmapFont font = ScriptOpcodes5.currentProfile(-492549894);
			if (!enabled) {
				// Grouped mode is used when a selection limit is set and the entry count reaches
				// it, or when the full list (rows of hashSeed height plus a 26 or 22 header) would
				// be taller than the canvas.
				disableMenu = selectionIndex * -1861237319 != -1 && -978707373 * delayTicks >= -1861237319 * selectionIndex || delayTicks * -978707373 * (1229426409 * hashSeed) + (alternateLayout ? 26 : 22) > CanvasMetrics.height * -1486327045;
			}

			// Both lists are emptied first because every pass refills them from entityList.
			primaryEntries.unlinkAll((byte) 1);
			secondaryEntries.unlinkAll((byte) 1);

			// Regroup the entries: the listed opcodes are moved behind all the others.
			for (Listener entry = (Listener) entityList.pollFirstNode((byte) 45); entry != null; entry = (Listener) entityList.pollNext((byte) 13)) {
				int opcode = entry.counter * 192094903;
				// Entries with opcode 1000 or more are not moved, so they stay ahead of those put
				// back below.
				if (opcode < 1000) {
					entry.reset((byte) -121);
					if (opcode != 59 && 2 != opcode && 8 != opcode && 17 != opcode && opcode != 15 && opcode != 16 && opcode != 58) {
						primaryEntries.insertAtTail(entry, 2059796123);
					} else {
						secondaryEntries.insertAtTail(entry, 2059796123);
					}
				}
			}

			primaryEntries.transferAllChecked(entityList, 663897161);
			secondaryEntries.transferAllChecked(entityList, 663897161);
			// The default entry is the first node, or the second when the flag is set and there
			// are more than two entries. FileStore.listener is set only when a third choice
			// exists.
			if (delayTicks * -978707373 > 1) {
				if (RegionEffectAction.checkFlag(-2136536086) && -978707373 * delayTicks > 2) {
					firstEntry = (Listener) entityList.sentinel.next.next;
				} else {
					firstEntry = (Listener) entityList.sentinel.next;
				}

				MenuSelection.secondaryEntry = (Listener) entityList.sentinel.next;
				if (-978707373 * delayTicks > 2) {
					FileStore.listener = (Listener) MenuSelection.secondaryEntry.next;
				} else {
					FileStore.listener = null;
				}
			} else {
				firstEntry = null;
				MenuSelection.secondaryEntry = null;
				FileStore.listener = null;
			}

			StreamOpcode pendingInput = (StreamOpcode) client.peekQueue.peek((byte) 45);
			int mouseX;
			int mouseY;
			// A queued input event supplies the position if one is waiting. Otherwise the current
			// mouse position is used.
			if (pendingInput != null) {
				mouseX = pendingInput.readTypeB(2008305806);
				mouseY = pendingInput.readTypeC(1266384707);
			} else {
				mouseX = SpriteDecoder.sharedCache.getLocalX(-1633064459);
				mouseY = SpriteDecoder.sharedCache.getLocalY((short) -5631);
			}

			if (enabled) {
				if (SceneManager.isInteractable(LogoutState.sprites.hoverable, pendingInput, (byte) 11)) {
					// This is a click inside the open submenu. Afterwards the menu is reset
					// whether or not a row was hit.
					if (activeGroup != null && mouseX >= 798970933 * SoundEngine.instanceCount && mouseX <= KindValue.lastValue * 768339507 + 798970933 * SoundEngine.instanceCount && mouseY >= Flags.instanceCount * 724295137 && mouseY <= ObjectComposition.height * 976720577 + 724295137 * Flags.instanceCount) {
						int hoveredRow = -1;

						for (int row = 0; row < 1911747279 * activeGroup.count; ++row) {
							if (alternateLayout) {
								// In the alternate layout the band runs from ascent + 1 above the
								// baseline to descent below it.
								int rowY = font.ascent * 1618532805 + (20 + 724295137 * Flags.instanceCount) + 1 + row * (1229426409 * hashSeed);
								if (mouseY > rowY - font.ascent * 1618532805 - 1 && mouseY < rowY + -144736053 * font.descent) {
									hoveredRow = row;
								}
							} else {
								// In the standard layout, row i has its baseline at top + 31 + i *
								// hashSeed and is hit from 13 above it to 3 below it, e.g. top 100
								// and height 15 give row 1 a baseline of 146, hit between 133 and
								// 149. This loop does not break, so the last matching row wins.
								int rowY = (1229426409 * hashSeed) * row + Flags.instanceCount * 724295137 + 31;
								if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
									hoveredRow = row;
								}
							}
						}

						if (hoveredRow != -1) {
							int index = 0;
							LinkedNodeIterator iterator = new LinkedNodeIterator(activeGroup.nodes);

							for (Listener entry = (Listener) iterator.restartNode(1866552909); null != entry; entry = (Listener) iterator.next()) {
								if (hoveredRow == index) {
									HostLookup.handleMenuAction(entry, mouseX, mouseY, -177171857);
									break;
								}

								++index;
							}
						}

						WorldSync.resetClientState(-862739059);
					} else if (mouseX >= -1570420609 * ViewMetrics.y && mouseX <= -1737768851 * SceneState.menuWidth + -1570420609 * ViewMetrics.y && mouseY >= MenuAnchor.menuY * 2021358295 && mouseY <= 2021358295 * MenuAnchor.menuY + 1767407903 * HandlerFactory.menuHeight) {
						if (disableMenu) {
							int hoveredRow = -1;

							// In grouped mode each row is a group, and a click runs the entry at
							// the tail of that group.
							for (int row = 0; row < 896097491 * creationCount; ++row) {
								if (alternateLayout) {
									int rowY = row * (hashSeed * 1229426409) + (font.ascent * 1618532805 + (20 + MenuAnchor.menuY * 2021358295) + 1);
									if (mouseY > rowY - 1618532805 * font.ascent - 1 && mouseY < rowY + -144736053 * font.descent) {
										hoveredRow = row;
										break;
									}
								} else {
									int rowY = 2021358295 * MenuAnchor.menuY + 31 + hashSeed * 1229426409 * row;
									if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
										hoveredRow = row;
										break;
									}
								}
							}

							if (-1 != hoveredRow) {
								int index = 0;
								LinkedNodeIterator iterator = new LinkedNodeIterator(groupList);

								for (LinkedCache group = (LinkedCache) iterator.restartNode(-230399738); null != group; group = (LinkedCache) iterator.next()) {
									if (hoveredRow == index) {
										HostLookup.handleMenuAction((Listener)((ValueNode) group.nodes.tail).value, mouseX, mouseY, -216236172);
										WorldSync.resetClientState(359911968);
										return;
									}

									++index;
								}

								return;
							}

							return;
						}

						int hoveredRow = -1;

						for (int row = 0; row < -978707373 * delayTicks; ++row) {
							if (alternateLayout) {
								// In ungrouped mode the rows are drawn in reverse: row 0 is at the
								// bottom and maps to the first entry in entityList.
								int rowY = hashSeed * 1229426409 * (delayTicks * -978707373 - 1 - row) + (font.ascent * 1618532805 + (20 + MenuAnchor.menuY * 2021358295) + 1);
								if (mouseY > rowY - font.ascent * 1618532805 - 1 && mouseY < rowY + font.descent * -144736053) {
									hoveredRow = row;
								}
							} else {
								int rowY = (31 + 2021358295 * MenuAnchor.menuY) + (delayTicks * -978707373 - 1 - row) * (1229426409 * hashSeed);
								if (mouseY > rowY - 13 && mouseY < rowY + 3) {
									hoveredRow = row;
								}
							}
						}

						if (-1 != hoveredRow) {
							int index = 0;
							NodeCursor2 cursor = new NodeCursor2(entityList);

							for (Listener entry = (Listener) cursor.firstEntryGuarded((byte) 12); null != entry; entry = (Listener) cursor.next()) {
								if (hoveredRow == index) {
									HostLookup.handleMenuAction(entry, mouseX, mouseY, -514933546);
									break;
								}

								++index;
							}
						}

						WorldSync.resetClientState(407619639);
					}
				} else {
					// For other input, a 10-pixel margin is allowed around the submenu and the
					// menu. Leaving the submenu closes it, and leaving the menu resets it.
					int insideSubmenu = 0;
					if (activeGroup != null) {
						if (mouseX >= SoundEngine.instanceCount * 798970933 - 10 && mouseX <= SoundEngine.instanceCount * 798970933 + KindValue.lastValue * 768339507 + 10 && mouseY >= 724295137 * Flags.instanceCount - 10 && mouseY <= 10 + (724295137 * Flags.instanceCount + 976720577 * ObjectComposition.height)) {
							insideSubmenu = 1;
						} else {
							ScriptOps12.clearPendingDialog((short) 28728);
						}
					}

					if (insideSubmenu == 0) {
						if (mouseX >= -1570420609 * ViewMetrics.y - 10 && mouseX <= 10 + (SceneState.menuWidth * -1737768851 + -1570420609 * ViewMetrics.y) && mouseY >= MenuAnchor.menuY * 2021358295 - 10 && mouseY <= 10 + (1767407903 * HandlerFactory.menuHeight + 2021358295 * MenuAnchor.menuY)) {
							if (disableMenu) {
								int hoveredRow = -1;
								int rowTop = -1;

								for (int row = 0; row < 896097491 * creationCount; ++row) {
									if (alternateLayout) {
										int rowY = 1229426409 * hashSeed * row + (1 + (MenuAnchor.menuY * 2021358295 + 20 + font.ascent * 1618532805));
										if (mouseY > rowY - font.ascent * 1618532805 - 1 && mouseY < -144736053 * font.descent + rowY) {
											hoveredRow = row;
											rowTop = rowY - font.ascent * 1618532805 - 1;
											break;
										}
									} else {
										int rowY = row * (1229426409 * hashSeed) + (2021358295 * MenuAnchor.menuY + 31);
										if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
											hoveredRow = row;
											rowTop = rowY - 13;
											break;
										}
									}
								}

								if (hoveredRow != -1) {
									int index = 0;
									LinkedNodeIterator iterator = new LinkedNodeIterator(groupList);

									for (LinkedCache group = (LinkedCache) iterator.restartNode(1815474084); group != null; group = (LinkedCache) iterator.next()) {
										if (index == hoveredRow) {
											// Only groups with more than one entry open a submenu,
											// anchored at the top of the hit band of the clicked
											// row.
											if (1911747279 * group.count > 1) {
												ModelCache.selectEntry(group, rowTop, 1290264261);
											}

											return;
										}

										++index;
									}

									return;
								}

								return;
							}
						} else {
							WorldSync.resetClientState(91546828);
						}
					}
				}
			} else {
				boolean walkPressed = SceneManager.isInteractable(LogoutState.sprites.walkable, pendingInput, (byte) -102);
				boolean attackPressed = SceneManager.isInteractable(LogoutState.sprites.attackable, pendingInput, (byte) 73);
				boolean examinePressed = SceneManager.isInteractable(LogoutState.sprites.examinable, pendingInput, (byte) -78);
				// Walk or attack input also opens the menu when cursorState is 1 with more than
				// two entries, or when isCloseOpcode holds.
				if ((walkPressed || attackPressed) && (client.cursorState * -648697833 == 1 && delayTicks * -978707373 > 2 || ViewMetrics.isCloseOpcode(-795248892))) {
					examinePressed = true;
				}

				// While a dialog is pending or menuCount is not zero, opening the menu is deferred
				// to flushPendingAction.
				if (examinePressed && delayTicks * -978707373 > 0) {
					if (client.pendingDialog == null && -637392391 * client.menuCount == 0) {
						ViewMode.layoutMenu(mouseX, mouseY, (byte) 15);
					} else {
						actionType = -1608036254;
					}
				} else if (attackPressed) {
					if (null != FileStore.listener) {
						HostLookup.handleMenuAction(FileStore.listener, mouseX, mouseY, -1035679326);
					}
				} else if (walkPressed) {
					if (firstEntry != null) {
						// The default entry is deferred under the same conditions, with its target
						// kept for flushPendingAction.
						boolean deferAction = client.pendingDialog != null || client.menuCount * -637392391 > 0;
						if (deferAction) {
							actionType = 1343465521;
							actionTarget = firstEntry;
						} else {
							HostLookup.handleMenuAction(firstEntry, mouseX, mouseY, 1390547426);
						}
					} else if (client.loggedOut) {
						PixelSink.notifyUnavailable(-1718619410);
					}
				}

				// A deferred action is kept only while a dialog is pending or menuCount is not
				// zero.
				if (client.pendingDialog == null && 0 == client.menuCount * -637392391) {
					actionType = 0;
					actionTarget = null;
				}
			}

		}
	}

	static boolean isTargetedOpcode(int opcode) {
		if (57 != opcode && 58 != opcode && opcode != 1007 && 25 != opcode && 30 != opcode) {
			return false;
		} else {
			return true;
		}
	}

	static void setMenuOffset(int x, int y) {
		offsetX = x * -1121789591;
		offsetY = y * 866077457;
	}

	static boolean checkSecondaryEntry() {
		if (null == MenuSelection.secondaryEntry) {
			return false;
		} else {
			// Opcodes of 2000 or more are lowered in place on the entry itself before the 1007
			// test.
			if (MenuSelection.secondaryEntry.counter * 192094903 >= 2000) {
				MenuSelection.secondaryEntry.counter -= 785852080;
			}

			if (1007 == 192094903 * MenuSelection.secondaryEntry.counter) {
				return true;
			} else {
				return false;
			}
		}
	}

	static boolean checkSecondaryEntryAlt() {
		if (null == MenuSelection.secondaryEntry) {
			return false;
		} else {
			if (MenuSelection.secondaryEntry.counter * 192094903 >= 2000) {
				MenuSelection.secondaryEntry.counter -= 785852080;
			}

			if (1007 == 192094903 * MenuSelection.secondaryEntry.counter) {
				return true;
			} else {
				return false;
			}
		}
	}

	static boolean checkSecondaryEntryAlt2() {
		if (null == MenuSelection.secondaryEntry) {
			return false;
		} else {
			if (MenuSelection.secondaryEntry.counter * 192094903 >= 2000) {
				MenuSelection.secondaryEntry.counter -= 785852080;
			}

			if (1007 == 192094903 * MenuSelection.secondaryEntry.counter) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Builds the submenu rectangle for a group. The width is the widest entry name plus 8. The
	 * submenu opens to the right of the menu and flips to the left if it would pass the canvas
	 * edge, e.g. menu x 300, menu width 120 and widest name 100 with canvas 500 give 420 + 108 >
	 * 500, so left = 192.
	 */
	static void openSubmenu(LinkedCache group, int anchorY) {
		if (enabled) {
			BitmapFont font = ScriptOpcodes5.currentProfile(-1807563270);
			int widest = 0;

			for (Listener entry = (Listener) group.nodes.first(436444073); null != entry; entry = (Listener) group.nodes.next(1957520960)) {
				int nameWidth = ConstantsHolder2.measureNameWidth(entry, font, 938665194);
				if (nameWidth > widest) {
					widest = nameWidth;
				}
			}

			widest += 8;
			// This height, rows plus 21, is used only for fitting. The stored height uses the 26
			// or 22 header instead.
			int submenuHeight = 1911747279 * group.count * (hashSeed * 1229426409) + 21;
			ObjectComposition.height = -1315177151 * (1229426409 * hashSeed * (group.count * 1911747279) + (alternateLayout ? 26 : 22));
			int left = ViewMetrics.y * -1570420609 + -1737768851 * SceneState.menuWidth;
			if (left + widest > -529003061 * ViewportUpdater.canvasWidth) {
				left = ViewMetrics.y * -1570420609 - widest;
			}

			if (left < 0) {
				left = 0;
			}

			// The submenu is moved up if it would pass the canvas bottom, then clamped at 0. A
			// very tall submenu therefore still starts at the top.
			int top = anchorY - (alternateLayout ? font.ascent * 1618532805 + 20 + 1 : 31) + 1 + font.ascent * 1618532805;
			if (top + submenuHeight > CanvasMetrics.height * -1486327045) {
				top = CanvasMetrics.height * -1486327045 - submenuHeight;
			}

			if (top < 0) {
				top = 0;
			}

			SoundEngine.instanceCount = left * -488088035;
			Flags.instanceCount = 260646433 * top;
			KindValue.lastValue = -245318405 * widest;
			activeGroup = group;
		}
	}

	static void createCancelEntryAlt() {
		MenuAnchor.cancelEntry = new Listener(StringTable.defaultOptionText.get(LanguageSettings.language, 1537862101), "", -383390111 * client.menuParam, 1006, -1, 0L, 0, 0, true, false, 0L, true);
	}

	static void openSubmenuAlt(LinkedCache group, int anchorY) {
		if (enabled) {
			BitmapFont font = ScriptOpcodes5.currentProfile(99332284);
			int widest = 0;

			for (Listener entry = (Listener) group.nodes.first(436444073); null != entry; entry = (Listener) group.nodes.next(215754393)) {
				int nameWidth = ConstantsHolder2.measureNameWidth(entry, font, -1324392199);
				if (nameWidth > widest) {
					widest = nameWidth;
				}
			}

			widest += 8;
			int submenuHeight = 1911747279 * group.count * (hashSeed * 1229426409) + 21;
			ObjectComposition.height = -1315177151 * (1229426409 * hashSeed * (group.count * 1911747279) + (alternateLayout ? 26 : 22));
			int left = ViewMetrics.y * -1570420609 + -1737768851 * SceneState.menuWidth;
			if (left + widest > -529003061 * ViewportUpdater.canvasWidth) {
				left = ViewMetrics.y * -1570420609 - widest;
			}

			if (left < 0) {
				left = 0;
			}

			int top = anchorY - (alternateLayout ? font.ascent * 1618532805 + 20 + 1 : 31) + 1 + font.ascent * 1618532805;
			if (top + submenuHeight > CanvasMetrics.height * -1486327045) {
				top = CanvasMetrics.height * -1486327045 - submenuHeight;
			}

			if (top < 0) {
				top = 0;
			}

			SoundEngine.instanceCount = left * -488088035;
			Flags.instanceCount = 260646433 * top;
			KindValue.lastValue = -245318405 * widest;
			activeGroup = group;
		}
	}

	public static Listener getThirdEntry() {
		return FileStore.listener;
	}

	static BitmapFont selectMenuFont() {
		BitmapFont font;
		if (alternateLayout) {
			// The alternate font is used only when both cacheTable and cacheLoader are loaded.
			if (null != FileLoader.cacheTable && null != TableMatcher.cacheLoader) {
				font = TableMatcher.cacheLoader;
			} else {
				font = ScriptHandler.cache;
			}
		} else {
			font = ScriptHandler.cache;
		}

		// hashSeed is recomputed from the chosen font's ascent and descent, and the layout code
		// above uses it as the row height.
		hashSeed = font.ascent * 1244676733 + font.descent * -1169667693;
		return font;
	}

	/**
	 * Builds a session packet that carries the world tile (local offset plus the player's base
	 * tile): Y, then a flag byte, then X. It also stores the local target as the pending
	 * destination.
	 */
	static GroupNode createMovePacket(int localX, int localY, int packetKind) {
		GroupNode packet = null;
		if (0 == packetKind) {
			packet = PacketFactory.createSession(PacketType.protoLogin, client.connection.output, (byte) -48);
		}

		if (packetKind == 1) {
			packet = PacketFactory.createSession(PacketType.protoRelogin, client.connection.output, (byte) -83);
		}

		TileCoord base = client.scene.getPlayerTile(634481894);
		packet.output.writeValue(localY + base.y * -1426797015, (byte) -1);
		packet.output.writeByte(NodeList.isFlagEnabled((byte) 11) ? 1 : 0, -1703540735);
		packet.output.writeValue(localX + base.x * 1292907015, (byte) -1);
		ViewportConfig.pendingX = localX * 128230739;
		ViewportConfig.pendingY = localY * 259043157;
		ViewportConfig.useAltSprite = false;
		ViewportRefresh.update(-872955978);
		return packet;
	}

	static BitmapFont selectMenuFontAlt() {
		BitmapFont font;
		if (alternateLayout) {
			if (null != FileLoader.cacheTable && null != TableMatcher.cacheLoader) {
				font = TableMatcher.cacheLoader;
			} else {
				font = ScriptHandler.cache;
			}
		} else {
			font = ScriptHandler.cache;
		}

		hashSeed = font.ascent * 1244676733 + font.descent * -1169667693;
		return font;
	}
}
