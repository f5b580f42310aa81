/*
 * Declares the accessors of a map data source: count, index and size queries, plus getters for
 * Quaternion, Material, Geometry and DisplayMode values, some chosen by index.
 */
package unnamed;

public interface MapDataSource {
   int getCount(byte control);

   Quaternion getNext();

   Quaternion getTiles();

   DisplayMode getDefault();

   Quaternion getReserve();

   DisplayMode getLookup(int index);

   Material getCursor();

   Material getHead();

   Quaternion getSelected();

   Geometry getPoint(int index);

   int getIndex();

   DisplayMode getFallback();

   Quaternion getFilter();

   Material getEntry(int index);

   Geometry getTarget();

   int getSize();

   Quaternion getSlot(int index);

   Geometry getOrigin();
}
