package unnamed;

/**
 * One entry of an ItemGroup, with a link back to the group that owns it. weight is held scaled
 * (read as weight * -492089469).
 */
public class ItemEntry {
	ItemGroup group;
	int weight;
}
