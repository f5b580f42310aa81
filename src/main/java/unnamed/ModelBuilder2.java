/*
 * Keeps one character's appearance and turns it into Model2 instances, sharing two static
 * EndIndexHolder caches across all builders. The appearance is slot ids tagged with an object bit
 * or a kit bit, per-slot FrameData attachments, ten frame indices, a flip flag and an animation
 * id. The setters store new values and then call rehash, which folds that state into cacheKey
 * through ByteStream.CRC64_TABLE, so the key must be recomputed before a build looks it up. Head
 * builds (buildModel with a KitStore, buildModelSimple and the three-kit builds) use
 * smallModelCache and pack only non-null parts. Body builds (buildAnimatedModel, buildFullModel,
 * buildAnimatedModelUnpacked) use largeModelCache, keep parts at their slot positions, apply
 * per-part transforms from the loaded ItemFlags and may fall back to the model stored under
 * previousCacheKey; when linkedModelId reads other than -1, every build goes to the GameClient
 * lookup instead.
 */
package unnamed;

/**
 * Only the accesses to the two static caches sit inside synchronized blocks; the instance fields
 * have no locking, so a builder's setters and builds run without mutual exclusion.
 */
public class ModelBuilder2 {
    /**
     * Bit 31 of a slotIds entry: when set (and bit 30 is clear), the low 30 bits are a KitStore
     * id, fetched through getKit after masking with REF_ID_MASK.
     */
    public static final int FLAG_KIT_REF = -2147483648;
    /**
     * Maps the slot number given to setKitSlot, setHeadKit, setChestKit and setLegKit (0 to 7)
     * onto a slotIds index, e.g. slot 2 goes to index 4 and slot 1 to index 11, so slotIds needs
     * at least 12 entries for those setters.
     */
    static final int[] BODY_SLOT_MAP = { 8, 11, 4, 6, 9, 7, 10, 0 };
    /**
     * Low 30 bits of a slot entry; masking with it strips both flag bits before the id is passed
     * to objectLoader or kitStore.
     */
    static final int REF_ID_MASK = 1073741823;
    /**
     * Holds head and three-kit models under two kinds of key (the read form of cacheKey, and the
     * packed kit-id key), so both share one key space; it is assigned in the static block below.
     */
    static EndIndexHolder smallModelCache;
    /**
     * Each entry is 0 for an empty slot, an ObjectLoader id ORed with bit 30, or a KitStore id
     * ORed with bit 31; the build loops test bit 30 first, so an entry with both bits is treated
     * as an object id.
     */
    int[] slotIds;
    /**
     * Parallel to slotIds: attachments[i] is the FrameData passed as the variant for slot i,
     * hashed into the key; the array and any element may be null.
     */
    FrameData[] attachments;
    /**
     * At least ten entries are read by the hash and the recolour loops; entry i selects the column
     * of BufferLayout.targetColors[i][group] used to replace colours for slot i.
     */
    public int[] frameIndices;
    /**
     * Chooses which attachment arrays enter the hash (y arrays when true, x arrays when false) and
     * is passed to every object definition's readiness and model calls.
     */
    public boolean flipped;
    /**
     * Stored scaled: reads multiply it by -2200025201286576371L and writes multiply by
     * -1631403356382027835L, so any new code touching it must use the same two constants.
     */
    long cacheKey;
    /**
     * Compared after multiplying by -529087035 against -1; any other value makes every build
     * method delegate to gameClient.lookup with that read value.
     */
    public int linkedModelId = -817656077;
    /**
     * Scaled key of the last body model that a body build stored in largeModelCache; read with
     * -698269637932509179L and compared with -1L, and used only when current parts are not yet
     * ready.
     */
    long previousCacheKey;
    /**
     * Shared by every builder: row i lists the colours to replace for slot i, and the recolour
     * loops index rows 0 to 9, so it must hold ten non-null rows before any build runs.
     */
    public static short[][] textureGroups;
    /**
     * Stored scaled like cacheKey; its read form feeds the first two bytes of the hash, and when
     * not -1 it selects the ItemFlags that body builds load through animLoader.
     */
    int animationId;
    /**
     * Cache for body models, built with 260 where the head cache gets 5; body builds store into it
     * only when their unusedBool argument is true.
     */
    static EndIndexHolder largeModelCache = new EndIndexHolder(260);
    /**
     * Bit 30 of a slotIds entry: when set, the low 30 bits are an id loaded through
     * objectLoader.loadDefinition, and the body builds also write this bit for override slots.
     */
    public static final int FLAG_SEQUENCE_REF = 1073741824;

    static {
        // Static initialisers run in file order, so this assignment happens after
        // largeModelCache's and before firstCache and secondCache copy both references; placing
        // that declaration above this block would leave firstCache null.
        smallModelCache = new EndIndexHolder(5);
    }

    /**
     * VersionFlags.resetCaches names the same two caches (a twin of setCycleAndClear: the same
     * modelCycle write, then the small cache, then the large one).
     */
    static final EndIndexHolder firstCache = smallModelCache, secondCache = largeModelCache;

    /**
     * Any change to flipped alters both the hash input and which attachment arrays are read, so
     * rehash must follow the write.
     */
    public void setFlippedAndRebuild(boolean flag) {
        flipped = flag;
        rehash(-536320593);
    }

    /**
     * Replaces the whole appearance in one call and rehashes once at the end; setModelData,
     * loadModelData, resetModelData, applyModelData and applyModelDataAlt share these steps.
     */
    public void setModelData(int anim, int[] slotIds, FrameData[] variants, int[] frameIndices, boolean flipped, int linkedModelId, int unused) {
        try {
            // The write only happens when the read form differs from anim; either way the field
            // ends holding anim in scaled form.
            if (animationId * -858528039 != anim) {
                animationId = anim * -164611735;
            }
            // The arrays are kept by reference, so later setKitSlot, setFrameIndex or
            // setSequenceSlot calls write into the caller's arrays, and caller writes change what
            // the next build reads.
            this.slotIds = slotIds;
            this.attachments = variants;
            this.frameIndices = frameIndices;
            this.flipped = flipped;
            this.linkedModelId = linkedModelId * 817656077;
            // Called after every field is set so the key covers the new slots, attachments, frame
            // indices, flip and animation id together.
            rehash(-536320593);
        } catch (RuntimeException e) {
            // Any RuntimeException, including an index error from a short array inside rehash, is
            // rethrown wrapped with this method's tag.
            throw ErrorWrapper.wrapException(e, "ti.t(" + ')');
        }
    }

    /**
     * Puts a kit into one of the eight body slots: the slot goes through BODY_SLOT_MAP, the kit
     * must exist in kitStore, and the key is recomputed.
     */
    public void setKitSlot(int slot, int kitId, KitStore kitStore, int unused) {
        try {
            // A slot outside 0 to 7 throws ArrayIndexOutOfBoundsException here, which the catch
            // wraps.
            int mapped = BODY_SLOT_MAP[slot];
            KitDefinition kitDef = kitStore.getKit(kitId, 590071908);
            // An unknown kit leaves slotIds and cacheKey untouched.
            if (kitDef == null) {
                return;
            }
            // Tags the id with bit 31, e.g. kitId 17 is stored as 17 | -2147483648 = -2147483631,
            // which the builds recognise as a kit slot.
            slotIds[mapped] = kitId | -2147483648;
            rehash(-536320593);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ti.b(" + ')');
        }
    }

    /**
     * slot is a raw frameIndices index; only indexes 0 to 9 enter the hash and the recolour loops.
     */
    public void setFrameIndex(int slot, int frameIndex, byte unused) {
        try {
            frameIndices[slot] = frameIndex;
            rehash(-536320593);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ti.g(" + ')');
        }
    }

    /**
     * Same steps as setFlippedAndRebuild, with the exception wrapped under this method's tag.
     */
    public void updateFlipped(boolean flipped, int unused) {
        try {
            this.flipped = flipped;
            rehash(-536320593);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ti.o(" + ')');
        }
    }

    /**
     * slot indexes slotIds directly, without BODY_SLOT_MAP; the id is checked against objectLoader
     * before it is stored.
     */
    public void setSequenceSlot(int slot, int seqId, ObjectLoader objectLoader, int unused) {
        try {
            // -1 empties the slot to 0, which every build loop skips because neither flag bit is
            // set.
            if (seqId == -1) {
                slotIds[slot] = 0;
            } else {
                ObjectDefinition6 objDef = objectLoader.loadDefinition(seqId, 1091422484);
                // An id that objectLoader does not resolve leaves the slot and key as they were.
                if (objDef == null) {
                    return;
                }

                // Tags the id with bit 30, e.g. seqId 300 is stored as 300 | 1073741824 =
                // 1073742124.
                slotIds[slot] = seqId | 1073741824;
                rehash(-536320593);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ti.v(" + ')');
        }
    }

    /**
     * Drops every entry from both caches, large first; each lock is held alone, so the two locks
     * are never nested.
     */
    public static void clearCaches() {
        synchronized(largeModelCache) {
            largeModelCache.clear(126250349);
        }

        synchronized(smallModelCache) {
            smallModelCache.clear(126250349);
        }
    }

    /**
     * Stores cycle scaled by -325979371; builds read RenderSettings.modelCycle scaled by
     * 1374274621 when creating a model, and clearing both caches means later builds use the new
     * value.
     */
    public static void setCycleAndClear(int cycle) {
        RenderSettings.modelCycle = -325979371 * cycle;
        synchronized(smallModelCache) {
            smallModelCache.clear(126250349);
        }

        synchronized(largeModelCache) {
            largeModelCache.clear(126250349);
        }
    }

    /**
     * Builds the head model: fold objectRef flags into preset, look up smallModelCache, and on a
     * miss or flag mismatch check readiness, merge parts, recolour and cache; a null result means
     * some part is not loaded yet.
     */
    public Model2 buildModel(RenderDevice canvas, int preset, KitStore kitStore, GameClient gameClient, ObjectLoader objectLoader, ConfigSource2 configSource, Condition condition, SpriteAnimator objectRef, int unused) {
        try {
            if (-1 != -529087035 * linkedModelId) {
                // The linked model's buildHeadModel receives the same canvas, preset,
                // configSource, condition and objectRef; this builder's slots are not consulted.
                return gameClient.lookup(-529087035 * linkedModelId, (byte) -42).buildHeadModel(canvas, preset, configSource, condition, objectRef, null, (byte) -95);
            } else {
                if (objectRef != null) {
                    // Flags are folded in before the cache lookup so that compareFlags tests the
                    // cached model against what this call needs.
                    preset |= objectRef.getFlags(821006915);
                }

                Model2 model;
                synchronized(smallModelCache) {
                    model = (Model2)smallModelCache.get(-2200025201286576371L * cacheKey);
                }

                // compareFlags returning non-zero means the cached model was built with flags that
                // do not cover this request, so it is rebuilt.
                if (null == model || canvas.compareFlags(model.getFlags(), preset) != 0) {
                    if (model != null) {
                        // The rebuilt model is made with mergeFlags of the requested and the
                        // cached flags, so it can serve both kinds of request.
                        preset = canvas.mergeFlags(preset, model.getFlags());
                    }

                    int presetCopy = preset;
                    boolean canBuild = true;

                    int index;
                    // The loop does not stop at the first part that is not ready, so every slot's
                    // readiness method is called on each attempt.
                    for(index = 0; index < slotIds.length; ++index) {
                        int slotId = slotIds[index];
                        FrameData variant = null;
                        if (0 != (slotId & 1073741824)) {
                            if (null != attachments && null != attachments[index]) {
                                variant = attachments[index];
                            }

                            ObjectDefinition6 objDef = objectLoader.loadDefinition(slotId & 1073741823, -128739176);
                            // The object's readiness depends on flipped and the slot's attachment,
                            // the same values later passed to getHeadModel.
                            if (!objDef.headModelReady(flipped, variant, (byte) 1)) {
                                canBuild = false;
                            }
                        } else if ((slotId & -2147483648) != 0) {
                            KitDefinition kitDef = kitStore.getKit(slotId & 1073741823, -1302003000);
                            if (!kitDef.headModelReady((byte) -76)) {
                                canBuild = false;
                            }
                        }
                    }

                    if (canBuild) {
                        // Parts are packed from index 0 and counted in partCount, so slots that
                        // give no head model leave no gaps in what ModelBuilder receives.
                        ModelBuilder[] parts = new ModelBuilder[slotIds.length];
                        int partCount = 0;

                        int slotId;
                        for(index = 0; index < slotIds.length; ++index) {
                            slotId = slotIds[index];
                            FrameData variant = null;
                            ObjectDefinition6 kitDef;
                            ModelBuilder modelData;
                            if (0 != (slotId & 1073741824)) {
                                if (null != attachments && null != attachments[index]) {
                                    variant = attachments[index];
                                }

                                kitDef = objectLoader.loadDefinition(slotId & 1073741823, -1979254824);
                                modelData = kitDef.getHeadModel(flipped, variant, (byte) -67);
                                if (modelData != null) {
                                    parts[partCount++] = modelData;
                                }
                            } else if (0 != (slotId & -2147483648)) {
                                KitDefinition def = kitStore.getKit(slotId & 1073741823, 1048079463);
                                modelData = def.getHeadModel(1390009859);
                                if (modelData != null) {
                                    parts[partCount++] = modelData;
                                }
                            }
                        }

                        // The parts are merged and created with presetCopy plus bit 14 (16384),
                        // the current model cycle and the fixed values 64 and 768; the body builds
                        // pass 850 instead of 768.
                        model = canvas.createModel(new ModelBuilder(parts, partCount), presetCopy | 16384, 1374274621 * RenderSettings.modelCycle, 64, 768);

                        // For each of the ten slots and each colour group, e.g. frameIndices[2] =
                        // 1 with targetColors[2][0] of length 4 replaces colour
                        // textureGroups[2][0] with targetColors[2][0][1].
                        for(slotId = 0; slotId < 10; ++slotId) {
                            for(int groupIndex = 0; groupIndex < textureGroups[slotId].length; ++groupIndex) {
                                // A frame index at or beyond the row length, e.g. 4 for a row of
                                // length 4, leaves that colour unchanged; a negative index throws.
                                if (frameIndices[slotId] < BufferLayout.targetColors[slotId][groupIndex].length) {
                                    short replacement = BufferLayout.targetColors[slotId][groupIndex][frameIndices[slotId]];
                                    model.replaceColour(textureGroups[slotId][groupIndex], replacement);
                                }
                            }
                        }

                        // The cached model records presetCopy without the 16384 bit; that value is
                        // what compareFlags tests on the next lookup.
                        model.updateFlags(presetCopy);
                        synchronized(smallModelCache) {
                            // Putting under the same key replaces the model found earlier with
                            // mismatched flags.
                            smallModelCache.put(model, cacheKey * -2200025201286576371L);
                        }
                    } else {
                        // Nothing is cached when a part is not ready, so the next call repeats the
                        // readiness checks.
                        return null;
                    }
                }

                if (null == objectRef) {
                    // Without an objectRef the cached instance itself is returned, so a caller
                    // changing it changes what later lookups return.
                    return model;
                } else {
                    // With an objectRef the cached model is copied with preset before the animator
                    // changes it, leaving the cached model untouched.
                    Model2 cloned = model.copy((byte) 4, preset, true);
                    objectRef.apply(cloned, 0, 994315966);
                    return cloned;
                }
            }
        } catch (RuntimeException e) {
            // The tag identifies this method in the wrapped exception.
            throw ErrorWrapper.wrapException(e, "ti.i(" + ')');
        }
    }

    /**
     * Builds a head model from exactly three kits: all three must be ready or null is returned,
     * and the result is cached under a key packed from the ids rather than cacheKey.
     */
    public Model2 buildKitModel(RenderDevice canvas, int preset, KitStore kitStore, AnimationLoader sequenceLoader, SpriteAnimator objectRef, int kitId1, int kitId2, int kitId3, byte unused) {
        try {
            if (objectRef != null) {
                preset |= objectRef.getFlags(-1975219020);
            }

            // the three kit ids packed into one cache key
            long cacheKey = (long)kitId3 << 32 | kitId2 << 16 | kitId1;
            Model2 model;
            synchronized(smallModelCache) {
                // Example key: kitId1 5, kitId2 3, kitId3 2 give (2 << 32) | (3 << 16) | 5 =
                // 8590131205; it is looked up in the same cache as the CRC keys.
                model = (Model2)smallModelCache.get(cacheKey);
            }

            if (model == null || canvas.compareFlags(model.getFlags(), preset) != 0) {
                if (null != model) {
                    preset = canvas.mergeFlags(preset, model.getFlags());
                }

                int presetCopy = preset;
                ModelBuilder[] kitModels = new ModelBuilder[3];
                int modelCount = 0;
                // The first kit that is not ready returns null at once, so the later kits are not
                // checked on that call.
                KitDefinition kitDef = kitStore.getKit(kitId1, -330321677);
                if (!kitDef.headModelReady((byte) 83)) {
                    return null;
                }

                kitDef = kitStore.getKit(kitId2, -92315722);
                if (!kitDef.headModelReady((byte) -18)) {
                    return null;
                }

                kitDef = kitStore.getKit(kitId3, 997362195);
                if (!kitDef.headModelReady((byte) -63)) {
                    return null;
                }

                // Each kit is fetched a second time for its head model; a kit whose head model is
                // null adds no part, so modelCount can be below 3.
                kitDef = kitStore.getKit(kitId1, -193201742);
                ModelBuilder modelData = kitDef.getHeadModel(2063565864);
                if (modelData != null) {
                    kitModels[modelCount++] = modelData;
                }

                kitDef = kitStore.getKit(kitId2, 831084277);
                modelData = kitDef.getHeadModel(1283804856);
                if (null != modelData) {
                    kitModels[modelCount++] = modelData;
                }

                kitDef = kitStore.getKit(kitId3, 1440269296);
                modelData = kitDef.getHeadModel(89190679);
                if (null != modelData) {
                    kitModels[modelCount++] = modelData;
                }

                model = canvas.createModel(new ModelBuilder(kitModels, modelCount), presetCopy | 16384, 1374274621 * RenderSettings.modelCycle, 64, 768);

                // The loop variable named animId is the slot index 0 to 9; the recolour still uses
                // this builder's frameIndices.
                for(int animId = 0; animId < 10; ++animId) {
                    for(int groupIndex = 0; groupIndex < textureGroups[animId].length; ++groupIndex) {
                        if (frameIndices[animId] < BufferLayout.targetColors[animId][groupIndex].length) {
                            short replacement = BufferLayout.targetColors[animId][groupIndex][frameIndices[animId]];
                            model.replaceColour(textureGroups[animId][groupIndex], replacement);
                        }
                    }
                }

                // As in the slot-based head build, the stored flags exclude the 16384 bit added at
                // creation.
                model.updateFlags(presetCopy);
                synchronized(smallModelCache) {
                    smallModelCache.put(model, cacheKey);
                }
            }

            // Without an objectRef the cached instance is returned as is; otherwise a copy
            // receives the animator.
            if (null == objectRef) {
                return model;
            } else {
                Model2 cloned = model.copy((byte) 4, preset, true);
                objectRef.apply(cloned, 0, 1906127452);
                return cloned;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ti.l(" + ')');
        }
    }

    /**
     * Same steps as setModelData without the exception wrapper: store every field, then rehash
     * once.
     */
    public void loadModelData(int anim, int[] slotIds, FrameData[] attachments, int[] frameIndices, boolean flipped, int linkedModelId) {

            if (animationId * -858528039 != anim) {
                animationId = anim * -164611735;
            }

            this.slotIds = slotIds;
            this.attachments = attachments;
            this.frameIndices = frameIndices;
            this.flipped = flipped;
            this.linkedModelId = linkedModelId * 817656077;
            rehash(-536320593);
    }

    /**
     * Identical in effect to loadModelData; the animation id is written only when its read form
     * differs.
     */
    public void resetModelData(int anim, int[] slotIds, FrameData[] attachments, int[] frameIndices, boolean flipped, int linkedModelId) {

            if (animationId * -858528039 != anim) {
                animationId = anim * -164611735;
            }

            this.slotIds = slotIds;
            this.attachments = attachments;
            this.frameIndices = frameIndices;
            this.flipped = flipped;
            this.linkedModelId = linkedModelId * 817656077;
            rehash(-536320593);
    }

    /**
     * Same effect as clearCaches: large cache first, then small, each under its own lock.
     */
    public static void flushCaches() {
        synchronized(largeModelCache) {
            largeModelCache.clear(126250349);
        }

        synchronized(smallModelCache) {
            smallModelCache.clear(126250349);
        }
    }

    /**
     * Builds the body model: apply optional slot overrides from objA's animation data, fold all
     * animator flags into preset, find or build the model in largeModelCache, then copy it and
     * apply decors, animators and per-slot rotations.
     */
    public Model2 buildAnimatedModel(RenderDevice canvas, int preset, AnimationLoader animLoader, KitStore kitStore, GameClient gameClient, ObjectLoader objectLoader, ConfigSource2 configSource, Condition condition, SpriteAnimator objA, SpriteAnimator objB, SpriteAnimator[] objectRefs, int[] unusedIntArray,
                                   int animId, boolean unusedBool, ParamDefinition recolour) {
        if (-1 != -529087035 * linkedModelId) {
            // The linked model's buildModel receives the animators, the unusedIntArray values and
            // animId; recolour is not passed on.
            return gameClient.lookup(-529087035 * linkedModelId, (byte) -9).buildModel(canvas, preset, animLoader, configSource, condition, objA, objB, objectRefs, unusedIntArray, animId, null, (byte) -106);
        } else {
            // Kept for the yaw step near the end, where each unusedIntArray entry is turned
            // relative to it.
            int cycle = animId;
            // A local copy of the key in read form; the XORs below change only this copy, so
            // this.cacheKey keeps describing the plain appearance.
            long cacheKey = -2200025201286576371L * this.cacheKey;
            // finalSlots aliases slotIds until an override applies; it then becomes a copy so the
            // override never writes into the stored slots.
            int[] finalSlots = slotIds;
            boolean hasIdentSlot = false;
            boolean hasTextureOverride = false;
            if (objA != null) {
                ObjectDef animSeq = objA.getAnimationData(1156622835);
                // Overrides apply only when the animation data exists and its primaryId or
                // secondaryId reads 0 or more.
                if (null != animSeq && (2035309147 * animSeq.primaryId >= 0 || 246009195 * animSeq.secondaryId >= 0)) {
                    finalSlots = new int[slotIds.length];

                    for(int category = 0; category < finalSlots.length; ++category) {
                        finalSlots[category] = slotIds[category];
                    }

                    // The primary override also needs recolour.count to read other than -1; that
                    // read value is the slot it replaces.
                    if (2035309147 * animSeq.primaryId >= 0 && -1 != 52342961 * recolour.count) {
                        hasIdentSlot = true;
                        // Exactly 65535 empties the slot at recolour.count and every slot listed
                        // in recolour.indexes instead of putting an id there.
                        if (65535 == 2035309147 * animSeq.primaryId) {
                            finalSlots[52342961 * recolour.count] = 0;

                            for(int i = 0; i < recolour.indexes.length; ++i) {
                                finalSlots[recolour.indexes[i]] = 0;
                            }

                            // XOR with -4294967296L flips the upper 32 bits of the key, so the
                            // emptied look caches apart from the plain one.
                            cacheKey ^= -4294967296L;
                        } else {
                            // Any other primaryId is stored as an object id, e.g. 1234 becomes
                            // 1073741824 | 1234 = 1073742058, and the slots in recolour.indexes
                            // are emptied.
                            finalSlots[52342961 * recolour.count] = 1073741824 | animSeq.primaryId * 2035309147;

                            for(int i = 0; i < recolour.indexes.length; ++i) {
                                finalSlots[recolour.indexes[i]] = 0;
                            }

                            // The new slot value shifted into the upper half is XORed in, e.g.
                            // 1073742058 << 32; the secondary override uses the lower half, so the
                            // two do not overlap.
                            cacheKey ^= (long)finalSlots[52342961 * recolour.count] << 32;
                        }
                    }

                    // The secondary override works the same way through recolour.group and
                    // recolour.extraValues, and needs group to read other than -1.
                    if (246009195 * animSeq.secondaryId >= 0 && -1582410807 * recolour.group != -1) {
                        hasTextureOverride = true;
                        if (65535 == 246009195 * animSeq.secondaryId) {
                            finalSlots[recolour.group * -1582410807] = 0;

                            for(int i = 0; i < recolour.extraValues.length; ++i) {
                                finalSlots[recolour.extraValues[i]] = 0;
                            }

                            // XOR with 4294967295L flips the lower 32 bits for the emptied case.
                            cacheKey ^= 4294967295L;
                        } else {
                            finalSlots[recolour.group * -1582410807] = 1073741824 | 246009195 * animSeq.secondaryId;

                            for(int i = 0; i < recolour.extraValues.length; ++i) {
                                finalSlots[recolour.extraValues[i]] = 0;
                            }

                            // The int slot value is widened to long and XORed into the lower half
                            // of the key.
                            cacheKey ^= finalSlots[recolour.group * -1582410807];
                        }
                    }
                }
            }

            boolean hasRefs = false;
            // A null objectRefs array counts as zero animators, which also skips the mask loop
            // later.
            int objectCount = objectRefs != null ? objectRefs.length : 0;

            int i;
            for(i = 0; i < objectCount; ++i) {
                if (objectRefs[i] != null) {
                    // Each non-null animator adds its flags and marks hasRefs, which forces the
                    // post-processing branch after the copy.
                    preset |= objectRefs[i].getFlags(1716520450);
                    hasRefs = true;
                }
            }

            if (null != objA) {
                preset |= objA.getFlags(-43474082);
                hasRefs = true;
            }

            if (null != objB) {
                preset |= objB.getFlags(-1922730295);
                hasRefs = true;
            }

            boolean hasSlot = false;
            // Any entry other than -1 sets bit 5 (32) in preset and hasSlot; the entries are used
            // again as yaw angles near the end.
            if (null != unusedIntArray) {
                for(i = 0; i < unusedIntArray.length; ++i) {
                    if (-1 != unusedIntArray[i]) {
                        preset |= 32;
                        hasSlot = true;
                    }
                }
            }

            Model2 model;
            synchronized(largeModelCache) {
                // The lookup uses the local key, which includes any override bits XORed in above.
                model = (Model2)largeModelCache.get(cacheKey);
            }

            ItemFlags animFlags = null;
            // The ItemFlags are loaded before the hit-or-miss test because the decors below need
            // them even when the cached model is reused.
            if (animationId * -858528039 != -1) {
                animFlags = animLoader.load(-858528039 * animationId, (byte) 124);
            }

            // A miss or a flag mismatch rebuilds; otherwise the cached model is copied below.
            if (model == null || canvas.compareFlags(model.getFlags(), preset) != 0) {
                if (null != model) {
                    preset = canvas.mergeFlags(preset, model.getFlags());
                }

                int presetCopy = preset;
                boolean canBuild = true;

                int index;
                boolean skipAttachment;
                // Every slot is checked and the loop does not stop at the first part that is not
                // ready.
                for(index = 0; index < finalSlots.length; ++index) {
                    int slotId = finalSlots[index];
                    FrameData variant = null;
                    skipAttachment = false;
                    // With a primary override active, the slot at recolour.count and each slot in
                    // recolour.indexes are checked without their attachment.
                    if (hasIdentSlot) {
                        if (index != 52342961 * recolour.count) {
                            for(int k = 0; k < recolour.indexes.length; ++k) {
                                if (recolour.indexes[k] == index) {
                                    skipAttachment = true;
                                    break;
                                }
                            }
                        } else {
                            skipAttachment = true;
                        }
                    }

                    // With a secondary override active, the slot at recolour.group and each slot
                    // in recolour.extraValues are also checked without their attachment.
                    if (hasTextureOverride) {
                        if (index != -1582410807 * recolour.group) {
                            for(int k = 0; k < recolour.extraValues.length; ++k) {
                                if (recolour.extraValues[k] == index) {
                                    skipAttachment = true;
                                    break;
                                }
                            }
                        } else {
                            skipAttachment = true;
                        }
                    }

                    if (0 != (slotId & 1073741824)) {
                        // A skipped slot passes a null variant, so readiness is judged on the bare
                        // object model.
                        if (!skipAttachment && null != attachments && null != attachments[index]) {
                            variant = attachments[index];
                        }

                        ObjectDefinition6 objDef = objectLoader.loadDefinition(slotId & 1073741823, 170409855);
                        // Object slots use wornModelReady here where head builds use
                        // headModelReady.
                        if (!objDef.wornModelReady(flipped, variant, 1349963508)) {
                            canBuild = false;
                        }
                    } else if ((slotId & -2147483648) != 0) {
                        KitDefinition kitDef = kitStore.getKit(slotId & 1073741823, 1475694808);
                        if (!kitDef.bodyModelReady((byte) 6)) {
                            canBuild = false;
                        }
                    }
                }

                // When a part is not ready the previous successful build stands in, so the
                // character keeps its last look instead of vanishing.
                if (!canBuild) {
                    // -1L in read form means no body model has been stored yet, so model keeps
                    // whatever the lookup above returned.
                    if (-1L != -698269637932509179L * previousCacheKey) {
                        synchronized(largeModelCache) {
                            model = (Model2)largeModelCache.get(-698269637932509179L * previousCacheKey);
                        }
                    }

                    if (model == null || canvas.compareFlags(model.getFlags(), preset) != 0) {
                        return null;
                    }
                } else {
                    // Parts stay at their slot index, with nulls for empty slots, so
                    // transforms[index] below lines up with slot index; parts.length is passed as
                    // the count.
                    ModelBuilder[] parts = new ModelBuilder[finalSlots.length];

                    int slotId;
                    for(index = 0; index < finalSlots.length; ++index) {
                        slotId = finalSlots[index];
                        FrameData variant = null;
                        // This loop skips the attachment only at index 5 when the primary override
                        // is active and at index 3 for the secondary one, not by the recolour
                        // lists used in the readiness loop.
                        skipAttachment = (5 == index && hasIdentSlot || 3 == index && hasTextureOverride);
                        Object data;
                        if (0 != (slotId & 1073741824)) {
                            if (!skipAttachment && null != attachments && null != attachments[index]) {
                                variant = attachments[index];
                            }

                            ObjectDefinition6 objectDef = objectLoader.loadDefinition(slotId & 1073741823, 2029414573);
                            data = objectDef.getWornModel(flipped, variant, (byte) -58);
                            if (null != data) {
                                parts[index] = (ModelBuilder)data;
                            }
                        } else if (0 != (slotId & -2147483648)) {
                            KitDefinition kitDef = kitStore.getKit(slotId & 1073741823, -1114253848);
                            data = kitDef.getBodyModel(-1424864081);
                            if (data != null) {
                                parts[index] = (ModelBuilder)data;
                            }
                        }
                    }

                    // Per-part offsets come from the ItemFlags transforms, one six-int row per
                    // part index; a null row leaves that part as it is.
                    if (animFlags != null && null != animFlags.transforms) {
                        // The loop runs over transforms.length, so a transforms array longer than
                        // finalSlots throws on parts[index].
                        for(index = 0; index < animFlags.transforms.length; ++index) {
                            if (null != parts[index]) {
                                int d1 = 0;
                                int d2 = 0;
                                int d3 = 0;
                                int angle1 = 0;
                                int angle2 = 0;
                                int angle3 = 0;
                                if (animFlags.transforms[index] != null) {
                                    d1 = animFlags.transforms[index][0];
                                    d2 = animFlags.transforms[index][1];
                                    d3 = animFlags.transforms[index][2];
                                    // The three angle values are multiplied by 8 through a left
                                    // shift, e.g. a stored 16 becomes 128.
                                    angle1 = animFlags.transforms[index][3] << 3;
                                    angle2 = animFlags.transforms[index][4] << 3;
                                    angle3 = animFlags.transforms[index][5] << 3;
                                }

                                // Rotation is applied before translation, and each step is skipped
                                // when all three of its values are 0.
                                if (angle1 != 0 || angle2 != 0 || angle3 != 0) {
                                    parts[index].rotate(angle1, angle2, angle3);
                                }

                                if (d1 != 0 || 0 != d2 || d3 != 0) {
                                    parts[index].translate(d1, d2, d3);
                                }
                            }
                        }
                    }

                    // Body models are created with 850 where head models use 768; the other
                    // arguments match.
                    model = canvas.createModel(new ModelBuilder(parts, parts.length), presetCopy | 16384, RenderSettings.modelCycle * 1374274621, 64, 850);

                    for(slotId = 0; slotId < 10; ++slotId) {
                        for(int groupIndex = 0; groupIndex < textureGroups[slotId].length; ++groupIndex) {
                            if (frameIndices[slotId] < BufferLayout.targetColors[slotId][groupIndex].length) {
                                short replacement = BufferLayout.targetColors[slotId][groupIndex][frameIndices[slotId]];
                                model.replaceColour(textureGroups[slotId][groupIndex], replacement);
                            }
                        }
                    }

                    // finishBuild runs after the colour replacement and before the model is
                    // stored.
                    model.finishBuild();
                    // Only when unusedBool is true is the model stored and previousCacheKey
                    // advanced; otherwise every call rebuilds.
                    if (unusedBool) {
                        model.updateFlags(presetCopy);
                        synchronized(largeModelCache) {
                            largeModelCache.put(model, cacheKey);
                        }

                        // Stored scaled by -3831025336437082931L and read back through
                        // -698269637932509179L in the fallback above.
                        previousCacheKey = cacheKey * -3831025336437082931L;
                    }
                }
            }

            Model2 result = model.copy((byte) 4, preset, true);
            // With no animators and no unusedIntArray entries the plain copy is enough.
            if (!hasRefs && !hasSlot) {
                return result;
            } else {
                Decor[] decors = null;
                if (null != animFlags) {
                    // decors[i] pairs with unusedIntArray[i], so the decor array must be at least
                    // as long as unusedIntArray.
                    decors = animFlags.getDecors(-365342411);
                }

                int mask;
                // First decor pass, with true, before any animator or yaw is applied.
                if (hasSlot && null != decors) {
                    for(i = 0; i < unusedIntArray.length; ++i) {
                        if (null != decors[i]) {
                            mask = 1 << i;
                            result.applyTransform(decors[i], mask, true);
                        }
                    }
                }

                int index = 0;
                // Animator i gets mask 1 << i; after 32 entries the shifted mask becomes 0.
                for(mask = 1; index < objectCount; mask <<= 1) {
                    if (null != objectRefs[index]) {
                        objectRefs[index].applyMasked(result, 0, mask, (byte) -121);
                    }

                    ++index;
                }

                int yaw;
                if (hasSlot) {
                    for(i = 0; i < unusedIntArray.length; ++i) {
                        if (-1 != unusedIntArray[i]) {
                            // The yaw is taken relative to cycle and wrapped into 0 to 16383, e.g.
                            // 100 with cycle 16000 gives -15900 & 16383 = 484.
                            index = unusedIntArray[i] - cycle & 16383;
                            Decor decor = new Decor();
                            // The wrapped value is turned to radians and used as a rotation about
                            // the y axis, limited by mask 1 << i to part group i.
                            decor.setRotation(0.0F, 1.0F, 0.0F, SineTables.angleToRadians(index));
                            mask = 1 << i;
                            result.applyTransform(decor, mask, false);
                        }
                    }
                }

                // Second decor pass, with false, so each decor's two calls sit on either side of
                // the animators and yaw.
                if (hasSlot && decors != null) {
                    for(i = 0; i < unusedIntArray.length; ++i) {
                        if (null != decors[i]) {
                            yaw = 1 << i;
                            result.applyTransform(decors[i], yaw, false);
                        }
                    }
                }

                // With both animators present they go to ObjectLocator.appendPair together;
                // otherwise the one present applies itself.
                if (null != objA && objB != null) {
                    ObjectLocator.appendPair(result, objA, objB, (byte) 13);
                } else if (null != objA) {
                    objA.apply(result, 0, 1941127008);
                } else if (objB != null) {
                    objB.apply(result, 0, 1630953194);
                }

                return result;
            }
        }
    }

    /**
     * Same steps as setKitSlot without the wrapper: map through BODY_SLOT_MAP, check the kit, tag
     * with bit 31 and rehash.
     */
    public void setHeadKit(int slot, int kitId, KitStore kitStore) {
            int mapped = BODY_SLOT_MAP[slot];
            KitDefinition kitDef = kitStore.getKit(kitId, 1251062411);
            if (kitDef == null) {
                return;
            }

            slotIds[mapped] = kitId | -2147483648;
            rehash(-536320593);
    }

    /**
     * Identical to setHeadKit; the slot number alone decides which slotIds entry changes.
     */
    public void setChestKit(int slot, int kitId, KitStore kitStore) {
            int mapped = BODY_SLOT_MAP[slot];
            KitDefinition kitDef = kitStore.getKit(kitId, 2077204295);
            if (kitDef == null) {
                return;
            }

            slotIds[mapped] = kitId | -2147483648;
            rehash(-536320593);
    }

    /**
     * Identical to setHeadKit and setChestKit, including the silent return for an unknown kit.
     */
    public void setLegKit(int slot, int kitId, KitStore kitStore) {
            int mapped = BODY_SLOT_MAP[slot];
            KitDefinition kitDef = kitStore.getKit(kitId, 50687339);
            if (kitDef == null) {
                return;
            }

            slotIds[mapped] = kitId | -2147483648;
            rehash(-536320593);
    }

    /**
     * Same as setFrameIndex without the wrapper; only indexes 0 to 9 affect the hash and recolour.
     */
    public void setFrame(int slot, int frameIndex) {
            frameIndices[slot] = frameIndex;
            rehash(-536320593);
    }

    /**
     * Same steps as setFlippedAndRebuild under another name.
     */
    public void setMirrored(boolean mirrored) {
            flipped = mirrored;
            rehash(-536320593);
    }

    /**
     * Same steps as setMirrored.
     */
    public void setFlippedState (boolean flipped) {
            this.flipped = flipped;
            rehash(-536320593);
    }

    /** buildFullModel under the name that the widget renderer builds a player's model by (type 5). */
    public Model2 buildModel(RenderDevice canvas, int preset, AnimationLoader animLoader, KitStore kitStore, GameClient gameClient, ObjectLoader objectLoader, ConfigSource2 configSource, Condition condition, SpriteAnimator objA, SpriteAnimator objB, SpriteAnimator[] objectRefs, int[] unusedIntArray,
                                 int animId, boolean unusedBool, ParamDefinition recolour, int unused) {
        // Passes every argument through unchanged, so both names give the same result and caching.
        return buildFullModel(canvas, preset, animLoader, kitStore, gameClient, objectLoader, configSource, condition, objA, objB, objectRefs, unusedIntArray, animId, unusedBool, recolour, unused);
    }

    /**
     * Same pipeline as buildAnimatedModel, with any RuntimeException wrapped under this method's
     * tag and the yaw taken from animId directly.
     */
    public Model2 buildFullModel(RenderDevice canvas, int preset, AnimationLoader animLoader, KitStore kitStore, GameClient gameClient, ObjectLoader objectLoader, ConfigSource2 configSource, Condition condition, SpriteAnimator objA, SpriteAnimator objB, SpriteAnimator[] objectRefs, int[] unusedIntArray,
                                 int animId, boolean unusedBool, ParamDefinition recolour, int unused) {
        try {
            if (-1 != -529087035 * linkedModelId) {
                return gameClient.lookup(-529087035 * linkedModelId, (byte) -64).buildModel(canvas, preset, animLoader, configSource, condition, objA, objB, objectRefs, unusedIntArray, animId, null, (byte) -127);
            } else {
                int cycle = animId;
                // Local key in read form; the override XORs below leave this.cacheKey unchanged.
                long cacheKey = -2200025201286576371L * this.cacheKey;
                int[] finalSlots = slotIds;
                boolean hasIdentSlot = false;
                boolean hasTextureOverride = false;
                if (objA != null) {
                    ObjectDef animSequence = objA.getAnimationData(1647131241);
                    if (null != animSequence && (2035309147 * animSequence.primaryId >= 0 || 246009195 * animSequence.secondaryId >= 0)) {
                        // From here on the overrides write into a private copy of slotIds.
                        finalSlots = new int[slotIds.length];

                        for(int category = 0; category < finalSlots.length; ++category) {
                            finalSlots[category] = slotIds[category];
                        }

                        if (2035309147 * animSequence.primaryId >= 0 && -1 != 52342961 * recolour.count) {
                            hasIdentSlot = true;
                            if (65535 == 2035309147 * animSequence.primaryId) {
                                finalSlots[52342961 * recolour.count] = 0;

                                for(int i = 0; i < recolour.indexes.length; ++i) {
                                    finalSlots[recolour.indexes[i]] = 0;
                                }

                                // Upper 32 bits flipped for an emptied primary slot, lower 32 bits
                                // for an emptied secondary slot further down.
                                cacheKey ^= -4294967296L;
                            } else {
                                finalSlots[recolour.count * 52342961] = 1073741824 | animSequence.primaryId * 2035309147;

                                for(int i = 0; i < recolour.indexes.length; ++i) {
                                    finalSlots[recolour.indexes[i]] = 0;
                                }

                                // As in buildAnimatedModel, the primary override's slot value
                                // occupies the upper half of the key.
                                cacheKey ^= (long)finalSlots[recolour.count * 52342961] << 32;
                            }
                        }

                        if (246009195 * animSequence.secondaryId >= 0 && -1582410807 * recolour.group != -1) {
                            hasTextureOverride = true;
                            if (65535 == 246009195 * animSequence.secondaryId) {
                                finalSlots[recolour.group * -1582410807] = 0;

                                for(int i = 0; i < recolour.extraValues.length; ++i) {
                                    finalSlots[recolour.extraValues[i]] = 0;
                                }

                                cacheKey ^= 4294967295L;
                            } else {
                                finalSlots[recolour.group * -1582410807] = 1073741824 | 246009195 * animSequence.secondaryId;

                                for(int i = 0; i < recolour.extraValues.length; ++i) {
                                    finalSlots[recolour.extraValues[i]] = 0;
                                }

                                // The secondary slot value is widened and XORed into the lower
                                // half.
                                cacheKey ^= (long)finalSlots[recolour.group * -1582410807];
                            }
                        }
                    }
                }

                boolean hasRefs = false;
                int objectCount = objectRefs != null ? objectRefs.length : 0;

                int i;
                for(i = 0; i < objectCount; ++i) {
                    if (objectRefs[i] != null) {
                        preset |= objectRefs[i].getFlags(-1014157565);
                        hasRefs = true;
                    }
                }

                if (null != objA) {
                    preset |= objA.getFlags(-1666503512);
                    hasRefs = true;
                }

                if (null != objB) {
                    preset |= objB.getFlags(-349380411);
                    hasRefs = true;
                }

                boolean hasSlot = false;
                if (null != unusedIntArray) {
                    for(i = 0; i < unusedIntArray.length; ++i) {
                        if (-1 != unusedIntArray[i]) {
                            // Marks the request as needing bit 5, and hasSlot turns on the yaw and
                            // decor passes.
                            preset |= 32;
                            hasSlot = true;
                        }
                    }
                }

                Model2 model;
                synchronized(largeModelCache) {
                    model = (Model2)largeModelCache.get(cacheKey);
                }

                ItemFlags animFlags = null;
                if (animationId * -858528039 != -1) {
                    // Loaded whether or not the cache hits, since the transforms and decors come
                    // from it.
                    animFlags = animLoader.load(-858528039 * animationId, (byte) 29);
                }

                if (model == null || canvas.compareFlags(model.getFlags(), preset) != 0) {
                    if (null != model) {
                        preset = canvas.mergeFlags(preset, model.getFlags());
                    }

                    int presetCopy = preset;
                    boolean canBuild = true;

                    int index;
                    boolean skipAttachment;
                    // Readiness is checked for every slot with the same override skipping as
                    // buildAnimatedModel.
                    for(index = 0; index < finalSlots.length; ++index) {
                        int slotId = finalSlots[index];
                        FrameData variant = null;
                        skipAttachment = false;
                        if (hasIdentSlot) {
                            if (index != 52342961 * recolour.count) {
                                for(int k = 0; k < recolour.indexes.length; ++k) {
                                    if (recolour.indexes[k] == index) {
                                        skipAttachment = true;
                                        break;
                                    }
                                }
                            } else {
                                skipAttachment = true;
                            }
                        }

                        if (hasTextureOverride) {
                            if (index != -1582410807 * recolour.group) {
                                for(int k = 0; k < recolour.extraValues.length; ++k) {
                                    if (recolour.extraValues[k] == index) {
                                        skipAttachment = true;
                                        break;
                                    }
                                }
                            } else {
                                skipAttachment = true;
                            }
                        }

                        if (0 != (slotId & 1073741824)) {
                            if (!skipAttachment && null != attachments && null != attachments[index]) {
                                variant = attachments[index];
                            }

                            ObjectDefinition6 objectDef = objectLoader.loadDefinition(slotId & 1073741823, -1028169249);
                            if (!objectDef.wornModelReady(flipped, variant, -473617877)) {
                                canBuild = false;
                            }
                        } else if ((slotId & -2147483648) != 0) {
                            KitDefinition kitDef = kitStore.getKit(slotId & 1073741823, 248720479);
                            if (!kitDef.bodyModelReady((byte) 6)) {
                                canBuild = false;
                            }
                        }
                    }

                    // Falls back to the model stored under previousCacheKey, or returns null when
                    // that is absent or its flags do not match.
                    if (!canBuild) {
                        if (-1L != -698269637932509179L * previousCacheKey) {
                            synchronized(largeModelCache) {
                                model = (Model2)largeModelCache.get(-698269637932509179L * previousCacheKey);
                            }
                        }

                        if (model == null || canvas.compareFlags(model.getFlags(), preset) != 0) {
                            return null;
                        }
                    } else {
                        ModelBuilder[] parts = new ModelBuilder[finalSlots.length];

                        int slotId;
                        for(index = 0; index < finalSlots.length; ++index) {
                            slotId = finalSlots[index];
                            FrameData variant = null;
                            // Fixed indexes 5 and 3 decide the attachment skip in this build loop.
                            skipAttachment = (5 == index && hasIdentSlot || 3 == index && hasTextureOverride);
                            Object data;
                            if (0 != (slotId & 1073741824)) {
                                if (!skipAttachment && null != attachments && null != attachments[index]) {
                                    variant = attachments[index];
                                }

                                ObjectDefinition6 objectDef = objectLoader.loadDefinition(slotId & 1073741823, 2108333769);
                                data = objectDef.getWornModel(flipped, variant, (byte) -76);
                                if (null != data) {
                                    parts[index] = (ModelBuilder)data;
                                }
                            } else if (0 != (slotId & -2147483648)) {
                                KitDefinition kitDef = kitStore.getKit(slotId & 1073741823, -909817157);
                                data = kitDef.getBodyModel(-1863879756);
                                if (data != null) {
                                    parts[index] = (ModelBuilder)data;
                                }
                            }
                        }

                        // Rows of transforms apply by part index; rotation (values times 8)
                        // precedes translation.
                        if (animFlags != null && null != animFlags.transforms) {
                            for(index = 0; index < animFlags.transforms.length; ++index) {
                                if (null != parts[index]) {
                                    int d1 = 0;
                                    int d2 = 0;
                                    int d3 = 0;
                                    int angle1 = 0;
                                    int angle2 = 0;
                                    int angle3 = 0;
                                    if (animFlags.transforms[index] != null) {
                                        d1 = animFlags.transforms[index][0];
                                        d2 = animFlags.transforms[index][1];
                                        d3 = animFlags.transforms[index][2];
                                        angle1 = animFlags.transforms[index][3] << 3;
                                        angle2 = animFlags.transforms[index][4] << 3;
                                        angle3 = animFlags.transforms[index][5] << 3;
                                    }

                                    if (angle1 != 0 || angle2 != 0 || angle3 != 0) {
                                        parts[index].rotate(angle1, angle2, angle3);
                                    }

                                    if (d1 != 0 || 0 != d2 || d3 != 0) {
                                        parts[index].translate(d1, d2, d3);
                                    }
                                }
                            }
                        }

                        // Created with 850 and the current model cycle, then recoloured and
                        // finished before caching.
                        model = canvas.createModel(new ModelBuilder(parts, parts.length), presetCopy | 16384, RenderSettings.modelCycle * 1374274621, 64, 850);

                        for(slotId = 0; slotId < 10; ++slotId) {
                            for(int groupIndex = 0; groupIndex < textureGroups[slotId].length; ++groupIndex) {
                                if (frameIndices[slotId] < BufferLayout.targetColors[slotId][groupIndex].length) {
                                    short replacement = BufferLayout.targetColors[slotId][groupIndex][frameIndices[slotId]];
                                    model.replaceColour(textureGroups[slotId][groupIndex], replacement);
                                }
                            }
                        }

                        model.finishBuild();
                        // Stored and remembered as previousCacheKey only when unusedBool is true.
                        if (unusedBool) {
                            model.updateFlags(presetCopy);
                            synchronized(largeModelCache) {
                                largeModelCache.put(model, cacheKey);
                            }

                            previousCacheKey = cacheKey * -3831025336437082931L;
                        }
                    }
                }

                Model2 result = model.copy((byte) 4, preset, true);
                if (!hasRefs && !hasSlot) {
                    return result;
                } else {
                    Decor[] decors = null;
                    if (null != animFlags) {
                        decors = animFlags.getDecors(-1184102559);
                    }

                    int mask;
                    if (hasSlot && null != decors) {
                        for(i = 0; i < unusedIntArray.length; ++i) {
                            if (null != decors[i]) {
                                mask = 1 << i;
                                result.applyTransform(decors[i], mask, true);
                            }
                        }
                    }

                    int index = 0;
                    for(mask = 1; index < objectCount; mask <<= 1) {
                        if (null != objectRefs[index]) {
                            objectRefs[index].applyMasked(result, 0, mask, (byte) -18);
                        }

                        ++index;
                    }

                    int tmp;
                    if (hasSlot) {
                        for(i = 0; i < unusedIntArray.length; ++i) {
                            if (-1 != unusedIntArray[i]) {
                                // Uses animId where buildAnimatedModel uses its cycle copy; the
                                // values are equal.
                                index = unusedIntArray[i] - animId & 16383;
                                Decor decor = new Decor();
                                decor.setRotation(0.0F, 1.0F, 0.0F, SineTables.angleToRadians(index));
                                tmp = 1 << i;
                                result.applyTransform(decor, tmp, false);
                            }
                        }
                    }

                    if (hasSlot && decors != null) {
                        for(i = 0; i < unusedIntArray.length; ++i) {
                            if (null != decors[i]) {
                                tmp = 1 << i;
                                result.applyTransform(decors[i], tmp, false);
                            }
                        }
                    }

                    if (null != objA && objB != null) {
                        // Both animators go to ObjectLocator.appendPair together; otherwise the
                        // present one applies itself.
                        ObjectLocator.appendPair(result, objA, objB, (byte) 2);
                    } else if (null != objA) {
                        objA.apply(result, 0, 890371796);
                    } else if (objB != null) {
                        objB.apply(result, 0, 1649678707);
                    }

                    return result;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ti.a(" + ')');
        }
    }

    /**
     * Same steps as setFlippedAndRebuild.
     */
    public void setFlippedUpdate (boolean flipped) {
            this.flipped = flipped;
            rehash(-536320593);
    }

    /**
     * Same steps as setFlippedUpdate.
     */
    public void setFlippedRefresh(boolean flipped) {
            this.flipped = flipped;
            rehash(-536320593);
    }

    /**
     * Stores all six values by reference and rehashes once, as setModelData does.
     */
    public void applyModelData (int anim, int[] slotIds, FrameData[] attachments, int[] frameIndices, boolean flipped, int linkedModelId) {

            if (animationId * -858528039 != anim) {
                animationId = anim * -164611735;
            }

            this.slotIds = slotIds;
            this.attachments = attachments;
            this.frameIndices = frameIndices;
            this.flipped = flipped;
            this.linkedModelId = linkedModelId * 817656077;
            rehash(-536320593);
        }

    /**
     * Same as setSequenceSlot without the wrapper: -1 empties, an unresolved id changes nothing,
     * otherwise bit 30 is set and the key recomputed.
     */
    public void setSequenceSlotAlt(int slot, int seqId, ObjectLoader objectLoader) {
            if (seqId == -1) {
                slotIds[slot] = 0;
            } else {
                ObjectDefinition6 objDef = objectLoader.loadDefinition(seqId, 130007514);
                if (objDef == null) {
                    return;
                }

                slotIds[slot] = seqId | 1073741824;
                rehash(-536320593);
            }
        }

    /**
     * Computes the same key as rehash without the exception wrapper; the inputs, their order and
     * the byte splitting match.
     */
    void computeHash() {
        long[] hashTable = ByteStream.CRC64_TABLE;
        // The seed is written in scaled form; each later step reads the state back, updates it and
        // writes it scaled again.
        cacheKey = 1631403356382027835L;
        // Each step is a table-driven shift-and-XOR: the state is shifted right 8 places unsigned,
        // then XORed with the table entry chosen by the low byte of the state XOR the input byte.
        cacheKey = -1631403356382027835L
                * (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) (animationId * -858528039) >> 8) & 255L)]);
        // Only two bytes of the animation id are fed, the second-lowest first and then the lowest.
        cacheKey = -1631403356382027835L
                * (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) (animationId * -858528039)) & 255L)]);

        int frameIndex;
        for (frameIndex = 0; frameIndex < slotIds.length; ++frameIndex) {
            // Each slot id is fed as four bytes, high to low; e.g. 1073742115 (object id 291)
            // feeds 64, 0, 1 and 35.
            cacheKey = -1631403356382027835L
                    * (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) slotIds[frameIndex] >> 24) & 255L)]);
            cacheKey = -1631403356382027835L
                    * (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) slotIds[frameIndex] >> 16) & 255L)]);
            cacheKey = -1631403356382027835L
                    * (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) slotIds[frameIndex] >> 8) & 255L)]);
            cacheKey = -1631403356382027835L
                    * (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) slotIds[frameIndex]) & 255L)]);
        }

        if (attachments != null) {
            // Null attachment arrays and null elements add nothing, so attachments of null and an
            // all-null array give the same key.
            for (frameIndex = 0; frameIndex < attachments.length; ++frameIndex) {
                if (attachments[frameIndex] != null) {
                    int[] x;
                    int[] y;
                    // flipped chooses which pair of arrays is hashed, matching the variant the
                    // definitions receive.
                    if (flipped) {
                        x = attachments[frameIndex].yValues;
                        y = attachments[frameIndex].yOffsets;
                    } else {
                        x = attachments[frameIndex].xValues;
                        y = attachments[frameIndex].xOffsets;
                    }

                    int index;
                    if (null != x) {
                        // Each value in these arrays is fed as two bytes, second-lowest then
                        // lowest.
                        for (index = 0; index < x.length; ++index) {
                            cacheKey = -1631403356382027835L
                                    * (cacheKey * -2200025201286576371L >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) x[index] >> 8) & 255L)]);
                            cacheKey = (cacheKey * -2200025201286576371L >>> 8
                                    ^ hashTable[(int) ((cacheKey * -2200025201286576371L ^ (long) x[index]) & 255L)]) * -1631403356382027835L;
                        }
                    }

                    if (null != y) {
                        for (index = 0; index < y.length; ++index) {
                            cacheKey = (cacheKey * -2200025201286576371L >>> 8
                                    ^ hashTable[(int) ((cacheKey * -2200025201286576371L ^ (long) y[index] >> 8) & 255L)]) * -1631403356382027835L;
                            cacheKey = -1631403356382027835L
                                    * (cacheKey * -2200025201286576371L >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) y[index]) & 255L)]);
                        }
                    }

                    // leftShorts and extraShorts are also fed two bytes per value, after the x or
                    // y arrays.
                    if (attachments[frameIndex].leftShorts != null) {
                        for (index = 0; index < attachments[frameIndex].leftShorts.length; ++index) {
                            cacheKey = (-2200025201286576371L * cacheKey >>> 8
                                    ^ hashTable[(int) ((cacheKey * -2200025201286576371L ^ (long) attachments[frameIndex].leftShorts[index] >> 8) & 255L)])
                                    * -1631403356382027835L;
                            cacheKey = (-2200025201286576371L * cacheKey >>> 8
                                    ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) attachments[frameIndex].leftShorts[index]) & 255L)])
                                    * -1631403356382027835L;
                        }
                    }

                    if (attachments[frameIndex].extraShorts != null) {
                        for (index = 0; index < attachments[frameIndex].extraShorts.length; ++index) {
                            cacheKey = -1631403356382027835L
                                    * (cacheKey * -2200025201286576371L >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) attachments[frameIndex].extraShorts[index] >> 8) & 255L)]);
                            cacheKey = (cacheKey * -2200025201286576371L >>> 8
                                    ^ hashTable[(int) ((cacheKey * -2200025201286576371L ^ (long) attachments[frameIndex].extraShorts[index]) & 255L)])
                                    * -1631403356382027835L;
                        }
                    }
                }
            }
        }

        // Only the lowest byte of each of the ten frame indices is fed.
        for (frameIndex = 0; frameIndex < 10; ++frameIndex) {
            cacheKey = -1631403356382027835L
                    * (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((cacheKey * -2200025201286576371L ^ (long) frameIndices[frameIndex]) & 255L)]);
        }

        // The flip flag is fed last as a single byte, 1 or 0.
        cacheKey = -1631403356382027835L
                * (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((cacheKey * -2200025201286576371L ^ (long) (flipped ? 1 : 0)) & 255L)]);
    }

    /**
     * Same as setCycleAndClear: store the new cycle in scaled form, then clear the small cache and
     * then the large one.
     */
    public static void setCycleAndClearAll(int cycle) {
        RenderSettings.modelCycle = -325979371 * cycle;
        synchronized(smallModelCache) {
            smallModelCache.clear(126250349);
        }

        synchronized(largeModelCache) {
            largeModelCache.clear(126250349);
        }
    }

    /**
     * Reads the large cache's size under its lock.
     */
    public static int getLargeCacheCount() {
        synchronized(largeModelCache) {
            return largeModelCache.size(-447182423);
        }
    }

    /**
     * Same body pipeline as buildAnimatedModel without an exception wrapper: overrides, flag
     * folding, large-cache lookup, readiness with fallback, positional parts, transforms, recolour
     * and per-call post-processing on a copy.
     */
    public Model2 buildAnimatedModelUnpacked(RenderDevice canvas, int preset, AnimationLoader animLoader, KitStore kitStore, GameClient gameClient, ObjectLoader objectLoader, ConfigSource2 configSource, Condition condition, SpriteAnimator objA, SpriteAnimator objB, SpriteAnimator[] objectRefs, int[] unusedIntArray,
                                             int animId, boolean unusedBool, ParamDefinition recolour) {
        if (-1 != -529087035 * linkedModelId) {
            return gameClient.lookup(-529087035 * linkedModelId, (byte) -34).buildModel(canvas, preset, animLoader, configSource, condition, objA, objB, objectRefs, unusedIntArray, animId, null, (byte) -8);
        } else {
            int cycle = animId;
            // The local key picks up the override XORs; this.cacheKey is left as it was.
            long cacheKey = -2200025201286576371L * this.cacheKey;
            int[] finalSlots = slotIds;
            boolean hasIdentSlot = false;
            boolean hasTextureOverride = false;
            if (objA != null) {
                ObjectDef animSequence = objA.getAnimationData(851348517);
                if (null != animSequence && (2035309147 * animSequence.primaryId >= 0 || 246009195 * animSequence.secondaryId >= 0)) {
                    // Overrides write into this copy so that slotIds keeps the plain appearance.
                    finalSlots = new int[slotIds.length];

                    for(int category = 0; category < finalSlots.length; ++category) {
                        finalSlots[category] = slotIds[category];
                    }

                    if (2035309147 * animSequence.primaryId >= 0 && -1 != 52342961 * recolour.count) {
                        hasIdentSlot = true;
                        if (65535 == 2035309147 * animSequence.primaryId) {
                            finalSlots[52342961 * recolour.count] = 0;

                            for(int i = 0; i < recolour.indexes.length; ++i) {
                                finalSlots[recolour.indexes[i]] = 0;
                            }

                            // Upper half flipped for an emptied primary override slot.
                            cacheKey ^= -4294967296L;
                        } else {
                            finalSlots[recolour.count * 52342961] = 1073741824 | animSequence.primaryId * 2035309147;

                            for(int i = 0; i < recolour.indexes.length; ++i) {
                                finalSlots[recolour.indexes[i]] = 0;
                            }

                            cacheKey ^= (long)finalSlots[recolour.count * 52342961] << 32;
                        }
                    }

                    if (246009195 * animSequence.secondaryId >= 0 && -1582410807 * recolour.group != -1) {
                        hasTextureOverride = true;
                        if (65535 == 246009195 * animSequence.secondaryId) {
                            finalSlots[recolour.group * -1582410807] = 0;

                            for(int i = 0; i < recolour.extraValues.length; ++i) {
                                finalSlots[recolour.extraValues[i]] = 0;
                            }

                            // Lower half flipped for an emptied secondary override slot.
                            cacheKey ^= 4294967295L;
                        } else {
                            finalSlots[recolour.group * -1582410807] = 1073741824 | 246009195 * animSequence.secondaryId;

                            for(int i = 0; i < recolour.extraValues.length; ++i) {
                                finalSlots[recolour.extraValues[i]] = 0;
                            }

                            cacheKey ^= (long)finalSlots[recolour.group * -1582410807];
                        }
                    }
                }
            }

            boolean hasRefs = false;
            int objectCount = objectRefs != null ? objectRefs.length : 0;

            int i;
            for(i = 0; i < objectCount; ++i) {
                if (objectRefs[i] != null) {
                    preset |= objectRefs[i].getFlags(-950204128);
                    hasRefs = true;
                }
            }

            if (null != objA) {
                preset |= objA.getFlags(495466286);
                hasRefs = true;
            }

            if (null != objB) {
                preset |= objB.getFlags(1629314418);
                hasRefs = true;
            }

            boolean hasSlot = false;
            if (null != unusedIntArray) {
                for(i = 0; i < unusedIntArray.length; ++i) {
                    if (-1 != unusedIntArray[i]) {
                        // Bit 5 joins preset for every entry other than -1, setting hasSlot as
                        // well.
                        preset |= 32;
                        hasSlot = true;
                    }
                }
            }

            Model2 model;
            synchronized(largeModelCache) {
                model = (Model2)largeModelCache.get(cacheKey);
            }

            ItemFlags animFlags = null;
            if (animationId * -858528039 != -1) {
                // Loaded before the hit test because its decors are also used on a cache hit.
                animFlags = animLoader.load(-858528039 * animationId, (byte) 38);
            }

            if (model == null || canvas.compareFlags(model.getFlags(), preset) != 0) {
                if (null != model) {
                    preset = canvas.mergeFlags(preset, model.getFlags());
                }

                int presetCopy = preset;
                boolean canBuild = true;

                int index;
                boolean skipAttachment;
                for(index = 0; index < finalSlots.length; ++index) {
                    int slotId = finalSlots[index];
                    FrameData variant = null;
                    skipAttachment = false;
                    if (hasIdentSlot) {
                        if (index != 52342961 * recolour.count) {
                            for(int k = 0; k < recolour.indexes.length; ++k) {
                                if (recolour.indexes[k] == index) {
                                    skipAttachment = true;
                                    break;
                                }
                            }
                        } else {
                            skipAttachment = true;
                        }
                    }

                    if (hasTextureOverride) {
                        if (index != -1582410807 * recolour.group) {
                            for(int k = 0; k < recolour.extraValues.length; ++k) {
                                if (recolour.extraValues[k] == index) {
                                    skipAttachment = true;
                                    break;
                                }
                            }
                        } else {
                            skipAttachment = true;
                        }
                    }

                    if (0 != (slotId & 1073741824)) {
                        if (!skipAttachment && null != attachments && null != attachments[index]) {
                            variant = attachments[index];
                        }

                        ObjectDefinition6 objectDef = objectLoader.loadDefinition(slotId & 1073741823, -1471279620);
                        if (!objectDef.wornModelReady(flipped, variant, -661934671)) {
                            canBuild = false;
                        }
                    } else if ((slotId & -2147483648) != 0) {
                        KitDefinition kitDef = kitStore.getKit(slotId & 1073741823, 1216979989);
                        if (!kitDef.bodyModelReady((byte) 6)) {
                            canBuild = false;
                        }
                    }
                }

                // While parts load, the previously stored body model stands in when its flags
                // still match.
                if (!canBuild) {
                    if (-1L != -698269637932509179L * previousCacheKey) {
                        synchronized(largeModelCache) {
                            model = (Model2)largeModelCache.get(-698269637932509179L * previousCacheKey);
                        }
                    }

                    if (model == null || canvas.compareFlags(model.getFlags(), preset) != 0) {
                        return null;
                    }
                } else {
                    ModelBuilder[] parts = new ModelBuilder[finalSlots.length];

                    int slotId;
                    for(index = 0; index < finalSlots.length; ++index) {
                        slotId = finalSlots[index];
                        FrameData variant = null;
                        // The attachment skip in this loop uses indexes 5 and 3.
                        skipAttachment = (5 == index && hasIdentSlot || 3 == index && hasTextureOverride);
                        Object data;
                        if (0 != (slotId & 1073741824)) {
                            if (!skipAttachment && null != attachments && null != attachments[index]) {
                                variant = attachments[index];
                            }

                            ObjectDefinition6 objectDef = objectLoader.loadDefinition(slotId & 1073741823, 978343366);
                            data = objectDef.getWornModel(flipped, variant, (byte) -112);
                            if (null != data) {
                                parts[index] = (ModelBuilder)data;
                            }
                        } else if (0 != (slotId & -2147483648)) {
                            KitDefinition kitDef = kitStore.getKit(slotId & 1073741823, 89014041);
                            data = kitDef.getBodyModel(-1646335891);
                            if (data != null) {
                                parts[index] = (ModelBuilder)data;
                            }
                        }
                    }

                    // Each transform row gives three offsets and three angles, the angles times 8;
                    // zero groups are skipped.
                    if (animFlags != null && null != animFlags.transforms) {
                        for(index = 0; index < animFlags.transforms.length; ++index) {
                            if (null != parts[index]) {
                                int d1 = 0;
                                int d2 = 0;
                                int d3 = 0;
                                int angle1 = 0;
                                int angle2 = 0;
                                int angle3 = 0;
                                if (animFlags.transforms[index] != null) {
                                    d1 = animFlags.transforms[index][0];
                                    d2 = animFlags.transforms[index][1];
                                    d3 = animFlags.transforms[index][2];
                                    angle1 = animFlags.transforms[index][3] << 3;
                                    angle2 = animFlags.transforms[index][4] << 3;
                                    angle3 = animFlags.transforms[index][5] << 3;
                                }

                                if (angle1 != 0 || angle2 != 0 || angle3 != 0) {
                                    parts[index].rotate(angle1, angle2, angle3);
                                }

                                if (d1 != 0 || 0 != d2 || d3 != 0) {
                                    parts[index].translate(d1, d2, d3);
                                }
                            }
                        }
                    }

                    // The parts keep their slot positions and the full array length is passed as
                    // the part count.
                    model = canvas.createModel(new ModelBuilder(parts, parts.length), presetCopy | 16384, RenderSettings.modelCycle * 1374274621, 64, 850);

                    for(slotId = 0; slotId < 10; ++slotId) {
                        for(int groupIndex = 0; groupIndex < textureGroups[slotId].length; ++groupIndex) {
                            if (frameIndices[slotId] < BufferLayout.targetColors[slotId][groupIndex].length) {
                                short replacement = BufferLayout.targetColors[slotId][groupIndex][frameIndices[slotId]];
                                model.replaceColour(textureGroups[slotId][groupIndex], replacement);
                            }
                        }
                    }

                    model.finishBuild();
                    // Caching and previousCacheKey follow unusedBool, as in the other body builds.
                    if (unusedBool) {
                        model.updateFlags(presetCopy);
                        synchronized(largeModelCache) {
                            largeModelCache.put(model, cacheKey);
                        }

                        previousCacheKey = cacheKey * -3831025336437082931L;
                    }
                }
            }

            // The caller always receives a copy made with preset, never the cached instance.
            Model2 result = model.copy((byte) 4, preset, true);
            if (!hasRefs && !hasSlot) {
                return result;
            } else {
                Decor[] decors = null;
                if (null != animFlags) {
                    decors = animFlags.getDecors(-226765675);
                }

                int mask;
                if (hasSlot && null != decors) {
                    for(i = 0; i < unusedIntArray.length; ++i) {
                        if (null != decors[i]) {
                            mask = 1 << i;
                            result.applyTransform(decors[i], mask, true);
                        }
                    }
                }

                int index = 0;
                for(mask = 1; index < objectCount; mask <<= 1) {
                    if (null != objectRefs[index]) {
                        objectRefs[index].applyMasked(result, 0, mask, (byte) -84);
                    }

                    ++index;
                }

                int yaw;
                if (hasSlot) {
                    for(i = 0; i < unusedIntArray.length; ++i) {
                        if (-1 != unusedIntArray[i]) {
                            // Yaw relative to cycle, wrapped into 0 to 16383 before conversion to
                            // radians.
                            index = unusedIntArray[i] - cycle & 16383;
                            Decor decor = new Decor();
                            decor.setRotation(0.0F, 1.0F, 0.0F, SineTables.angleToRadians(index));
                            mask = 1 << i;
                            result.applyTransform(decor, mask, false);
                        }
                    }
                }

                if (hasSlot && decors != null) {
                    for(i = 0; i < unusedIntArray.length; ++i) {
                        if (null != decors[i]) {
                            yaw = 1 << i;
                            result.applyTransform(decors[i], yaw, false);
                        }
                    }
                }

                if (null != objA && objB != null) {
                    // Combined application when both animators are present; a single one applies
                    // itself.
                    ObjectLocator.appendPair(result, objA, objB, (byte) 31);
                } else if (null != objA) {
                    objA.apply(result, 0, 865685719);
                } else if (objB != null) {
                    objB.apply(result, 0, 1837900329);
                }

                return result;
            }
        }
    }

    /**
     * Same head build as the slot-based buildModel without its wrapper: delegate when linked,
     * otherwise small-cache lookup, readiness check, packed parts, recolour and caching.
     */
    public Model2 buildModelSimple(RenderDevice canvas, int preset, KitStore kitStore, GameClient gameClient, ObjectLoader objectLoader, ConfigSource2 configSource, Condition condition, SpriteAnimator objectRef) {
        if (-1 != -529087035 * linkedModelId) {
            return gameClient.lookup(-529087035 * linkedModelId, (byte) -49).buildHeadModel(canvas, preset, configSource, condition, objectRef, null, (byte) -12);
        } else {
            if (objectRef != null) {
                preset |= objectRef.getFlags(755851207);
            }

            Model2 model;
            synchronized(smallModelCache) {
                // Keyed by this.cacheKey's read form; there are no overrides in head builds.
                model = (Model2)smallModelCache.get(-2200025201286576371L * cacheKey);
            }

            if (null == model || canvas.compareFlags(model.getFlags(), preset) != 0) {
                if (model != null) {
                    preset = canvas.mergeFlags(preset, model.getFlags());
                }

                int presetCopy = preset;
                boolean canBuild = true;

                int index;
                // All slots are checked without stopping early; a single part that is not ready
                // makes the method return null below.
                for(index = 0; index < slotIds.length; ++index) {
                    int slotId = slotIds[index];
                    FrameData variant = null;
                    if (0 != (slotId & 1073741824)) {
                        if (null != attachments && null != attachments[index]) {
                            variant = attachments[index];
                        }

                        ObjectDefinition6 objDef = objectLoader.loadDefinition(slotId & 1073741823, -448905464);
                        if (!objDef.headModelReady(flipped, variant, (byte) 1)) {
                            canBuild = false;
                        }
                    } else if ((slotId & -2147483648) != 0) {
                        KitDefinition kitDef = kitStore.getKit(slotId & 1073741823, 1850684564);
                        if (!kitDef.headModelReady((byte) -5)) {
                            canBuild = false;
                        }
                    }
                }

                if (canBuild) {
                    // Parts are packed from index 0 and counted in partCount, unlike the
                    // positional body builds.
                    ModelBuilder[] parts = new ModelBuilder[slotIds.length];
                    int partCount = 0;

                    int slotId;
                    for(index = 0; index < slotIds.length; ++index) {
                        slotId = slotIds[index];
                        FrameData variant = null;
                        ObjectDefinition6 kitDef;
                        ModelBuilder modelData;
                        if (0 != (slotId & 1073741824)) {
                            if (null != attachments && null != attachments[index]) {
                                variant = attachments[index];
                            }

                            kitDef = objectLoader.loadDefinition(slotId & 1073741823, -18017157);
                            modelData = kitDef.getHeadModel(flipped, variant, (byte) 77);
                            if (modelData != null) {
                                parts[partCount++] = modelData;
                            }
                        } else if (0 != (slotId & -2147483648)) {
                            KitDefinition def = kitStore.getKit(slotId & 1073741823, -143681909);
                            modelData = def.getHeadModel(-1608145891);
                            if (modelData != null) {
                                parts[partCount++] = modelData;
                            }
                        }
                    }

                    // Head models use 768 as the last creation argument and bit 14 added to the
                    // flags.
                    model = canvas.createModel(new ModelBuilder(parts, partCount), presetCopy | 16384, 1374274621 * RenderSettings.modelCycle, 64, 768);

                    for(slotId = 0; slotId < 10; ++slotId) {
                        for(int groupIndex = 0; groupIndex < textureGroups[slotId].length; ++groupIndex) {
                            if (frameIndices[slotId] < BufferLayout.targetColors[slotId][groupIndex].length) {
                                short replacement = BufferLayout.targetColors[slotId][groupIndex][frameIndices[slotId]];
                                model.replaceColour(textureGroups[slotId][groupIndex], replacement);
                            }
                        }
                    }

                    // The cache entry keeps presetCopy without the 16384 bit, which later
                    // compareFlags tests against.
                    model.updateFlags(presetCopy);
                    synchronized(smallModelCache) {
                        smallModelCache.put(model, cacheKey * -2200025201286576371L);
                    }
                } else {
                    return null;
                }
            }

            if (null == objectRef) {
                // Without an objectRef the cached instance itself goes back to the caller.
                return model;
            } else {
                Model2 cloned = model.copy((byte) 4, preset, true);
                objectRef.apply(cloned, 0, 916399314);
                return cloned;
            }
        }
    }

    /**
     * Same three-kit build as buildKitModel without the wrapper: null unless all three kits are
     * ready, cached under the packed kit-id key.
     */
    public Model2 buildKitModelFast(RenderDevice canvas, int preset, KitStore kitStore, AnimationLoader sequenceLoader, SpriteAnimator objectRef, int kitId1, int kitId2, int kitId3) {
        if (objectRef != null) {
            preset |= objectRef.getFlags(1243528928);
        }

        // The key packs kitId3 into bits 32 and up, kitId2 shifted by 16 and kitId1 in the low
        // bits.
        long cacheKey = (long)kitId3 << 32 | kitId2 << 16 | kitId1;
        Model2 model;
        synchronized(smallModelCache) {
            model = (Model2)smallModelCache.get(cacheKey);
        }

        if (model == null || canvas.compareFlags(model.getFlags(), preset) != 0) {
            if (null != model) {
                preset = canvas.mergeFlags(preset, model.getFlags());
            }

            int presetCopy = preset;
            ModelBuilder[] kitModels = new ModelBuilder[3];
            int modelCount = 0;
            // Each kit must be ready; the first that is not returns null without touching the
            // cache.
            KitDefinition kitDef = kitStore.getKit(kitId1, 1936056095);
            if (!kitDef.headModelReady((byte) 46)) {
                return null;
            }

            kitDef = kitStore.getKit(kitId2, -1350762450);
            if (!kitDef.headModelReady((byte) -4)) {
                return null;
            }

            kitDef = kitStore.getKit(kitId3, -723751092);
            if (!kitDef.headModelReady((byte) -11)) {
                return null;
            }

            kitDef = kitStore.getKit(kitId1, -1283588580);
            ModelBuilder modelData = kitDef.getHeadModel(162982007);
            if (modelData != null) {
                kitModels[modelCount++] = modelData;
            }

            kitDef = kitStore.getKit(kitId2, 1123907807);
            modelData = kitDef.getHeadModel(1596065082);
            if (null != modelData) {
                kitModels[modelCount++] = modelData;
            }

            kitDef = kitStore.getKit(kitId3, 1124358291);
            modelData = kitDef.getHeadModel(778354639);
            if (null != modelData) {
                kitModels[modelCount++] = modelData;
            }

            // Up to three parts, fewer when a kit has no head model, merged with the head creation
            // arguments.
            model = canvas.createModel(new ModelBuilder(kitModels, modelCount), presetCopy | 16384, 1374274621 * RenderSettings.modelCycle, 64, 768);

            // The variable named animId runs over the ten slot indexes; the recolour reads this
            // builder's frameIndices.
            for(int animId = 0; animId < 10; ++animId) {
                for(int groupIndex = 0; groupIndex < textureGroups[animId].length; ++groupIndex) {
                    if (frameIndices[animId] < BufferLayout.targetColors[animId][groupIndex].length) {
                        short replacement = BufferLayout.targetColors[animId][groupIndex][frameIndices[animId]];
                        model.replaceColour(textureGroups[animId][groupIndex], replacement);
                    }
                }
            }

            model.updateFlags(presetCopy);
            synchronized(smallModelCache) {
                smallModelCache.put(model, cacheKey);
            }
        }

        if (null == objectRef) {
            return model;
        } else {
            Model2 cloned = model.copy((byte) 4, preset, true);
            objectRef.apply(cloned, 0, 1944020158);
            return cloned;
        }
    }

    /**
     * Reads the small cache's size under its lock.
     */
    public static int getSmallCacheCount() {
        synchronized(smallModelCache) {
            return smallModelCache.size(-447182423);
        }
    }

    // Recomputes the CRC-64 based cache key from the current appearance state.
    void rehash(int unused) {
        // The table and step are the same as computeHash: the seed, then two animation-id bytes,
        // four bytes per slot, two bytes per attachment value, one byte per frame index and one
        // for flipped.
        try {
            long[] hashTable = ByteStream.CRC64_TABLE;
            cacheKey = 1631403356382027835L;
            // State is read scaled by -2200025201286576371L, shifted right 8 unsigned, XORed with
            // the entry picked by the low byte of state XOR input, and written back scaled by
            // -1631403356382027835L.
            cacheKey = -1631403356382027835L
                    * (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) (animationId * -858528039) >> 8) & 255L)]);
            cacheKey = -1631403356382027835L
                    * (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) (animationId * -858528039)) & 255L)]);

            int modelIndex;
            for(modelIndex = 0; modelIndex < slotIds.length; ++modelIndex) {
                // Slot ids enter high byte first, so flag bits 30 and 31 change the first byte fed
                // for each slot.
                cacheKey = -1631403356382027835L
                        * (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) slotIds[modelIndex] >> 24) & 255L)]);
                cacheKey = -1631403356382027835L
                        * (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) slotIds[modelIndex] >> 16) & 255L)]);
                cacheKey = -1631403356382027835L
                        * (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) slotIds[modelIndex] >> 8) & 255L)]);
                cacheKey = -1631403356382027835L
                        * (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) slotIds[modelIndex]) & 255L)]);
            }

            // Only non-null attachments contribute, and flipped picks the y arrays or the x
            // arrays, so the key changes with the flip.
            if (attachments != null) {
                for(modelIndex = 0; modelIndex < attachments.length; ++modelIndex) {
                    if (attachments[modelIndex] != null) {
                        int[] offsets;
                        int[] smalls;
                        if (flipped) {
                            offsets = attachments[modelIndex].yValues;
                            smalls = attachments[modelIndex].yOffsets;
                        } else {
                            offsets = attachments[modelIndex].xValues;
                            smalls = attachments[modelIndex].xOffsets;
                        }

                        int i;
                        if (null != offsets) {
                            for(i = 0; i < offsets.length; ++i) {
                                cacheKey = -1631403356382027835L
                                        * (cacheKey * -2200025201286576371L >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) offsets[i] >> 8) & 255L)]);
                                cacheKey = (cacheKey * -2200025201286576371L >>> 8
                                        ^ hashTable[(int) ((cacheKey * -2200025201286576371L ^ (long) offsets[i]) & 255L)]) * -1631403356382027835L;
                            }
                        }

                        if (null != smalls) {
                            for(i = 0; i < smalls.length; ++i) {
                                cacheKey = (cacheKey * -2200025201286576371L >>> 8
                                        ^ hashTable[(int) ((cacheKey * -2200025201286576371L ^ (long) smalls[i] >> 8) & 255L)]) * -1631403356382027835L;
                                cacheKey = -1631403356382027835L
                                        * (cacheKey * -2200025201286576371L >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) smalls[i]) & 255L)]);
                            }
                        }

                        if (attachments[modelIndex].leftShorts != null) {
                            for(i = 0; i < attachments[modelIndex].leftShorts.length; ++i) {
                                cacheKey = (-2200025201286576371L * cacheKey >>> 8
                                        ^ hashTable[(int) ((cacheKey * -2200025201286576371L ^ (long) attachments[modelIndex].leftShorts[i] >> 8) & 255L)])
                                        * -1631403356382027835L;
                                cacheKey = (-2200025201286576371L * cacheKey >>> 8
                                        ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) attachments[modelIndex].leftShorts[i]) & 255L)])
                                        * -1631403356382027835L;
                            }
                        }

                        if (attachments[modelIndex].extraShorts != null) {
                            for(i = 0; i < attachments[modelIndex].extraShorts.length; ++i) {
                                cacheKey = -1631403356382027835L
                                        * (cacheKey * -2200025201286576371L >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) attachments[modelIndex].extraShorts[i] >> 8) & 255L)]);
                                cacheKey = (cacheKey * -2200025201286576371L >>> 8
                                        ^ hashTable[(int) ((cacheKey * -2200025201286576371L ^ (long) attachments[modelIndex].extraShorts[i]) & 255L)]) * -1631403356382027835L;
                            }
                        }
                    }
                }
            }

            // Only indexes 0 to 9 are read, so frameIndices must hold at least ten entries or the
            // wrapper reports an index error.
            for(modelIndex = 0; modelIndex < 10; ++modelIndex) {
                cacheKey = (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((cacheKey * -2200025201286576371L ^ (long) frameIndices[modelIndex]) & 255L)]) * -1631403356382027835L;
            }

            cacheKey = (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((cacheKey * -2200025201286576371L ^ (long) (flipped ? 1 : 0)) & 255L)])
                    * -1631403356382027835L;
        } catch (RuntimeException e) {
            // Any RuntimeException, such as a null slotIds or a short frameIndices, is rethrown
            // wrapped under this tag.
            throw ErrorWrapper.wrapException(e, "ti.h(" + ')');
        }
    }

    /**
     * Same as setCycleAndClear: the name notwithstanding, both caches are cleared, small first.
     */
    public static void setCycleAndClearSmall(int cycle) {
        RenderSettings.modelCycle = -325979371 * cycle;
        synchronized(smallModelCache) {
            smallModelCache.clear(126250349);
        }

        synchronized(largeModelCache) {
            largeModelCache.clear(126250349);
        }
    }

    /**
     * Same as setCycleAndClear: store the scaled cycle, then clear the small and large caches in
     * turn.
     */
    public static void setCycleAndClearOther(int cycle) {
        RenderSettings.modelCycle = -325979371 * cycle;
        synchronized(smallModelCache) {
            smallModelCache.clear(126250349);
        }

        synchronized(largeModelCache) {
            largeModelCache.clear(126250349);
        }
    }

    /**
     * Same as setModelData without the wrapper; the arrays are kept by reference and the key is
     * recomputed once.
     */
    public void applyModelDataAlt(int anim, int[] slotIds, FrameData[] variants, int[] frameIndices, boolean flipped, int linkedModelId) {

            if (animationId * -858528039 != anim) {
                animationId = anim * -164611735;
            }

            this.slotIds = slotIds;
            this.attachments = variants;
            this.frameIndices = frameIndices;
            this.flipped = flipped;
            this.linkedModelId = linkedModelId * 817656077;
            rehash(-536320593);
    }

    /**
     * Same as the other setCycleAndClear variants, clearing both caches after writing the cycle.
     */
    public static void setCycleAndClearThird(int cycle) {
        RenderSettings.modelCycle = -325979371 * cycle;
        synchronized(smallModelCache) {
            smallModelCache.clear(126250349);
        }

        synchronized(largeModelCache) {
            largeModelCache.clear(126250349);
        }
    }

    /**
     * Same as setSequenceSlot without the wrapper; a -1 id empties the slot and other ids must
     * resolve through objectLoader.
     */
    public void setSequenceSlotOther (int slot, int seqId, ObjectLoader objectLoader) {
            if (seqId == -1) {
                slotIds[slot] = 0;
            } else {
                ObjectDefinition6 objDef = objectLoader.loadDefinition(seqId, -178777566);
                if (objDef == null) {
                    return;
                }

                slotIds[slot] = seqId | 1073741824;
                rehash(-536320593);
            }
    }

    /**
     * Same key computation as computeHash and rehash, with renamed locals; the resulting value is
     * identical.
     */
    void computeHashAlt() {
        long[] hashTable = ByteStream.CRC64_TABLE;
        cacheKey = 1631403356382027835L;
        cacheKey = -1631403356382027835L
                * (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) (animationId * -858528039) >> 8) & 255L)]);
        cacheKey = -1631403356382027835L
                * (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) (animationId * -858528039)) & 255L)]);

        // The cycle of seed, animation-id bytes, slot bytes, attachment bytes, frame-index bytes
        // and flip byte matches rehash exactly.
        int slotIndex;
        for(slotIndex = 0; slotIndex < slotIds.length; ++slotIndex) {
            cacheKey = -1631403356382027835L
                    * (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) slotIds[slotIndex] >> 24) & 255L)]);
            cacheKey = -1631403356382027835L
                    * (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) slotIds[slotIndex] >> 16) & 255L)]);
            cacheKey = -1631403356382027835L
                    * (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) slotIds[slotIndex] >> 8) & 255L)]);
            cacheKey = -1631403356382027835L
                    * (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) slotIds[slotIndex]) & 255L)]);
        }

        if (attachments != null) {
            for(slotIndex = 0; slotIndex < attachments.length; ++slotIndex) {
                if (attachments[slotIndex] != null) {
                    int[] testPrimary;
                    int[] secondary;
                    if (flipped) {
                        testPrimary = attachments[slotIndex].yValues;
                        secondary = attachments[slotIndex].yOffsets;
                    } else {
                        testPrimary = attachments[slotIndex].xValues;
                        secondary = attachments[slotIndex].xOffsets;
                    }

                    int index;
                    if (null != testPrimary) {
                        for(index = 0; index < testPrimary.length; ++index) {
                            cacheKey = -1631403356382027835L
                                    * (cacheKey * -2200025201286576371L >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) testPrimary[index] >> 8) & 255L)]);
                            cacheKey = (cacheKey * -2200025201286576371L >>> 8
                                    ^ hashTable[(int) ((cacheKey * -2200025201286576371L ^ (long) testPrimary[index]) & 255L)]) * -1631403356382027835L;
                        }
                    }

                    if (null != secondary) {
                        for(index = 0; index < secondary.length; ++index) {
                            cacheKey = (cacheKey * -2200025201286576371L >>> 8
                                    ^ hashTable[(int) ((cacheKey * -2200025201286576371L ^ (long) secondary[index] >> 8) & 255L)]) * -1631403356382027835L;
                            cacheKey = -1631403356382027835L
                                    * (cacheKey * -2200025201286576371L >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) secondary[index]) & 255L)]);
                        }
                    }

                    if (attachments[slotIndex].leftShorts != null) {
                        for(index = 0; index < attachments[slotIndex].leftShorts.length; ++index) {
                            cacheKey = (-2200025201286576371L * cacheKey >>> 8
                                    ^ hashTable[(int) ((cacheKey * -2200025201286576371L ^ (long) attachments[slotIndex].leftShorts[index] >> 8) & 255L)])
                                    * -1631403356382027835L;
                            cacheKey = (-2200025201286576371L * cacheKey >>> 8
                                    ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) attachments[slotIndex].leftShorts[index]) & 255L)])
                                    * -1631403356382027835L;
                        }
                    }

                    if (attachments[slotIndex].extraShorts != null) {
                        for(index = 0; index < attachments[slotIndex].extraShorts.length; ++index) {
                            cacheKey = -1631403356382027835L
                                    * (cacheKey * -2200025201286576371L >>> 8 ^ hashTable[(int) ((-2200025201286576371L * cacheKey ^ (long) attachments[slotIndex].extraShorts[index] >> 8) & 255L)]);
                            cacheKey = (cacheKey * -2200025201286576371L >>> 8
                                    ^ hashTable[(int) ((cacheKey * -2200025201286576371L ^ (long) attachments[slotIndex].extraShorts[index]) & 255L)]) * -1631403356382027835L;
                        }
                    }
                }
            }
        }

        for(slotIndex = 0; slotIndex < 10; ++slotIndex) {
            cacheKey = (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((cacheKey * -2200025201286576371L ^ (long) frameIndices[slotIndex]) & 255L)]) * -1631403356382027835L;
        }

        cacheKey = (-2200025201286576371L * cacheKey >>> 8 ^ hashTable[(int) ((cacheKey * -2200025201286576371L ^ (long) (flipped ? 1 : 0)) & 255L)])
                * -1631403356382027835L;
    }

    /**
     * Passes the same cycle value to prune on each cache, large first, each under its own lock.
     */
    public static void evictCaches(int cycle) {
        synchronized(largeModelCache) {
            largeModelCache.prune(cycle, 803333613);
        }

        synchronized(smallModelCache) {
            smallModelCache.prune(cycle, 803333613);
        }
    }

    /**
     * Calls reset on each cache in turn, large first, each under its own lock.
     */
    public static void resetCaches() {
        synchronized(largeModelCache) {
            largeModelCache.reset(-2031172157);
        }

        synchronized(smallModelCache) {
            smallModelCache.reset(-529946216);
        }
    }

    /**
     * Stores the slot's two ints in the component's 11-slot int arrays, which ScriptOps8.setCacheEntry
     * and ScriptEngine.executeOp make only when a slot comes into use (the value in cacheOffsets and
     * extra in cacheIds, in the order those make them). Arrays not made yet throw, and the exception
     * is wrapped with this method's tag.
     */
    static final void setAnimSlot(Actor holder, int slot, int value, int extra, ScriptState3 frame, int unused) {
        try {
            // Only cacheOffsets is tested; if cacheIds is still null the write to it raises
            // NullPointerException, which is wrapped the same way.
            if (null == holder.cacheOffsets) {
                throw new RuntimeException();
            } else {
                // slot must be 0 to 10 for the 11-slot arrays; a larger slot throws
                // ArrayIndexOutOfBoundsException before cacheIds is written.
                holder.cacheOffsets[slot] = value;
                holder.cacheIds[slot] = extra;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ti.kr(" + ')');
        }
    }

    static final void opcodeItemParam(ScriptState3 frame, int unused) {
        try {
            // intSp is moved by -(-1276300559) before this read and by -1276300559 before the
            // write below; the two moves cancel, so intSp ends where it started.
            int itemId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            // A null definition makes the field reads below throw NullPointerException, which the
            // catch wraps under this tag.
            ObjectDefinition6 data = CollisionCache.objectLoader.loadDefinition(itemId, 2039988558);
            // The linked id is returned only when both overlayTexB and altIconId read non-negative.
            // Otherwise the item id passes through unchanged.
            if (data.overlayTexB * 1371583007 >= 0 && data.altIconId * 1122754905 >= 0) {
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 1122754905 * data.altIconId;
            } else {
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = itemId;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ti.acf(" + ')');
        }
    }

    static final void opcodeApplyToggle(ScriptState3 frame, int unused) {
        try {
            int flag = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            // Values outside 0 to 5, and 2 itself, become 3, e.g. 7 gives 3, 2 gives 3 and 4 stays
            // 4.
            if (flag < 0 || flag > 5 || flag == 2) {
                flag = 3;
            }

            // The chosen value goes to SceneRenderer4.applyToggle with false; nothing is written
            // back to the stack.
            SceneRenderer4.applyToggle(flag, false, (byte) 28);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ti.any(" + ')');
        }
    }

    static final void opcodeSendPacket(ScriptState3 frame, int unused) {
        try {
            // The packet goes through the active tab's session and its output, and is queued on
            // that session once built.
            Session client = Sessions.getActiveTab((byte) 2);
            OutgoingPacket packet = PacketFactory.createSession(PacketType.SCRIPT_EVENT, client.output, (byte) -92);
            // The leading 0 byte is written before startPos is taken, so it is not included in the
            // count written later.
            packet.buffer.putByte(0, 1229408874);
            // Position is read scaled by -1100769151 here and again below, so the difference
            // counts the bytes appended in between.
            int startPos = -1100769151 * packet.buffer.position;
            packet.buffer.putByte(3, 1277504721);
            packet.buffer.putShortReversed(1760603691 * frame.surface.id, 658085813);
            // The surface's model encodes the surface's data into the same buffer after the
            // surface id.
            frame.surface.model.encode(packet.buffer, frame.surface.data, -2016737863);
            // Writes the number of bytes appended since startPos (the 3 byte, the surface id and
            // the encoded data) through putByteAt.
            packet.buffer.putByteAt(packet.buffer.position * -1100769151 - startPos, (byte) 22);
            client.enqueue(packet, 603928404);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ti.aff(" + ')');
        }
    }

    static long getTimestamp(byte unused) {
        try {
            // The value comes from client.timerSource.getMicros; any RuntimeException from it is
            // rethrown wrapped under this tag.
            return client.timerSource.getMicros(-559000785);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ti.ao(" + ')');
        }
    }

    static final void opcodeToLowerCase(ScriptState3 frame, byte unused) {
        try {
            // intSp is moved by -(-1276300559) for the read and by -1276300559 for the write, so
            // the pointer ends where it started.
            int value = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            // The int is narrowed to a char (its low 16 bits), lowered with Character.toLowerCase
            // and widened back, e.g. 65 gives 97 while 97 stays 97.
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = Character.toLowerCase((char)value);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ti.acm(" + ')');
        }
    }
}
