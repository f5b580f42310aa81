/*
 * Holds one actor's set of optional values and fills them from a ByteStream, where a leading flag
 * value picks which fields follow and a trailing value is always read into sequence. decode and
 * read run the same chain of conditional reads; decode also passes any RuntimeException to
 * ErrorWrapper.wrapException with a tag before throwing. reset(byte), reset() and clear each put
 * every field back to the same defaults, and the constructor calls reset(byte) right after
 * allocating the two three-slot layer arrays. Integer fields are kept multiplied by a constant and
 * each getter multiplies by a second constant on the way out, while float, Geometry and layer
 * values come back as stored. The class also carries static helpers: script operations on a
 * ScriptState3 int stack, an integer power, a string message sender and a clear of the WorldSync
 * slot arrays.
 */
package unnamed;

public class ActorUpdate {
   /**
    * Every int field except the layer ids holds its value multiplied by the constant decode uses
    * for it, and every getter applies its own second constant. Any direct write must use the same
    * multiplier decode uses for that field, or all the getters for it return a different number.
    */
   int red;
   float intensity;
   float brightness;
   /**
    * Null after any reset and left null until a decode with bit 16 set, so callers of getTarget
    * and getOffset must allow for null.
    */
   Geometry target;
   int primaryId;
   int secondaryId;
   int mode;
   float contrast;
   float spread;
   float falloff;
   int style;
   int blue;
   int blendMode;
   int green;
   int alpha;
   float scale;
   /**
    * Both arrays get length 3 in the constructor. Slot i of layerIds pairs with slot i of
    * layerWeights, and decode fills each pair under its own flag bit.
    */
   int[] layerIds;
   float[] layerWeights;
   /**
    * Written on every decode, including the zero-flag case, so it changes even when decode returns
    * false.
    */
   int sequence;

   public float getScale(int dummy) {
      try {
         // Returned as stored; it is -1.0 after any reset until a decode sees bit 256.
         return this.scale;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.x(" + ')');
      }
   }

   public float brightness() {
      return this.brightness;
   }

   // Reads the fields whose bits are set in the leading flag short.
   public boolean decode(ByteStream buffer, byte dummy) {
      try {
         // Read as an unsigned short, so flags is in 0..65535. Every field below is read only when
         // its bit is set, strictly in this order, so the order of these blocks must match the
         // order the fields were written in. A field whose bit is clear keeps its previous value;
         // it is not reset here.
         int flags = buffer.readUnsignedByte(-1889040551);
         // A zero flag short means no fields follow, only the trailing sequence short. The method
         // returns false in that case so callers can tell that nothing else changed.
         if(flags == 0) {
            this.sequence = buffer.readUnsignedByte(-1889040551) * -251545703;
            return false;
         } else {
            int value;
            // Each mask is built by multiplying the BitFlag value by 757313069 before the AND, so
            // a field is read only when flags shares a bit with that product.
            if(0 != (757313069 * BitFlag.FLAG_1.value & flags)) {
               value = buffer.readInt((byte)31);
               // Stored multiplied by 1768997609; getPrimaryId and getTint multiply by 1755460953
               // when reading it back.
               this.primaryId = value * 1768997609;
            }

            if(0 != (flags & 757313069 * BitFlag.FLAG_2.value)) {
               // Float fields get no multiplier, so intensity, brightness, contrast, scale, spread
               // and falloff hold exactly what the stream gave.
               this.intensity = buffer.readFloat((byte)15);
            }

            if(0 != (flags & 757313069 * BitFlag.FLAG_4.value)) {
               this.brightness = buffer.readFloat((byte)15);
            }

            if(0 != (BitFlag.FLAG_8.value * 757313069 & flags)) {
               this.contrast = buffer.readFloat((byte)15);
            }

            if((flags & BitFlag.FLAG_16.value * 757313069) != 0) {
               // Geometry.fromStream consumes its own bytes from the same buffer, so the reads
               // after it depend on it stopping exactly where the location ends.
               this.target = Geometry.fromStream(buffer);
            }

            if((BitFlag.FLAG_32.value * 757313069 & flags) != 0) {
               value = buffer.readInt((byte)9);
               // Stored multiplied by 278421387; getSecondaryId and its aliases multiply by
               // -1713450973 on the way out.
               this.secondaryId = value * 278421387;
            }

            if((flags & BitFlag.FLAG_64.value * 757313069) != 0) {
               // Stored multiplied by -1106272165; getMode and getIndex multiply by -513503277
               // when reading.
               this.mode = buffer.readUnsignedByte(-1889040551) * -1106272165;
            }

            if((flags & BitFlag.FLAG_128.value * 757313069) != 0) {
               // Stored multiplied by -1574542165; the style getters multiply by -1183681021.
               this.style = buffer.readUnsignedByte(-1889040551) * -1574542165;
            }

            if((flags & BitFlag.FLAG_256.value * 757313069) != 0) {
               this.scale = buffer.readFloat((byte)15);
            }

            if((BitFlag.FLAG_512.value * 757313069 & flags) != 0) {
               this.spread = buffer.readFloat((byte)15);
            }

            if((BitFlag.FLAG_1024.value * 757313069 & flags) != 0) {
               this.falloff = buffer.readFloat((byte)15);
            }

            if((BitFlag.FLAG_2048.value * 757313069 & flags) != 0) {
               // One bit controls five reads of two bytes each, which is 10 bytes in all. Splitting
               // this block would shift every read after it.
               this.blendMode = buffer.readUnsignedByte(-1889040551) * -833656851;
               // red, green and blue go through readShortSigned4, while blendMode and alpha go
               // through readUnsignedByte, so the two kinds of read must stay in this order within
               // the block.
               this.red = buffer.readShortSigned4(861955327) * 2039762843;
               this.green = buffer.readShortSigned4(861955327) * -1143549027;
               this.blue = buffer.readShortSigned4(861955327) * -1046882895;
               this.alpha = buffer.readUnsignedByte(-1889040551) * 1497510087;
            }

            if((BitFlag.FLAG_4096.value * 757313069 & flags) != 0) {
               // The three layer slots are fixed at indexes 0, 1 and 2 because the constructor
               // allocates both arrays with length 3. Each slot has its own bit and reads an
               // unsigned short id followed by a float weight.
               this.layerIds[0] = buffer.readUnsignedByte(-1889040551);
               // Layer ids and weights are written without a multiplier, unlike the other int
               // fields, so layerId returns the stream value directly.
               this.layerWeights[0] = buffer.readFloat((byte)15);
            }

            if(0 != (BitFlag.FLAG_8192.value * 757313069 & flags)) {
               this.layerIds[1] = buffer.readUnsignedByte(-1889040551);
               this.layerWeights[1] = buffer.readFloat((byte)15);
            }

            if((flags & BitFlag.FLAG_16384.value * 757313069) != 0) {
               // Only bits 4096, 8192 and 16384 reach the layer arrays, so indexes above 2 are
               // never written here.
               this.layerIds[2] = buffer.readUnsignedByte(-1889040551);
               this.layerWeights[2] = buffer.readFloat((byte)15);
            }

            // The sequence short always comes last, whatever flags were set.
            this.sequence = buffer.readUnsignedByte(-1889040551) * -251545703;
            // Returns true whenever any flag bit was set. For example, flags holding only the bit
            // for FLAG_2 reads one float into intensity, then the sequence value, and returns
            // true, leaving every other field as it was.
            return true;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.b(" + ')');
      }
   }

   public int getPrimaryId(int dummy) {
      try {
         // Returns primaryId multiplied by 1755460953, the second constant paired with the
         // multiplier decode applies.
         return 1755460953 * this.primaryId;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.g(" + ')');
      }
   }

   public float getIntensity(byte dummy) {
      try {
         return this.intensity;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.o(" + ')');
      }
   }

   public float getBrightness(int dummy) {
      try {
         return this.brightness;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.v(" + ')');
      }
   }

   public float getContrast(int dummy) {
      try {
         return this.contrast;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.h(" + ')');
      }
   }

   // Restores every field to its default value.
   void reset(byte dummy) {
      try {
         // Integer defaults are written already multiplied, in the same form decode stores, so
         // getters treat them exactly like decoded values.
         this.primaryId = -1768997609;
         // Float fields all default to -1.0, which their getters return unchanged.
         this.intensity = -1.0F;
         this.brightness = -1.0F;
         this.contrast = -1.0F;
         // Clearing target means a later decode without bit 16 leaves it null.
         this.target = null;
         this.secondaryId = -278421387;
         this.mode = 1106272165;
         this.scale = -1.0F;
         this.spread = -1.0F;
         this.falloff = -1.0F;
         this.style = 1574542165;
         this.blendMode = 833656851;
         this.red = -2039762843;
         this.green = 1143549027;
         this.blue = 1046882895;
         this.alpha = -1497510087;

         // The loop bound comes from layerIds.length, so layerWeights must be at least as long;
         // the constructor makes both length 3, and every id goes to -1 and every weight to 0.0.
         for(int index = 0; index < this.layerIds.length; ++index) {
            this.layerIds[index] = -1;
            this.layerWeights[index] = 0.0F;
         }

         // sequence is reset too, so a fresh object reports a sequence before any decode.
         this.sequence = 696902728;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.t(" + ')');
      }
   }

   public int getSecondaryId(byte dummy) {
      try {
         return -1713450973 * this.secondaryId;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.i(" + ')');
      }
   }

   public int getMode(int dummy) {
      try {
         return this.mode * -513503277;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.l(" + ')');
      }
   }

   public int red() {
      return this.red * -1602716013;
   }

   public int blue() {
      return -763669679 * this.blue;
   }

   public float getFalloff(byte dummy) {
      try {
         return this.falloff;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.f(" + ')');
      }
   }

   public int getStyle(int dummy) {
      try {
         return this.style * -1183681021;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.w(" + ')');
      }
   }

   public float scale() {
      return this.scale;
   }

   public int getRed(int dummy) {
      try {
         return this.red * -1602716013;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.r(" + ')');
      }
   }

   public int getGreen(byte dummy) {
      try {
         return -1754969419 * this.green;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.q(" + ')');
      }
   }

   public int getBlue(int dummy) {
      try {
         return -763669679 * this.blue;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.e(" + ')');
      }
   }

   public int getAlpha(byte dummy) {
      try {
         return -1883926281 * this.alpha;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.d(" + ')');
      }
   }

   public int getLayerId(int index, int dummy) {
      try {
         // An index outside 0..2 throws ArrayIndexOutOfBoundsException, which is passed to
         // ErrorWrapper.wrapException with this method's tag.
         return this.layerIds[index];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.s(" + ')');
      }
   }

   public Geometry getTarget(int dummy) {
      try {
         return this.target;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.a(" + ')');
      }
   }

   public int getSequence(byte dummy) {
      try {
         return this.sequence * -931418967;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.u(" + ')');
      }
   }

   /** getSequence under the name that the WORLD_STATE packet reads the blend duration by. */
   public int getFlags(byte dummy) {
      // Returns the same number as getSequence, sequence(), currentSequence() and fetchSequence().
      return this.getSequence(dummy);
   }

   public int style() {
      return this.style * -1183681021;
   }

   public int blendMode() {
      return this.blendMode * 1834290661;
   }

   // Reads the fields whose bits are set in the leading flag short.
   public boolean read(ByteStream buffer) {
      // Same layout and read order as decode but with no try block, so a RuntimeException from the
      // stream reaches the caller unwrapped. A change to the field order must be made in both
      // methods, or one of them will misread every field after the change.
      int flags = buffer.readUnsignedByte(-1889040551);
      if(flags == 0) {
         this.sequence = buffer.readUnsignedByte(-1889040551) * -251545703;
         return false;
      } else {
         int value;
         if(0 != (757313069 * BitFlag.FLAG_1.value & flags)) {
            value = buffer.readInt((byte)8);
            this.primaryId = value * 1768997609;
         }

         if(0 != (flags & 757313069 * BitFlag.FLAG_2.value)) {
            this.intensity = buffer.readFloat((byte)15);
         }

         if(0 != (flags & 757313069 * BitFlag.FLAG_4.value)) {
            this.brightness = buffer.readFloat((byte)15);
         }

         if(0 != (BitFlag.FLAG_8.value * 757313069 & flags)) {
            this.contrast = buffer.readFloat((byte)15);
         }

         if((flags & BitFlag.FLAG_16.value * 757313069) != 0) {
            // As in decode, Geometry.fromStream must consume exactly its own bytes for the reads
            // after it to line up.
            this.target = Geometry.fromStream(buffer);
         }

         if((BitFlag.FLAG_32.value * 757313069 & flags) != 0) {
            value = buffer.readInt((byte)119);
            this.secondaryId = value * 278421387;
         }

         if((flags & BitFlag.FLAG_64.value * 757313069) != 0) {
            this.mode = buffer.readUnsignedByte(-1889040551) * -1106272165;
         }

         if((flags & BitFlag.FLAG_128.value * 757313069) != 0) {
            this.style = buffer.readUnsignedByte(-1889040551) * -1574542165;
         }

         if((flags & BitFlag.FLAG_256.value * 757313069) != 0) {
            this.scale = buffer.readFloat((byte)15);
         }

         if((BitFlag.FLAG_512.value * 757313069 & flags) != 0) {
            this.spread = buffer.readFloat((byte)15);
         }

         if((BitFlag.FLAG_1024.value * 757313069 & flags) != 0) {
            this.falloff = buffer.readFloat((byte)15);
         }

         if((BitFlag.FLAG_2048.value * 757313069 & flags) != 0) {
            this.blendMode = buffer.readUnsignedByte(-1889040551) * -833656851;
            this.red = buffer.readShortSigned4(861955327) * 2039762843;
            this.green = buffer.readShortSigned4(861955327) * -1143549027;
            this.blue = buffer.readShortSigned4(861955327) * -1046882895;
            this.alpha = buffer.readUnsignedByte(-1889040551) * 1497510087;
         }

         if((BitFlag.FLAG_4096.value * 757313069 & flags) != 0) {
            this.layerIds[0] = buffer.readUnsignedByte(-1889040551);
            this.layerWeights[0] = buffer.readFloat((byte)15);
         }

         if(0 != (BitFlag.FLAG_8192.value * 757313069 & flags)) {
            this.layerIds[1] = buffer.readUnsignedByte(-1889040551);
            this.layerWeights[1] = buffer.readFloat((byte)15);
         }

         if((flags & BitFlag.FLAG_16384.value * 757313069) != 0) {
            this.layerIds[2] = buffer.readUnsignedByte(-1889040551);
            this.layerWeights[2] = buffer.readFloat((byte)15);
         }

         // The trailing sequence value is read last on both paths, matching decode.
         this.sequence = buffer.readUnsignedByte(-1889040551) * -251545703;
         return true;
      }
   }

   public float intensity() {
      return this.intensity;
   }

   public float falloff() {
      return this.falloff;
   }

   public float currentBrightness() {
      return this.brightness;
   }

   public float brightnessValue() {
      return this.brightness;
   }

   public float fetchBrightness() {
      return this.brightness;
   }

   public int currentRed() {
      return this.red * -1602716013;
   }

   public float contrast() {
      return this.contrast;
   }

   public int secondaryId() {
      return -1713450973 * this.secondaryId;
   }

   public int sequence() {
      return this.sequence * -931418967;
   }

   public int currentSecondaryId() {
      return -1713450973 * this.secondaryId;
   }

   public float currentContrast() {
      return this.contrast;
   }

   public float currentScale() {
      return this.scale;
   }

   public float fetchScale() {
      return this.scale;
   }

   public float spread() {
      return this.spread;
   }

   public float currentSpread() {
      return this.spread;
   }

   public int fetchSecondaryId() {
      return -1713450973 * this.secondaryId;
   }

   public float currentFalloff() {
      return this.falloff;
   }

   // Restores every field to its default value.
   void reset() {
      // Sets the same defaults as reset(byte) and clear but without a try block; a change to any
      // default has to be made in all three to keep them equal.
      this.primaryId = -1768997609;
      this.intensity = -1.0F;
      this.brightness = -1.0F;
      this.contrast = -1.0F;
      this.target = null;
      this.secondaryId = -278421387;
      this.mode = 1106272165;
      this.scale = -1.0F;
      this.spread = -1.0F;
      this.falloff = -1.0F;
      this.style = 1574542165;
      this.blendMode = 833656851;
      this.red = -2039762843;
      this.green = 1143549027;
      this.blue = 1046882895;
      this.alpha = -1497510087;

      for(int index = 0; index < this.layerIds.length; ++index) {
         this.layerIds[index] = -1;
         this.layerWeights[index] = 0.0F;
      }

      this.sequence = 696902728;
   }

   public int getBlendMode(byte dummy) {
      try {
         return this.blendMode * 1834290661;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.c(" + ')');
      }
   }

   public float fetchFalloff() {
      return this.falloff;
   }

   public float falloffValue() {
      return this.falloff;
   }

   public float getSpread(int dummy) {
      try {
         return this.spread;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.j(" + ')');
      }
   }

   public int currentStyle() {
      return this.style * -1183681021;
   }

   public int currentBlendMode() {
      return this.blendMode * 1834290661;
   }

   public int fetchBlendMode() {
      return this.blendMode * 1834290661;
   }

   public int blendModeValue() {
      return this.blendMode * 1834290661;
   }

   public int queryBlendMode() {
      return this.blendMode * 1834290661;
   }

   public int lookupBlendMode() {
      return this.blendMode * 1834290661;
   }

   public ActorUpdate() {
      try {
         // The arrays must exist before reset runs, because reset loops over layerIds.length and
         // decode writes indexes 0 to 2 of both arrays.
         this.layerIds = new int[3];
         this.layerWeights = new float[3];
         this.reset((byte)105);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.<init>(" + ')');
      }
   }

   public int fetchRed() {
      return this.red * -1602716013;
   }

   public int redValue() {
      return this.red * -1602716013;
   }

   public int fetchStyle() {
      return this.style * -1183681021;
   }

   public float fetchSpread() {
      return this.spread;
   }

   public int green() {
      return -1754969419 * this.green;
   }

   public int currentSequence() {
      return this.sequence * -931418967;
   }

   public int layerId(int index) {
      // Not wrapped, so an index outside 0..2 throws ArrayIndexOutOfBoundsException straight to
      // the caller.
      return this.layerIds[index];
   }

   public float layerWeight(int index) {
      return this.layerWeights[index];
   }

   public float fetchLayerWeight(int index) {
      return this.layerWeights[index];
   }

   public int fetchSequence() {
      return this.sequence * -931418967;
   }

   // Restores every field to its default value.
   void clear() {
      // Third copy of the default values; it matches reset() and reset(byte) field by field.
      this.primaryId = -1768997609;
      this.intensity = -1.0F;
      this.brightness = -1.0F;
      this.contrast = -1.0F;
      this.target = null;
      this.secondaryId = -278421387;
      this.mode = 1106272165;
      this.scale = -1.0F;
      this.spread = -1.0F;
      this.falloff = -1.0F;
      this.style = 1574542165;
      this.blendMode = 833656851;
      this.red = -2039762843;
      this.green = 1143549027;
      this.blue = 1046882895;
      this.alpha = -1497510087;

      for(int index = 0; index < this.layerIds.length; ++index) {
         this.layerIds[index] = -1;
         this.layerWeights[index] = 0.0F;
      }

      this.sequence = 696902728;
   }

   public float getLayerWeight(int index, int dummy) {
      try {
         return this.layerWeights[index];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.m(" + ')');
      }
   }

   static final void applySettingOp(ScriptState3 frame, int dummy) {
      try {
         // The current level is read before the script value, and it is the value applied when the
         // script value is not 1.
         int defaultValue = InterfaceHandler.sessionState.ioSettings.getLevel(2083345462);
         // Adjusts intSp and reads the int stack at the new position. A value of 1 applies 0 to
         // backupIoSettings, and any other value applies the level just read; for example, a level
         // of 3 with a script value of 0 applies 3.
         InterfaceHandler.sessionState.applySetting(InterfaceHandler.sessionState.backupIoSettings, frame.intStack[(frame.intSp -= -1276300559) * 1459453457] == 1?0:defaultValue, -2107924438);
         // The connection state is updated only after the setting has been applied.
         ClientOps2.updateConnectionState(16777472);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.ank(" + ')');
      }
   }

   static final void writeTrueOp(ScriptState3 frame, byte dummy) {
      try {
         // Adjusts intSp and writes 1 into the slot just below the new position, using the same
         // encoded pointer form as the other stack operations.
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 1;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.avc(" + ')');
      }
   }

   // Integer power by repeated squaring.
   public static int intPow(int base, int exponent, int dummy) {
      try {
         int result;
         // Each pass multiplies result by base when the low bit of exponent is set, then squares
         // base and halves exponent. For base 3 and exponent 5: result becomes 3, base 9, exponent
         // 2; next pass base becomes 81, exponent 1; the loop stops.
         for(result = 1; exponent > 1; exponent >>= 1) {
            if((exponent & 1) != 0) {
               result *= base;
            }

            base *= base;
         }

         // The last set bit is folded in here, so 3^5 returns 81 * 3 = 243. Exponent 0 or any
         // negative exponent skips the loop and returns 1, and int products wrap silently on
         // overflow.
         if(1 == exponent) {
            return base * result;
         } else {
            return result;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.t(" + ')');
      }
   }

   static final void powerOp(ScriptState3 frame, int dummy) {
      try {
         // After this adjustment the base and exponent sit in adjacent slots, base first.
         frame.intSp -= 1742366178;
         int base = frame.intStack[1459453457 * frame.intSp];
         int exponent = frame.intStack[1459453457 * frame.intSp + 1];
         // A zero base writes 0 without calling Math.pow, so 0 raised to 0 gives 0 here, whereas
         // Math.pow(0, 0) is 1.
         if(0 == base) {
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
         } else {
            // The double result is narrowed to int: values past the int range become
            // Integer.MAX_VALUE or MIN_VALUE, and negative exponents truncate toward zero, so 2 to
            // the power -1 gives 0.5 and writes 0.
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = (int)Math.pow((double)base, (double)exponent);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.aad(" + ')');
      }
   }

   public static final void sendStringMessage(String text, int dummy) {
      try {
         // While SessionInfo.pendingBuffers is null the message is dropped, not queued for later.
         if(SessionInfo.pendingBuffers == null) {
            ;
         } else {
            Session stream = Sessions.getActiveTab((byte) 2);
            OutgoingPacket packet = PacketFactory.createSession(PacketType.STRING_MESSAGE, stream.output, (byte)-71);
            // The size byte from sizeWithTerminator is written before the string, so it precedes
            // the text in the packet.
            packet.buffer.putByte(Flags2.sizeWithTerminator(text, -1429740002), 1194910555);
            packet.buffer.putJstr4(text, -2069794775);
            // Nothing reaches the session until this enqueue call, after both writes.
            stream.enqueue(packet, -536381371);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.lc(" + ')');
      }
   }

   static void clearSlots(byte dummy) {
      try {
         // The count is zeroed before the slots are cleared.
         WorldSync.activeCount = 0;

         // All 2048 slots are cleared: appearance data, extra data and spawn records become null,
         // and every facing entry is set to MovementType.WALK.id rather than zero.
         for(int index = 0; index < 2048; ++index) {
            WorldSync.appearanceData[index] = null;
            WorldSync.appearanceExtra[index] = null;
            WorldSync.facingDirections[index] = MovementType.WALK.id;
            WorldSync.spawnRecords[index] = null;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "us.l(" + ')');
      }
   }

   /*
    * The getters under the names that SkinPose's applyOverride and applyDelta call. Its decode
    * reads the same flag layout: bit 1 the tint (primaryId), 2 to 8 spring, damping and mass
    * (intensity, brightness, contrast), 16 the offset (target), 32 the colour (secondaryId), 64
    * the index (mode), 128 the model id (style), 256 to 1024 height, depth and radius (scale,
    * spread, falloff), 2048 the pattern id, x, y, z and key (blendMode, red, green, blue, alpha),
    * and 4096 to 16384 the three slots (layerIds and layerWeights).
    */
   public int getTint(int dummy) {
      // Returns getPrimaryId, so the tint comes back already multiplied by the getter's constant.
      return this.getPrimaryId(dummy);
   }

   public float getSpringK(byte dummy) {
      return this.getIntensity(dummy);
   }

   public float getDamping(int dummy) {
      return this.getBrightness(dummy);
   }

   public float getMass(int dummy) {
      return this.getContrast(dummy);
   }

   public Geometry getOffset(int dummy) {
      return this.getTarget(dummy);
   }

   public int getColour(byte dummy) {
      return this.getSecondaryId(dummy);
   }

   public int getIndex(int dummy) {
      return this.getMode(dummy);
   }

   public int getModelId(int dummy) {
      return this.getStyle(dummy);
   }

   public float getHeight(int dummy) {
      return this.getScale(dummy);
   }

   public float getDepth(int dummy) {
      return this.getSpread(dummy);
   }

   public float getRadius(byte dummy) {
      return this.getFalloff(dummy);
   }

   public int getPatternId(byte dummy) {
      return this.getBlendMode(dummy);
   }

   public int getPatternX(int dummy) {
      return this.getRed(dummy);
   }

   public int getPatternY(byte dummy) {
      return this.getGreen(dummy);
   }

   public int getPatternZ(int dummy) {
      return this.getBlue(dummy);
   }

   public int getPatternKey(byte dummy) {
      return this.getAlpha(dummy);
   }

   /**
    * slot must be 0, 1 or 2; any other value fails inside getLayerId and is wrapped with that
    * method's tag.
    */
   public int getSlotIndex(int slot, int dummy) {
      return this.getLayerId(slot, dummy);
   }

   public float getSlotWeight(int slot, int dummy) {
      return this.getLayerWeight(slot, dummy);
   }
}
