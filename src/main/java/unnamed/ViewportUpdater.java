package unnamed;

/**
 * The first of ClientSync's two sync buffers (firstSyncBuffer), a RegionUpdater like the second,
 * OutboundPacketQueue: it queues the mouse events that the tick hands on in game
 * (IntConstant2.dispatch, PooledNode3: type, x, y, time, wheel rotation or click count) and
 * RegionUpdater.flushUpdates sends them in its delta-coded batch. Its members take the form of
 * OutboundPacketQueue's: the batch packet is the same row (statusPacket), and each entry's body
 * after RegionUpdater's header is the event's type and its rotation or click count, a byte each.
 */
class ViewportUpdater extends RegionUpdater {
	/** One area of the world map, read from its file in the "details" group, as MapArea.decode. */
	static MapArea readArea(Archive store, int group, int file, short dummy) {
		return MapArea.decode(store, group, file);
	}

	/**
	 * Effect.releaseKind14 under the name that the walk packets' first-commit lines call right after
	 * they set the destination flag (ResourceCache2, Flags2): the kind-14 update, the flag as the server
	 * sets it, is held for 500 ms, so a server flag that comes in meanwhile does not replace the one set here.
	 */
	static void refresh(int dummy) {
		Effect.releaseKind14();
	}

	/** Effect.releaseKind14 under the name that SoundController's first-commit line calls when the flag is reached. */
	static void refreshViewport(int dummy) {
		Effect.releaseKind14();
	}

	/** Effect.releaseKind14 under the name that ActionSender.setViewport's first-commit line calls. */
	static void update(int dummy) {
		Effect.releaseKind14();
	}

	/** Writes the entry's body: its event type, then its wheel rotation or click count. */
	void writeEntry(ByteStream buffer, StreamOpcode entry) {
		buffer.putByte(entry.readTypeA(0), 0);
		buffer.putByte(entry.readTypeD(0), 0);
	}

	@Override
	void encodeDelta(ByteStream buffer, StreamOpcode entry, byte dummy) {
		this.writeEntry(buffer, entry);
	}

	@Override
	void encodeEntry(ByteStream buffer, StreamOpcode entry) {
		this.writeEntry(buffer, entry);
	}

	@Override
	void writeUpdate(ByteStream buffer, StreamOpcode entry) {
		this.writeEntry(buffer, entry);
	}

	/** The most bytes that writeEntry adds to an entry. */
	@Override
	int getMaxSize(int dummy) {
		return 2;
	}

	@Override
	int getCount() {
		return 2;
	}

	@Override
	int getCapacity() {
		return 2;
	}

	/** Ready while events are queued. */
	@Override
	boolean isReady(int dummy) {
		return !this.updates.isEmpty();
	}

	@Override
	boolean hasPending() {
		return !this.updates.isEmpty();
	}

	@Override
	boolean isFull() {
		return !this.updates.isEmpty();
	}

	@Override
	boolean isActive() {
		return !this.updates.isEmpty();
	}

	@Override
	boolean isDirty() {
		return !this.updates.isEmpty();
	}

	/** The mouse events go out in the batch alone: nothing else is sent after a flush. */
	@Override
	void onFlushed(int dummy) {
	}

	@Override
	void onReset() {
	}

	@Override
	OutgoingPacket createPacket(byte dummy) {
		return PacketFactory.createSession(DataType.statusPacket, client.connection.output, (byte) 0);
	}

	@Override
	OutgoingPacket getCurrentPacket() {
		return this.createPacket((byte) 0);
	}

	@Override
	OutgoingPacket getPendingPacket() {
		return this.createPacket((byte) 0);
	}
}
