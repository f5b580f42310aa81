package unnamed;

public class RaySphereIntersect {
	// Intersects a ray with a sphere; fills intersections with up to two hit points, null where there is none.
	public static void intersectSphere(Geometry origin, Geometry direction, Geometry center, float radius,
			Geometry[] intersections) {
		// Solves |diff + t*direction|² = radius² for t, with diff the offset between origin and
		// center. The t² coefficient is taken as 1, so direction must be unit length, or the
		// returned points do not lie on the sphere.
		Geometry diff = Geometry.difference(origin, center);
		float distanceTerm = Geometry.dot(diff, diff);
		// distanceTerm is negative when origin is inside the sphere. The discriminant is then
		// positive, and there is one hit on each side of origin.
		distanceTerm -= radius * radius;
		float halfB = Geometry.dot(direction, diff);
		// Example: origin and center both (0,0,0), direction (1,0,0), radius 2. Then distanceTerm
		// is -4, halfB is 0 and the discriminant is 4, so t = -2 and 2, giving hits (-2,0,0) and
		// (2,0,0).
		float discriminant = halfB * halfB;
		discriminant -= distanceTerm;
		// With no real root the line misses the sphere. Both slots are nulled so nothing from an
		// earlier call survives. intersections needs a length of at least 2.
		if (discriminant < 0.0F) {
			intersections[1] = null;
			intersections[0] = null;
		} else if (discriminant >= 9.765625E-4F) {
			// Discriminants from 0 up to 2^-10 (9.765625E-4) count as a tangent. Their root is
			// under 1/32, so the two t values would lie less than 1/16 apart, and they are merged
			// into one point.
			discriminant = (float) Math.sqrt((double) discriminant);
			// Slot 0 gets the smaller t (-halfB - root) and slot 1 the larger. Negative t, meaning
			// hits behind origin, are returned too, since nothing filters by sign.
			intersections[0] = Geometry.create();
			intersections[0].set(origin);
			intersections[0].add(Geometry.scaled(Geometry.copy(direction), -halfB - discriminant));
			intersections[1] = Geometry.create();
			intersections[1].set(origin);
			intersections[1].add(Geometry.scaled(Geometry.copy(direction), -halfB + discriminant));
		} else {
			// Tangent: a single hit point
			intersections[0] = Geometry.create();
			intersections[0].set(origin);
			Geometry scaledDir = Geometry.scaled(Geometry.copy(direction), -halfB);
			intersections[0].add(scaledDir);
			// Slot 1 is nulled so a tangent can be told apart from a two-point hit.
			intersections[1] = null;
		}
	}

	// Intersects a ray with a sphere; fills intersections with up to two hit points, null where there is none.
	public static void intersectSphereOne(Geometry origin, Geometry direction, Geometry center, float radius,
			Geometry[] intersections) {
		// Same steps and rules as intersectSphere above.
		Geometry diff = Geometry.difference(origin, center);
		float distanceTerm = Geometry.dot(diff, diff);
		distanceTerm -= radius * radius;
		float halfB = Geometry.dot(direction, diff);
		float discriminant = halfB * halfB;
		discriminant -= distanceTerm;
		if (discriminant < 0.0F) {
			intersections[1] = null;
			intersections[0] = null;
		} else if (discriminant >= 9.765625E-4F) {
			discriminant = (float) Math.sqrt((double) discriminant);
			intersections[0] = Geometry.create();
			intersections[0].set(origin);
			intersections[0].add(Geometry.scaled(Geometry.copy(direction), -halfB - discriminant));
			intersections[1] = Geometry.create();
			intersections[1].set(origin);
			intersections[1].add(Geometry.scaled(Geometry.copy(direction), -halfB + discriminant));
		} else {
			// Tangent: a single hit point
			intersections[0] = Geometry.create();
			intersections[0].set(origin);
			Geometry scaledDir = Geometry.scaled(Geometry.copy(direction), -halfB);
			intersections[0].add(scaledDir);
			intersections[1] = null;
		}
	}

	// Intersects a ray with a sphere; fills intersections with up to two hit points, null where there is none.
	public static void intersectSphereTwo(Geometry origin, Geometry direction, Geometry center, float radius,
			Geometry[] intersections) {
		// Same steps and rules as intersectSphere above.
		Geometry diff = Geometry.difference(origin, center);
		float distanceTerm = Geometry.dot(diff, diff);
		distanceTerm -= radius * radius;
		float halfB = Geometry.dot(direction, diff);
		float discriminant = halfB * halfB;
		discriminant -= distanceTerm;
		if (discriminant < 0.0F) {
			intersections[1] = null;
			intersections[0] = null;
		} else if (discriminant >= 9.765625E-4F) {
			discriminant = (float) Math.sqrt((double) discriminant);
			intersections[0] = Geometry.create();
			intersections[0].set(origin);
			intersections[0].add(Geometry.scaled(Geometry.copy(direction), -halfB - discriminant));
			intersections[1] = Geometry.create();
			intersections[1].set(origin);
			intersections[1].add(Geometry.scaled(Geometry.copy(direction), -halfB + discriminant));
		} else {
			// Tangent: a single hit point
			intersections[0] = Geometry.create();
			intersections[0].set(origin);
			Geometry scaledDir = Geometry.scaled(Geometry.copy(direction), -halfB);
			intersections[0].add(scaledDir);
			intersections[1] = null;
		}
	}

	/**
	 * Static-only holder: every construction throws Error.
	 */
	RaySphereIntersect() throws Throwable {
		throw new Error();
	}

	// Intersects a ray with a sphere; fills intersections with up to two hit points, null where there is none.
	public static void intersectSphereThree(Geometry origin, Geometry direction, Geometry center, float radius,
			Geometry[] intersections) {
		// Same steps and rules as intersectSphere above.
		Geometry diff = Geometry.difference(origin, center);
		float distanceTerm = Geometry.dot(diff, diff);
		distanceTerm -= radius * radius;
		float halfB = Geometry.dot(direction, diff);
		float discriminant = halfB * halfB;
		discriminant -= distanceTerm;
		if (discriminant < 0.0F) {
			intersections[1] = null;
			intersections[0] = null;
		} else if (discriminant >= 9.765625E-4F) {
			discriminant = (float) Math.sqrt((double) discriminant);
			intersections[0] = Geometry.create();
			intersections[0].set(origin);
			intersections[0].add(Geometry.scaled(Geometry.copy(direction), -halfB - discriminant));
			intersections[1] = Geometry.create();
			intersections[1].set(origin);
			intersections[1].add(Geometry.scaled(Geometry.copy(direction), -halfB + discriminant));
		} else {
			// Tangent: a single hit point
			intersections[0] = Geometry.create();
			intersections[0].set(origin);
			Geometry scaledDir = Geometry.scaled(Geometry.copy(direction), -halfB);
			intersections[0].add(scaledDir);
			intersections[1] = null;
		}
	}

	// Intersects a ray with a sphere; fills intersections with up to two hit points, null where there is none.
	public static void intersectSphereFour(Geometry origin, Geometry direction, Geometry center, float radius,
			Geometry[] intersections) {
		// Same steps and rules as intersectSphere above.
		Geometry diff = Geometry.difference(origin, center);
		float distanceTerm = Geometry.dot(diff, diff);
		distanceTerm -= radius * radius;
		float halfB = Geometry.dot(direction, diff);
		float discriminant = halfB * halfB;
		discriminant -= distanceTerm;
		if (discriminant < 0.0F) {
			intersections[1] = null;
			intersections[0] = null;
		} else if (discriminant >= 9.765625E-4F) {
			discriminant = (float) Math.sqrt((double) discriminant);
			intersections[0] = Geometry.create();
			intersections[0].set(origin);
			intersections[0].add(Geometry.scaled(Geometry.copy(direction), -halfB - discriminant));
			intersections[1] = Geometry.create();
			intersections[1].set(origin);
			intersections[1].add(Geometry.scaled(Geometry.copy(direction), -halfB + discriminant));
		} else {
			// Tangent: a single hit point
			intersections[0] = Geometry.create();
			intersections[0].set(origin);
			Geometry scaledDir = Geometry.scaled(Geometry.copy(direction), -halfB);
			intersections[0].add(scaledDir);
			intersections[1] = null;
		}
	}

	// Intersects a ray with a sphere; fills intersections with up to two hit points, null where there is none.
	public static void intersectSphereFive(Geometry origin, Geometry direction, Geometry center, float radius,
			Geometry[] intersections) {
		// Same steps and rules as intersectSphere above.
		Geometry diff = Geometry.difference(origin, center);
		float distanceTerm = Geometry.dot(diff, diff);
		distanceTerm -= radius * radius;
		float halfB = Geometry.dot(direction, diff);
		float discriminant = halfB * halfB;
		discriminant -= distanceTerm;
		if (discriminant < 0.0F) {
			intersections[1] = null;
			intersections[0] = null;
		} else if (discriminant >= 9.765625E-4F) {
			discriminant = (float) Math.sqrt((double) discriminant);
			intersections[0] = Geometry.create();
			intersections[0].set(origin);
			intersections[0].add(Geometry.scaled(Geometry.copy(direction), -halfB - discriminant));
			intersections[1] = Geometry.create();
			intersections[1].set(origin);
			intersections[1].add(Geometry.scaled(Geometry.copy(direction), -halfB + discriminant));
		} else {
			// Tangent: a single hit point
			intersections[0] = Geometry.create();
			intersections[0].set(origin);
			Geometry scaledDir = Geometry.scaled(Geometry.copy(direction), -halfB);
			intersections[0].add(scaledDir);
			intersections[1] = null;
		}
	}

	// Intersects a ray with a sphere; fills intersections with up to two hit points, null where there is none.
	public static void intersectSphereSix(Geometry origin, Geometry direction, Geometry center, float radius,
			Geometry[] intersections) {
		// Same steps and rules as intersectSphere above.
		Geometry diff = Geometry.difference(origin, center);
		float distanceTerm = Geometry.dot(diff, diff);
		distanceTerm -= radius * radius;
		float halfB = Geometry.dot(direction, diff);
		float discriminant = halfB * halfB;
		discriminant -= distanceTerm;
		if (discriminant < 0.0F) {
			intersections[1] = null;
			intersections[0] = null;
		} else if (discriminant >= 9.765625E-4F) {
			discriminant = (float) Math.sqrt((double) discriminant);
			intersections[0] = Geometry.create();
			intersections[0].set(origin);
			intersections[0].add(Geometry.scaled(Geometry.copy(direction), -halfB - discriminant));
			intersections[1] = Geometry.create();
			intersections[1].set(origin);
			intersections[1].add(Geometry.scaled(Geometry.copy(direction), -halfB + discriminant));
		} else {
			// Tangent: a single hit point
			intersections[0] = Geometry.create();
			intersections[0].set(origin);
			Geometry scaledDir = Geometry.scaled(Geometry.copy(direction), -halfB);
			intersections[0].add(scaledDir);
			intersections[1] = null;
		}
	}

}
