package unnamed;

/**
 * The Java runtime the client runs in: version holds the major release and the update number of the
 * "java.version" property, which the script op Flags.pushVarpCheck compares with 6 update 10
 * ("1.6.0_10" is major 6, minor 10; "17.0.2" is major 17, minor 2). A property that is missing or
 * unreadable gives 0 and 0. Both are stored scaled: readers multiply major by -2031132737 and minor
 * by 965150225.
 */
public class ClientEnvironment {

	static final ClientEnvironment version = parse(readVersion());

	final int major;
	final int minor;

	ClientEnvironment(int major, int minor) {
		this.major = major * -372993985;
		this.minor = minor * 1142729457;
	}

	static String readVersion() {
		try {
			return System.getProperty("java.version");
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Up to version 8 the release follows a leading "1." and the update follows '_'; from version 9
	 * the release comes first and the update third, after the dots.
	 */
	static ClientEnvironment parse(String text) {
		if (text == null) {
			return new ClientEnvironment(0, 0);
		}
		String[] parts = text.split("[._+-]");
		int first = leadingNumber(parts, 0);
		if (first == 1 && parts.length > 1) {
			int update = text.indexOf('_') < 0 ? 0 : leadingNumber(text.substring(text.indexOf('_') + 1).split("[^0-9]"), 0);
			return new ClientEnvironment(leadingNumber(parts, 1), update);
		}
		return new ClientEnvironment(first, leadingNumber(parts, 2));
	}

	static int leadingNumber(String[] parts, int index) {
		if (index >= parts.length) {
			return 0;
		}
		String part = parts[index];
		int end = 0;
		while (end < part.length() && end < 9 && Character.isDigit(part.charAt(end))) {
			++end;
		}
		return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
	}
}
