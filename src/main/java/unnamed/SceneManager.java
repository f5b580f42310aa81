/*
 * Keeps one static scene, a loaded flag and two saved input readings, and drives a free-moving
 * camera from them. A load method must run before updateCamera, because updateCamera uses scene
 * without a null check. Each load method builds the scene from client.sceneContext, sets the mesh
 * material, zeroes the rotation, opens the extents and records the current shared-cache index and
 * level. updateCamera turns the change in those readings into pitch and yaw while the drag flag
 * holds, and moves along rotated axes for four key flags. It then writes the position back and
 * renders. The remaining methods are script stack operations and client-state checks.
 */
package unnamed;

import java.io.IOException;

public class SceneManager {

    /**
     * Null until a load method runs, and null again after any of the clearing methods.
     */
    static ExtendedInfoReader scene;
    /**
     * Last shared-cache level reading, kept in scaled form; updateCamera subtracts it from the new
     * reading to get the pitch change.
     */
    static int savedTickA;
    static boolean sceneLoaded = false;
    /**
     * Last shared-cache index reading, in scaled form; it drives the yaw change the same way
     * savedTickA drives pitch.
     */
    static int savedTickB;

    static void loadScene(Material material) {
        scene = new ExtendedInfoReader(client.sceneContext);
        // setMode runs before the try, so only failures inside the try are absorbed.
        scene.setMode(ActionType2.ALTERNATE, -1634239583);
        try {
            PositionedEntity mesh = (PositionedEntity) scene.findPositioned(AccountType.NONE, false, -1683770338);
            RotatingSprite entity = (RotatingSprite) scene.findRotating(ChannelMode.modeThree, false, -1129931791);
            mesh.setMaterial(material, -2006321201);
            entity.setRotation(new Quaternion(0.0F, 0.0F, 0.0F), (byte) -41);
            // Primary and secondary extents are set to 99999 on each axis, and both limits are set
            // to positive infinity.
            scene.setPrimaryExtent(Geometry.of(99999.0F, 99999.0F, 99999.0F), -677286964);
            scene.setPrimaryLimit(Geometry.of(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 645678609);
            scene.setSecondaryExtent(Geometry.of(99999.0F, 99999.0F, 99999.0F), (byte) 96);
            scene.setSecondaryLimit(Geometry.of(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 2040704806);
        } catch (EmptyException e) {
        }
        // Saving the current readings here makes the first drag in updateCamera start from this
        // moment.
        savedTickB = ClientState2.sharedCache.getIndex(-1633064459) * 959243113;
        savedTickA = ClientState2.sharedCache.getLevel((short) -5335) * 822164825;
        sceneLoaded = true;
    }

    /**
     * Runs the same steps as loadScene; only the check constants differ.
     */
    static void loadSceneCopy(Material material) {
        scene = new ExtendedInfoReader(client.sceneContext);
        scene.setMode(ActionType2.ALTERNATE, -1851290404);
        try {
            PositionedEntity mesh = (PositionedEntity) scene.findPositioned(AccountType.NONE, false, -1512417467);
            RotatingSprite entity = (RotatingSprite) scene.findRotating(ChannelMode.modeThree, false, -1129931791);
            mesh.setMaterial(material, 910870769);
            entity.setRotation(new Quaternion(0.0F, 0.0F, 0.0F), (byte) 79);
            scene.setPrimaryExtent(Geometry.of(99999.0F, 99999.0F, 99999.0F), -1739762366);
            scene.setPrimaryLimit(Geometry.of(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 645678609);
            scene.setSecondaryExtent(Geometry.of(99999.0F, 99999.0F, 99999.0F), (byte) 47);
            scene.setSecondaryLimit(Geometry.of(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 1787164670);
        } catch (EmptyException e) {
        }
        savedTickB = ClientState2.sharedCache.getIndex(-1633064459) * 959243113;
        savedTickA = ClientState2.sharedCache.getLevel((short) -24479) * 822164825;
        sceneLoaded = true;
    }

    /**
     * Runs the same steps as loadScene; only the check constants differ.
     */
    static void loadSceneVariant(Material material) {
        scene = new ExtendedInfoReader(client.sceneContext);
        scene.setMode(ActionType2.ALTERNATE, -1680081503);
        try {
            PositionedEntity mesh = (PositionedEntity) scene.findPositioned(AccountType.NONE, false, -1528160660);
            RotatingSprite entity = (RotatingSprite) scene.findRotating(ChannelMode.modeThree, false, -1129931791);
            mesh.setMaterial(material, 552219225);
            entity.setRotation(new Quaternion(0.0F, 0.0F, 0.0F), (byte) 53);
            scene.setPrimaryExtent(Geometry.of(99999.0F, 99999.0F, 99999.0F), -713426766);
            scene.setPrimaryLimit(Geometry.of(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 645678609);
            scene.setSecondaryExtent(Geometry.of(99999.0F, 99999.0F, 99999.0F), (byte) 70);
            scene.setSecondaryLimit(Geometry.of(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 1559167770);
        } catch (EmptyException e) {
        }
        savedTickB = ClientState2.sharedCache.getIndex(-1633064459) * 959243113;
        savedTickA = ClientState2.sharedCache.getLevel((short) -27860) * 822164825;
        sceneLoaded = true;
    }

    /**
     * Clears scene and the flag together. After any of the five identical clearing methods,
     * updateCamera fails until a load method runs again.
     */
    static void resetScene() {
        scene = null;
        sceneLoaded = false;
    }

    static void closeScene() {
        scene = null;
        sceneLoaded = false;
    }

    static void releaseScene() {
        scene = null;
        sceneLoaded = false;
    }

    static void discardScene() {
        scene = null;
        sceneLoaded = false;
    }

    static void unloadScene() {
        scene = null;
        sceneLoaded = false;
    }

    /**
     * Returns the flag, not a null check on scene; the load and clear methods always set the two
     * together. isSceneReady is identical.
     */
    static boolean hasScene() {
        return sceneLoaded;
    }

    static boolean isSceneReady() {
        return sceneLoaded;
    }

    static void updateCamera() {
        PositionedEntity mesh = (PositionedEntity) scene.getMesh(-1412003484);
        RotatingSprite entity = (RotatingSprite) scene.getTransform(-549571009);
        Geometry axis = mesh.getPosition(216251123);
        Quaternion quat = entity.getRotation((byte) -21);
        if (null != client.viewport) {
            int width = client.viewport.width * -1840493209;
            int height = 849069019 * client.viewport.height;
            float distance = 1000.0F;
            // The horizontal angle is 2*atan(half width / 1000). For example, a width of 1000
            // gives 2*atan(0.5), about 0.93. The vertical angle uses the height the same way.
            float fov = (float) (2.0D * Math.atan(width / 2.0F / distance));
            float scale = (float) (2.0D * Math.atan(height / 2.0F / distance));
            try {
                // An EmptyException here is ignored, so the rest of the update still runs.
                scene.setFieldOfView(fov, scale, 1313877402);
            } catch (EmptyException e) {
            }
        }
        // dragging with the mouse rotates the view by the movement since the last update
        if (ClientState2.sharedCache.hasFlagB((byte) -78)) {
            Quaternion savedQuat = Quaternion.identity();
            // Pitch is a rotation about the x axis by the level change divided by 200. For
            // example, a change of 100 gives 0.5.
            savedQuat.setFromAxisAngle(1.0F, 0.0F, 0.0F,
                    (ClientState2.sharedCache.getLevel((short) -8992) - savedTickA * -1314833687) / 200.0F);
            quat.multiply(savedQuat);
            // Yaw turns about world up after that axis is rotated into the current orientation.
            // The change is saved minus current, the reverse sign of the pitch term.
            Geometry upAxis = Geometry.of(0.0F, 1.0F, 0.0F);
            upAxis.rotate(quat);
            Quaternion yawQuat = Quaternion.identity();
            yawQuat.setFromAxis(upAxis, (savedTickB * 1774050521 - ClientState2.sharedCache.getIndex(-1633064459)) / 200.0F);
            quat.multiply(yawQuat);
            entity.setRotation(quat, (byte) -40);
        }
        // Readings are saved on every call, dragging or not, so movement made while not dragging
        // is not applied on a later drag.
        savedTickB = ClientState2.sharedCache.getIndex(-1633064459) * 959243113;
        savedTickA = ClientState2.sharedCache.getLevel((short) -5457) * 822164825;
        // Normalizing keeps the repeated multiplies from letting the rotation drift from unit
        // length before it is used to turn the move vectors.
        quat.normalize();
        // Flags 98, 99, 96 and 97 each move the position 25 units along local +z, -z, -x and +x,
        // rotated by the orientation with y negated afterwards. Opposite flags held together
        // cancel out.
        if (Option.sharedHandler.hasFlag(98, 33076169)) {
            Geometry dir = Geometry.of(0.0F, 0.0F, 25.0F);
            dir.rotate(quat);
            dir.y *= -1.0F;
            axis.add(dir);
        }
        if (Option.sharedHandler.hasFlag(99, -789501924)) {
            Geometry dir = Geometry.of(0.0F, 0.0F, -25.0F);
            dir.rotate(quat);
            dir.y *= -1.0F;
            axis.add(dir);
        }
        if (Option.sharedHandler.hasFlag(96, -1457041016)) {
            Geometry dir = Geometry.of(-25.0F, 0.0F, 0.0F);
            dir.rotate(quat);
            dir.y *= -1.0F;
            axis.add(dir);
        }
        if (Option.sharedHandler.hasFlag(97, -730669288)) {
            Geometry dir = Geometry.of(25.0F, 0.0F, 0.0F);
            dir.rotate(quat);
            dir.y *= -1.0F;
            axis.add(dir);
        }
        // The moved position is stored as a new Material with int coordinates. The casts truncate
        // toward zero, so 10.7 becomes 10 and -3.9 becomes -3.
        mesh.setMaterial(new Material(0, (int) axis.x, (int) axis.y, (int) axis.z), -1843308751);
        TileCoord position = client.world.getBasePosition(-1969230615);
        // Each scaled base coordinate is shifted left by 9, which multiplies it by 512. For
        // example, 3 becomes 1536, and the result is passed to render with the tile heights and
        // level.
        int rotationX = position.x * 1292907015 << 9;
        int rotationY = -1426797015 * position.y << 9;
        scene.render(0.02F, client.world.getMapData(768738104).tileHeights, client.world.getLevel(81388931), rotationX, rotationY, 324324979);
    }

    static final void pushFieldValue(ScriptState3 frame, byte check) {
        try {
            Actor actor = (frame.usePrimary ? frame.primary : frame.secondary).node;
            // Pushes the value field of the actor under the chosen cursor, multiplied by a
            // constant, into the slot below the adjusted pointer.
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = actor.value * 2072239567;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "d.qb(" + ')');
        }
    }

    static final void pushItemProperty(ScriptState3 frame, int check) {
        try {
            // Pops an item id, then pushes the height of the definition that objectLoader returns
            // for it. The two adjustments of intSp are opposite, so the pointer ends where it
            // started.
            int itemId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = CollisionCache.objectLoader.loadDefinition(itemId, -1238428713).height * -2120985187;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "d.ack(" + ')');
        }
    }

    static boolean isInteractable(Matcher matcher, StreamOpcode type, byte check) {
        try {
            // A null matcher gives false. Otherwise, matchLimited decides, using the key events,
            // click count and shared handler.
            return matcher != null && matcher.matchLimited(type, client.keyEvents, -97439791 * client.clickCount, Option.sharedHandler, 1111250962);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "d.v(" + ')');
        }
    }

    public static void updatePendingAnims(boolean force, byte mode) {
        try {
            // Each call syncs the sound player first. The matching syncFrame at the end is skipped
            // by any of the early returns below.
            SoundSystem.player.syncFrame(-345690168);
            // Stops unless NetChecker accepts the current game state.
            if (!NetChecker.isValidType(999126357 * client.gameState, 1067741175)) {
                return;
            }
            Session[] players = client.connections;
            for (int i = 0; i < players.length; i++) {
                Session player = players[i];
                player.flushed -= 1652891179;
                // If a session's counter is under 50 and force is false, the whole method returns.
                // Later sessions in the array are not visited on that call.
                if (player.flushed * 2056474493 < 50 && !force) {
                    return;
                }
                player.flushed = 0;
                // A heartbeat is queued and flushed only for a session that is not marked
                // connected and has a writer. An IOException from the flush sets connected to
                // true.
                if (!player.connected && player.getWriter((byte) 1) != null) {
                    player.enqueue(PacketFactory.createSession(PacketType.HEARTBEAT, player.output, (byte) 33), 685679679);
                    try {
                        player.flush((byte) 72);
                    } catch (IOException e) {
                        player.connected = true;
                    }
                }
            }
            SoundSystem.player.syncFrame(1283315264);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "d.t(" + ')');
        }
    }

    public static boolean isClientReady(int check) {
        try {
            // True once StreamLoader.sharedGroup has been assigned.
            return StreamLoader.sharedGroup != null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "d.g(" + ')');
        }
    }

    static final void invokeFrameScript(ScriptState3 frame, int check) {
        try {
            // Passes the chosen cursor's node and table, together with the frame, to
            // FileCacheRegistry.setStringField.
            NodeCursor block = frame.usePrimary ? frame.primary : frame.secondary;
            FileCacheRegistry.setStringField(block.node, block.table, frame, (byte) -36);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "d.jg(" + ')');
        }
    }

    SceneManager() throws Throwable {
        try {
            // No instance can be made. Error is not a RuntimeException, so it passes this catch
            // without being wrapped.
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "d.<init>(" + ')');
        }
    }
}
