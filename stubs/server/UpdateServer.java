package server;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * A plain stand-in for the maker's update server (not the maker's code), which can't be had: it
 * serves the archives of the stand-in data set (DataSet, packed by UpdateFiles) on the update channel
 * as the client's own code writes and reads it.
 * <ul>
 * <li>Handshake (UpdateConnector.step): the type byte 15, the ints 805 and 1; the answer is one status
 * byte, 0 to accept and 6 to refuse any other.</li>
 * <li>Then 6-byte messages (ClientSession): 1 and 0 ask for a group, urgent and prefetch, as the
 * archive byte and the group int; 4 announces the XOR key (its second byte) that every byte sent
 * after it is XORed with; 2, 3 (active, paused), 6 (hello) and 7 need no answer.</li>
 * <li>Each answer (ClientSession.tryAccept): the group's container cut into pieces of 507 bytes, each
 * behind a 5-byte header of the archive byte and the group int, whose top bit is set for a prefetch,
 * so that no block is over 512 bytes. Urgent requests are answered before prefetches.</li>
 * </ul>
 * Start: {@code java -cp target/classes:$(cat target/cp) server.UpdateServer [port] [keys file]}, the
 * port 43594 (the client's alternate update port, which needs no root) and the keys
 * stubs/server/keys.properties by default.
 */
public final class UpdateServer {

	static final int PORT = 43594;

	static final int BLOCK = 507;

	final UpdateFiles files;
	final ServerSocket socket;

	/** Groups whose next answer carries a spoilt byte, and how often each group was answered. */
	final Set<Long> corrupt = new HashSet<>();
	final Map<Long, Integer> served = new HashMap<>();

	public UpdateServer(int port, Properties keys) throws IOException {
		this.files = new UpdateFiles(DataSet.standard(), new BigInteger(keys.getProperty("master.private"), 16),
				new BigInteger(keys.getProperty("master.modulus"), 16));
		this.socket = new ServerSocket(port);
		Thread accept = new Thread(this::accept, "update-server");
		accept.setDaemon(true);
		accept.start();
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
		UpdateServer server = new UpdateServer(port, keys(args.length > 1 ? args[1] : "stubs/server/keys.properties"));
		System.out.println("update server: port " + server.port() + ", " + server.files.containers.size() + " files");
		Thread.currentThread().join();
	}

	public static Properties keys(String path) throws IOException {
		Properties keys = new Properties();
		try (InputStream in = new FileInputStream(path)) {
			keys.load(in);
		}
		return keys;
	}

	public int port() {
		return socket.getLocalPort();
	}

	public void close() throws IOException {
		socket.close();
	}

	/** The container of a group as served (the master index is 255, 255; a reference table 255, N). */
	public byte[] container(int archive, int group) {
		return files.get(archive, group);
	}

	public int version(int archive, int group) {
		return files.versions.get(UpdateFiles.key(archive, group));
	}

	/** The next answer for this group has one byte of its payload spoilt, so that its CRC fails. */
	public synchronized void corruptOnce(int archive, int group) {
		corrupt.add(UpdateFiles.key(archive, group));
	}

	public synchronized int timesServed(int archive, int group) {
		return served.getOrDefault(UpdateFiles.key(archive, group), 0);
	}

	private void accept() {
		while (!socket.isClosed()) {
			try {
				Socket client = socket.accept();
				Thread thread = new Thread(() -> serve(client), "update-client");
				thread.setDaemon(true);
				thread.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	/** A request: priority 1 urgent, 0 prefetch; the stop request has the archive -1. */
	private record Request(int priority, long order, int archive, int group) {
	}

	private void serve(Socket client) {
		PriorityBlockingQueue<Request> queue = new PriorityBlockingQueue<>(16,
				(a, b) -> a.priority != b.priority ? b.priority - a.priority : Long.compare(a.order, b.order));
		int[] key = new int[1];
		try (client) {
			client.setTcpNoDelay(true);
			DataInputStream in = new DataInputStream(client.getInputStream());
			OutputStream out = new BufferedOutputStream(client.getOutputStream());
			int type = in.readUnsignedByte();
			int build = in.readInt();
			int sub = in.readInt();
			if (type != 15 || build != 805 || sub != 1) {
				System.out.println("update server: refused handshake " + type + " " + build + " " + sub);
				out.write(6);
				out.flush();
				return;
			}
			out.write(0);
			out.flush();
			Thread writer = new Thread(() -> answer(queue, out, key, client), "update-writer");
			writer.setDaemon(true);
			writer.start();
			byte[] message = new byte[6];
			for (long order = 0;; order++) {
				in.readFully(message);
				int op = message[0];
				if (op == 0 || op == 1) {
					int group = ((message[2] & 0xff) << 24) | ((message[3] & 0xff) << 16) | ((message[4] & 0xff) << 8) | (message[5] & 0xff);
					queue.add(new Request(op, order, message[1] & 0xff, group));
				} else if (op == 4) {
					key[0] = message[1] & 0xff;
				}
			}
		} catch (EOFException e) {
			// the client closed the channel
		} catch (IOException e) {
			System.out.println("update server: " + e);
		} finally {
			queue.add(new Request(2, -1, -1, 0));
		}
	}

	private void answer(PriorityBlockingQueue<Request> queue, OutputStream out, int[] key, Socket client) {
		try {
			while (true) {
				Request request = queue.take();
				if (request.archive < 0) {
					return;
				}
				byte[] container = files.get(request.archive, request.group);
				if (container == null) {
					System.out.println("update server: no group " + request.archive + "/" + request.group);
					continue;
				}
				synchronized (this) {
					long id = UpdateFiles.key(request.archive, request.group);
					served.merge(id, 1, Integer::sum);
					if (corrupt.remove(id)) {
						container = container.clone();
						container[container.length - 1] ^= 0x55;
					}
				}
				System.out.println("update server: sent " + request.archive + "/" + request.group + (request.priority == 0 ? " (prefetch), " : ", ") + container.length + " bytes");
				int header = request.priority == 0 ? request.group | Integer.MIN_VALUE : request.group;
				int x = key[0];
				for (int at = 0; at < container.length; at += BLOCK) {
					Out block = new Out().b(request.archive).i(header);
					for (int n = at; n < Math.min(container.length, at + BLOCK); n++) {
						block.b(container[n]);
					}
					for (int n = 0; n < block.size; n++) {
						out.write(block.data[n] ^ x);
					}
				}
				out.flush();
			}
		} catch (IOException | InterruptedException e) {
			try {
				client.close();
			} catch (IOException ignored) {
				// already closed
			}
		}
	}
}
