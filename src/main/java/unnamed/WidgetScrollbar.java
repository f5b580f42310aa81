/*
 * Draws a horizontal bar from six sprites whose ids come from the AbstractSprite held in
 * viewContext: start and end buttons, top and bottom track strips, and background and thumb tiles.
 * The loading methods run the base setIndex, then fetch all six sprites from blockStore. The
 * readiness checks pass only when the base check passes and blockStore.checkFile accepts every one
 * of those ids. The frame draws place the buttons and strips around the edge, while the fill draws
 * split the inner area between background and thumb at the fraction given by computeProgress. Each
 * of those draws saves the drawer's clip first and restores it last, and static helpers close open
 * interfaces, rename a cached effect and run a script operation.
 */
package unnamed;

public class WidgetScrollbar extends AbstractOverlayRenderer {
	/**
	 * Tiled along the bottom strip between the buttons, clipped to its own height measured up from
	 * the bottom edge.
	 */
	Sprite trackEnd;

	/**
	 * Tiled over the inner area to the right of the fill boundary.
	 */
	Sprite thumb;

	/**
	 * Tiled along the top strip between the buttons, clipped to its own height.
	 */
	Sprite trackStart;

	/**
	 * Tiled over the filled part of the inner area, from its left edge up to the fill width.
	 */
	Sprite background;

	/**
	 * Drawn against the right edge and centred vertically; its width is left out of the track
	 * span.
	 */
	Sprite endButton;

	/**
	 * Drawn against the left edge and centred vertically; its width is left out of the track span.
	 */
	Sprite startButton;

	public void open() {
		// The base setIndex runs before viewContext is cast, and the cast throws
		// ClassCastException if viewContext is not an AbstractSprite. The draw methods read these
		// six fields, so open, setIndex or close must run before any drawing.
		super.setIndex(-585899135);
		AbstractSprite sprite = (AbstractSprite)this.viewContext;
		this.background = WidgetScriptOps.loadCacheEntry(this.blockStore, sprite.backgroundId * 1970968435, 1532184903);
		this.thumb = WidgetScriptOps.loadCacheEntry(this.blockStore, sprite.thumbId * -490446819, 1097940494);
		this.startButton = WidgetScriptOps.loadCacheEntry(this.blockStore, sprite.startButtonId * -1278709539, 1219317427);
		this.endButton = WidgetScriptOps.loadCacheEntry(this.blockStore, sprite.endButtonId * 1956041375, -544385858);
		this.trackStart = WidgetScriptOps.loadCacheEntry(this.blockStore, sprite.trackStartId * -134802981, -118056941);
		this.trackEnd = WidgetScriptOps.loadCacheEntry(this.blockStore, sprite.trackEndId * 1092194427, -156749171);
	}

	public void setIndex(int check) {
		try {
			// Same loads as open and close, inside the error-wrapping try.
			super.setIndex(-585899135);
			AbstractSprite sprite = (AbstractSprite)this.viewContext;
			this.background = WidgetScriptOps.loadCacheEntry(this.blockStore, sprite.backgroundId * 1970968435, 1849061877);
			this.thumb = WidgetScriptOps.loadCacheEntry(this.blockStore, sprite.thumbId * -490446819, -711606497);
			this.startButton = WidgetScriptOps.loadCacheEntry(this.blockStore, sprite.startButtonId * -1278709539, 1907970142);
			this.endButton = WidgetScriptOps.loadCacheEntry(this.blockStore, sprite.endButtonId * 1956041375, 630222895);
			this.trackStart = WidgetScriptOps.loadCacheEntry(this.blockStore, sprite.trackStartId * -134802981, 1124162037);
			this.trackEnd = WidgetScriptOps.loadCacheEntry(this.blockStore, sprite.trackEndId * 1092194427, -1446377049);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "adq.t(" + ')');
		}
	}

	void drawMarkers(boolean visible, int x, int y, byte check) {
		try {
			// When visible is false nothing is drawn and the clip is untouched.
			if (visible) {
				int[] clip = new int[4];
				ClientUtils.drawer.getClip(clip);
				// The first clip is the whole widget box, so buttons larger than the box are cut
				// at its edges.
				ClientUtils.drawer.setClip(x, y, 617226553 * this.viewContext.width + x, this.viewContext.height * 948872759 + y);
				int startWidth = this.startButton.getWidth();
				int startHeight = this.startButton.getHeight();
				int endWidth = this.endButton.getWidth();
				int endHeight = this.endButton.getHeight();
				// Centres the start button vertically: a 30-pixel-high widget and a 16-pixel
				// button give (30 - 16) / 2 = 7, and integer division drops the half pixel when
				// the difference is odd.
				int startOffset = (this.viewContext.height * 948872759 - startHeight) / 2;
				this.startButton.draw(x, y + startOffset);
				// The end button's left edge is the widget's right edge minus its width, and it is
				// centred the same way.
				this.endButton.draw(617226553 * this.viewContext.width + x - endWidth, y + (this.viewContext.height * 948872759 - endHeight) / 2);
				// The clip narrows to a strip as tall as trackStart at the top, so the tiles,
				// though asked to cover the full height, show only there.
				ClientUtils.drawer.setClip(x, y, x + this.viewContext.width * 617226553, this.trackStart.getHeight() + y);
				// The tile span leaves out both buttons: a width of 120 with two 16-pixel buttons
				// tiles 120 - 16 - 16 = 88 pixels starting at x + 16.
				this.trackStart.drawTiled(startWidth + x, y, this.viewContext.width * 617226553 - startWidth - endWidth, this.viewContext.height * 948872759);
				int trackEndHeight = this.trackEnd.getHeight();
				ClientUtils.drawer.setClip(x, this.viewContext.height * 948872759 + y - trackEndHeight, this.viewContext.width * 617226553 + x, this.viewContext.height * 948872759 + y);
				this.trackEnd.drawTiled(x + startWidth, this.viewContext.height * 948872759 + y - trackEndHeight, this.viewContext.width * 617226553 - startWidth - endWidth, this.viewContext.height * 948872759);
				// Restores the clip saved on entry, so later drawing is not confined to the bottom
				// strip.
				ClientUtils.drawer.setClip(clip[0], clip[1], clip[2], clip[3]);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "adq.x(" + ')');
		}
	}

	public void close() {
		// Same loads as open.
		super.setIndex(-585899135);
		AbstractSprite sprite = (AbstractSprite)this.viewContext;
		this.background = WidgetScriptOps.loadCacheEntry(this.blockStore, sprite.backgroundId * 1970968435, -851297436);
		this.thumb = WidgetScriptOps.loadCacheEntry(this.blockStore, sprite.thumbId * -490446819, 2111371138);
		this.startButton = WidgetScriptOps.loadCacheEntry(this.blockStore, sprite.startButtonId * -1278709539, -813963052);
		this.endButton = WidgetScriptOps.loadCacheEntry(this.blockStore, sprite.endButtonId * 1956041375, 457704351);
		this.trackStart = WidgetScriptOps.loadCacheEntry(this.blockStore, sprite.trackStartId * -134802981, 687076609);
		this.trackEnd = WidgetScriptOps.loadCacheEntry(this.blockStore, sprite.trackEndId * 1092194427, 1522641751);
	}

	void drawProgressFill(int x, int y, int width, int height, int check) {
		try {
			// Covers the whole inner area; the caller's clip, not width, limits it to the filled
			// part.
			this.background.drawTiled(x, y, width, height);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "adq.d(" + ')');
		}
	}

	void drawLabels(boolean visible, int x, int y, int check) {
		try {
			// visible is not read. The inner area is the widget box minus the two button widths at
			// the sides and the two strip heights at top and bottom.
			int left = x + this.startButton.getWidth();
			int right = x + this.viewContext.width * 617226553 - this.endButton.getWidth();
			int top = y + this.trackStart.getHeight();
			int bottom = y + 948872759 * this.viewContext.height - this.trackEnd.getHeight();
			int trackWidth = right - left;
			int trackHeight = bottom - top;
			// progress is in units of 1/10000
			int fillWidth = this.computeProgress(815084649) * trackWidth / 10000;
			int[] clip = new int[4];
			ClientUtils.drawer.getClip(clip);
			// The first clip keeps background to columns left up to left + fillWidth; with
			// progress 0 it is empty and only the thumb shows.
			ClientUtils.drawer.setClip(left, top, left + fillWidth, bottom);
			this.drawProgressFill(left, top, trackWidth, trackHeight, 1969051502);
			// The second clip starts where the fill ends, so thumb covers the rest of the track
			// without overlapping it.
			ClientUtils.drawer.setClip(left + fillWidth, top, right, bottom);
			this.thumb.drawTiled(left, top, trackWidth, trackHeight);
			// The saved clip is put back so the caller's drawing area is unchanged.
			ClientUtils.drawer.setClip(clip[0], clip[1], clip[2], clip[3]);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "adq.j(" + ')');
		}
	}

	void fillBackground(int x, int y, int width, int height) {
		// Tiles over the given rectangle with no clip change, unlike the fill draws; fillTrack
		// does the same.
		this.background.drawTiled(x, y, width, height);
	}

	public boolean isSelected(int check) {
		try {
			// The base check comes first. The ids are then tested in the order open loads them,
			// and false returns at the first id that checkFile rejects.
			if (!super.isSelected(-979528133)) {
				return false;
			} else {
				AbstractSprite sprite = (AbstractSprite)this.viewContext;
				if (!this.blockStore.checkFile(1970968435 * sprite.backgroundId, 1827490566)) {
					return false;
				} else if (!this.blockStore.checkFile(-490446819 * sprite.thumbId, 1827490566)) {
					return false;
				} else if (!this.blockStore.checkFile(-1278709539 * sprite.startButtonId, 1827490566)) {
					return false;
				} else if (!this.blockStore.checkFile(1956041375 * sprite.endButtonId, 1827490566)) {
					return false;
				} else if (!this.blockStore.checkFile(-134802981 * sprite.trackStartId, 1827490566)) {
					return false;
				} else if (!this.blockStore.checkFile(1092194427 * sprite.trackEndId, 1827490566)) {
					return false;
				} else {
					return true;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "adq.g(" + ')');
		}
	}

	public boolean isVisible() {
		// Same six-id test as isSelected.
		if (!super.isSelected(1519583196)) {
			return false;
		} else {
			AbstractSprite sprite = (AbstractSprite)this.viewContext;
			if (!this.blockStore.checkFile(1970968435 * sprite.backgroundId, 1827490566)) {
				return false;
			} else if (!this.blockStore.checkFile(-490446819 * sprite.thumbId, 1827490566)) {
				return false;
			} else if (!this.blockStore.checkFile(-1278709539 * sprite.startButtonId, 1827490566)) {
				return false;
			} else if (!this.blockStore.checkFile(1956041375 * sprite.endButtonId, 1827490566)) {
				return false;
			} else if (!this.blockStore.checkFile(-134802981 * sprite.trackStartId, 1827490566)) {
				return false;
			} else if (!this.blockStore.checkFile(1092194427 * sprite.trackEndId, 1827490566)) {
				return false;
			} else {
				return true;
			}
		}
	}

	public boolean isHovered() {
		// Same six-id test as isSelected.
		if (!super.isSelected(684520935)) {
			return false;
		} else {
			AbstractSprite sprite = (AbstractSprite)this.viewContext;
			if (!this.blockStore.checkFile(1970968435 * sprite.backgroundId, 1827490566)) {
				return false;
			} else if (!this.blockStore.checkFile(-490446819 * sprite.thumbId, 1827490566)) {
				return false;
			} else if (!this.blockStore.checkFile(-1278709539 * sprite.startButtonId, 1827490566)) {
				return false;
			} else if (!this.blockStore.checkFile(1956041375 * sprite.endButtonId, 1827490566)) {
				return false;
			} else if (!this.blockStore.checkFile(-134802981 * sprite.trackStartId, 1827490566)) {
				return false;
			} else if (!this.blockStore.checkFile(1092194427 * sprite.trackEndId, 1827490566)) {
				return false;
			} else {
				return true;
			}
		}
	}

	public boolean isLocked() {
		// Same six-id test as isSelected.
		if (!super.isSelected(783784619)) {
			return false;
		} else {
			AbstractSprite sprite = (AbstractSprite)this.viewContext;
			if (!this.blockStore.checkFile(1970968435 * sprite.backgroundId, 1827490566)) {
				return false;
			} else if (!this.blockStore.checkFile(-490446819 * sprite.thumbId, 1827490566)) {
				return false;
			} else if (!this.blockStore.checkFile(-1278709539 * sprite.startButtonId, 1827490566)) {
				return false;
			} else if (!this.blockStore.checkFile(1956041375 * sprite.endButtonId, 1827490566)) {
				return false;
			} else if (!this.blockStore.checkFile(-134802981 * sprite.trackStartId, 1827490566)) {
				return false;
			} else if (!this.blockStore.checkFile(1092194427 * sprite.trackEndId, 1827490566)) {
				return false;
			} else {
				return true;
			}
		}
	}

	void drawCursor(boolean visible, int x, int y) {
		// Same split fill as drawLabels; visible is not read.
		int left = x + this.startButton.getWidth();
		int right = x + this.viewContext.width * 617226553 - this.endButton.getWidth();
		int top = y + this.trackStart.getHeight();
		int bottom = y + this.viewContext.height * 948872759 - this.trackEnd.getHeight();
		int trackWidth = right - left;
		int trackHeight = bottom - top;
		int fillWidth = this.computeProgress(815084649) * trackWidth / 10000;
		int[] clip = new int[4];
		ClientUtils.drawer.getClip(clip);
		ClientUtils.drawer.setClip(left, top, left + fillWidth, bottom);
		this.drawProgressFill(left, top, trackWidth, trackHeight, 2043752090);
		ClientUtils.drawer.setClip(left + fillWidth, top, right, bottom);
		this.thumb.drawTiled(left, top, trackWidth, trackHeight);
		ClientUtils.drawer.setClip(clip[0], clip[1], clip[2], clip[3]);
	}

	void drawBorder(boolean visible, int x, int y) {
		// Same split fill as drawLabels; visible is not read.
		int left = x + this.startButton.getWidth();
		int right = x + this.viewContext.width * 617226553 - this.endButton.getWidth();
		int top = y + this.trackStart.getHeight();
		int bottom = y + this.viewContext.height * 948872759 - this.trackEnd.getHeight();
		int trackWidth = right - left;
		int trackHeight = bottom - top;
		int fillWidth = this.computeProgress(815084649) * trackWidth / 10000;
		int[] clip = new int[4];
		ClientUtils.drawer.getClip(clip);
		ClientUtils.drawer.setClip(left, top, left + fillWidth, bottom);
		this.drawProgressFill(left, top, trackWidth, trackHeight, 1981301918);
		ClientUtils.drawer.setClip(left + fillWidth, top, right, bottom);
		this.thumb.drawTiled(left, top, trackWidth, trackHeight);
		ClientUtils.drawer.setClip(clip[0], clip[1], clip[2], clip[3]);
	}

	void fillTrack(int x, int y, int width, int height) {
		this.background.drawTiled(x, y, width, height);
	}

	WidgetScrollbar(Archive spriteStore, Archive fontStore, AbstractSprite sprite) {
		// The six sprite fields stay null until open, setIndex or close runs.
		super(spriteStore, fontStore, sprite);
	}

	void drawIcons(boolean visible, int x, int y) {
		// Same frame drawing as drawMarkers, skipped entirely when visible is false.
		if (visible) {
			int[] clip = new int[4];
			ClientUtils.drawer.getClip(clip);
			ClientUtils.drawer.setClip(x, y, 617226553 * this.viewContext.width + x, this.viewContext.height * 948872759 + y);
			int startWidth = this.startButton.getWidth();
			int startHeight = this.startButton.getHeight();
			int endWidth = this.endButton.getWidth();
			int endHeight = this.endButton.getHeight();
			int startOffset = (this.viewContext.height * 948872759 - startHeight) / 2;
			this.startButton.draw(x, y + startOffset);
			this.endButton.draw(617226553 * this.viewContext.width + x - endWidth, y + (this.viewContext.height * 948872759 - endHeight) / 2);
			ClientUtils.drawer.setClip(x, y, x + this.viewContext.width * 617226553, this.trackStart.getHeight() + y);
			this.trackStart.drawTiled(startWidth + x, y, this.viewContext.width * 617226553 - startWidth - endWidth, this.viewContext.height * 948872759);
			int trackEndHeight = this.trackEnd.getHeight();
			ClientUtils.drawer.setClip(x, this.viewContext.height * 948872759 + y - trackEndHeight, this.viewContext.width * 617226553 + x, this.viewContext.height * 948872759 + y);
			this.trackEnd.drawTiled(x + startWidth, this.viewContext.height * 948872759 + y - trackEndHeight, this.viewContext.width * 617226553 - startWidth - endWidth, this.viewContext.height * 948872759);
			ClientUtils.drawer.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}

	void drawOverlay(boolean visible, int x, int y) {
		// Same frame drawing as drawMarkers, skipped entirely when visible is false.
		if (visible) {
			int[] clip = new int[4];
			ClientUtils.drawer.getClip(clip);
			ClientUtils.drawer.setClip(x, y, 617226553 * this.viewContext.width + x, this.viewContext.height * 948872759 + y);
			int startWidth = this.startButton.getWidth();
			int startHeight = this.startButton.getHeight();
			int endWidth = this.endButton.getWidth();
			int endHeight = this.endButton.getHeight();
			int startOffset = (this.viewContext.height * 948872759 - startHeight) / 2;
			this.startButton.draw(x, y + startOffset);
			this.endButton.draw(617226553 * this.viewContext.width + x - endWidth, y + (this.viewContext.height * 948872759 - endHeight) / 2);
			ClientUtils.drawer.setClip(x, y, x + this.viewContext.width * 617226553, this.trackStart.getHeight() + y);
			this.trackStart.drawTiled(startWidth + x, y, this.viewContext.width * 617226553 - startWidth - endWidth, this.viewContext.height * 948872759);
			int trackEndHeight = this.trackEnd.getHeight();
			ClientUtils.drawer.setClip(x, this.viewContext.height * 948872759 + y - trackEndHeight, this.viewContext.width * 617226553 + x, this.viewContext.height * 948872759 + y);
			this.trackEnd.drawTiled(x + startWidth, this.viewContext.height * 948872759 + y - trackEndHeight, this.viewContext.width * 617226553 - startWidth - endWidth, this.viewContext.height * 948872759);
			ClientUtils.drawer.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}

	void drawBackground(boolean visible, int x, int y) {
		// Same frame drawing as drawMarkers, skipped entirely when visible is false.
		if (visible) {
			int[] clip = new int[4];
			ClientUtils.drawer.getClip(clip);
			ClientUtils.drawer.setClip(x, y, 617226553 * this.viewContext.width + x, this.viewContext.height * 948872759 + y);
			int startWidth = this.startButton.getWidth();
			int startHeight = this.startButton.getHeight();
			int endWidth = this.endButton.getWidth();
			int endHeight = this.endButton.getHeight();
			int startOffset = (this.viewContext.height * 948872759 - startHeight) / 2;
			this.startButton.draw(x, y + startOffset);
			this.endButton.draw(617226553 * this.viewContext.width + x - endWidth, y + (this.viewContext.height * 948872759 - endHeight) / 2);
			ClientUtils.drawer.setClip(x, y, x + this.viewContext.width * 617226553, this.trackStart.getHeight() + y);
			this.trackStart.drawTiled(startWidth + x, y, this.viewContext.width * 617226553 - startWidth - endWidth, this.viewContext.height * 948872759);
			int trackEndHeight = this.trackEnd.getHeight();
			ClientUtils.drawer.setClip(x, this.viewContext.height * 948872759 + y - trackEndHeight, this.viewContext.width * 617226553 + x, this.viewContext.height * 948872759 + y);
			this.trackEnd.drawTiled(x + startWidth, this.viewContext.height * 948872759 + y - trackEndHeight, this.viewContext.width * 617226553 - startWidth - endWidth, this.viewContext.height * 948872759);
			ClientUtils.drawer.setClip(clip[0], clip[1], clip[2], clip[3]);
		}
	}

	public static final void closeAllOverlays(boolean flag, int check) {
		try {
			// The close-all packet is queued before the local list is touched.
			OutgoingPacket packet = PacketFactory.createSession(DataType.closeAll, client.connection.output, (byte) 6);
			client.connection.queuePacket(packet, 357253871);
			LinkedNode2 node = (LinkedNode2)client.openInterfaces.first(-2102282388);

			while (null != node) {
				// an unlinked node restarts the walk from the head of the list
				if (!node.isLinked((byte) -70)) {
					node = (LinkedNode2)client.openInterfaces.first(1603648235);
					// If the list is empty after a restart, the walk stops.
					if (null == node) {
						break;
					}
				}

				// Only nodes passing this zero test on height are cleared, with flag passed
				// through; the rest are skipped but still advance the cursor.
				if (node.height * -72102119 == 0) {
					ReconnectTask.clearLinkedNodes(node, true, flag, -1162742878);
				}

				// The walk continues from the list's own cursor rather than from node, so the
				// position is held by client.openInterfaces.
				node = (LinkedNode2)client.openInterfaces.next((byte) -32);
			}

			// A clicked continue's wait ends after the walk, as CLOSE_SUBINTERFACE ends it: the
			// pending component is marked for redraw and released, so a repeat call does not mark it twice.
			if (client.pendingTarget != null) {
				Dispatcher2.release(client.pendingTarget, (byte) -16);
				client.pendingTarget = null;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "adq.lp(" + ')');
		}
	}

	static void queueMessage(int id, String text, int check) {
		try {
			// Looks up the cached effect for id with 2 as the first argument, touches it, then
			// stores text as its name as given, null included. A null lookup result makes touch
			// throw NullPointerException, which the catch rethrows wrapped.
			Effect effect = Effects.getCachedAmp(2, id);
			effect.touch(1329205784);
			effect.name = text;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "adq.am(" + ')');
		}
	}

	static final void runScriptOp(ScriptState3 state, int check) {
		try {
			// intSp is adjusted before the read, so the slot index comes from the new value.
			int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			// The whole value goes to lookupEntry, while its high 16 bits select the frameBuffers
			// entry: 0x00050003 picks frameBuffers[5]. A negative value shifts to a negative index
			// and throws ArrayIndexOutOfBoundsException, which is rethrown wrapped.
			ScriptOps7.setStringOperand(BitUtil.lookupEntry(value, -1412797065), LookupTables.frameBuffers[value >> 16], state, (short) 4554);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "adq.ny(" + ')');
		}
	}
}
