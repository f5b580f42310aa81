/*
 * Moves a point along a chain of curve segments over time and exposes its current position for
 * drawing. A segment list is either read whole from a ByteStream by the reset-and-read methods,
 * which then hand off to readSegments, or grown one entry at a time by the append methods.
 * renderScene and renderFast use up elapsed time in two ways: first any pause stored for the
 * current segment, then fixed time slices whose step length comes from the subclass's computeStep.
 * When a curve is finished they move on to the next segment. The sampling and draw methods all
 * read the current curve at progress, so a segment list must be loaded first.
 */
package unnamed;

public abstract class MovementPath extends RenderPipeline {
	/**
	 * Caller-supplied ids kept parallel to segments; only the append methods fill it, and the
	 * stream readers leave it as it was.
	 */
	int[] segmentIds;

	/**
	 * Curves in the order they are travelled; the current one is picked through segmentIndex.
	 */
	CurvePath[] segments;

	/**
	 * Per-segment pause: time that must be taken from delta before movement on that segment
	 * starts, set to zero once it is used up.
	 */
	float[] segmentLengths;
	/**
	 * Last step length returned by computeStep; reset to zero on each new segment and on each
	 * reload.
	 */
	float speed;
	// stored scaled; multiplying by -160623745 gives the real segment index
	int segmentIndex;

	/**
	 * Distance travelled along the current curve, from 0 up to that curve's total length.
	 */
	float progress;

	/**
	 * Adds one step to progress and clamps it at totalLength, so progress never passes the curve
	 * end; e.g. progress 9.5, delta 1 and totalLength 10 give 10.
	 */
	void advanceProgress(float delta, float totalLength, int dummy) {
		try {
			progress += delta;
			if (progress > totalLength) {
				progress = totalLength;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ada.ah(" + ')');
		}
	}

	/**
	 * Grows all three parallel arrays by one and puts the new segment, pause and id at the end;
	 * the first call creates one-element arrays. Every call copies the arrays, so n appends cost
	 * quadratic copying in total.
	 */
	public void appendSegmentChecked(CurvePath segment, int id, float length, byte dummy) {
		try {
			if (segments == null) {
				segments = new CurvePath[] { segment };
				segmentLengths = new float[] { length };
				segmentIds = new int[] { id };
			} else {
				CurvePath[] newSegments = new CurvePath[segments.length + 1];
				float[] newLengths = new float[1 + segments.length];
				int[] newIds = new int[1 + segments.length];
				System.arraycopy(segments, 0, newSegments, 0, segments.length);
				System.arraycopy(segmentLengths, 0, newLengths, 0, segments.length);
				System.arraycopy(segmentIds, 0, newIds, 0, segments.length);
				segments = newSegments;
				segmentLengths = newLengths;
				segmentIds = newIds;
				segments[segments.length - 1] = segment;
				segmentLengths[segmentLengths.length - 1] = length;
				segmentIds[segmentIds.length - 1] = id;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ada.y(" + ')');
		}
	}

	/**
	 * Subclass hook that reads its own data after the shared segment records; count is the number
	 * of segments just read.
	 */
	abstract void readSegments(ByteStream buf, int count, int unused);

	@Override
	public void renderScene(float delta, int[][][] grid, LightingData lighting, int x, int y, int dummy) {
		try {
			CurvePath curve = segments[segmentIndex * -160623745];

			if (segmentLengths[-160623745 * segmentIndex] > 0.0F) {
				if (segmentLengths[segmentIndex * -160623745] >= delta) {
					segmentLengths[segmentIndex * -160623745] -= delta;
					return;
				}
				delta -= segmentLengths[-160623745 * segmentIndex];
				segmentLengths[segmentIndex * -160623745] = 0.0F;
			}

			// Slice length is the reciprocal of the tick count, e.g. 50 gives 0.02, so movement
			// advances in fixed slices of elapsed time.
			float refRate = 1.0F / TimeUtil2.getTickCount(93050126);
			while (delta > 0.0F) {
				float totalLength = curve.getTotalLength();
				if (progress >= totalLength) {
					// On the last segment the walk stops here, leaving progress at the end and any
					// remaining delta unspent.
					if (segments.length == 1 + segmentIndex * -160623745)
						return;

					// The next segment's pause is paid from delta before switching; if it covers
					// all of delta, the index stays put and the point holds at the curve end.
					if (segmentLengths[-160623745 * segmentIndex + 1] >= delta) {
						segmentLengths[1 + -160623745 * segmentIndex] -= delta;
						return;
					}

					// Advances the stored index in its scaled form; the lookups below then use the
					// new segment.
					segmentIndex -= 1506366337;
					delta -= segmentLengths[-160623745 * segmentIndex];
					segmentLengths[segmentIndex * -160623745] = 0.0F;
					// The subclass is told before progress and speed are reset, so it still sees
					// the finished segment's values.
					onSegmentAdvance(562679570);
					progress = 0.0F;
					speed = 0.0F;
					curve = segments[segmentIndex * -160623745];
					totalLength = curve.getTotalLength();
				}

				// With refRate 0.02 and delta 0.05, computeStep gets time steps 0.02, 0.02 and
				// 0.01; delta ends at -0.01 and the loop exits. It also exits once advanceProgress
				// clamps progress at the curve end.
				while (delta > 0.0F && progress < totalLength) {
					speed = this.computeStep(totalLength, speed, Math.min(delta, refRate), -2042663504);
					delta -= refRate;
					this.advanceProgress(speed, totalLength, 1017909567);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ada.t(" + ')');
		}
	}

	abstract void readExtra(ByteStream buf, int stepIndex);

	@Override
	public void setListenerPriority(ByteStream buf, int dummy) {
		try {
			progress = 0.0F;
			speed = 0.0F;
			segmentIndex = 0;
			int handlerCount = buf.readUnsignedByte((byte) -1);
			segments = new CurvePath[handlerCount];
			segmentLengths = new float[handlerCount];

			for (int i = 0; i < handlerCount; ++i) {
				segments[i] = new CurvePath(buf);
				segmentLengths[i] = buf.readFloat((byte) 15);
			}

			readSegments(buf, handlerCount, -72851892);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ada.i(" + ')');
		}
	}

	/**
	 * Returns the next step length, which advanceProgress adds to progress; timeStep is at most
	 * refRate and is smaller only for the last slice of delta.
	 */
	abstract float computeStep(float totalLength, float currentSpeed, float timeStep, int dummy);

	/**
	 * Called once each time renderScene or renderFast moves on to a new segment.
	 */
	abstract void onSegmentAdvance(int dummy);

	@Override
	public boolean isWalkable(int dummy) {
		try {
			return segments != null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ada.b(" + ')');
		}
	}

	@Override
	public Geometry getPlane(int dummy) {
		try {
			Geometry pos = Geometry.create();

			double[] sample = segments[segmentIndex * -160623745].sampleAtDistance(progress);
			pos.x = (float) sample[0];
			pos.y = (float) sample[1];
			pos.z = (float) sample[2];
			return pos;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ada.g(" + ')');
		}
	}

	@Override
	public double[] getLightLevels(int dummy) {
		try {
			return segments[segmentIndex * -160623745].sampleAtDistance(progress);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ada.o(" + ')');
		}
	}

	/**
	 * Weight of the current curve at the travelled distance; getHeightScale and getAlpha return
	 * the same value.
	 */
	@Override
	public float getScale() {
		return segments[-160623745 * segmentIndex].weightAtLength(progress);
	}

	@Override
	public Material getLayer(byte dummy) {
		try {
			Geometry pos = this.getPlane(2098168657);
			return new Material(0, (int) pos.x, (int) pos.y, (int) pos.z);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ada.v(" + ')');
		}
	}

	@Override
	public float getHeightScale(int dummy) {
		try {
			return segments[-160623745 * segmentIndex].weightAtLength(progress);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ada.h(" + ')');
		}
	}

	@Override
	public void drawSprite(Graphics2 buf, int dummy0, int dummy1, byte dummy2) {
		try {
			Geometry pos = this.getPlane(-489709674);
			buf.coordZ = ((int) pos.x - dummy0) * -979439875;
			buf.coordX = (int) -pos.y * -2074062161;
			buf.coordY = -1115615505 * ((int) pos.z - dummy1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ada.a(" + ')');
		}
	}

	@Override
	public void drawTile(Graphics2 buf, int dummy0, int dummy1) {
		Geometry pos = this.getPlane(-1235485207);
		buf.coordZ = ((int) pos.x - dummy0) * -979439875;
		buf.coordX = (int) -pos.y * -2074062161;
		buf.coordY = -1115615505 * ((int) pos.z - dummy1);
	}

	abstract float computeAccel(float currentSpeed, float totalLength, float timeStep);

	abstract float computeDecel(float currentSpeed, float totalLength, float timeStep);

	abstract float computeVelocity(float currentSpeed, float totalLength, float timeStep);

	abstract void onStart();

	abstract void onStop();

	abstract void onReset();

	/**
	 * Starts at the first segment with no progress or speed; segments stays null until a reader or
	 * append method runs.
	 */
	MovementPath(Graphics3 graphics) {
		super(graphics);
		segmentIndex = 0;
		progress = 0.0F;
		speed = 0.0F;
	}

	@Override
	public double[] getOffsets() {
		return segments[segmentIndex * -160623745].sampleAtDistance(progress);
	}

	@Override
	public double[] getSlopes() {
		return segments[segmentIndex * -160623745].sampleAtDistance(progress);
	}

	/**
	 * Same append as appendSegmentChecked, but without the exception wrapping.
	 */
	public void addSegment(CurvePath segment, int handlerId, float length) {
		if (segments == null) {
			segments = new CurvePath[] { segment };
			segmentLengths = new float[] { length };
			segmentIds = new int[] { handlerId };
			return;
		}

		CurvePath[] newSegments = new CurvePath[segments.length + 1];
		float[] newLengths = new float[1 + segments.length];
		int[] newIds = new int[1 + segments.length];
		System.arraycopy(segments, 0, newSegments, 0, segments.length);
		System.arraycopy(segmentLengths, 0, newLengths, 0, segments.length);
		System.arraycopy(segmentIds, 0, newIds, 0, segments.length);
		segments = newSegments;
		segmentLengths = newLengths;
		segmentIds = newIds;
		segments[segments.length - 1] = segment;
		segmentLengths[segmentLengths.length - 1] = length;
		segmentIds[segmentIds.length - 1] = handlerId;
	}

	@Override
	public float getAlpha() {
		return segments[-160623745 * segmentIndex].weightAtLength(progress);
	}

	@Override
	public boolean hasPending() {
		return segments != null;
	}

	@Override
	public void drawOverlay(Graphics2 buf, int dummy0, int dummy1) {
		Geometry pos = this.getPlane(-214431363);
		buf.coordZ = ((int) pos.x - dummy0) * -979439875;
		buf.coordX = (int) -pos.y * -2074062161;
		buf.coordY = -1115615505 * ((int) pos.z - dummy1);
	}

	@Override
	public void drawMarker(Graphics2 buf, int dummy0, int dummy1) {
		Geometry pos = this.getPlane(-550968971);
		buf.coordZ = ((int) pos.x - dummy0) * -979439875;
		buf.coordX = (int) -pos.y * -2074062161;
		buf.coordY = -1115615505 * ((int) pos.z - dummy1);
	}

	@Override
	public void addListener(ByteStream buf) {
		progress = 0.0F;
		speed = 0.0F;
		segmentIndex = 0;
		int handlerCount = buf.readUnsignedByte((byte) -1);
		segments = new CurvePath[handlerCount];
		segmentLengths = new float[handlerCount];

		for (int i = 0; i < handlerCount; ++i) {
			segments[i] = new CurvePath(buf);
			segmentLengths[i] = buf.readFloat((byte) 15);
		}

		readSegments(buf, handlerCount, -72851892);
	}

	@Override
	public void removeListener(ByteStream buf) {
		progress = 0.0F;
		speed = 0.0F;
		segmentIndex = 0;
		int handlerCount = buf.readUnsignedByte((byte) -1);
		segments = new CurvePath[handlerCount];
		segmentLengths = new float[handlerCount];

		for (int i = 0; i < handlerCount; ++i) {
			segments[i] = new CurvePath(buf);
			segmentLengths[i] = buf.readFloat((byte) 15);
		}

		readSegments(buf, handlerCount, -72851892);
	}

	/**
	 * Converts the travelled distance on the current curve into that curve's parameter value;
	 * getValue does the same without wrapping.
	 */
	public float getValueAt(int dummy) {
		try {
			return segments[segmentIndex * -160623745].lengthToParam(progress);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ada.az(" + ')');
		}
	}

	@Override
	public boolean isDirty() {
		return segments != null;
	}

	@Override
	public Material getCurrent() {
		Geometry pos = this.getPlane(1816482192);
		return new Material(0, (int) pos.x, (int) pos.y, (int) pos.z);
	}

	@Override
	public Geometry getBuffer() {
		Geometry pos = Geometry.create();
		double[] sample = segments[segmentIndex * -160623745].sampleAtDistance(progress);
		pos.x = (float) sample[0];
		pos.y = (float) sample[1];
		pos.z = (float) sample[2];
		return pos;
	}

	@Override
	public Material getBackground() {
		Geometry pos = this.getPlane(775127262);
		return new Material(0, (int) pos.x, (int) pos.y, (int) pos.z);
	}

	@Override
	public void renderFast(float delta, int[][][] grid, LightingData lighting, int x, int y) {
		CurvePath curve = segments[segmentIndex * -160623745];

		if (segmentLengths[-160623745 * segmentIndex] > 0.0F) {
			if (segmentLengths[segmentIndex * -160623745] >= delta) {
				segmentLengths[segmentIndex * -160623745] -= delta;
				return;
			}
			delta -= segmentLengths[-160623745 * segmentIndex];
			segmentLengths[segmentIndex * -160623745] = 0.0F;
		}

		float refRate = 1.0F / TimeUtil2.getTickCount(93050126);
		while (delta > 0.0F) {
			float totalLength = curve.getTotalLength();
			if (progress >= totalLength) {
				if (segments.length == 1 + segmentIndex * -160623745)
					return;

				if (segmentLengths[-160623745 * segmentIndex + 1] >= delta) {
					segmentLengths[1 + -160623745 * segmentIndex] -= delta;
					return;
				}

				segmentIndex -= 1506366337;
				delta -= segmentLengths[-160623745 * segmentIndex];
				segmentLengths[segmentIndex * -160623745] = 0.0F;
				this.onSegmentAdvance(1708245906);
				progress = 0.0F;
				speed = 0.0F;
				curve = segments[segmentIndex * -160623745];
				totalLength = curve.getTotalLength();
			}

			while (delta > 0.0F && progress < totalLength) {
				speed = this.computeStep(totalLength, speed, Math.min(delta, refRate), -1916117873);
				delta -= refRate;
				this.advanceProgress(speed, totalLength, 153720323);
			}
		}
	}

	@Override
	public Material getFallback() {
		Geometry pos = this.getPlane(1765383163);
		return new Material(0, (int) pos.x, (int) pos.y, (int) pos.z);
	}

	public float getValue() {
		return segments[segmentIndex * -160623745].lengthToParam(progress);
	}

	@Override
	public void notifyListener(ByteStream buf) {
		progress = 0.0F;
		speed = 0.0F;
		segmentIndex = 0;
		int handlerCount = buf.readUnsignedByte((byte) -1);
		segments = new CurvePath[handlerCount];
		segmentLengths = new float[handlerCount];

		for (int i = 0; i < handlerCount; ++i) {
			segments[i] = new CurvePath(buf);
			segmentLengths[i] = buf.readFloat((byte) 15);
		}

		readSegments(buf, handlerCount, -72851892);
	}

	/**
	 * Appends at the end like the other add methods; nothing is placed in the middle.
	 */
	public void insertSegment(CurvePath segment, int id, float length) {
		if (segments == null) {
			segments = new CurvePath[] { segment };
			segmentLengths = new float[] { length };
			segmentIds = new int[] { id };
		} else {
			CurvePath[] newSegments = new CurvePath[segments.length + 1];
			float[] newLengths = new float[1 + segments.length];
			int[] newIds = new int[1 + segments.length];
			System.arraycopy(segments, 0, newSegments, 0, segments.length);
			System.arraycopy(segmentLengths, 0, newLengths, 0, segments.length);
			System.arraycopy(segmentIds, 0, newIds, 0, segments.length);
			segments = newSegments;
			segmentLengths = newLengths;
			segmentIds = newIds;
			segments[segments.length - 1] = segment;
			segmentLengths[segmentLengths.length - 1] = length;
			segmentIds[segmentIds.length - 1] = id;
		}
	}

	/**
	 * Sets NameHash.counter, points LoginManager at the client's current connection, then returns
	 * whatever applyLoginSettings reports for these credentials.
	 */
	static boolean checkedCall(String username, String password, int doReconnect) {
		try {
			NameHash.counter = -1448412425;
			LoginManager.connection = client.connection;
			return SoundController.applyLoginSettings(false, false, username, password, -1L);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ada.q(" + ')');
		}
	}

	/**
	 * Formats a label from the cache and returns its width as measured by viewMetrics against
	 * ResourceCache.spriteArray.
	 */
	static int resolveIndex(LinkedCache cache, ViewMetrics viewMetrics, int fontIndex) {
		try {
			return viewMetrics.measureWidth(CacheHolder.formatLabel(cache, -874800971), ResourceCache.spriteArray, 1245122003);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ada.bh(" + ')');
		}
	}

	/**
	 * Passes straight through to resolveIndex.
	 */
	static int measureGroup(LinkedCache group, ViewMetrics font, int guard) {
		return resolveIndex(group, font, guard);
	}
}
