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

	boolean supports(String name, int unused);
}
