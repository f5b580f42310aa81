/*
 * Decodes sprite archive entries from a byte array in one of two layouts, chosen by the top bit of
 * the final 16-bit word, whose low 15 bits give the sprite count. When that bit is clear, a
 * trailer at the end of the data holds a shared canvas size, a shared palette and per-sprite
 * offsets and sizes, and palette-index pixels are read from offset 0 onward into FramedSprite
 * objects. When it is set, a header at offset 0 gives one canvas size and direct 24-bit colors
 * with optional alpha for every ArgbSprite. Four public decoders run these same steps, and every
 * loader fetches bytes from an Archive, passes them to decodeSpritesChecked, and returns null when
 * the archive yields null.
 */
package unnamed;

public class SpriteDecoder2 {

   /**
    * Match the low bit of a framed sprite's encoding byte: 1 means pixel bytes are stored column
    * by column, 0 row by row.
    */
   static final int FLAG_COLUMN_MAJOR = 1;
   static final int FLAG_ROW_MAJOR = 0;
   static final int DEFAULT_FILE = 0;

   /**
    * Construction always throws an Error, so the class is reached only through its static methods.
    */
   SpriteDecoder2() throws Throwable {
      throw new Error();
   }

   /**
    * Returns FramedSprite instances when the top bit of the final short is clear and ArgbSprite
    * instances otherwise. A count of 0 gives an empty array.
    */
   public static ArchiveEntry[] decodeSprites(byte[] data) {
      // Every read below goes through this stream's position field, so each section is reached by
      // setting position before reading it.
      ByteStream stream = new ByteStream(data);
      // Seeks to the final two bytes, which hold the count word; each position assignment in this
      // class multiplies the byte offset by the same constant before storing it, and position = 0
      // needs no scaling.
      stream.position = (data.length - 2) * -1923831935;
      int value = stream.readUnsignedShort(-1889040551);
      // For a 16-bit unsigned value, shifting right by 15 leaves only bit 15, so flags is 0 or 1.
      int flags = value >> 15; // Top bit selects the sprite format

      // Example: a final word of 0x8003 gives flags 1 and 3 sprites, while 0x0003 gives flags 0
      // and 3 sprites.
      int spriteCount = value & 0x7FFF;
      if (flags == 0) { // Decode framed sprite
         // All objects are created first because the trailer stores each field as its own run
         // across all sprites, not one record per sprite.
         FramedSprite[] framedSprites = new FramedSprite[spriteCount];
         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i] = new FramedSprite();
         }

         // The trailer is 2+2+1 bytes of canvas size and palette byte, then four runs of
         // spriteCount 2-byte values, then the 2-byte count word: 7 + 8*count bytes. Example: 100
         // bytes and 3 sprites start the trailer at 100 - 7 - 24 = 69.
         stream.position = (data.length - 7 - spriteCount * 8) * -1923831935;

         int canvasWidth = stream.readUnsignedShort(-1889040551);
         int canvasHeight = stream.readUnsignedShort(-1889040551);

         // The stored byte is one less than the entry count, so paletteSize runs from 1 to 256; a
         // stored 0 leaves only index 0 and reads no color table.
         int paletteSize = (stream.readUnsignedByte((byte) -1) & 0x000000FF) + 1;

         // The runs must be read in this order (x offsets, y offsets, widths, heights) because
         // each loop continues where the previous one stopped.
         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i].offsetX = stream.readUnsignedShort(-1889040551);
         }
         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i].offsetY = stream.readUnsignedShort(-1889040551);
         }
         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i].width = stream.readUnsignedShort(-1889040551);
         }
         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i].height = stream.readUnsignedShort(-1889040551);
         }

         for (int i = 0; i < spriteCount; ++i) {
            FramedSprite current = framedSprites[i];
            // The space left on the canvas after the sprite's offset and width. Example: canvas
            // width 32, offsetX 5 and width 20 give rightPadding 7; a sprite wider than the canvas
            // gives a negative value, since nothing clamps it.
            current.rightPadding = canvasWidth - current.width - current.offsetX;
            current.bottomPadding = canvasHeight - current.height - current.offsetY;
         }

         // The color table sits directly before the trailer, with 3 bytes for each entry except
         // index 0. Example: with the trailer at 69 and paletteSize 4, the table starts at 69 - 9
         // = 60.
         stream.position = (data.length - 7 - spriteCount * 8 - (paletteSize - 1) * 3) * -1923831935;

         int[] palette = new int[paletteSize];
         // Index 0 is never read, so it keeps the array default of 0.
         for (int i = 1; i < paletteSize; ++i) {
            palette[i] = stream.readMedium(-2037754448);
            // A stored color of 0 becomes 1, so the value 0 appears only at palette index 0.
            if (palette[i] == 0) {
               palette[i] = 1;
            }
         }

         for (int i = 0; i < spriteCount; ++i) {
            // One palette array is shared by all sprites in this call, so a change through one
            // sprite is seen by all of them.
            framedSprites[i].palette = palette;
         }

         // Per-sprite pixel blocks start at offset 0 and follow one another in sprite order, each
         // led by an encoding byte.
         stream.position = 0;

         for (int i = 0; i < spriteCount; ++i) {
            FramedSprite current2 = framedSprites[i];

            // A width or height of 0 gives area 0, and that sprite consumes only its encoding
            // byte.
            int area = current2.width * current2.height;
            current2.indices = new byte[area];

            // Bit 1 of the encoding byte adds an alpha block after the indices, and bit 0 selects
            // column-by-column storage; other bits are ignored.
            final int encoding = stream.readUnsignedByte((byte) -1);
            if ((encoding & 2) == 0) {
               if ((encoding & 1) == 0) {
                  // Row by row, so the stream order matches the array order directly.
                  for (int p = 0; p < area; ++p) {
                     current2.indices[p] = stream.readByte(763637688);
                  }
               } else {
                  // Bytes arrive one column at a time and are scattered into row-major indices.
                  // Example: width 2, height 3 fills 0, 2, 4, then 1, 3, 5.
                  for (int p = 0; p < current2.width; ++p) {
                     for (int x = 0; x < current2.height; ++x) {
                        current2.indices[p + x * current2.width] = stream.readByte(26385769);
                     }
                  }
               }
            } else {
               // The alpha block has area bytes and follows all index bytes, in the same storage
               // order as the indices.
               int hasAlpha = 0;
               current2.alphaMask = new byte[area];
               if ((encoding & 1) == 0) {
                  for (int x = 0; x < area; ++x) {
                     current2.indices[x] = stream.readByte(-1313870597);
                  }
                  for (int x = 0; x < area; ++x) {
                     // A signed byte of -1 is 0xFF, so hasAlpha becomes 1 as soon as any alpha
                     // byte is not 0xFF.
                     hasAlpha |= (current2.alphaMask[x] = stream.readByte(1111842713)) != -1 ? 1 : 0;
                  }
               } else {
                  // Column-major indices and alpha use the same scatter p + x * width as the
                  // index-only case.
                  for (int x = 0; x < current2.width; ++x) {
                     for (int y = 0; y < current2.height; ++y) {
                        current2.indices[x + y * current2.width] = stream.readByte(1057905592);
                     }
                  }
                  for (int x = 0; x < current2.width; ++x) {
                     for (int y = 0; y < current2.height; ++y) {
                        hasAlpha |= (current2.alphaMask[x + y * current2.width] = stream.readByte(-1659446398)) != -1 ? 1 : 0;
                     }
                  }
               }
               // When every alpha byte was 0xFF the mask is dropped, so callers see null and not
               // an all-0xFF mask; the bytes were still consumed, which keeps the stream aligned
               // for the next sprite.
               if (hasAlpha == 0) {
                  current2.alphaMask = null;
               }
            }
         }

         // No check is made that the pixel blocks end where the color table begins.
         return framedSprites;
      } else { // Decode raw sprites
         ArgbSprite[] colorSprites = new ArgbSprite[spriteCount];

         // The raw layout starts at offset 0 with a format byte, an alpha flag byte and a 2-byte
         // width and height shared by every sprite.
         stream.position = 0;
         int format = stream.readUnsignedByte((byte) -1);
         if (format == 0) {
            // Only a flag byte of exactly 1 enables alpha; any other value reads no alpha bytes.
            boolean hasAlpha = (stream.readUnsignedByte((byte) -1) == 1);
            int canvasWidth = stream.readUnsignedShort(-1889040551);
            int canvasHeight = stream.readUnsignedShort(-1889040551);
            // Each sprite reads width*height 3-byte colors, then width*height alpha bytes when
            // alpha is on. Example: 4x4 with alpha uses 48 + 16 = 64 bytes per sprite.
            for (int i = 0; i < spriteCount; i++) {
               int[] pixels = new int[canvasWidth * canvasHeight];
               for (int n = 0; n < canvasWidth * canvasHeight; n++) {
                  // The 3-byte color fills the low 24 bits and the top byte is forced to 0xFF, so
                  // pixels start fully opaque.
                  pixels[n] = 0xff << 24 | stream.readMedium(-1892209518);
                  // A stored color of 0xFF00FF becomes 0xFFFF00FF after the OR and is then
                  // replaced by 0.
                  if (pixels[n] == 0xFFFF00FF) {
                     pixels[n] = 0;
                  }
               }
               if (hasAlpha) {
                  for (int n = 0; n < canvasWidth * canvasHeight; n++) {
                     // Clears the forced top byte so the stored alpha replaces it rather than
                     // being ORed into 0xFF. Example: 0xFF123456 with alpha 0x80 becomes
                     // 0x80123456.
                     pixels[n] &= ~(0xff << 24);
                     pixels[n] |= stream.readUnsignedByte((byte) -1) << 24;
                  }
               }

               // The count comes from the final word, but every sprite gets the single canvas size
               // read from the header.
               colorSprites[i] = new ArgbSprite(canvasWidth, canvasHeight, pixels);
            }

            return colorSprites;
         } else if (format == 1) {
            // A format byte of 1 throws UnsupportedOperationException, and any value other than 0
            // or 1 throws RuntimeException, so no array is returned for them.
            throw new UnsupportedOperationException();
         } else {
            throw new RuntimeException();
         }
      }
   }

   /**
    * Runs the same steps as decodeSprites and is the decoder every loader in this class calls.
    */
   public static ArchiveEntry[] decodeSpritesChecked(byte[] data) {
      ByteStream stream = new ByteStream(data);
      stream.position = (data.length - 2) * -1923831935;
      int value = stream.readUnsignedShort(-1889040551);
      int flags = value >> 15; // Top bit selects the sprite format

      int spriteCount = value & 0x7FFF;
      if (flags == 0) { // Decode framed sprite
         FramedSprite[] framedSprites = new FramedSprite[spriteCount];
         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i] = new FramedSprite();
         }

         // Example: a 200-byte buffer with 10 sprites puts canvas width at 200 - 7 - 80 = 113 and
         // the count word at 198.
         stream.position = (data.length - 7 - spriteCount * 8) * -1923831935;

         int canvasWidth = stream.readUnsignedShort(-1889040551);
         int canvasHeight = stream.readUnsignedShort(-1889040551);

         int paletteSize = (stream.readUnsignedByte((byte) -1) & 0x000000FF) + 1;

         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i].offsetX = stream.readUnsignedShort(-1889040551);
         }
         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i].offsetY = stream.readUnsignedShort(-1889040551);
         }
         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i].width = stream.readUnsignedShort(-1889040551);
         }
         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i].height = stream.readUnsignedShort(-1889040551);
         }

         for (int i = 0; i < spriteCount; ++i) {
            FramedSprite current = framedSprites[i];
            current.rightPadding = canvasWidth - current.width - current.offsetX;
            current.bottomPadding = canvasHeight - current.height - current.offsetY;
         }

         // Example: a stored palette byte of 255 gives 256 entries and 255*3 = 765 color bytes
         // directly before the trailer.
         stream.position = (data.length - 7 - spriteCount * 8 - (paletteSize - 1) * 3) * -1923831935;

         int[] palette = new int[paletteSize];
         for (int i = 1; i < paletteSize; ++i) {
            palette[i] = stream.readMedium(-2061467669);
            if (palette[i] == 0) {
               palette[i] = 1;
            }
         }

         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i].palette = palette;
         }

         stream.position = 0;

         for (int i = 0; i < spriteCount; ++i) {
            FramedSprite current2 = framedSprites[i];

            int area = current2.width * current2.height;
            current2.indices = new byte[area];

            // Each sprite's encoding byte is read afresh, so sprites in one buffer may mix storage
            // orders and alpha.
            final int encoding = stream.readUnsignedByte((byte) -1);
            if ((encoding & 2) == 0) {
               if ((encoding & 1) == 0) {
                  for (int p = 0; p < area; ++p) {
                     current2.indices[p] = stream.readByte(1125500937);
                  }
               } else {
                  for (int p = 0; p < current2.width; ++p) {
                     for (int x = 0; x < current2.height; ++x) {
                        current2.indices[p + x * current2.width] = stream.readByte(-1121329090);
                     }
                  }
               }
            } else {
               int hasAlpha = 0;
               current2.alphaMask = new byte[area];
               if ((encoding & 1) == 0) {
                  for (int x = 0; x < area; ++x) {
                     current2.indices[x] = stream.readByte(-1973588328);
                  }
                  for (int x = 0; x < area; ++x) {
                     // The stored alpha byte is kept even when it is 0xFF; only the whole mask is
                     // discarded below.
                     hasAlpha |= (current2.alphaMask[x] = stream.readByte(1082429471)) != -1 ? 1 : 0;
                  }
               } else {
                  for (int x = 0; x < current2.width; ++x) {
                     for (int y = 0; y < current2.height; ++y) {
                        current2.indices[x + y * current2.width] = stream.readByte(-1602541109);
                     }
                  }
                  for (int x = 0; x < current2.width; ++x) {
                     for (int y = 0; y < current2.height; ++y) {
                        hasAlpha |= (current2.alphaMask[x + y * current2.width] = stream.readByte(787944062)) != -1 ? 1 : 0;
                     }
                  }
               }
               // Example: a 2x2 sprite whose four alpha bytes are all 0xFF ends with alphaMask
               // null but still advanced the stream by 4.
               if (hasAlpha == 0) {
                  current2.alphaMask = null;
               }
            }
         }

         return framedSprites;
      } else { // Decode raw sprites
         ArgbSprite[] colorSprites = new ArgbSprite[spriteCount];

         stream.position = 0;
         int format = stream.readUnsignedByte((byte) -1);
         if (format == 0) {
            // The alpha flag applies to every sprite in the buffer, not per sprite.
            boolean hasAlpha = (stream.readUnsignedByte((byte) -1) == 1);
            int canvasWidth = stream.readUnsignedShort(-1889040551);
            int canvasHeight = stream.readUnsignedShort(-1889040551);
            for (int i = 0; i < spriteCount; i++) {
               int[] pixels = new int[canvasWidth * canvasHeight];
               for (int n = 0; n < canvasWidth * canvasHeight; n++) {
                  pixels[n] = 0xff << 24 | stream.readMedium(-2106102453);
                  // After zeroing, the alpha pass below can still set a nonzero top byte on this
                  // pixel while its color bits stay 0.
                  if (pixels[n] == 0xFFFF00FF) {
                     pixels[n] = 0;
                  }
               }
               if (hasAlpha) {
                  for (int n = 0; n < canvasWidth * canvasHeight; n++) {
                     pixels[n] &= ~(0xff << 24);
                     pixels[n] |= stream.readUnsignedByte((byte) -1) << 24;
                  }
               }

               colorSprites[i] = new ArgbSprite(canvasWidth, canvasHeight, pixels);
            }

            return colorSprites;
         } else if (format == 1) {
            throw new UnsupportedOperationException();
         } else {
            throw new RuntimeException();
         }
      }
   }

   /**
    * Returns only the first decoded sprite; data that decodes to zero sprites makes
    * decodedSprites[0] throw ArrayIndexOutOfBoundsException.
    */
   public static ArchiveEntry loadSprite(Archive store, int group, int file) {
      byte[] data = store.getFileChecked(group, file, -2038674399);

      if (data == null) {
         return null;
      } else {
         ArchiveEntry[] decodedSprites = decodeSpritesChecked(data);
         return decodedSprites[0];
      }
   }

   /**
    * Returns the full decoded array, which is empty when the count word's low 15 bits are 0.
    */
   public static ArchiveEntry[] loadSprites(Archive store, int group, int file) {
      byte[] data = store.getFileChecked(group, file, -1698436879);

      if (data == null) {
         return null;
      } else {
         ArchiveEntry[] decodedSprites = decodeSpritesChecked(data);
         return decodedSprites;
      }
   }

   /**
    * Looks up the data by a single index and not a group and file pair, then decodes it like the
    * other array loaders.
    */
   public static ArchiveEntry[] loadSpritesByIndex(Archive store, int index) {
      byte[] data = store.getSingleFile(index, 1132239564);

      if (data == null) {
         return null;
      } else {
         ArchiveEntry[] decodedSprites = decodeSpritesChecked(data);

         return decodedSprites;
      }
   }

   /**
    * Same fetch-and-decode path as loadSprites: null from the archive gives null, and otherwise
    * every decoded sprite is returned.
    */
   public static ArchiveEntry[] loadSpritesPacked(Archive store, int group, int file) {
      byte[] data = store.getFileChecked(group, file, -1817304344);

      if (data == null) {
         return null;
      } else {
         ArchiveEntry[] decodedSprites = decodeSpritesChecked(data);
         return decodedSprites;
      }
   }

   /**
    * Decoding failures such as an unknown raw format byte propagate to the caller as exceptions,
    * not as null.
    */
   public static ArchiveEntry[] loadSpritesTagged(Archive store, int group, int file) {
      byte[] data = store.getFileChecked(group, file, -1992519575);

      if (data == null) {
         return null;
      } else {
         ArchiveEntry[] decodedSprites = decodeSpritesChecked(data);
         return decodedSprites;
      }
   }

   /**
    * Returns the decoder's array as is, so callers share the one palette array among framed
    * sprites.
    */
   public static ArchiveEntry[] loadSpritesBuffered(Archive store, int group, int file) {
      byte[] data = store.getFileChecked(group, file, -1677219326);

      if (data == null) {
         return null;
      } else {
         ArchiveEntry[] decodedSprites = decodeSpritesChecked(data);
         return decodedSprites;
      }
   }

   /**
    * Fetches by group alone through getSingleFile and returns the whole decoded array.
    */
   public static ArchiveEntry[] loadSpritesCached(Archive store, int group) {
      byte[] data = store.getSingleFile(group, 846911825);

      if (data == null) {
         return null;
      } else {
         ArchiveEntry[] decodedSprites = decodeSpritesChecked(data);
         return decodedSprites;
      }
   }

   /**
    * Returns only the first sprite of the group's data; an empty decode throws rather than
    * returning null.
    */
   public static ArchiveEntry loadSpriteCached(Archive store, int group) {
      byte[] data = store.getSingleFile(group, -328070978);

      if (data == null) {
         return null;
      } else {
         ArchiveEntry[] decodedSprites = decodeSpritesChecked(data);
         return decodedSprites[0];
      }
   }

   /**
    * Same as loadSprite: group and file lookup, null passthrough, first sprite only.
    */
   public static ArchiveEntry loadSpriteBuffered(Archive store, int group, int file) {
      byte[] data = store.getFileChecked(group, file, -2087014541);

      if (data == null) {
         return null;
      } else {
         ArchiveEntry[] decodedSprites = decodeSpritesChecked(data);
         return decodedSprites[0];
      }
   }

   /**
    * Null from the archive gives null; otherwise the first decoded sprite, with any later sprites
    * discarded.
    */
   public static ArchiveEntry loadSpriteFirst(Archive store, int group, int file) {
      byte[] data = store.getFileChecked(group, file, -2071859793);

      if (data == null) {
         return null;
      } else {
         ArchiveEntry[] decodedSprites = decodeSpritesChecked(data);
         return decodedSprites[0];
      }
   }

   /**
    * Single-index lookup returning the first sprite; the rest of the decoded array is dropped.
    */
   public static ArchiveEntry loadSpriteByIndex(Archive store, int index) {
      byte[] data = store.getSingleFile(index, -310268821);

      if (data == null) {
         return null;
      } else {
         ArchiveEntry[] decodedSprites = decodeSpritesChecked(data);
         return decodedSprites[0];
      }
   }

   /**
    * Behaves like loadSpriteByIndex: null passthrough, then the first decoded sprite.
    */
   public static ArchiveEntry loadSpriteByFile(Archive store, int index) {
      byte[] data = store.getSingleFile(index, 1724306420);

      if (data == null) {
         return null;
      } else {
         ArchiveEntry[] decodedSprites = decodeSpritesChecked(data);
         return decodedSprites[0];
      }
   }

   /**
    * Single-index lookup returning every decoded sprite, in the order they appear in the data.
    */
   public static ArchiveEntry[] loadSpritesByFile(Archive store, int index) {
      byte[] data = store.getSingleFile(index, -285180813);

      if (data == null) {
         return null;
      } else {
         ArchiveEntry[] decodedSprites = decodeSpritesChecked(data);
         return decodedSprites;
      }
   }

   /**
    * Decodes both layouts, framed and raw, with the same steps as decodeSprites; the top bit of
    * the final word decides, not the method.
    */
   public static ArchiveEntry[] decodeRawSprites(byte[] data) {
      ByteStream stream = new ByteStream(data);
      stream.position = (data.length - 2) * -1923831935;
      int value = stream.readUnsignedShort(-1889040551);
      int flags = value >> 15; // Top bit selects the sprite format

      int spriteCount = value & 0x7FFF;
      if (flags == 0) { // Decode framed sprite
         FramedSprite[] framedSprites = new FramedSprite[spriteCount];
         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i] = new FramedSprite();
         }

         // The trailer offset depends on both the buffer length and the count, so a truncated
         // buffer shifts every trailer read.
         stream.position = (data.length - 7 - spriteCount * 8) * -1923831935;

         int canvasWidth = stream.readUnsignedShort(-1889040551);
         int canvasHeight = stream.readUnsignedShort(-1889040551);

         int paletteSize = (stream.readUnsignedByte((byte) -1) & 0x000000FF) + 1;

         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i].offsetX = stream.readUnsignedShort(-1889040551);
         }
         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i].offsetY = stream.readUnsignedShort(-1889040551);
         }
         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i].width = stream.readUnsignedShort(-1889040551);
         }
         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i].height = stream.readUnsignedShort(-1889040551);
         }

         for (int i = 0; i < spriteCount; ++i) {
            FramedSprite current = framedSprites[i];
            current.rightPadding = canvasWidth - current.width - current.offsetX;
            current.bottomPadding = canvasHeight - current.height - current.offsetY;
         }

         // With paletteSize 1 this equals the trailer offset and no color bytes are read.
         stream.position = (data.length - 7 - spriteCount * 8 - (paletteSize - 1) * 3) * -1923831935;

         int[] palette = new int[paletteSize];
         for (int i = 1; i < paletteSize; ++i) {
            palette[i] = stream.readMedium(-1956815748);
            if (palette[i] == 0) {
               palette[i] = 1;
            }
         }

         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i].palette = palette;
         }

         stream.position = 0;

         for (int i = 0; i < spriteCount; ++i) {
            FramedSprite current2 = framedSprites[i];

            int area = current2.width * current2.height;
            current2.indices = new byte[area];

            // Encoding 3 means column-major indices followed by a column-major alpha block;
            // encoding 0 means row-major indices only.
            final int encoding = stream.readUnsignedByte((byte) -1);
            if ((encoding & 2) == 0) {
               if ((encoding & 1) == 0) {
                  for (int p = 0; p < area; ++p) {
                     current2.indices[p] = stream.readByte(-854115214);
                  }
               } else {
                  for (int p = 0; p < current2.width; ++p) {
                     for (int x = 0; x < current2.height; ++x) {
                        current2.indices[p + x * current2.width] = stream.readByte(951622437);
                     }
                  }
               }
            } else {
               int hasAlpha = 0;
               current2.alphaMask = new byte[area];
               if ((encoding & 1) == 0) {
                  for (int x = 0; x < area; ++x) {
                     current2.indices[x] = stream.readByte(-556588582);
                  }
                  for (int x = 0; x < area; ++x) {
                     hasAlpha |= (current2.alphaMask[x] = stream.readByte(822184375)) != -1 ? 1 : 0;
                  }
               } else {
                  for (int x = 0; x < current2.width; ++x) {
                     for (int y = 0; y < current2.height; ++y) {
                        current2.indices[x + y * current2.width] = stream.readByte(-418125175);
                     }
                  }
                  for (int x = 0; x < current2.width; ++x) {
                     for (int y = 0; y < current2.height; ++y) {
                        hasAlpha |= (current2.alphaMask[x + y * current2.width] = stream.readByte(-320366540)) != -1 ? 1 : 0;
                     }
                  }
               }
               // A null mask here means either no alpha block was stored or every stored alpha
               // byte was 0xFF.
               if (hasAlpha == 0) {
                  current2.alphaMask = null;
               }
            }
         }

         return framedSprites;
      } else { // Decode raw sprites
         ArgbSprite[] colorSprites = new ArgbSprite[spriteCount];

         stream.position = 0;
         // Reading starts over at offset 0, so the raw header overlaps nothing from the framed
         // trailer layout.
         int format = stream.readUnsignedByte((byte) -1);
         if (format == 0) {
            boolean hasAlpha = (stream.readUnsignedByte((byte) -1) == 1);
            int canvasWidth = stream.readUnsignedShort(-1889040551);
            int canvasHeight = stream.readUnsignedShort(-1889040551);
            for (int i = 0; i < spriteCount; i++) {
               int[] pixels = new int[canvasWidth * canvasHeight];
               for (int n = 0; n < canvasWidth * canvasHeight; n++) {
                  pixels[n] = 0xff << 24 | stream.readMedium(-1991584615);
                  if (pixels[n] == 0xFFFF00FF) {
                     pixels[n] = 0;
                  }
               }
               if (hasAlpha) {
                  for (int n = 0; n < canvasWidth * canvasHeight; n++) {
                     pixels[n] &= ~(0xff << 24);
                     pixels[n] |= stream.readUnsignedByte((byte) -1) << 24;
                  }
               }

               colorSprites[i] = new ArgbSprite(canvasWidth, canvasHeight, pixels);
            }

            return colorSprites;
         } else if (format == 1) {
            throw new UnsupportedOperationException();
         } else {
            throw new RuntimeException();
         }
      }
   }

   /**
    * Performs the same decode as decodeSprites, including the raw branch and its exceptions.
    */
   public static ArchiveEntry[] decodePackedSprites(byte[] data) {
      ByteStream stream = new ByteStream(data);
      stream.position = (data.length - 2) * -1923831935;
      int value = stream.readUnsignedShort(-1889040551);
      int flags = value >> 15; // Top bit selects the sprite format

      int spriteCount = value & 0x7FFF;
      if (flags == 0) { // Decode framed sprite
         FramedSprite[] framedSprites = new FramedSprite[spriteCount];
         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i] = new FramedSprite();
         }

         stream.position = (data.length - 7 - spriteCount * 8) * -1923831935;

         int canvasWidth = stream.readUnsignedShort(-1889040551);
         int canvasHeight = stream.readUnsignedShort(-1889040551);

         int paletteSize = (stream.readUnsignedByte((byte) -1) & 0x000000FF) + 1;

         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i].offsetX = stream.readUnsignedShort(-1889040551);
         }
         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i].offsetY = stream.readUnsignedShort(-1889040551);
         }
         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i].width = stream.readUnsignedShort(-1889040551);
         }
         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i].height = stream.readUnsignedShort(-1889040551);
         }

         for (int i = 0; i < spriteCount; ++i) {
            FramedSprite current = framedSprites[i];
            current.rightPadding = canvasWidth - current.width - current.offsetX;
            current.bottomPadding = canvasHeight - current.height - current.offsetY;
         }

         // Example: 3 sprites, paletteSize 2 and a 64-byte buffer put the single 3-byte color at
         // 64 - 7 - 24 - 3 = 30.
         stream.position = (data.length - 7 - spriteCount * 8 - (paletteSize - 1) * 3) * -1923831935;

         int[] palette = new int[paletteSize];
         for (int i = 1; i < paletteSize; ++i) {
            palette[i] = stream.readMedium(-1984147258);
            if (palette[i] == 0) {
               palette[i] = 1;
            }
         }

         for (int i = 0; i < spriteCount; ++i) {
            framedSprites[i].palette = palette;
         }

         stream.position = 0;

         for (int i = 0; i < spriteCount; ++i) {
            FramedSprite current2 = framedSprites[i];

            // Pixel storage per sprite is area index bytes plus, when bit 1 of encoding is set,
            // area alpha bytes.
            int area = current2.width * current2.height;
            current2.indices = new byte[area];

            final int encoding = stream.readUnsignedByte((byte) -1);
            if ((encoding & 2) == 0) {
               if ((encoding & 1) == 0) {
                  for (int p = 0; p < area; ++p) {
                     current2.indices[p] = stream.readByte(-1670432275);
                  }
               } else {
                  for (int p = 0; p < current2.width; ++p) {
                     for (int x = 0; x < current2.height; ++x) {
                        current2.indices[p + x * current2.width] = stream.readByte(1080832517);
                     }
                  }
               }
            } else {
               int hasAlpha = 0;
               current2.alphaMask = new byte[area];
               if ((encoding & 1) == 0) {
                  for (int x = 0; x < area; ++x) {
                     current2.indices[x] = stream.readByte(-233845976);
                  }
                  for (int x = 0; x < area; ++x) {
                     // Alpha bytes follow all index bytes of the same sprite, not interleaved with
                     // them.
                     hasAlpha |= (current2.alphaMask[x] = stream.readByte(368371188)) != -1 ? 1 : 0;
                  }
               } else {
                  for (int x = 0; x < current2.width; ++x) {
                     for (int y = 0; y < current2.height; ++y) {
                        current2.indices[x + y * current2.width] = stream.readByte(1245268611);
                     }
                  }
                  for (int x = 0; x < current2.width; ++x) {
                     for (int y = 0; y < current2.height; ++y) {
                        hasAlpha |= (current2.alphaMask[x + y * current2.width] = stream.readByte(-1156048489)) != -1 ? 1 : 0;
                     }
                  }
               }
               if (hasAlpha == 0) {
                  current2.alphaMask = null;
               }
            }
         }

         return framedSprites;
      } else { // Decode raw sprites
         ArgbSprite[] colorSprites = new ArgbSprite[spriteCount];

         stream.position = 0;
         int format = stream.readUnsignedByte((byte) -1);
         if (format == 0) {
            boolean hasAlpha = (stream.readUnsignedByte((byte) -1) == 1);
            int canvasWidth = stream.readUnsignedShort(-1889040551);
            int canvasHeight = stream.readUnsignedShort(-1889040551);
            for (int i = 0; i < spriteCount; i++) {
               int[] pixels = new int[canvasWidth * canvasHeight];
               for (int n = 0; n < canvasWidth * canvasHeight; n++) {
                  // Opaque alpha is set before the magenta test, which is why the comparison is
                  // against 0xFFFF00FF.
                  pixels[n] = 0xff << 24 | stream.readMedium(-2111297941);
                  if (pixels[n] == 0xFFFF00FF) {
                     pixels[n] = 0;
                  }
               }
               if (hasAlpha) {
                  for (int n = 0; n < canvasWidth * canvasHeight; n++) {
                     pixels[n] &= ~(0xff << 24);
                     pixels[n] |= stream.readUnsignedByte((byte) -1) << 24;
                  }
               }

               // Each ArgbSprite gets its own pixel array, unlike framed sprites, which share one
               // palette.
               colorSprites[i] = new ArgbSprite(canvasWidth, canvasHeight, pixels);
            }

            return colorSprites;
         } else if (format == 1) {
            throw new UnsupportedOperationException();
         } else {
            throw new RuntimeException();
         }
      }
   }


}
