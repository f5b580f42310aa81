/*
 * Keeps a background scene element that renders either as a tiled textured sprite or, when the
 * device supports models and one is loaded, as a rotated 3D model, with sorted overlay tiles drawn
 * on top. An update method, called with an input value, rebuilds the size, the matching overlay
 * list and the model, and reports whether anything became ready. The draw methods then call
 * renderTile, which reads the cached sprite, model and overlay list that update left behind. Two
 * nodes can be linked through parent to crossfade: attachToParent or setParent starts a fade,
 * blendAlpha advances it, and the pair-drawing methods render both nodes with complementary
 * opacity. The static providers installed by setProviders must be in place before update or draw
 * reach the texture, sprite or model lookups.
 */
package unnamed;

public class SceneNode {

   /**
    * Sprite edge length in pixels. Like most int fields here, it is stored through fixed
    * multipliers: every read and write uses the same constants, so new code touching it must use
    * them too. A zero size disables the textured path in renderTile, and a change to it drops
    * cache.
    */
   int size;
   final int textureId;
   boolean dirty;
   /**
    * Source tile passed to every prepare call. The constructor picks it by index; it is null when
    * the index is negative or there are no sources.
    */
   Tile anchor;
   /**
    * Every candidate overlay tile; each time the input changes, the update methods filter it into
    * activeItems.
    */
   Tile[] sources;
   /**
    * Tiles from sources that matched the last input, held in the first activeCount slots and
    * sorted by sortKey. Its length equals that of sources, which bounds the count.
    */
   Tile[] activeItems;
   int activeCount;
   final int posY;
   final int posX;
   /**
    * Alpha last pushed into the model, so the model-drawing methods skip applyAlpha when the same
    * value comes again.
    */
   int lastFrame;
   /**
    * Model file id; the update methods only try to load a model while this reads as non-negative.
    */
   int sceneId;
   static final int MAX_SIZE = 512;
   RenderMode mode;
   /**
    * Colours of the first and last sprite pixels, captured when cache is built. In ENABLED mode, a
    * non-zero alpha byte makes renderTile fill above and below the single sprite row with them.
    */
   int clipStart;
   int clipEnd;
   /**
    * The other node of a crossfade. reset clears it, and update resets the parent before updating
    * it, which also clears the parent's own link, so the refresh goes one node deep.
    */
   SceneNode parent;
   /**
    * Separate copy of the model's alpha bytes, handed to applyAlpha; null when the model reports
    * none.
    */
   byte[] data;
   Model2 model;
   /**
    * Input last seen by update. It starts at a value set in the constructor, and any different
    * input triggers a rebuild.
    */
   int lastInput;
   final int depth;
   /**
    * True while a crossfade runs; only then do the draw methods turn alpha into a blend value,
    * otherwise blend is 0.
    */
   boolean active;
   /**
    * Current fade level, recomputed by blendAlpha from baseAlpha toward a target.
    */
   int alpha;
   /**
    * Texture built lazily from the sprite pixels. It is cleared when size changes, so the next
    * renderTile rebuilds it at the new size.
    */
   Sprite cache;
   /**
    * Level the current fade starts from, set by attachToParent or setParent.
    */
   int baseAlpha;

   /**
    * Draws this node into the rectangle at opacity 255 - blend. With no model loaded it draws a
    * textured strip or grid (or a flat fill); otherwise it draws the rotated model. It then draws
    * the active overlays from the last slot down to the first, so the highest sortKey goes first.
    * The drawLine(2, 0) calls before and after, together with endFrame, bracket the pass.
    */
   void renderTile(RenderDevice canvas, int angleOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color, boolean fillBackground, boolean flattenDepth, int blend, int dummy) {
      try {
         int opacity = 255 - blend;
         canvas.endBatch();
         if(null == this.model) {
            canvas.drawLine(2, 0);
            // Folds angleOffset into yaw and masks it to 0..16383; for example 16000 + 1000 =
            // 17000 becomes 616.
            yaw = angleOffset + yaw & 16383;
            // The texture path needs a texture id other than -1 and a non-zero size; otherwise the
            // flat fill further down is used.
            if(1478335885 * this.textureId != -1 && 0 != -106195571 * this.size) {
               ScriptState2 state = TileRegionLoader.regionCache.lookup(1478335885 * this.textureId, -241989648);
               // The texture is built once, and only when the sprite store reports the pixels
               // available at this size. Until then cache stays null, and only the background and
               // the overlays draw.
               if(this.cache == null && SessionInfo2.sessionStore.isAvailable(state.spriteId * 1930360973, Category.KIND_TWO == state.currentSource?ScaleType.TYPE_ONE:ScaleType.TYPE_ZERO, 0.7F, -106195571 * this.size, -106195571 * this.size, false, 1656066643)) {
                  int[] pixels = Category.KIND_TWO == state.currentSource?SessionInfo2.sessionStore.getPixelsTypeOne(1930360973 * state.spriteId, 0.7F, this.size * -106195571, this.size * -106195571, false, (byte)1):SessionInfo2.sessionStore.getPixelsTypeZero(1930360973 * state.spriteId, 0.7F, this.size * -106195571, this.size * -106195571, false, 1994142503);
                  // The first and last pixels are kept as the colours for the areas above and
                  // below the strip.
                  this.clipStart = -1095762831 * pixels[0];
                  this.clipEnd = -67638921 * pixels[pixels.length - 1];
                  this.cache = canvas.createTextureFromInts(pixels, 0, -1964591123 * state.textureSize, state.textureSize * -1964591123, -1964591123 * state.textureSize, -776989998);
               }

               // Mode 0 is used only for a fully opaque draw whose source is not KIND_TWO. Any
               // translucency, or a KIND_TWO source, gives mode 1, and that is also the only case
               // where the background colour is filled first.
               int blendMode = opacity == 255?(Category.KIND_TWO == state.currentSource?1:0):1;
               if(blendMode == 1 && fillBackground) {
                  canvas.fillRect(x, y, width, height, color, 0);
               }

               if(this.cache != null) {
                  // Pitch shifts the strip vertically and yaw shifts it horizontally, each by
                  // height/4096 per angle unit, and the strip is centred when yaw is 0. Example:
                  // width 200, height 100, yaw 4096 gives offsetX 50 + 100 = 150, which the loops
                  // below fold to 50.
                  int offsetY = height * pitch / -4096;
                  int offsetX = (width - height) / 2 + yaw * height / 4096;

                  // Folds offsetX into 0..height so the tiling loop starts one tile left of the
                  // visible edge; a value exactly equal to height is kept as it is.
                  while(offsetX > height) {
                     offsetX -= height;
                  }

                  while(offsetX < 0) {
                     offsetX += height;
                  }

                  if(this.mode == RenderMode.ENABLED) {
                     // ENABLED draws one horizontal row of square tiles of side height, starting
                     // at offsetX - height and continuing until past width.
                     for(int tileX = offsetX - height; tileX < width; tileX += height) {
                        this.cache.draw(tileX + x, offsetY + y, height, height, 0, opacity << 24 | 16777215, blendMode);
                     }

                     // Fills above the row with clipStart only when its alpha byte is non-zero;
                     // the fill below follows the same test on clipEnd.
                     if(0 != (-444316527 * this.clipStart & -16777216)) {
                        canvas.fillRegion(0, 0, width, 1 + (y + offsetY), this.clipStart * -444316527, -1276300559);
                     }

                     if((-750534585 * this.clipEnd & -16777216) != 0) {
                        canvas.fillRegion(0, height + y + offsetY, width, height - (offsetY + y + height), this.clipEnd * -750534585, -1276300559);
                     }
                  } else {
                     // Other modes tile in both directions, so offsetY is folded the same way as
                     // offsetX before the grid is drawn.
                     while(offsetY > height) {
                        offsetY -= height;
                     }

                     while(offsetY < 0) {
                        offsetY += height;
                     }

                     for(int tileX = offsetX - height; tileX < width; tileX += height) {
                        for(int tileY = offsetY - height; tileY < height; tileY += height) {
                           this.cache.draw(x + tileX, y + tileY, height, height, 0, opacity << 24 | 16777215, blendMode);
                        }
                     }
                  }
               }
            } else {
               // With no texture, draws a plain fill with opacity as its alpha; the last argument
               // is 0 when fillBackground is set and 1 when it is not.
               canvas.fillRect(x, y, width, height, opacity << 24 | color, fillBackground?0:1);
            }
         } else if(flattenDepth) {
            // The projection is edited before the model draw, and the second value fetched here is
            // what setProjection restores afterwards.
            Vector2 projection = canvas.getProjection();
            Vector2 savedProjection = canvas.getProjection();
            // z components take the w components
            projection.elements[2] = projection.elements[3];
            projection.elements[6] = projection.elements[7];
            projection.elements[10] = projection.elements[11];
            projection.elements[14] = projection.elements[15];
            canvas.setProjection(projection);
            this.drawModel(canvas, pitch, yaw, roll, blend, 262843257);
            canvas.setProjection(savedProjection);
         } else {
            if(fillBackground) {
               // In the model path, fillBackground draws colour through clear(3, color) rather
               // than through fillRect.
               canvas.drawLine(3, color);
            }

            this.drawModel(canvas, pitch, yaw, roll, blend, 262843257);
         }

         // Overlays draw after the sprite or model so they sit on top; each gets this node's
         // position, depth and opacity.
         for(int index = 375800597 * this.activeCount - 1; index >= 0; --index) {
            this.activeItems[index].render(canvas, x, y, width, height, pitch, yaw, 1797363019 * this.posX, this.posY * -1591705069, this.depth * 855170209, opacity);
         }

         canvas.drawLine(2, 0);
         canvas.endFrame();
      } catch (RuntimeException e) {
         // Rethrows the exception wrapped with a tag naming this method, so its origin stays
         // visible in the trace.
         throw ErrorWrapper.wrapException(e, "pq.f(" + ')');
      }
   }

   /**
    * Moves alpha progress/255 of the way from baseAlpha to target, with integer division. Example:
    * base 0, target 200, progress 51 gives 40, and progress 255 lands exactly on target. Nothing
    * clamps progress.
    */
   public void blendAlpha(int progress, int target, short dummy) {
      try {
         if(!this.active) {
            ;
         }

         this.alpha = -487418249 * (this.baseAlpha * 1949559869 + (target - this.baseAlpha * 1949559869) * progress / 255);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "pq.g(" + ')');
      }
   }

   /** blendAlpha (pq.g) under the name that SkinPose's first-commit lines call it by. */
   public void setBlend(int progress, int target, short dummy) {
      this.blendAlpha(progress, target, dummy);
   }

   /**
    * Starts a crossfade with node. The starting level continues from this node's own alpha if it
    * is already fading; otherwise it is derived from node's alpha if node is fading, and otherwise
    * it is 0. alpha then restarts at 0 for blendAlpha to raise, so call this (or setParent) before
    * blendAlpha.
    */
   public void attachToParent(SceneNode node, int dummy) {
      try {
         if(this.active) {
            this.baseAlpha = this.alpha * -363990573;
         } else if(null != node && node.active) {
            this.baseAlpha = -307754517 - node.alpha * -363990573;
         } else {
            this.baseAlpha = 0;
         }

         this.active = true;
         this.parent = node;
         this.alpha = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "pq.o(" + ')');
      }
   }

   /** attachToParent (pq.o) under the name that SceneRenderer4's first-commit lines call it by. */
   public void blendTo(SceneNode node, int dummy) {
      this.attachToParent(node, dummy);
   }

   /**
    * Ends any crossfade by dropping the parent link and alpha, so later draws render this node
    * alone at opacity 255.
    */
   public void reset(byte dummy) {
      try {
         this.active = false;
         this.parent = null;
         this.alpha = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "pq.v(" + ')');
      }
   }

   /** reset (pq.v) under the name that SceneRenderer4's first-commit lines call it by. */
   public void finish(byte dummy) {
      this.reset(dummy);
   }

   public boolean isActive(int dummy) {
      try {
         return this.active;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "pq.h(" + ')');
      }
   }

   /** isActive (pq.h) under the name that SceneRenderer4's first-commit lines call it by. */
   public boolean isShared(int dummy) {
      return this.isActive(dummy);
   }

   /**
    * Per-frame refresh. When input differs from lastInput, it recomputes size, drops a stale
    * cache, reselects and sorts the matching overlays and marks the node dirty. Then it prepares
    * overlays while dirty, loads or drops the model, and refreshes a crossfade parent. It returns
    * true when an overlay reported ready in this call or the parent's update returned true.
    */
   public boolean update(RenderDevice canvas, int input, int modelMode) {
      if(input != -675725449 * this.lastInput) {
         this.lastInput = input * -1297003961;
         // Size comes from ScriptOpcodes2.highestOneBitClear(input) and is clamped to 1..512; for
         // example a result of 0 becomes 1 and 900 becomes 512.
         int computedSize = ScriptOpcodes2.highestOneBitClear(input, 311539278);
         if(computedSize > 512) {
            computedSize = 512;
         }

         if(computedSize <= 0) {
            computedSize = 1;
         }

         // Only a real size change discards the texture, so a new input that yields the same size
         // keeps it.
         if(-106195571 * this.size != computedSize) {
            this.size = computedSize * -921389755;
            this.cache = null;
         }

         // Rebuilds the selection from scratch: tiles matching this node's position, depth and the
         // new input are packed to the front, and each one's sortKey is written into keys next to
         // it.
         if(null != this.sources) {
            this.activeCount = 0;
            int[] keys = new int[this.sources.length];

            for(int index = 0; index < this.sources.length; ++index) {
               Tile tile = this.sources[index];
               if(tile.matches(1797363019 * this.posX, this.posY * -1591705069, this.depth * 855170209, -675725449 * this.lastInput)) {
                  keys[this.activeCount * 375800597] = tile.sortKey;
                  this.activeItems[(this.activeCount += 2137715773) * 375800597 - 1] = tile;
               }
            }

            // Sorts keys and activeItems together over the filled slots only; with no match, the
            // range is 0 to -1.
            FileLoader.quickSortParallel(keys, this.activeItems, 0, this.activeCount * 375800597 - 1, (byte) -60);
         }

         // A fresh selection must be prepared before it can draw, so the prepare loop below runs.
         this.dirty = true;
      }

      boolean changed = false;
      if(this.dirty) {
         this.dirty = false;

         // dirty stays set while any overlay is not ready, so the next call retries all of them;
         // changed becomes true if any overlay is ready.
         for(int index = this.activeCount * 375800597 - 1; index >= 0; --index) {
            boolean ready = this.activeItems[index].prepare(canvas, this.anchor);
            this.dirty |= !ready;
            changed |= ready;
         }
      }

      // The model path needs both a non-zero modelMode and device support. Otherwise any loaded
      // model is dropped, and renderTile falls back to the sprite path.
      if(0 != modelMode && canvas.supportsModels()) {
         // A load is tried on every call while model is null, so a file that is not yet ready is
         // picked up on a later frame.
         if(null == this.model && this.sceneId * -1551275145 >= 0) {
            this.loadModel(canvas, 1733188634);
         }
      } else {
         this.model = null;
      }

      // reset clears the parent's own link first, so the parent's updateTracked does not recurse
      // any further; the identity check keeps a node from updating itself as its own parent.
      if(this.parent != null && this.parent != this) {
         this.parent.reset((byte) -29);
         changed |= this.parent.updateTracked(canvas, input, modelMode, -2101168870);
      }

      return changed;
   }

   public SceneNode getParent(int dummy) {
      try {
         return this.parent;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "pq.a(" + ')');
      }
   }

   /** getParent (pq.a) under the name that SceneRenderer4's first-commit lines call it by. */
   public SceneNode copy(int dummy) {
      return this.getParent(dummy);
   }

   /**
    * Builds the model only once the loader reports the file ready, setting device lighting before
    * createModel. Any exception while building is swallowed and does not propagate.
    */
   void loadModel(RenderDevice canvas, int dummy) {
      try {
         try {
            if(ClientTask.loader.isFileReady(this.sceneId * -1551275145, -189535421)) {
               canvas.setLighting(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
               this.model = canvas.createModel(ModelBuilder.load(ClientTask.loader, this.sceneId * -1551275145, 0), 1099776, 0, 255, 1);
               byte[] alphaData = this.model.getAlphaData();
               if(alphaData == null) {
                  this.data = null;
               } else {
                  // Keeps a separate copy of the alpha bytes for the applyAlpha calls in the
                  // model-drawing methods.
                  this.data = new byte[alphaData.length];
                  System.arraycopy(alphaData, 0, this.data, 0, alphaData.length);
               }
            }
         } catch (Exception e) {
            ;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "pq.l(" + ')');
      }
   }

   /**
    * Same computation as blendAlpha, without the exception wrapper.
    */
   public void blendAlphaSafe(int progress, int target) {
      if(!this.active) {
         ;
      }

      this.alpha = -487418249 * (this.baseAlpha * 1949559869 + (target - this.baseAlpha * 1949559869) * progress / 255);
   }

   /**
    * Blend is this node's alpha while it is fading, and 0 otherwise. With a parent, both nodes
    * draw: ordering by hashCode fixes which one goes first regardless of which node the call
    * starts from, and flipping blend keeps each weight attached to its node. Example: blend 100
    * gives this node opacity 155 and the parent opacity 100, in either order.
    */
   public void drawBlended(RenderDevice canvas, int angleOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color, boolean fillBackground, boolean flattenDepth, byte dummy) {
      try {
         int blend = 0;
         if(this.active) {
            blend = 2022318919 * this.alpha;
         }

         if(this.parent != null) {
            // draw both nodes in a stable order, crossfading between them
            SceneNode first = this;
            SceneNode second = this.parent;
            if(first.hashCode() > second.hashCode()) {
               first = this.parent;
               second = this;
               blend = 255 - blend;
            }

            first.renderTile(canvas, angleOffset, x, y, width, height, pitch, yaw, roll, color, fillBackground, flattenDepth, blend, 463500856);
            // The second node is drawn with fillBackground false, so only the first draw may fill
            // the background.
            second.renderTile(canvas, angleOffset, x, y, width, height, pitch, yaw, roll, color, false, flattenDepth, 255 - blend, -259012044);
         } else {
            // Without a parent and with no texture id, an opaque backdrop of color is drawn first;
            // OR-ing in -16777216 forces the alpha byte to full.
            if(-1 == 1478335885 * this.textureId) {
               canvas.fillRect(x, y, width, height, -16777216 | color, 0);
            }

            this.renderTile(canvas, angleOffset, x, y, width, height, pitch, yaw, roll, color, fillBackground, flattenDepth, blend, -49941778);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "pq.j(" + ')');
      }
   }

   /**
    * Installs the shared archive, texture config and sprite store that loadModel and renderTile
    * read statically; it must run before either is reached. setProvidersCopy does the same.
    */
   public static void setProviders(Archive archive, ObjectDefLoader config, Rasteriser decoder) {
      ClientTask.loader = archive;
      TileRegionLoader.regionCache = config;
      SessionInfo2.sessionStore = decoder;
   }

   /**
    * Rotates by yaw about -Y, then pitch about -X, then roll about -Z, each angle negated and
    * masked to 0..16383 before conversion. It then renders the model with an identity transform
    * and restores the device transform, and it requires a loaded model.
    */
   void drawModel(RenderDevice canvas, int pitch, int yaw, int roll, int alphaValue, int dummy) {
      try {
         Decor savedTransform = canvas.getTransform();
         Decor rotation = new Decor();
         rotation.setTranslation(0.0F, 0.0F, 0.0F);
         rotation.rotate(0.0F, -1.0F, 0.0F, SineTables.angleToRadians(-yaw & 16383));
         rotation.rotate(-1.0F, 0.0F, 0.0F, SineTables.angleToRadians(-pitch & 16383));
         rotation.rotate(0.0F, 0.0F, -1.0F, SineTables.angleToRadians(-roll & 16383));
         canvas.setTransform(rotation);
         Decor identity = new Decor();
         // applyAlpha runs only when alphaValue differs from the last one applied, so repeated
         // frames at the same level skip it.
         if(alphaValue != 408730403 * this.lastFrame) {
            this.model.applyAlpha((byte)alphaValue, this.data);
            this.lastFrame = alphaValue * -687321973;
         }

         this.model.render(identity, null, 0);
         canvas.setTransform(savedTransform);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "pq.w(" + ')');
      }
   }

   public static void setProvidersCopy(Archive archive, ObjectDefLoader config, Rasteriser decoder) {
      ClientTask.loader = archive;
      TileRegionLoader.regionCache = config;
      SessionInfo2.sessionStore = decoder;
   }

   /**
    * Same body as update, step for step.
    */
   public boolean updateVariant(RenderDevice canvas, int input, int modelMode) {
      if(input != -675725449 * this.lastInput) {
         this.lastInput = input * -1297003961;
         int computedSize = ScriptOpcodes2.highestOneBitClear(input, 835001819);
         if(computedSize > 512) {
            computedSize = 512;
         }

         if(computedSize <= 0) {
            computedSize = 1;
         }

         if(-106195571 * this.size != computedSize) {
            this.size = computedSize * -921389755;
            this.cache = null;
         }

         if(null != this.sources) {
            this.activeCount = 0;
            int[] keys = new int[this.sources.length];

            for(int index = 0; index < this.sources.length; ++index) {
               Tile tile = this.sources[index];
               if(tile.matches(1797363019 * this.posX, this.posY * -1591705069, this.depth * 855170209, -675725449 * this.lastInput)) {
                  keys[this.activeCount * 375800597] = tile.sortKey;
                  this.activeItems[(this.activeCount += 2137715773) * 375800597 - 1] = tile;
               }
            }

            FileLoader.quickSortParallel(keys, this.activeItems, 0, this.activeCount * 375800597 - 1, (byte) -45);
         }

         this.dirty = true;
      }

      boolean changed = false;
      if(this.dirty) {
         this.dirty = false;

         for(int index = this.activeCount * 375800597 - 1; index >= 0; --index) {
            boolean ready = this.activeItems[index].prepare(canvas, this.anchor);
            this.dirty |= !ready;
            changed |= ready;
         }
      }

      if(0 != modelMode && canvas.supportsModels()) {
         if(null == this.model && this.sceneId * -1551275145 >= 0) {
            this.loadModel(canvas, -295116482);
         }
      } else {
         this.model = null;
      }

      if(this.parent != null && this.parent != this) {
         this.parent.reset((byte) -59);
         changed |= this.parent.updateTracked(canvas, input, modelMode, 1164441556);
      }

      return changed;
   }

   /**
    * Delegates to Tile.preload, as preloadSecondary and preloadTertiary also do.
    */
   public static void preloadPrimary() {
      Tile.preload();
   }

   /**
    * The form the update methods use to refresh a crossfade parent; it is identical to update
    * apart from the exception wrapper.
    */
   public boolean updateTracked(RenderDevice canvas, int input, int modelMode, int dummy) {
      try {
         if(input != -675725449 * this.lastInput) {
            this.lastInput = input * -1297003961;
            int computedSize = ScriptOpcodes2.highestOneBitClear(input, -1319646013);
            if(computedSize > 512) {
               computedSize = 512;
            }

            if(computedSize <= 0) {
               computedSize = 1;
            }

            if(-106195571 * this.size != computedSize) {
               this.size = computedSize * -921389755;
               this.cache = null;
            }

            if(null != this.sources) {
               this.activeCount = 0;
               int[] keys = new int[this.sources.length];

               for(int index = 0; index < this.sources.length; ++index) {
                  Tile tile = this.sources[index];
                  if(tile.matches(1797363019 * this.posX, this.posY * -1591705069, this.depth * 855170209, -675725449 * this.lastInput)) {
                     keys[this.activeCount * 375800597] = tile.sortKey;
                     this.activeItems[(this.activeCount += 2137715773) * 375800597 - 1] = tile;
                  }
               }

               FileLoader.quickSortParallel(keys, this.activeItems, 0, this.activeCount * 375800597 - 1, (byte) 64);
            }

            this.dirty = true;
         }

         boolean changed = false;
         if(this.dirty) {
            this.dirty = false;

            for(int index = this.activeCount * 375800597 - 1; index >= 0; --index) {
               boolean ready = this.activeItems[index].prepare(canvas, this.anchor);
               this.dirty |= !ready;
               changed |= ready;
            }
         }

         if(0 != modelMode && canvas.supportsModels()) {
            if(null == this.model && this.sceneId * -1551275145 >= 0) {
               this.loadModel(canvas, 1931661282);
            }
         } else {
            this.model = null;
         }

         if(this.parent != null && this.parent != this) {
            this.parent.reset((byte) -96);
            changed |= this.parent.updateTracked(canvas, input, modelMode, -1263292263);
         }

         return changed;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "pq.i(" + ')');
      }
   }

   public static void preloadSecondary() {
      Tile.preload();
   }

   /**
    * Same steps as drawModel, without the wrapper; model must be loaded.
    */
   void applyModelTransform(RenderDevice canvas, int pitch, int yaw, int roll, int alphaValue) {
      Decor savedTransform = canvas.getTransform();
      Decor rotation = new Decor();
      rotation.setTranslation(0.0F, 0.0F, 0.0F);
      rotation.rotate(0.0F, -1.0F, 0.0F, SineTables.angleToRadians(-yaw & 16383));
      rotation.rotate(-1.0F, 0.0F, 0.0F, SineTables.angleToRadians(-pitch & 16383));
      rotation.rotate(0.0F, 0.0F, -1.0F, SineTables.angleToRadians(-roll & 16383));
      canvas.setTransform(rotation);
      Decor identity = new Decor();
      if(alphaValue != 408730403 * this.lastFrame) {
         this.model.applyAlpha((byte)alphaValue, this.data);
         this.lastFrame = alphaValue * -687321973;
      }

      this.model.render(identity, null, 0);
      canvas.setTransform(savedTransform);
   }

   public static void preloadTertiary() {
      Tile.preload();
   }

   /**
    * Same fade start as attachToParent, without the wrapper.
    */
   public void setParent(SceneNode node) {
      if(this.active) {
         this.baseAlpha = this.alpha * -363990573;
      } else if(null != node && node.active) {
         this.baseAlpha = -307754517 - node.alpha * -363990573;
      } else {
         this.baseAlpha = 0;
      }

      this.active = true;
      this.parent = node;
      this.alpha = 0;
   }

   /**
    * Same as reset, as is resetStateAlt.
    */
   public void resetState() {
      this.active = false;
      this.parent = null;
      this.alpha = 0;
   }

   public void resetStateAlt() {
      this.active = false;
      this.parent = null;
      this.alpha = 0;
   }

   public boolean isAttached() {
      return this.active;
   }

   public SceneNode getParentNode() {
      return this.parent;
   }

   public SceneNode getParentLink() {
      return this.parent;
   }

   /**
    * Draws through drawBlended with roll passed as 0, background fill on and depth flattening off.
    */
   public void drawSimple(RenderDevice canvas, int angleOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color, int dummy) {
      try {
         this.drawBlended(canvas, angleOffset, x, y, width, height, pitch, yaw, 0, color, true, false, (byte)2);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "pq.x(" + ')');
      }
   }

   /** drawSimple under the name that WidgetRenderer draws a component's scene node by. */
   public void draw(RenderDevice canvas, int angleOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color, int dummy) {
      this.drawSimple(canvas, angleOffset, x, y, width, height, pitch, yaw, roll, color, dummy);
   }

   /**
    * Same body as update, step for step.
    */
   public boolean updateAgain(RenderDevice canvas, int input, int modelMode) {
      if(input != -675725449 * this.lastInput) {
         this.lastInput = input * -1297003961;
         int computedSize = ScriptOpcodes2.highestOneBitClear(input, 1934515396);
         if(computedSize > 512) {
            computedSize = 512;
         }

         if(computedSize <= 0) {
            computedSize = 1;
         }

         if(-106195571 * this.size != computedSize) {
            this.size = computedSize * -921389755;
            this.cache = null;
         }

         if(null != this.sources) {
            this.activeCount = 0;
            int[] keys = new int[this.sources.length];

            for(int index = 0; index < this.sources.length; ++index) {
               Tile tile = this.sources[index];
               if(tile.matches(1797363019 * this.posX, this.posY * -1591705069, this.depth * 855170209, -675725449 * this.lastInput)) {
                  keys[this.activeCount * 375800597] = tile.sortKey;
                  this.activeItems[(this.activeCount += 2137715773) * 375800597 - 1] = tile;
               }
            }

            FileLoader.quickSortParallel(keys, this.activeItems, 0, this.activeCount * 375800597 - 1, (byte) -75);
         }

         this.dirty = true;
      }

      boolean changed = false;
      if(this.dirty) {
         this.dirty = false;

         for(int index = this.activeCount * 375800597 - 1; index >= 0; --index) {
            boolean ready = this.activeItems[index].prepare(canvas, this.anchor);
            this.dirty |= !ready;
            changed |= ready;
         }
      }

      if(0 != modelMode && canvas.supportsModels()) {
         if(null == this.model && this.sceneId * -1551275145 >= 0) {
            this.loadModel(canvas, -1390405479);
         }
      } else {
         this.model = null;
      }

      if(this.parent != null && this.parent != this) {
         this.parent.reset((byte) -23);
         changed |= this.parent.updateTracked(canvas, input, modelMode, -562528727);
      }

      return changed;
   }

   /**
    * Same computation as blendAlpha, without the wrapper.
    */
   public void blendAlphaFast(int progress, int target) {
      if(!this.active) {
         ;
      }

      this.alpha = -487418249 * (this.baseAlpha * 1949559869 + (target - this.baseAlpha * 1949559869) * progress / 255);
   }

   /**
    * loadModel without the outer wrapper; exceptions while loading are swallowed the same way.
    */
   void loadModelAlt(RenderDevice canvas) {
      try {
         if(ClientTask.loader.isFileReady(this.sceneId * -1551275145, -774322728)) {
            canvas.setLighting(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
            this.model = canvas.createModel(ModelBuilder.load(ClientTask.loader, this.sceneId * -1551275145, 0), 1099776, 0, 255, 1);
            byte[] alphaData = this.model.getAlphaData();
            if(alphaData == null) {
               this.data = null;
            } else {
               this.data = new byte[alphaData.length];
               System.arraycopy(alphaData, 0, this.data, 0, alphaData.length);
            }
         }
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Stores the position, depth, texture id, mode and scene id. activeItems is sized to sources,
    * which bounds activeCount, and a non-negative anchorIndex must lie inside sources or the index
    * exception is wrapped and rethrown. dirty starts true.
    */
   public SceneNode(int textureId, Tile[] sources, int anchorIndex, int posX, int posY, int depth, RenderMode mode, int sceneId) {
      try {
         this.lastInput = 1297003961;
         this.dirty = true;
         this.posX = posX * -76329885;
         this.posY = posY * -1389520869;
         this.depth = depth * 908855137;
         this.textureId = textureId * 1762520389;
         this.sources = sources;
         this.mode = mode;
         if(sources != null) {
            this.activeItems = new Tile[sources.length];
            this.anchor = anchorIndex >= 0?sources[anchorIndex]:null;
         } else {
            this.activeItems = null;
            this.anchor = null;
         }

         this.sceneId = sceneId * 475979335;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "pq.<init>(" + ')');
      }
   }

   /**
    * Same call as drawSimple, without its wrapper.
    */
   public void drawStacked(RenderDevice canvas, int angleOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color) {
      this.drawBlended(canvas, angleOffset, x, y, width, height, pitch, yaw, 0, color, true, false, (byte)2);
   }

   /**
    * drawBlended without the wrapper; drawFlagged and drawQueued repeat the same body.
    */
   public void drawPair(RenderDevice canvas, int angleOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color, boolean fillBackground, boolean flattenDepth) {
      int blend = 0;
      if(this.active) {
         blend = 2022318919 * this.alpha;
      }

      if(this.parent != null) {
         SceneNode first = this;
         SceneNode second = this.parent;
         if(first.hashCode() > second.hashCode()) {
            first = this.parent;
            second = this;
            blend = 255 - blend;
         }

         first.renderTile(canvas, angleOffset, x, y, width, height, pitch, yaw, roll, color, fillBackground, flattenDepth, blend, -1243700473);
         second.renderTile(canvas, angleOffset, x, y, width, height, pitch, yaw, roll, color, false, flattenDepth, 255 - blend, -1642689590);
      } else {
         if(-1 == 1478335885 * this.textureId) {
            canvas.fillRect(x, y, width, height, -16777216 | color, 0);
         }

         this.renderTile(canvas, angleOffset, x, y, width, height, pitch, yaw, roll, color, fillBackground, flattenDepth, blend, -435992519);
      }
   }

   public void drawFlagged(RenderDevice canvas, int angleOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color, boolean fillBackground, boolean flattenDepth) {
      int blend = 0;
      if(this.active) {
         blend = 2022318919 * this.alpha;
      }

      if(this.parent != null) {
         SceneNode first = this;
         SceneNode second = this.parent;
         if(first.hashCode() > second.hashCode()) {
            first = this.parent;
            second = this;
            blend = 255 - blend;
         }

         first.renderTile(canvas, angleOffset, x, y, width, height, pitch, yaw, roll, color, fillBackground, flattenDepth, blend, 63755360);
         second.renderTile(canvas, angleOffset, x, y, width, height, pitch, yaw, roll, color, false, flattenDepth, 255 - blend, 41653524);
      } else {
         if(-1 == 1478335885 * this.textureId) {
            canvas.fillRect(x, y, width, height, -16777216 | color, 0);
         }

         this.renderTile(canvas, angleOffset, x, y, width, height, pitch, yaw, roll, color, fillBackground, flattenDepth, blend, -1217159937);
      }
   }

   public void drawQueued(RenderDevice canvas, int angleOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color, boolean fillBackground, boolean flattenDepth) {
      int blend = 0;
      if(this.active) {
         blend = 2022318919 * this.alpha;
      }

      if(this.parent != null) {
         SceneNode first = this;
         SceneNode second = this.parent;
         if(first.hashCode() > second.hashCode()) {
            first = this.parent;
            second = this;
            blend = 255 - blend;
         }

         first.renderTile(canvas, angleOffset, x, y, width, height, pitch, yaw, roll, color, fillBackground, flattenDepth, blend, 40917296);
         second.renderTile(canvas, angleOffset, x, y, width, height, pitch, yaw, roll, color, false, flattenDepth, 255 - blend, 516085757);
      } else {
         if(-1 == 1478335885 * this.textureId) {
            canvas.fillRect(x, y, width, height, -16777216 | color, 0);
         }

         this.renderTile(canvas, angleOffset, x, y, width, height, pitch, yaw, roll, color, fillBackground, flattenDepth, blend, 408487035);
      }
   }

   /**
    * renderTile without the wrapper, with the same steps in the same order.
    */
   void drawCore(RenderDevice canvas, int angleOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color, boolean fillBackground, boolean flattenDepth, int blend) {
      int opacity = 255 - blend;
      canvas.endBatch();
      if(null == this.model) {
         canvas.drawLine(2, 0);
         yaw = angleOffset + yaw & 16383;
         if(1478335885 * this.textureId != -1 && 0 != -106195571 * this.size) {
            ScriptState2 state = TileRegionLoader.regionCache.lookup(1478335885 * this.textureId, -241989648);
            if(this.cache == null && SessionInfo2.sessionStore.isAvailable(state.spriteId * 1930360973, Category.KIND_TWO == state.currentSource?ScaleType.TYPE_ONE:ScaleType.TYPE_ZERO, 0.7F, -106195571 * this.size, -106195571 * this.size, false, -3417109)) {
               int[] pixels = Category.KIND_TWO == state.currentSource?SessionInfo2.sessionStore.getPixelsTypeOne(1930360973 * state.spriteId, 0.7F, this.size * -106195571, this.size * -106195571, false, (byte)1):SessionInfo2.sessionStore.getPixelsTypeZero(1930360973 * state.spriteId, 0.7F, this.size * -106195571, this.size * -106195571, false, 1786415922);
               this.clipStart = -1095762831 * pixels[0];
               this.clipEnd = -67638921 * pixels[pixels.length - 1];
               this.cache = canvas.createTextureFromInts(pixels, 0, -1964591123 * state.textureSize, state.textureSize * -1964591123, -1964591123 * state.textureSize, -776989998);
            }

            int blendMode = opacity == 255?(Category.KIND_TWO == state.currentSource?1:0):1;
            if(blendMode == 1 && fillBackground) {
               canvas.fillRect(x, y, width, height, color, 0);
            }

            if(this.cache != null) {
               int offsetY = height * pitch / -4096;
               int offsetX = (width - height) / 2 + yaw * height / 4096;

               while(offsetX > height) {
                  offsetX -= height;
               }

               while(offsetX < 0) {
                  offsetX += height;
               }

               if(this.mode == RenderMode.ENABLED) {
                  for(int tileX = offsetX - height; tileX < width; tileX += height) {
                     this.cache.draw(tileX + x, offsetY + y, height, height, 0, opacity << 24 | 16777215, blendMode);
                  }

                  if(0 != (-444316527 * this.clipStart & -16777216)) {
                     canvas.fillRegion(0, 0, width, 1 + (y + offsetY), this.clipStart * -444316527, -1276300559);
                  }

                  if((-750534585 * this.clipEnd & -16777216) != 0) {
                     canvas.fillRegion(0, height + y + offsetY, width, height - (offsetY + y + height), this.clipEnd * -750534585, -1276300559);
                  }
               } else {
                  while(offsetY > height) {
                     offsetY -= height;
                  }

                  while(offsetY < 0) {
                     offsetY += height;
                  }

                  for(int tileX = offsetX - height; tileX < width; tileX += height) {
                     for(int tileY = offsetY - height; tileY < height; tileY += height) {
                        this.cache.draw(x + tileX, y + tileY, height, height, 0, opacity << 24 | 16777215, blendMode);
                     }
                  }
               }
            }
         } else {
            canvas.fillRect(x, y, width, height, opacity << 24 | color, fillBackground?0:1);
         }
      } else if(flattenDepth) {
         Vector2 projection = canvas.getProjection();
         Vector2 savedProjection = canvas.getProjection();
         projection.elements[2] = projection.elements[3];
         projection.elements[6] = projection.elements[7];
         projection.elements[10] = projection.elements[11];
         projection.elements[14] = projection.elements[15];
         canvas.setProjection(projection);
         this.drawModel(canvas, pitch, yaw, roll, blend, 262843257);
         canvas.setProjection(savedProjection);
      } else {
         if(fillBackground) {
            canvas.drawLine(3, color);
         }

         this.drawModel(canvas, pitch, yaw, roll, blend, 262843257);
      }

      for(int index = 375800597 * this.activeCount - 1; index >= 0; --index) {
         this.activeItems[index].render(canvas, x, y, width, height, pitch, yaw, 1797363019 * this.posX, this.posY * -1591705069, this.depth * 855170209, opacity);
      }

      canvas.drawLine(2, 0);
      canvas.endFrame();
   }

   /**
    * Same steps as drawModel, without the wrapper.
    */
   void applyModelTransformCopy(RenderDevice canvas, int pitch, int yaw, int roll, int alphaValue) {
      Decor savedTransform = canvas.getTransform();
      Decor rotation = new Decor();
      rotation.setTranslation(0.0F, 0.0F, 0.0F);
      rotation.rotate(0.0F, -1.0F, 0.0F, SineTables.angleToRadians(-yaw & 16383));
      rotation.rotate(-1.0F, 0.0F, 0.0F, SineTables.angleToRadians(-pitch & 16383));
      rotation.rotate(0.0F, 0.0F, -1.0F, SineTables.angleToRadians(-roll & 16383));
      canvas.setTransform(rotation);
      Decor identity = new Decor();
      if(alphaValue != 408730403 * this.lastFrame) {
         this.model.applyAlpha((byte)alphaValue, this.data);
         this.lastFrame = alphaValue * -687321973;
      }

      this.model.render(identity, null, 0);
      canvas.setTransform(savedTransform);
   }

   /**
    * Identical to drawStacked.
    */
   public void drawStackedAlt(RenderDevice canvas, int angleOffset, int x, int y, int width, int height, int pitch, int yaw, int roll, int color) {
      this.drawBlended(canvas, angleOffset, x, y, width, height, pitch, yaw, 0, color, true, false, (byte)2);
   }
}
