package unnamed;

/**
 * The type of ActorModelHolder.sharedSettings, a first-commit field that no present code sets or
 * reads; nothing shows what it holds.
 */
public class GameSettings {
}
