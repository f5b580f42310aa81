package unnamed;

/**
 * The handler of the TIP_TEXT loading-screen kind: ComponentReader's FILE_LOADER component
 * (FileLoader.decodeDefinition's SpriteOverlay), SPRITE_PROGRESS_BAR's six-sprite box with one more
 * value. It is that element's box (WidgetScrollbar: the end caps and edge strips), holding the
 * loader's text that every box element draws; as a text box and not a bar, its whole interior is
 * the background sprite, with no progress split.
 */
public class TipTextHandler extends WidgetScrollbar {

	TipTextHandler(Archive spriteStore, Archive fontStore, SpriteOverlay config) {
		super(spriteStore, fontStore, config);
	}

	/**
	 * Tiles the background over the interior that WidgetScrollbar splits at the progress point.
	 */
	void fillInterior(int x, int y) {
		int left = x + this.startButton.getWidth();
		int top = y + this.trackStart.getHeight();
		int width = x + this.viewContext.width * 617226553 - this.endButton.getWidth() - left;
		int height = y + 948872759 * this.viewContext.height - this.trackEnd.getHeight() - top;
		this.fillTrack(left, top, width, height);
	}

	@Override
	void drawLabels(boolean visible, int x, int y, int check) {
		this.fillInterior(x, y);
	}

	@Override
	void drawCursor(boolean visible, int x, int y) {
		this.fillInterior(x, y);
	}

	@Override
	void drawBorder(boolean visible, int x, int y) {
		this.fillInterior(x, y);
	}
}
