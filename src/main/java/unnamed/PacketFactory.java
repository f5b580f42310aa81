/*
 * Reports load progress for one named group of an Archive through the Container2 interface and
 * also holds static script and packet helpers. The width, height and tag queries each return 100
 * once the owner says the group is ready, and otherwise the owner's own progress figure; the
 * ValueKind queries all answer SPECIAL. The script helpers pop values from a ScriptState3 stack
 * and either store them on an Actor or push a result. loadCoordinates and setCurrentIndex then
 * call Dispatcher2.refresh. Most bodies rethrow any RuntimeException through
 * ErrorWrapper.wrapException, tagged with a short method label.
 */
package unnamed;

public class PacketFactory implements Container2 {
    /**
     * The archive and group name that every progress query runs against; both are fixed at
     * construction.
     */
    final Archive owner;
    final String name;

    @Override
    public int getWidth() {
        // Same query as getTag and getHeight; only the byte passed to getNamedProgress differs.
        return this.owner.isNamedGroupReady(this.name, 34564927) ? 100 : this.owner.getNamedProgress(this.name, (byte) -37);
    }

    @Override
    public int getTag(byte check) {
        try {
            return this.owner.isNamedGroupReady(this.name, 34564927) ? 100 : this.owner.getNamedProgress(this.name, (byte) -4);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "mr.t(" + ')');
        }
    }

    /**
     * Every type query returns ValueKind.SPECIAL whatever the index.
     */
    @Override
    public ValueKind getTypeAt(int index) {
        try {
            return ValueKind.SPECIAL;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "mr.b(" + ')');
        }
    }

    @Override
    public ValueKind getType() {
        return ValueKind.SPECIAL;
    }

    @Override
    public ValueKind getFirst() {
        return ValueKind.SPECIAL;
    }

    @Override
    public int getHeight() {
        return this.owner.isNamedGroupReady(this.name, 34564927) ? 100 : this.owner.getNamedProgress(this.name, (byte) 13);
    }

    PacketFactory(Archive owner, String name) {
        try {
            this.owner = owner;
            this.name = name;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "mr.<init>(" + ')');
        }
    }

    /**
     * Lowers intSp first and then reads three consecutive slots from the new position. The values
     * go to alignX, alignY and coordZ in stack order, and the actor is refreshed only after all
     * three are set.
     */
    static final void loadCoordinates(Actor actor, Flags flags, ScriptState3 state, byte check) {
        try {
            state.intSp -= 466065619;
            actor.alignX = 2143427749 * state.intStack[1459453457 * state.intSp];
            actor.alignY = 402576219 * state.intStack[1 + 1459453457 * state.intSp];
            actor.coordZ = 637839501 * state.intStack[2 + state.intSp * 1459453457];
            Dispatcher2.refresh(actor, (byte) -127);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "mr.ev(" + ')');
        }
    }

    static final void setCurrentIndex(Actor actor, Flags flags, ScriptState3 state, int check) {
        try {
            // One value is popped into zoom. The send below happens only when the childIndex
            // comparison yields -1 and the flags are not dynamic, and it carries the actor's id.
            actor.zoom = state.intStack[(state.intSp -= -1276300559) * 1459453457] * 1417347893;
            Dispatcher2.refresh(actor, (byte) -72);
            if (-1 == -908986573 * actor.childIndex && !flags.dynamic) {
                BuildChannel.sendSimple(actor.id * -1301034373, (byte) 0);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "mr.fy(" + ')');
        }
    }

    static final void readTrimmedString(Actor actor, Flags flags, ScriptState3 state, int check) {
        try {
            // Pops the top object and casts it to String; a non-String there raises
            // ClassCastException, which the catch wraps.
            String string = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
            // Drop the trailing marker character when a suffix is recognised
            if (ColorLookup.findSuffix(string, state, (byte) 107) != null) {
                string = string.substring(0, string.length() - 1);
            }

            // handlerChanged is set after each assignment, whatever the resolver returned.
            actor.handler = Renderer2.resolveHandler(string, state, (byte) -75);
            actor.handlerChanged = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "mr.lz(" + ')');
        }
    }

    /** createSession under the name that the menu-action, error-report and logout packets are built by. */
    public static OutgoingPacket create(DataType type, IsaacRandom cipher, byte check) {
        return createSession(type, cipher, check);
    }

    public static OutgoingPacket createSession(DataType type, IsaacRandom cipher, byte check) {
        try {
            // The packet comes from LightingData.obtainPacket and has its owner, size, buffer and
            // cursor all overwritten here.
            OutgoingPacket base = LightingData.obtainPacket(-854279185);
            base.owner = type;
            base.bufferSize = 1483327555 * type.size;
            // Buffer capacity depends on the declared packet size (-1 and -2 mark variable sizes)
            if (1866737135 * base.bufferSize == -1) {
                base.buffer = new BitStream(260);
            } else if (-2 == base.bufferSize * 1866737135) {
                base.buffer = new BitStream(10000);
            } else if (1866737135 * base.bufferSize <= 18) {
                base.buffer = new BitStream(20);
            } else if (base.bufferSize * 1866737135 <= 98) {
                base.buffer = new BitStream(100);
            } else {
                base.buffer = new BitStream(260);
            }

            // The buffer must exist before the cipher is attached and the type id is written as
            // the first byte; cursor is then reset to 0.
            base.buffer.setSource(cipher, (byte) -74);
            base.buffer.writeByte(base.owner.id * -1328867995, -1276300559);
            base.cursor = 0;
            return base;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "mr.b(" + ')');
        }
    }

    static void setStaticConfig(int slot, int check) {
        try {
            // Sets the view centre from slot, puts fixed values in both pending view fields and
            // resets counters, in that order.
            MapCenter.viewCenterX = slot * 30372927;
            CacheManager.pendingViewX = -1397886917;
            CacheManager.pendingViewY = 598160975;
            FullViewMode.resetCounters(2119318248);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "mr.du(" + ')');
        }
    }

    static ScriptDecoder createFromBytes(byte[] buffer, int check) {
        try {
            // Wraps the whole array in a fresh ByteStream and pairs it with
            // LightingSampler.cursorSprite.
            return new ScriptDecoder(new ByteStream(buffer), LightingSampler.cursorSprite);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "mr.o(" + ')');
        }
    }

    static final void mulDivLong(ScriptState3 state, int check) {
        try {
            state.intSp -= 1742366178;
            // Both operands are widened to long so a * b cannot overflow int before the division
            // by 100, which truncates toward zero. For a = 200 and b = 15 the result is 200 + 3000
            // / 100 = 230; for a = 7 and b = 10 it is 7 + 70 / 100 = 7.
            long a = (long) state.intStack[state.intSp * 1459453457];
            long b = (long) state.intStack[1459453457 * state.intSp + 1];
            // Pushes a increased by b percent
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (int) (a + a * b / 100L);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "mr.aav(" + ')');
        }
    }


    /** createFromBytes (mr.o) under the name that ModelLoader's first-commit lines call it by. */
    public static ScriptDecoder decodeModel(byte[] data, int guard) {
        return createFromBytes(data, guard);
    }
}
