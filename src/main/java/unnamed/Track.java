package unnamed;

/**
 * Base of the camera behaviors that move a look target along a chain of curves (VelocityRamp,
 * SegmentTrack, CurveAnimator). Each curve has a hold time that is used up before the target moves
 * on it; subclasses give the speed along the current curve and read their own per-curve data.
 * The attachment-side counterpart is MovementPath.
 */
public abstract class Track extends AbstractRenderer3 {
	final Graphics3 stage;
	CurvePath[] curves;
	float[] holds;
	float speed;
	/** Distance travelled along the current curve. */
	float time;
	int index;

	Track(Graphics3 stage) {
		super(stage);
		this.stage = stage;
		index = 0;
		time = 0.0F;
		speed = 0.0F;
	}

	/** Called after the curve records are read, with the same count. */
	abstract void readSegments(ByteStream buffer, int count, int dummy);

	abstract void readSegmentsPlain(ByteStream buffer, int count);

	/** Returns the new speed for a step of delta along a curve of the given length. */
	abstract float advanceSpeed(float length, float speed, float delta, byte dummy);

	abstract float advanceSpeedPlain(float length, float speed, float delta);

	/** Called when the target moves on to the next curve. */
	abstract void nextSegment(int dummy);

	abstract void nextSegmentPlain();

	/** Only the upper end is clamped. */
	void advanceTime(float delta, float length, int dummy) {
		time += delta;
		if (time > length)
			time = length;
	}

	void advance(float delta, float length) {
		advanceTime(delta, length, 0);
	}

	void tick(float delta, float length) {
		advanceTime(delta, length, 0);
	}

	double[] sampleCurve(int dummy) {
		return curves[index].sampleAtDistance(time);
	}

	double[] curveValues() {
		return sampleCurve(0);
	}

	double[] evaluateCurve() {
		return sampleCurve(0);
	}

	public Geometry getPointChecked(byte dummy) {
		Geometry point = Geometry.create();
		double[] values = sampleCurve(0);
		point.x = (float) values[0];
		point.y = (float) values[1];
		point.z = (float) values[2];
		return point;
	}

	public Geometry getPoint() {
		return getPointChecked((byte) 0);
	}

	public Geometry fetchPoint(int dummy) {
		return getPointChecked((byte) 0);
	}

	public Geometry resolvePoint() {
		return getPointChecked((byte) 0);
	}

	public Geometry pointAtTime() {
		return getPointChecked((byte) 0);
	}

	public Geometry samplePoint() {
		return getPointChecked((byte) 0);
	}

	public Geometry evaluatePoint() {
		return getPointChecked((byte) 0);
	}

	public Geometry currentPoint() {
		return getPointChecked((byte) 0);
	}

	/**
	 * Restarts at the first curve: u8 count, then per curve a CurvePath record and its hold time as a
	 * float, then the subclass data.
	 */
	@Override
	public void blitTo(ByteStream stream, int dummy) {
		int count = readCurves(stream);
		readSegments(stream, count, dummy);
	}

	@Override
	public void drawTo(ByteStream stream) {
		readSegmentsPlain(stream, readCurves(stream));
	}

	@Override
	public void fillTo(ByteStream stream) {
		readSegmentsPlain(stream, readCurves(stream));
	}

	@Override
	public void clearTo(ByteStream stream) {
		readSegmentsPlain(stream, readCurves(stream));
	}

	/**
	 * Puts a curve last with its hold time (op 419; MovementPath.appendSegmentChecked is the
	 * attachment-side twin, op 418). The id is not kept: nothing reads it (the twin's segmentIds
	 * is written only).
	 */
	public void play(CurvePath curve, int id, float hold, int dummy) {
		if (curves == null) {
			curves = new CurvePath[] { curve };
			holds = new float[] { hold };
			return;
		}
		CurvePath[] newCurves = new CurvePath[curves.length + 1];
		float[] newHolds = new float[curves.length + 1];
		System.arraycopy(curves, 0, newCurves, 0, curves.length);
		System.arraycopy(holds, 0, newHolds, 0, curves.length);
		curves = newCurves;
		holds = newHolds;
		curves[curves.length - 1] = curve;
		holds[holds.length - 1] = hold;
	}

	private int readCurves(ByteStream stream) {
		time = 0.0F;
		speed = 0.0F;
		index = 0;
		int count = stream.readUnsignedByte((byte) -1);
		curves = new CurvePath[count];
		holds = new float[count];
		for (int i = 0; i < count; i++) {
			curves[i] = new CurvePath(stream);
			holds[i] = stream.readFloat((byte) 15);
		}
		return count;
	}

	/**
	 * Uses up the current hold, then moves in fixed steps of 1/tickCount. At the end of a curve the
	 * next one's hold is used up before the target moves on; time and speed restart at zero there.
	 */
	@Override
	public void setScale(float delta, int dummy) {
		update(delta, true);
	}

	@Override
	public void setAlpha(float delta) {
		update(delta, false);
	}

	private void update(float delta, boolean checked) {
		if (holds[index] > 0.0F) {
			if (holds[index] >= delta) {
				holds[index] -= delta;
				return;
			}
			delta -= holds[index];
			holds[index] = 0.0F;
		}
		float step = 1.0F / TimeUtil2.perSecond(93050126);
		CurvePath curve = curves[index];
		while (delta > 0.0F) {
			float length = curve.getTotalLength();
			if (time >= length) {
				if (index + 1 == curves.length)
					return;
				if (holds[index + 1] >= delta) {
					holds[index + 1] -= delta;
					return;
				}
				index++;
				delta -= holds[index];
				holds[index] = 0.0F;
				if (checked)
					nextSegment(0);
				else
					nextSegmentPlain();
				time = 0.0F;
				speed = 0.0F;
				curve = curves[index];
				length = curve.getTotalLength();
			}
			while (delta > 0.0F && time < length) {
				float slice = Math.min(delta, step);
				speed = checked ? advanceSpeed(length, speed, slice, (byte) 0) : advanceSpeedPlain(length, speed, slice);
				delta -= step;
				if (checked)
					advanceTime(speed, length, 0);
				else
					advance(speed, length);
			}
		}
	}

	@Override
	public boolean isVisible(int dummy) {
		return curves != null;
	}

	@Override
	public boolean isReady() {
		return curves != null;
	}

	@Override
	public boolean isActive() {
		return curves != null;
	}

	@Override
	public Geometry getBuffer(byte dummy) {
		return getPointChecked(dummy);
	}

	@Override
	public Geometry getLayer(int layer) {
		return fetchPoint(layer);
	}

	@Override
	public Geometry getRegion() {
		return getPoint();
	}

	@Override
	public Geometry getSurface() {
		return resolvePoint();
	}

	@Override
	public Geometry getTarget() {
		return pointAtTime();
	}

	@Override
	public Geometry getPalette() {
		return samplePoint();
	}

	@Override
	public Geometry getClip() {
		return evaluatePoint();
	}

	@Override
	public Geometry getCanvas() {
		return currentPoint();
	}

	/** The camera looks from the owner's look target at the point on the curve; y is flipped. */
	@Override
	public void drawLayer(Graphics2 graphics, Decor camera, int x, int y, float scale, int dummy) {
		drawQuad(graphics, camera, x, y, scale);
	}

	@Override
	public void drawQuad(Graphics2 graphics, Decor camera, int x, int y, float scale) {
		Geometry eye = Geometry.copyOf(owner.getLookTarget((byte) 0));
		eye.x -= (float) x;
		eye.z -= (float) y;
		eye.y *= -1.0F;
		Geometry target = getBuffer((byte) 0);
		target.x -= (float) x;
		target.z -= (float) y;
		target.y *= -1.0F;
		camera.lookAt(eye.x, eye.y, eye.z, target.x, target.y, target.z, 0.0F, 1.0F, 0.0F);
		eye.release();
		target.release();
	}
}
