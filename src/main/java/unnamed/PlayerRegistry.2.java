package unnamed;

public class PlayerRegistry {
	static int hashSeed = 230856080;
	static int actionType;
	static Listener activeMenu;
	static Listener actionTarget;
	static Actor currentScene;
	static Camera modelMatrix;
	static CacheStore entityList;
	static int offsetY;
	static int anchorX;
	static int anchorY;
	static int viewportHeight;
	static int offsetX;
	static Vector2 lastLayout;
	public static int selectionIndex;
	static Vector2 projectionMatrix;
	static int viewportWidth;
	static GroupList groupList;
	public static int delayTicks;
	static boolean altMode;
	static int alphaPenalty;
	static LinkedCache activeGroup;
	public static Font arrowSprite;
	public static boolean alternateLayout;
	public static boolean enabled;

	// Sizes the submenu of the given group and places it beside the main menu, kept on screen.
	static void layoutActiveGroup(LinkedCache group, int y) {
		if (!enabled) {
			return;
		}
		ViewMetrics metrics = ScriptOpcodes5.currentProfile(-474723582);
		int maxWidth = 0;
		for (Listener entry = (Listener) group.entries.first(436444073); null != entry; entry = (Listener) group.entries.next(1608812169)) {
			int width = ConstantsHolder2.measureNameWidth(entry, metrics, -2116347153);
			if (width > maxWidth) {
				maxWidth = width;
			}
		}
		// Adds 8 pixels of padding to the widest entry name.
		maxWidth += 8;
		// Despite its name, boxX holds the submenu's height. It is group.size rows of the row step
		// plus 21, and is used only to keep the box inside the bottom limit.
		int boxX = 1911747279 * group.size * (hashSeed * 1229426409) + 21;
		ByteSourceAdapter.subMenuHeight = -1315177151 * (1229426409 * hashSeed * (1911747279 * group.size) + (alternateLayout ? 26 : 22));
		// boxY is the submenu's left edge. It starts at the main menu's right edge, flips to the
		// main menu's left edge minus the submenu width when it would overrun the right limit, and
		// is then clamped at 0.
		int boxY = -1570420609 * Dispatcher.counter + -1737768851 * StateException.nextId;
		if (boxY + maxWidth > -529003061 * ScaleFloatSource.pendingCount) {
			boxY = Dispatcher.counter * -1570420609 - maxWidth;
		}
		if (boxY < 0) {
			boxY = 0;
		}
		// boxH is the submenu's top edge. In the alternate layout it comes to y - 20. Otherwise it
		// is y - 31 + ascent + 1, so y 100 with ascent 12 gives 82. It is then pulled up so the
		// box ends inside the bottom limit, and clamped at 0.
		int boxH = y - (alternateLayout ? 20 + 1618532805 * metrics.ascent + 1 : 31) + metrics.ascent * 1618532805 + 1;
		if (boxX + boxH > RecordDefinition.counter * -1486327045) {
			boxH = -1486327045 * RecordDefinition.counter - boxX;
		}
		if (boxH < 0) {
			boxH = 0;
		}
		// The left edge, top edge and width stored here are what drawMenuEntries reads back to
		// draw the open submenu.
		SoundEngine.instanceCount = -488088035 * boxY;
		Flags.instanceCount = 260646433 * boxH;
		KindValue.lastValue = -245318405 * maxWidth;
		activeGroup = group;
	}

	public static boolean hasMatchingMenuEntry(int packed, int target) {
		if (!enabled) {
			return false;
		}
		// The high 16 bits select the group and the low 16 bits select the component, so
		// 0x00030005 gives group 3, component 5. packed must be non-negative, because the signed
		// shift would otherwise give a negative group index.
		int group = packed >> 16;
		int index = packed & 0xffff;
		if (LookupTables.frameBuffers[group] != null && LookupTables.frameBuffers[group].components[index] != null) {
			Actor actor = LookupTables.frameBuffers[group].components[index];
			// With target -1 on a component of raw type 0, the component chain of each qualifying
			// entry is walked for a matching setColor. Otherwise an entry must match both target
			// and the component's setColor directly.
			if (-1 == target && actor.rawType * -747285587 == 0) {
				for (Listener entry = (Listener) entityList.first((byte) 45); entry != null; entry = (Listener) entityList.next((byte) 72)) {
					// Only entries whose decoded counter is one of these five values are
					// considered, in both branches.
					if (58 == entry.counter * 192094903 || entry.counter * 192094903 == 1007 || 192094903 * entry.counter == 25
							|| entry.counter * 192094903 == 57 || 30 == entry.counter * 192094903) {
						for (Actor next = BitUtil.lookupEntry(entry.limit * -957435793, -1636553922); null != next; next = ActorFilter.findComponent(LookupTables.frameBuffers[next.setColor
								* -1301034373 >> 16], next, (short) -2113)) {
							if (actor.setColor * -1301034373 == next.setColor * -1301034373) {
								return true;
							}
						}
					}
				}
			} else {
				for (Listener entry = (Listener) entityList.first((byte) 45); entry != null; entry = (Listener) entityList.next((byte) 124)) {
					if (entry.capacity * 2034680387 == target && -1301034373 * actor.setColor == -957435793 * entry.limit && (58
							== entry.counter * 192094903 || 1007 == 192094903 * entry.counter || 25 == 192094903 * entry.counter
							|| 57 == entry.counter * 192094903 || 192094903 * entry.counter == 30)) {
						return true;
					}
				}
			}
			return false;
		}
		return false;
	}

	public static Listener getSelectedItem() {
		return activeMenu;
	}

	public static Listener getDefaultItem() {
		return FileStore.listener;
	}

	/**
	 * Operation codes of 1000 and above form a separate class from those below. The result is
	 * false only when first is at least 1000 and second is below it, or when both are below 1000,
	 * first is not special and second is. For example, (5, 1002) gives true and (1002, 5) gives
	 * false.
	 */
	static boolean isLowerPriority(int first, int second) {
		if (second >= 1000 && first < 1000) {
			return true;
		}
		if (second < 1000 && first < 1000) {
			if (ByteBuffer2.isSpecialOp(first, -1034481646)) {
				return true;
			}
			if (ByteBuffer2.isSpecialOp(second, 554425456)) {
				return false;
			}
			return true;
		}
		if (second >= 1000 && first >= 1000) {
			return true;
		}
		return false;
	}

	public static Listener getFallbackItem() {
		return FileStore.listener;
	}

	static void drawMenuWindow(RenderDevice target) {
		// Nothing is drawn until openMenu or openMenuAt has supplied a position. The clip
		// rectangle matches the viewport.
		if (projectionMatrix == null) {
			return;
		}
		target.setTransform(projectionMatrix);
		target.setCamera(modelMatrix);
		target.setClip(176899801 * offsetX, offsetY * 325256689, 176899801 * offsetX + -586716541 * viewportWidth, offsetY * 325256689 + viewportHeight * 1498512947);
		target.setViewport(offsetX * 176899801, offsetY * 325256689, -586716541 * viewportWidth, viewportHeight * 1498512947);
	}

	public static String getItemName(Listener entry) {
		// The entry's key2 is returned only when enabled is false. Otherwise, or for a null entry,
		// the result is the empty string.
		if (!enabled && null != entry) {
			return entry.key2;
		}
		return "";
	}

	public static String getItemLabel(Listener entry) {
		if (!enabled && null != entry) {
			return entry.key2;
		}
		return "";
	}

	public static String getItemActionText(Listener entry) {
		if (!enabled && null != entry) {
			// The group text is preferred. The name is used only when the group is empty and the
			// name is not, so a null group with no name returns null.
			if (entry.group != null && entry.group.length() != 0 || null == entry.name || entry.name.length() <= 0) {
				return entry.group;
			}
			return entry.name;
		}
		return "";
	}

	static String buildItemLabel(Listener entry) {
		// The name and group are appended after key2 with separators, and empty parts are skipped
		// together with their separators.
		if (null != entry.name && entry.name.length() != 0) {
			if (null != entry.group && entry.group.length() > 0) {
				return entry.key2 + Localization.labelSeparator.get(TypeKind.sharedPool, 1837302603) + entry.group + Localization.labelSeparator.get(TypeKind.sharedPool, 2129416410) + entry.name;
			}
			return entry.key2 + Localization.labelSeparator.get(TypeKind.sharedPool, 1520791445) + entry.name;
		}
		if (entry.group != null && entry.group.length() > 0) {
			return entry.key2 + Localization.labelSeparator.get(TypeKind.sharedPool, 1620785126) + entry.group;
		}
		return entry.key2;
	}

	public static String getItemIdList(Listener entry) {
		if (!enabled && null != entry) {
			int[] ids = SplashRenderer.resolveColors(entry, 229685565);
			if (ids == null) {
				return "";
			}
			return PathWalker.buildIconTags(ids, 1915502783);
		}
		return "";
	}

	/**
	 * The first call allocates projectionMatrix and later calls reuse it. modelMatrix must already
	 * be non-null.
	 */
	static void openMenu(Camera camera, Vector2 position, int width, int height) {
		if (null == projectionMatrix) {
			projectionMatrix = new Vector2(position);
		} else {
			projectionMatrix.set(position);
		}
		modelMatrix.set(camera);
		viewportWidth = width * -1054886869;
		viewportHeight = height * 91598075;
	}

	static void openMenuAt(Camera camera, Vector2 position, int width, int height) {
		if (null == projectionMatrix) {
			projectionMatrix = new Vector2(position);
		} else {
			projectionMatrix.set(position);
		}
		modelMatrix.set(camera);
		viewportWidth = width * -1054886869;
		viewportHeight = height * 91598075;
	}

	static void addSecondaryMenu(Vector2 position) {
		lastLayout.set(position);
	}

	static void drawMenuOverlay(RenderDevice target) {
		if (!alternateLayout) {
			TargetTracker.drawStandardMenu(target, (byte) 38);
		} else {
			IdPairMatcher.drawAlternateMenu(target, -1869775596);
		}
	}

	static String getOptionText(Actor actor, int index) {
		// An option counts only if the settings enable it or the actor has an action handler.
		if (!client.getSettings(actor).hasOption(index, -1870765039) && null == actor.actionHandler) {
			return null;
		}
		// Ops that are blank or whitespace-only are treated as absent.
		if (actor.stringOps != null && actor.stringOps.length > index && null != actor.stringOps[index] && actor.stringOps[index].trim().length() != 0) {
			return actor.stringOps[index];
		}
		// When hidden options are shown, a missing op is labelled "Hidden-" plus its index instead
		// of being dropped.
		if (client.showHiddenOptions) {
			return "Hidden-" + index;
		}
		return null;
	}

	static void drawFramedPanel(RenderDevice target, int x, int y, int width, int height, int color, int border) {
		// The whole panel is filled first. Then comes a 16-pixel title bar inset by 1, and then an
		// outline of the body starting 18 pixels down. Height 50 gives a 31-pixel outline.
		target.fillRect(x, y, width, height, color, -1276300559);
		target.fillRect(1 + x, y + 1, width - 2, 16, border, -1276300559);
		target.drawRect(1 + x, 18 + y, width - 2, height - 19, border, -1604196451);
	}

	static void drawFramedPanelAlt(RenderDevice target, int x, int y, int width, int height, int color, int border) {
		target.fillRect(x, y, width, height, color, -1276300559);
		target.fillRect(1 + x, y + 1, width - 2, 16, border, -1276300559);
		target.drawRect(1 + x, 18 + y, width - 2, height - 19, border, -124154273);
	}

	static int[] getItemModelData(Listener entry) {
		int[] ids = null;
		// The sources are tried in this order, and the first matching kind decides, even when it
		// yields no ids.
		if (ModelLoader2.isTokenType(192094903 * entry.counter, (byte) 0)) {
			ids = ClientHooks.definitionCache.lookup((int) (440034446461557551L * entry.timestamp), -382679332).ids;
		} else if (entry.sizeB * 1032220307 != -1) {
			ids = ClientHooks.definitionCache.lookup(entry.sizeB * 1032220307, -2002211613).ids;
		} else if (LookupTables.isControlKey(entry.counter * 192094903, -992658022)) {
			StringNode node = (StringNode) client.npcs.get((int) (entry.timestamp * 440034446461557551L));
			if (node != null) {
				MenuWidget widget = ((NpcEntity) node.value).definition;
				if (widget.variants != null) {
					widget = widget.resolveVariant(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1763690989);
				}
				if (null != widget) {
					ids = widget.ids;
				}
			}
		} else if (ModeHandler.isSupportedType(entry.counter * 192094903, 1960683287)) {
			// The location id comes from bits 32 to 62 of the decoded timestamp, while the other
			// branches use its low 32 bits.
			TileLocation loc = client.locations.getDefinitions((byte) 66).get((int) (440034446461557551L * entry.timestamp >>> 32 & 0x7fffffffL), 1430212488);
			if (loc.variants != null) {
				loc = loc.resolveVariant(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1791685555);
			}
			if (loc != null) {
				ids = loc.ids;
			}
		}
		return ids;
	}

	static int[] getItemModelDataAlt(Listener entry) {
		int[] ids = null;
		if (ModelLoader2.isTokenType(192094903 * entry.counter, (byte) 0)) {
			ids = ClientHooks.definitionCache.lookup((int) (440034446461557551L * entry.timestamp), -529051795).ids;
		} else if (entry.sizeB * 1032220307 != -1) {
			ids = ClientHooks.definitionCache.lookup(entry.sizeB * 1032220307, 212920919).ids;
		} else if (LookupTables.isControlKey(entry.counter * 192094903, -427214353)) {
			StringNode node = (StringNode) client.npcs.get((int) (entry.timestamp * 440034446461557551L));
			if (node != null) {
				MenuWidget widget = ((NpcEntity) node.value).definition;
				if (widget.variants != null) {
					widget = widget.resolveVariant(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, 38756583);
				}
				if (null != widget) {
					ids = widget.ids;
				}
			}
		} else if (ModeHandler.isSupportedType(entry.counter * 192094903, 1960683287)) {
			TileLocation loc = client.locations.getDefinitions((byte) -25).get((int) (440034446461557551L * entry.timestamp >>> 32 & 0x7fffffffL), 1542671198);
			if (loc.variants != null) {
				loc = loc.resolveVariant(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -958613562);
			}
			if (loc != null) {
				ids = loc.ids;
			}
		}
		return ids;
	}

	static int measureMenuWidth(LinkedCache group, ViewMetrics metrics) {
		return metrics.measureWithIcons(CacheHolder.formatLabel(group, -726132009), ResourceCache.modIcons, 1802017874);
	}

	static void drawItemRow(int x, int y, int menuX, int menuY, int menuWidth, int menuHeight, int rowY, Listener entry, CacheFile2 target, ViewMetrics metrics, int highlight, int altHighlight) {
		// The row is highlighted only when the mouse is strictly inside the menu's x range and
		// inside the band from ascent + 1 above the baseline to descent below it, and only when
		// the entry is enabled.
		if (x > menuX && x < menuWidth + menuX && y > rowY - 1618532805 * metrics.ascent - 1 && y < -144736053 * metrics.descent + rowY && entry.enabled) {
			highlight = altHighlight;
		}
		int[] ids = SplashRenderer.resolveColors(entry, 1067956246);
		String text = ScriptOps12.formatPlayerName(entry, (byte) 1);
		if (ids != null) {
			text = text + PathWalker.buildIconTags(ids, 1989684207);
		}
		target.drawText(text, 3 + menuX, rowY, highlight, 0, client.textEffects, LightingData.cacheSize, ResourceCache.modIcons, ScriptOps14.iconData, -1760986055);
		if (entry.persistent) {
			// Persistent entries get a marker icon 5 pixels past the end of the drawn text,
			// aligned to the top of the ascent.
			TileCoord.markerIcon.draw(5 + menuX + metrics.measureText(text, 2142312761), rowY - 1618532805 * metrics.ascent);
		}
	}

	static void drawSimpleRow(int x, int y, int menuX, int menuY, int menuWidth, int menuHeight, int rowY, LinkedCache group, CacheFile2 target, ViewMetrics metrics, int highlight, int altHighlight) {
		if (x > menuX && x < menuX + menuWidth && y > rowY - 1618532805 * metrics.ascent - 1 && y < metrics.descent * -144736053 + rowY) {
			highlight = altHighlight;
		}
		target.drawText(CacheHolder.formatLabel(group, -973333490), menuX + 3, rowY, highlight, 0, client.textEffects, LightingData.cacheSize, ResourceCache.modIcons, ScriptOps14.iconData, -1896813813);
	}

	static void drawMenuEntries(RenderDevice target) {
		int color = -10660793;
		StateException.drawMenuFrame(target, -1570420609 * Dispatcher.counter, 2021358295 * ScreenLayer.menuTop, -1737768851 * StateException.nextId, HandlerFactory.instanceCount * 1767407903, color, -16777216,
				-1208600931);
		PositionedEntity.sharedLoader.drawString(Localization.menuTitle.get(TypeKind.sharedPool, 2012183697), Dispatcher.counter * -1570420609 + 3, 14 + 2021358295 * ScreenLayer.menuTop, color, -1, (byte) 113);
		int mouseX = SpriteDecoder.sharedCache.getMouseX(-1633064459);
		int mouseY = SpriteDecoder.sharedCache.getMouseY((short) -30780);
		if (!altMode) {
			int i = 0;
			for (Listener entry = (Listener) entityList.first((byte) 45); null != entry; entry = (Listener) entityList.next((byte) 61)) {
				// Rows are laid out bottom-up. Entry i sits delayTicks - 1 - i row steps below the
				// first row, so the first listed entry is drawn lowest. For example, with 3
				// entries and a step of 15, the first entry is at top + 61 and the last at top +
				// 31.
				int y = hashSeed * 1229426409 * (delayTicks * -978707373 - 1 - i) + (31 + ScreenLayer.menuTop * 2021358295);
				SceneHitTester.drawEntryRow(mouseX, mouseY, Dispatcher.counter * -1570420609, 2021358295 * ScreenLayer.menuTop, StateException.nextId * -1737768851, HandlerFactory.instanceCount * 1767407903, y,
						entry, PositionedEntity.sharedLoader, ScriptHandler.fontMetrics, -1, -256, (byte) -15);
				i++;
			}
		} else {
			int i = 0;
			for (LinkedCache group = (LinkedCache) groupList.first(436444073); null != group; group = (LinkedCache) groupList.next(344888868)) {
				// In grouped mode, groups are drawn top-down, starting 31 pixels below the menu
				// top.
				int y = hashSeed * 1229426409 * i + (31 + ScreenLayer.menuTop * 2021358295);
				// A group with a single entry is drawn as that plain entry rather than as an
				// expandable group row.
				if (1911747279 * group.size == 1) {
					SceneHitTester.drawEntryRow(mouseX, mouseY, Dispatcher.counter * -1570420609, ScreenLayer.menuTop * 2021358295, StateException.nextId * -1737768851, 1767407903 * HandlerFactory.instanceCount, y,
							(Listener) ((EntryNode) group.entries.head).entry, PositionedEntity.sharedLoader, ScriptHandler.fontMetrics, -1, -256, (byte) 4);
				} else {
					SoundController.drawGroupRow(mouseX, mouseY, Dispatcher.counter * -1570420609, 2021358295 * ScreenLayer.menuTop, StateException.nextId * -1737768851, 1767407903 * HandlerFactory.instanceCount, y,
							group, PositionedEntity.sharedLoader, ScriptHandler.fontMetrics, -1, -256, (short) 14314);
				}
				i++;
			}
			// The open submenu is drawn last so that it sits over the main menu rows.
			if (activeGroup != null) {
				StateException.drawMenuFrame(target, SoundEngine.instanceCount * 798970933, 724295137 * Flags.instanceCount, 768339507 * KindValue.lastValue, 976720577 * ByteSourceAdapter.subMenuHeight, color, -16777216,
						-136119597);
				PositionedEntity.sharedLoader.drawString(activeGroup.title, 798970933 * SoundEngine.instanceCount + 3, 724295137 * Flags.instanceCount + 14, color, -1, (byte) 112);
				int i2 = 0;
				for (Listener entry = (Listener) activeGroup.entries.first(436444073); entry != null; entry = (Listener) activeGroup.entries.next(531670394)) {
					int y = i2 * (hashSeed * 1229426409) + (31 + 724295137 * Flags.instanceCount);
					SceneHitTester.drawEntryRow(mouseX, mouseY, 798970933 * SoundEngine.instanceCount, Flags.instanceCount * 724295137, 768339507 * KindValue.lastValue, ByteSourceAdapter.subMenuHeight * 976720577, y, entry,
							PositionedEntity.sharedLoader, ScriptHandler.fontMetrics, -1, -256, (byte) -97);
					i2++;
				}
			}
		}
	}

	static void drawMenuEntriesAlt(RenderDevice target) {
		int color = -10660793;
		StateException.drawMenuFrame(target, -1570420609 * Dispatcher.counter, 2021358295 * ScreenLayer.menuTop, -1737768851 * StateException.nextId, HandlerFactory.instanceCount * 1767407903, color, -16777216,
				-1896549110);
		PositionedEntity.sharedLoader.drawString(Localization.menuTitle.get(TypeKind.sharedPool, 2128662374), Dispatcher.counter * -1570420609 + 3, 14 + 2021358295 * ScreenLayer.menuTop, color, -1, (byte) 120);
		int mouseX = SpriteDecoder.sharedCache.getMouseX(-1633064459);
		int mouseY = SpriteDecoder.sharedCache.getMouseY((short) -24416);
		if (!altMode) {
			int i = 0;
			for (Listener entry = (Listener) entityList.first((byte) 45); null != entry; entry = (Listener) entityList.next((byte) 1)) {
				int y = hashSeed * 1229426409 * (delayTicks * -978707373 - 1 - i) + (31 + ScreenLayer.menuTop * 2021358295);
				SceneHitTester.drawEntryRow(mouseX, mouseY, Dispatcher.counter * -1570420609, 2021358295 * ScreenLayer.menuTop, StateException.nextId * -1737768851, HandlerFactory.instanceCount * 1767407903, y,
						entry, PositionedEntity.sharedLoader, ScriptHandler.fontMetrics, -1, -256, (byte) 39);
				i++;
			}
		} else {
			int i = 0;
			for (LinkedCache group = (LinkedCache) groupList.first(436444073); null != group; group = (LinkedCache) groupList.next(1814475221)) {
				int y = hashSeed * 1229426409 * i + (31 + ScreenLayer.menuTop * 2021358295);
				if (1911747279 * group.size == 1) {
					SceneHitTester.drawEntryRow(mouseX, mouseY, Dispatcher.counter * -1570420609, ScreenLayer.menuTop * 2021358295, StateException.nextId * -1737768851, 1767407903 * HandlerFactory.instanceCount, y,
							(Listener) ((EntryNode) group.entries.head).entry, PositionedEntity.sharedLoader, ScriptHandler.fontMetrics, -1, -256, (byte) 77);
				} else {
					SoundController.drawGroupRow(mouseX, mouseY, Dispatcher.counter * -1570420609, 2021358295 * ScreenLayer.menuTop, StateException.nextId * -1737768851, 1767407903 * HandlerFactory.instanceCount, y,
							group, PositionedEntity.sharedLoader, ScriptHandler.fontMetrics, -1, -256, (short) 14239);
				}
				i++;
			}
			if (activeGroup != null) {
				StateException.drawMenuFrame(target, SoundEngine.instanceCount * 798970933, 724295137 * Flags.instanceCount, 768339507 * KindValue.lastValue, 976720577 * ByteSourceAdapter.subMenuHeight, color, -16777216,
						-1805667745);
				PositionedEntity.sharedLoader.drawString(activeGroup.title, 798970933 * SoundEngine.instanceCount + 3, 724295137 * Flags.instanceCount + 14, color, -1, (byte) 115);
				int i2 = 0;
				for (Listener entry = (Listener) activeGroup.entries.first(436444073); entry != null; entry = (Listener) activeGroup.entries.next(1827814859)) {
					int y = i2 * (hashSeed * 1229426409) + (31 + 724295137 * Flags.instanceCount);
					SceneHitTester.drawEntryRow(mouseX, mouseY, 798970933 * SoundEngine.instanceCount, Flags.instanceCount * 724295137, 768339507 * KindValue.lastValue, ByteSourceAdapter.subMenuHeight * 976720577, y, entry,
							PositionedEntity.sharedLoader, ScriptHandler.fontMetrics, -1, -256, (byte) -2);
					i2++;
				}
			}
		}
	}

	// Header bar is tiled from a middle sprite between a left edge and its mirrored copy.
	static void drawScrollHeader(RenderDevice target, int x, int y, int width, int height, int headerHeight, CacheFile2 font, ViewMetrics metrics, String text) {
		// Alpha falls as the fade and penalty rise, and never goes below 0.
		int alpha = 255 - WorkerBlock.fadeOffset * -11301567 - -324984547 * alphaPenalty;
		if (alpha < 0) {
			alpha = 0;
		}
		// The header sprites are built once, and only when both archive entries are ready. Until
		// then the header is drawn as a flat blended fill.
		if (null == ClientHelper.fontNormal || null == ClientHelper.fontBold) {
			if (DisplayMode.cacheSource.isReady(-646945115 * SkinPose.sharedCount, 1827490566) && DisplayMode.cacheSource.isReady(-1964878365 * ObjectDefinitionVariant.lastLoadedCount, 1827490566)) {
				ClientHelper.fontNormal = target.createSprite(SpriteDecoder2.loadSprite(DisplayMode.cacheSource, SkinPose.sharedCount * -646945115, 0), true);
				Sprite2 sprite = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, -1964878365 * ObjectDefinitionVariant.lastLoadedCount, 0);
				ClientHelper.fontBold = target.createSprite(sprite, true);
				// The flip happens after the left cap has been created, and the flipped image
				// becomes the right cap.
				sprite.flipHorizontal();
				arrowSprite = target.createSprite(sprite, true);
			} else {
				target.fillRectBlended(x, y, width, headerHeight, alpha << 24 | 654261141 * IdPairMatcher.backgroundColor, 1);
			}
		}
		if (null != ClientHelper.fontNormal && null != ClientHelper.fontBold) {
			// The number of middle tiles fills the space between the two caps, and integer
			// division leaves any remainder uncovered. Width 100 with 10-pixel caps and a 16-pixel
			// tile gives 5 tiles. A width below the two caps together gives no tiles.
			int count = (width - ClientHelper.fontBold.getWidth() * 2) / ClientHelper.fontNormal.getWidth();
			for (int i = 0; i < count; i++) {
				ClientHelper.fontNormal.draw(x + ClientHelper.fontBold.getWidth() + i * ClientHelper.fontNormal.getWidth(), y);
			}
			ClientHelper.fontBold.draw(x, y);
			arrowSprite.draw(width + x - arrowSprite.getWidth(), y);
		}
		// The text baseline centres the ascent in a 20-pixel header: y + ascent + (20 - ascent) /
		// 2, so ascent 12 gives y + 16.
		font.drawString(text, 3 + x, (20 - metrics.ascent * 1618532805) / 2 + (y + metrics.ascent * 1618532805), TextRowProvider.textColor * 1746160051 | 0xff000000,
				-1, (byte) 115);
		// The body below the header is filled with the same blended background.
		target.fillRectBlended(x, y + headerHeight, width, height - headerHeight, alpha << 24 | IdPairMatcher.backgroundColor * 654261141, 1);
	}

	static void setDragItem(Actor actor, int x, int y) {
		currentScene = actor;
		anchorX = 1192647565 * x;
		anchorY = y * -1098506835;
	}

	static void performPendingAction(int x, int y) {
		// Action 1 handles an entry click and action 2 a group click. The pending state is always
		// cleared afterwards, so each action runs at most once.
		if (1 == 2129834193 * actionType) {
			HostLookup.handleEntryClick(actionTarget, x, y, -1330390316);
		} else if (2129834193 * actionType == 2) {
			ViewMode.handleGroupClick(x, y, (byte) 95);
		}
		actionType = 0;
		actionTarget = null;
	}

	static void drawScrollHeaderAlt(RenderDevice target, int x, int y, int width, int height, int headerHeight, CacheFile2 font, ViewMetrics metrics, String text) {
		int alpha = 255 - WorkerBlock.fadeOffset * -11301567 - -324984547 * alphaPenalty;
		if (alpha < 0) {
			alpha = 0;
		}
		if (null == ClientHelper.fontNormal || null == ClientHelper.fontBold) {
			if (DisplayMode.cacheSource.isReady(-646945115 * SkinPose.sharedCount, 1827490566) && DisplayMode.cacheSource.isReady(-1964878365 * ObjectDefinitionVariant.lastLoadedCount, 1827490566)) {
				ClientHelper.fontNormal = target.createSprite(SpriteDecoder2.loadSprite(DisplayMode.cacheSource, SkinPose.sharedCount * -646945115, 0), true);
				Sprite2 sprite = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, -1964878365 * ObjectDefinitionVariant.lastLoadedCount, 0);
				ClientHelper.fontBold = target.createSprite(sprite, true);
				sprite.flipHorizontal();
				arrowSprite = target.createSprite(sprite, true);
			} else {
				target.fillRectBlended(x, y, width, headerHeight, alpha << 24 | 654261141 * IdPairMatcher.backgroundColor, 1);
			}
		}
		if (null != ClientHelper.fontNormal && null != ClientHelper.fontBold) {
			int count = (width - ClientHelper.fontBold.getWidth() * 2) / ClientHelper.fontNormal.getWidth();
			for (int i = 0; i < count; i++) {
				ClientHelper.fontNormal.draw(x + ClientHelper.fontBold.getWidth() + i * ClientHelper.fontNormal.getWidth(), y);
			}
			ClientHelper.fontBold.draw(x, y);
			arrowSprite.draw(width + x - arrowSprite.getWidth(), y);
		}
		font.drawString(text, 3 + x, (20 - metrics.ascent * 1618532805) / 2 + (y + metrics.ascent * 1618532805), TextRowProvider.textColor * 1746160051 | 0xff000000,
				-1, (byte) 120);
		target.fillRectBlended(x, y + headerHeight, width, height - headerHeight, alpha << 24 | IdPairMatcher.backgroundColor * 654261141, 1);
	}
}
