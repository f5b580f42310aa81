package unnamed;

/**
 * The animator of a placed location's model (ActorModelHolder.route and pendingRoute): a
 * SpriteAnimator bound to the world the location stands in. The second argument asks for the
 * secondary layer, as in SpriteAnimator.
 */
public class LocalSpriteAnimator extends SpriteAnimator {
   final GameContext world;

   LocalSpriteAnimator(GameContext world, boolean has2ndLayer) {
      super(has2ndLayer);
      this.world = world;
   }
}
