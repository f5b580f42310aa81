/*
 * Queues position-stamped entries and packs them into one outgoing packet per flush,
 * delta-encoding each entry's position and time against the previously packed one. addEntry and
 * its aliases append to the updates list. encodeUpdates or flushUpdates walks that list in
 * insertion order and skips entries whose clamped position equals the last one. For each other
 * entry it writes a variable-length header plus the subclass's encodeDelta payload, then patches a
 * length byte and two tick bytes before queuing the packet on the connection. lastX, lastY and
 * lastTick carry over between entries and flushes until a reset restores their start values; the
 * static methods are separate script, drawing and roof-mark helpers.
 */
package unnamed;

import java.util.Iterator;

public abstract class RegionUpdater {
   /**
    * Together with lastX, the position of the last entry packed into a packet; an entry with the
    * same clamped position is not packed again.
    */
   int lastY;
   /**
    * Time stamp of the node last passed to readDelay or readDelayBounded; -1 there means there is
    * no earlier stamp to measure from.
    */
   long deadlineTick;
   /**
    * Time stamp of the last packed entry, used as the base for each tickDelta; -1 there means the
    * next entry is sent in absolute form.
    */
   long lastTick;
   /**
    * Pending entries in the order addEntry appended them; the flush methods iterate it but do not
    * unlink entries themselves.
    */
   final NodeList updates;
   int lastX;

   
   /**
    * Needs isReady to be true to build anything, while onFlushed is called either way. The packet
    * is only created once an entry actually differs from the last position, so a list of unchanged
    * entries sends nothing.
    */
   void encodeUpdates() {
      if(this.isReady(-585211590)) {
         OutgoingPacket packet = null;
         int lengthPos = 0;
         int tickRemainder = 0;
         int entryCount = 0;
         Iterator it = this.updates.iterator();

         while(it.hasNext()) {
            StreamOpcode node = (StreamOpcode)it.next();
            if(null != packet) {
               // Bytes written since the reserved header; once they reach 252 minus 6 minus the
               // subclass's getMaxSize, the loop stops so the next entry cannot overrun the
               // packet.
               int written = -1100769151 * packet.buffer.position - lengthPos;
               if(written >= 252 - (6 + this.getMaxSize(1707235226))) {
                  break;
               }
            }

            node.beginEntry((byte)33);
            // Both coordinates are clamped to -1..65534 so each fits in 16 bits of the absolute
            // int form; -1 acts as the no-position marker tested further down.
            int entryY = node.readTypeC(-779611338);
            if(entryY < -1) {
               entryY = -1;
            } else if(entryY > 65534) {
               entryY = 65534;
            }

            int entryX = node.readTypeB(-1654141820);
            if(entryX < -1) {
               entryX = -1;
            } else if(entryX > 65534) {
               entryX = 65534;
            }

            // An unchanged position is only marked on the node and costs no bytes.
            if(this.lastX * -194897545 == entryX && this.lastY * 2036577297 == entryY) {
               node.writeByte((byte)-117);
            } else {
               if(null == packet) {
                  packet = this.createPacket((byte)91);
                  // The zero byte is the length placeholder that putByteAt fills in after the
                  // loop.
                  packet.buffer.putByte(0, 592531188);
                  lengthPos = -1100769151 * packet.buffer.position;
                  // reserve space for the tick fields written once all entries are known
                  packet.buffer.position += 447303426;
                  // Counters are reset together with packet creation, so entryCount is at least 1
                  // whenever a packet exists.
                  tickRemainder = 0;
                  entryCount = 0;
               }

               int dx;
               int dy;
               int tickDelta;
               // With an earlier stamp, dx, dy and tickDelta are relative; for example lastTick
               // 1000 and a node time of 1155 give tickDelta 7, and 15 is added to tickRemainder.
               if(this.lastTick * -4858421069779259463L != -1L) {
                  dx = entryX - -194897545 * this.lastX;
                  dy = entryY - 2036577297 * this.lastY;
                  tickDelta = (int)((node.readLong(2135025091) - this.lastTick * -4858421069779259463L) / 20L);
                  tickRemainder = (int)((long)tickRemainder + (node.readLong(2126566508) - this.lastTick * -4858421069779259463L) % 20L);
               } else {
                  // The first entry after a reset has absolute coordinates and a tickDelta of
                  // Integer.MAX_VALUE, which fails the three smaller formats and always reaches
                  // the 0xE000 form.
                  dx = entryX;
                  dy = entryY;
                  tickDelta = 2147483647;
               }

               // The position is remembered before the header is written, so the next entry diffs
               // against this one even if it is not yet sent.
               this.lastX = 1732808775 * entryX;
               this.lastY = entryY * -42484495;
               // pick the smallest encoding that fits the position and tick deltas
               if(tickDelta < 8 && dx >= -32 && dx <= 31 && dy >= -32 && dy <= 31) {
                  // Short form: 3 bits of tickDelta, then 6 bits each of dx and dy offset by 32,
                  // with the top bit clear. For example dx -3, dy 5 and tickDelta 2 give 8192 +
                  // 29*64 + 37 = 10085.
                  dx += 32;
                  dy += 32;
                  packet.buffer.putShortReversed((dx << 6) + (tickDelta << 12) + dy, -561062746);
               } else if(tickDelta < 32 && dx >= -128 && dx <= 127 && dy >= -128 && dy <= 127) {
                  // Medium form: a lead byte 128..159 carrying tickDelta, then dx and dy offset by
                  // 128 in one byte each.
                  dx += 128;
                  dy += 128;
                  packet.buffer.putByte(128 + tickDelta, 1030323934);
                  packet.buffer.putShortReversed((dx << 8) + dy, -89369759);
               } else if(tickDelta < 32) {
                  // Large form: a lead byte 192..223 carrying tickDelta, then the absolute
                  // position as x in the low 16 bits and y in the high 16 bits.
                  packet.buffer.putByte(tickDelta + 192, 1599212867);
                  if(entryX != -1 && entryY != -1) {
                     packet.buffer.putInt(entryX | entryY << 16, (byte)-7);
                  } else {
                     // Integer.MIN_VALUE stands for a position with either coordinate at -1.
                     packet.buffer.putInt(Integer.MIN_VALUE, (byte)8);
                  }
               } else {
                  // Longest form: 57344 sets the top three bits and tickDelta keeps only its low
                  // 13 bits, so a gap of 8192 or more ticks wraps.
                  packet.buffer.putShortReversed(57344 + (tickDelta & 8191), -620374310);
                  if(entryX != -1 && -1 != entryY) {
                     packet.buffer.putInt(entryX | entryY << 16, (byte)-16);
                  } else {
                     packet.buffer.putInt(Integer.MIN_VALUE, (byte)32);
                  }
               }

               // entryCount feeds the per-entry tick split written into the reserved bytes.
               ++entryCount;
               // The subclass payload follows the header, and its size is what getMaxSize must
               // bound for the budget check above.
               this.encodeDelta(packet.buffer, node, (byte)-74);
               // lastTick advances only for packed entries, so skipped same-position entries do
               // not shorten the next tickDelta.
               this.lastTick = node.readLong(2140195176) * -1954547751049451895L;
               node.writeByte((byte)-45);
            }
         }

         if(null != packet) {
            // Stores the number of bytes written after lengthPos as the packet's length.
            packet.buffer.putByteAt(-1100769151 * packet.buffer.position - lengthPos, (byte)-89);
            int endPos = packet.buffer.position * -1100769151;
            // Seeks back to the reserved space, writes the average and the leftover of the summed
            // remainders, and then restores the end position. For example, a sum of 47 over 3
            // entries writes 15 and 2.
            packet.buffer.position = lengthPos * -1923831935;
            // Never divides by zero, because a packet exists only after at least one entry was
            // counted.
            packet.buffer.putByte(tickRemainder / entryCount, 820360711);
            packet.buffer.putByte(tickRemainder % entryCount, 1372700271);
            packet.buffer.position = endPos * -1923831935;
            client.connection.enqueue(packet, 2068041164);
         }
      }

      // Runs even when isReady was false, so subclasses see one onFlushed per call.
      this.onFlushed(-2035187834);
   }

   abstract void encodeEntry(ByteStream buffer, StreamOpcode node);

   abstract void onReset();

   /**
    * Appends at the tail, so entries are packed in the order they were added.
    */
   void addEntry(StreamOpcode op, int dummy) {
      try {
         this.updates.insertAtTail(op, 2059796123);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uj.g(" + ')');
      }
   }

   /** addEntry (uj.g) under the name that ClientSync's first-commit lines call. */
   void enqueue(StreamOpcode op, int dummy) {
      this.addEntry(op, dummy);
   }

   /** addEntry (uj.g) under the name that ClientSync's first-commit lines call. */
   void push(StreamOpcode op, int dummy) {
      this.addEntry(op, dummy);
   }

   /**
    * Same as readDelay but wraps runtime errors with a method tag; the time since the previous
    * stamp, capped at maxDelay.
    */
   int readDelayBounded(StreamOpcode node, int maxDelay, byte dummy) {
      try {
         long delay;
         if(this.deadlineTick * -3678115392193007317L == -1L) {
            delay = (long)maxDelay;
         } else {
            // For example a previous stamp of 500, a node time of 530 and maxDelay 20 give 30,
            // capped to 20. A node time earlier than the stamp yields a negative delay, which is
            // not raised.
            delay = node.readLong(2125684753) - this.deadlineTick * -3678115392193007317L;
            if(delay > (long)maxDelay) {
               delay = (long)maxDelay;
            }
         }

         // The stamp is taken from the node on every call, including the first, which just returns
         // maxDelay.
         this.deadlineTick = node.readLong(2114808924) * 749994864755656067L;
         return (int)delay;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uj.o(" + ')');
      }
   }

   /** flushUpdates under the name that ClientSync's tick calls on both sync buffers. */
   void flush(short dummy) {
      this.flushUpdates(dummy);
   }

   /**
    * Identical encoding and budget to encodeUpdates, plus wrapping of runtime errors with a method
    * tag; a change to the format must be made in both.
    */
   void flushUpdates(short dummy) {
      try {
         if(this.isReady(-1880555621)) {
            OutgoingPacket packet = null;
            int entryCount = 0;
            int lengthPos = 0;
            int tickRemainder = 0;
            Iterator it = this.updates.iterator();

            while(it.hasNext()) {
               StreamOpcode node = (StreamOpcode)it.next();
               if(null != packet) {
                  int written = -1100769151 * packet.buffer.position - lengthPos;
                  if(written >= 252 - (6 + this.getMaxSize(-388126647))) {
                     break;
                  }
               }

               node.beginEntry((byte)-58);
               int entryY = node.readTypeC(448217789);
               if(entryY < -1) {
                  entryY = -1;
               } else if(entryY > 65534) {
                  entryY = 65534;
               }

               int entryX = node.readTypeB(1879869496);
               if(entryX < -1) {
                  entryX = -1;
               } else if(entryX > 65534) {
                  entryX = 65534;
               }

               if(this.lastX * -194897545 == entryX && this.lastY * 2036577297 == entryY) {
                  node.writeByte((byte)-92);
               } else {
                  if(null == packet) {
                     packet = this.createPacket((byte)123);
                     packet.buffer.putByte(0, 1999448047);
                     lengthPos = -1100769151 * packet.buffer.position;
                     // reserve space for the tick fields written once all entries are known
                     packet.buffer.position += 447303426;
                     tickRemainder = 0;
                     entryCount = 0;
                  }

                  int dx;
                  int dy;
                  int tickDelta;
                  if(this.lastTick * -4858421069779259463L != -1L) {
                     dx = entryX - -194897545 * this.lastX;
                     dy = entryY - 2036577297 * this.lastY;
                     tickDelta = (int)((node.readLong(2135891018) - this.lastTick * -4858421069779259463L) / 20L);
                     tickRemainder = (int)((long)tickRemainder + (node.readLong(2112033144) - this.lastTick * -4858421069779259463L) % 20L);
                  } else {
                     dx = entryX;
                     dy = entryY;
                     tickDelta = 2147483647;
                  }

                  this.lastX = 1732808775 * entryX;
                  this.lastY = entryY * -42484495;
                  // pick the smallest encoding that fits the position and tick deltas
                  if(tickDelta < 8 && dx >= -32 && dx <= 31 && dy >= -32 && dy <= 31) {
                     dx += 32;
                     dy += 32;
                     packet.buffer.putShortReversed((dx << 6) + (tickDelta << 12) + dy, 381748586);
                  } else if(tickDelta < 32 && dx >= -128 && dx <= 127 && dy >= -128 && dy <= 127) {
                     dx += 128;
                     dy += 128;
                     packet.buffer.putByte(128 + tickDelta, 869021890);
                     packet.buffer.putShortReversed((dx << 8) + dy, -1591989175);
                  } else if(tickDelta < 32) {
                     packet.buffer.putByte(tickDelta + 192, 1535957760);
                     if(entryX != -1 && entryY != -1) {
                        packet.buffer.putInt(entryX | entryY << 16, (byte)-35);
                     } else {
                        packet.buffer.putInt(Integer.MIN_VALUE, (byte)-31);
                     }
                  } else {
                     packet.buffer.putShortReversed(57344 + (tickDelta & 8191), -1357547209);
                     if(entryX != -1 && -1 != entryY) {
                        packet.buffer.putInt(entryX | entryY << 16, (byte)-90);
                     } else {
                        packet.buffer.putInt(Integer.MIN_VALUE, (byte)-55);
                     }
                  }

                  ++entryCount;
                  this.encodeDelta(packet.buffer, node, (byte)-90);
                  this.lastTick = node.readLong(2118062626) * -1954547751049451895L;
                  node.writeByte((byte)-27);
               }
            }

            if(null != packet) {
               packet.buffer.putByteAt(-1100769151 * packet.buffer.position - lengthPos, (byte)-34);
               int endPos = packet.buffer.position * -1100769151;
               packet.buffer.position = lengthPos * -1923831935;
               packet.buffer.putByte(tickRemainder / entryCount, 1787410166);
               packet.buffer.putByte(tickRemainder % entryCount, 547023273);
               packet.buffer.position = endPos * -1923831935;
               client.connection.enqueue(packet, -1842049017);
            }
         }

         this.onFlushed(-2035187834);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uj.t(" + ')');
      }
   }

   abstract void encodeDelta(ByteStream buffer, StreamOpcode node, byte dummy);

   abstract void onFlushed(int dummy);

   abstract boolean isReady(int dummy);

   abstract OutgoingPacket createPacket(byte dummy);

   abstract int getMaxSize(int dummy);

   abstract int getCount();

   abstract int getCapacity();

   abstract boolean hasPending();

   abstract boolean isFull();

   /**
    * Starts in the same state as resetState leaves: an empty list and no previous position, time
    * or deadline.
    */
   RegionUpdater() {
      try {
         this.updates = new NodeList();
         this.deadlineTick = -749994864755656067L;
         this.lastTick = 1954547751049451895L;
         this.lastX = -1732808775;
         this.lastY = 42484495;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uj.<init>(" + ')');
      }
   }

   abstract boolean isActive();

   abstract OutgoingPacket getCurrentPacket();

   abstract OutgoingPacket getPendingPacket();

   /**
    * Returns maxDelay when there is no earlier stamp, otherwise the elapsed time capped at
    * maxDelay, and then records this node's time as the new stamp.
    */
   int readDelay(StreamOpcode node, int maxDelay) {
      long delay;
      if(this.deadlineTick * -3678115392193007317L == -1L) {
         delay = (long)maxDelay;
      } else {
         delay = node.readLong(2116912706) - this.deadlineTick * -3678115392193007317L;
         if(delay > (long)maxDelay) {
            delay = (long)maxDelay;
         }
      }

      this.deadlineTick = node.readLong(2137670536) * 749994864755656067L;
      return (int)delay;
   }

   /** resetState under the name that ClientSync's session resets call on both sync buffers. */
   void clear(int dummy) {
      this.resetState(dummy);
   }

   /**
    * Drops every queued entry and forgets the last position and times, so the next flush starts
    * with an absolute entry.
    */
   void resetState(int dummy) {
      try {
         this.updates.unlinkAll((byte)1);
         this.deadlineTick = -749994864755656067L;
         this.lastTick = 1954547751049451895L;
         this.lastX = -1732808775;
         this.lastY = 42484495;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uj.b(" + ')');
      }
   }

   abstract void writeUpdate(ByteStream buffer, StreamOpcode node);

   /**
    * Performs the same steps as resetState, without the error wrapping.
    */
   void clearCache() {
      this.updates.unlinkAll((byte)1);
      this.deadlineTick = -749994864755656067L;
      this.lastTick = 1954547751049451895L;
      this.lastX = -1732808775;
      this.lastY = 42484495;
   }

   /**
    * Performs the same steps as resetState, without the error wrapping.
    */
   void clearBuffers() {
      this.updates.unlinkAll((byte)1);
      this.deadlineTick = -749994864755656067L;
      this.lastTick = 1954547751049451895L;
      this.lastX = -1732808775;
      this.lastY = 42484495;
   }

   abstract boolean isDirty();

   static final void runScriptOp(ScriptState3 frame, byte dummy) {
      try {
         // Pops one int; its high 16 bits select the frameBuffers entry, and the whole value goes
         // to lookupEntry.
         int packedId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
         NameHasher.popWidgetState(BitUtil.lookupEntry(packedId, -2063858101), LookupTables.frameBuffers[packedId >> 16], frame, (byte)86);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uj.gi(" + ')');
      }
   }

   static final void pushGlobalInt(ScriptState3 frame, byte dummy) {
      try {
         // Moves intSp the opposite way from the pops in this file and writes replyShort into the
         // new top slot.
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1432540521 * NodeRing.replyShort;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uj.arh(" + ')');
      }
   }

   /**
    * Runs one frame: camera smoothing, task flush, redraw bookkeeping, drawing, cursor choice and
    * entity update around the local player.
    */
   static final void drawFrame(long elapsed) {
      try {
         if(client.cameraController.getScene(872358326) != null) {
            // Camera smoothing only runs when a scene exists; modes 2 and 3 follow a target, mode
            // 4 uses the other smoother, and other modes move nothing.
            if(-1887752857 * Input.sceneMode == 2 || 3 == Input.sceneMode * -1887752857) {
               ComponentReader.smoothCameraTowardTarget(elapsed);
            } else if(4 == Input.sceneMode * -1887752857) {
               SyncUpdater.smoothCamera(elapsed);
            }
         }

         NodeCursor.flushTasks(ClientUtils.drawer, client.cycle);
         if(-1 != client.rootInterface * -1757403577) {
            ScaleUtil.loadIfPresent(-1757403577 * client.rootInterface, (byte)32);
         }

         // Copies this frame's redraw flags into previousRedraw and clears them before
         // componentCount may be reset below.
         for(int i = 0; i < -1968636179 * client.componentCount; ++i) {
            client.previousRedraw[i] = client.redrawFlags[i];
            client.redrawFlags[i] = false;
         }

         client.lastRedrawCycle = -2089030363 * client.cycle;
         Session.setWindowSize(-1, -1, 1603705047);
         if(-1757403577 * client.rootInterface != -1) {
            client.componentCount = 0;
            LightingData.closeMenu((byte)3);
         }

         ClientUtils.drawer.draw();
         ModeFlag.renderOverlay(ClientUtils.drawer, -2108913039);
         // Cursor choice falls back from the resolved index to menuParam and then to pendingFirst,
         // stopping at the first that is not -1.
         int cursorId = PingWorker.resolveIndexAt(-532977825);
         if(-1 == cursorId) {
            cursorId = -383390111 * client.menuParam;
         }

         if(-1 == cursorId) {
            cursorId = client.pendingFirst * 620900457;
         }

         SceneLocEffect.updateCursor(cursorId, 922047061);
         // The size offset is shifted left by 8 and added to both the x and z of the local
         // player's position.
         int offset = ClientState.localPlayer.getSizeOffset((short)128) << 8;
         Geometry origin = ClientState.localPlayer.getTransform().position;
         ViewportAction.updateEntities(((ActorEntity)ClientState.localPlayer).plane, offset + (int)origin.x, offset + (int)origin.z, client.pendingUpdates * -1877343583, (byte)-1);
         // pendingUpdates is consumed by updateEntities and zeroed, so each update is passed on
         // only once.
         client.pendingUpdates = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uj.hk(" + ')');
      }
   }

   static void nop(byte dummy) {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uj.t(" + ')');
      }
   }

   static final void setBooleanFromScript(Actor actor, Flags flags, ScriptState3 frame, int dummy) {
      try {
         // The flag becomes true only for a popped value of exactly 1; 2 or -1 give false.
         actor.scriptFlag = frame.intStack[(frame.intSp -= -1276300559) * 1459453457] == 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uj.cp(" + ')');
      }
   }

   static final void executeWidgetScript(ScriptState3 frame, int dummy) {
      try {
         // usePrimary picks which cursor's node and table are marked.
         NodeCursor cursor = frame.usePrimary?frame.primary:frame.secondary;
         NameHasher.setMarked(cursor.node, cursor.table, frame, -163593274);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "uj.gq(" + ')');
      }
   }

   /**
    * The roof marks of the roofs-off mode (mode 1 of the roof option, ClientOps2): every tile of the
    * region that lies under a roof (collision flag 4, the flag the roof flood fill follows) on each
    * plane gets the marker 1, at which the map draw leaves its roof out (SoundController).
    */
   static void update(int dummy) {
      byte[][][] marks = client.worldView.getLevelFlags((short) 8955);
      LightingData collision = client.worldView.getCollision(1923256767);
      // Without level flags or collision data, nothing is marked.
      if (marks == null || collision == null) {
         return;
      }
      // Each loop is bounded by both arrays, so with different sizes only the overlapping tiles
      // are visited.
      for (int plane = 0; plane < marks.length && plane < collision.flags.length; ++plane) {
         for (int x = 0; x < marks[plane].length && x < collision.flags[plane].length; ++x) {
            for (int z = 0; z < marks[plane][x].length && z < collision.flags[plane][x].length; ++z) {
               // Any flag value with bit 4 set is marked, for example 6 but not 3; existing marks
               // are never cleared here.
               if ((collision.flags[plane][x][z] & 4) != 0) {
                  marks[plane][x][z] = 1;
               }
            }
         }
      }
   }
}
