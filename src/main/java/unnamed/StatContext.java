package unnamed;

/**
 * Gives the skill value that the skill requirements of DigestUtils test (a value equal to the
 * requirement passes). It is handed in as the same object as Condition: the var and stat store
 * (SlotAccessor), whose first-commit interfaces each pair with one cast that DigestUtils makes on
 * it: FieldReader's two guarded reads (ScriptState, short) and (BitCodec, int) are Condition's,
 * AssetLoader's (ViewMode, int, int) and (int, byte) are ConfigSource2's, and LevelTable's one
 * guarded read (int, byte), p.g (xpToLevelMapped), is this one; op 613 (WidgetNode.stackCheckCall)
 * calls the same read. As the first commit's p.g has it, that is the stat's experience, capped
 * (RangeTracker.mappedLevelFor), not its level (p.t).
 */
public interface StatContext extends LevelTable {

	default int getSkillLevel(int skill, byte dummy) {
		return this.xpToLevelMapped(skill, dummy);
	}
}
