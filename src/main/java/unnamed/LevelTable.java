/*
 * Contract for converting levels to XP, XP back to levels, and offsets.
 */
package unnamed;

public interface LevelTable {
	
	int levelToXp(int i);
	
	int xpToLevelMapped(int i, byte mode);
	
	int getXpOffset(int i);
}
