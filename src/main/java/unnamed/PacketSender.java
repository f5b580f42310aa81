/*
 * Sends a SESSION packet holding the single int index, and also holds static script handlers. All
 * four Handler send methods write the same packet, and only sendTimed wraps runtime failures.
 */
package unnamed;

public class PacketSender implements Handler {

	/**
	 * Stored multiplied by -2094715765 in the constructor and multiplied by 1483791139 when
	 * written.
	 */
	final int index;

	@Override
	public void sendNormal() {
		OutgoingPacket request_outgoingpacket = PacketFactory.createSession(PacketType.SESSION, client.connection.output, (byte) 50);
		request_outgoingpacket.buffer.writeInt(index * 1483791139, -2135787823);
		client.connection.send(request_outgoingpacket, -1790526485);
	}

	@Override
	public void sendTimed(int i) {
		try {
			OutgoingPacket request_outgoingpacket = PacketFactory.createSession(PacketType.SESSION, client.connection.output, (byte) -60);
			request_outgoingpacket.buffer.writeInt(index * 1483791139, -2112933344);
			client.connection.send(request_outgoingpacket, 1800055812);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rc.t(" + ')');
		}
	}

	@Override
	public void sendBatch() {
		OutgoingPacket request_outgoingpacket = PacketFactory.createSession(PacketType.SESSION, client.connection.output, (byte) -49);
		request_outgoingpacket.buffer.writeInt(index * 1483791139, -2143596402);
		client.connection.send(request_outgoingpacket, 1183108913);
	}

	@Override
	public void sendExtended() {
		OutgoingPacket request_outgoingpacket = PacketFactory.createSession(PacketType.SESSION, client.connection.output, (byte) -51);
		request_outgoingpacket.buffer.writeInt(index * 1483791139, -2144040179);
		client.connection.send(request_outgoingpacket, 1353037741);
	}

	static final void reset(ScriptState3 frame, int i) {
		try {
			throw new RuntimeException("");
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rc.afd(" + ')');
		}
	}

	PacketSender(int i) {
		try {
			index = i * -2094715765;
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rc.<init>(" + ')');
		}
	}

	/**
	 * Reads a value from the int stack and sets itemId and textId to fixed values. It calls
	 * Dispatcher2.markDirty only when pendingTarget actually changes. When childIndex reads -1 and
	 * flaglib is not dynamic, the interface for actor.id is refreshed even if the value was
	 * unchanged.
	 */
	static final void applyMovement(Actor actor, Flags flaglib, ScriptState3 frame, int i) {
		try {
			int value = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			actor.itemId = -131233169;
			actor.textId = -1577583771;
			if (1625937349 * actor.pendingTarget != value) {
				actor.pendingTarget = value * -1004084979;
				Dispatcher2.markDirty(actor, (byte) -65);
			}
			if (-1 == actor.childIndex * -908986573 && !flaglib.dynamic)
				ParamDefinition.refreshInterface(-1301034373 * actor.id, (byte) 125);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rc.cg(" + ')');
		}
	}

	/**
	 * Writes 1 when cameraSettings.getStateByArg returns 1, and 0 for any other state, into the
	 * slot just below the adjusted intSp.
	 */
	static final void pushFlagResult(ScriptState3 frame, int i) {
		try {
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.cameraSettings.getStateByArg(-2146946463) == 1 ? 1 : 0;
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rc.aon(" + ')');
		}
	}
}
