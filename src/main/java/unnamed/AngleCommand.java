/*
 * Handles one opcode that carries an int and a big-endian long. The three read hooks (T, G, O)
 * parse both values from a ByteStream into fields, and the four apply hooks (H, V, B, A) write
 * them into an EntryTable as a long value keyed by the int. A read hook must run before an apply
 * hook, because the apply hooks only use what the last read stored. The static computeSegmentAngle
 * is a separate script routine: it pops a height from the script int stack, intersects a ray with
 * a sphere around a base entity and pushes back 0 and an angle.
 */
package unnamed;

public class AngleCommand extends AbstractOpcodeHandler {

	long stamp;
	int index;
	final ScriptLoader loader;

	@Override
	void handleOpcodeT(ByteStream buffer, int version) {
		try {
			// The field holds the read int times a constant, and each apply hook multiplies it by
			// another constant before use, so changing one constant changes the key the table
			// receives.
			index = buffer.readInt((byte) 9) * 387281775;
			stamp = buffer.readLongBE(-1481658119)
					* -852370932577465633L;
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure while parsing is rethrown through ErrorWrapper with this
			// method's tag, and the fields may be left half updated.
			throw ErrorWrapper.wrapException(runtimeexception, "alq.t("
					+ ')');
		}
	}

	@Override
	void handleOpcodeH(EntryTable table) {
		// Every apply hook sends the same key and value, so the table ends up the same whichever
		// hook the caller picks.
		table.setLongValue(1534937999 * index, stamp
				* -4543411368619134689L);
	}

	AngleCommand(ScriptLoader scriptLoader) {
		try {
			loader = scriptLoader;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alq.<init>("
					+ ')');
		}
	}

	@Override
	void handleOpcodeG(ByteStream buffer) {
		index = buffer.readInt((byte) 75) * 387281775;
		stamp = buffer.readLongBE(-1481658119)
				* -852370932577465633L;
	}

	@Override
	void handleOpcodeO(ByteStream buffer) {
		index = buffer.readInt((byte) 118) * 387281775;
		stamp = buffer.readLongBE(-1481658119)
				* -852370932577465633L;
	}

	@Override
	void handleOpcodeV(EntryTable table) {
		table.setLongValue(1534937999 * index, stamp
				* -4543411368619134689L);
	}

	@Override
	void handleOpcodeB(EntryTable table, int version) {
		try {
			table.setLongValue(1534937999 * index, stamp
					* -4543411368619134689L);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alq.b("
					+ ')');
		}
	}

	@Override
	void handleOpcodeA(EntryTable table) {
		table.setLongValue(1534937999 * index, stamp
				* -4543411368619134689L);
	}

	static final void computeSegmentAngle(ScriptState3 state, byte dummy) {
		try {
			// Takes the height from the script int stack; the two writes at the end move intSp in
			// the opposite direction from this read.
			int height = state.intStack[((state.intSp -= -1276300559) * 1459453457)];
			// The routine only runs for a BASIC account in channel mode modeZero, and in any other
			// case it throws so the catch below wraps the error.
			if (MiscUtil.spriteCache.getAccountType((byte) 60) != AccountType.BASIC
					|| MiscUtil.spriteCache.getChannelMode((short) 2788) != ChannelMode.modeZero)
				throw new RuntimeException();
			PathWalker entity = (PathWalker) MiscUtil.spriteCache
					.getWalker(-1412003484);
			BuildConfig baseEntity = (BuildConfig) MiscUtil.spriteCache
					.getBuildConfig(599474262);
			Geometry vectorA = entity.getPosition(-616289645);
			// The position is copied before raising y, so vectorA keeps the unraised point that
			// the final angle is measured from.
			Geometry vectorB = Geometry.copy(vectorA);
			vectorB.y += height;
			// The direction runs between the base's matrix point and the raised point, and it is
			// normalized before being passed to the intersection.
			Geometry vectorC = Geometry.subtract(baseEntity.getMatrix((byte) 110),
					vectorB);
			vectorC.normalize();
			float length = entity.getOffset(953539213).length();
			RaySphereIntersect.intersectSphereThree(baseEntity.getMatrix((byte) 58),
					vectorC, vectorA, length, ViewConstants.hits);
			Geometry vectorD = null;
			// With no hit at all there is no point to aim at, so the routine throws and the catch
			// wraps it.
			if (null == ViewConstants.hits[0])
				throw new RuntimeException("");
			// Of two intersections, take the one farther from the base
			if (null == ViewConstants.hits[1])
				vectorD = ViewConstants.hits[0];
			else if ((Geometry.subtract(baseEntity.getMatrix((byte) 32), ViewConstants.hits[0]))
					.length() < (Geometry.subtract(baseEntity.getMatrix((byte) 49),
							ViewConstants.hits[1])).length())
				vectorD = ViewConstants.hits[1];
			else
				vectorD = ViewConstants.hits[0];
			// Only the x and z differences between the walker's position and the chosen hit are
			// used, so height plays no part in the angle.
			float angle = SoundSource.angleOf(vectorA.x - vectorD.x,
					vectorA.z - vectorD.z, (byte) -78);
			// The angle is scaled by a fixed factor, and the push below masks it to 0..16383 so it
			// wraps: a scaled 16400 becomes 16 and a scaled -1 becomes 16383.
			double normalizedAngle = 2607.5945876176133 * angle;
			// Two values are written, 0 first and then the masked angle, and intSp moves once for
			// each.
			state.intStack[((state.intSp -= 1276300559) * 1459453457) - 1] = 0;
			state.intStack[((state.intSp -= 1276300559) * 1459453457) - 1] = (int) normalizedAngle & 16383;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alq.akl("
					+ ')');
		}
	}
}
