/*
 * Routes outgoing notices, packets and error reports to MapLoader.addToHistory, every call with
 * the same second argument, and carries script operations that read and write a ScriptState3's int
 * and object stacks. Many senders duplicate one another: the CanvasMode senders wrap the argument
 * in a PlayerOptionSender, the int senders in a PacketSender, and the ClientSettingsSender senders
 * pass it on unwrapped. Three recorders share the bounded recentEvents list. Each script operation
 * rethrows a RuntimeException through ErrorWrapper.wrapException with its own tag.
 */
package unnamed;

import java.util.LinkedList;

public class MessageDispatch {
    /**
     * Shared by recordLog, recordEvent and recordResult, which trim from the head, so the newest
     * entries stay in insertion order.
     */
    static LinkedList recentEvents = new LinkedList();

    public static void reportFailure(IntConstant service, String method, int errorCode, Throwable cause) {
        MapLoader.addToHistory(new ErrorReport(service, method, errorCode, cause), 1002706218);
    }

    public static void sendNotice(CanvasMode cmd) {
        MapLoader.addToHistory(new PlayerOptionSender(cmd), 1002706218);
    }

    /**
     * Besides type, x and y, the StatusPacketSender gets values read at call time from
     * client.gameMode, StreamLoader.sharedGroup and BuildChannel.listener.
     */
    public static void sendPosition(int type, int x, int y) {
        MapLoader.addToHistory(
                new StatusPacketSender(type, x, y,
                        client.gameMode * 1528999709,
                        StreamLoader.sharedGroup.cursor * 162799905,
                        StreamLoader.sharedGroup.counter * -2942413,
                        StreamLoader.sharedGroup.isReady((byte) 19),
                        StreamLoader.sharedGroup.isLow((byte) 107),
                        BuildChannel.listener.getCountAt(-1798747377)),
                1002706218
        );
    }

    public static void sendAck(ClientSettingsSender ctx) {
        MapLoader.addToHistory(ctx, 1002706218);
    }

    public static void sendValue(int val) {
        MapLoader.addToHistory(new PacketSender(val), 1002706218);
    }

    public static void sendAlert(CanvasMode cmd) {
        MapLoader.addToHistory(new PlayerOptionSender(cmd), 1002706218);
    }

    // Trims the history before appending the new entry.
    static void recordLog(Handler evt) {
        // With 11 entries stored, one head entry is dropped and the add makes 11 again, so these
        // recorders keep at most 11.
        while (recentEvents.size() > 10) {
            recentEvents.remove();
        }
        recentEvents.add(evt);
    }

    static final void pushSkillLevel(ScriptState3 ctx, int dummy) {
        try {
            ctx.intSp -= -1276300559;
            int gameObjId = ctx.intStack[ctx.intSp * 1459453457];
            Actor def = BitUtil.lookupEntry(gameObjId, -1976013809);
            ctx.intSp -= 1276300559;
            // The two changes to intSp cancel. The value written is the entry's modelId when its
            // modelType equals 1, else -1, and a null entry ends in a wrapped
            // NullPointerException.
            ctx.intStack[ctx.intSp * 1459453457 - 1] = (def.modelType * 1042642995 == 1) ? def.modelId * -1021538189 : -1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rr.sk(" + ')');
        }
    }

    public static void sendUpdate(ClientSettingsSender ctx) {
        MapLoader.addToHistory(ctx, 1002706218);
    }

    static final void discardStackTop(ScriptState3 ctx, int dummy) {
        try {
            ctx.intSp -= -1276300559;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rr.avr(" + ')');
        }
    }

    static final void pushClientFlag(ScriptState3 ctx, byte dummy) {
        try {
            ctx.intSp -= 1276300559;
            ctx.intStack[ctx.intSp * 1459453457 - 1] = client.optionFlag ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rr.arx(" + ')');
        }
    }

    public static void sendSignal(CanvasMode cmd) {
        MapLoader.addToHistory(new PlayerOptionSender(cmd), 1002706218);
    }

    public static void sendPacket(ClientSettingsSender ctx) {
        MapLoader.addToHistory(ctx, 1002706218);
    }

    public static void reportError(IntConstant service, String method, int errorCode, Throwable cause) {
        MapLoader.addToHistory(new ErrorReport(service, method, errorCode, cause), 1002706218);
    }

    public static void sendIndex(int idx) {
        MapLoader.addToHistory(new PacketSender(idx), 1002706218);
    }

    static final void executeLookup(ScriptState3 ctx, byte dummy) {
        try {
            ctx.intSp -= 1742366178;
            int queryId = ctx.intStack[1459453457 * ctx.intSp];
            int optionKey = ctx.intStack[1459453457 * ctx.intSp + 1];
            ValueNode optDef = EntityDefinition.sharedBuffer.getOrLoad(optionKey, (byte) 62);
            // A string-typed option pushes the query's string parameter onto objStack with
            // optDef.text as default; any other option pushes its int parameter onto intStack with
            // optDef.value as default.
            if (optDef.testStringType((byte) 102)) {
                ctx.objStack[(ctx.objSp += 815084649) * -15492135 - 1] = client.world.getConfigs((byte) -26).get(queryId, 349034543).getStringParam(optionKey, optDef.text, -39635140);
            } else {
                ctx.intStack[(ctx.intSp -= 1276300559) * 1459453457 - 1] = client.world.getConfigs((byte) 3).get(queryId, 541233705).getIntParam(optionKey, optDef.value * -1065631195, (byte) -10);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rr.adq(" + ')');
        }
    }

    static final void executeOpcode(ScriptState3 ctx, int dummy) {
        try {
            int typeVal = ctx.intStack[(ctx.intSp += 1276300559) * 1459453457];
            int paddedVal = typeVal;
            // The value serves twice: whole, it keys BitUtil.lookupEntry, and its bits from 16 up
            // select the frame buffer, so 3 << 16 | 5 picks frameBuffers[3]. A negative or
            // too-large index throws and is wrapped.
            int index = paddedVal >> 16;
            Actor cfg = BitUtil.lookupEntry(typeVal, -1943292469);
            Flags buf = LookupTables.frameBuffers[index];
            ResourceStore.setFontFromScript(cfg, buf, ctx, 63968604);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rr.om(" + ')');
        }
    }

    public static void sendCode(int code) {
        MapLoader.addToHistory(new PacketSender(code), 1002706218);
    }

    public static void sendFlag(int flag) {
        MapLoader.addToHistory(new PacketSender(flag), 1002706218);
    }

    static void runScript(ScriptState3 ctx, short dummy) {
        try {
            ctx.objSp += 815084649;
            // The enum id comes from the slot two below the intSp index and the varbitTexts index
            // from the slot just below it; an out-of-range index throws and is wrapped.
            ctx.objStack[-15492135 * ctx.objSp - 1] = OpFlags.renderer.getEnum(ctx.intStack[ctx.intSp * 1459453457 - 2], (byte) 32).varbitTexts[ctx.intStack[ctx.intSp * 1459453457 - 1]];
            ctx.intSp -= 1742366178;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rr.e(" + ')');
        }
    }

    MessageDispatch() throws Throwable {
        try {
            // Error is not a RuntimeException, so the catch never runs and every construction ends
            // in this Error.
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rr.<init>(" + ')');
        }
    }

    static void recordEvent(Handler evt) {
        while (recentEvents.size() > 10) {
            recentEvents.remove();
        }
        recentEvents.add(evt);
    }

    static void recordResult(Handler result) {
        while (recentEvents.size() > 10) {
            recentEvents.remove();
        }
        recentEvents.add(result);
    }
}
