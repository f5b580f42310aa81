/*
 * Mixes a list of VoiceStream sources into one byte ring buffer and plays the result through a
 * javax.sound SourceDataLine that the constructor opens. A caller first refreshes availableBytes
 * from the line, then runs one of the drain methods. Each drain method resets pendingBytes and
 * runs the synchronized mix, which adds every stream's samples onto the ring buffer starting at
 * writeOffset. It then writes that span to the line in chunks that wrap at the buffer end, zeroing
 * each written byte. The class also holds static helpers that share no state with the mixer:
 * script int-stack operations, a reader for three bytes plus a byte list, group-list insertion,
 * power-of-two rounding, an event-chain check and date formatting.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class Channel {
   /**
    * Output line; stays null if the constructor could not get one for the requested format.
    */
   SourceDataLine line;
   /**
    * Ring buffer of mixed output, the same size as the line's buffer; each mix adds onto what is
    * already there, so written bytes must be zeroed before reuse.
    */
   byte[] buffer;
   /**
    * Ring index of the first byte not yet written to the line; mixing starts here and draining
    * advances it.
    */
   int writeOffset;
   /**
    * Bytes produced by the last mix that have not been written yet; set at the end of a mix and
    * counted down by the drain loops.
    */
   int pendingBytes;
   /**
    * VoiceStream sources mixed on every pass; the mix iterates it while holding this object's
    * lock.
    */
   List channels;
   int bitDepth;
   int channelCount;
   float sampleRate;
   /**
    * Set only at the very end of a successful constructor, so the refresh methods do nothing when
    * the line failed to open.
    */
   boolean open;
   /**
    * Scratch array holding the bytes of one output sample while it is read back from the ring
    * buffer.
    */
   byte[] frameBuffer;
   /**
    * Last value read from line.available(); it caps how many bytes a mix may produce, so a write
    * of that size should not block.
    */
   int availableBytes;
   final SoundEngine engine;

   /**
    * Snapshots the writable byte count from the line; call before draining, otherwise the mix is
    * capped by a stale value.
    */
   void refreshAvailable() {
      if(this.open) {
         if(this.line != null) {
            this.availableBytes = this.line.available() * -1265984423;
         }

      }
   }

   /**
    * Same snapshot as refreshAvailable, with runtime failures rethrown through ErrorWrapper.
    */
   void refreshAvailableChecked(int dummy) {
      try {
         if(this.open) {
            if(this.line != null) {
               this.availableBytes = this.line.available() * -1265984423;
            }

            return;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qp.t(" + ')');
      }
   }

   /**
    * Mixes one round and pushes it to the line; if the mix returns early, the zeroed pendingBytes
    * keeps the loop from writing anything.
    */
   void drainBuffer(short dummy) {
      try {
         this.pendingBytes = 0;
         this.mixChannels(1459453457);

         while(this.pendingBytes * -1563852875 > 0) {
            int chunk = this.pendingBytes * -1563852875;
            // Splits a span that crosses the ring end: with a 4096-byte buffer, writeOffset 4000
            // and 200 pending, the first chunk is 96 bytes and the next pass writes 104 from
            // offset 0.
            if(chunk + this.writeOffset * 1745990879 >= this.buffer.length) {
               chunk = this.buffer.length - this.writeOffset * 1745990879;
            }

            this.line.write(this.buffer, this.writeOffset * 1745990879, chunk);

            // Zeroing the written bytes restores silence, so the next mix adds samples onto zero
            // instead of onto old output.
            for(int k = 0; k < chunk; ++k) {
               this.buffer[this.writeOffset * 1745990879 + k] = 0;
            }

            this.writeOffset += chunk * -1305016545;
            // Wraps the write position to zero when a chunk ended exactly at the buffer end.
            this.writeOffset = this.writeOffset * 1745990879 % this.buffer.length * -1305016545;
            this.pendingBytes -= chunk * 1952102045;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qp.b(" + ')');
      }
   }

   // Mixes all streams into the output ring buffer, resampling those whose rate differs.
   void mixChannels(int dummy) {
      try {
         synchronized(this) {
            // mixLength ends up as the smallest positive amount any stream can supply, then is
            // capped by the line's free space.
            int mixLength = Integer.MAX_VALUE;
            // Bytes per output frame (channels times bytes per sample), used to round resampled
            // lengths up to whole frames.
            double frameSize = this.channelCount * -1139139859 * (-1670831615 * this.bitDepth / 8);
            boolean hasData = false;

            for(VoiceStream stream : (List<VoiceStream>)this.channels) {
               // Unread bytes in the stream: its buffer length minus the count already consumed
               // (bitCount).
               int remaining = stream.buffer.length - -1769834849 * stream.bitCount;
               if(this.sampleRate != stream.scale) {
                  // Converts source bytes into output bytes and rounds up to a frame: with 1003
                  // bytes left, output half the input rate and 4-byte frames, 1003 × 0.5 truncates
                  // to 501, and ceil(501 / 4) × 4 gives 504.
                  remaining = (int)(frameSize * Math.ceil((int)(remaining * (this.sampleRate / stream.scale)) / frameSize));
               }

               // Stores the output-side amount on the stream so the second pass can tell whether
               // it covers the whole mix.
               stream.readPos = -2116796247 * remaining;
               if(remaining > 0 && remaining < mixLength) {
                  hasData = true;
                  mixLength = remaining;
               }
            }

            if(mixLength > this.availableBytes * -2136806423) {
               mixLength = this.availableBytes * -2136806423;
            }

            // Nothing to mix when no stream has data or the line has no room; pendingBytes then
            // stays zero.
            if(mixLength == 0 || !hasData) {
               return;
            }

            int frameBytes = this.bitDepth * -1670831615 / 8;

            for(VoiceStream stream : (List<VoiceStream>)this.channels) {
               // A stream that cannot fill the whole mixLength sits out this round; its data stays
               // unread.
               if(stream.readPos * -1669045351 < mixLength) {
                  continue;
               }

               int outPos = this.writeOffset * 1745990879;
               // Bytes per source sample, taken from the stream's capacity in bits divided by 8.
               int sampleBytes = stream.capacity * 1666234679 / 8;
               double sourceFrame = 0.0;
               int channelIndex = 0;
               double outputRate = this.sampleRate;
               double inputRate = stream.scale;
               // Start position captured before the loop, so every resampled read in this round is
               // relative to where the stream stood.
               int startOffset = 1003100867 * stream.offset;

               for(int written = 0; -1669045351 * stream.readPos > 0 && written < mixLength; written += sampleBytes) {
                  short current = 0;
                  short incoming = 0;
                  byte[] frame = this.frameBuffer;

                  // Rebuilds the sample already in the ring buffer, little-endian, so the stream's
                  // sample can be added to it.
                  for(int k = 0; k < frame.length; ++k) {
                     frame[k] = this.buffer[outPos + k];
                     current |= (frame[k] & 0xff) << 8 * k;
                  }

                  if(this.sampleRate != stream.scale) {
                     byte[] sample = stream.flags;
                     // Maps the output frame count onto a source position: with input 22050 and
                     // output 44100, frame 3 gives position 1.5, so source frames 1 and 2 are
                     // blended half and half.
                     float position = (float)(sourceFrame / outputRate * inputRate);
                     float floorPosition = (float)Math.floor(position);
                     short lower = 0;
                     short upper = 0;
                     int lowerFrame = (int)Math.floor(position);
                     int upperFrame = (int)Math.ceil(position);
                     // Byte index of this channel in the frame: sample size × (channelIndex +
                     // limit × frame); the offset is then wrapped into the stream buffer.
                     int lowerIndex = sample.length * channelIndex + sample.length * (stream.limit * 1859201351) * lowerFrame;
                     int upperIndex = sample.length * channelIndex + 1859201351 * stream.limit * sample.length * upperFrame;
                     int lowerOffset = lowerIndex + startOffset;
                     int upperOffset = upperIndex + startOffset;
                     int lowerPos = lowerOffset % stream.buffer.length;
                     int upperPos = upperOffset % stream.buffer.length;

                     for(int k = 0; k < sample.length; ++k) {
                        sample[k] = stream.buffer[k + lowerPos];
                        lower |= (sample[k] & 0xff) << k * 8;
                     }

                     for(int k = 0; k < sample.length; ++k) {
                        sample[k] = stream.buffer[k + upperPos];
                        upper |= (sample[k] & 0xff) << 8 * k;
                     }

                     float fraction = position - floorPosition;
                     // floor keeps the fraction between 0 and 1, so this only fires on non-finite
                     // positions.
                     if(fraction < 0.0F || fraction > 1.0F) {
                        throw new RuntimeException("");
                     }

                     // linear interpolation between the two neighbouring source frames
                     incoming = (short)(int)(fraction * (upper - lower) + lower);
                     // channelIndex cycles from 0 up to the stream's limit, and sourceFrame
                     // advances once per full cycle, so limit acts as the interleaved channel
                     // count.
                     channelIndex++;
                     channelIndex %= 1859201351 * stream.limit;
                     if(channelIndex == 0) {
                        sourceFrame += 1.0;
                     }
                  } else {
                     byte[] sample = stream.flags;

                     for(int k = 0; k < sample.length; ++k) {
                        // Equal rates need no interpolation: the sample at the stream's current
                        // offset is read directly.
                        sample[k] = stream.buffer[k + 1003100867 * stream.offset];
                        incoming |= (sample[k] & 0xff) << 8 * k;
                     }

                     // Advances the read offset with wraparound and adds to the consumed count,
                     // one sample per output sample.
                     stream.offset += sampleBytes * 1002694123;
                     stream.offset = 1002694123 * (stream.offset * 1003100867 % stream.buffer.length);
                     stream.bitCount += sampleBytes * -185653921;
                  }

                  // Sums the sample already in the buffer and the incoming one, clamped to signed
                  // 16 bits: 30000 + 10000 becomes 32767.
                  int mixed = incoming + current;
                  if(mixed > 32767) {
                     mixed = 32767;
                  }

                  if(mixed < -32768) {
                     mixed = -32768;
                  }

                  // Writes the mix back as low byte then high byte, matching the little-endian
                  // format the constructor requests.
                  this.buffer[outPos] = (byte)mixed;
                  this.buffer[1 + outPos] = (byte)(mixed >> 8);
                  outPos = (outPos + frameBytes) % this.buffer.length;
               }

               // Resampled streams advance once per round by the source bytes used: 504 output
               // bytes at twice the source rate gives ceil(1008 / 4) × 4 = 1008.
               if(stream.scale != this.sampleRate) {
                  int consumed = (int)(frameSize * Math.ceil(mixLength * (inputRate / outputRate) / frameSize));
                  stream.offset += 1002694123 * consumed;
                  stream.offset = stream.offset * 1003100867 % stream.buffer.length * 1002694123;
                  stream.bitCount += consumed * -185653921;
               }
            }

            // Tells the caller's drain loop how many bytes from writeOffset are now ready.
            this.pendingBytes = mixLength * 1952102045;
            return;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qp.g(" + ')');
      }
   }

   /**
    * Registers a stream for future mixes; the same stream can be added twice and would then be
    * mixed twice.
    */
   void addChannel(VoiceStream stream, int dummy) {
      try {
         this.channels.add(stream);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qp.o(" + ')');
      }
   }

   /** addChannel (qp.o) under the name that SoundEngine's first-commit lines call it by. */
   void attach(VoiceStream stream, int dummy) {
      this.addChannel(stream, dummy);
   }

   /**
    * Stops mixing a stream; List.remove drops only the first matching entry.
    */
   void removeChannel(VoiceStream stream, byte dummy) {
      try {
         this.channels.remove(stream);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qp.v(" + ')');
      }
   }

   /** removeChannel (qp.v) under the name that SoundEngine's first-commit lines call it by. */
   void detach(VoiceStream stream, byte dummy) {
      this.removeChannel(stream, dummy);
   }

   /**
    * Same mix-then-write loop as drainBuffer, without exception wrapping.
    */
   void flush() {
      this.pendingBytes = 0;
      this.mixChannels(1459453457);

      while(this.pendingBytes * -1563852875 > 0) {
         int chunk = this.pendingBytes * -1563852875;
         if(chunk + this.writeOffset * 1745990879 >= this.buffer.length) {
            chunk = this.buffer.length - this.writeOffset * 1745990879;
         }

         this.line.write(this.buffer, this.writeOffset * 1745990879, chunk);

         for(int k = 0; k < chunk; ++k) {
            this.buffer[this.writeOffset * 1745990879 + k] = 0;
         }

         this.writeOffset += chunk * -1305016545;
         this.writeOffset = this.writeOffset * 1745990879 % this.buffer.length * -1305016545;
         this.pendingBytes -= chunk * 1952102045;
      }

   }

   /**
    * Same snapshot as refreshAvailable.
    */
   void refreshAvailableAlt() {
      if(this.open) {
         if(this.line != null) {
            this.availableBytes = this.line.available() * -1265984423;
         }

      }
   }

   /**
    * Same snapshot as refreshAvailable.
    */
   void refreshAvailableUnchecked() {
      if(this.open) {
         if(this.line != null) {
            this.availableBytes = this.line.available() * -1265984423;
         }

      }
   }

   /**
    * Opens a signed little-endian PCM line at sampleRate with bufferSize bytes of line buffer and
    * allocates a matching ring buffer.
    */
   Channel(SoundEngine engine, float sampleRate, int bufferSize) {
      try {
         this.engine = engine;
         this.bitDepth = 1101914128;
         this.channelCount = -1564695094;
         this.channels = new ArrayList();
         // A new object is never open here, so construction always goes on to set up the line.
         if(this.open) {
            return;
         }

         this.sampleRate = sampleRate;
         // Rejects sample sizes above 16 bits, since the mix packs each sample into a short.
         if(-1670831615 * this.bitDepth > 16) {
            throw new RuntimeException("");
         }

         try {
            AudioFormat format = new AudioFormat(this.sampleRate, -1670831615 * this.bitDepth, this.channelCount * -1139139859, true, false);

            try {
               // An unsupported format throws IllegalArgumentException; returning leaves open
               // false, line null and no buffer.
               this.line = (SourceDataLine)AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, bufferSize));
            } catch (IllegalArgumentException e) {
               return;
            }

            // Line opened and started right away; from here writes are played as they arrive.
            this.line.open(format, bufferSize);
            this.line.start();
         } catch (LineUnavailableException e) {
            // An unavailable line also leaves the object unopened, so the refresh methods skip it.
            return;
         }

         this.buffer = new byte[bufferSize];
         // One output sample's worth of bytes, used as scratch by the mix.
         this.frameBuffer = new byte[-1670831615 * this.bitDepth / 8];
         this.writeOffset = 0;
         this.open = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qp.<init>(" + ')');
      }
   }

   /**
    * Same mix-then-write loop as drainBuffer, without exception wrapping.
    */
   void flushOutput() {
      this.pendingBytes = 0;
      this.mixChannels(1459453457);

      while(this.pendingBytes * -1563852875 > 0) {
         int chunk = this.pendingBytes * -1563852875;
         if(chunk + this.writeOffset * 1745990879 >= this.buffer.length) {
            chunk = this.buffer.length - this.writeOffset * 1745990879;
         }

         this.line.write(this.buffer, this.writeOffset * 1745990879, chunk);

         for(int k = 0; k < chunk; ++k) {
            this.buffer[this.writeOffset * 1745990879 + k] = 0;
         }

         this.writeOffset += chunk * -1305016545;
         this.writeOffset = this.writeOffset * 1745990879 % this.buffer.length * -1305016545;
         this.pendingBytes -= chunk * 1952102045;
      }

   }

   /**
    * Same mix as mixChannels, without wrapping runtime errors.
    */
   void mixChannelsLocked() {
      synchronized(this) {
         int mixLength = Integer.MAX_VALUE;
         double frameSize = this.channelCount * -1139139859 * (-1670831615 * this.bitDepth / 8);
         boolean hasData = false;

         for(VoiceStream stream : (List<VoiceStream>)this.channels) {
            int remaining = stream.buffer.length - -1769834849 * stream.bitCount;
            if(this.sampleRate != stream.scale) {
               remaining = (int)(frameSize * Math.ceil((int)(remaining * (this.sampleRate / stream.scale)) / frameSize));
            }

            stream.readPos = -2116796247 * remaining;
            if(remaining > 0 && remaining < mixLength) {
               hasData = true;
               mixLength = remaining;
            }
         }

         if(mixLength > this.availableBytes * -2136806423) {
            mixLength = this.availableBytes * -2136806423;
         }

         if(mixLength == 0 || !hasData) {
            return;
         }

         int frameBytes = this.bitDepth * -1670831615 / 8;

         for(VoiceStream stream : (List<VoiceStream>)this.channels) {
            if(stream.readPos * -1669045351 < mixLength) {
               continue;
            }

            int outPos = this.writeOffset * 1745990879;
            int sampleBytes = stream.capacity * 1666234679 / 8;
            double sourceFrame = 0.0;
            int channelIndex = 0;
            double outputRate = this.sampleRate;
            double inputRate = stream.scale;
            int startOffset = 1003100867 * stream.offset;

            for(int written = 0; -1669045351 * stream.readPos > 0 && written < mixLength; written += sampleBytes) {
               short current = 0;
               short incoming = 0;
               byte[] frame = this.frameBuffer;

               for(int k = 0; k < frame.length; ++k) {
                  frame[k] = this.buffer[outPos + k];
                  current |= (frame[k] & 0xff) << 8 * k;
               }

               if(this.sampleRate != stream.scale) {
                  byte[] sample = stream.flags;
                  float position = (float)(sourceFrame / outputRate * inputRate);
                  float floorPosition = (float)Math.floor(position);
                  short lower = 0;
                  short upper = 0;
                  int lowerFrame = (int)Math.floor(position);
                  int upperFrame = (int)Math.ceil(position);
                  int lowerIndex = sample.length * channelIndex + sample.length * (stream.limit * 1859201351) * lowerFrame;
                  int upperIndex = sample.length * channelIndex + 1859201351 * stream.limit * sample.length * upperFrame;
                  int lowerOffset = lowerIndex + startOffset;
                  int upperOffset = upperIndex + startOffset;
                  int lowerPos = lowerOffset % stream.buffer.length;
                  int upperPos = upperOffset % stream.buffer.length;

                  for(int k = 0; k < sample.length; ++k) {
                     sample[k] = stream.buffer[k + lowerPos];
                     lower |= (sample[k] & 0xff) << k * 8;
                  }

                  for(int k = 0; k < sample.length; ++k) {
                     sample[k] = stream.buffer[k + upperPos];
                     upper |= (sample[k] & 0xff) << 8 * k;
                  }

                  float fraction = position - floorPosition;
                  if(fraction < 0.0F || fraction > 1.0F) {
                     throw new RuntimeException("");
                  }

                  // linear interpolation between the two neighbouring source frames
                  incoming = (short)(int)(fraction * (upper - lower) + lower);
                  channelIndex++;
                  channelIndex %= 1859201351 * stream.limit;
                  if(channelIndex == 0) {
                     sourceFrame += 1.0;
                  }
               } else {
                  byte[] sample = stream.flags;

                  for(int k = 0; k < sample.length; ++k) {
                     sample[k] = stream.buffer[k + 1003100867 * stream.offset];
                     incoming |= (sample[k] & 0xff) << 8 * k;
                  }

                  stream.offset += sampleBytes * 1002694123;
                  stream.offset = 1002694123 * (stream.offset * 1003100867 % stream.buffer.length);
                  stream.bitCount += sampleBytes * -185653921;
               }

               int mixed = incoming + current;
               if(mixed > 32767) {
                  mixed = 32767;
               }

               if(mixed < -32768) {
                  mixed = -32768;
               }

               this.buffer[outPos] = (byte)mixed;
               this.buffer[1 + outPos] = (byte)(mixed >> 8);
               outPos = (outPos + frameBytes) % this.buffer.length;
            }

            if(stream.scale != this.sampleRate) {
               int consumed = (int)(frameSize * Math.ceil(mixLength * (inputRate / outputRate) / frameSize));
               stream.offset += 1002694123 * consumed;
               stream.offset = stream.offset * 1003100867 % stream.buffer.length * 1002694123;
               stream.bitCount += consumed * -185653921;
            }
         }

         this.pendingBytes = mixLength * 1952102045;
         return;
      }
   }

   /**
    * Same mix-then-write loop as drainBuffer.
    */
   void flushLine() {
      this.pendingBytes = 0;
      this.mixChannels(1459453457);

      while(this.pendingBytes * -1563852875 > 0) {
         int chunk = this.pendingBytes * -1563852875;
         if(chunk + this.writeOffset * 1745990879 >= this.buffer.length) {
            chunk = this.buffer.length - this.writeOffset * 1745990879;
         }

         this.line.write(this.buffer, this.writeOffset * 1745990879, chunk);

         for(int k = 0; k < chunk; ++k) {
            this.buffer[this.writeOffset * 1745990879 + k] = 0;
         }

         this.writeOffset += chunk * -1305016545;
         this.writeOffset = this.writeOffset * 1745990879 % this.buffer.length * -1305016545;
         this.pendingBytes -= chunk * 1952102045;
      }

   }

   /**
    * Same snapshot as refreshAvailable.
    */
   void refreshAvailableQuiet() {
      if(this.open) {
         if(this.line != null) {
            this.availableBytes = this.line.available() * -1265984423;
         }

      }
   }

   /**
    * Removes a stream without the ErrorWrapper handling that removeChannel adds.
    */
   void removeChannelSimple(VoiceStream stream) {
      this.channels.remove(stream);
   }

   // Links the node after the first registered node with a matching key, or appends it.
   static void insertSorted(LinkedCache node, int dummy) {
      try {
         boolean merged = false;
         // Unlinking first keeps the node from being linked in two places when it is re-inserted.
         node.unlink(-491398561);
         LinkedCache other = (LinkedCache)Flags2.groupList.first2(436444073);

         while(other != null) {
            // The first group whose head key compareLevels accepts takes the node after it; the
            // walk uses the list's own first2 and advanceCursorAt cursor.
            if(Utf8Codec.compareLevels(node.headKeyChecked(-168568068), other.headKeyChecked(-819076263), 936707210)) {
               ArchiveIndex.linkAfter(node, other, -1885767564);
               merged = true;
               break;
            }

            other = (LinkedCache)Flags2.groupList.advanceCursorAt(1286052329);
         }

         if(!merged) {
            Flags2.groupList.addTail(node, -1852723405);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qp.e(" + ')');
      }
   }

   /**
    * Reads three bytes (first, second, count), then count more bytes as values: 5, 7, 2, 10, 20
    * gives first 5, second 7 and values [10, 20]; a count of zero gives an empty array.
    */
   static IntArrayCondition readEnvelope(ByteStream stream, byte dummy) {
      try {
         int first = stream.readUnsignedByte((byte)-1);
         int second = stream.readUnsignedByte((byte)-1);
         int count = stream.readUnsignedByte((byte)-1);
         int[] values = new int[count];

         for(int k = 0; k < count; ++k) {
            values[k] = stream.readUnsignedByte((byte)-1);
         }

         return new IntArrayCondition(first, second, values);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qp.o(" + ')');
      }
   }

   /**
    * Picks the primary or secondary node and table according to usePrimary and passes them with
    * the state to ScriptOperations.resetState.
    */
   static final void applyGradientFx(ScriptState3 state, byte dummy) {
      try {
         NodeCursor cursor = state.usePrimary?state.primary:state.secondary;
         ScriptOperations.resetState(cursor.node, cursor.table, state, 370667872);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qp.gz(" + ')');
      }
   }

   /**
    * Same cursor choice as applyGradientFx, handing the node and table to
    * LightingData.setActorName.
    */
   static final void applyNpcFx(ScriptState3 state, byte dummy) {
      try {
         NodeCursor cursor = state.usePrimary?state.primary:state.secondary;
         LightingData.setActorName(cursor.node, cursor.table, state, (short)-31886);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qp.nj(" + ')');
      }
   }

   static final void setHeightMapValue(Actor actor, ScriptState3 state, int dummy) {
      try {
         // Takes two ints from the script stack: the first read is the value, and the second,
         // minus one, is the index, so script index 1 means slot 0.
         int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         int index = state.intStack[(state.intSp -= -1276300559) * 1459453457] - 1;
         // Only actors whose modelType is 2 are accepted; any other type throws.
         if(actor.modelType * 1042642995 != 2) {
            throw new RuntimeException("");
         } else {
            MenuWidget widget = ClientHooksAlt.sharedCache.lookup(actor.modelId * -1021538189, (byte)-48);
            if(actor.modelData == null) {
               // modelData is created lazily from the looked-up widget on first use.
               actor.modelData = new ModelData(widget, false);
            }

            // The hash is replaced before the index check, so a rejected index still leaves a
            // changed hash.
            actor.modelData.hash = EntryComparator.pushMaxLong(-774088919) * -7738552005560000063L;
            // Bounds come from the widget's modelIds length; after the store, Dispatcher2.refresh
            // is called on the actor.
            if(index >= 0 && index < widget.modelIds.length) {
               actor.modelData.modelIds[index] = value;
               Dispatcher2.refresh(actor, (byte)-85);
            } else {
               throw new RuntimeException("");
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qp.rf(" + ')');
      }
   }

   static final void applyBitwiseOr(ScriptState3 state, byte dummy) {
      try {
         // Replaces the two top stack ints with their bitwise OR, the deeper one being left: 5 and
         // 3 leave 7.
         state.intSp -= 1742366178;
         int left = state.intStack[state.intSp * 1459453457];
         int right = state.intStack[1 + state.intSp * 1459453457];
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = left | right;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qp.abl(" + ')');
      }
   }

   /**
    * Pushes the value read from the current ByteSourceAdapter state onto the script int stack.
    */
   static final void pushRandomValue(ScriptState3 state, short dummy) {
      try {
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = ByteSourceAdapter.currentState(-1045497746).read(-1486734923);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qp.alx(" + ')');
      }
   }

   /**
    * Pushes the session's cacheSettings state value onto the script int stack.
    */
   static final void pushStoredValue(ScriptState3 state, int dummy) {
      try {
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.cacheSettings.getState((byte)3);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qp.aoq(" + ')');
      }
   }

   // Rounds up to the next power of two.
   public static int nextPowerOfTwo(int value, byte dummy) {
      try {
         // Decrementing first leaves exact powers unchanged: 16 becomes 15, the shifts keep 15,
         // and adding one gives 16, while 17 becomes 16, spreads to 31 and gives 32. Zero and
         // negative inputs give 0, and inputs above 2^30 give Integer.MIN_VALUE.
         --value;
         value |= value >>> 1;
         value |= value >>> 2;
         value |= value >>> 4;
         value |= value >>> 8;
         value |= value >>> 16;
         return value + 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qp.g(" + ')');
      }
   }

   // Checks whether either event reaches the other by walking its circular chain.
   public static boolean areConnected(int firstId, int secondId, short dummy) {
      try {
         // Without an active factory or its event table the answer is false; equal ids count as
         // connected without any lookup.
         if(null != LinkedNodes.activeFactory && LinkedNodes.activeFactory.getEvents(1615688672) != null) {
            if(firstId == secondId) {
               return true;
            } else {
               SoundEvent first = LinkedNodes.activeFactory.getEvents(1615688672).get(firstId, 1416021321);
               SoundEvent second = LinkedNodes.activeFactory.getEvents(1615688672).get(secondId, -764607187);

               SoundEvent current = first;
               // Follows next links from first; it succeeds on reaching second and gives up on
               // returning to first. For the ring A, B, C, with first A and second C, it goes A to
               // B to C and returns true.
               while(current != null) {
                  current = current.next(1349916135);
                  if(second == current) {
                     return true;
                  }

                  if(current == first) {
                     return false;
                  }
               }

               // Reached when the forward walk ends on a null link, or when first itself is
               // missing; the same walk is then tried from second back to first.
               SoundEvent reverse = second;
               while(reverse != null) {
                  reverse = reverse.next(930080758);
                  if(reverse == first) {
                     return true;
                  }

                  if(second == reverse) {
                     return false;
                  }
               }

               return false;
            }
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qp.h(" + ')');
      }
   }

   /**
    * Treats time as epoch milliseconds and formats it through DateFormatter with a weekday,
    * day-month-year, 24-hour time and zone name.
    */
   static String formatDate(long time) {
      try {
         Date date = new Date(time);
         return DateFormatter.formatLondonFixed(date, "EEE dd-MMM-yyyy HH:mm:ss zzz", -2104259495);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qp.mk(" + ')');
      }
   }

   /** nextPowerOfTwo (qp.g) under the name that ParamTable's first-commit lines call it by. */
   public static int lookupSize(int value, byte guard) {
      return nextPowerOfTwo(value, guard);
   }

   /** refreshAvailableChecked (qp.t) under the name that MixRunnable's first-commit lines call it by. */
   void open(int dummy) {
      this.refreshAvailableChecked(dummy);
   }
}
