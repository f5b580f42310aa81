/*
 * Holds a sprite's colour, index and alpha arrays under a hashed key, with two script handlers
 * that pass a region cursor or a packed widget reference on to other code.
 */
package unnamed;

public class SpriteData {
	long keyHash;
	int[] colorData;
	short[] indexData;
	short[] alphaData;

	public SpriteData(long hash, int[] colors, short[] indices, short[] alphas) {
		try {
			// The key is stored times a constant, and the three arrays are kept by reference, so
			// later changes made by the caller show up here.
			keyHash = -170431673917516931L * hash;
			colorData = colors;
			indexData = indices;
			alphaData = alphas;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "sf.<init>(" + ')');
		}
	}

	static final void renderSpriteRegion(ScriptState3 state, int unused) {
		try {
			NodeCursor block = state.usePrimary ? state.primary : state.secondary;
			Messages.handleState(block.node, block.table, state, -854823321);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "sf.gy(" + ')');
		}
	}

	static final void applyAnimationOp(ScriptState3 state, int unused) {
		try {
			// The popped value is used whole for lookupEntry, while its top 16 bits select the
			// frame buffer.
			int packed = (state.intStack[(state.intSp -= -1276300559) * 1459453457]);
			CachedSceneTile.clampScrollPosition(BitUtil.lookupEntry(packed, -1996900259), LookupTables.frameBuffers[packed >> 16], state, (short) 28107);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "sf.ca(" + ')');
		}
	}

}
