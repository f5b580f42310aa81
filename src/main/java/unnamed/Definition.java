/*
 * Reads a tagged list of configuration entries from a ByteStream and later applies them to a
 * Holder. A block starts with two longs, kept in version and stamp, then kind bytes that each pick
 * an entry class which reads its own payload, ended by a zero byte; entries are kept in stream
 * order. Applying requires the holder's hashKey and stamp to match the block, runs every entry
 * against the holder in order and then moves the holder's stamp, so the same block no longer
 * matches that holder. Further static helpers adjust a script int stack, send a friend message and
 * remove an actor's sprite effect.
 */
package unnamed;

public class Definition
{

	/**
	 * Kind bytes that the read loops map to entry classes: 1 ConfigEntry2, 2 ItemSlotRecord, 3
	 * OffsetRecord, 4 NameSpec, 5 ParamEntry; a 0 byte ends the list and any other value throws.
	 */
	static final int KIND_TWO = 2;
	/**
	 * Second header long, stored multiplied by a fixed constant; update compares it against the
	 * holder's stamp.
	 */
	long             stamp;
	/**
	 * Entries in the order they were read; update runs them in this order.
	 */
	NodeList      entries;
	static final int KIND_ONE = 1;
	/**
	 * First header long, stored multiplied by a fixed constant; update compares it against the
	 * holder's hashKey.
	 */
	long             version;
	static final int KIND_THREE = 3;
	static final int KIND_FOUR = 4;
	static final int KIND_FIVE = 5;

	/**
	 * Creates a new Definition instance by reading from the given ByteStream.
	 * @param stream the input buffer to read from
	 */
	public Definition(ByteStream stream)
	{
		try
		{
			// This stamp is replaced by the one readEntries reads; the list must exist first
			// because every entry read is appended to it.
			this.stamp = -8014665319686388401L;
			this.entries = new NodeList();
			this.readEntries(stream, -1170667855);
		}
		catch (RuntimeException e)
		{
			// Any runtime failure while reading, including an unknown kind byte, is rethrown
			// wrapped by ErrorWrapper with a context string.
			throw ErrorWrapper.wrapException(e, "iw.<init>(" + ')');
		}
	}

	void readEntries(ByteStream stream, int guard)
	{
		try
		{
			// The two header longs come before the first kind byte; the order of these reads fixes
			// the layout the stream must have.
			this.version = stream.readLongBE(-1481658119) * 5569138038601016171L;
			this.stamp = stream.readLongBE(-1481658119) * 8014665319686388401L;
			// One kind byte per entry until a 0 byte. Example: bytes 2, payload, 5, payload, 0
			// yield an ItemSlotRecord then a ParamEntry, and nothing past the 0 is read.
			for (int kind = stream.readUnsignedByte((byte) -1); kind != 0; kind = stream.readUnsignedByte((byte) -1))
			{
				ConfigEntryBase entry;
				if (1 == kind)
				{
					entry = new ConfigEntry2(this);
				}
				else if (4 == kind)
				{
					entry = new NameSpec(this);
				}
				else if (kind == 3)
				{
					entry = new OffsetRecord(this);
				}
				else if (kind == 2)
				{
					entry = new ItemSlotRecord(this);
				}
				else
				{
					// A kind outside 1 to 5 throws, leaving the header fields set and the entries
					// read so far in the list.
					if (5 != kind) {
						throw new RuntimeException("");
					}
					entry = new ParamEntry(this);
				}
				// Each entry consumes its own payload, so the next kind byte is read right after
				// it; an entry that reads too few or too many bytes shifts every later kind.
				entry.handleUpdate(stream, (short) -7323);
				// Appending at the tail keeps stream order, so update applies entries in the order
				// they arrived.
				this.entries.insertAtTail(entry, 2059796123);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "iw.t(" + ')');
		}
	}

	/**
	 * Updates the given Holder's runtime state using the stored configuration entries.
	 * @param holder the Holder to update
	 */
	public void update(Holder holder, int guard)
	{
		try
		{
			// Both the holder's hashKey and stamp must match this block after each side is
			// multiplied by its constant; a mismatch in either throws before any entry runs.
			if (this.version * -2646006546271424189L == holder.hashKey * 4326936679595120303L && -3075449993943797745L * holder.stamp == this.stamp * -7824195191072928175L)
			{
				// Walks from the first node through pollNext until null; an empty list applies
				// nothing but the holder's stamp still advances.
				for (ConfigEntryBase entry = (ConfigEntryBase) this.entries.pollFirstNode((byte) 45); null != entry; entry = (ConfigEntryBase) this.entries.pollNext((byte) 28)) {
					entry.update(holder, 16777472);
				}
				// The step is nonzero and the stamp multiplier in the check is odd, so the
				// products differ afterwards and a second call right after this one throws.
				holder.stamp += -5568567821207060753L;
			}
			else
			{
				throw new RuntimeException("");
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "iw.b(" + ')');
		}
	}

	/** update (iw.b) under the name that CacheHolder's first-commit lines call. */
	public void apply(Holder holder, int guard) {
		this.update(holder, guard);
	}

	/**
	 * Same layout as readEntries, but failures, including an unknown kind, propagate without
	 * ErrorWrapper.
	 */
	void readBlock(ByteStream stream)
	{
		this.version = stream.readLongBE(-1481658119) * 5569138038601016171L;
		this.stamp = stream.readLongBE(-1481658119) * 8014665319686388401L;
		for (int kind = stream.readUnsignedByte((byte) -1); kind != 0; kind = stream.readUnsignedByte((byte) -1))
		{
			ConfigEntryBase entry;
			if (1 == kind)
			{
				entry = new ConfigEntry2(this);
			}
			else if (4 == kind)
			{
				entry = new NameSpec(this);
			}
			else if (kind == 3)
			{
				entry = new OffsetRecord(this);
			}
			else if (kind == 2)
			{
				entry = new ItemSlotRecord(this);
			}
			else
			{
				if (5 != kind) {
					throw new RuntimeException("");
				}
				entry = new ParamEntry(this);
			}
			entry.handleUpdate(stream, (short) -21517);
			this.entries.insertAtTail(entry, 2059796123);
		}
	}

	/**
	 * Applies the stored configuration entries to the given Holder.
	 * @param holder the Holder to apply changes to
	 */
	public void apply(Holder holder)
	{
		// Same check, order and stamp step as update; a mismatch throws a bare RuntimeException
		// without ErrorWrapper.
		if (this.version * -2646006546271424189L == holder.hashKey * 4326936679595120303L && -3075449993943797745L * holder.stamp == this.stamp * -7824195191072928175L)
		{
			for (ConfigEntryBase entry = (ConfigEntryBase) this.entries.pollFirstNode((byte) 45); null != entry; entry = (ConfigEntryBase) this.entries.pollNext((byte) 50)) {
				entry.update(holder, 16777472);
			}
			holder.stamp += -5568567821207060753L;
		}
		else
		{
			throw new RuntimeException("");
		}
	}

	/**
	 * Same layout as readEntries, unwrapped; it differs only in the short it hands to each entry's
	 * handleUpdate.
	 */
	void readSection(ByteStream stream)
	{
		this.version = stream.readLongBE(-1481658119) * 5569138038601016171L;
		this.stamp = stream.readLongBE(-1481658119) * 8014665319686388401L;
		for (int kind = stream.readUnsignedByte((byte) -1); kind != 0; kind = stream.readUnsignedByte((byte) -1))
		{
			ConfigEntryBase entry;
			if (1 == kind)
			{
				entry = new ConfigEntry2(this);
			}
			else if (4 == kind)
			{
				entry = new NameSpec(this);
			}
			else if (kind == 3)
			{
				entry = new OffsetRecord(this);
			}
			else if (kind == 2)
			{
				entry = new ItemSlotRecord(this);
			}
			else
			{
				if (5 != kind) {
					throw new RuntimeException("");
				}
				entry = new ParamEntry(this);
			}
			entry.handleUpdate(stream, (short) -12271);
			this.entries.insertAtTail(entry, 2059796123);
		}
	}

	/**
	 * Another copy of the same read loop, unwrapped, passing its own short to handleUpdate.
	 */
	void readHeader(ByteStream stream)
	{
		this.version = stream.readLongBE(-1481658119) * 5569138038601016171L;
		this.stamp = stream.readLongBE(-1481658119) * 8014665319686388401L;
		for (int kind = stream.readUnsignedByte((byte) -1); kind != 0; kind = stream.readUnsignedByte((byte) -1))
		{
			ConfigEntryBase entry;
			if (1 == kind)
			{
				entry = new ConfigEntry2(this);
			}
			else if (4 == kind)
			{
				entry = new NameSpec(this);
			}
			else if (kind == 3)
			{
				entry = new OffsetRecord(this);
			}
			else if (kind == 2)
			{
				entry = new ItemSlotRecord(this);
			}
			else
			{
				if (5 != kind) {
					throw new RuntimeException("");
				}
				entry = new ParamEntry(this);
			}
			entry.handleUpdate(stream, (short) -27210);
			this.entries.insertAtTail(entry, 2059796123);
		}
	}

	public static void clearState(int guard)
	{
		try
		{
			// Resets the active factory when one exists; with none set the call does nothing.
			if (LinkedNodes.activeFactory != null) {
				LinkedNodes.activeFactory.reset((byte) -22);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "iw.b(" + ')');
		}
	}

	static final void popStackInt(ScriptState3 state, byte guard)
	{
		try
		{
			// The two adjustments to intSp cancel, so the pointer ends where it began; the value
			// is read through the pointer after the first adjustment, and the canCombine result is
			// written one below the index the original pointer gives.
			int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.layoutSettings.canCombine(value, -1738138229);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "iw.auv(" + ')');
		}
	}

	public static final void sendFriendMessage(String message, String friendName, short guard)
	{
		try
		{
			Session session = Sessions.getActiveTab((byte) 2);
			OutgoingPacket packet = PacketFactory.createSession(DataType.FRIEND_MESSAGE, session.output, (byte) -9);
			// Names over 30 characters keep their first 30, e.g. a 35-character name sends
			// characters 0 to 29; the size below is computed after this cut so it matches what is
			// written.
			if (friendName.length() > 30) {
				friendName = friendName.substring(0, 30);
			}
			// The size covers both strings with their terminators and is written first; the name
			// then goes before the message, the reverse of the parameter order.
			packet.buffer.putSizedString(Flags2.sizeWithTerminator(message, -1723337394) + Flags2.sizeWithTerminator(friendName, -1558669075), 818124887);
			packet.buffer.putJstr4(friendName, 2043441858);
			packet.buffer.putJstr4(message, 1739355666);
			session.enqueue(packet, -1123789801);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "iw.lo(" + ')');
		}
	}

	/**
	 * The two-string op of this class under the name that the script op popping two strings calls
	 * (DisplayMode.openLink): the only (String, String, short) method here, so it hands on to
	 * sendFriendMessage, which sends both strings, the second cut to 30 characters.
	 */
	public static void openUrl(String first, String second, short guard)
	{
		sendFriendMessage(first, second, guard);
	}

	/**
	 * Accessor for the shared configuration EnumKind instance.
	 * @return the EnumKind instance or EnumKind.MINUS_TWO when none available
	 */
	public static EnumKind getSettings(int guard)
	{
		try
		{
			return SplashRenderer.sharedConfig == null ? EnumKind.MINUS_TWO : SplashRenderer.sharedConfig;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "iw.f(" + ')');
		}
	}

	public static void closeInterface(ActorEntity actor, int guard)
	{
		try
		{
			// The effect is looked up by the actor's index multiplied by a constant; an actor with
			// no entry is left alone.
			SpriteEntity entity = (SpriteEntity) SpriteEntity.linkedEffects.get(646276877 * actor.index);
			if (null != entity)
			{
				// A sprite is stopped with an argument of 100 and handed to the sound player's
				// queue, then the field is cleared so the entity no longer refers to it.
				if (null != entity.sprite)
				{
					entity.sprite.stop(100, -1101609944);
					SoundSystem.player.enqueueOp(entity.sprite, (byte) 21);
					entity.sprite = null;
				}
				// The entity is unlinked whether or not it had a sprite.
				entity.unlinkSafe((byte) -44);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "iw.a(" + ')');
		}
	}

	/** closeInterface (iw.a) under the name that ActorEntity's first-commit lines call. */
	public static void untrackPlayer(ActorEntity actor, int guard) {
		closeInterface(actor, guard);
	}
}
