package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A packet's row tells processScript how many bytes to take off the socket (a fixed size, or a one-
 * or two-byte length first); its branch must read exactly those bytes, or the next packet starts at
 * the wrong byte. Each body is framed by its row, as a server that follows the table sends it, and
 * run through CacheHolder.processScript.
 */
class IncomingRowSizeTest {

    /** Region files are past what this test checks: an archive whose index is not there yet. */
    static final class NoIndex extends FileLoader {
        void setMode(int mode) { }
        ArchiveIndex createSubView(byte unused) { return null; }
        byte[] getFileData(int id, byte unused) { return null; }
        void writeBytes(int id, byte unused) { }
        int computeValue(int id, int unused) { return 0; }
        byte[] readBuffer(int arg) { return null; }
        ArchiveIndex getView() { return null; }
        int getSize(int arg) { return 0; }
    }

    static int rowSize(OpCode type) {
        return type.opArg * Blank.inverse(-690274455);
    }

    /** The bytes the row takes off the socket for body (a variable row: the body, after its length). */
    static int bytesTaken(OpCode type, byte[] body) {
        return rowSize(type) >= 0 ? rowSize(type) : body.length;
    }

    /** The bytes the branch of type read, from body framed by type's row. */
    static int bytesRead(OpCode type, byte[] body) throws Exception {
        int size = rowSize(type);
        byte[] frame = size >= 0 ? java.util.Arrays.copyOf(body, size) : new byte[body.length - size];
        if (size < 0) {
            frame[-size - 1] = (byte) body.length;
            System.arraycopy(body, 0, frame, -size, body.length);
        }
        GameContext savedRegion = client.region;
        Archive savedArchive = client.extraArchive;
        int mode = client.clientMode, cutscene = client.cutsceneStartCycle, opened = client.openInterfaceId;
        ByteStream pack = ModelLoader.texturePack; // REGION_CHANGE's branch writes these four
        GameContext region = new GameContext();
        region.base = new TileCoord();
        region.loadState = OpFlags.ALPHA_ONLY; // a zone update returns after its last read
        client.region = region;
        client.extraArchive = Blank.of(Archive.class);
        client.extraArchive.loader = Blank.of(NoIndex.class);
        try {
            return PacketHandlerStepsTest.feed(type, frame, true).outbox.position * -1100769151;
        } finally {
            client.region = savedRegion;
            client.extraArchive = savedArchive;
            client.clientMode = mode;
            client.cutsceneStartCycle = cutscene;
            client.openInterfaceId = opened;
            ModelLoader.texturePack = pack;
        }
    }

    @Test
    void branchesReadWhatTheirRowsTake() throws Exception {
        // tile, graphic id, height, delay, a byte, a short (ZoneUpdate.GRAPHIC = MODE_TEN)
        byte[] graphic = new byte[10];
        assertEquals(bytesTaken(OpCode.ZONE_GRAPHIC, graphic), bytesRead(OpCode.ZONE_GRAPHIC, graphic));
        // region 50, flags 0, a count of 3, then three bytes of region file
        byte[] region = {0, 50, 0, 0, 3, 7, 8, 9};
        assertEquals(bytesTaken(OpCode.REGION_CHANGE, region), bytesRead(OpCode.REGION_CHANGE, region));
        // 24 bytes and their CRC
        byte[] checksum = new byte[28];
        assertEquals(bytesTaken(OpCode.CHECKSUM, checksum), bytesRead(OpCode.CHECKSUM, checksum));
    }
}
