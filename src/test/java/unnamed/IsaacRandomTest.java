package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class IsaacRandomTest {

    /**
     * The packet ciphers are ISAAC: from an all-zero key the second block is the published
     * reference block (f650e4c8 e448e96d ...), handed out from its last word down to its first.
     */
    @Test
    void aZeroKeyGivesTheReferenceStreamFromTheTopOfEachBlock() {
        IsaacRandom random = new IsaacRandom(new int[4]);
        for (int i = 0; i < 256 + 248; i++) {
            random.nextInt();
        }
        int[] reference = { 0xf650e4c8, 0xe448e96d, 0x98db2fb4, 0xf5fad54f, 0x433f1afb, 0xedec154a, 0xd8370487, 0x46ca4f9a };
        for (int i = 7; i >= 0; i--) {
            assertEquals(reference[i], random.nextInt(), "word " + i);
        }
    }
}
