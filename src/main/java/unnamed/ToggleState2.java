/*
 * Holds a setting accepted in the range 0 to 2 whose availability follows the handler's
 * defaultWorldSettings. RevalidateListener.isOddMode is applied to that setting's state, and when
 * it returns false, the allowed, limit, weight, cost and combine queries answer 3 instead of 1 and
 * isModeValid is false. In that case validateMode and clampMode also force the value to 0 when
 * defaultWorldSettings is enabled, then reset anything outside 0 to 2 to computeNext's 0. The
 * static syncDisplayMode copies a script value into the session's tooltipSettings, and
 * resetLoginState resets console state when the session is not busy.
 */
package unnamed;

public class ToggleState2 extends ModeTask {
	static final int MODE_ALT = 2;
	public static final int MODE_OFF = 0;

	@Override
	public void setMode( int mode )
	{
		this.state = mode * -1812931119;
	}

	public ToggleState2( int mode, ClientSettings settings )
	{
		super( mode, settings );
	}

	public void validateMode( byte upt )
	{
		try {
			// Both conditions are needed: while defaultWorldSettings is disabled, the stored value
			// is kept even if isOddMode would reject it.
			if ( handler.defaultWorldSettings.isEnabled( -241656200 ) && !RevalidateListener.isOddMode( handler.defaultWorldSettings.getState( (byte)43 ), (byte)0 ) ) {
				this.state = 0;
			}

			// Runs after the forced 0, which always passes; a decoded 3 is still replaced by
			// computeNext's 0 when the first test did not apply.
			if ( state * 2098764593 < 0 || state * 2098764593 > 2 ) {
				this.state = this.computeNext( -755630405 ) * -1812931119;
			}

		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aif.q(" + ')' );
		}
	}

	@Override
	public int isAllowed( int i )
	{
		// Only isOddMode's answer matters here; unlike validateMode, this does not check whether
		// defaultWorldSettings is enabled.
		if ( !RevalidateListener.isOddMode( handler.defaultWorldSettings.getState( (byte)5 ), (byte)0 ) ) {
			return 3;
		}
		return 1;
	}

	public boolean isModeValid( int i )
	{
		try {
			if ( !RevalidateListener.isOddMode( handler.defaultWorldSettings.getState( (byte)-81 ), (byte)0 ) ) {
				return false;
			}
			return true;
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aif.e(" + ')' );
		}
	}

	@Override
	public int canCombine( int ptype, int mode )
	{
		try {
			if ( !RevalidateListener.isOddMode( handler.defaultWorldSettings.getState( (byte)78 ), (byte)0 ) ) {
				return 3;
			}
			return 1;
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aif.b(" + ')' );
		}
	}

	@Override
	public void setState( int mode, int value )
	{
		try {
			this.state = mode * -1812931119;
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aif.o(" + ')' );
		}
	}

	public int getModeFor( short iface )
	{
		try {
			// getModeFor, getMode, getPhase and getCurrentMode all return the same decoded value,
			// whatever argument is passed.
			return state * 2098764593;
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aif.d(" + ')' );
		}
	}

	@Override
	int computeNext( int code )
	{
		try {
			return 0;
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aif.t(" + ')' );
		}
	}

	@Override
	public int getLimit( int i )
	{
		if ( !RevalidateListener.isOddMode( handler.defaultWorldSettings.getState( (byte)-1 ), (byte)0 ) ) {
			return 3;
		}
		return 1;
	}

	@Override
	public int getWeight( int mode )
	{
		if ( !RevalidateListener.isOddMode( handler.defaultWorldSettings.getState( (byte)3 ), (byte)0 ) ) {
			return 3;
		}
		return 1;
	}

	@Override
	public int getCost( int mode )
	{
		if ( !RevalidateListener.isOddMode( handler.defaultWorldSettings.getState( (byte)-15 ), (byte)0 ) ) {
			return 3;
		}
		return 1;
	}

	@Override
	public void setRank( int mode )
	{
		this.state = mode * -1812931119;
	}

	public ToggleState2( ClientSettings settings )
	{
		super( settings );
	}

	@Override
	public void setLimit( int mode )
	{
		this.state = mode * -1812931119;
	}

	public void clampMode()
	{
		// Same two-step rule as validateMode, so calling either one gives the same result.
		if ( handler.defaultWorldSettings.isEnabled( -363324488 ) && !RevalidateListener.isOddMode( handler.defaultWorldSettings.getState( (byte)-36 ), (byte)0 ) ) {
			this.state = 0;
		}

		if ( state * 2098764593 < 0 || state * 2098764593 > 2 ) {
			this.state = this.computeNext( 175306920 ) * -1812931119;
		}
	}

	@Override
	int getCount()
	{
		return 0;
	}

	@Override
	public void setStateOnly( int mode )
	{
		this.state = mode * -1812931119;
	}

	public int getMode()
	{
		return state * 2098764593;
	}

	public int getPhase()
	{
		return this.state * 2098764593;
	}

	public int getCurrentMode()
	{
		return state * 2098764593;
	}

	static final void syncDisplayMode(ScriptState3 state, byte dummy) {
		try {
			int mode = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			// Example: 300 and -1 both become 0, while 255 is kept.
			if(mode > 255 || mode < 0) {
				mode = 0;
			}

			// Work happens only on a real change. The value is stored in tooltipSettings, the
			// preferences are saved and clientInfoSent is cleared. GameLoader's loading stages read
			// it as the loading-screen group index (0, the default, is also their fallback group).
			if(mode != InterfaceHandler.sessionState.tooltipSettings.getStateFor(1526197942)) {
				InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.tooltipSettings, mode, -2107924438);
				ClientState2.storeSessionData((byte)-42);
				client.clientInfoSent = false;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aif.anu(" + ')');
		}
	}


	static void resetLoginState(byte dummy) {
		try {
			// While the session is busy, the method returns without changing anything.
			if (Session.isNotBusy(404810735)) {
				// initGameConstants runs only while DevConsole.lines is still null.
				if (DevConsole.lines == null) {
					TextureCacheLoader.initGameConstants(1722160051);
				}

				// Raises the resetPending flag and sets DevConsole.alpha to 0 in the same step.
				WidgetIds.resetPending = true;
				DevConsole.alpha = 0;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aif.b(" + ')');
		}
	}
}
