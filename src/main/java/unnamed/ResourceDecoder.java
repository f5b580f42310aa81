/*
 * Declares two ways to build an Object from bytes, a ViewMetrics and a flag.
 */
package unnamed;

public interface ResourceDecoder {
	
	Object decodeResource(byte[] data, ViewMetrics font, boolean flag);
	
	Object decodeResourceFlagged(byte[] data, ViewMetrics font, boolean flag, short dummy);
	
}
