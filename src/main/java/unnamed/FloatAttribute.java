/*
 * Keeps one float and applies it when rendering by passing it as the fourth argument of
 * camera.translate, after the fixed first arguments 0, 0 and 1. The value comes from a ByteStream
 * (in the stream constructor, readFrom and readBody) or is set directly. setAlpha, setOffset and
 * setScale do nothing, so only value changes what rendering does.
 */
package unnamed;

public class FloatAttribute extends AnimationBase {

    float value;

    @Override
    public void readFrom(ByteStream stream, int dummy) {
        try {
            this.value = stream.readFloat((byte) 15);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aoz.o(").append(')').toString());
        }
    }

    /**
     * The float is read at once, so the stream must already be positioned at this attribute's
     * body; the zero stored first is always overwritten.
     */
    FloatAttribute(int id, ByteStream stream) {
        super(id);
        try {
            this.value = 0.0F;
            this.value = stream.readFloat((byte) 15);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aoz.<init>(").append(')').toString());
        }
    }

    public void setValueWithFlag(float newValue, int dummy) {
        try {
            this.value = newValue;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aoz.j(").append(')').toString());
        }
    }

    @Override
    public void readBody(ByteStream stream) {
        this.value = stream.readFloat((byte) 15);
    }

    @Override
    public void renderWithFlags(Graphics2 graphics, Decor camera, Vector2 vector, byte dummy) {
        try {
            camera.translate(0.0F, 0.0F, 1.0F, this.value);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aoz.g(").append(')').toString());
        }
    }

    @Override
    public void render(Graphics2 graphics, Decor camera, Vector2 vector) {
        camera.translate(0.0F, 0.0F, 1.0F, this.value);
    }

    @Override
    public void setAlpha(float alpha, byte dummy) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aoz.b(").append(')').toString());
        }
    }

    public void setValue(float newValue) {
        this.value = newValue;
    }

    @Override
    public void setOffset(float offset) {
    }

    /**
     * Unlike the stream constructor, nothing is read here; initialValue replaces the zero at once.
     */
    public FloatAttribute(int id, float initialValue) {
        super(id);
        try {
            this.value = 0.0F;
            this.value = initialValue;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aoz.<init>(").append(')').toString());
        }
    }

    @Override
    public void setScale(float scale) {
    }

    /**
     * setWeight, setValue and setValueWithFlag all simply replace value, and any dummy argument is
     * ignored.
     */
    public void setWeight(float weight) {
        this.value = weight;
    }
}
