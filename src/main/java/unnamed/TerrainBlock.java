/*
 * Stores one terrain block's four corner heights, overlays and shadows, and derives four shorts
 * from corners 0 and 2 by shifting with the scene's tileShift. Texture, blend and colour arrays
 * are allocated here with four slots, but this constructor does not fill them. The static helpers
 * push script results, fill the scene's per-level flag array, draw an actor's cached sprite
 * rotated against the camera, and run a decoded script.
 */
package unnamed;

public class TerrainBlock {

	/**
	 * Cast to byte, so an x above 127 wraps negative; for example, 200 is stored as -56. baseY
	 * behaves the same way.
	 */
	final byte baseX;
	final byte baseY;
	final int[] heights;
	final int[] overlays;
	final short shadeX;
	final short shadeX2;
	final short shadeY;
	final short lightY;
	final int[] shadows;
	final short[] textureIds;
	final short[] blends;
	final short[] colors;
	/**
	 * The five FLAG_ constants are distinct powers of two, so they can be combined with bitwise
	 * or.
	 */
	public static final int FLAG_SOLID = 1;
	public static final int FLAG_BRIDGE = 2;
	public static final int FLAG_SHADOW = 4;
	public static final int FLAG_WATER = 8;
	public static final int FLAG_LOCKED = 16;
	/** The ActionEntry pool size set by ActionEntry.initPool, stored scaled (written * 2140588127, read * -1818913889). */
	static int lastPlane;

	TerrainBlock(TileGrid scene, int x, int y, int height0, int height1, int height2, int height3, int overlay0, int overlay1, int overlay2, int overlay3, int shadow0, int shadow1, int shadow2, int shadow3) {
		try {
			baseX = (byte) x;
			baseY = (byte) y;
			heights = new int[4];
			overlays = new int[4];
			shadows = new int[4];
			heights[0] = height0;
			heights[1] = height1;
			heights[2] = height2;
			heights[3] = height3;
			overlays[0] = overlay0;
			overlays[1] = overlay1;
			overlays[2] = overlay2;
			overlays[3] = overlay3;
			shadows[0] = shadow0;
			shadows[1] = shadow1;
			shadows[2] = shadow2;
			shadows[3] = shadow3;
			// The shift count is -1754562443 * scene.tileShift, and Java uses only its low 5 bits.
			// With a count of 7, a height of 1024 gives 8.
			shadeX = (short) (height0 >> -1754562443 * scene.tileShift);
			shadeY = (short) (height2 >> -1754562443 * scene.tileShift);
			shadeX2 = (short) (shadow0 >> -1754562443 * scene.tileShift);
			lightY = (short) (shadow2 >> -1754562443 * scene.tileShift);
			textureIds = new short[4];
			blends = new short[4];
			colors = new short[4];
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rd.<init>(" + ')');
		}
	}

	static final void pushHasOverlay(ScriptState3 frame, byte i) {
		try {
			// The watcher must be an NpcEntity, or the cast throws and the error is wrapped. A
			// definition with transformIds is first resolved through resolveMultiLoc, and a null
			// result pushes 0.
			NpcEntity locdefinition = (NpcEntity) frame.watcher;
			boolean bool = false;
			MenuWidget bitconfigdefinition = locdefinition.definition;
			if (null != bitconfigdefinition.transformIds)
				bitconfigdefinition = bitconfigdefinition.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -133202774);
			if (null != bitconfigdefinition)
				bool = bitconfigdefinition.hasOverlay;
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = bool ? 1 : 0;
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rd.auu(" + ')');
		}
	}

	/**
	 * Sets every entry of the 4 x width x height flag array to b, creating and registering the
	 * array first if sceneMap has none. An existing array is filled using the current width and
	 * height, so it must be at least that large in each dimension.
	 */
	static final void fillLevelMap(byte b, int i) {
		try {
			byte[][][] flags = client.sceneMap.getLevelFlags((short) 8955);
			if (null == flags) {
				flags = (new byte[4][client.sceneMap.getWidth(-1852052910)][client.sceneMap.getHeight(-664146868)]);
				client.sceneMap.setLevelFlags(flags, 370134956);
			}
			for (int planeIndex = 0; planeIndex < 4; planeIndex++) {
				for (int x = 0; x < client.sceneMap.getWidth(-622905933); x++) {
					for (int y = 0; y < client.sceneMap.getHeight(-664146868); y++)
						flags[planeIndex][x][y] = b;
				}
			}
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rd.hw(" + ')');
		}
	}

	static void release(Actor entry, int iconId, int scaleX, int scaleY) {
		try {
			TimeUtil2 iconSprite = entry.cachePixels(ClientUtils.drawer, (byte) -31);
			// With no cached pixels nothing is drawn, and the clip is left unchanged.
			if (iconSprite == null)
				return;
			ClientUtils.drawer.setClip(iconId, scaleX, iconId + -1840493209 * entry.width, scaleX + entry.height * 849069019);
			if (-1012317511 * ViewportConfig.renderMode < 3) {
				int angle;
				// Scene mode 5 takes its angle from spriteCache.getYaw, scaled by
				// 2607.5945876176133; other modes use cameraYaw. Either value is negated.
				if (5 == -1887752857 * Input.sceneMode)
					angle = (int) -(MiscUtil.spriteCache.getYaw(1934272021) * 2607.5945876176133);
				else
					angle = (int) -client.cameraYaw;
				// wrap to 14 bits, then widen to the rotator's angle range
				int rotation = (angle + client.minimapAngle * 1391569582 & 0x3fff) << 2;
				// Example: a sum of 16385 masks to 1 and shifts to 4. The sprite rotates about the
				// centre of the clip box, half its width and height from the origin.
				FrameBuffer.singleSprite.drawRotated(-1840493209 * entry.width / 2.0F + iconId, scaleX + 849069019 * entry.height / 2.0F, 4398, rotation, iconSprite.owner, iconId, scaleX);
			}
			else {
				// At renderMode 3 and above, the sprite is drawn with drawMask and no rotation.
				ClientUtils.drawer.drawMask(-16777216, iconSprite.owner, iconId, scaleX);
			}
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rd.lq(" + ')');
		}
	}

	static final void runClientOp(ScriptState3 frame, int i) {
		try {
			// Reads a script id, decodes it with BitUtil.decode and runs the result on this same
			// frame.
			int scriptId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			GameUtil.execute(BitUtil.decode(scriptId, -1986153624), frame, 474066229);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rd.ku(" + ')');
		}
	}

	static final void pushRandomResult(ScriptState3 frame, int i) {
		try {
			// Writes keybindTertiary's current value into the slot just below the adjusted intSp.
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.keybindTertiary.getValue((byte) 1);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rd.apb(" + ')');
		}
	}
}
