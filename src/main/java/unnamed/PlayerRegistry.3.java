package unnamed;

public class PlayerRegistry {

	static LinkedCache activeGroup;

	static int actionType;

	public static int delayTicks;

	static NodeList entityList;

	static NodeTable2 entryCache;

	static EndIndexHolder backupCache;

	public static int creationCount;

	public static boolean enabled;

	public static boolean alternateLayout;

	static EndIndexHolder iconCache;

	static int hashSeed;

	public static final int MENU_TYPE_FOUR;

	static {
		hashSeed = 230856080;
		MENU_TYPE_FOUR = 4;
	}

	static int measureLineWidth(Listener listener, ViewMetrics metrics) {
		String text = ScriptOps12.formatPlayerName(listener, (byte) 1);
		int[] colors = SplashRenderer.resolveColors(listener, 689626444);
		// Icon tags are appended before measuring, so the width includes the icons drawn from
		// spriteArray.
		if (null != colors)
			text = text + PathWalker.buildIconTags(colors, 34145286);
		int width = metrics.measureWidth(text, ResourceCache.spriteArray, 1529749953);
		// Persistent listeners need room for the typeCache image plus a 4-pixel gap, added to the
		// width of the text.
		if (listener.persistent)
			width += TileCoord.typeCache.getWidth() + 4;
		return width;
	}

	static int measureLineWidthAlt(Listener listener, ViewMetrics metrics) {
		String text = ScriptOps12.formatPlayerName(listener, (byte) 1);
		int[] colors = SplashRenderer.resolveColors(listener, 1156922317);
		if (null != colors)
			text = text + PathWalker.buildIconTags(colors, -232753302);
		int width = metrics.measureWidth(text, ResourceCache.spriteArray, 1518964926);
		if (listener.persistent)
			width += TileCoord.typeCache.getWidth() + 4;
		return width;
	}

	static String buildIconTags(int[] ids) {
		StringBuilder builder = new StringBuilder();
		// Icon slots in spriteArray are used one after another from this start. Ids with a timeout
		// of -1, or whose sprite fails to load, take no slot and add no tag. Starting at slot 5
		// with two icons gives " <img=5> <img=6>".
		int nextSlot = 71032183 * EntityPanel.instanceCounter;
		for (int i = 0; i < ids.length; i++) {
			ConditionalConfig conditionalConfig = OpFlags.renderer.getConfig(ids[i], (byte) -15);
			if (-747348345 * conditionalConfig.timeout == -1)
				continue;
			Font font = (Font) iconCache.get(conditionalConfig.timeout * -747348345);
			// On a cache miss the sprite is loaded and turned into a font, which is then cached. A
			// failed load caches nothing, so the same id is tried again on the next call.
			if (null == font) {
				Sprite2 entry = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, -747348345 * conditionalConfig.timeout, 0);
				if (entry != null) {
					font = ClientUtils.drawer.createFont(entry, true);
					iconCache.put(font, conditionalConfig.timeout * -747348345);
				}
			}
			if (null != font) {
				ResourceCache.spriteArray[nextSlot] = font;
				builder.append(" <img=").append(nextSlot).append(">");
				nextSlot++;
			}
		}
		return builder.toString();
	}

	public static boolean hasMessageWithId(int id) {
		// Returns true at the first listener whose scaled counter passes isControlKey and whose
		// scaled timestamp equals id. The int id is widened to long for this comparison.
		for (Listener listener = (Listener)entityList.pollFirstNode((byte)45); null != listener; listener = (Listener)entityList.pollNext((byte)93)) {
			if (LookupTables.isControlKey(192094903 * listener.counter, -280555093) && id == 440034446461557551L * listener.timestamp)
				return true;
		}
		return false;
	}

	static String buildIconTagsAlt(int[] ids) {
		StringBuilder builder = new StringBuilder();
		int nextSlot = 71032183 * EntityPanel.instanceCounter;
		for (int i = 0; i < ids.length; i++) {
			ConditionalConfig conditionalConfig = OpFlags.renderer.getConfig(ids[i], (byte) -73);
			if (-747348345 * conditionalConfig.timeout == -1)
				continue;
			Font font = (Font) iconCache.get(conditionalConfig.timeout * -747348345);
			if (null == font) {
				Sprite2 entry = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, -747348345 * conditionalConfig.timeout, 0);
				if (entry != null) {
					font = ClientUtils.drawer.createFont(entry, true);
					iconCache.put(font, conditionalConfig.timeout * -747348345);
				}
			}
			if (null != font) {
				ResourceCache.spriteArray[nextSlot] = font;
				builder.append(" <img=").append(nextSlot).append(">");
				nextSlot++;
			}
		}
		return builder.toString();
	}

	static boolean isSpecialChatType(int type) {
		return 57 == type || type == 58 || type == 1007 || 25 == type || 30 == type;
	}

	static boolean isSpecialChatTypeB(int type) {
		return 57 == type || type == 58 || type == 1007 || 25 == type || 30 == type;
	}

	static boolean isSpecialChatTypeC(int type) {
		return 57 == type || type == 58 || type == 1007 || 25 == type || 30 == type;
	}

	static boolean canDisplay(TableMatcher matcher) {
		return SceneManager.isInteractable(matcher, null, (byte) 5);
	}

	static void addMessage(Listener listener) {
		if (listener == null)
			return;
		// Every non-null listener is appended to entityList and the counters are bumped before
		// grouping, whichever group it ends up in.
		entityList.addLast(listener, 2059796123);
		delayTicks += 34506715;
		Object pending = null;
		LinkedCache group;
		if (!listener.active && !"".equals(listener.group)) {
			// Reuse a group with the same key and label, else take it from the backup cache or create one.
			long key = listener.deadline * 6989502866259166801L;
			// Walks every group stored under this key until one carries the same label. The loop
			// body is empty because the header does all the work, and group ends up null when no
			// label matches.
			for (group = (LinkedCache)entryCache.getFirst(key); null != group && !group.label.equals(listener.group); group = (LinkedCache)entryCache.getNext((byte)70)) {
			}
			if (group == null) {
				// A backup entry is reused only if its label matches. Whatever is found or newly
				// built goes into entryCache, so the next message with this key and label joins
				// the same group.
				group = (LinkedCache)backupCache.get(key);
				if (null != group && !group.label.equals(listener.group))
					group = null;
				if (null == group)
					group = new LinkedCache(listener.group);
				entryCache.put(group, key);
				creationCount += 639589211;
			}
		} else {
			// Active listeners and listeners with an empty group label always get a fresh group of
			// their own, which is never stored in entryCache.
			group = new LinkedCache(listener.group);
			creationCount += 639589211;
		}
		// Channel.insertSorted runs only when add reports true. A listener that add rejects leaves
		// the channel order untouched.
		if (group.add(listener, -1100550454))
			Channel.insertSorted(group, 963046510);
	}

	static void layoutChatPanel(LinkedCache group, int baseY) {
		// When disabled, nothing is measured and activeGroup keeps its previous value.
		if (!enabled)
			return;
		ViewMetrics metrics = ScriptOpcodes5.currentProfile(1267816530);
		int maxWidth = 0;
		for (Listener listener = (Listener)group.members.first(436444073); null != listener; listener = (Listener)group.members.next(1540007629)) {
			int width = ConstantsHolder2.measureNameWidth(listener, metrics, 1352584371);
			if (width > maxWidth)
				maxWidth = width;
		}
		// Adds 8 to the widest line so the panel is slightly wider than its longest entry.
		maxWidth += 8;
		int x = 1911747279 * group.memberCount * (hashSeed * 1229426409) + 21;
		ByteSourceAdapter.pendingCount = -1315177151 * (1229426409 * hashSeed * (1911747279 * group.memberCount) + (alternateLayout ? 26 : 22));
		int top = -1570420609 * Dispatcher.counter + -1737768851 * StateException.nextId;
		// Pulls the panel back when top plus its width would pass the bound. The clamp to 0 comes
		// second, so a panel wider than the bound starts at 0 and still overflows.
		if (top + maxWidth > -529003061 * ScaleFloatSource.pendingCount)
			top = Dispatcher.counter * -1570420609 - maxWidth;
		if (top < 0)
			top = 0;
		int height = baseY - (alternateLayout ? 20 + 1618532805 * metrics.ascent + 1 : 31) + metrics.ascent * 1618532805 + 1;
		// Height is clamped the same way: first to fit within the bound measured from x, then to
		// no less than 0.
		if (x + height > RecordDefinition.counter * -1486327045)
			height = -1486327045 * RecordDefinition.counter - x;
		if (height < 0)
			height = 0;
		SoundEngine.instanceCount = -488088035 * top;
		Flags.instanceCount = 260646433 * height;
		KindValue.lastValue = -245318405 * maxWidth;
		// activeGroup is set only after the panel position and size have been stored.
		activeGroup = group;
	}

	static boolean isResponseCode(int code) {
		if (code == 3 || code == 4 || code == 5 || code == 6 || code == 1001 || 1002 == code)
			return true;
		if (2 == code)
			return true;
		return false;
	}

	static void drawMenuOptions(NpcEntity npc, boolean suppressOptions) {
		if (delayTicks * -978707373 >= 402)
			return;
		LocDefinition2 definition = npc.definition;
		String name = npc.name;
		// Multi-loc definitions are resolved before anything else. A null result adds no entries,
		// and the shown name comes from the resolved definition.
		if (definition.multiLocIds != null) {
			definition = definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -603246308);
			if (definition == null)
				return;
			name = definition.name;
		}
		if (!definition.rotatable)
			return;
		// The level suffix appears only for a non-zero footprint. Its colour comes from comparing
		// that value with the local player's level.
		if (-1179607465 * npc.footprint != 0) {
			String suffix = ClientMode.alternate == client.currentMode ? StringTable.levelLabel.resolve(LanguageIndex.sharedPool, 1575552010) : StringTable.levelLabelAlt.resolve(LanguageIndex.sharedPool, 1573152837);
			name = name + LoginManager.levelDiffColor(npc.footprint * -1179607465, 1252943875 * ClientState.localPlayer.level, -550693984) + TextUtil.labelOpen + suffix + -1179607465 * npc.footprint + TextUtil.labelClose;
		}
		if (client.selectionActive && !suppressOptions) {
			ValueNode valueNode = -1 != 1067066591 * ClientTask.pendingCount ? EntityDefinition.sharedBuffer.getNode(ClientTask.pendingCount * 1067066591, (byte) 102) : null;
			// The selection entry needs bit 2 of the scaled sortCount. It also needs either no
			// parameter node, or a definition parameter that differs from the node's value.
			if (0 != (SortUtil.sortCount * -294942985 & 2) && (valueNode == null || definition.getParamInt(1067066591 * ClientTask.pendingCount, valueNode.value * -1065631195, 57970134) != -1065631195 * valueNode.value))
				MenuEntries.queueEntry(client.selectionAction, client.selectionName + " " + TextUtil.targetSeparator + " " + RandomOffsets.colorTag(16776960, (byte) 7) + name, Mouse.targetColour * -1332897083, 8, -1, npc.slot * 646276877, 0, 0, true, false, 646276877 * npc.slot, false, 65535);
		}
		if (!suppressOptions) {
			String[] options = definition.actions;
			if (client.prefixOptions)
				options = ResourceType.prefixStrings(options, (byte) 31);
			if (options != null) {
				// Options are queued from the last index down to the first. Each option's index,
				// not its position in the queue, decides its flag.
				for (int index = options.length - 1; index >= 0; index--) {
					if (null != options[index]) {
						// For any non-zero pathType, the two level-checked options are left out of
						// this pass. Only pathType 1 queues them again in the second loop, so
						// other non-zero types drop them entirely.
						if (definition.pathType != 0) {
							if (options[index].equalsIgnoreCase(StringTable.levelCheckedOption.resolve(LanguageIndex.sharedPool, 1532793859)) || options[index].equalsIgnoreCase(StringTable.levelCheckedOptionAlt.resolve(LanguageIndex.sharedPool, 1726187249)))
								continue;
						}
						int flag = 0;
						int colour = -1091298011 * client.defaultOptionColour;
						// Indexes 0 to 4 map to 9 to 13 and index 5 maps to 1003. Any index of 6
						// or more keeps 0.
						if (index == 0)
							flag = 9;
						if (1 == index)
							flag = 10;
						if (index == 2)
							flag = 11;
						if (index == 3)
							flag = 12;
						if (index == 4)
							flag = 13;
						if (5 == index)
							flag = 1003;
						int extra = definition.getExtraConfig(index, -1215612411);
						if (-1 != extra)
							colour = extra;
						// Only levelCheckedOption takes the definition's ambientLight colour. Its
						// Alt form and all other options use the default colour or the per-index
						// override.
						MenuEntries.queueEntry(options[index], RandomOffsets.colorTag(16776960, (byte) 7) + name, options[index].equalsIgnoreCase(StringTable.levelCheckedOption.resolve(LanguageIndex.sharedPool, 1990536342)) ? -1586361365 * definition.ambientLight : colour, flag, -1, npc.slot * 646276877, 0, 0, true, false, 646276877 * npc.slot, false, 65535);
					}
				}
				if (1 == definition.pathType) {
					for (int index = 0; index < options.length; index++) {
						if (null != options[index] && (options[index].equalsIgnoreCase(StringTable.levelCheckedOption.resolve(LanguageIndex.sharedPool, 1836574504)) || options[index].equalsIgnoreCase(StringTable.levelCheckedOptionAlt.resolve(LanguageIndex.sharedPool, 1633404356)))) {
							// These options get an offset when the target's level exceeds the local player's.
							int offset = 0;
							// Raises the icon value when the target outranks the local player. For
							// example, index 1 gives 10 + 2000 = 2010, and index 5 gives 3003,
							// which still fits in a short.
							if (npc.footprint * -1179607465 > ClientState.localPlayer.level * 1252943875)
								offset = 2000;
							short icon = 0;
							int colour = -1091298011 * client.defaultOptionColour;
							if (0 == index)
								icon = 9;
							if (index == 1)
								icon = 10;
							if (2 == index)
								icon = 11;
							if (index == 3)
								icon = 12;
							if (4 == index)
								icon = 13;
							if (index == 5)
								icon = 1003;
							if (0 != icon)
								icon += offset;
							int extra = definition.getExtraConfig(index, -1107876342);
							if (extra != -1)
								colour = extra;
							MenuEntries.queueEntry(options[index], RandomOffsets.colorTag(16776960, (byte) 7) + name, options[index].equalsIgnoreCase(StringTable.levelCheckedOption.resolve(LanguageIndex.sharedPool, 1997249130)) ? definition.ambientLight * -1586361365 : colour, icon, -1, npc.slot * 646276877, 0, 0, true, false, npc.slot * 646276877, false, 65535);
						}
					}
				}
			}
		}
	}

	static void drawMenuOptionsAlt(NpcEntity npc, boolean suppressOptions) {
		if (delayTicks * -978707373 >= 402)
			return;
		LocDefinition2 definition = npc.definition;
		String name = npc.name;
		if (definition.multiLocIds != null) {
			definition = definition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -412799642);
			if (definition == null)
				return;
			name = definition.name;
		}
		if (!definition.rotatable)
			return;
		if (-1179607465 * npc.footprint != 0) {
			String suffix = ClientMode.alternate == client.currentMode ? StringTable.levelLabel.resolve(LanguageIndex.sharedPool, 2027527238) : StringTable.levelLabelAlt.resolve(LanguageIndex.sharedPool, 1658351747);
			name = name + LoginManager.levelDiffColor(npc.footprint * -1179607465, 1252943875 * ClientState.localPlayer.level, -550693984) + TextUtil.labelOpen + suffix + -1179607465 * npc.footprint + TextUtil.labelClose;
		}
		if (client.selectionActive && !suppressOptions) {
			ValueNode valueNode = -1 != 1067066591 * ClientTask.pendingCount ? EntityDefinition.sharedBuffer.getNode(ClientTask.pendingCount * 1067066591, (byte) 75) : null;
			if (0 != (SortUtil.sortCount * -294942985 & 2) && (valueNode == null || definition.getParamInt(1067066591 * ClientTask.pendingCount, valueNode.value * -1065631195, -1534852135) != -1065631195 * valueNode.value))
				MenuEntries.queueEntry(client.selectionAction, client.selectionName + " " + TextUtil.targetSeparator + " " + RandomOffsets.colorTag(16776960, (byte) 7) + name, Mouse.targetColour * -1332897083, 8, -1, npc.slot * 646276877, 0, 0, true, false, 646276877 * npc.slot, false, 65535);
		}
		if (!suppressOptions) {
			String[] options = definition.actions;
			if (client.prefixOptions)
				options = ResourceType.prefixStrings(options, (byte) 114);
			if (options != null) {
				for (int index = options.length - 1; index >= 0; index--) {
					if (null != options[index]) {
						if (definition.pathType != 0) {
							if (options[index].equalsIgnoreCase(StringTable.levelCheckedOption.resolve(LanguageIndex.sharedPool, 1976157983)) || options[index].equalsIgnoreCase(StringTable.levelCheckedOptionAlt.resolve(LanguageIndex.sharedPool, 1687688294)))
								continue;
						}
						int flag = 0;
						int colour = -1091298011 * client.defaultOptionColour;
						if (index == 0)
							flag = 9;
						if (1 == index)
							flag = 10;
						if (index == 2)
							flag = 11;
						if (index == 3)
							flag = 12;
						if (index == 4)
							flag = 13;
						if (5 == index)
							flag = 1003;
						int extra = definition.getExtraConfig(index, -1301334130);
						if (-1 != extra)
							colour = extra;
						MenuEntries.queueEntry(options[index], RandomOffsets.colorTag(16776960, (byte) 7) + name, options[index].equalsIgnoreCase(StringTable.levelCheckedOption.resolve(LanguageIndex.sharedPool, 1586623549)) ? -1586361365 * definition.ambientLight : colour, flag, -1, npc.slot * 646276877, 0, 0, true, false, 646276877 * npc.slot, false, 65535);
					}
				}
				if (1 == definition.pathType) {
					for (int index = 0; index < options.length; index++) {
						if (null != options[index] && (options[index].equalsIgnoreCase(StringTable.levelCheckedOption.resolve(LanguageIndex.sharedPool, 1593561989)) || options[index].equalsIgnoreCase(StringTable.levelCheckedOptionAlt.resolve(LanguageIndex.sharedPool, 1501062644)))) {
							// These options get an offset when the target's level exceeds the local player's.
							int offset = 0;
							if (npc.footprint * -1179607465 > ClientState.localPlayer.level * 1252943875)
								offset = 2000;
							short icon = 0;
							int colour = -1091298011 * client.defaultOptionColour;
							if (0 == index)
								icon = 9;
							if (index == 1)
								icon = 10;
							if (2 == index)
								icon = 11;
							if (index == 3)
								icon = 12;
							if (4 == index)
								icon = 13;
							if (index == 5)
								icon = 1003;
							if (0 != icon)
								icon += offset;
							int extra = definition.getExtraConfig(index, 849936441);
							if (extra != -1)
								colour = extra;
							MenuEntries.queueEntry(options[index], RandomOffsets.colorTag(16776960, (byte) 7) + name, options[index].equalsIgnoreCase(StringTable.levelCheckedOption.resolve(LanguageIndex.sharedPool, 1859096602)) ? definition.ambientLight * -1586361365 : colour, icon, -1, npc.slot * 646276877, 0, 0, true, false, npc.slot * 646276877, false, 65535);
						}
					}
				}
			}
		}
	}

	/**
	 * Joins key2, group and name with the separator, skipping any part that is null or empty. For
	 * example, key2 "A", group "B" and name "C" give "A", separator, "B", separator, "C".
	 */
	static String formatMessageLine(Listener listener) {
		if (null != listener.name && listener.name.length() != 0) {
			if (null != listener.group && listener.group.length() > 0)
				return listener.key2 + StringTable.separator.resolve(LanguageIndex.sharedPool, 2018706923) + listener.group + StringTable.separator.resolve(LanguageIndex.sharedPool, 1647796771) + listener.name;
			return listener.key2 + StringTable.separator.resolve(LanguageIndex.sharedPool, 1894231824) + listener.name;
		}
		if (listener.group != null && listener.group.length() > 0)
			return listener.key2 + StringTable.separator.resolve(LanguageIndex.sharedPool, 1469902289) + listener.group;
		return listener.key2;
	}

	public static String getMessageText(Listener listener) {
		// Icon tags are built only while disabled. A null listener, or a listener with no resolved
		// ids, yields an empty string.
		if (!enabled && null != listener) {
			int[] ids = SplashRenderer.resolveColors(listener, 422906800);
			if (ids == null)
				return "";
			return PathWalker.buildIconTags(ids, -86086459);
		}
		return "";
	}

}
