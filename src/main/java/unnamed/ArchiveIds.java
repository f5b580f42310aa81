package unnamed;

/**
 * Two statics that share this class: the client's current state kind (null until one is set;
 * its readers fall back to TypeKind.MINUS_TWO) and the group id of the map marker sprites found
 * by name in the hint settings.
 */
public class ArchiveIds {

	static TypeKind menuState;

	/** Stored scaled: written as id * -1445741913, read as mapMarkersGroupId * -1288024809. */
	static int mapMarkersGroupId;
}
