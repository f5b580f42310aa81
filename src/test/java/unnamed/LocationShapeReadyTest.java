package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

import org.junit.jupiter.api.Test;

/**
 * A location is placed once the models of its shape are in the model archive (Display.canUseMode,
 * which ArchiveCache's pending placement waits on): the definition comes from the location archive
 * in TileLocation's opcode format, and a shape that the location has no model of has nothing to
 * wait for.
 */
class LocationShapeReadyTest {

    /** An uncompressed container of data. */
    static byte[] container(byte[] data) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(0);
        out.writeInt(data.length);
        out.write(data);
        return bytes.toByteArray();
    }

    /** A format 5 reference table of one-file groups: each group id with its one file id. */
    static ArchiveIndex index(int[] groups, int[] files) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(5);
        out.writeByte(0);
        out.writeShort(groups.length);
        for (int i = 0; i < groups.length; i++) out.writeShort(groups[i] - (i == 0 ? 0 : groups[i - 1]));
        for (int i = 0; i < groups.length; i++) out.writeInt(0);    // CRCs
        for (int i = 0; i < groups.length; i++) out.writeInt(1);    // versions
        for (int i = 0; i < groups.length; i++) out.writeShort(1);  // file counts
        for (int file : files) out.writeShort(file);
        byte[] table = container(bytes.toByteArray());
        CRC32 crc = new CRC32();
        crc.update(table);
        return new ArchiveIndex(table, (int) crc.getValue(), null);
    }

    /** An archive whose groups are at hand once they are in held (group id to container). */
    static Archive archive(ArchiveIndex index, Map<Integer, byte[]> held) {
        return new Archive(new FileLoader() {
            void setMode(int mode) {}
            ArchiveIndex createSubView(byte unused) { return index; }
            byte[] getFileData(int id, byte unused) { return held.get(id); }
            void writeBytes(int id, byte unused) {}
            int computeValue(int id, int unused) { return 0; }
            byte[] readBuffer(int arg) { return null; }
            ArchiveIndex getView() { return index; }
            int getSize(int arg) { return 0; }
        }, false, 0);
    }

    @Test
    void aShapeWaitsForItsModelsAndAShapeWithoutModelsDoesNot() throws Exception {
        // Location 3 (group 0, file 3). Opcode 49 (the models of a shape): shape, model count,
        // model ids as shorts; 0 ends it. Scenery (shape 10) is model 7, a straight wall (0) model 5.
        byte[] definition = {49, 10, 1, 0, 7, 49, 0, 1, 0, 5, 0};
        Map<Integer, byte[]> locationGroups = new HashMap<>();
        locationGroups.put(0, container(definition));
        Map<Integer, byte[]> modelGroups = new HashMap<>();
        modelGroups.put(5, container(new byte[] {13, 0, 0, 0, 0, 0, 0}));
        Archive locations = archive(index(new int[] {0}, new int[] {3}), locationGroups);
        Archive models = archive(index(new int[] {5, 7}, new int[] {0, 0}), modelGroups);
        DefinitionCache3 definitions = new DefinitionCache3(new ClientMode(1, ""), null, true, locations, models);

        assertFalse(Display.canUseMode(definitions, 3, 10, 0), "shape 10's model 7 has not arrived");
        assertFalse(Display.canUseMode(definitions, 3, 11, 0), "the diagonal scenery piece is asked as shape 10");
        assertTrue(Display.canUseMode(definitions, 3, 0, 0), "shape 0's model 5 is at hand");
        assertTrue(Display.canUseMode(definitions, 3, 22, 0), "no model of shape 22: nothing to wait for");
        modelGroups.put(7, container(new byte[] {13, 0, 0, 0, 0, 0, 0}));
        assertTrue(Display.canUseMode(definitions, 3, 10, 0), "model 7 has arrived");
    }
}
