package unnamed;

/**
 * The sixth keybind setting of ClientSettings (keybindExtra). ClientSettings builds, resets,
 * writes and rechecks it exactly like the other five keybinds (BoundedIntValue): it is saved as
 * one byte, so its value lies in 0 to 255, and resetAll puts an out-of-range value back to the
 * default.
 */
public class ConfigSetting extends BoundedIntValue {

   public ConfigSetting(int value, ClientSettings settings) {
      super(value, settings);
   }

   public ConfigSetting(ClientSettings settings) {
      super(settings);
   }

   /** The stored value, as written to the settings buffer. */
   public int getValue(int unused) {
      return 2098764593 * this.state;
   }

   /** Called from resetAll: an out-of-range value is replaced by the default, as for the other keybinds. */
   public void resetValue(int unused) {
      this.clampIfOutOfRange();
   }
}
