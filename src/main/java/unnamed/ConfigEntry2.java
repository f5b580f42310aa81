/*
 * Holds one labelled record (a label, a number and a kind byte) read from a byte stream and later
 * copied into a new ScriptOps7 that is added to a Holder. readBlock, readHeader and handleUpdate
 * parse the same layout into the three fields, and handleCancel and update copy those fields out.
 * A read must come first, or the copied entry carries the null label set by the constructor and a
 * zero value.
 */
package unnamed;

public class ConfigEntry2 extends ConfigEntryBase {
   String label;
   /**
    * Kept in encoded form: the unsigned short from the stream is multiplied by one constant when
    * stored and by a paired constant when copied out as the entry slot.
    */
   int value;
   byte kind;
   final Definition outer;

   @Override
   void readBlock(ByteStream stream) {
      // A leading byte other than 255 means an extra long sits before the label; the position is
      // adjusted and that long is read and discarded.
      if (stream.readUnsignedByte((byte) -1) != 255) {
         stream.position -= -1923831935;
         stream.readLongBE(-1481658119);
      }

      this.label = stream.readNullableString2(107541782);
      this.value = stream.readUnsignedShort(-1889040551) * -645373915;
      this.kind = stream.readByte(-398797267);
      // A trailing long closes the record; its value is not kept.
      stream.readLongBE(-1481658119);
   }

   @Override
   void handleUpdate(ByteStream stream, short garbage) {
      try {
         if (stream.readUnsignedByte((byte) -1) != 255) {
            stream.position -= -1923831935;
            stream.readLongBE(-1481658119);
         }

         this.label = stream.readNullableString2(107541782);
         this.value = stream.readUnsignedShort(-1889040551) * -645373915;
         this.kind = stream.readByte(140624335);
         stream.readLongBE(-1481658119);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ame.t(" + ')');
      }
   }

   @Override
   void readHeader(ByteStream stream) {
      if (stream.readUnsignedByte((byte) -1) != 255) {
         stream.position -= -1923831935;
         stream.readLongBE(-1481658119);
      }

      this.label = stream.readNullableString2(107541782);
      this.value = stream.readUnsignedShort(-1889040551) * -645373915;
      this.kind = stream.readByte(-1721438139);
      stream.readLongBE(-1481658119);
   }

   @Override
   void handleCancel(Holder holder) {
      ScriptOps7 entry = new ScriptOps7();
      entry.label = this.label;
      // The slot is derived from the encoded value, so this multiplier and the one used on read
      // must stay paired.
      entry.slot = 1264036259 * this.value;
      entry.mode = this.kind;
      holder.addEntryChecked(entry, 100945435);
   }

   @Override
   void update(Holder holder, int garbage) {
      try {
         ScriptOps7 entry = new ScriptOps7();
         entry.label = this.label;
         entry.slot = 1264036259 * this.value;
         entry.mode = this.kind;
         holder.addEntryChecked(entry, -349018089);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ame.b(" + ')');
      }
   }

   ConfigEntry2(Definition definition) {
      try {
         this.outer = definition;
         this.label = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ame.<init>(" + ')');
      }
   }
}
