/*
 * Resolves one or two packed ids into FileGroup frame sets from an ArchiveCache and sums them up
 * as bits in flags. A load call stores the first frame set and its entry, adds a second one when
 * the ObjectDef has transparency, ORs in bits from the definition and from three per-entry checks,
 * and then sets loaded. From then on every load call returns true without touching the cache. One
 * of the reset methods must run before a different id can be loaded. The static helpers look up
 * three named archive groups, clear client caches and views, and set one of three CacheManager
 * toggles by setting id.
 */
package unnamed;

public class TileLoader {
    /**
     * Bits set by the load calls: 32 on every success, 512 from the definition's shadow flag, and
     * 128, 256 and 1024 from isFlagQ, isFlagR and isFlagEChecked on either frame set.
     */
    int flags;
    /**
     * After a load, holds the entry index within frameSet, taken from the low 16 bits of the id;
     * nextFrame plays the same role for nextFrameSet.
     */
    int frame;
    int nextFrame;
    FileGroup frameSet;
    /**
     * Guards all four load variants, not just tryLoad; the constructor and every reset path set it
     * to false.
     */
    boolean loaded;
    FileGroup nextFrameSet;
    static String label;
    public static CurvePath sharedFonts;

    TileLoader() {
        try {
            // A new loader starts unloaded, with null frame sets and zero flags, which is the same
            // state the reset methods restore.
            this.loaded = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wt.<init>(" + ')');
        }
    }

    public static void loadConfig(Archive store, int group) {
        try {
            // Each of the three names is looked up in store, and each result is stored, scaled by
            // its own constant, in its own UiHandler field.
            UiHandler.p11Id = store.lookupGroup("p11_full", (short) 255) * -1148189425;
            UiHandler.p12Id = store.lookupGroup("p12_full", (short) 255) * -1978697261;
            UiHandler.archiveTertiary = store.lookupGroup("b12_full", (short) 255) * -630523211;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wt.t(" + ')');
        }
    }

    /**
     * Returns true at once while loaded, so flags are never re-read until reset, reset or clear
     * runs. Each id packs a group in its high 16 bits and an entry in its low 16 bits; for example
     * 0x00030005 fetches group 3 and keeps entry 5 in frame.
     */
    final boolean tryLoad(ArchiveCache cache, ObjectDef definition, int slot, int secondSlot, int[] ids) {
        if (this.loaded) {
            return true;
        } else if (slot >= ids.length) {
            return false;
        } else {
            // frame is written before the cache answers, so even a call that fails replaces the
            // previous entry while loaded stays false.
            this.frame = -1251375199 * ids[slot];
            // The cache is asked for the group in the high 16 bits; because >> is a signed shift,
            // an id with bit 31 set asks for a negative group.
            this.frameSet = cache.getModelChecked(-781312927 * this.frame >> 16, -2030398041);
            this.frame = (-781312927 * this.frame & 65535) * -1251375199;
            // A missing frame set fails the call but leaves flags untouched, so a later call
            // simply asks the cache again.
            if (this.frameSet != null) {
                // The second id is read only when the definition has transparency and secondSlot
                // is not -1 and lies inside ids. Otherwise nextFrameSet keeps what it held, which
                // is null after a reset.
                if (definition.hasTransparency && secondSlot != -1 && secondSlot < ids.length) {
                    this.nextFrame = 2015632335 * ids[secondSlot];
                    // This lookup may return null; the load still succeeds, and only the checks on
                    // the second frame set are skipped.
                    this.nextFrameSet = cache.getModelChecked(this.nextFrame * 1396902703 >> 16, -1572248605);
                    this.nextFrame = (1396902703 * this.nextFrame & 65535) * 2015632335;
                }

                if (definition.hasShadow) {
                    // The shadow bit 512 comes from the definition alone and is set even when no
                    // entry check passes.
                    this.flags = (1148113167 * this.flags | 512) * 186777071;
                }

                // Each check only ORs a bit in, so a bit raised by either frame stays raised; only
                // the reset methods clear flags.
                if (this.frameSet.isFlagQ(-781312927 * this.frame, (byte) 49)) {
                    this.flags = 186777071 * (1148113167 * this.flags | 128);
                }

                if (this.frameSet.isFlagR(-781312927 * this.frame, 2060518667)) {
                    this.flags = (1148113167 * this.flags | 256) * 186777071;
                }

                if (this.frameSet.isFlagEChecked(-781312927 * this.frame, (byte) -98)) {
                    this.flags = 186777071 * (1148113167 * this.flags | 1024);
                }

                if (null != this.nextFrameSet) {
                    // The second entry uses the same bits as the first, so flags cannot tell which
                    // frame supplied a bit.
                    if (this.nextFrameSet.isFlagQ(1396902703 * this.nextFrame, (byte) 47)) {
                        this.flags = 186777071 * (1148113167 * this.flags | 128);
                    }

                    if (this.nextFrameSet.isFlagR(1396902703 * this.nextFrame, 1363754427)) {
                        this.flags = 186777071 * (1148113167 * this.flags | 256);
                    }

                    if (this.nextFrameSet.isFlagEChecked(1396902703 * this.nextFrame, (byte) -111)) {
                        this.flags = 186777071 * (1148113167 * this.flags | 1024);
                    }
                }

                // Bit 32 marks a finished load and is set together with loaded, just before the
                // true return.
                this.flags = 186777071 * (1148113167 * this.flags | 32);
                this.loaded = true;
                return true;
            } else {
                return false;
            }
        }
    }

    final boolean tryLoadAlt(ArchiveCache cache, ObjectDef definition, int slot, int secondSlot, int[] ids) {
        // Takes the same steps and sets the same flag bits as tryLoad; only the trailing constants
        // passed to the cache and the checks differ.
        if (this.loaded) {
            return true;
        } else if (slot >= ids.length) {
            return false;
        } else {
            this.frame = -1251375199 * ids[slot];
            this.frameSet = cache.getModelChecked(-781312927 * this.frame >> 16, -1838596363);
            this.frame = (-781312927 * this.frame & 65535) * -1251375199;
            if (this.frameSet != null) {
                if (definition.hasTransparency && secondSlot != -1 && secondSlot < ids.length) {
                    this.nextFrame = 2015632335 * ids[secondSlot];
                    this.nextFrameSet = cache.getModelChecked(this.nextFrame * 1396902703 >> 16, -740000502);
                    this.nextFrame = (1396902703 * this.nextFrame & 65535) * 2015632335;
                }

                if (definition.hasShadow) {
                    this.flags = (1148113167 * this.flags | 512) * 186777071;
                }

                if (this.frameSet.isFlagQ(-781312927 * this.frame, (byte) 109)) {
                    this.flags = 186777071 * (1148113167 * this.flags | 128);
                }

                if (this.frameSet.isFlagR(-781312927 * this.frame, 967730869)) {
                    this.flags = (1148113167 * this.flags | 256) * 186777071;
                }

                if (this.frameSet.isFlagEChecked(-781312927 * this.frame, (byte) -23)) {
                    this.flags = 186777071 * (1148113167 * this.flags | 1024);
                }

                if (null != this.nextFrameSet) {
                    if (this.nextFrameSet.isFlagQ(1396902703 * this.nextFrame, (byte) 107)) {
                        this.flags = 186777071 * (1148113167 * this.flags | 128);
                    }

                    if (this.nextFrameSet.isFlagR(1396902703 * this.nextFrame, 1324540478)) {
                        this.flags = 186777071 * (1148113167 * this.flags | 256);
                    }

                    if (this.nextFrameSet.isFlagEChecked(1396902703 * this.nextFrame, (byte) -34)) {
                        this.flags = 186777071 * (1148113167 * this.flags | 1024);
                    }
                }

                this.flags = 186777071 * (1148113167 * this.flags | 32);
                this.loaded = true;
                return true;
            } else {
                return false;
            }
        }
    }

    final boolean tryLoadChecked(ArchiveCache cache, ObjectDef definition, int slot, int secondSlot, int[] ids, byte unused) {
        // Works like tryLoad, but any RuntimeException from the cache or the checks is rethrown
        // through ErrorWrapper.wrapException with the tag wt.t.
        try {
            if (this.loaded) {
                return true;
            } else if (slot >= ids.length) {
                return false;
            } else {
                this.frame = -1251375199 * ids[slot];
                this.frameSet = cache.getModelChecked(-781312927 * this.frame >> 16, 276596518);
                this.frame = (-781312927 * this.frame & 65535) * -1251375199;
                if (this.frameSet != null) {
                    if (definition.hasTransparency && secondSlot != -1 && secondSlot < ids.length) {
                        this.nextFrame = 2015632335 * ids[secondSlot];
                        this.nextFrameSet = cache.getModelChecked(this.nextFrame * 1396902703 >> 16, -345169191);
                        this.nextFrame = (1396902703 * this.nextFrame & 65535) * 2015632335;
                    }

                    if (definition.hasShadow) {
                        this.flags = (1148113167 * this.flags | 512) * 186777071;
                    }

                    if (this.frameSet.isFlagQ(-781312927 * this.frame, (byte) 82)) {
                        this.flags = 186777071 * (1148113167 * this.flags | 128);
                    }

                    if (this.frameSet.isFlagR(-781312927 * this.frame, 1617009384)) {
                        this.flags = (1148113167 * this.flags | 256) * 186777071;
                    }

                    if (this.frameSet.isFlagEChecked(-781312927 * this.frame, (byte) -83)) {
                        this.flags = (1148113167 * this.flags | 1024) * 186777071;
                    }

                    if (null != this.nextFrameSet) {
                        if (this.nextFrameSet.isFlagQ(1396902703 * this.nextFrame, (byte) 61)) {
                            this.flags = 186777071 * (1148113167 * this.flags | 128);
                        }

                        if (this.nextFrameSet.isFlagR(1396902703 * this.nextFrame, 787900498)) {
                            this.flags = (1148113167 * this.flags | 256) * 186777071;
                        }

                        if (this.nextFrameSet.isFlagEChecked(1396902703 * this.nextFrame, (byte) -67)) {
                            this.flags = (1148113167 * this.flags | 1024) * 186777071;
                        }
                    }

                    this.flags = (1148113167 * this.flags | 32) * 186777071;
                    this.loaded = true;
                    return true;
                } else {
                    return false;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wt.t(" + ')');
        }
    }

    final boolean tryLoadFast(ArchiveCache cache, ObjectDef definition, int slot, int secondSlot, int[] ids) {
        // Another copy of tryLoad with no exception wrapping; for the same inputs it gives the
        // same result and flags as the other variants.
        if (this.loaded) {
            return true;
        } else if (slot >= ids.length) {
            return false;
        } else {
            this.frame = -1251375199 * ids[slot];
            this.frameSet = cache.getModelChecked(-781312927 * this.frame >> 16, -708290694);
            this.frame = (-781312927 * this.frame & 65535) * -1251375199;
            if (this.frameSet != null) {
                if (definition.hasTransparency && secondSlot != -1 && secondSlot < ids.length) {
                    this.nextFrame = 2015632335 * ids[secondSlot];
                    this.nextFrameSet = cache.getModelChecked(this.nextFrame * 1396902703 >> 16, 610225039);
                    this.nextFrame = (1396902703 * this.nextFrame & 65535) * 2015632335;
                }

                if (definition.hasShadow) {
                    this.flags = (1148113167 * this.flags | 512) * 186777071;
                }

                if (this.frameSet.isFlagQ(-781312927 * this.frame, (byte) 37)) {
                    this.flags = 186777071 * (1148113167 * this.flags | 128);
                }

                if (this.frameSet.isFlagR(-781312927 * this.frame, 728597937)) {
                    this.flags = (1148113167 * this.flags | 256) * 186777071;
                }

                if (this.frameSet.isFlagEChecked(-781312927 * this.frame, (byte) -111)) {
                    this.flags = 186777071 * (1148113167 * this.flags | 1024);
                }

                if (null != this.nextFrameSet) {
                    if (this.nextFrameSet.isFlagQ(1396902703 * this.nextFrame, (byte) 111)) {
                        this.flags = 186777071 * (1148113167 * this.flags | 128);
                    }

                    if (this.nextFrameSet.isFlagR(1396902703 * this.nextFrame, 2111655899)) {
                        this.flags = (1148113167 * this.flags | 256) * 186777071;
                    }

                    if (this.nextFrameSet.isFlagEChecked(1396902703 * this.nextFrame, (byte) -27)) {
                        this.flags = (1148113167 * this.flags | 1024) * 186777071;
                    }
                }

                this.flags = 186777071 * (1148113167 * this.flags | 32);
                this.loaded = true;
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * frame and nextFrame keep their old values. The next successful load overwrites frame
     * before reading it.
     */
    final void resetChecked(int unused) {
        try {
            // Clearing loaded is what lets the next load read ids again. Clearing nextFrameSet
            // stops a second frame from an earlier load from adding its bits to a later load that
            // has no second frame.
            this.loaded = false;
            this.flags = 0;
            this.nextFrameSet = null;
            this.frameSet = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wt.b(" + ')');
        }
    }

    /** The frame layers of SpriteAnimator load through this name (tryLoadChecked). */
    final boolean load(ArchiveCache cache, ObjectDef definition, int slot, int secondSlot, int[] ids, byte unused) {
        return this.tryLoadChecked(cache, definition, slot, secondSlot, ids, unused);
    }

    /** The frame layers of SpriteAnimator reset through this name (resetChecked). */
    final void reset(int unused) {
        this.resetChecked(unused);
    }

    final void reset() {
        // Does the same clearing as resetChecked, without the exception wrapper.
        this.loaded = false;
        this.flags = 0;
        this.nextFrameSet = null;
        this.frameSet = null;
    }

    final void clear() {
        // Identical to reset(); either one prepares the loader for a new id.
        this.loaded = false;
        this.flags = 0;
        this.nextFrameSet = null;
        this.frameSet = null;
    }

    /** resetClientState under the name that PlaySoundTask's first-commit line calls it by. */
    static void refresh(int param) {
        resetClientState(param);
    }

    // Clears cached view state and restores the default surface sizes.
    static void resetClientState(int param) {
        try {
            // Drops cached state first. Loaders that may not exist yet are null-checked before
            // their sizes are restored (definitions 128 and 64, modelLoader 64 by 64,
            // itemDefLoader 256). The markers, both view caches and SceneLocEffect.pendingTarget
            // are used without checks, so they must already exist.
            ModelLoader3.sharedCache = null;
            CacheManager.loadProgress2 = 0;           // Reset load progress
            CacheManager.loadProgress = 0;
            InterfaceHandler.activeComponent = null;
            CacheManager.resetViews();
            CacheManager.markers.clear((byte) 1);
            CacheManager.iconList = null;              // Reset current view
            CacheManager.detailCache.clearEntries(126250349);
            CacheManager.overviewCache.clearEntries(126250349);
            InputEventSink.minimapSurface = null;
            CacheManager.pendingViewX = -1397886917;
            CacheManager.pendingViewY = 598160975;
            if (null != CacheManager.definitions) {
                CacheManager.definitions.clearCache(-1479536515);
                CacheManager.definitions.setCacheSize(128, 64, -457537638);            // Set viewport size
            }

            if (CacheManager.modelLoader != null) {
                CacheManager.modelLoader.initSized(64, 64, 1913707539);
            }

            if (null != CacheManager.itemDefLoader) {
                CacheManager.itemDefLoader.setCacheSize(256, (byte) -2);
            }

            SceneLocEffect.pendingTarget.resetTarget(64, -1367703779);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wt.dr(" + ')');
        }
    }

    // Sets the toggle whose setting id matches; returns false if no setting matches.
    public static boolean setToggleById(final int id, final boolean value, final byte b) {
        try {
            // The ids are compared in this order, so if two setting ids are equal the chat toggle
            // wins and the later toggles are never set; an unknown id changes nothing.
            if (id == CacheManager.chatSettingId * 490459171) {
                CacheManager.chatVisible = value;
            } else if (CacheManager.hideObjectsSettingId * -163635035 == id) {
                CacheManager.hideObjects = value;
            } else {
                if (CacheManager.hideNpcsSettingId * 366908033 != id) {
                    return false;
                }

                CacheManager.hideNpcs = value;
            }

            return true;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wt.ek(" + ')');
        }
    }
}
