package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Joins the var tables that loading builds into the one map that ComponentHandler.tableSet holds:
 * each table under its domain (the ViewMode it was built for), which is the key that BitCodec looks
 * a varbit's base table up by.
 */
public class TableUtil {

	static Map combine(Table[] tables, byte dummy) {
		Map map = new HashMap(tables.length);
		for (Table table : tables) {
			map.put(((VarTable) table).viewMode, table);
		}
		return map;
	}
}
