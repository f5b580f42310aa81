/*
 * Declares two callbacks: one receives an object with a byte mask, the other a single object.
 */
package unnamed;

public interface ObjectConsumer {
    void dispatch(Object handler, byte eventMask);
    void complete(Object requestId);
}
