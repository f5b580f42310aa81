/*
 * Builds ElementHandler objects from element configurations. The config's ElementType picks the
 * handler class, the config is cast to the matching concrete type, and one or both Archive queues
 * from the constructor are passed on. All CACHED handlers from one factory share a single
 * ElementCache, created the first time it is needed. The four creation methods use the same
 * dispatch and return null for a null config or an unlisted type. Static helpers serve script
 * commands, reading and writing ScriptState3 stacks for friend slots, interface entries and actor
 * positions.
 */
package unnamed;

public class HandlerFactory {
   /**
    * Passed only to handlers that take two archives, such as TEXT, PROGRESS_BAR and TIP_TEXT.
    */
   final Archive secondaryQueue;
   final Archive primaryQueue;
   /**
    * Null until the first CACHED handler or the first getCache call, then reused for the life of
    * the factory.
    */
   ElementCache cachedHandler;
   static int instanceCount = 0;

   /**
    * SCRIPT_COMMAND handlers get no archive, TARGET_TRACKER, SPRITE and ROTATING_SPRITE get only
    * the primary one, and the remaining types get both. If getType does not match the config's
    * concrete class, the cast throws ClassCastException.
    */
   public ElementHandler createHandler(ElementConfig config) {
      if(config == null) {
         return null;
      } else {
         ElementType type = config.getType(1375439525);
         if(ElementType.SCRIPT_COMMAND == type) {
            return new ScriptCommandHandler((ScriptCommandConfig)config);
         } else if(type == ElementType.CACHED) {
            // Every CACHED handler made by this factory gets the same ElementCache instance.
            return new CachedElementHandler(this.getOrCreateCache(-1570580950), (SceneObjectDefinition)config);
         } else if(ElementType.TARGET_TRACKER == type) {
            return new TargetTracker(this.primaryQueue, (LoadingSpriteConfig)config);
         } else if(ElementType.SPRITE == type) {
            return new SpriteHandler(this.primaryQueue, (KindValue)config);
         } else if(ElementType.TEXT == type) {
            return new Widget(this.primaryQueue, this.secondaryQueue, (RecordDefinition)config);
         } else if(ElementType.PROGRESS_BAR == type) {
            return new FrameRenderer(this.primaryQueue, this.secondaryQueue, (SizedTile)config);
         } else if(type == ElementType.PROGRESS_TEXT) {
            return new ProgressTextHandler(this.primaryQueue, this.secondaryQueue, (ObjectDefinitionVariant)config);
         } else if(type == ElementType.SPRITE_PROGRESS_BAR) {
            return new WidgetScrollbar(this.primaryQueue, this.secondaryQueue, (AbstractSprite)config);
         } else if(ElementType.ROTATING_SPRITE == type) {
            return new RotatingSpriteHandler(this.primaryQueue, (SpawnNpc)config);
         } else if(ElementType.TIP_TEXT == type) {
            return new TipTextHandler(this.primaryQueue, this.secondaryQueue, (SpriteOverlay)config);
         } else {
            // Any type not listed above, SCENE_LOADER excepted, yields null, so callers must
            // handle a null handler.
            return ElementType.SCENE_LOADER == type?new SceneLoader2(this.primaryQueue, this.secondaryQueue, (LoadingTextConfig)config):null;
         }
      }
   }

   /**
    * Same dispatch as createHandler, except that a RuntimeException, such as a failed cast, is
    * rethrown through ErrorWrapper.wrap with a tag.
    */
   public ElementHandler createHandlerChecked(ElementConfig config, byte dummy) {
      try {
         if(config == null) {
            return null;
         } else {
            ElementType type = config.getType(1457813103);
            if(ElementType.SCRIPT_COMMAND == type) {
               return new ScriptCommandHandler((ScriptCommandConfig)config);
            } else if(type == ElementType.CACHED) {
               return new CachedElementHandler(this.getOrCreateCache(-1570580950), (SceneObjectDefinition)config);
            } else if(ElementType.TARGET_TRACKER == type) {
               return new TargetTracker(this.primaryQueue, (LoadingSpriteConfig)config);
            } else if(ElementType.SPRITE == type) {
               return new SpriteHandler(this.primaryQueue, (KindValue)config);
            } else if(ElementType.TEXT == type) {
               return new Widget(this.primaryQueue, this.secondaryQueue, (RecordDefinition)config);
            } else if(ElementType.PROGRESS_BAR == type) {
               return new FrameRenderer(this.primaryQueue, this.secondaryQueue, (SizedTile)config);
            } else if(type == ElementType.PROGRESS_TEXT) {
               return new ProgressTextHandler(this.primaryQueue, this.secondaryQueue, (ObjectDefinitionVariant)config);
            } else if(type == ElementType.SPRITE_PROGRESS_BAR) {
               return new WidgetScrollbar(this.primaryQueue, this.secondaryQueue, (AbstractSprite)config);
            } else if(ElementType.ROTATING_SPRITE == type) {
               return new RotatingSpriteHandler(this.primaryQueue, (SpawnNpc)config);
            } else if(ElementType.TIP_TEXT == type) {
               return new TipTextHandler(this.primaryQueue, this.secondaryQueue, (SpriteOverlay)config);
            } else {
               return ElementType.SCENE_LOADER == type?new SceneLoader2(this.primaryQueue, this.secondaryQueue, (LoadingTextConfig)config):null;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ht.t(" + ')');
      }
   }

   /**
    * Creates the cache on the first call and returns the same one afterwards, which is how CACHED
    * handlers come to share it.
    */
   ElementCache getOrCreateCache(int dummy) {
      try {
         if(this.cachedHandler == null) {
            this.cachedHandler = new ElementCache();
         }

         return this.cachedHandler;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ht.b(" + ')');
      }
   }

   /**
    * Gives the same results as createHandler for every type; its name does not change the mapping.
    */
   public ElementHandler createHandlerForGroup(ElementConfig config) {
      if(config == null) {
         return null;
      } else {
         ElementType type = config.getType(1375768763);
         if(ElementType.SCRIPT_COMMAND == type) {
            return new ScriptCommandHandler((ScriptCommandConfig)config);
         } else if(type == ElementType.CACHED) {
            return new CachedElementHandler(this.getOrCreateCache(-1570580950), (SceneObjectDefinition)config);
         } else if(ElementType.TARGET_TRACKER == type) {
            return new TargetTracker(this.primaryQueue, (LoadingSpriteConfig)config);
         } else if(ElementType.SPRITE == type) {
            return new SpriteHandler(this.primaryQueue, (KindValue)config);
         } else if(ElementType.TEXT == type) {
            return new Widget(this.primaryQueue, this.secondaryQueue, (RecordDefinition)config);
         } else if(ElementType.PROGRESS_BAR == type) {
            return new FrameRenderer(this.primaryQueue, this.secondaryQueue, (SizedTile)config);
         } else if(type == ElementType.PROGRESS_TEXT) {
            return new ProgressTextHandler(this.primaryQueue, this.secondaryQueue, (ObjectDefinitionVariant)config);
         } else if(type == ElementType.SPRITE_PROGRESS_BAR) {
            return new WidgetScrollbar(this.primaryQueue, this.secondaryQueue, (AbstractSprite)config);
         } else if(ElementType.ROTATING_SPRITE == type) {
            return new RotatingSpriteHandler(this.primaryQueue, (SpawnNpc)config);
         } else if(ElementType.TIP_TEXT == type) {
            return new TipTextHandler(this.primaryQueue, this.secondaryQueue, (SpriteOverlay)config);
         } else {
            return ElementType.SCENE_LOADER == type?new SceneLoader2(this.primaryQueue, this.secondaryQueue, (LoadingTextConfig)config):null;
         }
      }
   }

   /**
    * Gives the same results as createHandler for every type; its name does not change the mapping.
    */
   public ElementHandler createHandlerForMode(ElementConfig config) {
      if(config == null) {
         return null;
      } else {
         ElementType type = config.getType(1683008465);
         if(ElementType.SCRIPT_COMMAND == type) {
            return new ScriptCommandHandler((ScriptCommandConfig)config);
         } else if(type == ElementType.CACHED) {
            return new CachedElementHandler(this.getOrCreateCache(-1570580950), (SceneObjectDefinition)config);
         } else if(ElementType.TARGET_TRACKER == type) {
            return new TargetTracker(this.primaryQueue, (LoadingSpriteConfig)config);
         } else if(ElementType.SPRITE == type) {
            return new SpriteHandler(this.primaryQueue, (KindValue)config);
         } else if(ElementType.TEXT == type) {
            return new Widget(this.primaryQueue, this.secondaryQueue, (RecordDefinition)config);
         } else if(ElementType.PROGRESS_BAR == type) {
            return new FrameRenderer(this.primaryQueue, this.secondaryQueue, (SizedTile)config);
         } else if(type == ElementType.PROGRESS_TEXT) {
            return new ProgressTextHandler(this.primaryQueue, this.secondaryQueue, (ObjectDefinitionVariant)config);
         } else if(type == ElementType.SPRITE_PROGRESS_BAR) {
            return new WidgetScrollbar(this.primaryQueue, this.secondaryQueue, (AbstractSprite)config);
         } else if(ElementType.ROTATING_SPRITE == type) {
            return new RotatingSpriteHandler(this.primaryQueue, (SpawnNpc)config);
         } else if(ElementType.TIP_TEXT == type) {
            return new TipTextHandler(this.primaryQueue, this.secondaryQueue, (SpriteOverlay)config);
         } else {
            return ElementType.SCENE_LOADER == type?new SceneLoader2(this.primaryQueue, this.secondaryQueue, (LoadingTextConfig)config):null;
         }
      }
   }

   /**
    * Same lazy creation as getOrCreateCache, with no exception wrapping.
    */
   ElementCache getCache() {
      if(this.cachedHandler == null) {
         this.cachedHandler = new ElementCache();
      }

      return this.cachedHandler;
   }

   public HandlerFactory(Archive primaryQueue, Archive secondaryQueue) {
      try {
         this.primaryQueue = primaryQueue;
         this.secondaryQueue = secondaryQueue;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ht.<init>(" + ')');
      }
   }

   /**
    * Takes the primary or the secondary cursor by state.usePrimary and passes its node and table
    * to Holder.setFieldText, which does the stack work.
    */
   static final void pushInterfaceEntry(ScriptState3 state, int dummy) {
      try {
         NodeCursor block = state.usePrimary?state.primary:state.secondary;
         Holder.setFieldText(block.node, block.table, state, (byte)-84);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ht.pi(" + ')');
      }
   }

   /**
    * Reads a slot index from the int stack and then writes one result, so the stack holds one
    * value in place of the index.
    */
   static final void pushSlotLimit(ScriptState3 state, short dummy) {
      try {
         int slot = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         // The friend's worldMask is returned only when slotState matches 2 and the slot is below
         // friendCount; otherwise 0 is written. A negative slot passes this test, and the array
         // access then throws, which is rethrown wrapped.
         if(2 == 2032149745 * client.slotState && slot < client.friendCount * 1610564335) {
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = client.friends[slot].worldMask * -401489825;
         } else {
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ht.xu(" + ')');
      }
   }

   /**
    * Reads an entry id, resolves it to an Actor and asks cachePixels for a position, then writes x
    * followed by y.
    */
   static final void pushItemPosition(ScriptState3 state, byte dummy) {
      try {
         Actor actor = BitUtil.lookupEntry(state.intStack[(state.intSp -= -1276300559) * 1459453457], -1904636965);
         // Both start at -1, so a null position leaves -1, -1 for the script.
         int x = -1;
         int y = -1;
         TimeUtil2 position = actor.cachePixels(ClientUtils.drawer, (byte)-92);
         if(position != null) {
            x = 902630893 * position.groupId;
            y = -457309559 * position.kind;
         }

         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = x;
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = y;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ht.sr(" + ')');
      }
   }
}
