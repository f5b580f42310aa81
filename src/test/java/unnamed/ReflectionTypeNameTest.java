package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The type names of a server's reflection check (ReflectionLoader matches a method's parameter
 * and return types by identity through BuildChannel.primitiveOrLoadClass): the descriptor letters
 * and "void" name the primitive types, any other name is loaded as a class.
 */
class ReflectionTypeNameTest {

    @Test
    void descriptorLettersAndVoidNameThePrimitiveTypes() throws Exception {
        String[] names = {"B", "I", "S", "J", "Z", "F", "D", "C", "void"};
        Class<?>[] types = {byte.class, int.class, short.class, long.class, boolean.class,
                float.class, double.class, char.class, void.class};
        for (int i = 0; i < names.length; i++) {
            assertSame(types[i], BuildChannel.primitiveOrLoadClass(names[i], (byte) 0), names[i]);
        }
    }

    @Test
    void anyOtherNameIsLoadedAsAClassSoAJavaKeywordIsNotFound() throws Exception {
        assertSame(String.class, BuildChannel.primitiveOrLoadClass("java.lang.String", (byte) 0));
        assertThrows(ClassNotFoundException.class, () -> BuildChannel.primitiveOrLoadClass("int", (byte) 0));
    }
}
