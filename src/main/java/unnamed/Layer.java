package unnamed;

/**
 * One animation layer of a SpriteAnimator: the frame it shows, the frame it blends towards, the
 * flags of the loaded frames and whether both are loaded. frame, nextFrame and flags are held
 * scaled (read as frame * -781312927, nextFrame * 1396902703 and flags * 1148113167).
 */
public class Layer {
	int frame;
	int nextFrame;
	int flags;
	boolean loaded;
}
