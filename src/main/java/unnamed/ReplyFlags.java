package unnamed;

/**
 * Bit 2 of the flags byte in the lobby login reply (bit 1 goes to client.replyZapFlag).
 */
public class ReplyFlags {
	public static boolean secondFlag;
}
