package unnamed;

/**
 * Switches and counters of the script interpreter loop (WorldSync): the count of instructions run
 * by the current script, checked against its step limit and pushed by a script op (PixelBlend),
 * and the trace that prints each instruction of the scripts whose name holds traceFilter (all
 * scripts while traceFilter is null) when traceEnabled is set.
 */
public class DebugFlags {
	/** Instructions run so far, scaled: writers add -295175289 a step, readers multiply by -154609097. */
	static int stepCounter;
	static boolean traceEnabled;
	static String traceFilter;
}
