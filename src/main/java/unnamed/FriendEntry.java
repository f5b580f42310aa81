package unnamed;

/**
 * One entry of the friend list (client.friends), filled from the friend-list packet. world is 0
 * while the friend is offline. world, rank, worldType and worldMask are kept in scaled form:
 * readers multiply by 946126703, 1483965779, -1327534883 and -401489825.
 */
public class FriendEntry {

	public String name;
	public String previousName;
	public int world; // 946126703*
	public String worldName;
	public int rank; // 1483965779*
	public int worldType; // -1327534883*
	public boolean mutual;
	public boolean referred;
	public String note;
	public int worldMask; // -401489825*
}
