/*
 * Keeps an ordered ArrayList of ActionOps for one SceneContext and exposes it under several names.
 * All the add, contains, remove and get methods reach the same list: the flagged variants wrap
 * runtime exceptions, and the short names delegate to them. The static helpers run script opcodes,
 * turn a failing packet into an error report, and choose how an archive's requests are served.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OpList {
    /**
     * Ordinary ArrayList rules apply: the same op can be added twice, remove drops only its first
     * match, and contains compares with equals.
     */
    List opList;
    final SceneContext sceneContext;
    static CachedHandle cachedHandle;
    /**
     * The loading-screen parts (PartMapper) that the loader builds and reads its groups from.
     */
    static PartMapper eventBus;

    boolean hasOpFlagged(ActionOp var1, byte var2) {
        try {
            return this.opList.contains(var1);
        } catch (RuntimeException var4) {
            throw ErrorWrapper.wrapException(var4, "et.o(" + ')');
        }
    }

    void appendOp(ActionOp var1) {
        this.opList.add(var1);
    }

    void removeOpFlagged(ActionOp var1, byte var2) {
        try {
            this.opList.remove(var1);
        } catch (RuntimeException var4) {
            throw ErrorWrapper.wrapException(var4, "et.b(" + ')');
        }
    }

    /**
     * The list itself is returned, not a copy, so callers that add or remove through it change
     * this OpList.
     */
    List getOpsFlagged(int var1) {
        try {
            return this.opList;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapException(var3, "et.g(" + ')');
        }
    }

    // The list operations under the names that the scene context calls.
    void add(ActionOp op, int dummy) {
        this.addOpFlagged(op, dummy);
    }

    boolean contains(ActionOp op, byte dummy) {
        return this.hasOpFlagged(op, dummy);
    }

    void remove(ActionOp op, byte dummy) {
        this.removeOpFlagged(op, dummy);
    }

    List getOps(int dummy) {
        return this.getOpsFlagged(dummy);
    }

    boolean containsOp(ActionOp var1) {
        return this.opList.contains(var1);
    }

    OpList(SceneContext var1) {
        try {
            this.sceneContext = var1;
            this.opList = new ArrayList();
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapException(var3, "et.<init>(" + ')');
        }
    }

    boolean isOpTracked(ActionOp var1) {
        return this.opList.contains(var1);
    }

    void removeOp(ActionOp var1) {
        this.opList.remove(var1);
    }

    void addOpFlagged(ActionOp var1, int var2) {
        try {
            this.opList.add(var1);
        } catch (RuntimeException var4) {
            throw ErrorWrapper.wrapException(var4, "et.t(" + ')');
        }
    }

    List getOpList() {
        return this.opList;
    }

    void evictOp(ActionOp var1) {
        this.opList.remove(var1);
    }

    void pushOp(ActionOp var1) {
        this.opList.add(var1);
    }

    static final void executeStackOpCommand(ScriptState3 var0, int var1) {
        try {
            // The int stack value selects an entry through BitUtil.lookupEntry, and
            // ImageWidget.runOp executes that entry against the same script state.
            ImageWidget.runOp(BitUtil.lookupEntry(var0.intStack[(var0.intSp -= -1276300559) * 1459453457], -1692342522), var0, 376004200);
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapException(var3, "et.kc(" + ')');
        }
    }

    static final void divideStackTop(ScriptState3 var0, int var1) {
        try {
            // The first of the two values is divided by the second, and the quotient is written
            // back to the int stack.
            var0.intSp -= 1742366178;
            int var2 = var0.intStack[1459453457 * var0.intSp];
            int var3 = var0.intStack[var0.intSp * 1459453457 + 1];
            // Integer division truncates toward zero, so 7/2 gives 3 and -7/2 gives -3. A divisor
            // of 0 throws ArithmeticException, which the outer catch wraps.
            var0.intStack[(var0.intSp -= 1276300559) * 1459453457 - 1] = var2 / var3;
        } catch (RuntimeException var5) {
            throw ErrorWrapper.wrapException(var5, "et.aan(" + ')');
        }
    }

    static final boolean tryLoadRecord(Session var0, int var1) {
        try {
            try {
                // Failures are split by type. An IOException either detaches the session or
                // rechecks the login, while any other exception is reported and logs the player
                // out.
                return CacheHolder.processScript(var0, (byte) 4);
            } catch (IOException var6) {
                // When the game state compares equal to 6, the session is cleared and false is
                // returned. In every other state the login check runs and true is returned.
                if (6 == 999126357 * client.gameState) {
                    var0.clearAndDetach(1870599496);
                    return false;
                } else {
                    ParticleInstance.checkLoginState(-1388672499);
                    return true;
                }
            } catch (Exception var7) {
                TileCoord var3 = client.world.getBaseCoord(-1462945022);
                // A missing packetType, secondLastType or thirdLastType entry is written as -1 so the report still
                // builds.
                String var4 = (var0.packetType != null ? -914432983 * var0.packetType.opId : -1) + TextureUtil.separator + (var0.secondLastType != null ? -914432983 * var0.secondLastType.opId : -1) + TextureUtil.separator + (var0.thirdLastType != null ? -914432983 * var0.thirdLastType.opId : -1) + " " + -1083223351 * var0.packetSize + TextureUtil.separator + (1292907015 * var3.x + ClientState.localPlayer.pathX[0]) + TextureUtil.separator + (ClientState.localPlayer.pathY[0] + -1426797015 * var3.y) + " ";

                // At most 50 payload values are appended, however large packetSize is, which
                // bounds the report length.
                for (int var5 = 0; var5 < -1083223351 * var0.packetSize && var5 < 50; ++var5) {
                    var4 = var4 + var0.outbox.data[var5] + TextureUtil.separator;
                }

                // The report is sent before logout(false), and the method still returns true
                // afterwards.
                PendingEntry.reportError(var4, var7, -407766007);
                Disconnector.logout(false, 1618532805);
                return true;
            }
        } catch (RuntimeException var8) {
            throw ErrorWrapper.wrapException(var8, "et.jl(" + ')');
        }
    }

    public static ResourceStore2 createTaskHandler(Archive var0, int var1, PacketListener var2, boolean var3, EndIndexHolder var4, short var5) {
        try {
            // Without an active factory no handler is made and null is returned, so callers have
            // to check for it.
            if (null != LinkedNodes.activeFactory) {
                // When var3 is true a ResourceRequest is built; otherwise a CachedArchive is
                // built, and only the CachedArchive receives the EndIndexHolder.
                return var3 ? new ResourceRequest(var0, var1, LinkedNodes.activeFactory, var2) : new CachedArchive(var0, var1, LinkedNodes.activeFactory, var2, var4);
            } else {
                return null;
            }
        } catch (RuntimeException var7) {
            throw ErrorWrapper.wrapException(var7, "et.g(" + ')');
        }
    }
}
