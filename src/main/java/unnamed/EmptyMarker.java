/*
 * Three distinct stateless EmptyMarker instances, told apart only by identity; the constructor
 * does nothing.
 */
package unnamed;

public class EmptyMarker
{

	static final EmptyMarker DEFAULT = new EmptyMarker();
	static final EmptyMarker FIRST = new EmptyMarker();
	static final EmptyMarker SECOND = new EmptyMarker();

	EmptyMarker()
	{
		try
		{
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "ix.<init>(" + ')');
		}
	}
}
