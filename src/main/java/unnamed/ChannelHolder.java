package unnamed;

/**
 * The friends chat channel the player is in, or null outside one. The server sends it whole
 * (CHANNEL_FULL) and then as updates; the clan channel is its counterpart.
 */
public class ChannelHolder {

	public static Holder friendsChannel;
}
