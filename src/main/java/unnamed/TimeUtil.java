/*
 * Gives a millisecond time that never goes below an earlier result: when the system clock reads
 * less than the last reading, the gap is added to a shared offset. All five clock variants are
 * static synchronized on this class and share lastTime and timeOffset, so calls through any of
 * them are ordered against each other. Example: last 1000 with offset 0, then a reading of 990
 * raises the offset to 10 and returns 1000, and a later 995 returns 1005. The rest are script ops
 * that pop their arguments from a ScriptState3 frame, plus setLoginNames.
 */
package unnamed;

public final class TimeUtil {

static long timeOffset;

static long lastTime;

public static int[] colorPalette;

public static int paletteSize;

/** nowAdjustedChecked (fb.t) under the name that ViewportConfig's first-commit lines call it by. */
static long prepare(int unused) {
   return nowAdjustedChecked(unused);
}

public static final synchronized long nowAdjusted() {
    long now = System.currentTimeMillis();
    // compensate for the system clock going backwards
    if (now < -2246521491929671921L * lastTime) {
        // Adds last minus now to the offset, so this call returns the previous result again
        // instead of a smaller one.
        timeOffset += (-2246521491929671921L * lastTime - now) * 2241941494055790663L;
    }
    // lastTime holds the raw clock reading, not the adjusted result, so the next comparison is
    // made against the system clock.
    lastTime = 2327802557887264751L * now;
    return now + timeOffset * 8588726099681722743L;
}

 TimeUtil() throws Throwable {
    try {
        throw new Error();
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "fb.<init>(" + ')');
    }
}

/**
 * Same logic and shared state as nowAdjusted.
 */
public static final synchronized long nowAdjustedAlt() {
    long now = System.currentTimeMillis();
    if (now < -2246521491929671921L * lastTime) {
        timeOffset += (-2246521491929671921L * lastTime - now) * 2241941494055790663L;
    }
    lastTime = 2327802557887264751L * now;
    return now + timeOffset * 8588726099681722743L;
}

public static final synchronized long nowAdjustedChecked(int unused) {
    try {
        long now = System.currentTimeMillis();
        if (now < -2246521491929671921L * lastTime) {
            timeOffset += (-2246521491929671921L * lastTime - now) * 2241941494055790663L;
        }
        lastTime = 2327802557887264751L * now;
        return now + timeOffset * 8588726099681722743L;
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "fb.t(" + ')');
    }
}

/** nowAdjustedChecked (fb.t) under the name that SceneLoader's first-commit lines call it by. */
public static long currentTimeMillis(int unused) {
    return nowAdjustedChecked(unused);
}

/** nowAdjustedChecked (fb.t) under the name that WidgetRenderer's first-commit lines call it by. */
public static long currentTime(int unused) {
    return nowAdjustedChecked(unused);
}

/** nowAdjustedChecked (fb.t) under the name that AbstractOverlayRenderer's first-commit lines call. */
public static long now(int unused) {
    return nowAdjustedChecked(unused);
}

/**
 * Same logic and shared state as nowAdjusted.
 */
public static final synchronized long nowAdjustedSync() {
    long now = System.currentTimeMillis();
    if (now < -2246521491929671921L * lastTime) {
        timeOffset += (-2246521491929671921L * lastTime - now) * 2241941494055790663L;
    }
    lastTime = 2327802557887264751L * now;
    return now + timeOffset * 8588726099681722743L;
}

 /**
  * Pops a string and asks parseFlagIndexes for trigger indexes. When there are some, the last
  * character is removed before the rest is resolved into listener args. With no indexes, the
  * triggers become null and the whole string is used.
  */
 static final void applyTextInput(Actor actor, Flags flags, ScriptState3 frame, int unused) {
    try {
        String text = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
        int[] indexes = ColorLookup.parseFlagIndexes(text, frame, (byte) 92);
        if (null != indexes) {
            text = text.substring(0, text.length() - 1);
        }
        actor.listenerArgs = Renderer2.resolveArgs(text, frame, (byte) -84);
        actor.listenerTriggers = indexes;
        actor.hasListener = true;
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "fb.my(" + ')');
    }
}

 static final void runScriptCommand(ScriptState3 frame, int unused) {
    try {
        // Pops an int, looks up its entry with BitUtil.lookupEntry, and runs that component with
        // this frame.
        OverlayRenderer.runForComponent(BitUtil.lookupEntry(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], -2120853422), frame, (byte) -64);
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "fb.rz(" + ')');
    }
}

 static final void runWidgetScript(ScriptState3 frame, int unused) {
    try {
        // Pops nothing; it hands the node of the primary or secondary slot, chosen by usePrimary,
        // to setPendingTarget.
        OpacitySource2.setPendingTarget((frame.usePrimary ? frame.primary : frame.secondary).node, frame, -1849593384);
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "fb.bj(" + ')');
    }
}

 static final void sendWorldPacket(ScriptState3 frame, int unused) {
    try {
        // Drops two slots: the lower one, pushed first, is the target, and the upper one goes into
        // a LinkedNode2 with 3.
        frame.intSp -= 1742366178;
        int first = frame.intStack[1459453457 * frame.intSp];
        int second = frame.intStack[1459453457 * frame.intSp + 1];
        ObjectSpawner.openSubInterface(first, new LinkedNode2(second, 3), null, true, 2080385536);
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "fb.tl(" + ')');
    }
}

public static void setLoginNames(String username, String password, int unused) {
    try {
        // Usernames longer than 320 characters are dropped without any signal, and so is every
        // call made while the environment is not ready.
        if (username.length() > 320) {
            return;
        }
        if (!ModeChecks.isEnvironmentReady(429647808)) {
            return;
        }
        WidgetPosition.resetGlobals(-1180721853);
        LoginManager.username = username;
        LoginManager.password = password;
        // State 19 is one of the states that updateLoginState moves to 4.
        PixelBlend.updateClientState(19, 1091909332);
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "fb.i(" + ')');
    }
}

/** setLoginNames (fb.i) under the name that AbstractOverlayRenderer's first-commit lines call. */
public static void directLogin(String username, String password, int unused) {
    setLoginNames(username, password, unused);
}

 static void pushArrayLength(ScriptState3 frame, int unused) {
    try {
        // Pops a config id.
        DigestUtils config = OpFlags.renderer.getConfig(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], (byte) -82);
        // Pushes the number of condition ids, and 0 when the array is null, so the stack always
        // gets a value.
        frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = null == config.conditionIds ? 0 : config.conditionIds.length;
    } catch (RuntimeException exception) {
        throw ErrorWrapper.wrapException(exception, "fb.a(" + ')');
    }
}

}
