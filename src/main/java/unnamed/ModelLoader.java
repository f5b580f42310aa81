/*
 * Loads ScriptDecoder models from ObjectStateLoader.defaultHandler and keeps them in one shared
 * EndIndexHolder keyed by a long. loadModel uses the id itself as key, while loadModelForRegion
 * builds keys from a region id and a type, tries up to three keys in turn and caches each hit
 * under its key shifted left by 16. clearCache, trimCache and resetCache all call clearSoft on
 * that same cache. Helpers that wrap raw bytes in a ScriptDecoder, one that sends a command packet
 * over the current session, and several script handlers complete the class.
 */
package unnamed;

public class ModelLoader {
   static EndIndexHolder modelCache = new EndIndexHolder(128);
   static Alignment fileStore;
   static PlayerMode archiveIndex;
   public static ByteStream texturePack;

   /**
    * Always throws an Error, which the RuntimeException handler does not catch, so no instance is
    * ever created and the class is used only through its static members.
    */
   ModelLoader() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.<init>(" + ')');
      }
   }

   public static void clearCache() {
      modelCache.clearSoft(-717894853);
   }

   static ScriptDecoder loadModel(int id) {
      // A cache hit returns at once and skips both the file read and the decode.
      ScriptDecoder cached = (ScriptDecoder)modelCache.get((long)id);
      if (null != cached) {
         return cached;
      } else {
         byte[] data = ObjectStateLoader.defaultHandler.getFileChecked(id, 0, -1975940677);
         // Null or data of length 0 or 1 counts as no model and returns null without caching, so a
         // later call for the same id reads the file again.
         if (data != null && data.length > 1) {
            ScriptDecoder model;
            try {
               model = PacketFactory.decodeModel(data, -723524800);
            } catch (Exception e) {
               // The id is appended to the message so a decode failure can be traced to its file;
               // only the message is kept, not the original exception as cause.
               throw new RuntimeException(e.getMessage() + " " + id);
            }

            modelCache.put(model, (long)id);
            return model;
         } else {
            return null;
         }
      }
   }

   public static void trimCache() {
      modelCache.clearSoft(1389609534);
   }

   public static void resetCache() {
      modelCache.clearSoft(-892903678);
   }

   // Tries the specific type first, then the fallback type, then the region's default entry.
   static ScriptDecoder loadModelForRegion(ValueType2 region, int typeA, int typeB) {
      // Java binds + before <<, so the second key below is (65536 + typeB) << 10: typeB 3 gives
      // 65539 << 10 = 67111936, ORed with the scaled region id; the third key uses the fixed
      // 67043328 in place of a type.
      int key = region.id * -516982827 | typeA << 10;
      ScriptDecoder cached = (ScriptDecoder)modelCache.get((long)key << 16);
      if (null != cached) {
         return cached;
      } else {
         byte[] data = ObjectStateLoader.defaultHandler.getSingleFile(ObjectStateLoader.defaultHandler.lookupFile(key, -680558056), 1079106576);
         ScriptDecoder model;
         // A missing file (null) moves on to the next key, but a file of length 0 or 1 returns
         // null at once without trying the fallbacks.
         if (data != null) {
            if (data.length <= 1) {
               return null;
            } else {
               try {
                  model = PacketFactory.decodeModel(data, -559528024);
               } catch (Exception e) {
                  throw new RuntimeException(e.getMessage() + " " + key);
               }

               // Each loaded model records the region as its source before it is cached, so a
               // later cache hit returns it with that source already set.
               model.source = region;
               modelCache.put(model, (long)key << 16);
               return model;
            }
         } else {
            key = region.id * -516982827 | 65536 + typeB << 10;
            model = (ScriptDecoder)modelCache.get((long)key << 16);
            if (model != null) {
               return model;
            } else {
               data = ObjectStateLoader.defaultHandler.getSingleFile(ObjectStateLoader.defaultHandler.lookupFile(key, -643570945), -5237754);
               if (data != null) {
                  if (data.length <= 1) {
                     return null;
                  } else {
                     try {
                        model = PacketFactory.decodeModel(data, 604223541);
                     } catch (Exception e) {
                        throw new RuntimeException(e.getMessage() + " " + key);
                     }

                     model.source = region;
                     modelCache.put(model, (long)key << 16);
                     return model;
                  }
               } else {
                  key = -516982827 * region.id | 67043328;
                  model = (ScriptDecoder)modelCache.get((long)key << 16);
                  if (null != model) {
                     return model;
                  } else {
                     data = ObjectStateLoader.defaultHandler.getSingleFile(ObjectStateLoader.defaultHandler.lookupFile(key, -2044518237), 1181422535);
                     if (data != null) {
                        if (data.length <= 1) {
                           return null;
                        } else {
                           try {
                              model = PacketFactory.decodeModel(data, -234172532);
                           } catch (Exception e) {
                              throw new RuntimeException(e.getMessage() + " " + key);
                           }

                           model.source = region;
                           modelCache.put(model, (long)key << 16);
                           return model;
                        }
                     } else {
                        // Reached only when none of the three files exists.
                        return null;
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * The three wrap helpers are identical: each builds a new ScriptDecoder over a new ByteStream
    * of the given bytes with LightingSampler.cursorSprite, with no cache lookup or store.
    */
   static ScriptDecoder wrapModelBytes(byte[] data) {
      return new ScriptDecoder(new ByteStream(data), LightingSampler.cursorSprite);
   }

   static ScriptDecoder wrapModelData(byte[] data) {
      return new ScriptDecoder(new ByteStream(data), LightingSampler.cursorSprite);
   }

   static ScriptDecoder wrapModelBuffer(byte[] data) {
      return new ScriptDecoder(new ByteStream(data), LightingSampler.cursorSprite);
   }

   static void queueServerCommand(String command, String target, String value, boolean interpreted, boolean secure, int sendRedirect) {
      try {
         Session session = Sessions.current((byte)2);
         // Without a connection nothing is sent and no error is raised, so the command is dropped.
         if (session.getConnection((byte)1) != null) {
            OutgoingPacket packet = PacketFactory.createSession(DataType.commandPacket, session.output, (byte)77);
            // The declared size is the encoded length of the three strings plus one for the flags
            // byte written last, so it has to match the writes that follow.
            packet.buffer.writeSize(Flags2.encodedLength(command, -1302568001) + Flags2.encodedLength(target, -1395621547) + Flags2.encodedLength(value, -1678406868) + 1, -938024825);
            packet.buffer.writeString(command, 1049715856);
            packet.buffer.writeString(target, 1819215192);
            packet.buffer.writeString(value, 979178559);
            // Bit 1 marks interpreted and bit 2 secure; both set gives 3, neither gives 0.
            int flags = 0;
            if (interpreted) {
               flags |= 1;
            }

            if (secure) {
               flags |= 2;
            }

            packet.buffer.putByte(flags, 237037228);
            session.send(packet, 51558611);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.e(" + ')');
      }
   }

   static final void opSetTarget(Actor actor, Flags flags, ScriptState3 state, byte dummy) {
      try {
         actor.displayValue = state.intStack[(state.intSp -= -1276300559) * 1459453457] * 1187830539;
         Dispatcher2.invalidate(actor, (byte)-98);
         // A command is sent for the actor's id only when childIndex scales to -1 and the flags
         // are not dynamic; otherwise the change stays local after the invalidate.
         if (-1 == actor.childIndex * -908986573 && !flags.dynamic) {
            DataType.sendCommand(actor.id * -1301034373, (byte)0);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.eg(" + ')');
      }
   }

   static final void opGetSpeed(ScriptState3 state, byte dummy) {
      try {
         // Resolves the id read from the int stack through BitUtil.lookupEntry; if that yields
         // null, the NullPointerException from the next line is rewrapped by ErrorWrapper.
         Actor actor = BitUtil.lookupEntry(state.intStack[(state.intSp -= -1276300559) * 1459453457], -1651304112);
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = actor.rotationY * 1173068077;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.so(" + ')');
      }
   }

   static final void opPushNull(ScriptState3 state, byte dummy) {
      try {
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = ClientState.currentValue((byte)123);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.ahk(" + ')');
      }
   }

   static final void opPushPlayerX(ScriptState3 state, int dummy) {
      try {
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -1757403577 * client.rootInterface;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.aqk(" + ')');
      }
   }

   /** getVariantTypes (ug.t) under the name that OffViewMode's first-commit line calls it by. */
   public static Region[] regions(byte dummy) {
      // Returns the same fresh three-element array as getVariantTypes.
      return getVariantTypes(dummy);
   }

   public static Region[] getVariantTypes(byte dummy) {
      try {
         // A new array is built on every call, so a caller may change it without affecting other
         // callers.
         return new Region[]{Region.PRIMARY, Region.SECONDARY, Region.TERTIARY};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.t(" + ')');
      }
   }

   /**
    * Returns null when the store has no such file; otherwise decodes the bytes as ViewMetrics.
    */
   public static ViewMetrics loadArchive(Archive store, int group, int file, short dummy) {
      try {
         // A RuntimeException from the store or from the ViewMetrics constructor is rewrapped by
         // ErrorWrapper.
         byte[] data = store.getFileChecked(group, file, -2109985883);
         return null == data ? null : new ViewMetrics(data);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ug.t(" + ')');
      }
   }
}
