package server;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * A plain stand-in for the maker's login server (not the maker's code), which can't be had: it
 * answers the client's world login (and its lobby login) as the client's own code writes and reads
 * it, then hands the connection to the stand-in game server (GameSession).
 * <ul>
 * <li>Connection type (PathWalker.processGameState, phase 11): one byte, 14 (HashUtil.textType); the
 * answer is one byte, 0 (phase 30).</li>
 * <li>Login block (phase 85): the type byte, 16 for a world (HashUtil.gameType) or 19 for the lobby
 * (HashUtil.objectType), a short size and the body: the ints 805 and 1, for a world one reconnect
 * byte, the RSA block (a short length and the block, CacheHandler.buildHandshakePacket: the byte 10,
 * the four session keys, a long, the password, two longs), opened here with the private half of the
 * login key pair (keys.properties: login.modulus, login.private), then, XTEA-enciphered with the
 * session keys over its whole 8-byte blocks, the byte 1 and the name (or 0 and a session token) and
 * the client's settings, which are only logged by size.</li>
 * <li>Status (phase 90): 2 for the made-up account (ACCOUNT, PASSWORD), else 3, the code that the
 * client itself gives a missing name or password (SoundController.applyLoginSettings), which the login
 * screen shows; the socket then closes.</li>
 * <li>World (phases 257 to 163): a config block of size 1, its confirm byte 1; the client's raw
 * byte 26 (HashUtil.attackType); the code 2; the reply block (a byte count, then the rights and flags,
 * the local player's index, the members byte and a message); then the first game packet
 * (GameSession.sendLogin). Lobby (phases 140, 153): the lobby reply block.</li>
 * <li>Both directions of the game stream are then keyed by ISAAC (the client's IsaacRandom): the
 * client's packet ids with the session keys, the server's with each key raised by 50.</li>
 * </ul>
 * Start: {@code java -cp target/classes:$(cat target/cp) server.LoginServer [port ...]} (default 43594,
 * the alternate port that the world login dials after 443; the update channel dials the same ports,
 * so connections of any other type byte are relayed to an UpdateServer that this start runs on a
 * port of its own). The keys file is stubs/server/keys.properties, or -Dkeys=FILE.
 */
public final class LoginServer {

	static final int PORT = 43594;
	/** The connection type byte of a login (HashUtil.textType). */
	static final int LOGIN_CONNECTION = 14;
	/** The login block types (HashUtil.gameType, objectType). */
	static final int WORLD_LOGIN = 16;
	static final int LOBBY_LOGIN = 19;
	/** The raw byte that the client sends for a confirmed config block (HashUtil.attackType). */
	static final int CONFIRM = 26;
	static final int STATUS_OK = 2;
	static final int STATUS_REFUSED = 3;
	/** The made-up account that logs in; any other name or password is refused. */
	static final String ACCOUNT = "player";
	static final String PASSWORD = "secret";
	/** The local player's index in the world reply (the player list runs from 1 to 2047). */
	static final int LOCAL_INDEX = 1;
	static final Charset CP1252 = Charset.forName("windows-1252");

	final BigInteger modulus;
	final BigInteger privateExponent;
	final List<ServerSocket> sockets = new ArrayList<>();
	/** The update channel's stand-in that other connection types are relayed to, or null. */
	final UpdateServer update;
	/** The kit slots of the data set's appearances (GameSession.appearanceSlots). */
	final int appearanceSlots = GameSession.appearanceSlots(DataSet.standard());
	/** The game sessions that logged in, the last one last. */
	final List<GameSession> sessions = new ArrayList<>();

	public LoginServer(Properties keys, UpdateServer update, int... ports) throws IOException {
		this.modulus = new BigInteger(keys.getProperty("login.modulus"), 16);
		this.privateExponent = new BigInteger(keys.getProperty("login.private"), 16);
		this.update = update;
		for (int port : ports) {
			ServerSocket socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
			sockets.add(socket);
			Thread accept = new Thread(() -> accept(socket), "login-server");
			accept.setDaemon(true);
			accept.start();
		}
	}

	public static void main(String[] args) throws Exception {
		Properties keys = UpdateServer.keys(System.getProperty("keys", "stubs/server/keys.properties"));
		int[] ports = args.length == 0 ? new int[] {PORT} : new int[args.length];
		for (int n = 0; n < args.length; n++) {
			ports[n] = Integer.parseInt(args[n]);
		}
		UpdateServer update = new UpdateServer(0, keys);
		LoginServer server = new LoginServer(keys, update, ports);
		System.out.println("login server: port " + server.port() + " (update channel relayed to " + update.port() + ")");
		ErrorReports reports = new ErrorReports(ErrorReports.codebasePort());
		System.out.println("error reports: port " + reports.port() + " (the code base of client.properties)");
		Thread.currentThread().join();
	}

	public int port() {
		return sockets.get(0).getLocalPort();
	}

	public void close() throws IOException {
		for (ServerSocket socket : sockets) {
			socket.close();
		}
		synchronized (sessions) {
			for (GameSession session : sessions) {
				session.close();
			}
		}
	}

	private void accept(ServerSocket socket) {
		while (!socket.isClosed()) {
			try {
				Socket client = socket.accept();
				Thread thread = new Thread(() -> serve(client), "login-client");
				thread.setDaemon(true);
				thread.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	private void serve(Socket client) {
		try {
			client.setTcpNoDelay(true);
			DataInputStream in = new DataInputStream(client.getInputStream());
			OutputStream out = new BufferedOutputStream(client.getOutputStream());
			int type = in.readUnsignedByte();
			if (type == LOGIN_CONNECTION) {
				login(client, in, out);
			} else if (update != null) {
				relay(client, type);
			} else {
				System.out.println("login server: connection type " + type + " refused");
				client.close();
			}
		} catch (EOFException e) {
			close(client);
		} catch (IOException e) {
			System.out.println("login server: " + e);
			close(client);
		}
	}

	private static void close(Socket socket) {
		try {
			socket.close();
		} catch (IOException ignored) {
			// already closed
		}
	}

	/** Hands an update channel connection (type byte 15) to the update server, byte for byte. */
	private void relay(Socket client, int type) throws IOException {
		Socket target = new Socket(InetAddress.getByName("127.0.0.1"), update.port());
		target.setTcpNoDelay(true);
		target.getOutputStream().write(type);
		pipe(client.getInputStream(), target.getOutputStream(), client, target);
		pipe(target.getInputStream(), client.getOutputStream(), target, client);
	}

	private static void pipe(InputStream from, OutputStream to, Socket a, Socket b) {
		Thread thread = new Thread(() -> {
			byte[] buffer = new byte[4096];
			try {
				for (int n; (n = from.read(buffer)) > 0;) {
					to.write(buffer, 0, n);
					to.flush();
				}
			} catch (IOException ignored) {
				// either side closed
			}
			close(a);
			close(b);
		}, "login-relay");
		thread.setDaemon(true);
		thread.start();
	}

	/** The login, from the connection type byte on. */
	private void login(Socket client, DataInputStream in, OutputStream out) throws IOException {
		out.write(0);
		out.flush();
		int type = in.readUnsignedByte();
		int size = in.readUnsignedShort();
		byte[] body = new byte[size];
		in.readFully(body);
		if (type != WORLD_LOGIN && type != LOBBY_LOGIN) {
			System.out.println("login server: login type " + type + " refused");
			client.close();
			return;
		}
		Block block = new Block(body);
		int build = block.i();
		int sub = block.i();
		boolean reconnect = type == WORLD_LOGIN && block.u8() == 1;
		byte[] rsa = block.bytes(block.u16());
		Block keyBlock = new Block(new BigInteger(rsa).modPow(privateExponent, modulus).toByteArray());
		if (keyBlock.u8() != 10) {
			System.out.println("login server: the RSA block does not open with this machine's key");
			client.close();
			return;
		}
		int[] keys = {keyBlock.i(), keyBlock.i(), keyBlock.i(), keyBlock.i()};
		keyBlock.l();
		String password = keyBlock.str();
		decipher(body, block.at, body.length, keys);
		String name = block.u8() == 1 ? block.str() : "#" + block.l();
		System.out.println("login server: " + (type == WORLD_LOGIN ? "world" : "lobby") + " login " + build + "." + sub
				+ " of '" + name + "'" + (reconnect ? " (reconnect)" : "") + ", " + (body.length - block.at) + " bytes of settings");
		if (!ACCOUNT.equalsIgnoreCase(name) || !PASSWORD.equals(password)) {
			out.write(STATUS_REFUSED);
			out.flush();
			client.close();
			return;
		}
		out.write(STATUS_OK);
		GameSession session = new GameSession(client, in, out, keys, name, appearanceSlots);
		if (type == WORLD_LOGIN) {
			// The config block: its size, the confirm byte 1 and no entries; the client answers with
			// its raw confirm byte and then waits for the code 2.
			out.write(new Out().s(1).b(1).toBytes());
			out.flush();
			int confirm = in.readUnsignedByte();
			if (confirm != CONFIRM) {
				System.out.println("login server: confirm byte " + confirm);
			}
			out.write(STATUS_OK);
			Out reply = new Out();
			reply.b(0).b(0).b(0).b(0).b(0).b(0); // rights, level, restricted, chat, consent, extra
			reply.s(LOCAL_INDEX);
			reply.b(0).m(0); // zap, the pool count (signed medium)
			reply.b(1); // members
			reply.str("");
			out.write(new Out().b(reply.size).bytes(reply.toBytes()).toBytes());
			session.sendLogin();
		} else {
			Out reply = new Out();
			reply.b(0).b(0).b(0).m(0); // rights, level, restricted, the pool count
			reply.b(0).b(0).b(0); // rights of the local player, chat, consent
			reply.l(System.currentTimeMillis()); // server time
			reply.b(0).i(0); // clock offset (five bytes)
			reply.b(0); // flags: zap, members
			reply.i(0).i(0).s(0).s(0).s(0);
			reply.i(0x7f000001); // the address that the client looks up (this machine)
			reply.b(0).s(0).s(0).b(0);
			reply.str(name);
			reply.b(0).i(0);
			reply.s(65535).str(""); // no last world
			out.write(new Out().b(reply.size).bytes(reply.toBytes()).toBytes());
			out.flush();
		}
		synchronized (sessions) {
			sessions.add(session);
		}
		session.start(type == WORLD_LOGIN);
	}

	/**
	 * XTEA with the session keys over the whole 8-byte blocks from start to end, as the client's
	 * ByteStream.encipherXtea undoes its encipherXteaRange (32 rounds, big-endian halves).
	 */
	static void decipher(byte[] data, int start, int end, int[] keys) {
		for (int at = start; at + 8 <= end; at += 8) {
			int v0 = getInt(data, at);
			int v1 = getInt(data, at + 4);
			int sum = 0x9E3779B9 * 32;
			for (int round = 0; round < 32; round++) {
				v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
				sum -= 0x9E3779B9;
				v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ keys[sum & 3] + sum;
			}
			putInt(data, at, v0);
			putInt(data, at + 4, v1);
		}
	}

	static int getInt(byte[] data, int at) {
		return (data[at] & 0xff) << 24 | (data[at + 1] & 0xff) << 16 | (data[at + 2] & 0xff) << 8 | data[at + 3] & 0xff;
	}

	static void putInt(byte[] data, int at, int value) {
		data[at] = (byte) (value >> 24);
		data[at + 1] = (byte) (value >> 16);
		data[at + 2] = (byte) (value >> 8);
		data[at + 3] = (byte) value;
	}

	/** A big-endian reader over a block, as the client's ByteStream writes it. */
	static final class Block {
		final byte[] data;
		int at;

		Block(byte[] data) {
			this.data = data;
		}

		int u8() {
			return data[at++] & 0xff;
		}

		int u16() {
			return u8() << 8 | u8();
		}

		int i() {
			return u16() << 16 | u16();
		}

		long l() {
			return (long) i() << 32 | i() & 0xffffffffL;
		}

		/** A cp1252 text and its 0 terminator (ByteStream.putStringTerminated). */
		String str() {
			int start = at;
			while (data[at] != 0) {
				at++;
			}
			return new String(data, start, at++ - start, CP1252);
		}

		byte[] bytes(int length) {
			byte[] bytes = java.util.Arrays.copyOfRange(data, at, at + length);
			at += length;
			return bytes;
		}
	}
}
