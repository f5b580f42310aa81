package unnamed;

/**
 * The source that GameLoader stores in IdleTracker.source at its setup stage. Only create is
 * called, and nothing reads the source back, so no present line shows what it reports; it has
 * no members beyond its factory.
 */
public class IdleSource {

	IdleSource() {
	}

	static IdleSource create(int guard) {
		return new IdleSource();
	}
}
