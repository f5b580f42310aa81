/*
 * Decodes a task holding a C-string message and a 16-bit channel. Whenever an interface is open,
 * each of the four BaseTask hooks passes both values, together with the open interface id, to
 * ScriptOpcodes2.pushScriptArgs. computeCrc is a separate helper that returns ModeTable.crc32 over
 * input, starting at index 0 with the given length.
 */
package unnamed;

public class Checksum extends BaseTask {
	final String message;
	final int channel;

	Checksum(final ByteStream stream) {
		super(stream);
		try {
			// The message is read before the channel, and this order must match the stream layout.
			this.message = stream.readCString(840934856);
			this.channel = stream.readUnsignedShort(-1889040551) * 589528169;
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acx.<init>(" + ')');
		}
	}

	@Override
	public void setMode(final byte unused) {
		try {
			// A scaled openInterfaceId of -1 means no interface is open, and the hook then does
			// nothing.
			if (client.openInterfaceId * 1481280767 != -1) {
					ScriptOpcodes2.pushScriptArgs(1481280767 * client.openInterfaceId, this.message, -1539714087 * this.channel, (byte) -81);
			}

		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acx.b(" + ')');
		}
	}

	@Override
	public void execute() {
		if (client.openInterfaceId * 1481280767 != -1) {
			ScriptOpcodes2.pushScriptArgs(1481280767 * client.openInterfaceId, this.message, -1539714087 * this.channel, (byte) -52);
		}

	}

	@Override
	public void reset() {
		if (client.openInterfaceId * 1481280767 != -1) {
			ScriptOpcodes2.pushScriptArgs(1481280767 * client.openInterfaceId, this.message, -1539714087 * this.channel, (byte) -2);
		}

	}

	@Override
	public void finish() {
			if (client.openInterfaceId * 1481280767 != -1) {
					ScriptOpcodes2.pushScriptArgs(1481280767 * client.openInterfaceId, this.message, -1539714087 * this.channel, (byte) -66);
			}

	}
	
	public static int computeCrc(byte[] input, int length, int startOffset) {
		try {
				return ModeTable.crc32(input, 0, length, -1437653405);
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acx.b(" + ')');
		}
	}
}
