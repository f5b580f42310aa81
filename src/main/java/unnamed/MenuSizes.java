package unnamed;

/**
 * The base entry that a CacheItem falls back to: the id and title it shows while it has no
 * override of its own. defaultId is held scaled (read as defaultId * 1096460257).
 */
public class MenuSizes {
	int defaultId;
	String defaultTitle;
}
