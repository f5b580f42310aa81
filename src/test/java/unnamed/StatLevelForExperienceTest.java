package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StatLevelForExperienceTest {

    /**
     * A stat's level is the highest whose experience threshold its value reaches (82 experience is
     * level 1, 83 is level 2; the value is held at ten times the experience), never above the
     * stat's level limit, and a capped stat's cap value reads back as its cap level.
     */
    @Test
    void theLevelIsTheHighestThresholdReachedUpToTheLimit() {
        XpTable stat = new XpTable(0, 99, false, false, 0);
        assertEquals(1, stat.getLevelForValue(829, 0));
        assertEquals(2, stat.getLevelForValue(830, 0));
        assertEquals(99, stat.getLevelForValue(2000000000, 0));

        XpTable capped = new XpTable(1, 99, true, false, 50);
        assertEquals(50, capped.getLevelForValue(capped.getScaleRaw(0), 0));
        assertEquals(49, capped.getLevelForValue(capped.getScaleRaw(0) - 10, 0));
    }
}
