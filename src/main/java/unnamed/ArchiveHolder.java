package unnamed;

/**
 * The archive that ParticleConfig reads its definitions from on a cache miss; ParticleConfig's
 * setArchive stores it.
 */
public class ArchiveHolder {
	static Archive archive;
}
