/*
 * Contract for a ByteStream codec: header and body reads, header writes, per-field reads and
 * writes, and size, kind, state and key queries.
 */
package unnamed;

public interface FieldCodec {
   int getSize();

   void decodeField(ByteStream buffer, int field);

   int getKind();

   int lookupValue(int key);

   void readHeader(ByteStream buffer);

   void writeField(ByteStream buffer, int field);

   void writeHeader(ByteStream buffer);

   void readBody(ByteStream buffer);

   int getState();
}
