/*
 * Plain CacheNode that holds a component's values, two Actor frames, counters, tags and a label,
 * with no behaviour of its own.
 */
package unnamed;

public class ComponentState extends CacheNode {

    public Object[] values;
    public boolean flagged;
    public Actor primaryFrame;
    public int frameIndex;
    public int counter;
    public int size;
    public Actor secondaryFrame;
    public int tagA;
    public int tagB;
    public String label;
    int slotIndex;
}
