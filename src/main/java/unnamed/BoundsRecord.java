/*
 * Holds four bound coordinates, a delay and a loop flag as a cache node, and offers a static
 * helper that pops four script integers into an actor's script value fields before passing the
 * actor to Dispatcher2.markDirty.
 */
package unnamed;

public class BoundsRecord extends CacheNode {
    int minX;
    int minY;
    int maxX;
    int maxY;
    int delay;
    boolean loop;

    BoundsRecord(final int minX, final int minY, final int maxX, final int maxY, final int delay, final boolean loop) {
        try {
            // Each int is stored multiplied by its own constant, and the products wrap on overflow
            // as Java int arithmetic does; loop is kept as given.
            this.minX = 1006265445 * minX;
            this.minY = -1887227793 * minY;
            this.maxX = maxX * -600841695;
            this.maxY = -1009993907 * maxY;
            this.delay = 115258091 * delay;
            this.loop = loop;
        }
        catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "afz.<init>(" + ')');
        }
    }

    static final void readStackInto(final Actor entity, final Flags flags, final ScriptState3 state, final int arg) {
		try {
	        // pops four ints from the script stack into the actor
	        state.intSp -= -810234940;
	        // The four reads come from consecutive indices starting at the lowered pointer times
	        // 1459453457, so the pointer must be adjusted before any read.
	        entity.firstScriptValue = 1220965357 * state.intStack[1459453457 * state.intSp];
	        entity.secondScriptValue = -1249862241 * state.intStack[1 + 1459453457 * state.intSp];
	        entity.thirdScriptValue = state.intStack[2 + state.intSp * 1459453457] * -526122251;
	        entity.fourthScriptValue = 1421424927 * state.intStack[1459453457 * state.intSp + 3];
	        // markDirty runs only after all four fields are written.
	        Dispatcher2.markDirty(entity, (byte)(-78));
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "afz.hn(" + ')');
		}
    }
}
