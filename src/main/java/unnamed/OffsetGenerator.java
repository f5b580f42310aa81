package unnamed;

/**
 * The shared source of the random offsets that a randomized location applies to its model
 * (client.offsetGenerator; FloorEntity, TileModel, BlendEntity and SceneLocation2 take one each as
 * they build their model). Each call draws a new set, in the ranges of RandomOffsets' own
 * constructor, so the set a location gets depends on the order in which locations are built.
 */
public class OffsetGenerator {

	public RandomOffsets next(int dummy) {
		return new RandomOffsets();
	}
}
