/*
 * A loading-screen element that draws one line of status text, using a font built from two
 * archives. load, reload and prepare build loadedState from the metrics in target and the sprites
 * in source, both at config.archiveId. isAvailable, isComplete, isReady and isLoaded return true
 * only when both archives have that file. draw and render place the text by the configured anchors
 * and offsets and choose it from the loader worker's progress. The class also holds static
 * script-stack handlers and a model-cache clear.
 */
package unnamed;

public class SceneLoader2 implements LoadingElement {

   /**
    * loadedState is null until one of the three loading methods runs. draw and render use it
    * without a check, so they must be called after one of those methods.
    */
   Canvas3 loadedState;
   final Archive source;
   final Archive target;
   /**
    * The time of the last observed progress change, kept in scaled form. draw and render restart
    * it together with cachedValue.
    */
   long lastUpdateTime;
   int cachedValue;
   final LoadingTextConfig config;

   @Override
   public void load() {
      // Metrics must be loaded before the font is created because createCanvas takes them together
      // with the sprites; load, reload and prepare all rebuild the font the same way.
      ViewMetrics texture = FlagBase.loadDefinition(this.target, this.config.archiveId * -415498383, (short) 24271);
      this.loadedState = ClientUtils.drawer.createCanvas(texture, SpriteDecoder2.loadSpritesByIndex(this.source, -415498383 * this.config.archiveId), true);
   }

   SceneLoader2(Archive source, Archive target, LoadingTextConfig config) {
      try {
         this.lastUpdateTime = 2769759285663781563L;
         this.source = source;
         this.target = target;
         this.config = config;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("hb.<init>(").append(')').toString());
      }
   }

   /**
    * isComplete, isReady and isLoaded repeat this check. Both archives are always queried, even
    * when the first one lacks the file.
    */
   @Override
   public boolean isAvailable() {
      boolean loaded = true;
      if(!this.source.checkFile(this.config.archiveId * -415498383, 1827490566)) {
         loaded = false;
      }

      if(!this.target.checkFile(-415498383 * this.config.archiveId, 1827490566)) {
         loaded = false;
      }

      return loaded;
   }

   /**
    * The anchors align a zero-size item against the canvas, so only the canvas size and the
    * configured offset decide the point.
    */
   @Override
   public void draw(boolean visible, int control) {
      try {
         int x = (this.config.horizontalAnchor.align(0, client.canvasWidth * -87008019, -228215498) + this.config.offsetX * 1521931109);
         int y = (this.config.verticalAnchor.align(0, -1375861755 * client.canvasHeight, -154717093) + -1082592367 * this.config.offsetY);
         String state;
         // Mode 0 shows the worker title, mode 1 the progress as a percentage (42 becomes "42%"),
         // and mode 2 the label. Any other mode draws an empty string.
         switch(-318465411 * this.config.textMode) {
         case 0:
            state = GameLoader.worker.getTitle(-974495966);
            break;
         case 1:
            state = GameLoader.worker.getIndex(-529941924) + "%";
            break;
         case 2:
            state = GameLoader.worker.getLabel(526336);
            break;
         default:
            state = "";
         }

         int value = GameLoader.worker.getIndex(501607553);
         // The timer restarts when it reads negative, when progress is 0, or when progress has
         // changed since the last call. The ten-second test below therefore measures how long a
         // non-zero progress has stood still.
         if(this.lastUpdateTime * 3336177153509809549L < 0L || 0 == value || 119361999 * this.cachedValue != value) {
            this.lastUpdateTime = -2769759285663781563L * TimeUtil.nowAdjustedChecked(-1908518682);
            this.cachedValue = -1718086353 * value;
         }

         // After ten seconds without progress the retry count is appended.
         if(1 != -318465411 * this.config.textMode && TimeUtil.nowAdjustedChecked(148656211) - 3336177153509809549L * this.lastUpdateTime > 10000L) {
            // For example, the title "Loading" stalled for eleven seconds with config id 2 draws
            // "Loading (2)". Percentage mode never gets this suffix.
            state = state + " (" + GameLoader.worker.getConfig(1468914145).id * -1311941881 + ")";
         }

         // The visible flag is never read, so the text is drawn on every call.
         this.loadedState.drawText(state, x, y, 1811043735 * this.config.color, -1, (short) -1786);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("hb.b(").append(')').toString());
      }
   }

   /**
    * Runs the same steps as draw, without the ErrorWrapper rethrow.
    */
   @Override
   public void render(boolean visible) {
      int x = (this.config.horizontalAnchor.align(0, client.canvasWidth * -87008019, -228215498) + this.config.offsetX * 1521931109);
      int y = (this.config.verticalAnchor.align(0, -1375861755 * client.canvasHeight, -1776961848) + -1082592367 * this.config.offsetY);
      String state;
      switch(-318465411 * this.config.textMode) {
      case 0:
         state = GameLoader.worker.getTitle(-974495966);
         break;
      case 1:
         state = GameLoader.worker.getIndex(-1902328837) + "%";
         break;
      case 2:
         state = GameLoader.worker.getLabel(526336);
         break;
      default:
         state = "";
      }

      int value = GameLoader.worker.getIndex(440254117);
      if(this.lastUpdateTime * 3336177153509809549L < 0L || 0 == value || 119361999 * this.cachedValue != value) {
         this.lastUpdateTime = -2769759285663781563L * TimeUtil.nowAdjustedChecked(-1689834423);
         this.cachedValue = -1718086353 * value;
      }

      if(1 != -318465411 * this.config.textMode && TimeUtil.nowAdjustedChecked(-1475554674) - 3336177153509809549L * this.lastUpdateTime > 10000L) {
         state = state + " (" + GameLoader.worker.getConfig(-981748769).id * -1311941881 + ")";
      }

      this.loadedState.drawText(state, x, y, 1811043735 * this.config.color, -1, (short) -6842);
   }

   @Override
   public boolean isComplete() {
      boolean loaded = true;
      if(!this.source.checkFile(this.config.archiveId * -415498383, 1827490566)) {
         loaded = false;
      }

      if(!this.target.checkFile(-415498383 * this.config.archiveId, 1827490566)) {
         loaded = false;
      }

      return loaded;
   }

   @Override
   public void reload() {
      ViewMetrics texture = FlagBase.loadDefinition(this.target, this.config.archiveId * -415498383, (short)8376);
      this.loadedState = ClientUtils.drawer.createCanvas(texture, SpriteDecoder2.loadSpritesByIndex(this.source, -415498383 * this.config.archiveId), true);
   }

   @Override
   public boolean isReady(int control) {
      try {
         boolean loaded = true;
         if(!this.source.checkFile(this.config.archiveId * -415498383, 1827490566)) {
            loaded = false;
         }

         if(!this.target.checkFile(-415498383 * this.config.archiveId, 1827490566)) {
            loaded = false;
         }

         return loaded;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("hb.g(").append(')').toString());
      }
   }

   @Override
   public boolean isLoaded() {
      boolean loaded = true;
      if(!this.source.checkFile(this.config.archiveId * -415498383, 1827490566)) {
         loaded = false;
      }

      if(!this.target.checkFile(-415498383 * this.config.archiveId, 1827490566)) {
         loaded = false;
      }

      return loaded;
   }

   @Override
   public void prepare(int control) {
      try {
         ViewMetrics texture = FlagBase.loadDefinition(this.target, this.config.archiveId * -415498383, (short) -3165);
         this.loadedState = ClientUtils.drawer.createCanvas(texture, SpriteDecoder2.loadSpritesByIndex(this.source, -415498383 * this.config.archiveId), true);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("hb.t(").append(')').toString());
      }
   }

   static int pendingCount;

   /**
    * Pops a key and pushes the value field of its StructRegistry definition, so the stack depth
    * ends up unchanged.
    */
   static final void stackLookup(ScriptState3 state, int control) {
      try {
         int key = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = StructRegistry.definitions.lookup(key, -1341275327).value * 1644487937;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("hb.ui(").append(')').toString());
      }
   }

   /**
    * Locks each model cache in turn while its soft entries are cleared, so a call never holds both
    * locks at once.
    */
   public static void clearRequestQueues(byte control) {
      try {
         synchronized(ModelBuilder2.smallModelCache) {
            ModelBuilder2.smallModelCache.clearSoft(-761001207);
         }

         synchronized(ModelBuilder2.largeModelCache) {
            ModelBuilder2.largeModelCache.clearSoft(-643826309);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("hb.c(").append(')').toString());
      }
   }

   /** clearRequestQueues under the name that the cache reset (TextResolver) calls. */
   public static void flushCaches(byte control) {
      clearRequestQueues(control);
   }

   /**
    * Installs fileStore as the archive that PropertyDef.loader refers to.
    */
   public static void setSpriteStore(Archive fileStore, byte control) {
      try {
         PropertyDef.loader = fileStore;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("hb.t(").append(')').toString());
      }
   }

   /**
    * Pops two ints, the key below the index, and pushes ids[index] from the key's config. An index
    * outside the array throws ArrayIndexOutOfBoundsException, which is rethrown through
    * ErrorWrapper.
    */
   static final void stackArrayLookup(ScriptState3 state, int control) {
      try {
         state.intSp -= 1742366178;
         int key = state.intStack[state.intSp * 1459453457];
         int index = state.intStack[1 + 1459453457 * state.intSp];
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = PageDefinition.sharedConfig.get(key, 562951929).ids[index];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("hb.aew(").append(')').toString());
      }
   }
}
