/*
 * Paints minimap colour cells from Compression.rgbTable onto a RenderDevice, scaling each grid to
 * an actor's width and height, and holds small client helpers beside it. The helpers map a code to
 * a DisplayMode, run a script op that opens a map, queue a window-status packet, move the client
 * state on login transitions, and pass icon and shape stamping on to MapLoader and the scene's
 * TileGrid. The two tile methods and drawMinimapRow share one table index layout: level in bits 10
 * to 15, row in bits 7 to 9 and column in bits 0 to 6.
 */
package unnamed;

public class MinimapDrawer {

static final int PLANE_MAX = 7;

static final int TILE_MAX = 127;

public static long lastTickTime;

 /**
  * Draws an 8-row by 128-column grid for one level, with the rows visited from 7 down to 0 and the
  * columns from 127 down to 0. Each cell's colour comes from the index built for that level, row
  * and column.
  */
 static void drawMinimapTiles(RenderDevice device, int originX, int originY, Actor actor, int level) {
    for (int row = 7; row >= 0; row--) {
        for (int col = 127; col >= 0; col--) {
            // The masks keep each part inside its own bit field, so the index stays below 65536
            // even for out-of-range input. Example: level 2, row 3, col 5 gives 2048 | 384 | 5 =
            // 2437.
            int index = (level & 0x3f) << 10 | (row & 7) << 7 | col & 0x7f;
            EnumKind.applyFlags(false, true, (byte) 82);
            int colour = Compression.rgbTable[index];
            ClientBase.clearPending(false, true, 1149873512);
            // x is col·W>>7, so 128 columns span W, and y is (7-row)·H>>3, so row 7 lands at the
            // top. W and H are actor.width and actor.height read through the factors used here and
            // in drawMinimapRow. The +1 on each size closes rounding gaps; for example, W = 256
            // puts col 5 at 10 with a cell 3 wide. 0xff000000 forces full alpha.
            device.fillRect((col * (actor.width * -1840493209) >> 7) + originX, (actor.height * 849069019 * (7 - row) >> 3) + originY, 1 + (-1840493209 * actor.width >> 7), 1 + (849069019 * actor.height >> 3), 0xff000000 | colour, 0);
        }
    }
}

 /**
  * Draws 64 full-width bands, one per level, all taken from the fixed row 7 and column 127 of the
  * table.
  */
 static void drawMinimapRow(RenderDevice device, int originX, int originY, Actor actor) {
    int col = 127;
    int row = 7;
    for (int level = 63; level >= 0; level--) {
        int index = (level & 0x3f) << 10 | (row & 7) << 7 | col & 0x7f;
        EnumKind.applyFlags(false, true, (byte) 16);
        int colour = Compression.rgbTable[index];
        ClientBase.clearPending(false, true, 1149873512);
        // (63-level)·H>>6 puts level 63 at the top. With H = 128, level 60 starts 6 pixels down
        // and each band is 1 + 2 = 3 tall.
        device.fillRect(originX, originY + (actor.height * 849069019 * (63 - level) >> 6), actor.width * -1840493209, 1 + (849069019 * actor.height >> 6), 0xff000000 | colour, 0);
    }
}

 /**
  * Same grid and geometry as drawMinimapTiles; the only difference is the byte passed to
  * applyFlags.
  */
 static void drawMinimapTilesAlt(RenderDevice device, int originX, int originY, Actor actor, int level) {
    for (int row = 7; row >= 0; row--) {
        for (int col = 127; col >= 0; col--) {
            int index = (level & 0x3f) << 10 | (row & 7) << 7 | col & 0x7f;
            EnumKind.applyFlags(false, true, (byte) 123);
            int colour = Compression.rgbTable[index];
            ClientBase.clearPending(false, true, 1149873512);
            device.fillRect((col * (actor.width * -1840493209) >> 7) + originX, (actor.height * 849069019 * (7 - row) >> 3) + originY, 1 + (-1840493209 * actor.width >> 7), 1 + (849069019 * actor.height >> 3), 0xff000000 | colour, 0);
        }
    }
}

 /**
  * The Error thrown here is not a RuntimeException, so the catch never takes it and construction
  * always fails.
  */
 MinimapDrawer() throws Throwable {
    try {
        throw new Error();
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "f.<init>(" + ')');
    }
}

 /**
  * The modes are compared in order, SMALL first and then LARGE. Each mode's code is multiplied by
  * 463664705 before the comparison.
  */
 public static DisplayMode getDisplayModeByCode(int code, int extra) {
    try {
        if (code == 463664705 * DisplayMode.SMALL.code) {
            return DisplayMode.SMALL;
        }
        if (463664705 * DisplayMode.LARGE.code == code) {
            return DisplayMode.LARGE;
        }
        // Any code that matches neither mode gives null, so callers must check for it.
        return null;
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "f.t(" + ')');
    }
}

 /** getDisplayModeByCode (f.t) under the name that BuildConfig's first-commit lines call. */
 public static DisplayMode getDisplayMode(int code, int extra) {
    return getDisplayModeByCode(code, extra);
}

 /** getDisplayModeByCode (f.t) under the name that PathWalker's first-commit lines call. */
 public static DisplayMode getHfById(int code, int extra) {
    return getDisplayModeByCode(code, extra);
}

 static final void runSceneOp(ScriptState3 frame, int unused) {
    try {
        // Pops the top int by moving intSp first and then reading the new slot. That value is the
        // map passed to openMap, with -1, -1 and false.
        CacheManager.openMap(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], -1, -1, false);
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "f.afu(" + ')');
    }
}

 static void openInterfaceWindow(Session session, int unused) {
    try {
        // The order of the puts below is the packet's byte layout: a byte for the device tier, two
        // byte-reversed shorts, then a byte for the mouse mode.
        OutgoingPacket packet = PacketFactory.createSession(DataType.windowStatus, session.output, (byte) -74);
        packet.buffer.putByte(ColorBlender.deviceTier((byte) 41), 1590702266);
        packet.buffer.putShortReversed(-529003061 * ScaleFloatSource.pendingCount, 584751766);
        packet.buffer.putShortReversed(-1486327045 * RecordDefinition.counter, -685130491);
        packet.buffer.putByte(InterfaceHandler.sessionState.mouseSettings.getModeFor((short) -24469), 1608671108);
        session.enqueue(packet, 1608233066);
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "f.fo(" + ')');
    }
}

 /**
  * The transitions are: a state that isSpecialType accepts goes to 16 when the main connection has
  * no socket and to 5 when it has one. States 16, 19 and 10 go to 4, and every other state is left
  * unchanged.
  */
 static void updateLoginState(byte mode) {
    try {
        if (DefinitionCache3.isSpecialType(client.gameState * 999126357, 795934403)) {
            if (client.mainConnection.getSocket((byte) 1) == null) {
                PixelBlend.updateClientState(16, 1406822296);
            } else {
                PixelBlend.updateClientState(5, 1983910867);
            }
        } else if (client.gameState * 999126357 != 16 && 19 != 999126357 * client.gameState) {
            if (999126357 * client.gameState == 10) {
                PixelBlend.updateClientState(4, 1929365079);
            }
        } else {
            PixelBlend.updateClientState(4, 1251552452);
        }
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "f.y(" + ')');
    }
}

 /**
  * Draws an NPC's own minimap icon (its map shape) at the NPC's tile offset, as MapLoader.drawShape
  * does for the same NPC loop in ConfigBase.drawMinimapSprites.
  */
 static void drawIcon(RenderDevice device, ScriptOps5 clip, Actor actor, int offsetX, int offsetY, int relativeX, int relativeY, int shapeId, int dummy) {
    MapLoader.drawShape(device, clip, actor, offsetX, offsetY, relativeX, relativeY, shapeId, dummy);
}

 /**
  * Stamps a location's shape into the scene grid's height layers up to its plane, as
  * ActorModelHolder stamps its cached entry (TileGrid.addCached, with the same byte guard);
  * SceneLocation2 calls it when its model is applied.
  */
 static boolean drawShape(ScriptOpcodes3 shape, byte plane, int x, int z, boolean[] fitted, byte guard) {
    return client.sceneManager.getTileGrid(888970153).fillLayersBelow(shape, plane, x, z, fitted, guard);
}

 /** Takes back what drawShape stamped, as TileGrid.removeCached does for ActorModelHolder. */
 static void clearShape(ScriptOpcodes3 shape, byte plane, int x, int z, boolean[] fitted, int guard) {
    client.sceneManager.getTileGrid(888970153).updateLayersBelow(shape, plane, x, z, fitted, guard);
}

}
