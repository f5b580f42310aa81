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
    }
}
