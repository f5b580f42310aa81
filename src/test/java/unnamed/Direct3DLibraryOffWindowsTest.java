package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import org.junit.jupiter.api.Test;

class Direct3DLibraryOffWindowsTest {

    /**
     * Off Windows the Direct3D library can't load: a toolkit switch that tries it (DeviceFactory's
     * register) fails, and the toolkit setting's check still finds it unsupported afterwards.
     */
    @Test
    void jagdxStaysUnsupportedOffWindowsAfterASwitchTriesIt() {
        assumeFalse(SystemInfo.osName.startsWith("win"));
        SharedState libraries = new SharedState(null);
        assertThrows(IdentifiedException.class, () -> libraries.register("jagdx", -15492135));
        assertFalse(libraries.supports("jagdx", -566818911));
    }
}
