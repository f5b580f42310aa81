/*
 * Advances a point toward a target with a simpler integrator than the per-axis steering: each
 * step, velocity along rotated axes gains the offset times acceleration, is limited to maxSpeed
 * and then replaces the old velocity outright. The class also holds script helpers that resolve a
 * component from an int-stack id and forward component state, plus a routine that soft-clears four
 * Actor caches.
 */
package unnamed;

public class SteeringIntegrator {

	/**
	 * Always throws an Error that the handler does not catch, so the class is used only through
	 * its static methods.
	 */
	SteeringIntegrator() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ro.<init>(" + ')');
		}
	}

	public static void applyDampedSteering(float dt, Geometry position, Quaternion rot, Geometry target, Geometry velocity, Geometry acceleration, float maxSpeed, float highPassCutoff, float lowPassCutoff) {
		if (target.equalTo(position))
			return;
		Geometry pivot = Geometry.of(0, 0, 0);
		Geometry pivotToEffector = Geometry.copyOf(Geometry.subtract(target, position));
		pivotToEffector.rotateBy(rot);
		Geometry difference = Geometry.subtract(pivotToEffector, pivot);
		float distance = difference.length();
		// Invalid input, or a distance outside the two cutoffs, places position on the target and
		// zeroes velocity.
		if (acceleration.x == Float.POSITIVE_INFINITY || Float.isNaN(position.x) || distance > highPassCutoff || distance < lowPassCutoff) {
			position.copyFrom(target);
			velocity.zero();
		} else {
			// Inverts the caller's rotation in place
			rot.negate();

			Geometry xAxis = Geometry.of(1, 0, 0);
			Geometry yAxis = Geometry.of(0, 1, 0);
			Geometry zAxis = Geometry.of(0, 0, 1);
			xAxis.rotateBy(rot);
			yAxis.rotateBy(rot);
			zAxis.rotateBy(rot);
			Geometry localVelocity
				= Geometry.copyOf
				  (Geometry.of
				   (Geometry.dot(xAxis, velocity),
				    Geometry.dot(yAxis, velocity),
				    Geometry.dot(zAxis, velocity)));
			// Each local axis gains offset times acceleration times dt; for example, difference.x
			// 2, acceleration.x 3 and dt 0.1 add 0.6. The sum is then limited to maxSpeed.
			localVelocity.addScaled(Geometry.of(difference.x * acceleration.x, difference.y * acceleration.y, acceleration.z * difference.z), dt);
			localVelocity.clampMagnitude(maxSpeed);
			Geometry desiredVelocity = Geometry.scaled(xAxis, localVelocity.x);
			desiredVelocity.addScaled(yAxis, localVelocity.y);
			desiredVelocity.addScaled(zAxis, localVelocity.z);
			// There is no blend here: the new velocity replaces the old one before position moves
			// by velocity times dt.
			velocity.copyFrom(desiredVelocity);
			position.addInPlace(Geometry.scaled(velocity, dt));
		}
	}

	static final void invokeSceneScript(ScriptState3 script, int i) {
		try {
			int constId = script.intStack[(script.intSp -= -1276300559) * 1459453457];
			// The upper 16 bits of the id select a frame buffer, and the whole id goes to
			// BitUtil.lookupEntry.
			Clock.updateFrameState(BitUtil.lookupEntry(constId, -1908179690), (LookupTables.frameBuffers[constId >> 16]), script, (byte) -72);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ro.cz(" + ')');
		}
	}

	public static void processAgentTick(ComponentState component, int i) {
		try {
			FileLoader2.buildEventArgs(component, 200000, (byte) -42);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ro.g(" + ')');
		}
	}

	public static void clearFlagCaches(int i) {
		try {
			// Soft-clears each of the four Actor caches in turn; the first failure is wrapped and
			// stops the rest.
			Actor.cacheModels.clearSoft(-1263328914);
			Actor.cacheSprites.clearSoft(-1371416970);
			Actor.cacheFrames.clearSoft(331913991);
			Actor.cachePixels.clearSoft(-1536450844);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ro.u(" + ')');
		}
	}
}
