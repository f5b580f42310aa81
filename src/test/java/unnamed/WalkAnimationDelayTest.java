package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * An actor's walk animation is drawn only once its start delay is over (hasSequence && !isPlaying),
 * the test ActionState's sound callbacks use for the same walker; until then the action animation
 * is drawn.
 */
class WalkAnimationDelayTest {

    static SpriteAnimator drawnWalk;
    static SpriteAnimator drawnAction;

    static class CapturingBuilder extends ModelBuilder2 {
        @Override
        public Model2 buildFullModel(RenderDevice canvas, int preset, AnimationLoader animLoader, KitStore kitStore, GameClient gameClient, ObjectLoader objectLoader, ConfigSource2 configSource, Condition condition, SpriteAnimator objA, SpriteAnimator objB, SpriteAnimator[] objectRefs, int[] unusedIntArray, int animId, boolean unusedBool, ParamDefinition recolour, int unused) {
            drawnWalk = objA;
            drawnAction = objB;
            return null;
        }
    }

    @Test
    void delayedWalkIsNotDrawn() throws Exception {
        int savedBufferCount = client.bufferCount;
        byte[][] savedTables = Category.tables;
        try {
            ActorEntity actor = Blank.of(ActorEntity.class);
            actor.seqIndex = -Blank.inverse(-996658695); // no sequence id: the shared empty resource
            actor.definition = Blank.of(CapturingBuilder.class);
            actor.models = new Model2[6];
            actor.speedX = new MotionTracker();
            SpriteAnimator walker = new SpriteAnimator(false);
            ObjectDef sequence = new ObjectDef();
            sequence.frameIds = new int[] {1, 2, 3};
            sequence.frameLengths = new int[] {2, 2, 2};
            walker.sequence = sequence;
            walker.startSequence(2, 1080483537); // frame 0, start delay 2
            actor.walker = walker;
            ActionState runner = new ActionState(actor, false);
            ObjectDef action = new ObjectDef();
            action.frameIds = new int[] {1};
            action.frameLengths = new int[] {50};
            runner.sequence = action;
            runner.setDelay(0, 624991478);
            runner.flagEnabled = true;
            actor.runner = runner;
            try {
                actor.prepareModel(null, 0);
            } catch (RuntimeException afterTheModel) {
                // the steps after the model fetch need the renderer; the fetch's arguments are taken
            }
            assertNull(drawnWalk);
            assertSame(runner, drawnAction);
            walker.setDelay(0, 624991478);
            try {
                actor.prepareModel(null, 0);
            } catch (RuntimeException afterTheModel) {
            }
            assertSame(walker, drawnWalk);
            assertNull(drawnAction);
        } finally {
            client.bufferCount = savedBufferCount;
            Category.tables = savedTables;
        }
    }
}
