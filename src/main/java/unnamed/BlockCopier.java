package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

/**
 * Decoder for compression type 1 of the archive containers (type 2 is gzip, see Decompressor):
 * the block-sorting compressor, a bzip2 stream decoded by commons-compress.
 */
public final class BlockCopier {

	/**
	 * Fills out[0, outLength) from the inLength compressed bytes of in that start at offset.
	 */
	public static void decompress(byte[] out, int outLength, byte[] in, int inLength, int offset) {
		try (BZip2CompressorInputStream stream = new BZip2CompressorInputStream(new ByteArrayInputStream(in, offset, inLength))) {
			int done = 0;
			while (done < outLength) {
				int n = stream.read(out, done, outLength - done);
				if (n < 0) {
					throw new RuntimeException();
				}
				done += n;
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
