/*
 * Renders the minimap widget and the icons, dots, labels, polygons and hint markers drawn on it,
 * and gathers the map-icon entries it needs. A frame starts in drawMinimap, which clips to the
 * widget and picks a centre, rotation and zoom from the camera (scene mode 4) or from the local
 * player. It then draws the prebuilt map sprite held in KeyedTextCommand.sharedCache and layers
 * objects from entityList, the entries that scanWalkable* stored in entryX, entryY and
 * entryTypeIds, ground-item dots, external overlays, the destination flag and a player square.
 * updateLevel* rebuild the map image when the player's plane differs from lastMapLevel, and the
 * scans must run before a draw for their icons to appear. The placing helpers share one recipe: a
 * 14-bit angle indexes SineTables, minimapZoom shrinks the factors outside mode 4, and the rotated
 * offset is divided by 16384 and placed around the widget centre.
 */
package unnamed;

public class ViewportConfig {
    static final int minimapOffset = 48;
    static boolean disabled = false;
    static boolean minimapHidden = false;
    // Plane the minimap image was last built for.
    static int lastMapLevel = 37515999;
    // Number of map icon entries stored in entryX, entryY and entryTypeIds.
    static int destCount = 0;
    /**
     * Chooses which of LatchState.buttonCache's first two sprites marks the destination flag in
     * drawMinimap: index 1 when true, index 0 when false. The static initializer sets it to true.
     */
    static boolean useAltSprite;
    // Y tile coordinates of the collected map icon entries.
    static int[] entryY;
    /**
     * drawSpriteScaled divides its scale argument by this same value, so a scale of 100 gives a
     * factor of exactly 1.0 and takes the unscaled drawing path; drawSpriteFull, drawSpriteFullB
     * and drawSpriteFullC pass the literal 100.0D for that case.
     */
    static final double percentScale = 100.0D;
    // Object type ids of the collected map icon entries.
    static int[] entryTypeIds;
    /**
     * Destination flag coordinates. drawMinimap skips the flag when the value it reads from
     * pendingX is -1, and resetViewport writes back the same values that the static initializer
     * assigns here.
     */
    public static int pendingX;
    public static int pendingY;
    /**
     * Queue of object entries walked by drawMinimap with pollFirstNode and pollNext. Each node's
     * value is an index into the world's object index, whose key holds the packed position and
     * whose value is passed on as the shape to draw.
     */
    static NodeList entityList;
    static boolean ready;
    // X tile coordinates of the collected map icon entries.
    static int[] entryX;
    /**
     * drawMinimap skips the map when the value it reads here is 2 or 5 and only fills the masked
     * area with a solid colour; resetViewport and the static initializer set it back to 0.
     */
    static int renderMode;

    static {
        // isObjectHidden writes all three arrays at the same index, destCount, so the number of
        // entries one scan can store is bounded by the shortest array, entryX with 1003 slots.
        entryX = new int[1003];
        entryY = new int[1006];
        entryTypeIds = new int[1007];
        entityList = new NodeList();
        pendingX = (-128230739);
        pendingY = (-259043157);
        useAltSprite = true;
        ready = false;
        renderMode = 0;
    }

    /**
     * Draws one minimap frame into widget item at (x, y). Layers go in a fixed order, so later
     * ones cover earlier ones: map sprite, entityList objects, scanned icons, ground-item dots,
     * three external overlays, then the flag and the player square. It returns early with nothing
     * drawn when there is no local player, when a type-5 widget has no cached pixel data, or, for
     * unmasked widgets, when map drawing is switched off.
     */
    static void drawMinimap(RenderDevice canvas, Actor item, int x, int y) {
        // Later steps read the local player's position, view radius and hidden flag, so the whole
        // frame waits until the player exists; even the clip is left untouched.
        if (null == ClientState.localPlayer) return;

        canvas.resetClip();

        ScriptOps5 camera = null;
        TimeUtil2 tileData = null;
        // When item's type reads as 5 the widget is drawn through a mask: cachePixels supplies
        // pixel data whose owner becomes camera, and every masked draw below receives camera, x
        // and y. Other widget types keep camera and tileData null and use the plain draw calls.
        if (5 == -747285587 * item.type) {
            tileData = item.cachePixels(canvas, (byte) -50);
            if (tileData == null) return;
            camera = tileData.owner;

            // The cached pixel data must have the same width and height as the widget; a mismatch
            // throws IllegalStateException instead of drawing through a mask of the wrong size.
            if (-1840493209 * item.width != tileData.groupId * 902630893 || -457309559 * tileData.kind != 849069019 * item.height) throw new IllegalStateException("");
        }

        // Everything that follows is clipped to the widget rectangle, from (x, y) to (x + width, y
        // + height).
        canvas.setClip(x, y, x + (-1840493209 * item.width), y + (849069019 * item.height));

        // With render mode 2 or 5, or with no map sprite loaded, a masked widget is only filled
        // with the colour -16777216 and the method ends; an unmasked widget gets no drawing at all
        // in that case.
        if (2 == -1012317511 * renderMode || 5 == -1012317511 * renderMode || null == KeyedTextCommand.sharedCache) {
            if (null == camera) return;
            canvas.fillMasked(-16777216, camera, x, y);
            return;
        }

        // The world's base tile. Packed object and ground-item coordinates are absolute, and
        // subtracting this base turns them into the local tile coordinates the map image uses.
        TileCoord topLeftPos = client.world.getBase(70521394);

        int centerX;
        int centerY;
        int angle;
        int zoom;
        // Scene mode 4 centres on the camera position with a fixed zoom of 4096 and the bare
        // camera yaw. Every other mode centres on the local player's position, adds minimapAngle
        // to the yaw and lowers the zoom from 4096 by an amount that grows with minimapZoom.
        if (Input.sceneMode * -1887752857 == 4) {
            centerX = client.cameraX * 1532808195;
            centerY = client.cameraY * -1216807513;
            // Masking with 16383 wraps the angle into 0..16383 even after negation; for example a
            // yaw of 100 gives -100 & 16383 = 16284.
            angle = (int)(-client.cameraYaw) & 16383;
            zoom = 4096;
        } else {
            Geometry geo = ClientState.localPlayer.getTransform().position;
            centerX = (int) geo.x;
            centerY = (int) geo.z;
            if (5 == Input.sceneMode * -1887752857) {
                // The factor 2607.5945876176133 equals 16384 / (2 * pi), turning a value in
                // radians into the 16384 steps per turn that cameraYaw uses, before minimapAngle
                // is added and the sum is wrapped.
                angle = (int)(-(MiscUtil.spriteCache.getYaw(1612066740) * 2607.5945876176133D)) + 695784791 * client.minimapAngle & 16383;
            } else {
                angle = (int)(-client.cameraYaw) + 695784791 * client.minimapAngle & 16383;
            }

            zoom = 4096 - -1365914864 * client.minimapZoom;
        }

        // Centre in map pixels: world units divided by 128 give 4 pixels per tile, matching the
        // tile << 2 used for icons, and 48 is added on both axes. anchorY counts down from the top
        // of a map getHeight() * 4 pixels tall, so a larger centerY gives a smaller anchorY; for
        // example height 104 and centerY 6400 give 48 + 416 - 50 = 414.
        int anchorX = centerX / 128 + 48;
        int anchorY = 48 + client.world.getHeight(-664146868) * 4 - centerY / 128;
        if (camera != null) {
            // The map sprite is drawn centred on the widget's middle, anchored at the centre
            // pixel; angle << 2 multiplies the 0..16383 angle by 4, giving 0..65532. The masked
            // form also receives camera, x and y.
            KeyedTextCommand.sharedCache.drawSpriteWithTarget((float) (-1840493209 * item.width) / 2.0F + (float) x, (float) (849069019 * item.height) / 2.0F + (float) y, anchorX, anchorY, zoom, angle << 2, camera, x, y);
        } else {
            KeyedTextCommand.sharedCache.drawSprite((float) (-1840493209 * item.width) / 2.0F + (float) x, (float) (849069019 * item.height) / 2.0F + (float) y, anchorX, anchorY, zoom, angle << 2, 1, -1, 1);
        }

        IndexedPairs objectIndex = client.world.getObjectIndex(1195755898);

        EntityUpdate obj = (EntityUpdate) entityList.pollFirstNode((byte) 45);
        while (obj != null) {
            int objIndex = obj.value * 1417381891;
            // Positions are packed as x in bits 14..27 and y in bits 0..13.
            int objX = (objectIndex.keys[objIndex] >> 14 & 16383) - (topLeftPos.x * 1292907015);
            int objY = (objectIndex.keys[objIndex] & 16383) - (topLeftPos.y * -1426797015);
            // Each position becomes a map-pixel offset from the centre: tile * 4 + 2 lands in the
            // middle of the tile's 4-pixel cell, then the centre in pixels is subtracted. Example:
            // local x 10 with centerX 5120 gives 40 + 2 - 40 = 2 pixels right of centre.
            MapLoader.drawShape(canvas, camera, item, x, y, (objX << 2) + 2 - centerX / 128, (objY << 2) + 2 - centerY / 128, objectIndex.values[objIndex], 458932603);
            obj = (EntityUpdate) entityList.pollNext((byte) 127);
        }

        // Icons collected by the scan: tile positions are scaled by 4 and offset to the minimap center.
        for (int i = 0; i < -1875163929 * destCount; i++) {
            int composedPos = (entryX[i] << 2) + 2 - centerX / 128;
            int composedPosB = (entryY[i] << 2) + 2 - centerY / 128;
            // Entries store the base type id, so types with variants are resolved again here; the
            // entry is skipped when transform returns null or the resolved type has no map icon
            // (-1). A type without variants draws its own mapIcon with no such check.
            TileLocation def = client.world.getLocTypes((byte) 6).get(entryTypeIds[i], 1303440590);
            if (null != def.variantIds) {
                def = def.transform(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1718664120);
                if (def == null) continue;
                if (-433008503 * def.mapIcon == -1) continue;
            }

            MapLoader.drawShape(canvas, camera, item, x, y, composedPos, composedPosB, -433008503 * def.mapIcon, 544064258);
        }

        // Ground-item keys pack the opposite way to object keys: x in bits 0..13, y in bits 14..27
        // and the plane in bits 28..29, so tileLevel is always 0..3. Items whose plane differs
        // from lastMapLevel are skipped; the rest get a dot with mapDots[0].
        for (LocationHolder tileNode = (LocationHolder) client.groundItems.first(-946606016); tileNode != null; tileNode = (LocationHolder) client.groundItems.next((byte) -26)) {
            int tileLevel = (int)(4326936679595120303L * tileNode.hashKey >> 28 & 3L);
            if (-1881393439 * lastMapLevel == tileLevel) {
                int tileX = (int)(4326936679595120303L * tileNode.hashKey & 16383L) - (topLeftPos.x * 1292907015);
                int tileY = (int)(4326936679595120303L * tileNode.hashKey >> 14 & 16383L) - (topLeftPos.y * -1426797015);
                SpriteRenderer.drawDot(item, camera, x, y, (tileX << 2) + 2 - centerX / 128, (tileY << 2) + 2 - centerY / 128, SceneObjectDef.mapDots[0], (byte) -1);
            }
        }

        // The remaining layers come from other renderers in this order, each given the same centre
        // so its positions line up with the map; OverlayRenderer receives the pixel data itself
        // rather than its owner.
        CacheNode.drawOverlay(canvas, centerX, centerY, item, camera, x, y, -1422505102);
        MinimapRenderer.drawEntities(centerX, centerY, item, camera, x, y, -1511382463);
        OverlayRenderer.draw(centerX, centerY, item, tileData, x, y, -59993956);

        // Camera mode 4 draws neither the destination flag nor the player square, because the map
        // there is centred on the camera rather than on the player.
        if (Input.sceneMode * -1887752857 != 4) {
            if (-1372920101 * pendingX != -1) {
                // Flag position in map pixels, shifted on both axes by (getViewRadius(128) - 1) *
                // 2; a radius of 1 gives no shift and a radius of 3 moves it 4 pixels right and 4
                // down.
                SpriteRenderer.drawDot(item, camera, x, y, (pendingX * -1196713108) + 2 - centerX / 128 + (ClientState.localPlayer.getViewRadius((short) 128) - 1) * 2, (pendingY * -1963501580) + 2 - centerY / 128 + (ClientState.localPlayer.getViewRadius((short) 128) - 1) * 2, LatchState.buttonCache[useAltSprite ? 1 : 0], (byte) -55);
            }

            if (!ClientState.localPlayer.hidden) {
                // A 3x3 square of colour -1 marks the local player, from one pixel left and above
                // to one pixel right and below the widget centre; it is left out while the player
                // is hidden.
                canvas.fillRect(x + (-1840493209 * item.width) / 2 - 1, y + (849069019 * item.height) / 2 - 1, 3, 3, -1, -1276300559);
            }
        }
    }

    /**
     * Sets one flag of LightingSampler.collisionMap. Indices are block coordinates, one block per
     * 8x8 tiles, matching the grid sized by initCollisionGrid; values outside the grid throw
     * ArrayIndexOutOfBoundsException. The scans read the flag at the local player's block to
     * decide whether to start at plane 0.
     */
    static void setBlockedAtLevel(int x, int y, boolean z) {
        LightingSampler.collisionMap[x][y] = z;
    }

    /**
     * Puts renderMode and both flag coordinates back to the values the static initializer assigns,
     * so drawMinimap returns to normal map drawing and its flag test sees the initial pendingX
     * again.
     */
    static void resetViewport() {
        renderMode = 0;
        pendingX = (-128230739);
        pendingY = (-259043157);
    }

    /**
     * Draws text for a point given as an offset (dx, dy) from the minimap centre, in map pixels
     * with y pointing up. The offset is rotated and zoomed like the map, then the text is centred
     * horizontally on the point and ends offset pixels above it.
     */
    static void drawTextLabel(Actor item, ScriptOps5 camera, int x, int y, int dx, int dy, int offset, String text, Canvas3 canvas3, ViewMetrics metrics, int color) {
        int angle;
        // Unlike drawMinimap's map rotation, which negates cameraYaw, the yaw is used with a
        // positive sign here; camera mode 4 again ignores minimapAngle and mode 5 converts the
        // spriteCache yaw with the same factor.
        if (Input.sceneMode * -1887752857 == 5) {
            angle = (int)(MiscUtil.spriteCache.getYaw(644469699) * 2607.5945876176133D) + 695784791 * client.minimapAngle & 16383;
        } else if (4 == Input.sceneMode * -1887752857) {
            angle = (int) client.cameraYaw & 16383;
        } else {
            angle = (int) client.cameraYaw + 695784791 * client.minimapAngle & 16383;
        }

        // Points farther than half the widget's larger side plus 10 pixels are dropped. Example: a
        // 150x160 widget gives max(75, 80) + 10 = 90, so dx 60, dy 70 (3600 + 4900 = 8500, above
        // 8100) is skipped.
        int worldDistance = Math.max(-1840493209 * item.width / 2, 849069019 * item.height / 2) + 10;
        if (dx * dx + dy * dy > worldDistance * worldDistance) return;

        int sin = SineTables.SIN_TABLE[angle];
        int cos = SineTables.COS_TABLE[angle];
        // Outside camera mode 4, zoom shrinks both factors by 256 / (256 + minimapZoom): a zoom of
        // 0 leaves them unchanged and 256 halves them, pulling every point towards the centre.
        if (4 != -1887752857 * Input.sceneMode) {
            sin = 256 * sin / (256 + client.minimapZoom * -622240591);
            cos = 256 * cos / (256 + client.minimapZoom * -622240591);
        }

        // Fixed-point rotation of the offset; >> 14 divides each sum by 16384, rounding towards
        // negative infinity.
        int rotatedX = dx * cos + dy * sin >> 14;
        int rotatedY = dy * cos - dx * sin >> 14;

        // Width and height come from the given metrics with the same arguments, so the text box
        // matches what drawText renders; textX then centres the box horizontally on the rotated
        // point.
        int textWidth = metrics.getTextWidth(text, 100, null, 751083049);
        int textHeight = metrics.getTextHeight(text, 100, 0, null, 1644760976);
        int textX = rotatedX - textWidth / 2;
        // Drawn only while the text's left edge lies within one widget width either side of zero
        // and the point's rotated y within one widget height either side of zero.
        if (textX >= -(-1840493209 * item.width) && textX <= -1840493209 * item.width && rotatedY >= -(item.height * 849069019) && rotatedY <= item.height * 849069019) {
            // rotatedY is subtracted because screen y grows downwards; subtracting offset and
            // textHeight makes the box end offset pixels above the point, so a caller can pass a
            // sprite's height to lift the text over that sprite.
            canvas3.drawText(text, x + textX + (-1840493209 * item.width) / 2, (849069019 * item.height) / 2 + y - rotatedY - offset - textHeight, textWidth, 50, color, 0, 1, 0, 0, null, null, camera, x, y, (byte) 55);
        }
    }

    /**
     * Identical computation, checks and draw call to drawTextLabel; a change to one has to be
     * copied to the other to keep labels placed the same way.
     */
    static void drawTextLabelAlt(Actor item, ScriptOps5 camera, int x, int y, int dx, int dy, int offset, String text, Canvas3 canvas3, ViewMetrics metrics, int color) {
        int angle;
        if (Input.sceneMode * -1887752857 == 5) {
            angle = (int)(MiscUtil.spriteCache.getYaw(440096912) * 2607.5945876176133D) + 695784791 * client.minimapAngle & 16383;
        } else if (4 == Input.sceneMode * -1887752857) {
            angle = (int) client.cameraYaw & 16383;
        } else {
            angle = (int) client.cameraYaw + 695784791 * client.minimapAngle & 16383;
        }

        int worldDistance = Math.max(-1840493209 * item.width / 2, 849069019 * item.height / 2) + 10;
        if (dx * dx + dy * dy > worldDistance * worldDistance) return;

        int sin = SineTables.SIN_TABLE[angle];
        int cos = SineTables.COS_TABLE[angle];
        if (4 != -1887752857 * Input.sceneMode) {
            sin = 256 * sin / (256 + client.minimapZoom * -622240591);
            cos = 256 * cos / (256 + client.minimapZoom * -622240591);
        }

        int rotatedX = dx * cos + dy * sin >> 14;
        int rotatedY = dy * cos - dx * sin >> 14;

        int textWidth = metrics.getTextWidth(text, 100, null, -1778942301);
        int textHeight = metrics.getTextHeight(text, 100, 0, null, 2029100956);
        int textX = rotatedX - textWidth / 2;
        if (textX >= -(-1840493209 * item.width) && textX <= -1840493209 * item.width && rotatedY >= -(item.height * 849069019) && rotatedY <= item.height * 849069019) {
            canvas3.drawText(text, x + textX + (-1840493209 * item.width) / 2, (849069019 * item.height) / 2 + y - rotatedY - offset - textHeight, textWidth, 50, color, 0, 1, 0, 0, null, null, camera, x, y, (byte) 55);
        }
    }

    /**
     * Restores the initial lastMapLevel, so the next updateLevel* call compares the player's plane
     * against that value, and drawMinimap's ground-item filter uses it until a build succeeds.
     */
    public static void clearPlaneMarker() {
        lastMapLevel = 37515999;
    }

    /**
     * Same assignment as clearPlaneMarker, with the same effect on updateLevel* and the
     * ground-item filter.
     */
    public static void clearPlaneMarkerAlt() {
        lastMapLevel = 37515999;
    }

    /**
     * Allocates a fresh, all-false collisionMap with one flag per 8x8 block of tiles, discarding
     * earlier flags. Sizes are floored: a 104x104 world gives 13x13, and a width of 100 gives 12
     * columns, leaving the last 4 tiles without a block.
     */
    public static void initCollisionGrid() {
        LightingSampler.collisionMap = new boolean[client.world.getWidth(-392305123) >> 3][client.world.getHeight(-664146868) >> 3];
    }

    /**
     * Same allocation as initCollisionGrid, with the same flooring of the block counts.
     */
    public static void initCollisionGridB() {
        LightingSampler.collisionMap = new boolean[client.world.getWidth(-945016105) >> 3][client.world.getHeight(-664146868) >> 3];
    }

    /**
     * Rebuilds the map-icon list for plane level. Every tile of every plane from startLevel up to
     * level + 1, never above 3, is tested through isObjectHidden, which appends an entry when an
     * object has a map icon; drawMinimap reads the entries afterwards.
     */
    static void scanWalkableB(int level) {
        // Resetting the count discards the previous scan's entries; old values stay in the arrays
        // but drawMinimap only reads indices below destCount.
        destCount = 0;

        int width = client.world.getWidth(-693522174);
        int height = client.world.getHeight(-664146868);
        LightingData lightingData = client.world.getLighting(-117950927);
        TileGrid tileGrid = client.world.getTileGrid(517672632);
        DefinitionCache3 locTypeCache = client.world.getLocTypes((byte) -31);

        // Planes below level are included only when the local player's 8x8 block is flagged in
        // collisionMap; scanning then starts at plane 0.
        int startLevel = level;
        if (null != ClientState.localPlayer) {
            // The first path entry shifted right by 3 gives the player's block; the range checks
            // keep a position outside the grid from indexing past collisionMap.
            int localX = ClientState.localPlayer.pathX[0] >> 3;
            int localY = ClientState.localPlayer.pathY[0] >> 3;
            if (localX >= 0 && localX < LightingSampler.collisionMap.length && localY >= 0 && localY < LightingSampler.collisionMap[localX].length && LightingSampler.collisionMap[localX][localY]) {
                startLevel = 0;
            }
        }

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Example: level 1 with a flagged block scans planes 0, 1 and 2; level 3 scans
                // only plane 3 because of the z <= 3 limit.
                for (int z = startLevel; z <= level + 1 && z <= 3; z++) {
                    // Each tile stops at the first check that succeeds.
                    if (z >= level && !lightingData.isVisible(level, z, x, y, (byte) 123)) continue;

                    // Planes at or above level are skipped when lighting reports them not visible
                    // from level; lower planes get no such test. A recorded icon ends the checks
                    // for that plane and continue moves on to the next plane, so each tile adds at
                    // most one entry per plane.
                    Actionable tile1 = (Actionable) tileGrid.getFloorDecor(z, x, y, (byte) -108);
                    // Layers are tested in the order floor decoration, location, underlay, tile
                    // object; the first that has an icon is the one recorded for the plane.
                    if (isObjectHidden(tile1, locTypeCache, x, y)) continue;

                    Actionable tile2 = (Actionable) tileGrid.findLocation(z, x, y, client.objectFilter, (byte) 6);
                    if (isObjectHidden(tile2, locTypeCache, x, y)) continue;

                    Actionable tile3 = (Actionable) tileGrid.getUnderlay(z, x, y, 1975329653);
                    if (isObjectHidden(tile3, locTypeCache, x, y)) continue;

                    Actionable tile4 = (Actionable) tileGrid.getTileObject(z, x, y, -1295166502);
                    // Last check for the plane, so its result needs no continue; an icon found
                    // here is still recorded by the call.
                    isObjectHidden(tile4, locTypeCache, x, y);
                }
            }
        }
    }

    public static void clearPlaneMarkerP() {
        lastMapLevel = 37515999;
    }

    /**
     * Same scan as scanWalkableB step for step, with the same plane range and layer order; the
     * three scan copies must stay in step.
     */
    static void scanWalkable(int level) {
        destCount = 0;

        int width = client.world.getWidth(-1150019535);
        int height = client.world.getHeight(-664146868);
        LightingData lightingData = client.world.getLighting(2089683723);
        TileGrid tileGrid = client.world.getTileGrid(1812643159);
        DefinitionCache3 locTypeCache = client.world.getLocTypes((byte) 3);

        int startLevel = level;
        if (null != ClientState.localPlayer) {
            int localX = ClientState.localPlayer.pathX[0] >> 3;
            int localY = ClientState.localPlayer.pathY[0] >> 3;
            if (localX >= 0 && localX < LightingSampler.collisionMap.length && localY >= 0 && localY < LightingSampler.collisionMap[localX].length && LightingSampler.collisionMap[localX][localY]) {
                startLevel = 0;
            }
        }

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                for (int z = startLevel; z <= level + 1 && z <= 3; z++) {
                    // Each tile stops at the first check that succeeds.
                    if (z >= level && !lightingData.isVisible(level, z, x, y, (byte) 60)) continue;

                    Actionable tile1 = (Actionable) tileGrid.getFloorDecor(z, x, y, (byte) -124);
                    if (isObjectHidden(tile1, locTypeCache, x, y)) continue;

                    Actionable tile2 = (Actionable) tileGrid.findLocation(z, x, y, client.objectFilter, (byte) 6);
                    if (isObjectHidden(tile2, locTypeCache, x, y)) continue;

                    Actionable tile3 = (Actionable) tileGrid.getUnderlay(z, x, y, 2038739201);
                    if (isObjectHidden(tile3, locTypeCache, x, y)) continue;

                    Actionable tile4 = (Actionable) tileGrid.getTileObject(z, x, y, -574004726);
                    isObjectHidden(tile4, locTypeCache, x, y);
                }
            }
        }
    }

    /**
     * Same scan as scanWalkableB step for step, with the same plane range and layer order.
     */
    static void scanWalkableC(int level) {
        destCount = 0;

        int width = client.world.getWidth(-1842615344);
        int height = client.world.getHeight(-664146868);
        LightingData lightingData = client.world.getLighting(155655821);
        TileGrid tileGrid = client.world.getTileGrid(1425617686);
        DefinitionCache3 locTypeCache = client.world.getLocTypes((byte) 23);

        int startLevel = level;
        if (null != ClientState.localPlayer) {
            int localX = ClientState.localPlayer.pathX[0] >> 3;
            int localY = ClientState.localPlayer.pathY[0] >> 3;
            if (localX >= 0 && localX < LightingSampler.collisionMap.length && localY >= 0 && localY < LightingSampler.collisionMap[localX].length && LightingSampler.collisionMap[localX][localY]) {
                startLevel = 0;
            }
        }

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                for (int z = startLevel; z <= level + 1 && z <= 3; z++) {
                    // Each tile stops at the first check that succeeds.
                    if (z >= level && !lightingData.isVisible(level, z, x, y, (byte) 39)) continue;

                    Actionable tile1 = (Actionable) tileGrid.getFloorDecor(z, x, y, (byte) -70);
                    if (isObjectHidden(tile1, locTypeCache, x, y)) continue;

                    Actionable tile2 = (Actionable) tileGrid.findLocation(z, x, y, client.objectFilter, (byte) 6);
                    if (isObjectHidden(tile2, locTypeCache, x, y)) continue;

                    Actionable tile3 = (Actionable) tileGrid.getUnderlay(z, x, y, 2042882897);
                    if (isObjectHidden(tile3, locTypeCache, x, y)) continue;

                    Actionable tile4 = (Actionable) tileGrid.getTileObject(z, x, y, 752053239);
                    isObjectHidden(tile4, locTypeCache, x, y);
                }
            }
        }
    }

    /**
     * Returns true when the map scene of each underlay, location and floor decoration on the tile
     * reports ready; a missing object counts as ready, so an empty tile gives true. &= still calls
     * isMapSceneReady on each present object after an earlier one returned false.
     */
    static boolean areMapScenesReady(int level, int x, int y) {
        TileGrid tileGrid = client.world.getTileGrid(1627483427);
        boolean loaded = true;

        Actionable tile = (Actionable) tileGrid.getUnderlay(level, x, y, 1491732347);
        if (null != tile) {
            loaded &= LocObject.isMapSceneReady(tile, 1145047828);
        }

        tile = (Actionable) tileGrid.findLocation(level, x, y, client.objectFilter, (byte) 6);
        if (null != tile) {
            loaded &= LocObject.isMapSceneReady(tile, 2126895405);
        }

        tile = (Actionable) tileGrid.getFloorDecor(level, x, y, (byte) -65);
        if (null != tile) {
            loaded &= LocObject.isMapSceneReady(tile, 68410045);
        }

        return loaded;
    }

    /**
     * Looks up the object's type and records a map-icon entry at index destCount when the type or
     * any of its variants has a map icon of 0 or more, returning true; otherwise records nothing
     * and returns false. A null tile, or a members-only type while filterEnabled is false, also
     * returns false.
     */
    static boolean isObjectHidden(Actionable tile, DefinitionCache3 locTypeCache, int x, int y) {
        if (null == tile) return false;

        TileLocation def = locTypeCache.loadEntryWithFlags(tile.getOffset(28520397), 2006488767);
        if (def.membersOnly && !client.filterEnabled) return false;

        int mapIcon = -433008503 * def.mapIcon;

        // Variants override the base icon one by one, so the last variant with a non-negative icon
        // wins. Example: base icon -1 with variants [-1, 12, 15], where 12 has icon 3 and 15 has
        // -1, gives 3; ids of -1 are skipped without a lookup.
        if (def.variantIds != null) {
            for (int i = 0; i < def.variantIds.length; i++) {
                if (def.variantIds[i] == -1) continue;

                TileLocation subdef = locTypeCache.get(def.variantIds[i], 2056871574);
                if (subdef.mapIcon * -433008503 >= 0) {
                    mapIcon = subdef.mapIcon * -433008503;
                }
            }
        }

        if (mapIcon >= 0) {
            // The entry stores the base type id, not the variant's, and drawMinimap resolves the
            // variant again when drawing.
            entryTypeIds[-1875163929 * destCount] = 206089501 * def.id;
            entryX[destCount * -1875163929] = x;
            entryY[destCount * -1875163929] = y;
            // Advances destCount, which drawMinimap reads as the number of stored entries; the
            // next record goes to the following slot.
            destCount -= 522744105;
            return true;
        }

        return false;
    }

    /**
     * Identical to isObjectHidden, including the members-only rule and the last-variant-wins icon
     * choice.
     */
    static boolean isObjectHiddenAlt(Actionable tile, DefinitionCache3 locTypeCache, int x, int y) {
        if (null == tile) return false;

        TileLocation def = locTypeCache.loadEntryWithFlags(tile.getOffset(-1734623061), 1629573540);
        if (def.membersOnly && !client.filterEnabled) return false;

        int mapIcon = -433008503 * def.mapIcon;

        if (def.variantIds != null) {
            for (int i = 0; i < def.variantIds.length; i++) {
                if (def.variantIds[i] == -1) continue;

                TileLocation subdef = locTypeCache.get(def.variantIds[i], 1046734329);
                if (subdef.mapIcon * -433008503 >= 0) {
                    mapIcon = subdef.mapIcon * -433008503;
                }
            }
        }

        if (mapIcon >= 0) {
            entryTypeIds[-1875163929 * destCount] = 206089501 * def.id;
            entryX[destCount * -1875163929] = x;
            entryY[destCount * -1875163929] = y;
            destCount -= 522744105;
            return true;
        }

        return false;
    }

    /**
     * Returns true when the object's type has no map scene or that scene has no sprite, so there
     * is nothing further to load; otherwise the result is whether the scene model reports itself
     * loaded.
     */
    static boolean isLocHidden(Actionable tile) {
        TileLocation def = client.world.getLocTypes((byte) 48).get(tile.getOffset(363257670), 364483852);
        if (-322671487 * def.mapSceneId == -1) return true;

        ObjectModel model = SceneMapRenderer.modelLoader.getOrLoad(-322671487 * def.mapSceneId, -335206639);
        if (639073651 * model.spriteId == -1) return true;

        return model.isLoaded(1834927972);
    }

    /**
     * Same lookups and results as isLocHidden.
     */
    static boolean isLocHiddenB(Actionable tile) {
        TileLocation def = client.world.getLocTypes((byte) -3).get(tile.getOffset(-627548862), 1710038383);
        if (-322671487 * def.mapSceneId == -1) return true;

        ObjectModel model = SceneMapRenderer.modelLoader.getOrLoad(-322671487 * def.mapSceneId, -1700454893);
        if (639073651 * model.spriteId == -1) return true;

        return model.isLoaded(-666427383);
    }

    /**
     * Same lookups and results as isLocHidden.
     */
    static boolean isLocHiddenC(Actionable tile) {
        TileLocation def = client.world.getLocTypes((byte) -79).get(tile.getOffset(-1430048575), 646399600);
        if (-322671487 * def.mapSceneId == -1) return true;

        ObjectModel model = SceneMapRenderer.modelLoader.getOrLoad(-322671487 * def.mapSceneId, -1282857178);
        if (639073651 * model.spriteId == -1) return true;

        return model.isLoaded(-710454660);
    }

    /**
     * Draws a map element by id: a polygon filled and outlined from def.bounds, then an optional
     * sprite, then an optional name label. The definition must exist, be solid and report
     * isAvailable, otherwise nothing is drawn. (dx, dy) is the element's offset from the minimap
     * centre in map pixels with y up, as drawMinimap computes it.
     */
    static void drawPolygonOverlay(RenderDevice canvas, ScriptOps5 camera, Actor item, int x, int y, int dx, int dy, int id) {
        ObjectDefinition4 def = SceneMapRenderer.definitions.get(id, 57952802);
        if (def == null) return;

        if (def.solid && def.isAvailable(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1083309036)) {
            if (null != def.bounds) {
                // bounds holds x, y pairs in tiles; each is multiplied by 4 into map pixels and
                // added to (dx, dy). Example: bounds {0,0, 2,0, 2,2} is a triangle of three points
                // stored in six ints.
                int[] points = new int[def.bounds.length];

                // Rotate each polygon point around the minimap center.
                for (int i = 0; i < points.length / 2; i++) {
                    // The angle and factors are recomputed for every point but do not change
                    // inside the loop; they follow the same mode rules as drawTextLabel.
                    int angle;
                    if (Input.sceneMode * -1887752857 == 5) {
                        angle = (int)(MiscUtil.spriteCache.getYaw(1250682199) * 2607.5945876176133D) + 695784791 * client.minimapAngle & 16383;
                    } else if (4 == -1887752857 * Input.sceneMode) {
                        angle = (int) client.cameraYaw & 16383;
                    } else {
                        angle = (int) client.cameraYaw + 695784791 * client.minimapAngle & 16383;
                    }

                    int sin = SineTables.SIN_TABLE[angle];
                    int cos = SineTables.COS_TABLE[angle];
                    if (-1887752857 * Input.sceneMode != 4) {
                        sin = sin * 256 / (256 + -622240591 * client.minimapZoom);
                        cos = 256 * cos / (256 + -622240591 * client.minimapZoom);
                    }

                    // Rotated points become screen positions around the widget centre; the y part
                    // is subtracted because screen y grows downwards.
                    points[i * 2] = ((dx + def.bounds[i * 2] * 4) * cos + sin * (dy + 4 * def.bounds[i * 2 + 1]) >> 14) + (-1840493209 * item.width / 2 + x);
                    points[i * 2 + 1] = 849069019 * item.height / 2 + y - ((4 * def.bounds[i * 2 + 1] + dy) * cos - (dx + 4 * def.bounds[i * 2]) * sin >> 14);
                }

                // The fill is limited by the widget's pixel-data row starts and lengths and is
                // skipped when cachePixels returns null, while the outline below is still drawn.
                TimeUtil2 tileData = item.cachePixels(canvas, (byte) -91);
                if (tileData != null) {
                    PolygonRenderer.fill(canvas, points, -1936483965 * def.lightingFlags, tileData.starts, tileData.lengths);
                }

                // A positive sizeFactor selects dashed outlines, which also take ambientFactor and
                // offset; otherwise solid lines. Edge i runs from point i to point i + 1 in colour
                // paramValues[lightData[i] & 255], and a closing edge joins the last point to the
                // first.
                if (-674915887 * def.sizeFactor > 0) {
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        int visibleX1 = points[2 * i];
                        int visibleY1 = points[2 * i + 1];
                        int visibleX2 = points[2 * (i + 1)];
                        int visibleY2 = points[2 * (i + 1) + 1];

                        // Order the end points left to right, then top to bottom.
                        int tempX;
                        int tempY;
                        // Example: (10, 5)-(4, 9) becomes (4, 9)-(10, 5), and a vertical (3,
                        // 8)-(3, 2) becomes (3, 2)-(3, 8), so each dashed edge gets the same
                        // endpoints whichever way it was listed.
                        if (visibleX2 < visibleX1) {
                            tempX = visibleX1;
                            tempY = visibleY1;
                            visibleX1 = visibleX2;
                            visibleY1 = visibleY2;
                            visibleX2 = tempX;
                            visibleY2 = tempY;
                        } else if (visibleX2 == visibleX1 && visibleY2 < visibleY1) {
                            tempX = visibleY1;
                            visibleY1 = visibleY2;
                            visibleY2 = tempX;
                        }

                        if (camera != null) {
                            // With a mask (camera non-null) the masked dashed line is used with
                            // camera, x and y; otherwise the plain form with the same style
                            // values.
                            canvas.drawDashedLineMasked(visibleX1, visibleY1, visibleX2, visibleY2, def.paramValues[def.lightData[i] & 255], 1, camera, x, y, def.sizeFactor * -674915887, 259834527 * def.ambientFactor, 1615666191 * def.offset);
                        } else {
                            canvas.drawDashedLine(visibleX1, visibleY1, visibleX2, visibleY2, def.paramValues[def.lightData[i] & 255], 1, def.sizeFactor * -674915887, 259834527 * def.ambientFactor, def.offset * 1615666191);
                        }
                    }

                    // Closing edge from the last point back to the first.
                    int visibleX1 = points[points.length - 2];
                    int visibleY1 = points[points.length - 1];
                    int visibleX2 = points[0];
                    int visibleY2 = points[1];

                    int tempXB;
                    int tempYB;
                    if (visibleX2 < visibleX1) {
                        tempXB = visibleX1;
                        tempYB = visibleY1;
                        visibleX1 = visibleX2;
                        visibleY1 = visibleY2;
                        visibleX2 = tempXB;
                        visibleY2 = tempYB;
                    } else if (visibleX1 == visibleX2 && visibleY2 < visibleY1) {
                        tempXB = visibleY1;
                        visibleY1 = visibleY2;
                        visibleY2 = tempXB;
                    }

                    if (camera != null) {
                        // The closing edge uses the last color index, so lightData (the line
                        // colour indices) needs at least as many entries as there are points minus one.
                        canvas.drawDashedLineMasked(visibleX1, visibleY1, visibleX2, visibleY2, def.paramValues[def.lightData[def.lightData.length - 1] & 255], 1, camera, x, y, -674915887 * def.sizeFactor, 259834527 * def.ambientFactor, def.offset * 1615666191);
                    } else {
                        canvas.drawDashedLine(visibleX1, visibleY1, visibleX2, visibleY2, def.paramValues[def.lightData[def.lightData.length - 1] & 255], 1, -674915887 * def.sizeFactor, def.ambientFactor * 259834527, def.offset * 1615666191);
                    }
                } else if (camera != null) {
                    // Solid outline when sizeFactor is 0 or below; endpoints go in list order,
                    // without the swapping done for dashed edges, masked when camera is set.
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        canvas.drawLineMasked(points[i * 2], points[1 + 2 * i], points[2 * (1 + i)], points[2 * (1 + i) + 1], def.paramValues[def.lightData[i] & 255], 1, camera, x, y);
                    }

                    canvas.drawLineMasked(points[points.length - 2], points[points.length - 1], points[0], points[1], def.paramValues[def.lightData[def.lightData.length - 1] & 255], 1, camera, x, y);
                } else {
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        canvas.drawLine(points[2 * i], points[1 + i * 2], points[2 * (i + 1)], points[1 + 2 * (i + 1)], def.paramValues[def.lightData[i] & 255], 1);
                    }

                    canvas.drawLine(points[points.length - 2], points[points.length - 1], points[0], points[1], def.paramValues[def.lightData[def.lightData.length - 1] & 255], 1);
                }
            }

            // sprite stays null when altModelId reads -1 or getSprite returns null; the label then
            // gets an offset of 0.
            Sprite sprite = null;
            if (-1 != -1839762335 * def.altModelId) {
                sprite = def.getSprite(canvas, false, 1459224515);
                if (sprite != null) {
                    // The scale comes from ObjectLevelResolver.cacheSlot.variant and is a
                    // percentage, since drawSpriteScaled divides it by 100.
                    drawSpriteScaled(item, camera, x, y, dx, dy, sprite, -1125007413 * ObjectLevelResolver.cacheSlot.variant);
                }
            }

            // textOffset is the sprite's height, or 0 without a sprite, and goes to
            // ClientSync.drawLabel with the name, the chosen font and metrics and resizeX.
            if (def.name != null) {
                int textOffset = 0;
                if (null != sprite) {
                    textOffset = sprite.getHeight();
                }

                Canvas3 font = Display.eventTarget;
                ViewMetrics metrics = ChecksumKey.sharedHandle;

                // animation (the text size) 1 selects the medium font and 2 the large one. Any other value keeps
                // the small font.
                if (1 == 1160625925 * def.animation) {
                    font = Font2.sharedHandle;
                    metrics = CachedArchive.sharedPool;
                }

                // Both checks run, but a value cannot be both 1 and 2, so at most one replaces the
                // default font and metrics.
                if (1160625925 * def.animation == 2) {
                    font = PositionedEntity.sharedLoader;
                    metrics = ScriptHandler.cache;
                }

                ClientSync.drawLabel(item, camera, x, y, dx, dy, textOffset, def.name, font, metrics, 320887891 * def.resizeX, 1837563626);
            }
        }
    }

    /**
     * Draws the map-scene sprites and wall lines for one tile into its 4x4 pixel cell at (screenX,
     * screenY), checking the underlay, location and floor-decoration layers in turn. Each object's
     * rotation is the low two bits of its flags.
     */
    static void drawLocObjects(RenderDevice canvas, int level, int tileX, int tileY, int screenX, int screenY, int normalColor, int blockedColor) {
        TileGrid tileGrid = client.world.getTileGrid(1911187206);

        Actionable tile = (Actionable) tileGrid.getUnderlay(level, tileX, tileY, 1783756942);
        if (tile != null) {
            TileLocation def = client.world.getLocTypes((byte) 59).get(tile.getOffset(491833235), 1471929943);
            int rotation = tile.getFlags(1022584955) & 3;
            int type = tile.getShape(1980373160);

            // A type with a map scene is drawn as that sprite through MotionTracker.drawObject
            // instead of lines.
            if (-1 != def.mapSceneId * -322671487) {
                MotionTracker.drawObject(canvas, def, rotation, screenX, screenY, (byte) 4);
            } else {
                int color = normalColor;
                // Types with actions (actionCount above 0) use blockedColor.
                if (-321654739 * def.actionCount > 0) {
                    color = blockedColor;
                }

                // Straight and corner walls draw one 4-pixel edge chosen by rotation: 0 the left
                // edge at x, 1 the top at y, 2 the right at x + 3, 3 the bottom at y + 3.
                if (2028886753 * WallShape.straight.id == type || 2028886753 * WallShape.corner.id == type) {
                    if (rotation == 0) {
                        canvas.drawVerticalLine(screenX, screenY, 4, color, (byte) 0);
                    } else if (1 == rotation) {
                        canvas.drawHorizontalLine(screenX, screenY, 4, color, (byte) -84);
                    } else if (2 == rotation) {
                        canvas.drawVerticalLine(3 + screenX, screenY, 4, color, (byte) 0);
                    } else if (3 == rotation) {
                        canvas.drawHorizontalLine(screenX, screenY + 3, 4, color, (byte) -24);
                    }
                }

                // Pillars draw a single pixel in one corner: rotation 0 top-left, 1 top-right, 2
                // bottom-right, 3 bottom-left.
                if (type == 2028886753 * WallShape.pillar.id) {
                    if (0 == rotation) {
                        canvas.fillRect(screenX, screenY, 1, 1, color, -1276300559);
                    } else if (1 == rotation) {
                        canvas.fillRect(screenX + 3, screenY, 1, 1, color, -1276300559);
                    } else if (rotation == 2) {
                        canvas.fillRect(screenX + 3, screenY + 3, 1, 1, color, -1276300559);
                    } else if (rotation == 3) {
                        canvas.fillRect(screenX, screenY + 3, 1, 1, color, -1276300559);
                    }
                }

                // Corners add a second edge to the one drawn above, forming an L: rotation 0 gives
                // left and top, 1 top and right, 2 right and bottom, 3 bottom and left.
                if (type == 2028886753 * WallShape.corner.id) {
                    if (0 == rotation) {
                        canvas.drawHorizontalLine(screenX, screenY, 4, color, (byte) -59);
                    } else if (1 == rotation) {
                        canvas.drawVerticalLine(3 + screenX, screenY, 4, color, (byte) 0);
                    } else if (2 == rotation) {
                        canvas.drawHorizontalLine(screenX, screenY + 3, 4, color, (byte) -89);
                    } else if (rotation == 3) {
                        canvas.drawVerticalLine(screenX, screenY, 4, color, (byte) 0);
                    }
                }
            }
        }

        tile = (Actionable) tileGrid.findLocation(level, tileX, tileY, client.objectFilter, (byte) 6);
        if (null != tile) {
            TileLocation def = client.world.getLocTypes((byte) -3).get(tile.getOffset(-112429304), 1305958350);
            int rotation = tile.getFlags(1022584955) & 3;
            int type = tile.getShape(-1563582222);

            if (-322671487 * def.mapSceneId != -1) {
                MotionTracker.drawObject(canvas, def, rotation, screenX, screenY, (byte) 4);
            } else if (2028886753 * WallShape.diagonal.id == type) {
                int color = -1118482;
                if (def.actionCount * -321654739 > 0) {
                    color = -1179648;
                }

                // Rotations 0 and 2 run from the cell's bottom-left to its top-right; 1 and 3 from
                // top-left to bottom-right.
                if (0 == rotation || 2 == rotation) {
                    canvas.drawDiagonalLine(screenX, screenY + 3, screenX + 3, screenY, color, (byte) 2);
                } else {
                    canvas.drawDiagonalLine(screenX, screenY, screenX + 3, screenY + 3, color, (byte) 2);
                }
            }
        }

        // Floor decoration appears only when it has a map scene; it has no line form.
        tile = (Actionable) tileGrid.getFloorDecor(level, tileX, tileY, (byte) -71);
        if (tile != null) {
            TileLocation def = client.world.getLocTypes((byte) 11).get(tile.getOffset(-939002160), 194586141);
            int rotation = tile.getFlags(1022584955) & 3;

            if (def.mapSceneId * -322671487 != -1) {
                MotionTracker.drawObject(canvas, def, rotation, screenX, screenY, (byte) 4);
            }
        }
    }

    /**
     * Draws the map-scene sprite of a type with its lower-left at (screenX, screenY); nothing is
     * drawn when the scene has no sprite (-1) or getSprite returns null.
     */
    static void drawMapScene(RenderDevice canvas, TileLocation def, int rotation, int screenX, int screenY) {
        ObjectModel model = SceneMapRenderer.modelLoader.getOrLoad(def.mapSceneId * -322671487, -452504441);
        if (model.spriteId * 639073651 == -1) return;

        int spriteRotation;
        // Only rotated types turn: tile rotation plus the type's offset, wrapped to 0..3 by & 3,
        // so 3 + 2 gives 1. Other types use 0 whatever the tile's rotation.
        if (def.rotated) {
            spriteRotation = rotation + def.rotationOffset * -1797135869 & 3;
        } else {
            spriteRotation = 0;
        }

        Sprite sprite = model.getSprite(canvas, spriteRotation, def.mirrored, (byte) 4);
        if (null == sprite) return;

        int sizeX = def.sizeX * -1192167773;
        int sizeY = def.sizeY * -377226553;
        // A quarter turn swaps the footprint.
        if (1 == (spriteRotation & 1)) {
            sizeX = -377226553 * def.sizeY;
            sizeY = def.sizeX * -1192167773;
        }

        int drawWidth = sprite.getMaxWidth();
        int drawHeight = sprite.getMaxHeight();
        // Fixed-size scenes are stretched to 4 pixels per footprint tile, e.g. 2x3 tiles to 8x12
        // pixels; others use the sprite's full size.
        if (model.fixedSize) {
            drawWidth = 4 * sizeX;
            drawHeight = sizeY * 4;
        }

        // A non-zero tint draws the sprite tinted with the top byte forced to 0xff. The y passed
        // is moved up by 4 * (sizeY - 1) so a tall object grows upwards from its tile, e.g. 8
        // pixels for sizeY 3.
        if (model.tint * -1446585111 != 0) {
            sprite.drawTinted(screenX, screenY - 4 * (sizeY - 1), drawWidth, drawHeight, 0, 0xff000000 | model.tint * -1446585111, 1);
        } else {
            sprite.drawScaled(screenX, screenY - 4 * (sizeY - 1), drawWidth, drawHeight);
        }
    }

    /**
     * Identical to drawPolygonOverlay: same checks, polygon, outline, sprite and label; the copies
     * must stay in step.
     */
    static void drawSpriteSimpleB(RenderDevice canvas, ScriptOps5 camera, Actor item, int x, int y, int dx, int dy, int id) {
        ObjectDefinition4 def = SceneMapRenderer.definitions.get(id, 277358706);
        if (def == null) return;

        if (def.solid && def.isAvailable(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, 2005666916)) {
            if (null != def.bounds) {
                int[] points = new int[def.bounds.length];

                // Rotate each polygon point around the minimap center.
                for (int i = 0; i < points.length / 2; i++) {
                    int angle;
                    if (Input.sceneMode * -1887752857 == 5) {
                        angle = (int)(MiscUtil.spriteCache.getYaw(106031256) * 2607.5945876176133D) + 695784791 * client.minimapAngle & 16383;
                    } else if (4 == -1887752857 * Input.sceneMode) {
                        angle = (int) client.cameraYaw & 16383;
                    } else {
                        angle = (int) client.cameraYaw + 695784791 * client.minimapAngle & 16383;
                    }

                    int sin = SineTables.SIN_TABLE[angle];
                    int cos = SineTables.COS_TABLE[angle];
                    if (-1887752857 * Input.sceneMode != 4) {
                        sin = sin * 256 / (256 + -622240591 * client.minimapZoom);
                        cos = 256 * cos / (256 + -622240591 * client.minimapZoom);
                    }

                    points[i * 2] = ((dx + def.bounds[i * 2] * 4) * cos + sin * (dy + 4 * def.bounds[i * 2 + 1]) >> 14) + (-1840493209 * item.width / 2 + x);
                    points[i * 2 + 1] = 849069019 * item.height / 2 + y - ((4 * def.bounds[i * 2 + 1] + dy) * cos - (dx + 4 * def.bounds[i * 2]) * sin >> 14);
                }

                TimeUtil2 tileData = item.cachePixels(canvas, (byte) 26);
                if (tileData != null) {
                    PolygonRenderer.fill(canvas, points, -1936483965 * def.lightingFlags, tileData.starts, tileData.lengths);
                }

                if (-674915887 * def.sizeFactor > 0) {
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        int visibleX1 = points[2 * i];
                        int visibleY1 = points[2 * i + 1];
                        int visibleX2 = points[2 * (i + 1)];
                        int visibleY2 = points[2 * (i + 1) + 1];

                        // Order the end points left to right, then top to bottom.
                        int tempX;
                        int tempY;
                        if (visibleX2 < visibleX1) {
                            tempX = visibleX1;
                            tempY = visibleY1;
                            visibleX1 = visibleX2;
                            visibleY1 = visibleY2;
                            visibleX2 = tempX;
                            visibleY2 = tempY;
                        } else if (visibleX2 == visibleX1 && visibleY2 < visibleY1) {
                            tempX = visibleY1;
                            visibleY1 = visibleY2;
                            visibleY2 = tempX;
                        }

                        if (camera != null) {
                            canvas.drawDashedLineMasked(visibleX1, visibleY1, visibleX2, visibleY2, def.paramValues[def.lightData[i] & 255], 1, camera, x, y, def.sizeFactor * -674915887, 259834527 * def.ambientFactor, 1615666191 * def.offset);
                        } else {
                            canvas.drawDashedLine(visibleX1, visibleY1, visibleX2, visibleY2, def.paramValues[def.lightData[i] & 255], 1, def.sizeFactor * -674915887, 259834527 * def.ambientFactor, def.offset * 1615666191);
                        }
                    }

                    // Closing edge from the last point back to the first.
                    int visibleX1 = points[points.length - 2];
                    int visibleY1 = points[points.length - 1];
                    int visibleX2 = points[0];
                    int visibleY2 = points[1];

                    int tempX;
                    int tempY;
                    if (visibleX2 < visibleX1) {
                        tempX = visibleX1;
                        tempY = visibleY1;
                        visibleX1 = visibleX2;
                        visibleY1 = visibleY2;
                        visibleX2 = tempX;
                        visibleY2 = tempY;
                    } else if (visibleX1 == visibleX2 && visibleY2 < visibleY1) {
                        tempX = visibleY1;
                        visibleY1 = visibleY2;
                        visibleY2 = tempX;
                    }

                    if (camera != null) {
                        canvas.drawDashedLineMasked(visibleX1, visibleY1, visibleX2, visibleY2, def.paramValues[def.lightData[def.lightData.length - 1] & 255], 1, camera, x, y, -674915887 * def.sizeFactor, 259834527 * def.ambientFactor, def.offset * 1615666191);
                    } else {
                        canvas.drawDashedLine(visibleX1, visibleY1, visibleX2, visibleY2, def.paramValues[def.lightData[def.lightData.length - 1] & 255], 1, -674915887 * def.sizeFactor, def.ambientFactor * 259834527, def.offset * 1615666191);
                    }
                } else if (camera != null) {
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        canvas.drawLineMasked(points[i * 2], points[1 + 2 * i], points[2 * (1 + i)], points[2 * (1 + i) + 1], def.paramValues[def.lightData[i] & 255], 1, camera, x, y);
                    }

                    canvas.drawLineMasked(points[points.length - 2], points[points.length - 1], points[0], points[1], def.paramValues[def.lightData[def.lightData.length - 1] & 255], 1, camera, x, y);
                } else {
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        canvas.drawLine(points[2 * i], points[1 + i * 2], points[2 * (i + 1)], points[1 + 2 * (i + 1)], def.paramValues[def.lightData[i] & 255], 1);
                    }

                    canvas.drawLine(points[points.length - 2], points[points.length - 1], points[0], points[1], def.paramValues[def.lightData[def.lightData.length - 1] & 255], 1);
                }
            }

            Sprite sprite = null;
            if (-1 != -1839762335 * def.altModelId) {
                sprite = def.getSprite(canvas, false, 631788456);
                if (sprite != null) {
                    drawSpriteScaled(item, camera, x, y, dx, dy, sprite, -1125007413 * ObjectLevelResolver.cacheSlot.variant);
                }
            }

            if (def.name != null) {
                int textOffset = 0;
                if (null != sprite) {
                    textOffset = sprite.getHeight();
                }

                Canvas3 font = Display.eventTarget;
                ViewMetrics metrics = ChecksumKey.sharedHandle;

                if (1 == 1160625925 * def.animation) {
                    font = Font2.sharedHandle;
                    metrics = CachedArchive.sharedPool;
                }

                if (1160625925 * def.animation == 2) {
                    font = PositionedEntity.sharedLoader;
                    metrics = ScriptHandler.cache;
                }

                ClientSync.drawLabel(item, camera, x, y, dx, dy, textOffset, def.name, font, metrics, 320887891 * def.resizeX, -290528683);
            }
        }
    }

    /**
     * Identical to drawPolygonOverlay: same checks, polygon, outline, sprite and label.
     */
    static void drawPolygonOverlayC(RenderDevice canvas, ScriptOps5 camera, Actor item, int x, int y, int dx, int dy, int id) {
        ObjectDefinition4 def = SceneMapRenderer.definitions.get(id, -829922243);
        if (def == null) return;

        if (def.solid && def.isAvailable(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -520688526)) {
            if (null != def.bounds) {
                int[] points = new int[def.bounds.length];

                // Rotate each polygon point around the minimap center.
                for (int i = 0; i < points.length / 2; i++) {
                    int angle;
                    if (Input.sceneMode * -1887752857 == 5) {
                        angle = (int)(MiscUtil.spriteCache.getYaw(2093569199) * 2607.5945876176133D) + 695784791 * client.minimapAngle & 16383;
                    } else if (4 == -1887752857 * Input.sceneMode) {
                        angle = (int) client.cameraYaw & 16383;
                    } else {
                        angle = (int) client.cameraYaw + 695784791 * client.minimapAngle & 16383;
                    }

                    int sin = SineTables.SIN_TABLE[angle];
                    int cos = SineTables.COS_TABLE[angle];
                    if (-1887752857 * Input.sceneMode != 4) {
                        sin = sin * 256 / (256 + -622240591 * client.minimapZoom);
                        cos = 256 * cos / (256 + -622240591 * client.minimapZoom);
                    }

                    points[i * 2] = ((dx + def.bounds[i * 2] * 4) * cos + sin * (dy + 4 * def.bounds[i * 2 + 1]) >> 14) + (-1840493209 * item.width / 2 + x);
                    points[i * 2 + 1] = 849069019 * item.height / 2 + y - ((4 * def.bounds[i * 2 + 1] + dy) * cos - (dx + 4 * def.bounds[i * 2]) * sin >> 14);
                }

                TimeUtil2 tileData = item.cachePixels(canvas, (byte) -49);
                if (tileData != null) {
                    PolygonRenderer.fill(canvas, points, -1936483965 * def.lightingFlags, tileData.starts, tileData.lengths);
                }

                if (-674915887 * def.sizeFactor > 0) {
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        int visibleX1 = points[2 * i];
                        int visibleY1 = points[2 * i + 1];
                        int visibleX2 = points[2 * (i + 1)];
                        int visibleY2 = points[2 * (i + 1) + 1];

                        // Order the end points left to right, then top to bottom.
                        int tempX;
                        int tempY;
                        if (visibleX2 < visibleX1) {
                            tempX = visibleX1;
                            tempY = visibleY1;
                            visibleX1 = visibleX2;
                            visibleY1 = visibleY2;
                            visibleX2 = tempX;
                            visibleY2 = tempY;
                        } else if (visibleX2 == visibleX1 && visibleY2 < visibleY1) {
                            tempX = visibleY1;
                            visibleY1 = visibleY2;
                            visibleY2 = tempX;
                        }

                        if (camera != null) {
                            canvas.drawDashedLineMasked(visibleX1, visibleY1, visibleX2, visibleY2, def.paramValues[def.lightData[i] & 255], 1, camera, x, y, def.sizeFactor * -674915887, 259834527 * def.ambientFactor, 1615666191 * def.offset);
                        } else {
                            canvas.drawDashedLine(visibleX1, visibleY1, visibleX2, visibleY2, def.paramValues[def.lightData[i] & 255], 1, def.sizeFactor * -674915887, 259834527 * def.ambientFactor, def.offset * 1615666191);
                        }
                    }

                    // Closing edge from the last point back to the first.
                    int visibleX1 = points[points.length - 2];
                    int visibleY1 = points[points.length - 1];
                    int visibleX2 = points[0];
                    int visibleY2 = points[1];

                    int tempX;
                    int tempY;
                    if (visibleX2 < visibleX1) {
                        tempX = visibleX1;
                        tempY = visibleY1;
                        visibleX1 = visibleX2;
                        visibleY1 = visibleY2;
                        visibleX2 = tempX;
                        visibleY2 = tempY;
                    } else if (visibleX1 == visibleX2 && visibleY2 < visibleY1) {
                        tempX = visibleY1;
                        visibleY1 = visibleY2;
                        visibleY2 = tempX;
                    }

                    if (camera != null) {
                        canvas.drawDashedLineMasked(visibleX1, visibleY1, visibleX2, visibleY2, def.paramValues[def.lightData[def.lightData.length - 1] & 255], 1, camera, x, y, -674915887 * def.sizeFactor, 259834527 * def.ambientFactor, def.offset * 1615666191);
                    } else {
                        canvas.drawDashedLine(visibleX1, visibleY1, visibleX2, visibleY2, def.paramValues[def.lightData[def.lightData.length - 1] & 255], 1, -674915887 * def.sizeFactor, def.ambientFactor * 259834527, def.offset * 1615666191);
                    }
                } else if (camera != null) {
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        canvas.drawLineMasked(points[i * 2], points[1 + 2 * i], points[2 * (1 + i)], points[2 * (1 + i) + 1], def.paramValues[def.lightData[i] & 255], 1, camera, x, y);
                    }

                    canvas.drawLineMasked(points[points.length - 2], points[points.length - 1], points[0], points[1], def.paramValues[def.lightData[def.lightData.length - 1] & 255], 1, camera, x, y);
                } else {
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        canvas.drawLine(points[2 * i], points[1 + i * 2], points[2 * (i + 1)], points[1 + 2 * (i + 1)], def.paramValues[def.lightData[i] & 255], 1);
                    }

                    canvas.drawLine(points[points.length - 2], points[points.length - 1], points[0], points[1], def.paramValues[def.lightData[def.lightData.length - 1] & 255], 1);
                }
            }

            Sprite sprite = null;
            if (-1 != -1839762335 * def.altModelId) {
                sprite = def.getSprite(canvas, false, 368095015);
                if (sprite != null) {
                    drawSpriteScaled(item, camera, x, y, dx, dy, sprite, -1125007413 * ObjectLevelResolver.cacheSlot.variant);
                }
            }

            if (def.name != null) {
                int textOffset = 0;
                if (null != sprite) {
                    textOffset = sprite.getHeight();
                }

                Canvas3 font = Display.eventTarget;
                ViewMetrics metrics = ChecksumKey.sharedHandle;

                if (1 == 1160625925 * def.animation) {
                    font = Font2.sharedHandle;
                    metrics = CachedArchive.sharedPool;
                }

                if (1160625925 * def.animation == 2) {
                    font = PositionedEntity.sharedLoader;
                    metrics = ScriptHandler.cache;
                }

                ClientSync.drawLabel(item, camera, x, y, dx, dy, textOffset, def.name, font, metrics, 320887891 * def.resizeX, 1500073700);
            }
        }
    }

    /**
     * Draws sprite with its bottom centre at offset (dx, dy) from the minimap centre, rotated and
     * zoomed like the map, at scale percent of its size. A null sprite, or a point beyond half the
     * widget's larger side plus 10 pixels, draws nothing.
     */
    static void drawSpriteScaled(Actor item, ScriptOps5 camera, int x, int y, int dx, int dy, Sprite sprite, double scale) {
        if (null == sprite) return;

        int angle;
        if (5 == Input.sceneMode * -1887752857) {
            angle = (int)(MiscUtil.spriteCache.getYaw(77726223) * 2607.5945876176133D) + 695784791 * client.minimapAngle & 16383;
        } else if (-1887752857 * Input.sceneMode == 4) {
            angle = (int) client.cameraYaw & 16383;
        } else {
            angle = (int) client.cameraYaw + client.minimapAngle * 695784791 & 16383;
        }

        int worldDistance = Math.max(-1840493209 * item.width / 2, 849069019 * item.height / 2) + 10;
        if (dx * dx + dy * dy > worldDistance * worldDistance) return;

        int sin = SineTables.SIN_TABLE[angle];
        int cos = SineTables.COS_TABLE[angle];
        if (4 != -1887752857 * Input.sceneMode) {
            sin = 256 * sin / (256 + -622240591 * client.minimapZoom);
            cos = 256 * cos / (256 + -622240591 * client.minimapZoom);
        }

        // Same rotation as drawTextLabel with the terms written in another order.
        int rotatedX = dy * sin + dx * cos >> 14;
        int rotatedY = dx * (-sin) + dy * cos >> 14;
        // Example: scale 150 on a sprite 20 wide and 10 high gives factor 1.5, a 30x15 image whose
        // left edge is 15 pixels left of the point and whose top is 15 pixels above it.
        double renderScale = scale / 100.0D;

        if (null != camera) {
            // Only an exact factor of 1.0, that is scale 100, takes the unscaled path; with a mask
            // it uses drawMasked with camera, x and y.
            if (renderScale == 1.0D) {
                sprite.drawMasked(x + (-1840493209 * item.width) / 2 + rotatedX - (sprite.getMaxWidth() / 2), y + (849069019 * item.height) / 2 - rotatedY - sprite.getMaxHeight(), camera, x, y);
            } else {
                sprite.drawScaled(x + (-1840493209 * item.width) / 2 + rotatedX - (int)(sprite.getMaxWidth() / 2 * renderScale), (849069019 * item.height) / 2 + y - rotatedY - (int)(sprite.getMaxHeight() * renderScale), (int)(sprite.getMaxWidth() * renderScale), (int)(sprite.getMaxHeight() * renderScale));
            }
        } else {
            if (renderScale == 1.0D) {
                sprite.draw(x + (-1840493209 * item.width) / 2 + rotatedX - (sprite.getMaxWidth() / 2), y + (849069019 * item.height) / 2 - rotatedY - sprite.getMaxHeight());
            } else {
                sprite.drawScaled(x + (-1840493209 * item.width) / 2 + rotatedX - (int)(sprite.getMaxWidth() / 2 * renderScale), (849069019 * item.height) / 2 + y - rotatedY - (int)(sprite.getMaxHeight() * renderScale), (int)(sprite.getMaxWidth() * renderScale), (int)(sprite.getMaxHeight() * renderScale));
            }
        }
    }

    /**
     * Same steps as drawMinimap, layer for layer; the two copies must stay in step.
     */
    static void drawMinimapB(RenderDevice canvas, Actor item, int x, int y) {
        if (null == ClientState.localPlayer) return;

        canvas.resetClip();

        ScriptOps5 camera = null;
        TimeUtil2 tileData = null;
        if (5 == -747285587 * item.type) {
            tileData = item.cachePixels(canvas, (byte) -31);
            if (tileData == null) return;
            camera = tileData.owner;

            // As in drawMinimap, a cached mask of a different size than the widget throws
            // IllegalStateException.
            if (-1840493209 * item.width != tileData.groupId * 902630893 || -457309559 * tileData.kind != 849069019 * item.height) throw new IllegalStateException("");
        }

        canvas.setClip(x, y, x + (-1840493209 * item.width), y + (849069019 * item.height));

        if (2 == -1012317511 * renderMode || 5 == -1012317511 * renderMode || null == KeyedTextCommand.sharedCache) {
            if (null == camera) return;
            canvas.fillMasked(-16777216, camera, x, y);
            return;
        }

        TileCoord topLeftPos = client.world.getBase(-1073990543);

        int centerX;
        int centerY;
        int angle;
        int zoom;
        if (Input.sceneMode * -1887752857 == 4) {
            centerX = client.cameraX * 1532808195;
            centerY = client.cameraY * -1216807513;
            angle = (int)(-client.cameraYaw) & 16383;
            zoom = 4096;
        } else {
            Geometry geo = ClientState.localPlayer.getTransform().position;
            centerX = (int) geo.x;
            centerY = (int) geo.z;
            if (5 == Input.sceneMode * -1887752857) {
                angle = (int)(-(MiscUtil.spriteCache.getYaw(1179836353) * 2607.5945876176133D)) + 695784791 * client.minimapAngle & 16383;
            } else {
                angle = (int)(-client.cameraYaw) + 695784791 * client.minimapAngle & 16383;
            }

            zoom = 4096 - -1365914864 * client.minimapZoom;
        }

        int anchorX = centerX / 128 + 48;
        int anchorY = 48 + client.world.getHeight(-664146868) * 4 - centerY / 128;
        if (camera != null) {
            KeyedTextCommand.sharedCache.drawSpriteWithTarget((float) (-1840493209 * item.width) / 2.0F + (float) x, (float) (849069019 * item.height) / 2.0F + (float) y, anchorX, anchorY, zoom, angle << 2, camera, x, y);
        } else {
            KeyedTextCommand.sharedCache.drawSprite((float) (-1840493209 * item.width) / 2.0F + (float) x, (float) (849069019 * item.height) / 2.0F + (float) y, anchorX, anchorY, zoom, angle << 2, 1, -1, 1);
        }

        IndexedPairs objectIndex = client.world.getObjectIndex(2145102058);

        EntityUpdate obj = (EntityUpdate) entityList.pollFirstNode((byte) 45);
        while (obj != null) {
            int objIndex = obj.value * 1417381891;
            // Positions are packed as x in bits 14..27 and y in bits 0..13.
            int objX = (objectIndex.keys[objIndex] >> 14 & 16383) - (topLeftPos.x * 1292907015);
            int objY = (objectIndex.keys[objIndex] & 16383) - (topLeftPos.y * -1426797015);
            MapLoader.drawShape(canvas, camera, item, x, y, (objX << 2) + 2 - centerX / 128, (objY << 2) + 2 - centerY / 128, objectIndex.values[objIndex], -1572267076);
            obj = (EntityUpdate) entityList.pollNext((byte) 5);
        }

        // Icons collected by the scan: tile positions are scaled by 4 and offset to the minimap center.
        for (int i = 0; i < -1875163929 * destCount; i++) {
            int composedPos = (entryX[i] << 2) + 2 - centerX / 128;
            int composedPosB = (entryY[i] << 2) + 2 - centerY / 128;
            TileLocation def = client.world.getLocTypes((byte) -25).get(entryTypeIds[i], 1829319966);
            if (null != def.variantIds) {
                def = def.transform(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -2001787520);
                if (def == null) continue;
                if (-433008503 * def.mapIcon == -1) continue;
            }

            MapLoader.drawShape(canvas, camera, item, x, y, composedPos, composedPosB, -433008503 * def.mapIcon, 1645321269);
        }

        for (LocationHolder tileNode = (LocationHolder) client.groundItems.first(647498623); tileNode != null; tileNode = (LocationHolder) client.groundItems.next((byte) -26)) {
            int tileLevel = (int)(4326936679595120303L * tileNode.hashKey >> 28 & 3L);
            // Ground items on planes other than lastMapLevel are skipped, with keys unpacked as in
            // drawMinimap.
            if (-1881393439 * lastMapLevel == tileLevel) {
                int tileX = (int)(4326936679595120303L * tileNode.hashKey & 16383L) - (topLeftPos.x * 1292907015);
                int tileY = (int)(4326936679595120303L * tileNode.hashKey >> 14 & 16383L) - (topLeftPos.y * -1426797015);
                SpriteRenderer.drawDot(item, camera, x, y, (tileX << 2) + 2 - centerX / 128, (tileY << 2) + 2 - centerY / 128, SceneObjectDef.mapDots[0], (byte) -21);
            }
        }

        CacheNode.drawOverlay(canvas, centerX, centerY, item, camera, x, y, 2098716341);
        MinimapRenderer.drawEntities(centerX, centerY, item, camera, x, y, -1505740948);
        OverlayRenderer.draw(centerX, centerY, item, tileData, x, y, -59993956);

        if (Input.sceneMode * -1887752857 != 4) {
            if (-1372920101 * pendingX != -1) {
                SpriteRenderer.drawDot(item, camera, x, y, (pendingX * -1196713108) + 2 - centerX / 128 + (ClientState.localPlayer.getViewRadius((short) 128) - 1) * 2, (pendingY * -1963501580) + 2 - centerY / 128 + (ClientState.localPlayer.getViewRadius((short) 128) - 1) * 2, LatchState.buttonCache[useAltSprite ? 1 : 0], (byte) -83);
            }

            if (!ClientState.localPlayer.hidden) {
                canvas.fillRect(x + (-1840493209 * item.width) / 2 - 1, y + (849069019 * item.height) / 2 - 1, 3, 3, -1, -1276300559);
            }
        }
    }

    /**
     * Draws a dot or icon for each listed NPC on the local player's plane. (x, y) is subtracted as
     * the centre in world units, and (dx, dy) is the widget position passed on to the drawing
     * calls.
     */
    static void drawNpcDots(RenderDevice canvas, int x, int y, Actor item, ScriptOps5 camera, int dx, int dy) {
        for (int i = 0; i < 905056675 * client.npcCount; i++) {
            StringNode npcNode = (StringNode) client.npcTable.get(client.npcIndices[i]);
            if (null == npcNode) continue;

            NpcEntity npc = (NpcEntity) npcNode.value;
            // NPCs not yet loaded, or on a plane other than the local player's, are skipped.
            if (!npc.isLoaded((byte) -63) || ((ActorEntity) ClientState.localPlayer).plane != npc.plane) continue;

            MenuWidget definition = npc.definition;
            // transform may return null, which the following check then skips.
            if (definition != null && definition.transformIds != null) {
                definition = definition.transform(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1653478862);
            }

            // Only definitions with both castsShadow and rotatable set appear on the map.
            if (definition != null && definition.castsShadow && definition.rotatable) {
                Geometry geo = npc.getTransform().position;
                // Offsets are world units / 128, the map-pixel units of drawMinimap; each side is
                // divided before subtracting, so 1000 / 128 - 900 / 128 gives 7 - 7 = 0.
                int tilePosX = (int) geo.x / 128 - x / 128;
                int tilePosY = (int) geo.z / 128 - y / 128;
                // NPCs with their own map icon draw it instead of the plain dot.
                if (-1 != definition.headbarWidth * 557121873) {
                    MinimapDrawer.drawIcon(canvas, camera, item, dx, dy, tilePosX, tilePosY, 557121873 * definition.headbarWidth, 185541930);
                } else {
                    SpriteRenderer.drawDot(item, camera, dx, dy, tilePosX, tilePosY, SceneObjectDef.mapDots[1], (byte) -90);
                }
            }
        }
    }

    /**
     * Identical to drawNpcDots: same filters, transform handling and icon-or-dot choice.
     */
    static void drawNpcDotsAlt(RenderDevice canvas, int x, int y, Actor item, ScriptOps5 camera, int dx, int dy) {
        for (int i = 0; i < 905056675 * client.npcCount; i++) {
            StringNode npcNode = (StringNode) client.npcTable.get(client.npcIndices[i]);
            if (null == npcNode) continue;

            NpcEntity npc = (NpcEntity) npcNode.value;
            if (!npc.isLoaded((byte) -50) || ((ActorEntity) ClientState.localPlayer).plane != npc.plane) continue;

            MenuWidget definition = npc.definition;
            if (definition != null && definition.transformIds != null) {
                definition = definition.transform(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1924310317);
            }

            if (definition != null && definition.castsShadow && definition.rotatable) {
                Geometry geo = npc.getTransform().position;
                int tilePosX = (int) geo.x / 128 - x / 128;
                int tilePosY = (int) geo.z / 128 - y / 128;
                // NPCs with their own map icon draw it instead of the plain dot.
                if (-1 != definition.headbarWidth * 557121873) {
                    MinimapDrawer.drawIcon(canvas, camera, item, dx, dy, tilePosX, tilePosY, 557121873 * definition.headbarWidth, 1117452760);
                } else {
                    SpriteRenderer.drawDot(item, camera, dx, dy, tilePosX, tilePosY, SceneObjectDef.mapDots[1], (byte) -42);
                }
            }
        }
    }

    /**
     * Rebuilds the minimap image when the local player's plane differs from lastMapLevel and a
     * tile grid exists. localPlayer is dereferenced without a null check, so callers need it set.
     */
    static void updateLevelA(RenderDevice canvas) {
        if (((ActorEntity) ClientState.localPlayer).plane == -1881393439 * lastMapLevel) return;

        TileGrid tileGrid = client.world.getTileGrid(1332254189);
        if (tileGrid == null) return;

        // TimeUtil.prepare runs before each build attempt.
        TimeUtil.prepare(-896135045);
        // lastMapLevel changes only when buildMinimap reports success, so a failed build is
        // retried on the next call and drawMinimap's ground-item dots keep the old plane
        // meanwhile.
        if (AccountAppealClient.buildMinimap(canvas, ((ActorEntity) ClientState.localPlayer).plane, -1386106753)) {
            lastMapLevel = -37515999 * ((ActorEntity) ClientState.localPlayer).plane;
        }
    }

    /**
     * Same as updateLevelA: plane check, tile-grid check, prepare, and a recorded plane only on
     * success.
     */
    static void updateLevelB(RenderDevice canvas) {
        if (((ActorEntity) ClientState.localPlayer).plane == -1881393439 * lastMapLevel) return;

        TileGrid tileGrid = client.world.getTileGrid(1202554151);
        if (tileGrid == null) return;

        TimeUtil.prepare(712713863);
        if (AccountAppealClient.buildMinimap(canvas, ((ActorEntity) ClientState.localPlayer).plane, -1479035858)) {
            lastMapLevel = -37515999 * ((ActorEntity) ClientState.localPlayer).plane;
        }
    }

    /**
     * Same as updateLevelA: plane check, tile-grid check, prepare, and a recorded plane only on
     * success.
     */
    static void updateLevelC(RenderDevice canvas) {
        if (((ActorEntity) ClientState.localPlayer).plane == -1881393439 * lastMapLevel) return;

        TileGrid tileGrid = client.world.getTileGrid(2130696099);
        if (tileGrid == null) return;

        TimeUtil.prepare(-1280334085);
        if (AccountAppealClient.buildMinimap(canvas, ((ActorEntity) ClientState.localPlayer).plane, -1411005387)) {
            lastMapLevel = -37515999 * ((ActorEntity) ClientState.localPlayer).plane;
        }
    }

    /**
     * Same as updateLevelA: plane check, tile-grid check, prepare, and a recorded plane only on
     * success.
     */
    static void updateLevelD(RenderDevice canvas) {
        if (((ActorEntity) ClientState.localPlayer).plane == -1881393439 * lastMapLevel) return;

        TileGrid tileGrid = client.world.getTileGrid(1107350158);
        if (tileGrid == null) return;

        TimeUtil.prepare(-868559544);
        if (AccountAppealClient.buildMinimap(canvas, ((ActorEntity) ClientState.localPlayer).plane, -1299101484)) {
            lastMapLevel = -37515999 * ((ActorEntity) ClientState.localPlayer).plane;
        }
    }

    /**
     * Draws one dot per other active, visible player on the local player's plane, choosing the dot
     * sprite by the first matching rule below. Offsets are world units / 128 relative to (x, y).
     */
    static void drawPlayers(int x, int y, Actor item, ScriptOps5 camera, int dx, int dy) {
        int playerCount = 1945694525 * WorldSync.activeCount;
        int[] playerIndices = WorldSync.playerIndexes;

        for (int i = 0; i < playerCount; i++) {
            ActorEntity actor = client.players[playerIndices[i]];
            if (null == actor) continue;
            if (!actor.isActive((byte) -49)) continue;

            if (actor.hidden) continue;

            if (actor == ClientState.localPlayer) continue;

            if (((ActorEntity) ClientState.localPlayer).plane != actor.plane) continue;

            Geometry geo = actor.getTransform().position;
            int tilePosX = (int)geo.x / 128 - x / 128;
            int tilePosY = (int)geo.z / 128 - y / 128;

            // Friend: a friends entry with exactly the same name, compared with equals, whose
            // world reads non-zero.
            boolean isFriend = false;
            for (int j = 0; j < 1610564335 * client.friendCount; j++) {
                FriendEntry playerSound = client.friends[j];

                if (actor.primaryName.equals(playerSound.name) && 946126703 * playerSound.world != 0) {
                    isFriend = true;
                    break;
                }
            }

            // Ignored: a name found among the first serialCounter entries of
            // SessionInfo.pendingBuffers.
            boolean isIgnored = false;
            for (int j = 0; j < 1178628647 * BitFlag.serialCounter; j++) {
                if (actor.primaryName.equals(SessionInfo.pendingBuffers[j].displayName)) {
                    isIgnored = true;
                    break;
                }
            }

            // isInClan needs both animSequence values non-zero and equal, so two players sharing
            // zero do not count.
            boolean isInClan = false;
            if (0 != 1758637785 * ClientState.localPlayer.animSequence && 0 != 1758637785 * actor.animSequence && 1758637785 * ClientState.localPlayer.animSequence == 1758637785 * actor.animSequence) {
                isInClan = true;
            }

            // Priority, first match wins: a linked type marked visibleOnMinimap uses mapDots[1],
            // refreshPending 6, isInClan 4, dirty2 7, friend 3, ignored 5, otherwise 2. A player
            // who is both friend and ignored gets dot 3.
            if (-1 != -529087035 * actor.definition.linkedModelId && ClientHooksAlt.sharedCache.get(actor.definition.linkedModelId * -529087035, (byte) -44).visibleOnMinimap) {
                SpriteRenderer.drawDot(item, camera, dx, dy, tilePosX, tilePosY, SceneObjectDef.mapDots[1], (byte) -81);
            } else if (actor.refreshPending) {
                SpriteRenderer.drawDot(item, camera, dx, dy, tilePosX, tilePosY, SceneObjectDef.mapDots[6], (byte) -113);
            } else if (isInClan) {
                SpriteRenderer.drawDot(item, camera, dx, dy, tilePosX, tilePosY, SceneObjectDef.mapDots[4], (byte) -96);
            } else if (actor.dirty2) {
                SpriteRenderer.drawDot(item, camera, dx, dy, tilePosX, tilePosY, SceneObjectDef.mapDots[7], (byte) -52);
            } else if (isFriend) {
                SpriteRenderer.drawDot(item, camera, dx, dy, tilePosX, tilePosY, SceneObjectDef.mapDots[3], (byte) -53);
            } else if (isIgnored) {
                SpriteRenderer.drawDot(item, camera, dx, dy, tilePosX, tilePosY, SceneObjectDef.mapDots[5], (byte) -124);
            } else {
                SpriteRenderer.drawDot(item, camera, dx, dy, tilePosX, tilePosY, SceneObjectDef.mapDots[2], (byte) -103);
            }
        }
    }

    /**
     * Constructing always throws: new Error() is not a RuntimeException, so the catch clause never
     * runs and the Error reaches the caller.
     */
    ViewportConfig() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "az.<init>(" + ')');
        }
    }

    /**
     * Identical to drawPlayers: same filters, friend and ignore tests and dot priority.
     */
    static void drawPlayerMarkers(int x, int y, Actor item, ScriptOps5 camera, int dx, int dy) {
        int playerCount = 1945694525 * WorldSync.activeCount;
        int[] playerIndices = WorldSync.playerIndexes;
        for (int i = 0; i < playerCount; i++) {
            ActorEntity actor = client.players[playerIndices[i]];
            if (null == actor) continue;
            if (!actor.isActive((byte) -3)) continue;
            if (actor.hidden) continue;
            if (actor == ClientState.localPlayer) continue;
            if (((ActorEntity) ClientState.localPlayer).plane != actor.plane) continue;

            Geometry geo = actor.getTransform().position;
            int tilePosX = (int) geo.x / 128 - x / 128;
            int tilePosY = (int) geo.z / 128 - y / 128;
            boolean isFriend = false;
            for (int j = 0; j < 1610564335 * client.friendCount; j++) {
                FriendEntry playerSound = client.friends[j];
                if (actor.primaryName.equals(playerSound.name) && 946126703 * playerSound.world != 0) {
                    isFriend = true;
                    break;
                }
            }
            boolean isIgnored = false;
            for (int j = 0; j < 1178628647 * BitFlag.serialCounter; j++) {
                if (actor.primaryName.equals(SessionInfo.pendingBuffers[j].displayName)) {
                    isIgnored = true;
                    break;
                }
            }
            boolean isInClan = false;
            if (0 != 1758637785 * ClientState.localPlayer.animSequence && 0 != 1758637785 * actor.animSequence && 1758637785 * ClientState.localPlayer.animSequence == 1758637785 * actor.animSequence) {
                isInClan = true;
            }

            if (-1 != -529087035 * actor.definition.linkedModelId && ClientHooksAlt.sharedCache.get(actor.definition.linkedModelId * -529087035, (byte) -126).visibleOnMinimap) {
                SpriteRenderer.drawDot(item, camera, dx, dy, tilePosX, tilePosY, SceneObjectDef.mapDots[1], (byte) -13);
            } else if (actor.refreshPending) {
                SpriteRenderer.drawDot(item, camera, dx, dy, tilePosX, tilePosY, SceneObjectDef.mapDots[6], (byte) -112);
            } else if (isInClan) {
                SpriteRenderer.drawDot(item, camera, dx, dy, tilePosX, tilePosY, SceneObjectDef.mapDots[4], (byte) -93);
            } else if (actor.dirty2) {
                SpriteRenderer.drawDot(item, camera, dx, dy, tilePosX, tilePosY, SceneObjectDef.mapDots[7], (byte) -119);
            } else if (isFriend) {
                SpriteRenderer.drawDot(item, camera, dx, dy, tilePosX, tilePosY, SceneObjectDef.mapDots[3], (byte) -5);
            } else if (isIgnored) {
                SpriteRenderer.drawDot(item, camera, dx, dy, tilePosX, tilePosY, SceneObjectDef.mapDots[5], (byte) -113);
            } else {
                SpriteRenderer.drawDot(item, camera, dx, dy, tilePosX, tilePosY, SceneObjectDef.mapDots[2], (byte) -25);
            }
        }
    }

    /**
     * Draws hint markers on the minimap for type 1 (an NPC), type 2 (a fixed position) and type 10
     * (a player), passing each position as an offset from the centre (x, y) in world units / 128.
     */
    static void drawActorIndicators(int x, int y, Actor item, TimeUtil2 tileData, int dx, int dy) {
        ModelLoader2[] markerList = client.hintArrows;
        for (int i = 0; i < markerList.length; i++) {
            ModelLoader2 marker = markerList[i];
            // Empty slots and type 0 are skipped. The blink test is inside the loop, so during
            // cycles 10..19 of every 20 no marker is drawn.
            if (null == marker || -487810925 * marker.type == 0) continue;
            // Markers are drawn only in the first half of every 20 cycles.
            if (client.cycle % 20 >= 10) continue;

            int screenX;
            int screenY;
            // Type 1 follows an NPC.
            if (marker.type * -487810925 == 1) {
                StringNode npcNode = (StringNode) client.npcTable.get(-1101812615 * marker.targetIndex);
                if (null != npcNode) {
                    Geometry geo = ((NpcEntity) npcNode.value).getTransform().position;
                    screenX = (int)geo.x / 128 - x / 128;
                    screenY = -y / 128 + (int) geo.z / 128;
                    // NPC and player markers share the limit 90 * 4000 = 360000, computed as a
                    // long.
                    InteractionOverlay.drawRadarMarker(item, tileData, dx, dy, screenX, screenY, marker.spriteId * -633091745, 90L * 4000L);
                }
            }

            // Type 2 marks a fixed position.
            if (2 == -487810925 * marker.type) {
                screenX = marker.sceneX * 1547170587 / 128 - x / 128;
                screenY = -477535969 * marker.sceneY / 128 - y / 128;
                // Fixed markers use the square of duration << 7 as their limit; a duration of 10
                // gives 1280 squared, 1638400. The shift is done on an int, and the squaring on
                // the widened long.
                long lifetime = marker.duration * -418997705 << 7;
                InteractionOverlay.drawRadarMarker(item, tileData, dx, dy, screenX, screenY, marker.spriteId * -633091745, lifetime * lifetime);
            }

            // Type 10 follows a player.
            if (marker.type * -487810925 == 10) {
                // The player index is range-checked against players before use; the NPC case
                // instead relies on the table lookup returning null.
                if (-1101812615 * marker.targetIndex >= 0 && -1101812615 * marker.targetIndex < client.players.length) {
                    ActorEntity actor = client.players[-1101812615 * marker.targetIndex];
                    if (null != actor) {
                        Geometry geo = actor.getTransform().position;
                        screenX = (int)geo.x / 128 - x / 128;
                        screenY = -y / 128 + (int) geo.z / 128;
                        InteractionOverlay.drawRadarMarker(item, tileData, dx, dy, screenX, screenY, marker.spriteId * -633091745, 90L * 4000L);
                    }
                }
            }
        }
    }

    /**
     * Identical to drawActorIndicators: same blink rule, marker types and limits.
     */
    static void drawActorIndicatorsB(int x, int y, Actor item, TimeUtil2 tileData, int dx, int dy) {
        ModelLoader2[] markerList = client.hintArrows;
        for (int i = 0; i < markerList.length; i++) {
            ModelLoader2 marker = markerList[i];
            if (null == marker || -487810925 * marker.type == 0) continue;
            // Markers are drawn only in the first half of every 20 cycles.
            if (client.cycle % 20 >= 10) continue;

            int screenX;
            int screenY;
            // Type 1 follows an NPC.
            if (marker.type * -487810925 == 1) {
                StringNode npcNode = (StringNode) client.npcTable.get(-1101812615 * marker.targetIndex);
                if (null != npcNode) {
                    Geometry geo = ((NpcEntity) npcNode.value).getTransform().position;
                    screenX = (int)geo.x / 128 - x / 128;
                    screenY = -y / 128 + (int) geo.z / 128;
                    InteractionOverlay.drawRadarMarker(item, tileData, dx, dy, screenX, screenY, marker.spriteId * -633091745, 90L * 4000L);
                }
            }

            // Type 2 marks a fixed position.
            if (2 == -487810925 * marker.type) {
                screenX = marker.sceneX * 1547170587 / 128 - x / 128;
                screenY = -477535969 * marker.sceneY / 128 - y / 128;
                long lifetime = marker.duration * -418997705 << 7;
                InteractionOverlay.drawRadarMarker(item, tileData, dx, dy, screenX, screenY, marker.spriteId * -633091745, lifetime * lifetime);
            }

            // Type 10 follows a player.
            if (marker.type * -487810925 == 10) {
                if (-1101812615 * marker.targetIndex >= 0 && -1101812615 * marker.targetIndex < client.players.length) {
                    ActorEntity actor = client.players[-1101812615 * marker.targetIndex];
                    if (null != actor) {
                        Geometry geo = actor.getTransform().position;
                        screenX = (int)geo.x / 128 - x / 128;
                        screenY = -y / 128 + (int) geo.z / 128;
                        InteractionOverlay.drawRadarMarker(item, tileData, dx, dy, screenX, screenY, marker.spriteId * -633091745, 90L * 4000L);
                    }
                }
            }
        }
    }

    /**
     * Same angle choice, distance cut-off, rotation and placement as drawSpriteScaled.
     */
    static void drawSpriteAt(Actor item, ScriptOps5 camera, int x, int y, int dx, int dy, Sprite sprite, double scale) {
        if (null == sprite) return;

        int angle;
        if (5 == Input.sceneMode * -1887752857) {
            angle = (int)(MiscUtil.spriteCache.getYaw(929610759) * 2607.5945876176133D) + 695784791 * client.minimapAngle & 16383;
        } else if (-1887752857 * Input.sceneMode == 4) {
            angle = (int) client.cameraYaw & 16383;
        } else {
            angle = (int) client.cameraYaw + client.minimapAngle * 695784791 & 16383;
        }

        int worldDistance = Math.max(-1840493209 * item.width / 2, 849069019 * item.height / 2) + 10;
        if (dx * dx + dy * dy > worldDistance * worldDistance) return;

        int sin = SineTables.SIN_TABLE[angle];
        int cos = SineTables.COS_TABLE[angle];
        if (4 != -1887752857 * Input.sceneMode) {
            sin = 256 * sin / (256 + -622240591 * client.minimapZoom);
            cos = 256 * cos / (256 + -622240591 * client.minimapZoom);
        }

        int rotatedX = dy * sin + dx * cos >> 14;
        int rotatedY = dx * (-sin) + dy * cos >> 14;
        double renderScale = scale / 100.0D;

        if (null != camera) {
            if (renderScale == 1.0D) {
                sprite.drawMasked(x + (-1840493209 * item.width) / 2 + rotatedX - (sprite.getMaxWidth() / 2), y + (849069019 * item.height) / 2 - rotatedY - sprite.getMaxHeight(), camera, x, y);
            } else {
                sprite.drawScaled(x + (-1840493209 * item.width) / 2 + rotatedX - (int)(sprite.getMaxWidth() / 2 * renderScale), (849069019 * item.height) / 2 + y - rotatedY - (int)(sprite.getMaxHeight() * renderScale), (int)(sprite.getMaxWidth() * renderScale), (int)(sprite.getMaxHeight() * renderScale));
            }
        } else {
            if (renderScale == 1.0D) {
                sprite.draw(x + (-1840493209 * item.width) / 2 + rotatedX - (sprite.getMaxWidth() / 2), y + (849069019 * item.height) / 2 - rotatedY - sprite.getMaxHeight());
            }

            sprite.drawScaled(x + (-1840493209 * item.width) / 2 + rotatedX - (int)(sprite.getMaxWidth() / 2 * renderScale), (849069019 * item.height) / 2 + y - rotatedY - (int)(sprite.getMaxHeight() * renderScale), (int)(sprite.getMaxWidth() * renderScale), (int)(sprite.getMaxHeight() * renderScale));
        }
    }

    /**
     * Draws a marker sprite at offset (dx, dy) from the minimap centre or, when the sprite would
     * fall outside the widget, an arrow on the widget edge pointing towards it. Nothing is drawn
     * when dx squared plus dy squared exceeds limit.
     */
    static void drawOverlaySprite(Actor item, TimeUtil2 tileData, int x, int y, int dx, int dy, int size, long limit) {
        // limit is a squared distance; for example 360000 allows offsets up to 600 pixels.
        if (dy * dy + dx * dx > limit) return;

        int angle;
        if (5 == Input.sceneMode * -1887752857) {
            angle = (int)(MiscUtil.spriteCache.getYaw(1494935337) * 2607.5945876176133D) + client.minimapAngle * 695784791 & 16383;
        } else if (-1887752857 * Input.sceneMode == 4) {
            angle = (int) client.cameraYaw & 16383;
        } else {
            angle = 695784791 * client.minimapAngle + (int) client.cameraYaw & 16383;
        }

        int sin = SineTables.SIN_TABLE[angle];
        int cos = SineTables.COS_TABLE[angle];
        if (4 != -1887752857 * Input.sceneMode) {
            sin = 256 * sin / (256 + -622240591 * client.minimapZoom);
            cos = 256 * cos / (256 + -622240591 * client.minimapZoom);
        }

        int rotatedX = dx * cos + dy * sin >> 14;
        int rotatedY = dx * (-sin) + dy * cos >> 14;
        // The marker sprite and the arrow sprite come from two tables indexed by the same size:
        // Timer.cacheEntries and SceneType.spriteGroup.
        Sprite sprite = Timer.cacheEntries[size];

        int width = sprite.getWidth();
        int height = sprite.getHeight();

        // The sprite box is centred horizontally on the point with its bottom at the point, in
        // coordinates relative to the widget's top-left corner.
        int left = rotatedX + (-1840493209 * item.width) / 2 - (width / 2);
        int right = left + width;
        int top = -rotatedY + (849069019 * item.height) / 2 - height;
        int bottom = top + height;

        boolean clipped;
        if (tileData != null) {
            // With a mask, the marker counts as clipped when any of its four corners lies outside
            // the masked area.
            clipped = !tileData.contains(left, top, -903812857) || !tileData.contains(right, top, 840206751) || !tileData.contains(left, bottom, 1905624209) || !tileData.contains(right, bottom, -1397475409);
        } else {
            int absHalfWidth = width / 2;
            // Without a mask, the box is compared with the widget rectangle using the margins
            // shown; for example a 10-pixel-high sprite counts as clipped once its top is 10 or
            // more pixels above the widget.
            clipped = top <= -height || bottom >= 849069019 * item.height || left <= -absHalfWidth || right >= (-1840493209 * item.width) + absHalfWidth;
        }

        // Off-screen markers are shown as an arrow on the minimap edge pointing towards them.
        if (clipped) {
            // angle1 is the direction from the centre to the point, measured from straight up and
            // positive towards the right; angleVertical is the direction of the widget's corner.
            double angle1 = Math.atan2(rotatedX, rotatedY);
            double angleHorizontal = Math.atan2(Math.abs(rotatedX), Math.abs(rotatedY));
            double angleVertical = Math.atan2(-1840493209 * item.width / 2, 849069019 * item.height / 2);

            double adjustedAngle = angle1;
            int referenceSize = -1840493209 * item.width / 2;
            // A direction closer to vertical than the corner hits the top or bottom edge at
            // halfHeight / |cos angle1|, since sin(pi/2 - a) = cos a; otherwise a side at
            // halfWidth / |sin angle1|. Example: a 200x160 widget has a corner angle of about
            // 0.90; a point straight up gives 80 pixels, one straight right 100.
            if (angleHorizontal < angleVertical) {
                adjustedAngle = 1.5707963267948966D - angle1;
                referenceSize = 849069019 * item.height / 2;
            }

            double plottingHeight = -(referenceSize * Math.sin(1.5707963267948966D) / Math.sin(adjustedAngle));

            // The arrow is drawn at the widget centre with half its display width, the edge
            // distance, 4096 and the angle converted from radians to 65535 steps per turn and
            // negated.
            SceneType.spriteGroup[size].drawRotated((float) (-1840493209 * item.width) / 2.0F + (float) x, (float) (849069019 * item.height) / 2.0F + (float) y - 0.0F, SceneType.spriteGroup[size].getDisplayWidth() / 2.0F, Math.abs((int) plottingHeight), 4096, (int)(-angle1 / 6.283185307179586D * 65535.0D));
        } else if (tileData != null) {
            // A fully visible marker is drawn normally, masked when pixel data exists.
            sprite.drawMasked(x + left, y + top, tileData.owner, x, y);
        } else {
            sprite.draw(x + left, y + top);
        }
    }

    /**
     * Draws at full size: scale 100 gives factor 1.0 in drawSpriteScaled.
     */
    static void drawSpriteFullB(Actor item, ScriptOps5 camera, int x, int y, int dx, int dy, Sprite sprite) {
        drawSpriteScaled(item, camera, x, y, dx, dy, sprite, 100.0D);
    }

    /**
     * Draws at full size through drawSpriteScaled with scale 100.
     */
    static void drawSpriteFullC(Actor item, ScriptOps5 camera, int x, int y, int dx, int dy, Sprite sprite) {
        drawSpriteScaled(item, camera, x, y, dx, dy, sprite, 100.0D);
    }

    /**
     * Draws at full size through drawSpriteScaled with scale 100, the unscaled path.
     */
    static void drawSpriteFull(Actor item, ScriptOps5 camera, int x, int y, int dx, int dy, Sprite sprite) {
        drawSpriteScaled(item, camera, x, y, dx, dy, sprite, 100.0D);
    }

    /**
     * Same angle choice, distance cut-off, rotation and placement as drawSpriteScaled, with the
     * scale divided by 100 in the same way.
     */
    static void drawSpriteFullAlt(Actor item, ScriptOps5 camera, int x, int y, int dx, int dy, Sprite sprite, double scale) {
        if (null == sprite) return;

        int angle;
        if (5 == Input.sceneMode * -1887752857) {
            angle = (int)(MiscUtil.spriteCache.getYaw(263013185) * 2607.5945876176133D) + 695784791 * client.minimapAngle & 16383;
        } else if (-1887752857 * Input.sceneMode == 4) {
            angle = (int) client.cameraYaw & 16383;
        } else {
            angle = (int) client.cameraYaw + client.minimapAngle * 695784791 & 16383;
        }

        int worldDistance = Math.max(-1840493209 * item.width / 2, 849069019 * item.height / 2) + 10;
        if (dx * dx + dy * dy > worldDistance * worldDistance) return;

        int sin = SineTables.SIN_TABLE[angle];
        int cos = SineTables.COS_TABLE[angle];
        if (4 != -1887752857 * Input.sceneMode) {
            sin = 256 * sin / (256 + client.minimapZoom * -622240591);
            cos = 256 * cos / (256 + client.minimapZoom * -622240591);
        }

        int rotatedX = dy * sin + dx * cos >> 14;
        int rotatedY = dx * (-sin) + dy * cos >> 14;
        double renderScale = scale / 100.0D;

        if (null != camera) {
            if (renderScale == 1.0D) {
                sprite.drawMasked(x + (-1840493209 * item.width) / 2 + rotatedX - (sprite.getMaxWidth() / 2), y + (849069019 * item.height) / 2 - rotatedY - sprite.getMaxHeight(), camera, x, y);
            } else {
                sprite.drawScaled(x + (-1840493209 * item.width) / 2 + rotatedX - (int)(sprite.getMaxWidth() / 2 * renderScale), (849069019 * item.height) / 2 + y - rotatedY - (int)(sprite.getMaxHeight() * renderScale), (int)(sprite.getMaxWidth() * renderScale), (int)(sprite.getMaxHeight() * renderScale));
            }
        } else {
            if (renderScale == 1.0D) {
                sprite.draw(x + (-1840493209 * item.width) / 2 + rotatedX - (sprite.getMaxWidth() / 2), y + (849069019 * item.height) / 2 - rotatedY - sprite.getMaxHeight());
            }

            sprite.drawScaled(x + (-1840493209 * item.width) / 2 + rotatedX - (int)(sprite.getMaxWidth() / 2 * renderScale), (849069019 * item.height) / 2 + y - rotatedY - (int)(sprite.getMaxHeight() * renderScale), (int)(sprite.getMaxWidth() * renderScale), (int)(sprite.getMaxHeight() * renderScale));
        }
    }

    /**
     * Identical to drawOverlaySprite: same limit test, clipping rules and edge-arrow placement.
     */
    static void drawOverlaySpriteB(Actor item, TimeUtil2 tileData, int x, int y, int dx, int dy, int size, long limit) {
        if (dy * dy + dx * dx > limit) return;

        int angle;
        if (5 == Input.sceneMode * -1887752857) {
            angle = (int)(MiscUtil.spriteCache.getYaw(1290614729) * 2607.5945876176133D) + client.minimapAngle * 695784791 & 16383;
        } else if (-1887752857 * Input.sceneMode == 4) {
            angle = (int) client.cameraYaw & 16383;
        } else {
            angle = 695784791 * client.minimapAngle + (int) client.cameraYaw & 16383;
        }

        int sin = SineTables.SIN_TABLE[angle];
        int cos = SineTables.COS_TABLE[angle];
        if (4 != -1887752857 * Input.sceneMode) {
            sin = 256 * sin / (256 + client.minimapZoom * -622240591);
            cos = 256 * cos / (256 + -622240591 * client.minimapZoom);
        }

        int rotatedX = dx * cos + dy * sin >> 14;
        int rotatedY = dx * (-sin) + dy * cos >> 14;
        Sprite sprite = Timer.cacheEntries[size];

        int width = sprite.getWidth();
        int height = sprite.getHeight();

        int left = rotatedX + (-1840493209 * item.width) / 2 - (width / 2);
        int right = left + width;
        int top = -rotatedY + (849069019 * item.height) / 2 - height;
        int bottom = top + height;

        boolean clipped;
        if (tileData != null) {
            clipped = !tileData.contains(left, top, 5156577) || !tileData.contains(right, top, -1100360083) || !tileData.contains(left, bottom, -1406054444) || !tileData.contains(right, bottom, 210114585);
        } else {
            int absHalfWidth = width / 2;
            clipped = top <= -height || bottom >= 849069019 * item.height || left <= -absHalfWidth || right >= (-1840493209 * item.width) + absHalfWidth;
        }

        // Off-screen markers are shown as an arrow on the minimap edge pointing towards them.
        if (clipped) {
            double angle1 = Math.atan2(rotatedX, rotatedY);
            double angleHorizontal = Math.atan2(Math.abs(rotatedX), Math.abs(rotatedY));
            double angleVertical = Math.atan2(-1840493209 * item.width / 2, 849069019 * item.height / 2);

            double adjustedAngle = angle1;
            int referenceSize = -1840493209 * item.width / 2;
            if (angleHorizontal < angleVertical) {
                adjustedAngle = 1.5707963267948966D - angle1;
                referenceSize = 849069019 * item.height / 2;
            }

            double plottingHeight = -(referenceSize * Math.sin(1.5707963267948966D) / Math.sin(adjustedAngle));

            SceneType.spriteGroup[size].drawRotated((float) (-1840493209 * item.width) / 2.0F + (float) x, (float) (849069019 * item.height) / 2.0F + (float) y - 0.0F, SceneType.spriteGroup[size].getDisplayWidth() / 2.0F, Math.abs((int) plottingHeight), 4096, (int)(-angle1 / 6.283185307179586D * 65535.0D));
        } else if (tileData != null) {
            sprite.drawMasked(x + left, y + top, tileData.owner, x, y);
        } else {
            sprite.draw(x + left, y + top);
        }
    }

    /**
     * Same as setBlockedAtLevel: writes one block flag of collisionMap, one block per 8x8 tiles.
     */
    static void setFlagTile(int tileX, int tileY, boolean blocked) {
        LightingSampler.collisionMap[tileX][tileY] = blocked;
    }

    /**
     * Same as setBlockedAtLevel: writes one block flag of collisionMap.
     */
    static void setSolidFlag(int tileX, int tileY, boolean blocked) {
        LightingSampler.collisionMap[tileX][tileY] = blocked;
    }

    /**
     * Same as setBlockedAtLevel: writes one block flag of collisionMap.
     */
    static void setWalkBlocked(int tileX, int tileY, boolean blocked) {
        LightingSampler.collisionMap[tileX][tileY] = blocked;
    }

    /**
     * Same allocation as initCollisionGrid; every block flag starts false, so the scans no longer
     * start at plane 0 until a flag is set again.
     */
    public static void resetMarkers() {
        LightingSampler.collisionMap = new boolean[client.world.getWidth(-809733622) >> 3][client.world.getHeight(-664146868) >> 3];
    }

    /**
     * Moves n1 into a doubly linked list directly before n2. n1 is unlinked first when its prev is
     * set, so it is not left in two lists; n2 must already be linked, since its prev is
     * dereferenced. Any RuntimeException is rethrown wrapped with the tag "az.g(".
     */
    public static void linkNodes(CacheNode n1, CacheNode n2, int i) {
        try {
            if (n1.prev != null) {
                n1.unlink();
            }

            // Insert n1 directly before n2.
            n1.prev = n2.prev;
            n1.next = n2;
            ((CacheNode)n1.prev).next = n1;
            ((CacheNode)n1.next).prev = n1;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "az.g(" + ')');
        }
    }

    /**
     * Picks the frame's primary or secondary cursor by usePrimary and hands its node and table to
     * ParticleType.setupWidgetState together with false, 2 and the frame.
     */
    static final void startLoad(ScriptState3 scriptFrame, int dummy) {
        try {
            NodeCursor scriptBlock = scriptFrame.usePrimary ? scriptFrame.primary : scriptFrame.secondary;
            ParticleType.setupWidgetState(scriptBlock.node, scriptBlock.table, false, 2, scriptFrame, -2107728602);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "az.hx(" + ')');
        }
    }

    /**
     * Returns an AdaptiveTimer, or a SmoothTimer when constructing the first throws anything; the
     * inner catch takes Throwable, so Errors fall back as well.
     */
    public static TimeSource createBackend(int dummy) {
        try {
            // Falls back to the second implementation when the first cannot be created.
            try {
                return new AdaptiveTimer();
            } catch (Throwable t) {
                return new SmoothTimer();
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "az.t(" + ')');
        }
    }

    /**
     * Pops a string from the frame's object stack, parses it into a handler stored in hook139 of
     * widget id and marks the widget's text as updated.
     */
    static final void setTextField(Actor id, Flags id2, ScriptState3 scriptFrame, int s) {
        try {
            // objSp is lowered before it is used as the index, so the read takes the top entry of
            // the stack.
            String text = (String) scriptFrame.objStack[(scriptFrame.objSp -= 815084649) * -15492135];
            // When parseFlagIndexes returns non-null the last character is dropped before parsing,
            // so a 6-character string keeps its first 5; if that happens for an empty string,
            // substring throws and the exception is rethrown wrapped.
            if (ColorLookup.parseFlagIndexes(text, scriptFrame, (byte) 125) != null) {
                text = text.substring(0, text.length() - 1);
            }

            id.hook139 = Renderer2.parseHandler(text, scriptFrame, (byte) -9);
            id.textUpdated = true;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "az.mx(" + ')');
        }
    }
}
