package unnamed;

/**
 * Optional name with two byte flags; the flags are only read and applied when a name is present.
 */
public class NameSpec extends ConfigEntryBase {
   final Definition definition;
   byte flagV;
   String name;
   byte flagH;

   @Override
   void readName(ByteStream stream) {
      // A null name means the record carries no further bytes for this field.
      this.name = stream.readNullableString2(107541782);
      if(null != this.name) {
         // One unsigned byte sits between the name and the flags and is read only to skip it.
         stream.readUnsignedByte((byte) -1);
         this.flagV = stream.readByte(120544608);
         this.flagH = stream.readByte(1191435656);
      }

   }

   @Override
   void readNameAlt(ByteStream stream, short dummy) {
      try {
         this.name = stream.readNullableString2(107541782);
         if(null != this.name) {
            stream.readUnsignedByte((byte) -1);
            this.flagV = stream.readByte(-397994752);
            this.flagH = stream.readByte(1027373893);
         }
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aml.t(" + ')');
      }

   }

   @Override
   void applyName(Holder holder, int dummy) {
      try {
         holder.name = this.name;
         if(this.name != null) {
            holder.flagV = this.flagV;
            holder.flagH = this.flagH;
         }
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "aml.b(" + ')');
      }

   }

   NameSpec(Definition definition) {
      this.definition = definition;
   }

   @Override
   void readNameBody(ByteStream stream) {
      this.name = stream.readNullableString2(107541782);
      if(null != this.name) {
         stream.readUnsignedByte((byte) -1);
         this.flagV = stream.readByte(-1156176823);
         this.flagH = stream.readByte(882929757);
      }

   }

   @Override
   void applyNameAlt(Holder holder) {
      holder.name = this.name;
      if(this.name != null) {
         holder.flagV = this.flagV;
         holder.flagH = this.flagH;
      }

   }
}
