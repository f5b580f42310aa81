package unnamed;

/**
 * A piece of interface text held in each of the client's languages (ClientConfig3); translate
 * gives it in one of them. It is the text that StringTable holds under another name, so it extends
 * StringTable: the texts that both name (instance, strings) are StringTable's own. The
 * texts themselves are the product's own and not in this code: each holds its name as a
 * placeholder, as StringTable's do.
 */
public class Localization extends StringTable {
	/** The texts of the loading stages (ActionType's targets, shown by GameLoader). */
	public static final Localization PRIMARY = new Localization("PRIMARY");
	public static final Localization SECONDARY = new Localization("SECONDARY");
	/** The extra option that GameClient adds to its option names. */
	public static final Localization stringOps = new Localization("stringOps");
	/** The console's replies (AbstractOverlayRenderer). */
	public static final Localization commandError = new Localization("commandError");
	public static final Localization unknownCommand = new Localization("unknownCommand");
	/** The suffixes of large numbers (NumberFormatter). */
	public static final Localization millionSuffix = new Localization("millionSuffix");
	public static final Localization thousandSuffix = new Localization("thousandSuffix");
	/** The title and the cancel option of the menu. */
	public static final Localization menuTitle = new Localization("menuTitle");
	public static final Localization menuCancel = new Localization("menuCancel");
	/** The options that UpdateLoop compares an NPC's actions with, and other labels. */
	public static final Localization labelOne = new Localization("labelOne");
	public static final Localization labelTwo = new Localization("labelTwo");
	public static final Localization labelThree = new Localization("labelThree");
	public static final Localization labelFour = new Localization("labelFour");
	/** The separator between the parts of an entry's label (PlayerRegistry). */
	public static final Localization labelSeparator = new Localization("labelSeparator");
	/** The suffixes of a name that turns active or inactive (HostPinger). */
	public static final Localization activeSuffix = new Localization("activeSuffix");
	public static final Localization inactiveSuffix = new Localization("inactiveSuffix");
	/** The text that RenderMode shows while the display mode changes. */
	public static final Localization current = new Localization("current");

	Localization(String... texts) {
		super(texts);
	}

	public String translate(ClientConfig3 language, int dummy) {
		return this.get(language, dummy);
	}
}
