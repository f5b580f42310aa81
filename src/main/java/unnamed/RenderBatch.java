/*
 * Runs a priority-ordered chain of RenderEntry post-processing effects over a frame. render
 * prepares an offscreen target and sets drawn, and the caller then draws the scene. endDraw
 * resolves a multisample target into pipeline when one exists and calls flushEntries, which runs
 * every pass of each enabled entry. Passes ping-pong between primaryBuffer and secondaryBuffer,
 * and each entry starts from tempBuffer. pipeline is popped before the last pass of the last
 * entry, which balances the push made in render or endDraw. prepareDraw rebuilds all buffers when
 * the size or the context's sample count changes, and many methods repeat another method's body
 * line for line.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Vector;

public class RenderBatch {
   /**
    * Multisample framebuffer. prepareDraw creates it only when context.sampleCount > 1 and
    * multisampling is both supported and enabled. render and endDraw treat null as the
    * single-sample path, which is why releaseBuffers sets it back to null.
    */
   FrameBuffer frameBuffer;
   VertexLayout vertexArray;
   GraphicsContext context;
   /**
    * Multisample buffer that render attaches as colour attachment 0 of frameBuffer; it is created
    * and nulled together with frameBuffer.
    */
   DataBuffer depthBuffer;
   /**
    * Multisample depth target that render attaches to frameBuffer; it lives and dies with
    * frameBuffer.
    */
   Texture2D stencilBuffer;
   /**
    * Set only when render succeeds and cleared by endDraw. While it is false, endDraw does
    * nothing, so an endDraw with no successful render before it is a no-op.
    */
   boolean drawn;
   /**
    * colourSlot, uniformSlot and indexSlot are attachment 0 of primaryBuffer, tempBuffer and
    * secondaryBuffer. flushEntries swaps each slot in step with its BufferSlot, so each slot keeps
    * belonging to the same named buffer field.
    */
   DataBuffer colourSlot;
   DataBuffer uniformSlot;
   DataBuffer indexSlot;
   /**
    * Single-sample framebuffer. flushEntries runs every pass through it by re-pointing its colour
    * attachment at one of the three slots.
    */
   FrameBuffer pipeline;
   /**
    * Vertex buffer that initBuffers or createVertexData builds once; that null check is the guard
    * against building it again. The release methods do not release it.
    */
   DrawTarget sourceBuffer;
   /**
    * Highest getPrecision among the inserted entries. prepareDraw maps 0, 1 and 2 to a
    * BufferLayout; removing an entry never lowers this value.
    */
   int maxOrder;
   /**
    * primaryBuffer and secondaryBuffer form the ping-pong pair: a pass reads primaryBuffer and
    * writes secondaryBuffer's slot, and the two then swap.
    */
   BufferSlot primaryBuffer;
   BufferSlot secondaryBuffer;
   /**
    * Depth texture sized from tempBuffer. render attaches it to pipeline for scene drawing, and
    * flushEntries detaches it before the passes.
    */
   Texture2D clipBuffer;
   BufferSlot tempBuffer;
   int width;
   int height;
   /**
    * context.sampleCount as it was when the buffers were last built; render rebuilds when the
    * current count differs.
    */
   int lastFrameCount;
   /**
    * Layout shared by all three BufferSlots, chosen from maxOrder in prepareDraw.
    */
   BufferLayout mode;
   /**
    * RenderEntry objects in ascending getPriority order, maintained by insertSorted and
    * insertByDepth.
    */
   Vector entries;

   /**
    * Releases the entry and marks it inactive before unlinking it. Vector.removeElement drops only
    * the first matching element and does nothing if the entry is absent; maxOrder is left
    * unchanged.
    */
   void removeEntry(RenderEntry entry) {
      entry.release();
      entry.active = false;
      entries.removeElement((Object)entry);
   }

   /**
    * Builds the shared vertex buffer and layout on first use; prepareDraw calls it so that
    * bindBuffers always has something to bind.
    */
   void initBuffers() {
      if (sourceBuffer != null) {
         return;
      }

      sourceBuffer = context.createVertexBuffer(false);
      // 12 equals the three 4-byte floats written below, and 4 is the size of one float.
      sourceBuffer.containsPoint(12, 4);
      ByteBuffer buf = context.scratchBuffer;
      // Clearing resets the position to 0, so after three putFloat calls the position is 12, which
      // is the byte count uploaded.
      buf.clear();
      buf.putFloat(0.0F);
      buf.putFloat(1.0F);
      buf.putFloat(2.0F);
      sourceBuffer.upload(0, buf.position(), context.scratchData);
      vertexArray = context.createVertexLayout(new VertexAttribute[]{new VertexAttribute(VertexSpec.LARGE)});
   }

   /**
    * Binds the shared vertex buffer and layout and issues a draw with start 0 and count 1.
    * flushEntries calls it once per pass, between beginPass and endPass, and initBuffers must have
    * run first.
    */
   void bindBuffers() {
      context.bindVertexBuffer(0, sourceBuffer);
      context.bindVertexLayout(vertexArray);
      context.drawPrimitives(DrawMode.KIND_FIVE, 0, 1);
   }

   /**
    * Builds every size-dependent target for the current width, height and sample count. render
    * calls it right after releaseBuffers.
    */
   void prepareDraw() {
      this.initBuffers();
      // Entry precision must stay within 0..2. A value of 3 or more in maxOrder reaches the
      // default case and throws before any buffer is created.
      switch (maxOrder) {
         case 0:
            mode = BufferLayout.LOW;
            break;
         case 1:
            mode = BufferLayout.MEDIUM;
            break;
         case 2:
            mode = BufferLayout.HIGH;
            break;
         default:
            throw new RuntimeException();
      }

      pipeline = context.createFrameBuffer();
      // All three conditions must hold. With sampleCount 1, or with multisampling disabled,
      // frameBuffer stays null and scene drawing goes straight into pipeline.
      if (context.sampleCount > 1 && context.multisampleSupported && context.multisampleEnabled) {
         frameBuffer = context.createFrameBuffer();
         depthBuffer = context.createMultisampleBuffer(width, height, TextureFormat.FORMAT_4, mode, context.sampleCount);
         stencilBuffer = context.createMultisampleDepth(width, height, context.sampleCount);
      }

      // The three slots share format, layout and size, so flushEntries can swap any two of them
      // without a mismatch.
      primaryBuffer = context.createBufferSlot(TextureFormat.FORMAT_4, mode, width, height);
      colourSlot = primaryBuffer.getAttachment(0);
      secondaryBuffer = context.createBufferSlot(TextureFormat.FORMAT_4, mode, width, height);
      indexSlot = secondaryBuffer.getAttachment(0);
      tempBuffer = context.createBufferSlot(TextureFormat.FORMAT_4, mode, width, height);
      uniformSlot = tempBuffer.getAttachment(0);
      // The depth texture takes tempBuffer's reported size rather than width and height.
      clipBuffer = context.createDepthTexture(tempBuffer.getWidth(), tempBuffer.getHeight());

      // Entries were sized when they were inserted; this loop brings them to the new width and
      // height after a rebuild.
      for (int i = 0; i < entries.size(); ++i) {
         RenderEntry entry = (RenderEntry)entries.elementAt(i);
         entry.resize(width, height);
      }
   }

   /**
    * Assembles the new order in a separate Vector, so a failed load returns false and leaves
    * entries and its order untouched.
    */
   boolean insertSorted(RenderEntry entry) {
      Vector newEntries = new Vector();
      boolean inserted = false;

      for (int i = 0; i < entries.size(); ++i) {
         // The strict < places a new entry after any existing entries with equal priority. For
         // priorities [1, 3, 3], a new 2 lands at index 1 and a new 3 lands at the end.
         if (!inserted && entry.getPriority() < this.entryAt(i).getPriority()) {
            inserted = true;
            if (!this.insertEntry(newEntries, newEntries.size(), entry)) {
               return false;
            }
         }

         newEntries.addElement((Object)this.entryAt(i));
      }

      // Reached when no existing entry has a higher priority, which includes an empty list; the
      // entry is then appended.
      if (!inserted && !this.insertEntry(newEntries, newEntries.size(), entry)) {
         return false;
      } else {
         entries = newEntries;
         return true;
      }
   }

   boolean render(int x, int y, int width, int height) {
      // Returns false without binding anything when there are no entries or every entry reports
      // isDisabled. drawn stays false, so the matching endDraw is skipped.
      if (entries.isEmpty() || this.allEntriesReady()) {
         return false;
      } else {
         // Rebuilds only on a change. For example, a stored 800×600 followed by a call with
         // 1024×768, or sampleCount going from 4 to 1, both trigger a rebuild. Because the
         // constructor stores the size and a count of 0, the first call builds buffers only if the
         // size differs or context.sampleCount is nonzero.
         if (this.width != width || this.height != height || context.sampleCount != lastFrameCount) {
            lastFrameCount = context.sampleCount;
            this.width = width;
            this.height = height;
            this.releaseBuffers();
            this.prepareDraw();
         }

         // With no multisampling, the scene lands in tempBuffer's slot, which is where pass 0 of
         // the first entry reads its input.
         pipeline.setColourAttachment(0, uniformSlot);
         if (clipBuffer != null) {
            pipeline.setDepthAttachment(clipBuffer);
         }

         // With multisampling, the scene goes into frameBuffer; endDraw later blits it into
         // pipeline.
         if (frameBuffer != null) {
            frameBuffer.setColourAttachment(0, depthBuffer);
            frameBuffer.setDepthAttachment(stencilBuffer);
            context.pushFrameBuffer(frameBuffer, 1804988406);
         } else {
            context.pushFrameBuffer(pipeline, 1991088500);
         }

         context.clear(3, -16777216);
         context.setColourMask(15);
         context.setDepthMask(0);
         // Completeness is checked after the clear. An incomplete pipeline throws with an empty
         // message and leaves drawn false.
         if (pipeline.isComplete()) {
            drawn = true;
            return true;
         } else {
            throw new RuntimeException("");
         }
      }
   }

   /**
    * Same steps as removeEntry.
    */
   void dropEntry(RenderEntry entry) {
      entry.release();
      entry.active = false;
      entries.removeElement((Object)entry);
   }

   /**
    * Stores the size and context and sets layout LOW. No GPU objects are created until render
    * calls prepareDraw.
    */
   RenderBatch(GraphicsContext gctx, int width, int height) {
      entries = new Vector();
      maxOrder = 0;
      lastFrameCount = 0;
      context = gctx;
      mode = BufferLayout.LOW;
      this.width = width;
      this.height = height;
   }

   /**
    * Returns true for an empty list and when every entry reports isDisabled; render uses this to
    * skip frames with nothing to apply.
    */
   boolean allEntriesReady() {
      for (int i = 0; i < entries.size(); ++i) {
         if (!((RenderEntry)entries.elementAt(i)).isDisabled()) {
            return false;
         }
      }

      return true;
   }

   boolean insertEntry(Vector target, int pos, RenderEntry entry) {
      // Loads the entry lazily. If the load fails, the method returns false before target or
      // maxOrder is touched.
      if (!entry.isLoaded() && !entry.load()) {
         return false;
      } else {
         target.insertElementAt(entry, pos);
         entry.resize(width, height);
         int order = entry.getPrecision();
         // Raising maxOrder does not rebuild the buffers. The new layout applies only the next
         // time prepareDraw runs.
         if (order > maxOrder) {
            maxOrder = order;
         }

         entry.active = true;
         return true;
      }
   }

   /**
    * Must follow a render that returned true; otherwise drawn is false and nothing happens.
    */
   void endDraw() {
      if (drawn) {
         if (frameBuffer != null) {
            // Pops the multisample target, pushes pipeline in its place and blits the full width ×
            // height into it. The last blit argument asks for depth as well only when clipBuffer
            // exists.
            context.popFrameBuffer(frameBuffer, (byte)1);
            context.pushFrameBuffer(pipeline, 2018447477);
            frameBuffer.blit(0, 0, width, height, 0, 0, true, clipBuffer != null);
         }

         // flushEntries pops the pipeline pushed here, or the one pushed by render on the
         // single-sample path.
         this.flushEntries();
         drawn = false;
      }
   }

   /**
    * Applies every enabled entry in list order to the scene held in tempBuffer. It changes depth
    * test, blend and post-processing state and restores them at the end.
    */
   void flushEntries() {
      context.setPostProcessing(true);
      context.resetRenderState();
      context.setDepthTest(0);
      context.setBlendState(1);
      context.resetMatrices();
      // clipBuffer stays detached during the passes; render attaches it again on the next frame.
      pipeline.setDepthAttachment((Texture2D)null);
      context.setViewportOrigin(0, 0);
      int entryCount = entries.size();
      Vector entriesReady = entries;

      int pass;
      // A filtered copy is built only when some entry is disabled; otherwise entries is used
      // directly with no allocation. For [A, B(disabled), C], the passes run over [A, C] and
      // entryCount becomes 2.
      for (pass = 0; pass < entryCount; ++pass) {
         RenderEntry nextBuffer = (RenderEntry)entries.elementAt(pass);
         if (nextBuffer.isDisabled()) {
            entriesReady = new Vector();

            for (int lastPass = 0; lastPass < entryCount; ++lastPass) {
               if (!((RenderEntry)entries.elementAt(lastPass)).isDisabled()) {
                  entriesReady.addElement(entries.elementAt(lastPass));
               }
            }

            entryCount = entriesReady.size();
            break;
         }
      }

      tempBuffer.clear();

      for (pass = 0; pass < entryCount; ++pass) {
         RenderEntry current = (RenderEntry)entriesReady.elementAt(pass);
         int numPasses = current.getPassCount();
         // isLastEntry refers to the filtered list, so a disabled entry at the end does not stop
         // the final pop.
         boolean isLastEntry = pass == entryCount - 1;
         boolean outputToUniform = false;

         // Three-pass, non-final entry: pass 0 reads tempBuffer and writes secondaryBuffer, and
         // the swap makes that output primaryBuffer. Pass 1 reads it and writes the other buffer,
         // which is swapped in turn. Pass 2 reads primaryBuffer and writes uniformSlot, so the
         // result is in tempBuffer for the next entry.
         for (int passIdx = 0; passIdx < numPasses; ++passIdx) {
            if (passIdx == numPasses - 1) {
               if (isLastEntry) {
                  // The final pass of the last entry runs after pipeline is popped, which balances
                  // the push from render or endDraw.
                  context.popFrameBuffer(pipeline, (byte)1);
               } else {
                  // The final pass of any other entry leaves its output in tempBuffer's slot. That
                  // becomes the next entry's pass-0 input.
                  outputToUniform = true;
                  // A single-pass entry reads tempBuffer at pass 0, so it writes to indexSlot
                  // instead of tempBuffer's own slot; the swap below then turns that buffer into
                  // tempBuffer.
                  pipeline.setColourAttachment(0, passIdx == 0 ? indexSlot : uniformSlot);
               }
            } else {
               // Passes before the last write to secondaryBuffer's slot.
               pipeline.setColourAttachment(0, indexSlot);
            }

            // Pass 0 reads tempBuffer, which holds the scene or the previous entry's output. Later
            // passes read primaryBuffer, which holds the previous pass's output after the swap
            // below.
            BufferSlot inputBuffer = primaryBuffer;
            if (passIdx == 0) {
               inputBuffer = tempBuffer;
            }

            // The final flag is true for exactly one pass: the last pass of the last enabled
            // entry.
            current.beginPass(passIdx, pipeline, inputBuffer, clipBuffer, tempBuffer, isLastEntry && passIdx == numPasses - 1);
            this.bindBuffers();
            current.endPass(passIdx);
            if (outputToUniform) {
               // Single-pass trace: the output is in secondaryBuffer. Exchanging it with
               // tempBuffer, together with its slot, puts the output where the next entry's pass 0
               // reads.
               if (passIdx == 0) {
                  BufferSlot previousTemp = tempBuffer;
                  tempBuffer = secondaryBuffer;
                  secondaryBuffer = previousTemp;
                  DataBuffer previousUniform = uniformSlot;
                  uniformSlot = indexSlot;
                  indexSlot = previousUniform;
               }
               // Runs after each non-final entry's output has been handed to tempBuffer.
               tempBuffer.clear();
            }

            // swap source and target buffers for the next pass
            BufferSlot previousPrimary = primaryBuffer;
            primaryBuffer = secondaryBuffer;
            secondaryBuffer = previousPrimary;
            // The slots swap together with the buffers, so colourSlot stays primaryBuffer's
            // attachment and indexSlot stays secondaryBuffer's.
            DataBuffer previousColour = colourSlot;
            colourSlot = indexSlot;
            indexSlot = previousColour;
         }
      }

      // Restores depth test, blend state and post-processing to the values they had before this
      // method set them up.
      context.setDepthTest(1);
      context.setBlendState(0);
      context.setPostProcessing(false);
   }

   /**
    * Only frameBuffer, depthBuffer and stencilBuffer are set to null, because render and endDraw
    * pick the multisample path from frameBuffer being non-null. The other fields keep released
    * references until prepareDraw replaces them. Entries are released but stay in the list.
    */
   void releaseBuffers() {
      if (frameBuffer != null) {
         frameBuffer.release();
         frameBuffer = null;
      }

      if (depthBuffer != null) {
         depthBuffer.release();
         depthBuffer = null;
      }

      if (stencilBuffer != null) {
         stencilBuffer.release();
         stencilBuffer = null;
      }

      if (pipeline != null) {
         pipeline.release();
      }

      if (colourSlot != null) {
         colourSlot.release();
      }

      if (indexSlot != null) {
         indexSlot.release();
      }

      if (uniformSlot != null) {
         uniformSlot.release();
      }

      if (primaryBuffer != null) {
         primaryBuffer.release();
      }

      if (secondaryBuffer != null) {
         secondaryBuffer.release();
      }

      if (tempBuffer != null) {
         tempBuffer.release();
      }

      if (clipBuffer != null) {
         clipBuffer.release();
      }

      for (int i = 0; i < entries.size(); ++i) {
         ((RenderEntry)entries.elementAt(i)).release();
      }
   }

   /**
    * Same steps as initBuffers and shares its sourceBuffer guard, so whichever runs first builds
    * the data.
    */
   void createVertexData() {
      if (sourceBuffer != null) {
         return;
      }

      sourceBuffer = context.createVertexBuffer(false);
      sourceBuffer.containsPoint(12, 4);
      ByteBuffer buf = context.scratchBuffer;
      buf.clear();
      buf.putFloat(0.0F);
      buf.putFloat(1.0F);
      buf.putFloat(2.0F);
      sourceBuffer.upload(0, buf.position(), context.scratchData);
      vertexArray = context.createVertexLayout(new VertexAttribute[]{new VertexAttribute(VertexSpec.LARGE)});
   }

   /**
    * Same binding and draw as bindBuffers.
    */
   void bindQuad() {
      context.bindVertexBuffer(0, sourceBuffer);
      context.bindVertexLayout(vertexArray);
      context.drawPrimitives(DrawMode.KIND_FIVE, 0, 1);
   }

   /**
    * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0..size-1.
    */
   RenderEntry entryAt(int index) {
      return (RenderEntry)entries.elementAt(index);
   }

   /**
    * Same binding and draw as bindBuffers.
    */
   void bindIndices() {
      context.bindVertexBuffer(0, sourceBuffer);
      context.bindVertexLayout(vertexArray);
      context.drawPrimitives(DrawMode.KIND_FIVE, 0, 1);
   }

   /**
    * Same binding and draw as bindBuffers.
    */
   void bindTransform() {
      context.bindVertexBuffer(0, sourceBuffer);
      context.bindVertexLayout(vertexArray);
      context.drawPrimitives(DrawMode.KIND_FIVE, 0, 1);
   }

   /**
    * Same steps as insertSorted; the order comes from getPriority.
    */
   boolean insertByDepth(RenderEntry entry) {
      Vector newEntries = new Vector();
      boolean inserted = false;

      for (int i = 0; i < entries.size(); ++i) {
         if (!inserted && entry.getPriority() < this.entryAt(i).getPriority()) {
            inserted = true;
            if (!this.insertEntry(newEntries, newEntries.size(), entry)) {
               return false;
            }
         }

         newEntries.addElement((Object)this.entryAt(i));
      }

      if (!inserted && !this.insertEntry(newEntries, newEntries.size(), entry)) {
         return false;
      } else {
         entries = newEntries;
         return true;
      }
   }

   /**
    * Same steps as insertEntry.
    */
   boolean insertEntryChecked(Vector target, int pos, RenderEntry entry) {
      if (!entry.isLoaded() && !entry.load()) {
         return false;
      } else {
         target.insertElementAt(entry, pos);
         entry.resize(width, height);
         int order = entry.getPrecision();
         if (order > maxOrder) {
            maxOrder = order;
         }

         entry.active = true;
         return true;
      }
   }

   /**
    * Same steps as insertEntry.
    */
   boolean insertEntryLayered(Vector target, int pos, RenderEntry entry) {
      if (!entry.isLoaded() && !entry.load()) {
         return false;
      } else {
         target.insertElementAt(entry, pos);
         entry.resize(width, height);
         int order = entry.getPrecision();
         if (order > maxOrder) {
            maxOrder = order;
         }

         entry.active = true;
         return true;
      }
   }

   /**
    * Same steps as insertEntry.
    */
   boolean insertEntryPlain(Vector target, int pos, RenderEntry entry) {
      if (!entry.isLoaded() && !entry.load()) {
         return false;
      } else {
         target.insertElementAt(entry, pos);
         entry.resize(width, height);
         int order = entry.getPrecision();
         if (order > maxOrder) {
            maxOrder = order;
         }

         entry.active = true;
         return true;
      }
   }

   /**
    * Same steps as releaseBuffers, including setting only the three multisample fields to null.
    */
   void releaseAll() {
      if (frameBuffer != null) {
         frameBuffer.release();
         frameBuffer = null;
      }

      if (depthBuffer != null) {
         depthBuffer.release();
         depthBuffer = null;
      }

      if (stencilBuffer != null) {
         stencilBuffer.release();
         stencilBuffer = null;
      }

      if (pipeline != null) {
         pipeline.release();
      }

      if (colourSlot != null) {
         colourSlot.release();
      }

      if (indexSlot != null) {
         indexSlot.release();
      }

      if (uniformSlot != null) {
         uniformSlot.release();
      }

      if (primaryBuffer != null) {
         primaryBuffer.release();
      }

      if (secondaryBuffer != null) {
         secondaryBuffer.release();
      }

      if (tempBuffer != null) {
         tempBuffer.release();
      }

      if (clipBuffer != null) {
         clipBuffer.release();
      }

      for (int i = 0; i < entries.size(); ++i) {
         ((RenderEntry)entries.elementAt(i)).release();
      }
   }

   /**
    * Same sequence as render; it differs only in the second argument passed to pushFrameBuffer.
    */
   boolean renderFrame(int x, int y, int width, int height) {
      if (entries.isEmpty() || this.allEntriesReady()) {
         return false;
      } else {
         if (this.width != width || this.height != height || context.sampleCount != lastFrameCount) {
            lastFrameCount = context.sampleCount;
            this.width = width;
            this.height = height;
            this.releaseBuffers();
            this.prepareDraw();
         }

         pipeline.setColourAttachment(0, uniformSlot);
         if (clipBuffer != null) {
            pipeline.setDepthAttachment(clipBuffer);
         }

         if (frameBuffer != null) {
            frameBuffer.setColourAttachment(0, depthBuffer);
            frameBuffer.setDepthAttachment(stencilBuffer);
            context.pushFrameBuffer(frameBuffer, 1819301103);
         } else {
            context.pushFrameBuffer(pipeline, 1946430743);
         }

         context.clear(3, -16777216);
         context.setColourMask(15);
         context.setDepthMask(0);
         if (pipeline.isComplete()) {
            drawn = true;
            return true;
         } else {
            throw new RuntimeException("");
         }
      }
   }

   /**
    * Same lookup as entryAt.
    */
   RenderEntry entryAtSlot(int slot) {
      return (RenderEntry)entries.elementAt(slot);
   }

   /**
    * Same lookup as entryAt.
    */
   RenderEntry entryAtIndex(int idx) {
      return (RenderEntry)entries.elementAt(idx);
   }

   /**
    * Same lookup as entryAt.
    */
   RenderEntry entryAtPos(int pos) {
      return (RenderEntry)entries.elementAt(pos);
   }

   /**
    * Same check as allEntriesReady; returns true on an empty list.
    */
   boolean isAllReady() {
      for (int i = 0; i < entries.size(); ++i) {
         if (!((RenderEntry)entries.elementAt(i)).isDisabled()) {
            return false;
         }
      }

      return true;
   }

   /**
    * Same check as allEntriesReady; returns true on an empty list.
    */
   boolean isAllDone() {
      for (int i = 0; i < entries.size(); ++i) {
         if (!((RenderEntry)entries.elementAt(i)).isDisabled()) {
            return false;
         }
      }

      return true;
   }

   /**
    * Same state setup, filtering and ping-pong as flushEntries. The difference: the last pass of a
    * non-final entry always targets uniformSlot, even when it is pass 0, and the only follow-up
    * step is tempBuffer.clear, with no exchange between tempBuffer and secondaryBuffer.
    */
   void flushEntriesChecked() {
      context.setPostProcessing(true);
      context.resetRenderState();
      context.setDepthTest(0);
      context.setBlendState(1);
      context.resetMatrices();
      pipeline.setDepthAttachment((Texture2D)null);
      context.setViewportOrigin(0, 0);
      int entrCount = entries.size();
      Vector entr = entries;

      int pass;
      for (pass = 0; pass < entrCount; ++pass) {
         RenderEntry nextBuffer = (RenderEntry)entries.elementAt(pass);
         if (nextBuffer.isDisabled()) {
            entr = new Vector();

            for (int lastPass = 0; lastPass < entrCount; ++lastPass) {
               if (!((RenderEntry)entries.elementAt(lastPass)).isDisabled()) {
                  entr.addElement(entries.elementAt(lastPass));
               }
            }

            entrCount = entr.size();
            break;
         }
      }

      tempBuffer.clear();

      for (pass = 0; pass < entrCount; ++pass) {
         RenderEntry current = (RenderEntry)entr.elementAt(pass);
         int numPasses = current.getPassCount();
         boolean isLastEntry = pass == entrCount - 1;
         boolean outputToUniform = false;

         for (int passIdx = 0; passIdx < numPasses; ++passIdx) {
            if (passIdx == numPasses - 1) {
               if (isLastEntry) {
                  context.popFrameBuffer(pipeline, (byte)1);
               } else {
                  outputToUniform = true;
                  pipeline.setColourAttachment(0, uniformSlot);
               }
            } else {
               pipeline.setColourAttachment(0, indexSlot);
            }

            BufferSlot inputBuffer = primaryBuffer;
            if (passIdx == 0) {
               inputBuffer = tempBuffer;
            }

            current.beginPass(passIdx, pipeline, inputBuffer, clipBuffer, tempBuffer, isLastEntry && passIdx == numPasses - 1);
            this.bindBuffers();
            current.endPass(passIdx);
            if (outputToUniform) {
               tempBuffer.clear();
            }

            BufferSlot previousPrimary = primaryBuffer;
            primaryBuffer = secondaryBuffer;
            secondaryBuffer = previousPrimary;
            DataBuffer previousColour = colourSlot;
            colourSlot = indexSlot;
            indexSlot = previousColour;
         }
      }

      // Restores the state changed at the start of the method.
      context.setDepthTest(1);
      context.setBlendState(0);
      context.setPostProcessing(false);
   }

   /**
    * Same lookup as entryAt.
    */
   RenderEntry entryAtOffset(int offset) {
      return (RenderEntry)entries.elementAt(offset);
   }

   /**
    * Same steps as endDraw, including the call to flushEntries.
    */
   void endDrawChecked() {
      if (drawn) {
         if (frameBuffer != null) {
            context.popFrameBuffer(frameBuffer, (byte)1);
            context.pushFrameBuffer(pipeline, 1769154818);
            frameBuffer.blit(0, 0, width, height, 0, 0, true, clipBuffer != null);
         }

         this.flushEntries();
         drawn = false;
      }
   }

   /**
    * Same steps as endDraw, including the call to flushEntries.
    */
   void endDrawLayered() {
      if (drawn) {
         if (frameBuffer != null) {
            context.popFrameBuffer(frameBuffer, (byte)1);
            context.pushFrameBuffer(pipeline, 1990957073);
            frameBuffer.blit(0, 0, width, height, 0, 0, true, clipBuffer != null);
         }

         this.flushEntries();
         drawn = false;
      }
   }

   /**
    * Same body as flushEntriesChecked.
    */
   void flushEntriesLayered() {
      context.setPostProcessing(true);
      context.resetRenderState();
      context.setDepthTest(0);
      context.setBlendState(1);
      context.resetMatrices();
      pipeline.setDepthAttachment((Texture2D)null);
      context.setViewportOrigin(0, 0);
      int entryCount = entries.size();
      Vector entriesReady = entries;

      int pass;
      for (pass = 0; pass < entryCount; ++pass) {
         RenderEntry nextBuffer = (RenderEntry)entries.elementAt(pass);
         if (nextBuffer.isDisabled()) {
            entriesReady = new Vector();

            for (int lastPass = 0; lastPass < entryCount; ++lastPass) {
               if (!((RenderEntry)entries.elementAt(lastPass)).isDisabled()) {
                  entriesReady.addElement(entries.elementAt(lastPass));
               }
            }

            entryCount = entriesReady.size();
            break;
         }
      }

      tempBuffer.clear();

      for (pass = 0; pass < entryCount; ++pass) {
         RenderEntry current = (RenderEntry)entriesReady.elementAt(pass);
         int numPasses = current.getPassCount();
         boolean isLastEntry = pass == entryCount - 1;
         boolean outputToUniform = false;

         for (int passIdx = 0; passIdx < numPasses; ++passIdx) {
            if (passIdx == numPasses - 1) {
               if (isLastEntry) {
                  context.popFrameBuffer(pipeline, (byte)1);
               } else {
                  outputToUniform = true;
                  pipeline.setColourAttachment(0, uniformSlot);
               }
            } else {
               pipeline.setColourAttachment(0, indexSlot);
            }

            BufferSlot inputBuffer = primaryBuffer;
            if (passIdx == 0) {
               inputBuffer = tempBuffer;
            }

            current.beginPass(passIdx, pipeline, inputBuffer, clipBuffer, tempBuffer, isLastEntry && passIdx == numPasses - 1);
            this.bindBuffers();
            current.endPass(passIdx);
            if (outputToUniform) {
               tempBuffer.clear();
            }

            BufferSlot previousPrimary = primaryBuffer;
            primaryBuffer = secondaryBuffer;
            secondaryBuffer = previousPrimary;
            DataBuffer previousColour = colourSlot;
            colourSlot = indexSlot;
            indexSlot = previousColour;
         }
      }

      context.setDepthTest(1);
      context.setBlendState(0);
      context.setPostProcessing(false);
   }

   /**
    * Same binding and draw as bindBuffers.
    */
   void bindVertexArray() {
      context.bindVertexBuffer(0, sourceBuffer);
      context.bindVertexLayout(vertexArray);
      context.drawPrimitives(DrawMode.KIND_FIVE, 0, 1);
   }

   /**
    * Same steps as endDraw, including the call to flushEntries.
    */
   void endDrawPlain() {
      if (drawn) {
         if (frameBuffer != null) {
            context.popFrameBuffer(frameBuffer, (byte)1);
            context.pushFrameBuffer(pipeline, 1942780262);
            frameBuffer.blit(0, 0, width, height, 0, 0, true, clipBuffer != null);
         }

         this.flushEntries();
         drawn = false;
      }
   }

   /**
    * Same body as flushEntriesChecked.
    */
   void flushEntriesPlain() {
      context.setPostProcessing(true);
      context.resetRenderState();
      context.setDepthTest(0);
      context.setBlendState(1);
      context.resetMatrices();
      pipeline.setDepthAttachment((Texture2D)null);
      context.setViewportOrigin(0, 0);
      int entryCount = entries.size();
      Vector entriesReady = entries;

      int pass;
      for (pass = 0; pass < entryCount; ++pass) {
         RenderEntry nextBuffer = (RenderEntry)entries.elementAt(pass);
         if (nextBuffer.isDisabled()) {
            entriesReady = new Vector();

            for (int lastPass = 0; lastPass < entryCount; ++lastPass) {
               if (!((RenderEntry)entries.elementAt(lastPass)).isDisabled()) {
                  entriesReady.addElement(entries.elementAt(lastPass));
               }
            }

            entryCount = entriesReady.size();
            break;
         }
      }

      tempBuffer.clear();

      for (pass = 0; pass < entryCount; ++pass) {
         RenderEntry current = (RenderEntry)entriesReady.elementAt(pass);
         int numPasses = current.getPassCount();
         boolean isLastEntry = pass == entryCount - 1;
         boolean outputToUniform = false;

         for (int passIdx = 0; passIdx < numPasses; ++passIdx) {
            if (passIdx == numPasses - 1) {
               if (isLastEntry) {
                  context.popFrameBuffer(pipeline, (byte)1);
               } else {
                  outputToUniform = true;
                  pipeline.setColourAttachment(0, uniformSlot);
               }
            } else {
               pipeline.setColourAttachment(0, indexSlot);
            }

            BufferSlot inputBuffer = primaryBuffer;
            if (passIdx == 0) {
               inputBuffer = tempBuffer;
            }

            current.beginPass(passIdx, pipeline, inputBuffer, clipBuffer, tempBuffer, isLastEntry && passIdx == numPasses - 1);
            this.bindBuffers();
            current.endPass(passIdx);
            if (outputToUniform) {
               tempBuffer.clear();
            }

            BufferSlot previousPrimary = primaryBuffer;
            primaryBuffer = secondaryBuffer;
            secondaryBuffer = previousPrimary;
            DataBuffer previousColour = colourSlot;
            colourSlot = indexSlot;
            indexSlot = previousColour;
         }
      }

      context.setDepthTest(1);
      context.setBlendState(0);
      context.setPostProcessing(false);
   }

   /**
    * Same steps as releaseBuffers.
    */
   void releaseGpu() {
      if (frameBuffer != null) {
         frameBuffer.release();
         frameBuffer = null;
      }

      if (depthBuffer != null) {
         depthBuffer.release();
         depthBuffer = null;
      }

      if (stencilBuffer != null) {
         stencilBuffer.release();
         stencilBuffer = null;
      }

      if (pipeline != null) {
         pipeline.release();
      }

      if (colourSlot != null) {
         colourSlot.release();
      }

      if (indexSlot != null) {
         indexSlot.release();
      }

      if (uniformSlot != null) {
         uniformSlot.release();
      }

      if (primaryBuffer != null) {
         primaryBuffer.release();
      }

      if (secondaryBuffer != null) {
         secondaryBuffer.release();
      }

      if (tempBuffer != null) {
         tempBuffer.release();
      }

      if (clipBuffer != null) {
         clipBuffer.release();
      }

      for (int i = 0; i < entries.size(); ++i) {
         ((RenderEntry)entries.elementAt(i)).release();
      }
   }

   /**
    * Same body as flushEntriesChecked: no exchange between tempBuffer and secondaryBuffer after a
    * single-pass entry.
    */
   void flushEntriesAlt() {
      context.setPostProcessing(true);
      context.resetRenderState();
      context.setDepthTest(0);
      context.setBlendState(1);
      context.resetMatrices();
      pipeline.setDepthAttachment((Texture2D)null);
      context.setViewportOrigin(0, 0);
      int entryCount = entries.size();
      Vector entriesReady = entries;

      int pass;
      for (pass = 0; pass < entryCount; ++pass) {
         RenderEntry nextBuffer = (RenderEntry)entries.elementAt(pass);
         if (nextBuffer.isDisabled()) {
            entriesReady = new Vector();

            for (int lastPass = 0; lastPass < entryCount; ++lastPass) {
               if (!((RenderEntry)entries.elementAt(lastPass)).isDisabled()) {
                  entriesReady.addElement(entries.elementAt(lastPass));
               }
            }

            entryCount = entriesReady.size();
            break;
         }
      }

      tempBuffer.clear();

      for (pass = 0; pass < entryCount; ++pass) {
         RenderEntry current = (RenderEntry)entriesReady.elementAt(pass);
         int numPasses = current.getPassCount();
         boolean isLastEntry = pass == entryCount - 1;
         boolean outputToUniform = false;

         for (int passIdx = 0; passIdx < numPasses; ++passIdx) {
            if (passIdx == numPasses - 1) {
               if (isLastEntry) {
                  context.popFrameBuffer(pipeline, (byte)1);
               } else {
                  outputToUniform = true;
                  pipeline.setColourAttachment(0, uniformSlot);
               }
            } else {
               pipeline.setColourAttachment(0, indexSlot);
            }

            BufferSlot inputBuffer = primaryBuffer;
            if (passIdx == 0) {
               inputBuffer = tempBuffer;
            }

            current.beginPass(passIdx, pipeline, inputBuffer, clipBuffer, tempBuffer, isLastEntry && passIdx == numPasses - 1);
            this.bindBuffers();
            current.endPass(passIdx);
            if (outputToUniform) {
               tempBuffer.clear();
            }

            BufferSlot previousPrimary = primaryBuffer;
            primaryBuffer = secondaryBuffer;
            secondaryBuffer = previousPrimary;
            DataBuffer previousColour = colourSlot;
            colourSlot = indexSlot;
            indexSlot = previousColour;
         }
      }

      // Restores depth test, blend state and post-processing.
      context.setDepthTest(1);
      context.setBlendState(0);
      context.setPostProcessing(false);
   }
}
