/*
 * A two-state setting (values 0 and 1) built on ModeTask. Each setter stores its value multiplied
 * by -1812931119 in the inherited state field, and each getter multiplies state by 2098764593 to
 * read it back. The clamp methods replace any value other than 0 or 1 with computeNext, which here
 * is 1, and every fixed-answer hook returns 1. A static helper also pops a string script operand
 * into an actor's text.
 */
package unnamed;

public class BinarySetting extends ModeTask {

	static final int STATE_ONE = 1;
	public static final int STATE_ZERO = 0;

	public int getIndex() {
		return state * 2098764593;
	}

	public int getLevel(int i) {
		return state * 2098764593;
	}

	public BinarySetting(ClientSettings settingDef) {
		super(settingDef);
	}

	int getCount() {
		return 1;
	}

	void setStateOnly(int i) {
		state = -1812931119 * i;
	}

	void setMode(int i) {
		state = -1812931119 * i;
	}

	int canCombine(int i, int other) {
		return 1;
	}

	int getLimit(int i) {
		return 1;
	}

	void setLimit(int i) {
		state = -1812931119 * i;
	}

	int getWeight(int i) {
		return 1;
	}

	public void clampRange() {
		// This class's computeNext does not read its int argument, so the fallback is always 1.
		// For example, a stored value that reads back as 5 becomes 1. clampLow, clampLevel and
		// clampHigh repeat the same check.
		if (2098764593 * state != 0
				&& 1 != 2098764593 * state)
			this.state = ((-1812931119) * computeNext(-1345730962));
	}

	void setRank(int i) {
		this.state = i * -1812931119;
	}

	public void clampLow() {
		if (2098764593 * state != 0
				&& 1 != 2098764593 * state)
			this.state = ((-1812931119) * computeNext(-1206812560));
	}

	public int getAltValue() {
		return state * 2098764593;
	}

	public void clampLevel(int i) {
		if (2098764593 * state != 0
				&& 1 != 2098764593 * state)
			this.state = ((-1812931119) * computeNext(1375774368));
	}

	int computeNext(int i) {
		return 1;
	}

	public int getOffset() {
		return state * 2098764593;
	}

	public void clampHigh() {
		if (2098764593 * state != 0
				&& 1 != 2098764593 * state)
			this.state = ((-1812931119) * computeNext(1863150315));
	}

	int getCost(int i) {
		return 1;
	}

	void setState(int i, int extra) {
		state = i * -1812931119;
	}

	public BinarySetting(int i, ClientSettings settingDef) {
		super(i, settingDef);
	}

	public int getValue() {
		return state * 2098764593;
	}

	int isAllowed(int i) {
		return 1;
	}

	static final void applyStringOperand(Actor actor, Flags npcDef,
			ScriptState3 scriptState, byte i) {
		// Pops the top of the object stack: the scaled pointer is lowered first, and the new
		// position times -15492135 indexes the string. Anything other than a String in that slot
		// would fail the cast.
		String value = (String) scriptState.objStack[(scriptState.objSp -= 815084649) * -15492135];
		// Update dispatch runs only when the text actually changes, so repeating an identical
		// operand dispatches nothing.
		if (!value.equals(actor.text)) {
			actor.text = value;
			Dispatcher2.dispatchUpdate(actor, (byte) -84);
		}
		// The slot reset is skipped when the actor's scaled child index is not -1 or when the
		// definition is dynamic.
		if (-908986573 * actor.childIndex == -1 && !npcDef.dynamic)
			UpdateLoop.resetInterfaceSlot(actor.id * -1301034373, -1906641170);
	}
}
