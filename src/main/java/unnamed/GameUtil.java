/*
 * Static helpers that pass script, file-table, request and session work on to other classes.
 * runOperation pops a value from a ScriptState3 frame, dispatchPacket hands a frame and actor to
 * TextureUtil, and lookupValue turns a cached FileTable and an index into a file id. isReady picks
 * one of three readiness checks depending on which session data is present. createSession replaces
 * the shared SessionInfo and, outside the LIVE build, derives its two ports from the id.
 * unpackBytes decodes a payload whose first byte selects raw, BlockCopier or inflater storage, and
 * the methods that do work wrap any RuntimeException with a short tag through ErrorWrapper.
 */
package unnamed;

public class GameUtil {
    public static final int KIND_NONE = 0;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_THREE = 3;
    public static final int KIND_FOUR = 4;
    static String[] labels;
    public static int counter;

    static final void runOperation(ScriptState3 scriptFrame, byte i) {
        try {
            // Pops the top int off the frame's int stack and makes it the session id; the stack
            // pointer is kept scaled, so it is moved by one fixed constant and multiplied by
            // another to get the slot index.
            LoginManager.switchSessionId(scriptFrame.intStack[((scriptFrame.intSp -= -1276300559)
                    * 1459453457)]);
        } catch (RuntimeException e) {
            // Runtime failures are rethrown wrapped with a tag naming this method, the same
            // pattern every wrapped method here follows.
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("mg.amo(").append(')').toString());
        }
    }

    public static int lookupValue(int codeId, int index, boolean requireMatch,
            int i) {
        try {
            FileTable cached = PathWalker.getCachedTable(codeId, requireMatch,
                    (short) 494);
            // A missing table and an out-of-range index both give -1; with three file ids, index 2
            // returns fileIds[2] while 3 or -1 returns -1.
            if (cached == null)
                return -1;
            else if (index >= 0 && index < cached.fileIds.length)
                return cached.fileIds[index];
            else
                return -1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("mg.t(").append(')').toString());
        }
    }

    /** enqueueRequest under the name that GameLoader's display-mode steps call. */
    public static void showMessage(CanvasMode mode, int i) {
        enqueueRequest(mode, i);
    }

    public static void enqueueRequest(CanvasMode mode, int i) {
        try {
            // Nothing is sent here: the mode is wrapped in a PlayerOptionSender and handed to
            // MapLoader.addToHistory.
            MapLoader.addToHistory(new PlayerOptionSender(mode), 1002706218);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("mg.g(").append(')').toString());
        }
    }

    /**
     * Checks are made in priority order: a saved session wins first, then a session id, then the
     * login with the stored name and password.
     */
    static boolean isReady(int i) {
        try {
            if (client.savedSession != null)
                return ViewMode.isReady((byte) 61);
            // The stored id is multiplied by a fixed constant before the test, and -1 after that
            // means no session id is set.
            if (-1 != 1120526279 * LoginManager.sessionId)
                return ModelCache2.updateState((short) 21154);
            return LoginManager.startLoginLobby(LoginManager.username, LoginManager.password);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("mg.b(").append(')').toString());
        }
    }

    static final void dispatchPacket(Actor actor, ScriptState3 scriptFrame,
            int i) {
        try {
            // The frame and actor go to TextureUtil.applySlot with the fixed value 10; the int
            // parameter is not passed on.
            TextureUtil.applySlot(actor, 10, scriptFrame, -391231163);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("mg.kv(").append(')').toString());
        }
    }

    /** dispatchPacket (mg.kv) under the name that TerrainBlock's first-commit lines call it by. */
    static void execute(Actor actor, ScriptState3 scriptFrame, int i) {
        dispatchPacket(actor, scriptFrame, i);
    }

    public static boolean createSession(int id, String name, int i) {
        try {
            // Each call builds a new SessionInfo, so values from an earlier session, such as its
            // ports, are not carried over.
            ActiveSession.defaultText = new SessionInfo();
            ActiveSession.defaultText.id = id * -528156923;
            ActiveSession.defaultText.host = name;
            // Only non-LIVE builds derive both ports from the stored id using fixed multipliers
            // and offsets; on LIVE they stay as the new SessionInfo left them.
            if (VersionFlags.config != BuildConfig2.LIVE) {
                ActiveSession.defaultText.altPort = (ActiveSession.defaultText.id * -1632204425) + 970107072;
                ActiveSession.defaultText.port = (-1965096729 * ActiveSession.defaultText.id) - 1196785168;
            }
            // No path returns false; errors surface only as wrapped exceptions.
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("mg.b(").append(')').toString());
        }
    }

    /** createSession under the name of the world hop packet, which passes the new world's id and host with the same guard. */
    public static boolean connect(int id, String name, int i) {
        return createSession(id, name, i);
    }

    static final byte[] unpackBytes(byte[] payload, byte b) {
        try {
            // Layout read here: one unsigned byte giving the storage type, then an int length;
            // type 0 is followed by that many raw bytes, other types by a second int for the
            // unpacked size and then the packed data.
            ByteStream buffer = new ByteStream(payload);
            int compression = buffer.readUnsignedByte((byte) -1);
            int inputLength = buffer.readInt((byte) 69);
            // Negative lengths are always rejected, but an upper limit applies only when the
            // scaled Archive.maxSize is non-zero; a zero limit allows any non-negative length.
            if (inputLength < 0 || (Archive.maxSize * 1144572915 != 0
                    && inputLength > 1144572915 * Archive.maxSize)) {
                throw new RuntimeException();
            } else if (compression == 0) {
                // Type 0 example: a type byte of 0, then length 4, then four data bytes gives a
                // 4-byte copy of those bytes.
                byte[] result = new byte[inputLength];
                buffer.readBytes(result, 0, inputLength, 49007861);
                return result;
            } else {
                int outputLength = buffer.readInt((byte) 99);
                if (outputLength < 0 || (0 != 1144572915 * Archive.maxSize
                        && outputLength > 1144572915 * Archive.maxSize))
                    throw new RuntimeException();
                else {
                    byte[] result = new byte[outputLength];
                    // Type 1 hands BlockCopier the whole payload with the packed length; every
                    // other type inflates from the stream's current position, just past the two
                    // lengths.
                    if (compression == 1)
                        BlockCopier.decompress(result, outputLength, payload, inputLength,
                                9);
                    else {
                        // The decompressor is one shared static object, so it is locked while it
                        // fills the result.
                        synchronized (Archive.decompressor) {
                            Archive.decompressor.inflateInto(buffer, result, -1522947560);
                        }
                    }
                    return result;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("mg.av(").append(')').toString());
        }
    }

    /**
     * The Error thrown here is not a RuntimeException, so the handler below never catches it and
     * construction always fails.
     */
    GameUtil() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("mg.<init>(").append(')').toString());
        }
    }
}
