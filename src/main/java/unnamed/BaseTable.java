/*
 * Adapts a keyed primitive store to the FieldAccessor operations used by scripts and bit codecs,
 * and also holds unrelated static helpers for script ops, window closing and load progress. Every
 * instance accessor turns the ScriptState's index into a store key the same way and hands off to
 * the store's int, long or object methods. The BitCodec variants first fetch the stored int
 * through readShortIndexed, then extract bits from it or insert bits into it. computeLoadProgress
 * keeps its stage, group list and baseline in ProgressTracker statics, so repeated calls move it
 * from setup to polling until it reports 100.
 */
package unnamed;

import jaclib.ping.Ping;

import java.awt.Frame;

public class BaseTable implements FieldAccessor {

   /**
    * Backs every instance accessor. The public constructor fills it with a LookupTable built from
    * the client Table, while the package constructor takes a LookupTable from the caller and keeps
    * only that.
    */
   public final PrimitiveList store;
   public static boolean active;
   public static AssetStore assetStore;
   /** The cursor definitions (CachedDefinition by cursor id), built in GameLoader's TARGET_NPC stage. */
   public static ResourceCache settings;

   BaseTable(Table client, LookupTable store) {
      try {
         this.store = store;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cj.<init>(" + ')');
      }
   }

   public BaseTable(Table client) {
      this(client, new LookupTable(client));
   }

   @Override
   public void setIntByte(ScriptState target, int offset, byte value) {
      try {
         // Stores offset, not the byte argument, as the int at the target's slot. skipRecord and
         // writeRecord pass their insertBits result in the offset position so that it gets written
         // back.
         this.store.setIntAt(target.index * -967963395, offset, 1743986901);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cj.t(" + ')');
      }
   }

   @Override
   public void setObjectValue(ScriptState target, Object value) {
      // Every object setter here (setObjectValue, setObjectAt, setObjectTemp, setObjectRef,
      // setRef, setObjectSlot) writes the same object slot with the same arguments, so the mode
      // parameter of setObjectAt changes nothing.
      this.store.setObject(target.index * -967963395, value, 788210505);
   }

   @Override
   public int readShortIndexed(ScriptState target, short value) {
      try {
         // Returns the target's stored int through indexOf; the short argument differs between
         // callers but is not read. readIndex and lookupIndex return the same int.
         return this.store.indexOf(target.index * -967963395, -615706226);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cj.i(" + ')');
      }
   }

   @Override
   public void setInt(ScriptState target, int value) {
      // setInt and storeInt write value into the int slot, unlike setIntByte, which writes its
      // offset argument.
      this.store.setIntAt(target.index * -967963395, value, 581081534);
   }

   @Override
   public void skipRecord(BitCodec codec, int value) throws LoadException {
      // Read-modify-write: it fetches the target's current int, lets the codec insert value into
      // it, and stores the combined int back. If insertBits throws, the stored int is left
      // unchanged because the write comes last.
      this.setIntByte(codec.target, codec.insertBits(this.readShortIndexed(codec.target, (short) 28011), value, (short) -6728), (byte) 22);
   }

   @Override
   public int readBitField(BitCodec reader) {
      // The result is decoded by the codec's extractBits from the int currently stored for the
      // codec's target. readBits, decodeBits and readIntField do the same.
      return reader.extractBits(this.readShortIndexed(reader.target, (short) 7005), -1670831615);
   }

   @Override
   public void writeRecord(BitCodec writer, int offset, int record) throws LoadException {
      try {
         // Same read-modify-write as skipRecord, with offset as the inserted value; the record
         // argument plays no part.
         this.setIntByte(
            writer.target, writer.insertBits(this.readShortIndexed(writer.target, (short) 14461), offset, (short) -7476), (byte) -90
         );
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cj.h(" + ')');
      }
   }

   @Override
   public void setObjectAt(ScriptState target, Object value, int mode) {
      try {
         this.store.setObject(target.index * -967963395, value, 788210505);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cj.v(" + ')');
      }
   }

   @Override
   public void setObjectTemp(ScriptState target, Object value) {
      this.store.setObject(target.index * -967963395, value, 788210505);
   }

   @Override
   public Object getObject(ScriptState target, int mode) {
      try {
         return this.store.getObject(target.index * -967963395, -397896783);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cj.o(" + ')');
      }
   }

   @Override
   public void setObjectRef(ScriptState target, Object payload) {
      this.store.setObject(target.index * -967963395, payload, 788210505);
   }

   /**
    * peekLong, getLong and readLong all read the same long slot and differ only in the fixed
    * second argument.
    */
   @Override
   public long peekLong(ScriptState target) {
      return this.store.getLong(target.index * -967963395, -1365485689);
   }

   @Override
   public int readIntField(BitCodec data, int value) {
      try {
         return data.extractBits(this.readShortIndexed(data.target, (short) 18165), -1670831615);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cj.l(" + ')');
      }
   }

   @Override
   public int readIndex(ScriptState target) {
      return this.store.indexOf(target.index * -967963395, -1187598550);
   }

   @Override
   public void storeLong(ScriptState target, long value) {
      try {
         // storeLong, setLong, putLongRaw and setLongValue write the same long slot; only
         // storeLong wraps failures with its tag.
         this.store.setLong(target.index * -967963395, value);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cj.g(" + ')');
      }
   }

   @Override
   public void setRef(ScriptState memento, Object value) {
      this.store.setObject(memento.index * -967963395, value, 788210505);
   }

   @Override
   public int readBits(BitCodec stream) {
      return stream.extractBits(this.readShortIndexed(stream.target, (short) 29091), -1670831615);
   }

   @Override
   public Object getObjectRaw(ScriptState target) {
      return this.store.getObject(target.index * -967963395, -369794400);
   }

   @Override
   public void setObjectSlot(ScriptState target, Object value) {
      this.store.setObject(target.index * -967963395, value, 788210505);
   }

   @Override
   public void setLong(ScriptState target, long value) {
      this.store.setLong(target.index * -967963395, value);
   }

   @Override
   public long getLong(ScriptState target) {
      return this.store.getLong(target.index * -967963395, -67816242);
   }

   @Override
   public void storeInt(ScriptState target, int value) {
      this.store.setIntAt(target.index * -967963395, value, 877831803);
   }

   @Override
   public void putLongRaw(ScriptState target, long value) {
      this.store.setLong(target.index * -967963395, value);
   }

   @Override
   public void setLongValue(ScriptState target, long value) {
      this.store.setLong(target.index * -967963395, value);
   }

   @Override
   public int decodeBits(BitCodec codec) {
      return codec.extractBits(this.readShortIndexed(codec.target, (short) 31236), -1670831615);
   }

   @Override
   public long readLong(ScriptState target, byte source) {
      try {
         return this.store.getLong(target.index * -967963395, -1859846363);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cj.b(" + ')');
      }
   }

   @Override
   public Object getObjectValue(ScriptState handle) {
      return this.store.getObject(handle.index * -967963395, -249373991);
   }

   @Override
   public int lookupIndex(ScriptState target) {
      return this.store.indexOf(target.index * -967963395, -527311757);
   }

   @Override
   public Object getRef(ScriptState target) {
      return this.store.getObject(target.index * -967963395, -171094250);
   }

   public static int getMappedValue(int cacheKey, int length) {
      try {
         // The entry reached through the cached record's prev2 link supplies the ticks. A cache
         // miss and a prev2 equal to the slot table's sentinel both give -1, so callers cannot
         // tell the two apart.
         DataRecord record = (DataRecord) LocationRegistry.objectCache.lookup(cacheKey);
         if (null == record) {
            return -1;
         } else if (record.prev2 == LocationRegistry.slotTable.sentinel) {
            return -1;
         } else {
            return ((DataRecord) record.prev2).ticks * 1584391795;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cj.x(" + ')');
      }
   }

   public static void closeWindow(DataSource source, Frame frame, int i) {
      try {
         // The data source is released before the frame is hidden and disposed. If release throws
         // a RuntimeException, the frame stays visible and the error is wrapped.
         source.release(516260938);
         frame.setVisible(false);
         frame.dispose();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cj.g(" + ')');
      }
   }

   /** closeWindow under the name that the layout code calls (DefinitionCache.applyLayout). */
   public static void release(DataSource source, Frame frame, int i) {
      closeWindow(source, frame, i);
   }

   static final void pushSettingFlag(ScriptState3 frame, int i) {
      try {
         // Writes 1 only when the accessibility state value equals exactly 1, and 0 for any other
         // value.
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] =
            InterfaceHandler.sessionState.accessibilitySettings.getStateValue(1993673572) == 1 ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cj.aok(" + ')');
      }
   }

   static final void popStackSlot(ScriptState3 frame, int i) {
      try {
         // Steps intSp the same way as pushSettingFlag, but always writes 0.
         frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cj.afa(" + ')');
      }
   }

   static final void runComponentOp(ScriptState3 frame, int i) {
      try {
         // usePrimary chooses whose node and table are applied; the other cursor is not touched.
         NodeCursor component = frame.usePrimary ? frame.primary : frame.secondary;
         ParamBridge.applyScriptState(component.node, component.table, frame, 1043155359);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cj.dv(" + ')');
      }
   }

   // Returns the overall loading progress of the native libraries and archives in percent.
   public static int computeLoadProgress(int i) {
      try {
         int total;
         // First stage: registers the jaclib source and returns 1 until that container's tag
         // reaches 100, so nothing below runs before jaclib reports complete.
         if (ProgressTracker.state * -2141099825 == 0) {
            Slot.sharedB.setSource(new ResourceSource("jaclib"), 1073596216);
            if (Slot.sharedB.getContainerAt(-1989899615).getTag((byte) 68) != 100) {
               return 1;
            }

            // The hooks and Ping.init run only when jaclib's source has not failed and the static
            // flag is clear. An IdentifiedException is reported with its code, and any other
            // Throwable is swallowed, so a failing hook never aborts this routine.
            if (!((ResourceSource) Slot.sharedB.getContainerAt(-822461276)).isFailedShort((short) 256)
               && !NodeRing.getStaticFlag(1633782150)) {
               try {
                  ClientConfig3.loaderHooks.onLibraryReady(1008990693);
                  ClientSync.registerInputSink((byte) 33);
                  Ping.init();
               } catch (IdentifiedException ex) {
                  NameHasher.reportError(IntConstant.ONE, ex.message, 1891758843 * ex.code, ex.getCause(), (byte) 26);
               } catch (Throwable ignored) {
                  ;
               }
            }

            // The stage moves on even when jaclib failed or the hooks threw.
            ProgressTracker.state = 2033360431;
         }

         if (1 == ProgressTracker.state * -2141099825) {
            // Second stage: builds the group list and attaches a source or container to each
            // shared slot.
            ProgressTracker.groups = Slot.valuesAt(-2041275529);
            Slot.sharedL.setSource(new CapacityProvider(CacheEntry3.sharedFactory), 1073596216);
            Slot.sharedK.setSource(new ResourceSource("prinevio"), 1073596216);
            ResourceSource jagdx = new ResourceSource("jagdx");
            // jagdx is marked failed on every OS whose name does not start with "win"; jagtheora
            // below is marked failed unconditionally.
            if (!SystemInfo.osName.startsWith("win")) {
               jagdx.markFailedAt(93713771);
            }

            Slot.sharedD.setContainerAt(jagdx, 1073596216);
            Slot.sharedY.setSource(new ResourceSource("sw3d"), 1073596216);
            Slot.sharedF.setSource(new ResourceSource("hw3d"), 1073596216);
            ResourceSource jagtheora = new ResourceSource("jagtheora");
            jagtheora.markFailedAt(1025277610);
            Slot.sharedG.setContainerAt(jagtheora, 1073596216);
            Slot.sharedX.setSource(new CapacityProvider(RequestDispatcher.sharedSlot), 1073596216);
            Slot.sharedU.setSource(new CapacityProvider(PooledLoader.bufferPoolP), 1073596216);
            Slot.sharedJ.setSource(new CapacityProvider(RandomUtil.handler), 1073596216);
            Slot.sharedA.setSource(new CapacityProvider(RenderFlags.currentState), 1073596216);
            Slot.sharedE.setSource(new CapacityProvider(XpTable.primaryArchive), 1073596216);
            Slot.sharedM.setContainerAt(new CapacityProvider(Effects.fileStore), 1073596216);
            Slot.sharedN.setSource(new CapacityProvider(SceneLoader.sharedInstance), 1073596216);
            Slot.sharedO.setContainerAt(new CapacityProvider(Display.activeSession), 1073596216);
            Slot.sharedP.setSource(new CapacityProvider(ComponentHandler.sceneIndex), 1073596216);
            Slot.sharedQ.setSource(new CapacityProvider(ArchiveIndex.sharedCacheB), 1073596216);
            Slot.sharedR.setSource(new CapacityProvider(PooledLoader.bufferPoolV), 1073596216);
            Slot.sharedS.setSource(new CapacityProvider(XpTable.secondaryArchive), 1073596216);
            Slot.sharedT.setSource(new CapacityProvider(PageReaderHandle.sharedArchive), 1073596216);
            Slot.sharedC.setSource(new CapacityProvider(FileLoader.sharedSettings), 1073596216);
            Slot.sharedV.setContainerAt(new ModeChecks(RenderTarget.binaryArchive, "huffman"), 1073596216);
            Slot.sharedI.setSource(new CapacityProvider(PooledLoader.bufferPoolZ), 1073596216);
            Slot.sharedH.setSource(new CapacityProvider(ObjectStateLoader.defaultHandler), 1073596216);
            Slot.sharedW.setSource(new CapacityProvider(ResourceCache.sharedModel), 1073596216);
            Slot.sharedZ.setSource(new PacketFactory(SceneRenderer4.sharedArchive, "details"), 1073596216);

            // Every group must have a container by now, or a RuntimeException is raised and then
            // wrapped by the outer catch. Here total is only a loop counter and is reset before
            // summing.
            for (total = 0; total < ProgressTracker.groups.length; total++) {
               if (ProgressTracker.groups[total].getContainerAt(513589325) == null) {
                  throw new RuntimeException();
               }
            }

            total = 0;
            Slot[] steps = ProgressTracker.groups;

            // The baseline is the weighted progress already done at this point, so work finished
            // before this stage never counts toward the reported percentage.
            for (int index = 0; index < steps.length; index++) {
               Slot step = steps[index];
               total += step.getCountAt(1996446408) * step.getContainerAt(-17302608).getTag((byte) 60) / 100;
            }

            ProgressTracker.baseline = total * -1832236143;
            ProgressTracker.state = -228246434;
         }

         // Groups are cleared on completion, so after that every call skips all work and reports
         // 100.
         if (null == ProgressTracker.groups) {
            return 100;
         } else {
            total = 0;
            int loaded = 0;
            boolean complete = true;
            Slot[] steps = ProgressTracker.groups;

            int progress;
            // Each group adds its weight to total and weight*percent/100 to loaded, truncated per
            // group. complete stays true only if every group's percent is at least 100.
            for (progress = 0; progress < steps.length; progress++) {
               Slot step = steps[progress];
               int weight = step.getCountAt(789046581);
               int percent = step.getContainerAt(641779897).getTag((byte) 33);
               if (percent < 100) {
                  complete = false;
               }

               total += weight;
               loaded += percent * weight / 100;
            }

            if (complete) {
               // The completion hook runs only when the jagtheora slot's source has not failed; an
               // IdentifiedException from it is ignored.
               if (!((ResourceSource) Slot.sharedG.getContainerAt(1629258389)).isFailedShort((short) 256)) {
                  try {
                     ClientConfig3.loaderHooks.onLoadComplete(-433029704);
                  } catch (IdentifiedException ignored) {
                     ;
                  }
               }

               ProgressTracker.groups = null;
            }

            // Progress is measured over the work left after the baseline. Example: weights 50 and
            // 50, baseline 20, percents 100 and 40 give loaded 70 and total 100, so
            // (70-20)*100/(100-20) = 62.
            progress = loaded - ProgressTracker.baseline * -905587343;
            int range = total - -905587343 * ProgressTracker.baseline;
            // A zero or negative range means nothing was left to load, so 100 is reported.
            if (range > 0) {
               progress = progress * 100 / range;
            } else {
               progress = 100;
            }

            // While any group is below 100 the result is capped at 99, so 100 appears only
            // together with completion.
            if (!complete && progress > 99) {
               progress = 99;
            }

            return progress;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cj.t(" + ')');
      }
   }
}
