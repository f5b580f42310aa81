package unnamed;

/** Objects made without running their constructors, for the state that the missing loading steps would build. */
final class Blank {

    private Blank() {
    }

    static <T> T of(Class<T> type) throws Exception {
        java.lang.reflect.Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Object unsafe = field.get(null);
        return type.cast(unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type));
    }

    /** The multiplier that stores a value so that a reader's multiplier k gets it back: k's inverse mod 2^32. */
    static int inverse(int k) {
        return java.math.BigInteger.valueOf(k & 0xffffffffL).modInverse(java.math.BigInteger.ONE.shiftLeft(32)).intValue();
    }
}
