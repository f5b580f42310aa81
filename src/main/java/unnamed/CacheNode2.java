/*
 * Holds a key and a size limit, both multiplied by fixed constants on store and on read. It uses
 * the key for a ParticleType lookup through TextureFormat, or copies it into new nodes that carry
 * a different size limit. It also has three static script-op handlers that work on a
 * ScriptState3's int stack, operand array and int arrays.
 */
package unnamed;

public class CacheNode2 {
    public final int key;
    public CacheNode2 next;
    public int count;
    public final int sizeLimit;
    public int index;
    public Vector2 payload;
    public int tail;

    CacheNode2(int key, int sizeLimit) {
        try {
            this.key = key * 1701176479;
            this.sizeLimit = 1681813059 * sizeLimit;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ck.<init>(" + ')');
        }
    }

    /**
     * All four find methods pass the same key and differ only in the byte argument to
     * lookupDefinition; findEntry does not use its id parameter.
     */
    public ParticleType findEntryLast() {
        return TextureFormat.lookupDefinition(-1985071265 * this.key, (byte) 40);
    }

    public ParticleType findEntryById() {
        return TextureFormat.lookupDefinition(-1985071265 * this.key, (byte) 48);
    }

    /**
     * createParent, createSibling and createChild each build a node with this node's key and the
     * given size limit; none of them links the new node to this one.
     */
    CacheNode2 createParent(int sizeLimit) {
        return new CacheNode2(this.key * -1985071265, sizeLimit);
    }

    CacheNode2 createSibling(int sizeLimit, byte mode) {
        try {
            return new CacheNode2(this.key * -1985071265, sizeLimit);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ck.b(" + ')');
        }
    }

    static final void processIfOp(ScriptState3 frame, int i) {
        try {
            int id = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            // The popped id's upper 16 bits pick the frame buffer (id 0x30007 selects
            // frameBuffers[3]), while the whole id goes to lookupEntry. A negative id shifts to a
            // negative index, and the resulting exception is wrapped.
            SlotMode.setPosition(
                    BitUtil.lookupEntry(id, -2134191263), LookupTables.frameBuffers[id >> 16], frame, (short) 4996);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ck.if(" + ')');
        }
    }

    public ParticleType findEntryFirst() {
        return TextureFormat.lookupDefinition(-1985071265 * this.key, (byte) 28);
    }

    public ParticleType findEntry(int id) {
        try {
            return TextureFormat.lookupDefinition(-1985071265 * this.key, (byte) 74);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ck.t(" + ')');
        }
    }

    static final void pushFlagValue(ScriptState3 frame, int i) {
        try {
            Actor actor = (frame.usePrimary ? frame.primary : frame.secondary).node;
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = actor.parentId * 424660607;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ck.pe(" + ')');
        }
    }

    CacheNode2 createChild(int sizeLimit) {
        return new CacheNode2(this.key * -1985071265, sizeLimit);
    }

    static final void initArrayRange(ScriptState3 frame, byte i) {
        try {
            // The current instruction's operand packs the array id in its upper 16 bits and a type
            // code in its lower 16 bits.
            int arrayId = frame.tmpInts[frame.ip * 1904061767] >> 16;
            int typeCode = frame.tmpInts[frame.ip * 1904061767] & '\uffff';
            int size = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            // Sizes outside 0..5000 throw, and the catch wraps the exception. A valid size is
            // recorded in smallInts before filling, and intStacks[arrayId] must hold at least that
            // many entries.
            if (size >= 0 && size <= 5000) {
                frame.smallInts[arrayId] = size;
                int fill = -1;
                // Type code 105 fills with 0 and every other code with -1. Entries at and beyond
                // size keep their old values.
                if (typeCode == 105) {
                    fill = 0;
                }

                for (int index = 0; index < size; index++) {
                    frame.intStacks[arrayId][index] = fill;
                }

            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ck.au(" + ')');
        }
    }
}
