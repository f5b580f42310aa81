/*
 * Moves a point toward a target one time step at a time using per-axis velocity control, and also
 * holds small script helpers that read and write ScriptState3 stacks. steerAgent and
 * steerAgentLimited run the same steps: take the offset to the target in the frame of rot, snap to
 * the target when the input is out of range, and otherwise express velocity along rotated axes.
 * Each axis is then braked or accelerated within limits, and the result is turned back into world
 * axes, blended into velocity and used to advance position by velocity times dt. Both methods
 * write into the caller's position and velocity, and briefly into rot.
 */
package unnamed;

public class SteeringBehaviors {

	/**
	 * Always throws an Error, which the RuntimeException handler does not catch, so no instance is
	 * ever made through this constructor; every other member is static.
	 */
	SteeringBehaviors() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rn.<init>(" + ')');
		}
	}

	/**
	 * Moves position one step of dt toward target. It mutates position and velocity; rot is
	 * negated below and then restored. It returns at once if target already equals position.
	 */
	public static void steerAgent(float dt, Geometry position, Quaternion rot, Geometry target, Geometry velocity, Geometry acceleration, Geometry maxAcceleration, float slowingDistance, float maxSpeed, float highPassCutoff, float lowPassCutoff) {
		if (target.equalTo(position))
			return;
		
		Geometry pivot = Geometry.of(0, 0, 0);
		// Offset from position to target, turned by rot; subtracting the zero pivot below leaves
		// the same offset in difference.
		Geometry pivotToEffector = Geometry.copyOf(Geometry.subtract(target, position));
		pivotToEffector.rotateBy(rot);
		Geometry difference = Geometry.subtract(pivotToEffector, pivot);
		
		float distance = difference.length();
		// A positive slowingDistance rescales acceleration by maxSpeed times distance over
		// slowingDistance. For example, distance 2, slowingDistance 4 and maxSpeed 10 give a
		// factor of 5. A zero or negative slowingDistance leaves acceleration unscaled.
		if (slowingDistance > 0) {
			acceleration = Geometry.copyOf(acceleration);
			acceleration.scaleBy(maxSpeed * (distance / slowingDistance));
		}
		
		// Snap case: an infinite acceleration.x, a NaN position.x, or a distance above
		// highPassCutoff or below lowPassCutoff puts position on the target and zeroes velocity.
		// For example, lowPassCutoff 0.01 with distance 0.005 snaps.
		if (acceleration.x == Float.POSITIVE_INFINITY || Float.isNaN(position.x) || distance > highPassCutoff || distance < lowPassCutoff) {
			position.copyFrom(target);
			velocity.zero();
		} else {
			// Inverts the caller's rotation in place
			rot.negate();

			Geometry xAxis = Geometry.of(1, 0, 0);
			Geometry yAxis = Geometry.of(0, 1, 0);
			Geometry zAxis = Geometry.of(0, 0, 1);
			
			// The axes are turned by the inverted rotation, so the dot products below give
			// velocity's components along them.
			xAxis.rotateBy(rot);
			yAxis.rotateBy(rot);
			zAxis.rotateBy(rot);
			
			Geometry localVelocity = Geometry.of(Geometry.dot(xAxis, velocity), Geometry.dot(yAxis, velocity), Geometry.dot(zAxis, velocity));
			Geometry velocityDirection = Geometry.copyOf(localVelocity);
			velocityDirection.normalize();

			// Restores the caller's rotation.
			rot.negate();

			// Per-axis brake test value: velocityDirection multiplied by itself, plus twice the
			// acceleration.
			Geometry predictedPosition = Geometry.multiply(velocityDirection, velocityDirection);
			Geometry scaledAcceleration = Geometry.scaled(acceleration, 2);
			predictedPosition = Geometry.add(predictedPosition, scaledAcceleration);
			
			Geometry desiredDirection = Geometry.copyOf(difference);
			desiredDirection.normalize();
			
			Geometry newVelocity = Geometry.copyOf(localVelocity);

			// When the test value exceeds the wanted direction on x, the axis brakes.
			// acceleration.x times dt is subtracted when difference.x is not negative and added
			// otherwise, and the result is clamped so it does not cross zero. For example, 0.5
			// minus 2 times 0.5 gives -0.5, which is stored as 0.
			if (predictedPosition.x > desiredDirection.x) {
				if (difference.x < 0) {
					newVelocity.x += acceleration.x * dt;
					if (newVelocity.x > 0)
						newVelocity.x = 0;
				} else {
					newVelocity.x -= acceleration.x * dt;
					if (newVelocity.x < 0)
						newVelocity.x = 0;
				}
			} else if (velocityDirection.x < maxAcceleration.x) {
				if (difference.x < 0) {
					newVelocity.x -= dt * acceleration.x;
					if (newVelocity.x < -maxAcceleration.x)
						newVelocity.x = -maxAcceleration.x;
				} else {
					newVelocity.x += dt * acceleration.x;
					if (newVelocity.x > maxAcceleration.x)
						newVelocity.x = maxAcceleration.x;
				}
			}
			
			// The y block and the z block below repeat the x rules, each with its own components.
			if (predictedPosition.y > desiredDirection.y) {
				if (difference.y < 0) {
					newVelocity.y += acceleration.y * dt;
					if (newVelocity.y > 0)
						newVelocity.y = 0;
				} else {
					newVelocity.y -= acceleration.y * dt;
					if (newVelocity.y < 0)
						newVelocity.y = 0;
				}
			} else if (velocityDirection.y < maxAcceleration.y) {
				if (difference.y < 0) {
					newVelocity.y -= dt * acceleration.y;
					if (newVelocity.y < -maxAcceleration.y)
						newVelocity.y = -maxAcceleration.y;
				} else {
					newVelocity.y += dt * acceleration.y;
					if (newVelocity.y > maxAcceleration.y)
						newVelocity.y = maxAcceleration.y;
				}
			}

			if (predictedPosition.z > desiredDirection.z) {
				if (difference.z < 0) {
					newVelocity.z += dt * acceleration.z;
					if (newVelocity.z > 0)
						newVelocity.z = 0;
				} else {
					newVelocity.z -= dt * acceleration.z;
					if (newVelocity.z < 0)
						newVelocity.z = 0;
				}
			} else if (velocityDirection.z < maxAcceleration.z) {
				if (difference.z < 0) {
					newVelocity.z -= dt * acceleration.z;
					if (newVelocity.z < -maxAcceleration.z)
						newVelocity.z = -maxAcceleration.z;
				} else {
					newVelocity.z += acceleration.z * dt;
					if (newVelocity.z > maxAcceleration.z)
						newVelocity.z = maxAcceleration.z;
				}
			}

			// Rebuilds a world-space velocity from the rotated axes, each weighted by its new
			// local component.
			Geometry desiredVelocity = Geometry.scaled(xAxis, newVelocity.x);
			desiredVelocity.addScaled(yAxis, newVelocity.y);
			desiredVelocity.addScaled(zAxis, newVelocity.z);

			// velocity is blended toward the new value with weight 0.8 first, so the position step
			// uses the blended velocity rather than the raw one.
			velocity.blendWith(desiredVelocity, 0.8F);
			position.addInPlace(Geometry.scaled(velocity, dt));
			
			velocityDirection.release();
			newVelocity.release();
			desiredDirection.release();
		}
	}

	/**
	 * Same steps and the same mutation of position and velocity as steerAgent.
	 */
	public static void steerAgentLimited(float dt, Geometry position, Quaternion rot, Geometry target, Geometry velocity, Geometry acceleration, Geometry maxAcceleration, float slowingDistance, float maxSpeed, float highPassCutoff, float lowPassCutoff) {
		if (target.equalTo(position))
			return;
		
		Geometry pivot = Geometry.of(0, 0, 0);
		Geometry pivotToEffector = Geometry.copyOf(Geometry.subtract(target, position));
		pivotToEffector.rotateBy(rot);
		Geometry difference = Geometry.subtract(pivotToEffector, pivot);
		
		float distance = difference.length();
		// The same slowing rescale as in steerAgent, applied only when slowingDistance is
		// positive.
		if (slowingDistance > 0) {
			acceleration = Geometry.copyOf(acceleration);
			acceleration.scaleBy(maxSpeed * (distance / slowingDistance));
		}
		
		// Invalid input, or a distance outside the two cutoffs, ends the step on the target with
		// zero velocity.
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
			
			Geometry localVelocity = Geometry.of(Geometry.dot(xAxis, velocity), Geometry.dot(yAxis, velocity), Geometry.dot(zAxis, velocity));
			Geometry velocityDirection = Geometry.copyOf(localVelocity);
			velocityDirection.normalize();

			// Restores the caller's rotation.
			rot.negate();

			Geometry predictedPosition = Geometry.multiply(velocityDirection, velocityDirection);
			Geometry scaledAcceleration = Geometry.scaled(acceleration, 2);
			predictedPosition = Geometry.add(predictedPosition, scaledAcceleration);
			
			Geometry desiredDirection = Geometry.copyOf(difference);
			desiredDirection.normalize();
			
			Geometry newVelocity = Geometry.copyOf(localVelocity);

			// Braking and acceleration per axis follow the same clamps as steerAgent: braking
			// stops at zero, and acceleration is capped at plus or minus the matching
			// maxAcceleration component.
			if (predictedPosition.x > desiredDirection.x) {
				if (difference.x < 0) {
					newVelocity.x += acceleration.x * dt;
					if (newVelocity.x > 0)
						newVelocity.x = 0;
				} else {
					newVelocity.x -= acceleration.x * dt;
					if (newVelocity.x < 0)
						newVelocity.x = 0;
				}
			} else if (velocityDirection.x < maxAcceleration.x) {
				if (difference.x < 0) {
					newVelocity.x -= dt * acceleration.x;
					if (newVelocity.x < -maxAcceleration.x)
						newVelocity.x = -maxAcceleration.x;
				} else {
					newVelocity.x += dt * acceleration.x;
					if (newVelocity.x > maxAcceleration.x)
						newVelocity.x = maxAcceleration.x;
				}
			}
			
			if (predictedPosition.y > desiredDirection.y) {
				if (difference.y < 0) {
					newVelocity.y += acceleration.y * dt;
					if (newVelocity.y > 0)
						newVelocity.y = 0;
				} else {
					newVelocity.y -= acceleration.y * dt;
					if (newVelocity.y < 0)
						newVelocity.y = 0;
				}
			} else if (velocityDirection.y < maxAcceleration.y) {
				if (difference.y < 0) {
					newVelocity.y -= dt * acceleration.y;
					if (newVelocity.y < -maxAcceleration.y)
						newVelocity.y = -maxAcceleration.y;
				} else {
					newVelocity.y += dt * acceleration.y;
					if (newVelocity.y > maxAcceleration.y)
						newVelocity.y = maxAcceleration.y;
				}
			}

			if (predictedPosition.z > desiredDirection.z) {
				if (difference.z < 0) {
					newVelocity.z += dt * acceleration.z;
					if (newVelocity.z > 0)
						newVelocity.z = 0;
				} else {
					newVelocity.z -= dt * acceleration.z;
					if (newVelocity.z < 0)
						newVelocity.z = 0;
				}
			} else if (velocityDirection.z < maxAcceleration.z) {
				if (difference.z < 0) {
					newVelocity.z -= dt * acceleration.z;
					if (newVelocity.z < -maxAcceleration.z)
						newVelocity.z = -maxAcceleration.z;
				} else {
					newVelocity.z += acceleration.z * dt;
					if (newVelocity.z > maxAcceleration.z)
						newVelocity.z = maxAcceleration.z;
				}
			}

			Geometry desiredVelocity = Geometry.scaled(xAxis, newVelocity.x);
			desiredVelocity.addScaled(yAxis, newVelocity.y);
			desiredVelocity.addScaled(zAxis, newVelocity.z);

			// The blend weight and the position update match steerAgent.
			velocity.blendWith(desiredVelocity, 0.8F);
			position.addInPlace(Geometry.scaled(velocity, dt));
			
			velocityDirection.release();
			newVelocity.release();
			desiredDirection.release();
		}
	}

	/**
	 * Stores an int-stack entry, read after intSp is adjusted, into scratch at the index that
	 * tmpInts holds for the current ip.
	 */
	static final void pushStackValue(ScriptState3 script, int i) {
		try {
			script.scratch[script.tmpInts[1904061767 * script.ip]] = script.intStack[(script.intSp -= -1276300559) * 1459453457];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rn.aj(" + ')');
		}
	}

	static final void assignStringOperand(Actor node, Flags schedule, ScriptState3 script, byte b) {
		try {
			// Takes a string from the object stack. When ColorLookup.matchSuffix returns a match,
			// its last character is dropped before the handler is parsed, and hasHandler is set
			// afterwards.
			String string = (String) script.objStack[(script.objSp -= 815084649) * -15492135];
			if (ColorLookup.matchSuffix(string, script, (byte) 120) != null)
				string = string.substring(0, string.length() - 1);
			node.handler = Renderer2.parseHandler(string, script, (byte) -51);
			node.hasHandler = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rn.og(" + ')');
		}
	}

	static final void pushFieldValue(ScriptState3 script, int i) {
		try {
			// Takes the node from the primary or secondary cursor, chosen by usePrimary, and
			// writes its rotation, multiplied by a constant, into the int stack.
			Actor actor = (script.usePrimary ? script.primary : script.secondary).node;
			script.intStack[((script.intSp -= 1276300559) * 1459453457 - 1)] = actor.rotation * 1758176635;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rn.qr(" + ')');
		}
	}

	/**
	 * Installs cache as LongStringRecord.cache and loader as FileGroup.loader, which every user of
	 * those statics then shares.
	 */
	public static void setDefaultStores(Archive cache, Archive loader, int unused1, int unused2) {
		try {
			LongStringRecord.cache = cache;
			FileGroup.loader = loader;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rn.t(" + ')');
		}
	}

	static int sequence;
}
