/*
 * Sets texture-stage wrap directions and blend factors on a GraphicsContext, then commits them
 * through applyStates, which each setter calls last. The setters fall into two presets, and both
 * first call setTextureSlot4(0) and set stage 1 to RIGHT in U and V. The first preset uses blend
 * HALF/QUARTER with stage 0 set to LEFT in U and RIGHT in V. The second uses HALF/HALF with stage
 * 0 set to LEFT in both directions. The lifecycle methods all run the second preset through
 * setZoom(0), while setTarget and setPosition only hand a vector to setCameraMatrices.
 */
package unnamed;

public class TextureStateSetter extends CameraController2 {

   @Override
   public void setRoll(int index) {
      // First preset, shared by setFov, setPitch, setRate, setShake, setSpeed, setStep, setMinZoom
      // and setMaxZoom, with the same calls in the same order.
      this.context.setTextureSlot4(0);
      this.context.setBlendFactors3(Mode.HALF, Mode.QUARTER);
      this.context.setWrapU(0, Direction.LEFT);
      this.context.setWrapV(0, Direction.RIGHT);
      this.context.setWrapU(1, Direction.RIGHT);
      this.context.setWrapV(1, Direction.RIGHT);
      this.applyStates();
   }

   @Override
   public void setFov(int index) {
      this.context.setTextureSlot4(0);
      this.context.setBlendFactors3(Mode.HALF, Mode.QUARTER);
      this.context.setWrapU(0, Direction.LEFT);
      this.context.setWrapV(0, Direction.RIGHT);
      this.context.setWrapU(1, Direction.RIGHT);
      this.context.setWrapV(1, Direction.RIGHT);
      this.applyStates();
   }

   @Override
   public void setClamped(boolean flag) {
      // Second preset, with the blend call placed after the wraps, as in setSmooth, setInverted,
      // setEnabled and setLocked. setZoom and setYaw make the same calls with the blend first.
      this.context.setTextureSlot4(0);
      this.context.setWrapU(0, Direction.LEFT);
      this.context.setWrapV(0, Direction.LEFT);
      this.context.setWrapU(1, Direction.RIGHT);
      this.context.setWrapV(1, Direction.RIGHT);
      this.context.setBlendFactors3(Mode.HALF, Mode.HALF);
      this.applyStates();
   }

   /**
    * Commit order: material from target, cameraPosition onto the matrix stack, bindTexture2 with
    * FlagSet2.LARGE, and last setDrawState with DrawMode.KIND_FIVE and the mode, step, shakeTime
    * and shakeIndex fields.
    */
   void applyStates() {
      this.context.setMaterial2(this.target);
      this.context.getMatrixStack().setPosition(this.cameraPosition);
      this.context.bindTexture2(FlagSet2.LARGE);
      this.context.setDrawState(DrawMode.KIND_FIVE, this.mode, this.step, this.shakeTime,
            this.shakeIndex);
   }

   @Override
   public void setZoom(int index) {
      this.context.setTextureSlot4(0);
      this.context.setBlendFactors3(Mode.HALF, Mode.HALF);
      this.context.setWrapU(0, Direction.LEFT);
      this.context.setWrapV(0, Direction.LEFT);
      this.context.setWrapU(1, Direction.RIGHT);
      this.context.setWrapV(1, Direction.RIGHT);
      this.applyStates();
   }

   @Override
   public void setPitch(int index) {
      this.context.setTextureSlot4(0);
      this.context.setBlendFactors3(Mode.HALF, Mode.QUARTER);
      this.context.setWrapU(0, Direction.LEFT);
      this.context.setWrapV(0, Direction.RIGHT);
      this.context.setWrapU(1, Direction.RIGHT);
      this.context.setWrapV(1, Direction.RIGHT);
      this.applyStates();
   }

   @Override
   public void update() {
      // update, apply, reset, start, stop, pause and resume all run the second preset this way, so
      // each of them ends in applyStates.
      this.setZoom(0);
   }

   @Override
   public void apply() {
      this.setZoom(0);
   }

   @Override
   public void setTarget(Vector2 vector) {
      // The context's own viewMatrix and projectionMatrix are passed back together with the new
      // vector; no wrap, blend or applyStates step runs, and setPosition does the same.
      this.context.setCameraMatrices(vector, this.context.viewMatrix, this.context.projectionMatrix);
   }

   @Override
   public void setPosition(Vector2 vector) {
      this.context.setCameraMatrices(vector, this.context.viewMatrix, this.context.projectionMatrix);
   }

   @Override
   public void setSmooth(boolean flag) {
      this.context.setTextureSlot4(0);
      this.context.setWrapU(0, Direction.LEFT);
      this.context.setWrapV(0, Direction.LEFT);
      this.context.setWrapU(1, Direction.RIGHT);
      this.context.setWrapV(1, Direction.RIGHT);
      this.context.setBlendFactors3(Mode.HALF, Mode.HALF);
      this.applyStates();
   }

   @Override
   public void setInverted(boolean flag) {
      this.context.setTextureSlot4(0);
      this.context.setWrapU(0, Direction.LEFT);
      this.context.setWrapV(0, Direction.LEFT);
      this.context.setWrapU(1, Direction.RIGHT);
      this.context.setWrapV(1, Direction.RIGHT);
      this.context.setBlendFactors3(Mode.HALF, Mode.HALF);
      this.applyStates();
   }

   @Override
   public void reset() {
      this.setZoom(0);
   }

   @Override
   public void setEnabled(boolean flag) {
      this.context.setTextureSlot4(0);
      this.context.setWrapU(0, Direction.LEFT);
      this.context.setWrapV(0, Direction.LEFT);
      this.context.setWrapU(1, Direction.RIGHT);
      this.context.setWrapV(1, Direction.RIGHT);
      this.context.setBlendFactors3(Mode.HALF, Mode.HALF);
      this.applyStates();
   }

   @Override
   public void setYaw(int index) {
      this.context.setTextureSlot4(0);
      this.context.setBlendFactors3(Mode.HALF, Mode.HALF);
      this.context.setWrapU(0, Direction.LEFT);
      this.context.setWrapV(0, Direction.LEFT);
      this.context.setWrapU(1, Direction.RIGHT);
      this.context.setWrapV(1, Direction.RIGHT);
      this.applyStates();
   }

   @Override
   public void setRate(int index) {
      this.context.setTextureSlot4(0);
      this.context.setBlendFactors3(Mode.HALF, Mode.QUARTER);
      this.context.setWrapU(0, Direction.LEFT);
      this.context.setWrapV(0, Direction.RIGHT);
      this.context.setWrapU(1, Direction.RIGHT);
      this.context.setWrapV(1, Direction.RIGHT);
      this.applyStates();
   }

   @Override
   public void setShake(int index) {
      this.context.setTextureSlot4(0);
      this.context.setBlendFactors3(Mode.HALF, Mode.QUARTER);
      this.context.setWrapU(0, Direction.LEFT);
      this.context.setWrapV(0, Direction.RIGHT);
      this.context.setWrapU(1, Direction.RIGHT);
      this.context.setWrapV(1, Direction.RIGHT);
      this.applyStates();
   }

   @Override
   public void setSpeed(int index) {
      this.context.setTextureSlot4(0);
      this.context.setBlendFactors3(Mode.HALF, Mode.QUARTER);
      this.context.setWrapU(0, Direction.LEFT);
      this.context.setWrapV(0, Direction.RIGHT);
      this.context.setWrapU(1, Direction.RIGHT);
      this.context.setWrapV(1, Direction.RIGHT);
      this.applyStates();
   }

   public TextureStateSetter(GraphicsContext context) {
      super(context);
   }

   @Override
   public void setStep(int index) {
      this.context.setTextureSlot4(0);
      this.context.setBlendFactors3(Mode.HALF, Mode.QUARTER);
      this.context.setWrapU(0, Direction.LEFT);
      this.context.setWrapV(0, Direction.RIGHT);
      this.context.setWrapU(1, Direction.RIGHT);
      this.context.setWrapV(1, Direction.RIGHT);
      this.applyStates();
   }

   @Override
   public void setMinZoom(int index) {
      this.context.setTextureSlot4(0);
      this.context.setBlendFactors3(Mode.HALF, Mode.QUARTER);
      this.context.setWrapU(0, Direction.LEFT);
      this.context.setWrapV(0, Direction.RIGHT);
      this.context.setWrapU(1, Direction.RIGHT);
      this.context.setWrapV(1, Direction.RIGHT);
      this.applyStates();
   }

   @Override
   public void setMaxZoom(int index) {
      this.context.setTextureSlot4(0);
      this.context.setBlendFactors3(Mode.HALF, Mode.QUARTER);
      this.context.setWrapU(0, Direction.LEFT);
      this.context.setWrapV(0, Direction.RIGHT);
      this.context.setWrapU(1, Direction.RIGHT);
      this.context.setWrapV(1, Direction.RIGHT);
      this.applyStates();
   }

   @Override
   public void stop() {
      this.setZoom(0);
   }

   @Override
   public void start() {
      this.setZoom(0);
   }

   @Override
   public void setLocked(boolean flag) {
      this.context.setTextureSlot4(0);
      this.context.setWrapU(0, Direction.LEFT);
      this.context.setWrapV(0, Direction.LEFT);
      this.context.setWrapU(1, Direction.RIGHT);
      this.context.setWrapV(1, Direction.RIGHT);
      this.context.setBlendFactors3(Mode.HALF, Mode.HALF);
      this.applyStates();
   }

   @Override
   public void pause() {
      this.setZoom(0);
   }

   @Override
   public void resume() {
      this.setZoom(0);
   }
}
