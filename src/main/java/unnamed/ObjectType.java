/*
 * Defines a fixed set of object types, each holding an id and a members flag, and caches the
 * largest id in one shared static field that is filled on first use. The class also holds static
 * loaders: a preferences file with two fallback locations, a settings blob checked by version, and
 * a model looked up under three keys through ModelLoader.modelCache. The remaining methods are
 * script ops that pop their arguments from a ScriptState3 frame's int or object stack, and some
 * push a result.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class ObjectType {

public static final ObjectType TYPE_33;

public static final ObjectType TYPE_1;

public static final ObjectType TYPE_14;

public static final ObjectType TYPE_27;

public static final ObjectType TYPE_5;

public static final ObjectType TYPE_7;

public static final ObjectType TYPE_8;

public static final ObjectType TYPE_0;

public static final ObjectType TYPE_10;

public static final ObjectType TYPE_12;

/**
 * Set from the constructor's last argument. In the static block only TYPE_40 passes true.
 */
final boolean members;

public static final ObjectType TYPE_19;

final int id;

public static final ObjectType TYPE_17;

public static final ObjectType TYPE_18;

public static final ObjectType TYPE_9;

public static final ObjectType TYPE_16;

public static final ObjectType TYPE_21;

public static final ObjectType TYPE_22;

public static final ObjectType TYPE_23;

public static final ObjectType TYPE_24;

public static final ObjectType TYPE_25;

public static final ObjectType TYPE_26;

public static final ObjectType TYPE_2;

public static final ObjectType TYPE_28;

public static final ObjectType TYPE_20;

public static final ObjectType TYPE_30;

public static final ObjectType TYPE_31;

public static final ObjectType TYPE_29;

public static final ObjectType TYPE_32;

public static final ObjectType TYPE_34;

public static final ObjectType TYPE_35;

public static final ObjectType TYPE_36;

public static final ObjectType TYPE_37;

public static final ObjectType TYPE_13;

static final ObjectType TYPE_39;

public static final ObjectType TYPE_40;

public static final ObjectType TYPE_3;

static final ObjectType TYPE_38;

/**
 * Shared by getMaxIdA, getMaxIdB and getMaxIdC, so whichever runs first fills it for all three.
 * Its initial value is the unset sentinel that their == -1 test looks for.
 */
static int maxIdCache;

static {
    // The constructor stores only the id and the last flag, so the name and the two middle flags
    // given here are dropped. Ids 4, 6, 11 and 15 have no constant.
    TYPE_0 = new ObjectType(0, "", false, false, false);
    TYPE_1 = new ObjectType(1, "", false, false, false);
    TYPE_2 = new ObjectType(2, "", true, false, false);
    TYPE_3 = new ObjectType(3, "", true, false, false);
    TYPE_5 = new ObjectType(5, "", false, false, false);
    TYPE_7 = new ObjectType(7, "", false, false, false);
    TYPE_8 = new ObjectType(8, "", false, false, false);
    TYPE_9 = new ObjectType(9, "", false, false, false);
    TYPE_10 = new ObjectType(10, "", false, false, false);
    TYPE_12 = new ObjectType(12, "", true, false, false);
    TYPE_13 = new ObjectType(13, "", false, false, false);
    TYPE_14 = new ObjectType(14, "", false, false, false);
    TYPE_16 = new ObjectType(16, "", true, false, false);
    TYPE_17 = new ObjectType(17, "", true, false, false);
    TYPE_18 = new ObjectType(18, "", true, false, false);
    TYPE_19 = new ObjectType(19, "", true, false, false);
    TYPE_20 = new ObjectType(20, "", true, false, false);
    TYPE_21 = new ObjectType(21, "", true, false, false);
    TYPE_22 = new ObjectType(22, "", true, false, false);
    TYPE_23 = new ObjectType(23, "", true, false, false);
    TYPE_24 = new ObjectType(24, "", true, false, false);
    TYPE_25 = new ObjectType(25, "", true, false, false);
    TYPE_26 = new ObjectType(26, "", false, false, false);
    TYPE_27 = new ObjectType(27, "", false, false, false);
    TYPE_28 = new ObjectType(28, "", false, false, false);
    TYPE_29 = new ObjectType(29, "", false, false, false);
    TYPE_30 = new ObjectType(30, "", false, false, false);
    TYPE_31 = new ObjectType(31, "", false, false, false);
    TYPE_32 = new ObjectType(32, "", false, false, false);
    TYPE_33 = new ObjectType(33, "", true, false, false);
    TYPE_34 = new ObjectType(34, "", false, false, false);
    TYPE_35 = new ObjectType(35, "", true, false, false);
    TYPE_36 = new ObjectType(36, "", false, false, false);
    TYPE_37 = new ObjectType(37, "", false, false, false);
    TYPE_38 = new ObjectType(38, "", false, false, false);
    TYPE_39 = new ObjectType(39, "", false, false, false);
    TYPE_40 = new ObjectType(40, "", false, false, true);
    maxIdCache = -2027421863;
}

 /**
  * Builds a new array on every call, so a caller may change it freely. It holds all 37 constants,
  * not in id order.
  */
 static ObjectType[] allTypes() {
    return new ObjectType[] { TYPE_29, TYPE_9, TYPE_37, TYPE_31, TYPE_2, TYPE_20, TYPE_0, TYPE_28, TYPE_39, TYPE_1, TYPE_7, TYPE_3, TYPE_40, TYPE_25, TYPE_21, TYPE_27, TYPE_24, TYPE_12, TYPE_38, TYPE_13, TYPE_22, TYPE_33, TYPE_18, TYPE_34, TYPE_8, TYPE_14, TYPE_35, TYPE_26, TYPE_5, TYPE_10, TYPE_23, TYPE_19, TYPE_17, TYPE_32, TYPE_30, TYPE_36, TYPE_16 };
}

/**
 * Every read of id uses the factor -108502273, and the constructor stores with 1965989119. Change
 * both sides together or the ids change.
 */
public int getId() {
    return -108502273 * id;
}

public boolean isMembersOnly(int unused) {
    try {
        return members;
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "fa.g(" + ')');
    }
}

 /**
  * Gives the same 37 constants, in the same order, as allTypes.
  */
 static ObjectType[] allTypesCopy() {
    return new ObjectType[] { TYPE_29, TYPE_9, TYPE_37, TYPE_31, TYPE_2, TYPE_20, TYPE_0, TYPE_28, TYPE_39, TYPE_1, TYPE_7, TYPE_3, TYPE_40, TYPE_25, TYPE_21, TYPE_27, TYPE_24, TYPE_12, TYPE_38, TYPE_13, TYPE_22, TYPE_33, TYPE_18, TYPE_34, TYPE_8, TYPE_14, TYPE_35, TYPE_26, TYPE_5, TYPE_10, TYPE_23, TYPE_19, TYPE_17, TYPE_32, TYPE_30, TYPE_36, TYPE_16 };
}

public static int getMaxIdA() {
    // the cached maximum is computed lazily on first use
    if (maxIdCache * 1960683287 == -1) {
        // The types come from ScriptOpcodes5.allTypes, not from this class's allTypes. An empty
        // array leaves the cache as the loop found it before the final adjustment.
        ObjectType[] types = ScriptOpcodes5.allTypes((byte) 98);
        for (int i = 0; i < types.length; i++) {
            ObjectType type = types[i];
            // The id, read through its factor, is compared with the cache, read through its
            // factor. The larger value is stored back in the cache's form.
            if (-108502273 * type.id > 1960683287 * maxIdCache) {
                maxIdCache = type.id * -685730727;
            }
        }
        maxIdCache += 2027421863;
    }
    return maxIdCache * 1960683287;
}

/**
 * Same lazy scan and shared cache as getMaxIdA.
 */
public static int getMaxIdB() {
    if (maxIdCache * 1960683287 == -1) {
        ObjectType[] types = ScriptOpcodes5.allTypes((byte) 78);
        for (int i = 0; i < types.length; i++) {
            ObjectType type = types[i];
            if (-108502273 * type.id > 1960683287 * maxIdCache) {
                maxIdCache = type.id * -685730727;
            }
        }
        maxIdCache += 2027421863;
    }
    return maxIdCache * 1960683287;
}

public int getIndex() {
    return -108502273 * id;
}

public int getSlot() {
    return -108502273 * id;
}

/**
 * Returns the members flag, which is true only for TYPE_40, as do isFreeB and isFreeC.
 */
public boolean isFreeA() {
    return members;
}

public boolean isFreeB() {
    return members;
}

public boolean isFreeC() {
    return members;
}

public int getIdForLevel(int arg) {
    try {
        return -108502273 * id;
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "fa.b(" + ')');
    }
}

/**
 * Same lazy scan and shared cache as getMaxIdA.
 */
public static int getMaxIdC() {
    if (maxIdCache * 1960683287 == -1) {
        ObjectType[] types = ScriptOpcodes5.allTypes((byte) 52);
        for (int i = 0; i < types.length; i++) {
            ObjectType type = types[i];
            if (-108502273 * type.id > 1960683287 * maxIdCache) {
                maxIdCache = type.id * -685730727;
            }
        }
        maxIdCache += 2027421863;
    }
    return maxIdCache * 1960683287;
}

 ObjectType(int typeId, String name, boolean flagA, boolean flagB, boolean members) {
    try {
        id = typeId * 1965989119;
        this.members = members;
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "fa.<init>(" + ')');
    }
}

 /**
  * Tries three files in order: preferences+suffix+.dat under Session.tempFile if it exists; then,
  * when shared is false, the product-named file under TileLoader.label if it exists; and last the
  * first path again, opened whether or not it exists.
  */
 public static CacheFile openPreferencesFile(String suffix, String product, boolean shared, int unused) {
    try {
        File file = new File(Session.tempFile, "preferences" + suffix + ".dat");
        if (file.exists()) {
            try {
                CacheFile cacheFile = new CacheFile(file, "rw", 10000L);
                return cacheFile;
            } catch (IOException exception) {
            }
        }
        String channel = "";
        // buildChannel 33 adds "_rc" and 34 adds "_wip"; any other value adds nothing. Example:
        // suffix "2" on channel 33 ends the name "_preferences2_rc.dat".
        if (ServerConfig.buildChannel * 1191336123 == 33) {
            channel = "_rc";
        } else if (ServerConfig.buildChannel * 1191336123 == 34) {
            channel = "_wip";
        }
        File file1 = new File(TileLoader.label, "acme_" + product + "_preferences" + suffix + channel + ".dat");
        if (!shared && file1.exists()) {
            try {
                CacheFile cacheFile = new CacheFile(file1, "rw", 10000L);
                return cacheFile;
            } catch (IOException exception) {
            }
        }
        try {
            CacheFile cacheFile = new CacheFile(file, "rw", 10000L);
            return cacheFile;
        } catch (IOException exception) {
            // Only the last attempt can fail the call. Its IOException becomes a RuntimeException,
            // which the outer catch then wraps.
            throw new RuntimeException();
        }
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "fa.i(" + ')');
    }
}

 /**
  * Only version byte 2 is accepted; any other gives false before anything more is read. A second
  * byte of 1 means tables come before the entries that are always read. Errors from the readers
  * are wrapped, not turned into false.
  */
 public static boolean decodeSettings(byte[] data, int unused) {
    try {
        ByteStream stream = new ByteStream(data);
        if (2 != stream.readUnsignedByte((byte) -1)) {
            return false;
        }
        if ((stream.readUnsignedByte((byte) -1) == 1 ? 1 : 0) != 0) {
            ArchiveIndex.readTables(stream, -1136560003);
        }
        Counter.readEntries(stream, (byte) 0);
        return true;
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "fa.b(" + ')');
    }
}

 static ScriptDecoder loadModel(ValueType2 typeRef, int x, int y, int unused) {
    try {
        // The first key puts x from bit 10 up, beside the scaled type id. Example: x = 3 adds
        // 3072.
        int key = typeRef.id * -516982827 | x << 10;
        // The int key is shifted into bits 16 and up of the long cache key; the same shift is used
        // for both get and put.
        ScriptDecoder cached = (ScriptDecoder) ModelLoader.modelCache.getByKey((long) key << 16);
        if (null != cached) {
            return cached;
        }
        byte[] data = ObjectStateLoader.defaultHandler.readEntry(ObjectStateLoader.defaultHandler.resolveEntry(key, -1097534765), -820943029);
        if (data != null) {
            // A stored entry of one byte or less means there is no model: null is returned here,
            // and the later keys are not tried.
            if (data.length <= 1) {
                return null;
            }
            ScriptDecoder decoded;
            try {
                decoded = PacketFactory.createFromBytes(data, -1880883330);
            } catch (Exception e) {
                // Decode failures are rethrown with the key in the message, so a broken entry can
                // be traced.
                throw new RuntimeException(e.getMessage() + " " + key);
            }
            decoded.source = typeRef;
            ModelLoader.modelCache.putByKey(decoded, (long) key << 16);
            return decoded;
        }
        // fall back to the second key, then to the catch-all key
        int keyB = typeRef.id * -516982827 | 65536 + y << 10;
        ScriptDecoder cachedB = (ScriptDecoder) ModelLoader.modelCache.getByKey((long) keyB << 16);
        if (cachedB != null) {
            return cachedB;
        }
        byte[] dataB = ObjectStateLoader.defaultHandler.readEntry(ObjectStateLoader.defaultHandler.resolveEntry(keyB, -1286974886), -392754902);
        if (dataB != null) {
            if (dataB.length <= 1) {
                return null;
            }
            ScriptDecoder decodedB;
            try {
                decodedB = PacketFactory.createFromBytes(dataB, -1743061132);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage() + " " + keyB);
            }
            decodedB.source = typeRef;
            ModelLoader.modelCache.putByKey(decodedB, (long) keyB << 16);
            return decodedB;
        }
        // 0x3fffc00 sets bits 10 to 25, which is the same value the first key would have for x =
        // 65535.
        int keyC = -516982827 * typeRef.id | 0x3fffc00;
        ScriptDecoder cachedC = (ScriptDecoder) ModelLoader.modelCache.getByKey((long) keyC << 16);
        if (null != cachedC) {
            return cachedC;
        }
        byte[] dataC = ObjectStateLoader.defaultHandler.readEntry(ObjectStateLoader.defaultHandler.resolveEntry(keyC, -257072298), 856252071);
        if (dataC != null) {
            if (dataC.length <= 1) {
                return null;
            }
            ScriptDecoder decodedC;
            try {
                decodedC = PacketFactory.createFromBytes(dataC, -846485715);
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage() + " " + keyC);
            }
            decodedC.source = typeRef;
            ModelLoader.modelCache.putByKey(decodedC, (long) keyC << 16);
            return decodedC;
        }
        // Null is returned only when none of the three keys has a cached model or a stored entry.
        return null;
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "fa.g(" + ')');
    }
}

 /**
  * Pushes the name of the selected actor, primary or secondary by usePrimary. objSp is raised
  * first, so the new top slot is one below it.
  */
 static final void pushTextValue(ScriptState3 frame, int unused) {
    try {
        Actor actor = (frame.usePrimary ? frame.primary : frame.secondary).node;
        // A null name is pushed as "", so the object stack never receives null from here.
        if (null == actor.name) {
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "";
        } else {
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = actor.name;
        }
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "fa.qs(" + ')');
    }
}

 /**
  * Pops an int, stores it as the secondary keybind option, and saves the session data. It then
  * sets clientInfoSent to false.
  */
 static final void disconnectSession(ScriptState3 frame, short value) {
    try {
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.keybindSecondary, frame.intStack[(frame.intSp -= -1276300559) * 1459453457], -2107924438);
        ClientState2.storeSessionData((byte) 5);
        client.clientInfoSent = false;
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "fa.ano(" + ')');
    }
}

 static final void pushLevelCount(ScriptState3 frame, int unused) {
    try {
        // A push: the opposite move to the pops elsewhere, then the slot just below the new top
        // gets the compositor count.
        frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 1081072991 * frame.compositor.count;
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "fa.zl(" + ')');
    }
}

 static final void pushStatBase(ScriptState3 frame, int unused) {
    try {
        // Pops the stat. Its high 16 bits pick the frame buffer, so 0x00030005 uses
        // frameBuffers[3].
        int stat = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
        Messages.handleState(BitUtil.lookupEntry(stat, -2068943408), LookupTables.frameBuffers[stat >> 16], frame, 1590566796);
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "fa.gs(" + ')');
    }
}

 static final void setCameraTransform(ScriptState3 frame, byte mode) throws EmptyException {
    try {
        // Drops four slots at once. The lowest slot, the first pushed, becomes X, then Y and Z,
        // and the fourth is the scale in thousandths, so 1500 gives 1.5.
        frame.intSp -= -810234940;
        float posX = frame.intStack[frame.intSp * 1459453457];
        float posY = frame.intStack[1 + 1459453457 * frame.intSp];
        float posZ = frame.intStack[2 + 1459453457 * frame.intSp];
        float scale = frame.intStack[1459453457 * frame.intSp + 3] / 1000.0F;
        MiscUtil.spriteCache.applyTransform(Geometry.create(posX, posY, posZ), scale, 903290840);
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "fa.alm(" + ')');
    }
}

}
