/*
 * Provides a setting with no range check, because validateState does no work and any stored value
 * is kept as written. Setters store the value multiplied by -1812931119, and getStateFor,
 * getScaledValue and getLevel return state multiplied by 2098764593. Every query answers 1,
 * getCount and computeNext answer 0, and reset, releaseState, flushState, tickState and dispose
 * have empty bodies. pushCursorValue is a static script handler that pushes a cursor value.
 */
package unnamed;

public class NoOpState extends ModeTask {
	@Override
	int canCombine( int ptype, int state )
	{
		try {
			return 1;
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aig.b(" + ')' );
		}
	}

	public NoOpState( int state, ClientSettings settings )
	{
		super( state, settings );
	}

	public NoOpState( ClientSettings settings )
	{
		super( settings );
	}

	@Override
	int computeNext( int dummy )
	{
		try {
			return 0;
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aig.t(" + ')' );
		}
	}

	public int getScaledValue()
	{
		return state * 2098764593;
	}

	@Override
	void setState( int state, int value )
	{
		try {
			this.state = state * -1812931119;
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aig.o(" + ')' );
		}
	}

	public int getStateFor( int rank )
	{
		try {
			return state * 2098764593;
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aig.e(" + ')' );
		}
	}

	@Override
	int isAllowed( int dummy )
	{
		return 1;
	}

	public void validateState( int dummy )
	{
		// Nothing here can throw, so the catch never runs and every decoded value, including
		// negatives, is accepted.
		try {
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aig.q(" + ')' );
		}
	}

	@Override
	int getWeight( int dummy )
	{
		return 1;
	}

	@Override
	int getCost( int dummy )
	{
		return 1;
	}

	public void reset()
	{
	}

	@Override
	void setStateOnly( int rank )
	{
		this.state = -1812931119 * rank;
	}

	@Override
	void setLimit( int rank )
	{
		this.state = rank * -1812931119;
	}

	@Override
	void setRank( int rank )
	{
		this.state = rank * -1812931119;
	}

	@Override
	int getCount()
	{
		return 0;
	}

	public void releaseState()
	{
	}

	@Override
	void setMode( int mode )
	{
		this.state = mode * -1812931119;
	}

	public void flushState()
	{
	}

	public void tickState()
	{
	}

	public void dispose()
	{
	}

	public int getLevel()
	{
		return state * 2098764593;
	}

	@Override
	int getLimit( int dummy )
	{
		return 1;
	}

	static final void pushCursorValue(ScriptState3 script, byte dummy) {
		try {
			// Multiplies SceneLocEffect.cursorIndex by 1535117801 and pushes the result onto the
			// top of the script's int stack.
			script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = SceneLocEffect.cursorIndex * 1535117801;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aig.asx(" + ')');
		}
	}
}
