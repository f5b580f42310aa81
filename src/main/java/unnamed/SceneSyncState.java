/*
 * Decodes a scene settings record from one archive file into instance fields and a small flag
 * grid, and also holds static per-tick helpers for the client. The constructor fetches the file
 * keyed by ServerType.KIND_10, wraps it in a ByteStream and runs the opcode loop of
 * readFieldsChecked, which reads until a zero opcode. The static methods are script handlers that
 * take operands from a ScriptState3's stacks and write results back. The others are an input drain
 * that moves queued click events into ClientSync.secondSyncBuffer and an update pass that steps
 * one player's animation managers. All methods except readFields rethrow RuntimeExceptions through
 * ErrorWrapper.wrapException.
 */
package unnamed;

import java.awt.Point;

public class SceneSyncState {
	public int cornerSize;
	public int stance;
	public int cachedAreaId;
	public static int activeCount;
	public int mainAreaId;
	public int shadeColor;
	public int borderWidth;
	public int borderColor;
	/**
	 * Three rows by five columns, allocated in the constructor before decoding; only opcodes from
	 * 100 up fill it, so the row taken from an opcode must stay below 3 and the column below 5.
	 */
	public int[][] flagGrid;
	public static final int FLAG_H = 1;
	public static final int FLAG_I = 3;
	public static final int FLAG_G = 2;
	static final int FLAG_J = 3;
	public static final int FLAG_T = 0;
	final static int MAX_ENTRIES = 100;
	public static final int FLAG_X = 5;
	public static final int FLAG_V = 0;
	public static final int FLAG_B = 1;
	public static final int FLAG_O = 3;
	public static final int FLAG_A = 2;
	public static final int FLAG_L = 4;
	
	
	/**
	 * Same opcode loop as readFieldsChecked but without the exception wrapping: opcode 0 ends the
	 * record, opcodes 1 to 3, 6 and 7 each read an int, 4 and 5 each read an unsigned byte, and
	 * 100 and up read an unsigned short into flagGrid. Opcodes 8 to 99 read nothing, so the next
	 * byte is taken as the next opcode.
	 */
	void readFields(ByteStream stream) {
		int opcode;
		while (true) {
			opcode = stream.readUnsignedByte((byte) -1);
			
			if (0 == opcode) {
				return;
			}
			
			if (1 == opcode) {
				mainAreaId = 113985069 * stream.readInt((byte) 17);
			} else if (2 == opcode) {
				shadeColor = -712918239 * stream.readInt((byte) 35);
			} else if (opcode == 3) {
				borderColor = -838672567 * stream.readInt((byte) 81);
			} else if (4 == opcode) {
				borderWidth = -529035991 * stream.readUnsignedByte((byte) -1);
			} else if (5 == opcode) {
				cornerSize = -1676541263 * stream.readUnsignedByte((byte) -1);
			} else if (6 == opcode) {
				cachedAreaId = 421917071 * stream.readInt((byte) 95);
			} else if (opcode == 7) {
				stance = -1914273751 * stream.readInt((byte) 101);
			} else if (opcode >= 100) {
				// opcodes from 100 up carry the grid row in the low three bits and the column above them
				opcode -= 100;
				// The mask is 7, so opcode 117 leaves 17, which gives row 1 and column 2.
				int zoffset = opcode & (int) (Math.pow(2, 3) - 1);
				
				int ubverb = opcode >> 3;
				
				flagGrid[zoffset][ubverb] = stream.readUnsignedShort(-1889040551);
			}
		}
	}
	
	
	public SceneSyncState(Archive index) {
		try {
			// The grid must exist before decoding starts, because opcodes from 100 up write
			// straight into it.
			flagGrid = new int[3][5];
			// Fields that the file's opcode list never names keep Java's default of zero.
			byte[] dat = index.getSingleFile(1637293001 * ServerType.KIND_10.code, 2016651817);
			ByteStream fd = new ByteStream(dat);
			this.readFieldsChecked(fd, 1823346844);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tg.<init>(" + ')');
		}
	}
	
	
	/**
	 * Fields are assigned as they are read, so a RuntimeException partway through leaves the
	 * record partly filled before the wrapped error is thrown.
	 */
	void readFieldsChecked(ByteStream fd, int i) {
		try {
			
			while (true) {
				int opcode = fd.readUnsignedByte((byte) -1);
				
				if (0 == opcode) {
					return;
				}
				
				if (1 == opcode) {
					this.mainAreaId = 113985069 * fd.readInt((byte) 103);
				} else if (2 == opcode) {
					this.shadeColor = -712918239 * fd.readInt((byte) 17);
				} else if (opcode == 3) {
					this.borderColor = -838672567 * fd.readInt((byte) 43);
				} else if (4 == opcode) {
					this.borderWidth = -529035991 * fd.readUnsignedByte((byte) -1);
				} else if (5 == opcode) {
					this.cornerSize = -1676541263 * fd.readUnsignedByte((byte) -1);
				} else if (6 == opcode) {
					this.cachedAreaId = 421917071 * fd.readInt((byte) 126);
				} else if (opcode == 7) {
					this.stance = -1914273751 * fd.readInt((byte) 7);
				} else if (opcode >= 100) {
					// opcodes from 100 up carry the grid row in the low three bits and the column above them
					opcode -= 100;
					// Row values 3 to 7, or a column of 5 or more, fall outside the 3 by 5 grid;
					// the resulting ArrayIndexOutOfBoundsException is wrapped by the catch below.
					int zoffset = opcode & (int) (Math.pow(2, 3) - 1);
					
					int ubverb = opcode >> 3;
					
					flagGrid[zoffset][ubverb] = fd.readUnsignedShort(-1889040551);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tg.t(" + ')');
		}
	}
	
	
	/**
	 * Empties ClientSync.eventQueue while holding its monitor, so other code synchronized on the
	 * queue waits until the drain ends. The canvas screen position is taken once, before the loop,
	 * and handed to each routed event's applyOffset.
	 */
	static void drainPendingClicks(byte i) {
		try {
			Point screenOrigin = null;
			
			synchronized (ClientSync.eventQueue) {
				if (SoundController.drawCanvas.isShowing()) {
					screenOrigin = SoundController.drawCanvas.getLocationOnScreen();
				}
				while (true) {
					ActionEntry inputevent = (ActionEntry) ClientSync.eventQueue.poll();
					
					if (null == inputevent) {
						break;
					}
					
					// Events are routed only while an origin was captured, the canvas is still
					// showing and ResourceCache2.loggingEnabled is set; any other polled event
					// gets writeByte instead.
					if (null != screenOrigin && SoundController.drawCanvas.isShowing() && ResourceCache2.loggingEnabled) {
						inputevent.applyOffset(screenOrigin, -1117919278);
						if (!inputevent.isActionTypeChecked(1459453457)) {
							// Keeps only events whose readTypeB and readTypeC values run from 0 up
							// to limits derived from ScaleFloatSource.pendingCount and
							// RecordDefinition.counter. Other events are dropped, since the
							// continue below skips writeByte.
							if (inputevent.readTypeB(1654212893) < -529003061 * ScaleFloatSource.pendingCount && inputevent.readTypeC(-518857704) < -1486327045 * RecordDefinition.counter && inputevent.readTypeB(-1772421128) >= 0 && inputevent.readTypeC(1438363849) >= 0) {
								int tickval = inputevent.readTypeA(-1446588175);
								
								// A readTypeA of -1 goes through addEntry. Any other value is
								// enqueued only if CacheIndex2.isValidIndexType accepts it;
								// otherwise the event is dropped.
								if (inputevent.readTypeA(-1446588175) == -1) {
									ClientSync.secondSyncBuffer.addEntry(inputevent, -190608486);
								} else if (CacheIndex2.isValidIndexType(tickval, (byte) -31)) {
									ClientSync.secondSyncBuffer.enqueue(inputevent, -1375861755);
								}
							}
						}
						continue;
					}
					inputevent.writeByte((byte) -58);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tg.v(" + ')');
		}
	}
	
	
	/**
	 * Takes a string from the object stack and two ints, plan and dialogid, from the int stack,
	 * with plan one slot below dialogid. It loads a ViewMetrics for dialogid from
	 * ResourceCache.sharedModel and puts that metrics' getLineCount result for the string and
	 * plan, using UpdateLoop.modelSlots, back on the int stack.
	 */
	static final void callStringLookup(ScriptState3 state, int i) {
		try {
			String lookupstring = ((String) state.objStack[(state.objSp -= 815084649) * -15492135]);
			int plan = (state.intStack[(state.intSp -= 1742366178) * 1459453457]);
			int dialogid = (state.intStack[state.intSp * 1459453457 + 1]);
			
			ViewMetrics fontstore = (ModelLoader.loadArchive(ResourceCache.sharedModel, dialogid, 0, (short) 16384));
			
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (fontstore.getLineCount(lookupstring, plan, UpdateLoop.modelSlots, (byte) -56));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tg.abz(" + ')');
		}
	}
	
	
	/**
	 * Pops three ints (column, row, data index) and pushes one table value. An entry (a Descriptor)
	 * with a non-zero code fails the call.
	 */
	static final void callTableLookup(ScriptState3 state, int i) {
		try {
			state.intSp -= 466065619;
			// The three operands sit in consecutive slots from the lowered pointer, so columnIndex
			// is the one pushed first.
			int columnIndex = (state.intStack[(state.intSp) * 1459453457]);
			int rowIndex = (state.intStack[(state.intSp) * 1459453457 + 1]);
			int dataIndex = (state.intStack[state.intSp * 1459453457 + 2]);
			ModelData2 datablock = (OpFlags.textureCache.get(columnIndex, (short) 22754));
			
			Descriptor tablerow = datablock.getEntry(rowIndex, -1307033297);
			
			// The empty RuntimeException is caught just below and leaves wrapped by ErrorWrapper,
			// so the script gets a failure instead of a value.
			if (573225249 * tablerow.code != 0) {
				throw new RuntimeException("");
			}
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1]
					= (datablock.getValueAt(rowIndex, dataIndex, 1777063315));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tg.aeg(" + ')');
		}
	}
	
	
	/**
	 * Pushes 1 when Option.sharedHandler reports entry 81 as set and 0 otherwise, so scripts
	 * receive a plain int flag.
	 */
	static final void pushBooleanCheck(ScriptState3 state, byte i) {
		try {
			if ((Option.sharedHandler.isSet(81, -249950728))) {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 1;
			} else {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw (ErrorWrapper.wrapException(runtimeexception, "tg.afi(" + ')'));
		}
	}
	
	
	/**
	 * Takes an area id, resolves it through SceneMapRenderer.getAreaById and pushes two ints: the
	 * X span (maxX less minX) and then the Y span (maxY less minY). An unknown id pushes two
	 * zeros, so the caller always finds two values.
	 */
	static final void pushPairMetrics(ScriptState3 state, byte i) {
		try {
			MapArea region = (SceneMapRenderer.getAreaById(state.intStack[(state.intSp -= -1276300559) * 1459453457]));
			if (region == null) {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
			} else {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = region.maxX * -1010685287 - region.minX * -150743417;
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = region.maxY * 543687845 - region.minY * -456174903;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tg.agg(" + ')');
		}
	}
	
	
	/**
	 * Steps one player's animation state in four stages: the runner's action, each active body
	 * part, the walker, then the appearance cache. The body-part and walker stages share a hold
	 * check: animTicks above zero, moveDeltaZ not past client.cycle, and animationId before
	 * client.cycle.
	 */
	static final void updateActors(PlayerEntity player, short i) {
		try {
			ActionState npcmovementstate = player.runner;
			
			// Only an enabled, idle runner that is ready for step 1 is touched. If flagEnabled is
			// set, the runner restarts on the player's current sequence animation and flagEnabled
			// is refreshed; clearState runs either way.
			if (npcmovementstate.isEnabled(-1014868020) && npcmovementstate.isReadyFor(1, 929684721) && npcmovementstate.isIdle(1461789187)) {
				if (npcmovementstate.flagEnabled) {
					npcmovementstate.start((player.getSequence(-1856147251).getAnimationId(1068110945)), false, true, -2008564847);
					npcmovementstate.flagEnabled = npcmovementstate.isEnabled(-1779636981);
				}
				npcmovementstate.clearState((byte) 109);
			}
			for (int pet = 0; pet < player.bodyParts.length; pet++) {
				// Body parts whose state reads as -1 are skipped entirely.
				if (-1 != player.bodyParts[pet].state * -674690339) {
					SpriteAnimator animationmanager = player.bodyParts[pet].connection;
					if (animationmanager.isPlaying(1145211191)) {
						LocType oblocdefinition = SpotAnimDefs.loader.getEntry(-674690339 * player.bodyParts[pet].state, (short) -47);
						ObjectDef animationsequence = animationmanager.getSequence(814308151);
						if (oblocdefinition.interactive) {
							// For an interactive location whose sequence mode reads as 3, a
							// passing hold check stops the animation and resets the part's state,
							// skipping the advance below. Mode 1 under the same check skips only
							// the advance, leaving the animation as it is.
							if (3 == -1573118889 * animationsequence.animIndexA) {
								if (-180181307 * player.animTicks > 0 && -1040287705 * player.moveDeltaZ <= client.cycle && 1323168759 * player.animationId < client.cycle) {
									animationmanager.playAtDelay(-1, 1464141588);
									player.bodyParts[pet].state = 2134958731;
									continue;
								}
							} else if (1 == -1573118889 * animationsequence.animIndexA && -180181307 * player.animTicks > 0 && -1040287705 * player.moveDeltaZ <= client.cycle && 1323168759 * player.animationId < client.cycle) {
								continue;
							}
						}
					}
					// Otherwise the animation advances one step; once it is done it stops and the
					// part's state is reset to the same constant as above.
					if (animationmanager.advance(1, 1984841617) && animationmanager.isDone(-1288058817)) {
						animationmanager.playAtDelay(-1, 2146730726);
						player.bodyParts[pet].state = 2134958731;
					}
				}
			}
			SpriteAnimator animationmanager = player.walker;
			// Breaking out of this labelled block skips the advance at its end.
			walkerUpdate: {
				if (animationmanager.hasSequence(-1689511429)) {
					ObjectDef animationsequence = animationmanager.getSequence(1003219077);
					// Mode 3 under the hold check clears hitStamps and stops the walker. Mode 1
					// sets delay 1 and skips the advance when the check passes; when it fails,
					// mode 1 sets delay 0 and goes on to advance.
					if (3 == -1573118889 * animationsequence.animIndexA) {
						if (-180181307 * player.animTicks > 0 && -1040287705 * player.moveDeltaZ <= client.cycle && player.animationId * 1323168759 < client.cycle) {
							player.hitStamps = null;
							animationmanager.playAtDelay(-1, 1491019815);
							break walkerUpdate;
						}
					} else if (1 == -1573118889 * animationsequence.animIndexA) {
						if (-180181307 * player.animTicks > 0 && -1040287705 * player.moveDeltaZ <= client.cycle && 1323168759 * player.animationId < client.cycle) {
							animationmanager.setDelay(1, 1699188282);
							break walkerUpdate;
						}
						animationmanager.setDelay(0, 2131801380);
					}
					if (animationmanager.advance(1, 673847739) && animationmanager.isDone(1043517090)) {
						player.hitStamps = null;
						animationmanager.playAtDelay(-1, 2003473906);
					}
				}
			}
			for (int id = 0; id < player.appearanceCache.length; id++) {
				MapSprite animation = player.appearanceCache[id];
				if (animation != null) {
					// A positive frameIndex2 is counted down first. Only once it is no longer
					// positive does the sprite advance, and a finished sprite is removed from its
					// slot.
					if (1704501719 * animation.frameIndex2 > 0) {
						animation.frameIndex2 -= -1439112729;
					} else if (animation.advance(1, 1525355863) && animation.isDone(-291394421)) {
						player.appearanceCache[id] = null;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tg.hc(" + ')');
		}
	}
}
