package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * Each var table that loading builds holds the var types of its own domain: the player's table those
 * that the player's var ops and SlotAccessor look up under ViewMode.DEFAULT, the client's those of
 * ViewMode.FULL, under which the script frames keep UiManager's store.
 */
class VarDomainTest {

    @Test
    void playerAndClientTablesHoldTheirDomainsVarTypes() {
        assertSame(ViewMode.DEFAULT, new EnumTable(null, TableKind.SECOND, null, null).viewMode);
        assertSame(ViewMode.FULL, new ObjectCache2((ClientMode) null, TableKind.FIRST, null, null).viewMode);
    }
}
