/*
 * Decodes a definition from a ByteStream as a run of opcodes, each followed by its operand, ending
 * at opcode 0, and stores the values in scaled int and boolean fields that the constructor first
 * sets to defaults. decodeAll and decodeAllRaw loop over opcodes and hand each to decodeOpcode;
 * decodeOpcodeFirst, Second and Third repeat the same mapping without the ErrorWrapper rethrow.
 * The static toRgb helpers map a colour to -1 or to ChunkWriter.packHsl's result, and two script
 * handlers follow: one resizes an Actor from four stack ints, one turns a long into base-36 text.
 */
package unnamed;

public class ItemDefinition {
   public int nameId;
   public int scale;
   public boolean solid;
   public int sizeY;
   public int height;
   public boolean clipped;
   public int rotation;
   /**
    * Combined with rotation by applyLevelShift and finishLevel; no opcode handler here writes it,
    * so it keeps whatever value it was given elsewhere.
    */
   int baseRotation;
   public boolean flat;
   public int ambient;
   public int contrast;
   public int shade;
   public int lightness;
   public int offsetY;
   public int offsetX;
   static final int ID_LIMIT = 1190717;
   public static DefinitionCache cacheStore;

   // Magenta (0xFF00FF) stands for no colour.
   static int toRgb(int value) {
      // Returns -1 for the sentinel so callers can test for it directly; every other input,
      // including 0, goes through ChunkWriter.packHsl.
      if (value == 16711935) {
         return -1;
      } else {
         return ChunkWriter.packHsl(value, -71644881);
      }
   }

   void decodeAll(ByteStream buffer, byte dummy) {
      try {
         while(true) {
            // Opcodes are read as unsigned bytes, so they lie in 0..255; 0 ends the record and
            // leaves the stream positioned just past it.
            int opcode = buffer.readUnsignedByte((byte)-1);
            if (opcode == 0) {
               return;
            }

            // Opcodes 5, 8, 10 and 12 carry no operand, and an opcode not listed in decodeOpcode,
            // such as 4, also reads nothing, so the stream only advances by the operands of listed
            // opcodes.
            this.decodeOpcode(buffer, opcode, 387868805);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uh.t(" + ')');
      }
   }

   void decodeOpcode(ByteStream buffer, int opcode, int dummy) {
      try {
         if (opcode == 1) {
            // Opcodes 1 and 7 read a medium value and convert it with FadeEffect.toHsl before it
            // is scaled and stored; the other opcodes store the raw read value.
            this.nameId = FadeEffect.toHsl(buffer.readMedium(-2055077275), 616166267) * -752813819;
         } else if (2 == opcode) {
            this.scale = buffer.readUnsignedByte((byte)-1) * -1542014817;
         } else if (3 == opcode) {
            // When the stored value scales back to 65535 the field is reset to the constant the
            // constructor uses, so 65535 in the stream means the default scale rather than a
            // literal size.
            this.scale = buffer.readUnsignedShort(-1889040551) * -1542014817;
            if (65535 == this.scale * -2108398753) {
               this.scale = 1542014817;
            }
         } else if (opcode == 5) {
            this.solid = false;
         } else if (opcode == 7) {
            this.sizeY = FadeEffect.toHsl(buffer.readMedium(-1959172968), -1899234989) * 1714628865;
         } else if (opcode != 8) {
            if (9 == opcode) {
               // Height and contrast are shifted left by 2 before scaling, so a read value of 100
               // is stored as 400.
               this.height = (buffer.readUnsignedShort(-1889040551) << 2) * 1523677063;
            } else if (opcode == 10) {
               this.clipped = false;
            } else if (opcode == 11) {
               this.rotation = buffer.readUnsignedByte((byte)-1) * 797388237;
            } else if (opcode == 12) {
               this.flat = true;
            } else if (13 == opcode) {
               this.ambient = buffer.readMedium(-2123996101) * -1458443357;
            } else if (opcode == 14) {
               this.contrast = (buffer.readUnsignedByte((byte)-1) << 2) * -417879849;
            } else if (opcode == 16) {
               this.shade = buffer.readUnsignedByte((byte)-1) * -34594063;
            } else if (20 == opcode) {
               this.lightness = buffer.readUnsignedShort(-1889040551) * 994558173;
            } else if (21 == opcode) {
               this.offsetY = buffer.readUnsignedByte((byte)-1) * -252713209;
            } else if (opcode == 22) {
               this.offsetX = buffer.readUnsignedShort(-1889040551) * 169246861;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uh.b(" + ')');
      }
   }

   void applyLevelShift(int dummy) {
      try {
         // Shifts the scaled rotation left by 8 bits and ORs in the scaled baseRotation, then
         // rescales; the result replaces rotation, so calling it twice shifts again.
         this.rotation = 797388237 * (this.rotation * -519469307 << 8 | 906743937 * this.baseRotation);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uh.g(" + ')');
      }
   }

   /**
    * Same loop as decodeAll but without the ErrorWrapper rethrow, so a RuntimeException from the
    * stream reaches the caller unchanged.
    */
   void decodeAllRaw(ByteStream buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)-1);
         if (opcode == 0) {
            return;
         }

         this.decodeOpcode(buffer, opcode, 1493780398);
      }
   }

   /**
    * Repeats decodeOpcode's mapping line for line without the wrapper; a change to the record
    * format has to be made in decodeOpcode and in each of these copies to keep them in step.
    */
   void decodeOpcodeFirst(ByteStream buffer, int opcode) {
      if (opcode == 1) {
         this.nameId = FadeEffect.toHsl(buffer.readMedium(-1910901056), 867842180) * -752813819;
      } else if (2 == opcode) {
         this.scale = buffer.readUnsignedByte((byte)-1) * -1542014817;
      } else if (3 == opcode) {
         this.scale = buffer.readUnsignedShort(-1889040551) * -1542014817;
         if (65535 == this.scale * -2108398753) {
            this.scale = 1542014817;
         }
      } else if (opcode == 5) {
         this.solid = false;
      } else if (opcode == 7) {
         this.sizeY = FadeEffect.toHsl(buffer.readMedium(-2147316014), 312802298) * 1714628865;
      } else if (opcode != 8) {
         if (9 == opcode) {
            this.height = (buffer.readUnsignedShort(-1889040551) << 2) * 1523677063;
         } else if (opcode == 10) {
            this.clipped = false;
         } else if (opcode == 11) {
            this.rotation = buffer.readUnsignedByte((byte)-1) * 797388237;
         } else if (opcode == 12) {
            this.flat = true;
         } else if (13 == opcode) {
            this.ambient = buffer.readMedium(-2067437767) * -1458443357;
         } else if (opcode == 14) {
            this.contrast = (buffer.readUnsignedByte((byte)-1) << 2) * -417879849;
         } else if (opcode == 16) {
            this.shade = buffer.readUnsignedByte((byte)-1) * -34594063;
         } else if (20 == opcode) {
            this.lightness = buffer.readUnsignedShort(-1889040551) * 994558173;
         } else if (21 == opcode) {
            this.offsetY = buffer.readUnsignedByte((byte)-1) * -252713209;
         } else if (opcode == 22) {
            this.offsetX = buffer.readUnsignedShort(-1889040551) * 169246861;
         }

      }
   }

   void finishLevel() {
      // Same combination as applyLevelShift, without the exception wrapper.
      rotation = 797388237 * (rotation * -519469307 << 8 | 906743937 * baseRotation);
   }

   /**
    * Same mapping as decodeOpcodeFirst, differing only in the unused arguments passed to the
    * reads.
    */
   void decodeOpcodeSecond(ByteStream buffer, int opcode) {
      if (opcode == 1) {
         this.nameId = FadeEffect.toHsl(buffer.readMedium(-1934206650), -1237034703) * -752813819;
      } else if (2 == opcode) {
         this.scale = buffer.readUnsignedByte((byte)-1) * -1542014817;
      } else if (3 == opcode) {
         this.scale = buffer.readUnsignedShort(-1889040551) * -1542014817;
         if (65535 == this.scale * -2108398753) {
            this.scale = 1542014817;
         }
      } else if (opcode == 5) {
         this.solid = false;
      } else if (opcode == 7) {
         this.sizeY = FadeEffect.toHsl(buffer.readMedium(-1884212651), -897261085) * 1714628865;
      } else if (opcode != 8) {
         if (9 == opcode) {
            this.height = (buffer.readUnsignedShort(-1889040551) << 2) * 1523677063;
         } else if (opcode == 10) {
            this.clipped = false;
         } else if (opcode == 11) {
            this.rotation = buffer.readUnsignedByte((byte)-1) * 797388237;
         } else if (opcode == 12) {
            this.flat = true;
         } else if (13 == opcode) {
            this.ambient = buffer.readMedium(-2012952905) * -1458443357;
         } else if (opcode == 14) {
            this.contrast = (buffer.readUnsignedByte((byte)-1) << 2) * -417879849;
         } else if (opcode == 16) {
            this.shade = buffer.readUnsignedByte((byte)-1) * -34594063;
         } else if (20 == opcode) {
            this.lightness = buffer.readUnsignedShort(-1889040551) * 994558173;
         } else if (21 == opcode) {
            this.offsetY = buffer.readUnsignedByte((byte)-1) * -252713209;
         } else if (opcode == 22) {
            this.offsetX = buffer.readUnsignedShort(-1889040551) * 169246861;
         }

      }
   }

   /**
    * Identical to toRgb; toRgbPacked and toRgbIndexed below are further copies with the same
    * sentinel check.
    */
   static int toRgbSafe(int value) {
      if (value == 16711935) {
         return -1;
      } else {
         return ChunkWriter.packHsl(value, -71644881);
      }
   }

   static int toRgbPacked(int value) {
      if (value == 16711935) {
         return -1;
      } else {
         return ChunkWriter.packHsl(value, -71644881);
      }
   }

   /**
    * These are the defaults a record keeps when it holds no opcode for a field, for example a
    * record that is just opcode 0; the scale default equals the value opcode 3 restores on 65535.
    */
   ItemDefinition() {
      try {
         this.nameId = 0;
         this.scale = 1542014817;
         this.solid = true;
         this.sizeY = -1714628865;
         this.height = -1561391616;
         this.clipped = true;
         this.rotation = 2084138600;
         this.flat = false;
         this.ambient = -581990697;
         this.contrast = -974506560;
         this.shade = -231551473;
         this.lightness = -1767344541;
         this.offsetY = 0;
         this.offsetX = -2053102784;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uh.<init>(" + ')');
      }
   }

   /**
    * Same mapping as decodeOpcodeFirst.
    */
   void decodeOpcodeThird(ByteStream buffer, int opcode) {
      if (opcode == 1) {
         this.nameId = FadeEffect.toHsl(buffer.readMedium(-1992034077), -851852280) * -752813819;
      } else if (2 == opcode) {
         this.scale = buffer.readUnsignedByte((byte)-1) * -1542014817;
      } else if (3 == opcode) {
         this.scale = buffer.readUnsignedShort(-1889040551) * -1542014817;
         if (65535 == this.scale * -2108398753) {
            this.scale = 1542014817;
         }
      } else if (opcode == 5) {
         this.solid = false;
      } else if (opcode == 7) {
         this.sizeY = FadeEffect.toHsl(buffer.readMedium(-2084306996), 1037905842) * 1714628865;
      } else if (opcode != 8) {
         if (9 == opcode) {
            this.height = (buffer.readUnsignedShort(-1889040551) << 2) * 1523677063;
         } else if (opcode == 10) {
            this.clipped = false;
         } else if (opcode == 11) {
            this.rotation = buffer.readUnsignedByte((byte)-1) * 797388237;
         } else if (opcode == 12) {
            this.flat = true;
         } else if (13 == opcode) {
            this.ambient = buffer.readMedium(-2030437969) * -1458443357;
         } else if (opcode == 14) {
            this.contrast = (buffer.readUnsignedByte((byte)-1) << 2) * -417879849;
         } else if (opcode == 16) {
            this.shade = buffer.readUnsignedByte((byte)-1) * -34594063;
         } else if (20 == opcode) {
            this.lightness = buffer.readUnsignedShort(-1889040551) * 994558173;
         } else if (21 == opcode) {
            this.offsetY = buffer.readUnsignedByte((byte)-1) * -252713209;
         } else if (opcode == 22) {
            this.offsetX = buffer.readUnsignedShort(-1889040551) * 169246861;
         }

      }
   }

   static int toRgbIndexed(int value) {
      if (value == 16711935) {
         return -1;
      } else {
         return ChunkWriter.packHsl(value, -71644881);
      }
   }

   static final void opSetupCall(Actor actor, Flags flags, ScriptState3 state, byte dummy) {
      try {
         // A single adjustment of intSp, after which the four operands are read at offsets 0, 1, 2
         // and 3 from it: width, height, then the two modes.
         state.intSp -= -810234940;
         actor.rawWidth = -2016804103 * state.intStack[1459453457 * state.intSp];
         actor.rawHeight = 1347088801 * state.intStack[state.intSp * 1459453457 + 1];
         // Offsets are zeroed whenever the size is set through this handler.
         actor.offsetX = 0;
         actor.offsetY = 0;
         // Both modes are clamped to 0..4.
         int modeX = state.intStack[1459453457 * state.intSp + 2];
         // A mode of -2 becomes 0 and 7 becomes 4, so the byte casts below always receive a value
         // in 0..4.
         if (modeX < 0) {
            modeX = 0;
         } else if (modeX > 4) {
            modeX = 4;
         }

         int modeY = state.intStack[3 + 1459453457 * state.intSp];
         if (modeY < 0) {
            modeY = 0;
         } else if (modeY > 4) {
            modeY = 4;
         }

         actor.widthMode = (byte)modeX;
         actor.heightMode = (byte)modeY;
         // After the size and modes are stored the actor is invalidated and its location
         // recomputed; only actors whose scaled type is 0 are also committed through
         // PixelProducer.commitNode.
         Dispatcher2.invalidate(actor, (byte)-11);
         LocationData.refreshLocation(flags, actor, 511835227);
         if (-747285587 * actor.type == 0) {
            PixelProducer.commitNode(flags, actor, false, -1489586390);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uh.bo(" + ')');
      }
   }

   static final void opLongToBase36(ScriptState3 state, int dummy) {
      try {
         // A long of -1 yields an empty string; otherwise Long.toString with radix 36 gives digits
         // and lowercase letters, upper-cased here, so 35 becomes "Z", 36 becomes "10" and other
         // negatives keep a leading minus.
         long value = state.timeStack[(state.longSp -= -1868611859) * 156421861];
         state.objStack[(state.objSp += 815084649) * -15492135 - 1] = -1L == value?"":Long.toString(value, 36).toUpperCase();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uh.acg(" + ')');
      }
   }
}
