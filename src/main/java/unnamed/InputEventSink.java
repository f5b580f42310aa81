/*
 * Window events from bounds, move and resize all become records in ClientSync.eventQueue, each
 * built from the x and y unpacked from packedPos plus the data and extra values. The class also
 * carries several script handlers that read from a ScriptState3 frame and pass the work to other
 * services.
 */
package unnamed;

final class InputEventSink implements FrameListener {

    /**
     * The world map's overview (RangeSettingFour's minimap box), captured once by
     * CacheManager.drawMinimap and dropped by the map resets.
     */
    static Sprite minimapSurface;

    @Override
    public void onBounds(int packedPos, int data, int extra, int dummy) {
        try {
            // The upper 16 bits (a signed shift) become x and the lower 16 bits become y. For
            // example, 0x00640032 gives x 100 and y 50.
            int x = packedPos >> 16;
            int y = packedPos & '\uffff';
            // Adds to the queue are made while holding the queue's own lock, so they are
            // serialised with any other code that synchronises on it.
            synchronized (ClientSync.eventQueue) {
                ClientSync.eventQueue.add(NodeQueue.acquireRecord(x, y, data, extra, 286213916));
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ud.b(" + ')');
        }
    }

    @Override
    public void onState(boolean enabled, int dummy) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ud.t(" + ')');
        }
    }

    @Override
    public void onVisible(boolean visible) {
    }

    @Override
    public void onToggle(boolean toggled) {
    }

    @Override
    public void onMove(int packedPos, int data, int extra) {
        int x = packedPos >> 16;
        int y = packedPos & '\uffff';
        synchronized (ClientSync.eventQueue) {
            ClientSync.eventQueue.add(NodeQueue.acquireRecord(x, y, data, extra, 286213916));
        }
    }

    @Override
    public void onResize(int packedPos, int data, int extra) {
        int x = packedPos >> 16;
        int y = packedPos & '\uffff';
        synchronized (ClientSync.eventQueue) {
            ClientSync.eventQueue.add(NodeQueue.acquireRecord(x, y, data, extra, 286213916));
        }
    }

    static final void openLink(ScriptState3 frame, int dummy) {
        try {
            String name = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
            // The string read from objStack goes unchanged to AreaEffectAction.addFriend.
            AreaEffectAction.addFriend(name, (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ud.xn(" + ')');
        }
    }

    static final void resolveItemId(ScriptState3 frame, int dummy) {
        try {
            int rawItemId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            ObjectDefinition6 def = CollisionCache.objectLoader.loadDefinition(rawItemId, -1586865621);
            // The definition's textureFlag is returned only when both scaled fields are
            // non-negative. Otherwise the id that was passed in is returned unchanged.
            if (712323083 * def.overlayTexA >= 0 && def.textureFlag * 1317162495 >= 0) {
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] =
                        def.textureFlag * 1317162495;
            } else {
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] =
                        rawItemId;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ud.acn(" + ')');
        }
    }

    static final void popStackFrame(ScriptState3 frame, byte dummy) {
        try {
            frame.intSp -= 1742366178;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ud.afw(" + ')');
        }
    }

    static final void logoutIfIdle(ScriptState3 frame, int dummy) {
        try {
            // The timers are reset only while the player is not logged out.
            if (!LoginManager.isLoggedOut()) {
                EntityResolver.resetTimers((byte) 78);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ud.alc(" + ')');
        }
    }

    static final void clearState(ScriptState3 frame, int dummy) {
        try {
            ScaleType.triggerRefresh(1868209614);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ud.ahq(" + ')');
        }
    }
}
