package unnamed;

/**
 * The handler of the CACHED loading-screen kind: ComponentReader's OFF_VIEW_MODE component
 * (OffViewMode.readConfig's SceneObjectDefinition), the one unmapped decoded kind that names no file,
 * as this kind takes no store (HandlerFactory hands it only the factory's shared ElementCache). It
 * draws the component's box: width by height, placed by its two anchors and offsets as
 * TargetTracker places its sprite, filled in the first of its colours (a four-byte int, as
 * ScriptCommandHandler's fill colour). It loads nothing, so it is ready at once.
 */
public class CachedElementHandler implements ElementHandler {

	/** The factory's cache, shared by every cached element it builds. */
	final ElementCache cache;
	final SceneObjectDefinition config;

	CachedElementHandler(ElementCache cache, SceneObjectDefinition config) {
		this.cache = cache;
		this.config = config;
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public void refresh(boolean draw) {
		if (draw) {
			int x = this.config.region.align(this.config.width, client.canvasWidth * -87008019, 0) + this.config.offsetX;
			int y = this.config.alignment.align(this.config.height, client.canvasHeight * -1375861755, 0) + this.config.offsetY;
			ClientUtils.drawer.fillRect(x, y, this.config.width, this.config.height, this.config.first, 0);
		}
	}

	@Override
	public void reset(int dummy) {
	}

	@Override
	public boolean isEnabled(int dummy) {
		return true;
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
	}

	@Override
	public void updateView(boolean draw, int dummy) {
		this.refresh(draw);
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public boolean isActive() {
		return true;
	}
}
