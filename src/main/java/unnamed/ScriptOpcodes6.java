package unnamed;

public class ScriptOpcodes6
{
	/**
	 * Reads a value from the stream, picking the reader by the type byte
	 * read first.
	 *
	 * @return the value read, or null if the type is unknown
	 */
	public	static Matcher	createHandler(ByteStream	stream)
	{
		// The type byte is consumed even when the type is unknown and null is returned.
		CharCodec	symbol=	EnumKind.findByValue(stream.readUnsignedByte((byte)-1),-2006791431);
		if (symbol==CharCodec.BETA)
			return	Channel.readEnvelope(stream,(byte)112);
		else if (CharCodec.ALPHA==symbol)
			return	ResultBuilderB.readIntPair(stream,1094709281);
		else if (symbol==CharCodec.GAMMA)
			return	TileCell.readIntArray(stream,-1868273551);
		else
			return	null;
	}

	/**
	 * Always throws, so this class is never instantiated.
	 */
	ScriptOpcodes6()	throws	Throwable	{	try{	throw	new	Error();}catch(RuntimeException	ex)	{	throw ErrorWrapper.wrapException(ex,"ss.<init>("+')');}}

	/**
	 * Pops an index from the integer stack, checks the enabled flag and pushes
	 * `1` if enabled or `0` otherwise.
	 */
	static	final	void	opcodeSelect(ScriptState3	frame,int	arg1)	{
		try{
		// An index outside enabled throws, and the exception comes back wrapped.
		int	idx=	frame.intStack[(frame.intSp-=	-1276300559)*1459453457];
		frame.intStack[(frame.intSp-=	1276300559)*1459453457-	1]=	frame.mapper.boolValues[idx]?1:0;
		}catch(RuntimeException	ex)	{	throw ErrorWrapper.wrapException(ex,"ss.zy("+')');}
	}

	/**
	 * Generates a random integer in the range [0, n) and pushes it onto the
	 * integer stack. The upper bound `n` is popped from the stack.
	 */
	static	final	void	opcodeRandom(ScriptState3	frame,byte	arg1)	{
		try{
		// The result is truncated toward zero. A bound of 10 yields 0..9, a bound of 0 always
		// yields 0, and a negative bound yields values from bound+1 up to 0.
		int	max=	frame.intStack[(frame.intSp-=	-1276300559)*1459453457];
		frame.intStack[(frame.intSp-=	1276300559)*1459453457-	1]=	(int)	(Math.random()*max);
		}catch(RuntimeException	ex)	{	throw ErrorWrapper.wrapException(ex,"ss.aam("+')');}
	}

	/**
	 * Pushes a value read from the current client state onto the object stack.
	 */
	static	final	void	opcodeLoad(ScriptState3	frame,int	arg1)	{
		try{
		frame.objStack[(frame.objSp+=	815084649)*-15492135-	1]=	ClientState.localPlayer.readValue(1063779412);
		}catch(RuntimeException	ex)	{	throw ErrorWrapper.wrapException(ex,"ss.ur("+')');}
	}
}
