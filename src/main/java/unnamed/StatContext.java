package unnamed;

/**
 * Gives the player's level in a skill, which the skill requirements of DigestUtils test (a level
 * equal to the requirement passes). It is handed in as the same object as Condition.
 */
public interface StatContext {

	int getSkillLevel(int skill, byte dummy);
}
