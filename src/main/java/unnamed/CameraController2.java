/*
 * Abstract camera base that holds the state its subclasses share: focus and camera positions,
 * Geometry targets for movement, rotation, yaw, pitch, field of view, scroll and shake, a view and
 * a projection matrix, and a zoom pair. Subclasses implement the setters and the start, stop,
 * pause, resume, update and apply steps. The base supplies the zoom presets and sends bindSampler
 * and bind to the subclass's setPosition. The GraphicsContext given at construction is kept for
 * subclasses.
 */
package unnamed;

public abstract class CameraController2 {
   public final Vector2 focusPosition;
   public ListenerSet target;
   public int step;
   public CameraListener listener;
   public int mode;
   /**
    * Sixteen floats hold a 4x4 matrix, and each camera gets its own array.
    */
   public float[] projectionMatrix = new float[16];
   public int shakeIndex;
   public final Geometry shakeTarget;
   public float[] viewMatrix = new float[16];
   public final Geometry velocity;
   public final Vector2 cameraPosition;
   public int shakeTime;
   public final Geometry fovTarget;
   public final Geometry scrollTarget;
   protected GraphicsContext context;
   public final Geometry rotateTarget;
   public final Geometry yawTarget;
   public final Geometry pitchTarget;
   public final Geometry lookVector;
   protected float zoomCurrent;
   protected float zoomTarget;
   static final int DEVICE_Y_MID = 4;
   public final Geometry moveTarget;

   public abstract void setLocked(boolean locked);

   /**
    * Presets 1, 2 and 3 set zoomCurrent to 32, 4 and 1 and clear zoomTarget to 0; any other byte
    * leaves both unchanged.
    */
   public void applyZoomPreset(byte preset) {
      switch(preset) {
      case 1:
         this.zoomCurrent = 32.0F;
         this.zoomTarget = 0.0F;
         break;
      case 2:
         this.zoomCurrent = 4.0F;
         this.zoomTarget = 0.0F;
         break;
      case 3:
         this.zoomCurrent = 1.0F;
         this.zoomTarget = 0.0F;
      }

   }

   /**
    * Every final position and Geometry field is created here, so subclasses can use them without
    * null checks.
    */
   CameraController2(GraphicsContext context) {
      this.focusPosition = new Vector2();
      this.cameraPosition = new Vector2();
      this.yawTarget = new Geometry();
      this.lookVector = new Geometry();
      this.moveTarget = new Geometry();
      this.velocity = new Geometry();
      this.scrollTarget = new Geometry();
      this.rotateTarget = new Geometry();
      this.shakeTarget = new Geometry();
      this.fovTarget = new Geometry();
      this.pitchTarget = new Geometry();
      this.context = context;
   }

   public abstract void reset();

   public abstract void setPitch(int pitch);

   public abstract void setTarget(Vector2 target);

   public abstract void setYaw(int yaw);

   public abstract void setZoom(int zoom);

   public abstract void setFov(int fov);

   public abstract void setPosition(Vector2 position);

   /**
    * Holds no logic of its own; the result depends on the subclass's setPosition.
    */
   public void bindSampler(Vector2 matrix) {
      this.setPosition(matrix);
   }

   /** bindSampler under the name the panel pass calls it (PanelRenderer, as SkyRenderer.setupPass). */
   public void bind(Vector2 matrix) {
      this.bindSampler(matrix);
   }

   public abstract void setSmooth(boolean smooth);

   public abstract void setInverted(boolean inverted);

   public abstract void setStep(int step);

   public abstract void setEnabled(boolean enabled);

   public abstract void setClamped(boolean clamped);

   public abstract void setShake(int shake);

   public abstract void setRoll(int roll);

   public abstract void setRate(int rate);

   public abstract void update();

   public abstract void apply();

   public abstract void setMinZoom(int minZoom);

   public abstract void setMaxZoom(int maxZoom);

   public abstract void stop();

   public abstract void start();

   public abstract void setSpeed(int speed);

   public abstract void pause();

   public abstract void resume();

   /**
    * Applies the same three presets as applyZoomPreset: for example, byte 2 gives zoomCurrent 4
    * and zoomTarget 0.
    */
   public void applyZoomPresetAlt(byte preset) {
      switch(preset) {
      case 1:
         this.zoomCurrent = 32.0F;
         this.zoomTarget = 0.0F;
         break;
      case 2:
         this.zoomCurrent = 4.0F;
         this.zoomTarget = 0.0F;
         break;
      case 3:
         this.zoomCurrent = 1.0F;
         this.zoomTarget = 0.0F;
      }

   }
}
