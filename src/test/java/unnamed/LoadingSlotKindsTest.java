package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class LoadingSlotKindsTest {

    @Test
    void loadingSlotTakesOnlyAContainerOfItsOwnKind() {
        // As BaseTable wires them: native libraries go to SECONDARY slots, archives to PRIMARY ones.
        Slot library = new Slot(ValueKind.SECONDARY);
        Slot archive = new Slot(ValueKind.PRIMARY);
        ResourceSource jaclib = new ResourceSource("jaclib");
        CapacityProvider store = new CapacityProvider(null);

        library.setContainer(jaclib);
        archive.setContainer(store);
        assertSame(jaclib, library.getContainer());
        assertSame(store, archive.getContainer());

        assertThrows(IllegalArgumentException.class, () -> library.setContainer(store));
        assertThrows(IllegalArgumentException.class, () -> archive.setContainer(jaclib));
        assertSame(jaclib, library.getContainer());
    }
}
