/*
 * Reports startup loading progress as a percentage through stages kept in static fields. While
 * state reads as 0, a call sets the jaclib source and returns 1 until that container's tag is 100,
 * then runs library hooks and writes a new state. While state reads as 1, a call assigns a source
 * to each shared Slot, checks that every group has a container and records a baseline. Every call
 * that gets past these stages sums per-group progress; once every tag reaches 100, it fires the
 * completion hook and drops groups. getLoadProgress and measureLoadProgress share these fields and
 * steps.
 */
package unnamed;

import jaclib.ping.Ping;

public class ProgressTracker {

	/**
	 * Stage value, compared through a multiplier: reading as 0 selects the library step and
	 * reading as 1 selects the source setup.
	 */
	static int state = 0;
	/**
	 * Derived from the setup-time sum and subtracted from both completed and total on every later
	 * call.
	 */
	static int baseline = 0;
	/**
	 * Slots whose progress is summed; set during setup and nulled once every tag reaches 100.
	 */
	static Slot[] groups;

	/**
	 * reset and clearState both zero state and baseline but leave groups untouched.
	 */
	public static void reset() {
		state = 0;
		baseline = 0;
	}

	public static void clearState() {
		state = 0;
		baseline = 0;
	}

	/**
	 * Returns 1 while the native library is loading and 100 once groups is null. Otherwise it
	 * returns the baseline-adjusted share of completed work, at most 99 until every tag reaches
	 * 100.
	 */
	public static int getLoadProgress() {
		if(state * -2141099825 == 0) {
			// A fresh jaclib source is set on each call until its container's tag reaches 100, so
			// this stage repeats across calls.
			Slot.sharedB.setSource(new ResourceSource("jaclib"), 1073596216);
			Container2 lib = Slot.sharedB.getContainerAt(-732947823);
			if(lib.getTag((byte)81) != 100) {
				return 1;
			}

			ResourceSource libSource = (ResourceSource) Slot.sharedB.getContainerAt(-1592769656);
			// The hooks run only when the source is not marked failed and NodeRing's flag is
			// clear. An IdentifiedException is reported, any other Throwable is dropped, and state
			// advances either way.
			if(!libSource.isFailedShort((short)256) && !NodeRing.getStaticFlag(1111904521)) {
				try {
					ClientConfig3.loaderHooks.onLibraryReady(286791502);
					ClientSync.registerInputSink((byte)-57);
					Ping.init();
				} catch(IdentifiedException ex) {
					NameHasher.reportError(IntConstant.ONE, ex.message, 1891758843 * ex.code, ex.getCause(), (byte)-31);
				} catch(Throwable e) {
				}
			}

			state = 2033360431;
		}

		if(1 == state * -2141099825) {
			groups = Slot.valuesAt(-2041275529);

			Slot.sharedL.setSource(new CapacityProvider(CacheEntry3.sharedFactory), 1073596216);
			Slot.sharedK.setSource(new ResourceSource("prinevio"), 1073596216);
			ResourceSource dxSource = new ResourceSource("jagdx");
			// The jagdx source is marked failed on any OS whose name does not start with "win";
			// the jagtheora source is marked failed on every OS.
			if(!SystemInfo.osName.startsWith("win")) {
				dxSource.markFailedAt(-1602349963);
			}
			Slot.sharedD.setSource(dxSource, 1073596216);
			Slot.sharedY.setSource(new ResourceSource("sw3d"), 1073596216);
			Slot.sharedF.setSource(new ResourceSource("hw3d"), 1073596216);
			ResourceSource theoraSource = new ResourceSource("jagtheora");
			theoraSource.markFailedAt(1661748169);
			Slot.sharedG.setSource(theoraSource, 1073596216);
			Slot.sharedX.setSource(new CapacityProvider(RequestDispatcher.sharedSlot), 1073596216);
			Slot.sharedU.setSource(new CapacityProvider(PooledLoader.bufferPoolP), 1073596216);
			Slot.sharedJ.setSource(new CapacityProvider(RandomUtil.handler), 1073596216);
			Slot.sharedA.setSource(new CapacityProvider(RenderFlags.currentState), 1073596216);
			Slot.sharedE.setSource(new CapacityProvider(XpTable.primaryArchive), 1073596216);
			Slot.sharedM.setContainerAt(new CapacityProvider(Effects.fileStore), 1073596216);
			Slot.sharedN.setSource(new CapacityProvider(SceneLoader.sharedInstance), 1073596216);
			Slot.sharedO.setContainerAt(new CapacityProvider(Display.activeSession), 1073596216);
			Slot.sharedP.setSource(new CapacityProvider(ComponentHandler.sceneIndex), 1073596216);
			Slot.sharedQ.setSource(new CapacityProvider(ArchiveIndex.sharedCacheB), 1073596216);
			Slot.sharedR.setSource(new CapacityProvider(PooledLoader.bufferPoolV), 1073596216);
			Slot.sharedS.setSource(new CapacityProvider(XpTable.secondaryArchive), 1073596216);
			Slot.sharedT.setSource(new CapacityProvider(PageReaderHandle.sharedArchive), 1073596216);
			Slot.sharedC.setSource(new CapacityProvider(FileLoader.sharedSettings), 1073596216);
			Slot.sharedV.setContainerAt(new ModeChecks(RenderTarget.binaryArchive, "huffman"), 1073596216);
			Slot.sharedI.setSource(new CapacityProvider(PooledLoader.bufferPoolZ), 1073596216);
			Slot.sharedH.setSource(new CapacityProvider(ObjectStateLoader.defaultHandler), 1073596216);
			Slot.sharedW.setSource(new CapacityProvider(ResourceCache.sharedModel), 1073596216);
			Slot.sharedZ.setSource(new PacketFactory(SceneRenderer4.sharedArchive, "details"), 1073596216);

			// A group without a container throws before state and baseline are written, so the
			// next call repeats this setup; the exception is not caught in this method.
			for(int i = 0; i < groups.length; ++i) {
				Slot group = groups[i];
				if(group.getContainerAt(-809129976) == null) {
					throw new RuntimeException();
				}
			}

			int base = 0;
			Slot[] slots = groups;

			for(int i = 0; i < slots.length; ++i) {
				Slot group = slots[i];
				int count = group.getCountAt(1067980602);
				Container2 container = group.getContainerAt(1012173900);
				// Each group adds count times its tag over 100, truncated: a count of 3 at tag 50
				// adds 1.
				base += count * container.getTag((byte)78) / 100;
			}

			baseline = base * -1832236143;
			state = -228246434;
		}

		if(null == groups) {
			return 100;
		}

		int total = 0;
		int completed = 0;
		boolean allComplete = true;

		Slot[] slots = groups;
		for(int i = 0; i < slots.length; ++i) {
			Slot group = slots[i];
			int count = group.getCountAt(907003034);
			Container2 container = group.getContainerAt(-1023282651);
			int tag = container.getTag((byte)68);

			if(tag < 100) {
				allComplete = false;
			}

			total += count;
			// Example: counts 200 and 100 at tags 50 and 100 give completed 200 of total 300, so
			// with a zero baseline the result is 66.
			completed += tag * count / 100;
		}

		if(allComplete) {
			// The completion hook runs only when sharedG's source is not marked failed; an
			// IdentifiedException from it is ignored.
			ResourceSource soundSource = (ResourceSource) Slot.sharedG.getContainerAt(1619431936);
			if(!soundSource.isFailedShort((short)256)) {
				try {
					ClientConfig3.loaderHooks.onLoadComplete(741868007);
				} catch(IdentifiedException ex) {
				}
			}

			// Dropping groups makes any later call that passes the stages return 100 at the null
			// check.
			groups = null;
		}

		completed -= baseline * -905587343;
		total -= -905587343 * baseline;

		// A total of zero or less reports 100 instead of dividing by zero.
		int pct = total > 0 ? completed * 100 / total : 100;

		// Keeps 100 for the pass in which every tag is at least 100.
		if(!allComplete && pct > 99) {
			pct = 99;
		}

		return pct;
	}

	/**
	 * Runs the same steps as getLoadProgress on the same static fields, so calls to either method
	 * advance one shared state.
	 */
	public static int measureLoadProgress() {
		if(state * -2141099825 == 0) {
			Slot.sharedB.setSource(new ResourceSource("jaclib"), 1073596216);
			Container2 lib = Slot.sharedB.getContainerAt(-775880428);
			if(lib.getTag((byte)97) != 100) {
				return 1;
			}

			ResourceSource libSource = (ResourceSource) Slot.sharedB.getContainerAt(1190488561);
			if(!libSource.isFailedShort((short)256) && !NodeRing.getStaticFlag(1759443448)) {
				try {
					ClientConfig3.loaderHooks.onLibraryReady(915115455);
					ClientSync.registerInputSink((byte)-28);
					Ping.init();
				} catch(IdentifiedException ex) {
					NameHasher.reportError(IntConstant.ONE, ex.message, 1891758843 * ex.code, ex.getCause(), (byte)56);
				} catch(Throwable e) {
				}
			}

			state = 2033360431;
		}

		if(1 == state * -2141099825) {
			groups = Slot.valuesAt(-2041275529);

			Slot.sharedL.setSource(new CapacityProvider(CacheEntry3.sharedFactory), 1073596216);
			Slot.sharedK.setSource(new ResourceSource("prinevio"), 1073596216);
			ResourceSource dxSource = new ResourceSource("jagdx");
			if(!SystemInfo.osName.startsWith("win")) {
				dxSource.markFailedAt(901810436);
			}
			Slot.sharedD.setSource(dxSource, 1073596216);
			Slot.sharedY.setSource(new ResourceSource("sw3d"), 1073596216);
			Slot.sharedF.setSource(new ResourceSource("hw3d"), 1073596216);
			ResourceSource theoraSource = new ResourceSource("jagtheora");
			theoraSource.markFailedAt(-1673709542);
			Slot.sharedG.setSource(theoraSource, 1073596216);
			Slot.sharedX.setSource(new CapacityProvider(RequestDispatcher.sharedSlot), 1073596216);
			Slot.sharedU.setSource(new CapacityProvider(PooledLoader.bufferPoolP), 1073596216);
			Slot.sharedJ.setSource(new CapacityProvider(RandomUtil.handler), 1073596216);
			Slot.sharedA.setSource(new CapacityProvider(RenderFlags.currentState), 1073596216);
			Slot.sharedE.setSource(new CapacityProvider(XpTable.primaryArchive), 1073596216);
			Slot.sharedM.setContainerAt(new CapacityProvider(Effects.fileStore), 1073596216);
			Slot.sharedN.setSource(new CapacityProvider(SceneLoader.sharedInstance), 1073596216);
			Slot.sharedO.setContainerAt(new CapacityProvider(Display.activeSession), 1073596216);
			Slot.sharedP.setSource(new CapacityProvider(ComponentHandler.sceneIndex), 1073596216);
			Slot.sharedQ.setSource(new CapacityProvider(ArchiveIndex.sharedCacheB), 1073596216);
			Slot.sharedR.setSource(new CapacityProvider(PooledLoader.bufferPoolV), 1073596216);
			Slot.sharedS.setSource(new CapacityProvider(XpTable.secondaryArchive), 1073596216);
			Slot.sharedT.setSource(new CapacityProvider(PageReaderHandle.sharedArchive), 1073596216);
			Slot.sharedC.setSource(new CapacityProvider(FileLoader.sharedSettings), 1073596216);
			Slot.sharedV.setContainerAt(new ModeChecks(RenderTarget.binaryArchive, "huffman"), 1073596216);
			Slot.sharedI.setSource(new CapacityProvider(PooledLoader.bufferPoolZ), 1073596216);
			Slot.sharedH.setSource(new CapacityProvider(ObjectStateLoader.defaultHandler), 1073596216);
			Slot.sharedW.setSource(new CapacityProvider(ResourceCache.sharedModel), 1073596216);
			Slot.sharedZ.setSource(new PacketFactory(SceneRenderer4.sharedArchive, "details"), 1073596216);

			// As in getLoadProgress, a missing container throws before state is written.
			for(int i = 0; i < groups.length; ++i) {
				Slot group = groups[i];
				if(group.getContainerAt(-1823108744) == null) {
					throw new RuntimeException();
				}
			}

			int base = 0;
			Slot[] slots = groups;

			for(int i = 0; i < slots.length; ++i) {
				Slot group = slots[i];
				int count = group.getCountAt(875501799);
				Container2 container = group.getContainerAt(1689042794);
				base += count * container.getTag((byte)85) / 100;
			}

			baseline = base * -1832236143;
			state = -228246434;
		}

		if(null == groups) {
			return 100;
		}

		int total = 0;
		int completed = 0;
		boolean allComplete = true;

		Slot[] slots = groups;
		for(int i = 0; i < slots.length; ++i) {
			Slot group = slots[i];
			int count = group.getCountAt(1645480521);
			Container2 container = group.getContainerAt(-1608005963);
			int tag = container.getTag((byte)90);

			if(tag < 100) {
				allComplete = false;
			}

			total += count;
			completed += tag * count / 100;
		}

		if(allComplete) {
			ResourceSource soundSource = (ResourceSource) Slot.sharedG.getContainerAt(-2073880959);
			if(!soundSource.isFailedShort((short)256)) {
				try {
					ClientConfig3.loaderHooks.onLoadComplete(1475401135);
				} catch(IdentifiedException ex) {
				}
			}

			// Nulling groups here also ends progress for getLoadProgress, which shares the field.
			groups = null;
		}

		completed -= baseline * -905587343;
		total -= -905587343 * baseline;

		// A zero total reports 100; otherwise the result is completed over total as a truncated
		// percentage.
		int pct = total > 0 ? completed * 100 / total : 100;

		if(!allComplete && pct > 99) {
			pct = 99;
		}

		return pct;
	}

	/**
	 * Always throws Error past the RuntimeException handler, so the class is never instantiated.
	 */
	ProgressTracker() throws Throwable {
		try {
			throw new Error();
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mv.<init>(" + ')');
		}
	}

	/**
	 * Takes an index from the int stack. It pushes that ignoreList entry's title onto the object
	 * stack when client.slotState is nonzero and the index is under ignoreCount, and otherwise
	 * pushes an empty string, so exactly one object is pushed.
	 */
	static final void opPushClientString(ScriptState3 frame, int arg) {
		try {
			int index = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			if(client.slotState * 2032149745 != 0 && index < -221079683 * client.ignoreCount) {
				frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = client.ignoreList[index].title;
			} else {
				frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "";
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mv.yk(" + ')');
		}
	}

	static final void opPushShortOrNeg(ScriptState3 frame, int arg) {
		try {
			// The mask turns a stored short into 0..65535, so -1 becomes 65535 and the -1 pushed
			// on the other branch cannot collide with a real entry. loadCounter changes inside the
			// index expression on each read.
			if(null != BigViewMode.paletteShorts && SpriteLoader.loadCounter * 1375504667 < -509703867 * SearchResult.resultCount) {
				frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = BigViewMode.paletteShorts[(SpriteLoader.loadCounter -= 298997485) * 1375504667 - 1] & '\uffff';
			} else {
				frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1;
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mv.afc(" + ')');
		}
	}

	static final void opPushZero(ScriptState3 frame, int arg) {
		try {
			// Pushes a constant 0 and reads nothing.
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mv.aif(" + ')');
		}
	}

	static final void opReleaseDisplay(ScriptState3 frame, byte arg) {
		try {
			// Sets musicSettings to 0 before storeSessionData is called, then clears
			// clientInfoSent.
			InterfaceHandler.sessionState.update(InterfaceHandler.sessionState.musicSettings, 0, -2107924438);
			ClientState2.storeSessionData((byte)24);
			client.clientInfoSent = false;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mv.aso(" + ')');
		}
	}

	public static TextAlignment[] getOutputTypes(int arg) {
		try {
			// Builds a new array on each call, in RIGHT, LEFT, CENTER order, so a caller may
			// change it without affecting other callers.
			return new TextAlignment[]{TextAlignment.RIGHT, TextAlignment.LEFT, TextAlignment.CENTER};
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mv.t(" + ')');
		}
	}
}
