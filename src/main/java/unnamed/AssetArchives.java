package unnamed;

/**
 * The archive that GameLoader's archive stage opens for ObjectType.TYPE_7; the actor, font, label,
 * item and media definitions and ClientGlobals read from it. It is a different archive from
 * PageReaderHandle.sharedArchive (ObjectType.TYPE_27), which the same stage opens next.
 */
public class AssetArchives {
	public static Archive sharedArchive;
}
