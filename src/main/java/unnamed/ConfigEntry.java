package unnamed;

/**
 * One member of the clan channel as the channel packets carry it (CacheHolder's first-commit lines
 * call it ClanMember, and SessionInfo.pendingBuffers holds them). world is stored scaled (readers take
 * world * -685495089); rank is the raw byte, -128 marking a removal. The pairing of name and
 * worldName with this class's first-commit category and path is by declaration order only.
 */
public class ConfigEntry {
	public byte rank;
	
	public String sortKey;
	
	public String displayName;
	
	public String name;
	
	String worldName;
	
	public int world;

	/** The camera's height offset above the ground at its look-at point, held scaled (read as tickCount * -315966057). */
	static int tickCount;

	
	ConfigEntry() {
		try {
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"ad.<init>(" + ')');
		}
	}

	/**
	 * Pushes the actor level from the primary or secondary frame, as usePrimary selects.
	 */
	static final void pushLevel(final ScriptState3 frame, final short unused) {
		try {
			final NodeCursor selected = frame.usePrimary ? frame.primary : frame.secondary;
			final Actor actor = selected.node;
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = actor.width * -1840493209;
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"ad.px(" + ')');
		}
	}

	/**
	 * The low 6 bits pick a group and bits 6-7 pick one of four flags. Group 18 gives 1 to 8,
	 * groups 19 and 21 give 16 to 128, and anything else gives 0. For example, 82 is low 18, high
	 * 1, which gives 2.
	 */
	static final int getInterfaceFlagMask(final int value, final byte unused) {
		try {
			final int low = value & 0x3F;
			final int high = value >> 6 & 0x3;
				if (18 == low) {
						if (0 == high) {
								return 1;
						}

						if (1 == high) {
								return 2;
						}

						if (2 == high) {
								return 4;
						}

						if (3 == high) {
								return 8;
						}
				} else if (19 == low || 21 == low) {
						if (0 == high) {
								return 16;
						}

						if (1 == high) {
								return 32;
						}

						if (2 == high) {
								return 64;
						}

						if (3 == high) {
								return 128;
						}
				}

			return 0;
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"ad.hu(" + ')');
		}
	}
}
