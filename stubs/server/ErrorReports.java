package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Part of the stand-in servers (not the maker's code): the web server of the applet's code base, as
 * far as the client asks it for anything: its error reporter (PendingEntry.reportError) sends each
 * error that it catches as {@code GET <codebase>clienterror.ws?c=<build>&cs=<client state>&u=<user>
 * &v1=<java vendor>&v2=<java version>&e=<error>}, each value form-encoded from CP1252
 * (TableMatcher.urlEncode), and reads one byte of the answer. This listener logs each report with
 * its fields decoded and answers 200 with an empty body; any other path is logged and answered 404.
 * LoginServer's start runs it on the port of client.properties' codebase.
 */
public final class ErrorReports {

	static final String REPORT = "/clienterror.ws";

	final ServerSocket socket;

	public ErrorReports(int port) throws IOException {
		socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(() -> {
			while (!socket.isClosed()) {
				try (Socket client = socket.accept()) {
					serve(client);
				} catch (IOException e) {
					// closed, or the client went away
				}
			}
		}, "error-reports");
		accept.setDaemon(true);
		accept.start();
	}

	public int port() {
		return socket.getLocalPort();
	}

	public void close() throws IOException {
		socket.close();
	}

	/** The port of the code base that client.properties (on the class path) gives the client; 80 when it names none. */
	static int codebasePort() throws IOException {
		Properties settings = new Properties();
		try (InputStream in = ErrorReports.class.getResourceAsStream("/client.properties")) {
			settings.load(in);
		}
		URL codebase = new URL(settings.getProperty("codebase"));
		return codebase.getPort() < 0 ? codebase.getDefaultPort() : codebase.getPort();
	}

	private void serve(Socket client) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
		String request = in.readLine();
		for (String header = request; header != null && !header.isEmpty();) {
			header = in.readLine();
		}
		String[] parts = request == null ? new String[0] : request.split(" ");
		String path = parts.length > 1 ? parts[1] : "";
		String status;
		if (path.startsWith(REPORT + "?")) {
			Map<String, String> fields = fields(path.substring(REPORT.length() + 1));
			System.out.println("error report: client " + fields.get("c") + ", state " + fields.get("cs") + ", user '" + fields.get("u")
					+ "', java " + fields.get("v1") + " " + fields.get("v2") + ": " + fields.get("e"));
			status = "200 OK";
		} else {
			System.out.println("web server: " + request + ": not found");
			status = "404 Not Found";
		}
		OutputStream out = client.getOutputStream();
		out.write(("HTTP/1.0 " + status + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.flush();
	}

	/** The query's fields, each decoded from the form encoding of its CP1252 bytes. */
	static Map<String, String> fields(String query) throws UnsupportedEncodingException {
		Map<String, String> fields = new LinkedHashMap<>();
		for (String pair : query.split("&")) {
			int at = pair.indexOf('=');
			if (at > 0) {
				fields.put(pair.substring(0, at), URLDecoder.decode(pair.substring(at + 1), "windows-1252"));
			}
		}
		return fields;
	}
}
