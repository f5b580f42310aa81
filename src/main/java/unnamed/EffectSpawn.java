/*
 * A sprite draw action that spawns an animated entity on one scene tile and records it in
 * client.tileEffects under that tile's packed coordinates. The constructor reads the tile from one
 * packed int. execute, setMode, reset and finish repeat the same spawn steps. The static
 * allocateBuffers replaces the client's five occluder arrays with new arrays that all have one
 * size.
 */
package unnamed;

public class EffectSpawn extends SpriteDrawAction {
	final int animFrames;
	final int tileX;
	final int tileY;

	@Override
	public void execute() {
		// Each scene coordinate is the tile field times a constant, plus 256. Every hook below
		// uses the same math.
		int sceneX = tileX * 1785409024 + 256;
		int sceneY = -1881348608 * tileY + 256;
		int level = -1097833119 * animFrames;
		// A raised tile lifts the entity one level, but only from levels below 3, so this step
		// never takes the level past 3.
		if (level < 3 && client.scene.getTileMap(375173519).isRaised(tileX * -457886313, tileY * 340258419,
			-1945201779)) {
			level++;
		}

		// The ground height at the scene point, minus the offset taken from flags, becomes the
		// entity's height.
		int height = PlayerEntity.getSceneTile(sceneX, sceneY, animFrames * -1097833119, (byte) 4) - flags * -711493871;
		// Both x bounds are tileX and both y bounds are tileY, so the entity covers exactly one
		// tile.
		AnimatedEntity entity = new AnimatedEntity(client.scene.getContext(1846013695),
			slot * 372505083, 0, animFrames * -1097833119, level, sceneX, height, sceneY, tileX * -457886313,
			tileX * -457886313, tileY * 340258419, tileY * 340258419, param * -268307049, false, 0);
		// The key puts x in the high 16 bits and y in the low 16 bits, the same layout the
		// constructor reads; tile (5, 7) gives 5 << 16 | 7 = 327687.
		client.tileEffects.put(new SceneResetter(entity), tileX * -457886313 << 16 | tileY * 340258419);
	}

	@Override
	public void setMode(byte mode) {
		try {
			int sceneX = tileX * 1785409024 + 256;
			int sceneY = -1881348608 * tileY + 256;
			int level = -1097833119 * animFrames;
			if (level < 3 && client.scene.getTileMap(1805119129).isRaised(tileX * -457886313, tileY * 340258419,
					-1243164965)) {
				level++;
			}

			int height = PlayerEntity.getSceneTile(sceneX, sceneY, animFrames * -1097833119, (byte) 4) - flags * -711493871;
			AnimatedEntity entity = new AnimatedEntity(client.scene.getContext(2112035679),
					this.slot * 372505083, 0, animFrames * -1097833119, level, sceneX, height, sceneY, tileX * -457886313,
					tileX * -457886313, tileY * 340258419, tileY * 340258419, param * -268307049, false, 0);
			client.tileEffects.put(new SceneResetter(entity), tileX * -457886313 << 16 | tileY * 340258419);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "akt.b(" + ')');
		}
	}

	@Override
	public void reset() {
		int sceneX = tileX * 1785409024 + 256;
		int sceneY = -1881348608 * tileY + 256;
		int level = -1097833119 * animFrames;
		if (level < 3 && client.scene.getTileMap(625002454).isRaised(tileX * -457886313, tileY * 340258419,
			-884863432)) {
			level++;
		}

		int height = PlayerEntity.getSceneTile(sceneX, sceneY, animFrames * -1097833119, (byte) 4) - flags * -711493871;
		AnimatedEntity entity = new AnimatedEntity(client.scene.getContext(275118595),
			slot * 372505083, 0, animFrames * -1097833119, level, sceneX, height, sceneY, tileX * -457886313,
			tileX * -457886313, tileY * 340258419, tileY * 340258419, param * -268307049, false, 0);
		client.tileEffects.put(new SceneResetter(entity), tileX * -457886313 << 16 | tileY * 340258419);
	}

	@Override
	public void finish() {
		int sceneX = 256 + tileX * 1785409024;
		int sceneY = tileY * -1881348608 + 256;
		int level = -1097833119 * animFrames;
		if (level < 3 && client.scene.getTileMap(384491821).isRaised(tileX * -457886313, tileY * 340258419,
			1401913379)) {
			level++;
		}

		int height = PlayerEntity.getSceneTile(sceneX, sceneY, animFrames * -1097833119, (byte) 4) - flags * -711493871;
		AnimatedEntity entity = new AnimatedEntity(client.scene.getContext(1671317755),
			slot * 372505083, 0, animFrames * -1097833119, level, sceneX, height, sceneY, tileX * -457886313,
			tileX * -457886313, tileY * 340258419, tileY * 340258419, param * -268307049, false, 0);
		client.tileEffects.put(new SceneResetter(entity), tileX * -457886313 << 16 | tileY * 340258419);
	}

	static final void allocateBuffers(int size, int unused) {
		try {
			// All five arrays get the same length. A negative size throws
			// NegativeArraySizeException, which is rethrown wrapped.
			client.occluderMaxHeight = new int[size];
			client.occluderMaxX = new int[size];
			client.occluderMinX = new int[size];
			client.occluderMaxZ = new int[size];
			client.occluderMinZ = new int[size];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "akt.ht(" + ')');
		}
	}

	EffectSpawn(ByteStream stream) {
		// The base class reads its fields first, so the packed int and the byte read here must
		// come after them in the stream.
		super(stream);
		try {
			// the high 16 bits hold the tile x, the low 16 bits the tile y
			int packed = stream.readInt((byte) 35);
			tileX = -535258585 * (packed >>> 16);
			tileY = (packed & 0xFFFF) * 134309563;
			// This is a single unsigned byte, 0 to 255, read after the packed tile.
			animFrames = stream.readUnsignedByte((byte) -1) * 1322974881;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "akt.<init>(" + ')');
		}
	}
}
