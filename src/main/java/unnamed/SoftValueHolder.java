/*
 * Holds a value through a SoftReference, so the garbage collector may drop it under memory
 * pressure. Every getter returns the referent, or null once it has been cleared, and the flag
 * methods answer true.
 */
package unnamed;

import java.lang.ref.SoftReference;

public class SoftValueHolder extends ActionSlot {
    SoftReference softRef;

    @Override
    boolean isSoft(int i) {
        try {
            return true;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "aoc.b(" + ')');
        }
    }

    @Override
    Object fetchValue(short i) {
        try {
            // Callers must handle null here, since the reference can be cleared at any time after
            // construction.
            return softRef.get();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "aoc.t(" + ')');
        }
    }

    @Override
    Object getTarget() {
        return softRef.get();
    }

    @Override
    Object getValue() {
        return softRef.get();
    }

    @Override
    boolean isEmpty() {
        return true;
    }

    @Override
    Object getSource() {
        return softRef.get();
    }

    @Override
    Object getHolder() {
        return softRef.get();
    }

    @Override
    boolean isLocked() {
        return true;
    }

    @Override
    boolean isOpen() {
        return true;
    }

    SoftValueHolder(Object object, int i) {
        super(i);
        softRef = new SoftReference(object);
    }
}
