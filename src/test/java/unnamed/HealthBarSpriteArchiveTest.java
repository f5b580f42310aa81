package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;

/**
 * A health bar type loads its sprites from the store's second archive (GameLoader passes the
 * definitions archive, then the sprite archive, as it does for the hit mark store, whose
 * definitions load their sprites from RecordStore.backupArchive).
 */
class HealthBarSpriteArchiveTest {

    static Archive archive(byte[] group1) throws Exception {
        Archive a = Blank.of(Archive.class);
        a.index = Blank.of(ArchiveIndex.class);
        a.index.lengths = new int[4];
        a.rawData = new Object[4];
        a.decoded = new Object[4][];
        if (group1 != null) {
            a.index.lengths[1] = 1;
            a.decoded[1] = new Object[] {group1};
        }
        return a;
    }

    @Test
    void theBarSpritesComeFromTheSpriteArchive() throws Exception {
        byte[] sprite = {0, 1, 1, 1, 0x12, 0x34, 0x56, 0, 3, 0, 1, 1, 0, 0, 0, 0, 0, 3, 0, 1, 0, 1}; // 3x1, one colour
        DefinitionCache2 store = Blank.of(DefinitionCache2.class);
        Field configs = DefinitionCache2.class.getDeclaredField("archive");
        Field sprites = DefinitionCache2.class.getDeclaredField("secondaryArchive");
        configs.setAccessible(true);
        sprites.setAccessible(true);
        configs.set(store, archive(null));
        sprites.set(store, archive(sprite));
        store.sprites = new EndIndexHolder(16);
        PageDefinition bar = Blank.of(PageDefinition.class);
        bar.store = store;
        bar.primaryIndex = Blank.inverse(-1040518291);     // fill sprite 1
        bar.secondaryIndex = -Blank.inverse(-377652355);   // no background
        bar.tertiaryIndex = -Blank.inverse(889076903);
        bar.quaternaryIndex = -Blank.inverse(-1454851311);
        CanvasRenderer device = Blank.of(CanvasRenderer.class);

        Sprite fill = bar.getFill(device, 0);
        assertNotNull(fill, "fill sprite not found");
        assertEquals(3, fill.getWidth());
    }
}
