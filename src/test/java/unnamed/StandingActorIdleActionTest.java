/*
 * Swaps the sequence cache for a stub, sets distinct idle and walk ids on the render animations of
 * an actor without an id, and runs the path step and then the movement animation choice on a
 * player with nothing queued. The result must be the idle action, and the finally block puts every
 * swapped static back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * An actor with no queued step stands: the frame's path step reports no movement (NONE), so the
 * movement animation choice (ActionSender.handleClickAction) takes its standing branch and plays
 * the idle action, not the walk action that a queued walk step plays.
 */
class StandingActorIdleActionTest {

    /**
     * Every id loads as a two-frame sequence of three ticks per frame, so any chosen action can
     * play without archive data.
     */
    static class Sequences extends ArchiveCache {
        Sequences() {
            super(null, null, null, null, null, null);
        }

        @Override
        public ObjectDef loadRecord(int id, byte unused) {
            ObjectDef sequence = new ObjectDef();
            sequence.id = id * Blank.inverse(-465535409);
            sequence.frameIds = new int[] {1, 2};
            sequence.frameLengths = new int[] {3, 3};
            sequence.postDecode(1634783301);
            return sequence;
        }
    }

    @Test
    void standingActorPlaysItsIdleAction() throws Exception {
        ArchiveCache sequences = TaskQueue.sharedRe;
        SceneContext sounds = SoundSystem.player;
        int speedMode = MovementState.speedMode;
        int directions = ClientVars.moveDirections;
        // This is a shared object, not a copy, so its two fields are changed in place and must be
        // restored.
        ItemFlags flags = ResourceCache3.emptyResource; // the render animations of an actor without an id
        int idle = flags.colorBase;
        int walk = flags.colorIndex;
        try {
            TaskQueue.sharedRe = Blank.of(Sequences.class);
            SoundSystem.player = Blank.of(IdlePlayerStepTest.Silent.class);
            // Idle 905 and walk 900 differ, so the action that comes back shows which branch was
            // taken.
            flags.colorBase = 905 * Blank.inverse(1066511721);   // idle (getIdleAction)
            flags.colorIndex = 900 * Blank.inverse(-1471754665); // walk
            ActorEntity player = Blank.of(ActorEntity.class);
            player.seqIndex = -Blank.inverse(-996658695);
            player.speedX = new MotionTracker();
            player.bodyParts = new ObjectStateLoader[0];
            player.walker = new SpriteAnimator(false);
            player.runner = new ActionState(player, false);
            player.localMatrix = new Placement();
            // 2816 is 5*512+256 and 5376 is 10*512+256, matching the path's only entry (5, 10).
            player.localMatrix.position = new Geometry(5 * 512 + 256, 0, 10 * 512 + 256);
            player.pathX = new int[] {5};
            player.pathY = new int[] {10};
            player.pathTypes = new byte[] {(byte) MovementType.WALK.id};
            player.emoteTicks = 0; // nothing queued

            // The path step leaves its result in MovementState.speedMode and
            // ClientVars.moveDirections, which the next lines decode.
            DisplayMode.moveNpcTowardTarget(player, false, -2129188008);
            int mode = MovementState.speedMode * 2137832503;
            assertEquals(MovementType.NONE.id, mode);
            ActionSender.handleClickAction(player, mode, ClientVars.moveDirections * -803312479, 0, (short) 5126);
            assertEquals(905, player.runner.getAction(2112524201));
        } finally {
            TaskQueue.sharedRe = sequences;
            SoundSystem.player = sounds;
            MovementState.speedMode = speedMode;
            ClientVars.moveDirections = directions;
            flags.colorBase = idle;
            flags.colorIndex = walk;
        }
    }
}
