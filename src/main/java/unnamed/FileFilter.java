/*
 * A Swing file-chooser filter that decides from the owner chooser's isDirectoryOnly flag. In
 * directory-only mode only directories pass; otherwise every file passes.
 */
package unnamed;

import java.io.File;

public class FileFilter extends javax.swing.filechooser.FileFilter {
   final FileChooser outer;

   static int counter;

   FileChooser owner;

   @Override
   public String getDescription() {
      try {
         return null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajm.getDescription(" + ')');
      }
   }

   @Override
   public boolean accept(File file) {
      try {
         // isDirectoryOnly is asked again on each branch, so a change to the owner's flag applies
         // to the next file Swing checks.
         if(this.owner.isDirectoryOnly((byte)17) && file.isDirectory()) {
            return true;
         } else if(!this.owner.isDirectoryOnly((byte)81)) {
            return true;
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajm.accept(" + ')');
      }
   }

   FileFilter(FileChooser outer, FileChooser owner) {
      try {
         this.outer = outer;
         this.owner = owner;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajm.<init>(" + ')');
      }
   }

   /**
    * Applies the same rule as accept, but without the error wrapping.
    */
   public boolean acceptFile(File file) {
      if(this.owner.isDirectoryOnly((byte)77) && file.isDirectory()) {
         return true;
      } else if(!this.owner.isDirectoryOnly((byte)31)) {
         return true;
      } else {
         return false;
      }
   }

   public String getName() {
      return null;
   }

   public static void setStaticCache(Archive store, int unused) {
      // NameHash.handler is static, so this store is shared by every user of NameHash and is not
      // tied to any one filter.
      try {
         NameHash.handler = store;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajm.t(" + ')');
      }
   }
}
