/*
 * Declares read and write access to values held in a ScriptState, and to bit-packed records read
 * through a BitCodec. It extends FieldReader and re-declares seven of its int-returning methods.
 * The long, int, byte-paired and Object accessors take the state as their first argument, and some
 * also take an int or long offset. Only writeRecord and skipRecord can throw the checked
 * LoadException, so callers of those two must handle or declare it.
 */
package unnamed;

public interface FieldAccessor extends FieldReader {

   void setLong(ScriptState state, long value);

   void setIntByte(ScriptState state, int value, byte parity);

   @Override
   int readIntField(BitCodec codec, int count);

   void storeLong(ScriptState state, long offset);

   Object getObject(ScriptState state, int offset);

   void setObjectAt(ScriptState state, Object obj, int offset);

   @Override
   int readShortIndexed(ScriptState state, short target);

   void writeRecord(BitCodec codec, int count, int channel) throws LoadException;

   @Override
   int readBits(BitCodec codec);

   @Override
   int readBitField(BitCodec codec);

   @Override
   int readIndex(ScriptState state);

   @Override
   int lookupIndex(ScriptState state);

   long readLong(ScriptState state, byte parity);

   void setInt(ScriptState state, int value);

   void storeInt(ScriptState state, int offset);

   long getLong(ScriptState state);

   long peekLong(ScriptState state);

   void setLongValue(ScriptState state, long value);

   void setRef(ScriptState state, Object obj);

   void putLongRaw(ScriptState state, long offset);

   Object getRef(ScriptState state);

   Object getObjectRaw(ScriptState state);

   void skipRecord(BitCodec codec, int count) throws LoadException;

   void setObjectRef(ScriptState state, Object obj);

   void setObjectTemp(ScriptState state, Object obj);

   void setObjectValue(ScriptState state, Object obj);

   Object getObjectValue(ScriptState state);

   void setObjectSlot(ScriptState state, Object obj);

   @Override
   int decodeBits(BitCodec codec);
}
