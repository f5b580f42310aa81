/*
 * Holds an object definition decoded from an opcode stream: four matcher slots, three int-array
 * animation sets, a solid flag and two scaled ints. The constructor fetches one archive file,
 * chosen by ServerType.KIND_7's code, and runs decode over it. decodeFrom1 to decodeFrom4 read the
 * same opcode table but without the error wrapping. Static helpers pop or push ScriptState3 stack
 * values for script handlers, and drawCameraTile projects a world point into
 * client.projectedPoint.
 */
package unnamed;

public class SceneObjectDef {
   /**
    * Opcode 3 sets dataPrimary, 2 dataSecondary, 4 dataTertiary and 1 dataQuaternary; a slot whose
    * opcode never appears stays null.
    */
   public Matcher dataPrimary;
   public Matcher dataSecondary;
   /**
    * Opcode 6 fills animSet, 5 animSetBase and 7 animSetAlt, each read by TileCell.readIntArray.
    */
   public TableMatcher animSet;
   public Matcher dataTertiary;
   public TableMatcher animSetBase;
   public Matcher dataQuaternary;
   public TableMatcher animSetAlt;
   /**
    * Opcode 13 sets sizeCode and opcode 12 sets variantFlags; both are stored multiplied by a
    * fixed factor, not as read.
    */
   public int sizeCode;
   public int variantFlags;
   /**
    * Opcode 11 carries no payload, so its presence alone sets solid, and nothing during decoding
    * clears it again.
    */
   public boolean solid;
   /**
    * The walk option's text, which the menu queues with client.headerValue: the HEADER_TEXT packet
    * sets it, the resets put the localised default back.
    */
   static String caption;
   /** The map dot sprites of the "mapdots" group, loaded with the other map sprites (LodLevel). */
   static Sprite[] mapDots;

   /**
    * Uses the same opcode table as decode but without the try block, so a RuntimeException from a
    * read reaches the caller unwrapped.
    */
   void decodeFrom1(ByteStream buffer) {
      while(true) {
         // Opcode 0 ends the definition; every other opcode is followed by its own payload, read
         // straight from the stream.
         int opcode = buffer.readUnsignedByte((byte)-1);
         if(0 == opcode) {
            return;
         }

         if(1 == opcode) {
            this.dataQuaternary = OpCode.decodeMatcher(buffer, (byte)8);
         } else if(opcode == 2) {
            this.dataSecondary = OpCode.decodeMatcher(buffer, (byte)-36);
         } else if(opcode == 3) {
            this.dataPrimary = OpCode.decodeMatcher(buffer, (byte)-110);
         } else if(4 == opcode) {
            this.dataTertiary = OpCode.decodeMatcher(buffer, (byte)-64);
         } else if(opcode == 5) {
            this.animSetBase = TileCell.readIntArray(buffer, -1061986038);
         } else if(opcode == 6) {
            this.animSet = TileCell.readIntArray(buffer, -846998742);
         } else if(opcode == 7) {
            this.animSetAlt = TileCell.readIntArray(buffer, -1771370734);
         } else if(8 == opcode) {
            // Opcodes 8 to 10 still read a matcher so the stream stays aligned, but the decoded
            // value is dropped.
            OpCode.decodeMatcher(buffer, (byte)27);
         } else if(9 == opcode) {
            OpCode.decodeMatcher(buffer, (byte)2);
         } else if(opcode == 10) {
            OpCode.decodeMatcher(buffer, (byte)64);
         } else if(11 == opcode) {
            this.solid = true;
         } else if(opcode == 12) {
            this.variantFlags = buffer.readInt((byte)6) * -377783441;
         } else if(13 == opcode) {
            this.sizeCode = buffer.readInt((byte)34) * 292209003;
         }
      }
   }

   /**
    * This is the same table again; a change to the opcode layout has to be made in decode and in
    * each decodeFrom variant to keep them in step.
    */
   void decodeFrom2(ByteStream buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)-1);
         if(0 == opcode) {
            return;
         }

         if(1 == opcode) {
            this.dataQuaternary = OpCode.decodeMatcher(buffer, (byte)-17);
         } else if(opcode == 2) {
            this.dataSecondary = OpCode.decodeMatcher(buffer, (byte)4);
         } else if(opcode == 3) {
            this.dataPrimary = OpCode.decodeMatcher(buffer, (byte)12);
         } else if(4 == opcode) {
            this.dataTertiary = OpCode.decodeMatcher(buffer, (byte)-36);
         } else if(opcode == 5) {
            this.animSetBase = TileCell.readIntArray(buffer, -2004111930);
         } else if(opcode == 6) {
            this.animSet = TileCell.readIntArray(buffer, -1181804297);
         } else if(opcode == 7) {
            this.animSetAlt = TileCell.readIntArray(buffer, -511879264);
         } else if(8 == opcode) {
            OpCode.decodeMatcher(buffer, (byte)-74);
         } else if(9 == opcode) {
            OpCode.decodeMatcher(buffer, (byte)27);
         } else if(opcode == 10) {
            OpCode.decodeMatcher(buffer, (byte)6);
         } else if(11 == opcode) {
            this.solid = true;
         } else if(opcode == 12) {
            this.variantFlags = buffer.readInt((byte)49) * -377783441;
         } else if(13 == opcode) {
            this.sizeCode = buffer.readInt((byte)8) * 292209003;
         }
      }
   }

   public SceneObjectDef(Archive store) {
      try {
         // The group is chosen by KIND_7's code times 1637293001, so naming a different ServerType
         // here loads a different definition; the file must be a single opcode stream ending in 0.
         byte[] data = store.getSingleFile(ServerType.KIND_7.code * 1637293001, 1316779593);
         this.decode(new ByteStream(data), (byte)2);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tb.<init>(" + ')');
      }
   }

   /**
    * Another unwrapped copy of the decode loop, with identical field assignments for each opcode.
    */
   void decodeFrom3(ByteStream buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)-1);
         if(0 == opcode) {
            return;
         }

         if(1 == opcode) {
            this.dataQuaternary = OpCode.decodeMatcher(buffer, (byte)-67);
         } else if(opcode == 2) {
            this.dataSecondary = OpCode.decodeMatcher(buffer, (byte)-45);
         } else if(opcode == 3) {
            this.dataPrimary = OpCode.decodeMatcher(buffer, (byte)51);
         } else if(4 == opcode) {
            this.dataTertiary = OpCode.decodeMatcher(buffer, (byte)-68);
         } else if(opcode == 5) {
            this.animSetBase = TileCell.readIntArray(buffer, -604161822);
         } else if(opcode == 6) {
            this.animSet = TileCell.readIntArray(buffer, -1178722212);
         } else if(opcode == 7) {
            this.animSetAlt = TileCell.readIntArray(buffer, -795037372);
         } else if(8 == opcode) {
            OpCode.decodeMatcher(buffer, (byte)15);
         } else if(9 == opcode) {
            OpCode.decodeMatcher(buffer, (byte)-18);
         } else if(opcode == 10) {
            OpCode.decodeMatcher(buffer, (byte)-114);
         } else if(11 == opcode) {
            this.solid = true;
         } else if(opcode == 12) {
            this.variantFlags = buffer.readInt((byte)82) * -377783441;
         } else if(13 == opcode) {
            this.sizeCode = buffer.readInt((byte)63) * 292209003;
         }
      }
   }

   void decode(ByteStream buffer, byte unused) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte((byte)-1);
            // Returning at the first 0 means any bytes after it in the file are ignored.
            if(0 == opcode) {
               return;
            }

            // A repeated opcode overwrites its earlier value, so the last occurrence in the stream
            // wins.
            if(1 == opcode) {
               this.dataQuaternary = OpCode.decodeMatcher(buffer, (byte)-58);
            } else if(opcode == 2) {
               this.dataSecondary = OpCode.decodeMatcher(buffer, (byte)4);
            } else if(opcode == 3) {
               this.dataPrimary = OpCode.decodeMatcher(buffer, (byte)102);
            } else if(4 == opcode) {
               this.dataTertiary = OpCode.decodeMatcher(buffer, (byte)-17);
            } else if(opcode == 5) {
               this.animSetBase = TileCell.readIntArray(buffer, -976711872);
            } else if(opcode == 6) {
               this.animSet = TileCell.readIntArray(buffer, -1210046388);
            } else if(opcode == 7) {
               this.animSetAlt = TileCell.readIntArray(buffer, -1942895959);
            } else if(8 == opcode) {
               OpCode.decodeMatcher(buffer, (byte)98);
            } else if(9 == opcode) {
               OpCode.decodeMatcher(buffer, (byte)3);
            } else if(opcode == 10) {
               OpCode.decodeMatcher(buffer, (byte)55);
            } else if(11 == opcode) {
               this.solid = true;
            } else if(opcode == 12) {
               this.variantFlags = buffer.readInt((byte)57) * -377783441;
            } else if(13 == opcode) {
               this.sizeCode = buffer.readInt((byte)83) * 292209003;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tb.t(" + ')');
      }
   }

   /**
    * Again the decode loop without error wrapping; a failing read propagates as is.
    */
   void decodeFrom4(ByteStream buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)-1);
         if(0 == opcode) {
            return;
         }

         if(1 == opcode) {
            this.dataQuaternary = OpCode.decodeMatcher(buffer, (byte)75);
         } else if(opcode == 2) {
            this.dataSecondary = OpCode.decodeMatcher(buffer, (byte)7);
         } else if(opcode == 3) {
            this.dataPrimary = OpCode.decodeMatcher(buffer, (byte)72);
         } else if(4 == opcode) {
            this.dataTertiary = OpCode.decodeMatcher(buffer, (byte)-33);
         } else if(opcode == 5) {
            this.animSetBase = TileCell.readIntArray(buffer, -472935375);
         } else if(opcode == 6) {
            this.animSet = TileCell.readIntArray(buffer, -295765554);
         } else if(opcode == 7) {
            this.animSetAlt = TileCell.readIntArray(buffer, -1718015208);
         } else if(8 == opcode) {
            OpCode.decodeMatcher(buffer, (byte)78);
         } else if(9 == opcode) {
            OpCode.decodeMatcher(buffer, (byte)-27);
         } else if(opcode == 10) {
            OpCode.decodeMatcher(buffer, (byte)18);
         } else if(11 == opcode) {
            this.solid = true;
         } else if(opcode == 12) {
            this.variantFlags = buffer.readInt((byte)36) * -377783441;
         } else if(13 == opcode) {
            this.sizeCode = buffer.readInt((byte)21) * 292209003;
         }
      }
   }

   static final void invokeHandler(ScriptState3 frame, int unused) {
      try {
         // The popped value packs two parts: packedId >> 16 selects the frame buffer while the
         // whole value goes to BitUtil.lookupEntry; for example 327683 >> 16 gives
         // frameBuffers[5].
         int packedId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
         PermutationTables.readStringOperand(BitUtil.lookupEntry(packedId, -1741125675), LookupTables.frameBuffers[packedId >> 16], frame, -447182423);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tb.mu(" + ')');
      }
   }

   static final void pushClientValue(ScriptState3 frame, byte unused) {
      try {
         // Grows the object stack by one step and writes into the new top slot the object operand
         // indexed by the frame's scaled ip.
         frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = frame.locator.objectOperands[frame.ip * 1904061767];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tb.k(" + ')');
      }
   }

   static final void pushFieldValue(ScriptState3 frame, short unused) {
      try {
         // usePrimary decides whether the primary or the secondary context supplies the actor.
         Actor actor = (frame.usePrimary?frame.primary:frame.secondary).node;
         // Pushes the actor's scrollHeight in unscaled form, using the same push pattern as the
         // other int-stack writers.
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = actor.scrollHeight * -1973601865;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tb.pu(" + ')');
      }
   }

   /**
    * Results land in client.projectedPoint rather than in a return value, so callers read that
    * array after the call; plane picks the layer for the height lookup.
    */
   static final void drawCameraTile(int plane, int x, int y, int offsetX, int heightOffset, boolean useAlt, boolean skipOffset, int unused) {
      try {
         // Without useAlt, points in the outer 512-unit border are rejected: with a sizeX of 104,
         // x must lie between 512 and 102 * 512 = 52224.
         if(!useAlt && (x < 512 || y < 512 || x > (client.mapGrid.sizeX(-508711837) - 2) * 512 || y > (client.mapGrid.sizeY(-664146868) - 2) * 512)) {
            client.projectedPoint[1] = client.projectedPoint[0] = -1.0F;
         } else {
            // The projected vertical value is the scene tile height at (x, y) on plane minus
            // heightOffset.
            int height = PlayerEntity.getSceneTile(x, y, plane, (byte)4) - heightOffset;
            // Starts from the drawer's current camera, shifts it by offsetX along x and installs
            // it as the view matrix before projecting.
            client.cameraMatrix.copyFrom(ClientUtils.drawer.getCamera());
            client.cameraMatrix.translate((float)offsetX, 0.0F, 0.0F);
            ClientUtils.drawer.setViewMatrix(client.cameraMatrix);
            if(useAlt) {
               // useAlt selects the unclipped projection and also bypasses the bounds check above.
               ClientUtils.drawer.projectUnclipped(x, height, y, client.projectedPoint);
            } else {
               ClientUtils.drawer.projectPoint(x, height, y, client.projectedPoint);
            }

            // Shifts back by -offsetX and reinstalls the matrix, so later drawing does not carry
            // the offset.
            client.cameraMatrix.translate((float)(-offsetX), 0.0F, 0.0F);
            ClientUtils.drawer.setViewMatrix(client.cameraMatrix);
            // Unless skipOffset is set, the point is made relative to the viewport by subtracting
            // the scaled screenOffsetX and viewportY.
            if(!skipOffset) {
               client.projectedPoint[0] -= (float)(client.screenOffsetX * -2010704375);
               client.projectedPoint[1] -= (float)(800424491 * client.viewportY);
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "tb.ir(" + ')');
      }
   }
}
