package unnamed;

/**
 * The reverse lookup of ServerAddress.ip that the lobby's login reply starts on its own thread.
 */
public class Lookups {
    public static HostLookup hostLookup;
}
