/*
 * Sends the current textTable id to the server as an OPTION_SELECT packet, and pops a script index
 * to set an actor's target value. Each of the four Handler methods runs the same three steps:
 * create a session packet on the connection's output, write one byte taken from textTable.getIdAt,
 * and queue it on the client connection. They differ only in their constant arguments.
 */
package unnamed;

public class PlayerOptionSender implements Handler {

	/**
	 * Set once by the constructor; every send method reads the id it transmits from here.
	 */
	final CanvasMode textTable;

	@Override
	public void sendNormal() {
		OutgoingPacket packet = PacketFactory.createSession(DataType.OPTION_SELECT, client.connection.output, (byte)68);
		packet.buffer.putByte(this.textTable.getIdAt(-507038118), 1833032267);
		client.connection.queuePacket(packet, 999579379);
	}

	@Override
	public void sendTimed(int arg) {
		try {
			OutgoingPacket packet = PacketFactory.createSession(DataType.OPTION_SELECT, client.connection.output, (byte)84);
			packet.buffer.putByte(this.textTable.getIdAt(-378933254), 2035222548);
			client.connection.queuePacket(packet, 247362100);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rl.t()");
		}
	}

	@Override
	public void sendBatch() {
		OutgoingPacket packet = PacketFactory.createSession(DataType.OPTION_SELECT, client.connection.output, (byte)33);
		packet.buffer.putByte(this.textTable.getIdAt(-880157208), 1144374486);
		client.connection.queuePacket(packet, 900026969);
	}

	PlayerOptionSender(CanvasMode table) {
		try {
			this.textTable = table;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rl.<init>()");
		}
	}

	@Override
	public void sendExtended() {
		OutgoingPacket packet = PacketFactory.createSession(DataType.OPTION_SELECT, client.connection.output, (byte)77);
		packet.buffer.putByte(this.textTable.getIdAt(377987366), 1278301146);
		client.connection.queuePacket(packet, -1925181975);
	}

	static final void setPlayerTarget(Actor subject, Flags flags, ScriptState3 state, byte b) {
		try {
			// The index comes off the script int stack, so the calling script must push it before
			// this handler runs.
			int index = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			if (2 == 2032149745 * client.slotState && index < client.friendCount * 1610564335) {
				subject.targetValue = client.playerEntries[index].world * 946126703;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rl.ip()");
		}
	}
}
