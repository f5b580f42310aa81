/*
 * Option is an Indexable with three instances built from ids 0, 1 and 2, each keeping its id
 * scaled in opcode and reporting it through getId and getOrdinalFor. orderedValues and allValues
 * each build a fresh array in the order TWO, ZERO, ONE. The class also hosts static script
 * handlers that act on a ScriptState3's stacks, on an Actor or on client-wide state, plus a debug
 * overlay renderer driven by client fields and the two connections. Every method rethrows a
 * RuntimeException through ErrorWrapper.wrapException with its own tag.
 */
package unnamed;

public class Option implements Indexable {

	/**
	 * Both getters return the same product of opcode and one fixed multiplier, so they agree for
	 * every instance.
	 */
	@Override
	public int getId() {
		return this.opcode * -1887434621;
	}

	@Override
	public int getOrdinalFor(int dummy) {
		try {
			return this.opcode * -1887434621;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ni.b(" + ')');
		}
	}

	static final Option OPTION_ZERO = new Option(0);
	static final Option OPTION_ONE = new Option(1);
	static final Option OPTION_TWO = new Option(2);
	final int opcode;
	public static GraphicsBackend sharedHandler;

	Option(int id) {
		try {
			this.opcode = 145655339 * id;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ni.<init>(" + ')');
		}
	}

	// Pops two ints and jumps by the current offset when the first is smaller.
	static final void jumpIfLess(ScriptState3 f, byte dummy) {
		try {
			f.intSp -= 1742366178;
	         int left = f.intStack[1459453457 * f.intSp];
	         int right = f.intStack[1 + f.intSp * 1459453457];
	         if (left < right) {
	            // The offset is read from tmpInts at the current ip, scaled, and added to ip; when
	            // left is greater than or equal to right, ip is left unchanged here.
	            f.ip += 636611703 * f.tmpInts[1904061767 * f.ip];
	         }
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ni.ah(" + ')');
		}
	}

	static final void dispatchLayout(ScriptState3 f, int dummy) {
		try {
			// The id's upper 16 bits select the frame buffer while the full id goes to
			// BitUtil.lookupEntry; for example, id 0x00030005 uses frameBuffers[3]. An index
			// outside frameBuffers throws, and the catch wraps the exception.
			int id = f.intStack[(f.intSp -= -1276300559) * 1459453457];
	         PixelProducer.setFlagFromStack(BitUtil.lookupEntry(id, -1652945751), LookupTables.frameBuffers[id >> 16], f, (byte) -21);
	         
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ni.fg(" + ')');
		}
	}

	/**
	 * Follows the same steps as setSourceName in Clock but stores the parsed handler in
	 * eventHandler.
	 */
	static final void setEventHandler(Actor a, Flags n, ScriptState3 f, int dummy) {
		try {
			f.objSp -= 815084649;
			String s = (String) f.objStack[-15492135 * f.objSp];
			// a trailing marker is stripped before the handler is parsed
			if (ColorLookup.parseFlagIndexes(s, f, (byte) 81) != null) {
				s = s.substring(0, s.length() - 1);
			}
			a.eventHandler = Renderer2.parseHandler(s, f, (byte) -39);
			a.handlersDirty = true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ni.mr(" + ')');
		}
	}

	static final void pushDisplayVersion(ScriptState3 f, byte dummy) {
		try {
			// No argument is read: intSp is moved once and the scaled frameSkipCount is written
			// one slot below the new position.
			f.intStack[(f.intSp -= 1276300559) * 1459453457 - 1] = -219188733 * client.frameSkipCount;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ni.vx(" + ')');
		}
	}

	static final void applyLayout(ScriptState3 f, int dummy) {
		try {
			// The value is passed straight to ModeTable.setCurrentLevel with no range check in
			// this method.
			int id = f.intStack[(f.intSp -= -1276300559) * 1459453457];
	         ModeTable.setCurrentLevel(id, 1499317590);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ni.avx(" + ')');
		}
	}

	/**
	 * Draws only when showDebugInfo is set. Rows sit 15 px apart, starting 15 px below y, right-aligned
	 * to the component's right edge. FPS under 20, memory over 262144 KB (256 MB) and offheap over
	 * 65536 KB switch to the alternate colour.
	 */
	static void drawDebugOverlay(int x, int y, Actor a, int dummy) {
		try {
			// drawX is the right edge used by every drawRightAligned call below: x plus the
			// actor's scaled width.
			int drawX = -1840493209 * a.width + x;
		      int drawY = 15 + y;
		      if(client.showDebugInfo) {
		    	  int fpsColor = -256;
		          if(1490987697 * client.fps < 20) {
		             fpsColor = -65536;
		          }
		          Font2.sharedHandle.drawRightAligned("Fps:" + client.fps * 1490987697 + " (" + 471371079 * client.frameTime + " ms)", drawX, drawY, fpsColor, -1, (byte) -65);
		          drawY += 15;
		          Runtime runtime = Runtime.getRuntime();
		          long totalKb = runtime.totalMemory() / 1024L;
		          // Total and free memory are each divided by 1024 before subtracting, so each KB
		          // figure rounds down on its own.
		          long usedKb = totalKb - runtime.freeMemory() / 1024L;
		          int memColor = -256;
		          if(usedKb > 262144L) {
		             memColor = -65536;
		          }

		          Font2.sharedHandle.drawRightAligned("Mem:" + usedKb + "/" + totalKb + "k", drawX, drawY, memColor, -1, (byte) -7);
		          drawY += 15;
		          // A round-trip time of -1 shows N/A; above 500 ms the value is placed between
		          // colorTag(16711680) and colorTag(16776960) markers.
		          long gamePing = client.connection.worker.getRoundTripTime((byte)2);
		          String gamePingText = "N/A";
		          if(-1L != gamePing) {
		             if(gamePing <= 500L) {
		                gamePingText = gamePing + "ms";
		             } else {
		                gamePingText = RandomOffsets.colorTag(16711680, (byte)7) + gamePing + "ms" + RandomOffsets.colorTag(16776960, (byte)7);
		             }
		          }

		          Font2.sharedHandle.drawRightAligned(new StringBuilder().append("Game: In:").append(-1321657993 * client.connection.bytesInPerSecond).append("B/s ").append("Out:").append(979929625 * client.connection.bytesOutPerSecond).append("B/s ").append("Ping:").append(gamePingText).toString(), drawX, drawY, -256, -1, (byte)-9);
		          drawY += 15;
		          // The lobby row applies the same ping rule to mainConnection.
		          long lobbyPing = client.mainConnection.worker.getRoundTripTime((byte)2);
		          String lobbyPingText = "N/A";
		          if(-1L != lobbyPing) {
		             if(lobbyPing <= 500L) {
		                lobbyPingText = lobbyPing + "ms";
		             } else {
		                lobbyPingText = RandomOffsets.colorTag(16711680, (byte)7) + lobbyPing + "ms" + RandomOffsets.colorTag(16776960, (byte)7);
		             }
		          }

		          Font2.sharedHandle.drawRightAligned(new StringBuilder().append("Lobby: In:").append(client.mainConnection.bytesInPerSecond * -1321657993).append("B/s ").append("Out:").append(client.mainConnection.bytesOutPerSecond * 979929625).append("B/s ").append("Ping:").append(lobbyPingText).toString(), drawX, drawY, -256, -1, (byte)-1);
		          drawY += 15;
		          int offheapKb = ClientUtils.drawer.getAllocated() / 1024;
		          Font2.sharedHandle.drawRightAligned("Offheap:" + offheapKb + "k", drawX, drawY, offheapKb > 65536?-65536:-256, -1, (byte)61);
		          drawY += 15;
		          int totalCount = 0;
		          int readyCount = 0;
		          int validCount = 0;
		          // Only non-null entries whose isLoaded returns true add to the three counts; all
		          // other entries are skipped entirely.
		          for(int i = 0; i < Caches.entries.length; ++i) {
		             if(null != Caches.entries[i] && Caches.entries[i].isLoaded((short)21616)) {
		                totalCount += Caches.entries[i].getTotal((short)-6263);
		                readyCount += Caches.entries[i].getReady(-366705751);
		                validCount += Caches.entries[i].getValid((short)29194);
		             }
		          }

		          // totalCount 0 yields 0 instead of dividing by zero. readyPercent is scaled by
		          // 10000, so it holds hundredths of a percent; for example, 3 ready out of 8
		          // gives 3750, while validPercent is a whole percent.
		          int validPercent = totalCount == 0?0:validCount * 100 / totalCount;
		          int readyPercent = totalCount == 0?0:readyCount * 10000 / totalCount;
		          String cacheText = "Cache:" + TextAlignment.formatNumber(readyPercent, 2, true, TypeKind.sharedPool, -332578706) + "% (" + validPercent + "%)";
		          // The cache row is drawn with Display.eventTarget rather than
		          // Font2.sharedHandle, and drawY then steps by 12 instead of 15.
		          Display.eventTarget.drawRightAligned(cacheText, drawX, drawY, -256, -1, (byte) -7);
		          drawY += 12;
		      }
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ni.kt(" + ')');
		}
	}

	public static void setActiveHandler(BitUtil codec, int dummy) {
		try {
			// Replaces the static ByteStringIo.codec, so any code reading that field afterwards
			// gets the new codec.
			ByteStringIo.codec = codec;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ni.t(" + ')');
		}
	}

	public static Option[] orderedValues() {
		// A new array is built on every call, so a caller may change it without affecting later
		// calls.
		Option[] ARRAY = new Option[3];
		ARRAY[0] = OPTION_TWO;
		ARRAY[1] = OPTION_ZERO;
		ARRAY[2] = OPTION_ONE;
		return ARRAY;
	}

	public static Option[] allValues() {
		Option ARRAY[] = new Option[3];
		ARRAY[0] = OPTION_TWO;
		ARRAY[1] = OPTION_ZERO;
		ARRAY[2] = OPTION_ONE;
		return ARRAY;
	}

}
