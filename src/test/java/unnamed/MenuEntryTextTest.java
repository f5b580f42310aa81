package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The text of a right-click menu entry as the menu draws it (ScriptOps12.formatPlayerName): the
 * option, then the target's group and its name, each after the language's separator; an empty or
 * missing group or name is left out together with its separator.
 */
class MenuEntryTextTest {

    static String text(String option, String group, String name) {
        Listener entry = new Listener(option, group, 0, 0, 0, 0L, 0, 0, true, false, 0L, true);
        entry.name = name;
        return ScriptOps12.formatPlayerName(entry, (byte) 1);
    }

    @Test
    void optionGroupAndNameAreJoinedLeavingOutEmptyParts() {
        String sep = StringTable.language.getText(TypeKind.sharedPool, 0);
        assertEquals("Attack" + sep + "Guards" + sep + "Goblin", text("Attack", "Guards", "Goblin"));
        assertEquals("Attack" + sep + "Goblin", text("Attack", "", "Goblin"));
        assertEquals("Attack" + sep + "Guards", text("Attack", "Guards", ""));
        assertEquals("Walk here", text("Walk here", null, null));
        assertEquals("Cancel", text("Cancel", "", null)); // the Cancel entry: empty group, no name
    }
}
