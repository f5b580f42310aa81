/*
 * Decodes a byte-prefixed list of typed components from a ByteStream into the public components
 * array, and also holds several static script and camera helpers. Each array reader takes one
 * unsigned byte as the entry count, then for every entry one unsigned byte that indexes the kinds
 * array from ScriptOps6.getAllKinds, and hands the stream and that kind to readComponentWithFlag,
 * whose chain of identity checks picks the matching decoder. Every array read replaces components
 * outright, so entries from an earlier call never survive. The static methods share no state with
 * the reader; they act on client globals or on a ScriptState3 passed in.
 */
package unnamed;

public class ComponentReader {

	ComponentReader() {
	}

	 /**
	  * Picks the decoder by identity comparison against each SceneRenderer constant in turn, so
	  * the stream must sit at the start of that kind's payload; a kind outside the eleven tested
	  * ones returns null without consuming any bytes.
	  */
	 LayoutProvider readComponentByKind(ByteStream stream, SceneRenderer kind) {
		return SceneRenderer.BLEND_MODE == kind?BlendMode2.readVersion(stream, -1761422599):(kind == SceneRenderer.WORLD?World.decode(stream, -2114462105):(SceneRenderer.OFF_VIEW_MODE == kind?OffViewMode.readConfig(stream, -2066052575):(kind == SceneRenderer.SCENE_TYPE?SceneType.decode(stream, (byte) 63):(kind == SceneRenderer.BIT_UTIL?BitUtil.readDescriptor(stream, -150075622):(SceneRenderer.SCRIPT_STATE == kind?ScriptState3.readHeader(stream, -1310071477):(kind == SceneRenderer.XP_TABLE?XpTable.readDefinition(stream, (byte) 8):(SceneRenderer.DEFINITION_UTILS == kind?DefinitionUtils.readDefinition(stream, (short) -78):(kind == SceneRenderer.SLOT?Slot.readValue(stream, -1872338731):(SceneRenderer.FILE_LOADER == kind?FileLoader.decodeDefinition(stream, (byte) -47):(kind == SceneRenderer.CONFIG_DEFINITION?ColorBlender.loadSpriteInfo(stream, -1053046568):null))))))))));
	}

	
	/**
	 * Same eleven-way dispatch as readComponentByKind, and the one every array reader uses; a null
	 * kind also falls through to null, and any RuntimeException from a decoder is rewrapped by
	 * ErrorWrapper.wrapException with a fixed label.
	 */
	LayoutProvider readComponentWithFlag(ByteStream stream, SceneRenderer kind, int guard) {
		try {
			return SceneRenderer.BLEND_MODE == kind?BlendMode2.readVersion(stream, -1091516531):(kind == SceneRenderer.WORLD?World.decode(stream, -2126291979):(SceneRenderer.OFF_VIEW_MODE == kind?OffViewMode.readConfig(stream, 1400115312):(kind == SceneRenderer.SCENE_TYPE?SceneType.decode(stream, (byte) 20):(kind == SceneRenderer.BIT_UTIL?BitUtil.readDescriptor(stream, -857303417):(SceneRenderer.SCRIPT_STATE == kind?ScriptState3.readHeader(stream, -1981351778):(kind == SceneRenderer.XP_TABLE?XpTable.readDefinition(stream, (byte) -10):(SceneRenderer.DEFINITION_UTILS == kind?DefinitionUtils.readDefinition(stream, (short) -9240):(kind == SceneRenderer.SLOT?Slot.readValue(stream, 211242153):(SceneRenderer.FILE_LOADER == kind?FileLoader.decodeDefinition(stream, (byte) -44):(kind == SceneRenderer.CONFIG_DEFINITION?ColorBlender.loadSpriteInfo(stream, -1053046568):null))))))))));
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zr.b(" + ')');
		}
	}

	 /**
	  * Same dispatch again without the exception wrapping; an unmatched kind likewise yields null.
	  */
	 LayoutProvider readComponentAlt(ByteStream stream, SceneRenderer kind) {
		return SceneRenderer.BLEND_MODE == kind?BlendMode2.readVersion(stream, -738511077):(kind == SceneRenderer.WORLD?World.decode(stream, -2116830856):(SceneRenderer.OFF_VIEW_MODE == kind?OffViewMode.readConfig(stream, 422018680):(kind == SceneRenderer.SCENE_TYPE?SceneType.decode(stream, (byte) 13):(kind == SceneRenderer.BIT_UTIL?BitUtil.readDescriptor(stream, -1216767134):(SceneRenderer.SCRIPT_STATE == kind?ScriptState3.readHeader(stream, -1576480648):(kind == SceneRenderer.XP_TABLE?XpTable.readDefinition(stream, (byte) -40):(SceneRenderer.DEFINITION_UTILS == kind?DefinitionUtils.readDefinition(stream, (short) -11461):(kind == SceneRenderer.SLOT?Slot.readValue(stream, 613824994):(SceneRenderer.FILE_LOADER == kind?FileLoader.decodeDefinition(stream, (byte) -91):(kind == SceneRenderer.CONFIG_DEFINITION?ColorBlender.loadSpriteInfo(stream, -1053046568):null))))))))));
	}

	 /**
	  * readComponentArrayGuarded under the name that PartMapper.getEntry decodes a part's file by.
	  */
	 void decode(ByteStream stream, int guard) {
		this.readComponentArrayGuarded(stream, guard);
	 }

	 void readComponentArray(ByteStream stream) {
		// The count is one unsigned byte, so at most 255 entries; a zero count leaves an empty
		// array and reads nothing more.
		this.components = new LayoutProvider[stream.readUnsignedByte((byte) -1)];
		SceneRenderer[] kinds = ScriptOps6.getAllKinds(-1720683350);

		for(int index = 0; index < this.components.length; ++index) {
			// Each kind index byte is read just before its payload, so index bytes and payloads
			// alternate in the stream; an index at or past kinds.length throws
			// ArrayIndexOutOfBoundsException and leaves components partly filled with nulls.
			this.components[index] = this.readComponentWithFlag(stream, kinds[stream.readUnsignedByte((byte) -1)], '\uff00');
		}

	}

	 void readComponentArrayAlt(ByteStream stream) {
		// Same layout as readComponentArray: a count byte, then an index byte and a payload per
		// entry.
		this.components = new LayoutProvider[stream.readUnsignedByte((byte) -1)];
		SceneRenderer[] kinds = ScriptOps6.getAllKinds(-2115431204);

		for(int index = 0; index < this.components.length; ++index) {
			this.components[index] = this.readComponentWithFlag(stream, kinds[stream.readUnsignedByte((byte) -1)], '\uff00');
		}

	}

	
	 void readComponentArrayGuarded(ByteStream stream, int guard) {
		try {
			// The new array is assigned before the loop, so if a later entry fails, components
			// already holds the partly filled array when the wrapped exception propagates.
			this.components = new LayoutProvider[stream.readUnsignedByte((byte) -1)];
			SceneRenderer[] kinds = ScriptOps6.getAllKinds(-1823603049);

			for(int index = 0; index < this.components.length; ++index) {
				this.components[index] = this.readComponentWithFlag(stream, kinds[stream.readUnsignedByte((byte) -1)], '\uff00');
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zr.t(" + ')');
		}
	}

	 /**
	  * Same count-then-entries layout as the other array readers.
	  */
	 void readComponentArrayB(ByteStream stream) {
		this.components = new LayoutProvider[stream.readUnsignedByte((byte) -1)];
		SceneRenderer[] kinds = ScriptOps6.getAllKinds(-2100097715);

		for(int index = 0; index < this.components.length; ++index) {
			this.components[index] = this.readComponentWithFlag(stream, kinds[stream.readUnsignedByte((byte) -1)], '\uff00');
		}
	}

	 /**
	  * Eases the stored camera position toward the local player's ground position (x, z). Each axis
	  * moves a share of its remaining distance scaled by elapsed.
	  */
	 static final void smoothCameraTowardTarget(long elapsed) {

		try {
			Geometry geometry = ClientState.localPlayer.getTransform().position;
			// The target is the player's position plus the client's jitter offsets; geometry.z
			// supplies the second axis, which this method calls Y.
			int targetX = (int) geometry.x + 375051507 * client.cameraJitterX;
			int targetY = (int) geometry.z + 533982891 * client.cameraJitterY;
			// If either axis is more than 2000 units from its target, both axes snap straight to
			// it instead of easing, so a large jump is not spread over many frames.
			if(-1101951497 * ObjectLevelResolver.lastIndex - targetX < -2000 || ObjectLevelResolver.lastIndex * -1101951497 - targetX > 2000 || 1116258755 * EnumLookup.pendingCount - targetY < -2000 || 1116258755 * EnumLookup.pendingCount - targetY > 2000) {
				ObjectLevelResolver.lastIndex = targetX * -328907833;
				EnumLookup.pendingCount = -711117077 * targetY;
			}

			if(-1101951497 * ObjectLevelResolver.lastIndex != targetX) {
				int deltaX = targetX - ObjectLevelResolver.lastIndex * -1101951497;
				// The step is delta times elapsed divided by 320, computed in long so a large
				// product cannot overflow int; e.g. delta 640 with elapsed 20 gives 40.
				int stepX = (int) ((long) deltaX * elapsed / 320L);
				if(deltaX > 0) {
					// A step that truncates to zero is forced to one unit so the position still
					// arrives, e.g. delta 10 with elapsed 20 gives 200/320 = 0, raised to 1; a
					// step past the delta is cut to it, e.g. delta 100 with elapsed 500 gives 156,
					// cut to 100.
					if(0 == stepX) {
						stepX = 1;
					} else if(stepX > deltaX) {
						stepX = deltaX;
					}
				} else if(stepX == 0) {
					stepX = -1;
				} else if(stepX < deltaX) {
					stepX = deltaX;
				}

				ObjectLevelResolver.lastIndex = (stepX * -328907833 + ObjectLevelResolver.lastIndex);
			}

			if(targetY != EnumLookup.pendingCount * 1116258755) {
				int deltaY = targetY - 1116258755 * EnumLookup.pendingCount;
				// Same easing and clamps for the second axis.
				int stepY = (int) ((long) deltaY * elapsed / 320L);
				if(deltaY > 0) {
					if(stepY == 0) {
						stepY = 1;
					} else if(stepY > deltaY) {
						stepY = deltaY;
					}
				} else if(stepY == 0) {
					stepY = -1;
				} else if(stepY < deltaY) {
					stepY = deltaY;
				}

				EnumLookup.pendingCount = (stepY * -711117077 + EnumLookup.pendingCount);
			}

			// Pitch and yaw advance by their speeds times elapsed over 6 in float, with no clamp
			// in this method; zoom is adjusted after them.
			client.cameraPitch += elapsed * client.cameraPitchSpeed / 6.0F;
			client.cameraYaw += elapsed * client.cameraYawSpeed / 6.0F;
			NameHash.adjustCameraZoom((byte) 52);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zr.gg(" + ')');
		}
	}

	
	 static boolean flagPendingUpdate(int guard) {
		try {
			// Adjusts client.idleCycles by a fixed amount and raises settingsChanged; the method
			// returns true on every path that does not throw.
			client.idleCycles -= 337421163;
			client.settingsChanged = true;
			return true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zr.mj(" + ')');
		}
	}

	
	 static final void runStringCommand(ScriptState3 state, int guard) {
		try {
			// Pops two entries off the object stack: the lower one is passed first, the one above
			// it second; both are cast to String, so any other type throws ClassCastException,
			// which is rewrapped.
			state.objSp -= 1630169298;
			SceneLocEffect.setLoginCredentials((String) state.objStack[-15492135 * state.objSp], (String) state.objStack[-15492135 * state.objSp + 1], -464395828);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zr.aml(" + ')');
		}
	}

	
	 static final void renderComponentStack(ScriptState3 state, byte guard) {
		try {
			// usePrimary selects which NodeCursor supplies the node and table passed on with the
			// state.
			NodeCursor cursor = state.usePrimary?state.primary:state.secondary;
			TargetTracker.setInventorySlot(cursor.node, cursor.table, state, 52682960);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zr.jy(" + ')');
		}
	}

	/**
	 * Null until an array reader runs, then replaced rather than appended to on each read; slots
	 * may be null where a kind matched no decoder.
	 */
	public LayoutProvider[] components;
}
