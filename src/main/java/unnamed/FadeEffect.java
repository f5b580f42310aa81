/*
 * Turns the distance between an ActionOp's position and the viewer into a fade factor between 0
 * and 1, and writes it into both of the first two slots of the output array. The three mapping
 * methods compute the same factor from the op's near and far distances and differ only in how they
 * wrap errors. The static helpers release interface slots, convert colours and run script opcodes
 * that read their arguments from a ScriptState3's int stack.
 */
package unnamed;

class FadeEffect implements SteeringFunction {

    final SceneContext sceneContext;
    static SelectionState activeScene;
    static int lastIndex;

    @Override
    public void mapVerticesFlagged(Object var1, float[] var2, Object[] var3, byte var4) {
        try {
            ActionOp var5 = (ActionOp)var1;
            Geometry var6 = var5.getGeometry(-443044802);
            float var7 = var5.getNearDistance(-1825014838);
            float var8 = var5.getFarDistance(-655205321);
            // What gets measured is the offset from the viewer, not the op's absolute position, so
            // moving the viewer changes the fade.
            Geometry var9 = Geometry.subtract(var6, this.sceneContext.getViewerPosition((byte) -9));
            float var10 = 0.0F;
            float var11 = var9.length();

            float var12;
            if (var11 >= var8) {
                var12 = var10;
            }
            // Distances up to near give full strength 1, and beyond that the factor falls
            // linearly. With near 10 and far 30, a distance of 20 gives 1 - (1/20)*10 = 0.5, and a
            // distance of 40 gives -0.5, which is clamped to 0.
            if (var11 <= var7) {
                var12 = 1.0F;
            } else {
                var12 = 1.0F - 1.0F / (var8 - var7) * (var11 - var7);
                // Clamping keeps the factor in [0,1]. When far equals near, any distance past near
                // divides by zero, yields negative infinity and clamps to 0.
                if (var12 < 0.0D || var12 > 1.0D) {
                    var12 = Math.min(Math.max(var12, 0.0F), 1.0F);
                }
            }

            // Both slots receive the same value, and the third argument is not read.
            var2[0] = var12;
            var2[1] = var12;
        } catch (RuntimeException var13) {
            throw ErrorWrapper.wrapException(var13, "ey.t(" + ')');
        }
    }

    /**
     * Computes the same fade as mapVerticesFlagged without the exception wrapping, so a failed
     * cast of the first argument to ActionOp escapes as a plain ClassCastException.
     */
    @Override
    public void mapVertices(Object var1, float[] var2, Object[] var3) {
        ActionOp var4 = (ActionOp) var1;
        Geometry var5 = var4.getGeometry(668165144);
        float var6 = var4.getNearDistance(-1825014838);
        float var7 = var4.getFarDistance(-554192569);
        Geometry var8 = Geometry.subtract(var5, this.sceneContext.getViewerPosition((byte) -6));
        float var9 = 0.0F;
        float var10 = var8.length();

        float var11;
        if (var10 >= var7) {
            var11 = var9;
        }
        if (var10 <= var6) {
            var11 = 1.0F;
        } else {
            var11 = 1.0F - 1.0F / (var7 - var6) * (var10 - var6);
            if (var11 < 0.0D || var11 > 1.0D) {
                var11 = Math.min(Math.max(var11, 0.0F), 1.0F);
            }
        }

        var2[0] = var11;
        var2[1] = var11;
    }

    /**
     * Computes exactly the fade that mapVertices does, and normals receive the same two equal
     * slots.
     */
    @Override
    public void mapNormals(Object var1, float[] var2, Object[] var3) {
        ActionOp var4 = (ActionOp) var1;
        Geometry var5 = var4.getGeometry(21471603);
        float var6 = var4.getNearDistance(-1825014838);
        float var7 = var4.getFarDistance(-697075104);
        Geometry var8 = Geometry.subtract(var5, this.sceneContext.getViewerPosition((byte) 22));
        float var9 = 0.0F;
        float var10 = var8.length();

        float var11;
        if (var10 >= var7) {
            var11 = var9;
        }
        if (var10 <= var6) {
            var11 = 1.0F;
        } else {
            var11 = 1.0F - 1.0F / (var7 - var6) * (var10 - var6);
            if (var11 < 0.0D || var11 > 1.0D) {
                var11 = Math.min(Math.max(var11, 0.0F), 1.0F);
            }
        }

        var2[0] = var11;
        var2[1] = var11;
    }

    FadeEffect(SceneContext var1) {
        sceneContext = var1;
    }

    /**
     * Slot -1 and slots flagged in DefinitionCache3.flags are left untouched. Otherwise the interface
     * archive (OptionSetting.sharedSettings) releases the group and its frame buffer reference is cleared.
     */
    public static void releaseSlot(int var0, int var1) {
        try {
            if (var0 == -1) {
                return;
            }

            if (DefinitionCache3.flags[var0]) {
                return;
            }

            // The group is released before the frame buffer entry is cleared. An index outside
            // DefinitionCache3.flags throws before either step happens.
            OptionSetting.sharedSettings.clearGroup(var0, -2024924042);
            LookupTables.frameBuffers[var0] = null;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapException(var3, "ey.a(" + ')');
        }
    }

    static int toHsl(int var0, int var1) {
        try {
            // magenta marks a transparent colour
            return var0 == 16711935 ? -1 : ChunkWriter.packHsl(var0, -71644881);
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapException(var3, "ey.o(" + ')');
        }
    }

    static final void branchIfNotEqual(ScriptState3 var0, int var1) {
        try {
            // The two operands sit side by side on the int stack. The first is compared with the
            // second, and equal values fall through to the next instruction.
            var0.intSp -= 1742366178;
            if (var0.intStack[1459453457 * var0.intSp] != var0.intStack[var0.intSp * 1459453457 + 1]) {
                // On inequality, ip advances by the offset stored in tmpInts at the current
                // instruction, so the branch is relative, not absolute.
                var0.ip += var0.tmpInts[1904061767 * var0.ip] * 636611703;
            }

        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapException(var3, "ey.p(" + ')');
        }
    }

    static final void executeFrameScript(ScriptState3 var0, int var1) {
        try {
            // usePrimary selects the cursor whose node and table receive the boolean.
            NodeCursor var2 = var0.usePrimary ? var0.primary : var0.secondary;
            RegionUpdater.setBooleanFromScript(var2.node, var2.table, var0, -613149419);
        } catch (RuntimeException var4) {
            throw ErrorWrapper.wrapException(var4, "ey.cn(" + ')');
        }
    }

    static final void pushClampedCount(ScriptState3 var0, int var1) {
        try {
            // Staff levels below 2 are pushed as 0: a level of 1 pushes 0, while a level of 3
            // pushes 3.
            if (191010677 * client.staffLevel >= 2) {
                var0.intStack[(var0.intSp -= 1276300559) * 1459453457 - 1] = 191010677 * client.staffLevel;
            } else {
                var0.intStack[(var0.intSp -= 1276300559) * 1459453457 - 1] = 0;
            }
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapException(var3, "ey.vl(" + ')');
        }
    }

    static final void moveCameraTo(ScriptState3 var0, int var1) throws EmptyException {
        try {
            var0.intSp -= -810234940;
            float var2 = var0.intStack[1459453457 * var0.intSp];
            float var3 = var0.intStack[var0.intSp * 1459453457 + 1];
            float var4 = var0.intStack[2 + var0.intSp * 1459453457];
            // The fourth value is scaled by 1/1000, so 2500 becomes 2.5F. The first three values
            // are converted to floats unchanged and form the target point.
            float var5 = var0.intStack[3 + 1459453457 * var0.intSp] / 1000.0F;
            Geometry var6 = Geometry.of(var2, var3, var4);
            MiscUtil.spriteCache.setTarget(var6, var5, -230212188);
        } catch (RuntimeException var7) {
            throw ErrorWrapper.wrapException(var7, "ey.all(" + ')');
        }
    }

    static final void executeResetUi(ScriptState3 var0, int var1) {
        try {
            // The view mode reset and cache flush run before the world refresh. clientInfoSent is
            // cleared last, so a thrown exception leaves it set.
            ViewMode.reset((byte) -71);
            MapLoader.flushCache(-824424696);
            client.world.refresh(1061256661);
            ClientState2.storeSessionData((byte) -57);
            client.clientInfoSent = false;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapException(var3, "ey.asc(" + ')');
        }
    }

    static void updateSelectedIndex(RenderDevice var0, int var1) {
        try {
            // Nothing is redone while the player's plane matches the level last captured, or while
            // there is no current area.
            if (((ActorEntity) ClientState.localPlayer).plane == ViewportConfig.lastMapLevel * -1881393439) {
                return;
            }

            if (client.world.getCurrentArea(1453207657) == null) {
                return;
            }

            TimeUtil.nowAdjustedChecked(-121067963);
            // lastMapLevel is updated only on a successful capture, so a failed capture is retried
            // on the next call.
            if (AccountAppealClient.captureMinimap(var0, ((ActorEntity) ClientState.localPlayer).plane, -1880826165)) {
                ViewportConfig.lastMapLevel = -37515999 * ((ActorEntity) ClientState.localPlayer).plane;
            }

        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapException(var3, "ey.h(" + ')');
        }
    }

    static final void executeSetFlags(ScriptState3 var0, int var1) {
        try {
            var0.intSp -= -810234940;
            // The second and fourth values become booleans that are true only for exactly 1. The
            // first and third values pass through as ints.
            StreamLoader.resetState(var0.intStack[var0.intSp * 1459453457], 1 == var0.intStack[1 + 1459453457 * var0.intSp], var0.intStack[2 + var0.intSp * 1459453457], 1 == var0.intStack[3 + var0.intSp * 1459453457], 1046442046);
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapException(var3, "ey.aql(" + ')');
        }
    }
}
