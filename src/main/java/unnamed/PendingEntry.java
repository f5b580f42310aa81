/*
 * Pairs an int key with an optional value and defines equality on the pair, with matches,
 * matchesAlt and equals all applying the same rules. It also carries two static helpers. One
 * passes a component, looked up from the top of a script's int stack, to
 * AccountType.setStringParam. The other prints an error and, when an applet is set, sends it over
 * HTTP.
 */
package unnamed;

import java.io.DataInputStream;
import java.net.URL;

public class PendingEntry {

	public Object value;

	/**
	 * Kept multiplied by -1722515965. The equality tests multiply both keys by the same odd
	 * -1992123221, which is one-to-one on ints, so they amount to plain key equality.
	 */
	public final int key;

	public static DefinitionCache definitions;

	/**
	 * True only for another PendingEntry with the same key and with values that are both null or
	 * equal by value.equals; one null value against a non-null one never matches. For example, (3,
	 * null) matches (3, null) but not (3, "a").
	 */
	public boolean matches(Object other) {
		if(!(other instanceof PendingEntry)) {
			return false;
		} else {
			PendingEntry entry = (PendingEntry)other;
			if(null == entry.value && null != this.value) {
				return false;
			} else if(this.value == null && null != entry.value) {
				return false;
			} else {
				return -1992123221 * entry.key != -1992123221 * this.key ? false : (entry.value == null || entry.value.equals(this.value));
			}
		}
	}

	public PendingEntry(int key, Object value) {
		try {
			this.key = -1722515965 * key;
			this.value = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("lk.<init>(").append(')').toString());
		}
	}

	/**
	 * Leaves value null, so this entry matches only another null-valued entry with the same key.
	 */
	public PendingEntry(int key) {
		try {
			this.key = -1722515965 * key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("lk.<init>(").append(')').toString());
		}
	}

	/**
	 * Applies the same test as matches and equals.
	 */
	public boolean matchesAlt(Object other) {
		if(!(other instanceof PendingEntry)) {
			return false;
		} else {
			PendingEntry entry = (PendingEntry)other;
			if(null == entry.value && null != this.value) {
				return false;
			} else if(this.value == null && null != entry.value) {
				return false;
			} else {
				return -1992123221 * entry.key != -1992123221 * this.key ? false : (entry.value == null || entry.value.equals(this.value));
			}
		}
	}

	@Override
	public boolean equals(Object obj) {
		try {
			if(!(obj instanceof PendingEntry)) {
				return false;
			} else {
				PendingEntry entry = (PendingEntry)obj;
				if(null == entry.value && null != this.value) {
					return false;
				} else if(this.value == null && null != entry.value) {
					return false;
				} else {
					return -1992123221 * entry.key != -1992123221 * this.key ? false : (entry.value == null || entry.value.equals(this.value));
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("lk.equals(").append(')').toString());
		}
	}

	static final void pushComponentInfo(ScriptState3 state, int flags) {
		try {
			// Pops one component id. Its upper 16 bits, taken with a signed shift, pick the
			// frameBuffers entry, and setStringParam receives the state.
			int componentId = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			AccountType.setStringParam(BitUtil.lookupEntry(componentId, -2075191721), LookupTables.frameBuffers[componentId >> 16], state, 364867300);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("lk.mh(").append(')').toString());
		}
	}

	public static void reportError(String message, Throwable throwable, int flags) {
		try {
			try {
				// The text is the throwable's description, then " | " only when both parts exist,
				// then the message. Both present gives "desc | msg", a message alone gives "msg",
				// and neither gives an empty string.
				String text = "";
				if(throwable != null) {
					text = BitCodec.describeThrowable(throwable, -1572132455);
				}
				if(message != null) {
					if(null != throwable) {
						text = text + " | ";
					}
					text = text + message;
				}
				ToggleState3.printError(text, -1654332226);
				String encoded = TableMatcher.urlEncode(text, 313784575);

				// Without an applet, the error is only printed, not sent.
				if(AppletBrowser.applet == null) {
					return;
				}

				String vendor = "Unknown";
				String version = "1.1";

				// If either property read throws, the defaults stay; a failure on the second read
				// keeps the vendor already read.
				try {
					vendor = System.getProperty("java.vendor");
					version = System.getProperty("java.version");
				} catch (Exception ignored) {
				}

				// report goes to the error page next to the applet's code base
				URL url = new URL(
						AppletBrowser.applet.getCodeBase(),
						"clienterror.ws?c=" + TimeUtil.paletteSize * -1959349331 +
								"&cs=" + Applet2.clientState * -1375089091 +
								"&u=" + (null != Applet2.playerName
								? TableMatcher.urlEncode(Applet2.playerName, 1726723308)
								: "" + -7593823415251786899L * Applet2.userId) +
								"&v1=" + TableMatcher.urlEncode(vendor, -400091114) +
								"&v2=" + TableMatcher.urlEncode(version, -1611448815) +
								"&e=" + encoded
				);

				// Only one byte of the reply is read, and finally closes the stream even if that
				// read throws. Any Exception here or above, runtime ones included, is caught below
				// and printed, so the outer wrapper sees only what printStackTrace itself throws.
				DataInputStream stream = new DataInputStream(url.openStream());
				try {
					stream.read();
				} finally {
					stream.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} catch (RuntimeException error) {
			throw ErrorWrapper.wrapException(error, new StringBuilder().append("lk.t(").append(')').toString());
		}
	}
}
