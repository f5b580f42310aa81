/*
 * pushValue moves the script int-stack pointer and stores the selected actor's color, multiplied
 * into its real value, in the slot just below the new pointer.
 */
package unnamed;

public abstract class ScriptOpcodes3 extends ConfigBase {
   public static String baseDir;

   ScriptOpcodes3() {
   }

   static final void pushValue(ScriptState3 state, int garbage) {
      try {
         Actor actor = (state.usePrimary ? state.primary : state.secondary).node;
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = actor.color * 1013151869;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "amc.po(" + ')');
      }
   }
}
