/*
 * Holds a lighter scene-object definition plus one extra integer decoded from a stream. decode
 * reads the base descriptor with BitUtil.readDescriptor, then a signed 24-bit medium, and passes
 * the descriptor fields, mostly scaled by fixed constants, to the constructor. The kit accessors
 * ignore all state.
 */
package unnamed;

/**
 * The three kit accessors all return SceneRenderer.ALT.
 */
public class SpawnNpc extends SceneObjectDefinitionLite {

   public final int extra;

   SpawnNpc(int sizeY, Region layer, Alignment kind, int sizeX, int flags, int extra) {
      super(sizeY, layer, kind, sizeX, flags);

      try {
         // The value is stored multiplied by a constant, with int overflow wrapping. For example,
         // extra = 1 stores -1196257251.
         this.extra = -1196257251 * extra;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aee.<init>(" + ')');
      }
   }

   @Override
   public SceneRenderer forIndex(int dummy) {
      try {
         return SceneRenderer.ALT;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "aee.b(" + ')');
      }
   }

   @Override
   public SceneRenderer secondary() {
      return SceneRenderer.ALT;
   }

   @Override
   public SceneRenderer primary() {
      return SceneRenderer.ALT;
   }

   public static SceneObjectDefinitionLite decode(ByteStream data) {
      // The descriptor must be read before the medium, because both consume the stream in order.
      SceneObjectDefinitionLite descriptor = BitUtil.readDescriptor(data, -776958444);
      int extra = data.readMedium24Signed(-452888133);
      return new SpawnNpc(descriptor.archiveId * -2146609289, descriptor.horizontalAnchor, descriptor.verticalAnchor, -751848399 * descriptor.offsetX, 316416291 * descriptor.offsetY, extra);
   }
}
