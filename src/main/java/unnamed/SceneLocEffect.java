/*
 * The constructor reads the projectile's two ends, model id, sizes, speed, duration and delay from
 * a ByteStream. flagA and flagB decide, for each end, whether a packed tile or a player group
 * index is read. canRun and isBlocking wait on the effect's definition and on the record it names
 * through lightLevel. setMode, execute, reset and finish each resolve both ends against current
 * positions and client.cycle, build the Projectile, set its target and queue it. The static
 * helpers swap the custom mouse cursor and store login credentials.
 */
package unnamed;

import java.awt.Point;

/**
 * Task that launches one Projectile between an origin and an anchor, each either a fixed tile or a
 * player taken from ArchiveLoader.groups, and hands it to client.projectiles.
 */
public class SceneLocEffect extends BaseTask {

	final int widthTiles;
	static final int LAYER_FLAG = 1;
	final int heightTiles;
	final int plane;
	final int tileX;
	final int speed;
	final int rotation;
	final int endOffsetY;
	final int endOffsetX;
	static final int MODE_NONE = 0;
	final int tileY;
	final int animId;
	final int endPlane;
	final int duration;
	final int delay;

	@Override
	boolean isBlocking() {
		LocType loc = SpotAnimDefs.loader.getEntry(animId * 527714057, (short) -11831);
		// The non-short-circuit & means the lightLevel record is loaded and checked even when
		// hasNoModel returns false.
		return loc.hasNoModel((short) -2652)
				& TaskQueue.sharedRe.loadRecord(-693068091 * loc.lightLevel, (byte) 42).allModelsLoaded(-1100769151);
	}

	SceneLocEffect(ByteStream stream, int flagA, int flagB) {
		super(stream);
		try {
			if (0 == flagA) {
				// The packed int holds x in its high 16 bits and y in its low 16 bits; for
				// example, 0x00C80064 gives x 200 and y 100. In this case no player index is read,
				// and plane is set to a fixed value.
				int encoded = stream.readInt((byte) 47);
				tileX = (encoded >>> 16) * 1484503965;
				tileY = -523170237 * (encoded & 0xffff);
				plane = 1742813283;
			} else {
				// For a player origin, the tile fields get fixed values and the group index is
				// read into plane. setMode uses this index to look up the player.
				tileX = -1484503965;
				tileY = 523170237;
				plane = stream.readUnsignedShort(-1889040551) * -1742813283;
			}
			if (0 == flagB) {
				// The target end uses the same packed layout: high 16 bits for x, low 16 bits for
				// y.
				int encoded = stream.readInt((byte) 109);
				endOffsetX = (encoded >>> 16) * 1592109269;
				endOffsetY = -1558428443 * (encoded & 0xffff);
				endPlane = 1125354249;
			} else {
				endOffsetX = -1592109269;
				endOffsetY = 1558428443;
				endPlane = stream.readUnsignedShort(-1889040551) * -1125354249;
			}
			// The extra byte is present only when both ends are tiles. In the other cases nothing
			// is read here, which keeps the fields below aligned with the stream.
			if (0 == flagA && (flagB == 0)) {
				rotation = stream.readUnsignedByte((byte) -1) * 1246522335;
			} else {
				rotation = -1246522335;
			}
			// From here the layout is the same for every case: short, byte, byte, 3-byte medium,
			// short, byte.
			animId = stream.readUnsignedShort(-1889040551) * -1742768327;
			widthTiles = stream.readUnsignedByte((byte) -1) * -737849731;
			heightTiles = stream.readUnsignedByte((byte) -1) * 1721960567;
			speed = stream.readMedium(-1970908001) * -1865490995;
			duration = stream.readUnsignedShort(-1889040551) * 2082393317;
			delay = stream.readUnsignedByte((byte) -1) * -1983696067;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acn.<init>(").append(')').toString());
		}
	}

	@Override
	public void setMode(byte mode) {
		try {
			int originX, originY, originPlane;
			int anchorX, anchorY;

			// A negative tile means the effect starts at an entity instead of a fixed tile.
			if ((-997743947 * tileX) >= 0) {
				originX = (tileX * 256207360) + 256;
				originY = (tileY * -1973627392) + 256;
				// A tile origin takes its height from the field filled by the extra byte, which is
				// read only in the tile-to-tile case.
				originPlane = 371134495 * rotation;
			} else {
				PlayerEntity entity = ArchiveLoader.groups[plane * 173864629].getPlayer(-2046984585);
				// A player end uses the transform's x and z, truncated toward zero by the int
				// cast, together with the player's own plane.
				Geometry geo = entity.getTransform().position;
				originX = (int) geo.x;
				originY = (int) geo.z;
				originPlane = entity.plane;
			}

			if (-38645635 * endOffsetX >= 0) {
				anchorX = (1688271360 * endOffsetX) + 256;
				anchorY = (endOffsetY * 1873926656) + 256;
			} else {
				PlayerEntity entity = ArchiveLoader.groups[endPlane * -1323922233].getPlayer(-1984882192);
				Geometry geo = entity.getTransform().position;
				anchorX = (int) geo.x;
				anchorY = (int) geo.z;
				// A negative originPlane left by the tile case is replaced with the target
				// player's plane.
				if (originPlane < 0) {
					originPlane = entity.plane;
				}
			}

			// The shift by 2 multiplies by 4; a delay of 5 becomes 20. widthTiles and heightTiles
			// are scaled the same way below.
			int scaledDelay = (delay * -460538859) << 2;

			Projectile proj;
			// The projectile runs from client.cycle until client.cycle + speed. Each end's group
			// index is passed plus one.
			proj = new Projectile(client.renderQueue.current(1534783164), (animId * 527714057), originPlane,
					originPlane, originX, originY, (this.widthTiles * 1168186069) << 2, client.cycle,
					(client.cycle + (-68593915 * speed)), (1662390509 * duration), scaledDelay,
					(plane * 173864629) + 1, (-1323922233 * endPlane) + 1, (-142782137 * heightTiles) << 2,
					false, 0, 0);

			// The target is set before the projectile is added, so the renderer never sees it
			// without one. Its end value, cycle + speed, matches the one given to the
			// constructor.
			proj.setTarget(anchorX, anchorY, ((-142782137 * heightTiles) << 2),
					(client.cycle + ((-68593915 * speed))), 1020513951);
			// The projectile is wrapped in a SceneRenderer3 before it joins client.projectiles.
			client.projectiles.add(new SceneRenderer3(proj), 2059796123);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acn.b(").append(')').toString());
		}
	}

	@Override
	public void execute() {
		int originX, originY, originPlane;
		int anchorX, anchorY;

		// The steps are the same as in setMode, minus the exception wrapping; only the trailing
		// ints in the calls differ.
		if ((-997743947 * tileX) >= 0) {
			originX = (tileX * 256207360) + 256;
			originY = (tileY * -1973627392) + 256;
			originPlane = 371134495 * rotation;
		} else {
			PlayerEntity entity = ArchiveLoader.groups[plane * 173864629].getPlayer(-2068996199);
			Geometry geo = entity.getTransform().position;
			originX = (int) geo.x;
			originY = (int) geo.z;
			originPlane = entity.plane;
		}

		if (-38645635 * endOffsetX >= 0) {
			anchorX = (1688271360 * endOffsetX) + 256;
			anchorY = (endOffsetY * 1873926656) + 256;
		} else {
			PlayerEntity entity = ArchiveLoader.groups[endPlane * -1323922233].getPlayer(-2020717280);
			Geometry geo = entity.getTransform().position;
			anchorX = (int) geo.x;
			anchorY = (int) geo.z;
			if (originPlane < 0) {
				originPlane = entity.plane;
			}
		}

		int scaledDelay = (delay * -460538859) << 2;

		Projectile proj;
		proj = new Projectile(client.renderQueue.current(279969343), (animId * 527714057), originPlane,
				originPlane, originX, originY, (this.widthTiles * 1168186069) << 2, client.cycle,
				(client.cycle + (-68593915 * speed)), (1662390509 * duration), scaledDelay,
				(plane * 173864629) + 1, (-1323922233 * endPlane) + 1, (-142782137 * heightTiles) << 2,
				false, 0, 0);

		proj.setTarget(anchorX, anchorY, ((-142782137 * heightTiles) << 2),
				(client.cycle + ((-68593915 * speed))), 2040467738);
		client.projectiles.add(new SceneRenderer3(proj), 2059796123);
	}

	@Override
	public void reset() {
		int originX, originY, originPlane;
		int anchorX, anchorY;

		// The steps are the same as in setMode, minus the exception wrapping.
		if ((-997743947 * tileX) >= 0) {
			originX = (tileX * 256207360) + 256;
			originY = (tileY * -1973627392) + 256;
			originPlane = 371134495 * rotation;
		} else {
			PlayerEntity entity = ArchiveLoader.groups[plane * 173864629].getPlayer(-2132131136);
			Geometry geo = entity.getTransform().position;
			originX = (int) geo.x;
			originY = (int) geo.z;
			originPlane = entity.plane;
		}

		if (-38645635 * endOffsetX >= 0) {
			anchorX = (1688271360 * endOffsetX) + 256;
			anchorY = (endOffsetY * 1873926656) + 256;
		} else {
			PlayerEntity entity = ArchiveLoader.groups[endPlane * -1323922233].getPlayer(-2130948893);
			Geometry geo = entity.getTransform().position;
			anchorX = (int) geo.x;
			anchorY = (int) geo.z;
			if (originPlane < 0) {
				originPlane = entity.plane;
			}
		}

		int scaledDelay = (delay * -460538859) << 2;

		Projectile proj;
		proj = new Projectile(client.renderQueue.current(960800818), (animId * 527714057), originPlane,
				originPlane, originX, originY, (this.widthTiles * 1168186069) << 2, client.cycle,
				(client.cycle + (-68593915 * speed)), (1662390509 * duration), scaledDelay,
				(plane * 173864629) + 1, (-1323922233 * endPlane) + 1, (-142782137 * heightTiles) << 2,
				false, 0, 0);

		proj.setTarget(anchorX, anchorY, ((-142782137 * heightTiles) << 2),
				(client.cycle + ((-68593915 * speed))), 414266952);
		client.projectiles.add(new SceneRenderer3(proj), 2059796123);
	}

	@Override
	public void finish() {
		int originX, originY, originPlane;
		int anchorX, anchorY;

		// The steps are the same as in setMode, minus the exception wrapping.
		if ((-997743947 * tileX) >= 0) {
			originX = (tileX * 256207360) + 256;
			originY = (tileY * -1973627392) + 256;
			originPlane = 371134495 * rotation;
		} else {
			PlayerEntity entity = ArchiveLoader.groups[plane * 173864629].getPlayer(-1986798249);
			Geometry geo = entity.getTransform().position;
			originX = (int) geo.x;
			originY = (int) geo.z;
			originPlane = entity.plane;
		}

		if (-38645635 * endOffsetX >= 0) {
			anchorX = (1688271360 * endOffsetX) + 256;
			anchorY = (endOffsetY * 1873926656) + 256;
		} else {
			PlayerEntity entity = ArchiveLoader.groups[endPlane * -1323922233].getPlayer(-2048282456);
			Geometry geo = entity.getTransform().position;
			anchorX = (int) geo.x;
			anchorY = (int) geo.z;
			if (originPlane < 0) {
				originPlane = entity.plane;
			}
		}

		int scaledDelay = (delay * -460538859) << 2;

		Projectile proj;
		proj = new Projectile(client.renderQueue.current(2101426867), (animId * 527714057), originPlane,
				originPlane, originX, originY, (this.widthTiles * 1168186069) << 2, client.cycle,
				(client.cycle + (-68593915 * speed)), (1662390509 * duration), scaledDelay,
				(plane * 173864629) + 1, (-1323922233 * endPlane) + 1, (-142782137 * heightTiles) << 2,
				false, 0, 0);

		proj.setTarget(anchorX, anchorY, ((-142782137 * heightTiles) << 2),
				(client.cycle + ((-68593915 * speed))), 1406405869);
		client.projectiles.add(new SceneRenderer3(proj), 2059796123);
	}

	@Override
	boolean canRun(byte mode) {
		try {
			// This is the same readiness test as isBlocking, with failures wrapped.
			LocType loc = SpotAnimDefs.loader.getEntry(animId * 527714057, (short) 9113);
			return loc.hasNoModel((short) -19092)
					& TaskQueue.sharedRe.loadRecord(-693068091 * loc.lightLevel, (byte) -71).allModelsLoaded(-1100769151);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acn.o(").append(')').toString());
		}
	}

	static void updateCursor(int cursorId, int side) {
		try {
			// When this chat-filter state reads 0, any requested cursor is turned into -1, which
			// restores the default cursor.
			if (InterfaceHandler.sessionState.chatFilterSettings.getStateFor(-894324071) == 0) {
				cursorId = -1;
			}
			// If the requested cursor is already showing, nothing happens.
			if (-364209871 * client.cursorId == cursorId) {
				return;
			}
			if (cursorId != -1) {
				CachedDefinition def = BaseTable.settings.get(cursorId, -884023303);
				ArchiveEntry sprite = def.getDefinition(-1155765560);
				// A definition without a sprite falls back to -1, so the block below restores the
				// default cursor.
				if (null != sprite) {
					RequestWorker.sharedPool.setcustomcursor(SoundController.drawCanvas, sprite.getPixels(true),
							sprite.getWidth(), sprite.getHeight(),
							new Point(1284804527 * def.sizeX, 1300682349 * def.sizeY));
					client.cursorId = cursorId * 374087633;
				} else {
					cursorId = -1;
				}
			}
			// The cursor is reset only when a custom cursor is currently set. Afterwards
			// client.cursorId again reads back as -1.
			if (-1 == cursorId && -1 != -364209871 * client.cursorId) {
				RequestWorker.sharedPool.setcustomcursor(SoundController.drawCanvas, null, -1, -1, new Point());
				client.cursorId = -374087633;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acn.fk(").append(')').toString());
		}
	}

	public static void setLoginCredentials(String user, String pass, int realmId) {
		try {
			// Usernames longer than 320 characters are dropped silently. A null user throws
			// NullPointerException, which the catch wraps.
			if (user.length() > 320) {
				return;
			}
			if (!ModeChecks.isEnvironmentReady(1064720908)) {
				return;
			}
			// Input and global state are reset before the credentials are stored, and the client
			// state is updated last.
			client.inputState.reset(-1127530497);
			WidgetPosition.resetGlobals(-1574593665);
			LoginManager.username = user;
			LoginManager.password = pass;
			PixelBlend.updateClientState(16, 577411109);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acn.x(").append(')').toString());
		}
	}

	public static Font2 pendingTarget;
	public static int cursorIndex;

}
