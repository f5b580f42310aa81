package server;

import java.io.IOException;

import unnamed.OpCode;

/**
 * Part of the stand-in game server and its data set (not the maker's code): the sound effect and
 * the music piece of the data set, and the packets by which the game server asks the client to play
 * them. A sound is held as the client's sound sources read one (SoundSource.load): the marker
 * "JAGA", then five ints (the frame that a repeat starts from, the frames of one pass, the sample
 * rate, the channels, the segment count), per segment two ints (its length, and the group of the
 * archive that holds it for a streamed sound; the first segment follows the table in the sound's own
 * group), then the segments: here one, the whole Ogg Vorbis stream (Vorbis.notes). The game server,
 * a little after the world login, starts the music piece (PLAY_MUSIC) and then plays the sound
 * effect (SOUND_EFFECT); the client's answers (MUSIC_PLAYING, MUSIC_FINISHED) are logged as every
 * client packet is.
 */
final class SoundJob {

	/** The sound effect (archive 14, the sounds that a sound op loads whole: group = sound id). */
	static final int EFFECT = 0;
	/**
	 * The music piece (archive 40, the streamed sounds: the music ops' tracks). Not 0: a track whose
	 * id is the context's local id (SET_MUSIC_TRACK; 0 until one comes) plays on the priority music
	 * bus (SceneContext.setCurrentTarget), the others on the music bus of the music volume setting.
	 */
	static final int MUSIC = 1;
	static final int DELAY_MILLIS = 2000;
	/** The effect follows the music by this much, so that both are heard. */
	static final int EFFECT_MILLIS = 1500;

	/** A short high note, and a tune of five notes and a rest. */
	static void sounds(DataSet set) {
		set.archives[14].group(EFFECT).file(0, sound(new int[] {20}, 16));
		set.archives[40].group(MUSIC).file(0, sound(new int[] {6, 8, 10, 8, 6, 0}, 30));
	}

	/**
	 * The notes (Vorbis.notes) in the client's sound container: mono, repeats from the start, one
	 * segment. A pass is the frames that the stream decodes to: half a block for each audio packet
	 * but the first, which only primes the overlap.
	 */
	static byte[] sound(int[] bins, int blocksPerNote) {
		byte[] ogg = Vorbis.notes(bins, blocksPerNote);
		int frames = (bins.length * blocksPerNote - 1) * Vorbis.BLOCK / 2;
		return new Out().b('J').b('A').b('G').b('A').i(0).i(frames).i(Vorbis.RATE).i(1).i(1)
				.i(ogg.length).i(0).bytes(ogg).toBytes();
	}

	/**
	 * After DELAY_MILLIS, on a thread of its own: PLAY_MUSIC (the track, a short low byte first; the
	 * volume, a byte + 128), then SOUND_EFFECT (the sound, a short; repeats 1; delay 0; volume 255;
	 * the rate, 255 = the sound's own rate).
	 */
	static void playLater(GameSession session) {
		Thread thread = new Thread(() -> {
			try {
				Thread.sleep(DELAY_MILLIS);
				session.send(OpCode.PLAY_MUSIC, new Out().b(MUSIC).b(MUSIC >> 8).b(255 + 128), false);
				System.out.println("game server: music " + MUSIC + " started");
				Thread.sleep(EFFECT_MILLIS);
				session.send(OpCode.SOUND_EFFECT, new Out().s(EFFECT).b(1).s(0).b(255).s(255), false);
				System.out.println("game server: sound effect " + EFFECT + " played");
			} catch (InterruptedException | IOException e) {
				session.close();
			}
		}, "game-sound");
		thread.setDaemon(true);
		thread.start();
	}
}
