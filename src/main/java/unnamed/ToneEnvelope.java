/*
 * Holds one tone's parameters (waveform, frequency, amplitude, base volume, phase) read from a
 * ByteStream. Each render call turns them into a volume and pushes it to a SoundTrack output. The
 * constructor decodes flags, a position, a segment table, a colour and a preset byte, applies the
 * preset's parameter set unless the preset test gives 31, then creates output through
 * RenderDevice.createLayerInfo. renderSample, renderTick, renderWave and renderChecked compute the
 * same value; the setter methods overwrite the four parameters directly, and the bind methods
 * replace output.
 */
package unnamed;

public class ToneEnvelope {

   /**
    * Taken from the low five bits of the constructor's preset byte; applyPreset and resetDefaults
    * switch on it.
    */
   public int preset;
   /**
    * Several of these names share a value, as PHASE_3 and PHASE_3_ALT both hold 3; PHASE_MAX
    * equals the 31 the constructor tests the preset against.
    */
   static final int PHASE_1 = 1;
   static final int PHASE_2 = 2;
   static final int PHASE_16 = 16;
   static final int PHASE_4 = 4;
   static final int PHASE_5_ALT = 5;
   static final int PHASE_3 = 3;
   static final int PHASE_9 = 9;
   public int flags;
   static final int PHASE_12 = 12;
   static final int PHASE_3_ALT = 3;
   static final int PHASE_7 = 7;
   static final int PHASE_8 = 8;
   static final int PHASE_5 = 5;
   static final int PHASE_4_ALT = 4;
   static final int PHASE_11 = 11;
   static final int PHASE_10 = 10;
   static final int PHASE_13 = 13;
   public static final int PHASE_0 = 0;
   int frequency;
   static final int PHASE_6 = 6;
   public static final int PHASE_MAX = 31;
   static final int PHASE_15 = 15;
   boolean loopFlag;
   boolean reverseFlag;
   /**
    * Set by setupSprite at the end of the constructor and replaced by the bind methods; every
    * render call writes its volume here.
    */
   public SoundTrack output;
   /**
    * Holds 1 + 2 * segmentCount entries, each start << 8 | length, with start at most the last
    * index and start + length at most the array length.
    */
   short[] segments;
   int amplitude;
   int waveform;
   static final int PHASE_14 = 14;
   /**
    * Offset added to the tick-driven angle before the mask to 0..2047.
    */
   int phase;
   static final int PHASE_2_ALT = 2;
   int baseVolume;
   int duration;
   /** The red of the screen fade that a new fade replaces, scaled: written as red * -690692403. */
   public static int sharedCounter;


   /**
    * Muted, or with a waveform outside 1 to 5, the level is the constant 2048; otherwise the
    * waveform chooses how the angle maps to a level.
    */
   void renderSample(int tick, boolean muted) {
      int logSample;
      if(!muted) {
         // The frequency term is scaled by tick / 50 and phase is added. & 2047 keeps the low 11
         // bits, so even a negative or overflowed product lands in 0..2047 and the angle wraps.
         int angle = (-1994775785 * this.frequency * tick / 50 + 53571873 * this.phase) & 2047;
         switch(waveform * -1369456023) {
         case 1:
            // Reads every eighth SIN_TABLE entry, shifts it right by 4 and centres it on 1024.
            logSample = (SineTables.SIN_TABLE[angle << 3] >> 4) + 1024;
            break;
         case 2:
            logSample = angle;
            break;
         case 3:
            // Reads the StringNode.scratch table, which the constructor makes sure is built,
            // halved.
            logSample = StringNode.scratch[angle] >> 1;
            break;
         case 4:
            // Two levels: angles 0..1023 give 0 and 1024..2047 give 2048.
            logSample = angle >> 10 << 11;
            break;
         case 5:
            if(angle < 1024) {
               logSample = angle << 1;
            } else {
               // Subtraction binds tighter than the shift, so this is (2048 - angle) << 1. Angle
               // 1024 gives the peak 2048, 1536 gives 1024 and 2047 gives 2, falling back toward
               // the start of the rise.
               logSample = 2048 - angle << 1;
            }
            break;
         default:
            logSample = 2048;
         }
      } else {
         logSample = 2048;
      }

      // >> 11 scales the amplitude term by level / 2048, rounding down, before the base volume
      // term is added; level 2048 gives the full amplitude term, and level 1024 gives half of it.
      float linearVol = (float)((logSample * (this.amplitude * 477771799) >> 11) + baseVolume * -603399049);

      // The division is done in float, so the fraction below one step survives into setVolume.
      output.setVolume(linearVol / 2048.0F, 16711935);
      output.update(743677899);
   }

   /** The per-frame step that TileGrid's light pass calls on each light: renderSample. */
   void update(int tick, boolean muted, int guard) {
      this.renderChecked(tick, muted, guard);
   }

   /**
    * Replaces output with a new layer from createLayerInfo. bindSprite, bindOverlay and
    * setupSprite build it the same way, and this class keeps no reference to the old one.
    */
   void bindOutput(RenderDevice renderDevice, int channel, int posZ, int posY, int sampleRate, int status) {
      this.output = renderDevice.createLayerInfo(channel, posZ, posY, sampleRate, status, 1.0F);
   }

   /**
    * Sets individual track parameters.
    */
   public void setParams(int page, int index, int channelId, int ver, byte check) {
      // Maps page to waveform, index to frequency, channelId to amplitude and ver to baseVolume,
      // each stored multiplied by its own constant; setValues, assignValues and storeValues do the
      // same without exception wrapping.
      try {
         this.waveform = page * -1108218407;
         this.baseVolume = ver * -1540244153;
         this.amplitude = channelId * -1637974105;
         this.frequency = index * 1057440935;
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ru.b(").append(')').toString());
      }
   }

   void applyPreset(int check) {
      try {
         // Presets come in pairs that differ only in frequency: 2/3, 4/5, 6/7, 8/9, 10/11 and
         // 12/13; each of 14, 15 and 16 has its own set.
         switch(preset * -2125905245) {
         case 2:
            waveform = -1108218407;
            baseVolume = 0;
            amplitude = -201508864;
            frequency = 975517696;
            break;
         case 3:
            waveform = -1108218407;
            baseVolume = 0;
            amplitude = -201508864;
            frequency = 1951035392;
            break;
         case 4:
            waveform = -137906332;
            baseVolume = 0;
            amplitude = -201508864;
            frequency = 975517696;
            break;
         case 5:
            waveform = -137906332;
            baseVolume = 0;
            amplitude = -201508864;
            frequency = -392896512;
            break;
         case 6:
            waveform = 970312075;
            baseVolume = -122526976;
            amplitude = 461305088;
            frequency = 975517696;
            break;
         case 7:
            waveform = 970312075;
            baseVolume = -122526976;
            amplitude = 461305088;
            frequency = 1951035392;
            break;
         case 8:
            waveform = 970312075;
            baseVolume = -957015040;
            amplitude = 2046729216;
            frequency = 975517696;
            break;
         case 9:
            waveform = 970312075;
            baseVolume = -957015040;
            amplitude = 2046729216;
            frequency = 1951035392;
            break;
         case 10:
            waveform = 970312075;
            baseVolume = 711961088;
            amplitude = -1124119040;
            frequency = 975517696;
            break;
         case 11:
            waveform = 970312075;
            baseVolume = 711961088;
            amplitude = -1124119040;
            frequency = 1951035392;
            break;
         case 12:
            waveform = 2078530482;
            baseVolume = 0;
            amplitude = -201508864;
            frequency = 975517696;
            break;
         case 13:
            waveform = 2078530482;
            baseVolume = 0;
            amplitude = -201508864;
            frequency = -392896512;
            break;
         case 14:
            waveform = -1108218407;
            baseVolume = -122526976;
            amplitude = 461305088;
            frequency = 975517696;
            break;
         case 15:
            waveform = -1108218407;
            baseVolume = 711961088;
            amplitude = -1124119040;
            frequency = 1951035392;
            break;
         case 16:
            waveform = -1108218407;
            baseVolume = 1546449152;
            amplitude = 1585424128;
            frequency = -392896512;
            break;
         // Any other preset, including 0 and 1, zeroes waveform, which no render switch matches,
         // so rendering falls back to the constant level 2048.
         default:
            baseVolume = 0;
            waveform = 0;
            amplitude = -201508864;
            frequency = 975517696;
         }
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ru.g(").append(')').toString());
      }
   }

   public void setValues(int page, int index, int channelId, int ver) {
      this.waveform = page * -1108218407;
      this.baseVolume = ver * -1540244153;
      this.amplitude = channelId * -1637974105;
      this.frequency = index * 1057440935;
   }

   void bindSprite(RenderDevice renderDevice, int channel, int posZ, int posY, int sampleRate, int status) {
      this.output = renderDevice.createLayerInfo(channel, posZ, posY, sampleRate, status, 1.0F);
   }

   /**
    * The same table as applyPreset without exception wrapping; the two must be changed together.
    */
   void resetDefaults() {
      switch(preset * -2125905245) {
      case 2:
         waveform = -1108218407;
         baseVolume = 0;
         amplitude = -201508864;
         frequency = 975517696;
         break;
      case 3:
         waveform = -1108218407;
         baseVolume = 0;
         amplitude = -201508864;
         frequency = 1951035392;
         break;
      case 4:
         waveform = -137906332;
         baseVolume = 0;
         amplitude = -201508864;
         frequency = 975517696;
         break;
      case 5:
         waveform = -137906332;
         baseVolume = 0;
         amplitude = -201508864;
         frequency = -392896512;
         break;
      case 6:
         waveform = 970312075;
         baseVolume = -122526976;
         amplitude = 461305088;
         frequency = 975517696;
         break;
      case 7:
         waveform = 970312075;
         baseVolume = -122526976;
         amplitude = 461305088;
         frequency = 1951035392;
         break;
      case 8:
         waveform = 970312075;
         baseVolume = -957015040;
         amplitude = 2046729216;
         frequency = 975517696;
         break;
      case 9:
         waveform = 970312075;
         baseVolume = -957015040;
         amplitude = 2046729216;
         frequency = 1951035392;
         break;
      case 10:
         waveform = 970312075;
         baseVolume = 711961088;
         amplitude = -1124119040;
         frequency = 975517696;
         break;
      case 11:
         waveform = 970312075;
         baseVolume = 711961088;
         amplitude = -1124119040;
         frequency = 1951035392;
         break;
      case 12:
         waveform = 2078530482;
         baseVolume = 0;
         amplitude = -201508864;
         frequency = 975517696;
         break;
      case 13:
         waveform = 2078530482;
         baseVolume = 0;
         amplitude = -201508864;
         frequency = -392896512;
         break;
      case 14:
         waveform = -1108218407;
         baseVolume = -122526976;
         amplitude = 461305088;
         frequency = 975517696;
         break;
      case 15:
         waveform = -1108218407;
         baseVolume = 711961088;
         amplitude = -1124119040;
         frequency = 1951035392;
         break;
      case 16:
         waveform = -1108218407;
         baseVolume = 1546449152;
         amplitude = 1585424128;
         frequency = -392896512;
         break;
      default:
         baseVolume = 0;
         waveform = 0;
         amplitude = -201508864;
         frequency = 975517696;
      }

   }

   void bindOverlay(RenderDevice renderDevice, int channel, int posZ, int posY, int sampleRate, int status) {
      this.output = renderDevice.createLayerInfo(channel, posZ, posY, sampleRate, status, 1.0F);
   }

   public void assignValues(int page, int index, int channelId, int ver) {
      this.waveform = page * -1108218407;
      this.baseVolume = ver * -1540244153;
      this.amplitude = channelId * -1637974105;
      this.frequency = index * 1057440935;
   }

   /**
    * Every read advances stream, so the order of reads below is the record layout, and moving one
    * read shifts every later field.
    */
   public ToneEnvelope(RenderDevice layer, int scale, ByteStream stream, int dim) {
      try {
         this.duration = 1606653647;
         // Calls ActorModelHolder.initSharedCache only while the waveform-3 table is still null,
         // before any render can index it.
         if(StringNode.scratch == null) {
            ActorModelHolder.initSharedCache(-1198463811);
         }

         this.flags = stream.readUnsignedByte((byte) -1) * -562660709;
         // Bits 8 and 16 become loopFlag and reverseFlag; only bits 0 to 2 are kept in flags.
         this.loopFlag = 0 != (-1475355757 * this.flags & 8);
         this.reverseFlag = 0 != (-1475355757 * this.flags & 16);
         this.flags = (-1475355757 * this.flags & 7) * -562660709;
         // Each position value is shifted left by dim; for example, 100 with dim 2 becomes 400.
         int posX = stream.readUnsignedShort(-1889040551) << dim;
         int posY = stream.readUnsignedShort(-1889040551) << dim;
         int posZ = stream.readUnsignedShort(-1889040551) << dim;
         int segmentCount = stream.readUnsignedByte((byte) -1);
         this.segments = new short[1 + segmentCount * 2];

         // each segment packs a start in the high byte and a length in the low byte, clamped to the table
         for(int index = 0; index < this.segments.length; ++index) {
            // The cast to short sign-extends inputs of 0x8000 and up, so >>> 8 gives a large
            // positive start, which the clamp below pulls to the last index.
            short packed = (short)stream.readUnsignedShort(-1889040551);
            int start = packed >>> 8;
            int length = packed & 255;
            // Example: segmentCount 2 gives 5 entries, and an input of 0x0907 becomes start 4 and
            // length 1, stored as 0x0401.
            if(start >= this.segments.length) {
               start = this.segments.length - 1;
            }

            if(length > this.segments.length - start) {
               length = this.segments.length - start;
            }

            this.segments[index] = (short)(start << 8 | length);
         }

         // Example: scale 2 and segmentCount 3 give 2 + 12 = 14; with scale 0 the first term is 1
         // >> 1, which is 0.
         int range = (1 << scale >> 1) + (segmentCount << scale);
         int color;
         // A device with its own palette is indexed by the raw short; otherwise the short goes
         // through Alignment.packHsl, and its low 16 bits pick the TimeUtil.colorPalette entry.
         if(layer.directPalette != null) {
            color = layer.directPalette[stream.readUnsignedShort(-1889040551)];
         } else {
            color = TimeUtil.colorPalette[Alignment.packHsl(stream.readUnsignedShort(-1889040551), -369833655) & '\uffff'];
         }

         int presetByte = stream.readUnsignedByte((byte) -1);
         // The low five bits pick the preset, and the top three bits move up three places into
         // phase: byte 0xA5 gives preset bits 5, and (0xA5 & 224) << 3 is 1280.
         this.preset = 369262859 * (presetByte & 31);
         this.phase = -1905306911 * ((presetByte & 224) << 3);
         if(-2125905245 * this.preset != 31) {
            this.applyPreset(629727711);
         }

         this.duration = stream.readShortSigned4(861955327) * -1606653647;
         // Passes posX, posZ, posY, range and color into setupSprite's channel, posZ, posY,
         // sampleRate and length slots.
         this.setupSprite(layer, posX, posZ, posY, range, color, -1698866793);
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ru.<init>(").append(')').toString());
      }
   }

   void setupSprite(RenderDevice renderDevice, int channel, int posZ, int posY, int sampleRate, int length, int speed) {
      try {
         this.output = renderDevice.createLayerInfo(channel, posZ, posY, sampleRate, length, 1.0F);
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ru.t(").append(')').toString());
      }
   }

   /**
    * Same computation as renderSample; only the value passed to update differs.
    */
   void renderTick(int ticks, boolean silence) {
      int sampleVal;
      if(!silence) {
         int position = (-1994775785 * this.frequency * ticks / 50 + 53571873 * this.phase) & 2047;
         switch(waveform * -1369456023) {
         case 1:
            sampleVal = (SineTables.SIN_TABLE[position << 3] >> 4) + 1024;
            break;
         case 2:
            sampleVal = position;
            break;
         case 3:
            sampleVal = StringNode.scratch[position] >> 1;
            break;
         case 4:
            sampleVal = position >> 10 << 11;
            break;
         case 5:
            if(position < 1024) {
               sampleVal = position << 1;
            } else {
               sampleVal = 2048 - position << 1;
            }
            break;
         default:
            sampleVal = 2048;
         }
      } else {
         sampleVal = 2048;
      }

      float outputVal = (float)((sampleVal * (this.amplitude * 477771799) >> 11) + baseVolume * -603399049);
      output.setVolume(outputVal / 2048.0F, 16711935);
      output.update(1449076615);
   }

   /**
    * Same computation as renderSample; outOfRange true gives the constant level 2048.
    */
   void renderWave(int sample, boolean outOfRange) {
      int waveVal;
      if(!outOfRange) {
         int phasePos = (-1994775785 * this.frequency * sample / 50 + 53571873 * this.phase) & 2047;
         switch(waveform * -1369456023) {
         case 1:
            waveVal = (SineTables.SIN_TABLE[phasePos << 3] >> 4) + 1024;
            break;
         case 2:
            waveVal = phasePos;
            break;
         case 3:
            waveVal = StringNode.scratch[phasePos] >> 1;
            break;
         case 4:
            waveVal = phasePos >> 10 << 11;
            break;
         case 5:
            if(phasePos < 1024) {
               waveVal = phasePos << 1;
            } else {
               waveVal = 2048 - phasePos << 1;
            }
            break;
         default:
            waveVal = 2048;
         }
      } else {
         waveVal = 2048;
      }

      float volume = (float)((waveVal * (this.amplitude * 477771799) >> 11) + baseVolume * -603399049);
      output.setVolume(volume / 2048.0F, 16711935);
      output.update(-225301338);
   }

   public void storeValues(int page, int index, int channelId, int ver) {
      this.waveform = page * -1108218407;
      this.baseVolume = ver * -1540244153;
      this.amplitude = channelId * -1637974105;
      this.frequency = index * 1057440935;
   }

   /**
    * Same computation as renderSample, with a RuntimeException rethrown through ErrorWrapper;
    * update delegates here.
    */
   void renderChecked(int sampleIndex, boolean silenceFlag, int place) {
      try {
         int waveVal;
         if(!silenceFlag) {
            int phasePos = (-1994775785 * this.frequency * sampleIndex / 50 + 53571873 * this.phase) & 2047;
            switch(waveform * -1369456023) {
            case 1:
               waveVal = (SineTables.SIN_TABLE[phasePos << 3] >> 4) + 1024;
               break;
            case 2:
               waveVal = phasePos;
               break;
            case 3:
               waveVal = StringNode.scratch[phasePos] >> 1;
               break;
            case 4:
               waveVal = phasePos >> 10 << 11;
               break;
            case 5:
               if(phasePos < 1024) {
                  waveVal = phasePos << 1;
               } else {
                  waveVal = 2048 - phasePos << 1;
               }
               break;
            default:
               waveVal = 2048;
            }
         } else {
            waveVal = 2048;
         }

         float volume = (float)((waveVal * (this.amplitude * 477771799) >> 11) + baseVolume * -603399049);
         output.setVolume(volume / 2048.0F, 16711935);
         output.update(-98901450);
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ru.o(").append(')').toString());
      }
   }

   /**
    * Fills StringNode.scratch, the table waveform 3 reads; its first argument, 2048, matches the
    * 0..2047 range of the angle. rebuildTable makes the same call.
    */
   static void loadSineTable() {
      StringNode.scratch = EffectOp.generateTexture(2048, 35, 8, 8, 4, 0.4F, true, -1296513902);
   }

   static void rebuildTable() {
      StringNode.scratch = EffectOp.generateTexture(2048, 35, 8, 8, 4, 0.4F, true, -546424210);
   }
}
