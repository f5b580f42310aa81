/*
 * Describes a map area as a list of tile spans plus a bounding box over them, built from one
 * archive file. decode or decodeAlt reads the header into the constructor, appends each span to
 * tiles, then calls computeBounds to fold the spans' bounds into minX/maxX/minY/maxY. Every query
 * walks tiles in insertion order and stops at the first span whose test passes. Some tests take
 * (level, x, y) and some only (x, y), and the try* methods then let that span write into the
 * caller's coords array. The bounding box reflects only the spans present at the last bounds call.
 */
package unnamed;

public class MapArea extends ConfigBase {
   /**
    * Created in the constructor and not reassigned in this class, so the walks below need no null
    * check.
    */
   NodeList tiles;
   public int rotation = 995665565;
   public String label;
   public int id;
   public String title;
   int layer = 577247647;
   public int width;
   public int minX;
   public int maxX;
   public int minY;
   public int maxY;
   boolean solid = true;

   /**
    * The first span for which matches(level, x, y) holds writes into coords via applyMask, and the
    * walk stops there, so later overlapping spans are never consulted. A false result means no
    * span wrote into coords.
    */
   public boolean tryApply(int level, int x, int y, int[] coords, byte dummy) {
      try {
         TileSpan span = (TileSpan)this.tiles.first((byte) 45);

         while(null != span) {
            if(span.matches(level, x, y, 1945087442)) {
               span.applyMask(x, y, coords, -1569480856);
               return true;
            }

            // next takes no node, so the walk position is held by the tiles list itself; starting
            // another walk of the same list inside this loop would move it.
            span = (TileSpan)this.tiles.next((byte) 31);
         }

         return false;
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "amn.o(" + ')');
      }
   }

   /** tryApply (amn.o) under the name that RenderPipeline's first-commit lines call it by. */
   public boolean locate(int level, int x, int y, int[] coords, byte dummy) {
      return this.tryApply(level, x, y, coords, dummy);
   }

   /**
    * True as soon as any span contains (x, y); unlike tryApply, no level is tested.
    */
   boolean containsTile(int x, int y, byte dummy) {
      try {
         TileSpan span = (TileSpan)this.tiles.first((byte) 45);

         while(null != span) {
            if(span.contains(x, y, (byte) 16)) {
               return true;
            }

            span = (TileSpan)this.tiles.next((byte) 95);
         }

         return false;
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "amn.t(" + ')');
      }
   }

   /**
    * Same first-match walk, but it tests with matchesAt and writes with adjust instead of contains
    * and applyMask. tryUpdate is identical without the wrapping.
    */
   public boolean tryAdjust(int x, int y, int[] coords, int dummy) {
      try {
         TileSpan span = (TileSpan)this.tiles.first((byte) 45);

         while(null != span) {
            if(span.matchesAt(x, y, (short) 7859)) {
               span.adjust(x, y, coords, -2037846013);
               return true;
            }

            span = (TileSpan)this.tiles.next((byte) 95);
         }

         return false;
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "amn.b(" + ')');
      }
   }

   /**
    * When built by decode, id is the archive file number. Check.validate runs on checkValue before
    * tiles is created, so a failing check throws, wrapped, and no area is produced.
    */
   MapArea(int id, String title, String label, int width, int layer, boolean solid, int rotation, int checkValue) {
      try {
         this.minX = 217628160;
         this.maxX = 0;
         this.minY = 1513464320;
         this.maxY = 0;
         this.solid = true;
         this.id = id * 916379727;
         this.title = title;
         this.label = label;
         this.width = width * 864625353;
         this.layer = layer * -577247647;
         this.solid = solid;
         this.rotation = rotation * -995665565;
         // A rotation that reads back as 255 through this multiplier is stored as 0.
         if(this.rotation * -2115702709 == 255) {
            this.rotation = 0;
         }

         Check.validate(checkValue, (byte) 26);
         this.tiles = new NodeList();
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "amn.<init>(" + ')');
      }
   }

   /**
    * Resets the four bounds to their starting values, then widens them span by span from each
    * span's alt bounds, comparing both sides through the multipliers shown. With no spans the
    * bounds keep their starting values. Must be rerun after spans are added to tiles;
    * recomputeBounds and refreshBounds do the same without the wrapping.
    */
   void computeBounds(int dummy) {
      try {
         this.minX = 217628160;
         this.maxX = 0;
         this.minY = 1513464320;
         this.maxY = 0;
         TileSpan span = (TileSpan)this.tiles.first((byte) 45);

         while(null != span) {
            if(-1662627659 * span.altMinX < this.minX * -150743417) {
               this.minX = span.altMinX * 1151791587;
            }

            if(span.altMaxX * 1895925175 > -1010685287 * this.maxX) {
               this.maxX = span.altMaxX * -1955973937;
            }

            if(span.altMinY * -1257652491 < this.minY * -456174903) {
               this.minY = span.altMinY * 734450893;
            }

            if(span.altMaxY * -1739754785 > 543687845 * this.maxY) {
               this.maxY = span.altMaxY * 539856435;
            }

            span = (TileSpan)this.tiles.next((byte) 41);
         }
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "amn.v(" + ')');
      }

   }

   /**
    * The first span that contains (x, y) writes into coords. tryRemove has the same code, and no
    * span is taken out of tiles by either.
    */
   public boolean tryPlace(int x, int y, int[] coords) {
      TileSpan span = (TileSpan)this.tiles.first((byte) 45);

      while(null != span) {
         if(span.contains(x, y, (byte) 39)) {
            span.applyMask(x, y, coords, -1569480856);
            return true;
         }

         span = (TileSpan)this.tiles.next((byte) 81);
      }

      return false;
   }

   /**
    * Same test as containsTile and occupies.
    */
   boolean hasTileAt(int x, int y) {
      TileSpan span = (TileSpan)this.tiles.first((byte) 45);

      while(null != span) {
         if(span.contains(x, y, (byte) 60)) {
            return true;
         }

         span = (TileSpan)this.tiles.next((byte) 61);
      }

      return false;
   }

   public boolean tryRemove(int x, int y, int[] coords, byte dummy) {
      try {
         TileSpan span = (TileSpan)this.tiles.first((byte) 45);

         while(null != span) {
            if(span.contains(x, y, (byte) 47)) {
               span.applyMask(x, y, coords, -1569480856);
               return true;
            }

            span = (TileSpan)this.tiles.next((byte) 66);
         }

         return false;
      } catch(RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "amn.g(" + ')');
      }
   }

   public boolean tryUpdate(int x, int y, int[] coords) {
      TileSpan span = (TileSpan)this.tiles.first((byte) 45);

      while(null != span) {
         if(span.matchesAt(x, y, (short) -1462)) {
            span.adjust(x, y, coords, -2037846013);
            return true;
         }

         span = (TileSpan)this.tiles.next((byte) 50);
      }

      return false;
   }

   boolean occupies(int x, int y) {
      TileSpan span = (TileSpan)this.tiles.first((byte) 45);

      while(null != span) {
         if(span.contains(x, y, (byte) 62)) {
            return true;
         }

         span = (TileSpan)this.tiles.next((byte) 108);
      }

      return false;
   }

   /**
    * Same code as tryApply; tryFlip, tryRotate and tryStack are also identical to it, whatever
    * their names.
    */
   public boolean tryMark(int level, int x, int y, int[] coords) {
      TileSpan span = (TileSpan)this.tiles.first((byte) 45);

      while(null != span) {
         if(span.matches(level, x, y, 2105795791)) {
            span.applyMask(x, y, coords, -1569480856);
            return true;
         }

         span = (TileSpan)this.tiles.next((byte) 39);
      }

      return false;
   }

   /**
    * Record layout: title, label, two ints (the default position, packed x << 14 | y, and the
    * background colour, -1 for none), a solid flag byte (1 means true), rotation byte, check byte,
    * span count, then per span one byte and eight ints.
    */
   static MapArea decode(Archive store, int archive, int file) {
      // getFileChecked supplies the file's bytes; the file number doubles as the area's id.
      ByteStream stream = new ByteStream(store.getFileChecked(archive, file, -1835394019));
      // Java evaluates arguments left to right, so the stream is read in parameter order, and
      // reordering the constructor's parameters would reorder the reads. The flag byte counts as
      // true only when it is exactly 1.
      MapArea area = new MapArea(file, stream.readCString(840934856), stream.readCString(840934856), stream.readInt((byte) 53), stream.readInt((byte) 83), stream.readUnsignedByte((byte) -1) == 1, stream.readUnsignedByte((byte) -1), stream.readUnsignedByte((byte) -1));
      // One unsigned byte, so at most 255 spans; a count of 0 leaves tiles empty and the bounds at
      // their starting values.
      int count = stream.readUByte((byte) -1);

      for(int index = 0; index < count; ++index) {
         // insertAtTail keeps file order, which is the order in which every walk tries the spans.
         area.tiles.insertAtTail(new TileSpan(stream.readUnsignedByte((byte) -1), stream.readInt(-1889040551), stream.readInt(-1889040551), stream.readInt(-1889040551), stream.readInt(-1889040551), stream.readInt(-1889040551), stream.readInt(-1889040551), stream.readInt(-1889040551), stream.readInt(-1889040551)), 2059796123);
      }

      // Runs only after every span is appended, so the box covers them all.
      area.computeBounds(1969853232);
      return area;
   }

   public boolean tryFlip(int level, int x, int y, int[] coords) {
      TileSpan span = (TileSpan)this.tiles.first((byte) 45);

      while(null != span) {
         if(span.matches(level, x, y, 1914126534)) {
            span.applyMask(x, y, coords, -1569480856);
            return true;
         }

         span = (TileSpan)this.tiles.next((byte) 24);
      }

      return false;
   }

   public boolean tryRotate(int level, int x, int y, int[] coords) {
      TileSpan span = (TileSpan)this.tiles.first((byte) 45);

      while(null != span) {
         if(span.matches(level, x, y, 1926625815)) {
            span.applyMask(x, y, coords, -1569480856);
            return true;
         }

         span = (TileSpan)this.tiles.next((byte) 65);
      }

      return false;
   }

   void recomputeBounds() {
      this.minX = 217628160;
      this.maxX = 0;
      this.minY = 1513464320;
      this.maxY = 0;
      TileSpan span = (TileSpan)this.tiles.first((byte) 45);

      while(null != span) {
         if(-1662627659 * span.altMinX < this.minX * -150743417) {
            this.minX = span.altMinX * 1151791587;
         }

         if(span.altMaxX * 1895925175 > -1010685287 * this.maxX) {
            this.maxX = span.altMaxX * -1955973937;
         }

         if(span.altMinY * -1257652491 < this.minY * -456174903) {
            this.minY = span.altMinY * 734450893;
         }

         if(span.altMaxY * -1739754785 > 543687845 * this.maxY) {
            this.maxY = span.altMaxY * 539856435;
         }

         span = (TileSpan)this.tiles.next((byte) 76);
      }

   }

   void refreshBounds() {
      this.minX = 217628160;
      this.maxX = 0;
      this.minY = 1513464320;
      this.maxY = 0;
      TileSpan span = (TileSpan)this.tiles.first((byte) 45);

      while(null != span) {
         if(-1662627659 * span.altMinX < this.minX * -150743417) {
            this.minX = span.altMinX * 1151791587;
         }

         if(span.altMaxX * 1895925175 > -1010685287 * this.maxX) {
            this.maxX = span.altMaxX * -1955973937;
         }

         if(span.altMinY * -1257652491 < this.minY * -456174903) {
            this.minY = span.altMinY * 734450893;
         }

         if(span.altMaxY * -1739754785 > 543687845 * this.maxY) {
            this.maxY = span.altMaxY * 539856435;
         }

         span = (TileSpan)this.tiles.next((byte) 123);
      }

   }

   /**
    * Same decoder as decode; only the dummy arguments differ.
    */
   static MapArea decodeAlt(Archive store, int archive, int file) {
      ByteStream stream = new ByteStream(store.getFileChecked(archive, file, -1920920313));
      MapArea area = new MapArea(file, stream.readCString(840934856), stream.readCString(840934856), stream.readInt((byte) 36), stream.readInt((byte) 50), stream.readUnsignedByte((byte) -1) == 1, stream.readUnsignedByte((byte) -1), stream.readUnsignedByte((byte) -1));
      int count = stream.readUByte((byte) -1);

      for(int index = 0; index < count; ++index) {
         area.tiles.insertAtTail(new TileSpan(stream.readUnsignedByte((byte) -1), stream.readInt(-1889040551), stream.readInt(-1889040551), stream.readInt(-1889040551), stream.readInt(-1889040551), stream.readInt(-1889040551), stream.readInt(-1889040551), stream.readInt(-1889040551), stream.readInt(-1889040551)), 2059796123);
      }

      area.computeBounds(-562550382);
      return area;
   }

   /**
    * Same first-match walk as tryApply.
    */
   public boolean tryStack(int level, int x, int y, int[] coords) {
      TileSpan span = (TileSpan)this.tiles.first((byte) 45);

      while(null != span) {
         if(span.matches(level, x, y, 1918090064)) {
            span.applyMask(x, y, coords, -1569480856);
            return true;
         }

         span = (TileSpan)this.tiles.next((byte) 86);
      }

      return false;
   }
}
