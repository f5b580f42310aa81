/*
 * Three shared Alignment instances place a box of a given size within a space. The space is the
 * larger of a global counter-derived value and the container size. The offset is 0 for start, the
 * leftover space for end and half of the leftover for center, and every offset method and alias
 * computes that same value. Unrelated static helpers sit alongside: pushing a text from a renderer
 * entry, sending a name in a session packet, passing a frame's cursor to a string setter, and
 * converting an HSL colour.
 */
package unnamed;

public class Alignment {

   static final Alignment ALIGN_START = new Alignment();
   static final Alignment ALIGN_CENTER = new Alignment();
   static final Alignment ALIGN_END = new Alignment();


   public int alignOffset(int size, int containerSize) {
      // The space is whichever is larger: with a counter value of 50, a container of 100 and a
      // size of 20, end gives 80 and center gives 40. A size larger than the space gives a
      // negative offset, and center truncates toward zero, so a leftover of -5 gives -2.
      int space = -1486327045 * RecordDefinition.counter > containerSize?-1486327045 * RecordDefinition.counter:containerSize;
      if(ALIGN_START == this) {
         return 0;
      } else if(ALIGN_END == this) {
         return space - size;
      } else if(ALIGN_CENTER == this) {
         return (space - size) / 2;
      } else {
         // Reached only by an instance other than the three constants, which the package-private
         // constructor allows.
         return 0;
      }
   }

   public int alignOffsetFallback(int size, int containerSize) {
      int space = -1486327045 * RecordDefinition.counter > containerSize?-1486327045 * RecordDefinition.counter:containerSize;
      if(ALIGN_START == this) {
         return 0;
      } else if(ALIGN_END == this) {
         return space - size;
      } else if(ALIGN_CENTER == this) {
         return (space - size) / 2;
      } else {
         return 0;
      }
   }

   public static Alignment[] values() {
      // A new array is built on each call, so a caller may change it without affecting later
      // calls.
      return new Alignment[]{ALIGN_START, ALIGN_CENTER, ALIGN_END};
   }

   Alignment() {
      try {
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "kz.<init>(" + ')');
      }
   }

   public static Alignment[] valuesCopy() {
      return new Alignment[]{ALIGN_START, ALIGN_CENTER, ALIGN_END};
   }

   public int alignOffsetBounded(int size, int containerSize, int guard) {
      try {
         int space = -1486327045 * RecordDefinition.counter > containerSize?-1486327045 * RecordDefinition.counter:containerSize;
         if(ALIGN_START == this) {
            return 0;
         } else if(ALIGN_END == this) {
            return space - size;
         } else if(ALIGN_CENTER == this) {
            return (space - size) / 2;
         } else {
            return 0;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "kz.b(" + ')');
      }
   }

   /** alignOffsetBounded (kz.b) under the name that Widget's first-commit lines call it by. */
   public int resolveOffset(int size, int containerSize, int guard) {
      return this.alignOffsetBounded(size, containerSize, guard);
   }

   /** alignOffsetBounded (kz.b) under the name that InteractionOverlay's first-commit lines call. */
   public int resolve(int size, int containerSize, int guard) {
      return this.alignOffsetBounded(size, containerSize, guard);
   }

   static void pushArrayElement(ScriptState3 frame, int guard) {
      try {
         // Reads the second int from the top as the id the renderer resolves and the top int as
         // the index into its varpTexts, then pushes that text onto the object stack.
         frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = OpFlags.renderer.resolve(frame.intStack[1459453457 * frame.intSp - 2], (byte)9).varpTexts[frame.intStack[frame.intSp * 1459453457 - 1]];
         // Then drops both ints it read.
         frame.intSp -= 1742366178;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "kz.m(" + ')');
      }
   }

   public static void sendNameRequest(String name, byte guard) {
      try {
         // Sends nothing unless the game state is 0.
         if(0 != client.gameState * 999126357) {
            return;
         }

         OutgoingPacket packet = PacketFactory.createSession(DataType.SESSION, client.connection.output, (byte)63);
         packet.buffer.putByte(0, 1665259305);
         // The zero byte lies before start, so it is outside the range encoded below.
         int start = packet.buffer.position * -1100769151;
         packet.buffer.writeString(name, -1879850341);
         packet.buffer.position -= 581921657;
         // The bytes from start up to the stepped-back position are encoded with the session's
         // random keys, and only then is their count written as the length.
         packet.buffer.encodeBytes(SessionManager.randomKeys, start, -1100769151 * packet.buffer.position, -1031755429);
         packet.buffer.writeLength(packet.buffer.position * -1100769151 - start, (byte)-77);
         client.connection.enqueue(packet, 1816226868);
         SplashRenderer.sharedConfig = EnumKind.MINUS_THREE;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "kz.v(" + ')');
      }
   }

   static final void runChildScript(ScriptState3 frame, int guard) {
      try {
         NodeCursor cursor = frame.usePrimary?frame.primary:frame.secondary;
         LocDefinition.setScriptString(cursor.node, cursor.table, frame, 997402505);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "kz.ni(" + ')');
      }
   }

   // Converts a packed HSL colour to packed HSV.
   public static short packHsl(int hsl, int guard) {
      try {
         int hue = hsl >> 10 & 63;
         int saturation = hsl >> 3 & 112;
         int lightness = hsl & 127;
         // Chroma scales saturation by lightness for the lower half and by 127 minus lightness for
         // the upper half.
         int chroma = lightness <= 64?(saturation * lightness >> 7):(saturation * (127 - lightness) >> 7);
         int value = lightness + chroma;
         int newSaturation;
         if(0 != value) {
            newSaturation = (chroma << 8) / value;
         } else {
            // Value is 0 only when lightness and chroma are both 0, so this branch yields a
            // saturation of 0 without dividing by zero.
            newSaturation = chroma << 1;
         }

         // Value stays within 7 bits and the shifted saturation stays below 8, so the fields never
         // overlap. For example, hsl 5696 (hue 5, saturation bits 64, lightness 64) gives chroma
         // 32, value 96 and new saturation 85, so the result is 5120 | 640 | 96 = 5856.
         return (short)(hue << 10 | newSaturation >> 4 << 7 | value);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "kz.v(" + ')');
      }
   }

   /**
    * The offset of a box of the given size inside the container, as loading-screen elements
    * place themselves vertically.
    */
   public int align(int size, int containerSize, int guard) {
      return this.alignOffsetBounded(size, containerSize, guard);
   }
}
