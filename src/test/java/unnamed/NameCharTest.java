package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NameCharTest {

    /**
     * A name keeps ASCII letters and digits, the space, no-break space, '_' and '-', and the
     * accented Latin letters of the extra list; control characters, punctuation and other scripts'
     * letters are dropped.
     */
    @Test
    void nameCharacters() {
        for (char c : "aAzZ09 \u00a0_-\u00e0\u00e9\u00c7\u0178".toCharArray()) {
            assertTrue(DefinitionList.isAllowedChar(c, 0), "accepts U+" + Integer.toHexString(c));
        }
        for (char c : "\n\u0000!@.\u0436\u00df/:[`{".toCharArray()) {
            assertFalse(DefinitionList.isAllowedChar(c, 0), "refuses U+" + Integer.toHexString(c));
        }
    }
}
