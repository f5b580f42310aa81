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

    /**
     * LoginManager seeds the output cipher from the four XTEA keys, the rest of the seed zero.
     * Key {1, 2, 3, 4} gives the stream that commons-math3's ISAACRandom and a reference ISAAC
     * (randinit(TRUE), rand() = randrsl[--randcnt]) both give for that seed: words 0, 256 and 512,
     * the first of each block, where the block counter has moved on. An incoming opcode's word is
     * peeked for its form and then read (BitStream.hasNextByte, readVarIntSized); at a block's end
     * whichever of them comes first builds the next block.
     */
    @Test
    void theKeyWordsSeedTheStream() {
        IsaacRandom random = new IsaacRandom(new int[] { 1, 2, 3, 4 });
        assertEquals(0xdaf8863e, random.peekAt(0));
        for (int i = 0; i < 256; i++) {
            random.nextInt();
        }
        assertEquals(0x3c3d3009, random.peekAt(0));
        assertEquals(0x3c3d3009, random.nextUnsigned((byte) 0));
        for (int i = 257; i < 512; i++) {
            random.nextInt();
        }
        assertEquals(0x4e720048, random.nextUnsigned((byte) 0));
    }
}
