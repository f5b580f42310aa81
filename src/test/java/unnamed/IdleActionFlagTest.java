package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A standing player's idle action (one that does not loop) stays set once chosen: ActionSender
 * sets the runner's flag from whether a sequence is set, as SceneSyncState's idle restart does, so
 * the idle is not picked again on the next tick.
 */
class IdleActionFlagTest {

    static class Sequences extends ArchiveCache {
        Sequences() {
            super(null, null, null, null, null, null);
        }

        @Override
        public ObjectDef loadRecord(int id, byte unused) {
            ObjectDef sequence = new ObjectDef(); // loop offset -1: the idle does not loop
            sequence.id = id * Blank.inverse(-465535409);
            sequence.frameIds = new int[] {1, 2, 3, 4};
            sequence.frameLengths = new int[] {3, 3, 3, 3};
            return sequence;
        }
    }

    static class Silent extends SceneContext {
        @Override
        public void playObjectSound(ObjectDef sequence, int frame, TileGridBase entity, int unused) {
        }
    }

    @Test
    void idleIsKeptWhileStanding() throws Exception {
        ArchiveCache sequences = TaskQueue.sharedRe;
        SceneContext sounds = SoundSystem.player;
        ItemFlags flags = ResourceCache3.emptyResource;
        int idle = flags.colorBase;
        try {
            TaskQueue.sharedRe = Blank.of(Sequences.class);
            SoundSystem.player = Blank.of(Silent.class);
            flags.colorBase = 7 * Blank.inverse(1066511721); // idle action 7
            ActorEntity player = Blank.of(ActorEntity.class);
            player.seqIndex = -Blank.inverse(-996658695); // no sequence id: the shared empty flags
            player.speedX = new MotionTracker();
            player.walker = new SpriteAnimator(false);
            player.runner = new ActionState(player, false);
            ActionSender.handleClickAction(player, MovementType.NONE.id, 0, 0, (short) 5126);
            assertEquals(7, player.runner.getSequenceId(0));
            assertTrue(player.runner.flagEnabled);
        } finally {
            TaskQueue.sharedRe = sequences;
            SoundSystem.player = sounds;
            flags.colorBase = idle;
        }
    }
}
