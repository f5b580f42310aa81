package unnamed;

public class VersionFlags {

	// VAR FIELDS		
	String text;
	  ObjectType2 groupType;
	  ObjectType2 type;
	  String label;
	  int groupValue;
	
	public int[] keys;
	public int[] values;
	
	// STATIC FIELDS	
	static Thread thread;
    public static   BuildConfig2   config;
    
    void decode(PacketReader reader) {
        int typeIndex = reader.readUnsignedByte((byte) 22);
        type = StreamLoader.getTypes(-1985840212)[typeIndex];
        if (type == ObjectType2.ALT_GROUP) {
            int groupIndex = reader.readUnsignedByte((byte) 60);
            groupType = StreamLoader.getTypes(-1872841180)[groupIndex];
            groupValue = reader.readUnsignedByte((byte) 67) * 136164001;
        }
        label = reader.readString(1396517764);
        text = reader.readString(-320217135);
        int count = reader.readUnsignedByte((byte) 112);
        keys = new int[count];
        values = new int[count];
        for (int index = 0; index < count; ++index) {
            keys[index] = reader.readUnsignedByte((byte) 80);
            values[index] = reader.readUnsignedByte((byte) 121);
        }
    }

    void read(PacketReader reader, int dummy) {
        try {
        	int typeIndex = reader.readUnsignedByte((byte) 45);
            type = StreamLoader.getTypes(-2022400393)[typeIndex];
            if (type == ObjectType2.ALT_GROUP) {
                int groupIndex = reader.readUnsignedByte((byte) 85);
                groupType = StreamLoader.getTypes(-1473284430)[groupIndex];
                groupValue = reader.readUnsignedByte((byte) 55) * 136164001;
            }
            label = reader.readString(-523098213);
            text = reader.readString(673726843);
            int count = reader.readUnsignedByte((byte) 15);
            keys = new int[count];
            values = new int[count];
            for (int index = 0; index < count; ++index) {
                keys[index] = reader.readUnsignedByte((byte) 8);
                values[index] = reader.readUnsignedByte((byte) 49);
            }
            return;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (String)("fm.t(" + ')'));
        }
    }

    void parse(PacketReader reader) {
        int typeIndex = reader.readUnsignedByte((byte) 15);
        type = StreamLoader.getTypes(-1474415293)[typeIndex];
        if (type == ObjectType2.ALT_GROUP) {
            int groupIndex = reader.readUnsignedByte((byte) 43);
            groupType = StreamLoader.getTypes(-1506612627)[groupIndex];
            groupValue = reader.readUnsignedByte((byte) 63) * 136164001;
        }
        label = reader.readString(-356096749);
        text = reader.readString(-1467706833);
        int count = reader.readUnsignedByte((byte) 84);
        keys = new int[count];
        values = new int[count];
        for (int index = 0; index < count; ++index) {
            keys[index] = reader.readUnsignedByte((byte) 40);
            values[index] = reader.readUnsignedByte((byte) 103);
        }
    }

    VersionFlags() {
        try {
            this.groupValue = -136164001;
            return;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (String)("fm.<init>(" + ')'));
        }
    }

    void load(PacketReader reader) {
        int typeIndex = reader.readUnsignedByte((byte) 48);
        type = StreamLoader.getTypes(-1646455019)[typeIndex];
        if (type == ObjectType2.ALT_GROUP) {
            int groupIndex = reader.readUnsignedByte((byte) 60);
            groupType = StreamLoader.getTypes(-1895349152)[groupIndex];
            groupValue = reader.readUnsignedByte((byte) 28) * 136164001;
        }
        label = reader.readString(-648589702);
        text = reader.readString(-462835857);
        int count = reader.readUnsignedByte((byte) 55);
        keys = new int[count];
        values = new int[count];
        for (int index = 0; index < count; ++index) {
            keys[index] = reader.readUnsignedByte((byte) 14);
            values[index] = reader.readUnsignedByte((byte) 26);
        }
    }

    void unpack(PacketReader reader) {
        int typeIndex = reader.readUnsignedByte((byte) 4);
        type = StreamLoader.getTypes(-1487572404)[typeIndex];
        if (type == ObjectType2.ALT_GROUP) {
            int groupIndex = reader.readUnsignedByte((byte) 61);
            groupType = StreamLoader.getTypes(-1656783512)[groupIndex];
            groupValue = reader.readUnsignedByte((byte) 20) * 136164001;
        }
        label = reader.readString(-519687407);
        text = reader.readString(-944708460);
        int count = reader.readUnsignedByte((byte) 26);
        keys = new int[count];
        values = new int[count];
        for (int index = 0; index < count; ++index) {
            keys[index] = reader.readUnsignedByte((byte) 21);
            values[index] = reader.readUnsignedByte((byte) 117);
        }
    }

    /** resetCaches (fm.j) under the name that MixRunnable's first-commit line calls it by. */
    public static void setRenderFlags(int value, byte dummy) {
        resetCaches(value, dummy);
    }

    public static void resetCaches(int value, byte dummy) {
        try {
            RenderSettings.modelCycle = -325979371 * value;
            synchronized (ModelBuilder2.firstCache) {
                ModelBuilder2.firstCache.clear(126250349);
            }
            synchronized (ModelBuilder2.secondCache) {
                ModelBuilder2.secondCache.clear(126250349);
            }
            return;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (String)("fm.j(" + ')'));
        }
    }

    static final void branchIfGreater(ScriptState3 state, int dummy) {
        try {
            state.longSp -= 557743578;
            if (state.timeStack[156421861 * state.longSp] > state.timeStack[156421861 * state.longSp + 1]) {
                state.ip += state.tmpInts[1904061767 * state.ip] * 636611703;
            }
            return;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (String)("fm.bu(" + ')'));
        }
    }

    static final void setSlot(ScriptState3 state, byte dummy) {
        try {
            state.intSp -= 1742366178;
            int slotType = state.intStack[state.intSp * 1459453457];
            int slotValue = state.intStack[1 + state.intSp * 1459453457];
            if (ClientState.localPlayer.definition == null) {
                return;
            }
            for (int index = 0; index < LocDefinition.slotTypesA.length; ++index) {
                if (slotType != LocDefinition.slotTypesA[index]) continue;
                ClientState.localPlayer.definition.setKitSlot(index, slotValue, LogoutState.resourceStore, -1548533116);
                return;
            }
            for (int index = 0; index < LocDefinition.slotTypesB.length; ++index) {
                if (slotType != LocDefinition.slotTypesB[index]) continue;
                ClientState.localPlayer.definition.setKitSlot(index, slotValue, LogoutState.resourceStore, -2038891473);
                return;
            }
            return;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (String)("fm.bi(" + ')'));
        }
    }

    static final void pushStateValue(ScriptState3 state, int dummy) {
        try {
            state.intStack[-1 + (state.intSp -= 1276300559) * 1459453457] = ActiveSession.defaultText.id * 1478639053;
            return;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (String)("fm.vm(" + ')'));
        }
    }

    static final void submitString(ScriptState3 state, int dummy) {
        try {
            // The helpers of the neighbouring string ops (IdConstant positions 322-330) all carry
            // l-block tags (ly, lb, lf, lt, ls, lx); us.lc is the one uncalled static void
            // (String, int) method whose tag falls in that block.
            ActorUpdate.sendStringMessage((String)state.objStack[(state.objSp -= 815084649) * -15492135], 1043178128);
            return;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (String)("fm.xt(" + ')'));
        }
    }

    static final void pushOpenFlag(ScriptState3 state, int dummy) {
        try {
            state.intStack[-1 + (state.intSp -= 1276300559) * 1459453457] = InterfaceHandler.sessionState.scrollSettings.isOn(2008292625) ? 1 : 0;
            return;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (String)("fm.atr(" + ')'));
        }
    }

    // Zero and bytes 128..159 without a mapped character are not valid
    /** isValidCharByte under the name that UrlCodec calls. */
    public static boolean isValidChar(byte value, int dummy) {
        return isValidCharByte(value, dummy);
    }

    public static boolean isValidCharByte(byte value, int dummy) {
        try {
            int unsigned = value & 255;
            if (unsigned == 0) {
                return false;
            }
            if (unsigned >= 128 && unsigned < 160 && '\u0000' == CharTable.cp1252Chars[unsigned - 128]) {
                return false;
            }
            return true;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (String)("fm.g(" + ')'));
        }
    }

    static final void applyComponent(ScriptState3 state, int dummy) {
        try {
            int componentId = state.intStack[(state.intSp -= -1276300559) * 1459453457];
            Cache2.setActorValueFromStack(BitUtil.lookupEntry(componentId, -2020694208), LookupTables.frameBuffers[componentId >> 16], state, (byte)83);
            return;
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (String)("fm.dd(" + ')'));
        }
    }

    static final void applyActorSlot(Actor actor, ScriptState3 state, int dummy) {
        try {
            state.intSp -= -1276300559;
            int slot = state.intStack[state.intSp * 1459453457] - 1;
            if (slot >= 0 && slot <= 9) {
                TextureUtil.applySlot(actor, slot, state, -485396202);
                return;
            }
            throw new RuntimeException();
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, (String)("fm.kx(" + ')'));
        }
    }
}
