/*
 * Reads a task from a ByteStream that recolours one player: a player group index, a tint colour
 * and a third value, with the tint copied into all four entries of a colour array. canRun and
 * isBlocking hold the task back until the record keyed by that colour reports all of its models
 * loaded. Each of the four action methods looks up the player in ArchiveLoader.groups. When the
 * third value is zero it passes the four tints to AccessState.matchTradeSlots; otherwise it passes
 * one colour, slot 0 and that value to HostPinger.updateSpriteSlots.
 */
package unnamed;

import java.util.Arrays;

public class ModelTint extends BaseTask {

	final int hitboxX;
	final int tintColor;
	final int spotIndex;
	final int[] tintColors;

	@Override
	boolean isBlocking() {
		// The tint colour serves as the record key. The task is ready only once every model in
		// that record is loaded.
		return TaskQueue.sharedRe.loadRecord(tintColor * 2057942867, (byte) 18).allModelsLoaded(-1100769151);
	}

	ModelTint(ByteStream stream) {
		super(stream);
		try {
			// The fields follow the stream layout: an unsigned short, a nullable smart value, then
			// an int. Reading them in another order would misparse every later field.
			spotIndex = stream.readUnsignedShort(-1889040551) * 1948540947;
			tintColors = new int[4];
			tintColor = stream.readSmartNullable1(-1996109832) * -1706711845;
			// All four slots receive the same colour, so the zero case tints every slot alike.
			Arrays.fill(tintColors, 0, tintColors.length, tintColor * 2057942867);
			hitboxX = stream.readInt((byte) 51) * -865090731;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acq.<init>(").append(')').toString());
		}
	}

	@Override
	boolean canRun(byte mode) {
		try {
			return TaskQueue.sharedRe.loadRecord(tintColor * 2057942867, (byte) 16).allModelsLoaded(-1100769151);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acq.o(").append(')').toString());
		}
	}

	@Override
	public void execute() {
		// If spotIndex is outside the groups array, this throws ArrayIndexOutOfBoundsException.
		PlayerEntity entity = ArchiveLoader.groups[777415195 * spotIndex].getPlayer(-2006425809);
		if ((-739892739 * hitboxX) == 0) {
			AccessState.matchTradeSlots(entity, tintColors, 0, false, -564456586);
		} else {
			// Each of the three arrays has one element: the colour, slot 0, and the hitboxX value.
			HostPinger.updateSpriteSlots(entity, (new int[] { 2057942867 * tintColor }), (new int[] { 0 }),
					(new int[] { -739892739 * hitboxX }), -1276300559);
		}
	}

	@Override
	public void reset() {
		PlayerEntity entity = ArchiveLoader.groups[777415195 * spotIndex].getPlayer(-2127641552);
		if ((-739892739 * hitboxX) == 0) {
			AccessState.matchTradeSlots(entity, tintColors, 0, false, 625277101);
		} else {
			HostPinger.updateSpriteSlots(entity, (new int[] { 2057942867 * tintColor }), (new int[] { 0 }),
					(new int[] { -739892739 * hitboxX }), -1276300559);
		}
	}

	@Override
	public void finish() {
		PlayerEntity entity = ArchiveLoader.groups[777415195 * spotIndex].getPlayer(-2084173716);
		if ((-739892739 * hitboxX) == 0) {
			AccessState.matchTradeSlots(entity, tintColors, 0, false, 1132996821);
		} else {
			HostPinger.updateSpriteSlots(entity, (new int[] { 2057942867 * tintColor }), (new int[] { 0 }),
					(new int[] { -739892739 * hitboxX }), -1276300559);
		}
	}

	@Override
	public void setMode(byte mode) {
		try {
			// The steps match execute, with the addition of exception wrapping.
			PlayerEntity entity = ArchiveLoader.groups[777415195 * this.spotIndex].getPlayer(-2112235429);

			if ((-739892739 * hitboxX) == 0) {
				AccessState.matchTradeSlots(entity, this.tintColors, 0, false, 1493287);
			} else {
				HostPinger.updateSpriteSlots(entity, (new int[] { 2057942867 * tintColor }), (new int[] { 0 }),
						(new int[] { -739892739 * hitboxX }), -1276300559);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("acq.b(").append(')').toString());
		}
	}

}
