package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The full-screen script op (Messages.sendIfVisible) on a machine without full-screen
 * support: it pops the asked width and height, leaves the window mode as it is, and answers 0,
 * which the script reads as a failed switch.
 */
class FullScreenWithoutSupportTest {

    @Test
    void theRequestIsNotAppliedAndAnswersZero() {
        ScriptState3 state = new ScriptState3();
        state.intStack[0] = 7;
        state.intStack[1] = 1024;
        state.intStack[2] = 768;
        state.intSp = 3 * -1276300559;
        DisplayUtils.fullscreenSupported = false;
        try {
            Messages.sendIfVisible(state, (byte) 0);
        } finally {
            DisplayUtils.fullscreenSupported = true;
        }
        assertEquals(2, state.intSp * 1459453457);
        assertEquals(7, state.intStack[0]);
        assertEquals(0, state.intStack[1]);
    }
}
