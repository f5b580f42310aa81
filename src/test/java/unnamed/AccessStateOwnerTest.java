package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AccessStateOwnerTest {

    private final ClientSettings sessionState = InterfaceHandler.sessionState;

    @AfterEach
    void restoreTheGlobalSettings() {
        InterfaceHandler.sessionState = this.sessionState;
    }

    /**
     * The account setting answers from its own settings' toolkit latch, as its twin OptionSetting
     * does, not from whichever settings object the client holds globally.
     */
    @Test
    void theAccountSettingAsksItsOwnToolkitLatch() {
        ClientSettings global = new ClientSettings(ClientMode.NORMAL, 0);
        ClientSettings own = new ClientSettings(ClientMode.NORMAL, 0);
        InterfaceHandler.sessionState = global;
        global.defaultWorldSettings.setStateOnly(0);
        own.defaultWorldSettings.setStateOnly(1);
        assertEquals(1, own.accountSettings.canCombine(1, 0));
    }
}
