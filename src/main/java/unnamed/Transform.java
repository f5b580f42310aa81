package unnamed;

/**
 * The transform handed with a Decor to RenderDevice.renderDecor and kept twice by SceneRenderer2.
 * No line reads a member of it.
 */
public class Transform {

   /** Whether the record's model was drawn this frame; entities clear it for the models they skip. */
   public boolean visible;
}
