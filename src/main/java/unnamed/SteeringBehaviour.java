/*
 * Moves a position toward a target point one step at a time, and converts script angles into
 * registered float attributes. resolveSteering changes the caller's position and velocity in
 * place. On each axis separately it brakes when the stopping distance would overshoot the target,
 * and otherwise speeds up toward a per-axis limit. It then blends the result into the velocity and
 * advances the position, or snaps onto the target when close and slow. The three instances carry
 * no state.
 */
package unnamed;

public class SteeringBehaviour
{
	public static final SteeringBehaviour DEFAULT = new SteeringBehaviour();
	static final SteeringBehaviour AVOID = new SteeringBehaviour();
	static final SteeringBehaviour PURSUE = new SteeringBehaviour();

	SteeringBehaviour()
	{
	}

	public static void resolveSteering(float timestep, Geometry position, Geometry forwardVector, Geometry velocity, Geometry acceleration, Geometry velocityLimits, float rotationSpeed, float terrainSteepness, float arrivalRadius, float maxSpeed, int unused)
	{
		// When the position already equals the target, the method returns and leaves velocity
		// unchanged.
		if (forwardVector.isEqual(position))
			return;

		Geometry direction = Geometry.subtract(forwardVector, position);
		float distanceToTarget = direction.length();

		// Calculate desired speed acceleration
		if (rotationSpeed > 0.0f)
		{
			// Scales a copy, so the caller's acceleration is left unchanged. For example, distance
			// 10, rotationSpeed 2 and steepness 0.5 scale it by 2.5.
			acceleration = Geometry.copy(acceleration);
			acceleration.scale(distanceToTarget / rotationSpeed * terrainSteepness);
		}

		// Steering below runs only within arrivalRadius. Farther away, or with an infinite
		// acceleration or a NaN position, the position jumps straight to the target and velocity
		// is zeroed.
		if (acceleration.x == Float.POSITIVE_INFINITY || Float.isNaN(position.x) || distanceToTarget > arrivalRadius)
		{
			// Snap straight to the target and stop
			position.set(forwardVector);
			velocity.clear();
			return;
		}

		Geometry currentVelocity = Geometry.copy(velocity);
		currentVelocity.abs();

		// Half of v * v / a: the distance needed to stop at the current velocity
		Geometry currentDecelerationRange = Geometry.multiply(currentVelocity, Geometry.divide(currentVelocity, acceleration));
		// For example, speed 4 with acceleration 2 gives 4 * 4 / 2 * 0.5 = 4 units.
		currentDecelerationRange.scale(0.5f);

		// Per axis, decelerate when the stopping distance exceeds the remaining distance, else accelerate up to the limit
		Geometry desiredVelocity = Geometry.copy(velocity);
		Geometry targetDirection = Geometry.copy(direction);
		targetDirection.abs();

		// For example, with 3 units left, velocity 4 and acceleration 2, the range of 4 exceeds 3,
		// so the code brakes. With timestep 0.5 the velocity drops to 3, and it is clamped at 0 so
		// braking never reverses direction.
		if (currentDecelerationRange.x > targetDirection.x)
		{
			if (direction.x < 0.0f)
			{
				desiredVelocity.x += acceleration.x * timestep;
				if (desiredVelocity.x > 0.0f)
					desiredVelocity.x = 0.0f;
			} else
			{
				desiredVelocity.x -= acceleration.x * timestep;
				if (desiredVelocity.x < 0.0f)
					desiredVelocity.x = 0.0f;
			}
		} else
		{
			// When the speed on this axis is already at or above its limit, desiredVelocity on the
			// axis is left as it was: it is neither raised nor clamped down.
			if (currentVelocity.x < velocityLimits.x)
			{
				if (direction.x < 0.0f)
				{
					desiredVelocity.x -= timestep * acceleration.x;
					if (desiredVelocity.x < -velocityLimits.x)
						desiredVelocity.x = -velocityLimits.x;
				} else
				{
					desiredVelocity.x += timestep * acceleration.x;
					if (desiredVelocity.x > velocityLimits.x)
						desiredVelocity.x = velocityLimits.x;
				}
			}
		}

		// Same for the y axis
		if (currentDecelerationRange.y > targetDirection.y)
		{
			if (direction.y < 0.0f)
			{
				desiredVelocity.y += acceleration.y * timestep;
				if (desiredVelocity.y > 0.0f)
					desiredVelocity.y = 0.0f;
			} else
			{
				desiredVelocity.y -= acceleration.y * timestep;
				if (desiredVelocity.y < 0.0f)
					desiredVelocity.y = 0.0f;
			}
		} else
		{
			if (currentVelocity.y < velocityLimits.y)
			{
				if (direction.y < 0.0f)
				{
					desiredVelocity.y -= acceleration.y * timestep;
					if (desiredVelocity.y < -velocityLimits.y)
						desiredVelocity.y = -velocityLimits.y;
				} else
				{
					desiredVelocity.y += timestep * acceleration.y;
					if (desiredVelocity.y > velocityLimits.y)
						desiredVelocity.y = velocityLimits.y;
				}
			}
		}

		// Same for the z axis
		if (currentDecelerationRange.z > targetDirection.z)
		{
			if (direction.z < 0.0f)
			{
				desiredVelocity.z += timestep * acceleration.z;
				if (desiredVelocity.z > 0.0f)
					desiredVelocity.z = 0.0f;
			} else
			{
				desiredVelocity.z -= timestep * acceleration.z;
				if (desiredVelocity.z < 0.0f)
					desiredVelocity.z = 0.0f;
			}
		} else
		{
			if (currentVelocity.z < velocityLimits.z)
			{
				if (direction.z < 0.0f)
				{
					desiredVelocity.z -= timestep * acceleration.z;
					if (desiredVelocity.z < -velocityLimits.z)
						desiredVelocity.z = -velocityLimits.z;
				} else
				{
					desiredVelocity.z += acceleration.z * timestep;
					if (desiredVelocity.z > velocityLimits.z)
						desiredVelocity.z = velocityLimits.z;
				}
			}
		}

		// Interpolate between current velocity and requested velocity
		velocity.lerp(desiredVelocity, 0.8f);

		// Move toward the target
		if (distanceToTarget < maxSpeed && velocity.length() < maxSpeed)
		{
			// Close and slow enough: snap to the target and stop
			position.set(forwardVector);
			// Zeroing velocity here keeps the next call from moving the position off the target.
			velocity.clear();
		} else
		{
			// Otherwise advance by velocity * timestep
			position.add(Geometry.scaled(velocity, timestep));
		}

		currentVelocity.release();
		desiredVelocity.release();
		targetDirection.release();
	}

	static final void pushSqrtResult(ScriptState3 script, int unused)
	{
		// The attribute's id is taken from spriteCache before the attribute is added, and that
		// same id is written back to the int stack.
		int angleSlot = script.intStack[(script.intSp -= -1276300559) * 1459453457];
		float radians = SineTables.angleToRadians(angleSlot);
		FloatAttribute attribute = new FloatAttribute(MiscUtil.spriteCache.nextId(-2076604445), radians);
		MiscUtil.spriteCache.add(attribute, (byte) -46);
		script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = attribute.id * -1776145747;
	}
}
