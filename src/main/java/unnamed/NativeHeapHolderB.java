/*
 * Wraps a jaclib NativeHeap created with the given size. All four methods forward to the heap's g
 * method, so any of them has the same effect.
 */
package unnamed;

import jaclib.memory.heap.NativeHeap;

public class NativeHeapHolderB extends NativeResource {

    NativeHeap heap;

    void reset() {
        this.heap.g();
    }

    void clearHeap() {
        this.heap.g();
    }

    void flush() {
        this.heap.g();
    }

    void dispose() {
        this.heap.g();
    }

    NativeHeapHolderB(final int size) {
        this.heap = new NativeHeap(size);
    }
}
