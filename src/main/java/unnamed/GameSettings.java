package unnamed;

/**
 * The actor definitions loader that the definitions stage of GameLoader creates
 * (ActorModelHolder.sharedSettings), over the config archive and the model archive. It keeps the
 * decoded definitions and their built models in two caches; the memory resets of the client empty
 * them (reset) or age them (resetSlot), as they do for the other definition loaders.
 */
public class GameSettings {
	final ClientMode mode;
	final ClientConfig3 language;
	final Archive archive;
	final Archive modelArchive;
	final EndIndexHolder definitionCache = new EndIndexHolder(64);
	final EndIndexHolder modelCache = new EndIndexHolder(50);

	public GameSettings(ClientMode mode, ClientConfig3 language, Archive archive, Archive modelArchive) {
		this.mode = mode;
		this.language = language;
		this.archive = archive;
		this.modelArchive = modelArchive;
	}

	/** Drops every cached definition and model. */
	public void reset(int dummy) {
		synchronized (this.definitionCache) {
			this.definitionCache.clear(dummy);
		}
		synchronized (this.modelCache) {
			this.modelCache.clear(dummy);
		}
	}

	/** Ages both caches by one call; an entry not read for maxAge calls is softened. */
	public void resetSlot(int maxAge, int dummy) {
		synchronized (this.definitionCache) {
			this.definitionCache.trim(maxAge, dummy);
		}
		synchronized (this.modelCache) {
			this.modelCache.trim(maxAge, dummy);
		}
	}
}
