/*
 * Holds a setting accepted in the range 0 to 4, kept in ModeTask's state field and read as state
 * multiplied by 2098764593. validateState and checkState replace an out-of-range value with
 * computeNext, which depends on the handler's platform information: it is 4 when getIdAt reports
 * more than 1 and 2 otherwise. getCount applies the same test, so for the same platform
 * information it gives the same answer as computeNext. The remaining queries all answer 1.
 */
package unnamed;

public class RangeState extends ModeTask {
	public static final int RANGE_MIN = 0;
	public static final int RANGE_ONE = 1;
	public static final int RANGE_TWO = 2;
	public static final int RANGE_THREE = 3;
	public static final int RANGE_MAX = 4;
	public static int pendingCount2;

	@Override
	void setMode( int state )
	{
		this.state = state * -1812931119;
	}

	public RangeState( int state, ClientSettings settings )
	{
		super( state, settings );
	}

	public void validateState( byte dummy )
	{
		try {
			// Example: a decoded 7 becomes 4 where getIdAt reports 8, and becomes 2 where it
			// reports 1.
			if ( state * 2098764593 < 0 || state * 2098764593 > 4 ) {
				this.state = this.computeNext( -1400258383 ) * -1812931119;
			}

		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aii.q(" + ')' );
		}
	}

	public void checkState()
	{
		// Same bounds and fallback as validateState.
		if ( state * 2098764593 < 0 || state * 2098764593 > 4 ) {
			this.state = this.computeNext( 1515471197 ) * -1812931119;
		}
	}

	@Override
	int canCombine( int ptype, int state )
	{
		try {
			return 1;
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aii.b(" + ')' );
		}
	}

	@Override
	int computeNext( int dummy )
	{
		try {
			// default depends on the number of processors
			if ( this.handler.getPlatformInfo( 1317198072 ).getIdAt( 811521928 ) > 1 ) {
				return 4;
			} else {
				return 2;
			}
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aii.t(" + ')' );
		}
	}

	public int getStateFor( int rank )
	{
		try {
			return 2098764593 * state;
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aii.e(" + ')' );
		}
	}

	@Override
	void setState( int state, int value )
	{
		try {
			this.state = state * -1812931119;
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aii.o(" + ')' );
		}
	}

	@Override
	int getLimit( int dummy )
	{
		return 1;
	}

	@Override
	void setStateOnly( int state )
	{
		this.state = state * -1812931119;
	}

	@Override
	int getCost( int dummy )
	{
		return 1;
	}

	@Override
	int isAllowed( int dummy )
	{
		return 1;
	}

	@Override
	int getCount()
	{
		// Follows the same rule as computeNext: more than 1 gives 4, otherwise 2.
		if ( this.handler.getPlatformInfo( 686605877 ).getIdAt( -245876748 ) > 1 ) {
			return 4;
		} else {
			return 2;
		}
	}

	@Override
	void setLimit( int state )
	{
		this.state = state * -1812931119;
	}

	@Override
	void setRank( int state )
	{
		this.state = state * -1812931119;
	}

	@Override
	int getWeight( int dummy )
	{
		return 1;
	}

	public RangeState( ClientSettings settings )
	{
		super( settings );
	}

	public int getState()
	{
		return state * 2098764593;
	}
}
