/*
 * Holds six int fields, four edge fields plus padding and margin, and copies them either into a
 * new Bounds2 or onto an existing one; since all are primitives, a copy shares no state with its
 * source.
 */
package unnamed;

public class Bounds2 {

	int right;

	int top;

	int left;

	int bottom;

	int padding;

	int margin;

	Bounds2 copy() {
		return new Bounds2(this.left, this.top, this.right, this.bottom, this.padding, this.margin);
	}

	Bounds2(final int left, final int top, final int right, final int bottom, final int padding, final int margin) {
		this.top = 128;
		this.right = 128;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.padding = padding;
		this.margin = margin;
	}

	Bounds2 duplicate() {
		return new Bounds2(this.left, this.top, this.right, this.bottom, this.padding, this.margin);
	}

	void assignFrom(final Bounds2 source) {
		this.top = source.top;
		this.right = source.right;
		this.bottom = source.bottom;
		this.padding = source.padding;
		this.left = source.left;
		this.margin = source.margin;
	}

	Bounds2 snapshot() {
		return new Bounds2(this.left, this.top, this.right, this.bottom, this.padding, this.margin);
	}

	/**
	 * Sets top and right to 128 and leaves bottom, padding and margin at zero, so new Bounds2(5)
	 * has left 5, top 128 and right 128.
	 */
	Bounds2(final int left) {
		this.top = 128;
		this.right = 128;
		this.left = left;
	}

	void copyFrom(final Bounds2 source) {
		this.top = source.top;
		this.right = source.right;
		this.bottom = source.bottom;
		this.padding = source.padding;
		this.left = source.left;
		this.margin = source.margin;
	}

}
