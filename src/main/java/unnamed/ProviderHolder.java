package unnamed;

/**
 * The shared provider slot that ParticleType's setProvider, installProvider, assignProvider and
 * useProvider write; the most recent call wins.
 */
public class ProviderHolder {
	static ResourceProvider provider;
}
