/*
 * A GraphicsException that carries only a message, whichever constructor builds it.
 */
package unnamed;

public class MissingComponentException extends GraphicsException {
    MissingComponentException(String string) {
        this(string, false);
    }

    MissingComponentException(String string, boolean bool) {
        super(string);
    }
}
