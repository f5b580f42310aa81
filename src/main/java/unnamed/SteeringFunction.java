/*
 * Declares three methods, each taking a target object, a float array and an Object array for
 * output.
 */
package unnamed;

public abstract interface SteeringFunction {
	void mapVertices(Object target, float[] values, Object[] output);

	void mapVerticesFlagged(Object target, float[] values, Object[] output, byte flag);

	void mapNormals(Object target, float[] values, Object[] output);
}
