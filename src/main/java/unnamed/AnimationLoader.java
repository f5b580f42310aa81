package unnamed;

/**
 * The animation sequences by id (ModelBuilder2 loads one with load). The record format is not shown
 * by any present line, so load is not written.
 */
public class AnimationLoader {
}
