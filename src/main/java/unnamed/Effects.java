/*
 * Gathers static helpers. getCachedAmp and its aliases return the Effect cached for a sound id and
 * modifier bits, build and insert one on a miss, and report that through Effect.created.
 * setBaseValue takes a script value into an Actor's lineWidth, and createRandomTransform builds a
 * randomly turned and shifted Decor.
 */
package unnamed;

public class Effects {
	static final int DEFAULT_TYPE = 3;
	public static Archive fileStore;

	Effects() throws Throwable {
		try {
			// Error is not a RuntimeException, so the handler below does not catch it and every
			// construction attempt throws; the class is reached only through its statics.
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yi.<init>("
					+ ')');
		}
	}

	static final void setBaseValue(Actor itemdef,
			Flags npcType, ScriptState3 ss, int i) {
		try {
			// intSp is moved before the index is computed, so the slot read is the one the new
			// pointer designates; Dispatcher2.update then runs on the changed Actor.
			itemdef.lineWidth = ss.intStack[(ss.intSp -= -1276300559) * 1459453457] * 1418456085;
			Dispatcher2.update(itemdef, (byte) -92);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("yi.cb(")
							.append(')').toString());
		}
	}

	/** getCachedAmp under the name that the first commit calls it by. */
	static Effect getEffect(int soundId, long modifiers) {
		return getCachedAmp(soundId, modifiers);
	}

	/** getCachedAmp under the name that the first commit calls it by. */
	static Effect lookup(int soundId, long modifiers) {
		return getCachedAmp(soundId, modifiers);
	}

	static Effect getCachedAmp(int soundId, long modifiers) {
		try {
			// created is reset first so that after the call it is true only when this call built
			// the Effect.
			Effect.created = false;
			Effect effect =
					(Effect) Effect.cache
							.get(((long) soundId << 56) | modifiers);
			if (null == effect) {
				effect = new Effect(soundId, modifiers);

				Effect.cache.insertAtKey(effect, effect.hashKey * 4326936679595120303L);
				Effect.created = true;
			}
			return effect;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("yi.t(")
							.append(')').toString());
		}
	}

	/** getCachedAmp (yi.t) under the name that SpriteAnimator's first-commit lines call it by. */
	static Effect create(int soundId, long modifiers) {
		return getCachedAmp(soundId, modifiers);
	}

	/** getCachedAmp (yi.t) under the name that AnimatedSprite's first-commit lines call. */
	static Effect getCachedEffect(int soundId, long modifiers) {
		return getCachedAmp(soundId, modifiers);
	}

	public static Decor createRandomTransform(int i) {
		try {
			Decor matrix = new Decor();

			matrix.rotate(0.0F, 1.0F, 0.0F,
					(float) (Math.random() * 3.141592653589793 * 2.0));

			// Math.random() lies in [0,1), so the X offset (0.5 + 0.5r) * 256 - 128 lies in
			// [0,128): r = 0 gives 0, and r near 1 gives nearly 128.
			matrix.translate(((float) (0.5 + 0.5 * Math.random()) * 256.0F)
					- 128.0F, 0.0F, 0.0F);
			// A second random angle about the same axis is applied through rotateAfter, after the
			// shift.
			matrix.rotateAfter(0.0F, 1.0F, 0.0F,
					(float) (Math.random() * 3.141592653589793 * 2.0));

			return matrix;

		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder()
					.append("yi.b(").append(')')
					.toString());
		}
	}
}
