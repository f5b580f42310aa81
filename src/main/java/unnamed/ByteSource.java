/*
 * Abstract byte source whose read accessors come from subclasses; every instance starts with
 * closed set to true.
 */
package unnamed;

public abstract class ByteSource extends ConfigBase {

	volatile boolean closed;
	boolean dirty;
	boolean ready;

	abstract int getLength();

	abstract byte[] readBlock(int capacity);

	abstract int readIndex(int dummy);

	abstract byte[] toBytes();

	abstract int getCapacity();

	abstract int getPosition();

	ByteSource() {
		closed = true;
	}

}
