/*
 * Chains CubicBezier segments end to start into one path, with one weight per stored point. The
 * constructor reads the first segment from a ByteStream and appends one segment per further point
 * through pushCurve. addCurve, appendCurve and insertCurve do the same, and each grows curves and
 * segmentWeights by one, so there is always one more weight than segments. Positions are sampled
 * either by distance, walking segment lengths and then calling fractionAt inside the hit segment,
 * or by a parameter whose integer part picks the segment and whose fraction is the local t.
 * Weights are blended linearly by that same parameter.
 */
package unnamed;

public class CurvePath {
    /**
     * Starts with one empty slot that the constructor fills; later segments are appended by
     * copying into a longer array.
     */
    CubicBezier[] curves = new CubicBezier[1];
    /**
     * Entry i belongs to stored point i, which is the start of segment i and the end of segment i
     * - 1.
     */
    float[] segmentWeights = new float[2];

    /**
     * The first argument becomes the new segment's end (index 3) and the second its incoming
     * handle (index 2). The start and first handle come from the last existing segment.
     */
    void addCurve(Geometry start, Geometry end, float weight) {
        // Both arrays are regrown by one on each call, so building n segments this way costs
        // O(n^2) copying.
        CubicBezier[] grown = new CubicBezier[this.curves.length + 1];
        System.arraycopy(this.curves, 0, grown, 0, this.curves.length);

        CubicBezier curve = new CubicBezier();
        CubicBezier last = this.curves[this.curves.length - 1];
        curve.setPoint(0, last.getPoint(3));

        // Mirror the previous curve's last handle so the joint stays smooth
        Geometry mid = Geometry.difference(last.getPoint(3), last.getPoint(2));
        curve.setPoint(1, Geometry.sum(last.getPoint(3), mid));
        curve.setPoint(3, start);
        curve.setPoint(2, end);

        grown[grown.length - 1] = curve;
        this.curves = grown;

        // The weight is appended in step with the segment so the two arrays keep their one-entry
        // offset.
        float[] weights = new float[this.segmentWeights.length + 1];
        System.arraycopy(this.segmentWeights, 0, weights, 0, this.segmentWeights.length);
        weights[weights.length - 1] = weight;
        this.segmentWeights = weights;
    }

    public int getSegmentCount() {
        return this.curves.length;
    }

    public float getTotalLength() {
        float totalLen = 0.0F;

        for (int index = 0; index < this.curves.length; ++index) {
            totalLen += this.curves[index].getLength();
        }

        return totalLen;
    }

    /** The total length, as CurveAnimator times its progress along it. */
    public float getDuration() {
        return getTotalLength();
    }

    /** The point at the given distance along the chain; see sampleAtDistance. */
    public double[] valueAt(float distance) {
        return sampleAtDistance(distance);
    }

    /**
     * cumLen is where the current segment begins and prevCum where it ends. The first segment
     * whose end passes targetLen is sampled at the local distance targetLen - cumLen: with lengths
     * 10 and 30 and targetLen 25, segment 0 is skipped and segment 1 gets fractionAt(15).
     * Distances at or beyond the total return the end of the last segment. Negative ones land in
     * segment 0, where fractionAt gives t = 0.
     */
    public double[] sampleAtLength(float targetLen) {
        float cumLen = 0.0F;
        float prevCum = 0.0F;

        for (int index = 0; index < this.curves.length; ++index) {
            prevCum += this.curves[index].getLength();
            if (targetLen < prevCum) {
                float localT = this.curves[index].fractionAt(targetLen - cumLen);
                return this.curves[index].evalCurve(localT);
            }
            cumLen = prevCum;
        }

        return this.curves[this.curves.length - 1].evalCurve(1.0F);
    }

    /**
     * The integer part of frac selects weight idx and its neighbour, and the fraction blends them.
     * With weights 2, 4, 8 and frac 1.25 the result is 0.75 * 4 + 0.25 * 8 = 5. From frac =
     * weights.length - 1 upward only the last weight is returned.
     */
    public float interpolateWeight(float frac) {
        int idx = (int) frac;
        if (idx + 1 < this.segmentWeights.length) {
            float w1 = this.segmentWeights[idx];
            float w2 = this.segmentWeights[idx + 1];
            float lerpT = frac - idx;
            return (1.0F - lerpT) * w1 + lerpT * w2;
        } else {
            return this.segmentWeights[this.segmentWeights.length - 1];
        }
    }

    /**
     * A parameter of 1.0 gives segment 1 at t = 0, the same point as segment 0 at t = 1. Any idx
     * at or past the segment count returns the end of the last segment.
     */
    public double[] sampleAt(float frac) {
        int idx = (int) frac;
        if (idx < this.curves.length) {
            return this.curves[idx].evalCurve(frac - idx);
        } else {
            return this.curves[this.curves.length - 1].evalCurve(1.0F);
        }
    }

    /**
     * Converts a distance to the path parameter and reads the blended weight there, so weight
     * follows the same parameter that sampleAt uses.
     */
    public float weightAtLength(float targetLen) {
        float frac = lengthToParam(targetLen);
        return weightAtIndex(frac);
    }

    /**
     * Same blend as interpolateWeight.
     */
    public float weightAtIndex(float frac) {
        int idx = (int) frac;
        if (idx + 1 < this.segmentWeights.length) {
            float w1 = this.segmentWeights[idx];
            float w2 = this.segmentWeights[idx + 1];
            float lerpT = frac - idx;
            return (1.0F - lerpT) * w1 + lerpT * w2;
        } else {
            return this.segmentWeights[this.segmentWeights.length - 1];
        }
    }

    /**
     * pointCount counts stored points, each read as an anchor plus handle followed by a weight.
     * The first point's handle is used as read for the outgoing handle, and every later handle is
     * mirrored. n points (n of 2 or more) give n - 1 segments and n weights, and counts below 3
     * leave only the first segment.
     */
    public CurvePath(ByteStream data) {
        int pointCount = data.readSmart(1588969804);
        this.curves[0] = new CubicBezier();
        this.curves[0].setPoint(0, Geometry.fromStream(data));
        this.curves[0].setPoint(1, Geometry.fromStream(data));
        this.segmentWeights[0] = data.readFloat((byte) 15);
        Geometry anchor = Geometry.fromStream(data);
        Geometry handle = Geometry.fromStream(data);
        // Incoming handle is the stored handle mirrored around the anchor
        Geometry temp = Geometry.difference(anchor, handle);
        // The stored handle is released once the mirrored point has been built from it.
        handle.release();
        temp.add(anchor);
        this.curves[0].setPoint(3, anchor);
        this.curves[0].setPoint(2, temp);
        this.segmentWeights[1] = data.readFloat((byte) 15);

        // Each further point becomes the end of a new segment through pushCurve, whose first
        // handle mirrors the previous segment's last handle.
        for (int idx = 2; idx < pointCount; ++idx) {
            anchor = Geometry.fromStream(data);
            handle = Geometry.fromStream(data);
            temp = Geometry.difference(anchor, handle);
            handle.release();
            temp.add(anchor);
            pushCurve(anchor, temp, data.readFloat((byte) 15));
        }

    }

    /**
     * Sum of per-segment lengths, the same as getTotalLength and measureLength; each segment may
     * rebuild its table here after a change.
     */
    public float getLength() {
        float totalLen = 0.0F;

        for (int index = 0; index < this.curves.length; ++index) {
            totalLen += this.curves[index].getLength();
        }

        return totalLen;
    }

    /**
     * Same as addCurve.
     */
    void appendCurve(Geometry start, Geometry end, float weight) {
        CubicBezier[] grown = new CubicBezier[this.curves.length + 1];
        System.arraycopy(this.curves, 0, grown, 0, this.curves.length);

        CubicBezier curve = new CubicBezier();
        CubicBezier last = this.curves[this.curves.length - 1];
        curve.setPoint(0, last.getPoint(3));

        Geometry mid = Geometry.difference(last.getPoint(3), last.getPoint(2));
        curve.setPoint(1, Geometry.sum(last.getPoint(3), mid));
        curve.setPoint(3, start);
        curve.setPoint(2, end);

        grown[grown.length - 1] = curve;
        this.curves = grown;

        float[] weights = new float[this.segmentWeights.length + 1];
        System.arraycopy(this.segmentWeights, 0, weights, 0, this.segmentWeights.length);
        weights[weights.length - 1] = weight;
        this.segmentWeights = weights;
    }

    /**
     * Same as addCurve; the constructor uses this one.
     */
    void pushCurve(Geometry start, Geometry end, float w) {
        CubicBezier[] grown = new CubicBezier[this.curves.length + 1];
        System.arraycopy(this.curves, 0, grown, 0, this.curves.length);

        CubicBezier curve = new CubicBezier();
        CubicBezier last = this.curves[this.curves.length - 1];
        curve.setPoint(0, last.getPoint(3));

        Geometry mid = Geometry.difference(last.getPoint(3), last.getPoint(2));
        curve.setPoint(1, Geometry.sum(last.getPoint(3), mid));
        curve.setPoint(3, start);
        curve.setPoint(2, end);

        grown[grown.length - 1] = curve;
        this.curves = grown;

        float[] weights = new float[this.segmentWeights.length + 1];
        System.arraycopy(this.segmentWeights, 0, weights, 0, this.segmentWeights.length);
        weights[weights.length - 1] = w;
        this.segmentWeights = weights;
    }

    /**
     * Same walk as sampleAtLength.
     */
    public double[] sampleAtDistance(float targetLen) {
        float cumLen = 0.0F;
        float prevCum = 0.0F;

        for (int index = 0; index < this.curves.length; ++index) {
            prevCum += this.curves[index].getLength();
            if (targetLen < prevCum) {
                float localT = this.curves[index].fractionAt(targetLen - cumLen);
                return this.curves[index].evalCurve(localT);
            }
            cumLen = prevCum;
        }

        return this.curves[this.curves.length - 1].evalCurve(1.0F);
    }

    /**
     * Same as sampleAt.
     */
    public double[] sampleAtParam(float frac) {
        int idx = (int) frac;
        if (idx < this.curves.length) {
            return this.curves[idx].evalCurve(frac - idx);
        } else {
            return this.curves[this.curves.length - 1].evalCurve(1.0F);
        }
    }

    public float measureLength() {
        float totalLen = 0.0F;

        for (int index = 0; index < this.curves.length; ++index) {
            totalLen += this.curves[index].getLength();
        }

        return totalLen;
    }

    /**
     * Same as addCurve.
     */
    void insertCurve(Geometry start, Geometry end, float w) {
        CubicBezier[] grown = new CubicBezier[this.curves.length + 1];
        System.arraycopy(this.curves, 0, grown, 0, this.curves.length);

        CubicBezier curve = new CubicBezier();
        CubicBezier last = this.curves[this.curves.length - 1];
        curve.setPoint(0, last.getPoint(3));

        Geometry mid = Geometry.difference(last.getPoint(3), last.getPoint(2));
        curve.setPoint(1, Geometry.sum(last.getPoint(3), mid));
        curve.setPoint(3, start);
        curve.setPoint(2, end);

        grown[grown.length - 1] = curve;
        this.curves = grown;

        float[] weights = new float[this.segmentWeights.length + 1];
        System.arraycopy(this.segmentWeights, 0, weights, 0, this.segmentWeights.length);
        weights[weights.length - 1] = w;
        this.segmentWeights = weights;
    }

    /**
     * Same walk as sampleAtLength.
     */
    public double[] sampleAtArc(float targetLen) {
        float cumLen = 0.0F;
        float prevCum = 0.0F;

        for (int index = 0; index < this.curves.length; ++index) {
            prevCum += this.curves[index].getLength();
            if (targetLen < prevCum) {
                float localT = this.curves[index].fractionAt(targetLen - cumLen);
                return this.curves[index].evalCurve(localT);
            }
            cumLen = prevCum;
        }

        return this.curves[this.curves.length - 1].evalCurve(1.0F);
    }

    public double[] sampleAlongLength(float targetLen) {
        float cumLen = 0.0F;
        float prevCum = 0.0F;

        for (int index = 0; index < this.curves.length; ++index) {
            prevCum += this.curves[index].getLength();
            if (targetLen < prevCum) {
                float localT = this.curves[index].fractionAt(targetLen - cumLen);
                return this.curves[index].evalCurve(localT);
            }
            cumLen = prevCum;
        }

        return this.curves[this.curves.length - 1].evalCurve(1.0F);
    }

    /**
     * Same walk as sampleAtLength, but it returns segment index plus local t, so the integer part
     * names the segment. Past the total it returns the segment count, which sampleAt maps to the
     * path end and weightAtIndex to the last weight.
     */
    public float lengthToParam(float targetLen) {
        float cumLen = 0.0F;
        float prevCum = 0.0F;

        for (int index = 0; index < this.curves.length; ++index) {
            prevCum += this.curves[index].getLength();
            if (targetLen < prevCum) {
                float localT = this.curves[index].fractionAt(targetLen - cumLen);
                return localT + index;
            }
            cumLen = prevCum;
        }

        return this.curves.length;
    }

    /**
     * Same as lengthToParam.
     */
    public float findParam(float targetLen) {
        float cumLen = 0.0F;
        float prevCum = 0.0F;

        for (int index = 0; index < this.curves.length; ++index) {
            prevCum += this.curves[index].getLength();
            if (targetLen < prevCum) {
                float localT = this.curves[index].fractionAt(targetLen - cumLen);
                return localT + index;
            }
            cumLen = prevCum;
        }

        return this.curves.length;
    }

    /**
     * Same as sampleAt.
     */
    public double[] sampleCurve(float frac) {
        int idx = (int) frac;
        if (idx < this.curves.length) {
            return this.curves[idx].evalCurve(frac - idx);
        } else {
            return this.curves[this.curves.length - 1].evalCurve(1.0F);
        }
    }

    public int getCurveCount() {
        return this.curves.length;
    }

    /**
     * Same as weightAtLength.
     */
    public float weightAt(float targetLen) {
        float frac = lengthToParam(targetLen);
        return weightAtIndex(frac);
    }

    public float weightForLength(float targetLen) {
        float frac = lengthToParam(targetLen);
        return weightAtIndex(frac);
    }

    public int countSegments() {
        return this.curves.length;
    }
}
