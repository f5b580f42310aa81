/*
 * Extends DataBuffer with a native pointer, a length and a capacity, and with bind, unbind,
 * commit, discard and invalidate operations for buffers whose contents change.
 */
package unnamed;

public interface DynamicBuffer extends DataBuffer {

	@Override
	public void reset();

	public long getPointer();

	public void bind();

	@Override
	public void flush();

	@Override
	public void release();

	public void unbind();

	public long getLength();

	public long getCapacity();

	public void commit();

	public void discard();

	public void invalidate();

	@Override
	public void dispose();

}
