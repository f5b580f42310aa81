/*
 * Extends IResource with read-only accessors for width, height, depth, left and top.
 */
package unnamed;

public interface Sized extends IResource {
   int getWidth();

   int getHeight();

   int getDepth();

   int getLeft();

   int getTop();
}
