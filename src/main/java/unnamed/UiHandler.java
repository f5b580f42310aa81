package unnamed;

/**
 * The cache group ids of the three interface fonts, looked up by name (p11_full, p12_full,
 * b12_full) in TileLoader.loadConfig and loaded by SessionInfo2, CircularBufferWriter and
 * OverlayRenderer. Each is kept in the scaled form that its readers undo.
 */
public class UiHandler {
	/** p11_full; read as p11Id * 2135312879. */
	static int p11Id;
	/** p12_full; read as p12Id * 470828635. */
	static int p12Id;
	/** b12_full; read as archiveTertiary * -1768447075. */
	static int archiveTertiary;
}
