/*
 * Binds a stored key to a lookup in client.nodeTable: each of the six boolean checks fetches the
 * entry for that key and, when one exists, draws its value as a PlayerEntity through
 * RegionTree.drawModel and reports true. All six share one body, so a missing entry makes every
 * check return false and draw nothing.
 */
package unnamed;

public class ActionLink extends LinkedNode2 {

    /**
     * Stored scaled by -1857238663 in the constructor and multiplied by 432033993 at every read;
     * any new read must use the same read multiplier to reach the same table entry.
     */
    final int key;


    @Override
    public boolean isBlocking() {
        // The casts require the entry under this key to be a StringNode whose non-null value is a
        // PlayerEntity; any other stored type throws ClassCastException before anything is drawn.
        StringNode node = (StringNode) client.nodeTable.get(this.key * 432033993);
        if (node != null) {
            RegionTree.drawModel(ValueType2.typeTwentyFour, -1207761511 * this.width, -1, (PlayerEntity)
		  node.value, this.key * 432033993, 1316524686);
            return true;
        } else {
            return false;
        }
    }

    public ActionLink(int regionX, int regionY, int key) {
        super(regionX, regionY);
        this.key = key * -1857238663;
    }

    @Override
    public boolean isEnabled() {
        StringNode node = (StringNode) client.nodeTable.get(this.key * 432033993);
        if (node != null) {
            RegionTree.drawModel(ValueType2.typeTwentyFour, -1207761511 * this.width, -1, (PlayerEntity)
		  node.value, this.key * 432033993, 1316524686);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isVisible(short marker) {
        // Only this check passes a RuntimeException through ErrorWrapper.wrapException and throws
        // the result; the other five let it propagate unchanged.
        try {
            StringNode node = (StringNode) client.nodeTable.get(this.key * 432033993);
            if (node != null) {
                RegionTree.drawModel(ValueType2.typeTwentyFour, -1207761511 * this.width, -1, (PlayerEntity)
		  node.value, this.key * 432033993, 1316524686);
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("anl.t(").append(')').toString());
        }
    }

    @Override
    public boolean isInteractive() {
        StringNode node = (StringNode) client.nodeTable.get(this.key * 432033993);
        if (node != null) {
            RegionTree.drawModel(ValueType2.typeTwentyFour, -1207761511 * this.width, -1, (PlayerEntity)
		  node.value, this.key * 432033993, 1316524686);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isSelectable() {
        StringNode node = (StringNode) client.nodeTable.get(this.key * 432033993);
        if (node != null) {
            RegionTree.drawModel(ValueType2.typeTwentyFour, -1207761511 * this.width, -1, (PlayerEntity)
		  node.value, this.key * 432033993, 1316524686);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isMovable() {
        StringNode node = (StringNode) client.nodeTable.get(this.key * 432033993);
        if (node != null) {
            RegionTree.drawModel(ValueType2.typeTwentyFour, -1207761511 * this.width, -1, (PlayerEntity)
		  node.value, this.key * 432033993, 1316524686);
            return true;
        } else {
            return false;
        }
    }
}
