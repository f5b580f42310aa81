/*
 * Wraps a Direct3D texture as a GpuTexture that also fills the BufferSlot interface. The three
 * read-back methods, writeSpan, writeSpanB and writeSpanC, take one path: surface level 0 of the
 * texture handle is point-copied into a temporary lockable render target, downloaded through the
 * manager, then read as ints from the manager's shared scratch buffer. Each other override
 * forwards straight to a GpuTexture method, often one with a different name, so several interface
 * members share one behavior. The device, the upload flags and the scratch buffer all come from
 * the manager, and the scratch buffer is shared.
 */
package unnamed;

import jagdx.Direct3DResult;
import jagdx.IDirect3DDevice;
import jagdx.IDirect3DSurface;
import jagdx.IDirect3DTexture;
import jagdx.IUnknown;

public class DxTextureSource extends GpuTexture implements BufferSlot {

   @Override
   public boolean isMuted() {
      return super.isMuted();
   }

   @Override
   public void writeSpan(int x, int y, int width, int height, int[] pixels, int offset) {
      // Mip level 0 is always the source, and x and y pick the region within it. This handle is
      // released at the end of the method.
      long surfaceLevel = IDirect3DTexture.GetSurfaceLevel(this.handle, 0);

      // A new target is made for each call, sized exactly to the region and lockable so it can be
      // downloaded. It is released at the end, so nothing is kept between reads.
      long renderTarget = IDirect3DDevice.CreateRenderTarget(
              this.manager.device,
              width,
              height,
              21,
              0, // MultisampleType
              0, // MultisampleQuality
              true); // Lockable

      // The source rectangle maps to a destination of the same size at (0, 0), so nothing is
      // scaled. For example, x=10, y=5, width=8, height=4 copies texels 10..17 across and 5..8
      // down into target cells 0..7 across and 0..3 down.
      int result = IDirect3DDevice.StretchRect(
              this.manager.device,
              surfaceLevel,
              x,
              y,
              width,
              height,
              renderTarget,
              0,
              0,
              width,
              height,
              1 /* D3DTEXF_POINT */);


      // On failure the method returns with pixels unchanged and raises no error.
      if (Direct3DResult.succeeded(result)) {
         // The row pitch of width*4 bytes is one int per pixel with no padding between rows, so
         // the rows come out in order and match the int read below. For example, width 8 gives 32
         // bytes per row, and four rows give 128 bytes, which is 32 ints.
         IDirect3DSurface.Download(
                 renderTarget,
                 0, // x
                 0, // y
                 width,
                 height,
                 width * 4,
                 16,
                 this.manager.uploadFlags);

         // clear moves the position back to 0. Without it, asIntBuffer would start at whatever
         // position an earlier user of the shared buffer left.
         this.manager.scratch.clear();
         // Fills width * height ints of pixels, starting at offset, from the start of the shared
         // buffer. A region larger than the ints left in the buffer makes get throw.
         this.manager.scratch.asIntBuffer().get(pixels, offset, width * height);
      }
      // Both handles are released whether the copy succeeded or not.
      IUnknown.Release(surfaceLevel);
      IUnknown.Release(renderTarget);
   }

   /**
    * scaleWidth, scaleSpeed, scaleGain, scaleRate, scaleDrift and scaleAlpha all return
    * super.scaleOffset. Only scaleVolume and scaleNoise use super.scaleVolume.
    */
   @Override
   public float scaleWidth(float value) {
      return super.scaleOffset(value);
   }

   @Override
   public float scaleSpeed(float value) {
      return super.scaleOffset(value);
   }

   /**
    * isPaused, isKeyed and isZoomed all report super.isHidden.
    */
   @Override
   public boolean isPaused() {
      return super.isHidden();
   }

   /**
    * setPins, setEdges and setAnchors pass both booleans in order to super.setFlags.
    */
   @Override
   public void setPins(boolean anchorA, boolean anchorB) {
      super.setFlags(anchorA, anchorB);
   }

   @Override
   public float scaleVolume(float value) {
      return super.scaleVolume(value);
   }

   @Override
   public boolean isHidden() {
      return super.isHidden();
   }

   @Override
   public void setFlags(boolean anchorA, boolean anchorB) {
      super.setFlags(anchorA, anchorB);
   }

   @Override
   public void readBlock(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
      super.readBlock(x, y, width, height, pixels, offset, stride);
   }

   @Override
   public void writeBlockTo(int x, int y, int width, int height, byte[] buffer, TextureFormat format, int offset, int stride) {
      super.writeBlockTo(x, y, width, height, buffer, format, offset, stride);
   }

   /**
    * onLoad, onIdle and onStart run the parent's no-argument onUpdate, not a parent method of the
    * same name.
    */
   @Override
   public void onLoad() {
      super.onUpdate();
   }

   @Override
   public float getRate() {
      return super.getRate();
   }

   @Override
   public void onIdle() {
      super.onUpdate();
   }

   @Override
   public void onStop() {
      super.onStop();
   }

   @Override
   public void onUpdate(ResourceEvent event) {
      super.onUpdate(event);
   }

   @Override
   public void onUpdate() {
      super.onUpdate();
   }

   @Override
   public void onStart() {
      super.onUpdate();
   }

   /**
    * Each call builds a new SurfaceLevelImpl bound to this texture and index, and nothing is
    * cached, so two calls with the same index give two distinct objects. lookupFirst and
    * lookupThird do the same.
    */
   @Override
   public DataBuffer lookupSecond(int index) {
      return new SurfaceLevelImpl(this, index);
   }

   /**
    * getDepth and getCount both report super.getTotal.
    */
   @Override
   public int getDepth() {
      return super.getTotal();
   }

   @Override
   public int getCount() {
      return super.getTotal();
   }

   @Override
   public boolean isKeyed() {
      return super.isHidden();
   }

   /**
    * getSize, getMode and getUnit all report super.getBank.
    */
   @Override
   public int getSize() {
      return super.getBank();
   }

   @Override
   public int getMode() {
      return super.getBank();
   }

   @Override
   public int getUnit() {
      return super.getBank();
   }

   @Override
   public float scaleNoise(float value) {
      return super.scaleVolume(value);
   }

   @Override
   public void setEdges(boolean anchorA, boolean anchorB) {
      super.setFlags(anchorA, anchorB);
   }

   @Override
   public int getBank() {
      return super.getBank();
   }

   @Override
   public float getCursor() {
      return super.getCursor();
   }

   /**
    * Despite its name, this reads pixels out through super.readBlock with unchanged arguments.
    */
   @Override
   public void drawSpanB(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
      super.readBlock(x, y, width, height, pixels, offset, stride);
   }

   /**
    * fillRegionB, fillRegionC and fillRegionD all forward to super.writeBlockTo with unchanged
    * arguments.
    */
   @Override
   public void fillRegionB(int x, int y, int width, int height, byte[] buffer, TextureFormat format, int offset, int stride) {
      super.writeBlockTo(x, y, width, height, buffer, format, offset, stride);
   }

   @Override
   public int getTotal() {
      return super.getTotal();
   }

   @Override
   public void fillRegionC(int x, int y, int width, int height, byte[] buffer, TextureFormat format, int offset, int stride) {
      super.writeBlockTo(x, y, width, height, buffer, format, offset, stride);
   }

   /**
    * Same steps as writeSpan: copy mip level 0 into a temporary lockable target, download, then
    * release both handles.
    */
   @Override
   public void writeSpanB(int x, int y, int width, int height, int[] pixels, int offset) {
      long surfaceLevel = IDirect3DTexture.GetSurfaceLevel(this.handle, 0);

      long renderTarget = IDirect3DDevice.CreateRenderTarget(
              this.manager.device,
              width,
              height,
              21,
              0, // MultisampleType
              0, // MultisampleQuality
              true); // Lockable

      int result = IDirect3DDevice.StretchRect(
              this.manager.device,
              surfaceLevel,
              x,
              y,
              width,
              height,
              renderTarget,
              0,
              0,
              width,
              height,
              1 /* D3DTEXF_POINT */);


      // As in writeSpan, a failed copy leaves pixels as they were.
      if (Direct3DResult.succeeded(result)) {
         IDirect3DSurface.Download(
                 renderTarget,
                 0, // x
                 0, // y
                 width,
                 height,
                 width * 4,
                 16,
                 this.manager.uploadFlags);

         this.manager.scratch.clear();
         this.manager.scratch.asIntBuffer().get(pixels, offset, width * height);
      }
      IUnknown.Release(surfaceLevel);
      IUnknown.Release(renderTarget);
   }

   @Override
   public DataBuffer lookupFirst(int index) {
      return new SurfaceLevelImpl(this, index);
   }

   /**
    * getAverage and getAngle both report super.getCursor.
    */
   @Override
   public float getAverage() {
      return super.getCursor();
   }

   @Override
   public float getAngle() {
      return super.getCursor();
   }

   /**
    * getAdvance reports super.getRate.
    */
   @Override
   public float getAdvance() {
      return super.getRate();
   }

   /**
    * isJoined reports super.isMuted.
    */
   @Override
   public boolean isJoined() {
      return super.isMuted();
   }

   /**
    * onAlign, the no-argument onAttach and onApply all run the parent's onStop.
    */
   @Override
   public void onAlign() {
      super.onStop();
   }

   @Override
   public void onAttach() {
      super.onStop();
   }

   /**
    * Same steps as writeSpan and writeSpanB. A change to one of the three likely belongs in
    * all of them.
    */
   @Override
   public void writeSpanC(int x, int y, int width, int height, int[] pixels, int offset) {
      long surfaceLevel = IDirect3DTexture.GetSurfaceLevel(this.handle, 0);

      long renderTarget = IDirect3DDevice.CreateRenderTarget(
              this.manager.device,
              width,
              height,
              21,
              0, // MultisampleType
              0, // MultisampleQuality
              true); // Lockable

      int result = IDirect3DDevice.StretchRect(
              this.manager.device,
              surfaceLevel,
              x,
              y,
              width,
              height,
              renderTarget,
              0,
              0,
              width,
              height,
              1 /* D3DTEXF_POINT */);


      // As in writeSpan, a failed copy leaves pixels as they were.
      if (Direct3DResult.succeeded(result)) {
         IDirect3DSurface.Download(
                 renderTarget,
                 0, // x
                 0, // y
                 width,
                 height,
                 width * 4,
                 16,
                 this.manager.uploadFlags);

         this.manager.scratch.clear();
         this.manager.scratch.asIntBuffer().get(pixels, offset, width * height);
      }
      IUnknown.Release(surfaceLevel);
      IUnknown.Release(renderTarget);
   }

   /**
    * onAttach(event), onEvent and onDetach all pass the event to the parent's onUpdate(event).
    */
   @Override
   public void onAttach(ResourceEvent event) {
      super.onUpdate(event);
   }

   @Override
   public boolean isZoomed() {
      return super.isHidden();
   }

   @Override
   public void onEvent(ResourceEvent event) {
      super.onUpdate(event);
   }

   @Override
   public void onApply() {
      super.onStop();
   }

   @Override
   public DataBuffer lookupThird(int index) {
      return new SurfaceLevelImpl(this, index);
   }

   @Override
   public float scaleGain(float value) {
      return super.scaleOffset(value);
   }

   @Override
   public float scaleRate(float value) {
      return super.scaleOffset(value);
   }

   @Override
   public float scaleDrift(float value) {
      return super.scaleOffset(value);
   }

   @Override
   public float scaleOffset(float value) {
      return super.scaleOffset(value);
   }

   @Override
   public float scaleAlpha(float value) {
      return super.scaleOffset(value);
   }

   @Override
   public void onDetach(ResourceEvent event) {
      super.onUpdate(event);
   }

   /**
    * The last two GpuTexture arguments are fixed at 1025 and 0 for every instance, and only the
    * manager, format, layout and size vary.
    */
   DxTextureSource(GraphicsManager graphicsManager, TextureFormat textureFormat, BufferLayout bufferLayout, int width, int height) {
      super(graphicsManager, textureFormat, bufferLayout, width, height, 1025, 0);
   }

   @Override
   public void fillRegionD(int x, int y, int width, int height, byte[] buffer, TextureFormat format, int offset, int stride) {
      super.writeBlockTo(x, y, width, height, buffer, format, offset, stride);
   }

   @Override
   public void setAnchors(boolean anchorA, boolean anchorB) {
      super.setFlags(anchorA, anchorB);
   }
}
