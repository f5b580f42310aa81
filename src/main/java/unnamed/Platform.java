package unnamed;

/** The machine's description, made once the definitions are loaded (GameLoader's TARGET_NPC stage). */
public class Platform {
   static PlatformInfo info;
}
