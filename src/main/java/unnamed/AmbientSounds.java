package unnamed;

/**
 * The background sound of the area the player is in, as the AMBIENT_AREA packet sets it
 * (CacheHolder): one looping op at a time, played through the client's sound context
 * (SoundSystem.player) as its other ambient sounds are (SceneContext.playAmbient: an AMBIENT op,
 * GLOBAL, in the area-sound category). A new area fades the old sound out as a stopped effect group
 * fades (SceneContext.markGroupOps); 65535, which CacheHolder's sound packets read as no sound,
 * leaves the area silent.
 */
public class AmbientSounds {

	/** The sound of the current area, -1 for none. */
	static int areaSound = -1;

	/** The op that plays it, null while none plays. */
	static ActionOp current;

	static void setArea(int soundId, byte dummy) {
		if (soundId == 65535) {
			soundId = -1;
		}
		if (soundId == areaSound) {
			return;
		}
		areaSound = soundId;
		if (current != null) {
			current.fadeOut(50, 0);
			current = null;
		}
		if (soundId == -1) {
			return;
		}
		SceneContext context = SoundSystem.player;
		ActionOp op = context.createOp(PlayerInfoSource.AMBIENT, context, soundId, 0, 255, PlayerSlot.AREA_SOUND.getId(0), StateToken.GLOBAL, 0.0F, 0.0F,
				null, 0, 256, false, 0);
		if (op != null) {
			op.setLoop(true, 0, 0);
			op.play(0);
			context.enqueueOp(op, (byte) 0);
			current = op;
		}
	}
}
