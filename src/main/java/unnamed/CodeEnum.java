/*
 * Defines three fixed code constants, 0, 1 and 2, each storing its code multiplied by a constant.
 * The three lookup methods scan the array from LocObject.getModes and compare the argument with
 * each stored field multiplied by a second constant. The build methods return NONE, SECONDARY,
 * PRIMARY in that order, and loadConfigEntry is an unrelated helper that fetches a config entry.
 */
package unnamed;

public class CodeEnum {

   public static final CodeEnum PRIMARY = new CodeEnum(1);
   static final CodeEnum NONE = new CodeEnum(0);
   static final CodeEnum SECONDARY = new CodeEnum(2);
   public final int code;


   CodeEnum(int code) {
      try {
         // Stored in multiplied form; every reader multiplies by -297053877 before comparing.
         this.code = code * -780881821;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wg.<init>(").append(')').toString());
      }
   }

   /**
    * Linear scan that returns the first match and returns null when no mode matches.
    */
   public static CodeEnum findByCode(int code) {
      CodeEnum[] modes = LocObject.getModes(1608877781);
      CodeEnum[] candidates = modes;

      for(int index = 0; index < candidates.length; ++index) {
         CodeEnum mode = candidates[index];
         if(code == mode.code * -297053877) {
            return mode;
         }
      }

      return null;
   }

   /**
    * Same scan as findByCode.
    */
   public static CodeEnum lookupByCode(int code) {
      CodeEnum[] modes = LocObject.getModes(2012273160);
      CodeEnum[] candidates = modes;

      for(int index = 0; index < candidates.length; ++index) {
         CodeEnum mode = candidates[index];
         if(code == mode.code * -297053877) {
            return mode;
         }
      }

      return null;
   }

   /**
    * Same scan as findByCode.
    */
   public static CodeEnum forCode(int code) {
      CodeEnum[] modes = LocObject.getModes(714149656);
      CodeEnum[] candidates = modes;

      for(int index = 0; index < candidates.length; ++index) {
         CodeEnum mode = candidates[index];
         if(code == mode.code * -297053877) {
            return mode;
         }
      }

      return null;
   }

   public static CacheItem loadConfigEntry(byte unused) {
      try {
         // The entry index is ActiveSession.defaultText.id multiplied by a constant; the byte
         // argument is not read.
         return ConfigKind.getEntryAt(1478639053 * ActiveSession.defaultText.id, (byte) -79);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("wg.l(").append(')').toString());
      }
   }

   static CodeEnum[] buildValues() {
      // Builds a new array on each call, so a caller may change it without affecting the
      // constants.
      return new CodeEnum[]{NONE, SECONDARY, PRIMARY};
   }

   static CodeEnum[] buildValuesCopy() {
      return new CodeEnum[]{NONE, SECONDARY, PRIMARY};
   }

   static CodeEnum[] buildValuesAlt() {
      return new CodeEnum[]{NONE, SECONDARY, PRIMARY};
   }
}
