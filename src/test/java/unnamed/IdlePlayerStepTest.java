package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A standing player with a queued step walks off: the path step's movement block reads the
 * emote animation (the walker, whose move modes SceneSyncState and ActorEntity read), not the
 * idle or walk action the runner always holds.
 */
class IdlePlayerStepTest {

    static class Silent extends SceneContext {
        @Override
        public void playObjectSound(ObjectDef sequence, int frame, TileGridBase entity, int unused) {
        }
    }

    static class Sequences extends ArchiveCache {
        Sequences() {
            super(null, null, null, null, null, null);
        }

        @Override
        public ObjectDef loadRecord(int id, byte unused) {
            ObjectDef sequence = new ObjectDef(); // no move modes given: both resolve to 0
            sequence.id = id * Blank.inverse(-465535409);
            sequence.frameIds = new int[] {1, 2, 3, 4};
            sequence.frameLengths = new int[] {3, 3, 3, 3};
            sequence.postDecode(1634783301);
            return sequence;
        }
    }

    @Test
    void idleActionDoesNotHoldTheStep() throws Exception {
        ArchiveCache sequences = TaskQueue.sharedRe;
        SceneContext sounds = SoundSystem.player;
        int speedMode = MovementState.speedMode;
        int directions = ClientVars.moveDirections;
        try {
            TaskQueue.sharedRe = Blank.of(Sequences.class);
            SoundSystem.player = Blank.of(Silent.class);
            ActorEntity player = Blank.of(ActorEntity.class);
            player.seqIndex = -Blank.inverse(-996658695); // no sequence id: the shared empty flags
            player.speedX = new MotionTracker();
            player.bodyParts = new ObjectStateLoader[0];
            player.walker = new SpriteAnimator(false);
            player.runner = new ActionState(player, false);
            player.runner.setAction(7, false, true, -2054070273); // the idle action, as ActionSender sets it
            player.localMatrix = new Placement();
            player.localMatrix.position = new Geometry(5 * 512 + 256, 0, 10 * 512 + 256);
            player.pathX = new int[] {6};
            player.pathY = new int[] {10};
            player.pathTypes = new byte[] {(byte) MovementType.WALK.id};
            player.emoteTicks = Blank.inverse(-207305481); // one step queued
            DisplayMode.moveNpcTowardTarget(player, false, -2129188008);
            assertEquals(0, player.catchUpSteps * -894815969);
            assertTrue(player.localMatrix.position.x > 5 * 512 + 256);
        } finally {
            TaskQueue.sharedRe = sequences;
            SoundSystem.player = sounds;
            MovementState.speedMode = speedMode;
            ClientVars.moveDirections = directions;
        }
    }
}
