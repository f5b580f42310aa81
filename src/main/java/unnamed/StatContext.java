package unnamed;

/**
 * Gives the player's level in a skill, which the skill requirements of DigestUtils test (a level
 * equal to the requirement passes). It is handed in as the same object as Condition: the var and
 * stat store (SlotAccessor), whose one (int, byte) int stat read is LevelTable.xpToLevelMapped.
 */
public interface StatContext extends LevelTable {

	default int getSkillLevel(int skill, byte dummy) {
		return this.xpToLevelMapped(skill, dummy);
	}
}
