package unnamed;

/**
 * Loading-screen element of the SPRITE kind: one sprite, whose archive id is the one value of its
 * config (KindValue, the component that ComponentReader decodes for the SLOT kind), decoded from a
 * single store as TargetTracker's, and drawn stretched over the whole canvas, since the config
 * carries no anchor, offset or size.
 */
public class SpriteHandler implements LoadingElement {

   final Archive source;
   final KindValue settings;
   Sprite model;

   SpriteHandler(Archive fileStore, KindValue config) {
      this.source = fileStore;
      this.settings = config;
   }

   @Override
   public void load() {
      this.model = SpriteDecoder.decode(this.source, this.settings.kindId * -321452175, 2120818331);
   }

   @Override
   public void prepare(int control) {
      this.load();
   }

   @Override
   public void reload() {
      this.load();
   }

   @Override
   public void render(boolean visible) {
      // Nothing is drawn when the element is not visible; the sprite must already be decoded by
      // load, prepare or reload.
      if(visible) {
         this.model.drawScaled(0, 0, client.canvasWidth * -87008019, client.canvasHeight * -1375861755);
      }
   }

   @Override
   public void draw(boolean visible, int control) {
      this.render(visible);
   }

   @Override
   public boolean isLoaded() {
      return this.source.checkFile(this.settings.kindId * -321452175, 1827490566);
   }

   @Override
   public boolean isReady(int control) {
      return this.isLoaded();
   }

   @Override
   public boolean isAvailable() {
      return this.isLoaded();
   }

   @Override
   public boolean isComplete() {
      return this.isLoaded();
   }
}
