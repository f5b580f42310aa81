/*
 * Moves a one-dimensional position toward a target step by step: it accelerates while the stopping
 * distance v²/(2a) still falls short, caps speed, then brakes so it halts at or before the target.
 * Velocity is read by multiplying it by 854761591 and written by multiplying the plain value by
 * 278739271. The class also holds static handlers that read and write a ScriptState3's int and
 * object stacks, and one that draws a TileLocation's sprite. Each try block rethrows a
 * RuntimeException through ErrorWrapper.wrapException with a tag string.
 */
package unnamed;

public class MotionTracker {

	// Stored encoded; multiply by the paired constant to get the real value.
	int velocity;

	/**
	 * Read by multiplying by 15534595, written by multiplying the plain value by -1346146133.
	 */
	public int position;

	public static ObjectCache2 cache;

	public static String text;


	/**
	 * Zeroing velocity makes the next step start from rest.
	 */
	public void snapTo(int target) {
		position = target * -1346146133;
		velocity = 0;
	}

	public void snapToChecked(int targetPosition, byte ok) {
		try {
			position = targetPosition * -1346146133;
			velocity = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "j.b(" + ')');
		}
	}

	public boolean step(int target, int acceleration, int maximumSpeed, int flag) {
		try {
			// Saved so the position update can average old and new speed, and so an acceleration
			// that would overshoot can be undone.
			int previousVelocity = 854761591 * velocity;
			// Already at the target and at rest: nothing moves and false is returned.
			if (target == 15534595 * position && 0 == velocity * 854761591) return false;
			boolean accelerating = false;
			// From rest, a target within one acceleration is snapped to directly; with position
			// 10, acceleration 4 and target 13 the position becomes 13 and false is returned.
			if (0 == 854761591 * velocity) {
				if ((target > position * 15534595 && target <= acceleration + 15534595 * position) || (target < position * 15534595 && position * 15534595 - acceleration <= target)) {
					position = target * -1346146133;
					return false;
				} else accelerating = true;
			} else if (velocity * 854761591 > 0 && target > 15534595 * position) {
				// Stopping distance by integer division: v=6, a=2 gives 36/4=9, so acceleration
				// goes on only while position+9 stays below the target. The second comparison
				// fails when v*v overflows and makes value negative; an acceleration of 0 throws
				// ArithmeticException here.
				int value = (velocity * 854761591 * (velocity * 854761591)) / (2 * acceleration);
				int predicted = value + 15534595 * position;
				if (predicted < target && predicted >= 15534595 * position) accelerating = true;
				else accelerating = false;
			} else if (854761591 * velocity < 0 && target < 15534595 * position) {
				int decel = (velocity * 854761591 * (854761591 * velocity)) / (acceleration * 2);
				int predicted = 15534595 * position - decel;
				if (predicted > target && predicted <= 15534595 * position) accelerating = true;
				else accelerating = false;
			} else accelerating = false;
			if (accelerating) {
				if (target > 15534595 * position) {
					// Speed toward the target grows by one acceleration and is clamped to
					// maximumSpeed; a maximumSpeed of 0 means no cap.
					velocity += 278739271 * acceleration;
					if (0 != maximumSpeed && 854761591 * velocity > maximumSpeed) velocity = 278739271 * maximumSpeed;
				} else {
					velocity -= 278739271 * acceleration;
					if (0 != maximumSpeed && velocity * 854761591 < -maximumSpeed) velocity = 278739271 * -maximumSpeed;
				}
				// When the speed changed, the stopping distance is rechecked and the old velocity
				// is restored if the new one would overshoot; position 0, target 20, old v 4, a 2
				// gives new v 6, distance 9, kept.
				if (854761591 * velocity != previousVelocity) {
					int newDecel = (854761591 * velocity * (velocity * 854761591)) / (2 * acceleration);
					if (target > 15534595 * position) {
						if (15534595 * position + newDecel > target) velocity = 278739271 * previousVelocity;
					} else if (target < 15534595 * position && 15534595 * position - newDecel < target) velocity = previousVelocity * 278739271;
				}
			} else if (velocity * 854761591 > 0) {
				// Braking clamps at 0 so the velocity never flips sign in one step.
				velocity -= acceleration * 278739271;
				if (854761591 * velocity < 0) velocity = 0;
			} else {
				velocity += acceleration * 278739271;
				if (854761591 * velocity > 0) velocity = 0;
			}
			// Moves by the average of old and new velocity, shifted right so it rounds down: old 4
			// and new 6 move 5.
			position += (854761591 * velocity + previousVelocity >> 1) * -1346146133;
			return accelerating;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "j.t(" + ')');
		}
	}

	/**
	 * Keeps the low 14 bits of the position, range 0 to 16383: 16390 becomes 6, and -1 becomes
	 * 16383.
	 */
	public void wrapPosition() {
		position = (15534595 * position & 0x3fff) * -1346146133;
	}

	/**
	 * Same motion step as step, without the exception wrapping.
	 */
	public boolean stepSimple(int target, int acceleration, int maximumSpeed) {
		int previousVelocity = 854761591 * velocity;
		if (target == 15534595 * position && 0 == velocity * 854761591) return false;
		boolean accelerating = false;
		if (0 == 854761591 * velocity) {
			if ((target > position * 15534595 && target <= acceleration + 15534595 * position) || (target < position * 15534595 && position * 15534595 - acceleration <= target)) {
				position = target * -1346146133;
				return false;
			} else accelerating = true;
		} else if (velocity * 854761591 > 0 && target > 15534595 * position) {
			int value = (velocity * 854761591 * (velocity * 854761591)) / (2 * acceleration);
			int predicted = value + 15534595 * position;
			if (predicted < target && predicted >= 15534595 * position) accelerating = true;
			else accelerating = false;
		} else if (854761591 * velocity < 0 && target < 15534595 * position) {
			int decel = (velocity * 854761591 * (854761591 * velocity)) / (acceleration * 2);
			int predicted = 15534595 * position - decel;
			if (predicted > target && predicted <= 15534595 * position) accelerating = true;
			else accelerating = false;
		} else accelerating = false;
		if (accelerating) {
			if (target > 15534595 * position) {
				velocity += 278739271 * acceleration;
				if (0 != maximumSpeed && 854761591 * velocity > maximumSpeed) velocity = 278739271 * maximumSpeed;
			} else {
				velocity -= 278739271 * acceleration;
				if (0 != maximumSpeed && velocity * 854761591 < -maximumSpeed) velocity = 278739271 * -maximumSpeed;
			}
			if (854761591 * velocity != previousVelocity) {
				int newDecel = (854761591 * velocity * (velocity * 854761591)) / (2 * acceleration);
				if (target > 15534595 * position) {
					if (15534595 * position + newDecel > target) velocity = 278739271 * previousVelocity;
				} else if (target < 15534595 * position && 15534595 * position - newDecel < target) velocity = previousVelocity * 278739271;
			}
		} else if (velocity * 854761591 > 0) {
			velocity -= acceleration * 278739271;
			if (854761591 * velocity < 0) velocity = 0;
		} else {
			velocity += acceleration * 278739271;
			if (854761591 * velocity > 0) velocity = 0;
		}
		position += (854761591 * velocity + previousVelocity >> 1) * -1346146133;
		return accelerating;
	}

	public void resetTo(int position) {
		this.position = position * -1346146133;
		velocity = 0;
	}

	public void wrapChecked(byte ok) {
		try {
			position = (15534595 * position & 0x3fff) * -1346146133;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "j.o(" + ')');
		}
	}

	public void resetAt(int position) {
		this.position = position * -1346146133;
		velocity = 0;
	}

	public void wrapPos2() {
		position = (15534595 * position & 0x3fff) * -1346146133;
	}

	/**
	 * Returns the position reduced to 0 to 16383 without storing it.
	 */
	public int getWrapped(int ok) {
		try {
			return position * 15534595 & 0x3fff;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "j.g(" + ')');
		}
	}

	public void wrapPos3() {
		position = (15534595 * position & 0x3fff) * -1346146133;
	}

	/**
	 * Returns without drawing when the model's spriteId is -1 or no sprite comes back. With
	 * rotation enabled, rot is (rotationOffset + rotation) & 3, and odd values swap the X and Y
	 * sizes. With fixedSize, the size is 4 per unit instead of the sprite's own size. The sprite
	 * is drawn (ySize-1)*4 above y, so ySize 3 draws at y-8.
	 */
	static void drawObject(RenderDevice image, TileLocation location, int rotation, int z, int y, byte ok) {
		try {
			ObjectModel modelDef = SceneMapRenderer.modelLoader.getOrLoad(location.mapSceneId * -322671487, -1351276194);
			if (modelDef.spriteId * 639073651 == -1) return;
			int rot = 0;
			if (location.rotated) rot = location.rotationOffset * -1797135869 + rotation & 0x3;
			Sprite sprite = modelDef.getSprite(image, rot, location.mirrored, (byte) 93);
			if (null == sprite) return;
			int zSize = location.sizeX * -1192167773;
			int ySize = location.sizeY * -377226553;
			if (1 == (rot & 0x1)) {
				zSize = -377226553 * location.sizeY;
				ySize = location.sizeX * -1192167773;
			}
			int actualZ = sprite.getDisplayWidth();
			int actualHeight = sprite.getDisplayHeight();
			if (modelDef.fixedSize) {
				actualZ = zSize * 4;
				actualHeight = ySize * 4;
			}
			// A nonzero tint is drawn with the top 8 bits forced on by OR with -16777216.
			if (modelDef.tint * -1446585111 != 0) sprite.drawTinted(z, y - (ySize - 1) * 4, actualZ, actualHeight, 0, -16777216 | modelDef.tint * -1446585111, 1);
			else sprite.draw(z, y - (ySize - 1) * 4, actualZ, actualHeight);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "j.w(" + ')');
		}
	}

	static final void pushItemName(ScriptState3 frame, byte ok) {
		try {
			Actor itemComposition = (BitUtil.lookupEntry(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], -1879430097));
			// A null name is replaced by an empty string, so the object stack never receives null
			// from here.
			if (null == itemComposition.name) frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "";
			else frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = itemComposition.name;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "j.se(" + ')');
		}
	}

	static final void pushCount(ScriptState3 frame, byte ok) {
		try {
			// The open-interface count, plus one when rootInterface is not -1.
			int count = client.openInterfaces.count(-1426099729);
			if (-1 != -1757403577 * client.rootInterface) count++;
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = count;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "j.aqw(" + ')');
		}
	}

	static final void setFlagFromStack(ScriptState3 frame, int dummy) {
		try {
			// Only a stack value of exactly 1 passes true; any other value passes false.
			GameConstants.setFlag((frame.intStack[(frame.intSp -= -1276300559) * 1459453457]) == 1, 1568912301);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "j.avj(" + ')');
		}
	}

	static final void pushClientValue(ScriptState3 frame, byte ok) {
		try {
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = ClientState.localPlayer.speedX.getWrapped(-2064940077);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "j.ue(" + ')');
		}
	}

	static final void pushModulo(ScriptState3 frame, byte ok) {
		try {
			// After intSp moves, a is the lower of the two entries and b the one above; b of 0
			// throws ArithmeticException, and the sign follows a, so -7 % 3 is -1.
			frame.intSp -= 1742366178;
			int a = frame.intStack[1459453457 * frame.intSp];
			int b = frame.intStack[1459453457 * frame.intSp + 1];
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = a % b;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "j.aag(" + ')');
		}
	}

	static final void pushItemValue(ScriptState3 frame, int ok) {
		try {
			// Reads an id from the int stack, looks up its entry and writes back the entry's
			// originX in plain form.
			Actor itemComposition = (BitUtil.lookupEntry(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], -1401405782));
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -284994561 * itemComposition.originX;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "j.si(" + ')');
		}
	}

	/** snapToChecked (j.b) under the name that PlayerEntity's first-commit lines call it by. */
	public void reset(int targetPosition, byte ok) {
		this.snapToChecked(targetPosition, ok);
	}

	/** step (j.t) under the name that PlayerEntity's first-commit lines call it by. */
	public boolean approach(int target, int acceleration, int maximumSpeed, int flag) {
		return this.step(target, acceleration, maximumSpeed, flag);
	}

	/** wrapChecked (j.o) under the name that PlayerEntity's first-commit lines call it by. */
	public void normalize(byte ok) {
		this.wrapChecked(ok);
	}

	/** getWrapped (j.g) under the name that PlayerEntity's first-commit lines call it by. */
	public int getValue(int ok) {
		return this.getWrapped(ok);
	}

	/** getWrapped (j.g) under the name that Projectile's first-commit lines call it by. */
	public int getYaw(int ok) {
		return this.getWrapped(ok);
	}
}
