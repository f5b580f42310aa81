/*
 * Holds an on/off setting (0 or 1) that is kept at 1 only while the world-settings state is 3 or 5
 * and platform info reports an id of at least 2; normalize and validateState enforce this, and the
 * five query overrides answer 3 under the same conditions for any nonzero mode. The state field is
 * written times -1812931119 and read times 2098764593. The class also carries static helpers: a
 * UTF-8 byte counter and the logout routine, which tears down client session state and sends a
 * LOGOUT packet.
 */
package unnamed;

public class LogoutState extends ModeTask {
    //
    // Values
    //

    public static final int ON = 1;

    static final int OFF = 0;

    public static ResourceStore resourceStore;

    // The mouse-binding settings that the loader decodes (GameLoader); menus and clicks test them.
    public static SceneObjectDef sprites;

    //
    // Public methods
    //

    public LogoutState(int offset, ClientSettings parent) {
        super(offset, parent);
    }

    public LogoutState(ClientSettings parent) {
        super(parent);
    }

    /**
     * getStateValue, getModeValue, getLevelValue and getIndex all return the same state, read
     * through the 2098764593 factor.
     */
    public int getStateValue() {
        return this.state * 2098764593;
    }

    public int getModeValue() {
        return this.state * 2098764593;
    }

    public int getLevelValue() {
        return this.state * 2098764593;
    }

    public int getIndex(byte i) {
        try {
            return this.state * 2098764593;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiu.e(" + ')');
        }
    }

    /**
     * Three ordered checks: a world-settings state other than 3 or 5 forces 0, a platform id below
     * 2 forces 0, and any remaining value other than 0 or 1 falls back to computeNext, which is 0.
     * Writing a bare 0 needs no factor, since 0 times any factor stays 0. Example: world state 3,
     * id 2 and a stored value reading as 1 keeps 1; world state 4 gives 0.
     */
    public void normalize() {
        int mode = handler.defaultWorldSettings.getState((byte) -15);
        if (mode != 3 && 5 != mode) {
            this.state = 0;
        }
        if (handler.getPlatformInfo(1703140781).getIdAt(1254115827) < 2) {
            this.state = 0;
        }
        if (this.state * 2098764593 != 0 && this.state * 2098764593 != 1) {
            this.state = computeNext(38557581) * -1812931119;
        }
    }

    /**
     * Same three checks as normalize, wrapped so a RuntimeException is rethrown through
     * ErrorWrapper.
     */
    public void validateState(short i) {
        try {
            int mode = handler.defaultWorldSettings.getState((byte) -48);
            if (mode != 3 && 5 != mode) {
                this.state = 0;
            }
            if (handler.getPlatformInfo(1737351493).getIdAt(1550551834) < 2) {
                this.state = 0;
            }
            if (this.state * 2098764593 != 0 && this.state * 2098764593 != 1) {
                this.state = computeNext(2035439983) * -1812931119;
            }
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiu.q(" + ')');
        }
    }

    // Encoded length: one byte up to 0x7f, two up to 0x7ff, three otherwise
    public static int getUtf8Length(CharSequence sequence, int i) {
        try {
            // Counts per UTF-16 char, so each half of a surrogate pair adds 3 and the pair adds 6;
            // an empty sequence gives 0. Example: 'a', 'é' and '€' give 1 + 2 + 3 = 6.
            int length = sequence.length();
            int byteCount = 0;
            for (int index = 0; index < length; index++) {
                char character = sequence.charAt(index);
                if (character <= '\u007f') {
                    byteCount++;
                } else if (character <= '\u07ff') {
                    byteCount += 2;
                } else {
                    byteCount += 3;
                }
            }
            return byteCount;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiu.t(" + ')');
        }
    }

    /** getUtf8Length (aiu.t) under the name that ByteStream's first-commit lines call. */
    public static int utf8Length(CharSequence sequence, int i) {
        return getUtf8Length(sequence, i);
    }

    /**
     * When b is false it first stops every hook task and, if a saved offset is set, queues op 255
     * on the player; then, for either b, it replaces clientMode, drops the texture pack, ends the
     * session, flushes the buffer when stateKey is positive, resets Renderer2 and sends LOGOUT
     * carrying one byte, 1 for true and 0 for false.
     */
    public static void logout(boolean b, int i) {
        try {
            // The negated test is true only when the mode reads as exactly 4 or 2, and then
            // nothing at all is done.
            if (!(client.clientMode * -1713149021 != 4 && 2 != client.clientMode * -1713149021)) {
                return;
            }

            if (!b) {
                if (ArchiveLoader.hooks != null) {
                    BaseTask[] hooks = ArchiveLoader.hooks;
                    for (int index = 0; index < hooks.length; index++) {
                        BaseTask task = hooks[index];
                        task.stop(-1555221138);
                    }
                }
                if (ArchiveLoader.savedOffset * -432601271 != -1) {
                    SoundSystem.player.setPendingOp(
                            -432601271 * ArchiveLoader.savedOffset, 255, 520771855);
                }
            }
            // A raw stored value, assigned without the -1713149021 read factor used in the test
            // above.
            client.clientMode = 1040744492;
            ModelLoader.texturePack = null;
            client.sessionActive = false;

            if (ArchiveLoader.stateKey * -351501463 > 0) {
                DefinitionList.flushBuffer(ValueType2.typeTwentyTwo,
                        ArchiveLoader.stateKey * -351501463, -1, -905877590);
            }

            Renderer2.resetState(1927568838);

            // The packet is built and sent last, so the local teardown above has already happened
            // even if building or sending throws.
            OutgoingPacket packet = PacketFactory.create(
                    PacketType.LOGOUT, client.connection.output, (byte) 48);
            packet.buffer.putByte(b ? 1 : 0, 2071179850);
            client.connection.send(packet, -868765169);
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiu.v(" + ')');
        }
    }

    /**
     * Mode 0 is always answered with 1; any other mode gets 3 unless the platform id is at least 2
     * and the world state is 3 or 5, the same conditions normalize needs to keep 1. canCombine,
     * isAllowed, getLimit and getCost repeat this.
     */
    @Override
    int getWeight(int mode) {
        if (mode == 0) {
            return 1;
        }
        if (handler.getPlatformInfo(-1735881464).getIdAt(-789083181) < 2) {
            return 3;
        }
        int renderer = handler.defaultWorldSettings.getState((byte) -88);
        if (renderer != 3 && 5 != renderer) {
            return 3;
        }
        return 1;
    }

    @Override
    int canCombine(int mode, int i) {
        try {
            if (mode == 0) {
                return 1;
            }
            if (handler.getPlatformInfo(400218140).getIdAt(-866404424) < 2) {
                return 3;
            }
            int renderer = handler.defaultWorldSettings.getState((byte) -4);
            if (renderer != 3 && 5 != renderer) {
                return 3;
            }
            return 1;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiu.b(" + ')');
        }
    }

    @Override
    int isAllowed(int mode) {
        if (mode == 0) {
            return 1;
        }
        if (handler.getPlatformInfo(-675806974).getIdAt(398577137) < 2) {
            return 3;
        }
        int renderer = handler.defaultWorldSettings.getState((byte) 11);
        if (renderer != 3 && 5 != renderer) {
            return 3;
        }
        return 1;
    }

    @Override
    int getLimit(int mode) {
        if (mode == 0) {
            return 1;
        }
        if (handler.getPlatformInfo(-2044897972).getIdAt(-722455217) < 2) {
            return 3;
        }
        int renderer = handler.defaultWorldSettings.getState((byte) 16);
        if (renderer != 3 && 5 != renderer) {
            return 3;
        }
        return 1;
    }

    @Override
    int getCost(int mode) {
        if (mode == 0) {
            return 1;
        }
        if (handler.getPlatformInfo(-36022957).getIdAt(647068235) < 2) {
            return 3;
        }
        int renderer = handler.defaultWorldSettings.getState((byte) -70);
        if (renderer != 3 && 5 != renderer) {
            return 3;
        }
        return 1;
    }

    /**
     * The setters store the raw argument times -1812931119 with no range check; normalize
     * afterwards reduces values other than 0 and 1.
     */
    @Override
    void setLimit(int mode) {
        this.state = mode * -1812931119;
    }

    @Override
    void setRank(int level) {
        this.state = level * -1812931119;
    }

    @Override
    void setMode(int mode) {
        this.state = mode * -1812931119;
    }

    @Override
    void setStateOnly(int count) {
        this.state = count * -1812931119;
    }

    @Override
    void setState(int newValue, int i) {
        try {
            this.state = newValue * -1812931119;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiu.o(" + ')');
        }
    }

    @Override
    int getCount() {
        int renderer = handler.defaultWorldSettings.getState((byte) -84);
        if (renderer != 3 && renderer != 5) {
            return 0;
        }
        return 0;
    }

    /**
     * Fallback for normalize and validateState; yields 0, the OFF value.
     */
    @Override
    int computeNext(int i) {
        try {
            int renderer = handler.defaultWorldSettings.getState((byte) -50);
            if (renderer != 3 && renderer != 5) {
                return 0;
            }
            return 0;
        }
        catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "aiu.t(" + ')');
        }
    }
}
