package unnamed;

/**
 * Loads and caches {@link ObjectDefinition6} records and the sprites built
 * from them. When the members flag is off, members-only definitions are
 * stripped of their member data as they are loaded.
 *
 * @see ObjectDefinition6
 * @see DefinitionSource
 * @see EndIndexHolder
 */
public class ObjectLoader implements DefinitionSource {

  /**
   * The var types of the client vars (ViewMode.FIXED), built in the definitions stage of loading;
   * the client-var packets decode their values by it and Input.tableCache is made over it.
   */
  public static VariableDefinitions varcTypes;

  /**
   * Archive providing raw {@link ObjectDefinition6} bytes.
   */
  final Archive archive;

  /**
   * Secondary archive.
   */
  final Archive secondaryArchive;

  /**
   * Cache of loaded {@link ObjectDefinition6} instances, keyed by object
   * identifier.
   */
  final EndIndexHolder objectCache;

  /**
   * Second cache; cleared whenever the last identifier changes.
   */
  final EndIndexHolder modelCache;

  /**
   * Table used to check which parameter entries of a definition are
   * members-only.
   */
  final SingleCache flagTable;

  /**
   * Client mode; decides which default member option strings are set.
   */
  final ClientMode gameType;

  /**
   * Current members flag; when {@code false}, members-only definitions lose
   * their member data on load.
   */
  boolean membersFlag;

  /**
   * Number of definitions in the archive, stored in encoded form.
   */
  public int archiveHash;

  /**
   * Last identifier set, stored in encoded form.
   * ObjectDefinition6 reads it (times -74577219) as the third argument of createModel, which is why
   * each setter clears the model cache.
   */
  int lastId;

  /**
   * Default member option strings copied into each definition.
   */
  final String[] memberNames;

  /**
   * Default action strings copied into each definition.
   */
  final String[] actionNames;

  /**
   * Source passed to the string table lookups.
   */
  final ClientConfig3 fileStore;

  /**
   * Cache of built sprites keyed by their render parameters.
   */
  public final ObjectCache resourceCache;

  /**
   * Key reused for each sprite cache lookup, to avoid allocating a new key
   * per call.
   */
  final ChecksumKey sharedKey;

  /**
   * Constructs an object loader.
   *
   * @param configSource          the client mode used for member string
   *                              selection
   * @param configContext         source for option strings
   * @param membersFlag           {@code true} if members data should be kept
   * @param flagTable             table used to check members-only parameter
   *                              entries
   * @param archive               the primary archive; may be {@code null}
   * @param secondaryArchive      the secondary archive
   */
  public ObjectLoader(ClientMode configSource, ClientConfig3 configContext, boolean membersFlag,
      SingleCache flagTable, Archive archive, Archive secondaryArchive) {
    try {
      objectCache = new EndIndexHolder(64);
      modelCache = new EndIndexHolder(50);
      resourceCache = new ObjectCache(250);
      sharedKey = new ChecksumKey();
      this.gameType = configSource;
      this.fileStore = configContext;
      this.membersFlag = membersFlag;
      this.flagTable = flagTable;
      this.archive = archive;
      this.secondaryArchive = secondaryArchive;
      if (this.archive != null) {
        // The index of the last group, one less than the group count.
        int last = this.archive.getGroupCount((byte) -30) - 1;
        // The stored value is the last group index times the type's mask plus the entry count of
        // the last group, then encoded. For example, a last index of 3, a mask of 256 and 40
        // entries give 3 * 256 + 40 = 808 before encoding.
        archiveHash = ((((last * ResourceType.objects.getMask((byte) -76)) +
            this.archive.getEntryCount(last, -816629290)) *
            -180229757));
      } else {
        // Without an archive the count stays zero.
        archiveHash = 0;
      }
      // Slot 2 always gets the option text, while slot 5 is filled only in the primary mode and
      // left null otherwise.
      if (ClientMode.NORMAL == this.gameType) {
        memberNames = new String[] { null, null, StringTable.optionText.get(this.fileStore, 1628257857),
            null, null, StringTable.altOptionText.get(this.fileStore, 2071508431) };
      } else {
        memberNames = new String[] { null, null, StringTable.optionText.get(this.fileStore, 1504293870),
            null, null, null };
      }
      // Only slot 4 has a default action; the other slots stay null until decoding fills them.
      actionNames = new String[] { null, null, null, null, StringTable.actionText.get(
          this.fileStore, 1875887495) };
    } catch (RuntimeException runtimeexception) {
      // The failure is rethrown wrapped together with a location tag for the constructor.
      throw ErrorWrapper.wrapException(runtimeexception, ("ye.<init>(" + ')'));
    }
  }

  /**
   * Prunes the object cache, the model cache and the sprite cache.
   */
  public void pruneCaches() {
    // Each cache is locked on its own and the locks are never nested. Another thread can therefore
    // see one cache pruned while the next is not yet pruned.
    synchronized (objectCache) {
      objectCache.prune(-936064446);
    }
    synchronized (modelCache) {
      modelCache.prune(-1648225546);
    }
    synchronized (resourceCache) {
      resourceCache.evictTimed();
    }
  }

  /**
   * Clears the object cache, the model cache and the sprite cache.
   */
  public void clearCaches() {
    synchronized (objectCache) {
      // Unlike prune, clear empties each cache completely.
      objectCache.clear(126250349);
    }
    synchronized (modelCache) {
      modelCache.clear(126250349);
    }
    synchronized (resourceCache) {
      resourceCache.clearAll();
    }
  }

  /**
   * Stores {@code id} as the last identifier and clears the model cache.
   *
   * @param id the new last identifier
   */
  public void markLastId(int id) {
    // The id is stored encoded. The model cache is cleared on every call, even if the id has not
    // changed.
    this.lastId = -826359659 * id;
    synchronized (modelCache) {
      this.modelCache.clear(126250349);
    }
  }

  /**
   * Clears the object cache, the model cache and the sprite cache.
   *
   * @param dummy unused
   */
  public void clearAll(byte dummy) {
    try {
      synchronized (objectCache) {
        objectCache.clear(126250349);
      }
      synchronized (modelCache) {
        modelCache.clear(126250349);
      }
      synchronized (resourceCache) {
        resourceCache.clearAll();
      }
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapException(runtimeexception, ("ye.h(" + ')'));
    }
  }

  /**
   * Clears the object cache, the model cache and the sprite cache.
   */
  public void resetCaches() {
    synchronized (objectCache) {
      objectCache.clear(126250349);
    }
    synchronized (modelCache) {
      modelCache.clear(126250349);
    }
    synchronized (resourceCache) {
      resourceCache.clearAll();
    }
  }

  /**
   * Returns the cached sprite for the specified render parameters, or
   * {@code null} if not present.
   *
   * @param sprite          the render device whose slot is part of the key
   * @param id              object identifier
   * @param level           amount key
   * @param offsetX         key value
   * @param offsetY         key value
   * @param colourOverride  key value
   * @param rotation        only whether it is {@code null} is part of the key
   * @param animIndex       unused
   * @return the cached {@link Sprite}, or {@code null}
   */
  public Sprite getCachedModel(RenderDevice sprite, int id, int level, int offsetX, int offsetY,
      int colourOverride, ModelBuilder2 rotation, int animIndex) {
    try {
      // sharedKey is changed in place on every call, so it is only good for the lookup that
      // follows and must never be handed to putEntry.
      sharedKey.tag = sprite.slotId * 441161625;
      sharedKey.bits = 1264595291 * id;
      sharedKey.gen = -1650934051 * level;
      sharedKey.offset = -596504347 * offsetX;
      sharedKey.value = offsetY * 1751901405;
      sharedKey.hash = colourOverride * -1170617363;
      // Only whether rotation is null goes into the key, so two different non-null builders with
      // the same other values share one cached sprite.
      sharedKey.flag = rotation != null;
      return (Sprite) resourceCache.get(sharedKey);
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapException(runtimeexception, ("ye.b(" + ')'));
    }
  }

  /**
   * Clears the sprite cache.
   */
  public void clearSprites() {
    synchronized (resourceCache) {
      resourceCache.clearAll();
    }
  }

  /**
   * Clears the sprite cache.
   */
  public void flushSprites() {
    synchronized (resourceCache) {
      resourceCache.clearAll();
    }
  }

  /**
   * Clears the sprite cache.
   */
  public void resetSprites() {
    synchronized (resourceCache) {
      resourceCache.clearAll();
    }
  }

  /**
   * Clears the model cache.
   */
  public void flushModelCache() {
    synchronized (modelCache) {
      modelCache.clear(126250349);
    }
  }

  /**
   * Prunes the object cache, the model cache and the sprite cache.
   */
  public void trimCaches() {
    synchronized (objectCache) {
      objectCache.prune(-837464139);
    }
    synchronized (modelCache) {
      modelCache.prune(-2019527967);
    }
    synchronized (resourceCache) {
      resourceCache.evictTimed();
    }
  }

  /**
   * Sets the members flag and clears all caches if the value changed.
   *
   * @param b the new flag value
   * @param i unused
   */
  public void setMembers(boolean b, int i) {
    try {
      // Setting the flag to its current value is a no-op, so the caches are kept.
      if(this.membersFlag == b) {
        return;
      }
      this.membersFlag = b;
      // Every cache is cleared because definitions already loaded were stripped, or not stripped,
      // under the old flag.
      this.clearAll((byte) 126);
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapException(runtimeexception, ("ye.o(" + ')'));
    }
  }

  /**
   * Returns the {@link ObjectDefinition6} for the given identifier,
   * loading and fully initialising it from the archive on a cache miss.
   *
   * @param b the object identifier
   * @return the fully initialised {@link ObjectDefinition6}
   */
  public ObjectDefinition6 getDefinition(int b) {
    ObjectDefinition6 objectDefinition;
    synchronized (objectCache) {
      // The lock is released between lookup and insert. Two threads that miss on the same id at
      // the same time each decode a definition, and the later put is the one that stays cached.
      objectDefinition = (ObjectDefinition6) this.objectCache.get(b);
    }
    if(null != objectDefinition) {
      return objectDefinition;
    }
    byte[] data;
    // Archive reads for the same archive are serialized. The id is split into a group and a file
    // within that group.
    synchronized (archive) {
      data = this.archive.getFileChecked(
          ResourceType.objects.getHighBitsIgnoringArg(b, -844812529), ResourceType.objects.getLowBitsIgnoringArg(b, 2096808334), -1924179852);
    }
    objectDefinition = new ObjectDefinition6();
    objectDefinition.loader = this;
    objectDefinition.id = b * 1935132057;
    // Each definition gets its own copy, so changes to its options never reach the shared
    // defaults.
    objectDefinition.options = memberNames.clone();
    objectDefinition.actions = actionNames.clone();
    // If there is no data for the id, the definition keeps its defaults but still goes through
    // postDecode, templates and caching like any other.
    if(null != data) {
      objectDefinition.decode(new ByteStream(data), 1289265912);
    }
    // Templates are applied after postDecode and before member data is stripped, so data copied in
    // from a template is stripped as well.
    objectDefinition.postDecode(1237160610);
    // A stored value of -1 means there is no template. The template and base are loaded through
    // loadDefinition and cached on their own. This definition is only cached at the end, so a
    // template or base id that leads back to this id would recurse without end.
    if(-1 != objectDefinition.overlayTexA * 712323083) {
      objectDefinition.applyFirstTemplate(this.loadDefinition(objectDefinition.overlayTexA * 712323083, 1839347191), this.loadDefinition(objectDefinition.textureFlag * 1317162495, -1301728772), -424168203);
    }
    if(-1 != objectDefinition.overlayTexB * 1371583007) {
      objectDefinition.deriveFrom(this.loadDefinition(objectDefinition.overlayTexB * 1371583007, 129474829), this.loadDefinition(objectDefinition.altIconId * 1122754905, -2012416672), (short) -4239);
    }
    if(-1 != objectDefinition.stateB * 6758965) {
      objectDefinition.applyThirdTemplate(this.loadDefinition(objectDefinition.stateB * 6758965, -134487747), this.loadDefinition(108390349 * objectDefinition.stateA, -784659676), 1728359392);
    }
    if(-1 != -1821228113 * objectDefinition.blendB) {
      objectDefinition.applyFourthTemplate(this.loadDefinition(objectDefinition.blendB * -1821228113, 2092468078), this.loadDefinition(-1960130793 * objectDefinition.blendA, -1945708937), -804068640);
    }
    if(!this.membersFlag && objectDefinition.interactive) {
      objectDefinition.sizeX = 0;
      // A stripped definition shares the loader's default arrays instead of copies, so changing
      // its options would change the defaults for every definition loaded later.
      objectDefinition.options = this.memberNames;
      objectDefinition.actions = this.actionNames;
      objectDefinition.hasScaleFlag = false;
      objectDefinition.extraIds = null;
      if(null != objectDefinition.params) {
        boolean kept = false;
        // drop members-only parameters; forget the list if none remain
        for(CacheNode node = objectDefinition.params.first(957797659); null != node; node = objectDefinition.params.next((byte) 35)) {
          // The node key is decoded to the parameter id the flag table is keyed by; entries marked
          // members-only are unlinked from the list.
          if(this.flagTable.getOrLoad((int) (node.hashKey * 4326936679595120303L), (byte) 24).membersOnly) {
            node.unlinkSafe((byte) 61);
          } else {
            kept = true;
          }
        }
        // If every entry was removed, params is set to null, so callers see null rather than an
        // empty list.
        if(!kept) {
          objectDefinition.params = null;
        }
      }
    }
    synchronized (objectCache) {
      // The cached definition reflects the members flag at load time, which is why setMembers
      // clears the caches when the flag changes.
      this.objectCache.put(objectDefinition, b);
    }
    return objectDefinition;
  }

  /**
   * Stores {@code id} as the last identifier and clears the model cache.
   *
   * @param i the new last identifier
   */
  public void setLastId(int i) {
    this.lastId = -826359659 * i;
    synchronized (modelCache) {
      this.modelCache.clear(126250349);
    }
  }

  /**
   * Stores {@code id} as the last identifier and clears the model cache.
   *
   * @param i  the new last identifier
   * @param i1 unused
   */
  public void updateLastId(int i, int i1) {
    try {
      this.lastId = -826359659 * i;
      synchronized (modelCache) {
        this.modelCache.clear(126250349);
      }
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapException(runtimeexception, ("ye.v(" + ')'));
    }
  }

  /**
   * Stores {@code id} as the last identifier and clears the model cache.
   *
   * @param i the new last identifier
   */
  public void setSelectedId(int i) {
    this.lastId = -826359659 * i;
    synchronized (modelCache) {
      this.modelCache.clear(126250349);
    }
  }

  /**
   * Clears the sprite cache.
   *
   * @param i unused
   */
  public void clearSpriteCache(int i) {
    try {
      synchronized (resourceCache) {
        resourceCache.clearAll();
      }
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapException(runtimeexception, ("ye.a(" + ')'));
    }
  }

  /**
   * Clears the model cache.
   *
   * @param i unused
   */
  public void clearModelCache(int i) {
    try {
      synchronized (modelCache) {
        modelCache.clear(126250349);
      }
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapException(runtimeexception, ("ye.i(" + ')'));
    }
  }

  /**
   * Builds the sprite for an object, first checking the sprite cache unless
   * {@code skipCache} is set. If the amount reaches one of the definition's
   * thresholds, the matching variant definition is used instead. Sprites
   * built without {@code skipCache} are stored in the sprite cache.
   *
   * @param sprite             render device used when {@code skipCache} is set
   * @param sprite2            render device used otherwise
   * @param id                 object identifier
   * @param id1                amount
   * @param level              passed to the definition and the cache key
   * @param offsetX            passed to the definition and the cache key
   * @param flag               passed to the definition
   * @param skipCache          when {@code true}, the sprite cache is neither
   *                           read nor written
   * @param colourOverride     passed to the definition and the cache key
   * @param animIndex          passed to the definition
   * @param scanRange          passed to the definition; whether it is
   *                           {@code null} is part of the cache key
   * @param sharedTextureMask  passed to the definition
   * @return the sprite, or {@code null} if the definition produced no pixels
   */
  public Sprite createSprite(RenderDevice sprite, RenderDevice sprite2, int id, int id1, int level, int offsetX,
      boolean flag, boolean skipCache, int colourOverride, Canvas3 animIndex, ModelBuilder2 scanRange,
      ObjectDefinition5 sharedTextureMask) {
    if(!skipCache) {
      // Arguments shift position here so that the amount lands in the key's gen, level in offset,
      // offsetX in value and colourOverride in hash, matching the key built when the sprite is
      // stored below; reordering them would make every lookup miss.
      Sprite cached = this.getCachedModel(sprite2, id, id1, level, offsetX, colourOverride, scanRange, 2132223812);
      if(null != cached) {
        return cached;
      }
    }
    ObjectDefinition6 objectDefinition = this.loadDefinition(id, -181466232);
    // Amounts of 0 or 1 never switch to a variant, even when thresholds are set.
    if(id1 > 1 && null != objectDefinition.tierIds) {
      int variantId = -1;
      // The loop reads ten slots of countThresholds and countIds, so both arrays must hold at
      // least ten entries. A zero threshold marks an unused slot, and a later matching slot
      // overrides an earlier one. For example, with thresholds {2, 5, 10, 0, ...} and amount 7,
      // slots 0 and 1 match and the id from slot 1 is used.
      for(int k = 0; k < 10; k++) {
        if(id1 >= objectDefinition.tierLevels[k] &&
            0 != objectDefinition.tierLevels[k]) {
          variantId = objectDefinition.tierIds[k];
        }
      }
      // The variant definition replaces the original for drawing only; the cache key below still
      // uses the original id.
      if(-1 != variantId) {
        objectDefinition = this.loadDefinition(variantId, 286764432);
      }
    }
    // When no pixels are built, null is returned and nothing is cached, so the next call tries to
    // build the sprite again.
    int[] pixels = objectDefinition.buildPixels(sprite, sprite2, id1, level, offsetX, flag, colourOverride, animIndex, scanRange,
        sharedTextureMask, (byte) -68);
    if(pixels == null) {
      return null;
    }
    Sprite result;
    if(skipCache) {
      // The sprite is 36 by 36 pixels. The device used depends on skipCache: sprite when the cache
      // is skipped, sprite2 otherwise.
      result = sprite.createTextureFromInts(pixels, 0, 36, 36, 32, -776989998);
    } else {
      result = sprite2.createTextureFromInts(pixels, 0, 36, 36, 32, -776989998);
    }
    // Sprites built with skipCache set are never stored, so they are rebuilt on every call.
    if(!skipCache) {
      // A fresh key is needed because sharedKey is overwritten by every lookup; storing sharedKey
      // itself would let the next lookup change the key of an entry already in the cache.
      ChecksumKey key = new ChecksumKey();
      key.tag = sprite2.slotId * 441161625;
      key.bits = 1264595291 * id;
      key.gen = id1 * -1650934051;
      key.offset = -596504347 * level;
      key.value = 1751901405 * offsetX;
      key.hash = colourOverride * -1170617363;
      key.flag = scanRange != null;
      this.resourceCache.putEntry(result, key);
    }
    return result;
  }

  /**
   * Builds the sprite for an object, first checking the sprite cache unless
   * {@code skipCache} is set. Behaves like
   * {@link #createSprite(RenderDevice, RenderDevice, int, int, int, int, boolean, boolean, int, Canvas3, ModelBuilder2, ObjectDefinition5)}.
   *
   * @param sprite             render device used when {@code skipCache} is set
   * @param sprite2            render device used otherwise
   * @param id                 object identifier
   * @param id1                amount
   * @param level              passed to the definition and the cache key
   * @param offsetX            passed to the definition and the cache key
   * @param flag               passed to the definition
   * @param skipCache          when {@code true}, the sprite cache is neither
   *                           read nor written
   * @param colourOverride     passed to the definition and the cache key
   * @param animIndex          passed to the definition
   * @param scanRange          passed to the definition; whether it is
   *                           {@code null} is part of the cache key
   * @param sharedTextureMask  passed to the definition
   * @param context            unused
   * @return the sprite, or {@code null} if the definition produced no pixels
   */
  public Sprite getSprite(RenderDevice sprite, RenderDevice sprite2, int id, int id1, int level, int offsetX,
      boolean flag, boolean skipCache, int colourOverride, Canvas3 animIndex, ModelBuilder2 scanRange,
      ObjectDefinition5 sharedTextureMask, int context) {
    try {
      // Same lookup order as createSprite: amount in gen, level in offset, offsetX in value,
      // colourOverride in hash.
      if(!skipCache) {
        Sprite cached = this.getCachedModel(sprite2, id, id1, level, offsetX,
            colourOverride, scanRange, 2117382842);
        if(null != cached) {
          return cached;
        }
      }
      ObjectDefinition6 objectDefinition = this.loadDefinition(id, -1174222704);
      if(id1 > 1 && null != objectDefinition.tierIds) {
        int variantId = -1;
        // Same threshold rule as createSprite: zero slots are skipped and the last matching slot
        // wins.
        for(int k = 0; k < 10; k++) {
          if(id1 >= objectDefinition.tierLevels[k] && 0 != objectDefinition.tierLevels[k]) {
            variantId = objectDefinition.tierIds[k];
          }
        }
        if(-1 != variantId) {
          objectDefinition = this.loadDefinition(variantId, 2046559266);
        }
      }
      int[] pixels = objectDefinition.buildPixels(sprite, sprite2, id1, level, offsetX, flag, colourOverride, animIndex, scanRange,
          sharedTextureMask, (byte) 104);
      if(pixels == null) {
        return null;
      }
      Sprite result;
      if(skipCache) {
        result = sprite.createTextureFromInts(pixels, 0, 36, 36, 32, -776989998);
      } else {
        result = sprite2.createTextureFromInts(pixels, 0, 36, 36, 32, -776989998);
      }
      if(!skipCache) {
        // A fresh key, for the same reason as in createSprite.
        ChecksumKey key = new ChecksumKey();
        key.tag = sprite2.slotId * 441161625;
        key.bits = 1264595291 * id;
        key.gen = id1 * -1650934051;
        key.offset = -596504347 * level;
        key.value = 1751901405 * offsetX;
        key.hash = colourOverride * -1170617363;
        key.flag = scanRange != null;
        this.resourceCache.putEntry(result, key);
      }
      return result;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapException(runtimeexception, ("ye.g(" + ')'));
    }
  }

  /**
   * Same as getSprite: the name ObjectDefinition6 uses for its overlay icons.
   */
  public Sprite buildSprite(RenderDevice sprite, RenderDevice sprite2, int id, int id1, int level, int offsetX,
      boolean flag, boolean skipCache, int colourOverride, Canvas3 animIndex, ModelBuilder2 scanRange,
      ObjectDefinition5 sharedTextureMask, int context) {
    return this.getSprite(sprite, sprite2, id, id1, level, offsetX, flag, skipCache, colourOverride, animIndex, scanRange,
        sharedTextureMask, context);
  }

  /**
   * Same as getSprite: OverlayRenderer calls it for each queued icon request so that the icon is
   * built and cached before a script reads it.
   */
  public Sprite drawOverlayBox(RenderDevice sprite, RenderDevice sprite2, int id, int id1, int level, int offsetX,
      boolean flag, boolean skipCache, int colourOverride, Canvas3 animIndex, ModelBuilder2 scanRange,
      ObjectDefinition5 sharedTextureMask, int context) {
    return this.getSprite(sprite, sprite2, id, id1, level, offsetX, flag, skipCache, colourOverride, animIndex, scanRange,
        sharedTextureMask, context);
  }

  /**
   * Removes the entries for {@code id} from the object cache, the model cache
   * and the sprite cache.
   *
   * @param id  the identifier to remove
   * @param id1 unused
   */
  public void removeId(int id, int id1) {
    try {
      synchronized (objectCache) {
        // Each cache is locked separately; expireEntries acts on the sprite cache only for entries
        // matching this id.
        objectCache.remove(id, 803333613);
      }
      synchronized (modelCache) {
        modelCache.remove(id, 803333613);
      }
      synchronized (resourceCache) {
        resourceCache.expireEntries(id);
      }
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapException(runtimeexception, ("ye.l(" + ')'));
    }
  }

  /**
   * Prunes the object cache, the model cache and the sprite cache.
   *
   * @param i unused
   */
  public void evictExpired(short i) {
    try {
      synchronized (objectCache) {
        objectCache.prune(-1251377469);
      }
      synchronized (modelCache) {
        modelCache.prune(-823820076);
      }
      synchronized (resourceCache) {
        resourceCache.evictTimed();
      }
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapException(runtimeexception, ("ye.x(" + ')'));
    }
  }

  /**
   * Returns the {@link ObjectDefinition6} for the given
   * identifier, reading it from the archive on cache miss.
   *
   * @param b the object identifier
   * @return the fully initialised {@link ObjectDefinition6}
   */
  public ObjectDefinition6 lookupDefinition(int b) {
    ObjectDefinition6 objectDefinition;
    synchronized (objectCache) {
      objectDefinition = (ObjectDefinition6) this.objectCache.get(b);
    }
    if(null != objectDefinition) {
      return objectDefinition;
    }
    byte[] data;
    synchronized (archive) {
      data = this.archive.getFileChecked(
          ResourceType.objects.getHighBitsIgnoringArg(b, -844812529), ResourceType.objects.getLowBitsIgnoringArg(b, 1521376250), -1945264557);
    }
    objectDefinition = new ObjectDefinition6();
    objectDefinition.loader = this;
    objectDefinition.id = b * 1935132057;
    // Same loading steps and rules as getDefinition.
    objectDefinition.options = memberNames.clone();
    objectDefinition.actions = actionNames.clone();
    if(null != data) {
      objectDefinition.decode(new ByteStream(data), -1922007466);
    }
    objectDefinition.postDecode(1959248806);
    if(-1 != objectDefinition.overlayTexA * 712323083) {
      objectDefinition.applyFirstTemplate(this.loadDefinition(objectDefinition.overlayTexA * 712323083, 894540204), this.loadDefinition(objectDefinition.textureFlag * 1317162495, 1392016536), 2044912616);
    }
    if(-1 != objectDefinition.overlayTexB * 1371583007) {
      objectDefinition.deriveFrom(this.loadDefinition(objectDefinition.overlayTexB * 1371583007, -2042268716), this.loadDefinition(objectDefinition.altIconId * 1122754905, 477890826), (short) 19796);
    }
    if(-1 != objectDefinition.stateB * 6758965) {
      objectDefinition.applyThirdTemplate(this.loadDefinition(objectDefinition.stateB * 6758965, 1945579294), this.loadDefinition(108390349 * objectDefinition.stateA, -939125524), 1078788825);
    }
    if(-1 != -1821228113 * objectDefinition.blendB) {
      objectDefinition.applyFourthTemplate(this.loadDefinition(objectDefinition.blendB * -1821228113, 1944743569), this.loadDefinition(-1960130793 * objectDefinition.blendA, 1555094575), -804068640);
    }
    if(!this.membersFlag && objectDefinition.interactive) {
      objectDefinition.sizeX = 0;
      objectDefinition.options = this.memberNames;
      objectDefinition.actions = this.actionNames;
      objectDefinition.hasScaleFlag = false;
      objectDefinition.extraIds = null;
      if(null != objectDefinition.params) {
        boolean kept = false;
        for(CacheNode node = objectDefinition.params.first(-382021230); null != node; node = objectDefinition.params.next((byte) 34)) {
          if(this.flagTable.getOrLoad((int) (node.hashKey * 4326936679595120303L), (byte) 65).membersOnly) {
            node.unlinkSafe((byte) 32);
          } else {
            kept = true;
          }
        }
        if(!kept) {
          objectDefinition.params = null;
        }
      }
    }
    synchronized (objectCache) {
      this.objectCache.put(objectDefinition, b);
    }
    return objectDefinition;
  }

  /**
   * Returns the {@link ObjectDefinition6} for the given
   * identifier, reading it from the archive on cache miss.
   *
   * @param id the object identifier
   * @return the fully initialised {@link ObjectDefinition6}
   */
  public ObjectDefinition6 fetchDefinition(int id) {
    ObjectDefinition6 objectDefinition;
    synchronized (objectCache) {
      objectDefinition = (ObjectDefinition6) this.objectCache.get(id);
    }
    if(null != objectDefinition) {
      return objectDefinition;
    }
    byte[] data;
    synchronized (archive) {
      data = this.archive.getFileChecked(
          ResourceType.objects.getHighBitsIgnoringArg(id, -844812529), ResourceType.objects.getLowBitsIgnoringArg(id, 1316156650), -2094606343);
    }
    objectDefinition = new ObjectDefinition6();
    objectDefinition.loader = this;
    objectDefinition.id = id * 1935132057;
    // Same loading steps and rules as getDefinition.
    objectDefinition.options = memberNames.clone();
    objectDefinition.actions = actionNames.clone();
    if(null != data) {
      objectDefinition.decode(new ByteStream(data), -1874235936);
    }
    objectDefinition.postDecode(757045707);
    if(-1 != objectDefinition.overlayTexA * 712323083) {
      objectDefinition.applyFirstTemplate(this.loadDefinition(objectDefinition.overlayTexA * 712323083, -148424068), this.loadDefinition(objectDefinition.textureFlag * 1317162495, -1262954988), -518648245);
    }
    if(-1 != objectDefinition.overlayTexB * 1371583007) {
      objectDefinition.deriveFrom(this.loadDefinition(objectDefinition.overlayTexB * 1371583007, -1091506235), this.loadDefinition(objectDefinition.altIconId * 1122754905, 1608383732), (short) 10878);
    }
    if(-1 != objectDefinition.stateB * 6758965) {
      objectDefinition.applyThirdTemplate(this.loadDefinition(objectDefinition.stateB * 6758965, -1317350351), this.loadDefinition(108390349 * objectDefinition.stateA, -851459302), 1547792838);
    }
    if(-1 != -1821228113 * objectDefinition.blendB) {
      objectDefinition.applyFourthTemplate(this.loadDefinition(objectDefinition.blendB * -1821228113, -1431330882), this.loadDefinition(-1960130793 * objectDefinition.blendA, 1989248138), -804068640);
    }
    if(!this.membersFlag && objectDefinition.interactive) {
      objectDefinition.sizeX = 0;
      objectDefinition.options = this.memberNames;
      objectDefinition.actions = this.actionNames;
      objectDefinition.hasScaleFlag = false;
      objectDefinition.extraIds = null;
      if(null != objectDefinition.params) {
        boolean kept = false;
        for(CacheNode node = objectDefinition.params.first(-1414530640); null != node; node = objectDefinition.params.next((byte) -40)) {
          if(this.flagTable.getOrLoad((int) (node.hashKey * 4326936679595120303L), (byte) 38).membersOnly) {
            node.unlinkSafe((byte) 82);
          } else {
            kept = true;
          }
        }
        if(!kept) {
          objectDefinition.params = null;
        }
      }
    }
    synchronized (objectCache) {
      this.objectCache.put(objectDefinition, id);
    }
    return objectDefinition;
  }

  /**
   * Returns the {@link ObjectDefinition6} for the given
   * identifier, reading it from the archive on cache miss.
   *
   * @param id the object identifier
   * @return the fully initialised {@link ObjectDefinition6}
   */
  public ObjectDefinition6 definitionFor(int id) {
    ObjectDefinition6 objectDefinition;
    synchronized (objectCache) {
      objectDefinition = (ObjectDefinition6) this.objectCache.get(id);
    }
    if(null != objectDefinition) {
      return objectDefinition;
    }
    byte[] data;
    synchronized (archive) {
      data = this.archive.getFileChecked(
          ResourceType.objects.getHighBitsIgnoringArg(id, -844812529), ResourceType.objects.getLowBitsIgnoringArg(id, 1106459956), -1684159744);
    }
    objectDefinition = new ObjectDefinition6();
    objectDefinition.loader = this;
    objectDefinition.id = id * 1935132057;
    // Same loading steps and rules as getDefinition.
    objectDefinition.options = memberNames.clone();
    objectDefinition.actions = actionNames.clone();
    if(null != data) {
      objectDefinition.decode(new ByteStream(data), -1793226549);
    }
    objectDefinition.postDecode(1491712120);
    if(-1 != objectDefinition.overlayTexA * 712323083) {
      objectDefinition.applyFirstTemplate(this.loadDefinition(objectDefinition.overlayTexA * 712323083, 791038703), this.loadDefinition(objectDefinition.textureFlag * 1317162495, 1955743193), 481513831);
    }
    if(-1 != objectDefinition.overlayTexB * 1371583007) {
      objectDefinition.deriveFrom(this.loadDefinition(objectDefinition.overlayTexB * 1371583007, -860655076), this.loadDefinition(objectDefinition.altIconId * 1122754905, 1183813621), (short) -21313);
    }
    if(-1 != objectDefinition.stateB * 6758965) {
      objectDefinition.applyThirdTemplate(this.loadDefinition(objectDefinition.stateB * 6758965, -1179935297), this.loadDefinition(108390349 * objectDefinition.stateA, 426260731), 1303602080);
    }
    if(-1 != -1821228113 * objectDefinition.blendB) {
      objectDefinition.applyFourthTemplate(this.loadDefinition(objectDefinition.blendB * -1821228113, -1629503540), this.loadDefinition(-1960130793 * objectDefinition.blendA, -1157567994), -804068640);
    }
    if(!this.membersFlag && objectDefinition.interactive) {
      objectDefinition.sizeX = 0;
      objectDefinition.options = this.memberNames;
      objectDefinition.actions = this.actionNames;
      objectDefinition.hasScaleFlag = false;
      objectDefinition.extraIds = null;
      if(null != objectDefinition.params) {
        boolean kept = false;
        for(CacheNode node = objectDefinition.params.first(-57418709); null != node; node = objectDefinition.params.next((byte) 18)) {
          if(this.flagTable.getOrLoad((int) (node.hashKey * 4326936679595120303L), (byte) 75).membersOnly) {
            node.unlinkSafe((byte) 0);
          } else {
            kept = true;
          }
        }
        if(!kept) {
          objectDefinition.params = null;
        }
      }
    }
    synchronized (objectCache) {
      this.objectCache.put(objectDefinition, id);
    }
    return objectDefinition;
  }

  /**
   * Returns the {@link ObjectDefinition6} for the given identifier, loading and
   * fully initialising it on a cache miss.
   *
   * @param id the object identifier
   * @param ignored unused
   * @return the fully initialised {@link ObjectDefinition6}
   */
  public ObjectDefinition6 loadDefinition(int id, int ignored) {
    // Runtime failures are rethrown wrapped with a location tag. Because template loading recurses
    // through this method, a nested failure is wrapped once for each level.
    try {
      ObjectDefinition6 objectDefinition;
      synchronized (objectCache) {
        objectDefinition = (ObjectDefinition6) this.objectCache.get(id);
      }
      if(null != objectDefinition) {
        return objectDefinition;
      }
      byte[] data;
      synchronized (archive) {
        data = this.archive.getFileChecked(
            ResourceType.objects.getHighBitsIgnoringArg(id, -844812529), ResourceType.objects.getLowBitsIgnoringArg(id, 1287263501),
            -1793354347);
      }
      objectDefinition = new ObjectDefinition6();
      objectDefinition.loader = this;
      // The id is stored encoded, like the other counted fields.
      objectDefinition.id = id * 1935132057;
      objectDefinition.options = memberNames.clone();
      objectDefinition.actions = actionNames.clone();
      if(null != data) {
        objectDefinition.decode(new ByteStream(data), 1344050445);
      }
      objectDefinition.postDecode(137000831);
      if(-1 != objectDefinition.overlayTexA * 712323083) {
        objectDefinition.applyFirstTemplate(this.loadDefinition(objectDefinition.overlayTexA * 712323083, -777232633), this.loadDefinition(objectDefinition.textureFlag * 1317162495, 2106829965), 1399830196);
      }
      if(-1 != objectDefinition.overlayTexB * 1371583007) {
        objectDefinition.deriveFrom(this.loadDefinition(objectDefinition.overlayTexB * 1371583007, 91185800), this.loadDefinition(objectDefinition.altIconId * 1122754905, -848478125), (short) 6327);
      }
      if(-1 != objectDefinition.stateB * 6758965) {
        objectDefinition.applyThirdTemplate(this.loadDefinition(objectDefinition.stateB * 6758965, 2096434454), this.loadDefinition(108390349 * objectDefinition.stateA, 661110244), 1276839019);
      }
      if(-1 != -1821228113 * objectDefinition.blendB) {
        objectDefinition.applyFourthTemplate(this.loadDefinition(objectDefinition.blendB * -1821228113, -1607246319), this.loadDefinition(-1960130793 * objectDefinition.blendA, 1203807966), -804068640);
      }
      // Stripping applies only to members definitions loaded while the flag is off, and a flag
      // change is only seen through the cache clear in setMembers.
      if(!this.membersFlag && objectDefinition.interactive) {
        objectDefinition.sizeX = 0;
        objectDefinition.options = this.memberNames;
        objectDefinition.actions = this.actionNames;
        objectDefinition.hasScaleFlag = false;
        objectDefinition.extraIds = null;
        if(null != objectDefinition.params) {
          boolean kept = false;
          for(CacheNode node = objectDefinition.params.first(1491723550); null != node; node = objectDefinition.params.next((byte) 2)) {
            if(this.flagTable.getOrLoad((int) (node.hashKey * 4326936679595120303L), (byte) 88).membersOnly) {
              node.unlinkSafe((byte) -21);
            } else {
              kept = true;
            }
          }
          if(!kept) {
            objectDefinition.params = null;
          }
        }
      }
      synchronized (objectCache) {
        this.objectCache.put(objectDefinition, id);
      }
      return objectDefinition;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapException(runtimeexception, ("ye.t(" + ')'));
    }
  }

  /**
   * Returns the cached sprite for the specified render parameters, or
   * {@code null} if not present.
   *
   * @param sprite   the render device whose slot is part of the key
   * @param id       object identifier
   * @param id1      amount key
   * @param level    key value
   * @param offsetX  key value
   * @param offsetY  key value
   * @param rotation only whether it is {@code null} is part of the key
   * @return the cached {@link Sprite}, or {@code null}
   */
  public Sprite findCachedModel(RenderDevice sprite, int id, int id1, int level, int offsetX, int offsetY,
      ModelBuilder2 rotation) {
    // Same key layout as the lookup in getCachedModel, and it has the same rule that sharedKey
    // must not be stored.
    sharedKey.tag = sprite.slotId * 441161625;
    sharedKey.bits = 1264595291 * id;
    sharedKey.gen = -1650934051 * id1;
    sharedKey.offset = -596504347 * level;
    sharedKey.value = offsetX * 1751901405;
    sharedKey.hash = offsetY * -1170617363;
    // As elsewhere, only whether rotation is null is part of the key.
    sharedKey.flag = rotation != null;
    return (Sprite) resourceCache.get(sharedKey);
  }

  /**
   * Clears both marker entry tables of {@link CacheManager}.
   *
   * @param ignored unused
   */
  public static void clearMarkerEntries(byte ignored) {
    try {
      // Both tables are cleared one after the other with no lock held across the two calls.
      CacheManager.markerEntriesById.clear();
      CacheManager.markerEntriesByAlt.clear();
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrapException(runtimeexception, ("ye.ew(" + ')'));
    }
  }

  public ObjectDefinition6 load(int id, int dummy) {
    return this.loadDefinition(id, dummy);
  }

  public void release(byte dummy) {
    this.clearAll(dummy);
  }

  public void purge(short dummy) {
    this.evictExpired(dummy);
  }

  public void resetSlot(int id, int dummy) {
    this.removeId(id, dummy);
  }

  public void flush(int dummy) {
    this.clearModelCache(dummy);
  }

  public void reset(int dummy) {
    this.clearSpriteCache(dummy);
  }

  /**
   * updateLastId under the name that the detail settings (MixRunnable.applyRenderFlags) hand the
   * model feature flags to every definition loader by: the flags are the lastId that the item
   * models are built with (ObjectDefinition6 reads loader.lastId), and the built models go.
   */
  public void setRenderFlags(int flags, int dummy) {
    this.updateLastId(flags, dummy);
  }

  /** loadDefinition under the name that the ground item pile (LayeredEntity) builds its item models and reads their rotation by. */
  public ObjectDefinition6 lookup(int id, int dummy) {
    return this.loadDefinition(id, dummy);
  }

  /** loadDefinition under the name that the widget renderer reads an item's name and model by. */
  public ObjectDefinition6 get(int id, int dummy) {
    return this.loadDefinition(id, dummy);
  }

  /** getCachedModel under the name that the widget renderer draws an item icon by. */
  public Sprite getItemSprite(RenderDevice device, int id, int quantity, int zoom, int outline, int shadow,
      ModelBuilder2 appearance, int dummy) {
    return this.getCachedModel(device, id, quantity, zoom, outline, shadow, appearance, dummy);
  }

  /** The cached item sprite for these exact values, or null (getCachedModel). */
  public Sprite lookup(RenderDevice device, int id, int quantity, int zoom, int outline, int shadow,
      ModelBuilder2 appearance, int dummy) {
    return this.getCachedModel(device, id, quantity, zoom, outline, shadow, appearance, dummy);
  }

  public Sprite find(RenderDevice device, int id, int quantity, int zoom, int outline, int shadow,
      ModelBuilder2 appearance, int dummy) {
    return this.getCachedModel(device, id, quantity, zoom, outline, shadow, appearance, dummy);
  }

  /** The script op's name for clearMarkerEntries, the one static (byte) method of this class. */
  public static void clearStaticCaches(byte ignored) {
    clearMarkerEntries(ignored);
  }
}
