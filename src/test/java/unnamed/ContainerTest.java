package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.jupiter.api.Test;

class ContainerTest {

    static byte[] container(int type, byte[] packed, int unpackedLength) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(type);
        out.writeInt(packed.length);
        if (type != 0) {
            out.writeInt(unpackedLength);
        }
        out.write(packed);
        return bytes.toByteArray();
    }

    @Test
    void rawBzip2AndGzipContainersUnpackToTheSameBytes() throws Exception {
        byte[] plain = new byte[3000];
        for (int i = 0; i < plain.length; i++) {
            plain[i] = (byte) (i * 7 % 13 + 'a');
        }
        assertArrayEquals(plain, GameUtil.unpackBytes(container(0, plain, 0), (byte) 0));

        ByteArrayOutputStream bz = new ByteArrayOutputStream();
        try (BZip2CompressorOutputStream out = new BZip2CompressorOutputStream(bz, 1)) {
            out.write(plain);
        }
        assertArrayEquals(plain, GameUtil.unpackBytes(container(1, bz.toByteArray(), plain.length), (byte) 0));

        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
            out.write(plain);
        }
        assertArrayEquals(plain, GameUtil.unpackBytes(container(2, gz.toByteArray(), plain.length), (byte) 0));
    }
}
