/*
 * Owns one native depth-stencil surface, created through IDirect3DDevice in the constructor and
 * registered with the GraphicsManager it belongs to. There are two kinds of release. Several
 * methods pass the handle to the manager's freeHandle and keep the registration, while stop,
 * update, start and render release the native object directly and also unregister. A zero handle
 * means there is no surface, and every path zeroes it, so a repeated call releases nothing twice.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public class DepthStencilSurface implements SurfaceLevel {

   /**
    * Zero means the surface is released or was never created; the getters return it as it stands.
    */
   long handle;
   final GraphicsManager device;
   final BufferLayout format;
   final int height;
   final int width;


   @Override
   public void discardSurface() {
      if(this.handle != 0L) {
         this.device.freeHandle(this.handle);
         this.handle = 0L;
      }

   }

   @Override
   public int getLeft() {
      return this.width;
   }

   @Override
   public int getHeight() {
      return this.height;
   }

   @Override
   public long getSurface() {
      return this.handle;
   }

   @Override
   public void stop() {
      if(this.handle != 0L) {
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }

      // Unregisters even when the handle was already zero.
      this.device.unregister(this);
   }

   @Override
   public void releaseSurfaceLevel() {
      if(this.handle != 0L) {
         this.device.freeHandle(this.handle);
         this.handle = 0L;
      }

   }

   @Override
   protected void finalize() {
      // Finalization takes the freeHandle path, not the direct release.
      this.releaseSurface();
   }

   @Override
   public int getDepth() {
      // getDepth, getWidth and getLeft all report the stored width.
      return this.width;
   }

   @Override
   public int getWidth() {
      return this.width;
   }

   DepthStencilSurface(GraphicsManager device, BufferLayout format, int width, int height, int multisample) {
      this.device = device;
      this.width = width;
      this.height = height;
      this.format = format;
      // The multisample count goes through unchanged, and registration follows only after the
      // handle is stored.
      this.handle = IDirect3DDevice.CreateDepthStencilSurface(this.device.device, width, height, GraphicsManager.toNativeFormat(this.format), 0 + multisample, 0, false);
      this.device.register(this);
   }

   @Override
   public void update() {
      if(this.handle != 0L) {
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }

      this.device.unregister(this);
   }

   @Override
   public void start() {
      if(this.handle != 0L) {
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }

      this.device.unregister(this);
   }

   @Override
   public void releaseSurface() {
      if(this.handle != 0L) {
         this.device.freeHandle(this.handle);
         this.handle = 0L;
      }

   }

   void releaseCopy() {
      this.releaseSurface();
   }

   void releaseCopy2() {
      this.releaseSurface();
   }

   @Override
   public int getTop() {
      // getTop and getHeight both report the stored height.
      return this.height;
   }

   @Override
   public long getSurfacePointer() {
      return this.handle;
   }

   @Override
   public void detachSurface() {
      if(this.handle != 0L) {
         this.device.freeHandle(this.handle);
         this.handle = 0L;
      }

   }

   @Override
   public long getSurfaceHandle() {
      return this.handle;
   }

   @Override
   public void render() {
      if(this.handle != 0L) {
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }

      this.device.unregister(this);
   }

   @Override
   public void freeSurface() {
      if(this.handle != 0L) {
         this.device.freeHandle(this.handle);
         this.handle = 0L;
      }

   }
}
