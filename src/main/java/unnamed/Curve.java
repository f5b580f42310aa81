package unnamed;

/**
 * Speed profile of a camera move, bound to one Graphics3 owner that supplies its acceleration and
 * maximum speed. position is how far along the move the camera is; a profile turns the distance
 * target and the current speed into the speed for the next step of delta seconds. Profiles with
 * segments read them from a stream and step through them.
 */
public abstract class Curve {
   final Graphics3 stage;
   float position;

   Curve(Graphics3 stage) {
      this.stage = stage;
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
