/*
 * Parses the packets of one Ogg logical stream. While the inherited counter is 0, a packet
 * supplies a sample rate, a channel count and two 16-byte strings, vendor and track type. Once the
 * counter passes 8, type-0 packets supply start, duration and lookback values, which become start
 * and end times, and a length-prefixed text kept as the comment. Once the counter is above zero,
 * packets are ignored unless the track type is "SUB". handleHeader, decodePacket, handleData,
 * handleComment and handleSetup share one body, and the getters return the last parsed values.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

public class VorbisDecoder2 extends StreamDecoder {

   /**
    * Computed as start granule * channels / sampleRate, using the values after multiplication.
    */
   float startTime;

   static final int ID_HEADER = 0;
   static final int HEADER_FLAG = 128;

   /**
    * Null until the packet at counter 0 is parsed.
    */
   String vendor;

   /**
    * Gates every later packet: only "SUB" keeps parsing once the counter is above zero. It is null
    * before the first packet, which "SUB".equals tolerates.
    */
   String trackType;

   /**
    * Stored encoded; checked to be non-zero after the read multiplier, which keeps the time
    * divisions finite.
    */
   int sampleRate;

   int channels;

   float endTime;

   /**
    * Replaced by each type-0 packet's text, so it holds only the most recent one.
    */
   String comment;

   String getVendor(int garbage) {
      try {
         return this.vendor;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "amd.x(" + ')');
      }
   }

   @Override
   void handleHeader(OggPacket packet) {
      // With the counter at 0 the packet is always parsed; past that, any track type other than
      // "SUB" drops it before the bytes are read.
      if (this.counter * -434715967 > 0 && !"SUB".equals(this.trackType)) {
         return;
      }
      ByteStream stream = new ByteStream(packet.getData());
      int packetType = stream.readUnsignedByte((byte) -1);
      // Counters 0 to 8 form the first phase. Only counter 0 stores fields, so packets at 1 to 8
      // pass through without changing state.
      if (this.counter * -434715967 <= 8) {
         if (0 == (packetType | 0x80)) {
            throw new IllegalStateException();
         }
         if (0 == -434715967 * this.counter) {
            stream.position -= 1298461545;
            // Sample rate and then channels are read as little-endian ints; a zero in either
            // aborts with IllegalStateException before the strings are read.
            this.sampleRate = stream.readIntLE((byte) 64) * 1651055901;
            this.channels = stream.readIntLE((byte) 5) * 1380583509;
            if (1707380021 * this.sampleRate == 0 || this.channels * -451758851 == 0) {
               throw new IllegalStateException();
            }
            // One 16-byte buffer is reused. Its position is reset to 0 before the second copy so
            // that the track type is read from the start of the new bytes.
            ByteStream header = new ByteStream(16);
            stream.readBytesRange(header.data, 0, 16, 1961566551);
            this.vendor = header.readCString(840934856);
            header.position = 0;
            stream.readBytesRange(header.data, 0, 16, -732087499);
            this.trackType = header.readCString(840934856);
         }
      } else {
         if (packetType == 0) {
            // Start, duration and lookback are read in that order. Any negative value, or a
            // lookback larger than start, throws: start 10 with lookback 12 is rejected, while
            // start 12 with lookback 10 passes.
            long startGranule = stream.readLong(2067962645);
            long durationGranule = stream.readLong(2067962645);
            long lookback = stream.readLong(2067962645);
            if (startGranule < 0L || durationGranule < 0L || lookback < 0L || lookback > startGranule) {
               throw new IllegalStateException();
            }
            // Example: start 300, channels 1, sample rate 100 gives 300 * 1 / 100 = 3.0. The
            // product is taken in long and only then converted to float.
            this.startTime = (float)(startGranule * (-451758851 * this.channels)) / (float)(1707380021 * this.sampleRate);
            // The end uses start + duration; with duration 200 and the numbers above, (200 + 300)
            // * 1 / 100 = 5.0.
            this.endTime = (float)(this.channels * -451758851 * (durationGranule + startGranule)) / (float)(1707380021 * this.sampleRate);
            // The length must fit in the bytes left after the current position; a negative or
            // oversized length throws before any text is decoded.
            int textLength = stream.readIntLE((byte) 20);
            if (textLength < 0 || textLength > stream.data.length - stream.position * -1100769151) {
               throw new IllegalStateException();
            }
            // The text is taken from the current position for exactly textLength bytes.
            this.comment = ActorModelHolder.decodeUtf8(stream.data, stream.position * -1100769151, textLength, -1579715176);
         }
         if ((packetType | 0x80) != 0) {
            return;
         }
      }
   }

   @Override
   void decodePacket(OggPacket packet, byte garbage) {
      try {
         if (this.counter * -434715967 > 0 && !"SUB".equals(this.trackType)) {
            return;
         }
         ByteStream stream = new ByteStream(packet.getData());
         int packetType = stream.readUnsignedByte((byte) -1);
         if (this.counter * -434715967 <= 8) {
            if (0 == (packetType | 0x80)) {
               throw new IllegalStateException();
            }
            if (0 == -434715967 * this.counter) {
               stream.position -= 1298461545;
               this.sampleRate = stream.readIntLE((byte) 33) * 1651055901;
               this.channels = stream.readIntLE((byte) 30) * 1380583509;
               if (1707380021 * this.sampleRate == 0 || this.channels * -451758851 == 0) {
                  throw new IllegalStateException();
               }
               ByteStream header = new ByteStream(16);
               stream.readBytesRange(header.data, 0, 16, -1611555717);
               this.vendor = header.readCString(840934856);
               header.position = 0;
               stream.readBytesRange(header.data, 0, 16, -661375835);
               this.trackType = header.readCString(840934856);
            }
         } else {
            if (packetType == 0) {
               long startGranule = stream.readLong(2067962645);
               long durationGranule = stream.readLong(2067962645);
               long lookback = stream.readLong(2067962645);
               if (startGranule < 0L || durationGranule < 0L || lookback < 0L || lookback > startGranule) {
                  throw new IllegalStateException();
               }
               this.startTime = (float)(startGranule * (-451758851 * this.channels)) / (float)(1707380021 * this.sampleRate);
               this.endTime = (float)(this.channels * -451758851 * (durationGranule + startGranule)) / (float)(1707380021 * this.sampleRate);
               int textLength = stream.readIntLE((byte) 43);
               if (textLength < 0 || textLength > stream.data.length - stream.position * -1100769151) {
                  throw new IllegalStateException();
               }
               this.comment = ActorModelHolder.decodeUtf8(stream.data, stream.position * -1100769151, textLength, -992180551);
            }
            if ((packetType | 0x80) != 0) {
               return;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "amd.b(" + ')');
      }
   }

   public float getStartTimeFlagged(byte garbage) {
      // Same value as getStart, with ErrorWrapper wrapping added.
      try {
         return this.startTime;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "amd.j(" + ')');
      }
   }

   public float getStart() {
      return this.startTime;
   }

   public String getComment(byte garbage) {
      try {
         return this.comment;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "amd.n(" + ')');
      }
   }

   /** getComment (amd.n) under the name that KindValue's first-commit lines call. */
   public String getName(byte garbage) {
      return this.getComment(garbage);
   }

   @Override
   void seek(int garbage) {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "amd.g(" + ')');
      }
   }

   /**
    * All fields start null or zero until packets arrive.
    */
   VorbisDecoder2(OggStreamState state) {
      super(state);
   }

   @Override
   void handleData(OggPacket packet) {
      if (this.counter * -434715967 > 0 && !"SUB".equals(this.trackType)) {
         return;
      }
      ByteStream stream = new ByteStream(packet.getData());
      int packetType = stream.readUnsignedByte((byte) -1);
      if (this.counter * -434715967 <= 8) {
         if (0 == (packetType | 0x80)) {
            throw new IllegalStateException();
         }
         if (0 == -434715967 * this.counter) {
            stream.position -= 1298461545;
            this.sampleRate = stream.readIntLE((byte) -77) * 1651055901;
            this.channels = stream.readIntLE((byte) -5) * 1380583509;
            if (1707380021 * this.sampleRate == 0 || this.channels * -451758851 == 0) {
               throw new IllegalStateException();
            }
            ByteStream header = new ByteStream(16);
            stream.readBytesRange(header.data, 0, 16, 719412460);
            this.vendor = header.readCString(840934856);
            header.position = 0;
            stream.readBytesRange(header.data, 0, 16, 2118765252);
            this.trackType = header.readCString(840934856);
         }
      } else {
         if (packetType == 0) {
            long startGranule = stream.readLong(2067962645);
            long durationGranule = stream.readLong(2067962645);
            long lookback = stream.readLong(2067962645);
            if (startGranule < 0L || durationGranule < 0L || lookback < 0L || lookback > startGranule) {
               throw new IllegalStateException();
            }
            this.startTime = (float)(startGranule * (-451758851 * this.channels)) / (float)(1707380021 * this.sampleRate);
            this.endTime = (float)(this.channels * -451758851 * (durationGranule + startGranule)) / (float)(1707380021 * this.sampleRate);
            int textLength = stream.readIntLE((byte) 0);
            if (textLength < 0 || textLength > stream.data.length - stream.position * -1100769151) {
               throw new IllegalStateException();
            }
            this.comment = ActorModelHolder.decodeUtf8(stream.data, stream.position * -1100769151, textLength, -405359032);
         }
         if ((packetType | 0x80) != 0) {
            return;
         }
      }
   }

   @Override
   void handleComment(OggPacket packet) {
      if (this.counter * -434715967 > 0 && !"SUB".equals(this.trackType)) {
         return;
      }
      ByteStream stream = new ByteStream(packet.getData());
      int packetType = stream.readUnsignedByte((byte) -1);
      if (this.counter * -434715967 <= 8) {
         if (0 == (packetType | 0x80)) {
            throw new IllegalStateException();
         }
         if (0 == -434715967 * this.counter) {
            stream.position -= 1298461545;
            this.sampleRate = stream.readIntLE((byte) -72) * 1651055901;
            this.channels = stream.readIntLE((byte) -77) * 1380583509;
            if (1707380021 * this.sampleRate == 0 || this.channels * -451758851 == 0) {
               throw new IllegalStateException();
            }
            ByteStream header = new ByteStream(16);
            stream.readBytesRange(header.data, 0, 16, -1305668757);
            this.vendor = header.readCString(840934856);
            header.position = 0;
            stream.readBytesRange(header.data, 0, 16, 44193196);
            this.trackType = header.readCString(840934856);
         }
      } else {
         if (packetType == 0) {
            long startGranule = stream.readLong(2067962645);
            long durationGranule = stream.readLong(2067962645);
            long lookback = stream.readLong(2067962645);
            if (startGranule < 0L || durationGranule < 0L || lookback < 0L || lookback > startGranule) {
               throw new IllegalStateException();
            }
            this.startTime = (float)(startGranule * (-451758851 * this.channels)) / (float)(1707380021 * this.sampleRate);
            this.endTime = (float)(this.channels * -451758851 * (durationGranule + startGranule)) / (float)(1707380021 * this.sampleRate);
            int textLength = stream.readIntLE((byte) 22);
            if (textLength < 0 || textLength > stream.data.length - stream.position * -1100769151) {
               throw new IllegalStateException();
            }
            this.comment = ActorModelHolder.decodeUtf8(stream.data, stream.position * -1100769151, textLength, -2035086126);
         }
         if ((packetType | 0x80) != 0) {
            return;
         }
      }
   }

   @Override
   void handleSetup(OggPacket packet) {
      if (this.counter * -434715967 > 0 && !"SUB".equals(this.trackType)) {
         return;
      }
      ByteStream stream = new ByteStream(packet.getData());
      int packetType = stream.readUnsignedByte((byte) -1);
      if (this.counter * -434715967 <= 8) {
         if (0 == (packetType | 0x80)) {
            throw new IllegalStateException();
         }
         if (0 == -434715967 * this.counter) {
            stream.position -= 1298461545;
            this.sampleRate = stream.readIntLE((byte) -62) * 1651055901;
            this.channels = stream.readIntLE((byte) 36) * 1380583509;
            if (1707380021 * this.sampleRate == 0 || this.channels * -451758851 == 0) {
               throw new IllegalStateException();
            }
            ByteStream header = new ByteStream(16);
            stream.readBytesRange(header.data, 0, 16, 1529008033);
            this.vendor = header.readCString(840934856);
            header.position = 0;
            stream.readBytesRange(header.data, 0, 16, -820658930);
            this.trackType = header.readCString(840934856);
         }
      } else {
         if (packetType == 0) {
            long startGranule = stream.readLong(2067962645);
            long durationGranule = stream.readLong(2067962645);
            long lookback = stream.readLong(2067962645);
            if (startGranule < 0L || durationGranule < 0L || lookback < 0L || lookback > startGranule) {
               throw new IllegalStateException();
            }
            this.startTime = (float)(startGranule * (-451758851 * this.channels)) / (float)(1707380021 * this.sampleRate);
            this.endTime = (float)(this.channels * -451758851 * (durationGranule + startGranule)) / (float)(1707380021 * this.sampleRate);
            int textLength = stream.readIntLE((byte) 0);
            if (textLength < 0 || textLength > stream.data.length - stream.position * -1100769151) {
               throw new IllegalStateException();
            }
            this.comment = ActorModelHolder.decodeUtf8(stream.data, stream.position * -1100769151, textLength, 220535658);
         }
         if ((packetType | 0x80) != 0) {
            return;
         }
      }
   }

   String getVendorString() {
      // Same field as getVendor, without wrapping.
      return this.vendor;
   }

   @Override
   void finish() {
   }

   public float getEndTime(int garbage) {
      // Zero until the first type-0 packet is parsed.
      try {
         return this.endTime;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "amd.f(" + ')');
      }
   }

   public String getCommentText() {
      // Returns the same field as getComment, getName and getComments, without wrapping.
      return this.comment;
   }

   public String getComments() {
      return this.comment;
   }
}
