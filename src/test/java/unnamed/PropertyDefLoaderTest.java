package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

/**
 * The definitions stage hands archive 29 on through SceneLoader2.setSpriteStore (hb.t), and PropertyDef's
 * lookup reads its definitions from that archive (group 0, one file per id; an id with no file gets the
 * defaults): once the stage has run, a lookup must answer, not fail on an archive it was never given.
 */
class PropertyDefLoaderTest {

    @Test
    void theLookupReadsTheArchiveTheDefinitionsStageHandsOn() throws Exception {
        Archive savedLoader = PropertyDef.loader;
        EndIndexHolder savedCache = PropertyDef.cache;
        try {
            PropertyDef.loader = null;                       // before the stage
            PropertyDef.cache = new EndIndexHolder(64);
            Archive archive = Blank.of(Archive.class);
            archive.index = Blank.of(ArchiveIndex.class);
            archive.index.lengths = new int[] {3};           // group 0 holds ids 0..2

            SceneLoader2.setSpriteStore(archive, (byte) 0);
            assertNotNull(PropertyDef.getDefinition(3));     // no file: the defaults
        } finally {
            PropertyDef.loader = savedLoader;
            PropertyDef.cache = savedCache;
        }
    }
}
