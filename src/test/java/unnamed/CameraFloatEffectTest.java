/*
 * Checks the script ops that store a float effect: one turns an angle into radians under a new id
 * pushed onto the int stack, the other overwrites the value of an existing id.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class CameraFloatEffectTest {
    static ScriptState3 withInts(int... values) {
        ScriptState3 state = new ScriptState3();
        System.arraycopy(values, 0, state.intStack, 0, values.length);
        state.intSp = values.length * -1276300559;
        return state;
    }

    @Test
    void angleOpStoresRadiansUnderAFreshIdThatTheFloatOpOverwrites() {
        // The effect store is static; a fresh one keeps this test apart from effects made earlier.
        MiscUtil.spriteCache = new ExtendedInfoReader(null);
        // 4096 angle units are a quarter turn.
        ScriptState3 push = withInts(4096);
        SteeringBehaviour.pushSqrtResult(push, 0);
        int id = push.intStack[0];
        FloatAttribute effect = (FloatAttribute) MiscUtil.spriteCache.getEffect(id, (byte) 0);
        assertEquals((float) (Math.PI / 2), effect.value, 1.0E-5F);

        // Pops an id and an angle: 8192 units, half a turn, become π.
        ClientUtils.setFloatArg(withInts(id, 8192), 0);
        assertEquals((float) Math.PI, effect.value, 1.0E-5F);

        // An id with no effect behind it is refused.
        assertThrows(RuntimeException.class, () -> ClientUtils.setFloatArg(withInts(id + 1, 0), 0));
    }
}
