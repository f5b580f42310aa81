package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The settings reset (ScriptState2.resetSettings) flushes the device only when it runs and has
 * changes pending, as its preset twins do (ClientStateHelper's eight copies, ViewMode, ChatHistory
 * and ModeTask test isEnabled, by whatever name, in the second place).
 */
class SettingsResetDrawerFlushTest {

    static final List<String> calls = new ArrayList<>();

    static class Recorder extends CanvasRenderer {
        boolean pending;

        Recorder() {
            super(null, null, null, 8, 8);
        }

        @Override public boolean isActive() { calls.add("isActive"); return true; }
        @Override public boolean isRunning() { calls.add("isRunning"); return true; }
        @Override public boolean isEnabled() { calls.add("isEnabled"); return pending; }
        @Override public void flush() { calls.add("flush"); }
    }

    /** Settings that take every value without keeping it (only the drawer step is looked at). */
    static class QuietSettings extends ClientSettings {
        QuietSettings() {
            super(null, 0);
        }

        @Override public void setValue(ModeTask task, int value, int dummy) { }
    }

    @Test
    void resetFlushesOnlyWithChangesPending() throws Exception {
        RenderDevice savedDrawer = ClientUtils.drawer;
        ClientSettings savedSettings = InterfaceHandler.sessionState;
        try {
            InterfaceHandler.sessionState = Blank.of(QuietSettings.class);
            for (boolean pending : new boolean[] {false, true}) {
                Recorder device = new Recorder();
                device.pending = pending;
                ClientUtils.drawer = device;
                calls.clear();
                try {
                    ScriptState2.resetSettings(true, (short) -16615);
                } catch (RuntimeException afterTheDrawerStep) {
                    // the steps after the drawer's (layout, world settings) need a loaded client
                }
                assertEquals(pending ? List.of("isActive", "isEnabled", "flush") : List.of("isActive", "isEnabled"), calls);
                device.dispose((byte) 0);
            }
        } finally {
            ClientUtils.drawer = savedDrawer;
            InterfaceHandler.sessionState = savedSettings;
        }
    }
}
