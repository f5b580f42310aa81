/*
 * Folds a run of signed per-step values into one output byte using 12-bit fixed point, where 4096
 * stands for 1.0. A step of 0 starts a new sum and later steps add to it through accumulate or
 * accumulateAlt. A flush call then scales the sum to 0..255, writes it at writePos in outputBuffer
 * and clears it. gain and tempLevel carry from one step to the next, and envelopeGain is
 * multiplied by decayFactor after each nonzero step until a flush restores it.
 */
package unnamed;

public class EnvelopeFollower extends InterpTable {
   int accumulator;
   final int sustainLevel;
   final int decayFactor;
   int gain;
   int tempLevel;
   byte[] outputBuffer;
   final int releaseCoeff;
   int writePos;
   int envelopeGain;

    /**
     * outputBuffer is not allocated in this class, so it must be set, and long enough for every
     * writePos, before the first flush.
     */
    void storeSample(int index, byte value) { this.outputBuffer[index] = value; }

   @Override
   void accumulate(int step, int value) {
      if(step != 0) {
         // This step's weight comes from the previous step's tempLevel times releaseCoeff, clamped
         // to 0..4096.
         this.gain = this.tempLevel * this.releaseCoeff >> 12;
         if(this.gain < 0) {
            this.gain = 0;
         } else if(this.gain > 4096) {
            this.gain = 4096;
         }

         // Example with sustainLevel 4096, value -1024 and gain 2048: 4096 - 1024 = 3072, squared
         // and shifted gives 2304, and weighting by gain leaves 1152.
         this.tempLevel = this.sustainLevel - (value < 0?-value:value);
         this.tempLevel = this.tempLevel * this.tempLevel >> 12;
         this.tempLevel = this.tempLevel * this.gain >> 12;
         this.accumulator += this.tempLevel * this.envelopeGain >> 12;
         // Because envelopeGain starts at decayFactor, the k-th nonzero step after a flush is
         // weighted by decayFactor to the power k.
         this.envelopeGain = this.envelopeGain * this.decayFactor >> 12;
      } else {
          // Step 0 overwrites accumulator instead of adding to it and sets gain to 4096, leaving
          // tempLevel as the source for the next step's gain.
          this.tempLevel = this.sustainLevel - (value < 0?-value:value);
          this.tempLevel = this.tempLevel * this.tempLevel >> 12;
          this.gain = 4096;
          this.accumulator = this.tempLevel;
      }


   }

   EnvelopeFollower(int gridSize, int octaves, int scale, int offset, int seed, float persistence, float sustain, float release) {
      super(gridSize, octaves, scale, offset, seed);
      // Example: release 0.5 gives releaseCoeff 2048, and sustain 1.0 gives sustainLevel 4096;
      // persistence 1 gives 0.5 to the power -1, which is 2.0, so decayFactor is 8192.
      this.releaseCoeff = (int)(release * 4096.0F);
      this.sustainLevel = (int)(sustain * 4096.0F);
      double decay = Math.pow(0.5D, (double)(-persistence));
      this.envelopeGain = this.decayFactor = (int)(decay * 4096.0D);
   }

   @Override
   void flushA() {
      this.envelopeGain = this.decayFactor;
      // Example: a sum of 2304 becomes 144, 5000 becomes 312 and is cut to 255, and a negative sum
      // becomes 0.
      this.accumulator >>= 4;
      if(this.accumulator < 0) {
         this.accumulator = 0;
      } else if(this.accumulator > 255) {
         this.accumulator = 255;
      }

      // flushB, flushC and flushD repeat these exact steps.
      this.storeSample(this.writePos++, (byte)this.accumulator);
      this.accumulator = 0;
   }

   @Override
   void reset() {
      this.writePos = 0;
      this.accumulator = 0;
   }

    void storeSampleAt(int index, byte value) { this.outputBuffer[index] = value; }

   @Override
   void accumulateAlt(int step, int value) {
      // Same arithmetic as accumulate, step for step.
      if(step != 0) {
         this.gain = this.tempLevel * this.releaseCoeff >> 12;
         if(this.gain < 0) {
            this.gain = 0;
         } else if(this.gain > 4096) {
            this.gain = 4096;
         }

         this.tempLevel = this.sustainLevel - (value < 0?-value:value);
         this.tempLevel = this.tempLevel * this.tempLevel >> 12;
         this.tempLevel = this.tempLevel * this.gain >> 12;
         this.accumulator += this.tempLevel * this.envelopeGain >> 12;
         this.envelopeGain = this.envelopeGain * this.decayFactor >> 12;
      } else {
         this.tempLevel = this.sustainLevel - (value < 0?-value:value);
         this.tempLevel = this.tempLevel * this.tempLevel >> 12;
         this.gain = 4096;
         this.accumulator = this.tempLevel;
      }

   }

   @Override
   void clearState() {
      this.writePos = 0;
      this.accumulator = 0;
   }

   @Override
   void flushB() {
      this.envelopeGain = this.decayFactor;
      this.accumulator >>= 4;
      if(this.accumulator < 0) {
         this.accumulator = 0;
      } else if(this.accumulator > 255) {
         this.accumulator = 255;
      }

      this.storeSample(this.writePos++, (byte)this.accumulator);
      this.accumulator = 0;
   }

   @Override
   void flushC() {
      this.envelopeGain = this.decayFactor;
      this.accumulator >>= 4;
      if(this.accumulator < 0) {
         this.accumulator = 0;
      } else if(this.accumulator > 255) {
         this.accumulator = 255;
      }

      this.storeSample(this.writePos++, (byte)this.accumulator);
      this.accumulator = 0;
   }

   @Override
   void flushD() {
      this.envelopeGain = this.decayFactor;
      this.accumulator >>= 4;
      if(this.accumulator < 0) {
         this.accumulator = 0;
      } else if(this.accumulator > 255) {
         this.accumulator = 255;
      }

      this.storeSample(this.writePos++, (byte)this.accumulator);
      this.accumulator = 0;
   }
}
