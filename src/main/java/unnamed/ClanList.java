package unnamed;

/**
 * The members of the clan channel the player is in, sorted by sortKey; BitFlag.serialCounter
 * holds how many of the slots are used, and null means no channel.
 */
public class ClanList {
	static ConfigEntry[] members;
}
