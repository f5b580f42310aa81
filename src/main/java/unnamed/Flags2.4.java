package unnamed;

public class Flags2 {

	static LinkedCache activeGroup;
	static int stateCounter;
	public static int delayTicks;
	static EntryQueue entityList;
	static GroupList groupList;
	static boolean groupMode;
	static int alphaPenalty;
	public static boolean alternateLayout;
	static NodeCache iconCache;
	static int hashSeed = 230856080;
	public static int highlightColor;

	static void drawFrame(RenderDevice device, int x, int y, int width, int height, int topOffset) {
	      // Sprites are built once, and only when all three archive entries are present. If any
	      // entry is still missing, nothing is loaded and, while any sprite is null, nothing is
	      // drawn; later calls retry.
	      if((EntryComparator.sharedHelper == null || SearchResult.leftEdge == null || null == ConfigLoader.sharedFactory) && DisplayMode.cacheSource.hasEntry(-833854945 * FlagSet.sharedCounter, 1827490566) && DisplayMode.cacheSource.hasEntry(QuickSorter.pendingCount * -440085069, 1827490566) && DisplayMode.cacheSource.hasEntry(-364845565 * World.sharedCounter, 1827490566)) {
	         Sprite2 sideSource = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, -440085069 * QuickSorter.pendingCount, 0);
	         SearchResult.leftEdge = device.toSprite(sideSource, true);
	         sideSource.release();
	         // Timer.defaultEntry is built from the same source as leftEdge, and
	         // ReconnectTask.fontCache from the same source as sharedFactory. The draw step below
	         // reuses leftEdge's height and sharedFactory's width to place them, and never
	         // null-checks them, so each pair must stay assigned together in this block.
	         Timer.defaultEntry = device.toSprite(sideSource, true);
	         EntryComparator.sharedHelper = device.toSprite(SpriteDecoder2.loadSprite(DisplayMode.cacheSource, FlagSet.sharedCounter * -833854945, 0), true);
	         Sprite2 cornerSource = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, World.sharedCounter * -364845565, 0);
	         ConfigLoader.sharedFactory = device.toSprite(cornerSource, true);
	         cornerSource.release();
	         ReconnectTask.fontCache = device.toSprite(cornerSource, true);
	      }

	      if(null != EntryComparator.sharedHelper && null != SearchResult.leftEdge && null != ConfigLoader.sharedFactory) {
	         // Bottom tiles fill the span between the two corners using integer division. For
	         // example, width 200, corner 16 and tile 32 give (200 - 32) / 32 = 5 tiles, leaving 8
	         // pixels uncovered. A width under twice the corner width gives a negative count, and
	         // no tiles are drawn. A zero sprite width throws ArithmeticException.
	         int columns = (width - 2 * ConfigLoader.sharedFactory.getWidth()) / EntryComparator.sharedHelper.getWidth();

	         int i;
	         for(i = 0; i < columns; ++i) {
	            EntryComparator.sharedHelper.drawAt(x + ConfigLoader.sharedFactory.getWidth() + i * EntryComparator.sharedHelper.getWidth(), y + height - EntryComparator.sharedHelper.getHeight());
	         }

	         // The variable i is reused here as the side row count. Rows start at topOffset and
	         // stop above the bottom corner. For example, height 100, topOffset 20, corner 16 and
	         // side 16 give 4 rows.
	         i = (height - topOffset - ConfigLoader.sharedFactory.getHeight()) / SearchResult.leftEdge.getHeight();

	         for(int row = 0; row < i; ++row) {
	            SearchResult.leftEdge.drawAt(x, topOffset + y + row * SearchResult.leftEdge.getHeight());
	            Timer.defaultEntry.drawAt(width + x - Timer.defaultEntry.getWidth(), topOffset + y + row * SearchResult.leftEdge.getHeight());
	         }

	         // Corners are drawn after the edges, so they sit on top of any overlap at the bottom.
	         ConfigLoader.sharedFactory.drawAt(x, height + y - ConfigLoader.sharedFactory.getHeight());
	         ReconnectTask.fontCache.drawAt(x + width - ConfigLoader.sharedFactory.getWidth(), height + y - ConfigLoader.sharedFactory.getHeight());
	      }
	}

	/**
	 * Same behaviour as drawFrame; keep the two in step.
	 */
	static void drawFrameAlt(RenderDevice device, int x, int y, int width, int height, int topOffset) {
	      if((null == EntryComparator.sharedHelper || null == SearchResult.leftEdge || null == ConfigLoader.sharedFactory) && DisplayMode.cacheSource.hasEntry(-833854945 * FlagSet.sharedCounter, 1827490566) && DisplayMode.cacheSource.hasEntry(-440085069 * QuickSorter.pendingCount, 1827490566) && DisplayMode.cacheSource.hasEntry(World.sharedCounter * -364845565, 1827490566)) {
	         Sprite2 sideSource = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, QuickSorter.pendingCount * -440085069, 0);
	         SearchResult.leftEdge = device.toSprite(sideSource, true);
	         sideSource.release();
	         Timer.defaultEntry = device.toSprite(sideSource, true);
	         EntryComparator.sharedHelper = device.toSprite(SpriteDecoder2.loadSprite(DisplayMode.cacheSource, FlagSet.sharedCounter * -833854945, 0), true);
	         Sprite2 cornerSource = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, World.sharedCounter * -364845565, 0);
	         ConfigLoader.sharedFactory = device.toSprite(cornerSource, true);
	         cornerSource.release();
	         ReconnectTask.fontCache = device.toSprite(cornerSource, true);
	      }

	      if(null != EntryComparator.sharedHelper && null != SearchResult.leftEdge && null != ConfigLoader.sharedFactory) {
	         int columns = (width - 2 * ConfigLoader.sharedFactory.getWidth()) / EntryComparator.sharedHelper.getWidth();

	         int i;
	         for(i = 0; i < columns; ++i) {
	            EntryComparator.sharedHelper.drawAt(x + ConfigLoader.sharedFactory.getWidth() + i * EntryComparator.sharedHelper.getWidth(), y + height - EntryComparator.sharedHelper.getHeight());
	         }

	         i = (height - topOffset - ConfigLoader.sharedFactory.getHeight()) / SearchResult.leftEdge.getHeight();

	         for(int row = 0; row < i; ++row) {
	            SearchResult.leftEdge.drawAt(x, topOffset + y + row * SearchResult.leftEdge.getHeight());
	            Timer.defaultEntry.drawAt(width + x - Timer.defaultEntry.getWidth(), topOffset + y + row * SearchResult.leftEdge.getHeight());
	         }

	         ConfigLoader.sharedFactory.drawAt(x, height + y - ConfigLoader.sharedFactory.getHeight());
	         ReconnectTask.fontCache.drawAt(x + width - ConfigLoader.sharedFactory.getWidth(), height + y - ConfigLoader.sharedFactory.getHeight());
	      }
	}

	/**
	 * Same behaviour as drawFrame; keep the two in step.
	 */
	static void drawFrameBorder(RenderDevice device, int x, int y, int width, int height, int topOffset) {
	      if((EntryComparator.sharedHelper == null || SearchResult.leftEdge == null || null == ConfigLoader.sharedFactory) && DisplayMode.cacheSource.hasEntry(-833854945 * FlagSet.sharedCounter, 1827490566) && DisplayMode.cacheSource.hasEntry(QuickSorter.pendingCount * -440085069, 1827490566) && DisplayMode.cacheSource.hasEntry(-364845565 * World.sharedCounter, 1827490566)) {
	         Sprite2 sideSource = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, -440085069 * QuickSorter.pendingCount, 0);
	         SearchResult.leftEdge = device.toSprite(sideSource, true);
	         sideSource.release();
	         Timer.defaultEntry = device.toSprite(sideSource, true);
	         EntryComparator.sharedHelper = device.toSprite(SpriteDecoder2.loadSprite(DisplayMode.cacheSource, FlagSet.sharedCounter * -833854945, 0), true);
	         Sprite2 cornerSource = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, World.sharedCounter * -364845565, 0);
	         ConfigLoader.sharedFactory = device.toSprite(cornerSource, true);
	         cornerSource.release();
	         ReconnectTask.fontCache = device.toSprite(cornerSource, true);
	      }

	      if(null != EntryComparator.sharedHelper && null != SearchResult.leftEdge && null != ConfigLoader.sharedFactory) {
	         int columns = (width - 2 * ConfigLoader.sharedFactory.getWidth()) / EntryComparator.sharedHelper.getWidth();

	         int i;
	         for(i = 0; i < columns; ++i) {
	            EntryComparator.sharedHelper.drawAt(x + ConfigLoader.sharedFactory.getWidth() + i * EntryComparator.sharedHelper.getWidth(), y + height - EntryComparator.sharedHelper.getHeight());
	         }

	         i = (height - topOffset - ConfigLoader.sharedFactory.getHeight()) / SearchResult.leftEdge.getHeight();

	         for(int row = 0; row < i; ++row) {
	            SearchResult.leftEdge.drawAt(x, topOffset + y + row * SearchResult.leftEdge.getHeight());
	            Timer.defaultEntry.drawAt(width + x - Timer.defaultEntry.getWidth(), topOffset + y + row * SearchResult.leftEdge.getHeight());
	         }

	         ConfigLoader.sharedFactory.drawAt(x, height + y - ConfigLoader.sharedFactory.getHeight());
	         ReconnectTask.fontCache.drawAt(x + width - ConfigLoader.sharedFactory.getWidth(), height + y - ConfigLoader.sharedFactory.getHeight());
	      }
	}

	static void drawEntries(RenderDevice device) {
	      int left = -1570420609 * Dispatcher.counter;
	      int top = 2021358295 * SceneState.sceneTop;
	      int width = -1737768851 * StateException.nextId;
	      // This reduced height is passed only to the non-group label calls; the group-mode calls
	      // pass the full panel height.
	      int height = HandlerFactory.instanceCount * 1767407903 - 3;
	      int headerHeight = 20;
	      if(null == FileLoader.cacheTable || null == TableMatcher.cacheLoader) {
	         FileLoader.cacheTable = (CacheFile2)Timer.globalStore.fetchArchive(client.archiveIndex, OscillatingTransform.instanceCount * -1869097745, true, true, -1374006734);
	         TableMatcher.cacheLoader = Timer.globalStore.fetchArchiveFile(client.archiveIndex, -1869097745 * OscillatingTransform.instanceCount, (byte) 33);
	         // The first call that loads both pieces resets client state, repositions the menu and
	         // returns without drawing. Drawing starts on the next call.
	         if(null != FileLoader.cacheTable && null != TableMatcher.cacheLoader) {
	            WorldSync.resetClientState(1111991346);
	            int menuX = width / 2 + left;
	            // The right-edge clamp runs before the left-edge clamp, so a menu wider than the
	            // screen ends at x = 0. For example, left 100 and width 200 give menuX 200; with a
	            // screen width of 350 this becomes 150.
	            if(width + menuX > ScaleFloatSource.pendingCount * -529003061) {
	               menuX = -529003061 * ScaleFloatSource.pendingCount - width;
	            }

	            if(menuX < 0) {
	               menuX = 0;
	            }

	            ViewMode.layoutMenu(menuX, 2021358295 * SceneState.sceneTop, (byte)7);
	            return;
	         }
	      }

	      CacheFile2 menuArchive;
	      if(FileLoader.cacheTable != null && null != TableMatcher.cacheLoader) {
	         menuArchive = FileLoader.cacheTable;
	      } else {
	         menuArchive = PositionedEntity.sharedLoader;
	      }

	      BitmapFont font = ScriptOpcodes5.currentProfile(-417389837);
	      BigViewMode.drawFramedPanel(device, -1570420609 * Dispatcher.counter, 2021358295 * SceneState.sceneTop, StateException.nextId * -1737768851, HandlerFactory.instanceCount * 1767407903, headerHeight, menuArchive, font, MenuText.title.getString(TypeKind.sharedPool, 1619406184), (byte)113);
	      // Alpha is clamped at 0 but not at 255. It is shifted into the top byte and ORed with
	      // the colour, so the colour's own top byte should be zero.
	      int alpha = 255 - Lookup.instanceCount * 765725195 - alphaPenalty * -324984547;
	      if(alpha < 0) {
	         alpha = 0;
	      }

	      int mouseX = SpriteDecoder.sharedCache.getMouseX(-1633064459);
	      int mouseY = SpriteDecoder.sharedCache.getMouseY((short)-25882);
	      int index;
	      if(!groupMode) {
	         index = 0;

	         for(Listener entry = (Listener)entityList.pollFirstNode((byte)45); null != entry; entry = (Listener)entityList.pollNext((byte)21)) {
	            // Entries fill rows from the bottom up: the product -978707373 * delayTicks acts
	            // as the row count. With 5 rows, index 0 lands in row 4 and index 4 in row 0. More
	            // entries than rows gives negative rows above the header.
	            int rowY = headerHeight + top + 1 + font.ascent * 1618532805 + (-978707373 * delayTicks - 1 - index) * (hashSeed * 1229426409);
	            // The hit test uses strict bounds. The row band runs from one pixel above the
	            // ascent line to just before the descent line, and only enabled entries get a
	            // highlight.
	            if(mouseX > -1570420609 * Dispatcher.counter && mouseX < -1570420609 * Dispatcher.counter + StateException.nextId * -1737768851 && mouseY > rowY - font.ascent * 1618532805 - 1 && mouseY < rowY + font.descent * -144736053 && entry.enabled) {
	               device.fillRect(-1570420609 * Dispatcher.counter, rowY - font.ascent * 1618532805, -1737768851 * StateException.nextId, hashSeed * 1229426409, -1530662551 * VoiceStream.defaultSize | alpha << 24, 1);
	            }

	            ++index;
	         }
	      } else {
	         index = 0;

	         for(LinkedCache group = (LinkedCache)groupList.getHeadAt(436444073); null != group; group = (LinkedCache)groupList.advanceCursorAt(1183633998)) {
	            // In group mode rows run top-down from the header, unlike the bottom-up entity
	            // rows.
	            int rowY = headerHeight + top + 1 + font.ascent * 1618532805 + index * (hashSeed * 1229426409);
	            // A group is highlighted if it has more than one member, or if its single
	            // Listener, reached through sentinel.next3, is enabled.
	            if(mouseX > -1570420609 * Dispatcher.counter && mouseX < -1570420609 * Dispatcher.counter + StateException.nextId * -1737768851 && mouseY > rowY - font.ascent * 1618532805 - 1 && mouseY < rowY + font.descent * -144736053 && (1911747279 * group.count > 1 || ((Listener)((ConfigBase)group.nodes.sentinel).next3).enabled)) {
	               device.fillRect(-1570420609 * Dispatcher.counter, rowY - font.ascent * 1618532805, -1737768851 * StateException.nextId, hashSeed * 1229426409, -1530662551 * VoiceStream.defaultSize | alpha << 24, 1);
	            }

	            ++index;
	         }

	         // The submenu background, highlights and border are drawn here, before the main
	         // border. Its labels come last in the second pass, so they sit above everything else.
	         if(null != activeGroup) {
	            BigViewMode.drawFramedPanel(device, 798970933 * SoundEngine.instanceCount, 724295137 * Flags.instanceCount, KindValue.lastValue * 768339507, 976720577 * ByteSourceAdapter.pendingCount, headerHeight, menuArchive, font, activeGroup.label, (byte)122);
	            int subIndex = 0;

	            for(Listener subEntry = (Listener)activeGroup.nodes.getHeadAt(436444073); subEntry != null; subEntry = (Listener)activeGroup.nodes.advanceCursorAt(365041076)) {
	               int subRowY = headerHeight + 724295137 * Flags.instanceCount + 1 + font.ascent * 1618532805 + subIndex * (hashSeed * 1229426409);
	               if(mouseX > 798970933 * SoundEngine.instanceCount && mouseX < KindValue.lastValue * 768339507 + SoundEngine.instanceCount * 798970933 && mouseY > subRowY - font.ascent * 1618532805 - 1 && mouseY < subRowY + font.descent * -144736053 && subEntry.enabled) {
	                  device.fillRect(SoundEngine.instanceCount * 798970933, subRowY - font.ascent * 1618532805, KindValue.lastValue * 768339507, hashSeed * 1229426409, -1530662551 * VoiceStream.defaultSize | alpha << 24, 1);
	               }

	               ++subIndex;
	            }

	            IndexCache.drawFrameBorder(device, 798970933 * SoundEngine.instanceCount, 724295137 * Flags.instanceCount, KindValue.lastValue * 768339507, ByteSourceAdapter.pendingCount * 976720577, headerHeight, -1976828285);
	         }
	      }

	      // Highlights are drawn in the first pass and labels in the second, so the text is always
	      // drawn over the highlight bar.
	      IndexCache.drawFrameBorder(device, -1570420609 * Dispatcher.counter, 2021358295 * SceneState.sceneTop, StateException.nextId * -1737768851, HandlerFactory.instanceCount * 1767407903, headerHeight, -1976828285);
	      if(!groupMode) {
	         index = 0;

	         for(Listener entry = (Listener)entityList.pollFirstNode((byte)45); null != entry; entry = (Listener)entityList.pollNext((byte)46)) {
	            SceneHitTester.drawLabel(mouseX, mouseY, left, top, width, height, headerHeight + top + 1 + font.ascent * 1618532805 + (-978707373 * delayTicks - 1 - index) * (hashSeed * 1229426409), entry, menuArchive, font, 1746160051 * LayoutDefinition.bufferSize | 0xff000000, 1251901893 * highlightColor | 0xff000000, (byte)35);
	            ++index;
	         }
	      } else {
	         index = 0;

	         for(LinkedCache group = (LinkedCache)groupList.getHeadAt(436444073); group != null; group = (LinkedCache)groupList.advanceCursorAt(1758991676)) {
	            int rowY = headerHeight + 2021358295 * SceneState.sceneTop + 1 + font.ascent * 1618532805 + index * (hashSeed * 1229426409);
	            // Single-member groups are drawn as a plain entry; larger groups go through
	            // drawHoverRegion.
	            if(1 == 1911747279 * group.count) {
	               SceneHitTester.drawLabel(mouseX, mouseY, -1570420609 * Dispatcher.counter, 2021358295 * SceneState.sceneTop, -1737768851 * StateException.nextId, HandlerFactory.instanceCount * 1767407903, rowY, (Listener)((ConfigBase)group.nodes.sentinel).next3, menuArchive, font, 1746160051 * LayoutDefinition.bufferSize | 0xff000000, 1251901893 * highlightColor | 0xff000000, (byte)66);
	            } else {
	               SoundController.drawHoverRegion(mouseX, mouseY, -1570420609 * Dispatcher.counter, 2021358295 * SceneState.sceneTop, -1737768851 * StateException.nextId, HandlerFactory.instanceCount * 1767407903, rowY, group, menuArchive, font, 1746160051 * LayoutDefinition.bufferSize | 0xff000000, 1251901893 * highlightColor | 0xff000000, (short)1164);
	            }

	            ++index;
	         }

	         if(null != activeGroup) {
	            int subIndex = 0;

	            for(Listener subEntry = (Listener)activeGroup.nodes.getHeadAt(436444073); subEntry != null; subEntry = (Listener)activeGroup.nodes.advanceCursorAt(343214719)) {
	               int subRowY = headerHeight + 724295137 * Flags.instanceCount + 1 + font.ascent * 1618532805 + subIndex * (hashSeed * 1229426409);
	               SceneHitTester.drawLabel(mouseX, mouseY, 798970933 * SoundEngine.instanceCount, 724295137 * Flags.instanceCount, KindValue.lastValue * 768339507, ByteSourceAdapter.pendingCount * 976720577, subRowY, subEntry, menuArchive, font, 1746160051 * LayoutDefinition.bufferSize | 0xff000000, 1251901893 * highlightColor | 0xff000000, (byte)-21);
	               ++subIndex;
	            }
	         }
	      }

	}

	/**
	 * Same behaviour as drawEntries; keep the two in step.
	 */
	static void drawEntriesAlt(RenderDevice device) {
	      int left = -1570420609 * Dispatcher.counter;
	      int top = 2021358295 * SceneState.sceneTop;
	      int width = -1737768851 * StateException.nextId;
	      int height = HandlerFactory.instanceCount * 1767407903 - 3;
	      int headerHeight = 20;
	      if(null == FileLoader.cacheTable || null == TableMatcher.cacheLoader) {
	         FileLoader.cacheTable = (CacheFile2)Timer.globalStore.fetchArchive(client.archiveIndex, OscillatingTransform.instanceCount * -1869097745, true, true, 1218592769);
	         TableMatcher.cacheLoader = Timer.globalStore.fetchArchiveFile(client.archiveIndex, -1869097745 * OscillatingTransform.instanceCount, (byte)95);
	         if(null != FileLoader.cacheTable && null != TableMatcher.cacheLoader) {
	            WorldSync.resetClientState(-2018000608);
	            int menuX = width / 2 + left;
	            if(width + menuX > ScaleFloatSource.pendingCount * -529003061) {
	               menuX = -529003061 * ScaleFloatSource.pendingCount - width;
	            }

	            if(menuX < 0) {
	               menuX = 0;
	            }

	            ViewMode.layoutMenu(menuX, 2021358295 * SceneState.sceneTop, (byte)116);
	            return;
	         }
	      }

	      CacheFile2 menuArchive;
	      if(FileLoader.cacheTable != null && null != TableMatcher.cacheLoader) {
	         menuArchive = FileLoader.cacheTable;
	      } else {
	         menuArchive = PositionedEntity.sharedLoader;
	      }

	      BitmapFont font = ScriptOpcodes5.currentProfile(217849577);
	      BigViewMode.drawFramedPanel(device, -1570420609 * Dispatcher.counter, 2021358295 * SceneState.sceneTop, StateException.nextId * -1737768851, HandlerFactory.instanceCount * 1767407903, headerHeight, menuArchive, font, MenuText.title.getString(TypeKind.sharedPool, 1925171343), (byte)126);
	      int alpha = 255 - Lookup.instanceCount * 765725195 - alphaPenalty * -324984547;
	      if(alpha < 0) {
	         alpha = 0;
	      }

	      int mouseX = SpriteDecoder.sharedCache.getMouseX(-1633064459);
	      int mouseY = SpriteDecoder.sharedCache.getMouseY((short)-27495);
	      int index;
	      if(!groupMode) {
	         index = 0;

	         for(Listener entry = (Listener)entityList.pollFirstNode((byte)45); null != entry; entry = (Listener)entityList.pollNext((byte)100)) {
	            int rowY = headerHeight + top + 1 + font.ascent * 1618532805 + (-978707373 * delayTicks - 1 - index) * (hashSeed * 1229426409);
	            if(mouseX > -1570420609 * Dispatcher.counter && mouseX < -1570420609 * Dispatcher.counter + StateException.nextId * -1737768851 && mouseY > rowY - font.ascent * 1618532805 - 1 && mouseY < rowY + font.descent * -144736053 && entry.enabled) {
	               device.fillRect(-1570420609 * Dispatcher.counter, rowY - font.ascent * 1618532805, -1737768851 * StateException.nextId, hashSeed * 1229426409, -1530662551 * VoiceStream.defaultSize | alpha << 24, 1);
	            }

	            ++index;
	         }
	      } else {
	         index = 0;

	         for(LinkedCache group = (LinkedCache)groupList.getHeadAt(436444073); null != group; group = (LinkedCache)groupList.advanceCursorAt(79151096)) {
	            int rowY = headerHeight + top + 1 + font.ascent * 1618532805 + index * (hashSeed * 1229426409);
	            if(mouseX > -1570420609 * Dispatcher.counter && mouseX < -1570420609 * Dispatcher.counter + StateException.nextId * -1737768851 && mouseY > rowY - font.ascent * 1618532805 - 1 && mouseY < rowY + font.descent * -144736053 && (1911747279 * group.count > 1 || ((Listener)((ConfigBase)group.nodes.sentinel).next3).enabled)) {
	               device.fillRect(-1570420609 * Dispatcher.counter, rowY - font.ascent * 1618532805, -1737768851 * StateException.nextId, hashSeed * 1229426409, -1530662551 * VoiceStream.defaultSize | alpha << 24, 1);
	            }

	            ++index;
	         }

	         if(null != activeGroup) {
	            BigViewMode.drawFramedPanel(device, 798970933 * SoundEngine.instanceCount, 724295137 * Flags.instanceCount, KindValue.lastValue * 768339507, 976720577 * ByteSourceAdapter.pendingCount, headerHeight, menuArchive, font, activeGroup.label, (byte)108);
	            int subIndex = 0;

	            for(Listener subEntry = (Listener)activeGroup.nodes.getHeadAt(436444073); subEntry != null; subEntry = (Listener)activeGroup.nodes.advanceCursorAt(1474056785)) {
	               int subRowY = headerHeight + 724295137 * Flags.instanceCount + 1 + font.ascent * 1618532805 + subIndex * (hashSeed * 1229426409);
	               if(mouseX > 798970933 * SoundEngine.instanceCount && mouseX < KindValue.lastValue * 768339507 + SoundEngine.instanceCount * 798970933 && mouseY > subRowY - font.ascent * 1618532805 - 1 && mouseY < subRowY + font.descent * -144736053 && subEntry.enabled) {
	                  device.fillRect(SoundEngine.instanceCount * 798970933, subRowY - font.ascent * 1618532805, KindValue.lastValue * 768339507, hashSeed * 1229426409, -1530662551 * VoiceStream.defaultSize | alpha << 24, 1);
	               }

	               ++subIndex;
	            }

	            IndexCache.drawFrameBorder(device, 798970933 * SoundEngine.instanceCount, 724295137 * Flags.instanceCount, KindValue.lastValue * 768339507, ByteSourceAdapter.pendingCount * 976720577, headerHeight, -1976828285);
	         }
	      }

	      IndexCache.drawFrameBorder(device, -1570420609 * Dispatcher.counter, 2021358295 * SceneState.sceneTop, StateException.nextId * -1737768851, HandlerFactory.instanceCount * 1767407903, headerHeight, -1976828285);
	      if(!groupMode) {
	         index = 0;

	         for(Listener entry = (Listener)entityList.pollFirstNode((byte)45); null != entry; entry = (Listener)entityList.pollNext((byte)88)) {
	            SceneHitTester.drawLabel(mouseX, mouseY, left, top, width, height, headerHeight + top + 1 + font.ascent * 1618532805 + (-978707373 * delayTicks - 1 - index) * (hashSeed * 1229426409), entry, menuArchive, font, 1746160051 * LayoutDefinition.bufferSize | 0xff000000, 1251901893 * highlightColor | 0xff000000, (byte)84);
	            ++index;
	         }
	      } else {
	         index = 0;

	         for(LinkedCache group = (LinkedCache)groupList.getHeadAt(436444073); group != null; group = (LinkedCache)groupList.advanceCursorAt(1292220238)) {
	            int rowY = headerHeight + 2021358295 * SceneState.sceneTop + 1 + font.ascent * 1618532805 + index * (hashSeed * 1229426409);
	            if(1 == 1911747279 * group.count) {
	               SceneHitTester.drawLabel(mouseX, mouseY, -1570420609 * Dispatcher.counter, 2021358295 * SceneState.sceneTop, -1737768851 * StateException.nextId, HandlerFactory.instanceCount * 1767407903, rowY, (Listener)((ConfigBase)group.nodes.sentinel).next3, menuArchive, font, 1746160051 * LayoutDefinition.bufferSize | 0xff000000, 1251901893 * highlightColor | 0xff000000, (byte)-5);
	            } else {
	               SoundController.drawHoverRegion(mouseX, mouseY, -1570420609 * Dispatcher.counter, 2021358295 * SceneState.sceneTop, -1737768851 * StateException.nextId, HandlerFactory.instanceCount * 1767407903, rowY, group, menuArchive, font, 1746160051 * LayoutDefinition.bufferSize | 0xff000000, 1251901893 * highlightColor | 0xff000000, (short)8794);
	            }

	            ++index;
	         }

	         if(null != activeGroup) {
	            int subIndex = 0;

	            for(Listener subEntry = (Listener)activeGroup.nodes.getHeadAt(436444073); subEntry != null; subEntry = (Listener)activeGroup.nodes.advanceCursorAt(1007127551)) {
	               int subRowY = headerHeight + 724295137 * Flags.instanceCount + 1 + font.ascent * 1618532805 + subIndex * (hashSeed * 1229426409);
	               SceneHitTester.drawLabel(mouseX, mouseY, 798970933 * SoundEngine.instanceCount, 724295137 * Flags.instanceCount, KindValue.lastValue * 768339507, ByteSourceAdapter.pendingCount * 976720577, subRowY, subEntry, menuArchive, font, 1746160051 * LayoutDefinition.bufferSize | 0xff000000, 1251901893 * highlightColor | 0xff000000, (byte)51);
	               ++subIndex;
	            }
	         }
	      }

	   }

	/**
	 * The cached font is used only in alternateLayout and only when both cacheTable and
	 * cacheLoader are loaded. This matches the archive choice in drawEntries.
	 */
	static BitmapFont selectFont() {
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
		// row height derived from the chosen font's ascent and descent
		hashSeed = font.ascent * 1244676733 + font.descent * -1169667693;
		return font;
	}

	/**
	 * The group is placed after the first existing group for which compareLevels returns true. If
	 * none matches, it goes at the end.
	 */
	static void insertEntry2(LinkedCache group) {
		int found = 0;
		// The group is detached before the scan, so it is relinked in one place only.
		group.detach(402557606);
		for (LinkedCache other = (LinkedCache) groupList.getHeadAt(436444073); other != null; other = (LinkedCache) groupList.advanceCursorAt(519869343)) {
			if (Utf8Codec.compareLevels(group.headKeyChecked(2081985696), other.headKeyChecked(-2096211781), 936707210)) {
				ArchiveIndex.linkAfter(group, other, -1885767564);
				found = 1;
				break;
			}
		}
		if (found == 0) {
			groupList.appendNode(group, -1447050326);
		}
	}

	/**
	 * formatNameA, formatNameB and formatNameC all return the same string: the label, then a
	 * colour tag, then " >".
	 */
	static String formatNameA(LinkedCache group) {
		return group.label + RandomOffsets.colorTag(16777215, (byte)7) + " >";
	}

	static String formatNameB(LinkedCache group) {
		return group.label + RandomOffsets.colorTag(16777215, (byte)7) + " >";
	}

	static String formatNameC(LinkedCache group) {
		return group.label + RandomOffsets.colorTag(16777215, (byte)7) + " >";
	}

	static int measureEntryWidth(LinkedCache group, BitmapFont font) {
		// Passing spriteArray lets image tags in the label count toward the measured width.
		return font.measureWidth(CacheHolder.formatLabel(group, -864316398), ResourceCache.spriteArray, 1205967308);
	}

	static String buildImageTags(int[] ids) {
		StringBuilder builder = new StringBuilder();
		// Slots start at a base taken from SampleQueue.instanceCounter, and this method does not
		// advance the base. Each call overwrites the same spriteArray slots, so tags from an
		// earlier call may point at newer icons. The base plus the number of icons found must fit
		// in spriteArray.
		int imageIndex = 71032183 * SampleQueue.instanceCounter;

		for (int i = 0; i < ids.length; i++) {
			ConditionalConfig def = OpFlags.renderer.getDefinition(ids[i], (byte) 48);
			// Definitions whose timeout decodes to -1 have no icon; they add no tag and use no
			// slot.
			if (-747348345 * def.timeout != -1) {
				Font icon = (Font) iconCache.getCached(def.timeout * -747348345);

				// Icons are built on first use and cached by the same key. An id whose sprite is
				// missing is skipped, and it is tried again on the next call.
				if (null == icon) {
					Sprite2 archive = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, -747348345 * def.timeout, 0);
					if (archive != null) {
						icon = RenderContext.device.toSprite(archive, true);
						iconCache.putCached(icon, def.timeout * -747348345);
					}
				}

				if (null != icon) {
					ResourceCache.spriteArray[imageIndex] = icon;
					// Each tag has a leading space. With base 10 and icons found for the first and
					// third ids, the result is " <img=10> <img=11>". An empty ids array gives "".
					builder.append(" <img=").append(imageIndex).append(">");
					imageIndex++;
				}
			}
		}

		return builder.toString();
	}


	static int measureMessageWidth(Listener entry, BitmapFont font) {
		String text = EntryFormatter.formatPlayerName(entry, (byte) 1);
		int[] icons = SplashRenderer.resolveColors(entry, 1862979604);

		// A null icon list leaves the name without tags.
		if (null != icons) {
			text = text + PathWalker.buildIconTags(icons, -1198717320);
		}

		int width = font.measureWidth(text, ResourceCache.spriteArray, 2129685604);
		if (entry.persistent) {
			// Persistent entries reserve room for the typeCache sprite plus a 4-pixel gap.
			width += TileCoord.typeCache.getWidth() + 4;
		}

		return width;
	}

}
