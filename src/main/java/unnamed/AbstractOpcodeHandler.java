/*
 * Abstract node type whose subclasses implement seven handlers that read either a ByteStream or an
 * EntryTable. It also carries two static helpers. One hands out a Material from the shared pool,
 * or a new one, under the pool's lock. The other takes an int off a script state's stack and hands
 * the matching entry and frame buffer to ScriptOps9.loadText.
 */
package unnamed;

public abstract class AbstractOpcodeHandler extends CacheNode {

    abstract void handleOpcodeO(ByteStream buffer);

    abstract void handleOpcodeH(EntryTable table);

    abstract void handleOpcodeB(EntryTable table, int value);

    abstract void handleOpcodeG(ByteStream buffer);

    abstract void handleOpcodeT(ByteStream buffer, int value);

    abstract void handleOpcodeV(EntryTable table);

    AbstractOpcodeHandler() {
    }

    abstract void handleOpcodeA(EntryTable table);

    public static Material obtainFromPool(Material source, int ignored) {
        try {
            synchronized (Material.pool) {
                // The pool counts as empty when the stored poolCount times 1082638257 is zero;
                // then a fresh Material is built from source and the pool is left untouched.
                if (0 == 1082638257 * Material.poolCount) {
                    return new Material(source);
                } else {
                    // Otherwise poolCount is stepped down first, source is copied into the pooled
                    // instance at the new position, and that same instance is returned.
                    Material.pool[(Material.poolCount -= 1680419153) * 1082638257].copyInto(source, -951388993);
                    return Material.pool[1082638257 * Material.poolCount];
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aga.j()");
        }
    }

    /**
     * Moves intSp in the opposite direction to the push in Holder.pushCharOp and reads the slot it
     * lands on. The low part of that value picks the entry and value >> 16 picks the frame buffer.
     */
    static final void runStackOp(ScriptState3 state, int ignored) {
        try {
            int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
            ScriptOps9.loadText(BitUtil.lookupEntry(value, -1760910598), LookupTables.frameBuffers[value >> 16], state, -1749740707);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aga.lo()");
        }
    }
}
