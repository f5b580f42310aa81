/*
 * Wraps a jaclib NativeHeap created with the given size. Each of the five methods calls the heap's
 * g method, so they all act the same way, and each needs the heap set by the constructor.
 */
package unnamed;

import jaclib.memory.heap.NativeHeap;

public class NativeHeapHolderA extends NativeResource {

    NativeHeap heap;

    void dispose() {
        this.heap.g();
    }

    void clearHeap() {
        this.heap.g();
    }

    void reset() {
        this.heap.g();
    }

    NativeHeapHolderA(final int size) {
        this.heap = new NativeHeap(size);
    }

    void flush() {
        this.heap.g();
    }

    void compact() {
        this.heap.g();
    }
}
