/*
 * Abstract base for a state tied to a ViewMode owner and an index, configured by decoding an
 * opcode list from a ByteStream. Six decode methods share one loop: read an unsigned byte, stop at
 * 0, look the byte up as an OpcodeKind, apply known kinds by their id, and pass unknown bytes to
 * the subclass's handleOpcode. isReady holds once owner and target are both set, and getValue asks
 * the owner to resolve this state. The static script handlers send strings to the server, load
 * client settings from a preferences file and update camera and display state.
 */
package unnamed;

import java.io.IOException;

public abstract class ScriptState implements Drawable {

	public final ViewMode owner;
	static int instanceCount;
	/**
	 * The index is stored scaled by -600608683, so any read must apply the matching decode factor.
	 */
	public final int index; // -600608683*
	/**
	 * Stays NONE until an id-2 opcode replaces it. Unlike target, a byte that matches no mode is
	 * stored as the lookup returns it, with no check.
	 */
	public SlotMode mode = SlotMode.NONE;
	public StateKind target;
	/**
	 * Starts true. The id-4 opcode clears it, and nothing in this class sets it back.
	 */
	public boolean active = true;

	/**
	 * Target is set only by an id-6 opcode, so a state decoded without one never becomes ready.
	 */
	boolean isReady(int dummy) {
		try {
			if (this.owner != null && this.target != null) {
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cw.g(" + ')');
		}
	}

	public void decodeOps(ByteStream stream, byte dummy) {
		try {
			// opcode 0 ends the list; unknown opcodes go to the subclass
			while (true) {
				// Each pass consumes one opcode byte plus its operands. The stream must start at
				// the head of the list, and it ends just past the 0 terminator.
				int opId = stream.readUnsignedByte((byte) -1);
				if (opId == 0) {
					return;
				}
				OpcodeKind kind = (OpcodeKind) PooledNode.findMatchingEntry(Sessions.getValueTypes(1877528810), opId, 877915416);
				if (kind == null) {
					// The subclass must consume exactly this opcode's operands, or every later
					// byte is read out of step.
					this.handleOpcode(stream, opId, -723116492);
				} else {
					switch (1013774469 * kind.id) {
						// Id 1 looks up the entry but keeps no result, so it only moves the stream
						// on by one byte. Id 3 likewise reads and drops a string.
						case 1: {
							int entryId = stream.readUnsignedByte((byte) -1);
							PooledNode.findMatchingEntry(ScriptOps12.getDefaultKinds(736556514), entryId, 877915416);
							break;
						}
						case 2: {
							int modeId = stream.readUnsignedByte((byte) -1);
							this.mode = (SlotMode) PooledNode.findMatchingEntry(SceneType.getSlotModes((byte) 12), modeId, 877915416);
							break;
						}
						case 3: {
							stream.readCString(61);
							break;
						}
						case 4: {
							this.active = false;
							break;
						}
						case 5:
							break;
						// Id 6 must name a known kind. An unmatched byte throws, and the catch
						// below wraps the exception.
						case 6: {
							int targetId = stream.readUnsignedByte((byte) -1);
							this.target = (StateKind) PooledNode.findMatchingEntry(SampleQueue.getKinds(1761538731), targetId, 877915416);
							if (this.target == null) {
								throw new IllegalStateException("");
							}
							break;
						}
						// Any id outside 1 to 6 throws. The kinds built in OpcodeKind use ids 0 to
						// 6, so NOP, with id 0, lands here.
						default:
							throw new IllegalStateException("");
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cw.t(" + ')');
		}
	}

	ScriptState(ViewMode owner, int index) {
		try {
			this.owner = owner;
			this.index = -600608683 * index;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cw.<init>(" + ')');
		}
	}

	abstract void readExtra(ByteStream stream, int dummy);

	/**
	 * Same loop as decodeOps, but without the exception wrapper, so failures reach the caller
	 * unwrapped.
	 */
	public void decodeOpsFast(ByteStream stream) {
		while (true) {
			int opId = stream.readUnsignedByte((byte) -1);
			if (opId == 0) {
				return;
			}
			OpcodeKind kind = (OpcodeKind) PooledNode.findMatchingEntry(Sessions.getValueTypes(551732289), opId, 877915416);
			if (kind == null) {
				this.handleOpcode(stream, opId, 137119162);
			} else {
				switch (1013774469 * kind.id) {
					case 1: {
						int entryId = stream.readUnsignedByte((byte) -1);
						PooledNode.findMatchingEntry(ScriptOps12.getDefaultKinds(-193332779), entryId, 877915416);
						break;
					}
					case 2: {
						int modeId = stream.readUnsignedByte((byte) -1);
						this.mode = (SlotMode) PooledNode.findMatchingEntry(SceneType.getSlotModes((byte) 12), modeId, 877915416);
						break;
					}
					case 3: {
						stream.readCString(116);
						break;
					}
					case 4: {
						this.active = false;
						break;
					}
					case 5:
						break;
					case 6: {
						int targetId = stream.readUnsignedByte((byte) -1);
						this.target = (StateKind) PooledNode.findMatchingEntry(SampleQueue.getKinds(2017325479), targetId, 877915416);
						if (this.target == null) {
							throw new IllegalStateException("");
						}
						break;
					}
					default:
						throw new IllegalStateException("");
				}
			}
		}
	}

	/**
	 * Same steps as decodeOpsFast. A change to the opcode rules has to be repeated in all six
	 * loops, or the same data decodes differently depending on which entry point is used.
	 */
	public void decodeOpsSlow(ByteStream stream) {
		while (true) {
			int opId = stream.readUnsignedByte((byte) -1);
			if (opId == 0) {
				return;
			}
			OpcodeKind kind = (OpcodeKind) PooledNode.findMatchingEntry(Sessions.getValueTypes(1863408789), opId, 877915416);
			if (kind == null) {
				this.handleOpcode(stream, opId, -617639581);
			} else {
				switch (1013774469 * kind.id) {
					case 1: {
						int entryId = stream.readUnsignedByte((byte) -1);
						PooledNode.findMatchingEntry(ScriptOps12.getDefaultKinds(-1743974169), entryId, 877915416);
						break;
					}
					case 2: {
						int modeId = stream.readUnsignedByte((byte) -1);
						this.mode = (SlotMode) PooledNode.findMatchingEntry(SceneType.getSlotModes((byte) 12), modeId, 877915416);
						break;
					}
					case 3: {
						stream.readCString(120);
						break;
					}
					case 4: {
						this.active = false;
						break;
					}
					case 5:
						break;
					case 6: {
						int targetId = stream.readUnsignedByte((byte) -1);
						this.target = (StateKind) PooledNode.findMatchingEntry(SampleQueue.getKinds(2035809348), targetId, 877915416);
						if (this.target == null) {
							throw new IllegalStateException("");
						}
						break;
					}
					default:
						throw new IllegalStateException("");
				}
			}
		}
	}

	/**
	 * Delegates to the owner. If owner is null, the NullPointerException is rethrown wrapped.
	 */
	public Object getValue(int dummy) {
		try {
			return this.owner.resolve(this, (byte) -37);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cw.o(" + ')');
		}
	}

	abstract void handleOpcode(ByteStream stream, int opcode, int dummy);

	/**
	 * Same loop again, differing only in the constants passed to the lookups.
	 */
	public void decodeOpsIndexed(ByteStream stream) {
		while (true) {
			int opId = stream.readUnsignedByte((byte) -1);
			if (opId == 0) {
				return;
			}
			OpcodeKind kind = (OpcodeKind) PooledNode.findMatchingEntry(Sessions.getValueTypes(557611434), opId, 877915416);
			if (kind == null) {
				this.handleOpcode(stream, opId, -283639156);
			} else {
				switch (1013774469 * kind.id) {
					case 1: {
						int entryId = stream.readUnsignedByte((byte) -1);
						PooledNode.findMatchingEntry(ScriptOps12.getDefaultKinds(782282228), entryId, 877915416);
						break;
					}
					case 2: {
						int modeId = stream.readUnsignedByte((byte) -1);
						this.mode = (SlotMode) PooledNode.findMatchingEntry(SceneType.getSlotModes((byte) 12), modeId, 877915416);
						break;
					}
					case 3: {
						stream.readCString(63);
						break;
					}
					case 4: {
						this.active = false;
						break;
					}
					case 5:
						break;
					case 6: {
						int targetId = stream.readUnsignedByte((byte) -1);
						this.target = (StateKind) PooledNode.findMatchingEntry(SampleQueue.getKinds(-1252229431), targetId, 877915416);
						if (this.target == null) {
							throw new IllegalStateException("");
						}
						break;
					}
					default:
						throw new IllegalStateException("");
				}
			}
		}
	}

	/**
	 * Same loop again. Keep its cases in line with decodeOps.
	 */
	public void decodeOpsCompact(ByteStream stream) {
		while (true) {
			int opId = stream.readUnsignedByte((byte) -1);
			if (opId == 0) {
				return;
			}
			OpcodeKind kind = (OpcodeKind) PooledNode.findMatchingEntry(Sessions.getValueTypes(1670642068), opId, 877915416);
			if (kind == null) {
				this.handleOpcode(stream, opId, 505480846);
			} else {
				switch (1013774469 * kind.id) {
					case 1: {
						int entryId = stream.readUnsignedByte((byte) -1);
						PooledNode.findMatchingEntry(ScriptOps12.getDefaultKinds(-2030474839), entryId, 877915416);
						break;
					}
					case 2: {
						int modeId = stream.readUnsignedByte((byte) -1);
						this.mode = (SlotMode) PooledNode.findMatchingEntry(SceneType.getSlotModes((byte) 12), modeId, 877915416);
						break;
					}
					case 3: {
						stream.readCString(96);
						break;
					}
					case 4: {
						this.active = false;
						break;
					}
					case 5:
						break;
					case 6: {
						int targetId = stream.readUnsignedByte((byte) -1);
						this.target = (StateKind) PooledNode.findMatchingEntry(SampleQueue.getKinds(1336503755), targetId, 877915416);
						if (this.target == null) {
							throw new IllegalStateException("");
						}
						break;
					}
					default:
						throw new IllegalStateException("");
				}
			}
		}
	}

	/**
	 * Same loop again. Keep its cases in line with decodeOps.
	 */
	public void decodeOpsLegacy(ByteStream stream) {
		while (true) {
			int opId = stream.readUnsignedByte((byte) -1);
			if (opId == 0) {
				return;
			}
			OpcodeKind kind = (OpcodeKind) PooledNode.findMatchingEntry(Sessions.getValueTypes(1613509336), opId, 877915416);
			if (kind == null) {
				this.handleOpcode(stream, opId, 437793333);
			} else {
				switch (1013774469 * kind.id) {
					case 1: {
						int entryId = stream.readUnsignedByte((byte) -1);
						PooledNode.findMatchingEntry(ScriptOps12.getDefaultKinds(333926654), entryId, 877915416);
						break;
					}
					case 2: {
						int modeId = stream.readUnsignedByte((byte) -1);
						this.mode = (SlotMode) PooledNode.findMatchingEntry(SceneType.getSlotModes((byte) 12), modeId, 877915416);
						break;
					}
					case 3: {
						stream.readCString(13);
						break;
					}
					case 4: {
						this.active = false;
						break;
					}
					case 5:
						break;
					case 6: {
						int targetId = stream.readUnsignedByte((byte) -1);
						this.target = (StateKind) PooledNode.findMatchingEntry(SampleQueue.getKinds(-81094676), targetId, 877915416);
						if (this.target == null) {
							throw new IllegalStateException("");
						}
						break;
					}
					default:
						throw new IllegalStateException("");
				}
			}
		}
	}

	abstract void readTail(ByteStream stream, int dummy);

	static final void sendString(ScriptState3 frame, int dummy) {
		try {
			// Takes one string by stepping the object pointer back one slot of 815084649, the same
			// step that pushes use.
			String value = (String) (frame.objStack[(frame.objSp -= 815084649) * -15492135]);
			OutgoingPacket packet = PacketFactory.createSession(DataType.STRING_PACKET, client.connection.output, (byte) 39);
			// The size byte is the character count plus one. For example, a five-character string
			// gets 6.
			packet.buffer.putByte(1 + value.length(), 759739952);
			packet.buffer.writeString(value, -1311500295);
			client.connection.enqueue(packet, 815184867);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cw.sy(" + ')');
		}
	}

	static final void sendNamePair(ScriptState3 frame, byte dummy) {
		try {
			int targetId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			// Two strings are taken by stepping back twice the one-slot amount. The int argument
			// is read first.
			frame.objSp -= 1630169298;
			String first = (String) (frame.objStack[-15492135 * frame.objSp]);
			String second = (String) (frame.objStack[1 + frame.objSp * -15492135]);
			// A string longer than 500 characters drops the request silently, after its stack
			// values have already been consumed.
			if (first.length() > 500) {
				return;
			}
			if (second.length() > 500) {
				return;
			}
			CollisionResolver.sendPrivateMessage(targetId, first, second, 894283683);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cw.avm(" + ')');
		}
	}

	static ClientSettings loadArchive(int dummy) {
		try {
			// Starts from default settings, so a failure while opening, reading or parsing still
			// returns a usable object.
			ClientSettings settings = new ClientSettings(client.game, 0);
			CacheFile file = null;
			try {
				file = ObjectType.openPreferencesFile("", client.game.name, false, 1847756358);
				byte[] data = new byte[(int) file.lengthChecked(-1005946214)];
				int read;
				// Loops because a single readBytes call may return fewer bytes than requested. A
				// -1 before the buffer is full throws, which is caught below and keeps the
				// defaults.
				for (int offset = 0; offset < data.length; offset += read) {
					read = file.readBytes(data, offset, data.length - offset, (byte) 0);
					if (read == -1) {
						throw new IOException();
					}
				}
				// Only a fully read file replaces the defaults. An exception from this constructor
				// is also swallowed.
				settings = new ClientSettings(new ByteStream(data), client.game, 0);
			} catch (Exception ignored) {
			}
			// The close runs whether or not the read worked, and a failure to close is ignored.
			try {
				if (file != null) {
					file.closeFileHandle(-915577692);
				}
			} catch (Exception ignored) {
			}
			return settings;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cw.t(" + ')');
		}
	}

	public static final void updateZoom(byte dummy) {
		try {
			if (client.cameraPitchChanged) {
				return;
			}
			// Moves the pitch turn speed halfway toward 12, for example from 4 to 8, at most once a
			// tick (HostPinger clears cameraPitchChanged, else halves the speed).
			client.cameraPitchSpeed += (12.0F - client.cameraPitchSpeed) / 2.0F;
			// Both flags are set after the speed change, so a second call before
			// cameraPitchChanged is cleared returns early without moving the speed again.
			client.cameraMoved = true;
			client.cameraPitchChanged = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cw.gu(" + ')');
		}
	}

	static final void invokeScriptOp(ScriptState3 frame, int dummy) {
		try {
			// Reads one int argument from the int stack and passes it as the cache entry id.
			int entryId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			FileLoader2.updateCacheEntry(entryId, 1304112595);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cw.agm(" + ')');
		}
	}

	static final void applyDisplaySettings(boolean flag, int dummy) {
		try {
			// The root interface, pending count and RecordDefinition counter are each read through
			// their own decode multiplier before being passed on with the flag.
			OrientationState.activateSlot(-1757403577 * client.rootInterface, -529003061 * ScaleFloatSource.pendingCount, -1486327045 * RecordDefinition.counter, flag, -283603789);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cw.kp(" + ')');
		}
	}

	/** applyDisplaySettings (cw.kp) under the name that DefinitionCache's first-commit lines call. */
	static void relayout(boolean flag, int dummy) {
		applyDisplaySettings(flag, dummy);
	}
}
