package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The type 5 model op (StateKind.resetMovementState) sets the three fields its twin
 * ClientHelpers.updateFocusState sets: model type 5, the local index and the name-hash check
 * (modelVariant), so a variant left by an earlier model op does not let WidgetRenderer's type 5
 * draw another player whose name hashes to it.
 */
class LocalPlayerHeadModelVariantTest {

    @Test
    void typeFiveModelClearsTheNameHash() {
        int localIndex = client.localIndex;
        try {
            Actor actor = new Actor();
            actor.modelVariant = 77 * Blank.inverse(-697735441);
            client.localIndex = 5 * Blank.inverse(-1520757137);
            // A child component (slot 0, not -1): the effect release is not reached, so no
            // flags are read.
            actor.childIndex = 0;
            StateKind.resetMovementState(actor, null, null, 0);
            assertEquals(5, actor.modelType * 1042642995);
            assertEquals(5, actor.modelId * -1021538189);
            assertEquals(0, actor.modelVariant * -697735441);
        } finally {
            client.localIndex = localIndex;
        }
    }
}
