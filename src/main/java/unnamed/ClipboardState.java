/*
 * Keeps one integer setting, accepted in the range 0 to 2, in the state field inherited from
 * ModeTask, plus static script handlers that work on a ScriptState3 stack. Every setter stores its
 * argument multiplied by -1812931119, and every getter returns state multiplied by 2098764593, so
 * reads and writes must go through these methods rather than touch state directly. validateState,
 * clampState and checkState share one test: a decoded value below 0 or above 2 is replaced by
 * computeNext, which is 0. pushClipboardText and subtractStackTop do not touch the setting.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

public class ClipboardState extends ModeTask {
	static final int STATE_PASTE = 2;
	static final int STATE_NONE = 0;

	public boolean isEnabled()
	{
		return true;
	}

	public ClipboardState( ClientSettings settings )
	{
		super( settings );
	}

	/** validateState and getStateFor under the names that ClientSettings' load and serialisers call. */
	public void validate(int dummy) {
		this.validateState(dummy);
	}

	public int getValue(int rank) {
		return this.getStateFor(rank);
	}

	public void validateState( int dummy )
	{
		try {
			// Example: a decoded state of 3 or -1 fails this test and is reset to computeNext's 0,
			// while 0, 1 and 2 are kept.
			if ( 2098764593 * state < 0 || state * 2098764593 > 2 ) {
				this.state = this.computeNext( -157990098 ) * -1812931119;
			}

		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aih.q(" + ')' );
		}
	}

	@Override
	int computeNext( int dummy )
	{
		try {
			return 0;
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aih.t(" + ')' );
		}
	}

	public boolean isSupported( byte dummy )
	{
		try {
			return true;
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aih.e(" + ')' );
		}
	}

	@Override
	public int canCombine( int ptype, int state )
	{
		try {
			// Argument 2 gives 2 and any other value gives 1, the same rule that isAllowed,
			// getLimit, getWeight and getCost follow; for example, canCombine(2, x) is 2 and
			// canCombine(0, x) is 1.
			if ( 2 == ptype ) {
				return 2;
			} else {
				return 1;
			}
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aih.b(" + ')' );
		}
	}

	@Override
	void setState( int state, int flags )
	{
		try {
			this.state = state * -1812931119;
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aih.o(" + ')' );
		}
	}

	public ClipboardState( int rank, ClientSettings settings )
	{
		super( rank, settings );
	}

	@Override
	public int isAllowed( int i )
	{
		if ( 2 == i ) {
			return 2;
		} else {
			return 1;
		}
	}

	@Override
	public int getLimit( int value )
	{
		if ( 2 == value ) {
			return 2;
		} else {
			return 1;
		}
	}

	@Override
	public int getWeight( int rank )
	{
		if ( 2 == rank ) {
			return 2;
		} else {
			return 1;
		}
	}

	@Override
	int getCount()
	{
		return 0;
	}

	@Override
	void setStateOnly( int state )
	{
		this.state = state * -1812931119;
	}

	@Override
	void setLimit( int state )
	{
		this.state = state * -1812931119;
	}

	/**
	 * Returns the decoded value whatever rank is passed, as getLevel does.
	 */
	public int getStateFor( int rank )
	{
		try {
			return 2098764593 * state;
		} catch ( RuntimeException e ) {
			throw ErrorWrapper.wrapException( e, "aih.d(" + ')' );
		}
	}

	@Override
	public int getCost( int rank )
	{
		if ( 2 == rank ) {
			return 2;
		} else {
			return 1;
		}
	}

	@Override
	void setRank( int state )
	{
		this.state = state * -1812931119;
	}

	public void clampState()
	{
		if ( 2098764593 * state < 0 || state * 2098764593 > 2 ) {
			this.state = this.computeNext( -1109659295 ) * -1812931119;
		}
	}

	public void checkState()
	{
		if ( 2098764593 * state < 0 || state * 2098764593 > 2 ) {
			this.state = this.computeNext( -1926988847 ) * -1812931119;
		}
	}

	public boolean isReady()
	{
		return true;
	}

	@Override
	void setMode( int state )
	{
		this.state = state * -1812931119;
	}

	public int getLevel()
	{
		return state * 2098764593;
	}

	static final void pushClipboardText(ScriptState3 script, int dummy) {
		try {
			// Starting from the empty string means a missing clipboard, missing contents, a null
			// string or a failed read all push "" rather than null.
			String text = "";
			if(PaintElement.clipboard != null) {
				Transferable contents = PaintElement.clipboard.getContents(null);
				if(contents != null) {
					try {
						// Asks for the plain-text flavour; any exception from getTransferData,
						// such as for content with no text form, is swallowed by the catch below.
						text = (String)contents.getTransferData(DataFlavor.stringFlavor);
						if(text == null) {
							text = "";
						}
					} catch (Exception ignored) {
						// unreadable clipboard content leaves the text empty
					}
				}
			}

			// Advances the object stack pointer and writes the text into the slot just under the
			// new top, which pushes it for the script.
			script.objStack[(script.objSp += 815084649) * -15492135 - 1] = text;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aih.aid(" + ')');
		}
	}

	static final void subtractStackTop(ScriptState3 script, byte dummy) {
		try {
			// Moves the int stack pointer down over the two top operands so both can be read
			// relative to it.
			script.intSp -= 1742366178;
			int left = script.intStack[script.intSp * 1459453457];
			int right = script.intStack[1 + 1459453457 * script.intSp];
			// Advances the pointer again and writes the difference in the slot under the new top;
			// for example, with 10 under 3 on the stack, the pair is replaced by 7.
			script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = left - right;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aih.aaq(" + ')');
		}
	}
}
