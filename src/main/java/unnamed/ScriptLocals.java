package unnamed;

/**
 * The locals handed to a widget script run (SteeringHandler.runWidgetScript), which attaches them
 * to the frame for the length of the run. Nothing in the present files reads them yet, so the
 * class has no members.
 */
public class ScriptLocals {
}
