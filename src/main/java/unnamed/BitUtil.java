/*
 * Builds a canonical prefix code from one bit length per byte value, then packs bytes into
 * variable-length bit codes and unpacks them again. The constructor fills codeTable with each
 * symbol's code, left-aligned in an int, and fills decodeTree with a flat binary tree. The encode
 * methods read codeTable and codeLengths, and the decode methods walk decodeTree, so the
 * constructor must run before either. Encoded output is packed most significant bit first and
 * padded to a whole byte, and each decode call starts at the tree root on a fresh source byte, so
 * encode and decode calls should split a run of symbols at the same points. The static methods at
 * the end are separate lookup, script-stack and stream-reading helpers.
 */
package unnamed;

// Prefix (Huffman) coder built from per-symbol code lengths.
public class BitUtil {

  /**
   * Bit length of the code for each byte value, indexed by the unsigned byte. A length of 0 means
   * the value has no code, and encoding it throws. The constructor keeps the caller's array
   * itself, so later changes to that array affect encoding.
   */
  byte[] codeLengths;
  /**
   * Code for each byte value, held in the top codeLengths[v] bits of the int with the rest zero.
   * For lengths {1,2,2}, the three symbols get 0x00000000, 0x80000000 and 0xC0000000, that is 0,
   * 10 and 11.
   */
  int[] codeTable;
  /**
   * Flat tree with slot 0 as the root. For a node at slot n, the child for a 0 bit is slot n+1,
   * and slot n itself holds the index of the child for a 1 bit. A negative slot is a leaf storing
   * ~symbol, and a 1-pointer of 0 means unassigned while building. For lengths {1,2,2} the tree
   * ends as [2,-1,4,-2,-3,0,0,0].
   */
  int[] decodeTree;

  /**
   * Decodes exactly count symbols, starting at the top bit of src[srcOffset], into dest from
   * destOffset. It returns how many source bytes were read, counting the last byte even if only
   * some of its bits were used; any bits after the final symbol in that byte are dropped. Index
   * errors from short input are rethrown through ErrorWrapper.
   */
  int decodeLimited(byte[] src, int srcOffset, byte[] dest, int destOffset, int count, byte ignored) {
    try {
      // With nothing to decode, no source byte is read and 0 is returned.
      if (count == 0) {
        return 0;
      }
      int treeIndex = 0;
      // Decoding stops as soon as destOffset reaches this index, which can happen partway through
      // a byte.
      int endPosition = count + destOffset;
      int srcPos = srcOffset;

      while (true) {
        // currentByte is signed, so the currentByte < 0 test below checks bit 7. Each unrolled
        // step follows one bit: a 1 bit jumps to the node stored in the current slot, and a 0 bit
        // moves to the next slot.
        byte currentByte = src[srcPos];
        int node;

        // Bit 7
        if (currentByte < 0) {
          node = decodeTree[treeIndex];
        } else {
          node = treeIndex + 1;
        }
        // A negative value is a leaf: its complement is the symbol, and the walk restarts at the
        // root. Trace of byte 0x40 with tree [2,-1,4,-2,-3,...]: bit 7 is 0, giving node 1 with
        // value -1, so symbol 0 is output. Bit 6 is 1, giving node 2 with value 4, so the walk
        // stays at node 2. Bit 5 is 0, giving node 3 with value -2, so symbol 1 is output.
        int value = decodeTree[node];
        if (value < 0) {
          dest[destOffset++] = (byte) ~value;
          if (destOffset >= endPosition) {
            break;
          }
          treeIndex = 0;
        } else {
          treeIndex = node;
        }

        // Bit 6
        if (0 != (currentByte & 64)) {
          node = decodeTree[treeIndex];
        } else {
          node = treeIndex + 1;
        }
        value = decodeTree[node];
        if (value < 0) {
          dest[destOffset++] = (byte) ~value;
          if (destOffset >= endPosition) {
            break;
          }
          treeIndex = 0;
        } else {
          treeIndex = node;
        }

        // Bit 5
        if ((currentByte & 32) != 0) {
          node = decodeTree[treeIndex];
        } else {
          node = treeIndex + 1;
        }
        value = decodeTree[node];
        if (value < 0) {
          dest[destOffset++] = (byte) ~value;
          if (destOffset >= endPosition) {
            break;
          }
          treeIndex = 0;
        } else {
          treeIndex = node;
        }

        // Bit 4
        if (0 != (currentByte & 16)) {
          node = decodeTree[treeIndex];
        } else {
          node = treeIndex + 1;
        }
        value = decodeTree[node];
        if (value < 0) {
          dest[destOffset++] = (byte) ~value;
          if (destOffset >= endPosition) {
            break;
          }
          treeIndex = 0;
        } else {
          treeIndex = node;
        }

        // Bit 3
        if ((currentByte & 8) != 0) {
          node = decodeTree[treeIndex];
        } else {
          node = treeIndex + 1;
        }
        value = decodeTree[node];
        if (value < 0) {
          dest[destOffset++] = (byte) ~value;
          if (destOffset >= endPosition) {
            break;
          }
          treeIndex = 0;
        } else {
          treeIndex = node;
        }

        // Bit 2
        if (0 != (currentByte & 4)) {
          node = decodeTree[treeIndex];
        } else {
          node = treeIndex + 1;
        }
        value = decodeTree[node];
        if (value < 0) {
          dest[destOffset++] = (byte) ~value;
          if (destOffset >= endPosition) {
            break;
          }
          treeIndex = 0;
        } else {
          treeIndex = node;
        }

        // Bit 1
        if ((currentByte & 2) != 0) {
          node = decodeTree[treeIndex];
        } else {
          node = treeIndex + 1;
        }
        value = decodeTree[node];
        if (value < 0) {
          dest[destOffset++] = (byte) ~value;
          if (destOffset >= endPosition) {
            break;
          }
          treeIndex = 0;
        } else {
          treeIndex = node;
        }

        // Bit 0
        if (0 != (currentByte & 1)) {
          node = decodeTree[treeIndex];
        } else {
          node = treeIndex + 1;
        }
        value = decodeTree[node];
        if (value < 0) {
          dest[destOffset++] = (byte) ~value;
          if (destOffset >= endPosition) {
            break;
          }
          treeIndex = 0;
        } else {
          treeIndex = node;
        }

        srcPos++;
      }

      // The loop only ends through a break, which skips srcPos++, so 1 is added for the byte that
      // was being read. For example, decoding two symbols from the single byte at srcOffset 0
      // returns 1.
      return 1 + srcPos - srcOffset;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "gj.b(" + ')');
    }
  }

  /** decodeLimited (gj.b) under the name that ConfigTable's first-commit lines call. */
  int readInto(byte[] src, int srcOffset, byte[] dest, int destOffset, int count, byte ignored) {
    return this.decodeLimited(src, srcOffset, dest, destOffset, count, ignored);
  }

  /**
   * Appends the codes of count bytes from src into dest, starting at byte index destBitOffset; the
   * value is shifted left by 3 to get the starting bit. It returns the number of bytes written,
   * with the last byte padded with zero bits. A byte value whose length is 0 throws a
   * RuntimeException carrying that value. Codes of up to 32 bits may span up to five bytes.
   */
  int encodeBits(byte[] src, int srcOffset, int count, byte[] dest, int destBitOffset) {
    // Holds the bits of the current output byte that have already been written, so a code that
    // starts partway through a byte is ORed onto them instead of overwriting them.
    int previousOr = 0;
    int bitPosition = destBitOffset << 3;

    // Example with codes 0 (length 1) and 10 (length 2): encoding symbols 0 then 1 at offset 0
    // first writes dest[0] = 0x00. At bitOffset 1 it then ORs in 0x80000000 >>> 25 = 0x40, leaving
    // dest[0] = 0x40 and a return value of (3+7>>3) - 0 = 1.
    for (int i = srcOffset; i < count + srcOffset; i++) {
      int inputByte = src[i] & 0xff;
      int bitCode = codeTable[inputByte];
      int bitLength = codeLengths[inputByte];
      if (bitLength == 0) {
        throw new RuntimeException("" + inputByte);
      }

      int byteIndex = bitPosition >> 3;
      int bitOffset = bitPosition & 7;
      // -bitOffset >> 31 is 0 when bitOffset is 0 and -1 otherwise. The carried bits are therefore
      // cleared at a byte boundary and kept partway through a byte, so the first code overwrites
      // dest[destBitOffset] rather than merging with its old content.
      previousOr &= -bitOffset >> 31;
      // Index of the last byte the code touches. With bitOffset 3 and length 30, (3+30-1)>>3 = 4,
      // so five bytes are written.
      int endByteIndex = byteIndex + ((bitOffset + bitLength - 1) >> 3);
      // bitCode >>> (24 + bitOffset) puts the code's top 8 - bitOffset bits into the low byte,
      // just after the bitOffset bits already used; each following byte shifts by 8 less.
      int shift = 24 + bitOffset;
      previousOr |= bitCode >>> shift;
      dest[byteIndex] = (byte) previousOr;
      if (byteIndex < endByteIndex) {
        byteIndex++;
        shift -= 8;
        previousOr = bitCode >>> shift;
        dest[byteIndex] = (byte) previousOr;
        if (byteIndex < endByteIndex) {
          byteIndex++;
          shift -= 8;
          previousOr = bitCode >>> shift;
          dest[byteIndex] = (byte) previousOr;
          if (byteIndex < endByteIndex) {
            byteIndex++;
            shift -= 8;
            previousOr = bitCode >>> shift;
            dest[byteIndex] = (byte) previousOr;
            if (byteIndex < endByteIndex) {
              byteIndex++;
              shift -= 8;
              // By the fifth byte, shift equals bitOffset - 8 and is negative, so the code's
              // remaining low bits are moved up by a left shift of 8 - bitOffset instead.
              previousOr = bitCode << -shift;
              dest[byteIndex] = (byte) previousOr;
            }
          }
        }
      }

      bitPosition += bitLength;
    }

    // Rounds the end bit position up to whole bytes and subtracts the starting byte, giving the
    // number of bytes written.
    return (bitPosition + 7 >> 3) - destBitOffset;
  }

  /**
   * Same packing steps and result as encodeBits, except that any RuntimeException, including the
   * zero-length one, is rethrown through ErrorWrapper.
   */
  int encodeChecked(byte[] src, int srcOffset, int count, byte[] dest, int destBitOffset, byte ignored) {
    try {
      int previousOr = 0;
      int bitPosition = destBitOffset << 3;

      for (int i = srcOffset; i < count + srcOffset; i++) {
        int inputByte = src[i] & 0xff;
        int bitCode = codeTable[inputByte];
        int bitLength = codeLengths[inputByte];
        if (bitLength == 0) {
          throw new RuntimeException("" + inputByte);
        }

        int byteIndex = bitPosition >> 3;
        int bitOffset = bitPosition & 7;
        previousOr &= -bitOffset >> 31;
        int endByteIndex = byteIndex + ((bitOffset + bitLength - 1) >> 3);
        int shift = 24 + bitOffset;
        previousOr |= bitCode >>> shift;
        dest[byteIndex] = (byte) previousOr;
        if (byteIndex < endByteIndex) {
          byteIndex++;
          shift -= 8;
          previousOr = bitCode >>> shift;
          dest[byteIndex] = (byte) previousOr;
          if (byteIndex < endByteIndex) {
            byteIndex++;
            shift -= 8;
            previousOr = bitCode >>> shift;
            dest[byteIndex] = (byte) previousOr;
            if (byteIndex < endByteIndex) {
              byteIndex++;
              shift -= 8;
              previousOr = bitCode >>> shift;
              dest[byteIndex] = (byte) previousOr;
              if (byteIndex < endByteIndex) {
                byteIndex++;
                shift -= 8;
                previousOr = bitCode << -shift;
                dest[byteIndex] = (byte) previousOr;
              }
            }
          }
        }

        bitPosition += bitLength;
      }

      return (bitPosition + 7 >> 3) - destBitOffset;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "gj.t(" + ')');
    }
  }

  /**
   * Builds codeTable and decodeTree in one pass over the symbols in index order, giving each
   * symbol the next free code of its length, so codes of equal length rise with the symbol index.
   * Lengths are used as 1..32, and a length of 0 skips the symbol.
   */
  public BitUtil(byte[] codeLengths) {
    try {
      int symbolCount = codeLengths.length;
      codeTable = new int[symbolCount];
      this.codeLengths = codeLengths;
      // partialCodes[L] is the next unused left-aligned code of length L. Index 0 is never
      // written; it is only read as the fallback once both length-1 codes are used, and it stays
      // 0.
      int[] partialCodes = new int[33];
      decodeTree = new int[8];
      int treeIndex = 0;

      for (int i = 0; i < symbolCount; i++) {
        int codeLength = codeLengths[i];
        if (codeLength != 0) {
          // The lowest bit of a left-aligned L-bit code; for example, L = 2 gives 1 << 30.
          int joinBit = 1 << 32 - codeLength;
          int code = partialCodes[codeLength];
          codeTable[i] = code;
          int length;
          int nextCode;
          // If that bit is 0, the code is a 0-branch, and its sibling (the same code with the bit
          // set) becomes the next free code of this length.
          if ((code & joinBit) == 0) {
            int bitsComplete = code | joinBit;

            // Shorter lengths whose free code is this same prefix are now partly used, so each is
            // advanced to its sibling. If a shorter code already ends in 1, both of its branches
            // are used, so it takes the next free code of one bit shorter and the walk stops. With
            // {1,2,2}, taking 10 finds partialCodes[1] equal to 0x80000000 with its bit set, so it
            // becomes partialCodes[0] = 0.
            for (int prefixLength = codeLength - 1; prefixLength >= 1; prefixLength--) {
              int partialCode = partialCodes[prefixLength];
              if (partialCode != code) {
                break;
              }

              joinBit = 1 << 32 - prefixLength;
              if ((partialCode & joinBit) != 0) {
                partialCodes[prefixLength] = partialCodes[prefixLength - 1];
                break;
              }

              partialCodes[prefixLength] = partialCode | joinBit;
            }

            nextCode = bitsComplete;
          } else {
            // The code ends in a 1, so both codes under its parent are taken, and the next free
            // code of this length is the one from one bit shorter.
            nextCode = partialCodes[codeLength - 1];
          }

          partialCodes[codeLength] = nextCode;

          // Longer lengths still pointing at the code just taken would extend it and break the
          // prefix property, so they also move on to nextCode.
          for (length = codeLength + 1; length <= 32; length++) {
            if (code == partialCodes[length]) {
              partialCodes[length] = nextCode;
            }
          }

          length = 0;

          // Walks the code's bits from the top. A 1 bit follows the slot's 1-pointer, creating it
          // at treeIndex (the first unused slot) if it is still 0. A 0 bit moves to the next slot.
          for (int bit = 0; bit < codeLength; bit++) {
            joinBit = -2147483648 >>> bit;
            if ((code & joinBit) != 0) {
              if (decodeTree[length] == 0) {
                decodeTree[length] = treeIndex;
              }

              length = decodeTree[length];
            } else {
              length++;
            }

            // Doubles the array once the walk reaches past its end, copying every existing slot.
            if (length >= decodeTree.length) {
              int[] expandedTree = new int[decodeTree.length * 2];

              for (int currentNode = 0; currentNode < decodeTree.length; currentNode++) {
                expandedTree[currentNode] = decodeTree[currentNode];
              }

              decodeTree = expandedTree;
            }

            joinBit >>>= 1;
          }

          // Stores ~i so the leaf is negative even for symbol 0, and moves treeIndex past the leaf
          // so later branches get fresh slots.
          decodeTree[length] = ~i;
          if (length >= treeIndex) {
            treeIndex = length + 1;
          }
        }
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "gj.<init>(" + ')');
    }
  }

  /**
   * Same packing steps and result as encodeBits, with errors propagated unwrapped.
   */
  int encodeUnchecked(byte[] src, int srcOffset, int count, byte[] dest, int destBitOffset) {
    int previousOr = 0;
    int bitPosition = destBitOffset << 3;

    for (int i = srcOffset; i < count + srcOffset; i++) {
      int inputByte = src[i] & 0xff;
      int bitCode = codeTable[inputByte];
      int bitLength = codeLengths[inputByte];
      if (bitLength == 0) {
        throw new RuntimeException("" + inputByte);
      }

      int byteIndex = bitPosition >> 3;
      int bitOffset = bitPosition & 7;
      previousOr &= -bitOffset >> 31;
      int endByteIndex = byteIndex + ((bitOffset + bitLength - 1) >> 3);
      int shift = 24 + bitOffset;
      previousOr |= bitCode >>> shift;
      dest[byteIndex] = (byte) previousOr;
      if (byteIndex < endByteIndex) {
        byteIndex++;
        shift -= 8;
        previousOr = bitCode >>> shift;
        dest[byteIndex] = (byte) previousOr;
        if (byteIndex < endByteIndex) {
          byteIndex++;
          shift -= 8;
          previousOr = bitCode >>> shift;
          dest[byteIndex] = (byte) previousOr;
          if (byteIndex < endByteIndex) {
            byteIndex++;
            shift -= 8;
            previousOr = bitCode >>> shift;
            dest[byteIndex] = (byte) previousOr;
            if (byteIndex < endByteIndex) {
              byteIndex++;
              shift -= 8;
              previousOr = bitCode << -shift;
              dest[byteIndex] = (byte) previousOr;
            }
          }
        }
      }

      bitPosition += bitLength;
    }

    return (bitPosition + 7 >> 3) - destBitOffset;
  }

  /**
   * Same bit walk and return value as decodeLimited, without the ErrorWrapper wrapping. Returns 0
   * for a count of 0, and otherwise the number of source bytes touched.
   */
  int decodeFast(byte[] src, int srcOffset, byte[] dest, int destOffset, int count) {
    if (count == 0) {
      return 0;
    }
    int treeIndex = 0;
    int endPosition = count + destOffset;
    int srcPos = srcOffset;

    while (true) {
      byte currentByte = src[srcPos];
      int node;

      // Bit 7
      if (currentByte < 0) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      int value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      // Bit 6
      if (0 != (currentByte & 64)) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      // Bit 5
      if ((currentByte & 32) != 0) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      // Bit 4
      if (0 != (currentByte & 16)) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      // Bit 3
      if ((currentByte & 8) != 0) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      // Bit 2
      if (0 != (currentByte & 4)) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      // Bit 1
      if ((currentByte & 2) != 0) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      // Bit 0
      if (0 != (currentByte & 1)) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      srcPos++;
    }

    return 1 + srcPos - srcOffset;
  }

  /**
   * Same bit walk and return value as decodeLimited, without wrapping. A zero count returns 0
   * before src is read.
   */
  int decodeBlock(byte[] src, int srcOffset, byte[] dest, int destOffset, int count) {
    if (count == 0) {
      return 0;
    }
    int treeIndex = 0;
    int endPosition = count + destOffset;
    int srcPos = srcOffset;

    while (true) {
      byte currentByte = src[srcPos];
      int node;

      // Bit 7
      if (currentByte < 0) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      int value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      // Bit 6
      if (0 != (currentByte & 64)) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      // Bit 5
      if ((currentByte & 32) != 0) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      // Bit 4
      if (0 != (currentByte & 16)) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      // Bit 3
      if ((currentByte & 8) != 0) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      // Bit 2
      if (0 != (currentByte & 4)) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      // Bit 1
      if ((currentByte & 2) != 0) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      // Bit 0
      if (0 != (currentByte & 1)) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      srcPos++;
    }

    return 1 + srcPos - srcOffset;
  }

  /**
   * Same bit walk and return value as decodeLimited, without wrapping. Output ends partway through
   * a byte once count symbols are written.
   */
  int decodeSimple(byte[] src, int srcOffset, byte[] dest, int destOffset, int count) {
    if (count == 0) {
      return 0;
    }
    int treeIndex = 0;
    int endPosition = count + destOffset;
    int srcPos = srcOffset;

    while (true) {
      byte currentByte = src[srcPos];
      int node;

      // Bit 7
      if (currentByte < 0) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      int value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      // Bit 6
      if (0 != (currentByte & 64)) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      // Bit 5
      if ((currentByte & 32) != 0) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      // Bit 4
      if (0 != (currentByte & 16)) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      // Bit 3
      if ((currentByte & 8) != 0) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      // Bit 2
      if (0 != (currentByte & 4)) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      // Bit 1
      if ((currentByte & 2) != 0) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      // Bit 0
      if (0 != (currentByte & 1)) {
        node = decodeTree[treeIndex];
      } else {
        node = treeIndex + 1;
      }
      value = decodeTree[node];
      if (value < 0) {
        dest[destOffset++] = (byte) ~value;
        if (destOffset >= endPosition) {
          break;
        }
        treeIndex = 0;
      } else {
        treeIndex = node;
      }

      srcPos++;
    }

    return 1 + srcPos - srcOffset;
  }

  /** lookupEntry under the name that the first commit calls it by. */
  public static Actor getActor(int key, int ignored) {
    return lookupEntry(key, ignored);
  }

  /**
   * The key's upper 16 bits select a frame buffer, so key 0x00050003 uses frameBuffers[5]. If that
   * buffer is missing or lacks the entry, ClientSync.ensureLoaded is called for the buffer, and
   * null is returned when it reports false. Otherwise the entry is read from the buffer. A
   * negative key gives a negative index, and the resulting exception is wrapped.
   */
  public static Actor lookupEntry(int key, int ignored) {
    try {
      int bufferId = key >> 16;

      boolean isLoaded = LookupTables.frameBuffers[bufferId] != null && LookupTables.frameBuffers[bufferId]
          .getEntry(key, 1971011944) != null;
      if (!isLoaded && !ClientSync.ensureLoaded(bufferId, null, -1740336109)) {
        return null;
      } else {
        return LookupTables.frameBuffers[bufferId].getEntry(key, 1762018526);
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "gj.b(" + ')');
    }
  }

  /** lookupEntry (gj.b) under the name that TerrainBlock's first-commit lines call it by. */
  public static Actor decode(int key, int ignored) {
    return lookupEntry(key, ignored);
  }

  /** lookupEntry (gj.b) under the name that CacheHolder's first-commit lines call. */
  public static Actor getWidget(int key, int ignored) {
    return lookupEntry(key, ignored);
  }

  /**
   * Passes the state, together with its own watcher, to ActionDispatcher.dispatchAction, wrapping
   * any failure.
   */
  static final void dispatchAction(ScriptState3 scriptState3, int ignored) {
    try {
      ActionDispatcher
          .dispatchAction(scriptState3, scriptState3.watcher, -1927542781);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "gj.ajg(" + ')');
    }
  }

  /**
   * Reads two values from the state's int stack, the first into level and the second into id, then
   * hands them with slot 10 to ModelBuilder2.setAnimSlot for the actor.
   */
  static final void runOperation(Actor actor, ScriptState3 scriptState3, byte ignored) {
    try {
      int level = scriptState3.intStack[1459453457 * (scriptState3.intSp -= -1276300559)];
      int id = scriptState3.intStack[1459453457 * (scriptState3.intSp -= -1276300559)];
      ModelBuilder2.setAnimSlot(actor, 10, level, id, scriptState3, 1970371864);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "gj.ko(" + ')');
    }
  }

  /**
   * Reads the fields in fixed stream order: an id via readSmartNullable1, a byte indexing the
   * region table, a byte indexing the alignment table, then two signed shorts. An index past the
   * end of either table ends in a wrapped exception.
   */
  public static SceneObjectDefinitionLite readDescriptor(ByteStream stream, int ignored) {
    try {
      int id = stream.readSmartNullable1(-1721289615);
      Region region = ModelLoader.getVariantTypes((byte) -1)[stream.readUnsignedByte((byte) -1)];
      Alignment alignment = GridPosition.defaultKinds((byte) 7)[stream.readUnsignedByte((byte) -1)];
      int firstValue = stream.readShortSigned4(861955327);
      int secondValue = stream.readShortSigned4(861955327);
      return new SceneObjectDefinitionLite(id, region, alignment, firstValue, secondValue);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "gj.t(" + ')');
    }
  }
}
