package unnamed;

/**
 * The client flag that GameConstants.setFlag sets: the script ops turn it on or off
 * (MotionTracker.setFlagFromStack, ClientScriptOps.opSetFlagOff). No present line reads it.
 */
public class SettingsHolder {

	static boolean flag;
}
