package unnamed;

/**
 * The animator of a placed location's model (ActorModelHolder.route and pendingRoute): a
 * SpriteAnimator bound to the entity that owns the model. The second argument asks for the
 * secondary layer, as in SpriteAnimator.
 */
public class LocalSpriteAnimator extends SpriteAnimator {
   final TileGridBase world;

   LocalSpriteAnimator(TileGridBase world, boolean has2ndLayer) {
      super(has2ndLayer);
      this.world = world;
   }
}
