package unnamed;

/**
 * Speed profile of a camera move, bound to one Graphics3 owner that supplies its acceleration and
 * maximum speed. progress is how far along the move the camera is; a profile turns the distance
 * target and the current speed into the speed for the next step of delta seconds. Profiles with
 * segments read them from a stream and step through them.
 */
public abstract class Curve extends MovementPath {
   /** The owner that RenderPipeline holds as graphics, under the name the profiles read it by. */
   final Graphics3 stage;

   Curve(Graphics3 stage) {
      super(stage);
      this.stage = stage;
   }

   // The profiles name MovementPath's steps decode, read, evaluate and nextSegment.
   @Override
   void readSegments(ByteStream buf, int count, int unused) {
      decode(buf, count, unused);
   }

   @Override
   void readExtra(ByteStream buf, int stepIndex) {
      read(buf, stepIndex);
   }

   @Override
   float computeStep(float totalLength, float currentSpeed, float timeStep, int dummy) {
      return evaluate(totalLength, currentSpeed, timeStep, dummy);
   }

   @Override
   void onSegmentAdvance(int dummy) {
      nextSegment(dummy);
   }

   @Override
   float computeAccel(float currentSpeed, float totalLength, float timeStep) {
      return sample(totalLength, currentSpeed, timeStep);
   }

   @Override
   float computeDecel(float currentSpeed, float totalLength, float timeStep) {
      return compute(totalLength, currentSpeed, timeStep);
   }

   @Override
   float computeVelocity(float currentSpeed, float totalLength, float timeStep) {
      return interpolate(totalLength, currentSpeed, timeStep);
   }

   @Override
   void onStart() {
      advanceSegment();
   }

   @Override
   void onStop() {
      stepSegment();
   }

   @Override
   void onReset() {
      skipSegment();
   }

   abstract void decode(ByteStream buffer, int count, int dummy);

   abstract void read(ByteStream buffer, int count);

   abstract float evaluate(float target, float speed, float delta, int dummy);

   abstract float sample(float target, float speed, float delta);

   abstract float compute(float target, float speed, float delta);

   abstract float interpolate(float target, float speed, float delta);

   abstract void nextSegment(int dummy);

   abstract void advanceSegment();

   abstract void stepSegment();

   abstract void skipSegment();
}
