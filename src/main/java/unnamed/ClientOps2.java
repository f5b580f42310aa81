package unnamed;

public class ClientOps2 {

	public static int rotateTileFlip(int x, int y, int rotation, int sizeX, int sizeY, int flags) {
		if ((flags & 1) == 1) {
			int temp = sizeX;
			sizeX = sizeY;
			sizeY = temp;
		}
		rotation &= 3;
		if (rotation == 0)
			return x;
		if (1 == rotation)
			return y;
		if (2 == rotation)
			return 7 - x - (sizeX - 1);
		return 7 - y - (sizeY - 1);
	}

	public static int mapCoordA(int x, int y, int rotation) {
		rotation &= 3;
		if (rotation == 0)
			return x;
		else if (1 == rotation)
			return y;
		else if (2 == rotation)
			return 7 - x;
		return 7 - y;
	}

	public static int mapCoordI(int x, int y, int rotation) {
		rotation &= 3;
		if (rotation == 0)
			return x;
		else if (1 == rotation)
			return y;
		else if (2 == rotation)
			return 7 - x;
		return 7 - y;
	}

	public static int mapCoordL(int x, int y, int rotation) {
		rotation &= 3;
		if (rotation == 0)
			return x;
		else if (1 == rotation)
			return y;
		else if (2 == rotation)
			return 7 - x;
		return 7 - y;
	}

	public static int mapCoordX(int x, int y, int rotation) {
		rotation &= 3;
		if (rotation == 0)
			return x;
		else if (1 == rotation)
			return y;
		else if (2 == rotation)
			return 7 - x;
		return 7 - y;
	}

	public static int mapCoord4095(int x, int y, int rotation) {
		rotation &= 3;
		if (rotation == 0)
			return x;
		else if (1 == rotation)
			return y;
		else if (2 == rotation)
			return 4095 - x;
		return 4095 - y;
	}

	public static int mapRotatedSwap(int x, int y, int rotation) {
		rotation &= 3;
		if (rotation == 0)
			return y;
		else if (1 == rotation)
			return 7 - x;
		else if (2 == rotation)
			return 7 - y;
		return x;
	}

	public static int mapRotatedSwapW(int x, int y, int rotation) {
		rotation &= 3;
		if (rotation == 0)
			return y;
		else if (1 == rotation)
			return 7 - x;
		else if (2 == rotation)
			return 7 - y;
		return x;
	}

	public static int mapInverted(int x, int y, int rotation) {
		rotation &= 3;
		if (rotation == 0)
			return y;
		else if (1 == rotation)
			return 4095 - x;
		else if (2 == rotation)
			return 4095 - y;
		return x;
	}

	public static int mapInvertedR(int x, int y, int rotation) {
		rotation &= 3;
		if (rotation == 0)
			return y;
		else if (1 == rotation)
			return 4095 - x;
		else if (2 == rotation)
			return 4095 - y;
		return x;
	}

	public static int mapInvertedQ(int x, int y, int rotation) {
		rotation &= 3;
		if (rotation == 0)
			return y;
		else if (1 == rotation)
			return 4095 - x;
		else if (2 == rotation)
			return 4095 - y;
		return x;
	}

	ClientOps2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nl.<init>(" + ')');
		}
	}

	public static int mapRotatedSwapJ(int x, int y, int rotation) {
		rotation &= 3;
		if (rotation == 0)
			return y;
		else if (1 == rotation)
			return 7 - x;
		else if (2 == rotation)
			return 7 - y;
		return x;
	}

	public static int rotateTileSpan(int x, int y, int rotation, int sizeX, int sizeY, int flags) {
		if ((flags & 1) == 1) {
			int temp = sizeX;
			sizeX = sizeY;
			sizeY = temp;
		}
		rotation &= 3;
		if (rotation == 0)
			return x;
		if (1 == rotation)
			return y;
		if (2 == rotation)
			return 7 - x - (sizeX - 1);
		return 7 - y - (sizeY - 1);
	}

	public static int rotateTileBounds(int x, int y, int rotation, int sizeX, int sizeY, int flags) {
		if ((flags & 1) == 1) {
			int temp = sizeX;
			sizeX = sizeY;
			sizeY = temp;
		}
		rotation &= 3;
		if (rotation == 0)
			return x;
		if (1 == rotation)
			return y;
		if (2 == rotation)
			return 7 - x - (sizeX - 1);
		return 7 - y - (sizeY - 1);
	}

	public static int countMatchingFlags(Archive store, int extra) {
		try {
			int result = 0;
			if (store.checkFile(FileIdHolder.fileId * 1862506995, 1827490566))
				result++;
			if (store.checkFile(-1288024809 * ArchiveIds.mapMarkersGroupId, 1827490566))
				result++;
			if (store.checkFile(-1515424719 * NodeQueue.counter, 1827490566))
				result++;
			if (store.checkFile(1063488949 * ViewMetrics.lastId, 1827490566))
				result++;
			if (store.checkFile(580142631 * ChatHistory.counter, 1827490566))
				result++;
			if (store.checkFile(-51348911 * RegionEffectAction.loadCounter, 1827490566))
				result++;
			if (store.checkFile(OutboundPacketQueue.sentCount * 136544977, 1827490566))
				result++;
			if (store.checkFile(446607437 * ParamMap.instanceCounter, 1827490566))
				result++;
			if (store.checkFile(EntryComparator.sequence * -735362451, 1827490566))
				result++;
			if (store.checkFile(954393689 * SceneHitTester.hitCount, 1827490566))
				result++;
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nl.v(" + ')');
		}
	}

	static final void runScript(ScriptState3 frame, byte unused) {
		try {
			int entityIndex = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			Actor actor = ScriptOps3.lookupEntry(entityIndex, -1547490684);
			PlayerOptionSender.setPlayerTarget(actor, LookupTables.frameBuffers[entityIndex >> 16], frame, (byte) 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nl.ii(" + ')');
		}
	}

	static final void pushPrimaryValue(ScriptState3 frame, byte unused) {
		try {
			int entityIndex = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			Actor actor = ScriptOps3.lookupEntry(entityIndex, -1782549857);
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = actor.scrollX * 37582769;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nl.re(" + ')');
		}
	}

	static final void pushSecondaryValue(ScriptState3 frame, int unused) {
		try {
			int entityIndex = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			Actor actor = ScriptOps3.lookupEntry(entityIndex, -1572303247);
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = actor.zoom * -2002290915;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nl.rq(" + ')');
		}
	}

	static final void pushCombinedValue(ScriptState3 frame, int unused) {
		try {
			frame.intSp -= 1742366178;
			int a = frame.intStack[frame.intSp * 1459453457];
			int b = frame.intStack[1 + frame.intSp * 1459453457];
			int result = UrlFetchTask.getCachedValue(a, b, true, -641171369);
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nl.vb(" + ')');
		}
	}

	static final void pushZeroLocal(ScriptState3 frame, byte unused) {
		try {
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nl.apz(" + ')');
		}
	}

	static final void pushIndexedValue(ScriptState3 frame, int unused) {
		try {
			frame.intSp -= 1742366178;
			int entityIndex = frame.intStack[frame.intSp * 1459453457];
			int index = frame.intStack[1 + frame.intSp * 1459453457];
			CharKeyTable group = PageDefinition.sharedConfig.get(entityIndex, 562951929);
			int value = group.ids[index];
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nl.aed(" + ')');
		}
	}

	static boolean isSpecialKey(int keyCode, int unused) {
		try {
			return keyCode == 14 || 13 == keyCode || 1 == keyCode || 12 == keyCode || 15 == keyCode;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nl.ek(" + ')');
		}
	}

	public static final void interpolateCamera(int unused) {
		try {
			if (-1 != client.cameraPositionPath * 1116724725 && -1 != 933866887 * client.cameraTargetPath) {
				int interpolationTotal = 1625767679 * client.cameraSpeedStart
						+ ((-1633532701 * client.cameraSpeedEnd - 1625767679 * client.cameraSpeedStart)
								* (-174253639 * client.cameraProgress) >> 16);
				client.cameraProgress += -1685775223 * interpolationTotal;
				if (-174253639 * client.cameraProgress >= 65535) {
					client.cameraProgress = -2130451593;
					if (!client.cameraPathEnded)
						client.cameraPathJustEnded = true;
					else
						client.cameraPathJustEnded = false;
					client.cameraPathEnded = true;
				} else {
					client.cameraPathJustEnded = false;
					client.cameraPathEnded = false;
				}
				float t = -174253639 * client.cameraProgress / 65535.0F;
				float[] cameraPos = new float[3];
				int idx = -356555842 * client.cameraPositionSegment;
				// cubic curve through the path's control points, evaluated at t
				for (int i = 0; i < 3; i++) {
					int a = 3 * client.cameraPaths[client.cameraPositionPath * 1116724725][idx][i];
					int b = 3 * client.cameraPaths[1116724725 * client.cameraPositionPath][1 + idx][i];
					int c = 3
							* (client.cameraPaths[1116724725 * client.cameraPositionPath][2 + idx][i]
									- (client.cameraPaths[1116724725 * client.cameraPositionPath][3
											+ idx][i] - client.cameraPaths[1116724725 * client.cameraPositionPath][2 + idx][i]));
					int d = client.cameraPaths[1116724725 * client.cameraPositionPath][idx][i];
					cameraPos[i] = ((float) d) + t * (((float) (b - a)) + t * (((float) (a - b - b + c)
							+ ((float) (client.cameraPaths[1116724725 * client.cameraPositionPath][2 + idx][i] - d + b - c)) * t)));
				}
				TileCoord fromTile = client.worldView.getBaseTile(-799013727);
				ReconnectTask.pendingCount = 1462583709 * ((int) cameraPos[0] - fromTile.x * 543428096);
				ScriptOps5.tickCount = 1528797107 * ((int) cameraPos[1]);
				ResourceCache4.frameCounter = ((int) cameraPos[2] - fromTile.y * -375631360) * 1361674209;
				float[] targetPos = new float[3];
				int startIdx = client.cameraTargetSegment * -1224914618;
				for (int i = 0; i < 3; i++) {
					int a = 3 * client.cameraPaths[933866887 * client.cameraTargetPath][startIdx][i];
					int b = 3 * client.cameraPaths[client.cameraTargetPath * 933866887][1 + startIdx][i];
					int c = 3
							* (client.cameraPaths[client.cameraTargetPath * 933866887][startIdx + 2][i]
									- (client.cameraPaths[client.cameraTargetPath * 933866887][3
											+ startIdx][i] - client.cameraPaths[client.cameraTargetPath * 933866887][2 + startIdx][i]));
					int d = client.cameraPaths[client.cameraTargetPath * 933866887][startIdx][i];
					targetPos[i] = ((float) d) + t
							* (((float) (a - b - b + c) + ((float) (b + (client.cameraPaths[client.cameraTargetPath * 933866887][startIdx + 2][i]
									- d) - c)) * t) * t + (float) (b - a));
				}
				float dx = targetPos[0] - cameraPos[0];
				float dy = -1.0F * (targetPos[1] - cameraPos[1]);
				float dz = targetPos[2] - cameraPos[2];
				// radians to 14-bit angle units
				EntityDefinition.instanceCount = ((int) (Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))
						* 2607.5945876176133D) & 16383) * -1940940349;
				AppletBrowser.sessionFlag = ((int) (-Math.atan2(dx, dz) * 2607.5945876176133D) & 16383) * -255459469;
				BuildConfig2.counter = 1162164323 * ((-174253639 * client.cameraProgress
						* (client.cameraPaths[client.cameraPositionPath * 1116724725][2 + idx][3]
								- client.cameraPaths[1116724725 * client.cameraPositionPath][idx][3]) >> 16)
						+ client.cameraPaths[client.cameraPositionPath * 1116724725][idx][3]);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nl.gs(" + ')');
		}
	}

	public static final void updateConnectionState(int unused) {
		try {
			int outputMode = InterfaceHandler.sessionState.backupIoSettings.getLevel(-2062106974);
			if (0 == outputMode) {
				client.worldView.setLevelFlags((byte[][][]) null, 563114192);
				EffectSpawn.allocateBuffers(0, -1528576938);
			} else if (outputMode == 1) {
				TerrainBlock.fillLevelMap((byte) 0, 892339168);
				EffectSpawn.allocateBuffers(512, 150749929);
				if (client.worldView.getRegion(1358232097) != null)
					RegionUpdater.update(742670299);
			} else {
				TerrainBlock.fillLevelMap((byte) (client.engineCycle * -2122436681 - 4 & 0xff), -1416309790);
				EffectSpawn.allocateBuffers(2, 36559790);
			}
			client.levelModeCounter = -1791563329 * EntryDecoder2.counter;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nl.hz(" + ')');
		}
	}

	public static String cleanString(CharSequence sequence, PlayerMode mode, int unused) {
		try {
			if (null == sequence)
				return null;
			int start = 0;
			int end;
			for (end = sequence.length(); start < end && CharFilter.isTrimmable(sequence.charAt(start), (byte) 35); ++start)
				;
			while (end > start && CharFilter.isTrimmable(sequence.charAt(end - 1), (byte) 82))
				--end;
			int length = end - start;
			if (length < 1 || length > TextAlignment.componentWidth(mode, -24332147))
				return null;
			StringBuilder result = new StringBuilder(length);
			for (int i = start; i < end; ++i) {
				char c = sequence.charAt(i);
				if (DefinitionList.isAllowedChar(c, -520279225)) {
					char key = DataSource.normalizeChar(c, (byte) 0);
					if ('\u0000' != key)
						result.append(key);
				}
			}
			if (result.length() == 0)
				return null;
			else
				return result.toString();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nl.o(" + ')');
		}
	}

	static final void pushHasObject(ScriptState3 frame, byte unused) {
		try {
			int entityIndex = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			if (null != CacheManager.worldCacheA) {
				CacheNode node = CacheManager.worldCacheA.lookup(entityIndex);
				frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = null != node ? 1 : 0;
			} else
				frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nl.agc(" + ')');
		}
	}
}
