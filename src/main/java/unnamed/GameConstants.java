/*
 * Holds shared numeric constants and static helpers. writeResult and storeCountCheck push results
 * onto a ScriptState3, and dispatchOp routes a packed int to a frame buffer. resetClientState
 * rebuilds the display-bound resources in a fixed order, then takes the branch for the current
 * game state.
 */
package unnamed;

public class GameConstants {

	public static final int MAX_TRIES_OFFSET = -60;
	public static final int DEFAULT_COLOR = 13156520;
	public static final float SCALE_LARGE = 1.1523438F;
	public static final float SCALE_SMALL = 0.69921875F;
	public static final float SCALE_WIDE = 1.2F;
	public static final int DEFAULT_OFFSET = -50;
	public static final int WHITE_MASK = 16777215;
	public static final int NEG_OFFSET = -50;
	public static final int WIDTH_DEFAULT = 2816;
	public static final int ZERO_VALUE = 0;
	public static final int HEIGHT_DEFAULT = 2816;
	public static final int FRAME_DEFAULT = 2816;
	
	final static int MAX_TICKS = 5000;


	/**
	 * This always throws Error, which the RuntimeException catch does not intercept, so the class
	 * is never instantiated.
	 */
	GameConstants() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uu.<init>(" + ')');
		}
	}

	final static void writeResult(ScriptState3 state, int dummy) {
		try {
			state.intSp -= 1742366178;
			// first selects the ConfigTable and second selects the string inside it; they are read
			// from two adjacent slots.
			int first = state.intStack[state.intSp * 1459453457];
		    int second = state.intStack[(state.intSp * 1459453457 + 1)];
		    
			ConfigTable context = SizedTile.sharedContext.loadEntry(first, -1875348792);
			if ('s' != context.nameCode) {
			}
		    
			// The string goes onto the object stack, not the int stack.
			state.objStack[(state.objSp += 815084649) * -15492135 - 1] = context.getString(second, 256473620);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uu.wr(" + ')');
		}
	}

	static void resetClientState(int value, String text, boolean flag, int dummy) {
		try {
			// The three resets run before loadWorld. The entry map is emptied before being rebuilt
			// against client.displayTarget. After that, archive references and models are loaded
			// through ClientUtils.drawer, and then the dispatcher, model slots and active
			// interface are reset.
			SceneState.reset(1848181896);
			ViewState.reset(1232581161);
			ClientConfig2.resetGlobals(1125165461);
			CircularBufferWriter.loadWorld(value, text, flag, -1050609830);
			Timer.globalStore.clearEntryMap(-603424047);
			Timer.globalStore.rebuildEntryMap(client.displayTarget, (byte) 38);
			SessionInfo2.loadArchiveReferences(ClientUtils.drawer, 1008156589);
			LodLevel.loadModelsFromArchive(ClientUtils.drawer, DisplayMode.cacheSource, (byte) 4);
			Dispatcher.clear(-1130833176);
			FileTable.initTable(UpdateLoop.modelSlots, 1994008198);
			IdConstant.closeActiveInterface((byte) 42);
			MixRunnable.reset(-1781940721);
			// Branches on gameState * 999126357. Values 4, 5, 6 and 7 pass 14, 13, 12 and 1 to
			// updateClientState; 8 and 11 reset the ArchiveIndex statics; 0 passes 15; 1 clears
			// caches; any other value does nothing more.
			if (client.gameState * 999126357 == 4) {
				PixelBlend.updateClientState(14, 391489655);
			} else if (5 == 999126357 * client.gameState) {
				PixelBlend.updateClientState(13, 965802304);
			} else if (client.gameState * 999126357 == 6) {
				PixelBlend.updateClientState(12, 1118857262);
			} else if (7 == client.gameState * 999126357) {
				PixelBlend.updateClientState(1, 497103643);
			} else if (client.gameState * 999126357 != 11 && 8 != 999126357 * client.gameState) {
				if (999126357 * client.gameState == 0) {
					PixelBlend.updateClientState(15, 1705354185);
				} else if (1 == 999126357 * client.gameState) {
					ClientStateHelper.clearCaches(false, (byte) -96);
				}
			} else {
				ArchiveIndex.resetStatics(-91738799);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uu.fe(" + ')');
		}
	}

	/**
	 * resetClientState under the name that the toolkit switches call (SceneRenderer4.applyToggle,
	 * RenderMode.measureFrameRate): the device is made by loadWorld, then the sprites and fonts are
	 * bound to it again and the current state family is re-entered.
	 */
	static void handleCount(int renderer, String message, boolean toggle, int dummy) {
		resetClientState(renderer, message, toggle, dummy);
	}

	final static void storeCountCheck(ScriptState3 state, int ignore) {
		try {
			// Stores 1 or 0 depending on whether NetChecker accepts the current game state.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = NetChecker.isValidType(999126357 * client.gameState, 2084268069) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uu." + "aiz" + '(' + ')');
		}
	}

	final static void dispatchOp(ScriptState3 state, byte b) {
		try {
			int oper = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			// The high 16 bits of oper pick the frame buffer, so 0x00030005 selects
			// frameBuffers[3]. A negative oper gives a negative index, and the exception it throws
			// is wrapped below.
			ScriptOpcodes4.executeSetState(BitUtil.lookupEntry(oper, -1786420859), LookupTables.frameBuffers[oper >> 16], state, 70612548);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uu.dg(" + ')');
		}
	}

	public static void setFlag(boolean flag, int dummy) {
		try {
			CacheManager.keepMarkers = flag;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uu." + "ej(" + ')');
		}
	}
}
