/*
 * Holds an integer axis-aligned box, stored as absolute limits built from a base point plus
 * per-axis offsets, together with a squared radius around that base. A point counts as inside only
 * when it lies within the box on x, y and z and, in the x/z plane, is strictly closer to the base
 * than the radius. The constructor and the four bounds setters rewrite every field in one go. The
 * four query methods only read those fields, so each answer reflects whichever setter ran last.
 */
package unnamed;

public class BoundingSphere {

    int maxZ;
    int baseY;
    int minX;
    /**
     * Kept squared so the circle test compares squared distances and needs no square root.
     */
    int radiusSquared;
    int baseZ;
    int maxX;
    int minY;
    int maxY;
    int minZ;
    int baseX;

    /**
     * The constructor, updateBounds, resetBounds and assignBounds all do the same work line for
     * line, so any change to how bounds are derived has to be made in all five.
     */
    void setBounds(int baseX, int baseY, int baseZ, int radius, int minXOffset, int maxXOffset, int minYOffset, int maxYOffset, int minZOffset, int maxZOffset) {
        this.baseX = baseX;
        this.baseY = baseY;
        this.baseZ = baseZ;
        // Squaring drops the sign, so radius -3 and 3 both give 9. A radius above 46340 overflows
        // int.
        this.radiusSquared = radius * radius;
        // Offsets are added to the base and the limits are inclusive: baseX 10 with offsets -2 and
        // 2 accepts x from 8 to 12. No check keeps a min offset at or below its max, and if it is
        // above, no point passes on that axis.
        this.minX = this.baseX + minXOffset;
        this.maxX = this.baseX + maxXOffset;
        this.minY = this.baseY + minYOffset;
        this.maxY = this.baseY + maxYOffset;
        this.minZ = this.baseZ + minZOffset;
        this.maxZ = this.baseZ + maxZOffset;
    }

    void updateBounds(int baseX, int baseY, int baseZ, int radius, int minXOffset, int maxXOffset, int minYOffset, int maxYOffset, int minZOffset, int maxZOffset) {
        this.baseX = baseX;
        this.baseY = baseY;
        this.baseZ = baseZ;
        this.radiusSquared = radius * radius;
        this.minX = this.baseX + minXOffset;
        this.maxX = this.baseX + maxXOffset;
        this.minY = this.baseY + minYOffset;
        this.maxY = this.baseY + maxYOffset;
        this.minZ = this.baseZ + minZOffset;
        this.maxZ = this.baseZ + maxZOffset;
    }

    // Box check on all three axes, then a circle check in the x/z plane only
    public boolean contains(int x, int y, int z) {
        // Each axis test returns as soon as one fails, so the circle test only runs for points
        // already inside the box.
        if(x < this.minX || x > this.maxX) {
            return false;
        }else if(y < this.minY || y > this.maxY) {
            return false;
        }else if(z < this.minZ || z > this.maxZ) {
            return false;
        }else {
            int dx = x - this.baseX;
            int dz = z - this.baseZ;
            // With base x/z at 10/10 and radius 3 (radiusSquared 9), the point x 12, z 12 gives 4
            // + 4 = 8 and passes. The point x 13, z 10 gives exactly 9 and fails because the test
            // is strict.
            return dx * dx + dz * dz < this.radiusSquared;
        }
    }

    void resetBounds(int baseX, int baseY, int baseZ, int radius, int
                     minXOffset, int maxXOffset, int minYOffset, int maxYOffset, int minZOffset, int maxZOffset) {
        this.baseX = baseX;
        this.baseY = baseY;
        this.baseZ = baseZ;
        this.radiusSquared = radius * radius;
        this.minX = this.baseX + minXOffset;
        this.maxX = this.baseX + maxXOffset;
        this.minY = this.baseY + minYOffset;
        this.maxY = this.baseY + maxYOffset;
        this.minZ = this.baseZ + minZOffset;
        this.maxZ = this.baseZ + maxZOffset;
    }

    BoundingSphere(int baseX, int baseY, int baseZ, int radius, int minXOffset, int maxXOffset,
                   int minYOffset, int maxYOffset, int minZOffset, int maxZOffset) {
        this.baseX = baseX;
        this.baseY = baseY;
        this.baseZ = baseZ;
        this.radiusSquared = radius * radius;
        this.minX = this.baseX + minXOffset;
        this.maxX = this.baseX + maxXOffset;
        this.minY = this.baseY + minYOffset;
        this.maxY = this.baseY + maxYOffset;
        this.minZ = this.baseZ + minZOffset;
        this.maxZ = this.baseZ + maxZOffset;
    }

    void assignBounds(int baseX, int baseY, int baseZ, int radius, int minXOffset, int
            maxXOffset, int minYOffset, int maxYOffset, int minZOffset, int maxZOffset) {
        this.baseX = baseX;
        this.baseY = baseY;
        this.baseZ = baseZ;
        this.radiusSquared = radius * radius;
        this.minX = this.baseX + minXOffset;
        this.maxX = this.baseX + maxXOffset;
        this.minY = this.baseY + minYOffset;
        this.maxY = this.baseY + maxYOffset;
        this.minZ = this.baseZ + minZOffset;
        this.maxZ = this.baseZ + maxZOffset;
    }

    /**
     * Gives the same answer as contains for every input, using nested tests instead of early
     * returns. Y is limited only by the box, never by the radius.
     */
    public boolean isInside(int x, int y, int z) {
        if(x >= this.minX && x <= this.maxX) {
            if(y >= this.minY && y <= this.maxY) {
                if(z >= this.minZ && z <= this.maxZ) {
                    int dx = x - this.baseX;
                    int dz = z - this.baseZ;
                    return dx * dx + dz * dz < this.radiusSquared;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Same tests, same order and same result as contains.
     */
    public boolean isWithin(int x, int y, int z) {
        if(x < this.minX || x > this.maxX) {
            return false;
        }else if(y < this.minY || y > this.maxY) {
            return false;
        }else if(z < this.minZ || z > this.maxZ) {
            return false;
        }else {
            int dx = x - this.baseX;
            int dz = z - this.baseZ;
            return dx * dx + dz * dz < this.radiusSquared;
        }
    }

    /**
     * Same tests, same order and same result as contains.
     */
    public boolean isEnclosed(int x, int y, int z) {
        if(x < this.minX || x > this.maxX) {
            return false;
        }else if(y  < this.minY || y > this.maxY) {
            return false;
        }else if(z < this.minZ || z > this.maxZ) {
            return false;
        }else {
            int dx = x - this.baseX;
            int dz = z - this.baseZ;
            return dx * dx + dz * dz < this.radiusSquared;
        }
    }
}
