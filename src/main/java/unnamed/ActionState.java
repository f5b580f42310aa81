/*
 * Plays object sounds for one player's animation events and adds two script helpers. The four
 * sequence callbacks (set, frame change, cleared, unset) each pass the definition, model id and
 * owner to SoundSystem.player. The other instance methods only rename inherited SpriteAnimator
 * calls. The two static methods work on a ScriptState3 frame: one reads three ints from its int
 * stack to apply state to an object, and the other pushes a fixed group of five ints and three
 * strings taken from a TaskQueue handle.
 */
package unnamed;

/**
 * A sprite animator bound to one PlayerEntity. Each sequence callback forwards to
 * SoundSystem.player, subject to the same gate.
 */
public class ActionState extends SpriteAnimator {

    /**
     * Set once by the constructor. Every callback reads owner.walker for the gate and passes owner
     * to the sound player as the source.
     */
    PlayerEntity owner;
    /**
     * Starts false, so by default every callback plays its sound. Once true, a sound plays only
     * when the owner's walker has no sequence or its sequence is playing.
     */
    public boolean flagEnabled;

    @Override
    void onSequenceSet(ObjectDef definition, int modelId) {
        // Example: with flagEnabled true, a walker that has a sequence and isPlaying false makes
        // all three tests fail, so no sound plays. The other three callbacks use the same test.
        if (!flagEnabled || !owner.walker.hasSequence(-2048296760) || owner.walker.isPlaying(608048835)) {
            SoundSystem.player.playObjectSound(definition, modelId, owner, -1941122189);
        }
    }

    @Override
    void onFrameChanged(ObjectDef definition, int modelId, short dummy) {
        try {
            if (!flagEnabled || !this.owner.walker.hasSequence(-1838757440) || this.owner.walker.isPlaying(-490233747)) {
                SoundSystem.player.playObjectSound(definition, modelId, this.owner, -1835738278);
            }
        } catch (RuntimeException runtimeexception) {
            // Only this callback and the constructor wrap a RuntimeException with a location tag
            // before rethrowing it. The other callbacks let it propagate as thrown.
            throw ErrorWrapper.wrapException(runtimeexception, "ajd.y(" + ')');
        }
    }

    @Override
    void onSequenceCleared(ObjectDef definition, int modelId) {
        if (!flagEnabled || !owner.walker.hasSequence(-985108922) || owner.walker.isPlaying(1914651615)) {
            SoundSystem.player.playObjectSound(definition, modelId, owner, -1943810588);
        }
    }

    ActionState(PlayerEntity playerEntity, boolean isPlayer) {
        // isPlayer goes only to SpriteAnimator; this class keeps no copy of it.
        super(isPlayer);
        try {
            this.flagEnabled = false;
            this.owner = playerEntity;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ajd.<init>(" + ')');
        }
    }

    @Override
    void onSequenceUnset(ObjectDef definition, int modelId) {
        if (!flagEnabled || !owner.walker.hasSequence(-628843952) || owner.walker.isPlaying(1464605354)) {
            SoundSystem.player.playObjectSound(definition, modelId, owner, -2079648096);
        }
    }

    /**
     * SpriteAnimator's queries under the names that the entity update code calls: the sequence id
     * (-1 when none), whether a sequence is set, one advance step and whether it has finished.
     */
    public final int currentSlot(int dummy) {
        return this.getSequenceId(dummy);
    }

    public final int getAction(int dummy) {
        return this.getSequenceId(dummy);
    }

    public final boolean isEnabled(int dummy) {
        return this.hasSequence(dummy);
    }

    public final boolean isReadyFor(int ticks, int dummy) {
        return this.advance(ticks, dummy);
    }

    public final boolean isIdle(int dummy) {
        return this.isDone(dummy);
    }

    public final void clearState(byte dummy) {
        this.reset(dummy);
    }

    /** Starts a base animation (idle, walk, run, turn) from its first frame: playWithFlags. */
    public final void setAction(int id, boolean randomStart, boolean reverse, int dummy) {
        this.playWithFlags(id, randomStart, reverse, dummy);
    }

    /** setAction under the name SceneSyncState calls it by (same call and guard as ActionSender's setAction). */
    public final void start(int id, boolean randomStart, boolean reverse, int dummy) {
        this.setAction(id, randomStart, reverse, dummy);
    }

    static final void executeObjectOp(ScriptState3 frame, int dummy) {
        try {
            // Moves the int stack pointer back, then reads three consecutive slots starting at the
            // new position.
            frame.intSp -= 466065619;
            // The first two values form one key as (first << 16) | second; for example, 3 and 5
            // give 196613. The third value is passed to ObjectLookup.find separately.
            Actor objectDef = ObjectLookup.find(frame.intStack[1459453457 * frame.intSp] << 16 | frame.intStack[1 + frame.intSp * 1459453457], frame.intStack[frame.intSp * 1459453457 + 2], (byte) 0);
            CanvasRenderer.refresh(-1879564559);
            FlagSet flagSet = client.getFlagSet(objectDef);
            // The object's state is applied from its flag set's level and extra value, which are
            // looked up only after CanvasRenderer.refresh has run.
            ObjectStateLoader.applyObjectState(objectDef, flagSet.getLevel((byte) -45), 973406809 * flagSet.extra, (byte) 24);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ajd.ara(" + ')');
        }
    }

    static final void pushPlayerInfo(ScriptState3 frame, byte dummy) {
        try {
            // Both branches push the same sequence of five ints and three strings in the same
            // order, so a script reads the same layout whether or not a handle was found.
            CacheItem playerInfo = TaskQueue.acquireHandle(-1943570993);
            if (null != playerInfo) {
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = playerInfo.sortOrder * -879092061;
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = playerInfo.flags * 2106345065;
                frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = playerInfo.description;
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = playerInfo.getResolvedValue((byte) 73);
                frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = playerInfo.getTitle(1194193501);
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = playerInfo.extraFlags * 137536901;
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = playerInfo.baseValue * -793834131;
                frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = playerInfo.label;
            } else {
                // With no handle, -1 takes the place of the sort order and every other slot gets 0
                // or an empty string.
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1;
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
                frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "";
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
                frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "";
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
                frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "";
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ajd.aqu(" + ')');
        }
    }
}
