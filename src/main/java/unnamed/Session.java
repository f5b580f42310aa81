/*
 * Buffers outgoing packets and writes them to a SocketStream. enqueue appends a packet to a
 * NodeList, records its length and adds that length to pendingBytes. flushQueue and flushAll copy
 * queued packets into one 1700-byte ByteStream until the next packet would not fit, then write
 * that buffer in a single call. Each method that sets or clears the writer also passes the host,
 * or null, to the HostPinger worker, which runs on a daemon thread started by the constructor.
 * Queue resets and reset(byte) empty the queue and the packet-reading state.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class Session {

    int packetSize;
    int bytesInPerSecond;
    // Set when a flush fails (the loading heartbeat); the next game tick clears it and runs the login-state check.
    public boolean connected;
    public int pendingBytes;
    /**
     * lastType, secondLastType and thirdLastType are all cleared together by reset(byte).
     */
    OpCode lastType;
    public IsaacRandom output;
    BitStream outbox;
    IsaacRandom sink;
    OpCode packetType;
    OpCode secondLastType;
    boolean headerPending;
    int idleCycles;
    public int flushed;
    SocketStream writer;
    NodeList queue;
    int bytesOutPerSecond;
    static final int STREAM_CAPACITY = 15000;
    int bytesReceived;
    ByteStream buffer;
    OpCode thirdLastType;
    int counter;
    HostPinger worker;
    static File tempFile;
    public static int instances;

    /**
     * setWriter, attachWriter and replaceWriter do the same thing: store the writer and pass the
     * host to the worker; a previous writer is not closed.
     */
    void setWriter(SocketStream writer, String host) {
        this.writer = writer;
        this.worker.resolveHost(host, (byte) -123);
    }

    /**
     * clearWriter, detachWriter, releaseWriter and clearAndDetach drop the writer without calling
     * setTimeout on it, unlike closeWriter and its twins.
     */
    void clearWriter() {
        this.writer = null;
        this.worker.resolveHost(null, (byte) -58);
    }

    public final void flushQueue(byte dummy) throws IOException {
        try {
            if (null != this.writer) {
                // Nothing is written when there is no writer or no bytes are pending, and queued
                // packets then stay queued.
                if (486849963 * this.pendingBytes > 0) {
                    // The shared buffer is rewound, so each flush starts a fresh batch.
                    this.buffer.position = 0;

                    while (true) {
                        OutgoingPacket packet = (OutgoingPacket) this.queue.pollFirstNode((byte) 45);
                        // The loop stops at an empty queue or at a packet longer than the space
                        // left in the buffer. With 1700 bytes and 1600 used, a 200-byte packet
                        // ends the batch.
                        if (null == packet || 1503239807 * packet.cursor > this.buffer.data.length - -1100769151 * this.buffer.position) {
                            // The batch is written in one call. Its length is added to counter,
                            // which updateRate reads, and flushed is reset to zero.
                            this.writer.writeBuffered(this.buffer.data, 0, this.buffer.position * -1100769151, 2136990177);
                            this.counter += this.buffer.position * -1992129523;
                            this.flushed = 0;
                            break;
                        }

                        // Each copied packet's length leaves pendingBytes. The packet is then
                        // reset, its buffer released and the packet returned to a pool, so a
                        // caller must not keep using it after a flush.
                        this.buffer.putBytes(packet.buffer.data, 0, packet.cursor * 1503239807, -21159383);
                        this.pendingBytes -= packet.cursor * -1736112515;
                        packet.reset((byte) -65);
                        packet.buffer.release((byte) 1);
                        packet.pushToPoolChecked((byte) 114);
                    }
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aq.b(").append(')').toString());
        }
    }

    public final void flush(byte dummy) throws IOException { this.flushQueue(dummy); }

    /**
     * sendPacket, queuePacket and send are plain aliases of enqueue.
     */
    public final void sendPacket(OutgoingPacket packet, int dummy) {
        this.enqueue(packet, dummy);
    }

    public final void queuePacket(OutgoingPacket packet, int dummy) {
        this.enqueue(packet, dummy);
    }

    public final void send(OutgoingPacket packet, int dummy) {
        this.enqueue(packet, dummy);
    }

    public final void enqueue(OutgoingPacket packet, int dummy) {
        try {
            this.queue.insertAtTail(packet, 2059796123);
            // The length is taken from the packet buffer's write position and then the position is
            // rewound. A packet must therefore be enqueued only after its body is fully written,
            // and cursor holds the length that a flush reads back.
            packet.cursor = packet.buffer.position * -961197825;
            packet.buffer.position = 0;
            this.pendingBytes += -1736112515 * packet.cursor;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aq.g(").append(')').toString());
        }
    }

    /** enqueue (aq.g) under the name that CacheHolder's first-commit lines call. */
    public void writePacket(OutgoingPacket packet, int dummy) {
        this.enqueue(packet, dummy);
    }

    /**
     * The counters are copied into the rate fields and zeroed only when client.cycle is a multiple
     * of 50. Between those cycles they keep growing, so bytes sent on cycles 1 to 49 count toward
     * the rate set at cycle 50.
     */
    void updateRate(int dummy) {
        try {
            if (0 == client.cycle % 50) {
                this.bytesOutPerSecond = counter * -2141974003;
                this.counter = 0;
                this.bytesInPerSecond = 794027945 * this.bytesReceived;
                this.bytesReceived = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aq.o(").append(')').toString());
        }
    }

    void attachWriter(SocketStream writer, String host, byte dummy) {
        try {
            this.writer = writer;
            this.worker.resolveHost(host, (byte) -99);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aq.v(").append(')').toString());
        }
    }

    void detachWriter() {
        this.writer = null;
        this.worker.resolveHost(null, (byte) -63);
    }

    /** getWriter (aq.i) under the name that MinimapDrawer's first-commit line calls it by. */
    public SocketStream getSocket(byte dummy) {
        return this.getWriter(dummy);
    }

    /** getWriter (aq.i) under the name that ModelLoader's first-commit line calls it by. */
    public SocketStream getConnection(byte dummy) {
        return this.getWriter(dummy);
    }

    /**
     * Returns null after any clear or close. currentWriter, activeWriter, socket, getSocket and
     * getConnection return the same field.
     */
    public SocketStream getWriter(byte dummy) {
        try {
            return this.writer;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aq.i(").append(')').toString());
        }
    }

    /**
     * setTimeout is called on the old writer before it is dropped. The worker is told null whether
     * or not a writer was open; closeAndClear, closeIfOpen and closeQuietly do the same.
     */
    void closeWriter() {
        if (null != this.writer) {
            this.writer.setTimeout(-331008439);
            this.writer = null;
        }

        this.worker.resolveHost(null, (byte) -28);
    }

    /**
     * Drops every queued packet without sending it and zeroes pendingBytes; resetCounters does the
     * same with exception wrapping.
     */
    final void resetQueue() {
        this.queue.unlinkAll((byte) 1);
        this.pendingBytes = 0;
    }

    final void resetCounters(int dummy) {
        try {
            this.queue.unlinkAll((byte) 1);
            this.pendingBytes = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aq.t(").append(')').toString());
        }
    }

    /**
     * Same steps as enqueue, without the exception wrapping.
     */
    public final void submit(OutgoingPacket packet) {
        this.queue.insertAtTail(packet, 2059796123);
        packet.cursor = packet.buffer.position * -961197825;
        packet.buffer.position = 0;
        this.pendingBytes += -1736112515 * packet.cursor;
    }

    /**
     * updateRateFirst, updateRateSecond and updateRateThird repeat updateRate without the
     * exception wrapping.
     */
    void updateRateFirst() {
        if (0 == client.cycle % 50) {
            this.bytesOutPerSecond = counter * -2141974003;
            this.counter = 0;
            this.bytesInPerSecond = 794027945 * this.bytesReceived;
            this.bytesReceived = 0;
        }
    }

    void updateRateSecond() {
        if (0 == client.cycle % 50) {
            this.bytesOutPerSecond = counter * -2141974003;
            this.counter = 0;
            this.bytesInPerSecond = 794027945 * this.bytesReceived;
            this.bytesReceived = 0;
        }
    }

    void updateRateThird() {
        if (0 == client.cycle % 50) {
            this.bytesOutPerSecond = counter * -2141974003;
            this.counter = 0;
            this.bytesInPerSecond = 794027945 * this.bytesReceived;
            this.bytesReceived = 0;
        }
    }

    void releaseWriter() {
        this.writer = null;
        this.worker.resolveHost(null, (byte) -44);
    }

    void replaceWriter(SocketStream writer, String host) {
        this.writer = writer;
        this.worker.resolveHost(host, (byte) -100);
    }

    void clearAndDetach(int dummy) {
        try {
            this.writer = null;
            this.worker.resolveHost(null, (byte) -112);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aq.a(").append(')').toString());
        }
    }

    void closeAndClear() {
        if (null != this.writer) {
            this.writer.setTimeout(-1224868976);
            this.writer = null;
        }

        this.worker.resolveHost(null, (byte) -111);
    }

    void closeIfOpen(int dummy) {
        try {
            if (null != this.writer) {
                this.writer.setTimeout(-1583578060);
                this.writer = null;
            }

            this.worker.resolveHost(null, (byte) -13);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aq.h(").append(')').toString());
        }
    }

    /**
     * closeIfOpen under the name that the login request (SceneLocEffect.setLoginCredentials) calls
     * on client.inputState, where its twin LoginManager.requestLogin closes client.mainConnection.
     */
    void reset(int dummy) {
        this.closeIfOpen(dummy);
    }

    /**
     * The server's RESET_CONNECTION packet (CacheHolder): the packet state starts again as a login
     * starts it (LoginManager.resetGameStateA, ViewMode.resetSession): the send queue emptied, the
     * read buffer rewound, the last packet types forgotten and the idle count zeroed. The socket
     * stays open.
     */
    void reset(byte dummy) {
        this.resetCounters(588851385);
        this.outbox.position = 0;
        this.secondLastType = null;
        this.lastType = null;
        this.thirdLastType = null;
        this.idleCycles = 0;
    }

    void closeQuietly() {
        if (null != this.writer) {
            this.writer.setTimeout(-573453639);
            this.writer = null;
        }

        this.worker.resolveHost(null, (byte) -40);
    }

    public final void flushAll() throws IOException {
        if (null != this.writer) {
            if (486849963 * this.pendingBytes > 0) {
                this.buffer.position = 0;

                while (true) {
                    OutgoingPacket packet = (OutgoingPacket) this.queue.pollFirstNode((byte) 45);
                    if (null == packet || 1503239807 * packet.cursor > this.buffer.data.length - -1100769151 * this.buffer.position) {
                        this.writer.writeBuffered(this.buffer.data, 0, this.buffer.position * -1100769151, 2133703227);
                        this.counter += this.buffer.position * -1992129523;
                        this.flushed = 0;
                        break;
                    }

                    this.buffer.putBytes(packet.buffer.data, 0, packet.cursor * 1503239807, -923909199);
                    this.pendingBytes -= packet.cursor * -1736112515;
                    packet.reset((byte) -3);
                    packet.buffer.release((byte) 1);
                    packet.pushToPoolChecked((byte) 111);
                }
            }

        }
    }

    Session() {
        try {
            this.queue = new NodeList();
            this.pendingBytes = 0;
            // The batch buffer is 1700 bytes, so a flush never writes more than that in one call.
            this.buffer = new ByteStream(1700);
            this.outbox = new BitStream(STREAM_CAPACITY);
            this.packetType = null;
            this.packetSize = 0;
            // A new Session starts waiting for a packet header, and not connected.
            this.headerPending = true;
            this.idleCycles = 0;
            this.flushed = 0;
            this.connected = false;
            // Each Session constructed starts one more worker thread.
            this.worker = new HostPinger();
            // The worker runs as a low-priority daemon thread.
            Thread thread = new Thread(this.worker);
            thread.setDaemon(true);
            thread.setPriority(1);
            thread.start();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aq.<init>(").append(')').toString());
        }
    }

    public SocketStream currentWriter() {
        return this.writer;
    }

    public SocketStream activeWriter() {
        return this.writer;
    }

    public SocketStream socket() {
        return this.writer;
    }

    static boolean isNotBusy(int dummy) {
        try {
            // True when Mouse.isBusy reports false for the current client game state.
            return !Mouse.isBusy(999126357 * client.gameState, (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aq.t(").append(')').toString());
        }
    }

    static final void callLoadOp(ScriptState3 state, int dummy) {
        try {
            // Uses the primary cursor when usePrimary is set, otherwise the secondary, and passes
            // that cursor's node and table on.
            NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;

            ClientStateHelper.opcodeStoreLocal(cursor.node, cursor.table, state, -1567399033);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aq.lg(").append(')').toString());
        }
    }

    static void setWindowSize(int width, int height, int dummy) {
        try {
            // Width and height are stored through constant factors as Flags2.offsetX and offsetY.
            Flags2.offsetX = width * -1121789591;
            Flags2.offsetY = 866077457 * height;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aq.ag(").append(')').toString());
        }
    }
}
