/*
 * Defines six constants, built in the static block, each storing its ordinal times a fixed factor
 * in value. Alongside them are static helpers: one routes a stream opcode by game state, one is a
 * script bitwise-AND handler, and one sets instance and view counters.
 */
package unnamed;

public class IntConstant2 {

    static final IntConstant2 ONE;
    static final IntConstant2 THREE;
    static final IntConstant2 TWO;
    static final IntConstant2 FOUR;
    static final IntConstant2 FIVE;
    static String pendingName = null;
    static final IntConstant2 ZERO;
    final int value;
    /**
     * When the game state passes NetChecker.isValidType, the opcode is queued into
     * ClientSync.firstSyncBuffer; otherwise its writeByte is called.
     */
    public static void dispatch(StreamOpcode opcode, int check) {
       try {
          if(NetChecker.isValidType(999126357 * client.gameState, 1885285283)) {
             ClientSync.firstSyncBuffer.addEntry(opcode, -190608486);
          } else {
             opcode.writeByte((byte) -25);
          }
       } catch (RuntimeException e) {
          throw ErrorWrapper.wrapException(e, "nz.o()");
       }
    }

    IntConstant2(int ordinal) {
       try {
          this.value = ordinal * -537873499;
       } catch (RuntimeException e) {
          throw ErrorWrapper.wrapException(e, "nz.<init>()");
       }
    }

    /**
     * Takes two adjacent int operands and stores their bitwise AND back on the stack as one
     * result; for example, 12 and 10 give 8.
     */
    static final void andStack(ScriptState3 state, byte check) {
       try {
          state.intSp -= 1742366178;
          int left = state.intStack[state.intSp * 1459453457];
          int right = state.intStack[state.intSp * 1459453457 + 1];
          state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = left & right;
       } catch (RuntimeException e) {
          throw ErrorWrapper.wrapException(e, "nz.abi()");
       }
    }

    /**
     * Sets DefinitionList.instanceCount from count and CacheManager.pendingViewY to a fixed value,
     * then resets FullViewMode's counters.
     */
    static void dn(int count, short check) {
        try {
            DefinitionList.instanceCount = 1648712275 * count;
            CacheManager.pendingViewY = 598160975;
            CacheManager.pendingViewY = 598160975;
            FullViewMode.resetCounters(2119318248);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nz.dn()");
        }
    }

    static {
       THREE = new IntConstant2(3);
       ONE = new IntConstant2(1);
       ZERO = new IntConstant2(0);
       TWO = new IntConstant2(2);
       FIVE = new IntConstant2(5);
       FOUR = new IntConstant2(4);
    }
 }
