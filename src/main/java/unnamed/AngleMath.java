/*
 * Turns a Quaternion rotation into angles by rotating the unit +Z vector with a Geometry from
 * Geometry.obtain, reading its components, then releasing it. Elevation is π/2 minus acos(z).
 * Headings are atan2 of (y, x), or of (x, z) in componentOf, wrapped into 0..2π and, in the 14-bit
 * methods, scaled to 1/16384 turns. Several methods repeat one of these computations exactly. A
 * radix integer parser and a helper that writes scaled fields onto a cached Effect sit alongside.
 */
package unnamed;

public class AngleMath {

	/**
	 * Construction always ends in the thrown Error, which the RuntimeException handler does not
	 * catch.
	 */
	AngleMath() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("vz.<init>(").append(')').toString());
		}
	}

	public static float getElevation(Quaternion rotation) {
		Geometry g = Geometry.obtain(0.0f, 0.0f, 1.0f);
		g.rotate(rotation);
		// π/2 − acos(z) maps z = 1 to π/2, z = 0 to 0 and z = −1 to −π/2; getElevationAngle
		// repeats this exactly.
		double elevation = 1.5707963267948966 - Math.acos(g.z);
		g.release();
		return (float) elevation;
	}

	public static float getElevationAngle(Quaternion rotation) {
		Geometry g = Geometry.obtain(0.0f, 0.0f, 1.0f);
		g.rotate(rotation);
		double elevation = 1.5707963267948966 - Math.acos(g.z);
		g.release();
		return (float) elevation;
	}

	public static float atan2Positive(float y, float x) {
		double angle = Math.atan2(y, x);
		if (angle < 0.0) {
			// Adding 2π moves atan2's −π..π range into 0..2π, so atan2(−1, 0) = −π/2 becomes 3π/2;
			// atan2PositiveAlt and atan2PositiveBoth do the same.
			angle = 3.141592653589793 + (3.141592653589793 + angle);
		}
		return (float) angle;
	}

	// Angles are returned in 1/16384 turn units.
	public static int getYaw14(Quaternion rotation) {
		Geometry g = Geometry.obtain(0.0f, 0.0f, 1.0f);
		g.rotate(rotation);
		double angle = Math.atan2(g.y, g.x);
		g.release();
		if (angle < 0.0) {
			angle = angle + 3.141592653589793 + 3.141592653589793;
		}
		// The wrapped radians scale to 1/16384 turns, so π/2 gives 4096 and −π/2 (wrapped to 3π/2)
		// gives 12288; the 0x3FFF mask folds a result of 16384 back to 0. getHeading14,
		// getBearing14, getAngle14 and getRotation14 repeat this computation.
		return (int) ((16384.0 * (angle / 6.283185307179586))) & 0x3FFF;
	}

	public static float atan2PositiveAlt(float y, float x) {
		double angle = Math.atan2(y, x);
		if (angle < 0.0) {
			angle = 3.141592653589793 + (3.141592653589793 + angle);
		}
		return (float) angle;
	}

	public static int getHeading14(Quaternion rotation) {
		Geometry g = Geometry.obtain(0.0f, 0.0f, 1.0f);
		g.rotate(rotation);
		double angle = Math.atan2(g.y, g.x);
		g.release();
		if (angle < 0.0) {
			angle = angle + 3.141592653589793 + 3.141592653589793;
		}
		return (int) ((16384.0 * (angle / 6.283185307179586))) & 0x3FFF;
	}

	public static int getBearing14(Quaternion rotation) {
		Geometry g = Geometry.obtain(0.0f, 0.0f, 1.0f);
		g.rotate(rotation);
		double angle = Math.atan2(g.y, g.x);
		g.release();
		if (angle < 0.0) {
			angle = angle + 3.141592653589793 + 3.141592653589793;
		}
		return (int) ((16384.0 * (angle / 6.283185307179586))) & 0x3FFF;
	}

	public static float atan2PositiveBoth(float y, float x) {
		double angle = Math.atan2(y, x);
		if (angle < 0.0) {
			angle = 3.141592653589793 + (3.141592653589793 + angle);
		}
		return (float) angle;
	}

	public static int getAngle14(Quaternion rotation) {
		Geometry g = Geometry.obtain(0.0f, 0.0f, 1.0f);
		g.rotate(rotation);
		double angle = Math.atan2(g.y, g.x);
		g.release();
		if (angle < 0.0) {
			angle = angle + 3.141592653589793 + 3.141592653589793;
		}
		return (int) ((16384.0 * (angle / 6.283185307179586))) & 0x3FFF;
	}

	/**
	 * The heading of the rotated +Z axis around Y in radians, 0..2π: PathWalker's yaw, which
	 * ScriptOps7.pushDimensions pushes after its pitch (getElevation's angle) as ClientSync sends
	 * the same walker's pitch (ColorLayers.toAngleIndex) and yaw (PacketCode.computeAngle, this
	 * angle in 1/16384 turns). For example, a rotation that turns +Z onto +X gives π/2.
	 */
	public static float componentOf(Quaternion rotation, int guard) {
		Geometry g = Geometry.obtain(0.0f, 0.0f, 1.0f);
		g.rotate(rotation);
		// Heading is measured in the XZ plane from +Z toward +X: an unrotated +Z gives atan2(0, 1)
		// = 0, and +Z turned onto −X gives −π/2, wrapped to 3π/2.
		double angle = Math.atan2(g.x, g.z);
		g.release();
		if (angle < 0.0) {
			angle = 3.141592653589793 + (3.141592653589793 + angle);
		}
		return (float) angle;
	}

	/**
	 * Radian form of getRotation14: the same atan2(y, x), wrapped into 0..2π, without the 14-bit
	 * scaling.
	 */
	public static float getRotationRad(Quaternion rotation) {
		Geometry g = Geometry.obtain(0.0f, 0.0f, 1.0f);
		g.rotate(rotation);
		double angle = Math.atan2(g.y, g.x);
		g.release();
		if (angle < 0.0) {
			angle = 3.141592653589793 + (3.141592653589793 + angle);
		}
		return (float) angle;
	}

	public static int getRotation14(Quaternion rotation) {
		Geometry g = Geometry.obtain(0.0f, 0.0f, 1.0f);
		g.rotate(rotation);
		double angle = Math.atan2(g.y, g.x);
		g.release();
		if (angle < 0.0) {
			angle = angle + 3.141592653589793 + 3.141592653589793;
		}
		return (int) ((16384.0 * (angle / 6.283185307179586))) & 0x3FFF;
	}

	static int parseRadix(CharSequence s, int radix, boolean plusAllowed, int n) {
		try {
			if (radix < 2 || radix > 36) {
				throw new IllegalArgumentException("" + radix);
			}
			boolean isNegative = false;
			boolean foundDigit = false;
			int result = 0;
			int length = s.length();
			for (int i = 0; i < length; ++i) {
				int digitValue;
				int digit = s.charAt(i);
				// A sign is accepted only as the first character, and '+' only when plusAllowed; a
				// sign in any later position fails as a non-digit.
				if (i == 0) {
					if (digit == 45) {
						isNegative = true;
						continue;
					}
					if (43 == digit && plusAllowed) {
						continue;
					}
				}
				// By character code, '0'..'9' give 0..9, and 'A'..'Z' and 'a'..'z' give 10..35; a
				// digit at or above the radix is rejected.
				if (digit >= 48 && digit <= 57) {
					digitValue = digit - 48;
				} else if (digit >= 65 && digit <= 90) {
					digitValue = digit - 55;
				} else {
					if (digit < 97 || digit > 122) {
						throw new NumberFormatException();
					}
					digitValue = digit - 87;
				}
				if (digitValue >= radix) {
					throw new NumberFormatException();
				}
				if (isNegative) {
					// Digits of a negative number accumulate as negatives, so −2147483648, whose
					// magnitude fits no positive int, parses without overflow.
					digitValue = -digitValue;
				}
				int newResult = result * radix + digitValue;
				// overflow check
				if (result != newResult / radix) {
					throw new NumberFormatException();
				}
				result = newResult;
				foundDigit = true;
			}
			// An empty sequence or a lone sign has no digit and is rejected.
			if (!foundDigit) {
				throw new NumberFormatException();
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("vz.a(").append(')').toString());
		}
	}

	static void queueMessage(int id, int amount, int count, int depth) {
		try {
			Effect message = Effects.getCachedAmp(11, id);
			message.touch(-954665567);
			// Amount and count are stored as their products with fixed constants under wrapping
			// int arithmetic, not as the raw arguments.
			message.amount = 1484570375 * amount;
			message.count = count * 91073381;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("vz.aa(").append(')').toString());
		}
	}
}
