package unnamed;

/**
 * Values that the start hands to loading. defaultStatus and defaultName are the login names
 * (user and password) that each fresh load captures (GameLoader.clearState and resetState) and
 * hands to TimeUtil.setLoginNames when loading ends; empty unless the start was given names.
 */
public final class ClientGlobals {

   public static String defaultStatus = "";
   public static String defaultName = "";
}
