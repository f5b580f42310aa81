/*
 * Pairs a Quaternion rotation with a Geometry translation. Both objects are allocated once in the
 * constructors, and the copy and compose methods write into them in place.
 */
package unnamed;

public class Placement {
	public Quaternion transform;
	public Geometry position;

	public Placement() {
		transform = new Quaternion();
		position = new Geometry();
	}

	/**
	 * Allocates fresh parts, then fills them through copyFrom.
	 */
	public Placement(Placement fullTransform) {
		transform = new Quaternion();
		position = new Geometry();
		copyFrom(fullTransform);
	}


	public void assignFrom(Placement fullTransform) {
		transform.copyFrom(fullTransform.transform);
		position.set(fullTransform.position);
	}

	// Turns this placement into its inverse
	public final void reset() {
		// The rotation is negated before the position is rotated, so the translation is turned by
		// the new rotation; swapping the steps would turn it by the old one.
		transform.negate();
		position.negate();
		position.rotate(transform);
	}

	/**
	 * Rotation is multiplied by offset's. Position is turned by offset's rotation before offset's
	 * translation is added, so those two steps must stay in this order.
	 */
	public final void transferFrom(Placement offset) {
		transform.multiply(offset.transform);
		position.rotate(offset.transform);
		position.add(offset.position);
	}

	public void copyFrom(Placement fullTransform) {
		transform.copyFrom(fullTransform.transform);
		position.set(fullTransform.position);
	}

	public String describe() {
		return "[" + transform.toString() + "|" + position.toString() + "]";
	}

	public String summary() {
		return "[" + transform.toString() + "|" + position.toString() + "]";
	}

	public void setFrom(Placement fullTransform) {
		transform.copyFrom(fullTransform.transform);
		position.set(fullTransform.position);
	}

	@Override
	public String toString() {
		return "[" + transform.toString() + "|" + position.toString() + "]";
	}

	public void overwriteFrom(Placement fullTransform) {
		transform.copyFrom(fullTransform.transform);
		position.set(fullTransform.position);
	}


}
