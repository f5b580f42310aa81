package unnamed;

/**
 * The game loop's timing record: the length of one tick and the rings of the last 32 frame and
 * tick times with their write cursor (Flags2.resetRenderBuffers clears them). tickNanos is kept
 * in the scaled form its readers undo (TimeUtil2.perSecond multiplies by 8430494999221382141);
 * one tick is 20 ms, 50 ticks a second, and client.run waits a tick through it.
 */
public class Clock3 {

	static long tickNanos = 20000000L * -4719098480339482283L;

	static long[] frameTimes = new long[32];

	static long[] tickTimes = new long[32];

	static int cursor;
}
