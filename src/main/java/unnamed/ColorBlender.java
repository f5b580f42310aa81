/*
 * Holds a set of clamped integer settings for subclasses and gathers unrelated static helpers: two
 * script-stack handlers that read or rewrite int stack slots, a stream decoder that builds an
 * EntityDefinition, a display tier query, a CharSequence joiner and an effect dispatch. The static
 * helpers share no state with the instance fields or with each other. Each method rethrows any
 * RuntimeException it raises through ErrorWrapper, with a short tag string attached.
 */
package unnamed;

public abstract class ColorBlender {
	protected final int weight;
	protected final boolean hidden;
	protected final int minLevel;
	protected final int level;
	protected final int limit;
	protected final int offset;
	protected final int groupId;
	protected final int depth;
	protected final boolean flagged;

	static final void applyBooleanFromStack(Actor actor, Flags flags, ScriptState3 frame, int dummy) {
		try {
			// Moves the int stack pointer and reads the slot it then names. Only a value of
			// exactly 1 sets the flag, so 0, 2 or -1 all clear it. markDirty runs after the write,
			// so it sees the new flag.
			actor.scriptFlag = frame.intStack[(frame.intSp -= -1276300559) * 1459453457] == 1;
			Dispatcher2.markDirty(actor, (byte) -115);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xt.df(" + ')');
		}
	}

	static void convertStackValue(ScriptState3 frame, int dummy) {
		try {
			// Reads the slot just below the stack pointer as an id, looks up the renderer entry
			// with that id and overwrites the same slot with that entry's limit field. The stack
			// depth stays the same.
			frame.intStack[frame.intSp * 1459453457 - 1] = OpFlags.renderer.lookup(frame.intStack[1459453457 * frame.intSp - 1], (byte) -111).limit * -492089469;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xt.h(" + ')');
		}
	}

	public static EntityDefinition loadSpriteInfo(ByteStream buf, int revision) {
		try {
			// Fields are read in a fixed order: two table indexes, two shorts, a smart value, an
			// int and a byte. That order must match how the data was written. An index past the
			// end of either table throws, and the exception is wrapped.
			Region variantType = ModelLoader.getVariantTypes((byte) -1)[buf.readUnsignedByte((byte) -1)];
			Alignment kind = GridPosition.defaultKinds((byte) 2)[buf.readUnsignedByte((byte) -1)];
			int firstShort = buf.readShortSigned4(861955327);
			int secondShort = buf.readShortSigned4(861955327);
			int smartValue = buf.readSmartNullable1(-1563966958);
			int intValue = buf.readInt((byte) 124);
			int byteValue = buf.readUnsignedByte((byte) -1);
			return new EntityDefinition(variantType, kind, firstShort, secondShort, smartValue, intValue, byteValue);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xt.t(" + ')');
		}
	}

	public static int deviceTier(byte dummy) {
		try {
			if (DisplayUtils.fullscreenSupported && ZoomState.appFrame != null) {
				// Tier 3 needs both fullscreen support and an existing app frame. Otherwise the
				// resizable flag picks 2 or 1, so the result is always 1 to 3.
				return 3;
			} else {
				return client.resizable ? 2 : 1;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xt.fy(" + ')');
		}
	}

	public static String concatObjects(Object[] sources, int offset, int length, byte dummy) {
		try {
			// Example: {"ab", null, "c"} with offset 0 and length 3 sizes the builder to 2 + 4 + 1
			// = 7 and returns "abnullc". Any element that is not a CharSequence throws
			// ClassCastException, which is wrapped.
			if (length == 0) {
				return "";
			} else if (1 == length) {
				CharSequence single = (CharSequence) sources[offset];
				return null == single ? "null" : single.toString();
			} else {
				// A negative length puts end below offset, so both loops skip and the result is
				// the empty builder's string.
				int end = length + offset;
				int totalLength = 0;
				for (int index = offset; index < end; index++) {
					CharSequence part = (CharSequence) sources[index];
					if (null == part) {
						totalLength += 4;
					} else {
						totalLength += part.length();
					}
				}
				StringBuilder builder = new StringBuilder(totalLength);
				for (int index = offset; index < end; index++) {
					CharSequence part = (CharSequence) sources[index];
					if (part == null) {
						builder.append("null");
					} else {
						builder.append(part);
					}
				}
				return builder.toString();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xt.b(" + ')');
		}
	}

	ColorBlender(int colorDelta, int saturation, int limit, int offset, int level, int minLevel, boolean hardMode, boolean flagged, int log2Value) {
		try {
			this.weight = 640697537 * colorDelta;
			this.groupId = saturation * 1992109199;
			// limit is capped at 65535 and level at 255 before storing, so a limit of 70000 is
			// kept as 65535. Negative values pass uncapped. Each int field holds its argument
			// multiplied by a fixed constant, so readers of these fields must follow the same
			// convention.
			this.limit = ((limit > 65535) ? 65535 : limit) * 788679287;
			this.offset = offset * -1202917615;
			this.level = 1407291929 * ((level > 255) ? 255 : level);
			this.minLevel = 901278013 * minLevel;
			this.hidden = hardMode;
			this.flagged = flagged;
			this.depth = 607638035 * log2Value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xt.<init>(" + ')');
		}
	}

	public static void dispatchEffect(int x, int y, float scale, ValueSampler sampler, int dummy) {
		try {
			if (LinkedNodes.activeFactory != null) {
				// Nothing happens while no factory is active.
				LinkedNodes.activeFactory.getSlot(1615688672).createNode(x, y, scale, sampler, 1466523912);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xt.o(" + ')');
		}
	}
}
