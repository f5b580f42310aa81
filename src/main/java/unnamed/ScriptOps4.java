/*
 * Gathers static helpers that act on the scene and on script state. Two tile walkers visit every
 * non-null cell of a plane, x, y grid and reset each Actionable found in its five object slots and
 * along its owner chain. loadSprites and loadFonts release the scene's tile objects once, sharing
 * one initialised flag. The remaining methods are script operations that read or write a
 * ScriptState3, including its int and object stacks.
 */
package unnamed;

import java.io.File;

public class ScriptOps4 {


	/**
	 * Shared by loadSprites and loadFonts: after either one finishes, both return at once without
	 * touching the scene.
	 */
	static boolean initialised = false;

	/**
	 * Resets every Actionable attached to the given tiles.
	 */
	static void clearTileOps(TileCell[][][] tiles)
	{
		for (int plane = 0; plane < tiles.length; plane++)
		{
			TileCell[][] tilePlane = tiles[plane];
			// Inner bounds come from each row, so rows of differing length are walked without
			// going past any row's end.
			for (int x = 0; x < tilePlane.length; x++)
			{
				for (int y = 0; y < tilePlane[x].length; y++)
				{
					TileCell tile = tilePlane[x][y];
					if (null != tile)
					{
						if (tile.transform instanceof Actionable)
						{
							((Actionable) tile.transform).reset((byte) 101);
						}

						if (tile.leftEdge instanceof Actionable)
						{
							((Actionable) tile.leftEdge).reset((byte) 9);
						}

						if (tile.rightEdge instanceof Actionable)
						{
							((Actionable) tile.rightEdge).reset((byte) 62);
						}

						if (tile.material instanceof Actionable)
						{
							((Actionable) tile.material).reset((byte) 121);
						}

						if (tile.target instanceof Actionable)
						{
							((Actionable) tile.target).reset((byte) 40);
						}

						PooledNode obj = tile.owner;
						// The owner chain is followed through next until it ends, so every node
						// attached to the cell is checked.
						for (; obj != null; obj = obj.next)
						{
							Actor2 child = obj.state;
							if (child instanceof Actionable)
							{
								((Actionable) child).reset((byte) 94);
							}
						}
					}
				}
			}
		}
	}

	ScriptOps4() throws Throwable
	{
		try
		{
			throw new Error();
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "ak.<init>(" + ')');
		}
	}

	/**
	 * Resets every Actionable attached to the given tiles.
	 */
	static void resetTileOps(TileCell[][][] tiles)
	{
		for (int plane = 0; plane < tiles.length; plane++)
		{
			TileCell[][] tilePlane = tiles[plane];
			for (int x = 0; x < tilePlane.length; x++)
			{
				for (int y = 0; y < tilePlane[x].length; y++)
				{
					TileCell tile = tilePlane[x][y];
					if (null != tile)
					{
						if (tile.transform instanceof Actionable)
						{
							((Actionable) tile.transform).reset((byte) 98);
						}

						if (tile.leftEdge instanceof Actionable)
						{
							((Actionable) tile.leftEdge).reset((byte) 54);
						}

						if (tile.rightEdge instanceof Actionable)
						{
							((Actionable) tile.rightEdge).reset((byte) 121);
						}

						if (tile.material instanceof Actionable)
						{
							((Actionable) tile.material).reset((byte) 64);
						}

						if (tile.target instanceof Actionable)
						{
							((Actionable) tile.target).reset((byte) 45);
						}

						PooledNode obj = tile.owner;
						for (; obj != null; obj = obj.next)
						{
							Actor2 child = obj.state;
							if (child instanceof Actionable)
							{
								((Actionable) child).reset((byte) 11);
							}
						}
					}
				}
			}
		}
	}

	public static void loadSprites()
	{
		if (initialised)
		{
			return;
		}

		// Primary tiles are always released; secondary tiles are released only when the scene has
		// them.
		ObjectLevelResolver.releaseTileObjects(client.sceneManager.getScene(314185937).tiles, -1929051413);

		if (client.sceneManager.getScene(914980857).secondaryTiles != null)
		{
			ObjectLevelResolver.releaseTileObjects(client.sceneManager.getScene(718090625).secondaryTiles, -1795264562);
		}

		// The flag is set last, so if a release throws, the next call tries again.
		initialised = true;
	}
	public static void loadFonts()
	{
		if (initialised)
		{
			return;
		}

		ObjectLevelResolver.releaseTileObjects(client.sceneManager.getScene(545334336).tiles, -2135958377);

		if (client.sceneManager.getScene(1228647664).secondaryTiles != null)
		{
			ObjectLevelResolver.releaseTileObjects(client.sceneManager.getScene(2067670367).secondaryTiles, -1768923196);
		}
		initialised = true;
	}


	static final void setValueFromCursor(ScriptState3 state, byte flags) {
		try {
			NodeCursor cursor;
			// usePrimary chooses which cursor supplies the node and table handed to
			// EntityResolver.setNamedValue.
			if(state.usePrimary) {
				cursor = state.primary;
			} else {
				cursor = state.secondary;
			}

			EntityResolver.setNamedValue(cursor.node, cursor.table, state, -351827565);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ak.im(" + ')');
		}
	}




	static final void pushCompositorValue(ScriptState3 state, int dummy) {
		try {
			// intSp is adjusted first, and the slot index is computed from its new value; kindA is
			// stored in that slot.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = state.compositor.kindA;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ak.zh(" + ')');
		}
	}

	static final void pushSelectedFilePath(ScriptState3 state, byte dummy) {
		try {
			boolean completed = false;
			String path = "";
			// The holder is read only once it reports ready; until then the op pushes 0 and an
			// empty path.
			if(null != state.sheetHolder && state.sheetHolder.isReady(-386280859)) {
				File file = state.sheetHolder.getFile((byte) -49);
				if(null != file) {
					path = file.getPath();
					if(null == path) {
						path = "";
					}
				}

				// A ready holder counts as completed even with no file, and it is cleared so the
				// result is delivered once. For a ready holder whose file path is p, the op pushes
				// 1 and p; a second call then pushes 0 and an empty path.
				completed = true;
				state.sheetHolder = null;
			}

			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = completed ? 1 : 0;
			state.objStack[(state.objSp += 815084649) * -15492135 - 1] = path;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ak.aia(" + ')');
		}
	}

}
