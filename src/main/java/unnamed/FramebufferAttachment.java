/*
 * Wraps a BoundTexture so it can serve as a framebuffer attachment. Each bind method issues
 * glFramebufferTexture2DEXT with the caller's attachment point and the texture's target and id.
 * The size getters read the texture's width and height, and the release, detach, flush and sync
 * hooks do nothing.
 */
package unnamed;

import prinevio.OpenGL;

public class FramebufferAttachment implements Renderbuffer {

	/**
	 * Passed as the last argument of glFramebufferTexture2DEXT, which OpenGL defines as the mipmap
	 * level.
	 */
	final int attachmentIndex;
	final BoundTexture texture;

   FramebufferAttachment(BoundTexture texture, int attachmentIndex) {
      this.attachmentIndex = attachmentIndex;
      this.texture = texture;
   }

   @Override
   public void releaseAttachment() {
   }

   @Override
   public int getDepth() {
      // Depth and layer count both report the texture's width.
      return this.texture.width;
   }

   @Override
   public void bindColorAttachment(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.id, this.attachmentIndex);
   }

   @Override
   public int getHeightB() {
      return this.texture.height;
   }

   @Override
   public int getHeight() {
      return this.texture.height;
   }

   @Override
   public void detachAttachment() {
   }

   @Override
   public void flushAttachment() {
   }

   @Override
   public void syncAttachment() {
   }

   @Override
   public void bindDepthAttachment(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.id, this.attachmentIndex);
   }

   @Override
   public int getWidth() {
      return this.texture.width;
   }

   @Override
   public int getLayerCount() {
      return this.texture.width;
   }

   @Override
   public void bindStencilAttachment(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.id, this.attachmentIndex);
   }
}
