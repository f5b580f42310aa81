package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ErrorWrapperTest {

    /**
     * A fault is wrapped with the tag of the method it left, around the original exception, and
     * each frame it passes through appends its own tag to the same object.
     */
    @Test
    void aFaultCarriesTheTagOfEveryFrameItPassesThrough() {
        Applet2 fault = assertThrows(Applet2.class, () -> new IsaacRandom(new int[257]));
        assertEquals("xq.<init>()", fault.details);
        assertInstanceOf(ArrayIndexOutOfBoundsException.class, fault.inner);

        assertSame(fault, ErrorWrapper.wrapException(fault, "sa.b()"));
        assertEquals("xq.<init>() sa.b()", fault.details);
    }
}
