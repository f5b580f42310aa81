/*
 * Models one cubic Bezier segment in 3D from four control points and answers both
 * position-by-parameter and parameter-by-distance queries. Positions come from the power-basis
 * cubic in evalCurve and its same-formula twins. Distance queries rely on a per-step length table
 * that buildLengthTable fills lazily. Every point setter writes into the existing point objects
 * and then calls invalidate, which sets totalLength to -1. The next getLength, getArcLength,
 * fractionAt, toFraction or progressAt then rebuilds the table before using it, and the
 * constructor leaves the cache invalid so the first length query always builds it.
 */
package unnamed;

public class CubicBezier {
    /**
     * Chord length of each equal-parameter step: entry i covers t from i/size to (i+1)/size; null
     * while the cache is invalid.
     */
    float[] lengthTable;
    /**
     * Sum of lengthTable once built; -1 is the "not built" mark that each length query tests
     * before touching the table.
     */
    float totalLength;
    /**
     * Index 0 is the start, 3 the end, 1 and 2 the handles. Setters call set on these objects
     * instead of replacing the slots, and the getters hand out the same objects, so changing one
     * through a getter does not reset the cached length.
     */
    final Geometry[] points = new Geometry[4];


    /**
     * Maps a distance along the curve to a parameter t. Distances at or below 0 give 0 and those
     * at or past the total give 1; otherwise the loop finds the step holding the distance and
     * interpolates linearly across that step's t range. With 20 steps of length 5 and targetLen
     * 12, the test fails until n = 3 (sum 15), so frac = (12 - 10) / 5 = 0.4 and t = 0.10 + 0.05 *
     * 0.4 = 0.12.
     */
    float toFraction(float targetLen) {
        if (this.totalLength == -1.0F) {
            buildLengthTable();
        }

        if (targetLen <= 0.0F) {
            return 0.0F;
        } else if (targetLen >= this.totalLength) {
            return 1.0F;
        } else {
            float prevSum = 0.0F;
            float currentSum = this.lengthTable[0];

            for (int n = 1; n < this.lengthTable.length; ++n) {
                // At iteration n, currentSum is the total through step n - 1, so a hit lies in
                // step n - 1, whose range is (n - 1)/size to n/size.
                if (targetLen < currentSum) {
                    float frac = (targetLen - prevSum) / (currentSum - prevSum);
                    float lo = (float) (n - 1) / (float) this.lengthTable.length;
                    float hi = (float) n / (float) this.lengthTable.length;
                    return lo + (hi - lo) * frac;
                }

                prevSum = currentSum;
                currentSum += this.lengthTable[n];
            }

            // Reached only when the distance lies in the final step, whose range runs from (size -
            // 1)/size up to 1.
            float frac = (targetLen - prevSum) / (currentSum - prevSum);
            float lo = (float) (this.lengthTable.length - 1) / (float) this.lengthTable.length;
            return lo + (1.0F - lo) * frac;
        }
    }

    /**
     * Only resets the cache; the table is rebuilt lazily on the next length query, not here.
     */
    void invalidate() {
        this.totalLength = -1.0F;
        this.lengthTable = null;
    }

    /**
     * index must be 0 to 3; the cache is reset after each write so lengths never reflect the old
     * points.
     */
    void setPoint(int index, Geometry pt) {
        this.points[index].set(pt);
        invalidate();
    }

    /**
     * Expands the curve per axis as c*t^3 + b*t^2 + a*t + p0, with a = 3(p1 - p0), b = 3(p2 - p1)
     * - a and c = (p3 - p0) - a - b. At t = 0 it returns p0, and at t = 1 the terms sum to (p3 -
     * p0) + p0 = p3. Coordinate differences and powers of t are float; only the final sums are
     * double.
     */
    double[] evalBezier(float t) {
        double[] result = new double[3];
        float t2 = t * t;
        float t3 = t2 * t;
        double ax = (double) (3.0F * (this.points[1].x - this.points[0].x));
        double bx = (double) (3.0F * (this.points[2].x - this.points[1].x)) - ax;
        result[0] = ((double) (this.points[3].x - this.points[0].x) - ax - bx) * (double) t3 + bx * (double) t2 + ax * (double) t + (double) this.points[0].x;
        double ay = (double) (3.0F * (this.points[1].y - this.points[0].y));
        double by = (double) (3.0F * (this.points[2].y - this.points[1].y)) - ay;
        result[1] = ((double) (this.points[3].y - this.points[0].y) - ay - by) * (double) t3 + by * (double) t2 + ay * (double) t + (double) this.points[0].y;
        double az = (double) (3.0F * (this.points[1].z - this.points[0].z));
        double bz = (double) (3.0F * (this.points[2].z - this.points[1].z)) - az;
        result[2] = ((double) (this.points[3].z - this.points[0].z) - az - bz) * (double) t3 + bz * (double) t2 + az * (double) t + (double) this.points[0].z;
        return result;
    }

    /**
     * Same polynomial as evalBezier; this is the variant buildLengthTable and CurvePath call, and
     * a t outside 0 to 1 extrapolates the cubic rather than clamping.
     */
    double[] evalCurve(float t) {
        double[] result = new double[3];
        float t2 = t * t;
        float t3 = t2 * t;
        double ax = (double) (3.0F * (this.points[1].x - this.points[0].x));
        double bx = (double) (3.0F * (this.points[2].x - this.points[1].x)) - ax;
        result[0] = ((double) (this.points[3].x - this.points[0].x) - ax - bx) * (double) t3 + bx * (double) t2 + ax * (double) t + (double) this.points[0].x;
        double ay = (double) (3.0F * (this.points[1].y - this.points[0].y));
        double by = (double) (3.0F * (this.points[2].y - this.points[1].y)) - ay;
        result[1] = ((double) (this.points[3].y - this.points[0].y) - ay - by) * (double) t3 + by * (double) t2 + ay * (double) t + (double) this.points[0].y;
        double az = (double) (3.0F * (this.points[1].z - this.points[0].z));
        double bz = (double) (3.0F * (this.points[2].z - this.points[1].z)) - az;
        result[2] = ((double) (this.points[3].z - this.points[0].z) - az - bz) * (double) t3 + bz * (double) t2 + az * (double) t + (double) this.points[0].z;
        return result;
    }

    /**
     * Builds the table on first use after any change, so the first call after a setter pays for
     * one full rebuild.
     */
    float getLength() {
        if (this.totalLength == -1.0F) {
            buildLengthTable();
        }

        return this.totalLength;
    }

    /**
     * Same algorithm as toFraction; CurvePath calls this one with a distance already made local to
     * this segment.
     */
    float fractionAt(float targetLen) {
        if (this.totalLength == -1.0F) {
            buildLengthTable();
        }

        if (targetLen <= 0.0F) {
            return 0.0F;
        } else if (targetLen >= this.totalLength) {
            return 1.0F;
        } else {
            float prevSum = 0.0F;
            float currentSum = this.lengthTable[0];

            for (int n = 1; n < this.lengthTable.length; ++n) {
                if (targetLen < currentSum) {
                    float frac = (targetLen - prevSum) / (currentSum - prevSum);
                    float lo = (float) (n - 1) / (float) this.lengthTable.length;
                    float hi = (float) n / (float) this.lengthTable.length;
                    return lo + (hi - lo) * frac;
                }

                prevSum = currentSum;
                currentSum += this.lengthTable[n];
            }

            float frac = (targetLen - prevSum) / (currentSum - prevSum);
            float lo = (float) (this.lengthTable.length - 1) / (float) this.lengthTable.length;
            return lo + (1.0F - lo) * frac;
        }
    }

    // Estimates the arc length coarsely, then samples it again at a finer step
    void buildLengthTable() {
        // First pass: 20 equal-t chords give a polyline estimate of the length, used only to size
        // the table.
        int BEZIER_SEG_COUNT = 20;
        double[] prev = evalCurve(0.0F);
        float totalLen = 0.0F;
        // Scratch vector reused for every chord in both passes; only its length is read.
        Geometry pt = Geometry.obtain();

        for (int n = 1; n <= BEZIER_SEG_COUNT; ++n) {
            double[] curr = evalCurve((float) n / (float) BEZIER_SEG_COUNT);
            pt.x = (float) (curr[0] - prev[0]);
            pt.y = (float) (curr[1] - prev[1]);
            pt.z = (float) (curr[2] - prev[2]);
            totalLen += pt.length();
            prev = curr;
        }

        int PIXELS_PER_SEGMENT = 20;
        // Aims at about one step per 20 units of estimated length, and never fewer than 20 steps.
        // An estimate of 1000 gives 50 steps; one of 150 gives 7, which is raised to 20.
        int subdivs = (int) (totalLen / (float) PIXELS_PER_SEGMENT);
        if (subdivs < BEZIER_SEG_COUNT) {
            subdivs = BEZIER_SEG_COUNT;
        }

        this.lengthTable = new float[subdivs];
        prev = evalCurve(0.0F);
        float cumLen = 0.0F;

        // Second pass stores each chord separately; fractionAt sums them back in order, so entry
        // order must follow increasing t.
        for (int n = 1; n <= subdivs; ++n) {
            double[] curr = evalCurve((float) n / (float) subdivs);
            pt.x = (float) (curr[0] - prev[0]);
            pt.y = (float) (curr[1] - prev[1]);
            pt.z = (float) (curr[2] - prev[2]);
            float segLen = pt.length();
            cumLen += segLen;
            this.lengthTable[n - 1] = segLen;
            prev = curr;
        }

        // The stored total is the second pass's sum, not the first estimate, so it equals the sum
        // of lengthTable that the boundary checks in fractionAt compare against.
        this.totalLength = cumLen;
    }

    /**
     * Identical in effect to invalidate.
     */
    void clearCache() {
        this.totalLength = -1.0F;
        this.lengthTable = null;
    }

    Geometry getPoint(int idx) {
        return this.points[idx];
    }

    /**
     * Same as setPoint: writes into slot idx and resets the cached length.
     */
    void assignPoint(int idx, Geometry pt) {
        this.points[idx].set(pt);
        invalidate();
    }

    void updatePoint(int idx, Geometry pt) {
        this.points[idx].set(pt);
        invalidate();
    }

    Geometry getControlPoint(int idx) {
        return this.points[idx];
    }

    Geometry getHandle(int idx) {
        return this.points[idx];
    }

    Geometry getAnchor(int idx) {
        return this.points[idx];
    }

    /**
     * The four point objects must exist before any setter runs, since setters call set on them
     * rather than storing the argument.
     */
    CubicBezier() {
        for (int n = 0; n < 4; ++n) {
            this.points[n] = new Geometry();
        }

        invalidate();
    }

    void replacePoint(int idx, Geometry pt) {
        this.points[idx].set(pt);
        invalidate();
    }

    /**
     * Same polynomial as evalBezier and evalCurve.
     */
    double[] pointOnCurve(float t) {
        double[] result = new double[3];
        float t2 = t * t;
        float t3 = t2 * t;
        double ax = (double) (3.0F * (this.points[1].x - this.points[0].x));
        double bx = (double) (3.0F * (this.points[2].x - this.points[1].x)) - ax;
        result[0] = ((double) (this.points[3].x - this.points[0].x) - ax - bx) * (double) t3 + bx * (double) t2 + ax * (double) t + (double) this.points[0].x;
        double ay = (double) (3.0F * (this.points[1].y - this.points[0].y));
        double by = (double) (3.0F * (this.points[2].y - this.points[1].y)) - ay;
        result[1] = ((double) (this.points[3].y - this.points[0].y) - ay - by) * (double) t3 + by * (double) t2 + ay * (double) t + (double) this.points[0].y;
        double az = (double) (3.0F * (this.points[1].z - this.points[0].z));
        double bz = (double) (3.0F * (this.points[2].z - this.points[1].z)) - az;
        result[2] = ((double) (this.points[3].z - this.points[0].z) - az - bz) * (double) t3 + bz * (double) t2 + az * (double) t + (double) this.points[0].z;
        return result;
    }

    double[] curvePoint(float t) {
        double[] result = new double[3];
        float t2 = t * t;
        float t3 = t2 * t;
        double ax = (double) (3.0F * (this.points[1].x - this.points[0].x));
        double bx = (double) (3.0F * (this.points[2].x - this.points[1].x)) - ax;
        result[0] = ((double) (this.points[3].x - this.points[0].x) - ax - bx) * (double) t3 + bx * (double) t2 + ax * (double) t + (double) this.points[0].x;
        double ay = (double) (3.0F * (this.points[1].y - this.points[0].y));
        double by = (double) (3.0F * (this.points[2].y - this.points[1].y)) - ay;
        result[1] = ((double) (this.points[3].y - this.points[0].y) - ay - by) * (double) t3 + by * (double) t2 + ay * (double) t + (double) this.points[0].y;
        double az = (double) (3.0F * (this.points[1].z - this.points[0].z));
        double bz = (double) (3.0F * (this.points[2].z - this.points[1].z)) - az;
        result[2] = ((double) (this.points[3].z - this.points[0].z) - az - bz) * (double) t3 + bz * (double) t2 + az * (double) t + (double) this.points[0].z;
        return result;
    }

    /**
     * Returns the live point object, as getPoint does.
     */
    Geometry pointAt(int idx) {
        return this.points[idx];
    }

    /**
     * Same lazy build-then-return as getLength.
     */
    float getArcLength() {
        if (this.totalLength == -1.0F) {
            buildLengthTable();
        }

        return this.totalLength;
    }

    void overwritePoint(int idx, Geometry pt) {
        this.points[idx].set(pt);
        invalidate();
    }

    /**
     * Same distance-to-parameter walk as fractionAt and toFraction.
     */
    float progressAt(float targetLen) {
        if (this.totalLength == -1.0F) {
            buildLengthTable();
        }

        if (targetLen <= 0.0F) {
            return 0.0F;
        } else if (targetLen >= this.totalLength) {
            return 1.0F;
        } else {
            float prevSum = 0.0F;
            float currentSum = this.lengthTable[0];

            for (int n = 1; n < this.lengthTable.length; ++n) {
                if (targetLen < currentSum) {
                    float frac = (targetLen - prevSum) / (currentSum - prevSum);
                    float lo = (float) (n - 1) / (float) this.lengthTable.length;
                    float hi = (float) n / (float) this.lengthTable.length;
                    return lo + (hi - lo) * frac;
                }

                prevSum = currentSum;
                currentSum += this.lengthTable[n];
            }

            float frac = (targetLen - prevSum) / (currentSum - prevSum);
            float lo = (float) (this.lengthTable.length - 1) / (float) this.lengthTable.length;
            return lo + (1.0F - lo) * frac;
        }
    }
}
