/*
 * Holds a level and an x, y, z position in scaled stored form, and serialises through FieldCodec
 * as an unsigned byte plus three ints, the 13 bytes that every size query reports. Instances come
 * from a static pool locked on the pool array: each obtain method pops the top entry and
 * overwrites it, or constructs a new one when the count is zero. Positions can also be unpacked
 * from one packed int, where -1 sets only the level. Many methods are copies of one another under
 * different names.
 */
package unnamed;

public class Material extends CacheNode implements FieldCodec {

   /**
    * Starts empty; obtain methods take the entry just below poolCount.
    */
   static Material[] pool = new Material[0];
   /**
    * Kept scaled: read as poolCount * 1082638257 and decreased by 1680419153 per pop, so the two
    * constants must stay used together.
    */
   static int poolCount;
   public int level;
   public int coordX;
   public int coordY;
   public int coordZ;

   // Reuses a pooled instance when one is available.
   public static Material obtain(int level, int x, int y, int z) {
      // All obtain methods lock the same array, so two callers cannot pop the same slot.
      synchronized(pool) {
         if(0 == 1082638257 * poolCount) {
            return new Material(level, x, y, z);
         } else {
            // Decrements the count before indexing, so the top slot is reused and returned;
            // setCoords overwrites all four fields, so no earlier state remains.
            pool[(poolCount -= 1680419153) * 1082638257].setCoords(level, x, y, z, 1831064424);
            return pool[1082638257 * poolCount];
         }
      }
   }

   static void clearCache(short dummy) {
      try {
         if(null != OverlayRenderer.device) {
            // Disposes before dropping both references; when device is already null nothing is
            // done.
            OverlayRenderer.device.dispose((byte)-5);
            OverlayRenderer.device = null;
            OverlayRenderer.overlayTarget = null;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agt.g(" + ')');
      }
   }

   public Material(int level, int x, int y, int z) {
      try {
         // Each field is stored multiplied by its own constant; getters, toString and writeTo
         // multiply by a different constant to read it, and every writer must use these same
         // factors.
         this.level = 1925971543 * level;
         this.coordX = x * 1825457237;
         this.coordY = y * -1824976797;
         this.coordZ = -572912655 * z;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agt.<init>(" + ')');
      }
   }

   Material(Material other) {
      try {
         // Copies the stored forms directly, so no rescaling is needed.
         this.level = 1 * other.level;
         this.coordX = 1 * other.coordX;
         this.coordY = 1 * other.coordY;
         this.coordZ = 1 * other.coordZ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agt.<init>(" + ')');
      }
   }

   // Unpacks level and coordinates from a packed int; -1 only sets the level to -1.
   Material(int packed, boolean shifted) {
      try {
         if(-1 == packed) {
            this.level = -1925971543;
         } else {
            // Layout: bits 28–29 level, bits 14–27 x, bits 0–13 z, each coordinate shifted left 9
            // (times 512) with y set to 0; (1 << 28) | (100 << 14) | 50 gives level 1, x 51200, z
            // 25600.
            this.level = (packed >> 28 & 3) * 1925971543;
            this.coordX = ((packed >> 14 & 16383) << 9) * 1825457237;
            this.coordY = 0;
            this.coordZ = ((packed & 16383) << 9) * -572912655;
            if(shifted) {
               // The offset is subtracted from the stored scaled x and z, not from the plain
               // values.
               this.coordX -= 834382592;
               this.coordZ -= 636751616;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agt.<init>(" + ')');
      }
   }

   void setCoords(int level, int x, int y, int z, int dummy) {
      try {
         // Overwrites every field, which is what lets pooled instances be reused.
         this.level = level * 1925971543;
         this.coordX = x * 1825457237;
         this.coordY = y * -1824976797;
         this.coordZ = z * -572912655;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agt.n(" + ')');
      }
   }

   public static Material obtainLevel(int packed, boolean shifted) {
      synchronized(pool) {
         if(1082638257 * poolCount == 0) {
            return new Material(packed, shifted);
         } else {
            // With packed -1, setPacked sets only the level, so a reused instance keeps its
            // previous x, y and z while a new one has zeros.
            pool[(poolCount -= 1680419153) * 1082638257].setPacked(packed, shifted, 1479188732);
            return pool[poolCount * 1082638257];
         }
      }
   }

   void setPacked(int packed, boolean shifted, int dummy) {
      try {
         if(-1 == packed) {
            this.level = -1925971543;
         } else {
            this.level = (packed >> 28 & 3) * 1925971543;
            this.coordX = ((packed >> 14 & 16383) << 9) * 1825457237;
            this.coordY = 0;
            this.coordZ = -572912655 * ((packed & 16383) << 9);
            if(shifted) {
               this.coordX -= 834382592;
               this.coordZ -= 636751616;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agt.z(" + ')');
      }
   }

   public Geometry toLocation(int dummy) {
      try {
         // Builds a new Geometry on each call from the read-back fields.
         return new Geometry(this.coordX * 1967429885, this.coordY * 1110045003, -698252015 * this.coordZ);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agt.p(" + ')');
      }
   }

   /**
    * getKind, lookupValue, getSize and getState all return getDefaultSize, 13.
    */
   @Override
   public int getKind() {
      return getDefaultSize();
   }

   @Override
   public String toString() {
      try {
         // Coord Split prints x and z in three parts: bits 15 and up, six bits from bit 9, and the
         // low nine bits; x 51200 gives 1, 36, 0.
         return "Level: " + 975687015 * this.level + " Coord: " + this.coordX * 1967429885 + "," + this.coordY * 1110045003 + "," + this.coordZ * -698252015 + " Coord Split: " + (this.coordX * 1967429885 >> 15) + "," + (this.coordZ * -698252015 >> 15) + "," + (1967429885 * this.coordX >> 9 & 63) + "," + (this.coordZ * -698252015 >> 9 & 63) + "," + (1967429885 * this.coordX & 511) + "," + (this.coordZ * -698252015 & 511);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agt.toString(" + ')');
      }
   }

   @Override
   public int lookupValue(int dummy) {
      try {
         return getDefaultSize();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agt.t(" + ')');
      }
   }

   @Override
   public void decodeField(ByteStream stream, int dummy) {
      try {
         // Serialises this instance, producing the same output as writeHeader.
         this.writeTo(stream, 1028925849);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agt.b(" + ')');
      }
   }

   void writeTo(ByteStream stream, int dummy) {
      try {
         // The level goes out as a single byte, then x, y and z as ints: 1 + 3 * 4 = 13 bytes.
         stream.putByte(this.level * 975687015, 704861549);
         stream.putInt(1967429885 * this.coordX, (byte)-21);
         stream.putInt(1110045003 * this.coordY, (byte)-52);
         stream.putInt(-698252015 * this.coordZ, (byte)10);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agt.y(" + ')');
      }
   }

   @Override
   public void writeHeader(ByteStream stream) {
      this.writeTo(stream, 1307444509);
   }

   public String describe() {
      return "Level: " + 975687015 * this.level + " Coord: " + this.coordX * 1967429885 + "," + this.coordY * 1110045003 + "," + this.coordZ * -698252015 + " " + "Coord Split: " + (this.coordX * 1967429885 >> 15) + "," + (this.coordZ * -698252015 >> 15) + "," + (1967429885 * this.coordX >> 9 & 63) + "," + (this.coordZ * -698252015 >> 9 & 63) + "," + (1967429885 * this.coordX & 511) + "," + (this.coordZ * -698252015 & 511);
   }

   void setCoordsFields(int level, int x, int y, int z) {
      this.level = level * 1925971543;
      this.coordX = x * 1825457237;
      this.coordY = y * -1824976797;
      this.coordZ = z * -572912655;
   }

   static int getMaxLevel() {
      // Returns 13, the same number as getDefaultSize.
      return 13;
   }

   /** The encoded size (writeTo: a byte and three ints), which every FieldCodec size and kind query returns. */
   static int getDefaultSize() {
      return 13;
   }

   /**
    * obtainAt and obtainCoords repeat obtain exactly.
    */
   public static Material obtainAt(int level, int x, int y, int z) {
      synchronized(pool) {
         if(0 == 1082638257 * poolCount) {
            return new Material(level, x, y, z);
         } else {
            pool[(poolCount -= 1680419153) * 1082638257].setCoords(level, x, y, z, 1882477260);
            return pool[1082638257 * poolCount];
         }
      }
   }

   /**
    * Same as obtainLevel, including the packed -1 case.
    */
   public static Material obtainFromLevel(int packed, boolean shifted) {
      synchronized(pool) {
         if(1082638257 * poolCount == 0) {
            return new Material(packed, shifted);
         } else {
            pool[(poolCount -= 1680419153) * 1082638257].setPacked(packed, shifted, -142882987);
            return pool[poolCount * 1082638257];
         }
      }
   }

   @Override
   public int getSize() {
      return getDefaultSize();
   }

   /**
    * Same decoding as setPacked without the wrapper; unpackInto, unpackLevel and unpackOther are
    * identical.
    */
   void unpack(int packed, boolean shifted) {
      if(-1 == packed) {
         this.level = -1925971543;
      } else {
         this.level = (packed >> 28 & 3) * 1925971543;
         this.coordX = ((packed >> 14 & 16383) << 9) * 1825457237;
         this.coordY = 0;
         this.coordZ = ((packed & 16383) << 9) * -572912655;
         if(shifted) {
            this.coordX -= 834382592;
            this.coordZ -= 636751616;
         }
      }

   }

   public Material() {
      try {
         // Level holds the stored form of -1 and the coordinates stay 0, matching the packed -1
         // case.
         this.level = -1925971543;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agt.<init>(" + ')');
      }
   }

   public static Material obtainCoords(int level, int x, int y, int z) {
      synchronized(pool) {
         if(0 == 1082638257 * poolCount) {
            return new Material(level, x, y, z);
         } else {
            pool[(poolCount -= 1680419153) * 1082638257].setCoords(level, x, y, z, 1368469966);
            return pool[1082638257 * poolCount];
         }
      }
   }

   void setCoordsAlt(int level, int x, int y, int z) {
      this.level = level * 1925971543;
      this.coordX = x * 1825457237;
      this.coordY = y * -1824976797;
      this.coordZ = z * -572912655;
   }

   void copyFrom(Material other) {
      // Copies stored forms, so the copy reads back the same values.
      this.level = other.level * 1;
      this.coordX = other.coordX * 1;
      this.coordY = 1 * other.coordY;
      this.coordZ = 1 * other.coordZ;
   }

   public String describeSplit() {
      return "Level: " + 975687015 * this.level + " Coord: " + this.coordX * 1967429885 + "," + this.coordY * 1110045003 + "," + this.coordZ * -698252015 + " Coord Split: " + (this.coordX * 1967429885 >> 15) + "," + (this.coordZ * -698252015 >> 15) + "," + (1967429885 * this.coordX >> 9 & 63) + "," + (this.coordZ * -698252015 >> 9 & 63) + "," + (1967429885 * this.coordX & 511) + "," + (this.coordZ * -698252015 & 511);
   }

   @Override
   public void writeField(ByteStream stream, int dummy) {
      try {
         // Reads fields in writeTo's order, one unsigned byte then x, y and z as ints; readBody
         // and readHeader do the same.
         this.level = stream.readUnsignedByte((byte)-1) * 1925971543;
         this.coordX = stream.readInt((byte)120) * 1825457237;
         this.coordY = stream.readInt((byte)45) * -1824976797;
         this.coordZ = stream.readInt((byte)8) * -572912655;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agt.g(" + ')');
      }
   }

   void unpackInto(int packed, boolean shifted) {
      if(-1 == packed) {
         this.level = -1925971543;
      } else {
         this.level = (packed >> 28 & 3) * 1925971543;
         this.coordX = ((packed >> 14 & 16383) << 9) * 1825457237;
         this.coordY = 0;
         this.coordZ = ((packed & 16383) << 9) * -572912655;
         if(shifted) {
            this.coordX -= 834382592;
            this.coordZ -= 636751616;
         }
      }

   }

   void copyInto(Material other, int dummy) {
      try {
         this.level = other.level * 1;
         this.coordX = other.coordX * 1;
         this.coordY = 1 * other.coordY;
         this.coordZ = 1 * other.coordZ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "agt.k(" + ')');
      }
   }

   @Override
   public int getState() {
      return getDefaultSize();
   }

   @Override
   public void readBody(ByteStream stream) {
      this.level = stream.readUnsignedByte((byte)-1) * 1925971543;
      this.coordX = stream.readInt((byte)64) * 1825457237;
      this.coordY = stream.readInt((byte)122) * -1824976797;
      this.coordZ = stream.readInt((byte)80) * -572912655;
   }

   void unpackLevel(int packed, boolean shifted) {
      if(-1 == packed) {
         this.level = -1925971543;
      } else {
         this.level = (packed >> 28 & 3) * 1925971543;
         this.coordX = ((packed >> 14 & 16383) << 9) * 1825457237;
         this.coordY = 0;
         this.coordZ = ((packed & 16383) << 9) * -572912655;
         if(shifted) {
            this.coordX -= 834382592;
            this.coordZ -= 636751616;
         }
      }

   }

   @Override
   public void readHeader(ByteStream stream) {
      this.level = stream.readUnsignedByte((byte)-1) * 1925971543;
      this.coordX = stream.readInt((byte)121) * 1825457237;
      this.coordY = stream.readInt((byte)2) * -1824976797;
      this.coordZ = stream.readInt((byte)118) * -572912655;
   }

   void unpackOther(int packed, boolean shifted) {
      if(-1 == packed) {
         this.level = -1925971543;
      } else {
         this.level = (packed >> 28 & 3) * 1925971543;
         this.coordX = ((packed >> 14 & 16383) << 9) * 1825457237;
         this.coordY = 0;
         this.coordZ = ((packed & 16383) << 9) * -572912655;
         if(shifted) {
            this.coordX -= 834382592;
            this.coordZ -= 636751616;
         }
      }

   }

   public Geometry getCoordinate() {
      // Equal to toLocation but without the wrapper; each call returns a new object.
      return new Geometry(this.coordX * 1967429885, this.coordY * 1110045003, -698252015 * this.coordZ);
   }

   public Geometry getPosition() {
      return new Geometry(this.coordX * 1967429885, this.coordY * 1110045003, -698252015 * this.coordZ);
   }

   public Geometry getPosition(int dummy) {
      // Delegates to toLocation, as toPosition does.
      return this.toLocation(dummy);
   }

   /** toLocation (agt.p) under the name that PathWalker's first-commit lines call it by. */
   public Geometry toPosition(int dummy) {
      return this.toLocation(dummy);
   }
}
