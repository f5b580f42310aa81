/*
 * Two script-stack operations: one pops a packed location and moves the camera offset when the
 * default map area accepts it, and the other copies two stack slots into client-wide settings.
 */
package unnamed;

public class ScriptOps10 {

    static final int KIND_NONE = 0;
    static final int KIND_BYTE = 1;
    static final int KIND_GROUP = 2;
    static final int KIND_OBJECT = 3;
    static final int KIND_VALUE = 4;
    static final int KIND_HANDLE = 6;
    static final int KIND_ARRAY = 7;

    /**
     * Construction always throws Error, which the RuntimeException handler does not catch, so only
     * the static members can be used.
     */
    ScriptOps10() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "no.<init>(" + ')');
        }
    }

    static final void runAnimation(ScriptState3 scriptstate, int i) {
        try {
            int j = scriptstate.intStack[(scriptstate.intSp -= -1276300559) * 1459453457];
            MapArea maparea = RegionLocator.getDefaultSettings((byte) -15);
            // j packs 2 bits from bit 28, 14 bits from bit 14 and the low 14 bits, so
            // (1<<28)|(100<<14)|200 yields 1, 100 and 200; with no area, or when tryApply returns
            // false, the camera offset is left as it was.
            if (null != maparea && maparea.tryApply(j >> 28 & 0x3, j >> 14 & 0x3fff, j & 0x3fff, ViewConstants.scratchCoords, (byte) -122)) {
                LocationData.setCameraOffset(ViewConstants.scratchCoords[1], ViewConstants.scratchCoords[2], 1819059949);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "no.agi(" + ')');
        }
    }

    static final void setPendingValues(ScriptState3 scriptstate, byte byte0) {
        try {
            scriptstate.intSp -= 1742366178;
            client.pendingFirst = 1644060633 * scriptstate.intStack[scriptstate.intSp * 1459453457];
            client.defaultCursor = scriptstate.intStack[1 + 1459453457 * scriptstate.intSp] * 1578153645;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "no.ait(" + ')');
        }
    }

}
