package unnamed;

/**
 * Base of the definition loaders that are built for one client mode and language, with the
 * number of entries their store holds.
 */
public abstract class MenuActions {
	final ClientMode mode;
	final ClientConfig3 language;
	final int count;

	MenuActions(ClientMode mode, ClientConfig3 language, int count) {
		this.mode = mode;
		this.language = language;
		this.count = count;
	}
}
