/*
 * Adapts a named entry of an Archive to the Container2 interface: each numeric query asks the
 * store again on every call and answers 100 or 0, and nothing is cached. The rest of the file is
 * static helpers. Script ops pop operands from a ScriptState3's int or object stack and push one
 * string or int result. A base-37 encoder packs names into a long, and a radix formatter can add a
 * leading plus sign.
 */
package unnamed;

/**
 * Tracks one named entry of the store. The width, height and tag queries each answer 100 when the
 * store has that entry and 0 when it does not. Every type query returns the one kind
 * ValueKind.TERTIARY.
 */
public class ModeChecks implements Container2 {

   final String name;
   final Archive store;
   static int instanceCount;
   public static int publicCounter;
   static int pendingCount;

   @Override
   public int getTag(byte var1) {
      try {
         return this.store.hasNamedEntry(this.name, 1055129678)?100:0;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapException(var3, "ma.t(" + ')');
      }
   }

   @Override
   public int getHeight() {
      return this.store.hasNamedEntry(this.name, 2098757169)?100:0;
   }

   @Override
   public ValueKind getTypeAt(int var1) {
      try {
         return ValueKind.TERTIARY;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapException(var3, "ma.b(" + ')');
      }
   }

   @Override
   public ValueKind getType() {
      return ValueKind.TERTIARY;
   }

   @Override
   public ValueKind getFirst() {
      return ValueKind.TERTIARY;
   }

   @Override
   public int getWidth() {
      return this.store.hasNamedEntry(this.name, 1087657797)?100:0;
   }

   ModeChecks(Archive var1, String var2) {
      try {
         this.store = var1;
         this.name = var2;
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapException(var4, "ma.<init>(" + ')');
      }
   }

   /**
    * Returns true only when the scaled game state equals 4 and neither LoginManager.isLoggedOut nor
    * SoundId.hasActiveSession holds.
    */
   static boolean isEnvironmentReady(int var0) {
      try {
         if(4 != client.gameState * 999126357) {
            return false;
         } else if(!LoginManager.isLoggedOut() && !SoundId.hasActiveSession((byte) 92)) {
            return true;
         } else {
            return false;
         }
      } catch (RuntimeException var2) {
         throw ErrorWrapper.wrapException(var2, "ma.av(" + ')');
      }
   }

   static final void pushIndexedString(ScriptState3 var0, int var1) {
      try {
         // Pops an index and pushes that ignoreList entry's description only when slotState is
         // nonzero and the index is below ignoreCount; otherwise it pushes an empty string, so
         // exactly one value is always pushed.
         int var2 = var0.intStack[(var0.intSp -= -1276300559) * 1459453457];
         if(0 != 2032149745 * client.slotState && var2 < -221079683 * client.ignoreCount) {
            var0.objStack[-15492135 * (var0.objSp += 815084649) - 1] = client.ignoreList[var2].description;
         } else {
            var0.objStack[-15492135 * (var0.objSp += 815084649) - 1] = "";
         }

      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapException(var4, "ma.yy(" + ')');
      }
   }

   static final void pushLookupResult(ScriptState3 var0, int var1) {
      try {
         // Pops a string and pushes an int: 5 when postLoginRequest returns 0, or the
         // ModelCache.lookup result for that value and the string.
         String var2 = (String)var0.objStack[-15492135 * (var0.objSp -= 815084649)];
         long var3 = ClientOps.postLoginRequest(466670052);
         if(0L == var3) {
            var0.intStack[(var0.intSp -= 1276300559) * 1459453457 - 1] = 5;
         } else {
            var0.intStack[(var0.intSp -= 1276300559) * 1459453457 - 1] = ModelCache.lookup(var3, var2, 816429138);
         }

      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrapException(var5, "ma.amn(" + ')');
      }
   }

   // Packs letters (case-insensitive) and digits into a base-37 value, then strips trailing zero digits.
   static long encodeBase37(CharSequence var0, byte var1) {
      try {
         // Each character adds one base-37 digit: letters give 1 to 26 in either case, digits give
         // 27 to 36, and anything else gives 0. For example, "ab" gives 1*37+2 = 39.
         long var2 = 0L;
         int var4 = var0.length();

         for(int var5 = 0; var5 < var4; ++var5) {
            var2 *= 37L;
            char var6 = var0.charAt(var5);
            if(var6 >= 65 && var6 <= 90) {
               var2 += (long)(var6 + 1 - 65);
            } else if(var6 >= 97 && var6 <= 122) {
               var2 += (long)(var6 + 1 - 97);
            } else if(var6 >= 48 && var6 <= 57) {
               var2 += (long)(var6 + 27 - 48);
            }

            // Reading stops once the value reaches the limit constant, so any remaining characters
            // are dropped.
            if(var2 >= 177917621779460413L) {
               break;
            }
         }

         // Characters outside the letter and digit ranges add zero digits, which this loop removes
         // from the end: "a_" first gives 37 and then becomes 1, the same as "a". An empty or
         // all-symbol input stays 0.
         while(var2 % 37L == 0L && 0L != var2) {
            var2 /= 37L;
         }

         return var2;
      } catch (RuntimeException var8) {
         throw ErrorWrapper.wrapException(var8, "ma.t(" + ')');
      }
   }

   /**
    * The name's base-37 key, as encodeBase37 gives it: NameHash.toName decodes it back, so a name
    * comes out in its one canonical form (as ShapeType.toStringOrEmpty does with the same pair).
    */
   static long normalize(CharSequence name, byte dummy) {
      return encodeBase37(name, dummy);
   }

   // Formats a number in the given radix; non-negative values get a leading '+' when requested.
   static String toRadixString(int var0, int var1, boolean var2, int var3) {
      try {
         // A radix outside 2 to 36 throws IllegalArgumentException, with the radix as its message.
         if(var1 >= 2 && var1 <= 36) {
            if(var2 && var0 >= 0) {
               // The count starts at 2, for the '+' and one digit, and grows by one per extra
               // digit: 255 in radix 16 gives 3 characters, written as "+ff", while 0 gives "+0".
               int var4 = 2;
               int var5 = var0 / var1;

               while(0 != var5) {
                  var5 /= var1;
                  ++var4;
               }

               char[] var6 = new char[var4];
               var6[0] = 43;

               for(int var7 = var4 - 1; var7 > 0; --var7) {
                  int var8 = var0;
                  var0 /= var1;
                  int var9 = var8 - var0 * var1;
                  if(var9 >= 10) {
                     var6[var7] = (char)(var9 + 97 - 10);
                  } else {
                     var6[var7] = (char)(var9 + 48);
                  }
               }

               return new String(var6);
            } else {
               // Negative values, and calls that do not ask for the sign, use the standard
               // Integer.toString form.
               return Integer.toString(var0, var1);
            }
         } else {
            throw new IllegalArgumentException("" + var1);
         }
      } catch (RuntimeException var12) {
         throw ErrorWrapper.wrapException(var12, "ma.l(" + ')');
      }
   }

   static final void pushArrayEntry(ScriptState3 var0, int var1) {
      try {
         // Pops the entry id first and then a 1-based action number, so 1 selects actions[0].
         Actor var2 = BitUtil.lookupEntry(var0.intStack[(var0.intSp -= -1276300559) * 1459453457], -1930450556);
         int var3 = var0.intStack[(var0.intSp -= -1276300559) * 1459453457];
         --var3;
         // A missing actions array, a number past its end or a null slot all push an empty string
         // instead.
         if(null != var2.actions && var3 < var2.actions.length && var2.actions[var3] != null) {
            var0.objStack[-15492135 * (var0.objSp += 815084649) - 1] = var2.actions[var3];
         } else {
            var0.objStack[-15492135 * (var0.objSp += 815084649) - 1] = "";
         }

      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrapException(var5, "ma.sm(" + ')');
      }
   }

   static final void pushCurrentString(ScriptState3 var0, int var1) {
      try {
         String var2 = null;
         // A missing registry or a null host name both push an empty string.
         if(ResourceStore.defaultRegistry != null) {
            var2 = ResourceStore.defaultRegistry.readHostName(-416183368);
         }

         if(var2 == null) {
            var2 = "";
         }

         var0.objStack[-15492135 * (var0.objSp += 815084649) - 1] = var2;
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapException(var4, "ma.ahl(" + ')');
      }
   }

   /** isBuildFlagSet under the name that the first commit calls it by. */
   static boolean isActive(int var0) {
      return isBuildFlagSet(var0);
   }

   /**
    * The argument is unused; the result depends only on the current sprites' animSet.
    */
   static boolean isBuildFlagSet(int var0) {
      try {
         return TileList.isValidSlot(LogoutState.sprites.animSet, (short) 21929);
      } catch (RuntimeException var2) {
         throw ErrorWrapper.wrapException(var2, "ma.g(" + ')');
      }
   }
}
