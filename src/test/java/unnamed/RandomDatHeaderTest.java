/*
 * Writes a 24-byte id into a temporary random.dat and points AudioUtils.randomAccess at it. It
 * then compares the first 24 bytes that StreamLoader.writeHeader puts into a fresh stream, and
 * repeats the check with an all-zero file and with no file.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The login block carries the 24 bytes of random.dat that StreamLoader.writeHeader reads from the
 * file's start; without a readable file, or with only zero bytes, it carries 24 bytes of -1.
 */
class RandomDatHeaderTest {

    private static byte[] header() {
        ByteStream out = new ByteStream(32);
        StreamLoader.writeHeader(out, 0);
        // Only the first 24 bytes are compared. The rest of the 32-byte buffer is ignored.
        return Arrays.copyOf(out.data, 24);
    }

    @Test
    void loginBlockCarriesRandomDatOrMinusOnes(@TempDir File dir) throws Exception {
        byte[] id = new byte[24];
        for (int i = 0; i < 24; i++) {
            // i * 7 + 1 runs 1, 8, 15 … 162, and no value is zero as a byte. The file therefore
            // cannot pass for an unset, all-zero id.
            id[i] = (byte) (i * 7 + 1);
        }
        File file = new File(dir, "random.dat");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(id);
        }
        AudioUtils.randomAccess = new BufferedRandomAccess(new CacheFile(file, "rw", 25L), 24, 0);
        assertArrayEquals(id, header());

        Files.write(file.toPath(), new byte[24]);
        AudioUtils.randomAccess = new BufferedRandomAccess(new CacheFile(file, "rw", 25L), 24, 0);
        byte[] unset = new byte[24];
        Arrays.fill(unset, (byte) -1);
        assertArrayEquals(unset, header(), "an all-zero file counts as no id");

        // Null stands for the case with no readable file.
        AudioUtils.randomAccess = null;
        assertArrayEquals(unset, header(), "no file gives the same");
    }
}
