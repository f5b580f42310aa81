package unnamed;

/**
 * Small component hooks that the script ops call after they change a component, and the two extra
 * character lists that DefinitionList.isAllowedChar accepts in names.
 */
public class Dispatcher2 {

	/** Separators a name may hold besides the standard characters. */
	static char[] allowedChars = new char[] { ' ', '\u00a0', '_', '-' };

	/** Accented Latin-1 letters a name may hold. */
	static char[] extraChars = "\u00e0\u00e1\u00e2\u00e4\u00e3\u00e5\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f1\u00f2\u00f3\u00f4\u00f6\u00f5\u00f9\u00fa\u00fb\u00fc\u00ff\u00c0\u00c1\u00c2\u00c4\u00c3\u00c5\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d1\u00d2\u00d3\u00d4\u00d6\u00d5\u00d9\u00da\u00db\u00dc\u0178".toCharArray();

	/** markDirty under the name that the first commit calls it by. */
	static void refresh(Actor component, byte dummy) {
		markDirty(component, dummy);
	}

	/** markDirty under the name that the first commit calls it by. */
	static void refreshActor(Actor component, byte dummy) {
		markDirty(component, dummy);
	}

	/** markDirty under the name that the first commit calls it by. */
	static void dispatch(Actor component, byte dummy) {
		markDirty(component, dummy);
	}

	/** markDirty under the name that the first commit calls it by. */
	static void invalidate(Actor component, byte dummy) {
		markDirty(component, dummy);
	}

	/** markDirty under the name that Messages's first-commit line calls it by. */
	static void applyState(Actor component, byte dummy) {
		markDirty(component, dummy);
	}

	/** markDirty under the name that OggMediaDecoder's first-commit line calls it by. */
	static void requestRedraw(Actor component, byte dummy) {
		markDirty(component, dummy);
	}

	/** markDirty under the name that PlayMode's first-commit line calls it by. */
	static void updateComponent(Actor component, byte dummy) {
		markDirty(component, dummy);
	}

	/**
	 * Marks the screen slot in which the component was last drawn (WidgetRenderer stores
	 * drawSlot and lastDrawCycle scaled), so the next frame paints that slot again. A component
	 * that has never been drawn has no slot and nothing is marked.
	 */
	static void markDirty(Actor component, byte dummy) {
		if (component == null || component.lastDrawCycle * -270758683 == 0) {
			return;
		}
		int slot = component.drawSlot * 48090455;
		if (slot >= 0 && slot < client.redrawFlags.length) {
			client.redrawFlags[slot] = true;
		}
	}

	/** markDirty under the name that WidgetScrollbar's first-commit lines call it by. */
	static void release(Actor component, byte dummy) {
		markDirty(component, dummy);
	}

	/** markDirty under the name that HashUtil's first-commit lines call. */
	static void refreshState(Actor component, byte dummy) {
		markDirty(component, dummy);
	}

	/** markDirty under the name that Effects's first-commit lines call. */
	static void update(Actor component, byte dummy) {
		markDirty(component, dummy);
	}

	/** markDirty under the name that Cache2's first-commit lines call. */
	static void updateActor(Actor component, byte dummy) {
		markDirty(component, dummy);
	}

	/** markDirty under the name that BinarySetting's first-commit lines call. */
	static void dispatchUpdate(Actor component, byte dummy) {
		markDirty(component, dummy);
	}

	/**
	 * markDirty under the name that SlotMode's first-commit line calls: its values (the animated
	 * sprite's offsets, read only by WidgetRenderer's draw) change no size or position.
	 */
	static void applyPosition(Actor component, byte dummy) {
		markDirty(component, dummy);
	}

	/**
	 * markDirty under the name that ScreenRegion's and ObjectStateLoader's first-commit lines call:
	 * their values (the four tint values WidgetRenderer's recolor reads, the target mode) change
	 * no size or position, and the twin op ModelLoader.opSetTarget marks the redraw (invalidate)
	 * at the same step; a layout op lays out by its own next step (Clock's refreshLocation).
	 */
	static void applyLayout(Actor component, byte dummy) {
		markDirty(component, dummy);
	}

	/** markDirty under the name that FileLoader2's colour op calls, as applyLayout. */
	static void revalidate(Actor component, byte dummy) {
		applyLayout(component, dummy);
	}

	/** LinkedNodes.getNode under the name and guard that SceneContext's first-commit lines call it by. */
	static SoundEvent getGroup(int groupId, byte dummy) {
		return LinkedNodes.getNode(groupId);
	}
}
