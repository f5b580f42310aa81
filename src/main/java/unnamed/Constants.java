package unnamed;

public class Constants
{
	public static final int MAX_BUFFER_SIZE = 256;
	public static int sharedValue;
	/**
	 * The var domain that requirement checks read their varp and varbit rows from: the player's own
	 * vars, the domain MenuWidget reads transform varps from.
	 */
	public static final ViewMode varType = ViewMode.DEFAULT;

	/**
	 * Always throws, since the class only holds static values.
	 */
	Constants() throws Throwable
	{
		throw new Error();
	}
}
