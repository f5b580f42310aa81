package unnamed;

/**
 * Holds a script opcode switch, one opcode handler that unpacks two 14-bit ids and looks up an
 * object, and a builder for 8 groups of 4 square byte masks. Each static method catches
 * RuntimeException and rethrows whatever ErrorWrapper.wrapException returns for it, together with a fixed tag string. A
 * failure therefore leaves the method as that returned exception, never as the original one.
 */
public class dr {
	public static Archive sharedState;
	public NodeQueue data;
	/**
	 * 8191 is 2^13 - 1 (0x1FFF), so value & BITMASK keeps the low 13 bits, giving a result in
	 * 0..8191.
	 */
	public static final int BITMASK = 8191;

	/**
	 * data is non-null in every new instance, and each instance gets its own wc. The field is
	 * public, so other code can still replace it after construction.
	 */
	public dr() {
		data = new NodeQueue();
	}

	/**
	 * Runs exactly one handler for the opcode carried by script, passing script_asm to it. This
	 * method never reads or moves script_asm itself, so all stack effects belong to the handler.
	 * Every case ends in break, so no case falls through into the next one.
	 */
	static final void dispatch(IdConstant script, ScriptState3 script_asm, int dummy) throws EmptyException, LoadException {
		try {
			// The switch is not keyed on script.id itself but on the int product of that field
			// and a fixed multiplier. The product wraps on overflow like any Java int multiply. A
			// value stored into id reaches the intended case only if this product equals the
			// wanted opcode; otherwise it lands on another case or on the default. A null script
			// throws NullPointerException here, and it is rethrown as a wrapped failure.
			switch ((script.id) * -972693731) {
			// Each case passes script_asm plus a constant of its own as the last argument. That
			// constant is typed int, byte or short to match the handler's signature. When a case
			// is moved or renumbered, keep its constant with its call.
			case 0:
				BigViewMode.pushGlobalValue(script_asm, -1225907121);
				break;
			case 1:
				PropertyDef.pushStringLocal(script_asm, 406066725);
				break;
			case 2:
				CacheHandler.executeOpcode(script_asm, 1167503534);
				break;
			case 3:
				RandomOffsets.refreshSettings(script_asm, 2085152404);
				break;
			case 4:
				ScriptOpcodes6.opcodeLoad(script_asm, 488383763);
				break;
			case 5:
				NodeCursor.applyNodeOp(script_asm, 2007533299);
				break;
			case 6:
				PingWorker.opCheckWidget(script_asm, (byte) 0);
				break;
			case 7:
				RenderLoop.runScript(script_asm, 959971209);
				break;
			// There is no case 8. That opcode reaches the default branch and throws.
			case 9:
				GridPosition.pushBooleanFlag(script_asm, 33190);
				break;
			case 10:
				CacheRecord.advanceStackPointer(script_asm, 927822043);
				break;
			case 11:
				ScriptOps7.pushDimensions(script_asm, 1292907015);
				break;
			case 12:
				HandlerFactory.pushInterfaceEntry(script_asm, -1711223743);
				break;
			case 13:
				ArchiveIndex2.invokeCommand(script_asm, 1601311747);
				break;
			case 14:
				RevalidateListener.runLogoutScript(script_asm, 1730177489);
				break;
			case 15:
				ScriptOps10.runAnimation(script_asm, 1745955007);
				break;
			case 16:
				ProgressTracker.opPushZero(script_asm, 2042012172);
				break;
			case 17:
				ResourceRequest.pushActorIndex(script_asm, 1735137172);
				break;
			case 18:
				BuildChannel.pushUtcTime(script_asm, (byte) -106);
				break;
			case 19:
				ScriptCommandHandler.pushProfileInfo(script_asm, (short) 249);
				break;
			case 20:
				ModeChecks.pushIndexedString(script_asm, -688457297);
				break;
			case 21:
				ClientOps2.runScript(script_asm, (byte) 75);
				break;
			case 22:
				ModeSwitch.loadClientState(script_asm, (byte) 93);
				break;
			case 23:
				AbstractRenderer3.handleClientAction(script_asm, (byte) -11);
				break;
			case 24:
				pushCameraPitch(script_asm, (byte) 103);
				break;
			// There is no case 25. That opcode reaches the default branch and throws.
			case 26:
				IndexKind.pushSelectedItem(script_asm, (byte) 0);
				break;
			case 27:
				Category.sendSetting(script_asm, -312897051);
				break;
			case 28:
				RangeTracker.pushCacheEntry(script_asm, -1533117063);
				break;
			case 29:
				findMapperKey(script_asm, (byte) 65);
				break;
			case 30:
				TileGrid.runScriptCall(script_asm, -1966446835);
				break;
			case 31:
				ComponentOpForms.setupWidgetStateById(script_asm, 977621199);
				break;
			case 32:
				ArchiveLoader.applyActiveBlock(script_asm, -1225194086);
				break;
			case 33:
				ComponentOpForms.pushColorById(script_asm, -997004512);
				break;
			case 34:
				SceneObjectDef.pushFieldValue(script_asm, (short) 21309);
				break;
			case 35:
				CollisionCache.opcodeSetupWidget(script_asm, 2011122282);
				break;
			case 36:
				LocObject.pushStringValue(script_asm, 359485604);
				break;
			case 37:
				SteeringBehaviors.pushFieldValue(script_asm, 399866226);
				break;
			case 38:
				EntryComparator.markClientDirty(script_asm, -909813528);
				break;
			case 39:
				ScriptUtil.sendText(script_asm, (byte) -24);
				break;
			case 40:
				SystemInfo.concatStrings(script_asm, -1244985125);
				break;
			case 41:
				ObjectType.pushLevelCount(script_asm, -77095759);
				break;
			case 42:
				ClientScriptOps.opSetFlagOff(script_asm, (byte) 0);
				break;
			case 43:
				PacketSender.reset(script_asm, -187759463);
				break;
			case 44:
				// Opcodes 44 and 864 both go to ScriptOps12.dispatchFrameOp with the same trailing constant. The leading
				// boolean, true here, is the only difference between them.
				ScriptOps12.dispatchFrameOp(true, script_asm, -346689413);
				break;
			case 45:
				VoiceComparator.toggleSetting(script_asm, (byte) -65);
				break;
			case 46:
				Flags.pushVarpCheck(script_asm, 1410322762);
				break;
			case 47:
				RangeTracker.resetClientState(script_asm, (byte) 44);
				break;
			case 48:
				ClientFlags.isMemberLogin(script_asm, 273537368);
				break;
			case 49:
				ResourceCache4.pushStateValue(script_asm, (byte) 24);
				break;
			case 50:
				ShapeType.applyClientStateFlag(script_asm, (byte) 52);
				break;
			case 51:
				MessageDispatch.discardStackTop(script_asm, -628800310);
				break;
			case 52:
				PendingEntry.pushComponentInfo(script_asm, 671788623);
				break;
			case 53:
				SoundController.runStackCall(script_asm, -1103892284);
				break;
			case 54:
				IndexCache.pushConcatString(script_asm, 830854135);
				break;
			case 55:
				Session.callLoadOp(script_asm, -1811482062);
				break;
			case 56:
				MotionTracker.pushItemValue(script_asm, 16711935);
				break;
			case 57:
				NodeLinkedList.runStringOp(script_asm, 225056715);
				break;
			case 58:
				BlendMode2.popAndDispatch(script_asm, -994358891);
				break;
			case 59:
				DefinitionCache.pushClientValue(script_asm, (byte) -14);
				break;
			case 60:
				ConfigTable.pickLocalizedString(script_asm, -2019316382);
				break;
			case 61:
				BaseTable.runComponentOp(script_asm, 67747781);
				break;
			case 62:
				BlendMode2.pushRandom(script_asm, -2108181085);
				break;
			case 63:
				ScriptOps5.pushRegionLookup(script_asm, -1287370639);
				break;
			case 64:
				UrlFetchTask.invokeSlot(script_asm, (byte) 68);
				break;
			// There is no case 65. That opcode reaches the default branch and throws.
			case 66:
				RenderUtils.pushCollisionData(script_asm, -796766489);
				break;
			case 67:
				ScreenRegion.pushOsType(script_asm, -913148811);
				break;
			case 68:
				ObjectLevelResolver.pushSpotEffect(script_asm, (byte) -85);
				break;
			case 69:
				TerrainBlock.pushRandomResult(script_asm, -2049731921);
				break;
			case 70:
				OpacitySource.opGetItemWeight(script_asm, (byte) 0);
				break;
			case 71:
				GameLoader.opPushHandle(script_asm, 2067817739);
				break;
			case 72:
				ReconnectTask.runScript(script_asm, 352259864);
				break;
			case 73:
				ClientHelper.pushIntFromFrame(script_asm, (byte) -71);
				break;
			case 74:
				ComponentOpForms.executeSetTextById(script_asm, 175931356);
				break;
			case 75:
				ClientOps.opFreeResource(script_asm, 1857333300);
				break;
			case 76:
				AbstractOpcodeHandler.runStackOp(script_asm, -1958248301);
				break;
			case 77:
				ClientStateHelper.opcodeInvokeNative(script_asm, 1726966447);
				break;
			case 78:
				BackgroundInputBuffer.dispatchFrame(script_asm, -2107492344);
				break;
			case 79:
				ChatHistory.executeWidgetOp(script_asm, (short) -6461);
				break;
			case 80:
				InputControl.pushPlayerHealth(script_asm, (short) -21099);
				break;
			case 81:
				pushSlotY(script_asm, (byte) -105);
				break;
			case 82:
				SpriteDrawAction.lookupIntArrayValue(script_asm, -1982849837);
				break;
			case 83:
				Flags.pushSimpleCheck(script_asm, -2129965112);
				break;
			case 84:
				ScriptOpcodes2.runBridgeCall(script_asm, 526507325);
				break;
			case 85:
				TileCell.compareStackValues(script_asm, (byte) 0);
				break;
			case 86:
				Channel.applyBitwiseOr(script_asm, (byte) 47);
				break;
			case 87:
				DefinitionUtils.dispatchWidget(script_asm, -2096532);
				break;
			case 88:
				EntryCache.formatValue(script_asm, 1054273521);
				break;
			case 89:
				UrlCodec.pulseTick(script_asm, (short) -14819);
				break;
			case 90:
				ScriptOps6.opLerp(script_asm, 1533950064);
				break;
			case 91:
				ClientConfig.executeScript(script_asm, (byte) 10);
				break;
			case 92:
				PositionedEntity.flushPending(script_asm, 848318067);
				break;
			case 93:
				LodLevel.pushMaxPercent(script_asm, (byte) 54);
				break;
			case 94:
				LookupTables.opCompareLoginName(script_asm, (byte) -80);
				break;
			// There is no case 95. That opcode reaches the default branch and throws.
			case 96:
				ScriptState.sendNamePair(script_asm, (byte) 0);
				break;
			case 97:
				ComponentOpForms.pushYAtCursor(script_asm, 2109744383);
				break;
			case 98:
				LinkedNodes.runLinkOpAlj(script_asm, -1080158764);
				break;
			case 99:
				PacketReader.closeInterface(script_asm, 2101645213);
				break;
			case 100:
				ObjectDefLoader.opGetItemField(script_asm, 963909194);
				break;
			case 101:
				VoiceStream.pushCurrentEntry(script_asm, 297284482);
				break;
			case 102:
				RenderUtils.pushSessionFlag(script_asm, (byte) 7);
				break;
			case 103:
				SlotMode.lookupValue(script_asm, -2138930551);
				break;
			case 104:
				TaskQueue.pushBooleanState(script_asm, (byte) -82);
				break;
			case 105:
				SceneHitTester.pushSelectedIndex(script_asm, 1439802878);
				break;
			case 106:
				Flags2.startSessionLoad(script_asm, -1449484756);
				break;
			case 107:
				ScriptOps3.pushLoadedValue(script_asm, (byte) 0);
				break;
			case 108:
				ModelLoader.opGetSpeed(script_asm, (byte) -1);
				break;
			case 109:
				ItemGroup.opSubstring(script_asm, (byte) 76);
				break;
			case 110:
				UrlFetchTask.loadFieldValue(script_asm, (byte) 1);
				break;
			case 111:
				ItemDefinition.opLongToBase36(script_asm, -951761597);
				break;
			case 112:
				BaseCoords.opcodePushActor(script_asm, 2132652815);
				break;
			case 113:
				Layout.spawnObject(script_asm, 404402188);
				break;
			case 114:
				ScriptOpcodes6.opcodeRandom(script_asm, (byte) 1);
				break;
			case 115:
				ActionSlot.applyLookup(script_asm, (byte) -20);
				break;
			case 116:
				pushFileIdOther(script_asm, 2090494804);
				break;
			case 117:
				ScriptUtil.pushMapperIndex(script_asm, 1537763281);
				break;
			case 118:
				SpriteDrawAction.getNodeSize(script_asm, -1204402195);
				break;
			case 119:
				IntConstant2.andStack(script_asm, (byte) 8);
				break;
			case 120:
				LightingSampler.executeScriptFrame(script_asm, -1909178108);
				break;
			case 121:
				Option.applyLayout(script_asm, 2051130821);
				break;
			case 122:
				Decompressor.processOpcode(script_asm, (short) 26077);
				break;
			case 123:
				AccountType.checkAccountStatus(script_asm, -1980544866);
				break;
			case 124:
				Lookup.executeJoin(script_asm, -842356933);
				break;
			case 125:
				Utf8Codec.evaluateCondition(script_asm, 1071270440);
				break;
			case 126:
				ChunkWriter.pushPow(script_asm, 1289102076);
				break;
			case 127:
				TimeUtil2.pushAccountId(script_asm, 1768856362);
				break;
			case 128:
				ChunkKey.pushSubtractResult(script_asm, 480473694);
				break;
			case 129:
				LocType.compareOp(script_asm, -828353960);
				break;
			case 130:
				TableMatcher.indexOfString(script_asm, (byte) -60);
				break;
			case 131:
				ScaleUtil.pushHashed(script_asm, 1089232502);
				break;
			case 132:
				SpriteTransform.concatStringInt(script_asm, -1675042220);
				break;
			case 133:
				RegionLocator.executeEvent(script_asm, -2034875285);
				break;
			case 134:
				ScriptOpcodes5.dispatchWidgetAction(script_asm, (byte) 100);
				break;
			case 135:
				ScriptHandler.executeObjectOp(script_asm, -1840552840);
				break;
			case 136:
				ObjectLevelResolver.pushArrayElement(script_asm, -844494066);
				break;
			case 137:
				ServerType.applyClipArea(script_asm, -1754442699);
				break;
			case 138:
				DigestUtils.drawAt(script_asm, (byte) 66);
				break;
			case 139:
				Check.popAndCheck(script_asm, 2027024802);
				break;
			case 140:
				ComponentOpForms.readNameById(script_asm, (byte) 39);
				break;
			case 141:
				ScriptOpcodes.pushUnreadState(script_asm, (byte) -118);
				break;
			// There is no case 142. That opcode reaches the default branch and throws.
			case 143:
				Layout.pushClientFlag(script_asm, 1618050936);
				break;
			case 144:
				SpriteEntity.executeOp(script_asm, 419701601);
				break;
			case 145:
				setEmoteSettings(script_asm, -906873678);
				break;
			case 146:
				KindValue.opRunStringScript(script_asm, 1159913334);
				break;
			case 147:
				PageDefinition.pushOperationResult(script_asm, 1932917656);
				break;
			case 148:
				ArchiveCache.pushCurrentValue(script_asm, 1385828447);
				break;
			case 149:
				GlobalStore.updateFlagState(script_asm, (byte) 33);
				break;
			case 150:
				CacheNode2.initArrayRange(script_asm, (byte) -42);
				break;
			case 151:
				MessageDispatch.executeLookup(script_asm, (byte) -33);
				break;
			case 152:
				Holder.pushCharOp(script_asm, -1944302302);
				break;
			// There is no case 153. That opcode reaches the default branch and throws.
			case 154:
				Clock.storeLookupResult(script_asm, (byte) 49);
				break;
			// There is no case 155. That opcode reaches the default branch and throws.
			case 156:
				BackgroundInputBuffer.sendChatMessage(script_asm, 187602004);
				break;
			case 157:
				ObjectDefinition5.opCheckString(script_asm, 853204345);
				break;
			case 158:
				ActorFilter.setTimeScale(script_asm, -838275077);
				break;
			case 159:
				ScriptOps11.drawComponent(script_asm, -470766634);
				break;
			case 160:
				RegionLocator.runLabelOp(script_asm, -908648641);
				break;
			case 161:
				Cache.openLinkAction(script_asm, 2098467196);
				break;
			// There is no case 162. That opcode reaches the default branch and throws.
			// There is no case 163. That opcode reaches the default branch and throws.
			case 164:
				GraphicsBackend.dispatchCommand(script_asm, -2039917669);
				break;
			case 165:
				CacheEntry.pushCount(script_asm, 174647080);
				break;
			case 166:
				SoundSource.setFlagFromStack(script_asm, -1588197098);
				break;
			case 167:
				ModelLoader3.pushBitClear(script_asm, 1943417887);
				break;
			case 168:
				ScriptOps14.pop(script_asm, 1843368452);
				break;
			case 169:
				ScriptState3.pushItemValue(script_asm, 1949557194);
				break;
			case 170:
				Priority.setCameraFocus(script_asm, 1654969628);
				break;
			case 171:
				DisplayMode2.pushClientRevision(script_asm, (byte) -61);
				break;
			case 172:
				GlobalStore.dispatchOp(script_asm, -326944848);
				break;
			case 173:
				TaskQueue.pushLookupResult(script_asm, (byte) 98);
				break;
			case 174:
				AxisFloatSource.executeResetCommand(script_asm, -1400140166);
				break;
			// There is no case 175. That opcode reaches the default branch and throws.
			case 176:
				CapacityProvider.pushWorldPoint(script_asm, (byte) 90);
				break;
			case 177:
				SpriteDrawAction.drawSprite(script_asm, 2085376276);
				break;
			case 178:
				NodeQueue.loadClientInts(script_asm, (byte) -86);
				break;
			case 179:
				CacheRecord.pushBitValue(script_asm, (byte) 52);
				break;
			// There is no case 180. That opcode reaches the default branch and throws.
			case 181:
				FrameRenderer.writeFlag(script_asm, 320188009);
				break;
			case 182:
				ModelLoader2.runOperation(script_asm, 705488454);
				break;
			case 183:
				ComponentOpForms.pushXById(script_asm, 2071726692);
				break;
			case 184:
				pushKeybindExtraCheck(script_asm, (byte) 86);
				break;
			case 185:
				EntryCache.handleLogout(script_asm, -1167131482);
				break;
			case 186:
				OpFlags.pushNullSentinel(script_asm, (byte) -127);
				break;
			case 187:
				ScriptState2.pushIsPrefixedName(script_asm, -1705900512);
				break;
			case 188:
				ItemGroup.opFlushTask(script_asm, (byte) 26);
				break;
			case 189:
				BaseCoords.opcodeApplyFlag(script_asm, 508343946);
				break;
			case 190:
				VersionFlags.pushOpenFlag(script_asm, 1000374046);
				break;
			case 191:
				ModelBuilder2.opcodeApplyToggle(script_asm, 582929171);
				break;
			case 192:
				IdPairMatcher.callStringPair(script_asm, -1962411348);
				break;
			case 193:
				ScriptOps9.isSlotEnabled(script_asm, (byte) 30);
				break;
			case 194:
				IndexedPairs.pushLocalPlayerId(script_asm, (byte) 0);
				break;
			case 195:
				GameUtil.runOperation(script_asm, (byte) -95);
				break;
			case 196:
				ResourceCache.pushInterfaceInfo(script_asm, -1949033695);
				break;
			case 197:
				CycleState.pushClientFields(script_asm, (byte) 0);
				break;
			case 198:
				WidgetScriptOps.pushScriptInt(script_asm, (short) -14196);
				break;
			case 199:
				InteractionOverlay.runComponentOp(script_asm, -1039422921);
				break;
			case 200:
				RegionLocator.runHookOp(script_asm, 1419814645);
				break;
			case 201:
				ActorUpdate.writeTrueOp(script_asm, (byte) -49);
				break;
			case 202:
				NameHasher.openWidget(script_asm, 18294773);
				break;
			case 203:
				OpcodeKind.getWorldName(script_asm, (byte) -2);
				break;
			case 204:
				ArchiveLoader2.setupWidgetFromStack(script_asm, (byte) 31);
				break;
			case 205:
				ScriptOps.pushClientValue(script_asm, (byte) 0);
				break;
			case 206:
				ChatLog.runChatOp(script_asm, -1929774796);
				break;
			case 207:
				ClientState2.pushActiveEntry(script_asm, 129717502);
				break;
			case 208:
				ScriptOperations.callSoundOp(script_asm, -716648646);
				break;
			case 209:
				ModelBuilder2.opcodeItemParam(script_asm, -1979772352);
				break;
			case 210:
				SoundId.pushMinutesElapsed(script_asm, (byte) -15);
				break;
			case 211:
				RequestDispatcher.addOffsets(script_asm, -2088939652);
				break;
			case 212:
				Priority.pushSessionAvailability(script_asm, -1928106472);
				break;
			case 213:
				ActionType2.checkAndQuit(script_asm, -1276300559);
				break;
			case 214:
				CacheNode2.pushFlagValue(script_asm, 1480146653);
				break;
			// There is no case 215. That opcode reaches the default branch and throws.
			case 216:
				ScriptOps.pushClientMatrix(script_asm, 793809478);
				break;
			case 217:
				Graphics2.pushSettingValue(script_asm, -404704825);
				break;
			case 218:
				TimedAction.processPacket(script_asm, -2032517277);
				break;
			case 219:
				ScriptState3.compareJump(script_asm, -1966655174);
				break;
			case 220:
				SelectionState.sendMessage(script_asm, -34279329);
				break;
			case 221:
				StateKind.applyUnaryOp(script_asm, (byte) 18);
				break;
			case 222:
				EnumKind.pushBooleanFlag(script_asm, 808125159);
				break;
			case 223:
				ObjectDefinition5.opPrintString(script_asm, (byte) -87);
				break;
			case 224:
				ScriptOps9.processPending(script_asm, (byte) -72);
				break;
			case 225:
				PingWorker.opFlushCache(script_asm, 612158940);
				break;
			// There is no case 226. That opcode reaches the default branch and throws.
			case 227:
				ChannelMode.execLogoutCheck(script_asm, (byte) 2);
				break;
			case 228:
				Timer.pushMenuFlag(script_asm, 1578170025);
				break;
			case 229:
				ScriptOps5.pushStatDelta(script_asm, -316470847);
				break;
			case 230:
				SectorFile.runScript(script_asm, 320749222);
				break;
			case 231:
				ComponentOpForms.pushRotationZAtCursor(script_asm, 683470313);
				break;
			// There is no case 232. That opcode reaches the default branch and throws.
			case 233:
				MiscUtil.handleStringLookup(script_asm, (byte) 126);
				break;
			case 234:
				TargetTracker.pushSlotValue(script_asm, -1696270536);
				break;
			// There is no case 235. That opcode reaches the default branch and throws.
			case 236:
				CachedArchive.pushClientRangeFlag(script_asm, 1951677723);
				break;
			case 237:
				ScriptArrayOp.allocateSlots(script_asm, (byte) 0);
				break;
			case 238:
				ConstantsHolder2.executeCurrentHandler(script_asm, -1442552863);
				break;
			case 239:
				ComponentOpForms.applyActorSlotAtCursor(script_asm, (byte) -50);
				break;
			case 240:
				DisplayMode.openLink(script_asm, -1354649108);
				break;
			// There is no case 241. That opcode reaches the default branch and throws.
			case 242:
				UpdateLoop2.pushStringArrayLength(script_asm, 844712621);
				break;
			case 243:
				Utf8Codec.runScriptOp(script_asm, 1779540842);
				break;
			case 244:
				CacheEntry.pushTextureEntry(script_asm, -1997606444);
				break;
			case 245:
				LocType.pushZeroOp(script_asm, (byte) -114);
				break;
			case 246:
				ComponentOpForms.pushComponentFlagById(script_asm, -934121730);
				break;
			case 247:
				SceneObjectDef.pushClientValue(script_asm, (byte) 122);
				break;
			case 248:
				BackgroundInputBuffer.setMusicVolume(script_asm, (byte) 112);
				break;
			case 249:
				ScaleFloatSource.pushWidgetPresent(script_asm, 1608716081);
				break;
			case 250:
				// Opcodes 250 and 1013 both go to Definition3.renderFace: false here, true at 1013. The trailing
				// constants also differ between the two calls.
				Definition3.renderFace(false, script_asm, (byte) -31);
				break;
			case 251:
				ArrayIterator.popOperand(script_asm, (byte) -48);
				break;
			case 252:
				GameClient.pushDefinitionName(script_asm, -1481797871);
				break;
			// There is no case 253. That opcode reaches the default branch and throws.
			case 254:
				AccountType.sendPositionPacket(script_asm, 1833378228);
				break;
			case 255:
				ClientSettings.sendSettings(script_asm, (byte) -45);
				break;
			case 256:
				ClientState2.copyStackItem(script_asm, 115648301);
				break;
			case 257:
				RenderLoop.pushScriptBoolean(script_asm, 622007491);
				break;
			case 258:
				ArchiveIndex.lookupString(script_asm, -1922486773);
				break;
			case 259:
				ModelHeader2.pushPlayerNameOrEmpty(script_asm, -1533613264);
				break;
			case 260:
				ChatHistory.drawWidget(script_asm, 1688809432);
				break;
			case 261:
				ConfigSlot.runFrameCancel(script_asm, (byte) -56);
				break;
			case 262:
				ComponentOpForms.applyStringOperandAtCursor(script_asm, 917137301);
				break;
			case 263:
				CapacityProvider.pushSelectedItemInfo(script_asm, (byte) 1);
				break;
			case 264:
				ServerType.dispatchOpcodeB(script_asm, -198890170);
				break;
			case 265:
				ScriptState2.pushFrameCall(script_asm, (byte) 5);
				break;
			case 266:
				ComponentOpForms.pushItemQuantityById(script_asm, 137856049);
				break;
			case 267:
				MotionTracker.pushModulo(script_asm, (byte) -75);
				break;
			case 268:
				VersionFlags.setSlot(script_asm, (byte) -49);
				break;
			case 269:
				SocketStream.runSetVolume(script_asm, (byte) 88);
				break;
			case 270:
				CharCodec.runActiveFrameScript(script_asm, 2130495815);
				break;
			case 271:
				ClientSettingsSender.pushTableLength(script_asm, (byte) -42);
				break;
			case 272:
				ModeSwitch.pushSetting(script_asm, (byte) 82);
				break;
			case 273:
				BlendMode2.pushBooleanFlag(script_asm, -1276300559);
				break;
			case 274:
				KeyedTextCommand.pushBoolean(script_asm, (byte) 28);
				break;
			case 275:
				MapLoader.pushFieldValue(script_asm, (byte) 29);
				break;
			case 276:
				ViewMetrics.dispatchOp(script_asm, -1184629940);
				break;
			case 277:
				pushMapperFlag(script_asm, (short) 13511);
				break;
			case 278:
				SoundSource.mixTrack(script_asm, (byte) 10);
				break;
			case 279:
				GraphicsBackend.pushGlobalValue(script_asm, 36093535);
				break;
			case 280:
				GameConstants.writeResult(script_asm, 2057942867);
				break;
			case 281:
				InterfaceHandler.pushLocalPlayerIndex(script_asm, (byte) 4);
				break;
			case 282:
				GraphicsPool.setClientReady(script_asm, 1459453457);
				break;
			case 283:
				Category.pushDerivedValue(script_asm, (byte) -96);
				break;
			case 284:
				pushMouseSettings(script_asm, 1929011026);
				break;
			case 285:
				Priority.refreshInterfaceState(script_asm, (short) -21245);
				break;
			case 286:
				WidgetScriptOps.setMenuFlags(script_asm, 305347709);
				break;
			case 287:
				HostPinger.maskStackValue(script_asm, (byte) 74);
				break;
			case 288:
				ModeChecks.pushLookupResult(script_asm, -649708388);
				break;
			case 289:
				StreamDecoder.showCommand(script_asm, 2071279082);
				break;
			case 290:
				ComponentOpForms.setBoolFieldAtCursor(script_asm, 1772258085);
				break;
			case 291:
				SoftCache.conditionalJump(script_asm, 2031140034);
				break;
			case 292:
				StatusCode.pushZeroInt(script_asm, -1366263220);
				break;
			// There is no case 293. That opcode reaches the default branch and throws.
			case 294:
				CollisionResolver.openDefaultInterface(script_asm, (byte) 1);
				break;
			case 295:
				SlotAccessor.preloadString(script_asm, (short) 16383);
				break;
			case 296:
				ModelBuilder2.opcodeSendPacket(script_asm, 435252712);
				break;
			case 297:
				ClipboardState.pushClipboardText(script_asm, -892204545);
				break;
			case 298:
				ScriptState2.pushArrayElement(script_asm, -283561857);
				break;
			case 299:
				Cache2.lookupStackValue(script_asm, -818326984);
				break;
			case 300:
				Clock.storeCheckResult(script_asm, -1317490831);
				break;
			case 301:
				RevalidateListener.dispatchSkill(script_asm, (byte) -111);
				break;
			case 302:
				PaintElement.invokeScriptCall(script_asm, -1112174017);
				break;
			case 303:
				Graphics2.pushItemStats(script_asm, 1041725513);
				break;
			case 304:
				ScriptOpcodes.pushPlayerState(script_asm, -1231845598);
				break;
			case 305:
				ArchiveIndex2.dispatchScriptEvent(script_asm, 2077259293);
				break;
			case 306:
				PlayerSlot.popMapLookup(script_asm, (byte) -56);
				break;
			case 307:
				PlayerMode.applyRegionFocus(script_asm, (byte) -34);
				break;
			case 308:
				ByteSourceAdapter.jumpIfZero(script_asm, (byte) -10);
				break;
			case 309:
				ParamBridge.pushClientValue(script_asm, (byte) -82);
				break;
			case 310:
				EntryComparator.pushStringArg(script_asm, 510598030);
				break;
			case 311:
				NodeIterator.loadLocalToStack(script_asm, -971318262);
				break;
			case 312:
				ComponentOpForms.callLayerOpAtCursor(script_asm, 1605832467);
				break;
			case 313:
				RequestDispatcher.applyDefaults(script_asm, -207305481);
				break;
			case 314:
				SpinningImage.resetSkillTimers(script_asm, (byte) -17);
				break;
			case 315:
				ValueLookup.pushArrayElement(script_asm, 1507442112);
				break;
			case 316:
				RangeTracker.dispatchMoveOp(script_asm, -75436644);
				break;
			case 317:
				BaseTable.popStackSlot(script_asm, 136976562);
				break;
			case 318:
				ScriptHandler.executeWidgetOp(script_asm, (short) -10732);
				break;
			case 319:
				PacketCode.runWait(script_asm, (byte) -124);
				break;
			case 320:
				Timer.pushGlobalAl(script_asm, (byte) -96);
				break;
			case 321:
				OverlayRenderer.pushMembershipState(script_asm, (byte) -56);
				break;
			case 322:
				ScriptUtil.submitString(script_asm, -989303904);
				break;
			case 323:
				CacheAccessor.updateSoundSlot(script_asm, 1617951892);
				break;
			case 324:
				BitCodec.sendTwoStrings(script_asm, -1035053112);
				break;
			case 325:
				RenderUtils.drawRegionOp(script_asm, 60092942);
				break;
			case 326:
				SteeringBehaviors.pushStackValue(script_asm, 492564117);
				break;
			case 327:
				BitCodec.compareStack(script_asm, -554856190);
				break;
			case 328:
				DisplayMode.setPlayerPlaying(script_asm, -1182596227);
				break;
			case 329:
				SyncUpdater.executeCall(script_asm, -11219579);
				break;
			case 330:
				ClientConfig2.pushIsEnabledFlag(script_asm, -78863632);
				break;
			case 331:
				GraphicsPool.invokeWithArgs(script_asm, (byte) 76);
				break;
			case 332:
				ClientOps.opResetClientState(script_asm, 1880974467);
				break;
			case 333:
				ValueMode.pushComponentFlag(script_asm, -352267602);
				break;
			case 334:
				PacketOpcode.skipPacket(script_asm, -1670796909);
				break;
			case 335:
				FadeEffect.branchIfNotEqual(script_asm, -1440208712);
				break;
			case 336:
				UpdateLoop2.pushWorldCounter(script_asm, -318166954);
				break;
			case 337:
				FadeEffect.executeResetUi(script_asm, 1888886314);
				break;
			case 338:
				EntryTable.processCommand(script_asm, (short) 3899);
				break;
			case 339:
				Definition2.invokeWidgetAction(script_asm, 733935107);
				break;
			case 340:
				ObjectDefinition5.pushMembersFlag(script_asm, (byte) -64);
				break;
			case 341:
				Descriptor.pushTileInfo(script_asm, -762740132);
				break;
			case 342:
				ResourceSource.resetState(script_asm, -1243899944);
				break;
			case 343:
				SpriteTransform.pushMaterialCoord(script_asm, 965470419);
				break;
			// There is no case 344. That opcode reaches the default branch and throws.
			case 345:
				KindValue.opIsFlagSet(script_asm, (byte) 1);
				break;
			case 346:
				ScriptOps10.setPendingValues(script_asm, (byte) 35);
				break;
			case 347:
				CacheNode.pushComponentValue(script_asm, -1272171961);
				break;
			case 348:
				ResultBuilderB.uppercaseStackTop(script_asm, -2137004577);
				break;
			case 349:
				RequestDispatcher.getNameAt(script_asm, (byte) 101);
				break;
			case 350:
				VoiceComparator.sendInvite(script_asm, (byte) 57);
				break;
			case 351:
				ClientHelpers.invokeWidgetScript(script_asm, 2035967438);
				break;
			case 352:
				ClientScriptOps.opRefreshAudio(script_asm, -299025716);
				break;
			case 353:
				ComponentOpForms.pushItemIdById(script_asm, 1735112432);
				break;
			case 354:
				DataType.pushValue(script_asm, (byte) -27);
				break;
			case 355:
				SpriteLoader.applyLayer(script_asm, -1371755009);
				break;
			case 356:
				RenderPipeline.setBoolCommand(script_asm, 1181517755);
				break;
			case 357:
				ParamBridge.dispatchCommand(script_asm, -2069928022);
				break;
			case 358:
				ScriptHelper.pushEfResult(script_asm, (byte) 7);
				break;
			case 359:
				MapLoader.pushIntField(script_asm, (byte) 1);
				break;
			case 360:
				FileCacheRegistry.runStringCommand(script_asm, -285665402);
				break;
			case 361:
				ParticleConfig.popAndSend(script_asm, 1313949470);
				break;
			case 362:
				PropertyDef.pushClientFlag(script_asm, 2117454536);
				break;
			case 363:
				ValueMode.drawFrame(script_asm, (byte) -20);
				break;
			case 364:
				BuildConfig2.invokeScript(script_asm, -1481710530);
				break;
			case 365:
				UpdateLoop.setVolumeClamped(script_asm, (byte) 114);
				break;
			case 366:
				Priority.pushIntegerOp(script_asm, -295701088);
				break;
			case 367:
				SceneResetter.applyTransform(script_asm, 2135222409);
				break;
			case 368:
				pushVarValue(script_asm, 1781380609);
				break;
			case 369:
				LoginManager.executeOpcodeB(script_asm, (byte) 87);
				break;
			case 370:
				WidgetScriptOps.sendScriptPacket(script_asm, (short) 12587);
				break;
			case 371:
				VersionFlags.pushStateValue(script_asm, -1459999092);
				break;
			case 372:
				OrientationState.invokeVarOp(script_asm, -672381574);
				break;
			case 373:
				LightingData.pushLoginFlag(script_asm, -1961904547);
				break;
			case 374:
				SessionManager.execSetLights(script_asm, (byte) 11);
				break;
			case 375:
				BitFlag.opGetFieldValue(script_asm, 1055697951);
				break;
			case 376:
				TileGrid.opAddInts(script_asm, -587165316);
				break;
			case 377:
				ComponentOpForms.pushChildIndexById(script_asm, -116990561);
				break;
			case 378:
				IdPairMatcher.charLookup(script_asm, (byte) -52);
				break;
			case 379:
				SlotCache.drawLayer(script_asm, -1825409154);
				break;
			case 380:
				ScaleUtil.adjustStackPointer(script_asm, (byte) -1);
				break;
			case 381:
				WidgetNode.stackBitTest(script_asm, -2092077985);
				break;
			case 382:
				ByteSourceAdapter.pushIsLoggedIn(script_asm, 967228535);
				break;
			case 383:
				World.pushItemCount(script_asm, -417031233);
				break;
			case 384:
				CharCodec.logoutAndReset(script_asm, 971863006);
				break;
			case 385:
				LightingData.updateIgnoreList(script_asm, 1410901999);
				break;
			case 386:
				PaintElement.pushFieldValue(script_asm, -15492135);
				break;
			case 387:
				ActionState.executeObjectOp(script_asm, 2147117772);
				break;
			case 388:
				ScriptOpcodes4.executeGetFlag(script_asm, 784536833);
				break;
			case 389:
				SortUtil.opPushLength(script_asm, -1945037952);
				break;
			// There is no case 390. That opcode reaches the default branch and throws.
			case 391:
				ResourceCache.pushChatText(script_asm, 449608602);
				break;
			// There is no case 392. That opcode reaches the default branch and throws.
			case 393:
				RangeTracker.storeGlobalValue(script_asm, 1375163925);
				break;
			case 394:
				ResourceCache3.executeCacheCommand(script_asm, (byte) -42);
				break;
			case 395:
				IdPairMatcher.runStackCall(script_asm, 1283226330);
				break;
			// There is no case 396. That opcode reaches the default branch and throws.
			// There is no case 397. That opcode reaches the default branch and throws.
			// There is no case 398. That opcode reaches the default branch and throws.
			case 399:
				CameraController.pushConstant(script_asm, -2064968187);
				break;
			case 400:
				SoftCache.popAndPushMinusOne(script_asm, -1432503972);
				break;
			case 401:
				RequestWorker.isFeatureEnabled(script_asm, -1096091051);
				break;
			case 402:
				SampleQueue.renderViewport(script_asm, -918524703);
				break;
			case 403:
				OpList.divideStackTop(script_asm, -832569024);
				break;
			case 404:
				RevalidateListener.pushItemCount(script_asm, (byte) 64);
				break;
			case 405:
				Flags.pushChildStatus(script_asm, (byte) 56);
				break;
			case 406:
				ClientOpHandlers.sendStringPacket(script_asm, 14360986);
				break;
			case 407:
				pushTruncatedText(script_asm, 16777472);
				break;
			case 408:
				NodeCursor.runNodeScript(script_asm, 1940707952);
				break;
			case 409:
				SpriteOverlay.resolveSpriteDefinition(script_asm, -1881738873);
				break;
			case 410:
				ResourceCache4.pushEntryExists(script_asm, 911429739);
				break;
			case 411:
				ScriptOps2.runLookupOp(script_asm, 271337439);
				break;
			case 412:
				ItemGroup.opHasEntry(script_asm, 1784543859);
				break;
			case 413:
				ScriptState2.pushCompareResult(script_asm, 707485228);
				break;
			case 414:
				pushParamTotalByAmount(script_asm, (byte) 98);
				break;
			case 415:
				MouseInput.runApplyOp(script_asm, -1721230048);
				break;
			case 416:
				SceneSyncState.callTableLookup(script_asm, -977814727);
				break;
			// There is no case 417. That opcode reaches the default branch and throws.
			case 418:
				TimeUtil.runWidgetScript(script_asm, -1922128311);
				break;
			case 419:
				Channel.pushRandomValue(script_asm, (short) 11762);
				break;
			case 420:
				IdPairMatcher.pushCountValue(script_asm, (short) -11387);
				break;
			case 421:
				ClientStateHelper.opcodeLookupEntry(script_asm, 1813532283);
				break;
			case 422:
				LookupTables.opCheckClientBool(script_asm, -1647823932);
				break;
			case 423:
				SplashRenderer.openLink(script_asm, 523680788);
				break;
			case 424:
				MotionTracker.pushClientValue(script_asm, (byte) 4);
				break;
			case 425:
				CollisionResolver.pushSceneObject(script_asm, -559255155);
				break;
			case 426:
				ModelLoader3.pushSessionId(script_asm, (byte) 69);
				break;
			case 427:
				SpriteLoader.drawRegion(script_asm, (byte) -3);
				break;
			case 428:
				Flags.pushBooleanCheck(script_asm, (short) -9396);
				break;
			// There is no case 429. That opcode reaches the default branch and throws.
			case 430:
				ViewMetrics.sendPacketFromStack(script_asm, 1122677107);
				break;
			case 431:
				AppletBrowser.openWidgetFromFrame(script_asm, (short) 16383);
				break;
			case 432:
				runScriptById(script_asm, (short) 32497);
				break;
			case 433:
				ClientFlags.testMatch(script_asm, 53821250);
				break;
			case 434:
				RecordDefinition.pushEntityLevel(script_asm, 2050523730);
				break;
			case 435:
				SingleCache.handleDisconnectOp(script_asm, (byte) 2);
				break;
			// There is no case 436. That opcode reaches the default branch and throws.
			case 437:
				CapacityProvider.pushPlayerDistance(script_asm, -531801459);
				break;
			case 438:
				OpCode.popToStorage(script_asm, 167328901);
				break;
			case 439:
				BuildChannel.pushIsActiveCheck(script_asm, (byte) -1);
				break;
			case 440:
				pushZoomBounds(script_asm, -145318912);
				break;
			case 441:
				ScriptOps.pushBranchTarget(script_asm, -759834420);
				break;
			case 442:
				PathPlanner.pushLookupValue(script_asm, (short) 296);
				break;
			case 443:
				ClientOpHandlers.pushMembershipState(script_asm, 1495161289);
				break;
			case 444:
				RenderUtils.pushMembershipFlag(script_asm, (byte) -80);
				break;
			case 445:
				ScriptOperations.storeArrayValue(script_asm, 1388132491);
				break;
			case 446:
				LodLevel.playSound(script_asm, -2101447242);
				break;
			case 447:
				GraphicsPool.resetState(script_asm, (byte) 41);
				break;
			case 448:
				SliderState.pushStateFromStack(script_asm, 907238278);
				break;
			case 449:
				DisplayUtils.pushRegionLookup(script_asm, -1189530334);
				break;
			case 450:
				ModelLoader3.pushZero(script_asm, -1636246562);
				break;
			case 451:
				ClientState2.pushStackValue(script_asm, (byte) 2);
				break;
			case 452:
				ClientState2.runScriptCommand(script_asm, 1142850324);
				break;
			case 453:
				ValueResolver.invokeCallback(script_asm, 2090158042);
				break;
			case 454:
				TextureFormat.runSwitch(script_asm, (short) -19456);
				break;
			case 455:
				popString(script_asm, (byte) -78);
				break;
			case 456:
				ComponentOpForms.setupWidgetStateSequenceAtCursor(script_asm, (byte) 1);
				break;
			case 457:
				ViewMode.runIntCommand(script_asm, (byte) 115);
				break;
			case 458:
				runNextById(script_asm, 1921713276);
				break;
			case 459:
				ClientStateHelper.opcodeCallFunc(script_asm, 1430042068);
				break;
			case 460:
				ScriptOps.sendTextPacket(script_asm, -146678883);
				break;
			case 461:
				Descriptor.requestReconnect(script_asm, -1279353728);
				break;
			case 462:
				SocketStream.resetInterface(script_asm, (byte) -37);
				break;
			case 463:
				Sessions.pushIntToString(script_asm, 553160673);
				break;
			case 464:
				AppletBrowser.pushGlobalValue(script_asm, (byte) -13);
				break;
			case 465:
				ScriptInterpreter.returnFromCall(script_asm, (byte) 61);
				break;
			case 466:
				IntSlotCache.pushCounterValue(script_asm, 1988479446);
				break;
			case 467:
				ScriptCommandHandler.pushSlotValue(script_asm, (short) -3971);
				break;
			case 468:
				ScriptOperations.pushObjectValue(script_asm, -2096304131);
				break;
			case 469:
				MixRunnable.executeScript(script_asm, -1535649008);
				break;
			case 470:
				Descriptor.fileExists(script_asm, -434519235);
				break;
			case 471:
				CacheRecord.renderFrame(script_asm, -86456972);
				break;
			case 472:
				ArrayIterator.pushFlagCheck(script_asm, 543428096);
				break;
			case 473:
				IntConstant.drawSprite(script_asm, 1352205354);
				break;
			// There is no case 474. That opcode reaches the default branch and throws.
			case 475:
				OpCode.pushMapValue(script_asm, 414460963);
				break;
			// There is no case 476. That opcode reaches the default branch and throws.
			case 477:
				ScriptOps6.opSetViewportSize(script_asm, 1844962213);
				break;
			case 478:
				client.arp(script_asm, (byte) 33);
				break;
			case 479:
				XpTable.pushVarbitValue(script_asm, (byte) -1);
				break;
			case 480:
				ScriptOps13.pushConstant(script_asm, (byte) 13);
				break;
			case 481:
				DirtyEntryTracker.dispatchOp(script_asm, -2072921027);
				break;
			case 482:
				ExtendedValueResolver.pushFieldValue(script_asm, -1005766927);
				break;
			case 483:
				MessageBuffer.pushSelectedString(script_asm, 262144);
				break;
			case 484:
				World.pushNpcId(script_asm, 1202055128);
				break;
			case 485:
				Counter.runScript(script_asm, -673329340);
				break;
			case 486:
				ClientSync.clearSelection(script_asm, 1864011725);
				break;
			// There is no case 487. That opcode reaches the default branch and throws.
			case 488:
				PropertyDef.pushSentinel(script_asm, 518661199);
				break;
			case 489:
				World.pushConstant(script_asm, (byte) -35);
				break;
			case 490:
				MessageDispatch.runScript(script_asm, (short) -10439);
				break;
			case 491:
				ItemGroup.opToggleEntry(script_asm, -890012249);
				break;
			case 492:
				GameLoader.opPushClientFlag(script_asm, 770211373);
				break;
			case 493:
				SkinPose.drawState(script_asm, (byte) -49);
				break;
			case 494:
				Dispatcher.throwUnsupported(script_asm, (short) 7852);
				break;
			case 495:
				pushCacheSettingsCheck(script_asm, -428498892);
				break;
			case 496:
				OpList.executeStackOpCommand(script_asm, -194801745);
				break;
			case 497:
				EntityResolver.popAndBind(script_asm, -1819845170);
				break;
			case 498:
				GameLoader.opQueryState(script_asm, (byte) 80);
				break;
			case 499:
				ComponentReader.renderComponentStack(script_asm, (byte) -70);
				break;
			case 500:
				BaseTask.pushLocalValue(script_asm, (byte) -1);
				break;
			case 501:
				SoundOp.drawSprite(script_asm, -1017543949);
				break;
			case 502:
				MessageDispatch.pushSkillLevel(script_asm, -827674239);
				break;
			case 503:
				TerrainBlock.pushHasOverlay(script_asm, (byte) 73);
				break;
			case 504:
				TextureFormat.pushTrue(script_asm, 1481877671);
				break;
			case 505:
				PlayerInteraction.lookupAndSetInt(script_asm, 449687439);
				break;
			case 506:
				TriStateSetting.readStreamValue(script_asm, (byte) 123);
				break;
			case 507:
				InputControl.applyFlagFromStack(script_asm, -1673098210);
				break;
			case 508:
				Cache.invokeHookOp(script_asm, 1453864112);
				break;
			// There is no case 509. That opcode reaches the default branch and throws.
			case 510:
				Caches.storeTestResult(script_asm, 2039807387);
				break;
			case 511:
				pushDateString(script_asm, -721508111);
				break;
			case 512:
				IndexCache.pushBooleanCheck(script_asm, -1972802182);
				break;
			case 513:
				SyncUpdater.setSettingFlag(script_asm, 783999916);
				break;
			case 514:
				UrlFetchTask.storeHalfLength(script_asm, -953885552);
				break;
			case 515:
				DefinitionCache3.noop(script_asm, -1037527632);
				break;
			case 516:
				ScriptOps4.setValueFromCursor(script_asm, (byte) 79);
				break;
			case 517:
				SoundId.pushCanUseFeature(script_asm, -1390560398);
				break;
			case 518:
				InterfaceHandler.handleQueryOp(script_asm, (byte) 64);
				break;
			case 519:
				ScriptState.invokeScriptOp(script_asm, 975647462);
				break;
			case 520:
				HostPinger.pushPlayerNames(script_asm, 1667486288);
				break;
			case 521:
				SceneHitTester.pushDefaultValue(script_asm, 1022379619);
				break;
			case 522:
				ScriptOps8.readFlag(script_asm, (short) 638);
				break;
			case 523:
				ClientOps2.pushZeroLocal(script_asm, (byte) 40);
				break;
			case 524:
				Input.computeAveragePercent(script_asm, 1895602675);
				break;
			case 525:
				SpriteData.renderSpriteRegion(script_asm, -1337330993);
				break;
			case 526:
				drawRegionById(script_asm, (byte) 29);
				break;
			case 527:
				ServerConfig.popIntPushColor(script_asm, (byte) 45);
				break;
			case 528:
				ArchiveLoader.dispatchContext(script_asm, (byte) 30);
				break;
			case 529:
				ModelLoader.opPushPlayerX(script_asm, -468153939);
				break;
			case 530:
				SortKeyComparator.popLongToLocal(script_asm, (byte) -67);
				break;
			case 531:
				ModelBuilder2.opcodeToLowerCase(script_asm, (byte) 56);
				break;
			case 532:
				ComponentOpForms.setupWidgetStateAtCursor(script_asm, -1211645794);
				break;
			case 533:
				ActorUpdate.applySettingOp(script_asm, 34002475);
				break;
			case 534:
				ActionOp.applyStackPair(script_asm, 1044052623);
				break;
			case 535:
				setCameraLookAt(script_asm, -1422055195);
				break;
			case 536:
				ModeTask.runWidgetOpcode(script_asm, -1220724024);
				break;
			case 537:
				IdConstant.throwUnsupported(script_asm, 1743041379);
				break;
			case 538:
				ConfigLoader.shiftStackRight28(script_asm, -817655993);
				break;
			case 539:
				SteeringIntegrator.invokeSceneScript(script_asm, 2014485132);
				break;
			// There is no case 540. That opcode reaches the default branch and throws.
			case 541:
				RangeTracker.applyRangeOp(script_asm, 2045936419);
				break;
			case 542:
				TimeSource.pushIsEmpty(script_asm, -930449086);
				break;
			case 543:
				setMusicSettings(script_asm, (short) 23810);
				break;
			case 544:
				CurveAnimator.pushBufferId(script_asm, 1979502614);
				break;
			case 545:
				Blob.dispatchOp(script_asm, (byte) -38);
				break;
			case 546:
				CacheManager.runDrawCommand(script_asm, (byte) -30);
				break;
			case 547:
				TimeUtil.sendWorldPacket(script_asm, 465427505);
				break;
			case 548:
				ConfigKind.execCopyFrame(script_asm, 1913528132);
				break;
			case 549:
				ClientUtils2.countItemSlots(script_asm, -994930183);
				break;
			case 550:
				Archive.dispatchCall(script_asm, -2124132543);
				break;
			case 551:
				RenderDevice.executeDisplayOptionInstruction(script_asm, 1783794969);
				break;
			// There is no case 552. That opcode reaches the default branch and throws.
			case 553:
				HostLookup.runScript(script_asm, -967351663);
				break;
			case 554:
				ChunkWriter.openInterface(script_asm, (byte) 3);
				break;
			case 555:
				ResourceCache.pushSpriteFlag(script_asm, -1098453020);
				break;
			case 556:
				ClientUtils.setFloatArg(script_asm, -1506957966);
				break;
			case 557:
				PixelBlend.pushTheoraSupport(script_asm, -930196125);
				break;
			case 558:
				FileCacheRegistry.pushBooleanResult(script_asm, 1635791302);
				break;
			case 559:
				PacketOpcode.dispatchOpcode(script_asm, (byte) 1);
				break;
			case 560:
				ValueLookup.pushUeValue(script_asm, (byte) 20);
				break;
			case 561:
				ModeChecks.pushArrayEntry(script_asm, -702093507);
				break;
			case 562:
				ClientOpHandlers.pushOptionalHandle(script_asm, (byte) -117);
				break;
			case 563:
				MinimapDrawer.runSceneOp(script_asm, 2028061837);
				break;
			case 564:
				ModelData.pushCounters(script_asm, 356671354);
				break;
			case 565:
				ComponentOpForms.readLinkNameById(script_asm, -1463920116);
				break;
			case 566:
				ScriptOps11.resetClientState(script_asm, (byte) -111);
				break;
			case 567:
				pushSlotExtra(script_asm, -1713945909);
				break;
			case 568:
				GameLoader.opSetBrightness(script_asm, 669452001);
				break;
			case 569:
				Channel.pushStoredValue(script_asm, -1867036694);
				break;
			case 570:
				SceneContext.pushRecordInfo(script_asm, 624901986);
				break;
			case 571:
				ScaleType.readPackedInt(script_asm, -278580724);
				break;
			case 572:
				ParticleConfig.runScriptOp(script_asm, -53702308);
				break;
			case 573:
				ComponentOpForms.pushFontWidthAtCursor(script_asm, (byte) 0);
				break;
			case 574:
				TimeUtil.runScriptCommand(script_asm, -874868377);
				break;
			// There is no case 575. That opcode reaches the default branch and throws.
			case 576:
				Dispatcher.runScriptFromFrame(script_asm, (byte) 62);
				break;
			case 577:
				ChunkWriter.pushCycle(script_asm, (byte) -73);
				break;
			case 578:
				WidgetRenderer2.executeLookup(script_asm, -225115447);
				break;
			case 579:
				MessageBuffer.pushBuildTime(script_asm, 725811740);
				break;
			case 580:
				BigViewMode.dispatchStackValue(script_asm, (byte) 12);
				break;
			case 581:
				BuildConfig2.pushMenuResult(script_asm, (byte) 42);
				break;
			case 582:
				InterfaceHandler.callWidgetHandler(script_asm, -295552767);
				break;
			case 583:
				ProgressTracker.opPushShortOrNeg(script_asm, 1926205007);
				break;
			case 584:
				CacheNode.pushCameraState(script_asm, (byte) -82);
				break;
			case 585:
				BuildConfig2.pushColor(script_asm, (byte) 110);
				break;
			case 586:
				SoundController.charTestOp(script_asm, -1352936334);
				break;
			// There is no case 587. That opcode reaches the default branch and throws.
			case 588:
				SceneObjectDef.invokeHandler(script_asm, 1933892618);
				break;
			case 589:
				FrameConstants.openSubInterface(script_asm, (short) -7194);
				break;
			// There is no case 590. That opcode reaches the default branch and throws.
			case 591:
				ErrorReport.pushStringHash(script_asm, -1889145450);
				break;
			case 592:
				BaseTable.pushSettingFlag(script_asm, -202918239);
				break;
			// There is no case 593. That opcode reaches the default branch and throws.
			case 594:
				EntityDefinition.pushDefaultValue(script_asm, (byte) 109);
				break;
			case 595:
				SortUtil.opPushField(script_asm, 805660735);
				break;
			case 596:
				ScriptOpcodes2.runInterfaceOpen(script_asm, (byte) 0);
				break;
			case 597:
				GlobalStore.dispatchScript(script_asm, (byte) -92);
				break;
			case 598:
				ColorBlender.convertStackValue(script_asm, -553357251);
				break;
			case 599:
				SessionManager.execCallAction(script_asm, 813623302);
				break;
			case 600:
				ActionScheduler.runOnActiveComponent(script_asm, -1901811049);
				break;
			case 601:
				Definition3.handleHeldItem(script_asm, 365362342);
				break;
			case 602:
				ScriptOps11.pushCompareResult(script_asm, (byte) -23);
				break;
			case 603:
				ComponentOpForms.pushFlaggedById(script_asm, 379424952);
				break;
			case 604:
				TimeUtil2.restoreFromFrame(script_asm, 601318248);
				break;
			case 605:
				FadeEffect.pushClampedCount(script_asm, 1296326924);
				break;
			case 606:
				Alignment.pushArrayElement(script_asm, 1826564483);
				break;
			case 607:
				FileCacheRegistry.setUiFlagCommand(script_asm, (byte) -51);
				break;
			case 608:
				BackgroundInputBuffer.checkNameListed(script_asm, 1927349059);
				break;
			case 609:
				ServerConfig.discardTop(script_asm, (byte) 0);
				break;
			case 610:
				LayoutDefinition.opTestRegion(script_asm, -1009928725);
				break;
			case 611:
				SortUtil.opInvokeHandler(script_asm, 233239148);
				break;
			case 612:
				ClientHelpers.sendPlayerSelection(script_asm, (byte) 40);
				break;
			case 613:
				ItemGroup.opIsLeapYear(script_asm, -689613044);
				break;
			case 614:
				Check.popAndMove(script_asm, 1994103009);
				break;
			case 615:
				InputEventSink.clearState(script_asm, -21215944);
				break;
			case 616:
				ScriptOpcodes2.runTypeLookup(script_asm, (byte) -42);
				break;
			case 617:
				SpriteLoader.getNamePrefix(script_asm, 757313069);
				break;
			case 618:
				ScriptOps9.executeScript(script_asm, (short) 20252);
				break;
			case 619:
				SoundSource.negateStackTop(script_asm, -1867558584);
				break;
			case 620:
				Check.popAndDispatch(script_asm, (byte) 31);
				break;
			case 621:
				ComponentOpForms.applyScriptStateAtCursor(script_asm, -175310717);
				break;
			case 622:
				FileCacheRegistry.runScriptOp(script_asm, (byte) -95);
				break;
			case 623:
				ScaleFloatSource.pushCameraOffset(script_asm, (byte) 0);
				break;
			case 624:
				PixelBlend.pushVersion(script_asm, 980805772);
				break;
			case 625:
				Flags.finalizeObject(script_asm, (short) -1426);
				break;
			// There is no case 626. That opcode reaches the default branch and throws.
			case 627:
				LocDefinition.executeVarOp(script_asm, 2088244194);
				break;
			case 628:
				ActorUpdate.powerOp(script_asm, -1649965046);
				break;
			case 629:
				ClientFlags.checkNameMatch(script_asm, -773023923);
				break;
			case 630:
				LayoutDefinition.opPushAgentX(script_asm, (short) 14364);
				break;
			case 631:
				Definition.popStackInt(script_asm, (byte) 123);
				break;
			case 632:
				ScriptOperations.callDisplayOp(script_asm, -1117946810);
				break;
			// There is no case 633. That opcode reaches the default branch and throws.
			case 634:
				ModelLoader3.pushDataField(script_asm, (byte) 3);
				break;
			case 635:
				WorldSync.runScriptSafely(script_asm, -385692924);
				break;
			case 636:
				ReconnectTask.pushSettingFlag(script_asm, -837975914);
				break;
			case 637:
				ClientScriptOps.opGetChatName(script_asm, (short) -4018);
				break;
			case 638:
				MixRunnable.pushHasOptionFlag(script_asm, (byte) -78);
				break;
			case 639:
				ClientHelper.pushCharTest(script_asm, -519076408);
				break;
			case 640:
				ChatLog.storeChatValue(script_asm, 1650364441);
				break;
			case 641:
				pushAltIdForChar(script_asm, 948872759);
				break;
			case 642:
				SlotAccessor.pushFlagValue(script_asm, (byte) 72);
				break;
			case 643:
				sendPublicChat(script_asm, -1426334888);
				break;
			case 644:
				SceneSyncState.pushBooleanCheck(script_asm, (byte) -48);
				break;
			case 645:
				ScriptOps4.pushCompositorValue(script_asm, -924699086);
				break;
			case 646:
				ResourceType.pushHighBits14(script_asm, -312029879);
				break;
			case 647:
				RenderPipeline.handleAreaCommand(script_asm, (byte) -1);
				break;
			// There is no case 648. That opcode reaches the default branch and throws.
			case 649:
				ObjectType.pushTextValue(script_asm, -647009154);
				break;
			case 650:
				Counter.pushDefaults(script_asm, -2128068961);
				break;
			case 651:
				WidgetPosition.handleSpawn(script_asm, 1553358720);
				break;
			case 652:
				Messages.sendIfVisible(script_asm, (byte) 72);
				break;
			case 653:
				InterfaceHandler.pushArrayLength(script_asm, -909317496);
				break;
			case 654:
				SceneRenderer2.runScriptCommand(script_asm, -1245312165);
				break;
			case 655:
				PacketOpcode.invokeCallback(script_asm, (byte) 85);
				break;
			case 656:
				ScriptOps5.pushParamString(script_asm, 1563509155);
				break;
			case 657:
				LoginManager.executeOpcodeC(script_asm, 1829355784);
				break;
			case 658:
				ChatHistory.pushClientValues(script_asm, (byte) -26);
				break;
			case 659:
				Alignment.runChildScript(script_asm, -2001044197);
				break;
			case 660:
				SceneLocation2.add(script_asm, (byte) -3);
				break;
			case 661:
				ScriptHandler.jumpIfGreaterEqual(script_asm, (byte) 0);
				break;
			case 662:
				LinkedNodeIterator.drawSprite(script_asm, 405929448);
				break;
			case 663:
				InteractionOverlay.pushDefinitionName(script_asm, 2018872116);
				break;
			case 664:
				PooledNode2.pushClientBoolean(script_asm, -976066045);
				break;
			case 665:
				CurveAnimator.pushIsPrintable(script_asm, -156525275);
				break;
			case 666:
				HandlerFactory.pushItemPosition(script_asm, (byte) 22);
				break;
			case 667:
				ConfigSlot.runFrameDialog(script_asm, 2019826203);
				break;
			case 668:
				LightingData.pushTimestamp(script_asm, -810234940);
				break;
			case 669:
				ScriptCommandHandler.pushSlotCount(script_asm, (byte) 19);
				break;
			case 670:
				ComponentOpForms.setupWidgetStateSequenceById(script_asm, -2043945904);
				break;
			// There is no case 671. That opcode reaches the default branch and throws.
			case 672:
				PlayMode.pushStringResult(script_asm, 1272628370);
				break;
			case 673:
				Utf8Codec.runScriptOpCc(script_asm, -1863966322);
				break;
			case 674:
				ClientOps2.pushCombinedValue(script_asm, -356555842);
				break;
			case 675:
				MessageBuffer.pushObjectOption(script_asm, -1869095925);
				break;
			case 676:
				SceneSyncState.pushPairMetrics(script_asm, (byte) -79);
				break;
			case 677:
				SteeringHandler.dispatchPendingOp(script_asm, -1799079738);
				break;
			case 678:
				SpriteTransform.pushEnumValue(script_asm, 89155324);
				break;
			case 679:
				FadeEffect.executeFrameScript(script_asm, -1806627836);
				break;
			case 680:
				UpdateLoop.popAndDispatch(script_asm, (byte) 44);
				break;
			case 681:
				ErrorWrapper.pushItemValue(script_asm, 346805955);
				break;
			case 682:
				PageDefinition.pushLookupResult(script_asm, -561169255);
				break;
			case 683:
				RegionLocator.runCommand(script_asm, (short) -18501);
				break;
			case 684:
				Widget.pushBs(script_asm, 1868713669);
				break;
			case 685:
				VersionFlags.submitString(script_asm, -1003999327);
				break;
			case 686:
				ConstantsHolder2.invokeOperation(script_asm, (short) 128);
				break;
			case 687:
				ObjectType.pushStatBase(script_asm, 1471148299);
				break;
			case 688:
				ClientSession.pushLoadedFlag(script_asm, (byte) 29);
				break;
			case 689:
				CachedArchive.pushMembershipFlag(script_asm, -2005168834);
				break;
			case 690:
				GraphicsPool.executeStringCommand(script_asm, (byte) 0);
				break;
			case 691:
				VoiceStream.invokeStringOp(script_asm, (short) -13074);
				break;
			case 692:
				StreamLoader.pushActorField(script_asm, (byte) -32);
				break;
			case 693:
				ScriptOps14.dispatchCall(script_asm, -659121138);
				break;
			case 694:
				ResourceType.pushCachedValue(script_asm, (byte) 17);
				break;
			case 695:
				ComponentOpForms.readTrimmedStringById(script_asm, 1055088041);
				break;
			case 696:
				PathPlanner.pushLevelValue(script_asm, -370884062);
				break;
			case 697:
				SceneManager.pushFieldValue(script_asm, (byte) 13);
				break;
			case 698:
				IndexCache.invokeTileAction(script_asm, -1795418611);
				break;
			case 699:
				Priority.invokeScriptString(script_asm, 245703127);
				break;
			case 700:
				ByteArrayPool.pushInterfaceHash(script_asm, (byte) -39);
				break;
			case 701:
				EntityDefinition.pushCallback(script_asm, 1636757980);
				break;
			case 702:
				SampleQueue.loadStringOperand(script_asm, (byte) 1);
				break;
			case 703:
				ArchiveCache.pushArchiveStatus(script_asm, -1611808004);
				break;
			case 704:
				ParticleType.pushLocalValue(script_asm, -1194276274);
				break;
			case 705:
				LayoutDefinition.opHandleClick(script_asm, (byte) 40);
				break;
			case 706:
				HandlerFactory.pushSlotLimit(script_asm, (short) -11670);
				break;
			case 707:
				AssetCache.drawEntity(script_asm, (byte) 2);
				break;
			case 708:
				HashedKeyBase.execBitSet(script_asm, -611359364);
				break;
			case 709:
				ClientSync.pushSelectedId(script_asm, 1697988276);
				break;
			case 710:
				OpFlags.pushVisibleFlag(script_asm, 1670148456);
				break;
			case 711:
				SceneContext.pushSettingValue(script_asm, -400562279);
				break;
			// There is no case 712. That opcode reaches the default branch and throws.
			case 713:
				ByteStringIo.pushLoggedIn(script_asm, (short) 169);
				break;
			case 714:
				ScriptOps.pushComponentId(script_asm, 2138184576);
				break;
			case 715:
				SlotType.initSoundSlot(script_asm, 16711935);
				break;
			case 716:
				RecordDefinition.dispatchEvent(script_asm, -1956139144);
				break;
			case 717:
				SoundId.pushVariableValue(script_asm, (byte) -89);
				break;
			case 718:
				ScriptOps12.pushArrayElement(script_asm, 1454843174);
				break;
			case 719:
				ScriptOpcodes6.opcodeSelect(script_asm, 1609219730);
				break;
			case 720:
				InputEventSink.resolveItemId(script_asm, 1059535127);
				break;
			case 721:
				MotionTracker.pushItemName(script_asm, (byte) 0);
				break;
			case 722:
				ComponentOpForms.applyPlacementById(script_asm, 491133269);
				break;
			case 723:
				WorldSync.sendPlayerAction(script_asm, 1886142077);
				break;
			case 724:
				DisplayUtils.jumpIfLessEqual(script_asm, 121304388);
				break;
			case 725:
				ComponentOpForms.pushOriginXAtCursor(script_asm, 676821597);
				break;
			case 726:
				updateZoom(script_asm, 1755235615);
				break;
			case 727:
				TileLayerTable.executeSetPosition(script_asm, (short) 30462);
				break;
			// There is no case 728. That opcode reaches the default branch and throws.
			case 729:
				ViewportConfig.startLoad(script_asm, 540049624);
				break;
			case 730:
				ScriptState.sendString(script_asm, 220914630);
				break;
			case 731:
				ObjectDefinition2.frameVarbitEquals(script_asm, -1715481196);
				break;
			case 732:
				PingWorker.opCheckState(script_asm, -1936130909);
				break;
			case 733:
				ModeFlag.opSetDialogueChoice(script_asm, 1925308187);
				break;
			case 734:
				PooledLoader.restartSession(script_asm, (byte) 0);
				break;
			case 735:
				SpriteLoader.pushTargetDelay(script_asm, 139389809);
				break;
			case 736:
				Definition3.pushGameCycle(script_asm, (byte) -18);
				break;
			case 737:
				ModelLoader3.pushLocalPlayerIndex(script_asm, 2028707221);
				break;
			case 738:
				FileLoader2.arrayLength(script_asm, -1147461759);
				break;
			case 739:
				ScriptOps7.pushMin(script_asm, -1775583436);
				break;
			case 740:
				ObjectCache2.executeInstruction(script_asm, -1581879613);
				break;
			case 741:
				CircularBufferWriter.pushTableValue(script_asm, (byte) 107);
				break;
			case 742:
				PcmEncoder.applyCameraTarget(script_asm, (byte) -66);
				break;
			case 743:
				ObjectLocator.applyEffectPoint(script_asm, 1190961209);
				break;
			case 744:
				ScriptOps.invokeIdOperation(script_asm, -1738065329);
				break;
			case 745:
				Layout.sendMessage(script_asm, 1073559611);
				break;
			case 746:
				SceneSyncState.callStringLookup(script_asm, 198675248);
				break;
			case 747:
				DefinitionList.executeOp(script_asm, (byte) -124);
				break;
			case 748:
				ClientOps.opGetArrayLength(script_asm, 1223930850);
				break;
			case 749:
				OrientationState.multiplyDivide(script_asm, (byte) 0);
				break;
			case 750:
				ScriptOpcodes4.executeGetLoginState(script_asm, 1723802839);
				break;
			case 751:
				ViewportAction.isMaxPercent(script_asm, (byte) -64);
				break;
			case 752:
				ScriptOpcodes.pushItemName(script_asm, (byte) 124);
				break;
			case 753:
				PacketSender.pushFlagResult(script_asm, -2058623545);
				break;
			case 754:
				SessionInfo2.pushPlayerName(script_asm, (byte) 99);
				break;
			case 755:
				ChannelMode.pushSetting(script_asm, -40037972);
				break;
			case 756:
				Option.pushDisplayVersion(script_asm, (byte) 116);
				break;
			case 757:
				BuildConfig2.closeInterface(script_asm, -1198366419);
				break;
			case 758:
				sendInterfaceState(script_asm, 1276549174);
				break;
			case 759:
				PlayerInteraction.pushSessionLookup(script_asm, (byte) -122);
				break;
			case 760:
				pushParamTableParam(script_asm, 1605770906);
				break;
			case 761:
				OpFlags.resetBuffer(script_asm, -1608958006);
				break;
			case 762:
				ArchiveCache.switchActiveSlot(script_asm, -2064147163);
				break;
			case 763:
				ObjectType.disconnectSession(script_asm, (short) 2858);
				break;
			case 764:
				AppletBrowser.initFrameState(script_asm, (short) 8218);
				break;
			case 765:
				SceneLoader2.stackArrayLookup(script_asm, 1882122541);
				break;
			case 766:
				ModelLoader.opPushNull(script_asm, (byte) 0);
				break;
			case 767:
				UrlResource.callMapOp(script_asm, -1595658456);
				break;
			// There is no case 768. That opcode reaches the default branch and throws.
			case 769:
				RenderFlags.pushObjectField(script_asm, 695869449);
				break;
			case 770:
				BitCodec.dispatchScript(script_asm, (byte) -50);
				break;
			case 771:
				Lookup.executeScript(script_asm, -521835264);
				break;
			case 772:
				ScriptHandler.pushNpcSelection(script_asm, 1576327180);
				break;
			case 773:
				ScriptOpcodes.pushHintIcon(script_asm, 1106927471);
				break;
			case 774:
				TimeUtil2.alwaysThrow(script_asm, -2133965151);
				break;
			case 775:
				ComponentOpForms.executeCommandById(script_asm, -100698662);
				break;
			case 776:
				Clock.pickMaxIndex(script_asm, (short) -1286);
				break;
			case 777:
				ViewMode.runStringPairCommand(script_asm, -568039502);
				break;
			case 778:
				ErrorReport.pushItemValue(script_asm, -1964437815);
				break;
			case 779:
				UpdateLoop.handleMessageOp(script_asm, (byte) 0);
				break;
			case 780:
				ComponentOpForms.updateFlagById(script_asm, (byte) -112);
				break;
			case 781:
				ModelHeader2.pushHeaderValue(script_asm, (byte) 46);
				break;
			case 782:
				StatusCode.pushFlagStates(script_asm, (byte) 15);
				break;
			case 783:
				ShapeType.executeScript(script_asm, 756070635);
				break;
			case 784:
				BitCodec.toggleCacheEntry(script_asm, 258785031);
				break;
			case 785:
				HostPinger.pushCameraValue(script_asm, 1978559618);
				break;
			case 786:
				ScriptLoader.pushFontWidth(script_asm, -1013775859);
				break;
			case 787:
				SceneRenderer4.pushInt(script_asm, -2123263424);
				break;
			case 788:
				runBlockById(script_asm, 415882700);
				break;
			case 789:
				ScriptOpcodes5.pushDialogOpen(script_asm, 1125313272);
				break;
			case 790:
				SampleQueue.processInput(script_asm, (byte) 24);
				break;
			case 791:
				pushIgnoreIndex(script_asm, 429206026);
				break;
			// There is no case 792. That opcode reaches the default branch and throws.
			case 793:
				GameConstants.storeCountCheck(script_asm, -1954207401);
				break;
			case 794:
				EntryComparator.stripAngleBrackets(script_asm, -1386189861);
				break;
			case 795:
				EntryComparator.runSendMessage(script_asm, 1337056719);
				break;
			case 796:
				DefinitionCache3.pushSessionValue(script_asm, -2026735157);
				break;
			case 797:
				FrameConstants.pushLookupValue(script_asm, -660505673);
				break;
			case 798:
				ModeFlag.opClearMessages(script_asm, (byte) -43);
				break;
			case 799:
				ScriptOps3.pushDate(script_asm, (byte) 12);
				break;
			case 800:
				VoiceComparator.pushField(script_asm, (byte) -52);
				break;
			case 801:
				ClientOps.opFormatText(script_asm, -1702793727);
				break;
			case 802:
				ConfigKind.execLookupName(script_asm, -1411810802);
				break;
			case 803:
				AudioBuffer.pushCoord(script_asm, -80974736);
				break;
			case 804:
				PingWorker.opJumpIfEqual(script_asm, -828757736);
				break;
			case 805:
				TileRegion.storeDoubleIntoField(script_asm, (byte) -123);
				break;
			case 806:
				ParticleConfig.pushClientValue(script_asm, (byte) 4);
				break;
			case 807:
				DefinitionCache3.stringToLower(script_asm, -1742215025);
				break;
			case 808:
				Renderer4.findEntryIndex(script_asm, 1727499732);
				break;
			case 809:
				HostPinger.pushCameraAngles(script_asm, (byte) 2);
				break;
			case 810:
				StreamOpcode.pushBooleanOp(script_asm, (short) 18912);
				break;
			case 811:
				ActionType2.pushDisplayValue(script_asm, -944864136);
				break;
			case 812:
				DefinitionCache2.runTransformScript(script_asm, (byte) 0);
				break;
			case 813:
				VoiceComparator.openInterface(script_asm, 1817105171);
				break;
			case 814:
				NoOpState.pushCursorValue(script_asm, (byte) 88);
				break;
			case 815:
				RegionUpdater.executeWidgetScript(script_asm, -1288161621);
				break;
			case 816:
				TileCoord.drawTile(script_asm, 2076933369);
				break;
			case 817:
				ComponentReader.runStringCommand(script_asm, 136119476);
				break;
			case 818:
				BuildChannel.pushChannelCount(script_asm, 402402542);
				break;
			case 819:
				MessageDispatch.pushClientFlag(script_asm, (byte) 64);
				break;
			case 820:
				TileLayerTable.pushSessionString(script_asm, (short) 256);
				break;
			case 821:
				ClientHelpers.invokeWidgetHandler(script_asm, 1805836237);
				break;
			case 822:
				OutboundPacketQueue.pushArrayLength(script_asm, -878701321);
				break;
			case 823:
				StringNode.pushFlagResult(script_asm, 300619274);
				break;
			case 824:
				BitUtil.dispatchAction(script_asm, 560680387);
				break;
			case 825:
				ClientOps2.pushIndexedValue(script_asm, -1590972466);
				break;
			case 826:
				ComponentOpForms.assignStringOperandAtCursor(script_asm, (byte) -32);
				break;
			case 827:
				Descriptor.executeCommand(script_asm, -343140446);
				break;
			case 828:
				SceneRenderer4.renderOverlayTile(script_asm, -885993426);
				break;
			case 829:
				ScriptUtil.pushEntryValue(script_asm, (short) 179);
				break;
			// There is no case 830. That opcode reaches the default branch and throws.
			case 831:
				SpriteTransform.pushSmallValue(script_asm, (byte) -56);
				break;
			case 832:
				UrlCodec.drawSprite(script_asm, -1853673804);
				break;
			case 833:
				ActionState.pushPlayerInfo(script_asm, (byte) 48);
				break;
			case 834:
				Option.dispatchLayout(script_asm, 1049130598);
				break;
			case 835:
				DefinitionUtils.drawWidget(script_asm, -2121120571);
				break;
			case 836:
				CacheNode.setMapFlags(script_asm, 2143645216);
				break;
			case 837:
				SceneHitTester.pushItemValue(script_asm, -1014650997);
				break;
			case 838:
				SceneContext.pushSessionActive(script_asm, -780816300);
				break;
			case 839:
				ScriptOperations.computeLocBounds(script_asm, -16711936);
				break;
			case 840:
				ModeChecks.pushCurrentString(script_asm, 1094375919);
				break;
			case 841:
				MouseInput.runSetFieldOp(script_asm, (byte) 1);
				break;
			case 842:
				ModeKind.handleFrameTarget(script_asm, 462808815);
				break;
			// There is no case 843. That opcode reaches the default branch and throws.
			case 844:
				pushLobbyLoginStatus(script_asm, (byte) 2);
				break;
			case 845:
				MapLoader.pushCharTest(script_asm, 8460615);
				break;
			case 846:
				ScriptOps5.resetState(script_asm, (short) 3856);
				break;
			case 847:
				OpFlags.decodeStringOperand(script_asm, -774627712);
				break;
			case 848:
				CachedArchive.opPopStack(script_asm, -34740544);
				break;
			case 849:
				ClientOps2.pushPrimaryValue(script_asm, (byte) 0);
				break;
			case 850:
				DisplayMode3.dispatchCommand(script_asm, 872652984);
				break;
			case 851:
				GameConstants.dispatchOp(script_asm, (byte) 120);
				break;
			case 852:
				InterfaceHandler.renderRegion(script_asm, (byte) 10);
				break;
			case 853:
				PooledNode.sendPlayerPacket(script_asm, (byte) -40);
				break;
			// There is no case 854. That opcode reaches the default branch and throws.
			case 855:
				ItemFlags.pushValue(script_asm, 2013941901);
				break;
			case 856:
				CollisionResolver.pushRandomValue(script_asm, (byte) 93);
				break;
			case 857:
				SourceState.invokeCallback(script_asm, 53972141);
				break;
			case 858:
				KindValue.opRunClientScript(script_asm, 1953393830);
				break;
			case 859:
				ObjectStateLoader.drawFrame(script_asm, -2146985659);
				break;
			case 860:
				SliderState.pushUnitFlag(script_asm, (byte) 24);
				break;
			// There is no case 861. That opcode reaches the default branch and throws.
			case 862:
				StreamDecoder.runImageOp(script_asm, (short) -14524);
				break;
			case 863:
				pushAltId(script_asm, (byte) 0);
				break;
			case 864:
				// Counterpart of case 44: the same ScriptOps12.dispatchFrameOp call with false instead of true.
				ScriptOps12.dispatchFrameOp(false, script_asm, -346689413);
				break;
			case 865:
				ClipboardState.subtractStackTop(script_asm, (byte) -7);
				break;
			case 866:
				ClientOpHandlers.resetClientState(script_asm, (byte) -46);
				break;
			case 867:
				ModeKind.jumpIfGreaterOrEqual(script_asm, 1774718077);
				break;
			case 868:
				PropertyDef.pushFieldValue(script_asm, 1411329357);
				break;
			case 869:
				OggMediaDecoder.pushLocaleInfo(script_asm, (byte) -81);
				break;
			case 870:
				ClientBase.renderModelAt(script_asm, -2059841489);
				break;
			case 871:
				Utf8Codec.runScriptOpHp(script_asm, (byte) 45);
				break;
			case 872:
				SteeringBehaviour.pushSqrtResult(script_asm, -357078101);
				break;
			case 873:
				OutgoingPacket.executeFieldLoad(script_asm, (byte) 2);
				break;
			case 874:
				PacketReader.queueWidgetAction(script_asm, (byte) 55);
				break;
			case 875:
				ModelLoader2.runScript(script_asm, (byte) 10);
				break;
			case 876:
				SoundEffectTask.unsupportedOp(script_asm, 14903095);
				break;
			// There is no case 877. That opcode reaches the default branch and throws.
			case 878:
				CollisionResolver.pushEntityRef(script_asm, -1603465123);
				break;
			case 879:
				AngleCommand.computeSegmentAngle(script_asm, (byte) 1);
				break;
			case 880:
				ScriptOpcodes.runScriptOp(script_asm, 1190177423);
				break;
			case 881:
				FrameConstants.pushStatCount(script_asm, (short) 6191);
				break;
			case 882:
				AbstractRenderer2.getStackIntField(script_asm, (byte) 109);
				break;
			case 883:
				IdPairMatcher.pushStringValue(script_asm, (short) 26109);
				break;
			case 884:
				IntConstant.pushClientFlag(script_asm, 2026133118);
				break;
			case 885:
				ParamEntry.runCommand(script_asm, -733775006);
				break;
			case 886:
				OggMediaDecoder.opArrayLoad(script_asm, 747756969);
				break;
			case 887:
				// The only opcode whose handler lives in this class. See resolveObject below for
				// its stack effect.
				resolveObject(script_asm, 2088349441);
				break;
			// There is no case 888. That opcode reaches the default branch and throws.
			case 889:
				ByteSourceAdapter.storeStringLocal(script_asm, 65535);
				break;
			case 890:
				NodeList.pushConstant(script_asm, -1814632566);
				break;
			case 891:
				ClientConfig.pushDisplaySize(script_asm, 267926192);
				break;
			case 892:
				ScriptCommandHandler.pushCharSequenceResult(script_asm, (short) -22335);
				break;
			case 893:
				BuildConfig.pushAltIdCount(script_asm, -447182423);
				break;
			case 894:
				DataType.pushField(script_asm, -1529985057);
				break;
			case 895:
				pushWeight(script_asm, 327183558);
				break;
			case 896:
				SceneManager.pushItemProperty(script_asm, -1694498816);
				break;
			case 897:
				ByteStream.resetClientState(script_asm, -662059740);
				break;
			case 898:
				ByteStringIo.resetComponent(script_asm, -1785726448);
				break;
			case 899:
				pushRecordTypeById(script_asm, (byte) -13);
				break;
			case 900:
				LocObject.pushFieldValue(script_asm, (short) 10047);
				break;
			case 901:
				CachedDefinition.pushStateCheck(script_asm, 668939187);
				break;
			case 902:
				EntryComparator.concatString(script_asm, -1854829015);
				break;
			case 903:
				ResourceType.updateSelectedInterface(script_asm, 1715859839);
				break;
			case 904:
				GraphicsBackend.pushClientFlag(script_asm, (short) 12239);
				break;
			case 905:
				WidgetNode.stackCheckCall(script_asm, (byte) -27);
				break;
			case 906:
				OpFlags.invokeCallback(script_asm, (byte) -78);
				break;
			case 907:
				AbstractOverlayRenderer.resetDialogueState(script_asm, -877621731);
				break;
			case 908:
				SceneManager.invokeFrameScript(script_asm, 1828340717);
				break;
			case 909:
				VersionFlags.branchIfGreater(script_asm, -1862046625);
				break;
			case 910:
				SpriteLoader.flushBuffer(script_asm, 24155246);
				break;
			case 911:
				StateToken.convertToLabel(script_asm, 1962816421);
				break;
			case 912:
				ProgressTracker.opReleaseDisplay(script_asm, (byte) 1);
				break;
			case 913:
				EntityResolver.pushNodeCount(script_asm, (byte) 5);
				break;
			case 914:
				ShapeType.advanceStackPointer(script_asm, 513788198);
				break;
			case 915:
				ValueType.runScriptCall(script_asm, (byte) 0);
				break;
			case 916:
				SoundId.pushSessionFlag(script_asm, -330538394);
				break;
			// There is no case 917. That opcode reaches the default branch and throws.
			case 918:
				SpriteLoader.lookupSprite(script_asm, 19818933);
				break;
			case 919:
				ClientHelper.pushHashes(script_asm, (byte) 103);
				break;
			case 920:
				SoundController.queueSpriteDraw(script_asm, 1205484354);
				break;
			case 921:
				AbstractRenderer3.handleInterfaceRedraw(script_asm, -417248136);
				break;
			case 922:
				NodeRing.pushConstant(script_asm, (byte) -54);
				break;
			case 923:
				OpCode.pushComponentIndex(script_asm, 637824373);
				break;
			case 924:
				RecordDefinition.pushConvertedValue(script_asm, 1973386818);
				break;
			case 925:
				TaskQueue.dispatchFlagOp(script_asm, 1284484601);
				break;
			case 926:
				SoundSource.callInterface(script_asm, -2123772695);
				break;
			case 927:
				PcmEncoder.resetVisuals(script_asm, -1660458922);
				break;
			case 928:
				SessionInfo.updateAim(script_asm, -477586838);
				break;
			case 929:
				Utf8Codec.resetCounter(script_asm, -426223629);
				break;
			case 930:
				SceneRenderer4.popAndSend(script_asm, -1977244054);
				break;
			case 931:
				TextureFormat.runOperation(script_asm, (byte) 0);
				break;
			case 932:
				PingWorker.opPushMinusOnePair(script_asm, 1272515231);
				break;
			case 933:
				SoundDriverBase.applyTimeOffset(script_asm, 553940923);
				break;
			case 934:
				RegionUpdater.runScriptOp(script_asm, (byte) -73);
				break;
			case 935:
				RenderLoop.pushScriptValues(script_asm, (short) 31535);
				break;
			case 936:
				ResourceType.pushContainsItem(script_asm, 2082552850);
				break;
			case 937:
				ConfigSlot.resetAlphaDialog(script_asm, 1911272716);
				break;
			// There is no case 938. That opcode reaches the default branch and throws.
			case 939:
				RecordStore.resetClientState(script_asm, 1868964129);
				break;
			case 940:
				RangeTracker.dispatchBlockOp(script_asm, (byte) -49);
				break;
			case 941:
				ResourceCache.pushTypeId(script_asm, (byte) 55);
				break;
			case 942:
				ModeTable.pushFlag(script_asm, (byte) 41);
				break;
			case 943:
				ComponentOpForms.executeSetTextAtCursor(script_asm, 449832967);
				break;
			case 944:
				PlayerSlot.renderNext(script_asm, (short) -13929);
				break;
			// There is no case 945. That opcode reaches the default branch and throws.
			case 946:
				XpTable.pushItemY(script_asm, -881427774);
				break;
			case 947:
				ScriptOps14.pushPlatformFlag(script_asm, -1332738747);
				break;
			case 948:
				CycleState.pushItemCount(script_asm, 502479457);
				break;
			case 949:
				ScriptOpcodes2.runPlayerIdle(script_asm, -783662570);
				break;
			case 950:
				SceneRenderer2.setPerspectiveFov(script_asm, (byte) 75);
				break;
			case 951:
				ScriptCommandHandler.releaseHandle(script_asm, -516445111);
				break;
			case 952:
				ActionType.pushFlagValue(script_asm, 300668414);
				break;
			case 953:
				jumpIfLongEqual(script_asm, -1981249864);
				break;
			case 954:
				ClientOps2.pushSecondaryValue(script_asm, 1915138169);
				break;
			case 955:
				ScaleUtil.pushMapValue(script_asm, (byte) 46);
				break;
			case 956:
				closeModalInterfaces(script_asm, -1232048585);
				break;
			case 957:
				Definition3.invokeDoAction(script_asm, 1945248505);
				break;
			case 958:
				CircularBufferWriter.conditionalJump(script_asm, (byte) 76);
				break;
			case 959:
				SceneLoader2.stackLookup(script_asm, -1154183135);
				break;
			case 960:
				LayoutDefinition.opPushFrame(script_asm, -582744688);
				break;
			case 961:
				ReflectionLoader.pushValue(script_asm, 584102849);
				break;
			case 962:
				PageReaderHandle.pushLinkedValues(script_asm, (byte) 0);
				break;
			case 963:
				ByteStringIo.pushStringLength(script_asm, (byte) 112);
				break;
			case 964:
				PlayerInteraction.pushReachable(script_asm, -1198568597);
				break;
			case 965:
				queryAtCursor(script_asm, (byte) 4);
				break;
			case 966:
				TileGrid.opDiscard(script_asm, 553164713);
				break;
			case 967:
				WorldSync.runScriptFrame(script_asm, -771140869);
				break;
			case 968:
				ComponentOpForms.setCameraAtCursor(script_asm, 1603417343);
				break;
			case 969:
				BuildChannel.dispatchWidget(script_asm, 473506033);
				break;
			case 970:
				ObjectDefLoader.opPushClientStrings(script_asm, 1258969763);
				break;
			case 971:
				RenderFlags.applyPositionScale(script_asm, (short) 1000);
				break;
			case 972:
				MessageDispatch.executeOpcode(script_asm, 2138198191);
				break;
			case 973:
				OpacitySource.opSendChatString(script_asm, (short) -18448);
				break;
			case 974:
				ConfigEntry.pushLevel(script_asm, (short) -26690);
				break;
			case 975:
				ArchiveLoader.setPreference(script_asm, -1409724444);
				break;
			case 976:
				InputEventSink.openLink(script_asm, 1842999624);
				break;
			case 977:
				SocketStream.pushStrippedHostname(script_asm, (byte) -126);
				break;
			case 978:
				RenderPipeline.dispatchCommand(script_asm, (byte) 22);
				break;
			case 979:
				ScaleUtil.applyTransform(script_asm, (byte) 1);
				break;
			case 980:
				NodeTable.dispatchScriptOp(script_asm, (short) 6090);
				break;
			case 981:
				RangeSettingFour.pushBooleanSetting(script_asm, (byte) 5);
				break;
			case 982:
				Option.jumpIfLess(script_asm, (byte) -68);
				break;
			case 983:
				InputEventSink.logoutIfIdle(script_asm, 44548464);
				break;
			case 984:
				ObjectDef.pushClientFlagResult(script_asm, (byte) 113);
				break;
			case 985:
				WidgetScrollbar.runScriptOp(script_asm, -957788096);
				break;
			// There is no case 986. That opcode reaches the default branch and throws.
			case 987:
				TextureFormat.runBranch(script_asm, (byte) 20);
				break;
			case 988:
				RenderFlags.pushWorldTick(script_asm, (byte) 106);
				break;
			// There is no case 989. That opcode reaches the default branch and throws.
			case 990:
				Category.addToCounter(script_asm, (short) 285);
				break;
			case 991:
				ValueMode.pushOwnerField(script_asm, -1000843037);
				break;
			case 992:
				RegionUpdater.pushGlobalInt(script_asm, (byte) 89);
				break;
			// There is no case 993. That opcode reaches the default branch and throws.
			case 994:
				CanvasBuffer.runScript(script_asm, -410970268);
				break;
			case 995:
				StateKind.pushNextResult(script_asm, 1730626086);
				break;
			case 996:
				ResourceCache4.pushDefinitionValue(script_asm, (byte) 124);
				break;
			case 997:
				ScaleFloatSource.pushItemSlot(script_asm, (byte) -38);
				break;
			case 998:
				World.pushPlaytime(script_asm, 210958713);
				break;
			case 999:
				Cache.pushToServer(script_asm, (byte) 24);
				break;
			case 1000:
				ScriptOps2.pushNameOf(script_asm, 93849880);
				break;
			case 1001:
				OpFlags.pushDisplayName(script_asm, (byte) 24);
				break;
			case 1002:
				ScriptOps2.copyValueOp(script_asm, (byte) 50);
				break;
			case 1003:
				ComponentOpForms.readStringOperandAtCursor(script_asm, 2103606385);
				break;
			case 1004:
				OffViewMode.dispatchFrame(script_asm, (byte) -37);
				break;
			case 1005:
				Definition3.applyVarpSet(script_asm, (byte) -115);
				break;
			case 1006:
				LocationRegistry.execStoreField(script_asm, (byte) -18);
				break;
			case 1007:
				ItemGroup.opSubRange(script_asm, (byte) -121);
				break;
			case 1008:
				TextAlignment.applyClientBounds(script_asm, -2120250680);
				break;
			case 1009:
				ScriptHelper.invokeScriptOp(script_asm, (byte) -65);
				break;
			case 1010:
				AccountType.isKeyHeld(script_asm, -1657932087);
				break;
			case 1011:
				PacketFactory.mulDivLong(script_asm, -1663713067);
				break;
			case 1012:
				Renderer4.dispatchActiveTarget(script_asm, -2100530392);
				break;
			case 1013:
				// Counterpart of case 250: the same Definition3.renderFace call with true instead of false.
				Definition3.renderFace(true, script_asm, (byte) -7);
				break;
			case 1014:
				TimeUtil.pushArrayLength(script_asm, 127879065);
				break;
			case 1015:
				selectPoolMapper(script_asm, (byte) 5);
				break;
			case 1016:
				PermutationTables.dispatchSubop(script_asm, -243740006);
				break;
			// There is no case 1017. That opcode reaches the default branch and throws.
			case 1018:
				ChatHistory.executeConcat(script_asm, (byte) 8);
				break;
			case 1019:
				CapacityProvider.invokeScriptCallback(script_asm, 1308696134);
				break;
			case 1020:
				CacheNode2.processIfOp(script_asm, 1546895768);
				break;
			case 1021:
				Dispatcher.pushDeviceState(script_asm, 1974493037);
				break;
			case 1022:
				Timer.pushFieldF1Indexed(script_asm);
				break;
			case 1023:
				ObjectType.setCameraTransform(script_asm, (byte) 7);
				break;
			case 1024:
				SyncUpdater.pushSettingFlag(script_asm, 1226242871);
				break;
			case 1025:
				DefinitionCache3.executeScript(script_asm, 1162602004);
				break;
			case 1026:
				CachedDefinition.pushModelCommand(script_asm, 1743368978);
				break;
			case 1027:
				ClientState2.sendNameRequest(script_asm, (byte) 8);
				break;
			case 1028:
				PingWorker.opDispatch(script_asm, (byte) 12);
				break;
			case 1029:
				ToggleState3.runScript(script_asm, -696045975);
				break;
			case 1030:
				IntArrayCondition.getArrayLength(script_asm, (byte) -95);
				break;
			case 1031:
				EntryComparator.sendMessage(script_asm, -2140399824);
				break;
			case 1032:
				TileCell.loadArrayElement(script_asm, (byte) 106);
				break;
			case 1033:
				FloatKeyComparator.notifyDebug(script_asm, -1312292790);
				break;
			case 1034:
				ConfigKind.pushConstant100(script_asm, -75126660);
				break;
			case 1035:
				ClientHelpers.popStackLookup(script_asm, 2124459621);
				break;
			// There is no case 1036. That opcode reaches the default branch and throws.
			case 1037:
				FileCacheRegistry.runIntCommand(script_asm, -1473017952);
				break;
			case 1038:
				PlayerSlot.runScriptOp(script_asm, -1570420609);
				break;
			case 1039:
				ScriptOps8.handleClientState(script_asm, (byte) 0);
				break;
			case 1040:
				ResourceRequest.dispatchComponentOp(script_asm, (byte) -6);
				break;
			case 1041:
				Channel.applyGradientFx(script_asm, (byte) 1);
				break;
			case 1042:
				ErrorWrapper.runScript(script_asm, -1486648212);
				break;
			case 1043:
				TextAlignment.pushLongFromStack(script_asm, (byte) 104);
				break;
			case 1044:
				ServerType.setViewportSize(script_asm, 278259701);
				break;
			case 1045:
				ErrorWrapper.pushFloatScaled(script_asm, -1898024040);
				break;
			case 1046:
				ComponentOpForms.initSceneEntityAtCursor(script_asm, 1216591231);
				break;
			case 1047:
				EntryCache.openInterface(script_asm, -1034089448);
				break;
			case 1048:
				setCameraSettings(script_asm, (byte) 4);
				break;
			case 1049:
				ClientOps2.pushHasObject(script_asm, (byte) 23);
				break;
			case 1050:
				PooledNode.saveAndResetGlobals(script_asm, 1348749999);
				break;
			case 1051:
				RecordStore.invokeScriptHandler(script_asm, -1701765737);
				break;
			case 1052:
				SessionManager.execMdOp(script_asm, -789864127);
				break;
			case 1053:
				GameLoader.opPushInt(script_asm, -1276300559);
				break;
			case 1054:
				MixRunnable.pushDefinitionField(script_asm, -1437047677);
				break;
			case 1055:
				renderRegionById(script_asm, -358359891);
				break;
			case 1056:
				ByteBuffer2.multiplyStack(script_asm, 1239984833);
				break;
			case 1057:
				ParamBridge.pushAgentField(script_asm, 923338324);
				break;
			case 1058:
				OggMediaDecoder.dispatchScript(script_asm, -1208286818);
				break;
			case 1059:
				ClientSync.pushActorName(script_asm, (byte) 0);
				break;
			case 1060:
				ScriptOps11.pushAltResult(script_asm, (short) 255);
				break;
			case 1061:
				Dispatcher.setCameraPosition(script_asm, -2004926184);
				break;
			case 1062:
				ScriptOps4.pushSelectedFilePath(script_asm, (byte) 1);
				break;
			// There is no case 1063. That opcode reaches the default branch and throws.
			case 1064:
				ActionType2.pushVarpValue(script_asm, 942985670);
				break;
			case 1065:
				MotionTracker.pushCount(script_asm, (byte) -27);
				break;
			case 1066:
				Channel.applyNpcFx(script_asm, (byte) 69);
				break;
			case 1067:
				ClientSettingsSender.pushStoredOp(script_asm, (byte) -49);
				break;
			case 1068:
				FadeEffect.moveCameraTo(script_asm, -50660976);
				break;
			case 1069:
				ServerType.dispatchOpcodeA(script_asm, 1940591391);
				break;
			case 1070:
				VersionFlags.applyComponent(script_asm, -1449120310);
				break;
			case 1071:
				ComponentOpForms.resetStateById(script_asm, 203009375);
				break;
			case 1072:
				Dispatcher.runWidgetScript(script_asm, -900627901);
				break;
			case 1073:
				pushMapperExtraString(script_asm, 71919612);
				break;
			case 1074:
				ValueResolver.popStack(script_asm, -1761999210);
				break;
			case 1075:
				Clock.enableClientFlag(script_asm, 895029564);
				break;
			case 1076:
				ColorLayers.opGetCacheValue(script_asm, -2072287096);
				break;
			case 1077:
				ViewMetrics.checkStackCondition(script_asm, 1972387981);
				break;
			case 1078:
				ModelLoader3.clearCurrentSlot(script_asm, (byte) 1);
				break;
			case 1079:
				ScriptOps9.pushVariable(script_asm, 2142512591);
				break;
			case 1080:
				ComponentOpForms.setActorNameById(script_asm, (byte) 72);
				break;
			case 1081:
				FileCacheRegistry.pushInterfaceValue(script_asm, (byte) -78);
				break;
			case 1082:
				ScriptOps13.jumpIfGreater(script_asm, -282708379);
				break;
			case 1083:
				pushRecordInfoById(script_asm, 1466441695);
				break;
			case 1084:
				ToggleState2.syncDisplayMode(script_asm, (byte) 94);
				break;
			case 1085:
				AppletBrowser.dispatchScriptTask(script_asm, -1437651401);
				break;
			case 1086:
				MessageBuffer.pushTertiaryValue(script_asm, -1205070644);
				break;
			// There is no case 1087. That opcode reaches the default branch and throws.
			case 1088:
				PlaySoundTask.handleMessageOp(script_asm, 811015849);
				break;
			// There is no case 1089. That opcode reaches the default branch and throws.
			case 1090:
				ProgressTracker.opPushClientString(script_asm, -1866369618);
				break;
			case 1091:
				ArchiveLoader.pushItemValue(script_asm, -1320110909);
				break;
			case 1092:
				Sessions.appendChar(script_asm, -351844520);
				break;
			case 1093:
				ScriptOps7.pushMax(script_asm, -459842724);
				break;
			case 1094:
				ParticleConfig.popInt(script_asm, (byte) -38);
				break;
			case 1095:
				LinkedNodes.runLinkOp(script_asm, 1157602635);
				break;
			case 1096:
				Listener.clearState(script_asm, 829207142);
				break;
			// There is no case 1097. That opcode reaches the default branch and throws.
			// There is no case 1098. That opcode reaches the default branch and throws.
			case 1099:
				HashUtil.pushFieldLength(script_asm, 757006189);
				break;
			case 1100:
				OpcodeKind.sendPrivateMessage(script_asm, 202578987);
				break;
			case 1101:
				RandomUtil.pushLookupResult(script_asm, (byte) -65);
				break;
			case 1102:
				BuildConfig2.pushStat(script_asm, (byte) -126);
				break;
			case 1103:
				StackOps.pushStaticValue(script_asm, (byte) -127);
				break;
			case 1104:
				MotionTracker.setFlagFromStack(script_asm, 1105292202);
				break;
			case 1105:
				ServerConfig.pushSlotFlag(script_asm, -1535458224);
				break;
			case 1106:
				ActorModelHolder.pushItemWidth(script_asm, 703854564);
				break;
			case 1107:
				ObjectDefinition5.runIntOp(script_asm, -1381748562);
				break;
			case 1108:
				pushMapperAttrB(script_asm, (byte) 2);
				break;
			case 1109:
				DefinitionCache2.pushScriptValue(script_asm, -536105317);
				break;
			case 1110:
				TerrainBlock.runClientOp(script_asm, -1212427878);
				break;
			case 1111:
				TaskQueue.invokeWidgetOp(script_asm, -1058917123);
				break;
			case 1112:
				Widget.pushBoolSetting(script_asm, 253663503);
				break;
			case 1113:
				EntityResolver.popAndHandle(script_asm, -514437427);
				break;
			case 1114:
				PooledNode.runMarkQrReady(script_asm, 1090333363);
				break;
			case 1115:
				InputEventSink.popStackFrame(script_asm, (byte) 125);
				break;
			case 1116:
				ScriptOpcodes3.pushValue(script_asm, 665967442);
				break;
			case 1117:
				ComponentOpForms.resetEntityStateById(script_asm, -1373160223);
				break;
			case 1118:
				SpriteData.applyAnimationOp(script_asm, -1975462618);
				break;
			case 1119:
				ViewMetrics.pushStringResult(script_asm, -2025005343);
				break;
			case 1120:
				ScriptOps14.pushGlobal(script_asm, -286732374);
				break;
			case 1121:
				ResourceCache2.openWidget(script_asm, -59401753);
				break;
			case 1122:
				ClientBase.pushSubscriptionCheck(script_asm, 2061334918);
				break;
			case 1123:
				ScriptOperations.pushItemValue(script_asm, -2070565230);
				break;
			case 1124:
				pushClanMemberWorld(script_asm, (byte) -56);
				break;
			case 1125:
				SoundId.clearSession(script_asm, (short) 907);
				break;
			case 1126:
				ComponentOpForms.pushScrollWidthById(script_asm, -563513071);
				break;
			case 1127:
				OpFlags.transformStackTop(script_asm, -806177757);
				break;
			case 1128:
				TextAlignment.readIsMember(script_asm, -684526494);
				break;
			case 1129:
				LoginManager.executeOpcodeA(script_asm, (byte) -111);
				break;
			// There is no case 1130. That opcode reaches the default branch and throws.
			case 1131:
				CacheAccessor.processOpcode(script_asm, (byte) 8);
				break;
			case 1132:
				FadeEffect.executeSetFlags(script_asm, -193310663);
				break;
			case 1133:
				RequestDispatcher.clearWidgetText(script_asm, 54288111);
				break;
			case 1134:
				RenderPipeline.pushVarbitValue(script_asm, -1308813882);
				break;
			case 1135:
				TileCell.dispatchOpcode(script_asm, (byte) -119);
				break;
			case 1136:
				IdConstant.pushActiveValue(script_asm, -1887752857);
				break;
			case 1137:
				pushIsIgnored(script_asm, -201830070);
				break;
			case 1138:
				RenderDevice.executeStringFlagInstruction(script_asm, (byte) 8);
				break;
			case 1139:
				Definition3.playSoundEffect(script_asm, (byte) 81);
				break;
			// There is no case 1140. That opcode reaches the default branch and throws.
			// There is no case 1141. That opcode reaches the default branch and throws.
			case 1142:
				KindValue.opInvokeScript(script_asm, -313848553);
				break;
			case 1143:
				ClientState2.noOpCommand(script_asm, (byte) 21);
				break;
			case 1144:
				Timer.pushFieldIFlag(script_asm);
				break;
			case 1145:
				ClientBase.pushStringObject(script_asm, (byte) 125);
				break;
			case 1146:
				ActorFilter.openInterface(script_asm, -1871954212);
				break;
			case 1147:
				ViewMetrics.pushComparisonResult(script_asm, -1810787174);
				break;
			// Reached for any negative opcode, any opcode above 1147, and the gaps 8, 25, 65, 95, 142, 153,
			// 155, 162, 163, 175, 180, 215, 226, 232, 235, 241, 253, 293, 344, 390, 392, 396, 397, 398, 417,
			// 429, 436, 474, 476, 487, 509, 540, 552, 575, 587, 590, 593, 626, 633, 648, 671, 712, 728,
			// 768, 792, 830, 843, 844, 854, 861, 877, 888, 917, 938, 945, 986, 989, 993, 1017, 1036, 1063,
			// 1087, 1089, 1097, 1098, 1130, 1140 and 1141. The bare RuntimeException carries no message.
			// It is caught just below and wrapped like any handler failure, so callers cannot tell an
			// unknown opcode from a failing handler by exception type alone.
			default:
				throw new RuntimeException();
			}
		} catch (RuntimeException localRT) {
			// Only RuntimeException and its subclasses are intercepted here. Any other throwable a
			// handler raises passes out unwrapped. The tag is "dr.s()", which differs from this
			// method's name; keep it as it is so the reported tag still matches.
			throw ErrorWrapper.wrapException(localRT, "dr.s(" + ')');
		}
	}

	/**
	 * Handler for opcode 887. It takes one packed int from the int stack intStack and puts back either -1
	 * or a value derived from the looked-up object. The field intSp is adjusted twice by the same
	 * constant with opposite signs, so after a normal return intSp holds exactly the value it had on
	 * entry. If SceneMapRenderer.findAreaAt throws between the two adjustments, intSp is left changed.
	 */
	static final void resolveObject(final ScriptState3 script_asm, int dummy) {
		try {
			// The first adjustment moves intSp, and the product of the new intSp with the fixed multiplier
			// is the slot that is read. Removing or reordering either adjustment would make the
			// read and the later write hit different slots. It would also leave intSp changed after
			// return. An index outside intStack throws ArrayIndexOutOfBoundsException, which is rethrown
			// with the tag "dr.afo()".
			int value = script_asm.intStack[((script_asm.intSp -= -1276300559) * 1459453457)];
			// Bits 14..27 of the packed value. Example: value = (5 << 14) | 3 = 81923 gives
			// modelId 5. The >> is arithmetic, but the 0x3fff mask drops the sign copies, so a
			// negative input still yields 0..16383. Bits 28..31 never reach either id.
			int modelId = value >> 14 & 0x3fff;
			// The low 14 bits, in the range 0..16383. For 81923 this is 3.
			int shapeId = value & 0x3fff;
			// SceneMapRenderer.findAreaAt can return null; the branch below is what handles that case.
			MapArea object = SceneMapRenderer.findAreaAt(modelId, shapeId);
			if (object == null) {
				// The second adjustment undoes the first one. The write goes to one slot below the
				// position that the restored intSp maps to. A failed lookup stores -1 unchanged,
				// without applying the multiplier used in the other branch.
				script_asm.intStack[((script_asm.intSp -= 1276300559) * 1459453457 - 1)] = -1;
			} else {
				// The object's id field is multiplied by a fixed constant before it is stored, with
				// the int product wrapping on overflow. Code that reads this slot sees the
				// product, not object.id itself.
				script_asm.intStack[((script_asm.intSp -= 1276300559) * 1459453457 - 1)] = (902381231 * object.id);
			}
		} catch (RuntimeException localRT) {
			// This tag is "dr.afo()". It is distinct from the dispatcher's tag, so a failure
			// raised inside this handler is rethrown by the dispatcher wrapped a second time.
			throw ErrorWrapper.wrapException(localRT, "dr.afo(" + ')');
		}
	}

	public static byte[][][] buildShapeMasks(int size, int dummy) {
		try {
			// invSize always equals size. Both names appear in the array lengths and loop bounds,
			// so the two must stay equal for the size*size layout to hold.
			int invSize = size;
			// The array length must stay 8 because blocks 0..7 are filled below. Each block
			// allocates its own inner array of 4.
			byte[][][] out = new byte[8][][];

			// Block 0
			out[0] = new byte[4][];

			// Unset cells rely on the zero fill of a new byte array, so each mask only ever writes
			// -1 and never clears a cell.
			byte[] triangle1 = new byte[invSize * invSize];
			// Rows run top to bottom in x order here, and columns left to right in y order.
			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++y, ++index) {
					// Includes the diagonal. Example, size 3: rows 100, 110, 111, so 6 of 9 cells
					// are set; in general size*(size+1)/2 cells.
					if (y <= x) {
						triangle1[index] = -1;
					}
				}
			}
			out[0][0] = triangle1;

			byte[] triangle2 = new byte[invSize * invSize];

			// x counts down, so row 0 holds x = size-1. This mirrors triangle1 vertically.
			// Example, size 3: rows 111, 110, 100.
			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = 0; y < size; ++y, ++index) {
					if (y <= x) {
						triangle2[index] = -1;
					}
				}
			}
			out[0][1] = triangle2;

			byte[] triangle3 = new byte[invSize * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++y, ++index) {
					// The opposite test to triangle1 in the same order, so the two overlap on the
					// diagonal. Example, size 3: rows 111, 011, 001.
					if (y >= x) {
						triangle3[index] = -1;
					}
				}
			}
			out[0][2] = triangle3;

			byte[] triangle4 = new byte[invSize * invSize];
			// Mirrors triangle3 vertically and pairs with triangle2, the two sharing the
			// anti-diagonal. Example, size 3: rows 001, 011, 111.
			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = 0; y < invSize; ++y, ++index) {
					if (y >= x) {
						triangle4[index] = -1;
					}
				}
			}
			out[0][3] = triangle4;

			// Block 1
			out[1] = new byte[4][];

			byte[] invTriangle1 = new byte[invSize * invSize];

			// Block 1 uses slopes of one half (x >> 1) and two (x << 1) instead of one. Example
			// for this mask, size 4: x = 3, 2, 1, 0 gives rows 1100, 1100, 1000, 1000.
			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = 0; y < invSize; ++y, ++index) {
					if (y <= x >> 1) {
						invTriangle1[index] = -1;
					}
				}
			}
			out[1][0] = invTriangle1;

			byte[] invTriangle2 = new byte[invSize * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++y, ++index) {
					if (index >= 0 && index < invTriangle2.length) {
						// Example, size 4: x = 0, 1, 2, 3 gives rows 1111, 0011, 0000, 0000. For x
						// >= size/2 the threshold 2x is at least size, so those rows stay empty.
						if (y >= x << 1) {
							invTriangle2[index] = -1;
						}
					}
				}
			}
			out[1][1] = invTriangle2;

			byte[] invTriangle3 = new byte[invSize * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				// y counts down, so column 0 holds y = size-1. This mirrors the mask horizontally.
				// Example, size 4: rows 0001, 0001, 0011, 0011.
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					if (y <= x >> 1) {
						invTriangle3[index] = -1;
					}
				}
			}
			out[1][2] = invTriangle3;

			byte[] invTriangle4 = new byte[invSize * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					// Both loops count down, so this is invTriangle2 mirrored both ways. Example,
					// size 4: rows 0000, 0000, 0011, 1111.
					if (y >= x << 1) {
						invTriangle4[index] = -1;
					}
				}
			}
			out[1][3] = invTriangle4;

			// Block 2
			out[2] = new byte[4][];

			// Block 2 applies the same two tests as block 1 under the remaining row and column
			// orders.
			byte[] block2_triangle1 = new byte[size * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					// Example, size 4: rows 0011, 0011, 0001, 0001. This is out[1][0] mirrored
					// horizontally.
					if (y <= x >> 1) {
						block2_triangle1[index] = -1;
					}
				}
			}
			out[2][0] = block2_triangle1;

			byte[] block2_triangle2 = new byte[size * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					// Example, size 4: rows 0000, 0000, 1100, 1111. This is out[1][1] mirrored
					// vertically.
					if (y >= x << 1) {
						block2_triangle2[index] = -1;
					}
				}
			}
			out[2][1] = block2_triangle2;

			byte[] block2_triangle3 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					// Example, size 4: rows 1000, 1000, 1100, 1100.
					if (y <= x >> 1) {
						block2_triangle3[index] = -1;
					}
				}
			}
			out[2][2] = block2_triangle3;

			byte[] block2_triangle4 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					// Example, size 4: rows 1111, 1100, 0000, 0000.
					if (y >= x << 1) {
						block2_triangle4[index] = -1;
					}
				}
			}
			out[2][3] = block2_triangle4;

			// Block3
			out[3] = new byte[4][];

			// Block 3 keeps block 1's loop orders index for index but flips each inequality.
			// out[3][k] covers the other side of out[1][k]'s edge, and both set the edge cells.
			byte[] block3_triangle1 = new byte[size * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					// Example, size 4: rows 0111, 0111, 1111, 1111. Against out[1][0] (1100, 1100,
					// 1000, 1000), column 1 of the first two rows and column 0 of the last two are
					// set in both.
					if (y >= x >> 1) {
						block3_triangle1[index] = -1;
					}
				}
			}
			out[3][0] = block3_triangle1;

			byte[] block3_triangle2 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					// Example, size 4: rows 1000, 1110, 1111, 1111. It shares the cells where y =
					// 2x with out[1][1].
					if (y <= x << 1) {
						block3_triangle2[index] = -1;
					}
				}
			}
			out[3][1] = block3_triangle2;

			byte[] block3_triangle3 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					if (y >= x >> 1) {
						block3_triangle3[index] = -1;
					}
				}
			}
			out[3][2] = block3_triangle3;

			byte[] block3_triangle4 = new byte[size * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					if (y <= x << 1) {
						block3_triangle4[index] = -1;
					}
				}
			}
			out[3][3] = block3_triangle4;

			// Block 4
			out[4] = new byte[4][];

			// Block 4 stands to block 2 as block 3 stands to block 1: same loop orders, inequality
			// flipped, shared edge cells.
			byte[] block4_triangle1 = new byte[size * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					// Example, size 4: rows 1110, 1110, 1111, 1111.
					if (y >= x >> 1) {
						block4_triangle1[index] = -1;
					}
				}
			}
			out[4][0] = block4_triangle1;

			byte[] block4_triangle2 = new byte[size * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					if (y <= x << 1) {
						block4_triangle2[index] = -1;
					}
				}
			}
			out[4][1] = block4_triangle2;

			byte[] block4_triangle3 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					if (y >= x >> 1) {
						block4_triangle3[index] = -1;
					}
				}
			}
			out[4][2] = block4_triangle3;

			byte[] block4_triangle4 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					if (y <= x << 1) {
						block4_triangle4[index] = -1;
					}
				}
			}
			out[4][3] = block4_triangle4;

			// Block 5
			out[5] = new byte[4][];
			// Block 5 splits the square straight down or across at size/2, which uses integer
			// division.
			byte[] block5_triangle1 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					// The test is on the column only. Example, size 4: size/2 = 2, so every row is
					// 1110. Mask 2 of this block sets columns 2..3, so column 2 is set in both.
					// For size 5, columns 0..2 here and 2..4 there.
					if (y <= invSize / 2) {
						block5_triangle1[index] = -1;
					}
				}
			}
			out[5][0] = block5_triangle1;

			byte[] block5_triangle2 = new byte[size * invSize];
			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					// The test is on the row only. Example, size 4: rows 0..2 full and row 3
					// empty. It pairs with mask 3, and both include row 2.
					if (x <= size / 2) {
						block5_triangle2[index] = -1;
					}
				}
			}
			out[5][1] = block5_triangle2;

			byte[] block5_triangle3 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					if (y >= invSize / 2) {
						block5_triangle3[index] = -1;
					}
				}
			}
			out[5][2] = block5_triangle3;

			byte[] block5_triangle4 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					if (x >= size / 2) {
						block5_triangle4[index] = -1;
					}
				}
			}
			out[5][3] = block5_triangle4;

			// Block 6
			out[6] = new byte[4][];
			// Block 6 sets a small corner wedge. Every row with x < size/2 gives a negative bound
			// and stays empty.
			byte[] block6_triangle1 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					// Example, size 4: rows 0000, 0000, 1000, 1100. For size 1, size/2 = 0, so the
					// single cell is set.
					if (y <= x - size / 2) {
						block6_triangle1[index] = -1;
					}
				}
			}
			out[6][0] = block6_triangle1;

			byte[] block6_triangle2 = new byte[size * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					// Example, size 4: rows 1100, 1000, 0000, 0000.
					if (y <= x - size / 2) {
						block6_triangle2[index] = -1;
					}
				}
			}
			out[6][1] = block6_triangle2;

			byte[] block6_triangle3 = new byte[size * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					// Example, size 4: rows 0011, 0001, 0000, 0000.
					if (y <= x - size / 2) {
						block6_triangle3[index] = -1;
					}
				}
			}
			out[6][2] = block6_triangle3;

			byte[] block6_triangle4 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					// Example, size 4: rows 0000, 0000, 0001, 0011.
					if (y <= x - size / 2) {
						block6_triangle4[index] = -1;
					}
				}
			}
			out[6][3] = block6_triangle4;

			// Block 7
			out[7] = new byte[4][];
			// Block 7 flips block 6's inequality in the same orders. Every row with x <= size/2 is
			// full, and the two blocks share their edge cells.
			byte[] block7_triangle1 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					// Example, size 4: rows 1111, 1111, 1111, 0111. Only one cell is clear, and
					// (2,0) and (3,1) are also set in out[6][0].
					if (y >= x - size / 2) {
						block7_triangle1[index] = -1;
					}
				}
			}
			out[7][0] = block7_triangle1;

			byte[] block7_triangle2 = new byte[size * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = 0; y < invSize; ++index, ++y) {
					// Example, size 4: rows 0111, 1111, 1111, 1111.
					if (y >= x - size / 2) {
						block7_triangle2[index] = -1;
					}
				}
			}
			out[7][1] = block7_triangle2;

			byte[] block7_triangle3 = new byte[size * invSize];

			for (int x = size - 1, index = 0; x >= 0; --x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					// Example, size 4: rows 1110, 1111, 1111, 1111.
					if (y >= x - size / 2) {
						block7_triangle3[index] = -1;
					}
				}
			}
			out[7][2] = block7_triangle3;

			byte[] block7_triangle4 = new byte[size * invSize];

			for (int x = 0, index = 0; x < size; ++x) {
				for (int y = invSize - 1; y >= 0; ++index, --y) {
					// Example, size 4: rows 1111, 1111, 1111, 1110.
					if (y >= x - size / 2) {
						block7_triangle4[index] = -1;
					}
				}
			}
			out[7][3] = block7_triangle4;

			// Callers get fresh arrays on every call. Nothing here caches or shares them between
			// calls.
			return out;
		} catch (RuntimeException localRT) {
			// The tag "dr.g()" differs from this method's name; keep it as it is so the reported
			// tag still matches.
			throw ErrorWrapper.wrapException(localRT, "dr.g(" + ')');
		}
	}

	/*
	 * By-id forms of component ops whose current-component form stands in another file: each pops
	 * a component id and hands the component and its group's table to the helper its twin calls.
	 * The pairs line up in IdConstant order with their neighbours (offsets +114/+115) and share
	 * the twin's error-tag letter block.
	 */

	/** The by-id form of RenderUtils.drawRegionOp (sb.dp; this op was ya.dl). */
	static final void drawRegionById(ScriptState3 state, byte dummy) {
		int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		ColorBlender.applyBooleanFromStack(BitUtil.lookupEntry(id, -1318962832), LookupTables.frameBuffers[id >> 16], state, 1292907015);
	}

	/** The by-id form of InterfaceHandler.renderRegion (s.oo; this op was eq.oq). */
	static final void renderRegionById(ScriptState3 state, int dummy) {
		int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		RegionRenderer.renderRegion(BitUtil.lookupEntry(id, -1318962832), LookupTables.frameBuffers[id >> 16], state, (byte) 11);
	}

	/** The by-id form of PlayerSlot.renderNext (ee.nt; this op was ku.nv). */
	static final void runNextById(ScriptState3 state, int dummy) {
		int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		PixelBlend.setStringOperand(BitUtil.lookupEntry(id, -1318962832), LookupTables.frameBuffers[id >> 16], state, (byte) 121);
	}

	/** The by-id form of ParticleConfig.runScriptOp (kx.op; this op was aam.ot). */
	static final void runBlockById(ScriptState3 state, int dummy) {
		int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		SessionInfo2.setStringField(BitUtil.lookupEntry(id, -1318962832), LookupTables.frameBuffers[id >> 16], state, (byte) -74);
	}

	/**
	 * The by-id form of NodeTable.dispatchScriptOp (gg.mf, op 980 at IdConstant position 143; this
	 * op was aj.mv at 257): positions 141, 144 and 145 and 255, 258 and 259 run the same helpers.
	 */
	static final void runScriptById(ScriptState3 state, short dummy) {
		int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		Option.setEventHandler(BitUtil.lookupEntry(id, -1318962832), LookupTables.frameBuffers[id >> 16], state, -38975362);
	}

	/**
	 * The current-component form of InterfaceHandler.handleQueryOp (s.qy, op 518 at position 279;
	 * this op was uf.qz at 165): positions 162 to 164 and 276 to 278 run the same three helpers.
	 */
	static final void queryAtCursor(ScriptState3 state, byte dummy) {
		QueryOps.handleQuery((state.usePrimary ? state.primary : state.secondary).node, state, 1745065882);
	}

	/**
	 * The other-table form of Priority.pushIntegerOp (se.ux; this op was dt.vj): pops a table id and
	 * an index and pushes GameUtil.lookupValue with the flag set. The two forms stand in the same
	 * order in both blocks of table ops, as ResourceType.pushCachedValue and
	 * ClientOps2.pushCombinedValue (getCachedValue, false and true) and Lookup.executeJoin and
	 * ScriptState2.pushCompareResult (countMatching, false and true).
	 */
	static final void pushFileIdOther(ScriptState3 state, int dummy) {
		state.intSp -= 1742366178;
		int value = state.intStack[state.intSp * 1459453457];
		int index = state.intStack[1 + 1459453457 * state.intSp];
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = GameUtil.lookupValue(value, index, true, -1700929981);
	}

	/*
	 * Core ops whose handler is missing, each the twin of its neighbour in the first block of
	 * the op table: 0 pushes an int constant, 1 gets a var, 2 sets it (ArchiveIndex2.
	 * dispatchScriptEvent), 3 gets a varbit, 4 sets it; 18 pops an int, 26 a long; 29 to 34
	 * compare two longs as 7 to 12 compare two ints.
	 */

	/**
	 * Op 1 (this op was qd.u): the get twin of op 2's var set. Pushes the var's value onto the
	 * stack of its kind, read through the same accessor that op 2 writes through.
	 */
	static final void pushVarValue(ScriptState3 frame, int dummy) {
		ScriptState state = (ScriptState) frame.locator.objectOperands[frame.ip * 1904061767];
		FieldAccessor field = (FieldAccessor) (0 == frame.tmpInts[frame.ip * 1904061767] ? frame.nameMap.get(state.owner) : frame.keyMap.get(state.owner));
		ValueType valueType = state.target.getKind(378824729);
		if (valueType == ValueType.INTEGER) {
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = field.readShortIndexed(state, (short) 0);
		} else if (valueType == ValueType.LONG) {
			frame.timeStack[(frame.longSp -= 1868611859) * 156421861 - 1] = field.readLong(state, (byte) 0);
		} else {
			if (valueType != ValueType.STRING) {
				throw new RuntimeException();
			}
			frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = field.getObject(state, 0);
		}
	}

	/**
	 * Op 844 (its first-commit call named the missing kq.ajd): pushes the lobby login's status
	 * (LoginManager.subState, where PlaySoundTask.setScrollOffset puts a login's codes on the main
	 * connection, as it puts the world login's in statusCode, which ops 320 and 1120 push), so the
	 * login screen that starts the lobby login (op 817) can show its refusal. It is the removed op
	 * beside op 320 in the block of login-reply ops (IdConstant positions 925-941).
	 */
	static final void pushLobbyLoginStatus(ScriptState3 state, byte dummy) {
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = LoginManager.subState * 1113049489;
	}

	/** Op 19 (this op was kr.ac): drops the top string, as op 18 drops the top int. */
	static final void popString(ScriptState3 state, byte dummy) {
		state.objSp -= 815084649;
	}

	/** Op 30 (this op was aiz.ax): jumps when the two top longs are equal (op 29 jumps when not). */
	static final void jumpIfLongEqual(ScriptState3 state, int dummy) {
		state.longSp -= 557743578;
		if (state.timeStack[state.longSp * 156421861] == state.timeStack[1 + 156421861 * state.longSp]) {
			state.ip += 636611703 * state.tmpInts[state.ip * 1904061767];
		}
	}

	/**
	 * Op 956 (this op was gs.sd, position 291): closes the modal sub-interfaces (type 0) and tells
	 * the server (close-all packet) through WidgetScrollbar.closeAllOverlays (adq.lp), the one
	 * first-commit interface sender with no caller, beside the dialog senders at 292-295. Like the
	 * script's own close at position 301 (ModeTask.runWidgetOpcode) it does not notify the root.
	 */
	static final void closeModalInterfaces(ScriptState3 state, int dummy) {
		WidgetScrollbar.closeAllOverlays(true, dummy);
	}

	/**
	 * Op 758 (this op was kn.zr, position 332): pops a friends-channel member index and a flag and
	 * sends both with the member's name, as positions 331 and 333 send a member's name by index.
	 */
	static final void sendInterfaceState(ScriptState3 state, int dummy) {
		state.intSp -= 1742366178;
		IntArrayCondition.sendInterfaceState(state.intStack[state.intSp * 1459453457], state.intStack[1 + state.intSp * 1459453457] == 1, (byte) 0);
	}

	/*
	 * Getters whose handler is missing, each a gap in a run of ops that read one object's fields
	 * in its decoder's order, as Holder's ops (IdConstant positions 734-737) read title, kindB,
	 * kindA and count. Positions below are IdConstant positions.
	 */

	/**
	 * Op 277 (this op was kn.ys, position 715): the frame table's flag. Positions 714-719 push
	 * its header in EntryTable's decoder order: name, this flag, then attrA to attrD.
	 */
	static final void pushMapperFlag(ScriptState3 state, short dummy) {
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = state.mapper.hasFlag ? 1 : 0;
	}

	/** Op 1108 (this op was pc.yb, position 717): attrB, between attrA (716) and attrC (718). */
	static final void pushMapperAttrB(ScriptState3 state, byte dummy) {
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = state.mapper.attrB;
	}

	/**
	 * Op 29 (this op was aj.zg, position 729): pops a name and pushes its slot in the frame table
	 * (-1 when absent). It stands before the sorted-table read (730) as the Holder's indexOf
	 * (741) stands before its own (742).
	 */
	static final void findMapperKey(ScriptState3 state, byte dummy) {
		String name = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = state.mapper.indexOfStringKey(name, 0);
	}

	/**
	 * Op 1073 (this op was vq.zb, position 725): pops an index and pushes the frame table's extra
	 * key there, as 720 and 721 push the entry count and the entry key; 724 pushes the extra count.
	 */
	static final void pushMapperExtraString(ScriptState3 state, int dummy) {
		int index = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		state.objStack[(state.objSp += 815084649) * -15492135 - 1] = state.mapper.extraStrings[index];
	}

	/**
	 * Op 1015 (this op was gs.yx, position 712): as op 421 (713) with ValueNode.pool, the flag-0
	 * table of CLAN_CHANNEL_FULL and CLAN_UPDATE, as the channel selectors at 732 and 733 read
	 * flag 0 and then flag 1. Pushes 1 and makes the table the frame's table when there is one.
	 */
	static final void selectPoolMapper(ScriptState3 state, byte dummy) {
		if (ValueNode.pool != null) {
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 1;
			state.mapper = ValueNode.pool;
			state.nameMap.put(ViewMode.RESIZABLE, BaseCoords.createAccessor(state.mapper, 1380457395));
		} else {
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
		}
	}

	/**
	 * Op 1124 (this op was kq.xx, position 692): a clan member's world (0 out of range), between
	 * the name (691) and the rank (693), as the friend ops push name, world and rank at 682-684.
	 */
	static final void pushClanMemberWorld(ScriptState3 state, byte dummy) {
		int index = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		if (null != SessionInfo.pendingBuffers && index < 1178628647 * BitFlag.serialCounter) {
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = SessionInfo.pendingBuffers[index].world * -685495089;
		} else {
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
		}
	}

	/**
	 * Op 791 (this op was hu.yr, position 705): pops a name and pushes its index in the ignore list
	 * (-1 when absent), as op 977 (704) does for the friend list; ScriptState2.findClientIndexByName
	 * is the ignore twin of that op's PositionOp.indexOfName. A leading image tag 0 or 1
	 * (SceneHitTester.imageTag) is stripped as there.
	 */
	static final void pushIgnoreIndex(ScriptState3 state, int dummy) {
		String name = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
		if (name.startsWith(SceneHitTester.imageTag(0, -1976457567)) || name.startsWith(SceneHitTester.imageTag(1, -1976457567))) {
			name = name.substring(7);
		}
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = ScriptState2.findClientIndexByName(name, 0);
	}

	/**
	 * Op 1137 (this op was fl.ya, position 699, after the ignore list's count and names at 696-698):
	 * pops a name and pushes 1 when the ignore list holds it (ParticleType.containsName, name or
	 * previous name), else 0, as op 187 (687) does for the friend list with TileLocator.isFriendOrSelf;
	 * a leading image tag 0 or 1 is stripped as there.
	 */
	static final void pushIsIgnored(ScriptState3 state, int dummy) {
		String name = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
		if (name.startsWith(SceneHitTester.imageTag(0, -1976457567)) || name.startsWith(SceneHitTester.imageTag(1, -1976457567))) {
			name = name.substring(7);
		}
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = ParticleType.containsName(name, 0) ? 1 : 0;
	}

	/**
	 * Op 643 (this op was kn.adf, position 337, the first removed op after the message op 220 at
	 * 336): pops the colour and the effect (pushed in that order) and the text, and sends the public
	 * chat (DataType.PUBLIC_CHAT): behind its size short the colour and effect bytes, which the
	 * server hands back in PUBLIC_CHAT's effects (colour << 8 | effect, the speaker's overhead
	 * text), and the text cut to 80 chars as op 220 cuts its message, Huffman-compressed by
	 * ByteStringIo.writeStringPrefixed, the twin of the reader of the chat that comes back
	 * (PageReaderHandle.readString: a var-int length, then the codes of the CP1252 bytes).
	 */
	static final void sendPublicChat(ScriptState3 state, int dummy) {
		String text = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
		state.intSp -= 1742366178;
		int colour = state.intStack[state.intSp * 1459453457];
		int effect = state.intStack[1 + state.intSp * 1459453457];
		if (text.length() > 80) {
			text = text.substring(0, 80);
		}
		OutgoingPacket packet = PacketFactory.createSession(DataType.PUBLIC_CHAT, client.connection.output, (byte) 0);
		packet.buffer.putShortReversed(0, 0);
		int start = packet.buffer.position * -1100769151;
		packet.buffer.putByte(colour, 0);
		packet.buffer.putByte(effect, 0);
		ByteStringIo.writeStringPrefixed(packet.buffer, text);
		packet.buffer.putShortAt(packet.buffer.position * -1100769151 - start, 0);
		client.connection.enqueue(packet, 0);
	}

	/**
	 * Op 81 (this op was hn.aao, position 747): a sound slot's y. Positions 745, 746 and 748 push
	 * id, x and height; ModelHeader2's decoder reads id, x, y, height, extra. Each is read by its
	 * writer's inverse multiplier.
	 */
	static final void pushSlotY(ScriptState3 state, byte dummy) {
		int slot = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = client.soundSlots[slot].y * 289944507;
	}

	/** Op 567 (this op was m.aaa, position 749): a sound slot's extra, the field after height. */
	static final void pushSlotExtra(ScriptState3 state, int dummy) {
		int slot = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = client.soundSlots[slot].extra * 110709597;
	}

	/**
	 * Op 863 (this op was ads.aeq, position 849): pops a table id and an index and pushes
	 * altIds[index], as position 847 pushes ids[index]; 846 and 848 push the two lengths.
	 */
	static final void pushAltId(ScriptState3 state, byte dummy) {
		state.intSp -= 1742366178;
		int id = state.intStack[state.intSp * 1459453457];
		int index = state.intStack[1 + state.intSp * 1459453457];
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = PageDefinition.sharedConfig.get(id, 562951929).altIds[index];
	}

	/**
	 * Op 760 (this op was gs.adr, position 831): pops a record id and a param id and pushes that
	 * param of LayerType.handler's record (a ParamTable), a string or an int by the param's type,
	 * as positions 829, 830 and 832 do for their own stores. The store is built at load and had
	 * no reader; its getEntry and ParamTable's getStringOr/getIntOr had no caller.
	 */
	static final void pushParamTableParam(ScriptState3 state, int dummy) {
		state.intSp -= 1742366178;
		int id = state.intStack[state.intSp * 1459453457];
		int paramId = state.intStack[1 + state.intSp * 1459453457];
		ValueNode param = EntityDefinition.sharedBuffer.getOrLoad(paramId, (byte) 123);
		if (param.testStringType((byte) 77)) {
			state.objStack[(state.objSp += 815084649) * -15492135 - 1] = LayerType.handler.getEntry(id, dummy).getStringOr(paramId, param.text, (byte) 30);
		} else {
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = LayerType.handler.getEntry(id, dummy).getIntOr(paramId, param.value * -1065631195, dummy);
		}
	}

	/**
	 * Op 641 (this op was gr.aex, position 856): pops a table id and a key char and pushes the alt id
	 * whose alt char is that key (getAltIdForChar, -1 for none), as position 855 (op 378,
	 * IdPairMatcher.charLookup) pushes the id for a char; a key of -1 pushes -1 there too.
	 */
	static final void pushAltIdForChar(ScriptState3 state, int dummy) {
		state.intSp -= 1742366178;
		int id = state.intStack[state.intSp * 1459453457];
		int key = state.intStack[1 + state.intSp * 1459453457];
		if (key == -1) {
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -1;
		} else {
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = PageDefinition.sharedConfig.get(id, 562951929).getAltIdForChar((char) key, dummy);
		}
	}

	/**
	 * Op 24 (this op was kn.aie, position 911): the camera pitch, shifted right by 3 as position 912
	 * (op 623, ScaleFloatSource.pushCameraOffset) pushes the yaw: in scene mode 5 from the sprite
	 * cache's getPitch, otherwise client.cameraPitch. No other op pushed the pitch; every site that
	 * reads the two (ClientSync's camera packet, resetCameraOffsets, UpdateLoop) reads pitch before yaw.
	 */
	static final void pushCameraPitch(ScriptState3 state, byte dummy) {
		if (5 == -1887752857 * Input.sceneMode) {
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (int) (2607.5945876176133D * (double) MiscUtil.spriteCache.getPitch(852914272)) >> 3;
		} else {
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (int) client.cameraPitch >> 3;
		}
	}

	/**
	 * Op 726 (this op was gr.ajo, position 403): moves the camera pitch speed toward 12. Its three
	 * key-turn siblings stand at positions 396 to 398 (pitch toward -12, yaw toward 24 and -24).
	 */
	static final void updateZoom(ScriptState3 state, int dummy) {
		ScriptState.updateZoom((byte) 0);
	}

	/*
	 * Settings ops of the parallel IdConstant runs: one setting per k, set ops at 455+k, get ops at
	 * 946+k, and canCombine queries at 1053+k (k7 to k24). Each set op pops a value, stores it
	 * through ClientSettings.setOption and saves the settings; the set ops do not clear
	 * client.clientInfoSent. Each query pops a value and pushes the setting's canCombine for it.
	 * Each get op pushes the setting's value.
	 */

	/** Op 1048 (this op was v.amx, position 460, k5): sets cameraSettings, which position 951 reads. */
	static final void setCameraSettings(ScriptState3 state, byte dummy) {
		InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.cameraSettings, state.intStack[(state.intSp -= -1276300559) * 1459453457], -2107924438);
		ClientState2.storeSessionData((byte) 0);
	}

	/**
	 * Op 543 (this op was aan.amy, position 462, k7): sets musicSettings, which positions 953
	 * (get) and 1060 (query) read.
	 */
	static final void setMusicSettings(ScriptState3 state, short dummy) {
		InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.musicSettings, state.intStack[(state.intSp -= -1276300559) * 1459453457], -2107924438);
		ClientState2.storeSessionData((byte) 0);
	}

	/**
	 * Op 145 (this op was hm.and, position 464, k9): sets emoteSettings, which positions 955 (get)
	 * and 1062 (query) read.
	 */
	static final void setEmoteSettings(ScriptState3 state, int dummy) {
		InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.emoteSettings, state.intStack[(state.intSp -= -1276300559) * 1459453457], -2107924438);
		ClientState2.storeSessionData((byte) 0);
	}

	/**
	 * Op 184 (this op was gt.ato, position 1066, k13): the query for keybindExtra, which positions
	 * 468 (set) and 959 (get) write and read.
	 */
	static final void pushKeybindExtraCheck(ScriptState3 state, byte dummy) {
		int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.keybindExtra.canCombine(value, 0);
	}

	/**
	 * Op 495 (this op was ko.aub, position 1075, k22): the query for cacheSettings, which positions
	 * 477 (set) and 968 (get) write and read.
	 */
	static final void pushCacheSettingsCheck(ScriptState3 state, int dummy) {
		int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.cacheSettings.canCombine(value, 0);
	}

	/**
	 * Op 284 (this op was ko.aoz, position 957, k11): pushes mouseSettings, the multisample setting
	 * that positions 466 (set) and 1064 (query) store and ask for.
	 */
	static final void pushMouseSettings(ScriptState3 state, int dummy) {
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.mouseSettings.getModeFor((short) 0);
	}

	/**
	 * Op 1083 (this op was m.adz, position 837): pops a chat record's id and pushes that record as
	 * op 570 (836, SceneContext.pushRecordInfo) pushes the record at a group and line: id, stamp,
	 * baseY, four texts, rank, fifth text, or -1, zeros and empty strings when none is kept. The id
	 * is the key addObject files the record under in LocationRegistry.objectCache, the value the
	 * ops at 836, 842 (next id) and 843 (previous id) push; PositionSyncTask.lookupCache is the
	 * lookup by that key, which had no caller.
	 */
	static final void pushRecordInfoById(ScriptState3 frame, int dummy) {
		SceneContext.pushRecord(frame, PositionSyncTask.lookupCache(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], 0));
	}

	/**
	 * Op 899 (this op was sa.adk, position 839): pops a chat record's id and pushes the record's
	 * type, the group Slot.addEntry files it under (DataRecord.baseX, which nothing else reads),
	 * or -1 when no record is kept. Op 570 (836) is given the group; the ids that ops 1083 (837),
	 * 221 (842, next) and 924 (843, previous) take and push run through every group's records.
	 */
	static final void pushRecordTypeById(ScriptState3 frame, byte dummy) {
		DataRecord record = PositionSyncTask.lookupCache(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], 0);
		frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = record != null ? record.baseX * -664599803 : -1;
	}

	/**
	 * Op 535 (this op was vp.aix, position 391): the look-at twin of op 920 (390,
	 * SoundController.queueSpriteDraw), which moves the camera. Pops a packed tile, a height and
	 * the two speed values in op 920's order and hands them to SessionInfo.resetViewport, the
	 * look-at that the GRAPHIC_EFFECT packet sets beside the move-to packet's positionCamera, with
	 * the tile taken relative to the world's base tile and the height times 4, as op 920 and the
	 * packet pass them.
	 */
	static final void setCameraLookAt(ScriptState3 state, int dummy) {
		state.intSp -= -810234940;
		int packedCoord = state.intStack[1459453457 * state.intSp];
		int height = state.intStack[1 + 1459453457 * state.intSp];
		int speed = state.intStack[1459453457 * state.intSp + 2];
		int speedScale = state.intStack[3 + state.intSp * 1459453457];
		TileCoord base = client.world.getTile(-1189599639);
		SessionInfo.resetViewport((packedCoord >> 14 & 16383) - base.x * 1292907015, (packedCoord & 16383) - base.y * -1426797015, height << 2, speed, speedScale, (byte) 1);
	}

	/**
	 * Op 440 (this op was ep.apy, position 993): pushes the four zoom bounds that op 1008 (494,
	 * TextAlignment.applyClientBounds) sets, in the order it pops them. The camera setters 492-494
	 * and the getters 991-993 line up one for one: op 1044 (492) sets zoomLow and zoomHigh, which op
	 * 658 (991) pushes, op 477 (493) sets shakeMin and shakeMax, which op 197 (992) pushes; no other
	 * script op reads the four fields op 1008 sets.
	 */
	static final void pushZoomBounds(ScriptState3 state, int dummy) {
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = client.zoomPrimary;
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = client.zoomSecondary;
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = client.scalePrimary;
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = client.scaleSecondary;
	}

	/**
	 * Op 511 (this op was eo.abg, position 781): pops a day number, as the date ops 994-999 count
	 * days, and pushes it as a date string in the player's language through ScriptOps13.formatDate
	 * (qh.t), the date-only twin of the date-and-time formatter that op 18 (804) pushes in the same
	 * string run; formatDate had no caller. The day becomes a time as op 1002 (998,
	 * TaskQueue.getDateParts) turns it into the day, month and year that formatDate reads.
	 */
	static final void pushDateString(ScriptState3 state, int dummy) {
		int day = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		state.objStack[(state.objSp += 815084649) * -15492135 - 1] = ScriptOps13.formatDate(WidgetScriptOps.daysToMillis(day, -728495666), TypeKind.sharedPool.getOrdinalFor(-1108705786), (byte) 0);
	}

	/**
	 * Op 895 (this op was qc.vy, position 642): pushes the player's weight, right after op 59
	 * (641, DefinitionCache.pushClientValue), which pushes the run energy. The WEIGHT packet sets
	 * client.weight as its twin ENERGY sets the energy that op 59 reads (one read each, the same
	 * statsTick stamp); nothing else reads client.weight.
	 */
	static final void pushWeight(ScriptState3 frame, int dummy) {
		frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = client.weight * -936231377;
	}

	/**
	 * Op 407 (this op was ahz.acl, position 797): pops a text, a width and a font id, in the order
	 * op 258 (786, ArchiveIndex.lookupString) and op 746 (785, SceneSyncState.callStringLookup) pop
	 * theirs, and pushes the text cut to that width with "..." through ViewMetrics.truncateToWidth
	 * (yq.i), the one tagged text method of the font class that had no caller; 797 is the one op
	 * without a body in the string run 776-803 that holds those font ops and op 233 (802).
	 */
	static final void pushTruncatedText(ScriptState3 state, int dummy) {
		String text = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
		state.intSp -= 1742366178;
		int width = state.intStack[state.intSp * 1459453457];
		int fontId = state.intStack[1 + 1459453457 * state.intSp];
		ViewMetrics font = ModelLoader.loadArchive(ResourceCache.sharedModel, fontId, 0, (short) 16384);
		state.objStack[(state.objSp += 815084649) * -15492135 - 1] = font.truncateToWidth(text, width, UpdateLoop.modelSlots, 0);
	}

	/**
	 * Op 414 (this op was ol.vv, position 651): pops an inventory id and a param id, as op 581 (650,
	 * BuildConfig2.pushMenuResult) does, and pushes the inventory's param total with each slot's
	 * value times the slot's amount: SortUtil.sumModelCounts (un.v) with multiplyByAmount set, the
	 * branch that op 581, its other caller, never takes. The other-inventory forms (flag true) stand
	 * apart at 635-637 (ops 116, 674, 413), so this op reads the main inventory as 581 does.
	 */
	static final void pushParamTotalByAmount(ScriptState3 state, byte dummy) {
		state.intSp -= 1742366178;
		int inventoryId = state.intStack[1459453457 * state.intSp];
		int paramId = state.intStack[1 + 1459453457 * state.intSp];
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = SortUtil.sumModelCounts(inventoryId, paramId, true, false, (byte) 39);
	}
}
