/*
 * Reports keybindSecondary's stored value, divided by 255, as a float sample. All four sampler
 * methods return that same quotient and ignore their arguments, so minimum, maximum and current
 * never differ. The two static handlers change client state: one saves a script flag as the
 * blockSettings option, and the other copies a variable's value into a client field chosen by its
 * config type.
 */
package unnamed;

class AxisFloatSource implements ValueSampler {

    final SceneContext sceneContext;

    @Override
    public float sampleAt(byte var1) {
        try {
            // The byte argument plays no part: a stored value of 255 gives 1.0F and 51 gives 0.2F.
            return (float) InterfaceHandler.sessionState.keybindSecondary.getValue((byte) 1) / 255.0F;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapException(var3, "es.t(" + ')');
        }
    }

    @Override
    public float getMin() {
        return (float) InterfaceHandler.sessionState.keybindSecondary.getValue((byte) 1) / 255.0F;
    }

    @Override
    public float getMax() {
        return (float) InterfaceHandler.sessionState.keybindSecondary.getValue((byte) 1) / 255.0F;
    }

    AxisFloatSource(SceneContext var1) {
        sceneContext = var1;
    }

    @Override
    public float getCurrent() {
        return (float) InterfaceHandler.sessionState.keybindSecondary.getValue((byte) 1) / 255.0F;
    }

    static final void executeResetCommand(ScriptState3 var0, int var1) {
        try {
            // The value taken from the int stack counts as on only when it is exactly 1, so 2 or
            // -1 store 0, just as 0 does.
            InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.blockSettings, var0.intStack[(var0.intSp -= -1276300559) * 1459453457] == 1 ? 1 : 0, -2107924438);
            // Render flags and the region reload run before the session data is stored. clientInfoSent
            // is cleared only after all of them return, so a thrown exception leaves it set.
            MixRunnable.applyRenderFlags(-773204531);
            client.world.getRegion((byte) -6).reload((byte) 89);
            ClientState2.storeSessionData((byte) -51);
            client.clientInfoSent = false;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapException(var3, "es.amu(" + ')');
        }
    }

    static final void applyConfigValue(int var0, byte var1) {
        try {
            // The queues are flushed before the lookup, so the flush happens even when the config
            // type turns out to be 0.
            SoundQueueAction.flushQueues(-555666425);
            ItemDefinition2 var2 = (ItemDefinition2) RequestWorker.sharedLoader.getEntry(var0, 2039784021);
            int var3 = 1566529499 * var2.configType;
            // Type 0 entries change nothing. Only types 5 and 6 write a client field; any other
            // type reads the variable value and then drops it.
            if (0 == var3) {
                return;
            }

            int var4 = ResourceDownloader.defaultLoader.getVarValue(RequestWorker.sharedLoader.getEntry(var0, 1870649584), (short) 7965);
            if (var3 == 5) {
                client.cursorState = var4 * 866783143;
            }

            if (6 == var3) {
                client.overheadTextMode = -1533947189 * var4;
            }
        } catch (RuntimeException var5) {
            throw ErrorWrapper.wrapException(var5, "es.lg(" + ')');
        }

    }
}
