package unnamed;

/**
 * Decodes per-entry offsets from a byte buffer, using the entry types of the given table.
 */
public class ModelDecoder {

	static final int TYPE_ROOT = 1;
	static final int TYPE_TEXTURE = 2;
	static final int TYPE_ANIM = 2;

	/**
	 * Scratch buffers shared by every instance. They cap the number of decoded entries at 500, and
	 * concurrent decodes would overwrite each other.
	 */
	static short[] indices = new short[500];
	static short[] offsetsX = new short[500];
	static short[] offsetsY = new short[500];
	static short[] offsetsZ = new short[500];
	static short[] parentIndices = new short[500];
	static byte[] modes = new byte[500];

	ModeTable source = null;

	int count = 0;
	short[] indexMap;
	short[] xOffsets;
	short[] yOffsets;
	short[] zOffsets;
	short[] parentLinks;
	byte[] flags;

	boolean hasRoot = false;
	boolean hasTexture = false;
	boolean hasAnim = false;

	/**
	 * Decodes the given bytes using the specified table.
	 * 
	 * @param data  the encoded bytes
	 * @param source  the table holding the entry types
	 */
	ModelDecoder(byte[] data, ModeTable source) {
		this.source = source;

		try {
			ByteStream in = new ByteStream(data);
			ByteStream dataStream = new ByteStream(data);

			int version = in.readUnsignedByte((byte) -1);
			// The stream holds flag bytes first and then the values. The second stream starts
			// right after the verticeCount flag bytes.
			in.position += 447303426; // skip ahead
			int verticeCount = in.readUnsignedShort(-1889040551);

			int foundCount = 0;
			int parentDepth = -1;
			int parentIndex = -1;
			dataStream.position = (in.position * -1100769151 + verticeCount) * -1923831935; // values follow the flag bytes
			for (int i = 0; i < verticeCount; ++i) {
				int type = source.types[i];
				if (type == 0) {
					parentDepth = i;
				}

				int flag = in.readUnsignedByte((byte) -1);
				// A zero flag means no entry and no value bytes for this index. Type-0 indices
				// still update parentDepth.
				if (flag > 0) {
					if (type == 0) {
						parentIndex = i;
					}

					indices[foundCount] = (short) i;
					int fill = 0;

					if (type == 3 || type == 10) {
						// For types 3 and 10, an axis that is not present defaults to 128 instead
						// of 0.
						fill = 128;
					}

					// Axes
					if (version >= 2 && type == 7) {
						// Type 7 with version 2 or above has a second value after each present
						// axis. That value is read and discarded so the stream stays aligned.
						if ((flag & 0x1) != 0) {
							offsetsX[foundCount] = (short) dataStream.readSignedValue((short) 18825);
							dataStream.readSignedValue((short) 7286);
						} else {
							offsetsX[foundCount] = (short) fill;
						}

						// Y-axis offset
						if ((flag & 0x2) != 0) {
							offsetsY[foundCount] = (short) dataStream.readSignedValue((short) 20852);
							dataStream.readSignedValue((short) 6440);
						} else {
							offsetsY[foundCount] = (short) fill;
						}

						// Z-axis offset
						if ((flag & 0x4) != 0) {
							offsetsZ[foundCount] = (short) dataStream.readSignedValue((short) 8864);
							dataStream.readSignedValue((short) 9787);
						} else {
							offsetsZ[foundCount] = (short) fill;
						}
					} else {
						// X-axis offset
						if ((flag & 0x1) != 0) {
							offsetsX[foundCount] = (short) dataStream.readSignedValue((short) 13042);
						} else {
							offsetsX[foundCount] = (short) fill;
						}

						// Y-axis offset
						if ((flag & 0x2) != 0) {
							offsetsY[foundCount] = (short) dataStream.readSignedValue((short) 30692);
						} else {
							offsetsY[foundCount] = (short) fill;
						}

						// Z-axis offset
						if ((flag & 0x4) != 0) {
							offsetsZ[foundCount] = (short) dataStream.readSignedValue((short) 2920);
						} else {
							offsetsZ[foundCount] = (short) fill;
						}
					}

					// Mode bits
					modes[foundCount] = (byte) (flag >>> 3 & 0x3);

					if (type == 2 || type == 9) {
						// Types 2 and 9 are multiplied by 4 and kept to 14 bits. For example, 5000
						// becomes 20000 & 0x3FFF = 3616.
						offsetsX[foundCount] = (short) (offsetsX[foundCount] << 2 & 0x3FFF);
						offsetsY[foundCount] = (short) (offsetsY[foundCount] << 2 & 0x3FFF);
						offsetsZ[foundCount] = (short) (offsetsZ[foundCount] << 2 & 0x3FFF);
					}

					parentIndices[foundCount] = -1;

					// Types 1-3 link to the latest type-0 entry not linked yet
					if (type == 1 || type == 2 || type == 3) {
						// A type-0 entry becomes a parent at most once. Later types 1 to 3 get no
						// link until a new type-0 entry appears.
						if (parentDepth > parentIndex) {
							parentIndices[foundCount] = (short) parentDepth;
							parentIndex = parentDepth;
						}
					} else if (type == 5) {
						hasRoot = true;
					} else if (type == 7) {
						hasTexture = true;
					} else if (type == 9 || type == 10 || type == 8) {
						hasAnim = true;
					}

					++foundCount;
				}
			}

			// Validate
			if (dataStream.position * -1100769151 != data.length) {
				throw new RuntimeException();
			} else {
				this.count = foundCount;
				indexMap = new short[count];
				xOffsets = new short[count];
				yOffsets = new short[count];
				zOffsets = new short[count];
				parentLinks = new short[count];
				flags = new byte[count];

				for(int i = 0; i < count; ++i) {
					indexMap[i] = indices[i];
					xOffsets[i] = offsetsX[i];
					yOffsets[i] = offsetsY[i];
					zOffsets[i] = offsetsZ[i];
					parentLinks[i] = parentIndices[i];
					flags[i] = modes[i];
				}
			}
		} catch (Exception decodeEx) {
			// On any failure the entry arrays stay null and every flag is reset.
			count = 0;
			hasRoot = false;
			hasTexture = false;
			hasAnim = false;
		}
	}


	/**
	 * Checks that the image reader class (ClassLookup.target) opens: that it has the static read
	 * of an input stream that decode uses. Throws when it has not, so that the loading stage takes
	 * the archive of sprites.
	 */
	static void open(Class reader, int dummy) throws Exception {
		reader.getMethod("read", java.io.InputStream.class);
	}

	/**
	 * A loading-screen image read from its file (PNG, JPEG, ...) by the JDK's image reader and made
	 * into a sprite of the current device; null when there is no file or it is not an image.
	 */
	static Sprite decode(byte[] data, int dummy) {
		if (data == null) {
			return null;
		}
		try {
			java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(data));
			if (image == null) {
				return null;
			}
			int width = image.getWidth();
			int height = image.getHeight();
			int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
			return ClientUtils.drawer.createSpriteFromPixels(pixels, 0, width, width, height, true);
		} catch (java.io.IOException ex) {
			return null;
		}
	}
}
