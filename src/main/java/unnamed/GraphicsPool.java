/*
 * Runs a servicing loop for the sound engine: until engine.running turns true, each pass reads the
 * map that getLockedMap returns, calls yieldPlayback on every SoundSource listed under each
 * SoundId without hasTimeout, then calls FileLoader2.flushTicks(10L). run, tickLoop and
 * tickLoopQuiet all hold this same loop, and only run adds an outer handler. The file also holds
 * static script operations that pop their arguments from a ScriptState3's scaled stacks, and a
 * factory for canvas-backed render surfaces.
 */
package unnamed;

import java.awt.Canvas;
import java.util.HashMap;
import java.util.Set;

class GraphicsPool implements Runnable {

	/**
	 * Shared with the loops: its running flag ends them once true, and its locked map supplies the
	 * sources serviced on each pass.
	 */
	final SoundEngine engine;

	public void tickLoop() {
		try {
			// The catch sits outside the while, so the first exception from any source ends the
			// loop for good rather than skipping one pass.
			while (!engine.running) {
				HashMap hashmap = engine.getLockedMap(1818243204);
				for (SoundId soundtag : (Set<SoundId>) hashmap.keySet()) {
					// Sources under an id with hasTimeout are left alone on this pass; they are
					// looked at again on the next pass.
					if (soundtag.hasTimeout)
						continue;
					SoundSource[] soundwrappers
						= ((SoundSource[]) (SoundSource[])
								   hashmap.get(soundtag));
					for (int i = 0; i < soundwrappers.length; i++)
						soundwrappers[i].yieldPlayback(-1598654291);
				}
				FileLoader2.flushTicks(10L);
			}
		} catch (Exception exception) {
			PendingEntry.reportError(null, exception, -407766007);
			exception.printStackTrace();
		}
	}

	/**
	 * The fixed part of each easing step of the camera move (CameraController.steerCamera adds it
	 * to the speed's share of the remaining distance). Kept scaled: read as threadCounter * -615504931,
	 * so a writer stores step * 1510100085.
	 */
	static int threadCounter;

	public static ResourceHandle sharedHandle;


	/**
	 * The inner catch already takes every Exception, RuntimeExceptions included, so the outer
	 * handler only sees a RuntimeException thrown while reporting or printing, which it wraps with
	 * this method's tag.
	 */
	@Override
	public void run() {
		try {
			try {
				while (!engine.running) {
					HashMap hashmap = engine.getLockedMap(1027729579);
					for (SoundId soundtag : (Set<SoundId>) hashmap.keySet()) {
						if (soundtag.hasTimeout)
							continue;
						SoundSource[] soundwrappers
							= ((SoundSource[]) (SoundSource[])
									   hashmap.get(soundtag));
						for (int i = 0; i < soundwrappers.length; i++)
							soundwrappers[i].yieldPlayback(-1598654291);
					}
					FileLoader2.flushTicks(10L);
				}
			} catch (Exception exception) {
				PendingEntry.reportError(null, exception, -407766007);
				exception.printStackTrace();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qj.run(" + ')');
		}
	}

	GraphicsPool(SoundEngine soundengine) {
		engine = soundengine;
	}

	public void tickLoopQuiet() {
		try {
			while (!engine.running) {
				HashMap hashmap = engine.getLockedMap(521850807);
				for (SoundId soundtag : (Set<SoundId>) hashmap.keySet()) {
					if (soundtag.hasTimeout)
						continue;
					SoundSource[] soundwrappers
						= ((SoundSource[]) (SoundSource[])
								   hashmap.get(soundtag));
					for (int i = 0; i < soundwrappers.length; i++)
						soundwrappers[i].yieldPlayback(-1598654291);
				}
				FileLoader2.flushTicks(10L);
			}
		} catch (Exception exception) {
			PendingEntry.reportError(null, exception, -407766007);
			exception.printStackTrace();
		}
	}

	/**
	 * Pops one string off the object stack and passes it to ConfigSlot.addFriend with the flag
	 * true; the scaled pointer is moved down before the read, so the popped slot is the one read.
	 */
	static final void executeStringCommand(ScriptState3 frame, byte i) {
		try {
			ConfigSlot.addFriend((String) (frame.objStack[(frame.objSp -= 815084649)
						* -15492135]),
					true, -183922435);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qj.yu(" + ')');
		}
	}

	static final void setClientReady(ScriptState3 frame, int i) {
		try {
			client.editable = true;
			SceneRenderer2.setUserBirthCookie(1827522167);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qj.ama(" + ')');
		}
	}

	static final void resetState(ScriptState3 frame, byte i) {
		try {
			CanvasRenderer.reset(-753578924);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qj.arl(" + ')');
		}
	}

	/**
	 * Pops three strings and one int; the strings are read at the new object-stack base and the
	 * two slots after it, so they reach queueServerCommand in the order they were pushed, and the
	 * boolean is true only when the popped int is exactly 1.
	 */
	static final void invokeWithArgs(ScriptState3 frame, byte i) {
		try {
			frame.objSp -= -1849713349;
			ModelLoader.queueServerCommand((String) (frame.objStack[(-15492135
									  * frame.objSp)]),
					(String) (frame.objStack[(1 + (-15492135 * frame.objSp))]),
					(String) (frame.objStack[(frame.objSp * -15492135 + 2)]),
					(frame.intStack[((frame.intSp
									  -= -1276300559) * 1459453457)]
					 == 1),
					true, -1362902934);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qj.air(" + ')');
		}
	}

	/**
	 * i and i1 go straight into the CanvasBufferImpl; i2 plays no part in the result.
	 */
	static RenderSurface createRenderer(CanvasRenderer canvasrenderer,
			Canvas canvas, int i, int i1, int i2) {
		try {
			return new CanvasBufferImpl(canvasrenderer, canvas, i, i1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qj.q(" + ')');
		}
	}

}
