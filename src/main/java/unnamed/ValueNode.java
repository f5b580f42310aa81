/*
 * Holds one decoded definition: a type char, an int value, a text string and a members flag.
 * readBody, readAll and readFields run the same loop: read an opcode byte, stop at 0, and pass any
 * other opcode to readField, which sets the matching field. isStringType, checkStringType and
 * testStringType all compare type against code 115.
 */
package unnamed;

/**
 * Decoded from a stream of opcode-tagged fields. membersOnly is true unless opcode 4 appears.
 */
public class ValueNode {

   char type;
   public int value;
   public String text;
   public boolean membersOnly;
   public static EntryTable pool;


   void readAll(ByteStream buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte) -1);
         // Opcode 0 is the only way out of the loop.
         if(0 == opcode) {
            return;
         }
         this.readField(buffer, opcode, -669874538);
      }
   }

   void readBody(ByteStream buffer, int dummy) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte((byte) -1);
            if(0 == opcode) {
               return;
            }
            this.readField(buffer, opcode, -669874538);
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zf.t(").append(')').toString());
      }
   }

   public boolean isStringType() {
      // type stays 0 until opcode 1 is read, so a node without that opcode is never a string type.
      return this.type == 115;
   }

   ValueNode() {
      try {
         this.membersOnly = true;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zf.<init>(").append(')').toString());
      }
   }

   void readField(ByteStream buffer, int opcode, int dummy) {
      try {
         // Opcodes 1, 2, 4 and 5 set fields. Any other opcode, such as 3, is ignored and consumes
         // no bytes after the opcode itself.
         if(1 == opcode) {
            // Opcode 1 reads one byte and decodes it into the type char.
            this.type = CharCodec.decodeLatin1Char(buffer.readByte(81918918), -1729464697);
         } else if(opcode == 2) {
            this.value = buffer.readInt((byte) 112) * 639142317;
         } else if(opcode == 4) {
            this.membersOnly = false;
         } else if(opcode == 5) {
            // Opcode 5 reads a string from the stream into text.
            this.text = buffer.readCString(840934856);
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zf.b(").append(')').toString());
      }

   }

   void readFields(ByteStream buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte) -1);
         if(0 == opcode) {
            return;
         }
         this.readField(buffer, opcode, -669874538);
      }
   }

   public boolean checkStringType() {
      return this.type == 115;
   }

   /** testStringType (zf.g) under the name that PropertyDef's first-commit line calls it by. */
   public boolean isString(byte dummy) {
      return this.testStringType(dummy);
   }

   public boolean testStringType(byte dummy) {
      try {
         return this.type == 115;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("zf.g(").append(')').toString());
      }
   }

}
