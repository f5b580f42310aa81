package unnamed;

/**
 * A sub-interface opened on a ground item (the TILE_SUBINTERFACE packet): as ClickAction is for a
 * location, ActionLink for an NPC and ObjectActionTrigger for a player, each query finds the item
 * stack that the locator names and, when it is there, runs the interface's script event for it
 * (event type 27, after the NPC's 24, the player's 25 and the location's 26) with the stack as the
 * frame's model, and answers true.
 */
public class TileTargetNode extends LinkedNode2 {

	final TileLocator locator;

	public TileTargetNode(int width, int height, TileLocator locator) {
		super(width, height);
		this.locator = locator;
	}

	/** Runs the event when the item stack is there; whether it is. */
	boolean fire() {
		LayeredEntity stack = this.locator.findModel(0);
		if (stack == null) {
			return false;
		}
		ScriptState3 frame = Flags2.acquireFromPool(-493890014);
		frame.modelRef = stack;
		Renderer2.render(ValueType2.typeTwentySeven, this.width * -1207761511, -1, frame, 1114178);
		frame.modelRef = null;
		return true;
	}

	@Override
	public boolean isBlocking() {
		return this.fire();
	}

	@Override
	public boolean isVisible(short unused) {
		return this.fire();
	}

	@Override
	public boolean isInteractive() {
		return this.fire();
	}

	@Override
	public boolean isEnabled() {
		return this.fire();
	}

	@Override
	public boolean isSelectable() {
		return this.fire();
	}

	@Override
	public boolean isMovable() {
		return this.fire();
	}
}
