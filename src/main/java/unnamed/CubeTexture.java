/*
 * Creates a Direct3D cube texture through the jagdx binding and uploads all six faces when it is
 * constructed. BufferBase receives a size of size*size*6, and mipmapping is passed on only if the
 * caller asks for it and the manager supports it. The dynamic flag picks one of two
 * CreateCubeTexture argument sets. Each face is written into the manager's shared scratch buffer
 * and uploaded before the next face overwrites it. Lifecycle callbacks either forward to
 * BufferBase.onUpdate or report this texture to the manager through notifyTexture.
 */
package unnamed;

import jagdx.IDirect3DCubeTexture;
import jagdx.IDirect3DDevice;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public class CubeTexture extends BufferBase implements Marker {

   final int size;

   CubeTexture(GraphicsManager graphicsManager, int size, boolean mipmapped, int[][] faces) {
      // For example, size 64 gives 64*64*6 = 24576. If supportsMipmaps is false, mipmapping is off
      // whatever the caller passes.
      super(graphicsManager, TextureFormat.FORMAT_4, BufferLayout.DEFAULT, mipmapped && graphicsManager.supportsMipmaps, size * size * 6);

      this.size = size;
      // dynamic is inherited, so it is read only after the super constructor has run.
      if (this.dynamic) {
         this.handle = IDirect3DDevice.CreateCubeTexture(this.manager.device, this.size, 0, 1024, 21, 1);
      } else {
         this.handle = IDirect3DDevice.CreateCubeTexture(this.manager.device, this.size, 1, 0, 21, 1);
      }

      ByteBuffer data = this.manager.scratch;

      // faces needs at least six arrays. Each array is written whole into the scratch buffer, so
      // if the scratch buffer is smaller, put throws BufferOverflowException. The row pitch passed
      // to Upload is size*4 bytes.
      for (int index = 0; index < 6; index++) {
         // clear resets the position to 0, so asIntBuffer views the scratch from its start and
         // each face overwrites the one before it.
         data.clear();
         IntBuffer buf = data.asIntBuffer();
         buf.put(faces[index]);
         IDirect3DCubeTexture.Upload(this.handle, index, 0, 0, 0, this.size, this.size, this.size * 4, 0, this.manager.uploadFlags);
      }
   }

   @Override
   public void onStop() {
      this.manager.notifyTexture(this);
   }

   @Override
   public void onUpdate() {
      super.onUpdate();
   }

   @Override
   public void onUpdate(ResourceEvent event) {
      super.onUpdate(event);
   }

   /**
    * The event overloads of onEvent, onAttach and onDetach all forward to
    * BufferBase.onUpdate(event), not to a base method of the same name.
    */
   @Override
   public void onEvent(ResourceEvent event) {
      super.onUpdate(event);
   }

   @Override
   public void onIdle() {
      super.onUpdate();
   }

   @Override
   public void onLoad() {
      super.onUpdate();
   }

   @Override
   public void onStart() {
      super.onUpdate();
   }

   @Override
   public void onAttach() {
      this.manager.notifyTexture(this);
   }

   @Override
   public void onAttach(ResourceEvent event) {
      super.onUpdate(event);
   }

   @Override
   public void onApply() {
      this.manager.notifyTexture(this);
   }

   @Override
   public void onDetach(ResourceEvent event) {
      super.onUpdate(event);
   }

   @Override
   public void onAlign() {
      this.manager.notifyTexture(this);
   }
}
