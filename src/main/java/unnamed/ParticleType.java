/*
 * Holds one type definition decoded from an opcode stream, with values derived from it and a set
 * of static caches. decodeAll or decodeLoop read opcodes until a 0 byte and pass each one to
 * decodeOpcode, which sets the matching fields. computeDerived reads modelId, the offsets,
 * animType, resizeFactor and mirrored, so it belongs after decoding. The class also hosts
 * unrelated statics: four setters of one shared provider, two clears of the model cache, scene
 * setup, an ignore-list name check and script opcodes.
 */
package unnamed;

public class ParticleType {

    public int hidden;
    public int scaleZ;
    static final int TYPE_NONE = 0;
    public static final int TYPE_SINGLE = 1;
    public static ParamMap valueCache;
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALT = 1;
    public static final int LAYER_BASE = 0;
    public static final int LAYER_TOP = 2;
    public static ParticleType[] instances;
    static int count;
    public int status;
    static EndIndexHolder modelCache;
    static final int ATTR_ONE = 1;
    static final int ATTR_TWO = 1;
    /** The type's id: TextureFormat.lookupDefinition stores id * -1155528323, readers multiply by 1021016021. */
    public int recolor;
    public int offsetX;
    public int offsetY;
    int modelId;
    public int animType;
    static final int ATTR_THREE = 2;
    public int minLevel;
    public int resizeFactor;
    boolean mirrored;
    public int lightLevel;
    public long timeout;
    public int lightColor;

    static {
        instances = new ParticleType[16];
        count = 0;
        valueCache = new ParamMap(16);
        modelCache = new EndIndexHolder(64);
    }

    void decodeAll(ByteStream buffer, int dummy) {
        try {
            // Opcode 0 ends the definition. An opcode decodeOpcode does not match (5, 7 or above
            // 10) reads no operand, so the next byte is taken as the next opcode.
            while (true) {
                int opcode = buffer.readUnsignedByte((byte) -1);
                if (0 == opcode) {
                    break;
                }

                this.decodeOpcode(buffer, opcode, -1593613400);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ke.g(" + ')');
        }
    }

    void decodeOpcode(ByteStream buffer, int opcode, int dummy) {
        try {
            // Opcode 2 reads one byte and discards it. Opcodes 8 and 9 set minLevel and hidden to
            // fixed constants without reading anything, and opcode 10 only sets mirrored.
            if (1 == opcode) {
                this.modelId = buffer.readUnsignedShort(-1889040551) * -1231128829;
            } else if (2 == opcode) {
                buffer.readUnsignedByte((byte) -1);
            } else if (3 == opcode) {
                // The three ints are read in offsetX, offsetY, scaleZ order, and each is stored
                // times its own constant.
                this.offsetX = buffer.readInt((byte) 35) * -58862957;
                this.offsetY = buffer.readInt((byte) 13) * -998477323;
                this.scaleZ = buffer.readInt((byte) 111) * -133866207;
            } else if (4 == opcode) {
                // animType is read as a byte and resizeFactor as an int; computeDerived uses both.
                this.animType = buffer.readUnsignedByte((byte) -1) * -1777405961;
                this.resizeFactor = buffer.readInt((byte) 125) * 1871284007;
            } else if (6 == opcode) {
                this.status = buffer.readUnsignedByte((byte) -1) * -1049858251;
            } else if (opcode == 8) {
                this.minLevel = -1811835209;
            } else if (9 == opcode) {
                this.hidden = -1881688343;
            } else if (10 == opcode) {
                this.mirrored = true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ke.o(" + ')');
        }
    }

    void computeDerived(int dummy) {
        try {
            // The table index is modelId times a constant, shifted left 3 (times 8). A value of 5
            // reads entry 40, and a value whose shifted index passes the table's end throws.
            this.lightColor = TrigTables.COS_TABLE[this.modelId * 543370155 << 3] * 1435441453;
            // Squares and their sum are taken in long, so large offsets do not overflow.
            // lightLevel is the truncated length before its final scaling: offsets 3, 4 and 12
            // give sqrt(169) = 13.
            long dx = -797697125 * this.offsetX;
            long dy = this.offsetY * 1194193501;
            long dz = 1550739169 * this.scaleZ;
            this.lightLevel = (int) Math.sqrt(dx * dx + dy * dy + dz * dz) * -33848611;
            // A resizeFactor of 0 is replaced by a constant first, so the divisions below never
            // divide by zero. The product of two odd ints is odd and so nonzero.
            if (this.resizeFactor * -1449035625 == 0) {
                this.resizeFactor = 1871284007;
            }

            // Case 0 sets a fixed constant. Case 1 divides lightLevel by resizeFactor and then
            // multiplies timeout by a scaled copy of itself. Case 2 keeps the scaled quotient
            // alone, and any other animType leaves timeout as it was.
            if (0 == -632782393 * this.animType) {
                this.timeout = -1666913412625382441L;
            } else if (1 == this.animType * -632782393) {
                this.timeout = -5003095668347192279L * (this.lightLevel * -1830605912 / (this.resizeFactor * -1449035625));
                this.timeout *= 291121642878705689L * this.timeout;
            } else if (-632782393 * this.animType == 2) {
                this.timeout = this.lightLevel * -1830605912 / (this.resizeFactor * -1449035625) * -5003095668347192279L;
            }

            // Negation comes after the timeout cases, so timeout is computed from the length
            // before mirroring.
            if (this.mirrored) {
                this.lightLevel *= -1;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ke.v(" + ')');
        }
    }

    /**
     * setProvider, installProvider, assignProvider and useProvider all write the same
     * ProviderHolder.provider, so whichever runs last takes effect.
     */
    public static void setProvider(ResourceProvider provider) {
        ProviderHolder.provider = provider;
    }

    public static void installProvider(ResourceProvider provider) {
        ProviderHolder.provider = provider;
    }

    /**
     * resetModelCache clears this same cache with the same argument.
     */
    public static void clearModelCache() {
        modelCache.clear(126250349);
    }

    public static void assignProvider(ResourceProvider provider) {
        ProviderHolder.provider = provider;
    }

    /**
     * Runs the same loop as decodeAll but without wrapping failures.
     */
    void decodeLoop(ByteStream buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) -1);
            if (0 == opcode) {
                break;
            }

            this.decodeOpcode(buffer, opcode, -1083778494);
        }

    }

    /**
     * Matches decodeOpcode opcode for opcode, but without wrapping failures.
     */
    void decodeLegacyOpcode(ByteStream buffer, int opcode) {
        if (1 == opcode) {
            this.modelId = buffer.readUnsignedShort(-1889040551) * -1231128829;
        } else if (2 == opcode) {
            buffer.readUnsignedByte((byte) -1);
        } else if (3 == opcode) {
            this.offsetX = buffer.readInt((byte) 24) * -58862957;
            this.offsetY = buffer.readInt((byte) 30) * -998477323;
            this.scaleZ = buffer.readInt((byte) 38) * -133866207;
        } else if (4 == opcode) {
            this.animType = buffer.readUnsignedByte((byte) -1) * -1777405961;
            this.resizeFactor = buffer.readInt((byte) 75) * 1871284007;
        } else if (6 == opcode) {
            this.status = buffer.readUnsignedByte((byte) -1) * -1049858251;
        } else if (opcode == 8) {
            this.minLevel = -1811835209;
        } else if (9 == opcode) {
            this.hidden = -1881688343;
        } else if (10 == opcode) {
            this.mirrored = true;
        }

    }

    public static void resetModelCache() {
        modelCache.clear(126250349);
    }

    public static void useProvider(ResourceProvider provider) {
        ProviderHolder.provider = provider;
    }

    ParticleType() {
        try {
            this.minLevel = 0;
            this.hidden = 0;
            this.mirrored = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ke.<init>(" + ')');
        }
    }

    static void spawnEntity(Material material, short dummy) {
        try {
            SceneManager.scene = new ExtendedInfoReader(client.sceneContext);
            SceneManager.scene.setMode(ActionType2.ALTERNATE, -1724927781);

            // If either lookup throws EmptyException, the rest of this block is skipped silently.
            // The saved ticks are still recorded and sceneLoaded is still set.
            try {
                PositionedEntity positioned = (PositionedEntity) SceneManager.scene.findPositioned(AccountType.NONE, false, -1736323674);
                RotatingSprite rotating = (RotatingSprite) SceneManager.scene.findRotating(ChannelMode.modeThree, false, -1129931791);
                // The positioned entity takes the material's location and the rotation is reset to
                // a zero quaternion. The inner bounds and clip use 99999 on each axis, and the
                // outer ones use positive infinity.
                positioned.setLocationChecked(material, 1238541340);
                rotating.restoreState(new Quaternion(0.0F, 0.0F, 0.0F), (byte) -103);
                SceneManager.scene.setInnerBounds(Geometry.of(99999.0F, 99999.0F, 99999.0F), -1114923477);
                SceneManager.scene.setOuterBounds(Geometry.of(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 645678609);
                SceneManager.scene.setInnerClip(Geometry.of(99999.0F, 99999.0F, 99999.0F), (byte) 58);
                SceneManager.scene.setOuterClip(Geometry.of(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 1901274169);
            } catch (EmptyException ignored) {
            }

            // Stores the shared cache's index and level, each times a constant, and only then sets
            // the flag that isLoaded returns.
            SceneManager.savedTickB = 959243113 * ClientState2.sharedCache.getIndex(-1633064459);
            SceneManager.savedTickA = 822164825 * ClientState2.sharedCache.getLevel((short) -28734);
            SceneManager.sceneLoaded = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ke.t(" + ')');
        }
    }

    static boolean isLoaded(byte dummy) {
        try {
            return SceneManager.sceneLoaded;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ke.g(" + ')');
        }
    }

    static final void pushLocalValue(ScriptState3 state, int dummy) {
        try {
            // Copies state.mapper.attrA into the int-stack slot below the updated pointer.
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = state.mapper.attrA;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ke.yi(" + ')');
        }
    }

    public static boolean containsName(String name, int dummy) {
        try {
            if (name == null) {
                return false;
            } else {
                // Compares case-insensitively against both the title and the subtitle of each of
                // the first ignoreCount entries, so "ABC" matches a subtitle "abc". The first
                // match returns true.
                for (int index = 0; index < -221079683 * client.ignoreCount; ++index) {
                    ScriptOps6 entry = client.ignoreList[index];
                    if (name.equalsIgnoreCase(entry.title)) {
                        return true;
                    }

                    if (name.equalsIgnoreCase(entry.subtitle)) {
                        return true;
                    }
                }

                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ke.lw(" + ')');
        }
    }

    public static boolean isSpecialKind(int kind, int dummy) {
        try {
            // True only for kinds 5, 6, 12 and 13.
            return kind == 5 || kind == 13 || 6 == kind || 12 == kind;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ke.eh(" + ')');
        }
    }

    static final void setupWidgetState(Actor actor, Flags flags, boolean sequenceFlag, int effectStart, ScriptState3 state, int dummy) {
        try {
            // Two int operands are read: the first becomes the item id and the second the item
            // quantity.
            state.intSp -= 1742366178;
            int sequenceId = state.intStack[state.intSp * 1459453457];
            int delay = state.intStack[1459453457 * state.intSp + 1];
            // When the actor's child index is -1 and the flags are not dynamic, three requests
            // carrying the actor's id are sent before any field changes.
            if (actor.childIndex * -908986573 == -1 && !flags.dynamic) {
                ClampedCounter.sendRequest(-1301034373 * actor.id, -518090055);
                BuildChannel.sendSimple(-1301034373 * actor.id, (byte) 0);
                ClientHooks.sendUpdate(-1301034373 * actor.id, (byte) -22);
            }

            actor.textId = -1577583771;
            // An item id of -1 clears the item (model type 1, model -1, item -1); the angles and zoom stay.
            if (sequenceId == -1) {
                actor.modelType = 1218593531;
                actor.modelId = 1495231301;
                actor.itemId = -131233169;
            } else {
                actor.itemId = sequenceId * 131233169;
                actor.itemQuantity = -926871489 * delay;
                actor.useLocalAppearance = sequenceFlag;
                // The item's definition supplies the three rotations, the two offsets and the
                // zoom, while effectStart goes into boundsDelay.
                ObjectDefinition6 definition = CollisionCache.objectLoader.loadDefinition(sequenceId, -843551495);
                actor.rotationX = definition.angleC * 1511684517;
                actor.rotationY = definition.angleB * -156987687;
                actor.rotationZ = definition.angleA * 541152997;
                actor.originX = definition.offsetX * -138605629;
                actor.value = definition.offsetY * -2106310563;
                actor.zoom = definition.zoom * -642169365;
                actor.boundsDelay = effectStart * -245850143;
                // Zoom is rescaled by the view width when that is positive, and otherwise by the
                // raw width. When neither is positive, the definition's zoom stays as loaded.
                if (actor.viewWidth * 1410216797 > 0) {
                    actor.zoom = actor.zoom * 351200160 / (actor.viewWidth * 1410216797) * 1417347893;
                } else if (actor.rawWidth * -1299112119 > 0) {
                    actor.zoom = 1417347893 * (actor.zoom * 351200160 / (actor.rawWidth * -1299112119));
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ke.hf(" + ')');
        }
    }

}
