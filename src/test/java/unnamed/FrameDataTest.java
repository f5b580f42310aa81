package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class FrameDataTest {

    /** Colour overrides start from the definition's recolorTo and change only the copy. */
    @Test
    void colourOverrideReplacesOneSlotOfTheDefinitionsColours() {
        ObjectDefinition6 definition = new ObjectDefinition6();
        definition.recolorTo = new short[] {10, 20};
        // Flag 4: one override mask (slot 1, the other nibbles 15 = skip), then the new colour 99.
        byte[] data = {4, (byte) 0xFF, (byte) 0xF1, 0, 99};

        FrameData frame = SplashRenderer.readFrameData(definition, new ByteStream(data), (byte) -51);

        assertArrayEquals(new short[] {10, 99}, frame.leftShorts);
        assertArrayEquals(new short[] {10, 20}, definition.recolorTo);
    }
}
