/*
 * An ImageFactory that forwards every image request to its RenderDevice with alpha forced to
 * false, so the caller's alpha flag and the extra int are ignored. The constructor leaves device
 * null, so it must be set before any create call. The static helpers redraw a node, replay startup
 * arguments into the developer console and set an actor flag from the script stack.
 */
package unnamed;

public class PixelProducer implements ImageFactory {
	RenderDevice device;

	PixelProducer() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vk.<init>(" + ')');
		}
	}
	@Override
	public Object createImageChecked(int[] pixels, int offset, int scanWidth, int width, int height, boolean alpha, int dummy) {
		try {
			return this.device.createImage(pixels, offset, scanWidth, width, height, false);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vk.t(" + ')');
		}
	}
	@Override
	public Object createImage(int[] pixels, int offset, int scanWidth, int width, int height, boolean alpha) {
		return this.device.createImage(pixels, offset, scanWidth, width, height, false);
	}
	@Override
	public Object createImage(int[] pixels, int offset, int scanWidth, int width, int height, boolean alpha, int gamma) {
		return this.createImageChecked(pixels, offset, scanWidth, width, height, alpha, gamma);
	}
	@Override
	public Object createSimpleImage(int[] pixels, int offset, int scanWidth, int width, int height, boolean alpha) {
		return this.createImage(pixels, offset, scanWidth, width, height, alpha);
	}
	public static void commitNode(Flags table, Actor node, boolean silent, int dummy) {
		try {
			BackgroundInputBuffer.redrawComponent(table.children, node, silent, (byte) 0);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vk.kn(" + ')');
		}
	}
	static void parseArgs(String[] args, int dummy) {
		try {
			if (args.length > 1) {
				for (int index = 0; index < args.length; ++index) {
					// An argument starting with "pause" stops the loop. The seconds follow one
					// separator character, so "pause 10" waits 10 seconds, while a bare "pause" or
					// unparsable text keeps 5. The argument list, the resume index and the resume
					// time are saved for later.
					if (args[index].startsWith("pause")) {
						int seconds = 5;

						try {
							seconds = Integer.parseInt(args[index].substring(6));
						} catch (Exception exception) {
							// keep the default delay
						}

						ChatLog.appendLog("Pausing for " + seconds + " seconds...", -1623245121);
						DevConsole.scriptLines = args;
						DevConsole.scriptIndex = (index + 1) * 169207817;
						DevConsole.resumeAt = (TimeUtil.nowAdjustedChecked(616988250) + 1000 * seconds) * -6445772220710014313L;
						return;
					}

					DevConsole.inputLine = args[index];
					HostLookup.submitInput(false, (byte) 102);
				}
			} else {
				// With a single argument (args must not be empty), the text is appended to the
				// input line instead of submitted, and the cursor moves past it.
				DevConsole.inputLine = DevConsole.inputLine + args[0];
				DevConsole.cursor += 1809839023 * args[0].length();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vk.a(" + ')');
		}
	}
	static final void setFlagFromStack(Actor actor, Flags table, ScriptState3 state, byte dummy) {
		try {
			// The flag is true only when the popped value is exactly 1.
			actor.flag = state.intStack[(state.intSp -= -1276300559) * 1459453457] == 1;
			Dispatcher2.invalidate(actor, (byte) -107);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vk.fu(" + ')');
		}
	}
}
