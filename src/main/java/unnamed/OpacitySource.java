/*
 * Presents the keybindQuinary setting of InterfaceHandler.sessionState as a float sampler: every
 * accessor reads the live value and divides it by 255, so 255 gives 1.0 and 51 gives 0.2. Minimum,
 * maximum and current are the same reading, so the range collapses to one point. The class also
 * holds two script opcodes and a byte array copy that keeps null as null.
 */
package unnamed;

class OpacitySource implements ValueSampler {

	final SceneContext outer;

	OpacitySource(SceneContext context) {
		this.outer = context;
	}

	@Override
	public float sampleAt(byte check) {
		try {
			return InterfaceHandler.sessionState.keybindQuinary.getValue((byte) 1) / 255.0F;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ea.t(" + ')');
		}
	}

	@Override
	public float getMin() {
		return InterfaceHandler.sessionState.keybindQuinary.getValue((byte) 1) / 255.0F;
	}

	@Override
	public float getMax() {
		return InterfaceHandler.sessionState.keybindQuinary.getValue((byte) 1) / 255.0F;
	}

	@Override
	public float getCurrent() {
		return InterfaceHandler.sessionState.keybindQuinary.getValue((byte) 1) / 255.0F;
	}

	static final void opSendChatString(ScriptState3 frame, short check) {
		try {
			String text = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
			OutgoingPacket packet = PacketFactory.createSession(DataType.CHAT_STRING, client.connection.output, (byte) 40);
			// The size byte is the string's char count plus one, so "hi" writes 3.
			packet.buffer.putByte(text.length() + 1, 1546631509);
			packet.buffer.putJstr4(text, 909105803);
			client.connection.enqueue(packet, 1640580168);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ea.tg(" + ')');
		}
	}

	static final void opGetItemWeight(ScriptState3 frame, byte check) {
		try {
			int id = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = CollisionCache.objectLoader.loadDefinition(id, -910345639).sizeY * -408055215;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ea.acp(" + ')');
		}
	}

	public static byte[] copyBytes(byte[] source, byte check) {
		try {
			if (null == source) {
				return null;
			}
			byte[] copy = new byte[source.length];
			System.arraycopy(source, 0, copy, 0, source.length);
			return copy;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ea.t(" + ')');
		}
	}
}
