/*
 * Holds a setting whose accepted decoded values are 0, 1, 3, 4 and 5, stored in ModeTask's state
 * field by multiplying by -1812931119 on write and by 2098764593 on read. validateState,
 * checkState and clampState apply the same check and send rejected values to computeNext's default
 * of 0. The combine, allowed, limit, weight and cost queries all answer 1 whatever their
 * arguments, and getCount is 0. The two static handlers push client values onto a ScriptState3 int
 * stack.
 */
package unnamed;

public class CycleState extends ModeTask {
	public static final int STATE_FOUR = 4;
	public static final int STATE_ONE = 1;
	static final int STATE_TWO = 2;
	public static final int STATE_THREE = 3;
	public static final int STATE_ZERO = 0;
	public static final int STATE_FIVE = 5;

	/**
	 * getState, getCurrentState, getPhase, getLevel and getStateFor all return the same decoded
	 * value.
	 */
	public int getState()
	{
		return state * 2098764593;
	}

	public CycleState( int state, ClientSettings settings )
	{
		super( state, settings );
	}

	public void validateState( int dummy )
	{
		try {
			// values outside 0..5, and the unused value 2, fall back to the default
			if ( state * 2098764593 < 0 || state * 2098764593 > 5 || state * 2098764593 == 2 ) {
				// Example: a decoded 6 or -1 is replaced by 0 here, while 3 passes unchanged.
				this.state = this.computeNext( 742764499 ) * -1812931119;
			}

		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aie.q(" + ')' );
		}
	}

	@Override
	int computeNext( int dummy )
	{
		try {
			return 0;
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aie.t(" + ')' );
		}
	}

	public int getStateFor( int rank )
	{
		try {
			return state * 2098764593;
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aie.e(" + ')' );
		}
	}

	@Override
	void setRank( int rank )
	{
		this.state = rank * -1812931119;
	}

	@Override
	int isAllowed( int dummy )
	{
		return 1;
	}

	@Override
	void setState( int rank, int dummy )
	{
		try {
			this.state = rank * -1812931119;
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aie.o(" + ')' );
		}
	}

	@Override
	int getLimit( int dummy )
	{
		return 1;
	}

	public int getCurrentState()
	{
		return state * 2098764593;
	}

	@Override
	int getCost( int dummy )
	{
		return 1;
	}

	@Override
	void setMode( int rank )
	{
		this.state = rank * -1812931119;
	}

	@Override
	void setStateOnly( int rank )
	{
		this.state = rank * -1812931119;
	}

	@Override
	void setLimit( int rank )
	{
		this.state = rank * -1812931119;
	}

	public CycleState( ClientSettings settings )
	{
		super( settings );
	}

	@Override
	int getCount()
	{
		return 0;
	}

	public void checkState()
	{
		// Same test as validateState, so calling either one leaves the state identical.
		if ( state * 2098764593 < 0 || state * 2098764593 > 5 || state * 2098764593 == 2 ) {
			this.state = this.computeNext( -912641065 ) * -1812931119;
		}
	}

	public void clampState()
	{
		if ( state * 2098764593 < 0 || state * 2098764593 > 5 || state * 2098764593 == 2 ) {
			this.state = this.computeNext( 896223134 ) * -1812931119;
		}
	}

	@Override
	int getWeight( int dummy )
	{
		return 1;
	}

	public int getPhase()
	{
		return state * 2098764593;
	}

	@Override
	int canCombine( int ptype, int state )
	{
		try {
			return 1;
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aie.b(" + ')' );
		}
	}

	public int getLevel()
	{
		return state * 2098764593;
	}

	static final void pushClientFields(ScriptState3 script, byte dummy) {
		try {
			// Pushes shakeMin first and shakeMax second, so shakeMax ends on top of the int stack.
			script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = client.shakeMin;
			script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = client.shakeMax;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aie.ape(" + ')');
		}
	}

	static final void pushItemCount(ScriptState3 script, int dummy) {
		try {
			// usePrimary chooses which of the two script contexts supplies the actor whose field
			// is read.
			Actor actor = (script.usePrimary?script.primary:script.secondary).node;
			// The actor's stored pendingTarget is multiplied by 1625937349 before it is pushed.
			script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = 1625937349 * actor.pendingTarget;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aie.qd(" + ')');
		}
	}
}
