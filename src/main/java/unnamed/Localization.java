package unnamed;

/**
 * A piece of interface text held in each of the client's languages (ClientConfig3); translate
 * gives it in one of them. The texts themselves (PRIMARY, SECONDARY, commandError and the other
 * instances the callers name) are not shown by any present line, so no instance is written here.
 */
public class Localization {

	/** The text per language, indexed by the language's id. */
	String[] translations;

	public String translate(ClientConfig3 language, int dummy) {
		return this.translations[language.getId()];
	}
}
