/*
 * Keeps the static state of an option menu and the code that fills, orders, draws and runs it.
 * Three pick methods (collectMenuOptions, processClickTargets, addPickOptions) and the NPC and
 * widget helpers turn what lies under the mouse into ValueOps.queueEntry calls, while
 * enqueueRequest and unlinkEvent keep entityList, the keyed group table entryCache and the ordered
 * groupList in step. handleMenuClick regroups entityList each frame, picks the default entries and
 * turns clicks into HostLookup.handleMenuAction calls or submenus, and drawEntries and the frame
 * methods paint the menu from rectangle fields kept on other classes. dispatchSceneAction maps a
 * chosen entry's opcode to a packet or a local action, and flushEntries and resetInputState empty
 * everything, parking multi-member groups in backupCache for reuse. Many methods come in identical
 * pairs or triples that share all of this state.
 */
package unnamed;

import java.util.List;
import java.util.Iterator;

/**
 * Holds the static state of the option menu (entry lists, the open submenu and the deferred
 * action) and the code that sorts entries, handles clicks and draws the frame and tooltip.
 * Static view and picking state shared by the scene menu builder, plus helpers for string sizing
 * and reusing pooled script states.
 */
public class Flags2 {
	/**
	 * Scratch list used only inside handleMenuClick. Entries whose opcode is 59, 2, 8, 17, 15, 16
	 * or 58 (the set isMenuActionOpcode tests) are parked here and then handed back to entityList
	 * after primaryEntries. It is emptied with unlinkAll at the start of each regroup before being
	 * refilled.
	 */
	static NodeList secondaryEntries;

	static final int OPCODE_402 = 402;

	static final int MENU_TYPE_THREE = 3;

	static final int MENU_TYPE_ZERO = 0;

	static final int ROW_OFFSET = 31;

	static final int MENU_TYPE_FIVE = 5;

	static final int HEADER_OFFSET = 31;

	/**
	 * Group whose submenu is open, or null. openSubmenu sets it after writing the submenu
	 * rectangle into SoundEngine.instanceCount, Flags.instanceCount, KindValue.lastValue and
	 * ByteSourceAdapter.pendingCount; clearPendingRequest clears it and repaints that rectangle,
	 * and handleMenuClick and drawEntries test clicks and draw rows against it.
	 */
	static LinkedCache activeGroup;

	static final int ACTION_OPEN_MENU = 2;

	static final int ACTION_SELECT = 1;

	/**
	 * Vertical viewport origin, written by setMenuOffset and subtracted from the mouse y in the
	 * three pick methods before the y is turned into a normalised device coordinate.
	 */
	static int offsetY;

	/**
	 * Deferred action written by handleMenuClick when a drag or a non-zero client.menuCount stops
	 * it from acting at once. flushPendingAction reads it through a multiplier, runs the select or
	 * the open-menu path and zeroes it; any new test must use the same scaled comparison rather
	 * than the raw field.
	 */
	static int actionType;

	/**
	 * Entry to run when the deferred action is a select. It is set together with actionType in
	 * handleMenuClick and cleared with it both there and in flushPendingAction.
	 */
	static Listener actionTarget;

	static Listener firstEntry;

	/**
	 * Grows by a fixed step in enqueueRequest and shrinks by the same step in unlinkEvent, and is
	 * zeroed by flushEntries and resetInputState. Its scaled value bounds the flat row loops and
	 * drives the one, two and more-than-two entry tests in handleMenuClick, drawMenuTooltip and
	 * addNpcMenuOptions.
	 */
	public static int delayTicks;

	static final int OPCODE_501 = 501;

	/**
	 * All queued menu entries. drawEntries and handleMenuClick place index 0 on the lowest row and
	 * count upward, so a flat-mode row maps straight back to an index here; handleMenuClick
	 * reorders it and takes the default entries from its first nodes.
	 */
	static NodeList entityList;

	/**
	 * Groups in the order the grouped menu shows them. insertEntry and insertEntry2 keep it
	 * ordered by Utf8Codec.compareLevels on each group's head key, and grouped clicks and drawing
	 * walk it from the top, so row n is the nth group.
	 */
	static NodeLinkedList groupList;

	/**
	 * Scratch list for entries below opcode 1000 that are not in the secondary set;
	 * handleMenuClick hands them back to entityList before the secondary ones.
	 */
	static NodeList primaryEntries;

	/**
	 * True when the menu shows one row per group from groupList instead of one row per entry from
	 * entityList. handleMenuClick recomputes it only while the menu is closed, so it stays fixed
	 * for as long as the menu is open.
	 */
	static boolean disableMenu;

	/**
	 * Counts the groups enqueueRequest creates or takes from backupCache, one fixed step per
	 * group, and is zeroed with the lists. Its scaled value bounds the grouped-mode row loops in
	 * handleMenuClick.
	 */
	public static int creationCount;

	static int textY;

	/**
	 * Horizontal counterpart of offsetY; the two are written only by the static block and by
	 * setMenuOffset.
	 */
	static int offsetX;

	/**
	 * Whether the menu is open. While it is true, handleMenuClick treats input as menu picks and
	 * hovering, unlinkEvent removes nothing, and openSubmenu is allowed to act; flushEntries and
	 * the resetOverlay pair set it false.
	 */
	public static boolean enabled;

	/**
	 * Sends the window status (window mode, canvas size, render option) on the session, as
	 * MinimapDrawer.openInterfaceWindow does; DefinitionCache calls it after the layout changes.
	 */
	static void apply(Session session, int unused) {
		MinimapDrawer.openInterfaceWindow(session, unused);
	}

	static int hoverTime;

	static int fadeStep;

	static MenuNode hoveredNode;

	static final int MENU_TYPE_SIX = 6;

	static MenuLayout layoutInfo;

	/**
	 * Selects the row geometry: when true, rows sit below a 20-pixel header plus the font ascent
	 * and the hit band runs from ascent + 1 above the baseline to descent below it; when false,
	 * rows sit at a fixed 31-pixel offset with a band from 13 above to 3 below. It also adds 26
	 * instead of 22 to the height used for the grouping test and the submenu height.
	 */
	public static boolean alternateLayout;

	static final int MENU_TYPE_EIGHT = 8;

	static final int ACTION_NONE = 0;

	/**
	 * When its scaled value is not -1, handleMenuClick switches to grouped mode as soon as the
	 * scaled entry count reaches it, whatever the menu height.
	 */
	public static int selectionIndex;

	/**
	 * Row height for every menu layout, recomputed from the chosen font by selectMenuFont,
	 * selectMenuFontAlt and selectFont and read through a multiplier; the start value here is used
	 * until one of them runs.
	 */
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

	public static Sprite arrowSprite;

	static {
		// Runs in textual order with the field initialisers: it comes after hashSeed's
		// initialiser, which it leaves alone, and before the initialisers of modelMatrix and
		// nodeTable further down, so nodeTable picks up the ParamMap made here for entryCache.
		enabled = false;
		disableMenu = false;
		activeGroup = null;
		actionType = 0;
		delayTicks = 0;
		creationCount = 0;
		entityList = new NodeList();
		entryCache = new ParamMap(16);
		groupList = new NodeLinkedList();
		primaryEntries = new NodeList();
		secondaryEntries = new NodeList();
		backupCache = new EndIndexHolder(30);
		currentScene = null;
		anchorX = -1192647565;
		anchorY = 1098506835;
		offsetX = 1121789591;
		offsetY = -866077457;
		hoverTime = 0;
		hoverTarget = 0;
		hoveredNode = null;
		rootNode = new MenuNode();
		layoutInfo = new MenuLayout();
		alternateLayout = false;
		alphaPenalty = 0;
		selectionIndex = -195080329;
		iconCache = new EndIndexHolder(8);
		colorBuffer = new float[4];
	}

	/**
	 * Paints a menu panel: a tiled title bar made from cached sprites, the title text and a
	 * translucent body. The sprites are made on the first call where both sprite files are present
	 * in DisplayMode.cacheSource; until then the header is filled with a flat colour so the panel
	 * is still usable.
	 */
	static void drawMenuFrame(RenderDevice device, int x, int y, int width, int height, int headerHeight, Canvas3 textRenderer, ViewMetrics font, String title) {
		// Alpha falls as elapsed and alphaPenalty grow. It is clamped at 0 because it is shifted into
		// the top byte of the ARGB colour below.
		int alpha = 255 - BlockDecoder.totalBytesRead * -11301567 - -324984547 * alphaPenalty;
		if (alpha < 0) {
			alpha = 0;
		}

		if (null == ClientHelper.fontNormal || null == ClientHelper.fontBold) {
			// Both files must be present before any sprite is made, so the three sprite fields are
			// filled together in one pass rather than one at a time across frames.
			if (DisplayMode.cacheSource.checkFile(-646945115 * SkinPose.sharedCount, 1827490566) && DisplayMode.cacheSource.checkFile(-1964878365 * ObjectDefinitionVariant.lastLoadedCount, 1827490566)) {
				ClientHelper.fontNormal = device.createSprite(SpriteDecoder2.loadSprite(DisplayMode.cacheSource, SkinPose.sharedCount * -646945115, 0), true);
				ArchiveEntry edgeSprite = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, -1964878365 * ObjectDefinitionVariant.lastLoadedCount, 0);
				ClientHelper.fontBold = device.createSprite(edgeSprite, true);
				// The edge source is flipped only after fontBold has been built from it, so one
				// archive entry yields the left piece and, as arrowSprite, the mirrored right
				// piece.
				edgeSprite.flipHorizontal();
				arrowSprite = device.createSprite(edgeSprite, true);
			} else {
				device.fillRect(x, y, width, headerHeight, alpha << 24 | 654261141 * IdPairMatcher.counter, 1);
			}
		}

		if (null != ClientHelper.fontNormal && null != ClientHelper.fontBold) {
			// Whole tiles that fit between the two edge pieces: width 200, edges 10 wide and tiles
			// 16 wide give (200 - 20) / 16 = 11 tiles covering 176 pixels, which leaves a 4-pixel
			// strip before the right piece because of integer division.
			int tileCount = (width - ClientHelper.fontBold.getWidth() * 2) / ClientHelper.fontNormal.getWidth();

			for (int tile = 0; tile < tileCount; ++tile) {
				ClientHelper.fontNormal.draw(ClientHelper.fontBold.getWidth() + x + tile * ClientHelper.fontNormal.getWidth(), y);
			}

			ClientHelper.fontBold.draw(x, y);
			arrowSprite.draw(width + x - arrowSprite.getWidth(), y);
		}

		// The title baseline is centred in a fixed 20-pixel band whatever headerHeight is: with
		// ascent 12 it sits at y + 12 + (20 - 12) / 2 = y + 16, inset 3 pixels from x, and
		// -16777216 forces a full alpha byte onto the text colour.
		textRenderer.drawText(title, 3 + x, (20 - font.ascent * 1618532805) / 2 + (y + font.ascent * 1618532805), -16777216 | LayoutDefinition.bufferSize * 1746160051, -1, (byte)117);
		// The body under the header carries the clamped alpha in its top byte, so it grows more
		// transparent as alpha falls toward 0.
		device.fillRect(x, y + headerHeight, width, height - headerHeight, alpha << 24 | IdPairMatcher.counter * 654261141, 1);
	}

	/**
	 * True for exactly the opcodes addNpcMenuOptions queues without its 2000 lift: 9 to 13 and
	 * 1003 for the action slots and 8 for the target-mode entry. A lifted opcode such as 2010
	 * gives false.
	 */
	static boolean isEntityOpcode(int opcode) {
		return opcode != 9 && opcode != 10 && 11 != opcode && 12 != opcode && 13 != opcode && opcode != 1003 ? 8 == opcode : true;
	}

	/**
	 * This and the next four checks each test one fixed id with TileList.isValidSlot, against
	 * LogoutState.sprites.animSet for the two Primary checks or animSetBase for the three
	 * Secondary ones; they differ only in array and id.
	 */
	static boolean isPrimaryActive() {
		return TileList.isValidSlot(LogoutState.sprites.animSet, (short) 8601);
	}

	static boolean isPrimaryActiveAlt() {
		return TileList.isValidSlot(LogoutState.sprites.animSet, (short) 16618);
	}

	static boolean isSecondaryActive() {
		return TileList.isValidSlot(LogoutState.sprites.animSetBase, (short) 20810);
	}

	static boolean isSecondaryActiveAlt() {
		return TileList.isValidSlot(LogoutState.sprites.animSetBase, (short) 12609);
	}

	static boolean isSecondaryActiveAlt2() {
		return TileList.isValidSlot(LogoutState.sprites.animSetBase, (short) 12540);
	}

	// Walks the segment in tenths and, at the first point below the terrain, refines the step recursively.
	static float traceTerrainHit(float startX, float startY, float startZ, float endX, float endY, float endZ, int depth) {
		// The three deltas turn each sample fraction into a point on the segment by start + delta
		// × step.
		float deltaX = endX - startX;
		float deltaY = endY - startY;
		float deltaZ = endZ - startZ;
		float previousX = 0.0F;
		float previousY = 0.0F;
		float previousZ = 0.0F;
		// The tile grid is fetched once before the loop; its heightMaps are indexed by plane for
		// every sample.
		TileGrid grid = client.scene.getTileGrid(495994427);

		// Eleven samples at fractions 0, 0.1, and so on up to about 1.0: rounding in the float sum
		// keeps the eleventh sample near 1.0 and below the 1.1F bound, so the end point is sampled
		// and the loop stops before a twelfth.
		for (float step = 0.0F; step < 1.1F; step += 0.1F) {
			float pointX = deltaX * step + startX;
			float pointY = deltaY * step + startY;
			float pointZ = deltaZ * step + startZ;
			// Shifting by 9 turns a scene coordinate into a tile index at 512 units per tile, so x
			// 1300 lands in tile 2.
			int tileX = (int)pointX >> 9;
			int tileZ = (int)pointZ >> 9;
			// Samples outside the grid are skipped, and the test is strict at the low end too, so
			// tile 0 on either axis is skipped; a skipped sample still becomes the previous point
			// used by the refinement.
			if (tileX > 0 && tileZ > 0 && tileX < client.scene.getSizeX(-1831942536) && tileZ < client.scene.getSizeY(-664146868)) {
				int plane = ((ActorEntity)ClientState.localPlayer).plane;
				// When bit 2 of the tile's entry in collision layer 1 is set and the player is
				// below plane 3, the height comes from the plane above; the plane < 3 guard keeps
				// the raised index at 3 or less.
				if (plane < 3 && (client.scene.getCollisionData(1097950325).flags[1][tileX][tileZ] & 2) != 0) {
					plane = plane + 1;
				}

				// A hit is the first sample whose Y is greater than the terrain height
				// interpolated at its x and z.
				if (grid.heightMaps[plane].interpolate((int)pointX, (int)pointZ, (byte)35) < pointY) {
					if (depth >= 2) {
						// With depth 2 or more the last tenth is searched again between the
						// previous and current samples with one level less, and the sub-fraction
						// is scaled back into this segment: a hit at 0.3 whose sub-fraction is 0.5
						// returns 0.2 + 0.05 = 0.25.
						return step - 0.1F + DefinitionCache2.traceLineFraction(previousX, previousY, previousZ, pointX, pointY, pointZ, depth - 1, (short)800) * 0.1F;
					}

					// At depth 1 or below the answer is only as fine as the 0.1 step.
					return step;
				}
			}

			previousX = pointX;
			previousY = pointY;
			previousZ = pointZ;
		}

		// -1 signals that no sample fell below the terrain.
		return -1.0F;
	}

	/**
	 * Builds the one-line hover text for the default entry and draws it with the style and
	 * position given to setAnchor.
	 */
	static void drawMenuTooltip(RenderDevice device) {
		// No tooltip is shown while a component is dragged, or with fewer than two entries unless
		// a target mode is active.
		if (delayTicks * -978707373 < 2 && !client.targetModeActive || null != client.draggedComponent) {
			return;
		}

		String text;
		// Target mode with fewer than two entries shows what is being used instead of an entry:
		// targetName, a localised arrow, targetLabel, a space and the use separator.
		if (client.targetModeActive && delayTicks * -978707373 < 2) {
			text = client.targetName + StringTable.selectionArrow.get(TypeKind.sharedPool, 1513543243) + client.targetLabel + " " + TextureUtil.useSeparator;
		} else if (RegionEffectAction.checkFlag(1097379268) && -978707373 * delayTicks > 2) {
			text = ScriptOps12.entryText(activeMenu, (byte) 1);
		} else {
			// Otherwise there must be a default entry; with none, nothing is drawn. Its icon ids
			// from SplashRenderer.getTargetColors are appended as tags after the text.
			Listener entry = activeMenu;
			if (null == entry) {
				return;
			}

			text = ScriptOps12.entryText(entry, (byte) 1);
			int[] extraData = SplashRenderer.getTargetColors(entry, 1790566090);
			if (extraData != null) {
				text = text + PathWalker.formatIcons(extraData, -1074668789);
			}
		}

		// More than two entries adds a white-tagged count of the others: with 5 entries the suffix
		// is " / 3" followed by the localised moreOptions text.
		if (-978707373 * delayTicks > 2) {
			text = text + RandomOffsets.colorTag(16777215, (byte) 7) + " / " + (-978707373 * delayTicks - 2) + StringTable.moreOptions.get(TypeKind.sharedPool, 2117680525);
		}

		// Drawing needs the widget stored by setAnchor; without it the text is built but not
		// shown. A widget without a font falls back to PositionedEntity.sharedLoader.
		if (currentScene != null) {
			Canvas3 textRenderer = currentScene.getFont(Timer.globalStore, client.fontLoader, (byte) -63);
			if (textRenderer == null) {
				textRenderer = PositionedEntity.sharedLoader;
			}

			textRenderer.drawText(text, 1996513093 * anchorX, anchorY * -62960091, currentScene.width * -1840493209, currentScene.height * 849069019, currentScene.color * 1013151869,
					1883146263 * currentScene.boundsMaxY, 1757965101 * currentScene.alignX, currentScene.alignY * -1460853549, client.textEffects, LightingData.cacheSize, client.textBounds, ResourceCache.spriteArray,
					ScriptOps14.cache, 350501509);
			// client.textBounds is the array handed to drawText just above, and its four values
			// are then passed to markDirty as the region to repaint.
			RootContainer.markDirty(client.textBounds[0], client.textBounds[1], client.textBounds[2], client.textBounds[3], 481878082);
		}
	}

	/**
	 * Runs the action handleMenuClick deferred, either handleMenuAction on actionTarget or
	 * layoutMenu, at the position the caller passes in rather than where the cursor was when it
	 * was deferred. Both fields are cleared afterwards even when actionType held neither case.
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

	/**
	 * Builds the entry kept in ClientState.placeholder from a localised string, the scaled
	 * client.menuParam and fixed arguments. resetInputState hands this same object to
	 * RevalidateListener.registerPlayerEntry at the end of each reset.
	 */
	static void createCancelEntry() {
		ClientState.placeholder = new Listener(StringTable.strings.lookup(TypeKind.sharedPool, 1703878167), "", -383390111 * client.menuParam, 1006, -1, 0L, 0, 0, true, false, 0L, true);
	}

	/**
	 * Per-frame menu input, which does nothing while the scaled client.openInterfaceId is 0 or
	 * more. Otherwise it recomputes the layout mode, regroups entityList, chooses the default
	 * entries and then either resolves a pick or hover inside the open menu or, with the menu
	 * closed, acts on the three key sets tested through SceneManager.isInteractable.
	 */
	static void handleMenuClick() {
		if (client.openInterfaceId * 1481280767 < 0) {
			// The font is fetched before any hit test because its ascent and descent set the
			// alternate-layout row bands below.
			ViewMetrics font = ScriptOpcodes5.currentProfile(-492549894);
			if (!enabled) {
				// Grouped mode is chosen when a threshold is set and reached, or when a flat menu
				// would not fit: with rows of 15, 40 entries and the non-alternate 22, the height
				// is 40 × 15 + 22 = 622, so a bottom bound of 503 switches to groups.
				disableMenu = selectionIndex * -1861237319 != -1 && -978707373 * delayTicks >= -1861237319 * selectionIndex || delayTicks * -978707373 * (1229426409 * hashSeed) + (alternateLayout ? 26 : 22) > RecordDefinition.counter * -1486327045;
			}

			// Both staging lists are emptied before the pass below refills them from entityList.
			primaryEntries.unlinkAll((byte) 1);
			secondaryEntries.unlinkAll((byte) 1);

			// Regroup the entries: the listed opcodes are moved behind all the others.
			for (Listener entry = (Listener) entityList.pollFirstNode((byte) 45); entry != null; entry = (Listener) entityList.pollNext((byte) 13)) {
				// Only entries with an opcode below 1000 are reset and moved to a staging list;
				// higher opcodes, including the ones addNpcMenuOptions lifts by 2000, are left
				// where they are by this pass.
				int opcode = entry.counter * 192094903;
				if (opcode < 1000) {
					entry.reset((byte) -121);
					if (opcode != 59 && 2 != opcode && 8 != opcode && 17 != opcode && opcode != 15 && opcode != 16 && opcode != 58) {
						primaryEntries.insertAtTail(entry, 2059796123);
					} else {
						secondaryEntries.insertAtTail(entry, 2059796123);
					}
				}
			}

			// primaryEntries is handed to entityList before secondaryEntries, which fixes the
			// relative order of the two groups.
			primaryEntries.transferAllChecked(entityList, 663897161);
			secondaryEntries.transferAllChecked(entityList, 663897161);
			// The default entry is the first node, or the second when the flag is set and there
			// are more than two entries. Archive.listener is set only when a third choice
			// exists.
			if (delayTicks * -978707373 > 1) {
				if (RegionEffectAction.checkFlag(-2136536086) && -978707373 * delayTicks > 2) {
					activeMenu = (Listener) entityList.sentinel.next.next;
				} else {
					activeMenu = (Listener) entityList.sentinel.next;
				}

				// In this branch OpFlags.cachedRequest always takes the first node, whichever node
				// activeMenu took; the checkSecondaryEntry methods read it.
				OpFlags.cachedRequest = (Listener) entityList.sentinel.next;
				if (-978707373 * delayTicks > 2) {
					Archive.listener = (Listener) OpFlags.cachedRequest.next;
				} else {
					Archive.listener = null;
				}
			} else {
				// With at most one entry there are no defaults, so the tooltip returns early and
				// the closed-menu presses below find nothing to run.
				activeMenu = null;
				OpFlags.cachedRequest = null;
				Archive.listener = null;
			}

			// The position comes from the last node of client.peekQueue when there is one,
			// otherwise from ClientState2.sharedCache, and the same pendingInput is handed to
			// every isInteractable call below.
			StreamOpcode pendingInput = (StreamOpcode) client.peekQueue.pollLastNode((byte) 45);
			int mouseX;
			int mouseY;
			if (pendingInput != null) {
				mouseX = pendingInput.readTypeB(2008305806);
				mouseY = pendingInput.readTypeC(1266384707);
			} else {
				mouseX = ClientState2.sharedCache.getIndex(-1633064459);
				mouseY = ClientState2.sharedCache.getLevel((short) -5631);
			}

			if (enabled) {
				// When isInteractable accepts the dataQuaternary set, the position is treated as a
				// pick; otherwise the branch further down only tracks hovering.
				if (SceneManager.isInteractable(LogoutState.sprites.dataQuaternary, pendingInput, (byte) 11)) {
					// The submenu rectangle is tested before the main menu, so a pick where the
					// two overlap goes to the submenu. A pick outside both rectangles does nothing
					// in this branch.
					if (activeGroup != null && mouseX >= 798970933 * SoundEngine.instanceCount && mouseX <= KindValue.lastValue * 768339507 + 798970933 * SoundEngine.instanceCount && mouseY >= Flags.instanceCount * 724295137 && mouseY <= ByteSourceAdapter.pendingCount * 976720577 + 724295137 * Flags.instanceCount) {
						int hoveredRow = -1;

						// There is no break, so when bands overlap the last matching row wins.
						// Non-alternate rows sit 31 pixels below the top plus row × height and
						// accept y from 13 above to 3 below: with top 100 and height 15, row 2 has
						// rowY 161 and takes y 149 to 163.
						for (int row = 0; row < 1911747279 * activeGroup.count; ++row) {
							if (alternateLayout) {
								int rowY = font.ascent * 1618532805 + (20 + 724295137 * Flags.instanceCount) + 1 + row * (1229426409 * hashSeed);
								if (mouseY > rowY - font.ascent * 1618532805 - 1 && mouseY < rowY + -144736053 * font.descent) {
									hoveredRow = row;
								}
							} else {
								int rowY = (1229426409 * hashSeed) * row + Flags.instanceCount * 724295137 + 31;
								if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
									hoveredRow = row;
								}
							}
						}

						if (hoveredRow != -1) {
							int index = 0;
							LinkedNodeIterator iterator = new LinkedNodeIterator(activeGroup.nodes);

							// The hovered row is a position in activeGroup.nodes counted from the
							// head, the same order drawEntries uses for the submenu rows.
							for (Listener entry = (Listener) iterator.restartNode(1866552909); null != entry; entry = (Listener) iterator.next()) {
								if (hoveredRow == index) {
									HostLookup.handleMenuAction(entry, mouseX, mouseY, -177171857);
									break;
								}

								++index;
							}
						}

						// resetClientState follows every pick inside the submenu rectangle, even
						// when no row was hit.
						WorldSync.resetClientState(-862739059);
					} else if (mouseX >= -1570420609 * Dispatcher.counter && mouseX <= -1737768851 * StateException.nextId + -1570420609 * Dispatcher.counter && mouseY >= MenuLayout.menuY * 2021358295 && mouseY <= 2021358295 * MenuLayout.menuY + 1767407903 * HandlerFactory.instanceCount) {
						// Grouped picks take the first matching row (break) and run its group's
						// first member; a position between rows returns without resetClientState,
						// leaving the menu open as it was.
						if (disableMenu) {
							int hoveredRow = -1;

							for (int row = 0; row < 896097491 * creationCount; ++row) {
								if (alternateLayout) {
									int rowY = row * (hashSeed * 1229426409) + (font.ascent * 1618532805 + (20 + MenuLayout.menuY * 2021358295) + 1);
									if (mouseY > rowY - 1618532805 * font.ascent - 1 && mouseY < rowY + -144736053 * font.descent) {
										hoveredRow = row;
										break;
									}
								} else {
									int rowY = 2021358295 * MenuLayout.menuY + 31 + hashSeed * 1229426409 * row;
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
										// Even a multi-member group runs its first member on a
										// click here; submenus are opened by hovering, in the
										// branch further down.
										HostLookup.handleMenuAction((Listener)((ConfigBase) group.nodes.sentinel).next3, mouseX, mouseY, -216236172);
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

						// Flat rows are laid out from the bottom: with 4 entries, top 100 and
						// height 15 in the non-alternate layout, entry 0 has rowY 100 + 31 + 3 ×
						// 15 = 176 and entry 3 has rowY 131, matching the order drawEntries
						// paints.
						for (int row = 0; row < -978707373 * delayTicks; ++row) {
							if (alternateLayout) {
								int rowY = hashSeed * 1229426409 * (delayTicks * -978707373 - 1 - row) + (font.ascent * 1618532805 + (20 + MenuLayout.menuY * 2021358295) + 1);
								if (mouseY > rowY - font.ascent * 1618532805 - 1 && mouseY < rowY + font.descent * -144736053) {
									hoveredRow = row;
								}
							} else {
								int rowY = (31 + 2021358295 * MenuLayout.menuY) + (delayTicks * -978707373 - 1 - row) * (1229426409 * hashSeed);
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

						// A flat pick always ends with resetClientState, hit or miss.
						WorldSync.resetClientState(407619639);
					}
				} else {
					// Hover tracking: both rectangles are widened by 10 pixels on every side, so a
					// cursor just outside an edge still counts as inside.
					int insideSubmenu = 0;
					if (activeGroup != null) {
						if (mouseX >= SoundEngine.instanceCount * 798970933 - 10 && mouseX <= SoundEngine.instanceCount * 798970933 + KindValue.lastValue * 768339507 + 10 && mouseY >= 724295137 * Flags.instanceCount - 10 && mouseY <= 10 + (724295137 * Flags.instanceCount + 976720577 * ByteSourceAdapter.pendingCount)) {
							insideSubmenu = 1;
						} else {
							// Leaving the widened submenu calls clearPendingDialog and leaves
							// insideSubmenu at 0, so the main-menu test below still runs in the
							// same call.
							ScriptOps12.clearPendingDialog((short) 28728);
						}
					}

					if (insideSubmenu == 0) {
						// Hovering only opens submenus in grouped mode; in flat mode, or over a
						// single-member group, nothing happens while the cursor is inside.
						if (mouseX >= -1570420609 * Dispatcher.counter - 10 && mouseX <= 10 + (StateException.nextId * -1737768851 + -1570420609 * Dispatcher.counter) && mouseY >= MenuLayout.menuY * 2021358295 - 10 && mouseY <= 10 + (1767407903 * HandlerFactory.instanceCount + 2021358295 * MenuLayout.menuY)) {
							if (disableMenu) {
								int hoveredRow = -1;
								int rowTop = -1;

								for (int row = 0; row < 896097491 * creationCount; ++row) {
									if (alternateLayout) {
										int rowY = 1229426409 * hashSeed * row + (1 + (MenuLayout.menuY * 2021358295 + 20 + font.ascent * 1618532805));
										if (mouseY > rowY - font.ascent * 1618532805 - 1 && mouseY < -144736053 * font.descent + rowY) {
											hoveredRow = row;
											// rowTop is the top of the hit band, ascent + 1 above
											// the baseline, and becomes the anchor openSubmenu
											// places the submenu from.
											rowTop = rowY - font.ascent * 1618532805 - 1;
											break;
										}
									} else {
										int rowY = row * (1229426409 * hashSeed) + (2021358295 * MenuLayout.menuY + 31);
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
											// Only groups with more than one member get a submenu;
											// a single-member group is run on a click instead.
											if (1911747279 * group.count > 1) {
												openSubmenu(group, rowTop);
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
							// Leaving the widened main menu, with no submenu holding the cursor,
							// calls resetClientState, the same call that follows a pick.
							WorldSync.resetClientState(91546828);
						}
					}
				}
			} else {
				// With the menu closed, three key sets from LogoutState.sprites are tested against
				// the same pendingInput.
				boolean walkPressed = SceneManager.isInteractable(LogoutState.sprites.dataPrimary, pendingInput, (byte) -102);
				boolean attackPressed = SceneManager.isInteractable(LogoutState.sprites.dataSecondary, pendingInput, (byte) 73);
				boolean examinePressed = SceneManager.isInteractable(LogoutState.sprites.dataTertiary, pendingInput, (byte) -78);
				// A walk or attack press is promoted to opening the menu when the scaled
				// cursorState is 1 with more than two entries, or when ViewMetrics.isCloseOpcode
				// holds.
				if ((walkPressed || attackPressed) && (client.cursorState * -648697833 == 1 && delayTicks * -978707373 > 2 || ViewMetrics.isCloseOpcode(-795248892))) {
					examinePressed = true;
				}

				// While a component is dragged or menuCount is not zero, opening the menu is deferred
				// to flushPendingAction.
				if (examinePressed && delayTicks * -978707373 > 0) {
					// The open is immediate only with no dragged component and a zero scaled
					// client.menuCount.
					if (client.draggedComponent == null && -637392391 * client.menuCount == 0) {
						ViewMode.layoutMenu(mouseX, mouseY, (byte) 15);
					} else {
						actionType = -1608036254;
					}
				} else if (attackPressed) {
					// The attack press runs Archive.listener, the node after the first, which
					// exists only with more than two entries; unlike the walk press it is never
					// deferred.
					if (null != Archive.listener) {
						HostLookup.handleMenuAction(Archive.listener, mouseX, mouseY, -1035679326);
					}
				} else if (walkPressed) {
					if (activeMenu != null) {
						// A drag or a positive scaled client.menuCount defers the default entry to
						// flushPendingAction instead of running it now.
						boolean deferAction = client.draggedComponent != null || client.menuCount * -637392391 > 0;
						if (deferAction) {
							actionType = 1343465521;
							actionTarget = activeMenu;
						} else {
							HostLookup.handleMenuAction(activeMenu, mouseX, mouseY, 1390547426);
						}
					} else if (client.targetModeActive) {
						CanvasRenderer.endTargetMode(-1718619410);
					}
				}

				// A deferred action is kept only while a component is dragged or menuCount is not
				// zero.
				if (client.draggedComponent == null && 0 == client.menuCount * -637392391) {
					actionType = 0;
					actionTarget = null;
				}
			}

		}
	}

	/**
	 * True for the five opcodes addEntityMenuOptions queues for a widget: 57, 58, 1007, 25 and 30.
	 */
	static boolean isTargetedOpcode(int opcode) {
		if (57 != opcode && 58 != opcode && opcode != 1007 && 25 != opcode && 30 != opcode) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Stores the viewport origin that the pick methods subtract from the mouse position; until it
	 * is called they work from the values the static block set.
	 */
	static void setMenuOffset(int x, int y) {
		offsetX = x * -1121789591;
		offsetY = y * 866077457;
	}

	/**
	 * Tests whether OpFlags.cachedRequest, the first node chosen by handleMenuClick, carries
	 * opcode 1007, the widget op opcode addEntityMenuOptions uses; null gives false. When the
	 * scaled opcode is 2000 or more the stored counter is first lowered by a fixed step, which
	 * changes the entry itself, so every later reader of that entry sees the lowered value.
	 */
	static boolean checkSecondaryEntry() {
		if (null == OpFlags.cachedRequest) {
			return false;
		} else {
			if (OpFlags.cachedRequest.counter * 192094903 >= 2000) {
				OpFlags.cachedRequest.counter -= 785852080;
			}

			if (1007 == 192094903 * OpFlags.cachedRequest.counter) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Same test and same lasting change to the cached entry as checkSecondaryEntry.
	 */
	static boolean checkSecondaryEntryAlt() {
		if (null == OpFlags.cachedRequest) {
			return false;
		} else {
			if (OpFlags.cachedRequest.counter * 192094903 >= 2000) {
				OpFlags.cachedRequest.counter -= 785852080;
			}

			if (1007 == 192094903 * OpFlags.cachedRequest.counter) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * A third identical copy of checkSecondaryEntry, with the same side effect on
	 * OpFlags.cachedRequest.
	 */
	static boolean checkSecondaryEntryAlt2() {
		if (null == OpFlags.cachedRequest) {
			return false;
		} else {
			if (OpFlags.cachedRequest.counter * 192094903 >= 2000) {
				OpFlags.cachedRequest.counter -= 785852080;
			}

			if (1007 == 192094903 * OpFlags.cachedRequest.counter) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Sizes and places the submenu for a group and makes it the open one; it does nothing while
	 * the menu is closed. The widest member name plus 8 sets the width, and the rectangle goes
	 * into the four fields that handleMenuClick, drawEntries and clearPendingRequest read.
	 */
	static void openSubmenu(LinkedCache group, int anchorY) {
		if (enabled) {
			ViewMetrics font = ScriptOpcodes5.currentProfile(-1807563270);
			int widest = 0;

			for (Listener entry = (Listener) group.nodes.first(436444073); null != entry; entry = (Listener) group.nodes.next(1957520960)) {
				int nameWidth = ConstantsHolder2.measureNameWidth(entry, font, 938665194);
				if (nameWidth > widest) {
					widest = nameWidth;
				}
			}

			widest += 8;
			// Height used only for the vertical clamp: 3 members at row height 15 give 3 × 15 + 21
			// = 66, while the stored height just below adds 26 or 22 to the row total instead.
			int submenuHeight = 1911747279 * group.count * (hashSeed * 1229426409) + 21;
			ByteSourceAdapter.pendingCount = -1315177151 * (1229426409 * hashSeed * (group.count * 1911747279) + (alternateLayout ? 26 : 22));
			// The submenu starts at the main menu's right edge; if that passes the bound in
			// ScaleFloatSource.pendingCount it moves to end at the main menu's left edge, then is
			// clamped at 0. Example: menu at 300 and 120 wide, submenu 90 wide, bound 480: 420 +
			// 90 = 510 > 480, so left becomes 300 - 90 = 210.
			int left = Dispatcher.counter * -1570420609 + -1737768851 * StateException.nextId;
			if (left + widest > -529003061 * ScaleFloatSource.pendingCount) {
				left = Dispatcher.counter * -1570420609 - widest;
			}

			if (left < 0) {
				left = 0;
			}

			// The top is derived from the anchor by removing the layout's row offset and adding
			// ascent + 1: with ascent 12 in the non-alternate layout an anchor of 150 gives 150 -
			// 31 + 1 + 12 = 132, while in the alternate layout the ascent cancels and the top is
			// the anchor minus 20.
			int top = anchorY - (alternateLayout ? font.ascent * 1618532805 + 20 + 1 : 31) + 1 + font.ascent * 1618532805;
			// The bottom clamp against RecordDefinition.counter runs before the clamp at 0, so a
			// submenu taller than the bound ends up at 0 and runs past the bottom instead of the
			// top.
			if (top + submenuHeight > RecordDefinition.counter * -1486327045) {
				top = RecordDefinition.counter * -1486327045 - submenuHeight;
			}

			if (top < 0) {
				top = 0;
			}

			// activeGroup is set only after all four rectangle fields have been written.
			SoundEngine.instanceCount = left * -488088035;
			Flags.instanceCount = 260646433 * top;
			KindValue.lastValue = -245318405 * widest;
			activeGroup = group;
		}
	}

	/**
	 * Twin of createCancelEntry: apart from the trailing argument of the string lookup it builds
	 * the same kind of entry and replaces whatever ClientState.placeholder held.
	 */
	static void createCancelEntryAlt() {
		ClientState.placeholder = new Listener(StringTable.strings.lookup(TypeKind.sharedPool, 1537862101), "", -383390111 * client.menuParam, 1006, -1, 0L, 0, 0, true, false, 0L, true);
	}

	/**
	 * Same computation as openSubmenu with only trailing int arguments differing; both write the
	 * same rectangle fields and activeGroup.
	 */
	static void openSubmenuAlt(LinkedCache group, int anchorY) {
		if (enabled) {
			ViewMetrics font = ScriptOpcodes5.currentProfile(99332284);
			int widest = 0;

			for (Listener entry = (Listener) group.nodes.first(436444073); null != entry; entry = (Listener) group.nodes.next(215754393)) {
				int nameWidth = ConstantsHolder2.measureNameWidth(entry, font, -1324392199);
				if (nameWidth > widest) {
					widest = nameWidth;
				}
			}

			widest += 8;
			int submenuHeight = 1911747279 * group.count * (hashSeed * 1229426409) + 21;
			ByteSourceAdapter.pendingCount = -1315177151 * (1229426409 * hashSeed * (group.count * 1911747279) + (alternateLayout ? 26 : 22));
			int left = Dispatcher.counter * -1570420609 + -1737768851 * StateException.nextId;
			if (left + widest > -529003061 * ScaleFloatSource.pendingCount) {
				left = Dispatcher.counter * -1570420609 - widest;
			}

			if (left < 0) {
				left = 0;
			}

			int top = anchorY - (alternateLayout ? font.ascent * 1618532805 + 20 + 1 : 31) + 1 + font.ascent * 1618532805;
			if (top + submenuHeight > RecordDefinition.counter * -1486327045) {
				top = RecordDefinition.counter * -1486327045 - submenuHeight;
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

	/**
	 * Returns the node handleMenuClick placed after OpFlags.cachedRequest; it is null whenever the
	 * scaled entry count was 2 or less at that time, or when no entries were present.
	 */
	public static Listener getThirdEntry() {
		return Archive.listener;
	}

	/**
	 * Chooses the menu font and, as a side effect, stores its row height in hashSeed, so it has to
	 * run before rows are laid out or hit-tested. The alternate font is used only when
	 * alternateLayout is on and both FileLoader.cacheTable and TableMatcher.cacheLoader are
	 * loaded; otherwise ScriptHandler.cache.
	 */
	static ViewMetrics selectMenuFont() {
		ViewMetrics font;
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

	/**
	 * Builds, but does not send, a movement packet for a local tile; the caller enqueues it. Only
	 * kinds 0 and 1 create a packet, so callers must pass one of them. ViewportConfig keeps the
	 * local target and is refreshed.
	 */
	static OutgoingPacket createMovePacket(int localX, int localY, int packetKind) {
		OutgoingPacket packet = null;
		if (0 == packetKind) {
			packet = PacketFactory.createSession(PacketType.protoLogin, client.connection.output, (byte) -48);
		}

		if (packetKind == 1) {
			packet = PacketFactory.createSession(PacketType.protoRelogin, client.connection.output, (byte) -83);
		}

		TileCoord base = client.scene.getPlayerTile(634481894);
		// Coordinates are made absolute by adding the base tile and go out in this order: y, the
		// isFlagEnabled byte, then x.
		packet.buffer.putShortPlus(localY + base.y * -1426797015, (byte) -1);
		packet.buffer.putByteNeg4(NodeList.isFlagEnabled((byte) 11) ? 1 : 0, -1703540735);
		packet.buffer.putShortPlus(localX + base.x * 1292907015, (byte) -1);
		// The pending target stays in local coordinates, unlike the absolute values written to the
		// packet.
		ViewportConfig.pendingX = localX * 128230739;
		ViewportConfig.pendingY = localY * 259043157;
		ViewportConfig.useAltSprite = false;
		ViewportUpdater.refresh(-872955978);
		return packet;
	}

	/**
	 * Duplicate of selectMenuFont: either one picks the same font and makes the same hashSeed
	 * update.
	 */
	static ViewMetrics selectMenuFontAlt() {
		ViewMetrics font;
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
	
	/**
	 * Four-float output of the unprojection in the pick methods, holding x, y, z and w, with the
	 * point recovered by dividing by w. It is shared, so the near point is copied out before the
	 * far point is written into it.
	 */
	static float[] colorBuffer;
	/**
	 * Groups for entries that are neither active nor in the empty-string group, keyed by the
	 * entry's deadline through a multiplier. One key can hold several groups, told apart by label,
	 * which is why enqueueRequest and unlinkEvent walk the entries under a key.
	 */
	static ParamMap entryCache;
	/**
	 * Groups set aside by flushEntries and resetInputState, keyed by their first member's
	 * deadline, for enqueueRequest to reuse when a key and label come back.
	 */
	static EndIndexHolder backupCache;
	static int stateValue;

	/**
	 * Default entry chosen by handleMenuClick: the walk press runs it, drawMenuTooltip shows it,
	 * and the resetOverlay pair clears it.
	 */
	static Listener activeMenu;
	

	/**
	 * Camera matrix combined with the device matrix before projectionMatrix in the pick methods;
	 * this initialiser runs after the static block.
	 */
	static Decor modelMatrix = new Decor();
	/**
	 * The pick methods return early while this is null, so nothing is picked before it is set.
	 */
	static Vector2 projectionMatrix;
	/**
	 * Viewport size used to map mouse offsets into -1 to 1: with width 512, an x offset of 384
	 * becomes 2 × 384 / 512 - 1 = 0.5.
	 */
	static int viewportWidth;
	static int viewportHeight;
	/**
	 * Widget whose font, size, colour and alignment drawMenuTooltip uses; it is set together with
	 * the anchor by setAnchor, and null turns the tooltip off.
	 */
	static Actor currentScene;
	/**
	 * Tooltip position passed to drawText, stored by setAnchor through a multiplier.
	 */
	static int anchorX;
	static int anchorY;

	/**
	 * Runs ScriptOps12.clearPendingDialog before enabled is cleared and the clip is reset.
	 * activeMenu and Archive.listener are dropped last, so nothing keeps the old menu after the
	 * reset.
	 */
	public static void resetOverlay() {
		ScriptOps12.clearPendingDialog((short) 22653);
		enabled = false;
		// The repainted rectangle is the main menu's, read from Dispatcher.counter,
		// MenuLayout.menuY, StateException.nextId and HandlerFactory.instanceCount.
		RootContainer.markDirty(Dispatcher.counter * -1570420609, MenuLayout.menuY * 2021358295, StateException.nextId * -1737768851, HandlerFactory.instanceCount * 1767407903, 1374854827);
		activeMenu = null;
		Archive.listener = null;
	}
	
	/**
	 * Same steps in the same order as resetOverlay, differing only in the trailing int arguments.
	 */
	public static void resetOverlayAlt() {
		ScriptOps12.clearPendingDialog((short) 11293);
		enabled = false;
		RootContainer.markDirty(Dispatcher.counter * -1570420609, MenuLayout.menuY * 2021358295, StateException.nextId * -1737768851, HandlerFactory.instanceCount * 1767407903, 1890823469);
		activeMenu = null;
		Archive.listener = null;
	}
	
	/**
	 * Closes the submenu. With none open it returns without repainting; otherwise activeGroup is
	 * dropped and the submenu rectangle is marked dirty.
	 */
	static void clearPendingRequest() {
		if (activeGroup == null) {
			return;
		}

		activeGroup = null;
		RootContainer.markDirty(SoundEngine.instanceCount * 798970933, Flags.instanceCount * 724295137, KindValue.lastValue * 768339507, ByteSourceAdapter.pendingCount * 976720577, 108990833);
		
	}
	
	/**
	 * Adds one entry to the flat list and files it in a group for grouped mode; null is ignored.
	 * When putNode returns true, Channel.insertSorted runs on the group.
	 */
	static void enqueueRequest(Listener request) {
		if (request == null) {
			return;
		}

		entityList.insertAtTail(request, 2059796123);
		delayTicks += 34506715;

		LinkedCache group = null;
		// Active entries and entries in the empty-string group always get a group of their own, so
		// in this method they never share a group, and each one adds a grouped row.
		if (request.active || "".equals(request.group)) {
			group = new LinkedCache(request.group);
			creationCount += 639589211;
		} else {
			// The key is the entry's deadline through a multiplier, and the loop steps along the
			// groups under that key until one has the same label, so two labels that share a key
			// stay in separate groups.
			long cacheKey = request.deadline * 6989502866259166801L;
			group = (LinkedCache) entryCache.findWithRetry(cacheKey);
			while (null != group && !group.label.equals(request.group)) {
				group = (LinkedCache) entryCache.takeNode((byte) 74);
			}

			if (group == null) {
				// A group parked in backupCache under the same key is reused only when its label
				// matches; otherwise a new one is made. Either way it goes into entryCache and
				// counts as one more grouped row.
				group = (LinkedCache) backupCache.lookup(cacheKey);
				if (null != group && !group.label.equals(request.group)) {
					group = null;
				}

				if (null == group) {
					group = new LinkedCache(request.group);
				}
				
				entryCache.insertAtKey(group, cacheKey);
				creationCount += 639589211;
			}
		}

		// putNode's result decides whether the group is handed to Channel.insertSorted.
		if (group.putNode(request, -1100550454)) {
			Channel.insertSorted(group, -697714750);
		}
	}

	/**
	 * Stores the widget and position drawMenuTooltip draws with.
	 */
	static void setAnchor(Actor sprite, int x, int y) {
		currentScene = sprite;
		anchorX = 1192647565 * x;
		anchorY = -1098506835 * y;
	}
	
	/**
	 * Identical to enqueueRequest apart from trailing int arguments; both write entityList,
	 * entryCache and the two counters.
	 */
	static void enqueueRequestAlt(Listener request) {
		if (request == null) {
			return;
		}

		entityList.insertAtTail(request, 2059796123);
		delayTicks += 34506715;

		LinkedCache group = null;
		if (request.active || "".equals(request.group)) {
			group = new LinkedCache(request.group);
			creationCount += 639589211;
		} else {
			long cacheKey = request.deadline * 6989502866259166801L;
			group = (LinkedCache) entryCache.findWithRetry(cacheKey);
			while (null != group && !group.label.equals(request.group)) {
				group = (LinkedCache) entryCache.takeNode((byte) 109);
			}

			if (group == null) {
				group = (LinkedCache) backupCache.lookup(cacheKey);
				if (null != group && !group.label.equals(request.group)) {
					group = null;
				}

				if (null == group) {
					group = new LinkedCache(request.group);
				}
				
				entryCache.insertAtKey(group, cacheKey);
				creationCount += 639589211;
			}
		}

		if (group.putNode(request, -1100550454)) {
			Channel.insertSorted(group, -1769505420);
		}
	}

	/**
	 * Empties the menu and closes it. Groups with more than one member are parked in backupCache
	 * before their nodes are cleared, because the key is read from the first member; single-member
	 * groups are dropped with groupList.
	 */
	public static void flushEntries() {
		for (LinkedCache group = (LinkedCache) groupList.getHeadAt(436444073); group != null; group = (LinkedCache) groupList.advanceCursorAt(1799226980)) {
			if (1911747279 * group.count > 1) {
				// count is zeroed before the group is parked, so a reused group starts with no
				// members counted.
				group.count = 0;
				backupCache.store(group, 6989502866259166801L * ((Listener) ((ConfigBase) group.nodes.sentinel).next3).deadline);
				group.nodes.clear((byte) -25);
			}
		}

		// The counters are zeroed with the lists so the scaled counts agree with the empty lists.
		creationCount = 0;
		delayTicks = 0;
		entityList.unlinkAll((byte) 1);
		entryCache.clearAll(1537206762);
		groupList.clear((byte) -127);
		enabled = false;
	}


	
	/**
	 * Moves a group to its ordered place in groupList: it is unlinked first so it can enter again
	 * at a new place, then linked at the first group for which Utf8Codec.compareLevels of the two
	 * head keys is true, or appended when no group qualifies.
	 */
	static void insertEntry(LinkedCache group) {	
		boolean bool = false;
		group.unlink(-118390184);
		for (LinkedCache cliGroup = (LinkedCache) groupList.getHeadAt(436444073); cliGroup != null; cliGroup = (LinkedCache) groupList.advanceCursorAt(762477641)) {
			if (Utf8Codec.compareLevels(group.headKeyChecked(-1219285706), cliGroup.headKeyChecked(845262620), 936707210)) {
				ArchiveIndex.linkAfter(group, cliGroup, -1885767564);
				bool = true;
				break;
			}
		}
		
		if (bool == false) {
			groupList.appendNode(group, -1663177813);
		}
		
	}

	/**
	 * Collects the options under the mouse for one frame: a tile option from the terrain hit,
	 * then, for each scene hit tester under the cursor, options for players, NPCs, ground items
	 * and locations. Negative mouse coordinates, a null projectionMatrix or a null scene add
	 * nothing.
	 */
	static void collectMenuOptions(RenderDevice device, int x, int y) {
		if (x < 0 || y < 0) {
			return;
		}

		if (projectionMatrix == null) {
			return;
		}

		TileCoord mapBase = client.worldView.getBaseCoord(475845669);
		// The device matrix is combined with the camera and projection matrices and inverted, so
		// screen points map back into scene space.
		Vector2 mat = device.getMatrix();
		ModeKind.applyViewport(device, (byte) 0);
		mat.applyCamera(modelMatrix);
		mat.multiply(projectionMatrix);
		mat.invert();
		
		// Mouse position relative to the viewport origin
		int mx = x - 176899801 * offsetX;
		int my = y - offsetY * 325256689;
		TileGrid scene = client.worldView.getScene(857774402);
		if (scene == null) {
			return;
		}

		// The tile option is skipped only in target mode with the 0x40 bit of the scaled sortCount
		// clear.
		if (!client.targetModeActive || 0 != (SortUtil.sortCount * -294942985 & 0x40)) {
			int startX = -1, startY = -1;

			// Unproject the near and far points under the mouse
			float ndcX = (2.0F * mx / (-586716541 * viewportWidth)) - 1.0F;
			float ndcY = (2.0F * my / (1498512947 * viewportHeight)) - 1.0F;
			// Depth -1 gives the near point and +1 the far point; each is divided by w and copied
			// before the next transform reuses colorBuffer.
			mat.transform(ndcX, ndcY, -1.0F, colorBuffer);
			float x1 = (colorBuffer[0] / colorBuffer[3]);
			float y1 = (colorBuffer[1] / colorBuffer[3]);
			float z1 = (colorBuffer[2] / colorBuffer[3]);
			mat.transform(ndcX, ndcY, 1.0F, colorBuffer);
			float x2 = (colorBuffer[0] / colorBuffer[3]);
			float y2 = (colorBuffer[1] / colorBuffer[3]);
			float z2 = (colorBuffer[2] / colorBuffer[3]);

			// Four levels of refinement; a result of 0 or below means the ray met no terrain, and
			// no tile option is added.
			float dist = DefinitionCache2.traceLineFraction(x1, y1, z1, x2, y2, z2, 4, (short) 800);
			if (dist > 0.0F) {
				float dx = (x2 - x1);
				float dz = (z2 - z1);
				
				int fx = (int) (x1 + (dx * dist));
				int fy = (int) (z1 + (dist * dz));

				// Terrain hit to tile, offset by the player's size: with size 2, x 1300 gives
				// (1300 + 256) >> 9 = 3, while size 1 gives 1300 >> 9 = 2.
				startX = fx + (ClientState.localPlayer.getSize((short) 128) - 1 << 8) >> 9;
				startY = fy + (ClientState.localPlayer.getSize((short) 128) - 1 << 8) >> 9;

				int level = ((ActorEntity) ClientState.localPlayer).plane;
				if (level < 3 && (client.worldView.getTileData(892400864).flags[1][fx >> 9][fy >> 9] & 2) != 0) {
					++level;
				}

			}

			if (-1 != startX && startY != -1) {
				if (client.targetModeActive && (SortUtil.sortCount * -294942985 & 0x40) != 0) {
					// In target mode the tile option needs the selected widget to still exist;
					// when ObjectLookup.find returns null, target mode ends instead.
					if (ObjectLookup.find(1538154085 * Decompressor.counter, -1507778839 * client.selectedWidgetId, (byte) 0) != null) {
						ValueOps.queueEntry(client.targetName, " " + TextureUtil.useSeparator + " ", (-1332897083 * Mouse.targetCursor), 59, -1, 0L, startX, startY, true, false, startX << 32 | startY, true, 65535);
					} else {
						CanvasRenderer.endTargetMode(-1219188343);
					}
				} else {
					if (ScriptOps3.debugEnabled) {
						ValueOps.queueEntry(StringTable.debugOption.get(TypeKind.sharedPool, 1897491993), "", -1, 60, -1, 0L, startX, startY, true, false, startX << 32 | startY, true, 65535);
					}

					// Outside target mode, once a tile is found, opcode 23 is added, preceded by
					// opcode 60 when debugEnabled; dispatchSceneAction turns 23 into a local walk
					// or a built packet.
					ValueOps.queueEntry(SceneObjectDef.caption, "", -1938103249 * client.headerValue, 23, -1, 0L, startX, startY, true, false, startX << 32 | startY, true, 65535);
				}
			}
		}

	
		TaskQueue queue = client.worldView.getScene(404172148).collisionGrid;
		for (SceneHitTester hit : (List<SceneHitTester>) queue.entries) {
			// Testers on other planes are skipped unless client.allPlanes is set, and only testers
			// whose checkHitGuarded accepts the mouse go on.
			if (client.allPlanes || ((ActorEntity) ClientState.localPlayer).plane == ((TileGridBase) hit.hitData).plane) {
				if (!hit.checkHitGuarded(device, x, y, -516362709)) {
					continue;
				}

				int sceneX = 0, sceneY = 0;
				// Tile of the hit: an Actor2 carries its minimum tile directly, anything else
				// gives position >> 9.
				if (hit.hitData instanceof Actor2) {
					sceneX = ((Actor2) hit.hitData).minX;
					sceneY = ((Actor2) hit.hitData).minY;
				} else {
					Geometry point = hit.hitData.getTransform().position;
					sceneX = (int)point.x >> 9;
					sceneY = (int)point.z >> 9;
				}

				if (hit.hitData instanceof ActorEntity) {
					ActorEntity sprite = (ActorEntity) hit.hitData;
					int radius = sprite.getSize((short) 128);
					Geometry position = sprite.getTransform().position;
					// Only when the player stands exactly on its tile grid (even size on a 512
					// boundary, odd size at the 256 midpoint) are the actors inside its footprint
					// listed too. Example: size 2 at x 1024 gives spriteX 768; a size-1 NPC at
					// 1280 is inside, since (1280 - 768) >> 9 = 1 and 1 <= 2 - 1, while one at
					// 1792 is not.
					if ((0 == (radius & 0x1) && ((int)position.x & 0x01FF) == 0 && ((int)position.z & 0x01FF) == 0) || (1 == (radius & 0x1) && 256 == ((int)position.x & 0x01FF) && ((int)position.z & 0x01FF) == 256)) {
						int spriteX = (int)position.x - (sprite.getSize((short) 128) - 1 << 8);
						int spriteY = (int)position.z - (sprite.getSize((short) 128) - 1 << 8);

						for (int i = 0; i < 905056675 * client.npcCount; ++i) {
							StringNode nodeNpc = (StringNode) client.npcs.get(client.npcIndices[i]);
							if (nodeNpc != null) {
								NpcEntity npc = (NpcEntity) nodeNpc.value;
								// spawnCycle equal to client.cycle marks an actor as already given
								// entries this cycle. This stops duplicates when several hits
								// cover the same actor.
								if (49116153 * npc.spawnCycle != client.cycle && npc.active) {
									Geometry point2 = npc.getTransform().position;
									int npcX = (int)point2.x - (npc.definition.size * -1804406033 - 1 << 8);
									int npcY = (int)point2.z - (npc.definition.size * -1804406033 - 1 << 8);

									if (npcX >= spriteX && npc.definition.size * -1804406033 <= sprite.getSize((short) 128) - (npcX - spriteX >> 9)) {
										if (npcY >= spriteY && -1804406033 * npc.definition.size <= sprite.getSize((short) 128) - (npcY - spriteY >> 9)) {
											// An actor on another plane is still listed, with true
											// passed when its plane differs from the local
											// player's.
											UpdateLoop.showChatLine(npc, ((TileGridBase) hit.hitData).plane != ((ActorEntity) ClientState.localPlayer).plane, 1502743399);
											npc.spawnCycle = client.cycle * -1149706679;
										}
									}
								}
							}
						}


						int playerCount = 1945694525 * WorldSync.activeCount;
						int[] indices = WorldSync.playerIndexes;
						for (int i = 0; i < playerCount; ++i) {
							ActorEntity player = client.players[indices[i]];
							// The hit player itself is excluded here and listed after the loops.
							if (null == player || 49116153 * player.spawnCycle == client.cycle || player == sprite || !player.active) {
								continue;
							}

							Geometry point2 = player.getTransform().position;
							int playerX = (int) point2.x - (player.getSize((short) 128) - 1 << 8);
							int playerY = (int) point2.z - (player.getSize((short) 128) - 1 << 8);
							if (playerX >= spriteX && player.getSize((short) 128) <= sprite.getSize((short) 128) - (playerX - spriteX >> 9)) {
								if (playerY >= spriteY && player.getSize((short) 128) <= sprite.getSize((short) 128) - (playerY - spriteY >> 9)) {
									PlayerInteraction.addPlayerOptions(player, ((ActorEntity) ClientState.localPlayer).plane != ((TileGridBase) hit.hitData).plane, (short) 2116);
									player.spawnCycle = -1149706679 * client.cycle;
								}
							}
						}
					}

					// A player already listed this cycle, by an earlier tester or by a footprint
					// scan, is not listed again; continue also skips the later checks for this
					// tester.
					if (sprite.spawnCycle * 49116153 == client.cycle) {
						continue;
					}

					PlayerInteraction.addPlayerOptions(sprite, ((ActorEntity) ClientState.localPlayer).plane != ((TileGridBase) hit.hitData).plane, (short) -19500);
					sprite.spawnCycle = client.cycle * -1149706679;
				}

				// NPC hits repeat the footprint scan using definition.size; an NPC without a
				// definition adds nothing.
				if (hit.hitData instanceof NpcEntity) {
					NpcEntity sprite = (NpcEntity) hit.hitData;
					if (null != sprite.definition) {
						Geometry position = sprite.getTransform().position;
						if (((0 == (-1804406033 * sprite.definition.size & 0x1) && ((int)position.x & 0x01FF) == 0 && ((int)position.z & 0x01FF) == 0) || (1 == (sprite.definition.size * -1804406033 & 0x1) && 256 == ((int)position.x & 0x01FF) && 256 == ((int)position.z & 0x01FF)))) {
							int spriteX = (int)position.x - (-1804406033 * sprite.definition.size - 1 << 8);
							int spriteY = (int)position.z - (sprite.definition.size * -1804406033 - 1 << 8);

							for (int i = 0; i < 905056675 * client.npcCount; ++i) {
								StringNode nodeNpc = (StringNode) client.npcs.get(client.npcIndices[i]);
								if (nodeNpc != null) {
									NpcEntity npc = (NpcEntity) nodeNpc.value;
									// The NPC loop excludes the hit NPC itself; the player loop
									// below needs no such exclusion, since the hit here is an NPC.
									if (client.cycle != npc.spawnCycle * 49116153 && sprite != npc && npc.active) {
										Geometry point = npc.getTransform().position;
										int npcX = (int)point.x - (-1804406033 * npc.definition.size - 1 << 8);
										int npcY = (int)point.z - (-1804406033 * npc.definition.size - 1 << 8);
										if (npcX >= spriteX && npc.definition.size * -1804406033 <= -1804406033 * sprite.definition.size - (npcX - spriteX >> 9)) {
											if (npcY >= spriteY && npc.definition.size * -1804406033 <= -1804406033 * sprite.definition.size - (npcY - spriteY >> 9)) {
												UpdateLoop.showChatLine(npc, ((TileGridBase) hit.hitData).plane != ((ActorEntity) ClientState.localPlayer).plane, 1502743399);
												npc.spawnCycle = -1149706679 * client.cycle;
											}
										}
									}
								}
							}

							int playerCount = 1945694525 * WorldSync.activeCount;
							int[] indices = WorldSync.playerIndexes;
							for (int i = 0; i < playerCount; ++i) {
								ActorEntity player = client.players[indices[i]];
								if (player == null || 49116153 * player.spawnCycle == client.cycle || !player.active) {
									continue;
								}

								Geometry point2 = player.getTransform().position;
								int playerX = (int) point2.x - (player.getSize((short) 128) - 1 << 8);
								int playerY = (int) point2.z - (player.getSize((short) 128) - 1 << 8);
								if (playerX >= spriteX && player.getSize((short) 128) <= sprite.definition.size * -1804406033 - (playerX - spriteX >> 9)) {
									if (playerY >= spriteY && player.getSize((short) 128) <= -1804406033 * sprite.definition.size - (playerY - spriteY >> 9)) {
										PlayerInteraction.addPlayerOptions(player, ((TileGridBase) hit.hitData).plane != ((ActorEntity) ClientState.localPlayer).plane, (short) 6849);
										player.spawnCycle = -1149706679 * client.cycle;
									}
								}
							}
						}

						// continue skips the remaining ground-item and location checks for this
						// tester as well.
						if (49116153 * sprite.spawnCycle == client.cycle) {
							continue;
						}

						UpdateLoop.showChatLine(sprite, ((ActorEntity) ClientState.localPlayer).plane != ((TileGridBase) hit.hitData).plane, 1502743399);
						sprite.spawnCycle = -1149706679 * client.cycle;
					}
				}

				if (hit.hitData instanceof LayeredEntity) {
					int tileX = sceneX + mapBase.x * 1292907015;
					int tileY = sceneY + mapBase.y * -1426797015;

					// Ground items are looked up by plane << 28 | y << 14 | x in world tiles:
					// plane 1, x 3100 and y 3200 give 268435456 + 52428800 + 3100 = 320867356.
					LocationHolder stack = (LocationHolder) client.groundItems.get(((TileGridBase) hit.hitData).plane << 28 | tileY << 14 | tileX);
					if (null != stack) {
						int counter = 0;
						// counter numbers the items from pollLastNode onward and is passed to
						// queueEntry with each of that item's entries.
						for (Dimensions it = (Dimensions) stack.locList.pollLastNode((byte) -76); null != it; it = (Dimensions) stack.locList.next(-1285576820), ++counter) {
							int rgb;

							ObjectDefinition6 def = CollisionCache.objectLoader.loadDefinition(it.width * 502456867, -634598303);
							// Name colour: the definition's widthScale when hasScaleFlag is set,
							// otherwise one of two colours from LogoutState.sprites chosen by
							// castsShadow.
							if (def.hasScaleFlag) {
								rgb = 434882221 * def.widthScale;
							} else if (def.castsShadow) {
								rgb = 1825063823 * LogoutState.sprites.variantFlags;
							} else {
								rgb = 1921606467 * LogoutState.sprites.sizeCode;
							}

							if (client.targetModeActive && ((TileGridBase) hit.hitData).plane == ((ActorEntity) ClientState.localPlayer).plane) {
								ValueNode node = 1067066591 * ClientTask.pendingCount != -1 ? EntityDefinition.sharedBuffer.getOrLoad(1067066591 * ClientTask.pendingCount, (byte) 121) : null;
								if (0 != (SortUtil.sortCount * -294942985 & 1)) {
									// The target entry is left out when resolveValue on the item
									// returns the selected param's stored value.
									if (null == node || def.resolveValue(1067066591 * ClientTask.pendingCount, -1065631195 * node.value, 1195738777) != -1065631195 * node.value) {
										ValueOps.queueEntry(client.targetName, client.targetLabel + " " + TextureUtil.useSeparator + " " + RandomOffsets.colorTag(rgb, (byte) 7) + def.name,-1332897083 * Mouse.targetCursor, 17, -1, it.width * 502456867, sceneX, sceneY, true, false, counter, false, 65535);
									}
								}
							}

							// Both the target entry and the item options need the item on the
							// local player's plane, so a tester let through by allPlanes on
							// another plane adds nothing here.
							if (((TileGridBase) hit.hitData).plane == ((ActorEntity) ClientState.localPlayer).plane) {
								String[] options = def.options;
								// Options are queued from the last slot down to 0; slots 0 to 4
								// map to opcodes 18 to 22 and slot 5 to 1004, and a slot cursor
								// from getOptionCursor replaces the default when it is not -1.
								for (int i = options.length - 1; i >= 0; --i) {
									if (null != options[i]) {
										int entryType = 0;
										int priority = -1091298011 * client.defaultCursor;
										if (0 == i) {
											entryType = 18;
										}

										if (i == 1) {
											entryType = 19;
										}

										if (2 == i) {
											entryType = 20;
										}

										if (i == 3) {
											entryType = 21;
										}

										if (i == 4) {
											entryType = 22;
										}

										if (5 == i) {
											entryType = 1004;
										}

										int slot = def.getOptionCursor(i, (byte) -19);
										if (-1 != slot) {
											priority = slot;
										}

										ValueOps.queueEntry(options[i], RandomOffsets.colorTag(rgb, (byte) 7) + def.name, priority, entryType, -1, it.width * 502456867, sceneX, sceneY, true, false, counter, false, 65535);
									}
								}
							}

						}
					}
				}

				// Locations: the definition is swapped for its variant when variantIds is set, and
				// a variant that resolves to null skips the tester.
				if (hit.hitData instanceof Actionable) {
					Actionable data = (Actionable) hit.hitData;
					TileLocation location = client.worldView.getLocDefinitions((byte) 36).get(data.getId(-1403152214), 931942295);
					if (null != location.variantIds) {
						location = location.transform(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -2087634622);
					}

					if (location == null) {
						continue;
					}

					if (client.targetModeActive && ((ActorEntity) ClientState.localPlayer).plane == ((TileGridBase) hit.hitData).plane) {
						ValueNode node = -1 != 1067066591 * ClientTask.pendingCount ? EntityDefinition.sharedBuffer.getOrLoad(1067066591 * ClientTask.pendingCount, (byte) 64) : null;
						if ((-294942985 * SortUtil.sortCount & 0x4) != 0) {
							if (node == null || location.resolveValue(ClientTask.pendingCount * 1067066591, node.value * -1065631195, (byte) 36) != -1065631195 * node.value) {
								// Target-mode entries on locations use opcode 2 and the key from
								// ByteArrays.computeObjectKey; dispatchSceneAction turns opcode 2
								// into SELECTED_ON_OBJECT.
								ValueOps.queueEntry(client.targetName, client.targetLabel + " " + TextureUtil.useSeparator + " " + RandomOffsets.colorTag(65535, (byte) 7) + location.name, -1332897083 * Mouse.targetCursor, 2, -1, ByteArrays.computeObjectKey(data, sceneX, sceneY, (short) 24527), sceneX, sceneY, true, false, data.hashCode(), false, 65535);
							}
						}
					}

					if (((ActorEntity) ClientState.localPlayer).plane == ((TileGridBase) hit.hitData).plane) {
						String[] options2 = location.names;
						if (null != options2) {
							// Slots 0 to 3 map to opcodes 3 to 6 and slots 4 and 5 to 1001 and
							// 1002, which dispatchSceneAction turns into TAG_OPTION_1 to
							// TAG_OPTION_6.
							for (int i = options2.length - 1; i >= 0; --i) {
								if (options2[i] != null) {
									int type = 0;
									int prio = -1091298011 * client.defaultCursor;
									if (0 == i) {
										type = 3;
									}

									if (i == 1) {
										type = 4;
									}

									if (i == 2) {
										type = 5;
									}

									if (3 == i) {
										type = 6;
									}

									if (4 == i) {
										type = 1001;
									}

									if (5 == i) {
										type = 1002;
									}

									int slot = location.getActionCursor(i, -422456064);
									if (slot != -1) {
										prio = slot;
									}

									ValueOps.queueEntry(options2[i], RandomOffsets.colorTag(65535, (byte) 7) + location.name, prio, type, -1, ByteArrays.computeObjectKey(data, sceneX, sceneY, (short) 23309), sceneX, sceneY, true, false, data.hashCode(), false, 65535);
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Queues the options of one widget. Entries go in this order: the target-mode use entry (58),
	 * ops 9 down to 5 (1007), the hidden use label (25), ops 4 down to 0 (57), and last opcode 30
	 * when the widget config is active.
	 */
	static void addEntityMenuOptions(Actor sprite, int x, int y) {
		if (client.targetModeActive) {
			ValueNode node = ClientTask.pendingCount * 1067066591 != -1 ? EntityDefinition.sharedBuffer.getOrLoad(1067066591 * ClientTask.pendingCount, (byte) 100) : null;
			// The use entry needs bit 23 of the widget config and the 0x20 bit of the scaled
			// sortCount, and is left out when resolveValue on the widget returns the selected
			// param's stored value.
			if (client.getWidgetConfig(sprite).isBit23(-776365639) && 0 != (SortUtil.sortCount * -294942985 & 0x20)) {
				if (null == node || sprite.resolveValue(ClientTask.pendingCount * 1067066591, -1065631195 * node.value, -1155809493) != node.value * -1065631195) {
					ValueOps.queueEntry(client.targetName, client.targetLabel + " " + TextureUtil.useSeparator + " " + sprite.name, -1332897083 * Mouse.targetCursor, 58, sprite.itemId * 139389809, 0L, -908986573 * sprite.childIndex, -1301034373 * sprite.id, true, false, sprite.childIndex * -908986573 << 32 | sprite.id * -1301034373, false, 65535);
				}
			}
		}

		for (int i = 9; i >= 5; --i) {
			String optionStr = ActorModelHolder.getDisplayName(sprite, i, (byte) 24);
			if (optionStr != null) {
				// The extra argument is the op index plus one, so op 9 goes with 10 and op 5 with
				// 6; each op's cursor comes from ClientOpHandlers.getSettingValue.
				ValueOps.queueEntry(optionStr, sprite.name, ClientOpHandlers.getSettingValue(sprite, i, 865239399), 1007, 139389809 * sprite.itemId, 1 + i, -908986573 * sprite.childIndex, -1301034373 * sprite.id, true, false, sprite.childIndex * -908986573 << 32 | sprite.id * -1301034373, false, 65535);
			}
		}

		String clickOption = Lookup.getHiddenUseLabel(sprite, 373676638);
		if (clickOption != null) {
			// A hidden use label becomes opcode 25; choosing it makes dispatchSceneAction set
			// client.targetName and targetLabel from this widget.
			ValueOps.queueEntry(clickOption, sprite.name, sprite.cursor * -200003121, 25, 139389809 * sprite.itemId, 0L, -908986573 * sprite.childIndex, sprite.id * -1301034373, true, false, sprite.childIndex * -908986573 << 32 | -1301034373 * sprite.id, false, 65535);
		}

		for (int i = 4; i >= 0; --i) {
			String altOption = ActorModelHolder.getDisplayName(sprite, i, (byte) -19);
			if (null != altOption) {
				// Ops 4 down to 0 become opcode 57 with the index plus one, so op 0 is queued with
				// 1.
				ValueOps.queueEntry(altOption, sprite.name, ClientOpHandlers.getSettingValue(sprite, i, 950389179), 57, 139389809 * sprite.itemId, 1 + i, sprite.childIndex * -908986573, sprite.id * -1301034373, true, false, sprite.childIndex * -908986573 << 32 | -1301034373 * sprite.id, false, 65535);
			}
		}
			
		// When the config is active, opcode 30 is added with the widget's extraAction text, or
		// with a localised fallback when it has none.
		if (client.getWidgetConfig(sprite).isActive(-2059315014)) {
			if (null != sprite.extraAction) {
				ValueOps.queueEntry(sprite.extraAction, "", -1, 30, sprite.itemId * 139389809, 0L, sprite.childIndex * -908986573, sprite.id * -1301034373, true, false, sprite.childIndex * -908986573 << 32 | sprite.id * -1301034373, false, 65535);
			} else {
				ValueOps.queueEntry(StringTable.fallbackLabel.get(TypeKind.sharedPool, 1767403048), "", -1, 30, sprite.itemId * 139389809, 0L, -908986573 * sprite.childIndex, sprite.id * -1301034373, true, false, -908986573 * sprite.childIndex << 32 | -1301034373 * sprite.id, false, 65535);
			}
		}
	}

    /**
     * Adds the options of one entity: an NPC with a definition through showChatLine, a player
     * through addPlayerOptions, each flagged when its plane differs from the local player's. An
     * NpcEntity without a definition gets nothing.
     */
    static void hoverEntity(PlayerEntity entity) {
        if (entity instanceof NpcEntity) {
            NpcEntity npc = (NpcEntity) entity;
            if (npc.definition != null) {
                UpdateLoop.showChatLine(npc, ((ActorEntity) ClientState.localPlayer).plane != npc.plane, 1502743399);
            }
        } else if (entity instanceof ActorEntity) {
            ActorEntity player = (ActorEntity) entity;
            PlayerInteraction.addPlayerOptions(player, player.plane != ((ActorEntity) ClientState.localPlayer).plane, (short) -22487);
        }

    }

    /**
     * Same steps as hoverEntity, differing only in the trailing argument to addPlayerOptions.
     */
    static void selectEntity(PlayerEntity entity) {
        if (entity instanceof NpcEntity) {
            NpcEntity npc = (NpcEntity) entity;
            if (npc.definition != null) {
                UpdateLoop.showChatLine(npc, ((ActorEntity) ClientState.localPlayer).plane != npc.plane, 1502743399);
            }
        } else if (entity instanceof ActorEntity) {
            ActorEntity player = (ActorEntity) entity;
            PlayerInteraction.addPlayerOptions(player, player.plane != ((ActorEntity) ClientState.localPlayer).plane, (short) 10604);
        }

    }

    /**
     * Queues one NPC's options. Nothing is added once the scaled entry count reaches 402, when the
     * transformed definition is null, or when the definition is not interactable; with hideOptions
     * set, neither the target entry nor any action is queued.
     */
    static void addNpcMenuOptions(NpcEntity npc, boolean hideOptions) {
        if (delayTicks * -978707373 < 402) {
            MenuWidget def = npc.definition;
            String displayName = npc.name;
            // A transformed definition replaces both the definition and the shown name.
            if (def.transformIds != null) {
                def = def.transform(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1958065075);
                if (def == null) {
                    return;
                }

                displayName = def.name;
            }

            if (!def.interactable) {
                return;
            }

            // A non-zero footprint is appended between tags, coloured by getDifferenceColour of
            // the NPC's footprint against the local player's rotationSpeed, with the label text
            // chosen by game mode.
            if (-1179607465 * npc.footprint != 0) {
                String levelText = ClientMode.NORMAL == client.game ? StringTable.levelLabel.resolve(TypeKind.sharedPool, 1924314317) : StringTable.altLevelLabel.resolve(TypeKind.sharedPool, 2010972125);
                displayName = displayName + LoginManager.getDifferenceColour(npc.footprint * -1179607465, 1252943875 * ClientState.localPlayer.rotationSpeed, -550693984) + Checks2.openTag + levelText + -1179607465 * npc.footprint + Checks2.closeTag;
            }

            if (client.targetModeActive && !hideOptions) {
                // The target entry uses opcode 8 and the NPC's index, which dispatchSceneAction
                // looks up in client.npcTable before sending SELECTED_ON_NPC.
                ValueNode targetParam = -1 != 1067066591 * ClientTask.pendingCount ? EntityDefinition.sharedBuffer.lookup(ClientTask.pendingCount * 1067066591, (byte) 80) : null;
                if (0 != (SortUtil.sortCount * -294942985 & 2) && (targetParam == null || def.getIntParam(1067066591 * ClientTask.pendingCount, targetParam.value * -1065631195, -171287412) != -1065631195 * targetParam.value)) {
                    ValueOps.queueEntry(client.targetName, client.targetLabel + " " + TextureUtil.useSeparator + " " + RandomOffsets.colorTag(16776960, (byte) 7) + displayName, Mouse.targetCursor * -1332897083, 8, -1, 646276877 * npc.index, 0, 0, true, false, 646276877 * npc.index, false, 65535);
                }
            }

            if (!hideOptions) {
                String[] actions = def.actions;
                if (client.reorderActions) {
                    // With reorderActions on, the list is replaced by ResourceType.prefixStrings
                    // before the null check, so a null result skips every action.
                    actions = ResourceType.prefixStrings(actions, (byte) 56);
                }

                if (actions != null) {
                    int index;
                    for (index = actions.length - 1; index >= 0; --index) {
                        // When visibilityMode is non-zero, the two priority actions are skipped here
                        // and queued by the second pass below with a possibly offset opcode.
                        if (null != actions[index] && (def.visibilityMode == 0 || !actions[index].equalsIgnoreCase(StringTable.priorityAction.resolve(TypeKind.sharedPool, 1837455240)) && !actions[index].equalsIgnoreCase(StringTable.secondaryPriorityAction.resolve(TypeKind.sharedPool, 2082311590)))) {
                            int opcode = 0;
                            int cursor = -1091298011 * client.defaultCursor;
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

                            int actionCursor = def.getActionCursor(index, 1467581426);
                            if (-1 != actionCursor) {
                                cursor = actionCursor;
                            }

                            // The priority action takes the definition's attackCursor; every other
                            // action uses its slot cursor or the default cursor.
                            ValueOps.queueEntry(actions[index], RandomOffsets.colorTag(16776960, (byte) 7) + displayName, actions[index].equalsIgnoreCase(StringTable.priorityAction.resolve(TypeKind.sharedPool, 1575851061)) ? -1586361365 * def.attackCursor : cursor, opcode, -1, 646276877 * npc.index, 0, 0, true, false, 646276877 * npc.index, false, 65535);
                        }
                    }

                    // Only visibilityMode 1 adds the two priority actions back, in forward order;
                    // any other non-zero mode leaves them out entirely. When the NPC's footprint
                    // exceeds the local player's rotationSpeed the opcode is lifted by 2000: slot
                    // 1 becomes 2010, which dispatchSceneAction lowers back to 10 and
                    // handleMenuClick's regroup leaves in place.
                    if (1 == def.visibilityMode) {
                        for (index = 0; index < actions.length; ++index) {
                            if (null != actions[index] && (actions[index].equalsIgnoreCase(StringTable.priorityAction.resolve(TypeKind.sharedPool, 1712549281)) || actions[index].equalsIgnoreCase(StringTable.secondaryPriorityAction.resolve(TypeKind.sharedPool, 2117232508)))) {
                                int priorityOffset = 0;
                                if (-1179607465 * npc.footprint > 1252943875 * ClientState.localPlayer.rotationSpeed) {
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

                                // The lift only applies to mapped slots; a slot past 5 keeps
                                // opcode 0.
                                if (0 != opcode) {
                                    opcode = (short) (opcode + priorityOffset);
                                }

                                int actionCursor = def.getActionCursor(index, -682089594);
                                if (actionCursor != -1) {
                                    cursor = actionCursor;
                                }

                                ValueOps.queueEntry(actions[index], RandomOffsets.colorTag(16776960, (byte) 7) + displayName, actions[index].equalsIgnoreCase(StringTable.priorityAction.resolve(TypeKind.sharedPool, 1630104957)) ? def.attackCursor * -1586361365 : cursor, opcode, -1, 646276877 * npc.index, 0, 0, true, false, 646276877 * npc.index, false, 65535);
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Always throws: Error is not a RuntimeException, so the catch never wraps it and no instance
     * is ever made; every member of the class is static.
     */
    Flags2() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("w.<init>(").append(')').toString());
        }
    }

    /**
     * Same pick sequence as collectMenuOptions, reading the world through client.world, sizes
     * through getViewRadius and NPCs through client.npcTable, with client.showAllPlanes as the
     * plane override.
     */
    static void processClickTargets(RenderDevice device, int mouseX, int mouseY) {
        if (mouseX >= 0 && mouseY >= 0 && projectionMatrix != null) {
            TileCoord base = client.world.getBaseCoord(-467469372);
            Vector2 matrix = device.getMatrix();
            ModeKind.applyViewport(device, (byte) 0);
            matrix.multiplyCamera(modelMatrix);
            matrix.multiply(projectionMatrix);
            matrix.invert();
            int localX = mouseX - 176899801 * offsetX;
            int localY = mouseY - offsetY * 325256689;
            if (client.world.getScene(247791646) != null) {
                if (!client.targetModeActive || 0 != (SortUtil.sortCount * -294942985 & 64)) {
                    int tileX = -1;
                    int tileY = -1;
                    float ndcX = (float) (2 * localX) / (float) (-586716541 * viewportWidth) - 1.0F;
                    float ndcY = (float) (2 * localY) / (float) (viewportHeight * 1498512947) - 1.0F;
                    // Near and far points come from unproject at depth -1 and +1, and the shared
                    // colorBuffer is read out after each call.
                    matrix.unproject(ndcX, ndcY, -1.0F, colorBuffer);
                    float nearX = colorBuffer[0] / colorBuffer[3];
                    float nearY = colorBuffer[1] / colorBuffer[3];
                    float nearZ = colorBuffer[2] / colorBuffer[3];
                    matrix.unproject(ndcX, ndcY, 1.0F, colorBuffer);
                    float farX = colorBuffer[0] / colorBuffer[3];
                    float farY = colorBuffer[1] / colorBuffer[3];
                    float farZ = colorBuffer[2] / colorBuffer[3];
                    float fraction = DefinitionCache2.traceLineFraction(nearX, nearY, nearZ, farX, farY, farZ, 4, (short) 800);
                    if (fraction > 0.0F) {
                        float deltaX = farX - nearX;
                        float deltaZ = farZ - nearZ;
                        int hitX = (int) (nearX + deltaX * fraction);
                        int hitZ = (int) (nearZ + fraction * deltaZ);
                        tileX = hitX + (ClientState.localPlayer.getViewRadius((short) 128) - 1 << 8) >> 9;
                        tileY = hitZ + (ClientState.localPlayer.getViewRadius((short) 128) - 1 << 8) >> 9;
                        int plane = ((ActorEntity) ClientState.localPlayer).plane;
                        if (plane < 3 && (client.world.getTileData(-71619793).flags[1][hitX >> 9][hitZ >> 9] & 2) != 0) {
                            ++plane;
                        }
                    }

                    if (-1 != tileX && tileY != -1) {
                        if (client.targetModeActive && (SortUtil.sortCount * -294942985 & 64) != 0) {
                            if (ObjectLookup.find(1538154085 * Decompressor.counter, -1507778839 * client.selectedWidgetId, (byte) 0) != null) {
                                ValueOps.queueEntry(client.targetName, " " + TextureUtil.useSeparator + " ", Mouse.targetCursor * -1332897083, 59, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, 65535);
                            } else {
                                CanvasRenderer.endTargetMode(-1763608744);
                            }
                        } else {
                            if (ScriptOps3.debugEnabled) {
                                ValueOps.queueEntry(StringTable.debugOption.resolve(TypeKind.sharedPool, 2129135443), "", -1, 60, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, 65535);
                            }

                            ValueOps.queueEntry(SceneObjectDef.caption, "", client.headerValue * -1938103249, 23, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, 65535);
                        }
                    }
                }

                TaskQueue clickables = client.world.getScene(1979080378).collisionGrid;
                int pointerX = mouseX;
                int pointerY = mouseY;
                for (SceneHitTester tester : (List<SceneHitTester>) clickables.entries) {
                    // A tester is skipped when it is on another plane without showAllPlanes, or
                    // when checkHitGuarded rejects the pointer; && binds before ||, so the plane
                    // test forms one operand.
                    if (!client.showAllPlanes && ((ActorEntity) ClientState.localPlayer).plane != ((TileGridBase) tester.hitData).plane || !tester.checkHitGuarded(device, pointerX, pointerY, -516362709)) {
                        continue;
                    }

                    int extraX = 0;
                    int extraY = 0;
                    int tileX;
                    int tileY;
                    if (tester.hitData instanceof Actor2) {
                        tileX = ((Actor2) tester.hitData).minX;
                        tileY = ((Actor2) tester.hitData).minY;
                    } else {
                        Geometry position = tester.hitData.getTransform().position;
                        tileX = (int) position.x >> 9;
                        tileY = (int) position.z >> 9;
                    }

                    if (tester.hitData instanceof ActorEntity) {
                        ActorEntity player = (ActorEntity) tester.hitData;
                        int size = player.getViewRadius((short) 128);
                        Geometry playerPos = player.getTransform().position;
                        // players standing on the same tiles as this one get their options too
                        if (0 == (size & 1) && ((int) playerPos.x & 511) == 0 && ((int) playerPos.z & 511) == 0 || 1 == (size & 1) && 256 == ((int) playerPos.x & 511) && ((int) playerPos.z & 511) == 256) {
                            int areaX = (int) playerPos.x - (player.getViewRadius((short) 128) - 1 << 8);
                            int areaZ = (int) playerPos.z - (player.getViewRadius((short) 128) - 1 << 8);

                            for (int i = 0; i < 905056675 * client.npcCount; ++i) {
                                StringNode node = (StringNode) client.npcTable.get(client.npcIndices[i]);
                                if (node != null) {
                                    NpcEntity npc = (NpcEntity) node.value;
                                    if (49116153 * npc.spawnCycle != client.cycle && npc.active) {
                                        Geometry npcPos = npc.getTransform().position;
                                        int npcX = (int) npcPos.x - (npc.definition.size * -1804406033 - 1 << 8);
                                        int npcZ = (int) npcPos.z - (-1804406033 * npc.definition.size - 1 << 8);
                                        // All four footprint bounds sit in one test here where
                                        // collectMenuOptions nests them; the result is the same.
                                        if (npcX >= areaX && npc.definition.size * -1804406033 <= player.getViewRadius((short) 128) - (npcX - areaX >> 9) && npcZ >= areaZ && -1804406033 * npc.definition.size <= player.getViewRadius((short) 128) - (npcZ - areaZ >> 9)) {
                                            UpdateLoop.showChatLine(npc, ((TileGridBase) tester.hitData).plane != ((ActorEntity) ClientState.localPlayer).plane, 1502743399);
                                            npc.spawnCycle = client.cycle * -1149706679;
                                        }
                                    }
                                }
                            }

                            int playerCount = 1945694525 * WorldSync.activeCount;
                            int[] indexes = WorldSync.playerIndexes;

                            for (int i = 0; i < playerCount; ++i) {
                                ActorEntity other = client.players[indexes[i]];
                                if (null != other && 49116153 * other.spawnCycle != client.cycle && other != player && other.active) {
                                    Geometry otherPos = other.getTransform().position;
                                    int otherX = (int) otherPos.x - (other.getViewRadius((short) 128) - 1 << 8);
                                    int otherZ = (int) otherPos.z - (other.getViewRadius((short) 128) - 1 << 8);
                                    if (otherX >= areaX && other.getViewRadius((short) 128) <= player.getViewRadius((short) 128) - (otherX - areaX >> 9) && otherZ >= areaZ && other.getViewRadius((short) 128) <= player.getViewRadius((short) 128) - (otherZ - areaZ >> 9)) {
                                        PlayerInteraction.addPlayerOptions(other, ((ActorEntity) ClientState.localPlayer).plane != ((TileGridBase) tester.hitData).plane, (short) -14076);
                                        other.spawnCycle = -1149706679 * client.cycle;
                                    }
                                }
                            }
                        }

                        // An already listed player is not listed twice; continue moves on to the
                        // next tester.
                        if (player.spawnCycle * 49116153 == client.cycle) {
                            continue;
                        }

                        PlayerInteraction.addPlayerOptions(player, ((ActorEntity) ClientState.localPlayer).plane != ((TileGridBase) tester.hitData).plane, (short) 1742);
                        player.spawnCycle = client.cycle * -1149706679;
                    }

                    if (tester.hitData instanceof NpcEntity) {
                        NpcEntity npc = (NpcEntity) tester.hitData;
                        if (null != npc.definition) {
                            Geometry npcPos = npc.getTransform().position;
                            // entities standing on the same tiles as this npc get their options too
                            if ((-1804406033 * npc.definition.size & 1) == 0 && ((int) npcPos.x & 511) == 0 && 0 == ((int) npcPos.z & 511) || 1 == (npc.definition.size * -1804406033 & 1) && 256 == ((int) npcPos.x & 511) && 256 == ((int) npcPos.z & 511)) {
                                int areaX = (int) npcPos.x - (-1804406033 * npc.definition.size - 1 << 8);
                                int areaZ = (int) npcPos.z - (npc.definition.size * -1804406033 - 1 << 8);

                                for (int i = 0; i < 905056675 * client.npcCount; ++i) {
                                    StringNode node = (StringNode) client.npcTable.get(client.npcIndices[i]);
                                    if (null != node) {
                                        NpcEntity other = (NpcEntity) node.value;
                                        if (client.cycle != other.spawnCycle * 49116153 && npc != other && other.active) {
                                            Geometry otherPos = other.getTransform().position;
                                            int otherX = (int) otherPos.x - (-1804406033 * other.definition.size - 1 << 8);
                                            int otherZ = (int) otherPos.z - (-1804406033 * other.definition.size - 1 << 8);
                                            if (otherX >= areaX && other.definition.size * -1804406033 <= -1804406033 * npc.definition.size - (otherX - areaX >> 9) && otherZ >= areaZ && other.definition.size * -1804406033 <= -1804406033 * npc.definition.size - (otherZ - areaZ >> 9)) {
                                                UpdateLoop.showChatLine(other, ((TileGridBase) tester.hitData).plane != ((ActorEntity) ClientState.localPlayer).plane, 1502743399);
                                                other.spawnCycle = -1149706679 * client.cycle;
                                            }
                                        }
                                    }
                                }

                                int playerCount = 1945694525 * WorldSync.activeCount;
                                int[] indexes = WorldSync.playerIndexes;

                                for (int i = 0; i < playerCount; ++i) {
                                    ActorEntity player = client.players[indexes[i]];
                                    if (player != null && player.spawnCycle * 49116153 != client.cycle && player.active) {
                                        Geometry playerPos = player.getTransform().position;
                                        int playerX = (int) playerPos.x - (player.getViewRadius((short) 128) - 1 << 8);
                                        int playerZ = (int) playerPos.z - (player.getViewRadius((short) 128) - 1 << 8);
                                        if (playerX >= areaX && player.getViewRadius((short) 128) <= npc.definition.size * -1804406033 - (playerX - areaX >> 9) && playerZ >= areaZ && player.getViewRadius((short) 128) <= -1804406033 * npc.definition.size - (playerZ - areaZ >> 9)) {
                                            PlayerInteraction.addPlayerOptions(player, ((TileGridBase) tester.hitData).plane != ((ActorEntity) ClientState.localPlayer).plane, (short) -10600);
                                            player.spawnCycle = -1149706679 * client.cycle;
                                        }
                                    }
                                }
                            }

                            // An NPC listed this cycle by an earlier footprint scan is not listed
                            // again.
                            if (49116153 * npc.spawnCycle == client.cycle) {
                                continue;
                            }

                            UpdateLoop.showChatLine(npc, ((ActorEntity) ClientState.localPlayer).plane != ((TileGridBase) tester.hitData).plane, 1502743399);
                            npc.spawnCycle = -1149706679 * client.cycle;
                        }
                    }

                    if (tester.hitData instanceof LayeredEntity) {
                        int worldX = tileX + 1292907015 * base.x;
                        int worldY = tileY + base.y * -1426797015;
                        // pile is the stack on the hit tile; items are walked from pollLastNode
                        // with itemIndex counting them.
                        LocationHolder pile = (LocationHolder) client.groundItems.get(((TileGridBase) tester.hitData).plane << 28 | worldY << 14 | worldX);
                        if (null != pile) {
                            int itemIndex = 0;
                            Dimensions item = (Dimensions) pile.locList.pollLastNode((byte) -33);

                            while (null != item) {
                                ObjectDefinition6 itemDef = CollisionCache.objectLoader.loadDefinition(502456867 * item.width, -1903790366);
                                int color;
                                if (itemDef.hasScaleFlag) {
                                    color = 434882221 * itemDef.widthScale;
                                } else if (itemDef.castsShadow) {
                                    color = 1825063823 * LogoutState.sprites.variantFlags;
                                } else {
                                    color = LogoutState.sprites.sizeCode * 1921606467;
                                }

                                if (client.targetModeActive && ((TileGridBase) tester.hitData).plane == ((ActorEntity) ClientState.localPlayer).plane) {
                                    ValueNode targetParam = 1067066591 * ClientTask.pendingCount != -1 ? EntityDefinition.sharedBuffer.lookup(1067066591 * ClientTask.pendingCount, (byte) 92) : null;
                                    if (0 != (-294942985 * SortUtil.sortCount & 1) && (null == targetParam || itemDef.getIntParam(1067066591 * ClientTask.pendingCount, -1065631195 * targetParam.value, -553931411) != -1065631195 * targetParam.value)) {
                                        ValueOps.queueEntry(client.targetName, client.targetLabel + " " + TextureUtil.useSeparator + " " + RandomOffsets.colorTag(color, (byte) 7) + itemDef.name, -1332897083 * Mouse.targetCursor, 17, -1, 502456867 * item.width, tileX, tileY, true, false, itemIndex, false, 65535);
                                    }
                                }

                                if (((TileGridBase) tester.hitData).plane == ((ActorEntity) ClientState.localPlayer).plane) {
                                    String[] groundActions = itemDef.options;

                                    for (int index = groundActions.length - 1; index >= 0; --index) {
                                        if (null != groundActions[index]) {
                                            int opcode = 0;
                                            int cursor = -1091298011 * client.defaultCursor;
                                            if (index == 0) {
                                                opcode = 18;
                                            }

                                            if (index == 1) {
                                                opcode = 19;
                                            }

                                            if (2 == index) {
                                                opcode = 20;
                                            }

                                            if (index == 3) {
                                                opcode = 21;
                                            }

                                            if (index == 4) {
                                                opcode = 22;
                                            }

                                            if (5 == index) {
                                                opcode = 1004;
                                            }

                                            int actionCursor = itemDef.getActionCursor(index, (byte) -24);
                                            if (-1 != actionCursor) {
                                                cursor = actionCursor;
                                            }

                                            ValueOps.queueEntry(groundActions[index], RandomOffsets.colorTag(color, (byte) 7) + itemDef.name, cursor, opcode, -1, item.width * 502456867, tileX, tileY, true, false, itemIndex, false, 65535);
                                        }
                                    }
                                }

                                // Advancing at the end of the body keeps itemIndex in step with
                                // the item whose entries were just queued.
                                item = (Dimensions) pile.locList.next(-425246366);
                                ++itemIndex;
                            }
                        }
                    }

                    if (tester.hitData instanceof Actionable) {
                        Actionable location = (Actionable) tester.hitData;
                        // The definition is fetched by the location's object id before the variant
                        // check; a null variant skips this tester.
                        TileLocation locationDef = client.world.getObjectDefinitions((byte) 13).get(location.getObjectId(855959714), 627044772);
                        if (null != locationDef.variantIds) {
                            locationDef = locationDef.transform(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1026956079);
                        }

                        if (locationDef == null) {
                            continue;
                        }

                        if (client.targetModeActive && ((ActorEntity) ClientState.localPlayer).plane == ((TileGridBase) tester.hitData).plane) {
                            ValueNode targetParam = -1 != 1067066591 * ClientTask.pendingCount ? EntityDefinition.sharedBuffer.lookup(1067066591 * ClientTask.pendingCount, (byte) 66) : null;
                            if ((-294942985 * SortUtil.sortCount & 4) != 0 && (targetParam == null || locationDef.getIntParam(ClientTask.pendingCount * 1067066591, targetParam.value * -1065631195, (byte) -39) != -1065631195 * targetParam.value)) {
                                ValueOps.queueEntry(client.targetName, client.targetLabel + " " + TextureUtil.useSeparator + " " + RandomOffsets.colorTag(65535, (byte) 7) + locationDef.name, Mouse.targetCursor * -1332897083, 2, -1, ByteArrays.computeObjectKey(location, tileX, tileY, (short) 16919), tileX, tileY, true, false, location.hashCode(), false, 65535);
                            }
                        }

                        if (((ActorEntity) ClientState.localPlayer).plane == ((TileGridBase) tester.hitData).plane) {
                            String[] actions = locationDef.names;
                            if (null != actions) {
                                for (int index = actions.length - 1; index >= 0; --index) {
                                    if (actions[index] != null) {
                                        int opcode = 0;
                                        int cursor = -1091298011 * client.defaultCursor;
                                        if (0 == index) {
                                            opcode = 3;
                                        }

                                        if (index == 1) {
                                            opcode = 4;
                                        }

                                        if (index == 2) {
                                            opcode = 5;
                                        }

                                        if (3 == index) {
                                            opcode = 6;
                                        }

                                        if (4 == index) {
                                            opcode = 1001;
                                        }

                                        if (5 == index) {
                                            opcode = 1002;
                                        }

                                        int actionCursor = locationDef.getActionCursor(index, -422456064);
                                        if (actionCursor != -1) {
                                            cursor = actionCursor;
                                        }

                                        ValueOps.queueEntry(actions[index], RandomOffsets.colorTag(65535, (byte) 7) + locationDef.name, cursor, opcode, -1, ByteArrays.computeObjectKey(location, tileX, tileY, (short) 3957), tileX, tileY, true, false, location.hashCode(), false, 65535);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Removes an entry from the menu lists while the menu is closed; with the menu open it does
     * nothing, so the rows under the cursor keep their positions.
     */
    static void unlinkEvent(Listener listener) {
        if (enabled) {
            return;
        }
        listener.unlink((byte) -26);
        // The count drops by the same step enqueueRequest adds.
        delayTicks -= 34506715;

        if (!listener.active && !"".equals(listener.group)) {
            long key = 6989502866259166801L * listener.deadline;
            LinkedCache group;
            for (group = (LinkedCache) entryCache.findWithRetry(key); null != group && !group.label.equals(listener.group); group = (LinkedCache) entryCache.takeNode((byte) 61)) {
                // walk the bucket until the group with the same label is found
            }

            // After finding the group by key and label, requestNode's result decides whether
            // insertSorted runs on it; when no group is found nothing more is done.
            if (group != null && group.requestNode(listener, (byte) -51)) {
                Channel.insertSorted(group, -788098376);
            }
        } else {
            // Active listeners, and those whose group is the empty string, are found by a linear
            // scan over every group with a matching label.
            LinkedCache group = (LinkedCache) groupList.getHeadAt(436444073);

            while (group != null) {
                boolean found = false;
                // Several groups can share a label here, since enqueueRequest gives each active or
                // empty-group entry a fresh group, so membership is checked node by node before
                // acting.
                if (!group.label.equals(listener.group)) {
                    group = (LinkedCache) groupList.advanceCursorAt(646744920);
                } else {
                    for (Listener member = (Listener) group.nodes.getHeadAt(436444073); null != member; member = (Listener) group.nodes.advanceCursorAt(532681127)) {
                        if (member == listener) {
                            if (group.requestNode(listener, (byte) -126)) {
                                Channel.insertSorted(group, -1103671090);
                            }

                            found = true;
                            break;
                        }
                    }

                    if (found) {
                        return;
                    }

                    group = (LinkedCache) groupList.advanceCursorAt(646744920);
                }
            }
        }

    }
	static int stateCounter;
	static boolean groupMode;
	/**
	 * Extra fade subtracted through a multiplier from the 255 alpha in drawMenuFrame and
	 * drawEntries; the static block starts it at 0.
	 */
	static int alphaPenalty;
	/**
	 * Sprites built by buildImageTags, keyed by sprite id, so an icon is decoded and converted
	 * again only after it has left this cache.
	 */
	static EndIndexHolder iconCache;
	/**
	 * Second colour handed to drawLabel and drawHoverRegion for every row, made opaque with
	 * 0xff000000.
	 */
	public static int highlightColor;

	/**
	 * Draws a sprite border around a rectangle: a bottom edge of repeated tiles, left and right
	 * edge tiles from topOffset down, and two corner pieces at the bottom. The five sprites are
	 * made on the first call where all three sprite files are present; until then nothing is
	 * drawn.
	 */
	static void drawFrame(RenderDevice device, int x, int y, int width, int height, int topOffset) {
	      if((EntryComparator.sharedHelper == null || SearchResult.leftEdge == null || null == ConfigLoader.sharedFactory) && DisplayMode.cacheSource.checkFile(-833854945 * FlagSet.sharedCounter, 1827490566) && DisplayMode.cacheSource.checkFile(SyncUpdater.pendingCount * -440085069, 1827490566) && DisplayMode.cacheSource.checkFile(-364845565 * World.sharedCounter, 1827490566)) {
	         ArchiveEntry sideSource = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, -440085069 * SyncUpdater.pendingCount, 0);
	         SearchResult.leftEdge = device.toSprite(sideSource, true);
	         // Flipping after the left edge is converted lets one source give both sides; the
	         // corner source is used the same way below.
	         sideSource.flipHorizontal();
	         Timer.defaultEntry = device.toSprite(sideSource, true);
	         EntryComparator.sharedHelper = device.toSprite(SpriteDecoder2.loadSprite(DisplayMode.cacheSource, FlagSet.sharedCounter * -833854945, 0), true);
	         ArchiveEntry cornerSource = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, World.sharedCounter * -364845565, 0);
	         ConfigLoader.sharedFactory = device.toSprite(cornerSource, true);
	         cornerSource.flipHorizontal();
	         ReconnectTask.fontCache = device.toSprite(cornerSource, true);
	      }

	      if(null != EntryComparator.sharedHelper && null != SearchResult.leftEdge && null != ConfigLoader.sharedFactory) {
	         // Bottom tiles fill the width between the two corners: width 150, corners 8 wide and
	         // tiles 16 wide give (150 - 16) / 16 = 8 tiles.
	         int columns = (width - 2 * ConfigLoader.sharedFactory.getWidth()) / EntryComparator.sharedHelper.getWidth();

	         int i;
	         for(i = 0; i < columns; ++i) {
	            EntryComparator.sharedHelper.drawAt(x + ConfigLoader.sharedFactory.getWidth() + i * EntryComparator.sharedHelper.getWidth(), y + height - EntryComparator.sharedHelper.getHeight());
	         }

	         // i is reused for the side row count: height 100, topOffset 20, corner height 8 and
	         // edge height 10 give (100 - 20 - 8) / 10 = 7 rows.
	         i = (height - topOffset - ConfigLoader.sharedFactory.getHeight()) / SearchResult.leftEdge.getHeight();

	         for(int row = 0; row < i; ++row) {
	            SearchResult.leftEdge.drawAt(x, topOffset + y + row * SearchResult.leftEdge.getHeight());
	            Timer.defaultEntry.drawAt(width + x - Timer.defaultEntry.getWidth(), topOffset + y + row * SearchResult.leftEdge.getHeight());
	         }

	         // Corners go last, at the bottom left and bottom right, over the ends of the tiled
	         // edges.
	         ConfigLoader.sharedFactory.drawAt(x, height + y - ConfigLoader.sharedFactory.getHeight());
	         ReconnectTask.fontCache.drawAt(x + width - ConfigLoader.sharedFactory.getWidth(), height + y - ConfigLoader.sharedFactory.getHeight());
	      }
	}

	/**
	 * Identical to drawFrame and sharing its cached sprite fields, so either one loads the sprites
	 * for both.
	 */
	static void drawFrameAlt(RenderDevice device, int x, int y, int width, int height, int topOffset) {
	      if((null == EntryComparator.sharedHelper || null == SearchResult.leftEdge || null == ConfigLoader.sharedFactory) && DisplayMode.cacheSource.checkFile(-833854945 * FlagSet.sharedCounter, 1827490566) && DisplayMode.cacheSource.checkFile(-440085069 * SyncUpdater.pendingCount, 1827490566) && DisplayMode.cacheSource.checkFile(World.sharedCounter * -364845565, 1827490566)) {
	         ArchiveEntry sideSource = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, SyncUpdater.pendingCount * -440085069, 0);
	         SearchResult.leftEdge = device.toSprite(sideSource, true);
	         sideSource.flipHorizontal();
	         Timer.defaultEntry = device.toSprite(sideSource, true);
	         EntryComparator.sharedHelper = device.toSprite(SpriteDecoder2.loadSprite(DisplayMode.cacheSource, FlagSet.sharedCounter * -833854945, 0), true);
	         ArchiveEntry cornerSource = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, World.sharedCounter * -364845565, 0);
	         ConfigLoader.sharedFactory = device.toSprite(cornerSource, true);
	         cornerSource.flipHorizontal();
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
	 * A third identical copy of drawFrame; all three fill the same fields, so whichever runs first
	 * with the files present loads the sprites for the others.
	 */
	static void drawFrameBorder(RenderDevice device, int x, int y, int width, int height, int topOffset) {
	      if((EntryComparator.sharedHelper == null || SearchResult.leftEdge == null || null == ConfigLoader.sharedFactory) && DisplayMode.cacheSource.checkFile(-833854945 * FlagSet.sharedCounter, 1827490566) && DisplayMode.cacheSource.checkFile(SyncUpdater.pendingCount * -440085069, 1827490566) && DisplayMode.cacheSource.checkFile(-364845565 * World.sharedCounter, 1827490566)) {
	         ArchiveEntry sideSource = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, -440085069 * SyncUpdater.pendingCount, 0);
	         SearchResult.leftEdge = device.toSprite(sideSource, true);
	         sideSource.flipHorizontal();
	         Timer.defaultEntry = device.toSprite(sideSource, true);
	         EntryComparator.sharedHelper = device.toSprite(SpriteDecoder2.loadSprite(DisplayMode.cacheSource, FlagSet.sharedCounter * -833854945, 0), true);
	         ArchiveEntry cornerSource = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, World.sharedCounter * -364845565, 0);
	         ConfigLoader.sharedFactory = device.toSprite(cornerSource, true);
	         cornerSource.flipHorizontal();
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
	 * Paints the open menu: a framed panel with the localised title, a translucent highlight under
	 * the hovered enabled row, the border, then every row label, and the same for an open submenu
	 * in grouped mode. Highlights are drawn before the border and labels so the text ends up on
	 * top.
	 */
	static void drawEntries(RenderDevice device) {
	      int left = -1570420609 * Dispatcher.counter;
	      int top = 2021358295 * MenuLayout.menuY;
	      int width = -1737768851 * StateException.nextId;
	      // height is three less than the stored menu height and is only passed to drawLabel in
	      // flat mode.
	      int height = HandlerFactory.instanceCount * 1767407903 - 3;
	      int headerHeight = 20;
	      // While the alternate font is not loaded, each frame tries to load it. On the frame it
	      // appears, the menu is rebuilt instead of drawn: resetClientState, then layoutMenu at a
	      // point half a width to the right, clamped to the right bound and to 0.
	      if(null == FileLoader.cacheTable || null == TableMatcher.cacheLoader) {
	         FileLoader.cacheTable = (Canvas3)Timer.globalStore.getObjectChecked(client.archiveIndex, OscillatingTransform.instanceCount * -1869097745, true, true, -1374006734);
	         TableMatcher.cacheLoader = Timer.globalStore.getEntryDataByte(client.archiveIndex, -1869097745 * OscillatingTransform.instanceCount, (byte) 33);
	         if(null != FileLoader.cacheTable && null != TableMatcher.cacheLoader) {
	            WorldSync.resetClientState(1111991346);
	            // Example: left 300 and width 120 give 360; with a bound of 450, 360 + 120 > 450,
	            // so x becomes 330.
	            int menuX = width / 2 + left;
	            if(width + menuX > ScaleFloatSource.pendingCount * -529003061) {
	               menuX = -529003061 * ScaleFloatSource.pendingCount - width;
	            }

	            if(menuX < 0) {
	               menuX = 0;
	            }

	            ViewMode.layoutMenu(menuX, 2021358295 * MenuLayout.menuY, (byte)7);
	            return;
	         }
	      }

	      Canvas3 menuArchive;
	      if(FileLoader.cacheTable != null && null != TableMatcher.cacheLoader) {
	         menuArchive = FileLoader.cacheTable;
	      } else {
	         menuArchive = PositionedEntity.sharedLoader;
	      }

	      ViewMetrics font = ScriptOpcodes5.currentProfile(-417389837);
	      BigViewMode.drawFramedPanel(device, -1570420609 * Dispatcher.counter, 2021358295 * MenuLayout.menuY, StateException.nextId * -1737768851, HandlerFactory.instanceCount * 1767407903, headerHeight, menuArchive, font, Localization.menuTitle.getString(TypeKind.sharedPool, 1619406184), (byte)113);
	      int alpha = 255 - Lookup.instanceCount * 765725195 - alphaPenalty * -324984547;
	      if(alpha < 0) {
	         alpha = 0;
	      }

	      int mouseX = ClientState2.sharedCache.getIndex(-1633064459);
	      int mouseY = ClientState2.sharedCache.getLevel((short)-25882);
	      int index;
	      if(!disableMenu) {
	         index = 0;

	         for(Listener entry = (Listener)entityList.pollFirstNode((byte)45); null != entry; entry = (Listener)entityList.pollNext((byte)21)) {
	            // Rows count up from the bottom: with 3 entries, top 100, ascent 12 and row height
	            // 15, entry 0 sits at 20 + 100 + 1 + 12 + 2 × 15 = 163 and entry 2 at 133. The
	            // hover band is the alternate-layout band of handleMenuClick.
	            int rowY = headerHeight + top + 1 + font.ascent * 1618532805 + (-978707373 * delayTicks - 1 - index) * (hashSeed * 1229426409);
	            if(mouseX > -1570420609 * Dispatcher.counter && mouseX < -1570420609 * Dispatcher.counter + StateException.nextId * -1737768851 && mouseY > rowY - font.ascent * 1618532805 - 1 && mouseY < rowY + font.descent * -144736053 && entry.enabled) {
	               device.fillRect(-1570420609 * Dispatcher.counter, rowY - font.ascent * 1618532805, -1737768851 * StateException.nextId, hashSeed * 1229426409, -1530662551 * VoiceStream.defaultSize | alpha << 24, 1);
	            }

	            ++index;
	         }
	      } else {
	         index = 0;

	         for(LinkedCache group = (LinkedCache)groupList.getHeadAt(436444073); null != group; group = (LinkedCache)groupList.advanceCursorAt(1183633998)) {
	            int rowY = headerHeight + top + 1 + font.ascent * 1618532805 + index * (hashSeed * 1229426409);
	            // A grouped row is highlighted when its group opens a submenu or its single member
	            // is enabled.
	            if(mouseX > -1570420609 * Dispatcher.counter && mouseX < -1570420609 * Dispatcher.counter + StateException.nextId * -1737768851 && mouseY > rowY - font.ascent * 1618532805 - 1 && mouseY < rowY + font.descent * -144736053 && (1911747279 * group.count > 1 || ((Listener)((ConfigBase)group.nodes.sentinel).next3).enabled)) {
	               device.fillRect(-1570420609 * Dispatcher.counter, rowY - font.ascent * 1618532805, -1737768851 * StateException.nextId, hashSeed * 1229426409, -1530662551 * VoiceStream.defaultSize | alpha << 24, 1);
	            }

	            ++index;
	         }

	         if(null != activeGroup) {
	            // The submenu panel is drawn over the main one, titled with the group label.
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

	      // The main border is drawn after the submenu, so it lies over the submenu where the two
	      // overlap.
	      IndexCache.drawFrameBorder(device, -1570420609 * Dispatcher.counter, 2021358295 * MenuLayout.menuY, StateException.nextId * -1737768851, HandlerFactory.instanceCount * 1767407903, headerHeight, -1976828285);
	      if(!disableMenu) {
	         index = 0;

	         for(Listener entry = (Listener)entityList.pollFirstNode((byte)45); null != entry; entry = (Listener)entityList.pollNext((byte)46)) {
	            SceneHitTester.drawLabel(mouseX, mouseY, left, top, width, height, headerHeight + top + 1 + font.ascent * 1618532805 + (-978707373 * delayTicks - 1 - index) * (hashSeed * 1229426409), entry, menuArchive, font, 1746160051 * LayoutDefinition.bufferSize | 0xff000000, 1251901893 * highlightColor | 0xff000000, (byte)35);
	            ++index;
	         }
	      } else {
	         index = 0;

	         for(LinkedCache group = (LinkedCache)groupList.getHeadAt(436444073); group != null; group = (LinkedCache)groupList.advanceCursorAt(1758991676)) {
	            int rowY = headerHeight + 2021358295 * MenuLayout.menuY + 1 + font.ascent * 1618532805 + index * (hashSeed * 1229426409);
	            // Single-member groups draw their member as a plain row; larger groups are drawn
	            // by drawHoverRegion with the whole group.
	            if(1 == 1911747279 * group.count) {
	               SceneHitTester.drawLabel(mouseX, mouseY, -1570420609 * Dispatcher.counter, 2021358295 * MenuLayout.menuY, -1737768851 * StateException.nextId, HandlerFactory.instanceCount * 1767407903, rowY, (Listener)((ConfigBase)group.nodes.sentinel).next3, menuArchive, font, 1746160051 * LayoutDefinition.bufferSize | 0xff000000, 1251901893 * highlightColor | 0xff000000, (byte)66);
	            } else {
	               SoundController.drawHoverRegion(mouseX, mouseY, -1570420609 * Dispatcher.counter, 2021358295 * MenuLayout.menuY, -1737768851 * StateException.nextId, HandlerFactory.instanceCount * 1767407903, rowY, group, menuArchive, font, 1746160051 * LayoutDefinition.bufferSize | 0xff000000, 1251901893 * highlightColor | 0xff000000, (short)1164);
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
	 * Duplicate of drawEntries; the two differ only in trailing int arguments.
	 */
	static void drawEntriesAlt(RenderDevice device) {
	      int left = -1570420609 * Dispatcher.counter;
	      int top = 2021358295 * MenuLayout.menuY;
	      int width = -1737768851 * StateException.nextId;
	      int height = HandlerFactory.instanceCount * 1767407903 - 3;
	      int headerHeight = 20;
	      if(null == FileLoader.cacheTable || null == TableMatcher.cacheLoader) {
	         FileLoader.cacheTable = (Canvas3)Timer.globalStore.getObjectChecked(client.archiveIndex, OscillatingTransform.instanceCount * -1869097745, true, true, 1218592769);
	         TableMatcher.cacheLoader = Timer.globalStore.getEntryDataByte(client.archiveIndex, -1869097745 * OscillatingTransform.instanceCount, (byte)95);
	         if(null != FileLoader.cacheTable && null != TableMatcher.cacheLoader) {
	            WorldSync.resetClientState(-2018000608);
	            int menuX = width / 2 + left;
	            if(width + menuX > ScaleFloatSource.pendingCount * -529003061) {
	               menuX = -529003061 * ScaleFloatSource.pendingCount - width;
	            }

	            if(menuX < 0) {
	               menuX = 0;
	            }

	            ViewMode.layoutMenu(menuX, 2021358295 * MenuLayout.menuY, (byte)116);
	            return;
	         }
	      }

	      Canvas3 menuArchive;
	      if(FileLoader.cacheTable != null && null != TableMatcher.cacheLoader) {
	         menuArchive = FileLoader.cacheTable;
	      } else {
	         menuArchive = PositionedEntity.sharedLoader;
	      }

	      ViewMetrics font = ScriptOpcodes5.currentProfile(217849577);
	      BigViewMode.drawFramedPanel(device, -1570420609 * Dispatcher.counter, 2021358295 * MenuLayout.menuY, StateException.nextId * -1737768851, HandlerFactory.instanceCount * 1767407903, headerHeight, menuArchive, font, Localization.menuTitle.getString(TypeKind.sharedPool, 1925171343), (byte)126);
	      int alpha = 255 - Lookup.instanceCount * 765725195 - alphaPenalty * -324984547;
	      if(alpha < 0) {
	         alpha = 0;
	      }

	      int mouseX = ClientState2.sharedCache.getIndex(-1633064459);
	      int mouseY = ClientState2.sharedCache.getLevel((short)-27495);
	      int index;
	      if(!disableMenu) {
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

	      IndexCache.drawFrameBorder(device, -1570420609 * Dispatcher.counter, 2021358295 * MenuLayout.menuY, StateException.nextId * -1737768851, HandlerFactory.instanceCount * 1767407903, headerHeight, -1976828285);
	      if(!disableMenu) {
	         index = 0;

	         for(Listener entry = (Listener)entityList.pollFirstNode((byte)45); null != entry; entry = (Listener)entityList.pollNext((byte)88)) {
	            SceneHitTester.drawLabel(mouseX, mouseY, left, top, width, height, headerHeight + top + 1 + font.ascent * 1618532805 + (-978707373 * delayTicks - 1 - index) * (hashSeed * 1229426409), entry, menuArchive, font, 1746160051 * LayoutDefinition.bufferSize | 0xff000000, 1251901893 * highlightColor | 0xff000000, (byte)84);
	            ++index;
	         }
	      } else {
	         index = 0;

	         for(LinkedCache group = (LinkedCache)groupList.getHeadAt(436444073); group != null; group = (LinkedCache)groupList.advanceCursorAt(1292220238)) {
	            int rowY = headerHeight + 2021358295 * MenuLayout.menuY + 1 + font.ascent * 1618532805 + index * (hashSeed * 1229426409);
	            if(1 == 1911747279 * group.count) {
	               SceneHitTester.drawLabel(mouseX, mouseY, -1570420609 * Dispatcher.counter, 2021358295 * MenuLayout.menuY, -1737768851 * StateException.nextId, HandlerFactory.instanceCount * 1767407903, rowY, (Listener)((ConfigBase)group.nodes.sentinel).next3, menuArchive, font, 1746160051 * LayoutDefinition.bufferSize | 0xff000000, 1251901893 * highlightColor | 0xff000000, (byte)-5);
	            } else {
	               SoundController.drawHoverRegion(mouseX, mouseY, -1570420609 * Dispatcher.counter, 2021358295 * MenuLayout.menuY, -1737768851 * StateException.nextId, HandlerFactory.instanceCount * 1767407903, rowY, group, menuArchive, font, 1746160051 * LayoutDefinition.bufferSize | 0xff000000, 1251901893 * highlightColor | 0xff000000, (short)8794);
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
	 * Third copy of selectMenuFont, with the same side effect on hashSeed.
	 */
	static ViewMetrics selectFont() {
		ViewMetrics font;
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
	 * Same ordering step as insertEntry, with an int flag in place of the boolean.
	 */
	static void insertEntry2(LinkedCache group) {
		int found = 0;
		group.unlink(402557606);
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
	 * Label of a group row: the label, a white colour tag and " >", so "Fish" becomes "Fish", the
	 * tag and " >". formatNameB and formatNameC return the same string.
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

	/**
	 * Width of a group row measured with ResourceCache.spriteArray, so inline image tags count
	 * toward it; the text comes from CacheHolder.formatLabel.
	 */
	static int measureEntryWidth(LinkedCache group, ViewMetrics font) {
		return font.measureWidth(CacheHolder.formatLabel(group, -864316398), ResourceCache.spriteArray, 1205967308);
	}

	/**
	 * Turns icon ids into inline image tags. Each usable icon is placed in
	 * ResourceCache.spriteArray at the next slot, starting from the scaled
	 * SampleQueue.instanceCounter, and " <img=n>" names that slot, so the same array must be
	 * passed when the text is measured or drawn.
	 */
	static String buildImageTags(int[] ids) {
		StringBuilder builder = new StringBuilder();
		int imageIndex = 71032183 * SampleQueue.instanceCounter;

		for (int i = 0; i < ids.length; i++) {
			DigestUtils def = OpFlags.renderer.getDefinition(ids[i], (byte) 48);
			// An id whose definition has timeout -1 gives no tag and uses no slot.
			if (-747348345 * def.timeout != -1) {
				Sprite icon = (Sprite) iconCache.getValue(def.timeout * -747348345);

				if (null == icon) {
					ArchiveEntry archive = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, -747348345 * def.timeout, 0);
					if (archive != null) {
						icon = ClientUtils.drawer.toSprite(archive, true);
						iconCache.putValue(icon, def.timeout * -747348345);
					}
				}

				// A sprite that cannot be loaded is skipped without using a slot: three ids with
				// the second not loadable and a start of 5 give " <img=5> <img=6>".
				if (null != icon) {
					ResourceCache.spriteArray[imageIndex] = icon;
					builder.append(" <img=").append(imageIndex).append(">");
					imageIndex++;
				}
			}
		}

		return builder.toString();
	}


	/**
	 * Width of one entry row: the name text plus its icon tags, measured with the sprite array,
	 * plus the typeCache sprite width and 4 pixels of spacing when the entry is persistent.
	 */
	static int measureMessageWidth(Listener entry, ViewMetrics font) {
		String text = ScriptOps12.formatPlayerName(entry, (byte) 1);
		int[] icons = SplashRenderer.resolveColors(entry, 1862979604);

		if (null != icons) {
			text = text + PathWalker.buildIconTags(icons, -1198717320);
		}

		int width = font.measureWidth(text, ResourceCache.spriteArray, 2129685604);
		if (entry.persistent) {
			width += TileCoord.typeCache.getWidth() + 4;
		}

		return width;
	}
    /** The request-group table of enqueueRequest, entryCache, under the name that resetInputState and its twin use. */
    static ParamMap nodeTable = entryCache;
    static EndIndexHolder endHolder;

    /**
     * Carries out a chosen entry; null and the list sentinel are ignored. The entry's capacity and
     * limit give the local tile, counter the opcode and timestamp the identifier, and each opcode
     * family then sends its packet or runs its local action.
     */
    static void dispatchSceneAction(Listener listener, int clickX, int clickY) {
        if (null != listener && entityList.sentinel != listener) {
            int localX = 2034680387 * listener.capacity;
            int localY = listener.limit * -957435793;
            int opcode = listener.counter * 192094903;
            // identifier keeps the low 32 bits of the scaled timestamp; rawIdentifier keeps all 64
            // for the object packets, which send the high half.
            int identifier = (int) (440034446461557551L * listener.timestamp);
            long rawIdentifier = 440034446461557551L * listener.timestamp;
            // opcodes shifted by 2000 are handled like their base opcode
            if (opcode >= 2000) {
                opcode -= 2000;
            }
            // base turns the stored local tile into the absolute coordinates written to packets.
            TileCoord base = client.worldView.getBasePosition(-809723675);
            // Opcodes 1008 to 1012 go to SingleCache.dispatchInput and then pass through the
            // remaining checks like any other opcode.
            if (opcode == 1008 || opcode == 1009 || 1010 == opcode || opcode == 1011 || opcode == 1012) {
                SingleCache.dispatchInput(opcode, identifier, localX, -1032024141);
            }

            // The opcode blocks are separate ifs, but no opcode value appears in two of them, so
            // at most one block acts per call.
            if (2 == opcode) {
                client.clickMarkerX = 1879158387 * clickX;
                client.clickMarkerY = -1322999791 * clickY;
                client.destFlag = -1545647382;
                client.moveFlag = 0;
                OutgoingPacket packet = PacketFactory.createSession(PacketType.SELECTED_ON_OBJECT, client.connection.output, (byte) 28);
                // The high 32 bits of the identifier with the sign bit cleared: 0x0000000500000007
                // sends 5.
                packet.buffer.putIntMixed2((int) (rawIdentifier >>> 32) & 2147483647, 2124337029);

                packet.buffer.writeVarInt(1538154085 * Decompressor.counter, (byte) 99);
                packet.buffer.writeByteValue(-1507778839 * client.selectedWidgetId, 62156817);
                packet.buffer.writeByteValue(1292907015 * base.x + localX, 310396594);
                packet.buffer.writeByteValue(-1223147101 * client.selectedItemSlot, -1039668058);
                packet.buffer.writeShortValue(base.y * -1426797015 + localY, -2041818233);
                packet.buffer.writeBit(NodeList.isFlagEnabled((byte) 89) ? 1 : 0, 588696626);
                client.connection.enqueue(packet, -2060657069);
                // setDestination receives the local tile, not the absolute one written to the
                // packet.
                ActionSender.setDestination(localX, localY, (byte) 57);
            }

            // Opcode 59, the target-mode tile entry, sends SELECTED_ON_TILE with the selected
            // widget, Decompressor.counter, absolute y and x and the item slot, then sets the
            // local destination.
            if (59 == opcode) {
                client.clickMarkerX = 1879158387 * clickX;
                client.clickMarkerY = -1322999791 * clickY;
                client.destFlag = -772823691;
                client.moveFlag = 0;
                OutgoingPacket packet = PacketFactory.createSession(PacketType.SELECTED_ON_TILE, client.connection.output, (byte) -4);
                packet.buffer.writeByte(client.selectedWidgetId * -1507778839, (byte) -1);
                packet.buffer.putIntMixed2(1538154085 * Decompressor.counter, 1773191056);
                packet.buffer.putShortBE128(base.y * -1426797015 + localY, 366263139);
                packet.buffer.writeShortValue(localX + base.x * 1292907015, -2033792346);
                packet.buffer.writeShortValue(client.selectedItemSlot * -1223147101, -2109968879);
                client.connection.enqueue(packet, -556783565);
                ActionSender.setDestination(localX, localY, (byte) -86);
            }

            if (opcode == 23) {
                // Staff with the build flag set are moved locally through SceneActions.walk, and
                // no packet is sent.
                if (client.staffLevel * 191010677 > 0 && ModeChecks.isBuildFlagSet(2100012136)) {
                    SceneActions.walk(((ActorEntity) ClientState.localPlayer).plane, localX + 1292907015 * base.x, -1426797015 * base.y + localY, -981238572);
                } else {
                    OutgoingPacket packet = ResourceCache2.createPacket(localX, localY, identifier, 1473394692);

                    // Only identifier 1 appends the extra cursor, camera yaw and transform fields. Any
                    // other identifier sets a click marker instead. Both paths queue the packet
                    // and set the destination.
                    if (1 == identifier) {
                        packet.buffer.writeIntValue(-1, 1672512510);
                        packet.buffer.writeIntValue(-1, 275881071);
                        packet.buffer.writeByteValue((int) client.cameraYaw, -894897940);
                        packet.buffer.writeIntValue(57, 1263388994);
                        packet.buffer.writeIntValue(client.minimapAngle * 695784791, 1520912103);
                        packet.buffer.writeIntValue(client.minimapZoom * -622240591, 1566180591);
                        packet.buffer.writeIntValue(89, 931458572);
                        Geometry translation = ClientState.localPlayer.getTransform().position;
                        packet.buffer.writeByteValue((int) translation.x, -360852965);
                        packet.buffer.writeByteValue((int) translation.z, -173930806);
                        packet.buffer.writeIntValue(63, 1783323704);
                    } else {
                        client.clickMarkerX = 1879158387 * clickX;
                        client.clickMarkerY = clickY * -1322999791;
                        client.destFlag = -772823691;
                        client.moveFlag = 0;
                    }

                    client.connection.enqueue(packet, -733786235);
                    ActionSender.setDestination(localX, localY, (byte) -63);
                }
            }

            // Opcode 16 sends SELECTED_ON_ACTOR naming the local player's own index and sets no
            // destination, unlike opcode 15 below, which names another actor and walks to it.
            if (16 == opcode) {
                client.clickMarkerX = clickX * 1879158387;
                client.clickMarkerY = clickY * -1322999791;
                client.destFlag = -1545647382;
                client.moveFlag = 0;
                OutgoingPacket packet = PacketFactory.createSession(PacketType.SELECTED_ON_ACTOR, client.connection.output, (byte) -8);
                packet.buffer.putIntMixed2(1538154085 * Decompressor.counter, -776530103);
                packet.buffer.writeByte(ClientState.localPlayer.index * 646276877, (byte) -1);
                packet.buffer.writeByteValue(client.selectedItemSlot * -1223147101, 251572114);
                packet.buffer.putShortBE128(client.selectedWidgetId * -1507778839, -331367106);
                packet.buffer.writeUnsignedShort(NodeList.isFlagEnabled((byte) -40) ? 1 : 0, (short) -4286);
                client.connection.enqueue(packet, -1805049138);
            }

            // This is the only branch that returns early. Every other opcode falls through to the
            // target-mode and pendingTarget steps at the end, and opcode 25 skips them.
            if (opcode == 25) {
                Actor target = ObjectLookup.find(localY, localX, (byte) 0);
                if (null != target) {
                    CanvasRenderer.endTargetMode(-1143361939);
                    FlagSet flags = client.getWidgetConfig(target);
                    ObjectStateLoader.applyObjectState(target, flags.getLevel((byte) -7), flags.extra * 973406809, (byte) 70);
                    client.targetName = Lookup.getHiddenUseLabel(target, 1105369939);
                    // getHiddenUseLabel may yield null. The literal "Null" keeps targetName non-null for
                    // later use.
                    if (null == client.targetName) {
                        client.targetName = "Null";
                    }

                    client.targetLabel = target.name + RandomOffsets.colorTag(16777215, (byte) 7);
                }

                return;
            }

            // Opcode 17, the target-mode entry on a ground item, sends SELECTED_ON_TILE_TARGET
            // with the identifier and the absolute tile.
            if (17 == opcode) {
                client.clickMarkerX = clickX * 1879158387;
                client.clickMarkerY = clickY * -1322999791;
                client.destFlag = -1545647382;
                client.moveFlag = 0;
                OutgoingPacket packet = PacketFactory.createSession(PacketType.SELECTED_ON_TILE_TARGET, client.connection.output, (byte) 11);
                packet.buffer.writeByte(localX + 1292907015 * base.x, (byte) -1);
                packet.buffer.writeIntValue(NodeList.isFlagEnabled((byte) -28) ? 1 : 0, 1614036491);
                packet.buffer.writeByteValue(identifier, -1147151650);
                packet.buffer.putShortBE128(base.y * -1426797015 + localY, -1448411247);
                packet.buffer.writeLong(1538154085 * Decompressor.counter, (byte) -53);
                packet.buffer.writeByteValue(-1507778839 * client.selectedWidgetId, -1069725496);
                packet.buffer.writeByte(client.selectedItemSlot * -1223147101, (byte) -1);
                client.connection.enqueue(packet, -1454744857);
                ActionSender.setDestination(localX, localY, (byte) -86);
            }

            DataType objectPacketType = null;
            // Location options 3 to 6, 1001 and 1002 map to TAG_OPTION_1 to TAG_OPTION_6 and share
            // one packet layout.
            if (opcode == 3) {
                objectPacketType = PacketType.TAG_OPTION_1;
            } else if (4 == opcode) {
                objectPacketType = PacketType.TAG_OPTION_2;
            } else if (5 == opcode) {
                objectPacketType = PacketType.TAG_OPTION_3;
            } else if (6 == opcode) {
                objectPacketType = PacketType.TAG_OPTION_4;
            } else if (opcode == 1001) {
                objectPacketType = PacketType.TAG_OPTION_5;
            } else if (1002 == opcode) {
                objectPacketType = PacketType.TAG_OPTION_6;
            }

            if (null != objectPacketType) {
                client.clickMarkerX = 1879158387 * clickX;
                client.clickMarkerY = clickY * -1322999791;
                client.destFlag = -1545647382;
                client.moveFlag = 0;
                OutgoingPacket packet = PacketFactory.createSession(objectPacketType, client.connection.output, (byte) 77);
                packet.buffer.writeIntValue(NodeList.isFlagEnabled((byte) -46) ? 1 : 0, 1475270530);
                packet.buffer.putIntMixed2((int) (rawIdentifier >>> 32) & 2147483647, 1030493315);
                packet.buffer.putShortBE128(-1426797015 * base.y + localY, -182095105);
                packet.buffer.writeByte(1292907015 * base.x + localX, (byte) -1);
                client.connection.enqueue(packet, -1812854591);
                ActionSender.setDestination(localX, localY, (byte) -20);
            }

            // Opcode 58 only selects the widget found at the entry's coordinates; nothing is sent
            // from here.
            if (58 == opcode) {
                Actor target = ObjectLookup.find(localY, localX, (byte) 0);
                if (null != target) {
                    ObjectActions.selectTarget(target, 1561939929);
                }
            }

            if (60 == opcode) {
                // Opcode 60, the debug tile entry, also walks locally for staff with the build
                // flag; everyone else sends TILE_ACTION with absolute y and then x.
                if (client.staffLevel * 191010677 > 0 && ModeChecks.isBuildFlagSet(2116284498)) {
                    SceneActions.walk(((ActorEntity) ClientState.localPlayer).plane, base.x * 1292907015 + localX, -1426797015 * base.y + localY, -981238572);
                } else {
                    client.clickMarkerX = clickX * 1879158387;
                    client.clickMarkerY = clickY * -1322999791;
                    client.destFlag = -772823691;
                    client.moveFlag = 0;
                    OutgoingPacket packet = PacketFactory.createSession(PacketType.TILE_ACTION, client.connection.output, (byte) 114);
                    packet.buffer.writeByte(base.y * -1426797015 + localY, (byte) -1);
                    packet.buffer.writeByte(1292907015 * base.x + localX, (byte) -1);
                    client.connection.enqueue(packet, -1445967875);
                }
            }

            DataType npcPacketType = null;
            if (9 == opcode) {
                npcPacketType = PacketType.NPC_OPTION_1;
            } else if (opcode == 10) {
                npcPacketType = PacketType.NPC_OPTION_2;
            } else if (opcode == 11) {
                npcPacketType = PacketType.NPC_OPTION_3;
            } else if (opcode == 12) {
                npcPacketType = PacketType.NPC_OPTION_4;
            } else if (13 == opcode) {
                npcPacketType = PacketType.NPC_OPTION_5;
            } else if (opcode == 1003) {
                npcPacketType = PacketType.NPC_OPTION_6;
            }

            if (npcPacketType != null) {
                // The NPC must still be in client.npcTable; when it has gone no packet is sent.
                // The destination is the NPC's first path point rather than the clicked tile.
                StringNode node = (StringNode) client.npcTable.get(identifier);
                if (null != node) {
                    NpcEntity npc = (NpcEntity) node.value;
                    client.clickMarkerX = 1879158387 * clickX;
                    client.clickMarkerY = clickY * -1322999791;
                    client.destFlag = -1545647382;
                    client.moveFlag = 0;
                    OutgoingPacket packet = PacketFactory.createSession(npcPacketType, client.connection.output, (byte) 22);
                    packet.buffer.writeByteValue(identifier, -613016864);
                    packet.buffer.writeBit(NodeList.isFlagEnabled((byte) 118) ? 1 : 0, -233980415);
                    client.connection.enqueue(packet, -262179719);
                    ActionSender.setDestination(npc.pathX[0], npc.pathY[0], (byte) 19);
                }
            }

            DataType tilePacketType = null;
            // Ground-item options 18 to 22 and 1004 map to TILE_OPTION_1 to TILE_OPTION_6.
            if (opcode == 18) {
                tilePacketType = PacketType.TILE_OPTION_1;
            } else if (opcode == 19) {
                tilePacketType = PacketType.TILE_OPTION_2;
            } else if (opcode == 20) {
                tilePacketType = PacketType.TILE_OPTION_3;
            } else if (opcode == 21) {
                tilePacketType = PacketType.TILE_OPTION_4;
            } else if (22 == opcode) {
                tilePacketType = PacketType.TILE_OPTION_5;
            } else if (1004 == opcode) {
                tilePacketType = PacketType.TILE_OPTION_6;
            }

            if (null != tilePacketType) {
                client.clickMarkerX = 1879158387 * clickX;
                client.clickMarkerY = -1322999791 * clickY;
                client.destFlag = -1545647382;
                client.moveFlag = 0;
                OutgoingPacket packet = PacketFactory.createSession(tilePacketType, client.connection.output, (byte) -23);
                packet.buffer.putShortBE128(base.x * 1292907015 + localX, -142312353);
                packet.buffer.putShortBE128(identifier, 45242956);
                packet.buffer.writeByte(base.y * -1426797015 + localY, (byte) -1);
                packet.buffer.writeIntValue(NodeList.isFlagEnabled((byte) 61) ? 1 : 0, 613841836);
                client.connection.enqueue(packet, -2035376660);
                ActionSender.setDestination(localX, localY, (byte) -2);
            }

            // Opcode 8, the target-mode NPC entry, needs the NPC to still be in client.npcTable
            // and walks to its first path point.
            if (opcode == 8) {
                StringNode node = (StringNode) client.npcTable.get(identifier);
                if (node != null) {
                    NpcEntity npc = (NpcEntity) node.value;
                    client.clickMarkerX = clickX * 1879158387;
                    client.clickMarkerY = -1322999791 * clickY;
                    client.destFlag = -1545647382;
                    client.moveFlag = 0;
                    OutgoingPacket packet = PacketFactory.createSession(PacketType.SELECTED_ON_NPC, client.connection.output, (byte) -8);
                    packet.buffer.writeShortValue(client.selectedWidgetId * -1507778839, -2042632641);
                    packet.buffer.writeShortValue(client.selectedItemSlot * -1223147101, -2028709405);
                    packet.buffer.writeByte(identifier, (byte) -1);
                    packet.buffer.writeLong(1538154085 * Decompressor.counter, (byte) 8);
                    packet.buffer.writeIntValue(NodeList.isFlagEnabled((byte) 99) ? 1 : 0, 754440083);
                    client.connection.enqueue(packet, -1914750523);
                    ActionSender.setDestination(npc.pathX[0], npc.pathY[0], (byte) 105);
                }
            }

            DataType actorPacketType = null;
            // Opcodes 44 to 53, the set isInventoryOpcode tests along with 15, index client.actors
            // by identifier; a missing actor sends nothing.
            if (44 == opcode) {
                actorPacketType = PacketType.ACTOR_OPTION_1;
            } else if (45 == opcode) {
                actorPacketType = PacketType.ACTOR_OPTION_2;
            } else if (46 == opcode) {
                actorPacketType = PacketType.ACTOR_OPTION_3;
            } else if (47 == opcode) {
                actorPacketType = PacketType.ACTOR_OPTION_4;
            } else if (opcode == 48) {
                actorPacketType = PacketType.ACTOR_OPTION_5;
            } else if (opcode == 49) {
                actorPacketType = PacketType.ACTOR_OPTION_6;
            } else if (opcode == 50) {
                actorPacketType = PacketType.ACTOR_OPTION_7;
            } else if (51 == opcode) {
                actorPacketType = PacketType.ACTOR_OPTION_8;
            } else if (opcode == 52) {
                actorPacketType = PacketType.ACTOR_OPTION_9;
            } else if (opcode == 53) {
                actorPacketType = PacketType.ACTOR_OPTION_10;
            }

            if (null != actorPacketType) {
                ActorEntity actor = client.actors[identifier];
                if (actor != null) {
                    client.clickMarkerX = clickX * 1879158387;
                    client.clickMarkerY = -1322999791 * clickY;
                    client.destFlag = -1545647382;
                    client.moveFlag = 0;
                    OutgoingPacket packet = PacketFactory.createSession(actorPacketType, client.connection.output, (byte) -94);
                    packet.buffer.writeFlagValue(NodeList.isFlagEnabled((byte) -1) ? 1 : 0, -1703540735);
                    packet.buffer.putShortBE128(identifier, -2001628333);
                    client.connection.enqueue(packet, -2024447931);
                    ActionSender.setDestination(actor.pathX[0], actor.pathY[0], (byte) 88);
                }
            }

            // Opcode 15 uses the same packet type as 16 but writes the target's identifier instead
            // of the local player's index.
            if (opcode == 15) {
                ActorEntity actor = client.actors[identifier];
                if (null != actor) {
                    client.clickMarkerX = clickX * 1879158387;
                    client.clickMarkerY = -1322999791 * clickY;
                    client.destFlag = -1545647382;
                    client.moveFlag = 0;
                    OutgoingPacket packet = PacketFactory.createSession(PacketType.SELECTED_ON_ACTOR, client.connection.output, (byte) -6);
                    packet.buffer.putIntMixed2(1538154085 * Decompressor.counter, -1776554731);
                    packet.buffer.writeByte(identifier, (byte) -1);
                    packet.buffer.writeByteValue(client.selectedItemSlot * -1223147101, -1922621734);
                    packet.buffer.putShortBE128(client.selectedWidgetId * -1507778839, -4493200);
                    packet.buffer.writeUnsignedShort(NodeList.isFlagEnabled((byte) -109) ? 1 : 0, (short) -12202);
                    client.connection.enqueue(packet, 1108637482);
                    ActionSender.setDestination(actor.pathX[0], actor.pathY[0], (byte) 37);
                }
            }

            // Widget ops 57 and 1007 go to InterfaceHandler.openWidgetAction with the identifier,
            // the two local coordinates in y, x order and the entry's key2.
            if (57 == opcode || opcode == 1007) {
                InterfaceHandler.openWidgetAction(identifier, localY, localX, listener.key2, (byte) 36);
            }

            // Opcode 30 acts only when no pendingTarget is set; the widget found becomes
            // pendingTarget and, when found, is marked dirty.
            if (30 == opcode && client.pendingTarget == null) {
                ConfigTable.sendPacket(localY, localX, (byte) 72);
                client.pendingTarget = ObjectLookup.find(localY, localX, (byte) 0);
                if (client.pendingTarget != null) {
                    Dispatcher2.markDirty(client.pendingTarget, (byte) -83);
                }
            }

            // Target mode ends only after the entry has acted, so a target-mode entry still sees
            // targetName and selectedWidgetId while its packet is built.
            if (client.targetModeActive) {
                CanvasRenderer.endTargetMode(-1049557926);
            }

            // pendingTarget is marked dirty again only when the scaled dragCycles is 0.
            if (client.pendingTarget != null && 0 == client.dragCycles * -193895333) {
                Dispatcher2.markDirty(client.pendingTarget, (byte) -64);
            }

            return;
        }
    }

    /**
     * Empties the menu like flushEntries, parking multi-member groups through backupCache.refresh,
     * but leaves enabled as it is and finishes by handing ClientState.placeholder to
     * RevalidateListener.registerPlayerEntry once the lists are cleared.
     */
    static void resetInputState() {
        for (LinkedCache cache = (LinkedCache) groupList.getHeadAt(436444073); null != cache; cache = (LinkedCache) groupList.advanceCursorAt(1479417509)) {
            if (1911747279 * cache.count > 1) {
                cache.count = 0;
                backupCache.refresh(cache, 6989502866259166801L * ((Listener) ((ConfigBase) cache.nodes.sentinel).next3).deadline);
                cache.nodes.clear((byte) 247);
            }
        }

        creationCount = 0;
        delayTicks = 0;
        entityList.clear((byte) 1);
        // nodeTable refers to the ParamMap made in the static block only because its initialiser
        // runs after that block; a later reassignment of entryCache would not carry over to it.
        nodeTable.clearAll(-1296551676);
        groupList.clear((byte) -76);
        RevalidateListener.registerPlayerEntry(ClientState.placeholder, (byte) 19);
    }

    /**
     * Identical to resetInputState apart from trailing int arguments.
     */
    static void resetInputStateLate() {
        for (LinkedCache cache = (LinkedCache) groupList.getHeadAt(436444073); null != cache; cache = (LinkedCache) groupList.advanceCursorAt(610831028)) {
            if (1911747279 * cache.count > 1) {
                cache.count = 0;
                backupCache.refresh(cache, 6989502866259166801L * ((Listener) ((ConfigBase) cache.nodes.sentinel).next3).deadline);
                cache.nodes.clear((byte) 142);
            }
        }

        creationCount = 0;
        delayTicks = 0;
        entityList.clear((byte) 1);
        nodeTable.clearAll(-1019676410);
        groupList.clear((byte) 194);
        RevalidateListener.registerPlayerEntry(ClientState.placeholder, (byte) -7);
    }

    /**
     * Like createMovePacket, but with WALK_MODE_0 or WALK_MODE_1 and writeByte coordinates; mode
     * must be 0 or 1, and the caller enqueues the returned packet.
     */
    static OutgoingPacket buildWalkPacket(int clickX, int clickY, int mode) {
        OutgoingPacket packet = null;
        if (0 == mode) {
            packet = PacketFactory.createSession(PacketType.WALK_MODE_0, client.connection.output, (byte) 7);
        }

        if (mode == 1) {
            packet = PacketFactory.createSession(PacketType.WALK_MODE_1, client.connection.output, (byte) 10);
        }

        TileCoord base = client.worldView.getBasePosition(1949711532);
        packet.buffer.writeByte(clickY + base.y * -1426797015, (byte) -1);
        packet.buffer.writeFlagValue(NodeList.isFlagEnabled((byte) -69) ? 1 : 0, -1703540735);
        packet.buffer.writeByte(clickX + base.x * 1292907015, (byte) -1);
        ViewportConfig.pendingX = clickX * 128230739;
        ViewportConfig.pendingY = 259043157 * clickY;
        ViewportConfig.useAltSprite = false;
        ViewportUpdater.refresh(-1937980565);

        return packet;
    }

    /**
     * Order test on two opcodes, split at 1000: (5, 1001) is true, (1001, 5) false and (1001,
     * 1002) true. Below 1000 on both sides the answer is true unless only the second is special
     * per ByteBuffer2.isSpecialOp, so (special, plain) and (plain, plain) are true and (plain,
     * special) false.
     */
    static boolean isPreferredOrder(int firstOpcode, int secondOpcode) {
        if (secondOpcode >= 1000 && firstOpcode < 1000) {
            return true;
        } else if (secondOpcode < 1000 && firstOpcode < 1000) {
            if (ByteBuffer2.isSpecialOp(firstOpcode, 1114458792)) {
                return true;
            } else if (ByteBuffer2.isSpecialOp(secondOpcode, 730836700)) {
                return false;
            }

            return true;
        } else {
            return secondOpcode >= 1000 && firstOpcode >= 1000;
        }
    }

    /**
     * Same rule as isPreferredOrder.
     */
    static boolean isPreferredOrderAlt(int firstOpcode, int secondOpcode) {
        if (secondOpcode >= 1000 && firstOpcode < 1000) {
            return true;
        } else if (secondOpcode < 1000 && firstOpcode < 1000) {
            if (ByteBuffer2.isSpecialOp(firstOpcode, -1904831966)) {
                return true;
            } else if (ByteBuffer2.isSpecialOp(secondOpcode, -1403236460)) {
                return false;
            }

            return true;
        } else {
            return secondOpcode >= 1000 && firstOpcode >= 1000;
        }
    }

    /**
     * True for the opcodes dispatchSceneAction resolves through client.actors: 44 to 53 and 15.
     */
    static boolean isInventoryOpcode(int opcode) {
        return opcode == 44 || 45 == opcode || opcode == 46 || opcode == 47 || 48 == opcode || opcode == 49 || opcode == 50 || opcode == 51 || 52 == opcode || opcode == 53 || opcode == 15;
    }

    /**
     * The same seven opcodes handleMenuClick stages in secondaryEntries; isMenuActionCode tests
     * the identical set.
     */
    static boolean isMenuActionOpcode(int opcode) {
        return 59 == opcode || opcode == 2 || 8 == opcode || 17 == opcode || 15 == opcode || opcode == 16 || 58 == opcode;
    }

    static boolean isMenuActionCode(int opcode) {
        return 59 == opcode || opcode == 2 || 8 == opcode || 17 == opcode || 15 == opcode || opcode == 16 || 58 == opcode;
    }

    /**
     * True while the scaled entry count is positive; flushEntries and resetInputState make it
     * false.
     */
    static boolean hasQueuedItems() {
        return -978707373 * delayTicks > 0;
    }

    /**
     * Same packet as buildWalkPacket: WALK_MODE_0 or WALK_MODE_1, y, flag, x, and the same
     * ViewportConfig update; mode must be 0 or 1.
     */
    static OutgoingPacket buildMoveOrderPacket(int clickX, int clickY, int mode) {
        OutgoingPacket packet = null;
        if (0 == mode) {
            packet = PacketFactory.createSession(PacketType.WALK_MODE_0, client.connection.output, (byte) -4);
        }

        if (mode == 1) {
            packet = PacketFactory.createSession(PacketType.WALK_MODE_1, client.connection.output, (byte) 22);
        }

        TileCoord base = client.worldView.getBasePosition(801312925);
        packet.buffer.writeByte(clickY + base.y * -1426797015, (byte) -1);
        packet.buffer.writeFlagValue(NodeList.isFlagEnabled((byte) -35) ? 1 : 0, -1703540735);
        packet.buffer.writeByte(clickX + base.x * 1292907015, (byte) -1);
        ViewportConfig.pendingX = clickX * 128230739;
        ViewportConfig.pendingY = 259043157 * clickY;
        ViewportConfig.useAltSprite = false;
        ViewportUpdater.refresh(-789065434);

        return packet;
    }

    /**
     * Resyncs the timer, clears the first 32 slots of Clock3.frameTimes and Clock3.tickTimes and
     * rewinds Clock3.cursor to 0, so timing starts again from an empty history; both arrays must
     * hold at least 32 elements.
     */
    public static final void resetRenderBuffers(int checkValue) {
        try {
            client.timerSource.syncClock((byte) 223);

            for (int index = 0; index < 32; index++) {
                Clock3.frameTimes[index] = 0L;
            }

            for (int index = 0; index < 32; index++) {
                Clock3.tickTimes[index] = 0L;
            }

            Clock3.cursor = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("w.ah(").append(')').toString());
        }
    }

    /**
     * Per-frame free camera: refreshes the field of view from the viewport, turns the camera while
     * a mouse flag is set, moves it with keys 96 to 99, stores the position back and steps the
     * scene by 0.02.
     */
    static void updateCameraMatrix(int checkValue) {
        try {
            PositionedEntity positionNode = (PositionedEntity) SceneManager.scene.getPositionNode(-1412003484);
            RotatingSprite rotationNode = (RotatingSprite) SceneManager.scene.getRotationNode(-1029751697);
            Geometry cameraPosition = positionNode.getPlane(306038275);
            Quaternion rotation = rotationNode.copyBounds((byte) 10);
            if (null != client.viewport) {
                int width = client.viewport.width * -1840493209;
                int height = 849069019 * client.viewport.height;
                // A fixed distance of 1000 relates pixels to angle: a width of 765 gives 2 ×
                // atan(382.5 / 1000), about 0.731 radians.
                float distance = 1000.0F;
                float horizontalFov = (float) (2.0D * Math.atan((double) ((float) width / 2.0F / distance)));
                float verticalFov = (float) (2.0D * Math.atan((double) ((float) height / 2.0F / distance)));

                // An EmptyException from setFieldOfView is swallowed and the frame carries on.
                try {
                    SceneManager.scene.setFieldOfView(horizontalFov, verticalFov, 1680771797);
                } catch (EmptyException ignored) {
                    ;
                }
            }

            // dragging with the mouse button held turns the camera
            if (ClientState2.sharedCache.hasFlagB((byte) 8)) {
                Quaternion pitchRotation = Quaternion.identity();
                // Pitch about the x axis is the mouse y movement since the last frame divided by
                // 200, so 100 pixels give 0.5 radians.
                pitchRotation.setFromAxis(1.0F, 0.0F, 0.0F, (ClientState2.sharedCache.getLevel((short) -8280) - SceneManager.savedTickA * -1314833687) / 200.0F);
                rotation.multiply(pitchRotation);
                Geometry axis = Geometry.of(0.0F, 1.0F, 0.0F);
                axis.rotate(rotation);
                Quaternion yawRotation = Quaternion.identity();
                // Yaw turns about the up axis rotated into the camera frame, by the x movement
                // over 200 with the sign reversed, so moving right by 100 gives -0.5 radians.
                yawRotation.setFromVector(axis, (SceneManager.savedTickB * 1774050521 - ClientState2.sharedCache.getIndex(-1633064459)) / 200.0F);
                rotation.multiply(yawRotation);
                rotationNode.setRotation(rotation, (byte) 79);
            }

            // The mouse position is saved every frame, dragging or not, so a new drag starts from
            // a zero delta.
            SceneManager.savedTickB = ClientState2.sharedCache.getIndex(-1633064459) * 959243113;
            SceneManager.savedTickA = ClientState2.sharedCache.getLevel((short) -2333) * 822164825;
            rotation.normalize();
            // keys 96 to 99 move the camera along its own axes
            if (Option.sharedHandler.hasFlag(98, 1455431005)) {
                // Each key moves 25 units along a rotated camera axis, with y negated after the
                // rotation; keys 98 and 99 move along z, 96 and 97 along x.
                Geometry offset = Geometry.of(0.0F, 0.0F, 25.0F);
                offset.rotate(rotation);
                offset.y *= -1.0F;
                cameraPosition.add(offset);
            }

            if (Option.sharedHandler.hasFlag(99, 1358325673)) {
                Geometry offset = Geometry.of(0.0F, 0.0F, -25.0F);
                offset.rotate(rotation);
                offset.y *= -1.0F;
                cameraPosition.add(offset);
            }

            if (Option.sharedHandler.hasFlag(96, -1582764697)) {
                Geometry offset = Geometry.of(-25.0F, 0.0F, 0.0F);
                offset.rotate(rotation);
                offset.y *= -1.0F;
                cameraPosition.add(offset);
            }

            if (Option.sharedHandler.hasFlag(97, 687413710)) {
                Geometry offset = Geometry.of(25.0F, 0.0F, 0.0F);
                offset.rotate(rotation);
                offset.y *= -1.0F;
                cameraPosition.add(offset);
            }

            // The position is truncated to ints when it is stored back.
            positionNode.setMaterial(new Material(0, (int) cameraPosition.x, (int) cameraPosition.y, (int) cameraPosition.z), -860855562);
            TileCoord base = client.worldView.getBasePosition(-1449577364);
            // Base tile to scene units: << 9 multiplies by 512, so tile 50 becomes 25600.
            int sceneX = base.x * 1292907015 << 9;
            int sceneY = -1426797015 * base.y << 9;
            SceneManager.scene.update(0.02F, client.worldView.getLevelState(-1931174911).tileHeights, client.worldView.getRegionFlags(106488154), sceneX, sceneY, -85883158);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("w.o(").append(')').toString());
        }
    }

    /**
     * Starts the load only when the current behavior type is sticky; otherwise a RuntimeException
     * is thrown, caught by the same try and rethrown wrapped with the "w.aka(" tag, as is any
     * failure from play. client.loadStarted is set only after play returns.
     */
    static final void startSessionLoad(ScriptState3 frame, int checkValue) {
        try {
            if (!MiscUtil.spriteCache.getBehaviorType((short) 29961).isStickyFor(-1915680823)) {
                throw new RuntimeException();
            } else {
                ((Track) MiscUtil.spriteCache.getBehaviorCurrent(1780765816)).play(TileLoader.sharedFonts, -1, 0.0F, -1558943021);
                client.loadStarted = true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("w.aka(").append(')').toString());
        }
    }
   static int updateTick;
   static final int EVENT_KIND_CLICK = 501;


   /**
    * Third copy of the pick sequence, working through client.engine and wrapping runtime failures
    * with the "w.u(" tag; client.debugMode lets testers on any plane through.
    */
   static void addPickOptions(RenderDevice device, int mouseX, int mouseY, byte unused) {
      try {
         if(mouseX < 0 || mouseY < 0) {
            return;
         }

         if(null == Flags2.projectionMatrix) {
            return;
         }

         // baseTile turns the ground item's local tile into world coordinates for the groundItems
         // key.
         TileCoord baseTile = client.engine.currentTile(-896232389);
         Vector2 matrix = device.matrix();
         ModeKind.applyViewport(device, (byte)0);
         matrix.copyFrom(Flags2.modelMatrix);
         matrix.multiplyBy(Flags2.projectionMatrix);
         matrix.invert();
         int localX = mouseX - Flags2.offsetX * 176899801;
         int localY = mouseY - Flags2.offsetY * 325256689;
         if(client.engine.currentScene(1051200681) == null) {
            return;
         }

         // The tile option is built unless target mode is on (client.targetModeActive) with the
         // 64 bit of the scaled sortCount clear.
         if(!client.targetModeActive || 0 != (SortUtil.sortCount * -294942985 & 64)) {
            int pickTileX = -1;
            int pickTileY = -1;
            // Unproject the mouse position into a ray between the near and far planes.
            float ndcX = 2.0F * (float)localX / (float)(-586716541 * Flags2.viewportWidth) - 1.0F;
            float ndcY = 2.0F * (float)localY / (float)(1498512947 * Flags2.viewportHeight) - 1.0F;
            matrix.transformPoint(ndcX, ndcY, -1.0F, Flags2.colorBuffer);
            float nearX = Flags2.colorBuffer[0] / Flags2.colorBuffer[3];
            float nearY = Flags2.colorBuffer[1] / Flags2.colorBuffer[3];
            float nearZ = Flags2.colorBuffer[2] / Flags2.colorBuffer[3];
            matrix.transformPoint(ndcX, ndcY, 1.0F, Flags2.colorBuffer);
            float farX = Flags2.colorBuffer[0] / Flags2.colorBuffer[3];
            float farY = Flags2.colorBuffer[1] / Flags2.colorBuffer[3];
            float farZ = Flags2.colorBuffer[2] / Flags2.colorBuffer[3];
            // Depth 4 refinement as in the other pick methods; pickTileX and pickTileY stay -1 on
            // a miss, which skips the tile option.
            float hitFraction = DefinitionCache2.traceLineFraction(nearX, nearY, nearZ, farX, farY, farZ, 4, (short)800);
            if(hitFraction > 0.0F) {
               float deltaX = farX - nearX;
               float deltaZ = farZ - nearZ;
               int hitX = (int)(nearX + deltaX * hitFraction);
               int hitZ = (int)(nearZ + hitFraction * deltaZ);
               pickTileX = hitX + (ClientState.localPlayer.getViewRadius((short)128) - 1 << 8) >> 9;
               pickTileY = hitZ + (ClientState.localPlayer.getViewRadius((short)128) - 1 << 8) >> 9;
               int plane = ((ActorEntity)ClientState.localPlayer).plane;
               if(plane < 3 && (client.engine.collisions(82339231).flags[1][hitX >> 9][hitZ >> 9] & 2) != 0) {
                  ++plane;
               }
            }

            if(-1 != pickTileX && pickTileY != -1) {
               if(client.targetModeActive && (SortUtil.sortCount * -294942985 & 64) != 0) {
                  if(ObjectLookup.find(1538154085 * Decompressor.counter, -1507778839 * client.selectedWidgetId, (byte)0) == null) {
                     CanvasRenderer.endTargetMode(-1995604446);
                  } else {
                     ValueOps.queueEntry(client.targetName, " " + TextureUtil.useSeparator + " ", Mouse.targetCursor * -1332897083, 59, -1, 0L, pickTileX, pickTileY, true, false, pickTileX << 32 | pickTileY, true, '\uffff');
                  }
               } else {
                  if(ScriptOps3.debugEnabled) {
                     ValueOps.queueEntry(StringTable.debugOption.get(TypeKind.sharedPool, 1572823583), "", -1, 60, -1, 0L, pickTileX, pickTileY, true, false, pickTileX << 32 | pickTileY, true, '\uffff');
                  }

                  ValueOps.queueEntry(SceneObjectDef.caption, "", client.headerValue * -1938103249, 23, -1, 0L, pickTileX, pickTileY, true, false, pickTileX << 32 | pickTileY, true, '\uffff');
               }
            }
         }

         TaskQueue taskQueue = client.engine.currentScene(1679089717).collisionGrid;
         int testX = mouseX;
         int testY = mouseY;
         // The do-while skips testers until one passes the plane and hit checks, and the method
         // returns once the iterator is exhausted, the only normal exit from this loop.
         Iterator<SceneHitTester> iterator = ((List<SceneHitTester>)taskQueue.entries).iterator();

         while(true) {
            SceneHitTester tester;
            do {
               if(!iterator.hasNext()) {
                  return;
               }

               tester = (SceneHitTester)iterator.next();
            } while(!client.debugMode && ((ActorEntity)ClientState.localPlayer).plane != ((TileGridBase)tester.hitData).plane || !tester.checkHitGuarded(device, testX, testY, -516362709));

            int entityX = 0;
            int entityY = 0;
            if(tester.hitData instanceof Actor2) {
               entityX = ((Actor2)tester.hitData).minX;
               entityY = ((Actor2)tester.hitData).minY;
            } else {
               Geometry position = tester.hitData.getTransform().position;
               entityX = (int)position.x >> 9;
               entityY = (int)position.z >> 9;
            }

            Geometry center;
            int originX;
            int originZ;
            if(tester.hitData instanceof ActorEntity) {
               ActorEntity actor = (ActorEntity)tester.hitData;
               int size = actor.getViewRadius((short)128);
               center = actor.getTransform().position;
               // Only when the actor stands exactly on its tile grid: also add everything it covers.
               if(0 == (size & 1) && ((int)center.x & 511) == 0 && ((int)center.z & 511) == 0 || 1 == (size & 1) && 256 == ((int)center.x & 511) && ((int)center.z & 511) == 256) {
                  originX = (int)center.x - (actor.getViewRadius((short)128) - 1 << 8);
                  originZ = (int)center.z - (actor.getViewRadius((short)128) - 1 << 8);

                  for(int npcSlot = 0; npcSlot < 905056675 * client.npcCount; ++npcSlot) {
                     StringNode node = (StringNode) client.npcTable.get(client.npcIndexes[npcSlot]);
                     if(node != null) {
                        NpcEntity npc = (NpcEntity)node.value;
                        // spawnCycle equal to client.cycle marks an entity already listed in this pass,
                        // so overlapping testers or footprints never add it twice.
                        if(client.cycle != 49116153 * npc.spawnCycle && npc.active) {
                           Geometry npcPosition = npc.getTransform().position;
                           int npcX = (int)npcPosition.x - (npc.definition.size * -1804406033 - 1 << 8);
                           int npcZ = (int)npcPosition.z - (-1804406033 * npc.definition.size - 1 << 8);
                           if(npcX >= originX && npc.definition.size * -1804406033 <= actor.getViewRadius((short)128) - (npcX - originX >> 9) && npcZ >= originZ && npc.definition.size * -1804406033 <= actor.getViewRadius((short)128) - (npcZ - originZ >> 9)) {
                              boolean otherPlane = ((TileGridBase)tester.hitData).plane != ((ActorEntity)ClientState.localPlayer).plane;
                              UpdateLoop.showChatLine(npc, otherPlane, 1502743399);
                              npc.spawnCycle = -1149706679 * client.cycle;
                           }
                        }
                     }
                  }

                  int playerCount = 1945694525 * WorldSync.activeCount;
                  int[] playerIndexes = WorldSync.playerIndexes;

                  for(int playerSlot = 0; playerSlot < playerCount; ++playerSlot) {
                     ActorEntity other = client.actors[playerIndexes[playerSlot]];
                     if(null != other && 49116153 * other.spawnCycle != client.cycle && other != actor && other.active) {
                        Geometry otherPosition = other.getTransform().position;
                        int otherX = (int)otherPosition.x - (other.getViewRadius((short)128) - 1 << 8);
                        int otherZ = (int)otherPosition.z - (other.getViewRadius((short)128) - 1 << 8);
                        if(otherX >= originX && other.getViewRadius((short)128) <= actor.getViewRadius((short)128) - (otherX - originX >> 9) && otherZ >= originZ && other.getViewRadius((short)128) <= actor.getViewRadius((short)128) - (otherZ - originZ >> 9)) {
                           boolean otherPlane = ((ActorEntity)ClientState.localPlayer).plane != ((TileGridBase)tester.hitData).plane;
                           PlayerInteraction.addPlayerOptions(other, otherPlane, (short)-9982);
                           other.spawnCycle = -1149706679 * client.cycle;
                        }
                     }
                  }
               }

               // continue goes back to the outer loop and the next tester.
               if(actor.spawnCycle * 49116153 == client.cycle) {
                  continue;
               }

               boolean otherPlane = ((ActorEntity)ClientState.localPlayer).plane != ((TileGridBase)tester.hitData).plane;
               PlayerInteraction.addPlayerOptions(actor, otherPlane, (short)-540);
               actor.spawnCycle = client.cycle * -1149706679;
            }

            // NPC hits repeat the footprint scan with definition.size; an NPC whose definition is
            // null adds nothing.
            if(tester.hitData instanceof NpcEntity) {
               NpcEntity npc = (NpcEntity)tester.hitData;
               if(null != npc.definition) {
                  center = npc.getTransform().position;
                  if((-1804406033 * npc.definition.size & 1) == 0 && ((int)center.x & 511) == 0 && 0 == ((int)center.z & 511) || 1 == (npc.definition.size * -1804406033 & 1) && 256 == ((int)center.x & 511) && 256 == ((int)center.z & 511)) {
                     originX = (int)center.x - (-1804406033 * npc.definition.size - 1 << 8);
                     originZ = (int)center.z - (npc.definition.size * -1804406033 - 1 << 8);

                     for(int npcSlot = 0; npcSlot < 905056675 * client.npcCount; ++npcSlot) {
                        StringNode node = (StringNode) client.npcTable.get(client.npcIndexes[npcSlot]);
                        if(null != node) {
                           NpcEntity other = (NpcEntity)node.value;
                           if(client.cycle != other.spawnCycle * 49116153 && npc != other && other.active) {
                              Geometry otherPosition = other.getTransform().position;
                              int otherX = (int)otherPosition.x - (-1804406033 * other.definition.size - 1 << 8);
                              int otherZ = (int)otherPosition.z - (-1804406033 * other.definition.size - 1 << 8);
                              if(otherX >= originX && other.definition.size * -1804406033 <= -1804406033 * npc.definition.size - (otherX - originX >> 9) && otherZ >= originZ && other.definition.size * -1804406033 <= -1804406033 * npc.definition.size - (otherZ - originZ >> 9)) {
                                 boolean otherPlane = ((TileGridBase)tester.hitData).plane != ((ActorEntity)ClientState.localPlayer).plane;
                                 UpdateLoop.showChatLine(other, otherPlane, 1502743399);
                                 other.spawnCycle = -1149706679 * client.cycle;
                              }
                           }
                        }
                     }

                     int playerCount = 1945694525 * WorldSync.activeCount;
                     int[] playerIndexes = WorldSync.playerIndexes;

                     for(int playerSlot = 0; playerSlot < playerCount; ++playerSlot) {
                        ActorEntity player = client.actors[playerIndexes[playerSlot]];
                        if(player != null && 49116153 * player.spawnCycle != client.cycle && player.active) {
                           Geometry playerPosition = player.getTransform().position;
                           int playerX = (int)playerPosition.x - (player.getViewRadius((short)128) - 1 << 8);
                           int playerZ = (int)playerPosition.z - (player.getViewRadius((short)128) - 1 << 8);
                           if(playerX >= originX && player.getViewRadius((short)128) <= -1804406033 * npc.definition.size - (playerX - originX >> 9) && playerZ >= originZ && player.getViewRadius((short)128) <= -1804406033 * npc.definition.size - (playerZ - originZ >> 9)) {
                              boolean otherPlane = ((ActorEntity)ClientState.localPlayer).plane != ((TileGridBase)tester.hitData).plane;
                              PlayerInteraction.addPlayerOptions(player, otherPlane, (short)11948);
                              player.spawnCycle = -1149706679 * client.cycle;
                           }
                        }
                     }
                  }

                  // An NPC already listed this cycle, for example by a player's footprint scan
                  // above, is not listed again.
                  if(49116153 * npc.spawnCycle == client.cycle) {
                     continue;
                  }

                  boolean otherPlane = ((ActorEntity)ClientState.localPlayer).plane != ((TileGridBase)tester.hitData).plane;
                  UpdateLoop.showChatLine(npc, otherPlane, 1502743399);
                  npc.spawnCycle = -1149706679 * client.cycle;
               }
            }

            if(tester.hitData instanceof LayeredEntity) {
               int worldX = entityX + 1292907015 * baseTile.x;
               int worldY = entityY + baseTile.y * -1426797015;
               // Tile key packs plane, y and x.
               int key = ((TileGridBase)tester.hitData).plane << 28 | worldY << 14 | worldX;
               // The fields do not overlap, so the OR acts as a sum: x and y below 16384 fit their
               // 14 bits, and distinct tiles and planes 0 to 3 give distinct keys.
               LocationHolder tile = (LocationHolder)client.groundItems.get(key);
               if(null != tile) {
                  int index = 0;
                  Dimensions locNode = (Dimensions)tile.locList.pollLastNode((byte)-77);

                  while(null != locNode) {
                     ObjectDefinition6 definition = CollisionCache.objectLoader.loadDefinition(502456867 * locNode.width, 1645997039);
                     int nameColor;
                     if(definition.hasScaleFlag) {
                        nameColor = 434882221 * definition.widthScale;
                     } else if(definition.castsShadow) {
                        nameColor = 1825063823 * LogoutState.sprites.variantFlags;
                     } else {
                        nameColor = LogoutState.sprites.sizeCode * 1921606467;
                     }

                     if(client.targetModeActive && ((TileGridBase)tester.hitData).plane == ((ActorEntity)ClientState.localPlayer).plane) {
                        // selected is the stored param named by the scaled
                        // ClientTask.pendingCount, or null when that is -1; findValue on this item
                        // must differ from it for the target entry to appear.
                        ValueNode selected = 1067066591 * ClientTask.pendingCount != -1?EntityDefinition.sharedBuffer.get(1067066591 * ClientTask.pendingCount, (byte)8):null;
                        if(0 != (-294942985 * SortUtil.sortCount & 1) && (selected == null || definition.findValue(1067066591 * ClientTask.pendingCount, -1065631195 * selected.value, 1239083291) != -1065631195 * selected.value)) {
                           ValueOps.queueEntry(client.targetName, client.targetLabel + " " + TextureUtil.useSeparator + " " + RandomOffsets.colorTag(nameColor, (byte)7) + definition.name, -1332897083 * Mouse.targetCursor, 17, -1, 502456867 * locNode.width, entityX, entityY, true, false, index, false, '\uffff');
                        }
                     }

                     if(((TileGridBase)tester.hitData).plane == ((ActorEntity)ClientState.localPlayer).plane) {
                        String[] actions = definition.options;

                        // Slots are walked from last to first, as in the other pick methods, with
                        // the same map of slots to opcodes 18 to 22 and 1004.
                        for(int slot = actions.length - 1; slot >= 0; --slot) {
                           if(null != actions[slot]) {
                              int opcode = 0;
                              int cursorId = -1091298011 * client.defaultCursor;
                              if(slot == 0) {
                                 opcode = 18;
                              }

                              if(slot == 1) {
                                 opcode = 19;
                              }

                              if(2 == slot) {
                                 opcode = 20;
                              }

                              if(slot == 3) {
                                 opcode = 21;
                              }

                              if(slot == 4) {
                                 opcode = 22;
                              }

                              if(5 == slot) {
                                 opcode = 1004;
                              }

                              int slotCursor = definition.indexOf(slot, (byte)-107);
                              if(-1 != slotCursor) {
                                 cursorId = slotCursor;
                              }

                              ValueOps.queueEntry(actions[slot], RandomOffsets.colorTag(nameColor, (byte)7) + definition.name, cursorId, opcode, -1, 502456867 * locNode.width, entityX, entityY, true, false, index, false, '\uffff');
                           }
                        }
                     }

                     locNode = (Dimensions)tile.locList.next(144507864);
                     ++index;
                  }
               }
            }

            if(tester.hitData instanceof Actionable) {
               Actionable actionable = (Actionable)tester.hitData;
               TileLocation location = client.engine.definitions((byte)-27).lookup(actionable.getOffset(-727614503), 1066262937);
               if(null != location.variantIds) {
                  location = location.resolve(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1929414632);
               }

               // A location whose variant resolves to null is skipped; continue goes to the next
               // tester.
               if(location == null) {
                  continue;
               }

               if(client.targetModeActive && ((ActorEntity)ClientState.localPlayer).plane == ((TileGridBase)tester.hitData).plane) {
                  ValueNode selected = -1 != 1067066591 * ClientTask.pendingCount?EntityDefinition.sharedBuffer.get(1067066591 * ClientTask.pendingCount, (byte)30):null;
                  if((-294942985 * SortUtil.sortCount & 4) != 0 && (selected == null || location.findSlot(ClientTask.pendingCount * 1067066591, selected.value * -1065631195, (byte)37) != -1065631195 * selected.value)) {
                     ValueOps.queueEntry(client.targetName, client.targetLabel + " " + TextureUtil.useSeparator + " " + RandomOffsets.colorTag(65535, (byte)7) + location.name, Mouse.targetCursor * -1332897083, 2, -1, ByteArrays.computeObjectKey(actionable, entityX, entityY, (short)15791), entityX, entityY, true, false, actionable.hashCode(), false, '\uffff');
                  }
               }

               if(((ActorEntity)ClientState.localPlayer).plane == ((TileGridBase)tester.hitData).plane) {
                  String[] options = location.names;
                  if(null != options) {
                     for(int slot = options.length - 1; slot >= 0; --slot) {
                        if(options[slot] != null) {
                           int opcode = 0;
                           int cursorId = -1091298011 * client.defaultCursor;
                           if(0 == slot) {
                              opcode = 3;
                           }

                           if(slot == 1) {
                              opcode = 4;
                           }

                           if(slot == 2) {
                              opcode = 5;
                           }

                           if(3 == slot) {
                              opcode = 6;
                           }

                           if(4 == slot) {
                              opcode = 1001;
                           }

                           if(5 == slot) {
                              opcode = 1002;
                           }

                           int slotCursor = location.getActionCursor(slot, -422456064);
                           if(slotCursor != -1) {
                              cursorId = slotCursor;
                           }

                           ValueOps.queueEntry(options[slot], RandomOffsets.colorTag(65535, (byte)7) + location.name, cursorId, opcode, -1, ByteArrays.computeObjectKey(actionable, entityX, entityY, (short)9506), entityX, entityY, true, false, actionable.hashCode(), false, '\uffff');
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "w.u(" + ')');
      }
   }

   /** sizeWithTerminator (w.k) under the name that ModelLoader's first-commit line calls it by. */
   public static int encodedLength(String text, int unused) {
      return sizeWithTerminator(text, unused);
   }

   /**
    * String length plus one: "abc" gives 4. A null text throws NullPointerException, which the
    * catch wraps with the "w.k(" tag.
    */
   public static int sizeWithTerminator(String text, int unused) {
      try {
         return text.length() + 1;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "w.k(" + ')');
      }
   }

   /**
    * Hands out pooled ScriptState3 objects in order. When the scaled ViewConstants.poolIndex has
    * reached the list size, one new state is added, so the get below finds an element as long as
    * the index never passes the size. A state comes back as its last user left it, and the index
    * advances one step per call.
    */
   static final ScriptState3 acquireFromPool(int unused) {
      try {
         if(ViewConstants.poolIndex * 956599569 == ViewConstants.pool.size()) {
            ViewConstants.pool.add(new ScriptState3());
         }

         ScriptState3 state = (ScriptState3)ViewConstants.pool.get(956599569 * ViewConstants.poolIndex);
         ViewConstants.poolIndex += 873464817;
         return state;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "w.t(" + ')');
      }
   }

   /** acquireFromPool (w.t) under the name that ScriptOpcodes2's first-commit lines call it by. */
   static ScriptState3 createState(int unused) {
      return acquireFromPool(unused);
   }

   /** acquireFromPool (w.t) under the name that FileLoader2's first-commit lines call. */
   static ScriptState3 obtain(int unused) {
      return acquireFromPool(unused);
   }
}
