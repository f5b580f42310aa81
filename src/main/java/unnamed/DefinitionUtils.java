/*
 * Static helpers for the widget script handlers, the session options and record decoding. Two
 * handlers pick the active node cursor from a ScriptState3 frame and pass its node on to widget
 * setup or position code. updateLayout picks a session option from the processor count.
 * readDefinition decodes one RecordDefinition from a ByteStream. Each method rethrows any
 * RuntimeException through ErrorWrapper, tagged with a short method label.
 */
package unnamed;

public abstract class DefinitionUtils implements Point3 {

	/**
	 * One start value of the camera move that UpdateLoop eases from; read as timer * -1225701957,
	 * so a writer stores value * -1283475597.
	 */
	static int timer;


	DefinitionUtils() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cy.<init>(" + ')');
		}
	}

	/**
	 * The frame's usePrimary flag decides whether the primary or the secondary cursor's node and
	 * table are set up.
	 */
	static final void drawWidget(ScriptState3 frame, int dummy) {
		try {
			NodeCursor cursor = frame.usePrimary ? frame.primary : frame.secondary;
			ParticleType.setupWidgetState(cursor.node, cursor.table, false, 0, frame, -1239029065);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cy.hg(" + ')');
		}
	}

	static final void dispatchWidget(ScriptState3 frame, int dummy) {
		try {
			NodeCursor cursor = frame.usePrimary ? frame.primary : frame.secondary;
			UpdateLoop.pushComponentPosition(cursor.node, frame, 844869686);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cy.qf(" + ')');
		}
	}

	static void updateLayout(int dummy) {
		try {
			// The processor count is read through its multiplier. For example, one core stores
			// option value 2 on statSettings, and four cores store 4.
			if (-1273807485 * AudioUtils.processorCount > 1) {
				InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.statSettings, 4, -2107924438);
			} else {
				InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.statSettings, 2, -2107924438);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cy.j(" + ')');
		}
	}

	/**
	 * Fields are read in a fixed order that the writer must match: a string, two unsigned bytes
	 * used as indexes into the region and alignment tables, two signed shorts, three unsigned
	 * bytes, two unsigned shorts, a nullable smart and two ints. An index past a table's end
	 * throws, and the catch rethrows it wrapped.
	 */
	public static RecordDefinition readDefinition(ByteStream buffer, short key) {
		try {
			String label = buffer.readCString(840934856);
			Region region = ModelLoader.getVariantTypes((byte) -1)[buffer.readUnsignedByte((byte) -1)];
			Alignment alignment = GridPosition.defaultKinds((byte) 97)[buffer.readUnsignedByte((byte) -1)];
			int offsetX = buffer.readShortSigned4(861955327);
			int offsetY = buffer.readShortSigned4(861955327);
			int widthFactor = buffer.readUnsignedByte((byte) -1);
			int heightFactor = buffer.readUnsignedByte((byte) -1);
			int alpha = buffer.readUnsignedByte((byte) -1);
			int width = buffer.readUnsignedShort(-1889040551);
			int height = buffer.readUnsignedShort(-1889040551);
			int parentId = buffer.readSmartNullable1(-1852948151);
			int childCount = buffer.readInt((byte) 107);
			int flags = buffer.readInt((byte) 78);
			return new RecordDefinition(label, region, alignment, offsetX, offsetY, widthFactor, heightFactor, alpha, width, height, parentId, childCount, flags);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cy.t(" + ')');
		}
	}
}
