/*
 * Buffers up to ten ActionEntry objects in a FIFO and sends them, one per flush or reset, as
 * action packets through the client connection. The readiness checks report work when the queue is
 * non-empty or when lastTick has fallen more than 2000 behind the adjusted current time. The
 * encode hooks write only an entry's count byte, and the packet-creation hooks each start a status
 * packet. A static script helper also pushes the number of display modes.
 */
package unnamed;

import java.util.LinkedList;
import java.util.Queue;

public class OutboundPacketQueue extends RegionUpdater {

	/**
	 * FIFO of entries waiting to be sent: add at the tail, poll from the head. The oldest entry is
	 * sent first and is also the one dropped on overflow.
	 */
	final Queue pending;

	/**
	 * Writes the entry's count as one byte. The three encode overrides route here after casting,
	 * so a StreamOpcode that is not an ActionEntry fails the cast.
	 */
	void writeEntry(ByteStream buffer, ActionEntry entry, int dummy) {
		try{
			buffer.putByte(entry.getCount(-219838265), 707601520);
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahm.y(" + ')');
		}
	}

	@Override
	void encodeDelta(ByteStream buffer, StreamOpcode entry, byte dummy) {
		try{
			writeEntry(buffer, (ActionEntry)entry, -472388072);
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahm.h(" + ')');
		}
	}

	// Keeps at most the ten most recent entries.
	void enqueue(ActionEntry entry, int ticks) {
		try{
			pending.add(entry);
			if(pending.size() > 10) {
				pending.poll();
			}
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahm.p(" + ')');
		}
	}

	@Override
	int getMaxSize(int dummy) {
		try{
			return 1;
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahm.v(" + ')');
		}
	}

	@Override
	int getCount() {
		return 1;
	}

	@Override
	int getCapacity() {
		return 1;
	}

	/**
	 * True when entries are waiting, or when the decoded lastTick is more than 2000 below the
	 * current adjusted time. Example: lastTick 1000 at time 3500 gives 1000 < 1500, so true even
	 * with an empty queue. isReady, isActive, isDirty and isFull repeat the test.
	 */
	@Override
	boolean hasPending() {
	        if(!pending.isEmpty() || -4858421069779259463L * lastTick < TimeUtil.nowAdjustedChecked(
                   1277327404) - 2000L) {
	            return true;
	        } else {
	            return false;
	        }
	    }

	@Override
	boolean isReady(int dummy) {
		try{
			if(!pending.isEmpty() || -4858421069779259463L * lastTick < TimeUtil.nowAdjustedChecked(
								843295588) - 2000L) {
				return true;
			}
			return false;
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahm.i(" + ')');
		}
	}

	/**
	 * Takes one entry and returns on an empty queue. The packet gets a byte holding the type
	 * shifted left one with the count's low bit (type 3, count 5 gives 7), then the delay bounded
	 * by 65535 as a short, then readTypeB ORed with readTypeC shifted left 16. onReset builds the
	 * same packet.
	 */
	@Override
	void onFlushed(int flags) {
		try{
			ActionEntry entry = (ActionEntry)pending.poll();
			if(entry == null) {
				return;
			} else {
				OutgoingPacket outgoing =
				(PacketFactory.createSession(DataType.actionPacket,
								client.connection.output, (byte)-9));
				outgoing.buffer.putByteNeg((entry.getType(1459453457)) << 1
							    | (entry.getCount(-219838265) & 1),
							   (short)-12442);
				outgoing.buffer.putShortReversed(readDelayBounded(entry, 65535, (byte)4),
								 -23758725);
				outgoing.buffer.putIntMixed2((entry.readTypeB(640367817)) | ((entry.readTypeC(-2128755266)) << 16),
							     -1716770591);
				client.connection.queuePacket(outgoing, 879030539);
				// Runs on the entry only after its packet is queued.
				entry.writeByte((byte)-68);
			}
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahm.a(" + ')');
		}
	}

	@Override
	void writeUpdate(ByteStream buffer, StreamOpcode entry) {
		writeEntry(buffer, (ActionEntry)entry, 1026302459);
	}

	static int sentCount;

	@Override
	void onReset() {
	        ActionEntry entry = (ActionEntry)this.pending.poll();
	        if(entry == null) {
	            return;
	        } else {
	            OutgoingPacket outgoing = PacketFactory.createSession(DataType.actionPacket, client.connection.output, (byte)13);
	            outgoing.buffer.putByteNeg(entry.getType(1459453457) << 1 | entry.getCount(-219838265) & 1, (short)-14077);
	            outgoing.buffer.putShortReversed(this.readDelayBounded(entry, 65535, (byte)15), 599281252);
	            outgoing.buffer.putIntMixed2(entry.readTypeB(-1440653172) | entry.readTypeC(231325285) << 16, 683956234);
	            client.connection.queuePacket(outgoing, -949863604);
	            entry.writeByte((byte)-35);
	        }
	    }

	/**
	 * Starts a status packet on the connection output; getPendingPacket and createPacket do the
	 * same.
	 */
	@Override
	OutgoingPacket getCurrentPacket() {
		return PacketFactory.createSession(DataType.statusPacket, client.connection.output, (byte)35);
	}

	@Override
	boolean isActive() {
		if(!pending.isEmpty() || -4858421069779259463L * lastTick < TimeUtil.nowAdjustedChecked(
							-1865183030) - 2000L) {
			return true;
		}
		return false;
	}

	@Override
	boolean isDirty() {
		if(!pending.isEmpty() || -4858421069779259463L * lastTick < TimeUtil.nowAdjustedChecked(
							-1166010731) - 2000L) {
			return true;
		}
		return false;
	}

	@Override
	OutgoingPacket getPendingPacket() {
		return PacketFactory.createSession(DataType.statusPacket, client.connection.output, (byte)-106);
	}

	OutboundPacketQueue() {
		try{
			this.pending = new LinkedList();
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahm.<init>(" + ')');
		}
	}

	@Override
	void encodeEntry(ByteStream buffer, StreamOpcode entry) {
		writeEntry(buffer, (ActionEntry)entry, 1443847248);
	}

	@Override
	boolean isFull() {
		if(!pending.isEmpty() || -4858421069779259463L * lastTick < TimeUtil.nowAdjustedChecked(
							938222577) - 2000L) {
			return true;
		}
		return false;
	}

	/**
	 * When fullscreen is supported, pushes the number of display modes from ViewMode onto the
	 * script frame's int stack, otherwise 0. It advances the encoded stack pointer and writes the
	 * slot just below it.
	 */
	static final void pushArrayLength(ScriptState3 frame, int dummy) {
		try{
			if(DisplayUtils.fullscreenSupported) {
				DisplayMode3[] modes = (ViewMode.getDisplayModes(1292185913));
				frame.intStack[((frame.intSp -= 1276300559) * 1459453457) - 1] = modes.length;
			}
			else {
				frame.intStack[((frame.intSp -= 1276300559) * 1459453457) - 1] = 0;
			}
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahm.aho(" + ')');
		}
	}

	@Override
	OutgoingPacket createPacket(byte dummy) {
		try{
			return PacketFactory.createSession(DataType.statusPacket, client.connection.output, (byte)-119);
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahm.l(" + ')');
		}
	}

	/**
	 * Same bounded add as enqueue; enqueueB through enqueueE repeat it. Example: the eleventh add
	 * makes size 11, so the oldest entry is polled off and ten remain.
	 */
	void enqueueA(ActionEntry entry) {
		pending.add(entry);
		if(pending.size() > 10) {
			pending.poll();
		}
	}

	void enqueueB(ActionEntry entry) {
		pending.add(entry);
		if(pending.size() > 10) {
			pending.poll();
		}
	}

	void enqueueC(ActionEntry entry) {
		pending.add(entry);
		if(pending.size() > 10) {
			pending.poll();
		}
	}

	void enqueueD(ActionEntry entry) {
		pending.add(entry);
		if(pending.size() > 10) {
			pending.poll();
		}
	}

	void enqueueE(ActionEntry entry) {
		pending.add(entry);
		if(pending.size() > 10) {
			pending.poll();
		}
	}

}
