package unnamed;

/**
 * Entry of a NodeTable: held in one slot of the table's array and linked into its hash index under
 * the hash of its key. slot is stored scaled: writers store slot * -1451917593 and readers take
 * slot * 992523479.
 */
public class NodeEntry extends CacheNode {
   int slot;
   String key;

   /**
    * Takes the entry out of the table's hash index, as CacheNode.unlink does.
    */
   public void unlink(byte dummy) {
      this.unlink();
   }
}
