/*
 * Holds a packed flags word with single-bit tests over it, plus a loader that builds a ViewMetrics
 * from one archive file. Every test multiplies flags by 2106345065 before masking, so the field
 * only has meaning read that way, and several methods test the same bit under different names.
 */
package unnamed;

public abstract class FlagBase {
   static final int FLAG_1 = 1;
   static final int FLAG_2 = 2;
   static final int FLAG_4 = 4;
   static final int FLAG_8 = 8;
   int state;
   /**
    * Bit 1 is tested by hasFlag1; bit 2 by hasFlag2, isMarked and isFlagged; bit 4 by hasFlag4 and
    * isVisibleFlag; bit 8 by isHidden, hasFlag8, isLocked, isSolid and isOpaque.
    */
   public int flags;
   public int extraFlags;

   public boolean isHidden() {
      return 0 != (this.flags * 2106345065 & FLAG_8);
   }

   public boolean hasFlag1(int unused) {
      try {
         return 0 != (2106345065 * this.flags & FLAG_1);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "te.t(" + ')');
      }
   }

   public boolean hasFlag2(int unused) {
      try {
         return 0 != (2106345065 * this.flags & FLAG_2);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "te.b(" + ')');
      }
   }

   public boolean hasFlag4(int unused) {
      try {
         return 0 != (this.flags * 2106345065 & FLAG_4);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "te.g(" + ')');
      }
   }

   public boolean isMarked() {
      return 0 != (2106345065 * this.flags & FLAG_2);
   }

   public boolean isFlagged() {
      return 0 != (2106345065 * this.flags & FLAG_2);
   }

   FlagBase() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "te.<init>(" + ')');
      }
   }

   public boolean isVisibleFlag() {
      return 0 != (this.flags * 2106345065 & FLAG_4);
   }

   public boolean hasFlag8(int unused) {
      try {
         return 0 != (this.flags * 2106345065 & FLAG_8);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "te.o(" + ')');
      }
   }

   public boolean isLocked() {
      return 0 != (this.flags * 2106345065 & FLAG_8);
   }

   public boolean isSolid() {
      return 0 != (this.flags * 2106345065 & FLAG_8);
   }

   public boolean isOpaque() {
      return 0 != (this.flags * 2106345065 & FLAG_8);
   }

   public static ViewMetrics loadDefinition(Archive archive, int groupId, short unused) {
      try {
         // When the archive has no data for groupId the method returns null instead of throwing,
         // so a ViewMetrics is only ever built from non-null bytes.
         byte[] data = archive.getSingleFile(groupId, 1083941816);
         if(null == data) {
            return null;
         } else {
            return new ViewMetrics(data);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "te.b(" + ')');
      }
   }
}
