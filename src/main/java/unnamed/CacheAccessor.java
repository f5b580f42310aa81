/*
 * Serves script reads of int, long and string values from an EntryTable. The lookup key puts a
 * term from the current game id above bit 16 and ORs in a term from the ScriptState's index. An
 * int or long miss falls back to a value held by the state itself. The BitCodec readers fetch an
 * int this way for the codec's target state and let the codec extract its bits from it. Every
 * setter and record writer rejects the call with UnsupportedOperationException, either directly or
 * through ErrorWrapper, so the accessor only reads. Static helpers for script opcodes, render-mode
 * capability probing and a 64-bit string hash sit alongside it.
 */
package unnamed;

public class CacheAccessor implements FieldAccessor {

  /**
   * Table that every getter reads from; it is set by the constructor.
   */
  EntryTable cache;

  @Override
  public void setObjectSlot(ScriptState state, Object val) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int readShortIndexed(ScriptState state, short dummy) {
    try {
      // The key is the game-id term shifted left 16 bits and OR'd with the index term. The other
      // int, long and string getters build the same key and differ only in the table method called
      // and its last argument.
      Integer value = this.cache.getIntValue(client.game.id * -1880068777 << 16 | -967963395 * state.index, (byte) 48);
      // A missing entry is not an error: the value comes from the state's own getValue with a
      // fixed key. The cast throws ClassCastException if that value is not an Integer, and
      // unboxing throws NullPointerException if it is null.
      if (null == value) {
        return (Integer) state.getValue(16777472);
      } else {
        return value;
      }
    } catch (RuntimeException e) {
      // Any runtime failure, including the cast and unboxing failures above, is rethrown through
      // ErrorWrapper with a tag naming this method.
      throw ErrorWrapper.wrapException(e, "uq.i(" + ')');
    }
  }

  @Override
  public long readLong(ScriptState state, byte dummy) {
    try {
      // Same lookup as readShortIndexed but through getLongValue, so a fallback value from the
      // state must be a Long.
      Long value = this.cache.getLongValue(client.game.id * -1880068777 << 16 | state.index * -967963395, 1302014090);
      if (null == value) {
        return (Long) state.getValue(16777472);
      } else {
        return value;
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "uq.b(" + ')');
    }
  }

  @Override
  public Object getObject(ScriptState state, int dummy) {
    try {
      // String values are served only when the state's target is the string component type; any
      // other target is rejected with IllegalArgumentException before the table is touched. Unlike
      // the int and long getters there is no fallback, so a missing entry yields whatever
      // getStringValue returns.
      if (ComponentTypeB.stringType != state.target) {
        throw new IllegalArgumentException("");
      } else {
        return this.cache.getStringValue(client.game.id * -1880068777 << 16 | -967963395 * state.index, (short) 13125);
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "uq.o(" + ')');
    }
  }

  @Override
  public int readIntField(BitCodec codec, int dummy) {
    try {
      // Resolves the int for the codec's own target state, then lets the codec pull its bits out
      // of that int.
      return codec.extractBits(this.readShortIndexed(codec.target, (short) 23807), -1670831615);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "uq.l(" + ')');
    }
  }

  @Override
  public void setIntByte(ScriptState state, int value, byte slot) {
    try {
      // The throw sits inside the try, so callers receive the exception produced by
      // ErrorWrapper.wrapException rather than the bare UnsupportedOperationException.
      throw new UnsupportedOperationException();
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "uq.t(" + ')');
    }
  }

  @Override
  public void storeLong(ScriptState state, long val) {
    try {
      throw new UnsupportedOperationException();
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "uq.g(" + ')');
    }
  }

  CacheAccessor(EntryTable cache) {
    try {
      // The given table is kept as is and used by every getter.
      this.cache = cache;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "uq.<init>(" + ')');
    }
  }

  @Override
  public long peekLong(ScriptState state) {
    Long value = this.cache.getLongValue(client.game.id * -1880068777 << 16 | state.index * -967963395, 595967367);
    if (null == value) {
      return (Long) state.getValue(16777472);
    } else {
      return value;
    }
  }

  @Override
  public int readBits(BitCodec codec) {
    // Same path as readIntField but without the ErrorWrapper layer; readBitField and decodeBits
    // below differ only in the short they pass.
    return codec.extractBits(this.readShortIndexed(codec.target, (short) 22981), -1670831615);
  }

  @Override
  public int readBitField(BitCodec codec) {
    return codec.extractBits(this.readShortIndexed(codec.target, (short) 22491), -1670831615);
  }

  @Override
  public int decodeBits(BitCodec codec) {
    return codec.extractBits(this.readShortIndexed(codec.target, (short) 938), -1670831615);
  }

  @Override
  public int readIndex(ScriptState state) {
    Integer value = this.cache.getIntValue(client.game.id * -1880068777 << 16 | -967963395 * state.index, (byte) 34);
    if (null == value) {
      return (Integer) state.getValue(16777472);
    } else {
      return value;
    }
  }

  @Override
  public int lookupIndex(ScriptState state) {
    Integer value = this.cache.getIntValue(client.game.id * -1880068777 << 16 | -967963395 * state.index, (byte) -114);
    if (null == value) {
      return (Integer) state.getValue(16777472);
    } else {
      return value;
    }
  }

  @Override
  public void putLongRaw(ScriptState state, long value) {
    // Plain setters like this one throw at once, without the ErrorWrapper layer that setIntByte,
    // storeLong, writeRecord and setObjectAt add.
    throw new UnsupportedOperationException();
  }

  @Override
  public void storeInt(ScriptState state, int val) {
    throw new UnsupportedOperationException();
  }

  @Override
  public long getLong(ScriptState state) {
    Long value = this.cache.getLongValue(client.game.id * -1880068777 << 16 | state.index * -967963395, 1083260444);
    if (null == value) {
      return (Long) state.getValue(16777472);
    } else {
      return value;
    }
  }

  @Override
  public void writeRecord(BitCodec codec, int value, int dummy) {
    try {
      throw new UnsupportedOperationException();
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "uq.h(" + ')');
    }
  }

  @Override
  public void setLongValue(ScriptState state, long val) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setLong(ScriptState state, long val) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Object getObjectRaw(ScriptState state) {
    if (ComponentTypeB.stringType != state.target) {
      throw new IllegalArgumentException("");
    } else {
      return this.cache.getStringValue(client.game.id * -1880068777 << 16 | -967963395 * state.index, (short) 21700);
    }
  }

  @Override
  public Object getRef(ScriptState state) {
    if (ComponentTypeB.stringType != state.target) {
      throw new IllegalArgumentException("");
    } else {
      return this.cache.getStringValue(client.game.id * -1880068777 << 16 | -967963395 * state.index, (short) 4229);
    }
  }

  @Override
  public void setObjectRef(ScriptState state, Object obj) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setObjectTemp(ScriptState state, Object obj) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void skipRecord(BitCodec codec, int value) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setInt(ScriptState state, int val) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setObjectValue(ScriptState state, Object obj) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Object getObjectValue(ScriptState state) {
    if (ComponentTypeB.stringType != state.target) {
      throw new IllegalArgumentException("");
    } else {
      return this.cache.getStringValue(client.game.id * -1880068777 << 16 | -967963395 * state.index, (short) 5567);
    }
  }

  @Override
  public void setRef(ScriptState state, Object obj) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setObjectAt(ScriptState state, Object obj, int idx) {
    try {
      throw new UnsupportedOperationException();
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "uq.v(" + ')');
    }
  }

  static final void updateSoundSlot(ScriptState3 state, int val) {
    try {
      // Picks the primary or the secondary cursor by the state's usePrimary flag, then passes that
      // cursor's node and table, together with the state, to ClientHelper.setIntField.
      NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
      ClientHelper.setIntField(cursor.node, cursor.table, state, -1715955268);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "uq.em(" + ')');
    }
  }

  static final void processOpcode(ScriptState3 state, byte val) {
    try {
      // Reads the component id from the int stack, moving intSp before indexing. The whole id goes
      // to BitUtil.lookupEntry, while its upper 16 bits select the frame buffer; for example, id
      // 0x00050003 selects frameBuffers[5].
      int componentId = state.intStack[(state.intSp -= -1276300559) * 1459453457];
      WorldSync.setStringVariable(BitUtil.lookupEntry(componentId, -1668612346), LookupTables.frameBuffers[componentId >> 16], state, -627221987);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "uq.ok(" + ')');
    }
  }

  // Tries the candidate render modes in turn and records which ones work and how fast they run.
  static ClientSettingsSender buildCapabilityFlags(int mode) {
    try {
      ClientSettingsSender msg = new ClientSettingsSender();
      // Mode 3 is a candidate only on hosts whose OS name starts with "win"; modes 1 and 5 start
      // as candidates on every OS.
      boolean tryMode3 = false;
      boolean tryMode1;
      boolean tryMode5;
      if (SystemInfo.osName.startsWith("win")) {
        tryMode3 = true;
        tryMode1 = true;
        tryMode5 = true;
      } else {
        tryMode1 = true;
        tryMode5 = true;
      }

      // Each settings switch below records its own flag bit and drops one candidate before any
      // probing: the legacy renderer removes mode 1 with bit 16, the software renderer removes
      // mode 3 with bit 32, and reduced detail removes mode 5 with bit 16384.
      if (ClientStateHelper.useLegacyRenderer) {
        msg.mergeFlagsChecked(16, -1703903298);
        tryMode1 = false;
      }

      if (ClientStateHelper.useSoftwareRenderer) {
        msg.mergeFlagsChecked(32, -1703903298);
        tryMode3 = false;
      }

      if (ClientStateHelper.reducedDetail) {
        msg.mergeFlagsChecked(16384, -1703903298);
        tryMode5 = false;
      }

      // Probing runs only while mode 1 or mode 3 remains, so mode 5 on its own is never probed.
      // Rates left at -1 mark modes that were not measured.
      if (tryMode1 || tryMode3) {
        int rateMode1 = -1;
        int rateMode3 = -1;
        int rateMode5 = -1;
        if (tryMode3) {
          try {
            // Each probe switches the session's render option, stores session data and measures a
            // frame rate with a 1000 argument. It then reads the default world setting back, and a
            // matching value sets that mode's success flag (4 for mode 3).
            InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.renderSettings, 3, -2107924438);
            ClientState2.storeSessionData((byte) -26);
            rateMode3 = RenderMode.measureFrameRate(3, 1000, 164929656);
            if (InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) -66) == 3) {
              msg.mergeFlagsChecked(4, -1703903298);
              SessionInfo2 info = ClientUtils.drawer.getInfo();
              // The drawer info's scaled seed is masked to its low 48 bits and compared with a
              // threshold for each of the two listed worldId cases. Falling short drops mode 1 and
              // records bit 512 or 256; other worldId values leave mode 1 untouched.
              long value = 2503515700423114937L * info.seed & 281474976710655L;
              switch (info.worldId * -1453803597) {
                case 4098:
                  boolean supportedA = value >= 60129613779L;
                  tryMode1 &= supportedA;
                  if (!supportedA) {
                    msg.mergeFlagsChecked(512, -1703903298);
                  }
                  break;
                case 4318:
                  boolean supportedB = value >= 64425238954L;
                  tryMode1 &= supportedB;
                  if (!supportedB) {
                    msg.mergeFlagsChecked(256, -1703903298);
                  }
              }
            }
          } catch (Exception e) {
            // An exception in the mode 3 probe is swallowed and recorded as bit 4096, so the later
            // probes still run. Mode 5 records 32768 and mode 1 records 2048 in the same way.
            msg.mergeFlagsChecked(4096, -1703903298);
          }
        }

        if (tryMode5) {
          try {
            InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.renderSettings, 5, -2107924438);
            ClientState2.storeSessionData((byte) 78);
            rateMode5 = RenderMode.measureFrameRate(5, 1000, 1235521241);
            if (InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) -36) == 5) {
              msg.mergeFlagsChecked(8192, -1703903298);
            }
          } catch (Exception e) {
            msg.mergeFlagsChecked(32768, -1703903298);
          }
        }

        if (tryMode1) {
          try {
            // The mode 1 probe runs last, so the world check in the mode 3 probe can cancel it
            // first.
            InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.renderSettings, 4, -2107924438);
            ClientState2.storeSessionData((byte) -92);
            rateMode1 = RenderMode.measureFrameRate(1, 1000, 884168658);
            if (InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) 34) == 1) {
              msg.mergeFlagsChecked(2, -1703903298);
            }
          } catch (Exception e) {
            msg.mergeFlagsChecked(2048, -1703903298);
          }
        }

        // The render option is set back to 0 after probing, whichever probes ran or failed.
        InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.renderSettings, 0, -2107924438);
        // With neither mode 1 nor mode 3 measured, the message is finished by Definition3.drawHud,
        // just as when no probe was possible.
        if (-1 == rateMode1 && -1 == rateMode3) {
          Definition3.drawHud(msg, 1459453457);
        } else {
          msg.setIndexedValue(3, rateMode3, -347663330);
          msg.setIndexedValue(1, rateMode1, 967243414);
          msg.setIndexedValue(5, rateMode5, -1155470507);
          // Mode 3's rate is weighted by 1.3 before the comparison. Rate3 50 and rate1 60 give 65
          // > 60, so mode 3 is chosen with 65. Rate3 -1 gives (int) -1.3 = -1, so a measured rate1
          // wins with its own value. Rate1 -1 with rate3 40 gives mode 3 with 52.
          int scaledRate3 = (int) (1.3F * rateMode3);
          if (scaledRate3 > 100000 && rateMode1 > 100000 || scaledRate3 > rateMode1) {
            MiscUtil.applyZoomTier(msg, 3, rateMode1 == -1 ? scaledRate3 : rateMode1, 956906653);
          } else {
            MiscUtil.applyZoomTier(msg, 1, scaledRate3 == -1 ? rateMode1 : scaledRate3, 956906653);
          }
        }
      } else {
        Definition3.drawHud(msg, 1459453457);
      }

      return msg;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "uq.o(" + ')');
    }
  }

  /**
   * Computes hash = hash * 31 + c over each char, with (hash << 5) - hash standing for the
   * multiply; 64-bit overflow wraps silently. For example, "ab" gives 97, then 97 * 31 + 98 =
   * 3105; an empty sequence gives 0.
   */
  public static long hashString(CharSequence text, byte dummy) {
    try {
      int length = text.length();
      long hash = 0L;

      for (int i = 0; i < length; i++) {
        hash = (hash << 5) - hash + text.charAt(i);
      }

      return hash;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "uq.f(" + ')');
    }
  }
}
