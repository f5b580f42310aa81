/*
 * Handles an opcode that carries a flag and four signed bytes. The read hooks parse them in a
 * fixed order, and the apply hooks copy them straight into the EntryTable's hasFlag and attrA to
 * attrD fields. The static dispatchPacket runs process on a cached amp chosen by the script
 * state's index, and the static installServices stores three shared references.
 */
package unnamed;

public class TierFlagsCommand extends AbstractOpcodeHandler {

	byte phase;
	byte tier;
	byte group;
	byte rank;
	boolean enabled;
	final ScriptLoader loader;

	@Override
	void handleOpcodeG(ByteStream buffer) {
		// Read order is flag, tier, rank, phase, group, which differs from the order the fields
		// are declared, so the stream layout is fixed by these lines and not by the declarations.
		enabled = buffer.readUnsignedByte((byte) -1) == 1;
		// readByte is signed here, unlike the flag, which is read unsigned.
		tier = buffer.readByte(1166864871);
		rank = buffer.readByte(-274361510);
		phase = buffer.readByte(-1106798014);
		group = buffer.readByte(508756826);
	}

	@Override
	void handleOpcodeT(ByteStream buffer, int version) {
		try {
			enabled = buffer.readUnsignedByte((byte) -1) == 1;
			tier = buffer.readByte(-1207667476);
			rank = buffer.readByte(1174705997);
			phase = buffer.readByte(758545766);
			group = buffer.readByte(-1884722321);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alv.t("
					+ ')');
		}
	}

	@Override
	void handleOpcodeB(EntryTable table, int version) {
		try {
			// Each field maps to a table attribute in read order: tier to attrA, rank to attrB,
			// phase to attrC and group to attrD.
			table.hasFlag = enabled;
			table.attrA = tier;
			table.attrB = rank;
			table.attrC = phase;
			table.attrD = group;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alv.b("
					+ ')');
		}
	}

	@Override
	void handleOpcodeV(EntryTable table) {
		table.hasFlag = enabled;
		table.attrA = tier;
		table.attrB = rank;
		table.attrC = phase;
		table.attrD = group;
	}

	@Override
	void handleOpcodeO(ByteStream stream) {
		enabled = stream.readUnsignedByte((byte) -1) == 1;
		tier = stream.readByte(196727292);
		rank = stream.readByte(933373994);
		phase = stream.readByte(10191656);
		group = stream.readByte(-841426543);
	}

	TierFlagsCommand(ScriptLoader scriptLoader) {
		try {
			loader = scriptLoader;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alv.<init>("
					+ ')');
		}
	}

	@Override
	void handleOpcodeH(EntryTable table) {
		table.hasFlag = enabled;
		table.attrA = tier;
		table.attrB = rank;
		table.attrC = phase;
		table.attrD = group;
	}

	@Override
	void handleOpcodeA(EntryTable table) {
		table.hasFlag = enabled;
		table.attrA = tier;
		table.attrB = rank;
		table.attrC = phase;
		table.attrD = group;
	}

	public static void dispatchPacket(ScriptState scriptState, int dummy) {
		try {
			// The index is scaled by this constant before it picks the cached amp, and the fixed 2
			// is passed as the first argument.
			Effects.getCachedAmp(2, scriptState.index * -967963395)
					.process(-1473396917);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alv.v("
					+ ')');
		}
	}

	public static void installServices(Archive store,
			ObjectDefLoader objectLoader, Rasteriser rasteriser, int dummy) {
		try {
			// Sets three static fields in other classes from the arguments, without checking for
			// null.
			ClientTask.loader = store;
			TileRegionLoader.regionCache = objectLoader;
			SessionInfo2.sessionStore = rasteriser;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"alv.t(" + ')');
		}
	}
}
