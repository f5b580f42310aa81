/*
 * Holds two timing constants, a shared loader reference and static helpers. One sets the developer
 * console input line, others push values onto or read arguments from a ScriptState3 stack, one
 * returns a fixed list of SignedKind values and one opens a URL. Each method rethrows errors
 * through ErrorWrapper.wrapException.
 */
package unnamed;

public class ClientConfig {

	public static final int TIMEOUT_MS = 125000;
	public static final int DELAY_MS = 1700;
	public static ActionDispatcher activeLoader;

	ClientConfig() throws Throwable {
		try {
			// Always throws Error, which the RuntimeException handler does not catch, so no
			// ClientConfig can be constructed.
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gy.<init>(" + ')');
		}
	}

	public static void setStringField(String string, int i) {
		try {
			DevConsole.inputLine = string;
			// Places the console cursor at the end of the new text, stored scaled; a null string
			// fails inside the try, and the exception is wrapped.
			DevConsole.cursor = (DevConsole.inputLine.length() * 1809839023);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gy.x(" + ')');
		}
	}

	static final void pushDisplaySize(ScriptState3 script, int i) {
		try {
			// delayTicks is pushed before creationCount, so creationCount ends up on top.
			script.intStack[(script.intSp -= (1276300559))
					* (1459453457) - 1] = (Flags2.delayTicks * -978707373);
			script.intStack[(script.intSp -= (1276300559))
					* (1459453457) - 1] = (896097491 * Flags2.creationCount);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gy.wu(" + ')');
		}
	}

	public static SignedKind[] getTypes(byte i) {
		try {
			// A fresh array is built on each call, so a caller may change it without affecting
			// later calls.
			return (new SignedKind[] { SignedKind.MINUS_THREE,
					SignedKind.THREE, SignedKind.MINUS_TWO, SignedKind.TWO,
					SignedKind.FOUR });
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gy.t(" + ')');
		}
	}

	public static final void openLoadingScreen(byte i) {
		try {
			// Uses WorldSync.cachePath when it is set and falls back to OpcodeKind.getWebsiteUrl
			// only when it is null.
			Timer.openJsUrl((WorldSync.cachePath != null ? WorldSync.cachePath : OpcodeKind.getWebsiteUrl((byte) 21)), false, (client.browserOption), (-1913166002));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gy.eo(" + ')');
		}
	}

	static final void executeScript(ScriptState3 script, byte i) {
		try {
			// Pops three ints: a packed component id and two values that are passed on to
			// appendChildNode.
			script.intSp -= 466065619;
			int componentId = (script.intStack[((script.intSp * 1459453457))]);
			int first = (script.intStack[((1 + 1459453457 * script.intSp))]);
			int second = (script.intStack[((2 + 1459453457 * script.intSp))]);
			BitUtil.lookupEntry(componentId, -1811074189);
			// high 16 bits select the interface, low 16 bits the child component
			LinkedNode2.appendChildNode
					((LookupTables.frameBuffers[componentId >>> 16]), (componentId & 65535),
							first, second, (script.usePrimary), script,
							(byte) 0);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gy.bc(" + ')');
		}
	}
}
