package unnamed;

/**
 * One vertex attribute of the fixed-function OpenGL device: where in a GlBuffer it is read from,
 * as the GL component type (5121 unsigned byte, 5126 float), the number of components and the
 * byte offset within each vertex.
 */
public class VertexAttribute2 {
   final GlBuffer buffer;
   final int type;
   final int size;
   final int offset;

   VertexAttribute2(GlBuffer buffer, int type, int size, int offset) {
      this.buffer = buffer;
      this.type = type;
      this.size = size;
      this.offset = offset;
   }
}
