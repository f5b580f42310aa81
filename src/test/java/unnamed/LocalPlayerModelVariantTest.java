package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The local-player model op (AnimationBase.resetActor) sets the three fields its twin
 * ClientHelpers.updateFocusState sets: model type 3, the local index and the name-hash check
 * (modelVariant), so a variant left by an earlier model op does not let WidgetRenderer's type 3
 * draw another player whose name hashes to it.
 */
class LocalPlayerModelVariantTest {

    static ScriptState3 stack(int... values) throws Exception {
        ScriptState3 state = Blank.of(ScriptState3.class);
        state.intStack = new int[16];
        System.arraycopy(values, 0, state.intStack, 0, values.length);
        state.intSp = values.length * -1276300559;
        return state;
    }

    @Test
    void localPlayerModelClearsTheNameHash() throws Exception {
        int localIndex = client.localIndex;
        try {
            Flags flags = Blank.of(Flags.class);
            flags.dynamic = true;
            Actor actor = new Actor();
            FutureBytesLoader.decodeSettings(actor, flags, stack(42, 77, 1, 1), 0);
            assertEquals(77, actor.modelVariant * -697735441);
            client.localIndex = 5 * Blank.inverse(-1520757137);
            AnimationBase.resetActor(actor, flags, stack(), (byte) 0);
            assertEquals(5, actor.modelId * -1021538189);
            assertEquals(0, actor.modelVariant * -697735441);
        } finally {
            client.localIndex = localIndex;
        }
    }
}
