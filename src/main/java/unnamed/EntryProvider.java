/*
 * Looks up stored objects by integer index, through three lookup methods.
 */
package unnamed;

public interface EntryProvider {
	Object getEntry(int index);

	Object getEntryWithFlags(int index, byte flags);

	Object getEntryAt(int index);
}
