package unnamed;

/**
 * Cutscene task (BaseTask type 23) that puts the object at entityIndex into the scene: it builds
 * the object's drawable on first use and sets it on its tile, plane and facing
 * (LocObject.place, which no other task calls; EffectOp's task takes it out again). All four
 * hooks do the same.
 *
 * The class also holds the location changes of the zone packets (Dispatcher3) and of the
 * cutscene's location table (WidgetPosition): both record a change of the location at a tile and
 * layer in SceneLocation's change list.
 */
public class EffectRenderer extends BaseTask {
	final int entityIndex;
	final int tileX;
	final int tileY;
	final int plane;
	final int rotation;

	/**
	 * Wire order: the object index as an unsigned short, the tile as one int (x in the high 16
	 * bits, y in the low 16, as SceneLocEffect and EffectSpawn read a tile), the plane as an
	 * unsigned byte and the facing as an unsigned short (as TimedAction reads one).
	 */
	EffectRenderer(ByteStream stream) {
		super(stream);
		this.entityIndex = stream.readUnsignedShort(-1889040551);
		int packed = stream.readInt((byte) 35);
		this.tileX = packed >>> 16;
		this.tileY = packed & 0xFFFF;
		this.plane = stream.readUnsignedByte((byte) -1);
		this.rotation = stream.readUnsignedShort(-1889040551);
	}

	@Override
	public void setMode(byte mode) {
		ArchiveLoader.groups[entityIndex].place(tileX, tileY, plane, rotation, 0);
	}

	@Override
	public void execute() {
		ArchiveLoader.groups[entityIndex].place(tileX, tileY, plane, rotation, 0);
	}

	@Override
	public void reset() {
		ArchiveLoader.groups[entityIndex].place(tileX, tileY, plane, rotation, 0);
	}

	@Override
	public void finish() {
		ArchiveLoader.groups[entityIndex].place(tileX, tileY, plane, rotation, 0);
	}

	/**
	 * A zone packet's location change (Dispatcher3: id -1 removes the location) under the name
	 * that it calls: SceneLocation.putLocation, which records plane, tile and layer with the new
	 * id, shape and rotation in the change list.
	 */
	static void setLocation(int plane, int x, int y, int layer, int id, int shape, int rotation, int guard) {
		SceneLocation.putLocation(plane, x, y, layer, id, shape, rotation);
	}

	/**
	 * The cutscene location table's change (WidgetPosition: its stored plane, tile and rotation,
	 * its owner slot's layer and shape, the location id or -1 to remove it), recorded as
	 * setLocation records it.
	 */
	static void render(int plane, int x, int y, int layer, int id, int shape, int rotation, int guard) {
		SceneLocation.putLocation(plane, x, y, layer, id, shape, rotation);
	}
}
