package unnamed;

/**
 * Holds the archive that loading hands over in its definitions stage (SceneLoader2.setSpriteStore,
 * the archive that GameLoader opens as FileLoader.sharedSettings).
 */
public class ArchiveRefs {
	public static Archive spriteStore;
}
