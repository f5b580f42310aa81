/*
 * Adapts a Future whose result is a StreamLoader to the ByteSource interface. Bytes are handed out
 * only once the task is done. getCapacity, getLength, readIndex and getPosition report 100 when
 * the task is done, and 0 while it is pending or when no task is set. The static decodeSettings is
 * a script op that reads four consecutive int stack slots and writes actor model fields from them.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class FutureBytesLoader extends ByteSource {

    /**
     * Final and set once, in the constructor, from the constructor's value times a constant.
     */
    final int hashKey2;
    Future task;

    @Override
    int getCapacity() {
        // A null task counts as not ready here. readBlock and toBytes call task.isDone without
        // this check, so a task must be set before they are called.
        if (null == task) {
            return 0;
        } else {
            return task.isDone() ? 100 : 0;
        }
    }

    /**
     * setTask, assignTask and replaceTask each only store the new future; the previous one is
     * dropped without being cancelled.
     */
    void setTask(Future newTask, int dummy) {
        try {
            this.task = newTask;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aoy.a(").append(')').toString());
        }
    }

    @Override
    byte[] readBlock(int dummy) {
        try {
            // A pending task returns null instead of blocking. Once the task is done, get()
            // returns at once, and an interrupt or a failed task is printed and also yields null,
            // so a null result alone does not tell failure from not ready.
            if (task.isDone()) {
                try {
                    return ((StreamLoader) task.get()).readData(-1899806024);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return null;
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aoy.t(").append(')').toString());
        }
    }

    @Override
    byte[] toBytes() {
        if (task.isDone()) {
            try {
                return ((StreamLoader) task.get()).readData(-1529647322);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            } catch (ExecutionException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    void assignTask(Future newTask) {
        this.task = newTask;
    }

    @Override
    int getLength() {
        if (null == task) {
            return 0;
        } else {
            return task.isDone() ? 100 : 0;
        }
    }

    @Override
    int readIndex(int dummy) {
        try {
            if (null == task) {
                return 0;
            } else {
                return task.isDone() ? 100 : 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aoy.b(").append(')').toString());
        }
    }

    void replaceTask(Future newTask) {
        this.task = newTask;
    }

    @Override
    int getPosition() {
        if (null == task) {
            return 0;
        } else {
            return task.isDone() ? 100 : 0;
        }
    }

    FutureBytesLoader(int value) {
        super();
        try {
            this.hashKey2 = value * 1814461609;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aoy.<init>(").append(')').toString());
        }
    }

    static final void decodeSettings(Actor actor, Flags flags, ScriptState3 state, int dummy2) {
        try {
            // Lowers the int stack pointer, then reads the four consecutive slots from the new
            // top: model id, model variant, a model-type selector and a local-appearance switch.
            state.intSp -= -810234940;
            actor.modelId = state.intStack[1459453457 * state.intSp] * -1495231301;
            actor.modelVariant = state.intStack[1 + state.intSp * 1459453457] * -1055094769;
            // Only exactly 1 selects model type 9. Any other value, including 0 or negatives,
            // selects type 8.
            if (1 == state.intStack[2 + state.intSp * 1459453457]) {
                actor.modelType = -1917560109;
            } else {
                actor.modelType = 1158813656;
            }

            // As with the type selector, only exactly 1 turns local appearance on; 0, 2 or -1 turn
            // it off.
            if (1 == state.intStack[3 + state.intSp * 1459453457]) {
                actor.useLocalAppearance = true;
            } else {
                actor.useLocalAppearance = false;
            }

            // The model override is released only for an actor with no link while flags are not dynamic.
            // resetState uses the same test.
            if (-1 == -908986573 * actor.childIndex && !flags.dynamic) {
                PiecewiseCurve.apply(-1301034373 * actor.id, (byte) -128);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("aoy.iw(").append(')').toString());
        }
    }
}
