package unnamed;

/**
 * The component that OffViewMode.readConfig decodes for the SceneRenderer.OFF_VIEW_MODE kind of
 * ComponentReader: a type, a region and an alignment, a signed offset, an unsigned size, three
 * ints and a flag, kept as read. ComponentReader hands it out as a LayoutProvider; its three kit
 * accessors return that kind, as each decoded component returns the kind it was decoded for.
 */
public class SceneObjectDefinition implements LayoutProvider {

	final int type;
	final Region region;
	final Alignment alignment;
	final int offsetX;
	final int offsetY;
	final int width;
	final int height;
	final int first;
	final int second;
	final int third;
	final boolean enabled;

	SceneObjectDefinition(int type, Region region, Alignment alignment, int offsetX, int offsetY, int width, int height, int first, int second, int third, boolean enabled) {
		this.type = type;
		this.region = region;
		this.alignment = alignment;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.width = width;
		this.height = height;
		this.first = first;
		this.second = second;
		this.third = third;
		this.enabled = enabled;
	}

	@Override
	public SceneRenderer forIndex(int garbage) {
		return SceneRenderer.OFF_VIEW_MODE;
	}

	@Override
	public SceneRenderer secondary() {
		return SceneRenderer.OFF_VIEW_MODE;
	}

	@Override
	public SceneRenderer primary() {
		return SceneRenderer.OFF_VIEW_MODE;
	}

	/** Sets the GMT calendar that the UTC date formats read; CacheIndex2.setClockTime is its twin. */
	static void setCurrentTime(long time) {
		CalendarHolder.gmtCalendar.setTime(new java.util.Date(time));
	}

	/**
	 * The memory reset's clear of the particle effector definitions (ParticleType.modelCache), under
	 * the name that Cache.resetClientState calls it by, right after the emitter definitions' clear
	 * (WidgetNode.resetPanel), as the particle set-up hands the one archive to both in that order.
	 */
	static void resetSoundChannel(short dummy) {
		ParticleType.clearModelCache();
	}

	/** One hook task of a map-area record: BaseTask.decode reads its kind byte and the record. */
	static BaseTask readEntityByType(ByteStream buffer, byte dummy) {
		return BaseTask.decode(buffer);
	}
}
