/*
 * Decodes a task carrying an origin tile, a label string, a 32-bit width and a 16-bit height. Each
 * of the four BaseTask hooks queues a message through NodeIterator.queueMessage at that origin,
 * using EntryDecoder2.counter as the third coordinate and passing the scene tile looked up for the
 * same three values. The hooks differ only in the trailing int argument. checkFlag and isEnabled
 * do not read their argument and return whether LogoutState.sprites.animSetAlt is a valid slot.
 */
package unnamed;

public class RegionEffectAction extends BaseTask {
	final int originX;
	final int width;
	final String label;
	final int originY;
	final int height;
	/** The "name_icons" sprite group (ClientOps.loadHintSettings); readers multiply by -51348911. */
	static int loadCounter;

	RegionEffectAction(final ByteStream stream) {
		super(stream);
		try {
			// The read order is originX, originY, label, width, height. Only width is read as a
			// full 32-bit int, and the other numbers are 16-bit.
			this.originX = stream.readUnsignedShort(-1889040551) * -718545989;
			this.originY = stream.readUnsignedShort(-1889040551) * 690259323;
			this.label = stream.readCString(840934856);
			this.width = stream.readInt((byte) 99) * -1643772293;
			this.height = stream.readUnsignedShort(-1889040551) * -1920681945;
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acw.<init>(" + ')');
		}
	}

	@Override
	public void setMode(final byte unused) {
		try {
			// The scene tile lookup uses the same three coordinates passed to queueMessage. Note
			// that queueMessage takes height before width, which is the reverse of the stream
			// order.
			NodeIterator.queueMessage(EntryDecoder2.counter * -1017543949, this.originX * -1457475213, 1725206963 * this.originY, PlayerEntity.getSceneTile(-1457475213 * this.originX, this.originY * 1725206963, EntryDecoder2.counter * -1017543949, (byte) 4), this.height * 1023489943, 1688135859 * this.width, this.label, -903508032);
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acw.b(" + ')');
		}
	}

	@Override
	public void execute() {
		NodeIterator.queueMessage(EntryDecoder2.counter * -1017543949, this.originX * -1457475213, 1725206963 * this.originY, PlayerEntity.getSceneTile(-1457475213 * this.originX, this.originY * 1725206963, EntryDecoder2.counter * -1017543949, (byte) 4), this.height * 1023489943, 1688135859 * this.width, this.label, -1665860720);
	}

	@Override
	public void reset() {
		NodeIterator.queueMessage(EntryDecoder2.counter * -1017543949, this.originX * -1457475213, 1725206963 * this.originY, PlayerEntity.getSceneTile(-1457475213 * this.originX, this.originY * 1725206963, EntryDecoder2.counter * -1017543949, (byte) 4), this.height * 1023489943, 1688135859 * this.width, this.label, -1896998278);
	}

	@Override
	public void finish() {
		NodeIterator.queueMessage(EntryDecoder2.counter * -1017543949, this.originX * -1457475213, 1725206963 * this.originY, PlayerEntity.getSceneTile(-1457475213 * this.originX, this.originY * 1725206963, EntryDecoder2.counter * -1017543949, (byte) 4), this.height * 1023489943, 1688135859 * this.width, this.label, -943247873);
	}

	static boolean checkFlag(int networkFlag) {
		try {
				return TileList.isValidSlot(LogoutState.sprites.animSetAlt, (short) 23158);
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acw.b(" + ')');
		}
	}

	/** checkFlag under the name that ClientHelpers calls. */
	static boolean isEnabled(int networkFlag) {
		return checkFlag(networkFlag);
	}
}
