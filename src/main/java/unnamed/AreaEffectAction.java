/*
 * Decodes a task from a byte stream holding a table index, two 16-bit coordinates packed into one
 * int, and two byte-sized extents. Each of the four BaseTask hooks passes those values to
 * applyArea on the indexed entry of ArchiveLoader.tables, and the hooks differ only in the
 * trailing byte argument. Fields are stored scaled, and each read multiplies by a second constant.
 * The static helpers are separate from the task: addFriend checks a name against the friend list,
 * the ignore list and the local player before sending an add request, and canOpenBrowser reports
 * whether loading and opening a class succeeds.
 */
package unnamed;

public class AreaEffectAction extends BaseTask {
	final int sizeX;
	final int baseX;
	final int baseY;
	final int sizeY;
	final int index;

	AreaEffectAction(final ByteStream stream) {
		super(stream);
		try {
			// Fields are read in stream order: a 16-bit index, then one 32-bit int split into two
			// coordinates, then two unsigned bytes. Reordering these reads shifts every later
			// value.
			this.index = stream.readUnsignedShort(-1889040551) * 2126007949;
			// The high 16 bits become baseX and the low 16 bits become baseY before scaling. For
			// example, 0x00120034 gives baseX 18 and baseY 52.
			final int packed = stream.readInt((byte) 28);
			this.baseX = (packed >>> 16) * 1909983941;
			this.baseY = (packed & '\uffff') * 773311369;
			this.sizeX = stream.readUnsignedByte((byte) -1) * -379487315;
			this.sizeY = stream.readUnsignedByte((byte) -1) * -1161241127;
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acy.<init>(" + ')');
		}
	}

	@Override
	public void setMode(final byte unused) {
		try {
			// The arguments go to applyArea in the order sizeX, baseX, baseY, sizeY. An index
			// outside the table throws, and the catch wraps the exception with this method's tag.
			ArchiveLoader.tables[this.index * -266132411].applyArea(-911106011 * this.sizeX, 1001448461 * this.baseX, this.baseY * 580000441, -1190538647 * this.sizeY, (byte) 60);
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acy.b(" + ')');
		}
	}

	@Override
	public void execute() {
		// Makes the same call as setMode with a different trailing byte, but nothing wraps its
		// exceptions.
		ArchiveLoader.tables[this.index * -266132411].applyArea(-911106011 * this.sizeX, 1001448461 * this.baseX, this.baseY * 580000441, -1190538647 * this.sizeY, (byte) 64);
	}

	@Override
	public void reset() {
		ArchiveLoader.tables[this.index * -266132411].applyArea(-911106011 * this.sizeX, 1001448461 * this.baseX, this.baseY * 580000441, -1190538647 * this.sizeY, (byte) 10);
	}

	@Override
	public void finish() {
		ArchiveLoader.tables[this.index * -266132411].applyArea(-911106011 * this.sizeX, 1001448461 * this.baseX, this.baseY * 580000441, -1190538647 * this.sizeY, (byte) -110);
	}

	public static final void addFriend(final String name, final byte unused) {
		try {
			// The friend limit doubles from 200 to 400 when client.replyChatFlag is set, and the
			// same flag chooses which list-full message is shown.
			final int limit = client.replyChatFlag ? 400 : 200;
			// A null name is dropped with no message and no packet.
			if (null == name) {

			} else if (1610564335 * client.friendCount >= limit) {
				AccessState.sendMessage(4, client.replyChatFlag ? StringTable.listFullMembersMessage.getText(TypeKind.sharedPool, 1767533780) : StringTable.listFullMessage.getText(TypeKind.sharedPool, 1721665294), (byte) 66);

			} else {
				// Names are compared after cleanString, so two spellings that clean to the same
				// string count as duplicates. A name that cleans to null is dropped silently.
				final String cleanName = ClientOps2.cleanString(name, ModelLoader.archiveIndex, 1987102815);
				if (null == cleanName) {

				} else {
					// Each friend is matched on both the current and the previous name, and the
					// first match ends the method with an already-listed message.
					for (int i = 0; i < 1610564335 * client.friendCount; ++i) {
						final FriendEntry friend = client.friends[i];
						String candidate = ClientOps2.cleanString(friend.name, ModelLoader.archiveIndex, 960058413);
						if (null != candidate && candidate.equals(cleanName)) {
							AccessState.sendMessage(4, name + StringTable.alreadyListedSuffix.getText(TypeKind.sharedPool, 1841183767), (byte) 119);
							return;
						}

						if (friend.previousName != null) {
							candidate = ClientOps2.cleanString(friend.previousName, ModelLoader.archiveIndex, 215856002);
							if (null != candidate && candidate.equals(cleanName)) {
								AccessState.sendMessage(4, name + StringTable.alreadyListedSuffix.getText(TypeKind.sharedPool, 1488363491), (byte) 13);
								return;
							}
						}
					}

					// The ignore list is checked the same way on title and subtitle. A match shows
					// the name wrapped in the in-other-list prefix and suffix.
					for (int i = 0; i < -221079683 * client.ignoreCount; ++i) {
						final ScriptOps6 ignored = client.ignoreList[i];
						String candidate = ClientOps2.cleanString(ignored.title, ModelLoader.archiveIndex, 1956826883);
						if (candidate != null && candidate.equals(cleanName)) {
							AccessState.sendMessage(4, StringTable.inOtherListPrefix.getText(TypeKind.sharedPool, 1489283840) + name + StringTable.inOtherListSuffix.getText(TypeKind.sharedPool, 1517651261), (byte) 56);
							return;
						}

						if (null != ignored.subtitle) {
							candidate = ClientOps2.cleanString(ignored.subtitle, ModelLoader.archiveIndex, -416650082);
							if (candidate != null && candidate.equals(cleanName)) {
								AccessState.sendMessage(4, StringTable.inOtherListPrefix.getText(TypeKind.sharedPool, 1835717129) + name + StringTable.inOtherListSuffix.getText(TypeKind.sharedPool, 1647517383), (byte) 122);
								return;
							}
						}
					}

					// Adding yourself is refused by comparing against the cleaned base name of the
					// local player.
					if (ClientOps2.cleanString(ClientState.localPlayer.baseName, ModelLoader.archiveIndex, 1119162022).equals(cleanName)) {
						AccessState.sendMessage(4, StringTable.selfNameMessage.getText(TypeKind.sharedPool, 1768818462), (byte) 69);

					} else {
						// The add-friend packet is built on the active session only after every
						// check passes. It holds a size field from sizeWithTerminator, then the
						// name as given rather than the cleaned form, and is then queued.
						final Session session = Sessions.getActiveTab((byte) 2);
						final OutgoingPacket packet = PacketFactory.createSession(DataType.addFriendType, session.output, (byte) 14);
						packet.buffer.putSize(Flags2.sizeWithTerminator(name, -1894897566), 1351785525);
						packet.buffer.writeString(name, -1148220741);
						session.enqueue(packet, -1737328047);
					}
				}
			}
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acy.ly(" + ')');
		}
	}

	static boolean canOpenBrowser(final int unused) {
		try {
			try {
				// Any exception raised while loading ClassLookup.target or opening it yields false
				// instead of propagating.
				final Class loaded = new Decompressor().loadClass(ClassLookup.target, (byte) 0);
				ModelDecoder.open(loaded, -128817038);
				return true;
			} catch (final Exception ex) {
				return false;
			}
		} catch (final RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex,
					"acy.o(" + ')');
		}
	}
}
