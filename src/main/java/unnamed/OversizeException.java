package unnamed;

/**
 * Thrown by PacketReader when a length-prefixed string claims more than 256 bytes.
 */
public class OversizeException extends RuntimeException {
}
