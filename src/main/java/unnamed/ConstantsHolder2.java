package unnamed;

public class ConstantsHolder2 {

   public static final int TYPE_TWO = 2;
   public static final int TYPE_ONE = 1;
   public static final int TYPE_SIX = 6;
   public static final int TYPE_FOUR = 4;
   public static final int TYPE_THREE = 3;
   public static final int TYPE_FIVE = 5;

   ConstantsHolder2() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException var2) {
         throw ErrorWrapper.wrapException(var2, "mc.<init>(" + ')');
      }
   }

   // Takes a record from the shared pool, or creates one when the pool is empty.
   public static SceneHitTester obtainRecord(boolean var0, int var1) {
      try {
         SceneHitTester var3;
         synchronized (SceneHitTester.pool) {
            SceneHitTester var4;
            if(SceneHitTester.pool.isEmpty()) {
               var4 = new SceneHitTester();
            } else {
               var4 = (SceneHitTester)SceneHitTester.pool.pop();
            }

            var4.mirrored = var0;
            var3 = var4;
         }

         return var3;
      } catch (RuntimeException var8) {
         throw ErrorWrapper.wrapException(var8, "mc.t(" + ')');
      }
   }

   public static DisplayMode2[] getAllModes(int var0) {
      try {
         return new DisplayMode2[]{DisplayMode2.PRIMARY, DisplayMode2.DEFAULT, DisplayMode2.QUINARY, DisplayMode2.SECONDARY, DisplayMode2.QUATERNARY, DisplayMode2.TERTIARY};
      } catch (RuntimeException var2) {
         throw ErrorWrapper.wrapException(var2, "mc.t(" + ')');
      }
   }

   public static boolean isPrintableChar(char var0, int var1) {
      try {
         if((var0 <= 0 || var0 >= 128) && (var0 < 160 || var0 > 255)) {
            if('\u0000' != var0) {
               char[] var2 = CharTable.cp1252Chars;

               for(int var3 = 0; var3 < var2.length; ++var3) {
                  char var4 = var2[var3];
                  if(var0 == var4) {
                     return true;
                  }
               }
            }

            return false;
         } else {
            return true;
         }
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrapException(var5, "mc.b(" + ')');
      }
   }

   static final void executeCurrentHandler(ScriptState3 var0, int var1) {
      try {
         NodeCursor var2 = var0.usePrimary?var0.primary:var0.secondary;
         ScriptOps7.setStringOperand(var2.node, var2.table, var0, (short) 20781);
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapException(var4, "mc.nh(" + ')');
      }
   }

   static final void invokeOperation(ScriptState3 var0, short var1) {
      try {
         int var2 = var0.intStack[(var0.intSp -= -1276300559) * 1459453457];
         Actor var3 = BitUtil.lookupEntry(var2, -1476256458);
         ScriptOpcodes4.executeSetBounds(var3, LookupTables.frameBuffers[var2 >> 16], var0, -1515778856);
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrapException(var5, "mc.fx(" + ')');
      }
   }

   static int measureNameWidth(Listener var0, ViewMetrics var1, int var2) {
      try {
         String var3 = ScriptOps12.formatPlayerName(var0, (byte) 1);
         int[] var4 = SplashRenderer.getTargetColors(var0, 787879454);
         if(null != var4) {
            var3 = var3 + PathWalker.buildIconTags(var4, -757502539);
         }

         int var5 = var1.measureWidth(var3, ResourceCache.spriteArray, 1995994100);
         if(var0.persistent) {
            var5 += TileCoord.typeCache.getWidth() + 4;
         }

         return var5;
      } catch (RuntimeException var6) {
         throw ErrorWrapper.wrapException(var6, "mc.bc(" + ')');
      }
   }

}
