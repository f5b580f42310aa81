package unnamed;

public abstract interface FeatureRegistry {
	boolean isSupported(String name);

	boolean checkLevel(String name, int level);

	boolean isEnabledId(int id);

	void register(String name) throws IdentifiedException;

	boolean isRegistered(String name);

	void registerWithLevel(String name, int level) throws IdentifiedException;

	boolean isReady();

	void register(String name, int unused) throws IdentifiedException;

	/** register(name, guard) under the name that OggMediaDecoder's first-commit line calls it by (the same guard, -15492135, as the renderer factories' register lines). */
	default void loadLibrary(String name, int guard) throws IdentifiedException {
		register(name, guard);
	}

	boolean supports(String name, int unused);
}
