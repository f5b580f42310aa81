package unnamed;

public class MapSprite extends ModeHandler {
	public int frameIndex2;

	/**
	 * Always passes false as the second argument of the base constructor.
	 */
	public MapSprite(TileGridBase entity) {
		super(entity, false);
	}

	/** Plays sequence id from its first frame (HostPinger's spot animations). */
	public void start(int id, int unused) {
		this.playAtDelay(id, unused);
	}

	/** Starts the current sequence again from its first frame. */
	public void restart(byte unused) {
		this.reset(unused);
	}

	/** Clears the ticks counted on the current sequence, which keeps playing. */
	public void resetAnimation(int unused) {
		this.resetElapsed(unused);
	}

	/** The id of the current sequence, -1 for none. */
	public int getId(int unused) {
		return this.getSequenceId(unused);
	}

	public ObjectDef getDefinition(int unused) {
		return this.getSequence(unused);
	}
}
