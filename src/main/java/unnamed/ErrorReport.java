/*
 * Holds one error report and writes it as an ERROR packet on client.connection. The four Handler
 * send methods write the same body: sendBatch alone builds its packet with PacketFactory.create
 * instead of createSession, and sendTimed alone wraps runtime failures. Each send adjusts
 * buffer.position, keeps the resulting offset as the start, writes the body, then passes the
 * offset reached minus that start to writeLength. Three static script handlers also live here: one
 * sets an actor text hook, one pushes an item definition's sizeX, and one sends a number input
 * packet.
 */
package unnamed;

/**
 * Error report packet: source byte, category, code as a short, the platform string (os name, arch
 * and version), then an optional detail string behind a 1/0 presence byte.
 */
public class ErrorReport implements Handler {

	final IntConstant source;
	/**
	 * Kept scaled: the constructor multiplies it by 551908639, and each send multiplies it by
	 * -1369979169 before writeShort.
	 */
	final int code;
	final String category;
	/**
	 * Holds the throwable's message, or null. A null throwable and a throwable whose getMessage
	 * returns null both lead to the 0 presence byte.
	 */
	final String detail;

	@Override
	public void sendNormal() {
		OutgoingPacket request_outgoingpacket = PacketFactory.createSession(PacketType.ERROR, client.connection.output,
				(byte) -116);
		// i is the body start offset; writeLength later gets the offset reached minus i, so the
		// length counts only what follows.
		int i = ((request_outgoingpacket.buffer.position -= 1923831935) * -1100769151);
		request_outgoingpacket.buffer.putByte(source.getValueFor(799424487), 1560964856);
		request_outgoingpacket.buffer.writeString(category, 1744202309);
		request_outgoingpacket.buffer.writeShort(code * -1369979169, -503352220);
		request_outgoingpacket.buffer.writeString(SystemInfo.platformDescription, 39265297);
		if (detail != null) {
			request_outgoingpacket.buffer.putByte(1, 187258467);
			String string = detail;
			// Only the first 100 characters are sent; a 250-character message goes out as
			// characters 0 to 99.
			if (string.length() > 100)
				string = string.substring(0, 100);
			request_outgoingpacket.buffer.writeString(string, -801729986);
		}
		else
			request_outgoingpacket.buffer.putByte(0, 297284230);
		request_outgoingpacket.buffer.writeLength(request_outgoingpacket.buffer.position * -1100769151 - i, (byte) 16);
		client.connection.send(request_outgoingpacket, 748721274);
	}

	/**
	 * getMessage is read once here, so later changes to the throwable's message are not reflected
	 * in the report.
	 */
	ErrorReport(IntConstant reportSource, String string, int value, Throwable throwable) {
		try {
			source = reportSource;
			category = string;
			code = value * 551908639;
			detail = null != throwable ? throwable.getMessage() : null;
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rg.<init>(" + ')');
		}
	}

	@Override
	public void sendExtended() {
		OutgoingPacket request_outgoingpacket = PacketFactory.createSession(PacketType.ERROR, client.connection.output, (byte) 19);
		int i = ((request_outgoingpacket.buffer.position -= 1923831935) * -1100769151);
		request_outgoingpacket.buffer.putByte(source.getValueFor(653315292), 1003242248);
		request_outgoingpacket.buffer.writeString(category, 447956085);
		request_outgoingpacket.buffer.writeShort(-1369979169 * code, -1177483955);
		request_outgoingpacket.buffer.writeString((SystemInfo.platformDescription), 55346581);
		if (detail != null) {
			request_outgoingpacket.buffer.putByte(1, 715130305);
			String string = detail;
			if (string.length() > 100)
				string = string.substring(0, 100);
			request_outgoingpacket.buffer.writeString(string, 85976678);
		} else
			request_outgoingpacket.buffer.putByte(0, 1085390150);
		request_outgoingpacket.buffer.writeLength((request_outgoingpacket.buffer.position * -1100769151 - i), (byte) 14);
		client.connection.send(request_outgoingpacket, -1118765963);
	}

	@Override
	public void sendTimed(int i) {
		try {
			OutgoingPacket request_outgoingpacket = PacketFactory.createSession(PacketType.ERROR, client.connection.output,
					(byte) -25);
			int start = ((request_outgoingpacket.buffer.position -= 1923831935) * -1100769151);
			request_outgoingpacket.buffer.putByte(source.getValueFor(697599250), 1976633614);
			request_outgoingpacket.buffer.writeString(category, 694186729);
			request_outgoingpacket.buffer.writeShort(code * -1369979169, -1766823879);
			request_outgoingpacket.buffer.writeString(SystemInfo.platformDescription, -1371874969);
			if (detail != null) {
				request_outgoingpacket.buffer.putByte(1, 1542550159);
				String string = detail;
				if (string.length() > 100)
					string = string.substring(0, 100);
				request_outgoingpacket.buffer.writeString(string, 615610890);
			} else
				request_outgoingpacket.buffer.putByte(0, 1103045102);
			request_outgoingpacket.buffer.writeLength((request_outgoingpacket.buffer.position * -1100769151 - start), (byte) 72);
			client.connection.send(request_outgoingpacket, 1841459681);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rg.t(" + ')');
		}
	}

	@Override
	public void sendBatch() {
		OutgoingPacket request_outgoingpacket = PacketFactory.create(PacketType.ERROR,
				client.connection.output, (byte) -87);
		int i = (request_outgoingpacket.buffer.position -= 1923831935) * -1100769151;
		request_outgoingpacket.buffer.putByte(source.getValueFor(1364119911), 670967847);
		request_outgoingpacket.buffer.writeString((category), -580232935);
		request_outgoingpacket.buffer.writeShort(code * -1369979169, -1834046701);
		request_outgoingpacket.buffer.writeString((SystemInfo.platformDescription), 1389540654);
		if (detail != null) {
			request_outgoingpacket.buffer.putByte(1, 721030505);
			String string = detail;
			if (string.length() > 100)
				string = string.substring(0, 100);
			request_outgoingpacket.buffer.writeString(string, 152716363);
		} else
			request_outgoingpacket.buffer.putByte(0, 870617497);
		request_outgoingpacket.buffer.writeLength(request_outgoingpacket.buffer.position * -1100769151 - i, (byte) -47);
		client.connection.send(request_outgoingpacket, 919511407);
	}

	/**
	 * Takes a string from the object stack and drops its last character when parseFlagIndexes
	 * returns non-null, so a 5-character string keeps its first 4. parseHandler turns the rest
	 * into actor.hook131, and textChanged is set.
	 */
	static final void setStringResult(Actor actor, Flags flaglib, ScriptState3 frame, byte i) {
		try {
			String string = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
			if (null != (ColorLookup.parseFlagIndexes(string, frame, (byte) 102))) string = (string.substring(0, string.length() - 1));
			actor.hook131 = Renderer2.parseHandler(string, frame, (byte) -43);
			actor.textChanged = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rg.lv(" + ')');
		}
	}

	/**
	 * Reads an item id, loads its definition through CollisionCache.objectLoader and writes its
	 * sizeX, multiplied by -768778467, back into the int stack. The two intSp adjustments cancel
	 * out.
	 */
	static final void pushItemValue(ScriptState3 frame, int i) {
		try {
			int itemId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = ((CollisionCache.objectLoader.loadDefinition(itemId, 1471987060).sizeX) * -768778467);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rg.acz(" + ')');
		}
	}

	/**
	 * Sends the string's value in a NUMBER_INPUT packet. Only a string that isDigits accepts is
	 * parsed; any other sends 0. Nothing is written to the int stack.
	 */
	static final void pushStringHash(ScriptState3 frame, int i) {
		try {
			String string = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
			int value = 0;
			if (SocketStream.isDigits(string, -936854949))
				value = NameHasher.parseInt(string, -2097325516);
			OutgoingPacket request_outgoingpacket = PacketFactory.createSession(PacketType.NUMBER_INPUT, client.connection.output, (byte) 55);
			request_outgoingpacket.buffer.writeValue(value, (byte) -1);
			client.connection.send(request_outgoingpacket, -2072919739);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rg.sh(" + ')');
		}
	}
}
