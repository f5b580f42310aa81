package unnamed;

/**
 * The client flag that GameConstants.setFlag sets: the script op MotionTracker.setFlagFromStack
 * turns it on or off. No present line reads it.
 */
public class SettingsHolder {

	static boolean flag;
}
