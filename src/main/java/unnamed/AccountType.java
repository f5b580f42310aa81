/*
 * Defines five fixed account tiers, each pairing a scaled numeric id with a members flag, and maps
 * an int key back to one of them through forId or its two identical copies. The class also hosts
 * static script handlers that read from and write to a ScriptState3 int or object stack. One more
 * handler builds a surface packet and queues it on the active session.
 */
package unnamed;

public class AccountType {
	public static final AccountType NONE = new AccountType(0, false);
	public static final AccountType BASIC = new AccountType(1, false);
	static final AccountType ADVANCED = new AccountType(2, true);
	static final AccountType PREMIUM = new AccountType(3, true);
	static final AccountType ULTIMATE = new AccountType(4, true);
	public final int id;
	/**
	 * Set once in the constructor, and every isMembers variant below returns this same flag; among
	 * the five constants only ADVANCED, PREMIUM and ULTIMATE set it true.
	 */
	final boolean members;
	public static Archive store;
	// One flag byte of the lobby login reply (LoginManager, PathWalker).
	public static boolean verbose;

	public boolean isMembersOnly() {
		return this.members;
	}

	public boolean isMembersTier() {
		return this.members;
	}

	public boolean isMembersForShort(short unused) {
		try {
			return this.members;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gb.b(" + ')');
		}
	}

	/**
	 * Tests each tier in order from NONE to ULTIMATE by multiplying its stored id by 1914688327
	 * and comparing the product with key. A key matching none of the five yields null, so callers
	 * must check for it. forIdFallback and forIdLookup run the same steps.
	 */
	public static AccountType forId(int key) {
		if (key == 1914688327 * NONE.id) {
			return NONE;
		} else if (key == 1914688327 * BASIC.id) {
			return BASIC;
		} else if (key == ADVANCED.id * 1914688327) {
			return ADVANCED;
		} else if (PREMIUM.id * 1914688327 == key) {
			return PREMIUM;
		} else {
			return key == ULTIMATE.id * 1914688327 ? ULTIMATE : null;
		}
	}

	public static AccountType forIdFallback(int key) {
		if (key == 1914688327 * NONE.id) {
			return NONE;
		} else if (key == 1914688327 * BASIC.id) {
			return BASIC;
		} else if (key == ADVANCED.id * 1914688327) {
			return ADVANCED;
		} else if (PREMIUM.id * 1914688327 == key) {
			return PREMIUM;
		} else {
			return key == ULTIMATE.id * 1914688327 ? ULTIMATE : null;
		}
	}

	public boolean isMembersRequired() {
		return this.members;
	}

	AccountType(int id, boolean members) {
		try {
			// The field keeps the argument multiplied by 1829103223 rather than the raw argument,
			// which is why the lookups multiply id again before comparing.
			this.id = id * 1829103223;
			this.members = members;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gb.<init>(" + ')');
		}
	}

	public boolean isMembersEnabled() {
		return this.members;
	}

	public static AccountType forIdLookup(int key) {
		if (key == 1914688327 * NONE.id) {
			return NONE;
		} else if (key == 1914688327 * BASIC.id) {
			return BASIC;
		} else if (key == ADVANCED.id * 1914688327) {
			return ADVANCED;
		} else if (PREMIUM.id * 1914688327 == key) {
			return PREMIUM;
		} else {
			return key == ULTIMATE.id * 1914688327 ? ULTIMATE : null;
		}
	}

	public boolean isMembersAllowed() {
		return this.members;
	}

	static final void checkAccountStatus(ScriptState3 state, int unused) {
		try {
			// The two adjustments to intSp use the same constant with opposite signs, so the
			// handler leaves intSp where it found it while reading one slot and overwriting
			// another.
			int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			// Writes 1 only when the loaded definition's visibility times 1311906269 equals 1; any
			// other value writes 0.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = CollisionCache.objectLoader.loadDefinition(value, -1734414663).visibility * 1311906269 == 1 ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gb.acj(" + ')');
		}
	}

	static final void sendPositionPacket(ScriptState3 state, int unused) {
		try {
			Session session = Sessions.getActiveTab((byte) 2);

			OutgoingPacket packet = PacketFactory.createSession(DataType.SURFACE_UPDATE, session.output, (byte) -6);

			packet.buffer.putByte(0, 1278288942);

			// start is taken after the first byte, so the count passed to putByteAt below covers
			// the second byte, the surface id and the encoded model.
			int start = packet.buffer.position * -1100769151;
			packet.buffer.putByte(2, 1010727645);

			packet.buffer.putShortReversed(state.surface.id * 1760603691, -351401459);
			state.surface.model.encode(packet.buffer, state.surface.data, -2117462997);

			// Must run after encode, since the value is the number of bytes written since start.
			packet.buffer.putByteAt(packet.buffer.position * -1100769151 - start, (byte) 73);

			session.enqueue(packet, -1602896860);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gb.afm(" + ')');
		}
	}

	static final void isKeyHeld(ScriptState3 state, int unused) {
		try {
			if (Option.sharedHandler.isKeyPressed(82, -1064723262)) {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 1;
			} else {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gb.afg(" + ')');
		}
	}

	static final void setStringParam(Actor actor, Flags flags, ScriptState3 state, int unused) {
		try {
			String s = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
			if (ColorLookup.findSuffix(s, state, (byte) 92) != null) {
				s = s.substring(0, s.length() - 1);
			}
			actor.scriptHandler = Renderer2.resolveHandler(s, state, (byte) -92);
			actor.hasScriptHandler = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gb.md(" + ')');
		}
	}
}
