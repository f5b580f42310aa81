/*
 * Holds a region's minimum x, minimum y, group id, maximum y and a label; each int is stored
 * multiplied by a write constant and every getter multiplies by a separate read constant for that
 * field. Several getters return the same field, such as getMinX, getMinXCopy, getMinXAlt and
 * getMinXValue, and the Value forms only add a try/catch and an argument with no effect. Three
 * static helpers fill an actor's tint from four stacked ints, push NodeList.replyInt, and replace
 * ArchiveIds.menuState.
 */
package unnamed;

public class ScreenRegion {
    int minX;
    int minY;
    int groupId;
    int maxY;
    String label;

    /**
     * Read these fields only through the getters; the raw field values are the scaled forms.
     */
    public ScreenRegion(int x, int y, int group, int maxY, String label) {
        try {
            this.minX = x * -439072955;
            this.minY = 2001342085 * y;
            this.groupId = group * 1435670375;
            this.maxY = 323039673 * maxY;
            this.label = label;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pj.<init>(" + ')');
        }
    }

    int getMinX() {
        return minX * -1787153523;
    }

    int getMinY() {
        return minY * -813057459;
    }

    int getGroupId() {
        return groupId * 1640076375;
    }

    int getMaxY() {
        return 1489077385 * maxY;
    }

    String getLabel() {
        return label;
    }

    /**
     * Returns the same value as getMinX.
     */
    int getMinXCopy() {
        return minX * -1787153523;
    }

    /**
     * Returns the same value as getGroupId.
     */
    int getGroupIdCopy() {
        return groupId * 1640076375;
    }

    /**
     * Returns the same value as getMaxY.
     */
    int getMaxYCopy() {
        return 1489077385 * maxY;
    }

    /**
     * Returns the same value as getMinX.
     */
    int getMinXAlt() {
        return minX * -1787153523;
    }

    /**
     * Returns the same value as getGroupId.
     */
    int getGroupIdAlt() {
        return groupId * 1640076375;
    }

    /**
     * The argument does not change the result, which equals getMinY.
     */
    int getMinYValue(byte b) {
        try {
            return minY * -813057459;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pj.b(" + ')');
        }
    }

    int getGroupIdValue(int i) {
        try {
            return groupId * 1640076375;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pj.g(" + ')');
        }
    }

    int getMinXValue(byte b) {
        try {
            return minX * -1787153523;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pj.t(" + ')');
        }
    }

    int getMaxYValue(byte b) {
        try {
            return 1489077385 * maxY;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pj.o(" + ')');
        }
    }

    String getLabelValue(int i) {
        try {
            return label;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pj.v(" + ')');
        }
    }

    static final void applyRectLayout(Actor actor, Flags flags, ScriptState3 state, int i) {
        try {
            // Reads four consecutive slots at the adjusted stack pointer as the tint's hue,
            // saturation, lightness and amount. Each is stored with its field's own scale constant.
            state.intSp -= -810234940;
            actor.tintHue = state.intStack[1459453457 * state.intSp] * -1622739799;
            actor.tintSaturation = state.intStack[state.intSp * 1459453457 + 1] * 1661054933;
            actor.tintLightness = state.intStack[1459453457 * state.intSp + 2] * -299162497;
            actor.tintAmount = state.intStack[3 + 1459453457 * state.intSp] * 2047440503;
            // The redraw is marked once, after all four fields are set.
            Dispatcher2.applyLayout(actor, (byte) -14);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pj.dj(" + ')');
        }
    }

    static final void pushOsType(ScriptState3 state, int i) {
        try {
            // Pushes one int: the pointer is raised inside the index expression first, so the -1
            // writes into the slot just claimed, and the pushed value is NodeList.replyInt times a
            // fixed constant.
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = NodeList.replyInt * 465666865;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pj.asa(" + ')');
        }
    }

    static void setSink(TypeKind sink, byte b) {
        try {
            // Overwrites any previous ArchiveIds.menuState.
            ArchiveIds.menuState = sink;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pj.r(" + ')');
        }
    }

}
