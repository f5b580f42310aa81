/*
 * Static helpers, mostly script operations that pop operands from a ScriptState3's int or object
 * stack and then push a result or store it on an Actor. Stack pointers are held scaled: each
 * access multiplies the pointer by a constant before indexing and moves it by another constant to
 * pop or push. The other helpers update the session id, swap the hit-test pool, queue a
 * projectile, read settings bytes and hash text. Every method rethrows a RuntimeException through
 * ErrorWrapper with a short tag.
 */
package unnamed;

import java.util.Stack;

public class ScriptOps7 {

	public int slot;

	public byte mode;

	/**
	 * The height of the camera's position above the ground at the target tile of the camera move
	 * (SceneRenderer.positionCamera), which CameraController.steerCamera subtracts from the terrain
	 * height there. Kept scaled: read as traceDepth * 1920684643, written as height * -1473396917.
	 */
	static int traceDepth;

	public String label;

	ScriptOps7() {
		try {
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ip.<init>(" + ')');
		}
	}

	/**
	 * Acts only when ModeChecks reports ready; the token is replaced only when the new id differs
	 * from the stored one, so repeating the current id keeps it.
	 */
	public static void setCounter(final int sessionId, final int idealCores) {
		try {
			if (ModeChecks.isEnvironmentReady(-1407904264) == false) {
			} else {
				if (sessionId != 1120526279 * LoginManager.sessionId)
					LoginManager.sessionToken = 7948714769396270699L;
				LoginManager.sessionId = 1098658295 * sessionId;
				PixelBlend.updateClientState(19, 488876209);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ip.l(" + ')');
		}
	}

	/**
	 * Pops one int and stores it, scaled, in dragMode only when it equals one of the four Actor
	 * values; any other value is consumed and ignored.
	 */
	static final void applyField(final Actor actor, final Flags flags, final ScriptState3 state, final byte fieldType) {
		try {
			final int entityId = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			if (-410730283 * Actor.DRAG_TRANSLUCENT != entityId && 1672553533 * Actor.staticSeedB != entityId && -553058143 * Actor.DRAG_HOLD != entityId && entityId != -928457803 * Actor.DRAG_FIXED) {
			} else {
				actor.dragMode = -2087697139 * entityId;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ip.il(" + ')');
		}
	}

	/**
	 * Throws unless spriteCache holds a BASIC entry, then writes X and then Y onto the int stack,
	 * each masked by 0x3fff into 0..16383, so 16384 becomes 0 and -1 becomes 16383.
	 */
	static final void pushDimensions(final ScriptState3 state, final int argC) {
		try {
			if (MiscUtil.spriteCache.getType((byte) 12) != AccountType.BASIC)
				throw new RuntimeException();
			else {
				final PathWalker pathWalker = (PathWalker) MiscUtil.spriteCache.getValue(-1412003484);
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (int) ((double) pathWalker.getMatrixX(1459453457) * 2607.5945876176133D) & 0x3fff;
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (int) ((double) pathWalker.getMatrixY(176982888) * 2607.5945876176133D) & 0x3fff;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ip.aku(" + ')');
		}
	}

	/**
	 * A string matched by ColorLookup.matchSuffix loses its last character before
	 * Renderer2.parseHandler turns it into hook154.
	 */
	static final void setStringOperand(final Actor actor, final Flags flags, final ScriptState3 state, final short opcode) {
		try {
			String raw = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
			if (ColorLookup.matchSuffix(raw, state, (byte) 77) != null)
				raw = raw.substring(0, raw.length() - 1);
			actor.hook154 = Renderer2.parseHandler(raw, state, (byte) -101);
			actor.displayChanged = true;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ip.nq(" + ')');
		}
	}

	public static void resetStack(final int dummy) {
		try {
			// Locks the current pool while swapping in an empty Stack.
			synchronized (SceneHitTester.pool) {
				SceneHitTester.pool = new Stack<>();
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ip.g(" + ')');
		}
	}

	static void queueSprite(final int imageId, final int sourceId, final int height, final int slot, int lifetimeFrames, final int loops,
	                              final int sourceHeight, final int sourceWidth, final int frameIndex, final int frameCount,
	                              final int sceneX, final int sceneY, final int startSlope, final int endSlope,
	                              final boolean follow, final int spot, final int extra) {
		try {
			if (sourceId != 0 && slot != -1) {
				PlayerEntity source = null;
				// Negative ids index players, with -3 giving index 2, or the local player when the
				// index equals localIndex; positive ids use npcs key id - 1.
				if (sourceId < 0) {
					final int npcIndex = -sourceId - 1;
					if (npcIndex == -1520757137 * client.localIndex)
						source = ClientState.localPlayer;
					else
						source = client.players[npcIndex];
				} else {
					final StringNode debugNode = (StringNode) client.npcs.get(sourceId - 1);
					if (null != debugNode)
						source = (PlayerEntity) debugNode.value;
				}
				if (source != null) {
					final ItemFlags info = source.getSequence(-1856147251);
					// A lifetime of 30 with slot entries 4 and 2 becomes 24; the projectile is
					// queued even when no source is found.
					if (info.transforms != null && info.transforms[slot] != null)
						lifetimeFrames -= info.transforms[slot][1];
					if (null != info.recolorTargets && null != info.recolorTargets[slot])
						lifetimeFrames -= info.recolorTargets[slot][1];
				}
			}
			final Projectile p = new Projectile(client.scene.getPlane(1141225030), imageId, SteeringBehaviors.sequence * 1870131623, SteeringBehaviors.sequence * 1870131623, sourceHeight, sourceWidth, lifetimeFrames, sceneX + client.cycle, sceneY + client.cycle, startSlope, endSlope, sourceId, height, loops, follow, slot, spot);
			p.aim(frameIndex, frameCount, PlayerEntity.getSceneTile(frameIndex, frameCount, 1870131623 * SteeringBehaviors.sequence, (byte) 4) - loops, client.cycle + sceneX, 1382388553);
			client.projectiles.addLast(new SceneRenderer3(p), 2059796123);
		} catch (RuntimeException throwable) {
			throw ErrorWrapper.wrapException(throwable, "ip.mr(" + ')');
		}
	}

	static void readSettings(final byte[] array, final int dummy) {
		try {
			final ByteStream stream = new ByteStream(array);
			while (true) {
				// Opcode 1 carries a short for the default environment id; any other nonzero
				// opcode is read alone, and 0 ends the loop.
				final int opcode = stream.readUnsignedByte((byte) -1);
				if (0 == opcode)
					break;
				if (opcode == 1)
					SceneRenderer4.defaultEnvironmentId = stream.readUnsignedShort(-1889040551) * 2120900483;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ip.x(" + ')');
		}
	}

	static final void pushMin(final ScriptState3 state, final int dummy) {
		try {
			// Keeps the smaller of the two adjacent entries read at the moved pointer and writes
			// it back, so 7 and 3 give 3.
			state.intSp -= 1742366178;
			int min = state.intStack[1459453457 * state.intSp];
			final int otherMin = state.intStack[1459453457 * state.intSp + 1];
			if (min >= otherMin)
				min = otherMin;
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = min;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ip.or(" + ')');
		}
	}

	static final void pushMax(final ScriptState3 state, final int dummy) {
		try {
			// Works as pushMin but keeps the larger, so 7 and 3 give 7.
			state.intSp -= 1742366178;
			int max = state.intStack[1459453457 * state.intSp];
			final int otherMax = state.intStack[1459453457 * state.intSp + 1];
			if (max <= otherMax)
				max = otherMax;
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = max;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ip.abq(" + ')');
		}
	}

	public static int hash(final CharSequence value, final byte dummy) {
		try {
			final int length = value.length();
			int hashCode = 0;
			for (int i = 0; i < length; ++i) {
				// (h << 5) - h equals h * 31, which matches String.hashCode with wrapping
				// overflow; "ab" gives 97 * 31 + 98 = 3105, and an empty sequence gives 0.
				hashCode = (hashCode << 5) - hashCode + value.charAt(i);
			}

			return hashCode;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ip.j(" + ')');
		}
	}
}
