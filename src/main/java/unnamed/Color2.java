/*
 * Holds a color as four float components and sets them individually, from another color or from a
 * packed ARGB int, resets them to zero, negates or scales them, multiplies them by a 4x4 matrix
 * and formats them as comma-separated text. Many methods share an identical body, such as the
 * three ARGB setters, the four scaling methods and the three formatters, so a change to one
 * behaviour must be made to each.
 */
package unnamed;

// RGBA color with float components
public class Color2 {
	public float red;
	public float green;
	public float blue;
	public float alpha;

	// Sets all components to 0 (transparent black)
	final void clear() {
		this.alpha = 0.0F;
		this.blue = 0.0F;
		this.green = 0.0F;
		this.red = 0.0F;
	}

	public Color2(float red, float green, float blue, float alpha) {
		this.setComponents(red, green, blue, alpha);
	}

	/**
	 * Every copy, ARGB and constructor path funnels through here; values are stored as given, with
	 * no clamping to 0..1.
	 */
	public void setComponents(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public String toDisplayString() {
		return this.red + "," + this.green + "," + this.blue + "," + this.alpha;
	}

	/**
	 * The arguments are read before any field is written, so passing this color itself leaves it
	 * unchanged.
	 */
	public void setFrom(Color2 other) {
		this.setComponents(other.red, other.green, other.blue, other.alpha);
	}

	// Sets the color from a packed ARGB integer (8 bits per channel)
	public void setFromArgb(int argb) {
		// Each byte is masked after shifting, so a negative int still yields 0..255 per channel;
		// 255 times the factor gives about 1.0, so 0x80FF0000 yields red near 1.0, green and blue
		// 0 and alpha about 0.502.
		this.setComponents(
			(float)(argb >> 16 & 255) * 0.003921569F,  // Red (bits 16-23)
			(float)(argb >> 8 & 255) * 0.003921569F,   // Green (bits 8-15)
			(float)(argb >> 0 & 255) * 0.003921569F,   // Blue (bits 0-7)
			(float)(argb >> 24 & 255) * 0.003921569F   // Alpha (bits 24-31)
		);
	}

	final void setZero() {
		this.alpha = 0.0F;
		this.blue = 0.0F;
		this.green = 0.0F;
		this.red = 0.0F;
	}

	public void set(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	/**
	 * Nothing is clamped, so the components become negative and whoever reads them must allow for
	 * that.
	 */
	public final void negate() {
		this.red = -this.red;
		this.green = -this.green;
		this.blue = -this.blue;
		this.alpha = -this.alpha;
	}

	/**
	 * Alpha is scaled along with the color, e.g. 0.5 turns (1, 0.2, 0, 1) into (0.5, 0.1, 0, 0.5).
	 */
	public final void scale(float factor) {
		this.red *= factor;
		this.green *= factor;
		this.blue *= factor;
		this.alpha *= factor;
	}

	// Multiplies this color, as a 4-vector, by a column-major 4x4 matrix in place
	public final void transform(Vector2 matrix) {
		// The originals are saved first because each output reads all four inputs; writing red
		// before computing green would feed the new red into it.
		float r = this.red;
		float g = this.green;
		float b = this.blue;
		float a = this.alpha;
		
		// With the identity matrix, ones at elements 0, 5, 10 and 15, every component comes back
		// unchanged.
		this.red = matrix.elements[0] * r + matrix.elements[4] * g + matrix.elements[8] * b + matrix.elements[12] * a;
		this.green = matrix.elements[1] * r + matrix.elements[5] * g + matrix.elements[9] * b + matrix.elements[13] * a;
		this.blue = matrix.elements[2] * r + matrix.elements[6] * g + matrix.elements[10] * b + matrix.elements[14] * a;
		this.alpha = matrix.elements[3] * r + matrix.elements[7] * g + matrix.elements[11] * b + matrix.elements[15] * a;
	}

	@Override
	public String toString() {
		// Joins Java's float text with commas, e.g. 1.0,0.5,0.0,1.0, the same output as
		// toDisplayString and toCsv.
		return this.red + "," + this.green + "," + this.blue + "," + this.alpha;
	}

	public String toCsv() {
		return this.red + "," + this.green + "," + this.blue + "," + this.alpha;
	}

	public void setValues(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public void copyFrom(Color2 other) {
		this.setComponents(other.red, other.green, other.blue, other.alpha);
	}

	public void assignFrom(Color2 other) {
		this.setComponents(other.red, other.green, other.blue, other.alpha);
	}

	public void initFrom(Color2 other) {
		this.setComponents(other.red, other.green, other.blue, other.alpha);
	}

	public void setArgbInt(int argb) {
		this.setComponents(
			(float)(argb >> 16 & 255) * 0.003921569F,  // Red (bits 16-23)
			(float)(argb >> 8 & 255) * 0.003921569F,   // Green (bits 8-15)
			(float)(argb >> 0 & 255) * 0.003921569F,   // Blue (bits 0-7)
			(float)(argb >> 24 & 255) * 0.003921569F   // Alpha (bits 24-31)
		);
	}

	public final void transformInPlace(Vector2 matrix) {
		float r = this.red;
		float g = this.green;
		float b = this.blue;
		float a = this.alpha;
		
		this.red = matrix.elements[0] * r + matrix.elements[4] * g + matrix.elements[8] * b + matrix.elements[12] * a;
		this.green = matrix.elements[1] * r + matrix.elements[5] * g + matrix.elements[9] * b + matrix.elements[13] * a;
		this.blue = matrix.elements[2] * r + matrix.elements[6] * g + matrix.elements[10] * b + matrix.elements[14] * a;
		this.alpha = matrix.elements[3] * r + matrix.elements[7] * g + matrix.elements[11] * b + matrix.elements[15] * a;
	}

	public void setArgbValue(int argbValue) {
		this.setComponents(
			(float)(argbValue >> 16 & 255) * 0.003921569F,  // Red (bits 16-23)
			(float)(argbValue >> 8 & 255) * 0.003921569F,   // Green (bits 8-15)
			(float)(argbValue >> 0 & 255) * 0.003921569F,   // Blue (bits 0-7)
			(float)(argbValue >> 24 & 255) * 0.003921569F   // Alpha (bits 24-31)
		);
	}

	public final void scaleInPlace(float factor) {
		this.red *= factor;
		this.green *= factor;
		this.blue *= factor;
		this.alpha *= factor;
	}

	public final void multiplyComponents(float scalar) {
		this.red *= scalar;
		this.green *= scalar;
		this.blue *= scalar;
		this.alpha *= scalar;
	}

	public final void scaleAll(float scalar) {
		this.red *= scalar;
		this.green *= scalar;
		this.blue *= scalar;
		this.alpha *= scalar;
	}

	// Creates a transparent black color
	public Color2() {
		// This gives the same zeroing as clear, so a new color starts at 0,0,0,0.
		this.setZero();
	}

}
