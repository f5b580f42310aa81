package unnamed;

final class FullViewMode extends ViewMode {

   FullViewMode(ResourceType resourceType, int id, boolean flagA, boolean flagB) {
      super(resourceType, id, flagA, flagB, null);
   }

   /**
    * Reads a value from the script state's target.
    * @param scriptState the script state reference
    * @param offset not used
    * @return the target's value, or -1 if there is no target
    */
   @Override
   Object resolveDirect(ScriptState scriptState, int offset) {
      try {
         // Compares by identity with the shared EMPTY marker, not by null. A null target throws,
         // and the exception is wrapped below.
         if (UiManager.EMPTY == scriptState.target) {
            return -1;
         } else {
            return scriptState.target.getValue(2039398368);
         }
      } catch (RuntimeException exception) {
         // Rethrows with this method's tag added. The other read methods here let exceptions pass
         // unwrapped.
         throw ErrorWrapper.wrapException(exception, "aei.h(" + ')');
      }
   }

   /**
    * Reads a value from the script state's target.
    * @param scriptState the script state reference
    * @return the target's value, or -1 if there is no target
    */
   @Override
   Object parse(ScriptState scriptState) {
      return UiManager.EMPTY == scriptState.target ? -1 : scriptState.target.getValue(1826118162);
   }

   /**
    * Reads a value from the script state's target.
    * @param scriptState the script state reference
    * @return the target's value, or -1 if there is no target
    */
   @Override
   Object decode(ScriptState scriptState) {
      return UiManager.EMPTY == scriptState.target ? -1 : scriptState.target.getValue(2000253646);
   }

   /**
    * Returns the target's value, or -1 boxed as Integer if the target is EMPTY.
    */
   @Override
   Object load(ScriptState scriptState) {
      return UiManager.EMPTY == scriptState.target ? -1 : scriptState.target.getValue(2047037444);
   }

   /**
    * Returns the target's value, or -1 boxed as Integer if the target is EMPTY.
    */
   @Override
   Object fetch(ScriptState scriptState) {
      return UiManager.EMPTY == scriptState.target ? -1 : scriptState.target.getValue(1760275336);
   }

   /**
    * Clamps both counters to the range 0 to the region size and resets the
    * pending view whenever one of them had to be clamped.
    */
   static void resetCounters(int dummy) {
      try {
         // dummy is never read. The two counters are tested in their scaled form but reset by
         // direct stores.
         if (925006783 * MapCenter.viewCenterX < 0) {
            MapCenter.viewCenterX = 0;
            CacheManager.pendingViewX = -1397886917;
            CacheManager.pendingViewY = 598160975;
         }
         // Runs after the lower check, so a counter just set to 0 is also tested against the
         // region size.
         if (925006783 * MapCenter.viewCenterX > CacheManager.regionWidth) {
            MapCenter.viewCenterX = 30372927 * CacheManager.regionWidth;
            CacheManager.pendingViewX = -1397886917;
            CacheManager.pendingViewY = 598160975;
         }
         if (2127296987 * DefinitionList.instanceCount < 0) {
            DefinitionList.instanceCount = 0;
            CacheManager.pendingViewX = -1397886917;
            CacheManager.pendingViewY = 598160975;
         }
         // Every branch writes the same pending view values, so several triggered branches leave
         // the same result as one.
         if (2127296987 * DefinitionList.instanceCount > CacheManager.regionHeight) {
            DefinitionList.instanceCount = 1648712275 * CacheManager.regionHeight;
            CacheManager.pendingViewX = -1397886917;
            CacheManager.pendingViewY = 598160975;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "aei.da(" + ')');
      }
   }

   /** resetCounters (aei.da) under the name that SceneLocation's first-commit lines call it by. */
   static void update(int dummy) {
      resetCounters(dummy);
   }

   /** resetCounters (aei.da) under the name that the world map's first-commit lines call (CacheManager). */
   static void invalidate(int dummy) {
      resetCounters(dummy);
   }

   /**
    * Acquires an Effect instance, first from the recycled list, then from the pool.
    * @param dummy unused parameter
    * @return an Effect instance, or null if none is ready
    */
   static Effect acquirePooled(int dummy) {
      try {
         // A recycled effect is returned without the stamp check the pool path makes.
         Effect effect = (Effect) Effect.recycled.pop(436444073);
         if (null == effect) {
            do {
               // An empty pool ends the search with null.
               effect = (Effect) Effect.pool.pop(436444073);
               if (effect == null) {
                  return null;
               }
               // An effect stamped later than now also ends the search with null. It has already
               // been seen but stays in the pool: activate below is what takes an effect off its list.
               if (effect.getStamp(-366747662)
                  > TimeUtil.nowAdjustedChecked(1780578599)) {
                  return null;
               }
               // Effects are reset and activated before the loop test. One that fails the test is
               // left activated but not returned.
               effect.reset((byte)14);
               effect.activate(1037512129);
            } while (0L == (3873170321105202017L * effect.key & -9223372036854775808L));

            return effect;
         } else {
            effect.reset((byte)93);
            effect.activate(-1517846350);
            return effect;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "aei.g(" + ')');
      }
   }
}
