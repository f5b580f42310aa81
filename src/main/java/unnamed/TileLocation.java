package unnamed;

/**
 * The definition of a location (wall, wall decoration, scenery or ground decoration), loaded by
 * DefinitionCache3. Int fields are kept in the scaled form their readers undo: each comment names
 * the constant the readers multiply by. The fields are the ones SceneLoader, the location entity
 * classes and the ambient sound (ClientSession.spawnEffect) read, decoded from the location
 * archive by decode; its models come from the model archive (the loader's secondaryStore).
 */
public class TileLocation {

    /** Readers multiply by 206089501 (DefinitionCache3 stores id * -1483637451). */
    int id;
    DefinitionCache3 owner;
    /** The six menu actions (Flags2 maps slots 0-5 to types 3-6, 1001, 1002): a copy of the loader's template, as GameClient's NPC actions are. */
    String[] names;
    /** The parameters (getIntParam, getStringParam); dropped with the names for restricted entries. */
    ParamMap extras;
    boolean noValue;
    int value;
    boolean restricted;
    String name;
    boolean membersOnly;

    /** Footprint in tiles; readers multiply by -1192167773 and -377226553. */
    int sizeX;
    int sizeY;

    /** 1 marks a location that blocks (walls that add occluders); readers multiply by 599739553. */
    int interactType;
    /** 0 marks a location with no interaction; readers multiply by -321654739. */
    int actionCount;
    /** Readers multiply by 1778443603; 1 keeps hidden ground decoration shown. */
    int clickMode;
    boolean alwaysVisible;
    boolean hideable;
    BlockingMode blockMode;

    boolean castsShadow;
    boolean mergeNormals;
    /** Occluder height and offset of a wall; readers multiply by -985632827 and 536412957. */
    int occluderHeight;
    int occluderOffset;
    /** Wall decoration offset, 64 by default; readers multiply by -1719176521. */
    int decorationOffset;

    /** Readers multiply by -463837023; 1 marks the location in its pick key (bit 22). */
    int blockType;
    /** The location's own pick shape, drawn and hit-tested instead of the model when set. */
    DecorState customShape;

    /**
     * How the map scene sprite follows the location: turned with it, by rotationOffset more
     * (readers multiply by -1797135869), and mirrored when hasMirror. The map scene draw and its
     * twin in MotionTracker read them.
     */
    boolean rotated;
    int rotationOffset;
    boolean hasMirror;
    boolean mirrored;

    boolean animated;
    boolean randomized;
    boolean cacheable;
    boolean animationOptional;
    boolean animationRestricted;
    boolean randomStartFrame;
    boolean needsDynamicEntity;
    boolean forcesDynamicEntity;
    /**
     * The definitions this one turns into by variable, -1 for none; the ambient sound is
     * re-resolved through them too.
     */
    int[] variantIds;
    /**
     * The varbit and the var whose value picks the entry of variantIds, -1 for none; the varbit
     * is preferred when both are set. As in the NPC definitions (MenuWidget), variantIds ends with
     * the fallback entry that values out of range select.
     */
    int transformVarbitId = -1;
    int transformVarpId = -1;
    /**
     * The location's model ids, which the menu's model lists hand out for a location target as
     * they hand out the item's extraIds and the NPC's extraIndices.
     */
    int[] extraIndices;

    /** Map icon and map scene, -1 for none; readers multiply by -433008503 and -322671487. */
    int mapIcon;
    int mapSceneId;

    /**
     * The ambient sound: its id (read times -798231515, -1 for none) or a list of ids. SpriteEntity
     * copies it with 1284830715, this decoder folded with SpriteEntity's encoder 1147475871.
     */
    int modelId;
    int[] modelIds;
    /** Sound range in tiles; readers multiply by 50340439. */
    int height;
    /** Read times 983415681 (SpriteEntity copies it with -2066805945, folded with its encoder). */
    int duration;
    /**
     * Delay bounds between repeats; read times -169185771 and 1145032519 (SpriteEntity's copies
     * fold these with its encoders into 816850229 and 1114906965).
     */
    int minDelay;
    int maxDelay;
    /**
     * Read times 179767157 and -1733944703 (SpriteEntity's copies fold these with its encoders
     * into 1558647643 and -194801745).
     */
    int endAlpha;
    int startAlpha;
    /** Readers multiply by -808353915. */
    int heightOffset;
    /**
     * A ground decoration's height: its entity's footprint (SceneEntity, BlendEntity), by which
     * the items, actors and objects on its tile are raised (LayeredEntity, GroundSceneryObject).
     * Readers multiply by 1041500565.
     */
    int sizeHint;

    /** The cursor of each of the six menu actions, -1 for the default one; null when none is set (getActionCursor). */
    int[] actionCursors;
    /**
     * The model ids of each shape (0-22), null where the location has no model of that shape. The
     * wall decorations 5-8 take shape 4's models and the diagonal scenery 11 shape 10's when they
     * have none of their own, as the readiness checks of the scene loader and Display ask.
     */
    int[][] shapeModels;
    /** Colours and textures replaced in every model, from and to in pairs. */
    short[] recolorFrom;
    short[] recolorTo;
    short[] retextureFrom;
    short[] retextureTo;
    /** How the model follows the ground (Model2.shade's type, 0 for not at all) and its height term. */
    byte contourType;
    int contourHeight;
    /** The animations that the location plays, one picked at random at a time; null for none. */
    int[] animationIds;

    /** The blocking mode of a location whose data marks it blocking: any mode other than DEFAULT_MODE. */
    static final BlockingMode BLOCKING = new BlockingMode();

    /**
     * The 256-entry recolour palette of the definitions, one array that the login and the reset
     * set here and in ObjectDefinition6.colorTable, MenuWidget.colourTable and StackOps.shortTable.
     */
    static short[] scratchShorts = new short[256];

    /** A new definition has no sound, no map icon or scene, the default wall decoration offset 64 and the default blocking. */
    TileLocation() {
        this.modelId = -1345521581;
        this.mapIcon = -529114553;
        this.mapSceneId = -202888065;
        this.decorationOffset = 1686290880;
        this.blockMode = BlockingMode.DEFAULT_MODE;
    }

    /** Whether the location plays an ambient sound (a sound id or a list of them). */
    boolean hasAmbientSound(int guard) {
        return this.modelId * -798231515 != -1 || this.modelIds != null;
    }

    /**
     * The definition that this one turns into under the current var values: the entry of
     * variantIds at the varbit's (or var's) value, the fallback entry when the value is out of
     * range, and null where the entry is -1.
     */
    public final TileLocation getTransformed(AssetLoader varTypes, FieldReader varValues, int dummy) {
        int value = -1;
        if (this.transformVarbitId != -1) {
            BitCodec varbit = varTypes.loadEntry(this.transformVarbitId, (byte) 0);
            if (varbit != null) {
                value = varValues.readIntField(varbit, 0);
            }
        } else if (this.transformVarpId != -1) {
            ScriptState varType = varTypes.loadTile(ViewMode.DEFAULT, this.transformVarpId, 0);
            if (varType != null) {
                value = varValues.readShortIndexed(varType, (short) 0);
            }
        }
        // The upper bound excludes the fallback slot at the end.
        if (value >= 0 && value < this.variantIds.length - 1) {
            if (this.variantIds[value] == -1) {
                return null;
            }
            return this.owner.get(this.variantIds[value], 0);
        }
        int fallback = this.variantIds[this.variantIds.length - 1];
        return fallback != -1 ? this.owner.get(fallback, 0) : null;
    }

    /** getTransformed under the names that the scene, menu and map code call. */
    public final TileLocation resolveVariant(AssetLoader varTypes, FieldReader varValues, int dummy) {
        return this.getTransformed(varTypes, varValues, dummy);
    }

    public final TileLocation transform(AssetLoader varTypes, FieldReader varValues, int dummy) {
        return this.getTransformed(varTypes, varValues, dummy);
    }

    public final TileLocation resolve(AssetLoader varTypes, FieldReader varValues, int dummy) {
        return this.getTransformed(varTypes, varValues, dummy);
    }

    public final TileLocation resolveMulti(AssetLoader varTypes, FieldReader varValues, int dummy) {
        return this.getTransformed(varTypes, varValues, dummy);
    }

    /** The integer parameter under key, or fallback when the location has none. */
    public int getIntParam(int key, int fallback, byte guard) {
        if (null == this.extras)
            return fallback;

        EntityUpdate n = (EntityUpdate) this.extras.findWithRetry(key);
        if (null == n)
            return fallback;

        return 1417381891 * n.value;
    }

    /** The string parameter under key, or fallback when the location has none. */
    public String getStringParam(int key, String fallback, int guard) {
        if (null == this.extras)
            return fallback;

        StringNode n = (StringNode) this.extras.findWithRetry(key);
        if (null == n)
            return fallback;

        return (String) n.value;
    }

    /** getIntParam under the name that the menu's target-mode check calls, as the item and NPC definitions name it. */
    public int resolveValue(int key, int fallback, byte guard) {
        return this.getIntParam(key, fallback, guard);
    }

    /** getIntParam under the name that the menu's use-on-location entry calls (Flags2; its twin entry calls resolveValue). */
    public int findSlot(int key, int fallback, byte guard) {
        return this.getIntParam(key, fallback, guard);
    }

    /**
     * Reads the definition from its file in the location archive: an opcode stream, as LocType and
     * ObjectDefinition6 read theirs. Each opcode is an unsigned byte followed by its payload, and
     * opcode 0 ends the definition. One opcode a field, numbered in the order the fields are
     * declared. "byte" is unsigned, "short" an unsigned big-endian 16-bit value, read as -1 when it
     * is 65535 for the fields that readers test against -1 (interactType, the variant, varbit and
     * var ids, mapIcon, mapSceneId, the sound id and the cursors), "string" bytes ended by a 0,
     * "list" a byte count and that many shorts; a flag has no payload and sets its field.
     *   1 names: byte slot (0-5), string          2 extras: byte count, then count times byte kind
     *   (1 a string), medium key, string or int    3 noValue   4 restricted   5 name: string
     *   6 membersOnly   7 sizeX: short   8 sizeY: short   9 interactType: short   10 clickMode: short
     *   11 alwaysVisible   12 hideable   13 blockMode (blocks)   14 castsShadow   15 mergeNormals
     *   16 occluderHeight: short   17 occluderOffset: short   18 decorationOffset: short
     *   19 blockType: short   20 rotated   21 rotationOffset: short   22 hasMirror   23 mirrored
     *   24 animated   25 randomized   26 cacheable   27 animationOptional   28 animationRestricted
     *   29 randomStartFrame   30 needsDynamicEntity   31 forcesDynamicEntity
     *   32 variantIds: list, the last entry the fallback   33 transformVarbitId: short
     *   34 transformVarpId: short   35 extraIndices: list   36 mapIcon: short   37 mapSceneId: short
     *   38 the sound id (modelId): short   39 the sound ids (modelIds): list   40 height: short
     *   41 duration: short   42 minDelay: short   43 maxDelay: short   44 endAlpha: short
     *   45 startAlpha: short   46 heightOffset: short   47 sizeHint: short
     *   48 actionCursors: byte slot (0-5), short cursor   49 shapeModels: byte shape (0-22), list of
     *   model ids   50 recolour: byte count, then count pairs of shorts from, to   51 retexture: the
     *   same   52 contourType: byte   53 contourHeight: short   54 animationIds: list
     * actionCount is not in the stream: postDecode counts the actions.
     */
    void decode(ByteStream stream, int dummy) {
        while (true) {
            int opcode = stream.readUnsignedByte((byte) -1);
            if (opcode == 0) {
                return;
            }
            this.decodeOpcode(stream, opcode);
        }
    }

    /** An opcode not listed in decode reads no bytes and changes nothing. */
    void decodeOpcode(ByteStream stream, int opcode) {
        if (opcode == 1) {
            int slot = stream.readUnsignedByte((byte) -1);
            this.names[slot] = stream.readCString(840934856);
        } else if (opcode == 2) {
            int count = stream.readUnsignedByte((byte) -1);
            if (this.extras == null) {
                this.extras = new ParamMap(Channel.nextPowerOfTwo(count, (byte) -71));
            }
            for (int index = 0; index < count; ++index) {
                boolean isString = stream.readUnsignedByte((byte) -1) == 1;
                int key = stream.readMedium(-2136429923);
                CacheNode node = isString ? new StringNode(stream.readCString(840934856)) : new EntityUpdate(stream.readInt((byte) 14));
                this.extras.insertAtKey(node, key);
            }
        } else if (opcode == 3) {
            this.noValue = true;
        } else if (opcode == 4) {
            this.restricted = true;
        } else if (opcode == 5) {
            this.name = stream.readCString(840934856);
        } else if (opcode == 6) {
            this.membersOnly = true;
        } else if (opcode == 7) {
            this.sizeX = stream.readUnsignedShort(-1889040551) * -50959093;
        } else if (opcode == 8) {
            this.sizeY = stream.readUnsignedShort(-1889040551) * -829118729;
        } else if (opcode == 9) {
            this.interactType = readNullableShort(stream) * -1011771551;
        } else if (opcode == 10) {
            this.clickMode = stream.readUnsignedShort(-1889040551) * 2019075803;
        } else if (opcode == 11) {
            this.alwaysVisible = true;
        } else if (opcode == 12) {
            this.hideable = true;
        } else if (opcode == 13) {
            this.blockMode = BLOCKING;
        } else if (opcode == 14) {
            this.castsShadow = true;
        } else if (opcode == 15) {
            this.mergeNormals = true;
        } else if (opcode == 16) {
            this.occluderHeight = stream.readUnsignedShort(-1889040551) * 558577421;
        } else if (opcode == 17) {
            this.occluderOffset = stream.readUnsignedShort(-1889040551) * 437901109;
        } else if (opcode == 18) {
            this.decorationOffset = stream.readUnsignedShort(-1889040551) * -376304889;
        } else if (opcode == 19) {
            this.blockType = stream.readUnsignedShort(-1889040551) * -1176929439;
        } else if (opcode == 20) {
            this.rotated = true;
        } else if (opcode == 21) {
            this.rotationOffset = stream.readUnsignedShort(-1889040551) * 231692459;
        } else if (opcode == 22) {
            this.hasMirror = true;
        } else if (opcode == 23) {
            this.mirrored = true;
        } else if (opcode == 24) {
            this.animated = true;
        } else if (opcode == 25) {
            this.randomized = true;
        } else if (opcode == 26) {
            this.cacheable = true;
        } else if (opcode == 27) {
            this.animationOptional = true;
        } else if (opcode == 28) {
            this.animationRestricted = true;
        } else if (opcode == 29) {
            this.randomStartFrame = true;
        } else if (opcode == 30) {
            this.needsDynamicEntity = true;
        } else if (opcode == 31) {
            this.forcesDynamicEntity = true;
        } else if (opcode == 32) {
            this.variantIds = readList(stream, true);
        } else if (opcode == 33) {
            this.transformVarbitId = readNullableShort(stream);
        } else if (opcode == 34) {
            this.transformVarpId = readNullableShort(stream);
        } else if (opcode == 35) {
            this.extraIndices = readList(stream, false);
        } else if (opcode == 36) {
            this.mapIcon = readNullableShort(stream) * 529114553;
        } else if (opcode == 37) {
            this.mapSceneId = readNullableShort(stream) * 202888065;
        } else if (opcode == 38) {
            this.modelId = readNullableShort(stream) * 1345521581;
        } else if (opcode == 39) {
            this.modelIds = readList(stream, false);
        } else if (opcode == 40) {
            this.height = stream.readUnsignedShort(-1889040551) * 758638951;
        } else if (opcode == 41) {
            this.duration = stream.readUnsignedShort(-1889040551) * 1691780225;
        } else if (opcode == 42) {
            this.minDelay = stream.readUnsignedShort(-1889040551) * -1577389763;
        } else if (opcode == 43) {
            this.maxDelay = stream.readUnsignedShort(-1889040551) * -612160905;
        } else if (opcode == 44) {
            this.endAlpha = stream.readUnsignedShort(-1889040551) * 1807896797;
        } else if (opcode == 45) {
            this.startAlpha = stream.readUnsignedShort(-1889040551) * -1502075519;
        } else if (opcode == 46) {
            this.heightOffset = stream.readUnsignedShort(-1889040551) * -758996659;
        } else if (opcode == 47) {
            this.sizeHint = stream.readUnsignedShort(-1889040551) * 731380157;
        } else if (opcode == 48) {
            if (this.actionCursors == null) {
                this.actionCursors = new int[6];
                java.util.Arrays.fill(this.actionCursors, -1);
            }
            int slot = stream.readUnsignedByte((byte) -1);
            this.actionCursors[slot] = readNullableShort(stream);
        } else if (opcode == 49) {
            if (this.shapeModels == null) {
                this.shapeModels = new int[23][];
            }
            int shape = stream.readUnsignedByte((byte) -1);
            this.shapeModels[shape] = readList(stream, false);
        } else if (opcode == 50 || opcode == 51) {
            int count = stream.readUnsignedByte((byte) -1);
            short[] from = new short[count];
            short[] to = new short[count];
            for (int index = 0; index < count; ++index) {
                from[index] = (short) stream.readUnsignedShort(-1889040551);
                to[index] = (short) stream.readUnsignedShort(-1889040551);
            }
            if (opcode == 50) {
                this.recolorFrom = from;
                this.recolorTo = to;
            } else {
                this.retextureFrom = from;
                this.retextureTo = to;
            }
        } else if (opcode == 52) {
            this.contourType = (byte) stream.readUnsignedByte((byte) -1);
        } else if (opcode == 53) {
            this.contourHeight = stream.readUnsignedShort(-1889040551);
        } else if (opcode == 54) {
            this.animationIds = readList(stream, false);
        }
    }

    /** A short that reads as -1 when it is 65535. */
    static int readNullableShort(ByteStream stream) {
        int value = stream.readUnsignedShort(-1889040551);
        return value == 65535 ? -1 : value;
    }

    /** A byte count and that many shorts, 65535 read as -1 when nullable. */
    static int[] readList(ByteStream stream, boolean nullable) {
        int[] list = new int[stream.readUnsignedByte((byte) -1)];
        for (int index = 0; index < list.length; ++index) {
            list[index] = nullable ? readNullableShort(stream) : stream.readUnsignedShort(-1889040551);
        }
        return list;
    }

    /**
     * Finishes a definition once its data is read (or when it has none): actionCount becomes the
     * number of actions that the data named (slots 0-4; slot 5 is the loader's default for every
     * location), so a location with none counts as one with no interaction.
     */
    void postDecode(byte dummy) {
        int count = 0;
        if (this.names != null) {
            for (int slot = 0; slot < 5 && slot < this.names.length; ++slot) {
                if (this.names[slot] != null) {
                    ++count;
                }
            }
        }
        this.actionCount = count * -531898459;
    }

    /** Sets the location's value (the zone update's setting of a location type, Dispatcher3); a noValue location keeps 0. */
    public void setValue(int value, byte dummy) {
        this.value = this.noValue ? 0 : value;
    }

    /** The cursor of the action in slot, -1 for the default one. */
    public int getActionCursor(int slot, int dummy) {
        return this.actionCursors == null ? -1 : this.actionCursors[slot];
    }

    /**
     * The model ids of the shape: its own, or for a wall decoration (5-8) without any those of
     * shape 4 and for a diagonal scenery piece (11) those of shape 10; null for none.
     */
    int[] getShapeModels(int shape) {
        if (this.shapeModels == null || shape < 0 || shape >= this.shapeModels.length) {
            return null;
        }
        int[] ids = this.shapeModels[shape];
        if (ids == null && shape >= 5 && shape <= 8) {
            ids = this.shapeModels[4];
        } else if (ids == null && shape == 11) {
            ids = this.shapeModels[10];
        }
        return ids;
    }

    /**
     * Whether every model of the list is at hand in the model archive, asking for those that are
     * not; every id is asked for even after one is missing, as LocDefinition's checks do.
     */
    boolean areModelsReady(int[] ids, ChatLog missing) {
        boolean ready = true;
        if (ids != null) {
            for (int index = 0; index < ids.length; ++index) {
                if (!this.owner.secondaryStore.isReady(ids[index], 0, -1109795047)) {
                    ready = false;
                    if (missing != null) {
                        missing.offset = ids[index] * 588364595;
                    }
                }
            }
        }
        return ready;
    }

    /**
     * Whether the models of the shape are at hand, so that a location of that shape can be placed
     * (ArchiveCache's pending placement waits on it); a location with no model of that shape has
     * nothing to wait for.
     */
    public boolean supportsShape(int shape, byte dummy) {
        return this.areModelsReady(this.getShapeModels(shape), null);
    }

    /** supportsShape under the name that Display.canUseMode calls. */
    public boolean supportsMode(int shape, byte dummy) {
        return this.supportsShape(shape, dummy);
    }

    /** supportsShape under the name that WidgetPosition's readiness checks call. */
    public boolean isReady(int shape, byte dummy) {
        return this.supportsShape(shape, dummy);
    }

    /**
     * Whether the models of every shape are at hand; the id of the last one that is not goes to
     * missing (the scene loader's count of locations still loading).
     */
    public boolean isLoaded(ChatLog missing, byte dummy) {
        boolean ready = true;
        if (this.shapeModels != null) {
            for (int shape = 0; shape < this.shapeModels.length; ++shape) {
                if (!this.areModelsReady(this.shapeModels[shape], missing)) {
                    ready = false;
                }
            }
        }
        return ready;
    }

    /** The animations (sequences) whose frames the location needs, null for none (WidgetPosition). */
    public int[] getDependencies(int dummy) {
        return this.animationIds;
    }

    public boolean hasAnimation(int dummy) {
        return this.animationIds != null && this.animationIds.length > 0;
    }

    /** Whether animationId is one of the location's animations. */
    public boolean matchesAnimation(int animationId, int dummy) {
        if (this.animationIds != null) {
            for (int index = 0; index < this.animationIds.length; ++index) {
                if (this.animationIds[index] == animationId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** One of the location's animations, picked at random; -1 for none. */
    public int getAnimationId(byte dummy) {
        if (!this.hasAnimation(0)) {
            return -1;
        }
        return this.animationIds[(int) (Math.random() * this.animationIds.length)];
    }

    /**
     * Whether each animation plays its own loops and then ends (loop mode 0 of SpriteAnimator), so
     * that the entity picks the next one at random (ActorModelHolder): so for a location with more
     * than one animation; one alone plays on without end.
     */
    public boolean isLooping(int dummy) {
        return this.animationIds != null && this.animationIds.length > 1;
    }

    /**
     * The shape's model as built by the device, before any turn, shared through the loader's cache:
     * the shape's models (or those of custom, the per-location data of a zone update, whose colour
     * data holds model ids and whose index and alpha data the recolour and retexture targets) are
     * loaded from the model archive, merged, recoloured and retextured, as LocType and
     * ObjectDefinition6 build theirs. Null when the shape has no model or one is not at hand.
     */
    Model2 getBaseModel(RenderDevice device, int flags, int shape, SpriteData custom) {
        int[] ids = custom != null && custom.colorData != null ? custom.colorData : this.getShapeModels(shape);
        if (ids == null || ids.length == 0) {
            return null;
        }
        EndIndexHolder cache = custom != null ? this.owner.quaternaryCache : this.owner.secondaryCache;
        long key = (custom != null ? custom.keyHash * -7334732366739833387L : (long) (this.id * 206089501) << 8 | shape) << 3 | device.slotId * 1648526353;
        Model2 model;
        synchronized (cache) {
            model = (Model2) cache.get(key);
        }
        if (model != null && device.checkFlags(model.getId(), flags) == 0) {
            return model;
        }
        if (model != null) {
            flags = device.mergeFlags(flags, model.getId());
        }
        ModelBuilder merged = this.loadModels(ids, shape, custom);
        if (merged == null) {
            return null;
        }
        int buildFlags = flags;
        if (this.recolorFrom != null) {
            buildFlags |= 16384;
        }
        if (this.retextureFrom != null) {
            buildFlags |= 1 << 15;
        }
        model = device.createSprite(merged, buildFlags, this.owner.index * 1188377463, 64, 850);
        short[] recolorTo = custom != null && custom.indexData != null ? custom.indexData : this.recolorTo;
        short[] retextureTo = custom != null && custom.alphaData != null ? custom.alphaData : this.retextureTo;
        if (this.recolorFrom != null) {
            for (int index = 0; index < this.recolorFrom.length && index < recolorTo.length; ++index) {
                model.recolor(this.recolorFrom[index], recolorTo[index]);
            }
        }
        if (this.retextureFrom != null) {
            for (int index = 0; index < this.retextureFrom.length && index < retextureTo.length; ++index) {
                model.retexture(this.retextureFrom[index], retextureTo[index]);
            }
        }
        model.setFlags(flags);
        synchronized (cache) {
            cache.put(model, key);
        }
        return model;
    }

    /**
     * The models of the list loaded and merged into one mesh, meshes older than version 13 upscaled
     * first; the merged mesh of the definition's own shape is kept in the loader's mesh cache. Null
     * when one is not at hand.
     */
    ModelBuilder loadModels(int[] ids, int shape, SpriteData custom) {
        long key = (long) (this.id * 206089501) << 8 | shape;
        if (custom == null) {
            synchronized (this.owner.tertiaryCache) {
                ModelBuilder cached = (ModelBuilder) this.owner.tertiaryCache.get(key);
                if (cached != null) {
                    return cached;
                }
            }
        }
        ModelBuilder[] parts = ids.length <= this.owner.slots.length ? this.owner.slots : new ModelBuilder[ids.length];
        ModelBuilder merged;
        synchronized (parts) {
            for (int index = 0; index < ids.length; ++index) {
                ModelBuilder part = ModelBuilder.load(this.owner.secondaryStore, ids[index], 0);
                if (part == null) {
                    java.util.Arrays.fill(parts, null);
                    return null;
                }
                if (part.version < 13) {
                    part.upscale(2);
                }
                parts[index] = part;
            }
            merged = ids.length == 1 ? parts[0] : new ModelBuilder(parts, ids.length);
            java.util.Arrays.fill(parts, null);
        }
        if (custom == null) {
            synchronized (this.owner.tertiaryCache) {
                this.owner.tertiaryCache.put(merged, key);
            }
        }
        return merged;
    }

    /**
     * The flags that the turn and the ground fit add to a model's (as LocType adds them for its own
     * turn and shading), so that the device keeps what they change.
     */
    int transformFlags(int flags, int rotation) {
        if (rotation != 0) {
            flags |= 5;
        }
        if (this.contourType != 0) {
            flags |= 7;
        }
        return flags;
    }

    /**
     * Turns the model by rotation (quarter turns, 4-7 an eighth more for the diagonal pieces) and
     * fits it to the ground of the two height maps at x, y, z when the location follows the ground.
     */
    void placeModel(Model2 model, int rotation, Counter primary, Counter secondary, int x, int y, int z) {
        int angle = (rotation & 3) * 4096 + (rotation > 3 ? 2048 : 0);
        if (angle != 0) {
            model.rotate(angle & 16383);
        }
        if (this.contourType != 0 && primary != null) {
            model.shade(this.contourType, this.contourHeight, primary, secondary, x, y, z);
        }
    }

    /**
     * The model of the shape, turned by rotation and fitted to the ground at x, y, z, with the
     * entry that the scene's model cache keeps for it when withEntry (the pair's value), as the
     * scenery entities take it; null when the shape has no model or one is not at hand.
     */
    public KeyValuePair buildModel(RenderDevice device, int flags, int shape, int rotation, Counter primary, Counter secondary, int x, int y, int z, boolean withEntry, SpriteData custom, int dummy) {
        int modelFlags = this.transformFlags(flags, rotation);
        Model2 base = this.getBaseModel(device, modelFlags, shape, custom);
        if (base == null) {
            return null;
        }
        Model2 model = base.derive((byte) 0, modelFlags, true);
        this.placeModel(model, rotation, primary, secondary, x, y, z);
        model.setFlags(flags);
        return new KeyValuePair(model, withEntry ? model.createCacheEntry(null) : null);
    }

    /**
     * The model of the shape at the animation's current frame, turned and fitted to the ground as
     * buildModel does; built anew on every call, as the animated entities ask for it.
     */
    public Model2 buildAnimatedModel(RenderDevice device, int flags, int shape, int rotation, Counter primary, Counter secondary, int x, int y, int z, SpriteAnimator animation, SpriteData custom, int dummy) {
        int modelFlags = this.transformFlags(flags, rotation);
        if (animation != null) {
            modelFlags |= animation.getLayerFlags(1414415031);
        }
        Model2 base = this.getBaseModel(device, modelFlags, shape, custom);
        if (base == null) {
            return null;
        }
        Model2 model = base.derive((byte) 0, modelFlags, true);
        if (animation != null) {
            animation.drawPrimary(model, 0, 1377723473);
        }
        this.placeModel(model, rotation, primary, secondary, x, y, z);
        model.setFlags(flags);
        return model;
    }
}
