/*
 * Serves keybindQuaternary's stored value, divided by 255, as every sampler value, so the minimum,
 * maximum, current and sampled readings are equal; a stored 102 reads as 0.4F. The static helpers
 * push scene values onto a script's int stack and reset Cache2's tile state.
 */
package unnamed;

import java.util.LinkedList;

class ScaleFloatSource implements ValueSampler {
    final SceneContext sceneContext;
    public static int pendingCount;
    static byte[][][] tileFlags;

    @Override
    public float getMin() {
        return (float)InterfaceHandler.sessionState.keybindQuaternary.getValue((byte) 1) / 255.0F;
    }

    @Override
    public float sampleAt(byte var1) {
        try {
            return (float) InterfaceHandler.sessionState.keybindQuaternary.getValue((byte) 1) / 255.0F;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapException(var3, "ex.t(" + ')');
        }
    }

    ScaleFloatSource(SceneContext var1) {
        sceneContext = var1;
    }

    @Override
    public float getMax() {
        return (float)InterfaceHandler.sessionState.keybindQuaternary.getValue((byte) 1) / 255.0F;
    }

    @Override
    public float getCurrent() {
        return (float)InterfaceHandler.sessionState.keybindQuaternary.getValue((byte) 1) / 255.0F;
    }

    static final void pushItemSlot(ScriptState3 var0, byte var1) {
        try {
            // usePrimary picks the cursor whose node's scrollY is pushed.
            Actor var2 = (var0.usePrimary ? var0.primary : var0.secondary).node;
            var0.intStack[(var0.intSp -= 1276300559) * 1459453457 - 1] = var2.scrollY * 1387081977;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapException(var3, "ex.pn(" + ')');
        }
    }

    static final void pushCameraOffset(ScriptState3 var0, byte var1) {
        try {
            // In scene mode 5 the yaw comes from spriteCache, scaled and cast to int; in other
            // modes client.cameraYaw is used. Both are shifted right by 3, which floors a division
            // by 8, so 100 gives 12 and -100 gives -13.
            if (5 == -1887752857 * Input.sceneMode) {
                var0.intStack[(var0.intSp -= 1276300559) * 1459453457 - 1] = (int) (2607.5945876176133D * (double) MiscUtil.spriteCache.getYaw(852914272)) >> 3;
            } else {
                var0.intStack[(var0.intSp -= 1276300559) * 1459453457 - 1] = (int) client.cameraYaw >> 3;
            }
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapException(var3, "ex.aiu(" + ')');
        }
    }

    static final void pushWidgetPresent(ScriptState3 var0, int var1) {
        try {
            MenuWidget var2 = ((NpcEntity) var0.watcher).definition;
            // Definitions with transformIds are first resolved through resolveMultiLoc. A result
            // of null pushes 0, and anything else pushes 1.
            if (null != var2.transformIds) {
                var2 = var2.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -284748399);
            }

            var0.intStack[(var0.intSp -= 1276300559) * 1459453457 - 1] = var2 != null ? 1 : 0;
        } catch (RuntimeException var4) {
            throw ErrorWrapper.wrapException(var4, "ex.aug(" + ')');
        }
    }

    public static int getEntryCount(int var0) {
        try {
            return -574234089 * ObjectModel.crc;
        } catch (RuntimeException var2) {
            throw ErrorWrapper.wrapException(var2, "ex.c(" + ')');
        }
    }

    /** The value that LoginManager's login block sends here; EntityDefinition's copy of the block reads it as getEntryCount. */
    public static int getBufferSize(int var0) {
        return getEntryCount(var0);
    }

    public static void resetTileState(Archive var0, int var1) {
        try {
            Cache2.loadCounter = 0;
            Cache2.pendingCount = 0;
            // The counters are zeroed and new containers replace the old ones, so entries from
            // before the reset are dropped from these fields.
            Cache2.entityList = new LinkedList();
            Cache2.modelArray = new Particle[1024];
            // entityArray holds one more slot than the mask for the current mode, so a mask of 255
            // gives 256 slots. modelArray is always 1024 slots.
            Cache2.entityArray = new Scene[1 + ScriptOpcodes.MASKS[Cache2.modeIndex * 1727403721]];
            Cache2.groupCount = 0;
            Cache2.slotIndex = 0;
            // The archive is handed to FileFilter and TileGrid only after Cache2 has been reset.
            FileFilter.setStaticCache(var0, -1251375199);
            TileGrid.setRegionListener(var0, -2047124826);
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapException(var3, "ex.t(" + ')');
        }
    }
}
