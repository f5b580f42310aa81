/*
 * Adapts a PlayerEntity's scene storage to the FieldAccessor interface. Every instance getter and
 * setter builds its key by multiplying the ScriptState's index by one shared constant, then reads
 * or writes an int, long or object in host.scene, so all of them reach the same slot for a given
 * state. The bit-field methods read the stored int through readShortIndexed and have a BitCodec
 * extract bits from it, or insert bits into it and write the result back through setIntByte. The
 * static helpers at the end pop values from a script frame's stacks to update an actor, set widget
 * text, or push a material level or a client value.
 */
package unnamed;

public class ParamBridge implements FieldAccessor {
   /**
    * Owner whose scene holds every value this bridge touches; it is set once, in the constructor.
    */
   PlayerEntity host;
   static int instanceCount;

   @Override
   public int readIntField(BitCodec codec, int guard) {
      try {
         return codec.extractBits(this.readShortIndexed(codec.target, (short)20922), -1670831615);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "py.l(" + ')');
      }
   }

   @Override
   public void storeLong(ScriptState npc, long value) {
      try {
         this.host.scene.putLong(npc.index * -967963395, value);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "py.g(" + ')');
      }
   }

   /**
    * Uses the same key as the other object getters, so a value stored through any object setter
    * for this state is returned here.
    */
   @Override
   public Object getObjectValue(ScriptState state) {
      return this.host.scene.getObject(state.index * -967963395, -1105708385);
   }

   @Override
   public Object getObject(ScriptState npc, int guard) {
      try {
         return this.host.scene.getObject(npc.index * -967963395, 80595117);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "py.o(" + ')');
      }
   }

   @Override
   public int decodeBits(BitCodec codec) {
      return codec.extractBits(this.readShortIndexed(codec.target, (short)20963), -1670831615);
   }

   @Override
   public void setIntByte(ScriptState state, int value, byte guard) {
      try {
         this.host.scene.putInt(state.index * -967963395, value, 663089573);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "py.t(" + ')');
      }
   }

   ParamBridge(PlayerEntity host) {
      try {
         this.host = host;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "py.<init>(" + ')');
      }
   }

   @Override
   public int readBitField(BitCodec codec) {
      return codec.extractBits(this.readShortIndexed(codec.target, (short)29830), -1670831615);
   }

   @Override
   public void writeRecord(BitCodec codec, int target, int value) throws LoadException {
      try {
         this.setIntByte(codec.target, codec.insertBits(this.readShortIndexed(codec.target, (short)15183), target, (short)-2130), (byte)-15);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "py.h(" + ')');
      }
   }

   @Override
   public int readBits(BitCodec codec) {
      return codec.extractBits(this.readShortIndexed(codec.target, (short)24485), -1670831615);
   }

   @Override
   public void setObjectTemp(ScriptState state, Object value) {
      this.host.scene.putObject(state.index * -967963395, value, 788210505);
   }

   @Override
   public long readLong(ScriptState state, byte guard) {
      try {
         return this.host.scene.getLong(-967963395 * state.index, -1128706145);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "py.b(" + ')');
      }
   }

   @Override
   public int lookupIndex(ScriptState npc) {
      return this.host.scene.getInt(-967963395 * npc.index, -1061655350);
   }

   @Override
   public int readIndex(ScriptState state) {
      return this.host.scene.getInt(-967963395 * state.index, -391930189);
   }

   @Override
   public void setInt(ScriptState state, int value) {
      this.host.scene.putInt(state.index * -967963395, value, 185120238);
   }

   @Override
   public void storeInt(ScriptState state, int value) {
      this.host.scene.putInt(state.index * -967963395, value, 870053741);
   }

   @Override
   public long getLong(ScriptState npc) {
      return this.host.scene.getLong(-967963395 * npc.index, -1242850825);
   }

   @Override
   public long peekLong(ScriptState npc) {
      return this.host.scene.getLong(-967963395 * npc.index, -1967822215);
   }

   @Override
   public void skipRecord(BitCodec codec, int value) throws LoadException {
      // Same read, insert and write-back sequence as writeRecord, inserting value instead.
      this.setIntByte(codec.target, codec.insertBits(this.readShortIndexed(codec.target, (short)3016), value, (short)-20621), (byte)18);
   }

   @Override
   public void setLong(ScriptState npc, long value) {
      this.host.scene.putLong(npc.index * -967963395, value);
   }

   @Override
   public void putLongRaw(ScriptState npc, long value) {
      this.host.scene.putLong(npc.index * -967963395, value);
   }

   @Override
   public Object getRef(ScriptState state) {
      return this.host.scene.getObject(state.index * -967963395, 2066696087);
   }

   @Override
   public void setLongValue(ScriptState npc, long value) {
      this.host.scene.putLong(npc.index * -967963395, value);
   }

   @Override
   public int readShortIndexed(ScriptState state, short guard) {
      try {
         return this.host.scene.getInt(-967963395 * state.index, -1688880241);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "py.i(" + ')');
      }
   }

   @Override
   public void setRef(ScriptState state, Object value) {
      this.host.scene.putObject(state.index * -967963395, value, 788210505);
   }

   @Override
   public Object getObjectRaw(ScriptState npc) {
      return this.host.scene.getObject(npc.index * -967963395, 938726564);
   }

   @Override
   public void setObjectAt(ScriptState npc, Object value, int guard) {
      try {
         this.host.scene.putObject(npc.index * -967963395, value, 788210505);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "py.v(" + ')');
      }
   }

   @Override
   public void setObjectRef(ScriptState state, Object value) {
      this.host.scene.putObject(state.index * -967963395, value, 788210505);
   }

   @Override
   public void setObjectSlot(ScriptState state, Object value) {
      this.host.scene.putObject(state.index * -967963395, value, 788210505);
   }

   @Override
   public void setObjectValue(ScriptState state, Object value) {
      this.host.scene.putObject(state.index * -967963395, value, 788210505);
   }

   static final void applyScriptState(Actor actor, Flags flags, ScriptState3 frame, int guard) {
      try {
         // Sets the model type, pops the model id from the int stack and refreshes the actor. The
         // curve update runs only when the childIndex product equals -1 and flags is not dynamic.
         actor.modelType = 1218593531;
         actor.modelId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457] * -1495231301;
         Dispatcher2.refresh(actor, (byte)-70);
         if (-908986573 * actor.childIndex == -1 && !flags.dynamic) {
            PiecewiseCurve.apply(actor.id * -1301034373, (byte)-119);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "py.dx(" + ')');
      }
   }

   static final void dispatchCommand(ScriptState3 frame, int guard) {
      try {
         // One popped int carries two parts: its high 16 bits index LookupTables.frameBuffers, and
         // the whole value goes to lookupEntry; for example 0x00030005 selects frameBuffers[3].
         int packed = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
         Input.setWidgetText(BitUtil.lookupEntry(packed, -1591701712), LookupTables.frameBuffers[packed >> 16], frame, -1604067018);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "py.nb(" + ')');
      }
   }

   static final void pushAgentField(ScriptState3 frame, int guard) {
      try {
         // Pops a Material from the object stack and writes its scaled level into the int slot
         // below the adjusted pointer.
         Material material = (Material)frame.objStack[(frame.objSp -= 815084649) * -15492135];
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 975687015 * material.level;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "py.ua(" + ')');
      }
   }

   static final void pushClientValue(ScriptState3 frame, byte guard) {
      try {
         // Writes -1 when the slotState product is zero; otherwise it writes the scaled
         // ignoreCount.
         if (0 == client.slotState * 2032149745) {
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1;
         } else {
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = client.ignoreCount * -221079683;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "py.yg(" + ')');
      }
   }
}
