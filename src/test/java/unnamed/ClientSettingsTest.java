package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The player's settings: worldSettings is the saved toolkit choice, defaultWorldSettings the
 * toolkit the client runs with, and the hardware-only options follow the running one.
 */
class ClientSettingsTest {

    @Test
    void savedSettingsReadBackAndTheRunningToolkitStartsFromTheSavedOne() {
        ClientSettings saved = new ClientSettings(ClientMode.NORMAL, 0);
        saved.setOption(saved.worldSettings, 5, 0);
        saved.setOption(saved.privacySettings, 1, 0);
        saved.setOption(saved.musicSettings, 3, 0);
        ClientSettings loaded = new ClientSettings(new ByteStream(saved.createSaveBuffer().data), ClientMode.NORMAL, 0);
        assertEquals(5, loaded.worldSettings.getState((byte) 0));
        assertEquals(1, loaded.privacySettings.getLevel((short) 3355));
        assertEquals(3, loaded.musicSettings.getStateValue(0), "the writer stores the state, not the default");
        assertEquals(5, loaded.defaultWorldSettings.getState((byte) 0));
    }

    @Test
    void hardwareOnlyOptionStaysOffUnderTheSoftwareToolkit() {
        ClientSettings settings = new ClientSettings(ClientMode.NORMAL, 0);
        settings.setOption(settings.defaultWorldSettings, 0, 0);
        settings.setOption(settings.chatSettings, 1, 0);
        assertEquals(0, settings.chatSettings.getLevel(0), "toolkit 0 refuses it");
        settings.setOption(settings.defaultWorldSettings, 1, 0);
        settings.setOption(settings.chatSettings, 1, 0);
        assertEquals(1, settings.chatSettings.getLevel(0), "toolkit 1 takes it");
    }

    /** A saved three-way setting out of its range (here the emote setting at 3) loads as its default, 1. */
    @Test
    void aSavedSettingOutOfItsRangeLoadsAsItsDefault() {
        ClientSettings saved = new ClientSettings(ClientMode.NORMAL, 0);
        saved.emoteSettings.state = 3 * -1812931119;
        ClientSettings loaded = new ClientSettings(new ByteStream(saved.createSaveBuffer().data), ClientMode.NORMAL, 0);
        assertEquals(1, loaded.emoteSettings.getLevel((byte) 0));
    }
}
