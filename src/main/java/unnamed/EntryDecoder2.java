/*
 * Decodes layout definitions from a byte stream: decodeEntry reads nine values in a fixed order
 * and builds one LayoutDefinition from them. Instances hold a flag and an array of EntryTemplate,
 * both set once in the constructor.
 */
package unnamed;

public class EntryDecoder2 {

   final EntryTemplate[] entries;
   final boolean flagged;
   public static int counter;
   static SocketStream handler;

   EntryDecoder2(boolean flagged, EntryTemplate[] entries) {
      try {
         this.flagged = flagged;
         this.entries = entries;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ze.<init>(").append(')').toString());
      }
   }

   static LayoutDefinition decodeEntry(ByteStream buffer, int dummy) {
      try {
         // The first two bytes are indices into the variant and alignment tables; a byte past a
         // table's end throws, and the catch below wraps the error.
         Region variant = ModelLoader.getVariantTypes((byte) -1)[buffer.readUnsignedByte((byte) -1)];
         Alignment alignment = GridPosition.defaultKinds((byte)119)[buffer.readUnsignedByte((byte) -1)];
         // Each read takes bytes from the stream's current position, so the reads must stay in
         // this order; swapping two of them would give every later field the wrong bytes.
         int firstShort = buffer.readShortSigned4(861955327);
         int secondShort = buffer.readShortSigned4(861955327);
         int firstUnsigned = buffer.readUnsignedShort(-1889040551);
         int secondUnsigned = buffer.readUnsignedShort(-1889040551);
         int thirdShort = buffer.readShortSigned4(861955327);
         int smartValue = buffer.readSmartNullable1(-1827881153);
         int intValue = buffer.readInt((byte) 54);
         // The nine values go to the constructor in the order they were read.
         return new LayoutDefinition(variant, alignment, firstShort, secondShort, firstUnsigned, secondUnsigned, thirdShort, smartValue, intValue);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("ze.t(").append(')').toString());
      }
   }

   /** decodeEntry under the name that SizedTile reads its base layout fields by. */
   static LayoutDefinition decodeBase(ByteStream buffer, int dummy) {
      return decodeEntry(buffer, dummy);
   }
}
