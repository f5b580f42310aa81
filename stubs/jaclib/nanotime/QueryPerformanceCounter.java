package jaclib.nanotime;

/**
 * Stand-in for the maker's native high-resolution clock (jaclib): the JDK's System.nanoTime.
 */
public class QueryPerformanceCounter {

	public static long nanoTime() {
		return System.nanoTime();
	}
}
