package server;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DataType;
import unnamed.IsaacRandom;
import unnamed.PacketType;
import unnamed.OpCode;

/**
 * Part of the stand-in login and game server (not the maker's code): one logged-in player's game
 * stream, after LoginServer's handshake. Each packet is an ISAAC-masked id (one byte, or two from
 * 128 on: BitStream.readVarIntSized), a size as the client's tables give it (OpCode for what it
 * reads, DataType for what it sends: a fixed size, -1 a size byte, -2 a size short) and a plain body.
 * <ul>
 * <li>sendLogin: the first packet, a REGION_LOAD read inside the login (phase 186 and 163): the local
 * player's place (WorldSync.initLocalPlayer's bits: 30 for plane, x and y, 18 for each other index,
 * then whole bytes) and the rest, the region body that the world builds its region from
 * (GameContext.attach): base x, base y, size x, size y (shorts, tiles), a count byte and per map
 * square its x and y (shorts) and its four keys (ints; 0 for plain map files).</li>
 * <li>Then the root interface of the game screen (OPEN_ROOT), the camera mode (DISPLAY_STATE 0:
 * mode 2, the camera that follows the player; the fresh login's reset leaves the mode to the
 * server) and the player update (ARRAY_UPDATE,
 * ConfigTable.resetAndProcess) that gives the local player its appearance; every 600 ms after it an
 * update in which the local player does not change and ActorJob's second player is added and walks,
 * and ActorJob's NPC update (its NPC added, then walking).</li>
 * <li>Each packet that the client sends is logged by its id and length.</li>
 * </ul>
 */
final class GameSession {

	/** The map square (64 by 64 tiles) of the data set's region, and the player's tile in it. */
	static final int SQUARE_X = 50;
	static final int SQUARE_Y = 50;
	static final int START_X = SQUARE_X * 64 + 32;
	static final int START_Y = SQUARE_Y * 64 + 32;
	static final int START_PLANE = 0;
	/** The root interface of the game screen in the data set. */
	static final int GAME_SCREEN = 1;
	/** The render animation that the appearance names. */
	static final int RENDER_ANIMATION = 0;
	static final int TICK_MILLIS = 600;

	final Socket socket;
	final DataInputStream in;
	final OutputStream out;
	/** The client's packet ids are masked with the session keys, the server's with the keys plus 50. */
	final IsaacRandom inCipher;
	final IsaacRandom outCipher;
	final String name;
	/** The kit slots that carry a byte in the appearance (appearanceSlots). */
	final int appearanceSlots;
	final int index = LoginServer.LOCAL_INDEX;
	int x = START_X;
	int y = START_Y;
	int plane = START_PLANE;

	/** The player list as the client keeps it (WorldSync.syncFlags, playerIndexes, idleIndexes). */
	final byte[] syncFlags = new byte[2048];
	final boolean[] present = new boolean[2048];
	int[] active = new int[0];
	int[] idle = new int[0];
	private volatile boolean closed;
	/** The NPC and the second player (ActorJob). */
	final ActorJob actors = new ActorJob(this);

	GameSession(Socket socket, DataInputStream in, OutputStream out, int[] keys, String name, int appearanceSlots) {
		this.socket = socket;
		this.in = in;
		this.out = out;
		this.name = name;
		this.appearanceSlots = appearanceSlots;
		this.inCipher = new IsaacRandom(keys.clone());
		int[] raised = keys.clone();
		for (int n = 0; n < 4; n++) {
			raised[n] += 50;
		}
		this.outCipher = new IsaacRandom(raised);
	}

	/** The first game packet, then the root interface and the local player's appearance. */
	void sendLogin() throws IOException {
		Bits bits = new Bits(4 + 2046 * 18 / 8 + 1);
		bits.put(30, plane << 28 | x << 14 | y);
		for (int n = 1; n < 2048; n++) {
			if (n != index) {
				bits.put(18, 0);
			}
		}
		present[index] = true;
		rebuildLists();
		Out body = new Out().bytes(bits.toBytes());
		body.s(SQUARE_X * 64).s(SQUARE_Y * 64).s(64).s(64);
		body.b(1).s(SQUARE_X).s(SQUARE_Y).i(0).i(0).i(0).i(0);
		send(OpCode.REGION_LOAD, body, true);
		openRoot(GAME_SCREEN);
		send(OpCode.DISPLAY_STATE, new Out().b(0), false);
		sendPlayers(true);
	}

	/** Reads the client's packets; in a world, also sends the player update every tick. */
	void start(boolean world) {
		Thread reader = new Thread(this::read, "game-reader");
		reader.setDaemon(true);
		reader.start();
		if (world) {
			Thread ticker = new Thread(this::tick, "game-tick");
			ticker.setDaemon(true);
			ticker.start();
			InterfaceJob.openLater(this);
			ChatJob.welcome(this);
			SoundJob.playLater(this);
			MapJob.enter(this);
			MenuJob.dropLater(this);
		}
	}

	void close() {
		closed = true;
		try {
			socket.close();
		} catch (IOException ignored) {
			// already closed
		}
	}

	private void tick() {
		try {
			while (!closed) {
				Thread.sleep(TICK_MILLIS);
				sendPlayers(false);
				actors.sendNpcs();
			}
		} catch (InterruptedException | IOException e) {
			close();
		}
	}

	/** OPEN_ROOT: the keys (intIME, int, intIME), the id, a byte (+128) and the first key (intME); no keys here. */
	void openRoot(int interfaceId) throws IOException {
		Out body = new Out();
		intLE(body, 0).i(0);
		intLE(body, 0).s(interfaceId).b(128);
		intME(body, 0);
		send(OpCode.OPEN_ROOT, body, false);
	}

	/**
	 * ARRAY_UPDATE: the four passes of NodeLinkedList.rebuildIndexLists over the player list (active
	 * players with flag bit 0 clear, then set; idle indexes with it set, then clear), each index
	 * either updated (bit 1, then WorldSync.readPlayerMovement's bits) or skipped in a run (bit 0
	 * and the run's length less one), each pass ending on a whole byte; then the update blocks of
	 * the indexes that have one (RequestWorker.readPlayerBlock).
	 */
	synchronized void sendPlayers(boolean appearance) throws IOException {
		Bits bits = new Bits(1024);
		List<Integer> blocks = new ArrayList<>();
		for (int pass = 0; pass < 4; pass++) {
			int[] list = pass < 2 ? active : idle;
			int flag = pass == 1 || pass == 2 ? 1 : 0;
			int run = 0;
			for (int n : list) {
				if ((syncFlags[n] & 1) != flag) {
					continue;
				}
				if (appearance && n == index) {
					run = skip(bits, run);
					bits.put(1, 1);
					bits.put(1, 1); // an update block follows
					bits.put(2, 0); // no move
					blocks.add(n);
				} else if (!appearance && actors.updates(n)) {
					run = skip(bits, run);
					actors.writePlayer(bits, n, blocks);
				} else {
					run++;
					syncFlags[n] |= 2;
				}
			}
			skip(bits, run);
			bits.align();
		}
		Out body = new Out().bytes(bits.toBytes());
		for (int n : blocks) {
			byte[] look = n == index ? appearance() : appearance(ActorJob.name(n));
			body.s(0).b(1); // the skipped short, the block mask: 1, the appearance
			body.b(look.length + 128).bytes(look);
		}
		for (int n = 1; n < 2048; n++) {
			syncFlags[n] >>= 1;
		}
		rebuildLists();
		send(OpCode.ARRAY_UPDATE, body, false);
	}

	/** Writes a pending run of skipped indexes (readVarLengthCount: 2 bits of width, then the count less one). */
	private static int skip(Bits bits, int run) {
		if (run > 0) {
			int more = run - 1;
			bits.put(1, 0);
			if (more == 0) {
				bits.put(2, 0);
			} else if (more < 32) {
				bits.put(2, 1);
				bits.put(5, more);
			} else if (more < 256) {
				bits.put(2, 2);
				bits.put(8, more);
			} else {
				bits.put(2, 3);
				bits.put(11, more);
			}
		}
		return 0;
	}

	private void rebuildLists() {
		int[] a = new int[2047];
		int[] b = new int[2047];
		int activeCount = 0;
		int idleCount = 0;
		for (int n = 1; n < 2048; n++) {
			if (present[n]) {
				a[activeCount++] = n;
			} else {
				b[idleCount++] = n;
			}
		}
		active = Arrays.copyOf(a, activeCount);
		idle = Arrays.copyOf(b, idleCount);
	}

	/**
	 * The appearance (ActorEntity.readUpdateCompact): flags 0 (one tile, no name prefix or suffix),
	 * not animated, the empty kit (readAppearance: a 0 for each slot, no frame mask bits, ten colours
	 * 0, the render animation), the name, the combat level, no loop animation (two bytes, the second
	 * 255 for none) and no stats.
	 */
	byte[] appearance() {
		return appearance(name);
	}

	/** The appearance block under a name (ActorJob's second player has the same look). */
	byte[] appearance(String name) {
		Out look = new Out().b(0).b(0);
		for (int slot = 0; slot < appearanceSlots; slot++) {
			look.b(0);
		}
		look.s(0);
		for (int part = 0; part < 10; part++) {
			look.b(0);
		}
		look.s(RENDER_ANIMATION);
		look.str(name);
		look.b(3).b(0).b(255).b(0);
		return look.toBytes();
	}

	/**
	 * The kit slots that carry a byte in the appearance (ActorEntity.readAppearance): the data set's
	 * slot list (archive 28, group 5, which the client reads as DataType.converter: ParamDefinition's
	 * opcode 1, a count and a type a slot) less its slots of type 1.
	 */
	static int appearanceSlots(DataSet set) {
		LoginServer.Block in = new LoginServer.Block(set.archives[28].group(5).files.get(0).data);
		for (int op; (op = in.u8()) != 0;) {
			if (op == 1) {
				int slots = 0;
				for (int n = in.u8(); n > 0; n--) {
					if (in.u8() != 1) {
						slots++;
					}
				}
				return slots;
			}
			in.bytes(op == 5 || op == 6 ? in.u8() : 1);
		}
		return 0;
	}

	/** An int low byte first (BitStream.readIntIME). */
	static Out intLE(Out out, int v) {
		return out.b(v).b(v >> 8).b(v >> 16).b(v >> 24);
	}

	/** An int in the order bits 8-15, 0-7, 24-31, 16-23 (BitStream.readIntME). */
	static Out intME(Out out, int v) {
		return out.b(v >> 8).b(v).b(v >> 24).b(v >> 16);
	}

	/** The packet's id, its index in the client's table (PacketReader.buildTypeArray). */
	static int id(OpCode op) {
		return Arrays.asList(OpCode.values()).indexOf(op);
	}

	/** The packet's size as CacheHolder.processScript reads it from the table. */
	static int size(OpCode op) {
		return op.opArg * -1701448303 * -1083223351;
	}

	/**
	 * Sends one packet. The login's first packet always carries a size short (phase 186); the
	 * others carry what their table row says.
	 */
	synchronized void send(OpCode op, Out body, boolean login) throws IOException {
		int id = id(op);
		int size = login ? -2 : size(op);
		Out packet = new Out();
		if (id < 128) {
			packet.b(id + outCipher.nextUnsigned((byte) 0));
		} else {
			packet.b((id >> 8) + 128 + outCipher.nextUnsigned((byte) 0));
			packet.b(id + outCipher.nextUnsigned((byte) 0));
		}
		if (size == -1) {
			packet.b(body.size);
		} else if (size == -2) {
			packet.s(body.size);
		} else if (size != body.size) {
			throw new IllegalArgumentException("packet " + id + ": " + body.size + " bytes where the table says " + size);
		}
		packet.bytes(body.toBytes());
		out.write(packet.toBytes());
		out.flush();
	}

	/** Reads the client's packets by id and size (DataType), and logs each. */
	private void read() {
		try {
			while (!closed) {
				int id = (in.readUnsignedByte() - inCipher.nextUnsigned((byte) 0)) & 0xff;
				int size = ClientTable.SIZES[id];
				if (size == Integer.MIN_VALUE) {
					System.out.println("game server: unknown client packet " + id + "; closing");
					break;
				}
				if (size == -1) {
					size = in.readUnsignedByte();
				} else if (size == -2) {
					size = in.readUnsignedShort();
				}
				byte[] body = new byte[size];
				in.readFully(body);
				System.out.println("game server: client packet " + id + " (" + ClientTable.NAMES[id] + "), " + size + " bytes");
				ChatJob.received(this, id, body);
				SettingsJob.received(this, id, body);
				MenuJob.received(this, id, body);
				MapJob.received(this, id, body);
			}
		} catch (EOFException e) {
			System.out.println("game server: '" + name + "' closed the connection");
		} catch (IOException e) {
			if (!closed) {
				System.out.println("game server: " + e);
			}
		}
		close();
	}

	/**
	 * The client's packets by id (DataType: the id and size fields, read through the client's own
	 * multipliers, OutgoingPacket.createBuffered): their sizes, MIN_VALUE where no row has the id, and
	 * the names that DataType and PacketType give each row.
	 */
	static final class ClientTable {
		static final int[] SIZES = new int[256];
		static final String[] NAMES = new String[256];

		static {
			Arrays.fill(SIZES, Integer.MIN_VALUE);
			try {
				Field id = DataType.class.getDeclaredField("id");
				Field size = DataType.class.getDeclaredField("size");
				id.setAccessible(true);
				size.setAccessible(true);
				for (Class<?> names : new Class<?>[] { DataType.class, PacketType.class }) {
					for (Field field : names.getDeclaredFields()) {
						if (field.getType() == DataType.class && Modifier.isStatic(field.getModifiers())) {
							field.setAccessible(true);
							DataType type = (DataType) field.get(null);
							int n = id.getInt(type) * -1328867995;
							SIZES[n] = size.getInt(type) * 1483327555 * 1866737135;
							if (!field.getName().startsWith("TYPE_") && (NAMES[n] == null || !NAMES[n].contains(field.getName()))) {
								NAMES[n] = NAMES[n] == null ? field.getName() : NAMES[n] + "/" + field.getName();
							}
						}
					}
				}
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** A bit writer, most significant bit first, as BitStream.readBits reads. */
	static final class Bits {
		byte[] data;
		int bit;

		Bits(int capacity) {
			data = new byte[capacity];
		}

		void put(int count, int value) {
			for (int n = count - 1; n >= 0; n--) {
				if (bit >> 3 == data.length) {
					data = Arrays.copyOf(data, data.length * 2);
				}
				if ((value >>> n & 1) != 0) {
					data[bit >> 3] |= (byte) (0x80 >>> (bit & 7));
				}
				bit++;
			}
		}

		void align() {
			bit = bit + 7 & ~7;
		}

		byte[] toBytes() {
			return Arrays.copyOf(data, bit + 7 >> 3);
		}
	}
}
