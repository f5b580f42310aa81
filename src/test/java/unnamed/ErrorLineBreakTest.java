package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The error report printed to standard output (ToggleState3.printError) turns each "%0a" of the
 * report into a line break through KeyedSlot.replaceAll; each search resumes after the inserted
 * text, so a replacement that holds the target is not replaced again.
 */
class ErrorLineBreakTest {

    @Test
    void everyEscapedLineBreakBecomesANewline() {
        assertEquals("a\nb\n\nc", KeyedSlot.replaceAll("a%0ab%0a%0ac", "%0a", "\n", 0));
        // a replacement that holds the target is not rescanned
        assertEquals("aaaa", KeyedSlot.replaceAll("aa", "a", "aa", 0));
    }
}
