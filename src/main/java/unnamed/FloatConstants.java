/*
 * Holds one float constant equal to 1/1024; constructing the class always throws.
 */
package unnamed;

public class FloatConstants {
    static final float epsilon = 0.0009765625F;

    FloatConstants() throws Throwable {
        throw new Error();
    }
}
