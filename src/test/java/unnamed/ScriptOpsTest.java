package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ScriptOpsTest {

    /** Stack pointers and ip are stored scaled; these give the real values. */
    static int intSp(ScriptState3 state) {
        return state.intSp * 1459453457;
    }

    static ScriptState3 withInts(int... values) {
        ScriptState3 state = new ScriptState3();
        for (int i = 0; i < values.length; i++) {
            state.intStack[i] = values[i];
        }
        state.intSp = values.length * -1276300559;
        return state;
    }

    /** The multiply op pops two ints and pushes their product, wrapping on overflow. */
    @Test
    void multiplyPopsTwoAndPushesProduct() throws Exception {
        ScriptState3 state = withInts(5, 6, 7);
        dr.dispatch(IdConstant.ID_1056, state, 0);
        assertEquals(2, intSp(state));
        assertEquals(5, state.intStack[0]);
        assertEquals(42, state.intStack[1]);

        state = withInts(0x10000, 0x10000);
        dr.dispatch(IdConstant.ID_1056, state, 0);
        assertEquals(0, state.intStack[0]);
    }

    /** The music op pops its track and volume, both, so the value beneath stays for the next op. */
    @Test
    void musicOpPopsItsTwoOperands() throws Exception {
        SceneContext sounds = SoundSystem.player;
        try {
            SoundSystem.player = Blank.of(SceneContext.class);
            ScriptState3 state = withInts(7, 0, 255);
            dr.dispatch(IdConstant.ID_999, state, 0);
            assertEquals(1, intSp(state));
            assertEquals(7, state.intStack[0]);
        } finally {
            SoundSystem.player = sounds;
        }
    }

    /**
     * The int constant op pushes the operand stored at ip; the branch op pops two ints and moves
     * ip by its operand only when the lower one is at least the upper one.
     */
    @Test
    void constantPushAndConditionalBranch() throws Exception {
        ScriptState3 state = withInts(3);
        state.tmpInts = new int[] {99, 4};
        state.ip = 0;
        dr.dispatch(IdConstant.ID_781, state, 0);
        assertEquals(2, intSp(state));
        assertEquals(99, state.intStack[1]);

        state.ip = 636611703;
        dr.dispatch(IdConstant.ID_867, state, 0);
        assertEquals(0, intSp(state));
        assertEquals(1, state.ip * 1904061767);

        state = withInts(5, 2);
        state.tmpInts = new int[] {0, 4};
        state.ip = 636611703;
        dr.dispatch(IdConstant.ID_867, state, 0);
        assertEquals(1 + 4, state.ip * 1904061767);
    }
}
