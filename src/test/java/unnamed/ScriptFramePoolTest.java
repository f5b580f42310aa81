package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** A script event whose type holds no script gives the frame that it took back to the pool. */
class ScriptFramePoolTest {

    /** A cache that has not got the scripts' index yet: every lookup finds nothing. */
    static FileLoader noIndex() {
        return new FileLoader() {
            void setMode(int mode) {}
            ArchiveIndex createSubView(byte unused) { return null; }
            byte[] getFileData(int id, byte unused) { return null; }
            void writeBytes(int id, byte unused) {}
            int computeValue(int id, int unused) { return 0; }
            byte[] readBuffer(int arg) { return null; }
            ArchiveIndex getView() { return null; }
            int getSize(int arg) { return 0; }
        };
    }

    @Test
    void anEventWithoutAScriptLeavesThePoolAsItWas() {
        Archive scripts = ObjectStateLoader.defaultHandler;
        int poolIndex = ViewConstants.poolIndex;
        ObjectStateLoader.defaultHandler = new Archive(noIndex(), false, 0);
        try {
            UpdateLoop.runScriptEvent(ValueType2.typeTen, 1, 2, null, 0);
            RegionTree.drawModel(ValueType2.typeTen, 1, 2, null, 0, 0);
            assertEquals(poolIndex, ViewConstants.poolIndex);
        } finally {
            ObjectStateLoader.defaultHandler = scripts;
            ViewConstants.poolIndex = poolIndex;
        }
    }
}
