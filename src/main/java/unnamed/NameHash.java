/*
 * Packs names into longs as base-37 numbers and unpacks them into display strings. Letters of
 * either case map to 1-26 and digits to 27-36, while any other character adds the digit 0, and the
 * first character ends up most significant. Encoding strips trailing zero digits and decoding
 * rejects values divisible by 37, so a packed name never ends in the '_' digit. The class also
 * clamps the camera and eases its zoom from nearby terrain height, draws the click-destination
 * marker, and sets an actor flag from a script stack.
 */
package unnamed;

public final class NameHash {
   static Archive handler;
   final static char[] charTable = new char[]{'_', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
   /**
    * powers[i] is filled with Math.pow(37, i) for i from 0 to 11 in the static block.
    */
   static long[] powers = new long[12];
   static int counter;

   // Names are packed as base-37 numbers; '_' becomes a non-breaking space and capitalises the following letter
   static String decodeName(long value) {
      // The upper bound is 37^12, so at most 12 symbols can be decoded.
      if(value > 0L && value < 6582952005840035281L) {
         // A lowest digit of 0 would be a '_' with nothing yet appended, and setCharAt(-1) would
         // throw.
         if(0L == value % 37L) {
            return null;
         }

         int length = 0;

         // Counts the base-37 digits only to size the builder.
         for(long rest = value; 0L != rest; rest /= 37L) {
            ++length;
         }

         StringBuilder builder = new StringBuilder(length);

         while(0L != value) {
            long previous = value;
            value /= 37L;
            // previous - 37 * value equals previous % 37, the digit just removed.
            char c = charTable[(int)(previous - 37L * value)];
            if(95 == c) {
               int last = builder.length() - 1;
               builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
               c = 160;
            }

            builder.append(c);
         }

         // Digits were appended least significant first. Example: 39 gives digit 2 'b' then 1 'a',
         // so "ba" reverses to "ab" and is capitalised to "Ab".
         builder.reverse();
         builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
         return builder.toString();
      } else {
         return null;
      }
   }

   /**
    * Adds one base-37 digit per character, and stops reading once the value reaches 37^11. It then
    * divides out trailing zero digits. Example: "ab!" gives 1, 39, then 1443, and the final 0
    * digit is removed, leaving 39.
    */
   static long encodeName(CharSequence text) {
      long value = 0L;
      int length = text.length();

      for(int index = 0; index < length; ++index) {
         value *= 37L;
         char c = text.charAt(index);
         if(c >= 65 && c <= 90) {
            value += (long)(1 + c - 65);
         } else if(c >= 97 && c <= 122) {
            value += (long)(1 + c - 97);
         } else if(c >= 48 && c <= 57) {
            value += (long)(27 + c - 48);
         }

         if(value >= 177917621779460413L) {
            break;
         }
      }

      while(value % 37L == 0L && 0L != value) {
         value /= 37L;
      }

      return value;
   }

   /**
    * Packs exactly as encodeName does, digit for digit.
    */
   static long encodeNameChecked(CharSequence text) {
      long value = 0L;
      int length = text.length();

      for(int index = 0; index < length; ++index) {
         value *= 37L;
         char c = text.charAt(index);
         if(c >= 65 && c <= 90) {
            value += (long)(1 + c - 65);
         } else if(c >= 97 && c <= 122) {
            value += (long)(1 + c - 97);
         } else if(c >= 48 && c <= 57) {
            value += (long)(27 + c - 48);
         }

         if(value >= 177917621779460413L) {
            break;
         }
      }

      while(value % 37L == 0L && 0L != value) {
         value /= 37L;
      }

      return value;
   }

   /**
    * Unpacks exactly as decodeName does.
    */
   static String decodeNameAlt(long value) {
      if(value > 0L && value < 6582952005840035281L) {
         if(0L == value % 37L) {
            return null;
         }

         int length = 0;

         for(long rest = value; 0L != rest; rest /= 37L) {
            ++length;
         }

         StringBuilder builder = new StringBuilder(length);

         while(0L != value) {
            long previous = value;
            value /= 37L;
            char c = charTable[(int)(previous - 37L * value)];
            if(95 == c) {
               int last = builder.length() - 1;
               builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
               c = 160;
            }

            builder.append(c);
         }

         builder.reverse();
         builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
         return builder.toString();
      } else {
         return null;
      }
   }

   NameHash() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vd.<init>(" + ')');
      }
   }

   static {
      for(int index = 0; index < powers.length; ++index) {
         powers[index] = (long)Math.pow(37.0D, (double)index);
      }

   }

   /**
    * Passes the long from ModeChecks.normalize to decodeName and turns a null result into an empty
    * string.
    */
   public static String toName(CharSequence text) {
      String name = decodeName(ModeChecks.normalize(text, (byte)-123));
      return null == name?"":name;
   }

   /**
    * Packs exactly as encodeName does.
    */
   static long hashName(CharSequence text) {
      long value = 0L;
      int length = text.length();

      for(int index = 0; index < length; ++index) {
         value *= 37L;
         char c = text.charAt(index);
         if(c >= 65 && c <= 90) {
            value += (long)(1 + c - 65);
         } else if(c >= 97 && c <= 122) {
            value += (long)(1 + c - 97);
         } else if(c >= 48 && c <= 57) {
            value += (long)(27 + c - 48);
         }

         if(value >= 177917621779460413L) {
            break;
         }
      }

      while(value % 37L == 0L && 0L != value) {
         value /= 37L;
      }

      return value;
   }

   /**
    * Works like toName but passes a different byte to normalize.
    */
   public static String toNameAlt(CharSequence text) {
      String name = decodeName(ModeChecks.normalize(text, (byte)-73));
      return null == name?"":name;
   }

   /**
    * Clamps pitch to 1035-2802 and wraps yaw into 0 up to 16384. It then samples the terrain
    * around the focus tile to choose a zoom target and eases zoomTarget towards that target.
    */
   static final void adjustCameraZoom(byte dummy) {
      try {
         if(client.cameraPitch < 1035.0F) {
            client.cameraPitch = 1035.0F;
         }

         if(client.cameraPitch > 2802.0F) {
            client.cameraPitch = 2802.0F;
         }

         while(client.cameraYaw >= 16384.0F) {
            client.cameraYaw -= 16384.0F;
         }

         while(client.cameraYaw < 0.0F) {
            client.cameraYaw += 16384.0F;
         }

         LightingData lighting = client.scene.getLightingData(830044631);
         TileGrid grid = client.scene.getTileGrid(1657447949);
         // Shifting right by 9 divides by 512 to get the tile indices that index the height maps.
         int tileX = ObjectLevelResolver.lastIndex * -1101951497 >> 9;
         int tileY = EnumLookup.pendingCount * 1116258755 >> 9;
         int focusHeight = PlayerEntity.getSceneTile(-1101951497 * ObjectLevelResolver.lastIndex, EnumLookup.pendingCount * 1116258755, -1017543949 * EntryDecoder2.counter, (byte)4);
         int maxRise = 0;
         // Find the highest terrain within 4 tiles around the focus point
         if(tileX > 3 && tileY > 3 && tileX < client.scene.getSizeX(-948899336) - 4 && tileY < client.scene.getSizeY(-664146868) - 4) {
            for(int x = tileX - 4; x <= tileX + 4; ++x) {
               for(int y = tileY - 4; y <= tileY + 4; ++y) {
                  int level = EntryDecoder2.counter * -1017543949;
                  // On flagged tiles below level 3, the next level's maps are read instead.
                  if(level < 3 && lighting.isFlagged(x, y, 1093537304)) {
                     ++level;
                  }

                  int heightOffset = 0;
                  byte[][] offsets = client.scene.getHeightOffsets(level, (byte)1);
                  if(null != offsets) {
                     // 8 * byte << 2 equals the byte times 32.
                     heightOffset = 8 * (255 & offsets[x][y]) << 2;
                  }

                  if(null != grid.heightMaps && null != grid.heightMaps[level]) {
                     // rise is how far the focus height exceeds this tile's height after the
                     // offset is removed.
                     int rise = focusHeight - (grid.heightMaps[level].getRaw(x, y, (byte)24) - heightOffset);
                     if(rise > maxRise) {
                        maxRise = rise;
                     }
                  }
               }
            }
         }

         // Example: a maxRise of 800 gives 1536 * 200 = 307200, inside the 262144-786432 clamp,
         // while flat ground gives 0 and is lifted to 262144.
         int target = 1536 * (maxRise >> 2);
         if(target > 786432) {
            target = 786432;
         }

         if(target < 262144) {
            target = 262144;
         }

         // Ease towards the target: faster when rising than when falling
         if(target > 1329886727 * client.zoomTarget) {
            // Each call closes 1/24 of the gap upward or 1/80 downward, so integer division leaves
            // a gap under 24 or 80 unchanged.
            client.zoomTarget += (target - client.zoomTarget * 1329886727) / 24 * 1872959415;
         } else if(target < 1329886727 * client.zoomTarget) {
            client.zoomTarget += (target - client.zoomTarget * 1329886727) / 80 * 1872959415;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vd.gi(" + ')');
      }
   }

   /**
    * Draws a frame 8 pixels up and left of the click marker. destFlag 1 picks frame moveFlag/100,
    * and destFlag 2 picks the same index plus 4.
    */
   static final void drawMinimapMarker(int x, int y, int width, int height, byte dummy) {
      try {
         int markerX = -1862424901 * client.clickMarkerX;
         int markerY = -1568648975 * client.clickMarkerY;
         if(1 == client.destFlag * -2132917539) {
            LayoutDefinition.pendingFrames[1287616819 * client.moveFlag / 100].draw(markerX - 8, markerY - 8);
         }

         if(-2132917539 * client.destFlag == 2) {
            LayoutDefinition.pendingFrames[1287616819 * client.moveFlag / 100 + 4].draw(markerX - 8, markerY - 8);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vd.iv(" + ')');
      }
   }

   /**
    * Pops one int from the script stack, sets actor.tiled when it equals 1, then passes the actor
    * to Dispatcher2.markDirty.
    */
   static final void updateInteraction(Actor actor, Flags flags, ScriptState3 state, int dummy) {
      try {
         actor.tiled = state.intStack[(state.intSp -= -1276300559) * 1459453457] == 1;
         Dispatcher2.markDirty(actor, (byte)-60);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vd.dz(" + ')');
      }
   }
}
