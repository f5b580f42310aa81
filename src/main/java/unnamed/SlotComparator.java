package unnamed;

/**
 * The draw list of the widget being dragged, put aside by WidgetRenderer.renderWidgets during the
 * main pass so that LightingData.closeMenu draws it last, on top, at the saved drag offsets.
 */
public class SlotComparator {
	static Actor[] pendingFrames;
}
