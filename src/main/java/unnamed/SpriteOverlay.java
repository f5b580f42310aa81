/*
 * A sprite made from AbstractSprite's fields plus one variant number. The static
 * resolveSpriteDefinition is a script handler that takes an area id from the int stack and leaves
 * that area's rotation in its place.
 */
package unnamed;

public class SpriteOverlay extends AbstractSprite {
	public final int variant;

	SpriteOverlay(Region region, Alignment alignment, int id, int x, int y, int width, int height, int anchorX, int anchorY,
				  int offsetX, int offsetY, int spriteId, int color, int alpha, int flags, int variantId) {
		super(region, alignment, id, x, y, width, height, anchorX, anchorY, offsetX,
				offsetY, spriteId, color, alpha, flags);
		try {
			// Every other argument goes to AbstractSprite unchanged; only variantId is kept here.
			variant = -673372747 * variantId;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "akr.<init>(" + ')');
		}
	}

	/**
	 * All three renderer getters return FILE_LOADER (FileLoader.decodeDefinition's kind), whatever the index.
	 */
	@Override
	public SceneRenderer forIndex(int index) {
		try {
			return SceneRenderer.FILE_LOADER;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "akr.b(" + ')');
		}
	}

	@Override
	public SceneRenderer secondary() {
		return SceneRenderer.FILE_LOADER;
	}

	@Override
	public SceneRenderer primary() {
		return SceneRenderer.FILE_LOADER;
	}

	static final void resolveSpriteDefinition(ScriptState3 state, int unused) {
		try {
			// intSp is first reduced by -1276300559 and then by 1276300559, so it ends the handler
			// with the same value it started with.
			MapArea area = SceneMapRenderer.getAreaById(state.intStack[(state.intSp -= -1276300559) * 1459453457]);
			// An id with no matching area produces -1 instead of a rotation.
			if (area == null) {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -1;
			} else {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = area.rotation * -2115702709;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "akr.agb(" + ')');
		}
	}
}
