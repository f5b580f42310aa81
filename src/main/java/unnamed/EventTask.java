package unnamed;

/**
 * The local player's rank in the joined clan channel: set from the member list whenever an entry
 * with the local player's display name is read or updated, and pushed as a plain byte by the clan
 * op that follows the kick-rank op (ResourceCache4.pushStateValue).
 */
public class EventTask {

	/** The raw rank byte of the local player's own clan member entry. */
	public static byte ownRank;
}
