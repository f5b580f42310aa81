package unnamed;

/**
 * The component option packet of a component that has no op name (InterfaceHandler.openWidgetAction
 * sends the named ones as DataType.widgetAction). Each of the ten option slots has its own packet
 * type: the packet table's ten 8-byte rows that no other sender names, in table order.
 */
class ComponentActions {

	static final DataType[] OPTION_PACKETS = {DataType.TYPE_10, DataType.TYPE_17, DataType.TYPE_47, DataType.TYPE_69, DataType.TYPE_82,
			DataType.TYPE_98, DataType.TYPE_101, DataType.TYPE_109, DataType.TYPE_115, DataType.TYPE_116};

	/**
	 * Sends option slot (1 to 10) of the component: the child id and the component id as the named
	 * packet writes them, then the component's item id in the place of the name (8 bytes).
	 */
	static void sendAction(Session session, Actor component, int slot, int componentId, int childId, int dummy) {
		OutgoingPacket packet = PacketFactory.createSession(OPTION_PACKETS[slot - 1], session.output, (byte) -18);
		packet.buffer.putShortPlus(childId, (byte) -1);
		packet.buffer.writeInt(componentId, (byte) 82);
		packet.buffer.putShortPlus(139389809 * component.itemId, (byte) -1);
		session.send(packet, -1856287637);
	}
}
