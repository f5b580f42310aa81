/*
 * Contract for a positioned byte stream: single-byte reads and peeks, bulk copies to and from a
 * caller buffer, and position and length queries.
 */
package unnamed;

public interface ByteStreamSource {
   long position();

   long length();

   int read();

   int peek();

   int available();

   long remaining();

   long skipped();

   void readBytes(int offset, byte[] buffer, int count);

   void writeBytes(int offset, byte[] buffer, int count);
}
