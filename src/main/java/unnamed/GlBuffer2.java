/*
 * Wraps one OpenGL buffer object, or native heap memory when the render context has no VBO
 * support, behind a Disposable interface of lock, upload, unlock and release. The glHandle field
 * has three states: below zero means nothing has been created yet, zero selects the heap path, and
 * a positive value is a generated GL buffer name. The ensure methods create the handle lazily. The
 * grow-style methods allocate storage and set size. The write and map methods choose GL calls or a
 * heap copy from the handle's state. The release methods hand the GL buffer back to the context
 * and reset the handle to -1, so a later write creates a new one.
 */
package unnamed;

import jaclib.memory.heap.NativeHeapBuffer;

import prinevio.OpenGL;

public abstract class GlBuffer2 implements Disposable {
   /**
    * The GL binding target passed to every bind, data, map and unmap call; ARRAY_TARGET and
    * ELEMENT_ARRAY_TARGET are the two values named here.
    */
   final int bufferName;
   /**
    * Bytes in use, as set by the last grow-style call; it can be smaller than capacity.
    */
   int size;
   /**
    * Chooses between the two usage values passed to glBufferDataARBub when storage is allocated.
    */
   final boolean dynamicUsage;
   /**
    * glGenBuffersARB writes the new name into this one-slot array, and it is copied into glHandle
    * at once.
    */
   static final int[] scratchNames = new int[1];
   final RenderContext context;
   static final int ELEMENT_ARRAY_TARGET = 34963;
   /**
    * -1 means not yet created, 0 means the heap path, and a positive value is a GL buffer name.
    */
   int glHandle = -1;
   static final int ARRAY_TARGET = 34962;
   /**
    * Bytes of storage actually allocated, on the GL or heap path; it only grows, except that stop
    * sets it to 0.
    */
   int capacity;
   /**
    * Native memory used in place of a GL buffer when glHandle is 0; it is null until the first
    * grow on that path.
    */
   NativeHeapBuffer heapBuffer;

   @Override
   public long lock(int offset, int length) {
      return this.mapRange(offset, length);
   }

   @Override
   public void unlock() {
      this.unmap();
   }

   @Override
   public boolean upload(int offset, int length, long data) {
      return this.writeRange(offset, length, data);
   }

   @Override
   public void release() {
      this.stop();
   }

   @Override
   public void unmap() {
      OpenGL.glUnmapBufferARB(this.bufferName);
   }

   /**
    * Creates the handle only once. With VBO support it generates and binds a GL buffer; without
    * it, the handle is set to 0 to select the heap path. Any later call sees glHandle >= 0 and
    * does nothing. ensureGlBufferAlt and ensureGlBufferCheck repeat these steps.
    */
   void ensureGlBuffer() {
      if(this.glHandle < 0) {
         if(this.context.supportsVbo) {
            OpenGL.glGenBuffersARB(1, scratchNames, 0);
            this.glHandle = scratchNames[0];
            OpenGL.glBindBufferARB(this.bufferName, this.glHandle);
         } else {
            this.glHandle = 0;
         }

      }
   }

   @Override
   public int getSize() {
      return this.size;
   }

   void ensureGlBufferAlt() {
      if(this.glHandle < 0) {
         if(this.context.supportsVbo) {
            OpenGL.glGenBuffersARB(1, scratchNames, 0);
            this.glHandle = scratchNames[0];
            OpenGL.glBindBufferARB(this.bufferName, this.glHandle);
         } else {
            this.glHandle = 0;
         }

      }
   }

   @Override
   public boolean writeRange(int offset, int length, long source) {
      this.ensureGlBuffer();
      if(this.glHandle > 0) {
         OpenGL.glBindBufferARB(this.bufferName, this.glHandle);
         OpenGL.glBufferSubDataARBa(this.bufferName, offset, length, source);
      } else {
         // Heap path: the destination is the heap buffer's base address plus offset.
         this.heapBuffer.b.copy(this.heapBuffer.b() + (long)offset, source, length);
      }

      return true;
   }

   /**
    * Storage is reallocated only when newSize exceeds capacity, and the existing contents are not
    * copied here. Example: with capacity 1024, ensureCapacity(4096) allocates 4096 and adds 3072
    * to context.allocatedBytes. A later ensureCapacity(512) only sets size to 512. grow, growAlt,
    * ensureCapacityAlt and resizeBuffer repeat these steps.
    */
   void ensureCapacity(int newSize) {
      if(newSize > this.capacity) {
         this.ensureGlBuffer();
         if(this.glHandle > 0) {
            OpenGL.glBindBufferARB(this.bufferName, this.glHandle);
            OpenGL.glBufferDataARBub(this.bufferName, newSize, null, 0, this.dynamicUsage?35040:35044);
            // Only the difference is added, which keeps the context's count in step with this
            // buffer's capacity.
            this.context.allocatedBytes += newSize - this.capacity;
         } else {
            this.heapBuffer = this.context.allocateHeap(newSize, false);
         }

         this.capacity = newSize;
      }

      this.size = newSize;
   }

   @Override
   public long mapRange(int offset, int length) {
      // The heap path returns the base address plus offset with no mapping. The GL path maps the
      // whole buffer with one fixed access value and adds offset, so length never reaches GL.
      if(this.glHandle == 0) {
         return this.heapBuffer.b() + (long)offset;
      }
      OpenGL.glBindBufferARB(this.bufferName, this.glHandle);
      return OpenGL.glMapBufferARB(this.bufferName, 35001) + (long)offset;
   }

    @Override
    public void unmapAlt() {
        OpenGL.glUnmapBufferARB(this.bufferName);
    }

    @Override
    public boolean writeAt(int offset, int length, long source) {
        this.ensureGlBuffer();
        if(this.glHandle > 0) {
            OpenGL.glBindBufferARB(this.bufferName, this.glHandle);
            OpenGL.glBufferSubDataARBa(this.bufferName, offset, length, source);
        } else {
            this.heapBuffer.b.copy(this.heapBuffer.b() + (long)offset, source, length);
        }

        return true;
    }

    /**
     * Returns the GL buffer to the context along with its capacity and goes back to the uncreated
     * state, so the next write or grow creates and allocates afresh. A heap-path buffer is left
     * untouched.
     */
    void stop() {
        if(this.glHandle > 0) {
            this.context.releaseBuffer(this.glHandle, this.capacity);
            this.glHandle = -1;
            this.capacity = 0;
        }

    }

    long getHeapAddress() {
        // Only the heap path has a CPU address; otherwise 0 is returned.
        return this.glHandle == 0?this.heapBuffer.b():0L;
    }

    @Override
    protected void finalize() throws Throwable {
        this.stop();
        super.finalize();
    }

    @Override
    public int getLength() {
        return this.size;
    }

    long getHeapAddressB() {
        return this.glHandle == 0?this.heapBuffer.b():0L;
    }

    void releaseOnFinalize() throws Throwable {
        this.stop();
        super.finalize();
    }

    void releaseOnFinalizeAlt() throws Throwable {
        this.stop();
        super.finalize();
    }

    void ensureCapacityAlt(int newSize) {
        if(newSize > this.capacity) {
            this.ensureGlBuffer();
            if(this.glHandle > 0) {
                OpenGL.glBindBufferARB(this.bufferName, this.glHandle);
                OpenGL.glBufferDataARBub(this.bufferName, newSize, null, 0, this.dynamicUsage?35040:35044);
                this.context.allocatedBytes += newSize - this.capacity;
            } else {
                this.heapBuffer = this.context.allocateHeap(newSize, false);
            }

            this.capacity = newSize;
        }

        this.size = newSize;
    }

    @Override
    public boolean writeSub(int offset, int length, long source) {
        this.ensureGlBuffer();
        if(this.glHandle > 0) {
            OpenGL.glBindBufferARB(this.bufferName, this.glHandle);
            OpenGL.glBufferSubDataARBa(this.bufferName, offset, length, source);
        } else {
            this.heapBuffer.b.copy(this.heapBuffer.b() + (long)offset, source, length);
        }

        return true;
    }

    @Override
    public boolean writeSubCopy(int offset, int length, long source) {
        this.ensureGlBuffer();
        if(this.glHandle > 0) {
            OpenGL.glBindBufferARB(this.bufferName, this.glHandle);
            OpenGL.glBufferSubDataARBa(this.bufferName, offset, length, source);
        } else {
            this.heapBuffer.b.copy(this.heapBuffer.b() + (long)offset, source, length);
        }

        return true;
    }

    /**
     * Releases the GL buffer by its size rather than its capacity and resets the handle to -1;
     * capacity is left as it was. start and render repeat these steps.
     */
    void update() {
        if(this.glHandle > 0) {
            this.context.releaseBuffer(this.glHandle, this.size);
            this.glHandle = -1;
        }

    }

    long getHeapAddressC() {
        return this.glHandle == 0?this.heapBuffer.b():0L;
    }

    void grow(int newSize) {
        if(newSize > this.capacity) {
            this.ensureGlBuffer();
            if(this.glHandle > 0) {
                OpenGL.glBindBufferARB(this.bufferName, this.glHandle);
                OpenGL.glBufferDataARBub(this.bufferName, newSize, null, 0, this.dynamicUsage?35040:35044);
                this.context.allocatedBytes += newSize - this.capacity;
            } else {
                this.heapBuffer = this.context.allocateHeap(newSize, false);
            }

            this.capacity = newSize;
        }

        this.size = newSize;
    }

    long getHeapAddressD() {
        return this.glHandle == 0?this.heapBuffer.b():0L;
    }

    void growAlt(int newSize) {
        if(newSize > this.capacity) {
            this.ensureGlBuffer();
            if(this.glHandle > 0) {
                OpenGL.glBindBufferARB(this.bufferName, this.glHandle);
                OpenGL.glBufferDataARBub(this.bufferName, newSize, null, 0, this.dynamicUsage?35040:35044);
                this.context.allocatedBytes += newSize - this.capacity;
            } else {
                this.heapBuffer = this.context.allocateHeap(newSize, false);
            }

            this.capacity = newSize;
        }

        this.size = newSize;
    }

    void bindIfEnabled() {
        // The bind happens only with VBO support, because the heap path has no GL buffer to bind.
        if(this.context.supportsVbo) {
            OpenGL.glBindBufferARB(this.bufferName, this.glHandle);
        }

    }

    /**
     * No GL call happens here; the buffer is created on the first write or grow.
     */
    GlBuffer2(RenderContext context, int bufferName, boolean dynamicUsage) {
        this.context = context;
        this.bufferName = bufferName;
        this.dynamicUsage = dynamicUsage;
    }

    @Override
    public long mapRangeAlt(int offset, int length) {
        // Unlike mapRange, this always takes the GL path with no heap check; mapRangeB is the
        // same.
        OpenGL.glBindBufferARB(this.bufferName, this.glHandle);
        return OpenGL.glMapBufferARB(this.bufferName, 35001) + (long)offset;
    }

    void start() {
        if(this.glHandle > 0) {
            this.context.releaseBuffer(this.glHandle, this.size);
            this.glHandle = -1;
        }

    }

    void ensureGlBufferCheck() {
        if(this.glHandle < 0) {
            if(this.context.supportsVbo) {
                OpenGL.glGenBuffersARB(1, scratchNames, 0);
                this.glHandle = scratchNames[0];
                OpenGL.glBindBufferARB(this.bufferName, this.glHandle);
            } else {
                this.glHandle = 0;
            }

        }
    }

    @Override
    public long mapRangeB(int offset, int length) {
        OpenGL.glBindBufferARB(this.bufferName, this.glHandle);
        return OpenGL.glMapBufferARB(this.bufferName, 35001) + (long)offset;
    }

    void resizeBuffer(int newSize) {
        if(newSize > this.capacity) {
            this.ensureGlBuffer();
            if(this.glHandle > 0) {
                OpenGL.glBindBufferARB(this.bufferName, this.glHandle);
                OpenGL.glBufferDataARBub(this.bufferName, newSize, null, 0, this.dynamicUsage?35040:35044);
                this.context.allocatedBytes += newSize - this.capacity;
            } else {
                this.heapBuffer = this.context.allocateHeap(newSize, false);
            }

            this.capacity = newSize;
        }

        this.size = newSize;
    }

    void render() {
        if(this.glHandle > 0) {
            this.context.releaseBuffer(this.glHandle, this.size);
            this.glHandle = -1;
        }

    }

    long getHeapAddressE() {
        return this.glHandle == 0?this.heapBuffer.b():0L;
    }

    void bindOnly() {
        if(this.context.supportsVbo) {
            OpenGL.glBindBufferARB(this.bufferName, this.glHandle);
        }

    }
}
