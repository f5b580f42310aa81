/*
 * The Runnable runs the shared ClientHolder instance, ignores whatever it throws and then clears
 * the holder. Besides that, static helpers encode text to bytes, send a player-target packet, read
 * a short opcode-tagged position record and advance the viewport on each call. The viewport update
 * eases the map scale and centre toward their targets, ages the records in two marker maps, and
 * raises hover events and menu entries for regions under the mouse. The class has no instance
 * fields; every method works on static client state.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

final class ClientTask implements Runnable {

  static Archive loader;
  public static int tickCount;
  static int pendingCount;

  @Override
  public void run() {
    try {
      // Any Throwable from the client's run is swallowed, including a NullPointerException when no
      // instance is set. The holder is cleared afterwards in every case.
      try {
        ClientHolder.instance.run();
      } catch (Throwable e) {
        ;
      }

      ClientHolder.instance = null;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ur.run(" + ')');
    }
  }

  /**
   * Behaves like run: it runs the held client, ignores any Throwable and then clears the holder.
   * cancelThread below is identical.
   */
  public void shutdownThread() {
    try {
      ClientHolder.instance.run();
    } catch (Throwable e) {
      ;
    }

    ClientHolder.instance = null;
  }

  public void cancelThread() {
    try {
      ClientHolder.instance.run();
    } catch (Throwable e) {
      ;
    }

    ClientHolder.instance = null;
  }

  // Encodes the characters in [start, end) as Windows-1252 bytes; unmappable characters become '?'.
  public static int encodeCp1252(CharSequence text, int start, int end, byte[] dest, int offset, int dummy) {
    try {
      // Returns end - start, the number of bytes written from dest[offset] onward. With end <
      // start the count is negative, nothing is written and the negative count is returned. dest
      // needs room for count bytes past offset, or the write fails with an index exception that
      // ErrorWrapper rethrows.
      int count = end - start;

      for (int i = 0; i < count; i++) {
        char c = text.charAt(i + start);
        // Chars 1 to 127 and 160 to 255 are written as their own value, so 200 becomes (byte) 200
        // = -56. Char 0 and chars 128 to 159 match no branch and become '?' (63).
        if (c > 0 && c < 128 || c >= 160 && c <= 255) {
          dest[i + offset] = (byte) c;
        } else if (8364 == c) {
          dest[i + offset] = -128;
        } else if (c == 8218) {
          dest[i + offset] = -126;
        } else if (402 == c) {
          dest[i + offset] = -125;
        } else if (c == 8222) {
          dest[i + offset] = -124;
        } else if (8230 == c) {
          dest[i + offset] = -123;
        } else if (c == 8224) {
          dest[i + offset] = -122;
        } else if (c == 8225) {
          dest[i + offset] = -121;
        } else if (710 == c) {
          dest[i + offset] = -120;
        } else if (8240 == c) {
          dest[i + offset] = -119;
        } else if (c == 352) {
          dest[i + offset] = -118;
        } else if (8249 == c) {
          dest[i + offset] = -117;
        } else if (c == 338) {
          dest[i + offset] = -116;
        } else if (c == 381) {
          dest[i + offset] = -114;
        } else if (c == 8216) {
          dest[i + offset] = -111;
        } else if (8217 == c) {
          dest[i + offset] = -110;
        } else if (8220 == c) {
          dest[i + offset] = -109;
        } else if (8221 == c) {
          dest[i + offset] = -108;
        } else if (c == 8226) {
          dest[i + offset] = -107;
        } else if (c == 8211) {
          dest[i + offset] = -106;
        } else if (8212 == c) {
          dest[i + offset] = -105;
        } else if (732 == c) {
          dest[i + offset] = -104;
        } else if (c == 8482) {
          dest[i + offset] = -103;
        } else if (c == 353) {
          dest[i + offset] = -102;
        } else if (c == 8250) {
          dest[i + offset] = -101;
        } else if (c == 339) {
          dest[i + offset] = -100;
        } else if (382 == c) {
          dest[i + offset] = -98;
        } else if (376 == c) {
          dest[i + offset] = -97;
        } else {
          dest[i + offset] = 63;
        }
      }

      return count;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ur.h(" + ')');
    }
  }

  static boolean isOpenJs(String url, int mode, int dummy) {
    try {
      // Returns whatever AbstractRenderer2.openUrl reports for this URL and mode, with the fixed
      // tag "openjs".
      return AbstractRenderer2.openUrl(url, mode, "openjs", (short) -22449);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ur.o(" + ')');
    }
  }

  public static void openPlayerChat(String name, int dummy) {
    try {
      // Runs only while target mode is active and the scaled sortCount has bit 8 or bit 16 set.
      // Otherwise nothing is sent and target mode stays as it is.
      if (client.targetModeActive && 0 != (SortUtil.sortCount * -294942985 & 24)) {
        boolean found = false;
        int count = WorldSync.activeCount * 1945694525;
        int[] indexes = WorldSync.playerIndexes;
        int i = 0;

        while (i < count) {
          ActorEntity actor = client.players[indexes[i]];
          // A player is skipped unless its baseName equals name ignoring case and the flags allow
          // it: bit 8 allows any matching player, while bit 16 allows only the local player.
          // Players with a null baseName are always skipped.
          if (actor.baseName == null || !actor.baseName.equalsIgnoreCase(name)
              || (ClientState.localPlayer != actor || 0 == (-294942985 * SortUtil.sortCount & 16)) && (SortUtil.sortCount * -294942985 & 8) == 0) {
            ++i;
            continue;
          }

          // Only the first allowed match gets a playerTarget packet. It carries the counter, the
          // player's index, the selected item slot, the widget id and a zero byte, in that order.
          // The viewport then moves to the player's first path tile and the search stops.
          OutgoingPacket packet = PacketFactory.createSession(DataType.playerTarget, client.connection.output, (byte) -13);
          packet.buffer.putIntMixed2(1538154085 * Decompressor.counter, 67045189);
          packet.buffer.putShortPlus(indexes[i], (byte) -1);
          packet.buffer.putShortReversed(-1223147101 * client.selectedItemSlot, -1785641693);
          packet.buffer.putShortBE128(-1507778839 * client.selectedWidgetId, 471661546);
          packet.buffer.putByteNeg(0, (short) -5628);
          client.connection.queuePacket(packet, -913221151);
          ActionSender.setViewport(actor.pathX[0], actor.pathY[0], (byte) 1);
          found = true;
          break;
        }

        if (!found) {
          // With no match, a type-4 message is sent made of the not-found text followed by the
          // searched name.
          AccessState.sendMessage(4, StringTable.notFoundMessage.get(TypeKind.sharedPool, 1620203550) + name, (byte) 87);
        }

        // Target mode is ended after every attempt, whether a player was found or not.
        if (client.targetModeActive) {
          CanvasRenderer.endTargetMode(-1916742684);
        }
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ur.jh(" + ')');
    }
  }

  static void readPositionPacket(ByteStream stream, byte dummy) {
    try {
      label58:
      while (true) {
        // Reads opcode bytes until 255 ends the record. Opcode 0 carries two unsigned shorts, the
        // first stored as viewY and the second as viewX. Any other opcode reads no payload and the
        // loop moves on.
        int opcode = stream.readUnsignedByte((byte) -1);
        switch (opcode) {
          default:
            continue;
          case 0:
            ArchiveLoader.viewY = -369523321 * stream.readUnsignedShort(-1889040551);
            ArchiveLoader.viewX = -2044856489 * stream.readUnsignedShort(-1889040551);
            break;
          case 255:
            break label58;
        }
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ur.b(" + ')');
    }
  }

  static final void updateViewport(int mouseX, int mouseY, byte dummy) {
    try {
      // The scale moves a thirtieth of its current value toward the target on each call and is
      // clamped so it never overshoots; 30 toward 40 gives 31, then about 32.03. On each change
      // the counters are reset and the blend masks are rebuilt from half the target scale, so
      // target 40 gives blendSize 20 whatever the current scale is.
      if (CacheManager.currentScale < CacheManager.targetScale) {
        CacheManager.currentScale = (float) (CacheManager.currentScale + CacheManager.currentScale / 30.0D);
        if (CacheManager.currentScale > CacheManager.targetScale) {
          CacheManager.currentScale = CacheManager.targetScale;
        }

        FullViewMode.resetCounters(2119318248);
        CacheManager.blendSize = (int) CacheManager.targetScale >> 1;
        CacheManager.blendTables = dr.buildShapeMasks(CacheManager.blendSize, 687267501);
      } else if (CacheManager.currentScale > CacheManager.targetScale) {
        CacheManager.currentScale = (float) (CacheManager.currentScale - CacheManager.currentScale / 30.0D);
        if (CacheManager.currentScale < CacheManager.targetScale) {
          CacheManager.currentScale = CacheManager.targetScale;
        }

        FullViewMode.resetCounters(2119318248);
        CacheManager.blendSize = (int) CacheManager.targetScale >> 1;
        CacheManager.blendTables = dr.buildShapeMasks(CacheManager.blendSize, 739576108);
      }

      int deltaX;
      int deltaY;
      // A pending view target is followed only when both coordinates are set. Each step divides
      // the remaining distance by min(scrollSpeed, |delta|), so the step is delta / scrollSpeed
      // while far away and exactly ±1 once |delta| is at most scrollSpeed. With scrollSpeed 8,
      // delta 100 moves 12 and delta 5 moves 1.
      if (-1 != -135751923 * CacheManager.pendingViewX && -1 != CacheManager.pendingViewY * -362291375) {
        deltaX = CacheManager.pendingViewX * -135751923 - MapCenter.viewCenterX * 925006783;
        if (deltaX != 0) {
          deltaX = deltaX / Math.min(CacheManager.scrollSpeed * -1348654999, Math.abs(deltaX));
        }

        deltaY = -362291375 * CacheManager.pendingViewY - DefinitionList.instanceCount * 2127296987;
        if (0 != deltaY) {
          deltaY = deltaY / Math.min(-1348654999 * CacheManager.scrollSpeed, Math.abs(deltaY));
        }

        MapCenter.viewCenterX = 30372927 * (deltaX + 925006783 * MapCenter.viewCenterX);
        DefinitionList.instanceCount = 1648712275 * (2127296987 * DefinitionList.instanceCount + deltaY);
        // Once both axes have arrived, the pending target is reset so later calls stop following
        // it. The counters below are reset on every step, whether the view has arrived or not.
        if (deltaX == 0 && deltaY == 0) {
          CacheManager.pendingViewX = -1397886917;
          CacheManager.pendingViewY = 598160975;
        }

        FullViewMode.resetCounters(2119318248);
      }

      // Each record's cursorX is a countdown stepped once per call. When it reaches zero, the
      // record is removed if its cursorY is at most 1 and keepMarkers is off; otherwise cursorY is
      // stepped and cursorX is reloaded from zoomLevel. Removal goes through the iterator, so
      // entries can be dropped during the walk without a ConcurrentModificationException.
      Iterator iterator = CacheManager.markerEntriesById.entrySet().iterator();

      CacheRecord record;
      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry) iterator.next();
        record = (CacheRecord) entry.getValue();
        record.cursorX -= 56688175;
        if (237963471 * record.cursorX == 0) {
          if (record.cursorY * 426103725 <= 1 && !CacheManager.keepMarkers) {
            iterator.remove();
            continue;
          }

          record.cursorY -= -910751707;
          record.cursorX = CacheManager.zoomLevel * 1253303975;
        }
      }

      // The alternate marker map is aged by the same rules.
      for (iterator = CacheManager.markerEntriesByAlt.entrySet().iterator(); iterator.hasNext(); ) {
        Map.Entry entry = (Map.Entry) iterator.next();
        record = (CacheRecord) entry.getValue();
        record.cursorX -= 56688175;
        if (record.cursorX * 237963471 == 0) {
          if ((record.cursorY * 426103725 <= 1) && !CacheManager.keepMarkers) {
            iterator.remove();
            continue;
          }
          record.cursorY -= -910751707;
          record.cursorX = 1253303975 * CacheManager.zoomLevel;
        }
      }

      // Region hover runs only when enabled and the shared region cache exists. The definition is
      // looked up before the hit test because both the inside and the leaving branch need its
      // soundId.
      if (CacheManager.hoverEnabled && null != ModelLoader3.sharedCache) {
        ObjectDefinition4 definition;
        for (TileRegion region = (TileRegion) ModelLoader3.sharedCache.first((byte) 45); null != region; region = (TileRegion) ModelLoader3.sharedCache.next((byte) 115)) {
          definition = CacheManager.definitions.get(region.source.id * -1972582227, -1354356736);
          if (region.isInsideEitherRegion(mouseX, mouseY, 1354582262)) {
            // Under the mouse, each non-null action in slots 4 down to 0 is queued as a menu entry
            // with opcode 1008 plus the slot index, so slot 4 gives 1012. The actions array must
            // therefore hold at least five slots.
            if (definition.actions != null) {
              if (definition.actions[4] != null) {
                ValueOps.queueEntry(definition.actions[4], definition.description, -1, 1012, -1, region.source.id * -1972582227, definition.soundId * 2100700329, 0, true, false, region.source.id * -1972582227, false, '\uffff');
              }

              if (null != definition.actions[3]) {
                ValueOps.queueEntry(definition.actions[3], definition.description, -1, 1011, -1, region.source.id * -1972582227, definition.soundId * 2100700329, 0, true, false, region.source.id * -1972582227, false, '\uffff');
              }

              if (null != definition.actions[2]) {
                ValueOps.queueEntry(definition.actions[2], definition.description, -1, 1010, -1, region.source.id * -1972582227, definition.soundId * 2100700329, 0, true, false, region.source.id * -1972582227, false, '\uffff');
              }

              if (null != definition.actions[1]) {
                ValueOps.queueEntry(definition.actions[1], definition.description, -1, 1009, -1, region.source.id * -1972582227, definition.soundId * 2100700329, 0, true, false, region.source.id * -1972582227, false, '\uffff');
              }

              if (definition.actions[0] != null) {
                ValueOps.queueEntry(definition.actions[0], definition.description, -1, 1008, -1, region.source.id * -1972582227, definition.soundId * 2100700329, 0, true, false, region.source.id * -1972582227, false, '\uffff');
              }
            }

            // Entering a region marks it hovered and flushes typeFifteen. Because the flag is then
            // set, typeSeventeen follows in the same call and on every later call while the mouse
            // stays inside.
            if (!region.source.hovered) {
              region.source.hovered = true;
              DefinitionList.flushBuffer(ValueType2.typeFifteen, region.source.id * -1972582227, definition.soundId * 2100700329, -1528677111);
            }

            if (region.source.hovered) {
              DefinitionList.flushBuffer(ValueType2.typeSeventeen, region.source.id * -1972582227, definition.soundId * 2100700329, -983817584);
            }
          } else if (region.source.hovered) {
            region.source.hovered = false;
            DefinitionList.flushBuffer(ValueType2.typeSixteen, region.source.id * -1972582227, definition.soundId * 2100700329, -476211460);
          }
        }
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ur.dl(" + ')');
    }
  }
}
