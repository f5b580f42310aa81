/*
 * Declares id-keyed loaders: most return a BitCodec, while tiles, models and sprites come back as
 * a ScriptState built for a given ViewMode.
 */
package unnamed;

public interface AssetLoader {

	ScriptState loadTile(ViewMode mode, int id, int option);

	ScriptState loadModel(ViewMode mode, int id);

	BitCodec loadTexture(int id);

	BitCodec loadScript(int id);

	BitCodec loadEntry(int id, byte flag);

	BitCodec loadMap(int id);

	BitCodec loadFont(int id);

	BitCodec loadAnimation(int id);

	ScriptState loadSprite(ViewMode mode, int id);

	BitCodec loadSound(int id);
}
