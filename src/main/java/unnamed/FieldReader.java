/*
 * Int-returning reads, taken either from a ScriptState's slot or decoded through a BitCodec.
 */
package unnamed;

public interface FieldReader {
   int readIntField(BitCodec codec, int value);

   int readBits(BitCodec codec);

   int readIndex(ScriptState target);

   int readBitField(BitCodec codec);

   int decodeBits(BitCodec codec);

   int lookupIndex(ScriptState target);

   int readShortIndexed(ScriptState target, short value);
}
