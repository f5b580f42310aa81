package unnamed;

/**
 * What the loader knows of the machine: the most memory the Java heap may take, in megabytes, 0
 * when not measured. Readers multiply maxMemory by 274940183; below 512 the loader leaves the
 * hardware renderers off.
 */
public class PlatformInfo {
   int maxMemory;

   /** measure: whether to read the machine's figures; without it they stay 0, unknown. */
   PlatformInfo(boolean measure) {
      if (measure) {
         this.maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1048576L) * -1839855961;
      }
   }
}
