package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The fields of the error report's clienterror.ws query (PendingEntry.reportError) are
 * form-encoded: letters, digits and . - * _ stay, a space becomes '+', every other char becomes
 * '%' and the two upper-case hex digits of its CP1252 byte.
 */
class ErrorReportEncodingTest {

    @Test
    void plainCharsStayAndSpacesBecomePlus() {
        assertEquals("Oracle+Corporation_1.8.0-b*", TableMatcher.urlEncode("Oracle Corporation_1.8.0-b*", 0));
        assertEquals("AZaz09", TableMatcher.urlEncode("AZaz09", 0));      // the ends of each range
    }

    @Test
    void otherCharsAreEscapedAsTheirCp1252Byte() {
        assertEquals("a%26b%3D%E9%80", TableMatcher.urlEncode("a&b=\u00e9\u20ac", 0));
        // the chars just outside each range, and hex digit A in either place
        assertEquals("%40%5B%60%7B%2F%3A%A3", TableMatcher.urlEncode("@[`{/:\u00a3", 0));
    }
}
