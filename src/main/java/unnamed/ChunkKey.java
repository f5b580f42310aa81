/*
 * Holds a set of tile and region integers. Each of its comparison methods tests only regionId,
 * plane and floorLevel, so two keys that differ in any other field still match. It also carries a
 * script operation that replaces an int stack entry with an item's required count.
 */
package unnamed;

public class ChunkKey {

	ChunkKey() {
	}

	int plane;
	int hashCode2;
	int bankIndex;
	int regionId;
	int visibleCount;
	int areaId;
	int floorLevel;
	int islandId;
	int originX;
	int tileTag;
	int groupFlag;
	int lastTick;

	// Compares region, plane and floor level; the stored values are scaled by fixed multipliers.
	boolean matchesRegion(ChunkKey other) {
		// Each multiplier is odd, and multiplying by an odd number is one-to-one on 32-bit ints,
		// so comparing the products gives the same answer as comparing the raw fields.
		return this.regionId * -1113020855 == other.regionId * -1113020855
			&& -965945513 * other.plane == this.plane * -965945513
			&& 43090039 * other.floorLevel == this.floorLevel * 43090039;
	}

	boolean matchesRegionChecked(ChunkKey other, int dummy) {
		try {
			return this.regionId * -1113020855 == other.regionId * -1113020855
				&& -965945513 * other.plane == this.plane * -965945513
				&& 43090039 * other.floorLevel == this.floorLevel * 43090039;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "tu.t(" + ')');
		}
	}

	static void pushSubtractResult(ScriptState3 frame, int dummy) {
		try {
			// The stack pointer is read but not moved, so the same slot supplies the item id and
			// receives the scaled requiredCount.
			frame.intStack[frame.intSp * 1459453457 - 1] = OpFlags.renderer.getItemChecked(frame.intStack[1459453457 * frame.intSp - 1], (byte)-37).requiredCount * -403018503;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "tu.x(" + ')');
		}
	}

	boolean matchesPlane(ChunkKey other) {
		return this.regionId * -1113020855 == other.regionId * -1113020855
			&& -965945513 * other.plane == this.plane * -965945513
			&& 43090039 * other.floorLevel == this.floorLevel * 43090039;
	}

	boolean matchesFloor(ChunkKey other) {
		return this.regionId * -1113020855 == other.regionId * -1113020855
			&& -965945513 * other.plane == this.plane * -965945513
			&& 43090039 * other.floorLevel == this.floorLevel * 43090039;
	}

	boolean matchesAll(ChunkKey other) {
		return this.regionId * -1113020855 == other.regionId * -1113020855
			&& -965945513 * other.plane == this.plane * -965945513
			&& 43090039 * other.floorLevel == this.floorLevel * 43090039;
	}
}
