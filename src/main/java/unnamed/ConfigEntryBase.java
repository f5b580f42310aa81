/*
 * Abstract CacheNode base for entries that read a header and blocks from a ByteStream and apply
 * updates or cancels to a Holder. Subclasses supply every step.
 */
package unnamed;

public abstract class ConfigEntryBase extends CacheNode {

    abstract void readBlock(ByteStream stream);

    abstract void update(Holder holder, int index);

    ConfigEntryBase() {
    }

    abstract void handleUpdate(ByteStream stream, short channel);

    abstract void readHeader(ByteStream stream);

    abstract void handleCancel(Holder holder);

    /**
     * Fetches a cached Effect for 16 and amount, touches it, then stores priority times a fixed
     * multiplier in its amount.
     */
    static void newBufferHandle(int amount, int priority, int unused) {
        try {
            Effect buffer = Effects.getCachedAmp(16, amount);
            buffer.touch(1963862289);
            buffer.amount = priority * 1484570375;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("agr.bu(").append(')').toString());
        }
    }
}
