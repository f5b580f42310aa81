package unnamed;

/**
 * Home of the client's one sound context: the music, jingle, effect and volume-group state that
 * the server's sound packets drive. The client creates it and calls its init once the sound
 * settings are loaded.
 */
public class SoundSystem {

	public static SceneContext player;
}
