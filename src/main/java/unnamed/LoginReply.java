package unnamed;

/**
 * The status byte of the last login reply, as the login state machine keeps it while it reads the
 * rest of the reply. Stored scaled: the real code is code * -560985523.
 */
public class LoginReply {
	public static int code;
}
