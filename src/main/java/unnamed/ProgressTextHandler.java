package unnamed;

/**
 * The handler of the PROGRESS_TEXT loading-screen kind: ComponentReader's SCRIPT_STATE component
 * (ScriptState3.readHeader's ObjectDefinitionVariant), a layout box as PROGRESS_BAR's, which the
 * factory lists it beside. As every box element (AbstractOverlayRenderer) it draws the loader's
 * status text in the box with the layout's font and colour; in place of a bar it shows the progress
 * as text, the percentage right-aligned on the status line at the box's right edge. A text element
 * draws no frame.
 */
public class ProgressTextHandler extends AbstractOverlayRenderer {

	ProgressTextHandler(Archive blockStore, Archive indexStore, ObjectDefinitionVariant config) {
		super(blockStore, indexStore, config);
	}

	/**
	 * The percentage (computeProgress counts hundredths of a stage, 100 stages) on the line where
	 * the base draws the status text.
	 */
	void drawProgress(int x, int y) {
		String text = this.computeProgress(815084649) / 100 + "%";
		this.widget.drawRightAligned(text, x + 617226553 * this.viewContext.width, 4 + (948872759 * this.viewContext.height / 2 + y) + -1970577179 * this.viewContext.padY, this.viewContext.spacing * 1046852379, -1, (byte) 0);
	}

	@Override
	void drawLabels(boolean enabled, int x, int y, int dummy) {
		this.drawProgress(x, y);
	}

	@Override
	void drawCursor(boolean enabled, int x, int y) {
		this.drawProgress(x, y);
	}

	@Override
	void drawBorder(boolean enabled, int x, int y) {
		this.drawProgress(x, y);
	}

	@Override
	void drawMarkers(boolean enabled, int x, int y, byte dummy) {
	}

	@Override
	void drawOverlay(boolean enabled, int x, int y) {
	}

	@Override
	void drawBackground(boolean enabled, int x, int y) {
	}

	@Override
	void drawIcons(boolean enabled, int x, int y) {
	}
}
