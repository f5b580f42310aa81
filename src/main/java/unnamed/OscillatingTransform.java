/*
 * A repeating transform whose magnitude follows a sine wave. An axis code (one unsigned byte) and
 * two floats, amplitude and speed, come from a stream or from the constructor. The three update
 * methods advance a shared phase by speed times the elapsed delta. Each render turns sin(phase)
 * times amplitude into either a translation along one axis, with a matching change to one
 * coordinate of the target, or a rotation of the camera about a unit axis.
 */
package unnamed;

public class OscillatingTransform extends AnimationBase {
	public static int instanceCount;
	float amplitude;
	float speed;
	/**
	 * The angle in radians passed to Math.sin. It starts at 0 and keeps growing without being
	 * wrapped.
	 */
	float phase;
	Cache axis;

	@Override
	public void readBody(ByteStream stream) {
		// The order is axis byte, then amplitude, then speed, as in the stream constructor and
		// readFrom, so all three must read the same layout.
		axis = Lookup.lookupMode(stream.readUnsignedByte((byte) -1), (byte) 1);
		amplitude = stream.readFloat((byte) 15);
		speed = stream.readFloat((byte) 15);
	}

	OscillatingTransform(int id, ByteStream stream) {
		super(id);

		try {
			axis = Lookup.lookupMode(stream.readUnsignedByte((byte) -1), (byte) 1);
			amplitude = stream.readFloat((byte) 15);
			speed = stream.readFloat((byte) 15);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aom.<init>(" + ')');
		}
	}

	@Override
	public void setOffset(float delta) {
		// Example: speed 2 and delta 0.5 add 1 to phase; sin(1) ≈ 0.84, so an amplitude of 10
		// gives an offset of about 8.4.
		phase += speed * delta;
	}

	@Override
	public void renderWithFlags(Graphics2 target, Decor camera, Vector2 vector, byte flags) {
		try {
			// The offset swings between -amplitude and +amplitude.
			float offset = (float)Math.sin(phase) * amplitude;
			// NONE pairs coordZ with x translation, NORTH pairs coordX with y, and WEST pairs
			// coordY with z; SOUTH, EAST and UP only rotate. Any other axis value changes nothing.
			if (axis == Cache.NONE) {
				// The float sum is truncated to int before the second multiplication, and int
				// overflow wraps silently.
				target.coordZ = (int) (offset + 720182869 * target.coordZ) * -979439875;
				camera.translate(offset, 0.0F, 0.0F);
			} else if (Cache.NORTH == axis) {
				target.coordX = -2074062161 * (int) (offset + -927972273 * target.coordX);
				camera.translate(0.0F, offset, 0.0F);
			} else if (axis == Cache.WEST) {
				target.coordY = (int) (-1382948849 * target.coordY + offset) * -1115615505;
				camera.translate(0.0F, 0.0F, offset);
			} else if (Cache.SOUTH == axis) {
				camera.rotate(1.0F, 0.0F, 0.0F, offset);
			} else if (Cache.EAST == axis) {
				camera.rotate(0.0F, 1.0F, 0.0F, offset);
			} else if (axis == Cache.UP) {
				camera.rotate(0.0F, 0.0F, 1.0F, offset);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aom.g(" + ')');
		}
	}

	@Override
	public void readFrom(ByteStream stream, int unused) {
		try {
			axis = Lookup.lookupMode(stream.readUnsignedByte((byte) -1), (byte) 1);
			amplitude = stream.readFloat((byte) 15);
			speed = stream.readFloat((byte) 15);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aom.o(" + ')');
		}
	}

	@Override
	public void setScale(float delta) {
		// setOffset, setScale and setAlpha advance phase identically, and none of them resets it.
		phase += speed * delta;
	}

	@Override
	public void render(Graphics2 target, Decor camera, Vector2 vector) {
		// Same logic as renderWithFlags, without the flags byte or the exception wrapping.
		float offset = (float)Math.sin(phase) * amplitude;
		if (axis == Cache.NONE) {
			target.coordZ = (int) (offset + 720182869 * target.coordZ) * -979439875;
			camera.translate(offset, 0.0F, 0.0F);
		} else if (Cache.NORTH == axis) {
			target.coordX = -2074062161 * (int) (offset + -927972273 * target.coordX);
			camera.translate(0.0F, offset, 0.0F);
		} else if (axis == Cache.WEST) {
			target.coordY = (int) (-1382948849 * target.coordY + offset) * -1115615505;
			camera.translate(0.0F, 0.0F, offset);
		} else if (Cache.SOUTH == axis) {
			camera.rotate(1.0F, 0.0F, 0.0F, offset);
		} else if (Cache.EAST == axis) {
			camera.rotate(0.0F, 1.0F, 0.0F, offset);
		} else if (axis == Cache.UP) {
			camera.rotate(0.0F, 0.0F, 1.0F, offset);
		}

	}

	/**
	 * Builds from explicit values instead of a stream; phase starts at 0.
	 */
	public OscillatingTransform(int id, Cache axis, float amplitude, float speed) {
		super(id);

		try {
			this.axis = axis;
			this.amplitude = amplitude;
			this.speed = speed;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aom.<init>(" + ')');
		}
	}

	@Override
	public void setAlpha(float delta, byte unused) {
		try {
			phase += speed * delta;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aom.b(" + ')');
		}
	}
}
