/*
 * Wraps one fixed object as a cache node. It also supplies a script op that adjusts the script's
 * int stack pointer and writes 1 or 0, depending on the world settings flag, into the slot below
 * it.
 */
package unnamed;

public class StringNode extends CacheNode 
{
  static int[] scratch;
  public final Object value;
  
  public StringNode(Object value)
  {
    try
    {
      this.value = value;
    }
    catch (RuntimeException ex)
    {
      throw ErrorWrapper.wrapException(ex, "agh.<init>(" + ')');
    }
  }
  
  static final void pushFlagResult(ScriptState3 state, int i)
  {
    try
    {
      state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (InterfaceHandler.sessionState.worldSettings.isEnabled(-1907551502) ? 1 : 0);
    }
    catch (RuntimeException ex)
    {
      throw ErrorWrapper.wrapException(ex, "agh.atb(" + ')');
    }
  }
}
