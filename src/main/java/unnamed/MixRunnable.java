/*
 * Drives audio mixing in a loop that repeats while engine.running is false. Each pass opens every
 * channel and pumps every source of each sound id that lacks a timeout in the engine's locked map.
 * It then drains every channel and calls flushTicks with 6. run, processFrames and tickFrames each
 * run this loop; only run adds an outer wrap for RuntimeException. An exception ends the loop
 * after it is reported and printed. Static helpers handle script stack operations, region
 * advancing and render-flag propagation.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

class MixRunnable implements Runnable {
	/**
	 * Shared engine: its running field stops the loop, and its channel list and locked map supply
	 * the work.
	 */
	final SoundEngine engine;

	@Override
	public void run() {
		try {
			try {
				while (!engine.running) {
					for (Channel channel : (List<Channel>) engine.channels) {
						channel.open(621742729);
					}
					// Fetches the map again each pass, so sources added between passes are picked
					// up.
					HashMap soundDefinitionMap = engine.getLockedMap(-1082544963);
					for (SoundId soundId : (Set<SoundId>) soundDefinitionMap.keySet()) {
						// Sound ids with a timeout are skipped, and their sources are not pumped
						// in this pass.
						if (soundId.hasTimeout) {
							continue;
						}
						SoundSource[] sources = (SoundSource[]) soundDefinitionMap.get(soundId);
						for (int i = 0; i < sources.length; i++) {
							sources[i].pumpAudio(684656029);
						}
					}
					// Draining comes after all sources are pumped, so each channel drains what the
					// whole pass produced.
					for (Channel channel : (List<Channel>) engine.channels) {
						channel.drainBuffer((short) -24961);
					}
					FileLoader2.flushTicks(6L);
				}
			} catch (Exception e) {
				PendingEntry.reportError(null, e, -407766007);
				e.printStackTrace();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qv.run(" + ')');
		}
	}

	/**
	 * Same mix loop as run. An Exception is reported and printed, not rethrown.
	 */
	public void processFrames() {
		try {
			while (!engine.running) {
				for (Channel channel : (List<Channel>) engine.channels) {
					channel.open(960459912);
				}
				HashMap soundDefinitionMap = engine.getLockedMap(1036105199);
				for (SoundId soundId : (Set<SoundId>) soundDefinitionMap.keySet()) {
					if (soundId.hasTimeout) {
						continue;
					}
					SoundSource[] sources = (SoundSource[]) soundDefinitionMap.get(soundId);
					for (int i = 0; i < sources.length; i++) {
						sources[i].pumpAudio(-1231748511);
					}
				}
				for (Channel channel : (List<Channel>) engine.channels) {
					channel.drainBuffer((short) -32691);
				}
				FileLoader2.flushTicks(6L);
			}
		} catch (Exception e) {
			PendingEntry.reportError(null, e, -407766007);
			e.printStackTrace();
		}
	}

	/**
	 * Same mix loop again, with only the numeric arguments changed.
	 */
	public void tickFrames() {
		try {
			while (!engine.running) {
				for (Channel channel : (List<Channel>) engine.channels) {
					channel.open(501499387);
				}
				HashMap soundDefinitionMap = engine.getLockedMap(1022144853);
				for (SoundId soundId : (Set<SoundId>) soundDefinitionMap.keySet()) {
					if (soundId.hasTimeout) {
						continue;
					}
					SoundSource[] sources = (SoundSource[]) soundDefinitionMap.get(soundId);
					for (int i = 0; i < sources.length; i++) {
						sources[i].pumpAudio(-1669638553);
					}
				}
				for (Channel channel : (List<Channel>) engine.channels) {
					channel.drainBuffer((short) -3494);
				}
				FileLoader2.flushTicks(6L);
			}
		} catch (Exception e) {
			PendingEntry.reportError(null, e, -407766007);
			e.printStackTrace();
		}
	}

	MixRunnable(SoundEngine engine) {
		this.engine = engine;
	}

	static final void executeScript(ScriptState3 frame, int unused) {
		try {
			NodeCursor cursor = frame.usePrimary ? frame.primary : frame.secondary;
			ResourceCache2.executeCommand(cursor.node, frame, 246839138);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qv.km(" + ')');
		}
	}

	/**
	 * Pushes 1 only when the local player has a definition and it is flipped, otherwise 0.
	 */
	static final void pushHasOptionFlag(ScriptState3 frame, byte unused) {
		try {
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = ClientState.localPlayer.definition != null && ClientState.localPlayer.definition.flipped ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qv.vd(" + ')');
		}
	}

	/**
	 * Moves cachedHandler to the next region unless it is already the last, and always returns
	 * 100. With 3 regions, index 1 advances to regions[2], while index 2 stays put.
	 */
	static int advanceQueueEntry(byte unused) {
		try {
			int current = EnumLookup.cachedHandler.id * -1311941881;
			if (current < GameLoader.regions.length - 1) {
				EnumLookup.cachedHandler = GameLoader.regions[1 + current];
			}
			return 100;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qv.i(" + ')');
		}
	}

	/** applyRenderFlags under the name that the graphics-setting changes in ClientStateHelper call. */
	public static void refresh(int unused) {
		applyRenderFlags(unused);
	}

	/** applyRenderFlags under the name that the first commit calls it by. */
	public static void reset(int unused) {
		applyRenderFlags(unused);
	}

	/**
	 * Builds one flag mask and hands the same mask to every renderer and loader. A blockSettings
	 * state of 1 sets 0x37, and a binarySetting level of 0 adds 0x40, so both together give 0x77.
	 */
	public static void applyRenderFlags(int unused) {
		try {
			int flags = 0;
			if (InterfaceHandler.sessionState.blockSettings.getState((byte) 0) == 1) {
				flags = flags | 0x1 | 0x10 | 0x20 | 0x2 | 0x4;
			}
			if (InterfaceHandler.sessionState.binarySetting.getLevel(1687908162) == 0) {
				flags |= 0x40;
			}
			CollisionCache.setGlobalRenderFlags(flags, -29595982);
			client.worldMap.getLocTypes((byte) 53).resetIndex(flags, 1307565597);
			ShapeType.sharedCodec.getScene((short) 24996).getLocTypes((byte) -31).resetIndex(flags, -611705848);
			CollisionCache.objectLoader.setRenderFlags(flags, -476834848);
			ClientHooksAlt.sharedCache.setRenderFlags(flags, 2086613123);
			SpotAnimDefs.loader.setCycle(flags, -952762105);
			SpriteTask.setSettingIndex(flags, (byte) 2);
			client.setRenderFlags(flags, -997266490);
			SceneRenderer.setRenderFlags(flags, -1553701893);
			VersionFlags.setRenderFlags(flags, (byte) 36);
			LinkedNodes.setRenderFlags(flags, -1288540445);
			// The world map refresh comes last, after every receiver holds the new flags.
			client.worldMap.refresh(-454800225);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qv.ff(" + ')');
		}
	}

	static final void pushDefinitionField(ScriptState3 frame, int unused) {
		try {
			// Reads an actor id from the int stack, looks the actor up, and writes its parentId
			// back onto the stack.
			Actor actor = BitUtil.lookupEntry(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], -1598490724);
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = actor.parentId * 424660607;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qv.rw(" + ')');
		}
	}
}
