/*
 * Holds a path decoded from a ByteStream and places an entity on it. The constructor reads an
 * entry count, then for each entry one type code and two unsigned shorts packed into one int. The
 * four write methods repeat the same steps: move the LocObject to the first entry's coordinates,
 * reset the renderable's emoteTicks, then fill pathX, pathY and pathTypes from the last entry to
 * the first. The static helpers read script arguments and either open a map or push the clan name.
 */
package unnamed;

public class TileLayerTable {
    final int[] packedCoords; // two 16-bit values per entry, high half and low half
    static final int KIND_SECONDARY = 2;
    final int[] typeCodes;
    static final int KIND_PRIMARY = 0;

    void writeTileLayer(LocObject var1, int var2) {
        // With zero entries this read throws ArrayIndexOutOfBoundsException, so a table needs at
        // least one entry before it is written.
        int var3 = this.packedCoords[0];
        int var4 = var3 >>> 16;
        // The high half goes through >>> and the low half through a mask, so both come back in
        // 0..65535. Packing 3200 and 3210 stores (3200<<16)+3210, which unpacks to 3200 and 3210
        // again.
        int var5 = var3 & '\uffff';
        var1.moveTo(var2, var4, var5, -63108901);
        PlayerEntity var6 = var1.getRenderable(-2009632822);
        // emoteTicks is zeroed before the loop because it also serves as the write index into the
        // three path arrays.
        var6.emoteTicks = 0;

        // Entries are walked from last to first, so the last entry decoded is the first one
        // written.
        for (int var7 = this.typeCodes.length - 1; var7 >= 0; --var7) {
            int var8 = this.typeCodes[var7];
            int var9 = this.packedCoords[var7];
            // The signed >> here sign-extends, so a high half of 40000 reads back as 40000 - 65536
            // = -25536, whereas the >>> above gives 40000.
            var6.pathX[-207305481 * var6.emoteTicks] = var9 >> 16;
            var6.pathY[-207305481 * var6.emoteTicks] = var9 & '\uffff';

            byte var10 = MovementType.WALK.id;
            // Code 0 is a slow step and 2 a run. Every other code, including 1, keeps the walk
            // speed.
            if (var8 == 0) {
                var10 = MovementType.SLOW.id;
            } else if(var8 == 2) {
                var10 = MovementType.RUN.id;
            }

            var6.pathTypes[var6.emoteTicks * -207305481] = var10;
            var6.emoteTicks -= 1241039673;
        }

    }

    /** The path a cutscene task (ScriptArrayOp) gives an entity; the same as writeTileLayerFlagged. */
    void attach(LocObject target, int value, int dummy) {
        writeTileLayerFlagged(target, value, dummy);
    }

    /**
     * Follows the same steps as writeTileLayer, with runtime exceptions wrapped for reporting.
     * attach delegates here.
     */
    void writeTileLayerFlagged(LocObject var1, int var2, int var3) {
        try {
            int var4 = this.packedCoords[0];
            int var5 = var4 >>> 16;
            int var6 = var4 & '\uffff';
            var1.moveTo(var2, var5, var6, 959774250);
            PlayerEntity var7 = var1.getRenderable(-1975564217);
            var7.emoteTicks = 0;

            for (int var8 = this.typeCodes.length - 1; var8 >= 0; --var8) {
                int var9 = this.typeCodes[var8];
                int var10 = this.packedCoords[var8];
                var7.pathX[-207305481 * var7.emoteTicks] = var10 >> 16;
                var7.pathY[-207305481 * var7.emoteTicks] = var10 & '\uffff';

                byte var11 = MovementType.WALK.id;
                if (var9 == 0) {
                    var11 = MovementType.SLOW.id;
                } else if (var9 == 2) {
                    var11 = MovementType.RUN.id;
                }

                var7.pathTypes[var7.emoteTicks * -207305481] = var11;
                var7.emoteTicks -= 1241039673;
            }
        } catch (RuntimeException var12) {
            throw ErrorWrapper.wrapException(var12, "ew.t(" + ')');
        }
    }

    /**
     * Identical to writeTileLayer; only the constant arguments passed on differ.
     */
    void writeTileLayerAlt(LocObject var1, int var2) {
        int var3 = this.packedCoords[0];
        int var4 = var3 >>> 16;
        int var5 = var3 & '\uffff';
        var1.moveTo(var2, var4, var5, 1826648658);
        PlayerEntity var6 = var1.getRenderable(-2012183119);
        var6.emoteTicks = 0;

        for (int var7 = this.typeCodes.length - 1; var7 >= 0; --var7) {
            int var8 = this.typeCodes[var7];
            int var9 = this.packedCoords[var7];
            var6.pathX[-207305481 * var6.emoteTicks] = var9 >> 16;
            var6.pathY[-207305481 * var6.emoteTicks] = var9 & '\uffff';

            byte var10 = MovementType.WALK.id;
            if (var8 == 0) {
                var10 = MovementType.SLOW.id;
            } else if (var8 == 2) {
                var10 = MovementType.RUN.id;
            }

            var6.pathTypes[var6.emoteTicks * -207305481] = var10;
            var6.emoteTicks -= 1241039673;
        }

    }

    TileLayerTable(ByteStream var1) {
        try {
            // typeCodes and packedCoords are sized from the same count, so index i in one always
            // matches index i in the other.
            int var2 = var1.readSmart(1835290194);
            this.typeCodes = new int[var2];
            this.packedCoords = new int[var2];

            for (int var3 = 0; var3 < var2; ++var3) {
                int var4 = var1.readUnsignedByte((byte) -1);
                this.typeCodes[var3] = var4;
                int var5 = var1.readUnsignedShort(-1889040551);
                int var6 = var1.readUnsignedShort(-1889040551);
                // Each entry is one type byte and two unsigned shorts, read in that order. The
                // first short becomes the high half.
                this.packedCoords[var3] = (var5 << 16) + var6;
            }

        } catch (RuntimeException var7) {
            throw ErrorWrapper.wrapException(var7, "ew.<init>(" + ')');
        }
    }

    /**
     * Also identical to writeTileLayer, so a change to one of the four copies has to be made in
     * all of them to keep paths consistent.
     */
    void writeTileLayerDefault(LocObject var1, int var2) {
        int var3 = this.packedCoords[0];
        int var4 = var3 >>> 16;
        int var5 = var3 & '\uffff';
        var1.moveTo(var2, var4, var5, -498372357);
        PlayerEntity var6 = var1.getRenderable(-2134052200);
        var6.emoteTicks = 0;

        for (int var7 = this.typeCodes.length - 1; var7 >= 0; --var7) {
            int var8 = this.typeCodes[var7];
            int var9 = this.packedCoords[var7];
            var6.pathX[-207305481 * var6.emoteTicks] = var9 >> 16;
            var6.pathY[-207305481 * var6.emoteTicks] = var9 & '\uffff';

            byte var10 = MovementType.WALK.id;
            if (var8 == 0) {
                var10 = MovementType.SLOW.id;
            } else if (var8 == 2) {
                var10 = MovementType.RUN.id;
            }

            var6.pathTypes[var6.emoteTicks * -207305481] = var10;
            var6.emoteTicks -= 1241039673;
        }

    }

    static final void executeSetPosition(ScriptState3 var0, short var1) {
        try {
            // The first value goes to openMap unchanged, and the second packs two 14-bit fields,
            // each in 0..16383. The final argument is always true.
            var0.intSp -= 1742366178;
            int var2 = var0.intStack[1459453457 * var0.intSp];
            int var3 = var0.intStack[1 + 1459453457 * var0.intSp];
            // Bits 14-27 give the first field and bits 0-13 the second. For example, 3200 and 3200
            // pack to 52432000 and unpack unchanged, and any higher bits are dropped.
            CacheManager.openMap(var2, var3 >> 14 & 16383, var3 & 16383, true);
        } catch (RuntimeException var5) {
            throw ErrorWrapper.wrapException(var5, "ew.agj(" + ')');
        }
    }

    static final void pushSessionString(ScriptState3 var0, short var1) {
        try {
            // The clan channel's name (CLAN_SETUP's plain string, null outside a channel) is pushed
            // as the empty string when null, so scripts never receive null here.
            if (null != client.clanName) {
                var0.objStack[(var0.objSp += 815084649) * -15492135 - 1] = client.clanName;
            } else {
                var0.objStack[(var0.objSp += 815084649) * -15492135 - 1] = "";
            }
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapException(var3, "ew.yz(" + ')');
        }
    }
}
