/*
 * Defines a LayoutDefinition with two extra sizes, sizeX and sizeY, that reports
 * SceneRenderer.WORLD from every renderer getter. readFrom and readFromV2 decode the shared fields
 * through EntryDecoder2 and then read the two sizes as ints that follow them in the stream. Each
 * builds a new SizedTile from the base's fields, with each field multiplied by a fixed constant
 * first.
 */
package unnamed;

public class SizedTile extends LayoutDefinition {
	public final int sizeY;

	public final int sizeX;
	public static ConfigLoader sharedContext = null;

	public static int instanceCounter;

	@Override
	public SceneRenderer secondary() {
		return SceneRenderer.WORLD;
	}

	@Override
	public SceneRenderer forIndex(int unused) {
		try {
			return SceneRenderer.WORLD;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "aeq.b(" + ')');
		}
	}

	SizedTile(Region region, Alignment alignment, int offsetX, int offsetY, int width, int height, int paddingX, int paddingY, int flags, int sizeX, int sizeY) {
		super(region, alignment, offsetX, offsetY, width, height, paddingX, paddingY, flags);
		try {
			// Both sizes are stored multiplied by a fixed constant rather than as passed, with int
			// wrap-around.
			this.sizeX = sizeX * -1914708319;
			this.sizeY = sizeY * 1615032251;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "aeq.<init>(" + ')');
		}
	}

	@Override
	public SceneRenderer primary() {
		return SceneRenderer.WORLD;
	}

	public static LayoutDefinition readFrom(ByteStream stream) {
		// The base fields must come first in the stream; sizeX and sizeY are read only after
		// decodeBase has consumed them.
		LayoutDefinition base = EntryDecoder2.decodeBase(stream, -987781936);
		int sizeX = stream.readInt((byte) 78);
		int sizeY = stream.readInt((byte) 63);
		return new SizedTile(base.style, base.layoutType, 840514699 * base.rowCount, base.colCount * 372050581, 617226553 * base.width, base.height * 948872759, base.padY * -1970577179, base.offsetX * -1802555625, base.spacing * 1046852379, sizeX, sizeY);
	}

	public static LayoutDefinition readFromV2(ByteStream stream) {
		// Same steps as readFrom; only the int arguments passed to decodeBase and readInt differ.
		LayoutDefinition base = EntryDecoder2.decodeBase(stream, -1515886266);
		int sizeX = stream.readInt((byte) 114);
		int sizeY = stream.readInt((byte) 92);
		return new SizedTile(base.style, base.layoutType, 840514699 * base.rowCount, base.colCount * 372050581, 617226553 * base.width, base.height * 948872759, base.padY * -1970577179, base.offsetX * -1802555625, base.spacing * 1046852379, sizeX, sizeY);
	}
}
