package unnamed;

/**
 * The type of the static sharedResource fields of CapacityProvider and EntryComparator. No code
 * sets or reads those fields, so the type has no members.
 */
public class SharedResource {
}
