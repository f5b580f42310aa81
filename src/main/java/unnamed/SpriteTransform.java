/*
 * Holds an id, two scale factors, depth, offsetX and rotation for a sprite, with methods that
 * build a new transform from those six values or copy them from another. The six-argument
 * constructor multiplies each int input by a constant. copyTransform, cloneTransform,
 * cloneWithParams and duplicate multiply the stored ints by other constants before passing them
 * back in. copyFrom and assignFrom move the stored values directly. The remaining statics are an
 * applet setter and script ops.
 */
package unnamed;

import java.applet.Applet;

public class SpriteTransform {

    int id;
    float scaleX;
    float scaleY;
    int rotation;
    int offsetX;
    float alpha;
    int flags;
    int layer;
    int colorA;
    int colorB;
    int depth;
    static String appletName;

    /**
     * alpha, flags, layer, colorA and colorB are copied by none of the copy methods, so a copy has
     * them at their defaults.
     */
    SpriteTransform copyTransform() {
        return new SpriteTransform(310904285 * this.id, this.scaleX, this.scaleY, depth * -1177349995, -874170341 * this.offsetX, 202492395 * this.rotation);
    }

    SpriteTransform cloneTransform() {
        return new SpriteTransform(310904285 * this.id, this.scaleX, this.scaleY, depth * -1177349995, -874170341 * this.offsetX, 202492395 * this.rotation);
    }

    SpriteTransform cloneWithParams(byte dummy) {
        try {
            return new SpriteTransform(310904285 * this.id, this.scaleX, this.scaleY, depth * -1177349995, -874170341 * this.offsetX, 202492395 * this.rotation);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("au.t(").append(')').toString());
        }
    }

    void copyFrom(SpriteTransform source, int dummy) {
        try {
            this.scaleX = source.scaleX;
            this.scaleY = source.scaleY;
            // Stored values are copied as they are; the multiplication by 1 leaves them unchanged,
            // and no conversion factor is applied.
            this.depth = 1 * source.depth;
            this.offsetX = source.offsetX * 1;
            this.id = 1 * source.id;
            this.rotation = 1 * source.rotation;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("au.b(").append(')').toString());
        }
    }

    /**
     * Sets unit scale and the id only; depth, offsetX and rotation stay zero.
     */
    SpriteTransform(int idValue) {
        try {
            this.scaleX = 1.0F;
            this.scaleY = 1.0F;
            this.id = -2121106827 * idValue;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("au.<init>(").append(')').toString());
        }
    }

    SpriteTransform duplicate() {
        return new SpriteTransform(310904285 * this.id, this.scaleX, this.scaleY, depth * -1177349995, -874170341 * this.offsetX, 202492395 * this.rotation);
    }

    SpriteTransform(int idValue, float scaleX, float scaleY, int depthValue, int offsetXValue, int rotationValue) {
        try {
            // The unit scale is overwritten by the scaleX and scaleY arguments a few steps later.
            this.scaleX = 1.0F;
            this.scaleY = 1.0F;
            this.id = -2121106827 * idValue;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.depth = 1442790077 * depthValue;
            this.offsetX = -122691053 * offsetXValue;
            this.rotation = 1309349571 * rotationValue;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("au.<init>(").append(')').toString());
        }
    }

    void assignFrom(SpriteTransform source) {
        this.scaleX = source.scaleX;
        this.scaleY = source.scaleY;
        this.depth = 1 * source.depth;
        this.offsetX = source.offsetX * 1;
        this.id = 1 * source.id;
        this.rotation = 1 * source.rotation;
    }

    /**
     * Writes the applet and the name into AppletBrowser statics; the name goes to osName.
     */
    public static void setApplet(Applet applet, String name, byte dummy) {
        try {
            AppletBrowser.applet = applet;
            AppletBrowser.osName = name;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("au.t(").append(')').toString());
        }
    }

    static final void pushMaterialCoord(ScriptState3 state, int dummy) {
        try {
            // Pops a Material from the object stack and pushes its coordZ, read through a constant
            // factor, onto the int stack. A non-Material object raises ClassCastException.
            Material material = (Material) state.objStack[(state.objSp -= 815084649) * -15492135];
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -698252015 * material.coordZ;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("au.uz(").append(')').toString());
        }
    }

    static final void concatStringInt(ScriptState3 state, int dummy) {
        try {
            // Pops a string and an int and pushes their concatenation; for example, "Level " and 5
            // give "Level 5". A null string gives "null5" under Java string rules.
            String text = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
            int number = state.intStack[(state.intSp -= -1276300559) * 1459453457];
            state.objStack[-15492135 * (state.objSp += 815084649) - 1] = text + number;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("au.abs(").append(')').toString());
        }
    }

    static final void pushSmallValue(ScriptState3 state, byte dummy2) {
        try {
            // Pushes the result of RenderMode.measureFrameRate applied to a default world setting
            // value, with 200 as the second argument.
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = RenderMode.measureFrameRate(InterfaceHandler.sessionState.defaultWorldSettings.getValue((byte) 16), 200, 1284541560);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("au.aps(").append(')').toString());
        }
    }

    static final void pushEnumValue(ScriptState3 state, int dummy) {
        try {
            int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];

            // Pops an id and pushes the name field of that id's sharedConfig entry onto the object
            // stack.
            state.objStack[(state.objSp += 815084649) * -15492135 - 1] = PageDefinition.sharedConfig.lookup(id, 562951929).name;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("au.ael(").append(')').toString());
        }
    }
}
