package unnamed;

/**
 * Length of the message block that follows login status 52, read as an unsigned short before the
 * block itself. Stored scaled: the real length is messageLength * 57483277.
 */
public class ReplyLengths {
	public static int messageLength;
}
