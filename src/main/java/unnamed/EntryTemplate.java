package unnamed;

/**
 * Element type of EntryDecoder2's entries array. EntryDecoder2 only keeps the array it is given
 * and nothing reads an element, so the class has no members.
 */
public class EntryTemplate {
}
