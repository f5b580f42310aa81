package unnamed;

public class TileLoader {
    int flags;
    int index;
    int secondIndex;
    FileGroup primaryEntry;
    boolean loaded;
    FileGroup secondaryEntry;
    static String label;
    public static CurvePath sharedFonts;

    TileLoader() {
        try {
            this.loaded = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wt.<init>(" + ')');
        }
    }

    /**
     * Stores the group ids found for the three names. group is not read.
     */
    public static void loadConfig(Archive store, int group) {
        try {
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
     * 0x00030005 fetches group 3 and keeps entry 5 in index.
     */
    final boolean tryLoad(ArchiveCache cache, ObjectDef definition, int slot, int secondSlot, int[] ids) {
        // A second call after success changes nothing, even with other ids or definition.
        if (this.loaded) {
            return true;
        } else if (slot >= ids.length) {
            return false;
        } else {
            this.index = -1251375199 * ids[slot];
            // The arithmetic right shift keeps the sign, so an id with the top bit set yields a
            // negative group number.
            this.primaryEntry = cache.getModelChecked(-781312927 * this.index >> 16, -2030398041);
            // The stored index is cut down to the low 16 bits only after the group has been taken
            // from the full id.
            this.index = (-781312927 * this.index & 65535) * -1251375199;
            // A missing primary entry leaves loaded false, so a later call retries the fetch. The
            // stored index has already been overwritten by then.
            if (this.primaryEntry != null) {
                // The second id is read only for transparent definitions with an in-range
                // secondSlot. The secondary fetch may still come back null; the flag checks below
                // allow for that.
                if (definition.hasTransparency && secondSlot != -1 && secondSlot < ids.length) {
                    this.secondIndex = 2015632335 * ids[secondSlot];
                    this.secondaryEntry = cache.getModelChecked(this.secondIndex * 1396902703 >> 16, -1572248605);
                    this.secondIndex = (1396902703 * this.secondIndex & 65535) * 2015632335;
                }

                // Flags are OR-ed onto whatever is already stored; they are only cleared by the
                // reset methods. 512 marks a shadow, and 128, 256 and 1024 come from the entry
                // checks.
                if (definition.hasShadow) {
                    this.flags = (1148113167 * this.flags | 512) * 186777071;
                }

                if (this.primaryEntry.isFlagQ(-781312927 * this.index, (byte) 49)) {
                    this.flags = 186777071 * (1148113167 * this.flags | 128);
                }

                if (this.primaryEntry.isFlagR(-781312927 * this.index, 2060518667)) {
                    this.flags = (1148113167 * this.flags | 256) * 186777071;
                }

                if (this.primaryEntry.isFlagEChecked(-781312927 * this.index, (byte) -98)) {
                    this.flags = 186777071 * (1148113167 * this.flags | 1024);
                }

                // The secondary entry can only add bits that the primary check may also set. It
                // never clears a bit.
                if (null != this.secondaryEntry) {
                    if (this.secondaryEntry.isFlagQ(1396902703 * this.secondIndex, (byte) 47)) {
                        this.flags = 186777071 * (1148113167 * this.flags | 128);
                    }

                    if (this.secondaryEntry.isFlagR(1396902703 * this.secondIndex, 1363754427)) {
                        this.flags = 186777071 * (1148113167 * this.flags | 256);
                    }

                    if (this.secondaryEntry.isFlagEChecked(1396902703 * this.secondIndex, (byte) -111)) {
                        this.flags = 186777071 * (1148113167 * this.flags | 1024);
                    }
                }

                // Bit 32 is set on every successful load and never on a failed one.
                this.flags = 186777071 * (1148113167 * this.flags | 32);
                this.loaded = true;
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Same steps and flag bits as tryLoad.
     */
    final boolean tryLoadAlt(ArchiveCache cache, ObjectDef definition, int slot, int secondSlot, int[] ids) {
        if (this.loaded) {
            return true;
        } else if (slot >= ids.length) {
            return false;
        } else {
            this.index = -1251375199 * ids[slot];
            this.primaryEntry = cache.getModelChecked(-781312927 * this.index >> 16, -1838596363);
            this.index = (-781312927 * this.index & 65535) * -1251375199;
            if (this.primaryEntry != null) {
                if (definition.hasTransparency && secondSlot != -1 && secondSlot < ids.length) {
                    this.secondIndex = 2015632335 * ids[secondSlot];
                    this.secondaryEntry = cache.getModelChecked(this.secondIndex * 1396902703 >> 16, -740000502);
                    this.secondIndex = (1396902703 * this.secondIndex & 65535) * 2015632335;
                }

                if (definition.hasShadow) {
                    this.flags = (1148113167 * this.flags | 512) * 186777071;
                }

                if (this.primaryEntry.isFlagQ(-781312927 * this.index, (byte) 109)) {
                    this.flags = 186777071 * (1148113167 * this.flags | 128);
                }

                if (this.primaryEntry.isFlagR(-781312927 * this.index, 967730869)) {
                    this.flags = (1148113167 * this.flags | 256) * 186777071;
                }

                if (this.primaryEntry.isFlagEChecked(-781312927 * this.index, (byte) -23)) {
                    this.flags = 186777071 * (1148113167 * this.flags | 1024);
                }

                if (null != this.secondaryEntry) {
                    if (this.secondaryEntry.isFlagQ(1396902703 * this.secondIndex, (byte) 107)) {
                        this.flags = 186777071 * (1148113167 * this.flags | 128);
                    }

                    if (this.secondaryEntry.isFlagR(1396902703 * this.secondIndex, 1324540478)) {
                        this.flags = 186777071 * (1148113167 * this.flags | 256);
                    }

                    if (this.secondaryEntry.isFlagEChecked(1396902703 * this.secondIndex, (byte) -34)) {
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

    /**
     * Same steps as tryLoad, with runtime failures rethrown through ErrorWrapper.
     */
    final boolean tryLoadChecked(ArchiveCache cache, ObjectDef definition, int slot, int secondSlot, int[] ids, byte unused) {
        try {
            if (this.loaded) {
                return true;
            } else if (slot >= ids.length) {
                return false;
            } else {
                this.index = -1251375199 * ids[slot];
                this.primaryEntry = cache.getModelChecked(-781312927 * this.index >> 16, 276596518);
                this.index = (-781312927 * this.index & 65535) * -1251375199;
                if (this.primaryEntry != null) {
                    if (definition.hasTransparency && secondSlot != -1 && secondSlot < ids.length) {
                        this.secondIndex = 2015632335 * ids[secondSlot];
                        this.secondaryEntry = cache.getModelChecked(this.secondIndex * 1396902703 >> 16, -345169191);
                        this.secondIndex = (1396902703 * this.secondIndex & 65535) * 2015632335;
                    }

                    if (definition.hasShadow) {
                        this.flags = (1148113167 * this.flags | 512) * 186777071;
                    }

                    if (this.primaryEntry.isFlagQ(-781312927 * this.index, (byte) 82)) {
                        this.flags = 186777071 * (1148113167 * this.flags | 128);
                    }

                    if (this.primaryEntry.isFlagR(-781312927 * this.index, 1617009384)) {
                        this.flags = (1148113167 * this.flags | 256) * 186777071;
                    }

                    if (this.primaryEntry.isFlagEChecked(-781312927 * this.index, (byte) -83)) {
                        this.flags = (1148113167 * this.flags | 1024) * 186777071;
                    }

                    if (null != this.secondaryEntry) {
                        if (this.secondaryEntry.isFlagQ(1396902703 * this.secondIndex, (byte) 61)) {
                            this.flags = 186777071 * (1148113167 * this.flags | 128);
                        }

                        if (this.secondaryEntry.isFlagR(1396902703 * this.secondIndex, 787900498)) {
                            this.flags = (1148113167 * this.flags | 256) * 186777071;
                        }

                        if (this.secondaryEntry.isFlagEChecked(1396902703 * this.secondIndex, (byte) -67)) {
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

    /**
     * Same steps and flag bits as tryLoad.
     */
    final boolean tryLoadFast(ArchiveCache cache, ObjectDef definition, int slot, int secondSlot, int[] ids) {
        if (this.loaded) {
            return true;
        } else if (slot >= ids.length) {
            return false;
        } else {
            this.index = -1251375199 * ids[slot];
            this.primaryEntry = cache.getModelChecked(-781312927 * this.index >> 16, -708290694);
            this.index = (-781312927 * this.index & 65535) * -1251375199;
            if (this.primaryEntry != null) {
                if (definition.hasTransparency && secondSlot != -1 && secondSlot < ids.length) {
                    this.secondIndex = 2015632335 * ids[secondSlot];
                    this.secondaryEntry = cache.getModelChecked(this.secondIndex * 1396902703 >> 16, 610225039);
                    this.secondIndex = (1396902703 * this.secondIndex & 65535) * 2015632335;
                }

                if (definition.hasShadow) {
                    this.flags = (1148113167 * this.flags | 512) * 186777071;
                }

                if (this.primaryEntry.isFlagQ(-781312927 * this.index, (byte) 37)) {
                    this.flags = 186777071 * (1148113167 * this.flags | 128);
                }

                if (this.primaryEntry.isFlagR(-781312927 * this.index, 728597937)) {
                    this.flags = (1148113167 * this.flags | 256) * 186777071;
                }

                if (this.primaryEntry.isFlagEChecked(-781312927 * this.index, (byte) -111)) {
                    this.flags = 186777071 * (1148113167 * this.flags | 1024);
                }

                if (null != this.secondaryEntry) {
                    if (this.secondaryEntry.isFlagQ(1396902703 * this.secondIndex, (byte) 111)) {
                        this.flags = 186777071 * (1148113167 * this.flags | 128);
                    }

                    if (this.secondaryEntry.isFlagR(1396902703 * this.secondIndex, 2111655899)) {
                        this.flags = (1148113167 * this.flags | 256) * 186777071;
                    }

                    if (this.secondaryEntry.isFlagEChecked(1396902703 * this.secondIndex, (byte) -27)) {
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
     * index and secondIndex keep their old values. The next successful load overwrites index
     * before reading it.
     */
    final void resetChecked(int unused) {
        try {
            this.loaded = false;
            this.flags = 0;
            this.secondaryEntry = null;
            this.primaryEntry = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wt.b(" + ')');
        }
    }

    final void reset() {
        this.loaded = false;
        this.flags = 0;
        this.secondaryEntry = null;
        this.primaryEntry = null;
    }

    final void clear() {
        this.loaded = false;
        this.flags = 0;
        this.secondaryEntry = null;
        this.primaryEntry = null;
    }

    // Clears cached view state and restores the default surface sizes.
    static void resetClientState(int param) {
        try {
            ModelLoader3.sharedCache = null;
            CacheManager.loadProgress2 = 0;           // Reset load progress
            CacheManager.loadFlag = 0;
            InterfaceHandler.activeComponent = null;
            CacheManager.resetViews();
            CacheManager.viewState.reset((byte) 1);
            CacheManager.activeView = null;              // Reset current view
            CacheManager.primaryStore.clearEntries(126250349);
            CacheManager.secondaryStore.clearEntries(126250349);
            InputEventSink.pendingCf = null;
            CacheManager.pendingViewX = -1397886917;
            CacheManager.pendingViewY = 598160975;
            // The viewport, minimap and dialog may be absent, and each is resized only when
            // present.
            if (null != CacheManager.viewport) {
                CacheManager.viewport.resetView(-1479536515);
                CacheManager.viewport.setSize(128, 64, -457537638);            // Set viewport size
            }

            if (CacheManager.minimap != null) {
                CacheManager.minimap.setSize(64, 64, 1913707539);
            }

            if (null != CacheManager.dialog) {
                CacheManager.dialog.setLayout(256, (byte) -2);
            }

            SceneLocEffect.pendingTarget.resizeCache(64, -1367703779);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wt.dr(" + ')');
        }
    }

    // Sets the toggle whose setting id matches; returns false if no setting matches.
    public static boolean setToggleById(final int id, final boolean value, final byte b) {
        try {
            // Checked in this order, so if two setting ids are equal only the first matching
            // toggle is set.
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
