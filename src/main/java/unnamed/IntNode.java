package unnamed;

/**
 * Table node holding one int, such as an int param of a definition or an int slot of an
 * EntryTable. The int is stored scaled: readers take value * 1417381891.
 */
public class IntNode extends CacheNode {
	int value;

	public IntNode(int value) {
		this.value = value * -1434885461;
	}
}
