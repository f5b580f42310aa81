package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * Sound effects: the scene keeps a capped pool of ops, and an op that syncFrame released is bound
 * to the next sound instead of the pool refusing it once full.
 */
class SceneContextTest {

    @Test
    void aReleasedOpIsReusedWhileABusyOneFillsThePool() {
        SceneContext context = new SceneContext();
        context.ready = true;
        // A limit of one op, stored in the scaled form that obtainOp decodes.
        context.maxOps = 1521882009;
        ActionOp op = new ActionOp(null);
        op.setResource(null, 0);
        context.ops.add(op);

        assertNull(context.obtainOp(null, 0));

        op.release(0);
        assertSame(op, context.obtainOp(null, 0));
        assertEquals(LodLevel.ASSIGNED, op.getState(0));
    }
}
