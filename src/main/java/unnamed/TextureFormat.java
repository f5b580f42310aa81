/*
 * Defines ten TextureFormat constants, each built from a pair of ints kept in scaled final fields,
 * and adds RGBA as a second name for FORMAT_4. Static helpers forward script ops to handlers
 * chosen through the frame's active NodeCursor and push 1 onto the int stack. Another helper looks
 * up a ParticleType by id and decodes it from archive 1 on a cache miss.
 */
package unnamed;

public class TextureFormat {

	static final void runOperation(ScriptState3 frame, byte flag) {
		try {
			// usePrimary chooses which cursor's node and table the op runs against; runBranch and
			// runSwitch choose the same way.
			NodeCursor node = frame.usePrimary ? frame.primary : frame.secondary;
			HostPlaceholder.executeOp(node.node, node.table, frame, (byte) 75);
		} catch (RuntimeException wrapped) {
			throw ErrorWrapper.wrapException(wrapped, "cc.lx(" + ')');
		}
	}

	static final void pushTrue(ScriptState3 frame, int op) {
		try {
			// Writes 1 into the slot one below the position that the moved intSp selects.
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 1;
		} catch (RuntimeException wrapped) {
			throw ErrorWrapper.wrapException(wrapped, "cc.ajr(" + ')');
		}
	}

	static final void runBranch(ScriptState3 frame, byte flag) {
		try {
			NodeCursor node = frame.usePrimary ? frame.primary : frame.secondary;
			LocDefinition.executeScriptOp(node.node, node.table, frame, -1867547879);
		} catch (RuntimeException wrapped) {
			throw ErrorWrapper.wrapException(wrapped, "cc.gk(" + ')');
		}
	}


	static final void runSwitch(ScriptState3 frame, short flag) {
		try {
			OverlayRenderer.storeArrayElement((frame.usePrimary ? frame.primary : frame.secondary).node, frame, (byte) -37);
		} catch (RuntimeException wrapped) {
			throw ErrorWrapper.wrapException(wrapped, "cc.rd(" + ')');
		}
	}


	/**
	 * FORMAT_9 is built by its own initializer before the static block runs; the block assigns the
	 * others.
	 */
	public static final TextureFormat FORMAT_9 = new TextureFormat(9, 3);

	static final TextureFormat FORMAT_5;

	public static final TextureFormat FORMAT_4;

	public static final TextureFormat FORMAT_6;

	public static final TextureFormat FORMAT_0;

	static final TextureFormat FORMAT_7;

	public static final TextureFormat FORMAT_8;

	public static final TextureFormat FORMAT_3;

	public static final TextureFormat FORMAT_2;

	public static final TextureFormat FORMAT_1;

	public final int width;

	public final int height;

	static int counter;

	static {
		FORMAT_4 = new TextureFormat(4, 4);
		FORMAT_6 = new TextureFormat(6, 1);
		FORMAT_3 = new TextureFormat(3, 1);
		FORMAT_2 = new TextureFormat(2, 2);
		FORMAT_0 = new TextureFormat(0, 1);
		FORMAT_5 = new TextureFormat(5, 3);
		FORMAT_7 = new TextureFormat(7, 4);
		FORMAT_8 = new TextureFormat(8, 1);
		FORMAT_1 = new TextureFormat(1, 1);
	}

	/** The four-component colour format of int-pixel textures (FORMAT_4); declared after the block that builds it. */
	public static final TextureFormat RGBA = FORMAT_4;

	public static ParticleType lookupDefinition(int id, byte flags) {
		try {
			// A cache hit returns the shared instance, so callers get one object per id while it
			// stays cached.
			ParticleType cached = (ParticleType) ParticleType.modelCache.get(id);
			if (cached != null) {
				return cached;
			} else {
				// Reads archive 1 for the id; a null result leaves the model with default fields,
				// but computeDerived still runs and the model is still cached.
				byte[] archiveData = Messages.cacheStore.read(1, id, -1596019286);
				ParticleType model = new ParticleType();
				model.recolor = -1155528323 * id;
				if (archiveData != null)
					model.decodeAll(new ByteStream(archiveData), 849069019);
				model.computeDerived(-1154726152);
				// A model whose decoded status equals 2 is also registered once per id: the
				// valueCache guard stops a second append to instances, and the stored EntityUpdate
				// holds the count from before the increment.
				if (2 == model.status * 965978909 && ParticleType.valueCache.get(id) == null) {
					ParticleType.valueCache.put(new EntityUpdate(ParticleType.count * -1383986467), id);
					ParticleType.instances[(ParticleType.count += 1028529525) * -1383986467 - 1] = model;
				}
				ParticleType.modelCache.put(model, id);
				return model;
			}
		} catch (RuntimeException wrapped) {
			throw ErrorWrapper.wrapException(wrapped, "cc.b(" + ')');
		}
	}


	TextureFormat(int width, int height) {
		try {
			this.width = width * -608401725;
			this.height = -1591885611 * height;
		} catch (RuntimeException wrapped) {
			throw ErrorWrapper.wrapException(wrapped, "cc.<init>(" + ')');
		}
	}
}
