package unnamed;

/**
 * One interface component: its layout (raw and resolved position and size, with their modes),
 * scroll state, content (text, sprite, model or item), lighting, script handlers and children.
 * Most int fields are kept in scaled form like the rest of the client: readers multiply each one by
 * its own constant, so writers store value * the inverse of that constant.
 */
public class Actor {
   /**
    * Drag modes, scaled: staticSeedB 0 (the default, dragging as the interface allows), DRAG_FIXED 1
    * (never dragged), DRAG_HOLD 2 (dragged after a hold) and DRAG_TRANSLUCENT 3 (dragged and drawn
    * translucent).
    */
   static int staticSeedB = 0;
   static int DRAG_FIXED = -2132182371;
   static int DRAG_HOLD = -1173240126;
   static int DRAG_TRANSLUCENT = 921135479;

   /**
    * Content types, scaled; 0 is a plain component. In order 1 to 11: the world view, its
    * alternate, the minimap, the compass, the hint indicator, the map icon, the world map, the world
    * map overview, the debug overlay, the scene and the local player's model (staticSeedV).
    */
   static int CONTENT_WORLD_VIEW = 1134276787;
   static int CONTENT_WORLD_VIEW_ALT = 914414970;
   static int CONTENT_MINIMAP = 594743717;
   static int CONTENT_COMPASS = -1427958116;
   static int CONTENT_INDICATOR = 2097311319;
   static int CONTENT_ICON = 1093303190;
   static int CONTENT_WORLD_MAP = -1698904605;
   static int CONTENT_WORLD_MAP_OVERVIEW = -800133512;
   static int CONTENT_DEBUG = 767820401;
   static int CONTENT_SCENE = -1343436566;
   static int staticSeedV = -1823924463;

   /**
    * Set when a sprite or model that a component names can't be found, so the renderer reports it.
    */
   static boolean reportMissing;

   /**
    * Shared caches of what components draw: models, sprites, fonts and pixel buffers.
    */
   static EndIndexHolder cacheModels = new EndIndexHolder(50);
   static EndIndexHolder cacheSprites = new EndIndexHolder(200);
   static EndIndexHolder cacheFrames = new EndIndexHolder(20);
   static EndIndexHolder cachePixels = new EndIndexHolder(8);

   public int alignX;
   public int alignY;
   public int ambientColor;
   public int animationId;
   public int aspectHeight;
   public int aspectWidth;
   public int boundsDelay;
   public int boundsMaxY;
   public int childIndex;
   public int color;
   public int contentType;
   public int coordZ;
   public int cursor;
   public int decodeBytes;
   public int displayValue;
   public int dragDeadZone;
   public int dragDelay;
   public int dragMode;
   public int drawSlot;
   public int eventMask;
   public int firstScriptValue;
   public int fontWidth;
   public int height;
   public int id;
   public int itemId;
   public int itemQuantity;
   public int lastDrawCycle;
   public int lightAmbient;
   public int lightColour;
   public int lightContrast;
   public int lightFalloff;
   public int lightPositionX;
   public int lightPositionY;
   public int lightPositionZ;
   public int lineWidth;
   public int maxLines;
   public int modelId;
   public int modelType;
   public int modelVariant;
   public int modelZoom;
   public int offsetX;
   public int offsetY;
   public int offsetZ;
   public int originX;
   public int parentId;
   public int pendingTarget;
   public int positionX;
   public int positionY;
   public int rawHeight;
   public int rawWidth;
   public int rawX;
   public int rawY;
   public int remoteImageId;
   public int rotation;
   public int rotationX;
   public int rotationY;
   public int rotationZ;
   public int scrollHeight;
   public int scrollWidth;
   public int scrollX;
   public int scrollY;
   public int textId;
   public int thirdScriptValue;
   public int tintAmount;
   public int tintHue;
   public int tintLightness;
   public int tintSaturation;
   public int type;
   public int value;
   /** The cursor override of target mode (InputControl.loadVelocityFromStack's first value): ObjectStateLoader.applyObjectState hands it to client.menuParam. */
   public int velocityX;
   /** The cursor of target mode (InputControl.loadVelocityFromStack's second value): ObjectStateLoader.applyObjectState hands it to Mouse.targetCursor. */
   public int velocityY;
   public int viewHeight;
   public int viewWidth;
   public int width;
   public int x;
   public int y;
   public int zoom;
   public String[] actions;
   public WidgetAnimation animation;
   public Object attachment;
   public int[] cacheCounts;
   public byte[][] cacheEntries;
   public byte[][] cacheExtras;
   public int[] cacheIds;
   public int[] cacheOffsets;
   public Object cachedA;
   public Object cachedB;
   public boolean changed;
   public Actor[] children;
   public boolean customLighting;
   public int deltaX;
   public int deltaY;
   public boolean disableDepthTest;
   public boolean displayChanged;
   public Object[] displayText;
   public boolean displayTextDirty;
   public Object[] dragArgs;
   public Object[] dragReleaseArgs;
   public boolean enabled;
   public boolean eo;
   public Object[] eventArgs;
   public Object[] eventHandler;
   public int[] eventTriggers;
   public Object[] eventValues;
   public String extraAction;
   public boolean filled;
   public boolean flag;
   /** The hide flag: the hide packet and op (update kind 23) set it and client.isHidden reads it. */
   public boolean flagged;
   public Object[] formattedName;
   /** The listener that setStringField sets; valueChanged marks it new. */
   public Object[] formattedValue;
   public boolean valueChanged;
   public int fourthScriptValue;
   public Object[] fr;
   public boolean freeTransform;
   public Object[] handler;
   public Object[] handlerArgs;
   public boolean handlerChanged;
   public boolean handlersDirty;
   public boolean hasCacheEntries;
   public boolean hasEventListener;
   public boolean hasHandler;
   public boolean hasListener;
   public boolean hasOperandValue;
   public boolean hasScriptHandler;
   public byte heightMode;
   /** The mirror flag (update kind 22: the mirror packet, NameHasher.setHidden); it does not hide. */
   public boolean hidden;
   /**
    * Listeners that the hook ops set (the block of component ops at IdConstant positions 131-163,
    * each popping a script id and its argument signature through Renderer2.parseHandler), named
    * by the op's position: the first-commit lines name these under fields of another type (text,
    * displayValue). The interface pass (client.runModelAction) runs hook131 for each key event of
    * the tick and hook132 once a tick (the first two of the block that keep no trigger list); the
    * decoder carries those two. Nothing reads the others yet.
    */
   public Object[] hook131;
   public Object[] hook133;
   public Object[] hook134;
   public Object[] hook139;
   public Object[] hook141;
   /** The listener of the hook op at position 142 (MoveOpHandler). */
   public Object[] hook142;
   public Object[] hook149;
   public Object[] hook151;
   public Object[] hook153;
   public Object[] hook154;
   public Object[] hook156;
   /** The listener of the hook op at position 159 (RegionRenderer). */
   public Object[] hook159;
   public Object[] hook161;
   /** The listener of Renderer4.applyParsedText (xl.nn), the hook op at position 148. */
   public Object[] parsedText;
   /** The component's name, as SpriteLoader's name-prefix op reads it from a group's first component. */
   public String label;
   /** The listener of the hook op at position 132 (SlotAccessor, p.ln). */
   public Object[] hook132;
   public boolean labelUpdated;
   public boolean lineFlipped;
   public int[] linkColors;
   public Object[] linkText;
   public boolean linkTextChanged;
   public Object[] listenerArgs;
   public int[] listenerTriggers;
   public boolean marked;
   public ModelData modelData;
   public String name;
   public boolean nameChanged;
   public Object[] onEvent;
   public Object[] opListener;
   public String opName;
   public Object[] operandValue;
   public Actor[] originalChildren;
   public boolean orthographic;
   public int[] paramValues;
   /**
    * The particle scene of a model component: the lights and emitters of the model last drawn
    * (animateModel), made when the model first carries any; WidgetRenderer hands its display to the
    * device after the model draw, as the scenery and projectile models do.
    */
   public Scene postEffect;
   public int[] primaryFlagIndexes;
   public Object[] primaryText;
   public Object[] primaryValues;
   public Object[] resizeHandlers;
   public boolean richText;
   public boolean scriptFlag;
   public Object[] scriptHandler;
   public Object[] scriptText;
   public boolean scriptTextSet;
   public int secondScriptValue;
   public int[] secondaryFlagIndexes;
   /**
    * Colour and texture replacements of the component's model, five slots each (recolor,
    * retexture): From holds the value that To replaces. Null until a slot is first set.
    */
   public short[] recolourFrom;
   public short[] recolourTo;
   public short[] retextureFrom;
   public short[] retextureTo;
   public Object[] secondaryText;
   public Object[] secondaryValues;
   /**
    * The component's own event settings, which client.getWidgetConfig falls back to: FlagSet.EMPTY
    * (flags 0, extra -1) until set, the values that the event-flag packets give a slot with no entry.
    */
   public FlagSet settings = FlagSet.EMPTY;
   public Object[] slotEntries;
   public Object[] sourceHandler;
   public boolean stateFlag;
   public String subText;
   public Actor target;
   public Object[] targetArgs;
   public Object[] targetScript;
   public int targetValue;
   public String text;
   public boolean textChanged;
   /** The listener of the hook op that PixelBlend.setStringOperand (gi.nw) runs; textChanged marks it new. */
   public Object[] textListener;
   public boolean textDirty;
   public boolean textShadow;
   public boolean textUpdated;
   public String textValue;
   public boolean tiled;
   public boolean useLocalAppearance;
   public String useText;
   public byte widthMode;
   public byte xMode;
   public byte yMode;
   /**
    * Params that scripts set on this component, keyed by param id: an EntityUpdate for an int param, a
    * StringNode for a text one. A key that is absent reads as the param definition's default.
    */
   ParamMap params;

   /**
    * No item, model-sprite, animated sprite, sprite group, remote image, model animation or
    * target-mode cursors until an op or the decoder sets one, and no child slot (-1: a top-level
    * component, as the first-commit readers test).
    */
   public Actor() {
      this.itemId = -131233169;
      this.animationId = -532162989;
      this.textId = -1577583771;
      this.firstScriptValue = -1220965357;
      this.remoteImageId = 499360695;
      this.childIndex = 1800479749;
      this.pendingTarget = 1004084979;
      this.velocityX = -1979149925;
      this.velocityY = -1050863841;
   }
   /**
    * The sprite of a sprite component (type 5): file 0 of group pendingTarget in the sprite archive,
    * the group that the loader waits for before the root interface shows (GameLoader), decoded
    * for device as every sprite of that archive is and cached per group and device. Null when the
    * component names no sprite (-1) or the archive has no data for it yet.
    */
   Sprite loadSprite(RenderDevice device, int dummy) {
      int group = this.pendingTarget * 1625937349;
      if (-1 == group) {
         return null;
      }
      long key = (long) group | (long) (device.slotId * 1648526353) << 32;
      Sprite sprite = (Sprite) cacheSprites.get(key);
      if (null != sprite) {
         return sprite;
      }
      ArchiveEntry entry = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, group, 0);
      if (null == entry) {
         return null;
      }
      sprite = device.createSprite(entry, true);
      cacheSprites.put(sprite, key);
      return sprite;
   }

   /** cachePixels under the name that PageReaderHandle's first-commit line calls it by. */
   TimeUtil2 getLinked(RenderDevice device, byte dummy) {
      return this.cachePixels(device, dummy);
   }

   /**
    * The shape mask of a sprite component (the minimap's outline: ViewportConfig.drawMinimap,
    * TileSpan and MapLoader clip to it, and the script op pushes its width and height): per row
    * y of the component's sprite (file 0 of group pendingTarget, as loadSprite reads it), starts[y]
    * is the first opaque pixel and lengths[y] the span to the last one, the closed range that
    * TimeUtil2.containsAt tests. The device turns the spans into its mask (createVertexData, the
    * mask factory of RenderDevice: width, height and the two span arrays), kept as the owner.
    * The mask covers the sprite's whole frame (offset + size + padding: the group's canvas, the box
    * the device draws the sprite in, as getDisplayWidth/getDisplayHeight), as loadSprite places it:
    * its readers use it in the component's own coordinates (InteractionOverlay tests the marker's
    * corners against it, TileSpan and ViewportConfig throw unless its size is the component's), so
    * a sprite stored with a margin has its spans moved by its offsets and the margin rows empty.
    * Cached in cachePixels per group and device, under loadSprite's key. Null when the component
    * names no sprite or the archive has no data for it yet.
    */
   TimeUtil2 cachePixels(RenderDevice device, byte dummy) {
      int group = this.pendingTarget * 1625937349;
      if (-1 == group) {
         return null;
      }
      long key = (long) group | (long) (device.slotId * 1648526353) << 32;
      TimeUtil2 mask = (TimeUtil2) cachePixels.get(key);
      if (null != mask) {
         return mask;
      }
      ArchiveEntry entry = SpriteDecoder2.loadSprite(DisplayMode.cacheSource, group, 0);
      if (null == entry) {
         return null;
      }
      int width = entry.width;
      int height = entry.height;
      int frameWidth = entry.offsetX + width + entry.rightPadding;
      int frameHeight = entry.offsetY + height + entry.bottomPadding;
      int[] pixels = entry.getPixels(true);
      int[] starts = new int[frameHeight];
      int[] lengths = new int[frameHeight];
      java.util.Arrays.fill(lengths, -1);
      for (int y = 0; y < height; y++) {
         int first = -1;
         int last = -1;
         for (int x = 0; x < width; x++) {
            if (0 != pixels[x + y * width] >>> 24) {
               if (-1 == first) {
                  first = x;
               }
               last = x;
            }
         }
         // A row with no opaque pixel gets an empty range (start after its end is never matched
         // by containsAt's start <= value <= start + length with a negative length).
         starts[entry.offsetY + y] = -1 == first ? 0 : entry.offsetX + first;
         lengths[entry.offsetY + y] = -1 == first ? -1 : last - first;
      }
      ScriptOps5 owner = (ScriptOps5) device.createVertexData(frameWidth, frameHeight, starts, lengths);
      mask = new TimeUtil2(frameWidth, frameHeight, lengths, starts, owner, 0);
      cachePixels.put(mask, key);
      return mask;
   }

   /**
    * loadSprite under the name that the minimap and map icon contents call on their sprite
    * component (WidgetRenderer): they skip the component while it is null.
    */
   Sprite getSprite(RenderDevice device, byte dummy) {
      return this.loadSprite(device, dummy);
   }

   /**
    * The model of a model component (WidgetRenderer, component type 6) by modelType: 1 the model
    * modelId of the model archive (as ModelLoader2 builds one) with the component's colour and
    * texture replacements (recolor, retexture); 2 the body and 6 the head of NPC modelId, with
    * modelData as its customisation; 3 the head of the player whose appearance WidgetRenderer
    * passes (the player of index modelId). animation, when given, is applied to a copy, as
    * ModelBuilder2 applies its own. Null while a model file is not ready, and for other types.
    * Models of type 1 without replacements are kept in cacheModels per model and device.
    */
   Model2 getModel(RenderDevice device, int flags, ResourceCache3 animations, ResourceStore kits, GameClient npcs, ObjectLoader items, DefinitionCache definitions, SlotAccessor varTypes, SlotAccessor varValues, WidgetAnimation animation, ModelBuilder2 appearance, int dummy) {
      int type = this.modelType * 1042642995;
      int id = this.modelId * -1021538189;
      if (2 == type || 6 == type) {
         MenuWidget npc = npcs.get(id, (byte) 0);
         if (null == npc) {
            return null;
         }
         return 2 == type ? npc.getModel(device, flags, animations, varTypes, varValues, animation, null, null, null, 0, this.modelData, (byte) 0) : npc.getHeadModel(device, flags, varTypes, varValues, animation, this.modelData, (byte) 0);
      }
      if (3 == type) {
         return null == appearance ? null : appearance.buildModel(device, flags, kits, npcs, items, varTypes, varValues, animation, dummy);
      }
      if (1 != type || -1 == id) {
         return null;
      }
      if (null != animation) {
         flags |= animation.getFlags(821006915);
      }
      boolean replaced = null != this.recolourFrom || null != this.retextureFrom;
      long key = (long) id | (long) (device.slotId * 1648526353) << 32;
      Model2 model = replaced ? null : (Model2) cacheModels.get(key);
      if (null == model || device.compareFlags(model.getFlags(), flags) != 0) {
         ModelBuilder data = ModelBuilder.load(Archives.models, id, 0);
         if (null == data) {
            return null;
         }
         if (13 > data.version) {
            data.upgrade(2);
         }
         for (int slot = 0; null != this.recolourFrom && slot < this.recolourFrom.length; slot++) {
            data.recolor(this.recolourFrom[slot], this.recolourTo[slot]);
         }
         for (int slot = 0; null != this.retextureFrom && slot < this.retextureFrom.length; slot++) {
            data.retexture(this.retextureFrom[slot], this.retextureTo[slot]);
         }
         model = device.createModel(data, flags, -402969717 * ParamBridge.instanceCount, 64, 768);
         if (!replaced) {
            cacheModels.put(model, key);
         }
      }
      if (null == animation) {
         return model;
      }
      Model2 animated = model.copy((byte) 4, flags, true);
      animation.apply(animated, 0, 994315966);
      return animated;
   }

   /**
    * The metrics of the component's font: displayValue is the font id (the font op, ModelLoader's
    * opSetTarget, and the kind-15 update that it frees write it), loaded through store as
    * PartMapper loads a font's metrics. Null while the font is not loaded or the id is -1.
    */
   ViewMetrics getAnimated(GlobalStore store, ResourceDecoder decoder, int dummy) {
      return store.getEntryDataByte(decoder, this.displayValue * -37316445, (byte) 0);
   }

   /**
    * The component's font itself (WidgetRenderer's text component draws with it): the object that
    * decoder built from the font's bytes and metrics, from the same store entry as getAnimated (id
    * displayValue, loaded with its metrics). Null while the font is not loaded or the id is -1.
    */
   Canvas3 getFont(GlobalStore store, ResourceDecoder decoder, byte dummy) {
      return (Canvas3) store.getObjectChecked(decoder, this.displayValue * -37316445, true, true, 0);
   }

   /**
    * The scene node that a component's four script values name (BoundsRecord.readStackInto): node
    * firstScriptValue placed at the other three, built by factory from loader as SceneRenderer4
    * builds its nodes, and kept in cacheFrames under the same key packing so that the node keeps its
    * state from frame to frame. WidgetRenderer draws it as the sprite component's backdrop.
    */
   SceneNode getAnimatedSprite(IndexCache factory, ResourceCache2 loader, int dummy) {
      int id = this.firstScriptValue * 1611915749;
      int x = this.secondScriptValue * 944193119;
      int y = this.thirdScriptValue * 620566877;
      int z = this.fourthScriptValue * -668269857;
      long key = (x & 0xffffL) << 48 | (y & 0xffffL) << 32 | (z & 0xffffL) << 16 | id & 0xffffL;
      SceneNode node = (SceneNode) cacheFrames.get(key);
      if (null == node) {
         node = factory.create(id, x, y, z, loader, dummy);
         cacheFrames.put(node, key);
      }
      return node;
   }

   /**
    * Places the model that a model component is about to draw at matrix and refreshes the
    * component's particle scene with the model's lights and emitters at cycle, as the scenery and
    * projectile models do (AnimatedEntity.applyFrame, Projectile.applyModel), in a scene that the
    * world pass leaves alone (not persistent: it would cull the particles against the map).
    */
   void animateModel(RenderDevice device, Model2 model, Decor matrix, int cycle, int dummy) {
      model.setTransform(matrix);
      Layout[] lights = model.getLights();
      CacheNode2[] emitters = model.getEmitters();
      if ((null == this.postEffect || this.postEffect.closed) && (null != lights || null != emitters)) {
         this.postEffect = Scene.create(cycle, false);
      }
      if (null != this.postEffect) {
         this.postEffect.update(device, cycle, lights, emitters, false);
      }
   }

   /**
    * Sets the option text at slot, growing actions to hold it; the other options keep their
    * text.
    */
   void setAction(int slot, String text, int dummy) {
      if (null == this.actions || slot >= this.actions.length) {
         String[] grown = new String[slot + 1];
         if (null != this.actions) {
            System.arraycopy(this.actions, 0, grown, 0, this.actions.length);
         }
         this.actions = grown;
      }
      this.actions[slot] = text;
   }

   /**
    * Sets the cursor of option slot, the int twin of setAction: the menu shows it for that option
    * (ClientOpHandlers.getSettingValue reads paramValues). Grown slots read -1, as an unset one does.
    */
   void setSlot(int slot, int value, int dummy) {
      if (null == this.paramValues || slot >= this.paramValues.length) {
         int[] grown = new int[slot + 1];
         java.util.Arrays.fill(grown, -1);
         if (null != this.paramValues) {
            System.arraycopy(this.paramValues, 0, grown, 0, this.paramValues.length);
         }
         this.paramValues = grown;
      }
      this.paramValues[slot] = value;
   }

   /**
    * Replaces colour from with to in slot of this component's model (slots 0 to 4, the range the
    * script op checks). The script op and the kind-17 update that replays it (SmoothTimer) both
    * come here; the pair stays until the slot is set again.
    */
   void recolor(int slot, short from, short to, int dummy) {
      if (null == this.recolourFrom) {
         this.recolourFrom = new short[5];
         this.recolourTo = new short[5];
      }
      this.recolourFrom[slot] = from;
      this.recolourTo[slot] = to;
   }

   /** The texture twin of recolor: the script op and the kind-20 update (SmoothTimer). */
   void retexture(int slot, short from, short to, int dummy) {
      if (null == this.retextureFrom) {
         this.retextureFrom = new short[5];
         this.retextureTo = new short[5];
      }
      this.retextureFrom[slot] = from;
      this.retextureTo[slot] = to;
   }

   /** recolor as the recolour script op calls it (StateException): its update is kind 17. */
   void setColor(int slot, short from, short to, int dummy) {
      this.recolor(slot, from, to, dummy);
   }

   /** retexture as the retexture script op calls it (HashUtil): its update is kind 20. */
   void setSlotValues(int slot, short from, short to, int dummy) {
      this.retexture(slot, from, to, dummy);
   }

   /**
    * Sets int param key on this component. The script op calls it only for a value that differs
    * from the param's default; clearOverride drops it again.
    */
   void setOverride(int key, int value, short dummy) {
      this.putParam(key, new EntityUpdate(value));
   }

   /** Drops the int param key, so it reads as its default again. */
   void clearOverride(int key, int dummy) {
      this.removeParam(key);
   }

   /** setOverride as the other form of the int param op calls it. */
   void applyState(int key, int value, short dummy) {
      this.setOverride(key, value, dummy);
   }

   /** clearOverride as the other form of the int param op calls it. */
   void clearState(int key, int dummy) {
      this.clearOverride(key, dummy);
   }

   /** Sets text param key on this component; clearOverrideText drops it again. */
   void setOverrideText(int key, String text, int dummy) {
      this.putParam(key, new StringNode(text));
   }

   /** Drops the text param key, so it reads as its default again. */
   void clearOverrideText(int key, int dummy) {
      this.removeParam(key);
   }

   /** The text param key as set on this component, or defaultValue when it is not set. */
   String getStringParam(int key, String defaultValue, byte dummy) {
      if (null == this.params) {
         return defaultValue;
      }
      StringNode param = (StringNode) this.params.get((long) key);
      return null == param ? defaultValue : (String) param.value;
   }

   /** The int param key as set on this component, or defaultValue when it is not set. */
   int cacheSprites(int key, int defaultValue, int dummy) {
      if (null == this.params) {
         return defaultValue;
      }
      EntityUpdate param = (EntityUpdate) this.params.get((long) key);
      return null == param ? defaultValue : param.value * 1417381891;
   }

   /**
    * cacheSprites under the names that the target-mode menu checks call (GameLoader, Flags2): the
    * int param key of this component, or defaultValue when it is not set.
    */
   int getVarValue(int key, int defaultValue, int dummy) {
      return this.cacheSprites(key, defaultValue, dummy);
   }

   int resolveValue(int key, int defaultValue, int dummy) {
      return this.cacheSprites(key, defaultValue, dummy);
   }

   /** Replaces whatever is held under key with node, an EntityUpdate or a StringNode. */
   void putParam(int key, Object node) {
      if (null == this.params) {
         this.params = new ParamMap(16);
      } else {
         this.removeParam(key);
      }
      this.params.put((CacheNode) node, (long) key);
   }

   /** Unlinks the node held under key, if any. */
   void removeParam(int key) {
      if (null != this.params) {
         CacheNode node = this.params.get((long) key);
         if (null != node) {
            node.unlink();
         }
      }
   }

   /**
    * The component op at IdConstant position 164 (Session.callLoadOp on the current component,
    * RegionLocator.runLabelOp by id): drops the options that the option ops set (setAction, and
    * setSlot's cursors beside them), so the component offers none until they are set again.
    */
   void clear(byte dummy) {
      this.actions = null;
      this.paramValues = null;
   }

   /**
    * Decodes the component's definition, a file of its interface group (PlayerSlot.loadGroup sets
    * id first): an opcode stream as LocType.decode reads one. Opcode 0 ends it; each other opcode
    * sets one field, numbered in the order the fields are declared. A field whose opcode is absent
    * keeps its default (parentId -1: a root of the interface).
    *   1 alignX i32          22 rotationX i32        43 opListener L
    *   2 alignY i32          23 rotationY i32        44 opName str
    *   3 animationId i32     24 rotationZ i32        45 orthographic
    *   4 aspectHeight i32    25 scrollHeight i32     46 primaryValues L
    *   5 aspectWidth i32     26 scrollWidth i32      47 resizeHandlers L
    *   6 color i32           27 type i32             48 richText
    *   7 contentType i32     28 viewHeight i32       49 recolour: u8 n, n x (u16 from, u16 to)
    *   8 displayValue i32    29 viewWidth i32        50 retexture: u8 n, n x (u16 from, u16 to)
    *   9 dragDeadZone i32    30 zoom i32             51 secondaryValues L
    *  10 dragDelay i32       31 actions: u8 n, n str 52 settings: i32 flags, i32 extra
    *  11 dragMode i32        32 disableDepthTest     53 targetArgs L
    *  12 lineWidth i32       33 dragArgs L           54 targetScript L
    *  13 modelId i32         34 dragReleaseArgs L    55 text str
    *  14 modelType i32       35 eventArgs L          56 textShadow
    *  15 parentId i32        36 extraAction str      57 tiled
    *  16 pendingTarget i32   37 filled               58 useText str
    *  17 rawHeight i32       38 freeTransform        59 widthMode u8
    *  18 rawWidth i32        39 heightMode u8        60 xMode u8
    *  19 rawX i32            40 hidden               61 yMode u8
    *  20 rawY i32            41 lineFlipped          62 hook131 L (key listener)
    *  21 rotation i32        42 name str             63 hook132 L (timer listener)
    *                                                 64 eventValues L (load listener)
    * i32 is a big-endian int (ids and sprite, model, font numbers -1 for none), str a string ended
    * by a 0 byte; in 49 and 50 n is at most 5 (the slots of recolor and retexture),
    * and an opcode with no operand sets its boolean. L is a script listener: u8 n,
    * then n values, each a u8 tag (0 an i32, 1 a str), the first the script id, as the hook ops
    * build one (Renderer2.parseHandler). 62 and 63, the two hook listeners that the interface pass
    * runs (client.runModelAction), follow the declared run so that its numbers stay; 64, the load
    * listener that runs once when the interface is opened (ArchiveIndex.queueFrames), follows them.
    * An unknown opcode throws.
    */
   void decode(ByteStream stream, int dummy) {
      this.parentId = 2072120961;
      while (true) {
         int opcode = stream.readUnsignedByte((byte) -1);
         if (opcode == 0) {
            return;
         }
         if (opcode == 1) {
            this.alignX = stream.readInt((byte) 14) * 2143427749;
         } else if (opcode == 2) {
            this.alignY = stream.readInt((byte) 14) * 402576219;
         } else if (opcode == 3) {
            this.animationId = stream.readInt((byte) 14) * 532162989;
         } else if (opcode == 4) {
            this.aspectHeight = stream.readInt((byte) 14) * -1266594597;
         } else if (opcode == 5) {
            this.aspectWidth = stream.readInt((byte) 14) * 1900227795;
         } else if (opcode == 6) {
            this.color = stream.readInt((byte) 14) * -1752448811;
         } else if (opcode == 7) {
            this.contentType = stream.readInt((byte) 14) * 131426063;
         } else if (opcode == 8) {
            this.displayValue = stream.readInt((byte) 14) * 1187830539;
         } else if (opcode == 9) {
            this.dragDeadZone = stream.readInt((byte) 14) * 1039059923;
         } else if (opcode == 10) {
            this.dragDelay = stream.readInt((byte) 14) * 782412385;
         } else if (opcode == 11) {
            this.dragMode = stream.readInt((byte) 14) * -2087697139;
         } else if (opcode == 12) {
            this.lineWidth = stream.readInt((byte) 14) * 1418456085;
         } else if (opcode == 13) {
            this.modelId = stream.readInt((byte) 14) * -1495231301;
         } else if (opcode == 14) {
            this.modelType = stream.readInt((byte) 14) * 1218593531;
         } else if (opcode == 15) {
            this.parentId = stream.readInt((byte) 14) * -2072120961;
         } else if (opcode == 16) {
            this.pendingTarget = stream.readInt((byte) 14) * -1004084979;
         } else if (opcode == 17) {
            this.rawHeight = stream.readInt((byte) 14) * 1347088801;
         } else if (opcode == 18) {
            this.rawWidth = stream.readInt((byte) 14) * -2016804103;
         } else if (opcode == 19) {
            this.rawX = stream.readInt((byte) 14) * 211061577;
         } else if (opcode == 20) {
            this.rawY = stream.readInt((byte) 14) * 143268313;
         } else if (opcode == 21) {
            this.rotation = stream.readInt((byte) 14) * -474975821;
         } else if (opcode == 22) {
            this.rotationX = stream.readInt((byte) 14) * 347273823;
         } else if (opcode == 23) {
            this.rotationY = stream.readInt((byte) 14) * -1713430875;
         } else if (opcode == 24) {
            this.rotationZ = stream.readInt((byte) 14) * -1591733615;
         } else if (opcode == 25) {
            this.scrollHeight = stream.readInt((byte) 14) * 991425543;
         } else if (opcode == 26) {
            this.scrollWidth = stream.readInt((byte) 14) * 1579009463;
         } else if (opcode == 27) {
            this.type = stream.readInt((byte) 14) * 886278181;
         } else if (opcode == 28) {
            this.viewHeight = stream.readInt((byte) 14) * -1280049035;
         } else if (opcode == 29) {
            this.viewWidth = stream.readInt((byte) 14) * 899070197;
         } else if (opcode == 30) {
            this.zoom = stream.readInt((byte) 14) * 1417347893;
         } else if (opcode == 31) {
            this.actions = new String[stream.readUnsignedByte((byte) -1)];
            for (int i = 0; i < this.actions.length; i++) {
               this.actions[i] = stream.readCString(840934856);
            }
         } else if (opcode == 32) {
            this.disableDepthTest = true;
         } else if (opcode == 33) {
            this.dragArgs = readListener(stream);
         } else if (opcode == 34) {
            this.dragReleaseArgs = readListener(stream);
         } else if (opcode == 35) {
            this.eventArgs = readListener(stream);
         } else if (opcode == 36) {
            this.extraAction = stream.readCString(840934856);
         } else if (opcode == 37) {
            this.filled = true;
         } else if (opcode == 38) {
            this.freeTransform = true;
         } else if (opcode == 39) {
            this.heightMode = (byte) stream.readUnsignedByte((byte) -1);
         } else if (opcode == 40) {
            this.hidden = true;
         } else if (opcode == 41) {
            this.lineFlipped = true;
         } else if (opcode == 42) {
            this.name = stream.readCString(840934856);
         } else if (opcode == 43) {
            this.opListener = readListener(stream);
         } else if (opcode == 44) {
            this.opName = stream.readCString(840934856);
         } else if (opcode == 45) {
            this.orthographic = true;
         } else if (opcode == 46) {
            this.primaryValues = readListener(stream);
         } else if (opcode == 47) {
            this.resizeHandlers = readListener(stream);
         } else if (opcode == 48) {
            this.richText = true;
         } else if (opcode == 49 || opcode == 50) {
            int count = stream.readUnsignedByte((byte) -1);
            for (int slot = 0; slot < count; slot++) {
               short from = (short) stream.readUnsignedShort(-1889040551);
               short to = (short) stream.readUnsignedShort(-1889040551);
               if (opcode == 49) {
                  this.recolor(slot, from, to, dummy);
               } else {
                  this.retexture(slot, from, to, dummy);
               }
            }
         } else if (opcode == 51) {
            this.secondaryValues = readListener(stream);
         } else if (opcode == 52) {
            int flags = stream.readInt((byte) 14);
            this.settings = new FlagSet(flags, stream.readInt((byte) 14));
         } else if (opcode == 53) {
            this.targetArgs = readListener(stream);
         } else if (opcode == 54) {
            this.targetScript = readListener(stream);
         } else if (opcode == 55) {
            this.text = stream.readCString(840934856);
         } else if (opcode == 56) {
            this.textShadow = true;
         } else if (opcode == 57) {
            this.tiled = true;
         } else if (opcode == 58) {
            this.useText = stream.readCString(840934856);
         } else if (opcode == 59) {
            this.widthMode = (byte) stream.readUnsignedByte((byte) -1);
         } else if (opcode == 60) {
            this.xMode = (byte) stream.readUnsignedByte((byte) -1);
         } else if (opcode == 61) {
            this.yMode = (byte) stream.readUnsignedByte((byte) -1);
         } else if (opcode == 62) {
            this.hook131 = readListener(stream);
         } else if (opcode == 63) {
            this.hook132 = readListener(stream);
         } else if (opcode == 64) {
            this.eventValues = readListener(stream);
         } else {
            throw new IllegalStateException("" + opcode);
         }
      }
   }

   /** One script listener of the definition (see decode): the script id and its arguments. */
   static Object[] readListener(ByteStream stream) {
      Object[] values = new Object[stream.readUnsignedByte((byte) -1)];
      for (int i = 0; i < values.length; i++) {
         if (stream.readUnsignedByte((byte) -1) == 0) {
            values[i] = Integer.valueOf(stream.readInt((byte) 14));
         } else {
            values[i] = stream.readCString(840934856);
         }
      }
      return values;
   }
}
