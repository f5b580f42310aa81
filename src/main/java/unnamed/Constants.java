package unnamed;

public class Constants
{
	public static final int MAX_BUFFER_SIZE = 256;
	public static int sharedValue;

	/**
	 * Always throws, since the class only holds static values.
	 */
	Constants() throws Throwable
	{
		throw new Error();
	}
}
