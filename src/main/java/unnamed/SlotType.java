/*
 * Defines fifteen fixed SlotType instances, each built from a slot number and an id. getId,
 * getSize and the Indexable accessors return the id in scaled form. Body-part names such as HEAD
 * and LEGS are further references to the same instances, and values, copyValues and cloneValues
 * list them in one order. Two static helpers sit alongside: clearSlots/initArrays reallocate the
 * frameBuffers and DefinitionCache3.flags arrays from OptionSetting.sharedSettings' group count,
 * and initSoundSlot runs ParticleConfig.apply.
 */
package unnamed;

public class SlotType implements Indexable {
	static final SlotType TYPE_106;
	static final SlotType TYPE_105;
	static final SlotType TYPE_102;
	static final SlotType TYPE_103;
	static final SlotType TYPE_113;
	final int id;
	static final SlotType TYPE_101;
	static final SlotType TYPE_107;
	static final SlotType TYPE_108;
	static final SlotType TYPE_109;
	static final SlotType TYPE_104;
	static final SlotType TYPE_111;
	final int slot;
	/**
	 * Static initialisers run in text order, so TYPE_100 is built here, before the static block
	 * below builds the other fourteen.
	 */
	static final SlotType TYPE_100 = new SlotType(7, 100);
	static final SlotType TYPE_110;
	static final SlotType TYPE_114;
	static final SlotType TYPE_112;

	static {
		TYPE_101 = new SlotType(12, 101);
		TYPE_102 = new SlotType(13, 102);
		TYPE_103 = new SlotType(2, 103);
		TYPE_104 = new SlotType(0, 104);
		TYPE_105 = new SlotType(1, 105);
		TYPE_106 = new SlotType(8, 106);
		TYPE_107 = new SlotType(6, 107);
		TYPE_108 = new SlotType(14, 108);
		TYPE_109 = new SlotType(4, 109);
		TYPE_110 = new SlotType(10, 110);
		TYPE_111 = new SlotType(11, 111);
		TYPE_112 = new SlotType(9, 112);
		TYPE_113 = new SlotType(5, 113);
		TYPE_114 = new SlotType(3, 114);
	}

	// The names that ComponentHandler.getAllCategories lists the types by, position for position
	// the same list as values().
	static final SlotType HEAD = TYPE_101;
	static final SlotType CAPE = TYPE_102;
	static final SlotType NECK = TYPE_113;
	static final SlotType WEAPON = TYPE_111;
	static final SlotType BODY = TYPE_105;
	static final SlotType SHIELD = TYPE_107;
	static final SlotType ARMS = TYPE_114;
	static final SlotType LEGS = TYPE_104;
	static final SlotType HAIR = TYPE_100;
	static final SlotType HANDS = TYPE_109;
	static final SlotType FEET = TYPE_103;
	static final SlotType JAW = TYPE_110;
	static final SlotType RING = TYPE_112;
	static final SlotType AMMO = TYPE_108;
	static final SlotType POCKET = TYPE_106;

	@Override
	public int getId(int ignored) {
		try {
			return id * 717621601;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("yh.b(").append(')')
							.toString());
		}
	}

	static SlotType[] values() {
		// Each call builds a new array, so a caller may change its copy without affecting other
		// calls; copyValues and cloneValues return the same order.
		return (new SlotType[] { TYPE_101, TYPE_102, TYPE_113, TYPE_111, TYPE_105, TYPE_107, TYPE_114, TYPE_104, TYPE_100, TYPE_109, TYPE_103, TYPE_110, TYPE_112, TYPE_108, TYPE_106 });
	}

	/**
	 * The second argument becomes id and the first becomes slot, each stored multiplied by a
	 * constant.
	 */
	SlotType(int slot, int size) {
		try {
			this.slot = slot * -2051517445;
			id = size * -483894623;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yh.<init>("
					+ ')');
		}
	}

	static SlotType[] copyValues() {
		return (new SlotType[] { TYPE_101, TYPE_102, TYPE_113, TYPE_111, TYPE_105, TYPE_107, TYPE_114, TYPE_104, TYPE_100, TYPE_109, TYPE_103, TYPE_110, TYPE_112, TYPE_108, TYPE_106 });
	}

	/**
	 * Returns the same value as getId(int).
	 */
	public int getSize() {
		return id * 717621601;
	}

	// Indexable's two accessors: the id, as getId(int) and getSize give it.
	@Override
	public int getOrdinalFor(int dummy) {
		return this.getId(dummy);
	}

	@Override
	public int getId() {
		return this.getSize();
	}

	static SlotType[] cloneValues() {
		return (new SlotType[] { TYPE_101, TYPE_102, TYPE_113, TYPE_111, TYPE_105, TYPE_107, TYPE_114, TYPE_104, TYPE_100, TYPE_109, TYPE_103, TYPE_110, TYPE_112, TYPE_108, TYPE_106 });
	}

	static final void initSoundSlot(ScriptState3 scriptState, int i) {
		try {
			// Runs ParticleConfig.apply; the script state is not read.
			ParticleConfig.apply((short) 3228);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("yh.alo(")
							.append(')').toString());
		}
	}

	/** initArrays under the name that the logout resets in LoginManager call. */
	public static void clearSlots(int ignored) {
		initArrays(ignored);
	}

	public static void initArrays(int ignored) {
		try {
			// Each array is sized by its own getGroupCount call and starts out all null or all
			// false. Whatever the old arrays held is no longer reachable through these fields.
			LookupTables.frameBuffers = new Flags[OptionSetting.sharedSettings.getGroupCount((byte) -35)];
			DefinitionCache3.flags = new boolean[OptionSetting.sharedSettings.getGroupCount((byte) -116)];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("yh.n(")
							.append(')').toString());
		}
	}
}
