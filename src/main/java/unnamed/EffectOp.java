/*
 * Replays an effect on one group entry whose index comes from the stream, and also holds two
 * static helpers for drawing and synthesis. The constructor reads the index once. finish, setMode,
 * reset and execute each call trigger on ArchiveLoader.groups at that index, and differ only in
 * the argument they pass. drawDebugOverlay paints a progress bar until CacheManager.loadProgress2
 * reaches 100, then draws the map view with an optional fps and memory readout. generateTexture
 * configures a ToneSynth and renders it into a new array.
 */
package unnamed;

public class EffectOp extends BaseTask {
	final int entityIndex;

	@Override public void finish() {
		// The index is used only here, when a hook runs, so an out-of-range value shows up as an
		// exception from the hook rather than from the constructor.
		ArchiveLoader.groups[entityIndex * -139271517].trigger(1880498103);
	}

	@Override public void setMode(byte mode) {
		try {
			ArchiveLoader.groups[-139271517 * this.entityIndex].trigger(2036153966);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "acm.b(" + ')');
		}
	}

	@Override public void reset() {
		ArchiveLoader.groups[entityIndex * -139271517].trigger(2043418014);
	}

	EffectOp(ByteStream stream) {
		super(stream);
		try {
			// Reads an unsigned short, so the raw index covers 0 to 65535. Every hook multiplies
			// the stored field by -139271517, and that constant must stay paired with the
			// multiplier used here.
			this.entityIndex = stream.readUnsignedShort(-1889040551) * -1235885813;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "acm.<init>(" + ')');
		}
	}

	@Override public void execute() {
		ArchiveLoader.groups[entityIndex * -139271517].trigger(1891706910);
	}

	static void drawDebugOverlay(RenderDevice canvas, int x, int y, int width, int height, short dummy) {
		try {
			// The clip is set first so that both the loading screen and the map view stay inside
			// the given rectangle.
			canvas.setClip(x, y, x + width, height + y);
			if (CacheManager.loadProgress2 * 1870963509 < 100) {
				int barOffset = 20;
				int centerX = x + width / 2;
				// With y 0 and height 200, the bar box starts at 100 - 18 - 20 = 62. The fill
				// starts 2 pixels inside it at 64, and the message is drawn at 82, which is 20
				// below the box top.
				int barY = y + height / 2 - 18 - barOffset;
				canvas.fillRect(x, y, width, height, -16777216, 0);
				canvas.drawRect(centerX - 152, barY, 304, 34, client.loadingBorderColors[client.themeIndex * 673136593].getRGB(), 0);
				canvas.fillRect(centerX - 150, 2 + barY, CacheManager.loadProgress2 * 1317923231, 30, client.loadingBarColors[client.themeIndex * 673136593].getRGB(), 0);
				Display.eventTarget.drawCentered(StringTable.loadingMessage.get(TypeKind.sharedPool, 1474314114), centerX, barY + barOffset, client.loadingTextColors[673136593 * client.themeIndex].getRGB(), -1, (short) -3709);
			} else {
				// The view spans width / scale on each side of the centre. For example, width 800
				// at scale 2.0 gives 400 each way, and the spans stored below double that to 800.
				int minX = MapCenter.viewCenterX * 925006783 - (int)((float)width / CacheManager.currentScale);
				int maxY = (int)((float)height / CacheManager.currentScale) + DefinitionList.instanceCount * 2127296987;
				int maxX = MapCenter.viewCenterX * 925006783 + (int)((float)width / CacheManager.currentScale);
				int minY = DefinitionList.instanceCount * 2127296987 - (int)((float)height / CacheManager.currentScale);
				RequestWorker.counter = (MapCenter.viewCenterX * 925006783 - (int)((float)width / CacheManager.currentScale)) * -302848151;
				GlobalStore.instanceCounter = 1631679359 * (DefinitionList.instanceCount * 2127296987 - (int)((float)height / CacheManager.currentScale));
				ClientBase.tickCount = (int)((float)width / CacheManager.currentScale * 2.0F) * 670055925;
				ModeChecks.publicCounter = 1265423885 * (int)((float)height / CacheManager.currentScale * 2.0F);
				// Points the image cache at detailCache for this draw; detailCache is then trimmed
				// once the scene has been drawn.
				CacheManager.imageCache = CacheManager.detailCache;
				CacheManager.setViewport(minX + CacheManager.cameraX, maxY + CacheManager.cameraY, maxX + CacheManager.cameraX, minY + CacheManager.cameraY, x, y, width + x, y + height + 1);
				CacheManager.drawTileGridWrapper(canvas, !CacheManager.hideObjects, !CacheManager.hideNpcs, client.mapFullyLoaded, false);
				TileCoord.drawScene(canvas, CacheManager.getSceneImage(canvas), 0, 0, 1757881979);
				if (client.showDebugInfo) {
					int textX = x + width - 5;
					int textY = y + height - 8;
					Font2.sharedHandle.drawRightAligned("Fps: " + 1490987697 * client.fps + " (" + 471371079 * client.frameTime + " ms)", textX, textY, 16776960, -1, (byte) -30);
					textY -= 15;
					Runtime runtime = Runtime.getRuntime();
					// Heap in use, in KB. Above 65536 KB (64 MB) the readout switches to the
					// second colour.
					int usedMemory = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
					int memoryColor = 16776960;
					if (usedMemory > 65536) {
						memoryColor = 16711680;
					}

					Font2.sharedHandle.drawRightAligned("Mem:" + usedMemory + "k", textX, textY, memoryColor, -1, (byte) 101);
					textY -= 15;
				}

				CacheManager.detailCache.trim(5, 803333613);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "acm.dh(" + ')');
		}
	}

	/**
	 * The output length equals size. Depth becomes fixed point by scaling with 4096, so 0.5 gives
	 * 2048 before the field multiplier. All fields are set first, then init runs, then
	 * PermutationTables.setup, then render.
	 */
	public static int[] generateTexture(int size, int offset, int pitch, int sampleLength, int stages, float depth, boolean looping, int dummy) {
		try {
			int[] output = new int[size];
			ToneSynth synth = new ToneSynth();
			synth.dataOffset = offset * -1538105127;
			synth.looping = looping;
			synth.pitch = 508565397 * pitch;
			synth.sampleLength = sampleLength * -1521010223;
			synth.stageCount = stages * 1202527187;
			synth.depth = (int)(4096.0F * depth) * 27399367;
			synth.init(1076847075);
			PermutationTables.setup(size, 1, (byte) 116);
			synth.render(0, output, 401082745);
			return output;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "acm.v(" + ')');
		}
	}
}
