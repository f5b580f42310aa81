package unnamed;

public class ConstantsHolder {
   public static final int FIRST = 0;
   public static final int SECOND = 1;

   /**
    * The camera's yaw as a 14-bit angle (0 to 16383), the unit the overlay code subtracts from
    * its own atan2 angles.
    */
   static int getCameraYaw(int unused) {
      return (int) client.cameraYaw & 0x3fff;
   }

   /**
    * Always throws, so this class exists only for its two constants.
    */
   ConstantsHolder() throws Throwable {
      throw new Error();
   }
}
