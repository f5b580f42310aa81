package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * With sound on (the flag that also loads the sound archives 14 and 40 is clear), the scene's init
 * passes ScriptOps8.OTHER, in all three of its copies: that choice must build the mixing engine,
 * the one driver that writes samples to an audio line.
 */
class SoundDriverChoiceTest {

    @Test
    void theSceneInitsDriverChoiceIsTheMixingEngine() {
        SoundDriverBase before = LinkedNodes.activeFactory;
        try {
            NodeTable.selectCodec(new ClientScriptOps(ScriptOps8.OTHER), (byte) -30);
            assertTrue(LinkedNodes.activeFactory instanceof SoundEngine, "built " + LinkedNodes.activeFactory.getClass().getSimpleName());
        } finally {
            if (LinkedNodes.activeFactory != before) {
                LinkedNodes.activeFactory.dispose();
            }
            LinkedNodes.activeFactory = before;
        }
    }
}
