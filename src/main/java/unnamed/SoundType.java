package unnamed;

/**
 * The sample format of a sound: its width in bits. Sources handle 8- and 16-bit signed samples
 * (SoundSource.applyGain); a voice is made with the width of its type.
 */
public class SoundType {

	public static final SoundType MUSIC = new SoundType(16);

	public static final SoundType EFFECT = new SoundType(8);

	/**
	 * The format a new source starts with: the same as MUSIC.
	 */
	public static final SoundType DEFAULT = MUSIC;

	/**
	 * Held in scaled form: readers multiply by -1985704423.
	 */
	final int bitsPerSample;

	SoundType(int bitsPerSample) {
		this.bitsPerSample = bitsPerSample * 437972521;
	}
}
