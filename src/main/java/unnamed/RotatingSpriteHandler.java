package unnamed;

/**
 * Loading-screen sprite element that turns about its centre (the SCENE_TYPE component, SpawnNpc):
 * TargetTracker's sprite, decoded from a single store and aligned by its own size, drawn turned by
 * an angle that each draw advances by the component's signed speed, as the splash screen's
 * SpinningImage advances its angle on each paint. The angle is in the device's units, 65536 a
 * turn, kept in 0..65535; the first draw is at angle 0.
 */
public class RotatingSpriteHandler implements LoadingElement {

   final Archive source;
   final SpawnNpc settings;
   Sprite model;
   int angle;

   RotatingSpriteHandler(Archive fileStore, SpawnNpc config) {
      this.source = fileStore;
      this.settings = config;
      // One step back, so that the first draw advances it to 0.
      this.angle = -(config.extra * 1977922101) & 0xffff;
   }

   @Override
   public void load() {
      this.model = SpriteDecoder.decode(this.source, this.settings.archiveId * -2146609289, 2120818331);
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
         this.angle = this.angle + this.settings.extra * 1977922101 & 0xffff;
         int x = (this.settings.horizontalAnchor.align(this.model.getWidth(), client.canvasWidth * -87008019, -228215498) + this.settings.offsetX * -751848399);
         int y = (this.settings.verticalAnchor.align(this.model.getHeight(), client.canvasHeight * -1375861755, -1402043985) + this.settings.offsetY * 316416291);
         // TargetTracker draws the padded frame at (x, y) and drawRotated turns about the frame's
         // centre, so the centre is placed by the padded size: unturned, both draw alike.
         this.model.drawRotated(x + this.model.getDisplayWidth() / 2.0F, y + this.model.getDisplayHeight() / 2.0F, 4096, this.angle);
      }

   }

   @Override
   public void draw(boolean visible, int control) {
      this.render(visible);
   }

   @Override
   public boolean isLoaded() {
      return this.source.checkFile(this.settings.archiveId * -2146609289, 1827490566);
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
