package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class LoadingStagesTest {

    /**
     * A finished stage hands over to the stage whose id is one higher, so the loader runs the
     * stages in id order from NONE to DROP, and stays on DROP, which ends loading.
     */
    @Test
    void stagesRunInIdOrderAndStayOnDrop() {
        GameLoader.regions = ActionType.valuesAlt(0);
        EnumLookup.cachedHandler = ActionType.NONE;
        for (int id = 1; id <= 17; id++) {
            assertEquals(100, MixRunnable.advanceQueueEntry((byte) 93));
            assertEquals(id, EnumLookup.cachedHandler.id * -1311941881);
        }
        assertSame(ActionType.DROP, EnumLookup.cachedHandler);
        MixRunnable.advanceQueueEntry((byte) 93);
        assertSame(ActionType.DROP, EnumLookup.cachedHandler);
    }
}
