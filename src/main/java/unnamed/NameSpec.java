/*
 * Reads an optional name followed by two signed flag bytes and copies them onto a Holder. The
 * three read methods share one layout and the two apply methods share one rule, so a change to
 * either side must be made in every copy.
 */
package unnamed;

public class NameSpec extends ConfigEntryBase {
   final Definition definition;
   byte flagV;
   String name;
   byte flagH;

   @Override
   void readBlock(ByteStream stream) {
      // A null name ends the record: nothing more is read and the flags keep their earlier values.
      // Otherwise one unsigned byte is skipped before the two flags are read.
      this.name = stream.readNullableString(107541782);
      if(null != this.name) {
         stream.readUByte((byte) -1);
         this.flagV = stream.readByte(120544608);
         this.flagH = stream.readByte(1191435656);
      }

   }

   @Override
   void handleUpdate(ByteStream stream, short dummy) {
      try {
         this.name = stream.readNullableString(107541782);
         if(null != this.name) {
            stream.readUByte((byte) -1);
            this.flagV = stream.readByte(-397994752);
            this.flagH = stream.readByte(1027373893);
         }
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aml.t(" + ')');
      }

   }

   @Override
   void update(Holder holder, int dummy) {
      try {
         // The title is copied even when it is null, which clears it, but the kinds change only
         // when a name is present; flagV goes to kindB and flagH to kindA.
         holder.title = this.name;
         if(this.name != null) {
            holder.kindB = this.flagV;
            holder.kindA = this.flagH;
         }
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aml.b(" + ')');
      }

   }

   NameSpec(Definition definition) {
      this.definition = definition;
   }

   @Override
   void readHeader(ByteStream stream) {
      this.name = stream.readNullableString(107541782);
      if(null != this.name) {
         stream.readUByte((byte) -1);
         this.flagV = stream.readByte(-1156176823);
         this.flagH = stream.readByte(882929757);
      }

   }

   @Override
   void handleCancel(Holder holder) {
      holder.title = this.name;
      if(this.name != null) {
         holder.kindB = this.flagV;
         holder.kindA = this.flagH;
      }

   }
}
