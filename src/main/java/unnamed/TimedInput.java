/*
 * Declares size, read, clear and close operations plus four try methods taking two ints and a
 * long, each reporting success as a boolean.
 */
package unnamed;

public interface TimedInput {

	public int size();

	public long readAt(int n, int i);

	public boolean tryPut(int n, int i, long m);

	public void clear();

	public int peekCount();

	public boolean tryTake(int n, int i, long m);

	public boolean tryCommit(int n, int i, long m);

	public boolean tryRelease(int n, int i, long m);

	public void close();

	public long readAfter(int n, int i);

	public long readBefore(int n, int i);
}
