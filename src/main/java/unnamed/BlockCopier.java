package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

/**
 * Decoder for compression type 1 of the archive containers: a bzip2 stream stored without its
 * four-byte "BZh" file header. The header is put back in front and the stream is decoded by
 * commons-compress.
 */
public final class BlockCopier {

	static final byte[] HEADER = { 'B', 'Z', 'h', '9' };

	/**
	 * Fills out[0, outLength) from the inLength compressed bytes of in that start at offset.
	 */
	public static void decompress(byte[] out, int outLength, byte[] in, int inLength, int offset) {
		InputStream packed = new SequenceInputStream(new ByteArrayInputStream(HEADER),
				new ByteArrayInputStream(in, offset, inLength));
		try (BZip2CompressorInputStream stream = new BZip2CompressorInputStream(packed)) {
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
