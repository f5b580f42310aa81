/*
 * Holds the sizes, tables and work buffers of a block decoder and allocates them once in the
 * constructor. Only construction happens here: every final size is fixed there and each array is
 * created empty at a size derived from those values.
 */
package unnamed;

public final class BlockDecoder {

   byte[] unseqBuffer;
   final int outputBufferSize;
   int bitBuffer;
   byte[][] codeLengths;
   int[][] limitTable;
   int nextOut;
   int codeIndex;
   int writeIndex;
   int groupIndex;
   int tableIndex;
   final int bitGroupSize;
   final int maxMatchLength;
   final int tableCount;
   final int groupSelectorLimit;
   final int blockCapacity;
   int blockLength;
   byte[] blockData;
   int runCount;
   byte lastByte;
   int origPointer;
   int inUseCount;
   int bitCount;
   byte[] decodedBuffer;
   boolean[] inUse;
   int[] groupMap;
   boolean[] inUseGroups;
   byte[] mtfBuffer;
   int[] cumulativeCounts;
   int[] groupBaseLengths;
   /**
    * Static and never allocated by the constructor, so it stays null until something assigns it.
    */
   static int[] crcTable;
   int blockIndex;
   /**
    * Static and public, so the count is shared by every instance rather than kept per decoder.
    */
   public static int totalBytesRead = 0;
   int[][] permTable;
   byte[] seqToUnseq;
   int mtfIndex;
   int selectorPos;
   int[][] permutation;
   int streamPosition;
   int[] byteCounts;
   byte[] tempBlock;


   /**
    * Array sizes follow the final fields: six rows match tableCount, 258 columns match
    * maxMatchLength, and 18002 matches blockCapacity.
    */
   BlockDecoder() {
      try {
         this.outputBufferSize = 4096;
         this.bitGroupSize = 16;
         this.maxMatchLength = 258;
         this.tableCount = 6;
         this.groupSelectorLimit = 50;
         this.blockCapacity = 18002;
         this.blockLength = 0;
         this.inUseCount = 0;
         this.byteCounts = new int[256];
         // One entry longer than byteCounts, giving a slot past the last of the 256 byte values.
         this.cumulativeCounts = new int[257];
         this.inUse = new boolean[256];
         this.inUseGroups = new boolean[16];
         this.seqToUnseq = new byte[256];
         this.decodedBuffer = new byte[4096];
         this.groupMap = new int[16];
         this.mtfBuffer = new byte[18002];
         this.tempBlock = new byte[18002];
         this.codeLengths = new byte[6][258];
         this.limitTable = new int[6][258];
         this.permTable = new int[6][258];
         this.permutation = new int[6][258];
         this.groupBaseLengths = new int[6];
      } catch (RuntimeException e) {
         // Any RuntimeException from an allocation is rethrown through ErrorWrapper with a label
         // naming the constructor.
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wk.<init>(").append(')').toString());
      }
   }

}
