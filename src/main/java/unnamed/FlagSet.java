/*
 * Holds a packed int of flags plus an extra int, both kept in a scaled stored form, and decodes
 * fields from the flags: bit 0, a three-bit mode at bits 18–20, single bits 21–23, any bit above
 * bit 0, and values taken out through Region2.extractPlaneField. Many getters repeat the same test
 * under another name, some wrapped so runtime errors carry a tag. A static routine also draws the
 * console panel from DevConsole state: scrollbar, column-split scrollback, input prompt and
 * blinking cursor.
 */
package unnamed;

public final class FlagSet extends CacheNode {

   public static final int FLAG_1 = 1;
   public static final int FLAG_2 = 2;
   public static final int FLAG_4 = 4;
   public static final int FLAG_8 = 8;
   public static final int FLAG_16 = 16;
   public static final int FLAG_32 = 32;
   public static final int FLAG_64 = 64;
    /**
     * Stored multiplied by the constructor's constant; every getter first multiplies by
     * -1057573539, so any new reader must use that same factor.
     */
    public final int flags;
   public static int sharedCounter;
   public final int extra;
   /**
    * Shared instance with every flag clear and extra built from -1.
    */
   static final FlagSet EMPTY = new FlagSet(0, -1);

   public final int getMode(int dummy) {
      try {
         // A decoded value of 0x000C0000 gives (0xC0000 >> 18) & 7 = 3; results range from 0 to 7.
         return this.flags * -1057573539 >> 18 & 7;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ags.v(" + ')');
      }
   }

   public final boolean isActive(int dummy) {
      try {
         return (this.flags * -1057573539 & 1) != 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ags.t(" + ')');
      }
   }

   public final boolean isBitSetOffset(int bit, int dummy) {
      try {
         // The shift is bit + 1, since + binds tighter than >>; bit 0 is the active flag, so
         // isBitSetOffset(0) tests bit 1 and isBitSetOffset(2) tests bit 3.
         return 0 != (-1057573539 * this.flags >> bit + 1 & 1);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ags.b(" + ')');
      }
   }

   public final int getLevel(byte dummy) {
      try {
         return Region2.extractPlaneField(this.flags * -1057573539, (byte)104);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ags.g(" + ')');
      }
   }

   /** getLevel under the name that the component flag op calls (its only int getter with a byte guard). */
   public final int getFlag(byte dummy) {
      return this.getLevel(dummy);
   }

   /** getMode under the name that LightingData.isActorBusy calls (its only int getter with an int guard). */
   public final int getCount(int dummy) {
      return this.getMode(dummy);
   }

   public final boolean isBitSet(int bit) {
      return 0 != (-1057573539 * this.flags >> bit + 1 & 1);
   }

   public final boolean isBit21(short dummy) {
      try {
         return (-1057573539 * this.flags >> 21 & 1) != 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ags.h(" + ')');
      }
   }

   public final boolean isBit22(int dummy) {
      try {
         return (-1057573539 * this.flags >> 22 & 1) != 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ags.a(" + ')');
      }
   }

   public final boolean isBit23(int dummy) {
      try {
         return 0 != (-1057573539 * this.flags >> 23 & 1);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ags.i(" + ')');
      }
   }

   public FlagSet(int packedFlags, int extraValue) {
      try {
         // Both inputs are stored scaled; read the flags back only through the getters.
         this.flags = -844019979 * packedFlags;
         this.extra = 296363497 * extraValue;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ags.<init>(" + ')');
      }
   }

   public final boolean isBitSetN(int bit) {
      return 0 != (-1057573539 * this.flags >> bit + 1 & 1);
   }

   /**
    * isEnabled, isVisible, isLocked and isSelected all test bit 0, exactly as isActive does.
    */
   public final boolean isEnabled() {
      return (this.flags * -1057573539 & 1) != 0;
   }

   public final boolean isVisible() {
      return (this.flags * -1057573539 & 1) != 0;
   }

   public final boolean isLocked() {
      return (this.flags * -1057573539 & 1) != 0;
   }

   public final boolean isBit23Set() {
      return 0 != (-1057573539 * this.flags >> 23 & 1);
   }

   public final int getCode() {
      // Same call as getLevel with a different byte argument, so the field returned depends on
      // extractPlaneField.
      return Region2.extractPlaneField(this.flags * -1057573539, (byte)25);
   }

   public final int getRotation() {
      return Region2.extractPlaneField(this.flags * -1057573539, (byte)7);
   }

   // Seven-bit field stored at bit 11.
   static final int extractSevenBits(int value) {
      // Works on a raw int, not on flags; 6144 >> 11 = 3, and & 127 keeps results in 0 to 127.
      return value >> 11 & 127;
   }

   public final boolean isBit21Set() {
      return (-1057573539 * this.flags >> 21 & 1) != 0;
   }

   public final boolean isBit22Set() {
      return (-1057573539 * this.flags >> 22 & 1) != 0;
   }

   public final boolean isSelected() {
      return (this.flags * -1057573539 & 1) != 0;
   }

   public final boolean isBit23Flag() {
      return 0 != (-1057573539 * this.flags >> 23 & 1);
   }

   // Draws the console panel: scrollback lines split into columns, scrollbar, input line and blinking cursor.
   static void drawChatOverlay(RenderDevice device, int dummy) {
      try {
         // The panel is 350 pixels tall and as wide as the decoded ScaleFloatSource.pendingCount.
         device.fillRect(0, 0, ScaleFloatSource.pendingCount * -529003061, 350);
         device.drawRectangleBlended(0, 0, -529003061 * ScaleFloatSource.pendingCount, 350, DevConsole.alpha * 4575581 << 24 | 3351159, 1);
         // With a line height of 14 this gives 350 / 14 = 25 visible lines.
         int visibleLines = 350 / (-1935739033 * DevConsole.lineHeight);
         int trackHeight;
         int thumbHeight;
         // Scrollbar and scrollback are skipped when there are no lines.
         if(DevConsole.lineCount * -2028973031 > 0) {
            trackHeight = 346 - DevConsole.lineHeight * -1935739033 - 4;
            // Thumb size follows the visible share: track 328 (line height 14), 25 visible and 100
            // lines give 8200 / 124 = 66.
            thumbHeight = trackHeight * visibleLines / (DevConsole.lineCount * -2028973031 + visibleLines - 1);
            int thumbY = 4;
            if(-2028973031 * DevConsole.lineCount > 1) {
               // Guarded above because this divides by lineCount - 1; offset 0 puts the thumb at
               // the bottom (4 + 262 = 266 with the numbers above) and offset lineCount - 1 puts
               // it at y 4.
               thumbY += (-2028973031 * DevConsole.lineCount - 1 - DevConsole.scrollOffset * 901142697) * (trackHeight - thumbHeight) / (-2028973031 * DevConsole.lineCount - 1);
            }

            device.drawRectangleBlended(ScaleFloatSource.pendingCount * -529003061 - 16, thumbY, 12, thumbHeight, DevConsole.alpha * 4575581 << 24 | 3351159, 2);

            // Draws from the scroll offset for at most visibleLines rows, stopping at the last
            // stored line.
            for(int lineIndex = DevConsole.scrollOffset * 901142697; lineIndex < visibleLines + 901142697 * DevConsole.scrollOffset && lineIndex < DevConsole.lineCount * -2028973031; ++lineIndex) {
               // Each line is split on backspace characters into columns that share the width left
               // after the 8-pixel margin and the 16-pixel scrollbar strip.
               String[] columns = SelectionState.splitString(DevConsole.lines[lineIndex], '\b', -1667933553);
               int columnWidth = (ScaleFloatSource.pendingCount * -529003061 - 8 - 16) / columns.length;

               for(int column = 0; column < columns.length; ++column) {
                  int columnX = 8 + columnWidth * column;
                  device.fillRect(columnX, 0, columnX + columnWidth - 8, 350);
                  // The line at the scroll offset sits just above the input rows, and each later
                  // index is drawn one line height higher.
                  Font2.sharedHandle.drawString(NodeLinkedList.escapeAngleBrackets(columns[column], (byte)-118), columnX, 350 - DevConsole.inputRows * -907766667 - 2 - -144736053 * CachedArchive.sharedPool.descent - DevConsole.lineHeight * -1935739033 * (lineIndex - 901142697 * DevConsole.scrollOffset), -1, -16777216, (byte)109);
               }
            }
         }

         Display.eventTarget.drawString("805 1", -529003061 * ScaleFloatSource.pendingCount - 25, 330, -1, -16777216, (byte)-47);
         device.fillRect(0, 0, -529003061 * ScaleFloatSource.pendingCount, 350);
         device.drawRectBq(0, 350 - -907766667 * DevConsole.inputRows, -529003061 * ScaleFloatSource.pendingCount, -1, (byte)0);
         int inputX = 10;
         int inputY = 350 - -144736053 * ScriptHandler.cache.descent - 1;
         PositionedEntity.sharedLoader.drawString("--> " + NodeLinkedList.escapeAngleBrackets(DevConsole.inputLine, (byte)-71), inputX, inputY, -1, -16777216, (byte)103);
         if(ResourceCache2.loggingEnabled) {
            int cursorColor = -1;
            // Cycles whose value mod 30 is 16 to 29 switch the cursor to the second colour, so it
            // blinks on for 14 of every 30.
            if(client.cycle % 30 > 15) {
               cursorColor = 16777215;
            }

            // Cursor x is the measured width of the prompt plus the escaped input cut at the
            // cursor index, so the index counts characters of the escaped text.
            device.drawRectBm(inputX + ScriptHandler.cache.measureText("--> " + NodeLinkedList.escapeAngleBrackets(DevConsole.inputLine, (byte)-46).substring(0, 1458783055 * DevConsole.cursor), 1926301630), inputY - 10, 12, cursorColor, (byte)0);
         }

         device.flush();
         PlayerEntity.reset((byte)65);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ags.w(" + ')');
      }
   }
}
