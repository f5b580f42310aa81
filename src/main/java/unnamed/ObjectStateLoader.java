/*
 * Holds a ModeHandler built around a player entity, plus two static helpers. drawFrame forwards
 * the node and table of whichever NodeCursor the script state has active; applyObjectState runs an
 * actor's target script, copies the actor's ids and velocities and the given object id and type
 * into global targeting fields, and only then requests a layout redraw.
 */
package unnamed;

public class ObjectStateLoader {
    public int state;
    public static Archive defaultHandler;
    public final SpriteAnimator connection;
    public int xOffset;
    public int yOffset;
    public int frame;

    ObjectStateLoader(PlayerEntity playerEntity) {
        try {
            state = 2134958731;
            connection = new ModeHandler(playerEntity, false);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pl.<init>(" + ')');
        }
    }

    static final void drawFrame(ScriptState3 state, int i) {
        try {
            // usePrimary selects between the state's two cursors.
            NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
            PacketFactory.setCurrentIndex(cursor.node, cursor.table, state, 1231732635);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pl.fp(" + ')');
        }
    }

    public static void applyObjectState(Actor actor, int objectId, int objectType, byte b) {
        try {
            // A null actor changes nothing, not even targetModeActive.
            if (null == actor)
                return;
            // The target script runs through a ComponentState wrapping the actor and its script
            // before any targeting field is written.
            if (null != actor.targetScript) {
                ComponentState componentState = new ComponentState();
                componentState.primaryFrame = actor;
                componentState.values = actor.targetScript;
                SteeringIntegrator.processAgentTick(componentState, 1845729346);
            }
            client.targetModeActive = true;
            // Each value from here on is stored multiplied by a fixed constant of its own
            // destination field.
            Decompressor.counter = actor.id * -1746794657;
            client.selectedWidgetId = actor.childIndex * -353539141;
            SortUtil.sortCount = objectId * -1598874937;
            ClientTask.pendingCount = objectType * 740988703;
            client.selectedItemSlot = actor.itemId * 411334619;
            Mouse.targetCursor = -1205341011 * actor.velocityY;
            client.menuParam = -1945417587 * actor.velocityX;
            // The redraw is marked only after every target field has been set.
            Dispatcher2.applyLayout(actor, (byte) -114);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pl.jy(" + ')');
        }
    }
}
