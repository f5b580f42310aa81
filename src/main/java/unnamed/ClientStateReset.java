/*
 * Decodes six unsigned shorts into a camera move. It rebuilds tiles for two ArchiveLoader.entries,
 * then loads the position and target segments and the start and end speeds into client's static
 * camera fields. It then sets Input.sceneMode, runs ClientOps2.interpolateCamera and marks the
 * camera updated. execute, setMode, finish and reset run the same sequence, differing only in the
 * byte passed to buildTilesSafe, so whichever one the task system calls gives the same camera
 * state.
 */
package unnamed;

public class ClientStateReset extends BaseTask {

	/**
	 * Both group fields index ArchiveLoader.entries, the TileRegionLoader array that
	 * SoundEffectTask.loadArchive fills; an index past the end of that array throws.
	 */
	final int firstGroup;
	final int secondGroup;
	final int cValue;
	final int sValue;
	final int iValue;
	final int rValue;

	@Override
	public void execute() {
		// The first group is built with argument 0 and the second with 1, and both builds finish
		// before any camera field changes.
		ArchiveLoader.entries[-1867337289 * firstGroup].buildTilesSafe(0, (byte) 0);
		ArchiveLoader.entries[2116603189 * secondGroup].buildTilesSafe(1, (byte) -54);
		// The position path and progress go back to 0 before the new segments and speeds are set.
		// interpolateCamera then runs once, and cameraUpdated is set last.
		client.cameraPositionPath = 0;
		client.cameraPositionSegment = cValue * -2062999569;
		client.cameraProgress = 0;
		client.cameraSpeedStart = -1132001549 * iValue;
		client.cameraSpeedEnd = 26487243 * rValue;
		// The target path is a fixed scaled constant, not taken from the stream, unlike the target
		// segment on the next line.
		client.cameraTargetPath = 1573161015;
		client.cameraTargetSegment = sValue * 787714639;
		// sceneMode is also set to a fixed value, and it is written before interpolateCamera runs.
		Input.sceneMode = 2066724362;
		ClientOps2.interpolateCamera(1733775583);
		client.cameraUpdated = true;
	}

	ClientStateReset(ByteStream buffer) {
		super(buffer);
		try {
			// Wire order is six unsigned shorts: first group, second group, then cValue, sValue,
			// iValue, rValue. sValue is the target path's segment, iValue and rValue the start and end
			// speeds.
			firstGroup = buffer.readUnsignedShort(-1889040551) * 1228667911;
			secondGroup = buffer.readUnsignedShort(-1889040551) * 613604637;
			cValue = buffer.readUnsignedShort(-1889040551) * 2076002513;
			sValue = buffer.readUnsignedShort(-1889040551) * -235793275;
			iValue = buffer.readUnsignedShort(-1889040551) * -1187186491;
			rValue = buffer.readUnsignedShort(-1889040551) * -1792539391;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ace.<init>(").append(')').toString());
		}
	}

	@Override
	public void setMode(byte modeId) {
		// Only setMode wraps failures through ErrorWrapper; the other three let a RuntimeException
		// pass unchanged.
		try {
			ArchiveLoader.entries[-1867337289 * firstGroup].buildTilesSafe(0, (byte) -78);
			ArchiveLoader.entries[2116603189 * secondGroup].buildTilesSafe(1, (byte) -113);
			client.cameraPositionPath = 0;
			client.cameraPositionSegment = cValue * -2062999569;
			client.cameraProgress = 0;
			client.cameraSpeedStart = -1132001549 * iValue;
			client.cameraSpeedEnd = 26487243 * rValue;
			client.cameraTargetPath = 1573161015;
			client.cameraTargetSegment = sValue * 787714639;
			Input.sceneMode = 2066724362;
			ClientOps2.interpolateCamera(1733775583);
			client.cameraUpdated = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ace.b(").append(')').toString());
		}
	}

	@Override
	public void finish() {
		ArchiveLoader.entries[-1867337289 * firstGroup].buildTilesSafe(0, (byte) -47);
		ArchiveLoader.entries[2116603189 * secondGroup].buildTilesSafe(1, (byte) -50);
		client.cameraPositionPath = 0;
		client.cameraPositionSegment = cValue * -2062999569;
		client.cameraProgress = 0;
		client.cameraSpeedStart = -1132001549 * iValue;
		client.cameraSpeedEnd = 26487243 * rValue;
		client.cameraTargetPath = 1573161015;
		client.cameraTargetSegment = sValue * 787714639;
		Input.sceneMode = 2066724362;
		ClientOps2.interpolateCamera(1733775583);
		client.cameraUpdated = true;
	}

	@Override
	public void reset() {
		ArchiveLoader.entries[-1867337289 * firstGroup].buildTilesSafe(0, (byte) -17);
		ArchiveLoader.entries[2116603189 * secondGroup].buildTilesSafe(1, (byte) -61);
		client.cameraPositionPath = 0;
		client.cameraPositionSegment = cValue * -2062999569;
		client.cameraProgress = 0;
		client.cameraSpeedStart = -1132001549 * iValue;
		client.cameraSpeedEnd = 26487243 * rValue;
		client.cameraTargetPath = 1573161015;
		client.cameraTargetSegment = sValue * 787714639;
		Input.sceneMode = 2066724362;
		ClientOps2.interpolateCamera(1733775583);
		client.cameraUpdated = true;
	}

}
