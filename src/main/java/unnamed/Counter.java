/*
 * Holds a two-dimensional int grid with a power-of-two cell size and samples it at fixed-point
 * coordinates. A sampler either reads one cell or blends the four cells around a point, and points
 * off the grid either give 0 or are clamped to the edge. The constructor rounds the cell size down
 * to a power of two and keeps its shift. Every sampler splits a coordinate into a cell index,
 * using that shift, and a fraction, by masking with the cell size minus one. Several final methods
 * only forward to another method under a second name, and region, layer and stream work is left to
 * subclasses. Static helpers run script ops, read a slot table from a ByteStream, drain the
 * location queues, encode Windows-1252 text and advance pending page readers.
 */
package unnamed;

public abstract class Counter {

	// Bilinear interpolation over the grid at fixed-point coordinates; 0 outside the grid.
	public final int interpolate(int x, int y, byte flag) {
		try {
			// Arithmetic right shift turns any negative coordinate into a negative cell, which the
			// bounds test below answers with 0.
			int cellX = x >> -447182423 * this.shift;
			int cellY = y >> -447182423 * this.shift;
			if (cellX < 0 || cellY < 0 || cellX > -264394391 * this.width - 1 || cellY > this.height * -643271967 - 1)
				return 0;

			// Masking with the read scale minus one keeps the low bits as the position inside the
			// cell; with a read scale of 128 and a shift of 7, x = 300 gives cell 2 and fraction
			// 44.
			int fracX = x & 1608069259 * this.scale - 1;
			int fracY = y & 1608069259 * this.scale - 1;
			// Blends along x on row cellY: the weights (scale - fracX) and fracX sum to the read
			// scale, and the shift divides it back out. With fraction 44 of 128, cells holding 10
			// and 20 give (84*10 + 44*20) >> 7 = 1720 >> 7 = 13.
			int top = ((this.scale * 1608069259 - fracX) * this.grid[cellX][cellY] + this.grid[cellX + 1][cellY] * fracX) >> this.shift * -447182423;
			int bottom = (this.grid[cellX][1 + cellY] * (this.scale * 1608069259 - fracX) + this.grid[cellX + 1][1 + cellY] * fracX) >> -447182423 * this.shift;
			// Blends the two row results along y the same way, so the answer is a weighted mean of
			// the four corner cells, rounded down by each shift.
			return ((this.scale * 1608069259 - fracY) * top + bottom * fracY) >> this.shift * -447182423;
		} catch (RuntimeException wrapped) {
			throw ErrorWrapper.wrapException(wrapped, "cb.a(" + ')');
		}
	}

	/** interpolate (cb.a) under the name that LightingMesh's first-commit lines call. */
	public int getHeightAt(int x, int y, byte flag) {
		return this.interpolate(x, y, flag);
	}

	/** interpolate (cb.a) under the name that ActorModelHolder's and ChunkMesh's first-commit lines call. */
	public int heightAt(int x, int y, byte flag) {
		return this.interpolate(x, y, flag);
	}


	// Bilinear interpolation with the cell indices clamped to the grid.
	public final int interpolateClamped(int x, int y, short s) {
		try {
			int cellX = x >> this.shift * -447182423;
			int cellY = y >> -447182423 * this.shift;
			// Clamping to 0..count-1 sends points left of or above the grid to the first cell and
			// points past the far edge to the last cell.
			int clampedX = Math.min(-264394391 * this.width - 1, Math.max(0, cellX));
			int clampedY = Math.min(-643271967 * this.height - 1, Math.max(0, cellY));
			// The neighbour index is clamped as well, so on the last column or row both corners
			// are the same cell and the blend returns that cell's value whatever the fraction.
			int nextX = Math.min(-264394391 * this.width - 1, 1 + clampedX);
			int nextY = Math.min(this.height * -643271967 - 1, clampedY + 1);
			int fracX = x & this.scale * 1608069259 - 1;
			int fracY = y & 1608069259 * this.scale - 1;
			int top = (this.grid[clampedX][clampedY] * (this.scale * 1608069259 - fracX) + fracX * this.grid[nextX][clampedY]) >> -447182423 * this.shift;
			// The bottom-row blend is nested inline here; the vertical blend weights it by fracY
			// and the top row by scale - fracY.
			return ((fracY * (((this.scale * 1608069259 - fracX) * this.grid[clampedX][nextY] + fracX * this.grid[nextX][nextY]) >> -447182423 * this.shift)) + top * (this.scale * 1608069259 - fracY)) >> this.shift * -447182423;
		} catch (RuntimeException wrapped) {
			throw ErrorWrapper.wrapException(wrapped, "cb.i(" + ')');
		}
	}


	public abstract void readRow(SoundTrack track, int[] buffer);

	/** The region mask handed to the layer, as TileGrid's other mask builders hand it through readRow. */
	public final void applyRegionMask(SoundTrack track, int[] buffer) {
		this.readRow(track, buffer);
	}


	public final int sampleClamped(int col, int row, int z) {
		try {
			// Reads a single cell with no blending; col and row are clamped into the grid first,
			// so any int pair lands on a real cell.
			return this.grid[Math.min(this.width * -264394391 - 1, Math.max(0, col))][Math.min(-643271967 * this.height - 1, Math.max(0, row))];
		} catch (RuntimeException wrapped) {
			throw ErrorWrapper.wrapException(wrapped, "cb.x(" + ')');
		}
	}

	/**
	 * sampleClamped (cb.x) under the name that SceneLoader's first-commit lines call with an int guard for the
	 * centrepiece corners (the other branch reads getTileHeight, cb.l, with byte guards): the one int-guarded
	 * (int, int, int) reader of this class, which nothing else calls.
	 */
	public final int getGroundHeight(int col, int row, int z) {
		return this.sampleClamped(col, row, z);
	}


	public abstract ScriptOpcodes3 derive(int ival0, int ival1, ScriptOpcodes3 snapshot);

	public abstract void reset();

	public abstract void stampRegion(ScriptOpcodes3 snapshot, int ival0, int ival1, int ival2, int ival3, boolean flag);

	/** The point placed on the layer, as TileGrid.updateLayersBelow places it through stampRegion. */
	public final void placeAt(ScriptOpcodes3 snapshot, int ival0, int ival1, int ival2, int ival3, boolean flag) {
		this.stampRegion(snapshot, ival0, ival1, ival2, ival3, flag);
	}

	public abstract void eraseRegion(ScriptOpcodes3 snapshot, int ival0, int ival1, int ival2, int ival3, boolean flag);

	public abstract void fillRegion(ScriptOpcodes3 snapshot, int ival0, int ival1, int ival2, int ival3, boolean flag);

	public abstract void clearRegion(ScriptOpcodes3 snapshot, int ival0, int ival1, int ival2, int ival3, boolean flag);


	/**
	 * Unclamped direct read: an index outside the grid throws ArrayIndexOutOfBoundsException, and
	 * this method does not wrap it.
	 */
	public final int getValue(int x, int y) {
		return this.grid[x][y];
	}

	public abstract void clearCache();

	public abstract void flush();

	public abstract void markRegion(int x, int y, int z, boolean[][] grid, boolean flag, int tileId);

	public abstract void markBorder(int x, int y, int z, boolean[][] grid, boolean flag, int tileId);


	/**
	 * Gives the same bounds-checked blend as interpolate, but without the exception wrapper; a
	 * point whose cell lies outside the grid gives 0.
	 */
	public final int sampleAt(int x, int y) {
		int cellX = x >> -447182423 * this.shift;
		int cellY = y >> -447182423 * this.shift;
		if (cellX >= 0 && cellY >= 0 && cellX <= -264394391 * this.width - 1 && cellY <= this.height * -643271967 - 1) {
			int fracX = 1608069259 * this.scale - 1 & x;
			int fracY = this.scale * 1608069259 - 1 & y;
			int top = (fracX * this.grid[1 + cellX][cellY] + (this.grid[cellX][cellY] * (this.scale * 1608069259 - fracX))) >> -447182423 * this.shift;
			int bottom = (fracX * this.grid[cellX + 1][cellY + 1] + ((this.scale * 1608069259 - fracX) * this.grid[cellX][cellY + 1])) >> this.shift * -447182423;
			return ((bottom * fracY + (1608069259 * this.scale - fracY) * top) >> -447182423 * this.shift);
		} else
			return 0;
	}


	public abstract void flagZone(int x, int y, int z, int ival0, int ival1, int ival2, int ival3, boolean[][] grid);

	/**
	 * Gives the same result as sampleAt; only the order in which the terms are summed differs.
	 */
	public final int sampleInBounds(int x, int y) {
		int cellX = x >> -447182423 * this.shift;
		int cellY = y >> -447182423 * this.shift;
		if (cellX >= 0 && cellY >= 0 && cellX <= -264394391 * this.width - 1 && cellY <= this.height * -643271967 - 1) {
			int fracX = 1608069259 * this.scale - 1 & x;
			int fracY = 1608069259 * this.scale - 1 & y;
			int top = (fracX * this.grid[1 + cellX][cellY] + (this.grid[cellX][cellY] * (this.scale * 1608069259 - fracX))) >> -447182423 * this.shift;
			int bottom = ((this.scale * 1608069259 - fracX) * this.grid[cellX][1 + cellY] + fracX * this.grid[cellX + 1][1 + cellY]) >> -447182423 * this.shift;
			return ((this.scale * 1608069259 - fracY) * top + bottom * fracY) >> -447182423 * this.shift;
		} else
			return 0;
	}


	public abstract void flagBlock(int col, int row, int z, int ival0, int ival1, int ival2, int ival3, boolean[][] grid);


	/**
	 * Does the same clamped single-cell read as sampleClamped, without the z argument or the
	 * wrapper.
	 */
	public final int getClampedValue(int col, int row) {
		return this.grid[Math.min(-264394391 * this.width - 1, Math.max(0, col))][Math.min(-643271967 * this.height - 1, Math.max(0, row))];
	}

	/**
	 * Does the same edge-clamped blend as interpolateClamped, without the wrapper.
	 */
	public final int sampleClampedBilinear(int x, int y) {
		int cellX = x >> this.shift * -447182423;
		int cellY = y >> -447182423 * this.shift;
		int clampedX = Math.min(this.width * -264394391 - 1, Math.max(0, cellX));
		int clampedY = Math.min(-643271967 * this.height - 1, Math.max(0, cellY));
		int nextX = Math.min(this.width * -264394391 - 1, 1 + clampedX);
		int nextY = Math.min(this.height * -643271967 - 1, clampedY + 1);
		int fracX = x & this.scale * 1608069259 - 1;
		int fracY = y & this.scale * 1608069259 - 1;
		int top = (fracX * this.grid[nextX][clampedY] + ((this.scale * 1608069259 - fracX) * this.grid[clampedX][clampedY])) >> -447182423 * this.shift;
		return (top * (this.scale * 1608069259 - fracY) + ((fracX * this.grid[nextX][nextY] + ((-fracX + 1608069259 * this.scale) * this.grid[clampedX][nextY])) >> -447182423 * this.shift) * fracY) >> -447182423 * this.shift;
	}

	public abstract void sketchRegion(ScriptOpcodes3 snapshot, int ival0, int ival1, int ival2, int ival3, boolean flag);

	public abstract void shadeRegion(ScriptOpcodes3 snapshot, int ival0, int ival1, int ival2, int ival3, boolean flag);


	public abstract boolean checkRegion(ScriptOpcodes3 snapshot, int ival0, int ival1, int ival2, int ival3, boolean flag);

	public abstract boolean probeRegion(ScriptOpcodes3 snapshot, int ival0, int ival1, int ival2, int ival3, boolean flag);

	public abstract boolean testRegion(ScriptOpcodes3 snapshot, int ival0, int ival1, int ival2, int ival3, boolean flag);
   public final int sampleHeight(int x, int y, byte flag) {
      // Unclamped single-cell read through getRaw, so an index outside the grid ends in a wrapped
      // exception.
      return this.getRaw(x, y, flag);
   }

   /** getRaw (cb.l) under the name that Particle's first-commit lines call it by. */
   public final int valueAt(int x, int y, byte flag) {
      return this.getRaw(x, y, flag);
   }



	/**
	 * Reads the grid directly; an index outside the array throws, and the catch rethrows it
	 * through ErrorWrapper tagged with this method's label.
	 */
	public final int getRaw(int x, int y, byte flag) {
		try {
			return this.grid[x][y];
		} catch (RuntimeException wrapped) {
			throw ErrorWrapper.wrapException(wrapped, "cb.l(" + ')');
		}
	}

	/** getRaw (cb.l) under the name that SceneLoader's first-commit lines call it by. */
	public int getTileHeight(int x, int y, byte flag) {
		return this.getRaw(x, y, flag);
	}

	/** getRaw (cb.l) under the name that TileGrid's first-commit lines call (tile indices). */
	public int getHeight(int x, int y, byte flag) {
		return this.getRaw(x, y, flag);
	}


	public abstract void overlayRegion(ScriptOpcodes3 snapshot, int ival0, int ival1, int ival2, int ival3, boolean flag);


	public abstract void readHeader(SoundTrack track, int[] buffer);



	public abstract void readFooter(SoundTrack track, int[] buffer);

	public abstract void readIndex(SoundTrack track, int[] buffer);

	public abstract void composeLayers(int x, int y, int[] layer0, int[] layer1, int[] layer2, int[] layer3, int[] layer4, int[] layer5, int[] layer6, int[] layer7, int[] layer8, int[] layer9, int[] layer10, Messages messages, boolean flag);

	public abstract void blendLayers(int x, int y, int[] layer0, int[] layer1, int[] layer2, int[] layer3, int[] layer4, int[] layer5, int[] layer6, int[] layer7, int[] layer8, int[] layer9, int[] layer10, Messages messages, boolean flag);

	public abstract void mergeLayers(int x, int y, int[] layer0, int[] layer1, int[] layer2, int[] layer3, int[] layer4, int[] layer5, int[] layer6, int[] layer7, int[] layer8, int[] layer9, int[] layer10, Messages messages, boolean flag);

	public abstract void drawLayers(int x, int y, int[] layer0, int[] layer1, int[] layer2, int[] layer3, int[] layer4, int[] layer5, int[] layer6, int[] layer7, int[] layer8, int[] layer9, int[] layer10, Messages messages, boolean flag);

	public abstract void composeTiles(int x, int y, int[] layer0, int[] layer1, int[] layer2, int[] layer3, int[] layer4, int[] layer5, int[] layer6, int[] layer7, Messages messages, boolean flag);

	public abstract void blendTiles(int x, int y, int[] layer0, int[] layer1, int[] layer2, int[] layer3, int[] layer4, int[] layer5, int[] layer6, int[] layer7, Messages messages, boolean flag);

	public abstract ScriptOpcodes3 sampleImage(int ix, int iy, ScriptOpcodes3 outpixels);


	/**
	 * Gives the same edge-clamped blend as sampleClampedBilinear; sampleSmoothB and
	 * sampleInterpolated below use the identical expression.
	 */
	public final int sampleSmooth(int x, int y) {
		int cellX = x >> this.shift * -447182423;
		int cellY = y >> -447182423 * this.shift;
		int clampedX = Math.min(-264394391 * this.width - 1, Math.max(0, cellX));
		int clampedY = Math.min(this.height * -643271967 - 1, Math.max(0, cellY));
		int nextX = Math.min(-264394391 * this.width - 1, 1 + clampedX);
		int nextY = Math.min(-643271967 * this.height - 1, clampedY + 1);
		int fracX = x & 1608069259 * this.scale - 1;
		int fracY = y & 1608069259 * this.scale - 1;
		int top = (fracX * this.grid[nextX][clampedY] + ((this.scale * 1608069259 - fracX) * this.grid[clampedX][clampedY])) >> -447182423 * this.shift;
		return (top * ((this.scale * 1608069259) - fracY) + ((fracX * this.grid[nextX][nextY] + ((this.scale * 1608069259 - fracX) * this.grid[clampedX][nextY])) >> -447182423 * this.shift) * fracY) >> this.shift * -447182423;
	}


	public final int sampleSmoothB(int x, int y) {
		int cellX = x >> this.shift * -447182423;
		int cellY = y >> -447182423 * this.shift;
		int clampedX = Math.min(-264394391 * this.width - 1, Math.max(0, cellX));
		int clampedY = Math.min(-643271967 * this.height - 1, Math.max(0, cellY));
		int nextX = Math.min(this.width * -264394391 - 1, 1 + clampedX);
		int nextY = Math.min(this.height * -643271967 - 1, clampedY + 1);
		int fracX = x & this.scale * 1608069259 - 1;
		int fracY = y & 1608069259 * this.scale - 1;
		int top = (fracX * this.grid[nextX][clampedY] + ((this.scale * 1608069259 - fracX) * this.grid[clampedX][clampedY])) >> -447182423 * this.shift;
		return (top * ((this.scale * 1608069259) - fracY) + ((fracX * this.grid[nextX][nextY] + ((this.scale * 1608069259 - fracX) * this.grid[clampedX][nextY])) >> -447182423 * this.shift) * fracY) >> this.shift * -447182423;
	}

	public final int sampleInterpolated(int x, int y) {
		int cellX = x >> this.shift * -447182423;
		int cellY = y >> -447182423 * this.shift;
		int clampedX = Math.min(-264394391 * this.width - 1, Math.max(0, cellX));
		int clampedY = Math.min(-643271967 * this.height - 1, Math.max(0, cellY));
		int nextX = Math.min(this.width * -264394391 - 1, 1 + clampedX);
		int nextY = Math.min(this.height * -643271967 - 1, clampedY + 1);
		int fracX = x & this.scale * 1608069259 - 1;
		int fracY = y & 1608069259 * this.scale - 1;
		int top = (fracX * this.grid[nextX][clampedY] + ((this.scale * 1608069259 - fracX) * this.grid[clampedX][clampedY])) >> -447182423 * this.shift;
		return (top * ((this.scale * 1608069259) - fracY) + ((fracX * this.grid[nextX][nextY] + ((this.scale * 1608069259 - fracX) * this.grid[clampedX][nextY])) >> -447182423 * this.shift) * fracY) >> this.shift * -447182423;
	}

	public abstract void markTiles(int col, int row, int z, boolean[][] grid, boolean flag, int tileId);

	public abstract void flagSpan(int x, int y, int z, int ival0, int ival1, int ival2, int ival3, boolean[][] grid);

	public abstract void flagArea(int x, int y, int z, int ival0, int ival1, int ival2, int ival3, boolean[][] grid);

	/**
	 * getCell, getCellRaw, getCellAt and getCellValue all read grid[col][row] directly, with no
	 * clamping or wrapping.
	 */
	public final int getCell(int col, int row) {
		return grid[col][row];
	}

	public final int getCellRaw(int col, int row) {
		return grid[col][row];
	}

	public final int getCellAt(int col, int row) {
		return this.grid[col][row];
	}

	public final int getCellValue(int col, int row) {
		return this.grid[col][row];
	}




	/**
	 * Does the same clamped read as getClampedValue.
	 */
	public final int getClampedCell(int col, int row) {
		return this.grid[Math.min(-264394391 * this.width - 1, Math.max(0, col))][Math.min(-643271967 * this.height - 1, Math.max(0, row))];
	}

	public abstract void updateAt(int x, int y, int z);

	/**
	 * Not final, so a subclass may route it elsewhere; here it forwards to the subclass's applyAt.
	 */
	public void setShadow(int x, int y, int z) {
		this.applyAt(x, y, z);
	}

	public abstract void applyAt(int x, int y, int z);

	public abstract void resetAt(int x, int y, int z);

	public static void sortEntries(int[] argA, Object[] argB, int len) {
		try {
			// Passes the full index range 0 to argA.length - 1 of both arrays to
			// FileLoader.quickSortParallel; an empty keys array gives the range 0 to -1.
			FileLoader.quickSortParallel(argA, argB, 0, argA.length - 1, (byte) -6);
		} catch (RuntimeException wrapped) {
			throw ErrorWrapper.wrapException(wrapped, "cb.l(" + ')');
		}
	}

	/** sortEntries under the name that the display-mode list calls (ViewMode): the keys ascending, the values kept beside them. */
	public static void sortByKey(int[] keys, Object[] values, int len) {
		sortEntries(keys, values, len);
	}


	static final void runScript(ScriptState3 scriptFrame, int opcode) {
		try {
			// Moves intSp, then reads the packed id at the slot that the moved pointer selects.
			int packedId = scriptFrame.intStack[(scriptFrame.intSp -= -1276300559) * 1459453457];
			// The id's high 16 bits pick the frame buffer: 196613 >> 16 = 3, so
			// LookupTables.frameBuffers[3] is used, while BitUtil.lookupEntry receives the whole
			// id.
			ParamBridge.applyScriptState(BitUtil.lookupEntry(packedId, -1779869859), LookupTables.frameBuffers[packedId >> 16], scriptFrame, 1028260774);
		} catch (RuntimeException wrapped) {
			throw ErrorWrapper.wrapException(wrapped, "cb.dq(" + ')');
		}
	}


	static final void pushDefaults(ScriptState3 scriptFrame, int opcode) {
		try {
			// Three slots are written in order, each one below the slot selected by the pointer
			// move: the value derived from client.fps, the same value again, then 1.
			scriptFrame.intStack[(scriptFrame.intSp -= 1276300559) * 1459453457 - 1] = client.fps * 1490987697;
			scriptFrame.intStack[(scriptFrame.intSp -= 1276300559) * 1459453457 - 1] = client.fps * 1490987697;
			scriptFrame.intStack[(scriptFrame.intSp -= 1276300559) * 1459453457 - 1] = 1;
		} catch (RuntimeException wrapped) {
			throw ErrorWrapper.wrapException(wrapped, "cb.avl(" + ')');
		}
	}


	static void readEntries(ByteStream argA, byte flag) {
		try {
			// The entry count comes from Check.locationCount read through its multiplier, and the
			// loop reads that many id/value pairs.
			for (int v = 0; v < Check.locationCount * -2127381851; ++v) {
				int id = argA.readSmart(1633052622);
				int value = argA.readUnsignedShort(-1889040551);
				// 65535 is the two-byte marker for no value and is stored as -1.
				if (65535 == value)
					value = -1;
				// A pair whose slot is empty is still read and then dropped, so the stream stays
				// aligned for the next pair.
				if (SlotCache.slots[id] != null)
					SlotCache.slots[id].extraFlags = value * 65112909;
			}
		} catch (RuntimeException wrapped) {
			throw ErrorWrapper.wrapException(wrapped, "cb.o(" + ')');
		}
	}


	public static final void processQueues(int flag) {
		try {
			for (SceneLocation location = (SceneLocation) SceneLocation.locs.pollFirstNode((byte) 45); location != null; location = (SceneLocation) SceneLocation.locs.pollNext((byte) 34)) {
				// Inactive locations are flagged for refresh. Only those in the primary queue
				// whose tile lies inside the soft location bounds also get loadWidgetStats. Active
				// ones are unlinked at once.
				if (!location.active) {
					location.needsRefresh = true;
					// The bounds are half-open: a tile is in range when 0 <= tileX < getSizeX and
					// 0 <= tileY < getSizeY of client.softLocations.
					if (location.tileX * 988819395 >= 0 && 914448695 * location.tileY >= 0 && location.tileX
							* 988819395 < client.softLocations.getSizeX(-1052998701) && location.tileY * 914448695
							< client.softLocations.getSizeY(-664146868))
						IntConstant.loadWidgetStats(location, (byte) -6);
				} else
					location.refresh((byte) -28);
			}
			// The temporary queue is split the same way, but its inactive entries get no bounds
			// test and no loadWidgetStats call.
			for (SceneLocation location = (SceneLocation) SceneLocation.tempLocs.pollFirstNode((byte) 45); null != location; location
					= (SceneLocation) SceneLocation.tempLocs.pollNext((byte) 2)) {
				if (!location.active) {
					location.needsRefresh = true;
				} else
					location.refresh((byte) 59);
			}
		} catch (RuntimeException wrapped) {
			throw ErrorWrapper.wrapException(wrapped, "cb.g(" + ')');
		}
	}


	// Encodes text as Windows-1252; characters without a mapping become '?'.
	public static byte[] encodeCp1252(CharSequence text, int flag) {
		try {
			// Writes one output byte per char, so the result length always equals text.length(),
			// and a surrogate pair becomes two '?' bytes.
			int length = text.length();
			byte[] encdoedText = new byte[length];
			int encoded;
			for (int index = 0; index < length; ++index) {
				char current = text.charAt(index);
				// Chars 1-127 and 160-255 pass straight through as their low byte, so 'é' (233)
				// becomes -23. Everything else goes to the table below, including NUL, because
				// char 0 fails the first test. Unlisted chars, such as 128-159, fall to 63.
				if ((current <= 0 || current >= 128) && (current < 160 || current > 255))
					if ('\u20ac' == current)
						encoded = -128;
					else if (current == '\u201a')
						encoded = -126;
					else if ('\u0192' == current)
						encoded = -125;
					else if ('\u201e' == current)
						encoded = -124;
					else if ('\u2026' == current)
						encoded = -123;
					else if ('\u2020' == current)
						encoded = -122;
					else if ('\u2021' == current)
						encoded = -121;
					else if ('\u02c6' == current)
						encoded = -120;
					else if ('\u2030' == current)
						encoded = -119;
					else if (current == '\u0160')
						encoded = -118;
					else if ('\u2039' == current)
						encoded = -117;
					else if ('\u0152' == current)
						encoded = -116;
					else if ('\u017d' == current)
						encoded = -114;
					else if ('\u2018' == current)
						encoded = -111;
					else if (current == '\u2019')
						encoded = -110; // single quote symbols
					else if (current == '\u201c')
						encoded = -109;
					else if ('\u201d' == current)
						encoded = -108;
					else if (current == '\u2022')
						encoded = -107;
					else if ('\u2013' == current)
						encoded = -106;
					else if (current == '\u2014') // emdash
						encoded = -105;
					else if ('\u02dc' == current)
						encoded = -104;
					else if (current == '\u2122')
						encoded = -103;
					else if ('\u0161' == current)
						encoded = -102;
					else if (current == '\u203a')
						encoded = -101;
					else if ('\u0153' == current)
						encoded = -100;
					else if ('\u017e' == current)
						encoded = -98;
					else if (current == '\u0178')
						encoded = -97;
					else
						encoded = 63;
				else
					encoded = (byte) current;
				encdoedText[index] = (byte) encoded;
			}
			return encdoedText;
		} catch (RuntimeException wrapped) {
			throw ErrorWrapper.wrapException(wrapped, "cb.v(" + ')');
		}
	}

	/** encodeCp1252 (cb.v) under the name that ByteStringIo's first-commit lines call. */
	public static byte[] encodeString(CharSequence text, int flag) {
		return encodeCp1252(text, flag);
	}


	public static void processPending(byte flag) {
		try {
			// Each call advances every pending page reader by one step.
			for (PageReaderHandle handle = (PageReaderHandle) ActionScheduler.entryList.getFirst(-2127960930); null != handle; handle = (PageReaderHandle) ActionScheduler.entryList.getNext((byte) 60)) {
				// A finished reader closes its entry; otherwise one page is read on this pass.
				if (handle.pageReader.isComplete(-487067881))
					ActionScheduler.closeEntry(-771092761 * handle.id);
				else {
					handle.pageReader.beginRead(-1172739957);
					try {
						handle.pageReader.readPage((byte) 71);
					} catch (Exception e) {
						// A failing read is reported under the entry's id, and that entry is then
						// closed.
						PendingEntry.reportError("" + -771092761 * handle.id, e, -407766007);
						ActionScheduler.closeEntry(-771092761 * handle.id);
					}
					// The loading flag makes the queue notification happen once. It is set only
					// when both the decoder and its buffer exist, so a handle keeps retrying on
					// later passes until they do.
					if (!handle.loading && !handle.isLoaded) {
						VorbisDecoder decoder = handle.pageReader.getDecoder(323299753);
						if (null != decoder) {
							SampleQueue queue = decoder.getBuffer((byte) 6);
							if (null != queue) {
								queue.onEvent(407997507 * handle.index, 272289094);
								handle.loading = true;
							}
						}
					}
				}
			}
		} catch (RuntimeException wrapped) {
			throw ErrorWrapper.wrapException(wrapped, "cb.a(" + ')');
		}
	}


	public abstract void markRegionAlt(int col, int row, int z, boolean[][] grid, boolean flag, int tileId);


	/**
	 * Holds the constructor's width times a constant; each reader multiplies it by another
	 * constant before using it as the column bound.
	 */
	public final int width;

	public final int height;

	/**
	 * Holds the cell size, rounded down to a power of two and multiplied by a constant; readers
	 * mask with the read scale minus one to get the fraction.
	 */
	public final int scale;

	/**
	 * Holds the base-2 logarithm of the cell size, multiplied by a constant; readers shift by it
	 * to turn coordinates into cells and weighted sums back into grid units.
	 */
	public final int shift;

	/**
	 * Indexed as grid[col][row]; the constructor keeps the caller's array itself, so later writes
	 * by the caller show up in every sample.
	 */
	public final int[][] grid;

	static int counter;

	Counter(int width, int height, int scale, int[][] grid) {
		try {
			this.width = 819820249 * width;
			this.height = 854610209 * height;
			// shift = log2(scale), rounded down
			int shftVal = 0;
			int scl = scale;
			// For scale 100 the loop halves 50, 25, 12, 6, 3, 1, giving shift 6 and a cell size of
			// 64; a scale of 1 or less gives shift 0 and a cell size of 1.
			while (scl > 1) {
				scl >>= 1;
				shftVal++;
			}
			this.scale = (1 << shftVal) * 724678435;
			this.shift = -612357479 * shftVal;
			this.grid = grid;
		} catch (RuntimeException wrapped) {
			throw ErrorWrapper.wrapException(wrapped, "cb.<init>(" + ')');
		}
	}
}
