package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The capability probe (CacheAccessor.buildCapabilityFlags) fills a ClientSettingsSender that goes
 * out as the CLIENT_SETTINGS packet. The fields are read here as the send methods read them.
 */
class ClientSettingsFieldsTest {

    @Test
    void ratesAreCappedToTheWidthTheyAreSentIn() {
        ClientSettingsSender settings = new ClientSettingsSender();
        // kind 0 goes out as a short, the others as 24-bit mediums
        settings.putScore(0, 40000, 0);
        settings.setIndexedValue(1, 9000000, 0);
        settings.setIndexedValue(3, 250, 0);
        assertEquals(32767, 184332605 * settings.seedA);
        assertEquals(8388607, settings.seedC * 1836957795);
        assertEquals(250, settings.seedD * 1816789097);

        // a kind-0 value that fits passes unchanged; kind 5 is capped as kinds 1 and 3, one past the width too
        settings.putScore(0, 250, 0);
        assertEquals(250, 184332605 * settings.seedA);
        settings.setIndexedValue(5, 8388608, 0);
        assertEquals(8388607, settings.seedE * -1359665611);
    }
}
