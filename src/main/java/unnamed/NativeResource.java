package unnamed;

/**
 * A native memory heap that a device's buffers are carved from (RenderDevice.allocateHeap and
 * setHeap). The holders release or reset the heap through these three calls.
 */
public abstract class NativeResource {

    abstract void reset();

    abstract void flush();
}
