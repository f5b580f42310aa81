package unnamed;

/**
 * One member of the clan channel as the channel packets carry it. world is stored scaled
 * (readers take world * -685495089); rank is the raw byte, -128 marking a removal.
 */
public class ClanMember {
	String name;
	String displayName;
	String sortKey;
	int world;
	byte rank;
	String worldName;
}
