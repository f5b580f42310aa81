/*
 * Steps through a sequence of inherited curves, keeping a time position on the current one and a
 * start/end value pair per segment. Segment pairs come from a stream, and time is advanced and
 * clamped to the current curve's duration. Readers either evaluate the curve at that time into a
 * Geometry point or interpolate linearly between the pair. Two static script ops also pop from and
 * push onto a ScriptState3 frame's stacks.
 */
package unnamed;

public class CurveAnimator extends Track {
   /**
    * Start values for advanceSpeed, one per segment; they are filled in the same pass as xValues,
    * which holds the end values.
    */
   float[] yValues;
   float[] xValues;
   /**
    * Every curve and value lookup uses step times -1220204573 as its index, and nextSegment
    * changes step by adding a constant.
    */
   int step;

   public CurveAnimator(Graphics3 stage) {
      super(stage);
      this.step = 0;
   }

   /**
    * Values are read interleaved, y then x for each index, so the stream must hold 2*count floats
    * in that order; step is reset so reading starts again at the first segment.
    */
   @Override
   void readSegmentsPlain(ByteStream stream, int count) {
      this.yValues = new float[count];
      this.xValues = new float[count];
      this.step = 0;

      for(int index = 0; index < count; ++index) {
         this.yValues[index] = stream.readFloat((byte)15);
         this.xValues[index] = stream.readFloat((byte)15);
      }

   }

   /**
    * Same reading as readSegmentsPlain, except that any RuntimeException, such as
    * NegativeArraySizeException for a negative count, is rethrown through ErrorWrapper.
    */
   @Override
   void readSegments(ByteStream stream, int count, int check) {
      try {
         this.yValues = new float[count];
         this.xValues = new float[count];
         this.step = 0;

         for(int index = 0; index < count; ++index) {
            this.yValues[index] = stream.readFloat((byte)15);
            this.xValues[index] = stream.readFloat((byte)15);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ana.p(").append(')').toString());
      }
   }

   @Override
   void advance(float delta, float extra) {
      this.time += delta;
      // Time is clamped only at the top: with duration 2.0, time 1.8 and delta 0.5, time becomes
      // 2.3 and is cut back to 2.0.
      if (this.time > this.curves[-1220204573 * this.step].getDuration()) {
         this.time = this.curves[this.step * -1220204573].getDuration();
      }

   }

   @Override
   void tick(float delta, float extra) {
      this.time += delta;
      if (this.time > this.curves[-1220204573 * this.step].getDuration()) {
         this.time = this.curves[this.step * -1220204573].getDuration();
      }

   }

   /**
    * Linear interpolation from the start value to the end value by the fraction time over
    * duration. For example, duration 2.0, time 0.5, start 10 and end 30 give 0.25 * 20 + 10 = 15;
    * at the clamped end time the result equals the end value.
    */
   @Override
   float advanceSpeed(float first, float second, float third, byte check) {
      try {
         return this.time / this.curves[this.step * -1220204573].getDuration() * (this.xValues[this.step * -1220204573] - this.yValues[this.step * -1220204573]) + this.yValues[this.step * -1220204573];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ana.n(").append(')').toString());
      }
   }

   @Override
   float advanceSpeedPlain(float first, float second, float third) {
      return this.time / this.curves[this.step * -1220204573].getDuration() * (this.xValues[this.step * -1220204573] - this.yValues[this.step * -1220204573]) + this.yValues[this.step * -1220204573];
   }

   @Override
   void advanceTime(float delta, float extra, int check) {
      try {
         this.time += delta;
         if (this.time > this.curves[this.step * -1220204573].getDuration()) {
            this.time = this.curves[this.step * -1220204573].getDuration();
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ana.u(").append(')').toString());
      }
   }

   @Override
   double[] curveValues() {
      return this.curves[-1220204573 * this.step].valueAt(this.time);
   }

   @Override
   void nextSegmentPlain() {
      // Moves to another curve and value pair without touching time, so the new segment is read at
      // whatever time the previous one reached.
      this.step += 1213814219;
   }

   @Override
   void nextSegment(int check) {
      try {
         this.step += 1213814219;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ana.k(").append(')').toString());
      }
   }

   @Override
   public Geometry getPoint() {
      // Only the first three values of the curve are used, so valueAt must return at least three
      // or this throws ArrayIndexOutOfBoundsException.
      Geometry point = Geometry.create();
      double[] values = this.curves[this.step * -1220204573].valueAt(this.time);
      point.x = (float)values[0];
      point.y = (float)values[1];
      point.z = (float)values[2];
      return point;
   }

   @Override
   double[] evaluateCurve() {
      return this.curves[-1220204573 * this.step].valueAt(this.time);
   }

   @Override
   double[] sampleCurve(int check) {
      try {
         return this.curves[this.step * -1220204573].valueAt(this.time);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ana.z(").append(')').toString());
      }
   }

   @Override
   public Geometry fetchPoint(int check) {
      try {
         // Both fetchPoint and resolvePoint build their point through getPointChecked, and they
         // differ only in the exception wrapping here.
         return this.getPointChecked((byte)51);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ana.o(").append(')').toString());
      }
   }

   @Override
   public Geometry resolvePoint() {
      return this.getPointChecked((byte)59);
   }

   @Override
   public Geometry pointAtTime() {
      Geometry point = Geometry.create();
      double[] values = this.curves[this.step * -1220204573].valueAt(this.time);
      point.x = (float)values[0];
      point.y = (float)values[1];
      point.z = (float)values[2];
      return point;
   }

   @Override
   public Geometry samplePoint() {
      Geometry point = Geometry.create();
      double[] values = this.curves[this.step * -1220204573].valueAt(this.time);
      point.x = (float)values[0];
      point.y = (float)values[1];
      point.z = (float)values[2];
      return point;
   }

   @Override
   public Geometry evaluatePoint() {
      Geometry point = Geometry.create();
      double[] values = this.curves[this.step * -1220204573].valueAt(this.time);
      point.x = (float)values[0];
      point.y = (float)values[1];
      point.z = (float)values[2];
      return point;
   }

   @Override
   public Geometry currentPoint() {
      Geometry point = Geometry.create();
      double[] values = this.curves[this.step * -1220204573].valueAt(this.time);
      point.x = (float)values[0];
      point.y = (float)values[1];
      point.z = (float)values[2];
      return point;
   }

   @Override
   public Geometry getPointChecked(byte check) {
      try {
         Geometry point = Geometry.create();
         double[] values = this.curves[-1220204573 * this.step].valueAt(this.time);
         point.x = (float)values[0];
         point.y = (float)values[1];
         point.z = (float)values[2];
         return point;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ana.g(").append(')').toString());
      }
   }

   /**
    * Pops an index from the int stack and pushes a string onto the object stack. The string is the
    * pending buffer's displayName when pendingBuffers exists and the index is below
    * BitFlag.serialCounter times 1178628647; otherwise it is an empty string.
    */
   static final void pushBufferId(ScriptState3 frame, int check) {
      try {
         frame.intSp -= -1276300559;
         int index = frame.intStack[frame.intSp * 1459453457];
         if (null != SessionInfo.pendingBuffers && index < BitFlag.serialCounter * 1178628647) {
            frame.objSp += 815084649;
            frame.objStack[frame.objSp * -15492135 - 1] = SessionInfo.pendingBuffers[index].displayName;
         } else {
            // Both branches move objSp the same way, so the script sees exactly one pushed value
            // either way.
            frame.objSp += 815084649;
            frame.objStack[frame.objSp * -15492135 - 1] = "";
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ana.xo(").append(')').toString());
      }
   }

   /**
    * The two intSp changes cancel, so the pointer ends where it started; the char test's result, 1
    * or 0, is written to the slot just below the scaled pointer.
    */
   static final void pushIsPrintable(ScriptState3 frame, int check) {
      try {
         frame.intSp -= -1276300559;
         int value = frame.intStack[frame.intSp * 1459453457];
         frame.intSp -= 1276300559;
         frame.intStack[frame.intSp * 1459453457 - 1] = IndexedPairs.isPrintableChar((char)value, 1445905731) ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ana.abx(").append(')').toString());
      }
   }
}
