package unnamed;

/**
 * The provider that ParticleType's setProvider, installProvider, assignProvider and useProvider
 * store in ProviderHolder.provider. Nothing calls a member of it, so it has none.
 */
public class ResourceProvider {
}
