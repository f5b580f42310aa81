package unnamed;

/**
 * The client flag that GameConstants.setFlag sets: the script ops turn it on or off
 * (MotionTracker.setFlagFromStack, ClientScriptOps.opSetFlagOff), and the shutdown clears it
 * (CacheManager.shutdown, through Assertions.toggle, which its callers pass the same guard as
 * setFlag's). No present line reads it.
 */
public class SettingsHolder {

	static boolean flag;
}
