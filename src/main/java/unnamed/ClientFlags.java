/*
 * Named int and float constants, many sharing a value under different names, alongside script
 * handlers that read a ScriptState3's stacks and write results back. The constructor always throws
 * an Error, so the class is reachable only through its static members. testMatch rewrites the top
 * int in place, while checkNameMatch pops an int and a string and pushes one result.
 * parseAndStoreText mirrors ClientBase's primary-text handler but writes the actor's secondary
 * text.
 */
package unnamed;

public class ClientFlags {
   /**
    * These are compile-time constants, so Java inlines them into callers and a change needs those
    * callers recompiled. Several names hold the same value, for example the scaleOne variants all
    * hold 1.0F, so editing one leaves its duplicates unchanged.
    */
   public static final int flagBit7 = 7;
   public static final int flagBit65536 = 65536;
   public static final int flagBit4 = 4;
   public static final int flagBit16 = 16;
   public static final int modeZero = 0;
   public static final int flagBit64 = 64;
   public static final float scaleOne = 1.0F;
   public static final int modeThree = 3;
   public static final int modeFour = 4;
   public static final float scaleOneAlt = 1.0F;
   public static final int flagBit8 = 8;
   public static final float zeroFloat = 0.0F;
   public static final int modeOne = 1;
   public static final int flagBit128 = 128;
   public static final int flagBit256 = 256;
   public static final int flagBit512 = 512;
   static final float zeroFloatAlt = 0.0F;
   public static final int flagBit2048 = 2048;
   public static final int flagBit4096 = 4096;
   public static final int flagBit8192 = 8192;
   public static final int flagBit16384 = 16384;
   public static final int flagBit32768 = 32768;
   public static final int flagBit131072 = 131072;
   public static final int modeOneAlt = 1;
   public static final int flagBit262144 = 262144;
   public static final int flagBit32 = 32;
   public static final int modeTwo = 2;
   public static final int flagBit1048576 = 1048576;
   public static final int modeTwoAlt = 2;
   public static final int flagBit524288 = 524288;
   public static final int modeThreeAlt = 3;
   public static final int modeOneB = 1;
   public static final int modeOneC = 1;
   public static final int modeFourAlt = 4;
   public static final int flagBit32Alt = 32;
   public static final int flagBit16Alt = 16;
   public static final int flagBit32B = 32;
   public static final int modeTwoB = 2;
   public static final int modeTwoC = 2;
   public static final int flagBit16B = 16;
   public static final int modeOneD = 1;
   public static final int modeTwoD = 2;
   public static final int modeThreeB = 3;
   public static final int modeFourB = 4;
   public static final int modeZeroB = 0;
   public static final int modeOneE = 1;
   public static final int modeTwoE = 2;
   public static final int modeThreeC = 3;
   public static final int modeZeroC = 0;
   public static final int modeOneF = 1;
   public static final int modeTwoF = 2;
   public static final int modeOneG = 1;
   public static final int modeZeroD = 0;
   public static final int modeZeroE = 0;
   public static final int modeTwoG = 2;
   public static final int modeThreeD = 3;
   public static final int modeZeroF = 0;
   public static final int modeOneH = 1;
   public static final int flagBit8B = 8;
   public static final int modeOneI = 1;
   public static final int modeFourC = 4;
   public static final int modeFiveA = 5;
   public static final float zeroFloatB = 0.0F;
   public static final int flagBit1024 = 1024;
   public static final int modeTwoH = 2;
   public static final int modeThreeE = 3;
   public static final int modeFourD = 4;
   public static final int modeTwoI = 2;
   public static final int modeZeroG = 0;
   public static final int modeTwoJ = 2;
   public static final int modeOneJ = 1;
   public static final int modeFiveB = 5;
   public static final float quarterFloat = 0.25F;
   public static final float scaleOneB = 1.0F;
   public static final int modeOneK = 1;
   static final float scaleOneC = 1.0F;
   public static final float scaleOneD = 1.0F;
   public static final int flagBit8C = 8;
   public static final int modeFourE = 4;
   public static final float scaleOneE = 1.0F;
   public static final int modeOneL = 1;
   public static final float scaleOneF = 1.0F;
   public static final int modeOneM = 1;
   public static final int modeTwoK = 2;
   public static final int modeTwoL = 2;
   public static final int modeOneN = 1;
   public static final int modeTwoM = 2;
   public static final int modeFourF = 4;
   public static final int flagBit8D = 8;
   /**
    * 15 keeps only the low four bits when combined with &.
    */
   public static final int mask15 = 15;
   public static final int modeFourG = 4;

   ClientFlags() throws Throwable {
      try {
         // Error is not a RuntimeException, so the handler below never catches it and it
         // propagates unwrapped; no instance can be built.
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dg.<init>(" + ')');
      }
   }

   static void testMatch(ScriptState3 state, int guard) {
      try {
         // Reads the top int without popping and maps it through renderer.transform. It then
         // overwrites the same slot with 1 or 0 from matches, so stack depth is unchanged.
         state.intStack[state.intSp * 1459453457 - 1] = OpFlags.renderer.transform(state.intStack[state.intSp * 1459453457 - 1], (byte)-37).matches(ResourceDownloader.defaultLoader, -86275129)?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dg.z(" + ')');
      }
   }

   static final void checkNameMatch(ScriptState3 state, int guard) {
      try {
         // Pops an int id and then a string name. They come from separate stacks with separate
         // pointers, so their relative order does not matter.
         int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         String name = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
         // createSession is tried only when gameState scales to 5 and the login manager says the
         // client is not logged out. Otherwise 0 is pushed without the call, so exactly one result
         // is pushed on either path.
         if(5 == 999126357 * client.gameState && !LoginManager.isLoggedOut()) {
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = GameUtil.createSession(id, name, 1069513889)?1:0;
         } else {
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dg.aqh(" + ')');
      }
   }

   static final void isMemberLogin(ScriptState3 state, int guard) {
      try {
         // Pushes 1 when musicSettings' check (canUse) holds, otherwise 0.
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.musicSettings.canUse((byte)-67)?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dg.ate(" + ')');
      }
   }

   /**
    * Pops a string, parses flag indexes from it, and stores the resolved text and indexes as the
    * actor's secondary pair.
    */
   static final void parseAndStoreText(Actor actor, Flags flags, ScriptState3 state, int guard) {
      try {
         String text = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
         int[] flagIndexes = ColorLookup.parseFlagIndexes(text, state, (byte)81);
         // Whenever indexes are found, the last character is cut before resolving. An empty string
         // here would make substring throw.
         if(flagIndexes != null) {
            text = text.substring(0, text.length() - 1);
         }

         actor.secondaryText = Renderer2.resolveText(text, state, (byte)-123);
         actor.secondaryFlagIndexes = flagIndexes;
         // Marks the actor changed only after both secondary fields are set.
         actor.textChanged = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dg.oe(" + ')');
      }
   }
}
