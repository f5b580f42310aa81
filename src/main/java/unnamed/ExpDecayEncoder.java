/*
 * Accumulates weighted inputs against a table of fixed-point exponential-decay coefficients and
 * writes clipped magnitudes as bytes into outputBuffer. accumulate and accumulateAlt add value
 * times coefficients[index], scaled back down by 12 bits. Each of the four flush methods takes the
 * absolute sum, caps it at 4095, stores its top 8 bits at writePos through writeSample and clears
 * the sum. outputBuffer is never assigned here, so it must be set before any sample is written.
 */
package unnamed;

public class ExpDecayEncoder extends InterpTable {
   final int[] coefficients = new int[TABLE_SIZE];
   byte[] outputBuffer;
   int accumulator;
   int writePos;

   @Override
   void accumulate(int index, int value) {
      // A coefficient of 4096 stands for 1.0, so >> 12 removes the scale; value 100 with
      // coefficient 2048 adds 50.
      this.accumulator += value * this.coefficients[index] >> 12;
   }

   @Override
   void reset() {
      this.accumulator = 0;
      this.writePos = 0;
   }

   void writeSample(int index, byte value) {
      // Halves the byte's unsigned value and adds 127, mapping 0..255 onto 127..254; for example,
      // 255 becomes 127 + 127 = 254.
      this.outputBuffer[index] = (byte)(127 + ((value & 255) >> 1));

   }

   ExpDecayEncoder(int arg1, int arg2, int arg3, int arg4, int arg5, float decay) {
      super(arg1, arg2, arg3, arg4, arg5);

      // coefficients are decay^n in 4.12 fixed point
      for(int n = 0; n < TABLE_SIZE; ++n) {
         // The product is truncated toward zero before the short cast; decay 0.5 gives 4096, 2048,
         // 1024 and so on, while a decay above 1 grows with n, and values past 32767 wrap when
         // narrowed to short.
         short coefficient = (short)((int)(Math.pow((double)decay, (double)n) * 4096.0D));
         this.coefficients[n] = coefficient;
      }
   }

   @Override
   void clearState() {
      this.accumulator = 0;
      this.writePos = 0;
   }

   void emitSample(int index, byte value) {
      this.outputBuffer[this.writePos++] = (byte)(127 + ((value & 255) >> 1));
   }

   void pushSample(int index, byte value) {
      this.outputBuffer[this.writePos++] = (byte)(127 + ((value & 255) >> 1));
   }

   @Override
   void accumulateAlt(int index, int value) {
      this.accumulator += value * this.coefficients[index] >> 12;
   }

   @Override
   void flushA() {
      this.accumulator = Math.abs(this.accumulator);
      // The cap keeps the shifted result within 0..255; an accumulator of 5000 is stored as 4095
      // >> 4 = 255.
      if(this.accumulator >= 4096) {
         this.accumulator = 4095;
      }

      this.writeSample(this.writePos++, (byte)(this.accumulator >> 4));
      this.accumulator = 0;
   }

   @Override
   void flushB() {
      this.accumulator = Math.abs(this.accumulator);
      if(this.accumulator >= 4096) {
         this.accumulator = 4095;
      }

      this.writeSample(this.writePos++, (byte)(this.accumulator >> 4));
      this.accumulator = 0;
   }

   @Override
   void flushC() {
      this.accumulator = Math.abs(this.accumulator);
      if(this.accumulator >= 4096) {
         this.accumulator = 4095;
      }

      this.writeSample(this.writePos++, (byte)(this.accumulator >> 4));
      this.accumulator = 0;
   }

   @Override
   void flushD() {
      this.accumulator = Math.abs(this.accumulator);
      if(this.accumulator >= 4096) {
         this.accumulator = 4095;
      }

      this.writeSample(this.writePos++, (byte)(this.accumulator >> 4));
      this.accumulator = 0;
   }
}
