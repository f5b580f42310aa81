/*
 * Decodes a layout entry followed by two ints and a nullable smart value into an
 * ObjectDefinitionVariant, and also holds two static helpers. One helper runs the pending move
 * step over two scene location lists; the other reports three client toggles as 1, 0 or -1. The
 * three read methods share one body and differ only in the constant arguments they pass to the
 * stream and decoder, so each consumes the same byte layout.
 */
package unnamed;

/**
 * Layout definition extended with two step values. Every renderer accessor on this type returns
 * SceneRenderer.SCRIPT_STATE, the kind ScriptState3.readHeader decodes it for, whatever the index.
 */
public class ObjectDefinitionVariant extends LayoutDefinition {

    public final int widthSteps;
    public final int heightSteps;

    /**
     * Consumes the base entry, then two ints, then a nullable smart value, in that order, leaving
     * the stream just after them; the stream must therefore be positioned at the start of the base
     * entry.
     */
    public static LayoutDefinition readFirstVariant(ByteStream buf) {
        LayoutDefinition base = EntryDecoder2.decodeEntry(buf, -1923389364);
        int widthSteps = buf.readInt((byte) 7);
        int heightSteps = buf.readInt((byte) 7);
        int flags = buf.readSmartNullable1(-2089638296);
        return new ObjectDefinitionVariant(base.style, base.layoutType, base.rowCount * 840514699, base.colCount * 372050581, base.width * 617226553,
                base.height * 948872759, base.padY * -1970577179, base.offsetX * -1802555625, base.spacing * 1046852379, widthSteps, heightSteps,
                flags);
    }

    public static LayoutDefinition readSecondVariant(ByteStream buf) {
        LayoutDefinition base = EntryDecoder2.decodeEntry(buf, -654467823);
        int widthSteps = buf.readInt((byte) 27);
        int heightSteps = buf.readInt((byte) 85);
        int flags = buf.readSmartNullable1(-1610662913);
        return new ObjectDefinitionVariant(base.style, base.layoutType, base.rowCount * 840514699, base.colCount * 372050581, base.width * 617226553,
                base.height * 948872759, base.padY * -1970577179, base.offsetX * -1802555625, base.spacing * 1046852379, widthSteps, heightSteps,
                flags);
    }

    public static LayoutDefinition readThirdVariant(ByteStream buf) {
        LayoutDefinition base = EntryDecoder2.decodeEntry(buf, -266979383);
        int widthSteps = buf.readInt((byte) 107);
        int heightSteps = buf.readInt((byte) 23);
        int flags = buf.readSmartNullable1(-1874907798);
        return new ObjectDefinitionVariant(base.style, base.layoutType, base.rowCount * 840514699, base.colCount * 372050581, base.width * 617226553,
                base.height * 948872759, base.padY * -1970577179, base.offsetX * -1802555625, base.spacing * 1046852379, widthSteps, heightSteps,
                flags);
    }

    ObjectDefinitionVariant(Region region, Alignment alignment, int rowCount, int colCount, int widthCell, int padX, int padY, int offsetX,
            int spacing, int widthSteps, int heightSteps, int flags) {
        super(region, alignment, rowCount, colCount, widthCell, padX, padY, offsetX, spacing);
        try {
            // The first of the three trailing values is not stored; the fields take the second and third.
            this.widthSteps = heightSteps * -2017300809;
            this.heightSteps = flags * 431784549;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aez.<init>(").append(')').toString());
        }
    }

    @Override
    public SceneRenderer primary() {
        return SceneRenderer.SCRIPT_STATE;
    }

    @Override
    public SceneRenderer secondary() {
        return SceneRenderer.SCRIPT_STATE;
    }

    /**
     * Runs the pending move step for every location in locs with false, then for every location in
     * tempLocs with true, so the first list is always processed before the second.
     */
    static final void flushPendingQueues(byte flags) {
        try {
            SceneLocation loc;
            for (loc = (SceneLocation) SceneLocation.locs.first((byte) 45); loc != null; loc = (SceneLocation) SceneLocation.locs.next((byte) 98)) {
                ArchiveCache.processPendingMove(loc, false, (byte) 100);
            }

            for (loc = (SceneLocation) SceneLocation.tempLocs.first((byte) 45); null != loc; loc = (SceneLocation) SceneLocation.tempLocs.next((byte) 39)) {
                ArchiveCache.processPendingMove(loc, true, (byte) 65);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aez.v(").append(')').toString());
        }

    }

    @Override
    public SceneRenderer forIndex(int index) {
        try {
            return SceneRenderer.SCRIPT_STATE;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aez.b(").append(')').toString());
        }
    }

    public static int lastLoadedCount;

    /**
     * Ids are checked in the order chat, hide objects, hide NPCs, so if two configured ids are
     * equal the earlier check answers. An id that matches none returns -1, which keeps an unknown
     * setting apart from one that is off.
     */
    public static int getSettingValue(int settingId, int unused) {
        try {
            if (CacheManager.chatSettingId * 490459171 == settingId) {
                return CacheManager.chatVisible ? 1 : 0;
            } else if (settingId == CacheManager.hideObjectsSettingId * -163635035) {
                return CacheManager.hideObjects ? 1 : 0;
            } else if (settingId == CacheManager.hideNpcsSettingId * 366908033) {
                return CacheManager.hideNpcs ? 1 : 0;
            } else {
                return -1;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aez.ef(").append(')').toString());
        }
    }
}
