/*
 * Holds a cell's references to two GridActors, three ScenePathEntity objects, a parent TileCell
 * and an owner node, along with a short rotation, origin and slot. The class also has a byte-list
 * decoder and script operations that read two int-stack entries and write one result back.
 */
package unnamed;

public class TileCell {

	Animator texture;
	public PooledNode owner;
	public GridActor leftEdge;
	public GridActor rightEdge;
	public ScenePathEntity target;
	public ScenePathEntity material;
	short rotation;
	short originX;
	short originY;
	short slot;
	public TileCell parent;
	public ScenePathEntity transform;
	public byte kind;

	/**
	 * The int is narrowed to a byte, so 300 is stored as 44.
	 */
	public TileCell(int i) {
		try {
			kind = (byte) i;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rp.<init>(" + ')');
		}
	}

	/**
	 * Reads a count byte, then that many unsigned bytes; a count of 0 gives an empty array to
	 * TableMatcher.
	 */
	public static TableMatcher readIntArray(ByteStream buf, int i) {
		try {
			int count = buf.readUnsignedByte((byte) -1);
			int[] values = new int[count];
			for (int n = 0; n < count; n++)
				values[n] = buf.readUnsignedByte((byte) -1);
			return new TableMatcher(values);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rp.o(" + ')');
		}
	}

	static void compareStackValues(ScriptState3 script, byte b) {
		try {
			// Uses the entries at scaled intSp minus 2 and minus 1: the lower one keys a lookup,
			// and the upper one is tested by meetsVarRequirement. The result, 1 or 0, overwrites
			// the lower slot before intSp is adjusted.
			script.intStack[script.intSp * 1459453457 - 2]
				= (OpFlags.renderer.lookup
				   (script.intStack
				    [(script.intSp * 1459453457
				      - 2)],
				    (byte) -4).meetsVarRequirement
				   (ResourceDownloader.defaultLoader,
				    script.intStack
				    [(script.intSp * 1459453457
				      - 1)],
				    268341859)) ? 1 : 0;
			script.intSp -= -1276300559;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rp.r(" + ')');
		}
	}

	static void loadArrayElement(ScriptState3 script, byte b) {
		try {
			// The lower entry picks a record and the upper entry indexes its
			// skillLevelRequirements; the first column of that row replaces the lower entry.
			script.intStack[script.intSp * 1459453457 - 2]
				= (OpFlags.renderer.lookup
				   (script.intStack
				    [1459453457 * script.intSp - 2],
				    (byte) 37)).skillLevelRequirements
				  [script.intStack[script.intSp * 1459453457 - 1]][0];
			script.intSp -= -1276300559;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rp.w(" + ')');
		}
	}

	static final void dispatchOpcode(ScriptState3 script, byte b) {
		try {
			// The upper 16 bits of the id index frameBuffers, while BitUtil.lookupEntry resolves
			// the full id.
			int constId = script.intStack[((script.intSp -= -1276300559) * 1459453457)];
			ScriptOps.setComponentFromStack
				(BitUtil.lookupEntry(constId, -1797762115),
				 (LookupTables.frameBuffers[constId >> 16]), script, 1502453312);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rp.ey(" + ')');
		}
	}
}
