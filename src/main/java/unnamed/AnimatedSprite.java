/*
 * A sprite draw action, read from a byte stream, that sends its slot, flags, param, height scale
 * and size offset to one part of the archive group picked by layerIndex. execute, setMode, reset
 * and finish all make the same updatePart call, so the result is the same whichever hook runs it.
 * The static playEffect marks a cached effect as touched and sets its amount from a boolean.
 */
package unnamed;

public class AnimatedSprite extends SpriteDrawAction {
	final int layerIndex;
	final int sizeOffset;
	final int heightScale;

	@Override
	public void execute() {
		// layerIndex must fall inside ArchiveLoader.groups, or this throws
		// ArrayIndexOutOfBoundsException; flags is passed shifted left 16 bits.
		ArchiveLoader.groups[-132398207 * layerIndex].resolve(-2126696851)
			.updatePart(slot * 372505083, flags * -711493871 << 16, param * -268307049,
				-1088395495 * heightScale, false, sizeOffset * 696461457, -1356602302);
	}

	@Override
	public void setMode(byte mode) {
		try {
			ArchiveLoader.groups[-132398207 * layerIndex].resolve(-2096439925)
					.updatePart(slot * 372505083, flags * -711493871 << 16, param * -268307049,
							-1088395495 * heightScale, false, sizeOffset * 696461457, -1601422195);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aks.b(" + ')');
		}
	}

	@Override
	public void reset() {
		ArchiveLoader.groups[-132398207 * layerIndex].resolve(-2088040478)
			.updatePart(slot * 372505083, flags * -711493871 << 16, param * -268307049,
				heightScale * -1088395495, false, sizeOffset * 696461457, -34134776);
	}

	@Override
	public void finish() {
		ArchiveLoader.groups[-132398207 * layerIndex].resolve(-2017453991)
			.updatePart(slot * 372505083, flags * -711493871 << 16, param * -268307049,
				-1088395495 * heightScale, false, sizeOffset * 696461457, -933010538);
	}

	AnimatedSprite(ByteStream stream) {
		super(stream);
		try {
			// These values follow the base class's fields in the stream: an unsigned short, an
			// unsigned byte, then an unsigned short. Reordering these reads misaligns every field
			// after them.
			layerIndex = stream.readUnsignedShort(-1889040551) * -279937919;
			sizeOffset = stream.readUnsignedByte((byte) -1) * 2000001137;
			heightScale = stream.readUnsignedShort(-1889040551) * 95159593;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aks.<init>(" + ')');
		}
	}

	static void playEffect(int id, boolean amount, short extra) {
		try {
			Effect effect = Effects.getCachedEffect(22, id);
			effect.touch(-2069440290);
			// false always stores 0, whatever the multiplier is.
			effect.amount = (amount ? 1 : 0) * 1484570375;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aks.ar(" + ')');
		}
	}

	/** playEffect (aks.ar) under the name that CacheHolder's first-commit lines call. */
	static void setMirrored(int id, boolean amount, short extra) {
		playEffect(id, amount, extra);
	}
}
