/*
 * Abstract slot that keeps a scaled kind value and leaves every accessor to subclasses; two static
 * helpers serve the session and the script interpreter.
 */
package unnamed;

public abstract class ActionSlot extends ConfigBase {

	final int kind;

	ActionSlot(int kind) {
		this.kind = -43967985 * kind;
	}

	abstract boolean isEmpty();

	abstract boolean isSoft(int dummy);

	abstract Object getValue();

	abstract Object getTarget();

	abstract Object getSource();

	abstract Object fetchValue(short dummy);

	abstract Object getHolder();

	abstract boolean isLocked();

	abstract boolean isOpen();

	static void sendPacket(int dummy) {
		// Writes the client's idle-cycle count into a command packet and queues it on the active
		// session.
		Session session = Sessions.getActiveTab((byte) 2);
		OutgoingPacket packet = PacketFactory.createSession(DataType.commandType, session.output, (byte) -19);
		packet.buffer.putInt(-1339912515 * client.idleCycles, (byte) -58);
		session.enqueue(packet, 852923233);
	}

	static final void applyLookup(ScriptState3 frame, byte dummy) {
		// Overwrites the top int with the lookup-table entry it indexes, so the stack depth does
		// not change.
		frame.intStack[frame.intSp * 1459453457 - 1] = frame.compositor.getLookupTable(-1990550241)[frame.intStack[frame.intSp * 1459453457 - 1]];
	}

}
