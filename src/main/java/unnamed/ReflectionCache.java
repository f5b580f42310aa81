/*
 * Holds reflected fields and methods beside int arrays, byte tables, a count and a cursor; the
 * constructor sets none of them.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionCache extends CacheNode {
   byte[][][] byteTables;
   Field[] fields;
   int[] ids;
   int[] offsets;
   int count;
   int[] indices;
   Method[] methods;
   int cursor;

   ReflectionCache() {
      super();
   }
}
