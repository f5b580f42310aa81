package unnamed;

/**
 * The IPv4 address that the lobby's login reply gives, packed big-endian into an int and kept
 * scaled: written as value * 1244292341, read back as ip * 827860829.
 */
public class ServerAddress {
    public static int ip;
}
