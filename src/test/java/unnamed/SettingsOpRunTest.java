package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.function.Consumer;
import org.junit.jupiter.api.Test;

/**
 * The settings ops of the setter/getter runs store and read the fields in the save format's history
 * order: at k13-16, k30 and k31 each setter writes one keybind (and no other, nor the window mode,
 * which op 551 at k31 had been joined to); at k0 the setter writes lootSettings, the v0 reader's
 * first byte (and leaves the two short-guarded ToggleState2 fields alone); the getter at the same k
 * reads back what its setter wrote.
 */
class SettingsOpRunTest {

    private static int push(ScriptState3 frame, int value) {
        frame.intStack[0] = value;
        frame.intSp = -1276300559; // one int on the stack
        return value;
    }

    private static int popped(ScriptState3 frame) {
        return frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
    }

    private static int[] keybinds(ClientSettings s) {
        return new int[] {s.keybindPrimary.getValue((byte) 1), s.keybindSecondary.getValue((byte) 1),
                s.keybindTertiary.getValue((byte) 1), s.keybindQuaternary.getValue((byte) 1),
                s.keybindQuinary.getValue((byte) 1), s.keybindExtra.getValue(0)};
    }

    /** which: 0 Primary, 1 Secondary, 2 Tertiary, 3 Quaternary, 4 Quinary, 5 Extra. */
    private static void check(String k, int which, int value, Consumer<ScriptState3> setter, Consumer<ScriptState3> getter) {
        ClientSettings saved = InterfaceHandler.sessionState;
        try {
            ClientSettings settings = new ClientSettings(ClientMode.NORMAL, 0);
            InterfaceHandler.sessionState = settings;
            int[] before = keybinds(settings);
            int windowMode = settings.privacySettings.getLevel((short) 3355);
            ScriptState3 frame = new ScriptState3();
            push(frame, value);
            setter.accept(frame);
            assertEquals(windowMode, settings.privacySettings.getLevel((short) 3355), k + " setter, window mode");
            int[] after = keybinds(settings);
            for (int i = 0; i < after.length; i++) {
                assertEquals(i == which ? value : before[i], after[i], k + " setter, keybind " + i);
            }
            ScriptState3 read = new ScriptState3();
            read.intSp = 0;
            getter.accept(read);
            assertEquals(value, popped(read), k + " getter");
        } finally {
            InterfaceHandler.sessionState = saved;
        }
    }

    @Test
    void eachKeybindOpStoresAndReadsItsOwnKeybind() {
        check("k13", 5, 1, f -> PacketReader.closeInterface(f, 0), f -> RangeSettingFour.pushBooleanSetting(f, (byte) 0));
        check("k14", 0, 41, f -> SingleCache.handleDisconnectOp(f, (byte) 0), f -> ScriptOpcodes4.executeGetLoginState(f, 0));
        check("k15", 3, 42, f -> ArchiveCache.switchActiveSlot(f, 0), f -> IndexKind.pushSelectedItem(f, (byte) 0));
        check("k16", 1, 43, f -> ObjectType.disconnectSession(f, (short) 0), f -> ModeSwitch.pushSetting(f, (byte) 0));
        check("k30", 2, 44, f -> BuildConfig2.closeInterface(f, 0), f -> TerrainBlock.pushRandomResult(f, 0));
        check("k31", 4, 45, f -> RenderDevice.executeDisplayOptionInstruction(f, 0), f -> DefinitionCache3.pushSessionValue(f, 0));
    }

    @Test
    void theK0OpsStoreAndReadLootSettings() {
        ClientSettings saved = InterfaceHandler.sessionState;
        try {
            ClientSettings settings = new ClientSettings(ClientMode.NORMAL, 0);
            InterfaceHandler.sessionState = settings;
            int before = settings.lootSettings.getState((short) 3286);
            int mouse = settings.mouseSettings.getModeFor((short) 7110);
            int altMouse = settings.altMouseSettings.getModeFor((short) 7110);
            int value = before == 1 ? 2 : 1;
            ScriptState3 frame = new ScriptState3();
            frame.intStack[0] = value;
            frame.intSp = -1276300559; // one int on the stack
            try {
                EntryCache.handleLogout(frame, 0);
            } catch (RuntimeException afterTheStore) {
                // The op's save and apply steps (client.optionsStore, OptionsHandler) come after
                // the store and are not set up here.
            }
            assertEquals(value, settings.lootSettings.getState((short) 3286), "k0 setter");
            assertEquals(mouse, settings.mouseSettings.getModeFor((short) 7110), "mouse untouched");
            assertEquals(altMouse, settings.altMouseSettings.getModeFor((short) 7110), "altMouse untouched");
            ScriptState3 read = new ScriptState3();
            read.intSp = 0;
            Dispatcher.pushDeviceState(read, 0);
            assertEquals(value, read.intStack[(read.intSp -= -1276300559) * 1459453457], "k0 getter");
        } finally {
            InterfaceHandler.sessionState = saved;
        }
    }
}
