package unnamed;

/**
 * Home of the spot animation definitions (LocType records, loaded and cached by ResourceCache4):
 * the graphics that play on a player or NPC body part, looked up by their id. GameLoader creates it
 * over the spot animation archive (ComponentHandler.sceneIndex) and the model archive.
 */
public class SpotAnimDefs {
	/** The spot animation store; getEntry(id, dummy) gives the definition of id. */
	public static ResourceCache4 loader;
}
