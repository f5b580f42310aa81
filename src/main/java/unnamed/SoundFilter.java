package unnamed;

/**
 * Several setters share the shape (id, SoundType, PlayMode, value). getModeSlot and
 * getDefaultModeSlot return WidgetScriptOps tokens, which carry no data, so they can only be told
 * apart by identity.
 */
public interface SoundFilter {

	void setEnabled(boolean enabled);

	WidgetScriptOps getModeSlot();

	void addListener(EventHandler handler);

	void setPlayerState(int id, SoundType type, PlayMode mode, int value);

	void setNodeHead(ByteStream stream);

	SoundType getCurrentType();

	PlayMode getCurrentMode();

	int getCount();

	void clearNodes();

	int getLength();

	ByteStream getNodeAt(int index);

	/**
	 * setRegion, setBounds and setArea share the same signature: an enable flag plus x, y, z.
	 */
	void setRegion(boolean enabled, int x, int y, int z);

	boolean isActive();

	int getValue(int index);

	int getChannel();

	int getValueAt(int index);

	int getTotal();

	void setFrontState(int id, SoundType type, PlayMode mode, int value);

	void setMuted(boolean muted);

	void resetDisplay();

	void removeListener(EventHandler handler);

	void attachListener(EventHandler handler);

	void detachListener(EventHandler handler);

	void appendNode(ByteStream stream);

	int lookupValue(int index);

	void insertNode(ByteStream stream);

	void flushNodes();

	void rebuildNodes();

	WidgetScriptOps getDefaultModeSlot();

	ByteStream findNode(int index);

	int getSize();

	int getLimit();

	PlayMode getDefaultMode();

	void setPaused(boolean paused);

	void activate();

	int readValue(int index);

	SoundType getStartType();

	SoundType getEndType();

	SoundType getPreviousType();

	SoundType getNextType();

	PlayMode getPreviousMode();

	PlayMode getNextMode();

	boolean isPlaying();

	int getCapacity();

	void setLooping(boolean looping);

	int getPosition();

	int getRemaining();

	int computeValue(int index);

	void setBounds(boolean enabled, int x, int y, int z);

	void setArea(boolean enabled, int x, int y, int z);

	void setQueuedState(int id, SoundType type, PlayMode mode, int value);

	void setFallbackState(int id, SoundType type, PlayMode mode, int value);

	void prependNode(ByteStream stream);

	/**
	 * True once the stream's headers have set the decoder up.
	 */
	boolean isOpen();

	SoundType getFormat();

	PlayMode getOutputMode();

	/**
	 * Bytes of one output frame.
	 */
	int getFrameSize();

	/**
	 * Output frames as frames of the stream's own rate.
	 */
	int convertFrames(int frames);

	/**
	 * A length in bytes at the stream's own rate as a length in output bytes.
	 */
	int convertToBytes(int bytes);

	/**
	 * Decoded frames ready to be taken.
	 */
	int getAvailable();

	/**
	 * Asks an ended stream to be decoded from its start again.
	 */
	void setRewind(boolean rewind);

}
