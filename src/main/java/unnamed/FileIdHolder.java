package unnamed;

/**
 * The group id of the "hint_headicons" sprites, looked up by name in ClientOps.loadHintSettings and
 * loaded with the other hint sprites (ClientOps2, LodLevel).
 */
public class FileIdHolder {
	/** Scaled: writers multiply by -842356933, readers by 1862506995. */
	static int fileId;
}
