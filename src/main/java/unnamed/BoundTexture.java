package unnamed;

/**
 * A GL texture as FramebufferAttachment attaches it: its target and id for
 * glFramebufferTexture2DEXT, and its size in texels.
 */
public class BoundTexture {
   final int target;
   final int id;
   final int width;
   final int height;

   BoundTexture(int target, int id, int width, int height) {
      this.target = target;
      this.id = id;
      this.width = width;
      this.height = height;
   }
}
