package unnamed;

/**
 * The message string that closes a world server's login reply (LoginManager, PathWalker).
 */
public class ServerInfo {
    public static String message;
}
