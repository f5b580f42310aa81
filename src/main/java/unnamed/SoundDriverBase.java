/*
 * Abstract sound driver: subclasses supply source creation, byte transfers to and from opaque
 * target objects, mode and flag setters, and lifecycle calls. The concrete instance methods only
 * forward to abstract ones. The static helpers use no instance: one clamps a size built from
 * interpolate samples, one pushes a day count onto a script frame, and one copies a rectangle
 * between flat arrays.
 */
package unnamed;

public abstract class SoundDriverBase {
   public abstract SoundSource createFrame(SoundId soundId);

   public abstract void setMode(byte mode);

   /** setMode under the name that Definition's first-commit lines call. */
   public void reset(byte mode) {
      this.setMode(mode);
   }

   /** setMode under the name that LinkedNodes's first-commit lines call. */
   public void flush(byte mode) {
      this.setMode(mode);
   }

   public abstract Object createTexture(int first, int second, SoundType type, PlayMode playMode, int flags, float scale, int extra);

   public abstract void setTarget(Object target, int value);

   public abstract SoundSource createBuffer(SoundId soundId, int value);

   /** createBuffer under the name that ActionOp's first-commit lines call. */
   public SoundSource acquireSource(SoundId soundId, int value) {
      return this.createBuffer(soundId, value);
   }

   public abstract int getLength(Object target, byte guard);

   SoundDriverBase() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "jc.<init>(" + ')');
      }
   }

   abstract Object readSource(SoundEvent event, byte guard);

   /** readSource under the name that SoundController's first-commit lines call it by. */
   Object createTexture(SoundEvent event, byte guard) {
       return this.readSource(event, guard);
   }

   public abstract void writeRegion(Object target, byte[] data, int offset, int length, int extra);

   public abstract void setFlag(byte flag);

   /** setFlag under the name that SceneContext's first-commit lines call it by. */
   public void release(byte flag) {
       this.setFlag(flag);
   }

   public abstract void reset();

   public abstract void writeBytes(Object target, byte[] data, int offset, int length);

   public abstract void pause();

   public abstract void resume();

   public abstract void close();

   public abstract int getSize(Object target);

   public abstract Object createSprite(int first, int second, SoundType type, PlayMode playMode, int flags, float scale);

   public abstract void readBytes(Object target, byte[] data, int offset, int length);

   public abstract void writeChunk(Object target, byte[] data, int offset, int length);

   public abstract SoundSource createLayer(SoundId soundId);

   public abstract SoundController getSlot(int slot);

   /** getSlot (ael.i, aem.i) under the names that the first commit's event lookups call it by (LinkedNodes, Channel). */
   public SoundController getRegistry(int slot) { return this.getSlot(slot); }

   public SoundController getEvents(int slot) { return this.getSlot(slot); }

   public abstract void release(Object target);

   public abstract void flush();

   abstract Object readHeader(SoundEvent event);

   public abstract SoundController getState();

   public abstract void begin();

   public abstract void end();

   public abstract void dispose();

   /**
    * Returns 35 plus 0.3 times a weighted sum of three interpolate samples, clamped to 10..60.
    * Each sample is centred by subtracting 128, and the second and third are shifted right by 1
    * and 2. Example: all samples 128 give 35. All samples 255 give 127+63+31=221, which becomes
    * 66.3, truncates to 66, and 101 is clamped to 60.
    */
   static final int computeClampedSize(int x, int y, short guard) {
      try {
         // The cast truncates toward zero, so a product of -67.2 becomes -67.
         int size = 35 + (int)(0.3D * (double)(Dispatcher.interpolate(45365 + x, y + 91923, 4, 308163839) - 128 + (Dispatcher.interpolate(10294 + x, y + 37821, 2, 920692920) - 128 >> 1) + (Dispatcher.interpolate(x, y, 1, 197602090) - 128 >> 2)));
         // Any product whose integer part lies beyond 25 in either direction ends up at a bound.
         if(size < 10) {
            size = 10;
         } else if(size > 60) {
            size = 60;
         }

         return size;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "jc.n(" + ')');
      }
   }

   /**
    * Pushes the time from TimeUtil.nowAdjustedChecked, divided by 86400000 (the milliseconds in a
    * day) and less 11745.
    */
   static final void applyTimeOffset(ScriptState3 frame, int guard) {
      try {
         long time = TimeUtil.nowAdjustedChecked(-859326562);
         // Steps the scaled pointer by the negation of readFlag's pop step, then writes one slot
         // below it, so the value lands on top.
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = (int)(time / 86400000L) - 11745;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "jc.apk(" + ')');
      }
   }

   /**
    * Copies a width-by-height rectangle between row-major arrays whose row strides are srcWidth
    * and dstWidth. If srcInts is null, only floats move. If srcFloats is null, only ints move. If
    * both are present, the two move in lockstep.
    */
   static void copyRegion(int srcWidth, int dstWidth, int[] srcInts, int[] dstInts, float[] srcFloats, float[] dstFloats, int srcX, int srcY, int dstX, int dstY, int width, int height, int guard) {
      try {
         // Example: srcWidth 100, srcX 5 and srcY 2 give 205. With width 10, srcSkip is 90, so
         // after copying 205..214 the index reaches 305, the next row's start.
         int srcIndex = srcX + srcY * srcWidth;
         int dstIndex = dstY * dstWidth + dstX;
         int srcSkip = srcWidth - width;
         int dstSkip = dstWidth - width;
         int row;
         int rowEnd;
         if(null == srcInts) {
            for(row = 0; row < height; ++row) {
               rowEnd = width + srcIndex;

               while(srcIndex < rowEnd) {
                  dstFloats[dstIndex++] = srcFloats[srcIndex++];
               }

               srcIndex += srcSkip;
               dstIndex += dstSkip;
            }
         } else if(null == srcFloats) {
            for(row = 0; row < height; ++row) {
               rowEnd = srcIndex + width;

               while(srcIndex < rowEnd) {
                  dstInts[dstIndex++] = srcInts[srcIndex++];
               }

               srcIndex += srcSkip;
               dstIndex += dstSkip;
            }
         } else {
            // dstIndex advances only on the float write, so the int write must come first to use
            // the same index.
            for(row = 0; row < height; ++row) {
               rowEnd = width + srcIndex;

               while(srcIndex < rowEnd) {
                  dstInts[dstIndex] = srcInts[srcIndex];
                  dstFloats[dstIndex++] = srcFloats[srcIndex++];
               }

               srcIndex += srcSkip;
               dstIndex += dstSkip;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "jc.ao(" + ')');
      }
   }
}
