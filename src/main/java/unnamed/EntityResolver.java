/*
 * Resolves map data sources for HandleFactory and holds static script handlers. The five lookup
 * methods share one dispatch on the display kind. Each script handler pops its arguments from a
 * ScriptState3 stack and then updates an actor, the login state or the session. A handler that
 * pops must leave the stack balanced even when it ignores an argument, as setNamedValue does.
 */
package unnamed;

/**
 * Every lookup method follows one rule. SMALL (the indexed kind) reads client.entities directly, where an
 * out-of-range index throws. LARGE (the keyed kind) reads entityTable and returns null for a missing key. Any other
 * kind returns null.
 */
public class EntityResolver implements HandleFactory {
	@Override
	public MapDataSource fetch(DisplayMode kind, int index) {
		if(kind == DisplayMode.SMALL) {
			return client.entities[index];
		} else if(DisplayMode.LARGE == kind) {
			StringNode node = (StringNode)client.entityTable.get(index);
			return node != null?(MapDataSource) node.value:null;
		} else {
			return null;
		}
	}

	@Override
	public MapDataSource create(DisplayMode kind, int index, byte dummy) {
		try {
			if(kind == DisplayMode.SMALL) {
				return client.entities[index];
			} else if(DisplayMode.LARGE == kind) {
				StringNode node = (StringNode)client.entityTable.get(index);
				return node != null?(MapDataSource) node.value:null;
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("i.t(").append(')').toString());
		}
	}

	@Override
	public MapDataSource find(DisplayMode kind, int index) {
		if(kind == DisplayMode.SMALL) {
			return client.entities[index];
		} else if(DisplayMode.LARGE == kind) {
			StringNode node = (StringNode)client.entityTable.get(index);
			return node != null?(MapDataSource) node.value:null;
		} else {
			return null;
		}
	}

	@Override
	public MapDataSource load(DisplayMode kind, int index) {
		if(kind == DisplayMode.SMALL) {
			return client.entities[index];
		} else if(DisplayMode.LARGE == kind) {
			StringNode node = (StringNode)client.entityTable.get(index);
			return node != null?(MapDataSource) node.value:null;
		} else {
			return null;
		}
	}

	EntityResolver() {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("i.<init>(").append(')').toString());
		}
	}

	@Override
	public MapDataSource open(DisplayMode kind, int index) {
		if(kind == DisplayMode.SMALL) {
			return client.entities[index];
		} else if(DisplayMode.LARGE == kind) {
			StringNode node = (StringNode)client.entityTable.get(index);
			return node != null?(MapDataSource) node.value:null;
		} else {
			return null;
		}
	}

	/**
	 * Puts the LoginManager phase fields back to their start values and touches nothing else.
	 */
	public static final void resetTimers(byte dummy) {
		try {
			// The login phase, statusCode and subState go back to their start values together.
			LoginManager.loginPhase = -1741538824;
			LoginManager.statusCode = 226692830;
			LoginManager.subState = 1077399838;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("i.g(").append(')').toString());
		}
	}

	static final void popAndBind(ScriptState3 frame, int dummy) {
		try {
			// Pops one int id, resolves it to an actor entry and makes that entry the frame's
			// active provider.
			Actor file = BitUtil.lookupEntry(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], -1604121384);
			OpacitySource2.setActiveProvider(file, frame, -1849593384);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("i.bt(").append(')').toString());
		}
	}

	static final void popAndHandle(ScriptState3 frame, int dummy) {
		try {
			int id = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			Actor entry = BitUtil.lookupEntry(id, -1432402543);
			// The high 16 bits of the id select the frame buffer. For example, id 0x00030005 uses
			// frameBuffers[3]; the low bits go only to the entry lookup.
			Flags buffer = LookupTables.frameBuffers[id >> 16];
			ArrayIterator.initSceneEntity(entry, buffer, frame, -425793569);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("i.ht(").append(')').toString());
		}
	}

	static final void pushNodeCount(ScriptState3 frame, byte dummy) {
		try {
			// This is a push: the pointer is raised first, then the value is written one below it,
			// into the new top slot.
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = frame.mapper.extraCount * -927888149;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("i.zp(").append(')').toString());
		}
	}

	static final void setFlagFromStack(Actor actor, Flags flags, ScriptState3 frame, int dummy) {
		try {
			// The flag is true only when the popped value is exactly 1, so 2 or -1 also clear it.
			actor.flagged = frame.intStack[(frame.intSp -= -1276300559) * 1459453457] == 1;
			Dispatcher2.markDirty(actor, (byte) -33);
			// The release runs only for a top-level actor, with childIndex -1, whose flags are not
			// dynamic; child actors are only marked dirty.
			if(-908986573 * actor.childIndex == -1 && !flags.dynamic) {
				Effect.releaseKind23(-1301034373 * actor.id);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("i.ef(").append(')').toString());
		}
	}

	public static final void sendEmptyPacket(short dummy) {
		try {
			Session session = Sessions.getActiveTab((byte) 2);
			// The packet carries a single zero byte as its payload and is sent on the active
			// session.
			OutgoingPacket pkt = PacketFactory.createSession(DataType.SIMPLE_ACTION, session.output, (byte) 41);
			pkt.buffer.putByte(0, 1590229642);
			session.send(pkt, -1437687695);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("i.lx(").append(')').toString());
		}
	}

	static final void setNamedValue(Actor actor, Flags flags, ScriptState3 frame, int dummy) {
		try {
			// The popped value is 1-based, so slots 1 to 10 map to 0 to 9. For example, 3 sets
			// slot 2.
			int slot = frame.intStack[(frame.intSp -= -1276300559) * 1459453457] - 1;
			if(slot >= 0 && slot <= 9) {
				actor.setAction(slot, (String) frame.objStack[(frame.objSp -= 815084649) * -15492135], 2128242276);
			} else {
				// On an out-of-range slot, the string argument is still popped so the object stack
				// stays in step.
				frame.objSp -= 815084649;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("i.ia(").append(')').toString());
		}
	}

	static final void setGroupIndex(Actor actor, Flags flags, ScriptState3 frame, int dummy) {
		try {
			int group = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			actor.itemId = -131233169;
			// The minimap is invalidated only when the group actually changes. The item id is cleared
			// in every case.
			if(group != actor.textId * 1129202067) {
				actor.textId = group * 1577583771;
				Dispatcher2.markDirty(actor, (byte) -60);
			}

			// Uses the same top-level, non-dynamic condition as setFlagFromStack, but releases
			// kind 16 instead.
			if(-908986573 * actor.childIndex == -1 && !flags.dynamic) {
				Effect.releaseKind16(-1301034373 * actor.id);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("i.gh(").append(')').toString());
		}
	}
}
