package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A body part asked again for the loc it already plays, with label mode 2, keeps its frame and only
 * clears its loop count (the restart call of PlayerEntity.updatePart; AccessState's walker does the
 * same for its type 2).
 */
class BodyPartRepeatModeTest {

    @Test
    void modeTwoKeepsTheFrame() {
        SpriteAnimator part = new SpriteAnimator(false);
        ObjectDef sequence = new ObjectDef();
        sequence.frameIds = new int[] {1, 2, 3};
        sequence.frameLengths = new int[] {2, 2, 2};
        part.sequence = sequence;
        part.startSequence(0, 1080483537);
        part.frameIndex = 2 * Blank.inverse(-320984831);
        part.elapsedTicks = 1 * Blank.inverse(1955210933);
        part.restart(-1664053067);
        assertEquals(2, part.frameIndex * -320984831);
        assertEquals(0, part.elapsedTicks * 1955210933);
    }
}
