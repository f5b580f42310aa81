/*
 * A loading-screen element that draws one sprite decoded from source at settings.archiveId. load,
 * reload and prepare each decode that sprite into model, and isAvailable, isComplete, isReady and
 * isLoaded only check that source has the file. draw and render place the sprite by the configured
 * anchors, using its own width and height, and only when visible is true. Static helpers handle
 * two script stack operations and draw the right-click menu, its groups and an open group from
 * shared menu state.
 */
package unnamed;

public class TargetTracker implements LoadingElement {

   final Archive source;
   final LoadingSpriteConfig settings;
   /**
    * model is null until a loading method runs; draw and render dereference it whenever visible is
    * true.
    */
   Sprite model;

   @Override
   public void load() {
      this.model = SpriteDecoder.decode(this.source, this.settings.archiveId * -2146609289, 2120818331);
   }

   /**
    * Pops the value first and then the slot, so a script pushes the slot before the value. Slots 1
    * to 10 map to entity slots 0 to 9. Any other slot is popped and ignored; slot 11, for example,
    * changes nothing.
    */
   static final void setInventorySlot(Actor entity, Flags flags, ScriptState3 state, int control) {
      try {
         int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         int slot = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         if(slot >= 1 && slot <= 10) {
            entity.setSlot(slot - 1, value, 2078253342);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("hh.jm(").append(')').toString());
      }
   }

   @Override
   public void prepare(int reason) {
      try {
         this.model = SpriteDecoder.decode(this.source, this.settings.archiveId * -2146609289, -1148353670);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("hh.t(").append(')').toString());
      }
   }

   @Override
   public void draw(boolean visible, int control) {
      try {
         if(visible) {
            // Unlike the text loader, this alignment takes the sprite's width and height into
            // account.
            int x = (this.settings.horizontalAnchor.align(this.model.getWidth(), client.canvasWidth * -87008019, -228215498) + this.settings.offsetX * -751848399);
            int y = (this.settings.verticalAnchor.align(this.model.getHeight(), client.canvasHeight * -1375861755, 64380156) + this.settings.offsetY * 316416291);
            this.model.draw(x, y);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("hh.b(").append(')').toString());
      }
   }

   @Override
   public boolean isReady(int control) {
      try {
         boolean loaded = true;
         if(!this.source.checkFile(this.settings.archiveId * -2146609289, 1827490566)) {
            loaded = false;
         }

         return loaded;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("hh.g(").append(')').toString());
      }
   }

   @Override
   public void render(boolean visible) {
      if(visible) {
         int x = (this.settings.horizontalAnchor.align(this.model.getWidth(), client.canvasWidth * -87008019, -228215498) + this.settings.offsetX * -751848399);
         int y = (this.settings.verticalAnchor.align(this.model.getHeight(), client.canvasHeight * -1375861755, -1402043985) + this.settings.offsetY * 316416291);
         this.model.draw(x, y);
      }

   }

   @Override
   public boolean isLoaded() {
      boolean loaded = true;
      if(!this.source.checkFile(this.settings.archiveId * -2146609289, 1827490566)) {
         loaded = false;
      }

      return loaded;
   }

   @Override
   public void reload() {
      this.model = SpriteDecoder.decode(this.source, this.settings.archiveId * -2146609289, -589953486);
   }

   @Override
   public boolean isAvailable() {
      boolean loaded = true;
      if(!this.source.checkFile(this.settings.archiveId * -2146609289, 1827490566)) {
         loaded = false;
      }

      return loaded;
   }

   @Override
   public boolean isComplete() {
      boolean loaded = true;
      if(!this.source.checkFile(this.settings.archiveId * -2146609289, 1827490566)) {
         loaded = false;
      }

      return loaded;
   }

   TargetTracker(Archive fileStore, LoadingSpriteConfig config) {
      try {
         this.source = fileStore;
         this.settings = config;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("hh.<init>(").append(')').toString());
      }
   }

   /**
    * Pops a slot index and pushes the x of that soundSlots entry. An out-of-range index throws,
    * and the exception is rethrown through ErrorWrapper.
    */
   static final void pushSlotValue(ScriptState3 state, int control) {
      try {
         int slot = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -1854024361 * client.soundSlots[slot].x;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("hh.aar(").append(')').toString());
      }
   }

   /** The standard right-click menu as the menu overlay names it: drawItemList draws it. */
   static void drawStandardMenu(RenderDevice device, byte control) {
      drawItemList(device, control);
   }

   /**
    * Draws the menu frame at the menu position with the border colour, then the localised title 3
    * right and 14 down from the frame corner. Rows start 31 below the frame top and are spaced by
    * Flags2.hashSeed.
    */
   static void drawItemList(RenderDevice device, byte control) {
      try {
         int border = -10660793;
         StateException.drawFrame(device, -1570420609 * Dispatcher.counter, 2021358295 * MenuLayout.menuY, -1737768851 * StateException.nextId, HandlerFactory.instanceCount * 1767407903, border, -16777216, -557127498);
         PositionedEntity.sharedLoader.drawString(Localization.menuTitle.get(TypeKind.sharedPool, 1498061517), 3 + -1570420609 * Dispatcher.counter, 2021358295 * MenuLayout.menuY + 14, border, -1, (byte)123);
         int mouseX = ClientState2.sharedCache.getIndex(-1633064459);
         int mouseY = ClientState2.sharedCache.getLevel((short) -8071);
         Listener entry;
         int row;
         int rowY;
         // When disableMenu is false the flat entity list is drawn; otherwise the grouped list is
         // drawn.
         if(!Flags2.disableMenu) {
            row = 0;

            // Ungrouped entries are listed from the bottom row upwards.
            for(entry = (Listener)Flags2.entityList.pollFirstNode((byte) 45); null != entry; entry = (Listener)Flags2.entityList.pollNext((byte) 106)) {
               // For example, with delayTicks 3 the first entry sits in row slot 2, the next in
               // slot 1 and the last in slot 0. With spacing 15 and menuY 100, the first entry is
               // at y 100 + 31 + 30 = 161.
               rowY = MenuLayout.menuY * 2021358295 + 31 + 1229426409 * Flags2.hashSeed * (Flags2.delayTicks * -978707373 - 1 - row);
               SceneHitTester.drawLabel(mouseX, mouseY, -1570420609 * Dispatcher.counter, 2021358295 * MenuLayout.menuY, StateException.nextId * -1737768851, 1767407903 * HandlerFactory.instanceCount, rowY, entry, PositionedEntity.sharedLoader, ScriptHandler.cache, -1, -256, (byte)46);
               ++row;
            }
         } else {
            row = 0;

            // Groups are listed from the top down. A group with exactly one entry is drawn as that
            // entry, taken from the first node after its list sentinel. Larger groups are drawn as
            // a single hover region.
            for(LinkedCache node = (LinkedCache)Flags2.groupList.first2(436444073); null != node; node = (LinkedCache)Flags2.groupList.advanceCursorAt(1781724661)) {
               rowY = MenuLayout.menuY * 2021358295 + 31 + 1229426409 * Flags2.hashSeed * row;
               if(1911747279 * node.count == 1) {
                  SceneHitTester.drawLabel(mouseX, mouseY, -1570420609 * Dispatcher.counter, 2021358295 * MenuLayout.menuY, StateException.nextId * -1737768851, 1767407903 * HandlerFactory.instanceCount, rowY, (Listener)((ConfigBase)node.nodes.sentinel).next3, PositionedEntity.sharedLoader, ScriptHandler.cache, -1, -256, (byte) -31);
               } else {
                  SoundController.drawHoverRegion(mouseX, mouseY, -1570420609 * Dispatcher.counter, 2021358295 * MenuLayout.menuY, StateException.nextId * -1737768851, 1767407903 * HandlerFactory.instanceCount, rowY, node, PositionedEntity.sharedLoader, ScriptHandler.cache, -1, -256, (short)1198);
               }

               ++row;
            }

            // When a group is open, its own frame and label are drawn at a second position read
            // from the SoundEngine, Flags, KindValue and ByteSourceAdapter counters. Its entries
            // are listed from the top down inside that frame, with the same row spacing.
            if(Flags2.activeGroup != null) {
               StateException.drawFrame(device, SoundEngine.instanceCount * 798970933, Flags.instanceCount * 724295137, KindValue.lastValue * 768339507, ByteSourceAdapter.pendingCount * 976720577, border, -16777216, -605779586);
               PositionedEntity.sharedLoader.drawString(Flags2.activeGroup.label, 798970933 * SoundEngine.instanceCount + 3, Flags.instanceCount * 724295137 + 14, border, -1, (byte)118);
               row = 0;

               for(entry = (Listener)Flags2.activeGroup.nodes.first2(436444073); entry != null; entry = (Listener)Flags2.activeGroup.nodes.advanceCursorAt(1617820863)) {
                  rowY = Flags.instanceCount * 724295137 + 31 + row * (Flags2.hashSeed * 1229426409);
                  SceneHitTester.drawLabel(mouseX, mouseY, SoundEngine.instanceCount * 798970933, Flags.instanceCount * 724295137, KindValue.lastValue * 768339507, ByteSourceAdapter.pendingCount * 976720577, rowY, entry, PositionedEntity.sharedLoader, ScriptHandler.cache, -1, -256, (byte) -25);
                  ++row;
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("hh.ax(").append(')').toString());
      }
   }
}
